/*
 * Item-click listener that forwards to onNoDoubleItemClick only when more than 1000 milliseconds
 * have passed since the last forwarded click; unlike the plain click listener, its delay has no
 * setter.
 */
package com.ixrirex.firstgrid.network;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

public abstract class NoDoubleItemClickListener implements AdapterView.OnItemClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long curClickTime = Calendar.getInstance().getTimeInMillis();
        // A single timestamp serves the whole list, so a tap on a different row within the window
        // is dropped too; the first click always passes because lastClickTime starts at 0.
        if( (curClickTime-lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            onNoDoubleItemClick(parent, view, position, id);
        }
    }

    protected abstract void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id);
}
