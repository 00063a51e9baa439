/*
 * Lets the user pick quantities of goods held at one CangKuID/KuWeiID location and sends the picks
 * back to TBSH004 or, when i_yWMKID is 10186, to SSDD002. onCreate reads the intent, builds the
 * list UI and the scanner, then loads rows through DBNet; transformToTBSH007Model and dealData
 * turn them into TBSH007Model rows whose KXSL is capped by per-SPID and per-SPPHID stock maps,
 * after subtracting quantities already picked on the calling screen. Picks change through the
 * adapter's item callback or through scanning, where a hardware scanner broadcast or a zxing
 * camera preview feeds scanCodeForAPI and patchScan. selectSPCCBList holds the current picks and
 * selectSPCCBListBak the picks at load time, and the navigation right button compares the two to
 * build the chosen and cancelled lists.
 */
package com.ixrirex.firstgrid.activity.tbsh;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.obtano.mark.common.utils.DensityUtil;
import com.nlscan.android.scan.ScanManager;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ssdd.SSDD002;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.api.DBNet;
import com.ixrirex.firstgrid.commontools.CodeAnalyseUtil;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CKModel014;
import com.ixrirex.firstgrid.model.CRKModel023;
import com.ixrirex.firstgrid.model.tablemodel.BatNumberStock;
import com.ixrirex.firstgrid.model.tablemodel.CommodityStock;
import com.ixrirex.firstgrid.model.tablemodel.KWSPGLB;
import com.ixrirex.firstgrid.model.tablemodel.SPCCB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.ExceptionInfoUtil;
import com.ixrirex.firstgrid.system.UserInfoManager;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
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
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own SurfaceHolder callback so the camera opens only once a preview surface exists,
 * and overrides the BaseActivity scan hooks (viewfinder, handler, camera manager, decode result)
 * so the camera pipeline can reach this screen's state.
 */
public class TBSH007 extends BaseActivity implements SurfaceHolder.Callback {
    BaseNavigationView navigationView;
    SurfaceView viewCameraArea;
    ProgressBar pgbScanProgress;
    FGImageView imgScanline;
    FGImageView imgCameraArea;
    TextView tvNoData;
    RelativeLayout lyCameraSurface;
    RelativeLayout layout_search;
    FGEditText etSearch;
    RecyclerView listView;
    LinearLayout ll_alltype;
    LinearLayout ll_scan;
    LinearLayout llDataBoard;
    FGButton bt_all_goods;
    FGButton bt_ygwz_goods;
    FGButton bt_show_camera;
    FGButton btnChangeToHandMovement;

    /**
     * Camera decode loop. It is null whenever the camera is closed, which continuePreview and
     * onDestroy check before using it.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed. openScan uses it to choose between opening
     * the camera at once and waiting for the callback.
     */
    private boolean hasSurface;
    /**
     * Reset to null on every camera-mode openScan, so the CaptureActivityHandler is built with
     * null formats and character set.
     */
    private Collection<BarcodeFormat> decodeFormats;
    private Map<DecodeHintType, ?> decodeHints;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    private CameraManager cameraManager;

    /**
     * Filled from the intent. getIntentValues finishes the screen if CangKuID or KuWeiID is empty,
     * so later code can compare against them without a null check.
     */
    private String CangKuID = "";
    private String KuWeiID = "";
    private String KuWeiMC = "";
    /**
     * Optional. It is sent as SPPPID with each scan request only when the intent supplied it.
     */
    private String parentBrandID = "";
    private TBSH007Adapter tbsh007Adapter;
    /**
     * Every row loaded for the location, in load order. It is the adapter's list outside module
     * 10186, and the list that the scan and count code always searches.
     */
    private List<TBSH007Model> spccbList = new ArrayList<>();
    /**
     * Rows of spccbList that pass the search text and the allType filter. buildFitGoods rebuilds
     * it in place, so the adapter that holds this same list instance sees the change.
     */
    private List<TBSH007Model> fitGoodsList = new LinkedList<>();
    /**
     * Set false at the start of onDestroy so network callbacks that arrive after the screen is
     * gone return before touching views.
     */
    private boolean isActivityAlive = false;//Activity是否存活
    private boolean isCheckedPermission = false;
    /**
     * handleDecode ignores camera results while this is false. setScanCodeEnable and
     * setCanScanCode are the only writers besides initUI.
     */
    private boolean isCanScanCode; // 是否可以扫码
    /**
     * Null means ScanManager reported no hardware scanner settings, which selects camera mode;
     * non-null selects broadcast mode. The choice is made once in initScan.
     */
    Map<String, String> mScanSettings = null;//扫码配置
    private Handler scanCodeHandler = new Handler();
    /**
     * Whether the user has turned the camera preview on with bt_show_camera. initCamera does
     * nothing while it is false.
     */
    private boolean isUseScan = false;//是否使用

    /**
     * Drives the filter in buildFitGoods. With 1, rows whose XZSL is null or zero are left out of
     * fitGoodsList.
     */
    private int allType = 0;//0-所有 1-已分配
    /**
     * Current picks. Entries are the same objects as in spccbList, so onItemChanged can match them
     * with ==.
     */
    private ArrayList<TBSH007Model> selectSPCCBList = new ArrayList<>();
    /**
     * Snapshot of selectSPCCBList taken once at the end of dealData. Any snapshot entry missing
     * from the final picks is sent back as cancelled.
     */
    private ArrayList<TBSH007Model> selectSPCCBListBak = new ArrayList<>(); //为了和上个页面原有选的数据对比而存放
    /**
     * Picks handed in by the calling screen, possibly null. dealData subtracts their XZSL from the
     * stock maps and copies their XZSL onto matching rows.
     */
    private ArrayList<TBSH007Model> selectGoodsList = null; //为了维护库存跟上个界面累访问题
    /**
     * Stays 0 when the stored id does not parse, which selects the non-10186 layout and TBSH004 as
     * the return target.
     */
    int i_yWMKID = 0; //业务模块ID

