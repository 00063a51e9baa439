/*
 * Binds a list of ItemModel rows to RecyclerView rows and reports taps. The list is held by
 * reference, so changes made by its owner show up after the adapter is notified. Each bind sets
 * the row text from the item's content and its colour, and attaches a click listener that hands
 * the row position to the listener set with setOnItemClickListener.
 */
package com.ixrirex.firstgrid.ui.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;

import java.util.List;

/**
 * Rows of {@link BaseBottomChooseDialog2}: each shows its content in its own colour; a tap goes
 * to the listener. The list is the dialog's own, shown without copying.
 */
public class BaseBottomChooseDialogAdapter2 extends RecyclerView.Adapter<BaseBottomChooseDialogAdapter2.ViewHolder> {
    /**
     * A null list counts as no rows.
     */
    private final List<BaseBottomChooseDialog2.ItemModel> objects;
    private final LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;

    public BaseBottomChooseDialogAdapter2(Context context, List<BaseBottomChooseDialog2.ItemModel> objects) {
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    @Override
    public int getItemCount() {
        return objects == null ? 0 : objects.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_base_bottom_choose_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        BaseBottomChooseDialog2.ItemModel item = objects.get(position);
        holder.tvContent.setText(Util.objectTostring(item.getContent()));
        // setTextColor takes the value as an ARGB colour, not as a resource id.
        holder.tvContent.setTextColor(item.getColor());
        // The listener field is read at tap time, so a listener set after binding still gets the
        // taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            // The row layout must contain a TextView with the id tv_content.
            tvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
