package com.ixrirex.firstgrid.ui.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The front layer of a swipeable row. While the row is open, a tap on it closes the row
 * instead of reaching its children.
 */
public class FrontRelativeLayout extends RelativeLayout {

    public FrontRelativeLayout(Context context) {
        super(context);
    }

    public FrontRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrontRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return SwipeDragger.interceptForFront(this, ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return SwipeDragger.touchForFront(this, event) || super.onTouchEvent(event);
    }
}
