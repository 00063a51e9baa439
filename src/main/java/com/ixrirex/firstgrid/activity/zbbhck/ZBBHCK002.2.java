package com.ixrirex.firstgrid.activity.zbbhck;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.BHCGsupplierMode001;
import com.ixrirex.firstgrid.model.GJModel006;
import com.ixrirex.firstgrid.model.SSDDsupplierMode001;
import com.ixrirex.firstgrid.model.tablemodel.JXSGXB;
import com.ixrirex.firstgrid.model.tablemodel.ZZJGB;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.ClearEditText;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Activity with one search box (etWlh) over several organization lists. Each do* method filters
 * one source list and pushes the result through a refresh method into the shared list field, then
 * notifies that list's own adapter.
 */
public class ZBBHCK002 extends BaseActivity {

	ListView listView;
	ClearEditText etWlh;
	private SortAdapter initHospitalSortAdapter,
			initToolSupplierSortAdapter,
			initJYDDSupplierSortAdapter,initPurchaserDealerSortAdapter,initCxGhfSortAdapter;
	private SortExtraDescAdapter initSupplierAdapter, initRlHospitalAdapter,
			initDealerSortAdapter;
	private ArrayList<User> list;
	SideBar sideBar;
	/**
	 * 初始化列表
	 */
	private List<BHCGsupplierMode001.Authorize_Organizations> initSupplierList;
	private List<SSDDsupplierMode001.Authorized_Organizations> initSSDDHospitalList;
	private List<JXSGXB> initHospitalList;
	private List<SSDDsupplierMode001.Authorized_Organizations> initDealerList;
	private List<SSDDsupplierMode001.Authorized_Organizations> initPurchaserList;
	private List<SSDDsupplierMode001.Authorized_Organizations> initCxGhfList;
	private List<ZZJGB> initZZJGBList = null;
	private GJModel006 initJYDDdataGJModel006, initToolSupplier;

	private void doInitHospital(CharSequence s) {
		// An empty search box restores the full source list. If that list is null or empty,
		// nothing is refreshed and the list and side bar keep whatever visibility they had before.
		if (StringUtils.isEmpty(etWlh.getText().toString())) {
			if (initHospitalList == null || initHospitalList.size() == 0) {

			} else {
				refreshInitHospital(initHospitalList);
				// The refresh must run before notifyDataSetChanged so the adapter sees the rebuilt
				// list.
				initHospitalSortAdapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				sideBar.setVisibility(View.VISIBLE);

			}
		} else {
			// Matches go into a new list and the source list is never changed, so clearing the
			// search can restore every entry.
			List<JXSGXB> list = new ArrayList<JXSGXB>();
			list.clear();
			String str = String.valueOf(s);
			// An entry is kept if its full name contains the text (case-sensitive) or its JGJP
			// matches it (case-insensitive). Entries with an empty name are skipped, and the
			// source order is kept until the refresh sorts.
			for (JXSGXB hospitalMode001 : initHospitalList) {
				String name = String.valueOf(hospitalMode001.getZZJGB()
						.getJGMC());
				String jpName = String.valueOf(hospitalMode001.getZZJGB()
						.getJGJP());
				if (StringUtils.isEmpty(name)) {

				} else {
					if (name.contains(str)||containLetter(jpName, str)) {
						list.add(hospitalMode001);
					}
				}

			}
			// With no match the list and side bar are hidden instead of showing an empty list.
			if (list.size() != 0) {
				refreshInitHospital(list);
				initHospitalSortAdapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				sideBar.setVisibility(View.VISIBLE);

			} else {//没数据的情况
				listView.setVisibility(View.GONE);
				sideBar.setVisibility(View.GONE);
			}
		}
		// showSideBar runs on every path, including the one where nothing was refreshed.
		showSideBar();
	}

	/**
	 * Returns true when matchString occurs anywhere in stringContent, ignoring case. A null or
	 * empty stringContent always gives false, so entries without a short name match on their full
	 * name only.
	 */
	public boolean containLetter(String stringContent, String matchString) {

		   if(StringUtils.isEmpty(stringContent)){
			   return false;
		   }
		   
		   // 搜索内容按字面匹配，忽略大小写
		   Pattern pattern=Pattern.compile(Pattern.quote(matchString), Pattern.CASE_INSENSITIVE);

		   return pattern.matcher(stringContent).find();
		}
	
