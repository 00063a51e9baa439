/*
 * TextView that, outside edit mode, replaces the normal and bold typefaces with app fonts and
 * drops font padding. It gives a top or bottom padding of zero a default of 5 pixels; for example,
 * top 0 and bottom 8 become 5 and 8. By default it limits text to one ellipsized line. The
 * single-line choice comes from the first attribute of the FGTextView styleable, so initAttributes
 * must run before init applies it. setAutoPPP can later switch to one ellipsized line, free
 * multi-line text or a marquee.
 */
package com.ixrirex.firstgrid.ui.fgcontrollers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;

public class FGTextView extends TextView {
    private boolean singleLine = true;

    public FGTextView(Context context) {
        super(context);
        if (isInEditMode()) {
            return;
        }
        init();
    }

    public FGTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        initAttributes(attrs);
        init();
    }

    public FGTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            return;
        }
        initAttributes(attrs);
        init();
    }

    public FGTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (isInEditMode()) {
            return;
        }
        initAttributes(attrs);
        init();
    }

    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FGTextView);
            // Index 0 is the first attribute of the styleable. A missing value keeps true, and the
            // constructor without attrs never reads it.
            singleLine = a.getBoolean(0, true);
            a.recycle();
        }
    }

    private void init() {
        // Only NORMAL and BOLD are replaced; italic and bold-italic typefaces stay as set.
        if (getTypeface().getStyle() == Typeface.NORMAL) {
            this.setTypeface(Constants.fontNormal);
        } else if (getTypeface().getStyle() == Typeface.BOLD) {
            this.setTypeface(Constants.fontRegular);
        }
        //去除纵向空白
        setIncludeFontPadding(false);
        //设置y轴的padding
        setPadding(getPaddingLeft(), getPaddingTop() > 0 ? getPaddingTop() : 5, getPaddingRight(), getPaddingBottom() > 0 ? getPaddingBottom() : 5);
        if (singleLine) {
            setEllipsize(TextUtils.TruncateAt.END);
            setMaxLines(1);
        }
    }


    /**
     * A style other than the three handled here leaves the current settings untouched. MARQUEE
     * also makes the view focusable and clickable, because TextView scrolls a marquee only while
     * the view is focused or selected.
     */
    public void setAutoPPP(ModelConstants.TEXTSTYLE style) {
        if (ModelConstants.TEXTSTYLE.DEFAULT == style) {
            setEllipsize(TextUtils.TruncateAt.END);
            setMaxLines(1);
        } else if (ModelConstants.TEXTSTYLE.MULTILINE_NO_PPP == style) {
            setEllipsize(null);
            setSingleLine(false);
        } else if (ModelConstants.TEXTSTYLE.MARQUEE == style) {
            // 设置文字过长，使用跑马灯效果滚动显示
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // 设置为动画可以无限循环
            this.setMarqueeRepeatLimit(-1);
            // 此选项已确保文本始终为单行格式
            setSingleLine(true);
            // 获得焦点
            setFocusable(true);
            setFocusableInTouchMode(true);
            setClickable(true);
        }
    }

}
