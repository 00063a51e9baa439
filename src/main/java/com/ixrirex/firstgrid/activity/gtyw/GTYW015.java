/*
 * Runs a picking screen: order data comes from intent extras or, when no JHZCB list is passed,
 * from CRKNet.diekingRecommend, and the JHTJDB rows fill a sectioned list whose first row is the
 * one being picked. Codes from the camera decoder (handleDecode), a scanner broadcast
 * (mResultReceiver) or editCode all pass through scanCodeForAPI, which sends either a location
 * request via NetmapParam, moving the matching row to the front, or a goods request.
 * sectionPositionMap is rebuilt from jhtjdbList after each reorder and is handed to the adapter,
 * the scroll code and the animations. Whether ScanManager returns scan settings picks camera or
 * broadcast mode for the activity's lifetime.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.nlscan.android.scan.ScanManager;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.bhck.BHCK002;
import com.ixrirex.firstgrid.activity.hszx.HSZX003;
import com.ixrirex.firstgrid.activity.ssph.SSPH002;
import com.ixrirex.firstgrid.activity.tbck.TBCK002;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.commontools.BasicDialogFragment;
import com.ixrirex.firstgrid.commontools.CodeAnalyseUtil;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel006;
import com.ixrirex.firstgrid.model.CRKModel023;
import com.ixrirex.firstgrid.model.CRKModel028;
import com.ixrirex.firstgrid.model.tablemodel.BatNumberStock;
import com.ixrirex.firstgrid.model.tablemodel.CKDXQ;
import com.ixrirex.firstgrid.model.tablemodel.CommodityStock;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;
import com.ixrirex.firstgrid.model.tablemodel.JHZCB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPDetail;
import com.ixrirex.firstgrid.model.tablemodel.KWSPDetailProperty;
import com.ixrirex.firstgrid.model.tablemodel.PHXQ;
import com.ixrirex.firstgrid.model.tablemodel.XTFPMXB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.ExceptionInfoUtil;
import com.ixrirex.firstgrid.system.UserInfoManager;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.zxing.android.BeepManager;
import com.ixrirex.firstgrid.zxing.android.CaptureActivityHandler;
import com.ixrirex.firstgrid.zxing.android.InactivityTimer;
import com.ixrirex.firstgrid.zxing.camera.CameraManager;
import com.ixrirex.firstgrid.zxing.view.ViewfinderView;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SurfaceHolder.Callback so that in camera mode the camera is opened only once the
 * preview surface exists; handleDecode takes a decoded Result and feeds its text into the same
 * path as the other inputs.
 */
public class GTYW015 extends BaseActivity implements SurfaceHolder.Callback {

    private static final String TAG = GTYW015.class.getSimpleName();

    /**
     * Built anew in every onResume in camera mode with the framing rectangle computed there; stays
     * null in broadcast mode.
     */
    private CameraManager cameraManager;
    /**
     * Decoding handler; onResume sets it to null and initCamera creates a new one once the driver
     * is open, so it is non-null only while the camera runs. continuePreview tests it, which makes
     * preview restarts no-ops in broadcast mode.
     */
    private CaptureActivityHandler handler;

    private ViewfinderView viewfinderView;

    /**
     * Tracks whether the preview surface exists, set by surfaceCreated and cleared by
     * surfaceDestroyed; onResume uses it to choose between opening the camera at once and waiting
     * for the callback, and onPause uses it to decide whether the callback must be removed.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;

    /**
     * Handed to CaptureActivityHandler when initCamera creates it; onResume resets the formats and
     * character set to null after starting the camera, so later handlers receive null for both.
     */
    private Collection<BarcodeFormat> decodeFormats;
    private Map<DecodeHintType, ?> decodeHints;
    private String characterSet;

    /**
     * Null means camera mode; the mode-dependent branches in initEvent, scanCodeForAPI and the
     * lifecycle methods test this field, since bolInputModel flips whenever the user switches
     * panels.
     */
    Map<String, String> mScanSettings;

    /**
     * Request keys taken from the intent extras; all five go into the diekingRecommend request,
     * and DDID is also sent with every goods and location scan. A missing extra stays null, or
     * false for ypt_flag.
     */
    private String FPDID;
    private String DDID;
    private List<BigInteger> choose_kw;
    private List<BigInteger> exclude_kw;
    private boolean ypt_flag;

    /**
     * True while the camera panel is the active input: initSetting sets it only when mScanSettings
     * is null, initEvent lays the panels out from it, and modelChanegAnimationListener inverts it
     * at the end of each panel switch.
     */
    boolean bolInputModel;
    /**
     * Passed to the list adapter; showData sets it to true unless the module id is 10013 or 10193,
     * and nothing here sets it back to false.
     */
    private boolean isSLCanEdit;

    /**
     * Clock of the progress bar animation, advanced by 0.01 per step; setProgressAnimation resets
     * it to 0 and the request callbacks set it to -100 so the bar can run on to 100 (see
     * progressAnimation).
     */
    private float progressAnimationTime;
    /**
     * lyCamera, lyHandMovement and lyBottom are stacked by top margins; initEvent sets the first
     * layout and the animation listeners rewrite the margins after each slide, while lyMain is the
     * parent that startAnimation adds its temporary image to.
     */
    private RelativeLayout lyMain;
    private RelativeLayout lyCamera;
    private RelativeLayout lyHandMovement;
    private RelativeLayout lyBottom;
    private RelativeLayout lyBottomBg;
    private BaseNavigationView baseNavigationView;
    private SectionListView lvContent;
    private FrameLayout container;

    private FGTextView txt_anchor;
    private FGImageView imgCameraArea;
    private FGImageView imgScanLine;
    private ProgressBar pgbScanProgressBar;

    /**
     * Created empty in initEvent and exposed through the getter; showAnimateAfterSuccessAPI looks
     * up a header image with the section number, turned into a string, as key, and no animation
     * plays when nothing is stored under it.
     */
    private Map<String, FGImageView> mapSectionHeaderImage;

    private FGTextView tv_kw;
    private FGButton btnChangeToHandMovement;
    private FGButton btnChangeToScanCode;
    private FGEditText editCode;

    private Context context;
    /**
     * Gate for handleDecode: while false, decoded camera results are dropped. It is cleared when
     * the hand-entry panel is chosen and set again by setScanCodeEnable in camera mode and at the
     * end of the switch back to the camera.
     */
    private boolean isCanScanCode;

    /**
     * Starts as an empty DDB so gotoOrderdetail has something to forward; NetmapParam reads its
     * first CKCK entry, which therefore must exist when a location scan succeeds.
     */
    private DDB ddb;
    /**
     * Created fresh by scanCodeForAPI before NetmapParam fills it, so NetmapParam, though public,
     * needs scanCodeForAPI to have run at least once.
     */
    private Map<String, Object> mapParamCangku;
    private String keyGuid;

    public Map<String, FGImageView> getMapSectionHeaderImage() {
        return mapSectionHeaderImage;
    }

    /**
     * jhzcbList only decides in initData whether the recommendation request is needed; jhtjdbList
     * is the list shown and reordered, with the row being picked at index 0; xtfpmxbList goes to
     * the adapter.
     */
    private List<JHZCB> jhzcbList;
    private List<JHTJDB> jhtjdbList;
    private List<XTFPMXB> xtfpmxbList;
    /**
     * Package-visible so GTYW015RefreshRunnable can call notifyDataSetChanged on it directly.
     */
    GTYW015ListViewAdapter GTYW015ListViewAdapter;
    /**
     * Two entries per jhtjdbList row, keyed 2i and 2i+1 for row i; the values are 0/1 flags filled
     * by initSectionPositionMap and summed to turn row indexes into list positions.
     */
    private Map<Integer, Integer> sectionPositionMap;
    /**
     * Both stock lists are kept only when the recommendation response carries a non-empty list.
     */
    private List<CommodityStock> commodity_stockList;
    private List<BatNumberStock> batNumber_stockList;

    private List<BigInteger> arrKWID;

    // 用于回调刷新
    private FGEditText edtSL;
    /**
     * Set through the public setters below before the custom keyboard's Done key arrives;
     * keyPressed hands them to edtSLCheck and then drops edtSL.
     */
    private int section;
    private int intRealPosition;
    private int rowPosition;

