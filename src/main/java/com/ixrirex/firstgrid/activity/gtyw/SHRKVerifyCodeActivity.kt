/*
 * Screen that asks the server for a verification code for an order and then checks the code the
 * user types in. Tapping the capture view sends the code request and shows the server's "msg" as
 * the hint. The confirm button submits the typed code. On success the screen finishes with
 * RESULT_OK, and on failure it shows a red error hint.
 */
package com.ixrirex.firstgrid.activity.gtyw

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.Log

import com.obtano.mark.common.kotlinExtend.rxClick
import com.obtano.mark.common.kotlinExtend.rxTextAfterChangedObservable
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.api.DDNet
import com.ixrirex.firstgrid.base.WhiteStatusBaseActivity
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.customview.CaptureTextView
import kotlinx.android.synthetic.main.activity_verify_code.*

class SHRKVerifyCodeActivity : WhiteStatusBaseActivity() {
    companion object {
        @JvmStatic
        val SHRK_VERIFY_CODE_SUCCESS = 123
    }
    val isOrderId by lazy {
        // Defaults to false when the extra is absent, which leaves the request map empty.
        intent.getBooleanExtra("isOrderId", false)
    }
    val orderId by lazy {
        intent.getStringExtra(ExtraCode.DDBID)
    }
    val ywlxid by lazy {
        intent.getStringExtra(ExtraCode.YWLXID)
    }
    val orderType by lazy {
        intent.getStringExtra(ExtraCode.ORDER_TYPE)
    }

    var lastNum: CharSequence = ""
    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        ctv_capture_click.setOnLis(object : CaptureTextView.OnNetRequest {
            override fun onNetRequest() {
                val map = mutableMapOf<String, Any?>()
                // Order id and type go into the extra map only in the isOrderId case, although
                // orderId is always passed as the first argument.
                if (isOrderId) {
                    map["orderId"] = orderId
                    map["orderType"] = orderType
                }
                DDNet.againAuthVerifyCodeGet(orderId, ywlxid, "1", map,  object : ABSHttpCallback() {
                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)
                        // Only a non-null "msg" string replaces the hint, and otherwise the
                        // current hint text stays.
                        if (data!=null){
                            val msg = (data as Map<String, Any?>)["msg"] as String?
                            msg?.let{
                                tv_verify_code_hint_value.text = it
                            }
                        }
                    }
                })
                Log.e("TAG", "TAGGGGGGGGGGG")
                // Runs right after the request is sent, without waiting for the reply, so it turns
                // back to grey a red error colour left by a failed confirm.
                tv_verify_code_hint_value.setTextColor(Color.parseColor("#8C929F"))
            }
        })
        import_out_order.rxTextAfterChangedObservable {
            // Re-checked on every text change, so confirm is enabled only at exactly six
            // characters; five or seven keep it disabled.
            btn_confirm.isEnabled = it.length == 6
        }
        btn_confirm.rxClick {
            val code = import_out_order.text.toString()
           // 调用验证码的
            DDNet.againAuthVerifyCode(orderId, ywlxid, code, "1", object : ABSHttpCallback(){
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    // The result is set before finish() so the caller receives RESULT_OK.
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun onFailure(code: Long, msg: String?) {
                    super.onFailure(code, msg)
                    // The screen stays open so the user can request and enter a new code.
                    tv_verify_code_hint_value.text = "验证码错误, 请重新获取"
                    tv_verify_code_hint_value.setTextColor(Color.parseColor("#E65353"))
                }
            })
        }
    }

    override fun getLayoutId() = R.layout.activity_verify_code

    override fun onDestroy() {
        super.onDestroy()
        // Released here because the capture view was set up in onActivityCreate and lives as long
        // as this screen.
        ctv_capture_click.release()
    }
}
