/*
 * Starts phone and SMS intents and hides the soft keyboard. Both intents carry
 * FLAG_ACTIVITY_NEW_TASK, so they can also be started from a context that is not an activity, such
 * as the application.
 */
package com.obtano.mark.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Phone, SMS and keyboard helpers.
 */
public class SystemUtils {

    private SystemUtils() {
    }

    /**
     * Calls the number straight away (needs CALL_PHONE).
     */
    public static void callPhone(Context context, String phone) {
        // The number goes after "tel:" exactly as given; nothing is escaped or checked.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the SMS app to the number with the text filled in.
     */
    public static void sendSMS(Context context, String content, String phone) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        // "sms_body" is the extra that SMS apps read to fill in the message.
        intent.putExtra("sms_body", content);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void hideKeyBoard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token ties the request to the view's window. A view not attached to a
            // window has no token, and then nothing is hidden.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
