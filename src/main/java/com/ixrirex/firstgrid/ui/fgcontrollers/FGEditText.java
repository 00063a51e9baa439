/*
 * EditText that, once built, replaces its typeface with one of the shared app fonts in Constants,
 * picked by the style of the typeface it starts with.
 */
package com.ixrirex.firstgrid.ui.fgcontrollers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ixrirex.firstgrid.commontools.Constants;

/**
 * EditText in the app fonts: normal text in fontNormal, bold text in fontRegular.
 */
public class FGEditText extends EditText {

    public FGEditText(Context context) {
        super(context);
        init();
    }

    public FGEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FGEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor. A missing typeface is treated as NORMAL. NORMAL maps to
     * fontNormal and BOLD to fontRegular. Italic or bold-italic text, or a Constants font that is
     * still null, leaves the typeface unchanged. The layout editor preview returns early.
     */
    private void init() {
        if (isInEditMode()) {
            return;
        }
        Typeface typeface = getTypeface();
        int style = typeface == null ? Typeface.NORMAL : typeface.getStyle();
        if (style == Typeface.NORMAL && Constants.fontNormal != null) {
            setTypeface(Constants.fontNormal);
        } else if (style == Typeface.BOLD && Constants.fontRegular != null) {
            setTypeface(Constants.fontRegular);
        }
    }
}
