/*
 * ImageView subclass that offers all four standard View constructors and passes each one unchanged
 * to ImageView. Its edit-mode checks contain no statements, so it draws, measures and behaves
 * exactly like a plain ImageView.
 */
package com.ixrirex.firstgrid.ui.fgcontrollers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FGImageView extends ImageView {
    public FGImageView(Context context) {
        super(context);
        if (isInEditMode()) {

        }
    }

    public FGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {

        }
    }

    public FGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {

        }
    }

    public FGImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (isInEditMode()) {

        }
    }
}
