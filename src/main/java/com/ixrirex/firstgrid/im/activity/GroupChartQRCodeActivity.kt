/*
 * Shows a group's QR code: it reads a code, group name and optional order number from the
 * launching intent, fills the name and order labels, renders the code as a QR image file on
 * external storage and loads that file into the image view with Glide. Status bar styling runs in
 * beforeSetContentView, before afterSetContentView works on the inflated layout's views.
 */
package com.ixrirex.firstgrid.im.activity

import android.graphics.BitmapFactory
import android.os.Environment
import android.os.SystemClock
import android.text.TextUtils
import android.view.View

import com.bumptech.glide.Glide
import com.obtano.mark.common.utils.DensityUtil
import com.obtano.mark.common.utils.StatusBarUtils
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.ui.BaseActivity
import com.ixrirex.firstgrid.zxing.QRCodeUtil
import kotlinx.android.synthetic.main.activity_group_chart_qr_code.*

/**
 * Info:群二维码界面
 */
class GroupChartQRCodeActivity : BaseActivity() {

    // Each extra is read once, on first access, and is null if the intent lacks it.
    val orderNumber by lazy {
        intent.getStringExtra(ExtraCode.ORDER_NUMBER)
    }
    val code by lazy {
        intent.getStringExtra(ExtraCode.CODE)
    }
    val groupName by lazy {
        intent.getStringExtra(ExtraCode.GROUP_NAME)
    }

    override fun afterSetContentView() {
        super.afterSetContentView()
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(this, "code error")
            finish()
        }
        tv_group_name.text = groupName
        // Only a null order number hides the label; an empty string still shows the prefix with
        // nothing after it.
        if (orderNumber == null) {
            tv_order_number.visibility = View.GONE
        }else{
            tv_order_number.text = "${getString(R.string.associated_order_number)}: $orderNumber"
        }
        val tempTime = SystemClock.currentThreadTimeMillis()
        val rootPath = Environment.getExternalStorageDirectory().absolutePath
        // For example, a tempTime of 5230 gives <root>/FirstGrid/cache/temp5230.jpg; the value is
        // the thread's CPU time, not wall-clock time.
        val outName = "$rootPath/FirstGrid/cache/temp$tempTime.jpg"
        if (QRCodeUtil.createQRImage(
                code,
                DensityUtil.dip2px(this, 164f),
                DensityUtil.dip2px(this, 164f),
                BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher),
                outName
            )
        ) {//创建二维码
            // Glide loads the file only when createQRImage reports success; otherwise iv_QRCode is
            // left untouched.
            Glide.with(mContext).load(outName).into(iv_QRCode)//设置二维码
        }
    }

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        StatusBarUtils.setStatusBarColor(
            window,
            resources.getColor(R.color.color_main_title),
            false
        )
        StatusBarUtils.setStatusBarLightMode(window, true)
    }

    override fun useGetLayoutId(): Boolean {
        return true;
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_chart_qr_code
    }
}
