/*
 * Supplies the rows of a ranking list: each KshbbBaseItem in the given list becomes one row
 * showing its rank, name, formatted amount with a unit, and percent. The list is held by
 * reference, not copied, so changes to it appear only after the adapter is told to refresh. The
 * first three rows get their own colours and all others are grey.
 */
package com.ixrirex.firstgrid.activity.kshbb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.KshbbBaseItem;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;

public class Kshbb001ListViewAdapter extends BaseAdapter {

    private List<KshbbBaseItem> dataMap;
    private Context context;

    public Kshbb001ListViewAdapter(List<KshbbBaseItem> data, Context context) {
        dataMap = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The item count is the current size of the held list; a null list would throw here.
        return dataMap.size();
    }

    @Override
    public Object getItem(int position) {
        return dataMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        // Inflates only when there is no recycled view; otherwise the recycled row is reused and
        // all its contents are overwritten below.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.kshbb001item, null);
        } else {
            view = convertView;
        }

        // Children are looked up on every call because no holder is cached on the row.
        FGTextView tvRanking = view.findViewById(R.id.tv_ranking);
        FGTextView tvSalePart = view.findViewById(R.id.tv_sale_part);
        FGTextView tvTotalMoney = view.findViewById(R.id.tv_total_money);
        FGTextView tvUnit = view.findViewById(R.id.tv_unit);
        FGTextView tvPercent = view.findViewById(R.id.tv_percent);
        tvRanking.setText((position+1) + ""); // 排名从1开始
        tvSalePart.setText(dataMap.get(position).getName());
        // The amount is passed to Util.getNum as a string together with tvUnit, so this call, not
        // this method, decides what the unit view shows.
        tvTotalMoney.setText(Util.getNum(tvUnit, dataMap.get(position).getAmount() + "", context));
        tvPercent.setText(dataMap.get(position).getPercent());
        // For example, position 0 shows rank 1 in the first colour, while position 5 shows rank 6
        // in grey.
        if (position == 0) {
            tvRanking.setTextColor(context.getResources().getColor(R.color.first));
            tvTotalMoney.setTextColor(context.getResources().getColor(R.color.first));
        } else if (position == 1) {
            tvRanking.setTextColor(context.getResources().getColor(R.color.second));
            tvTotalMoney.setTextColor(context.getResources().getColor(R.color.second));
        } else if (position == 2) {
            tvRanking.setTextColor(context.getResources().getColor(R.color.third));
            tvTotalMoney.setTextColor(context.getResources().getColor(R.color.third));
        } else {
            tvRanking.setTextColor(context.getResources().getColor(R.color.gray));
            tvTotalMoney.setTextColor(context.getResources().getColor(R.color.gray));
        }

        return view;
    }
}
