/*
 * Lets the user change an order's logistics number in ed_wldh, which can be typed, returned from
 * the GTYW006 screen or delivered by a scanner broadcast. The scan receiver is registered in
 * onResume and unregistered in onPause, but only when scan settings were read in onActivityCreate.
 * The right navigation button sends the number with orderId and logisticsId through WLNet. On
 * success it posts EVENT_EDIT_LOGISTICS_NUMBER_CONFIRM with the trimmed number on RxBus and closes
 * the screen.
 */
package com.ixrirex.firstgrid.activity.wlfh

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.ixrirex.firstgrid.commontools.event.EVENT_EDIT_LOGISTICS_NUMBER_CONFIRM
import com.obtano.mark.common.kotlinExtend.rxClick
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxBus
import com.obtano.mark.common.utils.StatusBarUtils
import com.nlscan.android.scan.ScanManager
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.gtyw.GTYW006
import com.ixrirex.firstgrid.api.WLNet
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.system.ExceptionInfoUtil
import com.ixrirex.firstgrid.ui.BaseActivity
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.ToastUtil
import kotlinx.android.synthetic.main.activity_edit_logistics_number.*

class EditLogisticeNumberActivity : BaseActivity() {
    // Read from the launching intent on first access; a missing extra yields null, which is then
    // put into the request map as is.
    val orderId by lazy {
        intent.getStringExtra("orderId")
    }

    val logisticsId by lazy {
        intent.getStringExtra("logisticsId")
    }

    lateinit var mScanMgr: ScanManager
    var mScanSettings: Map<String, String>? = null

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)

        imgBtn_SYS.rxClick {
            startToScan()
        }

        tvSYS_value.rxClick {
            startToScan()
        }

        // A non-null mScanSettings read here is what later gates receiver registration in onResume
        // and onPause.
        mScanMgr = ScanManager.getInstance()
        mScanMgr.outpuMode = 3
        mScanSettings = mScanMgr.scanSettings

        uinavigationView.setClickCallback(object : BaseNavigationViewNew.ClickCallback {
            override fun onBackClick() {
                finish()
            }

            // The right navigation button submits the edited number.
            override fun onRightClick() {
                changeLogisticsNumber()
            }
        })
    }

    /**
     * 进入扫描页面
     */
    protected fun startToScan() {
        val intent = Intent()
        val cls = GTYW006::class.java
        intent.setClass(this, cls)
        // Request code 0 is not checked on return; onActivityResult reacts only to result code
        // 193.
        startActivityForResult(intent, 0)
    }

    override fun useGetLayoutId(): Boolean {
        return true
    }

    override fun useBindView(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_logistics_number
    }

    override fun beforeSetContentView() {
        super.beforeSetContentView()

        StatusBarUtils.setStatusBarColor(window, this.resources.getColor(R.color.color_main_title), false)
        StatusBarUtils.setStatusBarLightMode(window, true)
    }

    private fun registerReceiver() {
        // This action must match the one checked in onReceive, or scans are ignored.
        val filter = IntentFilter("com.android.action.SEND_SCAN_RESULT")
        this.registerReceiver(mResultReceiver, filter)
    }

    /**
     * 扫描广播接收器
     */
    private val mResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.android.action.SEND_SCAN_RESULT" == intent.action) {
                val scanbytes = intent.getByteArrayExtra("scan_result_one_bytes")
                var barcodeStr: String? = null
                try {
                    if (scanbytes != null) {
                        // Bytes are decoded as GBK; a missing extra becomes an empty string and
                        // triggers the retry toast instead of filling the field.
                        barcodeStr = String(scanbytes, charset("GBK"))
                    }
                    if (barcodeStr == null) {
                        barcodeStr = ""
                    }
                    if (barcodeStr.isEmpty()) {
                        ToastUtil.showToast(R.string.saomiaoshibaiqingchongshi)
                    } else {
                        // Removes line breaks and tabs, then all Unicode control characters and
                        // spaces, so "AB 123\r\n" ends up as "AB123".
                        barcodeStr = barcodeStr.replace("\r\n", "").replace("\n", "").replace("\r\t", "")
                                .replace("\t", "").replace("\r", "")
                        barcodeStr = barcodeStr.replace(Regex("\\p{C}"), "").replace(" ", "")
                        // Scanning is stopped only after a non-empty result.
                        mScanMgr.stopScan()
                        ed_wldh.setText(barcodeStr)
                    }
                } catch (e: Exception) {
                    // Decoding or UI errors are reported instead of crashing the receiver.
                    ExceptionInfoUtil.getInstance().showException(e)
                }
            }
        }
    }

    private fun unRegisterReceiver() {
        try {
            // Unregistering a receiver that is not registered throws, so the call is guarded.
            this.unregisterReceiver(mResultReceiver)
        } catch (e: Exception) {
            ExceptionInfoUtil.getInstance().showException(e)
        }
    }

    override fun onPause() {
        super.onPause()
        // Uses the same condition as onResume so that unregistering is paired with registering.
        if (mScanSettings != null) {
            unRegisterReceiver()
        }
    }

    override fun onResume() {
        super.onResume()
        if (mScanSettings != null) {
            registerReceiver()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            when (resultCode) {
                // Only result 193 with data fills the field; a cancelled return or null data
                // leaves the current text.
                193 -> {
                    val WLDH = data.getStringExtra("WLDH")
                    ed_wldh.setText(WLDH) // 设置物流单号
                }
            }
        }
    }

    /**
     * 修改物流单号
     */
    private fun changeLogisticsNumber() {
        val map = HashMap<String, String?>()
        // The number is sent untrimmed, while the event at the end carries the trimmed text.
        map["logisticsNumber"] = ed_wldh.text.toString()
        map["orderId"] = orderId
        map["logisticsId"] = logisticsId

        WLNet.changeLogisticsNumber(map, object : ABSHttpCallback(){
            override fun onSuccess(data: Any) {
                super.onSuccess(data)

                // Listeners get the trimmed number; the screen closes only on success, so on
                // failure the user stays and can retry.
                RxBus.getInstance().post(BaseEvent<String>(EVENT_EDIT_LOGISTICS_NUMBER_CONFIRM, ed_wldh.text.toString().trim()))
                finish()
            }
        })
    }
}
