/*
 * Builds an edit text with a left search icon and a right clear icon, using the same drawables,
 * sizes and touch logic as ClearEditText. Releasing a touch inside the right icon's box clears the
 * text and then calls the optional callback. Every constructor ends in the three-argument one,
 * which runs init once.
 */
package com.ixrirex.firstgrid.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;

public class ClearEditTextNew extends FGEditText {


    /**
     * Optional listener; when it is null the text is still cleared.
     */
    private ClickCallback callback;

    public ClearEditTextNew(Context context) {
        this(context, null);
    }

    public ClearEditTextNew(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditTextNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 is the right-hand compound drawable. btn_qc is loaded only when the layout
        // supplied none.
        Drawable drawable = getCompoundDrawables()[2];
        if (drawable == null) {
            drawable = getResources().getDrawable(R.drawable.btn_qc,
                    null);
        }
        // Bounds must be set explicitly because setCompoundDrawables does not apply intrinsic
        // sizes; 17dp square here.
        drawable.setBounds(0, 0,
                Util.dp2px(17f), Util.dp2px(17f));
        Drawable leftDrawable = getCompoundDrawables()[0];
        if (leftDrawable == null) {
            leftDrawable = getResources().getDrawable(R.drawable.icon_ss,
                    null);
        }
        // The left search icon is 21.5dp wide and 23dp high.
        leftDrawable.setBounds(0, 0,
                Util.dp2px(21.5f), Util.dp2px(23f));
        setCompoundDrawables(leftDrawable,
                getCompoundDrawables()[1],
                drawable,
                getCompoundDrawables()[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                int height = getCompoundDrawables()[2].getBounds().height();
                // The touch box is centred vertically on the icon's height. For example, a 100px
                // view with a 50px icon accepts 25 < y < 75.
                int top = (getHeight() - height) / 2;
                // x must lie between width minus total right padding and width minus plain right
                // padding, which is the icon plus its drawable padding.
                boolean touchable = x > getWidth() - getTotalPaddingRight()
                        && x < getWidth() - getPaddingRight();
                boolean touchableVertically = y > top && y < (top + height);
                boolean isInnerWidth = touchable && touchableVertically;
                if (isInnerWidth) {
                    setText("");//清空内容
                    if (callback != null) {
                        callback.onClearClick();
                    }
                }
            }
        }
        // The event is passed on even after a clear, so normal edit-text touch behaviour is kept.
        return super.onTouchEvent(event);
    }

    public void setClickCallback(ClickCallback callback) {
        this.callback = callback;
    }

    public interface ClickCallback {
        void onClearClick();

    }
}
