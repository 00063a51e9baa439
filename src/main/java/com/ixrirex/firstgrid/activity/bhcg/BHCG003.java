/*
 * Runs a purchase-selection screen where the user narrows goods by brand and three category
 * levels, optionally intersects them with a keyword search, and types quantities for each good.
 * onCreate reads the supplier, brand, config list and any earlier selection from the intent.
 * Picking a third-level category calls showFinshList, which loads an exclusion list and then
 * getGoods; getGoods stores the category goods and calls showSearchItem. showSearchItem merges
 * category and search results through the isCheck and isSearch flags, drops excluded goods and
 * rebuilds the rows. Typing into a row updates goodList, showResult refreshes the totals, and
 * finishChoose returns goodList to the caller.
 */
package com.ixrirex.firstgrid.activity.bhcg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.BHCGNet;
import com.ixrirex.firstgrid.api.JSCGNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.BHCGBrandlineMode001;
import com.ixrirex.firstgrid.model.BHCGclassMode001;
import com.ixrirex.firstgrid.model.BHCGfinshMode001;
import com.ixrirex.firstgrid.model.SPXGBModel;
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
 * 备货采购选货界面003
 */
public class BHCG003 extends BaseActivity {

    /**
     * Its back arrow calls finishChoose, so leaving by the header still returns the current
     * selection.
     */
    @BindView(R.id.uinavigationView)
    BaseNavigationView uinavigationView;//头部

    private LinearLayout ll_content;//主要内容
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Clicking it hides the chosen-goods panel and shows the browse list again.
     */
    @BindView(R.id.tv_show_anim_top)
    TextView tvShowTop;

    /**
     * Clicking it opens the chosen-goods panel, built from goodList rather than from the server
     * result.
     */
    @BindView(R.id.tv_show_anim_bottom)
    TextView tvShowAnim;

    /**
     * Besides showing totals, its text is compared with the zero-kinds, zero-pieces string
     * elsewhere to tell whether anything with a quantity is selected.
     */
    @BindView(R.id.tv_total)
    TextView tvTotal;

    /**
     * showResult makes it clickable only when the summed quantity is above zero.
     */
    @BindView(R.id.bt_add_good)
    FGButton btAddGood;

    @BindView(R.id.iv_rl_bottom)
    ImageView ivRlBottom;

    @BindView(R.id.iv_down_anim)
    ImageView ivDownAnim;

    /**
     * Holds one row per good of the current browse result; it is emptied and refilled on each
     * render.
     */
    @BindView(R.id.ll_add_view)
    LinearLayout ll_add_view;

    /**
     * Holds one row per entry of goodList while the chosen-goods panel is open.
     */
    @BindView(R.id.ll_add_view_delete)
    LinearLayout ll_add_view_delete;

    /**
     * Clicking it clears the whole selection.
     */
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;

    @BindView(R.id.ll_choose_delete)
    LinearLayout llChooseDelete;

    /**
     * The first-level category dropdown opens below this view.
     */
    @BindView(R.id.ll_head_content)
    LinearLayout ll_head_content;

    @BindView(R.id.et_clearSearchEditText)
    ClearWithOutSearchEditText et_clearSearchEditText;

    @BindView(R.id.tv_search)
    TextView tv_search;

    /**
     * Header of the first category level; clicking it loads the first-level classes.
     */
    @BindView(R.id.rl_wq)
    RelativeLayout rlWq;

    @BindView(R.id.tv_wq)
    FGTextView tvWq;

    @BindView(R.id.iv_wq)
    FGImageView ivWq;

    /**
     * Header of the second level; kept INVISIBLE until a first-level class is picked, and an
     * invisible view takes no clicks, so firstClassID is set before showSecond can run.
     */
    @BindView(R.id.rl_bz)
    RelativeLayout rlBz;

    @BindView(R.id.tv_bz)
    FGTextView tvBz;

    @BindView(R.id.iv_bz)
    FGImageView ivBz;

    /**
     * Header of the third level; shown only after a second-level pick.
     */
    @BindView(R.id.rl_spfl)
    RelativeLayout rlSpfl;

    @BindView(R.id.tv_spfl)
    FGTextView tvSpfl;

    @BindView(R.id.iv_spfl)
    FGImageView ivSpfl;

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    /**
     * Made visible the first time a selectable row is built.
     */
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    /**
     * Placeholder shown instead of ll_add_view whenever there are no goods to list.
     */
    @BindView(R.id.ll_remind)
    LinearLayout llRemind;

    /**
     * Classes of whichever level was loaded last; the three item listeners index it by dropdown
     * position, so it must match the dropdown that is open.
     */
    private List<BHCGclassMode001.Class> classList;
    //品牌选择弹窗
    private SpinerPopWindow<String> mSpinerPopWindow;
    /**
     * Filled by initData; when brandID is empty its first entry supplies the brand id for every
     * request.
     */
    private List<BHCGBrandlineMode001.Brand> brandList;
    /**
     * Reused buffer of brand names for the brand popup; cleared before each fill.
     */
    private List<String> list = new ArrayList<>();

    //列表选择弹窗
    private SpinerWindow<String> mSpinerWindow;
    /**
     * Position of the highlighted row, or -1 when none; rows are numbered from 1.
     */
    private int currentClickItem = -1;
    private Context mContext;
    /**
     * The selection: one GoodItem per chosen good with its quantity; it arrives as the "data"
     * extra and leaves through finishChoose.
     */
    private ArrayList<GoodItem> goodList = new ArrayList<GoodItem>();
    /**
     * Scratch list of rows for the current render; cleared and rebuilt each time a list is drawn.
     */
    private List<GoodSize> goods = new ArrayList<GoodSize>();
    /**
     * The visible quantity field and the hidden input of the row that last took focus;
     * GoodTextWatcher reads et_number.
     */
    private EditText et_number, et_parent;
    /**
     * Brand chosen by the caller or from the brand popup; when empty, brandList.get(0) stands in.
     */
    private String brandID;
    /**
     * The goods model currently on screen, chosen by showSearchItem from the two sources below.
     */
    private BHCGfinshMode001 bhcGfinshMode001;
    /**
     * Goods of the chosen third-level category, set by getGoods.
     */
    private BHCGfinshMode001 checkBhcgFinshMode001;
    /**
     * Goods returned by the keyword search, set by doSearch.
     */
    private BHCGfinshMode001 searchBhcgFinshMode001;
    /**
     * isCheck is true once a category result is loaded and goes false when a category dropdown
     * reloads; isSearch is true after a search and false after the search box is cleared.
     */
    private boolean isSearch, isCheck;
    /**
     * Ids of the picked category levels, kept as strings built from the class ids.
     */
    private String firstClassID, secondClassID, thirdClassID, supplierId;
    /**
     * Turns a header arrow from 0 to 90 degrees when its dropdown opens.
     */
    private AnimationSet downRotateDown90;
    /**
     * Turns the arrow back from 90 to 0 degrees after a pick.
     */
    private AnimationSet upRotateDown90;
    private Bhcg003finshListViewAdapter kshbb001ListViewAdapter;
    private String supplierName;
    private String brandName;
    /**
     * List of goods to hide, loaded by showFinshList; null means nothing is hidden.
     */
    private SPXGBModel spxgbModel;
    /**
     * When true, each good must have a matching config entry of type "2" to be selectable.
     */
    private boolean isSYYWPZBind = false;//商业公用配置完成后进行的判断
    /**
     * Config entries keyed by SPID; read only when isSYYWPZBind is true.
     */
    private List<SYPZYWJYModel001.SYPZYWJYBean> sypzywjyBeanList = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up the ids in the
        // inflated views.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bhcg003);
        mContext = this;
        ButterKnife.bind(this);

