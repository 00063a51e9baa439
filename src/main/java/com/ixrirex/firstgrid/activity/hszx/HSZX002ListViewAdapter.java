/*
 * Feeds the HSZX002 order list, giving one row per DDB entry and reusing row views the ListView
 * recycles. getView fills fixed label texts from resources and value texts from the entry's
 * fields, formatting the creation time as yyyy-MM-dd.
 */
package com.ixrirex.firstgrid.activity.hszx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;

public class HSZX002ListViewAdapter extends BaseAdapter {
    private Context context;
    private List<DDB> dataMap;

    /**
     * Keeps the given list reference. getCount calls size on it, so it must be non-null, and an
     * empty list shows no rows.
     */
    public HSZX002ListViewAdapter(List<DDB> dataMap, Context context) {
        this.dataMap = dataMap;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataMap.size();
    }

    @Override
    public Object getItem(int position) {
        return this.dataMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled view. With a null parent, the layout parameters
        // on the item layout's root are not applied.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.hszx002item, null);
        }

        // The views are looked up again on every call, and every field below is rewritten, so a
        // recycled row never keeps text from a previous entry.
        FGTextView yym = (FGTextView) convertView.findViewById(R.id.yym);
        FGTextView chukuzt = (FGTextView) convertView.findViewById(R.id.chukuzt);
        FGTextView cplx_wz = (FGTextView) convertView.findViewById(R.id.tvCPLXWZ);
        FGTextView cplx = (FGTextView) convertView.findViewById(R.id.cplx);
        FGTextView ssmc_wz = (FGTextView) convertView.findViewById(R.id.tvSSMCWZ);
        FGTextView ssmc = (FGTextView) convertView.findViewById(R.id.ssmc);
        FGTextView dh_wz = (FGTextView) convertView.findViewById(R.id.tvDHWZ);
        FGTextView dh = (FGTextView) convertView.findViewById(R.id.dh);
        FGTextView rq = (FGTextView) convertView.findViewById(R.id.rq);

        yym.setText(Util.objectTostring(dataMap.get(position).getYYMC()));
        // The same status string is shown on every row, whatever the entry holds.
        chukuzt.setText(context.getResources().getString(R.string.stockWarehouseOut_waitingStockout));
        cplx_wz.setText(context.getResources().getString(R.string.cplx));
        cplx.setText(Util.objectTostring(dataMap.get(position).getSSLXMC()));
        ssmc_wz.setText(context.getResources().getString(R.string.operationName));
        ssmc.setText(Util.objectTostring(dataMap.get(position).getSSMC()));
        dh_wz.setText(context.getResources().getString(R.string.orderNum));
        dh.setText(Util.objectTostring(dataMap.get(position).getGUID()));
        // CJSJ is turned into a string first, then reformatted with the pattern yyyy-MM-dd by
        // Util.dateStringWithFormat.
        rq.setText(Util.dateStringWithFormat(Util.objectTostring(dataMap.get(position).getCJSJ()), "yyyy-MM-dd"));


        return convertView;
    }
}
