package com.obtano.common.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A page of DatePickerDialog: a view that loads its dates, takes the dialog's date property and
 * reports the choice to the listener.
 */
public abstract class BasePageView extends FrameLayout implements IPagerView {

    public BasePageView(Context context) {
        super(context);
    }

    public BasePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
