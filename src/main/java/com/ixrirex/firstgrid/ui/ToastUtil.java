package com.ixrirex.firstgrid.ui;

import android.widget.Toast;

import com.ixrirex.firstgrid.system.ContextUtil;

/**
 * App-wide toast: one toast at a time, a new message replaces the one on screen.
 */
public class ToastUtil {
    private static Toast toast;

    private ToastUtil() {
    }

    public static void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * duration: Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showToast(String msg, int duration) {
        if (ContextUtil.context == null || msg == null) {
            return;
        }
        closeToast();
        toast = Toast.makeText(ContextUtil.context, msg, duration);
        toast.show();
    }

    public static void showToast(int resId) {
        if (ContextUtil.context == null) {
            return;
        }
        showToast(ContextUtil.context.getString(resId));
    }

    /**
     * Hides the toast on screen, if any.
     */
    public static void closeToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
