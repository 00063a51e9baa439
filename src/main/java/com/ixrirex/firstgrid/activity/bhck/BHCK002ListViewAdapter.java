/*
 * Feeds a sectioned list for an order or picking screen from one flat list of mixed rows. The
 * isFromOrderPicking flag, fixed in the constructor, picks the layouts. In picking mode the
 * sections are picking records, a pick-person row and goods lines. Otherwise they are delivery
 * details, picking records and goods lines. getView inflates or reuses a row view and hands it to
 * a binder per row type, which reads the item at that position by its runtime class;
 * getSectionView supplies the matching headers. Taps start other activities for a result through
 * the hosting BHCK002 activity, so the context must be that activity.
 */
package com.ixrirex.firstgrid.activity.bhck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW010_1;
import com.ixrirex.firstgrid.activity.gtyw.GTYW012;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017ItemDetail;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The per-section count map goes to the base class, while every position given to getView is used
 * directly as an index into dataMap.
 */
public class BHCK002ListViewAdapter extends SectionAdapter {
	/**
	 * Rows of all sections with mixed types: the binders expect a DDB, a CRKDB, a CRKMXB or the
	 * record-name string, depending on the row type.
	 */
	private List<Object> dataMap;
	private Context context;
	/**
	 * Order shown by this screen; the record click handler sends this order, not the tapped row's
	 * item, to the next activity.
	 */
	private DDB ddb;
	private boolean isFromOrderPicking;
	/**
	 * Toggles the spacer view in the delivery-details row.
	 */
	private boolean isShow;
	private List<CRKMXB> crkmxbList; 
	/**
	 * Stays null when the constructor gets an empty list, and is then put into the bundle as null.
	 */
	private ArrayList<GTYW017ItemDetail>arrAllJHTJDB;
	/**
	 * Chosen pick persons; may be null, in which case the pick-person row shows an empty name and
	 * the click handler creates an empty list before sending it.
	 */
	private ArrayList<YHB> arrSelectSJR = null;
	/**
	 * Position of the last picking-record row, the only row that shows the record section's
	 * footer.
	 */
	private int row;
	/**
	 * Localized name of this picking's own record; a row equal to this string is drawn as a
	 * placeholder, and a tapped cell showing it opens the record summary instead of a saved
	 * record.
	 */
	private String TEXT_CHUKUDAN_MINGCHENG;
	public BHCK002ListViewAdapter(Map<Integer, Integer> indexCounter, List<Object> dataMap, Context context,
								  DDB ddb, boolean isFromOrderPicking, List<CRKMXB> list, ArrayList<GTYW017ItemDetail>arrList, boolean isShow,
								  ArrayList<YHB> arrSelectSJR) {
		super(indexCounter);
		this.dataMap = dataMap;
		this.context = context;
		this.ddb = ddb;
		this.isFromOrderPicking = isFromOrderPicking;
		this.isShow = isShow;
		if(isFromOrderPicking){
			// Records are section 0 here, so with 4 records row = 4 - 1 = 3; the key must be
			// present or unboxing the missing value throws.
			this.row = indexCounter.get(0) - 1;
		}else{
			// Records follow the delivery section, so with 1 delivery row and 3 records row = 1 +
			// 3 - 1 = 3, the last record.
			this.row = indexCounter.get(0) + indexCounter.get(1) -1;
		}
		this.crkmxbList = list;
		// arrList must not be null, since isEmpty is called on it directly.
		if(!arrList.isEmpty()){
			this.arrAllJHTJDB = arrList;
		}
		// Must be set before any row is bound, because jianHuoXinXi and the click handler call
		// equals on it.
		TEXT_CHUKUDAN_MINGCHENG = context.getResources().getString(R.string.thisPickingRecord);
		this.arrSelectSJR = arrSelectSJR;
	}

