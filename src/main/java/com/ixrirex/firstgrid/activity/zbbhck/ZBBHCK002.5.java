package com.ixrirex.firstgrid.activity.zbbhck;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.BHCGNet;
import com.ixrirex.firstgrid.api.SSDDNet;
import com.ixrirex.firstgrid.api.ZBBHCKNET;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.BHCGsupplierMode001;
import com.ixrirex.firstgrid.model.SSDDsupplierMode001;
import com.ixrirex.firstgrid.model.SYYWJYModel001;
import com.ixrirex.firstgrid.model.ZBBHCKModel002;
import com.ixrirex.firstgrid.model.ZBBHCKModel003;
import com.ixrirex.firstgrid.model.tablemodel.Brand;
import com.ixrirex.firstgrid.model.tablemodel.JXSGXB;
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

/**
 * Picker screen that loads one kind of list (hospitals, brands, suppliers or purchasers), shows it
 * sorted with a letter side bar, and hands the chosen row's id, name and a kind tag to exit.
 */
public class ZBBHCK002 extends BaseActivity {
    BaseNavigationViewNew uinavigationView;

    private List<JXSGXB> initHospitalList;
    /**
     * Rows of whichever list was loaded last. Every click and side-bar callback reads this field,
     * so each init method replaces it before binding its adapter.
     */
    private ArrayList<User> list;
    private SortAdapter initHospitalSortAdapter;
    private SortAdapter initPurchaserDealerSortAdapter;

    private Context mContext;
    SideBar sideBar;
    ListView listView;


    private List<String> nameList = new ArrayList<>();
    private List<BHCGsupplierMode001.Authorize_Organizations> initSupplierList;
    private List<SSDDsupplierMode001.Authorized_Organizations> initPurchaserList;

    ClearEditText etWlh;


    private SortExtraDescAdapter initSupplierAdapter;
    /**
     * syywjyBeanList holds the raw status response and is used up during matching. syywjyList
     * holds one status per supplier and stays null unless the status lookup returned entries.
     */
    private List<SYYWJYModel001.SYYWJYBean> syywjyBeanList = null;
    private List<SYYWJYModel001.SYYWJYBean> syywjyList = null;


