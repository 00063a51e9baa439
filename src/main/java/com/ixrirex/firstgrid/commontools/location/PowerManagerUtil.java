/*
 * Answers whether the device is interactive through one shared instance, so callers can tell
 * screen on from screen off.
 */
package com.ixrirex.firstgrid.commontools.location;

import android.content.Context;
import android.os.PowerManager;

/**
 * Screen state, for the Wi-Fi delegate of the location service.
 */
public class PowerManagerUtil {

    private static final PowerManagerUtil INSTANCE = new PowerManagerUtil();

    public static PowerManagerUtil getInstance() {
        return INSTANCE;
    }

    public boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A null PowerManager yields false, so screen off is the fallback.
        return powerManager != null && powerManager.isInteractive();
    }
}
