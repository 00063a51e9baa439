/*
 * Drill-down picker over a tree of CKB records. It shows the children of the current node in a
 * two-column grid, keeps a breadcrumb of the visited nodes, and hands the chosen record back to
 * the caller. onCreate reads the starting path from the intent, then chaZhaoJinChuCangKu fetches a
 * GUID list for the checkbox filter and chains into chaZhaoZiChuangKu, which loads children into
 * XNCKB. Display changes rebuild show from XNCKB through the search text, sort mode and checkbox
 * filter, and the grid adapter reads only show. The isLoading flag lets only one request run at a
 * time.
 */
package com.ixrirex.firstgrid.activity.ckpc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.obtano.mark.common.utils.ToastUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ccgk.CCGK001PathAdapter;
import com.ixrirex.firstgrid.activity.ddsh.DDSH006FilterFragment;
import com.ixrirex.firstgrid.api.DBNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CKModel002;
import com.ixrirex.firstgrid.model.CKModel015;
import com.ixrirex.firstgrid.model.tablemodel.CKB;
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
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CKPC005 extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    FGEditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.navigationView)
    BaseNavigationViewNew navigationView;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_selected_goods)
    FGTextView tvSelectedGoods;
    /**
     * Tapping this row toggles ivCheckbox; while it is selected, show keeps only records whose
     * GUID is in todayInOutCangKuList.
     */
    @BindView(R.id.layout_checkbox)
    LinearLayout layoutCheckbox;
    @BindView(R.id.iv_checkbox)
    ImageView ivCheckbox;
    @BindView(R.id.btn_filter_condition)
    FrameLayout btnFilterCondition;
    @BindView(R.id.font_filter)
    FontIconView fontFilter;
    @BindView(R.id.layout_right)
    FrameLayout layoutRight;

    /**
     * Draws sectionList as a horizontal breadcrumb; a tap on a crumb truncates the path back to
     * that crumb and reloads.
     */
    private CCGK001PathAdapter pathAdapter;
    @BindView(R.id.pathRecyclerView)
    RecyclerView pathRecyclerView;//路径导航

    private Adapter adapter;
    /**
     * Drawer panel whose getKuCun and getSort values are read by refreshFilter.
     */
    private DDSH006FilterFragment rightFragment = null;
    /**
     * Node whose children are listed; null means the top level, which is what the request receives
     * for an empty path. Set to the last entry of cangKuIDList on breadcrumb and back moves, and
     * to the loaded node after a successful pushing load.
     */
    private CKB cangKuID = null;
    /**
     * Visited path, oldest first, last entry being the current node; returned to the caller by
     * finishData when a record is selected.
     */
    private ArrayList<CKB> cangKuIDList;
    /**
     * When true, a successful child load appends the requested node to the path. Back and
     * breadcrumb moves set it false so their reloads do not push, and each non-empty load resets
     * it to true.
     */
    private boolean isAdd;
    /**
     * Selected record: starts from the "selectedCangKu" extra, is toggled by imgClickListener and
     * is returned under "data" by finishData.
     */
    private CKB xnckb;
    /**
     * Unfiltered children of the current node, holding only entries whose ZTBS is "E"; every
     * rebuild of show starts from here.
     */
    private List<CKB> XNCKB = new ArrayList<>();

    /**
     * Filtered and sorted view of XNCKB that the grid binds; positions stored in the click tags
     * index into this list.
     */
    private List<CKB> show = new ArrayList<>();
    /**
     * Read from the intent, default true; when false, records whose isService() is true can
     * neither be selected nor drilled into.
     */
    private boolean isCanSelectService = true;// 服务部/物理仓是否能被选择
    /**
     * GUIDs returned by the day query; null after a failure or an empty reply, in which case the
     * checkbox filter hides every record.
     */
    private List<BigInteger> todayInOutCangKuList = null;// 今日出入仓库集合
    /**
     * Crumb labels: the fixed root label first, then one name per path entry as built in initData.
     */
    private ArrayList<String> sectionList = new ArrayList<>();
    /**
     * Last applied stock filter: 1 and 2 add a number_flag parameter to the request, 0 adds none.
     */
    int KuCunType = 0;
    /**
     * 0 keeps server order; any other value makes sortFilter sort by getJP text.
     */
    int SortType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ckpc005);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.color_main_title), false);
        StatusBarUtils.setStatusBarLightMode(getWindow(), true);
        // initData must run first because initView hands sectionList to the breadcrumb adapter and
        // later code calls size() on cangKuIDList.
        initData();
        initView();
        // Loads the GUID list first; its success callback then loads the children of cangKuID.
        chaZhaoJinChuCangKu(cangKuID);
    }

    private void initData() {

        // With isAdd true the first load may push, but the GUID check in the success handler skips
        // it when cangKuID already ends the path.
        isAdd = true;

        // The extra must be an ArrayList of CKB, otherwise the cast below throws
        // ClassCastException.
        Serializable obj = getIntent().getSerializableExtra("cangKuIDList");
        if (obj != null) {
            cangKuIDList = (ArrayList<CKB>) obj;
        }
        xnckb = (CKB) getIntent().getSerializableExtra("selectedCangKu");
        if (cangKuIDList != null && cangKuIDList.size() != 0) {
            // Example: a path [A, B] makes cangKuID B and sectionList [root, A's name, B's name].
            cangKuID = cangKuIDList.get(cangKuIDList.size() - 1);
            sectionList.add("总仓");
            for (CKB ckb : cangKuIDList) {

                sectionList.add(Util.objectTostring(ckb.getCKMC()));
            }
        } else {
            // Guarantees a non-null list, since later code calls size() on it without a null
            // check.
            if (cangKuIDList == null) {
                cangKuIDList = new ArrayList<>();
            }
            cangKuID = null;
            sectionList.add("总仓");
        }

        isCanSelectService = getIntent().getBooleanExtra("isCanSelectService", true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and climbs one level through returnBack rather than closing the
        // screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//回退键

            returnBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initView() {

        navigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
            @Override
            public void onBackClick() { // 返回键
                returnBack();
            }

            @Override
            public void onRightClick() {

                finishData();
            }
        });
        layoutCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // b is the state before the toggle: b true means the filter is being turned off,
                // so show gets all of XNCKB; otherwise only GUID matches are kept. This rebuild
                // skips the search text and sort that sortFilter applies.
                boolean b = ivCheckbox.isSelected();
                ivCheckbox.setSelected(!b);
                show.clear();
                // 遍历所有数据
                if (b) {
                    show.addAll(XNCKB);
                } else {
                    for (int i = 0; i < XNCKB.size(); i++) {
                        boolean isMatching = false;
                        if (todayInOutCangKuList != null) {
                            for (int j = 0; j < todayInOutCangKuList.size(); j++) {
                                if (XNCKB.get(i).getGUID().equals(todayInOutCangKuList.get(j))) {
                                    isMatching = true;
                                    break;
                                }
                            }
                        }
                        if (isMatching) {
                            show.add(XNCKB.get(i));
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });


        LinearLayoutManager pathLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        pathRecyclerView.setLayoutManager(pathLayoutManager);
        pathRecyclerView.setItemAnimator(new DefaultItemAnimator());

        pathAdapter = new CCGK001PathAdapter(this, sectionList);
        pathAdapter.setOnItemClickListener(new CCGK001PathAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // Tapping the last crumb, which is the current node, does nothing.
                if (position == sectionList.size() - 1) {//最后一个
                    return;
                }
                // Ignored while a request runs; isLoading is held only during the synchronous list
                // edits and must be cleared before chaZhaoZiChuangKu, which returns early while it
                // is set.
                if (isLoading) {
                    return;
                }
                isLoading = true;
                // Crumb at index p maps to path index p-1. Taps in the back half trim in place:
                // with crumbs [root, A, B, C, D] and p = 2, two passes remove index 3 from
                // sectionList and index 2 from cangKuIDList, leaving [root, A, B] and [A, B].
                if ((position + 1) > (sectionList.size() / 2)) {//删除掉后面的
                    for (int i = sectionList.size() - 1; i > position; i--) {
                        sectionList.remove(position + 1);

                        if (cangKuIDList.size() != 0) {
                            int POSITION = position;
                            if (POSITION >= 0 && POSITION < cangKuIDList.size()) {
                                cangKuIDList.remove(POSITION);
                            }
                        }
                    }
                    // The lists are emptied here; the grid is refreshed only when the following
                    // load succeeds with children.
                    XNCKB.clear();
                    show.clear();
                    pathAdapter.notifyDataSetChanged();
                } else {//保留前面的
                    // Taps in the front half copy the prefix instead: crumbs [root, A, B, C] with
                    // p = 1 yield [root, A] and path [A]; the root crumb (i = 0) has no path
                    // entry, so POSITION -1 is skipped.
                    ArrayList<String> sectionList1 = new ArrayList<String>();
                    ArrayList<CKB> cangKuIDList1 = new ArrayList<CKB>();
                    for (int i = 0; i < position + 1; i++) {
                        sectionList1.add(sectionList.get(i));
                        if (cangKuIDList.size() != 0) {
                            int POSITION = i - 1;
                            if (POSITION >= 0 && POSITION < cangKuIDList.size()) {
                                cangKuIDList1.add(cangKuIDList.get(POSITION));
                            }
                        }
                    }
                    sectionList.clear();
                    sectionList.addAll(sectionList1);
                    cangKuIDList.clear();
                    cangKuIDList.addAll(cangKuIDList1);
                    XNCKB.clear();
                    show.clear();
                    pathAdapter.notifyDataSetChanged();
                }
                // An empty path, for example after tapping the root crumb, makes the reload fetch
                // the top level.
                if (cangKuIDList.size() == 0) {
                    cangKuID = null;
                } else {
                    cangKuID = cangKuIDList.get(cangKuIDList.size() - 1);
                }

                isLoading = false;
                // The node is already last in the path, so the reload must not append it again.
                isAdd = false;
                chaZhaoZiChuangKu(cangKuID);
            }
        });
        pathRecyclerView.setAdapter(pathAdapter);

        adapter = new Adapter(this);
        // Two-column grid whose dividers are transparent 10dp gaps, acting as spacing only.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerGridItemDecoration decoration = new DividerGridItemDecoration(this);
        decoration.setDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        decoration.setDividerSize(DensityUtil.dip2px(this, 10.0F));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, done or go hides the keyboard and refilters; afterTextChanged already
                // refilters on each edit.
                if (actionId == EditorInfo.IME_ACTION_SEARCH     //搜索键
                        || (actionId == EditorInfo.IME_ACTION_DONE) //回车键的value是6
                        || (actionId == EditorInfo.IME_ACTION_GO)) { //前往键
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

                sortFilter();
            }
        });

        ViewGroup.LayoutParams params = layoutRight.getLayoutParams();
        int screenWidth = DensityUtil.getScreenW(this);
        // Drawer panel takes two thirds of the screen width, for example 720 px on a 1080 px
        // screen.
        params.width = screenWidth * 2 / 3;
        layoutRight.setLayoutParams(params);

        // The filter panel goes into layout_right inside the drawer and is opened by
        // btnFilterCondition.
        rightFragment = new DDSH006FilterFragment("CKPC005");
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(com.ixrirex.firstgrid_android.R.id.layout_right, rightFragment);
        fragmentTransaction.commit();

        btnFilterCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInputWindow();
                drawerLayout.openDrawer(layoutRight, true);
            }
        });
        // Starts grey under the normal flavor, matching the colour refreshFilter uses when both
        // filters are 0.
        if (VersionUtil.isFlavorNormal()) {
            fontFilter.setTextColor(Color.parseColor("#FFBBBBBB"));//灰色
        }
    }

    /**
     * Closes the drawer and applies the panel's choices. A stock change needs new server data, so
     * it reloads the current node with number_flag (1 gives 1, 2 gives 0, 0 sends no extra map). A
     * change of sort alone re-sorts locally. The icon is grey only while both values are 0.
     */
    public void refreshFilter() {
        drawerLayout.closeDrawer(layoutRight);
        if (rightFragment.getKuCun() == 0 && rightFragment.getSort() == 0) {
            fontFilter.setTextColor(Color.parseColor("#FFBBBBBB"));//灰色
        } else {
            fontFilter.setTextColor(getResources().getColor(R.color.bg_navigation));
        }
        if (KuCunType != rightFragment.getKuCun()) {
            KuCunType = rightFragment.getKuCun();
            // SortType is updated before the request so the sortFilter run at the end of a
            // successful load already uses the new order.
            if (SortType != rightFragment.getSort()) {
                SortType = rightFragment.getSort();
            }
            Map<String, Object> paramsAppend = null;
            switch (KuCunType) {
                case 1://有库存
                    paramsAppend = new HashMap<String, Object>();
                    paramsAppend.put("number_flag", 1);
                    break;
                case 2://无库存
                    paramsAppend = new HashMap<String, Object>();
                    paramsAppend.put("number_flag", 0);
                    break;
            }
            // Derived from the path rather than cangKuID; an empty path means the top level.
            CKB current = cangKuIDList.size() == 0 ? null : cangKuIDList.get(cangKuIDList.size() - 1);
            chaZhaoZiChuangKu(current, paramsAppend);
        } else if (SortType != rightFragment.getSort()) {
            SortType = rightFragment.getSort();
            sortFilter();
            /*本地排序*/
        }
    }

    /**
     * Rebuilds show in three stages: keep XNCKB entries whose name contains the search text
     * (case-sensitive, every entry when the text is empty), sort by getJP text when SortType is
     * non-zero, then drop records not in todayInOutCangKuList if the checkbox is on. Example: text
     * "A" with names "A1", "B2" keeps only "A1".
     */
    public void sortFilter() {
        String searchContent = etSearch.getText().toString();
        show.clear();
        if (SortType == 0) {
            if (TextUtils.isEmpty(searchContent)) {
                show.addAll(XNCKB);
            } else {
                for (CKB ckb : XNCKB) {
                    if (Util.objectTostring(ckb.getCKMC()).contains(searchContent)) {
                        show.add(ckb);
                    }
                }
            }
        } else {
            ArrayList<CKB> sortData = new ArrayList<>();

            if (TextUtils.isEmpty(searchContent)) {
                sortData.addAll(XNCKB);
            } else {
                for (CKB ckb : XNCKB) {
                    if (Util.objectTostring(ckb.getCKMC()).contains(searchContent)) {
                        sortData.add(ckb);
                    }
                }
            }
            // Collections.sort is stable, so records with equal getJP text keep their server
            // order.
            Collections.sort(sortData, new Comparator<CKB>() {
                @Override
                public int compare(CKB o1, CKB o2) {
                    return (Util.objectTostring(o1.getJP())
                            .compareTo(Util.objectTostring(o2.getJP())));
                }
            });
            show.addAll(sortData);
        }
        if (ivCheckbox.isSelected()) {
            // Walks backwards so remove(i) does not shift entries that have yet to be checked;
            // with a null GUID list every entry is removed.
            for (int i = show.size() - 1; i >= 0; i--) {
                if (todayInOutCangKuList == null || !todayInOutCangKuList.contains(show.get(i).getGUID())) {
                    show.remove(i);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /*从网络上获取已经存在的今日出入库仓库*/
    private void chaZhaoJinChuCangKu(final CKB warehouse) {
        // A call made while another request runs is dropped, not queued.
        if (isLoading) {
            return;
        }
        isLoading = true;
        setProgressBar("");
        DBNet.queryDangRiJinChuCangKuBiao(null, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                CKModel015 ckModel = (CKModel015) obj;
                // An empty or missing GUID list is stored as null, which the checkbox filter
                // treats as no matches.
                if (ckModel == null || ckModel.getCKID() == null || ckModel.getCKID().size() == 0) {
                    todayInOutCangKuList = null;
                } else {
                    todayInOutCangKuList = ckModel.getCKID();//今日出入库仓库GUID集合
                }
                // Cleared before chaining, since chaZhaoZiChuangKu returns at once while isLoading
                // is set; the progress bar stays up and that request closes it.
                isLoading = false;
                chaZhaoZiChuangKu(warehouse);
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                // On failure the child list is not loaded, so the grid stays as it was.
                isLoading = false;
                closeProgress();
                todayInOutCangKuList = null;
            }
        });
    }

    /**
     * Shared by chaZhaoJinChuCangKu, both chaZhaoZiChuangKu overloads and the breadcrumb handler.
     */
    private boolean isLoading = false;//防止重复请求

    private void chaZhaoZiChuangKu(final CKB warehouse) {
        chaZhaoZiChuangKu(warehouse, null);
    }

    /**
     * Loads the children of warehouse, null meaning the top level, with the optional stock
     * parameter from refreshFilter. A call made while busy is dropped.
     */
    private void chaZhaoZiChuangKu(final CKB warehouse, Map<String, Object> paramsAppend) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        setProgressBar("");
        DBNet.CheckCangkuBackRepeal(paramsAppend, warehouse, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                CKModel002 ckModel = (CKModel002) obj;
                // An empty result only shows a toast: XNCKB, show, the path and isAdd stay as they
                // were, and sortFilter is not run.
                if (ckModel.getCKB() == null || ckModel.getCKB().size() == 0) {
                    ToastUtil.showToast(getString(R.string.noSubWarehouse));
                } else {
                    XNCKB.clear();
                    show.clear();
                    String currentJxsId = "" + PreferenceController.getPreferenceZZJGID();
                    final boolean isChecked = ivCheckbox.isSelected();
                    for (CKB ckb : ckModel.getCKB()) {
                        // Only records whose ZTBS is "E", compared case-insensitively, enter
                        // XNCKB.
                        if (!Util.objectTostring(ckb.getZTBS()).toUpperCase().equals("E")) {
                            continue;
                        }
                        XNCKB.add(ckb);
                        // show is filled here honouring the checkbox, and sortFilter below
                        // rebuilds it again with search and sort applied.
                        if (isChecked) {
                            if (todayInOutCangKuList != null) {
                                for (int i = 0; i < todayInOutCangKuList.size(); i++) {
                                    if (ckb.getGUID().equals(todayInOutCangKuList.get(i))) {
                                        show.add(ckb);
                                        break;
                                    }
                                }
                            }
                        } else {
                            show.add(ckb);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    if (isAdd) {
                        cangKuID = warehouse;
                        if (warehouse != null) {
                            if (cangKuIDList.size() != 0) {

                                // GUIDs are compared through toString so the path does not get the
                                // same node twice. Example: path [A, B] and a tap on C gives [A,
                                // B, C] with C's name appended as a crumb.
                                if (!cangKuIDList.get(cangKuIDList.size() - 1).getGUID().toString().equals(warehouse.getGUID().toString())) {
                                    cangKuIDList.add(warehouse);
                                    sectionList.add(warehouse.getCKMC());
                                }
                            } else {

                                cangKuIDList.add(warehouse);
                                sectionList.add(warehouse.getCKMC());
                            }
                            pathAdapter.notifyDataSetChanged();
                        }
                    }
                    // Restored after every non-empty load so that the next load, normally a tap on
                    // a name, pushes by default.
                    isAdd = true;

                    sortFilter();
                }
                // Runs for both empty and non-empty results, releasing the progress bar and the
                // request lock.
                closeProgress();
                isLoading = false;
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                closeProgress();
                isLoading = false;
            }
        });
    }

    /**
     * Always reports RESULT_OK; "data" carries the selection and may be null, and the path is
     * included only when a record is selected.
     */
    private void finishData() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("data", xnckb);

        if (xnckb != null) {
            resultIntent.putExtra("cangKuIDList", cangKuIDList);
        }
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * With one node or none left the screen closes without setResult, so the caller gets Android's
     * default cancelled result. Otherwise the last node is popped and its parent reloaded without
     * pushing. Example: path [A, B, C] becomes [A, B] and reloads B; from [A, B] the path becomes
     * [A] and the crumbs reset to the root label alone.
     */
    private void returnBack() {
        isAdd = false;
        if (cangKuIDList.size() <= 1) {
            finish();
        } else {
            if (cangKuIDList.size() == 2) {
                sectionList.clear();
                sectionList.add("总仓");
            } else {
                sectionList.remove(sectionList.size() - 1);
            }
            pathAdapter.notifyDataSetChanged();
            cangKuIDList.remove(cangKuIDList.get(cangKuIDList.size() - 1));
            cangKuID = cangKuIDList.get(cangKuIDList.size() - 1);

            chaZhaoZiChuangKu(cangKuID);
        }
    }


    private View.OnClickListener windowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * Toggles selection of the tapped record: the tag holds its bind-time position in show, and
     * tapping the selected record again clears xnckb. The full rebind redraws every tick mark.
     */
    private View.OnClickListener imgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ImageObject io = (ImageObject) v.getTag();

            if (xnckb != null && show.get(io.getPosition()).getGUID().equals(xnckb.getGUID())) {//如果已经选中了本项
                xnckb = null;
            } else {
                xnckb = show.get(io.getPosition());//不论之前是否选中其他项这里都会赋值
            }
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * Handles a tap on a record name. Entrusted or stock-taking records only get a toast. A tap on
     * the selected record asks the user to cancel the selection first. Any other record is drilled
     * into: chaZhaoZiChuangKu loads its children and, with isAdd true, appends it to the path.
     */
    private View.OnClickListener textClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextObject to = (TextObject) v.getTag();
            if (to.isService) {
                ToastUtils.showShort("该仓库已委托");
            } else {
                if (to.isPancun) {
                    ToastUtils.showShort("该仓库已盘存");
                } else {
                    if (show.get(to.getPosition()).isService() && !isCanSelectService) {
                        return;
                    }
                    if (xnckb != null && show.get(to.getPosition()).getGUID().equals(xnckb.getGUID())) {//如果已经选中了本项
                        ToastUtil.showToast(getString(R.string.cancelSelectCurrentItem));
                    } else {
                        chaZhaoZiChuangKu(show.get(to.getPosition()));
                    }
                }

            }
        }
    };

    /**
     * Binds entries of show into the ddsh006_item1 layout, choosing per record whether it is
     * selectable, drillable or shown as blocked.
     */
    private class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        private LayoutInflater mInflater;

        public Adapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public Adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = mInflater.inflate(R.layout.ddsh006_item1, viewGroup, false);
            Adapter.ViewHolder holder = new Adapter.ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final Adapter.ViewHolder viewHolder, final int i) {
            final boolean finalIsService;

            // The edit button from the shared item layout is never used on this screen.
            viewHolder.btnEdit.setVisibility(View.GONE);
            // The tag carries the bind-time position that imgClickListener reads back.
            ImageObject io = new ImageObject();
            io.setPosition(i);
            io.setImV(viewHolder.imV);
            viewHolder.imV.setTag(io);

            ImageObject wio = new ImageObject();
            wio.setPosition(i);
            viewHolder.xiandexiahuanxia.setTag(wio);
            viewHolder.xiandexiahuanxia.setOnClickListener(windowClickListener);

            // KCSL and SPZS must print as integers; String.valueOf turns a null into "null", which
            // parseInt rejects.
            int ckkcsl = Integer.parseInt(String.valueOf(show.get(i).getKCSL()));
            int spzs = Integer.parseInt(String.valueOf(show.get(i).getSPZS()));

            if (spzs > ckkcsl) {
                viewHolder.xiandexiahuanxia.setVisibility(View.VISIBLE);
            } else {
                viewHolder.xiandexiahuanxia.setVisibility(View.INVISIBLE);
            }
            viewHolder.xiandexiahuanxia.setVisibility(View.INVISIBLE);

            String currentJxsId = Util.objectTostring(PreferenceController.getPreferenceZZJGID());

            // The tagGx label appears when the record's JXSID text differs from the stored ZZJGID
            // preference.
            if (!String.valueOf(show.get(i).getJXSID()).equals(currentJxsId)) {
                viewHolder.tagGx.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tagGx.setVisibility(View.INVISIBLE);
            }

            // Stays true only when CKZT trims to "0", the stock-taking state; both other branches
            // clear it.
            boolean isPancun = true;
            // Blocked service records lose their selection image and click handler, and only the
            // tagPc label reflects CKZT.
            if (show.get(i).isService() && !isCanSelectService) {//服务部仓库不可选的，直接设为未选中

                viewHolder.imV.setOnClickListener(null);
                viewHolder.imV.setImageResource(R.mipmap.icon_unselected);
                viewHolder.imV.setVisibility(View.INVISIBLE);

                if (show.get(i).getCKZT().trim().equals("0")) {//盘存状态
                    viewHolder.tagPc.setVisibility(View.VISIBLE);

                } else {
                    viewHolder.tagPc.setVisibility(View.INVISIBLE);
                    isPancun = false;
                }
            } else {
                // A stock-taking record cannot be selected either; a GONE tagGx is raised to
                // INVISIBLE so the tag row keeps its space.
                if (show.get(i).getCKZT().trim().equals("0")) {//盘存状态
                    if (viewHolder.tagGx.getVisibility() == View.GONE) {
                        viewHolder.tagGx.setVisibility(View.INVISIBLE);
                    }
                    viewHolder.tagPc.setVisibility(View.VISIBLE);
                    viewHolder.imV.setOnClickListener(null);
                    viewHolder.imV.setImageResource(R.mipmap.icon_unselected);
                    viewHolder.imV.setVisibility(View.INVISIBLE);
                } else {
                    // Selectable record: the tick shows when its GUID equals the current
                    // selection.
                    viewHolder.tagPc.setVisibility(View.INVISIBLE);
                    viewHolder.imV.setVisibility(View.VISIBLE);
                    viewHolder.imV.setOnClickListener(imgClickListener);
                    if (xnckb != null && show.get(i).getGUID().equals(xnckb.getGUID())) {
                        viewHolder.imV.setImageResource(R.mipmap.icon_selected);
                    } else {
                        viewHolder.imV.setImageResource(R.mipmap.icon_unselected);
                    }
                    isPancun = false;
                }
            }
            finalIsService = show.get(i).isService();
            viewHolder.tagFws.setVisibility(show.get(i).isService() ? View.VISIBLE : View.GONE);

            viewHolder.tv_name.setText(show.get(i).getCKMC());
            final boolean finalIsPancun = isPancun;

            // In this branch finalIsService is always true, so a tap on a blocked service record
            // only shows the first toast.
            if (show.get(i).isService() && !isCanSelectService) {
                viewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalIsService) {
                            ToastUtils.showShort("该仓库已委托");
                        } else {
                            if (finalIsPancun) {
                                ToastUtils.showShort("该仓库已盘存");
                            }
                        }
                    }
                });

            } else {
                // Other records get a TextObject carrying the position and both flags for
                // textClickListener.
                TextObject t = new TextObject();
                t.setPosition(i);
                t.setTv_name(viewHolder.tv_name);
                t.isPancun(finalIsPancun);/*是否盘存中*/
                t.isService(finalIsService);/*是否服务部*/
                viewHolder.tv_name.setTag(t);
                viewHolder.tv_name.setOnClickListener(textClickListener);
            }
        }


        @Override
        public int getItemCount() {
            return show.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Looks up the views of one grid cell once per holder, so rebinding does not repeat
         * findViewById.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            FGTextView tv_name;
            FGTextView btnEdit;
            RelativeLayout layoutTag;
            TextView tagGx;
            TextView tagFws;  // 服务部
            TextView tagPc;   // 盘存
            FontIconView xiandexiahuanxia;
            ImageView imV;

            public ViewHolder(View v) {
                super(v);
                tv_name = (FGTextView) v.findViewById(R.id.tv_title);
                tagGx = (TextView) v.findViewById(R.id.tag_gx);
                tagFws = (TextView) v.findViewById(R.id.tag_fws);
                tagPc = (TextView) v.findViewById(R.id.tag_pc);
                xiandexiahuanxia = (FontIconView) v.findViewById(R.id.tag_warning);
                layoutTag = (RelativeLayout) v.findViewById(R.id.layout_tag);
                imV = (ImageView) v.findViewById(R.id.btn_select);
                btnEdit = (FGTextView) v.findViewById(R.id.btn_edit);
            }
        }
    }

    /**
     * Tag payload for the selection image: the position in show at bind time plus the image view.
     */
    public class ImageObject {
        private int position;

        public ImageView getImV() {
            return imV;
        }

        public void setImV(ImageView imV) {
            this.imV = imV;
        }

        private ImageView imV;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Tag payload for the name view; isPancun and isService are setters named after the public
     * fields they set, which textClickListener reads directly.
     */
    public class TextObject {
        private int position;
        public boolean isPancun;
        public boolean isService;

        public FGTextView getTv_name() {
            return tv_name;
        }

        public void setTv_name(FGTextView tv_name) {
            this.tv_name = tv_name;
        }

        private FGTextView tv_name;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void isPancun(boolean isPancun) {
            this.isPancun = isPancun;
        }

        public void isService(boolean isService) {
            this.isService = isService;
        }
    }
}
