/*
 * Drives a sectioned list for dispatching one order: a header with message, warehouse and
 * recipient rows, order and staff detail blocks, one row per goods line, and a dispatch button.
 * The host context must be a DDFP002 activity, since every click handler casts it to that type to
 * check its state and start pickers for results. The setters take the picked values and the return
 * and get methods hand the choices back for building the dispatch. The header text views are
 * captured only when getSectionView builds section 0, so the setters and getTZNR depend on that
 * header existing.
 */
package com.ixrirex.firstgrid.activity.ddfp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ddsh.CKCJModel;
import com.ixrirex.firstgrid.activity.ddsh.DDSH006;
import com.ixrirex.firstgrid.activity.ddsh.FPDMXB;
import com.ixrirex.firstgrid.activity.ddsh.YZD_FPDMXB;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW003;
import com.ixrirex.firstgrid.activity.ssph.SSPH002RyxxViewHolder;
import com.ixrirex.firstgrid.activity.ssph.SSPH002SsxxViewHolder;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CKCK;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.DDSPGLB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 订单详细信息列表的ListView适配器类
 */
public class DDFP002ShouShuAdapter01 extends SectionAdapter {
	/**
	 * Header titles; getSectionView labels section n (1 to 3) with entry n-1.
	 */
	private List<String> listSection;
	private Context context;
	private List<DDSPGLB> ddspglbList;//商品实体类列表

	/** 订单信息界面中部的固定视图 */
	private List<String> mData;

	/**
	 * Warehouse candidates, set by setXnckb and forwarded to DDSH006 as "cangKuIDList".
	 */
	private ArrayList<CKCJModel> cangKuRecordList; // 仓库信息
	/**
	 * Warehouses chosen for this dispatch; null or empty makes the dispatch button (tag 4) show a
	 * toast instead of dispatching.
	 */
	private ArrayList<CKCJModel> xnckbs;// 最终派发的仓库

	/**
	 * Stored by setLeaveMsg, but getTZNR returns the text view's content instead.
	 */
	private String TZNR;// 通知内容

	/**
	 * Set through setYYMC and passed to the user picker as "strGongyingShang".
	 */
	private String yymc;// 派发到的机构所在的经销商名称

	// 选中派发的仓库及供应商
	private HashMap<String, ArrayList<YZD_FPDMXB>> selectedFpdmxbMap = null;

	/** 是否操作 */
	private boolean isShousu = true;
	/**
	 * Totals from the constructor; wfpCount and typeCount are sent to DDSH006 as the unassigned
	 * piece and kind counts.
	 */
	private int wfpCount; // 未分批数量
	private int yfpCount; // 已分批数量
	private int typeCount; // 商品种类

	// 控件
	private TextView tv_word;
	private TextView tv_inside;
	private TextView tv_date;
	private DDB ddb;
	private FGTextView tv_sssjbs;
	private FGTextView tv_zyhbs;
	private FGTextView tv_brcwhbs;
	private View shoushustction;

	/**
	 * ddspglbList must be non-null. Example: WFPSL values 2, 0, 5 with YFPSL 1, 3, 0 give
	 * typeCount 2 (only lines with WFPSL above zero count), wfpCount 7 and yfpCount 4.
	 */
	public DDFP002ShouShuAdapter01(Map<Integer, Integer> mValue, Context context, DDB ddb, List<DDSPGLB> ddspglbList) {
		super(mValue);

		this.ddb = ddb;
		this.context = context;
		this.ddspglbList = ddspglbList;



		// mData and listSection hold the same three titles; mData is sent to SideMenu, listSection
		// labels the section headers.
		mData = new ArrayList<String>();
		mData.add(context.getString(R.string.operationInfo));
		mData.add(context.getString(R.string.staffInfo));
		mData.add(context.getString(R.string.goodsList));
		// mContext is the same object as context; the listeners cast both to DDFP002.
		mContext = context;


		listSection = new ArrayList<String>();
		listSection.add(context.getString(R.string.operationInfo));
		listSection.add(context.getString(R.string.staffInfo));
		listSection.add(context.getString(R.string.goodsList));

		for (int i = 0; i < ddspglbList.size(); i++) {
			if (ddspglbList.get(i).getWFPSL() > 0) {
				typeCount++;
			}
			wfpCount += ddspglbList.get(i).getWFPSL();
			yfpCount += ddspglbList.get(i).getYFPSL();
		}
	}


