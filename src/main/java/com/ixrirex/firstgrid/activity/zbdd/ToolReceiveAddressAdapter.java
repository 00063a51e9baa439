/*
 * Adapts the caller's list of GJModel007.AddresssEntity to a list view: the count and items come
 * straight from that list, and each row shows the entry's getCKMC() value in one text view and its
 * getDZ() value in another. The adapter keeps a reference to the caller's list, not a copy.
 */
package com.ixrirex.firstgrid.activity.zbdd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.model.GJModel007;

import java.util.List;

/**
 * 工具/标准确定下单 地址管理 适配器
 */

public class ToolReceiveAddressAdapter extends BaseAdapter {

    private List<GJModel007.AddresssEntity> addresssList;
    private Context context;

    public ToolReceiveAddressAdapter(List<GJModel007.AddresssEntity> addresssList, Context context)
    {
        super();
        this.addresssList = addresssList;
        this.context = context;
    }
    @Override
    public int getCount() {
        return addresssList.size();
    }

    @Override
    public Object getItem(int position) {
        return addresssList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes whenever entries move and cannot identify
        // an address across data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a view is inflated only when the list offers none, and both text
        // views are rebound on every call, so a reused row never keeps an earlier entry's text.
        if(convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.bhcg_receive001item, null);
        }
        TextView tv_name = (TextView) convertView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
        TextView tv_address = (TextView) convertView.findViewById(R.id.tv_address);
        tv_name.setText(addresssList.get(position).getCKMC());
        tv_address.setText(addresssList.get(position).getDZ());
        return convertView;
    }
}
