/*
 * Shows a list of map-backed rows in two layouts: header rows showing the "jxs" and "gongsiming"
 * strings, and item rows showing an image plus the "xingm" and "dianhuah" strings. The integer
 * stored under "biao" in each map picks the layout. getItemViewType and getView both read that
 * key, so a recycled view is only handed back for rows of the same layout. The list has to be
 * supplied through setList before the adapter is attached.
 */
package com.ixrirex.firstgrid.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;

import java.util.List;
import java.util.Map;

public class CategoryAdapter extends BaseAdapter {

	//type 0 header 1 item

	private static final int TYPE_CATEGORY_ITEM = 0;
	private static final int TYPE_ITEM = 1;
	/**
	 * Each row is a map; "biao" selects the layout, and the other keys supply the texts and image
	 * for that layout.
	 */
	List<Map<String, Object>> list;
	LayoutInflater inflater;

	private class ViewHolder{
		ImageView imV;
		TextView xingm;
		TextView dianhuah;
		TextView jxs;
		TextView gongsiming;
	}

	public CategoryAdapter(Context context) {

		inflater = LayoutInflater.from(context);
	}

	public void setList(List<Map<String, Object>> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// There is no null check here, so setList must have been called before the list view first
		// asks for the count.
		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The value under "biao" is unboxed as an int, so every row needs an Integer there; a
		// missing key throws. A value of 0 gives a header and any other value gives an item.
		int type = (int) list.get(position).get("biao");
		return type == TYPE_CATEGORY_ITEM ? TYPE_CATEGORY_ITEM : TYPE_ITEM;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// When convertView is reused, this holder is replaced by the one stored in the view's tag.
		ViewHolder holder = new ViewHolder();
		int type = (int) list.get(position).get("biao");
		switch (type){
			case 0:{
				if(convertView == null){
					// The holder is stored as the view's tag so that later calls for a recycled
					// header can reach its TextViews without calling findViewById again.
					convertView = inflater.inflate(R.layout.gtyw002header,null);
					holder.jxs = (TextView) convertView.findViewById(R.id.jxs);
					holder.gongsiming = (TextView) convertView.findViewById(R.id.gongsiming);
					convertView.setTag(holder);
				}else{
					holder = (ViewHolder) convertView.getTag();
				}
				holder.jxs.setText((String) list.get(position).get("jxs"));
				holder.gongsiming.setText((String) list.get(position).get("gongsiming"));
				break;
			}
			case 1:{
				if(convertView == null){
					convertView = inflater.inflate(R.layout.gtyw002item, null);
					holder.imV = (ImageView) convertView.findViewById(R.id.imV);
					holder.xingm = (TextView) convertView.findViewById(R.id.xingm);
					holder.dianhuah = (TextView) convertView.findViewById(R.id.dianhuah);
					convertView.setTag(holder);
				}else{
					holder = (ViewHolder) convertView.getTag();
				}
				// "imV" must hold an Integer drawable resource id, because it is cast and passed
				// to setImageResource.
				holder.imV.setImageResource((Integer)list.get(position).get("imV"));
				holder.xingm.setText((String) list.get(position).get("xingm"));
				holder.dianhuah.setText((String) list.get(position).get("dianhuah"));
				break;
			}
		}


		return convertView;
	}

}