    private void initHospital() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.MedicalInstitution));
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> map_temp = new HashMap<>();
        map_temp.put("JGLX", "Y");
        int[] aaa = new int[1];
        aaa[0] = 1;
        // SHZT is sent as a one-element int array, not a scalar.
        map_temp.put("SHZT", aaa);
        map.put("ZZJGB", map_temp);


        ZBBHCKNET.getYLJG_check(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                initHospitalList = ((ZBBHCKModel002) data).getJXSGXB();

                // A null or empty result only shows a toast and hides etWlh, and no adapter is
                // bound.
                if (initHospitalList == null || initHospitalList.size() == 0) {
                    etWlh.setVisibility(View.GONE);
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                } else {
                    etWlh.setVisibility(View.VISIBLE);
                    initHospital(initHospitalList);
                }

            }
        });
    }


    /**
     * 品牌
     */
    private void initBrand() {

        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.brand));
        Map<String, Object> map = new HashMap<>();
        map.put("authorized_organization_id", PreferenceController.getPreferenceZZJGID());
        Log.e("initBrand","" + PreferenceController.getPreferenceZZJGID());

        ZBBHCKNET.getPP_check(map, null, new ABSHttpCallback() {

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                final List<Brand> brand = ((ZBBHCKModel003) data).getBrands();

                if (brand == null || brand.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                } else {
                    initBrand(brand);
                }
            }
        });
    }

    /**
     * Rows are built only for brands with a non-empty name, so a row's stored position is its
     * index in brand, not in list.
     */
    private void initBrand(final List<Brand> brand) {

        list = new ArrayList<User>();


        list.clear();

        if (brand != null) {
            if (brand.size() > 0) {
                for (int i = 0; i < brand.size(); i++) {

                    Brand brand_Single = brand.get(i);
                    String pinyin = brand_Single.getBrand_name();
                    if (!StringUtils.isEmpty(pinyin)) {
                        User j = null;

                        String firstString = TextUtils.isEmpty(brand.get(i).getBrand_name()) ? "" : brand.get(i).getBrand_name().substring(0, 1);
                        j = new User(Util.objectTostring(brand.get(i).getBrand_name()), firstString, i);


                        list.add(j);
                    }

                }
            }
        }


        //用来首先给数据进行排序
        Collections.sort(list);

        final SortAdapter brandAdapter = new SortAdapter(this, list, sideBar);
        listView.setAdapter(brandAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // location recovers the original brand index. The loop below then replaces the id
                // with that of the first brand carrying the same name, so brands that share a name
                // all resolve to the first one.
                int location = list.get(position).getPosition();
                String test = String.valueOf(brand.get(location).getBrand_id());
                String name = list.get(position).getName();

                if (brand != null) {
                    if (brand.size() > 0) {
                        for (Brand j : brand) {
                            String insName = j.getBrand_name();
                            if (name.equals(insName)) {
                                test = String.valueOf(j.getBrand_id());
                                break;
                            }

                        }

                    }
                }
                exit(test, name, "brand");
            }
        });


        nameList.clear();

        for (int i = 0; i < list.size(); i++) {

            //                    字母列表

            if (i == getPositionForSection(list.get(i).getFirstLetter())) {

                nameList.add(list.get(i).getFirstLetter().toUpperCase());

            }
        }

        String[] nameLetter = new String[nameList.size()];

        for (int i = 0; i < nameList.size(); i++) {
            nameLetter[i] = nameList.get(i);
        }
        sideBar.setDataResource(nameLetter);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for (int i = 0; i < list.size(); i++) {
                    // The comparison ignores case because the side bar shows upper-cased letters
                    // while rows keep their original first character.
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listView.setSelection(i); //选择到首字母出现的位置
                        return;
                    }
                }
            }
        });

    }


    private void initHospital(final List<JXSGXB> jxsgxb) {

        list = new ArrayList<User>();


        list.clear();

        if (jxsgxb != null) {
            if (jxsgxb.size() > 0) {
                for (int i = 0; i < jxsgxb.size(); i++) {

                    User j = null;

                    // An empty name gets an empty first letter. getZZJGB() must be non-null for
                    // every entry.
                    String firstString = TextUtils.isEmpty(jxsgxb.get(i).getZZJGB().getJGMC()) ? "" : jxsgxb.get(i).getZZJGB().getJGMC().substring(0, 1);
                    j = new User(Util.objectTostring(jxsgxb.get(i).getZZJGB().getJGMC()), firstString, i);


                    list.add(j);

                }
            }
        }


        //用来首先给数据进行排序
        Collections.sort(list);

        initHospitalSortAdapter = new SortAdapter(this, list, sideBar);
        listView.setAdapter(initHospitalSortAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String test = null;
                String name = list.get(position).getName();

                // The GUID comes from the first entry with the clicked name, so entries sharing a
                // name all resolve to the first one.
                for (JXSGXB j : jxsgxb) {
                    String insName = j.getZZJGB().getJGMC();
                    if (name.equals(insName)) {
                        test = "" + j.getZZJGB().getGUID();
                        break;
                    }

                }


                exit(test.trim(), name, "hospital");
            }
        });


        nameList.clear();

        for (int i = 0; i < list.size(); i++) {

            //                    字母列表

            if (i == getPositionForSection(list.get(i).getFirstLetter())) {

                nameList.add(list.get(i).getFirstLetter().toUpperCase());

            }
        }

        String[] nameLetter = new String[nameList.size()];

        for (int i = 0; i < nameList.size(); i++) {
            nameLetter[i] = nameList.get(i);
        }
        sideBar.setDataResource(nameLetter);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listView.setSelection(i); //选择到首字母出现的位置
                        return;
                    }
                }
            }
        });

    }

    private void initSupplier() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.pleaseChooseSalerOrg));
        Map<String, Object> map = new HashMap<>();
        map.put("authorizedOrganizationId", "" + PreferenceController.getPreferenceZZJGID());

        String contract_type = getIntent().getStringExtra("contract_type");
        // A missing or empty contract_type falls back to "1".
        if (TextUtils.isEmpty(contract_type)) {
            map.put("contractType", "1");
        }else {
            map.put("contractType", contract_type);
        }


        BHCGNet.chooseSupplier(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                initSupplierList = ((BHCGsupplierMode001) data).getAuthorize_organizations();

                if (initSupplierList == null || initSupplierList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    etWlh.setVisibility(View.GONE);
                } else {
                    etWlh.setVisibility(View.VISIBLE);

                    String fromPage = getIntent().getStringExtra("fromPage");
                    // Only these two source pages run the extra status lookup. Any other caller
                    // shows the suppliers without status.
                    if (Util.objectTostring(fromPage).equals("BHCG002") || Util.objectTostring(fromPage).equals("JSCG003")) {
                        Map<String, Object> map = new HashMap<>();
                        ArrayList<String> jgmcArrayList = new ArrayList();
                        for (BHCGsupplierMode001.Authorize_Organizations authorize_organizations :
                                initSupplierList) {
                            jgmcArrayList.add(Util.objectTostring(authorize_organizations.getName()));
                        }
                        map.put("JGMC", jgmcArrayList);
                        map.put("SXY", "0");
                        BHCGNet.getSYZZYWJY(map, null, new ABSHttpCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                super.onSuccess(data);
                                SYYWJYModel001 o = (SYYWJYModel001) data;

                                if (o != null && o.getSYYWJY() != null && o.getSYYWJY().size() > 0) {
                                    syywjyBeanList = o.getSYYWJY();
                                    syywjyList = new ArrayList<>();
                                    for (BHCGsupplierMode001.Authorize_Organizations autho_bean : initSupplierList) {
                                        SYYWJYModel001.SYYWJYBean syywjyBean1 = null;
                                        for (SYYWJYModel001.SYYWJYBean autho_bean_1 : syywjyBeanList) {

                                            // Matching is by name, so the response must echo the
                                            // names that were sent in JGMC.
                                            if (Util.objectTostring(autho_bean_1.getName()).equals(Util.objectTostring(autho_bean.getName()))) {
                                                syywjyBean1 = autho_bean_1;
                                                break;
                                            }

                                        }
                                        if (syywjyBean1 != null) {
                                            // Removing the matched entry means a second supplier
                                            // with the same name takes the next matching entry
                                            // instead of reusing this one.
                                            syywjyBeanList.remove(syywjyBean1);
                                            syywjyList.add(syywjyBean1);
                                        }else{
                                            // Suppliers absent from the response get type "2" with
                                            // no scopes. The click handler blocks only "0" and
                                            // "1", so these stay selectable.
                                            SYYWJYModel001.SYYWJYBean syywjyBean2 = new SYYWJYModel001.SYYWJYBean();
                                            syywjyBean2.setName(autho_bean.getName());
                                            syywjyBean2.setType("2");
                                            syywjyBean2.setScopes(new ArrayList<>());
                                            syywjyList.add(syywjyBean2);
                                        }
                                    }
                                }

                                // If the response had no entries, syywjyList keeps its earlier
                                // value (null on first load) and the list shows without status.
                                if (initSupplierList != null && initSupplierList.size() > 0) {
                                    initSupplier(initSupplierList);
                                }

                            }

                            @Override
                            public void onFailure(long errorCode, String errorMsg) {
                                super.onFailure(errorCode, errorMsg);
                                // On failure the list is still shown, with whatever syywjyList
                                // held before.
                                initSupplier(initSupplierList);
                            }
                        });
                    }else{
                        initSupplier(initSupplierList);
                    }

                }

            }
        });
    }


    private void initSupplier(final List<BHCGsupplierMode001.Authorize_Organizations> authorize_organizationsList) {
        list = new ArrayList<>();


        list.clear();

        if (authorize_organizationsList != null) {
            if (authorize_organizationsList.size() > 0) {
                for (int i = 0; i < authorize_organizationsList.size(); i++) {

                    BHCGsupplierMode001.Authorize_Organizations vendor_organizations = authorize_organizationsList.get(i);

                    User j = null;

                    String firstString = TextUtils.isEmpty(vendor_organizations.getName()) ? "" : vendor_organizations.getName().substring(0, 1);
                    j = new User(Util.objectTostring(vendor_organizations.getName()), firstString, i);


                    list.add(j);

                }
            }
        }


        //用来首先给数据进行排序
        Collections.sort(list);

        // This reorders syywjyList to follow the sorted rows, because the adapter and the click
        // handler read it by row position. It must end with one entry per row, in row order, for
        // the two to line up.
        if (syywjyList != null) {
            List<SYYWJYModel001.SYYWJYBean> copy = new ArrayList();
            for (User user : list) {
                SYYWJYModel001.SYYWJYBean sort = null;
                for (SYYWJYModel001.SYYWJYBean syywjyBean : syywjyList) {
                    if (Util.objectTostring(syywjyBean.getName()).equals(Util.objectTostring(user.getName()))) {
                        sort = syywjyBean;
                        break;
                    }
                }
                if (sort != null) {
                    copy.add(sort);
                }
            }
            syywjyList.clear();
            syywjyList.addAll(copy);
        }

        initSupplierAdapter = new SortExtraDescAdapter(this, list, syywjyList, sideBar);
        listView.setAdapter(initSupplierAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String test = null;
                String name = list.get(position).getName();
                if (syywjyList != null) {
                    // Types "0" and "1" block the selection with a toast. Any other type goes on
                    // to exit.
                    if (Util.objectTostring(syywjyList.get(position).getType()).equals("0")) {
                        ToastUtil.showToast(getString(R.string.jiGouShouYinWeiDengJi));
                        return;
                    }else if (Util.objectTostring(syywjyList.get(position).getType()).equals("1")) {
                        ToastUtil.showToast(getString(R.string.shouYinZhengZhaoGuoQi));
                        return;
                    }
                }

                String jglx = null;
                for (BHCGsupplierMode001.Authorize_Organizations j : authorize_organizationsList) {
                    String insName = j.getName();
                    if (name.equals(insName)) {
                        test = "" + j.getId();
                        jglx = "" + j.getJGLX();

                        break;
                    }

                }
                if (syywjyList == null) {
                    exit(test.trim(), name, "rl_supplier");
                }else {
                    // When status data is present, the chosen row's jglx and status bean are
                    // passed along as well.
                    exit(test.trim(), name, "rl_supplier", jglx, syywjyList.get(position));
                }
            }
        });


        nameList.clear();

        for (int i = 0; i < list.size(); i++) {

            //                    字母列表

            if (i == getPositionForSection(list.get(i).getFirstLetter())) {

                nameList.add(list.get(i).getFirstLetter().toUpperCase());

            }
        }

        String[] nameLetter = new String[nameList.size()];

        for (int i = 0; i < nameList.size(); i++) {
            nameLetter[i] = nameList.get(i);
        }
        sideBar.setDataResource(nameLetter);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listView.setSelection(i); //选择到首字母出现的位置
                        return;
                    }
                }
            }
        });

    }

    private void initPurchaser() {

        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.choosePurchaser));
        Map<String, Object> map = new HashMap<>();

        map.put("authorizeOrganizationId", "" + PreferenceController.getPreferenceZZJGID());
        // Purchasers are always requested with contractType "1", unlike initSupplier, which
        // honours the contract_type extra.
        map.put("contractType", "1");

        SSDDNet.chooseSupplier(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                initPurchaserList = ((SSDDsupplierMode001) data).getAuthorized_organizations();

                if (initPurchaserList==null||initPurchaserList.size()==0){
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    etWlh.setVisibility(View.GONE);
                }else {
                    etWlh.setVisibility(View.VISIBLE);
                    initPurchaserDealer(initPurchaserList);

                }

            }
        });

    }

    private void initPurchaserDealer(final List<SSDDsupplierMode001.Authorized_Organizations> authorized_organizationsList) {
        list = new ArrayList<>();


        list.clear();

        if (authorized_organizationsList != null) {
            if (authorized_organizationsList.size() > 0) {
                for (int i = 0; i < authorized_organizationsList.size(); i++) {

                    SSDDsupplierMode001.Authorized_Organizations vendor_organizations = authorized_organizationsList.get(i);

                    User j = null;

                    String firstString = TextUtils.isEmpty(vendor_organizations.getName()) ? "" : vendor_organizations.getName().substring(0, 1);
                    j = new User(Util.objectTostring(vendor_organizations.getName()), firstString, i);


                    list.add(j);

                }
            }
        }


        //用来首先给数据进行排序
        Collections.sort(list);

        initPurchaserDealerSortAdapter = new SortAdapter(this, list, sideBar);
        listView.setAdapter(initPurchaserDealerSortAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String test = null;
                String name = list.get(position).getName();

                // The id comes from the first entry with the clicked name, so entries sharing a
                // name all resolve to the first one's id.
                for (SSDDsupplierMode001.Authorized_Organizations j : authorized_organizationsList) {
                    String insName = j.getName();
                    if (name.equals(insName)) {
                        test = "" + j.getId();
                        break;
                    }

                }



                exit(test.trim(), name, "rl_purchaser");


            }
        });


        nameList.clear();

        for (int i = 0; i < list.size(); i++) {

            //                    字母列表

            if (i == getPositionForSection(list.get(i).getFirstLetter())) {

                nameList.add(list.get(i).getFirstLetter().toUpperCase());

            }
        }

        String[] nameLetter = new String[nameList.size()];

        for (int i = 0; i < nameList.size(); i++) {
            nameLetter[i] = nameList.get(i);
        }
        sideBar.setDataResource(nameLetter);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listView.setSelection(i); //选择到首字母出现的位置
                        return;
                    }
                }
            }
        });
    }

}
