/*
 * Click listener that forwards a click to onNoDoubleClick only when more than delayTime
 * milliseconds, 1000 by default, have passed since the last forwarded click.
 */
package com.ixrirex.firstgrid.network;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
    private long delayTime = MIN_CLICK_DELAY_TIME;

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    @Override
    public void onClick(View v) {
        long curClickTime = Calendar.getInstance().getTimeInMillis();
        // The test is strictly greater and measured from the last accepted click: with the default
        // delay, clicks at t, t+1000 and t+1001 ms pass only at t and t+1001.
        if( (curClickTime-lastClickTime) > delayTime) {
            lastClickTime = curClickTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
