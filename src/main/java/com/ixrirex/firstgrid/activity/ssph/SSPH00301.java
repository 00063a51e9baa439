/*
 * Lets the user drill down through a warehouse tree and pick one storage location, then returns it
 * to the caller. Starting from the warehouse ID in the intent, it asks the server for
 * sub-warehouses. If there are none, it asks for that warehouse's locations instead. Tapping a
 * warehouse row repeats the sub-warehouse query, and tapping a location row asks for its
 * sub-locations. Each non-empty answer is pushed onto arrLinkedList and shown through arrData,
 * while the close button pops one level. A location with no sub-locations is returned with
 * RESULT_OK unless kuWeiArray already holds its GUID.
 */
package com.ixrirex.firstgrid.activity.ssph;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.CKNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CKModel002;
import com.ixrirex.firstgrid.model.CKModel003;
import com.ixrirex.firstgrid.model.CKModel008;
import com.ixrirex.firstgrid.model.tablemodel.CKB;
import com.ixrirex.firstgrid.model.tablemodel.KWB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SSPH00301 extends BaseActivity {
	private Context context = this;
	private SSPHOO301Adaper mAdapter;
	/**
	 * Starts as the intent's warehouse ID and is replaced by the GUID of each tapped warehouse
	 * row; both chaZhaoZiChuangKu and chaZhaoKuWei query with its current value.
	 */
	private BigInteger cangKuID;//仓库ID
	private String cangKuName;
	/**
	 * Name of the last tapped warehouse; stays empty until a warehouse row is tapped, and is then
	 * filled from cangKuName when a location is picked.
	 */
	private String ckname;//仓库名称
	private BigInteger kuWeiID;
	/**
	 * Locations the caller has already chosen; a picked leaf location whose GUID matches any of
	 * them is refused.
	 */
	ArrayList<KWB> kuWeiArray;//库位数组
	boolean isCheck;//判断库位是否已添加

	public class SSPH00301Holder {
		private FGTextView tvName;
	}

	FGButton btnGuanBi;
	ListView listView;

	FGTextView tvPagTitle;

	/**
	 * The level the list currently shows; the adapter reads it on every call, so replacing it and
	 * then calling notifyDataSetChanged switches the displayed level.
	 */
	List arrData;
	/**
	 * Stack of shown levels. Only non-empty query results are pushed, so every entry has an
	 * element 0.
	 */
	List<List> arrLinkedList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ssph00301_listview);
		// Both lists are created before viewDidLoad attaches the adapter, because the adapter's
		// getCount reads arrData.size().
		arrLinkedList = new ArrayList<>();
		arrData = new ArrayList<Object>();//仓库、库位数组
		viewDidLoad();
		// The "cangKuID" extra must be a decimal string, or the BigInteger constructor throws.
		cangKuID = new BigInteger(getIntent().getStringExtra("cangKuID"));
		cangKuName = getIntent().getStringExtra("cangKuName");
		kuWeiArray = (ArrayList<KWB>) getIntent().getExtras().getSerializable("kuWeiArray");
		chaZhaoZiChuangKu();
	}

	private void viewDidLoad() {
		btnGuanBi = (FGButton) findViewById(R.id.btn_close);
		listView = (ListView) findViewById(R.id.list_View);
		listView.setOnItemClickListener(itemClickListener);
		tvPagTitle = (FGTextView) findViewById(R.id.tv_pagTitle);
		mAdapter = new SSPHOO301Adaper(context);
		listView.setAdapter(mAdapter);
		btnGuanBi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With, for example, a stack of [warehouses, locations], the close button removes
				// the locations, shows the warehouses again and sets the title from the type of
				// element 0. With one level or none left, it closes the activity.
				if (arrLinkedList.size() > 1) {
					arrLinkedList.remove(arrLinkedList.size() - 1);
					arrData = arrLinkedList.get(arrLinkedList.size() - 1);
					tvPagTitle.setText(getString(arrData.get(0) instanceof CKB ? R.string.chooseChildWarehouse : R.string.chooseSubStorage));
					mAdapter.notifyDataSetChanged();
				} else {
					finish();
				}
			}
		});
	}



	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Row type decides the next query: a warehouse row descends into that warehouse, and a
			// location row asks for its sub-locations.
			if (arrData.get(position) instanceof CKB) {
				CKB model = (CKB) arrData.get(position);
				cangKuID = model.getGUID();
				ckname = model.getCKMC();
				chaZhaoZiChuangKu();
			} else {
				KWB kwb = (KWB) arrData.get(position);
				kuWeiID = kwb.getGUID();
				// The name is empty when a location is picked before any warehouse row was tapped,
				// so the starting warehouse name is used.
				if (Util.isNullAndEmptyWithString(ckname))
					ckname = cangKuName;
				chaZhaoZiKuWei(kwb);
			}
		}
	};

	/**
	 * Queries the children of cangKuID. A non-empty result becomes a new level; an empty result
	 * falls through to the locations of the same warehouse.
	 */
	private void chaZhaoZiChuangKu() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ID", cangKuID);
		CKNet.chaXunDanGeCangKuDeZiCangKuLieBiaoWithParams(null, params, new ABSHttpCallback() {

			@Override
			public void onSuccess(Object obj) {

				super.onSuccess(obj);
				CKModel002 model = (CKModel002) obj;
				if (model.getCKB().size() > 0) {
					tvPagTitle.setText(getString(R.string.chooseChildWarehouse));
					arrLinkedList.add(model.getCKB());
					arrData = model.getCKB();
					mAdapter.notifyDataSetChanged();
				} else {
					chaZhaoKuWei();
				}
			}

		});
	}

	/**
	 * 查找库位
	 */
	private void chaZhaoKuWei() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ID", cangKuID);
		// An empty location list only shows a toast and leaves the stack and the displayed level
		// unchanged.
		CKNet.chaXunDanGeCangKuDeKuWeiLieBiaoWithParams(null, params, new ABSHttpCallback() {

			@Override
			public void onSuccess(Object obj) {

				super.onSuccess(obj);
				CKModel003 model = (CKModel003) obj;
				if (model.getKWB().size() > 0) {
					tvPagTitle.setText(getString(R.string.chooseSubStorage));
					arrLinkedList.add(model.getKWB());
					arrData = model.getKWB();
					mAdapter.notifyDataSetChanged();
				} else {
					ToastUtil.showToast(getString(R.string.noSubWarehouseLocation));
				}
			}

		});
	}

	/**
	 * 查找库位内子库位
	 */
	private void chaZhaoZiKuWei(final KWB nowSelectModel) {
		// Clears the duplicate flag, which is set again only when the picked location is a leaf
		// already in kuWeiArray.
		isCheck = false;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ID", kuWeiID);
		CKNet.chaXunDanGeKuWeiDeZiKuWeiLieBiaoWithParams(null, params, new ABSHttpCallback() {

			@Override
			public void onSuccess(Object obj) {

				super.onSuccess(obj);
				CKModel008 model = (CKModel008) obj;
				// Sub-locations become a new level; no sub-locations means nowSelectModel is a
				// leaf and is the candidate result.
				if (model.getKWB().size() > 0) {
					tvPagTitle.setText(getString(R.string.chooseSubStorage));
					arrLinkedList.add(model.getKWB());
					arrData = model.getKWB();
					mAdapter.notifyDataSetChanged();
				} else {
					//若库位已添加，提示"此库位已选择"
					for (KWB areaModel : kuWeiArray) {
						if (areaModel.getGUID().equals(nowSelectModel.getGUID())) {
							ToastUtil.showToast(getString(R.string.thisStorageHaveChosen));
							isCheck = true;
						}
					}
					if (!isCheck) {
						// Stores the resolved warehouse name on the location before it is put into
						// the result intent.
						nowSelectModel.setCkname(ckname);
						Intent intent = new Intent();
						intent.putExtra("KWB", nowSelectModel);
						// The caller reads the chosen location from the "KWB" extra.
						setResult(RESULT_OK, intent);
						finish();
					}
				}
			}

		});
	}

	/**
	 * Renders arrData rows. getItem and getItemId return fixed values, so the click listener reads
	 * arrData by position directly.
	 */
	private class SSPHOO301Adaper extends BaseAdapter {

		private LayoutInflater mInflater;

		public SSPHOO301Adaper(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return arrData.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int postion, View convertView, ViewGroup parent) {
			SSPH00301Holder holder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.ssph00301_item, null);
				holder = new SSPH00301Holder();

				holder.tvName = convertView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
				convertView.setTag(holder);
			} else {
				holder = (SSPH00301Holder) convertView.getTag();
			}
			// Warehouse rows show CKMC and location rows show KWMC.
			if (arrData.get(postion) instanceof CKB) {
				CKB model = (CKB) arrData.get(postion);
				holder.tvName.setText(model.getCKMC());
			} else {
				KWB model = (KWB) arrData.get(postion);
				holder.tvName.setText(model.getKWMC());
			}

			return convertView;

		}

	}

}
