/*
 * Shows short toasts. Every overload ends in the CharSequence one, which silently drops a null
 * context or message.
 */
package com.obtano.mark.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. Without a context the application context from {@link ResourceUtil} is used.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(Context context, CharSequence message) {
        if (context == null || message == null) {
            return;
        }
        // Using the application context keeps the toast from holding on to an activity that may be
        // finishing.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        if (context == null) {
            return;
        }
        showShort(context, context.getString(resId));
    }

    public static void showShort(CharSequence message) {
        showShort(ResourceUtil.appContext, message);
    }
}
