package com.obtano.common.widget.sectionRecycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of the row SectionedRecyclerViewAdapter puts after the last section. It only wraps the
 * footer view.
 */
public class FooterHolder extends RecyclerView.ViewHolder {

    public FooterHolder(View itemView) {
        super(itemView);
    }
}
