/*
 * Hosts three JSCG001Fragment pages titled submitted, rechecked and returned in a ViewPager with a
 * SlidingTabLayout strip, under a navigation bar whose back button closes the activity. The right
 * button starts JSCG003 for result with request code 100. When that screen returns RESULT_OK with
 * a true "tag" extra, or when the activity is re-delivered with FLAG_ACTIVITY_CLEAR_TOP, the pager
 * jumps to the first page and that page reloads using the current search text. The fragments list
 * and currentFragmentPosition come from the base class and are shared by the pager adapter and
 * both refresh paths.
 */
package com.ixrirex.firstgrid.activity.jscg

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
import com.ixrirex.firstgrid.fragment.JSCG001Fragment
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.ToastUtil
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText

/**寄售库存汇总*/
class JSCG001 : BaseCommon001Activity() {
    /**
     * Keeps the "tag" extra from the last RESULT_OK reply to request 100; only onActivityResult
     * reads it.
     */
    private var isSuccess = false
    override fun afterSetContentView() {
        super.afterSetContentView()
        // Builds the UI only after the base class has set the content view, because initUI looks
        // up views by id.
        initUI()
    }


    private fun initUI() {
        findViewById<BaseNavigationViewNew>(R.id.navigationView).strTitle = getString(R.string.ConsignmentStockSummary)
        findViewById<BaseNavigationViewNew>(R.id.navigationView).strBtnRight = getString(R.string.newAdd)
        findViewById<BaseNavigationViewNew>(R.id.navigationView).setClickCallback(object : BaseNavigationViewNew.ClickCallback {
            override fun onBackClick() {
                finish()
            }

            override fun onRightClick() {
                val intent = Intent()
                intent.setClass(this@JSCG001, JSCG003::class.java)
                // The code 100 must match the requestCode check in onActivityResult, or the
                // refresh after returning never runs.
                startActivityForResult(intent, 100)
            }
        })
        // Clearing first stops a repeated initUI call from adding a second set of three pages.
        fragments.clear()
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.submitted), JSCG001Fragment::class.java))
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.rechecked), JSCG001Fragment::class.java))
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.returned), JSCG001Fragment::class.java))
        // A limit of 3 keeps all pages alive, so fragments[0] still has its view when a refresh
        // targets it from another page.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 3
        findViewById<ViewPager>(R.id.viewPager).adapter = object : FragmentsPagerAdapter() {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            // The titles repeat the strings passed to getInstance by position; any position past 2
            // gets an empty title.
            override fun getPageTitle(position: Int): CharSequence {
                if (position == 0) {
                    return getString(R.string.submitted)
                } else if (position == 1) {
                    return getString(R.string.rechecked)
                } else if (position == 2) {
                    return getString(R.string.returned)
                }
                return ""
            }
        }
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)
        // With 1080 px width and px2dip giving 360, each of the three tabs is 360 / 3 = 120 wide.
        var dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        // 标签平分屏幕宽度
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTabWidth(DensityUtil.px2dip(this, dm.widthPixels) * 1.0f / fragments.size)

        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTextsize(14f)
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTextUnselectColor(ContextCompat.getColor(this, R.color.colorWenzi3))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTextSelectColor(ContextCompat.getColor(this, R.color.black))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setIndicatorColor(ContextCompat.getColor(this, R.color.colorJianhuoQTKW))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setIndicatorWidth(10f)
        // Opens the page held in the base-class position; this is 0 unless the base class set it
        // earlier.
        findViewById<ViewPager>(R.id.viewPager).currentItem = currentFragmentPosition
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Any other re-delivered intent leaves the current page and its data as they are.
        if (intent != null && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            currentFragmentPosition = 0
            findViewById<ViewPager>(R.id.viewPager).currentItem = 0
            // The second argument is true in both refresh paths.
            fragments[0].refreshSearchOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), true)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            data?.let {
                // A missing extra counts as false, so no refresh and no toast happen.
                isSuccess = it.getBooleanExtra("tag", false)
                if (isSuccess) {
                    currentFragmentPosition = 0
                    findViewById<ViewPager>(R.id.viewPager).currentItem = currentFragmentPosition
                    fragments[0].refreshSearchOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), true)
                    ToastUtil.showToast(getString(R.string.dataRefreshNow))
                }
            }
        }
    }

}
