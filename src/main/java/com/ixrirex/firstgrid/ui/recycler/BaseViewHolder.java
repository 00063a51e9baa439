package com.ixrirex.firstgrid.ui.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of one row of a {@link BaseAdapter}; the adapter hands it its item to show.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindViewHolder(T item);
}
