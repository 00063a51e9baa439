/*
 * Static helper that vibrates the device for a given time and does nothing when no vibrator
 * exists.
 */
package com.ixrirex.firstgrid.im.notification;

import android.content.Context;
import android.os.Vibrator;

/**
 * Short vibration for new messages.
 */
public class VibrateUtil {

    private VibrateUtil() {
    }

    public static void vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Skips devices without vibration hardware.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(milliseconds);
        }
    }
}
