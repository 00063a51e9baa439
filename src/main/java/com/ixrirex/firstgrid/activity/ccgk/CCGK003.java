/*
 * Shows and edits one warehouse record (CKB extra) or one storage-location record (KWB extra) that
 * the starting activity passes in. onCreate reads the extras and fills the fields, then loadData
 * asks the server for the full details. On the warehouse path, the area list is fetched once the
 * detail query finishes, whether it succeeds or fails. That list is turned into province, city and
 * district maps for the three-wheel region dialog. The right navigation button saves whichever
 * detail entity was loaded, and a successful save reports RESULT_OK and finishes. isActivityAlive
 * guards every network callback, and isLoadingArea and isSaving block duplicate requests.
 */
package com.ixrirex.firstgrid.activity.ccgk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.CCGKNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CCGKModel001;
import com.ixrirex.firstgrid.model.CCGKModel002;
import com.ixrirex.firstgrid.model.CCGKModel003;
import com.ixrirex.firstgrid.model.tablemodel.CKB;
import com.ixrirex.firstgrid.model.tablemodel.KWB;
import com.ixrirex.firstgrid.model.tablemodel.XZQHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.DialogAreaSelectWheel;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看并修改仓库或库位信息
 */
public class CCGK003 extends BaseActivity {
    @BindView(R.id.navigationView) BaseNavigationView navigationView;

    @BindView(R.id.ll_ckmc) LinearLayout llCkmc;
    @BindView(R.id.tv_ckmc_title) FGTextView tvCKMCTitle;
    @BindView(R.id.v_line_mc) View vLineMc;
    @BindView(R.id.et_ckmc) FGEditText etCKMC;

    @BindView(R.id.ll_szd) LinearLayout llSzd;
    @BindView(R.id.tv_szd_title) FGTextView tvSZDTitle;
    @BindView(R.id.rl_szd) RelativeLayout rlSzd;
    @BindView(R.id.v_line_szd) View vLineSzd;
    @BindView(R.id.tv_szd) FGTextView tvSZD;

    @BindView(R.id.ll_xxdz) LinearLayout llXxdz;
    @BindView(R.id.tv_xxdz_title) FGTextView tvXXDZTitle;
    @BindView(R.id.iv_xxdz_jiantou) ImageView iv_xxdz_jiantou;
    @BindView(R.id.rl_xxdz) RelativeLayout rlXxdz;
    @BindView(R.id.v_line_xxdz) View vLineXxdz;
    @BindView(R.id.et_xxdz) FGEditText etXXDZ;

    @BindView(R.id.ll_cjr) LinearLayout llCjr;
    @BindView(R.id.tv_cjr_title) FGTextView tvCJRTitle;
    @BindView(R.id.v_line_cjr) View vLineCjr;
    @BindView(R.id.tv_cjr) FGTextView tvCJR;

    @BindView(R.id.ll_ckms) LinearLayout llCkms;
    @BindView(R.id.tv_ckms_title) FGTextView tvCKMSTitle;
    @BindView(R.id.et_ckms) FGEditText etCKMS;

    /**
     * Set only by a successful warehouse detail query. The save button does nothing while both
     * this and kwbEntity are null, so a failed query leaves the screen read-only.
     */
    private CCGKModel001.CKBEntity ckbEntity = null;    // 仓库详情
    private List<XZQHB> xzqhbList = null;
    private CCGKModel003.KWBEntity kwbEntity = null;    // 库位基本信息
    /**
     * True from onCreate until onDestroy. Every network callback returns at once when it is false,
     * so a late reply never touches views or state of a destroyed activity.
     */
    private boolean isActivityAlive = false;
    /**
     * True while an area-list request is in flight. Taps on the region row are ignored until it
     * clears.
     */
    private boolean isLoadingArea = false;

