/*
 * Holds the five FGTextView cells of one hsfh003_item row, looked up once in the constructor, so
 * the adapter can keep the holder in the row's tag and rebind it without calling findViewById
 * again.
 */
package com.ixrirex.firstgrid.activity.hsfh;

import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

class HSFH003Holder {

    private FGTextView tvWLH, tvPH, tvSL, tvBHGSL, tvBHGYY;

    public HSFH003Holder(View converView) {
        tvWLH = (FGTextView) converView.findViewById(R.id.tv_wlh);
        tvPH = (FGTextView) converView.findViewById(R.id.tv_ph);
        tvSL = (FGTextView) converView.findViewById(R.id.tv_sl);
        tvBHGSL = (FGTextView) converView.findViewById(R.id.tv_bhgsl);
        tvBHGYY = (FGTextView) converView.findViewById(R.id.tv_bhgyy);
    }

    public FGTextView getTvSL() {
        return tvSL;
    }

    public FGTextView getTvWLH() {
        return tvWLH;
    }

    public FGTextView getTvPH() {
        return tvPH;
    }

    public FGTextView getTvBHGSL() {
        return tvBHGSL;
    }

    public FGTextView getTvBHGYY() {
        return tvBHGYY;
    }
}
