/*
 * List rows for storage locations. Each row shows its 1-based place and the location name, and its
 * delete button removes that entry from the list given to the constructor and redraws. The adapter
 * works on that list itself, so the caller sees the removals.
 */
package com.ixrirex.firstgrid.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.model.tablemodel.KWB;

import java.util.List;

/**
 * Rows of FGDragListView: each storage location's name under its place in the order, with a
 * delete button in the layer the row slides open.
 */
public class DragListAdapter extends BaseAdapter {

    private final Context context;
    private final List<KWB> dataList;

    public DragListAdapter(Context context, List<KWB> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when a row above it is deleted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.drag_list_item, parent, false);
        TextView tvIndex = view.findViewById(R.id.tv_index);
        TextView tvName = view.findViewById(R.id.tv_name);
        // Position 0 shows "1". After a delete, the rows below are renumbered when the list
        // redraws.
        tvIndex.setText(String.valueOf(position + 1));
        tvName.setText(dataList.get(position).getKWMC());
        view.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one this row was built with; notifyDataSetChanged rebuilds the
                // rows, so later deletes use current positions.
                dataList.remove(position);
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
