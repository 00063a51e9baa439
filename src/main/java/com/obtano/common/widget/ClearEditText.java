/*
 * Adds a tap-to-clear icon to an AppCompatEditText, shown in the right compound-drawable slot only
 * while the field holds text. The view listens to its own text changes. When the text goes from
 * empty to non-empty or back, setClearIconVisible fades the icon in or out with a ValueAnimator,
 * or swaps it at once when animation is off. A touch released over the icon's horizontal band
 * clears the text unless a fade is running. The icon is supplied through setDrawable, and
 * detaching from the window drops it along with both animators.
 */
package com.obtano.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Description:输入框加一个删除按钮
 */

public class ClearEditText extends AppCompatEditText implements TextWatcher {
    /**
     * Icon drawn in the right slot. It is null until setDrawable is called, and becomes null again
     * after detaching.
     */
    private Drawable mClearDrawable = null;
    private boolean isAnimationEnable = true;
    /**
     * True while a fade is running; touches during a fade are not treated as clear taps.
     */
    private boolean isInFadeOut = false;
    private boolean isInFadeIn = false;
    /**
     * Fade length in milliseconds. setDuration affects only fades started afterwards.
     */
    private int mDuration = 120;
    /**
     * Text length recorded in beforeTextChanged, so that onTextChanged can detect a change between
     * empty and non-empty.
     */
    private int mPreviousLength = 0;
    private ValueAnimator fadeIn;
    private ValueAnimator fadeOut;

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    private void init() {
        addTextChangedListener(this);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Callers can never set a right drawable through this method, because that slot is
        // reserved for the clear icon. Internal code places the icon through super instead.
        super.setCompoundDrawables(left, top, null, bottom);
    }

    public void setDrawable(Drawable drawable, int drawableWidth, int drawableHeight) {
        if (drawable != null) {
            // Passing the current icon again returns early. A new icon gets its bounds and is
            // shown or hidden at once to match the current text.
            if (mClearDrawable != null && drawable == mClearDrawable) {
                return;
            }
            mClearDrawable = drawable;
            drawable.setBounds(0, 0, drawableWidth, drawableHeight);
            doChange();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !isInFadeIn && !isInFadeOut) {
            if (mClearDrawable != null) {
                // Only the x coordinate is tested, using the icon's intrinsic width. With a width
                // of 400, right padding of 20 and an intrinsic width of 40, a release at any x
                // strictly between 340 and 380 clears the text, whatever its height.
                boolean isInnerWidth = (event.getX() > (getWidth() - getPaddingRight() - mClearDrawable.getIntrinsicWidth()))
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (isInnerWidth) {
                    this.setText("");
                }
            }
        }
        // The event is still passed on, so normal cursor handling runs even after clearing.
        return super.onTouchEvent(event);
    }

    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    public boolean isAnimationEnable() {
        return isAnimationEnable;
    }

    public void setAnimationEnable(boolean animationEnable) {
        isAnimationEnable = animationEnable;
    }

    private void setClearIconVisible(boolean visible) {
        // The current drawables are captured once and reused, including in the fade-out callback
        // that later removes the icon.
        Drawable[] compoundDrawables = getCompoundDrawables();
        // Any running fade is cancelled first, so two animators never write the icon's alpha at
        // the same time.
        if (fadeIn != null && isInFadeIn) {
            fadeIn.cancel();
            isInFadeIn = false;
        }
        if (fadeOut != null && isInFadeOut) {
            fadeOut.cancel();
            isInFadeOut = false;
        }
        if (visible && mClearDrawable != null) { //显示
            if (isAnimationEnable) { //开启了动画
                // The icon is attached fully transparent and then raised from alpha 0 to 255. The
                // flag clears when 255 is reached.
                mClearDrawable.setAlpha(0);
                super.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], mClearDrawable, compoundDrawables[3]);
                isInFadeIn = true;
                fadeIn = ValueAnimator.ofInt(0, 255);
                fadeIn.setDuration(this.mDuration);
                fadeIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int currentValue = (int) animation.getAnimatedValue();
                        mClearDrawable.setAlpha(currentValue);
                        if (currentValue == 255) {
                            isInFadeIn = false;
                        }
                    }
                });
                fadeIn.start();
            } else {
                isInFadeIn = false;
                mClearDrawable.setAlpha(255);
                super.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], mClearDrawable, compoundDrawables[3]);
            }
        } else if (!visible && mClearDrawable != null) {//隐藏
            if (isAnimationEnable) { //开启了动画
                // The icon stays attached while it fades from 255 to 0, and is removed only when
                // alpha reaches 0.
                isInFadeOut = true;
                fadeOut = ValueAnimator.ofInt(255, 0);
                fadeOut.setDuration(this.mDuration);
                fadeOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int currentValue = (int) animation.getAnimatedValue();
                        mClearDrawable.setAlpha(currentValue);
                        if (currentValue == 0) {
                            isInFadeOut = false;
                            ClearEditText.super.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], null, compoundDrawables[3]);
                        }
                    }
                });
                fadeOut.start();
            } else {
                isInFadeOut = false;
                super.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], null, compoundDrawables[3]);
            }
        }
    }

    private void doChange() {
        // The icon is visible exactly when the text is non-empty.
        boolean visibility = getText().toString().length() > 0;
        setClearIconVisible(visibility);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Only transitions trigger a change: going from "" to "a" shows the icon and from "a" to
        // "" hides it, while "a" to "ab" does nothing.
        if ((mPreviousLength == 0 && s.length() > 0)
                || (mPreviousLength > 0 && s.length() == 0)) {
            doChange();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        mPreviousLength = s.length();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Reattaching does not restore the icon, so setDrawable must be called again.
        release();
    }

    private void release() {
        if (mClearDrawable != null) {
            mClearDrawable = null;
        }
        // Both animators are cancelled and their listeners removed, so no callback touches the
        // icon after it has been dropped.
        if (fadeIn != null) {
            fadeIn.cancel();
            fadeIn.removeAllUpdateListeners();
            fadeIn = null;
            isInFadeIn = false;
        }
        if (fadeOut != null) {
            fadeOut.cancel();
            fadeOut.removeAllUpdateListeners();
            fadeOut = null;
            isInFadeOut = false;
        }
    }
}
