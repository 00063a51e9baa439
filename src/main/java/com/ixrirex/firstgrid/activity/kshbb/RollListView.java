package com.ixrirex.firstgrid.activity.kshbb;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * KSHBB001's list: the report header sits in it as a header view, and the table rows below.
 * setRoll tells it whether the ranking pages show only their first five rows; the list itself
 * scrolls the same either way.
 */
public class RollListView extends ListView {
    private boolean roll;

    public RollListView(Context context) {
        super(context);
    }

    public RollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoll(boolean roll) {
        this.roll = roll;
    }
}
