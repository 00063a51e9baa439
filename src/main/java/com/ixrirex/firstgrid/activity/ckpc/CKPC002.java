/*
 * Lists either the warehouses under a parent warehouse or the storage locations under a warehouse
 * or location, in a two-column grid. The user can search by name and narrow or sort the list
 * through a filter drawer on the right. onActivityCreate reads the mode and parent IDs from the
 * intent, builds the views, then calls loadData(null), which picks one of three network queries.
 * Each successful query fills both ckbOrKwbList and its backup ckbOrKwbListBak, and sortFilter
 * rebuilds the shown list from the backup. A breadcrumb row hands the tapped level back to the
 * caller as the activity result.
 */
package com.ixrirex.firstgrid.activity.ckpc;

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
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ccgk.CCGK001PathAdapter;
import com.ixrirex.firstgrid.activity.ddsh.DDSH006FilterFragment;
import com.ixrirex.firstgrid.activity.tbsh.CKPC002Adapter;
import com.ixrirex.firstgrid.api.CKNet;
import com.ixrirex.firstgrid.api.DBNet;
import com.ixrirex.firstgrid.base.WhiteStatusBaseActivity;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CKModel002;
import com.ixrirex.firstgrid.model.CKModel003;
import com.ixrirex.firstgrid.model.CKModel008;
import com.ixrirex.firstgrid.model.tablemodel.CKB;
import com.ixrirex.firstgrid.model.tablemodel.CKB_KWB_Father;
import com.ixrirex.firstgrid.model.tablemodel.KWB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.VersionUtil;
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

/**
 * CKPC002(仓库/库位选择界面)
 */
public class CKPC002 extends WhiteStatusBaseActivity {


    /**
     * Assigned by CKPC002_ViewBinding, like the other view fields here, and set back to null by
     * its unbind.
     */
    BaseNavigationViewNew baseNavigationView;

    RecyclerView pathRecyclerView;//路径列表
    RecyclerView recyclerView;

    private CKPC002Adapter mAdapter;

    FGTextView tvSelectedGoods;
    FrameLayout layoutRight;
    DrawerLayout drawerLayout;

    LinearLayout mLayoutPath;//路径动态视图

    /**
     * Starts from the intent extra and is switched to true when the warehouse query finds no rows,
     * so later loadData calls take the location branches.
     */
    private boolean isLoadKuWei = false;//true: 请求库位; false: 请求仓库(每个item不可进入)

    /**
     * Both IDs fall back to "0" when the extra is absent; a parentKuWeiID of "0" makes loadData
     * query the warehouse's locations rather than a location's children.
     */
    private String parentCangKuID;
    private String parentKuWeiID;

    private CCGK001PathAdapter pathAdapter;

    /**
     * The adapter is built on this exact list object, so it is only cleared and refilled in place,
     * never reassigned; the backup below keeps the full last server result that sortFilter filters
     * from.
     */
    private List<CKB_KWB_Father> ckbOrKwbList = new ArrayList<>();//仓库或库位数据
    private List<CKB_KWB_Father> ckbOrKwbListBak = new ArrayList<>();//仓库或库位数据

    /**
     * Network callbacks check this flag and drop any result that arrives after onDestroy.
     */
    private boolean isActivityAlive = false;

    @Override
    public int getLayoutId() {
        return R.layout.ckpc002;
    }

    @Override
    public boolean useBindView() {
        return true;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        isActivityAlive = true;
        getIntentValues();
        initViews();
        loadData(null);
    }

    @Override
    protected void onDestroy() {
        isActivityAlive = false;
        super.onDestroy();
    }

    /**
     * Example: with no extras, isLoadKuWei is false and both parent IDs become "0", so the screen
     * starts by querying warehouses under "0".
     */
    private void getIntentValues() {
        Intent intent = getIntent();
        isLoadKuWei = intent.getBooleanExtra("isLoadKuWei", false);

        parentCangKuID = intent.getStringExtra("parentCangKuID");
        parentKuWeiID = intent.getStringExtra("parentKuWeiID");

        if (parentCangKuID == null) {
            parentCangKuID = "0";
        }
        if (parentKuWeiID == null) {
            parentKuWeiID = "0";
        }

    }

