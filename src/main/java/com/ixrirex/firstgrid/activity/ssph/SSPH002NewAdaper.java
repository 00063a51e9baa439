/*
 * Builds the rows of an order screen as a sectioned list. Section 0 lists the CRKDB picking
 * records plus one trailing summary row, and section 1 shows the chosen pickers. Sections 2 and 3
 * bind the DDB order to two holders, and section 4 shows one CRKMXB goods line per row. The
 * constructors fill the section titles and shared lists, and getView and getSectionView read them
 * on each bind. Clicks hand data to other screens through startActivityForResult on the hosting
 * context with request codes 1, 1001 and 101. So the context must be an Activity, and an SSPH002
 * for two of the listeners.
 */
package com.ixrirex.firstgrid.activity.ssph;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW010_1;
import com.ixrirex.firstgrid.activity.gtyw.GTYW012;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017ItemDetail;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SSPH002NewAdaper extends SectionAdapter {

	private DDB ddb;
	private List<String> mData;
	private Context context;
	private List<CRKMXB> crkmxbList;
	private List<CRKDB> crkdbList;
	/**
	 * True only after the constructor that takes arrKWSPB; it changes the isEnd flag in section 0
	 * and shifts the goods index in section 4 by one.
	 */
	private boolean isJianHuo;
	private ArrayList<KWSPB> arrKWSPB;
	/**
	 * Left null when the constructor receives an empty list, so benCiJianHuoJiLu then sends null
	 * under arrAllJHTJDB.
	 */
	private ArrayList<GTYW017ItemDetail> arrAllJHTJDB;
	
	/**
	 * Pickers shown in section 1; the section 1 click replaces null with an empty list before
	 * passing it on.
	 */
	private ArrayList<YHB> arrSelectSJR = null;
	/**
	 * Opens the side menu with the four section titles in mData, using request code 1; the
	 * ArrayList cast holds because both constructors create mData as an ArrayList.
	 */
	View.OnClickListener gotoAnchorPointActivity = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent();
			intent.setClass(context, SideMenu.class);
			intent.putExtra("isFromPag", "HSFH003");
			Bundle arrBundle = new Bundle();
			arrBundle.putSerializable("values", (ArrayList<String>) mData);
			intent.putExtras(arrBundle);
			((Activity) context).startActivityForResult(intent, 1);
			// 开启界面切换动画
			((Activity) context).overridePendingTransition(R.anim.sidemenuin,
					R.anim.sidemenuout);
		}
	};

	/**
	 * Opens the detail of one CRKDB record with request code 1001; the CKDH sent is read from the
	 * clicked view's own text, so this listener only works on the FGTextView returned by
	 * getTvJHJL.
	 */
	View.OnClickListener clickJianHuoJiLu = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context,GTYW012.class);
			intent.putExtra("DDID", ddb.getGUID());
			Bundle bundle = new Bundle();
			bundle.putSerializable("DDB", ddb);
			FGTextView tv = (FGTextView) v;
			
			String CKDH = Util.objectTostring( tv.getText());
			intent.putExtra("CKDH", CKDH);
			intent.putExtras(bundle);

			((SSPH002)context).startActivityForResult(intent,1001);
		}
	};

	/**
	 * Opens the summary of this picking round with the order, all goods lines and arrAllJHTJDB;
	 * crkmxbList is cast to ArrayList, so the caller must pass one.
	 */
	View.OnClickListener benCiJianHuoJiLu = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(context, GTYW010_1.class);
			Bundle arrBundle = new Bundle();
			arrBundle.putSerializable("ddborderDeatilModel", ddb);
			arrBundle.putSerializable("arrChuKuDanHuiZongList", (ArrayList<CRKMXB>) crkmxbList);
			arrBundle.putSerializable("arrAllJHTJDB", arrAllJHTJDB);

			intent.putExtras(arrBundle);
			((Activity) context).startActivityForResult(intent, 1001);
		}
	};

	/**
	 * Titles for sections 1 to 4, read by getSectionView at index section minus one; section 0
	 * uses its own header layout.
	 */
	private List<String> listSection = new ArrayList<String>();
	
	// 非拣货模式
	public SSPH002NewAdaper(Map<Integer, Integer> indexer, Context c, DDB ddb,List<CRKMXB> crkmxbList,List<CRKDB> crkdbList,ArrayList<GTYW017ItemDetail> arrAllJHTJDB, ArrayList<YHB> arrSelectSJR) {
		// The indexer goes to SectionAdapter unchanged; mData gets the same four titles as
		// listSection and is what the side menu receives.
		super(indexer);
		this.listSection.add(c.getString(R.string.operate_person));
		this.listSection.add(c.getString(R.string.operationInfo));
		this.listSection.add(c.getString(R.string.staffInfo));
		this.listSection.add(c.getString(R.string.pikingGoodsList));
		this.ddb = ddb;
		this.context = c;
		this.crkmxbList = crkmxbList;
		this.crkdbList = crkdbList;
		this.isJianHuo = false;
		mData = new ArrayList<String>();
		mData.add(c.getString(R.string.operate_person));
		mData.add(c.getString(R.string.operationInfo));
		mData.add(c.getString(R.string.staffInfo));
		mData.add(c.getString(R.string.pikingGoodsList));
		// An empty list is not stored, leaving the field null; a null argument throws here because
		// isEmpty is called on it.
		if(!arrAllJHTJDB.isEmpty())
			this.arrAllJHTJDB = arrAllJHTJDB;
		this.arrSelectSJR = arrSelectSJR;
	}
	
	// 拣货模式
	public SSPH002NewAdaper(Map<Integer, Integer> indexer, Context c, DDB ddb,List<CRKMXB> crkmxbList,List<CRKDB> crkdbList,ArrayList<KWSPB> arrKWSPB,ArrayList<GTYW017ItemDetail> arrAllJHTJDB, ArrayList<YHB> arrSelectSJR) {
		super(indexer);
		this.listSection.add(c.getString(R.string.operate_person));
		this.listSection.add(c.getString(R.string.operationInfo));
		this.listSection.add(c.getString(R.string.staffInfo));
		this.listSection.add(c.getString(R.string.pikingGoodsList));
		this.ddb = ddb;
		this.context = c;
		this.crkmxbList = crkmxbList;
		this.crkdbList = crkdbList;
		// Picking mode differs from the other constructor only by keeping arrKWSPB and setting
		// isJianHuo to true.
		this.arrKWSPB = arrKWSPB;
		this.isJianHuo = true;
		mData = new ArrayList<String>();
		mData.add(c.getString(R.string.operate_person));
		mData.add(c.getString(R.string.operationInfo));
		mData.add(c.getString(R.string.staffInfo));
		mData.add(c.getString(R.string.pikingGoodsList));
		if(!arrAllJHTJDB.isEmpty())
			this.arrAllJHTJDB = arrAllJHTJDB;
		this.arrSelectSJR = arrSelectSJR;
	}
	
	@Override
	public Object getItem(int position) {
		// Rows are built straight from the lists in getView, so no item object is returned.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * section selects the layout and holder; postion is used both as a crkdbList index in section
	 * 0 and, after an offset, as a crkmxbList index in section 4.
	 */
	@Override
	protected View getView(int section, int postion, View convertView,
			ViewGroup parent) {
		switch (section) {
		case 0:
			SSPH002JhViewHolder SSPH002JhViewHolder = null;
			// Each inflated view keeps its holder as its tag, so a recycled view skips the
			// findViewById lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.bhck_jhjl_item, null);
				SSPH002JhViewHolder = new SSPH002JhViewHolder(convertView);
				convertView.setTag(SSPH002JhViewHolder);
			} else {
				SSPH002JhViewHolder = (SSPH002JhViewHolder) convertView
						.getTag();
			}

			
			
			// The position just past the last record is the summary row: with 3 records, positions
			// 0 to 2 show records, and position 3 shows the count 3 and opens benCiJianHuoJiLu.
			if (postion == crkdbList.size()) {
				SSPH002JhViewHolder.getTvJHJL().setOnClickListener(
						benCiJianHuoJiLu);// 本次拣货记录
				SSPH002JhViewHolder.setData(crkdbList.size());
			} else {
				// isEnd marks only the last record, and only in non-picking mode: with 3 records
				// that is position 2; in picking mode every record gets false.
				int isEnd = 0;
				if(isJianHuo) {
					isEnd = 0;
				}
				else {
					isEnd = postion == crkdbList.size() - 1? 1:0;
				}
				CRKDB crkdb = crkdbList.get(postion);
				SSPH002JhViewHolder.getTvJHJL().setOnClickListener(
						clickJianHuoJiLu);
				SSPH002JhViewHolder.setData(crkdb,
						sectionVisible(postion),isEnd > 0);
			}
			
			break;
		case 1:
			// This layout has no holder, so its views are looked up again and a new click listener
			// is attached on every bind.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.gtyw_liuyan, null);
			}
			
			View siderView = convertView.findViewById(R.id.shoushustction);
			View sideArrow = siderView.findViewById(R.id.imageView8);
			sideArrow.setVisibility(View.GONE);
			View view = convertView.findViewById(R.id.bhck_jhjl_foot);
			FGTextView tvTitle = (FGTextView) siderView.findViewById(R.id.ssdd_ssxx);
			tvTitle.setText(context.getString(R.string.operate_person));
			siderView.setVisibility(View.VISIBLE);
			view.setVisibility(View.VISIBLE);
			
			FGTextView tvTXS = (FGTextView) convertView.findViewById(R.id.tv_txs);
			FGTextView tvName = (FGTextView)convertView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
			tvTXS.setText(context.getString(R.string.pick_person));
			
			// Joins picker names with a comma and a space, none after the last: names A and B give
			// A, B; a null or empty list leaves the name field blank.
			StringBuilder strBuilder = new StringBuilder();
			
			if (arrSelectSJR != null && !arrSelectSJR.isEmpty()) {
				for (int i = 0; i < arrSelectSJR.size(); i++) {
					String strSJRName = arrSelectSJR.get(i).getYHXM();
					strBuilder.append(strSJRName);
					if (i != arrSelectSJR.size() - 1) {
						strBuilder.append(", ");
					}
				}
			}
			tvName.setText(strBuilder.toString());
			
			convertView.findViewById(R.id.layout_item).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent().setClass(context, GTYW002.class);
					intent.putExtra("isOnlyBengongsi", true);
					intent.putExtra("isOneSelect", false);
					intent.putExtra("strGongyingShang", "这是一个测试数据");
					intent.putExtra("strJigou", context.getString(R.string.pick_person));
					// Replacing null here means the extra carries a list rather than null, and the
					// field keeps that list afterwards.
					if (arrSelectSJR == null) {
						arrSelectSJR = new ArrayList<YHB>();
					}
					intent.putExtra("arrSelectData", arrSelectSJR);
					intent.putExtra("strTitleValue", context.getString(R.string.pick_person));
					((SSPH002)context).startActivityForResult(intent, 101);
				}
			});
			break;
		case 2:
			SSPH002SsxxViewHolder ssphRwViewHolder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.ddsh_ddxq_list_item, null);
				ssphRwViewHolder = new SSPH002SsxxViewHolder(convertView);
				// The header listener is attached only when the view is first inflated; a recycled
				// view keeps it.
				ssphRwViewHolder.getSectionView().setOnClickListener(
						gotoAnchorPointActivity);
				convertView.setTag(ssphRwViewHolder);
			} else {
				ssphRwViewHolder = (SSPH002SsxxViewHolder) convertView
						.getTag();
			}
			ssphRwViewHolder.setData(ddb,
					sectionVisible(postion));
			break;
		case 3:
			SSPH002RyxxViewHolder ssphFgViewHolder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.ssph_wlfh_ddxq_list_item, null);
				ssphFgViewHolder = new SSPH002RyxxViewHolder(convertView);
				ssphFgViewHolder.getSectionView().setOnClickListener(
						gotoAnchorPointActivity);
				convertView.setTag(ssphFgViewHolder);
			} else {
				ssphFgViewHolder = (SSPH002RyxxViewHolder) convertView
						.getTag();
			}
			ssphFgViewHolder.setData(ddb,
					sectionVisible(postion));
			break;
		case 4:
			SSPH002SpViewHolder ssphSpViewHolder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.ssph_bhck_ckfh_ddxq_list_item, null);
				ssphSpViewHolder = new SSPH002SpViewHolder(convertView);
				ssphSpViewHolder.getSectionView().setOnClickListener(
						gotoAnchorPointActivity);
				convertView.setTag(ssphSpViewHolder);
			} else {
				ssphSpViewHolder = (SSPH002SpViewHolder) convertView
						.getTag();
			}
			// Turns postion into a crkmxbList index by removing crkdbList.size() rows, two more
			// rows and section 1's count, then one more in picking mode. With 3 records, one
			// section 1 row and postion 6, the index is 6-3-2-1 = 0; in picking mode postion 7
			// gives 0.
			int jhPostion = postion - crkdbList.size() - 2 - getCountForSection(1);
			if (isJianHuo) {
				jhPostion--;
			}
			CRKMXB crkmxb = crkmxbList.get(jhPostion);
			ssphSpViewHolder.setData(crkmxb, sectionVisible(postion),true);
			break;
		default:
			break;
		}
		return convertView;
	}

	@Override
	public View getSectionView(int section) {
		// Section 0 gets its own header layout with no title or click; sections 1 to 4 get a
		// titled header that opens the side menu. A new view is inflated on every call, with no
		// reuse.
		if (section == 0) {
			View jhView = LayoutInflater.from(context).inflate(
					R.layout.bhck_jhjl_section, null);
			return jhView;
		} else {
			View v = LayoutInflater.from(context).inflate(
					R.layout.shoushustction, null);
			FGTextView tvTitle = (FGTextView) v
					.findViewById(R.id.ssdd_ssxx);
			tvTitle.setText(listSection.get(section - 1));
			v.setOnClickListener(gotoAnchorPointActivity);
			return v;
		}
	}
}
