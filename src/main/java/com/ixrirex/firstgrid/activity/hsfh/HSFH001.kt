/*
 * Hosts a two-page tabbed list whose pages share one search box and one filter made of three
 * values: JXSID, YYID and YSXM. initUI runs after the content view is set. It loads the filter
 * fragment into the right drawer, wires the filter button, builds both pages and styles the tab
 * strip. Four events refresh the current page through refreshFilterOrder with the search text and
 * the stored filter values: a page switch, the keyboard's done key, a completed filter and a new
 * intent. onFilterComplete is where the filter values change; it also closes the drawer and swaps
 * the filter icon.
 */
package com.ixrirex.firstgrid.activity.hsfh

import android.animation.ValueAnimator
import android.content.Intent
import android.inputmethodservice.Keyboard
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v4.widget.DrawerLayout
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.flyco.tablayout.SlidingTabLayout
import com.obtano.mark.common.utils.DensityUtil
import com.obtano.mark.common.utils.StatusBarUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.base.BaseCommon001Activity
import com.ixrirex.firstgrid.base.BaseCommon001Fragment
import com.ixrirex.firstgrid.base.BaseFilterFragment
import com.ixrirex.firstgrid.fragment.HSFH001Fragment01
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText

import java.math.BigInteger

class HSFH001 : BaseCommon001Activity() {
    /**
     * Current filter values. They stay null until onFilterComplete sets them, and every refresh
     * call passes them along with the search text.
     */
    private var JXSID: BigInteger? = null
    private var YSXM: String? = null
    private var YYID: BigInteger? = null

    /**
     * Runs before the layout is inflated, so the status bar is set transparent and switched to
     * light mode before any view exists.
     */
    override fun beforeSetContentView() {
        super.beforeSetContentView()
        StatusBarUtils.setStatusBarStyle(window, true, resources.getColor(R.color.transparent))
        StatusBarUtils.setStatusBarLightMode(window, true)
    }

    override fun afterSetContentView() {
        super.afterSetContentView()
        initUI()
    }

