/*
 * Shows a picker screen that, depending on the "tag" intent extra, lists purchasers, business
 * lines or brands and hands the chosen one back to the caller through setResult. Each mode first
 * fetches candidates from one endpoint. It then asks ZZJGNet.QueryZhuZhiJiGouTuoGuanQingKuang
 * which of them are hosted and keeps only the matches. The kept items become User rows in the
 * shared list field, which are sorted, shown through an adapter and indexed by a SideBar of first
 * letters. In purchaser mode with isSYYWPZBind set, a check result per organization is also
 * fetched into syywjyList, kept aligned row for row with list, and can block a selection.
 */
package com.ixrirex.firstgrid.activity.bhxs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.zbbhck.SideBar;
import com.ixrirex.firstgrid.activity.zbbhck.SortAdapter;
import com.ixrirex.firstgrid.activity.zbbhck.SortExtraDescAdapter;
import com.ixrirex.firstgrid.activity.zbbhck.User;
import com.ixrirex.firstgrid.api.BHCGNet;
import com.ixrirex.firstgrid.api.SSDDNet;
import com.ixrirex.firstgrid.api.ZZJGNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.BHCGBrandlineMode001;
import com.ixrirex.firstgrid.model.BHCGtradelineMode001;
import com.ixrirex.firstgrid.model.JGYWTGBModel;
import com.ixrirex.firstgrid.model.SSDDsupplierMode001;
import com.ixrirex.firstgrid.model.SYYWJYModel001;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.ToastUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Meant to be started for a result: every selection path ends in one of the two exit overloads,
 * which set RESULT_OK and finish the activity.
 */
