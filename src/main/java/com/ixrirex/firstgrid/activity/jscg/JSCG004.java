/*
 * Lets the user enter quantities for goods of one brand, narrowed by a three-level category and an
 * optional keyword search, and hands the chosen items back to the caller as the activity result.
 * onCreate reads the intent extras, loads any earlier selection into goodList and, without a fixed
 * brand, loads the brand list. Picking a third-level category runs a chain of requests (exclusion
 * list, contract, goods) that ends in showSearchItem, which merges category and search results and
 * renders rows. Focusing a row routes typing through GoodTextWatcher into goodList, and showResult
 * keeps the totals bar in step.
 */
package com.ixrirex.firstgrid.activity.jscg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.ixrirex.firstgrid.activity.bhcg.Bhcg003finshListViewAdapter;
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
import java.util.List;
import java.util.Map;

public class JSCG004 extends BaseActivity {

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.et_clearSearchEditText)
    ClearWithOutSearchEditText et_clearSearchEditText;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_search)
    TextView tv_search;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.ivSpfl)
    FGImageView ivSpfl;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_spfl)
    FGTextView tvSpfl;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.rl_spfl)
    RelativeLayout rlSpfl;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.ivBz)
    FGImageView ivBz;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvBz)
    FGTextView tvBz;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.rl_bz)
    RelativeLayout rlBz;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.ivWq)
    FGImageView ivWq;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvWq)
    FGTextView tvWq;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.rl_wq)
    RelativeLayout rlWq;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.ivRlBottom)
    ImageView ivRlBottom;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.bt_add_good)
    FGButton btAddGood;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.ivDownAnim)
    ImageView ivDownAnim;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_show_anim_top)
    TextView tvShowTop;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_show_anim_bottom)
    TextView tvShowAnim;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_value)
    FGTextView tvValue;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;

    /**
     * Brand dropdown; a new instance is built each time the brand label is clicked, so it is null
     * until the first click.
     */
    private SpinerPopWindow<String> mSpinerPopWindow;
    @BindView(R.id.ll_head_content)
    LinearLayout ll_head_content;
    private Context mContext; // 上下文
    /**
     * One dropdown window shared by all three category levels; each load dismisses the old one
     * before building a new one.
     */
    private SpinerWindow<String> mSpinerWindow; // 下拉窗体
    /**
     * downRotateDown90 turns a level's arrow from 0 to 90 degrees when its list opens, and
     * upRotateDown90 turns it back once an item is picked; both are built in didAnimation.
     */
    private AnimationSet downRotateDown90, upRotateDown90; // 动画
    /**
     * Filled as strings by the item listeners ("" + id) and sent as parent IDs by showSecond,
     * showThird and getGoods.
     */
    private String firstClassID, secondClassID, thirdClassID; // 分类ID
    /**
     * Holds whichever category level was loaded last; the item listeners index into it by click
     * position, so it must match the list the open dropdown shows.
     */
    private List<BHCGclassMode001.Class> classList; // 分类列表信息
    /**
     * Comes from the intent or from the brand dropdown; while it is empty, every request falls
     * back to the first entry of brandList.
     */
    private String brandID;
    private String brandName;
    private String supplierId;
    private String supplierName;
    /**
     * -1 means no row is highlighted; otherwise the 1-based position of the highlighted row, as
     * assigned by the render loops.
     */
    private int currentClickItem = -1;
    /**
     * Brand names for the popup, rebuilt on each click in the same order as brandList, so a popup
     * index is also a brandList index.
     */
    private List<String> list = new ArrayList<>();
    private List<BHCGBrandlineMode001.Brand> brandList;
    /**
     * isCheck is true while checkBhcgFinshMode001 holds a current category result, isSearch while
     * searchBhcgFinshMode001 holds a current keyword result; showSearchItem picks what to show
     * from the pair.
     */
    private boolean isCheck, isSearch;
    private BHCGfinshMode001 checkBhcgFinshMode001;
    private BHCGfinshMode001 searchBhcgFinshMode001;
    /**
     * The goods list actually rendered; it may be the same object as the category or search
     * result, or a new object holding their intersection.
     */
    private BHCGfinshMode001 bhcGfinshMode001;
    /**
     * The chosen goods with quantities; replaced in initView by the intent extra, so it can be
     * null, and handed back unchanged in finishChoose.
     */
    private ArrayList<GoodItem> goodList = new ArrayList<>();
    /**
     * Rows currently rendered, rebuilt from bhcGfinshMode001 or from goodList before each render.
     */
    private List<GoodSize> goods = new ArrayList<>();
    private Bhcg003finshListViewAdapter kshbb001ListViewAdapter;
    /**
     * The hidden input of the focused row; replaced in showChooseGoodItem for every row and again
     * by the focus listener.
     */
    private EditText et_parent;
    /**
     * The visible quantity field of the focused row; GoodTextWatcher reads its text colour to
     * decide whether typing counts.
     */
    private EditText et_number;
    /**
     * Row view currently drawn blue, so it can be turned back to white when another row is picked.
     */
    private View viewTag;
    /**
     * Position of the highlighted row, copied into each new GoodItem.
     */
    private int itemPosition;
    /**
     * List of goods to hide; null after a failed request, in which case filterGoods leaves the
     * list alone.
     */
    private SPXGBModel spxgbModel;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.ll_remind)
    LinearLayout llRemind;
    @BindView(R.id.ll_add_view)
    LinearLayout ll_add_view;
    @BindView(R.id.ll_add_view_delete)
    LinearLayout ll_add_view_delete;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.ll_chooseDelete)
    LinearLayout llChooseDelete;

    /**
     * When true, each good is checked against sypzywjyBeanList before it may be chosen; read from
     * the intent in onCreate.
     */
    private boolean isSYYWPZBind = false;
    private List<SYPZYWJYModel001.SYPZYWJYBean> sypzywjyBeanList = null;
    @BindView(R.id.uinavigationview)
    BaseNavigationView uinavigationView;

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.rl_wq, R.id.rl_bz, R.id.rl_spfl, R.id.bt_add_good, R.id.tv_search, R.id.ll_delete, R.id.tv_show_anim_top, R.id.tv_show_anim_bottom})
    public void onClick(View view) {
        // Dispatch for every view listed in @OnClick; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.bt_add_good:
                finishChoose();
                break;
            case R.id.ll_delete:
                // Clearing both lists and the delete panel drops the whole selection at once.
                goods.clear();
                ll_add_view_delete.removeAllViews();
                if(goodList!=null&&goodList.size()!=0) {
                    goodList.clear();
                }
                // With goodList empty this shows the zero totals and disables the add button.
                showResult();
                llChooseDelete.setVisibility(View.GONE);
                // Re-renders the main list; since goodList is now empty, every row comes back with
                // an empty quantity.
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
            case R.id.rl_wq:    // 点击第一大分类
                showFirst();
                break;
            case R.id.rl_bz:
                // 点击第二大分类
                showSecond();
                break;
            case R.id.rl_spfl:
                // 点击第三大分类
                showThird();
                break;
            case R.id.tv_search:
                doSearch();
                break;
            case R.id.tv_show_anim_top:
                //  恢复所有的默认item
                llChooseDelete.setVisibility(View.GONE);
                if (bhcGfinshMode001 != null) {
                    if (bhcGfinshMode001.getGoods() != null && bhcGfinshMode001.getGoods().size() != 0) {
                        // The text is compared with the zero-totals string that showResult builds,
                        // for example "0" + kindOfGood + "0" + piece; when it matches, leftover
                        // rows and selections are dropped before re-rendering.
                        if(tvTotal.getText().toString().equals("0"+ mContext.getResources().getString(R.string.kindOfGood)+"0"+ mContext.getResources().getString(R.string.piece))) {
                            goods.clear();
                            if (goodList != null) {
                                goodList.clear();
                            }
                            ll_add_view_delete.removeAllViews();
                        }
                        // Closing the delete panel re-renders the main list, so quantities changed
                        // there show up in the rows.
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
            case R.id.tv_show_anim_bottom:
                // Opening the delete panel lists only the chosen goods: goods is rebuilt from
                // goodList and each row is numbered from 1 into ll_add_view_delete.
                llChooseDelete.setVisibility(View.VISIBLE);
                if(goodList!=null&&goodList.size()!=0) {
                    goods.clear();
                    if(goodList.size()!=0) {
                        for(GoodItem goodItem : goodList) {
                            GoodSize goodSize = new GoodSize();
                            goodSize.setDesc(goodItem.getDesc());
                            goodSize.setId(goodItem.getId());
                            goodSize.setPrice(goodItem.getPrice());
                            goodSize.setMoney_type(goodItem.getMoney_type());
                            goodSize.setName(goodItem.getName());
                            goodSize.setNo(goodItem.getNo());
                            // The chosen quantity is carried over, so the panel row shows it in
                            // its number field.
                            goodSize.setNumble(goodItem.getNumber());
                            goods.add(goodSize);
                        }
                    }
                    int i = 0;
                    ll_add_view_delete.removeAllViews();
                    for(GoodSize goodSize : goods) {
                        i++;
                        showChooseGoodItem(ll_add_view_delete, goodSize, i);
                    }
                } else {
                    // With nothing chosen the panel is shown empty.
                    ll_add_view_delete.removeAllViews();
                }
                break;
        }
    }

    /**
     * arg2 is the clicked index; it lines up with brandList because list was filled in brandList
     * order.
     */
    private NoDoubleItemClickListener itemClickListener = new NoDoubleItemClickListener()    // 品牌下拉列表item单击事件
    {
        public void onNoDoubleItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // Computed before the label is overwritten, since it compares the old label text with
            // the picked brand.
            boolean isDifferent = !tvValue.getText().toString().equals(brandList.get(arg2).getBrand_name());
            mSpinerPopWindow.dismiss();
            tvValue.setText(brandList.get(arg2).getBrand_name());
            brandID = "" + brandList.get(arg2).getBrand_id();
            // A brand change hides the second and third category rows and resets the first label,
            // so the category chain has to be picked again.
            rlBz.setVisibility(View.INVISIBLE);
            rlSpfl.setVisibility(View.INVISIBLE);
            llRemind.setVisibility(View.VISIBLE);
            ll_add_view.setVisibility(View.GONE);
            tvWq.setText(mContext.getResources().getString(R.string.selectionClassification));
            // Only a real change drops the category result; with isCheck false, showSearchItem
            // shows the search result if one is current, otherwise the empty-list notice.
            if (isDifferent) {
                isCheck = false;
                showSearchItem();
            }
        }
    };

    /**
     * Sends the keyword search for the current brand; the result is held separately and merged
     * with any category result in showSearchItem.
     */
    private void doSearch() {
        String keywords = et_clearSearchEditText.getText().toString().trim();
        // An empty or blank keyword only shows a toast; no request is sent.
        if (StringUtils.isEmpty(keywords)) {
            ToastUtil.showToast(mContext.getResources().getString(R.string.InputInfoCanNotBeEmpty));
            return;
        }

        // Without a fixed brand and without any loaded brands there is no brand_id to send, so the
        // search is skipped.
        if (StringUtils.isEmpty(brandID) && (brandList == null || brandList.size() == 0)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("key", keywords);
        map.put("contract_type", "5");
        map.put("business_line_id", getIntent().getStringExtra("tradeId"));
        if (StringUtils.isEmpty(brandID)) {
            // No brand picked yet: the first brand in brandList is used, which matches the label
            // initData shows.
            map.put("brand_id", ("" + brandList.get(0).getBrand_id()).trim());
        } else {
            map.put("brand_id", brandID);
        }
        map.put("authorize_organization_id", getIntent().getStringExtra("authorize_organization_id"));
        map.put("authorized_organization_id", String.valueOf(PreferenceController.getPreferenceZZJGID()));

        // Only success changes state; on failure the previous search result and isSearch stay as
        // they were.
        BHCGNet.doSearch(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object mode) {
                super.onSuccess(mode);
                searchBhcgFinshMode001 = (BHCGfinshMode001) mode;
                isSearch = true;
                showSearchItem();
            }

            @Override
            public void onFailure(long errorCode, String message) {
                super.onFailure(errorCode, message);
            }
        });

    }

    /**
     * Chooses the list to show from isCheck and isSearch, removes excluded goods, then renders
     * rows or the empty notice.
     */
    private void showSearchItem() {
        // Only a category result: it is shown as is, with a toast when it has no goods.
        if (isCheck && !isSearch) {
            // 搜索列表为空或者长度为0 && 分页列表不为空或者长度不为0 只显示分页列表
            bhcGfinshMode001 = checkBhcgFinshMode001;
            if (bhcGfinshMode001 == null || bhcGfinshMode001.getGoods() == null || bhcGfinshMode001.getGoods().size() == 0) {
                ToastUtil.showToast(mContext.getResources().getString(R.string.noManageSearchData));
            }
        } else if (isCheck && isSearch) {
            // 搜索列表 && 分页列表 均不为空长度不为0 只显示交集内容
            if (checkBhcgFinshMode001 == null || checkBhcgFinshMode001.getGoods() == null || checkBhcgFinshMode001.getGoods().size() == 0) {
                bhcGfinshMode001 = checkBhcgFinshMode001;
                ToastUtil.showToast(mContext.getResources().getString(R.string.noManageSearchData));
            } else if (searchBhcgFinshMode001 == null || searchBhcgFinshMode001.getGoods() == null || searchBhcgFinshMode001.getGoods().size() == 0) {
                // An empty search result does not hide the category list; the category goods are
                // shown alone, without a toast.
                bhcGfinshMode001 = checkBhcgFinshMode001;
            } else {
                // Keeps category goods whose No also occurs in the search goods, in category
                // order. Example: category A, B, C and search B, C, D give B, C; the inner break
                // stops at the first match, so each category good is added once at most.
                BHCGfinshMode001 mode = new BHCGfinshMode001();
                List<BHCGfinshMode001.Good> list = new ArrayList<>();
                for (BHCGfinshMode001.Good classModel : checkBhcgFinshMode001.getGoods()) {
                    for (BHCGfinshMode001.Good classModelMode : searchBhcgFinshMode001.getGoods()) {
                        if (classModel.getNo().equals(classModelMode.getNo())) {
                            list.add(classModel);
                            break;
                        }
                    }
                }
                mode.setGoods(list);
                bhcGfinshMode001 = mode;
                if (bhcGfinshMode001.getGoods() == null || bhcGfinshMode001.getGoods().size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.noManageSearchData));
                }
            }
        } else if ((!isCheck) && (!isSearch)) {
            bhcGfinshMode001 = null;
        } else if ((!isCheck) && isSearch) {
            bhcGfinshMode001 = searchBhcgFinshMode001;
        }

        // filterGoods calls setGoods on bhcGfinshMode001 itself, which may be the same object as
        // the category or search result, so their goods are replaced too.
        filterGoods();
        if (bhcGfinshMode001 != null) {
            if (bhcGfinshMode001.getGoods() != null && bhcGfinshMode001.getGoods().size() != 0) {
                goods.clear();
                // Quantities are restored from goodList only when the totals bar does not read
                // zero; otherwise every row starts empty.
                if(goodList!=null&& goodList.size()!=0 && !tvTotal.getText().toString().equals("0"+ mContext.getResources().getString(R.string.kindOfGood)+"0"+ mContext.getResources().getString(R.string.piece))) {
                    for (BHCGfinshMode001.Good good : bhcGfinshMode001.getGoods()) {
                        GoodSize goodSize = new GoodSize();
                        goodSize.setPrice(good.getPrice());
                        goodSize.setId(good.getId());
                        goodSize.setMoney_type(good.getMoney_type());
                        goodSize.setName(good.getName());
                        goodSize.setDesc(good.getDesc());
                        goodSize.setNo(good.getNo());
                        goodSize.setNumble(0);
                        // Matches by goods number; if several GoodItems share a number, the last
                        // one in goodList sets the quantity.
                        for(GoodItem goodItem : goodList) {
                            if(goodItem.getNo().equals(good.getNo())) {
                                goodSize.setNumble(goodItem.getNumber());
                            }
                        }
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
                        goods.add(goodSize);
                    }
                }
                // Rows are numbered from 1; that number becomes each row's tag position and so the
                // value held in currentClickItem.
                int i = 0;
                ll_add_view.removeAllViews();
                for(GoodSize goodSize : goods) {
                    i++;
                    showChooseGoodItem(ll_add_view, goodSize, i);
                }
                ll_add_view.setVisibility(View.VISIBLE);
                llRemind.setVisibility(View.GONE);
                // Returns early so the list stays visible; every other path ends in the empty
                // notice below.
                return;
            }
        }
        ll_add_view.setVisibility(View.GONE);
        llRemind.setVisibility(View.VISIBLE);
    }

    // 点击取消关闭窗体
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        // Cancel in the category dropdown only closes it; the chosen IDs and labels stay as they
        // were.
        @Override
        public void onClick(View v) {
            mSpinerWindow.dismiss();
        }
    };

    /**
     * Attached to the brand label only by initData when more than one brand was loaded.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId())    // 品牌下拉列表按钮单击事件
            {
                case R.id.tv_value:
                    // Refilled on every click so the popup shows the brand names in brandList
                    // order.
                    list.clear();
                    for (BHCGBrandlineMode001.Brand brandMode : brandList) {
                        list.add(brandMode.getBrand_name());
                    }
                    mSpinerPopWindow = new SpinerPopWindow<String>(JSCG004.this, list, itemClickListener);
                    // The popup is as wide as the label it drops below.
                    mSpinerPopWindow.setWidth(tvValue.getWidth());
                    mSpinerPopWindow.showAsDropDown(tvValue);
                    break;
            }
        }
    };

    // 选择第一大分类
    private NoDoubleItemClickListener firstItemClickListener = new NoDoubleItemClickListener() {
        // Picking a first-level class shows the second-level row and stores firstClassID; the
        // lower IDs are not touched here.
        @Override
        public void onNoDoubleItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            mSpinerWindow.dismiss();
            ivWq.startAnimation(upRotateDown90);
            // Index arg2 refers to classList, which at this point holds the first-level list
            // loaded by showFirst.
            tvWq.setText(classList.get(arg2).getClass_name());
            rlBz.setVisibility(View.VISIBLE);
            firstClassID = "" + classList.get(arg2).getClass_id();
        }
    };

    // 选择第二大分类
    private NoDoubleItemClickListener secondItemClickListener = new NoDoubleItemClickListener() {
        @Override
        public void onNoDoubleItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            mSpinerWindow.dismiss();
            // Picking a second-level class resets the third-level label and arrow and shows that
            // row.
            ivBz.setAnimation(upRotateDown90);
            tvBz.setText(classList.get(arg2).getClass_name());
            tvSpfl.setText(mContext.getResources().getString(R.string.selectionClassification));
            ivSpfl.setImageResource(R.drawable.shape_black_right);
            rlSpfl.setVisibility(View.VISIBLE);
            secondClassID = "" + classList.get(arg2).getClass_id();
        }
    };

    // 选择第三大分类
    private NoDoubleItemClickListener thirdItemClickListener = new NoDoubleItemClickListener() {
        @Override
        public void onNoDoubleItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // Picking a third-level class is what starts loading goods.
            mSpinerWindow.dismiss();
            ivSpfl.startAnimation(upRotateDown90);
            tvSpfl.setText(classList.get(arg2).getClass_name());
            thirdClassID = "" + classList.get(arg2).getClass_id();

            // Starts the chain showFinshList, getGoods, chooseFinishCategary, which ends in
            // showSearchItem.
            showFinshList();
        }
    };

    /**
     * First request of the goods chain; both outcomes continue to getGoods, so loading goes on
     * even when the exclusion list cannot be fetched.
     */
    private void showFinshList() {
        Map<String, Object> map = new HashMap<>();
        map.put("GHSID", supplierId);
        map.put("CGSID", "" + PreferenceController.getPreferenceZZJGID());
        map.put("DDLX", "1");
        // Same brand fallback as the other requests: the first loaded brand when none was picked.
        if (StringUtils.isEmpty(brandID)) {
            map.put("PPID", ("" + brandList.get(0).getBrand_id()).trim());
        } else {
            map.put("PPID", brandID);
        }
        BHCGNet.filterGoods(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object mode) {
                super.onSuccess(mode);
                spxgbModel = (SPXGBModel) mode;
                getGoods();
            }

            @Override
            public void onFailure(long errorCode, String message) {
                super.onFailure(errorCode, message);
                // Clearing the model on failure means filterGoods hides nothing for this load.
                spxgbModel = null;
                getGoods();
            }
        });
    }

    /**
     * Finds the contract for the brand and then asks for the goods of the chosen category under
     * that contract's price list.
     */
    private void getGoods() {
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
        map.put("contractType", "5");

        JSCGNet.chooseContract(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object mode) {
                super.onSuccess(mode);
                List<AfterBrandContract.Contract> list = ((AfterBrandContract) mode).getContracts();
                // With no contract, no further request is sent and the list shown before stays.
                if (list != null && list.size() != 0) {
                    // Only the first contract is used; its price_list_id is sent as grade_id.
                    BigInteger priceListId = list.get(0).getPrice_list_id();

                    Map<String, Object> map = new HashMap<>();
                    map.put("grade_id", priceListId.toString());
                    // All three class IDs go in one request, as set by the three item listeners.
                    map.put("first_class_id", firstClassID);
                    map.put("second_class_id", secondClassID);
                    map.put("third_class_id", thirdClassID);
                    map.put("authorize_organization_id", getIntent().getStringExtra("authorize_organization_id"));
                    map.put("business_line_id", getIntent().getStringExtra("tradeId"));
                    if (StringUtils.isEmpty(brandID)) {
                        map.put("brand_id", ("" + brandList.get(0).getBrand_id()).trim());
                    } else {
                        map.put("brand_id", brandID);
                    }
                    map.put("authorized_organization_id", String.valueOf(PreferenceController.getPreferenceZZJGID()));
                    map.put("contract_type", "5");

                    // Only success is handled; after a failure isCheck and the displayed list stay
                    // unchanged.
                    BHCGNet.chooseFinishCategary(map, null, new ABSHttpCallback() {
                        @SuppressLint("NotifyDataSetChanged")
                        @Override
                        public void onSuccess(Object mode) {
                            super.onSuccess(mode);
                            checkBhcgFinshMode001 = (BHCGfinshMode001) mode;
                            // In bound mode an empty or missing check list clears the goods, so
                            // the empty notice is shown instead of rows.
                            if (isSYYWPZBind) {
                                if (sypzywjyBeanList == null || sypzywjyBeanList.size() <= 0) {
                                    checkBhcgFinshMode001.setGoods(null);
                                } else {
                                    if (checkBhcgFinshMode001.getGoods() != null) {
                                        int len = checkBhcgFinshMode001.getGoods().size();
                                    }
                                }
                            }
                            // Marks the category result as current before merging it with any
                            // search result.
                            isCheck = true;
                            showSearchItem();
                        }
                    });
                }
            }

            @Override
            public void onFailure(long errorCode, String message) {
                super.onFailure(errorCode, message);
            }
        });

    }

    /**
     * Renders bhcGfinshMode001 as it stands, without re-merging the category and search results;
     * used after deleting and after closing the delete panel.
     */
    private void showMainItem() {
        filterGoods();
        if (bhcGfinshMode001 != null) {
            if (bhcGfinshMode001.getGoods() != null && bhcGfinshMode001.getGoods().size() != 0) {
                goods.clear();
                // Same rule as in showSearchItem: quantities are restored only while the totals
                // bar shows a non-zero selection.
                if(goodList!=null&&goodList.size()!=0&&!tvTotal.getText().toString().equals("0"+ mContext.getResources().getString(R.string.kindOfGood)+"0"+ mContext.getResources().getString(R.string.piece))) {
                    for (BHCGfinshMode001.Good good : bhcGfinshMode001.getGoods()) {
                        GoodSize goodSize = new GoodSize();
                        goodSize.setPrice(good.getPrice());
                        goodSize.setId(good.getId());
                        goodSize.setMoney_type(good.getMoney_type());
                        goodSize.setName(good.getName());
                        goodSize.setDesc(good.getDesc());
                        goodSize.setNo(good.getNo());
                        goodSize.setNumble(0);
                        for(GoodItem goodItem : goodList) {
                            if(goodItem.getNo().equals(good.getNo())) {
                                goodSize.setNumble(goodItem.getNumber());
                            }
                        }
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
                        goods.add(goodSize);
                    }
                }
                // Numbering from 1 again keeps positions in step with currentClickItem.
                int i = 0;
                ll_add_view.removeAllViews();
                for(GoodSize goodSize : goods) {
                    i++;
                    showChooseGoodItem(ll_add_view, goodSize, i);
                }
                ll_add_view.setVisibility(View.VISIBLE);
                llRemind.setVisibility(View.GONE);
                return;
            }
        }
        ll_add_view.setVisibility(View.GONE);
        llRemind.setVisibility(View.VISIBLE);
    }

    /**
     * Removes goods whose No equals some SPXGB SPBH, comparing both through Util.objectTostring.
     * Example: goods 1, 2, 3 and an exclusion list holding 2 leave 1, 3.
     */
    private void filterGoods() {
        if (bhcGfinshMode001 != null && bhcGfinshMode001.getGoods() != null && bhcGfinshMode001.getGoods().size() != 0) {
            // A null or empty exclusion list leaves the goods untouched.
            if (spxgbModel != null && spxgbModel.getSPXGB() != null && spxgbModel.getSPXGB().size() != 0) {
                List<BHCGfinshMode001.Good> goodList = new ArrayList<>();
                for (int i = 0; i < bhcGfinshMode001.getGoods().size(); i++) {
                    BHCGfinshMode001.Good good = bhcGfinshMode001.getGoods().get(i);
                    boolean flag = false;
                    // Null entries are never added to the new list, so filtering also drops them.
                    if (good != null) {
                        for (int j = 0; j < spxgbModel.getSPXGB().size(); j++) {
                            if (Util.objectTostring(good.getNo()).equals(Util.objectTostring(((SPXGB) spxgbModel.getSPXGB().get(j)).getSPBH()))) {
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            goodList.add(good);
                        }
                    }
                }
                // The filtered list replaces the goods on the shared model object in place.
                bhcGfinshMode001.setGoods(goodList);
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    // 展示商品列表item
    private void showChooseGoodItem(LinearLayout viewGrop, GoodSize goodSize, int position) {
        boolean flag = true;    // 默认显示可选择的商品item
        boolean expired = false, outOfScope = false;
        // Outside bound mode every good is selectable; in bound mode a good is selectable only
        // with a matching entry of type 2.
        if (isSYYWPZBind) {
            // 绑定校验结果时，只有类型为2的商品可选择
            flag = false;
            if (sypzywjyBeanList != null && sypzywjyBeanList.size() > 0) {
                for (SYPZYWJYModel001.SYPZYWJYBean sypzywjyBean : sypzywjyBeanList) {
                    // The first entry whose SPID equals the good's id decides: type 1 marks it
                    // expired, type 3 expired and out of scope, type 2 selectable; no match leaves
                    // it unavailable.
                    if (goodSize.getId().equals(sypzywjyBean.getSPID())) {
                        if (Util.objectTostring(sypzywjyBean.getType()).equals("1")) {
                            expired = true;
                        } else if (Util.objectTostring(sypzywjyBean.getType()).equals("2")) {
                            flag = true;
                        } else if (Util.objectTostring(sypzywjyBean.getType()).equals("3")) {
                            expired = true;
                            outOfScope = true;
                        }
                        break;
                    }
                }
            }
        }
        if (flag) {
            // 下面为商品可用时布局
            LayoutInflater inflater = (LayoutInflater) JSCG004.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") LinearLayout view = (LinearLayout) inflater.inflate(R.layout.bhcg_finish_item, null);
            RelativeLayout rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);

            FGTextView tv_wlbh = (FGTextView) view.findViewById(R.id.tv_wlbh);
            FGTextView tv_name = (FGTextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
            FGTextView tv_type = (FGTextView) view.findViewById(R.id.tv_type);
            FGTextView tv_number = (FGTextView) view.findViewById(R.id.tv_number);
            EditText et_number = (EditText) view.findViewById(R.id.et_number);

            tv_wlbh.setText(mContext.getResources().getString(R.string.goodsNum) + goodSize.getNo());
            tv_name.setText(goodSize.getName());
            tv_type.setText(goodSize.getDesc());
            // A zero quantity is shown as an empty field, not as "0".
            if(goodSize.getNumble()!=0) {
                et_number.setText(""+goodSize.getNumble());
            } else {
                et_number.setText("");
            }

            rl_content.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tv_wlbh.setTextColor(mContext.getResources().getColor(R.color.gray));
            tv_name.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_type.setTextColor(mContext.getResources().getColor(R.color.gray));
            tv_number.setTextColor(mContext.getResources().getColor(R.color.gray));
            // Blue quantity text marks a row that is not highlighted; GoodTextWatcher ignores
            // input while the focused row's field is still blue.
            et_number.setTextColor(mContext.getResources().getColor(R.color.blue));

            // The hidden input is where the user types; its tag links it to the visible number
            // field, the row view and the position.
            et_parent = (EditText) view.findViewById(R.id.et_parent);
            BhcgTag tag = new BhcgTag();
            tag.setPosition(position);
            tag.setEditText(et_number);
            tag.setEt_parent(et_parent);
            tag.setView(view);
            et_parent.setTag(tag);
            et_parent.setOnFocusChangeListener(etParentChangeListener);

            // Each newly added row clears the highlight, so after a re-render no row counts as
            // picked and the next focus takes the first branch of doChangeItem.
            currentClickItem = -1;
            rlBottom.setVisibility(View.VISIBLE);

            //添加文本输入框的监听
            et_parent.addTextChangedListener(new GoodTextWatcher(goodSize));
            viewGrop.addView(view);
        } else {
            // 下面为商品不可用时
            LayoutInflater inflater = (LayoutInflater) JSCG004.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") LinearLayout view = (LinearLayout) inflater.inflate(R.layout.bhcg_timeout_item, null);
            RelativeLayout rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);

            FGTextView tv_wlbh = (FGTextView) view.findViewById(R.id.tv_wlbh);
            FGTextView tv_name = (FGTextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
            FGTextView tv_type = (FGTextView) view.findViewById(R.id.tv_type);
            FGTextView tv_notice = (FGTextView) view.findViewById(R.id.tv_notice);
            tv_wlbh.setText(mContext.getResources().getString(R.string.goodsNum) + goodSize.getNo());
            tv_name.setText(goodSize.getName());
            tv_type.setText(goodSize.getDesc());
            // expired plus outOfScope shows the out-of-scope text, expired alone the expired text,
            // and neither the not-registered text.
            tv_notice.setText(getString(expired ? (outOfScope ? R.string.BeyondTheScopeOfBusiness : R.string.ZhengZhaoGuoQi)
                    : R.string.ProductNotRegisteredOrNotApproved));

            rl_content.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tv_wlbh.setTextColor(mContext.getResources().getColor(R.color.gray));
            tv_name.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_type.setTextColor(mContext.getResources().getColor(R.color.gray));
            viewGrop.addView(view);
        }
        // The container is shown even if it was hidden before this row was added.
        viewGrop.setVisibility(View.VISIBLE);
    }

    /**
     * Watches one row's hidden input and turns its text into an add, update or removal in
     * goodList.
     */
    class GoodTextWatcher implements TextWatcher {
        private GoodSize goodItemTag;

        public GoodSize getGoodItemTag() {
            return goodItemTag;
        }

        public void setGoodItemTag(GoodSize goodItemTag) {
            this.goodItemTag = goodItemTag;
        }

        /**
         * goodItemTag is the good the row was built for and the key used to match GoodItems by
         * number.
         */
        public GoodTextWatcher(GoodSize goodItemTag) {
            this.goodItemTag = goodItemTag;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @SuppressLint({"ResourceAsColor", "NotifyDataSetChanged"})
        @Override
        public void afterTextChanged(Editable s) {

            // Trimmed so that spaces alone count as empty.
            String resultText = s.toString().trim(); // 获取输入框指定内容

            // 当前条目未被选中时不处理
            if (et_number.getCurrentTextColor() == mContext.getResources().getColor(R.color.blue)) {
                return;
            }
            // Mirrors the typed text into the visible quantity field of the focused row.
            et_number.setText(resultText);

            // An existing GoodItem with the same number is updated in place of a new one; the loop
            // ends with return right after the change, so it never goes on over the changed list.
            if (goodList != null && goodList.size() != 0) {
                for (GoodItem item : goodList) {
                    if (item.getNo().equals(goodItemTag.getNo())) {
                        if (StringUtils.isEmpty(resultText)) {
                            // Emptying the input removes the good from the selection.
                            goodList.remove(item);
                        } else {
                            // The item is moved to the end of goodList with the new quantity;
                            // resultText must parse as an int, since parseInt throws
                            // NumberFormatException otherwise.
                            goodList.remove(item);
                            item.setNumber(Integer.parseInt(resultText));
                            goodList.add(item);
                        }
                        showResult();
                        return;
                    }
                }
            }

            // A new good is added only for non-empty input. Example: typing "3" for a good not yet
            // chosen adds one item with number 3, and showResult then shows 1 kind and 3 pieces.
            if (!StringUtils.isEmpty(resultText)) {
                GoodItem item = new GoodItem();
                if (StringUtils.isEmpty(resultText)) {
                    item.setNumber(0);
                } else {
                    item.setNumber(Integer.parseInt(resultText));
                }
                // Takes the position of the highlighted row, which doChangeItem set when the row
                // was picked.
                item.setPosition(itemPosition);
                item.setPrice(goodItemTag.getPrice());
                item.setId(goodItemTag.getId());
                item.setMoney_type(goodItemTag.getMoney_type());
                item.setName(goodItemTag.getName());
                item.setDesc(goodItemTag.getDesc());
                item.setNo(goodItemTag.getNo());

                // goodList is null when the caller passed no "data" extra, so it is created on the
                // first addition.
                if (goodList == null) {
                    goodList = new ArrayList<>();
                }
                goodList.add(item);
                showResult();
            }
        }
    }

    /**
     * On focus, makes the tagged row the current one: the row's fields become et_number and
     * et_parent, the current quantity is copied into the input, and the row is highlighted.
     */
    private View.OnFocusChangeListener etParentChangeListener = new View.OnFocusChangeListener() {
        @SuppressLint("ResourceAsColor")
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                et_number = ((BhcgTag) v.getTag()).getEditText();
                et_parent = ((BhcgTag) v.getTag()).getEt_parent();
                // The copy happens while the field is still blue, so GoodTextWatcher ignores it;
                // only after this is the field turned white to accept typing.
                et_parent.setText(et_number.getText().toString());
                et_number.setTextColor(mContext.getResources().getColor(R.color.white));
                doChangeItem(v, et_parent);
            }
        }
    };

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
     * Holder set as the tag of each row's hidden input, linking it to the visible quantity field,
     * the row view and the 1-based position.
     */
    public class BhcgTag {
        private EditText editText;
        private EditText et_parent;
        private LinearLayout view;
        private int position;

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
     * Moves the highlight to the tagged row and opens the keyboard for et_number, which callers
     * pass as the row's hidden input.
     */
    private void doChangeItem(View v, EditText et_number) {
        BhcgTag item = (BhcgTag) v.getTag();
        // No row picked yet: highlight this one and remember it.
        if (currentClickItem == -1) {           // 当前无节点被点击时
            setColorBlue(item.getView());
            viewTag = item.getView();
            itemPosition = item.getPosition();
            currentClickItem = item.getPosition();          // 当前点击条目置为点击条目
        } else if (currentClickItem == item.getPosition()) {    // 当前已有ITEM为点击时 && 当前item已被点击
            // The row is already picked, so neither colours nor keyboard change.
            return; // 返回
        } else {
            setColorBlue(item.getView());            // 设置当前节点被点击动效
            // Another row was picked: the new row turns blue, the one in viewTag turns back to
            // white, and both the view and the position are updated.
            setColorWhite(viewTag);
            viewTag = item.getView();
            itemPosition = item.getPosition();
            currentClickItem = item.getPosition();          // 当前点击条目置为点击条目
        }
        // mContext is this activity, so the cast holds.
        switchSoftInputView((JSCG004) mContext, et_number);        // 调用软键盘方法
    }

    // 点中设置颜色blue
    private void setColorBlue(View view) {
        // White text on a blue background marks the picked row; turning et_number white is what
        // lets GoodTextWatcher accept input for it.
        RelativeLayout rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);

        FGTextView tv_wlbh = (FGTextView) view.findViewById(R.id.tv_wlbh);
        FGTextView tv_name = (FGTextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
        FGTextView tv_type = (FGTextView) view.findViewById(R.id.tv_type);
        FGTextView tv_number = (FGTextView) view.findViewById(R.id.tv_number);
        EditText et_number = (EditText) view.findViewById(R.id.et_number);

        view.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
        rl_content.setBackgroundColor(mContext.getResources().getColor(R.color.blue));

        tv_wlbh.setTextColor(mContext.getResources().getColor(R.color.white));
        tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
        tv_type.setTextColor(mContext.getResources().getColor(R.color.white));
        tv_number.setTextColor(mContext.getResources().getColor(R.color.white));
        et_number.setTextColor(mContext.getResources().getColor(R.color.white));
    }

    // 取消选中恢复颜色white
    private void setColorWhite(View view) {
        // Restores the plain row colours; setting et_number back to blue makes that row's watcher
        // ignore changes again.
        RelativeLayout rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);

        FGTextView tv_wlbh = (FGTextView) view.findViewById(R.id.tv_wlbh);
        FGTextView tv_name = (FGTextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
        FGTextView tv_type = (FGTextView) view.findViewById(R.id.tv_type);
        FGTextView tv_number = (FGTextView) view.findViewById(R.id.tv_number);
        EditText et_number = (EditText) view.findViewById(R.id.et_number);

        view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        rl_content.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        tv_wlbh.setTextColor(mContext.getResources().getColor(R.color.gray));
        tv_name.setTextColor(mContext.getResources().getColor(R.color.black));
        tv_type.setTextColor(mContext.getResources().getColor(R.color.gray));
        tv_number.setTextColor(mContext.getResources().getColor(R.color.gray));
        et_number.setTextColor(mContext.getResources().getColor(R.color.blue));
    }

    //点击商品后调用软键盘方法
    public void switchSoftInputView(Activity context, EditText editText) {
        // Asks the input method to show the keyboard for the given field, with no extra flags.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    private void showResult() {
        if (goodList == null) {
            tvTotal.setText("0"+ mContext.getResources().getString(R.string.kindOfGood)+"0"+mContext.getResources().getString(R.string.piece));
            ivRlBottom.setBackgroundResource(R.drawable.shoping_car);
            btAddGood.setBackgroundResource(R.drawable.bg_round_fourside_gray);
            ivDownAnim.setBackgroundResource(R.drawable.shoping_car);
            btAddGood.setClickable(false);
        } else if (goodList.size() == 0) {
            tvTotal.setText("0"+mContext.getResources().getString(R.string.kindOfGood)+"0"+mContext.getResources().getString(R.string.piece));
            ivRlBottom.setBackgroundResource(R.drawable.shoping_car);
            btAddGood.setBackgroundResource(R.drawable.bg_round_fourside_gray);
            ivDownAnim.setBackgroundResource(R.drawable.shoping_car);
            btAddGood.setClickable(false);
        } else {
            // Kinds is the number of items in goodList and pieces the sum of their numbers.
            // Example: quantities 2 and 5 give "2" + kindOfGood + "7" + piece.
            int total = 0;
            for (GoodItem item : goodList) {
                total = total + item.getNumber();
            }
            // Items can be present with a zero total, which still counts as nothing chosen.
            if (total == 0) {
                tvTotal.setText("0"+mContext.getResources().getString(R.string.kindOfGood)+"0"+mContext.getResources().getString(R.string.piece));
                ivRlBottom.setBackgroundResource(R.drawable.shoping_car);
                btAddGood.setBackgroundResource(R.drawable.bg_round_fourside_gray);
                ivDownAnim.setBackgroundResource(R.drawable.shoping_car);
                btAddGood.setClickable(false);
            } else {
                // The filled cart icon and the blue, clickable button appear only with a positive
                // total.
                ivRlBottom.setBackgroundResource(R.drawable.has_shoping_car);
                tvTotal.setText(goodList.size() + mContext.getResources().getString(R.string.kindOfGood)+total+mContext.getResources().getString(R.string.piece));
                btAddGood.setBackgroundResource(R.drawable.bg_round_fourside_blue);
                ivDownAnim.setBackgroundResource(R.drawable.has_shoping_car);
                btAddGood.setClickable(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout, mContext and the ButterKnife binding must be in place before
        // the init calls below use views or resources.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhcg003);
        mContext = this;
        ButterKnife.bind(this);

        // supplierId is sent by showFinshList; brandID and brandName decide below whether the
        // brand is fixed.
        supplierId = getIntent().getStringExtra("supplierId");
        brandID = getIntent().getStringExtra("brandId");
        brandName = getIntent().getStringExtra("brandName");
        supplierName = getIntent().getStringExtra("supplierName");
        isSYYWPZBind = getIntent().getBooleanExtra("isSYYWPZBind", false);
        if (isSYYWPZBind) {
            // The check list is read only in bound mode, otherwise it stays null; the cast takes
            // the extra as a list of SYPZYWJYBean.
            sypzywjyBeanList = (ArrayList<SYPZYWJYModel001.SYPZYWJYBean>) getIntent().getSerializableExtra("sypzywjyList");
        }
        initEvent();        // 初始化事件
        initSearchEvent();  // 搜索事件
        didAnimation();     // 动画效果
        // initView restores the earlier selection and totals before any goods are loaded.
        initView();
        // With no brand from the intent the brand list is loaded; with one, its name is shown and
        // the brand label cannot be clicked.
        if (TextUtils.isEmpty(brandID)) {
            initData();
        } else {
            tvValue.setText(brandName);
            tvValue.setClickable(false);
        }
    }

    /**
     * Styles the title bar and makes its back button return the selection just as the hardware
     * back key does.
     */
    private void initEvent() {
        uinavigationView.getTvTitle().setGravity(Gravity.CENTER);
        uinavigationView.getTvTitle().setTextSize(18);
        uinavigationView.setBackgroundColor(mContext.getResources().getColor(R.color.colorZhuse));
        uinavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                // Back in the title bar finishes with RESULT_OK and the current goodList.
                finishChoose();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * Searching runs only from the search button; the text watcher below does nothing.
     */
    private void initSearchEvent() {

        et_clearSearchEditText.setClickCallback(new ClearWithOutSearchEditText.ClickCallback() {
            @Override
            public void onClearClick() {
                // Clearing the search box drops the search result, so the list falls back to the
                // category result or to the empty notice.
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
     * Builds the two 300 ms arrow rotations around the view centre; fillAfter keeps the arrow at
     * its end angle once the animation finishes.
     */
    private void didAnimation() {
        //******************************实例化对象********************************//
        downRotateDown90 = new AnimationSet(true);
        RotateAnimation rotateDown90 = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);


        //********************************绑定时间*******************************//
        rotateDown90.setDuration(300);


        //*****************************加入动画集合********************************//
        downRotateDown90.setFillAfter(true);
        // AnimationSet(true) shares its own interpolator with its children, so this accelerating
        // interpolator drives the rotation.
        downRotateDown90.setInterpolator(new AccelerateInterpolator());
        downRotateDown90.addAnimation(rotateDown90);


        //******************************实例化对象********************************//
        upRotateDown90 = new AnimationSet(true);
        RotateAnimation rotateUp90 = new RotateAnimation(90, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);


        //********************************绑定时间*******************************//
        rotateUp90.setDuration(300);


        //*****************************加入动画集合********************************//
        upRotateDown90.setFillAfter(true);
        upRotateDown90.setInterpolator(new AccelerateInterpolator());
        upRotateDown90.addAnimation(rotateUp90);
    }

    /**
     * The earlier selection comes back under "data"; when that extra is missing goodList becomes
     * null, which showResult and GoodTextWatcher both handle.
     */
    private void initView() {
        goodList = (ArrayList<GoodItem>) getIntent().getExtras().getSerializable("data");
        showResult();
    }

    // 初始化数据
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("businessLineId", getIntent().getStringExtra("tradeId"));
        map.put("authorizedOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        map.put("contractType", "5");
        BHCGNet.chooseCategary(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object mode) {
                super.onSuccess(mode);
                brandList = ((BHCGBrandlineMode001) mode).getBrands();

                // 品牌列表模块
                if (brandList == null || brandList.size() == 0) {
                    tvValue.setText(mContext.getResources().getString(R.string.brand));
                    tvValue.setClickable(false);
                } else if (brandList.size() == 1) {
                    tvValue.setText(brandList.get(0).getBrand_name());
                    tvValue.setClickable(false);
                } else {
                    tvValue.setText(brandList.get(0).getBrand_name());
                    // Several brands: a 13 by 8 dp down arrow marks the label as a dropdown and
                    // clickListener opens it.
                    Drawable icon = getResources().getDrawable(R.drawable.shape_down, null);
                    icon.setBounds(0, 0, Util.dp2px(13), Util.dp2px(8));
                    tvValue.setCompoundDrawables(null, null, icon, null);
                    tvValue.setOnClickListener(clickListener);
                }
            }
        });
    }

    /**
     * Loads the first category level; it needs a brand, either fixed or from the loaded list.
     */
    private void showFirst() {
        if (StringUtils.isEmpty(brandID) && (brandList == null || brandList.size() == 0)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("authorizeOrganizationId", getIntent().getStringExtra("authorize_organization_id"));
        map.put("businessLineId", getIntent().getStringExtra("tradeId"));
        if (StringUtils.isEmpty(brandID)) {
            map.put("brandId", ("" + brandList.get(0).getBrand_id()).trim());
        } else {
            map.put("brandId", brandID);
        }
        map.put("authorizedOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        map.put("contractType", "5");
        map.put("classType", "1");

        BHCGNet.chooseFristCategary(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object mode) {
                super.onSuccess(mode);
                // A new first-level load hides the goods and resets the lower levels, since their
                // choices depend on the first one.
                ll_add_view.setVisibility(View.GONE);
                llRemind.setVisibility(View.VISIBLE);

                ivWq.startAnimation(downRotateDown90);
                tvBz.setText(mContext.getResources().getString(R.string.selectionClassification));
                ivBz.setImageResource(R.drawable.shape_black_right);
                rlBz.setVisibility(View.INVISIBLE);
                rlSpfl.setVisibility(View.INVISIBLE);

                // The old dropdown is closed before classList is replaced, so its indexes never
                // point into the new list.
                if (mSpinerWindow != null) {
                    mSpinerWindow.dismiss();
                }

                classList = ((BHCGclassMode001) mode).getClassList();

                // An empty result only shows a toast; isCheck and the hidden list stay as they
                // were.
                if (classList == null || classList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.No_classification));
                } else {
                    List<String> list = new ArrayList<>();
                    for (BHCGclassMode001.Class classMode : classList) {
                        list.add(classMode.getClass_name());
                    }
                    mSpinerWindow = new SpinerWindow<>(JSCG004.this, list, firstItemClickListener, onClickListener);
                    mSpinerWindow.showAsDropDown(ll_head_content);
                    // The category result no longer fits the pending pick, so the list falls back
                    // to the search result or to the empty notice.
                    isCheck = false;
                    showSearchItem();
                }
            }
        });
    }

    /**
     * Loads the second level under firstClassID, which is sent both as firstClassId and as
     * topClassId.
     */
    private void showSecond() {
        Map<String, Object> map = new HashMap<>();
        map.put("firstClassId", firstClassID);
        map.put("authorizeOrganizationId", getIntent().getStringExtra("authorize_organization_id"));
        map.put("businessLineId", getIntent().getStringExtra("tradeId"));
        if (StringUtils.isEmpty(brandID)) {
            map.put("brandId", ("" + brandList.get(0).getBrand_id()).trim());
        } else {
            map.put("brandId", brandID);
        }
        map.put("authorizedOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        map.put("contractType", "5");
        map.put("classType", "2");
        map.put("topClassId", firstClassID);

        BHCGNet.chooseSecondCategary(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object mode) {
                super.onSuccess(mode);
                ll_add_view.setVisibility(View.GONE);
                llRemind.setVisibility(View.VISIBLE);

                ivBz.startAnimation(downRotateDown90);
                // A new second-level load hides the third-level row, which depends on it.
                rlSpfl.setVisibility(View.INVISIBLE);

                if (mSpinerWindow != null) {
                    mSpinerWindow.dismiss();
                }

                classList = ((BHCGclassMode001) mode).getClassList();
                if (classList == null || classList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.No_classification));
                } else {
                    List<String> list = new ArrayList<>();
                    for (BHCGclassMode001.Class classMode : classList) {
                        list.add(classMode.getClass_name());
                    }
                    mSpinerWindow = new SpinerWindow<String>(JSCG004.this, list, secondItemClickListener, onClickListener);
                    mSpinerWindow.showAsDropDown(rlWq);
                    // As for the first level, the old category result stops counting until a third
                    // level is picked again.
                    isCheck = false;
                    showSearchItem();
                }
            }
        });
    }

    /**
     * Loads the third level under both parent IDs, with secondClassID as topClassId.
     */
    private void showThird() {
        Map<String, Object> map = new HashMap<>();
        map.put("firstClassId", firstClassID);
        map.put("secondClassId", secondClassID);
        map.put("authorizeOrganizationId", getIntent().getStringExtra("authorize_organization_id"));
        map.put("businessLineId", getIntent().getStringExtra("tradeId"));
        if (StringUtils.isEmpty(brandID)) {
            map.put("brandId", ("" + brandList.get(0).getBrand_id()).trim());
        } else {
            map.put("brandId", brandID);
        }
        map.put("authorizedOrganizationId", String.valueOf(PreferenceController.getPreferenceZZJGID()));
        map.put("contractType", "5");
        map.put("classType", "3");
        map.put("topClassId", secondClassID);

        BHCGNet.chooseThirdCategary(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object mode) {
                super.onSuccess(mode);
                ll_add_view.setVisibility(View.GONE);
                llRemind.setVisibility(View.VISIBLE);

                ivSpfl.startAnimation(downRotateDown90);

                classList = ((BHCGclassMode001) mode).getClassList();
                if (classList == null || classList.size() == 0) {
                    ToastUtil.showToast(mContext.getResources().getString(R.string.No_classification));
                } else {
                    List<String> list = new ArrayList<>();
                    for (BHCGclassMode001.Class classMode : classList) {
                        list.add(classMode.getClass_name());
                    }
                    mSpinerWindow = new SpinerWindow<>(JSCG004.this, list, thirdItemClickListener, onClickListener);
                    mSpinerWindow.showAsDropDown(rlWq);
                    // The goods are loaded again only after an item is picked in this dropdown.
                    isCheck = false;
                    showSearchItem();
                }
            }
        });
    }

    /**
     * The back key returns the selection with RESULT_OK; every other key gets the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finishChoose();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Passes goodList back under "data" with RESULT_OK, even when it is null or empty, and hides
     * the keyboard before finishing.
     */
    private void finishChoose() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", goodList);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        this.setResult(RESULT_OK, intent);
        new KeyboardUtil().hideKeyboard(uinavigationView);
        finish();
    }
}
