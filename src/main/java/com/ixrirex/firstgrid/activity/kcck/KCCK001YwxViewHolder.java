/*
 * Holds the icon and name view of one kcck001_item_yw_pp row. KCCK001YwxAdapter and
 * KCCK001PpAdapter both build rows through it, so changing its ids affects both lists.
 */
package com.ixrirex.firstgrid.activity.kcck;

import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * ViewHolder
 */
class KCCK001YwxViewHolder {

    private FGImageView ivYwxPp;
    private FGTextView tvYwxPp;

    public KCCK001YwxViewHolder(View convertView) {
        this.ivYwxPp = (FGImageView) convertView.findViewById(R.id.iv_ywx_pp);
        this.tvYwxPp = (FGTextView) convertView.findViewById(R.id.tv_ywx_pp);
    }

    public FGImageView getIvYwxPp() {
        return ivYwxPp;
    }

    public FGTextView getTvYwxPp() {
        return tvYwxPp;
    }
}
