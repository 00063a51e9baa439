/*
 * Lets the user pick goods and quantities from a goods catalogue and hands the edited selection
 * back to the calling screen. It reads a GoodItem list, a warehouse id and name and a limit flag
 * from the intent. The catalogue is then narrowed by business line, brand and three class levels,
 * or by a keyword, with each step fetched over the network. Class-browse results and keyword
 * results are kept apart in checkBhcgFinshMode001 and searchBhcgFinshMode001, and showSearchItem
 * picks or merges them by isCheck and isSearch into bhcGfinshMode001, which is drawn as editable
 * rows. With a warehouse id, goods listed in two warehouse lists are dropped, and with the limit
 * flag the remaining goods can take stock limit values that cap typed quantities and drive the
 * fill button. Quantities typed into a row reach goodList through GoodTextWatcher, showResult
 * redraws the summary from it, and finishChoose returns it as the result.
 */
package com.ixrirex.firstgrid.activity.tbsq;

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

import butterknife.ButterKnife;

import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.bhcg.Bhcg003finshListViewAdapter;
import com.ixrirex.firstgrid.api.BHCGNet;
import com.ixrirex.firstgrid.api.CKNet;
import com.ixrirex.firstgrid.api.DBNet;
import com.ixrirex.firstgrid.api.SQNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.AQKCPZBModel;
import com.ixrirex.firstgrid.model.BHCGBrandlineMode001;
import com.ixrirex.firstgrid.model.BHCGclassMode001;
import com.ixrirex.firstgrid.model.BHCGfinshMode001;
import com.ixrirex.firstgrid.model.DBModel001;
import com.ixrirex.firstgrid.model.DBSPXGModel;
import com.ixrirex.firstgrid.model.SQModel001;
import com.ixrirex.firstgrid.model.tablemodel.DBSPXG;
import com.ixrirex.firstgrid.model.tablemodel.GoodItem;
import com.ixrirex.firstgrid.model.tablemodel.GoodSize;
import com.ixrirex.firstgrid.model.tablemodel.business_lines;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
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

public class TBSQ005 extends BaseActivity {
    /**
     * Position of the highlighted row, or -1 for none. showChooseGoodItem sets it back to -1
     * whenever a row is built. After a redraw, the next focused row is therefore painted without
     * resetting viewTag, which may point at a row no longer on screen.
     */
    private int currentClickItem = -1;
    /**
     * Labels of the brand and business line pickers. The item listeners compare the tapped name
     * with this text to tell whether the choice changed, so the label text also stands for the
     * current selection.
     */
    FGTextView tvBrand, tvTrade;
    /**
     * Brand label used by itemClickListener; its text is compared with the tapped brand name in
     * the same way as tvBrand.
     */
    FGTextView tvValue;
    RelativeLayout rlBrand;
    RelativeLayout rlYWX;
    ImageView ivRlBottom, ivDownAnim;
    TextView tv_search, tvTotal, tvShowTop, tvShowAnim;
    BaseNavigationView uinavigationView;
    private Context mContext;
    // one
    FGTextView tvWq;
    RelativeLayout rlWq;
    //two
    FGTextView tvBz;
    RelativeLayout rlBz;

    //three
    FGTextView tvSpfl;
    RelativeLayout rlSpfl;
    //four
    ClearWithOutSearchEditText et_clearSearchEditText;
    FGButton btAddGood;
    /**
     * Class ids of the three levels as strings; empty or null means not chosen. showSecond needs
     * the first and showThird needs the first two. filterAQKCPZBFinish parses all three into
     * BigInteger, so by then each must hold digits.
     */
    private String firstClassID;
    private String secondClassID;
    private String thirdClassID;
    FGImageView ivWq, ivBz, ivSpfl, ivBrand;
    /**
     * isCheck marks that checkBhcgFinshMode001 holds a class-browse result to show, and isSearch
     * that searchBhcgFinshMode001 holds a keyword result. showSearchItem reads both flags. The
     * class loaders clear isCheck, and the search box clear button clears isSearch.
     */
    private boolean isSearch, isCheck;
    /**
     * Selected brand and business line ids as strings. tradeId must be set before any brand, class
     * or search request passes its checks. An empty brandID is accepted wherever brandList is
     * non-empty, because the requests then fall back to the first brand in the list.
     */
    private String brandID, tradeId;
    /**
     * Row view painted blue by doChangeItem, kept so it can be painted back to white when another
     * row takes focus.
     */
    private View viewTag;
    // 库房id
    private String drckId;
    // 库房名称
    private String drckName;
    // 增加布局垫
    LinearLayout ll_add_view, ll_add_view_delete;
    // 顶部布局
    LinearLayout ll_head_content;
    private LinearLayout ll_content;
    LinearLayout llChooseDelete, llDelete, llRemind, llContent;
    RelativeLayout rlTop, rlContent;
    RelativeLayout rlBottom;
    private Bhcg003finshListViewAdapter kshbb001ListViewAdapter;
    /**
     * Class pop-up. showFirst, showSecond and showThird dismiss any open one before building a new
     * one from the freshly loaded classList.
     */
    private SpinerWindow<String> mSpinerWindow;
    /**
     * Goods currently drawn in the main list, set only by showSearchItem from the two results
     * below. The fill button, the delete button and the panel close button read it.
     */
    private BHCGfinshMode001 bhcGfinshMode001;
    /**
     * Last keyword search result, after the warehouse filter and the limit lookup when those
     * apply.
     */
    private BHCGfinshMode001 searchBhcgFinshMode001;
    /**
     * Last class-browse result for the chosen three-level class path, prepared the same way as the
     * search result.
     */
    private BHCGfinshMode001 checkBhcgFinshMode001;
    /**
     * 1-based position of the last focused row. GoodTextWatcher stores it in each GoodItem it
     * creates.
     */
    private int itemPosition;
    /**
     * Arrow rotations built in didAnimation. downRotateDown90 turns an arrow from 0 to 90 degrees
     * when a picker opens; upRotateDown90 turns it back when a choice is made or the other picker
     * opens.
     */
    private AnimationSet upRotateDown90, downRotateDown90;
    /**
     * Number view of the last focused row. GoodTextWatcher writes to this field and reads its
     * colour, so every row's watcher acts on the number view of the row that most recently gained
     * focus.
     */
    private EditText et_number;
    /**
     * Input field of the last focused row. showChooseGoodItem also sets it, leaving it on the last
     * row built after a redraw.
     */
    private EditText et_parent;
    FGImageView ivYWX;
    // 存储物品信息
    private ArrayList<GoodItem> goodList = new ArrayList<GoodItem>();

