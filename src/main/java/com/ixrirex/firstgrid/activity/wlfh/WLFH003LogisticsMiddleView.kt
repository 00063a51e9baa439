/*
 * Abstract base for the logistics input views. It holds the company id and name and the sender
 * list required by LogisticsViewInterface. A touch helper shifts the host WLFH003 container up
 * when a field would sit under a 240 dp keyboard area, then shows the custom keyboard. A second
 * helper opens GTYW006 for a result. The view's context must be a WLFH003, which is also the
 * Activity used for startActivityForResult.
 */
package com.ixrirex.firstgrid.activity.wlfh

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import com.obtano.mark.common.utils.SystemUtils
import com.ixrirex.firstgrid.activity.gtyw.GTYW006
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants
import com.ixrirex.firstgrid.model.tablemodel.YHB
import com.ixrirex.firstgrid.ui.KeyboardUtil
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText

abstract class WLFH003LogisticsMiddleView : FrameLayout, LogisticsViewInterface {

    override var logisticsCompanyId: Long = 0
    override var logisticsCompanyMs: String = ""

    override var arrSelectDataSongHuoRen: ArrayList<YHB>? = null
    override var senderYHB: YHB? = null

    /**
     * The shorter constructors chain into this one, defaulting attrs to null and the style to 0.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    //记录点击选择时的位置
    protected var point = 0

    override fun setLogisticsCompanyName(name: String) {
        super.setLogisticsCompanyName(name)
    }

    override fun setLogisticsNumberHint(wldhHint: String) {
        super.setLogisticsNumberHint(wldhHint)
    }

    /**
     * 此方法中上下顶起包括动画。
     */
    protected open fun onAllTouchEvent(view: View, motionEvent: MotionEvent?, hasPoint: Boolean) {
        // point is the space left below the view after reserving 240 dp. For example, with a 1920
        // px screen, view top 1500, height 100 and 240 dp equal to 720 px, point is 1920 − 1500 −
        // 100 − 720 = −400. The container then animates to translationY −400.
        SystemUtils.hideKeyBoard(view)
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val y = location[1]//算出上次的View在屏幕上的位置
        val displayMetrics = context.resources.displayMetrics
        //算出距离底部的距离
        point = displayMetrics.heightPixels - y - view.height - Util.dp2px(240f)
        if (point < 0) {
            //如果距离底部的距离小于键盘的高度，则顶起
            val va = ValueAnimator.ofFloat(0f, point.toFloat())
            va.setTarget((context as WLFH003).getContainer())
            va.setDuration(400).start()
            va.addUpdateListener { animation ->
                val currentValue = animation.animatedValue as Float
                (context as WLFH003).getContainer()
                        .translationY = currentValue
            }
            // The 400 ms delay matches the animation duration, so the keyboard appears only after
            // the container has moved.
            val handler = Handler()
            //在动画完毕后才显示键盘
            handler.postDelayed({
                val keyboardUtil = KeyboardUtil(context)
                // The view must be an FGEditText or this cast throws. hasPoint chooses HASPOINT or
                // NOPOINT for the keyboard layout.
                keyboardUtil.showKeyboard(view as FGEditText, if (hasPoint) ModelConstants.KEYBOARD_POINT_TYPE.HASPOINT else ModelConstants.KEYBOARD_POINT_TYPE.NOPOINT)
            }, 400)
        } else {
            //无需顶起，直接显示键盘
            val keyboardUtil = KeyboardUtil(context)
            keyboardUtil.showKeyboard(view as FGEditText,
                    if (hasPoint) ModelConstants.KEYBOARD_POINT_TYPE.HASPOINT
                    else ModelConstants.KEYBOARD_POINT_TYPE.NOPOINT)
        }
        // The view is made focusable only after the keyboard has been shown or scheduled.
        view.isFocusable = true
        view.isFocusableInTouchMode = true
    }

    /**
     * Uses request code 0. The scan result is delivered to the host activity's onActivityResult,
     * not to this view.
     */
    protected fun startToScan() {
        val intent = Intent()
                .setClass(context, GTYW006::class.java)
        //跳转并设定回传监听
        (context as Activity).startActivityForResult(intent, 0)
    }
}