	private void doInitSSDDHospital(CharSequence s) {
		if (StringUtils.isEmpty(etWlh.getText().toString())) {
			if (initSSDDHospitalList == null || initSSDDHospitalList.size() == 0) {

			} else {
				refreshSSDDHospital(initSSDDHospitalList);
				initRlHospitalAdapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				sideBar.setVisibility(View.VISIBLE);

			}
		} else {
			List<SSDDsupplierMode001.Authorized_Organizations> list = new ArrayList<SSDDsupplierMode001.Authorized_Organizations>();
			list.clear();
			String str = String.valueOf(s);
			for (SSDDsupplierMode001.Authorized_Organizations hospitalMode001 : initSSDDHospitalList) {
				String name = String.valueOf(hospitalMode001.getName());
				String jpName = String.valueOf(hospitalMode001.getJGJP());
				if (StringUtils.isEmpty(name)) {

				} else {
					if (name.contains(str)|| containLetter(jpName, str)) {
						list.add(hospitalMode001);
					}
				}
				

			}
			if (list.size() != 0) {
				refreshSSDDHospital(list);
				initRlHospitalAdapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				sideBar.setVisibility(View.VISIBLE);

			} else {
				listView.setVisibility(View.GONE);
				sideBar.setVisibility(View.GONE);
			}
		}
		showSideBar();
	}
	
	private void doInitSpllier(CharSequence s) {
		if (StringUtils.isEmpty(etWlh.getText().toString())) {
			if (initSupplierList == null || initSupplierList.size() == 0) {

			} else {
				refreshSupplierList(initSupplierList);
				initSupplierAdapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				sideBar.setVisibility(View.VISIBLE);

			}
		} else {

			List<BHCGsupplierMode001.Authorize_Organizations> list = new ArrayList<BHCGsupplierMode001.Authorize_Organizations>();
			list.clear();
			String str = String.valueOf(s);
			for (BHCGsupplierMode001.Authorize_Organizations hospitalMode001 : initSupplierList) {
				String name = String.valueOf(hospitalMode001.getName());
				String jpName = String.valueOf(hospitalMode001.getJGJP());
				if (StringUtils.isEmpty(name)) {

				} else {
					if (name.contains(str)|| containLetter(jpName, str)) {
						list.add(hospitalMode001);
					}
				}
				

			}
			if (list.size() != 0) {
				refreshSupplierList(list);
				initSupplierAdapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				sideBar.setVisibility(View.VISIBLE);

			} else {
				listView.setVisibility(View.GONE);
				sideBar.setVisibility(View.GONE);
			}
		}
		showSideBar();
	}
	private void doInitDealer(CharSequence s) {
		if (StringUtils.isEmpty(etWlh.getText().toString())) {
			if (initDealerList == null || initDealerList.size() == 0) {

			} else {
				refreshDealList(initDealerList);
				initDealerSortAdapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				sideBar.setVisibility(View.VISIBLE);

			}
		} else {
			List<SSDDsupplierMode001.Authorized_Organizations> list = new ArrayList<SSDDsupplierMode001.Authorized_Organizations>();
			list.clear();
			String str = String.valueOf(s);
			for (SSDDsupplierMode001.Authorized_Organizations dealerMode001 : initDealerList) {
				String name = String.valueOf(dealerMode001.getName());
				String jpName = String.valueOf(dealerMode001.getJGJP());
				if (StringUtils.isEmpty(name)) {

				} else {
					if (name.contains(str)|| containLetter(jpName, str)) {
						list.add(dealerMode001);
					}
				}

			}
			if (list.size() != 0) {
				refreshDealList(list);
				initDealerSortAdapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				sideBar.setVisibility(View.VISIBLE);

			} else {
				listView.setVisibility(View.GONE);
				sideBar.setVisibility(View.GONE);
			}
		}
		showSideBar();
	}
	private void doInitPurchaser(CharSequence s) {
		if (StringUtils.isEmpty(etWlh.getText().toString())) {
			if (initPurchaserList == null || initPurchaserList.size() == 0) {

			} else {
				// Purchaser data has the same element type as dealer data, so it reuses
				// refreshDealList but notifies its own adapter.
				refreshDealList(initPurchaserList);
				initPurchaserDealerSortAdapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				sideBar.setVisibility(View.VISIBLE);

			}
		} else {
			List<SSDDsupplierMode001.Authorized_Organizations> list = new ArrayList<SSDDsupplierMode001.Authorized_Organizations>();
			list.clear();
			String str = String.valueOf(s);
			for (SSDDsupplierMode001.Authorized_Organizations dealerMode001 : initPurchaserList) {
				String name = String.valueOf(dealerMode001.getName());
				String jpName = String.valueOf(dealerMode001.getJGJP());
				if (StringUtils.isEmpty(name)) {

				} else {
					if (name.contains(str)|| containLetter(jpName, str)) {
						list.add(dealerMode001);
					}
				}
				

			}
			if (list.size() != 0) {
				refreshDealList(list);
				initPurchaserDealerSortAdapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				sideBar.setVisibility(View.VISIBLE);

			} else {
				listView.setVisibility(View.GONE);
				sideBar.setVisibility(View.GONE);
			}
		}
		showSideBar();
	}


