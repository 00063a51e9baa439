/*
 * Caches the child views of one tool list row, looked up once by id, so a list adapter can reuse
 * them. The row holds a section header (layoutSection, tvTitle, imageView8, tvPlbj), a set of
 * suffix-0 text views, a LayoutNotSwipe group with its own four text views, a swipe area
 * (frontLayoutLeft, btnSignDamagedPiece, layoutSwipe) and a footer. There are only getters, so the
 * references stay fixed after construction.
 */
package com.ixrirex.firstgrid.activity.shys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.swipe.FrontRelativeLayout;
import com.ixrirex.firstgrid.ui.swipe.SwipeRelativeLayout;

public class ToolListViewHolder {
    private LinearLayout layoutSection;
    private FGTextView tvTitle;
    private FGImageView imageView8;
    private FGTextView tvPlbj;

    /**
     * The suffix-0 views use ids separate from the unsuffixed tvGJBHTitle/tvGJBHValue/tvSPMC/tvSL
     * below. Both sets are looked up and exposed independently.
     */
    private FGTextView tvGJBHTitle0;
    private FGTextView tvGJBHValue0;
    private FGTextView tvSPMC0;
    private FGTextView tvSL0;

    /**
     * This field name starts with a capital letter, unlike the others, and its getter is
     * getLayoutNotSwipe.
     */
    private RelativeLayout LayoutNotSwipe;
    private FGTextView tvGJBHTitle;
    private FGTextView tvGJBHValue;
    private FGTextView tvSPMC;
    private FGTextView tvSL;

    private FrontRelativeLayout frontLayoutLeft;
    private FGTextView btnSignDamagedPiece;

    /**
     * findViewById's result is cast to the field type on assignment. If the view under this id is
     * of another type, the constructor fails with ClassCastException.
     */
    private SwipeRelativeLayout layoutSwipe;

    /**
     * Held as a plain View, so any view type under layout_footer is accepted.
     */
    private View layoutFooter;

    /**
     * findViewById returns null for any id the inflated layout lacks, so each getter can return
     * null. Ids come from com.ixrirex.firstgrid.R, so the row must be inflated from a layout in that
     * resource set.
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
        btnSignDamagedPiece = view.findViewById(R.id.btn_sign_damaged_piece);

        layoutSwipe = view.findViewById(R.id.layout_swipe);

        layoutFooter = view.findViewById(R.id.layout_footer);
    }

    /**
     * The getters return the references captured in the constructor; they never search the row
     * again.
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
