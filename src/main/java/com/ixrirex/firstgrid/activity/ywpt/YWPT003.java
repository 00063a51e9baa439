/*
 * Builds a home screen that sorts the modules a user may open into up to six titled floors, each
 * with its own tab. It also shows a grid of frequently used modules and a popup for editing that
 * grid. The module catalogue comes from a bundled JSON resource and is narrowed to the user's
 * modules by one server call; the saved frequent list is then fetched by a second call chained in
 * the first one's callback. The floors, the tabs and the modelName labels are built in the same
 * order, so index i names the same group in each. Tab taps scroll to floor anchors that
 * changePlace computes from laid-out heights, and manual scrolling selects the matching tab;
 * tabInterceptTouchEventTag decides which of the two applies. Popup edits collect in
 * ywptModelOfenAgent through setSize, and makeOftenUse copies them into ywptModelOfen and sends
 * them to the server.
 */
package com.ixrirex.firstgrid.activity.ywpt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.grzx.GRZX001;
import com.ixrirex.firstgrid.activity.grzx.GRZX007;
import com.ixrirex.firstgrid.activity.xxzx.XXZX001;
import com.ixrirex.firstgrid.api.YHNet;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.location.PrivateLocationManager;
import com.ixrirex.firstgrid.model.YHModel003;
import com.ixrirex.firstgrid.model.YHModel007;
import com.ixrirex.firstgrid.model.YHModel008;
import com.ixrirex.firstgrid.model.YWPTModel001;
import com.ixrirex.firstgrid.model.tablemodel.LoginInfo;
import com.ixrirex.firstgrid.model.tablemodel.MKYWB;
import com.ixrirex.firstgrid.model.tablemodel.SYGXHPZB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.model.tablemodel.YWPTB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.system.AppConfig;
import com.ixrirex.firstgrid.system.ExceptionInfoUtil;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseDialog;
import com.ixrirex.firstgrid.ui.RoundImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YWPT003 extends BaseActivity {

    private static final String TAG = "YWPT003";
    /**
     * These views are injected by ButterKnife.bind in onCreate, so they stay null until that call;
     * initView and the listeners must run after it.
     */
    @BindView(R.id.iv_headPortrait)
    RoundImageView ivHeadPortrait;
    @BindView(R.id.tv_jc)
    FGTextView tvJc;
    @BindView(R.id.tv_qc)
    FGTextView tvQc;
    @BindView(R.id.iv_toXXZX)
    FGImageView ivToXXZX;
    @BindView(R.id.ll_content_main_top)
    LinearLayout llContentMainTop;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.observable_scrollView)
    NestedScrollView observableScrollView;
    @BindView(R.id.fl_package)
    FrameLayout flPackage;
    @BindView(R.id.allContent)
    CoordinatorLayout allContent;
    @BindView(R.id.iv_add_module)
    ImageView ivAddModule;
    /**
     * Holds the frequent-module grid; it also serves as the anchor view passed to showAtLocation
     * when the popup opens.
     */
    @BindView(R.id.userGridView)
    YWPT003DragGrid userGridView;
    /**
     * Shown in place of userGridView when the frequent list is empty; in that state tapping it
     * opens the popup.
     */
    @BindView(R.id.tv_function)
    TextView tvFunction;
    /**
     * Set to this in onCreate; setBackgroundAlpha casts it back to Activity, so it must always be
     * the activity itself.
     */
    private Context mContext;

    private boolean firstAlreadyInflated = true;
    private ViewGroup firstFloorVg, secondFloorVg, thirdFloorVg, fourthFloorVg, fifthFloorVg, sixthFloorVg;//一至六楼
    private ViewGroup firstPopFloorVg, secondPopFloorVg, thirdPopFloorVg, fourthPopFloorVg, fifthPopFloorVg, sixthPopFloorVg;//(弹窗内的)一至六楼
    private LinearLayout ll_pop_content;
    /**
     * changePlace always resets this to 0, because the first floor in floorList starts at the top
     * of the scrolled content.
     */
    private int firstFloorVgPositionAnchor;
    /**
     * Each distance is the top of the n-th floor present, built from the heights of the floors
     * before it. A slot with no floor keeps 0. Example: three floors of 300, 200 and 400 px give
     * 300 for the second and 500 for the third.
     */
    private int secondFloorVgPositionDistance;
    private int thirdFloorVgPositionDistance;
    private int fourthFloorVgPositionDistance;
    private int fifthFloorVgPositionDistance;
    private int sixthFloorVgPositionDistance;
    /**
     * Index of the tab most recently selected, set in onTabSelected. The scroll listener compares
     * against it so that a tab already selected is not selected again.
     */
    private int currentPosition = 0;
    /**
     * Read after changePlace so that the scroll listener knows how many tabs exist before it
     * indexes into them.
     */
    private int tabCount;
    /**
     * Image address of the user's avatar, built in headImagLoad and passed to Glide.
     */
    private String bannerpath;
    /**
     * True after a touch on flPackage (the tab area) and false after a touch on the scroll view.
     * onTabSelected scrolls only while it is true, and the scroll listener selects tabs only while
     * it is false, so a tab-driven scroll does not feed back into tab selection.
     */
    private boolean tabInterceptTouchEventTag = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ywpt003);


        Window window = getWindow();
        // The status bar takes the main theme colour; the false flag is passed unchanged to
        // StatusBarUtils.
        int lightningColor = getResources().getColor(R.color.colorZhuse);
        StatusBarUtils.setStatusBarColor(window, lightningColor, false);
        ButterKnife.bind(this);
        mContext = this;

        initView();
        initEvent();
        initListener();
        getUserModule();
        initPopView();

        //弱密码时提示用户修改密码
        if (AppConfig.getInstance().getAppRunStyle() == AppConfig.AppRunStyle.RELEASE) {
            try {
                // The stored login list is deserialized from preferences, and only its first entry
                // is checked.
                ArrayList<LoginInfo> list = (ArrayList<LoginInfo>) Util.deSerialization(PreferenceController.getPreferenceLogin(Context.MODE_PRIVATE, "Login"));

                if (null != list && list.size() > 0) {
                    String pwd = list.get(0).getUserPwd();

                    // A password counts as weak if it is shorter than 8 characters, equals one
                    // fixed default, or consists only of digits, only of lowercase letters, only
                    // of uppercase letters, or only of characters from the listed punctuation set.
                    // Example: "abcdefgh" is weak because it is all lowercase, while "abcd1234"
                    // passes every test.
                    boolean isWeakPwd = pwd.length() < 8 || pwd.equals("fg123456")
                            || pwd.matches("^[0-9]+$") || pwd.matches("^[a-z]+$")
                            || pwd.matches("^[A-Z]+$")
                            || pwd.matches("^[" + "`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f" + "]+$");

                    if (isWeakPwd) {
                        // The dialog has no title and no top line. The left button only closes it,
                        // and the right button starts GRZX007.
                        BaseDialog baseDialog = new BaseDialog(this);
                        baseDialog.getTvTitle().setVisibility(View.GONE);
                        baseDialog.getTopLine().setVisibility(View.GONE);
                        baseDialog.setMessage(getString(R.string.weakPasswordNotice));
                        baseDialog.setLeftText(getString(R.string.doNextTime));
                        baseDialog.setRightText(getString(R.string.modifyPassword));
                        baseDialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
                            @Override
                            public void onButtonLeftClick() {
                                //不进行额外处理
                            }

                            @Override
                            public void onButtonRightClick() {
                                startActivity(new Intent(YWPT003.this, GRZX007.class));
                            }
                        });
                        baseDialog.show();
                    }
                }
            } catch (IOException | ClassNotFoundException e) {
                // If reading the stored login fails, the exception goes to ExceptionInfoUtil and
                // no dialog appears.
                ExceptionInfoUtil.getInstance().showException(e);
            }
        }

    }

    //主要功能模块权限
    private List<YWPTB> ywptModelOfen, ywptModelMore, ywptModelUser, ywptModelAll;
    /**
     * Working copy of the frequent list while the popup is being edited. It holds the edits only
     * while isPopClick is set; it may then be empty.
     */
    private List<YWPTB> ywptModelOfenAgent;//工作平台的经常使用功能数据代理

    /**
     * Frequent-use entries returned by the server. Entries with an XSYXJ above 0 pick modules out
     * of ywptModelUser.
     */
    private List<SYGXHPZB> ywptModelSYGXHPZB;

    //主界面(true)与弹窗(false)的分组数据
    private List<List<YWPTB>> trueYwptbList = new ArrayList<>();
    private List<List<YWPTB>> falseYwptbList = new ArrayList<>();

    /**
     * Reads the header dimensions in pixels for the app-bar scaling and fills the header texts
     * from preferences. It then fills the code lists that assign each module code to a floor; a
     * code found in none of the lists appears on no floor.
     */
    private void initView() {

        main_title_bar = mContext.getResources().getDimension(R.dimen.main_title_bar);
        main_min_bar = mContext.getResources().getDimension(R.dimen.main_min_bar);
        main_tab_bar = mContext.getResources().getDimension(R.dimen.main_tab_bar);
        tvJc.setText(PreferenceController.getPreferenceYHXM());
        tvQc.setText(PreferenceController.getPreferenceJGMC());

        // ywptModelAll must be filled before getUserModule answers, because that callback walks
        // it.
        ywptModelAll = getLocal();
        // The order inside a code list does not set the display order. Groups are collected by
        // walking ywptModelUser, so they keep the catalogue's order.
        orderID.add("10001");
        orderID.add("10124");
        orderID.add("10178");
        orderID.add("10003");
        orderID.add("10007");
        orderID.add("10008");
        orderID.add("10212");
        orderID.add("10214");

        stockID.add("10013");
        stockID.add("10016");
        stockID.add("10018");
        stockID.add("10019");
        stockID.add("10207");
        stockID.add("10020");
        stockID.add("10023");
        stockID.add("10024");
        stockID.add("10025");
        stockID.add("10036");
        stockID.add("10012");
        stockID.add("10100");

        commitID.add("10028");
        commitID.add("10102");
        commitID.add("10193");
        commitID.add("10195");
        commitID.add("10196");
        commitID.add("10194");

        financeID.add("10105");
        financeID.add("10032");
        financeID.add("10035");
        financeID.add("10031");
        financeID.add("10222");
        financeID.add("10106");

        toolID.add("10258");
        toolID.add("10257");
        toolID.add("10232");
        toolID.add("10233");
        toolID.add("10234");

        otherID.add("10114");
        otherID.add("10112");
        otherID.add("10198");
        otherID.add("10181");
        otherID.add("10225");
        otherID.add("10202");

        ywptModelOfen = new ArrayList<>();

        ywptModelOfenAgent = new ArrayList<>();

        ywptModelMore = new ArrayList<>();

        ywptModelUser = new ArrayList<>();
        // Unlike the other floors, the sixth floor is inflated here, because the app-bar listener
        // resizes ll_six_content, ll_below and ll_bottom from the start. sixthFloorVg is therefore
        // never null.
        sixthFloorVg = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_floor_sixth, null);
        ll_below=sixthFloorVg.findViewById(R.id.ll_below);
        ll_bottom=sixthFloorVg.findViewById(R.id.ll_bottom);
        ll_six_content = sixthFloorVg.findViewById(R.id.ll_six_content);
        // The sixth floor's content area starts as the screen height minus 147dp; the app-bar
        // listener switches it between 147dp and 116dp as the header collapses.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getScreenH(mContext)-Util.dp2px(147));
        ll_six_content.setLayoutParams(layoutParams1);
    }

    private LinearLayout ll_six_content,ll_below,ll_bottom;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.e("onWindowFocusChanged", "onWindowFocusChanged");
        // Floor heights come from getHeight(), which is only non-zero once the views have been
        // laid out. The loading dialog keeps the focus until the floors are built, so the first
        // window focus usually serves as that point; showMainData measures them again after their
        // layout. The flag keeps later focus changes from recomputing the anchors or the tab count.
        if (firstAlreadyInflated) { // 保证只refresh一次
            firstAlreadyInflated = false;
            changePlace();
            tabCount = tabLayout.getTabCount();
        }
    }


    private PopupWindow popupWindow;

    /**
     * The popup is two thirds of the screen high; on a 1920 px screen that is 1280 px. Its six
     * floor views are inflated once here and reused every time it opens.
     */
    private void initPopView() {

        int height = DensityUtil.getScreenH(mContext) * 2 / 3;

        View popview = LayoutInflater.from(mContext).inflate(R.layout.pop_ywpt003_main, null);
        // The popup is created focusable, so a back press or, with the background set below, an
        // outside touch dismisses it and runs the dismiss listener.
        popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        popupWindow.setTouchable(true);
        popview.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_main_fourside_light_gray));
        ll_pop_content = popview.findViewById(R.id.ll_pop_content);
        tv_number = popview.findViewById(R.id.tv_number);

        firstPopFloorVg = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_floor_first, null);
        secondPopFloorVg = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_floor_second, null);
        thirdPopFloorVg = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_floor_third, null);
        fourthPopFloorVg = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_floor_four, null);
        fifthPopFloorVg = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_floor_fifth, null);
        sixthPopFloorVg = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_floor_sixth, null);
        // Returning false passes every touch on to the popup's own views.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        //监听关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isPopClick = false;
                setBackgroundAlpha(1f);
                ywptModelOfenAgent.clear();
                makeOftenUse(false);
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_main_fourside_light_gray));
        TextView tv_sure = popview.findViewById(R.id.tv_sure);
        // The confirm button copies the edits into ywptModelOfen with makeOftenUse(true) before
        // dismiss, because the dismiss listener then clears the working copy and sends the list a
        // second time.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeOftenUse(true);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Maps the scroll offset to the floor whose range holds it and selects that tab. Example with
     * anchors 300, 500 and 900: y = 450 selects tab 1. Anchors of unused slots are 0, so a y at or
     * past the last real anchor fails those tests and reaches the final branch.
     */
    NestedScrollView.OnScrollChangeListener onScrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView view, int x, int y, int oldX, int oldY) {
            // While a tab tap is driving the scroll, this listener does nothing, so the tab the
            // user chose stays selected.
            if(tabInterceptTouchEventTag){return;}
            /*根据滑动的位置选中对应的tab*/
            if (y < secondFloorVgPositionDistance ) {
                if (currentPosition != 0) {
                    tabLayout.getTabAt(0).select();
                }
            } else if (y < thirdFloorVgPositionDistance ) {
                if (currentPosition != 1) {
                    tabLayout.getTabAt(1).select();
                }
            } else if (y < fourthFloorVgPositionDistance ) {
                if (currentPosition != 2) {
                    tabLayout.getTabAt(2).select();
                }
            } else if (y < fifthFloorVgPositionDistance ) {
                if (currentPosition != 3) {
                    // Tabs exist only for non-empty groups, so higher indexes may have no tab.
                    // getTabAt returns null past the tab count, hence the guards on indexes 3 and 4.
                    if (tabCount - 1 < 3) {
                        return;
                    }
                    tabLayout.getTabAt(3).select();
                }

            } else if (y < sixthFloorVgPositionDistance ) {
                if (currentPosition != 4) {
                    if (tabCount - 1 < 4) {
                        return;
                    }
                    tabLayout.getTabAt(4).select();
                }

            } else {
                // Past the last anchor that was set lies the last floor, whichever index it has.
                if (currentPosition != tabCount - 1) {
                    if (tabCount - 1 < 0) {
                        return;
                    }
                    tabLayout.getTabAt(tabCount - 1).select();
                }
            }

        }
    };

    //计算各楼层的瞄点位置
    private void changePlace() {
        // Collects the floors that exist, in floor order, and gives each the running sum of the
        // heights before it. Because anchors are indexed by list position and not by floor
        // identity, with the stock floor missing the third floor's anchor sits in the second slot,
        // matching tab 1. sixthFloorVg is never null, so it always takes the last slot, even when
        // it is not in llContent.
        List<ViewGroup> floorList = new ArrayList<>();
        if (null != firstFloorVg) {
            floorList.add(firstFloorVg);
        }
        if (null != secondFloorVg) {
            floorList.add(secondFloorVg);
        }
        if (null != thirdFloorVg) {
            floorList.add(thirdFloorVg);
        }
        if (null != fourthFloorVg) {
            floorList.add(fourthFloorVg);
        }
        if (null != fifthFloorVg) {
            floorList.add(fifthFloorVg);
        }
        if (null != sixthFloorVg) {
            floorList.add(sixthFloorVg);
        }
        // Every distance is reset first, so a slot whose floor is now absent reads 0 and not an
        // old value.
        firstFloorVgPositionAnchor = 0;//记录第一个瞄点到tab之间的距离
        secondFloorVgPositionDistance = 0;//记录第二个瞄点到tab之间的距离
        thirdFloorVgPositionDistance = 0;//记录第三个瞄点到tab之间的距离
        fourthFloorVgPositionDistance = 0;//记录第四个瞄点到tab之间的距离
        fifthFloorVgPositionDistance = 0;//记录第五个瞄点到tab之间的距离
        sixthFloorVgPositionDistance = 0;//记录第六个瞄点到tab之间的距离
        int firstFloorVgHeight = 0;
        int secondFloorVgHeight = 0;
        int thirdFloorVgHeight = 0;
        int fourthFloorVgHeight = 0;
        int fifthFloorVgHeight = 0;
        int sixthFloorVgHeight = 0;
        for (int i = 0; i < floorList.size(); i++) {
            if (i == 0) {
                firstFloorVgHeight = floorList.get(i).getHeight();
            } else if (i == 1) {
                //取到当前vg的高度
                secondFloorVgHeight = floorList.get(i).getHeight();
                //secondFloorVg的瞄点 = 上一个vg的瞄点、上一个vg的高度相加
                secondFloorVgPositionDistance = firstFloorVgPositionAnchor + firstFloorVgHeight ;
            } else if (i == 2) {

                //thirdFloorVg的瞄点 = 上一个vg的瞄点、上一个vg的高度相加
                thirdFloorVgHeight = floorList.get(i).getHeight();
                thirdFloorVgPositionDistance = secondFloorVgPositionDistance + secondFloorVgHeight;

            } else if (i == 3) {
                fourthFloorVgHeight = floorList.get(i).getHeight();
                fourthFloorVgPositionDistance = thirdFloorVgPositionDistance + thirdFloorVgHeight;
            } else if (i == 4) {
                fifthFloorVgHeight = floorList.get(i).getHeight();
                fifthFloorVgPositionDistance = fourthFloorVgPositionDistance + fourthFloorVgHeight;
            } else if (i == 5) {
                sixthFloorVgHeight = floorList.get(i).getHeight();
                sixthFloorVgPositionDistance = fifthFloorVgPositionDistance + fifthFloorVgHeight;
            }
        }
    }

    private TextView tv_number;

    /**
     * Request parameters, holding only the user id under "ID"; getUserModule fills it and
     * homePageModule reuses it.
     */
    private Map<String, Long> map;

    /**
     * Hides the content and shows the progress bar; showOfenUserModule shows them again at the end
     * of the chain. In the callback, a null module list counts as empty. GUIDs that are not
     * BigInteger are skipped, and the rest are compared with catalogue codes as decimal strings,
     * so GUID 10207 matches code "10207".
     */
    private void getUserModule() {
        map = new HashMap<>();
        map.put("ID", PreferenceController.getPreferenceYHID());
        allContent.setVisibility(View.INVISIBLE);
        setProgressBarBeShow();
        setProgressBar("");
        YHNet.huoQuYongHuMokuai(map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                YHModel008 YHModel001 = (YHModel008) o;
                List<MKYWB> ywptModel = YHModel001.getMKYWB();

                if (ywptModel == null) {
                    ywptModel = new ArrayList<MKYWB>();
                }
                // ywptModelUser is cleared and refilled in catalogue order; addModel drops a
                // second match with the same code.
                ywptModelUser.clear();
                for (int i = 0; i < ywptModelAll.size(); i++) {
                    YWPTB bean = ywptModelAll.get(i);
                    for (int j = 0; j < ywptModel.size(); j++) {
                        MKYWB YWPTBean = ywptModel.get(j);
                        if (!(YWPTBean.getGUID() instanceof BigInteger)) {
                            continue;
                        }
                        if (bean.getCode().equals(YWPTBean.getGUID().toString())) {
                            addModel(ywptModelUser, bean);
                            //是否需要获取定位权限
                            if (bean.getCode().equals("10207") && bean.getIsHidden().equals("1")) {
                                PrivateLocationManager.getInstance().checkIsNeedLocation();
                            }
                        }
                    }
                }
                // The frequent-list request is started only once the user's modules are known,
                // because its callback matches against ywptModelUser.
                homePageModule();
            }
        });
    }

    /**
     * The pattern must match the whole string, so "123" gives true, "12a" gives false, and an
     * empty string gives true because "*" allows zero digits.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = null;
        try {
            isNum = pattern.matcher(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Builds ywptModelOfen from the server entries in the order they arrive, not sorted by XSYXJ.
     * Example: entries A:"2", B:"1", C:"0" give [A, B]. Entries whose module is not in
     * ywptModelUser are dropped, and an XSYXJ that is not an integer makes Integer.valueOf throw.
     */
    private void homePageModule() {
        YHNet.shouYeHuoquWithParams(null, map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                YHModel007 YHModel002 = (YHModel007) o;
                ywptModelSYGXHPZB = YHModel002.getSYGXHPZB();
                if (ywptModelSYGXHPZB == null) {
                    ywptModelSYGXHPZB = new ArrayList<SYGXHPZB>();
                }
                // The old frequent list is kept when the server returns no entries, and replaced
                // only when it returns at least one.
                if (ywptModelSYGXHPZB.size() != 0) {
                    ywptModelOfen.clear();
                }
                for (int i = 0; i < ywptModelSYGXHPZB.size(); i++) {
                    //取出该模块有没有被选中
                    SYGXHPZB ywptBean = ywptModelSYGXHPZB.get(i);
                    //XSYXJ 大于 0 的作为常用功能
                    if (Integer.valueOf(ywptBean.getXSYXJ()) > 0) {
                        for (int j = 0; j < ywptModelUser.size(); j++) {
                            YWPTB bean = ywptModelUser.get(j);
                            if (bean.getCode().equals(ywptBean.getMKYWID())) {
                                addModel(ywptModelOfen, bean);
                            }
                        }
                    }
                }
                headImagLoad();
                // The first answer builds the floors with showMainData; once trueYwptbList holds
                // groups, a later answer refills them in place instead.
                if (trueYwptbList.size() != 0) {
                    refreshData(trueYwptbList, true);
                } else {
                    showMainData(ywptModelUser);
                }

                // This call ends with showOfenUserModule(true), which in turn sends the list back
                // through makeOftenUse(false).
                showOfenUserModule(true);
            }
        });
    }

    /**
     * 初始化主界面的数据
     */
    private void showMainData(List<YWPTB> ywptModel) {

        // For each group, a floor, a tab and a modelName label are added only when the group is
        // non-empty and always in the same order, so tab i, child i of llContent and
        // modelName.get(i) match. The temporary lists only test for emptiness; showModule collects
        // the groups again.
        tabLayout.removeAllTabs();
        llContent.removeAllViews();
        List<YWPTB> tempOrderList = new ArrayList<>();
        for (int i = 0; i < ywptModel.size(); i++) {
            YWPTB bean = ywptModel.get(i);
            for (int j = 0; j < orderID.size(); j++) {
                if (bean.getCode().equals(orderID.get(j))) {
                    addModel(tempOrderList, bean);
                }
            }
        }
        if (tempOrderList.size() != 0) {
            firstFloorVg = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_floor_first, null);
            tabLayout.addTab(tabLayout.newTab().setText(mContext.getResources().getString(R.string.orderManagement)));
            llContent.addView(firstFloorVg);
            modelName.add(mContext.getResources().getString(R.string.orderManagement));
        }

        List<YWPTB> tempStockList = new ArrayList<>();
        for (int i = 0; i < ywptModel.size(); i++) {
            YWPTB bean = ywptModel.get(i);
            for (int j = 0; j < stockID.size(); j++) {
                if (bean.getCode().equals(stockID.get(j))) {
                    addModel(tempStockList, bean);
                }
            }
        }
        if (tempStockList.size() != 0) {
            secondFloorVg = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_floor_second, null);
            tabLayout.addTab(tabLayout.newTab().setText(mContext.getResources().getString(R.string.stockManagement)));
            llContent.addView(secondFloorVg);
            modelName.add(mContext.getResources().getString(R.string.stockManagement));
        }

        List<YWPTB> tempCommitList = new ArrayList<>();
        for (int i = 0; i < ywptModel.size(); i++) {
            YWPTB bean = ywptModel.get(i);
            for (int j = 0; j < commitID.size(); j++) {
                if (bean.getCode().equals(commitID.get(j))) {
                    addModel(tempCommitList, bean);

                }
            }
        }
        if (tempCommitList.size() != 0) {
            thirdFloorVg = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_floor_third, null);
            tabLayout.addTab(tabLayout.newTab().setText(mContext.getResources().getString(R.string.commitManagement)));
            llContent.addView(thirdFloorVg);
            modelName.add(mContext.getResources().getString(R.string.commitManagement));
        }

        List<YWPTB> tempFinanceList = new ArrayList<>();
        for (int i = 0; i < ywptModel.size(); i++) {
            YWPTB bean = ywptModel.get(i);
            for (int j = 0; j < financeID.size(); j++) {
                if (bean.getCode().equals(financeID.get(j))) {
                    addModel(tempFinanceList, bean);
                }
            }
        }
        if (tempFinanceList.size() != 0) {
            fourthFloorVg = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_floor_four, null);
            tabLayout.addTab(tabLayout.newTab().setText(mContext.getResources().getString(R.string.financeManagement)));
            llContent.addView(fourthFloorVg);
            modelName.add(mContext.getResources().getString(R.string.financeManagement));
        }

        List<YWPTB> tempToolList = new ArrayList<>();
        for (int i = 0; i < ywptModel.size(); i++) {
            YWPTB bean = ywptModel.get(i);
            for (int j = 0; j < toolID.size(); j++) {
                if (bean.getCode().equals(toolID.get(j))) {
                    addModel(tempToolList, bean);

                }
            }
        }
        if (tempToolList.size() != 0) {
            fifthFloorVg = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_floor_fifth, null);
            tabLayout.addTab(tabLayout.newTab().setText(mContext.getResources().getString(R.string.toolManagement)));
            llContent.addView(fifthFloorVg);
            modelName.add(mContext.getResources().getString(R.string.toolManagement));
        }

        List<YWPTB> tempOtherList = new ArrayList<>();
        for (int i = 0; i < ywptModel.size(); i++) {
            YWPTB bean = ywptModel.get(i);
            for (int j = 0; j < otherID.size(); j++) {
                if (bean.getCode().equals(otherID.get(j))) {
                    addModel(tempOtherList, bean);
                }
            }
        }
        if (tempOtherList.size() != 0) {
            tabLayout.addTab(tabLayout.newTab().setText(mContext.getResources().getString(R.string.other)));
            // The sixth floor already exists from initView, so it is only attached here.
            llContent.addView(sixthFloorVg);
            modelName.add(mContext.getResources().getString(R.string.other));
        }
        // Floors of empty groups stay null here, except the sixth, so showModule skips them and
        // returns only the non-empty groups in tab order.
        trueYwptbList = showModule(ywptModelUser, firstFloorVg, secondFloorVg, thirdFloorVg, fourthFloorVg, fifthFloorVg, sixthFloorVg, true);
        // The window may have had focus before this answer (the loading dialog closed with back),
        // so the floors are measured again once this layout pass has placed them.
        llContent.post(new Runnable() {
            @Override
            public void run() {
                changePlace();
                tabCount = tabLayout.getTabCount();
            }
        });
    }


    /**
     * Dims or restores the whole activity window: 0.5 while the popup is open and 1 when it
     * closes.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Picks the code list whose floor label equals modelName and refills the group at position
     * from ywptModelUser. A label that matches none of the six leaves the group untouched.
     */
    private void doChangeData(String modelName, List<List<YWPTB>> ywptbList, int position, boolean flag) {
        if (modelName.equals(mContext.getResources().getString(R.string.orderManagement))) {
            changeData(ywptModelUser, ywptbList.get(position), orderID, flag);
        } else if (modelName.equals(mContext.getResources().getString(R.string.stockManagement))) {
            changeData(ywptModelUser, ywptbList.get(position), stockID, flag);
        } else if (modelName.equals(mContext.getResources().getString(R.string.commitManagement))) {
            changeData(ywptModelUser, ywptbList.get(position), commitID, flag);
        } else if (modelName.equals(mContext.getResources().getString(R.string.financeManagement))) {
            changeData(ywptModelUser, ywptbList.get(position), financeID, flag);
        } else if (modelName.equals(mContext.getResources().getString(R.string.toolManagement))) {
            changeData(ywptModelUser, ywptbList.get(position), toolID, flag);
        } else if (modelName.equals(mContext.getResources().getString(R.string.other))) {
            changeData(ywptModelUser, ywptbList.get(position), otherID, flag);
        }
    }

    /**
     * Every index from 0 to 5 takes the same call, and groups past index 5 are skipped. modelName
     * must hold a label for each index, which holds because both lists come from the same
     * non-empty groups in the same order.
     */
    private void refreshData(List<List<YWPTB>> ywptbList, boolean flag) {
        for (int i = 0; i < ywptbList.size(); i++) {
            if (i == 0) {
                doChangeData(modelName.get(i), ywptbList, i, flag);
            } else if (i == 1) {
                doChangeData(modelName.get(i), ywptbList, i, flag);
            } else if (i == 2) {
                doChangeData(modelName.get(i), ywptbList, i, flag);
            } else if (i == 3) {
                doChangeData(modelName.get(i), ywptbList, i, flag);
            } else if (i == 4) {
                doChangeData(modelName.get(i), ywptbList, i, flag);
            } else if (i == 5) {
                doChangeData(modelName.get(i), ywptbList, i, flag);
            }
        }
    }

    /**
     * The first parameter is the source and the second the group to refill, cleared and then
     * filled in source order. With flag true all highlights are cleared; with false an entry is
     * highlighted when its code is in the frequent list. The parameter shadows the field, which is
     * why that list is read through this.
     */
    private void changeData(List<YWPTB> ywptModelOfen, List<YWPTB> ywptModelMore, List<String> ID, boolean flag) {
        ywptModelMore.clear();
        for (int i = 0; i < ywptModelOfen.size(); i++) {
            YWPTB bean = ywptModelOfen.get(i);
            for (int j = 0; j < ID.size(); j++) {
                if (bean.getCode().equals(ID.get(j))) {
                    addModel(ywptModelMore, bean);
                }
            }
        }

        if (flag) {
            for (YWPTB bean :
                    ywptModelMore) {
                bean.setShowBackColor(false);
            }
        } else {
            for (YWPTB bean1 : ywptModelMore) {
                bean1.setShowBackColor(false);
                for (YWPTB bean2 : this.ywptModelOfen) {
                    if (bean1.getCode().equals(bean2.getCode())) {
                        bean1.setShowBackColor(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Appends bean unless an entry with the same code is already there; equality is by code only,
     * so two separate objects with one code count as one.
     */
    private void addModel(List<YWPTB> ywptModelOfen, YWPTB bean) {
        boolean flag = true;
        for (YWPTB ywptb :
                ywptModelOfen) {
            if (ywptb.getCode().equals(bean.getCode())) {
                flag = false;
                break;
            }
        }
        if (flag) {
            ywptModelOfen.add(bean);
        }
    }

    //指定基础数据
    private List<String> orderID = new ArrayList<>();
    private List<String> stockID = new ArrayList<>();
    private List<String> commitID = new ArrayList<>();
    private List<String> financeID = new ArrayList<>();
    private List<String> toolID = new ArrayList<>();
    private List<String> otherID = new ArrayList<>();

    /**
     * @param moreUser     所有模块的list集合
     * @param isMoreNeeded true为主界面数据，false为弹窗数据（按经常使用的模块标记）
     */
    private List<List<YWPTB>> showModule(List<YWPTB> moreUser,
                                         ViewGroup fistFloorVg,
                                         ViewGroup secondFloor,
                                         ViewGroup thirdFloor,
                                         ViewGroup fourthFloor,
                                         ViewGroup fifthFloor,
                                         ViewGroup sixthFloorVg,
                                         boolean isMoreNeeded) {
        //返回各楼层非空的数据源
        List<List<YWPTB>> taggedAsTrueData = new ArrayList<>();

        // Every badge count is cleared first. These are the same objects as in ywptModelUser, so
        // the reset shows on every grid that holds them.
        for (int i = 0; i < moreUser.size(); i++) {
            moreUser.get(i).setTongZhi(0);
        }

        List<YWPTB> tempOrderList = new ArrayList<>();
        if (null != fistFloorVg) {
            YWPT003DragGrid dragGrid = fistFloorVg.findViewById(R.id.item_dragGrid);
            TextView tv_title = fistFloorVg.findViewById(R.id.tv_title);
            tv_title.setText(mContext.getResources().getString(R.string.orderManagement));
            tempOrderList.clear();
            for (int i = 0; i < moreUser.size(); i++) {
                YWPTB bean = moreUser.get(i);
                for (int j = 0; j < orderID.size(); j++) {
                    if (bean.getCode().equals(orderID.get(j))) {
                        addModel(tempOrderList, bean);
                    }
                }
            }
            // The main floors never highlight: frequent status is marked only inside the popup.
            if (isMoreNeeded) {
                for (YWPTB bean: tempOrderList) {
                    bean.setShowBackColor(false);
                }
                dragGrid.setAdapter(new YWPT003Adapter(this, tempOrderList, isMoreNeeded));
            } else {
                // In the popup, a module is highlighted when its code is already in the frequent
                // list.
                for (YWPTB bean1 : tempOrderList) {
                    bean1.setShowBackColor(false);
                    for (YWPTB bean2 : this.ywptModelOfen) {
                        if (bean1.getCode().equals(bean2.getCode())) {
                            bean1.setShowBackColor(true);
                            break;
                        }
                    }
                }

                //先检查该模块是否有项目模块，若没有则不添加到弹窗内
                if (tempOrderList.size() != 0) {
                    ll_pop_content.addView(firstPopFloorVg);
                }
                dragGrid.setAdapter(new YWPT003Adapter(this, tempOrderList, isMoreNeeded));

            }
        }


        List<YWPTB> tempStockList = new ArrayList<>();
        if (null != secondFloor) {
            YWPT003DragGrid dragGrid = secondFloor.findViewById(R.id.item_dragGrid);
            TextView tv_title = secondFloor.findViewById(R.id.tv_title);
            tv_title.setText(mContext.getResources().getString(R.string.stockManagement));
            tempStockList.clear();
            for (int i = 0; i < moreUser.size(); i++) {
                YWPTB bean = moreUser.get(i);
                for (int j = 0; j < stockID.size(); j++) {
                    if (bean.getCode().equals(stockID.get(j))) {
                        addModel(tempStockList, bean);
                    }
                }
            }
            if (isMoreNeeded) {
                for (YWPTB bean: tempStockList) {
                    bean.setShowBackColor(false);
                }
                dragGrid.setAdapter(new YWPT003Adapter(this, tempStockList, isMoreNeeded));
            } else {
                for (YWPTB bean1 : tempStockList) {
                    bean1.setShowBackColor(false);
                    for (YWPTB bean2 : this.ywptModelOfen) {
                        if (bean1.getCode().equals(bean2.getCode())) {
                            bean1.setShowBackColor(true);
                            break;
                        }
                    }
                }

                if (tempStockList.size() != 0) {
                    ll_pop_content.addView(secondPopFloorVg);
                }
                dragGrid.setAdapter(new YWPT003Adapter(this, tempStockList, isMoreNeeded));
            }
        }

        List<YWPTB> tempCommitList = new ArrayList<>();
        if (null != thirdFloor) {
            YWPT003DragGrid dragGrid = thirdFloor.findViewById(R.id.item_dragGrid);
            TextView tv_title = thirdFloor.findViewById(R.id.tv_title);
            tv_title.setText(mContext.getResources().getString(R.string.commitManagement));
            tempCommitList.clear();
            for (int i = 0; i < moreUser.size(); i++) {
                YWPTB bean = moreUser.get(i);
                for (int j = 0; j < commitID.size(); j++) {
                    if (bean.getCode().equals(commitID.get(j))) {
                        addModel(tempCommitList, bean);
                    }
                }
            }
            if (isMoreNeeded) {
                for (YWPTB bean: tempCommitList) {
                    bean.setShowBackColor(false);
                }
                dragGrid.setAdapter(new YWPT003Adapter(this, tempCommitList, isMoreNeeded));
            } else {
                for (YWPTB b1 : tempCommitList) {
                    b1.setShowBackColor(false);
                    for (YWPTB b2 : this.ywptModelOfen) {
                        if (b1.getCode().equals(b2.getCode())) {
                            b1.setShowBackColor(true);
                            break;
                        }
                    }
                }
                //先检查该模块是否有项目模块，若没有则不添加到弹窗内
                if (tempCommitList.size() != 0) {
                    ll_pop_content.addView(thirdPopFloorVg);
                }
                dragGrid.setAdapter(new YWPT003Adapter(this, tempCommitList, isMoreNeeded));
            }
        }

        List<YWPTB> tempFinanceList = new ArrayList<>();
        if (null != fourthFloor) {
            YWPT003DragGrid dragGrid = fourthFloor.findViewById(R.id.item_dragGrid);
            TextView tv_title = fourthFloor.findViewById(R.id.tv_title);
            tv_title.setText(mContext.getResources().getString(R.string.financeManagement));
            tempFinanceList.clear();
            for (int i = 0; i < moreUser.size(); i++) {
                YWPTB bean = moreUser.get(i);
                for (int j = 0; j < financeID.size(); j++) {
                    if (bean.getCode().equals(financeID.get(j))) {
                        addModel(tempFinanceList, bean);
                    }
                }
            }
            if (isMoreNeeded) {
                for (YWPTB bean: tempFinanceList) {
                    bean.setShowBackColor(false);
                }
                dragGrid.setAdapter(new YWPT003Adapter(this, tempFinanceList, isMoreNeeded));
            } else {
                for (YWPTB b1 : tempFinanceList) {
                    b1.setShowBackColor(false);
                    for (YWPTB b2 : this.ywptModelOfen) {
                        if (b1.getCode().equals(b2.getCode())) {
                            b1.setShowBackColor(true);
                            break;
                        }
                    }
                }
                //先检查该模块是否有项目模块，若没有则不添加到弹窗内
                if (tempFinanceList.size() != 0) {
                    ll_pop_content.addView(fourthPopFloorVg);
                }
                dragGrid.setAdapter(new YWPT003Adapter(this, tempFinanceList, isMoreNeeded));
            }
        }

        List<YWPTB> tempToolList = new ArrayList<>();
        if (null != fifthFloor) {
            YWPT003DragGrid dragGrid = fifthFloor.findViewById(R.id.item_dragGrid);
            TextView tv_title = fifthFloor.findViewById(R.id.tv_title);
            tv_title.setText(mContext.getResources().getString(R.string.toolManagement));
            tempToolList.clear();
            for (int i = 0; i < moreUser.size(); i++) {
                YWPTB bean = moreUser.get(i);
                for (int j = 0; j < toolID.size(); j++) {
                    if (bean.getCode().equals(toolID.get(j))) {
                        addModel(tempToolList, bean);
                    }
                }
            }
            if (isMoreNeeded) {
                for (YWPTB bean: tempToolList) {
                    bean.setShowBackColor(false);
                }
                dragGrid.setAdapter(new YWPT003Adapter(this, tempToolList, isMoreNeeded));
            } else {
                for (YWPTB b1 : tempToolList) {
                    b1.setShowBackColor(false);
                    for (YWPTB b2 : this.ywptModelOfen) {
                        if (b1.getCode().equals(b2.getCode())) {
                            b1.setShowBackColor(true);
                            break;
                        }
                    }
                }

                //先检查该模块是否有项目模块，若没有则不添加到弹窗内
                if (tempToolList.size() != 0) {
                    ll_pop_content.addView(fifthPopFloorVg);
                }
                dragGrid.setAdapter(new YWPT003Adapter(this, tempToolList, isMoreNeeded));
            }
        }

        List<YWPTB> tempOtherList = new ArrayList<>();
        if (null != sixthFloorVg) {
            // otherdragGrid ends up holding the sixth-floor grid from whichever showModule call
            // ran last; the app-bar listener reads its height.
            otherdragGrid = sixthFloorVg.findViewById(R.id.item_dragGrid);
            TextView tv_title =  sixthFloorVg.findViewById(R.id.tv_title);
            tv_title.setText(mContext.getResources().getString(R.string.other));
            tempOtherList.clear();
            for (int i = 0; i < moreUser.size(); i++) {
                YWPTB bean = moreUser.get(i);
                for (int j = 0; j < otherID.size(); j++) {
                    if (bean.getCode().equals(otherID.get(j))) {
                        addModel(tempOtherList, bean);
                    }
                }
            }
            if (isMoreNeeded) {
                for (YWPTB bean: tempOtherList) {
                    bean.setShowBackColor(false);
                }
                otherdragGrid.setAdapter(new YWPT003Adapter(this, tempOtherList, isMoreNeeded));
            } else {
                for (YWPTB b1 : tempOtherList) {
                    b1.setShowBackColor(false);
                    for (YWPTB b2 : this.ywptModelOfen) {
                        if (b1.getCode().equals(b2.getCode())) {
                            b1.setShowBackColor(true);
                            break;
                        }
                    }
                }
                //先检查该模块是否有项目模块，若没有则不添加到弹窗内
                if (tempOtherList.size() != 0) {
                    ll_pop_content.addView(sixthPopFloorVg);
                }
                otherdragGrid.setAdapter(new YWPT003Adapter(this, tempOtherList, isMoreNeeded));
            }
        }


         // Empty groups are left out so that the result lines up with the tabs, which exist only
         // for non-empty groups.
         if (tempOrderList.size()!=0) {
            taggedAsTrueData.add(tempOrderList);
        }
         if (tempStockList.size()!=0) {
            taggedAsTrueData.add(tempStockList);
        }
         if (tempCommitList.size()!=0) {
            taggedAsTrueData.add(tempCommitList);
        }
         if (tempFinanceList.size()!=0) {
            taggedAsTrueData.add(tempFinanceList);
        }
         if (tempToolList.size()!=0) {
            taggedAsTrueData.add(tempToolList);
        }
         if (tempOtherList.size()!=0) {
            taggedAsTrueData.add(tempOtherList);
        }
        return taggedAsTrueData;
    }

    /**
     * Records one popup toggle in the working copy and shows the new count in the popup.
     */
    public void setSize(YWPTB bean, boolean isAdd) {
        // The working copy is seeded from the current frequent list on the first change since the
        // popup opened. The "000" add tile is left out, so the count covers real modules only.
        if (!isPopClick) {
            for (YWPTB bean1  :ywptModelOfen) {
                if (!bean1.getCode().equals("000")) {
                    ywptModelOfenAgent.add(bean1);
                }
            }
        }
        isPopClick = true;
        // Example: with frequent list [A, B, "000"], a first setSize(C, true) seeds the copy with
        // [A, B], adds C and shows 3.
        if (isAdd) {
            addModel(ywptModelOfenAgent, bean);
        } else {
            // List.remove drops the first entry equal to bean as YWPTB defines equality; if none
            // is equal, nothing changes.
            ywptModelOfenAgent.remove(bean);
        }
        tv_number.setText("" + ywptModelOfenAgent.size());
    }

    //返回现在经常应用有多少模块
    public int getSize() {
        // Once editing has started, the working copy gives the count, even when empty. Otherwise
        // the saved list is counted without the add tile: six entries including "000" give 5.
        if (isPopClick) {
            return ywptModelOfenAgent.size();
        } else {
            boolean containAdd = false;
            for (YWPTB bean : ywptModelOfen) {
                if (bean.getCode().equals("000")) {
                    containAdd = true;
                    break;
                }
            }
            if (containAdd) {
                return ywptModelOfen.size() - 1;
            } else {
                return ywptModelOfen.size();
            }
        }
    }

    /**
     * Only when the user record carries a WDID are the avatar and the short name replaced;
     * otherwise the header keeps the names read from preferences. Glide shows the placeholder
     * until the image loads.
     */
    private void headImagLoad() {

        Map<String, Object> getMsgListParam = new HashMap<>();
        getMsgListParam.put("ID", PreferenceController.getPreferenceYHID());

        YHNet.yongHuChaXunWithParams(null, getMsgListParam, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                YHB yhb = ((YHModel003) o).getYHB();
                if (!Util.isNullAndEmptyWithString(Util.objectTostring(yhb.getWDID()))) {
                    bannerpath = Util.imageUrlWithWDID(Util.objectTostring(yhb.getWDID()));
                    tvJc.setText(yhb.getYHXM());
                    Glide.with(mContext).load(bannerpath).placeholder(R.drawable.icon_gezx_tx2).into(ivHeadPortrait);
                }
            }
        });
    }

    /**
     * The avatar and message icons go through NoDoubleClickListener, while the add button uses
     * onShowPopView directly.
     */
    private void initEvent() {
        NoDoubleClickListener myOnTouchListener = new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                clickEvent(view);
            }
        };
        ivHeadPortrait.setOnClickListener(myOnTouchListener);
        ivToXXZX.setOnClickListener(myOnTouchListener);
        ivAddModule.setOnClickListener(onShowPopView);
        appBar.addOnOffsetChangedListener(onOffsetChangedListener);
    }
    /**
     * Read again on every offset change, so the scaling follows the app bar's current height.
     */
    private float appBarHeight = 0;

    /**
     * With p = -offset / (appBarHeight - main_tab_bar), p runs from 0 when fully expanded to 1
     * when collapsed down to the tab strip. appBarHeight is a float, so the division is not
     * integer division. Everything here runs only on API 23 or newer.
     */
    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            appBarHeight = appBar.getHeight();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //头像大小
                float head_scale = (main_title_bar - (-verticalOffset) / (appBarHeight-main_tab_bar) * (main_title_bar - main_min_bar)) / main_title_bar;
                ivHeadPortrait.setScaleX(head_scale);
                ivHeadPortrait.setScaleY(head_scale);
                // Only an exact full collapse hides the full name and enlarges the sixth floor's
                // area, from screen minus 147dp to screen minus 116dp.
                if ((-verticalOffset) == (appBarHeight - main_tab_bar)) {
                    tvQc.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getScreenH(mContext)-Util.dp2px(116));
                    ll_six_content.setLayoutParams(layoutParams1);
                } else {
                    tvQc.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getScreenH(mContext)-Util.dp2px(147));
                    ll_six_content.setLayoutParams(layoutParams2);
                }
                //简称大小
                float jc_scale = (main_title_bar - (-verticalOffset) / (appBarHeight-main_tab_bar) * (main_title_bar - Util.dp2px(95f))) / main_title_bar;
                tvJc.setScaleX(jc_scale);
                tvJc.setScaleY(jc_scale);
                if (verticalOffset > 0) {
                    ll_bottom.setAlpha(1 - (-verticalOffset) / (appBarHeight-main_tab_bar));
                    ll_below.setAlpha(1 + (-verticalOffset) / (appBarHeight-main_tab_bar));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(45));
                    ll_six_content.setLayoutParams(layoutParams);
                    layoutParams.setMargins(0,
                            (DensityUtil.getScreenH(mContext)
                                    -Util.dp2px(96)
                                    -appBar.getHeight()
                                    -Util.dp2px(35)
                                    -Util.dp2px(45)
                                    -otherdragGrid.getHeight()), 0, 0);
                    ll_below.setLayoutParams(layoutParams);
                } else {
                    ll_below.setAlpha(1 - (-verticalOffset) / (appBarHeight-main_tab_bar));
                    ll_bottom.setAlpha(1 + (-verticalOffset) / (appBarHeight-main_tab_bar));
                }
                //部门名称
                tvQc.setScaleX(head_scale);
                tvQc.setScaleY(head_scale);
                ivToXXZX.setScaleX(head_scale);
                ivToXXZX.setScaleY(head_scale);
                //动态设置白色后部分的高
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(111 * head_scale));
                llContentMainTop.setLayoutParams(layoutParams);
            }
        }
    };
    /**
     * False until the first setSize after the popup opens. While true, the working copy holds the
     * edits, even when they have emptied it. The dismiss listener resets it.
     */
    private boolean isPopClick;
    /**
     * The count shown leaves out the "000" add tile: four entries including the tile show 3. The
     * popup floors are built on the first opening; later openings only refresh the highlights on
     * the same groups.
     */
    private View.OnClickListener onShowPopView = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            boolean containAdd = false;
            if (ywptModelOfen!=null&&ywptModelOfen.size() != 0) {
                for (YWPTB bean : ywptModelOfen) {
                    if (bean.getCode().equals("000")) {
                        containAdd = true;
                        break;
                    }
                }
            }
            if (containAdd) {
                tv_number.setText("" + (ywptModelOfen.size() - 1));
            } else {
                tv_number.setText("" + ywptModelOfen.size());
            }
            if (falseYwptbList.size() != 0) {
                refreshData(falseYwptbList, false);
            } else {
                falseYwptbList = showModule(ywptModelUser, firstPopFloorVg, secondPopFloorVg, thirdPopFloorVg, fourthPopFloorVg, fifthPopFloorVg, sixthPopFloorVg, false);
            }
            setBackgroundAlpha(0.5f);
            // userGridView only supplies the window; Gravity.BOTTOM puts the popup at the bottom
            // of the screen.
            popupWindow.showAtLocation(userGridView, Gravity.BOTTOM, 0, 0);
        }
    };

    /**
     * Stays null until showModule first runs; the app-bar listener reads its height.
     */
    private YWPT003DragGrid otherdragGrid =null;

    /**
     * Labels of the non-empty main floors in tab order, appended in showMainData; refreshData uses
     * each label to pick the code list for the group at the same index.
     */
    List<String> modelName = new ArrayList<>();

    /**
     * Only the avatar and the message icon are handled; any other view id is ignored.
     */
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_headPortrait://头像
                startActivity(new Intent(this, GRZX001.class));
                break;
            case R.id.iv_toXXZX://消息
                startActivity(new Intent(this, XXZX001.class));
                break;
        }
    }

    /**
     * Always records the position, but scrolls only when a tab-area touch started the change.
     * While the full name is visible, the header is not fully collapsed, so the target moves down
     * by the app bar height minus the tab strip. Example: anchor 500, app bar 400, tab strip 48
     * gives 852.
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            currentPosition = tab.getPosition();
            //只有点击tab时才滚动到对应楼层
            if (!tabInterceptTouchEventTag) {return;}
            // computeScroll advances any running scroll before getScrollY is read, so the distance
            // below starts from the current position.
            observableScrollView.computeScroll();
            int scroll = observableScrollView.getScrollY();
            int offset=0;
            if(tvQc.getVisibility()==View.VISIBLE){
                offset=appBar.getHeight()-(int)main_tab_bar;
            }
            switch (currentPosition) {
                case 0:
                    // fling is given the remaining pixel distance as its velocity, and
                    // smoothScrollTo then sets the exact end position.
                    observableScrollView.fling(firstFloorVgPositionAnchor+offset - scroll);
                    observableScrollView.smoothScrollTo(0, firstFloorVgPositionAnchor+offset);
                    break;
                case 1:
                    observableScrollView.fling(secondFloorVgPositionDistance+offset - scroll);
                    observableScrollView.smoothScrollTo(0, secondFloorVgPositionDistance+offset);
                    break;
                case 2:
                    observableScrollView.fling(thirdFloorVgPositionDistance+offset - scroll);
                    observableScrollView.smoothScrollTo(0, thirdFloorVgPositionDistance+offset);

                    break;
                case 3:
                    observableScrollView.fling(fourthFloorVgPositionDistance+offset - scroll);
                    observableScrollView.smoothScrollTo(0, fourthFloorVgPositionDistance+offset);
                    break;
                case 4:
                    observableScrollView.fling(fifthFloorVgPositionDistance+offset - scroll);
                    observableScrollView.smoothScrollTo(0, fifthFloorVgPositionDistance+offset);
                    break;
                case 5:
                    observableScrollView.fling(sixthFloorVgPositionDistance+offset - scroll);
                    observableScrollView.smoothScrollTo(0, sixthFloorVgPositionDistance+offset);
                    break;
            }

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
    /**
     * Both touch listeners only set the flag and return false, so the touch still reaches the
     * view. A touch in flPackage hands control to the tabs, and a touch on the scroll view hands
     * it to the scroll position.
     */
    private void initListener() {

        flPackage.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tabInterceptTouchEventTag = true;
                return false;
            }
        });

        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
        observableScrollView.setOnScrollChangeListener(onScrollChangeListener);

        observableScrollView.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tabInterceptTouchEventTag = false;
                return false;
            }
        });
    }

    /**
     * Parses the bundled JSON with Gson and removes entries whose isHidden is "0"; a null isHidden
     * keeps the entry. After each removal i is set to -1, so the loop's increment restarts the
     * scan at 0. Example: [hidden, hidden, shown] becomes [shown].
     */
    private List<YWPTB> getLocal() {
        String json = Util.getJson(Constants.mContext, R.raw.ywptb);
        Gson gson = new Gson();
        YWPTModel001 YWPTModel = gson.fromJson(json, YWPTModel001.class);
        List<YWPTB> YWPTB = YWPTModel.getYWPTB();
        for (int i = 0; i < YWPTB.size(); i++) {
            if ("0".equals(YWPTB.get(i).getIsHidden())) {
                YWPTB.remove(i);
                i = -1;
            }
        }
        return YWPTB;
    }

    //经常使用的记录
    private void makeOftenUse(boolean afterImport) {
        Map<String, Object> getMsgListParam = new HashMap<>();
        getMsgListParam.put("ID", PreferenceController.getPreferenceYHID());
        List<SYGXHPZB> list = new ArrayList<>();
        if (afterImport) {
            if (ywptModelOfenAgent.size() != 0) {
                ywptModelOfen.clear();
                for (YWPTB bean : ywptModelOfenAgent
                        ) {
                    ywptModelOfen.add(bean);
                }
            } else if (isPopClick) {
                ywptModelOfen.clear();
            }
        } else {
            if (ywptModelOfenAgent.size() != 0) {
                ywptModelOfen.clear();
                for (YWPTB bean : ywptModelOfenAgent
                        ) {
                    ywptModelOfen.add(bean);
                }
            }
        }
        if (ywptModelOfen.size() != 0) {
            for (int i = 0; i < ywptModelOfen.size(); i++) {
                YWPTB bean = ywptModelOfen.get(i);
                SYGXHPZB sygxhpzb = new SYGXHPZB();
                sygxhpzb.setMKYWID(bean.getCode());
                sygxhpzb.setXSYXJ((i + 1) + "");//"1","2"
                list.add(sygxhpzb);
            }
        }
        YHNet.shouYePeiZhiWithParams(list, getMsgListParam, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);

                // Passing false redraws the grid without calling makeOftenUse again, which ends
                // the chain that homePageModule started.
                showOfenUserModule(false);
                ywptModelOfenAgent.clear();
            }
        });
    }

    /**
     * Moves the "000" tile to the end while there are fewer than 8 entries besides it, and drops
     * it at 8 or more. Example: 3 modules give 4 tiles with the tile last; 8 modules give 8 tiles
     * and no tile. Badges and highlights are then cleared and the grid gets a new adapter.
     */
    private void showOfenUserModule(boolean flag) {
        boolean containAdd = false;
        YWPTB addMoudle = null;
        if (ywptModelOfen.size() != 0) {
            for (YWPTB bean : ywptModelOfen) {
                if (bean.getCode().equals("000")) {
                    containAdd = true;
                    addMoudle = bean;
                    break;
                }
            }
        }
        if (containAdd) {
            ywptModelOfen.remove(addMoudle);
            if (ywptModelOfen.size() < 8) {
                ywptModelOfen.add(addMoudle);
            }
        } else {
            if (ywptModelOfen.size() < 8) {
                YWPTB lastItem = new YWPTB();
                lastItem.setCode("000");
                lastItem.setName(mContext.getResources().getString(R.string.addFunction));
                lastItem.setImageDown("add_function");
                ywptModelOfen.add(lastItem);
            }
        }

        if (ywptModelOfen.size() != 0) {
            tvFunction.setVisibility(View.GONE);
            userGridView.setVisibility(View.VISIBLE);
            //将tongZhi全部赋为0，把角标关了
            for (int i = 0; i < ywptModelOfen.size(); i++) {
                ywptModelOfen.get(i).setTongZhi(0);
                ywptModelOfen.get(i).setShowBackColor(false);
            }
            userGridView.setAdapter(new YWPT003Adapter(this, ywptModelOfen, true));
        } else {
            tvFunction.setVisibility(View.VISIBLE);
            userGridView.setVisibility(View.GONE);
            tvFunction.setOnClickListener(onShowPopView);
        }
        // Ends the loading state that getUserModule began and shows the content.
        closeProgress();
        allContent.setVisibility(View.VISIBLE);
        //刷新主要模块的经常使用状态
        if (flag) {
            makeOftenUse(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Does the same steps as the onShowPopView click handler: shows the count without the add
     * tile, builds or refreshes the popup floors, dims the window and opens the popup.
     */
    public void setPop() {
        boolean containAdd = false;
        if (ywptModelOfen.size() != 0) {
            for (YWPTB bean : ywptModelOfen) {
                if (bean.getCode().equals("000")) {
                    containAdd = true;
                    break;
                }
            }
        }
        if (containAdd) {
            tv_number.setText("" + (ywptModelOfen.size() - 1));
        } else {
            tv_number.setText("" + ywptModelOfen.size());
        }
        if (falseYwptbList.size() != 0) {
            refreshData(falseYwptbList, false);
        } else {
            falseYwptbList = showModule(ywptModelUser, firstPopFloorVg, secondPopFloorVg, thirdPopFloorVg, fourthPopFloorVg, fifthPopFloorVg, sixthPopFloorVg, false);
        }
        setBackgroundAlpha(0.5f);
        popupWindow.showAtLocation(userGridView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Pixel sizes from initView; main_title_bar is the scaling base, main_min_bar the collapsed
     * avatar size and main_tab_bar the tab strip height.
     */
    private float main_title_bar, main_min_bar, main_tab_bar;
}
