/*
 * Binds each JXSXYB in a shared list to an item_xygl row showing its JGMC. A letter header appears
 * on the first row of each Cn2Spell letter group, and a bottom divider appears on every row except
 * the last. The list is held by reference, so its owner changes it and then calls
 * notifyDataSetChanged.
 */
package com.ixrirex.firstgrid.activity.xygl;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.zbbhck.Cn2Spell;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.JXSXYB;

import java.util.List;

public class XYGL003Adapter  extends BaseAdapter {

    private Context context;
    /**
     * Caller's list, not a copy; changes made by the caller show up after notifyDataSetChanged.
     */
    private List<JXSXYB> dataMap;

    public XYGL003Adapter(List<JXSXYB> dataMap, Context c) {
        context = c;
        this.dataMap = dataMap;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the views cached in its ViewHolder tag instead of looking them up
        // again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_xygl, null);
            holder = new ViewHolder();
            holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            holder.tv_credit = (TextView) convertView.findViewById(R.id.tv_credit);
            holder.v_bottom_divider = convertView.findViewById(R.id.v_bottom_divider);
            // 为view设置标签
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        String strName = TextUtils.isEmpty(dataMap.get(position).getJGMC()) ? "" :
                Cn2Spell.getPinYin(dataMap.get(position).getJGMC().substring(0, 1)).toUpperCase();
        String strLetter = Cn2Spell.getLetter(strName);
        // 设置标题的显示
        if (position > 0) {
            // A header shows when this row's letter differs from the previous row's, so rows with
            // letters A, A, B get headers at positions 0 and 2. This relies on the list being
            // sorted so that each group is contiguous.
            if (!strLetter.equals(Cn2Spell.getLetter(!TextUtils.isEmpty(dataMap.get(position - 1).getJGMC()) ? Cn2Spell
                    .getPinYin(dataMap.get(position - 1).getJGMC().substring(0, 1)).toUpperCase() : ""))) {
                holder.catalog.setVisibility(View.VISIBLE);
                holder.catalog.setText(strLetter);
            } else {
                holder.catalog.setVisibility(View.GONE);
            }
        } else {
            // The first row always starts a group, so it always gets a header.
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(strLetter);
        }
        String name = Util.objectTostring(dataMap.get(position).getJGMC());
        holder.tv_credit.setText(name);

        // Visibility is set in both branches because a recycled row keeps whatever state its
        // previous position left.
        if (position == dataMap.size() - 1) {
            holder.v_bottom_divider.setVisibility(View.GONE);
        } else {
            holder.v_bottom_divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public int getCount() {
        // A null list gives zero rows.
        return dataMap == null ? 0 : dataMap.size();
    }

    public Object getItem(int position) {
        return dataMap == null ? null : dataMap.get(position);
    }

    public long getItemId(int position) {
        // The id is the row position, not a record id.
        return position;
    }
    public final class ViewHolder {
        private TextView catalog;
        private TextView tv_credit;
        private View v_bottom_divider;

        public TextView getTv_credit() {
            return tv_credit;
        }

        public void setTv_credit(TextView tv_credit) {
            this.tv_credit = tv_credit;
        }

        public View getV_bottom_divider() {
            return v_bottom_divider;
        }

        public void setV_bottom_divider(View v_bottom_divider) {
            this.v_bottom_divider = v_bottom_divider;
        }
    }
}
