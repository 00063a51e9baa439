/*
 * Feeds a sectioned order-detail list with three sections: operation info, staff info and goods
 * lines. getSectionView builds each header from listSection, and getView fills rows through view
 * holders, passing the order DDB to sections 0 and 1 and one CRKMXB per row to section 2. Taps on
 * headers and on holder section views open SideMenu for a result with the section titles, while
 * two further listeners open GTYW012 and GTYW010. Each listener first asks the host activity, cast
 * to DDSHAdapterHost, whether it is sending.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW010;
import com.ixrirex.firstgrid.activity.gtyw.GTYW012;
import com.ixrirex.firstgrid.activity.ssdd.SSDD002SpViewHolder;
import com.ixrirex.firstgrid.activity.ssph.SSPH002RyxxViewHolder;
import com.ixrirex.firstgrid.activity.ssph.SSPH002SsxxViewHolder;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPB;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DDSH003Adapter extends SectionAdapter {

	private DDB ddb;
	private Context context;
	private String FWHTID;
	private boolean isJianHuo;
	private ArrayList<KWSPB> arrKWSPB;
	private List<CRKMXB> crkmxbList;
	private List<String> mData;
	private List<String> listSection = new ArrayList<String>();
	/**
	 * These keep only the views of the most recently inflated section 0 row.
	 */
	private FGTextView tv_sssjbs;
	private FGTextView tv_brcwhbs;
	private FGTextView tv_zyhbs;
	private View shoushustction;
	/**
	 * Read only when a section 0 row is inflated, so setNoOperation must be called before that row
	 * is first drawn.
	 */
	private boolean isShousu=true;
	/**
	 * Selects the three-argument setData for section 0 rows bound after it is set.
	 */
	private boolean isShow;
	/**
	 * context must be a DDSH002 or DDSH010, because the click handlers cast it to check isSendingAction.
	 */
	public DDSH003Adapter(Map<Integer, Integer> sectionPositionMap,
			Context context, DDB ddb, List<CRKMXB> crkmxbList,
			ArrayList<KWSPB> arrKWSPB, String FWHTID) {
		super(sectionPositionMap);
		listSection.add(context.getString(R.string.operationInfo));
		listSection.add(context.getString(R.string.staffInfo));
		listSection.add(context.getString(R.string.goodsList));
		this.ddb = ddb;
		this.FWHTID = FWHTID;
		this.context = context;
		this.crkmxbList = crkmxbList;
		this.arrKWSPB = arrKWSPB;
		isJianHuo = false;
		mData = new ArrayList<String>();
		mData.add(context.getString(R.string.operationInfo));
		mData.add(context.getString(R.string.staffInfo));
		mData.add(context.getString(R.string.goodsList));
	}

	/**
	 * Same as the first constructor but leaves arrKWSPB null, which benCiJianHuoJiLu then passes
	 * on under "arrKWSPB".
	 */
	public DDSH003Adapter(Map<Integer, Integer> sectionPositionMap,
			Context context, DDB ddb, List<CRKMXB> crkmxbList,
			String FWHTID) {
		super(sectionPositionMap);
		listSection.add(context.getString(R.string.operationInfo));
		listSection.add(context.getString(R.string.staffInfo));
		listSection.add(context.getString(R.string.goodsList));
		this.ddb = ddb;
		this.FWHTID = FWHTID;
		this.context = context;
		this.crkmxbList = crkmxbList;
		isJianHuo = false;
		mData = new ArrayList<String>();
		mData.add(context.getString(R.string.operationInfo));
		mData.add(context.getString(R.string.staffInfo));
		mData.add(context.getString(R.string.goodsList));
	}

	@Override
	public Object getItem(int position) {
		// Always null: rows are built in getView from ddb and crkmxbList, not from items.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	protected View getView(int section, int position, View convertView,
			ViewGroup parent) {
		switch (section) {
		case 0:
			SSPH002SsxxViewHolder vSsxx;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.ddsh_ddxq_list_item, null);
				RelativeLayout rl_warehouse = (RelativeLayout) convertView
						.findViewById(R.id.rl_warehouse);
				// The warehouse row in this layout is always hidden here.
				rl_warehouse.setVisibility(View.GONE);
				tv_sssjbs=(FGTextView)convertView.findViewById(R.id.tv_sssjbs);
				tv_brcwhbs=(FGTextView)convertView.findViewById(R.id.tv_brcwhbs);
				tv_zyhbs=(FGTextView)convertView.findViewById(R.id.tv_zyhbs);
				shoushustction=(View)convertView.findViewById(R.id.shoushustction);
				if(!isShousu){
					tv_sssjbs.setVisibility(View.GONE);
					tv_brcwhbs.setVisibility(View.GONE);
					tv_zyhbs.setVisibility(View.GONE);
					shoushustction.setVisibility(View.GONE);
				}
				vSsxx = new SSPH002SsxxViewHolder(convertView);
				vSsxx.getSectionView().setOnClickListener(
						gotoAnchorPointActivity);
				convertView.setTag(vSsxx);
			} else {
				vSsxx = (SSPH002SsxxViewHolder) convertView.getTag();
			}
			if (isShow) {
				vSsxx.setData(ddb, sectionVisible(position), true);
			} else {
				vSsxx.setData(ddb, sectionVisible(position));
			}
			break;
		case 1:
			SSPH002RyxxViewHolder view;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.ssph_wlfh_ddxq_list_item, null);
				view = new SSPH002RyxxViewHolder(convertView);
				view.getSectionView().setOnClickListener(gotoAnchorPointActivity);
				convertView.setTag(view);
			} else {
				view = (SSPH002RyxxViewHolder) convertView.getTag();
			}
			view.setData(ddb, sectionVisible(position));
			break;
		case 2:
			SSDD002SpViewHolder tempView;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.ssdd_bhck_ckfh_ddxq_list_item,null);
				tempView = new SSDD002SpViewHolder(convertView);
				tempView.getSectionView().setOnClickListener(
						gotoAnchorPointActivity);
				convertView.setTag(tempView);
			} else {
				tempView = (SSDD002SpViewHolder) convertView.getTag();
			}
			if (isJianHuo) {
				// Maps position to a crkmxbList index by subtracting 2, or 3 when isJianHuo is
				// set. For example, position 4 reads index 2, or index 1 with isJianHuo. An index
				// outside the list throws IndexOutOfBoundsException.
				tempView.setData(crkmxbList.get((position-2)-1), sectionVisible(position));
			} else {
				tempView.setData(crkmxbList.get(position-2), sectionVisible(position));
			}
			break;

		default:
			break;
		}
		return convertView;
	}
	public void setNoOperation(){

		isShousu=false;

	}
	@Override
	public View getSectionView(int section) {

		// A new header is inflated on every call with no reuse. section must be 0, 1 or 2, because
		// listSection holds three titles.
		View sectionView = LayoutInflater.from(context).inflate(R.layout.shoushustction, null);
		FGTextView tv = (FGTextView) sectionView.findViewById(R.id.ssdd_ssxx);
		tv.setText(listSection.get(section));
		sectionView.setOnClickListener(gotoAnchorPointActivity);
		return sectionView;
	}

	View.OnClickListener gotoAnchorPointActivity = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Taps are ignored while the host is sending.
			if(((DDSHAdapterHost) context).isSendingAction())
				return;

			// SideMenu receives the tag "HSFH003" and the three section titles, and it is started
			// for a result with request code 1 on the host activity, with slide animations.
			Intent intent = new Intent();
			intent.setClass(context, SideMenu.class);
			intent.putExtra("isFromPag", "HSFH003");
			Bundle bundle = new Bundle();
			// The cast holds because both constructors create mData as an ArrayList.
			bundle.putSerializable("values",
					(ArrayList<String>) mData);
			intent.putExtras(bundle);
			((Activity) context).startActivityForResult(intent, 1);
			((Activity) context).overridePendingTransition(
					R.anim.sidemenuin, R.anim.sidemenuout);
		}
	};
	View.OnClickListener clickJianHuoJiLu = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(((DDSHAdapterHost) context).isSendingAction())
				return;

			// Opens GTYW012 for a result with request code 1001, passing the order's GUID and the
			// DDB.
			Intent intent = new Intent(context, GTYW012.class);
			intent.putExtra("DDID",ddb.getGUID());
			Bundle bundle = new Bundle();
			bundle.putSerializable("DDB", ddb);
			// The tapped view must be an FGTextView, because its text is sent as CKDH.
			intent.putExtra("CKDH", Util.objectTostring(((FGTextView) v)
					.getText()));
			intent.putExtras(bundle);
			((Activity) context).startActivityForResult(intent, 1001);
		}
	};
	View.OnClickListener benCiJianHuoJiLu = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(((DDSHAdapterHost) context).isSendingAction())
				return;

			Intent intent = new Intent(context, GTYW010.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("ddborderDeatilModel", ddb);
			bundle.putSerializable("arrKWSPB", arrKWSPB);
			// The cast throws ClassCastException unless the list given to the constructor is an
			// ArrayList.
			bundle.putSerializable("arrChuKuDanHuiZongList",(ArrayList<CRKMXB>) crkmxbList);
			intent.putExtras(bundle);
			((Activity) context).startActivityForResult(intent, 1001);

		}
	};
	/**
	 * Only section 0 rows bound after this call use the new value, so the list must be redrawn
	 * before the change shows.
	 */
	public void isShowReturnReason(boolean isShow) {
		this.isShow=isShow;

	}
}
