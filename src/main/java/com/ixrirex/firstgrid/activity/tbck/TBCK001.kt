/*
 * Builds a two-tab screen whose pages are TBCK001Fragment instances, shown in a ViewPager and
 * headed by a SlidingTabLayout. The inherited fragments list and currentFragmentPosition are the
 * shared state: initUI fills the list, the adapter serves pages from it, and onNewIntent indexes
 * into it. initUI runs from afterSetContentView, after the base class has set the layout, so the
 * views looked up here already exist. A relaunch carrying FLAG_ACTIVITY_CLEAR_TOP flags both tabs
 * for refresh and reruns the visible tab's search.
 */
package com.ixrirex.firstgrid.activity.tbck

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
import com.ixrirex.firstgrid.fragment.TBCK001Fragment
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText

class TBCK001 : BaseCommon001Activity() {
    override fun afterSetContentView() {
        super.afterSetContentView()
        initUI()
    }

    private fun initUI() {
        findViewById<BaseNavigationViewNew>(R.id.navigationView).setStrTitle(getString(R.string.FlittingStockOut))
        findViewById<BaseNavigationViewNew>(R.id.navigationView).setClickCallback(object : BaseNavigationViewNew.ClickCallback {
            override fun onBackClick() {
                finish()
            }

            override fun onRightClick() {
            }

        })
        // Clearing first keeps exactly two entries if initUI runs again, which the fixed indexes
        // in onNewIntent and the two-case title switch rely on.
        fragments.clear()
        // The title strings given here are the ones getPageTitle returns, so a change to one place
        // must be made in the other too.
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.stockWarehouseOut_waitingStockout), TBCK001Fragment::class.java))
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.hadStockOutCount), TBCK001Fragment::class.java))

        // With only two pages, a limit of 2 keeps both fragments alive when the user switches
        // tabs.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 2
        findViewById<ViewPager>(R.id.viewPager).adapter = object : FragmentsPagerAdapter() {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            // Positions 0 and 1 return the two tab titles; any other position returns an empty
            // title.
            override fun getPageTitle(position: Int): CharSequence? {
                val title: String
                when (position) {
                    0 -> {
                        title = resources.getString(R.string.stockWarehouseOut_waitingStockout)
                    }
                    1 -> {
                        title = resources.getString(R.string.hadStockOutCount)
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
        // The px2dip result for the screen width is split evenly across the tabs; if it returns
        // 360, each of the two tabs is 180 wide.
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTabWidth(
                DensityUtil.px2dip(this, outMetrics.widthPixels) * 1.0f / fragments.size)
        // Called after the adapter is assigned because the tab layout builds its tabs from the
        // pager's adapter and page titles.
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
        // The bitwise test passes only when CLEAR_TOP is among the intent's flags; a null intent
        // or one without it changes nothing.
        if (intent != null && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            // Fixed indexes 0 and 1 assume initUI has already filled the list with both tabs.
            fragments[0].setNeedRefresh(true)
            fragments[1].setNeedRefresh(true)
            // Positions of 2 or more skip the immediate search; otherwise the visible tab reruns
            // its search with the current et_search text.
            if (currentFragmentPosition < 2) {
                val fragment = fragments[currentFragmentPosition] as BaseCommon001Fragment<Any>?
                fragment!!.refreshSearchOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), true)
            }
        }
    }
}
