/*
 * Shows the receive-goods stock-in screen: a navigation bar, a sliding tab strip and a two-page
 * ViewPager whose pages both come from BHRK001Fragment01 with different titles. initUI, called
 * from afterSetContentView, fills the shared fragments list, installs an adapter that reads it,
 * links the tabs and restores currentFragmentPosition. onNewIntent indexes pages 0 and 1 directly,
 * so it relies on that setup having run. The right navigation button has no action.
 */
package com.ixrirex.firstgrid.activity.bhrk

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
import com.ixrirex.firstgrid.fragment.BHRK001Fragment01
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText

class BHRK001 : BaseCommon001Activity() {

    override fun afterSetContentView() {
        super.afterSetContentView()
        initUI()
    }

    private fun initUI() {
        findViewById<BaseNavigationViewNew>(R.id.navigationView).strTitle = getString(R.string.ReceiveGoodsStockIn)

        findViewById<BaseNavigationViewNew>(R.id.navigationView).setClickCallback(object : BaseNavigationViewNew.ClickCallback {
            override fun onBackClick() {
                finish()
            }

            // This handler is empty, so a right tap does nothing, and no strBtnRight is set on
            // this screen.
            override fun onRightClick() {

            }

        })

        // Clearing before adding keeps exactly two entries for the adapter count, the tab width
        // and the fixed indexes in onNewIntent.
        fragments.clear()
        fragments.add(BaseCommon001Fragment.getInstance(this.getString(R.string.stockIn_waitingStockIn), BHRK001Fragment01::class.java as Class<out Fragment>))
        fragments.add(BaseCommon001Fragment.getInstance(this.getString(R.string.stockIn_haveStockIn), BHRK001Fragment01::class.java as Class<out Fragment>))

        // A limit of 2 is more than the one other page, so neither fragment is destroyed while
        // swiping.
        findViewById<ViewPager>(R.id.viewPager).setOffscreenPageLimit(2)
        findViewById<ViewPager>(R.id.viewPager).adapter = object : FragmentsPagerAdapter() {
            override fun getItem(position: Int): Fragment {
                return fragments[position] as Fragment
            }

            override fun getCount(): Int {
                return fragments.size
            }

            // Titles match list order: 0 is waiting stock-in and 1 is already stocked in. Other
            // positions get an empty string.
            override fun getPageTitle(position: Int): CharSequence {
                if (position == 0) {
                    return getString(R.string.stockIn_waitingStockIn)
                }
                else if (position == 1) {
                    return getString(R.string.stockIn_haveStockIn)
                }

                return ""
            }
        }
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)

        //设置滑动导航
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        // Example: a screen width that px2dip converts to 360 gives two tabs of 180 each.
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).tabWidth = (DensityUtil.px2dip(this@BHRK001 , dm.widthPixels) * 1.0f / fragments.size.toFloat()) as Float //宽度根据Fragment个数自适应
        // The tabs take their titles from the adapter, so this call follows the adapter
        // assignment.
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).textsize = 14f//设置字体大小
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTextUnselectColor(ContextCompat.getColor(this@BHRK001, R.color.colorWenzi3))//未选中时字体的颜色
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTextSelectColor(ContextCompat.getColor(this@BHRK001, R.color.black))//选中的颜色
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setIndicatorColor(ContextCompat.getColor(this@BHRK001, R.color.colorJianhuoQTKW))//指示器颜色
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setIndicatorWidth(10.0f)

        // This is set after the tabs are linked so the strip shows the same page as the pager.
        findViewById<ViewPager>(R.id.viewPager).currentItem = currentFragmentPosition
    }

    /**
     * Flags both pages with setNeedRefresh(true), then reloads only the page at
     * currentFragmentPosition using the search text. The visible page stays where it was.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        (fragments.get(0) as BaseCommon001Fragment<Any>).setNeedRefresh(true)
        (fragments.get(1) as BaseCommon001Fragment<Any>).setNeedRefresh(true)

        (fragments.get(currentFragmentPosition) as BaseCommon001Fragment<Any>).refreshSearchOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), true)
    }
}