    public void setEdtSL(FGEditText edtSL) {
        this.edtSL = edtSL;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public void setIntRealPosition(int intRealPosition) {
        this.intRealPosition = intRealPosition;
    }

    public void setRowPosition(int rowPosition) {
        this.rowPosition = rowPosition;
    }

    public void setCanScanCode(boolean canScanCode) {
        isCanScanCode = canScanCode;
    }

    /**
     * Read by GTYW015RefreshRunnable to decide whether to play the post-scan animation.
     */
    public boolean isBolInputModel() {
        return bolInputModel;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Null outside an active camera run; continuePreview checks for that.
     */
    public CaptureActivityHandler getHandler() {
        return handler;
    }


    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    public List<BigInteger> getArrKWID() {
        return arrKWID;
    }

    public String getDDID() {
        return DDID;
    }

    public String getFPDID() {
        return FPDID;
    }

    // 接收扫描枪广播的扫描结果
    private BroadcastReceiver mResultReceiver = new BroadcastReceiver() {
        // Receives scanner results in broadcast mode only, between the registration in onResume
        // and the unregistration in onPause.
        @Override
        public void onReceive(Context context, Intent intent) {
            // The check keeps any intent with a different action from being treated as a scan.
            if (!"com.android.action.SEND_SCAN_RESULT".equals(intent.getAction())) {
                return;
            }

            byte[] resultBytes = intent.getByteArrayExtra("scan_result_one_bytes");
            String resultString = null;
            try {
                if (resultBytes != null) {
                    // The payload arrives as raw bytes and is decoded as GBK; with no byte extra
                    // the string becomes empty and falls into the retry branch below.
                    resultString = new String(resultBytes, "GBK");
                }
                if (resultString == null) {
                    resultString = "";
                }

                if (resultString.isEmpty()) {
                    ToastUtil.showToast(R.string.saomiaoshibaiqingchongshi);
                    beepManager.playWrongMediaPlayer(GTYW015.this);
                } else {
                    // 去掉首尾的 *
                    if ("*".equals(resultString.substring(0, 1))) {
                        resultString = resultString.substring(1);
                    }
                    // One asterisk is removed from each end, so "*AB12*" reaches scanCodeForAPI as
                    // "AB12", while "AB12" passes through unchanged.
                    String strCode = "*".equals(resultString.substring(resultString.length() - 1, resultString.length()))
                            ? resultString.substring(0, resultString.length() - 1) : resultString;
                    scanCodeForAPI(strCode);
                }
            } catch (Exception e) {
                // Catches the GBK decoding exception as well as anything scanCodeForAPI throws,
                // and answers both with the error beep.
                ExceptionInfoUtil.getInstance().showException(e);
                beepManager.playWrongMediaPlayer(GTYW015.this);
            }
        }
    };

    /**
     * The init steps run in a fixed order: initValue reads the extras that initData needs,
     * initSetting sets mScanSettings, bolInputModel and beepManager, and initData runs last
     * because the initEvent call it leads to needs all of these plus the views from initViewById.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.gtyw015);

        context = this;

        initValue();

        initViewById();

        initSetting();

        initData();

    }

    private void initValue() {

        // Each extra is optional and is read with getSerializable, so its stored type must match
        // the cast; ypt_flag is unboxed and must be stored as a Boolean.
        if (getIntent().hasExtra("DDID")) {
            DDID = (String) getIntent().getExtras().getSerializable("DDID");
        }
        if (getIntent().hasExtra("FPDID")) {
            FPDID = (String) getIntent().getExtras().getSerializable("FPDID");
        }
        if (getIntent().hasExtra("choose_kw")) {
            choose_kw = (List<BigInteger>) getIntent().getExtras().getSerializable("choose_kw");
        }
        if (getIntent().hasExtra("exclude_kw")) {
            exclude_kw = (List<BigInteger>) getIntent().getExtras().getSerializable("exclude_kw");
        }
        if (getIntent().hasExtra("ypt_flag")) {
            ypt_flag = (boolean) getIntent().getExtras().getSerializable("ypt_flag");
        }

        // Assigned first so ddb has a value when no DDB extra is passed.
        ddb = new DDB();
        if (getIntent().hasExtra("DDB")) {
            ddb = (DDB) getIntent().getExtras().getSerializable("DDB");
        }

        if (getIntent().hasExtra("JHZCB")) {
            jhzcbList = (List<JHZCB>) getIntent().getExtras().getSerializable("JHZCB");
        }
        if (getIntent().hasExtra("JHTJDB")) {
            jhtjdbList = (List<JHTJDB>) getIntent().getExtras().getSerializable("JHTJDB");
        }
        if (getIntent().hasExtra("XTFPMXB")) {
            xtfpmxbList = (List<XTFPMXB>) getIntent().getExtras().getSerializable("XTFPMXB");
        }

    }

    private void initSetting() {
        Util.checkCamearPermission(this, 1);

        ScanManager scanmanager = ScanManager.getInstance();
        scanmanager.setOutpuMode(3);
        mScanSettings = scanmanager.getScanSettings();
        // A null getScanSettings() selects camera mode. Only then is inactivityTimer created, and
        // onResume, onPause and onDestroy test the same condition before using it. beepManager is
        // created in both modes. With scan settings present, results arrive through
        // mResultReceiver instead.
        if (mScanSettings == null) {
            bolInputModel = true;
            hasSurface = false;
            inactivityTimer = new InactivityTimer(this);
            beepManager = new BeepManager(this);

        } else {
            bolInputModel = false;
            beepManager = new BeepManager(this);
        }
    }

    private void initViewById() {

        // 导航条
        baseNavigationView = findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        // The right button triggers doNext through baseNavigationViewClickCallback.onRightClick.
        baseNavigationView.getBtnRight().setVisibility(View.VISIBLE);

        // 布局
        lyMain = findViewById(R.id.ly_main);
        lyCamera = findViewById(R.id.ly_camera);
        lyHandMovement = findViewById(R.id.ly_handMovement);
        lyBottom = findViewById(R.id.ly_bottom);
        lyBottomBg = findViewById(R.id.ly_bottomBg);

        // 按钮
        btnChangeToHandMovement = findViewById(R.id.btn_changeToHandMovement);
        btnChangeToScanCode = findViewById(R.id.btn_changeToScanCode);

        if (mScanSettings != null) {
            btnChangeToScanCode.setVisibility(View.GONE);
        }

        // 输入框
        editCode = findViewById(R.id.edit_code);
        // Makes the soft keyboard show a Done action, which editCodeOnEditorActionListener turns
        // into a submission.
        editCode.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // 扫描动画
        imgCameraArea = findViewById(R.id.img_cameraArea);
        imgScanLine = findViewById(R.id.img_scanline);

        lvContent = findViewById(R.id.lv_content);

        // 浮动的
        container = findViewById(R.id.section_container);

        pgbScanProgressBar = findViewById(R.id.pgb_scanProgress);

        // 位置
        tv_kw = findViewById(R.id.tv_kw);
        txt_anchor = findViewById(R.id.txt_anchor);
    }

    private void initData() {

        // Extras with a JHZCB list skip the network request; the list is shown only when JHTJDB
        // and XTFPMXB lists came too, but initEvent runs either way.
        if (jhzcbList != null && jhzcbList.size()!=0) {

            if (jhtjdbList != null && jhtjdbList.size()!=0 && xtfpmxbList != null && xtfpmxbList.size()!=0) {
                showData();
            }
            initEvent();

        } else {

            Map map = new HashMap();
            map.put("DDID", DDID);
            map.put("FPDID", FPDID);
            map.put("choose_kw", choose_kw);
            map.put("exclude_kw", exclude_kw);
            map.put("ypt_flag", ypt_flag);

            // Response lists replace the current ones only when non-empty, so lists passed in as
            // extras survive empty fields in the response.
            CRKNet.diekingRecommend(map, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);

                    CRKModel028 crkModel028 = (CRKModel028)data;

                    // On a null response, or in onFailure, neither showData nor initEvent runs, so
                    // the buttons, the editor and the navigation callback get no listeners.
                    if (crkModel028 == null) {
                        return;
                    }

                    if (crkModel028.getJHTJDB() != null && crkModel028.getJHTJDB().size() != 0) {
                        jhtjdbList = crkModel028.getJHTJDB();
                    }

                    if (crkModel028.getXTFPMXB() != null && crkModel028.getXTFPMXB().size() != 0) {
                        xtfpmxbList = crkModel028.getXTFPMXB();
                    }

                    if (crkModel028.getCommodity_stock() != null && crkModel028.getCommodity_stock().size() != 0) {
                        commodity_stockList = crkModel028.getCommodity_stock();
                    }

                    if (crkModel028.getBatNumber_stock() != null && crkModel028.getBatNumber_stock().size() != 0) {
                        batNumber_stockList = crkModel028.getBatNumber_stock();
                    }

                    // Checked after merging, so a response that brings nothing still shows the
                    // list if both lists were passed as extras.
                    if (jhtjdbList == null || jhtjdbList.size() == 0 || xtfpmxbList == null || xtfpmxbList.size() == 0) {
                        ToastUtil.showToast(context.getResources().getString(R.string.zangwushangpingkejian));
                        return;
                    }

                    showData();
                    initEvent();
                }

                @Override
                public void onFailure(long error, String msg) {
                    super.onFailure(error, msg);
                    // do nothing
                }
            });

        }
    }

    /**
     * Needs a non-empty jhtjdbList: the location label comes from row 0 and the section map must
     * be filled before the adapter gets it.
     */
    private void showData() {

        if (!StringUtils.isEmpty(jhtjdbList.get(0).getKWMC())) {
            tv_kw.setText(jhtjdbList.get(0).getKWMC());
        }

        sectionPositionMap = new HashMap<>();
        initSectionPositionMap(jhtjdbList);

        if (!"10013".equals(UserInfoManager.getInstance().yWMKID())
                && !"10193".equals(UserInfoManager.getInstance().yWMKID())) {
            isSLCanEdit = true;
        }

        // The adapter gets this activity itself as well as the map and lists; NetmapParam later
        // reorders jhtjdbList in place and only calls notifyDataSetChanged.
        GTYW015ListViewAdapter = new GTYW015ListViewAdapter(sectionPositionMap, jhtjdbList, xtfpmxbList, this, container, isSLCanEdit);
        lvContent.setAdapter(GTYW015ListViewAdapter, container, true);
    }

    private void initEvent() {
        mapSectionHeaderImage = new HashMap<>();
        // setProgressAnimation and its runnable post through this handler, so it has to exist
        // before the first goods scan is processed.
        handlerProgressSacnStautsAnimationmer = new Handler();

        RelativeLayout.LayoutParams cameraLP = (RelativeLayout.LayoutParams) lyCamera.getLayoutParams();
        RelativeLayout.LayoutParams handLP = (RelativeLayout.LayoutParams) lyHandMovement.getLayoutParams();
        RelativeLayout.LayoutParams bottomLP = (RelativeLayout.LayoutParams) lyBottom.getLayoutParams();
        RelativeLayout.LayoutParams bottomBgLP = (RelativeLayout.LayoutParams) lyBottomBg.getLayoutParams();
        // Camera mode hides the hand panel above its own top edge; otherwise the hand panel sits
        // at the top and lyBottom moves up by the height difference, e.g. a 100 px hand panel and
        // a 300 px camera panel give a top margin of -200.
        if (bolInputModel) {
            handLP.topMargin = -handLP.height;
            bottomLP.topMargin = 0;
            isCanScanCode = true;
            baseNavigationView.setStrTitle(String.format(Util.objectTostring(context.getString(R.string.zhengzaiduiXXXjianhuo)), jhtjdbList.get(0).getKWMC()));
        } else {
            handLP.topMargin = 0;
            bottomLP.topMargin = handLP.height - cameraLP.height;
            bottomBgLP.topMargin = handLP.height - cameraLP.height;
            isCanScanCode = false;
            if (mScanSettings == null) {
                baseNavigationView.setStrTitle(Util.objectTostring(context.getString(R.string.shoudongrulujianhuo)));
            } else {
                if ("10013".equals(UserInfoManager.getInstance().yWMKID())) {
                    baseNavigationView.setStrTitle(Util.objectTostring(context.getString(R.string.titlebeihuochuku)));
                } else if ("10193".equals(UserInfoManager.getInstance().yWMKID())) {
                    baseNavigationView.setStrTitle(Util.objectTostring(getString(R.string.FlittingStockOut)));
                } else {
                    baseNavigationView.setStrTitle(Util.objectTostring(context.getString(R.string.titleshoushupeihuo)));
                }
            }
        }
        RelativeLayout.LayoutParams areaLP = (RelativeLayout.LayoutParams) imgCameraArea.getLayoutParams();
        RelativeLayout.LayoutParams scanLP = (RelativeLayout.LayoutParams) imgScanLine.getLayoutParams();

        // The scan line travels the camera area's height minus its own, e.g. 600 - 10 = 590 px,
        // taking 1500 ms each way and reversing forever.
        TranslateAnimation scanAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, areaLP.height - scanLP.height);
        scanAnimation.setDuration(1500);
        scanAnimation.setRepeatCount(-1);
        scanAnimation.setRepeatMode(Animation.REVERSE);
        imgScanLine.startAnimation(scanAnimation);

        btnChangeToHandMovement.setOnClickListener(changeInputModel);
        btnChangeToScanCode.setOnClickListener(changeInputModel);
        editCode.setOnEditorActionListener(editCodeOnEditorActionListener);

        baseNavigationView.setClickCallback(baseNavigationViewClickCallback);

        txt_anchor.setOnClickListener(gotoAnchorPointActivity);
    }

    /**
     * Opens SideMenu with request code 1, which onActivityResult matches; the cast needs
     * jhtjdbList to be an ArrayList at runtime.
     */
    View.OnClickListener gotoAnchorPointActivity = new View.OnClickListener() {

        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(context, SideMenu.class);
            Bundle bundle = new Bundle();
            ArrayList<JHTJDB> value = (ArrayList<JHTJDB>) jhtjdbList;
            bundle.putSerializable("value_new", value);
            intent.putExtras(bundle);
            ((GTYW015)context).startActivityForResult(intent, 1);
            ((GTYW015)context).overridePendingTransition(R.anim.sidemenuin, R.anim.sidemenuout);
        }
    };

