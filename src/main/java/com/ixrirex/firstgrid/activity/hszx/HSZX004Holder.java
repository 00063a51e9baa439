/*
 * Caches the text views of one list row so the adapter can fill the row without repeated lookups;
 * the adapter stores the holder as the row view's tag. The same class serves both row layouts:
 * tvName and tvValue belong to the fixed info rows, and the other six to item rows. Any id that is
 * missing from the inflated layout leaves its field null, since findViewById returns null for an
 * id it cannot find.
 */
package com.ixrirex.firstgrid.activity.hszx;

import android.view.View;

import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

class HSZX004Holder {

    private FGTextView tvName;
    private FGTextView tvValue;
    private FGTextView tvWLBH;
    private FGTextView tvSPMC;
    private FGTextView tvSPMS;
    private FGTextView tvDGZSL;
    private FGTextView tvYCKSL;
    private FGTextView tvWPHSL;

    public HSZX004Holder(View view) {
        tvName = (FGTextView) view.findViewById(R.id.tv_name);
        tvValue = (FGTextView) view.findViewById(com.ixrirex.firstgrid.R.id.tv_value);
        tvWLBH = (FGTextView) view.findViewById(com.ixrirex.firstgrid.R.id.tv_wlbh);
        tvSPMC = (FGTextView) view.findViewById(com.ixrirex.firstgrid.R.id.tv_spmc);
        tvSPMS = (FGTextView) view.findViewById(com.ixrirex.firstgrid.R.id.tv_spms);
        tvDGZSL = (FGTextView) view.findViewById(com.ixrirex.firstgrid.R.id.tv_dgzs);
        tvYCKSL = (FGTextView) view.findViewById(com.ixrirex.firstgrid.R.id.tv_ycksl);
        tvWPHSL = (FGTextView) view.findViewById(com.ixrirex.firstgrid.R.id.tv_wphsl);
    }

    public FGTextView getTvWPHSL() {
        return tvWPHSL;
    }

    public FGTextView getTvName() {
        return tvName;
    }

    public FGTextView getTvValue() {
        return tvValue;
    }

    public FGTextView getTvWLBH() {
        return tvWLBH;
    }

    public FGTextView getTvSPMC() {
        return tvSPMC;
    }

    public FGTextView getTvSPMS() {
        return tvSPMS;
    }

    public FGTextView getTvDGZSL() {
        return tvDGZSL;
    }

    public FGTextView getTvYCKSL() {
        return tvYCKSL;
    }


}