	private void doInitcx_ghf(CharSequence s) {
		if (StringUtils.isEmpty(etWlh.getText().toString())) {
			if (initCxGhfList == null || initCxGhfList.size() == 0) {

			} else {
				// The cx_ghf list also goes through refreshDealList, with initCxGhfSortAdapter as
				// its adapter.
				refreshDealList(initCxGhfList);
				initCxGhfSortAdapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				sideBar.setVisibility(View.VISIBLE);

			}
		} else {
			List<SSDDsupplierMode001.Authorized_Organizations> list = new ArrayList<SSDDsupplierMode001.Authorized_Organizations>();
			list.clear();
			String str = String.valueOf(s);
			for (SSDDsupplierMode001.Authorized_Organizations dealerMode001 : initCxGhfList) {
				String name = String.valueOf(dealerMode001.getName());
				String jpName = String.valueOf(dealerMode001.getJGJP());
				if (StringUtils.isEmpty(name)) {

				} else {//名字中包含该字符串或简拼匹配
					if (name.contains(str)|| containLetter(jpName, str)) {
						list.add(dealerMode001);
					}
				}
				

			}
			if (list.size() != 0) {
				refreshDealList(list);
				initCxGhfSortAdapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				sideBar.setVisibility(View.VISIBLE);

			} else {
				listView.setVisibility(View.GONE);
				sideBar.setVisibility(View.GONE);
			}
		}
		showSideBar();
	}
	private void doInittool_supplier(CharSequence s) {
		if (StringUtils.isEmpty(etWlh.getText().toString())) {
			// The getSupplier null and size checks guard only the empty-search path. The search
			// loop below iterates getSupplier directly.
			if (initToolSupplier == null|| initToolSupplier.getSupplier() == null || initToolSupplier.getSupplier().size() == 0) {

			} else {
				refreshToolSupplierList(initToolSupplier.getSupplier());
				initToolSupplierSortAdapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				sideBar.setVisibility(View.VISIBLE);
			}
		} else {

			List<GJModel006.SupplierEntity> list = new ArrayList<GJModel006.SupplierEntity>();
			list.clear();
			String str = String.valueOf(s);
			for (GJModel006.SupplierEntity da : initToolSupplier.getSupplier()) {
				String name = String.valueOf(da.getName());
				// Supplier entities match on getPinyinName, where the other lists use JGJP.
				String jpName = String.valueOf(da.getPinyinName());
				if (StringUtils.isEmpty(name)) {

				} else {
					if (name.contains(str)|| containLetter(jpName, str)) {
						list.add(da);
					}
				}

			}
			if (list.size() != 0) {
				refreshToolSupplierList(list);
				initToolSupplierSortAdapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				sideBar.setVisibility(View.VISIBLE);

			} else {
				listView.setVisibility(View.GONE);
				sideBar.setVisibility(View.GONE);
			}
		}
		showSideBar();
	}
	private void doInitjydd_rl_supplier(CharSequence s) {
		if (StringUtils.isEmpty(etWlh.getText().toString())) {
			// Same filtering as the tool supplier mode, over a separate GJModel006 and adapter.
			if (initJYDDdataGJModel006 == null|| initJYDDdataGJModel006.getSupplier() == null || initJYDDdataGJModel006.getSupplier().size() == 0) {

			} else {
				refreshToolSupplierList(initJYDDdataGJModel006.getSupplier());
				initJYDDSupplierSortAdapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				sideBar.setVisibility(View.VISIBLE);
			}
		} else {

			List<GJModel006.SupplierEntity> list = new ArrayList<GJModel006.SupplierEntity>();
			list.clear();
			String str = String.valueOf(s);
			for (GJModel006.SupplierEntity da : initJYDDdataGJModel006.getSupplier()) {
				String name = String.valueOf(da.getName());
				String jpName = String.valueOf(da.getPinyinName());
				if (StringUtils.isEmpty(name)) {

				} else {
					if (name.contains(str)|| containLetter(jpName, str)) {
						list.add(da);
					}
				}

			}
			if (list.size() != 0) {
				refreshToolSupplierList(list);
				initJYDDSupplierSortAdapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				sideBar.setVisibility(View.VISIBLE);

			} else {
				listView.setVisibility(View.GONE);
				sideBar.setVisibility(View.GONE);
			}
		}
		showSideBar();
	}
	private void doClearHospital() {
		if (initHospitalList == null || initHospitalList.size() == 0) {

		} else {
			refreshInitHospital(initHospitalList);
			initHospitalSortAdapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
			sideBar.setVisibility(View.VISIBLE);
		// Unlike the search methods, showSideBar runs here only when there is data to show.
		showSideBar();
		}
	}
	
