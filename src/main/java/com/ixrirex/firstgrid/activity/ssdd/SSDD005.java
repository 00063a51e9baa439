/*
 * Lets the user pick goods and quantities within one business line and brand, then returns the
 * chosen list to the caller as the activity result. The caller's intent supplies the goods already
 * chosen, the line and brand ids and names, and the organization ids, and onCreate fetches the
 * business line and brand lists in the background. Goods are narrowed through a chain of three
 * class levels, where each level's request sends the id picked at the level before. The third pick
 * loads a contract and then the goods for that contract's price list, while a keyword search keeps
 * its own result. showSearchItem combines the two results, intersecting them by good id when both
 * exist, and renders rows whose quantity edits update goodList and the totals; the confirm button
 * returns goodList under "data".
 */
package com.ixrirex.firstgrid.activity.ssdd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.BHCGBrandlineMode001;
import com.ixrirex.firstgrid.model.BHCGclassMode001;
import com.ixrirex.firstgrid.model.BHCGfinshMode001;
import com.ixrirex.firstgrid.model.BHCGtradelineMode001;
import com.ixrirex.firstgrid.model.SYPZYWJYModel001;
import com.ixrirex.firstgrid.model.tablemodel.AfterBrandContract;
import com.ixrirex.firstgrid.model.tablemodel.GoodItem;
import com.ixrirex.firstgrid.model.tablemodel.GoodSize;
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
import java.util.List;
import java.util.Map;

/**
 * setProgressBar and closeProgress, called around the trade and brand requests, come from
 * BaseActivity; all other state lives in the fields below and is shared by the click handlers and
 * the network callbacks.
 */
public class SSDD005 extends BaseActivity {

    /**
     * Scratch list of display names; showYwxPopView and showBrandPopView clear and refill it just
     * before they build each popup.
     */
    private List<String> list = new ArrayList<>();

    /**
     * Filled by showBrand. When brandID is empty, the search, class and goods requests fall back
     * to the id of its first entry, so noBrand checks that it has at least one entry.
     */
    private List<BHCGBrandlineMode001.Brand> brandList = new ArrayList<>();  //品牌
    /**
     * Filled by showTrade. Its order matches the names put in the business line popup, so
     * itemTradeClickListener can look up the picked line by popup position.
     */
    private List<BHCGtradelineMode001.BusinessLines> business_line_list = new ArrayList<>();//业务线
    /**
     * Holds whichever class level was fetched last. The first, second and third listeners all
     * index into it by popup position, so it must match the popup that is currently open.
     */
    private List<BHCGclassMode001.Class> classList = new ArrayList<>();  //类别

    /**
     * Ids of the chosen business line and brand, kept as strings. Both start from intent extras
     * and are sent with every class, search and goods request.
     */
    private String tradeID, brandID;

    /**
     * Serves the business line and brand dropdowns; a new instance is built each time one of those
     * lists is shown.
     */
    private SpinerPopWindow<String> mSpinerPopWindow;
    /**
     * Serves the three class levels; a new instance is built per fetch, and the previous one is
     * dismissed first by the first and second levels.
     */
    private SpinerWindow<String> mSpinerWindow;

