/*
 * Builds a two-tab screen on top of BaseCommon001Activity. afterSetContentView calls initUI, which
 * titles the navigation bar and fills the inherited fragments list with two TBRK001Fragment pages.
 * It then binds the pages to the ViewPager through an inline FragmentsPagerAdapter and styles the
 * SlidingTabLayout that follows that pager. The inherited currentFragmentPosition picks the
 * starting tab, and onNewIntent reads it again to reload the visible page with the text typed in
 * et_search.
 */
package com.ixrirex.firstgrid.activity.tbrk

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
import com.ixrirex.firstgrid.fragment.TBRK001Fragment
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText

class TBRK001 : BaseCommon001Activity() {

    override fun afterSetContentView() {
        super.afterSetContentView()

        initUI()
    }

    private fun initUI() {
        (findViewById(R.id.navigationView) as BaseNavigationViewNew).strTitle = getString(R.string.FlittingStockIn)

        (findViewById(R.id.navigationView) as BaseNavigationViewNew).setClickCallback(object : BaseNavigationViewNew.ClickCallback {
            override fun onBackClick() {
                finish()
            }

            // The right button has no action, and this screen sets no right-button text.
            override fun onRightClick() {

            }
        })

        // Clearing first keeps a repeated initUI from appending duplicate pages. getItem and
        // getCount both read this same list, so the order of the adds is the tab order.
        fragments.clear()
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.stockIn_waitingStockIn),
                TBRK001Fragment::class.java))
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.stockIn_haveStockIn),
                TBRK001Fragment::class.java))

        (findViewById(R.id.viewPager) as ViewPager).offscreenPageLimit = 2
        (findViewById(R.id.viewPager) as ViewPager).adapter = object : FragmentsPagerAdapter() {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                // These titles repeat the strings passed to getInstance above, so both must change
                // together. Any position beyond 1 gets an empty title.
                return if (position == 0)
                    resources.getString(R.string.stockIn_waitingStockIn)
                else if (position == 1)
                    resources.getString(R.string.stockIn_haveStockIn)
                else
                    ""
            }
        }

        (findViewById(R.id.viewPager) as ViewPager).addOnPageChangeListener(this)

        // 显示指示条
        val dm = DisplayMetrics()
        // dm is filled with the display size. Its width in pixels goes through DensityUtil.px2dip
        // and is split evenly across the pages. For example, a px2dip result of 360 with 2 pages
        // gives each tab 180, so the two tabs share the row equally.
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
        // Only an intent carrying FLAG_ACTIVITY_CLEAR_TOP triggers a reload. The test reads as
        // (flags and FLAG_ACTIVITY_CLEAR_TOP) != 0 because the infix and binds tighter than !=.
        if (intent != null && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            // Both pages get the refresh flag, but only the shown page reloads at once, using the
            // current et_search text. The < 2 check keeps currentFragmentPosition inside the
            // two-item list before indexing.
            fragments[0].setNeedRefresh(true)
            fragments[1].setNeedRefresh(true)

            if (currentFragmentPosition < 2) {
                val fragment = fragments[currentFragmentPosition]
                fragment.refreshSearchOrder((findViewById(R.id.et_search) as FGEditText).text.toString(), true)
            }
        }
    }

}
