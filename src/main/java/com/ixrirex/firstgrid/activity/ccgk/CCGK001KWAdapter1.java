/*
 * Same data and callbacks as CCGK001KWAdapter, but as list rows: one selectable image shows the
 * location's state instead of two swapped layouts. The list is held by reference, and a null list
 * shows no rows.
 */
package com.ixrirex.firstgrid.activity.ccgk;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.KWB;

import java.util.List;

/**
 * CCGK001_1's location rows: one KWB per row (same row as CCGK001CKAdapter1), passing edit,
 * toggle and row taps to OnItemViewClickListener with that row's position.
 */
public class CCGK001KWAdapter1 extends RecyclerView.Adapter<CCGK001KWAdapter1.ViewHolder> {

    private LayoutInflater layoutInflater;
    private List<KWB> objects;
    private boolean haveForceControl;
    /**
     * Null until setOnItemViewClickListener is called, so taps before then are ignored.
     */
    private OnItemViewClickListener onItemViewClickListener = null;

    public CCGK001KWAdapter1(Context context, List<KWB> objects, boolean haveForceControl) {
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        this.haveForceControl = haveForceControl;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.ccgk001_item1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        KWB itemData = objects.get(position);
        holder.tvTitle.setText(Util.objectTostring(itemData.getKWMC()));
        // Selected means in use, which is any ZTBS other than "D", ignoring case.
        holder.checkboxUseStatus.setSelected(!Util.objectTostring(itemData.getZTBS()).toUpperCase().equals("D"));
        holder.btnEdit.setOnClickListener(v -> { if (onItemViewClickListener != null) onItemViewClickListener.onEditClick(position); });
        // Passes the opposite of the image's current selection, so tapping a selected (in use) row
        // reports false. The adapter never changes the selection on tap; the image changes only
        // when the row is bound again after the data is updated.
        holder.checkboxUseStatus.setOnClickListener(v -> { if (onItemViewClickListener != null) onItemViewClickListener.onUseEnable(position, !v.isSelected()); });
        // Taps on the row outside the edit button and the status image land here, because those
        // two views handle their own clicks.
        holder.itemView.setOnClickListener(v -> { if (onItemViewClickListener != null) onItemViewClickListener.onItemClick(position); });
    }

    @Override
    public int getItemCount() {
        return objects == null ? 0 : objects.size();
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    public interface OnItemViewClickListener {
        void onEditClick(int position);

        void onItemClick(int position);

        void onUseEnable(int position, boolean check);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final ImageView checkboxUseStatus;
        final View btnEdit;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            checkboxUseStatus = itemView.findViewById(R.id.checkbox_use_status);
            btnEdit = itemView.findViewById(R.id.btn_edit);
        }
    }
}
