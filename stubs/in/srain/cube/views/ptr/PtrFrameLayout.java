// Stand-in for ultra-ptr with load-more (the served 1.0.11 lacks it)
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds one content view (its first child). Pulling the content down past a threshold, while the
 * handler's checkCanDoRefresh agrees, starts a refresh (onRefreshBegin); pulling it up at the
 * bottom, while the mode allows it and checkCanDoLoadMore agrees, starts a load-more
 * (onLoadMoreBegin). The content stays shifted until {@link #refreshComplete()} ends either one.
 */
public class PtrFrameLayout extends FrameLayout {

    /** Which pulls are allowed: none, down (refresh), up (load more) or both. */
    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH
    }

    /** The finger moves this much further than the content does. */
    private static final float RESISTANCE = 2f;

    private Mode mode = Mode.BOTH;
    private PtrDefaultHandler2 handler;
    /** True from the start of a refresh or load-more until refreshComplete. */
    private boolean busy;

    private final int touchSlop;
    /** Shift (px) the content must reach for a release to start a refresh or load-more. */
    private final float threshold;
    /** Shift (px) kept while a refresh or load-more runs. */
    private final float holdOffset;

    private float downY;
    private float startY;
    /** 0 when not dragging, 1 when pulling down, -1 when pulling up. */
    private int dragDirection;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        threshold = 60 * density;
        holdOffset = 48 * density;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setPtrHandler(PtrDefaultHandler2 handler) {
        this.handler = handler;
    }

    /** Ends a running refresh or load-more and moves the content back into place. */
    public void refreshComplete() {
        busy = false;
        View content = getContent();
        if (content != null && content.getTranslationY() != 0) {
            content.animate().translationY(0).setDuration(200).start();
        }
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean refreshAllowed() {
        return mode == Mode.REFRESH || mode == Mode.BOTH;
    }

    private boolean loadMoreAllowed() {
        return mode == Mode.LOAD_MORE || mode == Mode.BOTH;
    }

    /** Starts a drag when the finger has moved past the slop in a direction the handler accepts. */
    private boolean tryStartDrag(float y) {
        View content = getContent();
        if (handler == null || content == null || busy) {
            return false;
        }
        float dy = y - downY;
        if (Math.abs(dy) <= touchSlop) {
            return false;
        }
        if (dy > 0 && refreshAllowed() && handler.checkCanDoRefresh(this, content, null)) {
            dragDirection = 1;
        } else if (dy < 0 && loadMoreAllowed() && handler.checkCanDoLoadMore(this, content, null)) {
            dragDirection = -1;
        } else {
            return false;
        }
        startY = y;
        content.animate().cancel();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragDirection != 0 || tryStartDrag(ev.getY());
            default:
                return dragDirection != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                // Keeps the gesture when the content did not take it, so a pull can still start.
                return handler != null && mode != Mode.NONE && !busy;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0 && !tryStartDrag(ev.getY())) {
                    return true;
                }
                float offset = (ev.getY() - startY) / RESISTANCE;
                offset = dragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset);
                content.setTranslationY(offset);
                return true;
            case MotionEvent.ACTION_UP:
                if (dragDirection != 0) {
                    release(content, true);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    release(content, false);
                }
                return true;
            default:
                return true;
        }
    }

    /** Ends a drag: past the threshold it starts the refresh or load-more, otherwise it springs back. */
    private void release(View content, boolean mayStart) {
        int direction = dragDirection;
        dragDirection = 0;
        if (mayStart && Math.abs(content.getTranslationY()) >= threshold) {
            content.animate().translationY(direction * holdOffset).setDuration(200).start();
            busy = true;
            if (direction > 0) {
                handler.onRefreshBegin(this);
            } else {
                handler.onLoadMoreBegin(this);
            }
        } else {
            content.animate().translationY(0).setDuration(200).start();
        }
    }
}
