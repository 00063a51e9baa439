/*
 * Runs a camera code scanner and, when a code is decoded, asks the server to bind the current user
 * to the matching company. onResume starts the camera if permission is held or asks for it, and
 * onRequestPermissionsResult starts it after a grant. onStop stops the camera, so each return to
 * the screen starts it again. A decoded code goes through onScanQRCodeSuccess to ZZJGNet; on
 * success the screen moves on to ZCDL008 and closes, and on failure it shows a fixed message and
 * resumes spotting.
 */
package com.ixrirex.firstgrid.activity.zcdl;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.ZZJGNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;

import java.util.HashMap;
import java.util.Map;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * An employee binds to a company by scanning its code (opened from ZCDL004 "employee" and from
 * ZCDL008's scan button; its right button opens ZCDL008 to type the code instead). The scanned
 * text goes to the server as the company code, like ZCDL008's typed one; once bound, the user
 * enters their real name (ZCDL008 with moShi false), as after a typed code.
 */
public class ZCDL010 extends BaseActivity implements QRCodeView.Delegate {

    /**
     * Request code that ties the permission result to this screen's camera request.
     */
    private static final int REQUEST_CAMERA = 110;
    private ZXingView zXingView;
    /**
     * Limits the permission dialog to one showing per instance. Without it, a denial would bring
     * the dialog back on every onResume, including the one that follows the dialog closing.
     */
    private boolean cameraRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zcdl010);

        BaseNavigationView navigationView = (BaseNavigationView) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        navigationView.setStrTitle(getString(R.string.EmployeeBoundEnterprise));
        // Without a code to scan, the right button lets the employee type the company code (ZCDL008).
        navigationView.getBtnRight().setVisibility(View.VISIBLE);
        navigationView.getBtnRight().setText(getString(R.string.pleaseInputCompanyCode));
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // This screen is not finished here, so going back from ZCDL008 returns to the
                // scanner.
                startActivity(new Intent(ZCDL010.this, ZCDL008.class).putExtra("moShi", true));
            }
        });
        zXingView = (ZXingView) findViewById(R.id.zxingview);
        zXingView.setDelegate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScan();
        } else if (!cameraRequested) {
            cameraRequested = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant starts the scan; a denial leaves the preview off and asks nothing further.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScan();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the camera whenever the screen is hidden; onResume starts it again.
        zXingView.stopCamera();
    }

    @Override
    protected void onDestroy() {
        // The scanner view is released before the activity's own teardown.
        zXingView.onDestroy();
        super.onDestroy();
    }

    private void startScan() {
        zXingView.startCamera();
        // Starts decoding and draws the scan frame; decoded text arrives in onScanQRCodeSuccess.
        zXingView.startSpotAndShowRect();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Map<String, Object> mapParams = new HashMap<>();
        // The decoded text is sent as it is, without checking or trimming.
        mapParams.put("YZMC", result);
        Map<String, String> pathParams = new HashMap<>();
        // The user id from preferences goes into the path, turned into a string by concatenation.
        pathParams.put("ID", PreferenceController.getPreferenceYHID() + "");
        ZZJGNet.yuanGongJiaRuWithParams(mapParams, pathParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Intent intent = new Intent(ZCDL010.this, ZCDL008.class);
                intent.putExtra("moShi", false);
                startActivity(intent);
                // Finishing removes the scanner from the back stack once the binding has
                // succeeded.
                finish();
            }

            @Override
            public void onFailure(long code, String message) {
                // The server's message is swapped for a fixed one before the base handling runs,
                // and spotting restarts so the employee can try another scan.
                super.onFailure(code, "没有找到匹配企业，无法完成绑定");
                zXingView.startSpotAndShowRect();
            }
        });
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Without a working camera the screen has nothing to offer, so it closes.
        finish();
    }
}
