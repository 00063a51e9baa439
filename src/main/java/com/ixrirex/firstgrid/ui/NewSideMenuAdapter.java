/*
 * Adapter showing one sidemenu_item row per JHTJDB, displaying its KWLJ text. A recycled row keeps
 * its NewSideMenuViewHolder in the view tag, so only rows the list has not made yet are inflated.
 */
package com.ixrirex.firstgrid.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;

import java.util.ArrayList;

/**
 * Rows of {@link SideMenu}: the location path (KWLJ) of each JHTJDB. A null list shows
 * nothing.
 */
public class NewSideMenuAdapter extends BaseAdapter {
    private final ArrayList<JHTJDB> list;
    private final Context context;

    public NewSideMenuAdapter(ArrayList<JHTJDB> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view never calls getItem or getView on it.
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
        NewSideMenuViewHolder holder;
        // A new row gets a holder stored as its tag, and a recycled row reads it back, so every
        // convertView passed here must have been made by this adapter.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sidemenu_item, parent, false);
            holder = new NewSideMenuViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NewSideMenuViewHolder) convertView.getTag();
        }
        holder.txtKWLJ.setText(list.get(position).getKWLJ());
        return convertView;
    }
}
