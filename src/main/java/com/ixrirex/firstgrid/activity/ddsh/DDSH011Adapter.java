/*
 * Binds each organization to a row with its name, a selected or unselected icon, and a nested
 * ListView filled by DDSH011.ItemFullAdapter. A tap on the select button or on the name makes that
 * row the only selection, and the activity reads the choice through getSelectJGModel when
 * forwarding.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.view.View;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.model.KZFJGModel;
import com.ixrirex.firstgrid.model.KZFJGModel001;

import java.util.List;

/**
 * 推单
 */
public class DDSH011Adapter extends BaseQuickAdapter<KZFJGModel, BaseViewHolder> {
	private View.OnClickListener onClickListener;
	/**
	 * The last row chosen through setSelectOne; null until the first tap.
	 */
	private KZFJGModel selectModel = null;

	public DDSH011Adapter(List<KZFJGModel> conversationList) {
		super(R.layout.item_kxjg_list_view, conversationList);
	}

	@Override
	protected void convert(BaseViewHolder holder, KZFJGModel kzfjgModel) {
		holder.setText(R.id.tv_jgmc, kzfjgModel.getJGMC());
		if(kzfjgModel.isSelect()){
			holder.setImageResource(R.id.iv_select_icon, R.mipmap.icon_select1_sel);
		}else {
			holder.setImageResource(R.id.iv_select_icon, R.mipmap.icon_select1_nor);
		}
		ListView list = holder.getView(R.id.lsitview);
		List<KZFJGModel001> items = kzfjgModel.getJgModelList();
		// A new ItemFullAdapter is set on every bind, so the nested list always shows this model's
		// own rows.
		list.setAdapter(new DDSH011.ItemFullAdapter(mContext, items));
	}


	@Override
	public void onBindViewHolder(BaseViewHolder holder, final int position) {
		super.onBindViewHolder(holder, position);
		//需要拿到item的位置
		onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setSelectOne(position);
			}
		};

		holder.getView(R.id.layout_btn_select).setOnClickListener(onClickListener);
		holder.getView(R.id.tv_jgmc).setOnClickListener(onClickListener);
	}

	public KZFJGModel getSelectJGModel() {
		return selectModel;
	}

	/**
	 * Marks pos selected and every other item unselected, e.g. with three items, tapping 1 clears
	 * 0 and 2; it then redraws all rows to update their icons.
	 */
	private void setSelectOne(int pos) {
		for(int i = 0; i < getItemCount(); i++) {
			if (i == pos) {
				this.getItem(pos).setSelect(true);
				selectModel = getItem(pos);
				continue;
			}
			this.getItem(i).setSelect(false);
		}
		notifyDataSetChanged();
	}
}