    private void doNext() {

        List<JHZCB> zuoFanZCB = null;
        if (jhzcbList != null){
            zuoFanZCB = jhzcbList;
        }

        // At least one row must have a real batch chosen (SPPH differs from the placeholder
        // string) and a positive ZCSL before anything happens; module ids 10024 and 10025 bypass
        // this test.
        boolean isAnyChecked = false;
        for (JHTJDB jhtjdb : jhtjdbList) {
            if (!context.getString(R.string.qingxuanzepihao).equals(Util.objectTostring(jhtjdb.getSPPH())) && jhtjdb.getZCSL() > 0) {
                isAnyChecked = true;
                break;
            }
        }

        if ("10024".equals(UserInfoManager.getInstance().yWMKID()) || "10025".equals(UserInfoManager.getInstance().yWMKID())) {
            isAnyChecked = true;
        }


        if (!isAnyChecked) {
            ToastUtil.showToast(R.string.weijinxingjianhuocaozuo);
        } else {
            // A complete pick goes straight to the next screen; an incomplete one first asks for
            // confirmation in a dialog tagged "warning".
            if (isPickingComplete()) {
                gotoOrderdetail();
            } else {
                BasicDialogFragment dialog = getDialog();
                dialog.setMessage(Util.objectTostring(context.getString(R.string.shifoushengchengchukudan)));
                dialog.setBtnLeftAttr(Util.objectTostring(context.getString(R.string.cancel)), 0, Color.GRAY);
                dialog.setBtnMiddleAttr("", View.INVISIBLE);
                dialog.setBtnMiddle2Attr("", View.INVISIBLE);
                dialog.setBtnRightAttr(Util.objectTostring(context.getString(R.string.sure)), 0, ContextCompat.getColor(context, R.color.colorWenziGaoliang));
                showDialog(dialog, "warning");
            }

        }


    }

    /**
     * Groups rows by SPID, sums their ZCSL and compares the sum with the SXSL of the group's first
     * row. Example: rows A(ZCSL 2, SXSL 5), B(ZCSL 3, SXSL 3), A(ZCSL 3, SXSL 5) give A = 2 + 3 =
     * 5 ≥ 5 and B = 3 ≥ 3, so the result is true; with A's second ZCSL at 2 it would be false. An
     * empty jhtjdbList returns true.
     */
    private boolean isPickingComplete() {
        boolean isPickingComplete = true;

        List<CKDXQ> currentCKDXQList = new ArrayList<>();
        List<CKDXQ> itemizePickingList = new ArrayList<>();

        for (JHTJDB jhtjdb : jhtjdbList) {
            CKDXQ entry = new CKDXQ();
            entry.setKWID(jhtjdb.getKWID());
            entry.setSPBH(jhtjdb.getSPBH());
            entry.setSPID(jhtjdb.getSPID());
            // getSXSL here and getKCSL in the merge below are unboxed, so every row must carry
            // both values.
            entry.setTotalSXSL(jhtjdb.getSXSL().intValue());
            entry.setSPPH(jhtjdb.getSPPH());
            entry.setSPPHID(jhtjdb.getSPPHID());
            entry.setTotalYYSL(jhtjdb.getZCSL());
            entry.setKCSL(jhtjdb.getKCSL());
            entry.setShow_owner_id(jhtjdb.getShow_owner_id());
            currentCKDXQList.add(entry);
        }

        // 把当前的所有储库大需求单相同货物加起来生成新的列表
        for (int i = 0; i < currentCKDXQList.size(); i++) {
            CKDXQ value = new CKDXQ();
            value.setKWID(currentCKDXQList.get(i).getKWID());
            value.setSPBH(currentCKDXQList.get(i).getSPBH());
            value.setSPID(currentCKDXQList.get(i).getSPID());
            value.setSPPH(currentCKDXQList.get(i).getSPPH());
            value.setSPPHID(currentCKDXQList.get(i).getSPPHID());
            value.setTotalYYSL(currentCKDXQList.get(i).getTotalYYSL());
            value.setTotalSXSL(currentCKDXQList.get(i).getTotalSXSL());
            value.setKCSL(currentCKDXQList.get(i).getKCSL());
            value.setShow_owner_id(currentCKDXQList.get(i).getShow_owner_id());

            boolean isFirst = true;
            // A row is skipped when it has the placeholder or an empty batch, no stock, or an SPID
            // already merged; these tests run inside the loop over merged entries, so while that
            // list is empty the row is kept.
            for (CKDXQ item : itemizePickingList) {
                if (context.getString(R.string.qingxuanzepihao).equals(value.getSPPH())) {
                    isFirst = false;
                    break;
                }

                if (value.getSPPH().isEmpty() || 0 == value.getKCSL().intValue()) {
                    isFirst = false;
                    break;
                }

                if (Util.objectTostring(item.getSPID()).equals(Util.objectTostring(value.getSPID()))) {
                    isFirst = false;
                    break;
                }
            }
            if (isFirst) {
                // Later rows with the same SPID add their ZCSL to this entry, which is why repeats
                // are skipped above.
                for (int j = i + 1; j < currentCKDXQList.size(); j++) {
                    if (Util.objectTostring(value.getSPID()).equals(Util.objectTostring(currentCKDXQList.get(j).getSPID()))) {
                        value.setTotalYYSL(value.getTotalYYSL() + currentCKDXQList.get(j).getTotalYYSL());
                    }
                }
                itemizePickingList.add(value);
            }
        }

        // Stops at the first entry whose summed ZCSL is below its SXSL.
        for (CKDXQ item : itemizePickingList) {
            if (item.getTotalYYSL() < item.getTotalSXSL()) {
                isPickingComplete = false;
                break;
            } else {
                isPickingComplete = true;
            }
        }

        return isPickingComplete;
    }

