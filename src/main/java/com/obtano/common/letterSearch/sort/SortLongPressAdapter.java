/*
 * RecyclerView adapter over the caller's list of SortModel, showing each name. During a drag,
 * ItemTouchHelperCallback calls onItemMove, which reorders that same list object, so the caller
 * sees the new order.
 */
package com.obtano.common.letterSearch.sort;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtano.common.R;
import com.obtano.common.letterSearch.comment.SortModel;

import java.util.Collections;
import java.util.List;

/**
 * Rows of SortLongPressActivity: each entry's name; a dragged row moves its entry in the list.
 */
public class SortLongPressAdapter extends RecyclerView.Adapter<SortLongPressAdapter.ViewHolder> {

    private final Context context;
    private final List<SortModel> list;

    public SortLongPressAdapter(Context context, List<SortModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.markcommon_item_sort_long_press, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    /** Moves the entry at from to to, shifting those between by one. */
    public void onItemMove(int from, int to) {
        // Adjacent swaps carry the one entry across and shift the rest by one. Moving from 1 to 3
        // in [A,B,C,D] swaps (1,2), then (2,3), giving [A,C,D,B].
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        // One move notification matches the single entry the swaps moved, so RecyclerView animates
        // just that row.
        notifyItemMoved(from, to);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
