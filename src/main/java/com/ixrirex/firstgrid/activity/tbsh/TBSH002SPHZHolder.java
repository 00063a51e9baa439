/*
 * Keeps the four text views and the bottom divider of one row layout, found once in the
 * constructor, so an adapter can refill a recycled row through the getters.
 */
package com.ixrirex.firstgrid.activity.tbsh;

import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

public class TBSH002SPHZHolder {
    FGTextView tvSPBHValue;
    FGTextView tvSPPPValue;
    FGTextView tvSPMC;
    FGTextView tvTBSLValue;
    View vLineBottom;

    public TBSH002SPHZHolder(View view) {
        this.tvSPBHValue = (FGTextView) view.findViewById(R.id.tv_SPBH_Value);
        this.tvSPPPValue = (FGTextView) view.findViewById(R.id.tv_SPPP_Value);
        this.tvSPMC = (FGTextView) view.findViewById(R.id.tv_SPMC);
        this.tvTBSLValue = (FGTextView) view.findViewById(R.id.tv_TBSL_Value);
        // Kept as a plain View, so no cast is needed; a missing id leaves it null like the others.
        this.vLineBottom = view.findViewById(R.id.v_line_bottom);
    }

    public FGTextView getTvSPBHValue() {
        return tvSPBHValue;
    }

    public FGTextView getTvSPPPValue() {
        return tvSPPPValue;
    }

    public FGTextView getTvSPMC() {
        return tvSPMC;
    }

    public FGTextView getTvTBSLValue() {
        return tvTBSLValue;
    }

    public View getvLineBottom() {
        return vLineBottom;
    }
}
