/*
 * Lists ZZJGWLDZB addresses one row each, reusing row views through a GTYW005ViewHolder kept in
 * the view tag and showing the footer only on the first row.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.model.tablemodel.ZZJGWLDZB;

import java.util.List;

public class GTYW005ListViewAdapter extends BaseAdapter {
    private Context context;
    private List<ZZJGWLDZB> dataAPIList;

    public GTYW005ListViewAdapter(Context context, List<ZZJGWLDZB> arrStringData) {
        this.context = context;
        this.dataAPIList = arrStringData;
    }

    @Override
    public int getCount() {
        // Needs a non-null list; an empty list shows no rows.
        return dataAPIList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null because GTYW005 takes the tapped item from its own list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GTYW005ViewHolder myViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.gtyw005cell, null);
            myViewHolder = new GTYW005ViewHolder(convertView);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (GTYW005ViewHolder) convertView.getTag();
        }
        ZZJGWLDZB data = dataAPIList.get(position);
        // Passes true only for position 0, so only the first row shows its footer.
        myViewHolder.setData(data, position == 0);
        return convertView;
    }

}
