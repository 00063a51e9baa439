/*
 * Adapter showing one sidemenu_item row per KWSPB, with its KWLJ text. A recycled row brings its
 * SideMenuViewHolder in the view tag, so the lookup for its text view is done once per inflated
 * row.
 */
package com.ixrirex.firstgrid.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.model.tablemodel.KWSPB;

import java.util.ArrayList;

/**
 * Rows of {@link SideMenu}: the location path (KWLJ) of each KWSPB. A null list shows
 * nothing.
 */
public class SideMenuAdapter extends BaseAdapter {
    private final ArrayList<KWSPB> list;
    private final Context context;

    public SideMenuAdapter(ArrayList<KWSPB> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // With a null list the count is 0, so the list view never calls getItem or getView.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SideMenuViewHolder holder;
        // Only a row without a view is inflated. A recycled one must carry a SideMenuViewHolder
        // tag, or the cast fails.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sidemenu_item, parent, false);
            holder = new SideMenuViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SideMenuViewHolder) convertView.getTag();
        }
        holder.txtKWLJ.setText(list.get(position).getKWLJ());
        return convertView;
    }
}
