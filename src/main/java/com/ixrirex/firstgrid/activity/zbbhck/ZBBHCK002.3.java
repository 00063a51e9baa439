package com.ixrirex.firstgrid.activity.zbbhck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.bhcg.BHCGreceiveAdapter;
import com.ixrirex.firstgrid.api.JYDDNet;
import com.ixrirex.firstgrid.api.ZYDDNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.GJModel006;
import com.ixrirex.firstgrid.model.GJModel007;
import com.ixrirex.firstgrid.model.SSDDProductTypeModel001;
import com.ixrirex.firstgrid.model.ZYDDModel002;
import com.ixrirex.firstgrid.model.tablemodel.ZZJGB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.ClearEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picker screen. Each loader sets the title and fills listView with one kind of choice, and a row
 * tap hands the selection back to the caller.
 */
public class ZBBHCK002 extends BaseActivity {

    ClearEditText etWlh;

    BaseNavigationViewNew uinavigationView;

    private Context mContext;

    private ArrayList<User> list;

    ListView listView;

    SideBar sideBar;

    private List<String> nameList = new ArrayList<>();

    private SortAdapter zyddHospitalAdapter;
    private String tag;


    // 页面销毁后置为 true，用于忽略之后返回的网络结果
    private boolean isAlive = false;

    @Override
    protected void onDestroy() {
        isAlive = true;
        super.onDestroy();
    }

    private List<ZZJGB> zzddModelList;



    /**
     * 处理所有机构
     */
    private void refreshToolSupplierList(final List<GJModel006.SupplierEntity> organizationsList) {
        // list is cleared in place, so it must already be non-null when this runs.
        list.clear();
        if ((null != organizationsList) && (organizationsList.size() > 0)) {
            for (int i = 0; i < organizationsList.size(); i++) {
                if (null == organizationsList.get(i).getName() || organizationsList.get(
                        i).getName().length() == 0) {
                    continue;
                }
                GJModel006.SupplierEntity gjModel006 = organizationsList.get(
                        i);

                // The third User argument is the index in the source list, not in list. Skipped
                // blank names leave gaps, so for names "", "Bob", "Al" the Users carry 1 and 2.
                list.add(new User(Util.objectTostring(gjModel006.getName()), TextUtils.isEmpty(gjModel006.getName()) ? ""
                        : gjModel006.getName().substring(0, 1), i));
            }
        }
        // Sorting relies on User being Comparable. This method rebuilds only list and sets no
        // adapter, so the caller must refresh the view.
        Collections.sort(list);
    }

    /**
     * 处理所有机构
     */
    private void refreshDDZDSupplierList(final List<ZZJGB> zzjgbList) {
        // list is cleared in place, so it must already be non-null when this runs.
        list.clear();
        if ((null != zzjgbList) && (zzjgbList.size() > 0)) {
            for (int i = 0; i < zzjgbList.size(); i++) {
                if (null == zzjgbList.get(i).getJGMC() || zzjgbList.get(
                        i).getJGMC().length() == 0) {
                    continue;
                }
                ZZJGB zzjgb = zzjgbList.get(
                        i);

                list.add(new User(Util.objectTostring(zzjgb.getJGMC()), TextUtils.isEmpty(zzjgb.getJGMC()) ? ""
                        : zzjgb.getJGMC().substring(0, 1), i));
            }
        }
        Collections.sort(list);
    }

