/*
 * Reads one waybill code either with the camera through the ZXing capture classes or, when
 * ScanManager reports scanner settings, from the broadcasts of the device's scan service.
 * mScanSettings is read once in onCreate and picks the path that onResume starts and onPause
 * stops. On the camera path a new CameraManager is built on each resume and opened once a surface
 * exists. That surface comes from surfaceCreated, or from hasSurface when it outlived the pause.
 * Both paths end in codeRead, which either asks for another scan or returns the code and finishes.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.Result;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.zxing.android.BeepManager;
import com.ixrirex.firstgrid.zxing.android.CaptureActivityHandler;
import com.ixrirex.firstgrid.zxing.android.InactivityTimer;
import com.ixrirex.firstgrid.zxing.camera.CameraManager;
import com.ixrirex.firstgrid.zxing.view.ViewfinderView;
import com.nlscan.android.scan.ScanManager;

import java.io.IOException;
import java.util.Map;

/**
 * 扫描物流单号: reads a waybill number with the camera, or with the hand scanner where the device
 * has one, and returns it to the caller with result code 193 under "WLDH".
 */
public class GTYW006 extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * The result code the callers (SHHS003, WLFH003, EditLogisticeNumberActivity) read the number
     * under.
     */
    public static final int YEMIAN_SYS = 193;

    /**
     * Rebuilt on every camera-path resume and never set on the scanner path, so getCameraManager
     * returns null there.
     */
    private CameraManager cameraManager;
    /**
     * Built lazily in initCamera and cleared in onResume and onPause; it stays null on the scanner
     * path, which is why codeRead checks it.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    private BeepManager beepManager;
    private InactivityTimer inactivityTimer;
    /**
     * True between surfaceCreated and surfaceDestroyed; a surface that outlives a pause lets
     * onResume open the camera at once instead of waiting for the callback.
     */
    private boolean hasSurface;
    /**
     * Null means no hand scanner. It is set only in onCreate, so onResume and onPause take the
     * same branch, and the receiver that was registered is the one unregistered and the camera
     * that was opened is the one closed.
     */
    private Map<String, String> mScanSettings;

    private BroadcastReceiver mResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.android.action.SEND_SCAN_RESULT".equals(intent.getAction())) {
                String str = "";
                // A missing extra or a failed GBK decode leaves the empty string, which codeRead
                // handles as a failed read. For example, "*A12*" becomes "A12", and a lone "*"
                // becomes "".
                byte[] resultBytes = intent.getByteArrayExtra("scan_result_one_bytes");
                try {
                    if (resultBytes != null) {
                        str = new String(resultBytes, "GBK");
                    }
                } catch (Exception e) {
                    str = "";
                }
                // The hand scanner may wrap the code in "*".
                if (str.startsWith("*")) {
                    str = str.substring(1);
                }
                if (str.endsWith("*")) {
                    str = str.substring(0, str.length() - 1);
                }
                // Receivers registered without a handler run on the main thread, so codeRead can
                // touch views and finish the activity directly.
                codeRead(str);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gtyw006);

        BaseNavigationView navigationView = (BaseNavigationView) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        navigationView.setStrTitle(getString(R.string.saoma));
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // Only getScanSettings decides the path; the output mode call comes before it and its
        // value is used as given.
        ScanManager manager = ScanManager.getInstance();
        manager.setOutpuMode(3);
        mScanSettings = manager.getScanSettings();
        // Created once for either path and released in onDestroy; codeRead plays their sounds
        // whichever path delivered the code.
        beepManager = new BeepManager(this);
        inactivityTimer = new InactivityTimer(this);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a hand scanner the camera reads the code, in the frame 15dp from the sides and
        // the top and 222dp tall.
        if (null == mScanSettings) {
            // The frame's width follows the screen. If 15dp is 45px on a 1080px-wide screen, width
            // is 990 and the rect is (45, 45, 1035, 45 + the pixels of 222dp).
            int margin = Util.dp2px(15.0F);
            int width = getResources().getDisplayMetrics().widthPixels - margin * 2;
            cameraManager = new CameraManager(getApplication(), new Rect(margin, margin, margin + width, margin + Util.dp2px(222.0F)));
            viewfinderView.setCameraManager(cameraManager);
            // Cleared so that initCamera builds a handler for this resume's new CameraManager
            // rather than reusing one tied to the closed camera.
            handler = null;
            SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.view_cameraArea)).getHolder();
            // A surface that survived the pause can be used now; otherwise surfaceCreated later
            // calls initCamera.
            if (hasSurface) {
                initCamera(surfaceHolder);
            } else {
                surfaceHolder.addCallback(this);
            }
            beepManager.updatePrefs();
            inactivityTimer.onResume();
        } else {
            registerReceiver(mResultReceiver, new IntentFilter("com.android.action.SEND_SCAN_RESULT"));
        }
    }

    @Override
    protected void onPause() {
        if (null == mScanSettings) {
            // The decode handler is stopped and dropped before closeDriver releases the camera it
            // reads frames from.
            if (handler != null) {
                handler.quitSynchronously();
                handler = null;
            }
            inactivityTimer.onPause();
            cameraManager.closeDriver();
            // The callback is removed only if no surface ever arrived; a live surface keeps
            // hasSurface true for the next onResume.
            if (!hasSurface) {
                ((SurfaceView) findViewById(R.id.view_cameraArea)).getHolder().removeCallback(this);
            }
        } else {
            unregisterReceiver(mResultReceiver);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Both objects exist on either path, so this runs unconditionally.
        inactivityTimer.shutdown();
        beepManager.close();
        super.onDestroy();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // Guards a second open, for example when surfaceCreated arrives after onResume already
        // opened the camera.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                handler = new CaptureActivityHandler(this, null, null, null, cameraManager);
            }
        } catch (IOException | RuntimeException e) {
            Log.w("GTYW006", "Unexpected error initializing camera", e);
            ToastUtil.showToast(getString(R.string.saomafashengcuowu));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first creation of a surface opens the camera.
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
        // The next onResume will wait for a new surfaceCreated before opening the camera.
        hasSurface = false;
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        // Each decoded frame resets the inactivity timer before the text is checked.
        inactivityTimer.onActivity();
        codeRead(rawResult.getText());
    }

    /**
     * An empty read asks for another scan; anything else goes back to the caller as the waybill
     * number.
     */
    private void codeRead(String code) {
        // Null and whitespace-only codes both become "", so "  " counts as a failed read.
        code = code == null ? "" : code.trim();
        if (code.isEmpty()) {
            ToastUtil.showToast(R.string.saomiaoshibaiqingchongshi);
            beepManager.playWrongMediaPlayer(this);
            // Only the camera path restarts decoding; the hand scanner just sends another
            // broadcast on its next scan.
            if (handler != null) {
                handler.restartPreviewAndDecode();
            }
            return;
        }
        beepManager.playRightMediaPlayer(this);
        Intent intent = new Intent();
        intent.putExtra("WLDH", code);
        // The result code is 193, not RESULT_OK, so callers must compare against YEMIAN_SYS.
        setResult(YEMIAN_SYS, intent);
        finish();
    }

    /**
     * These accessors serve the ZXing classes; before the first camera-path resume, or on the
     * scanner path, the camera manager and handler are null.
     */
    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public CaptureActivityHandler getHandler() {
        return handler;
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }
}
