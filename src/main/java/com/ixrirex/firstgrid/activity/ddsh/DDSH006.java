/*
 * Lets the user walk a tree of warehouses level by level, pick one or more of them for an order,
 * and return the picks as the activity result. Each level is fetched through DDSHNet for the
 * current warehouse and wrapped into CKCJModel rows that carry the GUIDs of the path above them.
 * Those rows are then narrowed by the search text and an optional sort into the list the grid
 * adapter shows. The breadcrumb labels in sectionList and the warehouse stack in cangKuIDList move
 * together as the user drills in, taps a breadcrumb or goes back, and the shared isLoading flag
 * keeps these moves and the loads from overlapping. Selection rules keep K-type and other
 * warehouses apart, drop ancestors and descendants of a new pick, and may require a credit check
 * first; goods chosen per warehouse in DDSH007 are kept by CKID and summed into the status text.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ccgk.CCGK001PathAdapter;
import com.ixrirex.firstgrid.api.CKNet;
import com.ixrirex.firstgrid.api.DDSHNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.DDSHModel001;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.XNCKB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.VersionUtil;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.recycler.DividerGridItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 商户 选择-仓库
 */
public class DDSH006 extends BaseActivity {

    @BindView(R.id.navigationView)
    BaseNavigationViewNew navigationView;
    @BindView(R.id.pathRecyclerView)
    RecyclerView pathRecyclerView;
    @BindView(R.id.et_search)
    FGEditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_selectedGoods)
    FGTextView tvSelectedGoods;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.layout_right)
    FrameLayout layoutRight;
    @BindView(R.id.btn_filterCondition)
    FrameLayout btnFilterCondition;
    @BindView(R.id.fontFilter)
    FontIconView fontFilter;

    /**
     * Drawer panel that holds the stock-type and sort choices; refreshFilter reads getKuCun and
     * getSort back from it after the drawer closes.
     */
    private DDSH006FilterFragment rightFragment = null;

    private Context context;
    private DDSH006Adapter adapter;
    private CCGK001PathAdapter pathAdapter;
    private Handler handler = new Handler();
    private boolean isMultipleSelect = true; //是否多选
    private boolean isCanSelect = true; //允许选择确认
    private boolean isAdd;  //加载成功后是否把当前仓库加入路径
    /**
     * Order id, sent with every warehouse load, credit check and child screen launch.
     */
    private String ddid;
    private DDB ddb; //订单信息
    private CKCJModel cangKuID = null;  //仓库
    private ArrayList<CKCJModel> cangKuIDList;  //上级仓库列表
    private List<XNCKB> xnckbList = new ArrayList<>();
    private ArrayList<CKCJModel> xnckbSelected; //之前选择的仓库
    /**
     * Every row of the level loaded last, unfiltered; sortFilter derives objectListShow from it,
     * so it is rebuilt only by a load.
     */
    private ArrayList<CKCJModel> objectList = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter in initView, so it must be cleared and
     * refilled in place, never reassigned.
     */
    private ArrayList<CKCJModel> objectListShow = new ArrayList<>();
    /**
     * Breadcrumb labels; index 0 is always the root label and index k names cangKuIDList entry
     * k-1, so the two lists stay one apart in size.
     */
    private ArrayList<String> sectionList = new ArrayList<>();
    private HashMap<String, ArrayList<YZD_FPDMXB>> selectedFpdmxbMap;   //仓库id，已选商品列表
    /**
     * Counts of kinds and pieces passed in by the caller; refreshSelectedGoods subtracts the
     * selected totals from them.
     */
    private int WeiZhiDingZLS = 0, WeiZhiDingJS = 0;

    private boolean isFilterService = false; //是否筛选出所有服务仓库

    private boolean isLoading = false; //防止重复点击

    int KuCunType = 0;   //库存类型,0-不拆分,1-有库存,2-无库存
    int SortType = 0;    //排序,0-不排序,1-首字母排序

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ddsh006);
        // Views must be bound before initView touches any of the fields above.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarStyle(getWindow(), true, getResources().getColor(R.color.transparent));
        StatusBarUtils.setStatusBarLightMode(getWindow(), true);
        context = this;
        // initData must run before initView, because the path adapter is built on sectionList and
        // refreshSelectedGoods reads selectedFpdmxbMap, which initData makes non-null.
        initData(getIntent());
        initView();
        // Loads the starting level: the children of the last passed-in warehouse, or the top level
        // when none was passed.
        chaZhaoZiChuangKu(cangKuID);
    }

    /**
     * Reads the caller's extras and seeds the path, the current warehouse and the selection; every
     * collection used later is left non-null.
     */
    private void initData(Intent intent) {
        isAdd = true;
        Serializable serializableExtra = intent.getSerializableExtra("cangKuIDList");
        if (serializableExtra != null) {
            cangKuIDList = (ArrayList<CKCJModel>) serializableExtra;
        }
        ddid = intent.getStringExtra("DDID");
        ddb = (DDB) intent.getSerializableExtra("DDB");
        xnckbSelected = (ArrayList<CKCJModel>) intent.getSerializableExtra("xnckbSelected");
        selectedFpdmxbMap = (HashMap<String, ArrayList<YZD_FPDMXB>>) intent.getSerializableExtra("selectedFpdmxbMap");
        isMultipleSelect = intent.getBooleanExtra("isMultiple", true);
        isCanSelect = intent.getBooleanExtra("isCanSelect", true);
        WeiZhiDingZLS = intent.getIntExtra("WeiZhiDingZLS", 0);
        WeiZhiDingJS = intent.getIntExtra("WeiZhiDingJS", 0);
        isFilterService = intent.getBooleanExtra("isFilterService", false);
        // With a passed path [A, B], cangKuID becomes B and sectionList becomes [root, A name, B
        // name].
        if (cangKuIDList != null && cangKuIDList.size() != 0) {
            cangKuID = cangKuIDList.get(cangKuIDList.size() - 1);
            sectionList.add("总仓");
            for (CKCJModel value : cangKuIDList)
                sectionList.add(Util.objectTostring(value.getXnckb().getCKMC()));
            // In the normal flavor the first load must not extend the path again, since the passed
            // path already ends at cangKuID.
            if (VersionUtil.isFlavorNormal()){
                isAdd = false;
            }
        } else {
            // An empty passed list is kept as is; only a missing one is replaced, so cangKuIDList
            // is never null after this.
            if (cangKuIDList == null)
                cangKuIDList = new ArrayList<>();
            cangKuID = null;
            sectionList.add("总仓");
        }
        if (xnckbSelected == null)
            xnckbSelected = new ArrayList<>();
        if (selectedFpdmxbMap == null)
            selectedFpdmxbMap = new HashMap<>();
    }

    /**
     * Wires the title bar, breadcrumb, grid, search box and filter drawer; all of these call back
     * into the load, filter and selection methods below.
     */
    private void initView() {
        //标题
        navigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
            @Override
            public void onBackClick() {
                returnBack();
            }

            @Override
            public void onRightClick() {
                finishData();
            }
        });
        //路径
        pathRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pathRecyclerView.setItemAnimator(new DefaultItemAnimator());
        pathAdapter = new CCGK001PathAdapter(this, sectionList);
        pathAdapter.setOnItemClickListener(new CCGK001PathAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping the last breadcrumb is the level already shown, so nothing reloads.
                if (position == sectionList.size() - 1)
                    return;
                if (isLoading)
                    return;
                isLoading = true;
                List<String> sectionTempList;
                List<CKCJModel> cangKuIDTempList;
                // Both branches leave the same result and only pick which end to work from. With
                // sectionList [root, A, B, C] and cangKuIDList [A, B, C], tapping position 2 takes
                // this branch (3 > 4/2) and removes C from both lists. Tapping position 1 takes
                // the other branch (2 is not > 2) and rebuilds them as [root, A] and [A].
                if (position + 1 > sectionList.size() / 2) {
                    for (int i = sectionList.size() - 1; i > position; i--) {
                        sectionList.remove(i);
                        if (cangKuIDList.size() != 0 && (i - 1 >= 0) && ((i - 1) < cangKuIDList.size())) {
                            cangKuIDList.remove(i - 1);
                        }
                    }
                    objectList.clear();
                    objectListShow.clear();
                    pathAdapter.notifyDataSetChanged();
                } else {
                    sectionTempList = new ArrayList<>();
                    cangKuIDTempList = new ArrayList<>();
                    // Breadcrumb entry i (for i >= 1) matches warehouse i-1, so entry 0, the root,
                    // copies no warehouse.
                    for (int i = 0; i < position + 1; i++) {
                        sectionTempList.add(sectionList.get(i));
                        if (cangKuIDList.size() != 0 && (i - 1 >= 0) && ((i - 1) < cangKuIDList.size())) {
                            cangKuIDTempList.add(cangKuIDList.get(i - 1));
                        }
                    }
                    sectionList.clear();
                    sectionList.addAll(sectionTempList);
                    cangKuIDList.clear();
                    cangKuIDList.addAll(cangKuIDTempList);
                    objectList.clear();
                    objectListShow.clear();
                    pathAdapter.notifyDataSetChanged();
                }
                // An empty stack means the root is current, which loads with id "0".
                if (cangKuIDList.size() == 0) {
                    cangKuID = null;
                } else {
                    cangKuID = cangKuIDList.get(cangKuIDList.size() - 1);
                }
                // isLoading is cleared before the load because chaZhaoZiChuangKu returns at once
                // while it is set; isAdd false stops the success handler from appending the
                // warehouse the path already ends with.
                isLoading = false;
                isAdd = false;
                chaZhaoZiChuangKu(cangKuID);
            }
        });
        pathRecyclerView.setAdapter(pathAdapter);
        adapter = new DDSH006Adapter(context, objectListShow);
        // Two-column grid with a 10dp transparent gap between cells.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false));
        DividerGridItemDecoration decoration = new DividerGridItemDecoration(this);
        decoration.setDrawable(new ColorDrawable(this.getResources().getColor(R.color.transparent)));
        decoration.setDividerSize(DensityUtil.dip2px(this, 10));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        refreshSelectedGoods();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only done, go and search actions are consumed; other actions fall through to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInputWindow();
                    sortFilter();
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on every edit, so the shown list always follows the search text without
                // a reload.
                sortFilter();
            }
        });

        ViewGroup.LayoutParams params = layoutRight.getLayoutParams();
        // The filter drawer takes two thirds of the screen width.
        params.width = DensityUtil.getScreenW(this) * 2 / 3;
        layoutRight.setLayoutParams(params);
        rightFragment = new DDSH006FilterFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(com.ixrirex.firstgrid_android.R.id.layout_right, rightFragment);
        transaction.commit();
        // The keyboard is hidden first so it does not stay over the opening drawer.
        btnFilterCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInputWindow();
                drawerLayout.openDrawer(layoutRight, true);
            }
        });
        // The filter icon starts in the same literal color refreshFilter uses when no filter is
        // active.
        if (VersionUtil.isFlavorNormal()) {
            fontFilter.setTextColor(Color.parseColor("#FFBBBBBB"));
        }
    }

    //单据商户-总仓返回-可管仓查询子仓库列表
    private void chaZhaoZiChuangKu(final CKCJModel cangKuID) {
        // A load already in flight makes this call a no-op; callers that already set isLoading
        // must clear it before calling.
        if (isLoading)
            return;
        isLoading = true;
        setProgressBar("");
        Map<String, Object> filterMap = null;
        // KuCunType 1 sends number_flag 1, type 2 sends number_flag 0, and type 0 sends no filter
        // map at all.
        if (KuCunType == 1) {
            filterMap = new HashMap<String, Object>();
            filterMap.put("number_flag", 1);
        } else if (KuCunType == 2) {
            filterMap = new HashMap<String, Object>();
            filterMap.put("number_flag", 0);
        }
        // A null warehouse asks with id "0", which pairs with the root breadcrumb; otherwise the
        // warehouse GUID is sent.
        DDSHNet.ddshCheckCangkuBackRepeal(null, ddid, cangKuID == null ? "0" : Util.objectTostring(cangKuID.getXnckb().getGUID()), filterMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                DDSHModel001 model = (DDSHModel001) data;
                // An empty result keeps the current level and path unchanged, so tapping a
                // warehouse without children only shows a toast. isAdd is not reset on this path.
                if (model.getXNCKB() == null || model.getXNCKB().size() == 0) {
                    ToastUtil.showToast(getString(R.string.noSubWarehouse));
                } else {
                    xnckbList = model.getXNCKB();
                    // On a drill-down the requested warehouse becomes current and joins the path.
                    // The stack skips the append when its last entry already has the same GUID,
                    // while the breadcrumb label is added whenever the warehouse is non-null.
                    if (isAdd) {
                        DDSH006.this.cangKuID = cangKuID;
                        if (cangKuID != null) {
                            if (DDSH006.this.cangKuIDList.size() != 0) {
                                if (!Util.objectTostring(DDSH006.this.cangKuIDList.get(DDSH006.this.cangKuIDList.size() - 1).getXnckb().getGUID()).equals(Util.objectTostring(cangKuID.getXnckb().getGUID())))
                                    DDSH006.this.cangKuIDList.add(cangKuID);
                            } else {
                                DDSH006.this.cangKuIDList.add(cangKuID);
                            }
                            sectionList.add(cangKuID.getXnckb().getCKMC());
                            pathAdapter.notifyDataSetChanged();
                        }
                    }
                    // Resets the flag so the next drill-down extends the path again; navigation
                    // methods clear it just before their own loads.
                    isAdd = true;
                    objectList.clear();
                    // Holds the GUIDs of the path leading to this level; every row built below
                    // shares this one list, and removeChildSelect matches against it.
                    ArrayList<String> ckcjList = new ArrayList<>();
                    if (DDSH006.this.cangKuIDList.size() > 0) {
                        for (CKCJModel value : DDSH006.this.cangKuIDList) {
                            ckcjList.add(Util.objectTostring(value.getXnckb().getGUID()));
                        }
                    }
                    for (int i = 0; i < xnckbList.size(); i++) {
                        // In service mode a row is kept only when its ZTBS is "E" in any case and
                        // its JXSID equals the stored ZZJGID preference; the preference is turned
                        // into text with string concatenation.
                        if (isFilterService) {
                            String jgid = "" + PreferenceController.getPreferenceZZJGID();
                            if (!(Util.objectTostring(xnckbList.get(i).getZTBS()).toUpperCase().equals("E") && Util.objectTostring(xnckbList.get(i).getJXSID()).equals(jgid))) {
                                continue;
                            }
                        }
                        CKCJModel model1 = new CKCJModel();
                        model1.setCkcjList(ckcjList);
                        model1.setXnckb(xnckbList.get(i));
                        objectList.add(model1);
                    }
                    sortFilter();
                }
                // Progress and the loading flag are cleared in both callbacks, so a failed load
                // does not lock later navigation.
                closeProgress();
                isLoading = false;
            }

            @Override
            public void onFailure(long errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
                closeProgress();
                isLoading = false;
            }
        });
    }

    //关闭抽屉，刷新信息
    public void refreshFilter() {
        // Applies the drawer's choices after it closes; only a change of stock type needs a
        // reload, while a change of sort alone is handled locally.
        drawerLayout.closeDrawer(layoutRight);
        // The icon takes the navigation color whenever either choice is not 0, marking an active
        // filter.
        if (rightFragment.getKuCun() == 0 && rightFragment.getSort() == 0) {
            fontFilter.setTextColor(Color.parseColor("#FFBBBBBB"));
        } else {
            fontFilter.setTextColor(getResources().getColor(R.color.bg_navigation));
        }
        // With a new stock type, the sort choice is copied too, and the reload below applies both
        // through sortFilter.
        if (KuCunType != rightFragment.getKuCun()) {
            // While a load is running, the new stock type is not stored, so it stays different and
            // the next refreshFilter tries again.
            if (isLoading)
                return;
            KuCunType = rightFragment.getKuCun();
            if (SortType != rightFragment.getSort()) {
                SortType = rightFragment.getSort();
            }
        } else {
            // Same stock type: only a changed sort is applied, on the rows already loaded; with no
            // change at all, nothing happens.
            if (SortType != rightFragment.getSort()) {
                SortType = rightFragment.getSort();
                sortFilter();
            }
            return;
        }
        if (isLoading)
            return;
        isLoading = true;
        setProgressBar("");
        Map<String, Object> filterMap = null;
        if (KuCunType == 1) {
            filterMap = new HashMap<String, Object>();
            filterMap.put("number_flag", 1);
        } else if (KuCunType == 2) {
            filterMap = new HashMap<String, Object>();
            filterMap.put("number_flag", 0);
        }
        // Reloads the same level with the new number_flag; unlike chaZhaoZiChuangKu, the path and
        // the isAdd flag are left untouched.
        DDSHNet.ddshCheckCangkuBackRepeal(null, ddid, cangKuID == null ? "0" : Util.objectTostring(cangKuID.getXnckb().getGUID()), filterMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                DDSHModel001 model = (DDSHModel001) data;
                if (model.getXNCKB() == null || model.getXNCKB().size() == 0) {
                    ToastUtil.showToast(getString(R.string.noSubWarehouse));
                } else {
                    // On an empty result the previous rows stay in place and only a toast is
                    // shown.
                    xnckbList = model.getXNCKB();
                    objectList.clear();
                    ArrayList<String> ckcjList = new ArrayList<>();
                    if (cangKuIDList.size() > 0) {
                        for (CKCJModel value : cangKuIDList) {
                            ckcjList.add(Util.objectTostring(value.getXnckb().getGUID()));
                        }
                    }
                    for (int i = 0; i < xnckbList.size(); i++) {
                        if (isFilterService) {
                            String jgid = "" + PreferenceController.getPreferenceZZJGID();
                            if (!(Util.objectTostring(xnckbList.get(i).getZTBS()).toUpperCase().equals("E") && Util.objectTostring(xnckbList.get(i).getJXSID()).equals(jgid))) {
                                continue;
                            }
                        }
                        CKCJModel model1 = new CKCJModel();
                        model1.setCkcjList(ckcjList);
                        model1.setXnckb(xnckbList.get(i));
                        objectList.add(model1);
                    }
                    sortFilter();
                }
                closeProgress();
                isLoading = false;
            }

            @Override
            public void onFailure(long errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
                closeProgress();
                isLoading = false;
            }
        });
    }

    //排序、过滤
    public void sortFilter() {
        // Rebuilds the shown list from objectList: the name filter is a case-sensitive substring
        // match on CKMC, and an empty search keeps every row.
        String filterStr = etSearch.getText().toString();
        objectListShow.clear();
        // SortType 0 keeps the server order; any other value sorts by the JP text.
        if (SortType == 0) {
            if (TextUtils.isEmpty(filterStr)) {
                objectListShow.addAll(objectList);
            } else {
                for (CKCJModel value : objectList) {
                    if (Util.objectTostring(value.getXnckb().getCKMC()).contains(filterStr)) {
                        objectListShow.add(value);
                    }
                }
            }
        } else {
            ArrayList<CKCJModel> arrayList = new ArrayList<>();
            if (TextUtils.isEmpty(filterStr)) {
                arrayList.addAll(objectList);
            } else {
                for (CKCJModel value : objectList) {
                    if (Util.objectTostring(value.getXnckb().getCKMC()).contains(filterStr)) {
                        arrayList.add(value);
                    }
                }
            }
            // Plain String.compareTo on the JP value, so ordering is by character code;
            // Collections.sort is stable, so equal keys keep the server order.
            Collections.sort(arrayList, new Comparator<CKCJModel>() {
                @Override
                public int compare(CKCJModel lhs, CKCJModel rhs) {
                    String a = Util.objectTostring(lhs.getXnckb().getJP());
                    String b = Util.objectTostring(rhs.getXnckb().getJP());
                    return a.compareTo(b);
                }
            });
            objectListShow.addAll(arrayList);
        }
        // A full refresh is needed because rows can be added, dropped and reordered at once.
        adapter.notifyDataSetChanged();
    }

    /**
     * 选择/取消选择-子仓库
     */
    public void onSelectClick(final int i) {
        // When the caller disallowed selection, taps on the select control are ignored.
        if (!isCanSelect) {
            return;
        }
        final CKCJModel model = objectListShow.get(i);
        //判断是否是虚拟仓和普通仓
        if (!xnckbSelected.isEmpty()) {
            if (isHasKDG()) {
                if (TextUtils.isEmpty(model.getXnckb().getCKLX()) || !model.getXnckb().getCKLX().equals("K")) {
                    ToastUtil.showToast(getString(R.string.no_kdg_normal_ck));
                    return;
                }
            } else {
                if (!TextUtils.isEmpty(model.getXnckb().getCKLX()) && model.getXnckb().getCKLX().equals("K")) {
                    ToastUtil.showToast(getString(R.string.no_kdg_normal_ck));
                    return;
                }
            }
        }
        // A second tap on a selected warehouse removes it, along with its goods, through
        // isSelected.
        if (isSelected(model, true)) {
            adapter.notifyItemChanged(i);
        } else {
            // The stored ZZJGID and the row's JXSID are both turned into text before comparing.
            final String jgId = Util.objectTostring(PreferenceController.getPreferenceZZJGID());   //我的id
            String jxsId = String.valueOf(objectListShow.get(i).getXnckb().getJXSID());
            // A warehouse of another JXSID on an order whose DDLX is 1, 5 or 2 is added only after
            // the credit check succeeds; every other case is added at once in the else branch.
            if (!jxsId.equals(jgId) && (ddb.getDDLX().equals("1") || ddb.getDDLX().equals("5") || ddb.getDDLX().equals("2"))) {
                Map<String, Object> parameters = new HashMap<>();
                parameters.put("DDID", ddid);
                parameters.put("SQJXSID", jxsId);
                // BFWF is sent only in the service flavor and only when the order has one.
                if (VersionUtil.isFlavorService()){
                    if (ddb.getBFWF() != null){
                        parameters.put("BFWF",ddb.getBFWF().toString());
                    }
                }

                // Only onSuccess is overridden, so a failed check adds nothing.
                CKNet.checkWarehouseCredit(parameters, null, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // Single-select mode replaces the whole selection and its goods.
                        // Multi-select mode instead drops the nearest selected ancestor and every
                        // selected descendant of the new pick, so no branch is chosen twice.
                        if (!isMultipleSelect) {
                            xnckbSelected.clear();
                            selectedFpdmxbMap.clear();
                            refreshSelectedGoods();
                        } else {
                            removeParentSelect();
                            removeChildSelect(model);
                            refreshSelectedGoods();
                        }
                        // The whole row set must be redrawn in single-select mode, because the
                        // previously chosen cell lost its mark.
                        if (xnckbSelected != null)
                            xnckbSelected.add(model);
                        adapter.notifyItemChanged(i);
                        if (!isMultipleSelect) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            } else {
                // Same steps as the credit-check success path, without the check.
                if (!isMultipleSelect) {
                    xnckbSelected.clear();
                    selectedFpdmxbMap.clear();
                    refreshSelectedGoods();
                } else {
                    removeParentSelect();
                    removeChildSelect(model);
                    refreshSelectedGoods();
                }
                if (xnckbSelected != null)
                    xnckbSelected.add(model);
                adapter.notifyItemChanged(i);
                if (!isMultipleSelect) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    //判断是否被选择
    public boolean isSelected(CKCJModel model, boolean deleteSelected) {
        // Matches by CKID, so a fresh row object for an already chosen warehouse still counts as
        // selected. With deleteSelected true, the match and its goods map entry are also removed.
        boolean isSelected = false;
        if (model == null || xnckbSelected == null) {
            return isSelected;
        }
        int len = xnckbSelected.size();
        for (int i = 0; i < len; i++) {
            CKCJModel model1 = xnckbSelected.get(i);
            if (model1 != null && model1.getXnckb().getCKID().equals(model.getXnckb().getCKID())) {
                isSelected = true;
                if (deleteSelected) {
                    selectedFpdmxbMap.remove(model1.getXnckb().getCKID().toString());
                    xnckbSelected.remove(model1);
                    refreshSelectedGoods();
                }
                // The loop stops at the first match; with len cached, continuing after a removal
                // would step past the list's end.
                break;
            }
        }
        return isSelected;
    }

    //移除上级选中的仓库
    public boolean removeParentSelect() {
        // Removes the first selected warehouse that is on the current path, that is, an ancestor
        // of the level on screen, together with its goods.
        if (xnckbSelected == null)
            return false;
        if (cangKuIDList.size() > 0) {
            for (CKCJModel value : cangKuIDList) {
                for (CKCJModel value1 : xnckbSelected) {
                    if (value1 != null && Util.objectTostring(value.getXnckb().getCKID()).equals(Util.objectTostring(value1.getXnckb().getCKID()))) {
                        selectedFpdmxbMap.remove(value1.getXnckb().getCKID().toString());
                        xnckbSelected.remove(value1);
                        refreshSelectedGoods();
                        // Returning right after the removal keeps the for-each loop from going on
                        // over a list it just changed, which would throw
                        // ConcurrentModificationException. As a result, at most one ancestor is
                        // removed per call.
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //移除上次选中的子仓库
    public boolean removeChildSelect(CKCJModel model) {
        // Removes every selected warehouse whose FJCKID equals the chosen CKID, or whose stored
        // path list contains it, then shows one toast that names what was dropped.
        if (model == null || xnckbSelected == null) {
            return false;
        }
        List<String> selectList = new ArrayList<>();
        boolean isRemove = false, isRemove1 = false, isRemove2 = false;
        // Each removal restarts the scan from the start, because the cached length and indexes no
        // longer hold; the loop ends after a full pass removes nothing. Example: with X (child of
        // M) and Y (grandchild of M) selected and M chosen, pass one drops X, pass two drops Y,
        // pass three finds none, and the toast names X with a count of 2.
        do {
            isRemove = false;
            int len = xnckbSelected.size();
            for (int i = 0; i < len; i++) {
                isRemove2 = false;
                CKCJModel model1 = xnckbSelected.get(i);
                if (model1 != null) {
                    if (model1.getXnckb().getFJCKID().equals(model.getXnckb().getCKID())) {
                        isRemove2 = true;
                        selectList.add(model1.getXnckb().getCKMC());
                    } else {
                        // The path list holds the ancestors' ids as text, so the chosen CKID is
                        // also compared as text.
                        List<String> ckcjList2 = model1.getCkcjList();
                        for (int j = 0; j < ckcjList2.size(); j++) {
                            if (Util.objectTostring(ckcjList2.get(j)).equals(model.getXnckb().getCKID().toString())) {
                                isRemove2 = true;
                                selectList.add(model1.getXnckb().getCKMC());
                                break;
                            }
                        }
                    }
                    if (isRemove2) {
                        selectedFpdmxbMap.remove(model1.getXnckb().getCKID().toString());
                        xnckbSelected.remove(model1);
                        isRemove = true;
                        isRemove1 = true;
                        break;
                    }
                }
            }
        } while (isRemove);
        // The goods summary is recomputed only if something was removed. One removal uses the
        // single-name notice; more use the notice with the first name and the count.
        if (isRemove1) {
            refreshSelectedGoods();
            if (selectList.size() > 1) {
                ToastUtil.showToast(String.format(getString(R.string.overSelectWarehouseNotice2), selectList.get(0), selectList.size()));
            } else if (selectList.size() == 1) {
                ToastUtil.showToast(String.format(getString(R.string.overSelectWarehouseNotice1), selectList.get(0)));
            }
        }
        return isRemove1;
    }

    //单击
    public void onItemClicked(int i) {
        // A selected warehouse cannot be opened; the toast asks to deselect it first. Any other
        // warehouse loads its children as the next path level.
        CKCJModel model = objectListShow.get(i);
        if (isSelected(model, false)) {
            ToastUtil.showToast(getString(R.string.cancelSelectCurrentItem));
        } else {
            chaZhaoZiChuangKu(model);
        }
    }

    //通知
    public void onNoticeClicked(int i) {
        // Opens DDSH004 for the row's warehouse record, passed under "data", together with the
        // order id.
        XNCKB xnckb = objectListShow.get(i).getXnckb();
        Intent intent = new Intent(context, DDSH004.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", xnckb);
        intent.putExtra("DDID", ddid);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 编辑
     */
    public void onEditClicked(int i) {
        // Opens goods picking for one warehouse with request code 110; the CKID is sent as text,
        // which is the same key that onActivityResult and the selection removals use in
        // selectedFpdmxbMap.
        Intent intent = new Intent(this, DDSH007.class);
        intent.putExtra("DDID", ddid);
        intent.putExtra("cangKuID", objectListShow.get(i).getXnckb().getCKID().toString());
        intent.putExtra("cangKuMC", objectListShow.get(i).getXnckb().getCKMC());
        // An empty map is not sent at all, so the child screen receives no extra instead of an
        // empty map.
        if (selectedFpdmxbMap != null && !selectedFpdmxbMap.isEmpty()) {//之前选择的款式商品ID
            intent.putExtra("selectedFpdmxbMap", selectedFpdmxbMap);
        }
        startActivityForResult(intent, 110);
    }

    //完成并返回
    private void finishData() {
        // Returns the chosen warehouses, the current path and, only when non-empty, the goods per
        // warehouse, then closes the screen.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", xnckbSelected);
        bundle.putSerializable("cangKuIDList", cangKuIDList);
        if (selectedFpdmxbMap != null && !selectedFpdmxbMap.isEmpty()) {//之前选择的款式商品ID
            bundle.putSerializable("selectedFpdmxbMap", selectedFpdmxbMap);
        }
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    //返回上一层
    private void returnBack() {
        // Goes up one level, or closes the screen from the root. The root case calls finish
        // without setResult, so no selection is returned.
        if (isLoading)
            return;
        isLoading = true;
        // The path is trimmed here, so the following load must not append to it again.
        isAdd = false;
        if (cangKuIDList.size() < 1) {
            finish();
        } else if (cangKuIDList.size() == 1) {
            sectionList.clear();
            sectionList.add("总仓");
            cangKuIDList.clear();
            cangKuID = null;
            objectList.clear();
            objectListShow.clear();
            pathAdapter.notifyDataSetChanged();
            // isLoading is cleared just before the load, because the load itself is guarded by the
            // flag.
            isLoading = false;
            chaZhaoZiChuangKu(cangKuID);
        } else {
            // Drops the last warehouse and its breadcrumb label, so the two lists stay one apart,
            // then reloads the new last warehouse's children.
            cangKuIDList.remove(cangKuIDList.get(cangKuIDList.size() - 1));
            cangKuID = cangKuIDList.get(cangKuIDList.size() - 1);
            sectionList.remove(sectionList.size() - 1);
            objectList.clear();
            objectListShow.clear();
            pathAdapter.notifyDataSetChanged();
            isLoading = false;
            chaZhaoZiChuangKu(cangKuID);
        }
    }

    //判断是否可以确定
    private boolean isCanSubmit() {
        // True unless the selection mixes a "K" warehouse with any other kind; an empty selection
        // is accepted.
        boolean isHasKdg = false;
        boolean isHasNormal = false;
        for (CKCJModel value : xnckbSelected) {
            if (!TextUtils.isEmpty(value.getXnckb().getCKLX()) && value.getXnckb().getCKLX().equals("K")) {
                isHasKdg = true;
            } else {
                isHasNormal = true;
            }
        }
        if (isHasKdg && isHasNormal) {
            return false;
        } else {
            return true;
        }
    }

    //判断是否已选择K类仓库
    private boolean isHasKDG() {
        // True as soon as one selected warehouse has CKLX "K"; onSelectClick uses it to decide
        // which kind may still be added.
        for (CKCJModel value : xnckbSelected) {
            if (!TextUtils.isEmpty(value.getXnckb().getCKLX()) && value.getXnckb().getCKLX().equals("K")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key also climbs one level instead of closing the screen straight away,
        // and is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a completed goods pick from onEditClicked with data is handled here; other results
        // go straight to the superclass.
        if (requestCode == 110 && resultCode == RESULT_OK && data != null) {
            String currentCangKuId = data.getStringExtra("CKID");
            ArrayList<YZD_FPDMXB> selectedFpdmxb = (ArrayList<YZD_FPDMXB>) data.getSerializableExtra("selectedFPDMXBList");
            if (!TextUtils.isEmpty(currentCangKuId)) {
                boolean needRefresh =false;
                // An empty or missing list clears that warehouse's goods. The summary is redrawn
                // only if the warehouse had goods before, whereas any non-empty list always
                // replaces the entry and redraws.
                if (selectedFpdmxb == null || selectedFpdmxb.size() == 0) {
                    if (selectedFpdmxbMap.get(currentCangKuId) != null){
                        needRefresh = true;
                    }
                    selectedFpdmxbMap.remove(currentCangKuId);
                } else {
                    selectedFpdmxbMap.put(currentCangKuId, selectedFpdmxb);
                    needRefresh = true;
                }
                if (needRefresh){
                    refreshSelectedGoods();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //计算已选数据
    private void refreshSelectedGoods() {
        // Rebuilds the status line from scratch. Goods are first merged per SPID across all
        // warehouses, and the merged totals are then compared with the caller's outstanding
        // counts.
        HashMap<String, YZDInfo> yzdInfoHashMap = new HashMap<>(16);
        //整理已选信息
        Set<Map.Entry<String, ArrayList<YZD_FPDMXB>>> consignmentEntries = selectedFpdmxbMap.entrySet();
        for (Map.Entry<String, ArrayList<YZD_FPDMXB>> consignment : consignmentEntries) {
            if (consignment.getKey() == null || consignment.getValue() == null)
                continue;
            ArrayList<YZD_FPDMXB> YZD_FPDMXBList = consignment.getValue();
            // Quantities SL of the same SPID are summed across warehouses, while DGSL takes the
            // value of the last entry seen for that SPID.
            for (int i = 0; i < YZD_FPDMXBList.size(); i++) {
                YZDInfo specIdInfo = yzdInfoHashMap.get(YZD_FPDMXBList.get(i).getFpdmxb().getSPID().toString());
                if (specIdInfo != null) {
                    specIdInfo.setYZDSL(specIdInfo.getYZDSL() + YZD_FPDMXBList.get(i).getFpdmxb().getSL());
                } else {
                    specIdInfo = new YZDInfo();
                    specIdInfo.setYZDSL(YZD_FPDMXBList.get(i).getFpdmxb().getSL());
                }
                specIdInfo.setDGSL(YZD_FPDMXBList.get(i).getDGSL());
                yzdInfoHashMap.put(YZD_FPDMXBList.get(i).getFpdmxb().getSPID().toString(), specIdInfo);
            }
        }
        //整个订单的已选信息
        long specIdKinds = 0L, yzdSl = 0L, differZls = 0L, differJs = 0L;
        // Counts the kinds, totals the selected pieces, and counts the kinds whose ordered
        // quantity DGSL is already reached by the selection.
        Set<Map.Entry<String, YZDInfo>> specIdEntries = yzdInfoHashMap.entrySet();
        for (Map.Entry<String, YZDInfo> specId : specIdEntries) {
            if (specId.getKey() == null || specId.getValue() == null)
                continue;
            specIdKinds++;
            yzdSl += specId.getValue().getYZDSL();
            if (specId.getValue().getDGSL() <= specId.getValue().getYZDSL()) {
                differZls++;
            }
        }

        // Example: WeiZhiDingZLS 3 and WeiZhiDingJS 10, with SPID a at SL 4+2 and DGSL 5 and SPID
        // b at SL 1 and DGSL 3. That gives 2 kinds, 7 pieces and 1 covered kind, so 2 kinds and 3
        // pieces are still missing.
        differZls = WeiZhiDingZLS - differZls;
        if (differZls < 0) {
            differZls = 0;
        }
        // Both remainders are clamped at zero, so selecting more than was outstanding shows 0
        // instead of a negative count.
        differJs = WeiZhiDingJS - yzdSl;
        if (differJs < 0) {
            differJs = 0;
        }
        // When no pieces remain, the kinds remainder is forced to zero as well.
        if (differJs == 0 && differZls != 0) {
            differZls = 0;
        }

        // The format string receives four long values: kinds, selected pieces, missing kinds and
        // missing pieces.
        tvSelectedGoods.setText(String.format(getString(R.string.selectedGoodsStatistics), specIdKinds, yzdSl, differZls, differJs));
    }

    /**
     * Per-SPID accumulator used only inside refreshSelectedGoods.
     */
    class YZDInfo {
        private long DGSL, YZDSL; //订购数量，已选数量

        public long getDGSL() {
            return DGSL;
        }

        public void setDGSL(long DGSL) {
            this.DGSL = DGSL;
        }

        public long getYZDSL() {
            return YZDSL;
        }

        public void setYZDSL(long YZDSL) {
            this.YZDSL = YZDSL;
        }
    }
}
