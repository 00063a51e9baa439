/*
 * Lets the user walk down a warehouse tree (warehouses, then storage locations and their
 * sub-locations) to pick a leaf location for the goods passed in by the caller, which are then
 * handed to TBSH007. Each drill-down pushes a name onto sectionList, which is shown as a
 * breadcrumb, and a list slot onto ckSectionList or kwSectionList; loadData then fetches that
 * level from the server and fills the slot. The back button pops these parallel stacks and
 * breadcrumb clicks cut them short. Fetched and restored levels are shown through refreshFilter,
 * which applies the search text and the drawer's filter fragment to ckbList or kwbList and copies
 * the result into showCkbList or showKwbList, the lists the adapters hold. The shared isLoadData
 * flag keeps navigation, loading and filtering from overlapping, and whether kwbList is null
 * decides between warehouse and location level.
 */
package com.ixrirex.firstgrid.activity.tbsh;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.obtano.mark.common.utils.ThreadPoolManager;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ccgk.CCGK001PathAdapter;
import com.ixrirex.firstgrid.api.CKNet;
import com.ixrirex.firstgrid.api.DBNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.fragment.CKFilterFragment;
import com.ixrirex.firstgrid.fragment.KWFilterFragment;
import com.ixrirex.firstgrid.model.CKModel002;
import com.ixrirex.firstgrid.model.CKModel003;
import com.ixrirex.firstgrid.model.CKModel008;
import com.ixrirex.firstgrid.model.tablemodel.CKB;
import com.ixrirex.firstgrid.model.tablemodel.KWB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.recycler.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 某仓库的子仓库或库位列表（调拨商户）
 */
public class TBSH006 extends BaseActivity {

