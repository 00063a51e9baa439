/*
 * Runs a picking screen for one order and dispatch number. It reads the order and its outbound
 * lines from the intent, asks the server whether sterilization numbers apply, then fetches
 * recommended pick rows with stock and allocation figures. A pool thread groups the rows by
 * warehouse, kuwei and product, splits each into bound-batch and unbound rows while drawing down
 * shared stock and allocation maps, and merges adjacent unbound rows. The UI thread then builds
 * the template groups, index maps and display lists shared with SSPH004Adapter. SSPH005 results
 * deselect kuweis and set sterilization numbers before the totals are recounted.
 */
package com.ixrirex.firstgrid.activity.ssph;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.obtano.mark.common.utils.ThreadPoolManager;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.bhck.BHCK002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017ItemDetail;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017ItemIndex;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017ItemModel;
import com.ixrirex.firstgrid.activity.tbck.TBCK002;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.api.ZZJGNet;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.api.DDNet;
import com.ixrirex.firstgrid.model.CRKModel028;
import com.ixrirex.firstgrid.model.CustomizedFeaturesModel;
import com.ixrirex.firstgrid.model.tablemodel.BatNumberStock;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.CommodityStock;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;
import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber;
import com.ixrirex.firstgrid.model.tablemodel.XTFPMXB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.UserInfoManager;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseDialog;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen state is shared between pool threads and the UI thread through the fields below.
 * isActivityAlive is rechecked at each step of async work, so callbacks that arrive after
 * onDestroy do nothing.
 */
public class SSPH004 extends BaseActivity {

