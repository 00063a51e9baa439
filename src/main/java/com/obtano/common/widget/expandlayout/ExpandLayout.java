/*
 * Collapses and expands this LinearLayout by animating its own layout height between a retract
 * height and a full height captured by setViewDimensions, which must run after layout or the full
 * height stays 0. collapse and expand set the flag first, then start an animation that reads it to
 * pick the direction.
 */
package com.obtano.common.widget.expandlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ExpandLayout extends LinearLayout {
    public View layoutView;
    private int viewHeight;
    private long animationDuration;
    /**
     * Height kept when collapsed; at 0 the content is hidden fully.
     */
    private float retractHeight = 0;
    private boolean isExpand = true;

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        this.layoutView = this;
        animationDuration = 200;
    }

    public void initExpand(boolean isExpand) {
        Log.e("initExpande viewHeight","");
        this.isExpand = isExpand;
        if (!isExpand) {
            // A total of 10 ms gives a 5 ms delay and a 5 ms run, so the layout shrinks almost at
            // once.
            animateToggle(10);
        }
    }

    public void setExpand(boolean expand) {
        // Changes only the flag, with no animation, so the next toggleExpand goes the other way
        // from it.
        isExpand = expand;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setRetractHeight(float retractHeight) {
        this.retractHeight = retractHeight;
    }

    public void setViewDimensions() {
        viewHeight = layoutView.getHeight();
        Log.e("12dslkjflj", "viewHeight:" + viewHeight);
    }

    public static void changeViewHeight(View view, int height) {
        // Assumes the view already has layout params; the new height takes effect on the next
        // layout pass.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.requestLayout();
    }

    /**
     * 动画部分提出来
     */
    private void animateToggle(long animationDuration) {
        ValueAnimator va;
        if (isExpand) {
            va = ValueAnimator.ofFloat(retractHeight, viewHeight);
        } else {
            va = ValueAnimator.ofFloat(viewHeight, retractHeight);
        }
        // Half the given time is delay and half is run: 200 ms gives a 100 ms wait, then 100 ms of
        // height change.
        va.setDuration(animationDuration / 2);
        va.setStartDelay(animationDuration / 2);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The float is truncated, so 57.9 becomes a 57 px height.
                changeViewHeight(layoutView, (int) value);
            }
        });
        va.start();
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void collapse() {
        this.isExpand = false;
        animateToggle(animationDuration);
    }

    public void expand() {
        this.isExpand = true;
        animateToggle(animationDuration);
    }

    public void toggleExpand() {
        if (isExpand) {
            collapse();
        } else {
            expand();
        }
    }
}
