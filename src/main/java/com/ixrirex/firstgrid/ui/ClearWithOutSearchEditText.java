/*
 * Builds an edit text with only a right-side clear button; any left drawable is removed. Lifting a
 * finger inside the button clears the text and then triggers the optional callback. The three
 * constructors converge so that init runs once after the base class has applied the attributes.
 */
package com.ixrirex.firstgrid.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;

/**
 * 功能：自定义 可清除的EditText,不包括搜索图标
 */
public class ClearWithOutSearchEditText extends FGEditText {

    /**
     * Null by default; clearing does not depend on it.
     */
    private ClickCallback callback;

    public ClearWithOutSearchEditText(Context context) {
        this(context, null);
    }

    public ClearWithOutSearchEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearWithOutSearchEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 is the right drawable; btn_qc is the fallback when XML set none.
        Drawable drawable = getCompoundDrawables()[2];
        if (drawable == null) {
            drawable = getResources().getDrawable(R.drawable.btn_qc,
                    null);
        }
        // Explicit bounds are required by setCompoundDrawables; the icon is 17dp on each side.
        drawable.setBounds(0, 0,
                Util.dp2px(17f), Util.dp2px(17f));
        // Passing null for the left slot drops any start icon from XML, which leaves no search
        // icon.
        setCompoundDrawables(null,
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
                // Vertical hit range is the icon height centred in the view. For example, height
                // 90 and icon 45 give top 22, so 22 < y < 67.
                int top = (getHeight() - height) / 2;
                // Horizontal hit range is the strip between the text area's right edge and the
                // right padding.
                boolean touchable = x > getWidth() - getTotalPaddingRight()
                        && x < getWidth() - getPaddingRight();
                boolean touchableVertically = y > top && y < (top + height);
                boolean isInnerWidth = touchable && touchableVertically;
                if (isInnerWidth) {
                    setText("");//清空内容
                    if(callback != null){
                        callback.onClearClick();
                    }
                }
            }
        }
        // Always delegates, so focus and cursor handling are unaffected by the clear.
        return super.onTouchEvent(event);
    }

    public void setClickCallback(ClickCallback callback) {
        this.callback = callback;
    }

    public interface ClickCallback {
        void onClearClick();
    }
}