    @BindView(R.id.navigationView)
    BaseNavigationViewNew navigationView;
    @BindView(R.id.pathRecyclerView)
    RecyclerView pathRecyclerView;
    @BindView(R.id.etSearch)
    FGEditText etSearch;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.fontFilter)
    FontIconView fontFilter;
    @BindView(R.id.btnFilterCondition)
    FrameLayout btnFilterCondition;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Right-hand drawer panel that hosts whichever filter fragment rightFragment points at;
     * initViews sets its width from the screen width.
     */
    @BindView(R.id.layout_right)
    FrameLayout layoutRight;
    @BindView(R.id.drawLayout)
    DrawerLayout drawerLayout;

    /**
     * Set in onCreate and cleared in onDestroy; every network callback checks it first, so a
     * response that arrives after the screen is destroyed touches no views.
     */
    private boolean isActivityAlive = false;
    //路径标识
    private ArrayList<String> sectionList = new ArrayList<>();
    //父仓库ID
    private String parentCangKuID;
    //父仓库名称
    private String parentCangKuMC;
    //财务主体ID
    private String service_provider_id;

    //当前ID
    private String currentID = "0";
    //当前名称
    private String currentMC = "";

    //存放仓库ID集合
    private List<String> ckidList = new ArrayList<>();
    /**
     * 存放仓库section数据列表集合
     */
    private List<List<CKB>> ckSectionList = new ArrayList<>();

    //存放库位ID集合
    private List<String> kwidList = new ArrayList<>();
    /**
     * 存放库位section数据列表集合
     */
    private List<List<KWB>> kwSectionList = new ArrayList<>();

    /**
     * Created lazily on the first warehouse display and reused afterwards; it is constructed with
     * showCkbList, so it shows the filtered copy rather than ckbList itself.
     */
    private TBSH006CKBAdapter ckAdapter;
    /**
     * 当前仓库数据源
     */
    private List<CKB> ckbList = null;

    /**
     * Filtered view of ckbList that the warehouse adapter holds by reference; it is cleared and
     * refilled in place, because assigning a new list to this field would leave the adapter on the
     * old one.
     */
    private List<CKB> showCkbList = new ArrayList<>();

    /**
     * Unlike ckAdapter, a new instance is built on each successful location query, while back and
     * breadcrumb navigation reuse the existing one.
     */
    private TBSH006KWBAdapter kwAdapter;
    /**
     * 当前库位数据源
     */
    private List<KWB> kwbList = null;

    /**
     * Filtered view of kwbList held by the location adapter; it is refilled by refreshFilter and
     * by the two location queries.
     */
    private List<KWB> showKwbList = new ArrayList<>();

    /**
     * Breadcrumb adapter backed directly by sectionList, so each change to that list needs a
     * notifyDataSetChanged call here before it shows.
     */
    private CCGK001PathAdapter pathAdapter;

    //货品所在调拨界面已加载的品牌分组品牌ID
    private String parentBrandID;
    //货品
    private ArrayList<TBSH007Model> selectGoodsList;

    /**
     * The order matters: views must be bound before initViews attaches listeners to them, and
     * getIntentValues must seed the path stacks before loadData queries the starting warehouse.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tbsh006);

        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarStyle(this.getWindow(), true, this.getResources().getColor(R.color.transparent));
        StatusBarUtils.setStatusBarLightMode(getWindow(), true);

        isActivityAlive = true;

        getIntentValues();

        initViews();

        loadData();
    }

    @Override
    protected void onDestroy() {
        isActivityAlive = false;
        super.onDestroy();
    }

    /**
     * Reads the starting warehouse, the service provider ID that cangKuFilter matches against, and
     * the goods list and brand ID that are passed on unchanged to TBSH007.
     */
    private void getIntentValues() {
        Intent intent = getIntent();
        this.parentCangKuID = intent.getStringExtra("parentCangKuID");
        this.parentCangKuMC = intent.getStringExtra("parentCangKuMC");
        this.service_provider_id = intent.getStringExtra("service_provider_id");
        this.selectGoodsList = (ArrayList<TBSH007Model>) intent.getSerializableExtra("SelectGoodsList");
        this.parentBrandID = intent.getStringExtra("parentBrandID");

        //未传入父仓库时从总仓开始
        if (parentCangKuID == null) {
            // Without a parent warehouse the browse starts at the root level, queried with ID "0".
            parentCangKuID = "0";
            currentID = "0";
            parentCangKuMC = "总仓";
            currentMC = "总仓";
        } else {
            currentID = parentCangKuID;
            currentMC = parentCangKuMC;
        }

        // Seeds the three parallel stacks with one entry each: the start name, its ID and an empty
        // list that the first CangKuChaXun fills. The back handler treats a one-entry sectionList
        // as the top and closes the screen there.
        sectionList.add(currentMC);
        //添加默认的仓库id
        ckidList.add(currentID);

        // A non-null ckbList with a null kwbList is what refreshFilter reads as warehouse level.
        ckbList = new ArrayList<>();
        ckSectionList.add(ckbList);
    }

    private void initViews() {
        //返回
        navigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
            @Override
            public void onBackClick() {
                // Back is ignored while a load or filter pass holds the busy flag, so the stacks
                // are not popped under a running request or worker.
                if (isLoadData) {
                    return;
                }
                // With only the start entry left there is nothing to pop, so the activity closes.
                if (sectionList.size() == 1) {
                    //返回上级界面
                    finish();
                } else {
                    if (isLoadData) {
                        return;
                    }
                    isLoadData = true;

                    // Clearing kwbList switches the screen to warehouse level unless a location
                    // section is restored in the branch below.
                    kwbList = null;
                    etSearch.setText("");
                    //返回上级仓库或库位并刷新界面
                    int i = sectionList.size() - 1;
                    sectionList.remove(i);
                    if (kwSectionList.size() > 0) {
                        kwSectionList.remove(kwSectionList.size() - 1);
                        //库位id
                        kwidList.remove(kwidList.size() - 1);

                        //返回上级库位
                        if (kwSectionList.size() > 0) {
                            kwbList = kwSectionList.get(kwSectionList.size() - 1);

                            showKwbList.clear();
                            if (kwAdapter != null) {
                                recyclerView.setAdapter(kwAdapter);
                                kwAdapter.notifyDataSetChanged();
                            } else {
                                kwAdapter = new TBSH006KWBAdapter(TBSH006.this, showKwbList);
                                kwAdapter.setOnItemClickListener(onKWBItemClickListener);
                                recyclerView.setAdapter(kwAdapter);
                            }
                        } else {
                            //返回上级仓库
                            navigationView.setStrTitle(getString(R.string.xzck));

                            // After the pop, the last path index selects the warehouse section:
                            // for path [root, A] this is ckSectionList.get(1), the list pushed
                            // when A was opened.
                            ckbList = ckSectionList.get(sectionList.size() - 1);

                            showCkbList.clear();
                            if (ckAdapter != null) {
                                recyclerView.setAdapter(ckAdapter);
                                ckAdapter.notifyDataSetChanged();
                            } else {
                                ckAdapter = new TBSH006CKBAdapter(TBSH006.this, showCkbList);
                                ckAdapter.setOnItemClickListener(onCKBItemClickListener);
                                recyclerView.setAdapter(ckAdapter);
                            }
                        }
                    } else {
                        //返回上级仓库
                        navigationView.setStrTitle(getString(R.string.xzck));

                        // With no location sections, the removed path index i is also the top
                        // index of ckSectionList and ckidList, since at warehouse level the three
                        // lists grow together one entry per drill.
                        ckSectionList.remove(i);
                        ckidList.remove(i);

                        ckbList = ckSectionList.get(sectionList.size() - 1);

                        showCkbList.clear();
                        if (ckAdapter != null) {
                            recyclerView.setAdapter(ckAdapter);
                            ckAdapter.notifyDataSetChanged();
                        } else {
                            ckAdapter = new TBSH006CKBAdapter(TBSH006.this, showCkbList);
                            ckAdapter.setOnItemClickListener(onCKBItemClickListener);
                            recyclerView.setAdapter(ckAdapter);
                        }
                    }
                    // pathAdapter reads sectionList directly, so the popped entry disappears from
                    // the breadcrumb only after this notify.
                    pathAdapter.notifyDataSetChanged();

                    //根据当前层级改变提示信息
                    etSearch.setHint(getString(kwbList != null ? R.string.pleaseSearchKuwei : R.string.pleaseSearchCangkuName));

                    // The right panel gets the location filter when a location level remains, and
                    // the warehouse filter otherwise. A replace is committed only when the panel is
                    // empty or holds the other filter, so an already shown filter is not replaced again.
                    Fragment filterFragment = (kwbList != null) ? kwFilterFragment : ckFilterFragment;
                    if (rightFragment == null) {
                        rightFragment = filterFragment;
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(com.ixrirex.firstgrid_android.R.id.layout_right, rightFragment);
                        transaction.commit();
                    } else if (rightFragment != filterFragment) {
                        rightFragment = filterFragment;
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(com.ixrirex.firstgrid_android.R.id.layout_right, rightFragment);
                        transaction.commit();
                    }

                    // The flag is released before refreshFilter because that method returns at
                    // once while it is set; the restored section is then re-filtered into the show
                    // list.
                    isLoadData = false;
                    refreshFilter();
                }
            }

            @Override
            public void onRightClick() {

            }
        });

        // Both filter fragments are created once and kept for the whole screen; the swap logic
        // compares rightFragment against these instances. A finished filter in either one re-runs
        // refreshFilter on the current level.
        ckFilterFragment = new CKFilterFragment();
        ckFilterFragment.setOnFilterDoneListener(new CKFilterFragment.OnFilterDoneListener() {
            @Override
            public void onFilterDone(int nKuCun, int nSort) {
                refreshFilter();
            }
        });
        kwFilterFragment = new KWFilterFragment();
        kwFilterFragment.setOnFilterDoneListener(new KWFilterFragment.OnFilterDoneListener() {
            @Override
            public void onFilterDone(int nKuCun, int nSort, int nKuweiType) {
                refreshFilter();
            }
        });
        ViewGroup.LayoutParams layoutParams = layoutRight.getLayoutParams();
        // The panel takes two thirds of the screen width, e.g. 720 px on a 1080 px wide screen.
        layoutParams.width = DensityUtil.getScreenW(TBSH006.this) * 2 / 3;
        layoutRight.setLayoutParams(layoutParams);
        btnFilterCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInputWindow();
                drawerLayout.openDrawer(layoutRight, true);
            }
        });

        //搜索框搜索事件
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, Go and Search actions all apply the current search text through
                // refreshFilter; other actions return false and keep the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_GO ||
                        actionId == EditorInfo.IME_ACTION_SEARCH) {

                    //隐藏软键盘
                    hideSoftInputWindow();

                    refreshFilter();

                    return true;
                }
                return false;
            }
        });

        pathRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pathRecyclerView.setItemAnimator(new DefaultItemAnimator());
        pathAdapter = new CCGK001PathAdapter(this, sectionList);
        pathAdapter.setOnItemClickListener(new CCGK001PathAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping the last breadcrumb, which is the level already shown, does nothing.
                if (position == (sectionList.size() - 1)) {
                    return;
                }

                if (isLoadData) {
                    return;
                }
                isLoadData = true;

                kwbList = null;
                etSearch.setText("");

                // Breadcrumb indexes below ckSectionList.size() are warehouse levels; larger
                // indexes are location levels reached after entering a warehouse.
                if (position < ckSectionList.size()) {
                    //返回上级仓库
                    navigationView.setStrTitle(getString(R.string.xzck));

                    // Jumping to a warehouse level drops every location section, then cuts the
                    // warehouse stacks to position + 1 entries. Example: path [root, A, B] with
                    // position 1 keeps [root, A] and the sections and IDs of root and A.
                    kwSectionList.clear();
                    kwidList.clear();

                    List<String> sl = new ArrayList<>();
                    List<List<CKB>> ll = new ArrayList<>();
                    List<String> ksl = new ArrayList<>();
                    // Copying into temporaries and refilling keeps the same list objects, which
                    // matters for sectionList because pathAdapter holds it.
                    for (int i = 0; i < position + 1; i++) {
                        sl.add(sectionList.get(i));

                        ll.add(ckSectionList.get(i));
                        ksl.add(ckidList.get(i));
                    }
                    sectionList.clear();
                    sectionList.addAll(sl);
                    ckSectionList.clear();
                    ckSectionList.addAll(ll);
                    ckidList.clear();
                    ckidList.addAll(ksl);

                    //根据当前层级改变提示信息
                    etSearch.setHint(getString(R.string.pleaseSearchCangkuName));

                    ckbList = ckSectionList.get(ckSectionList.size() - 1);
                    showCkbList.clear();
                    if (ckAdapter != null) {
                        recyclerView.setAdapter(ckAdapter);
                        ckAdapter.notifyDataSetChanged();
                    } else {
                        ckAdapter = new TBSH006CKBAdapter(TBSH006.this, showCkbList);
                        ckAdapter.setOnItemClickListener(onCKBItemClickListener);
                        recyclerView.setAdapter(ckAdapter);
                    }
                } else {
                    //返回上级库位
                    navigationView.setStrTitle(getString(R.string.xzkw));

                    List<String> sl = new ArrayList<>();
                    List<List<KWB>> ll = new ArrayList<>();
                    List<String> ksl = new ArrayList<>();
                    // Every path entry up to position is kept, but only indexes at or above
                    // ckSectionList.size() map to location sections and IDs.
                    for (int i = 0; i < position + 1; i++) {
                        sl.add(sectionList.get(i));

                        //路径中库位层级对应的库位section下标
                        int index = i - ckSectionList.size();
                        if (index >= 0) {
                            ll.add(kwSectionList.get(index));
                            ksl.add(kwidList.get(index));
                        }
                    }
                    sectionList.clear();
                    sectionList.addAll(sl);
                    kwSectionList.clear();
                    kwSectionList.addAll(ll);
                    kwidList.clear();
                    kwidList.addAll(ksl);

                    //根据当前层级改变提示信息
                    etSearch.setHint(getString(R.string.pleaseSearchKuwei));

                    // Restores the saved list of the chosen location level; a non-null kwbList now
                    // marks location level for refreshFilter.
                    kwbList = kwSectionList.get(kwSectionList.size() - 1);
                    showKwbList.clear();
                    if (kwAdapter != null) {
                        recyclerView.setAdapter(kwAdapter);
                        kwAdapter.notifyDataSetChanged();
                    } else {
                        kwAdapter = new TBSH006KWBAdapter(TBSH006.this, showKwbList);
                        kwAdapter.setOnItemClickListener(onKWBItemClickListener);
                        recyclerView.setAdapter(kwAdapter);
                    }
                }
                pathAdapter.notifyDataSetChanged();

                // The panel is chosen by the level reached after truncation, and a replace is
                // committed only when the panel is empty or holds the other filter instance.
                Fragment filterFragment = (kwbList != null) ? kwFilterFragment : ckFilterFragment;
                if (rightFragment == null) {
                    rightFragment = filterFragment;
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(com.ixrirex.firstgrid_android.R.id.layout_right, rightFragment);
                    transaction.commit();
                } else if (rightFragment != filterFragment) {
                    rightFragment = filterFragment;
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(com.ixrirex.firstgrid_android.R.id.layout_right, rightFragment);
                    transaction.commit();
                }

                // Released before refreshFilter for the same reason as in the back handler.
                isLoadData = false;
                refreshFilter();
            }
        });
        pathRecyclerView.setAdapter(pathAdapter);

        // Two-column vertical grid; the divider is a transparent 10 dp gap between cells.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        DividerGridItemDecoration divider = new DividerGridItemDecoration(this);
        divider.setDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        divider.setDividerSize(DensityUtil.dip2px(TBSH006.this, 10.0F));
        recyclerView.addItemDecoration(divider);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Busy flag shared by navigation handlers, loadData and refreshFilter; each of them returns
     * early while it is set. Callers that go on to loadData or refreshFilter clear it first, since
     * those methods set it themselves and hold it until their result is shown.
     */
    private boolean isLoadData = false;

    /**
     * Chooses the query from what the grid shows: when an adapter other than the warehouse adapter
     * is installed, currentID is a location and its sub-locations are fetched; on the first load
     * (no adapter yet) or at warehouse level, sub-warehouses are fetched.
     */
    private void loadData() {
        if (isLoadData) {
            return;
        }
        isLoadData = true;

        // The progress indicator stays up until refreshFilter or a failure path closes it.
        setProgressBar("");

        if (recyclerView.getAdapter() != null && !(recyclerView.getAdapter() instanceof TBSH006CKBAdapter)) {
            KuWeiZiKuWeiChaXun();
        } else {
            CangKuChaXun();
        }
    }

    /**
     * Fetches the child warehouses of currentID and, when none pass cangKuFilter, falls through to
     * the warehouse's own locations.
     */
    private void CangKuChaXun() {
        DBNet.CheckCangkuBackRepeal(null, currentID, new ABSHttpCallback() {
            @Override
            public void onSuccess(final Object data) {
                super.onSuccess(data);

                if (!isActivityAlive) {
                    return;
                }

                CKModel002 model = (CKModel002) data;

                //仓库过滤
                List<CKB> filterCKBList = cangKuFilter(model);

                // A null result from cangKuFilter means no usable sub-warehouse, which triggers
                // the location query instead.
                if (filterCKBList != null) {
                    navigationView.setStrTitle(getString(R.string.xzck));

                    // Makes sure the warehouse filter panel is shown, replacing the location one
                    // if it is there.
                    if (rightFragment == null) {
                        rightFragment = ckFilterFragment;
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(com.ixrirex.firstgrid_android.R.id.layout_right, rightFragment);
                        transaction.commit();
                    } else if (rightFragment instanceof KWFilterFragment) {
                        rightFragment = ckFilterFragment;
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(com.ixrirex.firstgrid_android.R.id.layout_right, rightFragment);
                        transaction.commit();
                    }

                    // Fills in place the list already pushed onto ckSectionList, so the section
                    // kept for back navigation holds the same data.
                    ckbList.clear();
                    ckbList.addAll(filterCKBList);

                    showCkbList.clear();

                    if (ckAdapter == null) {
                        ckAdapter = new TBSH006CKBAdapter(TBSH006.this, showCkbList);
                        ckAdapter.setOnItemClickListener(onCKBItemClickListener);
                        recyclerView.setAdapter(ckAdapter);
                        ckAdapter.notifyDataSetChanged();

                        // Released before refreshFilter, which would otherwise return without
                        // filtering and leave the progress indicator up.
                        isLoadData = false;

                        refreshFilter();
                    } else {
                        ckAdapter.notifyDataSetChanged();

                        isLoadData = false;

                        refreshFilter();
                    }
                } else {
                    //如果仓库列表已经为空，则获取库位列表
                    CangKuZiKuWeiChaXun();
                }
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);

                if (!isActivityAlive) {
                    return;
                }

                closeProgress();

                ToastUtil.showToast(Util.objectTostring(msg));
                isLoadData = false;
            }
        });
    }

    /**
     * Keeps warehouses whose CKZT is "1", whose ZTBS is "E" ignoring case, and whose service
     * provider ID matches the one from the intent, compared as strings through
     * Util.objectTostring. Returns null, not an empty list, for a null or empty model or when
     * nothing passes.
     */
    private synchronized List<CKB> cangKuFilter(CKModel002 model) {
        List<CKB> filterCKBList = null;

        if ((model == null) || (model.getCKB() == null) || (model.getCKB().size() == 0)) {
        } else {
            for (int i = 0; i < model.getCKB().size(); i++) {
                //仓库状态为可用
                if ("1".equals(Util.objectTostring(model.getCKB().get(i).getCKZT().trim()))
                        //仓库逻辑标识为已启用
                        && ("E".equals(Util.objectTostring(model.getCKB().get(i).getZTBS().trim()).toUpperCase()))
                        //财务主体
                        && (Util.objectTostring(service_provider_id).equals(Util.objectTostring(model.getCKB().get(i).getService_provider_id())))
                        ) {
                    if (filterCKBList == null) {
                        filterCKBList = new ArrayList<>();
                    }

                    filterCKBList.add(model.getCKB().get(i));
                }
            }
        }

        return filterCKBList;
    }

    /**
     * Fetches the storage locations directly under warehouse currentID; it is reached only from
     * CangKuChaXun when the warehouse has no usable sub-warehouses.
     */
    private void CangKuZiKuWeiChaXun() {
        //查询单个仓库的库位列表
        Map<String, String> params = new HashMap<>();
        params.put("ID", currentID);

        CKNet.chaXunDanGeCangKuDeKuWeiLieBiaoWithParams(null, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(final Object data) {
                super.onSuccess(data);

                if (!isActivityAlive) {
                    return;
                }

                CKModel003 model = (CKModel003) data;

                //库位过滤
                List<KWB> filterKWBList = kuWeiFilter(model);

                if (filterKWBList != null) {
                    navigationView.setStrTitle(getString(R.string.xzkw));

                    //根据当前层级改变提示信息
                    etSearch.setHint(getString(R.string.pleaseSearchKuwei));

                    if (rightFragment == null) {
                        rightFragment = kwFilterFragment;
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(com.ixrirex.firstgrid_android.R.id.layout_right, rightFragment);
                        transaction.commit();
                    } else if (rightFragment instanceof CKFilterFragment) {
                        rightFragment = kwFilterFragment;
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(com.ixrirex.firstgrid_android.R.id.layout_right, rightFragment);
                        transaction.commit();
                    }

                    // The filtered list becomes kwbList without being pushed onto kwSectionList,
                    // which the warehouse click cleared, so back from this level lands on
                    // warehouse level.
                    kwbList = filterKWBList;

                    showKwbList.clear();
                    showKwbList.addAll(kwbList);

                    // Installing a location adapter makes loadData treat the next drill-down as a
                    // sub-location query.
                    kwAdapter = new TBSH006KWBAdapter(TBSH006.this, showKwbList);
                    kwAdapter.setOnItemClickListener(onKWBItemClickListener);
                    recyclerView.setAdapter(kwAdapter);

                    isLoadData = false;

                    refreshFilter();
                } else {
                    // With no usable locations the path still ends at the opened warehouse; only
                    // the flag and progress indicator are released.
                    ToastUtil.showToast(getString(R.string.noSubWarehouseLocation));

                    closeProgress();

                    isLoadData = false;
                }
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);

                if (!isActivityAlive) {
                    return;
                }

                ToastUtil.showToast(getString(R.string.noSubWarehouseLocation));

                closeProgress();

                isLoadData = false;
            }
        });
    }

    /**
     * Fetches the sub-locations of location currentID and filters them with the CKModel008
     * overload of kuWeiFilter.
     */
    private void KuWeiZiKuWeiChaXun() {
        //查询单个库位的子库位列表
        Map<String, String> params = new HashMap<>();
        params.put("ID", currentID);

        CKNet.chaXunDanGeKuWeiDeZiKuWeiLieBiaoWithParams(null, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(final Object data) {
                super.onSuccess(data);

                if (!isActivityAlive) {
                    return;
                }

                CKModel008 model = (CKModel008) data;
                List<KWB> filterKWBList = kuWeiFilter(model);

                if (filterKWBList != null) {
                    // kwbList here is the empty list the location click pushed onto kwSectionList,
                    // so filling it in place also stores this level for back and breadcrumb
                    // navigation.
                    kwbList.clear();
                    kwbList.addAll(filterKWBList);

                    showKwbList.clear();
                    showKwbList.addAll(kwbList);

                    kwAdapter = new TBSH006KWBAdapter(TBSH006.this, showKwbList);
                    kwAdapter.setOnItemClickListener(onKWBItemClickListener);
                    recyclerView.setAdapter(kwAdapter);

                    isLoadData = false;

                    refreshFilter();
                } else {
                    ToastUtil.showToast(getString(R.string.noWarehouseSubLocation));

                    closeProgress();

                    isLoadData = false;
                }
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);

                if (!isActivityAlive) {
                    return;
                }

                ToastUtil.showToast(getString(R.string.noWarehouseSubLocation));

                closeProgress();

                isLoadData = false;
            }
        });
    }

    /**
     * Keeps locations whose KWZT is "1" and whose ZTBS is "E" ignoring case; returns null instead
     * of an empty list when the model is empty or nothing passes.
     */
    private synchronized List<KWB> kuWeiFilter(CKModel003 model) {
        List<KWB> filterKWBList = null;

        if ((model == null) || (model.getKWB() == null) || (model.getKWB().size() == 0)) {
        } else {
            for (int i = 0; i < model.getKWB().size(); i++) {
                //库位状态为可用
                if ("1".equals(Util.objectTostring(model.getKWB().get(i).getKWZT().trim()))
                        //库位逻辑标识为已启用
                        && ("E".equals(Util.objectTostring(model.getKWB().get(i).getZTBS().trim()).toUpperCase()))
                        ) {
                    if (filterKWBList == null) {
                        filterKWBList = new ArrayList<>();
                    }

                    filterKWBList.add(model.getKWB().get(i));
                }
            }
        }

        return filterKWBList;
    }

    /**
     * Same status checks as the CKModel003 overload, plus the location must belong to the
     * organization ID saved in preferences through either show_owner_id or JXSID. Example: with
     * saved ID 12, a location with JXSID "12" passes even when show_owner_id differs.
     */
    private synchronized List<KWB> kuWeiFilter(CKModel008 model) {
        List<KWB> filterKWBList = null;

        if ((model == null) || (model.getKWB() == null) || (model.getKWB().size() == 0)) {
        } else {
            for (int i = 0; i < model.getKWB().size(); i++) {
                //库位状态为可用
                if ("1".equals(Util.objectTostring(model.getKWB().get(i).getKWZT().trim()))
                        //库位逻辑标识为已启用
                        && ("E".equals(Util.objectTostring(model.getKWB().get(i).getZTBS().trim()).toUpperCase()))
                        //show_owner_id等于当前组织机构ID
                        && (String.valueOf(PreferenceController.getPreferenceZZJGID()).equals(Util.objectTostring(model.getKWB().get(i).getShow_owner_id())) ||
                        //或JXSID等于当前组织机构ID
                        String.valueOf(PreferenceController.getPreferenceZZJGID()).equals(Util.objectTostring(model.getKWB().get(i).getJXSID())))
                        ) {
                    if (filterKWBList == null) {
                        filterKWBList = new ArrayList<>();
                    }

                    filterKWBList.add(model.getKWB().get(i));
                }
            }
        }

        return filterKWBList;
    }

    /**
     * 仓库适配器点击事件监听
     */
    private TBSH006CKBAdapter.OnItemClickListener onCKBItemClickListener = new TBSH006CKBAdapter.OnItemClickListener() {
        // Drills into a warehouse: items with CKZT "0" are ignored, otherwise the name, ID and a
        // new empty section are pushed and loadData fetches the children.
        @Override
        public void onItemClick(int position) {
            //判断仓库状态要可用
            if (Util.objectTostring(showCkbList.get(position).getCKZT()).equals("0")) {
                //该仓库不可用
                return;
            }

            if (isLoadData) {
                return;
            }
            isLoadData = true;

            // A warehouse drill starts a new location chain, so earlier location sections and IDs
            // are discarded.
            kwidList.clear();
            kwSectionList.clear();

            currentID = showCkbList.get(position).getGUID().toString();
            currentMC = showCkbList.get(position).getCKMC();

            // The grid is emptied while the child level loads.
            showCkbList.clear();
            ckAdapter.notifyDataSetChanged();
            sectionList.add(currentMC);
            ckidList.add(currentID);
            pathAdapter.notifyDataSetChanged();
            pathRecyclerView.scrollToPosition(sectionList.size() - 1);
            // New empty section that CangKuChaXun fills in place.
            ckbList = new ArrayList<>();
            ckSectionList.add(ckbList);

            etSearch.setText("");

            // Released because loadData returns at once while the flag is set.
            isLoadData = false;

            loadData();
        }
    };

    /**
     * 库位适配器点击事件监听
     */
    private TBSH006KWBAdapter.OnItemClickListener onKWBItemClickListener = new TBSH006KWBAdapter.OnItemClickListener() {
        // Either opens the goods transfer screen for a leaf location or drills into its
        // sub-locations; items with KWZT "0" are ignored.
        @Override
        public void onItemClick(int position) {
            //判断库位状态要可用
            if (Util.objectTostring(showKwbList.get(position).getKWZT()).equals("0")) {
                //该库位不可用
                return;
            }
            //如果是最后一层，就进入货品调拨页面
            if (showKwbList.get(position).getZJ() == 0) {
                Intent intent = new Intent(TBSH006.this, TBSH007.class);
                intent.putExtra("CangKuID", showKwbList.get(position).getCKID().toString());
                intent.putExtra("KuWeiID", showKwbList.get(position).getGUID().toString());
                intent.putExtra("KuWeiMC", showKwbList.get(position).getKWMC());
                intent.putExtra("SelectGoodsList", selectGoodsList);
                if (parentBrandID != null) {
                    intent.putExtra("parentBrandID", parentBrandID);
                }
                startActivity(intent);
                return;
            }

            if (isLoadData) {
                return;
            }
            isLoadData = true;

            currentID = showKwbList.get(position).getGUID().toString();
            currentMC = showKwbList.get(position).getKWMC();

            showKwbList.clear();
            kwAdapter.notifyDataSetChanged();
            sectionList.add(currentMC);
            kwidList.add(currentID);
            pathAdapter.notifyDataSetChanged();
            pathRecyclerView.scrollToPosition(sectionList.size() - 1);
            // The new section becomes kwbList, keeping the screen at location level, and
            // KuWeiZiKuWeiChaXun fills it in place.
            kwbList = new ArrayList<>();
            kwSectionList.add(kwbList);

            etSearch.setText("");

            isLoadData = false;

            loadData();
        }
    };

    /**
     * Filter fragment currently committed to layout_right, or null before the first commit;
     * refreshFilter filters only when its type matches the current level.
     */
    private Fragment rightFragment = null;
    private CKFilterFragment ckFilterFragment = null;
    private KWFilterFragment kwFilterFragment = null;

    /**
     * 刷新过滤条件
     */
    public void refreshFilter() {
        if (isLoadData) {
            return;
        }
        isLoadData = true;

        drawerLayout.closeDrawer(layoutRight);

        setProgressBar("");

        // Neither level has data, so there is nothing to show.
        if ((ckbList == null) && (kwbList == null)) {
            closeProgress();

            isLoadData = false;

            return;
        }

        if (kwbList != null) {
            // The search text is read on the UI thread before the worker starts.
            final String search = etSearch.getText().toString().trim();

            if ((rightFragment != null) && (rightFragment instanceof KWFilterFragment)) {
                final List<KWB> filterKwbList = new ArrayList<>();

                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Re-checked on the worker because navigation may have swapped the panel
                        // after the task was queued.
                        if ((rightFragment == null) || (rightFragment instanceof CKFilterFragment)) {
                            return;
                        }

                        for (int i = 0; i < kwbList.size(); i++) {
                            KWB kwb = kwbList.get(i);

                            // An empty search keeps every location; otherwise the name must
                            // contain the text, matched case-sensitively.
                            if (TextUtils.isEmpty(search) || kwb.getKWMC().contains(search)) {
                                //过滤库存
                                int nKuCun = kwFilterFragment.getKuCun();
                                // Stock filter: 1 keeps only locations with non-zero KCSL, 2 keeps
                                // only those with KCSL 0, any other value keeps all. Example:
                                // nKuCun 1 drops a location with KCSL 0.
                                if ((nKuCun == 1 && kwb.getKCSL() == 0) || (nKuCun == 2 && kwb.getKCSL() > 0)) {
                                    continue;
                                }

                                //过滤库位类型
                                int nKuweiType = kwFilterFragment.getKuweiType();
                                // Type filter: 1 keeps KWLX "1", 2 keeps KWLX "0", any other value
                                // keeps both.
                                if ((nKuweiType == 1 && !kwb.getKWLX().equals("1")) || (nKuweiType == 2 && !kwb.getKWLX().equals("0"))) {
                                    continue;
                                }

                                filterKwbList.add(kwb);
                            }
                        }

                        // Sort value 1 orders ascending by JP compared as strings; otherwise the
                        // server order is kept.
                        if (kwFilterFragment.getSort() == 1) {
                            Collections.sort(filterKwbList, new Comparator<KWB>() {
                                @Override
                                public int compare(KWB arg0, KWB arg1) {
                                    return Util.objectTostring(arg0.getJP()).compareTo(Util.objectTostring(arg1.getJP()));
                                }
                            });
                        }

                        // The show list is only changed on the UI thread because the adapter reads
                        // it during layout.
                        if (kwAdapter != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showKwbList.clear();
                                    showKwbList.addAll(filterKwbList);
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
                                    showKwbList.addAll(filterKwbList);
                                    closeProgress();

                                    isLoadData = false;
                                }
                            });
                        }
                    }
                });
            } else {
                // Without the location filter panel, all of kwbList is shown and the search text
                // is not applied.
                showKwbList.clear();
                showKwbList.addAll(kwbList);

                if (kwAdapter != null) {
                    kwAdapter.notifyDataSetChanged();
                }

                closeProgress();

                isLoadData = false;
            }
        } else if (ckbList != null) {
            final String search = etSearch.getText().toString().trim();

            if ((rightFragment != null) && (rightFragment instanceof CKFilterFragment)) {
                final List<CKB> filterCkbList = new ArrayList<>();

                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if ((rightFragment == null) || (rightFragment instanceof KWFilterFragment)) {
                            return;
                        }

                        for (int i = 0; i < ckbList.size(); i++) {
                            CKB ckb = ckbList.get(i);

                            // Warehouses are matched by name in the same way, with the stock
                            // filter applied and no type filter.
                            if (TextUtils.isEmpty(search) || ckb.getCKMC().contains(search)) {
                                //过滤库存
                                int nKuCun = ckFilterFragment.getKuCun();
                                if ((nKuCun == 1 && ckb.getKCSL() == 0) || (nKuCun == 2 && ckb.getKCSL() > 0)) {
                                    continue;
                                }

                                filterCkbList.add(ckb);
                            }
                        }

                        if (ckFilterFragment.getSort() == 1) {
                            Collections.sort(filterCkbList, new Comparator<CKB>() {
                                @Override
                                public int compare(CKB arg0, CKB arg1) {
                                    return Util.objectTostring(arg0.getJP()).compareTo(Util.objectTostring(arg1.getJP()));
                                }
                            });
                        }

                        if (ckAdapter != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showCkbList.clear();
                                    showCkbList.addAll(filterCkbList);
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
                                    showCkbList.addAll(filterCkbList);
                                    closeProgress();

                                    isLoadData = false;
                                }
                            });
                        }
                    }
                });
            } else {
                // Without the warehouse filter panel, all of ckbList is shown and the search text
                // is not applied.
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
