/*
 * Builds and shows confirmation dialogs. The two shorter overloads only fill in defaults and pass
 * on to the seven-argument one, which alone uses the builder. Each returns the dialog already
 * showing, so a caller can keep it and dismiss it later.
 */
package com.obtano.mark.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Plain confirmation dialogs.
 */
public class AlertDialogHelper {

    private AlertDialogHelper() {
    }

    /**
     * Message with the system Cancel and OK buttons; OK runs the listener.
     */
    public static AlertDialog showDefaultAlertDialog(Context context, String message,
                                                     DialogInterface.OnClickListener positiveListener) {
        // An empty title makes the full overload skip setTitle, so only the message shows.
        return showDefaultAlertDialog(context, "", message, positiveListener);
    }

    public static AlertDialog showDefaultAlertDialog(Context context, String title, String message,
                                                     DialogInterface.OnClickListener positiveListener) {
        // Cancel gets a null listener, so pressing it only closes the dialog. Both labels come
        // from the platform's own strings, so they follow the device language.
        return showDefaultAlertDialog(context, title, message,
                context.getString(android.R.string.cancel), null,
                context.getString(android.R.string.ok), positiveListener);
    }

    /**
     * An empty title shows no title bar.
     */
    public static AlertDialog showDefaultAlertDialog(Context context, String title, String message,
                                                     String negativeText, DialogInterface.OnClickListener negativeListener,
                                                     String positiveText, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
                .setNegativeButton(negativeText, negativeListener)
                .setPositiveButton(positiveText, positiveListener);
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the dialog without a
        // title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.show();
    }
}