        // These extras feed every request map; a missing extra puts a null value into the map.
        supplierId = getIntent().getStringExtra("supplierId");
        brandID = getIntent().getStringExtra("brandId");
        brandName = getIntent().getStringExtra("brandName");
        supplierName = getIntent().getStringExtra("supplierName");
        isSYYWPZBind = getIntent().getBooleanExtra("isSYYWPZBind", false);

        if (isSYYWPZBind) {
            // The list is read only when the flag is set; otherwise it stays null and is never
            // consulted.
            sypzywjyBeanList = (ArrayList<SYPZYWJYModel001.SYPZYWJYBean>) getIntent().getSerializableExtra("sypzywjyList");
        }

        // Setup order: header, search box, animations, then initView, which reads the earlier
        // selection and draws the totals.
        initEvent();
        initSearchEvent();
        didAnimation();
        initView();

        // Brands are fetched only when no brand came in, because only then is the brandList
        // fallback needed.
        if (TextUtils.isEmpty(brandID)) {
            initData();
        }

    }

    /**
     * 初始化view控件
     */
    private void initEvent() {
        // Centres and sizes the title and colours the header bar.
        uinavigationView.getTvTitle().setGravity(Gravity.CENTER);
        uinavigationView.getTvTitle().setTextSize(18);
        uinavigationView.setBackgroundColor(mContext.getResources().getColor(R.color.colorZhuse));
        uinavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                // Back in the header behaves like the add button: the selection is returned.
                finishChoose();
            }

            @Override
            public void onRightClick() {

            }
        });

    }

    /**
     * 初始化搜索相关
     */
    private void initSearchEvent() {
        // Clearing the box drops the search and redraws from the category result alone, or shows
        // the placeholder if none.
        et_clearSearchEditText.setClickCallback(new ClearWithOutSearchEditText.ClickCallback() {
            @Override
            public void onClearClick() {
                isSearch = false;
                showSearchItem();
            }
        });
        // The watcher does nothing, so a search runs only when tv_search is clicked.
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
     * 初始化动画
     */
    private void didAnimation() {
        // Both sets pivot on the view centre (0.5, 0.5) over 300 ms; fillAfter keeps the arrow at
        // its end angle until the other animation runs.
        downRotateDown90 = new AnimationSet(true);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 90,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(300);
        downRotateDown90.setFillAfter(true);
        downRotateDown90.setInterpolator(new AccelerateInterpolator());
        downRotateDown90.addAnimation(rotateAnimation);

        // The reverse rotation, played by the item listeners after a class is picked.
        upRotateDown90 = new AnimationSet(true);
        RotateAnimation rotateAnimation2 = new RotateAnimation(90, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation2.setDuration(300);
        upRotateDown90.setFillAfter(true);
        upRotateDown90.setInterpolator(new AccelerateInterpolator());
        upRotateDown90.addAnimation(rotateAnimation2);
    }

    /**
     * 获取跳转传递过来的数据及初始化view
     */
    private void initView() {
        // May set goodList to null when no "data" extra is present; showResult and the watcher
        // handle that case.
        goodList = (ArrayList<GoodItem>) getIntent().getExtras().getSerializable("data");
        // Draws the totals of the earlier selection before any goods are shown.
        showResult();
    }

    /**
     * 初始化网络数据--备货采购选货品牌品牌过滤接口请求
     */
    private void initData() {
        // Brand lookup for the business line passed as "tradeId" and the user's organization from
        // preferences.
        Map<String, String> chooseCategary = new HashMap<>();
        chooseCategary.put("businessLineId", getIntent().getStringExtra("tradeId"));
        chooseCategary.put("authorizedOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        // Contract type "1" is sent with every request in this screen.
        chooseCategary.put("contractType", "1");

        BHCGNet.chooseCategary(chooseCategary, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                BHCGBrandlineMode001 brandlineMode = (BHCGBrandlineMode001) o;
                // Stored for the fallback brand and for the brand popup.
                brandList = brandlineMode.getBrands();

                if (brandList != null && brandList.size() != 0) {
                    if (brandList.size() == 1) {

                    } else {

                    }
                }
            }
        });
    }

    /**
     * 搜索方法--备货采购搜索过滤接口请求
     */
    private void doSearch() {
        // Whitespace-only input counts as empty and only shows a toast.
        String searchWords = et_clearSearchEditText.getText().toString().trim();
        if (StringUtils.isEmpty(searchWords)) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.InputInfoCanNotBeEmpty));
            return;
        }
        // The guard ensures brandList.get(0) below has an element when brandID is empty.
        if (noBrandToUse(R.string.NoData)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("key", searchWords);
        map.put("contract_type", "1");
        map.put("business_line_id", getIntent().getStringExtra("tradeId"));
        if (StringUtils.isEmpty(brandID)) {
            map.put("brand_id", ("" + brandList.get(0).getBrand_id()).trim());
        } else {
            map.put("brand_id", brandID);
        }
        // Two organization ids are sent: one from the intent and one from preferences.
        map.put("authorize_organization_id", getIntent().getStringExtra("authorize_organization_id"));
        map.put("authorized_organization_id", String.valueOf(PreferenceController.getPreferenceZZJGID()));

        BHCGNet.doSearch(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // Kept apart from the category result so showSearchItem can combine the two.
                searchBhcgFinshMode001 = (BHCGfinshMode001) o;

                // Setting the flag before the redraw makes showSearchItem intersect with, or use
                // alone, this result.
                isSearch = true;
                showSearchItem();

            }

            // On failure the flags and models stay as they were, so the screen does not change.
            @Override
            public void onFailure(long statusCode, String content) {
                super.onFailure(statusCode, content);
            }
        });
    }

    /**
     * 展示搜索列表项
     */
    private void showSearchItem() {
        // Category result present, no search: show the category goods, with a toast when they are
        // empty.
        if (isCheck && !isSearch) {
            bhcGfinshMode001 = checkBhcgFinshMode001;
            if (bhcGfinshMode001 == null || bhcGfinshMode001.getGoods() == null || bhcGfinshMode001.getGoods().size() == 0) {
                ToastUtil.showToast(mContext.getResources().getString(R.string.noManageSearchData));
            }
        } else if (isCheck && isSearch) {
            // Both present: an empty category result wins and shows the placeholder with a toast.
            if (checkBhcgFinshMode001 == null || checkBhcgFinshMode001.getGoods() == null || checkBhcgFinshMode001.getGoods().size() == 0) {
                bhcGfinshMode001 = checkBhcgFinshMode001;
                ToastUtil.showToast(mContext.getResources().getString(R.string.noManageSearchData));
            } else if (searchBhcgFinshMode001 == null || searchBhcgFinshMode001.getGoods() == null || searchBhcgFinshMode001.getGoods().size() == 0) {
                bhcGfinshMode001 = checkBhcgFinshMode001;
            } else {
                // Both non-empty: keep category goods whose number appears in the search result,
                // in category order. Example: category A, B, C and search B, D give B.
                BHCGfinshMode001 bhcgFinshMode001 = new BHCGfinshMode001();
                List<BHCGfinshMode001.Good> strings = new ArrayList<>();
                List<BHCGfinshMode001.Good> goods = checkBhcgFinshMode001.getGoods();
                List<BHCGfinshMode001.Good> searchGoods = searchBhcgFinshMode001.getGoods();
                for (BHCGfinshMode001.Good good : goods) {
                    for (BHCGfinshMode001.Good good1 : searchGoods) {
                        if (good.getNo().equals(good1.getNo())) {
                            strings.add(good);
                            break;
                        }
                    }
                }
                bhcgFinshMode001.setGoods(strings);
                bhcGfinshMode001 = bhcgFinshMode001;

                if (bhcGfinshMode001.getGoods() == null || bhcGfinshMode001.getGoods().size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.noManageSearchData));
                }
            }
        } else if (!isCheck && !isSearch) {
            // Neither source: the placeholder is shown.
            bhcGfinshMode001 = null;
        } else if (!isCheck && isSearch) {
            // Search only: the search result is shown as is.
            bhcGfinshMode001 = searchBhcgFinshMode001;
        }

        //过滤商品
        filterGoods();

        //判断是否填入数据
        if (bhcGfinshMode001 != null) {
            if (bhcGfinshMode001.getGoods() == null || bhcGfinshMode001.getGoods().size() == 0) {
                ll_add_view.setVisibility(View.GONE);
                llRemind.setVisibility(View.VISIBLE);
            } else {
                // Rows are rebuilt from the chosen model, starting each quantity at 0.
                goods.clear();

                //做一刷新处理
                if (goodList == null || goodList.size() == 0 || tvTotal.getText().toString().equals("0" + mContext.getResources().getString(R.string.kindOfGood) + "0" + mContext.getResources().getString(R.string.piece))) {
                    // When nothing is selected, every row starts empty.
                    for (BHCGfinshMode001.Good good : bhcGfinshMode001.getGoods()) {
                        GoodSize goodSize = new GoodSize();
                        goodSize.setPrice(good.getPrice());
                        goodSize.setId(good.getId());
                        goodSize.setMoney_type(good.getMoney_type());
                        goodSize.setName(good.getName());
                        goodSize.setDesc(good.getDesc());
                        goodSize.setNo(good.getNo());
                        goodSize.setNumble(0);
                        goods.add(goodSize);
                    }
                } else {

                    for (BHCGfinshMode001.Good good : bhcGfinshMode001.getGoods()) {
                        GoodSize goodSize = new GoodSize();
                        goodSize.setPrice(good.getPrice());
                        goodSize.setId(good.getId());
                        goodSize.setMoney_type(good.getMoney_type());
                        goodSize.setName(good.getName());
                        goodSize.setDesc(good.getDesc());
                        goodSize.setNo(good.getNo());
                        goodSize.setNumble(0);

                        // Otherwise each row takes the quantity of a goodList entry with the same
                        // number; if several match, the last one wins. Example: good 1002 with an
                        // entry of quantity 3 shows 3.
                        for (GoodItem goodItem : goodList) {
                            if (goodItem.getNo().equals(good.getNo())) {
                                goodSize.setNumble(goodItem.getNumber());
                            }
                        }
                        goods.add(goodSize);
                    }
                }

                // Old rows are removed first so a redraw never duplicates rows; ++i numbers them
                // from 1.
                ll_add_view.removeAllViews();
                int i = 0;
                for (GoodSize good : goods) {
                    showChooseGoodItem(ll_add_view, good, ++i);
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
     * One handler for the header toggles, the add button, search, the three category headers and
     * the clear action.
     */
    @OnClick({R.id.tv_show_anim_top, R.id.tv_show_anim_bottom, R.id.bt_add_good, R.id.tv_search
            , R.id.rl_wq, R.id.ll_delete, R.id.rl_bz, R.id.rl_spfl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_show_anim_top:
                // Returns from the chosen-goods panel to the browse list.
                llChooseDelete.setVisibility(View.GONE);

                if (bhcGfinshMode001 == null || bhcGfinshMode001.getGoods() == null || bhcGfinshMode001.getGoods().size() == 0) {
                    ll_add_view.setVisibility(View.GONE);
                    llRemind.setVisibility(View.VISIBLE);
                } else {
                    // A zero total here means goodList holds only zero-quantity entries or none,
                    // so they are dropped along with the panel rows.
                    if (tvTotal.getText().toString().equals("0" + mContext.getResources().getString(R.string.kindOfGood) + "0" + mContext.getResources().getString(R.string.piece))) {
                        goods.clear();
                        if (goodList != null) {
                            goodList.clear();
                        }
                        ll_add_view_delete.removeAllViews();
                    }
                    // Redraws the browse rows so their quantities match goodList again.
                    showMainItem();
                }
                break;
            case R.id.tv_show_anim_bottom:
                // Opens the chosen-goods panel; with an empty selection it only clears the panel.
                llChooseDelete.setVisibility(View.VISIBLE);

                if (goodList == null || goodList.size() == 0) {
                    ll_add_view_delete.removeAllViews();
                    break;
                }

                goods.clear();

                if (goodList.size() != 0) {
                    // Each selected entry becomes a row that keeps its quantity; these rows also
                    // get a GoodTextWatcher, so editing here changes goodList too.
                    for (GoodItem goodItem : goodList) {
                        GoodSize goodSize = new GoodSize();

                        goodSize.setDesc(goodItem.getDesc());
                        goodSize.setId(goodItem.getId());
                        goodSize.setPrice(goodItem.getPrice());
                        goodSize.setMoney_type(goodItem.getMoney_type());
                        goodSize.setName(goodItem.getName());
                        goodSize.setNo(goodItem.getNo());
                        goodSize.setNumble(goodItem.getNumber());
                        goods.add(goodSize);
                    }
                }

                // Panel rows are removed before rebuilding, numbered from 1 like the browse list.
                ll_add_view_delete.removeAllViews();
                int i = 0;
                for (GoodSize good : goods) {
                    showChooseGoodItem(ll_add_view_delete, good, ++i);
                }
                break;
            case R.id.bt_add_good:
                finishChoose();
                break;
            case R.id.tv_search:
                doSearch();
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
            case R.id.ll_delete:
                // Clears the selection, resets the totals and closes the panel.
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
                    // Redraws the browse list so every row shows an empty quantity.
                    showMainItem();
                }
                break;
        }
    }

    /**
     * With no brand id, the first loaded brand stands in. With none loaded either, shows the message and returns true.
     */
    private boolean noBrandToUse(int message) {
        // When this returns false and brandID is empty, brandList has at least one element, so
        // callers may read brandList.get(0).
        if (StringUtils.isEmpty(brandID) && (brandList == null || brandList.isEmpty())) {
            ToastUtil.showToast(mContext.getResources().getString(message));
            return true;
        }
        return false;
    }

    /**
     * 一级分类选择
     */
    private void showFirst() {
        // Loads the first-level classes; on success the dropdown opens under ll_head_content.
        if (noBrandToUse(R.string.No_classification)) {
            return;
        }
        Map<String, String> chooseCategary = new HashMap<>();
        chooseCategary.put("authorizeOrganizationId", getIntent().getStringExtra("authorize_organization_id"));
        chooseCategary.put("businessLineId", getIntent().getStringExtra("tradeId"));
        if (StringUtils.isEmpty(brandID)) {
            chooseCategary.put("brandId", ("" + brandList.get(0).getBrand_id()).trim());
        } else {
            chooseCategary.put("brandId", brandID);
        }
        chooseCategary.put("authorizedOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        chooseCategary.put("contractType", "1");
        // classType selects the level: 1, 2 or 3.
        chooseCategary.put("classType", "1");//分类级别：1-一级分类；2-二级分类；3-三级分类

        BHCGNet.chooseFristCategary(chooseCategary, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // The goods list is hidden while a class is being picked.
                ll_add_view.setVisibility(View.GONE);
                llRemind.setVisibility(View.VISIBLE);

                ivWq.startAnimation(downRotateDown90);

                // A new first-level pick makes lower levels stale, so the second header is reset
                // and both lower headers are hidden.
                tvBz.setText(mContext.getResources().getString(R.string.selectionClassification));
                ivBz.setImageResource(R.drawable.shape_black_right);
                rlBz.setVisibility(View.INVISIBLE);
                rlSpfl.setVisibility(View.INVISIBLE);

                // Any open dropdown is closed before a new one replaces the reference.
                if (mSpinerWindow != null) {
                    mSpinerWindow.dismiss();
                }
                BHCGclassMode001 bhcgClassMode001 = (BHCGclassMode001) o;
                classList = bhcgClassMode001.getClassList();
                // With no classes a toast is shown and the method stops before the flags change.
                if (classList == null || classList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.No_classification));
                    return;
                }

                List<String> list = new ArrayList<String>();
                for (BHCGclassMode001.Class shopMode : classList) {
                    list.add(shopMode.getClass_name());
                }
                // Item clicks go to firstItemClickListener; onClickListener only closes the
                // window.
                mSpinerWindow = new SpinerWindow<String>(BHCG003.this, list, firstItemClickListener, onClickListener);
                mSpinerWindow.showAsDropDown(ll_head_content);

                // The category result no longer applies, so the redraw shows only a search result,
                // or the placeholder.
                isCheck = false;
                showSearchItem();
            }
        });
    }

    /**
     * 二级分类选择
     */
    private void showSecond() {
        // Same flow as showFirst for level 2, filtered by the picked first-level class.
        if (noBrandToUse(R.string.No_classification)) {
            return;
        }
        Map<String, String> chooseCategary = new HashMap<>();
        chooseCategary.put("firstClassId", firstClassID);//采购单位选择一级分类后返回
        chooseCategary.put("authorizeOrganizationId", getIntent().getStringExtra("authorize_organization_id"));
        chooseCategary.put("businessLineId", getIntent().getStringExtra("tradeId"));
        if (StringUtils.isEmpty(brandID)) {
            chooseCategary.put("brandId", ("" + brandList.get(0).getBrand_id()).trim());
        } else {
            chooseCategary.put("brandId", brandID);
        }
        chooseCategary.put("authorizedOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        chooseCategary.put("contractType", "1");
        chooseCategary.put("classType", "2");//分类级别：1-一级分类；2-二级分类；3-三级分类
        // topClassId names the parent class for this level.
        chooseCategary.put("topClassId", firstClassID);

        BHCGNet.chooseSecondCategary(chooseCategary, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                ll_add_view.setVisibility(View.GONE);
                llRemind.setVisibility(View.VISIBLE);

                ivBz.startAnimation(downRotateDown90);

                // A new second-level list makes any third-level pick stale.
                rlSpfl.setVisibility(View.INVISIBLE);

                if (mSpinerWindow != null) {
                    mSpinerWindow.dismiss();
                }
                BHCGclassMode001 bhcgClassMode001 = (BHCGclassMode001) o;
                classList = bhcgClassMode001.getClassList();
                if (classList == null || classList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.No_classification));
                    return;
                }

                List<String> list = new ArrayList<String>();
                for (BHCGclassMode001.Class shopMode : classList) {
                    list.add(shopMode.getClass_name());
                }
                mSpinerWindow = new SpinerWindow<String>(BHCG003.this, list, secondItemClickListener, onClickListener);
                // Unlike level 1, this dropdown opens under the first-level header.
                mSpinerWindow.showAsDropDown(rlWq);

                isCheck = false;
                showSearchItem();
            }
        });
    }

    /**
     * 三级分类选择
     */
    private void showThird() {
        // Same flow for level 3, using both earlier picks; a pick from this list starts loading
        // goods.
        if (noBrandToUse(R.string.No_classification)) {
            return;
        }
        Map<String, String> chooseCategary = new HashMap<>();
        chooseCategary.put("firstClassId", firstClassID);//采购单位选择一级分类后返回
        chooseCategary.put("secondClassId", secondClassID);//采购单位选择二级分类后返回
        chooseCategary.put("authorizeOrganizationId", getIntent().getStringExtra("authorize_organization_id"));
        chooseCategary.put("businessLineId", getIntent().getStringExtra("tradeId"));
        if (StringUtils.isEmpty(brandID)) {
            chooseCategary.put("brandId", ("" + brandList.get(0).getBrand_id()).trim());
        } else {
            chooseCategary.put("brandId", brandID);
        }
        chooseCategary.put("authorizedOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        chooseCategary.put("contractType", "1");
        chooseCategary.put("classType", "3");//分类级别：1-一级分类；2-二级分类；3-三级分类
        // The parent of a third-level class is the second-level pick.
        chooseCategary.put("topClassId", secondClassID);

        BHCGNet.chooseThirdCategary(chooseCategary, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                ll_add_view.setVisibility(View.GONE);
                llRemind.setVisibility(View.VISIBLE);

                // Unlike showFirst and showSecond, any open dropdown is not dismissed here before
                // the reference is replaced.
                ivSpfl.startAnimation(downRotateDown90);

                BHCGclassMode001 bhcgClassMode001 = (BHCGclassMode001) o;
                classList = bhcgClassMode001.getClassList();
                if (classList == null || classList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.No_classification));
                    return;
                }

                List<String> list = new ArrayList<String>();
                for (BHCGclassMode001.Class shopMode : classList) {
                    list.add(shopMode.getClass_name());
                }
                mSpinerWindow = new SpinerWindow<String>(BHCG003.this, list, thirdItemClickListener, onClickListener);
                mSpinerWindow.showAsDropDown(rlWq);

                isCheck = false;
                showSearchItem();
            }
        });
    }

    /**
     * 过滤掉商品编号在SPXGB列表中的商品
     */
    private void filterGoods() {
        // Nothing to filter when no goods are shown or no exclusion list exists.
        if (bhcGfinshMode001 == null || bhcGfinshMode001.getGoods() == null || bhcGfinshMode001.getGoods().size() == 0) {
            return;
        }

        if (spxgbModel == null || spxgbModel.getSPXGB() == null || spxgbModel.getSPXGB().size() == 0) {
            return;
        }

        List<BHCGfinshMode001.Good> goods = new ArrayList<>();

        // Null goods are skipped and so are dropped from the result.
        for (int i = 0; i < bhcGfinshMode001.getGoods().size(); i++) {
            BHCGfinshMode001.Good good = bhcGfinshMode001.getGoods().get(i);

            if (good == null) {
                continue;
            }

            boolean isNO = false;
            for (int j = 0; j < spxgbModel.getSPXGB().size(); j++) {
                // Numbers are compared after passing both sides through Util.objectTostring, so
                // goods and list entries need not share a type.
                if (Util.objectTostring(good.getNo()).equals(Util.objectTostring(spxgbModel.getSPXGB().get(j).getSPBH()))) {
                    isNO = true;
                    break;
                }
            }

            // Only goods not found in the list are kept. Example: goods 1001, 1002, 1003 with SPBH
            // 1002 leave 1001 and 1003.
            if (!isNO) {
                goods.add(good);
            }
        }

        //重新设置BHCGfinshMode001
        bhcGfinshMode001.setGoods(goods);
    }

    /**
     * 展示主界面列表项
     */
    private void showMainItem() {
        //过滤商品
        filterGoods();

        // Same rendering as the end of showSearchItem, but it reuses the current model instead of
        // recombining the sources.
        if (bhcGfinshMode001 != null) {
            if (bhcGfinshMode001.getGoods() == null || bhcGfinshMode001.getGoods().size() == 0) {
                ll_add_view.setVisibility(View.GONE);
                llRemind.setVisibility(View.VISIBLE);
            } else {
                // Quantities come back from goodList by good number, unless nothing is selected.
                goods.clear();

                //做一刷新处理
                if (goodList == null || goodList.size() == 0 || tvTotal.getText().toString().equals("0" + mContext.getResources().getString(R.string.kindOfGood) + "0" + mContext.getResources().getString(R.string.piece))) {
                    for (BHCGfinshMode001.Good good : bhcGfinshMode001.getGoods()) {
                        GoodSize goodSize = new GoodSize();
                        goodSize.setPrice(good.getPrice());
                        goodSize.setId(good.getId());
                        goodSize.setMoney_type(good.getMoney_type());
                        goodSize.setName(good.getName());
                        goodSize.setDesc(good.getDesc());
                        goodSize.setNo(good.getNo());
                        goodSize.setNumble(0);
                        goods.add(goodSize);
                    }
                } else {

                    for (BHCGfinshMode001.Good good : bhcGfinshMode001.getGoods()) {
                        GoodSize goodSize = new GoodSize();
                        goodSize.setPrice(good.getPrice());
                        goodSize.setId(good.getId());
                        goodSize.setMoney_type(good.getMoney_type());
                        goodSize.setName(good.getName());
                        goodSize.setDesc(good.getDesc());
                        goodSize.setNo(good.getNo());
                        goodSize.setNumble(0);

                        // The last goodList entry with the same number decides the quantity.
                        for (GoodItem goodItem : goodList) {
                            if (goodItem.getNo().equals(good.getNo())) {
                                goodSize.setNumble(goodItem.getNumber());
                            }
                        }
                        goods.add(goodSize);
                    }
                }

                // Rows are rebuilt from scratch and numbered from 1.
                ll_add_view.removeAllViews();
                int i = 0;
                for (GoodSize good : goods) {
                    showChooseGoodItem(ll_add_view, good, ++i);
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
     * 品牌选择框的点击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only a tap on the tv_value view reacts; the name list is rebuilt from brandList each
            // time.
            if (v.getId() == R.id.tv_value) {
                list.clear();
                for (BHCGBrandlineMode001.Brand brand : brandList) {
                    list.add(brand.getBrand_name());
                }
                // A new popup is created on each tap, wired to itemClickListener.
                mSpinerPopWindow = new SpinerPopWindow<String>(BHCG003.this, list, itemClickListener);
            }
        }
    };

    /**
     * 品牌列表项的点击事件
     */
    private NoDoubleItemClickListener itemClickListener = new NoDoubleItemClickListener() {

        @Override
        public void onNoDoubleItemClick(AdapterView<?> arg0, View view,
                                        int position, long arg3) {
            // The popup is closed before state changes so a second tap cannot reuse it.
            mSpinerPopWindow.dismiss();

            // From now on this id is sent in place of the brandList fallback.
            brandID = "" + brandList.get(position).getBrand_id();

            // A new brand makes the category picks stale, so lower headers are hidden and the
            // goods list gives way to the placeholder.
            rlBz.setVisibility(View.INVISIBLE);
            rlSpfl.setVisibility(View.INVISIBLE);
            llRemind.setVisibility(View.VISIBLE);
            ll_add_view.setVisibility(View.GONE);
            tvWq.setText(mContext.getResources().getString(R.string.selectionClassification));
        }
    };

    /**
     * 点击列表选项item的点击事件
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        // Closes the category dropdown without making a pick.
        public void onClick(View v) {
            mSpinerWindow.dismiss();
        }
    };

    /**
     * 第一列表项selection的点击事件
     */
    private NoDoubleItemClickListener firstItemClickListener = new NoDoubleItemClickListener() {

        @Override
        public void onNoDoubleItemClick(AdapterView<?> arg0, View view,
                                        int position, long arg3) {
            // position indexes classList, which holds the first-level classes while this dropdown
            // is open.
            mSpinerWindow.dismiss();

            ivWq.startAnimation(upRotateDown90);

            tvWq.setText(classList.get(position).getClass_name());
            // Reveals the second-level header so the next level can be picked.
            rlBz.setVisibility(View.VISIBLE);

            // The class id is turned into a string for the request maps.
            firstClassID = "" + classList.get(position).getClass_id();
        }
    };

    /**
     * 第二列表项selection的点击事件
     */
    private NoDoubleItemClickListener secondItemClickListener = new NoDoubleItemClickListener() {

        @Override
        public void onNoDoubleItemClick(AdapterView<?> arg0, View view,
                                        int position, long arg3) {
            // Reads classList as loaded by showSecond.
            mSpinerWindow.dismiss();

            ivBz.startAnimation(upRotateDown90);

            tvBz.setText(classList.get(position).getClass_name());
            // The third level is reset to its prompt and revealed, ready for a new pick.
            tvSpfl.setText(mContext.getResources().getString(R.string.selectionClassification));
            ivSpfl.setImageResource(R.drawable.shape_black_right);
            rlSpfl.setVisibility(View.VISIBLE);

            // Stored for showThird and getGoods.
            secondClassID = "" + classList.get(position).getClass_id();
        }
    };

    /**
     * 第三列表项selection的点击事件
     */
    private NoDoubleItemClickListener thirdItemClickListener = new NoDoubleItemClickListener() {

        @Override
        public void onNoDoubleItemClick(AdapterView<?> arg0, View view,
                                        int position, long arg3) {
            // Reads classList as loaded by showThird.
            mSpinerWindow.dismiss();

            ivSpfl.startAnimation(upRotateDown90);

            tvSpfl.setText(classList.get(position).getClass_name());

            thirdClassID = "" + classList.get(position).getClass_id();

            // A third-level pick is the step that loads goods.
            showFinshList();
        }
    };

    /**
     * 选择完成后列表项的展示
     */
    private void showFinshList() {
        // The exclusion query names the supplier, the user's organization as CGSID, order type "1"
        // and the brand.
        Map<String, String> map = new HashMap<>();
        map.put("GHSID", supplierId);
        map.put("CGSID", "" + PreferenceController.getPreferenceZZJGID());
        map.put("DDLX", "1");

        if (StringUtils.isEmpty(brandID)) {
            map.put("PPID", ("" + brandList.get(0).getBrand_id()).trim());
        } else {
            map.put("PPID", brandID);
        }

        // Both outcomes continue to getGoods without a price list; a failure clears the exclusion
        // list so goods are shown unfiltered.
        BHCGNet.filterGoods(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                spxgbModel = (SPXGBModel) o;
                getGoods(null);
            }

            @Override
            public void onFailure(long statusCode, String content) {
                super.onFailure(statusCode, content);
                spxgbModel = null;
                getGoods(null);
            }
        });
    }

    /**
     * 获取合约
     */
    private void getContract() {
        // Looks up valid, non-authorized contracts of type "1" for the brand and business line.
        Map<String, Object> map = new HashMap<>();
        map.put("anotherOrganizationId", getIntent().getStringExtra("authorize_organization_id"));
        map.put("businessLineId", getIntent().getStringExtra("tradeId"));
        if (StringUtils.isEmpty(brandID)) {
            map.put("brandId", ("" + brandList.get(0).getBrand_id()).trim());
        } else {
            map.put("brandId", brandID);
        }
        map.put("valid", true);
        map.put("authorize", false);
        map.put("contractType", "1");

        JSCGNet.chooseContract(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                List<AfterBrandContract.Contract> list = ((AfterBrandContract) o).getContracts();
                // With no contracts, goods are loaded without a price list.
                if (list == null || list.size() == 0) {
                    getGoods(null);
                    return;
                }
                // The first contract's price list id is passed to getGoods.
                BigInteger price_list_id = list.get(0).getPrice_list_id();
                getGoods(price_list_id);
            }

            // On failure no goods are loaded.
            @Override
            public void onFailure(long statusCode, String content) {
                super.onFailure(statusCode, content);
            }
        });
    }

    /**
     * 获取备货采购选货商品列表
     */
    private void getGoods(BigInteger price_list_id) {
        Map<String, String> map = new HashMap<>();
        // grade_id is sent only when a price list id is given.
        if (price_list_id != null) {
            map.put("grade_id", price_list_id.toString());
        }
        // All three picked class ids go into the query.
        map.put("first_class_id", firstClassID);//一级分类编号
        map.put("second_class_id", secondClassID);//二级分类编号
        map.put("third_class_id", thirdClassID);//三级分类编号
        map.put("authorize_organization_id", getIntent().getStringExtra("authorize_organization_id"));
        map.put("business_line_id", getIntent().getStringExtra("tradeId"));
        if (StringUtils.isEmpty(brandID)) {
            map.put("brand_id", ("" + brandList.get(0).getBrand_id()).trim());
        } else {
            map.put("brand_id", brandID);
        }
        map.put("authorized_organization_id", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        map.put("contract_type", "1");

        BHCGNet.chooseFinishCategary(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // Stored as the category source for showSearchItem.
                checkBhcgFinshMode001 = (BHCGfinshMode001) o;
                // With config binding on and an empty config list, the goods are cleared, so the
                // placeholder appears.
                if (isSYYWPZBind) {//商业公用配置完成后进行解析
                    if (sypzywjyBeanList != null && sypzywjyBeanList.size() > 0) {
                        int size = 0;
                        List<BHCGfinshMode001.Good> finshGoodList = checkBhcgFinshMode001.getGoods();
                        if (finshGoodList != null) {
                            size = finshGoodList.size();
                        }
                    } else {
                        checkBhcgFinshMode001.setGoods(null);
                    }
                }
                // Marks the category result as active before redrawing.
                isCheck = true;
                showSearchItem();
            }
        });
    }

    /**
     * 展示商品列表项,可选货的商品显示输入框,其余显示提示信息
     */
    private void showChooseGoodItem(LinearLayout viewGrop, GoodSize goodSize, int position) {
        // Each good becomes either an editable row or a notice row.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //是否可以选货
        boolean canChoose = true;
        //不可选货时的提示
        int noticeRes = R.string.ProductNotRegisteredOrNotApproved;
        // With binding on, a good is selectable only if a config entry with its id as SPID has
        // type "2"; type "1" or "3" picks a specific notice, and no match keeps the default
        // notice.
        if (isSYYWPZBind) {
            canChoose = false;
            if (sypzywjyBeanList != null && sypzywjyBeanList.size() > 0) {
                for (SYPZYWJYModel001.SYPZYWJYBean sypzywjyBean : sypzywjyBeanList) {
                    // The first entry with the same SPID decides; later ones are ignored.
                    if (goodSize.getId().equals(sypzywjyBean.getSPID())) {
                        String type = Util.objectTostring(sypzywjyBean.getType());
                        if (type.equals("1")) {
                            noticeRes = R.string.ZhengZhaoGuoQi;
                        } else if (type.equals("2")) {
                            canChoose = true;
                        } else if (type.equals("3")) {
                            noticeRes = R.string.BeyondTheScopeOfBusiness;
                        }
                        break;
                    }
                }
            }
        }

        // Selectable row: shows number, name, description and the quantity field.
        if (canChoose) {
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.bhcg_finish_item, null);
            RelativeLayout rlContent = (RelativeLayout) layout.findViewById(R.id.rl_content);
            FGTextView tvWlbh = (FGTextView) layout.findViewById(R.id.tv_wlbh);
            FGTextView tvName = (FGTextView) layout.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
            FGTextView tvType = (FGTextView) layout.findViewById(R.id.tv_type);
            FGTextView tvNumber = (FGTextView) layout.findViewById(R.id.tv_number);
            EditText etNumber = (EditText) layout.findViewById(R.id.et_number);

            tvWlbh.setText(mContext.getResources().getString(R.string.goodsNum) + goodSize.getNo());
            tvName.setText(goodSize.getName());
            tvType.setText(goodSize.getDesc());
            // A zero quantity shows an empty field rather than "0".
            if (goodSize.getNumble() != 0) {
                etNumber.setText("" + goodSize.getNumble());
            } else {
                etNumber.setText("");
            }

            // Blue text in etNumber marks the idle, unhighlighted state that GoodTextWatcher
            // checks.
            rlContent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvWlbh.setTextColor(mContext.getResources().getColor(R.color.gray));
            tvName.setTextColor(mContext.getResources().getColor(R.color.black));
            tvType.setTextColor(mContext.getResources().getColor(R.color.gray));
            tvNumber.setTextColor(mContext.getResources().getColor(R.color.gray));
            etNumber.setTextColor(mContext.getResources().getColor(R.color.blue));

            // The hidden et_parent takes the typing; its tag carries the row's position, fields
            // and layout for the focus handler.
            et_parent = (EditText) layout.findViewById(R.id.et_parent);
            BhcgTag bhcgTag = new BhcgTag();
            bhcgTag.setPosition(position);
            bhcgTag.setEditText(etNumber);
            bhcgTag.setEt_parent(et_parent);
            bhcgTag.setView(layout);
            et_parent.setTag(bhcgTag);
            et_parent.setOnFocusChangeListener(etParentChangeListener);

            // After a rebuild no row counts as highlighted, so the next focus goes through the
            // first branch of doChangeItem.
            currentClickItem = -1;
            rlBottom.setVisibility(View.VISIBLE);

            // Each row's watcher is bound to its own GoodSize, so edits update the matching good.
            et_parent.addTextChangedListener(new GoodTextWatcher(goodSize));
            viewGrop.addView(layout);
        } else {
            // Non-selectable row: shows the notice text and has no input.
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.bhcg_timeout_item, null);
            RelativeLayout rlContent = (RelativeLayout) layout.findViewById(R.id.rl_content);
            FGTextView tvWlbh = (FGTextView) layout.findViewById(R.id.tv_wlbh);
            FGTextView tvName = (FGTextView) layout.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
            FGTextView tvType = (FGTextView) layout.findViewById(R.id.tv_type);
            FGTextView tvNotice = (FGTextView) layout.findViewById(R.id.tv_notice);

            tvWlbh.setText(mContext.getResources().getString(R.string.goodsNum) + goodSize.getNo());
            tvName.setText(goodSize.getName());
            tvType.setText(goodSize.getDesc());
            tvNotice.setText(getString(noticeRes));

            rlContent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvWlbh.setTextColor(mContext.getResources().getColor(R.color.gray));
            tvName.setTextColor(mContext.getResources().getColor(R.color.black));
            tvType.setTextColor(mContext.getResources().getColor(R.color.gray));
            viewGrop.addView(layout);
        }
        // The container is made visible even when only notice rows were added.
        viewGrop.setVisibility(View.VISIBLE);
    }

    /**
     * 实现文本框改变的事件,输入框改变就增加商品列表项的变化
     */
    class GoodTextWatcher implements TextWatcher {

        /**
         * The good whose quantity this row edits; its number is the key into goodList.
         */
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
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on each change of a row's hidden input; changes are ignored while the focused
            // visible field is still blue, so only a highlighted row writes to goodList.
            String numbers = s.toString().trim();
            //当前输入框文字为蓝色时不处理
            if (et_number.getCurrentTextColor() == mContext.getResources().getColor(R.color.blue)) {
                return;
            }
            // Mirrors the typed text into the visible quantity field.
            et_number.setText(numbers);

            // For an existing entry the method returns right after the list is changed, so the
            // loop never goes on after a removal.
            if (goodList != null && goodList.size() != 0) {
                for (GoodItem goodItem : goodList) {
                    if (goodItem.getNo().equals(goodItemTag.getNo())) {
                        // Empty input removes the entry, which drops the good from the selection.
                        if (StringUtils.isEmpty(numbers)) {
                            //输入为空时删除商品相关信息
                            goodList.remove(goodItem);
                        } else {
                            // The entry is removed and re-added with the new count, which moves it
                            // to the end of goodList.
                            goodList.remove(goodItem);
                            goodItem.setNumber(Integer.parseInt(numbers));
                            goodList.add(goodItem);
                        }
                        // Totals are refreshed after every change to an existing entry.
                        showResult();
                        return;
                    }
                }
            }

            //输入为空时不新增商品
            if (StringUtils.isEmpty(numbers)) {
                // Empty input for a good that is not yet selected adds nothing.
                return;
            }

            GoodItem goodItem = new GoodItem();

            if (StringUtils.isEmpty(numbers)) {
                goodItem.setNumber(0);
            } else {
                goodItem.setNumber(Integer.parseInt(numbers));
            }
            // itemPosition is the highlighted row's position, set by doChangeItem.
            goodItem.setPosition(itemPosition);
            goodItem.setPrice(goodItemTag.getPrice());
            goodItem.setId(goodItemTag.getId());
            goodItem.setMoney_type(goodItemTag.getMoney_type());
            goodItem.setName(goodItemTag.getName());
            goodItem.setDesc(goodItemTag.getDesc());
            goodItem.setNo(goodItemTag.getNo());

            // goodList is null when the screen started without a "data" extra.
            if (goodList == null) {
                goodList = new ArrayList<>();
            }
            // The new entry is appended and the totals are refreshed.
            goodList.add(goodItem);
            showResult();
        }
    }

    /**
     * 监听输入框焦点改变事件
     */
    private View.OnFocusChangeListener etParentChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Acts only when a row's hidden input gains focus.
            if (hasFocus) {

                // The tag set in showChooseGoodItem gives the row's two fields.
                et_number = ((BhcgTag) v.getTag()).getEditText();
                et_parent = ((BhcgTag) v.getTag()).getEt_parent();

                // Copying text runs while et_number is still blue, so the watcher ignores it;
                // turning it white afterwards enables the watcher for this row.
                et_parent.setText(et_number.getText().toString());

                et_number.setTextColor(mContext.getResources().getColor(R.color.white));

                // Highlights the row and opens the keyboard.
                doChangeItem(v, et_parent);
            }
        }
    };

    /**
     * 监听点击选项条目的事件,选择不同的商品点击事件需要对原商品输入值进行判断处理
     */
    private int itemPosition;
    /**
     * Layout of the highlighted row, kept so it can be turned white when another row is picked.
     */
    private View viewTag;
    /**
     * Like the focus handler, but it leaves the visible field's colour to doChangeItem.
     */
    private View.OnClickListener etParentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            et_number = ((BhcgTag) v.getTag()).getEditText();
            et_parent = ((BhcgTag) v.getTag()).getEt_parent();

            et_parent.setText(et_number.getText().toString());

            doChangeItem(v, et_parent);
        }
    };

    /**
     * 点击条目item展示结果
     */
    private void doChangeItem(View v, EditText et_parent) {
        // Moves the highlight to the row in the tag and records its position for new goodList
        // entries.
        BhcgTag bhcgTag = (BhcgTag) v.getTag();

        // With nothing highlighted, the row is highlighted without un-highlighting another.
        if (currentClickItem == -1) {

            setColorBlue(bhcgTag.getView());
            viewTag = bhcgTag.getView();
            itemPosition = bhcgTag.position;
            currentClickItem = bhcgTag.position;
        } else {

            // Picking the highlighted row again does nothing, and the keyboard is not shown again.
            if (currentClickItem == bhcgTag.position) {
                return;
            }

            // Example: row 2 highlighted and row 5 picked: row 5 turns blue, row 2 white, and
            // currentClickItem becomes 5.
            setColorBlue(bhcgTag.getView());
            setColorWhite(viewTag);
            viewTag = bhcgTag.getView();
            itemPosition = bhcgTag.position;
            currentClickItem = bhcgTag.position;
        }

        //弹出软键盘
        switchSoftInputView((BHCG003) mContext, et_parent);
    }

    /**
     * 设置条目为蓝色的
     *
     * @param view
     */
    private void setColorBlue(View view) {
        // Turns every part of the row blue or white; a white etNumber lets the watcher act for
        // this row.
        RelativeLayout rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
        FGTextView tvWlbh = (FGTextView) view.findViewById(R.id.tv_wlbh);
        FGTextView tvName = (FGTextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
        FGTextView tvType = (FGTextView) view.findViewById(R.id.tv_type);
        FGTextView tvNumber = (FGTextView) view.findViewById(R.id.tv_number);
        EditText etNumber = (EditText) view.findViewById(R.id.et_number);

        // The outer layout and the inner content area both get the background.
        view.setBackgroundColor(mContext.getResources().getColor(R.color.blue));

        rlContent.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
        tvWlbh.setTextColor(mContext.getResources().getColor(R.color.white));
        tvName.setTextColor(mContext.getResources().getColor(R.color.white));
        tvType.setTextColor(mContext.getResources().getColor(R.color.white));
        tvNumber.setTextColor(mContext.getResources().getColor(R.color.white));
        etNumber.setTextColor(mContext.getResources().getColor(R.color.white));
    }

    /**
     * 设置条目为白色的
     *
     * @param view
     */
    private void setColorWhite(View view) {
        // Restores the idle colours; a blue etNumber makes the watcher ignore this row again.
        RelativeLayout rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
        FGTextView tvWlbh = (FGTextView) view.findViewById(R.id.tv_wlbh);
        FGTextView tvName = (FGTextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
        FGTextView tvType = (FGTextView) view.findViewById(R.id.tv_type);
        FGTextView tvNumber = (FGTextView) view.findViewById(R.id.tv_number);
        EditText etNumber = (EditText) view.findViewById(R.id.et_number);

        view.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        rlContent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        tvWlbh.setTextColor(mContext.getResources().getColor(R.color.gray));
        tvName.setTextColor(mContext.getResources().getColor(R.color.black));
        tvType.setTextColor(mContext.getResources().getColor(R.color.gray));
        tvNumber.setTextColor(mContext.getResources().getColor(R.color.gray));
        etNumber.setTextColor(mContext.getResources().getColor(R.color.blue));
    }

    /**
     * Asks the input method to show the keyboard for the given field with no flags.
     */
    public void switchSoftInputView(Activity mContext, EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, 0);
    }

    /**
     * 展示结果
     */
    private void showResult() {
        // A null selection, an empty one and one whose quantities add to zero all show the same
        // zero state with the add button disabled.
        if (goodList == null) {

            tvTotal.setText("0" + mContext.getResources().getString(R.string.kindOfGood) + "0" + mContext.getResources().getString(R.string.piece));
            ivRlBottom.setBackgroundResource(R.drawable.shoping_car);
            btAddGood.setBackgroundResource(R.drawable.bg_round_fourside_gray);
            ivDownAnim.setBackgroundResource(R.drawable.shoping_car);
            btAddGood.setClickable(false);

        } else if (goodList.size() == 0) {

            tvTotal.setText("0" + mContext.getResources().getString(R.string.kindOfGood) + "0" + mContext.getResources().getString(R.string.piece));
            ivRlBottom.setBackgroundResource(R.drawable.shoping_car);
            btAddGood.setBackgroundResource(R.drawable.bg_round_fourside_gray);
            ivDownAnim.setBackgroundResource(R.drawable.shoping_car);
            btAddGood.setClickable(false);
        } else {

            // Pieces are the sum of quantities; kinds are the number of entries. Example: entries
            // of 0 and 4 give 2 kinds and 4 pieces.
            int number = 0;
            for (GoodItem goodItem : goodList) {
                number = number + goodItem.getNumber();
            }
            if (number == 0) {

                tvTotal.setText("0" + mContext.getResources().getString(R.string.kindOfGood) + "0" + mContext.getResources().getString(R.string.piece));
                ivRlBottom.setBackgroundResource(R.drawable.shoping_car);
                btAddGood.setBackgroundResource(R.drawable.bg_round_fourside_gray);
                ivDownAnim.setBackgroundResource(R.drawable.shoping_car);
                btAddGood.setClickable(false);
            } else {

                ivRlBottom.setBackgroundResource(R.drawable.has_shoping_car);
                // The string is built from the kinds count, the kindOfGood resource, the sum and
                // the piece resource.
                tvTotal.setText(goodList.size() + mContext.getResources().getString(R.string.kindOfGood) + number + mContext.getResources().getString(R.string.piece));
                btAddGood.setBackgroundResource(R.drawable.bg_round_fourside_blue);
                ivDownAnim.setBackgroundResource(R.drawable.has_shoping_car);
                // The add button works only in this branch.
                btAddGood.setClickable(true);
            }
        }
    }

    /**
     * 退出商品编辑界面传递数据
     */
    private void finishChoose() {
        Bundle bundle = new Bundle();
        // goodList is sent as "data"; it may be null or empty.
        bundle.putSerializable("data", goodList);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // RESULT_OK is set on every exit, so the caller always gets the current selection.
        setResult(RESULT_OK, intent);
        // The keyboard is hidden before the activity finishes.
        new KeyboardUtil().hideKeyboard(uinavigationView);
        finish();
    }

    /**
     * 监听安卓物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed and returns the selection, as the header back arrow and add
        // button do.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            finishChoose();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 商品项
     */
    public class BhcgTag {
        /**
         * Visible quantity field of the row.
         */
        private EditText editText;// 输入框
        /**
         * Row layout, recoloured when the highlight moves.
         */
        private LinearLayout view;
        /**
         * 1-based row number used for the highlight and stored on new goodList entries.
         */
        private int position;
        /**
         * Hidden input that takes the row's typing.
         */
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
}