    /**
     * Comes from the intent extra and defaults to false. When true, initUI hides the save button
     * and stops the detailed-address field from taking touch focus.
     */
    boolean haveForceControl = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccgk003);
        ButterKnife.bind(this);

        // Must be set before loadData starts requests, or their callbacks would return early and
        // drop the result.
        isActivityAlive = true;

        getIntentValues(getIntent());

        initUI();
        loadData();
    }

    @Override
    protected void onDestroy() {
        isActivityAlive = false;

        // The dialog is dismissed and dropped here so it does not stay attached to a window that
        // is going away.
        if (dialogThreeWheel != null) {
            dialogThreeWheel.dismiss();
            // 释放
            dialogThreeWheel = null;
        }

        releaseInputMethodManager();
        super.onDestroy();
    }

    private CKB ckb;
    private KWB kwb;

    /**
     * Missing extras leave ckb and kwb null and haveForceControl false. If both records are
     * present, initUI and loadData use only ckb.
     */
    private void getIntentValues(Intent intent) {
        ckb = (CKB) intent.getSerializableExtra("CKB");
        kwb = (KWB) intent.getSerializableExtra("KWB");

        haveForceControl = intent.getBooleanExtra("haveForceControl", false);
    }

    private void initUI() {
        // Warehouse mode: the title, name, detailed address and description come straight from the
        // passed record. The region text and creator are filled later from the detail query.
        if (ckb != null) {
            navigationView.setStrTitle(Util.objectTostring(ckb.getCKMC()));
            etCKMC.setText(Util.objectTostring(ckb.getCKMC()));
            etXXDZ.setText(Util.objectTostring(ckb.getSZDZ()));
            etCKMS.setText(Util.objectTostring(ckb.getCKMS()));
        } else if (kwb != null) {
            navigationView.setStrTitle(Util.objectTostring(kwb.getKWMC()));
            tvCKMCTitle.setText(getString(R.string.WarehouseLocationName));
            etCKMC.setText(Util.objectTostring(kwb.getKWMC()));

            // 隐藏定位所在地
            llSzd.setVisibility(View.GONE);
            vLineSzd.setVisibility(View.GONE);

            // 隐藏详细地址
            llXxdz.setVisibility(View.GONE);
            vLineXxdz.setVisibility(View.GONE);

            tvCKMSTitle.setText(getString(R.string.WarehouseLocationDesc));
            etCKMS.setText(Util.objectTostring(kwb.getKWMS()));
        }

        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                hideSoftInputWindow();
                finish();
            }

            @Override
            public void onRightClick() {
                hideSoftInputWindow();
                // The entity that loaded decides which save runs. Before any detail reply arrives,
                // the tap is ignored.
                if (ckbEntity == null && kwbEntity == null) {
                    return;
                } else {

                    if (ckbEntity != null) {
                        saveCKInfo();
                    } else if (kwbEntity != null) {
                        saveKWInfo();
                    }
                }
            }
        });

        // INVISIBLE keeps the button's space in the layout while making it untappable. The address
        // arrow is hidden to match the locked field.
        if (haveForceControl) {
            navigationView.setStrBtnRight("");
            navigationView.getBtnRight().setText("");
            navigationView.getBtnRight().setVisibility(View.INVISIBLE);

            etXXDZ.setClickable(false);
            etXXDZ.setFocusableInTouchMode(false);
            iv_xxdz_jiantou.setVisibility(View.INVISIBLE);
        }
    }

    private void loadData() {
        // The progress bar opened here is closed by the last callback of each path. On the
        // warehouse path that is getAreas, not the detail query.
        setProgressBar("");
        Map<String, String> senMap = new HashMap<>();
        if (ckb != null) {
            // Set before the detail query, not in getAreas, so region-row taps stay blocked across
            // both chained requests.
            isLoadingArea = true;
            senMap.put("ID", ckb.getGUID().toString());
            CCGKNet.QueryCKInfo(null, senMap, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    if (!isActivityAlive) {
                        return;
                    }

                    CCGKModel001 model = (CCGKModel001) data;
                    // An empty detail reply still goes on to load areas, so the region dialog can
                    // work. XZQHID stays null, though, so a save would be refused.
                    if (model == null || model.getCKB() == null) {
                        getAreas();
                        return;
                    }

                    ckbEntity = model.getCKB();
                    // Seeding XZQHID from the server lets the warehouse be saved without picking a
                    // region again.
                    XZQHID = ckbEntity.getXZQHID();

                    tvSZD.setText(Util.objectTostring(ckbEntity.getXZQHDZ()));
                    tvCJR.setText(Util.objectTostring(ckbEntity.getCJRXM()));

                    getAreas();
                }

                @Override
                public void onFailure(long code, String msg) {
                    super.onFailure(code, msg);
                    if (!isActivityAlive) {
                        return;
                    }

                    // A failed detail query still loads areas. isLoadingArea and the progress bar
                    // are cleared only in getAreas.
                    getAreas();
                }
            });
        } else if (kwb != null) {
            // The location path never loads areas, because its region row is hidden in initUI.
            senMap.put("ID", kwb.getGUID().toString());
            CCGKNet.QueryKWInfo(null, senMap, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    if (!isActivityAlive) {
                        return;
                    }

                    CCGKModel003 model = (CCGKModel003) data;
                    if (model != null && model.getKWB() != null) {
                        kwbEntity = model.getKWB();

                        tvCJR.setText(Util.objectTostring(kwbEntity.getCJRXM()));
                    }
                    closeProgress();
                }

                @Override
                public void onFailure(long code, String msg) {
                    super.onFailure(code, msg);
                    if (!isActivityAlive) {
                        return;
                    }
                    closeProgress();
                }
            });
        }
    }

    /**
     * Second step of the warehouse load. It clears isLoadingArea and the progress bar on every
     * outcome except when the activity is already gone. A non-empty list is kept and turned into
     * the dialog maps.
     */
    private void getAreas() {
        CCGKNet.GetAreaList(null, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                CCGKModel002 model = (CCGKModel002) data;
                if (model == null || model.getXZQHB() == null || model.getXZQHB().size() == 0) {
                    isLoadingArea = false;
                    closeProgress();
                    return;
                }

                xzqhbList = model.getXZQHB();

                // 为View准备数据
                makeProvinceCityAreaMap();

                isLoadingArea = false;
                closeProgress();
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) {
                    return;
                }
                isLoadingArea = false;
                closeProgress();
            }
        });
    }

    /**
     * Region-row tap: it waits if areas are still loading, and retries the load if the list never
     * arrived (the user must tap again afterwards). Otherwise it builds the dialog on first use,
     * preselects from the current region text and shows it.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_szd:
                hideSoftInputWindow();
                if (isLoadingArea) {
                    return;
                }

                if (!isLoadingArea && xzqhbList == null) {
                    loadArea();
                    return;
                }

                if (dialogThreeWheel == null) {
                    dialogThreeWheel = new DialogAreaSelectWheel(this);

                    dialogThreeWheel.setData(provNameList, cityNameMap, areaNameMap);

                    dialogThreeWheel.setOnDialogClickListener(onDialogClickListener);
                }

                // Preselection parses the displayed "province-city-district" text. Text without a
                // hyphen leaves the dialog's earlier selection as it was.
                String szd = tvSZD.getText().toString();
                if (szd == null) {
                    dialogThreeWheel.setSelected(0, 0, 0);
                } else if (szd.indexOf("-") < 0) {

                } else {
                    // Example "江苏-南京-玄武": "江苏" is a key of cityNameMap, so it becomes pro. "南京" is
                    // a key of areaNameMap, so it becomes city. "玄武" is found in
                    // areaNameMap.get("南京"), so it becomes area and the loop ends.
                    String szdArr[] = szd.split("-");

                    String pro = null, city = null, area = null;
                    for (int i = 0; i < szdArr.length; i++) {
                        if (pro == null && cityNameMap.get(szdArr[i]) != null) {
                            pro = szdArr[i];
                        } else if (city == null && areaNameMap.get(szdArr[i]) != null) {
                            city = szdArr[i];
                        } else if (area == null && city != null && areaNameMap.get(city) != null) {
                            for (String cc : areaNameMap.get(city)) {
                                if (cc.equals(szdArr[i])) {
                                    area = cc;
                                    break;
                                }
                            }

                            if (area != null) {
                                break;
                            }
                        }
                    }

                    dialogThreeWheel.setSelected(pro, city, area);
                }

                dialogThreeWheel.show();
                break;

            case com.ixrirex.firstgrid_android.R.id.rootView:
                hideSoftInputWindow();
                break;
        }
    }

    /**
     * Same request and handling as getAreas, but with its own guard and progress bar. It is used
     * only when a region-row tap finds no area list.
     */
    private void loadArea() {
        if (isLoadingArea) {
            return;
        }
        isLoadingArea = true;

        setProgressBar("");
        CCGKNet.GetAreaList(null, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                CCGKModel002 model = (CCGKModel002) data;
                if (model == null || model.getXZQHB() == null || model.getXZQHB().size() == 0) {
                    isLoadingArea = false;
                    closeProgress();
                    return;
                }

                xzqhbList = model.getXZQHB();

                // 为View准备数据
                makeProvinceCityAreaMap();

                isLoadingArea = false;
                closeProgress();
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) {
                    return;
                }
                isLoadingArea = false;
                closeProgress();
            }
        });
    }

    // 以下集合为地域选择对话框准备的省、市、区数据
    private List<XZQHB> provList = new ArrayList<>();
    /**
     * Province names in list order, for the first wheel. They are filled only by
     * makeProvinceCityAreaMap.
     */
    private List<String> provNameList = new ArrayList<>();
    private HashMap<String, List<XZQHB>> proCityMap = new HashMap<>(32);
    /**
     * Province name (S) to its city names (SS), for the second wheel.
     */
    private HashMap<String, List<String>> cityNameMap = new HashMap<>(32);
    /**
     * City name (SS) to district records. It is appended in the same branches and order as
     * areaNameMap, so index i in both refers to the same record. onDone relies on this to find the
     * GUID.
     */
    private HashMap<String, List<XZQHB>> cityAreaMap = new HashMap<>(16);
    /**
     * City name (SS) to district names (QX), for the third wheel.
     */
    private HashMap<String, List<String>> areaNameMap = new HashMap<>(16);

    /**
     * Sorts each area record by which name fields are empty, and fills the maps above in list
     * order. Building the dialog here means a region-row tap finds it ready.
     */
    private void makeProvinceCityAreaMap() {
        // Used only as a set of the four municipality names. A non-empty lookup on S marks a
        // record as a municipality.
        HashMap<String, String> hp = new HashMap<>();
        hp.put("北京", "北京");
        hp.put("上海", "上海");
        hp.put("天津", "天津");
        hp.put("重庆", "重庆");

        // The record whose GUID is 1 is treated as the root and skipped.
        BigInteger root = new BigInteger("1");
        for (int i = 0; i < xzqhbList.size(); i++) {
            XZQHB xzqhb = xzqhbList.get(i);
            if (xzqhb.getGUID().equals(root)) {
                continue;
            } else {
                // Municipality: a record with an empty QX is both a province entry and its own
                // single city (named by SS). Records with a QX become districts under SS.
                if (!TextUtils.isEmpty(hp.get(xzqhb.getS()))) {   // 直辖市
                    if (TextUtils.isEmpty(xzqhb.getQX())) {
                        provList.add(xzqhb);
                        provNameList.add(xzqhb.getS());

                        List<XZQHB> cityAreaAll = new ArrayList<>();
                        cityAreaAll.add(xzqhb);
                        proCityMap.put(xzqhb.getS(), cityAreaAll);

                        List<String> cityNames = cityNameMap.get(xzqhb.getS());
                        if (cityNames == null) {
                            List<String> css = new ArrayList<>();
                            css.add(xzqhb.getSS());
                            cityNameMap.put(xzqhb.getS(), css);
                        } else {
                            cityNames.add(xzqhb.getSS());
                        }
                    } else {
                        List<XZQHB> areas = cityAreaMap.get(xzqhb.getSS());
                        if (areas == null) {
                            List<XZQHB> cityAreaAll = new ArrayList<>();
                            cityAreaAll.add(xzqhb);
                            cityAreaMap.put(xzqhb.getSS(), cityAreaAll);
                        } else {
                            areas.add(xzqhb);
                        }

                        List<String> areaNames = areaNameMap.get(xzqhb.getSS());
                        if (areaNames == null) {
                            List<String> css = new ArrayList<>();
                            css.add(xzqhb.getQX());
                            areaNameMap.put(xzqhb.getSS(), css);
                        } else {
                            areaNames.add(xzqhb.getQX());
                        }
                    }
                } else { // 省
                    // Ordinary record: empty SS means a province, empty QX means a city under
                    // province S, and anything else is a district under city SS.
                    if (TextUtils.isEmpty(xzqhb.getSS())) {
                        provList.add(xzqhb);
                        provNameList.add(xzqhb.getS());
                    } else if (TextUtils.isEmpty(xzqhb.getQX())) { // 市
                        List<XZQHB> cityAreaAll = proCityMap.get(xzqhb.getS());
                        if (cityAreaAll != null) {
                            cityAreaAll.add(xzqhb);
                        } else {
                            cityAreaAll = new ArrayList<>();
                            cityAreaAll.add(xzqhb);
                            proCityMap.put(xzqhb.getS(), cityAreaAll);
                        }

                        List<String> cityNames = cityNameMap.get(xzqhb.getS());
                        if (cityNames == null) {
                            List<String> css = new ArrayList<>();
                            css.add(xzqhb.getSS());
                            cityNameMap.put(xzqhb.getS(), css);
                        } else {
                            cityNames.add(xzqhb.getSS());
                        }
                    } else {
                        List<XZQHB> areas = cityAreaMap.get(xzqhb.getSS());
                        if (areas == null) {
                            List<XZQHB> cityAreaAll = new ArrayList<>();
                            cityAreaAll.add(xzqhb);
                            cityAreaMap.put(xzqhb.getSS(), cityAreaAll);
                        } else {
                            areas.add(xzqhb);
                        }

                        List<String> areaNames = areaNameMap.get(xzqhb.getSS());
                        if (areaNames == null) {
                            List<String> css = new ArrayList<>();
                            css.add(xzqhb.getQX());
                            areaNameMap.put(xzqhb.getSS(), css);
                        } else {
                            areaNames.add(xzqhb.getQX());
                        }
                    }
                }
            }
        }

        // Created only if a region-row tap has not already built it. Both places wire the same
        // data maps and listener.
        if (dialogThreeWheel == null) {
            dialogThreeWheel = new DialogAreaSelectWheel(this);

            dialogThreeWheel.setData(provNameList, cityNameMap, areaNameMap);

            dialogThreeWheel.setOnDialogClickListener(onDialogClickListener);
        }
    }

    // 地域选择的对话框相关
    DialogAreaSelectWheel dialogThreeWheel = null;
    /**
     * Region id sent on save. It starts from the warehouse detail and is replaced by each dialog
     * selection.
     */
    private BigInteger XZQHID;
    /**
     * Positions index the same lists the wheels show. For example, (0, 1, 2) takes the first
     * province, the second city under it, and the third district under that city. The district's
     * GUID comes from cityAreaMap at that same index.
     */
    private DialogAreaSelectWheel.OnDialogClickListener onDialogClickListener = new DialogAreaSelectWheel.OnDialogClickListener() {
        @Override
        public void onDone(int proPosition, int cityPosition, int areaPosition) {

            String proName = provNameList.get(proPosition);
            String cityName = cityNameMap.get(proName).get(cityPosition);
            String areaName = areaNameMap.get(cityName).get(areaPosition);

            XZQHID = cityAreaMap.get(cityName).get(areaPosition).getGUID();

            // Written in the hyphen format that onViewClicked parses back for preselection.
            tvSZD.setText(proName + "-" + cityName + "-" + areaName);
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Blocks a second save while one is in flight. It is reset in both callbacks.
     */
    private boolean isSaving = false;

    private void saveCKInfo() {
        // Checks run in order: name, description, region, address. The first failure shows a toast
        // and stops the save.
        if (TextUtils.isEmpty(etCKMC.getText().toString())) {
            ToastUtil.showToast(getString(R.string.WarehouseNameEmpty));
            return;
        }
        if (TextUtils.isEmpty(etCKMS.getText().toString())) {
            ToastUtil.showToast(getString(R.string.WarehouseDescEmpty));
            return;
        }
        // Null when the detail query returned no warehouse and no region has been picked yet.
        if (XZQHID == null) {
            ToastUtil.showToast(getString(R.string.AtLocationEmpty));
            return;
        }
        if (TextUtils.isEmpty(etXXDZ.getText().toString())) {
            ToastUtil.showToast(getString(R.string.DetailedAddressEmpty));
            return;
        }

        if (isSaving) {
            return;
        }

        isSaving = true;
        setProgressBar("");
        // The record id travels in the header map. The editable fields are wrapped under "CKB" in
        // the body.
        Map<String, String> senHead = new HashMap<>();
        senHead.put("ID", ckb.getGUID().toString());
        Map<String, Object> params = new HashMap<>();
        params.put("XZQHID", XZQHID);
        params.put("CKMC", etCKMC.getText().toString());
        params.put("CKMS", etCKMS.getText().toString());
        params.put("SZDZ", etXXDZ.getText().toString());

        // WD and JD are sent back only when the region text still equals the server's XZQHDZ.
        // After picking a new region they are left out. ckbEntity is non-null here because only
        // onRightClick calls this, and only once ckbEntity is set.
        if (tvSZD.getText().toString().equals(ckbEntity.getXZQHDZ())) {
            params.put("WD", ckbEntity.getWD());
            params.put("JD", ckbEntity.getJD());
        }

        Map<String, Object> sendMap = new HashMap<>();
        sendMap.put("CKB", params);

        CCGKNet.UpdateCKInfo(sendMap, senHead, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                // Reports RESULT_OK to the starting activity before closing.
                setResult(RESULT_OK);
                finish();
                closeProgress();
                isSaving = false;
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                isSaving = false;
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Location save: only name and description are checked and sent, under "KWB", with the id
     * taken from the passed kwb record.
     */
    private void saveKWInfo() {
        if (TextUtils.isEmpty(etCKMC.getText().toString())) {
            ToastUtil.showToast(getString(R.string.WarehouseLocationNameEmpty));
            return;
        }
        if (TextUtils.isEmpty(etCKMS.getText().toString())) {
            ToastUtil.showToast(getString(R.string.WarehouseLocationDescEmpty));
            return;
        }

        if (isSaving) {
            return;
        }
        isSaving = true;
        setProgressBar("");
        Map<String, String> senHead = new HashMap<>();
        senHead.put("ID", kwb.getGUID().toString());
        Map<String, Object> params = new HashMap<>();
        params.put("KWMC", etCKMC.getText().toString());
        params.put("KWMS", etCKMS.getText().toString());
        Map<String, Object> sendMap = new HashMap<>();
        sendMap.put("KWB", params);

        // Same success and failure handling as the warehouse save. A failure shows the server
        // message and allows another try.
        CCGKNet.UpdateKWInfo(sendMap, senHead, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                setResult(RESULT_OK);
                finish();
                closeProgress();
                isSaving = false;
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                isSaving = false;
                ToastUtil.showToast(msg);
            }
        });
    }
}
