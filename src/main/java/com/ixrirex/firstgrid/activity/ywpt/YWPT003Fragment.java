/*
 * Runs the home business panel: it reads the local module catalog from a raw JSON resource, asks
 * the server which modules the user may use and which of them are pinned as frequent, and shows
 * the frequent ones in a top grid and the rest as up to six category floors linked to a TabLayout.
 * lazyLoad drives setup in order (views and ID lists, listeners, then the chain getUserModule,
 * homePageModule, showMainData or refreshData, showOfenUserModule, makeOftenUse), and every
 * network callback stops once isFragmentAlive is false. Tab clicks scroll the NestedScrollView to
 * offsets measured by changePlace, while user scrolling selects tabs back, and
 * tabInterceptTouchEventTag tells the two apart. A popup reuses showModule to list all modules
 * with the frequent ones highlighted; edits go to the ywptModelOfenAgent copy through setSize, and
 * makeOftenUse applies and uploads it. An AppBarLayout offset listener scales and fades the header
 * as it collapses.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.grzx.GRZX007;
import com.ixrirex.firstgrid.api.YHNet;
import com.ixrirex.firstgrid.base.LocalBaseFragment;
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
import com.ixrirex.firstgrid.system.AppConfig;
import com.ixrirex.firstgrid.system.ExceptionInfoUtil;
import com.ixrirex.firstgrid.ui.BaseDialog;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.image.GlideCircleTransform;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.BindView;

public class YWPT003Fragment extends LocalBaseFragment {
    private static final String TAG = "YWPT003";

    /**
     * Grid of the frequent modules, fed by showOfenUserModule; both popup openers also use it as
     * the anchor for showAtLocation.
     */
    @BindView(R.id.gv_yewupanel)
    YWPT003DragGrid userGridView;

    @BindView(R.id.iv_addModule)
    ImageView ivAddModule;

    @BindView(R.id.iv_shouye_headPortrait)
    ImageView ivHeadPortrait;

    @BindView(R.id.ll_contentMainTop)
    LinearLayout llContentMainTop;

    @BindView(R.id.tv_function)
    TextView tvFunction;

    @BindView(R.id.tv_jc)
    FGTextView tvJc;

    @BindView(R.id.tv_qc)
    FGTextView tvQc;

    @BindView(R.id.iv_toXXZX)
    FGImageView ivToXXZX;

    /**
     * Scroll container holding the floors; its scrollY is compared against the floor offsets from
     * changePlace in both directions of the tab link.
     */
    @BindView(R.id.sv_allcontent)
    NestedScrollView observableScrollView;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.vStatusBar)
    View vStatusBar;

    /**
     * Adapter of the first floor grid from the most recent showModule call, which may be the main
     * page or the popup copy; getModel reads its list.
     */
    YWPT003Adapter ywpt003Adapter;

    /** 添加好了悬浮的弹窗  */
    private PopupWindow popupWindow;

    @BindView(R.id.tb_tablayout)
    TabLayout tabLayout;

    /** 全框架滑动最外层CoordinatorLayout  */
    @BindView(R.id.ll_floor_all_content)
    CoordinatorLayout allContent;
    /** 拦截事件 */
    @BindView(R.id.fl_floor_package)
    FrameLayout flPackage;
    /** 头部滑动布局AppbarLayout  */
    @BindView(R.id.appbar)
    AppBarLayout appBar;
    /** 滑动头部banner */
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;

    /**
     * Avatar URL built from the user's WDID in headImagLoad and handed to Glide.
     */
    private String bannerpath;

    /**
     * 第一个Vg
     */
    private ViewGroup firstFloorVg;

    /**
     * 第二个Vg
     */
    private ViewGroup secondFloorVg;
    /**
     * 第三个Vg
     */
    private ViewGroup thirdFloorVg;
    /**
     * 第四个Vg
     */
    private ViewGroup fourthFloorVg;
    /**
     * 第五个Vg
     */
    private ViewGroup fifthFloorVg;
    /**
     * 其他Vg
     */
    private ViewGroup sixthFloorVg;

    /**
     * pop第一个Vg
     */
    private ViewGroup firstPopFloorVg;
    /**
     * pop第二个Vg
     */
    private ViewGroup secondPopFloorVg;
    /**
     * pop第三个Vg
     */
    private ViewGroup thirdPopFloorVg;
    /**
     * pop第四个Vg
     */
    private ViewGroup fourthPopFloorVg;
    /**
     * pop第五个Vg
     */
    private ViewGroup fifthPopFloorVg;
    /**
     * pop第六个Vg
     */
    private ViewGroup sixthPopFloorVg;
    /** 第一个Vg布局的距离 由顶开始算  */
    private int firstFloorVgPositionAnchor;
    /** 第二个Vg布局的距离 由顶开始算  */
    private int secondFloorVgPositionDistance;
    /** 第三个Vg布局的距离 由顶开始算  */
    private int thirdFloorVgPositionDistance;
    /** 第四个Vg布局的距离 由顶开始算  */
    private int fourthFloorVgPositionDistance;
    /** 第五个Vg布局的距离 由顶开始算  */
    private int fifthFloorVgPositionDistance;
    /** 第六个Vg布局的距离 由顶开始算  */
    private int sixthFloorVgPositionDistance;
    /**
     * tab数量
     */
    private int tabCount;
    /**
     * 当前选中的条目位置
     */
    private int currentPosition = 0;
    /**
     * 是否有mainLayout滚动 true无 false 有
     */
    private boolean tabInterceptTouchEventTag = true;

    /**
     * Popup label showing how many frequent modules are chosen, not counting the add tile.
     */
    private TextView tv_number;
    /**
     * Popup container; showModule(false) appends a pop floor here only when that category has
     * modules.
     */
    private LinearLayout ll_pop_content;

    /**
     * Becomes true on the first setSize after the popup opens and is reset in onDismiss; while
     * true, getSize counts the agent copy instead of ywptModelOfen.
     */
    private boolean isPopClick;
    /** 判断是否是第一次进来的 */
    private boolean firstAlreadyInflated = true;

    /** 用户所有模块 */
    private List<YWPTB> ywptModelAll;
    /** 用户添加过的模块 */
    private List<SYGXHPZB> ywptModelSYGXHPZB;
    /** 经常使用 */
    private List<YWPTB> ywptModelOfen;
    /** 经常使用 */
    private List<YWPTB> ywptModelOfenAgent;
    /** 用户所有模块 */
    private List<YWPTB> ywptModelMore;
    /** 用户使用 */
    private List<YWPTB> ywptModelUser;

    /**
     * Each of these five lists, plus otherIDManager, holds the module codes of one floor and is
     * filled in initView; a module whose code is in none of them gets no floor.
     */
    private List<String> orderIDManager = new ArrayList<>();
    private List<String> stockIDManager = new ArrayList<>();
    private List<String> commitIDManager = new ArrayList<>();
    private List<String> financeIDManager = new ArrayList<>();
    private List<String> toolIDManager = new ArrayList<>();
    /**
     * 单据管理的对应信息(有显示字段的信息)
     */
    private List<List<YWPTB>> trueYwptbList = new ArrayList<>();
    /**
     * 单据管理的对应信息(无显示字段的信息)
     */
    private List<List<YWPTB>> falseYwptbList = new ArrayList<>();

    /**
     * Static, so it is shared by every instance; showMainData clears it and refills it with all
     * categorized user modules in floor order.
     */
    public static List<YWPTB> ywptDetailCategoryAllList = new ArrayList<>();

    /**
     * Request parameters holding only the user ID, built in getUserModule and reused by
     * homePageModule.
     */
    private Map<String,Long> map;

    /**
     * These three header sizes are read in initView through getDimension, so they hold pixels, and
     * the offset listener divides by them.
     */
    private float main_title_bar = 0;
    private float main_min_bar = 0;
    private float main_tab_bar = 0;

    /**
     * Header height seen on the last offset pass; together with lastOffset it lets unchanged
     * passes be skipped.
     */
    private float appBarHeight = 0;

    /** 其他层的网格 */
    private YWPT003DragGrid otherdragGrid = null;

    public YWPT003Fragment() {
        setUseLazyLoad(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only after the first load, so the status bar mode is set again each time this page
        // becomes visible, but not before its views exist.
        if (isVisibleToUser && isLazyLoaded()) {
            StatusBarUtils.setStatusBarLightMode(getActivity().getWindow(), false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // vStatusBar is used right after super.onCreateView, so the base class must already have
        // inflated and bound the annotated views.
        int statusHeight = DensityUtil.getStatusHeight(getContext());
        ViewGroup.LayoutParams layoutParams = vStatusBar.getLayoutParams();
        // When the platform reports a status bar height of 0 or less, 28dp is used as the spacer
        // height instead.
        layoutParams.height = statusHeight > 0 ? statusHeight : DensityUtil.dip2px(getContext(), 28);
        vStatusBar.setLayoutParams(layoutParams);
        vStatusBar.setVisibility(View.VISIBLE);

        /* 将标记位设置为true表示当前fragment还处于活动状态,false销毁 */
        isFragmentAlive = true;

        // isFragmentAlive is set to true just above; every network callback in this class reads
        // that flag before touching views.
        return view;
    }

    /* 标记当前fragment是否处于活动状态 */
    private boolean isFragmentAlive = false;

    @Override
    public void onDestroyView() {
        // Cleared before the base class tears the view down, so a request that answers later
        // returns without touching released views.
        isFragmentAlive = false;
        super.onDestroyView();
    }

    @Override
    protected void lazyLoad() {
        // The order matters: initView creates ywptModelAll, the code lists and sixthFloorVg, which
        // the getUserModule answer path reads, and the listeners are attached before data arrives.
        super.lazyLoad();
        initView();
        initEvent();
        initListener();
        getUserModule();
        initPopView();
        // The weak-password reminder is shown only in the RELEASE run style.
        if(AppConfig.getInstance().getAppRunStyle() == AppConfig.AppRunStyle.RELEASE){
            //密码强度检测
            try {
                // The saved login list is deserialized from preferences, and only its first
                // entry's password is checked; a null or empty list skips the check.
                ArrayList<LoginInfo> logininfolist = (ArrayList<LoginInfo>)Util.deSerialization(PreferenceController.getPreferenceLogin(Context.MODE_PRIVATE, "Login"));
                if(logininfolist != null ){
                    if(logininfolist.size() > 0){
                        String pwd = logininfolist.get(0).getUserPwd();
                        boolean isPwdWeak = false;
                        // A password counts as weak when it is shorter than 8 characters, equals
                        // one fixed default value, or is made only of digits, only of lowercase
                        // letters, only of uppercase letters, or only of the listed ASCII and
                        // full-width punctuation; mixed passwords such as "abc12345" pass.
                        if(pwd.length() < 8  || pwd.equals("fg123456") || pwd.matches("^[0-9]+$") || pwd.matches("^[a-z]+$") || pwd.matches("^[A-Z]+$" )|| pwd.matches("^["+"`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？"  +"]+$" ) ){
                            isPwdWeak = true;
                        }
                        // The dialog hides its title and top line and offers two buttons: the
                        // right one opens GRZX007, and the left one does nothing here.
                        if(isPwdWeak){
                            BaseDialog dialog = new BaseDialog(getActivity());
                            dialog.getTvTitle().setVisibility(View.GONE);
                            dialog.getTopLine().setVisibility(View.GONE);
                            dialog.setMessage(getString(R.string.weakPasswordNotice));
                            dialog.setLeftText(getString(R.string.doNextTime));
                            dialog.setRightText(getString(R.string.modifyPassword));
                            dialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
                                @Override
                                public void onButtonRightClick() {
                                    startActivity(new Intent(getActivity(), GRZX007.class));
                                }

                                @Override
                                public void onButtonLeftClick() {

                                }
                            });
                            dialog.show();
                        }
                    }
                }
            } catch (IOException | ClassNotFoundException e) {
                // A failed read of the saved login only reports the exception; the rest of
                // lazyLoad still runs.
                ExceptionInfoUtil.getInstance().showException(e);
            }
        }

        // The focus listener forwards to onWindowFocusChanged, which measures the floors only the
        // first time; getView must be non-null at this point.
        getView().getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(final boolean hasFocus) {

                YWPT003Fragment.this.onWindowFocusChanged(hasFocus);
            }
        });
    }

    /**
     * 初始化View
     */
    private void initView() {
        // getDimension returns pixels, so every later header calculation works in pixels.
        main_title_bar = mContext.getResources().getDimension(R.dimen.main_title_bar);
        main_min_bar = mContext.getResources().getDimension(R.dimen.main_min_bar);
        main_tab_bar = mContext.getResources().getDimension(R.dimen.main_tab_bar);

        // The name and organisation come from preferences first; headImagLoad later replaces tvJc
        // with the name the server returns.
        tvJc.setText(PreferenceController.getPreferenceYHXM());
        tvQc.setText(PreferenceController.getPreferenceJGMC());
        // The catalog is read once per initView; getUserModule later keeps only the entries the
        // server grants.
        ywptModelAll = getLocal();

        /** 对应订单管理 ID */
        orderIDManager.add("10001");
        orderIDManager.add("10124");
        orderIDManager.add("10178");
        orderIDManager.add("10003");
        orderIDManager.add("10007");
        orderIDManager.add("10186");
        orderIDManager.add("10008");
        orderIDManager.add("10212");
        orderIDManager.add("10214");
        orderIDManager.add("10288");
        /** 对应库存管理 ID */
        stockIDManager.add("10013");
        stockIDManager.add("10016");
        stockIDManager.add("10018");
        stockIDManager.add("10019");
        stockIDManager.add("10207");
        stockIDManager.add("10020");
        stockIDManager.add("10023");
        stockIDManager.add("10024");
        stockIDManager.add("10025");
        stockIDManager.add("10036");
        stockIDManager.add("10012");
        stockIDManager.add("10100");
        /** 对应提交管理 ID */
        commitIDManager.add("10028");
        commitIDManager.add("10102");
        commitIDManager.add("10193");
        commitIDManager.add("10195");
        commitIDManager.add("10196");
        commitIDManager.add("10194");
        /** 对应财务管理 ID */
        financeIDManager.add("10105");
        financeIDManager.add("10032");
        financeIDManager.add("10035");
        financeIDManager.add("10031");
        financeIDManager.add("10222");
        financeIDManager.add("10106");
        /** 对应工具管理 ID */
        toolIDManager.add("10258");
        toolIDManager.add("10257");
        toolIDManager.add("10232");
        toolIDManager.add("10233");
        toolIDManager.add("10234");
        /** 对应其他 ID */
        otherIDManager.add("10114");
        otherIDManager.add("10112");
        otherIDManager.add("10198");
        otherIDManager.add("10181");
        otherIDManager.add("10225");
        otherIDManager.add("10202");

        // These four lists are created fresh here; ywptModelOfenAgent must exist before the popup
        // dismiss listener or setSize clears or fills it.
        ywptModelOfen = new ArrayList<>();
        ywptModelOfenAgent = new ArrayList<>();
        ywptModelMore = new ArrayList<>();
        ywptModelUser = new ArrayList<>();

        // The sixth floor is inflated here rather than in showMainData, so sixthFloorVg is never
        // null, and ll_below, ll_bottom and ll_six_content are already available to the offset
        // listener.
        sixthFloorVg = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.item_floor_sixth, null);
        ll_below = (LinearLayout) sixthFloorVg.findViewById(R.id.ll_below);
        ll_bottom = (LinearLayout) sixthFloorVg.findViewById(R.id.ll_bottom);
        ll_six_content = (LinearLayout) sixthFloorVg.findViewById(R.id.ll_six_content);


        // The initial height is the screen height minus 147dp, the same value the offset listener
        // sets while the header is not fully collapsed.
        LinearLayout.LayoutParams linearparams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.getScreenH(mContext) - Util.dp2px(147f));

        ll_six_content.setLayoutParams(linearparams);
    }

    /**
     * 窗口首次获得焦点时计算各层布局的位置与tab数量
     *
     * @param hasFocus
     */
    public void onWindowFocusChanged(final boolean hasFocus) {
        Log.e("onWindowFocusChanged","onWindowFocusChanged" );
        // Runs only on the first focus gain. The loading dialog keeps the focus until the floors
        // are built, so they have usually been laid out by then; before layout getHeight returns
        // 0 and every offset would be 0, which showMainData's own measuring then mends.
        if (firstAlreadyInflated) {
            firstAlreadyInflated = false;
            changePlace();
            tabCount = tabLayout.getTabCount();
        }

    }

    /** 显示更多 */
    private LinearLayout ll_six_content;
    /**
     * Declared below its first use in initView, but as an instance field it is initialised during
     * construction, before lazyLoad can run.
     */
    private List<String> otherIDManager = new ArrayList<>();
    private LinearLayout ll_below;
    private LinearLayout ll_bottom;

    /**
     * Builds the popup once; showModule fills it later, and the two dismissal paths upload the
     * frequent list.
     */
    private void initPopView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_ywpt003_main, null);

        //设置PopupWindow的宽、高
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,DensityUtil.getScreenH(mContext) * 2 / 3,true);
        //设置可以点击
        popupWindow.setTouchable(true);
        //设置Pop的背景
        view.setBackgroundDrawable(mContext.getDrawable(R.drawable.bg_main_fourside_light_gray));

        // tv_number and ll_pop_content are looked up once and reused on every popup opening.
        ll_pop_content = (LinearLayout)view.findViewById(R.id.ll_pop_content);
        tv_number = (TextView) view.findViewById(R.id.tv_number);

        // The six pop floors are separate inflations of the same layouts as the main floors, so
        // the popup grids and the page grids never share a view.
        firstPopFloorVg = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_floor_first, null);
        secondPopFloorVg = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_floor_second, null);
        thirdPopFloorVg = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_floor_third, null);
        fourthPopFloorVg = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_floor_four, null);
        fifthPopFloorVg = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_floor_fifth, null);
        sixthPopFloorVg = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_floor_sixth, null);
        //设置可点击外部取消弹窗
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {//PopupWindow消失的时候回调
                // Dismissal ends the edit: isPopClick is reset, the window dim is undone and the
                // agent copy is discarded before the list is uploaded.
                isPopClick = false;
                setBackgroundAlpha(1);
                ywptModelOfenAgent.clear();
                // Because the agent copy is already empty, this call re-uploads ywptModelOfen
                // unchanged.
                makeOftenUse(false);
            }
        });
        // A background drawable is set on the popup together with the touch settings above.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_main_fourside_light_gray));

        ((TextView)view.findViewById(R.id.tv_sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the agent copy through makeOftenUse(true) first; dismiss then triggers
                // the listener above, which clears the agent copy and sends the list again.
                makeOftenUse(true);
                popupWindow.dismiss();
            }
        });

    }

    private void initListener() {

        // Touching flPackage sets the flag back to true so the next tab selection scrolls the
        // content; returning false leaves the touch to the other handlers.
        flPackage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                tabInterceptTouchEventTag = true;
                return false;
            }

        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // currentPosition is updated even on the early return, so the scroll listener does
                // not reselect a tab that is already current.
                currentPosition = tab.getPosition();
                //由内容滚动引起的选中 不执行滑动事件
                if (!tabInterceptTouchEventTag){
                    return;
                }
                // computeScroll settles any running scroll before scrollY is read as the start
                // point for the distance.
                observableScrollView.computeScroll();
                int scrollY = observableScrollView.getScrollY();
                //头部展开时加上头部可折叠的高度
                int tv = 0;
                // While tvQc is shown the header is not collapsed, so its collapsible part is
                // added: with an app bar of 300px and a tab bar of 50px, tv is 250 and a floor at
                // 400 is scrolled to 650.
                if (tvQc.getVisibility()==View.VISIBLE){
                    tv = appBar.getHeight()-(int)main_tab_bar;
                }

                //滚动到相应ui布局
                switch (currentPosition) {

                    case 0:
                        // The remaining distance is passed to fling as a velocity, and
                        // smoothScrollTo then moves to the target offset.
                        observableScrollView.fling(firstFloorVgPositionAnchor + tv-scrollY);
                        observableScrollView.smoothScrollTo(0, firstFloorVgPositionAnchor + tv);
                        break;

                    case 1:
                        observableScrollView.fling(secondFloorVgPositionDistance + tv-scrollY);
                        observableScrollView.smoothScrollTo(0, secondFloorVgPositionDistance + tv);
                        break;
                    case 2:
                        observableScrollView.fling(thirdFloorVgPositionDistance + tv-scrollY);
                        observableScrollView.smoothScrollTo(0, thirdFloorVgPositionDistance + tv);
                        break;
                    case 3:
                        observableScrollView.fling(fourthFloorVgPositionDistance + tv-scrollY);
                        observableScrollView.smoothScrollTo(0, fourthFloorVgPositionDistance + tv);
                        break;
                    case 4:
                        observableScrollView.fling(fifthFloorVgPositionDistance + tv-scrollY);
                        observableScrollView.smoothScrollTo(0, fifthFloorVgPositionDistance + tv);
                        break;
                    case 5:
                        observableScrollView.fling(sixthFloorVgPositionDistance + tv-scrollY);
                        observableScrollView.smoothScrollTo(0, sixthFloorVgPositionDistance + tv);


                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // The scroll listener selects tabs only after the user has touched the scroll view, which
        // sets the flag to false below.
        observableScrollView.setOnScrollChangeListener(onScrollChangeListener);

        observableScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Marks the following scroll changes as user-driven, so onScrollChange may select
                // tabs; returning false keeps normal scrolling.
                tabInterceptTouchEventTag = false;
                return false;
            }

        });


    }

    /**
     * 获取本地的所有模块(去掉隐藏的模块)
     */
    private List<YWPTB> getLocal() {
        // The raw resource is parsed with Gson into YWPTModel001, and its YWPTB list is filtered
        // in place.
        String json = Util.getJson(Constants.mContext, R.raw.ywptb);
        List<YWPTB> model001List = new Gson().fromJson(json, YWPTModel001.class).getYWPTB();

        // Every entry whose isHidden is "0" is removed, and setting i to -1 restarts the scan from
        // the start after each removal; for [a(0), b(1), c(0)] the result is [b].
        for (int i = 0; i < model001List.size(); i++) {
            YWPTB v = model001List.get(i);
            if("0".equals(v.getIsHidden())){
                model001List.remove(i);
                i = -1;
            }
        }
        return model001List;
    }

    NestedScrollView.OnScrollChangeListener onScrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            //如果索引集合状态为自动滑动布局则跳过滑动事件
            if (tabInterceptTouchEventTag){
                return;
            }
            //嵌套的ScrollLayoyt的变化监听=> 改变tab的位置
            //当前已选中对应条目时不再切换
            if (scrollY < secondFloorVgPositionDistance) {
                if (currentPosition != 0) {
                    tabLayout.getTabAt(0).select();
                }
            }  else if (scrollY < thirdFloorVgPositionDistance) {
                if (currentPosition != 1) {
                    tabLayout.getTabAt(1).select();
                }
            }else if (scrollY < fourthFloorVgPositionDistance) {
                if (currentPosition != 2) {
                    tabLayout.getTabAt(2).select();
                }
            }else if (scrollY < fifthFloorVgPositionDistance) {
                // The tabCount checks keep getTabAt from being asked for a tab index that does not
                // exist.
                if (currentPosition != 3 && (tabCount - 1) >= 3) {
                    tabLayout.getTabAt(3).select();
                }
            }else if (scrollY < sixthFloorVgPositionDistance) {
                if (currentPosition != 4 && (tabCount - 1) >= 4) {
                    tabLayout.getTabAt(4).select();
                }
            }else {
                // The last tab is the fallback for any scroll past the measured offsets; nothing
                // happens while there are no tabs.
                if (currentPosition != tabCount - 1 && (tabCount - 1) >= 0) {
                    tabLayout.getTabAt(tabCount - 1).select();
                }
            }
        }
    };

    /** 弹出常用功能编辑弹窗 */
    private View.OnClickListener onShowPopView = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The count leaves out the add tile: [A, B, add] shows 2.
            boolean isTrue = false;
            for (YWPTB item : ywptModelOfen) {
                if (item.getCode().equals("000")){
                    isTrue = true;

                    break;
                }
            }

            if (isTrue){
                tv_number.setText(""+ (ywptModelOfen.size()-1));
            }else {
                tv_number.setText(""+ywptModelOfen.size());
            }

            // The first opening builds the pop floors and keeps their lists; later openings only
            // refill those lists through refreshData, so pop floors are not added to
            // ll_pop_content twice.
            if (falseYwptbList.size() != 0){
                refreshData(falseYwptbList,false);
            }else {
                falseYwptbList = showModule(ywptModelUser,firstPopFloorVg,secondPopFloorVg,thirdPopFloorVg,fourthPopFloorVg,fifthPopFloorVg,sixthPopFloorVg,false);
            }

            // The activity window is dimmed to half while the popup is shown; onDismiss restores
            // it to 1.
            setBackgroundAlpha(0.5f);
            popupWindow.showAtLocation(userGridView, Gravity.BOTTOM, 0, 0);
        }
    };

    /**
     * isDeal is true only from the sure button, where an edit that left the agent copy empty
     * clears ywptModelOfen; the other callers apply the agent copy only when it has entries.
     */
    private void makeOftenUse(boolean isDeal) {
        //获取用户ID
        Map<String, Object> params = new HashMap<>();
        // The request carries the user ID as its only parameter; the module rows travel in
        // listVal.
        params.put("ID", PreferenceController.getPreferenceYHID());

        List<SYGXHPZB> listVal = new ArrayList<>();
        if (isDeal){
            if (ywptModelOfenAgent.size() != 0){
                ywptModelOfen.clear();
                for (YWPTB y :ywptModelOfenAgent){
                    ywptModelOfen.add(y);
                }
            }else if (isPopClick){
                ywptModelOfen.clear();
            }
        }else{
            if (ywptModelOfenAgent.size() != 0){
                ywptModelOfen.clear();
                for (YWPTB y :ywptModelOfenAgent){
                    ywptModelOfen.add(y);
                }
            }
        }
        //给用户常用模块赋值
        if (ywptModelOfen.size() != 0){
            // Each module becomes one row with its code and a 1-based display order: [A, B] is
            // sent as (A, "1") and (B, "2").
            for (int i = 0; i < ywptModelOfen.size(); i++) {
                YWPTB bean = ywptModelOfen.get(i);
                SYGXHPZB sygxhpzb = new SYGXHPZB();
                sygxhpzb.setMKYWID(bean.getCode());
                sygxhpzb.setXSYXJ(Integer.toString(i+1));

                listVal.add(sygxhpzb);
            }

        }

        // The current list is sent even when empty; the page is redrawn only after the server
        // answers.
        YHNet.shouYePeiZhiWithParams(listVal, params, new ABSHttpCallback(){
            @Override
            public void onSuccess(Object responseObj) {
                super.onSuccess(responseObj);
                // Stops when the view has been destroyed, so a late answer touches no views.
                if (!isFragmentAlive) {
                    return;
                }
                // 首页常用模块请求成功

                showOfenUserModule(false);
                // Redrawn with isRefresh false, so this answer does not start another upload.
                ywptModelOfenAgent.clear();
            }
        });
    }

    /** 常使用功能与用户模块的赋值 */
    private void getUserModule() {


        // map is kept in a field because homePageModule sends the same parameters.
        map = new HashMap<>();
        map.put("ID", PreferenceController.getPreferenceYHID());
        // The panel stays invisible with a progress bar until showOfenUserModule finishes the
        // chain and shows it.
        allContent.setVisibility(View.INVISIBLE);
        setProgressBarBeShow();
        setProgressBar("");

        // 1.通过用户的ID获取用户模块
        YHNet.huoQuYongHuMokuai(map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                super.onSuccess(responseObj);
                if (!isFragmentAlive) {
                    return;
                }
                // The answer is cast to YHModel008; a null module list is treated as empty,
                // leaving ywptModelUser empty and the floors without content.
                YHModel008 yhModel008 = (YHModel008) responseObj;

                List<MKYWB> mkywb = yhModel008.getMKYWB();
                if (mkywb == null){
                    mkywb = new ArrayList<>();
                }
                // ywptModelUser keeps the catalog order of ywptModelAll, not the server order, and
                // addModel keeps one entry per code.
                ywptModelUser.clear();
                for (int i = 0; i < ywptModelAll.size(); i++) {
                    YWPTB bean = ywptModelAll.get(i);
                    for (int j = 0; j < mkywb.size(); j++) {
                        MKYWB mkywbBean = mkywb.get(j);
                        // Only GUIDs that arrive as BigInteger are compared, through their decimal
                        // string against the module code.
                        if (mkywbBean.getGUID() instanceof BigInteger){
                            if (bean.getCode().equals(mkywbBean.getGUID().toString())) {
                                addModel(ywptModelUser, bean);
                                // When module 10207 is granted and its isHidden is "1", the
                                // location check of PrivateLocationManager is started.
                                if (bean.getCode().equals("10207") && bean.getIsHidden().equals("1")){
                                    PrivateLocationManager.getInstance().checkIsNeedLocation();

                                }
                            }
                        }
                    }
                }
                // The frequent modules are requested only after ywptModelUser is built, because
                // they are matched against it.
                homePageModule();
            }
        });

    }

    /**
     * Returns true when the whole string matches the digit pattern, so any character other than 0
     * to 9 gives false.
     */
    public boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum;
        try {
            isNum = pattern.matcher(str);
        } catch (Exception e) {
            isNum = null;
            e.printStackTrace();
        }
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }

    /** 首页获取常用模块 */
    private void homePageModule() {
        //获取用户常用模块信息
        YHNet.shouYeHuoquWithParams(null, map, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object responseObj) {
                super.onSuccess(responseObj);
                if (!isFragmentAlive) {
                    return;
                }
                // 首页常用模块请求成功
                YHModel007 homeModuleModel = (YHModel007) responseObj;

                ywptModelSYGXHPZB = homeModuleModel.getSYGXHPZB();

                if (ywptModelSYGXHPZB == null) {
                    ywptModelSYGXHPZB = new ArrayList<>();
                }

                // ywptModelOfen is cleared only when the server returned pinned rows; an empty
                // answer keeps whatever it already holds.
                if (ywptModelSYGXHPZB.size() != 0) {
                    ywptModelOfen.clear();
                }
                // Modules are added in the order of the server rows, not sorted by XSYXJ, and only
                // when the module is also in ywptModelUser.
                for (int i = 0; i < ywptModelSYGXHPZB.size(); i++) {
                    SYGXHPZB SYGXH = ywptModelSYGXHPZB.get(i);
                    // XSYXJ must parse as an integer; rows with 0 or a negative value are skipped.
                    Integer integer = Integer.valueOf(SYGXH.getXSYXJ());
                    if (integer > 0) {
                        for (int j = 0; j < ywptModelUser.size(); j++) {
                            YWPTB bean = ywptModelUser.get(j);
                            if (bean.getCode().equals(SYGXH.getMKYWID())) {
                                addModel(ywptModelOfen, bean);
                            }
                        }
                    }
                }

                // The avatar request runs alongside the rest of this answer's work.
                headImagLoad();

                // The first answer builds tabs and floors through showMainData; later answers only
                // refill the lists kept in trueYwptbList.
                if (trueYwptbList.size() != 0){
                    refreshData(trueYwptbList, true);
                }else {
                    showMainData(ywptModelUser);
                }
                // isRefresh true makes showOfenUserModule upload the list once it has drawn the
                // grid.
                showOfenUserModule(true);
            }
        });
    }


    private void showMainData(List<YWPTB> list_1) {
        //移除所有
        tabLayout.removeAllTabs();
        llContent.removeAllViews();
        ywptDetailCategoryAllList.clear();

        // Each floor keeps the order of list_1, and addModel drops repeated codes.
        List<YWPTB> list = new ArrayList<>();
        for (int i = 0; i < list_1.size(); i++) {
            YWPTB bean = list_1.get(i);
            for (int j = 0; j < orderIDManager.size(); j++) {
                if (bean.getCode().equals(orderIDManager.get(j))) {
                    addModel(list, bean);
                }
            }
        }
        // A category gets a tab, a floor and a modelName entry only when it has modules, so tab
        // index, floor order and modelName index stay aligned.
        if (list.size() != 0){
            // A new floor view is inflated on each call; the field keeps the latest one for
            // changePlace.
            firstFloorVg = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.item_floor_first, null);

            tabLayout.addTab(tabLayout.newTab().setText(mContext.getResources().getString(R.string.orderManagement)));
            llContent.addView(firstFloorVg);
            modelName.add(mContext.getResources().getString(R.string.orderManagement));
            ywptDetailCategoryAllList.addAll(list);
        }

        List<YWPTB> list2 = new ArrayList<>();
        for (int i = 0; i < list_1.size(); i++) {
            YWPTB bean = list_1.get(i);
            for (int j = 0; j < stockIDManager.size(); j++) {
                if (bean.getCode().equals(stockIDManager.get(j))) {
                    addModel(list2, bean);
                }
            }
        }
        if (list2.size() != 0){
            secondFloorVg = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.item_floor_second, null);

            tabLayout.addTab(tabLayout.newTab().setText(mContext.getResources().getString(R.string.stockManagement)));
            llContent.addView(secondFloorVg);
            modelName.add(mContext.getResources().getString(R.string.stockManagement));
            ywptDetailCategoryAllList.addAll(list2);
        }


        List<YWPTB> list3 = new ArrayList<>();
        for (int i = 0; i < list_1.size(); i++) {
            YWPTB bean = list_1.get(i);
            for (int j = 0; j < commitIDManager.size(); j++) {
                if (bean.getCode().equals(commitIDManager.get(j))) {
                    addModel(list3, bean);
                }
            }
        }

        if (list3.size() != 0){


            thirdFloorVg = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.item_floor_third, null);
            tabLayout.addTab(tabLayout.newTab().setText(mContext.getResources().getString(R.string.commitManagement)));
            llContent.addView(thirdFloorVg);
            modelName.add(mContext.getResources().getString(R.string.commitManagement));
            ywptDetailCategoryAllList.addAll(list3);
        }

        List<YWPTB> list4 = new ArrayList<>();
        for (int i = 0; i < list_1.size(); i++) {
            YWPTB bean = list_1.get(i);
            for (int j = 0; j < financeIDManager.size(); j++) {
                if (bean.getCode().equals(financeIDManager.get(j))) {
                    addModel(list4, bean);
                }
            }
        }

        if (list4.size() != 0){
            fourthFloorVg = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.item_floor_four, null);
            tabLayout.addTab(tabLayout.newTab().setText(mContext.getResources().getString(R.string.financeManagement)));
            llContent.addView(fourthFloorVg);
            modelName.add(mContext.getResources().getString(R.string.financeManagement));
            ywptDetailCategoryAllList.addAll(list4);
        }

        List<YWPTB> list5 = new ArrayList<>();
        for (int i = 0; i < list_1.size(); i++) {
            YWPTB bean = list_1.get(i);
            for (int j = 0; j < toolIDManager.size(); j++) {
                if (bean.getCode().equals(toolIDManager.get(j))) {
                    addModel(list5, bean);
                }
            }
        }

        if (list5.size() != 0){
            fifthFloorVg = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.item_floor_fifth, null);
            tabLayout.addTab(tabLayout.newTab().setText(mContext.getResources().getString(R.string.toolManagement)));
            llContent.addView(fifthFloorVg);
            modelName.add(mContext.getResources().getString(R.string.toolManagement));
            ywptDetailCategoryAllList.addAll(list5);
        }
        List<YWPTB> list6 = new ArrayList<>();
        for (int i = 0; i < list_1.size(); i++) {
            YWPTB bean = list_1.get(i);
            for (int j = 0; j < otherIDManager.size(); j++) {
                if (bean.getCode().equals(otherIDManager.get(j))) {
                    addModel(list6, bean);
                }
            }
        }

        // The "other" floor reuses the sixthFloorVg inflated in initView and is attached only when
        // it has modules.
        if (list6.size() != 0){
            tabLayout.addTab(tabLayout.newTab().setText(mContext.getResources().getString(R.string.other)));
            llContent.addView(sixthFloorVg);
            modelName.add(mContext.getResources().getString(R.string.other));
            ywptDetailCategoryAllList.addAll(list6);
        }

        // The returned lists are in the same category order as modelName, which refreshData relies
        // on to pair them.
        trueYwptbList = showModule(ywptModelUser,firstFloorVg,secondFloorVg,thirdFloorVg,fourthFloorVg,fifthFloorVg,sixthFloorVg,true);

        // The window may have had focus before this answer (the loading dialog closed with
        // back), so the floors are measured again once this layout pass has placed them.
        llContent.post(new Runnable() {
            @Override
            public void run() {
                changePlace();
                tabCount = tabLayout.getTabCount();
            }
        });
    }

    //设置布局的距离
    private void changePlace(){
        // Floors are collected in fixed category order, and only the position in this list decides
        // which offset field a floor fills; when the order floor is absent, the stock floor's
        // offset goes into firstFloorVgPositionAnchor.
        List<ViewGroup> list = new ArrayList<>();
        if (firstFloorVg != null){
            list.add(firstFloorVg);
        }
        if (secondFloorVg != null){
            list.add(secondFloorVg);
        }
        if (thirdFloorVg != null){
            list.add(thirdFloorVg);
        }
        if (fourthFloorVg != null){
            list.add(fourthFloorVg);
        }
        if (fifthFloorVg != null){
            list.add(fifthFloorVg);
        }
        // sixthFloorVg is inflated in initView, so it always takes a slot here, even when it has
        // not been added to llContent.
        if (sixthFloorVg != null){
            list.add(sixthFloorVg);
        }
        // All offsets are reset to 0 first. The offsets of floors that do not exist stay 0, which
        // sends larger scroll values into the last branch of the scroll listener, which selects
        // the last floor's tab.
        firstFloorVgPositionAnchor = 0;
        secondFloorVgPositionDistance = 0;
        thirdFloorVgPositionDistance = 0;
        fourthFloorVgPositionDistance = 0;
        fifthFloorVgPositionDistance = 0;
        sixthFloorVgPositionDistance = 0;
        int firstGetHeight = 0;
        int secondGetHeight =0;
        int thirdGetHeight = 0;
        int fourthGetHeight = 0;
        int fifthGetHeight = 0;
        int sixthGetHeight = 0;
        // Each offset is the previous offset plus the previous floor's height: heights 400, 300
        // and 500 give offsets 0, 400 and 700.
        for (int i = 0; i < list.size(); i++) {
            if (i == 0){
                firstGetHeight = list.get(i).getHeight();
            }else if (i == 1){
                secondGetHeight = list.get(i).getHeight();
                secondFloorVgPositionDistance = firstFloorVgPositionAnchor + firstGetHeight;
            }else if(i == 2){
                thirdGetHeight = list.get(i).getHeight();
                thirdFloorVgPositionDistance = secondFloorVgPositionDistance + secondGetHeight;
            }else if(i == 3){
                fourthGetHeight = list.get(i).getHeight();
                fourthFloorVgPositionDistance = thirdFloorVgPositionDistance + thirdGetHeight;
            }else if(i == 4){
                fifthGetHeight = list.get(i).getHeight();
                fifthFloorVgPositionDistance = fourthFloorVgPositionDistance + fourthGetHeight;
            }else if(i == 5){
                sixthGetHeight = list.get(i).getHeight();
                sixthFloorVgPositionDistance = fifthFloorVgPositionDistance + fifthGetHeight;
            }
        }
    }

    /** 展示用户常用模块 */
    private void showOfenUserModule(boolean isRefresh) {

        // Looks for the add tile, the entry with code "000".
        boolean isTrue = false;
        YWPTB model = null;
        if (ywptModelOfen.size() != 0) {
            for (YWPTB item : ywptModelOfen) {
                if (item.getCode().equals("000")){
                    isTrue = true;
                    model = item;
                    break;
                }
            }
        }

        if (isTrue){

            // The tile is moved to the end and kept only while fewer than 8 real modules remain: 7
            // modules plus the tile stay at 8 entries, while 8 modules drop the tile.
            ywptModelOfen.remove(model);

            if (ywptModelOfen.size() < 8){
                ywptModelOfen.add(model);
            }

        }else {
            // Without a tile one is created when fewer than 8 modules are shown; its name comes
            // from resources and its image name is add_function.
            if (ywptModelOfen.size() < 8){
                YWPTB model1 = new YWPTB();
                model1.setCode("000");
                model1.setName(mContext.getResources().getString(R.string.addFunction));
                model1.setImageDown("add_function");
                ywptModelOfen.add(model1);
            }

        }
        if (ywptModelOfen.size() != 0) {
            tvFunction.setVisibility(View.GONE);
            userGridView.setVisibility(View.VISIBLE);
            // Notification count and highlight are cleared on every frequent entry before a new
            // adapter is set.
            for (int i = 0; i < ywptModelOfen.size(); i++) {
                YWPTB BEAN = ywptModelOfen.get(i);
                BEAN.setTongZhi(0);
                BEAN.setShowBackColor(false);
            }
            userGridView.setAdapter(new YWPT003Adapter(YWPT003Fragment.this, ywptModelOfen,true));
        } else {
            // When the list is empty, tvFunction is shown in place of the grid and opens the edit
            // popup on click.
            tvFunction.setVisibility(View.VISIBLE);
            userGridView.setVisibility(View.GONE);
            tvFunction.setOnClickListener(onShowPopView);
        }

        // This is where the progress bar from getUserModule closes and the panel becomes visible.
        closeProgress();
        allContent.setVisibility(View.VISIBLE);

        // Only the homePageModule path passes true, which uploads the list; the makeOftenUse
        // answer passes false, so the two do not call each other forever.
        if (isRefresh){
            makeOftenUse(false);
        }

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // mContext must be an Activity; the alpha applies to the whole window, not just the popup.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Category titles in the order their tabs were added by showMainData; refreshData uses index i
     * here to choose the code list for the lists at index i.
     */
    List<String> modelName = new ArrayList<>();

    /**
     * Matches the title against each category string from resources and refills list.get(index)
     * with that category's modules; a title matching none leaves the list unchanged.
     */
    private void doChangeData(String s,List<List<YWPTB>> list,int index,boolean isShow){
        if (s.equals(mContext.getResources().getString(R.string.orderManagement))){

            changeData(ywptModelUser,list.get(index),orderIDManager,isShow);

        }else if (s.equals(mContext.getResources().getString(R.string.stockManagement))){

            changeData(ywptModelUser,list.get(index),stockIDManager,isShow);

        }else if (s.equals(mContext.getResources().getString(R.string.commitManagement))){

            changeData(ywptModelUser,list.get(index),commitIDManager,isShow);

        }else if (s.equals(mContext.getResources().getString(R.string.financeManagement))){

            changeData(ywptModelUser,list.get(index),financeIDManager,isShow);

        }else if (s.equals(mContext.getResources().getString(R.string.toolManagement))){

            changeData(ywptModelUser,list.get(index),toolIDManager,isShow);

        }else if (s.equals(mContext.getResources().getString(R.string.other))){

            changeData(ywptModelUser,list.get(index),otherIDManager,isShow);

        }
    }

    /** 刷新数据 */
    private void refreshData(List<List<YWPTB>> list,boolean isShow){

        // Index i of list and of modelName both come from the same category order, so the six
        // branches only differ in i; entries beyond index 5 are ignored.
        for (int i = 0; i < list.size(); i++) {

            if (i == 0){

                doChangeData(modelName.get(i),list,i,isShow);

            }else if (i == 1){

                doChangeData(modelName.get(i),list,i,isShow);

            }else if (i == 2){

                doChangeData(modelName.get(i),list,i,isShow);

            }else if (i == 3){

                doChangeData(modelName.get(i),list,i,isShow);

            }else if (i == 4){

                doChangeData(modelName.get(i),list,i,isShow);

            }else if (i == 5){

                doChangeData(modelName.get(i),list,i,isShow);

            }
        }


    }

    /**
     * The list is cleared and refilled in place, keeping the list object handed to the adapter in
     * showModule; no new adapter is created here.
     */
    private void changeData(List<YWPTB> list_1,List<YWPTB> list,List<String> IDManager,boolean isShow){

        list.clear();
        for (int i = 0; i < list_1.size(); i++) {
            YWPTB bean = list_1.get(i);
            for (int j = 0; j < IDManager.size(); j++) {
                if (bean.getCode().equals(IDManager.get(j))) {
                    addModel(list, bean);
                }
            }
        }

        // On the main page no item is highlighted; in the popup an item is highlighted when its
        // code is in ywptModelOfen.
        if (isShow) {
            for (YWPTB ywptb : list) {
                ywptb.setShowBackColor(false);
            }
        } else {

            //  ywptModelOfen 已经是最新的常用功能 上面的listItem为展现的用户所有数据（其中很多是隐藏可用隐藏）
            //
            for (YWPTB ywptb : list) {
                ywptb.setShowBackColor(false);

                for (YWPTB ywptbOfen : ywptModelOfen) {
                    if (ywptb.getCode().equals(ywptbOfen.getCode())) {
                        ywptb.setShowBackColor(true);
                        break;
                    }
                }
            }
        }

    }
    /**
     * 查询存储集合中是否有该item 没有的话 加入
     *
     * @param destinationModel
     * @param beanModel
     */
    private void addModel(List<YWPTB> destinationModel, YWPTB beanModel) {
        // Adds beanModel only if no entry has the same code: adding code 10001 to [10001, 10003]
        // leaves the list unchanged.
        boolean isTure = true;
        for (int k = 0; k < destinationModel.size(); k++) {
            if (destinationModel.get(k).getCode().equals(beanModel.getCode())) {
                isTure = false;
                break;
            }
        }
        if (isTure) {
            destinationModel.add(beanModel);
        }
    }


    /**
     * 遍历整层大布局同时给对应UI层赋值
     */
    private List<List<YWPTB>>  showModule(List<YWPTB> originalModelList, ViewGroup firstFloorVg, ViewGroup secondFloorVg, ViewGroup thirdFloorVg, ViewGroup fourthFloorVg, ViewGroup fifthFloorVg, ViewGroup sixthFloorVg,boolean isShow) {
        //原始集合全部置0

        List<List<YWPTB>> ywptbList = new ArrayList<>();

        // The notification count of every user module is reset to 0 before the floors are filled.
        for (int i = 0; i < originalModelList.size(); i++) {
            originalModelList.get(i).setTongZhi(0);
        }

        List<YWPTB> orderManagementList = new ArrayList<>();
        final TextView tvTitleFirst;
        // A null floor view skips that category, leaving its list empty so it is not returned.
        if (firstFloorVg != null){
            YWPT003DragGrid firstDragGridView = firstFloorVg.findViewById(R.id.item_dragGrid);
            tvTitleFirst = firstFloorVg.findViewById(R.id.tv_title);
            tvTitleFirst.setText(mContext.getResources().getString(R.string.orderManagement));
            orderManagementList.clear();
            for (int i = 0; i < originalModelList.size(); i++) {
                YWPTB bean = originalModelList.get(i);
                for (int j = 0; j < orderIDManager.size(); j++) {
                    if (bean.getCode().equals(orderIDManager.get(j))) {
                        addModel(orderManagementList, bean);
                    }
                }
            }
            // isShow true builds the main page without highlights; false builds the popup,
            // highlights modules that are already frequent and attaches the pop floor.
            if (isShow) {
                for (YWPTB ywptb : orderManagementList) {
                    ywptb.setShowBackColor(false);
                }

                // Both branches store this adapter in the field, so after the first popup opening
                // ywpt003Adapter belongs to the popup's first grid.
                ywpt003Adapter = new YWPT003Adapter(YWPT003Fragment.this, orderManagementList,isShow);
                firstDragGridView.setAdapter(ywpt003Adapter);
            } else {

                //  ywptModelOfen 已经是最新的常用功能 上面的listItem为展现的用户所有数据（其中很多是隐藏可用隐藏）
                //
                for (YWPTB ywptb : orderManagementList) {
                    ywptb.setShowBackColor(false);

                    for (YWPTB ywptbOfen : ywptModelOfen) {
                        if (ywptb.getCode().equals(ywptbOfen.getCode())) {
                            ywptb.setShowBackColor(true);
                            break;
                        }
                    }
                }
                if (orderManagementList.size() != 0) {
                    ll_pop_content.addView(firstPopFloorVg);
                }

                ywpt003Adapter = new YWPT003Adapter(YWPT003Fragment.this, orderManagementList,isShow);
                firstDragGridView.setAdapter(ywpt003Adapter);
            }


        }
        List<YWPTB> stockManagementList = new ArrayList<>();
        // 生成第二层
        TextView tvTitleSecond;
        if (secondFloorVg != null){
            YWPT003DragGrid SecondDragGridView = (YWPT003DragGrid) secondFloorVg.findViewById(R.id.item_dragGrid);
            tvTitleSecond = secondFloorVg.findViewById(R.id.tv_title);
            tvTitleSecond.setText(mContext.getResources().getString(R.string.stockManagement));
            stockManagementList.clear();
            // Unlike the other floors, the stock floor is ordered by stockIDManager, because the
            // outer loop runs over the codes.
            for (int i = 0; i < stockIDManager.size(); i++) {
                for (int j = 0; j < originalModelList.size(); j++) {
                    YWPTB bean = originalModelList.get(j);
                    if (bean.getCode().equals(stockIDManager.get(i))) {
                        addModel(stockManagementList, bean);
                    }
                }
            }

            if (isShow) {
                for (YWPTB ywptb : stockManagementList) {
                    ywptb.setShowBackColor(false);
                }

                SecondDragGridView.setAdapter(new YWPT003Adapter(YWPT003Fragment.this, stockManagementList,isShow));
            } else {

                //  ywptModelOfen 已经是最新的常用功能 上面的listItem为展现的用户所有数据（其中很多是隐藏可用隐藏）
                //
                for (YWPTB ywptb : stockManagementList) {
                    ywptb.setShowBackColor(false);

                    for (YWPTB ywptbOfen : ywptModelOfen) {
                        if (ywptb.getCode().equals(ywptbOfen.getCode())) {
                            ywptb.setShowBackColor(true);
                            break;
                        }
                    }
                }

                if (stockManagementList.size() != 0) {
                    ll_pop_content.addView(secondPopFloorVg);
                }

                SecondDragGridView.setAdapter(new YWPT003Adapter(YWPT003Fragment.this, stockManagementList,isShow));
            }


        }
        // 生成第三层
        List<YWPTB> commitManagementList = new ArrayList<>();

        TextView tvTitleThird;
        if (thirdFloorVg != null){
            YWPT003DragGrid thirdDragGridView = (YWPT003DragGrid)thirdFloorVg.findViewById(R.id.item_dragGrid);
            tvTitleThird = thirdFloorVg.findViewById(R.id.tv_title);
            tvTitleThird.setText(mContext.getResources().getString(R.string.commitManagement));
            commitManagementList.clear();
            for (int i = 0; i < originalModelList.size(); i++) {
                YWPTB bean = originalModelList.get(i);
                for (int j = 0; j < commitIDManager.size(); j++) {
                    if (bean.getCode().equals(commitIDManager.get(j))) {
                        addModel(commitManagementList, bean);
                    }
                }
            }

            if (isShow) {
                for (YWPTB ywptb : commitManagementList) {
                    ywptb.setShowBackColor(false);
                }

                thirdDragGridView.setAdapter(new YWPT003Adapter(YWPT003Fragment.this, commitManagementList,isShow));
            } else {

                //  ywptModelOfen 已经是最新的常用功能 上面的listItem为展现的用户所有数据（其中很多是隐藏可用隐藏）
                //
                for (YWPTB ywptb : commitManagementList) {
                    ywptb.setShowBackColor(false);

                    for (YWPTB ywptbOfen : ywptModelOfen) {
                        if (ywptb.getCode().equals(ywptbOfen.getCode())) {
                            ywptb.setShowBackColor(true);
                            break;
                        }
                    }
                }

                if (commitManagementList.size() != 0) {
                    ll_pop_content.addView(thirdPopFloorVg);
                }
                thirdDragGridView.setAdapter(new YWPT003Adapter(YWPT003Fragment.this, commitManagementList,isShow));
            }


        }

        // 生成第四层
        List<YWPTB> financeManagementList = new ArrayList<>();


        final TextView tvTitleFourth;
        if (fourthFloorVg != null){
            final YWPT003DragGrid fourthDragGridView = (YWPT003DragGrid)fourthFloorVg.findViewById(R.id.item_dragGrid);
            tvTitleFourth = fourthFloorVg.findViewById(R.id.tv_title);
            tvTitleFourth.setText(mContext.getResources().getString(R.string.financeManagement));
            financeManagementList.clear();
            for (int i = 0; i < originalModelList.size(); i++) {
                YWPTB bean = originalModelList.get(i);
                for (int j = 0; j < financeIDManager.size(); j++) {
                    if (bean.getCode().equals(financeIDManager.get(j))) {
                        addModel(financeManagementList, bean);
                    }
                }
            }
            if (isShow) {
                for (YWPTB ywptb : financeManagementList) {
                    ywptb.setShowBackColor(false);
                }

                fourthDragGridView.setAdapter(new YWPT003Adapter(YWPT003Fragment.this, financeManagementList,isShow));
            } else {

                //  ywptModelOfen 已经是最新的常用功能 上面的listItem为展现的用户所有数据（其中很多是隐藏可用隐藏）
                //
                for (YWPTB ywptb : financeManagementList) {
                    ywptb.setShowBackColor(false);

                    for (YWPTB ywptbOfen : ywptModelOfen) {
                        if (ywptb.getCode().equals(ywptbOfen.getCode())) {
                            ywptb.setShowBackColor(true);
                            break;
                        }
                    }
                }

                if (financeManagementList.size() != 0) {
                    ll_pop_content.addView(fourthPopFloorVg);
                }
                fourthDragGridView.setAdapter(new YWPT003Adapter(YWPT003Fragment.this, financeManagementList,isShow));
            }


        }
        // 生成第五层
        final TextView tvTitleFifth;
        // Despite its name, this list holds the tool floor modules from toolIDManager.
        List<YWPTB> cashierManagementList = new ArrayList<>();


        if (fifthFloorVg != null){
            final YWPT003DragGrid fifthDragGridView = (YWPT003DragGrid)fifthFloorVg.findViewById(R.id.item_dragGrid);
            tvTitleFifth = fifthFloorVg.findViewById(R.id.tv_title);
            tvTitleFifth.setText(mContext.getResources().getString(R.string.toolManagement));

            cashierManagementList.clear();

            for (int i = 0; i < originalModelList.size(); i++) {
                YWPTB bean = originalModelList.get(i);
                for (int j = 0; j < toolIDManager.size(); j++) {
                    if (bean.getCode().equals(toolIDManager.get(j))) {
                        addModel(cashierManagementList, bean);
                    }
                }
            }


            if (isShow) {
                for (YWPTB ywptb : cashierManagementList) {
                    ywptb.setShowBackColor(false);
                }

                fifthDragGridView.setAdapter(new YWPT003Adapter(YWPT003Fragment.this, cashierManagementList,isShow));
            } else {

                //  ywptModelOfen 已经是最新的常用功能 上面的listItem为展现的用户所有数据（其中很多是隐藏可用隐藏）
                //
                for (YWPTB ywptb : cashierManagementList) {
                    ywptb.setShowBackColor(false);

                    for (YWPTB ywptbOfen : ywptModelOfen) {
                        if (ywptb.getCode().equals(ywptbOfen.getCode())) {
                            ywptb.setShowBackColor(true);
                            break;
                        }
                    }
                }

                if (cashierManagementList.size() != 0) {
                    ll_pop_content.addView(fifthPopFloorVg);
                }
                fifthDragGridView.setAdapter(new YWPT003Adapter(YWPT003Fragment.this, cashierManagementList,isShow));
            }

        }
        // 生成第六层
        List<YWPTB> otherManagementList = new ArrayList<>();

        final TextView tvTitleSixth;
        if (sixthFloorVg != null){
            // The grid of the "other" floor is kept in a field because the offset listener uses
            // its height for the ll_below margin.
            otherdragGrid = (YWPT003DragGrid)sixthFloorVg.findViewById(R.id.item_dragGrid);
            tvTitleSixth = sixthFloorVg.findViewById(R.id.tv_title);
            tvTitleSixth.setText(mContext.getResources().getString(R.string.other));

            otherManagementList.clear();
            for (int i = 0; i < originalModelList.size(); i++) {
                YWPTB bean = originalModelList.get(i);
                for (int j = 0; j < otherIDManager.size(); j++) {
                    if (bean.getCode().equals(otherIDManager.get(j))) {
                        addModel(otherManagementList, bean);
                    }
                }
            }

            if (isShow) {
                for (YWPTB ywptb : otherManagementList) {
                    ywptb.setShowBackColor(false);
                }

                otherdragGrid.setAdapter(new YWPT003Adapter(YWPT003Fragment.this, otherManagementList,isShow));
            } else {

                //  ywptModelOfen 已经是最新的常用功能 上面的listItem为展现的用户所有数据（其中很多是隐藏可用隐藏）
                //
                for (YWPTB ywptb : otherManagementList) {
                    ywptb.setShowBackColor(false);

                    for (YWPTB ywptbOfen : ywptModelOfen) {
                        if (ywptb.getCode().equals(ywptbOfen.getCode())) {
                            ywptb.setShowBackColor(true);
                            break;
                        }
                    }
                }

                if (otherManagementList.size() != 0) {
                    ll_pop_content.addView(sixthPopFloorVg);
                }
                otherdragGrid.setAdapter(new YWPT003Adapter(YWPT003Fragment.this, otherManagementList,isShow));
            }


        }

        //只返回有内容的层
        if (orderManagementList.size() != 0) {
            // Only non-empty lists are returned, in category order, matching the modelName entries
            // from showMainData.
            ywptbList.add(orderManagementList);
        }
        if (stockManagementList.size() != 0) {
            ywptbList.add(stockManagementList);
        }
        if (commitManagementList.size() != 0) {
            ywptbList.add(commitManagementList);
        }
        if (financeManagementList.size() != 0) {
            ywptbList.add(financeManagementList);
        }
        if (cashierManagementList.size() != 0) {
            ywptbList.add(cashierManagementList);
        }
        if (otherManagementList.size() != 0) {
            ywptbList.add(otherManagementList);
        }
        return  ywptbList;
    }

    //头像
    private void headImagLoad(){

        // Asks the server for the user record by ID; any missing part (answer, record or WDID)
        // leaves the current avatar and name as they are.
        Map<String,Object> map1 = new HashMap<>();
        map1.put("ID", PreferenceController.getPreferenceYHID());
        YHNet.yongHuChaXunWithParams(null,map1, new ABSHttpCallback(){
            @Override
            public void onSuccess(Object responseObj){
                if (!isFragmentAlive) {
                    return;
                }

                if (responseObj == null){
                    return;
                }
                YHModel003 item = (YHModel003)responseObj;
                YHB yhb = item.getYHB();
                if (yhb == null){
                    return;
                }

                if (Util.isNullAndEmptyWithString(Util.objectTostring(yhb.getWDID()))){
                    return;
                }

                // The image URL comes from the WDID, and the displayed name is replaced by the
                // server's value.
                bannerpath = Util.imageUrlWithWDID(Util.objectTostring(yhb.getWDID()));
                tvJc.setText(yhb.getYHXM());

                // Glide crops the image to a circle and falls back to the default avatar while
                // loading or on error.
                Glide.with(mContext).load(bannerpath).transform(new GlideCircleTransform(mContext)).placeholder(R.drawable.icon_gezx_tx2).error(R.drawable.icon_gezx_tx2).into(ivHeadPortrait);
            }
        });

    }
    @Override
    public int getLayoutId() {
        // Layout inflated for this fragment by the base class.
        return R.layout.ywpt003;
    }

    private void initEvent() {
        // The add button opens the popup, and the offset listener drives the header animation.
        ivAddModule.setOnClickListener(onShowPopView);
        appBar.addOnOffsetChangedListener(onOffsetChangedListener);
    }

    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_shouye_headPortrait:
                break;

            case R.id.dviderLine:
            case R.id.front_iv:
                break;

            case R.id.tv_useFrequent:

                break;

        }
    }

    public void setSize(YWPTB model,boolean isAdd){

        // The first change since the popup opened seeds the agent copy from ywptModelOfen,
        // skipping the add tile. Later changes edit only the copy, even once it is empty, until
        // the sure button applies it. addModel prevents adding the same code twice.
        if (!isPopClick){
            for (YWPTB item :ywptModelOfen){
                if (!item.getCode().equals("000")){
                    ywptModelOfenAgent.add(item);
                }
            }
        }
        isPopClick = true;
        if (isAdd){
            addModel(ywptModelOfenAgent,model);
        }else {
            // Removal relies on YWPTB.equals, while addModel compares codes.
            ywptModelOfenAgent.remove(model);
        }

        // The label shows the edited count, which getSize also returns while isPopClick is true.
        tv_number.setText(""+ywptModelOfenAgent.size());
    }

    public int getSize(){


        // While an edit is in progress the agent copy is counted, even when empty. Otherwise
        // ywptModelOfen is counted without the add tile.
        if (isPopClick){
            return ywptModelOfenAgent.size();
        }else {
            boolean isTrue = false;

            for (YWPTB item : ywptModelOfen) {
                if (item.getCode().equals("000")){
                    isTrue = true;

                    break;
                }
            }

            if (isTrue){
                return ywptModelOfen.size() - 1;
            }else {
                return ywptModelOfen.size();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The avatar and name are requested again on every resume, besides the request in
        // homePageModule.
        headImagLoad();
    }

    /**
     * Does the same as onShowPopView: sets the count, builds or refreshes the pop floors, dims the
     * window and shows the popup.
     */
    public void setPop(){
        boolean isTrue = false;
        for (YWPTB item : ywptModelOfen) {
            if (item.getCode().equals("000")){
                isTrue = true;

                break;
            }
        }

        if (isTrue){
            tv_number.setText(""+ (ywptModelOfen.size()-1));
        }else {
            tv_number.setText(""+ywptModelOfen.size());
        }

        if (falseYwptbList.size() != 0){
            refreshData(falseYwptbList,false);
        }else {
            falseYwptbList = showModule(ywptModelUser,firstPopFloorVg,secondPopFloorVg,thirdPopFloorVg,fourthPopFloorVg,fifthPopFloorVg,sixthPopFloorVg,false);
        }

        setBackgroundAlpha(0.5f);
        //设置PopupWindow显示的位置  PopupWindow填充View的下端 x ,y

        popupWindow.showAtLocation(userGridView, Gravity.BOTTOM, 0, 0);



    }

    /**
     * Returns the entries with codes 10001, 10178 or 10003 from the first floor grid's adapter, in
     * adapter order, or an empty list if no adapter exists yet.
     */
    public List<YWPTB> getModel(){
        ArrayList<YWPTB> result = new ArrayList<>();

        if (ywpt003Adapter != null)
        for (YWPTB ywptb : ywpt003Adapter.getList()) {
            if (TextUtils.equals("10001",ywptb.getCode())||
                    TextUtils.equals("10178",ywptb.getCode())||
                    TextUtils.equals("10003",ywptb.getCode())) {
                result.add(ywptb);
            }
        }

        return result;
    }

    /**
     * toolBar偏移量监听
     */
    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        // Offset of the last pass: AppBarLayout reports its offset on every layout, and the sizes set
        // below lay it out again, so an unchanged offset and height is skipped.
        private int lastOffset = 1;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (verticalOffset == lastOffset && appBar.getHeight() == appBarHeight) return;
            lastOffset = verticalOffset;

            // The height is re-read on every pass because collapsing and content changes alter it.
            appBarHeight = appBar.getHeight();


            // The whole header animation runs only on API 23 or higher; on older versions the
            // header is not scaled or faded.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                // With title 100px, minimum 60px, app bar 400px, tab bar 100px and an offset of
                // -150, half of the 300px range is scrolled and progress is (100 - 0.5 * 40) / 100
                // = 0.8; fully collapsed it reaches 60 / 100 = 0.6.
                float progress = (main_title_bar - (-verticalOffset) / (appBarHeight-main_tab_bar) * (main_title_bar - main_min_bar)) / main_title_bar;
                ivHeadPortrait.setScaleX(progress);
                ivHeadPortrait.setScaleY(progress);

                // Exact float equality marks the fully collapsed state; then tvQc hides and the
                // "other" content is given the screen height minus 116dp.
                if (-verticalOffset == appBarHeight-main_tab_bar){
                    tvQc.setVisibility(View.GONE);
                    LinearLayout.LayoutParams linearparams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.getScreenH(mContext) - Util.dp2px(116));
                    ll_six_content.setLayoutParams(linearparams);


                }else{
                    tvQc.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams linearparams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.getScreenH(mContext) - Util.dp2px(147));
                    ll_six_content.setLayoutParams(linearparams);
                }

                // The name scales with the same fraction but toward 95dp instead of main_min_bar.
                float jcProgress = (main_title_bar - (-verticalOffset) / (appBarHeight-main_tab_bar) * (main_title_bar - Util.dp2px(95))) / main_title_bar;
                tvJc.setScaleX(jcProgress);
                tvJc.setScaleY(jcProgress);

                // The offset is 0 when expanded and grows negative as the header collapses, so the
                // else branch handles that range.
                if (verticalOffset > 0){
                    ll_bottom.setAlpha(1-(float)(-verticalOffset) / (appBarHeight-main_tab_bar));

                    ll_below.setAlpha((float)(-verticalOffset) / (appBarHeight-main_tab_bar)+1);

                    LinearLayout.LayoutParams linearparams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dp2px(45));
                    ll_six_content.setLayoutParams(linearparams);
                    // The margin places ll_below below the app bar, the "other" grid and fixed dp
                    // spacings, measured from the screen height.
                    linearparams.setMargins(0,DensityUtil.getScreenH(mContext) -  Util.dp2px(96)-appBar.getHeight() - Util.dp2px(35)- Util.dp2px(45) -otherdragGrid.getHeight() ,0,0);
                    ll_below.setLayoutParams(linearparams);
                }else {
                    // Across the scroll range ll_below fades from 1 to 0 while the value given to
                    // ll_bottom rises from 1.
                    ll_below.setAlpha(1-(float)(-verticalOffset) / (appBarHeight-main_tab_bar));

                    ll_bottom.setAlpha((float)(-verticalOffset) / (appBarHeight-main_tab_bar)+1);
                }




                // tvQc and the message icon use the avatar's scale factor.
                tvQc.setScaleX(progress);
                tvQc.setScaleY(progress);
                ivToXXZX.setScaleX(progress);
                ivToXXZX.setScaleY(progress);
                // The top area's height follows the same fraction: 111dp at progress 1, about 67dp
                // at 0.6.
                LinearLayout.LayoutParams linearparams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dp2px(111f*progress));
                llContentMainTop.setLayoutParams(linearparams);
            }

        }
    };

}
