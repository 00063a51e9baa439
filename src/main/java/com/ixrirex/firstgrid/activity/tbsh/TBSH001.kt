/*
 * Builds a four-tab screen on BaseCommon001Activity with one TBSH001Fragment per tab, titled
 * waitingCheck, rechecked, returned and allDone. All four are held in the inherited fragments
 * list, which the inline pager adapter reads. initUI also sets a right navigation button that
 * opens TBSH004 with a plain startActivity, so no result is delivered back here. When a new intent
 * arrives with FLAG_ACTIVITY_CLEAR_TOP, every tab is flagged for refresh and the tab at
 * currentFragmentPosition reloads straight away from the et_search text.
 */
package com.ixrirex.firstgrid.activity.tbsh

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
import com.ixrirex.firstgrid.fragment.TBSH001Fragment
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText

class TBSH001 : BaseCommon001Activity() {

    override fun afterSetContentView() {
        super.afterSetContentView()

        initUI()
    }

    private fun initUI() {
        (findViewById(R.id.navigationView) as BaseNavigationViewNew).strTitle = getString(R.string.FlittingCheck)
        (findViewById(R.id.navigationView) as BaseNavigationViewNew).strBtnRight = getString(R.string.CreateNewFlitting)

        (findViewById(R.id.navigationView) as BaseNavigationViewNew).setClickCallback(object : BaseNavigationViewNew.ClickCallback {
            override fun onBackClick() {
                finish()
            }

            override fun onRightClick() {
                val intent = Intent(this@TBSH001, TBSH004::class.java)
                startActivity(intent)
            }
        })

        // Clearing before adding means the list holds exactly these four pages in tab order.
        // Positions 0 to 3 here must line up with the titles returned by getPageTitle.
        fragments.clear()
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.waitingCheck),
                TBSH001Fragment::class.java))
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.rechecked),
                TBSH001Fragment::class.java))
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.returned),
                TBSH001Fragment::class.java))
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.allDone),
                TBSH001Fragment::class.java))

        (findViewById(R.id.viewPager) as ViewPager).offscreenPageLimit = 4
        (findViewById(R.id.viewPager) as ViewPager).adapter = object : FragmentsPagerAdapter() {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                // Any position outside 0..3 gets an empty title rather than an exception.
                return when (position) {
                    0 -> resources.getString(R.string.waitingCheck)
                    1 -> resources.getString(R.string.rechecked)
                    2 -> resources.getString(R.string.returned)
                    3 -> resources.getString(R.string.allDone)
                    else -> {
                        ""
                    }
                }
            }
        }

        (findViewById(R.id.viewPager) as ViewPager).addOnPageChangeListener(this)

        // 显示指示条
        val dm = DisplayMetrics()
        // The display width in pixels goes through px2dip and is divided by the page count to set
        // tabWidth. For example, a px2dip result of 360 over 4 pages gives each tab 90.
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
        // The casts give access to setNeedRefresh on each element. All four pages carry the flag,
        // not only the one on screen.
        if (intent != null && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            (fragments[0] as BaseCommon001Fragment<*>).setNeedRefresh(true)
            (fragments[1] as BaseCommon001Fragment<*>).setNeedRefresh(true)
            (fragments[2] as BaseCommon001Fragment<*>).setNeedRefresh(true)
            (fragments[3] as BaseCommon001Fragment<*>).setNeedRefresh(true)

            // This guards the index against the four-item list before reloading the visible page.
            // For example, a stored position of 2 reloads the returned tab with whatever is typed
            // in et_search.
            if (currentFragmentPosition < 4) {
                val fragment = fragments[currentFragmentPosition] as BaseCommon001Fragment<Any>
                fragment.refreshSearchOrder((findViewById(R.id.et_search) as FGEditText).text.toString(), true)
            }
        }
    }

}
