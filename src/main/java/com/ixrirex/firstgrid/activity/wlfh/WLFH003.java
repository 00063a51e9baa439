/*
 * Collects the delivery details for one order and submits them as a logistics record. It takes the
 * order (DDB) and the list of outbound numbers from the launching intent. It shows one swappable
 * logistics panel and fills it from scanner broadcasts and from child screens through
 * onActivityResult. The right navigation button then runs setData, which first calls CRKNet.fsh.
 * If no goods come back, it creates the record through WLNet, sends an @ notice, optionally
 * creates an order group chat, and returns to TBFAHUO001 or WLFH001 depending on the order type.
 * The picked recipients, the two group flags and the current panel are fields shared by these
 * callbacks.
 */
package com.ixrirex.firstgrid.activity.wlfh;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.rxBus.RxBus;
import com.obtano.mark.common.rxBus.RxUtils;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.nlscan.android.scan.ScanManager;
import com.orhanobut.logger.Logger;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW003;
import com.ixrirex.firstgrid.activity.sphk.SPHK001;
import com.ixrirex.firstgrid.activity.tbfahuo.TBFAHUO001;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.api.WLNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent;
import com.ixrirex.firstgrid.im.model.AtWhoModel;
import com.ixrirex.firstgrid.im.model.CreateConversationResultModel;
import com.ixrirex.firstgrid.model.FSHModel001;
import com.ixrirex.firstgrid.model.WLModel015;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.TZMXB;
import com.ixrirex.firstgrid.model.tablemodel.WLDB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.system.ExceptionInfoUtil;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseDialog;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.KeyboardUtil;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import io.reactivex.functions.Consumer;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_CONVERSATION_CHAT_PUSH_INFO;

/**
 * Activity state lives in fields that the view callbacks and network callbacks read later, so
 * their values at submit time decide what is sent and which group-chat path runs.
 */
public class WLFH003 extends BaseActivity  {
    /**
     * Values compared against the result code in onActivityResult; YEMIAN_LY is also used as the
     * request code for both child screens launched from clickEvent.
     */
    public final static int YEMIAN_WLGS = 0;
    public final static int YEMIAN_SYS  = 193;
    public final static int YEMIAN_SHR  = 10001;
    public final static int YEMIAN_LY   = 2;
    public final static int YEMIAN_WHO  = -1;
    /**
     * Fallback used when a scan broadcast carries no bytes, so the empty check below handles it
     * instead of a null.
     */
    public final static String STRKONG  = "";

    /**
     * Holds only the current logistics panel; checkLogisticsType clears it and adds a newly built
     * panel each time the type changes.
     */
    FrameLayout   mDeliveryInfoList;
    LinearLayout  mLogisticsType;

    /**
     * relativeLayout is the view slid up and down with setTranslationY so the phone field stays
     * visible above the in-app keyboard; getContainer hands it out.
     */
    LinearLayout    whoLL, liuYanLL;
    RelativeLayout  relativeLayout;

    /**
     * The panel for the selected type. The delivery-driver branch of onActivityResult casts it to
     * WLFH003OwnLogisticsView, so that branch depends on the own-logistics panel being current.
     */
    LogisticsViewInterface  logisticsViewInterface;

    private FGTextView   tvShui;
    FGTextView   tvCKDH;
    private FGTextView   tvLiuYan;
    FGTextView   mTvLogisticsTypeValue;
    FGEditText   edShouHuoRenPhone;

    BaseNavigationViewNew  baseNavigationView;

    /**
     * A non-null mScanSettings is the gate for registering the scan receiver in onResume,
     * unregistering it in onPause, and showing the scan hint.
     */
    private ScanManager         mScanMgr;
    Map<String, String>         mScanSettings;

    /**
     * arrSelectData holds the users picked for the @ notice. Their GUIDs become the notice
     * recipients and the group members, and their names are shown in tvShui.
     */
    private ArrayList    arrTZR;
    private ArrayList<YHB>    arrSelectData;
    /**
     * Users picked as sender or shipper; the list object is replaced on each pick and handed to
     * the panel again.
     */
    private ArrayList<YHB>    arrSelectDataSongHuoRen;
    /**
     * Outbound numbers taken from the "ckdh" extra. They are shown joined in tvCKDH and sent as
     * the Param_CRKIDSZ of the record.
     */
    private ArrayList    selectedWLDArray;

    private boolean  isCreateChartGroup = false; //是否创建群聊
    private boolean  isAddMembersToGroup = false;//是否添加成员进群

