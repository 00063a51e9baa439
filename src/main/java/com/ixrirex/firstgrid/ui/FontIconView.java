package com.ixrirex.firstgrid.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that draws icon-font glyphs: its text (a code point such as "&#xe6a1;" in the layout)
 * is shown in the icon font from assets/iconfont.ttf.
 */
public class FontIconView extends TextView {
    private static final String FONT_PATH = "iconfont.ttf";
    private static Typeface iconFont;

    public FontIconView(Context context) {
        super(context);
        init(context);
    }

    public FontIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FontIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (isInEditMode()) {
            return;
        }
        if (iconFont == null) {
            try {
                iconFont = Typeface.createFromAsset(context.getAssets(), FONT_PATH);
            } catch (RuntimeException e) {
                // Without the font file the glyph codes show in the default typeface.
                return;
            }
        }
        setTypeface(iconFont);
    }
}
