/*
 * Shows one pick list, chosen by the "tag" intent extra, and returns the row the user taps to the
 * caller through setResult and finish. The list can hold organizations, hospitals, suppliers,
 * business lines, brands, product types, classifications or warehouse addresses, and is filled
 * from a network request or from intent data. onCreate reads the tag and calls one loader. The
 * loader turns its records into User rows in the shared field list, sorts them, gives listView a
 * new adapter and item-click listener, and builds the SideBar letter index with
 * getPositionForSection. For several tags the full response is kept in a field, so the text
 * watcher and the clear-button callback, which branch on the same tag, can rebuild list from a
 * filtered copy and refresh the stored adapter. Most click handlers map the tapped row's name back
 * to its record to find the id, then call an exit overload that puts id, name and a result tag
 * into the reply Intent.
 */
package com.ixrirex.firstgrid.activity.zbbhck;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;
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
import android.text.TextUtils;
import java.util.Collections;
import java.util.regex.Pattern;
import android.content.Intent;
import android.widget.AdapterView;
import com.ixrirex.firstgrid.activity.bhcg.BHCGreceiveAdapter;
import com.ixrirex.firstgrid.api.JYDDNet;
import com.ixrirex.firstgrid.api.ZYDDNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.model.GJModel007;
import com.ixrirex.firstgrid.model.SSDDProductTypeModel001;
import com.ixrirex.firstgrid.model.ZYDDModel002;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import com.ixrirex.firstgrid.api.BHCGNet;
import com.ixrirex.firstgrid.model.XSBBMoneyModel001;
import com.ixrirex.firstgrid.ui.ToastUtil;
import java.util.Comparator;
import android.util.Log;
import com.ixrirex.firstgrid.api.SSDDNet;
import com.ixrirex.firstgrid.api.ZBBHCKNET;
import com.ixrirex.firstgrid.model.ZBBHCKModel002;
import com.ixrirex.firstgrid.model.ZBBHCKModel003;
import com.ixrirex.firstgrid.model.tablemodel.Brand;
import com.ixrirex.firstgrid.model.BHCGtradelineMode001;
import com.ixrirex.firstgrid.api.SQNet;
import com.ixrirex.firstgrid.model.BHCGBrandlineMode001;
import com.ixrirex.firstgrid.model.ProductDescription001;
import com.ixrirex.firstgrid.model.SQModel001;
import com.ixrirex.firstgrid.model.tablemodel.business_lines;
import java.util.Iterator;
import com.ixrirex.firstgrid.activity.zbdd.ToolReceiveAddressAdapter;
import com.ixrirex.firstgrid.api.DDNet;
import com.ixrirex.firstgrid.api.GJDDNet;
import java.math.BigInteger;
import com.ixrirex.firstgrid.model.BHCGclassMode001;

/**
 * Works as a picker screen: a choice leaves it only through setResult(RESULT_OK, ...) followed by
 * finish(). The back button in initEvent finishes without setting a result, so the caller sees the
 * activity's default cancelled result. Many reply tags are not the request tag; for example
 * rl_brand replies with "rl_Brand_line".
 */
public class ZBBHCK002 extends BaseActivity {
    @BindView(R.id.uinavigationView)
    BaseNavigationViewNew uinavigationView;
    /**
     * Search box shared by all filterable modes. Its text watcher and clear callback are attached
     * in initEvent. Several loaders show or hide it depending on whether the response had rows.
     */
    @BindView(R.id.etWlh)
    ClearEditText etWlh;
    /**
     * One ListView reused by every mode. Each loader replaces its adapter and its item-click
     * listener, so only the listener from the most recent loader is active.
     */
    @BindView(R.id.listview)
    ListView listView;
    /**
     * Letter index beside the list. Its entries are the upper-cased first letters of the current
     * rows, set through setDataResource, and its select callback scrolls listView to the first row
     * with that letter.
     */
    @BindView(R.id.sidebar)
    SideBar sideBar;

    /**
     * Full "rl_cx_ghf" response kept unfiltered. doInitcx_ghf filters a copy of it and
     * doClearcx_ghf rebuilds from it, so it must not be narrowed in place.
     */
    private List<SSDDsupplierMode001.Authorized_Organizations> initCxGhfList;
    /**
     * Adapter created in initCxGhf(List). The cx_ghf filter refills the shared list field and then
     * calls notifyDataSetChanged on this adapter.
     */
    private SortAdapter initCxGhfSortAdapter;
    /**
     * Full "rl_distribution" response, kept as the source that doInitDealer searches and
     * doClearDistribution restores.
     */
    private List<SSDDsupplierMode001.Authorized_Organizations> initDealerList;
    /**
     * Adapter for distribution rows, built in initDealer(List) together with syywjyList, and
     * notified after filtering.
     */
    private SortExtraDescAdapter initDealerSortAdapter;
    /**
     * Full hospital response for the "hospital" tag. Each element's getZZJGB() supplies the
     * displayed name JGMC, the short form JGJP used in search, and the GUID that is returned.
     */
    private List<JXSGXB> initHospitalList;
    private SortAdapter initHospitalSortAdapter;
    /**
     * Adapter for the "jydd_rl_supplier" list, assigned in initJYDDSupplier. It stays null for the
     * other two jydd tags.
     */
    private SortAdapter initJYDDSupplierSortAdapter;
    /**
     * Whole GetToolsOrderCondition response for the jydd tags. Its supplier part is reused by
     * doInitjydd_rl_supplier and dojydd_rl_supplier to filter and restore.
     */
    private GJModel006 initJYDDdataGJModel006;
    /**
     * Adapter for the "rl_purchaser" list, notified by doInitPurchaser and doClearPurchaser after
     * they refill the shared list.
     */
    private SortAdapter initPurchaserDealerSortAdapter;
    /**
     * Full purchaser response from SSDDNet.chooseSupplier. It uses the same element type as the
     * dealer list, which is why refreshDealList serves both.
     */
    private List<SSDDsupplierMode001.Authorized_Organizations> initPurchaserList;
    /**
     * Adapter for the "rl_hospital" list, built in initRlHospital along with the check entries in
     * syywjyList.
     */
    private SortExtraDescAdapter initRlHospitalAdapter;
    /**
     * Full "rl_hospital" response, kept for doInitSSDDHospital and doSSDDClearHospital.
     */
    private List<SSDDsupplierMode001.Authorized_Organizations> initSSDDHospitalList;
    /**
     * Adapter reused by two modes: initSupplier(List) for "rl_supplier" and initDDZDSupplier(List)
     * for "rl_ddzd_supplier". Both filters notify it.
     */
    private SortExtraDescAdapter initSupplierAdapter;
    /**
     * Full "rl_supplier" response. Its names also form the JGMC list sent to getSYZZYWJY when the
     * caller page asks for the extra check.
     */
    private List<BHCGsupplierMode001.Authorize_Organizations> initSupplierList;
    /**
     * Whole tool-order condition response for "tool_supplier". doInittool_supplier and
     * doCleartool_supplier read its getSupplier() list.
     */
    private GJModel006 initToolSupplier;
    private SortAdapter initToolSupplierSortAdapter;
    /**
     * Rows shown by every SortAdapter-style mode. Loaders replace the field with a new list, while
     * refresh methods clear and refill it in place. getPositionForSection, showSideBar and the
     * click handlers index into it by ListView position, so it must already be sorted when they
     * run.
     */
    private ArrayList<User> list;
    /**
     * Set to this activity in onCreate. Loaders use it for resource strings inside network
     * callbacks.
     */
    private Context mContext;
    /**
     * Request key taken from the intent. It picks the loader in onCreate and the branch in the
     * text watcher and clear callback, which therefore depend on onCreate having read it.
     */
    private String tag;
    /**
     * Adapter shared by two modes: "rl_zydd_hospital" (initZYDDHospitalName) and the ssbtbb tags
     * (initSSBTBBdata). doZZDD and doClearZZDD notify it.
     */
    private SortAdapter zyddHospitalAdapter;
    /**
     * Full hospital-name list from ZYDDNet.chooseHospitalName, kept so that search and clear can
     * rebuild rows from it.
     */
    private List<ZZJGB> zzddModelList;
    /**
     * Scratch list of section letters. It is cleared and refilled before every setDataResource
     * call, then copied into the String array that SideBar takes.
     */
    private List<String> nameList = new ArrayList<>();
    /**
     * Starts false and is set to true in onDestroy. The hospital-name success callback returns
     * early once it is true.
     */
    private boolean isAlive = false;

    /**
     * Full warehouse address list for "rl_receive". It is sorted in place by initReceive and set
     * only when the response has rows, so the filter code in both listeners runs against whatever
     * it last held.
     */
    List<BHCGreceiveMode001.ZZJGWLDZB> zzjgwldzbList = null;
    /**
     * Rows the BHCGreceiveAdapter shows. The adapter is built over this list object, so filtering
     * clears and refills it rather than assigning a new list, then calls notifyDataSetChanged.
     */
    List<BHCGreceiveMode001.ZZJGWLDZB> zzjgwldzbListShow = new ArrayList<>();
    /**
     * Raw check results returned by getSYZZYWJY. While syywjyList is built, each matched entry is
     * removed from it, so two organizations with the same name take successive entries.
     */
    private List<SYYWJYModel001.SYYWJYBean> syywjyBeanList = null;
    /**
     * One check entry per listed organization, put into the sorted rows' order by the init
     * methods. It is null when no check was requested or none came back; the click handlers then
     * use the exit overload without an extra.
     */
    private List<SYYWJYModel001.SYYWJYBean> syywjyList = null;
    /**
     * Full organization list for "rl_ddzd_supplier", fetched by order id in initDDZDSupplier and
     * searched by doddzd_rl_supplier.
     */
    private List<ZZJGB> initZZJGBList = null;


