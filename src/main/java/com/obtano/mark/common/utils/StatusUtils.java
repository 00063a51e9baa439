package com.obtano.mark.common.utils;

import android.app.Activity;
import android.graphics.Color;

/**
 * Status bar presets for a whole activity.
 */
public class StatusUtils {

    private StatusUtils() {
    }

    /**
     * White status bar with dark icons.
     */
    public static void setStatusBarWhite(Activity activity) {
        StatusBarUtils.setStatusBarColor(activity.getWindow(), Color.WHITE, true);
    }
}
