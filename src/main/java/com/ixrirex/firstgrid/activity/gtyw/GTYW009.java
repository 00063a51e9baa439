package com.ixrirex.firstgrid.activity.gtyw;

import android.Manifest;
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
import android.view.ViewGroup;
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
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.commontools.BasicDialogFragment;
import com.ixrirex.firstgrid.commontools.CodeAnalyseUtil;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel006;
import com.ixrirex.firstgrid.model.CRKModel023;
import com.ixrirex.firstgrid.model.tablemodel.CKDXQ;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPDetail;
import com.ixrirex.firstgrid.model.tablemodel.KWSPDetailProperty;
import com.ixrirex.firstgrid.model.tablemodel.KWSPGLB;
import com.ixrirex.firstgrid.model.tablemodel.PHXQ;
import com.ixrirex.firstgrid.model.tablemodel.SPCCB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.ExceptionInfoUtil;
import com.ixrirex.firstgrid.system.UserInfoManager;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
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
 * 描述  扫码主界面
 */
public class GTYW009 extends BaseActivity implements SurfaceHolder.Callback {
    private static final String TAG = "GTYW009";
    private Context context;
    /**
     * Property names for ObjectAnimator, which looks up setScaleX and setScaleY on the animated
     * view; startAnimation uses them both for the shrinking flight and for the squash on the
     * target icon.
     */
    private static final String ANIMATOR_SCALEX = "scaleX";
    private static final String ANIMATOR_SCALEY = "scaleY";

    /**
     * True while the camera layout is showing and false while the hand-entry panel is; it starts
     * true only when ScanManager returns no scan settings. It flips only at the end of the switch
     * animation in modelChanegAnimationListener, and it decides whether setScanCodeEnable restarts
     * the camera preview or re-enables editCode.
     */
    private boolean bolInputModel;

    private GTYW009ListViewAdapter gtyw009ListViewAdapter;
    private CameraManager cameraManager;
    private ViewfinderView viewfinderView;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed. onResume uses it to open the camera
     * at once when the surface survived a pause, and onPause removes the surface callback only
     * when no surface was ever created.
     */
    private boolean hasSurface;
    /**
     * Checked by the runnable before each tick; setProgressAnimation clears it and
     * progressAnimation sets it once the bar reaches 100, which ends the repost loop.
     */
    private boolean bolStopOfHandlerProgressSacn;//是否停止扫码进度条动画
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    /**
     * Created in initCamera once the camera driver is open, then quit and set to null in onPause;
     * continuePreview does nothing while it is null, which holds for the whole broadcast path.
     */
    private CaptureActivityHandler handler;

    /**
     * Decode settings handed to CaptureActivityHandler in initCamera; onResume sets the formats
     * and character set back to null on each resume of the camera path.
     */
    private String characterSet;
    private Collection<BarcodeFormat> decodeFormats;
    private Map<DecodeHintType, ?> decodeHints;


    /**
     * Gate read only by handleDecode, which drops camera results while it is false. Switching to
     * hand entry clears it; setScanCodeEnable, the end of hideCustomKeyboard's slide and the
     * switch back to the camera set it again.
     */
    private boolean isCanScanCode;

    /**
     * Header icons for the list sections, exposed through getMapSectionHeaderImage;
     * showAnimateAfterSuccessAPI looks one up with the active section number turned into a string,
     * e.g. key "3", when the active row's top resolves to 0.
     */
    private Map<String, FGImageView> mapSectionHeaderImage;//当前界面库位图片

    private BaseNavigationView baseNavigationView;//导航条
    private RelativeLayout lyMain;//主界面
    private RelativeLayout lyCamera;//相机界面
    private RelativeLayout lyHandMovement;//手动输入界面
    private RelativeLayout lyBottom;//底部输入区域
    private RelativeLayout lyBottomBg;
    private FGButton btnChangeToHandMovement;//切换手动输入按钮
    private FGButton btnChangeToScanCode;//切换扫码按钮
    private FGEditText editCode;//手动输入编码编辑框
    private FGImageView imgCameraArea;//相机区域边框
    private FGImageView imgScanLine;//扫码线
    private SectionListView lvContent;//出库单主体内容
    private FrameLayout container;//自定义区域
    private ProgressBar pgbScanProgressBar;//自定义进度条

    //自定义键盘
    private FGEditText edtSL;
    /**
     * Section numbers follow sectionPositionMap, two per location (even for details counted by a
     * nonzero YXQZ, odd for the rest), so keyPressed and edtSLCheck reach the location with
     * section / 2.
     */
    private int section;//自定义键盘当前所在的部位
    /**
     * Index into that location's KWSPDetail list; edtSLCheck and keyPressed both read
     * arrKWSPB.get(section / 2).getKWSPDetail().get(intRealPosition).
     */
    private int intRealPosition;//数量所在的属性列表位置
    /**
     * Row number in lvContent of the edited detail; keyPressed counts onward from it when the next
     * editable property lies in a later detail.
     */
    private int rowPosition;//数量所在的属性列表总体位置
    private Handler handlerProgressSacnStautsAnimationmer;//动画更新所需
    private float progressAnimationTime;//进度条动画计时,接口返回后置为负值使进度条走完

    //动画更新所需
    private Runnable runnableProgressSacnStautsAnimationmer = new Runnable() {
        @Override
        public void run() {
            if (!bolStopOfHandlerProgressSacn) {
                progressAnimation();
                handlerProgressSacnStautsAnimationmer.postDelayed(this, 0);
            }
        }
    };



    //获取IntentValues
    private DDB ddb;//单据头信息
    private List<KWSPB> arrKWSPB;//捡货统计单(包含订单库位商品信息)
    private List<SPCCB> listSPCCB;//商品批号列表
    private ArrayList<CRKMXB> arrChuKuDanHuiZongList;//出库单汇总数据
    private ArrayList<CRKDB> arrChuKuDanList;//出库单列表
    /**
     * Read from the arrKWID extra, empty when absent, and in this class only handed out through
     * getArrKWID.
     */
    private List<BigInteger> arrKWID;
    /**
     * Keys 2i and 2i+1 belong to location i of arrKWSPB and hold how many of its details fall in
     * the YXQZ section and how many in the other one. Summing the values for keys below a section
     * gives that section's first row in lvContent, which the scroll and animation code rely on.
     */
    private Map<Integer, Integer> sectionPositionMap;//库位对应的行数位置Map


    /**
     * 跳转至订单详情页面需要的数据
     */
    private ArrayList<CRKMXB> arrChuKuDanHuiZongListOrderPickingComplete;

    //CodeAnalyseUtil
    private CodeAnalyseUtil codeAnalyseUtil;

    /**
     * 库位扫描请求参数
     */
    private Map<String, Object> mapParamCangku;

    /**
     * 入库单录入主表信息
     */
    private DDB ddbRK;
    /**
     * Like ddbRK, these are read only when the extra of the same name is present and otherwise
     * stay null; gotoOrderdetail forwards them unchanged to HSZX003 for the yWMKID values 10024
     * and 10025.
     */
    private ArrayList<CRKDB> arrCRKDBRK;
    private ArrayList<CRKMXB> arrCRKMXBRK;

    /**
     * 出库参数
     */
    private DDB ddbCK;
    /**
     * Taken from the BTZR and TZNR extras and only forwarded, under the same keys, to HSZX003.
     */
    private ArrayList<YHB> arrSelectData;
    private String strliuYan;


    /* 设备判断 */
    Map<String, String> mScanSettings;

    /**
     * Location key for the last location code; NetmapParam sends it as KWID when it came from a
     * JSON GUID and as KWSBM otherwise.
     */
    private String keyGuid;

    /**
     * Stays false only when yWMKID is 10013 (see initData); every adapter built in this class
     * receives it.
     */
    private boolean isSLCanEdit = false;//商品数量是否能编辑

    /**
     * Target icon of the active row for the flying-icon animation; showAnimateAfterSuccessAPI uses
     * it when the active row has a nonzero top and uses a header icon from mapSectionHeaderImage
     * otherwise.
     */
    public void setItemKWImage(FGImageView itemKWImage) {
        this.itemKWImage = itemKWImage;
    }

    private FGImageView itemKWImage;//扫码成功后动画需要


    public Map<String, FGImageView> getMapSectionHeaderImage() {
        return mapSectionHeaderImage;
    }

    /**
     * The edit-target fields set here are what keyPressed reads when the custom keyboard's DONE
     * key is pressed; edtSL is cleared there after one use.
     */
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

    public boolean isBolInputModel() {
        return bolInputModel;
    }

    /**
     * These overrides return the ViewfinderView, CaptureActivityHandler and CameraManager that
     * onResume and initCamera create on the camera path; on the broadcast path none of them is
     * created, so they return null.
     */
    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    public List<BigInteger> getArrKWID() {
        return arrKWID;
    }

    public DDB getDdb() {
        return ddb;
    }

    /**
     * Handles scan broadcasts on the scanner path; it is registered in onResume and unregistered
     * in onPause. The payload bytes are read as GBK text, an empty result is refused with a toast
     * and the wrong tone, and any exception while building the code is shown through
     * ExceptionInfoUtil with the wrong tone.
     */
    private BroadcastReceiver mResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.android.action.SEND_SCAN_RESULT".equals(intent.getAction())) {
                // A missing extra leaves code null, which is turned into "" below and refused as
                // an empty scan.
                byte[] scanResultBytes = intent.getByteArrayExtra("scan_result_one_bytes");
                String code = null;
                try {
                    if (scanResultBytes != null) {
                        code = new String(scanResultBytes, "GBK");
                    }
                    if (code == null) {
                        code = "";
                    }
                    if (code.isEmpty()) {
                        ToastUtil.showToast(R.string.saomiaoshibaiqingchongshi);
                        beepManager.playWrongMediaPlayer(GTYW009.this);
                        return;
                    }
                    // One asterisk is trimmed from each end, e.g. "*A123*" becomes "A123";
                    // asterisks in the middle stay, and scanCodeForAPI does the remaining cleanup.
                    if ("*".equals(code.substring(0, 1))) {
                        code = code.substring(1);
                    }
                    if ("*".equals(code.substring(code.length() - 1, code.length()))) {
                        code = code.substring(0, code.length() - 1);
                    }


                    scanCodeForAPI(code);
                } catch (Exception e) {
                    ExceptionInfoUtil.getInstance().showException(e);
                    beepManager.playWrongMediaPlayer(GTYW009.this);
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // 保持屏幕一直亮着
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.gtyw009);
        codeAnalyseUtil = new CodeAnalyseUtil();
        // The scanner settings pick the input path: null means camera decoding, so only then are
        // an InactivityTimer and surface tracking set up; otherwise scans arrive as broadcasts.
        // bolInputModel is chosen here, so initViewLoad, which reads it to lay out the panels, has
        // to come after.
        ScanManager manager = ScanManager.getInstance();
        manager.setOutpuMode(3);
        mScanSettings = manager.getScanSettings();
        if (mScanSettings == null) {
            bolInputModel = true;
            hasSurface = false;
            inactivityTimer = new InactivityTimer(this);
            beepManager = new BeepManager(this);
        } else {
            bolInputModel = false;
            beepManager = new BeepManager(this);
        }

