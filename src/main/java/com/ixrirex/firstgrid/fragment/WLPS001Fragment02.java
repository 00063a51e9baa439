/*
 * Shows one tab of a paged order list whose state filter comes from the tab title, and lets the
 * user select whole sections of it and submit them with the current location. getAPIData and
 * search both request pages through WLPSNet and write into ddbAPIList, and sortItemModel then
 * regroups that list into sections. It also rebuilds sectionHashMap, which maps each section key
 * to its index range. The selection lives in selectHashMap, and MyAdapter reads all three to draw
 * rows and header checkboxes. isLoadingData lets only one list request run at a time, and a search
 * asked for mid-request is parked in lastSearchOrder and replayed when that request ends. getOrder
 * and sendOrder turn the selected ranges back into rows, post them, then drop those rows and
 * reload.
 */
package com.ixrirex.firstgrid.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.wlps.WLPS001;
import com.ixrirex.firstgrid.activity.wlps.WLPS002;
import com.ixrirex.firstgrid.api.WLPSNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.location.LocationModel;
import com.ixrirex.firstgrid.commontools.location.PrivateLocationManager;
import com.ixrirex.firstgrid.model.WLPSModel001;
import com.ixrirex.firstgrid.model.tablemodel.WLPSDDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.ProgressUtil;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class WLPS001Fragment02 extends Fragment implements Serializable {

	private static final long serialVersionUID = -6470574927973900915L;
	private Context mContext;
	/**
	 * Request body for list calls. onCreate always sets "state" here; search adds a "condition"
	 * map holding "ddid", and clearing the search removes it.
	 */
	private Map<String, Object> mapParam;
	private PtrFrameLayout ptrFrame;
	private ListView lv;
	// 分页参数
	private int page = 1;
	/**
	 * Paging part of each list request: 15 rows per page, "Page" rewritten before every call.
	 */
	private Map<String, String> pagingParam;
	private String mTitle;
	/**
	 * Rows the adapter reads directly. sortItemModel reorders it after every load so each
	 * section's rows sit next to each other.
	 */
	private List<WLPSDDB> ddbAPIList = new LinkedList<>();
	/**
	 * Section key to inclusive index range in ddbAPIList; rebuilt from scratch by every
	 * sortItemModel call.
	 */
	private HashMap<String, ItemModel> sectionHashMap = new HashMap<>();
	/**
	 * Sections the user picked, keyed like sectionHashMap. sortItemModel repoints a selected key
	 * that still exists to that key's new range.
	 */
	private HashMap<String, ItemModel> selectHashMap = new HashMap<>();
	private MyAdapter mAdapter;
	private RelativeLayout rl_bottom;
	private CheckBox ck_select;
	private Button bt_select;
	/**
	 * Once true, getView sets each header checkbox from the selection; the select-all listener and
	 * each finished load set it.
	 */
	private boolean isOpen;
	/**
	 * Select-all state; while true getView checks every section header.
	 */
	private boolean isCheck;
	/**
	 * True from onCreateView to onDestroyView. Every network callback returns early when it is
	 * false, so no callback touches views after they are released.
	 */
	private boolean isAlive = false;
	/**
	 * Guards refreshData, loadMoreData and search so only one list request is in flight; each
	 * callback path clears it.
	 */
	private boolean isLoadingData = false;
	private Handler handler = new Handler();
	/**
	 * Row count reported by the server; when ddbAPIList reaches it the end footer is added, which
	 * also stops load-more.
	 */
	private int totalData;
	/**
	 * End-of-list footer; while it is attached, checkCanDoLoadMore refuses to load more.
	 */
	private FGTextView tv;
	/**
	 * Forces the next refreshSearchOrder to reload even when the search text is unchanged.
	 */
	private boolean isNeedRefresh = false;
	private Dialog progressBar = null;
	/**
	 * True while a getOrder or sendOrder request runs; blocks a second submit and disables the row
	 * checkboxes drawn meanwhile.
	 */
	private boolean isWorking = false;
	/**
	 * Rows sent by the last submit; removeUploaded deletes exactly these from the list.
	 */
	private List<WLPSDDB> selectAPIList = new ArrayList<>();
	/**
	 * Search to run once the current list request ends: null means none, "" means a reload with
	 * the condition removed.
	 */
	private String lastSearchOrder;
	/**
	 * Search text currently applied, or null when the list is unfiltered.
	 */
	private String searchOrder;
	/**
	 * Set just before selectItem changes ck_select itself, so the select-all listener ignores that
	 * one change instead of selecting or clearing every section.
	 */
	private boolean isItemCheckChanged = false;

	/**
	 * The title is also kept in the arguments so onCreate can read it back when the system
	 * recreates the fragment.
	 */
	public static WLPS001Fragment02 getInstance(String title) {
		WLPS001Fragment02 sf = new WLPS001Fragment02();
		sf.mTitle = title;
		Bundle args = new Bundle();
		args.putString("title", title);
		sf.setArguments(args);
		return sf;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		if (getArguments() != null) mTitle = getArguments().getString("title");
		// First request asks for page 1 with 15 rows, sorted "default" descending.
		pagingParam = new HashMap<>();
		pagingParam.put("PageSize", "15");
		pagingParam.put("Page", "1");
		pagingParam.put("SortBy", "default");
		pagingParam.put("SortOrder", "desc");
		page = 1;

		mapParam = new HashMap<>();
		String state;
		// Maps the tab title to the server's state filter. Any other title, including null, falls
		// back to "0". mTitle comes from getInstance, kept in the arguments for a recreated fragment.
		if(mContext.getResources().getString(R.string.pendingOrder).equals(mTitle)){
			state = "0";
		} else if(mContext.getResources().getString(R.string.deliveryProcess).equals(mTitle)) {
			state = "1";
		} else if(mContext.getResources().getString(R.string.allDone).equals(mTitle)) {
			state = "2";
		} else {
			state = "0";
		}
		mapParam.put("state", state);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		// isAlive is set before refreshData so the first load's callback is not dropped by its
		// isAlive check.
		View view = inflater.inflate(R.layout.wlps001_listview, null);
		isAlive = true;
		initUI(view);
		refreshData();
		return view;
	}

	@Override
	public void onDestroyView() {
		isAlive = false;
		// Drops the pending refreshComplete runnables posted by refreshData, loadMoreData and
		// search, so none runs against a destroyed view.
		handler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}

	/**
	 * Finds the views and builds the end footer, the pull handler and the adapter. It also sets
	 * the bottom bar per tab and wires select-all and submit.
	 */
	private void initUI(View view) {
		lv = (ListView) view.findViewById(R.id.lv_bhck001);
		tv = new FGTextView(getActivity());
		tv.setHeight(120);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.parseColor("#808080"));
		tv.setTextSize(16);
		ptrFrame = (PtrFrameLayout) view.findViewById(com.ixrirex.firstgrid_android.R.id.ptrClassicFrameLayout);
		// Pulling down reloads from page 1; pulling up fetches the next page.
		ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
			@Override
			public void onLoadMoreBegin(PtrFrameLayout frame) {
				loadMoreData();
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				refreshData();
			}

			@Override
			public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
				// Nothing loaded yet, or a server total of 0, means there is no next page to ask
				// for.
				if(totalData == 0 || ddbAPIList.size() == 0) {
					return false;
				}
				// tv is the only footer this class adds, and it goes on only when a page comes
				// back empty or every row is loaded, so its presence marks the end.
				if(lv.getFooterViewsCount() > 0) {
					return false;
				}
				return super.checkCanDoLoadMore(frame, content, footer);
			}
		});
		mAdapter = new MyAdapter(getActivity());
		lv.setAdapter(mAdapter);

		rl_bottom = (RelativeLayout) view.findViewById(com.ixrirex.firstgrid_android.R.id.rl_bottom);
		ck_select = (CheckBox) view.findViewById(R.id.ck_select);
		bt_select = (Button) view.findViewById(R.id.bt_select);

		// Bottom button text per tab: pendingOrder gets pickOrder, deliveryProcess gets Served,
		// allDone hides the bar, and any other title keeps the layout's text.
		if(mContext.getResources().getString(R.string.pendingOrder).equals(mTitle)) {
			bt_select.setText(mContext.getResources().getString(R.string.pickOrder));
		} else if(mContext.getResources().getString(R.string.deliveryProcess).equals(mTitle)) {
			bt_select.setText(mContext.getResources().getString(R.string.Served));
		} else if(mContext.getResources().getString(R.string.allDone).equals(mTitle)) {
			rl_bottom.setVisibility(View.GONE);
		}

		ck_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isOpen = true;
				// A change made by selectItem to mirror the per-section state is swallowed here,
				// leaving selectHashMap as it is.
				if(isItemCheckChanged) {
					isItemCheckChanged = false;
					return;
				}

				// Select-all copies every section into the selection. The button turns blue only
				// when getPreferenceHTDW is true for the current YHID, otherwise it stays gray.
				if (isChecked) {
					selectHashMap.clear();
					selectHashMap.putAll(sectionHashMap);
					isCheck = true;
					mAdapter.notifyDataSetChanged();
					if(PreferenceController.getPreferenceHTDW(""+ PreferenceController.getPreferenceYHID())){
						bt_select.setBackground(getResources().getDrawable(R.drawable.bg_half_circle_blue));
					} else {
						bt_select.setBackground(getResources().getDrawable(R.drawable.bg_half_circle_gray));
					}

				} else {
					selectHashMap.clear();
					isCheck = false;
					mAdapter.notifyDataSetChanged();
					bt_select.setBackground(getResources().getDrawable(R.drawable.bg_half_circle_gray));
				}
			}
		});

		// Submits only on the pendingOrder and deliveryProcess tabs. Each needs at least one
		// selected section and getPreferenceHTDW true; otherwise a toast explains which is
		// missing.
		bt_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getString(R.string.pendingOrder).equals(mTitle)) {
					if (selectHashMap.values().size() != 0) {
						if(PreferenceController.getPreferenceHTDW(""+ PreferenceController.getPreferenceYHID())){
							getOrder();
						} else {
							ToastUtil.showToast(getString(R.string.pleaseOpenBackgroundLocation));
						}
					} else {
						ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseCancelOrder));
					}
				} else if (getString(R.string.deliveryProcess).equals(mTitle)) {
					if (selectHashMap.values().size() != 0) {
						if(PreferenceController.getPreferenceHTDW(""+ PreferenceController.getPreferenceYHID())){
							sendOrder();
						} else {
							ToastUtil.showToast(getString(R.string.pleaseOpenBackgroundLocation));
						}
					} else {
						ToastUtil.showToast(mContext.getResources().getString(R.string.pleaseChooseServedOrder));
					}
				}
			}
		});
	}

	/**
	 * True when any row is loaded, across all pages fetched so far.
	 */
	public boolean isHasDispatchOrder() {
		return ddbAPIList.size() > 0;
	}

	/**
	 * Blue only when location is enabled and at least one section is selected; any other case
	 * resets it to gray.
	 */
	public void onLocationChanged(boolean enable) {
		if(enable && selectHashMap.size() > 0) {
			bt_select.setBackground(getResources().getDrawable(R.drawable.bg_half_circle_blue));
		} else {
			bt_select.setBackground(getResources().getDrawable(R.drawable.bg_half_circle_gray));
		}
	}

	/**
	 * Reloads from page 1 and clears the selection; it does nothing while another list request is
	 * in flight. Unchecking ck_select fires its listener only if it was checked, which clears the
	 * selection again.
	 */
	public void refreshData() {
		if(isLoadingData) {
			return;
		} else {
			isLoadingData = true;
		}
		setProgressBar("");
		page = 1;
		isCheck = false;
		selectHashMap.clear();
		ck_select.setChecked(false);
		getAPIData(page);
		// Ends the pull indicator after 1.5 s even if the response is still pending; onSuccess
		// also ends it when it arrives.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ptrFrame.refreshComplete();
			}
		}, 1500);
	}

	/**
	 * The page number is raised before the request and lowered again on failure, a null result or
	 * an empty page. Example: page 2 loaded, pull up asks for page 3; an empty reply puts page
	 * back to 2.
	 */
	private void loadMoreData() {
		if(isLoadingData) {
			return;
		} else {
			isLoadingData = true;
		}
		setProgressBar("");
		getAPIData(++page);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ptrFrame.refreshComplete();
			}
		}, 1500);
	}

	/**
	 * The parameter shadows the field, so the callbacks reach the field through
	 * WLPS001Fragment02.this.page.
	 */
	private void getAPIData(final int page) {
		pagingParam.put("Page", String.valueOf(page));
		WLPSNet.wlpsNeedPageItem(mapParam, null, pagingParam, true, new ABSHttpCallback(){
			@Override
			public void onSuccess(Object object) {
				super.onSuccess(object);

				if(!isAlive) return;
				ptrFrame.refreshComplete();
				WLPSModel001 result = (WLPSModel001) object;
				// A null result is handled like no data. If a search was queued it runs now and
				// keeps the dialog up, since setProgressBar only reshows an existing dialog;
				// otherwise the page is rolled back and loading ends.
				if(result == null){
					// Tells the host activity, which must be WLPS001 for this cast, whether the
					// list is empty, only on the deliveryProcess tab.
					if(getString(R.string.deliveryProcess).equals(mTitle)){
						((WLPS001)getActivity()).enableLocationCheckBox(ddbAPIList.size() == 0);
					}

					if(lastSearchOrder != null) {
						isLoadingData = false;
						search(lastSearchOrder);
					} else {
						closeProgress();
						if (WLPS001Fragment02.this.page > 1) WLPS001Fragment02.this.page--;
						isLoadingData = false;
						if(getString(R.string.deliveryProcess).equals(mTitle)){
							((WLPS001)getActivity()).enableLocationCheckBox(ddbAPIList.size() == 0 && true);
						}
					}
					return;
				}
				List<WLPSDDB> resultList = result.getDDB();
				totalData = result.getTotal();
				// A missing row list is treated the same as an empty one.
				if (resultList == null) resultList = new ArrayList<>();
				// On a later page an empty reply only rolls the page back; on page 1 it empties
				// the list. The footer is removed before being added so it is never attached
				// twice.
				if (resultList.isEmpty()) {
					if (WLPS001Fragment02.this.page > 1) {
						WLPS001Fragment02.this.page--;
					} else {
						ddbAPIList.clear();
						mAdapter.notifyDataSetChanged();
					}

					lv.removeFooterView(tv);
					tv.setText(mContext.getResources().getString(R.string.All_load_has_been_completed));
					tv.getGravity();
					lv.addFooterView(tv, null, false);
				} else {
					// With rows present on the deliveryProcess tab and getPreferenceHTDW true,
					// location updates are switched on and started.
					if(PreferenceController.getPreferenceHTDW(""+ PreferenceController.getPreferenceYHID())
							&& getString(R.string.deliveryProcess).equals(mTitle)){
						PrivateLocationManager.getInstance().setLocationUpdateEnable(true);
						PrivateLocationManager.getInstance().start();
					}
					lv.removeFooterView(tv);
					// Page 1 replaces the list; later pages append to it.
					if (WLPS001Fragment02.this.page == 1) {
						ddbAPIList.clear();
					}
					ddbAPIList.addAll(resultList);

					// The bottom bar hides on the allDone tab or when the list is empty, and shows
					// otherwise.
					if(ddbAPIList.size()==0||getResources().getString(R.string.allDone).equals(mTitle)) {
						rl_bottom.setVisibility(View.GONE);
					} else if(!mContext.getResources().getString(R.string.allDone).equals(mTitle)) {
						rl_bottom.setVisibility(View.VISIBLE);
					}

					// Regroups the whole list, including the page just appended, so one section
					// can gather rows from several pages.
					sortItemModel();
					isOpen = true;
					// Only exact equality adds the footer. Example: total 32 with pages of 15, 15
					// and 2 makes the size 32 after the third page, so the footer appears and
					// load-more stops.
					if (ddbAPIList.size() == totalData) {
						lv.removeFooterView(tv);
						tv.setText(mContext.getResources().getString(R.string.All_load_has_been_completed));
						tv.getGravity();
						lv.addFooterView(tv, null, false);
					}
					mAdapter.notifyDataSetChanged();
				}
				if(getString(R.string.deliveryProcess).equals(mTitle)){
					((WLPS001)getActivity()).enableLocationCheckBox(ddbAPIList.size() == 0 && true);
				}

				// A search queued by refreshSearchOrder during this load runs now in place of
				// closing the dialog. isLoadingData must be false first, or search would return at
				// once.
				if(lastSearchOrder != null) {
					isLoadingData = false;
					search(lastSearchOrder);
				} else {
					closeProgress();
					isLoadingData = false;
				}
			}
			@Override
			public void onFailure(long errorCode, String errorMsg) {
				super.onFailure(errorCode, errorMsg);
				if(!isAlive) return;
				if (lastSearchOrder != null) {
					isLoadingData = false;
					search(lastSearchOrder);
				} else {
					if (WLPS001Fragment02.this.page > 1) WLPS001Fragment02.this.page--;
					closeProgress();
					isLoadingData = false;
				}
			}

		});
	}

	public void setNeedRefresh(boolean isNeed){
		isNeedRefresh = isNeed;
	}


	/**
	 * Returns early when nothing forces a reload and both old and new text are empty, or both are
	 * equal. Example: "A" then "A" returns, "A" then "B" searches, and "" clears the filter.
	 */
	public void refreshSearchOrder(String order, boolean needRefresh){
		if(!needRefresh && !isNeedRefresh &&
				(StringUtils.isEmpty(searchOrder) && StringUtils.isEmpty(order)
						|| (!StringUtils.isEmpty(searchOrder) && !StringUtils.isEmpty(order)
						&& searchOrder.equals(order)))) {
			return;
		}
		isNeedRefresh = false;

		searchOrder = order;
		lastSearchOrder = order;
		// Clearing the filter reloads page 1. If a load is running, refreshData would return
		// early, so "" is queued and the running callback replays it as search(""), which drops
		// the condition.
		if(StringUtils.isEmpty(order)){
			searchOrder = null;
			lastSearchOrder = isLoadingData ? "" : null;
			Map<String, Object> conditionMap = (Map<String, Object>) mapParam.get("condition");
			if(conditionMap != null) {
				mapParam.remove("condition");
			}
			refreshData();
		} else {
			search(order);
		}
	}

	/**
	 * Page-1 query with the order filter. It shares isLoadingData with the other loads and clears
	 * the selection the same way refreshData does.
	 */
	private void search(final String order) {
		if(isLoadingData) {
			return;
		} else {
			isLoadingData = true;
		}
		setProgressBar("");
		isCheck = false;
		selectHashMap.clear();
		ck_select.setChecked(false);
		Map<String, Object> conditionMap = (Map<String, Object>) mapParam.get("condition");
		// An empty order removes the filter, so search("") is a plain page-1 reload.
		if(!TextUtils.isEmpty(order)) {
			if(conditionMap != null) {
				conditionMap.put("ddid", order);
			} else {
				conditionMap = new HashMap<>();
				conditionMap.put("ddid", order);
				mapParam.put("condition", conditionMap);
			}
		} else {
			if(conditionMap != null) {
				mapParam.remove("condition");
			}
		}

		// A search always restarts from page 1, whatever loadMoreData had reached.
		page = 1;
		pagingParam.put("Page", "1");
		WLPSNet.wlpsNeedPageItem(mapParam, null, pagingParam, true, new ABSHttpCallback() {
			@Override
			public void onSuccess(Object object) {
				super.onSuccess(object);
				if(!isAlive) return;
				// Cleared first so the replay in getAPIData's callbacks cannot run the same search
				// again. A newer search queued meanwhile is kept and run below.
				if(order.equals(lastSearchOrder)) lastSearchOrder = null;

				ptrFrame.refreshComplete();
				WLPSModel001 result = (WLPSModel001) object;
				if(result == null){
					// The host's location checkbox is updated only for unfiltered results, so a
					// search does not change it.
					if(TextUtils.isEmpty(order) && getString(R.string.deliveryProcess).equals(mTitle)){
						((WLPS001)getActivity()).enableLocationCheckBox(ddbAPIList.size() == 0 && true);
					}
					isLoadingData = false;
					// Chains the next queued search if a newer one came in; otherwise loading ends
					// here.
					if(lastSearchOrder != null) search(lastSearchOrder); else closeProgress();
					return;
				}
				List<WLPSDDB> resultList = result.getDDB();
				totalData = result.getTotal();
				if (resultList == null) resultList = new ArrayList<>();
				// Page-1 handling matches getAPIData: the list, footer, bottom bar and sections
				// are updated the same way.
				if (resultList.isEmpty()) {
					if (WLPS001Fragment02.this.page > 1) {
						WLPS001Fragment02.this.page--;
					} else {
						ddbAPIList.clear();
						mAdapter.notifyDataSetChanged();
					}

					lv.removeFooterView(tv);
					tv.setText(mContext.getResources().getString(R.string.All_load_has_been_completed));
					tv.getGravity();
					lv.addFooterView(tv, null, false);
				} else {
					if(PreferenceController.getPreferenceHTDW(""+ PreferenceController.getPreferenceYHID())
							&& getString(R.string.deliveryProcess).equals(mTitle)){
						PrivateLocationManager.getInstance().setLocationUpdateEnable(true);
						PrivateLocationManager.getInstance().start();
					}
					lv.removeFooterView(tv);
					if (WLPS001Fragment02.this.page == 1) {
						ddbAPIList.clear();
					}
					ddbAPIList.addAll(resultList);

					if(ddbAPIList.size()==0||getResources().getString(R.string.allDone).equals(mTitle)) {
						rl_bottom.setVisibility(View.GONE);
					} else if(!mContext.getResources().getString(R.string.allDone).equals(mTitle)) {
						rl_bottom.setVisibility(View.VISIBLE);
					}

					sortItemModel();
					isOpen = true;
					if (ddbAPIList.size() == totalData) {
						lv.removeFooterView(tv);
						tv.setText(mContext.getResources().getString(R.string.All_load_has_been_completed));
						tv.getGravity();
						lv.addFooterView(tv, null, false);
					}
					mAdapter.notifyDataSetChanged();
				}
				if(TextUtils.isEmpty(order) && getString(R.string.deliveryProcess).equals(mTitle)){
					((WLPS001)getActivity()).enableLocationCheckBox(ddbAPIList.size() == 0 && true);
				}
				isLoadingData = false;
				if(lastSearchOrder != null) search(lastSearchOrder); else closeProgress();
			}
			@Override
			public void onFailure(long errorCode, String errorMsg) {
				super.onFailure(errorCode, errorMsg);
				if(!isAlive) return;
				// The failed search is dropped from the queue, but a newer queued one still runs.
				if(order.equals(lastSearchOrder)) lastSearchOrder = null;
				isLoadingData = false;
				if(lastSearchOrder != null) search(lastSearchOrder); else closeProgress();
			}

		});
		// Same 1.5 s fallback for the pull indicator as refreshData.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ptrFrame.refreshComplete();
			}
		}, 1500);
	}

	/**
	 * First pass buckets rows by section key, using YYID with "_YYID" when DDLX is "2" and CJJXSID
	 * with "_CJJXSID" otherwise. The suffix keeps equal values of the two fields apart. Rows keep
	 * their order within a bucket; bucket order follows HashMap iteration.
	 */
	private void sortItemModel(){
		Map<String, List<WLPSDDB>> tmpDDBMap = new HashMap<>();
		for (int i = 0; i < ddbAPIList.size(); i++) {
			WLPSDDB ddb = ddbAPIList.get(i);
			String sectionKey;
			if ("2".equals(Util.objectTostring(ddb.getDDLX()))){
				sectionKey = Util.objectTostring(ddb.getYYID()) + "_YYID";
			} else {
				sectionKey = Util.objectTostring(ddb.getCJJXSID()) + "_CJJXSID";
			}
			List<WLPSDDB> tmpList = tmpDDBMap.get(sectionKey);
			if(tmpList == null){
				tmpList = new ArrayList<>();
				tmpDDBMap.put(sectionKey, tmpList);
			}
			tmpList.add(ddb);
		}
		ddbAPIList.clear();
		Collection<List<WLPSDDB>> valueList = tmpDDBMap.values();
		for(List<WLPSDDB> l : valueList){
			if(l == null) continue;
			ddbAPIList.addAll(l);
		}

		// Second pass records each key's first and last index; buckets are contiguous, so a range
		// holds only its own rows. Example: rows a(Y1), b(C5), c(Y1) might become a, c, b, giving
		// Y1_YYID 0..1 and C5_CJJXSID 2..2.
		sectionHashMap.clear();
		for (int i = 0; i < ddbAPIList.size(); i++) {
			String sectionKey;
			if ("2".equals(Util.objectTostring(ddbAPIList.get(i).getDDLX()))){
				sectionKey = Util.objectTostring(ddbAPIList.get(i).getYYID()) + "_YYID";
			} else {
				sectionKey = Util.objectTostring(ddbAPIList.get(i).getCJJXSID()) + "_CJJXSID";
			}
			ItemModel itemModel = sectionHashMap.get(sectionKey);
			if(itemModel != null) {
				itemModel.setEndIndex(i);
			} else {
				itemModel = new ItemModel();
				itemModel.setStartIndex(i);
				itemModel.setEndIndex(i);
				sectionHashMap.put(sectionKey, itemModel);
				// A selected key that still exists is repointed to its new ItemModel, so getOrder
				// and sendOrder read current indexes.
				if(selectHashMap.get(sectionKey) != null) {
					selectHashMap.put(sectionKey, itemModel);
				}
			}
		}
	}

	/**
	 * An existing dialog is only shown again, and msg is then ignored; a new one is built only
	 * after closeProgress has nulled the field.
	 */
	private synchronized void setProgressBar(String msg) {
		if(progressBar != null){
			progressBar.show();
			return;
		}
		progressBar = ProgressUtil.createLoadingDialog(getContext(), msg);
	}

	private synchronized void closeProgress(){
		if(progressBar != null){
			ProgressUtil.closeDialog(progressBar);
			progressBar = null;
		}
	}

	/**
	 * Missing permission triggers a request and ends the call; the user must tap again. A
	 * coordinate below 0.00001, such as 0 with no fix yet, also ends it silently.
	 */
	private void getOrder(){
		if(!isHasLocationPermission()) {
			return;
		}

		LocationModel locationModel = PrivateLocationManager.getInstance().getLocation();
		if(isWorking
				|| locationModel.getLongitude() < 0.00001
				|| locationModel.getLatitude() < 0.00001) {
			return;
		}
		isWorking = true;
		ck_select.setEnabled(false);
		setProgressBar("");
		selectAPIList.clear();
		// Turns each selected range into rows. Example: a range 3..5 adds rows 3, 4 and 5;
		// contains() skips duplicates and the bounds test stops at the current list size.
		Object[] array = selectHashMap.values().toArray();
		for (Object object : array) {
			if(object == null) continue;
			ItemModel itemModel = (ItemModel) object;
			int index = itemModel.getStartIndex();
			while (index >= 0 && index < ddbAPIList.size() && index <= itemModel.getEndIndex()) {
				if(!selectAPIList.contains(ddbAPIList.get(index))) {
					selectAPIList.add(ddbAPIList.get(index));
				}
				index++;
			}
		}
		// Nothing collected: undo the busy state and close the dialog.
		if(selectAPIList.size() == 0) {
			isWorking = false;
			ck_select.setEnabled(true);
			closeProgress();
			return;
		}
		Map<String, Object> param = new HashMap<>();
		param.put("orderList", selectAPIList);
		param.put("location", locationModel);
		WLPSNet.wlpsGetOrder(param, null, new ABSHttpCallback(){
			@Override
			public void onSuccess(Object object) {
				// Drops the sent rows locally, reloads page 1, and asks the host to refresh
				// position 1. The reload reuses the open dialog and closes it when done.
				super.onSuccess(object);
				if(!isAlive) return;
				isOpen = true;
				isCheck = false;
				isWorking = false;
				ck_select.setEnabled(true);
				removeUploaded();
				refreshData();
				bt_select.setBackground(getResources().getDrawable(R.drawable.bg_half_circle_gray));
				((WLPS001)getActivity()).refreshPositionFragment(1);
			}
			@Override
			public void onFailure(long errorCode, String errorMsg) {
				super.onFailure(errorCode, errorMsg);
				if(!isAlive) return;
				ck_select.setEnabled(true);
				isWorking = false;
				closeProgress();
			}
		});
	}

	/**
	 * Below API 23 permissions come from install time, so only newer systems check here. Any
	 * missing coarse or fine permission is requested with code 500 and false is returned.
	 */
	private boolean isHasLocationPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			List<String> permissions = new ArrayList<>();
			if (ContextCompat.checkSelfPermission(getActivity(),
					Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
			}
			if (ContextCompat.checkSelfPermission(getActivity(),
					Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
			}
			if(permissions.size() > 0) {
				ActivityCompat.requestPermissions(getActivity(), permissions.toArray(new String[permissions.size()]),
						500);
				return false;
			}
		}
		return true;
	}

	/**
	 * Same flow as getOrder: the same permission and location checks and the same range-to-row
	 * collection. It posts through wlpsSendOrder, and on success does not refresh another host
	 * position.
	 */
	private void sendOrder(){
		if(!isHasLocationPermission()) {
			return;
		}

		LocationModel location = PrivateLocationManager.getInstance().getLocation();
		if(isWorking
				|| location.getLongitude() < 0.00001
				|| location.getLatitude() < 0.00001) {
			return;
		}
		isWorking = true;
		ck_select.setEnabled(false);
		setProgressBar("");
		selectAPIList.clear();
		Object[] array = selectHashMap.values().toArray();
		for (Object object : array) {
			if(object == null) continue;
			ItemModel itemModel = (ItemModel) object;
			int index = itemModel.getStartIndex();
			while (index >= 0 && index < ddbAPIList.size() && index <= itemModel.getEndIndex()) {
				if(!selectAPIList.contains(ddbAPIList.get(index))) {
					selectAPIList.add(ddbAPIList.get(index));
				}
				index++;
			}
		}
		if(selectAPIList.size() == 0) {
			isWorking = false;
			ck_select.setEnabled(true);
			closeProgress();
			return;
		}
		Map<String, Object> param = new HashMap<>();
		param.put("orderList", selectAPIList);
		param.put("location", location);
		WLPSNet.wlpsSendOrder(param, null, new ABSHttpCallback(){
			@Override
			public void onSuccess(Object object) {
				super.onSuccess(object);
				if(!isAlive) return;
				isOpen = true;
				isCheck = false;
				isWorking = false;
				ck_select.setEnabled(true);
				removeUploaded();
				refreshData();
				bt_select.setBackground(getResources().getDrawable(R.drawable.bg_half_circle_gray));
			}
			@Override
			public void onFailure(long errorCode, String errorMsg) {
				super.onFailure(errorCode, errorMsg);
				if(!isAlive) return;
				ck_select.setEnabled(true);
				isWorking = false;
				closeProgress();
			}
		});
	}

	/**
	 * Removes the sent rows by equality so they vanish before the reload arrives, and clears the
	 * selection.
	 */
	private void removeUploaded() {
		if(selectAPIList.size() > 0) {
			for (WLPSDDB ddb : selectAPIList) {
				if(ddb != null) {
					ddbAPIList.remove(ddb);
				}
			}
			selectHashMap.clear();
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Runs when a section header checkbox changes; position is the header row. isEmpty is taken
	 * before the change, so the button colour changes only when the selection goes from empty to
	 * non-empty or back. Example: with 3 sections, checking the third while 2 are chosen makes the
	 * counts equal and checks ck_select silently.
	 */
	private void selectItem(int position, boolean isChecked){
		// Clears any leftover flag so that only the setChecked calls below are skipped by the
		// select-all listener.
		isItemCheckChanged = false;
		String sectionKey;
		if ("2".equals(Util.objectTostring(ddbAPIList.get(position).getDDLX()))){
			sectionKey = Util.objectTostring(ddbAPIList.get(position).getYYID()) + "_YYID";
		} else {
			sectionKey = Util.objectTostring(ddbAPIList.get(position).getCJJXSID()) + "_CJJXSID";
		}

		boolean isEmpty = selectHashMap.isEmpty();
		if (isChecked) {
			if (selectHashMap.get(sectionKey) == null) {
				ItemModel itemModel = sectionHashMap.get(sectionKey);
				selectHashMap.put(sectionKey, itemModel);
			}

			boolean checked = selectHashMap.values().size() == sectionHashMap.values().size();
			if (checked) {
				isCheck = true;
				if (!ck_select.isChecked()) {
					isItemCheckChanged = true;
					ck_select.setChecked(true);
				}
			} else {
				isCheck = false;
				if (ck_select.isChecked()) {
					isItemCheckChanged = true;
					ck_select.setChecked(false);
				}
			}

			if(isEmpty) {
				if(PreferenceController.getPreferenceHTDW(""+ PreferenceController.getPreferenceYHID())){
					bt_select.setBackground(getResources().getDrawable(R.drawable.bg_half_circle_blue));
				} else {
					bt_select.setBackground(getResources().getDrawable(R.drawable.bg_half_circle_gray));
				}
			}
		} else {
			if (selectHashMap.containsKey(sectionKey)) {
				selectHashMap.remove(sectionKey);
			}
			if (selectHashMap.values().size() != sectionHashMap.values().size()) {
				isCheck = false;
				if (ck_select.isChecked()) {
					isItemCheckChanged = true;
					ck_select.setChecked(false);
				}
			}
			if(!isEmpty && selectHashMap.isEmpty()) {
				bt_select.setBackground(getResources().getDrawable(R.drawable.bg_half_circle_gray));
			}
		}

	}

	/**
	 * Inclusive index range [startIndex, endIndex] of one section in ddbAPIList. startIndex stays
	 * -1 until set, and the submit loops skip negative starts.
	 */
	private static class ItemModel {
		private int startIndex = -1;
		private int endIndex;

		public int getStartIndex() {
			return startIndex;
		}

		public void setStartIndex(int startIndex) {
			this.startIndex = startIndex;
		}

		public int getEndIndex() {
			return endIndex;
		}

		public void setEndIndex(int endIndex) {
			this.endIndex = endIndex;
		}
	}

	// adapter shuju
	private class MyAdapter extends BaseAdapter implements Serializable{

		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return ddbAPIList.size();
		}

		@Override
		public Object getItem(int position) {
			return ddbAPIList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * The header shows on a section's first row. Its last row uses vLineBottom2, hidden on the
		 * list's final row, and inner rows use vLineBottom. Example: a section 0..2 shows its
		 * header on row 0, vLineBottom on rows 0 and 1, and vLineBottom2 on row 2.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holders;
			View newView = convertView;
			if (convertView == null) {
				newView = mInflater.inflate(R.layout.wlps_main_item2, null);
				holders = new ViewHolder(newView);
				newView.setTag(holders);
			} else {
				holders = (ViewHolder) convertView.getTag();
			}

			String sectionKey;
			if ("2".equals(Util.objectTostring(ddbAPIList.get(position).getDDLX()))){
				sectionKey = Util.objectTostring(ddbAPIList.get(position).getYYID()) + "_YYID";
			} else {
				sectionKey = Util.objectTostring(ddbAPIList.get(position).getCJJXSID()) + "_CJJXSID";
			}
			ItemModel itemModel = sectionHashMap.get(sectionKey);
			if(itemModel == null || itemModel.getStartIndex() == position) {
				holders.rlTopTag.setVisibility(View.VISIBLE);
			} else {
				holders.rlTopTag.setVisibility(View.GONE);
			}
			if(itemModel == null || itemModel.getEndIndex() == position) {
				holders.vLineBottom2.setVisibility(position == getCount() -1 ? View.GONE : View.VISIBLE);
				holders.vLineBottom.setVisibility(View.GONE);
			} else {
				holders.vLineBottom2.setVisibility(View.GONE);
				holders.vLineBottom.setVisibility(View.VISIBLE);
			}
			// 添加背景色和字体色
			if(!StringUtils.isEmpty(ddbAPIList.get(position).getDDLX())) {
				holders.tvOrderNumberTag.setText(DDLXText(ddbAPIList.get(position).getDDLX()));
				if("2".equals(ddbAPIList.get(position).getDDLX())) {
					holders.tvOrderNumberTag.setTextColor(getResources().getColor(R.color.operation_red));
					holders.tvOrderNumberTag.setBackgroundResource(R.drawable.bg_main_fourside_red_yellow);
				} else if("7".equals(ddbAPIList.get(position).getDDLX()) || "8".equals(ddbAPIList.get(position).getDDLX())){
					holders.tvOrderNumberTag.setTextColor(getResources().getColor(R.color.commit_blue));
					holders.tvOrderNumberTag.setBackgroundResource(R.drawable.bg_main_fourside_service_blue);
				} else {
					holders.tvOrderNumberTag.setTextColor(getResources().getColor(R.color.orange_yellow_word));
					holders.tvOrderNumberTag.setBackgroundResource(R.drawable.bg_main_fourside_orange_yellow);
				}

				if(!("2".equals(ddbAPIList.get(position).getDDLX()))) {
					holders.tvOperationTimeTag.setVisibility(View.GONE);
					holders.tvOperationTime.setVisibility(View.GONE);
				} else {
					holders.tvOperationTimeTag.setVisibility(View.VISIBLE);
					holders.tvOperationTime.setVisibility(View.VISIBLE);
					String operationTimeString = Util.objectTostring(ddbAPIList.get(position).getSSRQ());
					operationTimeString = Util.dateStringWithFormat(operationTimeString, "yyyy/MM/dd");
					holders.tvOperationTime.setText(operationTimeString);
				}

			} else {
				holders.tvOrderNumberTag.setText(getString(R.string.bh));
				holders.tvOrderNumberTag.setTextColor(getResources().getColor(R.color.orange_yellow_word));
				holders.tvOrderNumberTag.setBackgroundResource(R.drawable.bg_main_fourside_orange_yellow);

				holders.tvOperationTimeTag.setVisibility(View.GONE);
				holders.tvOperationTime.setVisibility(View.GONE);
			}

			// The name shown follows the field the section key used, YYMC for DDLX "2" and CJJXSMC
			// otherwise.
			String hospital = "2".equals(Util.objectTostring(ddbAPIList.get(position).getDDLX()))?
								Util.objectTostring(ddbAPIList.get(position).getYYMC())
							:Util.objectTostring(ddbAPIList.get(position).getCJJXSMC());
			holders.tvHospital.setText(hospital);
			if(!StringUtils.isEmpty(ddbAPIList.get(position).getDDLX())) {
				if("2".equals(ddbAPIList.get(position).getDDLX())) {
					holders.tvOperationDoctorTag.setVisibility(View.VISIBLE);
					holders.tvOperationDoctor.setVisibility(View.VISIBLE);
					holders.tvOperationDoctor.setText(Util.objectTostring(ddbAPIList.get(position).getYSXM()));
				} else {
					holders.tvOperationDoctorTag.setVisibility(View.GONE);
					holders.tvOperationDoctor.setVisibility(View.GONE);
				}
			} else {
				holders.tvOperationDoctorTag.setVisibility(View.GONE);
				holders.tvOperationDoctor.setVisibility(View.GONE);
			}

			holders.tvOrderNumber.setText(Util.objectTostring(ddbAPIList.get(position).getGUID()));
			String orderTimeString = Util.objectTostring(ddbAPIList.get(position).getFHSJ());
			orderTimeString = Util.dateStringWithFormat(orderTimeString, "yyyy/MM/dd HH:mm:ss");
			holders.tvOrderTime.setText(orderTimeString);

			// The allDone tab shows DDSJ as a timestamp when it is positive and hides the row
			// otherwise.
			if(getString(R.string.allDone).equals(mTitle)) {
				if(!(ddbAPIList.get(position).getDDSJ()==null) &&
						ddbAPIList.get(position).getDDSJ().compareTo(BigInteger.ZERO) > 0) {
					holders.tvCurOffTime.setVisibility(View.VISIBLE);
					holders.tvCurOffTimeTag.setVisibility(View.VISIBLE);
					holders.tvCurOffTimeTag.setTextColor(0xFF666666);
					holders.tvCurOffTimeTag.setText(getString(R.string.arrive_time));
					holders.tvCurOffTime.setTextColor(0xFF666666);
					String curOffTimeString = Util.objectTostring(ddbAPIList.get(position).getDDSJ());
					curOffTimeString = Util.dateStringWithFormat(curOffTimeString, "yyyy/MM/dd HH:mm:ss");
					holders.tvCurOffTime.setText(curOffTimeString);
				}else {
					holders.tvCurOffTime.setVisibility(View.GONE);
					holders.tvCurOffTimeTag.setVisibility(View.GONE);
				}
			} else {
				// Other tabs count down to DHRQ, or to SSRQ when DHRQ is missing or not positive,
				// as milliseconds against the clock in whole hours, truncated. Example: 5,400,000
				// ms ahead shows 1; 7,200,000 ms past shows 2 in red with timeout2.
				if (!(ddbAPIList.get(position).getDHRQ() == null)
						&& ddbAPIList.get(position).getDHRQ().compareTo(BigInteger.ZERO) > 0) {
					holders.tvCurOffTime.setVisibility(View.VISIBLE);
					holders.tvCurOffTimeTag.setVisibility(View.VISIBLE);

					long time = ddbAPIList.get(position).getDHRQ().longValue() - System.currentTimeMillis();
					if (time < 0) {
						holders.tvCurOffTimeTag.setTextColor(0xFFE96565);
						holders.tvCurOffTimeTag.setText(getString(R.string.timeout2));
						holders.tvCurOffTime.setTextColor(0xFFE96565);
						holders.tvCurOffTime.setText(-time / (1000 * 60 * 60) + getString(R.string.hourTime));
					} else {
						holders.tvCurOffTimeTag.setTextColor(0xFF666666);
						holders.tvCurOffTimeTag.setText(getString(R.string.DistanceCutoffTime));
						holders.tvCurOffTime.setTextColor(0xFF666666);
						holders.tvCurOffTime.setText(time / (1000 * 60 * 60) + getString(R.string.hourTime));
					}
				} else if (!(ddbAPIList.get(position).getSSRQ() == null)
						&& ddbAPIList.get(position).getSSRQ().compareTo(BigInteger.ZERO) > 0) {
					holders.tvCurOffTime.setVisibility(View.VISIBLE);
					holders.tvCurOffTimeTag.setVisibility(View.VISIBLE);

					long time = ddbAPIList.get(position).getSSRQ().longValue() - System.currentTimeMillis();
					if (time < 0) {
						holders.tvCurOffTimeTag.setTextColor(0xFFE96565);
						holders.tvCurOffTimeTag.setText(getString(R.string.timeout2));
						holders.tvCurOffTime.setTextColor(0xFFE96565);
						holders.tvCurOffTime.setText(-time / (1000 * 60 * 60) + getString(R.string.hourTime));
					} else {
						holders.tvCurOffTimeTag.setTextColor(0xFF666666);
						holders.tvCurOffTimeTag.setText(getString(R.string.DistanceCutoffTime));
						holders.tvCurOffTime.setTextColor(0xFF666666);
						holders.tvCurOffTime.setText(time / (1000 * 60 * 60) + getString(R.string.hourTime));
					}
				} else {
					holders.tvCurOffTime.setVisibility(View.GONE);
					holders.tvCurOffTimeTag.setVisibility(View.GONE);

				}
			}
			// Only header rows wire their checkbox. The tag holds this row's position because
			// views are recycled. The listener is set before setChecked, so a change made here
			// also passes through selectItem.
			if(itemModel == null || itemModel.getStartIndex() == position) {
				holders.ckSelectItem.setEnabled(!isWorking);
				holders.ckSelectItem.setTag(position);
				holders.ckSelectItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						int tag = (Integer) buttonView.getTag();
						selectItem(tag, isChecked);
					}
				});
				// The box is checked when select-all is on or its section is chosen.
				if (isOpen) {
					boolean containsKey = selectHashMap.containsKey(sectionKey);
					containsKey = selectHashMap.get(sectionKey) != null;
					if (!isCheck && !containsKey) {
						holders.ckSelectItem.setChecked(false);
					} else {
						holders.ckSelectItem.setChecked(true);
					}
				}
			}
			// No selection on the allDone tab, so its checkbox is hidden.
			if(getString(R.string.allDone).equals(mTitle)) {
				holders.ckSelectItem.setVisibility(View.GONE);
			}

			// Opens WLPS002 for the row. psdid defaults to "0" when empty, optional ids go in only
			// when present, and "state" carries the tab title.
			newView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(),WLPS002.class);
					String psdid = Util.objectTostring(ddbAPIList.get(position).getPSDID());
					intent.putExtra("psdid", TextUtils.isEmpty(psdid)? "0": psdid);
					if(ddbAPIList.get(position).getGUID()!=null){
						intent.putExtra("ddid",ddbAPIList.get(position).getGUID().toString());
					}
					if(!StringUtils.isEmpty(ddbAPIList.get(position).getCRKID())){
						intent.putExtra("crkid", ddbAPIList.get(position).getCRKID());
					}
					if(!StringUtils.isEmpty(ddbAPIList.get(position).getWLDH())){
						intent.putExtra("wldh", Util.objectTostring(ddbAPIList.get(position).getWLDH()));
					}
					intent.putExtra("state", mTitle);
					if(ddbAPIList.get(position).getDHRQ() != null){
						intent.putExtra("dhsj", ddbAPIList.get(position).getDHRQ().toString());
					}
					if(!StringUtils.isEmpty(ddbAPIList.get(position).getCPH())){
						intent.putExtra("cph", Util.objectTostring(ddbAPIList.get(position).getCPH()));
					}
					startActivity(intent);
				}
			});
			return newView;
		}
	}

	/**
	 * Holds one row's views, stored as the row's tag so recycled rows skip the lookups.
	 */
	private static class ViewHolder {
		CheckBox ckSelectItem;
		TextView tvHospital;
		RelativeLayout rlTopTag;
		TextView tvOrderNumberTag;
		TextView tvOrderNumber;
		TextView tvOrderTimeTag;
		TextView tvOrderTime;
		TextView tvOperationDoctorTag;
		TextView tvOperationDoctor;
		TextView tvOperationTimeTag;
		TextView tvOperationTime;
		TextView tvCurOffTimeTag;
		TextView tvCurOffTime;
		View vLineBottom;
		View vLineBottom2;

		ViewHolder(View newView) {
			ckSelectItem = (CheckBox) newView.findViewById(R.id.ck_select_item);
			tvHospital = (TextView) newView.findViewById(R.id.tv_hospital);
			rlTopTag = (RelativeLayout) newView.findViewById(R.id.rl_top_tag);
			tvOrderNumberTag = (TextView) newView.findViewById(R.id.tv_order_tag);
			tvOrderNumber = (TextView) newView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_order_number);
			tvOrderTimeTag = (TextView) newView.findViewById(R.id.tv_order_time_tag);
			tvOrderTime = (TextView) newView.findViewById(R.id.tv_order_time);
			tvOperationDoctorTag = (TextView) newView.findViewById(R.id.tv_operation_doctor_tag);
			tvOperationDoctor = (TextView) newView.findViewById(R.id.tv_operation_doctor);
			tvOperationTimeTag = (TextView) newView.findViewById(R.id.tv_operation_time_tag);
			tvOperationTime = (TextView) newView.findViewById(R.id.tv_operation_time);
			tvCurOffTimeTag = (TextView) newView.findViewById(R.id.tv_cur_off_time_tag);
			tvCurOffTime = (TextView) newView.findViewById(R.id.tv_cur_off_time);
			vLineBottom = newView.findViewById(R.id.v_line_bottom);
			vLineBottom2 = newView.findViewById(R.id.v_line_bottom2);
		}
	}

	/**
	 * Plain holder with a getter and setter for each of six fields; DDLX here is a list of
	 * strings.
	 */
	public class DDB{
		private BigInteger CJJXSID;
		private List<String> DDLX;
		private String DDZT;
		private BigInteger SHJXSID;
		private String SHZT;
		private String WBSHZT;

		public String getSHZT() {
			return SHZT;
		}

		public void setSHZT(String SHZT) {
			this.SHZT = SHZT;
		}

		public BigInteger getCJJXSID() {
			return CJJXSID;
		}

		public void setCJJXSID(BigInteger CJJXSID) {
			this.CJJXSID = CJJXSID;
		}

		public List<String> getDDLX() {
			return DDLX;
		}

		public void setDDLX(List<String> DDLX) {
			this.DDLX = DDLX;
		}

		public String getWBSHZT() {
			return WBSHZT;
		}

		public void setWBSHZT(String WBSHZT) {
			this.WBSHZT = WBSHZT;
		}

		public String getDDZT() {
			return DDZT;
		}

		public void setDDZT(String DDZT) {
			this.DDZT = DDZT;
		}

		public BigInteger getSHJXSID() {
			return SHJXSID;
		}

		public void setSHJXSID(BigInteger SHJXSID) {
			this.SHJXSID = SHJXSID;
		}
	}

    /**
     * Rounds to the nearest pixel: with density 1.5, 15 dp gives 22.5 + 0.5 = 23.
     */
    public int dip2px(Context c, float dpValue) {
        final float scale = c.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

	/**
	 * Calling equals on the literal makes a null code fall through to the default colour, like any
	 * unlisted one.
	 */
	public int DDLXColor(String t){
		if("0".equals(t)){
			return getActivity().getResources().getColor(R.color.second);
		}else if("2".equals(t)){
			return getActivity().getResources().getColor(R.color.colorTuiHuiBtn);
		}else if("3".equals(t)){
			return getActivity().getResources().getColor(R.color.purple);
		}else if("5".equals(t)){
			return getActivity().getResources().getColor(R.color.consignment);
		}else if("7".equals(t) || "8".equals(t)){
			return getActivity().getResources().getColor(R.color.colorDiaoBoDingDan);
		}else {
			return getActivity().getResources().getColor(R.color.forth);
		}
	}
	/**
	 * Same code mapping as DDLXColor but to drawables; "7" and "8" share one icon.
	 */
	public int DDLXTB(String d){
		if("0".equals(d)){
			return R.drawable.icon_wlfh_ph;
		}else if("2".equals(d)){
			return R.drawable.icon_wlfh_sh_3x;
		}else if("3".equals(d)){
			return R.drawable.icon_wlfh_jh;
		}else if("5".equals(d)){
			return R.drawable.icon_jscg_dd;
		}else if("7".equals(d) || "8".equals(d)){
			return R.drawable.tbdd_icon;
		}else {
			return R.drawable.icon_wlfh_bh;
		}
	}
	/**
	 * Tag text used by getView; unlisted or null codes give bh, matching the empty-DDLX case
	 * there.
	 */
	public String DDLXText(String e){
		if("0".equals(e)){
			return getString(R.string.ph);
		}else if("2".equals(e)){
			return getString(R.string.ss);
		}else if("3".equals(e)){
			return getString(R.string.jd);
		}else if("5".equals(e)){
			return getString(R.string.js);
		}else if("7".equals(e) || "8".equals(e)){
			return getString(R.string.tb);
		}else {
			return getString(R.string.bh);
		}
	}
}
