/*
 * Shows an order dispatch screen with two tabs, waiting and dispatched, each holding a
 * DDFP001Fragment inside a ViewPager that a SlidingTabLayout is bound to. Setup runs once, after
 * the content view is set. It wires the title and back button, rebuilds the shared fragments list,
 * configures the pager and tab strip, and then selects the page stored in currentFragmentPosition.
 * When the activity is reached again with FLAG_ACTIVITY_CLEAR_TOP, both tabs are flagged for
 * refresh and the visible tab reruns its search using the search box text.
 */
package com.ixrirex.firstgrid.activity.ddfp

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
import com.ixrirex.firstgrid.fragment.DDFP001Fragment
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText

class DDFP001 : BaseCommon001Activity() {
    override fun afterSetContentView() {
        super.afterSetContentView()
        // initUI runs after the super call so that the layout's views exist for findViewById.
        initUI()
    }

    private fun initUI() {
        val bnvn = findViewById<BaseNavigationViewNew>(R.id.navigationView)
        bnvn.strTitle = getString(R.string.OrderDispatch)
        findViewById<BaseNavigationViewNew>(R.id.navigationView).setClickCallback(object :
            BaseNavigationViewNew.ClickCallback {
            override fun onBackClick() {
                finish()
            }

            override fun onRightClick() {

            }
        })

        // The list is cleared first so that it holds exactly these two entries, in this order:
        // index 0 is waiting and index 1 is dispatched, which getPageTitle and onNewIntent rely
        // on.
        fragments.clear()
        fragments.add(
            BaseCommon001Fragment.getInstance(
                getString(R.string.OrderDispatch_waiting),
                DDFP001Fragment::class.java
            )
        )
        fragments.add(
            BaseCommon001Fragment.getInstance(
                getString(R.string.OrderDispatch_dispatched),
                DDFP001Fragment::class.java
            )
        )
        // With only two pages, a limit of 2 keeps both fragments alive while the user swipes
        // between them.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 2
        findViewById<ViewPager>(R.id.viewPager).adapter = object : FragmentsPagerAdapter() {
            override fun getItem(position: Int): Fragment = fragments[position] as Fragment

            override fun getCount(): Int = fragments.size

            // Titles follow the add order above: position 0 is waiting, and any other position is
            // dispatched.
            override fun getPageTitle(position: Int): CharSequence =
                if (position == 0) getString(R.string.OrderDispatch_waiting) else getString(R.string.OrderDispatch_dispatched)
        }
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)

        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        // Each tab gets an equal share of the screen width; with two fragments, each tab takes
        // half.
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).tabWidth =
            DensityUtil.px2dip(
                this,
                dm.widthPixels.toFloat()
            ) * 1F / fragments.size
        // The tab strip is bound after the adapter is set, because it builds its tabs from the
        // adapter's pages and titles.
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).textsize = 14F
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTextUnselectColor(
            ContextCompat.getColor(
                this,
                R.color.colorWenzi3
            )
        )
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTextSelectColor(
            ContextCompat.getColor(
                this,
                R.color.black
            )
        )
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setIndicatorColor(
            ContextCompat.getColor(
                this,
                R.color.colorJianhuoQTKW
            )
        )
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).indicatorWidth = 10F
        findViewById<ViewPager>(R.id.viewPager).currentItem = currentFragmentPosition
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            // Both tabs are marked as needing a refresh, but only the visible one reruns its
            // search now, using the current search text.
            findViewById<ViewPager>(R.id.viewPager).currentItem = currentFragmentPosition
            (fragments[0] as BaseCommon001Fragment).setNeedRefresh(true)
            (fragments[1] as BaseCommon001Fragment).setNeedRefresh(true)
            (fragments[currentFragmentPosition] as BaseCommon001Fragment).refreshSearchOrder(
                findViewById<FGEditText>(R.id.et_search).text.toString(), true
            )
        }
    }
}