    /* *********  Start 扫描仪 **********  */
    private BroadcastReceiver mResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcast-mode input. The receiver is registered in openScan and unregistered in
            // closeScan only when mScanSettings is non-null.
            String action = intent.getAction();
            Log.e("thsh007", "------mResultReceiver onReceive");
            if ("com.android.action.SEND_SCAN_RESULT".equals(action)) {
                // The code arrives as raw bytes and is decoded as GBK. A missing extra becomes an
                // empty string and takes the error branch.
                byte[] barocode = intent.getByteArrayExtra("scan_result_one_bytes");
                String recvCode = null;
                try {
                    if (barocode != null) {
                        recvCode = new String(barocode, "GBK");
                    }
                    if (recvCode == null) {
                        recvCode = "";
                    }
                    if (recvCode.isEmpty()) {
                        ToastUtil.showToast(R.string.saomiaoshibaiqingchongshi);
                        beepManager.playWrongMediaPlayer(TBSH007.this);
                    } else {
                        // Strips one leading and one trailing asterisk, so "*ABC*" becomes "ABC"
                        // and "ABC" is left unchanged.
                        if ("*".equals(recvCode.substring(0, 1))) {
                            recvCode = recvCode.substring(1);
                        }
                        if ("*".equals(recvCode.substring(recvCode.length() - 1, recvCode.length()))) {
                            recvCode = recvCode.substring(0, recvCode.length() - 1);
                        }
                        scanCodeForAPI(recvCode);
                    }
                } catch (Exception e) {
                    // Any exception from decoding or trimming is reported and answered with the
                    // error tone. Scanning stays available because this path does not depend on
                    // isCanScanCode.
                    ExceptionInfoUtil.getInstance().showException(e);
                    beepManager.playWrongMediaPlayer(TBSH007.this); //播放错误的音频
                }
            }
        }
    };
    /**
     * 条码解析工具类，用来解析条码
     */
    private CodeAnalyseUtil codeAnalyseUtil = new CodeAnalyseUtil();

    /**
     * 重置扫码按钮
     */
    private void setScanCodeEnable() {
        // Runs after every rejected scan and after the progress bar reaches 100. It allows
        // decoding at once but restarts the camera preview only after 2000 ms, so the same barcode
        // is not read again immediately.
        Log.e("tbsh007", "----setScanCodeEnable");
        Handler scanCodeEnableHandler = new Handler();
        scanCodeEnableHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // continuePreview does nothing when no CaptureActivityHandler exists, as in
                // broadcast mode.
                continuePreview();
            }
        }, 2000);
        isCanScanCode = true;
    }
    /* *********  End 扫描仪 **********  */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tbsh007);
        ButterKnife.bind(this);
        try {
            // The module id decides the layout, the adapter's list, the request filter and the
            // return screen. A parse failure is ignored and leaves the value at 0.
            i_yWMKID = Integer.parseInt(UserInfoManager.getInstance().yWMKID());
            Log.e("thsh007", "-----i_yWMKID:" + i_yWMKID);
        } catch (Exception e) {

        }
        isActivityAlive = true;


        // Without CangKuID and KuWeiID nothing can be loaded or matched, so the screen closes
        // before any view or scanner setup.
        if (!getIntentValues()) {
            finish();
            return;
        }
        // initUI must come before loadData. It creates tbsh007Adapter, which buildFitGoods
        // notifies once the data arrives, and it runs initScan.
        initUI();


        loadData();

        // When permission has to be requested, isCheckedPermission stays false until it is
        // granted. Until then openScan, closeScan and onDestroy skip the scanner entirely,
        // including the hardware receiver.
        if (checkPermission()) {
            this.isCheckedPermission = true;
        }

    }

    /**
     * 检查权限
     *
     * @return
     */
    private boolean checkPermission() {
        // Before Android 6 the install-time grant is enough, so the method returns true. From
        // Android 6 it asks for CAMERA with request code 500 and returns false while the grant is
        // missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> list = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.CAMERA);
            }
            if (list.size() > 0) {
                ActivityCompat.requestPermissions(this, list.toArray(new String[list.size()]), 500);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 500 with a first result of PERMISSION_GRANTED enables the scanner. A
        // denial leaves the flag false, so every scanner path stays skipped.
        if (requestCode == 500 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.isCheckedPermission = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-opens whichever scanner mode initScan selected, so after each pause the camera or the
        // broadcast receiver is set up again.
        openScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera or the receiver on every pause, matching openScan in onResume.
        closeScan();
    }

    /**
     * 打开扫码
     */
    private void openScan() {
        if (!this.isCheckedPermission)
            return;
        // Camera mode rebuilds the CameraManager on every resume. The framing rect starts at 15dp
        // from the top-left, spans the screen width minus 30dp and is 222dp tall.
        if (mScanSettings == null) {
            float saomiaoquyushu = Util.dp2px(222);

            float fgapp15dp = Util.dp2px(15);
            float fullWidthScreen = getResources().getDisplayMetrics().widthPixels;
            float saomiaoquwanzhengShu = fullWidthScreen - fgapp15dp * 2;

            float left = fgapp15dp;
            float top = fgapp15dp;
            float right = left + saomiaoquwanzhengShu;
            float bottom = top + saomiaoquyushu;

            // Example: on a 1080-pixel-wide screen where dp2px gives 45 for 15 and 666 for 222,
            // the rect is left 45, top 45, right 1035, bottom 711.
            Rect r = new Rect((int) left, (int) top, (int) right, (int) bottom);

            //ViewfinderView size
            cameraManager = new CameraManager(getApplication(), r);

            viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
            viewfinderView.setCameraManager(cameraManager);

            // Dropping the old handler makes initCamera build a new CaptureActivityHandler for the
            // new CameraManager.
            handler = null;
            SurfaceHolder surfaceHolder = viewCameraArea.getHolder();
            if (hasSurface) {
                // The activity was paused but not stopped, so the surface still
                // exists.
                // Therefore surfaceCreated() won't be called, so init the
                // camera here.
                initCamera(surfaceHolder);
            } else {
                // Install the callback and wait for surfaceCreated() to init
                // the
                // camera.
                surfaceHolder.addCallback(this);
            }
            // Both objects come from initScan, which is why initScan has to run before the first
            // openScan.
            beepManager.updatePrefs();
            inactivityTimer.onResume();

            decodeFormats = null;
            characterSet = null;
        } else {
            // Broadcast mode needs no camera and only listens for scan results.
            registerReceiver();
        }
    }

    /**
     * 关闭扫码
     */
    private void closeScan() {
        if (!this.isCheckedPermission)
            return;
        if (mScanSettings == null) {
            // Stops the decode loop before closeDriver releases the camera it uses.
            if (handler != null) {
                handler.quitSynchronously();
                handler = null;
            }
            inactivityTimer.onPause();
            beepManager.close();
            cameraManager.closeDriver();
            // While no surface exists, the callback added in openScan is still waiting, so it is
            // removed here so a later surfaceCreated does not open the camera on a paused screen.
            if (!hasSurface) {
                SurfaceHolder surfaceHolder = viewCameraArea.getHolder();
                surfaceHolder.removeCallback(this);
            }
        } else {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. unRegisterReceiver catches and reports it.
            unRegisterReceiver();
        }


    }

    @Override
    protected void onDestroy() {
        // Cleared before anything else so a network callback delivered during teardown already
        // sees the screen as dead.
        isActivityAlive = false;
        super.onDestroy();
        if (!this.isCheckedPermission)
            return;
        if (mScanSettings == null) {
            // inactivityTimer exists only in camera mode, so it is shut down only when
            // mScanSettings is null.
            inactivityTimer.shutdown();
        }
        // Drops any queued decode and progress-animation messages so none run after the activity
        // is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (handlerProgressSacnStautsAnimationmer != null) {
            handlerProgressSacnStautsAnimationmer.removeCallbacksAndMessages(null);
        }
        if (scanCodeHandler != null) {
            scanCodeHandler.removeCallbacksAndMessages(null);
        }
        releaseInputMethodManager();
    }

    public void setCanScanCode(boolean canScanCode) {
        this.isCanScanCode = canScanCode;
    }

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

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard makes sure the camera opens only once per surface, even if this callback
        // arrives again.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // With the flag cleared, the next openScan installs the callback and waits instead of
        // using a dead surface.
        hasSurface = false;

    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // The surface may exist while the user has the camera switched off. In that case the
        // camera is not opened, and openScan opens it once bt_show_camera turns scanning on.
        if (isUseScan) {
            // Protects against opening the driver twice when openScan runs again while the camera
            // is still open.
            if (cameraManager.isOpen()) {
                return;
            }
            try {
                cameraManager.openDriver(surfaceHolder);
                // Creating the handler starts the preview, which can also throw a
                // RuntimeException.
                if (handler == null) {
                    handler = new CaptureActivityHandler(this, decodeFormats,
                            decodeHints, characterSet, cameraManager);
                }

            } catch (IOException ioe) {
                Log.w("GTYW17", ioe.getMessage());
                // Both failure kinds only show a toast. The activity is not finished.
                displayFrameworkBugMessageAndExit();
            } catch (RuntimeException e) {
                // Barcode Scanner has seen crashes in the wild of this variety:
                // java.?lang.?RuntimeException: Fail to connect to camera service
                Log.w("GTYW17", "Unexpected error initializing camera", e);
                displayFrameworkBugMessageAndExit();
            }
        }

    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter("com.android.action.SEND_SCAN_RESULT");
        registerReceiver(mResultReceiver, filter);
    }

    private void unRegisterReceiver() {
        try {
            unregisterReceiver(mResultReceiver);
        } catch (Exception e) {
            ExceptionInfoUtil.getInstance().showException(e);
        }
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        Log.e("thsh007", "------handleDecode isCanScanCode:" + isCanScanCode);
        // Results are dropped while isCanScanCode is false. A non-empty code goes to
        // scanCodeForAPI, and the preview restarts later through setScanCodeEnable.
        if (isCanScanCode) {
            inactivityTimer.onActivity();

            String code = rawResult.getText();
            // An empty decode restarts the preview at once, because no request is made that would
            // re-enable scanning.
            if (code.isEmpty()) {
                ToastUtil.showToast(R.string.saomiaoshibaiqingchongshi);
                continuePreview();
                beepManager.playWrongMediaPlayer(TBSH007.this); //播放错误的音频
            } else {
                scanCodeForAPI(code);
            }
        }


    }

    private void displayFrameworkBugMessageAndExit() {
        // From Android 6 a missing CAMERA grant is the likely cause, so it gets its own message.
        // Other cases show the generic scan-error text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showToast(getString(R.string.qingkaiqixiangjiquanxian));
            } else {
                ToastUtil.showToast(getString(R.string.saomafashengcuowu));
            }
        } else {
            ToastUtil.showToast(getString(R.string.saomafashengcuowu));
        }

    }

    public void continuePreview() {
        // Null in broadcast mode or while the camera is closed, so the call does nothing there.
        if (handler != null) {
            handler.restartPreviewAndDecode();
        }
    }

    private boolean getIntentValues() {
        Intent i = getIntent();
        CangKuID = i.getStringExtra("CangKuID");
        KuWeiID = i.getStringExtra("KuWeiID");
        KuWeiMC = i.getStringExtra("KuWeiMC");
        // May be null when the caller passed no earlier picks. dealData and the right-button
        // handler both check for that.
        selectGoodsList = (ArrayList<TBSH007Model>) i.getSerializableExtra("SelectGoodsList");
        parentBrandID = i.getStringExtra("parentBrandID");
        // Only these two ids are required. KuWeiMC and parentBrandID may be null.
        if (TextUtils.isEmpty(CangKuID) || TextUtils.isEmpty(KuWeiID)) {
            return false;
        }
        return true;
    }

    private void initUI() {
        // The back button drops all changes. The right button returns picks to the calling screen.
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                hideSoftInputWindow();
                finish();
            }

            @Override
            public void onRightClick() {
                hideSoftInputWindow();
                // Refuses to leave only when nothing is picked now and the caller passed no list.
                // If the caller passed a list, an empty pick list means all earlier picks are to
                // be cancelled.
                if (selectSPCCBList.size() == 0 && selectGoodsList == null) {
                    ToastUtil.showToast(getString(R.string.haveNotChooseProduction));
                } else {

                    // Everything was deselected. If anything had been selected before, all of it
                    // goes back as CancelGoodsList to the calling screen.
                    if (selectSPCCBList.size() == 0) {
                        if (selectSPCCBListBak.size() > 0) {
                            Intent gotoDataIntent = new Intent(TBSH007.this, i_yWMKID == 10186 ? SSDD002.class : TBSH004.class);
                            gotoDataIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            gotoDataIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            gotoDataIntent.putExtra("CancelGoodsList", selectSPCCBListBak);
                            startActivity(gotoDataIntent);
                        }

                        finish();
                    } else {
                        // Collects every snapshot entry that has no match in the current picks.
                        // Example: with snapshot {A, B} and picks {B, C}, A is cancelled and {B,
                        // C} are chosen.
                        ArrayList<TBSH007Model> cancelItemList = new ArrayList<>();
                        for (int j = 0; j < selectSPCCBListBak.size(); j++) {
                            TBSH007Model tbsh007Model_Bak = selectSPCCBListBak.get(j);
                            boolean bol_contain = true;
                            for (int i = 0; i < selectSPCCBList.size(); i++) {
                                TBSH007Model tbsh007Model = selectSPCCBList.get(i);
                                // Rows count as the same when CKID, KWID and SPID are equal and
                                // their SPPHID strings are equal, so two null SPPHIDs also match.
                                if (tbsh007Model_Bak.getSPCCB().getCKID().equals(tbsh007Model.getSPCCB().getCKID()) &&
                                        tbsh007Model_Bak.getSPCCB().getKWID().equals(tbsh007Model.getSPCCB().getKWID()) &&
                                        tbsh007Model_Bak.getSPCCB().getSPID().equals(tbsh007Model.getSPCCB().getSPID()) &&
                                        Util.objectTostring(tbsh007Model_Bak.getSPCCB().getSPPHID()).
                                                equals(Util.objectTostring(tbsh007Model.getSPCCB().getSPPHID()))
                                        ) {
                                    bol_contain = false;
                                }
                            }
                            if (bol_contain) {
                                cancelItemList.add(tbsh007Model_Bak);

                            }
                        }
                        Log.e("tbsh007", "--------149");
                        Intent gotoDataIntent = null;
                        if (i_yWMKID == 10186) { //配货
                            gotoDataIntent = new Intent(TBSH007.this, SSDD002.class);
                        } else {
                            gotoDataIntent = new Intent(TBSH007.this, TBSH004.class);
                        }

                        // CLEAR_TOP with SINGLE_TOP brings back an existing instance of the target
                        // screen and clears the activities above it, so the result reaches that
                        // screen rather than a new copy.
                        gotoDataIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        gotoDataIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        gotoDataIntent.putExtra("ChooseGoodsList", selectSPCCBList);
                        // CancelGoodsList is added only when something was dropped, so the
                        // receiver must treat its absence as an empty list.
                        if (cancelItemList.size() > 0) {
                            gotoDataIntent.putExtra("CancelGoodsList", cancelItemList);
                        }
                        startActivity(gotoDataIntent);
                        finish();
                    }
                }
            }
        });
        // Search, filter and scan controls exist only for module 10186. Other modules show the
        // plain location list.
        if (i_yWMKID == 10186) { //配货
            layout_search.setVisibility(View.VISIBLE);
            ll_alltype.setVisibility(View.VISIBLE);
            ll_scan.setVisibility(View.VISIBLE);
        } else {
            layout_search.setVisibility(View.GONE);
            ll_alltype.setVisibility(View.GONE);
            ll_scan.setVisibility(View.GONE);
        }
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Done, Go and Search actions re-filter with the current text and consume the
                // event. Other actions return false so the keyboard handles them.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e("tbsh007", "-------search listener:" + v.getText().toString());
                    hideSoftInputWindow();
                    buildFitGoods();
                    return true;
                }
                return false;
            }
        });
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setItemAnimator(new DefaultItemAnimator());
        // In module 10186 the adapter shows the filtered fitGoodsList, otherwise the full
        // spccbList, so search and filter change the visible rows only in 10186.
        if (i_yWMKID == 10186) { //配货
            tbsh007Adapter = new TBSH007Adapter(this, fitGoodsList, commodityStockHashMap, sameSPIDItemMap, batNumberStockHashMap, sameSPPHIDItemMap);
        } else {
            tbsh007Adapter = new TBSH007Adapter(this, spccbList, commodityStockHashMap, sameSPIDItemMap, batNumberStockHashMap, sameSPPHIDItemMap);
        }

        tbsh007Adapter.setOnItemChangedListener(new TBSH007Adapter.OnItemChangedListener() {
            @Override
            public void onItemChanged(int postion) {
                Log.e("tbsh007", "---onItemChanged postion");
                // The badge total is summed over all rows in spccbList, not only the visible ones,
                // so it matches the total that buildFitGoods shows.
                int zcount = 0;
                for (int i = 0; i < spccbList.size(); i++) {
                    TBSH007Model tbsh007Model = spccbList.get(i);
                    if (tbsh007Model != null) {
                        BigInteger xzsl = tbsh007Model.getXZSL();
                        if (xzsl != null) {
                            zcount += xzsl.intValue();
                        }
                    }
                }

                showBCount(zcount);

                // The adapter reports a position in the list it displays, so the row is taken from
                // the same list the adapter was built with.
                List<TBSH007Model> shownList = i_yWMKID == 10186 ? fitGoodsList : spccbList;
                if (postion < shownList.size()) {
                    TBSH007Model tbsh007Model = shownList.get(postion);
                    for (int i = 0; i < selectSPCCBList.size(); i++) {
                        TBSH007Model tbsh007ModelTemp = selectSPCCBList.get(i);
                        // Identity comparison works because picks are the same objects as the
                        // displayed rows. A matched row whose XZSL has dropped to zero or below is
                        // removed from the picks.
                        if (tbsh007Model == tbsh007ModelTemp) {
                            if (tbsh007Model.getXZSL().compareTo(zero) <= 0) {
                                selectSPCCBList.remove(tbsh007ModelTemp);
                            }
                            return;
                        }
                    }
                    // A row not yet in the picks is added, so each row appears in selectSPCCBList
                    // at most once through this callback.
                    selectSPCCBList.add(tbsh007Model);
                }
            }
        });
        listView.setAdapter(tbsh007Adapter);
        // Each filter button sets allType and then rebuilds the list, because showAllYG only
        // updates the state and the button backgrounds.
        bt_all_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAllYG(0);
                buildFitGoods();
            }
        });
        bt_ygwz_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAllYG(1);
                buildFitGoods();
            }
        });
        bt_show_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The data board is pushed down by 233dp to make room for the camera preview and
                // goes back to 0 when scanning is switched off.
                int refreshDis = 0;
                isUseScan = !isUseScan;
                if (isUseScan) {
                    // In broadcast mode the receiver is already active from onResume, so the
                    // button only changes the label and the layout.
                    if (mScanSettings == null) {
                        openScan();
                    }
                    bt_show_camera.setText(getString(R.string.guanbisaoma));
                    refreshDis = DensityUtil.dip2px(TBSH007.this, 233);
                } else {
                    if (mScanSettings == null) {
                        closeScan();
                    }
                    bt_show_camera.setText(getString(R.string.saomaxuanzeshangpin));
                }

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llDataBoard.getLayoutParams();
                layoutParams.topMargin = refreshDis;
                llDataBoard.setLayoutParams(layoutParams);
            }
        });
        // initScan must run before onResume calls openScan. It decides the scanner mode, creates
        // beepManager and, in camera mode, inactivityTimer.
        initScan();
        // Created here because setProgressAnimation and onDestroy use this handler. It has to
        // exist before the first scan result.
        handlerProgressSacnStautsAnimationmer = new Handler();
        isCanScanCode = true;
    }

    /**
     * Shared constant that onItemChanged compares XZSL against.
     */
    private BigInteger zero = new BigInteger("0");

    private LinearLayoutManager layoutManager;

    /**
     * Only records the filter mode and swaps the green and gray backgrounds. Callers rebuild the
     * list with buildFitGoods.
     */
    private void showAllYG(int type) { //0-所有 1-已选择
        allType = type;
        if (type == 1) {
            bt_all_goods.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_round_fourside_gray));
            bt_ygwz_goods.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_round_fourside_green));
        } else {
            bt_all_goods.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_round_fourside_green));
            bt_ygwz_goods.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_round_fourside_gray));
        }
    }


    private void initScan() {
        ScanManager scanManager = ScanManager.getInstance();
        // Null settings mean camera mode. inactivityTimer is created only then, while beepManager
        // is created in both modes because every scan path plays tones.
        scanManager.setOutpuMode(3);
        mScanSettings = scanManager.getScanSettings();
        if (mScanSettings == null) {
            Log.e("tbsh007", "-----------mScanSettings==null");
            // Initial Variable
            hasSurface = false;
            inactivityTimer = new InactivityTimer(this);
            beepManager = new BeepManager(this);
        } else {
            Log.e("tbsh007", "-----------mScanSettings!=null");
            beepManager = new BeepManager(this);
        }
    }

    private void scanCodeForAPI(String scode) { //获取扫码数据后，调用接口获取数据
        Log.e("TBSH007","scanCodeForAPI: "+scode);
        // Removes line breaks, tabs, spaces and any Unicode control or format character, so " 69
        // 01\r\n" becomes "6901" before parsing.
        scode = scode.replace("\r\n", "").replace("\n", "").replace("\r\t", "").replace("\t", "").replace("\r", "").replaceAll("\\p{C}", "").replace(" ", "");
        Map mapParam = new HashMap();
        CodeAnalyseUtil.Status retStatus = codeAnalyseUtil.codeAnalyse(scode, false);
        Log.e("tbsh007", "---status.isOk():" + retStatus.isOk() + "-----status.getCodeType():" + retStatus.getCodeType());
        // Every rejection, whether a failed parse, an ERROR code, a KWBM code or an empty result,
        // re-enables scanning through setScanCodeEnable and plays the error tone, because no
        // request will do it.
        if (!retStatus.isOk()) {
            setScanCodeEnable();
            beepManager.playWrongMediaPlayer(TBSH007.this); //播放错误的音频
            return;
        }

        if (retStatus.getCodeType() == CodeAnalyseUtil.CodeType.ERROR) {
            setScanCodeEnable();
            beepManager.playWrongMediaPlayer(TBSH007.this); //播放错误的音频
            return;
        }

        if (retStatus.getCodeType() == CodeAnalyseUtil.CodeType.KWBM) {
            setScanCodeEnable();
            beepManager.playWrongMediaPlayer(TBSH007.this); //播放错误的音频
            return;
        }

        // The parsed result list is sent as SPTM with a fixed quantity of 1, together with the
        // brand id when one was given.
        if (retStatus.getResult() != null && retStatus.getResult().size() != 0) {
            mapParam.put("SPTM", retStatus.getResult());
            if (parentBrandID != null) {
                mapParam.put("SPPPID", parentBrandID); //所属品牌Id
            }

            mapParam.put("code_only", true);
            mapParam.put("SL", 1);
            mapParam.put("TSTMQZ", "");
            mapParam.put("TSTMZM", "");
            // Clears the parser's stored HIBC and UCC state so the next scan is parsed on its own.
            codeAnalyseUtil.setHIBCObjectNull();
            codeAnalyseUtil.setUCCCodeNull();

            patchScan(mapParam);
        } else {
            setScanCodeEnable();
            beepManager.playWrongMediaPlayer(TBSH007.this); //播放错误的音频
        }
    }

    void patchScan(final Map mapParam) {
        if (KuWeiID != null) {
            mapParam.put("KWID", KuWeiID);
        }
        // Starts the progress bar before the request. The bar only finishes, and so re-enables
        // scanning, after some path sets progressAnimationTime to -100.
        setProgressAnimation();
        CRKNet.chuKuShangPingSaoMiaoWithParams(mapParam, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // Late replies for a destroyed screen are ignored, so no tone, dialog or view
                // update happens.
                if (isActivityAlive == false) {
                    return;
                }
                // An empty reply or a missing KWSPGLB plays the error tone and finishes the
                // progress bar without showing a dialog.
                if (o == null) {
                    beepManager.playWrongMediaPlayer(TBSH007.this); //播放错误的音频
                    progressAnimationTime = -100;
                    return;
                }
                CRKModel023 model = (CRKModel023) o;
                KWSPGLB kwspglb = model.getKWSPGLB();
                if (kwspglb == null) {
                    beepManager.playWrongMediaPlayer(TBSH007.this); //播放错误的音频
                    progressAnimationTime = -100;
                    return;
                }

                BigInteger spphid = kwspglb.getSPPHID();
                BigInteger spid = kwspglb.getSPID();
                boolean isFindGoods = false;
                // A row matches only when both SPPHID and SPID are non-null and equal to the
                // scanned ones, so rows without an SPPHID never match a scan. The first match is
                // used.
                for (int i = 0; i < spccbList.size(); i++) {
                    TBSH007Model tbsh007Model = spccbList.get(i);
                    if (tbsh007Model != null) {
                        BigInteger spphid1 = tbsh007Model.getSPCCB().getSPPHID();
                        BigInteger spid1 = tbsh007Model.getSPCCB().getSPID();
                        if (spphid != null && spphid1 != null && spphid.equals(spphid1)) {
                            if (spid != null && spid1 != null && spid.equals(spid1)) {
                                //找到该商品
                                BigInteger zsl = tbsh007Model.getZSL();
                                if (zsl == null) {
                                    zsl = new BigInteger("0");
                                }
                                BigInteger xzsl = tbsh007Model.getXZSL();
                                if (xzsl == null) {
                                    xzsl = new BigInteger("0");
                                }
                                BigInteger kxsl = tbsh007Model.getKXSL();
                                if (kxsl == null) {
                                    kxsl = new BigInteger("0");
                                }

                                BigInteger sl = kwspglb.getSL();
                                if (sl == null) {
                                    sl = new BigInteger("0");
                                }

                                Log.e("tbsh007", "---ZSL：" + zsl.intValue()
                                        + " xzsl:" + xzsl.intValue()
                                        + " KXSL:" + kxsl.intValue()
                                        + " sl:" + sl.intValue()

                                );
                                // The scan is accepted only if the row's current KXSL covers the
                                // scanned SL, compared as int values.
                                if (kxsl.intValue() >= sl.intValue()) {
                                    // Example: ZSL 10, XZSL 2, SL 1 gives XZSL 3, then KXSL = 10 -
                                    // 3 = 7, cut to 5 if the SPID stock KCSL is 5, and SYSL = 7.
                                    xzsl = xzsl.add(sl);
                                    isFindGoods = true;
                                    tbsh007Model.setXZSL(xzsl);
                                    // Stock keys are CKID and SPID, or CKID and SPPHID, joined as
                                    // strings with nothing between them, for example "12" and
                                    // "345" give "12345". transformToTBSH007Model builds the maps
                                    // with the same keys.
                                    String spHashMapKey = tbsh007Model.getSPCCB().getCKID().toString() + tbsh007Model.getSPCCB().getSPID().toString();
                                    CommodityStock commodityStock = commodityStockHashMap.get(spHashMapKey);
                                    BatNumberStock batNumberStock = null;
                                    if (tbsh007Model.getSPCCB().getSPPHID() != null) {
                                        String spphHashMapKey = tbsh007Model.getSPCCB().getCKID().toString() + tbsh007Model.getSPCCB().getSPPHID().toString();
                                        batNumberStock = batNumberStockHashMap.get(spphHashMapKey);
                                    }

                                    BigInteger kxsl_result = zsl.subtract(tbsh007Model.getXZSL());

                                    if (commodityStock != null && kxsl_result.longValue() > commodityStock.getKCSL()) {
                                        kxsl_result = new BigInteger(String.valueOf(commodityStock.getKCSL()));
                                    }

                                    if (batNumberStock != null && kxsl_result.longValue() > batNumberStock.getKCSL()) {
                                        kxsl_result = new BigInteger(String.valueOf(batNumberStock.getKCSL()));
                                    }

                                    tbsh007Model.setKXSL(kxsl_result);
                                    tbsh007Model.setSYSL(zsl.subtract(xzsl));
                                    // Adds the row to the picks if not already present, then
                                    // switches to the picked-only filter so the user sees the
                                    // changed row.
                                    if (!selectSPCCBList.contains(tbsh007Model)) {
                                        selectSPCCBList.add(tbsh007Model);
                                    }
                                    if (allType != 1) {
                                        showAllYG(1);
                                    }
                                    buildFitGoods();
                                    tbsh007Adapter.notifyDataSetChanged();
                                } else {
                                    // The shortage dialog finishes the progress bar when
                                    // dismissed. The early return skips the success tone.
                                    beepManager.playWrongMediaPlayer(TBSH007.this); //播放错误的音频
                                    showScanErrorAlert(getResources().getString(R.string.gaisahngpingkucunshuliangbuzu));
                                    return;
                                }
                                break;
                            }
                        }
                    }
                }
                Log.e("tbsh007", "-------found:" + isFindGoods);
                // No matching row in this location gives the error tone and a dialog, whose
                // dismissal finishes the progress bar.
                if (isFindGoods == false) {
                    beepManager.playWrongMediaPlayer(TBSH007.this); //播放错误的音频
                    showScanErrorAlert(getResources().getString(R.string.dangqiankuweibucunzaigaishangpin));
                    return;
                } else {
                    // Takes the last fitGoodsList index that matches SPPHID and SPID. It stays 0
                    // if the row is not in the filtered list.
                    int index = 0;
                    for (int i = 0; i < fitGoodsList.size(); i++) {
                        TBSH007Model tbsh007Model = fitGoodsList.get(i);
                        if (tbsh007Model != null) {
                            BigInteger spphid1 = tbsh007Model.getSPCCB().getSPPHID();
                            BigInteger spid1 = tbsh007Model.getSPCCB().getSPID();
                            if (spphid != null && spphid1 != null && spphid.equals(spphid1)) {
                                if (spid != null && spid1 != null && spid.equals(spid1)) {
                                    index = i;
                                }
                            }
                        }
                    }

                    // Scrolls only when the first visible row differs from the target index.
                    int flp = layoutManager.findFirstVisibleItemPosition();
                    if (flp < index) {
                        listView.scrollToPosition(index);
                    } else if (flp > index) {
                        listView.scrollToPosition(index);
                    }
                }

                // Setting the time to -100 keeps progressAnimation under its 0.4 limit, so the bar
                // climbs to 100, stops and re-enables scanning.
                progressAnimationTime = -100;
                beepManager.playRightMediaPlayer(TBSH007.this); //播放正确的音频
            }

            @Override
            public void onFailure(long errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (isActivityAlive == false) {
                    return;
                }
                // The error shows the numeric code and the server message. Scanning resumes when
                // the dialog closes, which sets progressAnimationTime to -100.
                beepManager.playWrongMediaPlayer(TBSH007.this); //播放错误的音频
                String alertMessage = "code:" + errorNo + "," + strMsg;
                showScanErrorAlert(alertMessage);
            }
        });
    }

    /**
     * Both the confirm button and any other dismissal set progressAnimationTime to -100, so the
     * bar finishes however the dialog is closed.
     */
    private void showScanErrorAlert(String alertMessage) {
        if (alertMessage != null) {
            AlertDialog.Builder dialog_error = new AlertDialog.Builder(TBSH007.this);
            AlertDialog alertDialog = dialog_error.setMessage(alertMessage).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    progressAnimationTime = -100;
                }
            }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    progressAnimationTime = -100;
                }
            }).create();
            alertDialog.show();
        }
    }

    /**
     * Resets the bar to 0 with the start drawable. The new drawable takes the old bounds so the
     * bar keeps its drawn size.
     */
    private void setProgressAnimation() {
        bolStopOfHandlerProgressSacn = false;
        progressAnimationTime = 0f;
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.scanprogressbarcolorstart);
        drawable.setBounds(pgbScanProgress.getProgressDrawable().getBounds());
        pgbScanProgress.setProgressDrawable(drawable);
        pgbScanProgress.setProgress(0);
        // postAtTime takes an uptime in milliseconds. An uptime of 10 has already passed, so the
        // runnable is queued to run at once.
        handlerProgressSacnStautsAnimationmer.postAtTime(runnableProgressSacnStautsAnimationmer, 10); //handler 定时器启动
    }

    /**
     * Grows by 0.01 each tick. Callers set it to -100 to let the bar finish.
     */
    private float progressAnimationTime;
    /**
     * Set once the bar reaches 100. The runnable checks it so that it stops posting itself.
     */
    private boolean bolStopOfHandlerProgressSacn;
    private Handler handlerProgressSacnStautsAnimationmer; //handler 定时器
    private Runnable runnableProgressSacnStautsAnimationmer = new Runnable() {
        @Override
        public void run() { //handler 定时器，周期性执行事件run()
            // Reposts itself with no delay, so it runs on each pass of the main message queue
            // until the flag stops it.
            if (false == bolStopOfHandlerProgressSacn) {
                progressAnimation();
                handlerProgressSacnStautsAnimationmer.postDelayed(this, 0);
            }
        }
    };

    private void progressAnimation() {
        // Example without a reply: 40 ticks take the time to 0.4 and the bar to 80, after which it
        // stays at 80. After -100 it goes up by 2 each tick to 100.
        progressAnimationTime += 0.01;
        if (progressAnimationTime <= 0.4) {
            if (pgbScanProgress.getProgress() < 100) {
                pgbScanProgress.setProgress(pgbScanProgress.getProgress() + 2);
                // At 98 the end drawable replaces the start drawable, so the last step is drawn in
                // the end colour.
                if (pgbScanProgress.getProgress() == 98) {
                    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.scanprogressbarcolorend);
                    drawable.setBounds(pgbScanProgress.getProgressDrawable().getBounds());
                    pgbScanProgress.setProgressDrawable(drawable);
                }
            } else {
                // At 100 scanning is re-enabled, with the preview restarting 2000 ms later, and
                // the loop stops.
                setScanCodeEnable();
                pgbScanProgress.setProgress(100);
                handlerProgressSacnStautsAnimationmer.removeCallbacks(runnableProgressSacnStautsAnimationmer);
                bolStopOfHandlerProgressSacn = true;
            }
        } else {
            pgbScanProgress.setProgress(80);
        }
    }


    /**
     * Stock per CKID+SPID key and per CKID+SPPHID key, filled in transformToTBSH007Model. dealData
     * lowers them by earlier picks, and they cap KXSL.
     */
    private HashMap<String, CommodityStock> commodityStockHashMap = new HashMap<String, CommodityStock>(16);
    /**
     * Lists the row indexes that share each CKID+SPID key. It is passed to the adapter together
     * with the SPPHID map.
     */
    private Map<String/**SPID**/, List<Integer>/**同一个SPID的序号**/> sameSPIDItemMap = new HashMap<String, List<Integer>>(16);

    private HashMap<String, BatNumberStock> batNumberStockHashMap = new HashMap<String, BatNumberStock>(16);
    private Map<String/**SPPHID**/, List<Integer>/**同一个SPPHID的序号**/> sameSPPHIDItemMap = new HashMap<String, List<Integer>>(16);

    private void loadData() { //加载数据
        setProgressBar("");
        // getIntentValues has already ensured KuWeiID is not empty, so this branch only shows the
        // no-data state.
        if (TextUtils.isEmpty(KuWeiID)) {
            ToastUtil.showToast(getString(R.string.noWarehouseSubLocation));
            closeProgress();
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            Map mapNumberRequest = new HashMap();
            // Asks for SPID and SPPHID stock alongside the rows, which fill the two stock maps.
            mapNumberRequest.put("effect_flag", true);
            mapNumberRequest.put("number_falg", true); //是否返回批号库存信息

            Map pageInfoMap = new HashMap();
            // A page size of 100000 on page 1 loads the whole location in one request. No further
            // pages are fetched.
            pageInfoMap.put("PageSize", "100000");
            pageInfoMap.put("Page", "1");
            pageInfoMap.put("SortBy", "");
            pageInfoMap.put("SortOrder", "desc");
            Map mapRequest = new HashMap(); //where语句
            mapRequest.put("ID", CangKuID);
            // The server filters by KWID only in module 10186. transformToTBSH007Model keeps only
            // rows whose CKID and KWID match in every module.
            if (i_yWMKID == 10186) { //配货
                mapRequest.put("KWID", KuWeiID);
            }
            DBNet.HuoQuKuWeiShangPin(mapNumberRequest, mapRequest, pageInfoMap, false, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    if (isActivityAlive == false) {
                        return;
                    }
                    // dealData runs before closeProgress, so the loading indicator stays until the
                    // list is built.
                    dealData(o);
                    closeProgress();
                }

                @Override
                public void onFailure(long errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    if (isActivityAlive == false) {
                        return;
                    }
                    // A failed load shows the no-data view with whatever text it already holds.
                    tvNoData.setVisibility(View.VISIBLE);
                    closeProgress();
                }
            });
        }
    }

    private void dealData(Object result) {
        List<TBSH007Model> retList = transformToTBSH007Model((CKModel014) result); //从(CKModel014) result中构建xxlist数组
        //修改库存量 相关bug
        if (retList != null) {
            // Appends to the field list, which is expected to be empty, so the index lists built
            // in transformToTBSH007Model line up with spccbList positions.
            spccbList.addAll(retList);
            if (selectGoodsList != null && selectGoodsList.size() > 0) {
                if (spccbList.size() > 0) {

                    //累访已经修改过的，本次要修改的值也要累加减去
                    for (int i = 0; i < selectGoodsList.size(); i++) {
                        TBSH007Model selectItem = selectGoodsList.get(i);
                        // Earlier picks from another CangKuID are skipped because they do not draw
                        // on this stock.
                        if (selectItem.getSPCCB().getCKID().toString().equals(CangKuID)) {
                            String spHashMapKey = selectItem.getSPCCB().getCKID().toString() + selectItem.getSPCCB().getSPID().toString();
                            CommodityStock commodityStock = commodityStockHashMap.get(spHashMapKey);
                            if (commodityStock != null) {
                                // Lowers the shared stock by the earlier pick with a floor of
                                // zero. Example: KCSL 10 minus XZSL 3 gives 7, and KCSL 3 minus
                                // XZSL 3 gives 0.
                                if (commodityStock.getKCSL() > selectItem.getXZSL().longValue()) {
                                    commodityStock.setKCSL(commodityStock.getKCSL() - selectItem.getXZSL().longValue());
                                } else {
                                    commodityStock.setKCSL(0);
                                }
                            }


                            if (selectItem.getSPCCB().getSPPHID() != null) {
                                String spphHashMapKey = selectItem.getSPCCB().getCKID().toString() + selectItem.getSPCCB().getSPPHID().toString();
                                BatNumberStock batNumberStock = batNumberStockHashMap.get(spphHashMapKey);
                                if (batNumberStock != null) {
                                    if (batNumberStock.getKCSL() > selectItem.getXZSL().longValue()) {
                                        batNumberStock.setKCSL(batNumberStock.getKCSL() - selectItem.getXZSL().longValue());
                                    } else {
                                        batNumberStock.setKCSL(0);
                                    }
                                }
                            }
                        }
                    }

                    //更新商品的可选库存数量
                    for (int i = 0; i < spccbList.size(); i++) {
                        // The local variable hides the TBSH007Model class name inside this loop.
                        // It is one row of spccbList.
                        TBSH007Model TBSH007Model = spccbList.get(i);

                        String spHashMapKey = TBSH007Model.getSPCCB().getCKID().toString() + TBSH007Model.getSPCCB().getSPID().toString();
                        CommodityStock commodityStock = commodityStockHashMap.get(spHashMapKey);
                        BatNumberStock batNumberStock = null;
                        if (TBSH007Model.getSPCCB().getSPPHID() != null) {
                            String spphHashMapKey = TBSH007Model.getSPCCB().getCKID().toString() + TBSH007Model.getSPCCB().getSPPHID().toString();
                            batNumberStock = batNumberStockHashMap.get(spphHashMapKey);
                        }

                        boolean isFindItem = false;
                        for (int j = 0; j < selectGoodsList.size(); j++) {
                            TBSH007Model selectItem = selectGoodsList.get(j);

                            if (selectItem.getSPCCB().getCKID().toString().equals(CangKuID)) {
                                // Two null SPPHIDs count as equal. One null and one set do not.
                                boolean sameSPPHID = false;
                                if (TBSH007Model.getSPCCB().getSPPHID() != null && selectItem.getSPCCB().getSPPHID() != null) {
                                    sameSPPHID = TBSH007Model.getSPCCB().getSPPHID().equals(selectItem.getSPCCB().getSPPHID());
                                } else if (TBSH007Model.getSPCCB().getSPPHID() == null && selectItem.getSPCCB().getSPPHID() == null) {
                                    sameSPPHID = true;
                                }

                                // A row takes over an earlier pick only when CKID, KWID, SPID,
                                // SPBH, SPPH and SPPHID all agree.
                                if (TBSH007Model.getSPCCB().getCKID().equals(selectItem.getSPCCB().getCKID())
                                        && TBSH007Model.getSPCCB().getKWID().equals(selectItem.getSPCCB().getKWID())
                                        && TBSH007Model.getSPCCB().getSPID().equals(selectItem.getSPCCB().getSPID())
                                        && Util.objectTostring(TBSH007Model.getSPCCB().getSPBH()).equals(Util.objectTostring(selectItem.getSPCCB().getSPBH()))
                                        && Util.objectTostring(TBSH007Model.getSPCCB().getSPPH()).equals(Util.objectTostring(selectItem.getSPCCB().getSPPH()))
                                        && sameSPPHID
                                        ) {
                                    isFindItem = true;

                                    TBSH007Model.setXZSL(selectItem.getXZSL());
                                    // Example: ZSL 10, earlier XZSL 3, SPID stock 10 lowered to 7
                                    // above: KXSL = min(10 - 3, 7) = 7 and SYSL = 7.
                                    BigInteger kxsl_result = TBSH007Model.getZSL().subtract(TBSH007Model.getXZSL());
                                    if (commodityStock != null && kxsl_result.longValue() > commodityStock.getKCSL()) {
                                        kxsl_result = new BigInteger(String.valueOf(commodityStock.getKCSL()));
                                    }

                                    if (batNumberStock != null && kxsl_result.longValue() > batNumberStock.getKCSL()) {
                                        kxsl_result = new BigInteger(String.valueOf(batNumberStock.getKCSL()));
                                    }

                                    TBSH007Model.setKXSL(kxsl_result);
                                    TBSH007Model.setSYSL(TBSH007Model.getZSL().subtract(TBSH007Model.getXZSL()));
                                    // Restored picks go into selectSPCCBList, so the snapshot
                                    // taken below contains them.
                                    selectSPCCBList.add(TBSH007Model);
                                    break;
                                }
                            }
                        }
                        if (isFindItem == false) {
                            // An unmatched row may take up to its ZSL, limited by the stock that
                            // earlier picks have left.
                            BigInteger kxsl_result = TBSH007Model.getZSL();
                            if (commodityStock != null && kxsl_result.longValue() > commodityStock.getKCSL()) {
                                kxsl_result = new BigInteger(String.valueOf(commodityStock.getKCSL()));
                            }

                            if (batNumberStock != null && kxsl_result.longValue() > batNumberStock.getKCSL()) {
                                kxsl_result = new BigInteger(String.valueOf(batNumberStock.getKCSL()));
                            }

                            TBSH007Model.setKXSL(kxsl_result);
                        }
                    }
                }
            }
            //累加备份
            selectSPCCBListBak.addAll(selectSPCCBList);
            // Builds the filtered list and the badge once everything above is done.
            buildFitGoods();
        } else {
            // A null list means no row matched CangKuID and KuWeiID.
            tvNoData.setText(getString(R.string.noGoodsInWarehouseSubLocation));
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    private List<TBSH007Model> transformToTBSH007Model(CKModel014 result) {
        List<TBSH007Model> retList = null;
        // This local list hides the field spccbList. It holds the raw SPCCB rows that pass the
        // filter, not models.
        List<SPCCB> spccbList = new ArrayList<SPCCB>();
        if (result != null && result.getSPCCB() != null && result.getSPCCB().size() > 0) {
            for (int j = 0; j < result.getSPCCB().size(); j++) {
                // IDs are compared through their string forms with Util.objectTostring, and each
                // kept row gets KuWeiMC as its KWMC.
                if (Util.objectTostring(result.getSPCCB().get(j).getCKID()).equals(CangKuID)) {
                    if (Util.objectTostring(result.getSPCCB().get(j).getKWID()).equals(KuWeiID)) {
                        result.getSPCCB().get(j).setKWMC(KuWeiMC); //传入设置名
                        spccbList.add(result.getSPCCB().get(j));
                    }
                }
            }
        }

        // With no matching rows the method returns before filling the stock maps, so they stay
        // empty.
        if (spccbList.size() == 0) {
            return null;
        }

        // Only stock entries for CangKuID are kept. A later entry with the same key replaces an
        // earlier one.
        if (result != null && result.getCommodity_stock() != null && result.getCommodity_stock().size() > 0) {
            for (int j = 0; j < result.getCommodity_stock().size(); j++) {
                if (Util.objectTostring(result.getCommodity_stock().get(j).getCKID()).equals(CangKuID)) {
                    String spHashMapKey = result.getCommodity_stock().get(j).getCKID().toString() + result.getCommodity_stock().get(j).getSPID().toString();
                    commodityStockHashMap.put(spHashMapKey, result.getCommodity_stock().get(j));
                }
            }
        }
        if (result != null && result.getBatNumber_stock() != null && result.getBatNumber_stock().size() > 0) {
            for (int j = 0; j < result.getBatNumber_stock().size(); j++) {
                if (Util.objectTostring(result.getBatNumber_stock().get(j).getCKID()).equals(CangKuID)) {
                    String spphHashMapKey = result.getBatNumber_stock().get(j).getCKID().toString() + result.getBatNumber_stock().get(j).getSPPHID().toString();
                    batNumberStockHashMap.put(spphHashMapKey, result.getBatNumber_stock().get(j));
                }
            }
        }
        // Every non-null row becomes one model with XZSL 0 and SYSL equal to ZSL.
        if (spccbList.size() > 0) {
            retList = new ArrayList<TBSH007Model>();
            for (int i = 0; i < spccbList.size(); i++) {
                if (spccbList.get(i) != null) {
                    SPCCB spccb = spccbList.get(i);
                    TBSH007Model tbsh007Model = new TBSH007Model();
                    tbsh007Model.setCKID(spccb.getCKID());
                    tbsh007Model.setKWID(spccb.getKWID());
                    tbsh007Model.setKWMC(spccb.getKWMC());
                    tbsh007Model.setSPCCB(spccb);
                    // A null SL, or one whose string form is empty, becomes ZSL 0.
                    if (TextUtils.isEmpty(Util.objectTostring(spccb.getSL()))) {
                        tbsh007Model.setZSL(new BigInteger("0"));
                    } else {
                        tbsh007Model.setZSL(spccb.getSL());
                    }

                    tbsh007Model.setSYSL(new BigInteger(tbsh007Model.getZSL().toString()));
                    tbsh007Model.setXZSL(new BigInteger("0"));

                    retList.add(tbsh007Model);

                    // Begin Save CommodityStore List to HashMap---------------
                    String spHashMapKey = spccb.getCKID().toString() + spccb.getSPID().toString();
                    // Without an SPID stock entry the row's own ZSL acts as the cap.
                    CommodityStock commodityStock = null;
                    if (commodityStockHashMap != null) {
                        commodityStock = commodityStockHashMap.get(spHashMapKey);
                        if (commodityStock != null) {
                            tbsh007Model.setKCSL_SPID(new BigInteger(String.valueOf(commodityStock.getKCSL())));
                        } else {
                            tbsh007Model.setKCSL_SPID(tbsh007Model.getZSL());
                        }
                    } else {
                        tbsh007Model.setKCSL_SPID(tbsh007Model.getZSL());
                    }

                    //同一个SPID项
                    List<Integer> spIDItemList = sameSPIDItemMap.get(spHashMapKey);
                    // Records position i in the filtered SPCCB list under the row's CKID+SPID key.
                    if (spIDItemList != null) {
                        spIDItemList.add(Integer.valueOf(i));
                    } else {
                        spIDItemList = new ArrayList<Integer>();
                        spIDItemList.add(Integer.valueOf(i));
                        sameSPIDItemMap.put(spHashMapKey, spIDItemList);
                    }
                    //------------End Save CommodityStore List to HashMap

                    // Begin Save BatNumberStore List to HashMap--------------
                    String spphHashMapKey = null;
                    // A row without SPPHID uses ZSL as its batch cap and gets no entry in
                    // sameSPPHIDItemMap.
                    BatNumberStock batNumberStock = null;
                    if (spccb.getSPPHID() == null) {
                        tbsh007Model.setKCSL_SPPHID(tbsh007Model.getZSL());
                    } else {
                        spphHashMapKey = spccb.getCKID().toString() + spccb.getSPPHID().toString();
                        if (batNumberStockHashMap != null) {
                            batNumberStock = batNumberStockHashMap.get(spphHashMapKey);
                            if (batNumberStock != null) {
                                tbsh007Model.setKCSL_SPPHID(new BigInteger(String.valueOf(batNumberStock.getKCSL())));
                            } else {
                                tbsh007Model.setKCSL_SPPHID(tbsh007Model.getZSL());
                            }
                        } else {
                            tbsh007Model.setKCSL_SPPHID(tbsh007Model.getZSL());
                        }
                    }

                    //同一个SPPHID项
                    if (spphHashMapKey != null) {
                        List<Integer> spphIDItemList = sameSPPHIDItemMap.get(spphHashMapKey);
                        if (spphIDItemList != null) {
                            spphIDItemList.add(Integer.valueOf(i));
                        } else {
                            spphIDItemList = new ArrayList<Integer>();
                            spphIDItemList.add(Integer.valueOf(i));
                            sameSPPHIDItemMap.put(spphHashMapKey, spphIDItemList);
                        }
                    }
                    //--------------End  Save BatNumberStore List to HashMap

                    tbsh007Model.setKXSL(tbsh007Model.getKCSL_SPID());
                    // KXSL ends as the smallest of SPID stock, ZSL and SPPHID stock. Example: ZSL
                    // 10, SPID stock 6 and SPPHID stock 8 give KXSL 6.
                    if (tbsh007Model.getZSL().compareTo(tbsh007Model.getKXSL()) < 0) {
                        tbsh007Model.setKXSL(tbsh007Model.getZSL());
                    }

                    if (tbsh007Model.getKCSL_SPPHID().compareTo(tbsh007Model.getKXSL()) < 0) {
                        tbsh007Model.setKXSL(tbsh007Model.getKCSL_SPPHID());
                    }

                }
            }
        }

        return retList;
    }

    /**
     * Rebuilds fitGoodsList from spccbList with the search text and allType, then refreshes the
     * badge and the adapter.
     */
    private void buildFitGoods() {
        fitGoodsList.clear();
        // An empty text keeps every row. Otherwise a row stays if its SPBH or its SPPH contains
        // the text, compared with case.
        String searchKey = etSearch.getText().toString();
        int b_count = 0; //已选数量合计
        for (int i = 0; i < spccbList.size(); i++) {
            TBSH007Model tbsh007Model = spccbList.get(i);
            boolean suffixMatches = true;
            if (tbsh007Model != null) {
                if (searchKey != null && searchKey.length() > 0) {
                    //模糊搜索
                    String spbh = tbsh007Model.getSPCCB().getSPBH();
                    String spph = tbsh007Model.getSPCCB().getSPPH();
                    suffixMatches = false;
                    if (spbh != null && spbh.contains(searchKey)) {
                        suffixMatches = true;
                    }
                    if (spph != null && spph.contains(searchKey)) {
                        suffixMatches = true;
                    }

                }

                // The picked total counts every row, including rows hidden by the filter.
                BigInteger xzsl = tbsh007Model.getXZSL();
                if (xzsl != null) {
                    b_count += xzsl.intValue();
                }

                // With the picked-only filter, rows whose XZSL is null or zero are dropped even
                // when they match the search.
                if (allType == 1) {
                    if (xzsl == null || xzsl.intValue() == 0) {
                        suffixMatches = false;
                    }
                }

                if (suffixMatches) {
                    fitGoodsList.add(tbsh007Model);
                }
            }
        }
        showBCount(b_count);
        tbsh007Adapter.notifyDataSetChanged();
    }

    /**
     * Sets the picked-button label and adds the total only when it is positive, for example "(5)"
     * after the base text for a total of 5.
     */
    private void showBCount(int b_count) {
        String btTxt = getResources().getString(R.string.ygwz);
        if (b_count > 0) {
            btTxt += "(" + b_count + ")";
        }

        bt_ygwz_goods.setText(btTxt);
    }
}
