package com.ixrirex.firstgrid.ui;

import android.content.Context;

/**
 * Size helper of the ring chart screens.
 */
public class RingView {

    private RingView() {
    }

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
