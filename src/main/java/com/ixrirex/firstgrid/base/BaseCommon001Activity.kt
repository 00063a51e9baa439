/*
 * Serves as the base for query pages that pair a search field with a right-hand drawer and a pager
 * of fragments. After the content view is set, it sizes the drawer and the status-bar spacer. It
 * also swaps the system keyboard for a KeyboardUtil keyboard, which opens when the search field is
 * touched. When the field sits too low, the tab layout slides up before the keyboard appears. Key
 * code -4 hides the keyboard, slides the layout back and refreshes the current page. Subclasses
 * must fill fragments with one entry per page before the pager builds or selects pages, since the
 * adapter and onPageSelected index into it.
 */
package com.ixrirex.firstgrid.base

import android.animation.ValueAnimator
import android.os.Handler
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v4.widget.DrawerLayout
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.obtano.mark.common.utils.DensityUtil
import com.obtano.mark.common.utils.StatusBarUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants
import com.ixrirex.firstgrid.ui.BaseActivity
import com.ixrirex.firstgrid.ui.KeyboardUtil
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText
import kotlinx.android.synthetic.main.activity_base_common001.*

/**
 * 通用的查询页 的 基类
 */
open class BaseCommon001Activity : BaseActivity(),
    ViewPager.OnPageChangeListener, View.OnTouchListener {
    // Created on the first touch of the search field and then reused; code outside this class and
    // its subclasses can read it but not replace it.
    var keyboardUtil: KeyboardUtil? = null
        protected set

    override fun getLayoutId(): Int {
        return R.layout.activity_base_common001
    }

    override fun useGetLayoutId(): Boolean {
        return true
    }

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.color_main_title), false)
        StatusBarUtils.setStatusBarLightMode(getWindow(), true)
    }

    override fun afterSetContentView() {
        super.afterSetContentView()
        var layoutParams: ViewGroup.LayoutParams = layout_right_menu.layoutParams
        // The drawer takes two thirds of the screen width, e.g. 720 px on a 1080 px wide screen.
        layoutParams.width = DensityUtil.getScreenW(this) * 2 / 3
        layout_right_menu.layoutParams = layoutParams
        var statusBarHeight = DensityUtil.getStatusHeight(this)
        var minHeight = DensityUtil.dip2px(this, 30f)
        // The spacer's height is the larger of the real status bar height and 30dp, so a short
        // status bar still leaves 30dp of room.
        if (statusBarHeight < minHeight) {
            layoutParams = v_status_bar.layoutParams
            layoutParams.height = minHeight
            v_status_bar.layoutParams = layoutParams
        } else {
            layoutParams = v_status_bar.layoutParams
            layoutParams.height = statusBarHeight
            v_status_bar.layoutParams = layoutParams
        }
        // Locked closed, so edge swipes do not open the right menu.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        //禁止系统软件盘,使用自定义键盘
        et_search.showSoftInputOnFocus = false
        // With the system keyboard off, this listener is what brings up the custom keyboard.
        et_search.setOnTouchListener(this)
    }

    private var point = 0
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Acts only when the finger lifts; returning false for other actions leaves them to the
        // field.
        if (event?.action != MotionEvent.ACTION_UP) return false
        var location = IntArray(2)
        et_search.getLocationOnScreen(location)
        var y = location[1]
        // Space left below the field, minus 240dp kept for the keyboard. Example: on a 1920 px
        // screen, with the field top at 1500 px, a field height of 100 px and 240dp equal to 720
        // px, this gives 1920 - 1500 - 100 - 720 = -400.
        var limiteY = resources.displayMetrics.heightPixels - y - et_search.height - Util.dp2px(240f)
        point = limiteY
        // A negative value means the keyboard would cover the field, so the tab layout animates up
        // by that many pixels (-400 in the example).
        if (limiteY < 0) {
            val animator = ValueAnimator.ofFloat(0f, limiteY.toFloat())
            animator.setTarget(layout_slidingTabLayout)
            animator.setDuration(400).start()
            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    var target: LinearLayout = layout_slidingTabLayout as LinearLayout
                    target.translationY = animation?.animatedValue as Float
                }
            })
            // The keyboard waits 400 ms, the length of the slide, so it shows once the layout has
            // moved.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    if (keyboardUtil == null)
                        keyboardUtil = KeyboardUtil(
                            this@BaseCommon001Activity,
                            this@BaseCommon001Activity,
                            this@BaseCommon001Activity
                        )
                    keyboardUtil?.showKeyboard(
                        v as FGEditText?,
                        ModelConstants.KEYBOARD_POINT_TYPE.NOPOINT
                    )
                }
            }, 400)
        } else {
            if (keyboardUtil == null)
                keyboardUtil = KeyboardUtil(this, this, this)
            keyboardUtil?.showKeyboard(v as FGEditText?, ModelConstants.KEYBOARD_POINT_TYPE.NOPOINT)
        }
        v?.setFocusable(true)
        v?.setFocusableInTouchMode(true)

        // Returning false lets the field handle the touch too, e.g. placing the cursor.
        return false
    }

    override fun keyPressed(primaryCode: Int) {
        super.keyPressed(primaryCode)
        // Only -4 is handled here; other codes get just the base handling.
        when (primaryCode) {
            -4 -> {
                hideSoftInputWindow()
                keyboardUtil?.hideKeyboard()
                // Both ends are 0, so every update sets translationY to 0 and the tab layout
                // returns to its resting place.
                val animator = ValueAnimator.ofFloat(0f, 0f)
                animator.setTarget(layout_slidingTabLayout)
                animator.setDuration(400).start()
                animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        var target: LinearLayout = layout_slidingTabLayout as LinearLayout
                        target.translationY = animation?.animatedValue as Float
                    }
                })

                // Skips the refresh when no fragment exists at the current position, for example
                // while the list is empty.
                if (currentFragmentPosition < fragments.size)
                    fragments.get(currentFragmentPosition).refreshSearchOrder(
                        et_search.text.toString(),
                        false
                    )
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    var fragments: ArrayList<BaseCommon001Fragment<Any>> = ArrayList()

    /**
     * The subclasses' page adapter. The fragment the pager shows, which after a recreate is the one
     * the fragment manager restored, takes its place in fragments, so refreshes reach the page on screen.
     */
    abstract inner class FragmentsPagerAdapter : FragmentPagerAdapter(supportFragmentManager) {
        // Writing by index requires fragments to already hold at least position + 1 entries; a
        // shorter list throws IndexOutOfBoundsException.
        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            (super.instantiateItem(container, position) as BaseCommon001Fragment<Any>).also { fragments[position] = it }
    }
    var currentFragmentPosition: Int = 0

    override fun onPageSelected(position: Int) {
        currentFragmentPosition = position
        // Unlike keyPressed, this does not check the index, so every page position must have an
        // entry in fragments.
        fragments.get(position).refreshSearchOrder(et_search.text.toString(), false)
    }
}
