/*
 * Caches the views of one list row by looking each one up once in the given view. Callers can then
 * fill the row through the getters without calling findViewById again. It only holds references
 * and sets no text and no listeners.
 */
package com.ixrirex.firstgrid.activity.hssq;

import android.view.View;
import android.widget.LinearLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class BadListViewHolder {
    private LinearLayout layoutSection;
    private FGTextView tvTitle;
    private FGImageView imageView8;
    private FGTextView tvGJBHTitle;
    private FGTextView tvGJBHValue;
    private FGTextView tvSPMC;

    private FGTextView tvQJSLTitle;
    private FGTextView tvQJSLValue;
    private FGTextView tvSHSLTitle;
    private FGTextView tvSHSLValue;

    private FGTextView tvSHYYTitle;
    private FGTextView tvSHYYValue;
    /**
     * These two are typed only as View, so callers get just the general View methods on them.
     */
    private View layoutFooter;
    private View layoutBottom;

    /**
     * findViewById returns null for an id that is not in view, so any getter may return null. The
     * type is taken from the field being assigned, and a view of another type fails with
     * ClassCastException here.
     */
    public BadListViewHolder(View view) {
        layoutSection = view.findViewById(R.id.layout_section);
        tvTitle = view.findViewById(R.id.tv_title);
        imageView8 = view.findViewById(R.id.imageView8);
        tvGJBHTitle = view.findViewById(R.id.tv_GJBH_Title);
        tvGJBHValue = view.findViewById(R.id.tv_GJBH_Value);
        tvSPMC = view.findViewById(R.id.tv_SPMC);
        tvQJSLTitle = view.findViewById(R.id.tv_QJSL_Title);
        tvQJSLValue = view.findViewById(R.id.tv_QJSL_Value);
        tvSHSLTitle = view.findViewById(R.id.tv_SHSL_Title);
        tvSHSLValue = view.findViewById(R.id.tv_SHSL_Value);
        tvSHYYTitle = view.findViewById(R.id.tv_SHYY_Title);
        tvSHYYValue = view.findViewById(R.id.tv_SHYY_Value);
        layoutFooter = view.findViewById(R.id.layout_footer);
        layoutBottom = view.findViewById(R.id.layout_bottom);
    }

    /**
     * Each getter returns the view cached in the constructor, the same object on every call.
     */
    public LinearLayout getLayoutSection() {
        return layoutSection;
    }

    public FGTextView getTvTitle() {
        return tvTitle;
    }

    public FGImageView getImageView8() {
        return imageView8;
    }

    public FGTextView getTvGJBHTitle() {
        return tvGJBHTitle;
    }

    public FGTextView getTvGJBHValue() {
        return tvGJBHValue;
    }

    public FGTextView getTvSPMC() {
        return tvSPMC;
    }

    public FGTextView getTvQJSLTitle() {
        return tvQJSLTitle;
    }

    public FGTextView getTvQJSLValue() {
        return tvQJSLValue;
    }

    public FGTextView getTvSHSLTitle() {
        return tvSHSLTitle;
    }

    public FGTextView getTvSHSLValue() {
        return tvSHSLValue;
    }

    public FGTextView getTvSHYYTitle() {
        return tvSHYYTitle;
    }

    public FGTextView getTvSHYYValue() {
        return tvSHYYValue;
    }

    public View getLayoutFooter() {
        return layoutFooter;
    }

    public View getLayoutBottom() {
        return layoutBottom;
    }
}
