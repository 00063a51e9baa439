/*
 * Lets the user pick a warehouse or storage location by drilling down a tree, one level per
 * screen: each instance lists the children of the node whose ID came in its intent. Tapping a
 * child that has children of its own starts a new instance for that child with request code 111.
 * The breadcrumb list and the dash-joined name grow by one entry per level and travel in each
 * child's extras. Lists come from CKNet callbacks, keep only entries whose ZTBS is "E", and are
 * copied into backup lists so that search text and the drawer's sort can rebuild the shown list
 * locally through sortFilter. A location with no children ends the walk: its KWB goes back toward
 * BHRK003 in scan mode, or BHRK003 is started with the order data. Tapping a breadcrumb closes
 * screens back to that level through setResult and onActivityResult.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.bhrk.BHRK003;
import com.ixrirex.firstgrid.activity.ccgk.CCGK001PathAdapter;
import com.ixrirex.firstgrid.activity.ddsh.DDSH006FilterFragment;
import com.ixrirex.firstgrid.api.CKNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CKModel002;
import com.ixrirex.firstgrid.model.CKModel003;
import com.ixrirex.firstgrid.model.CKModel008;
import com.ixrirex.firstgrid.model.tablemodel.CKB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.VersionUtil;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.recycler.DividerGridItemDecoration;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**仓库、库位选择
 */
public class GTYW001 extends BaseActivity{

    /**
     * The activity itself, kept as a field so the grid adapter constructor can take it.
     */
    private Context context = this;

    /**
     * Title bar; each list load sets its title to warehouse or location wording.
     */
    BaseNavigationViewNew baseNavigationView;

    //路径、内容
    RecyclerView pathRecyclerView;
    /**
     * Two-column grid showing the current level's children.
     */
    RecyclerView recyclerView;

    /**
     * Breadcrumb adapter backed by sectionList; a tap on a crumb other than the last one unwinds
     * the screen stack.
     */
    private CCGK001PathAdapter pathAdapter;
    /**
     * Created once, in goToAdapter, over kwAPIList and ckbAPIList. Loads that clear and refill
     * those same list objects then only need notifyDataSetChanged.
     */
    GTYW001GridViewAdapter myAdapter;

    /**
     * Full server results after the ZTBS filter. sortFilter rebuilds the shown lists from these,
     * so search and sort never need a network call.
     */
    private List<KWB> kwAPIListBak = new ArrayList<>();//备份下List
    private List<CKB> ckbAPIListBak = new ArrayList<>();

    LinearLayout mLayoutPath;

    /**
     * Lists the adapter displays. sortFilter and viewOnItemClick treat warehouses as the active
     * level whenever the warehouse side is non-empty, and fall back to locations otherwise.
     */
    private List<KWB> kwAPIList;
    private List<CKB> ckbAPIList;


    /**
     * Breadcrumb names from the root to this screen; its last index is this screen's own level. At
     * least one entry is present after onActivityCreate.
     */
    private ArrayList<String> sectionList = new ArrayList<>();
    private boolean isLoading = false;

    /**
     * Parsed from the intent. It decides which query runs at start and on filter refresh, and
     * takes precedence over kuWeiID.
     */
    private Long cangKuID;
    /**
     * Used only when no warehouse ID arrived, for screens that list child locations of a location.
     */
    private Long kuWeiID;

    private String fromPagClass;

    /**
     * 点击的仓库
     */
    private CKB clickCKB;

    /**
     * 点击的库位
     */
    private KWB clickKWB;

    /**
     * Order object passed through unchanged to child screens and to BHRK003.
     */
    private DDB ddb;

    /**
     * Location passed in by the parent. When this screen's own child query returns nothing, this
     * one is reported as the chosen leaf.
     */
    private KWB kwb;

    /**
     * Dash-joined names of the levels above, or "" at the root.
     */
    private String strName;

    /**
     * Working copy of strName. The scan-mode leaf path extends it with the chosen location's name.
     */
    private String newStrName;

    /**
     * Detail rows passed through unchanged to child screens and to BHRK003.
     */
    private List<CRKMXB> crkmxbList;

    /**
     * Extra keys shared with child instances. Children receive most of them inside a Bundle added
     * with putExtras, so they are readable through both getStringExtra and getExtras.
     */
    private static final String CANGKUIDPARAM = "cangKuID";

    private static final String KUWEIIDPARAM = "kuWeiID";

    private static final String STRNAMEPARAM = "strName";

    private static final String CRKMXBLISTPARAM = "crkmxbList";

