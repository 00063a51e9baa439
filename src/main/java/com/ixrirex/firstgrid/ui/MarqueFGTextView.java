package com.ixrirex.firstgrid.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * FGTextView whose marquee runs without focus: set its ellipsize to MARQUEE and long text
 * scrolls; set it back to END to stop.
 */
public class MarqueFGTextView extends FGTextView {

    public MarqueFGTextView(Context context) {
        super(context);
    }

    public MarqueFGTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueFGTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A marquee only moves in a focused view, so this view always reports focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
