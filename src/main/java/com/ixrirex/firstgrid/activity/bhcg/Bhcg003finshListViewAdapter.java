/*
 * Shows each GoodSize in a list row with its number, name, description and an editable quantity.
 * getCount and getItem read the list passed to the constructor directly, so it must be non-null.
 * getView fills the row text from that entry and resets the row's colours on every call.
 */
package com.ixrirex.firstgrid.activity.bhcg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.model.tablemodel.GoodSize;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;

public class Bhcg003finshListViewAdapter extends BaseAdapter {
	/**
	 * Held by reference, so later changes to this list show up only when the list view asks the
	 * adapter again.
	 */
	private List<GoodSize> dataMap;
	private Context mContext;

	public Bhcg003finshListViewAdapter(List<GoodSize> dataMap, Context mContext) {
		super();
		this.dataMap = dataMap;
		this.mContext = mContext;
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
		return position;
	}

	@SuppressWarnings("ResourceType")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Reuses convertView when given and inflates a new row only when it is null; every field
		// below is then rewritten, so no text from a previous item stays.
		View v = null;
		v = convertView;

		if (null == v) {
			// 将layout布局转化为view对象
			v = LayoutInflater.from(mContext).inflate(R.layout.bhcg_finish_item, null);
		}

		RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.rl_content);
		FGTextView wlbh = (FGTextView) v.findViewById(R.id.tv_wlbh);
		FGTextView name = (FGTextView) v.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
		FGTextView type = (FGTextView) v.findViewById(R.id.tv_type);
		// This view only gets a colour in this method; its text is never set here.
		FGTextView number = (FGTextView) v.findViewById(R.id.tv_number);
		EditText numberreal = (EditText) v.findViewById(R.id.et_number);

		// The goodsNum string resource is placed before the item number; if getNo() returned 12,
		// the text is that resource text followed by "12".
		wlbh.setText(mContext.getResources().getString(R.string.goodsNum) + dataMap.get(position).getNo());
		name.setText(dataMap.get(position).getName());
		type.setText(dataMap.get(position).getDesc());
		// A quantity of 0 leaves the field empty.
		if(dataMap.get(position).getNumble()!=0) {
			// Appending "" turns the numeric quantity into the text the EditText needs.
			numberreal.setText(dataMap.get(position).getNumble() + "");
		} else {
			numberreal.setText("");
		}

		// Colours are set on every call so recycled rows look the same whatever they showed
		// before.
		layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		wlbh.setTextColor(mContext.getResources().getColor(R.color.gray));
		name.setTextColor(mContext.getResources().getColor(R.color.black));
		type.setTextColor(mContext.getResources().getColor(R.color.gray));
		number.setTextColor(mContext.getResources().getColor(R.color.gray));
		numberreal.setTextColor(mContext.getResources().getColor(R.color.blue));

		return v;
	}
}