    private static final String SRCPAGEIDPARAM = "srcPageID";

    private static final String WULIUDANHAOPARAM = "wuLiuDanHao";

    private static final String ISSHAOMAO = "isShaoMaoYeGuoLai";

    /**
     * Waybill text passed through to children, and sent to BHRK003 under "WLDH".
     */
    private String wuLiuDanHao;

    private String srcPageID;

    /**
     * Scan-mode flag. Read with a false default, so it is non-null after onActivityCreate.
     */
    private Boolean isShaoMaoYeGuoLai;

    /**
     * Filter drawer content. refreshFilter reads its getKuCun, getSort and getKWLX values.
     */
    private DDSH006FilterFragment rightFragment = null;

    @BindView(R.id.et_search)
    FGEditText etSearch;

    @BindView(R.id.btn_filter_condition)
    FrameLayout btnFilterCondition;

    @BindView(R.id.fontFilter)
    FontIconView fontFilter;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @BindView(R.id.layout_right)
    FrameLayout layoutRight;

    @BindView(R.id.tv_selectedGoods)
    FGTextView tvSelectedGoods;

    @BindView(R.id.iv_search)
    ImageView ivSearch;






    /**
     * Last drawer values applied on this screen; 0 means the option is off. refreshFilter compares
     * them with the fragment to see what changed.
     */
    int KuCunType = 0;

    int SortType = 0;

    int kwlxType = 0;

    /**
     * Every warehouse tapped here that led to a child screen is appended; kuWeiIDList does the
     * same for locations.
     */
    private ArrayList<CKB> cangKuIDList = new ArrayList<>();

    private ArrayList<KWB> kuWeiIDList = new ArrayList<>();

    private boolean isAdd = true;


    @Override
    public int getLayoutId() {
        // Layout inflated for this screen.
        return R.layout.gtyw001;

    }

    @Override
    protected boolean useGetLayoutId() {
        return true;
    }

    @Override
    public boolean useBindView() {
        return true;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // initView gives sectionList to the breadcrumb adapter before the extras fill it. The list
        // is filled in place afterward, so the adapter holds the same object.
        super.onActivityCreate(savedInstanceState);
        initView();
        // Created before any query runs, because every callback and goToAdapter writes into these
        // lists.
        ckbAPIList = new ArrayList<>();
        kwAPIList = new ArrayList<>();

        Intent intent = getIntent();
        // Parents pass IDs as decimal strings, from BigInteger.toString. Long.parseLong throws
        // NumberFormatException for text outside the long range.
        if (!TextUtils.isEmpty(intent.getStringExtra(CANGKUIDPARAM))) {
            cangKuID = Long.parseLong(intent.getStringExtra(CANGKUIDPARAM));
        }

        if (!TextUtils.isEmpty(intent.getStringExtra(KUWEIIDPARAM))) {
            kuWeiID = Long.parseLong(intent.getStringExtra(KUWEIIDPARAM));
        }

        wuLiuDanHao = intent.getStringExtra(WULIUDANHAOPARAM);

        srcPageID = intent.getStringExtra(SRCPAGEIDPARAM);

        Bundle bundle = getIntent().getExtras();

        // Either object may be absent from the extras, which leaves the field null.
        ddb = (DDB) bundle.getSerializable("DDB");

        kwb = (KWB) bundle.getSerializable("KWB");

        // Unchecked cast; the parent stores an ArrayList under this key.
        crkmxbList = (ArrayList<CRKMXB>) bundle.getSerializable(CRKMXBLISTPARAM);


        strName = bundle.getString(STRNAMEPARAM);
        isShaoMaoYeGuoLai = intent.getBooleanExtra(ISSHAOMAO, false);
        // A missing name becomes "", because later code tests "".equals(newStrName) to decide
        // whether to join with a dash. "" plus "A" gives "A"; "A" plus "B" gives "A-B".
        if (strName == null) {
            strName = "";
        }
        newStrName = strName();

        ArrayList<String> list = bundle.getStringArrayList("sectionList");
        // A missing or empty list from the parent leaves only the root crumb, so the root screen
        // has size 1 and last index 0.
        if (list != null && list.size() != 0) {
            sectionList.clear();
            sectionList.addAll(list);
        } else {
            sectionList.add("总仓");
        }

        // When both IDs are present, only the warehouse query runs. With neither, nothing is
        // loaded.
        if (cangKuID != null) {
            chaZhaoZiChuangKu();
        } else if (kuWeiID != null) {
            chaZhaoZiKuWei();
        }
    }

