/*
 * Finds every view of one tool row once, in the constructor, and exposes them through getters so
 * an adapter can fill the row without searching again. The ids include a section header, a
 * not-swipe layout and a swipe layout. The GJBH title and value, SPMC and SL views each appear
 * twice, once with a trailing 0 and once without, and each copy is a separate view with its own
 * id. A caller must therefore fill the copy that is shown. There are no setters, so the cached
 * views stay fixed for the holder's lifetime.
 */
package com.ixrirex.firstgrid.activity.hssq;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.swipe.FrontRelativeLayout;
import com.ixrirex.firstgrid.ui.swipe.SwipeRelativeLayout;

public class ToolListViewHolder{
    private LinearLayout layoutSection;
    private FGTextView tvTitle;
    private FGImageView imageView8;
    private FGTextView tvPlbj;
    private FGTextView tvGJBHTitle0;
    private FGTextView tvGJBHValue0;
    private FGTextView tvSPMC0;
    private FGTextView tvSL0;
    /**
     * The field name is capitalized as it stands; getLayoutNotSwipe returns it.
     */
    private RelativeLayout LayoutNotSwipe;
    private FGTextView tvGJBHTitle;
    private FGTextView tvGJBHValue;
    private FGTextView tvSPMC;
    private FGTextView tvSL;
    /**
     * frontLayoutLeft and layoutSwipe use the custom swipe layout types, so the row layout must
     * declare those exact classes, or subclasses of them, for these ids.
     */
    private FrontRelativeLayout frontLayoutLeft;
    private FGTextView btnSignDamagedPiece;
    private SwipeRelativeLayout layoutSwipe;
    /**
     * The footer is typed as a plain View, so any view type works for that id.
     */
    private View layoutFooter;

    /**
     * Each lookup returns null for an id the row lacks, so a getter can return null. A view whose
     * type differs from its field's type throws a ClassCastException when it is assigned here.
     */
    public ToolListViewHolder(View view) {
        layoutSection = view.findViewById(R.id.layout_section);
        tvTitle = view.findViewById(R.id.tv_title);
        imageView8 = view.findViewById(R.id.imageView8);
        tvPlbj = view.findViewById(R.id.tv_plbj);
        tvGJBHTitle0 = view.findViewById(R.id.tv_GJBH_Title0);
        tvGJBHValue0 = view.findViewById(R.id.tv_GJBH_Value0);
        tvSPMC0 = view.findViewById(R.id.tv_SPMC0);
        tvSL0 = view.findViewById(R.id.tv_SL0);
        LayoutNotSwipe = view.findViewById(R.id.layout_not_swipe);
        tvGJBHTitle = view.findViewById(R.id.tv_GJBH_Title);
        tvGJBHValue = view.findViewById(R.id.tv_GJBH_Value);
        tvSPMC = view.findViewById(R.id.tv_SPMC);
        tvSL = view.findViewById(R.id.tv_SL);
        frontLayoutLeft = view.findViewById(R.id.frontLayout_left);
        // The damaged-piece button is just a text view found by id like the others. Its click
        // handling belongs to whoever uses the holder.
        btnSignDamagedPiece = view.findViewById(R.id.btn_sign_damaged_piece);
        layoutSwipe = view.findViewById(R.id.layout_swipe);
        layoutFooter = view.findViewById(R.id.layout_footer);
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

    public FGTextView getTvPlbj() {
        return tvPlbj;
    }

    public FGTextView getTvGJBHTitle0() {
        return tvGJBHTitle0;
    }

    public FGTextView getTvGJBHValue0() {
        return tvGJBHValue0;
    }

    public FGTextView getTvSPMC0() {
        return tvSPMC0;
    }

    public FGTextView getTvSL0() {
        return tvSL0;
    }

    public RelativeLayout getLayoutNotSwipe() {
        return LayoutNotSwipe;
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

    public FGTextView getTvSL() {
        return tvSL;
    }

    public FrontRelativeLayout getFrontLayoutLeft() {
        return frontLayoutLeft;
    }

    public FGTextView getBtnSignDamagedPiece() {
        return btnSignDamagedPiece;
    }

    public SwipeRelativeLayout getLayoutSwipe() {
        return layoutSwipe;
    }

    public View getLayoutFooter() {
        return layoutFooter;
    }
}