    FontIconView fontFilter;
    FrameLayout btnFilterCondition;
    ImageView ivSearch;
    FGEditText etSearch;
    private ArrayList<String> sectionList = new ArrayList<>();
    private DDSH006FilterFragment rightFragment = null;

    private void initViews() {
        // Builds the breadcrumb: a non-empty "sectionList" extra wins, else the name of the
        // "cangku" extra, which must be a CKB for the cast below, else a single fixed root label.
        Serializable warehouse = getIntent().getSerializableExtra("cangku");
        Bundle bundle = getIntent().getExtras();
        ArrayList<String> strings = bundle.getStringArrayList("sectionList");
        if (strings != null && strings.size() != 0) {
            sectionList.clear();
            sectionList.addAll(strings);
        } else {
            if (warehouse != null) {
                sectionList.add(((CKB) warehouse).getCKMC());
            } else {
                sectionList.add("总仓");
            }
        }

        baseNavigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // The right navigation button is hidden and its click handler does nothing.
        baseNavigationView.getBtnRight().setVisibility(View.INVISIBLE);

        { //路径

            pathRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            pathRecyclerView.setItemAnimator(new DefaultItemAnimator());
            pathAdapter = new CCGK001PathAdapter(this, this.sectionList);
            pathAdapter.setOnItemClickListener(new CCGK001PathAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Example: with sectionList ["总仓", "A"], tapping index 1 (this screen) is
                    // ignored, while tapping index 0 returns position 0 with RESULT_OK and closes
                    // this screen so the caller can unwind.
                    if (position == sectionList.size() - 1) {
                        return; //自己不跳转
                    }
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            pathRecyclerView.setAdapter(pathAdapter);
        }

        { //中间的recyclerView
            // Two vertical columns with transparent 10 dp gaps between cells.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
            DividerGridItemDecoration divider = new DividerGridItemDecoration(this);
            divider.setDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            divider.setDividerSize(DensityUtil.dip2px(this, 10));
            recyclerView.addItemDecoration(divider);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // Both branches build the same adapter over ckbOrKwbList; warehouse mode only adds
            // setCanEnterService(false).
            if (!isLoadKuWei) {
                mAdapter = new CKPC002Adapter(this, ckbOrKwbList, parentCangKuID, sectionList);
                mAdapter.setCanEnterService(false);
                recyclerView.setAdapter(mAdapter);
            } else {
                mAdapter = new CKPC002Adapter(this, ckbOrKwbList, parentCangKuID, sectionList);
                recyclerView.setAdapter(mAdapter);
            }
        }

        { //搜索栏
            etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Done, Go and Search hide the keyboard and re-run the local filter; returning
                    // true consumes the action, and any other action falls through to the default
                    // handling.
                    if (actionId == EditorInfo.IME_ACTION_DONE
                            || actionId == EditorInfo.IME_ACTION_GO
                            || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        //加载输入框查询
                        hideSoftInputWindow();
                        sortFilter();
                        return true;
                    }
                    return false;
                }
            });
            // Every edit refilters locally through sortFilter, with no network request.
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
        }

        { //筛选
            ViewGroup.LayoutParams lp = layoutRight.getLayoutParams();
            // The drawer panel takes two thirds of the screen width, e.g. 720 px on a 1080 px wide
            // screen.
            lp.width = DensityUtil.getScreenW(this) * 2 / 3;
            layoutRight.setLayoutParams(lp);

            // The filter fragment is created with this screen's code as its argument and placed
            // into the drawer panel.
            rightFragment = new DDSH006FilterFragment("CKPC002");
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(com.ixrirex.firstgrid_android.R.id.layout_right, rightFragment);
            fragmentTransaction.commit();//提交事务


            btnFilterCondition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSoftInputWindow();
                    drawerLayout.openDrawer(layoutRight, true);
                }
            });
            // In the normal flavor the filter icon starts in the gray used when no filter is
            // active; refreshFilter sets the color after that.
            if (VersionUtil.isFlavorNormal()) {
                fontFilter.setTextColor(Color.parseColor("#FFBBBBBB"));
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 111 results: if the returned position is this screen's own breadcrumb (the
        // last index), the screen stays; any earlier position closes this screen too.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            int position = data.getIntExtra("position", 0);
            if (position == sectionList.size() - 1) {
                return; //自己不动
            }
            finish();
        }
    }

    /**
     * Filter values last applied, all 0 at start, meaning no filter; refreshFilter compares them
     * with the fragment's current values to detect changes.
     */
    int KuCunType = 0;
    int SortType = 0;
    int kwlxType = 0;//库位类型

    /**
     * Closes the drawer, then decides between a server reload and a local re-sort from what
     * changed.
     */
    public void refreshFilter() {
        drawerLayout.closeDrawer(layoutRight);

        // The filter icon is highlighted while any of the stock, sort or location-type values is
        // nonzero.
        if (rightFragment.getKuCun() != 0 || rightFragment.getSort() != 0 || rightFragment.getKWLX() != 0) {
            fontFilter.setTextColor(getResources().getColor(R.color.bg_navigation));
        } else {
            fontFilter.setTextColor(Color.parseColor("#FFBBBBBB"));
        }

        boolean needReload = false;
        // Holds only the keys for the filters that changed in this call: a value of 1 sends 1, a
        // value of 2 sends 0, and any other value adds no key.
        Map params = new HashMap();

        if (KuCunType != rightFragment.getKuCun()) {
            needReload = true;
            KuCunType = rightFragment.getKuCun();


            if (KuCunType == 1) {
                params.put("number_flag", 1);
            } else if (KuCunType == 2) {
                params.put("number_flag", 0);
            }
        }
        if (kwlxType != rightFragment.getKWLX()) {
            needReload = true;
            kwlxType = rightFragment.getKWLX();
            if (rightFragment.getKWLX() == 1) {
                params.put("location_type", 1);
            } else if (rightFragment.getKWLX() == 2) {
                params.put("location_type", 0);
            }
        }

        // The sort value is stored before the reload so the sortFilter run by the query's success
        // callback uses it; if only the sort changed, the list is re-sorted locally with no
        // request.
        if (needReload) {
            if (SortType != rightFragment.getSort()) {
                SortType = rightFragment.getSort();
            }
            loadData(params);
            return;
        } else {
            if (SortType != rightFragment.getSort()) {
                SortType = rightFragment.getSort();
                sortFilter();
            }
        }


    }

    /**
     * Rebuilds the shown list from the backup: it keeps items whose name contains the search text,
     * ignoring case, then sorts them by their getJP string when SortType is nonzero.
     */
    public void sortFilter() {
        int sort = SortType;

        String keyword = etSearch.getText().toString();

        // When the backup is empty, the shown list is left as it is and only the adapter is
        // notified.
        if (ckbOrKwbList != null && ckbOrKwbListBak.size() != 0) {
            ckbOrKwbList.clear();
            if (TextUtils.isEmpty(keyword)) {
                ckbOrKwbList.addAll(ckbOrKwbListBak);
            } else {
                for (CKB_KWB_Father data : ckbOrKwbListBak) {
                    // Example: the keyword "ab" keeps "Abc" and "CAB" but not "A-b".
                    if (data.getName().toLowerCase().contains(keyword.toLowerCase())) {
                        ckbOrKwbList.add(data);
                    }
                }
            }

            // Every nonzero sort value gives the same ascending String order of getJP.
            if (sort != 0) {
                Collections.sort(ckbOrKwbList, new Comparator<CKB_KWB_Father>() {
                    @Override
                    public int compare(CKB_KWB_Father o1, CKB_KWB_Father o2) {
                        return Util.objectTostring(o1.getJP()).compareTo(Util.objectTostring(o2.getJP()));
                    }
                });
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    //##########################################################仓库网络请求#####################################################################

    /**
     * 加载数据
     */
    private void loadData(Map params) {
        // Shows progress, then routes: warehouse mode runs CangKuChaXun; location mode runs
        // KuWeiZiKuWeiChaXun when parentKuWeiID is set and not "0", and CangKuZiKuWeiChaXun
        // otherwise. Each query path closes the progress in its callbacks.
        setProgressBar("");
        if (!isLoadKuWei) {
            CangKuChaXun(params);
        } else {
            if (!TextUtils.isEmpty(parentKuWeiID) && !parentKuWeiID.equals("0")) { //特殊:库位(库位下边没有仓库, 所以不要去请求, 直接请求库位下边的库位
                KuWeiZiKuWeiChaXun(params);
            } else {
                CangKuZiKuWeiChaXun(params);
            }
        }
    }

    /**
     * 仓库查询
     */
    private void CangKuChaXun(Map params) {

        // Requests warehouses under parentCangKuID, passing the filter params (null on the first
        // load).
        DBNet.CheckCangkuBackRepeal(params, parentCangKuID, new ABSHttpCallback() {

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                CKModel002 ckModel002 = (CKModel002) data;
                // A null result means the parent has no warehouses, which leads to the location
                // fallback in the else branch.
                List<CKB> mList = cangKuFilter(ckModel002);
                if (mList != null) {
                    ckbOrKwbList.clear();
                    ckbOrKwbList.addAll(mList);
                    ckbOrKwbListBak.clear();
                    ckbOrKwbListBak.addAll(ckbOrKwbList);
                    sortFilter();
                    closeProgress();

                    { //控制右侧筛选
                        // The location-type filter is hidden in warehouse mode and shown in both
                        // location modes.
                        rightFragment.setKWLXVisible(false);
                    }
                    { //更改标题与提示
                        baseNavigationView.setStrTitle("选择仓库");
                        etSearch.setHint(R.string.pleaseInputWarehouseToSearch);
                    }
                } else {
                    //请求下一层库位
                    isLoadKuWei = true;
                    // No warehouses under this parent. Switch to location mode, rebuild the
                    // adapter with its default settings, and query this warehouse's locations with the
                    // same params. That query closes the progress.
                    mAdapter = new CKPC002Adapter(CKPC002.this, ckbOrKwbList, parentCangKuID, sectionList);
                    recyclerView.setAdapter(mAdapter);
                    CangKuZiKuWeiChaXun(params);
                }
            }

            @Override
            public void onFailure(long e, String result) {
                super.onFailure(e, result);
                if (!isActivityAlive) {
                    return;
                }
                // On failure the previous list stays, with a no-data toast.
                ToastUtil.showToast(R.string.NoData);
                closeProgress();
            }
        });
    }

    /**
     * Overload with no filter params.
     */
    private void CangKuChaXun() {
        CangKuChaXun(null);
    }

    /**
     * Copies every CKB entry into a new list, but returns null rather than an empty list when the
     * model, its list or the list's contents are missing, so callers treat null as no warehouses.
     */
    private synchronized List<CKB> cangKuFilter(CKModel002 ckModel002) {
        List<CKB> mList = null;
        if (ckModel002 != null && ckModel002.getCKB() != null) {
            if (ckModel002.getCKB().size() != 0) {
                mList = null;
                for (int i = 0; i < ckModel002.getCKB().size(); i++) {
                    if (mList == null) {
                        mList = new ArrayList<>();
                    }
                    mList.add(ckModel002.getCKB().get(i));
                }
            }
        }
        return mList;
    }

    /**
     * 仓库下的库位查询
     */
    private void CangKuZiKuWeiChaXun(Map params) {
        // The warehouse ID goes in its own map, separate from the filter params.
        Map map = new HashMap();
        map.put("ID", parentCangKuID);
        CKNet.chaXunDanGeCangKuDeKuWeiLieBiaoWithParams(params, map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                CKModel003 ckModel003 = (CKModel003) data;
                List<KWB> mList = kuWeiFilter(ckModel003);
                // A null result keeps the previous list and shows a toast; the progress is closed
                // in both cases.
                if (mList != null) {
                    ckbOrKwbList.clear();
                    ckbOrKwbList.addAll(mList);
                    ckbOrKwbListBak.clear();
                    ckbOrKwbListBak.addAll(ckbOrKwbList);

                    sortFilter();
                    { //控制右侧筛选
                        rightFragment.setKWLXVisible(true);
                    }
                    { //更改标题与提示
                        baseNavigationView.setStrTitle("选择库位");
                        etSearch.setHint(R.string.pleaseInputWarehouseSubLocationNameToSearch);
                    }
                } else {
                    ToastUtil.showToast(R.string.noSubWarehouseLocation);
                }
                closeProgress();
            }

            @Override
            public void onFailure(long e, String result) {
                super.onFailure(e, result);
                if (!isActivityAlive) {
                    return;
                }
                ToastUtil.showToast(R.string.NoData);
                closeProgress();
            }
        });
    }

    /**
     * Overload with no filter params.
     */
    private void CangKuZiKuWeiChaXun() {
        CangKuZiKuWeiChaXun(null);
    }

    /**
     * Keeps only entries whose trimmed KWZT equals "1" and whose trimmed, upper-cased ZTBS equals
     * "E", and returns null when none pass. Example: KWZT " 1 " with ZTBS "e" is kept, and KWZT
     * "0" is dropped.
     */
    private synchronized List<KWB> kuWeiFilter(CKModel003 ckModel003) {
        List<KWB> mList = null;
        if (ckModel003 != null && ckModel003.getKWB() != null && ckModel003.getKWB().size() != 0) {
            for (int i = 0; i < ckModel003.getKWB().size(); i++) {
                if ("1".equals(Util.objectTostring(ckModel003.getKWB().get(i).getKWZT().trim())) &&
                        "E".equals(Util.objectTostring(ckModel003.getKWB().get(i).getZTBS().trim()).toUpperCase())) {
                    if (mList == null) {
                        mList = new ArrayList<>();
                    }
                    mList.add(ckModel003.getKWB().get(i));
                }
            }
        }
        return mList;
    }
    //#################################################################仓库网络请求end##############################################################

    //##########################################################库位网络请求#####################################################################
    private void KuWeiZiKuWeiChaXun(Map params) {
        Map map = new HashMap();
        // Queries the child locations of parentKuWeiID, again with the filter params in a separate
        // map.
        map.put("ID", parentKuWeiID);
        CKNet.chaXunDanGeKuWeiDeZiKuWeiLieBiaoWithParams(params, map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                CKModel008 ckModel008 = (CKModel008) data;
                List<KWB> mList = kuWeiFilter(ckModel008);
                if (mList != null) {
                    ckbOrKwbList.clear();
                    ckbOrKwbList.addAll(mList);
                    ckbOrKwbListBak.clear();
                    ckbOrKwbListBak.addAll(ckbOrKwbList);
                    sortFilter();
                    { //控制右侧筛选
                        rightFragment.setKWLXVisible(true);
                    }
                    { //更改标题与提示
                        baseNavigationView.setStrTitle("选择库位");
                        etSearch.setHint(R.string.pleaseInputWarehouseSubLocationNameToSearch);
                    }
                } else {
                    // A different toast string from the warehouse-location query is used when
                    // nothing passes kuWeiFilter.
                    ToastUtil.showToast(R.string.noWarehouseSubLocation);
                }
                closeProgress();
            }

            @Override
            public void onFailure(long e, String result) {
                super.onFailure(e, result);
                if (!isActivityAlive) {
                    return;
                }
                ToastUtil.showToast(R.string.NoData);
                closeProgress();
            }
        });
    }

    /**
     * Overload with no filter params.
     */
    private void KuWeiZiKuWeiChaXun() {
        KuWeiZiKuWeiChaXun(null);
    }

    /**
     * Same filter rule and null-on-empty result as the CKModel003 overload, applied to the
     * location-children response.
     */
    private synchronized List<KWB> kuWeiFilter(CKModel008 ckModel008) {
        List<KWB> mList = null;
        if (ckModel008 != null && ckModel008.getKWB() != null && ckModel008.getKWB().size() != 0) {
            for (int i = 0; i < ckModel008.getKWB().size(); i++) {
                if ("1".equals(Util.objectTostring(ckModel008.getKWB().get(i).getKWZT().trim())) &&
                        "E".equals(Util.objectTostring(ckModel008.getKWB().get(i).getZTBS().trim()).toUpperCase())) {
                    if (mList == null) {
                        mList = new ArrayList<>();
                    }
                    mList.add(ckModel008.getKWB().get(i));
                }
            }
        }
        return mList;
    }
    //############################################################################################################################
}
