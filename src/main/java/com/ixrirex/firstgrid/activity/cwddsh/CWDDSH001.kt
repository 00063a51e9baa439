/*
 * Shows financial order review lists as two pages of one fragment type, created with indexes 0 and
 * 1, in a ViewPager under a sliding tab bar, with a filter fragment in a right-hand drawer. Setup
 * happens once in onActivityCreate: it sizes the drawer and status-bar spacer, installs the filter
 * fragment, builds the pager adapter and wires the search bar and drawer listeners. Typed search
 * text goes out as an RxBus refresh event. A completed filter comes back through onFilterComplete,
 * which closes the drawer, updates the filter icon and refreshes both pages using the live
 * fragment instances recorded by the adapter.
 */
package com.ixrirex.firstgrid.activity.cwddsh

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.content.ContextCompat
import android.support.v4.widget.DrawerLayout
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.ixrirex.firstgrid.commontools.event.EVENT_REFRESH_KEY
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxBus
import com.obtano.mark.common.utils.DensityUtil
import com.obtano.mark.common.utils.StatusBarUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.base.BaseFilterFragment
import com.ixrirex.firstgrid.base.WhiteStatusBaseActivity
import com.ixrirex.firstgrid.ui.SearchBarView
import kotlinx.android.synthetic.main.cwddsh001.*

import java.math.BigInteger

/**
 * 财务订单审核列表
 */
class CWDDSH001 : WhiteStatusBaseActivity() {

    val fragments: List<Fragment> = arrayListOf(
            CWDDSH001Fragment.newInstance(0),//审核中
            CWDDSH001Fragment.newInstance(1)//审核结束
    )

