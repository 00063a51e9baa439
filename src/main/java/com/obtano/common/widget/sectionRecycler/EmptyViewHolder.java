/*
 * Holds an item view with no bound fields, for rows that need only a ViewHolder.
 */
package com.obtano.common.widget.sectionRecycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    /**
     * Constructor for EmptyViewHolder
     */
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
