/*
 * Feeds a ListView with name and address rows taken from one of two lists, chosen by the
 * constructor used. With the grouped list, each row can show a first-letter header and a divider,
 * both set by comparing letters with the neighbouring rows. With the address list, rows show only
 * name and address. getView, getCount and getItem all test zzjgwldzbList first, so that list wins
 * whenever it is non-null.
 */
package com.ixrirex.firstgrid.activity.bhcg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.BHCGreceiveMode001;
import com.ixrirex.firstgrid.model.GJModel007;

import java.util.List;

public class BHCGreceiveAdapter extends BaseAdapter {

    /**
     * Set only by the first constructor; while non-null it drives every adapter method.
     */
    private List<BHCGreceiveMode001.ZZJGWLDZB> zzjgwldzbList;

    private Context context;

    /**
     * Read only when zzjgwldzbList is null, which happens after the three-argument constructor.
     */
    private List<GJModel007.AddresssEntity> getAddresss;

    public BHCGreceiveAdapter(List<BHCGreceiveMode001.ZZJGWLDZB> zzjgwldzbList, Context context) {
        this.zzjgwldzbList = zzjgwldzbList;
        this.context = context;
    }

    public BHCGreceiveAdapter(List<GJModel007.AddresssEntity> getAddresss,Context context,int c) {
        this.getAddresss = getAddresss;
        this.context = context;

    }

    @SuppressWarnings("ResourceType")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled convertView keeps the visibility from its last row, so the grouped branch
        // sets header and divider visibility on every path.
        View v = null;
        v = convertView;
        if (null == v) {
            // 将layout布局转化为view对象
            v = LayoutInflater.from(context).inflate(R.layout.bhcg_receive001item, null);
        }
        TextView tvName = (TextView) v.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
        TextView tvAddress = (TextView) v.findViewById(R.id.tv_address);
        if (zzjgwldzbList != null) {
            tvName.setText(zzjgwldzbList.get(position).getCKMC());
            tvAddress.setText(zzjgwldzbList.get(position).getDZ());
            TextView tv = (TextView) v.findViewById(R.id.tv_pingyin);
            tv.setText(zzjgwldzbList.get(position).getFirstLetter());
            // The header letter shows on the first row and wherever the letter differs from the
            // row above. For letters A, A, B: row 0 shows A, row 1 hides, row 2 shows B.
            if (position == 0) {
                tv.setVisibility(View.VISIBLE);
            } else {
                if (Util.objectTostring(zzjgwldzbList.get(position).getFirstLetter()).equals(
                        Util.objectTostring(zzjgwldzbList.get(position - 1).getFirstLetter()))) {
                    tv.setVisibility(View.GONE);
                } else {
                    tv.setVisibility(View.VISIBLE);
                }
            }

            // The divider is hidden on the last row and on the last row of each letter group. For
            // A, A, B: row 0 shows it, while rows 1 and 2 hide it.
            if(position == zzjgwldzbList.size() -1){
                v.findViewById(R.id.v_divider).setVisibility(View.GONE);
            }else {
                if(!Util.objectTostring(zzjgwldzbList.get(position).getFirstLetter()).equals(
                        Util.objectTostring(zzjgwldzbList.get(position + 1).getFirstLetter()))){
                    v.findViewById(R.id.v_divider).setVisibility(View.GONE);
                }else {
                    v.findViewById(R.id.v_divider).setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Flat address rows never show a divider.
            tvName.setText(getAddresss.get(position).getCKMC());
            tvAddress.setText(getAddresss.get(position).getDZ());
            v.findViewById(R.id.v_divider).setVisibility(View.GONE);
        }

        return v;
    }

    @Override
    public int getCount() {
        // Returns 0 when both lists are null; otherwise it counts the same list that getView and
        // getItem read.
        return (zzjgwldzbList == null) ? (getAddresss == null ? 0 : getAddresss.size()) : zzjgwldzbList.size();
    }

    @Override
    public Object getItem(int position) {
        return (zzjgwldzbList == null) ? getAddresss.get(position) : zzjgwldzbList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the list order is
        // unchanged.
        return position;
    }

}