    /**
     * Runs when the ClearEditText's clear button is pressed. It restores the unfiltered list for
     * the current tag; tags not listed here do nothing.
     */
    private ClearEditText.ClickCallback mClearOnclickListener = new ClearEditText.ClickCallback() {

        @Override
        public void onClearClick() {
            // Branches on the request tag the same way the text watcher does, so each filterable
            // mode has a matching clear handler. "rl_receive" is handled inline below.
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
                // zzjgwldzbListShow is the adapter's backing list, so it is emptied and refilled
                // in place instead of being replaced.
                zzjgwldzbListShow.clear();
                // With no search text, every stored address is shown again, and the list and side
                // bar are made visible in case an earlier search hid them.
                if (StringUtils.isEmpty(inputWlh)) {
                    zzjgwldzbListShow.addAll(zzjgwldzbList);
                    // getAdapter returns the adapter initReceive set. The cast to BaseAdapter
                    // assumes that adapter is one, and gives access to notifyDataSetChanged so the
                    // view redraws from the refilled list.
                    BaseAdapter baseAdapter = (BaseAdapter) listView.getAdapter();
                    baseAdapter.notifyDataSetChanged();
                    listView.setVisibility(View.VISIBLE);
                    sideBar.setVisibility(View.VISIBLE);
                } else {
                    // A row matches when its warehouse name CKMC or its address DZ contains the
                    // input as a plain, case-sensitive substring. For example, input "北" keeps
                    // rows with "北" in either field.
                    for (BHCGreceiveMode001.ZZJGWLDZB model : zzjgwldzbList) {
                        String mc = Util.objectTostring(model.getCKMC());
                        String dz = Util.objectTostring(model.getDZ());
                        if (mc.contains(inputWlh) || dz.contains(inputWlh)) {
                            zzjgwldzbListShow.add(model);
                        }
                    }
                    BaseAdapter baseAdapter = (BaseAdapter) listView.getAdapter();
                    baseAdapter.notifyDataSetChanged();
                    // When nothing matches, both the list and the letter bar are hidden, so the
                    // user sees an empty area instead of stale rows.
                    if (zzjgwldzbListShow.size() != 0) {
                        listView.setVisibility(View.VISIBLE);
                        sideBar.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.GONE);
                        sideBar.setVisibility(View.GONE);
                    }
                }
                // Rebuilds the letter index from the visible rows. Because initReceive sorted the
                // addresses by group, equal letters sit together and comparing with the last added
                // letter is enough to drop repeats.
                nameList.clear();
                for (int i = 0; i < zzjgwldzbListShow.size(); i++) {
                    String firstLetter = zzjgwldzbListShow.get(i).getFirstLetter();
                    // Only consecutive duplicates are skipped. For example, first letters 0~9, A,
                    // A, B, # give the index [0~9, A, B, #], but an unsorted sequence A, B, A
                    // would list A twice.
                    if (nameList.size() > 0) {
                        if (!nameList.get(nameList.size() - 1).equals(zzjgwldzbListShow.get(i).getFirstLetter().toUpperCase())) {
                            nameList.add(zzjgwldzbListShow.get(i).getFirstLetter().toUpperCase());
                        }
                    } else {
                        nameList.add(zzjgwldzbListShow.get(i).getFirstLetter().toUpperCase());
                    }
                }
                // SideBar.setDataResource takes a String array, so the letters are copied out of
                // nameList.
                String[] stringArr = new String[nameList.size()];
                for (int i = 0; i < nameList.size(); i++) {
                    stringArr[i] = nameList.get(i);
                }
                sideBar.setDataResource(stringArr);
                // A new select callback replaces the old one on each run. It scans
                // zzjgwldzbListShow, the filtered rows, so a letter tap jumps within what is
                // currently shown.
                sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
                    @Override
                    public void onSelectStr(int index, String selectStr) {
                        for (int i = 0; i < zzjgwldzbListShow.size(); i++) {
                            // The letter comparison ignores case. The index holds upper-cased
                            // letters, while rows store their first letter as set in initReceive.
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
     * Restores the full hospital-name rows after the search box is cleared. It does nothing when
     * zzddModelList is null or empty, which leaves the current rows and visibility unchanged.
     */
    private void doClearZZDD() {
        if (zzddModelList != null && zzddModelList.size() != 0) {
            // refreshZZJGB refills the shared list that zyddHospitalAdapter displays, so the
            // adapter only needs a notify afterwards.
            refreshZZJGB(zzddModelList);
            //列表提示适配
            zyddHospitalAdapter.notifyDataSetChanged();
            listView.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.VISIBLE);
            // Rebuilds the letter index, because the rows changed back to the full set.
            showSideBar();
        }
    }

    /**
     * Only onTextChanged acts. It fires on each edit of the search box and branches on the request
     * tag to run that mode's filter with the new text.
     */
    private TextWatcher mTextWatacher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Tag dispatch that mirrors the clear callback. Each branch filters its own stored
            // response and refreshes its own adapter.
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
                // The same in-place refill as in the clear callback: the adapter keeps pointing at
                // zzjgwldzbListShow, so it must not be reassigned.
                zzjgwldzbListShow.clear();
                if (StringUtils.isEmpty(inputWlh)) {
                    zzjgwldzbListShow.addAll(zzjgwldzbList);
                    BaseAdapter baseAdapter = (BaseAdapter) listView.getAdapter();
                    baseAdapter.notifyDataSetChanged();
                    listView.setVisibility(View.VISIBLE);
                    sideBar.setVisibility(View.VISIBLE);
                } else {
                    // Name or address substring match, case-sensitive. No short-form or pinyin
                    // match is tried for addresses, unlike the organization filters.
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
                // Recomputes the letter index for the filtered rows, dropping consecutive
                // duplicates as in the clear branch.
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
                // Replaces the letter-bar callback so that letter jumps index into the current
                // filtered addresses.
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

        // Unused hooks; the interface requires them. All work happens in onTextChanged.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The order matters. The layout and bindings must exist before initEvent attaches listeners to
     * etWlh, and tag is read before any loader runs because several loaders branch on it again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbbhck002);
        // Binds the @BindView fields. Every use of uinavigationView, etWlh, listView or sideBar
        // depends on this line having run.
        ButterKnife.bind(this);
        mContext = this;
        initEvent();
        // The "tag" extra is required: tag.equals is called on it right away, and by the listeners
        // later.
        tag = getIntent().getStringExtra("tag");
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
            // "jydd_rl_product_type" reads the "tradeID" and "brandID" extras in doProductType.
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
     * Sets the status bar colour and light-mode icons, wires the back button to finish, and
     * attaches the clear and text listeners to the search box.
     */
    private void initEvent() {
        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.color_main_title), false);
        StatusBarUtils.setStatusBarLightMode(getWindow(), true);
        uinavigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
            @Override
            public void onBackClick() {
                // Finishing without setResult makes the caller see a cancelled result, the Android
                // default.
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // Registers mClearOnclickListener so the clear button restores the full list for the
        // current tag.
        etWlh.setClickCallback(mClearOnclickListener);
        etWlh.addTextChangedListener(mTextWatacher);
    }

    /**
     * Rebuilds the letter bar from the shared list. A letter is added only at the first row of its
     * group, so list must be sorted by first letter for each letter to appear once.
     */
    private void showSideBar() {
        nameList.clear();
        for (int i = 0; i < list.size(); i++) {
            // getPositionForSection returns the first index whose first letter matches, so i
            // equals it only for the first row of a group. For example, with letters A, A, B, D, D
            // the result is [A, B, D].
            int letter = getPositionForSection(list.get(i).getFirstLetter());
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
                // A letter tap scrolls to the first row of the shared list with that first letter,
                // compared without regard to case.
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
     * Filters the hospital-name rows. The empty check reads the field text, while matching uses s.
     * A row matches when its JGMC contains the text (case-sensitive) or its JGJP contains it
     * ignoring case through containLetter.
     */
    private void doZZDD(CharSequence s) {
        if (StringUtils.isEmpty(etWlh.getText().toString())) {
            if (zzddModelList != null && zzddModelList.size() != 0) {
                refreshZZJGB(zzddModelList);
                //列表提示适配
                zyddHospitalAdapter.notifyDataSetChanged();
                listView.setVisibility(View.VISIBLE);
                sideBar.setVisibility(View.VISIBLE);
            }
        } else {
            // A fresh list holds the matches, so zzddModelList keeps the full set for later
            // searches and clears.
            List<ZZJGB> displayList = new ArrayList<>();
            displayList.clear();
            String loopuka_str = String.valueOf(s);
            for (ZZJGB model : zzddModelList) {
                String jgmc_str = String.valueOf(model.getJGMC());
                String jgjp_str = model.getJGJP();
                if (!StringUtils.isEmpty(jgmc_str)) {
                    // Rows with an empty name are skipped before matching. For example, typing
                    // "zx" finds a row whose JGJP is "ZXYY" even when its name has no "zx".
                    if (jgmc_str.contains(loopuka_str) || containLetter(jgjp_str, loopuka_str)) {
                        displayList.add(model);
                    }
                }
            }
            // Only a non-empty match list replaces the rows. With no matches the old rows stay in
            // list, but the list and side bar are hidden.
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
        // Runs in every branch. When the search matched nothing it rebuilds the hidden bar from
        // the unchanged previous rows.
        showSideBar();
    }


	/**
	 * The "hospital" filter. Inside this method, list is a local buffer that shadows the shared
	 * row field, and it is passed to refreshInitHospital, which refills the field. Matching works
	 * on the nested ZZJGB's JGMC and JGJP.
	 */
	private void doInitHospital(CharSequence s) {
		if (StringUtils.isEmpty(etWlh.getText().toString())) {
			if (initHospitalList == null || initHospitalList.size() == 0) {

			} else {
				// Empty text restores the full hospital list through the same refresh path the
				// search uses, then notifies the stored adapter.
				refreshInitHospital(initHospitalList);
				initHospitalSortAdapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				sideBar.setVisibility(View.VISIBLE);

			}
		} else {
			List<JXSGXB> list = new ArrayList<JXSGXB>();
			list.clear();
			String str = String.valueOf(s);
			// Each entry's getZZJGB() is dereferenced, so a hospital record without its nested
			// organization would throw here.
			for (JXSGXB hospitalMode001 : initHospitalList) {
				String name = String.valueOf(hospitalMode001.getZZJGB()
						.getJGMC());
				String jpName = String.valueOf(hospitalMode001.getZZJGB()
						.getJGJP());
				if (StringUtils.isEmpty(name)) {

				} else {
					// A case-sensitive name substring, or a case-insensitive match in the short
					// form. For example, "yy" matches JGJP "RMYY".
					if (name.contains(str)||containLetter(jpName, str)) {
						list.add(hospitalMode001);
					}
				}

			}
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
		// The letter bar is rebuilt from the shared list, which now holds the matches, or the
		// previous rows when nothing matched.
		showSideBar();
	}


	/**
	 * Tells whether matchString occurs anywhere in stringContent, ignoring case. Empty content
	 * gives false without compiling a pattern. Pattern.quote makes the search literal, so
	 * containLetter("A.B", "a.b") is true while containLetter("AXB", "a.b") is false.
	 */
	public boolean containLetter(String stringContent, String matchString) {

		   if(StringUtils.isEmpty(stringContent)){
			   return false;
		   }
		   
		   // 搜索内容按字面匹配，忽略大小写
		   Pattern pattern=Pattern.compile(Pattern.quote(matchString), Pattern.CASE_INSENSITIVE);

		   // find() succeeds on a match at any position, so this acts as a case-insensitive
		   // contains rather than a whole-string match.
		   return pattern.matcher(stringContent).find();
		}

	
	/**
	 * The "rl_hospital" filter. It matches getName() as a case-sensitive substring or getJGJP()
	 * through containLetter, refills the shared rows through refreshSSDDHospital, and notifies
	 * initRlHospitalAdapter.
	 */
	private void doInitSSDDHospital(CharSequence s) {
		if (StringUtils.isEmpty(etWlh.getText().toString())) {
			if (initSSDDHospitalList == null || initSSDDHospitalList.size() == 0) {

			} else {
				// The full list is restored only when the stored response has rows; otherwise
				// nothing changes on screen.
				refreshSSDDHospital(initSSDDHospitalList);
				initRlHospitalAdapter.notifyDataSetChanged();
				listView.setVisibility(View.VISIBLE);
				sideBar.setVisibility(View.VISIBLE);

			}
		} else {
			List<SSDDsupplierMode001.Authorized_Organizations> list = new ArrayList<SSDDsupplierMode001.Authorized_Organizations>();
			list.clear();
			String str = String.valueOf(s);
			// The local list collects matches and shadows the row field. initSSDDHospitalList
			// itself is never narrowed.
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
			// When there are matches, they become the new rows. Positions in the rebuilt rows then
			// refer to this filtered list.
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

	
	/**
	 * The "rl_supplier" filter over initSupplierList, refreshing initSupplierAdapter. The
	 * SortExtraDescAdapter also holds syywjyList, which this filter does not reorder.
	 */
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
			// Name substring or short-form match decides which suppliers stay. Records with an
			// empty name are left out of the search results.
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
				// The matched suppliers replace the shared rows before the adapter is notified.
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

	/**
	 * The "rl_distribution" filter. It shares refreshDealList with the purchaser and cx_ghf
	 * filters because all three hold the same organization type.
	 */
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
					// Keeps a dealer when the typed text appears in its name, or in its short form
					// ignoring case.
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

	/**
	 * The "rl_purchaser" filter over initPurchaserList, refreshing initPurchaserDealerSortAdapter.
	 */
	private void doInitPurchaser(CharSequence s) {
		if (StringUtils.isEmpty(etWlh.getText().toString())) {
			if (initPurchaserList == null || initPurchaserList.size() == 0) {

			} else {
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
					// The same two-way match as the other organization filters: a case-sensitive
					// name substring, or a case-insensitive short-form substring.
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



	/**
	 * The "rl_cx_ghf" filter. Results go through refreshDealList and are shown by
	 * initCxGhfSortAdapter.
	 */
	private void doInitcx_ghf(CharSequence s) {
		if (StringUtils.isEmpty(etWlh.getText().toString())) {
			if (initCxGhfList == null || initCxGhfList.size() == 0) {

			} else {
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
				// Matches replace the rows. When nothing matches, the list and bar are hidden but
				// the previous rows stay in list.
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

	/**
	 * The "tool_supplier" filter. The short form here comes from getPinyinName rather than a JGJP
	 * field. The source is initToolSupplier.getSupplier().
	 */
	private void doInittool_supplier(CharSequence s) {
		if (StringUtils.isEmpty(etWlh.getText().toString())) {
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
			// In the search branch, initToolSupplier.getSupplier() is iterated directly, so this
			// path expects the response to have arrived.
			for (GJModel006.SupplierEntity da : initToolSupplier.getSupplier()) {
				String name = String.valueOf(da.getName());
				String jpName = String.valueOf(da.getPinyinName());
				if (StringUtils.isEmpty(name)) {

				} else {
					// For example, typing "ab" keeps a supplier whose pinyin name contains "AB" in
					// any case.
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

	/**
	 * The "jydd_rl_supplier" filter, structured like the tool supplier filter but reading
	 * initJYDDdataGJModel006 and notifying initJYDDSupplierSortAdapter.
	 */
	private void doInitjydd_rl_supplier(CharSequence s) {
		if (StringUtils.isEmpty(etWlh.getText().toString())) {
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
			// Filters the supplier part of the stored jydd response by name or pinyin name.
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

	/**
	 * Clear handler for "hospital". It restores the full list and the letter bar only when the
	 * stored response has rows.
	 */
	private void doClearHospital() {
		if (initHospitalList == null || initHospitalList.size() == 0) {

		} else {
			// refreshInitHospital rebuilds the shared rows from every hospital, so the bar built
			// below covers all letters again.
			refreshInitHospital(initHospitalList);
			initHospitalSortAdapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
			sideBar.setVisibility(View.VISIBLE);
		showSideBar();
		}
	}

	
	/**
	 * Clear handler for "rl_hospital". The restore and bar rebuild run only when
	 * initSSDDHospitalList has rows.
	 */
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

	/**
	 * Clear handler for "rl_supplier". It refills the shared rows from initSupplierList and
	 * redraws initSupplierAdapter.
	 */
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

	/**
	 * Clear handler for "rl_distribution", using the dealer refresh path and adapter.
	 */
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

	/**
	 * Clear handler for "rl_purchaser". It reuses refreshDealList because purchasers share the
	 * dealer record type.
	 */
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



	/**
	 * Clear handler for "rl_cx_ghf", also built on refreshDealList.
	 */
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

	/**
	 * Clear handler for "tool_supplier". It checks the response and its supplier list before
	 * restoring.
	 */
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

	/**
	 * Clear handler for "jydd_rl_supplier", restoring from the stored jydd response.
	 */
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

	
	/**
	 * Search and clear for "rl_ddzd_supplier", since both listeners call it. It reads the field
	 * text and matches only JGMC as a case-sensitive substring, with no short-form match.
	 */
	private void doddzd_rl_supplier() {
		String etStr = etWlh.getText().toString();
		if (StringUtils.isEmpty(etStr)) {
			if (initZZJGBList == null || initZZJGBList.size() == 0) {
			} else {
				// Empty text restores every organization from initZZJGBList and redraws
				// initSupplierAdapter, which initDDZDSupplier(List) set for this mode.
				refreshDDZDSupplierList(initZZJGBList);
				initSupplierAdapter.notifyDataSetChanged();

				listView.setVisibility(View.VISIBLE);
				sideBar.setVisibility(View.VISIBLE);

			}
		} else {// 搜索
			if (initZZJGBList == null || initZZJGBList.size() == 0) {
			} else {
				List<ZZJGB> szList = new ArrayList<ZZJGB>();
				for (ZZJGB zzjgb : initZZJGBList) {
					// Util.objectTostring turns the name into a string before indexOf. A result
					// other than -1 means the text occurs somewhere in it.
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
		// Runs in every branch, even when the source list is empty, so the bar always reflects the
		// current shared rows.
		showSideBar();
	}

	
	
	/**
	 * 刷新机构列表
	 */
	private void refreshZZJGB(final List<ZZJGB> organizationsList) {
		// Empties the shared rows in place; the adapter built over this list object shows the new
		// content after a notify. Each kept ZZJGB becomes a User holding its JGMC, its first
		// character and its index in organizationsList.
		list.clear();
		if (organizationsList != null && organizationsList.size() > 0) {
			for (int i = 0; i < organizationsList.size(); i++) {
				ZZJGB zzjgb = organizationsList.get(i);
				if (zzjgb.getJGMC() == null || zzjgb.getJGMC().length() == 0) {
				} else {
					// The third User argument is the index in the list passed in. During a search
					// that is the filtered list, not the full response.
					list.add(new User(
							Util.objectTostring(zzjgb.getJGMC()),
							TextUtils.isEmpty(zzjgb.getJGMC()) ? ""
									: zzjgb.getJGMC().substring(0, 1), i));
				}
			}
		}
		// Sorts by User's natural ordering, which the letter bar and getPositionForSection expect
		// to group equal first letters.
		Collections.sort(list);
	}


	/**
	 * 刷新ListDate数据
	 */
	private void refreshInitHospital(final List<JXSGXB> organizationsList) {
		// Rebuilds the shared rows from hospital relations. Entries whose nested JGMC is null or
		// empty are skipped, so no row has an empty first letter.
		list.clear();
		if (organizationsList != null && organizationsList.size() > 0) {
			for (int i = 0; i < organizationsList.size(); i++) {
				JXSGXB hospitalMode001 = organizationsList.get(i);
				if (hospitalMode001.getZZJGB().getJGMC() == null
						|| hospitalMode001.getZZJGB().getJGMC().length() == 0) {
				} else {
					list.add(new User(
							Util.objectTostring(hospitalMode001.getZZJGB()
									.getJGMC()),
							TextUtils.isEmpty(hospitalMode001.getZZJGB()
									.getJGMC()) ? "" : hospitalMode001
									.getZZJGB().getJGMC().substring(0, 1), i));
				}
			}
		}
		// Sorting after filling keeps equal first letters together for the section scan.
		Collections.sort(list);
	}


	/**
	 * 刷新ListDate数据
	 */
	private void refreshSSDDHospital(final List<SSDDsupplierMode001.Authorized_Organizations> organizationsList) {
		// Rebuilds the rows from Authorized_Organizations records, skipping blank names. The index
		// i kept in each User refers to organizationsList.
		list.clear();
		if (organizationsList != null && organizationsList.size() > 0) {
			for (int i = 0; i < organizationsList.size(); i++) {
				SSDDsupplierMode001.Authorized_Organizations hospitalMode001 = organizationsList.get(i);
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
		// The supplier version of the refresh: blank names are dropped, and each User keeps the
		// name's first character for grouping.
		list.clear();
		if (organizationsList != null && organizationsList.size() > 0) {
			for (int i = 0; i < organizationsList.size(); i++) {
				BHCGsupplierMode001.Authorize_Organizations supplier = organizationsList.get(i);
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
		// Shared by the dealer, purchaser and cx_ghf filters, which all pass
		// Authorized_Organizations lists.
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


    @Override
    protected void onDestroy() {
        // Set before the base class teardown, so a hospital-name response arriving after this
        // point stops before it touches the views.
        isAlive = true;
        super.onDestroy();
    }




    /**
     * 处理所有机构
     */
    private void refreshToolSupplierList(final List<GJModel006.SupplierEntity> organizationsList) {
        // Refreshes the rows from tool-order supplier entities. Entries with a null or empty name
        // are skipped through continue, so their indexes are simply absent from the rows.
        list.clear();
        if ((null != organizationsList) && (organizationsList.size() > 0)) {
            for (int i = 0; i < organizationsList.size(); i++) {
                if (null == organizationsList.get(i).getName() || organizationsList.get(
                        i).getName().length() == 0) {
                    continue;
                }
                GJModel006.SupplierEntity gjModel006 = organizationsList.get(
                        i);

                list.add(new User(Util.objectTostring(gjModel006.getName()), TextUtils.isEmpty(gjModel006.getName()) ? ""
                        : gjModel006.getName().substring(0, 1), i));
            }
        }
        // The sort runs even when the input is empty, leaving list empty and sorted.
        Collections.sort(list);
    }


    /**
     * 处理所有机构
     */
    private void refreshDDZDSupplierList(final List<ZZJGB> zzjgbList) {
        // Refreshes the rows for "rl_ddzd_supplier" from ZZJGB records, skipping blank JGMC
        // values.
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
        // The int parameter tag shadows the request tag field. Here 1 to 6 selects the title and,
        // in the click handler, the reply tag.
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

        // A new list object is created. zyddHospitalAdapter, built further down, is bound to this
        // one.
        list = new ArrayList<>();
        list.clear();
        if ((null != organizationsList) && (organizationsList.size() > 0)) {
            for (int i = 0; i < organizationsList.size(); i++) {
                // Null or empty strings from the caller are skipped. The kept strings become rows
                // that carry their first character and their index in organizationsList.
                if (null == organizationsList.get(i) || organizationsList.get(i).length() == 0) {
                    continue;
                }

                list.add(new User(Util.objectTostring(organizationsList.get(i)), TextUtils.isEmpty(organizationsList.get(i))
                        ? ""
                        : organizationsList.get(i).substring(
                                0, 1), i));
            }
            Collections.sort(list);
            // The adapter is stored in zyddHospitalAdapter, the same field the "rl_zydd_hospital"
            // mode uses, and the adapter and letter bar are set up only when the input had
            // entries.
            zyddHospitalAdapter = new SortAdapter(ZBBHCK002.this, list, sideBar);
            listView.setAdapter(zyddHospitalAdapter);
            listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                    // The name of the tapped sorted row is what goes back. Once that name is found
                    // among the caller's strings, selectedId is set to an empty string, so the
                    // returned id is empty and the caller has to work from the name.
                    String ssbtbbString = list.get(position).getName();
                    String selectedId = null;
                    for (String str : organizationsList) {
                        if (ssbtbbString.equals(str)) {
                            selectedId = "";
                            break;
                        }
                    }
                    // The reply tag repeats the request tag for the same number, so the caller can
                    // tell which of the six lists answered.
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

            // Collects the first letter of each group. getPositionForSection equals i only at a
            // group's first row in the sorted list.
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
            // A tap on a letter selects the first row whose stored first letter matches it,
            // ignoring case.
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
    }


    /**
     * 获取收货地址列表
     * SSJGID 取自传入的 JXSID
     */
    private void checkZYDDReceiveAddress() {
        // Loads addresses for "rl_zydd_receive". Only success is handled: a response without
        // addresses leaves the list empty with no message.
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.pleaseChooseReceiverAdd));
        Map<String, String> map = new HashMap<>();
        map.put("SSJGID", getIntent().getStringExtra("JXSID"));
        map.put("SFLX", "1");

        // The parameters use a string map. The adapter below receives the raw address list and the
        // extra argument 0.
        JYDDNet.GetToolsOrderAddress(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                final GJModel007 gjModel007 = (GJModel007) data;
                if ((null != gjModel007) && (null != gjModel007.getAddresss())
                        && (gjModel007.getAddresss().size() != 0)) {
                    // Builds the adapter straight from the response, without sorting or a letter
                    // index, so positions match gjModel007.getAddresss() directly.
                    BHCGreceiveAdapter bhcgreceiveAdapter = new BHCGreceiveAdapter(gjModel007.getAddresss(), ZBBHCK002.this, 0);
                    listView.setAdapter(bhcgreceiveAdapter);

                    //监听
                    listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                            // Sends back contact, phone, warehouse name, address and three ids.
                            // The ids become strings with + "", so a null value would arrive as
                            // the text "null".
                            Intent intent = new Intent();
                            intent.putExtra("contracter", gjModel007.getAddresss().get(position).getLXR());
                            intent.putExtra("contracter_phone", gjModel007.getAddresss().get(position).getLXDH());
                            intent.putExtra("name", gjModel007.getAddresss().get(position).getCKMC());
                            intent.putExtra("address", gjModel007.getAddresss().get(position).getDZ());
                            intent.putExtra("tag", "rl_zydd_receive");
                            intent.putExtra("id",
                                    gjModel007.getAddresss().get(position).getGUID() + "");
                            intent.putExtra("XZQHID",
                                    gjModel007.getAddresss().get(position).getXZQHID() + "");
                            intent.putExtra("RKCKID",
                                    gjModel007.getAddresss().get(position).getGLCKID() + "");
                            Bundle bundle = new Bundle();
                            // The whole address record also goes back under "data"; it is cast to
                            // Serializable so that putSerializable accepts it.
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
        // The progress bar is closed in the success and failure callbacks below.
        setProgressBar("");
        // The request map is empty; the hospital list is not narrowed by any parameter.
        ZYDDNet.chooseHospitalName(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (isAlive) {
                    return;
                }
                // The response is cast to ZYDDModel002. Its ZZJGB list is stored for later
                // filtering before the rows are built.
                ZYDDModel002 zyddModel002 = (ZYDDModel002) data;
                zzddModelList = zyddModel002.getZZJGB();
                if ((null != zzddModelList) && (zzddModelList.size() != 0)) {
                    // The search box appears only when there are hospitals to filter; an empty
                    // result hides it.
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
                closeProgress();
            }
        });
    }


    /**
     * 处理医院名称
     */
    private void initZYDDHospitalName(final List<ZZJGB> organizationsList) {
        // Builds the "rl_zydd_hospital" rows from JGMC values, skipping blank names, and keeps the
        // adapter in zyddHospitalAdapter for doZZDD and doClearZZDD.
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
        // Sorting puts the rows in the order the letter bar and its jump callback depend on.
        Collections.sort(list);
        zyddHospitalAdapter = new SortAdapter(ZBBHCK002.this, list, sideBar);
        listView.setAdapter(zyddHospitalAdapter);
        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's name is looked up in the list captured here. The first record
                // with that JGMC supplies the GUID, so duplicate names resolve to the earliest
                // record.
                String zyddHospitalName = list.get(position).getName();
                String selectedId = null;
                for (ZZJGB str : organizationsList) {
                    if (zyddHospitalName.equals(str.getJGMC())) {
                        selectedId = str.getGUID() + "";
                        break;
                    }
                }
                // Replies with tag "rl_zydd_hospital", the same as the request tag.
                exit(selectedId.trim(), zyddHospitalName, "rl_zydd_hospital");
            }
        });

        // Builds the section letters from the rows just sorted.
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
        // Same flow as checkZYDDReceiveAddress, but SSJGID comes from the stored organization id
        // preference and the reply tag is "jydd_rl_receive".
        Map<String, String> map = new HashMap<>();
        map.put("SSJGID", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        map.put("SFLX", "1");

        JYDDNet.GetToolsOrderAddress(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                final GJModel007 gjModel007 = (GJModel007) data;
                if ((null != gjModel007) && (null != gjModel007.getAddresss())
                        && (gjModel007.getAddresss().size() != 0)) {
                    // Addresses are shown in response order, so position indexes the response list
                    // directly.
                    BHCGreceiveAdapter bhcgreceiveAdapter = new BHCGreceiveAdapter(gjModel007.getAddresss(), ZBBHCK002.this, 0);
                    listView.setAdapter(bhcgreceiveAdapter);

                    //监听
                    listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                            // The reply carries the same fields as the other address picker, so
                            // the caller can read either reply the same way.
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
                // Calls closeProgress on failure even though this method opened no progress bar.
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
        // Requests product types for one business line and brand, taken from the "tradeID" and
        // "brandID" extras, which the caller must supply.
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.chooseBrandProductionType));
        Map<String, String> map = new HashMap<>();
        map.put("YWXID", getIntent().getStringExtra("tradeID"));
        map.put("PPID", getIntent().getStringExtra("brandID"));
        JYDDNet.doGetProductType(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // Handles the data before calling super.onSuccess. When there are no types,
                // nothing is shown and no message appears.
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
        // Builds rows from type names without skipping empty ones; an empty name gets an empty
        // first letter.
        list = new ArrayList<>();
        list.clear();
        if ((null != organizationsList) && (organizationsList.size() > 0)) {
            for (int i = 0; i < organizationsList.size(); i++) {
                SSDDProductTypeModel001.TYPES types = organizationsList.get(i);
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
                // Maps the tapped name to the first type with that name and returns its type_id
                // with tag "jydd_rl_product_type".
                String jyddProductType = list.get(position).getName();
                String selectedId = null;
                for (SSDDProductTypeModel001.TYPES types : organizationsList) {
                    if (jyddProductType.equals(types.getType_name())) {
                        selectedId = types.getType_id() + "";
                        break;
                    }
                }
                exit(selectedId.trim(), jyddProductType, "jydd_rl_product_type");
            }
        });

        // Groups the type rows by first letter for the bar, in the order of the sorted list.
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
     * 公共选择数据
     */
    private void initJYDDdata() {
        // Opens the progress bar, then asks for tool-order conditions with HTLX "2" and identity
        // "lower". The title depends on which of the three jydd tags started the screen.
        setProgressBar("");
        Map<String, String> map = new HashMap<>();
        map.put("HTLX", "2");
        map.put("identity", "lower");
        if (tag.equals("jydd_rl_supplier")) {
            uinavigationView.setStrTitle(mContext.getResources().getString(R.string.pleaseChooseToolSalerOrg));
        } else if (tag.equals("jydd_rl_trade_line")) {
            uinavigationView.setStrTitle(mContext.getResources().getString(R.string.chooseBusinessLine));
        } else if (tag.equals("jydd_rl_brand")) {
            uinavigationView.setStrTitle(mContext.getResources().getString(R.string.chooseBrand));
        }

        JYDDNet.GetToolsOrderCondition(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Stores the whole response in a field, so the supplier filter can search it later
                // without a new request.
                initJYDDdataGJModel006 = (GJModel006) data;
                // A null response only closes the progress bar; the list stays empty.
                if (initJYDDdataGJModel006 == null) {
                    closeProgress();
                    return;
                }
                // Chooses the part of the response matching the tag. An empty part shows nothing
                // and gives no message.
                if (tag.equals("jydd_rl_supplier")) {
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
                // Failure closes the progress bar and leaves the screen empty.
                closeProgress();
            }
        });
    }



    /**
     * Builds supplier rows from the jydd response. Empty names are kept with an empty first
     * letter. The adapter is stored in initJYDDSupplierSortAdapter so the filter can notify it.
     */
    private void initJYDDSupplier(final List<GJModel006.SupplierEntity> organizationsList) {

        list = new ArrayList<User>();
        list.clear();
        if (organizationsList != null && organizationsList.size() > 0) {

            for (int i = 0; i < organizationsList.size(); i++) {
                GJModel006.SupplierEntity supplier = organizationsList
                        .get(i);

                list.add(new User(Util.objectTostring(supplier.getName()),
                        (TextUtils.isEmpty(supplier.getName()) ? "" : supplier.getName()
                                .substring(0, 1)), i));
            }
        }
        // Sorts the rows before they are handed to the adapter and used to build the index.
        Collections.sort(list);

        initJYDDSupplierSortAdapter = new SortAdapter(this, list, sideBar);
        listView.setAdapter(initJYDDSupplierSortAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Returns the id of the first supplier whose name equals the tapped row's name,
                // with tag "jydd_rl_supplier".
                String name = list.get(position).getName();
                String id_str = null;
                for (GJModel006.SupplierEntity supplier : organizationsList) {
                    if (name.equals(supplier.getName())) {
                        id_str = supplier.getId() + "";
                        break;
                    }
                }

                exit(id_str.trim(), name, "jydd_rl_supplier");
            }
        });

        nameList.clear();
        for (int i = 0; i < list.size(); i++) {
            // Adds a letter to the bar at the first row of each group only, so each group appears
            // once.
            if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        String[] nameListstr = new String[nameList.size()];
        for (int i = 0; i < nameList.size(); i++) {
            nameListstr[i] = nameList.get(i);
        }
        sideBar.setDataResource(nameListstr);
        sideBar
                .setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {

                    @Override
                    public void onSelectStr(int index, String selectStr) {
                        for (int i = 0; i < list.size(); i++) {
                            if (selectStr.equalsIgnoreCase(list.get(i)
                                    .getFirstLetter())) {
                                listView.setSelection(i); // 选择到首字母出现的位置
                                return;
                            }
                        }
                    }
                });

    }


    /**
     * Business lines from the jydd response become sorted rows. The adapter is local because no
     * filter is wired for this tag.
     */
    private void initJYDDTrade(final List<GJModel006.Business_linesEntity> organizationsList) {
        list = new ArrayList<User>();
        list.clear();
        if (organizationsList != null && organizationsList.size() > 0) {

            for (int i = 0; i < organizationsList.size(); i++) {
                GJModel006.Business_linesEntity supplier = organizationsList
                        .get(i);

                list.add(new User(Util.objectTostring(supplier.getName()),
                        (TextUtils.isEmpty(supplier.getName()) ? "" : supplier.getName()
                                .substring(0, 1)), i));
            }
        }
        Collections.sort(list);

        SortAdapter sortAdapter = new SortAdapter(this, list, sideBar);
        listView.setAdapter(sortAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Looks up the business line id by name; the first match wins.
                String name = list.get(position).getName();
                String id_str = null;
                for (GJModel006.Business_linesEntity supplier : organizationsList) {
                    if (name.equals(supplier.getName())) {
                        id_str = supplier.getId() + "";
                        break;
                    }
                }

                exit(id_str.trim(), name, "jydd_rl_trade_line");
            }
        });

        nameList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        String[] nameListstr = new String[nameList.size()];
        for (int i = 0; i < nameList.size(); i++) {
            nameListstr[i] = nameList.get(i);
        }
        sideBar.setDataResource(nameListstr);
        sideBar
                .setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {

                    @Override
                    public void onSelectStr(int index, String selectStr) {
                        for (int i = 0; i < list.size(); i++) {
                            if (selectStr.equalsIgnoreCase(list.get(i)
                                    .getFirstLetter())) {
                                listView.setSelection(i); // 选择到首字母出现的位置
                                return;
                            }
                        }
                    }
                });

    }



    /**
     * Builds brand rows from the jydd response. The tool-tag checks at the end compare against the
     * request tag.
     */
    private void initJYDDBrand(final List<GJModel006.BrandsEntity> organizationsList) {
        list = new ArrayList<User>();
        list.clear();
        if (organizationsList != null && organizationsList.size() > 0) {

            for (int i = 0; i < organizationsList.size(); i++) {
                GJModel006.BrandsEntity supplier = organizationsList
                        .get(i);

                list.add(new User(Util.objectTostring(supplier.getName()),
                        (TextUtils.isEmpty(supplier.getName()) ? "" : supplier.getName()
                                .substring(0, 1)), i));
            }
        }
        Collections.sort(list);

        SortAdapter sortAdapter = new SortAdapter(this, list, sideBar);
        listView.setAdapter(sortAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Reply tag "jydd_rl_brand". The id comes from the first brand whose name equals
                // the tapped row's name.
                String name = list.get(position).getName();
                String id_str = null;
                for (GJModel006.BrandsEntity supplier : organizationsList) {
                    if (name.equals(supplier.getName())) {
                        id_str = supplier.getId() + "";
                        break;
                    }
                }

                exit(id_str.trim(), name, "jydd_rl_brand");
            }
        });

        nameList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        String[] nameListstr = new String[nameList.size()];
        for (int i = 0; i < nameList.size(); i++) {
            nameListstr[i] = nameList.get(i);
        }
        sideBar.setDataResource(nameListstr);
        sideBar
                .setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {

                    @Override
                    public void onSelectStr(int index, String selectStr) {
                        for (int i = 0; i < list.size(); i++) {
                            if (selectStr.equalsIgnoreCase(list.get(i)
                                    .getFirstLetter())) {
                                listView.setSelection(i); // 选择到首字母出现的位置
                                return;
                            }
                        }
                    }
                });
        if(tag.equals("tool_supplier")){
            initToolSupplier();
        }else if(tag.equals("tool_business_line")){
            initToolBusinessLine();
        }else if(tag.equals("tool_brand")){
            initToolBrandLine();
        }else if(tag.equals("tool_receive_address")){
            initToolReceiveAddress();
        }

    }


    /**
     * Builds rows from the "strArr" string array the caller passes. Rows are built only when the
     * array has more than two entries, and entries equal to the chooseSearch or qbwz resource
     * strings are dropped. For example, three entries where two are those strings leave a single
     * row.
     */
    private void initKshbb001Arr() {
        uinavigationView.setStrTitle(mContext.getResources().getString(
                R.string.chooseSearch));//选择查询类型
        String[] arr = getIntent().getStringArrayExtra("strArr");
        list = new ArrayList<User>();
        list.clear();
        if (arr != null && arr.length > 2) {
            for (String str : arr) {
                if (str
                        .equals(mContext.getResources().getString(
                                R.string.chooseSearch))) {// 选择查询类型
                } else if (str.equals(mContext.getResources().getString(
                        R.string.qbwz))) {// 全部网组
                } else {
                    // The one-argument User constructor is used, so the rows carry no index into
                    // the array.
                    list.add(new User(str));
                }

            }

            Collections.sort(list);

            SortAdapter sortAdapter = new SortAdapter(this, list, sideBar);
            listView.setAdapter(sortAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The id sent back is the caller's "groupPosition" int extra, 0 when absent,
                    // not anything taken from the tapped row.
                    String id_str = getIntent().getIntExtra("groupPosition", 0)
                            + "";
                    String name = list.get(position).getName();

                    exit(id_str.trim(), name, "KSHBB001_strArr");
                }
            });

            nameList.clear();
            for (int i = 0; i < list.size(); i++) {
                if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                    nameList.add(list.get(i).getFirstLetter().toUpperCase());
                }
            }
            String[] nameListstr = new String[nameList.size()];
            for (int i = 0; i < nameList.size(); i++) {
                nameListstr[i] = nameList.get(i);
            }
            sideBar.setDataResource(nameListstr);
            sideBar
                    .setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {

                        @Override
                        public void onSelectStr(int index, String selectStr) {
                            for (int i = 0; i < list.size(); i++) {
                                if (selectStr.equalsIgnoreCase(list.get(i)
                                        .getFirstLetter())) {
                                    listView.setSelection(i); // 选择到首字母出现的位置
                                    return;
                                }
                            }
                        }
                    });
        }

    }




    private void initGhfList() {

        // The caller may pass a "title" extra; when it is empty, the pleaseChooseSalerWay string
        // is used.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.pleaseChooseSalerWay);//请选择供货方
        }


        uinavigationView.setStrTitle(title);

        // The supplier list arrives serialized under "ghfList" and is cast to an ArrayList of
        // DDMX, so the caller must put that type there.
        List<XSBBMoneyModel001.DDMX> ghfList = (ArrayList<XSBBMoneyModel001.DDMX>) getIntent().getSerializableExtra("ghfList");

        list = new ArrayList<>();
        list.clear();

        if (ghfList != null && ghfList.size() != 0) {

            for (XSBBMoneyModel001.DDMX ddmx : ghfList) {

                // Each row takes the supplier name from getGhf. Its GUID is set from getGhfid,
                // with 0 when that is null.
                User user = new User(Util.objectTostring(ddmx.getGhf()));

                user.setGUID(ddmx.getGhfid() == null ? 0L : ddmx.getGhfid().longValue());

                list.add(user);
            }

            Collections.sort(list);

            SortAdapter sortAdapter = new SortAdapter(this, list, sideBar);
            listView.setAdapter(sortAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    // Here the id comes from the tapped row itself, through the GUID stored on the
                    // User, so no name lookup is needed.
                    String id_str = Util.objectTostring(list.get(position).getGUID());
                    String name = list.get(position).getName();

                    exit(id_str.trim(), name, "ghfList");
                }
            });

            nameList.clear();
            for (int i = 0; i < list.size(); i++) {
                if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                    nameList.add(list.get(i).getFirstLetter().toUpperCase());
                }
            }
            String[] nameListstr = new String[nameList.size()];
            for (int i = 0; i < nameList.size(); i++) {
                nameListstr[i] = nameList.get(i);
            }
            sideBar.setDataResource(nameListstr);
            sideBar
                    .setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {

                        @Override
                        public void onSelectStr(int index, String selectStr) {
                            for (int i = 0; i < list.size(); i++) {
                                if (selectStr.equalsIgnoreCase(list.get(i)
                                        .getFirstLetter())) {
                                    listView.setSelection(i); // 选择到首字母出现的位置
                                    return;
                                }
                            }
                        }
                    });
        }

    }



    // choose receive address
    private void initReceive() {
        // Loads the warehouse addresses for "rl_receive". Unlike the other loaders, it sorts the
        // address records themselves and shows them with BHCGreceiveAdapter through
        // zzjgwldzbListShow.
        uinavigationView.setStrTitle(mContext.getResources().getString(
                R.string.xzck));//选择仓库

        // The search box is shown before the data arrives; both listeners handle "rl_receive"
        // inline.
        etWlh.setVisibility(View.VISIBLE);

        listView.setDividerHeight(0);

        Map<String, String> params = new HashMap<>();

        // JXSID falls back to the stored organization id when the extra is empty. CJRJXSID is sent
        // only when the caller gave one.
        String ID = getIntent().getStringExtra("JXSID");
        String CJRJXSID = getIntent().getStringExtra("CJRJXSID");

        if(StringUtils.isEmpty(ID)){
            params.put("JXSID", ""+ PreferenceController.getPreferenceZZJGID());
        }else{
            params.put("JXSID", ID);
        }
        if(!StringUtils.isEmpty(CJRJXSID)){
            params.put("CJRJXSID", CJRJXSID);
        }
        params.put("SFLX", "1");

        BHCGNet.chooseReceiveAddress(params, null, new ABSHttpCallback() {

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // This local list shadows the shared row field. The addresses are kept only in
                // zzjgwldzbList and zzjgwldzbListShow.
                List<BHCGreceiveMode001.ZZJGWLDZB> list = ((BHCGreceiveMode001) object).getZZJGWLDZB();

                if (list != null && list.size() != 0) {
                    zzjgwldzbList = list;

                    // Gives each address a group letter and pinyin. An empty warehouse name or
                    // empty pinyin gives "#" for both, and the first character's pinyin is
                    // upper-cased.
                    for (BHCGreceiveMode001.ZZJGWLDZB zzjgwlWlhCJRCK : zzjgwldzbList) {

                        if (TextUtils.isEmpty(zzjgwlWlhCJRCK.getCKMC())) {
                            zzjgwlWlhCJRCK.setFirstLetter("#");
                            zzjgwlWlhCJRCK.setPinyin("#");
                            continue;
                        }
                        // 汉字转换成拼音
                        String pinYin = Cn2Spell.getPinYin(zzjgwlWlhCJRCK.getCKMC()

                                .substring(0, 1)).toUpperCase();

                        if (TextUtils.isEmpty(pinYin)) {
                            zzjgwlWlhCJRCK.setFirstLetter("#");
                            zzjgwlWlhCJRCK.setPinyin("#");
                            continue;
                        }

                        zzjgwlWlhCJRCK.setPinyin(pinYin);

                        // The group comes from the pinyin's first character: a digit gives "0~9",
                        // A to Z gives that letter, and anything else gives "#". For example,
                        // pinyin "BEI" gives group "B".
                        String sortString = pinYin.substring(0, 1);
                        // 正则表达式，判断首字母是否是英文字母
                        if (sortString.matches("[0-9]")) {
                            zzjgwlWlhCJRCK.setFirstLetter("0~9");
                        } else if (sortString.matches("[A-Z]")) {
                            zzjgwlWlhCJRCK.setFirstLetter(sortString);

                        } else {
                            zzjgwlWlhCJRCK.setFirstLetter("#");

                        }
                    }

                    // Orders the groups so that "0~9" comes first and "#" last, with the rest by
                    // pinyin ignoring case. For example, groups #, B, 0~9, A sort to 0~9, A, B, #.
                    Collections.sort(zzjgwldzbList,
                            new Comparator<BHCGreceiveMode001.ZZJGWLDZB>() {

                                @Override
                                public int compare(BHCGreceiveMode001.ZZJGWLDZB o1,
                                                   BHCGreceiveMode001.ZZJGWLDZB o2) {
                                    if (o1.getFirstLetter().equals("#")
                                            && !o2.getFirstLetter().equals("#")) {
                                        return 1;
                                    } else if (!o1.getFirstLetter().equals("#")
                                            && o2.getFirstLetter().equals("#")) {
                                        return -1;
                                    } else if (o1.getFirstLetter().equals("0~9")
                                            && !o2.getFirstLetter().equals("0~9")) {
                                        return -1;
                                    } else if (!o1.getFirstLetter().equals("0~9")
                                            && o2.getFirstLetter().equals("0~9")) {
                                        return 1;
                                    } else {
                                        return o1.getPinyin().compareToIgnoreCase(
                                                o2.getPinyin());
                                    }
                                }
                            });
                    // The shown list starts as the full sorted list; filtering later narrows it in
                    // place.
                    zzjgwldzbListShow.addAll(zzjgwldzbList);
                    BHCGreceiveAdapter adapter = new BHCGreceiveAdapter( zzjgwldzbListShow,
                            ZBBHCK002.this);
                    listView.setAdapter(adapter);

                    // Reads from zzjgwldzbListShow because positions refer to the rows currently
                    // shown, which may be a filtered subset.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {
                            Intent intent = new Intent();
                            intent.putExtra("contracter", zzjgwldzbListShow.get(
                                    position).getLXR());
                            intent.putExtra("contracter_phone", zzjgwldzbListShow
                                    .get(position).getLXDH());
                            intent.putExtra("name", zzjgwldzbListShow.get(position)
                                    .getCKMC());
                            intent.putExtra("address", zzjgwldzbListShow.get(position)
                                    .getDZ());
                            intent.putExtra("tag", "rl_receive");
                            // The ids are turned into strings with + "". The address record also
                            // goes back serialized under "data".
                            intent.putExtra("id", zzjgwldzbListShow.get(position).getGUID() + "");
                            intent.putExtra("XZQHID", zzjgwldzbListShow.get(position).getXZQHID() + "");
                            intent.putExtra("RKCKID", zzjgwldzbListShow.get(position).getGLCKID() + "");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", zzjgwldzbListShow.get(position));
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });

                    // The address rows are sorted by group, so dropping a letter equal to the last
                    // one added gives one bar entry per group.
                    nameList.clear();
                    for (int i = 0; i < zzjgwldzbListShow.size(); i++) {
                        zzjgwldzbListShow.get(i).getFirstLetter();
                        if (nameList.size() > 0) {
                            if (!nameList.get(nameList.size() - 1).equals(
                                    zzjgwldzbListShow.get(i).getFirstLetter().toUpperCase())) {
                                nameList.add(zzjgwldzbListShow.get(i).getFirstLetter().toUpperCase());
                            }
                        } else {
                            nameList.add(zzjgwldzbListShow.get(i).getFirstLetter().toUpperCase());
                        }
                    }
                    String[] nameListstr = new String[nameList.size()];
                    for (int i = 0; i < nameList.size(); i++) {
                        nameListstr[i] = nameList.get(i);
                    }
                    sideBar.setDataResource(nameListstr);
                    sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {

                        @Override
                        public void onSelectStr(int index, String selectStr) {
                            // A letter tap jumps within zzjgwldzbListShow, the same list the
                            // adapter draws.
                            for (int i = 0; i < zzjgwldzbListShow.size(); i++) {
                                if (selectStr.equalsIgnoreCase(zzjgwldzbListShow.get(i)
                                        .getFirstLetter())) {
                                    listView.setSelection(i); // 选择到首字母出现的位置
                                    return;
                                }
                            }
                        }
                    });

                } else {
                    // An empty response only shows a toast; the list and side bar stay as the
                    // layout set them.
                    ToastUtil.showToast(mContext
                            .getResources().getString(R.string.NoData));//暂无数据
                }
            }
        });
    }



    /**
     * Requests hospitals with a nested body: the ZZJGB key maps to JGLX "Y" and SHZT, a
     * one-element int array holding 1.
     */
    private void initHospital() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.MedicalInstitution));
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> map_temp = new HashMap<>();
        map_temp.put("JGLX", "Y");
        int[] aaa = new int[1];
        aaa[0] = 1;
        map_temp.put("SHZT", aaa);
        map.put("ZZJGB", map_temp);


        ZBBHCKNET.getYLJG_check(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Stores the hospital list for search and clear, then shows or hides the search
                // box depending on whether it has rows.
                initHospitalList = ((ZBBHCKModel002) data).getJXSGXB();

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

        // Requests brands for the stored organization id, which is also written to the error log
        // under the tag "initBrand".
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
     * Builds brand rows, skipping empty brand names, and records each brand's index i in the
     * response.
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

        // A new SortAdapter over the fresh list; it is not stored, because no filter is wired for
        // "brand".
        final SortAdapter brandAdapter = new SortAdapter(this, list, sideBar);
        listView.setAdapter(brandAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Reads a default id through the row's recorded index into brand, then replaces it
                // with the id of the first brand whose name equals the tapped name.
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
                // The reply tag is "brand". The id is not trimmed here, though exit trims it.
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
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listView.setSelection(i); //选择到首字母出现的位置
                        return;
                    }
                }
            }
        });

    }



    /**
     * Builds hospital rows from the relation list without skipping blank names. It stores the
     * adapter in initHospitalSortAdapter so that search and clear can refresh it.
     */
    private void initHospital(final List<JXSGXB> jxsgxb) {

        list = new ArrayList<User>();


        list.clear();

        if (jxsgxb != null) {
            if (jxsgxb.size() > 0) {
                for (int i = 0; i < jxsgxb.size(); i++) {

                    User j = null;

                    // getZZJGB() is dereferenced for every entry, so each relation is expected to
                    // carry its organization.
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

                // Maps the tapped name to the first relation whose JGMC matches, and returns that
                // organization's GUID as text.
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


    /**
     * Requests the organizations that may supply the stored organization. contractType comes from
     * the "contract_type" extra, defaulting to "1".
     */
    private void initSupplier() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.pleaseChooseSalerOrg));
        Map<String, Object> map = new HashMap<>();
        map.put("authorizedOrganizationId", "" + PreferenceController.getPreferenceZZJGID());

        String contract_type = getIntent().getStringExtra("contract_type");
        if (TextUtils.isEmpty(contract_type)) {
            map.put("contractType", "1");
        }else {
            map.put("contractType", contract_type);
        }


        BHCGNet.chooseSupplier(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The supplier list is kept in a field for search and clear. An empty response
                // shows a toast and hides the search box.
                initSupplierList = ((BHCGsupplierMode001) data).getAuthorize_organizations();

                if (initSupplierList == null || initSupplierList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    etWlh.setVisibility(View.GONE);
                } else {
                    etWlh.setVisibility(View.VISIBLE);

                    // When the caller page is BHCG002 or JSCG003, the names of every supplier are
                    // sent to getSYZZYWJY with SXY "0" before the list is shown. Other callers
                    // show it at once.
                    String fromPage = getIntent().getStringExtra("fromPage");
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

                                // Builds one check entry per supplier, in supplier order. For
                                // example, suppliers A and B with results [B of type 1] give [a
                                // placeholder for A of type 2, B of type 1].
                                if (o != null && o.getSYYWJY() != null && o.getSYYWJY().size() > 0) {
                                    syywjyBeanList = o.getSYYWJY();
                                    syywjyList = new ArrayList<>();
                                    for (BHCGsupplierMode001.Authorize_Organizations autho_bean : initSupplierList) {
                                        SYYWJYModel001.SYYWJYBean syywjyBean1 = null;
                                        for (SYYWJYModel001.SYYWJYBean autho_bean_1 : syywjyBeanList) {

                                            // Names are compared as strings after
                                            // Util.objectTostring. The first unused result with
                                            // the same name is taken and removed from
                                            // syywjyBeanList.
                                            if (Util.objectTostring(autho_bean_1.getName()).equals(Util.objectTostring(autho_bean.getName()))) {
                                                syywjyBean1 = autho_bean_1;
                                                break;
                                            }

                                        }
                                        if (syywjyBean1 != null) {
                                            syywjyBeanList.remove(syywjyBean1);
                                            syywjyList.add(syywjyBean1);
                                        }else{
                                            // A supplier without a result gets a placeholder of
                                            // type "2" with an empty scope list. The click handler
                                            // lets type "2" through.
                                            SYYWJYModel001.SYYWJYBean syywjyBean2 = new SYYWJYModel001.SYYWJYBean();
                                            syywjyBean2.setName(autho_bean.getName());
                                            syywjyBean2.setType("2");
                                            syywjyBean2.setScopes(new ArrayList<>());
                                            syywjyList.add(syywjyBean2);
                                        }
                                    }
                                }

                                // The list is built after the check, whether or not results came
                                // back. On failure it is built without check data.
                                if (initSupplierList != null && initSupplierList.size() > 0) {
                                    initSupplier(initSupplierList);
                                }

                            }

                            @Override
                            public void onFailure(long errorCode, String errorMsg) {
                                super.onFailure(errorCode, errorMsg);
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



    /**
     * Builds supplier rows and, when check data exists, lines syywjyList up with them. Empty names
     * are kept with an empty first letter.
     */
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

        // This reorders syywjyList to follow the sorted rows. The adapter and the click handler
        // find a row's entry by its name.
        if (syywjyList != null) {
            // Entries without a row of the same name are dropped. For example, rows [A, B] and
            // entries [B, A] become [A, B].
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

        // syywjyList may be null here, for example when no check ran; the adapter receives it as
        // it is.
        initSupplierAdapter = new SortExtraDescAdapter(this, list, syywjyList, sideBar);
        listView.setAdapter(initSupplierAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String test = null;
                String name = list.get(position).getName();
                // When the tapped organization's check entry has type "0" or "1", a message is
                // shown and the screen stays open; other types, or no entry, continue to the
                // reply.
                SYYWJYModel001.SYYWJYBean syywjyBean = SortExtraDescAdapter.checkOf(syywjyList, name);
                if (syywjyBean != null) {
                    if (Util.objectTostring(syywjyBean.getType()).equals("0")) {
                        ToastUtil.showToast(getString(R.string.jiGouShouYinWeiDengJi));
                        return;
                    }else if (Util.objectTostring(syywjyBean.getType()).equals("1")) {
                        ToastUtil.showToast(getString(R.string.shouYinZhengZhaoGuoQi));
                        return;
                    }
                }

                // Both the id and the JGLX value come from the first supplier whose name matches
                // the tapped row.
                String jglx = null;
                for (BHCGsupplierMode001.Authorize_Organizations j : authorize_organizationsList) {
                    String insName = j.getName();
                    if (name.equals(insName)) {
                        test = "" + j.getId();
                        jglx = "" + j.getJGLX();

                        break;
                    }

                }
                // Without check data, the short reply is sent. Otherwise the JGLX value is added
                // as "type" and the check entry as "extra".
                if (syywjyList == null) {
                    exit(test.trim(), name, "rl_supplier");
                }else {
                    exit(test.trim(), name, "rl_supplier", jglx, syywjyBean);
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

        // Requests purchasers for the stored organization with contractType "1", through the same
        // SSDDNet endpoint the dealer and hospital loaders use.
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.choosePurchaser));
        Map<String, Object> map = new HashMap<>();

        map.put("authorizeOrganizationId", "" + PreferenceController.getPreferenceZZJGID());
        map.put("contractType", "1");

        SSDDNet.chooseSupplier(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The list is kept for search and clear. The search box shows only when there are
                // rows.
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


    /**
     * Builds purchaser rows, records each index, and keeps the adapter in
     * initPurchaserDealerSortAdapter for the filter.
     */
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

                // Returns the id of the first purchaser whose name matches the tapped row, with
                // tag "rl_purchaser".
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


    /**
     * Requests dealers with authorizedOrganizationType "J" and contractType "2". The raw Map
     * accepts values of any type.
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
                if (initDealerList == null || initDealerList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    etWlh.setVisibility(View.GONE);
                } else {
                    etWlh.setVisibility(View.VISIBLE);
                    // Only the SSDD002 caller page triggers the check request, here with SXY "1".
                    // Other callers skip straight to building the rows.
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
                                        // The same moving match as in initSupplier: each dealer
                                        // takes the first unused result with its name, or a type
                                        // "2" placeholder.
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
                                // The rows are built after the check succeeds or fails, so the
                                // list always appears once the dealers are known.
                                initDealer(initDealerList);
                            }

                            @Override
                            public void onFailure(long code, String msg) {
                                super.onFailure(code, msg);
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


    private void initSSDDHospital() {
        // Without "tag_dealer", hospitals are requested with type "Y", contractType "2" and the
        // isDistributor flag. With "KSHBB002", the title changes to chooseDealer and only the
        // organization id is sent.
        String tag_dealer = getIntent().getStringExtra("tag_dealer");
        Map map = new HashMap();
        if (StringUtils.isEmpty(tag_dealer)) {
            uinavigationView.setStrTitle(mContext.getResources().getString(R.string.chooseHospital));
            map.put("authorizeOrganizationId", getIntent().getStringExtra("jingxiaoshangID"));
            map.put("authorizedOrganizationType", "Y");
            map.put("contractType", "2");
            // getBooleanExtra returns a boolean, which the raw Map stores boxed, unlike the string
            // values beside it.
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
                // The hospital list is kept for the filter. An empty result hides the search box
                // and shows a toast.
                initSSDDHospitalList = ((SSDDsupplierMode001) data).getAuthorized_organizations();
                if (initSSDDHospitalList == null || initSSDDHospitalList.size() == 0) {
                    etWlh.setVisibility(View.GONE);
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                } else {
                    etWlh.setVisibility(View.VISIBLE);
                    // As in initDealer, the SSDD002 caller page adds the check request before the
                    // list is built.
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
                                // initRlHospital runs whether or not check results were found.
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
     * syywjyList is put in the sorted rows' order; the adapter and the clicks find a row's entry
     * by its name.
     */
    private void initDealer(final List<SSDDsupplierMode001.Authorized_Organizations> rl_dealer) {
        // Rows keep empty names with an empty first letter, and the index i points into rl_dealer.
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
            // Each row takes the first check entry with the same name. Rows without one add
            // nothing, so syywjyList can end up shorter than list.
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


        initDealerSortAdapter = new SortExtraDescAdapter(this, list, syywjyList, sideBar);
        listView.setAdapter(initDealerSortAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                // Looks up the tapped dealer's check entry by name. Types "0" and "1" stop the
                // selection with a message.
                SYYWJYModel001.SYYWJYBean syywjyBean = SortExtraDescAdapter.checkOf(syywjyList, list.get(position).getName());
                if (syywjyBean != null) {
                    if (Util.objectTostring(syywjyBean.getType()).equals("0")) {
                        ToastUtil.showToast(getString(R.string.jiGouShouYinWeiDengJi));
                        return;
                    } else if (Util.objectTostring(syywjyBean.getType()).equals("1")) {
                        ToastUtil.showToast(getString(R.string.shouYinZhengZhaoGuoQi));
                        return;
                    }
                }
                String rl_dealer_id = null;
                String rl_dealer_name = null;
                rl_dealer_name = list.get(position).getName();
                // The dealer id is found by name; with duplicate names, the first dealer's id is
                // returned.
                for (SSDDsupplierMode001.Authorized_Organizations person : rl_dealer) {
                    if (rl_dealer_name.equals(person.getName())) {
                        rl_dealer_id = person.getId() + "";
                        break;
                    }
                }
                if (syywjyList == null) {
                    exit(rl_dealer_id.trim(), rl_dealer_name, "rl_distribution");
                } else {
                    // With check data, the entry goes back as "extra". This overload sends no
                    // "type" field.
                    exit(rl_dealer_id.trim(), rl_dealer_name, "rl_distribution",syywjyBean);
                }
            }
        });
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
                    if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                        listView.setSelection(i);
                        return;
                    }
                }
            }
        });
    }


    /**
     * The hospital twin of initDealer. It keeps the adapter in initRlHospitalAdapter and lines
     * syywjyList up with the sorted rows.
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
                // A check entry of type "0" or "1" blocks the hospital choice with the matching
                // message.
                SYYWJYModel001.SYYWJYBean syywjyBean = SortExtraDescAdapter.checkOf(syywjyList, list.get(position).getName());
                if (syywjyBean != null) {
                    if (Util.objectTostring(syywjyBean.getType()).equals("0")) {
                        ToastUtil.showToast(getString(R.string.jiGouShouYinWeiDengJi));
                        return;
                    } else if (Util.objectTostring(syywjyBean.getType()).equals("1")) {
                        ToastUtil.showToast(getString(R.string.shouYinZhengZhaoGuoQi));
                        return;
                    }
                }
                String rl_hospital_id = null;
                String rl_hospital_name = null;
                rl_hospital_name = list.get(position).getName();
                for (SSDDsupplierMode001.Authorized_Organizations person : rl_hospital) {
                    if (rl_hospital_name.equals(person.getName())) {
                        rl_hospital_id = person.getId() + "";
                        break;
                    }
                }
                // The reply tag is "rl_hospital". The check entry is attached only when a check
                // was made.
                if (syywjyList == null) {
                    exit(rl_hospital_id.trim(), rl_hospital_name, "rl_hospital");
                } else {
                    exit(rl_hospital_id.trim(), rl_hospital_name, "rl_hospital",syywjyBean);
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
     * Requests business lines. Here the stored organization is the authorizing side and the
     * "supplierId" extra is the authorized side, the reverse of initTradeLine. contractType is
     * "1".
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
                // An empty result shows a toast and returns, leaving the list empty.
                if (business_lines == null || business_lines.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    return;
                }
                initBHXSTradeLine(business_lines);
            }
        });
    }


    /**
     * Rows are built with the one-argument User constructor, one per line name, with no check for
     * empty names.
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
                // Maps the tapped name to the first business line with that name and replies with
                // tag "rl_trade_line".
                trade_line_name = list.get(position).getName();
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
     * Requests business lines where the "supplierId" extra authorizes the stored organization.
     * contractType depends on the "isJiShou" extra.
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


    /**
     * Requests business lines between the "jingxiaoshangID" and "yiyuanID" extras with
     * contractType "2". topOrganizationId is added only when "isPartSelling" is true.
     */
    private void initTrade() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.PleaseChooseBusinessLine));
        Map<String, String> map = new HashMap<>();
        map.put("authorizeOrganizationId", getIntent().getStringExtra("jingxiaoshangID"));
        map.put("authorizedOrganizationId", getIntent().getStringExtra("yiyuanID"));
        map.put("contractType", "2");
        if (getIntent().getBooleanExtra("isPartSelling", false)) {
            map.put("topOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        }
        BHCGNet.chooseTradeLine(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                final List<BHCGtradelineMode001.BusinessLines> business_line = ((BHCGtradelineMode001) data).getBusiness_lines();
                if (business_line == null || business_line.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    return;
                } else {
                    initTradeLine(business_line);
                }
            }
        });
    }


    /**
     * Shared by "rl_trade_line" and "rl_trade". Both reply with tag "rl_trade_line", so the caller
     * cannot tell them apart by tag.
     */
    private void initTradeLine(final List<BHCGtradelineMode001.BusinessLines> business_line) {
        list = new ArrayList<>();
        list.clear();
        for (BHCGtradelineMode001.BusinessLines businessLine : business_line) {
            list.add(new User(businessLine.getBusiness_line_name()));
        }
        Collections.sort(list);
        SortAdapter adapter = new SortAdapter(ZBBHCK002.this, list, sideBar);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Finds the id by name. Duplicate line names return the first line's id.
                String resultName = list.get(position).getName();
                String resultId = null;
                for (BHCGtradelineMode001.BusinessLines businessLine : business_line) {
                    if (resultName.equals(businessLine.getBusiness_line_name())) {
                        resultId = businessLine.getBusiness_line_id() + "";
                        break;
                    }
                }
                exit(resultId.trim(), resultName, "rl_trade_line");
            }
        });
        //设置字母导航
        nameList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        String[] mSections = new String[nameList.size()];
        for (int i = 0; i < nameList.size(); i++) {
            mSections[i] = nameList.get(i);
        }
        sideBar.setDataResource(mSections);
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
     * Brand request with the stored organization as the authorizing side, business line from
     * "tradeId", and the "supplierId" extra as the authorized side, contractType "1".
     */
    private void initBHXSRlBrand() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.chooseBrand));
        Map<String, String> map = new HashMap<>();
        String yiyuanid = getIntent().getStringExtra("supplierId");
        String tradeID = getIntent().getStringExtra("tradeId");
        map.put("authorizeOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        map.put("businessLineId", tradeID);
        map.put("authorizedOrganizationId", yiyuanid);
        map.put("contractType", "1");
        BHCGNet.chooseBrandLine(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                final List<BHCGBrandlineMode001.Brand> brandList = ((BHCGBrandlineMode001) data).getBrands();
                if (brandList == null || brandList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    return;
                } else {
                    initBHXSRlBrandLine(brandList);
                }
            }
        });
    }


    /**
     * Builds brand rows from names. The click replies with "rl_Brand_line", the same tag
     * initRlBrandLine uses.
     */
    private void initBHXSRlBrandLine(final List<BHCGBrandlineMode001.Brand> brandList) {
        list = new ArrayList<>();
        list.clear();
        for (BHCGBrandlineMode001.Brand brand : brandList) {
            list.add(new User(brand.getBrand_name()));
        }
        Collections.sort(list);
        SortAdapter adapter = new SortAdapter(ZBBHCK002.this, list, sideBar);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The brand id comes from the first brand whose name equals the tapped row's name.
                String resultName = list.get(position).getName();
                String resultId = null;
                for (BHCGBrandlineMode001.Brand brand : brandList) {
                    if (resultName.equals(brand.getBrand_name())) {
                        resultId = brand.getBrand_id() + "";
                        break;
                    }
                }
                exit(resultId.trim(), resultName, "rl_Brand_line");
            }
        });
        //设置字母导航
        nameList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        String[] mSections = new String[nameList.size()];
        for (int i = 0; i < nameList.size(); i++) {
            mSections[i] = nameList.get(i);
        }
        sideBar.setDataResource(mSections);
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
     * Brand request for "rl_brand". "supplierId" is the authorizing side here, and contractType is
     * "5" when "isJiShou" is set, otherwise "1".
     */
    private void initRlBrand() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.chooseBrand));
        Map<String, String> map = new HashMap<>();
        String yiyuanid = getIntent().getStringExtra("supplierId");
        String tradeID = getIntent().getStringExtra("tradeId");
        map.put("authorizeOrganizationId", yiyuanid);
        map.put("businessLineId", tradeID);
        map.put("authorizedOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        if (getIntent().getBooleanExtra("isJiShou", false)) {
            map.put("contractType", "5");
        } else {
            map.put("contractType", "1");
        }
        BHCGNet.chooseBrandLine(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                final List<BHCGBrandlineMode001.Brand> brandList = ((BHCGBrandlineMode001) data).getBrands();
                if (brandList == null || brandList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    return;
                } else {
                    initRlBrandLine(brandList);
                }
            }
        });
    }


    /**
     * Brand request for "rl_SSDDbrand" with the dealer, hospital and business line taken from
     * extras and contractType "2", plus topOrganizationId when "isPartSelling" is set.
     */
    private void initSSDDBrand() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.chooseBrand));
        Map<String, String> map = new HashMap<>();
        String jingxiaoshangID = getIntent().getStringExtra("jingxiaoshangID");
        String yiyuanid = getIntent().getStringExtra("yiyuanID");
        String tradeID = getIntent().getStringExtra("tradeID");
        map.put("authorizeOrganizationId", jingxiaoshangID);
        map.put("businessLineId", tradeID);
        map.put("authorizedOrganizationId", yiyuanid);
        map.put("contractType", "2");
        if (getIntent().getBooleanExtra("isPartSelling", false)) {
            map.put("topOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        }
        BHCGNet.chooseBrandLine(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                List<BHCGBrandlineMode001.Brand> brandList = ((BHCGBrandlineMode001) data).getBrands();
                if (brandList == null || brandList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    return;
                } else {
                    initRlBrandLine(brandList);
                }
            }
        });
    }


    /**
     * Shared by "rl_brand" and "rl_SSDDbrand". It builds name rows and replies with tag
     * "rl_Brand_line".
     */
    private void initRlBrandLine(final List<BHCGBrandlineMode001.Brand> brandList) {
        list = new ArrayList<>();
        list.clear();
        for (BHCGBrandlineMode001.Brand brand : brandList) {
            list.add(new User(brand.getBrand_name()));
        }
        Collections.sort(list);
        SortAdapter adapter = new SortAdapter(ZBBHCK002.this, list, sideBar);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resolves the tapped name to the first matching brand id.
                String resultName = list.get(position).getName();
                String resultId = null;
                for (BHCGBrandlineMode001.Brand brand : brandList) {
                    if (resultName.equals(brand.getBrand_name())) {
                        resultId = brand.getBrand_id() + "";
                        break;
                    }
                }
                exit(resultId.trim(), resultName, "rl_Brand_line");
            }
        });
        //设置字母导航
        nameList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        String[] mSections = new String[nameList.size()];
        for (int i = 0; i < nameList.size(); i++) {
            mSections[i] = nameList.get(i);
        }
        sideBar.setDataResource(mSections);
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
     * The "jingxiaoshangID" extra is sent as businessLineId. No contractType is sent for this tag.
     */
    private void initTBSQBrand() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.chooseBrand));
        Map<String, String> map = new HashMap<>();
        final String tradeID = getIntent().getStringExtra("jingxiaoshangID");
        map.put("authorizedOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        map.put("businessLineId", tradeID);
        BHCGNet.chooseBrandLine(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                final List<BHCGBrandlineMode001.Brand> brandList = ((BHCGBrandlineMode001) data).getBrands();
                if (brandList == null || brandList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    return;
                } else {
                    initTBSQBrand(brandList);
                }
            }
        });
    }


    /**
     * Brand rows for "rl_TBSQbrand". The reply tag is "rl_TBSQ".
     */
    private void initTBSQBrand(final List<BHCGBrandlineMode001.Brand> brandList) {
        list = new ArrayList<>();
        list.clear();
        for (BHCGBrandlineMode001.Brand brand : brandList) {
            list.add(new User(brand.getBrand_name()));
        }
        Collections.sort(list);
        SortAdapter adapter = new SortAdapter(ZBBHCK002.this, list, sideBar);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String resultName = list.get(position).getName();
                String resultId = null;
                for (BHCGBrandlineMode001.Brand brand : brandList) {
                    if (resultName.equals(brand.getBrand_name())) {
                        resultId = brand.getBrand_id() + "";
                        break;
                    }
                }
                exit(resultId.trim(), resultName, "rl_TBSQ");
            }
        });
        //设置字母导航
        nameList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        String[] mSections = new String[nameList.size()];
        for (int i = 0; i < nameList.size(); i++) {
            mSections[i] = nameList.get(i);
        }
        sideBar.setDataResource(mSections);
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
     * Requests the business lines available to the stored organization with is_buding "1". This
     * SQNet call takes no second argument, unlike the BHCGNet calls.
     */
    private void initTradeTBSQ() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.chooseBusinessLine));
        Map<String, String> map = new HashMap<>();
        map.put("authorized_organization_id", Util.objectTostring(PreferenceController.getPreferenceZZJGID()));
        map.put("is_buding", "1");
        SQNet.jinXiaoShangNengXuanZheYeWuXianWithParams(map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                final List<business_lines> business_lines = ((SQModel001) data).getBusiness_lines();
                if (business_lines == null || business_lines.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    return;
                } else {
                    initTBSQBrandLine(business_lines);
                }
            }
        });
    }


    /**
     * Despite its name, it lists business lines and replies with tag "initTradeTBSQ" and the line
     * id.
     */
    private void initTBSQBrandLine(final List<business_lines> brandList) {
        list = new ArrayList<>();
        list.clear();
        for (business_lines brand : brandList) {
            list.add(new User(brand.getBusiness_line_name()));
        }
        Collections.sort(list);
        SortAdapter adapter = new SortAdapter(ZBBHCK002.this, list, sideBar);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the tapped line name to the first business line with that name.
                String resultName = list.get(position).getName();
                String resultId = null;
                for (business_lines brand : brandList) {
                    if (resultName.equals(brand.getBusiness_line_name())) {
                        resultId = brand.getBusiness_line_id() + "";
                        break;
                    }
                }
                exit(resultId.trim(), resultName, "initTradeTBSQ");
            }
        });
        //设置字母导航
        nameList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i == getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        String[] mSections = new String[nameList.size()];
        for (int i = 0; i < nameList.size(); i++) {
            mSections[i] = nameList.get(i);
        }
        sideBar.setDataResource(mSections);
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
     * The basic reply: trimmed id and name, plus the given tag. id and name must be non-null,
     * because trim is called on both.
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
     * The reply with a check entry under "extra", used by the dealer and hospital pickers. The
     * entry goes through putExtra, so its type must be Serializable or Parcelable.
     */
    private void exit(String id, String name, String tag, SYYWJYModel001.SYYWJYBean extra) {
        Intent intent = new Intent();
        intent.putExtra("id", id.trim());
        intent.putExtra("name", name.trim());
        intent.putExtra("tag", tag);
        intent.putExtra("extra", extra);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * The supplier reply: it adds the organization's JGLX value as "type" alongside the check
     * entry.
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


    /**
     * Sends the prepared Intent as it is. A null Intent finishes without setResult, so the caller
     * sees a cancelled result.
     */
    private void exit(Intent intent) {
        if (intent != null) {
            setResult(RESULT_OK, intent);
        }
        finish();
    }


    /**
     * Returns the first index in the shared list whose first letter equals catalog ignoring case,
     * or -1 when there is none. For example, with first letters A, A, B, "b" gives 2.
     */
    public int getPositionForSection(String catalog) {
        for (int i = 0; i < list.size(); i++) {
            if (catalog.equalsIgnoreCase(list.get(i).getFirstLetter()))
                return i;
        }
        return -1;
    }


    /**
     * Requests product descriptions with five ids from extras and contractType "2".
     * topOrganizationId is sent only when "isPartSelling" is true.
     */
    private void showProductType() {
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.pleaseChooseProductType));
        final Map<String, String> map = new HashMap<String, String>();
        String yiyuandID = getIntent().getStringExtra("yiyuanID");
        String jingxiaoshangID = getIntent().getStringExtra("jingxiaoshangID");
        boolean isPartSelling = getIntent().getBooleanExtra("isPartSelling", false);
        String tradeID = getIntent().getStringExtra("tradeID");
        String brandID = getIntent().getStringExtra("brandID");
        map.put("authorizedOrganizationId", yiyuandID);
        map.put("authorizeOrganizationId", jingxiaoshangID);
        if (isPartSelling) {
            map.put("topOrganizationId", String.valueOf(String.valueOf(PreferenceController.getPreferenceZZJGID())));
        }
        map.put("businessLineId", tradeID);
        map.put("brandId", brandID);
        map.put("contractType", "2");
        SSDDNet.chooseProductDescription(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // When types exist, the list is built and the callback returns before
                // super.onSuccess. Only the empty case shows a toast and reaches super.
                ProductDescription001 mProductDescription001 = (ProductDescription001) data;
                if (mProductDescription001 == null || mProductDescription001.getTypes() == null || mProductDescription001.getTypes().size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                } else {
                    initProductType(mProductDescription001.getTypes());
                    return;
                }
                super.onSuccess(data);
            }

        });
    }


    /**
     * Builds type rows from names. SortPartAdapter also receives the original type list and the
     * navigation view.
     */
    private void initProductType(final List<ProductDescription001.TYPE> data){
        //初始化集合数据
        list = new ArrayList<>();
        list.clear();
        for (int i = 0; i < data.size(); i++) {
            ProductDescription001.TYPE t = data.get(i);
            list.add(new User(t.getType_name()));
        }
        //根据a-z进行排序源数据
        Collections.sort(list);
        SortPartAdapter adapter = new SortPartAdapter(this, list,data, sideBar,uinavigationView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //返回点击出的内容列表包括ID
                String sName=list.get(position).getName();//获取名称
                String sId=null;//获取ID
                // The matched type record goes back serialized under "data", together with its id,
                // name and tag "rl_product_type".
                Intent intent = new Intent();
                Bundle b = new Bundle();
                for(ProductDescription001.TYPE productType:data){
                    if(sName.equals(productType.getType_name())){
                        sId=productType.getType_id()+"";
                        b.putSerializable("data",productType);
                        intent.putExtras(b);
                        break;
                    }
                }
                intent.putExtra("id",sId.trim());
                intent.putExtra("name",sName.trim());
                intent.putExtra("tag","rl_product_type");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        nameList.clear();
        // 收集每个分组的首字母
        for (int i = 0; i < list.size(); i++) {
            if (i==getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        //定义字符数组
        String strNameList[]=new String[nameList.size()];
        //存入字符中
        for (int i = 0; i < nameList.size(); i++) {
            strNameList[i]=nameList.get(i);
        }
        sideBar.setDataResource(strNameList);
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
     * All three parameters come from extras. "delete" defaults to true and is sent as the text
     * "true" or "false".
     */
    private void initCxGhf(){
        Map<String,String> m=new HashMap<>();
        m.put("contractType", getIntent().getStringExtra("contract_type"));
        m.put("authorizeOrganizationId", getIntent().getStringExtra("authorize_organization_id"));
        m.put("delete", getIntent().getBooleanExtra("delete",true)+"");
        SSDDNet.chooseSupplier(m, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                SSDDsupplierMode001 ssDDsupplierMode001= (SSDDsupplierMode001) o;
                // The list is kept for the cx_ghf filter. An empty result hides the search box and
                // shows a toast.
                initCxGhfList = ssDDsupplierMode001.getAuthorized_organizations();
                if(initCxGhfList == null||initCxGhfList.size() == 0){
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    etWlh.setVisibility(View.GONE);
                }else {
                    etWlh.setVisibility(View.VISIBLE);
                    initCxGhf(initCxGhfList);
                }
            }
        });
    }


    /**
     * Builds cx_ghf rows with their indexes and stores the adapter in initCxGhfSortAdapter so that
     * search and clear can redraw it.
     */
    private void initCxGhf(final List<SSDDsupplierMode001.Authorized_Organizations> mData){
        //初始化集合数据
        list = new ArrayList<>();
        list.clear();
        //数据转化
        if(mData != null && mData.size()>0){
            for(int i = 0; i< mData.size(); i++){
                SSDDsupplierMode001.Authorized_Organizations ghf = mData.get(i);
                list.add(new User(Util.objectTostring(ghf.getName()),
                        TextUtils.isEmpty(ghf.getName()) ? "" : ghf.getName().substring(0, 1), i));
            }
        }

        //根据a-z进行排序源数据
        Collections.sort(list);
        SortAdapter adapter = new SortAdapter(this, list, sideBar);
        initCxGhfSortAdapter = adapter;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //返回点击出的内容列表包括ID
                String sName = list.get(position).getName();//获取名称
                String sId=null;//获取ID
                // The id of the first organization whose name matches the tapped row is returned
                // with tag "rl_cx_ghf".
                for (SSDDsupplierMode001.Authorized_Organizations onelist : mData) {
                    if (sName.equals(onelist.getName())) {
                        sId = onelist.getId()+"";
                        break;
                    }
                }
                exit(sId.trim(),sName,"rl_cx_ghf");
            }
        });
        nameList.clear();
        // 收集每个分组的首字母
        for (int i = 0; i < list.size(); i++) {
            if (i==getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        //定义字符数组
        String strNameList[]=new String[nameList.size()];
        //存入字符中
        for (int i = 0; i < nameList.size(); i++) {
            strNameList[i]=nameList.get(i);
        }
        sideBar.setDataResource(strNameList);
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
     * Requests tool-order conditions with HTLX "0". The whole response is kept in initToolSupplier
     * so the filter can search its suppliers.
     */
    private void initToolSupplier(){
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.pleaseChooseSalerOrg));
        Map<String, String> map = new HashMap<>();
        map.put("HTLX", "0");
        map.put("identity", "lower");//身份 upper：上级,lower:下级
        GJDDNet.GetToolsOrderCondition(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                initToolSupplier = (GJModel006) o;
                // A null response, a null supplier list or an empty one all end in the same toast
                // and a hidden search box.
                if(initToolSupplier == null || initToolSupplier.getSupplier() == null || initToolSupplier.getSupplier().size() == 0){
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    etWlh.setVisibility(View.GONE);
                }else {
                    etWlh.setVisibility(View.VISIBLE);
                    initToolSupplier(initToolSupplier.getSupplier());
                }
            }
        });
    }


    /**
     * Builds supplier rows for "tool_supplier" and stores the adapter for the filter's notify
     * calls.
     */
    private void initToolSupplier(final List<GJModel006.SupplierEntity> mData){
        //初始化集合数据
        list = new ArrayList<>();
        list.clear();
        //数据转化
        if(mData != null && mData.size()>0){
            for(int i = 0; i< mData.size(); i++){
                GJModel006.SupplierEntity ghf = mData.get(i);
                list.add(new User(Util.objectTostring(ghf.getName()),
                        TextUtils.isEmpty(ghf.getName()) ? "" : ghf.getName().substring(0, 1), i));
            }
        }

        //根据a-z进行排序源数据
        Collections.sort(list);
        SortAdapter adapter = new SortAdapter(this, list, sideBar);
        initToolSupplierSortAdapter = adapter;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //返回点击出的内容列表包括ID
                String sName = list.get(position).getName();//获取名称
                String sId=null;//获取ID
                // Resolves the tapped name to the first supplier id and replies with tag
                // "tool_supplier".
                for (GJModel006.SupplierEntity onelist : mData) {
                    if (sName.equals(onelist.getName())) {
                        sId = onelist.getId()+"";
                        break;
                    }
                }
                exit(sId.trim(),sName,"tool_supplier");
            }
        });
        nameList.clear();
        // 收集每个分组的首字母
        for (int i = 0; i < list.size(); i++) {
            if (i==getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        //定义字符数组
        String strNameList[]=new String[nameList.size()];
        //存入字符中
        for (int i = 0; i < nameList.size(); i++) {
            strNameList[i]=nameList.get(i);
        }
        sideBar.setDataResource(strNameList);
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
     * The same request as the supplier picker, plus JFID from the "supplierId" extra, so that
     * business lines come back.
     */
    private void initToolBusinessLine(){
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.PleaseChooseBusinessLine));
        String jfid = getIntent().getStringExtra("supplierId");
        Map<String, String> map = new HashMap<>();
        map.put("HTLX", "0");
        map.put("identity", "lower");//身份 upper：上级,lower:下级
        map.put("JFID", jfid);
        GJDDNet.GetToolsOrderCondition(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                GJModel006 init = (GJModel006) o;
                if(init == null||init.getBusiness_lines() == null||init.getBusiness_lines().size() == 0){
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                }else {
                    initToolBusinessLine(init.getBusiness_lines());
                }
            }
        });
    }


    /**
     * Name rows for the returned business lines. The reply tag is "tool_business_line".
     */
    private void initToolBusinessLine(final List<GJModel006.Business_linesEntity> mData){
        //初始化集合数据
        list = new ArrayList<>();
        list.clear();
        //数据转化
        for (GJModel006.Business_linesEntity bl : mData) {
            list.add(new User(bl.getName()));
        }

        //根据a-z进行排序源数据
        Collections.sort(list);
        SortAdapter adapter = new SortAdapter(this, list, sideBar);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //返回点击出的内容列表包括ID
                String sName = list.get(position).getName();//获取名称
                String sId=null;//获取ID
                for (GJModel006.Business_linesEntity onelist : mData) {
                    if (sName.equals(onelist.getName())) {
                        sId = onelist.getId()+"";
                        break;
                    }
                }
                exit(sId.trim(),sName,"tool_business_line");
            }
        });
        nameList.clear();
        // 收集每个分组的首字母
        for (int i = 0; i < list.size(); i++) {
            if (i==getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        //定义字符数组
        String strNameList[]=new String[nameList.size()];
        //存入字符中
        for (int i = 0; i < nameList.size(); i++) {
            strNameList[i]=nameList.get(i);
        }
        sideBar.setDataResource(strNameList);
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
     * Adds YWXID from the "tradeId" extra. The response's contracts are passed along so a contract
     * id can be returned with the brand.
     */
    private void initToolBrandLine(){
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.chooseBrand));
        String jfid = getIntent().getStringExtra("supplierId");
        final String ywx = getIntent().getStringExtra("tradeId");
        Map<String, String> map = new HashMap<>();
        map.put("HTLX", "0");
        map.put("identity", "lower");//身份 upper：上级,lower:下级
        map.put("JFID", jfid);
        map.put("YWXID", ywx);
        GJDDNet.GetToolsOrderCondition(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                GJModel006 init = (GJModel006) o;
                if(init == null||init.getBrands() == null||init.getBrands().size() == 0){
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                }else {
                    initToolBrandLine(ywx,init.getBrands(),init.getContracts());
                }
            }
        });
    }


    /**
     * Builds brand rows. The click also looks up the contract that belongs to the chosen business
     * line and brand.
     */
    private void initToolBrandLine(final String tradeId, final List<GJModel006.BrandsEntity> mData, final List<GJModel006.ContractsEntity> contracts){
        //初始化集合数据
        list = new ArrayList<>();
        list.clear();
        //数据转化
        for (GJModel006.BrandsEntity ppx : mData) {
            list.add(new User(ppx.getName()));
        }

        //根据a-z进行排序源数据
        Collections.sort(list);
        SortAdapter adapter = new SortAdapter(this, list, sideBar);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //返回点击出的内容列表包括ID
                String sName = list.get(position).getName();//获取名称
                String sId=null;//获取ID
                String contactId = "";//业务线和品牌对应的合同id
                for (GJModel006.BrandsEntity onelist : mData) {
                    if (sName.equals(onelist.getName())) {
                        sId = onelist.getId()+"";
                        break;
                    }
                }
                // Compares ids as strings: the first contract whose YWXID equals tradeId and whose
                // PPID equals the brand id supplies contact_id. For example, tradeId "12" and
                // brand id "7" pick the contract with YWXID 12 and PPID 7; with no match
                // contact_id stays empty.
                if(contracts != null && contracts.size()>0){
                    for (GJModel006.ContractsEntity con : contracts) {
                        if(con.getYWXID().toString().equals(tradeId)
                                && con.getPPID().toString().equals(sId)){
                            contactId = con.getId().toString();
                            break;
                        }
                    }
                }
                // The reply is built by hand instead of through exit, so that contact_id can be
                // added to id, name and tag.
                Intent intent = new Intent();
                intent.putExtra("id",sId.trim());
                intent.putExtra("name",sName.trim());
                intent.putExtra("tag","tool_brand");
                intent.putExtra("contact_id",contactId);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        nameList.clear();
        // 收集每个分组的首字母
        for (int i = 0; i < list.size(); i++) {
            if (i==getPositionForSection(list.get(i).getFirstLetter())) {
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
            }
        }
        //定义字符数组
        String strNameList[]=new String[nameList.size()];
        //存入字符中
        for (int i = 0; i < nameList.size(); i++) {
            strNameList[i]=nameList.get(i);
        }
        sideBar.setDataResource(strNameList);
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


    private void initToolReceiveAddress(){
        // The side bar is hidden for this mode, and no letter index or text filter is set up.
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.xzck));
        sideBar.setVisibility(View.GONE);
        String jxsid = getIntent().getStringExtra("JXSID");
        Map<String, String> map = new HashMap<>();
        // JXSID falls back to the stored organization id when the extra is empty.
        if(StringUtils.isEmpty(jxsid)){
            map.put("JXSID", PreferenceController.getPreferenceZZJGID() + "");
        }else {
            map.put("JXSID", jxsid);
        }
        map.put("SFLX", "1");
        GJDDNet.GetToolsOrderAddress(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                final GJModel007 init = (GJModel007) o;
                if(init == null || init.getAddresss() == null || init.getAddresss().size() == 0){
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                }else {
                    ToolReceiveAddressAdapter adapter = new ToolReceiveAddressAdapter(init.getAddresss(), ZBBHCK002.this);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Returns the address GUID as the id, the warehouse name CKMC as the
                            // name, and the whole record serialized under "data".
                            Intent intent = new Intent();
                            intent.putExtra("tag", "tool_receive_address");
                            intent.putExtra("id", init.getAddresss().get(position).getGUID()+"");
                            intent.putExtra("name",init.getAddresss().get(position).getCKMC());
                            Bundle b = new Bundle();
                            b.putSerializable("data", (Serializable) init.getAddresss().get(position));
                            intent.putExtras(b);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            }
        });
    }


    /**
     * 根据订单ID加载可选的销售机构列表
     */
    private void initDDZDSupplier(){
        // The "DDID" extra must hold a decimal integer, because the BigInteger constructor throws
        // on a missing or non-numeric value.
        uinavigationView.setStrTitle(mContext.getResources().getString(R.string.pleaseChooseSalerOrg));
        Map<String, Object> m = new HashMap<>();
        m.put("DDID", new BigInteger(getIntent().getStringExtra("DDID")));
        DDNet.ddzdJXSLieBiao(m, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // A null response returns before the cast, leaving the screen empty with no
                // message.
                if (o == null) return;
                ZYDDModel002 zyddModel002= (ZYDDModel002) o;
                // Stored in the field so that doddzd_rl_supplier can search and restore the list.
                initZZJGBList = zyddModel002.getZZJGB();
                if(initZZJGBList == null||initZZJGBList.size() == 0){
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    etWlh.setVisibility(View.GONE);
                } else{
                    etWlh.setVisibility(View.VISIBLE);
                    initDDZDSupplier(initZZJGBList);
                }
            }
        });
    }



    /**
     *     供应商选择---初始化列表数据
     * */
    private void initDDZDSupplier(final List<ZZJGB> initZZJGBList){
        // The parameter shadows the field of the same name. Rows keep empty names, and the adapter
        // gets no check list.
        list = new ArrayList<>();
        list.clear();

        if (initZZJGBList!=null && initZZJGBList.size()>0){

            for (int i=0;i<initZZJGBList.size();i++){
                ZZJGB zzjgb = initZZJGBList.get(i);

                User user = new User(Util.objectTostring(zzjgb.getJGMC()),!TextUtils.isEmpty(zzjgb.getJGMC()) ? zzjgb.getJGMC().substring(0,1) : "",i);
                list.add(user);
            }
        }
        //进行排序
        Collections.sort(list);
        //初始化自定义适配器
        initSupplierAdapter = new SortExtraDescAdapter(this,list,null,sideBar);
        listView.setAdapter(initSupplierAdapter);

        ///listView的响应事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String clickName = list.get(position).getName();
                // Stays null when no organization has the tapped name, and exit(Intent) then
                // closes the screen without a result.
                Intent in = null;

                for (ZZJGB l :initZZJGBList){

                    ///判断条件是否获取到当前选择
                    if (clickName.equals(l.getJGMC())){
                        in = new Intent();
                        in.putExtra("tag","rl_ddzd_supplier");
                        // The whole ZZJGB record goes back under "item", so putExtra needs it to
                        // be Serializable or Parcelable.
                        in.putExtra("item",l);
                        break;
                    }
                }
                exit(in);
            }
        });

        //nameList
        nameList.clear();
        //循环所有单词的首字母并且将其添加到新的集合
        for(int i=0; i<list.size(); i++){
            if(i == getPositionForSection(list.get(i).getFirstLetter()))
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
        }

        String[] spaceArr = new String[nameList.size()];
        for(int i=0; i<nameList.size(); i++){
            spaceArr[i] = nameList.get(i);
        }

        sideBar.setDataResource(spaceArr);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                //遍历列表第一次出现指定字母的位置
                for(int i = 0; i < list.size(); i++){
                    if(selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())){
                        listView.setSelection(i);
                        // Stopping at the first match gives the same jump as the return used by
                        // the other pickers.
                        break;
                    }
                }
            }
        });

    }


    /**
     *   查看产品 -- 查看产品别 -- 业务线
     * */
    private void initCKPCBusinessLine(){
        // Requests business lines with only authorizeOrganizationId set to the stored organization
        // id.
        uinavigationView.setStrTitle(getString(R.string.chooseBusinessLine));

        Map map = new HashMap<>();
        map.put("authorizeOrganizationId", Util.objectTostring(PreferenceController.getPreferenceZZJGID()));
        BHCGNet.chooseTradeLine(map,null,new ABSHttpCallback(){
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                BHCGtradelineMode001 tradelineMode001 = (BHCGtradelineMode001) t;
                List<BHCGtradelineMode001.BusinessLines> brandList = tradelineMode001.getBusiness_lines();
                if (brandList==null || brandList.size()==0){
                    ToastUtil.showToast(getString(R.string.NoData));
                }else{
                    initCKPCBusinessLine(brandList);
                }
            }
        });

    }


    private void initCKPCBusinessLine(final List<BHCGtradelineMode001.BusinessLines> brandList){
        list = new ArrayList<>();
        list.clear();

        for (BHCGtradelineMode001.BusinessLines l :brandList) {
            User user = new User(l.getBusiness_line_name());
            list.add(user);
        }

        //进行排序
        Collections.sort(list);
        //初始化自定义适配器
        SortAdapter adapter = new SortAdapter(this, list,sideBar);
        listView.setAdapter(adapter);

        ///listView的响应事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resolves the tapped line name to its id. The reply tag is "initTradeTBSQ", the
                // same one the TBSQ business line picker sends.
                String element = list.get(position).getName();
                String lineId = null;
                for (BHCGtradelineMode001.BusinessLines l :brandList){
                    if (element.equals(l.getBusiness_line_name())){
                        lineId = l.getBusiness_line_id()+"";
                        break;
                    }
                }
                exit(lineId.trim(),element,"initTradeTBSQ");
            }
        });

        //nameList
        nameList.clear();
        //循环所有单词的首字母并且将其添加到新的集合
        for(int i=0; i<list.size(); i++){
            if(i == getPositionForSection(list.get(i).getFirstLetter()))
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
        }

        String[] spaceArr = new String[nameList.size()];
        for(int i=0; i<nameList.size(); i++){
            spaceArr[i] = nameList.get(i);
        }

        sideBar.setDataResource(spaceArr);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                //遍历列表第一次出现指定字母的位置
                for(int i = 0; i < list.size(); i++){
                    if(selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())){
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        });
    }


    /**
     *   查看产品 -- 查看产品别 -- 品牌
     * */
    private void initCKPCBrand(){
        // Requests brands for the "business_line_id" extra. The organization id is put in as it
        // is, not converted to a string.
        uinavigationView.setStrTitle(getString(R.string.brand));

        Map map = new HashMap<>();
        map.put("business_line_id",getIntent().getStringExtra("business_line_id"));
        map.put("authorized_organization_id", PreferenceController.getPreferenceZZJGID());
        ZBBHCKNET.getPP_check(map,null,new ABSHttpCallback(){
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                ZBBHCKModel003 model003 = (ZBBHCKModel003) t;
                List<Brand> brandList = model003.getBrands();
                if (brandList==null || brandList.size()==0){
                       ToastUtil.showToast(getString(R.string.NoData));
                }else{
                    initCKPCBrand(brandList);
                }
            }
        });

    }


    /**
     * Builds brand rows with indexes into brandList, skipping empty names, so a row's recorded
     * index points at its brand.
     */
    private void initCKPCBrand(final List<Brand> brandList){
        list = new ArrayList<>();
        list.clear();

        if (brandList!=null && brandList.size()>0){

            for (int i=0;i<brandList.size();i++){
                Brand brand = brandList.get(i);

                if (StringUtils.isEmpty(brand.getBrand_name())){
                }else {
                    User user = new User(Util.objectTostring(brand.getBrand_name()),!TextUtils.isEmpty(brand.getBrand_name()) ? brand.getBrand_name().substring(0,1) : "",i);
                    list.add(user);
                }
            }
        }
        //进行排序
        Collections.sort(list);
        //初始化自定义适配器
        SortAdapter adapter = new SortAdapter(this, list,sideBar);
        listView.setAdapter(adapter);

        ///listView的响应事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes a default id through the row's recorded index, then uses the id of the
                // first brand whose name matches, if any.
                int index = list.get(position).getPosition();
                String clickId = String.valueOf(brandList.get(index).getBrand_id());
                String clickName = list.get(position).getName();
                for (Brand brand :brandList){
                    if (clickName.equals(brand.getBrand_name())){
                        clickId = String.valueOf(brand.getBrand_id());
                        break;
                    }
                }
                exit(clickId,clickName,"brand");
            }
        });

        //nameList
        nameList.clear();
        //循环所有单词的首字母并且将其添加到新的集合
        for(int i=0; i<list.size(); i++){
            if(i == getPositionForSection(list.get(i).getFirstLetter()))
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
        }

        String[] spaceArr = new String[nameList.size()];
        for(int i=0; i<nameList.size(); i++){
            spaceArr[i] = nameList.get(i);
        }

        sideBar.setDataResource(spaceArr);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                //遍历列表第一次出现指定字母的位置
                for(int i = 0; i < list.size(); i++){
                    if(selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())){
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        });

    }


    /**
     *      查看产品 -- 查看产品别 -- 一级分类
     * */
    private void initCKPCClassification1(){
        // Requests first-level classes for the stored organization, business line and brand from
        // extras.
        uinavigationView.setStrTitle(getString(R.string.classification1));
        Map map = new HashMap<>();
        map.put("authorizedOrganizationId",String.valueOf(PreferenceController.getPreferenceZZJGID()));  // 授权组织id
        map.put("businessLineId",getIntent().getStringExtra("business_line_id"));  // 业务线id
        map.put("brandId",getIntent().getStringExtra("brand_id"));  // 品牌id
        map.put("classType","1");  //查询类型 1-》1级分类 2-》2级分类 3-》3级分类

        BHCGNet.chooseFristCategary(map,null,new ABSHttpCallback(){
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                BHCGclassMode001 classMode001 = (BHCGclassMode001) t;
                List<BHCGclassMode001.Class> classList = classMode001.getClassList();
                if (classList==null || classList.size()==0){
                    ToastUtil.showToast(getString(R.string.NoData));
                }else{
                    initCKPCClassification1(classList);
                }
            }
        });
    }


    /**
     * Builds class rows, skipping empty class names, and records each class's index in classList.
     */
    private void initCKPCClassification1(final List<BHCGclassMode001.Class> classList){
        list = new ArrayList<>();
        list.clear();

        if (classList!=null && classList.size()>0){
            for (int i=0;i<classList.size();i++){
                BHCGclassMode001.Class clas = classList.get(i);
                if (StringUtils.isEmpty(clas.getClass_name())){
                }else {
                    User user = new User(Util.objectTostring(clas.getClass_name()), !TextUtils.isEmpty(clas.getClass_name()) ? clas.getClass_name().substring(0,1) : "", i);
                    list.add(user);
                }
            }
        }
        //进行排序
        Collections.sort(list);
        //初始化自定义适配器
        SortAdapter adapter = new SortAdapter(this, list,sideBar);
        listView.setAdapter(adapter);

        ///listView的响应事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id defaults to the class at the row's recorded index and is then taken from
                // the first class with the same name. The reply tag is "brand".
                int index = list.get(position).getPosition();
                String clickId = String.valueOf(classList.get(index).getClass_id());
                String clickName = list.get(position).getName();
                for (BHCGclassMode001.Class clas :classList){
                    if (clickName.equals(clas.getClass_name())){
                        clickId = String.valueOf(clas.getClass_id());
                        break;
                    }
                }
                exit(clickId,clickName,"brand");
            }
        });

        //nameList
        nameList.clear();
        //循环所有单词的首字母并且将其添加到新的集合
        for(int i=0; i<list.size(); i++){
            if(i == getPositionForSection(list.get(i).getFirstLetter()))
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
        }

        String[] spaceArr = new String[nameList.size()];
        for(int i=0; i<nameList.size(); i++){
            spaceArr[i] = nameList.get(i);
        }

        sideBar.setDataResource(spaceArr);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                //遍历列表第一次出现指定字母的位置
                for(int i = 0; i < list.size(); i++){
                    if(selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())){
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        });

    }



    /**
     *      查看产品 -- 查看产品别 -- 二级分类
     * */
    private void initCKPCClassification2(){
        // Requests second-level classes. firstClassId and topClassId both carry the
        // "first_class_id" extra.
        uinavigationView.setStrTitle(getString(R.string.classification2));
        Map map = new HashMap<>();
        map.put("authorizedOrganizationId",String.valueOf(PreferenceController.getPreferenceZZJGID()));  // 授权组织id
        map.put("businessLineId",getIntent().getStringExtra("business_line_id"));  // 业务线id
        map.put("brandId",getIntent().getStringExtra("brand_id"));  // 品牌id
        map.put("firstClassId",getIntent().getStringExtra("first_class_id"));  // 一级分类id
        map.put("classType","2");  //查询类型 1-》1级分类 2-》2级分类 3-》3级分类
        map.put("topClassId",getIntent().getStringExtra("first_class_id"));  //上级分类id

        BHCGNet.chooseSecondCategary(map,null,new ABSHttpCallback(){
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                BHCGclassMode001 model = (BHCGclassMode001) t;
                List<BHCGclassMode001.Class> classList = model.getClassList();
                if (classList==null || classList.size()==0){
                    ToastUtil.showToast(getString(R.string.NoData));
                }else{
                    initCKPCClassification2(classList);
                }
            }
        });
    }


    /**
     * Builds second-level class rows the same way as the first level, with indexes into classList.
     */
    private void initCKPCClassification2(final List<BHCGclassMode001.Class> classList){
        list = new ArrayList<>();
        list.clear();

        if (classList!=null && classList.size()>0){
            for (int i=0;i<classList.size();i++){
                BHCGclassMode001.Class clas = classList.get(i);
                if (StringUtils.isEmpty(clas.getClass_name())){
                }else {
                    User user = new User(Util.objectTostring(clas.getClass_name()), !TextUtils.isEmpty(clas.getClass_name()) ? clas.getClass_name().substring(0,1) : "", i);
                    list.add(user);
                }
            }
        }
        //进行排序
        Collections.sort(list);
        //初始化自定义适配器
        SortAdapter adapter = new SortAdapter(this, list,sideBar);
        listView.setAdapter(adapter);

        ///listView的响应事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the class id through the recorded index, then by name. The reply tag is
                // "brand" here too.
                int index = list.get(position).getPosition();
                String clickId = String.valueOf(classList.get(index).getClass_id());
                String clickName = list.get(position).getName();
                for (BHCGclassMode001.Class clas :classList){
                    if (clickName.equals(clas.getClass_name())){
                        clickId = String.valueOf(clas.getClass_id());
                        break;
                    }
                }
                exit(clickId,clickName,"brand");
            }
        });

        //nameList
        nameList.clear();
        //循环所有单词的首字母并且将其添加到新的集合
        for(int i=0; i<list.size(); i++){
            if(i == getPositionForSection(list.get(i).getFirstLetter()))
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
        }

        String[] spaceArr = new String[nameList.size()];
        for(int i=0; i<nameList.size(); i++){
            spaceArr[i] = nameList.get(i);
        }

        sideBar.setDataResource(spaceArr);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                //遍历列表第一次出现指定字母的位置
                for(int i = 0; i < list.size(); i++){
                    if(selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())){
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        });

    }



    /**
     *      查看产品 -- 查看产品别 -- 三级分类
     * */
    private void initCKPCClassification3(){
        // Requests third-level classes. secondClassId and topClassId both carry the
        // "second_class_id" extra.
        uinavigationView.setStrTitle(getString(R.string.classification2));
        Map map = new HashMap<>();
        map.put("authorizedOrganizationId",String.valueOf(PreferenceController.getPreferenceZZJGID()));  // 授权组织id
        map.put("businessLineId",getIntent().getStringExtra("business_line_id"));  // 业务线id
        map.put("brandId",getIntent().getStringExtra("brand_id"));  // 品牌id
        map.put("firstClassId",getIntent().getStringExtra("first_class_id"));  // 一级分类id
        map.put("secondClassId",getIntent().getStringExtra("second_class_id"));  // 二级分类id
        map.put("classType","3");  //查询类型 1-》1级分类 2-》2级分类 3-》3级分类
        map.put("topClassId",getIntent().getStringExtra("second_class_id"));  //上级分类id

        BHCGNet.chooseThirdCategary(map,null,new ABSHttpCallback(){
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                BHCGclassMode001 model = (BHCGclassMode001) t;
                List<BHCGclassMode001.Class> classList = model.getClassList();
                if (classList==null || classList.size()==0){
                    ToastUtil.showToast(getString(R.string.NoData));
                }else{
                    initCKPCClassification3(classList);
                }
            }
        });
    }


    /**
     * Builds third-level class rows, skipping empty names, then sorts them and wires the click and
     * the letter bar as for the other levels.
     */
    private void initCKPCClassification3(final List<BHCGclassMode001.Class> classList){
        list = new ArrayList<>();
        list.clear();

        if (classList!=null && classList.size()>0){
            for (int i=0;i<classList.size();i++){
                BHCGclassMode001.Class clas = classList.get(i);
                if (StringUtils.isEmpty(clas.getClass_name())){
                }else {
                    User user = new User(Util.objectTostring(clas.getClass_name()), !TextUtils.isEmpty(clas.getClass_name()) ? clas.getClass_name().substring(0,1) : "", i);
                    list.add(user);
                }
            }
        }
        //进行排序
        Collections.sort(list);
        //初始化自定义适配器
        SortAdapter adapter = new SortAdapter(this, list,sideBar);
        listView.setAdapter(adapter);

        ///listView的响应事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resolves the id through the recorded index and then by matching name, and
                // replies with tag "brand".
                int index = list.get(position).getPosition();
                String clickId = String.valueOf(classList.get(index).getClass_id());
                String clickName = list.get(position).getName();
                for (BHCGclassMode001.Class clas :classList){
                    if (clickName.equals(clas.getClass_name())){
                        clickId = String.valueOf(clas.getClass_id());
                        break;
                    }
                }
                exit(clickId,clickName,"brand");
            }
        });

        //nameList
        nameList.clear();
        //循环所有单词的首字母并且将其添加到新的集合
        for(int i=0; i<list.size(); i++){
            if(i == getPositionForSection(list.get(i).getFirstLetter()))
                nameList.add(list.get(i).getFirstLetter().toUpperCase());
        }

        String[] spaceArr = new String[nameList.size()];
        for(int i=0; i<nameList.size(); i++){
            spaceArr[i] = nameList.get(i);
        }

        // Sets the letters built just above. Their jump callback scans the shared list, which now
        // holds the third-level rows.
        sideBar.setDataResource(spaceArr);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                //遍历列表第一次出现指定字母的位置
                for(int i = 0; i < list.size(); i++){
                    if(selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())){
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        });

    }

}