	@Override
	public Object getItem(int position) {
		return dataMap.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int type, int position, View view, ViewGroup parent) {
		
		// The same type number means different rows in the two modes, so each mode has its own
		// layout choice and binding.
		if (isFromOrderPicking) {
			// A view is inflated only when none is handed in; a recycled one is rebound by the
			// branches below.
			if (null == view) {
				if (type == 0) {
					view = LayoutInflater.from(context).inflate(R.layout.bhck_jhjl_item, null);
				} else if(1 == type){
					view = LayoutInflater.from(context).inflate(R.layout.gtyw_liuyan,null);
				} else {
					view = LayoutInflater.from(context).inflate(R.layout.bhck_phsphz_item, null);
				}
			}
			if (type == 0) {
				View jhjlSection = view.findViewById(R.id.bhck_jhjl_section);
				View jhjlFoot = view.findViewById(R.id.bhck_jhjl_foot);
				jianHuoXinXi(view, position);
				// The header inside the row is shown only where the base class's sectionVisible
				// reports true for this position.
				if (sectionVisible(position)) {
					jhjlSection.setVisibility(View.VISIBLE);
				} else {
					jhjlSection.setVisibility(View.GONE);
				}
				// Only the last record row, as computed in the constructor, shows the footer.
				if (position == row) {
					jhjlFoot.setVisibility(View.VISIBLE);
				} else {
					jhjlFoot.setVisibility(View.GONE);
				}
			} else  if (1 == type){
				// The header inside this row is relabelled and forced visible on every bind, with
				// its icon hidden, as getSectionView does for section 1.
				View viewStction = view.findViewById(R.id.shoushustction);
				View imageView8 = viewStction.findViewById(R.id.imageView8);
				imageView8.setVisibility(View.GONE);
				View jhjlFoot = view.findViewById(R.id.bhck_jhjl_foot);
				((FGTextView)viewStction.findViewById(R.id.ssdd_ssxx)).setText(context.getString(R.string.operate_person));
				viewStction.setVisibility(View.VISIBLE);
				jhjlFoot.setVisibility(View.VISIBLE);

				FGTextView fgtxs = (FGTextView)view.findViewById(R.id.tv_txs);
				FGTextView fgname = (FGTextView)view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);

				fgtxs.setText(context.getString(R.string.pick_person));
				StringBuilder sb = new StringBuilder();
				// Names are joined with ", ", so persons A, B and C give "A, B, C"; no persons
				// give an empty string.
				if(arrSelectSJR != null && !arrSelectSJR.isEmpty()){
					for (int i = 0; i < arrSelectSJR.size(); i++) {
						sb.append(arrSelectSJR.get(i).getYHXM());
						if(i != arrSelectSJR.size() - 1){
							sb.append(", ");
						}
					}
				}
				fgname.setText(sb.toString());
				// Opens the person picker as a multi-select limited to the own company, passing
				// the current selection; the result returns to BHCK002 under request code 101.
				view.findViewById(R.id.layout_item).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent()
								.setClass(context, GTYW002.class);
						intent.putExtra("isOnlyBengongsi", true);
						intent.putExtra("isOneSelect", false);
						intent.putExtra("strGongyingShang", "这是一个测试数据");
						intent.putExtra("strJigou", context.getString(R.string.pick_person));
						// Created here so the extra is never null; the new list is also kept in
						// the field.
						if(arrSelectSJR == null){
							arrSelectSJR = new ArrayList<>();
						}
						intent.putExtra("arrSelectData",arrSelectSJR);
						intent.putExtra("strTitleValue", context.getString(R.string.pick_person));
						((BHCK002)context).startActivityForResult(intent, 101);
					}
				});
			} else {
				View phsphzSection = view.findViewById(R.id.bhck_phsphz_section);
				peiHuoShangPingXinXi(view, position);
				if (sectionVisible(position)) {
					phsphzSection.setVisibility(View.VISIBLE);
				} else {
					phsphzSection.setVisibility(View.GONE);
				}
			}
		} else {
			if (null == view) {
				if (type == 0) {
					view = LayoutInflater.from(context).inflate(R.layout.bhck_lvdz, null);
				} else if(1 == type){
					view = LayoutInflater.from(context).inflate(R.layout.bhck_jhjl_item, null);
				} else {
					view = LayoutInflater.from(context).inflate(R.layout.bhck_phsphz_item, null);
				}
			}
			// Outside picking mode, section 0 holds the order itself, bound as a DDB.
			if (type == 0) {
				shouHuoXinXi(view, position);
				
				View lvdzSection = view.findViewById(R.id.bhck_lvdz_section);
				if (sectionVisible(position)) {
					lvdzSection.setVisibility(View.VISIBLE);
				} else {
					lvdzSection.setVisibility(View.GONE);
				}
			} else {
				if (1 == type) {
					View jhjlSection = view.findViewById(R.id.bhck_jhjl_section);
					View jhjlFoot = view.findViewById(R.id.bhck_jhjl_foot);
					jianHuoXinXi(view, position);
					if (sectionVisible(position)) {
						jhjlSection.setVisibility(View.VISIBLE);
					} else {
						jhjlSection.setVisibility(View.GONE);
					}
					
					if (position == row) {
						jhjlFoot.setVisibility(View.VISIBLE);
					} else {
						jhjlFoot.setVisibility(View.GONE);
					}
				} else {
					View phsphzSection = view.findViewById(R.id.bhck_phsphz_section);
					peiHuoShangPingXinXi(view, position);
					if (sectionVisible(position)) {
						phsphzSection.setVisibility(View.VISIBLE);
					} else {
						phsphzSection.setVisibility(View.GONE);
					}
				}
			}
		}
		
		return view;
	}

	/**
	 * Headers follow the same per-mode section order as getView; any section other than 0, 1 or 2
	 * gets null.
	 */
	@Override
	public View getSectionView(int section) {
		if (isFromOrderPicking) {
			if (0 == section) {
				return LayoutInflater.from(context).inflate(R.layout.bhck_jhjl_section, null);
			} else if(1 == section){
				// The pick-person header reuses a generic header layout, relabelled and with its
				// icon hidden.
				View view = LayoutInflater.from(context).inflate(R.layout.shoushustction, null);
				((FGTextView)view.findViewById(R.id.ssdd_ssxx)).setText(context.getString(R.string.operate_person));
				view.findViewById(R.id.imageView8).setVisibility(View.GONE);
				return view;
			}else if(2 == section){
				return LayoutInflater.from(context).inflate(R.layout.bhck_phsphz_section, null);
			}
		} else {
			if (0 == section) {
				return LayoutInflater.from(context).inflate(R.layout.bhck_lvdz_section, null);
			} else if(1 == section){
				return LayoutInflater.from(context).inflate(R.layout.bhck_jhjl_section, null);
			}else if(2 == section){
				return LayoutInflater.from(context).inflate(R.layout.bhck_phsphz_section, null);
			}
		}
		return null;
	}

	/**
	 * Casts without a type check, so the row at this position must be a DDB; the local ddb hides
	 * the field, so the row's order is shown rather than the constructor's.
	 */
	private void shouHuoXinXi(View view, int position) {
		DDB ddb = (DDB) getItem(position);
		FGTextView shrFGTextView = (FGTextView) view.findViewById(R.id.tv_shr);
		FGTextView shjFGTextView = (FGTextView) view.findViewById(R.id.tv_sjh);
		FGTextView shdzFGTextView = (FGTextView) view.findViewById(R.id.tv_shdz);
		FGTextView shdzxxFGTextView = (FGTextView) view.findViewById(R.id.tv_shdzxx);
		FGTextView shsjFGTextView = (FGTextView) view.findViewById(R.id.tv_shsj);
		
		shrFGTextView.setText(ddb.getSHLXR());
		shjFGTextView.setText(ddb.getSHLXRDH());
		// Both address texts are derived by DDB from the same SHDZ value.
		shdzFGTextView.setText(ddb.CKDZMC(ddb.getSHDZ()));
		shdzxxFGTextView.setText(ddb.SHDZMC(ddb.getSHDZ()));
		// The arrival date is turned into a string first and then formatted as yyyy-MM-dd.
		shsjFGTextView.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getDHRQ()), "yyyy-MM-dd"));
		
		View VIEWJIANGE = view.findViewById(R.id.viewJianGe);
		if (isShow) {
			VIEWJIANGE.setVisibility(View.VISIBLE);
		} else {
			VIEWJIANGE.setVisibility(View.GONE);
		}
	}
	
	/**
	 * A saved record (CRKDB) gets its values and a status colour, the placeholder string gets the
	 * current user and dashes, and any other item leaves the cells as the recycled view had them.
	 */
	private void jianHuoXinXi(View view, int position) {
		FGTextView jhjlFGTextView = (FGTextView) view.findViewById(R.id.tv_jhjl);
		FGTextView ckczrFGTextView = (FGTextView) view.findViewById(R.id.tv_ckczr);
		FGTextView jhrFGTextView = (FGTextView) view.findViewById(R.id.tv_jhr);
		FGTextView ztFGTextView = (FGTextView) view.findViewById(R.id.tv_zt);
		// The listener reads the cell's text at tap time, so the text set below decides where a
		// tap leads.
		jhjlFGTextView.setOnClickListener(clickJianHuoJiLu);
		if (getItem(position) instanceof CRKDB) { 
			CRKDB crkdb = (CRKDB) getItem(position);
			jhjlFGTextView.setText(Util.objectTostring(crkdb.getGUID()));
			ckczrFGTextView.setText(crkdb.getYHXM());
			// An empty picker name shows as "-".
			jhrFGTextView.setText(TextUtils.isEmpty(crkdb.getJHR())? "-" : crkdb.getJHR());
			ztFGTextView.setText(crkdb.CRKZTMC(crkdb.getSHZT(),context));
			if ("1".equals(crkdb.getSHZT())) {// 1审核通过
				jhjlFGTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
				ckczrFGTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
				jhrFGTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
				ztFGTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
			} else if ("2".equals(crkdb.getSHZT())) {// 2驳回
				jhjlFGTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
				ckczrFGTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
				jhrFGTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
				ztFGTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTuiHui));
			} else if("0".equals(crkdb.getSHZT())){//待复合
				jhjlFGTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
				ckczrFGTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
				jhrFGTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
				ztFGTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuDaiFuHe));
			}else {
				jhjlFGTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
				ckczrFGTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
				jhrFGTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
				ztFGTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuOther));
			}
		}
		
		// A String row can't also be a CRKDB, so at most one of the two branches applies.
		if (TEXT_CHUKUDAN_MINGCHENG.equals(getItem(position))) {
			jhjlFGTextView.setText(TEXT_CHUKUDAN_MINGCHENG);
			// The operator cell shows the logged-in user's name from preferences.
			ckczrFGTextView.setText(PreferenceController.getPreferenceYHXM());
			jhrFGTextView.setText("-");
			ztFGTextView.setText("－");
			jhjlFGTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
			ckczrFGTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
			jhrFGTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
			ztFGTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorJianHuoJiLuTongGuo));
		}
	}
	
	/**
	 * Shared by every record cell; it branches on the displayed text, which is either the
	 * placeholder name or a record GUID set by jianHuoXinXi.
	 */
	OnClickListener clickJianHuoJiLu = new OnClickListener() {
		
		public void onClick(View v) {
		FGTextView mTextView = (FGTextView) v;
		
			// The placeholder opens the record summary with the order, the totals list and the
			// goods lines; crkmxbList must be an ArrayList here or the cast throws.
			if (TEXT_CHUKUDAN_MINGCHENG.equals(Util.objectTostring(mTextView.getText()))) {
				Intent intent = new Intent(context, GTYW010_1.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("ddborderDeatilModel", ddb);	
				bundle.putSerializable("arrAllJHTJDB", arrAllJHTJDB);
				bundle.putSerializable("arrChuKuDanHuiZongList", (ArrayList<CRKMXB>) crkmxbList);
				intent.putExtras(bundle);
				((BHCK002)context).startActivityForResult(intent, 1001);
			} else {
				// A saved record opens its detail, identified by the order GUID and the tapped
				// record's GUID; both branches use request code 1001.
				Intent intent = new Intent(context, GTYW012.class);
				intent.putExtra("DDID", ddb.getGUID());
				Bundle bundle = new Bundle();
				bundle.putSerializable("DDB", ddb);
				intent.putExtra("CKDH", Util.objectTostring(mTextView.getText()));
				intent.putExtras(bundle);
				((BHCK002)context).startActivityForResult(intent, 1001);
			}
		}
	};
	
	/**
	 * Rows that are not CRKMXB leave the recycled view's cells unchanged.
	 */
	private void peiHuoShangPingXinXi(View view, int position) {
		if (getItem(position) instanceof CRKMXB) {
			CRKMXB crkmxb = (CRKMXB) getItem(position);
			
			FGTextView wlbhFGTextView = (FGTextView) view.findViewById(R.id.tv_wlbh);
			FGTextView ppFGTextView = (FGTextView) view.findViewById(R.id.tv_brand);
			FGTextView spmcFGTextView = (FGTextView) view.findViewById(R.id.tv_spmc);
			FGTextView spmsFGTextView = (FGTextView) view.findViewById(R.id.tv_spms);
			FGTextView spphFGTextView = (FGTextView) view.findViewById(R.id.tv_spph);
			FGTextView dgzswzFGTextView = (FGTextView) view.findViewById(R.id.tv_dgzswz);
			FGTextView dgzsFGTextView = (FGTextView) view.findViewById(R.id.tv_dgzs);
			FGTextView yfhFGTextView = (FGTextView) view.findViewById(R.id.tv_yfh);
			FGTextView dfhFGTextView = (FGTextView) view.findViewById(R.id.tv_dfh);
			FGTextView wjhFGTextView = (FGTextView) view.findViewById(R.id.tv_wjh);
			FGTextView yjhFGTextView = (FGTextView) view.findViewById(R.id.tv_yjh);
			
			wlbhFGTextView.setText(context.getString(R.string.GoodsCodeNum) + crkmxb.getSPBH());
			ppFGTextView.setText(context.getString(R.string.ppwz) + crkmxb.getPPMC());
			spmcFGTextView.setText(crkmxb.getSPMC());
			spmsFGTextView.setText(crkmxb.getSPMS());
			spphFGTextView.setText(context.getString(R.string.pihao) +" " +Util.objectTostring(crkmxb.getSPPH()));
			spphFGTextView.setVisibility(View.VISIBLE);
			// This label comes from the global Constants.mContext rather than the adapter's
			// context.
			dgzswzFGTextView.setText(Constants.mContext.getString(R.string.DispatchedNum));
			// The dispatched count prefers FPSL and falls back to DGSL only when FPSL is null, so
			// FPSL null with DGSL 5 shows 5.
			if (null != crkmxb.getFPSL()) {
				dgzsFGTextView.setText(Util.objectTostring(crkmxb.getFPSL()));
			} else {
				dgzsFGTextView.setText(Util.objectTostring(crkmxb.getDGSL()));
			}
			// The four counts are shown as converted strings without label prefixes, unlike the
			// code, brand and batch cells above.
			yfhFGTextView.setText(Util.objectTostring(crkmxb.getYFHSL()));
			dfhFGTextView.setText(Util.objectTostring(crkmxb.getDFHSL()));
			wjhFGTextView.setText(Util.objectTostring(crkmxb.getWPHSL()));
			yjhFGTextView.setText(Util.objectTostring(crkmxb.getYJHSL()));
		}
	}
}