    /**
     * Holds the fragment the pager actually attached at each position. FragmentPagerAdapter can
     * reuse an existing fragment found by tag instead of calling getItem, so this live instance
     * can differ from the entry in fragments. A slot stays null until instantiateItem runs for it.
     */
    private val shownFragments = arrayOfNulls<Fragment>(fragments.size)

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        StatusBarUtils.setStatusBarStyle(window, true, resources.getColor(R.color.transparent))
        StatusBarUtils.setStatusBarLightMode(window, true)
    }

    override fun getLayoutId(): Int {
        return R.layout.cwddsh001
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        var layoutParams = findViewById<FrameLayout>(R.id.layout_right_menu).layoutParams
        // The drawer panel takes two thirds of the screen width, for example 720 px on a 1080 px
        // screen.
        layoutParams.width = DensityUtil.getScreenW(this) * 2 / 3
        findViewById<FrameLayout>(R.id.layout_right_menu).layoutParams = layoutParams
        //根据状态栏的高度设置 v_status_bar 的高度
        val heightStatusbar = DensityUtil.getStatusHeight(this)
        // The spacer height is the larger of the status bar height and 30 dp. At density 3 the
        // minimum is 90 px, so a 72 px status bar still gets a 90 px spacer.
        val min = DensityUtil.dip2px(this, 30f)//最小高度
        if (heightStatusbar < min) {
            layoutParams = findViewById<View>(R.id.v_status_bar).layoutParams
            layoutParams.height = min
            findViewById<View>(R.id.v_status_bar).layoutParams = layoutParams
        } else {
            layoutParams = findViewById<View>(R.id.v_status_bar).layoutParams
            layoutParams.height = heightStatusbar
            findViewById<View>(R.id.v_status_bar).layoutParams = layoutParams
        }
        val filterFragment = BaseFilterFragment.getInstance(true, CWDDSH001FilterFragment::class.java)
        // The filter panel is installed only when getInstance returns a fragment; otherwise the
        // drawer container stays empty.
        if (filterFragment != null) {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(R.id.layout_right_menu, filterFragment)
            transaction.commit()
        }
        // When the drawer is locked closed, swiping cannot open it, so it is opened only by the
        // filter button below.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // With two pages, a limit of 2 keeps both fragments created while the user switches tabs.
        view_pager.offscreenPageLimit = 2
        view_pager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Records the instance returned by the superclass, whether it is newly created or
                // reused, so onFilterComplete refreshes the fragment that is actually shown.
                val fragment = super.instantiateItem(container, position) as Fragment
                shownFragments[position] = fragment
                return fragment
            }

            override fun getCount(): Int {
                return fragments.size
            }

            // Position 0 gets the pending-review title and position 1 gets the reviewed title. Any
            // other position gets an empty title.
            override fun getPageTitle(position: Int): CharSequence {
                return if (position == 0) {
                    getString(R.string.orderOutCheck_daishenghe)
                } else if (position == 1) {
                    getString(R.string.orderOutCheck_yishenghe)
                } else {
                    ""
                }
            }
        }

        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        // Each tab gets an equal share of the screen width in dp. For example, a 360 dp screen
        // gives 180 dp tabs and an indicator 180 / 9 = 20 wide.
        sliding_tab_layout.tabWidth = (DensityUtil.px2dip(this, dm.widthPixels.toFloat()) / fragments.size).toFloat()
        sliding_tab_layout.indicatorWidth = (DensityUtil.px2dip(this, dm.widthPixels.toFloat()) / fragments.size / 9).toFloat()
        sliding_tab_layout.indicatorHeight = DensityUtil.dip2px(this, 1f).toFloat()
        sliding_tab_layout.indicatorCornerRadius = DensityUtil.dip2px(this, 2f).toFloat()
        sliding_tab_layout.textsize = 14f
        sliding_tab_layout.textUnselectColor = ContextCompat.getColor(this, R.color.g999)
        sliding_tab_layout.textSelectColor = ContextCompat.getColor(this, R.color.colorWenzi1)
        sliding_tab_layout.indicatorColor = ContextCompat.getColor(this, R.color.colorWenziGaoliang)
        sliding_tab_layout.setViewPager(view_pager)
        search_bar_view.setFilterVisibility(View.VISIBLE)
        search_bar_view.setOnKeyLis {
            // Posts the entered text under EVENT_REFRESH_KEY for subscribers to rerun their
            // search, then hides the keyboard.
            RxBus.getInstance().post(BaseEvent<String>(EVENT_REFRESH_KEY, it))
            hideSoftInputWindow()
        }
        search_bar_view.setFilterClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                hideSoftInputWindow()
                drawer_layout.openDrawer(layout_right_menu)
            }
        })
        drawer_layout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
                // 2 is DrawerLayout.STATE_SETTLING, so the keyboard is hidden while the drawer
                // animates open or closed.
                if (newState == 2) {
                    hideSoftInputWindow()
                }
            }

            override fun onDrawerClosed(drawerView: View) {
            }

            override fun onDrawerOpened(drawerView: View) {
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

        })
    }

    /**
     * Takes the filter values chosen in the drawer panel. A null or empty value means no filter of
     * that kind.
     */
    fun onFilterComplete(labelCode: String?, startTime: BigInteger?,
                         endTime: BigInteger?, orderType: String?) {
        drawer_layout.closeDrawer(layout_right_menu)
        // The plain filter icon is shown only when all four filters are empty or null. If any one
        // is set, the finished icon is shown.
        if (TextUtils.isEmpty(labelCode) && startTime == null && endTime == null && TextUtils.isEmpty(orderType)) {
            search_bar_view.getFilterImageView().setImageResource(R.mipmap.icon_choose)
        } else {
            search_bar_view.getFilterImageView().setImageResource(R.mipmap.icon_choose_finished)
        }
        // Uses the attached instance when there is one and otherwise falls back to the list entry.
        // The cast requires both pages to be CWDDSH001Fragment. Each page is refreshed with the
        // current search text together with the filter values.
        val fragment1 = (shownFragments[0] ?: fragments[0]) as CWDDSH001Fragment
        fragment1.refresh(search_bar_view.getKey(), labelCode, startTime, endTime, orderType)
        val fragment2 = (shownFragments[1] ?: fragments[1]) as CWDDSH001Fragment
        fragment2.refresh(search_bar_view.getKey(), labelCode, startTime, endTime, orderType)
    }
}