    @BindView(R.id.tv_show_anim_top)
    TextView tvShowTop;  //ll_add_view
    @BindView(R.id.tv_show_anim_bottom)
    TextView tvShowAnim;  //ll_add_view_delete
    @BindView(R.id.rl_ywx)
    RelativeLayout rlYWX;
    LinearLayout llContent;
    @BindView(R.id.ll_head_content)
    LinearLayout ll_head_content;  //已选商品
    @BindView(R.id.ll_choose_delete)
    LinearLayout llChooseDelete;  //已选商品 边的清空
    @BindView(R.id.uinavigation)
    BaseNavigationView uinavigationView;
    @BindView(R.id.tv_value)
    FGTextView tvValue;
    @BindView(R.id.tv_trade)
    FGTextView tvTrade;  //业务线
    @BindView(R.id.rl_brand)
    RelativeLayout rlBrand;
    @BindView(R.id.iv_brand)
    FGImageView ivBrand;
    @BindView(R.id.tv_brand)
    FGTextView tvBrand;  //品牌
    @BindView(R.id.rl_wq)
    RelativeLayout rlWq;
    @BindView(R.id.iv_wq)
    FGImageView ivWq;
    @BindView(R.id.tv_wq)
    FGTextView tvWq;
    @BindView(R.id.rl_bz)
    RelativeLayout rlBz;
    @BindView(R.id.iv_bz)
    FGImageView ivBz;
    @BindView(R.id.tv_bz)
    FGTextView tvBz;
    @BindView(R.id.rl_spfl)
    RelativeLayout rlSpfl;
    @BindView(R.id.iv_spfl)
    FGImageView ivSpfl;
    @BindView(R.id.tv_spfl)
    FGTextView tvSpfl;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.et_clearSearchEditText)
    ClearWithOutSearchEditText et_clearSearchEditText;
    /**
     * Made visible by showChooseGoodItem as soon as one editable row is added.
     */
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;  //已选商品的bottom
    @BindView(R.id.iv_rlBottom)
    ImageView ivRlBottom;  //底部图标
    @BindView(R.id.tv_total)
    TextView tvTotal;  //底部提示
    /**
     * showResult enables this button and colours it blue only when the summed quantity is above
     * zero; otherwise it is grey and not clickable.
     */
    @BindView(R.id.bt_add_good)
    FGButton btAddGood;
    @BindView(R.id.iv_down_anim)
    ImageView ivDownAnim; //动画图片
    /**
     * Shown instead of ll_add_view whenever there are no goods to list.
     */
    @BindView(R.id.ll_remind)
    LinearLayout llRemind; //选择提示
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    /**
     * Holds the rows for the current class or search result.
     */
    @BindView(R.id.ll_add_view)
    LinearLayout ll_add_view;
    /**
     * Holds the rows for the goods already chosen, shown together with the clear control in
     * llChooseDelete.
     */
    @BindView(R.id.ll_add_view_delete)
    LinearLayout ll_add_view_delete;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.iv_ywx)
    FGImageView ivYWX;
    /**
     * True once a third-level class pick has loaded goods through showFinshList. Every class fetch
     * and every trade or brand pick resets it to false.
     */
    private boolean isCheck;
    /**
     * True after a keyword search succeeds; the clear icon and a trade or brand change reset it.
     * Together with isCheck it selects one of the four branches in showSearchItem.
     */
    private boolean isSearch;

    private Bhcg003finshListViewAdapter kshbb001ListViewAdapter;
    /**
     * String ids from the three class popups. Later levels send the earlier ids, so they only
     * match the screen when they are picked in order: first, then second, then third.
     */
    private String firstClassID, secondClassID, thirdClassID;
    /**
     * Goods for the picked third-level class, as returned by the last chained request in
     * showFinshList.
     */
    private BHCGfinshMode001 checkBhcgFinshMode001;
    /**
     * Goods from the last successful keyword search; a trade or brand change sets it to null.
     */
    private BHCGfinshMode001 searchBhcgFinshMode001;
    /**
     * The result currently listed, chosen by showSearchItem from the two results above.
     * showMainItem, the clear button and the top tab read it without choosing again.
     */
    private BHCGfinshMode001 bhcGfinshMode001;
    private Context mContext;
    /**
     * Arrow animations built once by didAnimation and shared by every arrow icon: the first turns
     * an arrow from 0 to 90 degrees, the second turns it back.
     */
    private AnimationSet downRotateDown90, upRotateDown90;
    /**
     * Position of the highlighted row, or -1 for none. showChooseGoodItem sets it back to -1 for
     * every editable row it adds, so after a re-render the first focus always highlights.
     */
    private int currentClickItem = -1;
    /**
     * The visible quantity field of the focused row. GoodTextWatcher copies typed text into it and
     * checks its colour to decide whether an edit counts.
     */
    private EditText et_number;  //输入框
    /**
     * The focusable field that takes the typed input; its tag is a BhcgTag pointing back to the
     * row's visible field and view.
     */
    private EditText et_parent;  //备用的输入框
    /**
     * The row view currently painted blue, kept so doChangeItem can paint it white when another
     * row is focused.
     */
    private View viewTag; //变色
    /**
     * 1-based position of the focused row, copied into each new GoodItem entry.
     */
    private int itemPosition;  //输入的位置
    /**
     * Chosen goods with quantities. It starts as the caller's "data" extra, is edited by
     * GoodTextWatcher and the clear button, and is what finishChoose returns.
     */
    private ArrayList<GoodItem> goodList = new ArrayList<>();
    private String brandName, tradeName;
    /**
     * Row models for the current render. They are rebuilt from bhcGfinshMode001 or from goodList
     * before each list is drawn.
     */
    private List<GoodSize> goods = new ArrayList<>();
    /**
     * Read from the "isSYYWPZBind" extra. When true, showChooseGoodItem makes a row editable only
     * if sypzywjyBeanList gives that good type "2".
     */
    private boolean isSYYWPZBind = false;
    private String authorized_organization_id;
    private List<SYPZYWJYModel001.SYPZYWJYBean> sypzywjyBeanList = null;
    /**
     * Set when a different business line is picked, so the next brand fetch replaces brandID with
     * the first brand of the new line, or with empty text, instead of keeping it. showBrand clears
     * it again after use.
     */
    private boolean tradeIdBeChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssdd005);
        mContext = this;
        // Binding must follow setContentView, because the bound fields stay null until it runs and
        // every later step uses them.
        ButterKnife.bind(this);
        // The check list is read only when the flag is set. With the flag set but no list, every
        // row later renders read-only.
        isSYYWPZBind = getIntent().getBooleanExtra("isSYYWPZBind", false);
        if(isSYYWPZBind){
            sypzywjyBeanList = (ArrayList<SYPZYWJYModel001.SYPZYWJYBean>)getIntent().getSerializableExtra("sypzywjyList");
        }
        // initView must run before showTrade and showBrand, because those requests send
        // authorized_organization_id and tradeID, which initView reads from the intent.
        initEvent();
        initSearchEvent();
        didAnimation();
        initView();
        // Both fetches run without opening a popup; they only fill business_line_list and
        // brandList so that a later tap can show the list at once.
        showTrade(false);
        showBrand(false);
    }

    /**
     * Styles the title bar and makes its back button finish without setting a result, so the
     * caller receives no data.
     */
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
                finish();
            }
        });
    }

    /**
     * The clear icon drops the keyword filter and re-renders from the class result alone. The text
     * watcher does nothing, so a search runs only from the search button.
     */
    private void initSearchEvent() {
        et_clearSearchEditText.setClickCallback(new ClearWithOutSearchEditText.ClickCallback() {
            @Override
            public void onClearClick() {
                isSearch = false;
                showSearchItem();
            }
        });
        et_clearSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * setFillAfter keeps each icon at its end angle after the 300 ms turn, so an arrow turned down
     * stays at 90 degrees until the other set turns it back.
     */
    private void didAnimation() {
        downRotateDown90 = new AnimationSet(true);
        RotateAnimation downRotateAnimation = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        downRotateAnimation.setDuration(300);
        downRotateDown90.setFillAfter(true);
        downRotateDown90.setInterpolator(new AccelerateInterpolator());
        downRotateDown90.addAnimation(downRotateAnimation);

        upRotateDown90 = new AnimationSet(true);
        RotateAnimation upRotateAnimation = new RotateAnimation(90, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        upRotateAnimation.setDuration(300);
        upRotateDown90.setFillAfter(true);
        upRotateDown90.setInterpolator(new AccelerateInterpolator());
        upRotateDown90.addAnimation(upRotateAnimation);
    }

    /**
     * Reads the starting state from the intent. goodList can come back null when the caller sent
     * no "data" list; showResult then shows the zero totals.
     */
    private void initView() {
        goodList = (ArrayList<GoodItem>) getIntent().getExtras().getSerializable("data");
        brandID = getIntent().getStringExtra("brandID");
        tradeID = getIntent().getStringExtra("tradeId");
        authorized_organization_id = getIntent().getStringExtra("authorized_organization_id");
        tradeName = getIntent().getStringExtra("tradeName");
        brandName = getIntent().getStringExtra("brandName");
        tvTrade.setText(tradeName);
        tvBrand.setText(brandName);
        // Sets the bottom summary and the confirm button from the goods passed in, before any rows
        // exist.
        showResult();
    }

    /**
     * Fetches the brands for the current tradeID. With isShowPop true the popup opens once the
     * data arrives, which is how showBrandPopView retries when brandList is still empty.
     */
    private void showBrand(final boolean isShowPop) {
        setProgressBar();
        Map<String, String> map = new HashMap<>();
        map.put("businessLineId", tradeID);
        map.put("authorizedOrganizationId", authorized_organization_id);
        map.put("contractType", "2");
        BHCGNet.chooseCategary(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                closeProgress();
                // brandList is replaced even by an empty result, so noBrand and the brand
                // fallbacks then see no brands.
                brandList = ((BHCGBrandlineMode001) data).getBrands();
                isCheck = false;
                // With no brands, the label goes back to the placeholder. brandID keeps its value
                // unless the trade line has just changed.
                if (brandList == null || brandList.size() == 0) {
                    tvBrand.setText(mContext.getResources().getString(R.string.brand));
                    tvBrand.setClickable(false);
                    if(tradeIdBeChange){
                        brandID = "";
                        tradeIdBeChange = false;
                    }
                } else {
                    // After a business line change the first brand is selected automatically. For
                    // example, brands with ids 7 and 9 set brandID to "7" and put brand 7's name
                    // in tvBrand.
                    if(tradeIdBeChange){
                        brandID = ""+brandList.get(0).getBrand_id();
                        tvBrand.setText(brandList.get(0).getBrand_name());
                        tradeIdBeChange = false;
                    }
                    if (isShowPop) {
                        showBrandPopView();
                    }

                }
            }
        });
    }

    /**
     * Fetches the business lines. authorizeOrganizationId is the "jingxiaoshangID" extra when it
     * is present, and otherwise the organization id stored in preferences.
     */
    private void showTrade(final boolean isShowPop) {
        setProgressBar();
        Map<String, String> map = new HashMap<>();

        String value = getIntent().getStringExtra("jingxiaoshangID");
        if (StringUtils.isEmpty(value)) {
            map.put("authorizeOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        } else {
            map.put("authorizeOrganizationId", value);
        }

        map.put("authorizedOrganizationId", authorized_organization_id);
        map.put("contractType", "2");
        BHCGNet.chooseTradeLine(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                closeProgress();
                business_line_list = ((BHCGtradelineMode001) data).getBusiness_lines();
                isCheck = false;
                if (business_line_list == null || business_line_list.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                } else {
                    if (isShowPop) {
                        showYwxPopView();
                    }
                }
            }
        });
    }

    /**
     * Runs a keyword search within the current business line and brand. An empty keyword, or no
     * brand at all, shows a toast and sends no request.
     */
    private void doSearch() {
        String keyword = et_clearSearchEditText.getText().toString().trim();
        if (StringUtils.isEmpty(keyword)) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.InputInfoCanNotBeEmpty));
        } else {
            if (noBrand()) {
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("key", keyword);
            map.put("contract_type", "2");
            map.put("business_line_id", tradeID);
            // Falls back to the first fetched brand when none is chosen. noBrand above has already
            // returned if brandList was empty with brandID empty, so an entry exists here.
            if (StringUtils.isEmpty(brandID)) {
                map.put("brand_id", ("" + brandList.get(0).getBrand_id()).trim());
            } else {
                map.put("brand_id", brandID);
            }
            // authorize_organization_id and authorized_organization_id are separate extras, both
            // read straight from the intent.
            map.put("authorize_organization_id", getIntent().getStringExtra("authorize_organization_id"));
            map.put("authorized_organization_id", getIntent().getStringExtra("authorized_organization_id"));
            // For PartSale callers, the organization id stored in preferences is also sent as the
            // top organization.
            if (getIntent().getBooleanExtra("PartSale",false)){
                map.put("top_organization_id", ""+PreferenceController.getPreferenceZZJGID());
            }
            BHCGNet.doSearch(map, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    // Only the raw result is stored here; showSearchItem decides whether it is
                    // shown alone or intersected with the class result.
                    searchBhcgFinshMode001 = (BHCGfinshMode001) data; // 搜索结果
                    isSearch = true;
                    showSearchItem();


                }

                // A failed search leaves isSearch and the listed goods as they were.
                @Override
                public void onFailure(long code, String msg) {
                    super.onFailure(code, msg);

                }
            });
        }
    }

    /**
     * Picks bhcGfinshMode001 from the class and search results using the isCheck and isSearch
     * pair, then renders it into ll_add_view, or shows the reminder when it is null or empty.
     * Class-only shows the class result, both intersects them, search-only shows the search
     * result, and neither lists nothing.
     */
    private void showSearchItem() { // 基于搜索结果展示
        if (isCheck && !isSearch) {
            // 没有搜索：放在类别选择中
            bhcGfinshMode001 = checkBhcgFinshMode001;
            // 最终结果为空  符合条件的商品无品种信息
            if (bhcGfinshMode001 == null || bhcGfinshMode001.getGoods() == null || bhcGfinshMode001.getGoods().size() == 0) {
                ToastUtil.showToast(mContext.getResources().getString(R.string.noManageSearchData));
            }
        } else if (isCheck && isSearch) {
            // 有搜索和类别选择
            // 放在类别选择中
            if (checkBhcgFinshMode001 == null || checkBhcgFinshMode001.getGoods() == null || checkBhcgFinshMode001.getGoods().size() == 0) {
                bhcGfinshMode001 = checkBhcgFinshMode001;
                ToastUtil.showToast(mContext.getResources().getString(R.string.noManageSearchData)); // 符合条件的商品无品种信息
            }else {
                // 放在搜索和类别选择中
                // 搜索结果为空
                if (searchBhcgFinshMode001 == null || searchBhcgFinshMode001.getGoods() == null || searchBhcgFinshMode001.getGoods().size() == 0) {
                    bhcGfinshMode001 = checkBhcgFinshMode001;  // 不遍历，直接复制
                } else {
                    // 放在搜索和类别选择相同部分
                    BHCGfinshMode001 interSectionMode001 = new BHCGfinshMode001();
                    List<BHCGfinshMode001.Good> goodList = new ArrayList<>();
                    for (BHCGfinshMode001.Good checkItem : checkBhcgFinshMode001.getGoods()) { // 类别选择
                        for (BHCGfinshMode001.Good searchItem : searchBhcgFinshMode001.getGoods()) { // 搜索结果集
                            if (checkItem.getId().equals(searchItem.getId())) {
                                goodList.add(checkItem);
                                break;
                            }
                        }
                    }
                    interSectionMode001.setGoods(goodList);
                    bhcGfinshMode001 = interSectionMode001;
                    // 遍历完成， 搜索结果为空  符合条件的商品无品种信息
                    if (bhcGfinshMode001.getGoods() == null || bhcGfinshMode001.getGoods().size() == 0) {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.noManageSearchData));
                    }
                }
            }
        } else if (!isCheck && !isSearch) {
            // 没有类别选择和搜索：初始加载  && 初始搜索
            // 不加载
            bhcGfinshMode001 = null;
        } else if (!isCheck && isSearch) {
            bhcGfinshMode001 = searchBhcgFinshMode001;
        }
        // From here on, the rendering is the same as in showMainItem.
        if (bhcGfinshMode001 != null) {
            if (bhcGfinshMode001.getGoods() == null || bhcGfinshMode001.getGoods().size() == 0) {
                ll_add_view.setVisibility(View.GONE);
                llRemind.setVisibility(View.VISIBLE);
            } else {
                goods.clear();
                // Quantities are merged from goodList only when it has entries and the summary is
                // not the zero text built by showResult; otherwise every row starts with an empty
                // field.
                if (goodList == null || goodList.size() == 0 || tvTotal.getText().toString().equals("0" + mContext.getResources().getString(R.string
                        .kindOfGood) + "0" + mContext.getResources().getString(R.string.piece))) {
                    for (BHCGfinshMode001.Good good : bhcGfinshMode001.getGoods()) {
                        GoodSize goodSize = new GoodSize();
                        goodSize.setPrice(good.getPrice());
                        goodSize.setId(good.getId());
                        goodSize.setMoney_type(good.getMoney_type());
                        goodSize.setName(good.getName());
                        goodSize.setDesc(good.getDesc());
                        goodSize.setNo(good.getNo());
                        goodSize.setNumble(0);
                        goodSize.setBrand_name(good.getBrand_name());
                        goods.add(goodSize);
                    }
                } else {
                    // 搜索结果有
                    for (BHCGfinshMode001.Good good : bhcGfinshMode001.getGoods()) {
                        GoodSize goodSize = new GoodSize();
                        goodSize.setPrice(good.getPrice());
                        goodSize.setId(good.getId());
                        goodSize.setMoney_type(good.getMoney_type());
                        goodSize.setName(good.getName());
                        goodSize.setDesc(good.getDesc());
                        goodSize.setNo(good.getNo());
                        goodSize.setNumble(0);
                        goodSize.setBrand_name(good.getBrand_name());

                        // 已选商品有
                        for (GoodItem goodItem : goodList) {
                            if (goodItem.getId().equals(good.getId())) {
                                goodSize.setNumble(goodItem.getNumber());
                            }
                        }
                        goods.add(goodSize);
                    }
                }
                // Old rows are removed first. Positions count from 1 in list order and become the
                // row tags used for highlighting.
                ll_add_view.removeAllViews();
                int position = 0;
                for (GoodSize goodSize : goods) {  // 显示结果
                    position++;
                    showChooseGoodItem(ll_add_view,goodSize, position);
                }
                ll_add_view.setVisibility(View.VISIBLE);
                llRemind.setVisibility(View.GONE);
            }
        } else {
            ll_add_view.setVisibility(View.GONE);
            llRemind.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler for all bound clicks, dispatched by view id.
     */
    @OnClick({R.id.rl_brand, R.id.rl_ywx, R.id.tv_show_anim_top, R.id.tv_show_anim_bottom, R.id.rl_wq, R.id.rl_bz, R.id.rl_spfl, R.id.bt_add_good, R.id.ll_delete,
            R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_ywx:
                showYwxPopView();
                break;
            case R.id.rl_brand:
                showBrandPopView();
                break;
            case R.id.rl_wq:
                showFirst();
                break;
            case R.id.rl_bz:
                showSecond();
                break;
            case R.id.rl_spfl:
                showThird();
                break;
            case R.id.tv_search:
                doSearch();
                break;
            case R.id.bt_add_good:
                finishChoose();
                break;
            // Clear button: empties the chosen goods and their panel and resets the summary, then
            // re-renders the current result, so every quantity field shows empty.
            case R.id.ll_delete:
                goods.clear();
                ll_add_view_delete.removeAllViews();
                if (goodList != null && goodList.size() != 0) {
                    goodList.clear();
                }
                showResult();
                llChooseDelete.setVisibility(View.GONE);
                if (bhcGfinshMode001 == null || bhcGfinshMode001.getGoods() == null || bhcGfinshMode001.getGoods().size() == 0) {
                    ll_add_view.setVisibility(View.GONE);
                    llRemind.setVisibility(View.VISIBLE);
                } else {
                    showMainItem();
                }
                break;
            // Top tab: hides the chosen panel and shows the result list. If the summary reads
            // zero, leftover entries are dropped first so the rows render with empty quantities.
            case R.id.tv_show_anim_top:
                llChooseDelete.setVisibility(View.GONE);
                if (bhcGfinshMode001 == null || bhcGfinshMode001.getGoods() == null || bhcGfinshMode001.getGoods().size() == 0) {
                    ll_add_view.setVisibility(View.GONE);
                    llRemind.setVisibility(View.VISIBLE);
                } else {
                    if (tvTotal.getText().toString().equals("0" + mContext.getResources().getString(R.string
                            .kindOfGood) + "0" + mContext.getResources().getString(R.string.piece))){
                        goods.clear();
                        if (goodList != null) {
                            goodList.clear();
                        }
                        ll_add_view_delete.removeAllViews();
                    }
                     showMainItem();
                }
                break;

            // Bottom tab: shows the chosen panel, rebuilt from goodList with each entry's saved
            // quantity.
            case R.id.tv_show_anim_bottom: // 显示已选中的商品
                llChooseDelete.setVisibility(View.VISIBLE);
                if (goodList == null || goodList.size() == 0) {
                    ll_add_view_delete.removeAllViews();
                } else {
                    goods.clear();
                    if (goodList.size() != 0) {
                        for (GoodItem goodItem : goodList) {
                            GoodSize goodSize = new GoodSize();
                            goodSize.setDesc(goodItem.getDesc());
                            goodSize.setId(goodItem.getId());
                            goodSize.setPrice(goodItem.getPrice());
                            goodSize.setMoney_type(goodItem.getMoney_type());
                            goodSize.setName(goodItem.getName());
                            goodSize.setNo(goodItem.getNo());
                            goodSize.setNumble(goodItem.getNumber());
                            goodSize.setBrand_name(goodItem.getBrand_name());
                            goods.add(goodSize);
                        }
                    }
                    ll_add_view_delete.removeAllViews();
                    int position = 0;
                    for (GoodSize goodSize : goods) {  // 显示结果
                        position++;
                        showChooseGoodItem(ll_add_view_delete,goodSize, position);
                    }
                }
                break;
        }
    }

    /**
     * Shows the business line names. If none are loaded yet, it calls showTrade(true), which
     * fetches them and calls back here once they arrive.
     */
    private void showYwxPopView() {
        list.clear();
        if (business_line_list.size() != 0) {
            for (BHCGtradelineMode001.BusinessLines businessLines : business_line_list) {
                list.add(businessLines.getBusiness_line_name());
            }
            // The business line arrow turns down and the brand arrow turns back up, so only the
            // open dropdown's arrow points down.
            ivYWX.startAnimation(downRotateDown90);
            ivBrand.startAnimation(upRotateDown90);
            mSpinerPopWindow = new SpinerPopWindow<>(this, list, itemTradeClickListener);
            mSpinerPopWindow.setWidth(rlYWX.getWidth());
            mSpinerPopWindow.setWidth(DensityUtil.getScreenW(this));
            mSpinerPopWindow.showAsDropDown(rlYWX);
        } else {
            showTrade(true);
        }
    }

    /**
     * Shows the brand names. If none are loaded yet, it calls showBrand(true), which fetches them
     * and calls back here once they arrive.
     */
    private void showBrandPopView() {
        list.clear();
        if (brandList.size() != 0) {
            for (BHCGBrandlineMode001.Brand brand : brandList) {
                list.add(brand.getBrand_name());
            }
            ivBrand.startAnimation(downRotateDown90);
            ivYWX.startAnimation(upRotateDown90);
            mSpinerPopWindow = new SpinerPopWindow<>(this, list, itemBrandClickListener);
            mSpinerPopWindow.setWidth(DensityUtil.getScreenW(this));
            mSpinerPopWindow.showAsDropDown(rlBrand);
        } else {
            showBrand(true);
        }
    }

    /**
     * Returns true, after a toast, only when there is neither a chosen brand id nor any fetched
     * brand. Every caller stops in that case, so their brandList.get(0) fallback always has an
     * entry to read.
     */
    private boolean noBrand() {
        if (StringUtils.isEmpty(brandID) && (brandList == null || brandList.size() == 0)) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.chooseBrand));
            return true;
        }
        return false;
    }

    /**
     * Fetches the first-level classes for the current line and brand, sending classType "1", and
     * opens them in a class popup.
     */
    private void showFirst() {
        if (noBrand()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("authorizeOrganizationId", getIntent().getStringExtra("authorize_organization_id"));
        map.put("businessLineId", tradeID);
        // When no brand is chosen, the first brand from the last brand fetch is used. noBrand()
        // above has made sure there is one.
        if (StringUtils.isEmpty(brandID)) {
            map.put("brandId", ("" + brandList.get(0).getBrand_id()).trim());
        } else {
            map.put("brandId", brandID);
        }
        map.put("authorizedOrganizationId", getIntent().getStringExtra("authorized_organization_id"));
        map.put("contractType", "2");
        map.put("classType", "1");
        if (getIntent().getBooleanExtra("PartSale",false)){
            map.put("topOrganizationId", ""+PreferenceController.getPreferenceZZJGID());
        }
        BHCGNet.chooseFristCategary(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // On success the lower levels are reset: the second and third rows are hidden and
                // the second label goes back to the placeholder, because their ids depend on the
                // first-level pick.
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
                classList = bhcGclassMode001.getClassList();
                if (classList == null || classList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.No_classification_trade_brand));
                } else {
                    List<String> stringList = new ArrayList<>();
                    for (BHCGclassMode001.Class classS : classList) {
                        stringList.add(classS.getClass_name());
                    }
                    mSpinerWindow = new SpinerWindow<String>(SSDD005.this, stringList, firstItemClickListener, onClickListener);
                    mSpinerWindow.showAsDropDown(rlWq);
                    // isCheck is cleared, so the list is re-rendered from the search result alone,
                    // or hidden, until a new third-level pick loads goods.
                    isCheck = false;
                    showSearchItem();
                }
            }
        });
    }

    /**
     * Sends firstClassID as both firstClassId and topClassId. Only firstItemClickListener sets it,
     * and the second row becomes visible only after a first-level pick.
     */
    private void showSecond() {
        if (noBrand()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("firstClassId", firstClassID);
        map.put("authorizeOrganizationId", getIntent().getStringExtra("authorize_organization_id"));
        map.put("businessLineId", tradeID);
        if (StringUtils.isEmpty(brandID)) {
            map.put("brandId", ("" + brandList.get(0).getBrand_id()).trim());
        } else {
            map.put("brandId", brandID);
        }
        map.put("authorizedOrganizationId", getIntent().getStringExtra("authorized_organization_id"));
        map.put("contractType", "2");
        map.put("classType", "2");
        map.put("topClassId", firstClassID);
        if (getIntent().getBooleanExtra("PartSale",false)){
            map.put("topOrganizationId", ""+PreferenceController.getPreferenceZZJGID());
        }
        BHCGNet.chooseSecondCategary(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                ll_add_view.setVisibility(View.GONE);
                llRemind.setVisibility(View.VISIBLE);
                // Only the third row is reset here; the first-level pick stays.
                ivBz.startAnimation(downRotateDown90);
                rlSpfl.setVisibility(View.INVISIBLE);
                if (mSpinerWindow != null) {
                    mSpinerWindow.dismiss();
                }
                BHCGclassMode001 bhcGclassMode001 = (BHCGclassMode001) data;
                classList = bhcGclassMode001.getClassList();

                if (classList == null || classList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.No_classification_trade_brand));
                } else {
                    List<String> stringList = new ArrayList<>();
                    for (BHCGclassMode001.Class classS : classList) {
                        stringList.add(classS.getClass_name());
                    }
                    mSpinerWindow = new SpinerWindow<String>(SSDD005.this, stringList, secondItemClickListener,onClickListener);
                    mSpinerWindow.showAsDropDown(rlBz);
                    isCheck = false;
                    showSearchItem();
                }

            }
        });
    }

    /**
     * Sends both earlier ids, with topClassId set to the second-level id and classType "3".
     */
    private void showThird() {
        if (noBrand()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("firstClassId", firstClassID);
        map.put("secondClassId", secondClassID);
        map.put("authorizeOrganizationId", getIntent().getStringExtra("authorize_organization_id"));
        map.put("businessLineId", tradeID);
        if (StringUtils.isEmpty(brandID)) {
            map.put("brandId", ("" + brandList.get(0).getBrand_id()).trim());
        } else {
            map.put("brandId", brandID);
        }
        map.put("authorizedOrganizationId", getIntent().getStringExtra("authorized_organization_id"));
        map.put("contractType", "2");
        map.put("classType", "3");
        map.put("topClassId", secondClassID);

        if (getIntent().getBooleanExtra("PartSale",false)){
            map.put("topOrganizationId", ""+PreferenceController.getPreferenceZZJGID());
        }

        BHCGNet.chooseThirdCategary(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                ll_add_view.setVisibility(View.GONE);
                llRemind.setVisibility(View.VISIBLE);
                ivSpfl.startAnimation(downRotateDown90);
                BHCGclassMode001 bhcGclassMode001 = (BHCGclassMode001) data;
                classList = bhcGclassMode001.getClassList();
                if (classList == null || classList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.No_classification_trade_brand));
                } else {
                    List<String> stringList = new ArrayList<>();
                    for (BHCGclassMode001.Class classS : classList) {
                        stringList.add(classS.getClass_name());
                    }
                    mSpinerWindow = new SpinerWindow<String>(SSDD005.this, stringList, thirdItemClickListener,onClickListener);
                    mSpinerWindow.showAsDropDown(rlSpfl);
                    isCheck = false;
                    showSearchItem();
                }
            }
        });
    }

    /**
     * Two chained requests. The first gets the valid contracts for the line and brand; the second
     * uses the first contract's price list id as grade_id and gets the goods for the three picked
     * classes. If there is no contract, no goods request is made and the list stays as it was.
     */
    private void showFinshList() {
        Map<String, Object> map = new HashMap<>();
        map.put("anotherOrganizationId", getIntent().getStringExtra("authorized_organization_id"));
        map.put("authorize", true);
        if(getIntent().getBooleanExtra("PartSale",false)){
            map.put("distributorId", getIntent().getStringExtra("authorize_organization_id"));
            map.put("distributor", true);
        }
        // The business line here is the current tradeID, as in the goods query below.
        map.put("businessLineId", tradeID);
        // Reached only through a third-level pick, and showThird had already passed noBrand.
        if (StringUtils.isEmpty(brandID)) {
            map.put("brandId", ("" + brandList.get(0).getBrand_id()).trim());
        } else {
            map.put("brandId", brandID);
        }

        map.put("valid", true);
        map.put("contractType", "2");

        JSCGNet.chooseContract(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                AfterBrandContract afterBrandContract = (AfterBrandContract) data;
                List<AfterBrandContract.Contract> contracts = afterBrandContract.getContracts();

                if (contracts != null && contracts.size() != 0) {
                    // Only the first contract is used. For example, contracts with price list ids
                    // 40 and 41 send grade_id "40".
                    BigInteger grade_id = contracts.get(0).getPrice_list_id();
                    Map<String, String> map = new HashMap<>();
                    map.put("grade_id", grade_id.toString());
                    map.put("first_class_id", firstClassID);
                    map.put("second_class_id", secondClassID);
                    map.put("third_class_id", thirdClassID);
                    map.put("authorize_organization_id", getIntent().getStringExtra("authorize_organization_id"));
                    map.put("business_line_id", tradeID);
                    if (StringUtils.isEmpty(brandID)) {
                        map.put("brand_id", ("" + brandList.get(0).getBrand_id()).trim());
                    } else {
                        map.put("brand_id", brandID);
                    }
                    map.put("authorized_organization_id", getIntent().getStringExtra("authorized_organization_id"));
                    map.put("contract_type", "2");
                    if (getIntent().getBooleanExtra("PartSale",false)){
                        map.put("top_organization_id", ""+PreferenceController.getPreferenceZZJGID());
                    }

                    BHCGNet.chooseFinishCategary(map, null, new ABSHttpCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            super.onSuccess(data);
                            // Only this second response sets isCheck and stores the class result;
                            // showSearchItem then intersects it with any active search.
                            checkBhcgFinshMode001 = (BHCGfinshMode001) data;
                            isCheck = true;
                            showSearchItem();
                        }
                    });
                }
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);

            }
        });
    }

    /**
     * Re-renders bhcGfinshMode001 without choosing it again; the clear button and the top tab use
     * it. Its row building matches the end of showSearchItem.
     */
    private void showMainItem() {
        if (bhcGfinshMode001 == null || bhcGfinshMode001.getGoods() == null || bhcGfinshMode001.getGoods().size
                () == 0) {
            ll_add_view.setVisibility(View.GONE);
            llRemind.setVisibility(View.VISIBLE);
        } else {
            goods.clear();
            // The same merge rule applies: saved quantities are shown only when goodList has
            // entries and the summary is not the zero text.
            if (goodList == null || goodList.size() == 0 || tvTotal.getText().toString().equals("0" + mContext.getResources().getString(R.string
                    .kindOfGood) + "0" + mContext.getResources().getString(R.string.piece))) {
                for (BHCGfinshMode001.Good good : bhcGfinshMode001.getGoods()) {
                    GoodSize goodSize = new GoodSize();
                    goodSize.setPrice(good.getPrice());
                    goodSize.setId(good.getId());
                    goodSize.setMoney_type(good.getMoney_type());
                    goodSize.setName(good.getName());
                    goodSize.setDesc(good.getDesc());
                    goodSize.setNo(good.getNo());
                    goodSize.setNumble(0);
                    goodSize.setBrand_name(good.getBrand_name());
                    goods.add(goodSize);
                }
            } else {
                // 搜索结果有
                for (BHCGfinshMode001.Good good : bhcGfinshMode001.getGoods()) {
                    GoodSize goodSize = new GoodSize();
                    goodSize.setPrice(good.getPrice());
                    goodSize.setId(good.getId());
                    goodSize.setMoney_type(good.getMoney_type());
                    goodSize.setName(good.getName());
                    goodSize.setDesc(good.getDesc());
                    goodSize.setNo(good.getNo());
                    goodSize.setNumble(0);
                    goodSize.setBrand_name(good.getBrand_name());

                    // 已选商品有
                    for (GoodItem goodItem : goodList) {
                        if (goodItem.getId().equals(good.getId())) {
                            goodSize.setNumble(goodItem.getNumber());
                        }
                    }
                    goods.add(goodSize);
                }
            }
            ll_add_view.removeAllViews();
            int position = 0;
            for (GoodSize goodSize : goods) {  // 显示结果
                position++;
                showChooseGoodItem(ll_add_view,goodSize, position);
            }
            ll_add_view.setVisibility(View.VISIBLE);
            llRemind.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the picked first-level class and shows the second row. No goods are fetched until a
     * third-level pick.
     */
    private NoDoubleItemClickListener firstItemClickListener = new NoDoubleItemClickListener() {
        @Override
        public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSpinerWindow.dismiss();
            ivWq.startAnimation(upRotateDown90);
            tvWq.setText(classList.get(position).getClass_name());
            rlBz.setVisibility(View.VISIBLE);
            firstClassID = classList.get(position).getClass_id() + "";
        }
    };
    /**
     * The third pick is the only one that loads goods, through showFinshList.
     */
    private NoDoubleItemClickListener thirdItemClickListener = new NoDoubleItemClickListener() {
        @Override
        public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSpinerWindow.dismiss();
            ivSpfl.startAnimation(upRotateDown90);
            tvSpfl.setText(classList.get(position).getClass_name());
            thirdClassID = classList.get(position).getClass_id() + "";
            showFinshList();
        }
    };

    /**
     * Resets the third label and arrow, because a new second-level pick leaves any earlier third
     * pick unmatched, then shows the third row.
     */
    private NoDoubleItemClickListener secondItemClickListener = new NoDoubleItemClickListener() {
        @Override
        public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSpinerWindow.dismiss();
            ivBz.setAnimation(upRotateDown90);
            tvBz.setText(classList.get(position).getClass_name());
            tvSpfl.setText(mContext.getResources().getString(R.string.selectionClassification));
            ivSpfl.setImageResource(R.drawable.shape_black_right);
            rlSpfl.setVisibility(View.VISIBLE);
            secondClassID = classList.get(position).getClass_id() + "";
        }
    };

    /**
     * Dismiss-only listener passed to every class popup.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mSpinerWindow.dismiss();
        }
    };


    /**
     * Adds one row for goodSize to viewGroup. The row is either an editable quantity row or, when
     * the check list rules the good out, a read-only row with a notice. The position argument
     * becomes the row tag used for highlighting.
     */
    private void showChooseGoodItem(LinearLayout viewGroup,GoodSize goodSize, int position) {
        //动态加载视图
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Without the check flag every row is editable. With it, rows start read-only, and only a
        // bean with the same id and type "2" makes the row editable again; the loop stops at the
        // first bean with a matching id.
        boolean isEdit = true;
        boolean isStop = false;
        boolean isTimeOut = false;
        // 校验类型：1 证照过期，2 可编辑，3 超出经营范围，其余为未注册或未审批
        if (isSYYWPZBind) {
            isEdit = false;
            if (sypzywjyBeanList != null && sypzywjyBeanList.size() > 0) {
                for (SYPZYWJYModel001.SYPZYWJYBean bean : sypzywjyBeanList) {
                    if (goodSize.getId().equals(bean.getSPID())) {

                        if (Util.objectTostring(bean.getType()).equals("1")) {
                            isStop = true;
                        } else if (Util.objectTostring(bean.getType()).equals("2")) {
                            isStop = true;
                            isEdit = true;
                        } else if (Util.objectTostring(bean.getType()).equals("3")) {
                            isStop = true;
                            isTimeOut = true;
                        }
                        break;
                    }
                }
            }
        }

        if (isEdit) {
            LinearLayout itemLayout = (LinearLayout) inflater.inflate(R.layout.bhcg_finish_item, null);
            RelativeLayout rlContent = (RelativeLayout) itemLayout.findViewById(R.id.rl_content);
            FGTextView tvWlbh = (FGTextView) itemLayout.findViewById(R.id.tv_wlbh);
            FGTextView tvName = (FGTextView) itemLayout.findViewById(R.id.tv_name);
            FGTextView tvType = (FGTextView) itemLayout.findViewById(R.id.tv_type);
            FGTextView tvNumble = (FGTextView) itemLayout.findViewById(R.id.tv_number);
            EditText etNumble = (EditText) itemLayout.findViewById(R.id.et_number);
            tvWlbh.setText(mContext.getResources().getString(R.string.GoodsCodeNum) + goodSize.getNo());
            tvName.setText(goodSize.getName());
            tvType.setText(goodSize.getDesc());

            // A zero quantity shows as an empty field rather than "0".
            if (goodSize.getNumble() != 0) {
                etNumble.setText(goodSize.getNumble() + "");
            } else {
                etNumble.setText("");
            }

            rlContent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvWlbh.setTextColor(mContext.getResources().getColor(R.color.gray));
            tvName.setTextColor(mContext.getResources().getColor(R.color.black));
            tvType.setTextColor(mContext.getResources().getColor(R.color.gray));
            tvNumble.setTextColor(mContext.getResources().getColor(R.color.gray));
            // The quantity field starts blue. GoodTextWatcher ignores changes while the focused
            // field is blue, so text set during rendering never reaches goodList.
            etNumble.setTextColor(mContext.getResources().getColor(R.color.blue));

            // The field that takes focus and typed input; its tag links back to this row's visible
            // field, view and position for the focus listener.
            et_parent = (EditText) itemLayout.findViewById(R.id.et_parent);
            SSDD005.BhcgTag bhcgTag = new SSDD005.BhcgTag();
            bhcgTag.setPosition(position);
            bhcgTag.setEditText(etNumble);
            bhcgTag.setEt_parent(et_parent);
            bhcgTag.setView(itemLayout);
            et_parent.setTag(bhcgTag);
            et_parent.setOnFocusChangeListener(etParentChangeListener);
            currentClickItem = -1;
            rlBottom.setVisibility(View.VISIBLE);
            // Each row gets its own watcher bound to its GoodSize, so an edit updates the goodList
            // entry with the same id.
            et_parent.addTextChangedListener(new GoodTextWatcher(goodSize));
            //添加一个条目
            viewGroup.addView(itemLayout);
            viewGroup.setVisibility(View.VISIBLE);
        } else {
            LinearLayout itemLayout = (LinearLayout) inflater.inflate(R.layout.bhcg_timeout_item, null);
            RelativeLayout rlContent = (RelativeLayout) itemLayout.findViewById(R.id.rl_content);
            FGTextView tvWlbh = (FGTextView) itemLayout.findViewById(R.id.tv_wlbh);
            FGTextView tvName = (FGTextView) itemLayout.findViewById(R.id.tv_name);
            FGTextView tvType = (FGTextView) itemLayout.findViewById(R.id.tv_type);
            FGTextView tvNotice = (FGTextView) itemLayout.findViewById(R.id.tv_notice);
            tvWlbh.setText(mContext.getResources().getString(R.string.goodsNum) + goodSize.getNo());
            tvName.setText(goodSize.getName());
            tvType.setText(goodSize.getDesc());

            // isTimeOut is set only by type "3", which selects the out-of-scope text. isStop alone
            // means type "1", and no match or any other type gives the not-registered text.
            if(isStop){
                if(isTimeOut){
                    tvNotice.setText(getString(R.string.BeyondTheScopeOfBusiness));
                }else{
                    tvNotice.setText(getString(R.string.ZhengZhaoGuoQi));
                }
            }else{
                tvNotice.setText(getString(R.string.ProductNotRegisteredOrNotApproved));
            }

            rlContent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvWlbh.setTextColor(mContext.getResources().getColor(R.color.gray));
            tvName.setTextColor(mContext.getResources().getColor(R.color.black));
            tvType.setTextColor(mContext.getResources().getColor(R.color.gray));
            //添加一个条目
            viewGroup.addView(itemLayout);
        }
        viewGroup.setVisibility(View.VISIBLE);

    }

    /**
     * Does the same steps as the focus listener, without turning the visible field white.
     */
    private View.OnClickListener etParentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            et_number = ((SSDD005.BhcgTag) (v.getTag())).getEditText();
            et_parent = ((SSDD005.BhcgTag) (v.getTag())).getEt_parent();
            et_parent.setText(et_number.getText().toString());
            doChangeItem(v, et_parent);
        }
    };

    /**
     * Runs when a row's input field gains focus: it fills that field from the visible quantity,
     * highlights the row and opens the keyboard.
     */
    private View.OnFocusChangeListener etParentChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                et_number = ((SSDD005.BhcgTag) (v.getTag())).getEditText();
                et_parent = ((SSDD005.BhcgTag) (v.getTag())).getEt_parent();
                // This copy runs while et_number is still blue, so GoodTextWatcher ignores it.
                // Only after the next line turns the field white do typed changes reach goodList.
                et_parent.setText(et_number.getText().toString());
                et_number.setTextColor(mContext.getResources().getColor(R.color.white));
                doChangeItem(v, et_parent);
            }
        }
    };


    /**
     * Highlights the tagged row, paints the previous one white, and opens the keyboard. For
     * example, moving from row 2 to row 5 turns row 5 blue and row 2 white, and sets
     * currentClickItem to 5. Refocusing the highlighted row returns early without opening the
     * keyboard.
     */
    private void doChangeItem(View v, EditText et_parent) {
        SSDD005.BhcgTag bhcgTag = (SSDD005.BhcgTag) v.getTag();
        if (currentClickItem == -1) {
            setColorBlue(bhcgTag.getView());
            viewTag = bhcgTag.getView();
            itemPosition = bhcgTag.getPosition();
            currentClickItem = bhcgTag.getPosition();
        } else {
            if (currentClickItem == bhcgTag.getPosition()) {
                return;
            }
            setColorBlue(bhcgTag.getView());
            setColorWhite(viewTag);
            viewTag = bhcgTag.getView();
            itemPosition = bhcgTag.getPosition();
            currentClickItem = bhcgTag.getPosition();
        }

        // mContext is this activity, so the cast holds.
        switchSoftInputView(((SSDD005) (mContext)), et_parent);
    }

    /**
     * Per-row watcher that turns the typed quantity into a goodList change and then refreshes the
     * summary through showResult.
     */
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
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            /** 得到输入框的内容 **/
            String number = s.toString().trim();
            // Blue means the focused field is not yet highlighted, as during rendering or the
            // first copy on focus, so the change is not counted.
            if (et_number.getCurrentTextColor() == mContext.getResources().getColor(R.color.blue)) {
                return;
            }
            // Mirrors the typed text into the row's visible quantity field.
            et_number.setText(number);
            //更新，改变goodList的数据
            if (goodList != null && goodList.size() != 0) {
                // 更新操作
                for (GoodItem goodItem : goodList) {
                    if (goodItem.getId().equals(goodItemTag.getId())) {
                        if (StringUtils.isEmpty(number)) {
                            goodList.remove(goodItem);
                        } else {
                            goodList.remove(goodItem);
                            goodItem.setNumber(Integer.parseInt(number));
                            goodList.add(goodItem);
                        }
                        showResult();
                        return;
                    }
                }
            }

            //新增
            if (!StringUtils.isEmpty(number)) {
                GoodItem goodItem = new GoodItem();
                if (StringUtils.isEmpty(number)) {
                    goodItem.setNumber(0);
                } else {
                    goodItem.setNumber(Integer.parseInt(number));
                }
                goodItem.setPosition(itemPosition);
                goodItem.setPrice(goodItemTag.getPrice());
                goodItem.setId(goodItemTag.getId());
                goodItem.setMoney_type(goodItemTag.getMoney_type());
                goodItem.setName(goodItemTag.getName());
                goodItem.setDesc(goodItemTag.getDesc());
                goodItem.setNo(goodItemTag.getNo());
                goodItem.setBrand_name(goodItemTag.getBrand_name());

                // goodList can still be null when the caller sent no "data" extra, so it is
                // created on the first addition.
                if (goodList == null) {
                    goodList = new ArrayList<>();
                }
                goodList.add(goodItem);
                showResult();
            }
        }
    }


    /**
     * Paints a row as highlighted: blue backgrounds and white text. The white quantity text is
     * what lets GoodTextWatcher accept edits.
     */
    private void setColorBlue(View bt_view) {
        RelativeLayout rlContent = (RelativeLayout) bt_view.findViewById(R.id.rl_content);
        FGTextView tvWlbh = (FGTextView) bt_view.findViewById(R.id.tv_wlbh);
        FGTextView tvName = (FGTextView) bt_view.findViewById(R.id.tv_name);
        FGTextView tvType = (FGTextView) bt_view.findViewById(R.id.tv_type);
        FGTextView tvNumble = (FGTextView) bt_view.findViewById(R.id.tv_number);
        EditText etNumble = (EditText) bt_view.findViewById(R.id.et_number);
        bt_view.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
        rlContent.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
        tvWlbh.setTextColor(mContext.getResources().getColor(R.color.white));
        tvName.setTextColor(mContext.getResources().getColor(R.color.white));
        tvType.setTextColor(mContext.getResources().getColor(R.color.white));
        tvNumble.setTextColor(mContext.getResources().getColor(R.color.white));
        etNumble.setTextColor(mContext.getResources().getColor(R.color.white));
    }

    /**
     * Restores the default row colours. The quantity text goes back to blue, the colour
     * GoodTextWatcher treats as not editable.
     */
    private void setColorWhite(View bt_view) {
        RelativeLayout rlContent = (RelativeLayout) bt_view.findViewById(R.id.rl_content);
        FGTextView tvWlbh = (FGTextView) bt_view.findViewById(R.id.tv_wlbh);
        FGTextView tvName = (FGTextView) bt_view.findViewById(R.id.tv_name);
        FGTextView tvType = (FGTextView) bt_view.findViewById(R.id.tv_type);
        FGTextView tvNumble = (FGTextView) bt_view.findViewById(R.id.tv_number);
        EditText etNumble = (EditText) bt_view.findViewById(R.id.et_number);
        bt_view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        rlContent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        tvWlbh.setTextColor(mContext.getResources().getColor(R.color.gray));
        tvName.setTextColor(mContext.getResources().getColor(R.color.black));
        tvType.setTextColor(mContext.getResources().getColor(R.color.gray));
        tvNumble.setTextColor(mContext.getResources().getColor(R.color.gray));
        etNumble.setTextColor(mContext.getResources().getColor(R.color.blue));
    }

    /**
     * 软键盘弹出
     */
    public void switchSoftInputView(Activity mContext, EditText editText) {
        /**
         * 默认输出法
         */
        InputMethodManager imm;
        // Asks the input method service to show the keyboard for editText, with no flags.
        imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // 显示输出法
        imm.showSoftInput(editText, 0);

    }

    /**
     * Tag stored on each row's input field. It links the field to its visible quantity field, its
     * row view and its 1-based position.
     */
    public class BhcgTag {
        private EditText editText;
        private LinearLayout view;
        private EditText et_parent;
        private int position;

        public EditText getEt_parent() {
            return et_parent;
        }

        public void setEt_parent(EditText et_parent) {
            this.et_parent = et_parent;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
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

    }

    /**
     * 展示结果
     */
    private void showResult() {
        // Updates the bottom summary from goodList: the kind count is the number of entries and
        // the piece count is the sum of quantities. For example, entries with 2 and 3 give 2 kinds
        // and 5 pieces. Other methods compare tvTotal with the zero text set here to detect an
        // empty selection.
        if (goodList == null) {
            tvTotal.setText("0" + mContext.getResources().getString(R.string
                    .kindOfGood) + "0" + mContext.getResources().getString(R.string.piece));
            ivRlBottom.setBackgroundResource(R.drawable.shoping_car);
            btAddGood.setBackgroundResource(R.drawable.bg_round_fourside_gray);
            ivDownAnim.setBackgroundResource(R.drawable.shoping_car);
            btAddGood.setClickable(false);
        } else if (goodList.size() == 0) {
            tvTotal.setText("0" + mContext.getResources().getString(R.string
                    .kindOfGood) + "0" + mContext.getResources().getString(R.string.piece));
            ivRlBottom.setBackgroundResource(R.drawable.shoping_car);
            btAddGood.setBackgroundResource(R.drawable.bg_round_fourside_gray);
            ivDownAnim.setBackgroundResource(R.drawable.shoping_car);
            btAddGood.setClickable(false);
        } else {
            int all = 0;
            for (GoodItem goodItem : goodList) {
                all = all + goodItem.getNumber();
            }
            // Entries can exist with a zero sum; that case still shows the zero text and disables
            // the confirm button.
            if (all == 0) {
                tvTotal.setText("0" + mContext.getResources().getString(R.string
                        .kindOfGood) + "0" + mContext.getResources().getString(R.string.piece));
                ivRlBottom.setBackgroundResource(R.drawable.shoping_car);
                btAddGood.setBackgroundResource(R.drawable.bg_round_fourside_gray);
                ivDownAnim.setBackgroundResource(R.drawable.shoping_car);
                btAddGood.setClickable(false);
            } else {
                ivRlBottom.setBackgroundResource(R.drawable.has_shoping_car);
                tvTotal.setText(goodList.size() + mContext.getResources().getString(R.string
                        .kindOfGood) + all + mContext.getResources().getString(R.string.piece));
                btAddGood.setBackgroundResource(R.drawable.bg_round_fourside_blue);
                ivDownAnim.setBackgroundResource(R.drawable.has_shoping_car);
                btAddGood.setClickable(true);
            }
        }
    }

    /**
     * Returns goodList under "data" with RESULT_OK, hides the keyboard, then closes the activity.
     */
    private void finishChoose() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", goodList);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        SSDD005.this.setResult(RESULT_OK, intent);
        KeyboardUtil keyboardUtil = new KeyboardUtil();
        keyboardUtil.hideKeyboard(uinavigationView);
        finish();
    }

    /**
     * Applies a business line pick. tradeID is updated on every pick, but only a different name
     * resets the class chain, the search and the list, and refetches brands with tradeIdBeChange
     * set so the brand moves to the first one of the new line.
     */
    private NoDoubleItemClickListener itemTradeClickListener = new NoDoubleItemClickListener() {
        @Override
        public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (tvTrade.getText().toString().equals(business_line_list.get(position).getBusiness_line_name())) {
            }
            mSpinerPopWindow.dismiss();
            tradeID = business_line_list.get(position).getBusiness_line_id() + "";
            if (!business_line_list.get(position).getBusiness_line_name().equals(tvTrade.getText().toString())) {
                ll_add_view.removeAllViews();
                ll_add_view.setVisibility(View.GONE);
                llRemind.setVisibility(View.VISIBLE);
                tvWq.setText(mContext.getResources().getText(R.string.selectionClassification));
                tvBz.setText("");
                rlBz.setVisibility(View.INVISIBLE);
                tvSpfl.setText("");
                rlSpfl.setVisibility(View.INVISIBLE);
                et_clearSearchEditText.setText("");

                isSearch = false;
                searchBhcgFinshMode001 = null;
                tradeIdBeChange = true;
                showBrand(false);
            }
            tvTrade.setText(business_line_list.get(position).getBusiness_line_name());
            ivYWX.startAnimation(upRotateDown90);
            // isCheck is cleared in both cases, so a later render does not reuse the old class
            // result.
            isCheck = false;

        }
    };
    /**
     * Applies a brand pick. A different name resets the class chain, the search and the list;
     * brandID is then set from the pick in every case.
     */
    private NoDoubleItemClickListener itemBrandClickListener = new NoDoubleItemClickListener() {
        @Override
        public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (tvBrand.getText().toString().equals(brandList.get(position).getBrand_name())) {

            }
            mSpinerPopWindow.dismiss();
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
                isSearch = false;
                searchBhcgFinshMode001 = null;
            }
            tvBrand.setText(brandList.get(position).getBrand_name());
            brandID = brandList.get(position).getBrand_id() + "";
            ivBrand.startAnimation(upRotateDown90);
            isCheck = false;

        }
    };

    /**
     * The back key closes the activity without setting a result, like the title bar back button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
