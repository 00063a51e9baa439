/*
 * Lets the user walk down a warehouse tree in a two-column grid, pick one warehouse, and return it
 * with the path to the caller. The breadcrumb is two parallel lists. sectionList holds names
 * starting with 总仓 for the root, and cangKuIDList holds the warehouses entered, normally one entry
 * shorter. chaZhaoZiChuangKu loads the children of the current warehouse into objectList, and
 * sortFilter copies a keyword-matched, optionally sorted subset into objectListShow, which the
 * grid adapter was given. Tapping a child goes one level down, while tapping a breadcrumb or
 * pressing Back goes up. The right-hand drawer's filter either reloads or re-sorts. isLoading
 * keeps loads from overlapping, and isAdd decides whether a successful load extends the path.
 */
package com.ixrirex.firstgrid.activity.tbsh;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ccgk.CCGK001PathAdapter;
import com.ixrirex.firstgrid.api.DBNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.fragment.CKFilterFragment;
import com.ixrirex.firstgrid.model.CKModel002;
import com.ixrirex.firstgrid.model.tablemodel.CKB;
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

public class TBSH005 extends BaseActivity {
    @BindView(R.id.navigationView)
    BaseNavigationViewNew navigationView;
    @BindView(R.id.path_RecyclerView)
    RecyclerView pathRecyclerView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    FGEditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.btn_filterCondition)
    FrameLayout btnFilterCondition;
    @BindView(R.id.font_filter)
    FontIconView fontFilter;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.layout_right)
    FrameLayout layoutRight;

    private Context context;
    /**
     * Built from objectListShow, isCanSelectService and selectedItem. It also owns the current
     * selection that finishData returns.
     */
    private TBSH005Adapter adapter;
    /**
     * The filter panel in the right-hand drawer. refreshFilter reads its getKuCun and getSort
     * values.
     */
    private CKFilterFragment rightFragment = null;
    private Handler handler = new Handler();
    /**
     * A null value stands for the root level and is sent to the server as ID "0".
     */
    private CKB cangKuID = null; //选中的仓库
    private CKB selectedItem = null; //选中的项，用来显示勾号
    /**
     * Warehouses entered so far, from root to current. The last element is the current level, and
     * finishData hands the list back to the caller.
     */
    private ArrayList<CKB> cangKuIDList;
    /**
     * When true, a successful load appends the loaded warehouse to both path lists. It is set to
     * false before loads that follow a path already trimmed by breadcrumb or Back handling, so the
     * level is not added twice.
     */
    private boolean isAdd;
    private boolean isCanSelectService = true;  //是否能选总仓
    private CCGK001PathAdapter pathAdapter;
    /**
     * Children of the current level, kept after the status filter. sortFilter derives the visible
     * list from it.
     */
    private ArrayList<CKB> objectList = new ArrayList<CKB>();
    /**
     * The same list object that the grid adapter was constructed with, so it is cleared and
     * refilled in place, never reassigned.
     */
    private ArrayList<CKB> objectListShow = new ArrayList<CKB>();
    /**
     * The same list object that pathAdapter was constructed with, so it is also edited in place.
     */
    private ArrayList<String> sectionList = new ArrayList<String>();
    /**
     * Set while a load or path change is running. Each entry point returns at once while it is
     * true, which keeps taps made during a request from starting a second one.
     */
    private boolean isLoading = false;
    /**
     * Stock filter from the drawer. 1 sends number_flag 1, 2 sends number_flag 0, and any other
     * value sends no extra parameters.
     */
    int KuCunType = 0;
    /**
     * 0 keeps server order; any other value sorts the visible list by JP.
     */
    int SortType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tbsh005);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarStyle(getWindow(), true, getResources().getColor(R.color.transparent));
        StatusBarUtils.setStatusBarLightMode(getWindow(), true);
        context = TBSH005.this;

        // initData must run first, because initView builds both adapters from sectionList and
        // selectedItem. The first load then starts only after those adapters exist.
        initData();
        initView();
        chaZhaoZiChuangKu(cangKuID);
    }

    /**
     * Rebuilds the breadcrumb from a path the caller passed. For example, a path [A, B] gives
     * sections [总仓, A, B] and makes B current.
     */
    private void initData() {
        isAdd = true;
        Intent intent = getIntent();
        Object intentObj = intent.getSerializableExtra("cangKuIDList");
        if (intentObj != null) {
            cangKuIDList = (ArrayList<CKB>) intentObj;
        }

        selectedItem = (CKB) getIntent().getSerializableExtra("selectedCangKu");
        if (cangKuIDList != null && cangKuIDList.size() != 0) {
            cangKuID = cangKuIDList.get(cangKuIDList.size() - 1);
            sectionList.add("总仓");
            for (CKB ckb : cangKuIDList) {
                sectionList.add(Util.objectTostring(ckb.getCKMC()));
            }
            // The passed path already contains the current warehouse, so the first load must not
            // append it again.
            isAdd = false;
        } else {
            // With no path given, the root is loaded. isAdd stays true, but nothing is appended
            // because the current warehouse is null.
            if (cangKuIDList == null) {
                cangKuIDList = new ArrayList<CKB>();
            }
            cangKuID = null;
            sectionList.add("总仓");
        }
        // Defaults to true when the caller does not pass the flag.
        isCanSelectService = getIntent().getBooleanExtra("isCanSelectService",true);
    }

    private void initView() {
        // 顶部状态栏和导航栏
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

        pathRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pathRecyclerView.setItemAnimator(new DefaultItemAnimator());
        pathAdapter = new CCGK001PathAdapter(this, sectionList);
        pathAdapter.setOnItemClickListener(new CCGK001PathAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping the last crumb is ignored, because that level is already shown.
                if (position == (sectionList.size() - 1)) {
                    return;
                } else {
                    if (isLoading) {
                        return;
                    }
                    isLoading = true;
                    // Both branches keep sections 0..position and warehouses 0..position-1. Taps
                    // in the back half trim from the tail, and taps in the front half copy the
                    // short prefix. Example: sections [总仓, A, B, C] with a tap on position 2
                    // removes C from both lists and leaves [总仓, A, B] and [A, B].
                    if ((position + 1) > (sectionList.size() / 2)) {
                        while (sectionList.size() > position + 1) {
                            sectionList.remove((position + 1));
                            // Each removed section after the root pairs with the warehouse at
                            // index position, because sections are offset by one for the 总仓 entry.
                            if (position < cangKuIDList.size()) {
                                cangKuIDList.remove(position);
                            }
                        }
                        objectList.clear();
                        objectListShow.clear();
                        pathAdapter.notifyDataSetChanged();
                    } else {
                        List<String> sectionList1 = new ArrayList();
                        List<CKB> cangKuIDList1 = new ArrayList();
                        for (int i = 0; i < (position + 1); i++) {
                            sectionList1.add(sectionList.get(i));
                            if (i < position && i < cangKuIDList.size()) {
                                cangKuIDList1.add(cangKuIDList.get(i));
                            }
                        }
                        sectionList.clear();
                        sectionList.addAll(sectionList1);
                        cangKuIDList.clear();
                        cangKuIDList.addAll(cangKuIDList1);
                        objectList.clear();
                        objectListShow.clear();
                        pathAdapter.notifyDataSetChanged();
                    }
                    if (cangKuIDList.size() == 0) {
                        cangKuID = null;
                    } else {
                        cangKuID = cangKuIDList.get(cangKuIDList.size() - 1);
                    }
                    // The flag is released before the call, because chaZhaoZiChuangKu returns at
                    // once while isLoading is true. isAdd is false because the path already ends
                    // at the level being loaded.
                    isLoading = false;
                    isAdd = false;
                    chaZhaoZiChuangKu(cangKuID);
                }
            }
        });
        pathRecyclerView.setAdapter(pathAdapter);

        // The two-column grid gets 10dp transparent dividers.
        adapter = new TBSH005Adapter(context, objectListShow,isCanSelectService,selectedItem);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false));
        DividerGridItemDecoration decoration = new DividerGridItemDecoration(this);
        decoration.setDrawable(new ColorDrawable(this.getResources().getColor(R.color.transparent)));
        decoration.setDividerSize(DensityUtil.dip2px(this, 10));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // 筛选部分
        final ViewGroup.LayoutParams layoutParams = layoutRight.getLayoutParams();
        // The drawer panel takes two thirds of the screen width; for example, 1080 px gives 720
        // px.
        layoutParams.width = DensityUtil.getScreenW(this) * 2 / 3;
        layoutRight.setLayoutParams(layoutParams);
        rightFragment = new CKFilterFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
        fragTransaction.replace(com.ixrirex.firstgrid_android.R.id.layout_right, rightFragment);
        fragTransaction.commit();

        btnFilterCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInputWindow();
                drawerLayout.openDrawer(layoutRight, true);
            }
        });
        // 筛选按钮默认颜色
        fontFilter.setTextColor(Color.parseColor("#FFBBBBBB"));
        // The values passed to the callback are ignored. refreshFilter reads them back from the
        // fragment instead.
        rightFragment.setOnFilterDoneListener(new CKFilterFragment.OnFilterDoneListener() {
            @Override
            public void onFilterDone(int KuCun, int Sort) {
                refreshFilter();
            }
        });
    }

    /**
     * Asks the server for the children of the given warehouse and shows them. On success it also
     * extends the path if isAdd is set, then sets isAdd back to true so the next tap on a child
     * goes one level down. An empty reply only shows a toast and leaves the lists as they were,
     * and after a path change they were already cleared.
     */
    private void chaZhaoZiChuangKu(final CKB currentCangKuID) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        setProgressBar("");
        String ID = "0";
        Map<String, Object> map_ = null;
        if (KuCunType == 1){
            map_ = new HashMap<>();
            map_.put("number_flag",1);
        }else if (KuCunType == 2){
            map_ = new HashMap<>();
            map_.put("number_flag",0);
        }else {
            map_ = null;
        }
        if (currentCangKuID == null) {
            ID = "0";
        } else {
            ID = Util.objectTostring(currentCangKuID.getGUID());
        }
        DBNet.CheckCangkuBackRepeal(null, ID, map_,new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                CKModel002 CKModel002 = (CKModel002) object;
                if (CKModel002.getCKB() != null && CKModel002.getCKB().size() != 0) {
                    objectList.clear();
                    String ZZJGID = "" + PreferenceController.getPreferenceZZJGID();
                    for (CKB ckb : CKModel002.getCKB()) {
                        // Only items whose ZTBS is "E", compared ignoring case, are kept.
                        if (!Util.objectTostring(ckb.getZTBS()).toUpperCase().equals("E")) {
                            continue;
                        }
                        objectList.add(ckb);
                    }
                    sortFilter();
                    if (isAdd) {
                        cangKuID = currentCangKuID;
                        if (currentCangKuID != null) {
                            // The warehouse is appended to cangKuIDList unless it is already the
                            // last entry. Its name is added to sectionList in either case.
                            if (cangKuIDList.size() != 0) {
                                if (!Util.objectTostring(cangKuIDList.get(cangKuIDList.size() - 1).getGUID()).equals(Util.objectTostring(cangKuID.getGUID()))) {
                                    cangKuIDList.add(cangKuID);
                                }
                            } else {
                                cangKuIDList.add(cangKuID);
                            }
                            sectionList.add(cangKuID.getCKMC());
                            pathAdapter.notifyDataSetChanged();
                        }
                    }
                    isAdd = true;
                } else {
                    ToastUtil.showToast(getString(R.string.noSubWarehouse));
                }
                closeProgress();
                isLoading = false;
            }

            @Override
            public void onFailure(long code, String errorMsg) {
                super.onFailure(code, errorMsg);
                // On failure, only the spinner and the loading flag are reset. The lists and the
                // path stay unchanged.
                closeProgress();
                isLoading = false;
            }
        });
    }

    /**
     * Closes the drawer and colours the filter icon grey when both options are 0, or in the
     * navigation colour otherwise. A changed stock option reloads the current level from the
     * server, because it changes the request. A changed sort alone only re-sorts the loaded items
     * locally.
     */
    public void refreshFilter() {
        drawerLayout.closeDrawer(layoutRight);
        // 更新筛选按钮颜色
        if (rightFragment.getKuCun() == 0 && rightFragment.getSort() == 0) {
            fontFilter.setTextColor(Color.parseColor("#FFBBBBBB"));
        } else {
            fontFilter.setTextColor(getResources().getColor(R.color.bg_navigation));
        }

        if (KuCunType != rightFragment.getKuCun()) {
            KuCunType = rightFragment.getKuCun();
            if (SortType != rightFragment.getSort()) {
                SortType = rightFragment.getSort();
            }
            // KuCunType and SortType are already updated at this point, even if a running load
            // makes this call return early.
            if (isLoading) {
                return;
            }
            isLoading = true;
            setProgressBar("");
            String ID = "0";
            if (cangKuID == null) {
                ID = "0";
            } else {
                ID = Util.objectTostring(cangKuID.getGUID());
            }
            Map<String, Object> map_ = null;
            if (KuCunType == 1){
                map_ = new HashMap<>();
                map_.put("number_flag",1);
            }else if (KuCunType == 2){
                map_ = new HashMap<>();
                map_.put("number_flag",0);
            }else {
                map_ = null;
            }
            DBNet.CheckCangkuBackRepeal(null, ID, map_, new ABSHttpCallback() {

                @Override
                public void onSuccess(Object object) {
                    super.onSuccess(object);
                    CKModel002 CKModel002 = (CKModel002) object;
                    if (CKModel002.getCKB() != null && CKModel002.getCKB().size() != 0) {
                        objectList.clear();
                        String ZZJGID = "" + PreferenceController.getPreferenceZZJGID();
                        for (CKB ckb : CKModel002.getCKB()) {
                            if (!Util.objectTostring(ckb.getZTBS()).toUpperCase().equals("E")) {
                                continue;
                            }
                            // Unlike the load in chaZhaoZiChuangKu, this reload also keeps only
                            // items whose JXSID matches the stored ZZJGID preference, compared as
                            // strings.
                            if (Util.objectTostring(ckb.getJXSID()).equals(ZZJGID)) {
                                objectList.add(ckb);
                            }
                        }
                        // This reload never changes the path, so isAdd is neither read nor set.
                        sortFilter();
                    } else {
                        ToastUtil.showToast(getString(R.string.noSubWarehouse));
                    }
                    closeProgress();
                    isLoading = false;
                }

                @Override
                public void onFailure(long code, String errorMsg) {
                    super.onFailure(code, errorMsg);
                    closeProgress();
                    isLoading = false;
                }
            });
        } else {
            if (SortType != rightFragment.getSort()) {
                SortType = rightFragment.getSort();
                sortFilter();
            }
        }
    }

    /**
     * Rebuilds the visible list from objectList. Items stay when CKMC contains the search text, a
     * case-sensitive substring match, and all items stay when the text is empty. For a non-zero
     * SortType, the matches are sorted by JP using String.compareTo, so "B" comes before "a".
     * Collections.sort is stable, so items with equal JP keep their server order.
     */
    public void sortFilter() {
        String keyword = etSearch.getText().toString();
        objectListShow.clear();
        if (SortType == 0) {
            if (TextUtils.isEmpty(keyword)){
                objectListShow.addAll(objectList);
            } else {
                for (CKB c : objectList) {
                    if (Util.objectTostring(c.getCKMC()).contains(keyword)) {
                        objectListShow.add(c);
                    }
                }
            }
        } else {
            ArrayList<CKB> mDatas = new ArrayList<>();
            if (TextUtils.isEmpty(keyword)) {
                mDatas.addAll(objectList);
            } else {
                for (CKB c : objectList) {
                    if (Util.objectTostring(c.getCKMC()).contains(keyword)) {
                        mDatas.add(c);
                    }
                }
            }
            Collections.sort(mDatas, new Comparator<CKB>() {
                @Override
                public int compare(CKB o1, final CKB o2) {
                    return (Util.objectTostring(o1.getJP())).compareTo(Util.objectTostring(o2.getJP()));
                }
            });
            objectListShow.addAll(mDatas);
        }
        adapter.notifyDataSetChanged();
    }

    public void onItemClicked(int index) {
        // A service item cannot be tapped when the caller disallowed selecting one.
        if(objectListShow.get(index).isService() && !isCanSelectService){
            return;
        }
        CKB currentItem = adapter.getSelectedItem();
        // Tapping the item that is already selected shows a hint and does nothing else. Any other
        // item is opened as the next level.
        if (currentItem != null && objectListShow.get(index).getGUID().equals(currentItem.getGUID())) {
            ToastUtil.showToast(getString(R.string.cancelSelectCurrentItem));
            return;
        }
        chaZhaoZiChuangKu(objectListShow.get(index));

    }

    /**
     * Returns the adapter's selection under "data", which may be null, and the current path under
     * "cangKuIDList", with RESULT_OK.
     */
    private void finishData() {
        CKB object = adapter.getSelectedItem();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", object);
        bundle.putSerializable("cangKuIDList", cangKuIDList);
        intent.putExtras(bundle);
        TBSH005.this.setResult(RESULT_OK, intent);
        TBSH005.this.finish();
    }

    /**
     * Moves up one level, or closes the screen at the root. Example: the path [A, B] becomes [A],
     * and sections [总仓, A, B] become [总仓, A], before A's children are loaded. isLoading stays true
     * only in the finish branch, where the screen is closing.
     */
    private void returnBack() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        isAdd = false;
        if (cangKuIDList.size() < 1) {
            TBSH005.this.finish();
        } else if (cangKuIDList.size() == 1) {
            // With one level left, the breadcrumb is reset to just 总仓 and the root is reloaded
            // with ID "0".
            sectionList.clear();
            sectionList.add("总仓");
            cangKuIDList.clear();
            cangKuID = null;
            objectList.clear();
            objectListShow.clear();
            pathAdapter.notifyDataSetChanged();
            isLoading = false;
            chaZhaoZiChuangKu(cangKuID);
        } else {
            cangKuIDList.remove(cangKuIDList.get(cangKuIDList.size()-1));
            cangKuID = cangKuIDList.get(cangKuIDList.size() - 1);
            sectionList.remove(sectionList.size() - 1);
            objectList.clear();
            objectListShow.clear();
            pathAdapter.notifyDataSetChanged();
            isLoading = false;
            chaZhaoZiChuangKu(cangKuID);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware Back key goes up one level like the navigation back button. It returns true
        // so the system does not also close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
