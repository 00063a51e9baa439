/*
 * Binds a list of class names to RecyclerView rows and reports taps. The list is held by
 * reference, so changes made by its owner show up after the adapter is notified. Each bind sets
 * the row text and attaches a click listener that hands the row position to the listener set with
 * setOnItemClickListener.
 */
package com.ixrirex.firstgrid.ui.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;

import java.util.List;

/**
 * Rows of {@link ThreeClassificationDialog}: one class name per row; a tap goes to the
 * listener. The list is the dialog's own, shown without copying.
 */
public class ThreeClassificationItemAdapter extends RecyclerView.Adapter<ThreeClassificationItemAdapter.ViewHolder> {
    /**
     * A null list counts as no rows.
     */
    private final List<String> objects;
    private final LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;

    public ThreeClassificationItemAdapter(Context context, List<String> objects) {
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    @Override
    public int getItemCount() {
        return objects == null ? 0 : objects.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the bottom choose dialog rows, so both lists look alike.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_base_bottom_choose_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The row shows the text only, in the layout's own colour.
        holder.tvContent.setText(objects.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so a listener set after binding still
                // gets the taps.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvContent;

        ViewHolder(View view) {
            super(view);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
