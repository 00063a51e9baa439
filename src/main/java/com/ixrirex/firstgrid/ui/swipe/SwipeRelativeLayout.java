/*
 * A RelativeLayout that hands touch, layout and scroll work to a SwipeDragger and turns the
 * dragger's callbacks into SwipeListener calls that name this layout. The dragger is built in the
 * constructor, looks up the children once inflation ends, and positions them after each normal
 * layout pass. Touch events reach the dragger first and fall through to RelativeLayout only when
 * the dragger does not claim them.
 */
package com.ixrirex.firstgrid.ui.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A swipeable row: the Front* child slides left to show the buttons behind it (the other
 * child). Listeners hear when it starts to open or close and when it is fully open or closed.
 */
public class SwipeRelativeLayout extends RelativeLayout {

    public interface SwipeListener {
        void onStartOpen(SwipeRelativeLayout swipeLayout);

        void onOpen(SwipeRelativeLayout swipeLayout);

        void onStartClose(SwipeRelativeLayout swipeLayout);

        void onClose(SwipeRelativeLayout swipeLayout);
    }

    final SwipeDragger dragger;
    private SwipeListener swipeListener;

    public SwipeRelativeLayout(Context context) {
        this(context, null);
    }

    public SwipeRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The callback reads swipeListener at each event, so a listener set, replaced or cleared
        // later takes effect without rebuilding the dragger; with no listener the events are
        // dropped.
        dragger = new SwipeDragger(this, new SwipeDragger.Callback() {
            @Override
            public void onStartOpen() {
                if (swipeListener != null) swipeListener.onStartOpen(SwipeRelativeLayout.this);
            }

            @Override
            public void onOpen() {
                if (swipeListener != null) swipeListener.onOpen(SwipeRelativeLayout.this);
            }

            @Override
            public void onStartClose() {
                if (swipeListener != null) swipeListener.onStartClose(SwipeRelativeLayout.this);
            }

            @Override
            public void onClose() {
                if (swipeListener != null) swipeListener.onClose(SwipeRelativeLayout.this);
            }
        });
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /**
     * Slides the row shut; with notify the listener hears about it.
     */
    public void close(boolean smooth, boolean notify) {
        dragger.close(smooth, notify);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from XML exist only once inflation has finished, so the dragger looks them up
        // here and not in the constructor.
        dragger.findChildren();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after RelativeLayout has placed the children, so the dragger's positions are
        // applied last instead of being overwritten by the normal placement.
        dragger.layout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits: when the dragger claims the event, RelativeLayout is not asked at all.
        return dragger.onInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return dragger.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // The view system calls this while drawing; forwarding it gives the dragger its per-frame
        // step after the normal scroll update.
        dragger.computeScroll();
    }
}