    /**
     * Forwards only ddb; the target screen depends on the module id.
     */
    private void gotoOrderdetail() {

        initDataForIntent();

        Bundle bundle = new Bundle();

        bundle.putSerializable("DDB", ddb);

        Intent intent = new Intent();
        if ("10013".equals(UserInfoManager.getInstance().yWMKID())) { // 备货出库
            intent = new Intent(this,BHCK002.class);
        } else if ("10193".equals(UserInfoManager.getInstance().yWMKID())) {
            intent = new Intent(this,TBCK002.class);
        } else if ("10016".equals(UserInfoManager.getInstance().yWMKID())) {
            intent = new Intent(this,SSPH002.class);
        } else if ("10024".equals(UserInfoManager.getInstance().yWMKID()) ||
                "10025".equals(UserInfoManager.getInstance().yWMKID())) {
            intent= new Intent(this,HSZX003.class);
        }
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    private void initDataForIntent() {

        List<CKDXQ> ckdxqList = new ArrayList<>();

    }

    /**
     * Closes the screen after the base class has handled the right-button click.
     */
    public void onBtnRightClicked(View v) {
        super.onBtnRightClicked(v);
        finish();
    }

    /**
     * Initializes the camera and starts the handler to begin decoding.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Returns early when the driver is already open, so a second call from surfaceCreated or
        // onResume leaves the running camera alone.
        if(cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);

            // Creating the handler starts the preview, which can also throw a RuntimeException.
            if (handler == null) {
                // Created once per open; onResume clears the field beforehand, so each resume
                // starts a new decoding handler.
                handler = new CaptureActivityHandler(this, decodeFormats, decodeHints, characterSet, cameraManager);
            }

        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            // Barcode Scanner has seen crashes in the wild of this variety:
            // java.?lang.?RuntimeException: Fail to connect to camera service
            Log.w(TAG, "Unexpected error initializing camera", e);
            displayFrameworkBugMessageAndExit();
        }

    }

    /**
     * Called from onResume in broadcast mode; each registration is undone in onPause.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter("com.android.action.SEND_SCAN_RESULT");
        registerReceiver(mResultReceiver, filter);

    }
    
    private void unRegisterReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch reports it instead of letting onPause fail.
        try {
            unregisterReceiver(mResultReceiver);
        } catch (Exception e) {
            ExceptionInfoUtil.getInstance().showException(e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag stops a repeated callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears the flag; the camera itself is closed in onPause.
        hasSurface = false;
    }

    /**
     * 根据每个section中有几行来初始化一个对应的Map
     *
     * @param jhtjdbList
     */
    private void initSectionPositionMap(List<JHTJDB> jhtjdbList) {
        // Rows with a non-zero YXQZ get (1, 0), rows with only a non-zero SCRQ get (0, 1) and the
        // rest (0, 0). Example: rows [YXQZ set, SCRQ only, neither] give {0:1, 1:0, 2:0, 3:1, 4:0,
        // 5:0}. Keys are overwritten, not cleared, so a call after a reorder rewrites every key of
        // the same-length list.
        int position = 0;
        for (JHTJDB jhtjdb:jhtjdbList) {

            int upPosition;
            int downPosition;

            if (jhtjdb.getYXQZ() != null && !"0".equals(Util.objectTostring(jhtjdb.getYXQZ()))) { // 效期货物

                upPosition = 1;
                downPosition = 0;

            } else if ((jhtjdb.getYXQZ() == null || "0".equals(Util.objectTostring(jhtjdb.getYXQZ()))) && (jhtjdb.getSCRQ() != null && !"0".equals(Util.objectTostring(jhtjdb.getSCRQ())))) { // 生产日期货物
                upPosition = 0;
                downPosition = 1;

            } else { // 普通货物
                upPosition = 0;
                downPosition = 0;

            }

            sectionPositionMap.put(position, upPosition);
            position ++;

            sectionPositionMap.put(position, downPosition);
            position ++;
        }
    }

    private void scanCodeForAPI(String code) {

        // Line breaks, tabs, every character in Unicode category C and spaces are stripped, so "
        // 12 34\r\n" becomes "1234".
        String strCode = code.replace("\r\n", "").replace("\n", "").replace("\r\t", "").replace("\t", "").replace("\r", "");
        strCode = strCode.replaceAll("\\p{C}", "").replace(" ", "");

        // CodeAnalyseUtil receives bolInputModel as its hand-entry flag, forced to true in
        // broadcast mode whenever editCode is enabled at the time of the call.
        boolean isHandMovement = bolInputModel;

        if (editCode.isEnabled() && mScanSettings != null) {
            isHandMovement = true;
        }

        Map map = new HashMap();
        // Replaced on every call so NetmapParam never sends keys left from an earlier location
        // scan.
        mapParamCangku = new HashMap<>();

        CodeAnalyseUtil.Status status = codeAnalyseUtil.codeAnalyse(strCode, isHandMovement);
        // A failed analysis only re-enables input, without the error beep.
        if (!status.isOk()) {

            setScanCodeEnable();
        }
        else {
            if (status.getCodeType() == CodeAnalyseUtil.CodeType.ERROR) {
                setScanCodeEnable();
                beepManager.playWrongMediaPlayer(GTYW015.this);
            }
            else if (status.getCodeType() == CodeAnalyseUtil.CodeType.KWBM) {
                // Only the first analysed value is sent to NetmapParam, and input is re-enabled at
                // once without waiting for that request.
                if(status.getResult() != null && status.getResult().size()!=0){
                    NetmapParam(status.getResult().get(0));
                }
                setScanCodeEnable();
                beepManager.playWrongMediaPlayer(GTYW015.this);
            }
            else {

                if(status.getResult() == null || status.getResult().size() == 0) {

                    setScanCodeEnable();
                    beepManager.playWrongMediaPlayer(GTYW015.this);
                }
                else{

                    // The whole analysed result list goes out as SPTM.
                    map.put("SPTM", status.getResult());

                    // The progress bar starts before the request; a callback's -100 lets it
                    // finish, and the finish calls setScanCodeEnable.
                    setProgressAnimation();

                    // 添加库位: the bin being picked, whose row a bin scan moves to the top
                    map.put("KWID", jhtjdbList.get(getActivityPickingSection() / 2).getKWID());

                    // The analyser's HIBC and UCC state is cleared once this code has produced a
                    // result, before the request is sent.
                    codeAnalyseUtil.setHIBCObjectNull();
                    codeAnalyseUtil.setUCCCodeNull();

                    map.put("DDID", DDID);

                    CRKNet.chuKuShangPingSaoMiaoWithParams(map, null, new ABSHttpCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            super.onSuccess(data);

                            com.ixrirex.firstgrid.model.tablemodel.KWSPGLB kwspbList = ((CRKModel023) data).getKWSPGLB();

                            int setcionPosition = getActivityPickingSection();
                            BigInteger actionId = jhtjdbList.get(setcionPosition / 2).getKWID();

                            // getActivityPickingSection returns 0 or 1, so the loop bound is at
                            // most 0 and the list scrolls to position 0 over 300 ms.
                            int position = 0;
                            for (int i = 0; i < setcionPosition - 1; i++) {
                                position += sectionPositionMap.get(i).intValue();
                            }
                            lvContent.smoothScrollToPositionFromTop(position, 0, 300);

                            beepManager.playWrongMediaPlayer(GTYW015.this);
                            ToastUtil.showToast(R.string.gaishangpingbingbuzaibencijianhuodannei);

                            // Lets progressAnimation run the bar from where it stopped to 100,
                            // which re-enables input.
                            progressAnimationTime = -100;
                        }

                        @Override
                        public void onFailure(long error, String msg) {
                            super.onFailure(error, msg);
                            beepManager.playWrongMediaPlayer(GTYW015.this);
                            progressAnimationTime = -100;
                        }
                    });

                }
            }

        }
    }

    /**
     * 获取正在拣货的
     * @return
     */
    private int getActivityPickingSection() {
        // The bin being picked is the first row (a bin scan moves the scanned bin there): its
        // expiry flag is key 0 and its production-date flag key 1, and its sections are 0 and 1.
        int activityPickingSection = 0;
        // Reads keys 0 and 1 only, so sectionPositionMap must already hold a non-empty list's
        // flags; a plain first row gives 0 and a row with either flag gives 1.
        if ((sectionPositionMap.get(0).intValue() == 0) && (sectionPositionMap.get(1).intValue() == 0)) { // 普通货物
            activityPickingSection = 0;
        } else if (sectionPositionMap.get(0).intValue() == 0 && sectionPositionMap.get(1).intValue() != 0) { // 生产日期货物
            activityPickingSection = 1;
        } else if (sectionPositionMap.get(0).intValue() != 0 && sectionPositionMap.get(1).intValue() == 0) { // 效期货物
            activityPickingSection = 1;
        }
        return activityPickingSection;
    }

    public void NetmapParam( final String strCode) {
        // Defaults to the raw code. For codes starting with FG the first six characters are
        // dropped and the rest is parsed as JSON: a GUID value replaces keyGuid, a missing or null
        // GUID gives an empty string, and unparsable JSON keeps the raw code.
        keyGuid = strCode;

        if (strCode.startsWith("FG")) {
            try {
                String strguid = strCode.substring(6);

                JSONObject JSOguid = new JSONObject(strguid);
                if (JSOguid.isNull("GUID")) {
                    keyGuid = "";
                } else {
                    keyGuid = JSOguid.getString("GUID");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d("ResultData", strCode + "****" + DDID + "****" + keyGuid);
            // FG codes send the extracted GUID as KWID; other codes send the raw code as KWSBM.
            // CKRK is 0 either way.
            mapParamCangku.put("DDID", DDID);
            mapParamCangku.put("KWID", keyGuid);
            mapParamCangku.put("CKRK", 0);
        } else {
            mapParamCangku.put("DDID", DDID);
            mapParamCangku.put("KWSBM", keyGuid);
            mapParamCangku.put("CKRK", 0);
        }

        CRKNet.chuKuCangkuSaoMiaoWithParams(mapParamCangku, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                // Any other response type is ignored, leaving the list and section map as they
                // were.
                if(! (data instanceof CRKModel006)){
                    return;
                }

                // One row is made per PHXQ entry, taking KWLJ, SXSL and JXSID from the parent
                // JHTJDB and the rest from the PHXQ; two parents with 3 and 1 PHXQ entries give 4
                // rows.
                List<JHTJDB> jhtjdbTempList = new ArrayList<>();

                CRKModel006 crkModel006 = (CRKModel006) data;

                for (JHTJDB jhtjdb : crkModel006.getJHTJDB()) {
                    for (PHXQ phxq : jhtjdb.getPHXQ()) {
                        JHTJDB value = new JHTJDB();
                        value.setKWID(phxq.getKWID());
                        value.setKWLJ(jhtjdb.getKWLJ());
                        value.setSPBH(phxq.getSPBH());
                        value.setSPID(phxq.getSPID());
                        value.setSPPHID(phxq.getSPPHID());
                        value.setSXSL(jhtjdb.getSXSL());
                        value.setKCSL(phxq.getKCSL());
                        value.setYXQZ(phxq.getYXQZ());
                        value.setSCRQ(phxq.getSCRQ());
                        value.setSPPH(phxq.getSPPH());
                        value.setShow_owner_id(phxq.getShow_owner_id());
                        value.setJXSID(jhtjdb.getJXSID());
                        jhtjdbTempList.add(value);
                    }
                }

                boolean isInList = false;
                int JHTJDBIndex = 0;
                List<KWSPB> kwspbTempList = new ArrayList<>();
                // Splits the flattened rows into one KWSPB per KWID: count is 1 plus the later
                // rows sharing the current KWID, and that many rows from the current index become
                // its details. KWIDs [A, A, B] give A with two details and B with one; only the
                // first KWSPB is marked as being picked.
                for (int i = 0; i < jhtjdbTempList.size(); i++) {
                    BigInteger KWID = jhtjdbTempList.get(JHTJDBIndex).getKWID();

                    int count = 1;
                    for (int j = JHTJDBIndex + 1; j < jhtjdbTempList.size(); j++) {
                        if (Util.objectTostring(KWID).equals(Util.objectTostring(jhtjdbTempList.get(j).getKWID()))) {
                            count += 1;
                        }
                    }

                    KWSPB KWSPB = new KWSPB();
                    // Requires ddb to carry at least one CKCK entry.
                    KWSPB.setCKCK(ddb.getCKCK().get(0).getCKID());
                    KWSPB.setKWID(jhtjdbTempList.get(JHTJDBIndex).getKWID());
                    KWSPB.setKWLJ(jhtjdbTempList.get(JHTJDBIndex).getKWLJ());
                    KWSPB.setKWSPDetail(new ArrayList<KWSPDetail>());
                    if (i == 0) {
                        KWSPB.setActivityPicking(true);
                    } else {
                        KWSPB.setActivityPicking(false);
                    }

                    for (int j = 0; j < count; j++) {
                        KWSPDetail KWSPDetail = new KWSPDetail();
                        KWSPDetail.setSPBH(Util.objectTostring(jhtjdbTempList.get(JHTJDBIndex + j).getSPBH()));
                        KWSPDetail.setSPID(jhtjdbTempList.get(JHTJDBIndex + j).getSPID());
                        // YYSL starts at 0 for each detail and each of its properties.
                        KWSPDetail.setTotalYYSL(0);
                        KWSPDetail.setTotalKCSL(jhtjdbTempList.get(JHTJDBIndex + j).getKCSL());
                        KWSPDetail.setSXSL(jhtjdbTempList.get(JHTJDBIndex + j).getSXSL());
                        KWSPDetail.setSPLX(jhtjdbTempList.get(JHTJDBIndex + j).getSPLX());
                        KWSPDetail.setKWSPDetailProperty(new ArrayList<KWSPDetailProperty>());
                        KWSPDetailProperty KWSPDetailProperty = new KWSPDetailProperty();
                        KWSPDetailProperty.setSPPH(Util.objectTostring(jhtjdbTempList.get(JHTJDBIndex + j).getSPPH()));
                        KWSPDetailProperty.setSPPHID(jhtjdbTempList.get(JHTJDBIndex + j).getSPPHID());
                        KWSPDetailProperty.setYYSL(0);
                        KWSPDetailProperty.setKCSL(jhtjdbTempList.get(JHTJDBIndex + j).getKCSL());
                        KWSPDetailProperty.setYXQZ(jhtjdbTempList.get(JHTJDBIndex + j).getYXQZ());
                        KWSPDetailProperty.setSCRQ(jhtjdbTempList.get(JHTJDBIndex + j).getSCRQ());
                        KWSPDetailProperty.setShow_owner_id(jhtjdbTempList.get(JHTJDBIndex + j).getShow_owner_id());
                        KWSPDetail.getKWSPDetailProperty().add(KWSPDetailProperty);
                        KWSPB.getKWSPDetail().add(KWSPDetail);
                    }
                    kwspbTempList.add(KWSPB);
                    JHTJDBIndex += count;
                    if (JHTJDBIndex >= jhtjdbTempList.size()) {
                        break;
                    }
                }
                // Looks for the row in jhtjdbList whose KWID matches the first returned row,
                // comparing with toString so both KWIDs must be non-null, and moves it to index 0.
                // With KWIDs [10, 20, 30] and a match on 30 the list becomes [30, 10, 20].
                if (kwspbTempList.size() > 0) {
                    JHTJDB firstJHTJDB = jhtjdbTempList.get(0);

                    JHTJDB secondJHTJDB = new JHTJDB();
                    for (int i = 0, item = jhtjdbList.size(); i < item; i++) {
                        JHTJDB cmpsourceJHTJDB = jhtjdbList.get(i);
                        if (firstJHTJDB.getKWID().toString().equals(cmpsourceJHTJDB.getKWID().toString())) {
                            isInList = true;
                            JHTJDBIndex = i;
                            secondJHTJDB = jhtjdbList.get(i);
                            break;
                        }
                    }
                    if (isInList) {
                        jhtjdbList.remove(JHTJDBIndex);
                        jhtjdbList.add(0, secondJHTJDB);

                        // The section map is rebuilt before the adapter refresh, since the adapter
                        // and getActivityPickingSection read flags by position.
                        initSectionPositionMap(jhtjdbList);
                        GTYW015ListViewAdapter.notifyDataSetChanged();

                        String[] strings = secondJHTJDB.getKWLJ().split("-");
                        String strKWLJ = strings[strings.length - 1];
                        GTYW015ListViewAdapter.notifyDataSetChanged();
                    }
                }
                // Without a match the order stays as it was and the map is rebuilt anyway.
                if (!isInList) {
                    initSectionPositionMap(jhtjdbList);
                }
            }

            @Override
            public void onFailure(long error, String msg) {
                super.onFailure(error, msg);
                // Lets a running progress bar finish to 100.
                progressAnimationTime = -100;
            }

        });


    }


    /**
     * One analyser per activity; scanCodeForAPI clears parts of its state through
     * setHIBCObjectNull and setUCCCodeNull after a goods code.
     */
    private CodeAnalyseUtil codeAnalyseUtil = new CodeAnalyseUtil();

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {

        // Results are dropped while isCanScanCode is false. inactivityTimer exists only in camera
        // mode, so this method must not run in broadcast mode.
        if (isCanScanCode) {

            inactivityTimer.onActivity();

            String resultString = rawResult.getText();

            if (resultString.isEmpty()) {
                ToastUtil.showToast(R.string.saomiaoshibaiqingchongshi);
                // An empty result resumes decoding at once; a non-empty one waits for
                // setScanCodeEnable, whose restart comes 2 s later.
                continuePreview();
                beepManager.playWrongMediaPlayer(GTYW015.this);
            } else {
                scanCodeForAPI(resultString);
            }
        }
    }

    public void continuePreview() {
        CaptureActivityHandler handler = getHandler();
        if (handler != null) {
            handler.restartPreviewAndDecode();
        }
    }

    private void setScanCodeEnable() {
        // Camera mode reopens the gate at once but resumes decoding only after 2000 ms, so
        // decoding pauses for 2 s after each scan; otherwise editCode is re-enabled, which the
        // editor listener disabled on submit.
        if (bolInputModel) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    continuePreview();
                }
            }, 2000);
            isCanScanCode = true;
        } else {
            editCode.setEnabled(true);
        }
    }

    TextView.OnEditorActionListener editCodeOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the Done action is handled and consumed; returning false for others leaves them
            // to the default handling.
            boolean isEnd = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                isEnd = true;

                hideSoftInputFromWindow();

                // An empty field only shows a toast and stays enabled; otherwise the field is
                // disabled until setScanCodeEnable re-enables it.
                if (editCode.getText().toString().isEmpty()) {
                    ToastUtil.showToast(R.string.tiaomashuzhibunengweikong);
                } else {
                    editCode.setEnabled(false);
                    scanCodeForAPI(editCode.getText().toString());
                }
            }
            return isEnd;
        }
    };

    private void displayFrameworkBugMessageAndExit() {

        // From API 23 the camera permission is granted at runtime, so a missing grant gets its own
        // message; older versions grant it at install and only the generic message is shown.
        if(Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                ToastUtil.showToast(getString(R.string.qingkaiqixiangjiquanxian));
            } else {
                ToastUtil.showToast(getString(R.string.saomafashengcuowu));
            }
        } else {
            ToastUtil.showToast(getString(R.string.saomafashengcuowu));
        }
    }

    /**
     * Property names that ObjectAnimator resolves to the view's setScaleX and setScaleY.
     */
    private static final String ANIMATOR_SCALEX = "scaleX";
    private static final String ANIMATOR_SCALEY = "scaleY";
    private Handler handlerProgressSacnStautsAnimationmer;
    /**
     * Set by progressAnimation when the bar reaches 100 and cleared by setProgressAnimation; the
     * runnable stops reposting once it is true.
     */
    private boolean bolStopOfHandlerProgressSacn;
    private Runnable runnableProgressSacnStautsAnimationmer = new Runnable() {
        @Override
        public void run() {
            if(!bolStopOfHandlerProgressSacn) {
                progressAnimation();
                // A zero delay reposts right away, so progressAnimation runs about once per pass
                // of the main thread's message queue until the flag stops it.
                handlerProgressSacnStautsAnimationmer.postDelayed(this, 0);
            }
        }
    };

    private void progressAnimation(){
        // From a clock of 0 each step adds 2 to the bar, so after about 40 steps the clock passes
        // 0.4 with the bar near 80, and the bar is then held at 80. When a callback sets the clock
        // to -100 the steps resume: the bar climbs from 80 to 100 in 10 steps, swapping to the
        // end-colour drawable at 98, and the next step calls setScanCodeEnable and stops the
        // runnable.
        progressAnimationTime+=0.01;
        if(progressAnimationTime <= 0.4) {
            if (pgbScanProgressBar.getProgress() < 100) {
                pgbScanProgressBar.setProgress(pgbScanProgressBar.getProgress() + 2);
                if (pgbScanProgressBar.getProgress() == 98){
                    Drawable progressbardraw = ContextCompat.getDrawable(this, R.drawable.scanprogressbarcolorend);
                    // The new drawable takes the old one's bounds, so the bar keeps its size when
                    // the drawable is swapped.
                    progressbardraw.setBounds(pgbScanProgressBar.getProgressDrawable().getBounds());
                    pgbScanProgressBar.setProgressDrawable(progressbardraw);
                }
            } else {
                setScanCodeEnable();
                pgbScanProgressBar.setProgress(100);
                handlerProgressSacnStautsAnimationmer.removeCallbacks(runnableProgressSacnStautsAnimationmer);
                bolStopOfHandlerProgressSacn = true;
            }
        }
        else
        {
            pgbScanProgressBar.setProgress(80);
        }
    }

    private void setProgressAnimation(){
        bolStopOfHandlerProgressSacn = false;
        progressAnimationTime = 0;
        Drawable progressbardraw = ContextCompat.getDrawable(this, R.drawable.scanprogressbarcolorstart);
        progressbardraw.setBounds(pgbScanProgressBar.getProgressDrawable().getBounds());
        pgbScanProgressBar.setProgressDrawable(progressbardraw);
        pgbScanProgressBar.setProgress(0);
        // postAtTime takes an uptime in milliseconds; an uptime of 10 ms is already past, so the
        // runnable runs at the next turn of the queue.
        handlerProgressSacnStautsAnimationmer.postAtTime(runnableProgressSacnStautsAnimationmer, 10);
    }

    final void showAnimateAfterSuccessAPI(){
        // Called by GTYW015RefreshRunnable in camera mode. The position loop never runs because
        // the section is 0 or 1, so list position 0 is inspected; when that row is scrolled out of
        // view getChildAt returns null and scrollTop is taken as 0.
        final int activityPickingSection = getActivityPickingSection();
        int position = 0;
        for (int i = 0; i < activityPickingSection - 1; i++){
            position += sectionPositionMap.get(i);
        }
        View v = lvContent.getChildAt(position - lvContent.getFirstVisiblePosition());
        final int scrollTop = v == null ? 0 : v.getTop();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only a zero scrollTop animates a header image; otherwise null is passed and
                // startAnimation does nothing for a null target.
                if (scrollTop == 0) {
                    startAnimation(mapSectionHeaderImage.get(Util.objectTostring(activityPickingSection)), scrollTop);
                } else {
                    startAnimation(null, scrollTop);
                }
            }
        }, 100);
    }

    private void startAnimation(final FGImageView targetKWImage, final int scrollTop){

        final FGImageView tempKWImage;

        if(targetKWImage != null) {
            tempKWImage = new FGImageView(this);
            tempKWImage.setImageResource(R.drawable.icon_ck_kw3x);

            // The flying image is 72 x 80 dp, centred horizontally and vertically on lyCamera;
            // e.g. if 72 dp is 216 px on a 1080 px wide screen, the left margin is (1080 - 216) /
            // 2 = 432 px.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Util.dp2px(72), Util.dp2px(80));
            int startSuccessfullyPickingRight = (context.getResources().getDisplayMetrics().widthPixels - Util.dp2px(72)) / 2;
            int startSuccessfullyPickingTop = lyCamera.getTop() + lyCamera.getHeight() / 2 - Util.dp2px(80) / 2;
            layoutParams.leftMargin = startSuccessfullyPickingRight;
            layoutParams.topMargin = startSuccessfullyPickingTop;
            layoutParams.rightMargin = startSuccessfullyPickingRight;
            layoutParams.bottomMargin = 0;
            tempKWImage.setLayoutParams(layoutParams);
            // Starts invisible; the alpha animator below then begins at 0.3.
            tempKWImage.setAlpha(0.0f);

            lyMain.addView(tempKWImage);

            ObjectAnimator sx = ObjectAnimator.ofFloat(tempKWImage, ANIMATOR_SCALEX, 1.0f, 0.25f);
            ObjectAnimator sy = ObjectAnimator.ofFloat(tempKWImage, ANIMATOR_SCALEY, 1.0f, 0.25f);

            // Scaling to 0.25 happens about the view's centre, so the shrunk 18 x 20 dp image sits
            // (72 - 18) / 2 = 27 dp right of and (80 - 20) / 2 = 30 dp below the view's x and y;
            // subtracting 18 * 3 / 2 and 20 * 3 / 2 dp makes its visible corner land at 19 dp and
            // at 5 dp plus lyBottom's top, the bar's height and scrollTop.
            int widthDif = Util.dp2px(18) * (4 - 1) / 2;
            int heightDif = Util.dp2px(20) * (4 - 1) / 2;
            ObjectAnimator xOb = ObjectAnimator.ofFloat(tempKWImage, "x", startSuccessfullyPickingRight, Util.dp2px(19) - widthDif);
            ObjectAnimator yOb = ObjectAnimator.ofFloat(tempKWImage, "y", startSuccessfullyPickingTop, Util.dp2px(5) + lyBottom.getTop() + pgbScanProgressBar.getHeight() + scrollTop - heightDif);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(tempKWImage, "alpha", 0.3f, 1.0f);

            AnimatorSet set = new AnimatorSet();
            set.setStartDelay(1);
            set.setDuration(500);
            // All five animators share the 500 ms duration and start together.
            set.playTogether(sx, sy, xOb, yOb, alpha);
            set.start();

            // Registered right after start(); the set cannot end before this method returns on the
            // main thread, so onAnimationEnd still arrives.
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Removes the temporary image, then squashes the target header image in three
                    // chained 90 ms steps (x 1 to 0.8 to 1.2 to 1.0 while y goes 1 to 1.2 to 0.8
                    // to 1.0), 270 ms in all, since AnimatorSet.setDuration applies to each child.
                    lyMain.removeView(tempKWImage);
                    AnimatorSet bounceAnim = new AnimatorSet();
                    bounceAnim.setDuration(90);
                    ObjectAnimator bounceAnimX1 = ObjectAnimator.ofFloat(targetKWImage, ANIMATOR_SCALEX, 1.0f, 0.8f);
                    ObjectAnimator bounceAnimY1 = ObjectAnimator.ofFloat(targetKWImage, ANIMATOR_SCALEY, 1.0f, 1.2f);

                    ObjectAnimator bounceAnimX2 = ObjectAnimator.ofFloat(targetKWImage, ANIMATOR_SCALEX, 0.8f, 1.2f);
                    ObjectAnimator bounceAnimY2 = ObjectAnimator.ofFloat(targetKWImage, ANIMATOR_SCALEY, 1.2f, 0.8f);

                    ObjectAnimator bounceAnimX3 = ObjectAnimator.ofFloat(targetKWImage, ANIMATOR_SCALEX, 1.2f, 1.0f);
                    ObjectAnimator bounceAnimY3 = ObjectAnimator.ofFloat(targetKWImage, ANIMATOR_SCALEY, 0.8f, 1.0f);

                    bounceAnim.play(bounceAnimX1).with(bounceAnimY1).before(bounceAnimX2);
                    bounceAnim.play(bounceAnimX2).with(bounceAnimY2).before(bounceAnimX3);
                    bounceAnim.play(bounceAnimX3).with(bounceAnimY3);

                    bounceAnim.start();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    /**
     * Serves both switch directions and is attached only to lyBottom's animation. bolInputModel
     * still holds the old mode while the animation runs and is inverted at its end.
     */
    Animation.AnimationListener modelChanegAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            // 切换时，预备好坐标
            if (bolInputModel) {
                // Leaving the camera, lyBottom is first pinned below lyCamera with a negative
                // bottom margin of camera minus hand height, so its translation starts from the
                // camera layout.
                RelativeLayout.LayoutParams bottomLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                bottomLP.topMargin = lyCamera.getTop() + lyCamera.getHeight();
                bottomLP.leftMargin = 0;
                bottomLP.rightMargin = 0;
                bottomLP.bottomMargin = -(lyCamera.getHeight() - lyHandMovement.getHeight());
                lyBottom.setLayoutParams(bottomLP);
            }

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // 移动动画结束，清除动画效果
            lyHandMovement.clearAnimation();
            lyBottom.clearAnimation();

            // A TranslateAnimation moves only the drawing, not the layout, so once it is cleared
            // the margins are rewritten to the end positions: leaving the camera, lyHandMovement
            // goes right under the navigation bar and lyBottom under it.
            if (bolInputModel) {
                RelativeLayout.LayoutParams bottonLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                bottonLP.topMargin = baseNavigationView.getTop() + baseNavigationView.getHeight() + lyHandMovement.getHeight();
                bottonLP.leftMargin = 0;
                bottonLP.rightMargin = 0;
                bottonLP.bottomMargin = 0;
                lyBottom.setLayoutParams(bottonLP);

                RelativeLayout.LayoutParams handLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                handLP.topMargin = baseNavigationView.getTop() + baseNavigationView.getHeight();
                handLP.leftMargin = 0;
                handLP.rightMargin = 0;
                handLP.bottomMargin = lyBottom.getHeight();
                lyHandMovement.setLayoutParams(handLP);

                bolInputModel = false;
            } else {
                // Returning to the camera, lyBottom goes under lyCamera, lyHandMovement is pushed
                // up above the navigation bar, and decoding is re-enabled and restarted.
                RelativeLayout.LayoutParams cameraLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                cameraLP.topMargin = lyCamera.getTop() + lyCamera.getHeight();
                cameraLP.leftMargin = 0;
                cameraLP.rightMargin = 0;
                cameraLP.bottomMargin = 0;
                lyBottom.setLayoutParams(cameraLP);

                RelativeLayout.LayoutParams cameraBgLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                cameraBgLP.topMargin = -(lyHandMovement.getHeight() - (baseNavigationView.getTop() + baseNavigationView.getHeight()));
                cameraBgLP.leftMargin = 0;
                cameraBgLP.rightMargin = 0;
                cameraBgLP.bottomMargin = lyBottom.getBottom() - baseNavigationView.getBottom();
                lyHandMovement.setLayoutParams(cameraBgLP);

                isCanScanCode = true;
                continuePreview();

                bolInputModel = true;
            }

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    View.OnClickListener changeInputModel = new View.OnClickListener() {

        public void onClick(View v) {
            // Each button acts only when the other mode is active, so repeated taps do nothing.
            // Both views slide for 500 ms and keep their end position until the listener rewrites
            // the layout.
            if (btnChangeToHandMovement.getId() == v.getId()) {
                if (bolInputModel) {
                    baseNavigationView.setStrTitle(Util.objectTostring(context.getString(R.string.shoudongrulujianhuo)));

                    // The hand panel slides down by its own height and lyBottom by hand minus
                    // camera height, e.g. 100 - 300 = -200 px, which moves it up.
                    Animation translateTopToBottom = new TranslateAnimation(0, 0, 0, lyHandMovement.getHeight());
                    translateTopToBottom.setDuration(500);
                    translateTopToBottom.setRepeatCount(0);
                    translateTopToBottom.setFillAfter(true);
                    lyHandMovement.startAnimation(translateTopToBottom);

                    Animation bottomTranslateTopToBottom = new TranslateAnimation(0, 0, 0, lyHandMovement.getHeight() - lyCamera.getHeight());
                    bottomTranslateTopToBottom.setDuration(500);
                    bottomTranslateTopToBottom.setRepeatCount(0);
                    bottomTranslateTopToBottom.setFillAfter(true);
                    lyBottom.startAnimation(bottomTranslateTopToBottom);
                    // The listener is set after startAnimation; a view animation only begins on
                    // the next draw, so it still receives the start and end calls.
                    bottomTranslateTopToBottom.setAnimationListener(modelChanegAnimationListener);

                    // Decoding stops as soon as the switch starts, not when the slide ends.
                    isCanScanCode = false;
                }

            } else if (btnChangeToScanCode.getId() == v.getId()) {
                if (!bolInputModel) {
                    baseNavigationView.setStrTitle(String.format(Util.objectTostring(context.getString(R.string.zhengzaiduiXXXjianhuo)), jhtjdbList.get(0).getKWMC()));

                    Animation translateTopToBottom = new TranslateAnimation(0, 0, 0, -(lyHandMovement.getHeight()));
                    translateTopToBottom.setDuration(500);
                    translateTopToBottom.setRepeatCount(0);
                    translateTopToBottom.setFillAfter(true);
                    lyHandMovement.startAnimation(translateTopToBottom);

                    Animation bottomTranslateTopToBottom = new TranslateAnimation(0, 0, 0, lyCamera.getHeight() - lyHandMovement.getHeight());
                    bottomTranslateTopToBottom.setDuration(500);
                    bottomTranslateTopToBottom.setRepeatCount(0);
                    bottomTranslateTopToBottom.setFillAfter(true);
                    lyBottom.startAnimation(bottomTranslateTopToBottom);
                    bottomTranslateTopToBottom.setAnimationListener(modelChanegAnimationListener);
                    // Hides the soft keyboard opened for editCode before the camera panel returns.
                    hideSoftInputFromWindow();
                }
            }
        }
    };

    private void hideSoftInputFromWindow() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Calls hideSoftInputFromWindow only when some view has focus and a window token.
        if (inputMethodManager.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(GTYW015.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void keyPressed(int primaryCode) {
        super.keyPressed(primaryCode);

        switch (primaryCode) {
            // On the custom keyboard's Done key the current quantity field is normalised by
            // edtSLCheck; with no field bound only the adapter's selection is reset, otherwise the
            // field is dropped and hideCustomKeyboard, which also resets the selection, slides the
            // panel away.
            case Keyboard.KEYCODE_DONE:
                // 检查数量是否合法
                edtSLCheck(edtSL, section, intRealPosition);
                if (null == edtSL) {
                    GTYW015ListViewAdapter.setIndex(-1);
                    GTYW015ListViewAdapter.setIndexposition(-1);
                    GTYW015ListViewAdapter.notifyDataSetChanged();
                } else {
                    int num = (Integer) edtSL.getTag();

                    edtSL = null;
                    int keyboardH = Util.dp2px(46);

                    hideCustomKeyboard();

                }
                break;

            default:
                break;
        }
    }

    public boolean edtSLCheck(FGEditText edtSL, int section, int intRealPosition) {

        if (edtSL != null) {
            // An empty field is written back as "0". The field takes digits from the keyboard,
            // at most nine, so parseInt always reads an int; the tag must hold an Integer. The
            // result is always false.
            String n = Util.objectTostring(edtSL.getText()).trim();
            if (n.isEmpty()) {
                edtSL.setText("0");
                n = "0";
            }
            /*数量必须为数字*/
            int num = Integer.parseInt(n);
            int maxNum = (int) edtSL.getTag();
        }

        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideCustomKeyboard() {
        Animation translateUp;
        // lyBottom slides down by the height of whichever panel is active, over 400 ms, and
        // hidKeyboardAnimationListener fixes the layout afterwards.
        if (bolInputModel) {
            translateUp = new TranslateAnimation(0, 0, 0, lyCamera.getHeight());
        } else {
            translateUp = new TranslateAnimation(0, 0, 0, lyHandMovement.getHeight());
        }
        translateUp.setDuration(400);
        translateUp.setRepeatCount(0);
        translateUp.setFillAfter(true);
        lyBottom.startAnimation(translateUp);
        translateUp.setAnimationListener(hidKeyboardAnimationListener);

        GTYW015ListViewAdapter.setIndex(-1);
        GTYW015ListViewAdapter.setIndexposition(-1);
        GTYW015ListViewAdapter.notifyDataSetChanged();
    }

    private Animation.AnimationListener hidKeyboardAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // In camera mode the gate reopens and decoding resumes once the panel is down. After
            // clearing the animation the margins are set to the normal layout of the active mode,
            // and lvContent gets full-size parameters at its current top.
            if (bolInputModel) {
                isCanScanCode = true;
                continuePreview();
            }
            lyBottom.clearAnimation();

            if (bolInputModel) {
                RelativeLayout.LayoutParams cameraLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                cameraLP.topMargin = lyCamera.getTop() + lyCamera.getHeight();
                cameraLP.leftMargin = 0;
                cameraLP.rightMargin = 0;
                cameraLP.bottomMargin = 0;
                lyBottom.setLayoutParams(cameraLP);
            } else {
                RelativeLayout.LayoutParams handMovementLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                handMovementLP.topMargin = baseNavigationView.getTop() + baseNavigationView.getHeight() + lyHandMovement.getHeight();
                handMovementLP.leftMargin = 0;
                handMovementLP.rightMargin = 0;
                handMovementLP.bottomMargin = 0;
                lyBottom.setLayoutParams(handMovementLP);
            }
            RelativeLayout.LayoutParams lpContainer = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            lpContainer.topMargin = lvContent.getTop();
            lpContainer.leftMargin = 0;
            lpContainer.rightMargin = 0;
            lpContainer.bottomMargin = 0;
            lvContent.setLayoutParams(lpContainer);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    BaseNavigationView.ClickCallback baseNavigationViewClickCallback = new BaseNavigationView.ClickCallback() {
        @Override
        public void onBackClick() {
            // Leaving asks for confirmation first; the dialog uses the tag "exit", the same one
            // onKeyDown uses for the hardware back key.
            BasicDialogFragment dialog = getDialog();
            dialog.setMessage(Util.objectTostring(context.getString(R.string.shifoufangqibencijianhuocaozuo)));
            dialog.setBtnLeftAttr(Util.objectTostring(context.getString(R.string.cancel)), 0, Color.GRAY);
            dialog.setBtnMiddleAttr("", View.INVISIBLE);
            dialog.setBtnMiddle2Attr("", View.INVISIBLE);
            dialog.setBtnRightAttr(Util.objectTostring(context.getString(R.string.sure)), 0, Color.RED);
            showDialog(dialog, "exit");
        }

        @Override
        public void onRightClick() {
            doNext();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mScanSettings == null) {
            inactivityTimer.shutdown();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mScanSettings == null) {

            // The framing rectangle is inset 15 dp left, right and top and is 222 dp high; if 15
            // dp is 45 px and 222 dp is 666 px on a 1080 px wide screen, it is (45, 45, 1035,
            // 711).
            float lineHeight = Util.dp2px(222.0f);
            float lineWidth = getResources().getDisplayMetrics().widthPixels - Util.dp2px(15.0f) * 2;
            float linePaddingLeft = Util.dp2px(15.0f);
            float linePaddingTop = Util.dp2px(15.0f);


            cameraManager = new CameraManager(getApplication(), new Rect((int) linePaddingLeft, (int) linePaddingTop , (int) (linePaddingLeft + lineWidth), (int) (linePaddingTop + lineHeight)));

            viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
            viewfinderView.setCameraManager(cameraManager);

            // Cleared so initCamera creates a fresh decoding handler for the new CameraManager.
            handler = null;

            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.view_cameraArea);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            if (hasSurface) {
                // The activity was paused but not stopped, so the surface still exists. Therefore
                // surfaceCreated() won't be called, so init the camera here.
                initCamera(surfaceHolder);
            } else {
                // Install the callback and wait for surfaceCreated() to init the camera.
                surfaceHolder.addCallback(this);
            }

            // updatePrefs and inactivityTimer.onResume are paired with close and onPause in
            // onPause.
            beepManager.updatePrefs();
            inactivityTimer.onResume();

            decodeFormats = null;
            characterSet = null;
        } else {
            // Broadcast mode needs only the receiver, registered for as long as the activity is
            // resumed.
            registerReceiver();
        }


    }

    @Override
    protected void onPause() {
        super.onPause();


        if (mScanSettings == null) {
            // quitSynchronously returns before closeDriver runs, so the decoding handler is
            // stopped before the driver closes.
            if (handler != null) {
                handler.quitSynchronously();
                handler = null;
            }

            inactivityTimer.onPause();
            beepManager.close();
            cameraManager.closeDriver();
            // Without a surface the callback is still waiting; removing it keeps surfaceCreated
            // from opening the camera while paused.
            if (!hasSurface) {
                SurfaceView surfaceView = (SurfaceView) findViewById(R.id.view_cameraArea);
                SurfaceHolder surfaceHolder = surfaceView.getHolder();
                surfaceHolder.removeCallback(this);
            }
        } else {
            unRegisterReceiver();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key shows the same exit dialog as the navigation back button instead
        // of reaching super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BasicDialogFragment dialog = getDialog();
            dialog.setMessage(Util.objectTostring(context.getString(R.string.shifoufangqibencijianhuocaozuo)));
            dialog.setBtnLeftAttr(Util.objectTostring(context.getString(R.string.cancel)), 0, Color.GRAY);
            dialog.setBtnMiddleAttr("", View.INVISIBLE);
            dialog.setBtnMiddle2Attr("", View.INVISIBLE);
            dialog.setBtnRightAttr(Util.objectTostring(context.getString(R.string.sure)), 0, Color.RED);
            showDialog(dialog, "exit");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Matches the SideMenu request. The local int R hides the resource class R inside this
        // block. The scroll position sums sectionPositionMap values for keys 0 to 2R - 1: with R =
        // 2 and flags {0:1, 1:0, 2:0, 3:1} it is 2, and all those keys must be present.
        if(requestCode == 1 && data != null && data.hasExtra("result")){
            int position = 0;
            int R = data.getExtras().getInt("result");
            for (int i = 0; i < R * 2; i++) {
                position += sectionPositionMap.get(i);
            }
            lvContent.smoothScrollToPosition(position);

        }

    }
}