    private fun initUI() {
        findViewById<BaseNavigationViewNew>(R.id.navigationView).setStrTitle(getString(R.string.operationReceiveRecheckSummary))
        findViewById<BaseNavigationViewNew>(R.id.navigationView).setClickCallback(object : BaseNavigationViewNew.ClickCallback {
            override fun onBackClick() {
                finish()
            }

            override fun onRightClick() {}
        })

        ////////////////////////////////////////////////////////////////////////
        //////////////////////////Filter相关////////////////////////////////////
        ////////////////////////////////////////////////////////////////////////
        val f = BaseFilterFragment.getInstance(true, HSFH001FilterFragment::class.java)
        // getInstance may return null. In that case the drawer stays empty, but the filter button
        // below is still shown and wired.
        if (f != null) {
            val t = supportFragmentManager.beginTransaction()
            t.replace(com.ixrirex.firstgrid_android.R.id.layout_right_menu, f)
            t.commit()
        }
        findViewById<ImageView>(R.id.iv_filter).visibility = View.VISIBLE
        // The listener holds this activity so it can reach keyboardUtil and the drawer views.
        findViewById<ImageView>(R.id.iv_filter).setOnClickListener(FilterClickListener(this))
        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            override fun onDrawerOpened(drawerView: View) {

            }

            override fun onDrawerClosed(drawerView: View) {

            }

            // Hides the system input whenever the drawer starts settling, that is, while it
            // animates open or closed after a drag is released.
            override fun onDrawerStateChanged(newState: Int) {
                if (newState == DrawerLayout.STATE_SETTLING) {
                    this@HSFH001.hideSoftInputWindow()
                }
            }
        })

        ////////////////////////////////////////////////////////////////////////
        //////////////////////////生成列表////////////////////////////////////
        ////////////////////////////////////////////////////////////////////////
        fragments.clear()
        // Clearing the list first means a repeated initUI call does not stack duplicate pages.
        // Both pages are built from HSFH001Fragment01 and differ only in the title string passed
        // in.
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.waitInnerRecheck), HSFH001Fragment01::class.java))
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.innerRechecked), HSFH001Fragment01::class.java))
        // A limit of 2 is more than the single other page, so with two pages neither is torn down
        // when the user swipes between them.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 2
        findViewById<ViewPager>(R.id.viewPager).adapter = object : FragmentsPagerAdapter() {

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            // These titles mirror the strings used when building the pages. Any position other
            // than 0 or 1 gets an empty title.
            override fun getPageTitle(position: Int): CharSequence {
                if (position == 0) {
                    return getString(R.string.waitInnerRecheck)
                } else if (position == 1) {
                    return getString(R.string.innerRechecked)
                }
                return ""
            }
        }
        // The activity itself is the page listener; the onPageSelected override below is what
        // reacts here.
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)

        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        // Splits the screen width, converted from pixels by px2dip, evenly among the pages. For
        // example, a converted width of 360 divided by 2 pages gives each tab 180.
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTabWidth(DensityUtil.px2dip(this@HSFH001, dm.widthPixels).toFloat() * 1.0f / fragments.size)
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTextsize(14f)
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTextUnselectColor(ContextCompat.getColor(this@HSFH001, R.color.colorWenzi3))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTextSelectColor(ContextCompat.getColor(this@HSFH001, R.color.black))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setIndicatorColor(ContextCompat.getColor(this@HSFH001, R.color.colorJianhuoQTKW))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setIndicatorWidth(10f)

        // Restores the selected page from currentFragmentPosition, which onPageSelected keeps up
        // to date.
        findViewById<ViewPager>(R.id.viewPager).currentItem = currentFragmentPosition
    }

    /**
     * Records the page, then refreshes it with the current search text and filter. It passes false
     * as the last argument, where the search, filter and new-intent refreshes pass true. The cast
     * requires the page to be an HSFH001Fragment01.
     */
    override fun onPageSelected(position: Int) {
        currentFragmentPosition = position
        (fragments[position] as HSFH001Fragment01).refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), JXSID, YYID, YSXM, false)

    }

    /**
     * Only the done key is handled; any other code does nothing.
     */
    override fun keyPressed(primaryCode: Int) {
        when (primaryCode) {
            Keyboard.KEYCODE_DONE //点击确定，则搜索
            ->{
                //搜索后，隐藏键盘
                hideSoftInputWindow()
                keyboardUtil?.hideKeyboard()
                //TabLayout向下平移到原处
                val layoutSetDown = ValueAnimator.ofFloat(0.0f, 0.0f)
                layoutSetDown.setTarget(findViewById<LinearLayout>(R.id.layout_slidingTabLayout))
                layoutSetDown.setDuration(400).start()
                layoutSetDown.addUpdateListener { animation ->
                    findViewById<LinearLayout>(R.id.layout_slidingTabLayout).translationY = animation.getAnimatedValue() as Float
                }
                // The bound check keeps a position outside the page list from being used as an
                // index.
                if (currentFragmentPosition < fragments.size) {
                    (fragments[currentFragmentPosition] as HSFH001Fragment01).refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), JXSID, YYID, YSXM, true)
                }
            }
        }
    }

    /**
     * Receives the chosen filter values and stores them, so later page switches and searches reuse
     * them. It then closes the drawer and refreshes the current page with the new values.
     */
    fun onFilterComplete(jxsid: BigInteger?, yyid: BigInteger?, ysxm: String?) {
        this.JXSID = jxsid
        this.YYID = yyid
        this.YSXM = ysxm
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(findViewById<FrameLayout>(R.id.layout_right_menu))
        // The plain icon shows only when all three values are empty, with a null or empty ysxm
        // counting as empty. Any value that is set shows the finished icon instead.
        if (jxsid == null && yyid == null && TextUtils.isEmpty(ysxm)) {
            findViewById<ImageView>(R.id.iv_filter).setImageResource(R.mipmap.icon_choose)
        } else {
            findViewById<ImageView>(R.id.iv_filter).setImageResource(R.mipmap.icon_choose_finished)
        }
        (fragments[currentFragmentPosition] as HSFH001Fragment01).refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), jxsid, yyid, ysxm, true)
    }

    /**
     * Flags both pages for refresh and refreshes the visible one at once. Indexes 0 and 1 rely on
     * the two pages that initUI builds.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        fragments[0].setNeedRefresh(true)
        fragments[1].setNeedRefresh(true)
        (fragments[currentFragmentPosition] as HSFH001Fragment01).refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), JXSID, YYID, YSXM, true)
    }
}
