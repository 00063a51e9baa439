/*
 * Holds the warehouse name, address and footer views of one address row and fills them from a
 * ZZJGWLDZB.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.model.tablemodel.ZZJGWLDZB;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

class GTYW005ViewHolder {

    private FGTextView tvCk;
    private FGTextView tvDz;
    private View bhckJhjlFoot;
    public GTYW005ViewHolder(View view) {
        tvCk = (FGTextView) view.findViewById(R.id.tv_ck);
        tvDz = (FGTextView) view.findViewById(R.id.tv_dz);
        bhckJhjlFoot = view.findViewById(R.id.bhck_jhjl_foot);
    }

    public void setData(ZZJGWLDZB data, boolean bool) {
        tvCk.setText(data.getCKMC());
        tvDz.setText(data.getDZ());
        // Both branches are needed because reused rows would otherwise keep the footer state of
        // the row they last showed.
        if (bool) {
            bhckJhjlFoot.setVisibility(View.VISIBLE);
        } else {
            bhckJhjlFoot.setVisibility(View.GONE);
        }
    }
}
