/*
 * Holds the icon and name view of one kcck001_item_sfl row, found once so KCCK001SflAdapter can
 * rebind a recycled row without searching again.
 */
package com.ixrirex.firstgrid.activity.kcck;

import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

/**
 * ViewHolder
 */
class KCCK001SflViewHolder {

    private FGImageView ivSfl;
    private FGTextView tvSfl;

    public KCCK001SflViewHolder(View convertView) {
        this.ivSfl = (FGImageView) convertView.findViewById(R.id.iv_sfl);
        this.tvSfl = (FGTextView) convertView.findViewById(R.id.tv_sfl);

    }

    public FGImageView getIvSfl() {
        return ivSfl;
    }

    public FGTextView getTvSfl() {
        return tvSfl;
    }
}
