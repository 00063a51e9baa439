/*
 * Package-private drag engine for swipe rows, built on ViewDragHelper. The host calls findChildren
 * after inflation and layout after its own layout, and forwards intercept, touch and
 * computeScroll. The front child then moves only horizontally, between 0 (closed) and -range
 * (open), and each change of status is reported through Callback. Front* layouts use the static
 * helpers to swallow touches and close the row while it is not closed.
 */
package com.ixrirex.firstgrid.ui.swipe;

import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * The swipe logic shared by {@link SwipeRelativeLayout} and {@link SwipeLayout}: the front child
 * (a Front* layout) slides left over the back child to show it, by as much as the back child is
 * wide. Released past half way (or flung left) it opens, otherwise it closes.
 */
class SwipeDragger {

    interface Callback {
        void onStartOpen();

        void onOpen();

        void onStartClose();

        void onClose();
    }

    enum Status {CLOSE, OPEN, DRAGGING}

    private final ViewGroup parent;
    private final Callback callback;
    private final ViewDragHelper dragHelper;
    private View frontView;
    private View backView;
    /**
     * Set in layout() from the back child's measured width. It is zero before the first layout, so
     * until then open and close both aim at 0.
     */
    private int range;
    private Status status = Status.CLOSE;
    /**
     * Decides whether position changes fire Callback. Capturing with a finger resets it to true,
     * and a smooth move sets it from its notify argument for the settle that follows.
     */
    private boolean notifySlide = true;

    SwipeDragger(ViewGroup parent, Callback callback) {
        this.parent = parent;
        this.callback = callback;
        this.dragHelper = ViewDragHelper.create(parent, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == frontView;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return range;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(-range, Math.min(0, left));
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                notifySlide = true;
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                updateStatus(notifySlide);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Velocity is in px per second. A fling left faster than 200 opens and a fling
                // right faster than 200 closes; slower releases are decided by position. With
                // range 200, a release at left -120 is past -100 and opens.
                if (xvel < -200 || (xvel <= 200 && frontView.getLeft() < -range / 2)) {
                    open(true, true);
                } else {
                    close(true, true);
                }
            }
        });
    }

    /**
     * Finds the front child (a Front* layout, else the last child) and the back child, and puts
     * the front one on top.
     */
    void findChildren() {
        // If several Front* children exist, the last one wins. With none, the last child becomes
        // the front, and the back is the first other child. bringToFront makes the front draw on
        // top.
        frontView = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof FrontLinearLayout || child instanceof FrontRelativeLayout || child instanceof FrontFrameLayout) {
                frontView = child;
            }
        }
        if (frontView == null && parent.getChildCount() > 0) {
            frontView = parent.getChildAt(parent.getChildCount() - 1);
        }
        backView = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) != frontView) {
                backView = parent.getChildAt(i);
                break;
            }
        }
        if (frontView != null) {
            frontView.bringToFront();
        }
    }

    /**
     * After the parent's own layout: keeps the back child at the right edge and the front child
     * where the swipe left it.
     */
    void layout() {
        if (frontView == null || backView == null) {
            return;
        }
        range = backView.getMeasuredWidth();
        int height = parent.getHeight();
        backView.layout(parent.getWidth() - range, 0, parent.getWidth(), height);
        // Only OPEN puts the front at -range. CLOSE and DRAGGING both lay it at 0, with its top
        // and bottom as the parent's layout left them.
        int left = status == Status.OPEN ? -range : 0;
        frontView.layout(left, frontView.getTop(), left + frontView.getMeasuredWidth(), frontView.getBottom());
    }

    boolean onInterceptTouchEvent(MotionEvent ev) {
        return frontView != null && dragHelper.shouldInterceptTouchEvent(ev);
    }

    boolean onTouchEvent(MotionEvent ev) {
        if (frontView == null) {
            return false;
        }
        dragHelper.processTouchEvent(ev);
        // During a drag, ancestors such as a scrolling list are told not to intercept. Returning
        // true keeps the rest of the gesture coming here.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && status == Status.DRAGGING) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(parent);
        }
    }

    boolean isClosed() {
        return status == Status.CLOSE;
    }

    void open(boolean smooth, boolean notify) {
        move(-range, smooth, notify);
    }

    void close(boolean smooth, boolean notify) {
        move(0, smooth, notify);
    }

    private void move(int left, boolean smooth, boolean notify) {
        if (frontView == null) {
            return;
        }
        if (smooth) {
            notifySlide = notify;
            if (dragHelper.smoothSlideViewTo(frontView, left, frontView.getTop())) {
                ViewCompat.postInvalidateOnAnimation(parent);
            }
        } else {
            // Without animation the front jumps straight to the target, and status is updated here
            // because no drag callback follows.
            frontView.offsetLeftAndRight(left - frontView.getLeft());
            updateStatus(notify);
        }
    }

    private void updateStatus(boolean notify) {
        Status last = status;
        int left = frontView.getLeft();
        // Status follows the front's left edge alone. Callbacks fire only on a change: reaching 0
        // or -range reports close or open, and leaving CLOSE or OPEN for DRAGGING reports a start.
        if (left == 0) {
            status = Status.CLOSE;
        } else if (left == -range) {
            status = Status.OPEN;
        } else {
            status = Status.DRAGGING;
        }
        if (!notify || last == status) {
            return;
        }
        if (status == Status.CLOSE) {
            callback.onClose();
        } else if (status == Status.OPEN) {
            callback.onOpen();
        } else if (last == Status.CLOSE) {
            callback.onStartOpen();
        } else if (last == Status.OPEN) {
            callback.onStartClose();
        }
    }

    /**
     * For a front layout: while its swipe parent is open, a touch on it closes the parent
     * instead of reaching the front layout's own children.
     */
    static boolean interceptForFront(View front, MotionEvent ev) {
        // Only a direct parent that is a swipe layout counts. While that row is open or mid-drag,
        // the front takes every event away from its own children.
        SwipeDragger dragger = draggerOf(front.getParent());
        return dragger != null && !dragger.isClosed();
    }

    static boolean touchForFront(View front, MotionEvent ev) {
        SwipeDragger dragger = draggerOf(front.getParent());
        if (dragger == null || dragger.isClosed()) {
            return false;
        }
        // Every event of the gesture is consumed, and lifting the finger starts a smooth close
        // that notifies the callback.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            dragger.close(true, true);
        }
        return true;
    }

    private static SwipeDragger draggerOf(Object parent) {
        if (parent instanceof SwipeRelativeLayout) {
            return ((SwipeRelativeLayout) parent).dragger;
        } else if (parent instanceof SwipeLayout) {
            return ((SwipeLayout) parent).dragger;
        }
        return null;
    }
}
