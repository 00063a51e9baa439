/*
 * Binds the dialog's rows to a single-line item layout, colouring selected rows with fixed
 * highlight colours, and toggles a row's selection on tap. It keeps a running selectedCount, which
 * the dialog seeds through setSelectedCount. Once that count reaches maxCount it refuses to select
 * another row; deselecting is always allowed.
 */
package com.ixrirex.firstgrid.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;

import java.util.List;

public class UniqueCodeBottomChooseDialogAdapter extends RecyclerView.Adapter<UniqueCodeBottomChooseDialogAdapter.ViewHolder> {

    private Context context;

    /**
     * Both start at 0, so no row can be selected by tap until the dialog sets a limit.
     */
    private int maxCount = 0;
    private int selectedCount = 0;

    private LayoutInflater layoutInflater;

    /**
     * The dialog's own list, held by reference, so refills done in place show up after
     * notifyDataSetChanged.
     */
    private List<UniqueCodeBottomChooseDialog.ItemModel> objects;

    public UniqueCodeBottomChooseDialogAdapter(Context context,List<UniqueCodeBottomChooseDialog.ItemModel> objects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    @Override
    public int getItemCount() {
        return objects == null ? 0 : objects.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_base_bottom_choose_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final UniqueCodeBottomChooseDialog.ItemModel itemModel = objects.get(position);

        // Both states are coloured because holders are recycled; otherwise a reused holder would
        // keep the previous row's highlight.
        holder.rootView.setBackgroundColor(itemModel.isSelected() ? Color.parseColor("#EAF8FF") : context.getResources().getColor(R.color.white));
        holder.tvContent.setTextColor(itemModel.isSelected() ? Color.parseColor("#15B3FD") : context.getResources().getColor(R.color.colorWenzi1));

        holder.tvContent.setText(itemModel.getUniqueCode().getCode());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!itemModel.isSelected()) {
                    // Example: with maxCount 2 and selectedCount 2, tapping an unselected row
                    // returns with nothing changed; tapping a selected row drops the count to 1
                    // and frees a slot.
                    if(selectedCount >= maxCount) return;
                    selectedCount += 1;
                } else {
                    selectedCount -= 1;
                }

                // The flag flips only after the count is adjusted, and the row is recoloured
                // directly rather than through a notify call.
                itemModel.setSelected(!itemModel.isSelected());

                holder.rootView.setBackgroundColor(itemModel.isSelected() ? Color.parseColor("#EAF8FF") : context.getResources().getColor(R.color.white));
                holder.tvContent.setTextColor(itemModel.isSelected() ? Color.parseColor("#15B3FD") : context.getResources().getColor(R.color.colorWenzi1));
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rootView;
        TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            // The item layout must contain views with these ids; they are looked up once per
            // holder.
            rootView = itemView.findViewById(com.ixrirex.firstgrid_android.R.id.rootView);
            tvContent = itemView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_content);
        }
    }
}
