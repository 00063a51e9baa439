/*
 * Drives a drill-down screen over nested CKB entries: tapping a row pushes a level, and the back
 * button or a breadcrumb tap pops levels, with each level's rows fetched from the network. Three
 * parallel lists (breadcrumb names, IDs and cached CKB lists) grow and shrink together, with index
 * 0 as the root whose ID is "0". loadData asks for the CKB children of the current ID and, when
 * there are none, falls back to a KWB query; it then switches both the grid adapter and the
 * right-hand drawer fragment between the CKB and KWB kinds. refreshFilter and
 * refreshActivityResult copy the current source list into the list the adapter shows, filtering
 * and sorting on a pool thread by the search text and the drawer fragment's settings. The
 * isLoadData flag serializes these steps: entry points return early while it is set, and the
 * finishing paths clear it.
 */
package com.ixrirex.firstgrid.activity.ccgk;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.obtano.mark.common.utils.ThreadPoolManager;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.CCGKNet;
import com.ixrirex.firstgrid.api.CKNet;
import com.ixrirex.firstgrid.api.ZZJGNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CKModel002;
import com.ixrirex.firstgrid.model.CKModel003;
import com.ixrirex.firstgrid.model.CustomizedFeaturesModel;
import com.ixrirex.firstgrid.model.tablemodel.CKB;
import com.ixrirex.firstgrid.model.tablemodel.KWB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.recycler.DividerGridItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 仓储管控—货位及库存 界面
 */