    private void initView() {

        // Back finishes with no result. The parent then gets RESULT_CANCELED, which
        // onActivityResult ignores, so only this screen closes.
        baseNavigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // The right button is hidden and its callback does nothing.
        baseNavigationView.getBtnRight().setVisibility(View.INVISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        pathRecyclerView.setLayoutManager(linearLayoutManager);
        pathRecyclerView.setItemAnimator(new DefaultItemAnimator());
        pathAdapter = new CCGK001PathAdapter(this, sectionList);
        pathAdapter.setOnItemClickListener(new CCGK001PathAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The last crumb is this screen, so tapping it does nothing. With 3 crumbs,
                // tapping index 0 returns position 0. The parent (2 crumbs, last index 1) forwards
                // it and closes. The root (1 crumb, last index 0) stays open.
                if (position == sectionList.size() - 1) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        pathRecyclerView.setAdapter(pathAdapter);


        //列表
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2, LinearLayout.VERTICAL,false);

        // Two columns laid out vertically.
        recyclerView.setLayoutManager(gridLayoutManager);

        // A transparent 10dp divider, used only as spacing between cells.
        DividerGridItemDecoration divider = new DividerGridItemDecoration(this);
        divider.setDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        divider.setDividerSize(DensityUtil.dip2px(this, 10));
        recyclerView.addItemDecoration(divider);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, Go and Search all hide the keyboard and refilter; returning true consumes
                // the action. Other actions fall through.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    hideSoftInputWindow();
                    //搜索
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

            // Every edit reruns sortFilter, so the grid follows the text as it is typed.
            @Override
            public void afterTextChanged(Editable s) {
                sortFilter();
            }
        });