    /**
     * Extra and bundle key for the CRKDB list. The same key is used to read the incoming extras
     * and to pass the list on to the next screens.
     */
    private static final String CHUKUDAN_LIST = "ChuKuDanList";
    /**
     * Key for the merged CRKMXB lines. On the way in it carries crkmxbList; on submit, the
     * recomputed arrChuKuDanHuiZongListOrderPickingComplete goes out under the same key.
     */
    private static final String CHUKUDAN_HUIZHONG_LIST = "ChuKuDanHuiZongList";//合并相同商品的采购单明细表
    @BindView(R.id.navigationView)
    BaseNavigationViewNew navigationView;
    /**
     * Shows totalType and totalCount, written once in initUI.
     */
    @BindView(R.id.tvFPS)
    FGTextView tvFPS;
    @BindView(R.id.tvFPDH)
    FGTextView tvFPDH;
    @BindView(R.id.tvYJHTitle)
    FGTextView tvYJHTitle;
    /**
     * Spanned text with the selected type and piece counts, redrawn by setSelectedCountStatistics.
     */
    @BindView(R.id.tvYJHValue)
    FGTextView tvYJHValue;
    @BindView(R.id.tvDDBH)
    FGTextView tvDDBH;
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    /**
     * Visible only when sterilization numbers apply and some selected row needs them. It is green
     * when every such row's numbers add up and red otherwise.
     */
    @BindView(R.id.btnMJ)
    FGTextView btnMJ;
    /**
     * Shown when the server returns no rows, or when every group has been filtered out of the
     * visible list.
     */
    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.ivPicked)
    FontIconView ivPicked;
    @BindView(R.id.tvPicked)
    FGTextView tvPicked;
    /**
     * Opens SSPH005 for the selected kuweis; its selected state follows whether anything is
     * picked.
     */
    @BindView(R.id.layoutPicked)
    LinearLayout layoutPicked;
    private DDB ddb;//订单
    /**
     * Parsed from the FPDID extra. It stays null when the extra is missing, and in that case the
     * screen never reaches initUI.
     */
    private BigInteger FPDID;
    /**
     * Outbound lines per product and batch; their WPHSL values are summed into totalCount.
     */
    private ArrayList<CRKMXB> crkmxbList;//需配货商品明细
    private ArrayList<CRKDB> crkdbList;
    private SSPH004Adapter adapter;

    /**
     * Both totals are fixed in getIntentValues. onRightClick compares them with the selected
     * figures to choose between a direct submit and the dialog.
     */
    private long totalType = 0;//须要配货的总商品种类
    private long totalCount = 0;//须要配货的总商品件数
    /**
     * Updated only through setSelectedCountStatistics, which always runs on the UI thread.
     */
    private long selectedType = 0;//已选商品种类
    private long selectedCount = 0;//已选商品件数

    /**
     * Keyed by the CKID and SPID strings concatenated. sortOrInsertData lowers KCSL as it
     * allocates rows, so later rows see only what is left.
     */
    private Map<String, CommodityStock> commodityStockHashMap = new HashMap<>(16);
    /**
     * For each stock key, the positions of every row that draws on that stock. sortKeyMap builds
     * it from the final detail groups.
     */
    private Map<String, List<GTYW017ItemIndex>> sameSPIDItemMapStock = new HashMap<>(16);
    /**
     * Keyed by CKID and SPPHID concatenated, and drawn down the same way as commodityStockHashMap.
     */
    private Map<String, BatNumberStock> batNumberStockHashMap = new HashMap<>(16);
    private Map<String, List<GTYW017ItemIndex>> sameSPPHIDItemMapStock = new HashMap<>(16);
    /**
     * Allocation records keyed by CKID+SPID, or by CKID+SPID+SPPHID when the record has a batch.
     * WJSL is the remaining quantity and drops as rows are allocated.
     */
    private Map<String, XTFPMXB> XTFPMXBHashMap = new HashMap<>(32);
    /**
     * For each allocation key, the positions of the rows that draw on that record: bound rows
     * under the batch key, unbound rows under the product key.
     */
    private Map<String, List<GTYW017ItemIndex>> sameXTFPMXBItemMap = new HashMap<>(32);
    /**
     * Positions of rows that share the same warehouse, kuwei, product and batch.
     */
    private Map<String, List<GTYW017ItemIndex>> sameKCItemMap = new HashMap<>(16);
    /**
     * Rows from the server response. sortOrInsertData rewrites their SL as quantity is allocated.
     */
    private List<JHTJDB> jhtjdbList = null;//后台差异判断后需要出库的商品列表
    /**
     * Flattened rows in warehouse and kuwei order, with each kuwei's bound rows before its unbound
     * rows.
     */
    private List<GTYW017ItemModel> gtyw017ItemModelList = null;//排序插入后的商品列表
    /**
     * Detail groups addressed by the groupPosition of child index models. Every selection path
     * resolves its rows through this list.
     */
    private ArrayList<GTYW017ItemDetail> itemDetailList = new ArrayList<>();//按商品分组后的list列表
    private ArrayList<String> anchorList = new ArrayList<>();
    // 仓库 -> 库位 -> 商品 三级分组
    private SparseArray<SparseArray> sectionCK = new SparseArray<>();

    /**
     * Maps a warehouse run index to the number of consecutive detail groups in that run. Keys are
     * 0..n-1, so size()-1 is the current run. Example: details in warehouses A, A, B give {0:2,
     * 1:1}.
     */
    private SparseIntArray sectionSparseIntArray = new SparseIntArray();
    /**
     * One group per template id and name pair, holding every kuwei found for it. Selection
     * positions point into this list.
     */
    private List<SSPH004GroupItemModel> groupItemModelAllList = new ArrayList<>();//显示的外层列表
    /**
     * Same order and index as groupItemModelAllList and holds the same child objects. Its child
     * lists are trimmed after a deselection.
     */
    private List<SSPH004GroupItemModel> groupItemModelShowAllList = new ArrayList<>();//显示的内层列表全部
    /**
     * The groups of groupItemModelShowAllList that still have at least one child. Its size sets
     * how many groups get expanded.
     */
    private List<SSPH004GroupItemModel> groupItemModelShowList = new ArrayList<>();//显示的内层列表显示
    /**
     * Each entry is a yptmcPosition and kuweiPosition pair pointing into groupItemModelAllList.
     */
    private List<SSPH004SelectedIndexModel> selectedKuweiList = new ArrayList<>();//已选中的需出库的商品
    /**
     * Rebuilt by initDataForIntent just before it is bundled on submit.
     */
    private ArrayList<CRKMXB> arrChuKuDanHuiZongListOrderPickingComplete;
    private List<BigInteger> choose_kw;
    private List<BigInteger> exclude_kw;
    private boolean isLoading = false;
    /**
     * Set in onCreate and cleared in onDestroy. Every network callback and background step returns
     * early once it is false.
     */
    private boolean isActivityAlive = false;
    private boolean ypt_flag;
    /**
     * True only when the sterilizationNumber feature set comes back non-empty. It decides whether
     * btnMJ and the sterilization check apply.
     */
    private boolean haveMJPHQX = false;
    /**
     * Read by onRightClick, and only meaningful together with haveMJPHQX.
     */
    private boolean isAllMJPHOk = false;
    /**
     * Set by the first sendOrderOperateAction and never cleared. After leaving has started,
     * confirm and pick clicks are ignored and the cancel action is not sent twice.
     */
    private boolean isSendingAction = false;

    /**********
     * 生命周期
     ****************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssph004);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.color_main_title), false);
        StatusBarUtils.setStatusBarLightMode(getWindow(), true);
        // Set before any request goes out, since every callback checks it.
        isActivityAlive = true;
        // Without an order or an FPDID nothing is loaded: the cancel action is sent and the screen
        // finishes from its callback.
        if (getIntentValues(getIntent())) {
            initUI();
            // The sterilization feature check runs first, and loadJHData is called from its
            // callback on every path. That way haveMJPHQX is known before any rows are built.
            checkMJPH();
        } else {
            sendOrderOperateAction();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before super, so in-flight callbacks and pool tasks stop touching the views.
        isActivityAlive = false;
        super.onDestroy();
    }


    /**
     * 接收intend传递的数据
     *
     * @param intent
     */
    @SuppressWarnings("unchecked")
    private boolean getIntentValues(Intent intent) {
        // An empty DDB is the fallback when the extra is absent.
        ddb = new DDB();
        if (intent.hasExtra("DDB")) {
            ddb = (DDB) intent.getExtras().getSerializable("DDB");
        }
        String fpdid = null;
        if (intent.hasExtra("FPDID")) {
            fpdid = intent.getExtras().getString("FPDID");
        }
        // Both lists default to empty, so the counting loop below still has something to walk when
        // the extras are absent.
        crkmxbList = new ArrayList<>();
        if (intent.hasExtra(CHUKUDAN_HUIZHONG_LIST)) {
            crkmxbList = (ArrayList<CRKMXB>) intent.getExtras().getSerializable(CHUKUDAN_HUIZHONG_LIST);
        }
        crkdbList = new ArrayList<>();
        if (intent.hasExtra(CHUKUDAN_LIST)) {
            crkdbList = (ArrayList<CRKDB>) intent.getExtras().getSerializable(CHUKUDAN_LIST);
        }
        if (ddb != null && !TextUtils.isEmpty(fpdid)) {
            // The BigInteger constructor throws NumberFormatException if the trimmed text is not
            // an integer.
            FPDID = new BigInteger(fpdid.trim());
            long type = 0;
            long count = 0;
            Map<String, String> typeMap = new HashMap<>();
            // Counts only lines with unpicked quantity: totalCount sums WPHSL and totalType counts
            // distinct SPIDs. Example: SPID 1 with WPHSL 3, SPID 1 with 2 and SPID 2 with 0 give
            // one type and five pieces.
            for (CRKMXB crkmxb : crkmxbList) {
                if (crkmxb != null) {
                    if (crkmxb.getWPHSL() > 0) {
                        count += crkmxb.getWPHSL();
                        // typeMap is used as a set of SPID strings; the stored value does not
                        // matter.
                        if (typeMap.get(Util.objectTostring(crkmxb.getSPID())) == null) {//统计能配货出库的商品种类
                            typeMap.put(Util.objectTostring(crkmxb.getSPID()), Util.objectTostring(crkmxb.getSPID()));
                        }
                    }
                }
            }
            type = typeMap.size();
            totalType = type;
            totalCount = count;
            return true;
        }
        return false;
    }

    /**
     * 重写按键触屏监听事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断--回退按钮--是否按下
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // The key is not passed to super, so the screen closes only when the cancel action's
            // callback calls finish.
            sendOrderOperateAction();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /***********
     * 布局相关
     *****************************************************************************/
    private void initUI() {
        //顶部
        navigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
            @Override
            public void onBackClick() {
                if (adapter.isNotifyDependentItemChangedYPT()) {
                    return;
                }
                sendOrderOperateAction();
            }

            @Override
            public void onRightClick() {
                // The guards drop the confirm in four cases: once leaving has started, with
                // nothing loaded, during a recompute, or with nothing selected.
                if (isSendingAction) {
                    return;
                }
                if (groupItemModelAllList.size() == 0) {
                    return;
                }
                if (adapter.isNotifyDependentItemChangedYPT()) {
                    return;
                }
                if (selectedKuweiList.size() == 0) {
                    return;
                }
                // With sterilization in force, the numbers on the selected rows must add up to
                // each row's picked quantity before the user can go on.
                if (haveMJPHQX && !isAllMJPHOk) {
                    ToastUtil.showToast("灭菌批号总数量与商品批号数量不一致，请修改后再进行后续操作");
                    return;
                }
                // Picking exactly the dispatched types and pieces goes straight to submit. A
                // partial pick shows a dialog offering either to submit anyway or to look for
                // ordinary kuweis in GTYW017.
                if (selectedType == totalType && selectedCount == totalCount) {
                    jumpToSubmitActivity();//跳转订单提交页面
                } else {
                    // The dialog hides its title and top line and shows only the message and two
                    // buttons.
                    BaseDialog dialog = new BaseDialog(SSPH004.this);
                    dialog.getTvTitle().setVisibility(View.GONE);
                    dialog.getTopLine().setVisibility(View.GONE);
                    dialog.setMessage(getString(R.string.isRecommendOrdinaryKuwei));
                    dialog.setLeftText(getString(R.string.submit_pick));
                    dialog.setRightText(getString(R.string.recommend_ordinary_kuwei));
                    dialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
                        @Override
                        public void onButtonLeftClick() {
                            jumpToSubmitActivity();//跳转订单提交页面
                        }

                        @Override
                        public void onButtonRightClick() {
                            jumpToSystemRecommendActivity();//跳转系统推荐一般库位页面
                        }
                    });
                    dialog.show();
                }

            }
        });
        // Header text starts with both counts at zero. setSelectedCountStatistics explains how the
        // highlighted ranges are worked out.
        SpannableString spannableString = null;
        spannableString = new SpannableString(String.format(getString(R.string.KindAndPiece2), selectedType, selectedCount));
        spannableString = StringUtils.setColor(spannableString, Color.parseColor("#15B3FD"),
                0, ("" + selectedType).length());
        spannableString = StringUtils.setColor(spannableString, Color.parseColor("#15B3FD"),
                (selectedType + getString(R.string.Kind)).length(),
                (selectedType + getString(R.string.Kind) + selectedCount).length());
        spannableString = StringUtils.setSize(spannableString, DensityUtil.sp2px(this, 16), 0,
                ("" + selectedType).length());
        spannableString = StringUtils.setSize(spannableString, DensityUtil.sp2px(this, 16),
                (selectedType + getString(R.string.Kind)).length(),
                (selectedType + getString(R.string.Kind) + selectedCount).length());
        tvYJHValue.setText(spannableString);
        tvFPS.setText(getString(R.string.DispatchedCount) + totalType + getString(R.string.type2)
                + totalCount + getString(R.string.piece));
        tvFPDH.setText(getString(R.string.DispatchOrderNum) + FPDID.toString());
        tvDDBH.setText(getString(R.string.ddbhwz) + ddb.getGUID().toString());
        // The adapter is given the same list and map instances that sortKeyMap and the deselection
        // code refill later. For that reason those fields are cleared and refilled rather than
        // replaced.
        adapter = new SSPH004Adapter(SSPH004.this, groupItemModelAllList, groupItemModelShowAllList, groupItemModelShowList, ddb, sectionSparseIntArray, itemDetailList,
                commodityStockHashMap, sameSPIDItemMapStock, batNumberStockHashMap, sameSPPHIDItemMapStock,
                XTFPMXBHashMap, sameXTFPMXBItemMap, sameKCItemMap, selectedKuweiList);
        expandableListView.setAdapter(adapter);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning true consumes the click, so groups cannot toggle during a recompute.
                // Returning false keeps the default expand and collapse.
                if (adapter.isNotifyDependentItemChangedYPT()) {
                    return true;
                }
                parent.isGroupExpanded(groupPosition);
                return false;
            }

        });
        layoutPicked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSendingAction) {
                    return;
                }
                if (groupItemModelAllList.size() == 0) {
                    return;
                }
                if (adapter.isNotifyDependentItemChangedYPT()) {
                    return;
                }
                // Builds one SSPH005ItemModel per selected kuwei. Each carries the template,
                // warehouse and kuwei fields plus every row of every detail group under that
                // kuwei.
                ArrayList<SSPH005ItemModel> selectedList = new ArrayList<>();
                for (int i = 0; i < selectedKuweiList.size(); i++) {
                    SSPH004SelectedIndexModel model = selectedKuweiList.get(i);
                    SSPH004GroupItemModel groupItemModel = groupItemModelAllList.get(model.getYptmcPosition());
                    SSPH005ItemModel itemModel = new SSPH005ItemModel();
                    itemModel.setYPTMBID(groupItemModel.getYPTMBID());
                    itemModel.setYPTMBMC(groupItemModel.getYPTMBMC());
                    itemModel.setCKID(groupItemModel.getChildItemModelList().get(model.getKuweiPosition()).getCKID());
                    itemModel.setCKMC(groupItemModel.getChildItemModelList().get(model.getKuweiPosition()).getCKMC());
                    itemModel.setKWID(groupItemModel.getChildItemModelList().get(model.getKuweiPosition()).getKWID());
                    itemModel.setKWMC(groupItemModel.getChildItemModelList().get(model.getKuweiPosition()).getKWMC());
                    itemModel.setKWLJ(groupItemModel.getChildItemModelList().get(model.getKuweiPosition()).getKWLJ());
                    itemModel.setKWLJSZ(groupItemModel.getChildItemModelList().get(model.getKuweiPosition()).getKWLJSZ());
                    itemModel.setGoods(new ArrayList<GTYW017ItemModel>());
                    for (int j = 0; j < groupItemModel.getChildItemModelList().get(model.getKuweiPosition()).getChildIndexList().size(); j++) {
                        SSPH004ChildItemIndexModel indexModel = groupItemModel.getChildItemModelList().get(model.getKuweiPosition()).getChildIndexList().get(j);
                        itemModel.getGoods().addAll(itemDetailList.get(indexModel.getGroupPosition()).getDetail());
                    }
                    selectedList.add(itemModel);
                }
                Intent intent = new Intent(SSPH004.this, SSPH005.class);
                intent.putExtra("selectedList", selectedList);
                intent.putExtra("haveMJPHQX", haveMJPHQX);
                // Request code 1024 is the one matched in onActivityResult.
                startActivityForResult(intent, 1024);
            }
        });

    }


    /**
     * Passes every row of every selected kuwei to the module's outbound screen (BHCK002 for 10013,
     * TBCK002 for 10193, else SSPH002). It also passes the merged summary and
     * the full itemDetailList, and FPDID under the key "FPFPDID".
     */
    private void jumpToSubmitActivity() {
        //跳转订单提交页面
        ArrayList<GTYW017ItemModel> allList = new ArrayList<>();
        // Rows are gathered selection by selection, so allList follows the order of
        // selectedKuweiList.
        for (int i = 0; i < selectedKuweiList.size(); i++) {
            SSPH004SelectedIndexModel model = selectedKuweiList.get(i);
            for (int j = 0; j < groupItemModelAllList.get(model.getYptmcPosition()).getChildItemModelList().get(model.getKuweiPosition()).getChildIndexList().size(); j++) {
                SSPH004ChildItemIndexModel indexModel = groupItemModelAllList.get(model.getYptmcPosition()).getChildItemModelList().get(model.getKuweiPosition()).getChildIndexList().get(j);
                allList.addAll(itemDetailList.get(indexModel.getGroupPosition()).getDetail());
            }
        }
        // Must run before the bundle is filled. It rebuilds
        // arrChuKuDanHuiZongListOrderPickingComplete, which goes under the summary key below; the
        // list it returns is allList itself.
        ArrayList<GTYW017ItemModel> results = initDataForIntent(allList);//处理需要配货的数据列表
        Bundle bundle = new Bundle();
        bundle.putSerializable("DDB", ddb);
        bundle.putSerializable(CHUKUDAN_LIST, crkdbList);
        bundle.putSerializable(CHUKUDAN_HUIZHONG_LIST, arrChuKuDanHuiZongListOrderPickingComplete);
        bundle.putSerializable("arrPickedJHTJDB", results);
        bundle.putSerializable("arrAllJHTJDB", itemDetailList);
        Intent intent = new Intent(SSPH004.this, SSPH002.class);
        // The module id from UserInfoManager chooses the target screen; SSPH002 is the default.
        if ("10013".equals(UserInfoManager.getInstance().yWMKID())) {
            intent = new Intent(SSPH004.this, BHCK002.class);
        } else if ("10193".equals(UserInfoManager.getInstance().yWMKID())) {
            intent = new Intent(SSPH004.this, TBCK002.class);
        }
        intent.putExtras(bundle);
        intent.putExtra("FPFPDID", FPDID.toString());
        startActivity(intent);
    }

    /**
     * Sends whole detail groups of the selected kuweis, not single rows, to GTYW017 with ypt_flag
     * false. It passes the original crkmxbList rather than the recomputed summary.
     */
    private void jumpToSystemRecommendActivity() {
        //跳转系统推荐一般库位页面
        ArrayList<GTYW017ItemDetail> selectedList = new ArrayList<>();
        // Same walk as in jumpToSubmitActivity, but each child index adds its detail group once.
        for (int i = 0; i < selectedKuweiList.size(); i++) {
            SSPH004SelectedIndexModel model = selectedKuweiList.get(i);
            for (int j = 0; j < groupItemModelAllList.get(model.getYptmcPosition()).getChildItemModelList().get(model.getKuweiPosition()).getChildIndexList().size(); j++) {
                SSPH004ChildItemIndexModel indexModel = groupItemModelAllList.get(model.getYptmcPosition()).getChildItemModelList().get(model.getKuweiPosition()).getChildIndexList().get(j);
                selectedList.add(itemDetailList.get(indexModel.getGroupPosition()));
            }
        }
        Intent intent = new Intent(SSPH004.this, GTYW017.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DDB", ddb);
        bundle.putString("FPDID", FPDID.toString());
        bundle.putBoolean("ypt_flag", false);
        bundle.putSerializable(CHUKUDAN_HUIZHONG_LIST, crkmxbList);
        bundle.putSerializable(CHUKUDAN_LIST, crkdbList);
        bundle.putSerializable("selectedYPTList", selectedList);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 初始化已配货数据--SSPH002
     */
    private ArrayList<GTYW017ItemModel> initDataForIntent(ArrayList<GTYW017ItemModel> jhtjdb) {
        // Rebuilt from scratch on every call, so repeated submits do not pile up quantities.
        arrChuKuDanHuiZongListOrderPickingComplete = new ArrayList<>();
        //已拣货的配货单商品种类数（实际确定交付过的配货单商品种类数）
        for (int i = 0; i < jhtjdb.size(); i++) {
            // Pass one merges picked rows by SPID and SPPHID. SPPHID is copied only for bound
            // rows, so all unbound rows of a product merge into one line with no batch. Example:
            // SPID 5 bound batch 9 qty 3, SPID 5 unbound 2 and SPID 5 unbound 4 give (5, 9, 3) and
            // (5, none, 6).
            boolean b = true;
            CRKMXB crkmxb = new CRKMXB();
            crkmxb.setSPBH(jhtjdb.get(i).getJHTJDB().getSPBH());
            crkmxb.setSPID(jhtjdb.get(i).getJHTJDB().getSPID());
            if (jhtjdb.get(i).isZDPH()) {//绑定批号
                crkmxb.setSPPHID(jhtjdb.get(i).getJHTJDB().getSPPHID());
            }
            crkmxb.setYJHSL(jhtjdb.get(i).getYJSL());
            crkmxb.setSPLX(jhtjdb.get(i).getJHTJDB().getSPLX());
            for (CRKMXB crkmxb1 : arrChuKuDanHuiZongListOrderPickingComplete) {
                // A match needs equal SPID strings, and either both SPPHIDs null or equal SPPHID
                // strings.
                if (Util.objectTostring(crkmxb1.getSPID()).equals(Util.objectTostring(crkmxb.getSPID())) &&
                        ((crkmxb1.getSPPHID() == null && crkmxb.getSPPHID() == null) ||
                                Util.objectTostring(crkmxb1.getSPPHID()).equals(Util.objectTostring(crkmxb.getSPPHID())))) {
                    // On a match the quantity is added to the existing line and the new line is
                    // dropped.
                    crkmxb1.setYJHSL(crkmxb1.getYJHSL() + crkmxb.getYJHSL().intValue());
                    b = false;
                    break;
                }
            }
            if (b) {
                arrChuKuDanHuiZongListOrderPickingComplete.add(crkmxb);
            }
        }
        //初始化已配货数据时，遍历crkmxb、arrChuKuDanHuiZongListOrderPickingComplete
        //判断两个数组中是否有spid和spphid均相同的项
        for (CRKMXB crkmxb : crkmxbList) {
            // Pass two lays the original lines over the picked summary. On a SPID and SPPHID
            // match, the picked line takes the names, DFHSL and YFHSL from the original and adds
            // the original YJHSL to its own. WPHSL becomes FPSL minus that sum, with DGSL used
            // when FPSL is null. Example: FPSL 10, earlier YJHSL 2 and picked 6 give YJHSL 8 and
            // WPHSL 2.
            boolean b = false;
            for (CRKMXB crkmxb1 : arrChuKuDanHuiZongListOrderPickingComplete) {
                if ((crkmxb.getSPPHID() == null && crkmxb1.getSPPHID() == null
                        && crkmxb.getSPID().equals(crkmxb1.getSPID()))
                        || (Util.objectTostring(crkmxb.getSPPHID()).equals(Util.objectTostring(crkmxb1.getSPPHID()))
                        && crkmxb.getSPID().equals(crkmxb1.getSPID()))) {
                    crkmxb1.setSPMS(crkmxb.getSPMS());
                    crkmxb1.setSPMC(crkmxb.getSPMC());
                    crkmxb1.setDFHSL(crkmxb.getDFHSL());
                    crkmxb1.setYJHSL(new Long(Util.longTozero(crkmxb.getYJHSL()) + Util.longTozero(crkmxb1.getYJHSL())));
                    if (crkmxb.getFPSL() != null) {
                        crkmxb1.setFPSL(crkmxb.getFPSL());
                        crkmxb1.setWPHSL(crkmxb.getFPSL().longValue() - crkmxb1.getYJHSL());//未配货数量(=分配数量-已配货数量)
                    } else {
                        BigInteger bigInteger = new BigInteger("" + crkmxb.getDGSL());
                        crkmxb1.setFPSL(bigInteger);
                        crkmxb1.setWPHSL(crkmxb.getDGSL() - crkmxb1.getYJHSL());
                    }
                    crkmxb1.setYFHSL(crkmxb.getYFHSL());
                    b = true;
                    break;
                }
            }
            //如果crkmxb不在已分配的交货货物列表里
            if (!b) {
                //添加未分配部分数据
                arrChuKuDanHuiZongListOrderPickingComplete.add(crkmxb);
            }
        }
        // Returns its argument unchanged. The real output is the summary list left in the field.
        return jhtjdb;
    }

    /**
     * Asks for the customized feature named sterilizationNumber for this order's type. The reply
     * only toggles haveMJPHQX. If the screen is still alive, loadJHData follows on success, on an
     * empty reply and on failure alike.
     */
    private void checkMJPH() {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("featureName", "sterilizationNumber");
        Map<String, Object> checkCondition = new HashMap<>();
        checkCondition.put("orderType", ddb.getDDLX());
        requestMap.put("checkCondition", checkCondition);
        ZZJGNet.getCustomizedFeaturesSet(requestMap, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (!isActivityAlive) {
                    return;
                }
                if (obj == null) {
                    haveMJPHQX = false;
                    loadJHData();
                } else {
                    CustomizedFeaturesModel bean = (CustomizedFeaturesModel) obj;
                    // A null or empty customized set means sterilization numbers do not apply.
                    if (bean.getCustomizedSet() == null || bean.getCustomizedSet().size() <= 0) {
                        haveMJPHQX = false;
                    } else {
                        haveMJPHQX = true;
                    }
                    loadJHData();
                }
            }

            @Override
            public void onFailure(long returnCode, String message) {
                super.onFailure(returnCode, message);
                if (!isActivityAlive) {
                    return;
                }
                haveMJPHQX = false;
                loadJHData();
            }
        });
    }

    private void loadJHData() {
        // isLoading and the progress bar are raised before the request. The failure and
        // empty-result paths lower both; on the data path, SortRunnable closes the progress bar.
        isLoading = true;
        setProgressBar("");
        Map<String, Object> map = new HashMap<>();
        map.put("DDID", ddb.getGUID());
        map.put("FPDID", FPDID);
        // The kuwei include and exclude lists are sent only when they are set.
        if (choose_kw != null) {
            map.put("choose_kw", choose_kw);
        }
        if (exclude_kw != null) {
            map.put("exclude_kw", exclude_kw);
        }
        map.put("ypt_flag", true);
        CRKNet.diekingRecommend(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (!isActivityAlive) {
                    return;
                }
                CRKModel028 crkModel028 = (CRKModel028) obj;
                // Only a non-empty JHTJDB list goes on to sorting; otherwise a toast appears and
                // the no-data view shows.
                if (crkModel028 != null && crkModel028.getJHTJDB() != null && crkModel028.getJHTJDB().size() != 0) {
                    sortDataInNewThread(crkModel028);
                } else {
                    ToastUtil.showToast(getString(R.string.NoPreMatchingKuwei));
                    noData.setVisibility(View.VISIBLE);
                    closeProgress();
                    isLoading = false;
                }
            }

            @Override
            public void onFailure(long returnCode, String message) {
                super.onFailure(returnCode, message);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                isLoading = false;
            }
        });
    }

    /**
     * Sorting runs on a pool thread, while building the adapter's indexes and lists,
     * notifyDataSetChanged and expanding groups go back to the UI thread.
     */
    private void sortDataInNewThread(CRKModel028 crkModel028) {
        ThreadPoolManager.getInstance().execute(new SortRunnable(crkModel028));
    }

    /**
     * Holds the response for one sort pass. It rechecks isActivityAlive before sorting, after
     * sorting and on the UI thread, because the activity can be destroyed at any of those points.
     */
    private class SortRunnable implements Runnable {
        private CRKModel028 crkModel028;

        public SortRunnable(CRKModel028 crkModel028) {
            this.crkModel028 = crkModel028;
        }

        @Override
        public void run() {
            if (!isActivityAlive) {
                return;
            }
            //调用排序方法
            sortData(crkModel028);
            if (!isActivityAlive) {
                return;
            }
            // Posted after sortData has already posted sortKeyMap. The UI thread runs posted tasks
            // in order, so the adapter is refreshed only after the groups and visible lists exist.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isActivityAlive) {
                        return;
                    }
                    adapter.notifyDataSetChanged();
                    // Every visible group is expanded, so its kuweis show without a tap.
                    for (int i = 0; i < groupItemModelShowList.size(); i++) {
                        expandableListView.expandGroup(i);
                    }
                    closeProgress();
                    noData.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Fills the three lookup maps from the response, then groups, allocates and builds the detail
     * groups on this pool thread. The lists the adapter reads are built later by sortKeyMap on the
     * UI thread.
     */
    private void sortData(CRKModel028 crkModel028) {
        if (crkModel028 != null && crkModel028.getJHTJDB() != null && crkModel028.getJHTJDB().size() != 0) {
            // Cleared in place because the adapter was given this same list.
            itemDetailList.clear();//先清理itemDetailList列表数据
            //实际需要配货的商品列表
            jhtjdbList = crkModel028.getJHTJDB();
            //存储所有商品当前的库存信息(商品id对应的库存信息)
            if (crkModel028.getCommodity_stock() != null && crkModel028.getCommodity_stock().size() > 0) {
                for (int i = 0; i < crkModel028.getCommodity_stock().size(); i++) {
                    CommodityStock commodityStock = crkModel028.getCommodity_stock().get(i);
                    // Key example: CKID 3 and SPID 40 give "340". A later entry with the same key
                    // replaces the earlier one.
                    String key = commodityStock.getCKID().toString() + commodityStock.getSPID().toString();
                    commodityStockHashMap.put(key, commodityStock);
                }
            }
            //存储所有商品当前的库存信息(商品批号id对应的库存信息)
            if (crkModel028.getBatNumber_stock() != null && crkModel028.getBatNumber_stock().size() > 0) {
                for (int i = 0; i < crkModel028.getBatNumber_stock().size(); i++) {
                    BatNumberStock batNumberStock = crkModel028.getBatNumber_stock().get(i);
                    String key = batNumberStock.getCKID().toString() + batNumberStock.getSPPHID().toString();
                    batNumberStockHashMap.put(key, batNumberStock);
                }
            }
            //存储所有商品当前的分配数量相关的信息
            if (crkModel028.getXTFPMXB() != null && crkModel028.getXTFPMXB().size() > 0) {
                for (int i = 0; i < crkModel028.getXTFPMXB().size(); i++) {
                    XTFPMXB xtfpmxb = crkModel028.getXTFPMXB().get(i);
                    String key;
                    key = xtfpmxb.getCKID().toString() + xtfpmxb.getSPID().toString();
                    // A batch id extends the key, so batch-level records sit beside product-level
                    // ones. Example: CKID 3, SPID 40 and SPPHID 7 give "3407", while the
                    // product-level key is "340".
                    if (xtfpmxb.getSPPHID() != null) {
                        key += xtfpmxb.getSPPHID().toString();
                    }
                    XTFPMXBHashMap.put(key, xtfpmxb);
                }
            }
            //对商品和库位进行分组的方法，便于后面插入繁琐数据
            createSection();
            Log.e("DEBUG", "jhtjdbList: " + jhtjdbList.size());
            // Order matters: sortOrInsertData walks sectionCK, and sortAndCreateShowList walks the
            // list sortOrInsertData produces.
            sortOrInsertData();
            Log.e("DEBUG", "jhtjdbList: " + jhtjdbList.size());
            Log.e("DEBUG", "gtyw017ItemModelList: " + gtyw017ItemModelList.size());
            sortAndCreateShowList();
            Log.e("DEBUG", "itemDetailList: " + itemDetailList.size());
            // sortKeyMap changes the lists the adapter reads, so it is posted to the UI thread
            // instead of running here.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sortKeyMap();
                }
            });
        }
    }

    /**
     * 按仓库、库位、商品、批号排序
     */
    private void sortJHTJB() {
        if (jhtjdbList != null) {
            Comparator comparator = new Comparator<JHTJDB>() {
                @Override
                public int compare(JHTJDB o1, JHTJDB o2) {
                    int result = 0;
                    result = o1.getCKID().compareTo(o2.getCKID());
                    if (result == 0) {
                        result = o1.getKWID().compareTo(o2.getKWID());
                    }
                    if (result == 0) {
                        result = o1.getSPID().compareTo(o2.getSPID());
                    }
                    if (result == 0) {
                        result = o1.getSPPHID().compareTo(o2.getSPPHID());
                    }
                    return result;
                }
            };
            Collections.sort(jhtjdbList, comparator);
        }
    }

    /**
     * 对商品和库位进行分组的方法，便于后面插入繁琐数据
     * 分组结构：仓库 -> 库位 -> 商品
     */
    private void createSection() {
        //根据库位和商品拆分类型
        for (int j = 0; j < jhtjdbList.size(); j++) {
            // Each row goes into sectionCK as warehouse, then kuwei, then product list, in
            // first-seen order at every level. Rows of the same product in the same kuwei
            // therefore end up together whatever the input order. Matching compares against the
            // first row of each product list.
            JHTJDB itemModel = jhtjdbList.get(j);
            boolean sameCK = false;
            // sameCK is reset for each warehouse. It ends true only when the row was placed in an
            // existing warehouse, and stays false when sectionCK is empty or no warehouse matched.
            for (int i = 0; i < sectionCK.size(); i++) {
                sameCK = false;
                boolean sameKW = false;
                boolean sameSP = false;
                SparseArray sparseArray = sectionCK.get(i);//仓库分组
                for (int k = 0; k < sparseArray.size(); k++) {
                    SparseArray sparseArray1 = (SparseArray) sparseArray.get(k);//库位分组
                    for (int l = 0; l < sparseArray1.size(); l++) {
                        List<JHTJDB> itemModels = (List<JHTJDB>) sparseArray1.get(l);//商品分组
                        // All lists in one warehouse share its CKID, so in a different warehouse
                        // every list fails this same check.
                        if (!itemModels.get(0).getCKID().equals(itemModel.getCKID())) {
                            continue;
                        }
                        sameCK = true;
                        if (!itemModels.get(0).getKWID().equals(itemModel.getKWID())) {
                            continue;
                        }
                        sameKW = true;
                        if (!itemModels.get(0).getSPID().equals(itemModel.getSPID())) {
                            continue;
                        }
                        // Same warehouse, kuwei and product: the row joins that product list.
                        itemModels.add(itemModel);
                        sameSP = true;
                        break;
                    }
                    if (sameSP) {
                        break;
                    }
                    //同库位的新商品
                    if (sameKW) {
                        // The kuwei matched but no product did, so a new product list is started
                        // at the end of that kuwei.
                        List<JHTJDB> itemModels = new ArrayList<>();
                        itemModels.add(itemModel);
                        sparseArray1.append(sparseArray1.size(), itemModels);
                        break;
                    }
                }
                // One of the two branches above has already placed the row.
                if (sameKW) {
                    break;
                }
                // Different warehouse: move on to the next one.
                if (!sameCK) {
                    continue;
                }
                //同仓库的新库位
                List<JHTJDB> itemModels = new ArrayList<>();
                // Same warehouse but no matching kuwei: a new kuwei is added, holding a new
                // product list with this row.
                itemModels.add(itemModel);
                SparseArray sparseArray1 = new SparseArray();
                sparseArray1.append(sparseArray1.size(), itemModels);
                sparseArray.append(sparseArray.size(), sparseArray1);
                break;
            }
            //新仓库
            if (!sameCK) {
                // No warehouse matched, so a new warehouse is opened holding one kuwei with one
                // product list. Here sparseArray is the kuwei level and sparseArray1 the warehouse
                // level.
                List<JHTJDB> itemModels = new ArrayList<>();
                itemModels.add(itemModel);
                SparseArray sparseArray = new SparseArray();
                sparseArray.append(sparseArray.size(), itemModels);
                SparseArray sparseArray1 = new SparseArray();
                sparseArray1.append(sparseArray1.size(), sparseArray);
                sectionCK.append(sectionCK.size(), sparseArray1);
            }
        }
    }

    /**
     * Per-kuwei buffers that keep bound-batch rows and unbound rows apart, so the flattened list
     * puts each kuwei's bound rows first.
     */
    static class TempModel {
        private List<GTYW017ItemModel> zdphList;
        private List<GTYW017ItemModel> wzdphList;
    }

    /**
     * 对商品进行分组，分出绑定批号和未绑定批号的数据，正常情况来说，需要出库的数据相对库存来讲，数量较小；
     * 因此，先匹配绑定批号的数据，同时减少随后的库存
     * 后匹配未绑定批号的数据，需要出库的数据和库存进行比较可取小值
     */
    private void sortOrInsertData() {
        // Mirrors sectionCK with one TempModel per kuwei; it is filled below and flattened at the
        // end.
        SparseArray<SparseArray<List<TempModel>>> tempSectionCK = new SparseArray<>();
        for (int i = 0; i < sectionCK.size(); i++) {
            SparseArray<List<TempModel>> sparseArray1 = new SparseArray<>();
            tempSectionCK.append(i, sparseArray1);
            SparseArray sparseArray = sectionCK.get(i);
            for (int j = 0; j < sparseArray.size(); j++) {
                TempModel model = new TempModel();
                model.zdphList = new ArrayList<>();
                model.wzdphList = new ArrayList<>();
                List<TempModel> models = new ArrayList<>();
                models.add(model);
                sparseArray1.append(j, models);
                SparseArray sparseArray2 = (SparseArray) sparseArray.get(j);
                for (int k = 0; k < sparseArray2.size(); k++) {
                    List<JHTJDB> jhtjdbs = (List<JHTJDB>) sparseArray2.get(k);
                    for (int l = 0; l < jhtjdbs.size(); l++) {
                        JHTJDB jhtjdb = jhtjdbs.get(l);
                        // Keys are built exactly as in sortData, so the stock and allocation
                        // objects found here are the shared ones that later rows will also see and
                        // draw down.
                        String commodityStockKey = jhtjdb.getCKID().toString() + jhtjdb.getSPID().toString();
                        String batNumberStockKey = jhtjdb.getCKID().toString() + jhtjdb.getSPPHID().toString();
                        String xtfpmxbkey = jhtjdb.getCKID().toString() + jhtjdb.getSPID().toString();
                        String xtfpmxbkeyZDPH = jhtjdb.getCKID().toString() + jhtjdb.getSPID().toString() + jhtjdb.getSPPHID().toString();
                        CommodityStock commodityStock = commodityStockHashMap.get(commodityStockKey);
                        BatNumberStock batNumberStock = batNumberStockHashMap.get(batNumberStockKey);
                        XTFPMXB xtfpmxb = XTFPMXBHashMap.get(xtfpmxbkey);
                        XTFPMXB xtfpmxbZDPH = XTFPMXBHashMap.get(xtfpmxbkeyZDPH);
                        // Three cases decide the rows. With both a product-level and a batch-level
                        // allocation record, the row becomes one bound row and one unbound row.
                        // With only the batch-level record it becomes a bound row. Otherwise it
                        // becomes an unbound row.
                        if (xtfpmxb != null && xtfpmxbZDPH != null) {
                            GTYW017ItemModel item1 = new GTYW017ItemModel();//处理绑定批号的数据
                            item1.setYJSL(0);
                            item1.setWJSL(0);
                            item1.setZDPH(true);
                            item1.setJHTJDB(jhtjdb);
                            model.zdphList.add(item1);

                            GTYW017ItemModel item2 = new GTYW017ItemModel();//处理未绑定批号的数据
                            item2.setYJSL(0);
                            item2.setWJSL(0);
                            item2.setZDPH(false);
                            item2.setJHTJDB(jhtjdb);
                            model.wzdphList.add(item2);

                            // Quantities are split between the bound-batch row (item1) and the
                            // unbound row (item2). Example: ZCSL 10, commodity stock 8, batch
                            // stock 6, SL 20, bound WJSL 4, unbound WJSL 7. temp = min(8, 6) = 6
                            // and a = min(6, 20, 4) = 4, so item1 gets 4 and SL drops to 16. Then
                            // temp = min(6 - 4, 16, 7) = 2, which is below 10 - 4, so item2 gets 2
                            // and SL drops to 14.
                            if (jhtjdb.getZCSL() > 0) {
                                // Available stock is the smaller of the two stock figures that
                                // exist, or zero when neither was returned.
                                long temp;
                                if (commodityStock != null && batNumberStock != null) {
                                    if (commodityStock.getKCSL() > batNumberStock.getKCSL()) {
                                        temp = batNumberStock.getKCSL();
                                    } else {
                                        temp = commodityStock.getKCSL();
                                    }
                                } else if (commodityStock != null) {
                                    temp = commodityStock.getKCSL();
                                } else if (batNumberStock != null) {
                                    temp = batNumberStock.getKCSL();
                                } else {
                                    temp = 0;
                                }
                                long a;//绑定批号实际能交付的数量
                                if (temp > jhtjdb.getSL().longValue()) {
                                    a = jhtjdb.getSL().longValue();
                                } else {
                                    a = temp;
                                }
                                if (a > xtfpmxbZDPH.getWJSL()) {
                                    a = xtfpmxbZDPH.getWJSL();
                                }
                                // Below ZCSL the bound row takes a and the unbound row tries to
                                // cover the rest. Otherwise the else branch gives the bound row
                                // all of ZCSL.
                                if (a < jhtjdb.getZCSL()) {
                                    //按灭菌批号的累计数量拆分：累计数量不超过实际能交付数量的归绑定批号，其余归未绑定批号
                                    if (jhtjdb.getSterilization_number() != null) {
                                        List<SterilizationNumber> sterilization_number_zdph = new ArrayList<>();
                                        List<SterilizationNumber> sterilization_number_wzdph = new ArrayList<>();
                                        long qtySum = 0;
                                        // Numbers are taken in order, and the running total grows
                                        // with each one. Once a number overshoots a, later numbers
                                        // also go to the unbound side even if they are small.
                                        // Example: a of 4 with quantities 3, 2, 1 puts 3 on the
                                        // bound side and 2 and 1 on the unbound side.
                                        for (SterilizationNumber number : jhtjdb.getSterilization_number()) {
                                            if (qtySum + number.getQty() <= a) {//灭菌批号的数量小于等于实际能交付的数量
                                                sterilization_number_zdph.add(number);
                                            } else {
                                                sterilization_number_wzdph.add(number);
                                            }
                                            qtySum += number.getQty();
                                        }
                                        jhtjdb.setSterilization_number_zdph(sterilization_number_zdph);
                                        jhtjdb.setSterilization_number_wzdph(sterilization_number_wzdph);
                                    }
                                    item1.setYJSL(a);
                                    // The bound record's remaining allocation and the row's SL
                                    // both drop by a, with SL clamped at zero.
                                    xtfpmxbZDPH.setWJSL(xtfpmxbZDPH.getWJSL() - a);
                                    if (jhtjdb.getSL().longValue() > a) {
                                        jhtjdb.setSL(jhtjdb.getSL().subtract(new BigInteger("" + a)));
                                    } else {
                                        jhtjdb.setSL(BigInteger.ZERO);
                                    }

                                    // The stock left after a, capped by the remaining SL and by
                                    // the product-level WJSL, is what the unbound row can take.
                                    temp -= a;
                                    if (temp > jhtjdb.getSL().longValue()) {
                                        temp = jhtjdb.getSL().longValue();
                                    }
                                    if (temp > xtfpmxb.getWJSL()) {
                                        temp = xtfpmxb.getWJSL();
                                    }
                                    // The unbound row takes either that leftover or the rest of
                                    // ZCSL, whichever is smaller. The product-level WJSL and the
                                    // row's SL drop by the same amount.
                                    if (temp < jhtjdb.getZCSL() - a) {
                                        item2.setYJSL(temp);
                                        xtfpmxb.setWJSL(xtfpmxb.getWJSL() - temp);
                                        if (jhtjdb.getSL().longValue() > temp) {
                                            jhtjdb.setSL(jhtjdb.getSL().subtract(new BigInteger("" + temp)));
                                        } else {
                                            jhtjdb.setSL(BigInteger.ZERO);
                                        }
                                    } else {
                                        item2.setYJSL(jhtjdb.getZCSL() - a);
                                        xtfpmxb.setWJSL(xtfpmxb.getWJSL() - (jhtjdb.getZCSL() - a));
                                        if (jhtjdb.getSL().longValue() > jhtjdb.getZCSL() - a) {
                                            jhtjdb.setSL(jhtjdb.getSL().subtract(new BigInteger("" + (jhtjdb.getZCSL() - a))));
                                        } else {
                                            jhtjdb.setSL(BigInteger.ZERO);
                                        }
                                    }
                                } else {
                                    // The bound side covers ZCSL in full, and the unbound row
                                    // stays at zero.
                                    item1.setYJSL(jhtjdb.getZCSL());
                                    xtfpmxbZDPH.setWJSL(xtfpmxbZDPH.getWJSL() - jhtjdb.getZCSL());
                                    if (jhtjdb.getSL().longValue() > jhtjdb.getZCSL()) {
                                        jhtjdb.setSL(jhtjdb.getSL().subtract(new BigInteger("" + jhtjdb.getZCSL())));
                                    } else {
                                        jhtjdb.setSL(BigInteger.ZERO);
                                    }
                                    // With the bound row covering everything, it also receives
                                    // every sterilization number of the row.
                                    jhtjdb.setSterilization_number_zdph(jhtjdb.getSterilization_number());
                                }
                                // Both stock figures then drop by the full ZCSL, clamped at zero.
                                // Later rows for the same warehouse and product or batch therefore
                                // see less stock.
                                if (commodityStock != null) {
                                    if (commodityStock.getKCSL() > jhtjdb.getZCSL()) {
                                        commodityStock.setKCSL(commodityStock.getKCSL() - jhtjdb.getZCSL());
                                    } else {
                                        commodityStock.setKCSL(0);
                                    }
                                }
                                if (batNumberStock != null) {
                                    if (batNumberStock.getKCSL() > jhtjdb.getZCSL()) {
                                        batNumberStock.setKCSL(batNumberStock.getKCSL() - jhtjdb.getZCSL());
                                    } else {
                                        batNumberStock.setKCSL(0);
                                    }
                                }
                            }
                        } else if (xtfpmxbZDPH != null) {
                            GTYW017ItemModel item1 = new GTYW017ItemModel();//处理绑定批号的数据
                            item1.setYJSL(0);
                            item1.setWJSL(0);
                            item1.setZDPH(true);
                            item1.setJHTJDB(jhtjdb);
                            model.zdphList.add(item1);

                            // A ZCSL of zero or less leaves YJSL at 0 and the stock figures
                            // untouched.
                            if (jhtjdb.getZCSL() > 0) {
                                long temp;
                                if (commodityStock != null && batNumberStock != null) {
                                    if (commodityStock.getKCSL() > batNumberStock.getKCSL()) {
                                        temp = batNumberStock.getKCSL();
                                    } else {
                                        temp = commodityStock.getKCSL();
                                    }
                                } else if (commodityStock != null) {
                                    temp = commodityStock.getKCSL();
                                } else if (batNumberStock != null) {
                                    temp = batNumberStock.getKCSL();
                                } else {
                                    temp = 0;
                                }

                                if (temp > jhtjdb.getSL().longValue()) {
                                    temp = jhtjdb.getSL().longValue();
                                }

                                if (temp > xtfpmxbZDPH.getWJSL()) {
                                    temp = xtfpmxbZDPH.getWJSL();
                                }

                                // If the capped amount falls short of ZCSL only that amount is
                                // picked; otherwise exactly ZCSL is picked.
                                if (temp < jhtjdb.getZCSL()) {
                                    item1.setYJSL(temp);
                                    xtfpmxbZDPH.setWJSL(xtfpmxbZDPH.getWJSL() - temp);
                                    if (jhtjdb.getSL().longValue() > temp) {
                                        jhtjdb.setSL(jhtjdb.getSL().subtract(new BigInteger("" + temp)));
                                    } else {
                                        jhtjdb.setSL(BigInteger.ZERO);
                                    }
                                } else {
                                    item1.setYJSL(jhtjdb.getZCSL());
                                    xtfpmxbZDPH.setWJSL(xtfpmxbZDPH.getWJSL() - jhtjdb.getZCSL());
                                    if (jhtjdb.getSL().longValue() > jhtjdb.getZCSL()) {
                                        jhtjdb.setSL(jhtjdb.getSL().subtract(new BigInteger("" + jhtjdb.getZCSL())));
                                    } else {
                                        jhtjdb.setSL(BigInteger.ZERO);
                                    }

                                }

                                if (commodityStock != null) {
                                    if (commodityStock.getKCSL() > jhtjdb.getZCSL()) {
                                        commodityStock.setKCSL(commodityStock.getKCSL() - jhtjdb.getZCSL());
                                    } else {
                                        commodityStock.setKCSL(0);
                                    }
                                }

                                if (batNumberStock != null) {
                                    if (batNumberStock.getKCSL() > jhtjdb.getZCSL()) {
                                        batNumberStock.setKCSL(batNumberStock.getKCSL() - jhtjdb.getZCSL());
                                    } else {
                                        batNumberStock.setKCSL(0);
                                    }
                                }
                                // A bound-only row receives every sterilization number of the row.
                                jhtjdb.setSterilization_number_zdph(jhtjdb.getSterilization_number());
                            }
                        } else {
                            // No batch-level record: a single unbound row, drawn against the
                            // product-level record.
                            GTYW017ItemModel item2 = new GTYW017ItemModel();//处理未绑定批号的数据
                            item2.setYJSL(0);
                            item2.setWJSL(0);
                            item2.setZDPH(false);
                            item2.setJHTJDB(jhtjdb);
                            model.wzdphList.add(item2);

                            if (jhtjdb.getZCSL() > 0) {
                                long temp;
                                if (commodityStock != null && batNumberStock != null) {
                                    if (commodityStock.getKCSL() > batNumberStock.getKCSL()) {
                                        temp = batNumberStock.getKCSL();
                                    } else {
                                        temp = commodityStock.getKCSL();
                                    }
                                } else if (commodityStock != null) {
                                    temp = commodityStock.getKCSL();
                                } else if (batNumberStock != null) {
                                    temp = batNumberStock.getKCSL();
                                } else {
                                    temp = 0;
                                }

                                if (temp > jhtjdb.getSL().longValue()) {
                                    temp = jhtjdb.getSL().longValue();
                                }

                                if (temp > xtfpmxb.getWJSL()) {
                                    temp = xtfpmxb.getWJSL();
                                }

                                // Same rule as the bound-only case: take the capped amount when it
                                // is below ZCSL, otherwise ZCSL.
                                if (temp < jhtjdb.getZCSL()) {
                                    item2.setYJSL(temp);
                                    xtfpmxb.setWJSL(xtfpmxb.getWJSL() - temp);
                                    if (jhtjdb.getSL().longValue() > temp) {
                                        jhtjdb.setSL(jhtjdb.getSL().subtract(new BigInteger("" + temp)));
                                    } else {
                                        jhtjdb.setSL(BigInteger.ZERO);
                                    }
                                } else {
                                    item2.setYJSL(jhtjdb.getZCSL());
                                    xtfpmxb.setWJSL(xtfpmxb.getWJSL() - jhtjdb.getZCSL());
                                    if (jhtjdb.getSL().longValue() > jhtjdb.getZCSL()) {
                                        jhtjdb.setSL(jhtjdb.getSL().subtract(new BigInteger("" + jhtjdb.getZCSL())));
                                    } else {
                                        jhtjdb.setSL(BigInteger.ZERO);
                                    }

                                }

                                if (commodityStock != null) {
                                    if (commodityStock.getKCSL() > jhtjdb.getZCSL()) {
                                        commodityStock.setKCSL(commodityStock.getKCSL() - jhtjdb.getZCSL());
                                    } else {
                                        commodityStock.setKCSL(0);
                                    }
                                }

                                if (batNumberStock != null) {
                                    if (batNumberStock.getKCSL() > jhtjdb.getZCSL()) {
                                        batNumberStock.setKCSL(batNumberStock.getKCSL() - jhtjdb.getZCSL());
                                    } else {
                                        batNumberStock.setKCSL(0);
                                    }
                                }
                                // Every sterilization number goes to the unbound side.
                                jhtjdb.setSterilization_number_wzdph(jhtjdb.getSterilization_number());
                            }
                        }
                    }
                }
            }
        }
        // Flattened per warehouse and kuwei, bound rows before unbound rows. sortAndCreateShowList
        // relies on this order to merge the unbound rows of a product.
        gtyw017ItemModelList = new ArrayList<>();
        for (int i = 0; i < tempSectionCK.size(); i++) {
            SparseArray<List<TempModel>> sparseArray1 = tempSectionCK.get(i);
            for (int j = 0; j < sparseArray1.size(); j++) {
                List<TempModel> jhtjdbs = sparseArray1.get(j);
                for (int k = 0; k < jhtjdbs.size(); k++) {
                    gtyw017ItemModelList.addAll(jhtjdbs.get(k).zdphList);
                    gtyw017ItemModelList.addAll(jhtjdbs.get(k).wzdphList);
                }
            }
        }
    }

    /**
     * Turns the flat rows into detail groups. Each bound row gets its own group. An unbound row
     * joins the previous group only when that group is unbound and has the same CKID, KWID and
     * SPID. Example: bound P1, unbound P1, unbound P1, unbound P2 in one kuwei give [b], [u, u],
     * [u].
     */
    private void sortAndCreateShowList() {
        if (itemDetailList == null) {
            itemDetailList = new ArrayList<>();
        }
        for (int i = 0; i < gtyw017ItemModelList.size(); i++) {
            GTYW017ItemModel itemModel = gtyw017ItemModelList.get(i);
            if (itemModel.isZDPH()) {//如果是绑定批号数据，则主动新增，不需要合并
                List<GTYW017ItemModel> itemModels = new ArrayList<>();
                itemModels.add(itemModel);
                GTYW017ItemDetail detail = new GTYW017ItemDetail();
                detail.setZDPH(true);
                detail.setSize(1);
                detail.setDetail(itemModels);
                detail.setCKID(itemModel.getJHTJDB().getCKID());
                detail.setKWID(itemModel.getJHTJDB().getKWID());
                detail.setSPID(itemModel.getJHTJDB().getSPID());
                itemDetailList.add(detail);
            } else {
                if (itemDetailList.size() == 0) {
                    List<GTYW017ItemModel> itemModels = new ArrayList<>();
                    itemModels.add(itemModel);
                    GTYW017ItemDetail detail = new GTYW017ItemDetail();
                    detail.setZDPH(false);
                    detail.setSize(1);
                    detail.setDetail(itemModels);
                    detail.setCKID(itemModel.getJHTJDB().getCKID());
                    detail.setKWID(itemModel.getJHTJDB().getKWID());
                    detail.setSPID(itemModel.getJHTJDB().getSPID());
                    itemDetailList.add(detail);
                } else {
                    // Only the last group is checked. This works because sortOrInsertData keeps a
                    // kuwei's unbound rows for one product next to each other.
                    GTYW017ItemDetail detail = itemDetailList.get(itemDetailList.size() - 1);

                    if (detail.getCKID().equals(itemModel.getJHTJDB().getCKID()) &&
                            detail.getKWID().equals(itemModel.getJHTJDB().getKWID()) &&
                            detail.getSPID().equals(itemModel.getJHTJDB().getSPID()) &&
                            !detail.isZDPH()) {
                        detail.setZDPH(false);
                        detail.getDetail().add(itemModel);
                        detail.setSize(detail.getDetail().size());
                    } else {
                        List<GTYW017ItemModel> itemModels = new ArrayList<>();
                        itemModels.add(itemModel);
                        GTYW017ItemDetail detail1 = new GTYW017ItemDetail();
                        detail1.setZDPH(false);
                        detail1.setSize(1);
                        detail1.setDetail(itemModels);
                        detail1.setCKID(itemModel.getJHTJDB().getCKID());
                        detail1.setKWID(itemModel.getJHTJDB().getKWID());
                        detail1.setSPID(itemModel.getJHTJDB().getSPID());
                        itemDetailList.add(detail1);
                    }
                }
            }
        }
    }

    /**
     * Runs on the UI thread and rebuilds everything the adapter reads from itemDetailList: the
     * warehouse runs, the four dependency index maps, each row's WJSL and KJSL, and the grouping
     * of templates into kuweis.
     */
    private void sortKeyMap() {
        // Cleared in place because the adapter was constructed with these same instances.
        sectionSparseIntArray.clear();
        sameSPIDItemMapStock.clear();
        sameSPPHIDItemMapStock.clear();
        sameXTFPMXBItemMap.clear();
        sameKCItemMap.clear();
        groupItemModelAllList.clear();
        groupItemModelShowAllList.clear();
        groupItemModelShowList.clear();
        for (int k = 0; k < itemDetailList.size(); k++) {
            GTYW017ItemDetail itemDetail = itemDetailList.get(k);
            GTYW017ItemDetail lastDe;
            if (k > 0) {
                lastDe = itemDetailList.get(k - 1);
            } else {
                lastDe = null;
            }
            // A new warehouse run starts when CKID differs from the previous group; otherwise the
            // current run's count goes up by one.
            if (lastDe == null) {
                sectionSparseIntArray.append(0, 1);
            } else {
                if (lastDe.getCKID().equals(itemDetail.getCKID())) {
                    int a = sectionSparseIntArray.get(sectionSparseIntArray.size() - 1);
                    a++;
                    sectionSparseIntArray.put(sectionSparseIntArray.size() - 1, a);
                } else {
                    sectionSparseIntArray.append(sectionSparseIntArray.size(), 1);
                }
            }
            List<GTYW017ItemModel> itemModels = itemDetail.getDetail();
            for (int i = 0; i < itemModels.size(); i++) {//一组
                GTYW017ItemModel itemModel = itemModels.get(i);
                // The keys match those in sortData. kckey also adds KWID and SPPHID, which ties
                // together rows of the same kuwei and batch.
                String spkcidKey = itemModel.getJHTJDB().getCKID().toString() + itemModel.getJHTJDB().getSPID().toString();
                String spkcpphidKey = itemModel.getJHTJDB().getCKID().toString() + itemModel.getJHTJDB().getSPPHID().toString();
                String xtfpmxbkey = itemModel.getJHTJDB().getCKID().toString() + itemModel.getJHTJDB().getSPID().toString();
                String xtfpmxbkeyZDPH = itemModel.getJHTJDB().getCKID().toString() + itemModel.getJHTJDB().getSPID().toString() + itemModel.getJHTJDB().getSPPHID().toString();
                String kckey = itemModel.getJHTJDB().getCKID().toString() + itemModel.getJHTJDB().getKWID().toString() + itemModel.getJHTJDB().getSPID().toString() + itemModel.getJHTJDB().getSPPHID().toString();

                CommodityStock commodityStock = commodityStockHashMap.get(spkcidKey);
                if (commodityStock != null) {
                    List<GTYW017ItemIndex> indexList = sameSPIDItemMapStock.get(spkcidKey);
                    if (indexList == null) {
                        indexList = new ArrayList<>();
                        // Each index records the group position k, the warehouse run, the group's
                        // place within that run (count minus one) and the row's place within its
                        // group. Example: the third group overall, second in run 1, row 0 gives
                        // position 2, section 1, sectionPosition 1, childPosition 0.
                        GTYW017ItemIndex mm = new GTYW017ItemIndex();
                        mm.setPosition(k);
                        mm.setSection(sectionSparseIntArray.size() - 1);
                        mm.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                        mm.setChildPosition(i);
                        indexList.add(mm);
                        sameSPIDItemMapStock.put(spkcidKey, indexList);
                    } else {
                        GTYW017ItemIndex mm = new GTYW017ItemIndex();
                        mm.setPosition(k);
                        mm.setSection(sectionSparseIntArray.size() - 1);
                        mm.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                        mm.setChildPosition(i);
                        indexList.add(mm);
                    }
                }

                BatNumberStock batNumberStock = batNumberStockHashMap.get(spkcpphidKey);
                if (batNumberStock != null) {
                    List<GTYW017ItemIndex> indexList = sameSPPHIDItemMapStock.get(spkcpphidKey);
                    if (indexList == null) {
                        indexList = new ArrayList<>();
                        GTYW017ItemIndex mm = new GTYW017ItemIndex();
                        mm.setPosition(k);
                        mm.setSection(sectionSparseIntArray.size() - 1);
                        mm.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                        mm.setChildPosition(i);
                        indexList.add(mm);
                        sameSPPHIDItemMapStock.put(spkcpphidKey, indexList);
                    } else {
                        GTYW017ItemIndex mm = new GTYW017ItemIndex();
                        mm.setPosition(k);
                        mm.setSection(sectionSparseIntArray.size() - 1);
                        mm.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                        mm.setChildPosition(i);
                        indexList.add(mm);
                    }
                }
                XTFPMXB xtfpmxb = null;
                // Bound rows are linked through their batch-level allocation record and unbound
                // rows through the product-level one, matching how sortOrInsertData drew them
                // down.
                if (itemModel.isZDPH()) {//是否绑定批号
                    xtfpmxb = XTFPMXBHashMap.get(xtfpmxbkeyZDPH);
                    List<GTYW017ItemIndex> indexList = sameXTFPMXBItemMap.get(xtfpmxbkeyZDPH);
                    if (indexList == null) {
                        indexList = new ArrayList<>();
                        GTYW017ItemIndex mm = new GTYW017ItemIndex();
                        mm.setPosition(k);
                        mm.setSection(sectionSparseIntArray.size() - 1);
                        mm.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                        mm.setChildPosition(i);
                        indexList.add(mm);
                        sameXTFPMXBItemMap.put(xtfpmxbkeyZDPH, indexList);
                    } else {
                        GTYW017ItemIndex mm = new GTYW017ItemIndex();
                        mm.setPosition(k);
                        mm.setSection(sectionSparseIntArray.size() - 1);
                        mm.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                        mm.setChildPosition(i);
                        indexList.add(mm);
                    }
                } else {
                    xtfpmxb = XTFPMXBHashMap.get(xtfpmxbkey);
                    List<GTYW017ItemIndex> indexList = sameXTFPMXBItemMap.get(xtfpmxbkey);
                    if (indexList == null) {
                        indexList = new ArrayList<>();
                        GTYW017ItemIndex mm = new GTYW017ItemIndex();
                        mm.setPosition(k);
                        mm.setSection(sectionSparseIntArray.size() - 1);
                        mm.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                        mm.setChildPosition(i);
                        indexList.add(mm);
                        sameXTFPMXBItemMap.put(xtfpmxbkey, indexList);
                    } else {
                        GTYW017ItemIndex mm = new GTYW017ItemIndex();
                        mm.setPosition(k);
                        mm.setSection(sectionSparseIntArray.size() - 1);
                        mm.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                        mm.setChildPosition(i);
                        indexList.add(mm);
                    }
                }
                List<GTYW017ItemIndex> kcIndexList = sameKCItemMap.get(kckey);
                if (kcIndexList == null) {
                    kcIndexList = new ArrayList<>();
                    GTYW017ItemIndex mm = new GTYW017ItemIndex();
                    mm.setPosition(k);
                    mm.setSection(sectionSparseIntArray.size() - 1);
                    mm.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                    mm.setChildPosition(i);
                    kcIndexList.add(mm);
                    sameKCItemMap.put(kckey, kcIndexList);
                } else {
                    GTYW017ItemIndex mm = new GTYW017ItemIndex();
                    mm.setPosition(k);
                    mm.setSection(sectionSparseIntArray.size() - 1);
                    mm.setSectionPosition(sectionSparseIntArray.get(sectionSparseIntArray.size() - 1) - 1);
                    mm.setChildPosition(i);
                    kcIndexList.add(mm);
                }
                // WJSL becomes what is left on the allocation record after every row has been
                // allocated.
                if (xtfpmxb != null) {
                    itemModel.setWJSL(xtfpmxb.getWJSL());
                }
                // KJSL is the smaller remaining stock figure, capped by the row's remaining SL,
                // and zero when neither stock entry exists. Example: stock 9, batch stock 4 and SL
                // 3 give 3.
                long temp = 0;
                if (commodityStock != null && batNumberStock != null) {
                    if (commodityStock.getKCSL() > batNumberStock.getKCSL()) {
                        temp = batNumberStock.getKCSL();
                    } else {
                        temp = commodityStock.getKCSL();
                    }
                } else if (commodityStock != null) {
                    temp = commodityStock.getKCSL();
                } else if (batNumberStock != null) {
                    temp = batNumberStock.getKCSL();
                }
                if (temp > itemModel.getJHTJDB().getSL().longValue()) {
                    temp = itemModel.getJHTJDB().getSL().longValue();
                }
                itemModel.setKJSL(temp);
            }
            SSPH004GroupItemModel ypt = null;
            int a = -1;
            // The first row of the detail group chooses its template group.
            GTYW017ItemModel th = itemModels.get(0);
            // Template match rules. With both id and name set, both must be equal. With an id but
            // no name, only the id is compared. With no id, the group must also lack an id, and
            // the names must either both be empty or be equal.
            for (int m = 0; m < groupItemModelAllList.size(); m++) {
                boolean isOK = false;
                if (th.getJHTJDB().getYPTMBID() != null) {//判断当前数据的规范id是否不为null
                    if (!TextUtils.isEmpty(th.getJHTJDB().getYPTMBMC())) {//判断当前数据的规范名称是否为null
                        if (groupItemModelAllList.get(m).getYPTMBID() != null && !TextUtils.isEmpty(groupItemModelAllList.get(m).getYPTMBMC())) {
                            if (th.getJHTJDB().getYPTMBID()
                                    .equals(groupItemModelAllList.get(m).getYPTMBID())) {
                                if (th.getJHTJDB().getYPTMBMC()
                                        .equals(groupItemModelAllList.get(m).getYPTMBMC())) {
                                    ypt = groupItemModelAllList.get(m);
                                    isOK = true;
                                }
                            }
                        }
                    } else {
                        if (groupItemModelAllList.get(m).getYPTMBID() != null) {
                            if (th.getJHTJDB().getYPTMBID()
                                    .equals(groupItemModelAllList.get(m).getYPTMBID())) {
                                ypt = groupItemModelAllList.get(m);
                                isOK = true;
                            }
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(th.getJHTJDB().getYPTMBMC())) {//判断当前数据的规范名称是否为null
                        if (groupItemModelAllList.get(m).getYPTMBID() == null && TextUtils.isEmpty(groupItemModelAllList.get(m).getYPTMBMC())) {
                            ypt = groupItemModelAllList.get(m);
                            isOK = true;
                        }
                    } else {
                        if (groupItemModelAllList.get(m).getYPTMBID() == null && !TextUtils.isEmpty(groupItemModelAllList.get(m).getYPTMBMC())) {
                            if (th.getJHTJDB().getYPTMBMC()
                                    .equals(groupItemModelAllList.get(m).getYPTMBMC())) {
                                ypt = groupItemModelAllList.get(m);
                                isOK = true;
                            }
                        }
                    }
                }
                if (isOK) {
                    a = m;
                    break;
                }
            }

            SSPH004ChildItemModel child = null;
            if (ypt == null) {//新分组
                // The detail group records its kuwei's place: a new template group at the end of
                // groupItemModelAllList, kuwei 0.
                itemDetail.setYptmcPosition(groupItemModelAllList.size());
                itemDetail.setKuweiPosition(0);
                ypt = new SSPH004GroupItemModel();
                ypt.setYPTMBID(th.getJHTJDB().getYPTMBID());
                ypt.setYPTMBMC(th.getJHTJDB().getYPTMBMC());
                ypt.setYptmcPosition(groupItemModelAllList.size());
                ypt.setChildItemModelList(new ArrayList<SSPH004ChildItemModel>());
                child = new SSPH004ChildItemModel();
                child.setCKID(th.getJHTJDB().getCKID());
                child.setCKMC(th.getJHTJDB().getCKMC());
                child.setKWID(th.getJHTJDB().getKWID());
                child.setKWMC(th.getJHTJDB().getKWMC());
                child.setKWLJ(th.getJHTJDB().getKWLJ());
                child.setKWLJSZ(th.getJHTJDB().getKWLJSZ());//kwljsz
                child.setChildIndexList(new ArrayList<SSPH004ChildItemIndexModel>());
                child.setYptmcPosition(ypt.getYptmcPosition());
                child.setKuweiPosition(ypt.getChildItemModelList().size());

                SSPH004ChildItemIndexModel indexModel = new SSPH004ChildItemIndexModel();
                indexModel.setGroupPosition(k);
                child.getChildIndexList().add(indexModel);

                ypt.getChildItemModelList().add(child);
                groupItemModelAllList.add(ypt);

                // The show group gets the same index as the new full group and holds the same
                // child object.
                SSPH004GroupItemModel showModel = new SSPH004GroupItemModel();
                showModel.setYPTMBID(th.getJHTJDB().getYPTMBID());
                showModel.setYPTMBMC(th.getJHTJDB().getYPTMBMC());
                showModel.setYptmcPosition(groupItemModelShowAllList.size());
                showModel.setChildItemModelList(new ArrayList<SSPH004ChildItemModel>());
                showModel.getChildItemModelList().add(child);
                groupItemModelShowAllList.add(showModel);
            } else {
                // For an existing template, the kuwei with the same CKID and KWID is reused, and
                // the detail group records that template and kuwei position.
                if (ypt.getChildItemModelList() != null) {
                    for (int n = 0; n < ypt.getChildItemModelList().size(); n++) {
                        if (ypt.getChildItemModelList().get(n).getCKID().equals(th.getJHTJDB().getCKID()) &&
                                ypt.getChildItemModelList().get(n).getKWID().equals(th.getJHTJDB().getKWID())) {
                            child = ypt.getChildItemModelList().get(n);
                            SSPH004ChildItemIndexModel indexModel = new SSPH004ChildItemIndexModel();
                            indexModel.setGroupPosition(k);
                            child.getChildIndexList().add(indexModel);
                            itemDetail.setYptmcPosition(a);
                            itemDetail.setKuweiPosition(n);
                            break;
                        }
                    }
                }
                // No kuwei in this template matched, so one is appended. The same child object
                // goes into the show group at index a, so both lists see later index additions.
                if (child == null) {//新库位
                    itemDetail.setYptmcPosition(a);
                    itemDetail.setKuweiPosition(ypt.getChildItemModelList().size());
                    child = new SSPH004ChildItemModel();
                    child.setCKID(th.getJHTJDB().getCKID());
                    child.setCKMC(th.getJHTJDB().getCKMC());
                    child.setKWID(th.getJHTJDB().getKWID());
                    child.setKWMC(th.getJHTJDB().getKWMC());
                    child.setKWLJ(th.getJHTJDB().getKWLJ());
                    child.setKWLJSZ(th.getJHTJDB().getKWLJSZ());//kwljsz
                    child.setChildIndexList(new ArrayList<SSPH004ChildItemIndexModel>());
                    child.setYptmcPosition(ypt.getYptmcPosition());
                    child.setKuweiPosition(ypt.getChildItemModelList().size());

                    SSPH004ChildItemIndexModel indexModel = new SSPH004ChildItemIndexModel();
                    indexModel.setGroupPosition(k);
                    child.getChildIndexList().add(indexModel);

                    ypt.getChildItemModelList().add(child);
                    groupItemModelShowAllList.get(a).getChildItemModelList().add(child);
                }
            }
        }
        // Everything starts visible; the deselection path filters it later.
        groupItemModelShowList.addAll(groupItemModelShowAllList);
    }

    /**
     * 设置顶部显示
     */
    public void setSelectedCountStatistics(long selectedTypes, long selectedPieces, boolean enableMJPH, boolean isMJPH) {
        // Stores the counts and redraws the header. It also toggles the confirm button text, the
        // picked layout, the no-data view and btnMJ.
        selectedType = selectedTypes;
        selectedCount = selectedPieces;
        SpannableString spannableString = null;
        spannableString = new SpannableString(String.format(getString(R.string.KindAndPiece2), selectedType, selectedCount));
        // The span ranges assume the formatted text starts with the type number, followed directly
        // by the Kind string and then the count. Example: type 12, count 7 and a one-character
        // Kind string colour characters 0 to 2 and 3 to 4.
        spannableString = StringUtils.setColor(spannableString, Color.parseColor("#15B3FD"),
                0, ("" + selectedType).length());
        spannableString = StringUtils.setColor(spannableString, Color.parseColor("#15B3FD"),
                (selectedType + getString(R.string.Kind)).length(),
                (selectedType + getString(R.string.Kind) + selectedCount).length());
        spannableString = StringUtils.setSize(spannableString, DensityUtil.sp2px(this, 16), 0,
                ("" + selectedType).length());
        spannableString = StringUtils.setSize(spannableString, DensityUtil.sp2px(this, 16),
                (selectedType + getString(R.string.Kind)).length(),
                (selectedType + getString(R.string.Kind) + selectedCount).length());
        tvYJHValue.setText(spannableString);
        // The confirm button has text only while at least one type and one piece are selected;
        // onRightClick keeps its own empty-selection guard.
        if (selectedType > 0 && selectedCount > 0) {
            if (TextUtils.isEmpty(navigationView.getBtnRight().getText().toString())) {
                navigationView.setStrBtnRight(getString(R.string.sure));
            }
            ivPicked.setSelected(true);
            tvPicked.setSelected(true);
            layoutPicked.setSelected(true);
        } else {
            if (!TextUtils.isEmpty(navigationView.getBtnRight().getText().toString())) {
                navigationView.setStrBtnRight("");
            }
            ivPicked.setSelected(false);
            tvPicked.setSelected(false);
            layoutPicked.setSelected(false);
        }
        // An empty visible list replaces the no-data text and shows it.
        if (groupItemModelShowList.size() == 0) {
            noData.setVisibility(View.VISIBLE);
            noData.setText(getString(R.string.SelectedAllPreMatchingKuwei));
        } else {
            noData.setVisibility(View.GONE);
        }
        // With the feature on, isAllMJPHOk follows isMJPH when some selected row uses
        // sterilization numbers, and is true when none does. With the feature off it is false,
        // which onRightClick ignores because it also checks haveMJPHQX.
        if (haveMJPHQX) {//有灭菌权限
            if (enableMJPH) {//有可显示的灭菌批号
                btnMJ.setVisibility(View.VISIBLE);
                btnMJ.setBackgroundResource(isMJPH ? R.drawable.bg_green_gradient_corner_10dp : R.drawable.bg_red_gradient_corner_10dp);
                isAllMJPHOk = isMJPH;
            } else {//没有可显示的灭菌批号
                btnMJ.setVisibility(View.INVISIBLE);
                isAllMJPHOk = true;
            }
        } else {
            btnMJ.setVisibility(View.INVISIBLE);
            isAllMJPHOk = false;
        }
    }

    //跳转灭菌批号编辑界面返回数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1024 from SSPH005 is handled. Either extra on its own is enough to run the
        // update, and super is called for every request.
        switch (requestCode) {
            case 1024:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        ArrayList<SSPH005ItemModel> result = (ArrayList<SSPH005ItemModel>) data.getSerializableExtra("result");
                        ArrayList<GTYW017ItemModel> ResultMJPH = (ArrayList<GTYW017ItemModel>) data.getSerializableExtra("ResultMJPH");
                        if (result != null || ResultMJPH != null) {
                            notifyCancelSelectedDependentItemChanged(result, ResultMJPH);
                        }
                    }
                    break;
                } else {
                    break;
                }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Applies SSPH005's result in the background. Returned kuweis are deselected and their picked
     * quantities released, and sterilization numbers are copied onto the remaining selected rows.
     * Then the totals are recounted and the UI is refreshed.
     */
    private void notifyCancelSelectedDependentItemChanged(final ArrayList<SSPH005ItemModel> result, final ArrayList<GTYW017ItemModel> ResultMJPH) {
        if (!isActivityAlive) {
            return;
        }
        // The adapter flag works as a lock. It is set here, cleared only in the last UI runnable,
        // and checked by the click handlers so nothing else changes the selection in the meantime.
        if (adapter.isNotifyDependentItemChangedYPT()) {
            return;
        }
        adapter.setNotifyDependentItemChangedYPT(true);
        setProgressBar("");
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (!isActivityAlive) {
                    return;
                }
                if (result != null) {
                    // Shared by every adapter notify call in this pass.
                    HashMap<String, String> spidMap1 = new HashMap<>();
                    for (SSPH005ItemModel itemModel : result) {
                        SSPH004SelectedIndexModel selectedIndexModel = null;
                        // A returned kuwei matches a selection by template id and name plus CKID
                        // and KWID, all compared as strings. Returned entries with no match are
                        // ignored.
                        for (SSPH004SelectedIndexModel model : selectedKuweiList) {
                            SSPH004GroupItemModel groupItemModel = groupItemModelAllList.get(model.getYptmcPosition());
                            if (Util.objectTostring(itemModel.getYPTMBID()).equals(Util.objectTostring(groupItemModel.getYPTMBID())) &&
                                    Util.objectTostring(itemModel.getYPTMBMC()).equals(Util.objectTostring(groupItemModel.getYPTMBMC()))) {
                                SSPH004ChildItemModel childItemModel = groupItemModel.getChildItemModelList().get(model.getKuweiPosition());
                                if (Util.objectTostring(itemModel.getCKID()).equals(Util.objectTostring(childItemModel.getCKID())) &&
                                        Util.objectTostring(itemModel.getKWID()).equals(Util.objectTostring(childItemModel.getKWID()))) {
                                    selectedIndexModel = model;
                                    break;
                                }
                            }
                        }
                        if (selectedIndexModel != null) {
                            selectedKuweiList.remove(selectedIndexModel);
                            List<SSPH004ChildItemIndexModel> childIndexList = groupItemModelAllList.get(selectedIndexModel.getYptmcPosition()).getChildItemModelList().get(selectedIndexModel.getKuweiPosition()).getChildIndexList();
                            for (int m = 0; m < childIndexList.size(); m++) {
                                SSPH004ChildItemIndexModel childIndexModel = childIndexList.get(m);
                                //当前的item数据
                                GTYW017ItemDetail itemDetail = itemDetailList.get(childIndexModel.getGroupPosition());
                                for (int i = 0; i < itemDetail.getDetail().size(); i++) {
                                    GTYW017ItemModel thisItem = itemDetail.getDetail().get(i);
                                    if (thisItem.isZDPH()) {//操作绑定批号的数据
                                        // Release: the row's YJSL goes back into KJSL, WJSL and
                                        // SL. Example: YJSL 4 with KJSL 2, WJSL 1 and SL 0 becomes
                                        // YJSL 0, KJSL 6, WJSL 5 and SL 4.
                                        long zcsl = thisItem.getYJSL();
                                        thisItem.setYJSL(0);
                                        thisItem.setKJSL(thisItem.getKJSL() + zcsl);
                                        thisItem.setWJSL(thisItem.getWJSL() + zcsl);
                                        //数量相关显示
                                        thisItem.getJHTJDB().setSL(thisItem.getJHTJDB().getSL().add(BigInteger.valueOf(zcsl)));
                                        adapter.notifyZDPHDependentItemChanged(selectedIndexModel.getYptmcPosition(), selectedIndexModel.getKuweiPosition(), childIndexModel.getGroupPosition(), i, thisItem, zcsl, spidMap1);
                                    } else {//操作未绑定批号的数据
                                        long zcsl = thisItem.getYJSL();
                                        thisItem.setYJSL(0);
                                        thisItem.setKJSL(thisItem.getKJSL() + zcsl);
                                        thisItem.setWJSL(thisItem.getWJSL() + zcsl);
                                        //数量相关显示
                                        thisItem.getJHTJDB().setSL(thisItem.getJHTJDB().getSL().add(BigInteger.valueOf(zcsl)));
                                        // Unbound rows go through their own adapter call with the
                                        // same positions, row and released amount.
                                        adapter.notifyWZDPHDependentItemChanged(selectedIndexModel.getYptmcPosition(), selectedIndexModel.getKuweiPosition(), childIndexModel.getGroupPosition(), i, thisItem, zcsl, spidMap1);
                                    }
                                    // A released row's sterilization numbers are dropped; numbers
                                    // are only reassigned below, for rows that are still selected.
                                    thisItem.getJHTJDB().setSterilization_number_zdph(null);
                                    thisItem.getJHTJDB().setSterilization_number_wzdph(null);
                                }
                            }
                        }
                    }
                }
                // Posted before the recount runnable at the end. Posted tasks run in order, so the
                // visible lists are filtered before notifyDataSetChanged.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //过滤掉showAll里无须显示的数据
                        for (int i = 0; i < groupItemModelShowAllList.size(); i++) {
                            // Each show group starts again from all of its kuweis.
                            groupItemModelShowAllList.get(i).getChildItemModelList().clear();
                            groupItemModelShowAllList.get(i).getChildItemModelList().addAll(groupItemModelAllList.get(i).getChildItemModelList());
                        }
                        for (GTYW017ItemDetail itemDetail : itemDetailList) {
                            for (GTYW017ItemModel model : itemDetail.getDetail()) {
                                long t;
                                // A kuwei is hidden when any of its rows has WJSL below KJSL, or
                                // when the smaller of the two is zero. Example: KJSL 5 and WJSL 3
                                // hide it; KJSL 3 and WJSL 5 keep it; KJSL 0 hides it.
                                if (model.getKJSL() > model.getWJSL()) {//可用库存大于本次交货量
                                    t = model.getWJSL();
                                } else {
                                    t = model.getKJSL();
                                }
                                if (model.getWJSL() < model.getKJSL() || t == 0) {
                                    // Removal uses the shared child object, found through the
                                    // detail group's stored template and kuwei positions.
                                    groupItemModelShowAllList.get(itemDetail.getYptmcPosition()).getChildItemModelList().remove(groupItemModelAllList.get(itemDetail.getYptmcPosition()).getChildItemModelList().get(itemDetail.getKuweiPosition()));
                                }
                            }
                        }
                        // Groups left with no kuweis drop out of the visible list.
                        groupItemModelShowList.clear();
                        for (int i = 0; i < groupItemModelShowAllList.size(); i++) {
                            if (groupItemModelShowAllList.get(i).getChildItemModelList().size() != 0) {
                                groupItemModelShowList.add(groupItemModelShowAllList.get(i));
                            }
                        }
                    }
                });
                //检查是否有灭菌批号，若有则进行赋值
                if (haveMJPHQX) {
                    //有灭菌批号权限
                    if (ResultMJPH != null) {
                        // Each returned row flagged for sterilization copies its bound or unbound
                        // number list onto rows of still-selected kuweis. A row must match on
                        // template, warehouse, kuwei, product, batch and bound flag.
                        for (GTYW017ItemModel itemModel : ResultMJPH) {
                            if (Util.objectTostring(itemModel.getJHTJDB().getIs_sterilization()).equals("1")) {
                                for (int j = 0; j < selectedKuweiList.size(); j++) {
                                    SSPH004SelectedIndexModel selectedIndexModel = selectedKuweiList.get(j);
                                    List<SSPH004ChildItemIndexModel> childIndexList = groupItemModelAllList.get(selectedIndexModel.getYptmcPosition()).getChildItemModelList().get(selectedIndexModel.getKuweiPosition()).getChildIndexList();
                                    for (int m = 0; m < childIndexList.size(); m++) {
                                        SSPH004ChildItemIndexModel childIndexModel = childIndexList.get(m);
                                        //当前的item数据
                                        List<GTYW017ItemModel> itemDetail = itemDetailList.get(childIndexModel.getGroupPosition()).getDetail();
                                        for (int i = 0; i < itemDetail.size(); i++) {
                                            if (Util.objectTostring(itemDetail.get(i).getJHTJDB().getYPTMBID()).equals(Util.objectTostring(itemModel.getJHTJDB().getYPTMBID())) &&
                                                    Util.objectTostring(itemDetail.get(i).getJHTJDB().getYPTMBMC()).equals(Util.objectTostring(itemModel.getJHTJDB().getYPTMBMC())) &&
                                                    Util.objectTostring(itemDetail.get(i).getJHTJDB().getCKID()).equals(Util.objectTostring(itemModel.getJHTJDB().getCKID())) &&
                                                    Util.objectTostring(itemDetail.get(i).getJHTJDB().getKWID()).equals(Util.objectTostring(itemModel.getJHTJDB().getKWID())) &&
                                                    Util.objectTostring(itemDetail.get(i).getJHTJDB().getSPID()).equals(Util.objectTostring(itemModel.getJHTJDB().getSPID())) &&
                                                    Util.objectTostring(itemDetail.get(i).getJHTJDB().getSPPHID()).equals(Util.objectTostring(itemModel.getJHTJDB().getSPPHID())) &&
                                                    itemDetail.get(i).isZDPH() == itemModel.isZDPH() &&
                                                    Util.objectTostring(itemDetail.get(i).getJHTJDB().getIs_sterilization()).equals("1")) {
                                                if (itemDetail.get(i).isZDPH()) {//判断绑定批号数据的
                                                    itemDetail.get(i).getJHTJDB().setSterilization_number_zdph(itemModel.getJHTJDB().getSterilization_number_zdph());//绑定批号
                                                } else {//未绑定批号数据的
                                                    itemDetail.get(i).getJHTJDB().setSterilization_number_wzdph(itemModel.getJHTJDB().getSterilization_number_wzdph());//未绑定批号
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // These locals shadow the fields. The fields are updated only on the UI thread,
                // through setSelectedCountStatistics.
                long selectedType = 0;
                long selectedCount = 0;
                Map<String, String> spidMap = new HashMap<>();
                boolean haveMJPH = false;
                boolean isAllMJPH = true;
                // Recount over the remaining selections. Pieces sum the positive YJSL values and
                // types count distinct SPIDs per detail group. A sterilization row fails the check
                // when its list is missing or its quantities do not add up to YJSL. Example: YJSL
                // 5 with 2 and 3 passes; with 2 and 2 it fails.
                for (int i = 0; i < selectedKuweiList.size(); i++) {
                    SSPH004SelectedIndexModel selectedIndexModel = selectedKuweiList.get(i);
                    List<SSPH004ChildItemIndexModel> childIndexList = groupItemModelAllList.get(selectedIndexModel.getYptmcPosition()).getChildItemModelList().get(selectedIndexModel.getKuweiPosition()).getChildIndexList();
                    for (int m = 0; m < childIndexList.size(); m++) {
                        SSPH004ChildItemIndexModel childIndexModel = childIndexList.get(m);
                        //当前的item数据
                        GTYW017ItemDetail itemDetail = itemDetailList.get(childIndexModel.getGroupPosition());
                        for (int i1 = 0; i1 < itemDetail.getDetail().size(); i1++) {
                            GTYW017ItemModel itemModel = itemDetail.getDetail().get(i1);
                            if (itemModel.getYJSL() > 0) {
                                selectedCount += itemModel.getYJSL();//已选择数量
                            }
                            if (Util.objectTostring(itemModel.getJHTJDB().getIs_sterilization()).equals("1")) {
                                haveMJPH = true;
                                if (itemModel.isZDPH()) {
                                    if (itemModel.getJHTJDB().getSterilization_number_zdph() != null) {
                                        int itemQty = 0;
                                        for (SterilizationNumber sterilizationNumber : itemModel.getJHTJDB().getSterilization_number_zdph()) {
                                            itemQty += sterilizationNumber.getQty();
                                        }
                                        if (itemQty != itemModel.getYJSL()) {
                                            isAllMJPH = false;
                                        }
                                    } else {
                                        isAllMJPH = false;
                                    }
                                } else {
                                    if (itemModel.getJHTJDB().getSterilization_number_wzdph() != null) {
                                        int itemQty = 0;
                                        for (SterilizationNumber sterilizationNumber : itemModel.getJHTJDB().getSterilization_number_wzdph()) {
                                            itemQty += sterilizationNumber.getQty();
                                        }
                                        if (itemQty != itemModel.getYJSL()) {
                                            isAllMJPH = false;
                                        }
                                    } else {
                                        isAllMJPH = false;
                                    }
                                }
                            }
                        }
                        if (spidMap.get(Util.objectTostring(itemDetail.getSPID())) == null) {
                            spidMap.put(Util.objectTostring(itemDetail.getSPID()), Util.objectTostring(itemDetail.getSPID()));//种类数
                        }
                    }
                }
                selectedType = spidMap.size();
                final long finalSelectedType = selectedType;
                final long finalSelectedCount = selectedCount;
                final boolean finalHaveMJPH = haveMJPH;
                final boolean finalIsAllMJPH = isAllMJPH;
                // Final UI step: refresh, expand, redraw the totals, then release the recompute
                // lock.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isActivityAlive) {
                            return;
                        }
                        adapter.notifyDataSetChanged();
                        for (int i = 0; i < groupItemModelShowList.size(); i++) {
                            expandableListView.expandGroup(i);
                        }
                        setSelectedCountStatistics(finalSelectedType, finalSelectedCount, finalHaveMJPH, finalIsAllMJPH);
                        closeProgress();
                        adapter.setNotifyDependentItemChangedYPT(false);

                    }
                });
            }
        });
    }

    /**
     * 退出当前页面之前，先发送取消拣货页面的操作
     */
    private void sendOrderOperateAction() {
        // Runs at most once, because the flag stays set.
        if (isSendingAction) {
            return;
        }
        isSendingAction = true;
        // Tells the server to cancel the picking page for this order's GUID, using fixed module
        // and business ids.
        DDNet.OrderOperateAction action = new DDNet.OrderOperateAction();
        action.setModuleId(new BigInteger("10004"));
        action.setBusinessId(new BigInteger("10016"));
        action.setType("1");
        action.setAction(DDNet.Action.CANCEL_PICKING_PAGE.name());
        Map<String, Object> payload = new HashMap<>();
        payload.put("orderId", ddb.getGUID());
        action.setPayload(payload);
        DDNet.orderOperateAction(action, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                // The screen finishes whether the request succeeds or fails, so leaving does not
                // depend on the network result.
                finish();
            }

            @Override
            public void onFailure(long returnCode, String message) {
                super.onFailure(returnCode, message);
                finish();
            }
        });
    }
}