	private void doSSDDClearHospital() {
		if (initSSDDHospitalList == null || initSSDDHospitalList.size() == 0) {

		} else {
			refreshSSDDHospital(initSSDDHospitalList);
			initRlHospitalAdapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
			sideBar.setVisibility(View.VISIBLE);
		showSideBar();
		}
	}
	private void doClearSupplier() {
		if (initSupplierList == null || initSupplierList.size() == 0) {

		} else {
			refreshSupplierList(initSupplierList);
			initSupplierAdapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
			sideBar.setVisibility(View.VISIBLE);
		showSideBar();
		}
	}
	private void doClearDistribution() {
		if (initDealerList == null || initDealerList.size() == 0) {

		} else {
			refreshDealList(initDealerList);
			initDealerSortAdapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
			sideBar.setVisibility(View.VISIBLE);
		showSideBar();
		}
	}
	private void doClearPurchaser() {
		if (initPurchaserList == null || initPurchaserList.size() == 0) {

		} else {
			refreshDealList(initPurchaserList);
			initPurchaserDealerSortAdapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
			sideBar.setVisibility(View.VISIBLE);
		showSideBar();
		}
	}


	private void doClearcx_ghf() {
		if (initCxGhfList == null || initCxGhfList.size() == 0) {

		} else {
			refreshDealList(initCxGhfList);
			initCxGhfSortAdapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
			sideBar.setVisibility(View.VISIBLE);
		showSideBar();
		}
	}
	private void doCleartool_supplier() {
		if (initToolSupplier == null|| initToolSupplier.getSupplier()==null||initToolSupplier.getSupplier().size() == 0) {

		} else {
			refreshToolSupplierList(initToolSupplier.getSupplier());
			initToolSupplierSortAdapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
			sideBar.setVisibility(View.VISIBLE);
		showSideBar();
		}
	}
	private void dojydd_rl_supplier() {
		if (initJYDDdataGJModel006 == null|| initJYDDdataGJModel006.getSupplier()==null||initJYDDdataGJModel006.getSupplier().size() == 0) {

		} else {
			refreshToolSupplierList(initJYDDdataGJModel006.getSupplier());
			initJYDDSupplierSortAdapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
			sideBar.setVisibility(View.VISIBLE);
		showSideBar();
		}
	}
	
	private void doddzd_rl_supplier() {
		String etStr = etWlh.getText().toString();
		if (StringUtils.isEmpty(etStr)) {
			if (initZZJGBList == null || initZZJGBList.size() == 0) {
			} else {
				refreshDDZDSupplierList(initZZJGBList);
				// This mode shares initSupplierAdapter with the supplier mode.
				initSupplierAdapter.notifyDataSetChanged();

				listView.setVisibility(View.VISIBLE);
				sideBar.setVisibility(View.VISIBLE);

			}
		} else {// 搜索
			// A search over a null or empty source list does nothing, and the views stay as they
			// were.
			if (initZZJGBList == null || initZZJGBList.size() == 0) {
			} else {
				List<ZZJGB> szList = new ArrayList<ZZJGB>();
				for (ZZJGB zzjgb : initZZJGBList) {
					// Matches the full name only, case-sensitive, with no short-name match. Unlike
					// the other modes, it uses etStr read from the box rather than the typed
					// CharSequence.
					if (Util.objectTostring(zzjgb.getJGMC()).indexOf(etStr) != -1) {
						szList.add(zzjgb);
					}
				}
				if (szList.size() != 0) {
					refreshDDZDSupplierList(szList);
					initSupplierAdapter.notifyDataSetChanged();
					listView.setVisibility(View.VISIBLE);
					sideBar.setVisibility(View.VISIBLE);
				} else {
					listView.setVisibility(View.GONE);
					sideBar.setVisibility(View.GONE);
				}
			}
		}
		showSideBar();
	}
	
	
	/**
	 * 刷新机构列表
	 */
	private void refreshZZJGB(final List<ZZJGB> organizationsList) {
		// Rebuilds the shared list from scratch. Clearing first keeps entries from a previous mode
		// or search from showing up.
		list.clear();
		if (organizationsList != null && organizationsList.size() > 0) {
			for (int i = 0; i < organizationsList.size(); i++) {
				ZZJGB zzjgb = organizationsList.get(i);
				// Entries with a null or empty name are left out, so the substring(0, 1) below
				// always has a first character. A name "Abc" gets the initial "A".
				if (zzjgb.getJGMC() == null || zzjgb.getJGMC().length() == 0) {
				} else {
					// The last argument is the position i in organizationsList as passed in. After
					// a search this is an index into the filtered list, not the source. For
					// example, with source [A, B, C] and only C matching, C is passed index 0.
					list.add(new User(
							Util.objectTostring(zzjgb.getJGMC()),
							TextUtils.isEmpty(zzjgb.getJGMC()) ? ""
									: zzjgb.getJGMC().substring(0, 1), i));
				}
			}
		}
		// Sorting reorders the list by User's natural ordering. The index stored at creation keeps
		// the link back to the position in the list passed in.
		Collections.sort(list);
	}