        ViewGroup.LayoutParams layoutParams = layoutRight.getLayoutParams();
        // Drawer width is two thirds of the screen width, for example 1080 px gives 720 px.
        layoutParams.width = DensityUtil.getScreenW(this) * 2 / 3;
        layoutRight.setLayoutParams(layoutParams);
        // The fragment gets this screen's tag and replaces the layout_right container, which is
        // the drawer panel opened below.
        rightFragment = new DDSH006FilterFragment("GTYW001");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(com.ixrirex.firstgrid_android.R.id.layout_right, rightFragment);
        transaction.commit();
        btnFilterCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInputWindow();
                drawerLayout.openDrawer(layoutRight, true);
            }
        });


        // Uses the same grey as refreshFilter's "no filter set" state.
        if (VersionUtil.isFlavorNormal()){
            fontFilter.setTextColor(Color.parseColor("#FFBBBBBB"));
        }
    }

    /**
     * Closes the drawer, colours the filter icon to show whether any option is set, then either
     * reloads from the server or only resorts locally.
     */
    public void refreshFilter() {
        drawerLayout.closeDrawer(layoutRight);

        // Grey only when stock, sort and location type are all 0; any other combination highlights
        // the icon.
        if (rightFragment.getKuCun() == 0 && rightFragment.getSort() == 0 && rightFragment.getKWLX() == 0) {
            fontFilter.setTextColor(Color.parseColor("#FFBBBBBB"));
        } else {
            fontFilter.setTextColor(getResources().getColor(R.color.bg_navigation));
        }

        boolean isRefreshList = false;

        Map<String, Object> params = new HashMap<>();

        // A change to either option reloads the list, and params carries every option currently
        // set. Choice 1 sends flag 1 and choice 2 sends flag 0. An option at 0 adds no key at all.
        if (KuCunType != rightFragment.getKuCun()) {
            KuCunType = rightFragment.getKuCun();
            isRefreshList = true;
        }
        if (KuCunType == 1) {
            params.put("number_flag", 1);
        } else if (KuCunType == 2) {
            params.put("number_flag", 0);
        }
        if (kwlxType != rightFragment.getKWLX()) {
            kwlxType = rightFragment.getKWLX();
            isRefreshList = true;
        }
        if (kwlxType == 1) {
            params.put("location_type", 1);
        } else if (kwlxType == 2) {
            params.put("location_type", 0);
        }

        // Sort is not a server parameter. It is only recorded here, because goToAdapter calls
        // sortFilter after the reload and applies it then.
        if (isRefreshList) {
            if (SortType != rightFragment.getSort()) {
                SortType = rightFragment.getSort();
            }
            // clickCKB or clickKWB is set only after a child was opened from this screen. In that
            // case the query runs for that child's ID instead of this screen's, with the new
            // filter params.
            if (cangKuID != null) {
                if (clickCKB == null) {
                    chaZhaoZiChuangKu(params);
                } else {
                    chaZhaoZiChuangKu(clickCKB, params);
                }
            } else if (kuWeiID != null) {
                if (clickKWB == null) {
                    chaZhaoZiKuWei(params);
                } else {
                    chaZhaoZiKuWei(clickKWB, params);
                }
            }
        } else {
            // Only the sort changed, so the current backups are resorted without a network call.
            if (SortType != rightFragment.getSort()) {
                SortType = rightFragment.getSort();
                sortFilter();
            }
        }

    }

    /**
     * Rebuilds the shown list from its backup, keeping names that contain the search text ignoring
     * case, then sorts by JP when a sort is chosen. The warehouse side runs if its backup is
     * non-empty; otherwise the location side runs. When both backups are empty the lists are left
     * as they are.
     */
    public void sortFilter() {
        String filter = etSearch.getText().toString();
        if (ckbAPIList != null && ckbAPIListBak.size() != 0) {
            ckbAPIList.clear();
            if (TextUtils.isEmpty(filter)) {
                ckbAPIList.addAll(ckbAPIListBak);
            } else {
                for (CKB model : ckbAPIListBak) {
                    // Substring match on lowercased text: "ab" matches a name such as "LAB-1".
                    if (model.getCKMC().toLowerCase().contains(filter.toLowerCase())) {
                        ckbAPIList.add(model);
                    }
                }
            }
            // Any non-zero sort orders ascending by the JP text. Collections.sort is stable, so
            // equal keys keep their backup order. A sort of 0 keeps the server order.
            if (SortType != 0) {
                Collections.sort(ckbAPIList, new Comparator<CKB>() {
                    @Override
                    public int compare(CKB o1, CKB o2) {
                        String jp1 = Util.objectTostring(o1.getJP());
                        String jp2 = Util.objectTostring(o2.getJP());
                        return jp1.compareTo(jp2);
                    }
                });
            }
        } else if (kwAPIList != null && kwAPIListBak.size() != 0) {
            kwAPIList.clear();
            if (TextUtils.isEmpty(filter)) {
                kwAPIList.addAll(kwAPIListBak);
            } else {
                for (KWB model : kwAPIListBak) {
                    if (model.getKWMC().toLowerCase().contains(filter.toLowerCase())) {
                        kwAPIList.add(model);
                    }
                }
            }
            if (SortType != 0) {
                Collections.sort(kwAPIList, new Comparator<KWB>() {
                    @Override
                    public int compare(KWB o1, KWB o2) {
                        String jp1 = Util.objectTostring(o1.getJP());
                        String jp2 = Util.objectTostring(o2.getJP());
                        return jp1.compareTo(jp2);
                    }
                });
            }
        }
        // Typing can happen before the first load, when the adapter does not exist yet.
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
    }

    private String strName(){
        // Returns the name field; read once, to seed newStrName.
        return strName;
    }

    /**
     * 填充适配器
     */
    private void goToAdapter() {
        // The freshly loaded list is passed through the current search text and sort before it is
        // shown.
        sortFilter();
        if (myAdapter == null) {
            myAdapter = new GTYW001GridViewAdapter(context, kwAPIList, ckbAPIList);
            recyclerView.setAdapter(myAdapter);
        } else {
            myAdapter.notifyDataSetChanged();
        }
    }





    /**
     * position indexes the shown list, which is already filtered and sorted, so it matches what
     * the grid displays. A status of "0" makes the item ignore taps. Child queries started here
     * send no drawer params.
     */
    public void viewOnItemClick(int position) {
        if (!ckbAPIList.isEmpty()) {
            CKB ckbModel = ckbAPIList.get(position);
            if (Util.objectTostring(ckbModel.getCKZT()).equals("0")) {
                return;
            }
            chaZhaoZiChuangKu(ckbModel);
        } else if (!kwAPIList.isEmpty()) {
            KWB kwModel = kwAPIList.get(position);
            if (Util.objectTostring(kwModel.getKWZT()).equals("0")) {
                return;
            }
            chaZhaoZiKuWei(kwModel);
        }
    }

    /**
     * 取仓库列表
     */
    private void chaZhaoZiChuangKu(Map params) {
        // Sends this screen's warehouse ID plus the drawer params. An empty or missing child list
        // means the warehouse has no sub-warehouses, so the query falls through to its locations
        // with the same params.
        Map<String, Object> paramsNew = new HashMap<>();
        paramsNew.put("ID", cangKuID);
        CKNet.chaXunDanGeCangKuDeZiCangKuLieBiaoWithParams(params, paramsNew, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);

                CKModel002 CKModel002 = (CKModel002) t;

                List<CKB> list = CKModel002.getCKB();

                if (list == null || list.isEmpty()) {
                    chaZhaoKuWei(params);
                } else {
                    List<CKB> newList = new ArrayList<>();
                    for(CKB ckbModel : list){
                        // ZTBS is uppercased first, so both "e" and "E" pass.
                        if(Util.objectTostring(ckbModel.getZTBS()).toUpperCase().equals("E")){
                            newList.add(ckbModel);
                        }
                    }

                    // Refilled in place, so the adapter's reference to this list object stays
                    // valid.
                    ckbAPIList.clear();
                    ckbAPIList.addAll(newList);
                    //备份，本地搜索用
                    ckbAPIListBak.clear();
                    ckbAPIListBak.addAll(ckbAPIList);

                    baseNavigationView.setStrTitle(getString(R.string.xzck));
                    etSearch.setHint(R.string.pleaseInputWarehouseToSearch);
                    //仓库列表加载适配器
                    goToAdapter();

                    // Location-type filtering is hidden while warehouses are listed.
                    rightFragment.setKWLXVisible(false);

                }
            }
        });
    }


    private void chaZhaoZiChuangKu() {
        // Start-up query with no filter params.
        chaZhaoZiChuangKu(new HashMap());
    }

    /**
     * 查询库位列表
     */
    private void chaZhaoKuWei(Map params) {
        // Lists the locations of this screen's warehouse. A missing list is treated as empty, so
        // the grid simply shows nothing.
        Map<String, Object> paramsNew = new HashMap<>();
        paramsNew.put("ID", cangKuID);
        CKNet.chaXunDanGeCangKuDeKuWeiLieBiaoWithParams(params, paramsNew, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);

                CKModel003 CKModel003 = (CKModel003) t;

                List<KWB> list = CKModel003.getKWB();
                if (list == null) {
                    list = new ArrayList<>();
                }
                List<KWB> newList = new ArrayList<>();
                for(KWB kwb : list){
                    if(Util.objectTostring(kwb.getZTBS()).toUpperCase().equals("E")){
                        newList.add(kwb);
                    }
                }

                // Both warehouse lists are emptied so that sortFilter and viewOnItemClick switch
                // to the location branch.
                ckbAPIList.clear();
                ckbAPIListBak.clear();
                kwAPIList.clear();
                kwAPIList.addAll(newList);
                //备份，仅用于本地搜索
                kwAPIListBak.clear();
                kwAPIListBak.addAll(kwAPIList);

                baseNavigationView.setStrTitle(getString(R.string.xzkw));
                etSearch.setHint(R.string.pleaseInputWarehouseSubLocationNameToSearch);

                //库位列表加载适配器
                goToAdapter();

                // Location-type filtering applies to location lists, so the drawer shows it here.
                rightFragment.setKWLXVisible(true);

            }
        });
    }


    private void chaZhaoKuWei() {
        chaZhaoKuWei(new HashMap());
    }


    /**
     * 查询库位的子库位列表
     */
    private void chaZhaoZiKuWei(Map params) {
        // Lists the child locations of this screen's location. An empty result means this
        // location, passed in as kwb, is a leaf and becomes the chosen one.
        Map<String, Object> paramsNew = new HashMap<>();
        paramsNew.put("ID", kuWeiID);
        CKNet.chaXunDanGeKuWeiDeZiKuWeiLieBiaoWithParams(params, paramsNew, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                CKModel008 CKModel008 = (CKModel008) t;
                List<KWB> list = CKModel008.getKWB();

                if (list == null || list.isEmpty()) {
                    // Appends the leaf name to the path, for example "A-B" plus "C" gives "A-B-C",
                    // stores it on the KWB and returns RESULT_OK. The intent carries no
                    // "position", so each parent reads -1. That never equals a last index of 0 or
                    // more, so every parent forwards the result and closes.
                    if (isShaoMaoYeGuoLai) {/*如果是扫冒页过来的 直接返回名称给扫冒页*/
                        if("".equals(newStrName)){
                            newStrName = kwb.getKWMC();
                        }else{
                            newStrName = newStrName + "-" + kwb.getKWMC();
                        }
                        kwb.setStrName(newStrName);

                        Intent intent = new Intent(GTYW001.this, BHRK003.class);
                        intent.putExtra(SRCPAGEIDPARAM, srcPageID);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("KWB", kwb);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();



                    } else {/*正常流程回送的名称 验收单返回*/
                        // Normal flow: BHRK003 is started with the order, detail rows, leaf KWB,
                        // waybill and full path name under "strName". This screen stays on the
                        // stack.
                        Intent intent = new Intent(GTYW001.this, BHRK003.class);
                        intent.putExtra(SRCPAGEIDPARAM, srcPageID);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("DDB", ddb);
                        bundle.putSerializable("CRKMXB", (ArrayList<CRKMXB>) crkmxbList);
                        bundle.putSerializable("KWB", kwb);
                        bundle.putString("WLDH", wuLiuDanHao);
                        if("".equals(newStrName)){
                            bundle.putString("strName",kwb.getKWMC());
                        }else{
                            bundle.putString("strName", newStrName + "-" + kwb.getKWMC());
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }else{

                    List<KWB> newList = new ArrayList<>();
                    for(KWB kwb : list){
                        if(Util.objectTostring(kwb.getZTBS()).toUpperCase().equals("E")){
                            newList.add(kwb);
                        }
                    }

                    // Child locations replace the shown list and its backup, in place.
                    kwAPIList.clear();
                    kwAPIList.addAll(newList);

                    baseNavigationView.setStrTitle(getString(R.string.xzkw));
                    etSearch.setHint(R.string.pleaseInputWarehouseSubLocationNameToSearch);

                    kwAPIListBak.clear();
                    kwAPIListBak.addAll(kwAPIList);

                    goToAdapter();

                    rightFragment.setKWLXVisible(true);

                }
            }
        });
    }

    private void chaZhaoZiKuWei() {
        chaZhaoZiKuWei(new HashMap());
    }

    /**
     * 查询仓库下-仓库列表
     */
    private void chaZhaoZiChuangKu(final CKB ckbModel, Map params) {
        // A null model falls back to querying this screen's own warehouse ID.
        if (ckbModel == null) {
            chaZhaoZiChuangKu(params);
            return;
        }
        // The GUID is sent as the query ID. A child screen receives it as a decimal string and
        // parses it back with Long.parseLong.
        final BigInteger id = ckbModel.getGUID();
        Map<String, Object> paramsNew = new HashMap<>();
        paramsNew.put("ID", id);
        CKNet.chaXunDanGeCangKuDeZiCangKuLieBiaoWithParams(params, paramsNew, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                CKModel002 CKModel002 = (CKModel002) t;

                List<CKB> list = CKModel002.getCKB();
                // No sub-warehouses: the tapped warehouse's locations are checked instead. That
                // query is sent without filter params.
                if (list == null || list.isEmpty()) {
                    chaZhaoKuWei(id, ckbModel);
                } else {

                    // Remembered so that a later filter change reruns this child's query.
                    clickCKB = ckbModel;

                    cangKuIDList.add(clickCKB);

                    // The next level is a new instance of this screen. It receives the ID, the
                    // scan flag, the extended name, the details, srcPageID, the order, the waybill
                    // and one more breadcrumb.
                    Intent intent = new Intent(GTYW001.this, GTYW001.class);


                    intent.putExtra(CANGKUIDPARAM, id.toString());
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(ISSHAOMAO, isShaoMaoYeGuoLai);
                    // With a parent path "A" and a tapped "B", the child receives "A-B". At the
                    // root it receives just "B".
                    if("".equals(newStrName)){
                        bundle.putString(STRNAMEPARAM,ckbModel.getCKMC());
                    }else{
                        bundle.putString(STRNAMEPARAM, newStrName + "-" + ckbModel.getCKMC());
                    }

                    bundle.putSerializable(CRKMXBLISTPARAM, (ArrayList<CRKMXB>) crkmxbList);

                    bundle.putString(SRCPAGEIDPARAM, srcPageID);

                    bundle.putSerializable("DDB", ddb);

                    bundle.putString(WULIUDANHAOPARAM, wuLiuDanHao);

                    // The crumbs are copied so this screen's list is unchanged. The child's last
                    // index then equals this screen's crumb count, which is what breadcrumb
                    // unwinding compares against.
                    ArrayList<String> nextSectionList = new ArrayList<>();
                    nextSectionList.addAll(sectionList);
                    nextSectionList.add(ckbModel.getCKMC());

                    bundle.putStringArrayList("sectionList", nextSectionList);

                    intent.putExtras(bundle);
                    // Request code 111 is the one onActivityResult handles.
                    startActivityForResult(intent, 111);

                    if (fromPagClass != null) {
                        baseNavigationView.setStrTitle(getString(R.string.xzck));
                        etSearch.setHint(R.string.pleaseInputWarehouseToSearch);
                    }
                }


            }
        });
    }

    private void chaZhaoZiChuangKu(final CKB ckbModel) {
        if (ckbModel == null) {
            chaZhaoZiChuangKu();
            return;
        }
        // Taps send no filter params.
        chaZhaoZiChuangKu(ckbModel, null);
    }

    /**
     * 仓库下-库位列表
     */
    private void chaZhaoKuWei(final BigInteger id, final CKB ckbModel) {
        // Checks that the tapped warehouse has locations before opening it. If it has none, a
        // toast is shown and the user stays here. Otherwise the child gets the warehouse ID, finds
        // no sub-warehouses, and loads these locations itself through chaZhaoKuWei(params).
        Map<String, Object> paramsNew = new HashMap<>();
        paramsNew.put("ID", id);

        CKNet.chaXunDanGeCangKuDeKuWeiLieBiaoWithParams(null, paramsNew, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                CKModel003 CKModel003 = (CKModel003) t;

                List<KWB> list = CKModel003.getKWB();

                if (list == null || list.isEmpty()) {
                    ToastUtil.showToast(getString(R.string.GaiCangKuWuKuWeiQingChongXinXuanZe));
                } else {

                    clickCKB = ckbModel;

                    cangKuIDList.add(clickCKB);
                    List<KWB> newList = new ArrayList<>();
                    for(KWB kwb : list){
                        if(Util.objectTostring(kwb.getZTBS()).toUpperCase().equals("E")){
                            newList.add(kwb);
                        }
                    }
                    kwAPIList = newList;
                    Intent intent = new Intent(GTYW001.this, GTYW001.class);
                    intent.putExtra(CANGKUIDPARAM, id.toString());
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(ISSHAOMAO, isShaoMaoYeGuoLai);
                    if("".equals(newStrName)){
                        bundle.putString(STRNAMEPARAM,ckbModel.getCKMC());
                    }else{
                        // Same dash joining as for sub-warehouses: "A" plus "B" gives "A-B".
                        bundle.putString(STRNAMEPARAM, newStrName + "-" + ckbModel.getCKMC());
                    }

                    bundle.putSerializable(CRKMXBLISTPARAM, (ArrayList<CRKMXB>) crkmxbList);
                    bundle.putString(SRCPAGEIDPARAM, srcPageID);
                    bundle.putSerializable("DDB", ddb);
                    bundle.putString(WULIUDANHAOPARAM, wuLiuDanHao);
                    // Copied and extended by one crumb, so the child's last index equals this
                    // screen's crumb count.
                    ArrayList<String> nextSectionList = new ArrayList<String>();
                    nextSectionList.addAll(sectionList);
                    nextSectionList.add(ckbModel.getCKMC());

                    bundle.putStringArrayList("sectionList", nextSectionList);

                    intent.putExtras(bundle);


                    // Request code 111 routes the child's result to onActivityResult.
                    startActivityForResult(intent, 111);

                    if (fromPagClass != null) {
                        if ("KWTZ001".equals(fromPagClass)) {
                            baseNavigationView.setStrTitle(getString(R.string.xzdckw));
                        } else if ("KWTZ004".equals(fromPagClass)) {
                            baseNavigationView.setStrTitle(getString(R.string.xzdrkw));
                        } else {
                            baseNavigationView.setStrTitle(getString(R.string.xzkw));
                        }

                    }

                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // A crumb index equal to this screen's last index means this screen is the target, so it
        // stays open. Any smaller index closes it and passes the unwinding on. A result without
        // the extra (a location chosen in scan mode) is passed on up to the scan page.
        if (requestCode == 111) {
            // Cancelled results, such as the child's back button, are ignored, so this screen
            // stays open.
            if (resultCode == RESULT_OK) {
                // getIntExtra returns -1 when no crumb position was sent.
                int position = data.getIntExtra("position", -1);

                if (position == sectionList.size() - 1) {
                    return;
                }
                // The child's data is forwarded unchanged, so the original position or the chosen
                // KWB reaches every ancestor.
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * 查询单个库位的子库位列表
     */
    private void chaZhaoZiKuWei(final KWB model, Map params) {
        // Handles a tapped location. A null model falls back to this screen's own location ID.
        if (model == null) {
            chaZhaoZiKuWei(params);
            return;
        }
        final BigInteger id = model.getGUID();
        Map<String, Object> paramsNew = new HashMap<>();
        paramsNew.put("ID", id);
        CKNet.chaXunDanGeKuWeiDeZiKuWeiLieBiaoWithParams(params, paramsNew, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);

                CKModel008 CKModel008 = (CKModel008) t;

                List<KWB> list = CKModel008.getKWB();
                if (list == null || list.isEmpty()) {
                    // Scan mode: the joined name is stored on the tapped KWB, and the bundle goes
                    // to pop2SpecialActivity with BHRK003 as the target.
                    if (isShaoMaoYeGuoLai) {/*如果是扫冒页过来的 直接返回名称给扫冒页*/
                        if("".equals(newStrName)){
                            newStrName = model.getKWMC();
                        }else{
                            newStrName = newStrName + "-" + model.getKWMC();
                        }
                        model.setStrName(newStrName);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("KWB", model);
                        pop2SpecialActivity(BHRK003.class, bundle);

                    } else {/*正常流程回送的名称 验收单返回*/
                        // Normal flow: BHRK003 is started with the order, details, tapped KWB,
                        // waybill and full path. Here the path is under "newStrName" and no
                        // srcPageID is added.
                        Intent intent = new Intent(GTYW001.this, BHRK003.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("DDB", ddb);
                        bundle.putSerializable("CRKMXB", (ArrayList<CRKMXB>) crkmxbList);
                        bundle.putSerializable("KWB", model);
                        if("".equals(newStrName)){
                            bundle.putString("newStrName",model.getKWMC());
                        }else{
                            bundle.putString("newStrName", newStrName + "-" + model.getKWMC());
                        }
                        bundle.putString("WLDH", wuLiuDanHao);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    // The leaf case ends here and opens no further level.
                    return;
                } else {
                    // Remembered for filter refreshes and recorded in kuWeiIDList before the child
                    // screen opens.
                    clickKWB = model;
                    kuWeiIDList.add(clickKWB);

                    List<KWB> newList = new ArrayList<>();
                    for(KWB kwb : list){
                        if(Util.objectTostring(kwb.getZTBS()).toUpperCase().equals("E")){
                            newList.add(kwb);
                        }
                    }
                    Intent intent = new Intent(GTYW001.this, GTYW001.class);
                    // The child receives a location ID, so its start-up query lists this
                    // location's children.
                    intent.putExtra(KUWEIIDPARAM, id.toString());
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(ISSHAOMAO, isShaoMaoYeGuoLai);
                    if("".equals(newStrName)){
                        bundle.putString(STRNAMEPARAM,model.getKWMC());
                    }else{
                        bundle.putString(STRNAMEPARAM, newStrName + "-" + model.getKWMC());
                    }

                    bundle.putSerializable(CRKMXBLISTPARAM, (ArrayList<CRKMXB>) crkmxbList);
                    bundle.putString(SRCPAGEIDPARAM, srcPageID);
                    bundle.putSerializable("DDB", ddb);
                    bundle.putString(WULIUDANHAOPARAM, wuLiuDanHao);
                    ArrayList<String> nextSectionList = new ArrayList<String>();
                    nextSectionList.addAll(sectionList);
                    nextSectionList.add(model.getKWMC());

                    bundle.putStringArrayList("sectionList", nextSectionList);
                    // The child gets this location as its KWB, so it reports this location when
                    // its own child query comes back empty.
                    bundle.putSerializable("KWB", model);


                    intent.putExtras(bundle);
                    if (fromPagClass != null) {
                        if ("KWTZ001".equals(fromPagClass)) {
                            baseNavigationView.setStrTitle(getString(R.string.xzdckw));
                        } else if ("KWTZ004".equals(fromPagClass)) {
                            baseNavigationView.setStrTitle(getString(R.string.xzdrkw));
                        } else {
                            baseNavigationView.setStrTitle(getString(R.string.xzkw));
                        }
                    }
                    // Request code 111, so breadcrumb taps and scan results from below unwind
                    // through onActivityResult.
                    startActivityForResult(intent, 111);


                }
            }
        });
    }

    private void chaZhaoZiKuWei(final KWB model) {
        if (model == null) {
            chaZhaoZiKuWei();
            return;
        }
        // Taps send no filter params.
        chaZhaoZiKuWei(model, null);
    }

    @Override
    protected boolean useWhiteStatus() {
        return true;
    }
}
