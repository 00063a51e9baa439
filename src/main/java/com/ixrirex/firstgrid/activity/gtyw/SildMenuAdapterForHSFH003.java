/*
 * Feeds a ListView one sidemenu_item row per string in arrCK. A SideMenuHolder is kept in each
 * row's tag so recycled rows skip the lookups. The list is kept by reference, so changes to it
 * appear after the adapter is notified.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixrirex.firstgrid.R;

import java.util.ArrayList;

/**
 * Side menu rows for HSFH003: one plain text per row (a warehouse or path name). A null list
 * shows nothing.
 */
public class SildMenuAdapterForHSFH003 extends BaseAdapter {

    private ArrayList<String> arrCK;
    private Context context;

    public SildMenuAdapterForHSFH003(ArrayList<String> arrCK, Context context) {
        this.arrCK = arrCK;
        this.context = context;
    }

    @Override
    public int getCount() {
        return arrCK == null ? 0 : arrCK.size();
    }

    @Override
    public Object getItem(int position) {
        // Not null-guarded; with a null list getCount is 0, so the ListView never asks for an
        // item.
        return arrCK.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SideMenuHolder holder;
        // Inflating with attachToRoot false leaves adding the row to the ListView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sidemenu_item, parent, false);
            holder = new SideMenuHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SideMenuHolder) convertView.getTag();
        }
        // Set on every call, because a recycled row still shows the text of its previous position.
        holder.txtKWLJ.setText(arrCK.get(position));
        return convertView;
    }
}