	/**
	 * 刷新ListDate数据
	 */
	private void refreshInitHospital(final List<JXSGXB> organizationsList) {
		list.clear();
		if (organizationsList != null && organizationsList.size() > 0) {
			for (int i = 0; i < organizationsList.size(); i++) {
				JXSGXB hospitalMode001 = organizationsList.get(i);
				// getZZJGB() is called without a null check, so every JXSGXB here needs a non-null
				// ZZJGB.
				if (hospitalMode001.getZZJGB().getJGMC() == null
						|| hospitalMode001.getZZJGB().getJGMC().length() == 0) {
				} else {
					// The initial is the first character of JGMC. The isEmpty branch never
					// applies, because empty names were filtered out above.
					list.add(new User(
							Util.objectTostring(hospitalMode001.getZZJGB()
									.getJGMC()),
							TextUtils.isEmpty(hospitalMode001.getZZJGB()
									.getJGMC()) ? "" : hospitalMode001
									.getZZJGB().getJGMC().substring(0, 1), i));
				}
			}
		}
		Collections.sort(list);
	}

	/**
	 * 刷新ListDate数据
	 */
	private void refreshSSDDHospital(final List<SSDDsupplierMode001.Authorized_Organizations> organizationsList) {
		list.clear();
		if (organizationsList != null && organizationsList.size() > 0) {
			for (int i = 0; i < organizationsList.size(); i++) {
				SSDDsupplierMode001.Authorized_Organizations hospitalMode001 = organizationsList.get(i);
				// Entries with an empty name are dropped, so the refreshed list can be shorter
				// than the list passed in, while indexes still count every input entry.
				if (hospitalMode001.getName() == null
						|| hospitalMode001.getName().length() == 0) {
				} else {
					list.add(new User(
							Util.objectTostring(hospitalMode001.getName()),
							TextUtils.isEmpty(hospitalMode001
									.getName()) ? "" : hospitalMode001
									.getName().substring(0, 1), i));
				}
			}
		}
		Collections.sort(list);
	}
	
	/**
	 * 刷新供应商列表
	 */
	private void refreshSupplierList(final List<BHCGsupplierMode001.Authorize_Organizations> organizationsList) {
		list.clear();
		if (organizationsList != null && organizationsList.size() > 0) {
			for (int i = 0; i < organizationsList.size(); i++) {
				BHCGsupplierMode001.Authorize_Organizations supplier = organizationsList.get(i);
				// Same rule as the other refresh methods: only entries with a non-empty name
				// become list rows.
				if (supplier.getName() == null
						|| supplier.getName().length() == 0) {
				} else {
					list.add(new User(
							Util.objectTostring(supplier.getName()),
							TextUtils.isEmpty(supplier.getName()) ? "" : supplier.getName().substring(0, 1), i));
				}
			}
		}
		Collections.sort(list);
	}

	/**
	 * 刷新列表数据
	 */
	private void refreshDealList(final List<SSDDsupplierMode001.Authorized_Organizations> organizationsList) {
		// Shared by the dealer, purchaser and cx_ghf modes, so it rebuilds the one list field for
		// whichever of them called it.
		list.clear();
		if (organizationsList != null && organizationsList.size() > 0) {
			for (int i = 0; i < organizationsList.size(); i++) {
				SSDDsupplierMode001.Authorized_Organizations orBean = organizationsList.get(i);
				if (orBean.getName() == null
						|| orBean.getName().length() == 0) {
					
				} else {
					list.add(new User(
							Util.objectTostring(orBean.getName()),
							TextUtils.isEmpty(orBean.getName()) ? "" : orBean
									.getName().substring(0, 1), i));
				}
			}
		}
		Collections.sort(list);
	}



}
