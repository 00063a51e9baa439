/*
 * Shows a two-tab pager whose pages are both CGFH001Fragment01 instances, with a title bar where
 * only the back button acts. initUI runs after the base class sets the content view; it fills the
 * shared fragments list, wires the adapter and splits the screen width between the two tabs. Any
 * new intent, and a request-100 result carrying a true "tag" extra, returns the user to the first
 * tab and makes its fragment search again with the et_search text. The same events also flag the
 * second fragment through setNeedRefresh.
 */
package com.ixrirex.firstgrid.activity.cgfh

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
import com.ixrirex.firstgrid.fragment.CGFH001Fragment01
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.ToastUtil
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText

class CGFH001 : BaseCommon001Activity() {
    /**
     * Stores the "tag" extra of the last matching result, and is read only inside
     * onActivityResult.
     */
    private var isSuccess = false

    private val navigationView: BaseNavigationViewNew
        get() = findViewById(R.id.navigationView) as BaseNavigationViewNew

    private val viewPager: ViewPager
        get() = findViewById(R.id.viewPager) as ViewPager

    private val slidingTabLayout: SlidingTabLayout
        get() = findViewById(R.id.slidingTabLayout) as SlidingTabLayout

    private val et_search: FGEditText
        get() = findViewById(R.id.et_search) as FGEditText

    override fun afterSetContentView() {
        super.afterSetContentView()
        initUI()
    }

    private fun initUI() {
        navigationView.strTitle = this.getString(R.string.orderInnerCheckSummay)
        navigationView.setClickCallback(object : BaseNavigationViewNew.ClickCallback {
            override fun onBackClick() {
                finish()
            }

            // This is left empty and no right-button text is set here, so a right tap starts
            // nothing.
            override fun onRightClick() {
            }

        })
        fragments.clear()
        fragments.add(BaseCommon001Fragment.getInstance(this.getString(R.string.waitInnerRecheck), CGFH001Fragment01::class.java))
        fragments.add(BaseCommon001Fragment.getInstance(this.getString(R.string.innerRechecked), CGFH001Fragment01::class.java))
        // With a limit of 2 and two pages, both pages stay in memory.
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = object : FragmentsPagerAdapter() {
            override fun getItem(position: Int): Fragment {
                return fragments[position] as Fragment
            }

            override fun getCount(): Int {
                return fragments.size
            }

            // Tab labels come from these strings, not from the titles passed to getInstance above,
            // and any other position gets an empty title.
            override fun getPageTitle(position: Int): CharSequence? {
                if (position == 0) {
                    return this@CGFH001.getString(R.string.warehouseOut_unCheck)
                } else if (position == 1) {
                    return this@CGFH001.getString(R.string.warehouseOut_checked)
                }
                return ""
            }


        }
        viewPager.addOnPageChangeListener(this)
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        // Each of the two tabs gets half the width that DensityUtil.px2dip returns, for example
        // 180 of 360.
        slidingTabLayout.tabWidth = DensityUtil.px2dip(this, dm.widthPixels.toFloat()) * 1f / fragments.size
        slidingTabLayout.setViewPager(viewPager)
        slidingTabLayout.textsize = 14f
        slidingTabLayout.textUnselectColor = ContextCompat.getColor(this, R.color.colorWenzi3)
        slidingTabLayout.textSelectColor = ContextCompat.getColor(this, R.color.black)
        slidingTabLayout.indicatorColor = ContextCompat.getColor(this, R.color.colorJianhuoQTKW)
        slidingTabLayout.indicatorWidth = 10f
        viewPager.currentItem = currentFragmentPosition
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Unlike BHXS001, this runs for every new intent, whatever its flags.
        currentFragmentPosition = 0
        // The first tab reloads at once, while the second is only flagged with setNeedRefresh.
        viewPager.currentItem = 0
        (fragments[0] as BaseCommon001Fragment).refreshSearchOrder(et_search.text.toString(), true)
        (fragments[1] as BaseCommon001Fragment).setNeedRefresh(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This reacts only to request code 100 with RESULT_OK and a true "tag" extra, and anything
        // else leaves the pager as it is.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                isSuccess = data.getBooleanExtra("tag", false)
                if (isSuccess) {
                    currentFragmentPosition = 0
                    // This mirrors onNewIntent: it reloads the first tab now, flags the second,
                    // and then tells the user with a toast.
                    viewPager.currentItem = 0
                    (fragments[0] as BaseCommon001Fragment).refreshSearchOrder(et_search.text.toString(), true)
                    (fragments[1] as BaseCommon001Fragment).setNeedRefresh(true)
                    ToastUtil.showToast(this.getString(R.string.dataRefreshNow))
                }
            }
        }
    }

}
