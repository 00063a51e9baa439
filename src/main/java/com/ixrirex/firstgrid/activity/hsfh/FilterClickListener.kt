/*
 * Handles taps on the activity's filter button. When the custom keyboard is showing, it first
 * hides both the system input window and that keyboard and moves the tab strip back to its resting
 * offset. In every case it then opens the right-hand filter drawer, reaching all views and the
 * keyboard helper through the HSFH001 instance it was given.
 */
package com.ixrirex.firstgrid.activity.hsfh

import android.animation.ValueAnimator
import android.support.v4.widget.DrawerLayout
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.ixrirex.firstgrid.R

internal class FilterClickListener(private val activity: HSFH001) : View.OnClickListener {
    override fun onClick(v: View?) {
        //点击过滤按钮，则隐藏键盘
        if (activity.keyboardUtil != null && activity.keyboardUtil!!.isKeyboardShown) {
            activity.hideSoftInputWindow()
            activity.keyboardUtil?.hideKeyboard()
            //TabLayout向下平移到原处
            val layoutSetDown = ValueAnimator.ofFloat(0.0f, 0.0f)
            layoutSetDown.setTarget(activity.findViewById<LinearLayout>(R.id.layout_slidingTabLayout))
            layoutSetDown.setDuration(400).start()
            layoutSetDown.addUpdateListener { animation -> activity.findViewById<LinearLayout>(R.id.layout_slidingTabLayout).setTranslationY(animation.animatedValue as Float) }
        }
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(activity.findViewById<FrameLayout>(R.id.layout_right_menu))
    }
}
