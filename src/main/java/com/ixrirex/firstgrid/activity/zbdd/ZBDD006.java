/*
 * Lets the user pick templates and set a quantity for each, then returns the chosen set to the
 * caller as the "result" extra. onCreate reads the intent, quietly prefetches the product-type
 * list and loads templates. loadData fetches templates, filtered by HTID and by any chosen type
 * and module. refreshList merges each response with the current selection by template GUID.
 * showSearchItem then filters the full list into the list the adapter draws. The shared lists are
 * changed in place, and two flags block overlapping template requests and overlapping
 * classification requests.
 */
package com.ixrirex.firstgrid.activity.zbdd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.GJDDNet;
import com.ixrirex.firstgrid.model.GJModel011;
import com.ixrirex.firstgrid.model.GJModel012;
import com.ixrirex.firstgrid.model.GJModel013;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleItemClickListener;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ClearWithOutSearchEditText;
import com.ixrirex.firstgrid.ui.SpinerWindow;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZBDD006 extends BaseActivity {
    @BindView(R.id.navigationView)
    BaseNavigationView navigationView;
    @BindView(R.id.iv_spfl1)
    FGImageView ivSpfl1;
    @BindView(R.id.tv_spfl1)
    FGTextView tvSpfl1;
    @BindView(R.id.rl_spfl1)
    RelativeLayout rlSpfl1;
    @BindView(R.id.iv_spfl2)
    FGImageView ivSpfl2;
    @BindView(R.id.tv_spfl2)
    FGTextView tvSpfl2;
    @BindView(R.id.rl_spfl2)
    RelativeLayout rlSpfl2;
    @BindView(R.id.layout_spfl)
    LinearLayout layoutSpfl;
    @BindView(R.id.et_clearSearchEditText)
    ClearWithOutSearchEditText etClearSearchEditText;
    @BindView(R.id.layout_search)
    RelativeLayout layoutSearch;
    @BindView(R.id.layout_header)
    LinearLayout layoutHeader;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_rl_bottom)
    ImageView ivRlBottom;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.btn_add_good)
    FGButton btnAddGood;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.btn_clear)
    ImageView ivClear;
    @BindView(R.id.layout_clear)
    LinearLayout layoutClear;
    @BindView(R.id.layout_remind)
    LinearLayout layoutRemind;

    /**
     * Set true in onCreate and false in onDestroy; every network callback checks it first, so a
     * response that arrives after the screen is gone touches no views or lists.
     */
    private boolean isActivityAlive = false;

    private String YWXID = null;
    private String PPID = null;
    private String HTID = null;
    /**
     * Null means no type filter; loadSSMC calls toString on it, so a type must be chosen before
     * modules are loaded.
     */
    private BigInteger CPLX_ID = null;//产品类型
    private BigInteger SSMC_ID = null;//所属模块
    /**
     * The two classification lists are caches: when one is null or empty, a tap on its header
     * fetches it again instead of opening the popup.
     */
    private List<GJModel012.TypesEntity> cplxList = null;
    private List<GJModel013.SSLXBEntity.SSMCBEntity> ssmcList = null;
    private List<GJModel011.TemplatesEntity> templatesList = null;
    /**
     * Same instance the adapter was built with, so it is only ever cleared and refilled, never
     * reassigned; a new list would leave the adapter drawing the old one.
     */
    private ArrayList<TemplateSelectModel> showList = new ArrayList<>();
    /**
     * Unfiltered rows from the last successful loadData; searching always filters from here into
     * showList.
     */
    private ArrayList<TemplateSelectModel> allList = new ArrayList<>();
    private ZBDD006Adapter adapter;
    /**
     * Chosen templates, each with a quantity above zero, at most one per GUID; sent back as
     * "result" when the user confirms.
     */
    private ArrayList<TemplateSelectModel> selectList = null;
    /**
     * Snapshot of showList taken when the selection panel opens, put back when it closes.
     */
    private ArrayList<TemplateSelectModel> showBakList = new ArrayList<>();

    /**
     * One popup shared by both dropdowns; any open one is dismissed before a new one is built.
     */
    private SpinerWindow<String> mSpinerWindow;//弹窗
    private AnimationSet downRotateDown90;
    private AnimationSet upRotateDown90;

    //数据正在加载中
    private boolean isLoading = false;
    /**
     * Shared by loadCPLX and loadSSMC, so only one classification request runs at a time, and
     * header taps are ignored until it finishes.
     */
    private boolean isLoadingClass = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zbdd006);
        ButterKnife.bind(this);
        isActivityAlive = true;
        initValues(getIntent());
        // Without both IDs the screen closes at once, before any view setup or request.
        if (TextUtils.isEmpty(YWXID) || TextUtils.isEmpty(PPID)) {
            finish();
        } else {
            initUI();
            // false caches the types without opening a popup, so the first header tap can show it
            // at once.
            loadCPLX(false);
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before super so callbacks that arrive late return before using destroyed views.
        isActivityAlive = false;
        releaseInputMethodManager();
        super.onDestroy();
    }

    private void initValues(Intent intent) {
        YWXID = intent.getStringExtra("YWXID");
        PPID = intent.getStringExtra("PPID");
        HTID = intent.getStringExtra("HTID");
        // Unchecked cast; the caller must put an ArrayList of TemplateSelectModel under this key,
        // or the cast fails.
        selectList = (ArrayList<TemplateSelectModel>) intent.getSerializableExtra("TemplateList");
        if (selectList == null) {
            selectList = new ArrayList<>();
        }
        // Example: incoming [A:2, B:0, C:5] becomes [A:2, C:5], so the selection starts with
        // quantities above zero only.
        if (selectList.size() > 0) {//除去所有数量为0的选项
            ArrayList<TemplateSelectModel> tempList = new ArrayList<>();
            for (TemplateSelectModel templateSelectModel : selectList) {
                if (templateSelectModel.getSL().compareTo(BigInteger.ZERO) > 0) {
                    tempList.add(templateSelectModel);
                }
            }
            // Clear and addAll keep the same list instance rather than swapping in tempList.
            selectList.clear();
            selectList.addAll(tempList);
        }
    }

    private void initUI() {
        // Back finishes without calling setResult, so the caller gets no result list.
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        navigationView.getTvTitle().setGravity(Gravity.CENTER_HORIZONTAL);
        navigationView.getBtnRight().setVisibility(View.VISIBLE);
        // Clearing the search box runs the filter again so the full list comes back; it is skipped
        // before any templates have loaded.
        etClearSearchEditText.setClickCallback(new ClearWithOutSearchEditText.ClickCallback() {
            @Override
            public void onClearClick() {
                if (allList != null && allList.size() > 0) {
                    showSearchItem();
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ZBDD006Adapter(this, showList);
        // position indexes showList, whose row already holds the adapter's new quantity. Any entry
        // with the same GUID is removed, and the row is added back only if its quantity is above
        // zero. This keeps one entry per template and moves an edited one to the end.
        adapter.setOnItemChangedListener(new ZBDD006Adapter.OnItemChangedListener() {
            @Override
            public void onItemChanged(int position) {
                TemplateSelectModel selectModel = showList.get(position);
                //从已选的模板表中移除当前模板
                for (TemplateSelectModel localSelectModel : selectList) {
                    if (selectModel.getTemplatesEntity().getGUID().equals(localSelectModel.getTemplatesEntity().getGUID())) {
                        // The break right after remove stops the for-each loop, which would
                        // otherwise throw ConcurrentModificationException on its next step.
                        selectList.remove(localSelectModel);
                        break;
                    }
                }
                //如果当前模板选择数量大于0重新加入到列表中
                if (selectModel.getSL().compareTo(BigInteger.ZERO) > 0) {
                    selectList.add(selectModel);
                }
                showTotalSelect();
            }
        });
        recyclerView.setAdapter(adapter);
        didAnimation();
        // Shows totals for the selection passed in through the intent, before any template has
        // loaded.
        showTotalSelect();
    }

    @OnClick({
            R.id.btn_show_clear,//显示清单
            R.id.btn_clear,//清空
            R.id.btn_hide_clear,//隐藏清单并取消更改
            R.id.btn_add_good,//加入购物车、确认更改
            R.id.tv_search,
            R.id.rl_spfl1,
            R.id.rl_spfl2
    })
    public void onViewClicked(View view) {
        // Runs for every button here, so the keyboard closes before any panel or popup change.
        hideSoftInputWindow();
        switch (view.getId()) {
            case R.id.btn_show_clear://显示清单
                // Every action waits while templates load, because the load callback clears and
                // refills showList and allList.
                if (isLoading)
                    return;
                layoutHeader.setVisibility(View.GONE);
                layoutBottom.setVisibility(View.GONE);
                layoutClear.setVisibility(View.VISIBLE);
                showBakList.clear();
                if (showList != null && showList.size() > 0) {
                    showBakList.addAll(showList);
                }
                showList.clear();
                // The panel shows the same objects held in selectList, so quantity edits made here
                // go through onItemChanged like any other edit.
                showList.addAll(selectList);
                adapter.notifyDataSetChanged();
                layoutRemind.setVisibility(View.GONE);
                break;
            case R.id.btn_clear://清空
                if (isLoading)
                    return;
                for (TemplateSelectModel templateSelectModel : selectList) {
                    // The quantity is zeroed on the shared objects, so rows in allList and
                    // showBakList that are the same objects also show 0 afterwards.
                    templateSelectModel.setSL(new BigInteger("0"));
                }
                showList.clear();
                selectList.clear();
                adapter.notifyDataSetChanged();
                showTotalSelect();
                break;
            case R.id.btn_hide_clear://隐藏清单
                if (isLoading)
                    return;
                layoutClear.setVisibility(View.GONE);
                layoutHeader.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(View.VISIBLE);
                showList.clear();
                if (showBakList != null) {
                    // Restores the rows saved when the panel opened; the search filter is not run
                    // again.
                    showList.addAll(showBakList);
                }
                adapter.notifyDataSetChanged();
                layoutRemind.setVisibility(showList.size() > 0 ? View.GONE : View.VISIBLE);
                break;
            case R.id.btn_add_good://加入购物车
                if (isLoading)
                    return;

                Intent intent = new Intent();
                // Entries passed in that matched no loaded template are still in selectList, so
                // they are returned as well.
                intent.putExtra("result", selectList);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.rl_spfl1://产品类型
                if (isLoading)
                    return;
                if (isLoadingClass)
                    return;

                // On the first tap with no cached types, the popup opens once loadCPLX succeeds;
                // otherwise it is built straight from the cache.
                if (cplxList == null || cplxList.size() == 0) {
                    loadCPLX(true);
                } else {
                    ivSpfl1.startAnimation(downRotateDown90);
                    if (mSpinerWindow != null) {
                        mSpinerWindow.dismiss();
                    }
                    List<String> nameList = new ArrayList<>();
                    for (GJModel012.TypesEntity typesEntity : cplxList) {
                        nameList.add(typesEntity.getType_name());
                    }
                    mSpinerWindow = new SpinerWindow<>(this, nameList, firstItemClickListener, onClickListener);
                    mSpinerWindow.showAsDropDown(layoutSpfl);
                }
                break;
            case R.id.rl_spfl2://所属模块
                if (isLoading)
                    return;
                if (isLoadingClass)
                    return;
                // ssmcList is reset whenever a new type is picked, so the first tap after that
                // fetches modules for that type.
                if (ssmcList == null || ssmcList.size() == 0) {
                    loadSSMC(true);
                } else {
                    ivSpfl2.startAnimation(downRotateDown90);
                    if (mSpinerWindow != null) {
                        mSpinerWindow.dismiss();
                    }
                    List<String> nameList = new ArrayList<>();
                    for (GJModel013.SSLXBEntity.SSMCBEntity ssmcbEntity : ssmcList) {
                        nameList.add(ssmcbEntity.getSSMC());
                    }
                    mSpinerWindow = new SpinerWindow<>(this, nameList, secondItemClickListener, onClickListener);
                    mSpinerWindow.showAsDropDown(rlSpfl2);
                }
                break;
            case R.id.tv_search://搜索
                if (isLoading)
                    return;
                if (allList != null && allList.size() > 0) {
                    showSearchItem();
                }
                break;
            default:
        }
    }

    /**
     * Handed to each SpinerWindow it builds, so mSpinerWindow is already set whenever this runs.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mSpinerWindow.dismiss();
        }
    };

    /**
     * Picking a type resets the module label, cache and SSMC_ID, then reloads. CPLX_ID is set
     * before loadData, which reads it into the request.
     */
    private NoDoubleItemClickListener firstItemClickListener = new NoDoubleItemClickListener() {
        @Override
        public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSpinerWindow.dismiss();
            ivSpfl1.startAnimation(upRotateDown90);
            tvSpfl1.setText(cplxList.get(position).getType_name());
            tvSpfl2.setText(getString(R.string.selectionClassification));
            ivSpfl2.setImageResource(R.drawable.shape_black_right);
            rlSpfl2.setVisibility(View.VISIBLE);
            CPLX_ID = cplxList.get(position).getType_id();
            ssmcList = null;
            SSMC_ID = null;
            showList.clear();
            allList.clear();
            adapter.notifyDataSetChanged();
            // The reminder shows while the lists are empty, until the response refills them.
            layoutRemind.setVisibility(View.VISIBLE);
            loadData();
        }
    };

    /**
     * The module filter is applied on top of the current CPLX_ID, which stays unchanged.
     */
    private NoDoubleItemClickListener secondItemClickListener = new NoDoubleItemClickListener() {
        @Override
        public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSpinerWindow.dismiss();
            ivSpfl2.startAnimation(upRotateDown90);
            tvSpfl2.setText(ssmcList.get(position).getSSMC());
            SSMC_ID = ssmcList.get(position).getGUID();
            showList.clear();
            allList.clear();
            adapter.notifyDataSetChanged();
            layoutRemind.setVisibility(View.VISIBLE);
            loadData();
        }
    };

    /**
     * 打开箭头动画控件
     */
    private void didAnimation() {
        // Rotates the arrow 0 to 90 degrees about its centre over 300 ms; fillAfter keeps it
        // turned after the animation ends.
        downRotateDown90 = new AnimationSet(true);
        RotateAnimation ra_down78 = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
        ra_down78.setDuration(300);
        downRotateDown90.setFillAfter(true);
        downRotateDown90.setInterpolator(new AccelerateInterpolator());
        downRotateDown90.addAnimation(ra_down78);

        // The reverse turn, 90 back to 0 degrees, played when a popup item is picked.
        upRotateDown90 = new AnimationSet(true);
        RotateAnimation ra_up78 = new RotateAnimation(90, 0, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
        ra_up78.setDuration(300);
        upRotateDown90.setFillAfter(true);
        upRotateDown90.setInterpolator(new AccelerateInterpolator());
        upRotateDown90.addAnimation(ra_up78);
    }

    private void loadData() {
        // A second call during a load is dropped; the flag is cleared only in the callbacks.
        if (isLoading)
            return;
        isLoading = true;
        setProgressBar("");
        Map<String, String> headMap = new HashMap<>();
        headMap.put("HTID", HTID);
        // Type and module filters go into the request only once chosen, so the first load asks for
        // all templates of the contract.
        if (CPLX_ID != null) {
            headMap.put("CPLXID", CPLX_ID.toString());
        }
        if (SSMC_ID != null) {
            headMap.put("SSMCID", SSMC_ID.toString());
        }
        GJDDNet.GetToolsOrderTemplateGoods(headMap, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object tag) {
                super.onSuccess(tag);
                if (!isActivityAlive)
                    return;
                GJModel011 gjModel011 = (GJModel011) tag;
                // A missing or empty template list is handled like a failure: lists cleared,
                // reminder shown, loading flag reset.
                if (gjModel011 != null && gjModel011.getTemplates() != null && gjModel011.getTemplates().size() != 0) {
                    templatesList = gjModel011.getTemplates();
                    refreshList();
                    closeProgress();
                    isLoading = false;
                } else {
                    templatesList = null;
                    showList.clear();
                    allList.clear();
                    adapter.notifyDataSetChanged();
                    layoutRemind.setVisibility(View.VISIBLE);
                    closeProgress();
                    isLoading = false;
                }
            }

            @Override
            public void onFailure(long errorCode, String message) {
                super.onFailure(errorCode, message);
                if (!isActivityAlive)
                    return;
                // On failure the lists are emptied rather than keeping stale rows from an earlier
                // filter.
                templatesList = null;
                showList.clear();
                allList.clear();
                adapter.notifyDataSetChanged();
                layoutRemind.setVisibility(View.VISIBLE);
                closeProgress();
                isLoading = false;
            }
        });
    }

    private void refreshList() {
        if (templatesList == null) {
            return;
        }
        // Rows are built in tempList and swapped into allList only after the whole merge, keeping
        // allList's instance.
        ArrayList<TemplateSelectModel> tempList = new ArrayList<>();
        for (int i = 0; i < templatesList.size(); i++) {
            TemplateSelectModel templateSelectModel = new TemplateSelectModel();
            // Each row starts at 0 and takes its quantity from the selected entry with the same
            // GUID. That old entry is removed and replaced by the new row object. Example:
            // selectList [X:3] with response X, Y gives rows X:3 and Y:0, and selectList now holds
            // the new X row.
            templateSelectModel.setSL(new BigInteger("0"));
            templateSelectModel.setTemplatesEntity(templatesList.get(i));
            tempList.add(templateSelectModel);

            for (int j = 0; j < selectList.size(); j++) {
                if (templateSelectModel.getTemplatesEntity().getGUID().equals(selectList.get(j).getTemplatesEntity().getGUID())) {
                    templateSelectModel.setSL(selectList.get(j).getSL());
                    // The break right after removing keeps the index loop from skipping or reading
                    // past the shrunken list.
                    selectList.remove(selectList.get(j));
                    break;
                }
            }
            if (templateSelectModel.getSL().compareTo(BigInteger.ZERO) > 0) {
                selectList.add(templateSelectModel);
            }
        }
        allList.clear();
        allList.addAll(tempList);
        // Applies the text already in the search box, so a reload keeps the current search.
        showSearchItem();
        showTotalSelect();
    }

    private void showSearchItem() {
        showList.clear();
        String searchStr = etClearSearchEditText.getText().toString();
        if (!TextUtils.isEmpty(searchStr)) {
            for (int i = 0; i < allList.size(); i++) {
                // Case-sensitive substring match on MBBH: "A1" matches "XA12" but not "xa12".
                if (allList.get(i).getTemplatesEntity().getMBBH().indexOf(searchStr) > -1) {
                    showList.add(allList.get(i));
                }
            }
        } else {
            showList.addAll(allList);
        }
        adapter.notifyDataSetChanged();
        layoutRemind.setVisibility(showList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    private void showTotalSelect() {
        // count is the number of distinct selected templates and sl is their summed quantity;
        // [A:2, C:5] shows 2 kinds and 7 pieces.
        BigInteger count = new BigInteger("0");
        BigInteger sl = new BigInteger("0");
        for (TemplateSelectModel templateSelectModel : selectList) {
            count = count.add(BigInteger.ONE);
            sl = sl.add(templateSelectModel.getSL());
        }
        tvTotal.setText(count.toString() + getString(R.string.kindOfGood) + sl.toString() + getString(R.string.piece));
        // The cart icons and button background switch to their filled versions only while
        // something is selected.
        boolean isShow = count.compareTo(BigInteger.ZERO) > 0;
        ivRlBottom.setBackgroundResource(isShow ? R.drawable.has_shoping_car : R.drawable.shoping_car);
        btnAddGood.setBackgroundResource(isShow ? R.drawable.bg_round_fourside_blue : R.drawable.bg_round_fourside_gray);
        ivClear.setBackgroundResource(isShow ? R.drawable.has_shoping_car : R.drawable.shoping_car);
    }

    private void loadCPLX(final boolean isShowWindow) {
        // Both classification loaders share this guard, so a type request blocks a module request
        // and the reverse.
        if (isLoadingClass)
            return;
        isLoadingClass = true;
        Map<String, String> headMap = new HashMap<>();
        headMap.put("YWXID", YWXID);
        headMap.put("PPID", PPID);
        GJDDNet.GetCPLXB(headMap, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object tag) {
                super.onSuccess(tag);
                if (!isActivityAlive)
                    return;
                GJModel012 gjModel012 = (GJModel012) tag;
                if (gjModel012 != null && gjModel012.getTypes() != null && gjModel012.getTypes().size() != 0) {
                    cplxList = gjModel012.getTypes();
                    // Only a user tap opens the popup; the prefetch from onCreate just fills the
                    // cache.
                    if (isShowWindow) {
                        ivSpfl1.startAnimation(downRotateDown90);
                        if (mSpinerWindow != null) {
                            mSpinerWindow.dismiss();
                        }
                        List<String> nameList = new ArrayList<>();
                        for (GJModel012.TypesEntity typesEntity : cplxList) {
                            nameList.add(typesEntity.getType_name());
                        }
                        mSpinerWindow = new SpinerWindow<>(ZBDD006.this, nameList, firstItemClickListener, onClickListener);
                        mSpinerWindow.showAsDropDown(layoutSpfl);
                    }
                    isLoadingClass = false;
                } else {
                    // An empty answer clears the cache, so the next tap tries again; the toast
                    // shows only for a user tap.
                    cplxList = null;
                    if (isShowWindow) ToastUtil.showToast(getString(R.string.No_classification));
                    isLoadingClass = false;
                }
            }

            @Override
            public void onFailure(long errorCode, String message) {
                super.onFailure(errorCode, message);
                if (!isActivityAlive)
                    return;
                // Failure only frees the guard: no toast, and the cache keeps whatever it held
                // before.
                isLoadingClass = false;
            }
        });
    }

    private void loadSSMC(final boolean isShowWindow) {
        if (isLoadingClass)
            return;
        isLoadingClass = true;
        Map<String, String> headMap = new HashMap<>();
        // Throws NullPointerException if no product type has been chosen yet.
        headMap.put("ID", CPLX_ID.toString());
        GJDDNet.GetSSMCB(null, headMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object tag) {
                super.onSuccess(tag);
                if (!isActivityAlive)
                    return;
                GJModel013 gjModel013 = (GJModel013) tag;
                // Each level of the nested response is null-checked before the module list is
                // taken.
                if (gjModel013 != null && gjModel013.getSSLXB() != null && gjModel013.getSSLXB().getSSMCB() != null && gjModel013.getSSLXB().getSSMCB().size() != 0) {
                    ssmcList = gjModel013.getSSLXB().getSSMCB();
                    if (isShowWindow) {
                        ivSpfl2.startAnimation(downRotateDown90);
                        if (mSpinerWindow != null) {
                            mSpinerWindow.dismiss();
                        }
                        List<String> nameList = new ArrayList<>();
                        for (GJModel013.SSLXBEntity.SSMCBEntity ssmcbEntity : ssmcList) {
                            nameList.add(ssmcbEntity.getSSMC());
                        }
                        mSpinerWindow = new SpinerWindow<>(ZBDD006.this, nameList, secondItemClickListener, onClickListener);
                        // Anchored under the second header, unlike the type popup, which drops
                        // under the whole header row.
                        mSpinerWindow.showAsDropDown(rlSpfl2);
                    }
                    isLoadingClass = false;
                } else {
                    ssmcList = null;
                    if (isShowWindow) ToastUtil.showToast(getString(R.string.No_classification));
                    isLoadingClass = false;
                }
            }

            @Override
            public void onFailure(long errorCode, String message) {
                super.onFailure(errorCode, message);
                if (!isActivityAlive)
                    return;
                isLoadingClass = false;
            }
        });
    }
}
