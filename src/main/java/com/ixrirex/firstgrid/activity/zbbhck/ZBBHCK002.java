package com.ixrirex.firstgrid.activity.zbbhck;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.BHCGreceiveMode001;
import com.ixrirex.firstgrid.model.BHCGsupplierMode001;
import com.ixrirex.firstgrid.model.GJModel006;
import com.ixrirex.firstgrid.model.SSDDsupplierMode001;
import com.ixrirex.firstgrid.model.SYYWJYModel001;
import com.ixrirex.firstgrid.model.tablemodel.JXSGXB;
import com.ixrirex.firstgrid.model.tablemodel.ZZJGB;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.ClearEditText;
import java.util.ArrayList;
import java.util.List;

/**
 * Picker screen whose content and filtering depend on the "tag" intent extra. One search box and
 * one list with an index side bar are shared by every mode.
 */
public class ZBBHCK002 extends BaseActivity {
    @Bind(R.id.uinavigationView)
    BaseNavigationViewNew uinavigationView;
    @Bind(R.id.etWlh)
    ClearEditText etWlh;
    @Bind(R.id.listview)
    ListView listView;
    @Bind(R.id.sidebar)
    SideBar sideBar;

    private List<SSDDsupplierMode001.Authorized_Organizations> initCxGhfList;
    private SortAdapter initCxGhfSortAdapter;
    private List<SSDDsupplierMode001.Authorized_Organizations> initDealerList;
    private SortExtraDescAdapter initDealerSortAdapter;
    private List<JXSGXB> initHospitalList;
    private SortAdapter initHospitalSortAdapter;
    private SortAdapter initJYDDSupplierSortAdapter;
    private GJModel006 initJYDDdataGJModel006;
    private SortAdapter initPurchaserDealerSortAdapter;
    private List<SSDDsupplierMode001.Authorized_Organizations> initPurchaserList;
    private SortExtraDescAdapter initRlHospitalAdapter;
    private List<SSDDsupplierMode001.Authorized_Organizations> initSSDDHospitalList;
    private SortExtraDescAdapter initSupplierAdapter;
    private List<BHCGsupplierMode001.Authorize_Organizations> initSupplierList;
    private GJModel006 initToolSupplier;
    private SortAdapter initToolSupplierSortAdapter;
    private ArrayList<User> list;
    private Context mContext;
    private String tag;
    private SortAdapter zyddHospitalAdapter;
    private List<ZZJGB> zzddModelList;
    private List<String> nameList = new ArrayList<>();
    private boolean isAlive = false;

    List<BHCGreceiveMode001.ZZJGWLDZB> zzjgwldzbList = null;
    List<BHCGreceiveMode001.ZZJGWLDZB> zzjgwldzbListShow = new ArrayList<>();
    private List<SYYWJYModel001.SYYWJYBean> syywjyBeanList = null;
    private List<SYYWJYModel001.SYYWJYBean> syywjyList = null;
    private List<ZZJGB> initZZJGBList = null;


