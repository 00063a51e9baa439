/*
 * Sets up a two-tab screen of TBFUHE001Fragment01 pages, labelled waitInnerRecheck and
 * innerRechecked, shown in a ViewPager under a SlidingTabLayout. State lives in the inherited
 * fragments list and currentFragmentPosition: initUI fills the list, the adapter serves pages from
 * it, and onNewIntent updates entries in it. initUI runs from afterSetContentView, after the base
 * class has inflated the layout, so its view lookups succeed. Any new intent, with or without
 * flags, marks both tabs for refresh and makes the visible one search again with the current
 * search text.
 */
package com.ixrirex.firstgrid.activity.tbfuhe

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
import com.ixrirex.firstgrid.fragment.TBFUHE001Fragment01
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText

class TBFUHE001 : BaseCommon001Activity() {
    override fun afterSetContentView() {
        super.afterSetContentView()
        initUI()
    }

    private fun initUI() {
        findViewById<BaseNavigationViewNew>(R.id.navigationView).setStrTitle(getString(R.string.FlittingRecheck))
        findViewById<BaseNavigationViewNew>(R.id.navigationView).setClickCallback(object : BaseNavigationViewNew.ClickCallback {
            override fun onBackClick() {
                finish();
            }

            override fun onRightClick() {
            }

        })
        // Clearing before adding keeps the list at two entries, matching the fixed indexes in
        // onNewIntent and the two title cases.
        fragments.clear()
        // Titles passed here use the same string ids as getPageTitle; changing one without the
        // other leaves header and fragment titles out of step.
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.waitInnerRecheck), TBFUHE001Fragment01::class.java))
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.innerRechecked), TBFUHE001Fragment01::class.java))

        // Both pages fall within a limit of 2, so switching tabs keeps each fragment instead of
        // recreating it.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 2
        findViewById<ViewPager>(R.id.viewPager).adapter = object : FragmentsPagerAdapter() {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            // Positions 0 and 1 give the two tab titles; other positions give an empty title.
            override fun getPageTitle(position: Int): CharSequence? {
                val title: String
                when (position) {
                    0 -> {
                        title = resources.getString(R.string.waitInnerRecheck)
                    }
                    1 -> {
                        title = resources.getString(R.string.innerRechecked)
                    }
                    else -> {
                        title = ""
                    }
                }
                return title
            }
        }
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)
        val outMetrics = DisplayMetrics()
        val wm = windowManager
        wm.defaultDisplay.getMetrics(outMetrics)
        // The px2dip result for the screen width is shared equally by the tabs; 360 split over two
        // tabs makes each 180.
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTabWidth(
                DensityUtil.px2dip(this, outMetrics.widthPixels) * 1.0f / fragments.size)
        // Placed after the adapter is set because the tab layout takes its tab titles from the
        // pager's adapter.
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTextsize(14F)
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTextUnselectColor(ContextCompat.getColor(this, R.color.colorWenzi3))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTextSelectColor(ContextCompat.getColor(this, R.color.black))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setIndicatorColor(
                ContextCompat.getColor(this, R.color.colorJianhuoQTKW))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setIndicatorWidth(10F)

        // 设置初始位置
        findViewById<ViewPager>(R.id.viewPager).currentItem = currentFragmentPosition
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Runs for every new intent regardless of flags; indexes 0 and 1 assume initUI has already
        // added both tabs.
        fragments[0].setNeedRefresh(true)
        fragments[1].setNeedRefresh(true)
        // A position of 2 or more skips the search; otherwise the current tab reruns its search
        // with the et_search text.
        if (currentFragmentPosition < 2) {
            val fragment = fragments[currentFragmentPosition] as BaseCommon001Fragment<Any>?
            fragment!!.refreshSearchOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), true)
        }
    }
}
