/*
 * Fills a ListView with ranked rows built from a list of KshbbBaseItem entries, one row per entry.
 * Each row shows its one-based rank, the entry's name, its amount formatted with a unit, and its
 * percent. The top three rows get their own colours. The count and items come straight from the
 * list passed to the constructor.
 */
package com.ixrirex.firstgrid.activity.ssbtbb;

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

public class SSBTBB001ListViewAdapter extends BaseAdapter {

	private List<KshbbBaseItem> dataMap;
	private Context  context;

	public SSBTBB001ListViewAdapter(List<KshbbBaseItem> dataMap, Context context) {
		this.dataMap = dataMap;
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A null convertView means there is no recycled row to reuse, so a new one is inflated.
		// Otherwise the old row's views are refilled below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.kshbb001item, null);
		}

		FGTextView tvRanking = (FGTextView) convertView.findViewById(R.id.tv_ranking);
		FGTextView tvSalePart = (FGTextView) convertView.findViewById(R.id.tv_sale_part);
		FGTextView tvTotalMoney = (FGTextView) convertView.findViewById(R.id.tv_total_money);
		FGTextView tvUnit = (FGTextView) convertView.findViewById(R.id.tv_unit);
		FGTextView tvPercent = (FGTextView) convertView.findViewById(R.id.tv_percent);

		// The rank is one-based: position 0 shows "1" and position 4 shows "5".
		tvRanking.setText(position+1+"");
		tvSalePart.setText(dataMap.get(position).getName());
		// Util.getNum receives the unit view along with the amount text, so the unit label is set
		// as part of formatting the total.
		tvTotalMoney.setText(Util.getNum(tvUnit, String.valueOf(dataMap.get(position).getAmount()), context));
		tvPercent.setText(dataMap.get(position).getPercent());

		// Ranks 1 to 3 get the first, second and third colours. Every other row is set back to
		// gray, which is needed because a recycled top-three row would otherwise keep its
		// highlight colour.
		if(position==0){
			tvRanking.setTextColor(context.getResources().getColor(R.color.first));
			tvTotalMoney.setTextColor(context.getResources().getColor(R.color.first));
		}else if(position==1){
			tvRanking.setTextColor(context.getResources().getColor(R.color.second));
			tvTotalMoney.setTextColor(context.getResources().getColor(R.color.second));
		}else if(position==2){
			tvRanking.setTextColor(context.getResources().getColor(R.color.third));
			tvTotalMoney.setTextColor(context.getResources().getColor(R.color.third));
		}else{
			tvRanking.setTextColor(context.getResources().getColor(R.color.gray));
			tvTotalMoney.setTextColor(context.getResources().getColor(R.color.gray));
		}
		return convertView;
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
		// The row position doubles as the id, so ids are not stable if the list is reordered.
		return position;
	}

}