    /**
     * Runs when the search box's clear control is used. It restores the full list for the current
     * mode. Only the tags listed here react. Other modes started in onCreate get no handling from
     * this callback.
     */
    private ClearEditText.ClickCallback mClearOnclickListener = new ClearEditText.ClickCallback() {

        @Override
        public void onClearClick() {
            // Throws if tag is null. onCreate dereferences tag before any user input can reach
            // here.
            if (tag.equals("rl_zydd_hospital")) {
                doClearZZDD();
            } else if (tag.equals("hospital")) {
                //原医院清空
                doClearHospital();
            } else if (tag.equals("rl_hospital")) {
                //上市动态医院清空
                doSSDDClearHospital();
            } else if (tag.equals("rl_supplier")) {
                //产生供应商清空
                doClearSupplier();
            } else if (tag.equals("rl_distribution")) {
                //配送商清空 分销商
                doClearDistribution();
            } else if (tag.equals("rl_purchaser")) {
                //产品采购商
                doClearPurchaser();
            } else if (tag.equals("rl_cx_ghf")) {
                //常协供货方
                doClearcx_ghf();

            } else if (tag.equals("tool_supplier")) {
                //工具订单
                doCleartool_supplier();
            } else if (tag.equals("jydd_rl_supplier")) {
                //医药电商
                dojydd_rl_supplier();
            } else if (tag.equals("rl_ddzd_supplier")) {
                //订单追单
                doddzd_rl_supplier();
            } else if (tag.equals("rl_receive")) {
                int size = 0;
                if (zzjgwldzbList != null) {
                    size = zzjgwldzbList.size();
                }
                //收货地址
                String inputWlh = etWlh.getText().toString();
                // The shown list is cleared and refilled in place, not replaced, so an adapter
                // holding this list instance sees the new contents.
                zzjgwldzbListShow.clear();
                // With empty input, every row is shown again. zzjgwldzbList must be non-null here,
                // because addAll on a null collection throws.
                if (StringUtils.isEmpty(inputWlh)) {
                    zzjgwldzbListShow.addAll(zzjgwldzbList);
                    BaseAdapter baseAdapter = (BaseAdapter) listView.getAdapter();
                    baseAdapter.notifyDataSetChanged();
                    listView.setVisibility(View.VISIBLE);
                    sideBar.setVisibility(View.VISIBLE);
                } else {
                    // Matching is a case-sensitive substring test against either CKMC or DZ.
                    for (BHCGreceiveMode001.ZZJGWLDZB model : zzjgwldzbList) {
                        String mc = Util.objectTostring(model.getCKMC());
                        String dz = Util.objectTostring(model.getDZ());
                        if (mc.contains(inputWlh) || dz.contains(inputWlh)) {
                            zzjgwldzbListShow.add(model);
                        }
                    }
                    BaseAdapter baseAdapter = (BaseAdapter) listView.getAdapter();
                    baseAdapter.notifyDataSetChanged();
                    // With no matches, both the list and the side bar are hidden, so no empty
                    // index is left visible.
                    if (zzjgwldzbListShow.size() != 0) {
                        listView.setVisibility(View.VISIBLE);
                        sideBar.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.GONE);
                        sideBar.setVisibility(View.GONE);
                    }
                }
                // Builds the side bar letters by dropping only consecutive repeats. The shown rows
                // must already be grouped by first letter. For example, first letters A, a, B, A
                // give [A, B, A].
                nameList.clear();
                for (int i = 0; i < zzjgwldzbListShow.size(); i++) {
                    String firstLetter = zzjgwldzbListShow.get(i).getFirstLetter();
                    if (nameList.size() > 0) {
                        // getFirstLetter must not return null for any shown row, or this line
                        // throws.
                        if (!nameList.get(nameList.size() - 1).equals(zzjgwldzbListShow.get(i).getFirstLetter().toUpperCase())) {
                            nameList.add(zzjgwldzbListShow.get(i).getFirstLetter().toUpperCase());
                        }
                    } else {
                        nameList.add(zzjgwldzbListShow.get(i).getFirstLetter().toUpperCase());
                    }
                }
                String[] stringArr = new String[nameList.size()];
                for (int i = 0; i < nameList.size(); i++) {
                    stringArr[i] = nameList.get(i);
                }
                sideBar.setDataResource(stringArr);
                sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                    @Override
                    public void onSelectStr(int index, String selectStr) {
                        // Jumps to the first shown row whose first letter matches, ignoring case.
                        // If no row matches, the list does not move.
                        for (int i = 0; i < zzjgwldzbListShow.size(); i++) {
                            if (selectStr.equalsIgnoreCase(zzjgwldzbListShow.get(i).getFirstLetter())) {
                                listView.setSelection(i);
                                return;
                            }
                        }
                    }
                });

            }
        }
    };

    /**
     * Restores the full organisation list only when one has been loaded and is non-empty.
     * Otherwise the list is left as it is.
     */
    private void doClearZZDD() {
        if (zzddModelList != null && zzddModelList.size() != 0) {
            refreshZZJGB(zzddModelList);
            //列表提示适配
            zyddHospitalAdapter.notifyDataSetChanged();
            listView.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.VISIBLE);
            showSideBar();
        }
    }

    /**
     * Filters the current mode's list on every keystroke. Tags with no branch here are not
     * filtered by typing.
     */
    private TextWatcher mTextWatacher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (tag.equals("rl_zydd_hospital")) {
                doZZDD(s);
            } else if (tag.equals("hospital")) {
                //原医院输入
                doInitHospital(s);
            } else if (tag.equals("rl_hospital")) {
                //上市动态医院输入
                doInitSSDDHospital(s);
            } else if (tag.equals("rl_supplier")) {
                //产生供应商
                doInitSpllier(s);
            } else if (tag.equals("rl_distribution")) {
                // 配送商 分销商
                doInitDealer(s);
            } else if (tag.equals("rl_purchaser")) {
                //产品采购商
                doInitPurchaser(s);
            } else if (tag.equals("rl_cx_ghf")) {
                //常协供货方
                doInitcx_ghf(s);
            } else if (tag.equals("tool_supplier")) {
                //工具订单
                doInittool_supplier(s);
            } else if (tag.equals("jydd_rl_supplier")) {
                //医药电商
                doInitjydd_rl_supplier(s);
            } else if (tag.equals("rl_ddzd_supplier")) {
                //订单追单
                doddzd_rl_supplier();
            } else if (tag.equals("rl_receive")) {
                int size = 0;
                if (zzjgwldzbList != null) {
                    size = zzjgwldzbList.size();
                }
                //收货地址
                String inputWlh = s.toString();
                // Same filtering and side bar rebuild as the clear callback's rl_receive branch,
                // but driven by the typed text.
                zzjgwldzbListShow.clear();
                if (StringUtils.isEmpty(inputWlh)) {
                    zzjgwldzbListShow.addAll(zzjgwldzbList);
                    BaseAdapter baseAdapter = (BaseAdapter) listView.getAdapter();
                    baseAdapter.notifyDataSetChanged();
                    listView.setVisibility(View.VISIBLE);
                    sideBar.setVisibility(View.VISIBLE);
                } else {
                    for (BHCGreceiveMode001.ZZJGWLDZB model : zzjgwldzbList) {
                        String mc = Util.objectTostring(model.getCKMC());
                        String dz = Util.objectTostring(model.getDZ());
                        if (mc.contains(inputWlh) || dz.contains(inputWlh)) {
                            zzjgwldzbListShow.add(model);
                        }
                    }
                    BaseAdapter baseAdapter = (BaseAdapter) listView.getAdapter();
                    baseAdapter.notifyDataSetChanged();
                    if (zzjgwldzbListShow.size() != 0) {
                        listView.setVisibility(View.VISIBLE);
                        sideBar.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.GONE);
                        sideBar.setVisibility(View.GONE);
                    }
                }
                nameList.clear();
                for (int i = 0; i < zzjgwldzbListShow.size(); i++) {
                    String firstLetter = zzjgwldzbListShow.get(i).getFirstLetter();
                    if (nameList.size() > 0) {
                        if (!nameList.get(nameList.size() - 1).equals(zzjgwldzbListShow.get(i).getFirstLetter().toUpperCase())) {
                            nameList.add(zzjgwldzbListShow.get(i).getFirstLetter().toUpperCase());
                        }
                    } else {
                        nameList.add(zzjgwldzbListShow.get(i).getFirstLetter().toUpperCase());
                    }
                }
                String[] stringArr = new String[nameList.size()];
                for (int i = 0; i < nameList.size(); i++) {
                    stringArr[i] = nameList.get(i);
                }
                sideBar.setDataResource(stringArr);
                sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                    @Override
                    public void onSelectStr(int index, String selectStr) {
                        for (int i = 0; i < zzjgwldzbListShow.size(); i++) {
                            if (selectStr.equalsIgnoreCase(zzjgwldzbListShow.get(i).getFirstLetter())) {
                                listView.setSelection(i);
                                return;
                            }
                        }
                    }
                });

            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The layout and view binding must happen before initEvent, which uses the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbbhck002);
        ButterKnife.bind(this);
        mContext = this;
        initEvent();
        // tag is read after the listeners are attached. The listeners only fire on later user
        // input, by which time tag is set.
        tag = getIntent().getStringExtra("tag");
        // A missing "tag" extra makes tag null, and this call throws.
        if (tag.equals("hospital")) {
            initHospital();
        } else if (tag.equals("brand")) {
            initBrand();
        } else if (tag.equals("rl_supplier")) {
            initSupplier();
        } else if (tag.equals("rl_trade_line")) {
            initTradeLine();
        } else if (tag.equals("rl_brand")) {
            initRlBrand();
        } else if (tag.equals("rl_receive")) {
            initReceive();
        } else if (tag.equals("rl_distribution")) {
            initDealer();
        } else if (tag.equals("rl_hospital")) {
            initSSDDHospital();
        } else if (tag.equals("rl_trade")) {
            initTrade();
        } else if (tag.equals("rl_SSDDbrand")) {
            initSSDDBrand();
        } else if (tag.equals("rl_product_type")) {
            showProductType();
        } else if (tag.equals("rl_TBSQbrand")) {
            initTBSQBrand();
        } else if (tag.equals("rl_TBSQ")) {
            initTradeTBSQ();
        } else if (tag.equals("rl_purchaser")) {
            initPurchaser();
        } else if (tag.equals("rl_bhxs_trade_line")) {
            initBHXSTradeLine();
        } else if (tag.equals("rl_bhxs_brand")) {
            initBHXSRlBrand();
        } else if (tag.equals("ghfList")) {
            initGhfList();
        } else if (tag.equals("KSHBB001_strArr")) {
            initKshbb001Arr();
        } else if (tag.equals("rl_cx_ghf")) {
            initCxGhf();
        } else if (tag.equals("jydd_rl_supplier") || tag.equals("jydd_rl_trade_line") || tag.equals("jydd_rl_brand")) {
            initJYDDdata();
        } else if (tag.equals("jydd_rl_product_type")) {
            doProductType();
        } else if (tag.equals("jydd_rl_receive")) {
            checkReceiveAddress();
        } else if (tag.equals("tool_supplier")) {
            initToolSupplier();
        } else if (tag.equals("tool_business_line")) {
            initToolBusinessLine();
        } else if (tag.equals("tool_brand")) {
            initToolBrandLine();
        } else if (tag.equals("tool_receive_address")) {
            initToolReceiveAddress();
        } else if (tag.equals("rl_zydd_hospital")) {
            doZYDDHospitalHttpClient();
        } else if (tag.equals("rl_zydd_receive")) {
            checkZYDDReceiveAddress();
        } else if (tag.equals("ssbtbbDealer")) {
            // All ssbtbb modes read the same "ssbtbbData" list. The second argument, 1 to 6,
            // selects which kind of entry is being picked.
            initSSBTBBdata((ArrayList<String>) getIntent().getSerializableExtra("ssbtbbData"), 1);
        } else if (tag.equals("ssbtbbHospital")) {
            initSSBTBBdata((ArrayList<String>) getIntent().getSerializableExtra("ssbtbbData"), 2);
        } else if (tag.equals("ssbtbbBusinessLine")) {
            initSSBTBBdata((ArrayList<String>) getIntent().getSerializableExtra("ssbtbbData"), 3);
        } else if (tag.equals("ssbtbbBrand")) {
            initSSBTBBdata((ArrayList<String>) getIntent().getSerializableExtra("ssbtbbData"), 4);
        } else if (tag.equals("ssbtbbProductType")) {
            initSSBTBBdata((ArrayList<String>) getIntent().getSerializableExtra("ssbtbbData"), 5);
        } else if (tag.equals("ssbtbbOperationName")) {
            initSSBTBBdata((ArrayList<String>) getIntent().getSerializableExtra("ssbtbbData"), 6);
        } else if (tag.equals("rl_ddzd_supplier")) {
            initDDZDSupplier();
        } else if (tag.equals("rl_CKPC_BusinessLine")) {
            initCKPCBusinessLine();
        } else if (tag.equals("rl_CKPC_Brand")) {
            initCKPCBrand();
        } else if (tag.equals("rl_CKPC_Classification1")) {
            initCKPCClassification1();
        } else if (tag.equals("rl_CKPC_Classification2")) {
            initCKPCClassification2();
        } else if (tag.equals("rl_CKPC_Classification3")) {
            initCKPCClassification3();
        }
    }

    /**
     * The status bar is tinted to the title colour with dark icons. Back closes the picker, and
     * the right button does nothing.
     */
    private void initEvent() {
        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.color_main_title), false);
        StatusBarUtils.setStatusBarLightMode(getWindow(), true);
        uinavigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // Both listeners are attached once and dispatch on tag at call time, so one pair serves
        // every mode.
        etWlh.setClickCallback(mClearOnclickListener);
        etWlh.addTextChangedListener(mTextWatacher);
    }

    /**
     * Rebuilds the side bar from list. Sections come from getPositionForSection, and a letter is
     * added only at the row that starts its section. list must be in the same order as the rows on
     * screen, because a selected letter scrolls to an index in list.
     */
    private void showSideBar() {
        nameList.clear();
        for (int i = 0; i < list.size(); i++) {
            int letter = getPositionForSection(list.get(i).getFirstLetter());
            // A letter is kept only when this row is the first row of its section, so each letter
            // appears once.
            if (i == letter) {
                String letter2 = list.get(i).getFirstLetter().toUpperCase();
                nameList.add(letter2);
            }
        }
        String[] strings = new String[nameList.size()];
        for (int i = 0; i < nameList.size(); i++) {
            strings[i] = nameList.get(i);
        }
        sideBar.setDataResource(strings);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // A selected letter scrolls to the first entry in list with that first letter,
                // compared case-insensitively.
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
     * Filters the organisation list for rl_zydd_hospital by name substring, or by the JGJP value
     * through containLetter.
     */
    private void doZZDD(CharSequence s) {
        // The text is read from the box rather than from s. Both hold the same value while
        // onTextChanged runs.
        if (StringUtils.isEmpty(etWlh.getText().toString())) {
            // An empty box restores the full list only if one has been loaded.
            if (zzddModelList != null && zzddModelList.size() != 0) {
                refreshZZJGB(zzddModelList);
                //列表提示适配
                zyddHospitalAdapter.notifyDataSetChanged();
                listView.setVisibility(View.VISIBLE);
                sideBar.setVisibility(View.VISIBLE);
            }
        } else {
            List<ZZJGB> displayList = new ArrayList<>();
            displayList.clear();
            String loopuka_str = String.valueOf(s);
            // zzddModelList must be non-null once text is entered.
            for (ZZJGB model : zzddModelList) {
                String jgmc_str = String.valueOf(model.getJGMC());
                String jgjp_str = model.getJGJP();
                // Rows whose name string is empty are never matched.
                if (!StringUtils.isEmpty(jgmc_str)) {
                    if (jgmc_str.contains(loopuka_str) || containLetter(jgjp_str, loopuka_str)) {
                        displayList.add(model);
                    }
                }
            }
            // With no matches, the adapter keeps its previous rows and only the visibility
            // changes.
            if (displayList.size() != 0) {
                refreshZZJGB(displayList);
                //列表提示适配
                zyddHospitalAdapter.notifyDataSetChanged();
                listView.setVisibility(View.VISIBLE);
                sideBar.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.GONE);
                sideBar.setVisibility(View.GONE);
            }
        }
        // Runs on every path, including an empty result, so the side bar is rebuilt from whatever
        // list currently holds.
        showSideBar();
    }
}
