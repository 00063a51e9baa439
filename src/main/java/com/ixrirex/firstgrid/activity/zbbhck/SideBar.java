package com.ixrirex.firstgrid.activity.zbbhck;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * The letter side bar of the A-Z pickers. It is the common letter bar, with the letters set by the
 * screen (only the groups its list really has) and a callback that gets the touched index and
 * letter.
 */
public class SideBar extends com.obtano.common.letterSearch.comment.SideBar {

    public interface ISideBarSelectCallBack {
        void onSelectStr(int index, String selectStr);
    }

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDataResource(String[] data) {
        letters = data == null ? new String[0] : data;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A bar left to wrap its letters gives each a row of 20dp at most; a bar given its height
        // (match_parent) keeps it. Either is cut to rows in which each letter (3/5 of its row) fits
        // the bar's width, as a few letters (after a search) or a wide one ("0~9") would not.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = resolveSize(letters.length * Math.round(20 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        Paint paint = new Paint();
        paint.setTextSize(100);
        for (String letter : letters) {
            height = Math.min(height, (int) (letters.length * getMeasuredWidth() * 500f / 3 / paint.measureText(letter)));
        }
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The common bar divides its height by the letter count, so an empty set draws nothing.
        if (letters.length > 0) {
            super.onDraw(canvas);
        }
    }

    public void setOnStrSelectCallBack(final ISideBarSelectCallBack callBack) {
        setOnLetterChangedListener(new OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                if (callBack == null) {
                    return;
                }
                int index = 0;
                for (int i = 0; i < letters.length; i++) {
                    if (letters[i].equals(letter)) {
                        index = i;
                        break;
                    }
                }
                callBack.onSelectStr(index, letter);
            }
        });
    }
}
