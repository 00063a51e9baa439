/*
 * Each getView call inflates a row only when none is recycled, keeps the row's two text views in a
 * ViewHolder stored as its tag, and then refills both from the record at that position. Recycled
 * rows are therefore always rewritten and never keep an older record's text.
 */
package com.ixrirex.firstgrid.activity.yfkck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.JXSYJB;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of YFKCK001: the payer (JGMC) and the received amount (LJSKJE) of each JXSYJB record.
 * The adapter reads the caller's list directly, so changes show after notifyDataSetChanged.
 */
public class YFKCK001Adapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this with the caller's list, which must not be null because
     * getCount calls size on it.
     */
    private List<JXSYJB> dataMap = new ArrayList<>();

    public YFKCK001Adapter(List<JXSYJB> dataMap, Context context) {
        this.context = context;
        this.dataMap = dataMap;
    }

    @Override
    public int getCount() {
        return dataMap.size();
    }

    @Override
    public Object getItem(int position) {
        return dataMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are only positions, so they change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, which skips the findViewById
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_yfkck001, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JXSYJB jxsyjb = dataMap.get(position);
        // Util.objectTostring turns the organisation name into the text that is shown.
        holder.tv_name.setText(Util.objectTostring(jxsyjb.getJGMC()));
        // A null amount shows "0"; otherwise it is grouped through Util.fmtMicrometer.
        holder.tv_money.setText(jxsyjb.getLJSKJE() == null ? "0" : Util.fmtMicrometer(String.valueOf(jxsyjb.getLJSKJE())));
        return convertView;
    }

    private final class ViewHolder {
        private TextView tv_name;
        private TextView tv_money;
    }
}
