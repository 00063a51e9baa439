/*
 * Resolves the section header, four FGTextView fields and the footer of a row under one root view,
 * once, in the constructor. The getters hand those views to the code that binds data to them. Ids
 * missing from the layout give null fields, and a view of another type under a text id makes the
 * cast throw.
 */
package com.ixrirex.firstgrid.activity.zbdd;

import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class GJQDViewHolder {
    View layout_section;
    FGTextView tv_GJBH_Value;
    FGTextView tv_GJMC;
    FGTextView tv_GJMS;
    FGTextView tv_SL;
    View layout_footer;

    public View getLayout_section() {
        return layout_section;
    }

    public FGTextView getTv_GJBH_Value() {
        return tv_GJBH_Value;
    }

    public FGTextView getTv_GJMC() {
        return tv_GJMC;
    }

    public FGTextView getTv_GJMS() {
        return tv_GJMS;
    }

    public FGTextView getTv_SL() {
        return tv_SL;
    }

    public View getLayout_footer() {
        return layout_footer;
    }

    /**
     * All six ids come from com.ixrirex.firstgrid.R, so rootView must be inflated from a layout
     * that defines them.
     */
    public GJQDViewHolder(View rootView) {
        layout_section = rootView.findViewById(R.id.layout_section);
        tv_GJBH_Value = (FGTextView)rootView.findViewById(R.id.tv_GJBH_Value);
        tv_GJMC = (FGTextView)rootView.findViewById(R.id.tv_GJMC);
        tv_GJMS = (FGTextView)rootView.findViewById(R.id.tv_GJMS);
        tv_SL = (FGTextView)rootView.findViewById(R.id.tv_SL);
        layout_footer = rootView.findViewById(R.id.layout_footer);
    }
}
