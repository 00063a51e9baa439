/*
 * Lets the user pick goods and quantities from one supplier's list, narrowed by business line,
 * brand, three class levels and an optional keyword, and hands the picks back to the caller as the
 * "data" extra. onCreate reads the supplier, the preselected line, brand and goods from the
 * Intent, then loads the allowed lines and brands; picking a third-level class runs showFinshList,
 * getGoods and chooseFinishCategary in turn to fill checkBhcgFinshMode001, while doSearch fills
 * searchBhcgFinshMode001. showSearchItem uses the isCheck and isSearch flags to choose or
 * intersect these two results, filterGoods drops goods listed in spxgbModel, and each remaining
 * good becomes a row built by showChooseGoodItem. Quantities typed into a row flow through
 * GoodTextWatcher into goodList, which showResult totals and finishChoose returns with RESULT_OK.
 * Class levels must be picked in order, because each later request sends the IDs chosen at the
 * earlier levels.
 */
package com.ixrirex.firstgrid.activity.bhxs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.bhcg.Bhcg003finshListViewAdapter;
import com.ixrirex.firstgrid.api.BHCGNet;
import com.ixrirex.firstgrid.api.JSCGNet;
import com.ixrirex.firstgrid.api.ZZJGNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.BHCGBrandlineMode001;
import com.ixrirex.firstgrid.model.BHCGclassMode001;
import com.ixrirex.firstgrid.model.BHCGfinshMode001;
import com.ixrirex.firstgrid.model.BHCGtradelineMode001;
import com.ixrirex.firstgrid.model.JGYWTGBModel;
import com.ixrirex.firstgrid.model.SPXGBModel;
import com.ixrirex.firstgrid.model.SYPZYWJYModel001;
import com.ixrirex.firstgrid.model.tablemodel.AfterBrandContract;
import com.ixrirex.firstgrid.model.tablemodel.GoodItem;
import com.ixrirex.firstgrid.model.tablemodel.GoodSize;
import com.ixrirex.firstgrid.model.tablemodel.SPXGB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleItemClickListener;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ClearWithOutSearchEditText;
import com.ixrirex.firstgrid.ui.KeyboardUtil;
import com.ixrirex.firstgrid.ui.SpinerPopWindow;
import com.ixrirex.firstgrid.ui.SpinerWindow;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BHXS004 extends BaseActivity {
    //视图顶部标题信息
    @BindView(R.id.uinavigationView)
    BaseNavigationView uinavigationView;
    //首页条件筛选
    //业务线
    @BindView(R.id.rl_ywx)
    RelativeLayout rlYWX;
    //品牌
    @BindView(R.id.rl_brand)
    RelativeLayout rlBrand;
    //文曲
    @BindView(R.id.rl_wq)
    RelativeLayout rlWq;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    //标准
    @BindView(R.id.rl_bz)
    RelativeLayout rlBz;
    //商品分类
    @BindView(R.id.rl_spfl)
    RelativeLayout rlSpfl;
    //业务线
    @BindView(R.id.tv_trade)
    FGTextView tvTrade;
    @BindView(R.id.iv_ywx)
    FGImageView ivYWX;
    //品牌
    @BindView(R.id.tv_brand)
    FGTextView tvBrand;
    @BindView(R.id.iv_brand)
    FGImageView ivBrand;
    //文曲
    @BindView(R.id.tv_wq)
    FGTextView tvWq;
    @BindView(R.id.iv_wq)
    FGImageView ivWq;
    //标准
    @BindView(R.id.tv_bz)
    FGTextView tvBz;
    @BindView(R.id.iv_bz)
    FGImageView ivBz;
    //商品分类
    @BindView(R.id.tv_spfl)
    FGTextView tvSpfl;
    @BindView(R.id.iv_spfl)
    FGImageView ivSpfl;

    FGTextView tvValue;

    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.ll_head_condition)
    LinearLayout ll_head_condition;

    @BindView(R.id.ll_head_content)
    LinearLayout ll_head_content;

    @BindView(R.id.et_clearSearchEditText)
    ClearWithOutSearchEditText et_clearSearchEditText;

    //结果头部信息
    @BindView(R.id.tv_show_anim_top)
    TextView tvShowTop;
    @BindView(R.id.tv_show_anim_bottom)
    TextView tvShowAnim;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.iv_rl_bottom)
    ImageView ivRlBottom;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    @BindView(R.id.ll_remind)
    LinearLayout llRemind;

    @BindView(R.id.ll_add_view)
    LinearLayout ll_add_view;

    //结果底部信息
    //清空条件
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;

    @BindView(R.id.ll_add_view_delete)
    LinearLayout ll_add_view_delete;

    @BindView(R.id.ll_choose_delete)
    LinearLayout llChooseDelete;
    @BindView(R.id.bt_add_good)
    FGButton btAddGood;


    /**
     * Arrow animations built once in didAnimation: downRotateDown90 turns an arrow from 0 to 90
     * degrees when its list opens, and upRotateDown90 turns it back. Both must exist before any
     * picker or class list can open.
     */
    private AnimationSet upRotateDown90;
    private AnimationSet downRotateDown90;
    @BindView(R.id.iv_down_anim)
    ImageView ivDownAnim;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /*
        弹出框
         */
    private SpinerWindow<String> mSpinerWindow;
    /**
     * A new pop window is created each time the business-line or brand list opens, and
     * mSpinerWindow is replaced each time a class level loads. The item listeners dismiss
     * whichever window is current, so these fields must point at the window that is actually
     * showing.
     */
    private SpinerPopWindow<String> mSpinerPopWindow;

    /**
     * Both point at the fields of the row that last gained focus, and are reassigned by
     * etParentChangeListener. GoodTextWatcher reads et_number's text colour to decide whether
     * typed text counts as a quantity.
     */
    private EditText et_number;
    private EditText et_parent;

    /**
     * Together they decide what showSearchItem shows. isSearch turns true when a keyword search
     * returns and false when the search box is cleared; isCheck turns true only when
     * chooseFinishCategary returns, and is reset to false whenever the line, brand or a class
     * level is reloaded.
     */
    private boolean isSearch;
    private boolean isCheck;

    /**
     * -1 means no row is highlighted. It is reset to -1 for every row that showChooseGoodItem
     * builds, so after any redraw the next focused row is treated as the first highlight.
     */
    private int currentClickItem = -1;
    private View viewTag;

    /**
     * Shared name list for both pop windows, cleared and refilled each time one opens, so its
     * order matches business_line_list or brandList and a clicked position indexes straight back
     * into that list.
     */
    private List<String> list = new ArrayList<>();
    /**
     * business_line_list and brandList keep only the entries found in both the BHCGNet reply and
     * the ZZJGNet reply. classList holds whichever class level was loaded last, so the first,
     * second and third item listeners index the level that is currently showing.
     */
    private List<BHCGtradelineMode001.BusinessLines> business_line_list = new ArrayList<>();
    private List<BHCGBrandlineMode001.Brand> brandList = new ArrayList<>();
    private List<BHCGclassMode001.Class> classList = new ArrayList<>();
    /**
     * Goods whose number appears in this model are removed by filterGoods. It is set to null when
     * its request fails, and filterGoods then removes nothing.
     */
    private SPXGBModel spxgbModel;
    /**
     * Set by the first, second and third class pickers and sent as request parameters by
     * showSecond, showThird and getGoods. They keep their values when the line or brand changes.
     */
    private String firstClassID;
    private String secondClassID;
    private String thirdClassID;

    /**
     * Held as decimal strings; showBrand turns tradeID into a BigInteger. An empty brandID means
     * no brand has been chosen, and every request then falls back to the first entry of brandList.
     */
    private String tradeID;
    private String tradeName;
    private String brandID;
    private String brandName;

    private Context mContext;
    /**
     * searchBhcgFinshMode001 holds the last keyword-search reply and checkBhcgFinshMode001 the
     * last class-filter reply. showSearchItem combines them into bhcGfinshMode001.
     */
    private BHCGfinshMode001 searchBhcgFinshMode001;
    private BHCGfinshMode001 checkBhcgFinshMode001;

    /**
     * The result currently shown. It may be the same object as one of the two replies above, and
     * filterGoods replaces its goods list in place, so the stored reply is filtered as well.
     */
    private BHCGfinshMode001 bhcGfinshMode001;
    /**
     * Goods the user has given quantities to, matched by good number. initView replaces it with
     * the "data" extra, which may be absent, so code reading it checks for null. finishChoose
     * returns it.
     */
    private ArrayList<GoodItem> goodList = new ArrayList<GoodItem>();
    /**
     * Row models for the list being drawn, rebuilt from scratch before each draw.
     */
    private List<GoodSize> goods = new ArrayList<GoodSize>();
    private Bhcg003finshListViewAdapter kshbb001ListViewAdapter;
    private String supplierId;
    /**
     * 1-based position of the highlighted row, set in doChangeItem and copied into each new
     * GoodItem.
     */
    private int itemPosition;
    //是否需要校验信息带出和订单
    private boolean isSYYWPZBind = false;
    //是否已备案和已备案的拓展
    private List<SYPZYWJYModel001.SYPZYWJYBean> sypzywjyBeanList = null;
    /**
     * Set when a different business line is picked, so the next successful brand load preselects
     * its first brand. Only that successful load clears it.
     */
    private boolean tradeIdBeChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhcg003);
        // Set before any request, since every callback reads resources through mContext.
        mContext = this;
        ButterKnife.bind(this);
        ll_head_condition.setVisibility(View.VISIBLE);
        // supplierId must be a decimal integer string: showTrade and showBrand pass it to new
        // BigInteger, which throws for null or non-numeric text.
        supplierId = getIntent().getStringExtra("supplierId");
        isSYYWPZBind = getIntent().getBooleanExtra("isSYYWPZBind", false);
        if(isSYYWPZBind){
            // Unchecked cast of the serialized extra. If the extra is missing the list is null,
            // and showChooseGoodItem then marks every good as not orderable.
            sypzywjyBeanList = (ArrayList<SYPZYWJYModel001.SYPZYWJYBean>) getIntent().getSerializableExtra("sypzywjyList");
        }
        initEvent();
        initSearchEvent();
        didAnimation();
        // initView must run before showBrand, because showBrand sends tradeID and turns it into a
        // BigInteger, and tradeID is read from the Intent only in initView.
        initView();
        // Both loads pass false, so the lists are fetched without opening. A later click then
        // opens them directly, or reloads them when they are still empty.
        showTrade(false);
        showBrand(false);
    }

    private void initEvent() {
        uinavigationView.getTvTitle().setGravity(Gravity.CENTER);
        uinavigationView.getTvTitle().setTextSize(18);
        uinavigationView.setBackgroundColor(mContext.getResources().getColor(R.color.colorZhuse));
        uinavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onBackClick() {
                // The title bar's back arrow goes through finishChoose, so the current picks are
                // returned exactly as for the hardware back key.
                finishChoose();
            }
        });
    }

    private void initSearchEvent() {
        et_clearSearchEditText.setClickCallback(new ClearWithOutSearchEditText.ClickCallback() {
            @Override
            public void onClearClick() {
                // Clearing the box drops only the search side. showSearchItem then shows the
                // class-filter result if there is one, otherwise nothing.
                isSearch = false;
                showSearchItem();
            }
        });

        et_clearSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void didAnimation() {
        // AnimationSet(true) makes the accelerate interpolator apply to the child rotation, and
        // setFillAfter keeps the arrow at its end angle after the 300 ms turn instead of snapping
        // back.
        downRotateDown90 = new AnimationSet(true);
        RotateAnimation downRotate = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        downRotate.setDuration(300);
        downRotateDown90.setFillAfter(true);
        downRotateDown90.setInterpolator(new AccelerateInterpolator());
        downRotateDown90.addAnimation(downRotate);

        // Mirror of the set above, turning from 90 back to 0 about the view's centre.
        upRotateDown90 = new AnimationSet(true);
        RotateAnimation upRotate = new RotateAnimation(90, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        upRotate.setDuration(300);
        upRotateDown90.setFillAfter(true);
        upRotateDown90.setInterpolator(new AccelerateInterpolator());
        upRotateDown90.addAnimation(upRotate);
    }

    private void initView() {
        // Expects an extras bundle; getExtras() returns null without one and the next line would
        // throw. The preselected goods arrive under the same "data" key that finishChoose writes.
        Bundle bundle = getIntent().getExtras();
        goodList = (ArrayList<GoodItem>) bundle.getSerializable("data");
        tradeID = getIntent().getStringExtra("tradeId");
        brandID = getIntent().getStringExtra("brandId");
        tradeName = getIntent().getStringExtra("tradeName");
        brandName = getIntent().getStringExtra("brandName");
        tvTrade.setText(tradeName);
        tvBrand.setText(brandName);
        // Paints the total and the add button from the preselected goods before any list is
        // loaded.
        showResult();
    }

    /**
     * Two requests in a row. chooseTradeLine returns the lines this organisation may use with the
     * supplier; ZZJGNet is then asked about all of those line IDs, and only lines present in both
     * replies go into business_line_list. Each early return and each failure closes the progress
     * bar. With isShowPop true the pop list opens once the lines are ready.
     */
    private void showTrade(final boolean isShowPop) {
        setProgressBar();
        Map<String, String> params = new HashMap<>();
        params.put("authorizeOrganizationId", PreferenceController.getPreferenceZZJGID() + "");
        params.put("authorizedOrganizationId", supplierId);
        params.put("contractType", "1");
        BHCGNet.chooseTradeLine(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // A null reply toasts and stops without changing whether the line row can be
                // clicked.
                if (data == null) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    closeProgress();
                    return;
                }
                List<BHCGtradelineMode001.BusinessLines> business_line = ((BHCGtradelineMode001) data).getBusiness_lines();
                // With no lines the row is made unclickable, so the user cannot open an empty
                // list.
                if (business_line == null || business_line.size() == 0) {
                    rlYWX.setClickable(false);
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    closeProgress();
                    return;
                }
                //查询主支结构托管情况
                Map<String, Object> params1 = new HashMap<>();
                List<BigInteger> zzjgList = new ArrayList<>();
                // Both the supplier and the line IDs go as BigInteger lists under the keys the
                // ZZJGNet query reads.
                zzjgList.add(new BigInteger(supplierId));
                params1.put("ZZJGID", zzjgList);
                List<BigInteger> ywxList = new ArrayList<>();
                for (int i = 0; i < business_line.size(); i++) {
                    ywxList.add(business_line.get(i).getBusiness_line_id());
                }
                params1.put("YWXID", ywxList);
                params1.put("type", "0");
                ZZJGNet.QueryZhuZhiJiGouTuoGuanQingKuang(params1, null, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        JGYWTGBModel jgywtgbModel = (JGYWTGBModel) data;
                        if (jgywtgbModel == null || jgywtgbModel.getBusiness_lines() == null || jgywtgbModel.getBusiness_lines().size() == 0) {
                            rlYWX.setClickable(false);
                            ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                            closeProgress();
                            return;
                        }
                        // Reloading the lines drops the class-filter state, so showSearchItem will
                        // no longer use checkBhcgFinshMode001.
                        isCheck = false;
                        business_line_list.clear();
                        // Kept lines follow the order of the ZZJGNet reply. Example:
                        // chooseTradeLine gives IDs [11, 12, 13] and ZZJGNet returns [13, 11], so
                        // business_line_list becomes [13, 11]. An ID repeated in the reply is
                        // added twice.
                        for (int j = 0; j < jgywtgbModel.getBusiness_lines().size(); j++) {
                            for (int k = 0; k < business_line.size(); k++) {
                                if (jgywtgbModel.getBusiness_lines().get(j).getBusiness_line_id().equals(business_line.get(k).getBusiness_line_id())) {
                                    business_line_list.add(business_line.get(k));
                                }
                            }
                        }
                        // Both replies can hold entries and still share none; that case is handled
                        // the same way as an empty reply.
                        if (business_line_list == null || business_line_list.size() == 0) {
                            rlYWX.setClickable(false);
                            ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                            closeProgress();
                            return;
                        }
                        rlYWX.setClickable(true);
                        // Set only when showYwxPopView found an empty list and asked for this
                        // reload, so the list the user asked for opens as soon as it can.
                        if (isShowPop) {
                            showYwxPopView();
                        }
                        closeProgress();
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        super.onFailure(code, msg);
                        closeProgress();
                    }
                });
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                closeProgress();
            }
        });
    }

    /**
     * Same two-step pattern as showTrade, but for brands of the current line: chooseBrandLine
     * lists them, ZZJGNet is asked about the supplier, the line and every brand ID, and brandList
     * keeps the brands found in both replies, in the order of the ZZJGNet reply.
     */
    private void showBrand(final boolean isShowPop) {
        setProgressBar();
        Map<String, String> params = new HashMap<>();
        params.put("authorizeOrganizationId", PreferenceController.getPreferenceZZJGID() + "");
        params.put("businessLineId", tradeID);
        params.put("authorizedOrganizationId", supplierId);
        params.put("contractType", "1");
        BHCGNet.chooseBrandLine(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (data == null) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    closeProgress();
                    return;
                }
                List<BHCGBrandlineMode001.Brand> brand_list = ((BHCGBrandlineMode001) data).getBrands();
                // No brands for this line: the shown brand name is cleared along with disabling
                // the row.
                if (brand_list == null || brand_list.size() == 0) {
                    rlBrand.setClickable(false);
                    tvBrand.setText("");
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    closeProgress();
                    return;
                }
                //查询主支结构托管情况
                Map<String, Object> params1 = new HashMap<>();
                List<BigInteger> zzjgList = new ArrayList<>();
                zzjgList.add(new BigInteger(supplierId));
                params1.put("ZZJGID", zzjgList);
                List<BigInteger> ywxList = new ArrayList<>();
                // tradeID must be a decimal integer string here, or new BigInteger throws inside
                // the callback.
                ywxList.add(new BigInteger(tradeID));
                params1.put("YWXID", ywxList);
                List<BigInteger> ppList = new ArrayList<>();
                for (int i = 0; i < brand_list.size(); i++) {
                    ppList.add(brand_list.get(i).getBrand_id());
                }
                params1.put("PPID", ppList);
                params1.put("type", "0");
                ZZJGNet.QueryZhuZhiJiGouTuoGuanQingKuang(params1, null, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        JGYWTGBModel jgywtgbModel = (JGYWTGBModel) data;
                        if (jgywtgbModel == null || jgywtgbModel.getBrands() == null || jgywtgbModel.getBrands().size() == 0) {
                            rlBrand.setClickable(false);
                            ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                            closeProgress();
                            return;
                        }
                        // Reloading brands drops the class-filter state, as showTrade does.
                        isCheck = false;
                        brandList.clear();
                        for (int j = 0; j < jgywtgbModel.getBrands().size(); j++) {
                            for (int k = 0; k < brand_list.size(); k++) {
                                if (jgywtgbModel.getBrands().get(j).getBrand_id().equals(brand_list.get(k).getBrand_id())) {
                                    brandList.add(brand_list.get(k));
                                }
                            }
                        }
                        if (brandList == null || brandList.size() == 0) {
                            rlBrand.setClickable(false);
                            closeProgress();
                            return;
                        }
                        rlBrand.setClickable(true);
                        // After a business-line change brandID was cleared; this picks the first
                        // allowed brand so later requests have one. Example: brandList [7, 9] sets
                        // brandID to "7" and shows 7's name.
                        if(tradeIdBeChange == true){
                            brandID = brandList.get(0).getBrand_id() + "";
                            tvBrand.setText(brandList.get(0).getBrand_name());
                            tradeIdBeChange = false;
                        }
                        if (isShowPop) {
                            showBrandPopView();
                        }
                        closeProgress();
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        super.onFailure(code, msg);
                        closeProgress();
                    }
                });
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                closeProgress();
            }
        });
    }

    /**
     * Opens the business-line list. When business_line_list is empty it calls showTrade(true)
     * instead, which calls back here once lines exist; if the reload finds none, showTrade returns
     * before that call, so the two methods cannot loop.
     */
    private void showYwxPopView() {
        list.clear();
        if (business_line_list.size() != 0) {
            for (BHCGtradelineMode001.BusinessLines bhCGtradelineMode001 : business_line_list
            ) {
                list.add(bhCGtradelineMode001.getBusiness_line_name());
            }
            // Turns this row's arrow down and the brand arrow back up, so only the open list shows
            // a turned arrow.
            ivYWX.startAnimation(downRotateDown90);
            ivBrand.startAnimation(upRotateDown90);
            // itemTradeClickListener reads the clicked position straight from business_line_list,
            // which lines up because list was filled from it in the same order just above.
            mSpinerPopWindow = new SpinerPopWindow<String>(BHXS004.this, list, itemTradeClickListener);
            mSpinerPopWindow.setWidth(rlYWX.getWidth());
            mSpinerPopWindow.setWidth(DensityUtil.getScreenW(BHXS004.this));
            mSpinerPopWindow.showAsDropDown(rlYWX);
        } else {
            showTrade(true);
        }

    }

    /**
     * Brand counterpart of showYwxPopView: fills list from brandList and opens it under the brand
     * row, or calls showBrand(true) to load and then open it.
     */
    private void showBrandPopView() {
        Log.e("BHXS004", "showBrandPopView()");
        list.clear();
        if (brandList.size() != 0) {
            for (BHCGBrandlineMode001.Brand bhCGBrandlineMode001 : brandList
            ) {
                list.add(bhCGBrandlineMode001.getBrand_name());
            }
            ivBrand.startAnimation(downRotateDown90);
            ivYWX.startAnimation(upRotateDown90);
            mSpinerPopWindow = new SpinerPopWindow<String>(BHXS004.this, list, itemBrandClickListener);
            mSpinerPopWindow.setWidth(DensityUtil.getScreenW(BHXS004.this));
            mSpinerPopWindow.showAsDropDown(rlBrand);
        } else {
            showBrand(true);
        }
    }

    private void doSearch() {
        // Trimmed first, so text made only of spaces counts as empty and no request is sent.
        String input = et_clearSearchEditText.getText().toString().trim();
        if (StringUtils.isEmpty(input)) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.InputInfoCanNotBeEmpty));
            return;
        }
        Map<String, Object> params1 = new HashMap<>();
        params1.put("key", input);
        params1.put("contract_type", "1");
        params1.put("business_line_id", tradeID);
        // With no brand chosen, the first loaded brand is used; with none loaded, nothing is
        // sent. The same fallback appears in every category and goods request.
        if (StringUtils.isEmpty(brandID)) {
            if (noBrandToUse()) {
                return;
            }
            params1.put("brand_id", (brandList.get(0).getBrand_id() + "").trim());
        } else {
            params1.put("brand_id", brandID);
        }
        params1.put("authorize_organization_id", PreferenceController.getPreferenceZZJGID() + "");
        params1.put("authorized_organization_id", supplierId);
        BHCGNet.doSearch(params1, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Only the search reply is stored here; showSearchItem decides whether to show it
                // alone or intersected with the class-filter result. On failure the previous
                // search reply and flag stay as they were.
                searchBhcgFinshMode001 = (BHCGfinshMode001) data;
                isSearch = true;
                showSearchItem();
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * Picks what to show from two flags. Filter only: the filter result. Both: goods present in
     * both results, or the filter result alone when the search found nothing. Neither: nothing.
     * Search only: the search result. It then drops excluded goods and draws the rows with
     * quantities carried over from goodList.
     */
    private void showSearchItem() {
        if (isCheck && !isSearch) {//没有在搜索，但是选择了筛选
            bhcGfinshMode001 = checkBhcgFinshMode001;
            if (bhcGfinshMode001 == null || bhcGfinshMode001.getGoods() == null || bhcGfinshMode001.getGoods().size() == 0) {
                ToastUtil.showToast(mContext.getResources().getString(R.string.noManageSearchData));
            }
        } else if (isCheck && isSearch) {//既搜索了，又筛选了
            // If the filter result is empty it is shown as is, since an intersection with it would
            // be empty anyway.
            if (checkBhcgFinshMode001 == null || checkBhcgFinshMode001.getGoods() == null || checkBhcgFinshMode001.getGoods().size() == 0) {
                bhcGfinshMode001 = checkBhcgFinshMode001;
                ToastUtil.showToast(mContext.getResources().getString(R.string.noManageSearchData));
            } else {
                if (searchBhcgFinshMode001 == null || searchBhcgFinshMode001.getGoods() == null || searchBhcgFinshMode001.getGoods().size() == 0) {
                    bhcGfinshMode001 = checkBhcgFinshMode001;
                } else {
                    BHCGfinshMode001 searchResult = new BHCGfinshMode001();
                    List<BHCGfinshMode001.Good> searchList = new ArrayList<>();
                    // Matches by good number, keeps the filter result's order, and the break adds
                    // each filter good at most once. Example: filter numbers [A, B, C] and search
                    // numbers [C, A] give [A, C].
                    for (int i = 0; i < checkBhcgFinshMode001.getGoods().size(); i++) {
                        for (int j = 0; j < searchBhcgFinshMode001.getGoods().size(); j++) {
                            if (checkBhcgFinshMode001.getGoods().get(i).getNo().equals(searchBhcgFinshMode001.getGoods().get(j).getNo())) {
                                searchList.add(checkBhcgFinshMode001.getGoods().get(i));
                                break;
                            }
                        }
                    }
                    searchResult.setGoods(searchList);
                    bhcGfinshMode001 = searchResult;
                    if (bhcGfinshMode001.getGoods() == null || bhcGfinshMode001.getGoods().size() == 0) {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.noManageSearchData));
                    }
                }
            }
        } else if (!isCheck && !isSearch) {
            // With neither source active the result is cleared, so the reminder view replaces the
            // list below.
            bhcGfinshMode001 = null;
        } else if (!isCheck && isSearch) {//只在搜索
            bhcGfinshMode001 = searchBhcgFinshMode001;
        }

        // Runs before the emptiness checks, so a result that loses all its goods to the exclusion
        // list shows the reminder instead of an empty list.
        filterGoods();
        if (bhcGfinshMode001 == null) {
            ll_add_view.setVisibility(View.GONE);
            llRemind.setVisibility(View.VISIBLE);
            return;
        }
        if (bhcGfinshMode001.getGoods() == null || bhcGfinshMode001.getGoods().size() == 0) {
            ll_add_view.setVisibility(View.GONE);
            llRemind.setVisibility(View.VISIBLE);
            return;
        }
        goods.clear();
        // A total reading zero kinds and zero pieces means nothing is chosen, so every row starts
        // at 0 even if goodList still holds entries. The text must match the string showResult
        // builds.
        if (goodList == null || goodList.size() == 0 || tvTotal.getText().toString().equals("0" + mContext.getResources().getString(R.string.kindOfGood) + "0" + mContext.getResources().getString(R.string.piece))) {
            for (BHCGfinshMode001.Good good : bhcGfinshMode001.getGoods()
            ) {
                GoodSize goodItem = new GoodSize();
                goodItem.setPrice(good.getPrice());
                goodItem.setId(good.getId());
                goodItem.setMoney_type(good.getMoney_type());
                goodItem.setName(good.getName());
                goodItem.setDesc(good.getDesc());
                goodItem.setNo(good.getNo());
                goodItem.setNumble(0);
                goods.add(goodItem);
            }
        } else {
            for (BHCGfinshMode001.Good good : bhcGfinshMode001.getGoods()
            ) {
                GoodSize goodItem = new GoodSize();
                goodItem.setPrice(good.getPrice());
                goodItem.setId(good.getId());
                goodItem.setMoney_type(good.getMoney_type());
                goodItem.setName(good.getName());
                goodItem.setDesc(good.getDesc());
                goodItem.setNo(good.getNo());
                goodItem.setNumble(0);
                // Carries over a quantity already chosen for the same good number; if goodList
                // held that number twice, the later entry wins.
                for (GoodItem good1 : goodList
                ) {
                    if (good1.getNo().equals(good.getNo())) {
                        goodItem.setNumble(good1.getNumber());
                    }
                }
                goods.add(goodItem);
            }
        }

        // Positions are 1-based and become each row's BhcgTag position, which doChangeItem
        // compares with currentClickItem.
        int position = 0;
        ll_add_view.removeAllViews();
        for (GoodSize goodItem : goods
        ) {
            position++;
            showChooseGoodItem(ll_add_view, goodItem, position);
        }
        ll_add_view.setVisibility(View.VISIBLE);
        llRemind.setVisibility(View.GONE);
    }

    @OnClick({R.id.rl_ywx, R.id.rl_brand, R.id.rl_bz, R.id.rl_wq, R.id.rl_spfl, R.id.tv_search, R.id.tv_show_anim_bottom, R.id.tv_show_anim_top, R.id.ll_delete, R.id.bt_add_good})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_ywx://业务线
                showYwxPopView();
                break;
            case R.id.rl_brand://品牌
                showBrandPopView();
                break;
            case R.id.rl_wq://文曲
                showFirst();
                break;
            case R.id.rl_bz://标准
                showSecond();
                break;
            case R.id.rl_spfl://商品分类
                showThird();
                break;
            case R.id.tv_search:
                doSearch();
                break;
            // Closes the chosen-goods panel and redraws the main list. If the total reads zero,
            // the leftover row models and goodList entries are cleared first, so no stale
            // quantities come back.
            case R.id.tv_show_anim_top:
                llChooseDelete.setVisibility(View.GONE);
                if (bhcGfinshMode001 == null) {
                    ll_add_view.setVisibility(View.GONE);
                    llRemind.setVisibility(View.VISIBLE);
                    return;
                }
                if (bhcGfinshMode001.getGoods() == null || bhcGfinshMode001.getGoods().size() == 0) {
                    ll_add_view.setVisibility(View.GONE);
                    llRemind.setVisibility(View.VISIBLE);
                    return;
                }
                if (tvTotal.getText().toString().equals("0" + mContext.getResources().getString(R.string.kindOfGood) + "0" + mContext.getResources().getString(R.string.piece))) {
                    goods.clear();
                    if (goodList != null) {
                        goodList.clear();
                    }
                    ll_add_view_delete.removeAllViews();
                }
                showMainItem();
                break;
            // Opens the chosen-goods panel, drawn from goodList so each row shows its chosen
            // quantity. Rows are added to ll_add_view_delete, not the main list.
            case R.id.tv_show_anim_bottom:
                llChooseDelete.setVisibility(View.VISIBLE);
                int position = 0;
                if (goodList == null || goodList.size() == 0) {
                    ll_add_view_delete.removeAllViews();
                } else {
                    goods.clear();
                    if (goodList.size() != 0) {
                        for (GoodItem good : goodList
                        ) {
                            GoodSize goodItem = new GoodSize();
                            goodItem.setDesc(good.getDesc());
                            goodItem.setId(good.getId());
                            goodItem.setPrice(good.getPrice());
                            goodItem.setMoney_type(good.getMoney_type());
                            goodItem.setName(good.getName());
                            goodItem.setNo(good.getNo());
                            goodItem.setNumble(good.getNumber());
                            goods.add(goodItem);
                        }
                    }
                    ll_add_view_delete.removeAllViews();
                    for (GoodSize goodItem : goods
                    ) {
                        position++;
                        showChooseGoodItem(ll_add_view_delete, goodItem, position);
                    }
                }
                break;
            // Clears every pick, resets the total through showResult, closes the panel, and
            // redraws the main list with all quantities back at zero when there is a result to
            // show.
            case R.id.ll_delete:
                goods.clear();
                ll_add_view_delete.removeAllViews();
                if (goodList == null || goodList.size() == 0) {
                    //啥也没有，不用处理了
                } else {
                    goodList.clear();
                }
                showResult();
                llChooseDelete.setVisibility(View.GONE);
                if (bhcGfinshMode001 == null || bhcGfinshMode001.getGoods() == null || bhcGfinshMode001.getGoods().size() == 0) {
                    ll_add_view.setVisibility(View.GONE);
                    llRemind.setVisibility(View.VISIBLE);
                    break;
                }
                showMainItem();
                break;
            case R.id.bt_add_good:
                finishChoose();
                break;
        }
    }

    /**
     * With no brand chosen, the first loaded brand stands in. With none loaded either, says so and returns true.
     */
    private boolean noBrandToUse() {
        if (StringUtils.isEmpty(brandID) && brandList.isEmpty()) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
            return true;
        }
        return false;
    }

    /**
     * 分类
     */
    //文曲模块
    private void showFirst() {
        // Loads the first class level for the current line and brand. On success it closes any
        // open class window, hides the goods list and the second and third levels, opens the new
        // list under ll_head_content, and redraws with isCheck false, so only a search result can
        // remain visible.
        if (noBrandToUse()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("authorizeOrganizationId", PreferenceController.getPreferenceZZJGID() + "");
        params.put("businessLineId", tradeID);
        if (StringUtils.isEmpty(brandID)) {
            params.put("brandId", (brandList.get(0).getBrand_id() + "").trim());
        } else {
            params.put("brandId", brandID);
        }
        params.put("authorizedOrganizationId", supplierId);
        params.put("contractType", "1");
        params.put("classType", "1");
        BHCGNet.chooseFristCategary(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                ll_add_view.setVisibility(View.GONE);
                llRemind.setVisibility(View.VISIBLE);
                ivWq.startAnimation(downRotateDown90);
                tvBz.setText(mContext.getResources().getString(R.string.selectionClassification));
                ivBz.setImageResource(R.drawable.shape_black_right);
                rlBz.setVisibility(View.INVISIBLE);
                rlSpfl.setVisibility(View.INVISIBLE);
                if (mSpinerWindow != null) {
                    mSpinerWindow.dismiss();
                }
                BHCGclassMode001 bhcGclassMode001 = (BHCGclassMode001) data;
                // classList now holds this level, and firstItemClickListener reads its positions
                // from it. An empty level toasts and returns before the window or the flags
                // change.
                classList = bhcGclassMode001.getClassList();
                if (classList == null || classList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.No_classification));
                    return;
                }
                List<String> nameList = new ArrayList<>();
                for (BHCGclassMode001.Class class1 : classList
                ) {
                    nameList.add(class1.getClass_name());
                }
                mSpinerWindow = new SpinerWindow<>(BHXS004.this, nameList, firstItemClickListener, onClickListener);
                mSpinerWindow.showAsDropDown(ll_head_content);
                isCheck = false;
                showSearchItem();
            }
        });

    }

    //标准
    private void showSecond() {
        // Loads the second level below the picked first class. firstClassID is sent both as
        // firstClassId and topClassId; it is set by firstItemClickListener, which is also what
        // makes this row visible.
        if (noBrandToUse()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("firstClassId", firstClassID);
        params.put("authorizeOrganizationId", PreferenceController.getPreferenceZZJGID() + "");
        params.put("businessLineId", tradeID);
        if (StringUtils.isEmpty(brandID)) {
            params.put("brandId", (brandList.get(0).getBrand_id() + "").trim());
        } else {
            params.put("brandId", brandID);
        }
        params.put("authorizedOrganizationId", supplierId);
        params.put("contractType", "1");
        params.put("classType", "2");
        params.put("topClassId", firstClassID);
        BHCGNet.chooseSecondCategary(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                ll_add_view.setVisibility(View.GONE);
                llRemind.setVisibility(View.VISIBLE);
                ivBz.startAnimation(downRotateDown90);
                // Only the third level is hidden; the first-level choice stays on screen.
                rlSpfl.setVisibility(View.INVISIBLE);
                if (mSpinerWindow != null) {
                    mSpinerWindow.dismiss();
                }
                BHCGclassMode001 bhcGclassMode001 = (BHCGclassMode001) data;
                classList = bhcGclassMode001.getClassList();
                if (classList == null || classList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.No_classification));
                    return;
                }
                List<String> nameList = new ArrayList<>();
                for (BHCGclassMode001.Class class1 : classList
                ) {
                    nameList.add(class1.getClass_name());
                }
                mSpinerWindow = new SpinerWindow<>(BHXS004.this, nameList, secondItemClickListener, onClickListener);
                mSpinerWindow.showAsDropDown(rlWq);
                isCheck = false;
                showSearchItem();
            }
        });
    }

    //商品分类
    private void showThird() {
        // Loads the third level below the picked second class, sending secondClassID as
        // topClassId. Picking from this list is what starts the goods load.
        if (noBrandToUse()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("firstClassId", firstClassID);
        params.put("secondClassId", secondClassID);
        params.put("authorizeOrganizationId", PreferenceController.getPreferenceZZJGID() + "");
        params.put("businessLineId", tradeID);
        if (StringUtils.isEmpty(brandID)) {
            params.put("brandId", (brandList.get(0).getBrand_id() + "").trim());
        } else {
            params.put("brandId", brandID);
        }
        params.put("authorizedOrganizationId", supplierId);
        params.put("contractType", "1");
        params.put("classType", "3");
        params.put("topClassId", secondClassID);
        BHCGNet.chooseThirdCategary(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                ll_add_view.setVisibility(View.GONE);
                llRemind.setVisibility(View.VISIBLE);
                ivSpfl.startAnimation(downRotateDown90);
                BHCGclassMode001 bhcGclassMode001 = (BHCGclassMode001) data;
                classList = bhcGclassMode001.getClassList();
                if (classList == null || classList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.No_classification));
                    return;
                }
                List<String> nameList = new ArrayList<>();
                for (BHCGclassMode001.Class class1 : classList
                ) {
                    nameList.add(class1.getClass_name());
                }
                mSpinerWindow = new SpinerWindow<>(BHXS004.this, nameList, thirdItemClickListener, onClickListener);
                mSpinerWindow.showAsDropDown(rlWq);
                isCheck = false;
                showSearchItem();
            }
        });
    }

    /**
     * First step of the goods load. The exclusion list is fetched for the supplier and brand, and
     * getGoods runs whether the request succeeds or fails; on failure spxgbModel is null, so
     * filterGoods later removes nothing.
     */
    private void showFinshList() {
        Map<String, String> params = new HashMap<>();
        params.put("GHSID", supplierId);
        params.put("CGSID", PreferenceController.getPreferenceZZJGID() + "");
        params.put("DDLX", "1");
        if (StringUtils.isEmpty(brandID)) {
            params.put("PPID", (brandList.get(0).getBrand_id() + "").trim());
        } else {
            params.put("PPID", brandID);
        }
        BHCGNet.filterGoods(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                spxgbModel = (SPXGBModel) data;
                getGoods();
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                spxgbModel = null;
                getGoods();
            }
        });
    }

    /**
     * Second step: looks up the contracts with this supplier for the line and brand, then asks
     * chooseFinishCategary for the goods of the picked three class levels at the first contract's
     * price list.
     */
    private void getGoods() {
        Map<String, Object> params = new HashMap<>();
        params.put("anotherOrganizationId", supplierId);
        params.put("businessLineId", tradeID);
        if (StringUtils.isEmpty(brandID)) {
            params.put("brandId", (brandList.get(0).getBrand_id() + "").trim());
        } else {
            params.put("brandId", brandID);
        }
        params.put("valid", true);
        params.put("authorize", true);
        params.put("contractType", "1");

        JSCGNet.chooseContract(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                AfterBrandContract contracts = (AfterBrandContract) data;
                List<AfterBrandContract.Contract> list = contracts.getContracts();
                // With no contract the chain stops here without a toast, leaving the previous
                // goods on screen.
                if (list == null || list.size() == 0) {
                    return;
                }
                // Only the first contract is used. Its price_list_id is sent as grade_id, so the
                // goods come from that contract's price list.
                BigInteger price_list_id = list.get(0).getPrice_list_id();
                Map<String, String> pamas = new HashMap<>();
                pamas.put("grade_id", price_list_id.toString());
                pamas.put("first_class_id", firstClassID);
                pamas.put("second_class_id", secondClassID);
                pamas.put("third_class_id", thirdClassID);
                pamas.put("authorize_organization_id", PreferenceController.getPreferenceZZJGID() + "");
                pamas.put("business_line_id", tradeID);
                if (StringUtils.isEmpty(brandID)) {
                    pamas.put("brand_id", (brandList.get(0).getBrand_id() + "").trim());
                } else {
                    pamas.put("brand_id", brandID);
                }
                pamas.put("authorized_organization_id", supplierId);
                pamas.put("contract_type", "1");
                BHCGNet.chooseFinishCategary(pamas, null, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // The class-filter result becomes the active source, and showSearchItem
                        // intersects it with any active search.
                        checkBhcgFinshMode001 = (BHCGfinshMode001) data;
                        isCheck = true;
                        showSearchItem();
                    }
                });
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * Redraws rows from the current bhcGfinshMode001 without choosing the source again, so it
     * reflects whichever result showSearchItem last picked, after removing excluded goods.
     */
    private void showMainItem() {
        filterGoods();
        if (bhcGfinshMode001 == null) {
            ll_add_view.setVisibility(View.GONE);
            llRemind.setVisibility(View.VISIBLE);
            return;
        }
        if (bhcGfinshMode001.getGoods() == null || bhcGfinshMode001.getGoods().size() == 0) {
            ll_add_view.setVisibility(View.GONE);
            llRemind.setVisibility(View.VISIBLE);
            return;
        }
        goods.clear();
        if (goodList == null || goodList.size() == 0 || tvTotal.getText().toString().equals("0" + mContext.getResources().getString(R.string.kindOfGood) + "0" + mContext.getResources().getString(R.string.piece))) {
            for (BHCGfinshMode001.Good good : bhcGfinshMode001.getGoods()
            ) {
                GoodSize goodItem = new GoodSize();
                goodItem.setPrice(good.getPrice());
                goodItem.setId(good.getId());
                goodItem.setMoney_type(good.getMoney_type());
                goodItem.setName(good.getName());
                goodItem.setDesc(good.getDesc());
                goodItem.setNo(good.getNo());
                goodItem.setNumble(0);
                goods.add(goodItem);
            }
        } else {
            for (BHCGfinshMode001.Good good : bhcGfinshMode001.getGoods()
            ) {
                GoodSize goodItem = new GoodSize();
                goodItem.setPrice(good.getPrice());
                goodItem.setId(good.getId());
                goodItem.setMoney_type(good.getMoney_type());
                goodItem.setName(good.getName());
                goodItem.setDesc(good.getDesc());
                goodItem.setNo(good.getNo());
                goodItem.setNumble(0);
                for (GoodItem good1 : goodList
                ) {
                    if (good1.getNo().equals(good.getNo())) {
                        goodItem.setNumble(good1.getNumber());
                    }
                }
                goods.add(goodItem);
            }
        }
        int position = 0;
        ll_add_view.removeAllViews();
        for (GoodSize goodItem : goods
        ) {
            position++;
            showChooseGoodItem(ll_add_view, goodItem, position);
        }
        ll_add_view.setVisibility(View.VISIBLE);
        llRemind.setVisibility(View.GONE);

    }


    /**
     * Removes every good whose number appears as SPBH in spxgbModel. Both sides go through
     * Util.objectTostring, so the comparison does not depend on the two fields' types. Example:
     * goods [A, B, C] with SPBH [B] leave [A, C]. Null entries are dropped too. Calling it again
     * changes nothing, since no kept good matches.
     */
    private void filterGoods() {
        if (bhcGfinshMode001 == null || bhcGfinshMode001.getGoods() == null || bhcGfinshMode001.getGoods().size() == 0)
            return;
        if (spxgbModel == null || spxgbModel.getSPXGB() == null || spxgbModel.getSPXGB().size() == 0)
            return;
        List<BHCGfinshMode001.Good> tempList = new ArrayList<>();
        for (int j = 0; j < bhcGfinshMode001.getGoods().size(); j++) {
            BHCGfinshMode001.Good good1 = bhcGfinshMode001.getGoods().get(j);
            if (good1 == null)
                continue;
            boolean isSame = false;
            for (int i = 0; i < spxgbModel.getSPXGB().size(); i++) {
                if (Util.objectTostring(good1.getNo()).equals(Util.objectTostring(spxgbModel.getSPXGB().get(i).getSPBH()))) {
                    isSame = true;
                    break;
                }
            }
            if (!isSame) {
                tempList.add(good1);
            }
        }
        // Replaces the goods list of the shown model in place, which also changes the reply object
        // it came from.
        bhcGfinshMode001.setGoods(tempList);
    }

    /*
    弹出框监听
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        // Passed to each SpinerWindow as its second listener; it closes the current class window.
        public void onClick(View v) {
            mSpinerWindow.dismiss();

        }
    };

    private NoDoubleItemClickListener itemTradeClickListener = new NoDoubleItemClickListener() {
        @Override
        public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
            // tradeID is set before the name comparison, so it changes even when the same line is
            // picked again.
            mSpinerPopWindow.dismiss();
            tradeID = business_line_list.get(position).getBusiness_line_id() + "";
            // Decided by the displayed name. A different line clears the brand, the class labels,
            // the goods list and the search box, marks tradeIdBeChange and reloads brands, so
            // requests never pair a new line with an old brand.
            if (!business_line_list.get(position).getBusiness_line_name().equals(tvTrade.getText().toString())) {
                brandID = "";
                tvBrand.setText("");
                ll_add_view.removeAllViews();
                ll_add_view.setVisibility(View.GONE);
                llRemind.setVisibility(View.VISIBLE);
                tvWq.setText(mContext.getResources().getText(R.string.selectionClassification));
                tvBz.setText("");
                rlBz.setVisibility(View.INVISIBLE);
                tvSpfl.setText("");
                rlSpfl.setVisibility(View.INVISIBLE);
                et_clearSearchEditText.setText("");
                tradeIdBeChange = true;
                showBrand(false);
            }
            tvTrade.setText(business_line_list.get(position).getBusiness_line_name());
            ivYWX.startAnimation(upRotateDown90);
            // Any pick, changed or not, drops the class-filter state, so classes have to be picked
            // again before that result is used.
            isCheck = false;
        }
    };

    private NoDoubleItemClickListener itemBrandClickListener = new NoDoubleItemClickListener() {
        @Override
        public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSpinerPopWindow.dismiss();
            // A different brand resets the class labels, the goods list and the search box,
            // because earlier class picks belonged to the old brand.
            if (!brandList.get(position).getBrand_name().equals(tvBrand.getText().toString())) {
                tvBrand.setText(mContext.getResources().getString(R.string.chooseBrand));
                ll_add_view.removeAllViews();
                ll_add_view.setVisibility(View.GONE);
                llRemind.setVisibility(View.VISIBLE);
                tvWq.setText(mContext.getResources().getText(R.string.selectionClassification));
                tvBz.setText("");
                rlBz.setVisibility(View.INVISIBLE);
                tvSpfl.setText("");
                rlSpfl.setVisibility(View.INVISIBLE);
                et_clearSearchEditText.setText("");
            }
            tvBrand.setText(brandList.get(position).getBrand_name());
            // brandID is set on every pick; requests use it from now on instead of the first-brand
            // fallback.
            brandID = brandList.get(position).getBrand_id() + "";
            ivBrand.startAnimation(upRotateDown90);
            isCheck = false;
        }
    };

    private NoDoubleItemClickListener itemClickListener = new NoDoubleItemClickListener() {
        @Override
        public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
            boolean isChanged = !tvValue.getText().toString().equals(brandList.get(position).getBrand_name());
            mSpinerPopWindow.dismiss();
            tvValue.setText(brandList.get(position).getBrand_name());
            brandID = brandList.get(position).getBrand_id() + "";
            rlBz.setVisibility(View.INVISIBLE);
            rlSpfl.setVisibility(View.INVISIBLE);
            llRemind.setVisibility(View.VISIBLE);
            ll_add_view.setVisibility(View.GONE);
            tvWq.setText(mContext.getResources().getString(R.string.selectionClassification));
            if (isChanged) {
                isCheck = false;
                showSearchItem();
            }
        }
    };

    private NoDoubleItemClickListener firstItemClickListener = new NoDoubleItemClickListener() {
        @Override
        public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only records the first-level class and shows the second-level row; no goods are
            // loaded until a third-level class is picked.
            mSpinerWindow.dismiss();
            ivWq.startAnimation(upRotateDown90);
            tvWq.setText(classList.get(position).getClass_name());
            rlBz.setVisibility(View.VISIBLE);
            firstClassID = classList.get(position).getClass_id() + "";
        }
    };

    private NoDoubleItemClickListener secondItemClickListener = new NoDoubleItemClickListener() {
        @Override
        public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Records the second-level class, then resets and shows the third-level row.
            mSpinerWindow.dismiss();
            ivBz.setAnimation(upRotateDown90);
            tvBz.setText(classList.get(position).getClass_name());
            tvSpfl.setText(mContext.getResources().getString(R.string.selectionClassification));
            ivSpfl.setImageResource(R.drawable.shape_black_right);
            rlSpfl.setVisibility(View.VISIBLE);
            secondClassID = classList.get(position).getClass_id() + "";
        }
    };

    private NoDoubleItemClickListener thirdItemClickListener = new NoDoubleItemClickListener() {
        @Override
        public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Records the third-level class and starts the goods load: showFinshList, then
            // getGoods, then chooseFinishCategary.
            mSpinerWindow.dismiss();
            ivSpfl.startAnimation(upRotateDown90);
            tvSpfl.setText(classList.get(position).getClass_name());
            thirdClassID = classList.get(position).getClass_id() + "";
            showFinshList();
        }
    };

    /**
     * Adds one row for goodSize to viewGrop: a read-only notice row when the good cannot be
     * ordered, otherwise an editable row whose quantity field feeds goodList through
     * GoodTextWatcher. position is the row's 1-based index in the list being drawn.
     */
    private void showChooseGoodItem(LinearLayout viewGrop, GoodSize goodSize, int position) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //需要校验时，只有校验通过的商品可以订货
        boolean canOrder = true;
        boolean isTimeout = false;
        boolean isBeyondScope = false;

        // When checks are required, a good can be ordered only if its first matching bean,
        // compared by good ID and SPID, has type "2". Type "1" and "3" set the flags that choose
        // the notice; type "0", any other type, or no match leaves the generic notice.
        if (isSYYWPZBind) {
            canOrder = false;
            if (sypzywjyBeanList != null && sypzywjyBeanList.size() > 0) {
                for (SYPZYWJYModel001.SYPZYWJYBean sypzywjyBean : sypzywjyBeanList) {
                    if (goodSize.getId().equals(sypzywjyBean.getSPID())) {
                        if (!Util.objectTostring(sypzywjyBean.getType()).equals("0")) {
                            //证照过期
                            if (Util.objectTostring(sypzywjyBean.getType()).equals("1")) {
                                isTimeout = true;
                            //校验通过
                            } else if (Util.objectTostring(sypzywjyBean.getType()).equals("2")) {
                                canOrder = true;
                            //超出经营范围
                            } else if (Util.objectTostring(sypzywjyBean.getType()).equals("3")) {
                                isBeyondScope = true;
                            }
                        }
                        // Stops at the first bean for this good, so later beans for the same ID
                        // are never read.
                        break;
                    }
                }
            }
        }

        if (!canOrder) {
            // Notice rows have no quantity fields and no watcher, so no quantity can be entered
            // for these goods.
            LinearLayout addView = (LinearLayout) inflater.inflate(R.layout.bhcg_timeout_item, null);
            RelativeLayout rl_content = (RelativeLayout) addView.findViewById(R.id.rl_content);
            FGTextView tv_wlbh = (FGTextView) addView.findViewById(R.id.tv_wlbh);
            FGTextView tv_name = (FGTextView) addView.findViewById(R.id.tv_name);
            FGTextView tv_type = (FGTextView) addView.findViewById(R.id.tv_type);
            FGTextView tv_notice = (FGTextView) addView.findViewById(R.id.tv_notice);

            tv_wlbh.setText(mContext.getResources().getString(R.string.goodsNum) + goodSize.getNo());
            tv_name.setText(goodSize.getName());
            tv_type.setText(goodSize.getDesc());
            String notice;
            if (isBeyondScope == true) {
                notice = getString(R.string.BeyondTheScopeOfBusiness);
            } else if (isTimeout == true) {
                notice = getString(R.string.ZhengZhaoGuoQi);
            } else {
                notice = getString(R.string.ProductNotRegisteredOrNotApproved);
            }
            tv_notice.setText(notice);
            rl_content.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tv_wlbh.setTextColor(mContext.getResources().getColor(R.color.gray));
            tv_name.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_type.setTextColor(mContext.getResources().getColor(R.color.gray));
            viewGrop.addView(addView);
        } else {
            LinearLayout addView = (LinearLayout) inflater.inflate(R.layout.bhcg_finish_item, null);
            RelativeLayout rl_content = (RelativeLayout) addView.findViewById(R.id.rl_content);
            FGTextView tv_wlbh = (FGTextView) addView.findViewById(R.id.tv_wlbh);
            FGTextView tv_name = (FGTextView) addView.findViewById(R.id.tv_name);
            FGTextView tv_type = (FGTextView) addView.findViewById(R.id.tv_type);
            FGTextView tv_number = (FGTextView) addView.findViewById(R.id.tv_number);
            EditText et_number = (EditText) addView.findViewById(R.id.et_number);
            tv_wlbh.setText(mContext.getResources().getString(R.string.goodsNum) + goodSize.getNo());
            tv_name.setText(goodSize.getName());
            tv_type.setText(goodSize.getDesc());
            // A zero quantity is shown as an empty field rather than "0".
            if (goodSize.getNumble() != 0) {
                et_number.setText("" + goodSize.getNumble());
            } else {
                et_number.setText("");
            }
            rl_content.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tv_wlbh.setTextColor(mContext.getResources().getColor(R.color.gray));
            tv_name.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_type.setTextColor(mContext.getResources().getColor(R.color.gray));
            tv_number.setTextColor(mContext.getResources().getColor(R.color.gray));
            et_number.setTextColor(mContext.getResources().getColor(R.color.blue));
            // et_parent is the field the user types into, while et_number shows the quantity.
            // BhcgTag links both to the row so the focus listener can find them, and the field
            // et_parent ends up pointing at the last row built.
            et_parent = (EditText) addView.findViewById(R.id.et_parent);
            BhcgTag bhcgTag = new BhcgTag();
            bhcgTag.setPosition(position);
            bhcgTag.setEditText(et_number);
            bhcgTag.setEt_parent(et_parent);
            bhcgTag.setView(addView);
            et_parent.setTag(bhcgTag);
            et_parent.setOnFocusChangeListener(etParentChangeListener);
            // Every rebuilt row resets the highlight tracking, because the views it pointed at may
            // have been removed.
            currentClickItem = -1;
            rlBottom.setVisibility(View.VISIBLE);
            // Each row has its own watcher holding its GoodSize, so text typed into a row updates
            // the goodList entry with that good number.
            et_parent.addTextChangedListener(new GoodTextWatcher(goodSize));
            viewGrop.addView(addView);
        }

        viewGrop.setVisibility(View.VISIBLE);

    }

    private View.OnFocusChangeListener etParentChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            // Order matters here. The stored quantity is copied into the input while et_number is
            // still blue, so GoodTextWatcher ignores that copy; only then does et_number turn
            // white, so the user's later typing is recorded.
            if (b) {
                et_number = ((BhcgTag) view.getTag()).getEditText();
                et_parent = ((BhcgTag) view.getTag()).getEt_parent();
                et_parent.setText(et_number.getText().toString());
                et_number.setTextColor(mContext.getResources().getColor(R.color.white));
                doChangeItem(view, et_parent);
            }
        }
    };

    private View.OnClickListener etParentClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            et_number = ((BhcgTag) view.getTag()).getEditText();
            et_parent = ((BhcgTag) view.getTag()).getEt_parent();
            et_parent.setText(et_number.getText().toString());
            doChangeItem(view, et_parent);
        }
    };

    /**
     * Three cases: nothing highlighted, so highlight this row; same row again, so do nothing and
     * show no keyboard; another row, so highlight it and return the previous one to white. The
     * keyboard then opens for the row's input.
     */
    private void doChangeItem(View view, EditText et_parent) {
        BhcgTag temp = (BhcgTag) view.getTag();
        if (currentClickItem == -1) {
            setColorBlue(((BhcgTag) view.getTag()).getView());
            viewTag = temp.getView();
            itemPosition = temp.getPosition();
            currentClickItem = temp.getPosition();
        } else if (currentClickItem == temp.getPosition()) {
            return;
        } else {
            setColorBlue(((BhcgTag) view.getTag()).getView());
            // viewTag still holds the previous row here; it is updated only after that row is
            // repainted white.
            setColorWhite(viewTag);
            viewTag = temp.getView();
            itemPosition = temp.getPosition();
            currentClickItem = temp.getPosition();
        }
        switchSoftInputView((BHXS004) mContext, et_parent);
    }

    class GoodTextWatcher implements TextWatcher {
        private GoodSize goodItemTag;

        public GoodTextWatcher(GoodSize goodItemTag) {
            this.goodItemTag = goodItemTag;
        }

        public GoodSize getGoodItemTag() {
            return goodItemTag;
        }

        public void setGoodItemTag(GoodSize goodItemTag) {
            this.goodItemTag = goodItemTag;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Typed text is trimmed before it is mirrored and parsed.
            String input = editable.toString().trim();
            // A blue et_number means no row has been focused through etParentChangeListener, or
            // the row was repainted white, so this text change is not a user edit and is ignored.
            if (et_number.getCurrentTextColor() == mContext.getResources().getColor(R.color.blue)) {
                return;
            }
            et_number.setText(input);
            if (goodList != null && goodList.size() != 0) {
                for (GoodItem goodItem : goodList
                ) {
                    // Updates the entry with the same good number: empty input removes it,
                    // otherwise it is moved to the end with the new quantity. The return right
                    // after changing goodList ends the loop before the iterator is used again.
                    // Integer.parseInt throws for text that is not a plain int, such as anything
                    // above 2147483647.
                    if (goodItem.getNo().equals(goodItemTag.getNo())) {
                        if (StringUtils.isEmpty(input)) {
                            goodList.remove(goodItem);
                        } else {
                            goodList.remove(goodItem);
                            goodItem.setNumber(Integer.parseInt(input));
                            goodList.add(goodItem);
                        }
                        showResult();
                        return;
                    }
                }
            }
            // Empty input for a good that is not in goodList adds nothing.
            if (StringUtils.isEmpty(input)) {
                return;
            }
            GoodItem goodItem = new GoodItem();
            if (StringUtils.isEmpty(input)) {
                goodItem.setNumber(0);
            } else {
                goodItem.setNumber(Integer.parseInt(input));
            }
            // itemPosition comes from the last doChangeItem, which ran when this row gained focus.
            goodItem.setPosition(itemPosition);
            goodItem.setPrice(goodItemTag.getPrice());
            goodItem.setId(goodItemTag.getId());
            goodItem.setMoney_type(goodItemTag.getMoney_type());
            goodItem.setName(goodItemTag.getName());
            goodItem.setDesc(goodItemTag.getDesc());
            goodItem.setNo(goodItemTag.getNo());
            // goodList can be null when the "data" extra was missing, so it is created on the
            // first quantity entered.
            if (goodList == null) {
                goodList = new ArrayList<>();
            }
            goodList.add(goodItem);
            showResult();
        }
    }

    /**
     * Highlights a row in blue. It also turns et_number white, which lets GoodTextWatcher start
     * recording input for that row.
     */
    private void setColorBlue(View addView) {
        RelativeLayout rl_content = (RelativeLayout) addView.findViewById(R.id.rl_content);
        FGTextView tv_wlbh = (FGTextView) addView.findViewById(R.id.tv_wlbh);
        FGTextView tv_name = (FGTextView) addView.findViewById(R.id.tv_name);
        FGTextView tv_type = (FGTextView) addView.findViewById(R.id.tv_type);
        FGTextView tv_number = (FGTextView) addView.findViewById(R.id.tv_number);
        EditText et_number = (EditText) addView.findViewById(R.id.et_number);
        addView.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
        rl_content.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
        tv_wlbh.setTextColor(mContext.getResources().getColor(R.color.white));
        tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
        tv_type.setTextColor(mContext.getResources().getColor(R.color.white));
        tv_number.setTextColor(mContext.getResources().getColor(R.color.white));
        et_number.setTextColor(mContext.getResources().getColor(R.color.white));
    }

    /**
     * Restores the colours showChooseGoodItem gives a new row, including the blue et_number that
     * makes GoodTextWatcher ignore text changes again.
     */
    private void setColorWhite(View addView) {
        RelativeLayout rl_content = (RelativeLayout) addView.findViewById(R.id.rl_content);
        FGTextView tv_wlbh = (FGTextView) addView.findViewById(R.id.tv_wlbh);
        FGTextView tv_name = (FGTextView) addView.findViewById(R.id.tv_name);
        FGTextView tv_type = (FGTextView) addView.findViewById(R.id.tv_type);
        FGTextView tv_number = (FGTextView) addView.findViewById(R.id.tv_number);
        EditText et_number = (EditText) addView.findViewById(R.id.et_number);
        addView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        rl_content.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        tv_wlbh.setTextColor(mContext.getResources().getColor(R.color.gray));
        tv_name.setTextColor(mContext.getResources().getColor(R.color.black));
        tv_type.setTextColor(mContext.getResources().getColor(R.color.gray));
        tv_number.setTextColor(mContext.getResources().getColor(R.color.gray));
        et_number.setTextColor(mContext.getResources().getColor(R.color.blue));
    }

    public void switchSoftInputView(Activity context, EditText mEditText) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 requests the soft keyboard with no extra options for the given field.
        inputMethodManager.showSoftInput(mEditText, 0);
    }

    /**
     * Stored as the tag of a row's input field, so focus handling can reach the row view, both of
     * its fields and its 1-based position from the view alone.
     */
    public class BhcgTag {
        private int position;
        private EditText editText;
        private LinearLayout view;
        private EditText et_parent;

        public EditText getEt_parent() {
            return et_parent;
        }

        public void setEt_parent(EditText et_parent) {
            this.et_parent = et_parent;
        }

        public EditText getEditText() {
            return editText;
        }

        public void setEditText(EditText editText) {
            this.editText = editText;
        }

        public LinearLayout getView() {
            return view;
        }

        public void setView(LinearLayout view) {
            this.view = view;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Writes the basket total as kinds then pieces, where kinds is goodList's size and pieces the
     * sum of quantities. Example: A x3 and B x2 give "2", kindOfGood, "5", piece. An empty list or
     * an all-zero sum shows the zero text and disables the add button. That zero text is what
     * showSearchItem, showMainItem and onClick compare against, so its format must stay the same
     * in all places.
     */
    private void showResult() {
        boolean isEmpty = false;
        if (goodList == null) {
            isEmpty = true;
        } else if (goodList.size() == 0) {
            isEmpty = true;
        }
        if (isEmpty) {
            tvTotal.setText("0" + mContext.getResources().getString(R.string.kindOfGood) + "0" + mContext.getResources().getString(R.string.piece));
            ivRlBottom.setBackgroundResource(R.drawable.shoping_car);
            btAddGood.setBackgroundResource(R.drawable.bg_round_fourside_gray);
            ivDownAnim.setBackgroundResource(R.drawable.shoping_car);
            btAddGood.setClickable(false);
            return;
        }

        int number = 0;
        for (GoodItem goodItem : goodList
        ) {
            number += goodItem.getNumber();
        }
        if (number == 0) {
            tvTotal.setText("0" + mContext.getResources().getString(R.string.kindOfGood) + "0" + mContext.getResources().getString(R.string.piece));
            ivRlBottom.setBackgroundResource(R.drawable.shoping_car);
            btAddGood.setBackgroundResource(R.drawable.bg_round_fourside_gray);
            ivDownAnim.setBackgroundResource(R.drawable.shoping_car);
            btAddGood.setClickable(false);
        } else {
            ivRlBottom.setBackgroundResource(R.drawable.has_shoping_car);
            tvTotal.setText(goodList.size() + mContext.getResources().getString(R.string.kindOfGood) + number + mContext.getResources().getString(R.string.piece));
            btAddGood.setBackgroundResource(R.drawable.bg_round_fourside_blue);
            ivDownAnim.setBackgroundResource(R.drawable.has_shoping_car);
            btAddGood.setClickable(true);
        }
    }

    /**
     * 处理返回按钮的跳转
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the picks the same way as the add button, and returning true
        // consumes the event so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishChoose();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void finishChoose() {
        // Every way out of the screen ends here, so the caller always gets RESULT_OK with the
        // current goodList under "data", even when it is null or empty. The keyboard is hidden
        // before finish.
        Bundle b = new Bundle();
        b.putSerializable("data", goodList);
        Intent intent = new Intent();
        intent.putExtras(b);
        setResult(RESULT_OK, intent);
        KeyboardUtil util = new KeyboardUtil();
        util.hideKeyboard(uinavigationView);
        finish();
    }
}
