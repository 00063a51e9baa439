/*
 * While the picture is not zoomed in, takes single-finger touches and turns them into a drag of
 * the view itself through translation and scale. Zoomed pictures, multi-touch and touches that
 * have not yet moved far enough downward go to PhotoView's own handling. canFinish is cleared when
 * a drag starts and set again on the next ACTION_DOWN or when a spring-back ends. finishAnimate is
 * set when the exit animation starts and is never cleared. The enter and exit animations use the
 * same translation and scale properties as the drag.
 */
package com.obtano.common.imageViewer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import uk.co.senab.photoview.PhotoView;

/**
 * Zoomable picture that can be dragged down to close: unzoomed, a downward drag moves and shrinks
 * the picture; let go past {@link #MAX_TRANSLATE_Y} it reports an exit, otherwise it springs
 * back. The enter and exit animations move it between its thumbnail rectangle and full size.
 */
public class DragPhotoView extends PhotoView {
    /**
     * Measured against translationY in pixels; the value is also passed to the exit listener.
     */
    public static final int MAX_TRANSLATE_Y = 500;
    private static final long DURATION = 300;

    public interface OnExitListener {
        void onExit(DragPhotoView dragPhotoView, float translateX, float translateY, float w, float h, int maxTranslateY);
    }

    private OnExitListener onExitListener;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean canFinish = true;
    private boolean finishAnimate;

    public DragPhotoView(Context context) {
        super(context);
    }

    public DragPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnExitListener(OnExitListener onExitListener) {
        this.onExitListener = onExitListener;
    }

    /**
     * False right after a drag, so the tap that ends it does not close the viewer.
     */
    public boolean isCanFinish() {
        return canFinish;
    }

    /**
     * True while the closing animation runs.
     */
    public boolean isFinishAnimate() {
        return finishAnimate;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // getScale comes from PhotoView; a zoomed picture or a second finger leaves the gesture to
        // it for panning and pinching.
        if (getScale() <= 1f && event.getPointerCount() == 1) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    dragging = false;
                    canFinish = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = event.getRawY() - downY;
                    // A drag begins only once the finger is more than 20 px below the down point;
                    // after that it continues even if the finger moves back up, with upward offset
                    // clamped to 0.
                    if (dragging || dy > 20) {
                        dragging = true;
                        canFinish = false;
                        float translateY = Math.max(0, dy);
                        // Shrinks with drag distance relative to the view height, floored at half
                        // size: on a 1000 px tall view a 300 px drag gives 0.7, and 500 px or more
                        // gives 0.5.
                        float scale = Math.max(0.5f, 1f - translateY / getHeight());
                        setTranslationX(event.getRawX() - downX);
                        setTranslationY(translateY);
                        setScaleX(scale);
                        setScaleY(scale);
                        // Consuming the move keeps PhotoView from also reacting to it.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dragging = false;
                        // Past the threshold the view stays where it was let go and the listener
                        // decides what happens next; with no listener the picture always springs
                        // back.
                        if (getTranslationY() > MAX_TRANSLATE_Y && onExitListener != null) {
                            onExitListener.onExit(this, getTranslationX(), getTranslationY(), getWidth(), getHeight(), MAX_TRANSLATE_Y);
                        } else {
                            animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(DURATION)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            // canFinish comes back only once the picture is home,
                                            // not when the finger lifts.
                                            canFinish = true;
                                        }
                                    }).start();
                        }
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * From the thumbnail scale (already set with its translation) to full size in place.
     */
    public void performEnterAnimation(float scaleX, float scaleY) {
        setScaleX(scaleX);
        setScaleY(scaleY);
        animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(DURATION).setListener(null).start();
    }

    /**
     * Shrinks the picture into the thumbnail rectangle, then closes the activity.
     */
    public void performExitAnimation(final Activity activity, int left, int top, int width, int height) {
        finishAnimate = true;
        int[] location = new int[2];
        getLocationOnScreen(location);
        // A zero size is replaced by 1 so the target scale below never divides by zero.
        float w = getWidth() == 0 ? 1 : getWidth();
        float h = getHeight() == 0 ? 1 : getHeight();
        // getLocationOnScreen includes translation and the scale around the pivot, so both are
        // taken off to get the untransformed centre: left + tx + pivotX * (1 - scaleX) minus those
        // terms leaves left.
        float centerX = location[0] - getTranslationX() - getPivotX() * (1 - getScaleX()) + w / 2;
        float centerY = location[1] - getTranslationY() - getPivotY() * (1 - getScaleY()) + h / 2;
        // Moves the view's centre onto the thumbnail's centre and scales it to the thumbnail size;
        // e.g. a 1080 px wide view going to a 270 px thumbnail ends at scaleX 0.25.
        animate().translationX(left + width / 2f - centerX).translationY(top + height / 2f - centerY)
                .scaleX(width / w).scaleY(height / h).setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        activity.finish();
                        // Turns off the window transition so the shrink just played is the only
                        // closing animation.
                        activity.overridePendingTransition(0, 0);
                    }
                }).start();
    }

    /**
     * Closes the viewer the same way as {@link #performExitAnimation}.
     */
    public void finishWithAnimation(Activity activity, int left, int top, int width, int height) {
        performExitAnimation(activity, left, top, width, height);
    }
}
