/*
 * Holds references to five child views of one inflated layout. The constructor looks each one up
 * once, so later code can read them through the getters without searching the view tree again. The
 * holder has no behaviour of its own and keeps nothing beyond these references.
 */
package com.ixrirex.firstgrid.activity.tbsh;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class TBSH002DDXXHolder {
    FGTextView tvYQSDRQValue;
    FGTextView tvSQRValue;
    FGTextView tvRemarkValue;
    RelativeLayout layoutTBCK;
    FGTextView tvTCCKValue;

    /**
     * findViewById returns null for an id the given view lacks, so any field, and its getter, may
     * be null.
     */
    public TBSH002DDXXHolder(View view) {
        this.tvYQSDRQValue = (FGTextView) view.findViewById(R.id.tv_YQSDRQ_Value);
        this.tvSQRValue = (FGTextView) view.findViewById(R.id.tv_SQR_Value);
        this.tvRemarkValue = (FGTextView) view.findViewById(R.id.tv_Remark_Value);
        this.layoutTBCK = (RelativeLayout) view.findViewById(R.id.layout_tbck);
        this.tvTCCKValue = (FGTextView) view.findViewById(R.id.tv_TCCK_Value);
    }

    public FGTextView getTvYQSDRQValue() {
        return tvYQSDRQValue;
    }

    public FGTextView getTvSQRValue() {
        return tvSQRValue;
    }

    public FGTextView getTvRemarkValue() {
        return tvRemarkValue;
    }

    public RelativeLayout getLayoutTBCK() {
        return layoutTBCK;
    }

    public FGTextView getTvTCCKValue() {
        return tvTCCKValue;
    }
}
