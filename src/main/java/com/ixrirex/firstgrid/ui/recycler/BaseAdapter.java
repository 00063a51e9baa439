package com.ixrirex.firstgrid.ui.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list: subclasses name the row layout per view type and make the
 * holder; each row binds its item through {@link BaseViewHolder#bindViewHolder}.
 */
public abstract class BaseAdapter<VH extends BaseViewHolder<T>, T> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected List<T> objects;
    protected OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public BaseAdapter(Context context, List<T> objects) {
        this.context = context;
        this.objects = objects;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public abstract int getLayout(int viewType);

    public abstract VH getViewHolder(int viewType, View view);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(getLayout(viewType), parent, false);
        return getViewHolder(viewType, view);
    }

    /**
     * Binds the item; with a listener set, a click on the row reports its position.
     */
    @Override
    public void onBindViewHolder(VH holder, final int position) {
        holder.bindViewHolder(objects.get(position));
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return objects == null ? 0 : objects.size();
    }
}