    /**
     * 按 tag 设置标题，并展示可按首字母定位的名称列表
     */
    private void initSSBTBBdata(final List<String> organizationsList, final int tag) {
        if (tag == 1) {
            uinavigationView.setStrTitle(mContext.getResources().getString(R.string.topDealer));
        } else if (tag == 2) {
            uinavigationView.setStrTitle(mContext.getResources().getString(R.string.chooseHospital));
        } else if (tag == 3) {
            uinavigationView.setStrTitle(mContext.getResources().getString(R.string.chooseBusinessLine));
        } else if (tag == 4) {
            uinavigationView.setStrTitle(mContext.getResources().getString(R.string.chooseBrand));
        } else if (tag == 5) {
            uinavigationView.setStrTitle(mContext.getResources().getString(R.string.pleaseChooseProductType));
        } else if (tag == 6) {
            uinavigationView.setStrTitle(mContext.getResources().getString(R.string.pleaseChooseOperationName));
        }

        list = new ArrayList<>();
        list.clear();
        // With a null or empty input only the title changes. The adapter, row listener and side
        // bar keep whatever they had before.
        if ((null != organizationsList) && (organizationsList.size() > 0)) {
            for (int i = 0; i < organizationsList.size(); i++) {
                if (null == organizationsList.get(i) || organizationsList.get(i).length() == 0) {
                    continue;
                }

                list.add(new User(Util.objectTostring(organizationsList.get(i)), TextUtils.isEmpty(organizationsList.get(i))
                        ? ""
                        : organizationsList.get(i).substring(
                                0, 1), i));
            }
            Collections.sort(list);
            zyddHospitalAdapter = new SortAdapter(ZBBHCK002.this, list, sideBar);
            listView.setAdapter(zyddHospitalAdapter);
            listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                    // Rows are sorted by name, so position indexes the sorted list and not
                    // organizationsList. The source item is found again by name, and with
                    // duplicate names the first match in source order wins.
                    String ssbtbbString = list.get(position).getName();
                    String selectedId = null;
                    for (String str : organizationsList) {
                        if (ssbtbbString.equals(str)) {
                            // For tags 1 to 6 a matched name always yields an empty id, so the
                            // caller gets only the name and the result tag.
                            selectedId = "";
                            break;
                        }
                    }
                    // A tag outside 1 to 6 returns nothing and the screen stays open.
                    if (tag == 1) {
                        exit(selectedId.trim(), ssbtbbString, "ssbtbbDealer");
                    } else if (tag == 2) {
                        exit(selectedId.trim(), ssbtbbString, "ssbtbbHospital");
                    } else if (tag == 3) {
                        exit(selectedId.trim(), ssbtbbString, "ssbtbbBusinessLine");
                    } else if (tag == 4) {
                        exit(selectedId.trim(), ssbtbbString, "ssbtbbBrand");
                    } else if (tag == 5) {
                        exit(selectedId.trim(), ssbtbbString, "ssbtbbProductType");
                    } else if (tag == 6) {
                        exit(selectedId.trim(), ssbtbbString, "ssbtbbOperationName");
                    }
                }
            });

            nameList.clear();
            for (int i = 0; i < list.size(); i++) {
                int sectionForPosition = i;
                // A letter is added only when getPositionForSection points at this row's own
                // index, so the side bar takes letters in sorted-list order and each one is tied
                // to a row that starts it.
                int positionForSection = getPositionForSection(list.get(sectionForPosition).getFirstLetter());
                if (sectionForPosition == positionForSection) {
                    nameList.add(list.get(i).getFirstLetter().toUpperCase());
                }
            }

            String[] names = new String[nameList.size()];
            for (int j = 0; j < nameList.size(); j++) {
                names[j] = nameList.get(j);
            }
            sideBar.setDataResource(names);
            sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                @Override
                public void onSelectStr(int index, String selectStr) {
                    for (int i = 0; i < list.size(); i++) {
                        // The match ignores case because side bar letters were upper-cased while
                        // first letters keep the case of the name. A letter with no row does not
                        // scroll.
                        if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                            listView.setSelection(i); // 选择到首字母出现的位置
                            return;
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取收货地址列表
     * SSJGID 取自传入的 JXSID
     */
    private void checkZYDDReceiveAddress() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.pleaseChooseReceiverAdd));
        Map<String, String> map = new HashMap<>();
        // Unlike checkReceiveAddress, the owning organization comes from the JXSID extra rather
        // than from preferences.
        map.put("SSJGID", getIntent().getStringExtra("JXSID"));
        map.put("SFLX", "1");

        JYDDNet.GetToolsOrderAddress(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                final GJModel007 gjModel007 = (GJModel007) data;
                // An empty or null address list leaves listView and its listener as they were.
                if ((null != gjModel007) && (null != gjModel007.getAddresss())
                        && (gjModel007.getAddresss().size() != 0)) {
                    BHCGreceiveAdapter bhcgreceiveAdapter = new BHCGreceiveAdapter(gjModel007.getAddresss(), ZBBHCK002.this, 0);
                    listView.setAdapter(bhcgreceiveAdapter);

                    //监听
                    listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                            // The chosen address is returned with RESULT_OK and the screen closes.
                            Intent intent = new Intent();
                            intent.putExtra("contracter", gjModel007.getAddresss().get(position).getLXR());
                            intent.putExtra("contracter_phone", gjModel007.getAddresss().get(position).getLXDH());
                            intent.putExtra("name", gjModel007.getAddresss().get(position).getCKMC());
                            intent.putExtra("address", gjModel007.getAddresss().get(position).getDZ());
                            // This tag differs from the one in checkReceiveAddress, so the caller
                            // can tell which address picker returned.
                            intent.putExtra("tag", "rl_zydd_receive");
                            // Appending "" turns the value into a String for the extra. A null
                            // reference becomes the text "null", not a missing extra.
                            intent.putExtra("id",
                                    gjModel007.getAddresss().get(position).getGUID() + "");
                            intent.putExtra("XZQHID",
                                    gjModel007.getAddresss().get(position).getXZQHID() + "");
                            intent.putExtra("RKCKID",
                                    gjModel007.getAddresss().get(position).getGLCKID() + "");
                            Bundle bundle = new Bundle();
                            // The address entry is cast to Serializable, so the address model
                            // class must implement it or the tap throws ClassCastException.
                            bundle.putSerializable("data", (Serializable) gjModel007.getAddresss().get(position));
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取医院名称
     */
    private void doZYDDHospitalHttpClient() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.chooseHospital));
        HashMap<String, String> map = new HashMap<>();
        // The progress bar is closed only on the success path below.
        setProgressBar("");
        ZYDDNet.chooseHospitalName(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Once the screen is destroyed the result is dropped before any view is touched.
                // The progress bar is then not closed here.
                if (isAlive) {
                    return;
                }
                ZYDDModel002 zyddModel002 = (ZYDDModel002) data;
                // The response is kept in zzddModelList as well as being passed on for display.
                zzddModelList = zyddModel002.getZZJGB();
                if ((null != zzddModelList) && (zzddModelList.size() != 0)) {
                    // The search box is shown only when there are hospitals to filter.
                    etWlh.setVisibility(View.VISIBLE);
                    initZYDDHospitalName(zzddModelList);
                } else {
                    etWlh.setVisibility(View.GONE);
                }
                closeProgress();
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * 处理医院名称
     */
    private void initZYDDHospitalName(final List<ZZJGB> organizationsList) {
        // Each load replaces list. Listeners read the field when tapped, so adapter and listener
        // are replaced together to keep positions in line.
        list = new ArrayList<>();
        list.clear();
        if ((null != organizationsList) && (organizationsList.size() > 0)) {
            for (int i = 0; i < organizationsList.size(); i++) {
                if (organizationsList.get(
                        i).getJGMC() == null || organizationsList.get(
                        i).getJGMC().length() == 0) {
                    continue;
                }
                ZZJGB supplierEntity = organizationsList.get(i);

                list.add(new User(Util.objectTostring(supplierEntity.getJGMC()), TextUtils.isEmpty(supplierEntity.getJGMC())
                        ? ""
                        : supplierEntity.getJGMC()
                                .substring(0,
                                        1), i));
            }
        }
        Collections.sort(list);
        zyddHospitalAdapter = new SortAdapter(ZBBHCK002.this, list, sideBar);
        listView.setAdapter(zyddHospitalAdapter);
        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                String zyddHospitalName = list.get(position).getName();
                String selectedId = null;
                // The clicked name is matched against JGMC and the first match's GUID is returned
                // as the id.
                for (ZZJGB str : organizationsList) {
                    if (zyddHospitalName.equals(str.getJGMC())) {
                        selectedId = str.getGUID() + "";
                        break;
                    }
                }
                exit(selectedId.trim(), zyddHospitalName, "rl_zydd_hospital");
            }
        });

        nameList.clear();
        for (int i = 0; i < list.size(); i++) {
            int sectionForPosition = i;
            int positionForSection = getPositionForSection(list.get(sectionForPosition).getFirstLetter());
            if (sectionForPosition == positionForSection) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }

        String[] names = new String[nameList.size()];
        for (int j = 0; j < nameList.size(); j++) {
            names[j] = nameList.get(j);
        }
        sideBar.setDataResource(names);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listView.setSelection(i); // 选择到首字母出现的位置
                        return;
                    }
                }
            }
        });
    }

    /**
     * 获取收货地址列表
     * SSJGID 当前用户所属机构
     */
    private void checkReceiveAddress() {
        Map<String, String> map = new HashMap<>();
        // The owning organization is the current user's, read from preferences.
        map.put("SSJGID", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        map.put("SFLX", "1");

        JYDDNet.GetToolsOrderAddress(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                final GJModel007 gjModel007 = (GJModel007) data;
                if ((null != gjModel007) && (null != gjModel007.getAddresss())
                        && (gjModel007.getAddresss().size() != 0)) {
                    BHCGreceiveAdapter bhcgreceiveAdapter = new BHCGreceiveAdapter(gjModel007.getAddresss(), ZBBHCK002.this, 0);
                    listView.setAdapter(bhcgreceiveAdapter);

                    //监听
                    listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent();
                            intent.putExtra("contracter", gjModel007.getAddresss().get(position).getLXR());
                            intent.putExtra("contracter_phone", gjModel007.getAddresss().get(position).getLXDH());
                            intent.putExtra("name", gjModel007.getAddresss().get(position).getCKMC());
                            intent.putExtra("address", gjModel007.getAddresss().get(position).getDZ());
                            intent.putExtra("tag", "jydd_rl_receive");
                            intent.putExtra("id",
                                    gjModel007.getAddresss().get(position).getGUID() + "");
                            intent.putExtra("XZQHID",
                                    gjModel007.getAddresss().get(position).getXZQHID() + "");
                            intent.putExtra("RKCKID",
                                    gjModel007.getAddresss().get(position).getGLCKID() + "");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", (Serializable) gjModel007.getAddresss().get(position));
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                closeProgress();
            }
        });
    }

    /**
     * 获取产品类型
     * YWXID 业务线编号
     * PPID 品牌编号
     */
    private void doProductType() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.chooseBrandProductionType));
        Map<String, String> map = new HashMap<>();
        map.put("YWXID", getIntent().getStringExtra("tradeID"));
        map.put("PPID", getIntent().getStringExtra("brandID"));
        JYDDNet.doGetProductType(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // super.onSuccess runs after the list is built here, where the other callbacks
                // call it first.
                SSDDProductTypeModel001 ssddProductTypeModel001 = (SSDDProductTypeModel001) data;
                if ((null != ssddProductTypeModel001) && (null != ssddProductTypeModel001.getTypes())
                        && (ssddProductTypeModel001.getTypes().size() != 0)) {
                    initJYDDProductType(ssddProductTypeModel001.getTypes());
                }
                super.onSuccess(data);
            }
        });
    }

    /**
     * 处理产品类别
     */
    private void initJYDDProductType(final List<SSDDProductTypeModel001.TYPES> organizationsList) {
        list = new ArrayList<>();
        list.clear();
        if ((null != organizationsList) && (organizationsList.size() > 0)) {
            for (int i = 0; i < organizationsList.size(); i++) {
                SSDDProductTypeModel001.TYPES types = organizationsList.get(i);
                // Unlike the other builders, empty type names are not skipped here. Such a row
                // gets first letter "" and can add an empty entry to the side bar.
                list.add(new User(Util.objectTostring(types.getType_name()), TextUtils.isEmpty(types.getType_name())
                        ? ""
                        : types.getType_name()
                                .substring(0,
                                        1), i));
            }
        }
        Collections.sort(list);
        SortAdapter jyddHospitalAdapter = new SortAdapter(ZBBHCK002.this, list, sideBar);
        listView.setAdapter(jyddHospitalAdapter);
        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                String jyddProductType = list.get(position).getName();
                String selectedId = null;
                // The product type id is taken from the first type whose name equals the clicked
                // row.
                for (SSDDProductTypeModel001.TYPES types : organizationsList) {
                    if (jyddProductType.equals(types.getType_name())) {
                        selectedId = types.getType_id() + "";
                        break;
                    }
                }
                exit(selectedId.trim(), jyddProductType, "jydd_rl_product_type");
            }
        });

        nameList.clear();
        for (int i = 0; i < list.size(); i++) {
            int sectionForPosition = i;
            int positionForSection = getPositionForSection(list.get(sectionForPosition).getFirstLetter());
            if (sectionForPosition == positionForSection) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }

        String[] names = new String[nameList.size()];
        for (int j = 0; j < nameList.size(); j++) {
            names[j] = nameList.get(j);
        }
        sideBar.setDataResource(names);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for (int i = 0; i < list.size(); i++) {
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listView.setSelection(i); // 选择到首字母出现的位置
                        return;
                    }
                }
            }
        });
    }

    private GJModel006 initJYDDdataGJModel006;

    /**
     * 公共选择数据
     */
    private void initJYDDdata() {
        setProgressBar("");
        Map<String, String> map = new HashMap<>();
        map.put("HTLX", "2");
        map.put("identity", "lower");
        // tag must be non-null here and in onSuccess, since equals is called on it. Any other
        // value leaves the default title and shows no list.
        if (tag.equals("jydd_rl_supplier")) {
            uinavigationView.setStrTitle(mContext.getResources().getString(R.string.pleaseChooseToolSalerOrg));
        } else if (tag.equals("jydd_rl_trade_line")) {
            uinavigationView.setStrTitle(mContext.getResources().getString(R.string.chooseBusinessLine));
        } else if (tag.equals("jydd_rl_brand")) {
            uinavigationView.setStrTitle(mContext.getResources().getString(R.string.chooseBrand));
        }

        // One request returns suppliers, business lines and brands together; tag decides which one
        // is shown.
        JYDDNet.GetToolsOrderCondition(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                initJYDDdataGJModel006 = (GJModel006) data;
                // The progress bar is closed on every path of this callback: null data, success
                // and failure.
                if (initJYDDdataGJModel006 == null) {
                    closeProgress();
                    return;
                }
                if (tag.equals("jydd_rl_supplier")) {
                    // An empty or missing list for the chosen tag leaves listView unchanged,
                    // though the progress bar is still closed.
                    if ((null != initJYDDdataGJModel006.getSupplier()) && (initJYDDdataGJModel006.getSupplier().size() != 0)) {
                        initJYDDSupplier(initJYDDdataGJModel006.getSupplier());
                    }
                } else if (tag.equals("jydd_rl_trade_line")) {
                    if ((null != initJYDDdataGJModel006.getBusiness_lines()) && (initJYDDdataGJModel006.getBusiness_lines().size() != 0)) {
                        initJYDDTrade(initJYDDdataGJModel006.getBusiness_lines());
                    }
                } else if (tag.equals("jydd_rl_brand")) {
                    if ((null != initJYDDdataGJModel006.getBrands()) && (initJYDDdataGJModel006.getBrands().size() != 0)) {
                        initJYDDBrand(initJYDDdataGJModel006.getBrands());
                    }
                }
                closeProgress();
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                closeProgress();
            }
        });
    }

}