    // 商品信息列表
    private List<GoodSize> goods = new ArrayList<>();
    private boolean isCheckGoodsLimitedCount = false;
    /**
     * Shared buffer of names for the business line and brand pop-ups, cleared before each fill.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Warehouse filter lists. Null means not loaded yet, and an empty list means nothing to drop.
     * A good whose id matches an SPID in either list is left out of loaded results.
     */
    private List<DBSPXG> dbspxgList = null;
    private List<DBModel001.CommoditysBean> commoditysList = null;
    /**
     * Brand picker bound to tvValue. It always updates the label and brandID, hides the lower
     * class rows and resets the first-level label. It recomputes the shown goods with isCheck
     * cleared only when a different brand was tapped.
     */
    private NoDoubleItemClickListener itemClickListener = new NoDoubleItemClickListener() {
        @Override
        public void onNoDoubleItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            boolean isOtherBrand = true;
            // The same name as the current label means the same brand; in that case the
            // class-browse result is kept.
            if (tvValue.getText().toString().equals(brandList.get(position).getBrand_name())) {
                isOtherBrand = false;
            }
            mSpinerPopWindow.dismiss();
            tvValue.setText(brandList.get(position).getBrand_name());
            brandID = brandList.get(position).getBrand_id() + "";
            rlBz.setVisibility(View.INVISIBLE);
            rlSpfl.setVisibility(View.INVISIBLE);
            // 品牌改变 其他选项都要重新选
            llRemind.setVisibility(View.VISIBLE);
            ll_add_view.setVisibility(View.GONE);
            tvWq.setText(mContext.getResources().getString(R.string.selectionClassification));
            if (isOtherBrand) {
                isCheck = false;
                showSearchItem();
            }
        }
    };
    /**
     * Brands of the current business line, replaced by each showBrand reply and never null after
     * one. The brand listeners index into it by pop-up position.
     */
    private List<BHCGBrandlineMode001.Brand> brandList = new ArrayList<>();
    /**
     * Business line picker. When the tapped line differs from the label, the brand and all class
     * choices are cleared, the class rows and search text are reset, and brands are reloaded for
     * the new line.
     */
    private NoDoubleItemClickListener itemTradeClickListener = new NoDoubleItemClickListener() {
        @Override
        public void onNoDoubleItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            boolean isOtherBrand = true;
            if (tvTrade.getText().toString().equals(business_line_list.get(position).getBusiness_line_name())) {
                isOtherBrand = false;
            }
            mSpinerPopWindow.dismiss();
            // tradeId is assigned before showBrand runs below, so the brand request carries the
            // new line id.
            tradeId = business_line_list.get(position).getBusiness_line_id() + "";
            // brandID is emptied along with the class ids. Until a new brand is chosen, requests
            // fall back to the first entry of brandList, which the reload below replaces.
            if (!business_line_list.get(position).getBusiness_line_name().equals(tvTrade.getText().toString())) {
                // 业务线改变 其他选项都要重新选
                brandID = "";
                firstClassID = "";
                secondClassID = "";
                thirdClassID = "";
                ll_add_view.removeAllViews();
                ll_add_view.setVisibility(View.GONE);
                llRemind.setVisibility(View.VISIBLE);
                tvWq.setText(mContext.getResources().getText(R.string.selectionClassification));
                tvBz.setText("");
                rlBz.setVisibility(View.INVISIBLE);
                tvSpfl.setText("");
                rlSpfl.setVisibility(View.INVISIBLE);
                et_clearSearchEditText.setText("");
                // Passing false reloads brandList without opening the pop-up; a reply with a
                // single brand selects it at once.
                showBrand(false);
            }
            tvTrade.setText(business_line_list.get(position).getBusiness_line_name());
            // Turns the line arrow back up once the pop-up has closed.
            ivYWX.startAnimation(upRotateDown90);
        }
    };
    /**
     * Business lines from the last showTrade reply, indexed by pop-up position in
     * itemTradeClickListener.
     */
    private List<business_lines> business_line_list = new ArrayList<>();
    /**
     * Shared by all three class levels. Each showFirst, showSecond or showThird load replaces it,
     * and the item listeners index into it, so a tapped position refers to the list of the pop-up
     * loaded last.
     */
    private List<BHCGclassMode001.Class> classList = new ArrayList<>();
    /**
     * Brand picker bound to tvBrand. A different brand clears all three class ids and resets the
     * class rows and search text; the same brand keeps them. In both cases brandID and the label
     * take the tapped entry.
     */
    private NoDoubleItemClickListener itemBrandClickListener = new NoDoubleItemClickListener() {
        @Override
        public void onNoDoubleItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            boolean isOtherBrand = true;
            if (tvBrand.getText().toString().equals(brandList.get(position).getBrand_name())) {
                isOtherBrand = false;
            }
            mSpinerPopWindow.dismiss();
            if (!brandList.get(position).getBrand_name().equals(tvBrand.getText().toString())) {
                // 品牌改变，大中小类改变
                firstClassID = "";
                secondClassID = "";
                thirdClassID = "";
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
            brandID = brandList.get(position).getBrand_id() + "";
            ivBrand.startAnimation(upRotateDown90);
        }
    };
    /**
     * Pop-up for the line and brand pickers, rebuilt on each open; the item listeners dismiss it
     * before acting.
     */
    private SpinerPopWindow<String> mSpinerPopWindow;
    /**
     * Second listener handed to every SpinerWindow; it only dismisses the open class pop-up.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mSpinerWindow.dismiss();
        }
    };
    /**
     * First-level class pick. It shows the second-level row and stores the id. Choosing the same
     * class again keeps the deeper ids, while another class clears them; going from class 12 to
     * class 15, for example, empties secondClassID and thirdClassID.
     */
    private NoDoubleItemClickListener firstItemClickListener = new NoDoubleItemClickListener() {
        @Override
        public void onNoDoubleItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            mSpinerWindow.dismiss();
            ivWq.startAnimation(upRotateDown90);
            tvWq.setText(classList.get(position).getClass_name());
            rlBz.setVisibility(View.VISIBLE);
            // Class ids arrive as objects, so both sides are compared as strings through
            // Util.objectTostring.
            if (!Util.objectTostring(classList.get(position).getClass_id()).equals(firstClassID)) {
                secondClassID = "";
                thirdClassID = "";
            }
            firstClassID = classList.get(position).getClass_id() + "";
            // Blanking the right button text switches off the fill action, whose handler compares
            // this text; a later limit lookup may set it again.
            uinavigationView.setStrBtnRight("");
            uinavigationView.getBtnRight().setText("");
        }
    };
    /**
     * Second-level class pick. It resets the third-level label and arrow, shows that row, and
     * clears thirdClassID only when the second-level id changes.
     */
    private NoDoubleItemClickListener secondItemClickListener = new NoDoubleItemClickListener() {
        @Override
        public void onNoDoubleItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            mSpinerWindow.dismiss();
            ivBz.setAnimation(upRotateDown90);
            tvBz.setText(classList.get(position).getClass_name());
            tvSpfl.setText(mContext.getResources().getString(R.string.selectionClassification));
            ivSpfl.setImageResource(R.drawable.shape_black_right);
            rlSpfl.setVisibility(View.VISIBLE);
            if (!Util.objectTostring(classList.get(position).getClass_id()).equals(secondClassID)) {
                thirdClassID = "";
            }
            secondClassID = classList.get(position).getClass_id() + "";
            uinavigationView.setStrBtnRight("");
            uinavigationView.getBtnRight().setText("");
        }
    };
    /**
     * Third-level pick completes the class path, so it stores the id and loads the goods of that
     * path through showFinshList.
     */
    private NoDoubleItemClickListener thirdItemClickListener = new NoDoubleItemClickListener() {
        @Override
        public void onNoDoubleItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            mSpinerWindow.dismiss();
            ivSpfl.startAnimation(upRotateDown90);
            tvSpfl.setText(classList.get(position).getClass_name());
            thirdClassID = classList.get(position).getClass_id() + "";
            uinavigationView.setStrBtnRight("");
            uinavigationView.getBtnRight().setText("");
            showFinshList();
        }
    };
    /**
     * Copies the number shown in the tapped row into its input field and highlights the row. The
     * view's tag must be the BhcgTag set in showChooseGoodItem.
     */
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
     * Runs when a row's input field gains focus. It rebinds et_number and et_parent to that row,
     * copies the shown number into the input and highlights the row.
     */
    private View.OnFocusChangeListener etParentChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                et_number = ((BhcgTag) view.getTag()).getEditText();
                et_parent = ((BhcgTag) view.getTag()).getEt_parent();
                // On a row not yet highlighted, the copy happens while the number is still blue.
                // GoodTextWatcher ignores it, so goodList is not rewritten by the copy itself.
                et_parent.setText(et_number.getText().toString());
                // White number text marks this row as active; GoodTextWatcher only applies edits
                // when et_number is not blue.
                et_number.setTextColor(mContext.getResources().getColor(R.color.white));
                doChangeItem(view, et_parent);
            }
        }
    };

    /**
     * Reads the intent first because initView draws the summary from goodList. loadGoodsFilter
     * starts the warehouse filter downloads early. showTrade(false) loads the business lines, so a
     * single line is already chosen before the user taps anything.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssdd005);
        mContext = (TBSQ005) this;
        ButterKnife.bind(this);
        // goodList is the cart, whatever the caller sent under data, and it may be null. Each
        // later use checks for null or creates the list on the first add, and finishChoose returns
        // it under the same key.
        goodList = (ArrayList<GoodItem>) getIntent().getExtras().getSerializable("data");
        // drckId selects the warehouse for filtering and limit lookups. The limit flag defaults to
        // false when absent, and drckName is only sent with limit lookups.
        drckId = getIntent().getStringExtra("drckId");
        isCheckGoodsLimitedCount = getIntent().getBooleanExtra("isCheckGoodsLimitedCount", false);
        drckName = getIntent().getStringExtra("drckName");
        initEvent();
        initSearchEvent();
        didAnimation();
        initView();
        loadGoodsFilter();
        showTrade(false);
    }

    /**
     * 加载库房需要过滤的商品列表
     */
    private void loadGoodsFilter() {
        // Without a warehouse, only dbspxgList is set to empty and commoditysList stays null.
        // doSearch and showFinshList skip filtering when drckId is empty, so neither list is read
        // in that case.
        if (TextUtils.isEmpty(drckId)) {
            dbspxgList = new ArrayList<>();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("CKID", drckId);
        // The two lists load in parallel, and either may still be null when results arrive.
        // doSearch and showFinshList reload both in sequence when either has not arrived.
        DBNet.filterGoods(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                // A null reply leaves the list null, so the next search or class load fetches both
                // lists again.
                if (obj == null) {
                    return;
                }
                DBSPXGModel dbModel = (DBSPXGModel) obj;
                if (dbModel != null && dbModel.getDBSPXG() != null) {
                    dbspxgList = dbModel.getDBSPXG();
                } else {
                    dbspxgList = new ArrayList<>();
                }
            }
        });
        // Requested in parallel with the first list; the replies may arrive in either order.
        DBNet.filterGoods1(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (obj == null) {
                    return;
                }
                DBModel001 dbModel = (DBModel001) obj;
                // A null or empty commodity list both end up as an empty list, which means nothing
                // to drop.
                if (dbModel.getCommoditys() != null && dbModel.getCommoditys().size() != 0) {
                    commoditysList = dbModel.getCommoditys();
                } else {
                    commoditysList = new ArrayList<>();
                }
            }
        });
    }


    /**
     * Loads the business lines for the organisation id kept in preferences. A single line is
     * selected at once. isShow opens the pop-up when the load was started by a tap while the list
     * was empty.
     */
    private void showTrade(boolean isShow) {
        setProgressBar();
        Map<String, String> params = new HashMap<>();
        params.put("authorized_organization_id", Util.objectTostring(PreferenceController.getPreferenceZZJGID()));
        params.put("is_buding", "1");
        SQNet.jinXiaoShangNengXuanZheYeWuXianWithParams(params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                closeProgress();
                // Replaces the cached lines. An empty or null reply shows a no-data toast and
                // leaves tradeId as it was.
                business_line_list = ((SQModel001) obj).getBusiness_lines();
                if (business_line_list == null || business_line_list.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.NoData));
                    return;
                }
                // 默认界面是第一个
                if (business_line_list.size() == 1) {
                    // Ids are kept as strings built by concatenating with an empty string, the
                    // same form the request maps take.
                    tradeId = business_line_list.get(0).getBusiness_line_id() + "";
                    tvTrade.setText(business_line_list.get(0).getBusiness_line_name());
                }
                if (isShow) {
                    showYwxPopView();
                }
            }
        });
    }

    /**
     * Loads the brands for the current tradeId. A null list becomes empty. With no brands the
     * label reads the brand placeholder and tvBrand is made non-clickable. One brand is selected
     * automatically, and isShow opens the pop-up.
     */
    private void showBrand(boolean isShow) {
        setProgressBar();
        Map<String, String> params = new HashMap<>();
        params.put("authorizedOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        params.put("businessLineId", tradeId);
        BHCGNet.chooseCategary(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                closeProgress();
                BHCGBrandlineMode001 bhcGBrandlineMode001 = (BHCGBrandlineMode001) obj;
                brandList = bhcGBrandlineMode001.getBrands();
                if (brandList == null) {
                    brandList = new ArrayList<>();
                }
                // brandList was null-normalised just above, so only its size decides this branch.
                if (brandList == null || brandList.size() == 0) {
                    tvBrand.setText(mContext.getResources().getString(R.string.brand));
                    tvBrand.setClickable(false);
                    return;
                }
                // 默认界面是第一个
                if (brandList.size() == 1) {
                    // A single brand is taken as the choice, so class and search requests can run
                    // without opening the pop-up.
                    brandID = brandList.get(0).getBrand_id() + "";
                    tvBrand.setText(brandList.get(0).getBrand_name());
                }
                if (isShow) {
                    showBrandPopView();
                }
            }
        });
    }

    /**
     * Styles the navigation bar and routes its back action to finishChoose. Its right button gets
     * the fill action, which gives each limited good the amount that brings its stock up to MAX.
     */
    private void initEvent() {
        uinavigationView.getTvTitle().setGravity(Gravity.CENTER);
        uinavigationView.getTvTitle().setTextSize(18);
        uinavigationView.setBackgroundColor(mContext.getResources().getColor(R.color.colorZhuse));
        uinavigationView.getBtnRight().setVisibility(View.VISIBLE);
        uinavigationView.getBtnRight().setClickable(true);
        uinavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finishChoose();
            }

            @Override
            public void onRightClick() {

            }
        });
        uinavigationView.getBtnRight().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The fill runs only when the limit flag is on, the button shows the label set by
                // a limit lookup, and goods are on screen; any other tap does nothing.
                if (isCheckGoodsLimitedCount && Util.objectTostring(uinavigationView.getStrBtnRight()).equals(getString(R.string.set_safe_stock_max_count)) && bhcGfinshMode001 != null && bhcGfinshMode001.getGoods() != null && bhcGfinshMode001.getGoods().size() > 0) {
                    // 限制安全库存最大容量
                    goods.clear();
                    // goods is rebuilt from bhcGfinshMode001 so the rows drawn below show the new
                    // amounts. The cart counts as non-empty when goodList has entries and the
                    // summary differs from the zero text showResult writes, so entries whose
                    // quantities are all 0 count as empty.
                    if (goodList != null && goodList.size() != 0 && !tvTotal.getText().toString().equals("0" + mContext.getResources().getString(R.string.kindOfGood) + "0" + mContext.getResources().getString(R.string.piece))) {
                        int i = 0;
                        for (BHCGfinshMode001.Good good : bhcGfinshMode001.getGoods()) {
                            GoodSize gs = new GoodSize();
                            gs.setPrice(good.getPrice());
                            gs.setId(good.getId());
                            gs.setMoney_type(good.getMoney_type());
                            gs.setName(good.getName());
                            gs.setDesc(good.getDesc());
                            gs.setNo(good.getNo());
                            gs.setNumble(0);
                            gs.setBrand_name(good.getBrand_name());
                            gs.setCheck(good.isCheck());
                            gs.setMAX(good.getMAX());
                            gs.setMIN(good.getMIN());
                            gs.setKCZS(good.getKCZS());
                            gs.setWRKS(good.getWRKS());
                            gs.setZKKYS(good.getZKKYS());
                            gs.setSSZT(good.getSSZT());
                            // 选中判断
                            if (good.isCheck()) {
                                // The fill amount is MAX minus KCZS, never below zero. MAX 50 and
                                // KCZS 30 give 20; MAX 10 and KCZS 12 give -2, which is shown as
                                // 0.
                                int z = good.getMAX() - good.getKCZS();
                                if (z > 0) {
                                    gs.setNumble(z);
                                } else {
                                    gs.setNumble(0);
                                }
                                boolean isHasData = false;
                                // Each cart entry with this id takes the new amount, even 0, so an
                                // entry can stay in the cart at zero.
                                for (GoodItem goodItem : goodList) {
                                    if (goodItem.getId().equals(good.getId())) {
                                        goodItem.setNumber(gs.getNumble());
                                        isHasData = true;
                                    }
                                }
                                // A new entry is added only for a positive amount; its position is
                                // the index i of the good in this result.
                                if (!isHasData && z > 0) {
                                    // 没有出现在商品数组里面
                                    GoodItem goodItem = new GoodItem();
                                    goodItem.setNumber(z);
                                    goodItem.setPosition(i);
                                    goodItem.setPrice(good.getPrice());
                                    goodItem.setId(good.getId());
                                    goodItem.setMoney_type(good.getMoney_type());
                                    goodItem.setName(good.getName());
                                    goodItem.setDesc(good.getDesc());
                                    goodItem.setNo(good.getNo());
                                    goodItem.setBrand_name(good.getBrand_name());
                                    goodItem.setCheck(good.isCheck());
                                    goodItem.setMAX(good.getMAX());
                                    goodItem.setMIN(good.getMIN());
                                    goodItem.setKCZS(good.getKCZS());
                                    goodItem.setWRKS(good.getWRKS());
                                    goodItem.setZKKYS(good.getZKKYS());
                                    goodItem.setSSZT(good.getSSZT());
                                    if (goodList == null) {
                                        goodList = new ArrayList<GoodItem>();
                                    }
                                    goodList.add(goodItem);
                                }
                            } else {
                                // Goods without a limit keep the quantity already in the cart for
                                // their id, or 0 when there is none.
                                for (GoodItem goodItem : goodList) {
                                    if (goodItem.getId().equals(good.getId())) {
                                        gs.setNumble(goodItem.getNumber());
                                    }
                                }
                            }
                            goods.add(gs);
                            i++;
                        }
                    } else {
                        // 没有选择完毕商品
                        int y = 0;
                        // Here the cart counts as empty. Each checked good with a positive fill
                        // updates its existing entry in goodList or is appended to it.
                        for (BHCGfinshMode001.Good good : bhcGfinshMode001.getGoods()) {
                            GoodSize gs = new GoodSize();
                            gs.setPrice(good.getPrice());
                            gs.setId(good.getId());
                            gs.setMoney_type(good.getMoney_type());
                            gs.setName(good.getName());
                            gs.setDesc(good.getDesc());
                            gs.setNo(good.getNo());
                            gs.setNumble(0);
                            gs.setBrand_name(good.getBrand_name());
                            gs.setCheck(good.isCheck());
                            gs.setMAX(good.getMAX());
                            gs.setMIN(good.getMIN());
                            gs.setKCZS(good.getKCZS());
                            gs.setWRKS(good.getWRKS());
                            gs.setZKKYS(good.getZKKYS());
                            gs.setSSZT(good.getSSZT());
                            // 选中判断
                            if (good.isCheck()) {
                                // With an empty cart, only checked goods with a positive amount
                                // get a quantity; unchecked goods and goods already at MAX stay at
                                // 0.
                                int z = good.getMAX() - good.getKCZS();
                                if (z > 0) {
                                    gs.setNumble(z);
                                    boolean isHasData = false;
                                    if (goodList != null) {
                                        for (GoodItem existingItem : goodList) {
                                            if (existingItem.getId().equals(good.getId())) {
                                                existingItem.setNumber(z);
                                                isHasData = true;
                                            }
                                        }
                                    }
                                    // The entry is built every time but appended only when no cart
                                    // entry with this id was updated above, so a good is not
                                    // listed twice. Its position is the index y in this result.
                                    GoodItem goodItem = new GoodItem();
                                    goodItem.setNumber(z);
                                    goodItem.setPosition(y);
                                    goodItem.setPrice(good.getPrice());
                                    goodItem.setId(good.getId());
                                    goodItem.setMoney_type(good.getMoney_type());
                                    goodItem.setName(good.getName());
                                    goodItem.setDesc(good.getDesc());
                                    goodItem.setNo(good.getNo());
                                    goodItem.setBrand_name(good.getBrand_name());
                                    goodItem.setCheck(good.isCheck());
                                    goodItem.setMAX(good.getMAX());
                                    goodItem.setMIN(good.getMIN());
                                    goodItem.setKCZS(good.getKCZS());
                                    goodItem.setWRKS(good.getWRKS());
                                    goodItem.setZKKYS(good.getZKKYS());
                                    goodItem.setSSZT(good.getSSZT());
                                    if (goodList == null) {
                                        goodList = new ArrayList<GoodItem>();
                                    }
                                    if (!isHasData) {
                                        goodList.add(goodItem);
                                    }
                                } else {
                                    gs.setNumble(0);
                                }
                            }
                            goods.add(gs);
                            y++;
                        }
                    }

                    // 展示数据
                    ll_add_view.removeAllViews();
                    // Rows are rebuilt with 1-based positions. Building a row resets the
                    // highlight, so no row stays active after the fill.
                    int m = 0;
                    for (GoodSize good : goods) {
                        m = m + 1;
                        showChooseGoodItem(ll_add_view, good, m);
                    }
                    ll_add_view.setVisibility(View.VISIBLE);
                    llRemind.setVisibility(View.GONE);
                    // 刷新界面数据
                    showResult();
                }

            }
        });
    }

    /**
     * Wires the search box. Clearing it drops the keyword result, so showSearchItem falls back to
     * the class result if there is one. Typing starts nothing; a search runs only from tv_search.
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
     * Builds the two 300 ms arrow rotations about the view centre. fillAfter keeps the end angle,
     * so an opened arrow stays turned until the reverse set is played on it.
     */
    private void didAnimation() {
        downRotateDown90 = new AnimationSet(true);
        RotateAnimation rotateDown90 = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDown90.setDuration(300);
        downRotateDown90.setFillAfter(true);
        downRotateDown90.setInterpolator(new AccelerateInterpolator());
        downRotateDown90.addAnimation(rotateDown90);
        upRotateDown90 = new AnimationSet(true);
        RotateAnimation rotateUp90 = new RotateAnimation(90, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUp90.setDuration(300);
        upRotateDown90.setFillAfter(true);
        upRotateDown90.setInterpolator(new AccelerateInterpolator());
        upRotateDown90.addAnimation(rotateUp90);
    }

    /**
     * Draws the cart summary and the add button state from the goodList received in the intent.
     */
    private void initView() {
        showResult();
    }

    /**
     * Runs a keyword search within the chosen line and brand. With no warehouse, the reply goes
     * straight to showSearchItem. Otherwise goods in either warehouse list are dropped, after
     * loading those lists if one has not arrived, and with the limit flag the rest go through
     * filterAQKCPZBDoSeach.
     */
    private void doSearch() {
        if (TextUtils.isEmpty(tradeId)) {
            ToastUtil.showToast(getString(R.string.haveNotChooseBusinessLine));
            return;
        }
        // A brand counts as chosen when brandID is set or any brand is loaded, because the request
        // then uses the first brand.
        if (TextUtils.isEmpty(brandID) && brandList.size() == 0) {
            ToastUtil.showToast(getString(R.string.haveNotChooseBrand));
            return;
        }
        // The fill label is cleared before each search; a limit lookup on the new result may set
        // it again.
        uinavigationView.setStrBtnRight("");
        uinavigationView.getBtnRight().setText("");
        String key = et_clearSearchEditText.getText().toString().trim();
        if (StringUtils.isEmpty(key)) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.InputInfoCanNotBeEmpty));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        params.put("business_line_id", tradeId);
        // Fallback to the first loaded brand, trimmed after being built by string concatenation.
        if (StringUtils.isEmpty(brandID)) {
            params.put("brand_id", (brandList.get(0).getBrand_id() + "").trim());
        } else {
            params.put("brand_id", brandID);
        }
        params.put("authorized_organization_id", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        // warehouseId is added only with a warehouse id, which the local filtering below relies on
        // as well.
        params.put("transfer_order", "true");
        if (!TextUtils.isEmpty(drckId)) {
            // 入库单过滤库房里面的商品
            params.put("warehouseId", drckId);
        }
        BHCGNet.doSearch(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                final BHCGfinshMode001 mode = (BHCGfinshMode001) obj;
                // Without a warehouse id the result is published as it is, with no filter and no
                // limit lookup even when the flag is on. A null result also lands here, leaving
                // only the class result, if any, on screen.
                if (mode == null || mode.getGoods() == null || TextUtils.isEmpty(drckId)) {
                    searchBhcgFinshMode001 = mode;
                    isSearch = true;
                    showSearchItem();
                    return;
                }
                // A filter list has not arrived, so both are fetched one after the other before
                // filtering. A null response from either returns without publishing anything.
                if (dbspxgList == null || commoditysList == null) {
                    // The map is final so the nested second request can reuse it after the first
                    // reply has arrived.
                    final Map<String, String> map = new HashMap<>();
                    map.put("CKID", drckId);
                    DBNet.filterGoods(map, null, new ABSHttpCallback() {
                        @Override
                        public void onSuccess(Object obj) {
                            super.onSuccess(obj);
                            if (obj == null) {
                                return;
                            }
                            DBSPXGModel dbModel = (DBSPXGModel) obj;
                            if (dbModel != null && dbModel.getDBSPXG() != null) {
                                dbspxgList = dbModel.getDBSPXG();
                            } else {
                                dbspxgList = new ArrayList<>();
                            }
                            // The second list is requested only after the first has arrived, so
                            // both are set when filtering starts.
                            DBNet.filterGoods1(map, null, new ABSHttpCallback() {
                                @Override
                                public void onSuccess(Object obj) {
                                    super.onSuccess(obj);
                                    if (obj == null) {
                                        return;
                                    }
                                    DBModel001 dbModel = (DBModel001) obj;
                                    if (dbModel.getCommoditys() != null && dbModel.getCommoditys().size() != 0) {
                                        commoditysList = dbModel.getCommoditys();
                                    } else {
                                        commoditysList = new ArrayList<>();
                                    }
                                    // Both lists empty means nothing to remove, so the result goes
                                    // straight to the limit lookup or to the screen.
                                    if (dbspxgList.size() <= 0 && commoditysList.size() <= 0) {
                                        // 经过调拨的搜索
                                        if (isCheckGoodsLimitedCount && mode != null && mode.getGoods() != null && mode.getGoods().size() > 0) {
                                            filterAQKCPZBDoSeach(mode);
                                        } else {
                                            searchBhcgFinshMode001 = mode;
                                            isSearch = true;
                                            showSearchItem();
                                        }
                                        return;
                                    }
                                    // 移除在这两个列表的商品
                                    List<BHCGfinshMode001.Good> goods = new ArrayList(mode.getGoods());
                                    // Filtering works on a copy and keeps a good only when its id
                                    // matches no SPID in either list, with ids compared as
                                    // strings. Result ids 1, 2 and 3, with DBSPXG SPID 2 and
                                    // commodity SPID 3, keep only good 1.
                                    List<BHCGfinshMode001.Good> goods2 = new ArrayList<>();
                                    for (BHCGfinshMode001.Good good : goods) {
                                        boolean isRemove = false;
                                        if (dbspxgList.size() > 0) {
                                            for (DBSPXG dbspxg : dbspxgList) {
                                                if (Util.objectTostring(dbspxg.getSPID()).equals(Util.objectTostring(good.getId()))) {
                                                    isRemove = true;
                                                    break;
                                                }
                                            }
                                            if (isRemove) {
                                                continue;
                                            }
                                        }

                                        if (commoditysList.size() > 0) {
                                            for (DBModel001.CommoditysBean commodity : commoditysList) {
                                                if (Util.objectTostring(commodity.getSPID()).equals(Util.objectTostring(good.getId()))) {
                                                    isRemove = true;
                                                    break;
                                                }
                                            }
                                            if (isRemove) {
                                                continue;
                                            }
                                        }
                                        if (isRemove) {
                                            continue;
                                        }
                                        goods2.add(good);
                                    }
                                    goods.clear();
                                    goods.addAll(goods2);
                                    // The filtered list replaces the goods of mode before it is
                                    // stored or passed on. The limit lookup runs only with the
                                    // flag on and at least one good left; an empty filtered result
                                    // is published directly.
                                    mode.setGoods(goods);
                                    // 经过调拨的搜索
                                    if (isCheckGoodsLimitedCount && mode.getGoods() != null && mode.getGoods().size() > 0) {
                                        filterAQKCPZBDoSeach(mode);
                                    } else {
                                        searchBhcgFinshMode001 = mode;
                                        isSearch = true;
                                        showSearchItem();
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // This branch runs once both filter lists have been set.
                    if (dbspxgList.size() <= 0 && commoditysList.size() <= 0) {
                        // 经过调拨的搜索
                        if (isCheckGoodsLimitedCount && mode != null && mode.getGoods() != null && mode.getGoods().size() > 0) {
                            filterAQKCPZBDoSeach(mode);
                        } else {
                            searchBhcgFinshMode001 = mode;
                            isSearch = true;
                            showSearchItem();
                        }
                        return;
                    }
                    // 移除在这两个列表的商品
                    List<BHCGfinshMode001.Good> goods = new ArrayList(mode.getGoods());
                    // Same SPID filter as in the nested callback, run on the lists already loaded.
                    List<BHCGfinshMode001.Good> goods2 = new ArrayList<>();
                    for (BHCGfinshMode001.Good good : goods) {
                        boolean isRemove = false;
                        if (dbspxgList.size() > 0) {
                            for (DBSPXG dbspxg : dbspxgList) {
                                if (Util.objectTostring(dbspxg.getSPID()).equals(Util.objectTostring(good.getId()))) {
                                    isRemove = true;
                                    break;
                                }
                            }
                            if (isRemove) {
                                continue;
                            }
                        }

                        if (commoditysList.size() > 0) {
                            for (DBModel001.CommoditysBean commodity : commoditysList) {
                                if (Util.objectTostring(commodity.getSPID()).equals(Util.objectTostring(good.getId()))) {
                                    isRemove = true;
                                    break;
                                }
                            }
                            if (isRemove) {
                                continue;
                            }
                        }
                        if (isRemove) {
                            continue;
                        }
                        goods2.add(good);
                    }
                    goods.clear();
                    goods.addAll(goods2);
                    mode.setGoods(goods);
                    // 经过调拨的搜索
                    if (isCheckGoodsLimitedCount && mode != null && mode.getGoods() != null && mode.getGoods().size() > 0) {
                        filterAQKCPZBDoSeach(mode);
                    } else {
                        searchBhcgFinshMode001 = mode;
                        isSearch = true;
                        showSearchItem();
                    }
                }
            }

            // A failed search changes no state, so the previous result stays on screen.
            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * Fetches stock limit rows for the warehouse, line and brand, and merges them into mode before
     * publishing it as the keyword result. A failed lookup, a null reply or an empty reply still
     * publishes mode unchanged and blanks the fill label, so the search result is shown either
     * way.
     */
    private void filterAQKCPZBDoSeach(final BHCGfinshMode001 mode) {
        if (mode == null || mode.getGoods() == null || mode.getGoods().size() == 0) {
            searchBhcgFinshMode001 = mode;
            isSearch = true;
            showSearchItem();
            return;
        }
        final Map<String, Object> params = new HashMap<>();
        // new BigInteger needs a string of digits, so drckId, tradeId and the brand id must parse
        // here. drckId is non-empty because doSearch reaches this method only with a warehouse id.
        params.put("CKID", new BigInteger(drckId));
        params.put("CKMC", drckName);
        Map<String, Object> aqkcMap = new HashMap<>();// `{"ZC":0,"GY":0,"DY":0}`,
        aqkcMap.put("ZC", 0);
        aqkcMap.put("GY", 0);
        aqkcMap.put("DY", 0);
        params.put("AQKC", aqkcMap);
        Map<String, Object> rangeMap = new HashMap<>();// `{"YSZ":1}`,
        rangeMap.put("YSZ", 1);
        params.put("SFSZ", rangeMap);
        params.put("YWX", new BigInteger(tradeId));
        // Same brand fallback as the search request, so both calls refer to one brand.
        if (StringUtils.isEmpty(brandID)) {
            params.put("PP", new BigInteger(("" + brandList.get(0).getBrand_id()).trim()));
        } else {
            params.put("PP", new BigInteger(brandID));
        }

        // Paging goes in the header map: page 1, sorted by SPBH, with a page size of 15.
        Map<String, String> headParams = new HashMap<>();
        headParams.put("Page", "1");
        headParams.put("SortBy", "SPBH");
        headParams.put("PageSize", "15");
        CKNet.getAQKCPZB(params, null, headParams, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (obj == null) {
                    searchBhcgFinshMode001 = mode;
                    isSearch = true;
                    showSearchItem();
                    uinavigationView.setStrBtnRight("");
                    uinavigationView.getBtnRight().setText("");
                    return;
                }
                AQKCPZBModel mode2 = (AQKCPZBModel) obj;
                if (mode2.getAQKCPZB() == null || mode2.getAQKCPZB().size() == 0) {
                    searchBhcgFinshMode001 = mode;
                    isSearch = true;
                    showSearchItem();
                    uinavigationView.setStrBtnRight("");
                    uinavigationView.getBtnRight().setText("");
                    return;
                }
                // isLimited records whether any good took limit values, which decides the fill
                // label below.
                boolean isLimited = false;
                for (BHCGfinshMode001.Good good : mode.getGoods()) {
                    for (AQKCPZBModel.AQKCPZBBean commodity : mode2.getAQKCPZB()) {
                        // A limit row applies when its SPID matches the good id as strings and its
                        // MAX is above 0. The good is then marked checked and takes that row's
                        // values, and the scan stops at the first such row.
                        if (Util.objectTostring(good.getId()).equals(Util.objectTostring(commodity.getSPID())) && commodity.getMAX() > 0) {
                            good.setCheck(true);
                            good.setMAX(commodity.getMAX());
                            good.setMIN(commodity.getMIN());
                            good.setKCZS(commodity.getKCZS());
                            good.setWRKS(commodity.getWRKS());
                            good.setZKKYS(commodity.getZKKYS());
                            good.setSSZT(commodity.getSSZT());
                            isLimited = true;
                            break;
                        }
                    }
                }
                searchBhcgFinshMode001 = mode;
                isSearch = true;
                showSearchItem();
                // With at least one limited good, the right button shows the
                // set_safe_stock_max_count text, which is the text the fill handler checks before
                // running.
                if (isLimited) {
                    uinavigationView.setStrBtnRight(getString(R.string.set_safe_stock_max_count));
                    uinavigationView.getBtnRight().setText(getString(R.string.set_safe_stock_max_count));
                } else {
                    uinavigationView.setStrBtnRight("");
                    uinavigationView.getBtnRight().setText("");
                }
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                searchBhcgFinshMode001 = mode;
                isSearch = true;
                showSearchItem();
                uinavigationView.setStrBtnRight("");
                uinavigationView.getBtnRight().setText("");
            }
        });
    }

    /**
     * Picks what the main list shows from the two stored results, then draws it. Class only gives
     * the class result, search only gives the search result, and neither shows the reminder view.
     * When both are present, the list holds the class goods whose ids also appear in the search
     * result, in class order.
     */
    private void showSearchItem() {
        if (isCheck && !isSearch) {
            bhcGfinshMode001 = checkBhcgFinshMode001;
            if (bhcGfinshMode001 == null || bhcGfinshMode001.getGoods() == null || bhcGfinshMode001.getGoods().size() == 0) {
                ToastUtil.showToast(mContext.getResources().getString(R.string.noManageSearchData));
            }
        } else if (isCheck && isSearch) {
            // For example, class ids 1, 2 and 3 with search ids 2 and 5 show good 2 alone. With an
            // empty search result, the whole class result is shown.
            if (checkBhcgFinshMode001 != null && checkBhcgFinshMode001.getGoods() != null && checkBhcgFinshMode001.getGoods().size() != 0) {
                if (searchBhcgFinshMode001 != null && searchBhcgFinshMode001.getGoods() != null && searchBhcgFinshMode001.getGoods().size() != 0) {
                    BHCGfinshMode001 mode001 = new BHCGfinshMode001();
                    // This local list of catalogue goods hides the goodList field inside this
                    // block; the cart is not touched.
                    List<BHCGfinshMode001.Good> goodList = new ArrayList<BHCGfinshMode001.Good>();
                    for (BHCGfinshMode001.Good checkGood : checkBhcgFinshMode001.getGoods()) {
                        for (BHCGfinshMode001.Good searchGood : searchBhcgFinshMode001.getGoods()) {
                            if (checkGood.getId().equals(searchGood.getId())) {
                                goodList.add(checkGood);
                                break;
                            }
                        }
                    }
                    mode001.setGoods(goodList);
                    bhcGfinshMode001 = mode001;
                    if (bhcGfinshMode001.getGoods() == null || bhcGfinshMode001.getGoods().size() == 0) {
                        ToastUtil.showToast(mContext.getResources().getString(R.string.noManageSearchData));
                    }
                } else {
                    // The search result is empty, so the class result is shown whole.
                    bhcGfinshMode001 = checkBhcgFinshMode001;
                }
            } else {
                // There are no class goods: the class result is taken as it is, and the toast
                // reports there is nothing to show.
                bhcGfinshMode001 = checkBhcgFinshMode001;
                ToastUtil.showToast(mContext.getResources().getString(R.string.noManageSearchData));
            }
        } else if (!isCheck && !isSearch) {
            // Neither result is active, so the list is hidden below.
            bhcGfinshMode001 = null;
        } else if (!isCheck && isSearch) {
            bhcGfinshMode001 = searchBhcgFinshMode001;
        }
        // 刷新布局
        if (bhcGfinshMode001 != null) {
            // goods is rebuilt as GoodSize rows, and each row's GoodTextWatcher later writes typed
            // quantities into its own GoodSize.
            if (bhcGfinshMode001.getGoods() != null && bhcGfinshMode001.getGoods().size() != 0) {
                goods.clear();
                // With a non-empty cart, each row starts at its cart quantity; otherwise all rows
                // start empty. The zero text test matches the one in the fill handler.
                if (goodList != null && goodList.size() != 0 && !tvTotal.getText().toString().equals("0" + mContext.getResources().getString(R.string.kindOfGood) + "0" + mContext.getResources().getString(R.string.piece))) {
                    for (BHCGfinshMode001.Good good : bhcGfinshMode001.getGoods()) {
                        GoodSize gs = new GoodSize();
                        gs.setPrice(good.getPrice());
                        gs.setId(good.getId());
                        gs.setMoney_type(good.getMoney_type());
                        gs.setName(good.getName());
                        gs.setDesc(good.getDesc());
                        gs.setNo(good.getNo());
                        gs.setNumble(0);
                        gs.setBrand_name(good.getBrand_name());
                        gs.setCheck(good.isCheck());
                        gs.setMAX(good.getMAX());
                        gs.setMIN(good.getMIN());
                        gs.setKCZS(good.getKCZS());
                        gs.setWRKS(good.getWRKS());
                        gs.setZKKYS(good.getZKKYS());
                        gs.setSSZT(good.getSSZT());
                        // When several cart entries share the id, the last one sets the quantity.
                        for (GoodItem goodItem : goodList) {
                            if (goodItem.getId().equals(good.getId())) {
                                gs.setNumble(goodItem.getNumber());
                            }
                        }
                        goods.add(gs);
                    }
                } else {
                    // 没有选择完毕商品
                    for (BHCGfinshMode001.Good good : bhcGfinshMode001.getGoods()) {
                        GoodSize gs = new GoodSize();
                        gs.setPrice(good.getPrice());
                        gs.setId(good.getId());
                        gs.setMoney_type(good.getMoney_type());
                        gs.setName(good.getName());
                        gs.setDesc(good.getDesc());
                        gs.setNo(good.getNo());
                        gs.setNumble(0);
                        gs.setBrand_name(good.getBrand_name());
                        gs.setCheck(good.isCheck());
                        gs.setMAX(good.getMAX());
                        gs.setMIN(good.getMIN());
                        gs.setKCZS(good.getKCZS());
                        gs.setWRKS(good.getWRKS());
                        gs.setZKKYS(good.getZKKYS());
                        gs.setSSZT(good.getSSZT());
                        goods.add(gs);
                    }
                }

                // 展示数据
                ll_add_view.removeAllViews();
                // Rows are numbered from 1, and doChangeItem and GoodTextWatcher use these numbers
                // as positions.
                int m = 0;
                for (GoodSize good : goods) {
                    m = m + 1;
                    showChooseGoodItem(ll_add_view, good, m);
                }
                ll_add_view.setVisibility(View.VISIBLE);
                llRemind.setVisibility(View.GONE);
            } else {
                // A result with no goods hides the list and shows the reminder view.
                ll_add_view.setVisibility(View.GONE);
                llRemind.setVisibility(View.VISIBLE);
            }
        } else {
            ll_add_view.setVisibility(View.GONE);
            llRemind.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches taps by view id. The add button returns the cart, ll_delete empties it, the rl_
     * rows open the pickers, tv_search searches, and the two tv_show_anim views open and close the
     * cart panel.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_add_good:
                finishChoose();
                break;
            case R.id.ll_delete:
                // Emptying the cart clears goodList in place and redraws the summary. The main
                // rows are then redrawn through showMainItem with empty quantities.
                goods.clear();
                ll_add_view_delete.removeAllViews();
                if (goodList != null && goodList.size() != 0) {
                    goodList.clear();
                }
                showResult();
                llChooseDelete.setVisibility(View.GONE);
                // 判断如果上边有搜索数据
                if (bhcGfinshMode001 != null) {
                    if (bhcGfinshMode001.getGoods() != null && bhcGfinshMode001.getGoods().size() != 0) {
                        showMainItem();
                    } else {
                        ll_add_view.setVisibility(View.GONE);
                        llRemind.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_add_view.setVisibility(View.GONE);
                    llRemind.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.rl_brand:
                showBrandPopView();
                break;
            case R.id.rl_bz:
                showSecond();
                break;
            case R.id.rl_spfl:
                showThird();
                break;
            case R.id.rl_wq:
                showFirst();
                // 弹出第一个分类，其他分类清洗，刷新商品
                break;
            case R.id.rl_ywx:
                showYwxPopView();
                break;
            case R.id.tv_search:
                doSearch();
                break;
            case R.id.tv_show_anim_bottom:
                // Opens the cart panel and lists each cart entry as a row with its quantity; a
                // null or empty cart shows an empty panel.
                llChooseDelete.setVisibility(View.VISIBLE);
                if (goodList == null || goodList.size() == 0) {
                    ll_add_view_delete.removeAllViews();
                } else {
                    // goods is refilled from the cart here, so it describes the panel rows and not
                    // the main list until the next redraw.
                    goods.clear();
                    if (goodList.size() != 0) {
                        for (GoodItem goodItem : goodList) {
                            GoodSize gs = new GoodSize();
                            gs.setDesc(goodItem.getDesc());
                            gs.setId(goodItem.getId());
                            gs.setPrice(goodItem.getPrice());
                            gs.setMoney_type(goodItem.getMoney_type());
                            gs.setName(goodItem.getName());
                            gs.setNo(goodItem.getNo());
                            gs.setNumble(goodItem.getNumber());
                            gs.setBrand_name(goodItem.getBrand_name());
                            goods.add(gs);
                        }
                    }
                    ll_add_view_delete.removeAllViews();
                    int i = 0;
                    for (GoodSize good : goods) {
                        i = i + 1;
                        // Panel rows get the same focus and watcher wiring as main rows, so
                        // editing a quantity here also updates goodList.
                        showChooseGoodItem(ll_add_view_delete, good, i);
                    }
                }

                break;
            case R.id.tv_show_anim_top:
                // Closes the cart panel and redraws the main list. When the summary reads zero,
                // the leftover entries, all at quantity 0, are removed from the cart first; two
                // entries set to 0, for example, are dropped before the redraw.
                llChooseDelete.setVisibility(View.GONE);
                // 判断如果上边有搜索数据
                if (bhcGfinshMode001 != null) {
                    if (bhcGfinshMode001.getGoods() != null && bhcGfinshMode001.getGoods().size() != 0) {
                        if (tvTotal.getText().toString().equals("0" + mContext.getResources().getString(R.string.kindOfGood) + "0" + mContext.getResources().getString(R.string.piece))) {
                            goods.clear();
                            if (goodList != null) {
                                goodList.clear();
                            }
                            ll_add_view_delete.removeAllViews();
                        }
                        showMainItem();
                    } else {
                        ll_add_view.setVisibility(View.GONE);
                        llRemind.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_add_view.setVisibility(View.GONE);
                    llRemind.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    /**
     * Opens the business line pop-up below rlYWX at screen width. With no lines loaded, it loads
     * them instead and the pop-up opens from the reply.
     */
    private void showYwxPopView() {
        list.clear();
        if (business_line_list.size() == 0) {
            showTrade(true);
            return;
        }
        for (business_lines businessLines : business_line_list) {
            list.add(businessLines.getBusiness_line_name());
        }
        // The line arrow turns down and the brand arrow back up, so only the open picker shows a
        // turned arrow.
        ivYWX.startAnimation(downRotateDown90);
        ivBrand.startAnimation(upRotateDown90);
        mSpinerPopWindow = new SpinerPopWindow<String>(this, list, itemTradeClickListener);
        mSpinerPopWindow.setWidth(DensityUtil.getScreenW(this));
        mSpinerPopWindow.showAsDropDown(rlYWX);
    }

    /**
     * Opens the brand pop-up below rlBrand at screen width. An empty brandList triggers a load for
     * the current tradeId, and the pop-up opens from that reply.
     */
    private void showBrandPopView() {
        list.clear();
        if (brandList.size() == 0) {
            showBrand(true);
            return;
        }
        for (BHCGBrandlineMode001.Brand bhcgBrandlineMode001 : brandList) {
            list.add(bhcgBrandlineMode001.getBrand_name());
        }
        ivBrand.startAnimation(downRotateDown90);
        ivYWX.startAnimation(upRotateDown90);
        mSpinerPopWindow = new SpinerPopWindow<String>(this, list, itemBrandClickListener);
        mSpinerPopWindow.setWidth(DensityUtil.getScreenW(this));
        mSpinerPopWindow.showAsDropDown(rlBrand);
    }

    /**
     * Loads first-level classes for the line and brand and opens them in a SpinerWindow below
     * rlWq. On success it resets the goods list, the second-level label and both lower rows. It
     * then drops the class result with isCheck false, so only a keyword result, if any, stays on
     * screen.
     */
    private void showFirst() {
        if (TextUtils.isEmpty(tradeId)) {
            ToastUtil.showToast(getString(R.string.haveNotChooseBusinessLine));
            return;
        }
        if (TextUtils.isEmpty(brandID) && brandList.size() == 0) {
            ToastUtil.showToast(getString(R.string.haveNotChooseBrand));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("authorizedOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        params.put("businessLineId", tradeId);
        if (StringUtils.isEmpty(brandID)) {
            params.put("brandId", (brandList.get(0).getBrand_id() + "").trim());
        } else {
            params.put("brandId", brandID);
        }
        params.put("classType", "1");
        BHCGNet.chooseFristCategary(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                // The goods list is hidden as soon as the class reply arrives, before the new
                // pop-up opens.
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
                BHCGclassMode001 orderMode = (BHCGclassMode001) obj;
                classList = orderMode.getClassList();
                // With no classes, a toast is shown and the method returns before isCheck is
                // cleared. The main list stays hidden while the class result remains stored.
                if (classList == null || classList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.No_classification_trade_brand));
                    return;
                }
                List<String> list = new ArrayList<>();
                for (BHCGclassMode001.Class bzlei : classList) {
                    list.add(bzlei.getClass_name());
                }
                // firstItemClickListener indexes into classList, which this reply has just
                // replaced.
                mSpinerWindow = new SpinerWindow<String>(TBSQ005.this, list, firstItemClickListener, onClickListener);
                mSpinerWindow.showAsDropDown(rlWq);
                // 重置选择情况
                isCheck = false;
                showSearchItem();
            }
        });
    }

    /**
     * Loads second-level classes under firstClassID, sent both as firstClassId and topClassId with
     * classType 2, and opens them below rlBz. It needs line, brand and first level. On success it
     * hides the third row and drops the class result, as showFirst does.
     */
    private void showSecond() {
        if (TextUtils.isEmpty(tradeId)) {
            ToastUtil.showToast(getString(R.string.haveNotChooseBusinessLine));
            return;
        }
        if (TextUtils.isEmpty(brandID) && brandList.size() == 0) {
            ToastUtil.showToast(getString(R.string.haveNotChooseBrand));
            return;
        }
        // The checks run in order, and only the first missing choice is reported.
        if (TextUtils.isEmpty(firstClassID)) {
            ToastUtil.showToast(getString(R.string.pleaseChooseFirstClassification));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("authorizedOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        params.put("businessLineId", tradeId);
        if (StringUtils.isEmpty(brandID)) {
            params.put("brandId", (brandList.get(0).getBrand_id() + "").trim());
        } else {
            params.put("brandId", brandID);
        }
        params.put("firstClassId", firstClassID);
        params.put("classType", "2");
        params.put("topClassId", firstClassID);
        BHCGNet.chooseSecondCategary(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                ll_add_view.setVisibility(View.GONE);
                llRemind.setVisibility(View.VISIBLE);
                ivBz.startAnimation(downRotateDown90);
                rlSpfl.setVisibility(View.INVISIBLE);
                if (mSpinerWindow != null) {
                    mSpinerWindow.dismiss();
                }
                BHCGclassMode001 orderMode = (BHCGclassMode001) obj;
                classList = orderMode.getClassList();
                if (classList == null || classList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.No_classification_trade_brand));
                    return;
                }
                List<String> list = new ArrayList<>();
                for (BHCGclassMode001.Class bzlei : classList) {
                    list.add(bzlei.getClass_name());
                }
                mSpinerWindow = new SpinerWindow<String>(TBSQ005.this, list, secondItemClickListener, onClickListener);
                mSpinerWindow.showAsDropDown(rlBz);
                // 重置选择情况
                isCheck = false;
                showSearchItem();
            }
        });
    }

    /**
     * Loads third-level classes under secondClassID with classType 3 and opens them below rlSpfl.
     * Line, brand, first level and second level must all be chosen, checked in that order.
     */
    private void showThird() {
        if (TextUtils.isEmpty(tradeId)) {
            ToastUtil.showToast(getString(R.string.haveNotChooseBusinessLine));
            return;
        }
        if (TextUtils.isEmpty(brandID) && brandList.size() == 0) {
            ToastUtil.showToast(getString(R.string.haveNotChooseBrand));
            return;
        }
        if (TextUtils.isEmpty(firstClassID)) {
            ToastUtil.showToast(getString(R.string.pleaseChooseFirstClassification));
            return;
        }
        if (TextUtils.isEmpty(secondClassID)) {
            ToastUtil.showToast(getString(R.string.pleaseChooseSecondClassification));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("authorizedOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        params.put("businessLineId", tradeId);
        if (StringUtils.isEmpty(brandID)) {
            params.put("brandId", (brandList.get(0).getBrand_id() + "").trim());
        } else {
            params.put("brandId", brandID);
        }
        params.put("firstClassId", firstClassID);
        params.put("secondClassId", secondClassID);
        params.put("classType", "3");
        params.put("topClassId", secondClassID);
        BHCGNet.chooseThirdCategary(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                ll_add_view.setVisibility(View.GONE);
                llRemind.setVisibility(View.VISIBLE);
                ivSpfl.startAnimation(downRotateDown90);
                BHCGclassMode001 orderMode = (BHCGclassMode001) obj;
                classList = orderMode.getClassList();
                if (classList == null || classList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.No_classification_trade_brand));
                    return;
                }
                List<String> list = new ArrayList<>();
                for (BHCGclassMode001.Class bzlei : classList) {
                    list.add(bzlei.getClass_name());
                }
                mSpinerWindow = new SpinerWindow<String>(TBSQ005.this, list, thirdItemClickListener, onClickListener);
                mSpinerWindow.showAsDropDown(rlSpfl);
                // 重置选择情况
                isCheck = false;
                showSearchItem();
            }
        });
    }

    /**
     * Loads the goods of the full class path and stores them as the class result. It takes the
     * same path as doSearch, the warehouse filter and then the optional limit lookup through
     * filterAQKCPZBFinish. It writes checkBhcgFinshMode001 and isCheck instead of the search
     * fields.
     */
    private void showFinshList() {
        Map<String, String> params = new HashMap<>();
        params.put("authorized_organization_id", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        // No checks run here. thirdItemClickListener calls this only after the third level was
        // picked, and showThird had already required the other choices.
        params.put("business_line_id", tradeId);
        if (StringUtils.isEmpty(brandID)) {
            params.put("brand_id", (brandList.get(0).getBrand_id() + "").trim());
        } else {
            params.put("brand_id", brandID);
        }
        params.put("first_class_id", firstClassID);
        params.put("second_class_id", secondClassID);
        params.put("third_class_id", thirdClassID);
        BHCGNet.chooseFinishCategary(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                // mode is final so the nested filter callbacks can trim and publish it.
                final BHCGfinshMode001 mode = (BHCGfinshMode001) obj;
                // This unfiltered path and the filtered paths below all store into
                // checkBhcgFinshMode001 and set isCheck.
                if (mode == null || mode.getGoods() == null || TextUtils.isEmpty(drckId)) {
                    checkBhcgFinshMode001 = mode;
                    isCheck = true;
                    showSearchItem();
                    return;
                }
                // As in doSearch, a missing filter list triggers loading both lists in sequence
                // before filtering. A null reply from either ends the load without storing a
                // result.
                if (dbspxgList == null || commoditysList == null) {
                    final Map<String, String> map = new HashMap<>();
                    map.put("CKID", drckId);
                    DBNet.filterGoods(map, null, new ABSHttpCallback() {
                        @Override
                        public void onSuccess(Object obj) {
                            super.onSuccess(obj);
                            if (obj == null) {
                                return;
                            }
                            DBSPXGModel dbModel = (DBSPXGModel) obj;
                            if (dbModel != null && dbModel.getDBSPXG() != null) {
                                dbspxgList = dbModel.getDBSPXG();
                            } else {
                                dbspxgList = new ArrayList<>();
                            }
                            DBNet.filterGoods1(map, null, new ABSHttpCallback() {
                                @Override
                                public void onSuccess(Object obj) {
                                    super.onSuccess(obj);
                                    if (obj == null) {
                                        return;
                                    }
                                    DBModel001 dbModel = (DBModel001) obj;
                                    if (dbModel.getCommoditys() != null && dbModel.getCommoditys().size() != 0) {
                                        commoditysList = dbModel.getCommoditys();
                                    } else {
                                        commoditysList = new ArrayList<>();
                                    }
                                    if (dbspxgList.size() <= 0 && commoditysList.size() <= 0) {
                                        // 经过调拨的搜索
                                        if (isCheckGoodsLimitedCount && mode != null && mode.getGoods() != null && mode.getGoods().size() > 0) {
                                            filterAQKCPZBFinish(mode);
                                        } else {
                                            checkBhcgFinshMode001 = mode;
                                            isCheck = true;
                                            showSearchItem();
                                        }
                                        return;
                                    }
                                    // 移除在这两个列表的商品
                                    List<BHCGfinshMode001.Good> goods = new ArrayList(mode.getGoods());
                                    // Same SPID filter as in doSearch: goods matching either
                                    // warehouse list are dropped.
                                    List<BHCGfinshMode001.Good> goods2 = new ArrayList<>();
                                    for (BHCGfinshMode001.Good good : goods) {
                                        boolean isRemove = false;
                                        if (dbspxgList.size() > 0) {
                                            for (DBSPXG dbspxg : dbspxgList) {
                                                if (Util.objectTostring(dbspxg.getSPID()).equals(Util.objectTostring(good.getId()))) {
                                                    isRemove = true;
                                                    break;
                                                }
                                            }
                                            if (isRemove) {
                                                continue;
                                            }
                                        }

                                        if (commoditysList.size() > 0) {
                                            for (DBModel001.CommoditysBean commodity : commoditysList) {
                                                if (Util.objectTostring(commodity.getSPID()).equals(Util.objectTostring(good.getId()))) {
                                                    isRemove = true;
                                                    break;
                                                }
                                            }
                                            if (isRemove) {
                                                continue;
                                            }
                                        }
                                        if (isRemove) {
                                            continue;
                                        }
                                        goods2.add(good);
                                    }
                                    goods.clear();
                                    goods.addAll(goods2);
                                    // The trimmed list goes to the limit lookup only with the flag
                                    // on and goods left; otherwise it is stored as the class
                                    // result.
                                    mode.setGoods(goods);
                                    // 经过调拨的搜索
                                    if (isCheckGoodsLimitedCount && mode != null && mode.getGoods() != null && mode.getGoods().size() > 0) {
                                        filterAQKCPZBFinish(mode);
                                    } else {
                                        checkBhcgFinshMode001 = mode;
                                        isCheck = true;
                                        showSearchItem();
                                    }
                                }
                            });
                        }
                    });
                } else {
                    if (dbspxgList.size() <= 0 && commoditysList.size() <= 0) {
                        // 经过调拨的搜索
                        if (isCheckGoodsLimitedCount && mode != null && mode.getGoods() != null && mode.getGoods().size() > 0) {
                            filterAQKCPZBFinish(mode);
                        } else {
                            checkBhcgFinshMode001 = mode;
                            isCheck = true;
                            showSearchItem();
                        }
                        return;
                    }
                    // 移除在这两个列表的商品
                    List<BHCGfinshMode001.Good> goods = new ArrayList(mode.getGoods());
                    List<BHCGfinshMode001.Good> goods2 = new ArrayList<>();
                    for (BHCGfinshMode001.Good good : goods) {
                        boolean isRemove = false;
                        if (dbspxgList.size() > 0) {
                            for (DBSPXG dbspxg : dbspxgList) {
                                if (Util.objectTostring(dbspxg.getSPID()).equals(Util.objectTostring(good.getId()))) {
                                    isRemove = true;
                                    break;
                                }
                            }
                            if (isRemove) {
                                continue;
                            }
                        }

                        if (commoditysList.size() > 0) {
                            for (DBModel001.CommoditysBean commodity : commoditysList) {
                                if (Util.objectTostring(commodity.getSPID()).equals(Util.objectTostring(good.getId()))) {
                                    isRemove = true;
                                    break;
                                }
                            }
                            if (isRemove) {
                                continue;
                            }
                        }
                        if (isRemove) {
                            continue;
                        }
                        goods2.add(good);
                    }
                    goods.clear();
                    goods.addAll(goods2);
                    mode.setGoods(goods);
                    // 经过调拨的搜索
                    if (isCheckGoodsLimitedCount && mode != null && mode.getGoods() != null && mode.getGoods().size() > 0) {
                        filterAQKCPZBFinish(mode);
                    } else {
                        checkBhcgFinshMode001 = mode;
                        isCheck = true;
                        showSearchItem();
                    }
                }
            }
        });
    }

    /**
     * Class-browse counterpart of filterAQKCPZBDoSeach. The query also carries the three class ids
     * as YJFL, EJFL and SJFL, and the merged result is stored as checkBhcgFinshMode001 with
     * isCheck set. Failure, null and empty replies store mode unchanged and blank the fill label.
     */
    private void filterAQKCPZBFinish(final BHCGfinshMode001 mode) {
        if (mode == null || mode.getGoods() == null || mode.getGoods().size() == 0) {
            checkBhcgFinshMode001 = mode;
            isCheck = true;
            showSearchItem();
            return;
        }
        final Map<String, Object> params = new HashMap<>();
        params.put("CKID", new BigInteger(drckId));
        params.put("CKMC", drckName);
        Map<String, Object> aqkcMap = new HashMap<>();// `{"ZC":0,"GY":0,"DY":0}`,
        aqkcMap.put("ZC", 0);
        aqkcMap.put("GY", 0);
        aqkcMap.put("DY", 0);
        params.put("AQKC", aqkcMap);
        Map<String, Object> rangeMap = new HashMap<>();// `{"YSZ":1}`,
        rangeMap.put("YSZ", 1);
        params.put("SFSZ", rangeMap);
        params.put("YWX", new BigInteger(tradeId));
        if (StringUtils.isEmpty(brandID)) {
            params.put("PP", new BigInteger(("" + brandList.get(0).getBrand_id()).trim()));
        } else {
            params.put("PP", new BigInteger(brandID));
        }
        // All three class ids must be digit strings for BigInteger. This method is reached only
        // after the third level was picked, so none of them is empty.
        params.put("YJFL", new BigInteger(firstClassID));
        params.put("EJFL", new BigInteger(secondClassID));
        params.put("SJFL", new BigInteger(thirdClassID));

        Map<String, String> headParams = new HashMap<>();
        headParams.put("Page", "1");
        headParams.put("SortBy", "SPBH");
        headParams.put("PageSize", "15");
        CKNet.getAQKCPZB(params, null, headParams, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (obj == null) {
                    checkBhcgFinshMode001 = mode;
                    isCheck = true;
                    showSearchItem();
                    uinavigationView.setStrBtnRight("");
                    uinavigationView.getBtnRight().setText("");
                    return;
                }
                AQKCPZBModel mode2 = (AQKCPZBModel) obj;
                if (mode2.getAQKCPZB() == null || mode2.getAQKCPZB().size() == 0) {
                    checkBhcgFinshMode001 = mode;
                    isCheck = true;
                    showSearchItem();
                    uinavigationView.setStrBtnRight("");
                    uinavigationView.getBtnRight().setText("");
                    return;
                }
                // Same matching rule as the search lookup: string-equal ids and a MAX above 0,
                // first matching row only.
                boolean isLimited = false;
                for (BHCGfinshMode001.Good good : mode.getGoods()) {
                    for (AQKCPZBModel.AQKCPZBBean commodity : mode2.getAQKCPZB()) {
                        if (Util.objectTostring(good.getId()).equals(Util.objectTostring(commodity.getSPID())) && commodity.getMAX() > 0) {
                            good.setCheck(true);
                            good.setMAX(commodity.getMAX());
                            good.setMIN(commodity.getMIN());
                            good.setKCZS(commodity.getKCZS());
                            good.setWRKS(commodity.getWRKS());
                            good.setZKKYS(commodity.getZKKYS());
                            good.setSSZT(commodity.getSSZT());
                            isLimited = true;
                            break;
                        }
                    }
                }
                checkBhcgFinshMode001 = mode;
                isCheck = true;
                showSearchItem();
                if (isLimited) {
                    uinavigationView.setStrBtnRight(getString(R.string.set_safe_stock_max_count));
                    uinavigationView.getBtnRight().setText(getString(R.string.set_safe_stock_max_count));
                } else {
                    uinavigationView.setStrBtnRight("");
                    uinavigationView.getBtnRight().setText("");
                }
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                checkBhcgFinshMode001 = mode;
                isCheck = true;
                showSearchItem();
                uinavigationView.setStrBtnRight("");
                uinavigationView.getBtnRight().setText("");
            }
        });
    }

    /**
     * Redraws the main list from bhcGfinshMode001 as it stands, without recomputing it from the
     * stored results. It runs after cart changes, so quantities come from the current goodList.
     */
    private void showMainItem() {
        // 刷新布局
        if (bhcGfinshMode001 != null) {
            // The conversion and the non-empty-cart test match those in showSearchItem, so both
            // redraws show the same quantities.
            if (bhcGfinshMode001.getGoods() != null && bhcGfinshMode001.getGoods().size() != 0) {
                goods.clear();
                if (goodList != null && goodList.size() != 0 && !tvTotal.getText().toString().equals("0" + mContext.getResources().getString(R.string.kindOfGood) + "0" + mContext.getResources().getString(R.string.piece))) {
                    for (BHCGfinshMode001.Good good : bhcGfinshMode001.getGoods()) {
                        GoodSize gs = new GoodSize();
                        gs.setPrice(good.getPrice());
                        gs.setId(good.getId());
                        gs.setMoney_type(good.getMoney_type());
                        gs.setName(good.getName());
                        gs.setDesc(good.getDesc());
                        gs.setNo(good.getNo());
                        gs.setNumble(0);
                        gs.setBrand_name(good.getBrand_name());
                        gs.setCheck(good.isCheck());
                        gs.setMAX(good.getMAX());
                        gs.setMIN(good.getMIN());
                        gs.setKCZS(good.getKCZS());
                        gs.setWRKS(good.getWRKS());
                        gs.setZKKYS(good.getZKKYS());
                        gs.setSSZT(good.getSSZT());
                        for (GoodItem goodItem : goodList) {
                            if (goodItem.getId().equals(good.getId())) {
                                gs.setNumble(goodItem.getNumber());
                            }
                        }
                        goods.add(gs);
                    }
                } else {
                    // 没有选择完毕商品
                    for (BHCGfinshMode001.Good good : bhcGfinshMode001.getGoods()) {
                        GoodSize gs = new GoodSize();
                        gs.setPrice(good.getPrice());
                        gs.setId(good.getId());
                        gs.setMoney_type(good.getMoney_type());
                        gs.setName(good.getName());
                        gs.setDesc(good.getDesc());
                        gs.setNo(good.getNo());
                        gs.setNumble(0);
                        gs.setBrand_name(good.getBrand_name());
                        gs.setCheck(good.isCheck());
                        gs.setMAX(good.getMAX());
                        gs.setMIN(good.getMIN());
                        gs.setKCZS(good.getKCZS());
                        gs.setWRKS(good.getWRKS());
                        gs.setZKKYS(good.getZKKYS());
                        gs.setSSZT(good.getSSZT());
                        goods.add(gs);
                    }
                }

                // 展示数据
                ll_add_view.removeAllViews();
                int m = 0;
                for (GoodSize good : goods) {
                    m = m + 1;
                    showChooseGoodItem(ll_add_view, good, m);
                }
                ll_add_view.setVisibility(View.VISIBLE);
                llRemind.setVisibility(View.GONE);
            } else {
                ll_add_view.setVisibility(View.GONE);
                llRemind.setVisibility(View.VISIBLE);
            }
        } else {
            ll_add_view.setVisibility(View.GONE);
            llRemind.setVisibility(View.VISIBLE);
        }
    }

    // 显示商品item
    private void showChooseGoodItem(LinearLayout viewGrop, GoodSize good, int position) {
        // Inflates one goods row, fills in code, name, description and quantity, and appends the
        // row to viewGrop. The row's input field gets a BhcgTag, the shared focus listener and its
        // own GoodTextWatcher bound to good, so typed quantities go back into that GoodSize and
        // into goodList.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final LinearLayout menu_item = (LinearLayout) inflater.inflate(R.layout.bhcg_finish_item, null);
        RelativeLayout rl_content = (RelativeLayout) menu_item.findViewById(R.id.rl_content);
        FGTextView tvWlbh = (FGTextView) menu_item.findViewById(R.id.tv_wlbh);
        FGTextView tvName = (FGTextView) menu_item.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
        FGTextView tvType = (FGTextView) menu_item.findViewById(R.id.tv_type);
        FGTextView tvNumber = (FGTextView) menu_item.findViewById(R.id.tv_number);
        EditText etNumber = (EditText) menu_item.findViewById(R.id.et_number);
        tvWlbh.setText(mContext.getResources().getString(R.string.GoodsCodeNum) + "" + good.getNo());
        tvName.setText(good.getName());
        tvType.setText(good.getDesc());
        // A quantity of 0 is shown as an empty field rather than 0.
        if (good.getNumble() != 0) {
            etNumber.setText(good.getNumble() + "");
        } else {
            etNumber.setText("");
        }
        rl_content.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        tvWlbh.setTextColor(mContext.getResources().getColor(R.color.gray));
        tvName.setTextColor(mContext.getResources().getColor(R.color.black));
        tvType.setTextColor(mContext.getResources().getColor(R.color.gray));
        tvNumber.setTextColor(mContext.getResources().getColor(R.color.gray));
        // Blue number text is the inactive state; GoodTextWatcher ignores edits until focus turns
        // it white.
        etNumber.setTextColor(mContext.getResources().getColor(R.color.blue));
        // The et_parent field is overwritten here, so after a redraw it refers to the last row
        // built.
        et_parent = (EditText) menu_item.findViewById(R.id.et_parent);
        BhcgTag bhcgTag = new BhcgTag();
        bhcgTag.setPosition(position);
        bhcgTag.setEditText(etNumber);
        bhcgTag.setEt_parent(et_parent);
        bhcgTag.setView(menu_item);
        et_parent.setTag(bhcgTag);
        et_parent.setOnFocusChangeListener(etParentChangeListener);
        // Any highlight is forgotten when rows are rebuilt, so doChangeItem treats the next focus
        // as the first one.
        currentClickItem = -1;
        rlBottom.setVisibility(View.VISIBLE);
        // The watcher listens on the input field, not on the number view; it copies valid input
        // into et_number itself.
        et_parent.addTextChangedListener(new GoodTextWatcher(good));
        viewGrop.addView(menu_item);
        viewGrop.setVisibility(View.VISIBLE);
    }

    /**
     * Highlights the row behind the view's tag and remembers it. With no highlighted row it only
     * paints the new row. If another row was highlighted, the new one turns blue and the old one
     * white. Focusing row 2 and then row 5, for example, leaves row 5 blue, row 2 white and
     * currentClickItem at 5.
     */
    private void doChangeItem(View view, EditText et_parent) {
        BhcgTag bhcgTag = (BhcgTag) view.getTag();
        if (currentClickItem == -1) {
            setColorBlue(bhcgTag.getView());
            viewTag = bhcgTag.getView();
            itemPosition = bhcgTag.getPosition();
            currentClickItem = bhcgTag.getPosition();
        } else {
            // Focusing the highlighted row again returns early, so the keyboard is not requested a
            // second time.
            if (currentClickItem == bhcgTag.getPosition()) {
                return;
            } else {
                setColorBlue(bhcgTag.getView());
                setColorWhite(viewTag);
                viewTag = bhcgTag.getView();
                itemPosition = bhcgTag.getPosition();
                currentClickItem = bhcgTag.getPosition();
            }
        }
        switchSoftInputView((TBSQ005) mContext, et_parent);
    }

    /**
     * Paints a row as active, with a blue background and white text. The white number text is what
     * lets GoodTextWatcher apply edits.
     */
    private void setColorBlue(View view) {
        RelativeLayout rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        FGTextView tvWlbh = (FGTextView) view.findViewById(R.id.tv_wlbh);
        FGTextView tvName = (FGTextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
        FGTextView tvType = (FGTextView) view.findViewById(R.id.tv_type);
        FGTextView tvNumber = (FGTextView) view.findViewById(R.id.tv_number);
        EditText etNumber = (EditText) view.findViewById(R.id.et_number);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
        rl_content.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
        tvWlbh.setTextColor(mContext.getResources().getColor(R.color.white));
        tvName.setTextColor(mContext.getResources().getColor(R.color.white));
        tvType.setTextColor(mContext.getResources().getColor(R.color.white));
        tvNumber.setTextColor(mContext.getResources().getColor(R.color.white));
        etNumber.setTextColor(mContext.getResources().getColor(R.color.white));
    }

    /**
     * Restores a row to the inactive colours that showChooseGoodItem sets, with the number back to
     * blue.
     */
    private void setColorWhite(View view) {
        RelativeLayout rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        FGTextView tvWlbh = (FGTextView) view.findViewById(R.id.tv_wlbh);
        FGTextView tvName = (FGTextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
        FGTextView tvType = (FGTextView) view.findViewById(R.id.tv_type);
        FGTextView tvNumber = (FGTextView) view.findViewById(R.id.tv_number);
        EditText etNumber = (EditText) view.findViewById(R.id.et_number);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        rl_content.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        tvWlbh.setTextColor(mContext.getResources().getColor(R.color.gray));
        tvName.setTextColor(mContext.getResources().getColor(R.color.black));
        tvType.setTextColor(mContext.getResources().getColor(R.color.gray));
        tvNumber.setTextColor(mContext.getResources().getColor(R.color.gray));
        etNumber.setTextColor(mContext.getResources().getColor(R.color.blue));
    }

    /**
     * Asks the input method service to show the keyboard for et, with no flags.
     */
    public void switchSoftInputView(Activity ct, EditText et) {
        InputMethodManager m = (InputMethodManager) ct.getSystemService(Context.INPUT_METHOD_SERVICE);
        m.showSoftInput(et, 0);
    }

    /**
     * Draws the cart summary from goodList: the entry count as kinds and the sum of quantities as
     * pieces. A null or empty cart, or one whose quantities add up to 0, shows the zero text with
     * the empty cart icon and a gray, non-clickable add button.
     */
    private void showResult() {
        if (goodList == null) {
            tvTotal.setText("0" + mContext.getResources().getString(R.string.kindOfGood) + "0" + mContext.getResources().getString(R.string.piece));
            ivRlBottom.setBackgroundResource(R.drawable.shoping_car);
            btAddGood.setBackgroundResource(R.drawable.bg_round_fourside_gray);
            ivDownAnim.setBackgroundResource(R.drawable.shoping_car);
            btAddGood.setClickable(false);
            return;
        }
        if (goodList.size() == 0) {
            tvTotal.setText("0" + mContext.getResources().getString(R.string.kindOfGood) + "0" + mContext.getResources().getString(R.string.piece));
            ivRlBottom.setBackgroundResource(R.drawable.shoping_car);
            btAddGood.setBackgroundResource(R.drawable.bg_round_fourside_gray);
            ivDownAnim.setBackgroundResource(R.drawable.shoping_car);
            btAddGood.setClickable(false);
        } else {
            int i = 0;
            // Quantities 3, 0 and 5 sum to 8, and the text reads 3 kinds and 8 pieces, because
            // zero-quantity entries still count as kinds.
            for (GoodItem goodItem : goodList) {
                i = i + goodItem.getNumber();
            }
            if (i == 0) {
                tvTotal.setText("0" + mContext.getResources().getString(R.string.kindOfGood) + "0" + mContext.getResources().getString(R.string.piece));
                ivRlBottom.setBackgroundResource(R.drawable.shoping_car);
                btAddGood.setBackgroundResource(R.drawable.bg_round_fourside_gray);
                ivDownAnim.setBackgroundResource(R.drawable.shoping_car);
                btAddGood.setClickable(false);
                return;
            }
            ivRlBottom.setBackgroundResource(R.drawable.has_shoping_car);
            tvTotal.setText(goodList.size() + mContext.getResources().getString(R.string.kindOfGood) + i + mContext.getResources().getString(R.string.piece));
            btAddGood.setBackgroundResource(R.drawable.bg_round_fourside_blue);
            ivDownAnim.setBackgroundResource(R.drawable.has_shoping_car);
            btAddGood.setClickable(true);
        }
    }

    /**
     * Holder set as the tag of each row's input field. It links the field to the row's 1-based
     * position, its number view, itself and the row layout, and the focus and click listeners read
     * it from the view they receive.
     */
    public class BhcgTag {
        private int position;
        private EditText editText;
        private EditText et_parent;
        private LinearLayout view;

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
     * Watches one row's input field and keeps that row's GoodSize, and the cart entry with the
     * same id, in step with the typed value.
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
            String value = s.toString().trim();
            // While et_number still has the inactive blue colour, the change is ignored; this
            // skips the copy made by the focus listener.
            if (et_number.getCurrentTextColor() == mContext.getResources().getColor(R.color.blue)) {
                return;
            }
            // Empty input removes the cart entry with this id. Each removal is followed at once by
            // a return, so the loop never goes on over the changed list. When no entry exists,
            // only the row quantity is reset to 0.
            if (TextUtils.isEmpty(value)) {
                et_number.setText("");
                if (goodList != null && goodList.size() != 0) {
                    for (final GoodItem item : goodList) {
                        if (item.getId().equals(goodItemTag.getId())) {
                            goodList.remove(item);
                            showResult();
                            return;
                        }
                    }
                }
                goodItemTag.setNumble(0);
                showResult();
                return;
            } else {
                // Input that StringUtils.isNumeric rejects puts the row's stored quantity back
                // into the number view, while the input field keeps the typed text.
                if (StringUtils.isNumeric(value)) {
                    // With the flag on, a checked good may not exceed MAX once KCZS is added. For
                    // example, with KCZS 30 and MAX 50, an input of 25 gives 55, so the toast
                    // shows and the quantity is cut to 20.
                    if (isCheckGoodsLimitedCount && goodItemTag.isCheck() && (Integer.parseInt(value) + goodItemTag.getKCZS()) > goodItemTag.getMAX()) {
                        ToastUtil.showToast(getString(R.string.exceeding_the_maximum_range_of_safe_stock));
                        int z = goodItemTag.getMAX() - goodItemTag.getKCZS();
                        // When KCZS already reaches MAX, nothing may be added: the number shows 0
                        // and the cart entry is removed.
                        if (z <= 0) {
                            et_number.setText("0");
                            goodItemTag.setNumble(0);
                            if (goodList != null && goodList.size() != 0) {
                                for (final GoodItem item : goodList) {
                                    if (item.getId().equals(goodItemTag.getId())) {
                                        goodList.remove(item);
                                        showResult();
                                        return;
                                    }
                                }
                            }
                            showResult();
                        } else {
                            et_number.setText(z + "");
                            goodItemTag.setNumble(z);
                            if (goodList != null && goodList.size() != 0) {
                                for (final GoodItem item : goodList) {
                                    // The updated entry is removed and added again, which moves it
                                    // to the end of goodList.
                                    if (item.getId().equals(goodItemTag.getId())) {
                                        goodList.remove(item);
                                        item.setNumber(z);
                                        goodList.add(item);
                                        showResult();
                                        return;
                                    }
                                }
                            }
                            // No entry exists yet, so a new one is built from the row data with
                            // the capped amount and the position of the last focused row.
                            GoodItem goodItem = new GoodItem();
                            goodItem.setNumber(z);
                            goodItem.setPosition(itemPosition);
                            goodItem.setPrice(goodItemTag.getPrice());
                            goodItem.setId(goodItemTag.getId());
                            goodItem.setMoney_type(goodItemTag.getMoney_type());
                            goodItem.setName(goodItemTag.getName());
                            goodItem.setDesc(goodItemTag.getDesc());
                            goodItem.setNo(goodItemTag.getNo());
                            goodItem.setBrand_name(goodItemTag.getBrand_name());
                            goodItem.setCheck(goodItemTag.isCheck());
                            goodItem.setMAX(goodItemTag.getMAX());
                            goodItem.setMIN(goodItemTag.getMIN());
                            goodItem.setKCZS(goodItemTag.getKCZS());
                            goodItem.setWRKS(goodItemTag.getWRKS());
                            goodItem.setZKKYS(goodItemTag.getZKKYS());
                            goodItem.setSSZT(goodItemTag.getSSZT());
                            if (goodList == null) {
                                goodList = new ArrayList<>();
                            }
                            goodList.add(goodItem);
                            showResult();
                        }
                        return;
                    }
                    // Within range, the value is shown in the number view and stored in the row
                    // and the cart, replacing the entry's amount or appending a new entry.
                    et_number.setText(value);
                    goodItemTag.setNumble(Integer.parseInt(value));
                    // 假如列表里面有商品
                    if (goodList != null && goodList.size() != 0) {
                        for (final GoodItem item : goodList) {
                            if (item.getId().equals(goodItemTag.getId())) {
                                goodList.remove(item);
                                item.setNumber(Integer.parseInt(value));
                                goodList.add(item);
                                showResult();
                                return;
                            }
                        }
                    }
                    GoodItem goodItem = new GoodItem();
                    goodItem.setNumber(Integer.parseInt(value));
                    goodItem.setPosition(itemPosition);
                    goodItem.setPrice(goodItemTag.getPrice());
                    goodItem.setId(goodItemTag.getId());
                    goodItem.setMoney_type(goodItemTag.getMoney_type());
                    goodItem.setName(goodItemTag.getName());
                    goodItem.setDesc(goodItemTag.getDesc());
                    goodItem.setNo(goodItemTag.getNo());
                    goodItem.setBrand_name(goodItemTag.getBrand_name());
                    goodItem.setCheck(goodItemTag.isCheck());
                    goodItem.setMAX(goodItemTag.getMAX());
                    goodItem.setMIN(goodItemTag.getMIN());
                    goodItem.setKCZS(goodItemTag.getKCZS());
                    goodItem.setWRKS(goodItemTag.getWRKS());
                    goodItem.setZKKYS(goodItemTag.getZKKYS());
                    goodItem.setSSZT(goodItemTag.getSSZT());
                    if (goodList == null) {
                        goodList = new ArrayList<>();
                    }

                    goodList.add(goodItem);
                    showResult();
                } else {
                    // 只能响应数字类型
                    et_number.setText(goodItemTag.getNumble() + "");
                }
            }
        }
    }

    /**
     * Returns goodList under data with RESULT_OK and closes the screen; the list may be null or
     * unchanged. The add button, the navigation back action and the back key all end here, so each
     * of these exits reports a result.
     */
    private void finishChoose() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", goodList);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        // The keyboard is hidden before finishing, while the navigation view is still attached.
        new KeyboardUtil().hideKeyboard(uinavigationView);
        finish();
    }

    /**
     * The back key is consumed and turned into finishChoose; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishChoose();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
