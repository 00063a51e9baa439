/*
 * Turns a text view into a tap-to-request-code button with a resend cooldown. Each constructor
 * calls init, which sets the idle label, colour and size and attaches a click handler. A tap fires
 * onNetRequest, detaches the click listener and starts a 60-second countdown that relabels the
 * view every second; when the countdown ends, init runs again to restore the idle state. Callers
 * should call release when the view goes away so that a pending countdown stops.
 */
package com.ixrirex.firstgrid.ui.customview

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.TextView
import com.obtano.mark.common.kotlinExtend.rxClick

class CaptureTextView : TextView {

    var onNetRequest: OnNetRequest? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        init()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }


    fun init() {

        text = "获取验证码"
        setTextColor(Color.parseColor("#158BFD"))
        setTextSize(18f)
        rxClick {
            onNetRequest?.onNetRequest()
            setOnClickListener(null)
            countDownTimer.start()
        }

    }

    fun setOnLis(onNetRequest: OnNetRequest) {

        this.onNetRequest = onNetRequest
    }

    fun release() {
        countDownTimer.cancel()
    }

    interface OnNetRequest {
        fun onNetRequest()
    }

    private val countDownTimer by lazy {
        CountDown()
    }

    private inner class CountDown : CountDownTimer(60 * 1000L, 1 * 1000L) {
        override fun onFinish() {

            init()

        }


        override fun onTick(millisUntilFinished: Long) {

            // Integer division truncates, so 59,400 ms left shows as "59s".
            var seconds: Int = (millisUntilFinished / 1000).toInt()
            text = seconds.toString() + "s"
            setTextColor(Color.parseColor("#C4C8D0"))
        }
    }
}
