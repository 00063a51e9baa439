/*
 * Shows the stock-up purchase screen: a navigation bar above a three-page ViewPager that is linked
 * to a sliding tab strip, with every page built from the same list fragment class. Setup runs once
 * from afterSetContentView. It fills the shared fragments list, installs an adapter that reads
 * from that list, links the tabs and then restores currentFragmentPosition. The right button opens
 * BHCG002 for a result. Either a successful result or a new intent jumps back to the first page
 * and makes it reload with the current search text.
 */
package com.ixrirex.firstgrid.activity.bhcg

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
import com.ixrirex.firstgrid.fragment.BHCG001Fragment01
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.ToastUtil
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText

class BHCG001 : BaseCommon001Activity() {

    override fun afterSetContentView() {
        super.afterSetContentView()
        initUI()
    }

    private fun initUI() {
        findViewById<BaseNavigationViewNew>(R.id.navigationView).strTitle = getString(R.string.Stockup_and_purchase)

        findViewById<BaseNavigationViewNew>(R.id.navigationView).strBtnRight = getString(R.string.newAdd)
        findViewById<BaseNavigationViewNew>(R.id.navigationView).setClickCallback(object : BaseNavigationViewNew.ClickCallback {
            override fun onBackClick() {
                finish()
            }

            override fun onRightClick() {
                val intent = Intent()
                intent.setClass(this@BHCG001, BHCG002::class.java)
                // Request code 100 is the value onActivityResult matches on, so the two must
                // change together.
                startActivityForResult(intent, 100)
            }

        })

        // Clearing first keeps the list at exactly three pages if initUI runs again, because the
        // adapter count, the page limit and the tab width all read its size.
        fragments.clear()
        // All three pages use BHCG001Fragment01, and only the title passed to getInstance tells
        // them apart.
        fragments.add(BaseCommon001Fragment.getInstance(this.getString(R.string.submitted), BHCG001Fragment01::class.java as Class<out Fragment>))
        fragments.add(BaseCommon001Fragment.getInstance(this.getString(R.string.rechecked), BHCG001Fragment01::class.java as Class<out Fragment>))
        fragments.add(BaseCommon001Fragment.getInstance(this.getString(R.string.returned), BHCG001Fragment01::class.java as Class<out Fragment>))


        // A limit of 3 covers more than the other two pages, so the ViewPager keeps every fragment
        // alive while swiping.
        findViewById<ViewPager>(R.id.viewPager).setOffscreenPageLimit(3)
        findViewById<ViewPager>(R.id.viewPager).adapter = object : FragmentsPagerAdapter() {
            override fun getItem(position: Int): Fragment {
                return fragments[position] as Fragment
            }

            override fun getCount(): Int {
                return fragments.size
            }

            // Titles follow list order: 0 is submitted, 1 is rechecked and 2 is returned. Any
            // other position gets an empty title, so a new page also needs a case here.
            override fun getPageTitle(position: Int): CharSequence {
                if (position == 0) {
                    return getString(R.string.submitted)
                }
                else if (position == 1) {
                    return getString(R.string.rechecked)
                }
                else if (position == 2) {
                    return getString(R.string.returned)
                }
                return ""
            }
        }
        // The activity itself receives the page-change events.
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)

        //设置滑动导航
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        // Example: if px2dip turns the screen width into 360, each of the three tabs gets 120.
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).tabWidth = (DensityUtil.px2dip(this@BHCG001 , dm.widthPixels) * 1.0f / fragments.size.toFloat()) as Float //宽度根据Fragment个数自适应
        // The tabs are built from the adapter's page titles, so setViewPager comes after the
        // adapter is set.
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).textsize = 14f//设置字体大小
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTextUnselectColor(ContextCompat.getColor(this@BHCG001, R.color.colorWenzi3))//未选中时字体的颜色
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTextSelectColor(ContextCompat.getColor(this@BHCG001, R.color.black))//选中的颜色
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setIndicatorColor(ContextCompat.getColor(this@BHCG001, R.color.colorJianhuoQTKW))//指示器颜色
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setIndicatorWidth(10.0f)

        // This is applied last so that the already linked tabs move with the restored page.
        findViewById<ViewPager>(R.id.viewPager).currentItem = currentFragmentPosition
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // The field is reset as well as the pager, so currentFragmentPosition keeps pointing at
        // the page being refreshed.
        currentFragmentPosition = 0
        findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        (fragments.get(0) as BaseCommon001Fragment<Any>).refreshSearchOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), true)
    }

    /**
     * Holds the "tag" flag from the last BHCG002 result. A missing extra reads as false.
     */
    private var isSuccess = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> {
                // A cancelled result, null data or a false flag leaves the pages untouched. Only a
                // true flag resets to page 0, reloads it with the search text and shows the toast.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        isSuccess = data.getBooleanExtra("tag", false)
                        if (isSuccess) {
                            currentFragmentPosition = 0
                            findViewById<ViewPager>(R.id.viewPager).currentItem = currentFragmentPosition
                            (fragments.get(0) as BaseCommon001Fragment<Any>).refreshSearchOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), true)
                            ToastUtil.showToast (getString(R.string.dataRefreshNow) )
                        }
                    }
                }
            }
        }
    }
}