    /**
     * Threshold in pixels for the visible window bottom: at or above it the system keyboard counts
     * as shown. For example, a 1920 px screen gives 1280.
     */
    int keyHeight;
    int screenHeight;
    /**
     * Vertical room left under the phone field once 240 dp is reserved for the in-app keyboard; a
     * negative value is how far the layout is slid up.
     */
    private int point;
    private View.OnLayoutChangeListener mLayoutChangeListener;

    private DDB  ddb;    //订单实体
    /**
     * Starts as OWN_LOGISTICS. Its ordinal is compared with the picked dialog index, so the enum
     * order and the dialog item order must match.
     */
    WLDB.WLLXType  wllxType = WLDB.WLLXType.OWN_LOGISTICS;

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        
        // Colours the status bar with the title colour and switches it to dark icons before the
        // layout is inflated.
        StatusBarUtils.setStatusBarColor(getWindow(),getResources().getColor(R.color.color_main_title), false);
        StatusBarUtils.setStatusBarLightMode(getWindow(), true);
    }

    @Override
    protected boolean useGetLayoutId() {
        return true;
    }

    @Override
    protected void onActivityCreate(Bundle bundle) {
        // The base class runs first. edShouHuoRenPhone, mTvLogisticsTypeValue and the other
        // unassigned view fields are used below without being looked up in this class, so they
        // must already be bound when this runs.
        super.onActivityCreate(bundle);

        arrTZR = new ArrayList();
        arrSelectData = new ArrayList<YHB>();
        arrSelectDataSongHuoRen = new ArrayList<YHB>();
        selectedWLDArray = new ArrayList();

        // The intent must carry the "DDB" and "ckdh" extras. Later code calls methods on ddb and
        // selectedWLDArray without null checks, and the list built just above is replaced here.
        Bundle bundle1 = getIntent().getExtras();
        ddb = (DDB) bundle1.getSerializable("DDB");
        selectedWLDArray = (ArrayList) bundle1.getSerializable("ckdh");
        hideSoftInputFromWindow();

        LinearLayout rootview = (LinearLayout) findViewById(R.id.activity_wlfh003);
        // A touch on empty background hides both the system keyboard and the in-app keyboard and
        // slides the layout back to zero. It consumes the touch only when a focused view's
        // keyboard was actually hidden.
        rootview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftInputFromWindow();
                //新增键盘处理
                KeyboardUtil.getInstance().hideKeyboard();
                // A 0-to-0 animation keeps the translation at 0 for its whole run, which returns a
                // layout slid up by the phone-field handler to its place.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 0f);
                valueAnimator.setTarget(relativeLayout);
                valueAnimator.setDuration(400).start();
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float currentValue = (float) animation.getAnimatedValue();
                        relativeLayout.setTranslationY(currentValue);
                    }
                });
                View focus = getCurrentFocus();
                return focus != null && ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).
                        hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        });

        // getViewById must come first because it fills the header texts. checkLogisticsType must
        // run before the next call, because it is what creates logisticsViewInterface.
        getViewById();
        mTvLogisticsTypeValue.setText(wllxType.getText());
        checkLogisticsType(wllxType);
        logisticsViewInterface.setArrSelectDataSongHuoRen(arrSelectDataSongHuoRen);
        addDisposable(RxUtils.clicks(mLogisticsType).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The item order must follow the ordinal order of WLDB.WLLXType, because the
                // picked index is turned back into a type with values()[which].
                String[] items = new String[]{WLFH003.this.getString(R.string.logistics_type_other),
                        WLFH003.this.getString(R.string.ziyouwuliu),
                        WLFH003.this.getString(R.string.logistics_type_third_part),
                        WLFH003.this.getString(R.string.self_mention)};
                new android.app.AlertDialog.Builder(WLFH003.this).setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picking the type already shown does nothing, so the current panel and
                        // its input are kept; any other pick builds a fresh, empty panel.
                        if (wllxType.ordinal() == which) {
                            return;
                        }
                        mTvLogisticsTypeValue.setText(items[which]);
                        checkLogisticsType(WLDB.WLLXType.values()[which]);
                    }
                }).create().show();
            }
        }));

        btnOnClick();
        setCkdhListData();


        mScanMgr = ScanManager.getInstance();
        mScanMgr.setOutpuMode(3);
        // When the scanner offers no settings, no receiver is registered and the default hint
        // stays.
        mScanSettings = mScanMgr.getScanSettings();
        if (mScanSettings != null) {
            logisticsViewInterface.setLogisticsNumberHint(getString(R.string.scanwldhhint));
        }
        setBaseNavigationData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same condition as registration in onResume, so register and unregister calls
        // stay paired.
        if (mScanSettings != null) {
            unRegisterReceiver();
        }
        Logger.e("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mScanSettings != null) {
            registerReceiver();
        }
        // Both heights are recomputed on each resume, because screen metrics can differ after
        // returning to the screen.
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        keyHeight = screenHeight*2/3;
        // Removing the previous listener first keeps repeated resumes from stacking several
        // listeners on the decor view.
        if (mLayoutChangeListener != null) {
            getWindow().getDecorView().removeOnLayoutChangeListener(mLayoutChangeListener);
        }
        mLayoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            // Layouts with a zero bottom (the first pass) are ignored. After that, a visible frame
            // bottom at or above two thirds of the screen means the system keyboard is up; for
            // example, with 1920 px and a bottom of 1100, 1100 <= 1280 calls softInputShow.
            if(bottom != 0 && oldBottom != 0 && r.bottom <= keyHeight){
                softInputShow();
            }else if(bottom !=0 && oldBottom != 0){
                softInputHide();
            }
        };
        getWindow().getDecorView().addOnLayoutChangeListener(mLayoutChangeListener);
    }

    private void softInputHide() {
        Logger.e("softInputHide");

    }

    /**
     * When the system keyboard appears, the in-app keyboard is closed and the slide reset, without
     * hiding the system keyboard again.
     */
    private void softInputShow() {
        Logger.e("softInputShow");
        clickOk(false);
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter("com.android.action.SEND_SCAN_RESULT");
        registerReceiver(mResultReceiver, filter);
    }

    private void unRegisterReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch routes that to the exception reporter instead of crashing onPause.
        try {
            unregisterReceiver(mResultReceiver);
        } catch (Exception e) {
            ExceptionInfoUtil.getInstance().showException(e);
        }
    }

    private BroadcastReceiver mResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the scan-result action is handled. The bytes are decoded as GBK, cleaned, and
            // written into the panel's logistics number.
            if ("com.android.action.SEND_SCAN_RESULT".equals(intent.getAction())) {

                byte[] bytes = intent.getByteArrayExtra("scan_result_one_bytes");
                try {
                    String result = bytes != null ? new String(bytes, "GBK") : null;
                    result = result != null ? result : STRKONG;
                    // An empty or missing result only shows a retry toast; the number in the panel
                    // is left unchanged.
                    if(result.isEmpty()){
                        ToastUtil.showToast(R.string.saomiaoshibaiqingchongshi);
                    }else {
                        // Removes line breaks, tabs, Unicode control characters and spaces, so
                        // that for example "AB 12\r\n" becomes "AB12". The scanner is then stopped
                        // before the value is used.
                        result = result.replace("\r\n", "").replace("\n", "").replace("\r\t", "").replace("\t", "").replace("\r", "").replaceAll("\\p{C}", "").replace(" ", "");
                        mScanMgr.stopScan();

                        logisticsViewInterface.setLogisticsNumber(result);
                    }
                } catch (Exception e) {
                    ExceptionInfoUtil.getInstance().showException(e);
                }
            }
        }
    };

    /**
     * 领取的出库单号显示
     */
    private void setCkdhListData() {
        // Joins the outbound numbers with "、", so that for example [a, b, c] shows "a、b、c"; an
        // empty list shows an empty text.
        LinearLayout ckdhll = (LinearLayout) findViewById(R.id.ckdhll);
        StringBuilder builder = new StringBuilder("");
        for(int i=0; i < selectedWLDArray.size(); i++){
            builder.append(selectedWLDArray.get(i).toString());
            if(i != (selectedWLDArray.size()-1)){
                builder.append("、");
            }
        }
        tvCKDH.setText(builder.toString());
    }

    /**
     *  设置Navigation的点击事件，界面数据的跳转
     */
    private void setBaseNavigationData() {
        // The back button closes the screen at once. The right button submits only when the panel
        // reports its required input is filled, building the WLDB from the panel and passing it to
        // setData.
        baseNavigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
            @Override
            public void onBackClick() {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(WLFH003.this);
                alertDialog.setMessage("btn_leftText");
                alertDialog.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                finish();
            }

            @Override
            public void onRightClick() {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(WLFH003.this);
                alertDialog.setMessage("btn_rightText");
                alertDialog.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                if(logisticsViewInterface.checkIsNotNull()){
                    WLDB wldb = logisticsViewInterface.getData();
                    setData(wldb);
                }
            }
        });
    }

    public void clickEvent(View view) {
        // The system keyboard is hidden before either child screen opens.
        hideSoftInputFromWindow();
        switch (view.getId()) {
            case R.id.ll_who:
                Intent intent = new Intent().setClass(this, GTYW002.class);
                // The picker receives the current selection and both group flags, so reopening it
                // starts from the previous choice. It also receives the order GUID as OrderId.
                intent.putExtra("isOnlyBengongsi", false);
                intent.putExtra("isOneSelect", false);// 是否是单选
                intent.putExtra("strGongyingShang", "这是一个测试数据");// 供应商名称
                intent.putExtra("strJigou", getString(R.string.salerOrg));
                intent.putExtra("arrSelectData", arrSelectData);
                intent.putExtra("strTitleValue", getString(R.string.datashei));
                intent.putExtra("ChartGroup", true);
                intent.putExtra("OrderId", ddb.getGUID().toString());
                intent.putExtra("isCreateChartGroup", isCreateChartGroup);
                intent.putExtra("isAddMembersToGroup", isAddMembersToGroup);
                startActivityForResult(intent, YEMIAN_LY);
                break;
            case R.id.ll_liuyan:
                // The message screen gets the current text so it can be edited rather than
                // retyped.
                Intent intentLY = new Intent().setClass(this, GTYW003.class);
                intentLY.putExtra("dataLiuYan", tvLiuYan.getText().toString());
                startActivityForResult(intentLY, YEMIAN_LY);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent (for example a cancelled child) changes nothing.
        if (data == null)
            return;
        // Branches on the result code set by the child screen, not on the request code, since both
        // launches share one request code.
        switch (resultCode) {
            case YEMIAN_WHO: {
                //接收返回值
                if (getString(R.string.chooseSendPerson).equals(data.getStringExtra("TitleValue")) ||
                        getString(R.string.chooseShipper).equals(data.getStringExtra("TitleValue"))) {
                    arrSelectDataSongHuoRen = (ArrayList) data.getExtras().getSerializable("data");
                    logisticsViewInterface.setArrSelectDataSongHuoRen(arrSelectDataSongHuoRen);
                    // setSenderYHB is called once per picked user, in list order.
                    for (int i = 0; i < arrSelectDataSongHuoRen.size(); i++) {
                        YHB ryb = arrSelectDataSongHuoRen.get(i);
                        logisticsViewInterface.setSenderYHB(ryb);
                    }
                } else if(getString(R.string.delivery_driver).equals(data.getStringExtra("TitleValue"))) {
                    WLFH003OwnLogisticsView ownLogisticsView = (WLFH003OwnLogisticsView) logisticsViewInterface;
                    ArrayList<YHB> listDrivers = (ArrayList<YHB>) data.getExtras().getSerializable("data");
                    // A null or empty driver list clears the driver; otherwise only the first
                    // picked user is used.
                    if(listDrivers != null && listDrivers.size() > 0) {
                        ownLogisticsView.setDeliveryDriver(listDrivers.get(0));
                    }
                    else {
                        ownLogisticsView.setDeliveryDriver(null);
                    }
                }
                else {
                    // Both group flags come from the picker and later decide whether a group is
                    // created and whether recipients join it.
                    isCreateChartGroup = data.getBooleanExtra("ChartGroup", false);
                    isAddMembersToGroup = data.getBooleanExtra("AddMembers", false);
                    arrSelectData = (ArrayList) data.getExtras().getSerializable("data");
                    StringBuilder stringName = new StringBuilder();
                    for (int i = 0; i < arrSelectData.size(); i++) {
                        YHB ryb = arrSelectData.get(i);
                        // Users with an empty name are skipped. Each other name is shown as
                        // "@name" followed by two spaces, so the names "A" and "" give "@A  ".
                        if(!"".equals(ryb.getYHXM())) {
                            String name = ryb.getYHXM();
                            stringName.append("@");
                            stringName.append(name);
                            stringName.append("  ");
                        }
                    }
                    tvShui.setText(stringName.toString());
                }
                break;
            }
            case YEMIAN_SYS: {
                logisticsViewInterface.setLogisticsNumber(data.getStringExtra("WLDH"));
                break;
            }
            case YEMIAN_LY: {
                tvLiuYan.setText(data.getStringExtra("data"));
                break;
            }
            case YEMIAN_WLGS: {
                logisticsViewInterface.setLogisticsCompanyName(data.getStringExtra("WLGSMC"));
                // WLGSID arrives as a string. A missing or non-numeric value makes Long.valueOf
                // throw.
                logisticsViewInterface.setLogisticsCompanyId(Long.valueOf(data.getStringExtra("WLGSID")));
                logisticsViewInterface.setLogisticsCompanyMs(data.getStringExtra("DMBS"));

                break;
            }
        }
    }

    private void checkLogisticsType(WLDB.WLLXType wldb) {
        // Each call builds a new panel from the factory, so input from the previous panel is
        // dropped. Only the own-logistics panel is asked to set up its delivery driver.
        wllxType = wldb;
        logisticsViewInterface = WLFH003LogisticsViewFactory.getLogisticsView(wldb, this);
        mDeliveryInfoList.removeAllViews();
        mDeliveryInfoList.addView(((FrameLayout) logisticsViewInterface));
        if (wldb == WLDB.WLLXType.OWN_LOGISTICS) {
            ((WLFH003OwnLogisticsView) logisticsViewInterface).initialDeliveryDriver();
        } else if (wldb == WLDB.WLLXType.THIRD_PART_LOGISTICS) {
        } else if (wldb == WLDB.WLLXType.SELF_MENTION) {
        }
        else if (wldb == WLDB.WLLXType.OTHER_LOGISTICS) {
        }
    }

    /**
     * 点击事件的处理
     */
    private void btnOnClick() {
        // Both rows share one listener that ignores rapid repeat taps and forwards the rest to
        // clickEvent by view id.
        NoDoubleClickListener listener = new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                clickEvent(view);
            }
        };
        whoLL.setOnClickListener(listener);
        liuYanLL.setOnClickListener(listener);
    }

    /**
     *  获取控件
     */
    private void getViewById() {
        // 键盘 start --------------------
        KeyboardUtil.getInstance().hideKeyboard();
        // Stops the system keyboard from opening on focus, so that only the in-app numeric
        // keyboard shown in the touch handler is used.
        edShouHuoRenPhone.setShowSoftInputOnFocus(false);
        edShouHuoRenPhone.clearFocus();  //为了不再显示原生键盘
        edShouHuoRenPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, MotionEvent motionEvent) {
                hideSoftInputFromWindow();
                int[] location = new int[2];
                edShouHuoRenPhone.getLocationOnScreen(location);
                int edY = location[1];
                // Example at 3x density: 1920 screen − 1500 field top − 100 field height − 720
                // (240 dp) = −400, so the layout slides up 400 px. A value of zero or more shows
                // the keyboard without moving anything.
                point = (getResources().getDisplayMetrics().heightPixels - edY - (edShouHuoRenPhone.getHeight()) - Util.dp2px(240));
                if (point < 0) {
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, point);
                    valueAnimator.setTarget(relativeLayout);
                    valueAnimator.setDuration(400).start();
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float currentValue = (float) animation.getAnimatedValue();
                            relativeLayout.setTranslationY(currentValue);
                        }
                    });
                    // The 400 ms delay matches the slide duration, so the keyboard opens only
                    // after the field has moved.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() { //等待布局上移以后，再显示键盘
                            new KeyboardUtil(WLFH003.this).showKeyboard((FGEditText) view, ModelConstants.KEYBOARD_POINT_TYPE.NOPOINT);
                        }
                    }, 400);
                } else {
                    new KeyboardUtil(WLFH003.this).showKeyboard((FGEditText) view, ModelConstants.KEYBOARD_POINT_TYPE.NOPOINT);
                }
                edShouHuoRenPhone.setFocusable(true);
                edShouHuoRenPhone.setFocusableInTouchMode(true);
                // Returning false lets the EditText still handle the touch itself, for example
                // placing the cursor and taking focus.
                return false;
            }
        });
        // 键盘 end --------------------
        FGTextView tvShouHuoRen = (FGTextView) findViewById(R.id.tvShouHuoRen_value);
        FGTextView tvShouHuoDiZhi = (FGTextView) findViewById(R.id.tvShouHuoCangKuDiZhi_value);
        FGTextView tvWho = (FGTextView) findViewById(R.id.tvWho_title);
        tvShui = (FGTextView) findViewById(R.id.tvWho_value);
        tvLiuYan = (FGTextView) findViewById(R.id.tvLiuYan_value);

        tvShui.setText("");
        tvLiuYan.setText("");

        tvWho.setText(getString(R.string.datashei));
        // Receiver name and phone come from the order; the phone stays editable, and its edited
        // value is what setData sends.
        tvShouHuoRen.setText(ddb.getSHLXR());
        edShouHuoRenPhone.setText(ddb.getSHLXRDH());

        // The shown address is the warehouse name followed directly by the address name, both
        // looked up from the order's address field.
        String szkcmc = ddb.CKDZMC(ddb.getSHDZ());
        String dzmc = ddb.SHDZMC(ddb.getSHDZ());
        tvShouHuoDiZhi.setText(szkcmc + dzmc);
    }

    public View getContainer(){
        return relativeLayout;
    }

    @Override
    public boolean useBindView() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wlfh003_listview;
    }

    /**
     * 封装申请写入
     */
    public void setData(WLDB wldb) {
        wldb.setDJMC("物流单");
        wldb.setParam_CRKIDSZ(selectedWLDArray);
        wldb.setDDID(ddb.getGUID());
        wldb.setDDLX(ddb.getDDLX());//订单类别
        wldb.setDDLXR(ddb.getSHLXRID());//订单联系人
        // The phone is read from the edit field, not from the order, so a corrected number is what
        // gets stored.
        wldb.setDDLXRDH(String.valueOf(edShouHuoRenPhone.getText()));//订单联系人电话
        wldb.setDDDD(ddb.SHDZMC(ddb.getSHDZ()));//订单地点
        wldb.setMDJXSID(ddb.getCJJXSID());//购买经销商

        // json is sent with this empty notice (no recipients, no text). The real recipients and
        // message go only into mapFSH, which is passed to SPHK001.
        TZMXB tz = new TZMXB();
        tz.setParam_BTZR(new ArrayList<>());
        tz.setTZNR("");

        HashMap<String, Object> params = new HashMap<>();
        params.put("WLDB", wldb);
        params.put("TZ", tz);

        Map<String, Object> json = Util.modelToDictionaryWithModelName(params.get("WLDB"), true);
        json.put("TZ", Util.modelToDictionaryWithModelName(params.get("TZ"), false));
        json.put("type", "2");

        json.put("DDID", ddb.getGUID()+"");
        json.put("DDB", ddb);

        // Copies json at this point, so the later "TZ" replacement and the flag entries affect
        // mapFSH only; the values themselves are shared, not duplicated.
        Map<String, Object> mapFSH = new HashMap<>(json);

        TZMXB tzExample = new TZMXB();
        // With no picked users, the notice carries an empty recipient list rather than none.
        if(arrSelectData != null && !arrSelectData.isEmpty()) {
        ArrayList arrayList = new ArrayList<>();
        for (int i = 0; i < arrSelectData.size(); i++) {
                arrayList.add(arrSelectData.get(i).getGUID());
        }
            tzExample.setParam_BTZR(arrayList);
        } else {
            tzExample.setParam_BTZR(new ArrayList<>());
        }
        if(TextUtils.isEmpty(tvLiuYan.getText())) {
            tzExample.setTZNR("");
        } else {
            tzExample.setTZNR(tvLiuYan.getText().toString());
        }
        mapFSH.put("TZ", Util.modelToDictionaryWithModelName(tzExample, false));

        CRKNet.fsh(json, ddb.getGUID().toString(), new ABSHttpCallback(){
            @Override
            public void onSuccess(Object object) {
                FSHModel001 model = (FSHModel001)object;
                // A null or empty goods list means the record is created here; otherwise the flow
                // continues in SPHK001 with request value 3.
                if(model.getGoods() == null || model.getGoods().isEmpty()){
                    WLNet.xinJianWuLiuDanWithParams(json, null, new ABSHttpCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            super.onSuccess(object);
                            WLModel015 wldb = (WLModel015) object;
                            ArrayList arrayList = new ArrayList();
                            for (YHB yhb : arrSelectData) {
                                // GUIDs are turned into BigInteger through their string form,
                                // matching the BigInteger ids the @ notice expects.
                                arrayList.add(new BigInteger(""+yhb.getGUID()));
                            }
                            sendAtWhoMessage(ddb.getGUID(), !TextUtils.isEmpty(tvLiuYan.getText()) ? tvLiuYan.getText().toString() : "", arrayList, wldb.getWLDH());
                            // Without group creation the screen returns at once. Order types "7"
                            // and "8" go back to TBFAHUO001; all others go back to WLFH001.
                            if(isCreateChartGroup) {
                                createOrderGroup(ddb.getGUID().toString(), arrSelectData);
                            }
                            else {
                                if(ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
                                    pop2SpecialActivity(TBFAHUO001.class);
                                }
                                else {
                                    pop2SpecialActivity(WLFH001.class);
                                }
                            }
                        }
                        @Override
                        public void onFailure(long code, String errorMsg) {
                            super.onFailure(code, errorMsg);
                            // Only code -21000 gets a follow-up: a confirm dialog whose right
                            // button resends through submitAgain. Cancel and other codes leave the
                            // screen as it is after the base handling.
                            if(code == -21000){
                                final BaseDialog mDialog = new BaseDialog(WLFH003.this);
                                mDialog.getTvTitle().setVisibility(View.GONE);
                                mDialog.getTopLine().setVisibility(View.GONE);
                                mDialog.setMessage(errorMsg+ WLFH003.this.getString(R.string.isContinueToSend));
                                mDialog.setLeftText(WLFH003.this.getString(R.string.cancel));
                                mDialog.setRightText(WLFH003.this.getString(R.string.sure));
                                mDialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
                                    @Override
                                    public void onButtonLeftClick() {
                                    }

                                    @Override
                                    public void onButtonRightClick() {
                                        submitAgain(params);
                                    }
                                });
                                mDialog.show();
                            }
                        }
                    });
                } else {
                    // The group flags travel with mapFSH so the next screen can carry on the
                    // group-chat choice.
                    mapFSH.put("isCreateChartGroup", isCreateChartGroup);
                    mapFSH.put("isAddMembersToGroup", isAddMembersToGroup);
                    SPHK001.Companion.startAct(WLFH003.this, model, mapFSH, json, 3);
                }
            }
        });
    }

    /**
     * 发送@who消息
     */
    private void sendAtWhoMessage(BigInteger orderId, String content, ArrayList toUsers, String wldh) {
        // With no recipients no notice is sent at all. The business id depends on the order type,
        // with "7" and "8" sharing one value.
        if (toUsers != null && toUsers.size() > 0) {
            AtWhoModel atWhoModel = new AtWhoModel();
            atWhoModel.setAppName("bff");
            atWhoModel.setModuleId(new BigInteger("10004"));
            if(ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
                atWhoModel.setBusinessId(new BigInteger("10196"));
            }
            else {
                atWhoModel.setBusinessId(new BigInteger("10019"));
            }
            atWhoModel.setObjectId(orderId);
            atWhoModel.setContent(content);
            atWhoModel.setObjectType("1");

            AtWhoModel.ObjectData objectData = new AtWhoModel.ObjectData();
            // The new logistics number from the create response is attached so the notice can
            // point at the record.
            objectData.setLogisticsNumber(wldh);
            atWhoModel.setObjectData(objectData);
            atWhoModel.setToUsers(toUsers);

            IMNet.sendAtWhoMessage(atWhoModel, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object object) {
                    super.onSuccess(object);
                }

                @Override
                public void onFailure(long code, String errorMsg) {
                    super.onFailure(code, errorMsg);
                }
            });
        }
    }

    private void createOrderGroup(String orderId, ArrayList selectedlists) {
        // Every outcome ends in a return navigation. A null result or a failure returns directly;
        // otherwise the new conversation id is either published on RxBus or passed on to
        // addMembersToGroup.
        IMNet.createConversation(false, true, new ArrayList<>(), orderId, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if(object == null) {
                    if(ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
                        pop2SpecialActivity(TBFAHUO001.class);
                    }
                    else {
                        pop2SpecialActivity(WLFH001.class);
                    }
                    return;
                }

                CreateConversationResultModel resultModel = (CreateConversationResultModel) object;
                String groupId = resultModel.getId().toString();

                //是否把接收方人员加入群聊
                if(!isAddMembersToGroup) {
                    //群聊会话id,通过RxBus 回传
                    RefreshConversationEvent eventModel = new RefreshConversationEvent();
                    eventModel.setConversationId(groupId);
                    // The new conversation id is published on RxBus so listeners can refresh their
                    // conversation list before this screen leaves.
                    RxBus.getInstance().post(new BaseEvent(EVENT_CONVERSATION_CHAT_PUSH_INFO, eventModel));

                    if (ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
                        pop2SpecialActivity(TBFAHUO001.class);
                    } else {
                        pop2SpecialActivity(WLFH001.class);
                    }
                }
                else {
                    addMembersToGroup(orderId, groupId, selectedlists);
                }
            }

            @Override
            public void onFailure(long code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if(ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
                    pop2SpecialActivity(TBFAHUO001.class);
                }
                else {
                    pop2SpecialActivity(WLFH001.class);
                }
            }
        });
    }


    /**
     * 添加接收人入群
     */
    private void addMembersToGroup(String orderId, String conversationId, ArrayList selectedlists) {
        // With joining switched off or nobody picked, it only publishes the conversation id and
        // returns, so the caller's path still ends in navigation.
        if(!isAddMembersToGroup || selectedlists == null || selectedlists.size() == 0) {
            //群聊会话id,通过RxBus 回传
            RefreshConversationEvent eventModel = new RefreshConversationEvent();
            eventModel.setConversationId(conversationId);
            RxBus.getInstance().post(new BaseEvent(EVENT_CONVERSATION_CHAT_PUSH_INFO, eventModel));

            if(ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
                pop2SpecialActivity(TBFAHUO001.class);
            }
            else {
                pop2SpecialActivity(WLFH001.class);
            }
            return;
        }

        ArrayList arrayList = new ArrayList();

        for (int i = 0; i < selectedlists.size(); i++) {
            Object obj = selectedlists.get(i);
            // Each member is sent as the picked user's GUID.
            String userId = Util.objectTostring(((YHB) obj).getGUID());
            arrayList.add(userId);

        }

        // The member ids are sent as a String array sized to the list.
        String[] ids = new String[arrayList.size()];
        arrayList.toArray(ids);

        // Success and failure both publish the conversation id and navigate back, so the screen
        // leaves whether or not the members were added.
        IMNet.addIntoGroupChat(conversationId, ids, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                //群聊会话id,通过RxBus 回传
                RefreshConversationEvent eventModel = new RefreshConversationEvent();
                eventModel.setConversationId(conversationId);
                RxBus.getInstance().post(new BaseEvent(EVENT_CONVERSATION_CHAT_PUSH_INFO, eventModel));

                if(ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
                    pop2SpecialActivity(TBFAHUO001.class);
                }
                else {
                    pop2SpecialActivity(WLFH001.class);
                }
            }

            @Override
            public void onFailure(long code, String errorMsg) {
                super.onFailure(code, errorMsg);

                //群聊会话id,通过RxBus 回传
                RefreshConversationEvent eventModel = new RefreshConversationEvent();
                eventModel.setConversationId(conversationId);
                RxBus.getInstance().post(new BaseEvent(EVENT_CONVERSATION_CHAT_PUSH_INFO, eventModel));

                if(ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
                    pop2SpecialActivity(TBFAHUO001.class);
                }
                else {
                    pop2SpecialActivity(WLFH001.class);
                }
            }
        });
    }

    private void submitAgain(final HashMap<String, Object> params) {
        // The resend rebuilds json from the same WLDB and TZ models held in params, with HLYZ 1.
        params.put("HLYZ", 1);
        Map<String, Object> json = Util.modelToDictionaryWithModelName(params.get("WLDB"), true);
        json.put("TZ", Util.modelToDictionaryWithModelName(params.get("TZ"), false));
        json.put("HLYZ", params.get("HLYZ"));
        WLNet.xinJianWuLiuDanWithParams(json, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // A null response ends here without a notice or navigation, leaving the user on
                // this screen.
                if(object == null) {
                    return;
                }
                WLModel015 wldb = (WLModel015)object;
                ArrayList arrayList = new ArrayList();
                for(YHB yhb : arrSelectData) {
                    arrayList.add(new BigInteger(""+yhb.getGUID()));
                }
                sendAtWhoMessage(ddb.getGUID(), !TextUtils.isEmpty(tvLiuYan.getText())? tvLiuYan.getText().toString(): "", arrayList, wldb.getWLDH());

                if(isCreateChartGroup) {
                    createOrderGroup(ddb.getGUID().toString(), arrSelectData);
                }
                else {
                    if(ddb.getDDLX().equals("7") || ddb.getDDLX().equals("8")) {
                        pop2SpecialActivity(TBFAHUO001.class);
                    }
                    else {
                        pop2SpecialActivity(WLFH001.class);
                    }
                }
            }

            @Override
            public void onFailure(long code, String errorMsg) {
                // A failed resend keeps the screen open with no further dialog.
                super.onFailure(code, errorMsg);

            }
        });
    }

    //键盘
    private void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hiding is attempted only when the input method is active and a focused view with a
        // window token exists; otherwise nothing happens.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void keyPressed(int i) {
        super.keyPressed(i);
        switch (i) {
            // The in-app keyboard's done key closes both keyboards and resets the slide.
            case Keyboard.KEYCODE_DONE:
                clickOk(true);
                break;
        }
    }
    //键盘
    private void clickOk(boolean autoChange){
        // Passing false skips hiding the system keyboard, which softInputShow needs because that
        // keyboard is just opening; the in-app keyboard is always hidden.
        if(autoChange){
            hideSoftInputFromWindow();
        }
        KeyboardUtil.getInstance().hideKeyboard();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 0f);
        valueAnimator.setTarget(relativeLayout);
        valueAnimator.setDuration(400).start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
               // The null check guards against updates arriving when relativeLayout is not set.
               if(relativeLayout != null) {
                   float currentValue = (float) animation.getAnimatedValue();
                   relativeLayout.setTranslationY(currentValue);
               }
            }

        });
    }
}
