/*
 * Builds an edit text that shows a search icon on the left and a clear button on the right.
 * Tapping inside the clear button empties the text and then notifies an optional callback. The
 * constructors chain into the three-argument form, so init runs once per instance, after any
 * drawables declared in XML have been applied. Touch handling only checks for a lifted finger
 * inside the right drawable's area, and it always passes the event on to the base class.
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
 * 自定义 可清除的EditText
 */
public class ClearEditText extends FGEditText {


    /**
     * May stay null; the clear still works, and only the notification is skipped.
     */
    private ClickCallback callback;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // getCompoundDrawables returns left, top, right and bottom, so index 2 is the right
        // drawable. A drawable set in XML is kept; otherwise btn_qc is used.
        Drawable drawable = getCompoundDrawables()[2];
        if (drawable == null) {
            drawable = getResources().getDrawable(R.drawable.btn_qc,
                    null);
        }
        // setCompoundDrawables uses each drawable's bounds as given, so the size must be set
        // first; the clear icon is 17dp square.
        drawable.setBounds(0, 0,
                Util.dp2px(17f), Util.dp2px(17f));
        Drawable leftDrawable = getCompoundDrawables()[0];
        if (leftDrawable == null) {
            leftDrawable = getResources().getDrawable(R.drawable.icon_ss,
                    null);
        }
        leftDrawable.setBounds(0, 0,
                Util.dp2px(21.5f), Util.dp2px(23f));
        // The top and bottom drawables are passed back unchanged, so only the left and right slots
        // are replaced.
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
                // Assumes the icon is vertically centred. For example, view height 120 and icon
                // height 51 give top 34, so a touch counts when 34 < y < 85.
                int top = (getHeight() - height) / 2;
                // The horizontal hit band runs from where the right drawable area starts to the
                // inner edge of the right padding. For example, width 300, total right padding 40
                // and right padding 10 give 260 < x < 290.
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
        // The event always reaches the base class, so cursor placement and focus still work after
        // a clear.
        return super.onTouchEvent(event);
    }

    public void setClickCallback(ClickCallback callback) {
        this.callback = callback;
    }

    public interface ClickCallback {
        void onClearClick();

    }
}