public class BHXS005 extends BaseActivity {
    @BindView(R.id.uinavigationView)
    BaseNavigationViewNew uinavigationView;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.sideBar)
    SideBar sideBar;

    /**
     * Kept so the network callbacks, which are anonymous classes, can reach resources for titles
     * and toasts.
     */
    private Context mContext;
    /**
     * Distinct upper-cased first letters for the SideBar; each list-building method clears and
     * refills it.
     */
    private List<String> nameList = new ArrayList<>();
    /**
     * Rows currently shown; replaced by each list-building method and read by the adapter, the
     * item click listener, the SideBar callback and getPositionForSection, so a row's position
     * means the same thing in all of them.
     */
    private ArrayList<User> list;

    /**
     * Check results for purchaser mode, one per row of list and in the same order; stays null when
     * the check was not requested, failed or returned nothing, and the click handler then skips
     * the check.
     */
    private List<SYYWJYModel001.SYYWJYBean> syywjyList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbbhck002);
        ButterKnife.bind(this);

        StatusBarUtils.setStatusBarColor(getWindow(),
                getResources().getColor(R.color.color_main_title), false);
        StatusBarUtils.setStatusBarLightMode(getWindow(), true);

        mContext = this;
        // Wired before any request starts, so the back button works while loading.
        initEvent();

        // Selects the mode; a tag matching none of the three branches starts no request and leaves
        // the list empty.
        String tag = getIntent().getStringExtra("tag");
        if (tag.equals("rl_purchaser")) {
            initPurchaser();
        } else if (tag.equals("rl_bhxs_trade_line")) {
            initBHXSTradeLine();
        } else if (tag.equals("rl_bhxs_brand")) {
            initBHXSRlBrand();
        }
    }

    private void initEvent() {
        uinavigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onBackClick() {
                finish();
            }
        });
    }

    /**
     * 选择采购商
     */
    private void initPurchaser() {
        // Shows the progress indicator; each failure and each empty-data branch below calls
        // closeProgress before returning.
        setProgressBar("");

        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.choosePurchaser));
        Map<String, Object> map = new HashMap<>();
        // The logged-in organization id from preferences is sent as the authorizing organization,
        // with contractType "1", to fetch the organizations it has authorized.
        map.put("authorizeOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        map.put("contractType", "1");
        SSDDNet.chooseSupplier(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                // A null payload, or an empty organization list below, ends the flow with a NoData
                // toast.
                if (data == null) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    closeProgress();
                    return;
                }

                SSDDsupplierMode001 bean = (SSDDsupplierMode001) data;
                List<SSDDsupplierMode001.Authorized_Organizations> authorized_organizations = bean.getAuthorized_organizations();

                if (authorized_organizations == null || authorized_organizations.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    closeProgress();
                    return;
                }

                // Builds the hosting query from the ids of every returned organization, with type
                // "0".
                Map<String, Object> map = new HashMap<>();
                List<Object> zzjgIDArray = new ArrayList<>();
                for (int i = 0; i < authorized_organizations.size(); i++) {
                    zzjgIDArray.add(authorized_organizations.get(i).getId());
                }
                map.put("ZZJGID", zzjgIDArray);
                map.put("type", "0");

                ZZJGNet.QueryZhuZhiJiGouTuoGuanQingKuang(map, null, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);

                        JGYWTGBModel qykgbModel = (JGYWTGBModel) data;
                        // Only the ZZJGB part of the hosting answer is used here; if it is missing
                        // or empty nothing is shown.
                        if (qykgbModel == null || qykgbModel.getZZJGB() == null || qykgbModel.getZZJGB().size() == 0) {
                            ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                            closeProgress();
                            return;
                        }

                        // 只保留已托管的机构
                        List<SSDDsupplierMode001.Authorized_Organizations> syjxsgysList = new ArrayList<>();
                        // Keeps each authorized organization whose id appears in the hosting
                        // answer. The result follows the hosting answer's order, and an id listed
                        // twice there adds the organization twice.
                        for (int i = 0; i < qykgbModel.getZZJGB().size(); i++) {
                            for (int j = 0; j < authorized_organizations.size(); j++) {
                                if (qykgbModel.getZZJGB().get(i).getId().equals(authorized_organizations.get(j).getId())) {
                                    syjxsgysList.add(authorized_organizations.get(j));
                                }
                            }
                        }
                        if (syjxsgysList == null || syjxsgysList.size() <= 0) {
                            ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                        } else {
                            // The caller sets this extra to ask for the per-organization check
                            // before the list is shown.
                            boolean isSYYWPZBind = getIntent().getBooleanExtra("isSYYWPZBind", false);
                            if (isSYYWPZBind) {
                                // The check request is keyed by organization name, not id, so
                                // names are collected via Util.objectTostring.
                                List<String> jgmc = new ArrayList<>();
                                for (SSDDsupplierMode001.Authorized_Organizations investor : syjxsgysList) {
                                    jgmc.add(Util.objectTostring(investor.getName()));
                                }

                                Map<String, Object> map = new HashMap<>();
                                map.put("JGMC", jgmc); // 机构名称
                                map.put("SXY", "1");

                                // initPurchaserDealer runs on both success and failure, so the
                                // kept organizations are always listed; only the presence of
                                // syywjyList changes.
                                BHCGNet.getSYZZYWJY(map, null, new ABSHttpCallback() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        super.onSuccess(data);

                                        SYYWJYModel001 syywjyModel = (SYYWJYModel001) data;
                                        if (syywjyModel != null && syywjyModel.getSYYWJY() != null && syywjyModel.getSYYWJY().size() > 0) {
                                            List<SYYWJYModel001.SYYWJYBean> syywjyListOrg = syywjyModel.getSYYWJY();
                                            syywjyList = new ArrayList<>();
                                            // Builds syywjyList with one entry per kept
                                            // organization, in the same order. For each
                                            // organization the first server entry with an equal
                                            // name is taken.
                                            for (SSDDsupplierMode001.Authorized_Organizations org : syjxsgysList) {
                                                SYYWJYModel001.SYYWJYBean filterSYBean = null;
                                                for (SYYWJYModel001.SYYWJYBean syywjyBean : syywjyListOrg) {
                                                    if (Util.objectTostring(syywjyBean.getName()).equals(Util.objectTostring(org.getName()))) {
                                                        filterSYBean = syywjyBean;
                                                        break;
                                                    }
                                                }
                                                if (filterSYBean != null) {
                                                    // Removing the taken entry lets a second
                                                    // organization with the same name pick up the next
                                                    // matching entry instead of reusing this one.
                                                    syywjyListOrg.remove(filterSYBean);
                                                    syywjyList.add(filterSYBean);
                                                } else {
                                                    // An organization with no server entry gets a
                                                    // placeholder of type "2" with empty scopes. The
                                                    // click handler blocks only types "0" and "1", so
                                                    // such rows can still be chosen.
                                                    SYYWJYModel001.SYYWJYBean filterSYBeanNew = new SYYWJYModel001.SYYWJYBean();
                                                    filterSYBeanNew.setName(org.getName());
                                                    filterSYBeanNew.setType("2");
                                                    filterSYBeanNew.setScopes(new ArrayList<>());
                                                    syywjyList.add(filterSYBeanNew);
                                                }
                                            }
                                        }
                                        initPurchaserDealer(syjxsgysList);
                                    }

                                    @Override
                                    public void onFailure(long statusCode, String content) {
                                        super.onFailure(statusCode, content);
                                        initPurchaserDealer(syjxsgysList);
                                    }
                                });
                            } else {
                                initPurchaserDealer(syjxsgysList);
                            }
                        }
                        closeProgress();
                    }

                    @Override
                    public void onFailure(long statusCode, String content) {
                        super.onFailure(statusCode, content);
                        closeProgress();
                    }
                });
            }

            @Override
            public void onFailure(long statusCode, String content) {
                super.onFailure(statusCode, content);
                closeProgress();
            }
        });
    }

    /**
     * Fills list from the kept organizations, sorts it, realigns syywjyList to it, and wires the
     * adapter, the item clicks and the SideBar.
     */
    private void initPurchaserDealer(final List<SSDDsupplierMode001.Authorized_Organizations> supplier) {
        list = new ArrayList<>();
        list.clear();
        if (supplier != null && supplier.size() > 0) {
            for (int i = 0; i < supplier.size(); i++) {
                SSDDsupplierMode001.Authorized_Organizations authorized_organizations = supplier.get(i);
                String str = authorized_organizations.getName();
                // Each User gets the name, its first character and the organization's index in
                // supplier; a null or empty name would throw here.
                User user = new User(str, str.substring(0, 1), i);
                list.add(user);
            }
        }
        // Sorts by User's natural ordering, so positions in list no longer match supplier; the
        // click handler therefore finds the organization by name rather than by position.
        Collections.sort(list);
        // 按排序后的列表重新排列校验结果
        if (syywjyList != null) {
            List<SYYWJYModel001.SYYWJYBean> syywjyListNew = new ArrayList<>();
            for (User user : list) {
                for(SYYWJYModel001.SYYWJYBean bean:syywjyList) {
                    if (Util.objectTostring(bean.getName()).equals(Util.objectTostring(user.getName()))) {
                        syywjyListNew.add(bean);
                        break;
                    }
                }
            }
            syywjyList.clear();
            syywjyList.addAll(syywjyListNew);
        }
        SortExtraDescAdapter sortExtraDescAdapter = new SortExtraDescAdapter(this, list, syywjyList, sideBar);
        listView.setAdapter(sortExtraDescAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type "0" and type "1" rows each show their own toast and are not selectable; any
                // other type continues to the result.
                if (syywjyList != null) {
                    String type = Util.objectTostring(syywjyList.get(position).getType());
                    if (type.equals("0")) {
                        ToastUtil.showToast(getString(R.string.jiGouShouYinWeiDengJi));
                        return;
                    } else if (type.equals("1")) {
                        ToastUtil.showToast(getString(R.string.shouYinZhengZhaoGuoQi));
                        return;
                    }
                }
                // The id and JGLX come from the first organization in supplier whose name equals
                // the tapped row's name; both are turned into strings with + "".
                String str = list.get(position).getName();
                String jgid = null;
                String jglx = null;
                for (int j = 0; j < supplier.size(); j++) {
                    SSDDsupplierMode001.Authorized_Organizations authorized_organizations = supplier.get(j);
                    if (str.equals(authorized_organizations.getName())) {
                        jgid = authorized_organizations.getId() + "";
                        jglx = authorized_organizations.getJGLX() + "";
                        break;
                    }
                }
                // Without check data only id, name and tag are returned; with it the organization
                // type and the row's check result are added.
                if (syywjyList == null) {
                    exit(jgid.trim(), str, "rl_purchaser");
                } else {
                    exit(jgid.trim(), str, "rl_purchaser", jglx, syywjyList.get(position));
                }
            }
        });

        // A letter is recorded only at the first row that starts with it. For first letters a, a,
        // b, getPositionForSection gives 0, 0, 2, so rows 0 and 2 match their index and the
        // SideBar gets ["A", "B"].
        nameList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        String[] ss = new String[nameList.size()];
        for (int i = 0; i < nameList.size(); i++) {
            ss[i] = nameList.get(i);
        }
        sideBar.setDataResource(ss);
        // Tapping a letter scrolls to the first row whose first letter equals it, ignoring case; a
        // letter with no row does nothing.
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Linear scan of list for the first row whose first letter equals section, ignoring case;
     * returns -1 when there is none or list is empty.
     */
    public int getPositionForSection(String section) {
        for (int i = 0; i < list.size(); i++) {
            if (section.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 选择业务线
     */
    private void initBHXSTradeLine() {
        // Same two-step flow as purchaser mode, but for the business lines between the logged-in
        // organization and the chosen supplier.
        setProgressBar("");

        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.PleaseChooseBusinessLine));
        Map<String, Object> map = new HashMap<>();

        // supplierId comes from the caller and is also parsed with new BigInteger below, so it
        // must be a plain decimal integer string or that parse throws.
        final String supplierId = getIntent().getStringExtra("supplierId");
        map.put("authorizeOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        map.put("authorizedOrganizationId", supplierId); // 被授权组织ID
        map.put("contractType", "1");

        BHCGNet.chooseTradeLine(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                if (data == null) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    closeProgress();
                    return;
                }

                BHCGtradelineMode001 bean = (BHCGtradelineMode001) data;
                final List<BHCGtradelineMode001.BusinessLines> business_lines = bean.getBusiness_lines();

                if (business_lines == null || business_lines.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    closeProgress();
                    return;
                }

                // The hosting query pairs the single supplier id with the ids of all returned
                // business lines, with type "0".
                Map<String, Object> map = new HashMap<>();
                List<BigInteger> zzjgIdArray = new ArrayList<>();
                zzjgIdArray.add(new BigInteger(supplierId));
                map.put("ZZJGID", zzjgIdArray);

                List<Object> ywxIdArray = new ArrayList<>();
                for (int i = 0; i < business_lines.size(); i++) {
                    ywxIdArray.add(business_lines.get(i).getBusiness_line_id());
                }
                map.put("YWXID", ywxIdArray);
                map.put("type", "0");

                ZZJGNet.QueryZhuZhiJiGouTuoGuanQingKuang(map, null, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);

                        JGYWTGBModel qykgbModel = (JGYWTGBModel) data;
                        if (qykgbModel == null || qykgbModel.getBusiness_lines() == null || qykgbModel.getBusiness_lines().size() == 0) {
                            ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                            closeProgress();
                            return;
                        }

                        // Keeps each returned line whose id appears in the hosting answer's
                        // business_lines, in the hosting answer's order.
                        List<BHCGtradelineMode001.BusinessLines> syywdylbkbList = new ArrayList<>();
                        for (int i = 0; i < qykgbModel.getBusiness_lines().size(); i++) {
                            for (int j = 0; j < business_lines.size(); j++) {
                                if (qykgbModel.getBusiness_lines().get(i).getBusiness_line_id().equals(business_lines.get(j).getBusiness_line_id())) {
                                    syywdylbkbList.add(business_lines.get(j));
                                }
                            }
                        }
                        if (syywdylbkbList == null || syywdylbkbList.size() <= 0) {
                            ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                        } else {
                            initBHXSTradeLine(syywdylbkbList);
                        }
                        closeProgress();
                    }

                    @Override
                    public void onFailure(long statusCode, String content) {
                        super.onFailure(statusCode, content);
                        closeProgress();
                    }
                });
            }

            @Override
            public void onFailure(long statusCode, String content) {
                super.onFailure(statusCode, content);
                closeProgress();
            }
        });
    }

    /**
     * Shows the kept business lines as a sorted, letter-indexed list; selecting one returns its id
     * and name with tag "rl_trade_line".
     */
    private void initBHXSTradeLine(final List<BHCGtradelineMode001.BusinessLines> business_lines) {
        list = new ArrayList<>();
        list.clear();
        for (BHCGtradelineMode001.BusinessLines line : business_lines) {
            // Only the line name is given to User here, unlike purchaser mode, which also passes a
            // first letter and an index.
            User sortModel = new User(line.getBusiness_line_name());
            list.add(sortModel);
        }
        Collections.sort(list);
        SortAdapter sortAdapter = new SortAdapter(this, list, sideBar);

        listView.setAdapter(sortAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The line id is looked up by the tapped row's name, taking the first line with
                // that name.
                String str = list.get(position).getName();
                String lineId = null;
                for (BHCGtradelineMode001.BusinessLines line : business_lines) {
                    if (str.equals(line.getBusiness_line_name())) {
                        lineId = line.getBusiness_line_id() + "";
                        break;
                    }
                }
                exit(lineId.trim(), str, "rl_trade_line");
            }
        });

        // Builds the SideBar letters exactly as in initPurchaserDealer.
        nameList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        String[] ss = new String[nameList.size()];
        for (int i = 0; i < nameList.size(); i++) {
            ss[i] = nameList.get(i);
        }
        sideBar.setDataResource(ss);
        // Scrolls to the first row starting with the tapped letter, ignoring case.
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        });
    }

    /**
     * 选择品牌
     */
    private void initBHXSRlBrand() {
        // Brand mode needs both a supplier and a business line already chosen by the caller.
        setProgressBar("");

        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.chooseBrand));
        Map<String, Object> map = new HashMap<>();

        // Both ids come from intent extras and are parsed with new BigInteger below, so each must
        // be a decimal integer string.
        final String supplierId = getIntent().getStringExtra("supplierId");
        final String tradeId = getIntent().getStringExtra("tradeId");
        map.put("authorizeOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        map.put("businessLineId", tradeId); // 业务线id
        map.put("authorizedOrganizationId", supplierId); // 被授权组织ID
        map.put("contractType", "1");

        BHCGNet.chooseBrandLine(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                if (data == null) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    closeProgress();
                    return;
                }

                BHCGBrandlineMode001 bean = (BHCGBrandlineMode001) data;
                final List<BHCGBrandlineMode001.Brand> brands = bean.getBrands();

                if (brands == null || brands.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    closeProgress();
                    return;
                }

                // The hosting query narrows by supplier, business line and all returned brand ids
                // together, with type "0".
                Map<String, Object> map = new HashMap<>();
                List<BigInteger> zzjgIdArray = new ArrayList<>();
                zzjgIdArray.add(new BigInteger(supplierId));
                map.put("ZZJGID", zzjgIdArray);

                List<BigInteger> ywxIdArray = new ArrayList<>();
                ywxIdArray.add(new BigInteger(tradeId));
                map.put("YWXID", ywxIdArray);

                List<Object> ppIdArray = new ArrayList<>();
                for (int i = 0; i < brands.size(); i++) {
                    ppIdArray.add(brands.get(i).getBrand_id());
                }
                map.put("PPID", ppIdArray);
                map.put("type", "0");

                ZZJGNet.QueryZhuZhiJiGouTuoGuanQingKuang(map, null, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);

                        JGYWTGBModel qykgbModel = (JGYWTGBModel) data;
                        if (qykgbModel == null || qykgbModel.getBrands() == null || qykgbModel.getBrands().size() == 0) {
                            ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                            closeProgress();
                            return;
                        }

                        // Keeps each returned brand whose id appears in the hosting answer's
                        // brands, in the hosting answer's order.
                        List<BHCGBrandlineMode001.Brand> newbrands = new ArrayList<>();
                        for (int i = 0; i < qykgbModel.getBrands().size(); i++) {
                            for (int j = 0; j < brands.size(); j++) {
                                if (qykgbModel.getBrands().get(i).getBrand_id().equals(brands.get(j).getBrand_id())) {
                                    newbrands.add(brands.get(j));
                                }
                            }
                        }
                        if (newbrands == null || newbrands.size() <= 0) {
                            ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                        } else {
                            initBHXSRlBrandLine(newbrands);
                        }
                        closeProgress();
                    }

                    @Override
                    public void onFailure(long statusCode, String content) {
                        super.onFailure(statusCode, content);
                        closeProgress();
                    }
                });
            }

            @Override
            public void onFailure(long statusCode, String content) {
                super.onFailure(statusCode, content);
                closeProgress();
            }
        });
    }

    /**
     * Shows the kept brands as a sorted, letter-indexed list; selecting one returns its id and
     * name with tag "rl_Brand_line".
     */
    private void initBHXSRlBrandLine(final List<BHCGBrandlineMode001.Brand> brands) {
        list = new ArrayList<>();
        list.clear();
        for (BHCGBrandlineMode001.Brand brand : brands) {
            User sortModel = new User(brand.getBrand_name());
            list.add(sortModel);
        }
        Collections.sort(list);
        SortAdapter sortAdapter = new SortAdapter(this, list, sideBar);

        listView.setAdapter(sortAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The brand id is looked up by the tapped row's name, taking the first brand with
                // that name.
                String str = list.get(position).getName();
                String brandId = null;
                for (BHCGBrandlineMode001.Brand brand : brands) {
                    if (str.equals(brand.getBrand_name())) {
                        brandId = brand.getBrand_id() + "";
                        break;
                    }
                }
                exit(brandId.trim(), str, "rl_Brand_line");
            }
        });

        // Builds the SideBar letters exactly as in the other two list builders.
        nameList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        String[] ss = new String[nameList.size()];
        for (int i = 0; i < nameList.size(); i++) {
            ss[i] = nameList.get(i);
        }
        sideBar.setDataResource(ss);
        // Scrolls to the first row starting with the tapped letter, ignoring case.
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Returns the selection as trimmed "id" and "name" extras plus the mode "tag", then closes the
     * screen.
     */
    private void exit(String id, String name, String tag) {
        Intent intent = new Intent();
        intent.putExtra("id", id.trim());
        intent.putExtra("name", name.trim());
        intent.putExtra("tag", tag);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Purchaser variant that also returns the organization type and the row's check result;
     * putExtra accepts the bean here only because SYYWJYBean is Serializable or Parcelable.
     */
    private void exit(String id, String name, String tag, String type, SYYWJYModel001.SYYWJYBean extra) {
        Intent intent = new Intent();
        intent.putExtra("id", id.trim());
        intent.putExtra("name", name.trim());
        intent.putExtra("tag", tag);
        intent.putExtra("type", type);
        intent.putExtra("extra", extra);
        setResult(RESULT_OK, intent);
        finish();
    }



}
