/*
 * Shows a three-tab pager whose pages are all BHXS001Fragment01 instances, with a title bar whose
 * right button opens BHXS002 for a result. After the base class sets the content view, initUI
 * fills the shared fragments list, builds the adapter over it and splits the screen width evenly
 * between the tabs. A new intent carrying FLAG_ACTIVITY_CLEAR_TOP, or a successful result from
 * BHXS002, returns the user to the first tab and makes its fragment run its search again with the
 * text now in et_search.
 */
package com.ixrirex.firstgrid.activity.bhxs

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
import com.ixrirex.firstgrid.fragment.BHXS001Fragment01
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.ToastUtil
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText

class BHXS001 : BaseCommon001Activity() {
    /**
     * Holds the boolean "tag" extra from the last request-100 result, and is read only right after
     * it is set.
     */
    private var isSuccess = false

    /**
     * Each of these view properties calls findViewById on every access, so it only works once the
     * layout is set, and the cast throws if the id is missing.
     */
    private val navigationView: BaseNavigationViewNew
        get() = findViewById(R.id.navigationView) as BaseNavigationViewNew

    private val viewPager: ViewPager
        get() = findViewById(R.id.viewPager) as ViewPager

    private val slidingTabLayout: SlidingTabLayout
        get() = findViewById(R.id.slidingTabLayout) as SlidingTabLayout

    private val et_search: FGEditText
        get() = findViewById(R.id.et_search) as FGEditText

    /**
     * initUI has to run here rather than earlier because the view getters need the inflated
     * layout.
     */
    override fun afterSetContentView() {
        super.afterSetContentView()
        initUI()
    }

    private fun initUI() {
        navigationView.strTitle = this.getString(R.string.BeiHuoXiaoShou)
        navigationView.strBtnRight = this.getString(R.string.newAdd)
        navigationView.setClickCallback(object : BaseNavigationViewNew.ClickCallback {
            override fun onBackClick() {
                finish()
            }

            override fun onRightClick() {
                val intent = Intent()
                intent.setClass(this@BHXS001, BHXS002::class.java)
                // Request code 100 is the value onActivityResult checks to recognise the return
                // from BHXS002.
                startActivityForResult(intent, 100)
            }

        })
        // Clearing first keeps positions 0 to 2 matched to the three tabs, and later code indexes
        // position 0 directly.
        fragments.clear()
        fragments.add(BaseCommon001Fragment.getInstance(this.getString(R.string.waitingCheck), BHXS001Fragment01::class.java))
        fragments.add(BaseCommon001Fragment.getInstance(this.getString(R.string.rechecked), BHXS001Fragment01::class.java))
        fragments.add(BaseCommon001Fragment.getInstance(this.getString(R.string.returned), BHXS001Fragment01::class.java))
        // A limit of 3 with only three pages keeps every page alive while swiping.
        viewPager.offscreenPageLimit = 3
        viewPager.adapter = object : FragmentsPagerAdapter() {
            override fun getItem(position: Int): Fragment {
                return fragments[position] as Fragment
            }

            override fun getCount(): Int {
                return fragments.size
            }

            // Any position outside 0 to 2 gets an empty title.
            override fun getPageTitle(position: Int): CharSequence? {
                if (position == 0) {
                    return this@BHXS001.getString(R.string.waitingCheck)
                } else if (position == 1) {
                    return this@BHXS001.getString(R.string.rechecked)
                } else if (position == 2) {
                    return this@BHXS001.getString(R.string.returned)
                }
                return ""
            }


        }
        viewPager.addOnPageChangeListener(this)
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        // Tab width is the DensityUtil.px2dip result for the screen width, shared equally: if that
        // gives 360, each of the three tabs is 120 wide.
        slidingTabLayout.tabWidth = DensityUtil.px2dip(this, dm.widthPixels.toFloat()) * 1f / fragments.size
        slidingTabLayout.setViewPager(viewPager)
        slidingTabLayout.textsize = 14f
        slidingTabLayout.textUnselectColor = ContextCompat.getColor(this, R.color.colorWenzi3)
        slidingTabLayout.textSelectColor = ContextCompat.getColor(this, R.color.black)
        slidingTabLayout.indicatorColor = ContextCompat.getColor(this, R.color.colorJianhuoQTKW)
        slidingTabLayout.indicatorWidth = 10f
        // This is set last, so the tab strip already bound to the pager shows the restored
        // position.
        viewPager.currentItem = currentFragmentPosition
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only a relaunch with FLAG_ACTIVITY_CLEAR_TOP resets to the first tab, and other new
        // intents get only the base handling.
        if (intent != null && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            currentFragmentPosition = 0
            viewPager.currentItem = 0
            (fragments[0] as BaseCommon001Fragment).refreshSearchOrder(et_search.text.toString(), true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // A missing extra counts as false, so nothing is refreshed.
                isSuccess = data.getBooleanExtra("tag", false)
                if (isSuccess) {
                    currentFragmentPosition = 0
                    viewPager.currentItem = currentFragmentPosition
                    (fragments[0] as BaseCommon001Fragment).refreshSearchOrder(et_search.text.toString(), true)
                    ToastUtil.showToast(this.getString(R.string.dataRefreshNow))
                }
            }
        }
    }

}
