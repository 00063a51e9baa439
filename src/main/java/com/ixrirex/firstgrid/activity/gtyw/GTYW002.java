/*
 * Lets the user pick contacts from one or two staff lists fetched over the network, shows them in
 * a two-section list with a search bar, and returns the ticked entries through setResult. Intent
 * extras are read first, then initView wires the navigation bar, search and item clicks, and
 * onActivityCreate sets up the group-chat options (sometimes after a conversation lookup by order
 * id) before calling load. load fetches, sorts and pre-ticks rows, then builds the adapter over
 * dataList. allList keeps every loaded row, while dataList is the visible subset that search
 * refills in place. The two lists share the same row objects, and a row counts as ticked when its
 * image name equals the selected-image constant.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.activity.zbbhck.Cn2Spell;
import com.ixrirex.firstgrid.api.ZZJGNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.model.ConversationInfoModel;
import com.ixrirex.firstgrid.model.ZZJGModel008;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.LocaleUtils;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SearchBarView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid_android.R;

import butterknife.BindView;
import io.reactivex.disposables.Disposable;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 选择联系人
 */
public class GTYW002 extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the activity itself so anonymous callbacks, where this is the callback, can still hand
     * the activity to the adapter.
     */
    private Context context = this;

    // <editor-fold>View
    @BindView(R.id.navigationView)
    BaseNavigationView navigationView;

    @BindView(R.id.searchBarView)
    SearchBarView searchBarView;

    /**
     * Shows dataList in sections; the FrameLayout below is passed with the adapter as the
     * container for section headers.
     */
    @BindView(R.id.gtyw002_Listview)
    SectionListView gtyw002Listview;

    @BindView(R.id.section_container)
    FrameLayout sectionContainer;

    //Adapter
    private GTYW002GridViewAdapter myAdapter;

    // </editor-fold>

    // <editor-fold>Model

    // 从网络请求到的数据源
    private List<YHB> yhbList;
    /**
     * Set only when a second organisation id is given, differs from the user's own and its request
     * returns data; while it is null, search treats section 0 as empty and load fills only the
     * own-company list.
     */
    private List<YHB> yhbList2;

    // 当前显示的数据源
    private List<Object> dataList = new ArrayList<>();
    // 联系人数据源
    private  List<Object> allList = new ArrayList<>();
    /**
     * Parsed from a string extra and stays null when the extra is absent, which makes load show
     * only the user's own organisation.
     */
    private BigInteger numJingxiaoshangID;

    /**
     * On entry it holds rows to pre-tick, matched by GUID in load; on confirm it is replaced by
     * the rows ticked in allList and returned under "data".
     */
    private ArrayList<YHB> arrSelectData;// 选中的数据

    /**
     * Used as the navigation title when non-empty and echoed back to the caller as "TitleValue".
     */
    private String strTitleValue;//返回给上个页面数据的
    /**
     * When true, load skips the second organisation request. The value is also handed to the
     * adapter.
     */
    private boolean isOnlyBengongsi; //是否只显示本公司
    /**
     * Switches itemClickEvent to single choice, where the done-button count is neither kept nor
     * shown.
     */
    private boolean isOneSelect; // 单项选择
    /**
     * Passed unchanged into every adapter this screen builds, together with strJigou.
     */
    private String strGongyingshang;
    private String strJigou;
    /**
     * Read from the "ChartGroup" extra; it enables the conversation lookup in initGroupSetting and
     * the two group flags in the result.
     */
    private boolean isCanUseGroupFunction = false; //是否需要选择群组功能
    /**
     * Overwritten by the "OrderId" extra, which may be null; TextUtils.isEmpty treats null and ""
     * alike.
     */
    private String orderId = "";

    /**
     * Number of ticked rows shown on the done button in multi-select mode; initView seeds it from
     * the pre-ticked rows and itemClickEvent keeps it up to date.
     */
    int intxuanZHESHU;//默认选择的人数
    // </editor-fold>

    // <editor-fold> 常量
    private static final String IMG_PIC_NAME_WGX = "btn_dlzc_wgx";// 未选选中时 图片名字
    /**
     * Row state lives in each row's image name, so every ticked check in this class compares
     * against this constant.
     */
    private static final String IMG_PIC_NAME_YGX = "btn_dlzc_ygx";// 已选择时 图片名字
    // </editor-fold>

    private boolean isActivityAlive = false;
    /**
     * Subscription to search text changes from initView; onDestroy disposes it so no search runs
     * after the screen is gone.
     */
    private Disposable disposable = null;

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        // The flag set here turns false in onDestroy, and each network callback returns early
        // while it is false, so late replies never touch released views.
        isActivityAlive = true;
        Intent intent = getIntent();
        // Each optional extra is read only when present, so missing keys leave fields at their
        // defaults: false for flags and null for strings and ids.
        if (getIntent().hasExtra("isOnlyBengongsi")) {
            isOnlyBengongsi = intent.getBooleanExtra("isOnlyBengongsi", true);
        }
        if (getIntent().hasExtra("isOneSelect")) {
            isOneSelect = intent.getBooleanExtra("isOneSelect", true);
        }
        if (getIntent().hasExtra("strGongyingShang")) {
            strGongyingshang = intent.getStringExtra("strGongyingShang");
        }
        if (getIntent().hasExtra("strJigou")) {
            strJigou = intent.getStringExtra("strJigou");
        }
        if (getIntent().hasExtra("arrSelectData")) {
            arrSelectData = new ArrayList<>();
            // The pre-ticked rows are distinct list entries, so load links them to the loaded rows
            // by GUID rather than by reference.
            arrSelectData = (ArrayList<YHB>) getIntent().getExtras().getSerializable("arrSelectData");
        }
        if (getIntent().hasExtra("strTitleValue")) {
            strTitleValue = intent.getStringExtra("strTitleValue");
        }
        if (getIntent().hasExtra("numJingxiaoshangID")) {
            // A value that is not a decimal integer makes the BigInteger constructor throw here,
            // before any view exists.
            numJingxiaoshangID = new BigInteger(getIntent().getStringExtra("numJingxiaoshangID"));
        }
        // Starts at zero so the loop in initView counts only the ticked entries in arrSelectData.
        intxuanZHESHU = 0;

        // Defaults to false when the caller did not ask for group options.
        isCanUseGroupFunction = getIntent().getBooleanExtra("ChartGroup", false);
        orderId = getIntent().getStringExtra("OrderId");

        // The two preset group flags are read only with group options enabled; otherwise they keep
        // their false defaults.
        if (isCanUseGroupFunction) {
            isCreateChartGroup = getIntent().getBooleanExtra("isCreateChartGroup", false);
            isAddMembersToGroup = getIntent().getBooleanExtra("isAddMembersToGroup", false);
        }
    }

    @Override
    protected void afterSetContentView() {
        // initView runs after the layout is set so the bound views it uses already exist.
        super.afterSetContentView();
        initView();
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        // initGroupSetting ends every path with one call to load, sometimes only after the
        // conversation lookup replies.
        initGroupSetting();
        initGuideHelper();
    }

    @Override
    protected void onDestroy() {
        isActivityAlive = false;
        if (disposable != null) {
            // Disposing before super.onDestroy stops the text-change stream from calling search on
            // a finishing activity.
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    private void initView() {
        //导航条
        findViewById(R.id.rootView).setOnClickListener(this::onClick);

        // The rest of initView styles the bar, counts pre-ticked rows, installs the done logic,
        // the search hook and the item click handler, and sets default group-row visibility.
        navigationView.setBackgroundColor(getResources().getColor(R.color.colorZhuse));

        // A null or empty passed title falls back to the default string resource.
        if (TextUtils.isEmpty(strTitleValue)) {
            navigationView.setStrTitle(getString(R.string.chooseAtSelect));
        } else {
            navigationView.setStrTitle(strTitleValue);
        }

        navigationView.getBtnLeft().setVisibility(View.VISIBLE);
        navigationView.getBtnRight().setVisibility(View.VISIBLE);
        navigationView.getBtnLeft().setTextSize(18);
        navigationView.getBtnRight().setTextSize(16);
        navigationView.getBtnRight().setTextColor(Color.GREEN);

        // Counts pre-ticked entries by image name. For example, three passed rows with two
        // carrying the selected image give a count of 2.
        if (arrSelectData != null) {
            for (int i = 0; i < arrSelectData.size(); i++) {
                if (IMG_PIC_NAME_YGX.equals(arrSelectData.get(i).getImgName())) {
                    intxuanZHESHU++;
                }
            }
        }

        // With a count of 2 in multi-select mode, the button reads done followed by 2 in
        // full-width brackets under the Chinese locale and in ASCII brackets otherwise. A count of
        // 0 or single-select mode shows plain done.
        if (intxuanZHESHU != 0 && !isOneSelect) {
            String buttonText = "";
            Locale mLocale = LocaleUtils.getUserLocale(this);
            if (mLocale != null && mLocale.equals(LocaleUtils.LOCALE_CHINESE)) {
                buttonText = this.getString(R.string.done) + "（" + intxuanZHESHU + "）";
            } else {
                buttonText = this.getString(R.string.done) + "(" + intxuanZHESHU + ")";
            }
            navigationView.getBtnRight().setText(buttonText);
        } else {
            navigationView.getBtnRight().setText(getString(R.string.done));
        }

        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                hideSoftInputWindow();
                finish();
            }

            @Override
            public void onRightClick() {
                hideSoftInputWindow();

                // Collects from allList, not dataList, so ticked rows hidden by the current search
                // filter are still returned.
                arrSelectData = new ArrayList<>();
                for (int i = 0; i < allList.size(); i++) {
                    YHB yhb = (YHB) allList.get(i);
                    if (IMG_PIC_NAME_YGX.equals(yhb.getImgName())) {
                        // Each returned row's YHXM is passed through Util.objectTostring before it
                        // goes back to the caller.
                        yhb.setYHXM(Util.objectTostring(yhb.getYHXM()));
                        arrSelectData.add(yhb);
                    }
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", arrSelectData);
                intent.putExtras(bundle);
                intent.putExtra("TitleValue", strTitleValue);

                // Both group flags come from the checkbox images' selected state at the moment
                // done is tapped, under "ChartGroup" and "AddMembers".
                if (isCanUseGroupFunction) {
                    boolean isCreateChartGroup = checkboxCreateGroup.isSelected();
                    boolean isAddMembers = checkboxAddMembers.isSelected();
                    intent.putExtra("ChartGroup", isCreateChartGroup);
                    intent.putExtra("AddMembers", isAddMembers);
                }
                // RESULT_OK is set even when nothing is ticked, in which case "data" holds an
                // empty list.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        //搜索框
        searchBarView.setInputType(InputType.TYPE_CLASS_TEXT);
        // Tapping the search bar only hides the soft keyboard; filtering is driven by the
        // text-change stream below.
        searchBarView.setSearchBarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInputWindow();
            }
        });

        // Typing calls search only after load has built an adapter and filled allList, so text
        // entered earlier does nothing until the list exists.
        disposable = searchBarView.getEditTextAfterChanged((v)->{
            if (myAdapter != null && allList != null && allList.size() != 0) {
                search(v);
            }
            return null;
        });

        // group setting
        layoutChartSelect.setVisibility(View.GONE);
        // These are defaults; initGroupSetting reshows the chart-select row and may hide the
        // create-group row once group options are known. Without group options the chart-select
        // row stays hidden.
        layoutCreateOrderGroupChart.setVisibility(View.VISIBLE);
        layoutAddMembersToGroup.setVisibility(View.VISIBLE);

        // Both checkboxes start cleared; initGroupSetting may then preset create-group from the
        // passed flag.
        checkboxCreateGroup.setSelected(false);
        checkboxAddMembers.setSelected(false);

        gtyw002Listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override // AdapterView 适配器试图
            // view 选中项视图
            // position 选中项在Adapter中的位置
            // id adapter提供
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The keyboard is closed before the tick changes so the list is not covered while
                // the user picks.
                hideSoftInputWindow();
                itemClickEvent(parent, view, position, id);
            }
        });

    }

    /**
     * Handles the root view, which only closes the keyboard, and the two group checkboxes. Their
     * listeners are attached only when toggling is allowed, so a click here implies the checkbox
     * was enabled.
     */
    @Override
    public void onClick(View v) {
        hideSoftInputWindow();

        // Ids other than the two checkboxes, the root view among them, match no case and only get
        // the keyboard hidden above.
        switch (v.getId()) {
            case R.id.checkbox_create_group:{
                boolean isSelected = checkboxCreateGroup.isSelected();
                // The ImageView's selected state is the checkbox value, flipped on each click, and
                // isSelected keeps the value from before the flip.
                checkboxCreateGroup.setSelected(!isSelected);
                // 1.创建群聊checkBox为未选中状态，则添加群成员checkBox点击无效（字体为灰色）
                // 2.创建群聊checkBox为选中状态，如果联系人至少有一个被选中，则添加群成员checkBox点击有效
                if (isSelected) {
                    // 1
                    checkboxAddMembers.setOnClickListener(null);
                    // Turning create-group off also clears add-members, detaches its listener and
                    // greys its label, so add-members cannot stay on by itself.
                    checkboxAddMembers.setSelected(false);
                    tvAddMembers.setTextColor(getResources().getColor(R.color.colorWenzi3));
                } else {
                    // 2
                    checkboxAddMembers.setSelected(false);
                    // Turning create-group on enables add-members only if some row in allList is
                    // ticked. With ten rows loaded and none ticked, the label stays grey and
                    // clicks are ignored.
                    if (allList.size() > 0) {
                        boolean havePerson = false;
                        for (int i = 0; i < allList.size(); i++) {
                            YHB yhb = (YHB) allList.get(i);
                            if (IMG_PIC_NAME_YGX.equals(yhb.getImgName())) {
                                havePerson = true;
                                break;
                            }
                        }
                        checkboxAddMembers.setOnClickListener(havePerson ? this : null);
                        tvAddMembers.setTextColor(getResources().getColor(havePerson ? R.color.colorWenzi1 : R.color.colorWenzi3));
                    } else {
                        checkboxAddMembers.setOnClickListener(null);
                        tvAddMembers.setTextColor(getResources().getColor(R.color.colorWenzi3));
                    }
                }
            }
            break;
            case R.id.checkbox_add_members: {
                boolean isSelected = checkboxAddMembers.isSelected();
                // Flips add-members on each click; this case runs only while its listener is
                // attached.
                checkboxAddMembers.setSelected(!isSelected);
            }
            break;
        }
    }

    /**
     * Changes a row's tick, refreshes the list and the done button, then re-evaluates whether
     * add-members may be clicked.
     */
    private void itemClickEvent(AdapterView<?> parent, View view, int position, long id) {
        if (isOneSelect) {
            // position indexes dataList, the possibly filtered list, but its entries are the same
            // objects held in allList, so the tick shows up in allList too.
            YHB customer = (YHB) dataList.get(position);
            String strImgname = customer.getImgName();
            // 如果是未选中状态，点击之后全部置为未选中，再选中被点击的条目
            if (IMG_PIC_NAME_WGX.equals(strImgname)) {
                // 选择时 单选 全部执行一遍再选中一个
                for (int i = 0; i < allList.size(); i++) {
                    // Single select clears every loaded row, visible or hidden by search, before
                    // marking the clicked one. In this mode the count and button text are not touched.
                    YHB yhb = (YHB) allList.get(i);
                    yhb.setImgName(IMG_PIC_NAME_WGX);
                }
                // The clicked row is marked after the clear-all loop, so this branch leaves
                // exactly one ticked row; clicking an already ticked row leaves none.
                customer.setImgName(IMG_PIC_NAME_YGX);
            } else {
                // 如果是选中状态，点击之后就变成非选中状态
                customer.setImgName(IMG_PIC_NAME_WGX);
            }

            // notifyDataSetChanged redraws the rows because the adapter works on the same
            // dataList.
            myAdapter.notifyDataSetChanged();
        } else {
            YHB customer = (YHB) dataList.get(position);
            String strImgname = customer.getImgName();
            // 如果是未选中状态，点击之后就变成选中状态
            if (IMG_PIC_NAME_WGX.equals(strImgname)) {
                // 选择时 直接选中
                customer.setImgName(IMG_PIC_NAME_YGX);

                String sResult = "";
                Locale mLocale = LocaleUtils.getUserLocale(this);
                if (mLocale != null && mLocale.equals(LocaleUtils.LOCALE_CHINESE)) {
                    // The pre-increment inside the string both raises the count and shows the new
                    // value, so with two rows ticked a third click displays 3.
                    sResult = this.getString(R.string.done) + "（" + ++intxuanZHESHU + "）";
                } else {
                    sResult = this.getString(R.string.done) + "(" + ++intxuanZHESHU + ")";
                }
                navigationView.getBtnRight().setText(sResult);
            } else {
                // 选择时 取消选择
                customer.setImgName(IMG_PIC_NAME_WGX);
                // The count never drops below zero; once it reaches zero the button goes back to
                // plain done.
                if (intxuanZHESHU > 0) {
                    intxuanZHESHU--;
                }

                if (intxuanZHESHU == 0) {
                    navigationView.getBtnRight().setText(getString(R.string.done));
                } else {
                    String sResult = "";
                    Locale mLocale = LocaleUtils.getUserLocale(this);
                    if (mLocale != null && mLocale.equals(LocaleUtils.LOCALE_CHINESE)) {
                        sResult = this.getString(R.string.done) + "（" + intxuanZHESHU + "）";
                    } else {
                        sResult = this.getString(R.string.done) + "(" + intxuanZHESHU + ")";
                    }
                    navigationView.getBtnRight().setText(sResult);
                }
            }
            // Refreshes the list in multi-select mode after either tick change.
            myAdapter.notifyDataSetChanged();
        }

        // 1.如果创建群聊checkBox为未选中状态，则添加群成员checkBox点击无效（字体为灰色）
        // 2.如果创建群聊checkBox为选中状态，联系人全部未选中，则添加群成员checkBox点击无效（字体为灰色）；联系人至少有一个被选中，则添加群成员checkBox点击有效
        if (layoutCreateOrderGroupChart.getVisibility() == View.VISIBLE) {
            // While the create-group row is visible, add-members is re-evaluated only when
            // create-group is on; when it is off, add-members stays as the checkbox handler left
            // it.
            if (checkboxCreateGroup.isSelected()) {
                if (allList.size() > 0) {
                    boolean havePerson = false;
                    for (int i = 0; i < allList.size(); i++) {
                        YHB yhb = (YHB) allList.get(i);
                        if (IMG_PIC_NAME_YGX.equals(yhb.getImgName())) {
                            havePerson = true;
                            break;
                        }
                    }
                    checkboxAddMembers.setOnClickListener(havePerson ? GTYW002.this : null);
                    tvAddMembers.setTextColor(getResources().getColor(havePerson ? R.color.colorWenzi1 : R.color.colorWenzi3));
                } else {
                    checkboxAddMembers.setOnClickListener(null);
                    tvAddMembers.setTextColor(getResources().getColor(R.color.colorWenzi3));
                }
            }
        } else {
            // With the create-group row hidden, add-members depends only on whether any row in
            // allList is ticked.
            if (allList.size() > 0) {
                boolean havePerson = false;
                for (int i = 0; i < allList.size(); i++) {
                    YHB yhb = (YHB) allList.get(i);
                    if (IMG_PIC_NAME_YGX.equals(yhb.getImgName())) {
                        havePerson = true;
                        break;
                    }
                }
                checkboxAddMembers.setOnClickListener(havePerson ? GTYW002.this : null);
                tvAddMembers.setTextColor(getResources().getColor(havePerson ? R.color.colorWenzi1 : R.color.colorWenzi3));
            } else {
                checkboxAddMembers.setOnClickListener(null);
                tvAddMembers.setTextColor(getResources().getColor(R.color.colorWenzi3));
            }
        }
    }

    // group setting
    @BindView(R.id.layout_chart_select)
    LinearLayout layoutChartSelect;

    /**
     * Its visibility acts as the mode switch elsewhere: it becomes GONE only when the order
     * already has a conversation id.
     */
    @BindView(R.id.layout_create_order_groupchart)
    RelativeLayout layoutCreateOrderGroupChart;
    @BindView(R.id.checkbox_create_group)
    ImageView checkboxCreateGroup; // 创建群聊（可多选）
    @BindView(R.id.tv_create_group)
    FGTextView tvCreateGroup;

    @BindView(R.id.layout_add_members_to_group)
    RelativeLayout layoutAddMembersToGroup;
    @BindView(R.id.checkbox_add_members)
    ImageView checkboxAddMembers; // 添加群成员（可多选）
    @BindView(R.id.tv_add_members)
    FGTextView tvAddMembers;
    /**
     * Preset state for the create-group checkbox, applied in initGroupSetting and consulted in
     * load to restore add-members.
     */
    private boolean isCreateChartGroup = false;
    private boolean isAddMembersToGroup = false;

    /**
     * Outcomes: without group options it just loads. With an empty order id, a null reply, an
     * empty id or a failed lookup, both group rows show, create-group takes its preset, both
     * listeners stay off and add-members is greyed. With an existing conversation id the
     * create-group row is hidden and cleared. Each path ends in one load call.
     */
    private void initGroupSetting() {
        if (isCanUseGroupFunction) {
            if (TextUtils.isEmpty(orderId)) {
                layoutChartSelect.setVisibility(View.VISIBLE);
                layoutCreateOrderGroupChart.setVisibility(View.VISIBLE);
                checkboxCreateGroup.setSelected(isCreateChartGroup);
                // Listeners stay detached until load attaches the create-group listener, so the
                // checkboxes cannot be toggled before the list exists.
                checkboxCreateGroup.setOnClickListener(null);

                layoutAddMembersToGroup.setVisibility(View.VISIBLE);
                checkboxAddMembers.setOnClickListener(null);
                tvAddMembers.setTextColor(getResources().getColor(R.color.colorWenzi3));

                load();
            } else {
                // The lookup is asynchronous, so load and the group-row layout wait for its reply.
                IMNet.getConversationIdByOrderId(orderId, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        if (!isActivityAlive) {
                            return;
                        }

                        if (data == null) {
                            layoutChartSelect.setVisibility(View.VISIBLE);
                            layoutCreateOrderGroupChart.setVisibility(View.VISIBLE);
                            checkboxCreateGroup.setSelected(isCreateChartGroup);
                            checkboxCreateGroup.setOnClickListener(null);

                            layoutAddMembersToGroup.setVisibility(View.VISIBLE);
                            checkboxAddMembers.setOnClickListener(null);
                            tvAddMembers.setTextColor(getResources().getColor(R.color.colorWenzi3));

                            load();
                            return;
                        }

                        // A non-null reply is cast to ConversationInfoModel; only whether its id
                        // is empty decides the layout.
                        ConversationInfoModel conversationModel = (ConversationInfoModel) data;
                        if (TextUtils.isEmpty(conversationModel.getId())) {
                            layoutChartSelect.setVisibility(View.VISIBLE);
                            layoutCreateOrderGroupChart.setVisibility(View.VISIBLE);
                            checkboxCreateGroup.setSelected(isCreateChartGroup);
                            checkboxCreateGroup.setOnClickListener(null);

                            layoutAddMembersToGroup.setVisibility(View.VISIBLE);
                            checkboxAddMembers.setOnClickListener(null);
                            tvAddMembers.setTextColor(getResources().getColor(R.color.colorWenzi3));
                            load();
                        } else {
                            // An existing conversation hides and clears create-group, leaving
                            // add-members to be enabled by ticks alone in load and itemClickEvent.
                            layoutChartSelect.setVisibility(View.VISIBLE);
                            layoutCreateOrderGroupChart.setVisibility(View.GONE);
                            checkboxCreateGroup.setSelected(false);

                            layoutAddMembersToGroup.setVisibility(View.VISIBLE);
                            checkboxAddMembers.setOnClickListener(null);
                            tvAddMembers.setTextColor(getResources().getColor(R.color.colorWenzi3));

                            load();
                        }
                    }

                    @Override
                    public void onFailure(long status, String message) {
                        super.onFailure(status, message);
                        if (!isActivityAlive) {
                            return;
                        }

                        // A failed lookup falls back to the same layout as an order with no
                        // conversation, then loads the list.
                        layoutChartSelect.setVisibility(View.VISIBLE);
                        layoutCreateOrderGroupChart.setVisibility(View.VISIBLE);
                        checkboxCreateGroup.setSelected(isCreateChartGroup);
                        checkboxCreateGroup.setOnClickListener(null);

                        layoutAddMembersToGroup.setVisibility(View.VISIBLE);
                        checkboxAddMembers.setOnClickListener(null);
                        tvAddMembers.setTextColor(getResources().getColor(R.color.colorWenzi3));

                        load();
                    }
                });
            }
        } else {
            load();
        }
    }

    /**
     * Shows a two-step guide unless the user chose never to see it again or dismissed it with the
     * other button less than seven hours ago.
     */
    private void initGuideHelper() {
        boolean isNeverShowAtWhoGuide = PreferenceController.getPreference(Context.MODE_PRIVATE, "isNeverShowAtWhoGuide", false);
        if (isNeverShowAtWhoGuide) {
            // 用户在引导弹框中选择了不再显示
            return;
        }

        long showTime = PreferenceController.getPreference(Context.MODE_PRIVATE, "HideAtWhoGuideTimestamp", 0l);
        // period is in seconds and is compared with 25200, which is 3600 times 7. A dismissal 3
        // hours ago gives 10800 and skips the guide; a missing timestamp reads as 0, so the guide
        // shows on first use.
        long period = (System.currentTimeMillis() - showTime)/1000;
        if (period < 3600*7) {
            // 时间间隔不足7个小时
            return;
        }

        // Neither back nor an outside touch closes the dialogs, so each step can only be left
        // through its own buttons.
        GuideHelperStep1Dialog gtyw002Step1Dialog = new GuideHelperStep1Dialog(GTYW002.this);
        gtyw002Step1Dialog.setCancelable(false);
        gtyw002Step1Dialog.setCanceledOnTouchOutside(false);
        gtyw002Step1Dialog.show();
        // The listener is attached after show(), but step 1 is dismissed only by its button, so
        // step 2 still follows it.
        gtyw002Step1Dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                GuideHelperStep2Dialog gtyw002Step2Dialog = new GuideHelperStep2Dialog(GTYW002.this);
                gtyw002Step2Dialog.setCancelable(false);
                gtyw002Step2Dialog.setCanceledOnTouchOutside(false);
                gtyw002Step2Dialog.show();
            }
        });
    }

    /**
     * Fetches the user's own organisation staff and, when a different second organisation id was
     * passed, that one too. The rows are sorted and pre-ticked, dataList and allList are filled,
     * the adapter is built and the group checkboxes are enabled.
     */
    private void load() {
        // 通过id获取组织机构人员(公司 - 部门 - 员工)
        BigInteger ID = new BigInteger(PreferenceController.getPreferenceZZJGID().toString());
        Map<String, Object> BodyDict = new HashMap<>();
        BodyDict.put("ID", ID);
        Map<String, String> QueryDict = new HashMap<>();
        // The page size string is far larger than any staff count, so page 1 is asked to carry the
        // whole list.
        QueryDict.put("PageSize", "100000000000000000");
        QueryDict.put("Page", "1");
        QueryDict.put("SortBy", "default");
        QueryDict.put("SortOrder", "desc");

        ZZJGNet.tongGuoZuZhiJiGouIDHuoQuYuanGongLieBiaoWithParams(null, BodyDict, QueryDict, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }

                // A null reply leaves myAdapter unset and both lists empty, so search stays inert
                // and nothing is shown.
                if (data != null) {
                    yhbList = ((ZZJGModel008) data).getYHB();
                    // Orders by the upper-cased value Cn2Spell.getPinYin gives for the first YHXM
                    // character: the 0~9 bucket first, then keys compared ignoring case, with "#"
                    // (empty names and non A–Z starts) last. Keys "B", "3", "?" and "A" sort as
                    // "3", "A", "B", "?".
                    Collections.sort(yhbList, new Comparator<YHB>() {
                        @Override
                        public int compare(YHB o1, YHB o2) {
                            String strPinyin1 = TextUtils.isEmpty(o1.getYHXM()) ? "" : Cn2Spell.getPinYin(o1.getYHXM().substring(0, 1)).toUpperCase();
                            String strLetter1 = getLetter(strPinyin1);
                            String strPinyin2 = TextUtils.isEmpty(o2.getYHXM()) ? "" : Cn2Spell.getPinYin(o2.getYHXM().substring(0, 1)).toUpperCase();
                            String strLetter2 = getLetter(strPinyin2);
                            if (strLetter1.equals("#") && !strLetter2.equals("#")) {//左边是#  右边不是#
                                return 1;
                            } else if (!strLetter1.equals("#") && strLetter2.equals("#")) {
                                return -1;
                            } else if (strLetter1.equals("0~9") && !strLetter2.equals("0~9")) {//左边是0~9  右边不是0~9
                                return -1;
                            } else if (!strLetter1.equals("0~9") && strLetter2.equals("0~9")) {
                                return 1;
                            } else {//其余情况
                                return strPinyin1.compareToIgnoreCase(strPinyin2);//正序
                            }
                        }
                    });
                    // Section 0 holds the second organisation's rows and section 1 the own rows,
                    // so with one list section 0 is empty and section 1 is the full count.
                    sectionPositionMap.put(1, yhbList.size());
                    sectionPositionMap.put(0, 0);
                    for (YHB yhb : yhbList) {
                        // Each row is first reset to unselected, then ticked if any passed row has
                        // the same GUID, so server state never decides the tick.
                        yhb.setImgName(IMG_PIC_NAME_WGX);

                        if (arrSelectData != null) {
                            for (YHB yhbSelected : arrSelectData) {
                                if (yhbSelected.getGUID().equals(yhb.getGUID())) {
                                    yhb.setImgName(IMG_PIC_NAME_YGX);
                                    break;
                                }
                            }
                        }

                        dataList.add(yhb);
                    }

                    // The own list is shown alone when only the own company is wanted, when no
                    // second id was given, or when the second id equals the own id.
                    if (isOnlyBengongsi || numJingxiaoshangID == null) {
                        // 只显示本公司 或 没有经销商选项，直接设置本公司数据
                        allList.addAll(dataList);

                        // The adapter keeps the dataList reference; search later refills that same
                        // list and calls notifyDataSetChanged.
                        myAdapter = new GTYW002GridViewAdapter(sectionPositionMap, dataList, context, strGongyingshang, strJigou, isOnlyBengongsi);
                        FrameLayout sectionContainer = findViewById(R.id.section_container);
                        gtyw002Listview.setAdapter(myAdapter, sectionContainer);

                        // The create-group listener is attached only now that rows exist. When
                        // create-group was preset on, add-members is enabled according to the
                        // ticks and its preset selection is restored.
                        if (layoutCreateOrderGroupChart.getVisibility() == View.VISIBLE) {
                            // 选择群聊
                            checkboxCreateGroup.setOnClickListener(GTYW002.this);
                            if (isCreateChartGroup && allList.size() > 0) {
                                // 创建群聊时，选人
                                boolean havePerson = false;
                                for (int i = 0; i < allList.size(); i++) {
                                    YHB yhb = (YHB) allList.get(i);
                                    if (IMG_PIC_NAME_YGX.equals(yhb.getImgName())) {
                                        havePerson = true;
                                        break;
                                    }
                                }
                                checkboxAddMembers.setOnClickListener(havePerson ? GTYW002.this : null);
                                tvAddMembers.setTextColor(getResources().getColor(havePerson ? R.color.colorWenzi1 : R.color.colorWenzi3));
                                checkboxAddMembers.setSelected(isAddMembersToGroup);
                            }
                        } else {
                            // With the create-group row hidden, add-members is enabled by ticks
                            // alone and its preset selection restored.
                            if (allList.size() > 0) {
                                boolean havePerson = false;
                                for (int i = 0; i < allList.size(); i++) {
                                    YHB yhb = (YHB) allList.get(i);
                                    if (IMG_PIC_NAME_YGX.equals(yhb.getImgName())) {
                                        havePerson = true;
                                        break;
                                    }
                                }
                                checkboxAddMembers.setOnClickListener(havePerson ? GTYW002.this : null);
                                tvAddMembers.setTextColor(getResources().getColor(havePerson ? R.color.colorWenzi1 : R.color.colorWenzi3));
                                checkboxAddMembers.setSelected(isAddMembersToGroup);
                            }
                        }
                    } else {
                        // 判断是为本公司经销商还是他公司经销商
                        if (numJingxiaoshangID.equals(ID)) {
                            // 经销商 是本公司
                            allList.addAll(dataList);

                            // Second id equal to the own id: the same single-list setup as above
                            // without a second request.
                            myAdapter = new GTYW002GridViewAdapter(sectionPositionMap, dataList, context, strGongyingshang, strJigou, isOnlyBengongsi);
                            FrameLayout sectionContainer = findViewById(R.id.section_container);
                            gtyw002Listview.setAdapter(myAdapter, sectionContainer);
                            if (layoutCreateOrderGroupChart.getVisibility() == View.VISIBLE) {
                                // 选择群聊
                                checkboxCreateGroup.setOnClickListener(GTYW002.this);

                                if (isCreateChartGroup && allList.size() > 0) {
                                    // 创建群聊时，选人
                                    boolean havePerson = false;
                                    for (int i = 0; i < allList.size(); i++) {
                                        YHB yhb = (YHB) allList.get(i);
                                        if (IMG_PIC_NAME_YGX.equals(yhb.getImgName())) {
                                            havePerson = true;
                                            break;
                                        }
                                    }
                                    checkboxAddMembers.setOnClickListener(havePerson ? GTYW002.this : null);
                                    tvAddMembers.setTextColor(getResources().getColor(havePerson ? R.color.colorWenzi1 : R.color.colorWenzi3));
                                    checkboxAddMembers.setSelected(isAddMembersToGroup);
                                }
                            } else {
                                if (allList.size() > 0) {
                                    boolean havePerson = false;
                                    for (int i = 0; i < allList.size(); i++) {
                                        YHB yhb = (YHB) allList.get(i);
                                        if (IMG_PIC_NAME_YGX.equals(yhb.getImgName())) {
                                            havePerson = true;
                                            break;
                                        }
                                    }
                                    checkboxAddMembers.setOnClickListener(havePerson ? GTYW002.this : null);
                                    tvAddMembers.setTextColor(getResources().getColor(havePerson ? R.color.colorWenzi1 : R.color.colorWenzi3));
                                    checkboxAddMembers.setSelected(isAddMembersToGroup);
                                }
                            }
                        } else {
                            // 经销商 非本公司
                            // 根据经销商id获取经销商对应的所有员工数据
                            Map<String, Object> BodyDict2 = new HashMap<>();
                            // The second request uses the same paging and sort query, only with
                            // the second organisation id.
                            BodyDict2.put("ID", numJingxiaoshangID);
                            Map<String, String> QueryDict2 = new HashMap<>();
                            QueryDict2.put("PageSize", "100000000000000000");
                            QueryDict2.put("Page", "1");
                            QueryDict2.put("SortBy", "default");
                            QueryDict2.put("SortOrder", "desc");

                            ZZJGNet.tongGuoZuZhiJiGouIDHuoQuYuanGongLieBiaoWithParams(null, BodyDict2, QueryDict2, new ABSHttpCallback() {
                                @Override
                                public void onSuccess(Object data2) {
                                    super.onSuccess(data2);
                                    if (!isActivityAlive) {
                                        return;
                                    }

                                    // A null second reply falls back to the own list only; here
                                    // the tick check runs over dataList, which at this point holds
                                    // the same rows as allList.
                                    if (data2 == null) {
                                        allList.addAll(dataList);

                                        myAdapter = new GTYW002GridViewAdapter(sectionPositionMap, dataList, context, strGongyingshang, strJigou, isOnlyBengongsi);
                                        FrameLayout sectionContainer = findViewById(R.id.section_container);
                                        gtyw002Listview.setAdapter(myAdapter, sectionContainer);
                                        if (layoutCreateOrderGroupChart.getVisibility() == View.VISIBLE) {
                                            // 选择群聊
                                            checkboxCreateGroup.setOnClickListener(GTYW002.this);

                                            if (isCreateChartGroup && dataList.size() > 0) {
                                                // 创建群聊时，选人
                                                boolean havePerson = false;
                                                for (int i = 0; i < dataList.size(); i++) {
                                                    YHB yhb = (YHB) dataList.get(i);
                                                    if (IMG_PIC_NAME_YGX.equals(yhb.getImgName())) {
                                                        havePerson = true;
                                                        break;
                                                    }
                                                }
                                                checkboxAddMembers.setOnClickListener(havePerson ? GTYW002.this : null);
                                                tvAddMembers.setTextColor(getResources().getColor(havePerson ? R.color.colorWenzi1 : R.color.colorWenzi3));
                                                checkboxAddMembers.setSelected(isAddMembersToGroup);
                                            }
                                        } else {
                                            if (dataList.size() > 0) {
                                                boolean havePerson = false;
                                                for (int i = 0; i < dataList.size(); i++) {
                                                    YHB yhb = (YHB) dataList.get(i);
                                                    if (IMG_PIC_NAME_YGX.equals(yhb.getImgName())) {
                                                        havePerson = true;
                                                        break;
                                                    }
                                                }
                                                checkboxAddMembers.setOnClickListener(havePerson ? GTYW002.this : null);
                                                tvAddMembers.setTextColor(getResources().getColor(havePerson ? R.color.colorWenzi1 : R.color.colorWenzi3));
                                                checkboxAddMembers.setSelected(isAddMembersToGroup);
                                            }
                                        }
                                        return;
                                    }

                                    // The second list is sorted with the same comparator as the
                                    // own list.
                                    yhbList2 = ((ZZJGModel008) data2).getYHB();
                                    Collections.sort(yhbList2, new Comparator<YHB>() {
                                        @Override
                                        public int compare(YHB o1, YHB o2) {
                                            String strPinyin1 = TextUtils.isEmpty(o1.getYHXM()) ? "" : Cn2Spell.getPinYin(o1.getYHXM().substring(0, 1)).toUpperCase();
                                            String strLetter1 = getLetter(strPinyin1);
                                            String strPinyin2 = TextUtils.isEmpty(o2.getYHXM()) ? "" : Cn2Spell.getPinYin(o2.getYHXM().substring(0, 1)).toUpperCase();
                                            String strLetter2 = getLetter(strPinyin2);
                                            if (strLetter1.equals("#") && !strLetter2.equals("#")) {//左边是#  右边不是#
                                                return 1;
                                            } else if (!strLetter1.equals("#") && strLetter2.equals("#")) {
                                                return -1;
                                            } else if (strLetter1.equals("0~9") && !strLetter2.equals("0~9")) {//左边是0~9  右边不是0~9
                                                return -1;
                                            } else if (!strLetter1.equals("0~9") && strLetter2.equals("0~9")) {
                                                return 1;
                                            } else {//其余情况
                                                return strPinyin1.compareToIgnoreCase(strPinyin2);//正序
                                            }
                                        }
                                    });
                                    // For 4 second-organisation rows and 10 own rows this gives
                                    // section 0 = 4 and section 1 = 10, and dataList becomes 14
                                    // rows with the 4 second-organisation rows first.
                                    sectionPositionMap.put(0, yhbList2.size());
                                    sectionPositionMap.put(1, yhbList.size());
                                    // dataList already holds the own rows from the first pass, so
                                    // it is cleared to rebuild both sections in order.
                                    dataList.clear();
                                    if (yhbList2 != null && yhbList2.size() != 0) {
                                        for (YHB yhb : yhbList2) {
                                            yhb.setImgName(IMG_PIC_NAME_WGX);

                                            if (arrSelectData != null) {
                                                for (YHB yhbSelected : arrSelectData) {
                                                    if (yhbSelected.getGUID().equals(yhb.getGUID())) {
                                                        yhb.setImgName(IMG_PIC_NAME_YGX);
                                                        break;
                                                    }
                                                }
                                            }

                                            dataList.add(yhb);
                                        }
                                    }

                                    // Own rows are ticked again by GUID and appended after the
                                    // second organisation's rows.
                                    if (yhbList != null && yhbList.size() != 0) {
                                        for (YHB yhb : yhbList) {
                                            yhb.setImgName(IMG_PIC_NAME_WGX);

                                            if (arrSelectData != null) {
                                                for (YHB yhbSelected : arrSelectData) {
                                                    if (yhbSelected.getGUID().equals(yhb.getGUID())) {
                                                        yhb.setImgName(IMG_PIC_NAME_YGX);
                                                        break;
                                                    }
                                                }
                                            }

                                            dataList.add(yhb);
                                        }
                                    }

                                    // allList receives the combined rows once, after dataList is
                                    // complete, so it mirrors the unfiltered order.
                                    allList.addAll(dataList);

                                    myAdapter = new GTYW002GridViewAdapter(sectionPositionMap, dataList, context, strGongyingshang, strJigou, isOnlyBengongsi);
                                    FrameLayout sectionContainer = findViewById(R.id.section_container);
                                    gtyw002Listview.setAdapter(myAdapter, sectionContainer);
                                    if (layoutCreateOrderGroupChart.getVisibility() == View.VISIBLE) {
                                        // 选择群聊
                                        checkboxCreateGroup.setOnClickListener(GTYW002.this);

                                        if (isCreateChartGroup && allList.size() > 0) {
                                            // 创建群聊时，选人
                                            boolean havePerson = false;
                                            for (int i = 0; i < allList.size(); i++) {
                                                YHB yhb = (YHB) allList.get(i);
                                                if (IMG_PIC_NAME_YGX.equals(yhb.getImgName())) {
                                                    havePerson = true;
                                                    break;
                                                }
                                            }
                                            checkboxAddMembers.setOnClickListener(havePerson ? GTYW002.this : null);
                                            tvAddMembers.setTextColor(getResources().getColor(havePerson ? R.color.colorWenzi1 : R.color.colorWenzi3));
                                            checkboxAddMembers.setSelected(isAddMembersToGroup);
                                        }
                                    } else {
                                        if (allList.size() > 0) {
                                            boolean havePerson = false;
                                            for (int i = 0; i < allList.size(); i++) {
                                                YHB yhb = (YHB) allList.get(i);
                                                if (IMG_PIC_NAME_YGX.equals(yhb.getImgName())) {
                                                    havePerson = true;
                                                    break;
                                                }
                                            }
                                            checkboxAddMembers.setOnClickListener(havePerson ? GTYW002.this : null);
                                            tvAddMembers.setTextColor(getResources().getColor(havePerson ? R.color.colorWenzi1 : R.color.colorWenzi3));
                                            checkboxAddMembers.setSelected(isAddMembersToGroup);
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Row counts per section, keyed 0 for the second organisation and 1 for the own company,
     * shared with the adapter and rewritten by load and search.
     */
    Map<Integer, Integer> sectionPositionMap = new HashMap<>();

    // 搜索方法
    private void search(String strKey) {
        // An empty key restores every row from allList and resets the section counts from the full
        // lists, with 0 for a list that was never loaded.
        if (TextUtils.isEmpty(strKey)) {
            dataList.clear();
            if (yhbList2 != null) {
                sectionPositionMap.put(0, yhbList2.size());
            } else {
                sectionPositionMap.put(0, 0);
            }

            if (yhbList != null) {
                sectionPositionMap.put(1, yhbList.size());
            } else {
                sectionPositionMap.put(1, 0);
            }

            dataList.addAll(allList);

            myAdapter.notifyDataSetChanged();
        } else {
            // The filter is a case-sensitive substring match on YHXM, LXDH and SJHM after
            // Util.objectTostring. Matching second-organisation rows come first, then matching own
            // rows, each keeping its sorted order.
            dataList.clear();
            YHB yhb;
            if (yhbList2 != null) {
                for (int i = 0; i < yhbList2.size(); i++) {
                    yhb = yhbList2.get(i);

                    if (Util.objectTostring(yhb.getYHXM()).contains(strKey) ||
                            Util.objectTostring(yhb.getLXDH()).contains(strKey) ||
                            Util.objectTostring(yhb.getSJHM()).contains(strKey)) {
                        dataList.add(yhb);
                    }
                }
            }

            // For the key "13", one second-organisation match and two own matches give section 0 =
            // 1 and section 1 = 2, and dataList holds those 3 rows.
            if (dataList.size() > 0) {
                sectionPositionMap.put(0, dataList.size());
            } else {
                sectionPositionMap.put(0, 0);
            }

            // The size after the first section marks where own-company matches begin, so their
            // count is the growth past it.
            int oldSize = dataList.size();

            if (yhbList != null) {
                for (int i = 0; i < yhbList.size(); i++) {
                    yhb = yhbList.get(i);

                    if (Util.objectTostring(yhb.getYHXM()).contains(strKey) ||
                            Util.objectTostring(yhb.getLXDH()).contains(strKey) ||
                            Util.objectTostring(yhb.getSJHM()).contains(strKey)) {
                        dataList.add(yhb);
                    }
                }
            }

            if (dataList.size() > oldSize) {
                sectionPositionMap.put(1, dataList.size() - oldSize);
            } else {
                sectionPositionMap.put(1, 0);
            }

            // The adapter shares dataList and sectionPositionMap, so a data change notice is
            // enough to redraw the filtered sections.
            myAdapter.notifyDataSetChanged();
        }
    }

    // 獲取首字母索引值
    String getLetter(String str) {

        // The match is against the first character, so a string starting with a digit or a
        // letter A–Z gets its own bucket. "7" gives "0~9", "A" and "AB" give "A". An empty string
        // or "?" gives "#".
        if (TextUtils.isEmpty(str)) {
            return "#";
        } else {
            if (str.substring(0, 1).matches("[0-9]")) {
                return "0~9";
            } else if (str.substring(0, 1).matches("[A-Z]")) {//如果不在A-Z中则返回#
                // Only upper-case letters match, so a lower-case "a" would give "#"; the
                // comparator upper-cases its input before calling here.
                return str.substring(0, 1);
            } else {
                return "#";
            }
        }
    }

    // <editor-fold> 重写BaseActivity方法

    @Override
    public boolean useBindView() {
        return true;
    }

    @Override
    protected boolean useGetLayoutId() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gtyw002;
    }


    // </editor-fold>

    static class GuideHelperStep1Dialog extends Dialog {
        /**
         * A full-screen guide dialog whose only button dismisses it; initGuideHelper chains step 2
         * to that dismissal.
         */
        private FGTextView btnNextStep;

        public GuideHelperStep1Dialog(Context context) {
            super(context, R.style.BaseDialog);
            initView(context);
        }

        private void initView(Context context) {
            // The window fills the screen with a transparent background so the guide layout can
            // overlay the whole activity.
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.getWindow().setBackgroundDrawableResource(R.color.transparent);
            setContentView(R.layout.dialog_atwho_guide_step1);
            btnNextStep = (FGTextView) findViewById(R.id.btn_next);

            btnNextStep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Second guide step: both buttons dismiss it and store a preference that initGuideHelper reads
     * on the next visit.
     */
    static class GuideHelperStep2Dialog extends Dialog {
        private FGTextView btnNoTips;

        private FGTextView btnKnown;

        public GuideHelperStep2Dialog(Context context) {
            super(context, R.style.BaseDialog);
            initView(context);
        }

        private void initView(Context context) {
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.getWindow().setBackgroundDrawableResource(R.color.transparent);
            setContentView(R.layout.dialog_atwho_guide_step2);
            btnNoTips = (FGTextView) findViewById(R.id.btn_no_tips);
            btnKnown = (FGTextView) findViewById(R.id.btn_known);

            btnNoTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // Storing true here makes initGuideHelper return at once from now on.
                    PreferenceController.setPreference(Context.MODE_PRIVATE, "isNeverShowAtWhoGuide", true);
                }
            });
            btnKnown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // Storing the current time makes initGuideHelper skip the guide until seven
                    // hours have passed.
                    PreferenceController.setPreference(Context.MODE_PRIVATE, "HideAtWhoGuideTimestamp", System.currentTimeMillis());
                }
            });
        }
    }

}
