/*
 * Caches the views of one row layout: a section container, a title with an image, and title/value
 * text pairs under the GJBH, QJSL, SHSL and SHYY prefixes. It also caches a product-name text and
 * footer and bottom areas. The public constructor resolves all of them from the row's root view
 * once, and the getters only return those references. Callers can therefore fill and show or hide
 * parts of a recycled row without repeating findViewById.
 */
package com.ixrirex.firstgrid.activity.shys;

import android.view.View;
import android.widget.LinearLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class BadListViewHolder {

    /**
     * Cast to LinearLayout in the constructor, so the layout's layout_section element must be a
     * LinearLayout or a ClassCastException is thrown there.
     */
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
     * The footer and bottom areas are kept as plain View with no cast, so any view type in the
     * layout is accepted for them.
     */
    private View layoutFooter;
    private View layoutBottom;

    /**
     * Each id that is absent from convertView leaves its field null instead of failing, because
     * findViewById returns null and casting null succeeds.
     */
    public BadListViewHolder(View convertView) {

        layoutSection = (LinearLayout) convertView.findViewById(R.id.layout_section);
        tvTitle = (FGTextView) convertView.findViewById(R.id.tv_title);
        imageView8 = (FGImageView) convertView.findViewById(R.id.imageView8);
        tvGJBHTitle = (FGTextView) convertView.findViewById(R.id.tv_GJBH_Title);
        tvGJBHValue = (FGTextView) convertView.findViewById(R.id.tv_GJBH_Value);

        tvSPMC = (FGTextView) convertView.findViewById(R.id.tv_SPMC);

        tvQJSLTitle = (FGTextView) convertView.findViewById(R.id.tv_QJSL_Title);
        tvQJSLValue = (FGTextView) convertView.findViewById(R.id.tv_QJSL_Value);

        tvSHSLTitle = (FGTextView) convertView.findViewById(R.id.tv_SHSL_Title);
        tvSHSLValue = (FGTextView) convertView.findViewById(R.id.tv_SHSL_Value);
        tvSHYYTitle = (FGTextView) convertView.findViewById(R.id.tv_SHYY_Title);
        tvSHYYValue = (FGTextView) convertView.findViewById(R.id.tv_SHYY_Value);
        layoutFooter = convertView.findViewById(R.id.layout_footer);
        layoutBottom = convertView.findViewById(R.id.layout_bottom);
    }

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
