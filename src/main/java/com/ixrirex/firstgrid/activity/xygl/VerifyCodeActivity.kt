/*
 * Runs a screen where the user gets a verification code and submits it; when the server accepts
 * it, the activity returns RESULT_OK to its caller and closes. Three intent extras are read lazily
 * and passed to both DDNet calls: the resend request and the code check. The hint TextView is
 * shared by both paths. A resend writes the server's "msg" into it and resets its colour. A failed
 * check writes an error text and the error colour. The CaptureTextView gets a callback here and is
 * released in onDestroy.
 */
package com.ixrirex.firstgrid.activity.xygl

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.obtano.mark.common.kotlinExtend.rxClick
import com.obtano.mark.common.kotlinExtend.rxTextAfterChangedObservable
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.api.DDNet
import com.ixrirex.firstgrid.base.WhiteStatusBaseActivity
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.customview.CaptureTextView

class VerifyCodeActivity : WhiteStatusBaseActivity() {
    var lastNum : CharSequence = ""
    /**
     * Read from the intent on first access. It is null when the extra is absent and is passed on
     * unchanged to both requests.
     */
    val objectId : String? by lazy {
        intent.getStringExtra("objectId")
    }
    val ywlxid : String? by lazy {
        intent.getStringExtra(ExtraCode.YWLXID)
    }
    /**
     * The extra must be present and must be a map, because this cast throws on first access
     * otherwise. The first access happens when the first resend request is made.
     */
    val sms : Map<String, Any> by lazy {
        intent.getSerializableExtra("SMS_msg") as Map<String, Any>
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_verify_code
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState);
        val attentionIcon = findViewById<ImageView>(R.id.iv_attention)
        attentionIcon.visibility = View.GONE

        findViewById<TextView>(R.id.tv_hint_value).text = ""

        findViewById<CaptureTextView>(R.id.ctv_capture_click).setOnLis(object : CaptureTextView.OnNetRequest{
            override fun onNetRequest() {
                // Asks the server to send the code again with the same objectId, ywlxid, fixed "1"
                // and SMS map used for the check below.
                DDNet.againAuthVerifyCodeGet(objectId, ywlxid, "1", sms, object : ABSHttpCallback(){
                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)
                        if(data != null){
                            // The response must be a map. Its "msg" entry, when it is a non-null
                            // string, replaces the hint text. If the entry is missing, the current
                            // hint stays.
                            val strCode = (data as Map<*, *>)["msg"] as String?
                            if(strCode != null){
                                findViewById<TextView>(R.id.tv_verify_code_hint_value).text = strCode
                            }
                        }
                    }
                })
                // The request is asynchronous, so the colour reset below runs right away, before
                // the response arrives.
                Log.e("TAG", "TAGGGGGGGGGGG")
                //重新发送   恢复默认显示
                findViewById<TextView>(R.id.tv_verify_code_hint_value).setTextColor(Color.parseColor("#8C929F"))
            }
        })

        //输入框监听
        val editText: EditText = findViewById(R.id.import_out_order)
        // Confirm is enabled only at exactly six characters: with 5 or 7 characters it is
        // disabled.
        editText.rxTextAfterChangedObservable {
            findViewById<Button>(R.id.btn_confirm).isEnabled = it.length == 6
        }
        findViewById<Button>(R.id.btn_confirm).rxClick {
            // The field is read again at click time, so the code sent is whatever is typed at that
            // moment, as a raw string.
            val verifyCode: EditText = findViewById(R.id.import_out_order)
            val code = verifyCode.text.toString()
            DDNet.againAuthVerifyCode(objectId, ywlxid, code, "1",object : ABSHttpCallback(){
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    // RESULT_OK tells the activity that started this one that verification passed.
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                // The error text stays until another resend. A resend resets the colour but
                // changes the text only if the server returns a "msg".
                override fun onFailure(code: Long, msg: String?) {
                    super.onFailure(code, msg)
                    //设置验证码错误记录  显示红色
                    findViewById<TextView>(R.id.tv_verify_code_hint_value).text = "验证码错误, 请重新获取"
                    findViewById<TextView>(R.id.tv_verify_code_hint_value).setTextColor(Color.parseColor("#E65353"))
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, while the view is still reachable through findViewById.
        findViewById<CaptureTextView>(R.id.ctv_capture_click).release()
    }
}
