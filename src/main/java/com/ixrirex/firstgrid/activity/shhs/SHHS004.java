/*
 * Runs a recovery screen for one order: the order (DDB), an optional second order (ddbFX) and its
 * detail rows (CRKMXB) arrive as intent extras, rows whose WHS is zero are dropped, and the rest
 * have their counters seeded according to intQFBS before SHHS004ListViewAdapter shows them. Codes
 * come from the camera through CaptureActivityHandler when ScanManager returns no settings,
 * otherwise from a scan-result broadcast, and in either case also from the typed code field. Each
 * code passes through scanCodeForAPI, CodeAnalyseUtil and a CRKNet lookup, and a hit on a row's
 * SPPHID moves quantity between that row's counters. Counters can also be typed on a custom
 * keyboard and are checked by edtSLCheck and edtWHSSLCheck. The navigation bar's right button
 * checks sterilization lots, then either hands the rows to GTYW014 or posts them through
 * CRKNet.shuhouhuishou, which returns to SHHS001 on success.
 */
package com.ixrirex.firstgrid.activity.shhs;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.ixrirex.firstgrid.activity.gtyw.GTYW014;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.api.ZZJGNet;
import com.ixrirex.firstgrid.commontools.BasicDialogFragment;
import com.ixrirex.firstgrid.commontools.CodeAnalyseUtil;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel023;
import com.ixrirex.firstgrid.model.CustomizedFeaturesModel;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPGLB;
import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber;
import com.ixrirex.firstgrid.model.tablemodel.WLDB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.ExceptionInfoUtil;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.BrandChooseDialog;
import com.ixrirex.firstgrid.ui.GoodsChooseDialog;
import com.ixrirex.firstgrid.ui.SearchBarView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.dialog.BaseBottomChooseCommonDialog;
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
import java.util.regex.Pattern;

import lombok.Setter;

/**
 * 手术回收界面
 */
