/*
 * Shows a two-tab screen of TBFAHUO001Fragment pages, one labelled logistics_unsend and one
 * logistics_send, inside a ViewPager with a SlidingTabLayout header. The inherited fragments list
 * and currentFragmentPosition tie the parts together: initUI builds the list, the pager adapter
 * reads it, and onNewIntent marks and refreshes entries in it. initUI is called from
 * afterSetContentView only once the base class has set the layout. Each new intent, whatever its
 * flags or even if null, flags both tabs for refresh and reruns the visible tab's search.
 */
package com.ixrirex.firstgrid.activity.tbfahuo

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
import com.ixrirex.firstgrid.fragment.TBFAHUO001Fragment
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText

class TBFAHUO001 : BaseCommon001Activity() {

    override fun afterSetContentView() {
        super.afterSetContentView()
        initUI()
    }

    private fun initUI() {
        findViewById<BaseNavigationViewNew>(R.id.navigationView).setStrTitle(getString(R.string.FlittingSend))
        findViewById<BaseNavigationViewNew>(R.id.navigationView).setClickCallback(object : BaseNavigationViewNew.ClickCallback {
            override fun onBackClick() {
                finish()
            }

            override fun onRightClick() {
            }

        })
        // The list is emptied before the two tabs are added, so it holds exactly the two entries
        // that onNewIntent and getPageTitle expect.
        fragments.clear()
        // These titles must match the string ids in getPageTitle, because the tab header shows
        // those instead.
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.logistics_unsend), TBFAHUO001Fragment::class.java))
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.logistics_send), TBFAHUO001Fragment::class.java))

        // A limit of 2 covers both pages, so neither fragment is torn down when the other tab is
        // shown.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 2
        findViewById<ViewPager>(R.id.viewPager).adapter = object : FragmentsPagerAdapter() {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            // Only positions 0 and 1 have titles; anything else yields an empty string.
            override fun getPageTitle(position: Int): CharSequence? {
                val title: String
                when (position) {
                    0 -> {
                        title = resources.getString(R.string.logistics_unsend)
                    }
                    1 -> {
                        title = resources.getString(R.string.logistics_send)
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
        // Each tab gets the px2dip result for the screen width divided by the tab count; a result
        // of 360 gives two tabs of 180.
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTabWidth(
                DensityUtil.px2dip(this, outMetrics.widthPixels) * 1.0f / fragments.size)
        // Must follow the adapter assignment, since the tab layout reads its tab titles from the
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
        // No flag check here, so every new intent marks both tabs; the indexes rely on initUI
        // having filled the list.
        fragments[0].setNeedRefresh(true)
        fragments[1].setNeedRefresh(true)
        // Positions of 2 or more skip the search; otherwise the current tab refreshes using the
        // et_search text.
        if (currentFragmentPosition < 2) {
            val fragment = fragments[currentFragmentPosition] as BaseCommon001Fragment<Any>?
            fragment!!.refreshSearchOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), true)
        }
    }


}
