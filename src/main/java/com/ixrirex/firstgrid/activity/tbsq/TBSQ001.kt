/*
 * Builds a four-tab screen on BaseCommon001Activity with one TBSQ001Fragment per tab. It is driven
 * by the inherited fragments list and currentFragmentPosition through an inline pager adapter and
 * a styled SlidingTabLayout. The right navigation button starts TBSQ004 for a result under request
 * code 100. Two paths send the user back to the first tab and reload it with the et_search text:
 * onActivityResult, when that result asks for a refresh, and onNewIntent with
 * FLAG_ACTIVITY_CLEAR_TOP. On both paths only the first page is reloaded; the other tabs are left
 * as they were.
 */
package com.ixrirex.firstgrid.activity.tbsq

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.util.DisplayMetrics

import com.flyco.tablayout.SlidingTabLayout
import com.obtano.mark.common.utils.DensityUtil
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.base.BaseCommon001Activity
import com.ixrirex.firstgrid.base.BaseCommon001Fragment
import com.ixrirex.firstgrid.fragment.TBSQ001Fragment
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText

class TBSQ001 : BaseCommon001Activity() {

    override fun afterSetContentView() {
        super.afterSetContentView()

        initUI()
    }

    private fun initUI() {
        (findViewById(R.id.navigationView) as BaseNavigationViewNew).strTitle = getString(R.string.FlittingApply)
        (findViewById(R.id.navigationView) as BaseNavigationViewNew).strBtnRight = getString(R.string.ApplyFlitting)

        (findViewById(R.id.navigationView) as BaseNavigationViewNew).setClickCallback(object : BaseNavigationViewNew.ClickCallback {
            override fun onBackClick() {
                finish()
            }

            override fun onRightClick() {
                val intent = Intent(this@TBSQ001, TBSQ004::class.java)
                // Request code 100 must match the check in onActivityResult, or the refresh flag
                // sent back is never read.
                startActivityForResult(intent, 100)
            }
        })

        // The order of the adds sets the tab order. getPageTitle repeats the same four strings by
        // position, so the two must change together.
        fragments.clear()
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.waitingCheck),
                TBSQ001Fragment::class.java))
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.rechecked),
                TBSQ001Fragment::class.java))
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.returned),
                TBSQ001Fragment::class.java))
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.allDone),
                TBSQ001Fragment::class.java))

        (findViewById(R.id.viewPager) as ViewPager).offscreenPageLimit = 4
        (findViewById(R.id.viewPager) as ViewPager).adapter = object : FragmentsPagerAdapter() {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                // Positions above 3 fall through to an empty title.
                return if (position == 0)
                    resources.getString(R.string.waitingCheck)
                else if (position == 1)
                    resources.getString(R.string.rechecked)
                else if (position == 2)
                    resources.getString(R.string.returned)
                else if (position == 3)
                    resources.getString(R.string.allDone)
                else
                    ""
            }
        }

        (findViewById(R.id.viewPager) as ViewPager).addOnPageChangeListener(this)

        // 显示指示条
        val dm = DisplayMetrics()
        // The screen width in pixels goes through px2dip and is shared evenly by the four tabs.
        // For example, a px2dip result of 360 gives each tab 90.
        windowManager.defaultDisplay.getMetrics(dm)

        (findViewById(R.id.slidingTabLayout) as SlidingTabLayout).tabWidth = (DensityUtil.px2dip(this, dm.widthPixels.toFloat()).toFloat() * 1f / fragments.size.toFloat())
        (findViewById(R.id.slidingTabLayout) as SlidingTabLayout).setViewPager(findViewById(R.id.viewPager) as ViewPager)
        (findViewById(R.id.slidingTabLayout) as SlidingTabLayout).textsize = 14f
        (findViewById(R.id.slidingTabLayout) as SlidingTabLayout).textUnselectColor = ContextCompat.getColor(this, R.color.colorWenzi3)
        (findViewById(R.id.slidingTabLayout) as SlidingTabLayout).textSelectColor = ContextCompat.getColor(this, R.color.black)
        (findViewById(R.id.slidingTabLayout) as SlidingTabLayout).indicatorColor = ContextCompat.getColor(this, R.color.colorJianhuoQTKW)
        (findViewById(R.id.slidingTabLayout) as SlidingTabLayout).indicatorWidth = 10f

        (findViewById(R.id.viewPager) as ViewPager).currentItem = currentFragmentPosition
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            // The stored position and the pager are both reset to 0 so they stay in step.
            // fragments[0] is then reloaded directly with the current search text, whichever tab
            // was shown before.
            currentFragmentPosition = 0
            (findViewById(R.id.viewPager) as ViewPager).currentItem = 0
            val fragment = fragments[0]
            fragment.refreshSearchOrder((findViewById(R.id.et_search) as FGEditText).text.toString(), true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This acts only on request 100 with RESULT_OK and a non-null intent. A missing "tag"
        // extra reads as false, so the first tab reloads only when the returning activity puts tag
        // as true.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            val isRefresh = data.getBooleanExtra("tag", false)
            if (isRefresh) {
                currentFragmentPosition = 0
                (findViewById(R.id.viewPager) as ViewPager).currentItem = 0
                val fragment = fragments[0]
                fragment.refreshSearchOrder((findViewById(R.id.et_search) as FGEditText).text.toString(), true)
            }
        }
    }

}
