package com.ixrirex.firstgrid.activity.zbbhck;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.BHCGNet;
import com.ixrirex.firstgrid.api.SSDDNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.BHCGtradelineMode001;
import com.ixrirex.firstgrid.model.SSDDsupplierMode001;
import com.ixrirex.firstgrid.model.SYYWJYModel001;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.ClearEditText;
import com.ixrirex.firstgrid.ui.ToastUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZBBHCK002 extends BaseActivity {
    BaseNavigationViewNew uinavigationView;
    ListView listView;
    SideBar sideBar;
    private Context mContext;
    ClearEditText etWlh;
    private List<SSDDsupplierMode001.Authorized_Organizations> initSSDDHospitalList;
    private List<SSDDsupplierMode001.Authorized_Organizations> initDealerList;

    private SortExtraDescAdapter initDealerSortAdapter;
    private SortExtraDescAdapter initRlHospitalAdapter;

    private ArrayList<User> list;
    private List<String> nameList = new ArrayList<>();
    private List<SYYWJYModel001.SYYWJYBean> syywjyBeanList = null;
    private List<SYYWJYModel001.SYYWJYBean> syywjyList = null;

    /**
     * Loads the sale organizations authorized by the current organization, type "J" with contract
     * type 2, then shows them as a sorted, letter-indexed list.
     */
    private void initDealer() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.choosePartSaleOrg));
        Map map = new HashMap();
        map.put("authorizeOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        map.put("authorizedOrganizationType", "J");
        map.put("contractType", "2");
        SSDDNet.chooseSupplier(map, null, new ABSHttpCallback() {
            public void onSuccess(Object data) {
                super.onSuccess(data);
                initDealerList = ((SSDDsupplierMode001) data).getAuthorized_organizations();
                // On an empty result the search box is hidden and the list is left as it was.
                if (initDealerList == null || initDealerList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    etWlh.setVisibility(View.GONE);
                } else {
                    etWlh.setVisibility(View.VISIBLE);
                    // The extra check request is made only when the page was opened from SSDD002.
                    // Otherwise the list is shown directly.
                    if (Util.objectTostring(getIntent().getStringExtra("fromPage")).equals("SSDD002")) {
                        Map map = new HashMap();
                        ArrayList<String> jglist = new ArrayList<>();
                        for (SSDDsupplierMode001.Authorized_Organizations authorized_Organizations : initDealerList) {
                            jglist.add(Util.objectTostring(authorized_Organizations.getName()));
                        }
                        map.put("JGMC", jglist);
                        map.put("SXY", "1");
                        BHCGNet.getSYZZYWJY(map, null, new ABSHttpCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                super.onSuccess(data);
                                SYYWJYModel001 syywjyModel001 = (SYYWJYModel001) data;
                                if (syywjyModel001 != null) {
                                    if (syywjyModel001.getSYYWJY() != null && syywjyModel001.getSYYWJY().size() > 0) {
                                        syywjyBeanList = syywjyModel001.getSYYWJY();
                                        syywjyList = new ArrayList<>();
                                        for (SSDDsupplierMode001.Authorized_Organizations authorized_Organizations : initDealerList) {
                                            SYYWJYModel001.SYYWJYBean item = null;
                                            for (SYYWJYModel001.SYYWJYBean bean : syywjyBeanList) {
                                                if (Util.objectTostring(bean.getName()).equals(Util.objectTostring(authorized_Organizations.getName()))) {
                                                    item = bean;
                                                    break;
                                                }
                                            }
                                            // Removing the matched bean means a second
                                            // organization with the same name picks up the next
                                            // bean with that name instead of reusing this one.
                                            if (item != null) {
                                                syywjyBeanList.remove(item);
                                                syywjyList.add(item);
                                            } else {
                                                // Organizations missing from the check result still
                                                // get an entry, so syywjyList keeps one item per
                                                // organization. Type "2" does not block selection,
                                                // and the scopes list is empty rather than null.
                                                item = new SYYWJYModel001.SYYWJYBean();
                                                item.setName(authorized_Organizations.getName());
                                                item.setType("2");
                                                item.setScopes(new ArrayList<>());
                                                syywjyList.add(item);
                                            }
                                        }
                                    }
                                }
                                // Called on every outcome. If the check returned nothing,
                                // syywjyList keeps its earlier value, null at first, and the list
                                // is shown without check data.
                                initDealer(initDealerList);
                            }

                            @Override
                            public void onFailure(long code, String msg) {
                                super.onFailure(code, msg);
                                // A failed check still shows the list, just without the
                                // per-organization check.
                                initDealer(initDealerList);
                            }
                        });
                    } else {
                        initDealer(initDealerList);
                    }

                }
            }
        });
    }

    /**
     * Loads the organizations for the id passed as jingxiaoshangID. Without tag_dealer it asks for
     * type "Y" with contract type 2. With tag_dealer KSHBB002 only the id is sent. Any other tag
     * sends an empty map and leaves the title unchanged.
     */
    private void initSSDDHospital() {
        String tag_dealer = getIntent().getStringExtra("tag_dealer");
        Map map = new HashMap();
        if (StringUtils.isEmpty(tag_dealer)) {
            uinavigationView.setStrTitle(mContext.getResources().getString(R.string.chooseHospital));
            map.put("authorizeOrganizationId", getIntent().getStringExtra("jingxiaoshangID"));
            map.put("authorizedOrganizationType", "Y");
            map.put("contractType", "2");
            map.put("isDistributor", getIntent().getBooleanExtra("isDistributor", false));
        } else {
            if (tag_dealer.equals("KSHBB002")) {
                uinavigationView.setStrTitle(mContext.getResources().getString(R.string.chooseDealer));
                map.put("authorizeOrganizationId", getIntent().getStringExtra("jingxiaoshangID"));
            }
        }
        SSDDNet.chooseSupplier(map, null, new ABSHttpCallback() {
            public void onSuccess(Object data) {
                super.onSuccess(data);
                initSSDDHospitalList = ((SSDDsupplierMode001) data).getAuthorized_organizations();
                if (initSSDDHospitalList == null || initSSDDHospitalList.size() == 0) {
                    etWlh.setVisibility(View.GONE);
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                } else {
                    etWlh.setVisibility(View.VISIBLE);
                    if (Util.objectTostring(getIntent().getStringExtra("fromPage")).equals("SSDD002")) {
                        Map map = new HashMap();
                        ArrayList<String> jglist = new ArrayList<>();
                        for (SSDDsupplierMode001.Authorized_Organizations authorized_Organizations : initSSDDHospitalList) {
                            jglist.add(Util.objectTostring(authorized_Organizations.getName()));
                        }
                        map.put("JGMC", jglist);
                        map.put("SXY", "1");
                        BHCGNet.getSYZZYWJY(map, null, new ABSHttpCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                super.onSuccess(data);
                                SYYWJYModel001 syywjyModel001 = (SYYWJYModel001) data;
                                if (syywjyModel001 != null) {
                                    if (syywjyModel001.getSYYWJY() != null && syywjyModel001.getSYYWJY().size() > 0) {
                                        syywjyBeanList = syywjyModel001.getSYYWJY();
                                        syywjyList = new ArrayList<>();
                                        // Same pairing as in initDealer: one check entry per
                                        // organization, in server order, with matched beans
                                        // removed so duplicates get distinct entries.
                                        for (SSDDsupplierMode001.Authorized_Organizations authorized_Organizations : initSSDDHospitalList) {
                                            SYYWJYModel001.SYYWJYBean item = null;
                                            for (SYYWJYModel001.SYYWJYBean bean : syywjyBeanList) {
                                                if (Util.objectTostring(bean.getName()).equals(Util.objectTostring(authorized_Organizations.getName()))) {
                                                    item = bean;
                                                    break;
                                                }
                                            }
                                            if (item != null) {
                                                syywjyBeanList.remove(item);
                                                syywjyList.add(item);
                                            } else {
                                                item = new SYYWJYModel001.SYYWJYBean();
                                                item.setName(authorized_Organizations.getName());
                                                item.setType("2");
                                                item.setScopes(new ArrayList<>());
                                                syywjyList.add(item);
                                            }
                                        }
                                    }
                                }
                                // Called on every outcome so the list always appears once
                                // organizations exist.
                                initRlHospital(initSSDDHospitalList);
                            }

                            @Override
                            public void onFailure(long code, String msg) {
                                super.onFailure(code, msg);
                                initRlHospital(initSSDDHospitalList);
                            }
                        });
                    } else {
                        initRlHospital(initSSDDHospitalList);
                    }
                }
            }
        });
    }

    /**
     * Builds the sorted rows for the organization list and wires clicks and the side bar.
     * syywjyList must be index-aligned with the sorted list afterwards, because clicks read both
     * with the same position.
     */
    private void initDealer(final List<SSDDsupplierMode001.Authorized_Organizations> rl_dealer) {
        list = new ArrayList<>();
        list.clear();
        if (rl_dealer != null && rl_dealer.size() > 0) {
            // 首先 list 赋值
            for (int i = 0; i < rl_dealer.size(); i++) {
                SSDDsupplierMode001.Authorized_Organizations person = rl_dealer.get(i);
                User sortModel = new User(Util.objectTostring(person.getName()),
                        TextUtils.isEmpty(person.getName()) ? "" : person.getName().substring(0, 1), i);
                list.add(sortModel);
            }
        }
        // 按照首字母进行排序
        Collections.sort(list);
        // 跟随排序
        if (syywjyList != null) {
            List<SYYWJYModel001.SYYWJYBean> tempList = new ArrayList<>();
            for (User user : list) {
                for (SYYWJYModel001.SYYWJYBean syywjyBean : syywjyList) {
                    if (Util.objectTostring(syywjyBean.getName()).equals(Util.objectTostring(user.getName()))) {
                        tempList.add(syywjyBean);
                        break;
                    }
                }
            }
            syywjyList.clear();
            syywjyList.addAll(tempList);
        }


        // syywjyList may be null here, when there was no check or it returned nothing.
        initDealerSortAdapter = new SortExtraDescAdapter(this, list, syywjyList, sideBar);
        listView.setAdapter(initDealerSortAdapter);
        // The listener reads the fields list and syywjyList at click time, so it follows whichever
        // loader last replaced them.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                // Types "0" and "1" block the selection with a message. Any other type, including
                // the "2" given to organizations the check did not return, lets the click through.
                if (syywjyList != null) {
                    if (Util.objectTostring(syywjyList.get(position).getType()).equals("0")) {
                        ToastUtil.showToast(getString(R.string.jiGouShouYinWeiDengJi));
                        return;
                    } else if (Util.objectTostring(syywjyList.get(position).getType()).equals("1")) {
                        ToastUtil.showToast(getString(R.string.shouYinZhengZhaoGuoQi));
                        return;
                    }
                }
                String rl_dealer_id = null;
                String rl_dealer_name = null;
                rl_dealer_name = list.get(position).getName();
                // The id is looked up by name in the unsorted server list, because sorting dropped
                // the link to the original item. With duplicate names, the first one's id is used.
                for (SSDDsupplierMode001.Authorized_Organizations person : rl_dealer) {
                    if (rl_dealer_name.equals(person.getName())) {
                        rl_dealer_id = person.getId() + "";
                        break;
                    }
                }
                if (syywjyList == null) {
                    exit(rl_dealer_id.trim(), rl_dealer_name, "rl_distribution");
                } else {
                    // When the check data exists, the row's check entry is returned along with the
                    // id and name.
                    exit(rl_dealer_id.trim(), rl_dealer_name, "rl_distribution",syywjyList.get(position));
                }
            }
        });
        // A letter is added only at the row that getPositionForSection reports for it, so each
        // section letter appears once, upper-cased, in list order.
        nameList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        String[] data_dealer = new String[nameList.size()];
        for (int i = 0; i < nameList.size(); i++) {
            data_dealer[i] = nameList.get(i);
        }
        sideBar.setDataResource(data_dealer);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for (int i = 0; i < list.size(); i++) {
                    // Case is ignored because the side bar letters were upper-cased while the row
                    // letters were not. The first row with that letter is shown.
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listView.setSelection(i);
                        return;
                    }
                }
            }
        });
    }

    /**
     * Same flow as initDealer(List), but for the hospital list. A click returns with the key
     * "rl_hospital".
     */
    private void initRlHospital(final List<SSDDsupplierMode001.Authorized_Organizations> rl_hospital) {
        list = new ArrayList<>();
        list.clear();
        if (rl_hospital != null && rl_hospital.size() > 0) {
            // 首先 list 赋值
            for (int i = 0; i < rl_hospital.size(); i++) {
                SSDDsupplierMode001.Authorized_Organizations person = rl_hospital.get(i);
                User sortModel = new User(Util.objectTostring(person.getName()),
                        TextUtils.isEmpty(person.getName()) ? "" : person.getName().substring(0, 1), i);
                list.add(sortModel);
            }
        }
        // 按照首字母进行排序
        Collections.sort(list);
        // 跟随排序
        if (syywjyList != null) {
            List<SYYWJYModel001.SYYWJYBean> tempList = new ArrayList<>();
            for (User user : list) {
                for (SYYWJYModel001.SYYWJYBean syywjyBean : syywjyList) {
                    if (Util.objectTostring(syywjyBean.getName()).equals(Util.objectTostring(user.getName()))) {
                        tempList.add(syywjyBean);
                        break;
                    }
                }
            }
            syywjyList.clear();
            syywjyList.addAll(tempList);
        }


        initRlHospitalAdapter = new SortExtraDescAdapter(this, list, syywjyList, sideBar);
        listView.setAdapter(initRlHospitalAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                if (syywjyList != null) {
                    if (Util.objectTostring(syywjyList.get(position).getType()).equals("0")) {
                        ToastUtil.showToast(getString(R.string.jiGouShouYinWeiDengJi));
                        return;
                    } else if (Util.objectTostring(syywjyList.get(position).getType()).equals("1")) {
                        ToastUtil.showToast(getString(R.string.shouYinZhengZhaoGuoQi));
                        return;
                    }
                }
                String rl_hospital_id = null;
                String rl_hospital_name = null;
                rl_hospital_name = list.get(position).getName();
                // Recovers the id by name from the unsorted list, because the sorted rows hold
                // only names.
                for (SSDDsupplierMode001.Authorized_Organizations person : rl_hospital) {
                    if (rl_hospital_name.equals(person.getName())) {
                        rl_hospital_id = person.getId() + "";
                        break;
                    }
                }
                if (syywjyList == null) {
                    exit(rl_hospital_id.trim(), rl_hospital_name, "rl_hospital");
                } else {
                    exit(rl_hospital_id.trim(), rl_hospital_name, "rl_hospital",syywjyList.get(position));
                }
            }
        });
        nameList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        String[] data_hospital = new String[nameList.size()];
        for (int i = 0; i < nameList.size(); i++) {
            data_hospital[i] = nameList.get(i);
        }
        sideBar.setDataResource(data_hospital);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listView.setSelection(i);
                        return;
                    }
                }
            }
        });
    }

    /**
     * Loads the business lines where the current organization is the authorizing side and
     * supplierId is the authorized side, under contract type 1.
     */
    private void initBHXSTradeLine() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.PleaseChooseBusinessLine));
        Map map = new HashMap();
        String supplierId = getIntent().getStringExtra("supplierId");
        map.put("authorizeOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        map.put("authorizedOrganizationId", supplierId);
        map.put("contractType", "1");
        BHCGNet.chooseTradeLine(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                BHCGtradelineMode001 bhcgTradelineMode001 = (BHCGtradelineMode001) data;
                List<BHCGtradelineMode001.BusinessLines> business_lines = bhcgTradelineMode001.getBusiness_lines();
                // An empty result only shows a message, and any list already shown stays in place.
                if (business_lines == null || business_lines.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    return;
                }
                initBHXSTradeLine(business_lines);
            }
        });
    }

    /**
     * Shows the business lines sorted by first letter. There is no check data here, so every click
     * is accepted.
     */
    private void initBHXSTradeLine(final List<BHCGtradelineMode001.BusinessLines> business_line) {
        list = new ArrayList<>();
        list.clear();
        // 首先 list 赋值
        for (BHCGtradelineMode001.BusinessLines bean : business_line) {
            User sortModel = new User(bean.getBusiness_line_name());
            list.add(sortModel);
        }
        // 按照首字母进行排序
        Collections.sort(list);
        SortAdapter adapter = new SortAdapter(this, list, sideBar);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                String trade_line_id = null;
                String trade_line_name = null;
                trade_line_name = list.get(position).getName();
                // The id is recovered by matching the line name in the unsorted list. With
                // duplicate names, the first line wins.
                for (BHCGtradelineMode001.BusinessLines bean : business_line) {
                    if (trade_line_name.equals(bean.getBusiness_line_name())) {
                        trade_line_id = bean.getBusiness_line_id() + "";
                        break;
                    }
                }
                exit(trade_line_id.trim(), trade_line_name, "rl_trade_line");
            }
        });
        nameList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        String[] data_trade_line = new String[nameList.size()];
        for (int i = 0; i < nameList.size(); i++) {
            data_trade_line[i] = nameList.get(i);
        }
        sideBar.setDataResource(data_trade_line);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listView.setSelection(i);
                        return;
                    }
                }
            }
        });
    }

    /**
     * The roles are the reverse of initBHXSTradeLine: supplierId is the authorizing side and the
     * current organization is the authorized side.
     */
    private void initTradeLine() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.PleaseChooseBusinessLine));
        Map map = new HashMap();
        map.put("authorizeOrganizationId", getIntent().getStringExtra("supplierId"));
        map.put("authorizedOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        if (getIntent().getBooleanExtra("isJiShou",false)){
            //寄售合同
            map.put("contractType", "5");
        }else {
            map.put("contractType", "1");
        }
        BHCGNet.chooseTradeLine(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                BHCGtradelineMode001 bhcgTradelineMode001 = (BHCGtradelineMode001) data;
                List<BHCGtradelineMode001.BusinessLines> business_lines = bhcgTradelineMode001.getBusiness_lines();
                if (business_lines == null || business_lines.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    return;
                }
                initTradeLine(business_lines);
            }
        });
    }

}
