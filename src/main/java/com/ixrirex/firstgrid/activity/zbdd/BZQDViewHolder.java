/*
 * Looks up the section header, four FGTextView fields and the footer of one row under a given root
 * view, once, in the constructor. Callers then fill or hide those views through the getters
 * without repeating findViewById. The root must come from a layout that defines these ids. A
 * missing id leaves its field null, and a view of another type under a text id makes the
 * FGTextView cast throw.
 */
package com.ixrirex.firstgrid.activity.zbdd;

import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class BZQDViewHolder {
    View layout_section;
    FGTextView tv_BZQDBH_Value;
    FGTextView tv_BZQDMC;
    FGTextView tv_ZJJE_Value;
    FGTextView tv_SL;
    View layout_footer;

    public View getLayout_section() {
        return layout_section;
    }

    public FGTextView getTv_BZQDBH_Value() {
        return tv_BZQDBH_Value;
    }

    public FGTextView getTv_BZQDMC() {
        return tv_BZQDMC;
    }

    public FGTextView getTv_ZJJE_Value() {
        return tv_ZJJE_Value;
    }

    public FGTextView getTv_SL() {
        return tv_SL;
    }

    public View getLayout_footer() {
        return layout_footer;
    }

    /**
     * Every id here comes from com.ixrirex.firstgrid.R, so rootView has to be inflated from a
     * layout built with that resource set.
     */
    public BZQDViewHolder(View rootView) {
        layout_section = rootView.findViewById(R.id.layout_section);
        tv_BZQDBH_Value = (FGTextView)rootView.findViewById(R.id.tv_BZQDBH_Value);
        tv_BZQDMC = (FGTextView)rootView.findViewById(R.id.tv_BZQDMC);
        tv_ZJJE_Value = (FGTextView)rootView.findViewById(R.id.tv_ZJJE_Value);
        tv_SL = (FGTextView)rootView.findViewById(R.id.tv_SL);
        layout_footer = rootView.findViewById(R.id.layout_footer);
    }
}