@SuppressWarnings("deprecation")
public class SHHS004 extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Set true in onCreate and false in onDestroy; the submit callbacks read it and return without
     * touching views once the screen is gone.
     */
    private boolean isActivityAlive = false;
    private final static String TAG = SHHS004.class.getSimpleName();
    /**
     * Stops the progress-bar loop: setProgressAnimation clears it and progressAnimation sets it
     * when the bar reaches 100, after which the runnable stops reposting itself.
     */
    private boolean bolStopOfHandlerProgressSacn;
    /**
     * Each tick adds 0.01. While the value is at most 0.40 the bar advances 2 per tick; above that
     * it is held at 80. Every network outcome sets it to -100, which puts it back under the limit
     * so the bar runs on to 100 and input is re-enabled.
     */
    private float progressAnimationTime;
    /**
     * Created in initViewLoad; it drives runnableProgressSacnStautsAnimationmer on the main
     * thread.
     */
    private Handler handlerProgressSacnStautsAnimationmer;
    /**
     * Exists only on the camera path; onResume builds a new one each time with a framing rectangle
     * taken from the screen width.
     */
    private CameraManager cameraManager;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;

    /**
     * Tells onResume whether the preview surface already exists, so the camera is opened at once
     * or only when surfaceCreated fires.
     */
    private boolean hasSurface;

    private FGEditText editCode;
    private FGImageView imgCameraArea;
    private FGImageView imgScanLine;
    private FGButton btnChangeToHandMovement;
    private FGButton btnChangeToScanCode;
    private RelativeLayout lyCamera;
    private RelativeLayout lyHandMovement;
    private RelativeLayout lyBottom;
    private RelativeLayout lyBottomBg;
    private SectionListView lvContent;
    private SearchBarView mSearchBar;
    private ProgressBar pgbScanProgressBar;
    private TextView tvTotal;

    /**
     * Cleared in onResume and handed unchanged to CaptureActivityHandler when the camera starts,
     * together with decodeHints and characterSet.
     */
    private Collection<BarcodeFormat> decodeFormats;
    private Map<DecodeHintType, ?> decodeHints;
    private String characterSet;
    private BaseNavigationView baseNavigationView;
    /**
     * Flipped only at the end of the mode-switch animation, so listeners that run while the
     * animation plays still see the old mode. It starts as false on the broadcast path and as true
     * on the camera path.
     */
    private boolean bolInputModel;// true 扫码；false 手动
    /**
     * Checked only by handleDecode, so it pauses camera decoding while the keyboard or mode-switch
     * animations run; scanner broadcasts do not read it.
     */
    private boolean isCanScanCode;
    /**
     * Read from the "QFSB" extra and 0 when that extra is missing. It chooses which counters a
     * scan, a typed quantity and dealData work on.
     */
    private int intQFBS;//区分标识 0、1、2（2为除尽模式）
    /**
     * True only when intQFBS is 2; in that case getIntentValues hides the camera views and the
     * keyboard-hide animation moves by a single pixel.
     */
    private boolean isNotClear;//除尽模式  无扫码模块
    /**
     * The same list object is handed to the adapter, so changes made here to row counters or to
     * setShow are seen after notifyDataSetChanged.
     */
    private List<CRKMXB> listCRKMXB;
    private Context context = this;
    private SHHS004ListViewAdapter shhs004ListViewAdapter;
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * Rebuilt by setCRKMXBParam on every submit; each source row adds one used entry and one
     * recovered entry.
     */
    private List<CRKMXB> crkmxParram;
    /**
     * Starts with the signed-in user, so a submit passes the non-empty check without any choice
     * being made. Result 101 refills this same object in place, and the adapter holds a reference
     * to it.
     */
    private ArrayList<YHB> HSQDRList = new ArrayList<>();
    /**
     * Null until result 102 or 103 returns; when null the submit sends an empty id list under its
     * key.
     */
    private ArrayList<YHB> SHSJList;
    private ArrayList<YHB> SHRList;
    /**
     * Lombok generates the setters that hand over the field being edited; keyPressed applies
     * whichever is set, edtSL first, then sets it back to null.
     */
    @Setter
    private FGEditText edtSL;
    @Setter
    private FGEditText edtWHSSL;

    /**
     * A null map selects the camera path and a non-null map selects the broadcast path. onPause,
     * onResume, onDestroy, getViewById and scanCodeForAPI all branch on it.
     */
    Map<String, String> mScanSettings;
    /**
     * True when the customized-feature request returns a non-empty set; it is passed to the
     * adapter when dealData builds it.
     */
    private boolean haveMJPHQX = false;

    private BroadcastReceiver mResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The payload is decoded as GBK. One leading '*' and one trailing '*' are removed, and
            // a code that starts with a letter gets a '+' prefix with that letter in upper case,
            // so "*a12*" becomes "a12" and then "+A12". A lone "*" is left empty after the first
            // strip, the next substring call throws, and the catch plays the error sound.
            if ("com.android.action.SEND_SCAN_RESULT".equals(intent.getAction())) {
                byte[] barCode = intent.getByteArrayExtra("scan_result_one_bytes");
                String barcodeStr = null;
                try {
                    if (barCode != null) {
                        barcodeStr = new String(barCode, "GBK");
                    }
                    if (barcodeStr == null) {
                        barcodeStr = "";
                    }
                    if (barcodeStr.isEmpty()) {
                        beepManager.playWrongMediaPlayer(SHHS004.this);
                        ToastUtil.showToast(R.string.saomiaoshibaiqingchongshi);
                        return;
                    }
                    if ("*".equals(barcodeStr.substring(0, 1))) {
                        barcodeStr = barcodeStr.substring(1);
                    }
                    if ("*".equals(barcodeStr.substring(barcodeStr.length() - 1, barcodeStr.length()))) {
                        barcodeStr = barcodeStr.substring(0, barcodeStr.length() - 1);
                    }
                    if (Pattern.matches("[A-Za-z]", barcodeStr.substring(0, 1))) {//第一位是字母
                        barcodeStr = "+" + barcodeStr.substring(0, 1).toUpperCase() + barcodeStr.substring(1);
                        scanCodeForAPI(barcodeStr);
                    } else {
                        scanCodeForAPI(barcodeStr);
                    }
                } catch (Exception e) {
                    ExceptionInfoUtil.getInstance().showException(e);
                    beepManager.playWrongMediaPlayer(SHHS004.this);
                }
            }
        }
    };

    public void setCanScanCode(boolean canScanCode) {
        isCanScanCode = canScanCode;
    }

    public boolean isBolInputModel() {
        return bolInputModel;
    }

    public boolean isNotClear() {
        return isNotClear;
    }

    /**
     * BaseActivity declares these hooks and they return the camera-path objects, which all stay
     * null on the broadcast path because only onResume's camera branch assigns them.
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps run in order: the window is kept on, the layout is set and the alive flag raised,
        // the current user becomes the default checker, and the scanner output mode is chosen. The
        // input path is then picked, and initViewLoad runs last because it reads bolInputModel and
        // mScanSettings.
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.shhs004);
        isActivityAlive = true;
        YHB yhb = new YHB();
        yhb.setGUID(PreferenceController.getPreferenceYHID());
        yhb.setYHXM(PreferenceController.getPreferenceYHXM());
        yhb.setImgName("btn_dlzc_ygx");
        HSQDRList.add(yhb);

        //扫码初始设置
        ScanManager scanManager = ScanManager.getInstance();//获取扫码控制实例
        scanManager.setOutpuMode(3); //广播输出

        // The input path follows whether this call returns a map. The camera path also creates the
        // inactivity timer, while both paths create the beeper.
        mScanSettings = scanManager.getScanSettings();
        boolean intentScan = false;
        if(mScanSettings == null){
            intentScan = true;
        }
        //android设备
        if(!intentScan){
            bolInputModel = false;
            beepManager = new BeepManager(this);
        }else{
            bolInputModel = true;
            hasSurface = false;
            // The inactivity timer is created only on the camera path, where onPause, onResume
            // and onDestroy use it; the beeper is created on both paths.
            inactivityTimer = new InactivityTimer(this);
            beepManager = new BeepManager(this);
        }

        initViewLoad();
    }

    @Override
    protected void onPause() {
        // On the camera path the decode handler is stopped before the driver is closed, so no
        // decode runs against a closed camera. If the surface was never created, the callback is
        // removed so a later surfaceCreated cannot open the camera on a paused screen. The
        // broadcast path only unregisters the receiver.
        super.onPause();
        if(mScanSettings == null){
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
        }else{
            unRegisterReceiver();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer exists only on the camera path, so it is shut down only when mScanSettings is
        // null.
        isActivityAlive = false;
        super.onDestroy();
        if(mScanSettings == null){
            inactivityTimer.shutdown();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mScanSettings == null){
            // The framing rectangle is the screen width less 15dp on each side and 222dp high,
            // offset 15dp from the top and left. If 15dp is 45px on a 1080px screen, the width is
            // 990 and the rectangle is (45,45,1035,711) before 222dp is resolved.
            DisplayMetrics dm = getResources().getDisplayMetrics();
            float width = dm.widthPixels - Util.dp2px(15.0f) * 2;
            float height = Util.dp2px(222.0f);
            float x = Util.dp2px(15.0f);
            float y = Util.dp2px(15.0f);
            cameraManager = new CameraManager(getApplication(), new Rect((int) x, (int) y, (int) (x + width), (int) (y + height)));
            viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
            viewfinderView.setCameraManager(cameraManager);
            // Clearing the handler makes initCamera build a new CaptureActivityHandler for the new
            // CameraManager.
            handler = null;
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.view_cameraArea);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            if (hasSurface) {
                initCamera(surfaceHolder);
            } else {
                surfaceHolder.addCallback(this);
            }
            beepManager.updatePrefs();

            inactivityTimer.onResume();

            decodeFormats = null;
            characterSet = null;
        }else{
            registerReceiver();
        }
    }

    /***
     * 返回
     *
     * @param keyCode 按键code
     * @param event   按键事件
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the exit confirmation and returns false without calling super, so the
        // screen closes only when the dialog's right button reaches onBtnRightClicked.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK)// 返回
        {

            BasicDialogFragment dialog = getDialog();
            dialog.setMessage(Util.objectTostring(context.getString(R.string.shifoufangqibencihuishoucaozuo)));
            dialog.setBtnLeftAttr(Util.objectTostring(context.getString(R.string.cancel)), View.VISIBLE, Color.GRAY);
            dialog.setBtnMiddleAttr("", View.INVISIBLE);
            dialog.setBtnMiddle2Attr("", View.INVISIBLE);
            dialog.setBtnRightAttr(Util.objectTostring(context.getString(R.string.sure)), View.VISIBLE, 0xffff0000);
            showDialog(dialog, "exit");
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBtnRightClicked(View v) {
        // Both exit confirmations, from the back key and from the navigation back button, are
        // shown with the "exit" tag and end here by finishing the screen.
        super.onBtnRightClicked(v);
        finish();
    }

    /**
     * 校验本次数量输入框，并与对应数量互相抵扣
     */
    public boolean edtSLCheck(FGEditText edtText) {
        // Applies a typed quantity as a trade between two counters, so their sum stays the same.
        // Mode 0 sets BCSYSL and takes the difference from BCHSSL: with BCHSSL 5 and BCSYSL 2,
        // typing 4 gives surplus 5-(4-2)=3, so the counts become 3 and 4. Typing 8 gives -1, a
        // toast and no change. Mode 1 swaps the two roles, and mode 2 trades the tagged counter
        // against WHS. Empty text counts as 0.
        String strSL = Util.objectTostring(edtText.getText()).trim();
        int position = (Integer) edtText.getTag(R.id.tag_position);
        String tag = (String) edtText.getTag(R.id.tag_button);
        CRKMXB crkmxb = listCRKMXB.get(position);
        if (strSL.isEmpty()) {
            edtText.setText("0");
            strSL = "0";
        }
        if (intQFBS == 0) {
            int surplus = crkmxb.getBCHSSL().intValue() - (Integer.parseInt(strSL) - crkmxb.getBCSYSL().intValue());
            if (surplus >= 0) {
                crkmxb.setBCHSSL(BigInteger.valueOf(surplus));
                crkmxb.setBCSYSL(BigInteger.valueOf(Integer.parseInt(strSL)));
                return true;
            }
            ToastUtil.showToast(getString(R.string.shurushuliangchaochufanwei));
            return false;
        }
        if (intQFBS == 1) {
            int surplus = crkmxb.getBCSYSL().intValue() - (Integer.parseInt(strSL) - crkmxb.getBCHSSL().intValue());
            if (surplus >= 0) {
                crkmxb.setBCSYSL(BigInteger.valueOf(surplus));
                crkmxb.setBCHSSL(BigInteger.valueOf(Integer.parseInt(strSL)));
                return true;
            }
            ToastUtil.showToast(getString(R.string.shurushuliangchaochufanwei));
            return false;
        }
        //除尽模式：本次回收/本次使用从未回收数中抵扣
        if (TextUtils.equals("BCHS", tag)) {
            int surplus = crkmxb.getWHS().intValue() - (Integer.parseInt(strSL) - crkmxb.getBCHSSL().intValue());
            if (surplus >= 0) {
                crkmxb.setWHS(BigInteger.valueOf(surplus));
                crkmxb.setBCHSSL(BigInteger.valueOf(Integer.parseInt(strSL)));
                return true;
            }
            ToastUtil.showToast(getString(R.string.shurushuliangchaochufanwei));
            return false;
        }
        int surplus = crkmxb.getWHS().intValue() - (Integer.parseInt(strSL) - crkmxb.getBCSYSL().intValue());
        if (surplus >= 0) {
            crkmxb.setWHS(BigInteger.valueOf(surplus));
            crkmxb.setBCSYSL(BigInteger.valueOf(Integer.parseInt(strSL)));
            return true;
        }
        ToastUtil.showToast(getString(R.string.shurushuliangchaochufanwei));
        return false;
    }

    /**
     * 校验未回收数量输入框，并重新计算总明确数
     */
    public boolean edtWHSSLCheck(FGEditText edtText) {
        // Sets WHS from the text and balances it against BCHSSL in mode 0 and against BCSYSL in
        // every other mode, then recomputes ZMQS as LCHS+LCSY+BCHSSL+BCSYSL. In mode 0 with BCHSSL
        // 5 and WHS 0, typing 2 gives surplus 3, so WHS becomes 2, BCHSSL becomes 3 and ZMQS drops
        // by 2.
        String strSL = Util.objectTostring(edtText.getText()).trim();
        //tag_position 取负后为行号
        int position = -((Integer) edtText.getTag(R.id.tag_position));
        CRKMXB crkmxb = listCRKMXB.get(position);
        if (strSL.isEmpty()) {
            edtText.setText("0");
            strSL = "0";
        }
        if (intQFBS == 0) {
            int surplus = crkmxb.getBCHSSL().intValue() - (Integer.parseInt(strSL) - crkmxb.getWHS().intValue());
            if (surplus >= 0) {
                crkmxb.setWHS(BigInteger.valueOf(Integer.parseInt(strSL)));
                crkmxb.setBCHSSL(BigInteger.valueOf(surplus));
                // ZMQS is rebuilt only after both counters are updated, so it uses the new BCHSSL
                // value.
                crkmxb.setZMQS(BigInteger.valueOf(crkmxb.getLCHS().intValue() + crkmxb.getLCSY().intValue()
                        + crkmxb.getBCHSSL().intValue() + crkmxb.getBCSYSL().intValue()));
                return true;
            }
            ToastUtil.showToast(getString(R.string.shurushuliangchaochufanwei));
            return false;
        }
        int surplus = crkmxb.getBCSYSL().intValue() - (Integer.parseInt(strSL) - crkmxb.getWHS().intValue());
        if (surplus >= 0) {
            crkmxb.setWHS(BigInteger.valueOf(Integer.parseInt(strSL)));
            crkmxb.setBCSYSL(BigInteger.valueOf(surplus));
            crkmxb.setZMQS(BigInteger.valueOf(crkmxb.getLCHS().intValue() + crkmxb.getLCSY().intValue()
                    + crkmxb.getBCHSSL().intValue() + crkmxb.getBCSYSL().intValue()));
            return true;
        }
        ToastUtil.showToast(getString(R.string.shurushuliangchaochufanwei));
        return false;
    }

    @Override
    public void keyPressed(int primaryCode) {
        // Only the done key, code -4, gets past the base handling. A quantity field takes
        // precedence over a WHS field, and its reference is cleared so a later done press does not
        // apply it again. Without either field a prompt is shown, and the adapter's edit indexes
        // are reset in every case.
        super.keyPressed(primaryCode);
        if (primaryCode != -4) {// 完成键
            return;
        }
        Log.e("Test", "edtSL:" + edtSL);
        if (edtSL != null) {
            edtSLCheck(edtSL);
            edtSL = null;
            Log.e("Test", "edtSL:" + edtSL);
            hideCustomKeyboard();
        } else if (edtWHSSL != null) {
            edtWHSSLCheck(edtWHSSL);
            edtWHSSL = null;
            hideCustomKeyboard();
        } else {
            ToastUtil.showToast(getString(R.string.qingshurushuliang));
        }
        shhs004ListViewAdapter.setIndex(-1);
        shhs004ListViewAdapter.setWhsIndex(1);
        shhs004ListViewAdapter.notifyDataSetChanged();
    }

    private void hideCustomKeyboard() {
        // The bottom panel slides down by the height of the panel above it, camera or manual, or
        // by one pixel in mode 2. fillAfter holds it in place until the listener sets the real
        // layout.
        Animation hiddenAction;
        if (isNotClear()) {
            hiddenAction = new TranslateAnimation(0, 0, 0, 1);
        } else if (bolInputModel) {
            hiddenAction = new TranslateAnimation(0, 0, 0, lyCamera.getHeight());
        } else {
            hiddenAction = new TranslateAnimation(0, 0, 0, lyHandMovement.getHeight());
        }
        hiddenAction.setDuration(400);
        hiddenAction.setRepeatCount(0);
        hiddenAction.setFillAfter(true);
        lyBottom.startAnimation(hiddenAction);
        hiddenAction.setAnimationListener(hidKeyboardAnimationListener);
    }

    Animation.AnimationListener hidKeyboardAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            // Camera mode paused decoding while the keyboard was up, so it is turned back on and
            // the preview restarted here.
            if (bolInputModel) {
                isCanScanCode = true;
                continuePreview();
            }
            // The animation is cleared first, then real margins are set that match where the
            // animation left the view: below the navigation bar in mode 2, below the camera panel
            // in scan mode, and below the manual panel otherwise.
            lyBottom.clearAnimation();
            if (isNotClear()) {
                RelativeLayout.LayoutParams relayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                relayout.topMargin = baseNavigationView.getTop() + baseNavigationView.getHeight();
                relayout.leftMargin = 0;
                relayout.rightMargin = 0;
                relayout.bottomMargin = 0;
                lyBottom.setLayoutParams(relayout);
            } else if (bolInputModel) {
                RelativeLayout.LayoutParams relayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                relayout.topMargin = lyCamera.getTop() + lyCamera.getHeight();
                relayout.leftMargin = 0;
                relayout.rightMargin = 0;
                relayout.bottomMargin = 0;
                lyBottom.setLayoutParams(relayout);
            } else {
                RelativeLayout.LayoutParams relayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                relayout.topMargin = baseNavigationView.getTop() + baseNavigationView.getHeight() + lyHandMovement.getHeight();
                relayout.leftMargin = 0;
                relayout.rightMargin = 0;
                relayout.bottomMargin = 0;
                lyBottom.setLayoutParams(relayout);
            }
            // The list keeps its current top but is given full-parent size with zero side and
            // bottom margins, which undoes any size change made while the keyboard was shown.
            RelativeLayout.LayoutParams relayoutContent = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            relayoutContent.topMargin = lvContent.getTop();
            relayoutContent.leftMargin = 0;
            relayoutContent.rightMargin = 0;
            relayoutContent.bottomMargin = 0;
            lvContent.setLayoutParams(relayoutContent);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }
    };

    View.OnClickListener changeInputModel = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Manual entry can be chosen only from scan mode. The manual panel, which sits above
            // the screen by its own height, slides down by that height, and the bottom panel moves
            // by the difference between the two panel heights. Decoding stops at once, while
            // bolInputModel changes only when the animation ends.
            if (btnChangeToHandMovement.getId() == v.getId()) {
                if (bolInputModel) {//扫码模式
                    baseNavigationView.setStrTitle(Util.objectTostring(context.getString(R.string.shhsshoudongruluhuishou)));

                    Animation hiddenAction = new TranslateAnimation(0, 0, 0, lyHandMovement.getHeight());
                    hiddenAction.setDuration(500);
                    hiddenAction.setRepeatCount(0);
                    hiddenAction.setFillAfter(true);
                    lyHandMovement.startAnimation(hiddenAction);

                    Animation hiddenAction2 = new TranslateAnimation(0, 0, 0, lyHandMovement.getHeight() - lyCamera.getHeight());
                    hiddenAction2.setDuration(500);
                    hiddenAction2.setRepeatCount(0);
                    hiddenAction2.setFillAfter(true);
                    lyBottom.startAnimation(hiddenAction2);
                    hiddenAction2.setAnimationListener(modelChanegAnimationListener);

                    isCanScanCode = false;
                }
            } else if (btnChangeToScanCode.getId() == v.getId()) {
                // Scan mode can be chosen only from manual entry. The title follows intQFBS, both
                // panels slide back the other way, and the soft keyboard is closed so it does not
                // cover the camera area.
                if (!bolInputModel) { //手动模式
                    if (intQFBS == 0) {
                        baseNavigationView.setStrTitle(getString(R.string.shhssaomiaotiaoxingma));
                    } else if (intQFBS == 1) {
                        baseNavigationView.setStrTitle(getString(R.string.shhssaomiaoshiwu));
                    } else if (intQFBS == 2) {
                        baseNavigationView.setStrTitle(getString(R.string.not_clear));
                    }
                    Animation showAction = new TranslateAnimation(0, 0, 0, -lyHandMovement.getHeight());
                    showAction.setDuration(500);
                    showAction.setRepeatCount(0);
                    showAction.setFillAfter(true);
                    lyHandMovement.startAnimation(showAction);

                    Animation showAction2 = new TranslateAnimation(0, 0, 0, lyCamera.getHeight() - lyHandMovement.getHeight());
                    showAction2.setDuration(500);
                    showAction2.setRepeatCount(0);
                    showAction2.setFillAfter(true);
                    lyBottom.startAnimation(showAction2);
                    showAction2.setAnimationListener(modelChanegAnimationListener);
                    hideSoftInputFromWindow();
                }
            }
        }
    };

    Animation.AnimationListener modelChanegAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            // Runs before bolInputModel flips, so true here means the screen is leaving scan mode.
            // A negative bottom margin of camera height minus manual height lets the panel draw
            // past its bounds while it slides; with 300 and 100 the margin is -200.
            if (bolInputModel) {
                RelativeLayout.LayoutParams relayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                relayout.topMargin = lyCamera.getTop() + lyCamera.getHeight();
                relayout.leftMargin = 0;
                relayout.rightMargin = 0;
                relayout.bottomMargin = -(lyCamera.getHeight() - lyHandMovement.getHeight());
                lyBottom.setLayoutParams(relayout);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The clears happen before the new margins are set, so the final layout matches where
            // the animation ended. The branch is chosen from the old mode, which is then flipped.
            lyHandMovement.clearAnimation();
            lyBottom.clearAnimation();
            if (bolInputModel) {
                RelativeLayout.LayoutParams relayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                relayout.topMargin = baseNavigationView.getTop() + baseNavigationView.getHeight() + lyHandMovement.getHeight();
                relayout.leftMargin = 0;
                relayout.rightMargin = 0;
                relayout.bottomMargin = 0;
                lyBottom.setLayoutParams(relayout);

                RelativeLayout.LayoutParams relayoutHandMovement = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                relayoutHandMovement.topMargin = baseNavigationView.getTop() + baseNavigationView.getHeight();
                relayoutHandMovement.leftMargin = 0;
                relayoutHandMovement.rightMargin = 0;
                relayoutHandMovement.bottomMargin = lyBottom.getHeight();
                lyHandMovement.setLayoutParams(relayoutHandMovement);

                bolInputModel = false;
            } else {
                RelativeLayout.LayoutParams relayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                relayout.topMargin = lyCamera.getTop() + lyCamera.getHeight();
                relayout.leftMargin = 0;
                relayout.rightMargin = 0;
                relayout.bottomMargin = 0;
                lyBottom.setLayoutParams(relayout);

                //设置单号View
                RelativeLayout.LayoutParams relayoutHandMovement = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                // Moves the manual panel up until its bottom meets the navigation bar's bottom, so
                // it is hidden while scan mode shows the camera.
                relayoutHandMovement.topMargin = -(lyHandMovement.getHeight() - (baseNavigationView.getTop() + baseNavigationView.getHeight()));
                relayoutHandMovement.leftMargin = 0;
                relayoutHandMovement.rightMargin = 0;
                relayoutHandMovement.bottomMargin = lyBottom.getBottom() - baseNavigationView.getBottom();
                lyHandMovement.setLayoutParams(relayoutHandMovement);
                isCanScanCode = true;
                //开启预览，重新可以进行扫码
                continuePreview();
                bolInputModel = true;

            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    BaseNavigationView.ClickCallback baseNavigationViewClickCallback = new BaseNavigationView.ClickCallback() {
        @Override
        public void onBackClick() {

            // The same exit confirmation as the back key, with its own message resource;
            // confirming it leads to onBtnRightClicked.
            BasicDialogFragment dialog = getDialog();
            dialog.setMessage(Util.objectTostring(context.getString(R.string.shhsshifoufangqibencihuishoucaozuo)));
            dialog.setBtnLeftAttr(Util.objectTostring(context.getString(R.string.cancel)), View.VISIBLE, Color.GRAY);
            dialog.setBtnMiddleAttr("", View.INVISIBLE);
            dialog.setBtnMiddle2Attr("", View.INVISIBLE);
            dialog.setBtnRightAttr(Util.objectTostring(context.getString(R.string.sure)), View.VISIBLE, 0xffff0000);
            showDialog(dialog, "exit");
        }

        @Override
        public void onRightClick() {
            // Submission needs at least one recovery checker; HSQDRList starts with the current
            // user, so it is empty only after a picker returns an empty list.
            if (HSQDRList.size() == 0) {
                ToastUtil.showToast(getString(R.string.pleaseChooseRecycleChecker));
                return;
            }

            //将回收数和使用数为0的过滤掉
            ArrayList<CRKMXB> listCRKMXB2 = new ArrayList<>();
            for (CRKMXB crkmxb : listCRKMXB) {
                //无菌品且已有回收批号时，需要判断批号数量是否填完整
                if ((Util.objectTostring(crkmxb.getIs_sterilization())).equals("1")
                        && crkmxb.getRecycle_sterilization_number() != null
                        && crkmxb.getRecycle_sterilization_number().size() > 0) {
                    //回收批号数量要和回收数对上
                    List<SterilizationNumber> list = crkmxb.getRecycle_sterilization_number();
                    long countNum = 0;
                    for (SterilizationNumber item : list) {
                        countNum += item.getQty();
                    }
                    long need = crkmxb.getBCHSSL() == null ? 0 : crkmxb.getBCHSSL().intValue();
                    if (countNum != need) {
                        ToastUtil.showToast(getString(R.string.please_complete_sterilization_batch));
                        return;
                    }

                    //使用批号数量要和使用数对上
                    List<SterilizationNumber> list2 = crkmxb.getUse_sterilization_number();
                    long countNum2 = 0;
                    if (list2 != null && list2.size() > 0) {
                        for (SterilizationNumber item : list2) {
                            countNum2 += item.getQty();
                        }
                    }
                    long need2 = crkmxb.getBCSYSL() == null ? 0 : crkmxb.getBCSYSL().intValue();
                    if (countNum2 != need2) {
                        ToastUtil.showToast(getString(R.string.please_complete_sterilization_batch));
                        return;
                    }
                }
                // Rows with a null counter, or with both counters at zero, are left out; only the
                // else branch collects rows.
                if (crkmxb.getBCHSSL() == null || crkmxb.getBCSYSL() == null || (crkmxb.getBCHSSL().compareTo(BigInteger.ZERO) == 0 && crkmxb.getBCSYSL().compareTo(BigInteger.ZERO) == 0)) {
                } else {
                    listCRKMXB2.add(crkmxb);
                }
            }

            if (listCRKMXB2.size() == 0) {
                ToastUtil.showToast("回收数和使用数不能都为0");
                return;
            }

            //病人姓名都为空时跳转GTYW014，否则直接提交回收
            if (TextUtils.isEmpty(ddb.getBRXM()) && (ddbFX == null || TextUtils.isEmpty(ddbFX.getBRXM()))) {
                Intent intent = new Intent(SHHS004.this, GTYW014.class);
                intent.putExtra("isFromSHHS004", true);
                Bundle b = new Bundle();
                b.putSerializable("DDB", ddb);
                if(ddbFX != null){
                    b.putSerializable("ddbFX", ddbFX);
                }
                b.putSerializable("CRKMXB", listCRKMXB2);
                // The clerk ids use the same keys and layout that shouShuHuiShou sends, with empty
                // lists for pickers that never returned.
                HashMap<String, ArrayList<String>> clerkParamList = new HashMap<>();
                ArrayList<String> temp1 = new ArrayList<>();
                for (YHB hsqdr : HSQDRList) {
                    temp1.add(String.valueOf(hsqdr.getGUID()));
                }
                clerkParamList.put("HSQDRID", temp1);
                ArrayList<String> temp2 = new ArrayList<>();
                if (SHSJList != null) {
                    for (YHB shsjb : SHSJList) {
                        temp2.add(String.valueOf(shsjb.getGUID()));
                    }
                }
                clerkParamList.put("QHSJID", temp2);
                ArrayList<String> temp3 = new ArrayList<>();
                if (SHRList != null) {
                    for (YHB shr : SHRList) {
                        temp3.add(String.valueOf(shr.getGUID()));
                    }
                }
                clerkParamList.put("QHRID", temp3);
                b.putSerializable("CZB", clerkParamList);
                intent.putExtras(b);
                startActivity(intent);
            } else {
                shouShuHuiShou(listCRKMXB2);
            }
        }
    };

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag makes the camera open only once per surface; onResume covers the case where the
        // surface already exists.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // Returns early if the driver is already open, which covers onResume and surfaceCreated
        // both reaching this method. An open or preview failure only shows a toast through
        // displayFrameworkBugMessageAndExit, and the screen stays open.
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
                handler = new CaptureActivityHandler(this, decodeFormats, decodeHints, characterSet, cameraManager);
            }

        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            displayFrameworkBugMessageAndExit();
        }
    }

    @Override
    public void handleDecode(Result obj, Bitmap barcode, float scaleFactor) {

        // Camera results are dropped while scanning is paused. An empty result restarts the
        // preview at once; otherwise the preview is restarted later by setScanCodeEnable, after
        // the lookup's progress bar ends or the code is rejected.
        if (isCanScanCode) {
            inactivityTimer.onActivity();
            String strScanCodeResult = obj.getText();
            if (strScanCodeResult.isEmpty()) {
                //提示重新扫码
                ToastUtil.showToast(R.string.saomiaoshibaiqingchongshi);
                continuePreview();
                beepManager.playWrongMediaPlayer(SHHS004.this);
                return;
            }
            scanCodeForAPI(strScanCodeResult);//扫码视图带过来
        }
    }

    /**
     * Does nothing while the handler is null, which holds on the broadcast path and before the
     * camera is initialised.
     */
    public void continuePreview() {
        if (handler != null) {
            handler.restartPreviewAndDecode();
        }
    }

    private void initViewLoad() {
        // Intent values must be read before the layout code below, since the titles depend on
        // intQFBS and the margins on bolInputModel.
        Util.checkCamearPermission(this, 1);
        getViewById();
        getIntentValues();

        handlerProgressSacnStautsAnimationmer = new Handler();

        RelativeLayout.LayoutParams relayout = (RelativeLayout.LayoutParams) lyCamera.getLayoutParams();
        RelativeLayout.LayoutParams relayoutHandMovement = (RelativeLayout.LayoutParams) lyHandMovement.getLayoutParams();
        RelativeLayout.LayoutParams relayoutBottom = (RelativeLayout.LayoutParams) lyBottom.getLayoutParams();
        RelativeLayout.LayoutParams relayoutBottomBg = (RelativeLayout.LayoutParams) lyBottomBg.getLayoutParams();
        // Scan mode hides the manual panel above the screen by its own height. Manual mode shifts
        // the bottom area and its background by manual height minus camera height, so with 100 and
        // 300 both top margins become -200.
        if (bolInputModel) {
            //设置单号View
            relayoutHandMovement.topMargin = -relayoutHandMovement.height;
            relayoutBottom.topMargin = 0;

            isCanScanCode = true;
            if (intQFBS == 0) {
                baseNavigationView.setStrTitle(getString(R.string.shhssaomiaotiaoxingma));
            } else if (intQFBS == 1) {
                baseNavigationView.setStrTitle(getString(R.string.shhssaomiaoshiwu));
            } else if (intQFBS == 2) {
                baseNavigationView.setStrTitle(getString(R.string.not_clear));
            }
        } else {
            relayoutHandMovement.topMargin = 0;
            relayoutBottom.topMargin = relayoutHandMovement.height - relayout.height;
            relayoutBottomBg.topMargin = relayoutHandMovement.height - relayout.height;
            isCanScanCode = false;
            if(mScanSettings == null){
                baseNavigationView.setStrTitle(Util.objectTostring(context.getString(R.string.shhsshoudongruluhuishou)));
            }else{
                baseNavigationView.setStrTitle(Util.objectTostring(context.getString(R.string.titleshoushuhuishou)));
            }
        }

        //设置扫描线动画
        RelativeLayout.LayoutParams relayoutCameraArea = (RelativeLayout.LayoutParams) imgCameraArea.getLayoutParams();
        RelativeLayout.LayoutParams relayoutScanLine = (RelativeLayout.LayoutParams) imgScanLine.getLayoutParams();
        // The scan line sweeps from the top of the camera frame to frame height minus line height,
        // taking 1.5 seconds each way and reversing forever.
        Animation mAnimation = new TranslateAnimation(0, 0, 0, relayoutCameraArea.height - relayoutScanLine.height);
        mAnimation.setDuration(1500);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.REVERSE);
        //给ImageView设置动画效果
        imgScanLine.startAnimation(mAnimation);

        setOnClickListens();
        // initData comes last because its callback builds the adapter from the values loaded
        // above.
        initData();
    }

    private void registerReceiver(){
        IntentFilter filter = new IntentFilter(
                "com.android.action.SEND_SCAN_RESULT");
        registerReceiver(mResultReceiver, filter);
    }

    private void unRegisterReceiver() {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, so
            // the failure is only reported here.
            unregisterReceiver(mResultReceiver);
        }catch (Exception e){
            ExceptionInfoUtil.getInstance().showException(e);
        }
    }

    private void getViewById() {
        mSearchBar = (SearchBarView) findViewById(R.id.search_bar);
        baseNavigationView = (BaseNavigationView) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        baseNavigationView.getBtnRight().setVisibility(View.VISIBLE);
        lyCamera = (RelativeLayout)findViewById(R.id.ly_camera);
        lyHandMovement = (RelativeLayout)findViewById(R.id.ly_handMovement);
        lyBottom = (RelativeLayout)findViewById(R.id.ly_bottom);
        lyBottomBg = (RelativeLayout)findViewById(R.id.ly_bottomBg);
        btnChangeToHandMovement = (FGButton)findViewById(R.id.btn_changeToHandMovement);
        btnChangeToScanCode = (FGButton)findViewById(R.id.btn_changeToScanCode);
        // Without camera settings there is no camera path, so the button that switches to camera
        // scanning is hidden.
        if(mScanSettings != null){
            btnChangeToScanCode.setVisibility(View.GONE);
        }
        editCode = (FGEditText)findViewById(R.id.edit_code);
        editCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
        imgCameraArea = (FGImageView)findViewById(R.id.img_cameraArea);
        imgScanLine = (FGImageView)findViewById(R.id.img_scanline);
        lvContent = (SectionListView)findViewById(R.id.lv_content);
        pgbScanProgressBar = (ProgressBar)findViewById(R.id.pgb_scanProgress);
        tvTotal = (TextView)findViewById(R.id.tv_total);
    }

    private void getIntentValues() {
        // Without extras the mode stays 0, the order is an empty DDB, the rows are an empty list
        // and ddbFX stays null, which onRightClick checks before reading it.
        if(getIntent().hasExtra("QFSB")){
            intQFBS = (Integer) getIntent().getExtras().getSerializable("QFSB");
            if(intQFBS == 2){
                findViewById(R.id.ly_cameraSurface).setVisibility(View.GONE);
                findViewById(R.id.ly_camera).setVisibility(View.GONE);
                isNotClear = true;
            }else{
                isNotClear = false;
            }
        }

        ddb = new DDB();
        if(getIntent().hasExtra("DDB")){
            ddb = (DDB)getIntent().getExtras().getSerializable("DDB");
        }
        listCRKMXB = new ArrayList<>();
        if(getIntent().hasExtra("CRKMXB")){
            listCRKMXB = (ArrayList<CRKMXB>)getIntent().getExtras().getSerializable("CRKMXB");
        }

        if(getIntent().hasExtra("ddbFX")){
            ddbFX = (DDB)getIntent().getExtras().getSerializable("ddbFX");
        }

    }


    private DDB ddb;
    private DDB ddbFX;

    private void setOnClickListens() {
        btnChangeToHandMovement.setOnClickListener(changeInputModel);
        btnChangeToScanCode.setOnClickListener(changeInputModel);
        //按下enter进行搜索
        editCode.setOnEditorActionListener(editCodeOnEditorActionListener);
        baseNavigationView.setClickCallback(baseNavigationViewClickCallback);
    }

    TextView.OnEditorActionListener editCodeOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The done action closes the keyboard. An empty field plays the error sound; otherwise
            // the field is disabled until setScanCodeEnable turns it on again, so the same entry
            // cannot be sent twice while a lookup is running.
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftInputFromWindow();
                if(editCode.getText().toString().isEmpty()){
                    ToastUtil.showToast(R.string.tiaomashuzhibunengweikong);
                    beepManager.playWrongMediaPlayer(SHHS004.this);
                }else{
                    editCode.setEnabled(false);
                    scanCodeForAPI(editCode.getText().toString().trim());
                }
                handled = true;
            }

            return handled;
        }
    };

    /**
     * 应用程序出现错误时显示
     *
     */
    private void displayFrameworkBugMessageAndExit() {
        // Despite the name this only shows a toast. From Android M on, a missing camera permission
        // gets its own message, and every other failure gets the general scan-error message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.CAMERA)
                    !=  PackageManager.PERMISSION_GRANTED){
                ToastUtil.showToast(getString(R.string.qingkaiqixiangjiquanxian));

            } else {
                ToastUtil.showToast(getString(R.string.saomafashengcuowu));
            }
        } else {
            ToastUtil.showToast(getString(R.string.saomafashengcuowu));
        }
    }

    /**
     * Keeps parsed HIBC and UCC state between calls; scanCodeForAPI clears that state only after a
     * code produces a result, so a code rejected earlier leaves it in place for the next call.
     */
    private CodeAnalyseUtil codeAnalyseUtil = new CodeAnalyseUtil();//解析条码控制类

    /***
     * 通过条码去API，获取商品信息 或者播放无法识别的声音
     * @param text
     */
    private void scanCodeForAPI(String text) {

        // Line breaks, tabs, Unicode control and format characters, and spaces are all removed, so
        // "AB 12\r\n" becomes "AB12". The flag passed to codeAnalyse is true in camera scan mode
        // and, on the broadcast path, whenever the typed field is enabled, which covers scanner
        // broadcasts; a typed code has already disabled that field, so it passes false.
        String strCode = text.replace("\r\n", "").replace("\n", "").replace("\r\t", "")
                .replace("\t", "").replace("\r", "").replaceAll("\\p{C}", "").replace(" ", "");
        boolean isManualInput = bolInputModel;
        if (editCode.isEnabled() && mScanSettings !=null) {
            isManualInput = true;
        }

        CodeAnalyseUtil.Status status = codeAnalyseUtil.codeAnalyse(strCode, isManualInput);
        // A not-ok status only re-enables input, with no sound. An ERROR or KWBM type, or an empty
        // result, also plays the error sound; only a usable result goes on to the lookup.
        if (!status.isOk()) {
            setScanCodeEnable();
            return;
        }

        if ((status.getCodeType() == CodeAnalyseUtil.CodeType.ERROR) || (status.getCodeType() == CodeAnalyseUtil.CodeType.KWBM)) {
            setScanCodeEnable();
            beepManager.playWrongMediaPlayer(SHHS004.this);
            return;
        }

        if (status.getResult() == null || status.getResult().size() == 0) {
            setScanCodeEnable();
            beepManager.playWrongMediaPlayer(SHHS004.this);
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("SPTM", status.getResult());

        codeAnalyseUtil.setHIBCObjectNull();//置空
        codeAnalyseUtil.setUCCCodeNull();//置空
        scanCodeByAPIForSearchWithParam(paramMap);
    }


    /***
     * 通过条码去API，获取商品信息，并判断是不是当前单据上的商品，如果不是就播放无法识别声音
     * @param paramsMap
     */
    private void scanCodeByAPIForSearchWithParam(final Map<String, Object> paramsMap) {

        // Each call starts the progress bar and adds the order id and type, including the repeat
        // calls made after a brand or goods choice. Every outcome in the callback sets
        // progressAnimationTime to -100, so the bar finishes and input is re-enabled through
        // setScanCodeEnable.
        setProgressAnimation();
        paramsMap.put("DDID", ddb.getGUID());
        paramsMap.put("DDLX", ddb.getDDLX());

        CRKNet.rukuShangPingSaoMiaoWithParams(paramsMap, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (object == null) {
                    beepManager.playWrongMediaPlayer(SHHS004.this);
                    progressAnimationTime = -100;
                    return;
                }
                CRKModel023 data = (CRKModel023) object;
                //判断是不是在这张订单中
                KWSPGLB kwspglb = data.getKWSPGLB();
                // Without a matched item the response may ask for a choice. Business type "1", or
                // the brand message text, opens a brand list; type "2", or the goods message text,
                // opens a goods list. The first chosen entry is sent back through this method
                // together with the original code, lot and dates; otherwise any server message is
                // shown.
                if (kwspglb == null) {
                    beepManager.playWrongMediaPlayer(SHHS004.this);
                    progressAnimationTime = -100;
                    if(data.getData() != null
                            && (Util.objectTostring(data.getData().getBusinessType()).equals("1")
                            || Util.objectTostring(data.getData().getMsg()).equals("匹配到多条记录，请确认品牌"))){
                        if(data.getData().getBrand_arr() != null && data.getData().getBrand_arr().size()>0){
                            BrandChooseDialog brandChooseDialog = new BrandChooseDialog(SHHS004.this, data.getData().getBrand_arr());
                            brandChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<CRKModel023.DataBean.BrandArrBean>() {

                                @Override
                                public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<CRKModel023.DataBean.BrandArrBean>> result) {

                                    if (result != null && result.size()>0) {
                                        Map<String, Object> paramMap = new HashMap<>();
                                        paramMap.put("SPTM", data.getData().getSPTM());
                                        paramMap.put("DDID", ddb.getGUID());
                                        paramMap.put("DDLX", ddb.getDDLX());

                                        if (!TextUtils.isEmpty(data.getData().getSPBH()))
                                            paramMap.put("SPBH", data.getData().getSPBH());
                                        if (!TextUtils.isEmpty(data.getData().getSPPH()))
                                            paramMap.put("SPPH", data.getData().getSPPH());
                                        if (data.getData().getSCRQ()!=null)
                                            paramMap.put("SCRQ", data.getData().getSCRQ());
                                        if (data.getData().getYXQZ()!=null)
                                            paramMap.put("YXQZ", data.getData().getYXQZ());
                                        paramMap.put("SL", data.getData().getSL());
                                        paramMap.put("SPPPID", result.get(0).getDataBean().getSPPPID());

                                        scanCodeByAPIForSearchWithParam(paramMap);
                                    }
                                }
                            });
                            brandChooseDialog.show();
                        }else if(!TextUtils.isEmpty(data.getMsg())){
                            ToastUtil.showToast(data.getMsg());
                        }
                    }else if (data.getData() != null
                            && (Util.objectTostring(data.getData().getBusinessType()).equals("2")
                            || Util.objectTostring(data.getData().getMsg()).equals("匹配到多条记录，请确认商品"))){
                        if(data.getData().getBrand_arr() != null && data.getData().getBrand_arr().size()>0){
                            GoodsChooseDialog goodsChooseDialog = new GoodsChooseDialog(SHHS004.this, data.getData().getBrand_arr());
                            goodsChooseDialog.setOnDialogDoneListener(new BaseBottomChooseCommonDialog.OnDialogDoneListener<CRKModel023.DataBean.BrandArrBean>() {
                                @Override
                                public void onComplete(List<BaseBottomChooseCommonDialog.ItemModel<CRKModel023.DataBean.BrandArrBean>> result) {
                                    if (result != null && result.size()>0) {
                                        Map<String, Object> paramMap = new HashMap<>();
                                        paramMap.put("SPTM", data.getData().getSPTM());
                                        paramMap.put("DDID", ddb.getGUID());
                                        paramMap.put("DDLX", ddb.getDDLX());
                                        paramMap.put("SPBH", result.get(0).getDataBean().getSPBH());
                                        if(result.get(0).getDataBean().getSPID()!=null)
                                            paramMap.put("SPID", result.get(0).getDataBean().getSPID());
                                        if (!TextUtils.isEmpty(data.getData().getSPPH()))
                                            paramMap.put("SPPH", data.getData().getSPPH());
                                        if (data.getData().getSCRQ()!=null)
                                            paramMap.put("SCRQ", data.getData().getSCRQ());
                                        if (data.getData().getYXQZ()!=null)
                                            paramMap.put("YXQZ", data.getData().getYXQZ());
                                        paramMap.put("SL", data.getData().getSL());
                                        if(result.get(0).getDataBean().getSPPPID()!=null)
                                            paramMap.put("SPPPID", result.get(0).getDataBean().getSPPPID());

                                        scanCodeByAPIForSearchWithParam(paramMap);
                                    }
                                }
                            });
                            goodsChooseDialog.show();
                        }else if(!TextUtils.isEmpty(data.getMsg())){
                            ToastUtil.showToast(data.getMsg());
                        }
                    } else if(!TextUtils.isEmpty(data.getMsg())){
                        ToastUtil.showToast(data.getMsg());
                    }
                    return;
                }

                boolean isInOrderList = false;
                int index = 0;
                // Only the first row whose SPPHID matches is used, and index is its position in
                // the full list, hidden rows included. In mode 0 the scanned SL moves from BCHSSL
                // to BCSYSL: with BCHSSL 5 and SL 2 they become 3 and +2, while SL 6 would leave
                // -1, so nothing changes and the error sound plays. Mode 1 moves the other way,
                // and mode 2 moves from WHS to BCHSSL.
                for (CRKMXB crkmxb : listCRKMXB) {
                    if(!Util.objectTostring(crkmxb.getSPPHID())
                            .equals(Util.objectTostring(kwspglb.getSPPHID()))){
                        index++;
                        continue;
                    }
                    isInOrderList = true;
                    if (intQFBS == 0) {
                        int bcsyzl = crkmxb.getBCHSSL().intValue() - kwspglb.getSL().intValue();
                        if (bcsyzl >= 0) {
                            beepManager.playRightMediaPlayer(SHHS004.this);
                            crkmxb.setBCSYSL(BigInteger.valueOf((crkmxb.getBCSYSL().intValue() + kwspglb.getSL().intValue())));
                            crkmxb.setBCHSSL(BigInteger.valueOf((bcsyzl)));
                        }else{
                            //提示重新扫码
                            beepManager.playWrongMediaPlayer(SHHS004.this);
                            ToastUtil.showToast(getString(R.string.goodAlreadlyBeCertain));
                        }
                    }else if (intQFBS == 1) {
                        int bcsyzl = crkmxb.getBCSYSL().intValue() - kwspglb.getSL().intValue();
                        if (bcsyzl >= 0) {
                            beepManager.playRightMediaPlayer(SHHS004.this);
                            crkmxb.setBCHSSL(BigInteger.valueOf((crkmxb.getBCHSSL().intValue() + kwspglb.getSL().intValue())));
                            crkmxb.setBCSYSL(BigInteger.valueOf((bcsyzl)));
                        }else{
                            //提示重新扫码
                            beepManager.playWrongMediaPlayer(SHHS004.this);
                            ToastUtil.showToast(getString(R.string.goodAlreadlyBeCertain));
                        }
                    }else if (intQFBS == 2) {
                        int bcsyzl = crkmxb.getWHS().intValue() - kwspglb.getSL().intValue();
                        if (bcsyzl >= 0) {
                            beepManager.playRightMediaPlayer(SHHS004.this);
                            crkmxb.setBCHSSL(BigInteger.valueOf((crkmxb.getBCHSSL().intValue() + kwspglb.getSL().intValue())));
                            crkmxb.setWHS(BigInteger.valueOf((bcsyzl)));
                        }else{
                            //提示重新扫码
                            beepManager.playWrongMediaPlayer(SHHS004.this);
                            ToastUtil.showToast(getString(R.string.goodAlreadlyBeCertain));
                        }
                    }
                    break;
                }

                // A code whose item is not on this order plays the error sound; a matched row that
                // lacked enough quantity still counts as found and is scrolled to.
                if (!isInOrderList) {
                    beepManager.playWrongMediaPlayer(SHHS004.this);
                    ToastUtil.showToast(getString(R.string.goods_code_not_in_this_operate));
                    progressAnimationTime = -100;
                    return;
                }

                //将listView滚动到对应位置
                lvContent.smoothScrollToPositionFromTop(index, 0, 300);
                lvContent.setSelection(index);

                //通知界面刷新
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shhs004ListViewAdapter.notifyDataSetChanged();
                    }
                }, 300);

                progressAnimationTime = -100;

                getTotalInfo();
            }

            @Override
            public void onFailure(long result, String message) {
                super.onFailure(result, message);

                progressAnimationTime = -100;
                beepManager.playWrongMediaPlayer(SHHS004.this);
            }
        });

    }

    public void getTotalInfo(){

        // Totals are grouped by SPID string, with null counters counted as 0. For each counter,
        // the kind count is the number of SPIDs with a positive total and the piece count is the
        // sum of all totals. Rows A (SPID 1, BCHSSL 2), B (SPID 1, BCHSSL 1) and C (SPID 2, BCHSSL
        // 0) give {1:3, 2:0}, so 1 kind and 3 pieces.
        Map<String, Integer> totalBCHSSL = new HashMap<>();
        Map<String, Integer> totalBCSYSL = new HashMap<>();
        Map<String, Integer> totalLCHSSL = new HashMap<>();
        Map<String, Integer> totalLCSYSL = new HashMap<>();
        Map<String, Integer> totalWHS = new HashMap<>();

        for (CRKMXB itemInfo : listCRKMXB) {
            int itemBCHSSL = itemInfo.getBCHSSL() == null ? 0 : itemInfo.getBCHSSL().intValue();
            int itemBCSYSL = itemInfo.getBCSYSL() == null ? 0 : itemInfo.getBCSYSL().intValue();
            int itemLCHSSL = itemInfo.getLCHS() == null ? 0 : itemInfo.getLCHS().intValue();
            int itemLCSYSL = itemInfo.getLCSY() == null ? 0 : itemInfo.getLCSY().intValue();
            int itemWHS = itemInfo.getWHS() == null ? 0 : itemInfo.getWHS().intValue();

            String itemID = Util.objectTostring(itemInfo.getSPID());
            Integer tempBCHSSL = totalBCHSSL.get(itemID);
            if (tempBCHSSL != null) {
                totalBCHSSL.put(itemID, tempBCHSSL + itemBCHSSL);
            }else {
                totalBCHSSL.put(itemID, itemBCHSSL);
            }
            Integer tempBCSYSL = totalBCSYSL.get(itemID);
            if (tempBCSYSL != null) {
                totalBCSYSL.put(itemID, tempBCSYSL + itemBCSYSL);
            }else {
                totalBCSYSL.put(itemID, itemBCSYSL);
            }
            Integer tempLCHSSL = totalLCHSSL.get(itemID);
            if (tempLCHSSL != null) {
                totalLCHSSL.put(itemID, tempLCHSSL + itemLCHSSL);
            }else {
                totalLCHSSL.put(itemID, itemLCHSSL);
            }
            Integer tempLCSYSL = totalLCSYSL.get(itemID);
            if (tempLCSYSL != null) {
                totalLCSYSL.put(itemID, tempLCSYSL + itemLCSYSL);
            }else {
                totalLCSYSL.put(itemID, itemLCSYSL);
            }
            Integer tempWHS = totalWHS.get(itemID);
            if (tempWHS != null) {
                totalWHS.put(itemID, tempWHS + itemWHS);
            }else {
                totalWHS.put(itemID, itemWHS);
            }
        }

        int BCHSKind, BCHSNum, BCSYKind, BCSYNum,LCHSKind, LCHSNum, LCSYKind, LCSYNum,WHSKind, WHSNum;
        BCHSKind = BCHSNum = BCSYKind = BCSYNum = LCHSKind = LCHSNum = LCSYKind = LCSYNum = WHSKind = WHSNum = 0;

        for (Map.Entry<String, Integer> stringIntegerEntry : totalBCHSSL.entrySet()) {
            BCHSNum = BCHSNum + (Integer) ((Map.Entry) stringIntegerEntry).getValue();
            if ((Integer) ((Map.Entry) stringIntegerEntry).getValue() > 0) {
                BCHSKind++;
            }
        }
        for (Map.Entry<String, Integer> stringIntegerEntry : totalBCSYSL.entrySet()) {
            BCSYNum = BCSYNum + (Integer) ((Map.Entry) stringIntegerEntry).getValue();
            if ((Integer) ((Map.Entry) stringIntegerEntry).getValue() > 0) {
                BCSYKind++;
            }
        }
        for (Map.Entry<String, Integer> stringIntegerEntry : totalLCHSSL.entrySet()) {
            LCHSNum = LCHSNum + (Integer) ((Map.Entry) stringIntegerEntry).getValue();
            if ((Integer) ((Map.Entry) stringIntegerEntry).getValue() > 0) {
                LCHSKind++;
            }
        }
        for (Map.Entry<String, Integer> stringIntegerEntry : totalLCSYSL.entrySet()) {
            LCSYNum = LCSYNum + (Integer) ((Map.Entry) stringIntegerEntry).getValue();
            if ((Integer) ((Map.Entry) stringIntegerEntry).getValue() > 0) {
                LCSYKind++;
            }
        }
        for (Map.Entry<String, Integer> stringIntegerEntry : totalWHS.entrySet()) {
            WHSNum = WHSNum + (Integer) ((Map.Entry) stringIntegerEntry).getValue();
            if ((Integer) ((Map.Entry) stringIntegerEntry).getValue() > 0) {
                WHSKind++;
            }
        }

        // Each kind and piece count is wrapped in a coloured font tag and parsed as HTML, in the
        // order BCHS, BCSY, LCHS, LCSY, WHS.
        tvTotal.setText(Html.fromHtml(getString(R.string.shhsbencihuishou)
                + "<font color='#15B3FD'>" + BCHSKind + "</font>" + getString(R.string.type2)
                + "<font color='#15B3FD'>" + BCHSNum + "</font>" + getString(R.string.piece) + "、"
                + getString(R.string.shhsbencishiyong)
                + "<font color='#15B3FD'>" + BCSYKind + "</font>" + getString(R.string.type2)
                + "<font color='#15B3FD'>" + BCSYNum + "</font>" + getString(R.string.piece) + "、"
                + getString(R.string.shhslicihuishou)
                + "<font color='#15B3FD'>" + LCHSKind + "</font>" + getString(R.string.type2)
                + "<font color='#15B3FD'>" + LCHSNum + "</font>" + getString(R.string.piece) + "、"
                + getString(R.string.shhslicishiyong)
                + "<font color='#15B3FD'>" + LCSYKind + "</font>" + getString(R.string.type2)
                + "<font color='#15B3FD'>" + LCSYNum + "</font>" + getString(R.string.piece) + "、"
                + getString(R.string.shhsweihuishou)
                + "<font color='#15B3FD'>" + WHSKind + "</font>" + getString(R.string.type2)
                + "<font color='#15B3FD'>" + WHSNum + "</font>" + getString(R.string.piece)
            ));
    }

    private void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The focus and window token checks keep the call from running when nothing has focus.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * 初始化数据
     */
    private void initData() {
        //获取灭菌批号定制功能设置
        Map<String, Object> permissionParma = new HashMap<>();
        // Asks whether the "sterilizationNumber" feature is set for this order type; a non-empty
        // set turns on haveMJPHQX. Success and failure both call dealData, so the list adapter
        // exists only after this request returns.
        permissionParma.put("featureName", "sterilizationNumber");
        Map<String, Object> checkCondition = new HashMap<>();
        checkCondition.put("orderType" , ddb.getDDLX());
        permissionParma.put("checkCondition", checkCondition);

        ZZJGNet.getCustomizedFeaturesSet(permissionParma, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (object == null) {
                    haveMJPHQX = false;
                } else {
                    CustomizedFeaturesModel data = (CustomizedFeaturesModel) object;
                    if (data.getCustomizedSet() == null || data.getCustomizedSet().size() <= 0) {
                        haveMJPHQX = false;
                    } else {
                        haveMJPHQX = true;
                    }
                }
                dealData();
            }

            @Override
            public void onFailure(long result, String message) {
                super.onFailure(result, message);
                haveMJPHQX = false;
                dealData();
            }
        });
    }

    private void dealData() {
        // Rows with WHS zero are removed, and the index steps back after each removal so the row
        // that moves into that slot is also checked: for WHS values [0,0,3], two removals happen
        // at index 0 and the row with 3 is kept.
        if (listCRKMXB.size() > 0){
            for (int i = 0; i < listCRKMXB.size(); i++) {
                if (listCRKMXB.get(i).getWHS().compareTo(BigInteger.ZERO) == 0){
                    listCRKMXB.remove(i);
                    i--;
                }
            }
        }

        for (CRKMXB crkmxb : listCRKMXB) {
            // The open quantity SL minus ZMQS goes into BCHSSL in mode 0, into BCSYSL in mode 1
            // and into WHS in mode 2; with SL 10 and ZMQS 4 that counter starts at 6. Modes 0 and
            // 1 set WHS to zero, and counters still null are set to zero.
            if (intQFBS == 0) {
                crkmxb.setWHS(BigInteger.ZERO);
                crkmxb.setBCHSSL(BigInteger.valueOf(crkmxb.getSL().intValue() - crkmxb.getZMQS().intValue()));
                if (crkmxb.getBCSYSL() == null)
                    crkmxb.setBCSYSL(BigInteger.ZERO);
                if (crkmxb.getWHS() == null)
                    crkmxb.setWHS(BigInteger.ZERO);
            }
            else if (intQFBS == 1) {
                crkmxb.setWHS(BigInteger.ZERO);
                if (crkmxb.getBCHSSL() == null)
                    crkmxb.setBCHSSL(BigInteger.ZERO);
                crkmxb.setBCSYSL(BigInteger.valueOf(crkmxb.getSL().intValue() - crkmxb.getZMQS().intValue()));
                if (crkmxb.getWHS() == null)
                    crkmxb.setWHS(BigInteger.ZERO);
            }
            else if (intQFBS == 2) {
                crkmxb.setWHS(BigInteger.valueOf(crkmxb.getSL().intValue() - crkmxb.getZMQS().intValue()));
                if (crkmxb.getBCHSSL() == null)
                    crkmxb.setBCHSSL(BigInteger.ZERO);
                if (crkmxb.getBCSYSL() == null)
                    crkmxb.setBCSYSL(BigInteger.ZERO);
            }
            //初始化灭菌批号list对象
            crkmxb.setRecycle_sterilization_number(null);
            crkmxb.setUse_sterilization_number(null);
        }


        FrameLayout sectionContainer = (FrameLayout) findViewById(R.id.section_container);

        Map<Integer, Integer> stickynum = new HashMap<Integer, Integer>();
        stickynum.put(0, 3);
        stickynum.put(1, listCRKMXB.size());
        for (CRKMXB crkmxb : listCRKMXB) {
            crkmxb.setShow(true);
        }

        shhs004ListViewAdapter = new SHHS004ListViewAdapter(stickynum, listCRKMXB, this, intQFBS,HSQDRList,haveMJPHQX);
        lvContent.setAdapter(shhs004ListViewAdapter, sectionContainer);
        mSearchBar.setDefaultHint(R.string.inputGoodsCodeNumToFindGods);
        mSearchBar.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        // A row stays shown when its SPBH, SPMC, SPMS or SPPH contains the search text; an empty
        // search matches every row, because every string contains the empty string.
        mSearchBar.getEditTextAfterChanged(s -> {
            for (CRKMXB crkmxb : listCRKMXB) {
                crkmxb.setShow(crkmxb.getSPBH().contains(s)
                        || crkmxb.getSPMC().contains(s)
                        || crkmxb.getSPMS().contains(s)
                        || crkmxb.getSPPH().contains(s)
                );
            }
            shhs004ListViewAdapter.notifyDataSetChanged();
            return null;
        });
    }

    private void setScanCodeEnable(){
        // Scan mode restarts the preview only after two seconds, so the camera does not decode
        // again straight away; manual mode turns the code field back on.
        if (bolInputModel) {//扫码
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    continuePreview();
                }
            }, 2000);
        }else {
            editCode.setEnabled(true);
        }
    }

    private void setProgressAnimation(){
        bolStopOfHandlerProgressSacn = false;
        progressAnimationTime = 0.0f;
        // Bounds are copied from the current drawable so the start-colour drawable is drawn at the
        // same size. The 10L is an absolute uptime already in the past, so the first tick runs at
        // once.
        Drawable drawable= ContextCompat.getDrawable(this,R.drawable.scanprogressbarcolorstart);
        drawable.setBounds(pgbScanProgressBar.getProgressDrawable().getBounds());
        pgbScanProgressBar.setProgressDrawable(drawable);
        pgbScanProgressBar.setProgress(0);
        handlerProgressSacnStautsAnimationmer.postAtTime(runnableProgressSacnStautsAnimationmer, 10L);
    }

    private void progressAnimation() {
        progressAnimationTime += 0.01;
        if (progressAnimationTime <= 0.40) {
            // The bar grows by 2 per tick, and at 98 it switches to the end-colour drawable. The
            // tick after it reaches 100 re-enables input and stops the loop; from a hold at 80
            // that takes nine more ticks once the time has been reset.
            if (pgbScanProgressBar.getProgress() < 100){
                pgbScanProgressBar.setProgress(pgbScanProgressBar.getProgress() + 2);
                if (pgbScanProgressBar.getProgress() == 98){
                    Drawable drawable= ContextCompat.getDrawable(this,R.drawable.scanprogressbarcolorend);
                    drawable.setBounds(pgbScanProgressBar.getProgressDrawable().getBounds());
                    pgbScanProgressBar.setProgressDrawable(drawable);
                }
            }else {
                setScanCodeEnable();
                pgbScanProgressBar.setProgress(100);
                handlerProgressSacnStautsAnimationmer.removeCallbacks(runnableProgressSacnStautsAnimationmer);
                bolStopOfHandlerProgressSacn = true;
            }
        } else {
            pgbScanProgressBar.setProgress(80);
        }
    }

    private Runnable runnableProgressSacnStautsAnimationmer = new Runnable() {
        @Override
        public void run() {
            if (!bolStopOfHandlerProgressSacn) {
                progressAnimation();
                // Reposting with no delay runs a tick on each pass of the main looper until the
                // stop flag is set.
                handlerProgressSacnStautsAnimationmer.postDelayed(this, 0);
            }
        }
    };

    /**
     * Blocks a second submit while a request is running; only failure clears it, because success
     * leaves the screen.
     */
    private boolean isSubmit = false;

    /***
     * 提交回收
     */
    private void shouShuHuiShou(ArrayList<CRKMXB> listCRKMXB2) {
        // Sends the order header (CRKDB with CKRK "1"), a logistics record with the current user
        // as sender, the per-row entries from setCRKMXBParam and the clerk id lists. Success
        // returns to SHHS001 unless the screen is already destroyed.
        if (listCRKMXB2 == null || listCRKMXB2.size() == 0) {
            return;
        }
        if (isSubmit) {
            return;
        }

        isSubmit = true;

        setCRKMXBParam(listCRKMXB2);

        WLDB wldb = new WLDB();
        wldb.setDJMC(getString(R.string.LogisticsOrder));
        //物流信息类型 1：常规配送任务（正向物流） 2：退货配送任务（逆向物流）
        wldb.setWLLX("1");
        wldb.setDDID(ddb.getGUID());
        wldb.setDDLX(ddb.getDDLX());
        // The user id goes through String.valueOf into BigInteger, so it must be a plain decimal
        // number or the constructor throws.
        wldb.setSFLXR(new BigInteger(String.valueOf(PreferenceController.getPreferenceYHID())));//当前操作人ID
        wldb.setSFLXDH(PreferenceController.getPreferenceSJHM());
        wldb.setMDJXSID(ddb.getSHJXSID() ); //送货经销商ID

        CRKDB crkdb = new CRKDB();
        //新建参配结构体数组
        Map<String, Object> dictionaryShouHui = new HashMap<>();
        dictionaryShouHui.put("CRKDB", crkdb);
        crkdb.setDDID(ddb.getGUID());
        crkdb.setCKRK("1");
        crkdb.setDDLX(ddb.getDDLX());

        dictionaryShouHui.put("CRKMXB", crkmxParram);
        dictionaryShouHui.put("WLDB", wldb);

        Map<String, ArrayList<String>> clerkParamList = new HashMap<>();
        ArrayList<String> temp1 = new ArrayList<>();
        for (YHB hsqdr : HSQDRList) {
            temp1.add(String.valueOf(hsqdr.getGUID()));
        }
        clerkParamList.put("HSQDRID", temp1);
        ArrayList<String> temp2 = new ArrayList<>();
        if (SHSJList != null) {
            for (YHB shsjb : SHSJList) {
                temp2.add(String.valueOf(shsjb.getGUID()));
            }
        }
        clerkParamList.put("QHSJID", temp2);
        ArrayList<String> temp3 = new ArrayList<>();
        if (SHRList != null) {
            for (YHB shr : SHRList) {
                temp3.add(String.valueOf(shr.getGUID()));
            }
        }
        clerkParamList.put("QHRID", temp3);
        dictionaryShouHui.put("CZB", clerkParamList);

        //网络请求
         CRKNet.shuhouhuishou(dictionaryShouHui, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                pop2SpecialActivity(SHHS001.class);
            }

            @Override
            public void onFailure(long result, String message) {
                super.onFailure(result, message);
                if (!isActivityAlive) {
                    return;
                }
                isSubmit = false;
                closeProgress();
            }
        });
    }

    private void setCRKMXBParam(ArrayList<CRKMXB> listCRKMXB2) {
        crkmxParram = new ArrayList<>();
        if (listCRKMXB2 == null){
            return;
        }
        // Each row adds a used entry (ZT "3", quantity BCSYSL, use lots) and a recovered entry (ZT
        // "2", quantity BCHSSL, recovery lots). Because the checks are >= 0, zero quantities are
        // sent too: BCHSSL 3 with BCSYSL 0 gives entries of 0 and 3.
        for (CRKMXB crkmxb : listCRKMXB2) {
            if (crkmxb.getBCSYSL().intValue() >= 0){
                CRKMXB temp = new CRKMXB();
                temp.setSPBH(crkmxb.getSPBH());
                temp.setSPPH(crkmxb.getSPPH());
                temp.setSL(Long.valueOf(String.valueOf(crkmxb.getBCSYSL())));
                //状态 1：在仓 2已回收 3：已使用
                temp.setZT("3");
                temp.setSPID(crkmxb.getSPID());
                temp.setSPPHID(crkmxb.getSPPHID());
                temp.setSPLX(crkmxb.getSPLX());
                temp.setIs_sterilization(crkmxb.getIs_sterilization());
                temp.setSterilization_number(crkmxb.getUse_sterilization_number());
                crkmxParram.add(temp);
            }
            if (crkmxb.getBCHSSL().intValue() >= 0){
                CRKMXB temp = new CRKMXB();
                temp.setSPBH(crkmxb.getSPBH());
                temp.setSPPH(crkmxb.getSPPH());
                temp.setSL(Long.valueOf(String.valueOf(crkmxb.getBCHSSL())));
                //状态 1：在仓 2已回收 3：已使用
                temp.setZT("2");
                temp.setSPID(crkmxb.getSPID());
                temp.setSPPHID(crkmxb.getSPPHID());
                temp.setSPLX(crkmxb.getSPLX());
                temp.setIs_sterilization(crkmxb.getIs_sterilization());
                temp.setSterilization_number(crkmxb.getRecycle_sterilization_number());
                crkmxParram.add(temp);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 101 refills HSQDRList in place rather than replacing it, because the adapter was
        // built with this same list object.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            ArrayList<YHB> HSQDRList1 = (ArrayList<YHB>) data.getExtras().getSerializable("data");
            HSQDRList.clear();
            if (HSQDRList1 != null) {
                HSQDRList.addAll(HSQDRList1);
            }
            shhs004ListViewAdapter.notifyDataSetChanged();
            return;
        }
        // Results 102 and 103 replace the lists, so the new objects are passed to the adapter
        // through its setters.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            SHSJList = (ArrayList<YHB>) data.getExtras().getSerializable("data");
            shhs004ListViewAdapter.setSHSJList(SHSJList);
            shhs004ListViewAdapter.notifyDataSetChanged();
            return;
        }
        if (requestCode == 103 && resultCode == RESULT_OK) {
            SHRList = (ArrayList<YHB>) data.getExtras().getSerializable("data");
            shhs004ListViewAdapter.setSHRList(SHRList);
            shhs004ListViewAdapter.notifyDataSetChanged();
            return;
        }
        // The returned lots are written to every row whose SPID and SPPHID both match, replacing
        // its recovery and use lists; onRightClick checks these against the row counters.
        if (requestCode == 1024 && resultCode == RESULT_OK && data != null) { // 灭菌批号页面返回
            String SPID = data.getStringExtra("SPID");
            String SPPHID = data.getStringExtra("SPPHID");
            ArrayList<SterilizationNumber> bchs_list = (ArrayList<SterilizationNumber>) data.getSerializableExtra("sterilization_bchs");
            ArrayList<SterilizationNumber> bcsy_list = (ArrayList<SterilizationNumber>) data.getSerializableExtra("sterilization_bcsy");

            // 给当前SPID、SPPHID的商品灭菌批号数据赋值
            for (CRKMXB crkmxb : listCRKMXB) {
                if (!Util.objectTostring(SPID).equals(Util.objectTostring(crkmxb.getSPID())) || !Util.objectTostring(SPPHID).equals(Util.objectTostring(crkmxb.getSPPHID()))) {
                    continue;
                }

                crkmxb.setRecycle_sterilization_number(bchs_list);
                crkmxb.setUse_sterilization_number(bcsy_list);
            }
            shhs004ListViewAdapter.notifyDataSetChanged();
        }

    }

    /**
     * SurfaceHolder.Callback requires this method; size changes need no handling here.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }
}