        initViewLoad();
    }

    /**
     * On the camera path the decode handler is quit and dropped before the driver is closed, and
     * the surface callback is removed only when no surface was created; an existing surface keeps
     * hasSurface true for the next onResume. On the broadcast path only the receiver is
     * unregistered.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mScanSettings == null) {
            if (handler != null) {
                handler.quitSynchronously();
                handler = null;
            }
            inactivityTimer.onPause();
            beepManager.close();
            cameraManager.closeDriver();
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
    protected void onDestroy() {
        super.onDestroy();
        // Only the camera path created an InactivityTimer, so only that path shuts one down.
        if (mScanSettings == null) {
            inactivityTimer.shutdown();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mScanSettings == null) {
            // CameraManager must be initialized here, not in onCreate().
            float width_px = getResources().getDisplayMetrics().widthPixels - Util.dp2px(15) * 2;
            float height_px = Util.dp2px(222);
            float left_px = Util.dp2px(15);
            float top_px = Util.dp2px(15);
            cameraManager = new CameraManager(getApplication(), new Rect((int) left_px, (int) top_px, (int) (left_px + width_px), (int) (top_px + height_px)));

            viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
            viewfinderView.setCameraManager(cameraManager);

            // Reset so that initCamera builds a fresh CaptureActivityHandler for this resume.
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
            // Sound preferences and the inactivity timer restart on every resume of the camera
            // path, pairing with beepManager.close and inactivityTimer.onPause in onPause.
            beepManager.updatePrefs();
            inactivityTimer.onResume();

            decodeFormats = null;
            characterSet = null;
        } else {
            // Broadcast path: the receiver is registered on each resume, matching
            // unRegisterReceiver in onPause.
            registerReceiver();
        }
    }

    /**
     * Always reports RESULT_OK with the current arrKWSPB under the key "arrKWSPB", so the caller
     * gets the picked quantities even when the user leaves with Back. The cast holds because
     * getIntentValues only ever assigns an ArrayList.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        ArrayList<KWSPB> KWSPBList = (ArrayList<KWSPB>) arrKWSPB;

        bundle.putSerializable("arrKWSPB", KWSPBList);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    private void initViewLoad() {
        // 获得相机权限
        Util.checkCamearPermission(this, 1);
        // Views must be bound and the intent read before the code below, which changes their
        // layout params and walks arrKWSPB for the title.
        getViewById();
        getIntentValues();
        mapSectionHeaderImage = new HashMap<>();
        handlerProgressSacnStautsAnimationmer = new Handler();
        RelativeLayout.LayoutParams layoutParamsLyCamera = (RelativeLayout.LayoutParams) lyCamera.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsLyHandMovement = (RelativeLayout.LayoutParams) lyHandMovement.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsLyBottom = (RelativeLayout.LayoutParams) lyBottom.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsLyBottomBg = (RelativeLayout.LayoutParams) lyBottomBg.getLayoutParams();
        if (bolInputModel) {
            // Camera layout: the hand-entry panel is moved up by its own height, out of sight, the
            // bottom area starts at the top, and decoding is allowed at once. The title uses the
            // last dash-separated part of the active location's KWLJ, e.g. "A-02-17" gives "17",
            // or "" when no location is active.
            layoutParamsLyHandMovement.topMargin = -layoutParamsLyHandMovement.height;
            layoutParamsLyBottom.topMargin = 0;
            isCanScanCode = true;
            String strTagettingKWID = "";
            for (KWSPB kwspb : arrKWSPB) {
                if (kwspb.isActivityPicking()) {
                    String[] arrLJ = kwspb.getKWLJ().split("-");
                    strTagettingKWID = arrLJ[arrLJ.length - 1];
                    break;
                }
            }
            baseNavigationView.setStrTitle(String.format(Util.objectTostring(context.getString(R.string.zhengzaiduiXXXjianhuo)), strTagettingKWID));
        } else {
            layoutParamsLyHandMovement.topMargin = 0;
            // Hand-entry layout: lyBottom and its background get a top margin of hand panel height
            // minus camera height, e.g. 120 − 300 = −180 px, and camera decoding stays off. With a
            // scanner present, yWMKID 10013 selects a title of its own.
            layoutParamsLyBottom.topMargin = layoutParamsLyHandMovement.height - layoutParamsLyCamera.height;
            layoutParamsLyBottomBg.topMargin = layoutParamsLyHandMovement.height - layoutParamsLyCamera.height;
            isCanScanCode = false;
            if (mScanSettings == null) {
                baseNavigationView.setStrTitle(Util.objectTostring(context.getString(R.string.shoudongrulujianhuo)));
            } else {
                if ("10013".equals(UserInfoManager.getInstance().yWMKID())) {
                    baseNavigationView.setStrTitle(Util.objectTostring(context.getString(R.string.titlebeihuochuku)));

                } else {
                    baseNavigationView.setStrTitle(Util.objectTostring(context.getString(R.string.titleshoushupeihuo)));

                }
            }
        }

        RelativeLayout.LayoutParams layoutParamsImgCameraArea = (RelativeLayout.LayoutParams) imgCameraArea.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsLyCamimgScanLine = (RelativeLayout.LayoutParams) imgScanLine.getLayoutParams();
        // The scan line moves down by the frame height minus its own height, so it stops flush
        // with the frame's bottom edge, then bounces back forever, 1.5 s each way.
        Animation translateAnimation = new TranslateAnimation(0, 0, 0, layoutParamsImgCameraArea.height - layoutParamsLyCamimgScanLine.height);
        translateAnimation.setDuration(1500);
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        imgScanLine.startAnimation(translateAnimation);

        setOnClickListens();
        // listSPCCB starts empty and is shared with the adapter; onActivityResult reads its entry
        // at Index − 1 for request 2.
        listSPCCB = new ArrayList<>();
        initData();
    }

    // 广播注册
    private void registerReceiver() {
        // The action matches the one mResultReceiver checks, so only scan-result broadcasts reach
        // it.
        IntentFilter intFilter = new IntentFilter("com.android.action.SEND_SCAN_RESULT");
        registerReceiver(mResultReceiver, intFilter);
    }

    private void unRegisterReceiver() {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; the
            // catch shows it through ExceptionInfoUtil instead of letting it escape.
            unregisterReceiver(mResultReceiver);
        } catch (Exception e) {
            ExceptionInfoUtil.getInstance().showException(e);
        }
    }

    private void getViewById() {

        baseNavigationView = (BaseNavigationView) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        baseNavigationView.getBtnRight().setVisibility(View.VISIBLE);
        lyMain = (RelativeLayout) findViewById(R.id.ly_main);
        lyCamera = (RelativeLayout) findViewById(R.id.ly_camera);
        lyHandMovement = (RelativeLayout) findViewById(R.id.ly_handMovement);
        lyBottom = (RelativeLayout) findViewById(R.id.ly_bottom);
        lyBottomBg = (RelativeLayout) findViewById(R.id.ly_bottomBg);
        btnChangeToHandMovement = (FGButton) findViewById(R.id.btn_changeToHandMovement);
        btnChangeToScanCode = (FGButton) findViewById(R.id.btn_changeToScanCode);
        // On the broadcast path the switch-to-camera button is removed, so the screen keeps the
        // hand-entry layout set in initViewLoad.
        if (mScanSettings != null) {
            btnChangeToScanCode.setVisibility(View.GONE);
        }
        editCode = (FGEditText) findViewById(R.id.edit_code);
        // IME_ACTION_DONE is the only action that editCodeOnEditorActionListener handles.
        editCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
        imgCameraArea = (FGImageView) findViewById(R.id.img_cameraArea);
        imgScanLine = (FGImageView) findViewById(R.id.img_scanline);
        lvContent = (SectionListView) findViewById(R.id.lv_content);
        container = (FrameLayout) findViewById(R.id.section_container);
        pgbScanProgressBar = (ProgressBar) findViewById(R.id.pgb_scanProgress);
    }

    private void getIntentValues() {
        // The four main fields fall back to empty objects when their extra is missing, so later
        // loops over them need no null checks; the pass-through fields below stay null instead.
        ddb = new DDB();
        if (this.getIntent().hasExtra("DDB")) {
            ddb = (DDB) this.getIntent().getExtras().getSerializable("DDB");
        }
        arrKWSPB = new ArrayList<>();
        if (this.getIntent().hasExtra("JHTJDB")) {
            arrKWSPB = (ArrayList<KWSPB>) this.getIntent().getExtras().getSerializable("JHTJDB");
        }
        arrChuKuDanHuiZongList = new ArrayList<>();
        if (this.getIntent().hasExtra("ChuKuDanHuiZongList")) {
            arrChuKuDanHuiZongList = (ArrayList<CRKMXB>) this.getIntent().getExtras().getSerializable("ChuKuDanHuiZongList");
        }
        arrChuKuDanList = new ArrayList<>();
        if (this.getIntent().hasExtra("ChuKuDanList")) {
            arrChuKuDanList = (ArrayList<CRKDB>) this.getIntent().getExtras().getSerializable("ChuKuDanList");
        }

        arrKWID = new ArrayList<>();
        if (this.getIntent().hasExtra("arrKWID")) {
            arrKWID = (ArrayList<BigInteger>) this.getIntent().getExtras().getSerializable("arrKWID");
        }

        if (this.getIntent().hasExtra("ddbRK")) {
            ddbRK = (DDB) this.getIntent().getExtras().getSerializable("ddbRK");
        }
        if (this.getIntent().hasExtra("arrCRKDBRK")) {
            arrCRKDBRK = (ArrayList<CRKDB>) this.getIntent().getExtras().getSerializable("arrCRKDBRK");
        }
        if (this.getIntent().hasExtra("arrCRKMXBRK")) {
            arrCRKMXBRK = (ArrayList<CRKMXB>) this.getIntent().getExtras().getSerializable("arrCRKMXBRK");
        }

        if (this.getIntent().hasExtra("ddbCK")) {
            ddbCK = (DDB) this.getIntent().getExtras().getSerializable("ddbCK");
        }
        if (this.getIntent().hasExtra("BTZR")) {
            arrSelectData = (ArrayList<YHB>) this.getIntent().getExtras().getSerializable("BTZR");
        }
        if (this.getIntent().hasExtra("TZNR")) {
            strliuYan = (String) this.getIntent().getExtras().getSerializable("TZNR");

        }


    }

    private void initData() {
        sectionPositionMap = new HashMap<>();
        initSectionPositionMap(arrKWSPB);
        if (!"10013".equals(UserInfoManager.getInstance().yWMKID())) {
            isSLCanEdit = true;
        }
        // The adapter holds the same map and lists, so later edits to arrKWSPB and
        // sectionPositionMap reach the screen through notifyDataSetChanged.
        gtyw009ListViewAdapter = new GTYW009ListViewAdapter(sectionPositionMap, arrKWSPB, listSPCCB, context, container, isSLCanEdit);
        lvContent.setAdapter(gtyw009ListViewAdapter, container, true);
    }

    /**
     * Only the first KWSPDetailProperty of each detail decides its section, so each detail needs
     * at least one property. Example: a location whose details have first YXQZ values of 5, 0 and
     * null, each with a non-null SCRQ, counts 1 for its even key and 2 for its odd key.
     */
    private void initSectionPositionMap(List<KWSPB> tempArrKWSPB) {
        int intCount = 0;
        for (KWSPB kwspb : tempArrKWSPB) {
            int intExpiringCount = 0;//临期计数
            int intOtherCount = 0;//正常以及残次品计数
            for (KWSPDetail spcc : kwspb.getKWSPDetail()) {
                KWSPDetailProperty spccb = spcc.getKWSPDetailProperty().get(0);
                if (spccb.getYXQZ() != null && !"0".equals(Util.objectTostring(spccb.getYXQZ()))) {
                    intExpiringCount++;
                    continue;
                }
                if (spccb.getYXQZ() != null && !"0".equals(Util.objectTostring(spccb.getYXQZ())) || spccb.getSCRQ() == null && "0".equals(Util.objectTostring(spccb.getSCRQ()))) {
                    continue;
                }
                intOtherCount++;
            }
            // The even key takes the YXQZ count and the odd key the rest; intCount advances by two
            // per location.
            sectionPositionMap.put(intCount, intExpiringCount);
            intCount++;
            sectionPositionMap.put(intCount, intOtherCount);
            intCount++;
        }
    }

    private void setOnClickListens() {
        // Both switch buttons share changeInputModel, which tells them apart by view id.
        btnChangeToHandMovement.setOnClickListener(changeInputModel);
        btnChangeToScanCode.setOnClickListener(changeInputModel);
        editCode.setOnEditorActionListener(editCodeOnEditorActionListener);
        baseNavigationView.setClickCallback(baseNavigationViewClickCallback);
    }

    @Override
    public void onBtnRightClicked(View v) {
        super.onBtnRightClicked(v);

        // Goes straight to gotoOrderdetail, without the YYSL and completeness checks that
        // onRightClick makes.
        gotoOrderdetail();

    }

    /**
     * 导航条点击回调
     */
    BaseNavigationView.ClickCallback baseNavigationViewClickCallback = new BaseNavigationView.ClickCallback() {
        @Override
        public void onBackClick() {
            GTYW009.this.finish();
        }

        @Override
        public void onRightClick() {

            // The summary is allowed only when some property has SPPH other than the
            // qingxuanzepihao string and a YYSL above 0. Each break leaves only one loop, so the
            // flag is rechecked at every level to stop the whole walk at the first hit.
            boolean hasScanInfo = false;
            for (KWSPB kwspb : arrKWSPB) {
                for (KWSPDetail detailKwspb : kwspb.getKWSPDetail()) {
                    for (KWSPDetailProperty kwspDetailProperty : detailKwspb.getKWSPDetailProperty()) {
                        if (!context.getString(R.string.qingxuanzepihao).equals(Util.objectTostring(kwspDetailProperty.getSPPH())) &&
                                kwspDetailProperty.getYYSL() > 0) {
                            hasScanInfo = true;
                            break;
                        }
                    }
                    if (hasScanInfo) {
                        break;
                    }
                }
                if (hasScanInfo) {
                    break;
                }
            }
            //10024、10025业务不校验拣货信息
            if ("10024".equals(UserInfoManager.getInstance().yWMKID()) || "10025".equals(UserInfoManager.getInstance().yWMKID())) {
                hasScanInfo = true;
            }
            if (!hasScanInfo) {
                ToastUtil.showToast(R.string.weijinxingjianhuocaozuo);
            } else {
                // A complete pick goes straight on; otherwise a confirm dialog is shown under the
                // tag "warning", with cancel on the left in grey, confirm on the right in the
                // highlight colour, and both middle buttons hidden.
                if (isPickingComplete()) {
                    gotoOrderdetail();
                } else {
                    final BasicDialogFragment dialog = getDialog();
                    dialog.setMessage(Util.objectTostring(context.getString(R.string.shifoushengchengchukudan)));
                    dialog.setBtnLeftAttr(Util.objectTostring(context.getString(R.string.cancel)), View.VISIBLE, Color.GRAY);
                    dialog.setBtnMiddleAttr("", View.INVISIBLE);
                    dialog.setBtnMiddle2Attr("", View.INVISIBLE);
                    dialog.setBtnRightAttr(Util.objectTostring(context.getString(R.string.sure)), View.VISIBLE, ContextCompat.getColor(context, R.color.colorWenziGaoliang));
                    showDialog(dialog, "warning");
                }
            }
        }
    };

    /**
     * 手动输入编码按键动作回调
     */
    TextView.OnEditorActionListener editCodeOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only DONE is handled, and it is reported as consumed even when the field is empty;
            // other actions return false and get the default handling. editCode is disabled before
            // the request so a second DONE cannot send the same code again, and setScanCodeEnable
            // enables it later.
            boolean result = false;
            switch (actionId) {
                case EditorInfo.IME_ACTION_DONE:
                    result = true;
                    hideSoftInputFromWindow();
                    if (editCode.getText().toString().isEmpty()) {
                        ToastUtil.showToast(R.string.tiaomashuzhibunengweikong);
                        beepManager.playWrongMediaPlayer(GTYW009.this);
                        break;
                    }
                    editCode.setEnabled(false);
                    scanCodeForAPI(editCode.getText().toString());
            }

            return result;
        }
    };


    /**
     * 判断拣货是否完成,返回单据flag true完成-false未完成
     */
    private boolean isPickingComplete() {
        // Builds one CKDXQ per property, carrying the detail's SXSL and that property's YYSL and
        // KCSL, then keeps one row per SPID whose YYSL is its own plus that of every later row
        // with the same SPID. Picking is complete when no kept product has YYSL below SXSL, and an
        // empty arrKWSPB counts as complete. Example: a product with SXSL 5 picked as 3 and 2
        // across two properties sums to 5, which passes.
        List<CKDXQ> arrCKDXQTotal = new ArrayList<>();
        for (KWSPB arrSPDXQ : arrKWSPB) {
            for (int i = 0; i < arrSPDXQ.getKWSPDetail().size(); i++) {
                for (KWSPDetailProperty kwspDetailProperty : arrSPDXQ.getKWSPDetail().get(i).getKWSPDetailProperty()) {
                    CKDXQ ckdxq = new CKDXQ();
                    ckdxq.setKWID(arrSPDXQ.getKWID());
                    ckdxq.setSPBH(arrSPDXQ.getKWSPDetail().get(i).getSPBH());
                    ckdxq.setSPID(arrSPDXQ.getKWSPDetail().get(i).getSPID());
                    ckdxq.setTotalSXSL(arrSPDXQ.getKWSPDetail().get(i).getSXSL().intValue());
                    ckdxq.setSPPH(kwspDetailProperty.getSPPH());
                    ckdxq.setSPPHID(kwspDetailProperty.getSPPHID());
                    ckdxq.setTotalYYSL(kwspDetailProperty.getYYSL());
                    ckdxq.setKCSL(kwspDetailProperty.getKCSL());
                    ckdxq.setShow_owner_id(kwspDetailProperty.getShow_owner_id());
                    arrCKDXQTotal.add(ckdxq);
                }
            }
        }

        List<CKDXQ> arrSPForPickingListNew = new ArrayList<>();
        for (int i = 0; i < arrCKDXQTotal.size(); i++) {
            CKDXQ ckdxq = new CKDXQ();
            ckdxq.setKWID(arrCKDXQTotal.get(i).getKWID());
            ckdxq.setSPBH(arrCKDXQTotal.get(i).getSPBH());
            ckdxq.setSPID(arrCKDXQTotal.get(i).getSPID());
            ckdxq.setSPPH(arrCKDXQTotal.get(i).getSPPH());
            ckdxq.setSPPHID(arrCKDXQTotal.get(i).getSPPHID());
            ckdxq.setTotalYYSL(arrCKDXQTotal.get(i).getTotalYYSL());
            ckdxq.setTotalSXSL(arrCKDXQTotal.get(i).getTotalSXSL());
            ckdxq.setKCSL(arrCKDXQTotal.get(i).getKCSL());
            ckdxq.setShow_owner_id(arrCKDXQTotal.get(i).getShow_owner_id());
            boolean isCanAdd = true;
            for (CKDXQ ckdxqTmp : arrSPForPickingListNew) {
                if (context.getString(R.string.qingxuanzepihao).equals(ckdxq.getSPPH()) || ckdxq.getSPPH().isEmpty() || ckdxq.getKCSL().intValue() == 0 || Util.objectTostring(ckdxqTmp.getSPID()).equals(Util.objectTostring(ckdxq.getSPID()))) {
                    isCanAdd = false;
                    break;
                }
            }
            if (isCanAdd) {
                for (int n = i + 1; n < arrCKDXQTotal.size(); n++) {
                    if (Util.objectTostring(ckdxq.getSPID()).equals(Util.objectTostring(arrCKDXQTotal.get(n).getSPID()))) {
                        ckdxq.setTotalYYSL(ckdxq.getTotalYYSL() + arrCKDXQTotal.get(n).getTotalYYSL());
                    }
                }
                arrSPForPickingListNew.add(ckdxq);
            }
        }
        boolean isPickingComplete = true;
        for (CKDXQ ckdxq : arrSPForPickingListNew) {
            if (ckdxq.getTotalYYSL() < ckdxq.getTotalSXSL()) {
                isPickingComplete = false;
                break;
            }
        }
        return isPickingComplete;
    }


    private void gotoOrderdetail() {

        // Rebuilds the summary with initDataForIntent, then sends on the document, its order list,
        // the summary and arrKWSPB. The target depends on yWMKID: 10013 opens BHCK002, 10016 opens
        // SSPH002, and 10024 or 10025 open HSZX003 together with the pass-through extras this
        // screen received.
        initDataForIntent();


        ArrayList<CRKMXB> arrChuKuDanHuiZongListOrderPickingComplete1 = arrChuKuDanHuiZongListOrderPickingComplete;
        ArrayList<KWSPB> arrKWSPBOrderPickingComplete = (ArrayList<KWSPB>) arrKWSPB;

        Bundle bundle = new Bundle();
        bundle.putSerializable("DDB", ddb);
        bundle.putSerializable("ChuKuDanList", arrChuKuDanList);
        bundle.putSerializable("ChuKuDanHuiZongList", arrChuKuDanHuiZongListOrderPickingComplete1);
        bundle.putSerializable("arrKWSPB", arrKWSPBOrderPickingComplete);
        Intent intentForIntent = new Intent();
        if ("10013".equals(UserInfoManager.getInstance().yWMKID())) {
            intentForIntent = new Intent(this, BHCK002.class);
        } else if ("10016".equals(UserInfoManager.getInstance().yWMKID())) {
            intentForIntent = new Intent(this, SSPH002.class);
        } else if ("10024".equals(UserInfoManager.getInstance().yWMKID()) || "10025".equals(UserInfoManager.getInstance().yWMKID())) {
            intentForIntent = new Intent(this, HSZX003.class);
            bundle.putSerializable("ddbRK", ddbRK);
            bundle.putSerializable("arrCRKDBRK", arrCRKDBRK);
            bundle.putSerializable("arrCRKMXBRK", arrCRKMXBRK);
            bundle.putSerializable("ddbCK", ddbCK);
            bundle.putSerializable("BTZR", arrSelectData);
            bundle.putSerializable("TZNR", strliuYan);
        }
        intentForIntent.putExtras(bundle);
        startActivity(intentForIntent);

    }

    private void initDataForIntent() {
        // Sums picks per product for the next screen: one row per detail with its TotalYYSL,
        // collapsed by SPID into YJHSL, then merged by SPBH with the incoming summary. A matched
        // incoming row adds its YJHSL and supplies names and ordered counts, with WPHSL = DGSL −
        // YJHSL. Example: one product picked 4 and 6 gives 10; an incoming row with DGSL 20 and
        // YJHSL 5 makes it 15 and WPHSL 5. Incoming rows without a match are appended as they are.
        List<CKDXQ> arrCKDXQTotal = new ArrayList<>();
        for (KWSPB arrSPDXQ : arrKWSPB) {
            for (int i = 0; i < arrSPDXQ.getKWSPDetail().size(); i++) {
                CKDXQ ckdxq = new CKDXQ();
                ckdxq.setSPBH(arrSPDXQ.getKWSPDetail().get(i).getSPBH());
                ckdxq.setSPID(arrSPDXQ.getKWSPDetail().get(i).getSPID());
                ckdxq.setTotalYYSL(arrSPDXQ.getKWSPDetail().get(i).getTotalYYSL());
                ckdxq.setTotalSXSL(arrSPDXQ.getKWSPDetail().get(i).getSXSL().intValue());
                ckdxq.setSPLX(arrSPDXQ.getKWSPDetail().get(i).getSPLX());
                arrCKDXQTotal.add(ckdxq);
            }
        }
        arrChuKuDanHuiZongListOrderPickingComplete = new ArrayList<>();
        for (int i = 0; i < arrCKDXQTotal.size(); i++) {
            CRKMXB crkmxb = new CRKMXB();
            crkmxb.setSPBH(arrCKDXQTotal.get(i).getSPBH());
            crkmxb.setSPID(arrCKDXQTotal.get(i).getSPID());
            crkmxb.setYJHSL((long) arrCKDXQTotal.get(i).getTotalYYSL());
            crkmxb.setSPLX(arrCKDXQTotal.get(i).getSPLX());
            boolean isCanAdd = true;
            for (CRKMXB crkmxbTmp : arrChuKuDanHuiZongListOrderPickingComplete) {
                if (Util.objectTostring(crkmxbTmp.getSPID()).equals(Util.objectTostring(crkmxb.getSPID()))) {
                    isCanAdd = false;
                    break;
                }
            }
            if (isCanAdd) {
                int intAlreadyPickYYSL = crkmxb.getYJHSL().intValue();
                for (int n = i + 1; n < arrCKDXQTotal.size(); n++) {
                    if (Util.objectTostring(crkmxb.getSPID()).equals(Util.objectTostring(arrCKDXQTotal.get(n).getSPID()))) {
                        intAlreadyPickYYSL += arrCKDXQTotal.get(n).getTotalYYSL();
                    }
                }
                crkmxb.setYJHSL((long) intAlreadyPickYYSL);
                arrChuKuDanHuiZongListOrderPickingComplete.add(crkmxb);
            }
        }
        for (CRKMXB chukudanhz : arrChuKuDanHuiZongList) {
            boolean isExistSamePicking = false;
            for (CRKMXB chukudanhzaixan : arrChuKuDanHuiZongListOrderPickingComplete) {
                if (chukudanhz.getSPBH().equals(chukudanhzaixan.getSPBH())) {
                    chukudanhzaixan.setSPMS(chukudanhz.getSPMS());
                    chukudanhzaixan.setSPMC(chukudanhz.getSPMC());
                    chukudanhzaixan.setDGSL(chukudanhz.getDGSL());
                    chukudanhzaixan.setDFHSL(chukudanhz.getDFHSL());
                    chukudanhzaixan.setYJHSL((long) (Util.longTozero(chukudanhz.getYJHSL()) + Util.longTozero(chukudanhzaixan.getYJHSL())));
                    chukudanhzaixan.setWPHSL((chukudanhz.getDGSL() - chukudanhzaixan.getYJHSL()));
                    chukudanhzaixan.setYFHSL(chukudanhz.getYFHSL());
                    isExistSamePicking = true;
                }
            }
            if (!isExistSamePicking) {
                arrChuKuDanHuiZongListOrderPickingComplete.add(chukudanhz);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The hasSurface guard keeps a repeated callback from opening the camera twice; onResume
        // covers the case where the surface already exists.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for surfaceCreated again.
        hasSurface = false;

    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // Opens the camera on the given surface and creates the decode handler once. An already
        // open camera returns early; an IOException or RuntimeException is logged and passed to
        // displayFrameworkBugMessageAndExit, which only shows a toast, so the activity stays open
        // without a preview.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {

            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // Creating the handler starts the preview, which can also throw a
            // RuntimeException.
            if (handler == null) {
                handler = new CaptureActivityHandler(GTYW009.this, decodeFormats, decodeHints, characterSet, cameraManager);
            }
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            displayFrameworkBugMessageAndExit();
        }

    }

    // 扫码回调
    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {

        // Called with each camera decode result. Results are dropped while isCanScanCode is false;
        // an empty text restarts the preview at once with a toast and the wrong tone, and any
        // other text goes to scanCodeForAPI, whose outcome leads to setScanCodeEnable restarting
        // the preview.
        if (!isCanScanCode) {
            return;
        }
        // Every accepted result resets the inactivity timer.
        inactivityTimer.onActivity();
        String strCode = rawResult.getText();

        if (strCode.isEmpty()) {
            ToastUtil.showToast(R.string.saomiaoshibaiqingchongshi);
            continuePreview();
            beepManager.playWrongMediaPlayer(this);
            return;
        }

        scanCodeForAPI(strCode);
    }

    private void displayFrameworkBugMessageAndExit() {
        // camera error
        if (Build.VERSION.SDK_INT >= 23) {
            int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showToast(getString(R.string.qingkaiqixiangjiquanxian));
            } else {
                ToastUtil.showToast(getString(R.string.saomafashengcuowu));
            }
        } else {
            ToastUtil.showToast(getString(R.string.saomafashengcuowu));
        }
    }

    // 继续扫码
    public void continuePreview() {
        // Restarts preview and decoding for the next code; it does nothing on the broadcast path
        // or while paused, where handler is null.
        if (handler != null) {
            handler.restartPreviewAndDecode();
        }
    }

    private void scanCodeForAPI(String strSptm) {
        // Strips line breaks, tabs, spaces and every Unicode control or format character (\p{C})
        // before analysing, e.g. " 6901 234\r\n" becomes "6901234".
        strSptm = strSptm.replace("\r\n", "").replace("\n", "").replace("\r\t", "").replace("\t", "").replace("\r", "").replaceAll("\\p{C}", "").replace(" ", "");
        // The local copy overrides the field for this call only: a broadcast scan that arrives on
        // a scanner device while editCode is enabled is analysed as camera input. Hand-entered
        // codes disable editCode first, so they keep the field's value.
        boolean bolInputModel = this.bolInputModel;
        if (editCode.isEnabled() && mScanSettings != null) {//如果是定制机,且机器处于手动扫码模式的话
            bolInputModel = true;
        }
        Map<String, Object> map = new HashMap<>();
        mapParamCangku = new HashMap<>();
        // Outcomes in order: a failed analysis re-enables input silently, ERROR re-enables it with
        // the wrong tone, and a location code (KWBM) goes to NetmapParam with its first result
        // before re-enabling, also with the wrong tone. Only a product code with a non-empty
        // result reaches the request below.
        CodeAnalyseUtil.Status status = codeAnalyseUtil.codeAnalyse(strSptm, bolInputModel);
        if (!status.isOk()) {
            setScanCodeEnable();
            return;
        }
        if (status.getCodeType() == CodeAnalyseUtil.CodeType.ERROR) {
            setScanCodeEnable();
            beepManager.playWrongMediaPlayer(this);
            return;
        }
        if (status.getCodeType() == CodeAnalyseUtil.CodeType.KWBM) {
            if (status.getResult() != null && status.getResult().size() != 0) {
                NetmapParam(status.getResult().get(0));
            }
            setScanCodeEnable();
            beepManager.playWrongMediaPlayer(this);
            return;
        }

        if (status.getResult() != null && status.getResult().size() != 0) {
            map.put("SPTM", status.getResult());
        } else {
            setScanCodeEnable();
            beepManager.playWrongMediaPlayer(this);
            return;
        }
        // The bar starts only once a product request will really be sent. Without a reply it holds
        // at about 80, and its completion is what calls setScanCodeEnable, so input stays blocked
        // until the reply arrives.
        setProgressAnimation();
        map.put("DDID", ddb.getGUID());
        // KWID is taken from the first active location; when none is active the key is left out.
        for (KWSPB kwspb : arrKWSPB) {
            if (kwspb.isActivityPicking()) {
                map.put("KWID", kwspb.getKWID());
                break;
            }
        }

        // The analyser's HIBC and UCC state is cleared once a product code has been turned into a
        // request.
        codeAnalyseUtil.setHIBCObjectNull();
        codeAnalyseUtil.setUCCCodeNull();

        //出库扫码接口
        ABSHttpCallback callback = new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                KWSPGLB spKWAPGLB = ((CRKModel023) data).getKWSPGLB();

                // The active section's location is section / 2, kept inside the list. Example:
                // location 1 active with map {2: 0, 3: 2} gives section 3 and location 1; summing
                // keys 0 and 1, e.g. 1 + 2, scrolls lvContent to row 3 over 300 ms.
                int intAlreadyPickSection = getActivityPickingSection();
                int intSectionForittemKWImage = intAlreadyPickSection / 2;
                if (intSectionForittemKWImage >= arrKWSPB.size()) {
                    intSectionForittemKWImage = arrKWSPB.size() - 1;
                }
                BigInteger BIIdForScanCode = arrKWSPB.get(intSectionForittemKWImage).getKWID();

                int tempKWSPBPosition = 0;
                for (int i = 0; i < intAlreadyPickSection - 1; i++) {
                    tempKWSPBPosition += sectionPositionMap.get(i);
                }
                lvContent.smoothScrollToPositionFromTop(tempKWSPBPosition, 0, 300);

                // intSPid takes the SXSL of the first detail with the scanned SPID anywhere in the
                // list, and intAlreadyPickYYA sums TotalYYSL over every detail with that SPID, so
                // the limit covers the product across all locations.
                int intSPid = 0;
                boolean isContain = false;
                for (KWSPB kwspb : arrKWSPB) {
                    for (KWSPDetail kwspDetail : kwspb.getKWSPDetail()) {
                        if (Util.objectTostring(kwspDetail.getSPID()).equals(Util.objectTostring(spKWAPGLB.getSPID()))) {
                            intSPid = kwspDetail.getSXSL().intValue();
                            isContain = true;
                            break;
                        }
                    }
                    if (isContain) {
                        break;
                    }
                }
                int intAlreadyPickYYA = 0;
                for (KWSPB kwspb : arrKWSPB) {
                    for (KWSPDetail kwspDetail : kwspb.getKWSPDetail()) {
                        if (Util.objectTostring(kwspDetail.getSPID()).equals(Util.objectTostring(spKWAPGLB.getSPID()))) {
                            intAlreadyPickYYA += kwspDetail.getTotalYYSL();
                        }
                    }
                }
                isContain = false;


                List<KWSPB> tempArrKWSPB = arrKWSPB;

                //商品大小号相同的情况下
                for (KWSPB kwspb : tempArrKWSPB) {
                    // Only the active location is searched, for the property with the returned
                    // SPPHID. The scan is refused when it would push the product past SXSL or this
                    // detail past the property's KCSL; e.g. SXSL 10, 8 already picked and SL 3
                    // give 11 and the gaishangpingshuliangyiman toast. Otherwise SL is added to
                    // the property's YYSL and to the detail's TotalYYSL.
                    if (Util.objectTostring(kwspb.getKWID()).equals(Util.objectTostring(BIIdForScanCode))) {
                        for (KWSPDetail kwspDetail : kwspb.getKWSPDetail()) {
                            for (KWSPDetailProperty spdetailp : kwspDetail.getKWSPDetailProperty()) {
                                if (!Util.objectTostring(spdetailp.getSPPHID()).equals(Util.objectTostring(spKWAPGLB.getSPPHID()))) {
                                    continue;
                                }
                                if (spKWAPGLB.getSL().intValue() + intAlreadyPickYYA > intSPid || kwspDetail.getTotalYYSL() + spKWAPGLB.getSL().intValue() > spdetailp.getKCSL().intValue()) {
                                    beepManager.playWrongMediaPlayer(GTYW009.this);
                                    if (intAlreadyPickYYA + spKWAPGLB.getSL().intValue() > intSPid) {
                                        ToastUtil.showToast(R.string.gaishangpingshuliangyiman);
                                    } else if (kwspDetail.getTotalYYSL() + spKWAPGLB.getSL().intValue() > spdetailp.getKCSL().intValue()) {
                                        ToastUtil.showToast(R.string.gaisahngpingkucunshuliangbuzu);
                                    }

                                    // Setting the timer negative lets progressAnimation run the
                                    // bar to 100, which re-enables input; the early return skips
                                    // the search across all locations.
                                    progressAnimationTime = -100;
                                    return;
                                } else {
                                    spdetailp.setYYSL(spdetailp.getYYSL() + spKWAPGLB.getSL().intValue());
                                    kwspDetail.setTotalYYSL(kwspDetail.getTotalYYSL() + spKWAPGLB.getSL().intValue());
                                }
                                isContain = true;
                                break;
                            }
                            if (isContain) {
                                break;
                            }
                        }
                    }
                    if (isContain) {
                        break;
                    }
                }
                // After a success the redraw and, in camera layout, the flying-icon animation wait
                // 300 ms; an SPPHID not found in the active location is looked up in every
                // location by queryAllData.
                if (isContain) {
                    beepManager.playRightMediaPlayer(GTYW009.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gtyw009ListViewAdapter.notifyDataSetChanged();
                            if (GTYW009.this.bolInputModel) {
                                showAnimateAfterSuccessAPI();
                            }
                        }
                    }, 300);

                    progressAnimationTime = -100;
                    return;
                } else {
                    queryAllData(spKWAPGLB);
                }
            }

            @Override
            public void onFailure(long errorNo, String strMessage) {
                super.onFailure(errorNo, strMessage);
                // A failed request plays the wrong tone and lets the bar finish so that input is
                // enabled again.
                beepManager.playWrongMediaPlayer(GTYW009.this);
                progressAnimationTime = -100;
            }
        };

        //出库时调用
        CRKNet.chuKuShangPingSaoMiaoWithParams(map, null, callback);


    }

    //在全部库位中查找扫码商品所在库位并累加数量
    private void queryAllData(KWSPGLB tempKWAPGLB) {
        // Same checks and updates as the reply handler in scanCodeForAPI, but the location is one
        // holding a property with both the returned SPPHID and SPID. Each break leaves only the
        // innermost loop, so when several locations match, the last in list order is used. With no
        // match the id stays 0, and when no location has that id the scan is refused with the
        // gaishangpingbingbuzaibencijianhuodannei toast.
        BigInteger BIIdForScanCode = new BigInteger("0");
        for (KWSPB spccbScanCode : arrKWSPB) {
            for (KWSPDetail kwspDetail : spccbScanCode.getKWSPDetail()) {
                for (KWSPDetailProperty kwspDetailProperty : kwspDetail.getKWSPDetailProperty()) {
                    if (Util.objectTostring(kwspDetailProperty.getSPPHID()).equals(Util.objectTostring(tempKWAPGLB.getSPPHID())) && Util.objectTostring(kwspDetail.getSPID()).equals(Util.objectTostring(tempKWAPGLB.getSPID()))) {
                        BIIdForScanCode = spccbScanCode.getKWID();
                        break;
                    }
                }
            }
        }
        int intSPsxsl = 0;
        boolean isContain = false;
        for (KWSPB kwspb : arrKWSPB) {
            for (KWSPDetail kwspDetail : kwspb.getKWSPDetail()) {
                if (Util.objectTostring(kwspDetail.getSPID()).equals(Util.objectTostring(tempKWAPGLB.getSPID()))) {
                    intSPsxsl = kwspDetail.getSXSL().intValue();
                    isContain = true;
                    break;
                }
            }
            if (isContain) {
                break;
            }
        }
        int intAlreadyPickYYA = 0;
        for (KWSPB kwspb : arrKWSPB) {
            for (KWSPDetail kwspDetail : kwspb.getKWSPDetail()) {
                if (Util.objectTostring(kwspDetail.getSPID()).equals(Util.objectTostring(tempKWAPGLB.getSPID()))) {
                    intAlreadyPickYYA += kwspDetail.getTotalYYSL();
                }
            }
        }
        isContain = false;

        for (KWSPB spccbForChoseKW : arrKWSPB) {
            if (Util.objectTostring(spccbForChoseKW.getKWID()).equals(Util.objectTostring(BIIdForScanCode))) {
                for (KWSPDetail kwspDetail : spccbForChoseKW.getKWSPDetail()) {
                    for (KWSPDetailProperty spdetailp : kwspDetail.getKWSPDetailProperty()) {
                        if (!Util.objectTostring(spdetailp.getSPPHID()).equals(Util.objectTostring(tempKWAPGLB.getSPPHID()))) {
                            continue;
                        }
                        // Example: SXSL 6 with 6 already picked refuses any positive SL with the
                        // gaishangpingshuliangyiman toast; the KCSL toast appears only when the
                        // SXSL check passes.
                        if (tempKWAPGLB.getSL().intValue() + intAlreadyPickYYA > intSPsxsl || kwspDetail.getTotalYYSL() + tempKWAPGLB.getSL().intValue() > spdetailp.getKCSL().intValue()) {

                            beepManager.playWrongMediaPlayer(GTYW009.this);

                            if (intAlreadyPickYYA + tempKWAPGLB.getSL().intValue() > intSPsxsl) {
                                ToastUtil.showToast(R.string.gaishangpingshuliangyiman);
                            } else if (kwspDetail.getTotalYYSL() + tempKWAPGLB.getSL().intValue() > spdetailp.getKCSL().intValue()) {
                                ToastUtil.showToast(R.string.gaisahngpingkucunshuliangbuzu);
                            }

                            progressAnimationTime = -100;
                            return;
                        } else {
                            spdetailp.setYYSL(spdetailp.getYYSL() + tempKWAPGLB.getSL().intValue());
                            kwspDetail.setTotalYYSL(kwspDetail.getTotalYYSL() + tempKWAPGLB.getSL().intValue());
                        }
                        isContain = true;
                        break;
                    }
                    if (isContain) {
                        break;
                    }
                }
            }
            if (isContain) {
                break;
            }
        }
        if (isContain) {
            beepManager.playRightMediaPlayer(GTYW009.this);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    gtyw009ListViewAdapter.notifyDataSetChanged();
                    if (bolInputModel) {
                        showAnimateAfterSuccessAPI();
                    }
                }
            }, 300);

            progressAnimationTime = -100;
            return;
        } else {
            // Not found anywhere: wrong tone and toast, and the timer below still lets the bar
            // finish.
            beepManager.playWrongMediaPlayer(GTYW009.this);
            ToastUtil.showToast(R.string.gaishangpingbingbuzaibencijianhuodannei);
        }
        progressAnimationTime = -100;
    }


    /**
     * 库位扫描，变化+数量统计
     */
    public void NetmapParam(String strCode) {
        // Sends a location code to CRKNet.chuKuCangkuSaoMiaoWithParams. A code starting with "FG"
        // is parsed as JSON from its seventh character on and its GUID is sent as KWID, or "" when
        // GUID is null; a parse failure keeps the whole code as keyGuid. Any other code is sent as
        // KWSBM, and CKRK is 0 on both branches.
        keyGuid = strCode;

        if (strCode.startsWith("FG")) {
            try {
                String yaGuid = strCode.substring(6);
                JSONObject json = new JSONObject(yaGuid);
                if (json.isNull("GUID")) {
                    keyGuid = "";
                } else {
                    keyGuid = json.getString("GUID");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d("ResultData", strCode + "****" + ddb.getGUID() + "****" + keyGuid);
            mapParamCangku.put("DDID", ddb.getGUID());
            mapParamCangku.put("KWID", keyGuid);
            mapParamCangku.put("CKRK", 0);
        } else {
            mapParamCangku.put("DDID", ddb.getGUID());
            mapParamCangku.put("KWSBM", keyGuid);
            mapParamCangku.put("CKRK", 0);

        }

        ABSHttpCallback callback = new ABSHttpCallback() {

            @Override
            public void onSuccess(Object model) {
                super.onSuccess(model);
                if (model instanceof CRKModel006) {
                    CRKModel006 picking = (CRKModel006) model;

                    // Flattens the reply into one JHTJDB per PHXQ entry, taking KWLJ, SXSL and
                    // JXSID from the enclosing entry and the rest from the PHXQ.
                    List<JHTJDB> jhtjdbs = new ArrayList<>();

                    for (JHTJDB spkwbz : picking.getJHTJDB()) {
                        for (PHXQ spccb : spkwbz.getPHXQ()) {
                            JHTJDB tmp = new JHTJDB();
                            tmp.setKWID(spccb.getKWID());
                            tmp.setKWLJ(spkwbz.getKWLJ());
                            tmp.setSPBH(spccb.getSPBH());
                            tmp.setSPID(spccb.getSPID());
                            tmp.setSPPHID(spccb.getSPPHID());
                            tmp.setSXSL(spkwbz.getSXSL());
                            tmp.setKCSL(spccb.getKCSL());
                            tmp.setYXQZ(spccb.getYXQZ());
                            tmp.setSCRQ(spccb.getSCRQ());
                            tmp.setSPPH(spccb.getSPPH());
                            tmp.setShow_owner_id(spccb.getShow_owner_id());
                            tmp.setJXSID(spkwbz.getJXSID());
                            jhtjdbs.add(tmp);
                        }
                    }

                    // Groups the flat rows into KWSPB locations. The count for a location includes
                    // every later row with the same KWID, but the copy takes that many consecutive
                    // rows, so rows of one location must be adjacent. Example: KWIDs [A, A, B]
                    // give A with two details, marked active as the first, then B with one. Each
                    // detail gets a single property with YYSL 0.
                    List<KWSPB> JHTJDBList = new ArrayList<>();
                    int intJHTJDBListRealCount = 0;
                    for (int i = 0; i < jhtjdbs.size(); i++) {
                        BigInteger tempKWID = jhtjdbs.get(intJHTJDBListRealCount).getKWID();
                        int intItemCount = 1;
                        for (int m = intJHTJDBListRealCount + 1; m < jhtjdbs.size(); m++) {
                            if (Util.objectTostring(tempKWID).equals(Util.objectTostring(jhtjdbs.get(m).getKWID()))) {
                                intItemCount++;
                            }
                        }
                        KWSPB kwspb = new KWSPB();
                        // Every new location takes the CKID of the document's first CKCK entry.
                        kwspb.setCKCK(ddb.getCKCK().get(0).getCKID());//出库仓库Id
                        kwspb.setKWID(jhtjdbs.get(intJHTJDBListRealCount).getKWID());
                        kwspb.setKWLJ(jhtjdbs.get(intJHTJDBListRealCount).getKWLJ());
                        kwspb.setKWSPDetail(new ArrayList<KWSPDetail>());
                        if (i == 0) {
                            kwspb.setActivityPicking(true);
                        } else {
                            kwspb.setActivityPicking(false);
                        }

                        for (int n = 0; n < intItemCount; n++) {
                            KWSPDetail kwspDetail = new KWSPDetail();
                            kwspDetail.setSPBH(Util.objectTostring(jhtjdbs.get(n + intJHTJDBListRealCount).getSPBH()));
                            kwspDetail.setSPID(jhtjdbs.get(n + intJHTJDBListRealCount).getSPID());
                            kwspDetail.setTotalYYSL(0);
                            kwspDetail.setTotalKCSL(jhtjdbs.get(n + intJHTJDBListRealCount).getKCSL());
                            kwspDetail.setSXSL(jhtjdbs.get(n + intJHTJDBListRealCount).getSXSL());
                            kwspDetail.setSPLX(jhtjdbs.get(n + intJHTJDBListRealCount).getSPLX());
                            kwspDetail.setKWSPDetailProperty(new ArrayList<KWSPDetailProperty>());
                            KWSPDetailProperty spccb = new KWSPDetailProperty();
                            spccb.setSPPH(Util.objectTostring(jhtjdbs.get(n + intJHTJDBListRealCount).getSPPH()));
                            spccb.setSPPHID(jhtjdbs.get(n + intJHTJDBListRealCount).getSPPHID());
                            spccb.setYYSL(0);
                            spccb.setKCSL(jhtjdbs.get(n + intJHTJDBListRealCount).getKCSL());
                            spccb.setYXQZ(jhtjdbs.get(n + intJHTJDBListRealCount).getYXQZ());
                            spccb.setSCRQ(jhtjdbs.get(n + intJHTJDBListRealCount).getSCRQ());
                            spccb.setShow_owner_id(jhtjdbs.get(n + intJHTJDBListRealCount).getShow_owner_id());
                            kwspDetail.getKWSPDetailProperty().add(spccb);
                            kwspb.getKWSPDetail().add(kwspDetail);
                        }
                        JHTJDBList.add(kwspb);
                        intJHTJDBListRealCount += intItemCount;
                        if (intJHTJDBListRealCount >= jhtjdbs.size()) {
                            break;
                        }
                    }
                    // Only the first returned location is matched against arrKWSPB by KWID. When
                    // it is found, it moves to the front and the others shift down by one, the map
                    // is rebuilt for the new order, and the adapter marks it active with the last
                    // part of its KWLJ.
                    boolean isContain = false;
                    if (JHTJDBList.size() > 0) {
                        KWSPB kwspb = JHTJDBList.get(0);
                        int intPos = 0;
                        KWSPB spSYB = new KWSPB();
                        for (int j = 0, len = arrKWSPB.size(); j < len; j++) {
                            KWSPB spSYA = arrKWSPB.get(j);
                            if (!kwspb.getKWID().toString().equals(spSYA.getKWID().toString())) {
                                continue;
                            }
                            spSYB = arrKWSPB.get(j);
                            isContain = true;
                            intPos = j;
                            break;
                        }
                        if (isContain) {
                            //将扫到的库位移到最前并设为当前拣货库位
                            arrKWSPB.remove(intPos);
                            arrKWSPB.add(0, spSYB);
                            initSectionPositionMap(arrKWSPB);
                            gtyw009ListViewAdapter.notifyDataSetChanged();
                            String[] arrLJ = spSYB.getKWLJ().split("-");
                            gtyw009ListViewAdapter.setActivityPicking(spSYB, arrLJ[arrLJ.length - 1], true);
                            gtyw009ListViewAdapter.notifyDataSetChanged();
                        }
                    }
                    if (!isContain) {
                        initSectionPositionMap(JHTJDBList);
                    }

                }
            }

            @Override
            public void onFailure(long errorNo, String strMessage) {
                super.onFailure(errorNo, strMessage);
                // The KWBM path in scanCodeForAPI starts no bar, so setting the timer negative
                // here only finishes one that is already running.
                progressAnimationTime = -100;
            }
        };
        // 出库扫码调用
        CRKNet.chuKuCangkuSaoMiaoWithParams(mapParamCangku, null, callback);
    }

        @Override
        protected void onActivityResult ( int requestCode, int resultCode, Intent data){
            // Request 1 merges a location and detail returned by another screen; request 2 changes
            // one property of a row. Request 1 builds a new adapter, since it can add a detail or
            // a location.
            int intPos;
            int intItem = 0;
            boolean isContain;
            if (requestCode == 1) {
                if (data != null && data.hasExtra("KWSPB") && data.hasExtra("KWSPDetail")) {
                    KWSPB kwspb = (KWSPB) data.getExtras().getSerializable("KWSPB");
                    KWSPDetail kwspDetail = (KWSPDetail) data.getExtras().getSerializable("KWSPDetail");
                    final BigInteger BIKWID = kwspb.getKWID();
                    isContain = false;
                    intPos = 0;
                    for (KWSPB tempKWSPB : arrKWSPB) {
                        if (Util.objectTostring(BIKWID).equals(Util.objectTostring(tempKWSPB.getKWID()))) {
                            isContain = true;
                            break;
                        }
                        intPos++;
                    }
                    // Found: a detail matches when one of its properties has the SPPHID of the
                    // returned detail's first property, and only this location is made active. An
                    // unmatched detail is appended, and intItem, which counted every earlier
                    // detail, becomes its index; a match resets intItem to 0.
                    if (isContain) {
                        isContain = false;
                        intItem = 0;
                        for (KWSPDetail spcc : arrKWSPB.get(intPos).getKWSPDetail()) {
                            if (Util.objectTostring(spcc.getSPID()).equals(Util.objectTostring(kwspDetail.getSPID()))) {
                                for (KWSPDetailProperty spccb : spcc.getKWSPDetailProperty()) {
                                    if (Util.objectTostring(spccb.getSPPHID()).equals(Util.objectTostring(kwspDetail.getKWSPDetailProperty().get(0).getSPPHID()))) {
                                        isContain = true;
                                        break;
                                    }
                                }
                            }
                            if (isContain) {
                                break;
                            }
                            intItem++;
                        }

                        for (KWSPB kwspbForChangeActivityPicking : arrKWSPB) {
                            kwspbForChangeActivityPicking.setActivityPicking(false);
                        }
                        arrKWSPB.get(intPos).setActivityPicking(true);
                        if (!isContain) {
                            arrKWSPB.get(intPos).getKWSPDetail().add(kwspDetail);
                            initSectionPositionMap(arrKWSPB);
                        } else {
                            intItem = 0;
                        }
                        gtyw009ListViewAdapter = new GTYW009ListViewAdapter(sectionPositionMap, arrKWSPB, listSPCCB, context, container, isSLCanEdit);
                        lvContent.setAdapter(gtyw009ListViewAdapter, container, true);
                        // The scroll target is the rows of all earlier locations, two sections
                        // each, plus intItem; e.g. counts 1 and 2 before location 1 plus a new
                        // fourth detail (intItem 3) give row 6. The scroll is posted 100 ms after
                        // the new adapter is set.
                        for (int i = 0; i < intPos * 2; i++) {
                            intItem += sectionPositionMap.get(i);
                        }
                        final int intPositionForListViewSe = intItem;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                lvContent.smoothScrollToPosition(intPositionForListViewSe);
                            }
                        }, 100);
                    } else {
                        // Unknown location: it is appended with the returned detail as its only
                        // detail and as the only active location, and the list scrolls to the
                        // total row count summed over the whole map, its end.
                        kwspb.setKWSPDetail(new ArrayList<KWSPDetail>());
                        kwspb.getKWSPDetail().add(kwspDetail);
                        kwspb.setActivityPicking(true);
                        for (KWSPB spccbForChangeActivityPicking : arrKWSPB) {
                            spccbForChangeActivityPicking.setActivityPicking(false);
                        }
                        arrKWSPB.add(kwspb);
                        initSectionPositionMap(arrKWSPB);
                        gtyw009ListViewAdapter = new GTYW009ListViewAdapter(sectionPositionMap, arrKWSPB, listSPCCB, context, container, isSLCanEdit);
                        lvContent.setAdapter(gtyw009ListViewAdapter, container, true);
                        int intPos2 = 0;
                        for (int i = 0; i < sectionPositionMap.size(); i++) {
                            intPos2 += sectionPositionMap.get(i);
                        }
                        final int intPositionForListViewSe = intPos2;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                lvContent.smoothScrollToPosition(intPositionForListViewSe);
                            }
                        }, 100);
                    }
                }
            } else if (requestCode == 2) {
                // Request 2 needs all four extras: ActivitySection / 2 picks the location,
                // RealPosition the detail and txtSPPHTag the property.
                if (data == null || !data.hasExtra("ActivitySection") || !data.hasExtra("RealPosition") || !data.hasExtra("Index") || !data.hasExtra("txtSPPHTag")) {
                    return;
                }
                int intActivitySection = data.getIntExtra("ActivitySection", 0);
                int intRealPosition = data.getIntExtra("RealPosition", 0);
                int intTag = data.getIntExtra("txtSPPHTag", 0);
                int index = data.getIntExtra("Index", -1);
                // Index 0 removes the property and takes its KCSL off the detail's TotalKCSL, e.g.
                // 10 − 4 = 6. When none are left, a property with empty SPPH is added whose YXQZ
                // and SCRQ keep the detail in its section: YXQZ −1 is nonzero, so
                // initSectionPositionMap counts it in the even section, while YXQZ 0 with SCRQ −1
                // counts in the odd one.
                if (index == 0) {
                    int iTemp = arrKWSPB.get(intActivitySection / 2).getKWSPDetail().get(intRealPosition).getTotalKCSL().intValue() - arrKWSPB.get(intActivitySection / 2).getKWSPDetail().get(intRealPosition).getKWSPDetailProperty().get(intTag).getKCSL().intValue();
                    arrKWSPB.get(intActivitySection / 2).getKWSPDetail().get(intRealPosition).setTotalKCSL(BigInteger.valueOf(iTemp));
                    arrKWSPB.get(intActivitySection / 2).getKWSPDetail().get(intRealPosition).getKWSPDetailProperty().remove(intTag);
                    if (arrKWSPB.get(intActivitySection / 2).getKWSPDetail().get(intRealPosition).getKWSPDetailProperty().size() == 0) {
                        KWSPDetailProperty tmp = new KWSPDetailProperty();
                        tmp.setSPPH("");
                        tmp.setKCSL(BigInteger.ZERO);
                        if (intActivitySection % 2 == 0) {
                            tmp.setYXQZ(BigInteger.valueOf(-1));
                            tmp.setSCRQ(BigInteger.ZERO);
                        } else {
                            tmp.setYXQZ(BigInteger.ZERO);
                            tmp.setSCRQ(BigInteger.valueOf(-1));
                        }
                        tmp.setYYSL(0);
                        arrKWSPB.get(intActivitySection / 2).getKWSPDetail().get(intRealPosition).getKWSPDetailProperty().add(tmp);
                    }
                    gtyw009ListViewAdapter.notifyDataSetChanged();
                    return;
                }
                // Any other Index takes entry Index − 1 of listSPCCB, puts it in place of the
                // property with YYSL 0, and adds its SL to TotalKCSL.
                SPCCB spccb = listSPCCB.get(index - 1);
                KWSPDetail tmp = new KWSPDetail();
                tmp.setSPBH(spccb.getSPBH());
                tmp.setSPID(spccb.getSPID());
                tmp.setTotalKCSL(spccb.getSL());
                KWSPDetailProperty skwspdp = new KWSPDetailProperty();
                skwspdp.setSPPH(spccb.getSPPH());
                skwspdp.setSPPHID(spccb.getSPPHID());
                skwspdp.setYYSL(0);
                skwspdp.setKCSL(spccb.getSL());
                skwspdp.setYXQZ(spccb.getYXQZ());
                skwspdp.setSCRQ(spccb.getSCRQ());
                skwspdp.setShow_owner_id(spccb.getShow_owner_id());
                arrKWSPB.get(intActivitySection / 2).getKWSPDetail().get(intRealPosition).getKWSPDetailProperty().set(intTag, skwspdp);
                int iTemp = arrKWSPB.get(intActivitySection / 2).getKWSPDetail().get(intRealPosition).getTotalKCSL().intValue() + tmp.getTotalKCSL().intValue();
                arrKWSPB.get(intActivitySection / 2).getKWSPDetail().get(intRealPosition).setTotalKCSL(BigInteger.valueOf(iTemp));
                gtyw009ListViewAdapter.notifyDataSetChanged();
            }

        }


        /**
         * 获取当前所选库位的位置
         */
        private int getActivityPickingSection () {
            // Turns the first active location i into a section number, starting at 2(i + 1) and
            // stepping back by the map: both sections empty gives 2i, exactly one nonempty gives
            // 2i + 1, both nonempty keeps 2i + 2. Example: i = 1 with map {2: 0, 3: 2} gives 3. No
            // active location returns 0, and callers sum map values for keys below the result
            // minus one to reach the active row.
            int sectionPosition = 0;
            for (int i = 0; i < arrKWSPB.size(); i++) {
                if (arrKWSPB.get(i).isActivityPicking()) {
                    sectionPosition = (i + 1) * 2;
                    break;
                }
            }
            if (sectionPosition == 0) {
                return sectionPosition;
            }
            if (sectionPositionMap.get(sectionPosition - 1) == 0 && sectionPositionMap.get(sectionPosition - 2) == 0) {
                sectionPosition = sectionPosition - 2;
            } else {
                if (sectionPositionMap.get(sectionPosition - 1) == 0 && sectionPositionMap.get(sectionPosition - 2) != 0) {//上侧没有，下侧有
                    sectionPosition = sectionPosition - 1;
                } else {
                    if (sectionPositionMap.get(sectionPosition - 1) != 0 && sectionPositionMap.get(sectionPosition - 2) == 0) {//上侧有，下侧没有
                        sectionPosition = sectionPosition - 1;
                    }
                }
            }
            return sectionPosition;
        }

        /**
         * 隐藏软键盘
         */
        private void hideSoftInputFromWindow () {
            // Hides the soft keyboard only when the input method is active and a focused view with
            // a window token exists.
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }


        @Override
        public void keyPressed ( int primaryCode){
            super.keyPressed(primaryCode);
            switch (primaryCode) {
                case Keyboard.KEYCODE_DONE:
                    edtSLCheck(edtSL, section, intRealPosition);
                    if (edtSL == null) {
                        gtyw009ListViewAdapter.setIndex(-1);
                        gtyw009ListViewAdapter.setIndexposition(-1);
                        gtyw009ListViewAdapter.notifyDataSetChanged();
                        return;
                    }
                    // The edit's tag is the index of its property in the detail; clearing edtSL
                    // means a later DONE without a new target only clears the highlight.
                    int currentIndex = (int) edtSL.getTag();
                    edtSL = null;
                    KWSPDetail kwspDetail = arrKWSPB.get(section / 2).getKWSPDetail().get(intRealPosition);
                    int iTemp = 0;
                    // Each skipped property counts as one 46 dp list row. Example: from property
                    // 0, with property 1 skipped and property 2 usable, property 2 is highlighted
                    // and the list scrolls by 2 × 46 dp.
                    for (int i = currentIndex + 1; i < kwspDetail.getKWSPDetailProperty().size(); i++) {
                        KWSPDetailProperty spccb = kwspDetail.getKWSPDetailProperty().get(i);
                        if (getString(R.string.qingxuanzepihao).equals(spccb.getSPPH()) || spccb.getSPPH().isEmpty()) {
                            iTemp += Util.dp2px(46);
                            continue;
                        }
                        gtyw009ListViewAdapter.setIndex(i);
                        lvContent.smoothScrollBy(Util.dp2px(46) * (i - currentIndex), 200);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                gtyw009ListViewAdapter.notifyDataSetChanged();
                            }
                        }, 200);
                        return;
                    }
                    // Later details: intYCount counts list rows from rowPosition, and iTemp, in 46
                    // dp steps, decides between jumping to that row (when 0) and scrolling by the
                    // distance.
                    iTemp = iTemp + Util.dp2px(46);
                    int intYCount = rowPosition;
                    for (int i = intRealPosition + 1; i < arrKWSPB.get(section / 2).getKWSPDetail().size(); i++) {
                        intYCount++;
                        currentIndex = 0;
                        for (int z = 0; z < arrKWSPB.get(section / 2).getKWSPDetail().get(i).getKWSPDetailProperty().size(); z++) {
                            KWSPDetailProperty spccb = arrKWSPB.get(section / 2).getKWSPDetail().get(i).getKWSPDetailProperty().get(z);
                            KWSPDetailProperty spccbExpiringObj = arrKWSPB.get(section / 2).getKWSPDetail().get(intRealPosition).getKWSPDetailProperty().get(0);
                            if (!"0".equals(Util.objectTostring(spccbExpiringObj.getYXQZ())) && spccbExpiringObj.getYXQZ() != null) {
                                if (("0".equals(Util.objectTostring(spccb.getYXQZ())) || spccb.getYXQZ() == null) && (!"0".equals(Util.objectTostring(Util.objectTostring(spccb.getSCRQ()))) || spccb.getSCRQ() != null)) {
                                    currentIndex = 0;
                                }
                                iTemp += Util.dp2px(46);
                            }
                            if (getString(R.string.qingxuanzepihao).equals(spccb.getSPPH()) || spccb.getSPPH().isEmpty()) {
                                currentIndex++;
                                continue;
                            }
                            gtyw009ListViewAdapter.setIndex(currentIndex);
                            gtyw009ListViewAdapter.setIndexposition(intYCount);
                            if (iTemp == 0) {
                                lvContent.setSelection(intYCount);
                                lvContent.smoothScrollToPosition(intYCount);
                                gtyw009ListViewAdapter.notifyDataSetChanged();
                            } else {
                                lvContent.smoothScrollBy(iTemp, 200);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        gtyw009ListViewAdapter.notifyDataSetChanged();
                                    }
                                }, 200);
                            }
                            return;
                        }
                    }
                    hideCustomKeyboard();
                    break;
            }
        }

        public boolean edtSLCheck (FGEditText edt, int section,int intRealPosition){
            // Checks the typed quantity for the property at index edt.getTag() of the given row
            // and stores it when it fits. Empty text counts as 0, and text that is not an integer
            // makes new BigInteger throw NumberFormatException. The product's total across
            // locations, with this property's old YYSL replaced by the new value, may not pass the
            // row's SXSL, and the value may not pass the property's KCSL. Example: SXSL 10 and a
            // total of 7, 3 of it here, with 5 typed give 9 and pass; a KCSL of 4 then refuses it.
            if (edt != null) {
                String strSL = Util.objectTostring(edt.getText()).trim();
                if (strSL.isEmpty()) {
                    edt.setText("0");
                    strSL = "0";
                }
                // A number past an int is more than any stock, so it is refused below.
                BigInteger bigSL = new BigInteger(strSL);
                int intSL = bigSL.bitLength() < 32 ? bigSL.intValue() : Integer.MAX_VALUE, intTotalYYSL, intDQYYSL, intKCSL;
                intTotalYYSL = (int) edt.getTag();
                intDQYYSL = arrKWSPB.get(section / 2).getKWSPDetail().get(intRealPosition).getSXSL().intValue();
                intKCSL = 0;
                for (KWSPB kwspb : arrKWSPB) {
                    for (KWSPDetail kwspDetail : kwspb.getKWSPDetail()) {
                        if (Util.objectTostring(kwspDetail.getSPID()).equals(Util.objectTostring(arrKWSPB.get(section / 2).getKWSPDetail().get(intRealPosition).getSPID()))) {//如果商品相同
                            intKCSL += kwspDetail.getTotalYYSL();
                        }
                    }
                }
                int intYYSL = arrKWSPB.get(section / 2).getKWSPDetail().get(intRealPosition).getKWSPDetailProperty().get(intTotalYYSL).getYYSL();
                int intZDKYKCSL = arrKWSPB.get(section / 2).getKWSPDetail().get(intRealPosition).getKWSPDetailProperty().get(intTotalYYSL).getKCSL().intValue();
                if ((intKCSL - intYYSL + intSL) > intDQYYSL || intSL > intZDKYKCSL) {
                    if ((intKCSL - intYYSL + intSL) > intDQYYSL) {
                        ToastUtil.showToast(R.string.chaochusuoxushuliang);
                    } else if (intSL > intZDKYKCSL) {
                        ToastUtil.showToast(R.string.chaochukucunshuliang);
                    }

                    return false;
                } else {
                    // The detail's TotalYYSL changes by new − old, e.g. from 3 to 5 when a YYSL of
                    // 3 is replaced by 5, and the property takes the new value.
                    arrKWSPB.get(section / 2).getKWSPDetail().get(intRealPosition).setTotalYYSL(arrKWSPB.get(section / 2).getKWSPDetail().get(intRealPosition).getTotalYYSL() - intYYSL + intSL);
                    arrKWSPB.get(section / 2).getKWSPDetail().get(intRealPosition).getKWSPDetailProperty().get(intTotalYYSL).setYYSL(intSL);
                    return true;
                }
            } else {
                ToastUtil.showToast(getString(R.string.qingshurushuliang));

                return false;
            }
        }

        private void setScanCodeEnable () {
            // Camera layout: decoding is allowed again at once and the preview restarts 2 s later.
            // Hand-entry layout, which is the only layout on the broadcast path: editCode is
            // enabled again.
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


        private void showAnimateAfterSuccessAPI () {
            // Finds the active section's first row as the scan reply does, reads its on-screen
            // top, or 0 when it is not a visible child, and 100 ms later flies an icon to it. A
            // top of 0 sends the icon to the section's header image; any other top uses
            // itemKWImage.
            final int intItemActivitySection = getActivityPickingSection();
            int intGTYW009ListViewTotalCount = 0;
            for (int i = 0; i < intItemActivitySection - 1; i++) {
                intGTYW009ListViewTotalCount += sectionPositionMap.get(i);
            }
            View item = lvContent.getChildAt(intGTYW009ListViewTotalCount - lvContent.getFirstVisiblePosition());
            final int intitemKWSPBTop = item != null ? item.getTop() : 0;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (intitemKWSPBTop == 0) {
                        startAnimation(GTYW009.this.mapSectionHeaderImage.get(Util.objectTostring(intItemActivitySection)), intitemKWSPBTop);
                    } else {
                        startAnimation(GTYW009.this.itemKWImage, intitemKWSPBTop);
                    }
                }
            }, 100);
        }


        private void startAnimation ( final FGImageView targetKWImage,final int intitemKWSPBTop){
            // Flies a copy of the location icon, 72 × 80 dp and first invisible, from the middle
            // of the camera area to the target row over 500 ms, shrinking it to a quarter and
            // fading it in from 0.3. The copy is then removed, and the target icon squashes and
            // stretches in three 90 ms steps. Nothing happens when the target is null.
            if (targetKWImage != null) {
                final FGImageView tempKWImage = new FGImageView(context);
                tempKWImage.setImageResource(R.drawable.icon_ck_kw3x);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Util.dp2px(72), Util.dp2px(80));
                int intBeginLeft = (context.getResources().getDisplayMetrics().widthPixels - Util.dp2px(72)) / 2;
                int intBeginTop = (lyCamera.getTop() + lyCamera.getHeight() / 2) - Util.dp2px(80) / 2;
                layoutParams.leftMargin = intBeginLeft;
                layoutParams.topMargin = intBeginTop;
                layoutParams.rightMargin = intBeginLeft;
                layoutParams.bottomMargin = 0;
                tempKWImage.setLayoutParams(layoutParams);
                tempKWImage.setAlpha(0f);
                lyMain.addView(tempKWImage);
                float fEndScale = 0.25f;
                ObjectAnimator animScaleXBig = ObjectAnimator.ofFloat(tempKWImage, ANIMATOR_SCALEX, 1, fEndScale);
                ObjectAnimator animScaleYBig = ObjectAnimator.ofFloat(tempKWImage, ANIMATOR_SCALEY, 1, fEndScale);
                // Scaling pivots on the view's centre, so a 72 dp wide icon shrunk to 0.25 (18 dp)
                // has its visible left edge 72 × 0.75 / 2 = 27 dp inside its x. Subtracting 18 × 3
                // / 2 = 27 dp, and 20 × 3 / 2 = 30 dp for the height, puts the visible corner on
                // the end point.
                int fEndWight = Util.dp2px(18) * (4 - 1);
                int fEndHeight = Util.dp2px(20) * (4 - 1);
                fEndWight /= 2;
                fEndHeight /= 2;
                ObjectAnimator animMoveX = ObjectAnimator.ofFloat(tempKWImage, "x", intBeginLeft, Util.dp2px(19) - fEndWight);
                ObjectAnimator animMoveY = ObjectAnimator.ofFloat(tempKWImage, "y", intBeginTop, intitemKWSPBTop + Util.dp2px(5) + lyBottom.getTop() + pgbScanProgressBar.getHeight() - fEndHeight);
                ObjectAnimator animalpha1 = ObjectAnimator.ofFloat(tempKWImage, "alpha", 0.3f, 1f);

                final AnimatorSet animBigger = new AnimatorSet();
                animBigger.setStartDelay(1);//一开始延迟的时间
                animBigger.setDuration(500);
                animBigger.playTogether(animScaleXBig, animScaleYBig, animMoveX, animMoveY, animalpha1);
                animBigger.start();
                animBigger.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        lyMain.removeView(tempKWImage);
                        AnimatorSet animSmaller = new AnimatorSet();
                        animSmaller.setDuration(90);//每一个动画的执行时间
                        ObjectAnimator animScale1 = ObjectAnimator.ofFloat(targetKWImage, ANIMATOR_SCALEX, 1, 0.8f);
                        ObjectAnimator animScale2 = ObjectAnimator.ofFloat(targetKWImage, ANIMATOR_SCALEY, 1, 1.2f);
                        ObjectAnimator animScale3 = ObjectAnimator.ofFloat(targetKWImage, ANIMATOR_SCALEX, 0.8f, 1.2f);
                        ObjectAnimator animScale4 = ObjectAnimator.ofFloat(targetKWImage, ANIMATOR_SCALEY, 1.2f, 0.8f);
                        ObjectAnimator animScale5 = ObjectAnimator.ofFloat(targetKWImage, ANIMATOR_SCALEX, 1.2f, 1f);
                        ObjectAnimator animScale6 = ObjectAnimator.ofFloat(targetKWImage, ANIMATOR_SCALEY, 0.8f, 1f);
                        // 目标库位图标依次挤压、拉伸后复原
                        animSmaller.play(animScale1).with(animScale2).before(animScale3);
                        animSmaller.play(animScale3).with(animScale4).before(animScale5);
                        animSmaller.play(animScale5).with(animScale6);
                        animSmaller.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
        }


        private void setProgressAnimation () {
            // Starts a fresh bar for a product request: the flag and timer are reset, the start
            // drawable takes the old bounds, and progress is set to 0. postAtTime with an uptime
            // of 10 ms lies in the past, so the runnable runs on the next loop pass.
            bolStopOfHandlerProgressSacn = false;
            progressAnimationTime = 0;
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.scanprogressbarcolorstart);
            drawable.setBounds(pgbScanProgressBar.getProgressDrawable().getBounds());
            pgbScanProgressBar.setProgressDrawable(drawable);
            pgbScanProgressBar.setProgress(0);
            handlerProgressSacnStautsAnimationmer.postAtTime(runnableProgressSacnStautsAnimationmer, 10);
        }

        private void progressAnimation () {
            // Each tick adds 0.01 to the timer. Up to 0.4, about 40 ticks, the bar grows by 2 per
            // tick and reaches about 80; after that it is held at 80 until a reply sets the timer
            // to −100. Growth then resumes from 80, the end drawable is swapped in at 98, and the
            // tick after 100 re-enables input and stops the loop, about eleven ticks in all.
            progressAnimationTime += 0.01;
            if (progressAnimationTime <= 0.4) {
                if (pgbScanProgressBar.getProgress() < 100) {
                    pgbScanProgressBar.setProgress(pgbScanProgressBar.getProgress() + 2);
                    if (pgbScanProgressBar.getProgress() == 98) {
                        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.scanprogressbarcolorend);
                        drawable.setBounds(pgbScanProgressBar.getProgressDrawable().getBounds());
                        pgbScanProgressBar.setProgressDrawable(drawable);
                    }
                } else {
                    // This is where a product request gives input back: setScanCodeEnable runs
                    // only once the bar is full.
                    setScanCodeEnable();

                    pgbScanProgressBar.setProgress(100);
                    handlerProgressSacnStautsAnimationmer.removeCallbacks(runnableProgressSacnStautsAnimationmer);
                    bolStopOfHandlerProgressSacn = true;
                }
            } else {
                pgbScanProgressBar.setProgress(80);
            }
        }

        /**
         * 隐藏自定义键盘
         */
        private void hideCustomKeyboard () {
            // Slides lyBottom down over 400 ms by the camera area's height or the hand panel's
            // height, depending on the layout, and clears the adapter's highlight; the listener
            // below then sets the real layout.
            Animation tran;
            if (bolInputModel) {
                //动画
                tran = new TranslateAnimation(0, 0, 0, lyCamera.getHeight());
            } else {
                //动画
                tran = new TranslateAnimation(0, 0, 0, lyHandMovement.getHeight());
            }
            tran.setDuration(400);
            tran.setRepeatCount(0);
            tran.setFillAfter(true);
            lyBottom.startAnimation(tran);
            tran.setAnimationListener(hidKeyboardAnimationListener);
            gtyw009ListViewAdapter.setIndex(-1);
            gtyw009ListViewAdapter.setIndexposition(-1);
            gtyw009ListViewAdapter.notifyDataSetChanged();
        }

        private Animation.AnimationListener hidKeyboardAnimationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // fillAfter only keeps the drawn position, so after the animation is cleared the
                // real layout params are set: below the camera area in camera layout, below the
                // navigation bar plus the hand panel otherwise. In camera layout decoding is
                // allowed again and the preview restarts. lvContent gets full-size params at its
                // current top.
                if (bolInputModel) {
                    isCanScanCode = true;
                    continuePreview();

                }
                lyBottom.clearAnimation();
                if (bolInputModel) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.topMargin = lyCamera.getTop() + lyCamera.getHeight();
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                    layoutParams.bottomMargin = 0;
                    lyBottom.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.topMargin = baseNavigationView.getTop() + baseNavigationView.getHeight() + lyHandMovement.getHeight();
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                    layoutParams.bottomMargin = 0;
                    lyBottom.setLayoutParams(layoutParams);
                }

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.topMargin = lvContent.getTop();
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                layoutParams.bottomMargin = 0;
                lvContent.setLayoutParams(layoutParams);
            }
        };


        View.OnClickListener changeInputModel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hand-entry button acts only in camera layout, and the scan button only in
                // hand-entry layout, because bolInputModel changes only at the end of the slide in
                // modelChanegAnimationListener. Camera decoding stops at once when leaving the
                // camera and comes back at the end of the return slide.
                if (btnChangeToHandMovement.getId() == v.getId()) {
                    if (bolInputModel) {
                        baseNavigationView.setStrTitle(Util.objectTostring(context.getString(R.string.shoudongrulujianhuo)));
                        // The hand panel slides down by its own height while lyBottom moves by
                        // hand height minus camera height, e.g. 120 − 300 = −180 px, which lifts
                        // it by the difference.
                        Animation tran = new TranslateAnimation(0, 0, 0, lyHandMovement.getHeight());
                        tran.setDuration(500);
                        tran.setRepeatCount(0);
                        tran.setFillAfter(true);
                        lyHandMovement.startAnimation(tran);

                        Animation tran2 = new TranslateAnimation(0, 0, 0, lyHandMovement.getHeight() - lyCamera.getHeight());
                        tran2.setDuration(500);
                        tran2.setRepeatCount(0);
                        tran2.setFillAfter(true);
                        lyBottom.startAnimation(tran2);
                        tran2.setAnimationListener(modelChanegAnimationListener);
                        isCanScanCode = false;
                    }
                } else if (btnChangeToScanCode.getId() == v.getId()) {
                    if (!bolInputModel) {
                        String strTagettingKWID = "";
                        for (KWSPB kwspb : arrKWSPB) {
                            if (kwspb.isActivityPicking()) {
                                String[] arrLJ = kwspb.getKWLJ().split("-");
                                strTagettingKWID = arrLJ[arrLJ.length - 1];
                                break;
                            }
                        }
                        // The title again names the last KWLJ part of the active location, as in
                        // initViewLoad.
                        baseNavigationView.setStrTitle(String.format(Util.objectTostring(context.getString(R.string.zhengzaiduiXXXjianhuo)), strTagettingKWID));
                        //动画
                        Animation tran = new TranslateAnimation(0, 0, 0, -lyHandMovement.getHeight());
                        tran.setDuration(500);
                        tran.setRepeatCount(0);
                        tran.setFillAfter(true);
                        lyHandMovement.startAnimation(tran);

                        //动画
                        Animation tran2 = new TranslateAnimation(0, 0, 0, lyCamera.getHeight() - lyHandMovement.getHeight());
                        tran2.setDuration(500);
                        tran2.setRepeatCount(0);
                        tran2.setFillAfter(true);
                        lyBottom.startAnimation(tran2);
                        tran2.setAnimationListener(modelChanegAnimationListener);
                        // The soft keyboard opened for editCode is closed when the camera comes
                        // back.
                        hideSoftInputFromWindow();
                    }
                }
            }
        };

        Animation.AnimationListener modelChanegAnimationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Leaving the camera layout: lyBottom is laid out below the camera area with a
                // bottom margin of −(camera height − hand height), the same distance tran2 lifts
                // it.
                if (bolInputModel) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.topMargin = lyCamera.getTop() + lyCamera.getHeight();
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                    layoutParams.bottomMargin = -(lyCamera.getHeight() - lyHandMovement.getHeight());
                    lyBottom.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lyHandMovement.clearAnimation();
                lyBottom.clearAnimation();
                // Leaving the camera: lyBottom sits below the navigation bar plus the hand panel,
                // and the hand panel sits directly below the navigation bar. Returning to it:
                // lyBottom goes below the camera area, and the hand panel gets a top margin of
                // navigation bar bottom − hand height, e.g. 150 − 120 = 30.
                if (bolInputModel) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.topMargin = baseNavigationView.getTop() + baseNavigationView.getHeight() + lyHandMovement.getHeight();
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                    layoutParams.bottomMargin = 0;
                    lyBottom.setLayoutParams(layoutParams);

                    layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.topMargin = baseNavigationView.getTop() + baseNavigationView.getHeight();
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                    layoutParams.bottomMargin = lyBottom.getHeight();
                    lyHandMovement.setLayoutParams(layoutParams);
                    // The flag flips only here, after the slide has finished.
                    bolInputModel = false;
                } else {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.topMargin = lyCamera.getTop() + lyCamera.getHeight();
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                    layoutParams.bottomMargin = 0;
                    lyBottom.setLayoutParams(layoutParams);

                    layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.topMargin = -(lyHandMovement.getHeight() - (baseNavigationView.getTop() + baseNavigationView.getHeight()));
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                    layoutParams.bottomMargin = lyBottom.getBottom() - baseNavigationView.getBottom();
                    lyHandMovement.setLayoutParams(layoutParams);
                    isCanScanCode = true;
                    continuePreview();
                    bolInputModel = true;
                }
            }


        };
    }