public class CCGK001_1 extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy. Each network callback below checks it first, so a
     * reply that arrives after the screen is destroyed touches no views.
     */
    private boolean isActivityAlive = false;
    /**
     * These views are injected by ButterKnife.bind in onCreate and stay null until that call.
     */
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_wlh)
    FGEditText etWlh;
    @BindView(R.id.btnFilterCondition)
    FrameLayout btnFilterCondition;
    @BindView(R.id.navigationView)
    BaseNavigationViewNew navigationView;
    @BindView(R.id.path_recyclerView)
    RecyclerView pathRecyclerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(com.ixrirex.firstgrid_android.R.id.layout_right)
    FrameLayout layoutRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Breadcrumb adapter. It is handed sectionList itself, so edits to that list show after
     * notifyDataSetChanged.
     */
    private CCGK001PathAdapter pathAdapter;
    /**
     * Breadcrumb names, one per level, with index 0 holding the root label set in onCreate. It
     * stays the same length as ckidList and ckSectionList because the three are pushed and popped
     * together.
     */
    private ArrayList<String> sectionList = new ArrayList<String>();
    /**
     * ID of each level in the path. The last entry is the ID that loadData queries, and index 0 is
     * "0".
     */
    private List<String> ckidList = new ArrayList<String>();
    /**
     * Cached CKB list for each level, so going back restores a level's rows from memory without a
     * new request.
     */
    private List<List<CKB>> ckSectionList = new ArrayList<List<CKB>>();
    /**
     * ID of the level shown now. "0" marks the root, where the right button opens CCGK004 directly
     * instead of the dialog.
     */
    private String cangkuID = "0";
    private String cangkuMC = "";
    /**
     * Unfiltered CKB rows of the current level. It is the same list object as the matching
     * ckSectionList entry, which is why loadData fills it with clear and addAll rather than
     * replacing it.
     */
    private List<CKB> ckbList = null;
    /**
     * Grid adapter for CKB rows. It is created lazily, reused across levels, and renders
     * showCkbList.
     */
    private CCGK001CKAdapter1 ckAdapter;
    /**
     * Filtered copy of ckbList that ckAdapter displays. It is refilled in place because the
     * adapter keeps this reference.
     */
    private List<CKB> showCkbList = new ArrayList<CKB>();
    /**
     * KWB rows of the current level, or null. A non-null value puts refreshFilter in KWB mode and
     * makes onRightClick offer only the KW option.
     */
    private List<KWB> kwbList = null;
    /**
     * Built anew each time loadData finds KWB rows.
     */
    private CCGK001KWAdapter1 kwAdapter;
    /**
     * Filtered KWB rows shown by kwAdapter, refilled in place like showCkbList.
     */
    private List<KWB> showKwbList = new ArrayList<KWB>();
    /**
     * Busy flag. Entry points return while it is set. Code that hands off to loadData or
     * refreshFilter clears it first, because those methods bail out when it is true.
     */
    private boolean isLoadData = false;
    /**
     * Bottom dialog for creating a child entry. It is built on the first right-button tap below
     * the root and dismissed in onDestroy.
     */
    private CreateNewDialog dialog = null;
    /**
     * Kept across levels so the CKB-mode filter settings carry over. A CCGK001Fragment2, by
     * contrast, is created anew on each switch to KWB mode.
     */
    private CCGK001Fragment1 ccgk001Fragment1 = null;
    /**
     * Fragment currently placed in layout_right. Its type tells refreshFilter which filter getters
     * to read.
     */
    private Fragment rightFragment = null;
    /**
     * Main-thread handler used to defer a fragment commit from onActivityResult. onDestroy clears
     * its queue.
     */
    private Handler handler=new Handler();
    /**
     * True when the createWarehouse feature query returns a non-empty set. It hides CreateNew on
     * CKB levels, blocks creation at the root and is passed to the adapters and to CCGK003 and
     * CCGK004.
     */
    boolean haveForceControl = false;
    /**
     * Pushes the root level into the three path lists before initUI, since initUI hands
     * sectionList to the breadcrumb adapter. initData then starts the feature query, which leads
     * to the first loadData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccgk001_1);
        ButterKnife.bind(this);
        // Transparent status bar with light-mode icons, drawn over the title area.
        StatusBarUtils.setStatusBarStyle(getWindow(), true, getResources().getColor(R.color.transparent));
        StatusBarUtils.setStatusBarLightMode(getWindow(), true);
        isActivityAlive = true;
        cangkuID = "0";
        cangkuMC = getString(R.string.StorageSurvey);
        sectionList.add(cangkuMC);
        ckidList.add(cangkuID);
        ckbList = new ArrayList<CKB>();
        ckSectionList.add(ckbList);
        initUI();
        initData();
    }

    /**
     * Clears the alive flag first so late network replies are ignored. It then drops pending
     * handler work and the dialog before the window goes away.
     */
    @Override
    protected void onDestroy() {
        this.isActivityAlive = false;
        handler.removeCallbacksAndMessages(null);
        if(dialog!=null){
            dialog.dismiss();
            dialog=null;
        }
        super.onDestroy();
    }

    /**
     * Wires the navigation bar, filter drawer, search box, breadcrumb and grid. The initial
     * right-hand fragment is installed only at the root, which always holds when onCreate calls
     * this.
     */
    private void initUI() {
        navigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
            // Back pops one level. At the root (a single crumb) it closes the screen. Otherwise it
            // removes the last entry of the three path lists and shows the parent's cached CKB
            // rows: for a path [root, A, B], cangkuID and ckbList become A's.
            @Override
            public void onBackClick() {
                if (isLoadData) return;
                if (sectionList.size() == 1) {
                    finish();
                } else {
                    if (isLoadData) return;
                    isLoadData = true;
                    // Dropping kwbList puts refreshFilter in CKB mode, because it checks kwbList
                    // first.
                    kwbList = null;
                    // Clearing the search text makes the restored level show all its cached rows,
                    // subject only to the drawer filters.
                    etWlh.setText("");
                    //删除最后一项
                    sectionList.remove(sectionList.size() - 1);
                    // The lists are popped in step, so index i still refers to the same level in
                    // each.
                    ckSectionList.remove(ckSectionList.size() - 1);
                    ckidList.remove(ckidList.size() - 1);
                    // The new current ID is the last remaining path entry.
                    cangkuID = ckidList.get(ckidList.size() - 1);
                    pathAdapter.notifyDataSetChanged();

                    //点击上级仓库
                    etWlh.setHint(getString(R.string.pleaseSearchCangkuName));
                    // CKB levels show CreateNew only when force control is off.
                    if (haveForceControl) {
                        navigationView.setStrBtnRight("");
                    } else {
                        navigationView.setStrBtnRight(getString(R.string.CreateNew));
                    }
                    // Reads the parent's cached list. No request is made, so the rows shown are
                    // those from that level's last load.
                    ckbList = ckSectionList.get(sectionList.size() - 1);
                    // Emptied now and refilled by the refreshFilter call at the end of this
                    // handler.
                    showCkbList.clear();
                    if (ckAdapter != null) {
                        // Re-attached because KWB mode may have put kwAdapter on the grid.
                        recyclerView.setAdapter(ckAdapter);
                        ckAdapter.notifyDataSetChanged();
                    } else {
                        ckAdapter = new CCGK001CKAdapter1(CCGK001_1.this, showCkbList, haveForceControl);
                        ckAdapter.setOnItemViewClickListener(ckItemViewClickListener);
                        recyclerView.setAdapter(ckAdapter);
                    }

                    // Makes sure the CKB filter fragment is in the drawer. A KWB fragment is
                    // replaced, while a CKB fragment already there is left alone so its settings
                    // stay.
                    if (rightFragment == null) {
                        if (ccgk001Fragment1 == null) {
                            ccgk001Fragment1 = new CCGK001Fragment1();
                        }
                        rightFragment = ccgk001Fragment1;
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(com.ixrirex.firstgrid_android.R.id.layout_right, rightFragment);
                        transaction.commit();
                    } else {
                        if (rightFragment instanceof CCGK001Fragment2) {
                            if (ccgk001Fragment1 == null) {
                                ccgk001Fragment1 = new CCGK001Fragment1();
                            }
                            rightFragment = ccgk001Fragment1;
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.replace(com.ixrirex.firstgrid_android.R.id.layout_right, rightFragment);
                            transaction.commit();
                        }
                    }
                    // Cleared before refreshFilter, which would otherwise return at once.
                    isLoadData = false;
                    refreshFilter();
                }
            }

            // Below the root this opens the create dialog, with options chosen by what the level
            // holds. KWB rows present shows only KW, CKB rows present shows only ZCK, and an empty
            // level offers both.
            @Override
            public void onRightClick() {
                if (isLoadData) return;
                if (!cangkuID.equals("0")) {
                        if (dialog == null) {
                        dialog = new CreateNewDialog(CCGK001_1.this);
                        dialog.setOnDialogClickListener(onDialogClickListener);
                    }
                    if (kwbList != null && kwbList.size() > 0) {
                        dialog.hideBtnZCK();
                        dialog.showBtnKW();
                    } else {
                        if (ckbList != null && ckbList.size() > 0) {
                            dialog.hideBtnKW();
                            dialog.showBtnZCK();
                        } else {
                            dialog.showBtnZCK();
                            dialog.showBtnKW();
                        }
                    }
                    dialog.show();
                } else {
                    // At the root with force control, the tap does nothing.
                    if (haveForceControl) {
                        //有强制原则，不能创建仓库
                        return;
                    }
                    // At the root no dialog is shown. CCGK004 opens with isKuWei false under
                    // request code 1024, and an OK result reloads the level.
                    Intent intent = new Intent(CCGK001_1.this, CCGK004.class);
                    intent.putExtra("CangKuID", cangkuID);
                    intent.putExtra("isKuWei", false);
                    startActivityForResult(intent, 1024);
                }
            }
        });
        //筛选侧边栏
        ViewGroup.LayoutParams params = layoutRight.getLayoutParams();
        // The drawer panel takes two thirds of the screen width with integer math; for example,
        // 1080 px gives 720 and 1000 px gives 666.
        params.width = DensityUtil.getScreenW(this) * 2 / 3;
        layoutRight.setLayoutParams(params);
        btnFilterCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before sliding the drawer over the content.
                hideSoftInputWindow();
                drawerLayout.openDrawer(layoutRight, true);
            }
        });
        // At start-up cangkuID is "0", so the CKB filter fragment goes into the drawer here.
        // loadData and the navigation handlers swap it later.
        if (cangkuID.equals("0")) {
            if (ccgk001Fragment1 == null) {
                ccgk001Fragment1 = new CCGK001Fragment1();
            }
            rightFragment = ccgk001Fragment1;

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(com.ixrirex.firstgrid_android.R.id.layout_right, rightFragment);
            transaction.commit();
        }

        etWlh.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done, Search and Go keys run the filter and consume the event. Other actions
                // return false, so the default editor handling runs.
                if ((actionId == EditorInfo.IME_ACTION_DONE)
                        || (actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (actionId == EditorInfo.IME_ACTION_GO)) {
                    hideSoftInputWindow();
                    refreshFilter();
                    return true;
                }
                return false;
            }
        });
        // The breadcrumb scrolls horizontally.
        pathRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pathRecyclerView.setItemAnimator(new DefaultItemAnimator());
        pathAdapter = new CCGK001PathAdapter(this, sectionList);
        pathAdapter.setOnItemClickListener(new CCGK001PathAdapter.OnItemClickListener() {
            // Tapping the last crumb does nothing. Tapping an earlier one cuts the path back to
            // that crumb and shows its cached CKB rows, like several back presses at once.
            @Override
            public void onItemClick(int position) {
                if (position == sectionList.size() - 1) {
                    //点击当前
                } else {
                    if (isLoadData) return;
                    isLoadData = true;
                    kwbList = null;
                    etWlh.setText("");
                    //点击上级仓库
                    int oldSize = sectionList.size();
                    //删除position后面项
                    if ((position + 1) > sectionList.size() / 2) {
                        //倒着删除
                        for (int i = sectionList.size() - 1; i > position; i--) {
                            // Both branches keep entries 0..position. With 5 crumbs and position
                            // 3, (3+1) > 5/2 = 2 holds, so this loop runs once (i = 4). Its bound
                            // comes from the size at the start, and each pass removes the element
                            // now at position + 1.
                            sectionList.remove(position + 1);
                            ckSectionList.remove(position + 1);
                            ckidList.remove(position + 1);
                        }
                    } else {
                        //正着删除
                        //重新给sectionList创建数据
                        List<String> sectionListData = new ArrayList<String>();
                        // For a crumb near the start, such as position 0 of 5, 1 > 2 fails. The
                        // prefix up to the crumb is then copied out and the lists are refilled
                        // from it.
                        List<List<CKB>> listData = new ArrayList<List<CKB>>();
                        List<String> ckidListData = new ArrayList<String>();
                        for (int i = 0; i < position + 1; i++) {
                            sectionListData.add(sectionList.get(i));
                            listData.add(ckSectionList.get(i));
                            ckidListData.add(ckidList.get(i));
                        }
                        sectionList.clear();
                        sectionList.addAll(sectionListData);
                        ckSectionList.clear();
                        ckSectionList.addAll(listData);
                        ckidList.clear();
                        ckidList.addAll(ckidListData);
                    }
                    pathAdapter.notifyDataSetChanged();

                    // Restores the chosen level: its cached CKB rows and ID become current, and
                    // the grid returns to the CKB adapter.
                    if (position != oldSize - 1) {
                        //点击上级仓库
                        if (haveForceControl) {
                            navigationView.setStrBtnRight("");
                        } else {
                            navigationView.setStrBtnRight(getString(R.string.CreateNew));
                        }
                        etWlh.setHint(getString(R.string.pleaseSearchCangkuName));
                        ckbList = ckSectionList.get(position);
                        cangkuID = ckidList.get(position);
                        showCkbList.clear();
                        if (ckAdapter != null) {
                            recyclerView.setAdapter(ckAdapter);
                            ckAdapter.notifyDataSetChanged();
                        } else {
                            ckAdapter = new CCGK001CKAdapter1(CCGK001_1.this, showCkbList, haveForceControl);
                            ckAdapter.setOnItemViewClickListener(ckItemViewClickListener);
                            recyclerView.setAdapter(ckAdapter);
                        }
                    }
                    // Same drawer rule as the back handler: install or restore the shared CKB
                    // filter fragment.
                    if (rightFragment == null) {
                        if (ccgk001Fragment1 == null) {
                            ccgk001Fragment1 = new CCGK001Fragment1();
                        }
                        rightFragment = ccgk001Fragment1;

                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(com.ixrirex.firstgrid_android.R.id.layout_right, rightFragment);
                        transaction.commit();
                    } else {
                        if (rightFragment instanceof CCGK001Fragment2) {
                            if (ccgk001Fragment1 == null) {
                                ccgk001Fragment1 = new CCGK001Fragment1();
                            }
                            rightFragment = ccgk001Fragment1;

                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.replace(com.ixrirex.firstgrid_android.R.id.layout_right, rightFragment);
                            transaction.commit();
                        }
                    }
                    // Cleared before refreshFilter so that call is not rejected.
                    isLoadData = false;
                    refreshFilter();
                }
            }
        });
        pathRecyclerView.setAdapter(pathAdapter);
        // A two-column vertical grid serves both CKB and KWB rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        DividerGridItemDecoration decoration = new DividerGridItemDecoration(this);
        // A transparent divider of 10 dp, converted to pixels, acts only as spacing between cells.
        decoration.setDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        decoration.setDividerSize(DensityUtil.dip2px(CCGK001_1.this, 10.0F));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Asks the server whether the createWarehouse feature is customized and stores the answer in
     * haveForceControl before the first load. A null reply sets it false, and a failure leaves its
     * initial false. Every outcome ends in loadData.
     */
    private void initData() {
        if (isLoadData) return;
        isLoadData = true;
        setProgressBar("");
        //获取哪个字段需要做特殊功能 可能多个 强制原则：createWarehouse
        Map<String, Object> body = new HashMap<>();
        body.put("featureName", "createWarehouse");
        ZZJGNet.getCustomizedFeaturesSet(body, new ABSHttpCallback() {

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (!isActivityAlive) {
                    return;
                }
                if (object == null) {
                    // Cleared before loadData, which would otherwise return at once.
                    isLoadData = false;
                    haveForceControl = false;
                    loadData();
                    return;
                }
                CustomizedFeaturesModel model = (CustomizedFeaturesModel) object;
                // Any non-empty customized set turns force control on; the set's contents are not
                // inspected.
                if (model.getCustomizedSet() != null && model.getCustomizedSet().size() > 0) {
                    haveForceControl = true;
                } else {
                    haveForceControl = false;
                }
                isLoadData = false;
                loadData();

            }

            @Override
            public void onFailure(long statusCode, String msg) {
                super.onFailure(statusCode, msg);
                if (!isActivityAlive) {
                    return;
                }
                isLoadData = false;
                loadData();
            }
        });
    }

    /**
     * Loads the current level in two steps: first the CKB children of cangkuID, then, if there are
     * none, the KWB rows of the same ID. CKB data keeps CKB mode, and refreshFilter fills the
     * grid. KWB data switches the drawer fragment and grid adapter to KWB mode. If both are empty,
     * a toast is shown and the level stays empty.
     */
    private void loadData() {
        if (isLoadData) return;
        isLoadData = true;
        setProgressBar("");
        //关联URL param
        Map params = new HashMap<>();
        // This params map, carrying the current ID, is reused for the KWB fallback query.
        params.put("ID", cangkuID);
        Map body = new HashMap<>();
        // The body always sends YYID "0".
        body.put("YYID", "0");
        CKNet.chaXunDanGeCangKuDeZiCangKuLieBiaoWithParams(null, body, params, new ABSHttpCallback() {

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (!isActivityAlive) {
                    return;
                }
                CKModel002 model = (CKModel002) object;
                // A null model, a null list or an empty list all fall through to the KWB query.
                if (model != null && model.getCKB() != null && model.getCKB().size() != 0) {
                    // CKB levels show CreateNew only when force control is off.
                    if (!haveForceControl) {
                        navigationView.setStrBtnRight(getString(R.string.CreateNew));
                    } else {
                        navigationView.setStrBtnRight("");
                    }
                    // Restores the shared CKB filter fragment if the drawer holds a KWB fragment
                    // or none.
                    if (rightFragment == null) {
                        if (ccgk001Fragment1 == null) {
                            ccgk001Fragment1 = new CCGK001Fragment1();
                        }
                        rightFragment = ccgk001Fragment1;

                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(com.ixrirex.firstgrid_android.R.id.layout_right, rightFragment);
                        transaction.commit();
                    } else {
                        if (rightFragment instanceof CCGK001Fragment2) {
                            if (ccgk001Fragment1 == null) {
                                ccgk001Fragment1 = new CCGK001Fragment1();
                            }
                            rightFragment = ccgk001Fragment1;

                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.replace(com.ixrirex.firstgrid_android.R.id.layout_right, rightFragment);
                            transaction.commit();
                        }
                    }
                    // ckbList is this level's entry in ckSectionList, so it is refilled in place
                    // to keep that cache current.
                    ckbList.clear();
                    ckbList.addAll(model.getCKB());
                    // Emptied now and refilled by refreshFilter, which applies the search text and
                    // drawer filters.
                    showCkbList.clear();
                    if (ckAdapter == null) {
                        ckAdapter = new CCGK001CKAdapter1(CCGK001_1.this, showCkbList, haveForceControl);
                        ckAdapter.setOnItemViewClickListener(ckItemViewClickListener);
                        recyclerView.setAdapter(ckAdapter);
                        ckAdapter.notifyDataSetChanged();
                        // Cleared so refreshFilter can run; that call also closes the progress
                        // bar.
                        isLoadData = false;
                        refreshFilter();
                    } else {
                        ckAdapter.notifyDataSetChanged();
                        isLoadData = false;
                        refreshFilter();
                    }

                } else {
                    // No CKB children, so the KWB rows of the same ID are requested.
                    CKNet.chaXunDanGeCangKuDeKuWeiLieBiaoWithParams(null, params, new ABSHttpCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            super.onSuccess(object);
                            if (!isActivityAlive) {
                                return;
                            }
                            CKModel003 model = (CKModel003) object;
                            if (model != null && model.getKWB() != null && model.getKWB().size() != 0) {
                                // In KWB mode, CreateNew is shown whether or not force control is
                                // on.
                                etWlh.setHint(getString(R.string.pleaseSearchKuwei));
                                navigationView.setStrBtnRight(getString(R.string.CreateNew));
                                if (rightFragment == null) {
                                    // A fresh CCGK001Fragment2 is made on each switch into KWB
                                    // mode, so KWB filter settings start over.
                                    rightFragment = new CCGK001Fragment2();

                                    FragmentManager fragmentManager = getSupportFragmentManager();
                                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    transaction.replace(com.ixrirex.firstgrid_android.R.id.layout_right, rightFragment);
                                    transaction.commit();
                                } else {
                                    if (rightFragment instanceof CCGK001Fragment1) {
                                        rightFragment = new CCGK001Fragment2();

                                        FragmentManager fragmentManager = getSupportFragmentManager();
                                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                                        transaction.replace(com.ixrirex.firstgrid_android.R.id.layout_right, rightFragment);
                                        transaction.commit();
                                    }
                                }
                                // Setting kwbList puts refreshFilter in KWB mode. The rows are
                                // shown unfiltered here, and the search box and drawer filters
                                // apply on the next refreshFilter call.
                                kwbList = model.getKWB();
                                showKwbList.clear();
                                showKwbList.addAll(kwbList);
                                // The new adapter is attached, replacing whichever adapter the
                                // grid had.
                                kwAdapter = new CCGK001KWAdapter1(CCGK001_1.this, showKwbList, haveForceControl);
                                kwAdapter.setOnItemViewClickListener(kwItemViewClickListener);
                                recyclerView.setAdapter(kwAdapter);
                                closeProgress();
                                isLoadData = false;
                            } else {
                                // Neither query returned rows. A toast is shown, and the pushed
                                // path entry stays, so the level appears empty.
                                ToastUtil.showToast(getString(R.string.noSubWarehouseLocation));
                                closeProgress();
                                isLoadData = false;
                            }
                        }

                        @Override
                        public void onFailure(long statusCode, String msg) {
                            super.onFailure(statusCode, msg);
                            if (!isActivityAlive) {
                                return;
                            }
                            // Network failures show the message and release the flag; the path
                            // already pushed stays in place.
                            closeProgress();
                            ToastUtil.showToast(Util.objectTostring(msg));
                            isLoadData = false;
                        }
                    });
                }
            }

            @Override
            public void onFailure(long statusCode, String msg) {
                super.onFailure(statusCode, msg);
                if (!isActivityAlive) {
                    return;
                }
                // A failed CKB query shows the message and releases the flag without trying the
                // KWB query.
                closeProgress();
                ToastUtil.showToast(Util.objectTostring(msg));
                isLoadData = false;
            }
        });
    }

    /**
     * Sends an enable or disable request for the CKB row at this index of showCkbList, with SFJY 0
     * to enable or 1 to disable and the row's GUID as the ID param. On success the row's ZTBS
     * becomes "E" or "D" and only that cell is redrawn; on failure the row is left unchanged.
     */
    private void enableCK(final int position, final boolean enable) {
        if (isLoadData) return;
        isLoadData = true;
        setProgressBar("");
        Map body = new HashMap<>();
        body.put("SFJY", enable ? 0 : 1);
        Map params = new HashMap<>();
        // The position indexes the filtered list, since that is the one the adapter shows.
        params.put("ID", showCkbList.get(position).getGUID().toString());
        CCGKNet.CKUseEnable(body, params, new ABSHttpCallback() {

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (!isActivityAlive) {
                    return;
                }
                showCkbList.get(position).setZTBS(enable ? "E" : "D");
                // Only the changed cell is rebound.
                ckAdapter.notifyItemChanged(position);
                closeProgress();
                isLoadData = false;
            }

            @Override
            public void onFailure(long statusCode, String msg) {
                super.onFailure(statusCode, msg);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                isLoadData = false;
            }
        });
    }

    /**
     * Same request shape as enableCK, for a KWB row of showKwbList and sent through KWUseEnable.
     * Success sets ZTBS to "E" or "D" and redraws that cell.
     */
    private void enableKW(final int position, final boolean enable) {
        if (isLoadData) return;
        isLoadData = true;
        setProgressBar("");
        Map body = new HashMap<>();
        body.put("SFJY", enable ? 0 : 1);
        Map params = new HashMap<>();
        params.put("ID", showKwbList.get(position).getGUID());
        CCGKNet.KWUseEnable(body, params, new ABSHttpCallback() {

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (!isActivityAlive) {
                    return;
                }
                showKwbList.get(position).setZTBS(enable ? "E" : "D");
                kwAdapter.notifyItemChanged(position);
                closeProgress();
                isLoadData = false;
            }

            @Override
            public void onFailure(long statusCode, String msg) {
                super.onFailure(statusCode, msg);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                isLoadData = false;
            }
        });
    }

    //仓库项点击事件处理
    CCGK001CKAdapter1.OnItemViewClickListener ckItemViewClickListener = new CCGK001CKAdapter1.OnItemViewClickListener() {
        //编辑
        @Override
        public void onEditClick(int position) {
            // Opens CCGK003 with the tapped CKB row and the force-control flag. The row goes as a
            // Serializable extra, and changes made there show here through the reload that an OK
            // result for 1024 triggers.
            if (isLoadData) return;
            Intent intent = new Intent(CCGK001_1.this, CCGK003.class);
            intent.putExtra("CKB", (Serializable) showCkbList.get(position));
            intent.putExtra("haveForceControl",haveForceControl);
            startActivityForResult(intent, 1024);
        }

        //启用 禁用
        @Override
        public void onUseEnable(int position, boolean enable) {
            if (isLoadData) return;
            // Before either enabling or disabling, a row with stock (KCSL above 0) or with the
            // trans flag set is refused with a toast, and no request is sent.
            if (showCkbList.get(position).getKCSL() > 0 || showCkbList.get(position).isTransFlag()) {
                //存在库存
                ToastUtil.showToast("该仓库的库位下存在商品或存在手术在途，无法进行禁用操作!");
                return;
            }
            enableCK(position, enable);

        }

        //item点击  进入当前仓库的子仓库界面
        @Override
        public void onItemClick(int position) {
            // Drills into the tapped CKB row. Its GUID and CKMC become the current ID and crumb, a
            // new empty list is pushed as its cache, and loadData fetches its children.
            if (isLoadData) return;
            isLoadData = true;
            //进入当前仓库的子仓库界面
            cangkuID = showCkbList.get(position).getGUID().toString();
            cangkuMC = showCkbList.get(position).getCKMC();

            // The grid is emptied at once so the parent's rows do not linger while the request
            // runs.
            showCkbList.clear();
            ckAdapter.notifyDataSetChanged();

            sectionList.add(cangkuMC);
            ckidList.add(cangkuID);
            pathAdapter.notifyDataSetChanged();
            // Scrolls the breadcrumb so the new last crumb is visible.
            pathRecyclerView.scrollToPosition(sectionList.size() - 1);

            // A fresh list keeps the parent's cache untouched, and loadData fills this one in
            // place through ckbList.
            ckbList = new ArrayList<CKB>();
            ckSectionList.add(ckbList);

            etWlh.setText("");
            // Cleared so loadData, which checks the flag, can start.
            isLoadData = false;
            loadData();
        }
    };
    //库位项点击事件处理
    CCGK001KWAdapter1.OnItemViewClickListener kwItemViewClickListener = new CCGK001KWAdapter1.OnItemViewClickListener() {
        //编辑
        @Override
        public void onEditClick(int position) {
            // Opens CCGK003 with the KWB row under the key "KWB". An OK result for 1024 reloads
            // the level.
            if (isLoadData) return;
            Intent intent = new Intent(CCGK001_1.this, CCGK003.class);
            intent.putExtra("KWB", (Serializable) showKwbList.get(position));
            startActivityForResult(intent, 1024);
        }

        //启用 禁用
        @Override
        public void onUseEnable(int position, boolean enable) {
            if (isLoadData) return;
            // Same stock and trans-flag guard as for CKB rows.
            if (showKwbList.get(position).getKCSL() > 0 || showKwbList.get(position).isTransFlag()) {
                //存在库存
                ToastUtil.showToast("该仓库的库位下存在商品或存在手术在途，无法进行禁用操作!");
                return;
            }
            enableKW(position, enable);
        }

        //item点击  进入库位界面
        @Override
        public void onItemClick(int position) {
            // Opens CCGK002 for the tapped KWB row along with the current breadcrumb names.
            // Request 119 lets it send back a JumpPosition that climbs the path.
            if (isLoadData) return;
            Intent intent = new Intent(CCGK001_1.this, CCGK002.class);
            intent.putStringArrayListExtra("sectionList", sectionList);
            intent.putExtra("KuWeiID", showKwbList.get(position).getGUID().toString());
            intent.putExtra("KuWeiMC", showKwbList.get(position).getKWMC());
            startActivityForResult(intent, 119);
        }
    };

    //创建底部sheet弹出选项监听
    private CreateNewDialog.OnDialogClickListener onDialogClickListener = new CreateNewDialog.OnDialogClickListener() {
        //增子仓库
        @Override
        public void onZCK() {
            // Adds a child CKB entry by opening CCGK004 with isKuWei false under the current ID.
            hideSoftInputWindow();
            Intent intent = new Intent(CCGK001_1.this, CCGK004.class);
            intent.putExtra("CangKuID", cangkuID);
            intent.putExtra("isKuWei", false);
            intent.putExtra("haveForceControl",haveForceControl);
            startActivityForResult(intent, 1024);
        }

        //增库位
        @Override
        public void onKW() {
            // Adds a KWB entry under the current ID by opening CCGK004 with isKuWei true. Both
            // dialog options use 1024, so an OK result reloads this level.
            hideSoftInputWindow();
            Intent intent = new Intent(CCGK001_1.this, CCGK004.class);
            intent.putExtra("CangKuID", cangkuID);
            intent.putExtra("isKuWei", true);
            intent.putExtra("haveForceControl",haveForceControl);
            startActivityForResult(intent, 1024);
        }

        //取消
        @Override
        public void onCancel() {
            // Cancel only hides the keyboard.
            hideSoftInputWindow();
        }
    };

    /**
     * Request 1024 with OK reloads the current level. Request 119 with OK carries a JumpPosition
     * from CCGK002, and a valid crumb index before the last cuts the path back to that crumb, like
     * a breadcrumb tap. Any other code and result pair goes to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1024 && resultCode == RESULT_OK) {
            //重新请求网络
            loadData();
        } else if (requestCode == 119 && resultCode == RESULT_OK && data != null) {
            int jumpPosition = data.getIntExtra("JumpPosition", -1);
            // -1 is the default when the extra is missing, and indexes past the path end are
            // ignored too. With 3 crumbs, only 0 and 1 lead to navigation, because 2 is the
            // current level.
            if (jumpPosition == -1 || jumpPosition >= sectionList.size()) {
                return;
            }
            //点击当前
            if (jumpPosition == sectionList.size() - 1) {
                return;
            }

            // Ignored while another step is running.
            if (isLoadData) return;
            isLoadData = true;
            etWlh.setText("");
            kwbList = null;
            int oldSize = sectionList.size();
            //删除jumpPosition后面项
            if ((jumpPosition + 1) > sectionList.size() / 2) {
                //倒着删除
                for (int i = sectionList.size() - 1; i > jumpPosition; i--) {
                    // Same two-way truncation as the breadcrumb tap: both branches keep entries
                    // 0..jumpPosition.
                    sectionList.remove(jumpPosition + 1);
                    ckSectionList.remove(jumpPosition + 1);
                    ckidList.remove(jumpPosition + 1);
                }
            } else {
                //正着删除
                //重新给sectionList创建数据
                List<String> sectionListData = new ArrayList<String>();
                List<List<CKB>> listData = new ArrayList<List<CKB>>();
                List<String> ckidListData = new ArrayList<String>();
                for (int i = 0; i < jumpPosition + 1; i++) {
                    sectionListData.add(sectionList.get(i));
                    listData.add(ckSectionList.get(i));
                    ckidListData.add(ckidList.get(i));
                }
                sectionList.clear();
                sectionList.addAll(sectionListData);
                ckSectionList.clear();
                ckSectionList.addAll(listData);
                ckidList.clear();
                ckidList.addAll(ckidListData);
            }
            pathAdapter.notifyDataSetChanged();

            //点击上级仓库
            if (jumpPosition != oldSize - 1) {
                etWlh.setHint(getString(R.string.pleaseSearchCangkuName));
                // Restores the target level's cached CKB rows and ID and returns the grid to the
                // CKB adapter.
                ckbList = ckSectionList.get(jumpPosition);
                cangkuID = ckidList.get(jumpPosition);
                showCkbList.clear();
                if (ckAdapter != null) {
                    recyclerView.setAdapter(ckAdapter);
                    ckAdapter.notifyDataSetChanged();
                } else {
                    ckAdapter = new CCGK001CKAdapter1(CCGK001_1.this, showCkbList, haveForceControl);
                    ckAdapter.setOnItemViewClickListener(ckItemViewClickListener);
                    recyclerView.setAdapter(ckAdapter);
                }
            }
            // The CKB filter fragment is chosen now, but the replace itself is posted to the
            // handler, so it commits after onActivityResult returns.
            if (rightFragment == null) {
                if (ccgk001Fragment1 == null) {
                    ccgk001Fragment1 = new CCGK001Fragment1();
                }
                rightFragment = ccgk001Fragment1;
            } else {
                if (rightFragment instanceof CCGK001Fragment2) {
                    if (ccgk001Fragment1 == null) {
                        ccgk001Fragment1 = new CCGK001Fragment1();
                    }
                    rightFragment = ccgk001Fragment1;
                }
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(com.ixrirex.firstgrid_android.R.id.layout_right, rightFragment);
                    transaction.commit();
                }
            });
            // Cleared so refreshActivityResult can run.
            isLoadData = false;
            refreshActivityResult();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    //筛选后刷新
    public void refreshFilter() {
        // Rebuilds the shown list from the current source, with KWB mode (kwbList non-null) taking
        // precedence over CKB mode. When the drawer holds the matching filter fragment, filtering
        // and sorting run on a pool thread; otherwise the source is copied as is. With neither
        // source, it only closes the progress bar.
        if (isLoadData) return;
        isLoadData = true;
        // The drawer is closed and progress shown before any work.
        drawerLayout.closeDrawer(layoutRight);
        setProgressBar("");
        if (ckbList == null && kwbList == null) {
            closeProgress();
            isLoadData = false;
            return;
        }
        if (kwbList != null) {
            //库位筛选
            String search = etWlh.getText().toString().trim();
            // KWB filters come from CCGK001Fragment2. With another fragment in the drawer, the
            // else branch shows every KWB row.
            if (rightFragment != null && rightFragment instanceof CCGK001Fragment2) {
                CCGK001Fragment2 rightFragment1 = (CCGK001Fragment2) rightFragment;
                final List<KWB> filteredKwbList = new ArrayList<KWB>();
                // Filtering runs on a pool thread and fills filteredKwbList. Refilling
                // showKwbList, adapter notification, closing the progress bar and clearing the
                // busy flag are posted back with runOnUiThread, because the adapter's list and
                // views may only be touched on the main thread.
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // If the drawer fragment has changed to the CKB kind by the time this task
                        // runs, it exits without posting a result.
                        if (rightFragment == null || rightFragment instanceof CCGK001Fragment1) {
                            return;
                        }
                        // A row is kept only if it passes every active test; a failing test skips
                        // it with continue.
                        for (int i = 0; i < kwbList.size(); i++) {
                            KWB item = kwbList.get(i);
                            // Empty search text disables the name test. Otherwise KWMC must
                            // contain the text as a case-sensitive substring.
                            if (!TextUtils.isEmpty(search)) {
                                //关键字筛选
                                if (!item.getKWMC().contains(search)) {
                                    continue;
                                }
                            }
                            if (rightFragment1 != null) {
                                //库存标志筛选
                                int kuCun = rightFragment1.getKuCun();
                                // kuCun 1 keeps rows whose KCSL is not 0, kuCun 2 keeps rows whose
                                // KCSL is 0 or less, and any other value keeps all. For example,
                                // KCSL 5 passes 1 and fails 2.
                                if (kuCun == 1) {
                                    if (item.getKCSL() == 0) {
                                        continue;
                                    }
                                } else if (kuCun == 2) {
                                    if (item.getKCSL() > 0) {
                                        continue;
                                    }
                                }
                            }

                            if (rightFragment1 != null) {
                                //库位类型筛选
                                int kuweiType = rightFragment1.getKuweiType();
                                // kuweiType 1 keeps rows with KWLX "1", kuweiType 2 keeps KWLX
                                // "0", and any other value keeps all.
                                if (kuweiType == 1) {
                                    if (!item.getKWLX().equals("1")) {
                                        continue;
                                    }
                                } else if (kuweiType == 2) {
                                    if (!item.getKWLX().equals("0")) {
                                        continue;
                                    }
                                }
                            }
                            filteredKwbList.add(item);
                        }
                        //排序根据拼音
                        if (rightFragment1 != null) {
                            // Sort mode 1 orders the rows by JP text. Other values keep the server
                            // order, which the stable Collections.sort would also preserve among
                            // equal keys.
                            if (rightFragment1.getSort() == 1) {
                                Collections.sort(filteredKwbList, new Comparator<KWB>() {
                                    @Override
                                    public int compare(KWB t1, KWB t0) {
                                        // Plain String.compareTo orders by UTF-16 code unit, so
                                        // "ab" sorts before "b" and uppercase letters before
                                        // lowercase.
                                        return Util.objectTostring(t1.getJP()).compareTo(Util.objectTostring(t0.getJP()));
                                    }
                                });
                            }
                        }
                        // Both branches refill showKwbList; only the adapter notification depends
                        // on kwAdapter existing.
                        if (kwAdapter != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showKwbList.clear();
                                    showKwbList.addAll(filteredKwbList);
                                    kwAdapter.notifyDataSetChanged();
                                    closeProgress();
                                    isLoadData = false;
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showKwbList.clear();
                                    showKwbList.addAll(filteredKwbList);
                                    closeProgress();
                                    isLoadData = false;
                                }
                            });
                        }
                    }
                });
            } else {
                // Without a KWB filter fragment, the full list is shown.
                showKwbList.clear();
                showKwbList.addAll(kwbList);
                if (kwAdapter != null) {
                    kwAdapter.notifyDataSetChanged();
                }
                closeProgress();
                isLoadData = false;
            }
        } else if (ckbList != null) {
            //仓库筛选
            String search = etWlh.getText().toString().trim();
            // CKB filters come from CCGK001Fragment1 and cover only search text, stock and sort;
            // there is no type filter in this mode.
            if (rightFragment != null && rightFragment instanceof CCGK001Fragment1) {
                CCGK001Fragment1 rightFragment1 = (CCGK001Fragment1) rightFragment;

                final List<CKB> filteredCkbList = new ArrayList<CKB>();
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (rightFragment == null || rightFragment instanceof CCGK001Fragment2) {
                            return;
                        }
                        // Same keep-or-skip loop as in KWB mode, testing CKMC for the search text.
                        for (int i = 0; i < ckbList.size(); i++) {
                            CKB item = ckbList.get(i);
                            if (!TextUtils.isEmpty(search)) {
                                //关键字筛选
                                if (!item.getCKMC().contains(search)) {
                                    continue;
                                }
                            }
                            if (rightFragment1 != null) {
                                //库存筛选
                                int kuCun = rightFragment1.getKuCun();
                                // kuCun 1 drops rows whose KCSL is 0, and kuCun 2 drops rows whose
                                // KCSL is above 0.
                                if (kuCun == 1) {
                                    if (item.getKCSL() == 0) {
                                        continue;
                                    }
                                } else if (kuCun == 2) {
                                    if (item.getKCSL() > 0) {
                                        continue;
                                    }
                                }
                            }
                            filteredCkbList.add(item);
                        }
                        //排序根据拼音来
                        if (rightFragment1 != null) {
                            // Same JP ordering as for KWB rows.
                            if (rightFragment1.getSort() == 1) {
                                Collections.sort(filteredCkbList, new Comparator<CKB>() {
                                    @Override
                                    public int compare(CKB t1, CKB t0) {
                                        return Util.objectTostring(t1.getJP()).compareTo(Util.objectTostring(t0.getJP()));
                                    }
                                });
                            }
                        }

                        if (ckAdapter != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showCkbList.clear();
                                    showCkbList.addAll(filteredCkbList);
                                    ckAdapter.notifyDataSetChanged();
                                    closeProgress();
                                    isLoadData = false;
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showCkbList.clear();
                                    showCkbList.addAll(filteredCkbList);
                                    closeProgress();
                                    isLoadData = false;
                                }
                            });
                        }
                    }
                });
            } else {
                // Without a CKB filter fragment, every cached row is shown.
                showCkbList.clear();
                showCkbList.addAll(ckbList);
                if (ckAdapter != null) {
                    ckAdapter.notifyDataSetChanged();
                }
                closeProgress();
                isLoadData = false;
            }

        }
    }

    //onActivityResult中筛选后刷新
    public void refreshActivityResult() {
        // CKB-only variant of refreshFilter, used after returning from CCGK002. It applies the
        // same filters and sort on a pool thread but leaves the drawer and progress bar alone, and
        // it has no KWB branch because onActivityResult has just cleared kwbList.
        if (isLoadData) return;
        isLoadData = true;
        if (ckbList != null) {
            //仓库筛选
            String search = etWlh.getText().toString().trim();
            // Filters are read from the fragment that onActivityResult picked. The replace may
            // still be waiting on the handler, but rightFragment already points at that fragment.
            if (rightFragment != null && rightFragment instanceof CCGK001Fragment1) {
                CCGK001Fragment1 rightFragment1 = (CCGK001Fragment1) rightFragment;

                final List<CKB> filteredCkbList = new ArrayList<CKB>();
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (rightFragment == null || rightFragment instanceof CCGK001Fragment2) {
                            return;
                        }
                        // Same name, stock and sort rules as the CKB part of refreshFilter.
                        for (int i = 0; i < ckbList.size(); i++) {
                            CKB item = ckbList.get(i);
                            if (!TextUtils.isEmpty(search)) {
                                //关键字筛选
                                if (!item.getCKMC().contains(search)) {
                                    continue;
                                }
                            }
                            if (rightFragment1 != null) {
                                //库存筛选
                                int kuCun = rightFragment1.getKuCun();
                                if (kuCun == 1) {
                                    if (item.getKCSL() == 0) {
                                        continue;
                                    }
                                } else if (kuCun == 2) {
                                    if (item.getKCSL() > 0) {
                                        continue;
                                    }
                                }
                            }
                            filteredCkbList.add(item);
                        }
                        //排序根据拼音来
                        if (rightFragment1 != null) {
                            if (rightFragment1.getSort() == 1) {
                                Collections.sort(filteredCkbList, new Comparator<CKB>() {
                                    @Override
                                    public int compare(CKB t1, CKB t0) {
                                        return Util.objectTostring(t1.getJP()).compareTo(Util.objectTostring(t0.getJP()));
                                    }
                                });
                            }
                        }
                        // The shown list is refilled on the main thread, and the flag is released
                        // there too.
                        if (ckAdapter != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showCkbList.clear();
                                    showCkbList.addAll(filteredCkbList);
                                    ckAdapter.notifyDataSetChanged();
                                    closeProgress();
                                    isLoadData = false;
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showCkbList.clear();
                                    showCkbList.addAll(filteredCkbList);
                                    closeProgress();
                                    isLoadData = false;
                                }
                            });
                        }
                    }
                });
            } else {
                // Without a CKB filter fragment, the cached rows are shown unfiltered.
                showCkbList.clear();
                showCkbList.addAll(ckbList);
                if (ckAdapter != null) {
                    ckAdapter.notifyDataSetChanged();
                }
                closeProgress();
                isLoadData = false;
            }

        }
    }

}