	@Override
	protected View getView(int section, int position, View convertView, ViewGroup parent) {
		// Sections 1 to 3 keep a view holder in the view's tag so recycled rows are rebound;
		// sections 0 and 4 are only set up when first inflated.
		switch (section) {
			case 0:
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.ddsh_turn_data, null);
					TextView tv_who = (TextView) convertView.findViewById(R.id.tv_who);
					tv_who.setText(context.getString(R.string.datashei));
				}
				break;
			case 1:
				SSPH002SsxxViewHolder ssxxViewHolder;
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.ddsh_ddxq_list_item, null);
					tv_sssjbs = (FGTextView) convertView.findViewById(R.id.tv_sssjbs);
					tv_brcwhbs = (FGTextView) convertView.findViewById(R.id.tv_brcwhbs);
					tv_zyhbs = (FGTextView) convertView.findViewById(R.id.tv_zyhbs);
					shoushustction = convertView.findViewById(R.id.shoushustction);
					// Visibility is applied only at inflation, so setNoOperation has to be called
					// before section 1 rows are first created to hide them.
					if (!isShousu) {
						tv_sssjbs.setVisibility(View.GONE);
						tv_brcwhbs.setVisibility(View.GONE);
						tv_zyhbs.setVisibility(View.GONE);
						shoushustction.setVisibility(View.GONE);
					}
					ssxxViewHolder = new SSPH002SsxxViewHolder(convertView);
					ssxxViewHolder.getSectionView().setOnClickListener(gotoAnchorPointActivity);
					convertView.setTag(ssxxViewHolder);
				} else {
					ssxxViewHolder = (SSPH002SsxxViewHolder) convertView.getTag();
				}
				// Runs for new and recycled rows alike, so the row always shows the current ddb.
				ssxxViewHolder.setData(ddb, sectionVisible(position));
				break;
			case 2:
				SSPH002RyxxViewHolder ryxxViewHolder;
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.ssph_wlfh_ddxq_list_item, null);
					ryxxViewHolder = new SSPH002RyxxViewHolder(convertView);
					ryxxViewHolder.getSectionView().setOnClickListener(gotoAnchorPointActivity);
					convertView.setTag(ryxxViewHolder);
				} else {
					ryxxViewHolder = (SSPH002RyxxViewHolder) convertView.getTag();
				}
				ryxxViewHolder.setData(ddb, sectionVisible(position));
				break;
			case 3:
				DDFP002DFPSPViewHolder spViewHolder;
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.ddfp_dfp_spqd_item, null);
					spViewHolder = new DDFP002DFPSPViewHolder(convertView);
					convertView.setTag(spViewHolder);
				} else {
					spViewHolder = (DDFP002DFPSPViewHolder) convertView.getTag();
				}
				// Maps the row position to a goods index: position 3 reads ddspglbList index 0,
				// position 4 index 1.
				final int sectionPosition = position - 3; // 应当-3
				// The header strip is shown only above the first goods row.
				convertView.findViewById(R.id.shoushustction).setVisibility(sectionPosition == 0 ? View.VISIBLE : View.GONE);
				spViewHolder.bindData(ddspglbList.get(sectionPosition));
				break;
			case 4:
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.ddsh_decide_through, null);
					TextView tv_through = (TextView) convertView.findViewById(R.id.tv_through);
					TextView tv_back = (TextView) convertView.findViewById(R.id.tv_back);
					tv_through.setText(context.getString(R.string.dispatch));
					// Tag 4 sends the click to the dispatch case of clickListener.
					tv_through.setTag(4);
					tv_through.setOnClickListener(clickListener);
					tv_back.setVisibility(View.INVISIBLE);
				}
				break;
			default:
				// Sections outside 0 to 4 produce no row.
				convertView = null;
				break;
		}
		return convertView;
	}

	@Override
	public View getSectionView(int section) {
		View view = null;
		// Builds a fresh header each call; sections 0 and 4 get their own layouts, every other
		// section the titled strip.
		switch (section) {
			case 0:
				view = LayoutInflater.from(context).inflate(R.layout.ddsh_turn_data, null);
				TextView tv_who = (TextView) view.findViewById(R.id.tv_who);
				tv_who.setText(context.getString(R.string.datashei));
				RelativeLayout rl_leave_msg = (RelativeLayout) view.findViewById(R.id.rl_leave_msg);
				// Tags 1 to 3 choose the message, warehouse and recipient cases in clickListener.
				rl_leave_msg.setTag(1);
				rl_leave_msg.setOnClickListener(clickListener);
				RelativeLayout rl_depot = (RelativeLayout) view.findViewById(R.id.rl_depot);
				rl_depot.setTag(2);
				rl_depot.setOnClickListener(clickListener);
				RelativeLayout rl_at_who = (RelativeLayout) view.findViewById(R.id.rl_at_who);
				rl_at_who.setTag(3);
				rl_at_who.setOnClickListener(clickListener);

				// These three views are assigned only here, and setLeaveMsg, setXnckb, setAtWho
				// and getTZNR write or read them.
				tv_word = (TextView) view.findViewById(R.id.tv_word);
				tv_inside = (TextView) view.findViewById(R.id.tv_inside);
				tv_date = (TextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_date);
				break;
			case 4:
				view = LayoutInflater.from(context).inflate(R.layout.ddsh_decide_through, null);
				TextView tv_through = (TextView) view.findViewById(R.id.tv_through);
				TextView tv_back = (TextView) view.findViewById(R.id.tv_back);
				tv_through.setText(context.getString(R.string.dispatch));
				tv_through.setTag(4);
				tv_through.setOnClickListener(clickListener);
				// Here the back button is GONE, while the row version in getView uses INVISIBLE.
				tv_back.setVisibility(View.GONE);
				break;
			default:
				view = LayoutInflater.from(context).inflate(R.layout.shoushustction, null);
				FGTextView shoushu = (FGTextView) view.findViewById(R.id.ssdd_ssxx);
				// Example: section 2 shows listSection.get(1), the staff info title.
				shoushu.setText(listSection.get(section - 1));
				view.setOnClickListener(gotoAnchorPointActivity);
				break;
		}
		return view;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Rows are identified by their position; getItem exposes no data object.
		return position;
	}

	// 设置留言内容
	public void setLeaveMsg(String strMsg) {
		// Needs section 0's header to exist, since tv_word is assigned there.
		tv_word.setText(strMsg);
		TZNR = strMsg;
	}



	// 设置派发的选择时间
	private List<BigInteger> BTZR;

	public void setAtWho(String date, List<BigInteger> ZR) {
		// Keeps the ZR list itself as the reminder recipients that getBNTZ returns.
		tv_date.setText(date);
		BTZR = ZR;
	}

	// 设置派发的内部仓库
	public void setXnckb(ArrayList<CKCJModel> data, ArrayList<CKCJModel> CKID, HashMap<String, ArrayList<YZD_FPDMXB>> XGYS) {
		xnckbs = data;
		cangKuRecordList = CKID;
		selectedFpdmxbMap = XGYS;
		// A null list clears the label; otherwise names are joined with ", ", so warehouses named
		// A and B display "A, B".
		if (data == null) {
			tv_inside.setText("");
		} else {
			StringBuffer mResult = new StringBuffer("");
			for (int i = 0; i < xnckbs.size(); i++) {
				mResult.append(Util.objectTostring(xnckbs.get(i).getXnckb().getCKMC()));
				if (i < xnckbs.size() - 1) {
					mResult.append(", ");
				}
			}
			tv_inside.setText(mResult.toString());
		}
	}
	// 获取派发的内部仓库是哪几个
	public ArrayList<CKCJModel> getXnckbs() {
		return xnckbs;
	}

	// 将内部仓库转换成对象CKCK
	public ArrayList<CKCK> returnCKCK() {
		// Returns an empty list, not null, when nothing is chosen; null entries are skipped and
		// each CKID is the warehouse GUID as text.
		ArrayList<CKCK> list = new ArrayList<CKCK>();
		if (xnckbs != null && xnckbs.size() > 0) {
			for (CKCJModel ckck : xnckbs) {
				if (ckck == null)
					continue;
				CKCK o = new CKCK();
				o.setCKID(ckck.getXnckb().getGUID().toString());
				o.setCKMC(ckck.getXnckb().getCKMC());
				list.add(o);
			}
		}
		return list;
	}

	// 获取选择的内部仓库对应的供应商
	public ArrayList<FPDMXB> returnFPDMXB() {
		// Unlike returnCKCK, this returns null both for no map and for a map that yields no
		// entries.
		if (null == selectedFpdmxbMap || selectedFpdmxbMap.isEmpty()) return null;

		ArrayList<FPDMXB> list = new ArrayList<FPDMXB>();
		Set<Map.Entry<String, ArrayList<YZD_FPDMXB>>> entry = selectedFpdmxbMap.entrySet();
		for (Map.Entry<String, ArrayList<YZD_FPDMXB>> et : entry) {
			if (et == null) continue;
			if (et.getKey() == null) continue;
			if (et.getValue() == null) continue;
			if (et.getValue() == null) continue;
			// Flattens every warehouse's list into one list of FPDMXB, skipping entries with a
			// null key or value.
			for (int i = 0; i < et.getValue().size(); i++) {
				list.add(et.getValue().get(i).getFpdmxb());
			}
		}
		if (list.size() == 0)
			return null;
		return list;

	}

	// 获取被提醒人
	public List<BigInteger> getBNTZ() {
		// Creates and stores an empty list on first use, so callers get a list and later calls
		// return the same one.
		if (null == BTZR) {
			BTZR = new ArrayList<BigInteger>();
		}
		return BTZR;
	}

	public String getTZNR() {
		// Reads what the header currently shows rather than the TZNR field.
		return tv_word.getText().toString();
	}

	// 设置此次派发类型不能操作
	public void setNoOperation() {
		// Affects only section 1 rows inflated after this call.
		isShousu = false;
	}

	public void setYYMC(String yymc) {
		this.yymc = yymc;
	}

	// 将订单信息界面按上下拉框的索引位置跳转到对应的选择哪个订单信息界面
	View.OnClickListener gotoAnchorPointActivity = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Ignores clicks while the host reports a send in progress.
			if (((DDFP002) context).isSendingAction) return;

			Intent in = new Intent();
			in.setClass(context, SideMenu.class);
			in.putExtra("isFromPag", "HSFH003");
			Bundle bundle = new Bundle();
			// The cast holds because the constructor creates mData as an ArrayList.
			@SuppressWarnings("unchecked")
			ArrayList<String> strList = (ArrayList<String>) mData;
			bundle.putSerializable("values", strList);
			in.putExtras(bundle);

			Activity a = (Activity) context;
			// Request code 1 is also used by the message editor in clickListener.
			a.startActivityForResult(in, 1);
			a.overridePendingTransition(
					R.anim.sidemenuin, R.anim.sidemenuout);
		}
	};

	private Context mContext;
	// 留言，订到仓库，派给谁
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Tags 1 to 4 are set on the header rows and the dispatch button.
			int id = (Integer) v.getTag();
			switch (id) {
				case 1:// 留言
					if (((DDFP002) context).isSendingAction) return;

					// For an order where isFWSDD is true, each action only shows a toast.
					if (!((DDFP002) mContext).isFWSDD()) {
						Intent intent = new Intent().setClass(mContext, GTYW003.class);
						intent.putExtra("dataLiuYan", tv_word.getText().toString());
						((DDFP002) mContext).startActivityForResult(intent, 1);
					} else {
						ToastUtil.showToast(mContext.getResources().getString(R.string.serviceMerchantOrderCanNotBeTouch));
					}
					break;
				case 2: // 派发仓库
					if (((DDFP002) context).isSendingAction) return;

					if (!((DDFP002) mContext).isFWSDD()) {
						Intent intent = new Intent(context, DDSH006.class);
						// Passes the current choices and counts so the warehouse picker opens with
						// them; result comes back under request code 20.
						intent.putExtra("cangKuID", 0);
						intent.putExtra("cangKuIDList", cangKuRecordList);

						intent.putExtra("xnckbSelected", xnckbs);// 当前下拉中已经选择的内部仓库
						// The map extra is added only when it has entries.
						if (selectedFpdmxbMap != null && !selectedFpdmxbMap.isEmpty())
							intent.putExtra("selectedFpdmxbMap", selectedFpdmxbMap);
						intent.putExtra("DDID", String.valueOf(ddb.getGUID()));
						intent.putExtra("DDB", ddb);
						intent.putExtra("WeiZhiDingZLS", typeCount); // 未指定种类数
						intent.putExtra("WeiZhiDingJS", wfpCount); // 未指定件数
						((DDFP002) mContext).startActivityForResult(intent, 20);
						break;
					} else {
						ToastUtil.showToast(mContext.getResources().getString(R.string.serviceMerchantOrderCanNotBeTouch));
					}
					break;
				case 3: // 点击提交人
					if (((DDFP002) context).isSendingAction) return;

					if (!((DDFP002) mContext).isFWSDD()) {
						// arrSelectData传入参数为选择过的数据
						ArrayList<YHB> arr = ((DDFP002) mContext).getArrSelectData();
						// Falls back to an empty list so the picker always receives a selection
						// list.
						if (arr == null) {
							arr = new ArrayList<YHB>();
						}
						Intent intent = new Intent().setClass(mContext, GTYW002.class);
						intent.putExtra("isOnlyBengongsi", false);
						intent.putExtra("isOneSelect", false);
						intent.putExtra("strGongyingShang", yymc);
						intent.putExtra("arrSelectData", arr);
						intent.putExtra("strJigou", context.getString(R.string.hospital));
						intent.putExtra("strTitleValue", context.getString(R.string.chooseAtSelect));
						intent.putExtra("numJingxiaoshangID", String.valueOf(ddb.getCJJXSID()));
						intent.putExtra("ChartGroup", true);
						intent.putExtra("OrderId", ddb.getGUID().toString());
						intent.putExtra("isCreateChartGroup", ((DDFP002) mContext).isCreateChartGroup());
						intent.putExtra("isAddMembersToGroup", ((DDFP002) mContext).isAddMembersToGroup());
						((DDFP002) mContext).startActivityForResult(intent, 2);
						break;
					} else {
						ToastUtil.showToast(mContext.getResources().getString(R.string.serviceMerchantOrderCanNotBeTouch));
					}
					break;
				case 4:
					if (((DDFP002) context).isSendingAction) return;

					if (!((DDFP002) mContext).isFWSDD()) {
						// Dispatch requires at least one chosen warehouse.
						if (xnckbs == null || xnckbs.size() == 0) {
							ToastUtil.showToast(context.getString(R.string.haveNotChooseSendWarehouse));
							return;
						}
						// The dispatch itself is delegated; with no listener set the click does
						// nothing further.
						if (ddfp002ClickListener != null) {
							ddfp002ClickListener.createDispatchOrder();
						}
					} else {
						ToastUtil.showToast(mContext.getResources().getString(R.string.serviceMerchantOrderCanNotBeTouch));
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Set by setDdfp002ClickListener; receives createDispatchOrder when the dispatch button passes
	 * its checks.
	 */
	private DDFP002ClickListener ddfp002ClickListener = null;


	public void setDdfp002ClickListener(DDFP002ClickListener ddfp002ClickListener) {
		this.ddfp002ClickListener = ddfp002ClickListener;
	}
}
