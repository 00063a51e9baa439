/*
 * Opens a ZXingView camera scanner for bar codes or QR codes, chosen by an int extra that holds a
 * ScanCodeType ordinal, and returns the decoded text to the caller. onActivityCreate sets the
 * header title and the scan-box tip for that type. onResume asks for the camera permission, and
 * show starts the preview and detection once the permission is granted. onStop stops the camera,
 * onDestroy releases the view, and the first successful scan finishes the activity with RESULT_OK.
 */
package com.ixrirex.firstgrid.activity.main.add

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.obtano.mark.common.kotlinExtend.rxClick
import com.obtano.mark.common.utils.OnPermissionCallback
import com.obtano.mark.common.utils.RxPermissionUtil
import com.obtano.mark.common.utils.StatusBarUtils
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.ui.BaseActivity
import kotlinx.android.synthetic.main.activity_scan_code.*

class ScanCodeActivity : BaseActivity(), QRCodeView.Delegate {

    // Only ever set to true, so after one refusal it stays set for the life of this activity
    // instance.
    private var cameraPermissionDenied = false


    override fun beforeSetContentView() {
        super.beforeSetContentView()
    }



    override fun useGetLayoutId(): Boolean {
        return true
    }
    // Looks the view up on every access; the ?. calls become no-ops if the layout has no view with
    // this id.
    val zXingView: ZXingView?
        get() = findViewById(R.id.zxingview)

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        StatusBarUtils.setStatusBarTranslucentColor(
            window,
            Color.parseColor("#66888888"),
            false
        )
        StatusBarUtils.setStatusBarLightMode(window, false)

        zXingView?.setDelegate(this)
        // The key is the enum's simple name and the value is an ordinal: TYPE_QR_CODE is 0 and
        // TYPE_BAR_CODE is 1, so reordering the enum changes what callers' values mean. The
        // default -1 matches neither and falls into the error branch.
        val scanType = intent.getIntExtra(ScanCodeType::class.java.simpleName, -1)
        if(scanType == ScanCodeType.TYPE_BAR_CODE.ordinal)
        {
        uinavigationView.strTitle = ScanCodeType.TYPE_BAR_CODE.title
            findViewById<ZXingView>(R.id.zxingview).scanBoxView
                .setQRCodeTipText(ScanCodeType.TYPE_BAR_CODE.hint)
    }else if(scanType == ScanCodeType.TYPE_QR_CODE.ordinal)
        {
            uinavigationView.strTitle = ScanCodeType.TYPE_QR_CODE.title
            findViewById<ZXingView>(R.id.zxingview).scanBoxView
                .setQRCodeTipText(ScanCodeType.TYPE_QR_CODE.hint)
        }else
    {
        ToastUtils.showShort(this,"type error")
    finish()
    }

        uinavigationView.btnLeft.rxClick {
            finish()
        }
        uinavigationView.btnLeft.setBackgroundResource(R.mipmap.icon_back_arrow_white)
        uinavigationView.tvTitle.setTextColor(Color.WHITE)

    }

    override fun onResume() {
        super.onResume()
        // The camera permission is requested on every resume until the user denies it, and again
        // once it has been granted in the settings. onStop stops the camera, so it has to be
        // restarted when the screen returns.
        if (!cameraPermissionDenied || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission()
        }
    }

    override fun onStop() {
        super.onStop()
        zXingView?.stopCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        zXingView?.onDestroy()
    }

    private fun requestCameraPermission() {
        RxPermissionUtil.requestPermission(this, object : OnPermissionCallback<Boolean>() {
            override fun onResponse(response: Boolean) {
                if (response) {
                    show()
                } else {
                    cameraPermissionDenied = true
                    ToastUtils.showShort(mContext, "No permission")
                }
            }
        }, Manifest.permission.CAMERA)
    }

    override fun onScanQRCodeSuccess(result: String) {
        // Reuses the intent that started this activity, so the result also carries the original
        // extras, including the scan type.
        val intent = intent
        intent.putExtra(ExtraCode.EXTRA_SCAN_CODE, result)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {

    }

    // Only shows a toast; the activity stays open with no preview.
    override fun onScanQRCodeOpenCameraError() {
        ToastUtils.showShort(mContext, "Open camera error")
    }

    private fun show() {
        // The preview is started before detection and the scan box are turned on.
        zXingView?.startCamera()
        zXingView?.startSpotAndShowRect()
    }

    override fun getLayoutId(): Int {
        return  R.layout.activity_scan_code
    }


}
