/*
 * Shows a two-tab screen whose pages are both CKFH001Fragment01 instances, plus a right-side
 * drawer holding CKFH001FilterFragment and a search field. The filter choices reported through
 * onFilterComplete are kept in four fields. Those fields and the current search text are passed to
 * the visible page's refreshFilterOrder whenever a page is selected, key code -4 arrives, a filter
 * is applied or a new intent reaches the activity. initUI runs from afterSetContentView because it
 * looks up views, and it fills the shared fragments list before the pager adapter and tab width
 * read it.
 */
package com.ixrirex.firstgrid.activity.ckfh

import android.animation.ValueAnimator
import android.content.Intent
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
import com.ixrirex.firstgrid.fragment.CKFH001Fragment01
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText
import java.math.BigInteger

class CKFH001 : BaseCommon001Activity() {

    /**
     * Current filter state. Each field stays null until onFilterComplete sets it, and every later
     * refresh passes all four along unchanged.
     */
    private var DDLX: List<String>? = null

    private var JXSID: BigInteger? = null

    private var YYID: BigInteger? = null

    private var YSXM: String? = null



    /**
     * Makes the status bar transparent with dark (light-mode) icons before the layout is inflated.
     */
    override fun beforeSetContentView() {
        super.beforeSetContentView()
        StatusBarUtils.setStatusBarStyle(
            window,
            true,
            resources.getColor(R.color.transparent)
        )

        StatusBarUtils.setStatusBarLightMode(window, true)
    }

    override fun afterSetContentView() {
        super.afterSetContentView()

        initUI()
    }

    private fun initUI() {

        // 设置NavigationViewNew
        val bnvn = findViewById<BaseNavigationViewNew>(R.id.navigationView)
        // The title is set here, and the back button closes the activity; the right button does
        // nothing.
        bnvn.strTitle = getString(R.string.ckfhTitle)
        findViewById<BaseNavigationViewNew>(R.id.navigationView).setClickCallback(object: BaseNavigationViewNew.ClickCallback{
            override fun onBackClick() {
                this@CKFH001.finish()
            }
            override fun onRightClick() {
            }
        })

        // 初始化Filter的Fragment
        val fwmfff = BaseFilterFragment.getInstance(true, CKFH001FilterFragment::class.java)
        // The filter fragment goes into the right-menu container only when getInstance returns
        // one; otherwise the drawer stays empty.
        if (fwmfff != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(com.ixrirex.firstgrid_android.R.id.layout_right_menu, fwmfff as Fragment)
            transaction.commit()
        }

        // 筛选按钮
        findViewById<ImageView>(R.id.iv_filter).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_filter).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // 隐藏键盘
                if (keyboardUtil != null && keyboardUtil!!.isKeyboardShown()) {
                    hideSoftInputWindow()
                    keyboardUtil?.hideKeyboard()

                    val sabf = ValueAnimator.ofFloat(0.0f, 0.0f)
                    sabf.setTarget(findViewById<LinearLayout>(R.id.layout_slidingTabLayout))
                    sabf.setDuration(400).start()
                    sabf.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animation: ValueAnimator) {
                            findViewById<LinearLayout>(R.id.layout_slidingTabLayout).translationY =
                                (animation.animatedValue as Float)
                        }
                    })
                }
                findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(findViewById<FrameLayout>(R.id.layout_right_menu))
            }
        })
        // 抽屉事件
        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
                // 当抽屉滑动状态改变时调用
                when (newState) {
                    // Hiding the soft keyboard while the drawer settles keeps it from covering the
                    // filter panel. The other drawer callbacks are left empty.
                    DrawerLayout.STATE_SETTLING -> {
                        // 抽屉自动滑向最终位置时隐藏软键盘
                        hideSoftInputWindow()
                    }
                }
            }

            override fun onDrawerClosed(drawerView: View) {
                // 当抽屉滑动到完全关闭状态时调用
            }

            override fun onDrawerOpened(drawerView: View) {
                // 当抽屉滑动到完全打开状态时调用
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // 当抽屉滑动时调用
            }
        })

        // The list is cleared first so a second initUI call does not add duplicates. Index 0 is
        // the waiting page and index 1 the checked page; getPageTitle and onNewIntent depend on
        // this order.
        fragments.clear()
        fragments.add(
            BaseCommon001Fragment.getInstance(getString(R.string.waitInnerRecheck), CKFH001Fragment01::class.java)
        )
        fragments.add(
            BaseCommon001Fragment.getInstance(getString(R.string.innerRechecked), CKFH001Fragment01::class.java)
        )

        // A limit of 2 keeps both pages alive, so the casts to CKFH001Fragment01 in later
        // refreshes always find a created fragment.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 2
        findViewById<ViewPager>(R.id.viewPager).adapter = object : FragmentsPagerAdapter() {
            override fun getItem(position: Int): Fragment {
                return fragments[position] as Fragment
            }

            override fun getCount(): Int {
                return fragments.size
            }

            // Titles match the labels passed to getInstance above. Any position other than 0 or 1
            // gets an empty title.
            override fun getPageTitle(position: Int): CharSequence {
                when (position) {
                    0 -> {
                        return getString(R.string.waitInnerRecheck)
                    }

                    1 -> {
                        return getString(R.string.innerRechecked)
                    }
                    else -> {
                        return ""
                    }
                }
            }
        }

        // 监听页面切换
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)

        // 获取屏幕大小
        var metrics: DisplayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)

        // Each tab gets an equal share of the screen width in dp, for example 360 dp / 2 pages =
        // 180 dp per tab. The list must be filled before this line or the division is by zero.
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTabWidth(
            DensityUtil.px2dip(this, metrics.widthPixels) * 1.0f / fragments.size
        )//设置tab的宽度，用来适配屏幕
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(
            findViewById<ViewPager>(R.id.viewPager)
        )// 设置viewPager
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTextsize(14.0f)// 设置文字大小
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTextUnselectColor(
            ContextCompat.getColor(
                this,
                R.color.colorWenzi3
            )
        )// 未选中的颜色
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTextSelectColor(
            ContextCompat.getColor(
                this,
                R.color.black
            )
        )// 选中的颜色
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setIndicatorColor(
            ContextCompat.getColor(
                this,
                R.color.colorJianhuoQTKW
            )
        )// 设置indicator的颜色
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setIndicatorWidth(10.0f)// 设置indicator的宽度
        // Reopens the page recorded in currentFragmentPosition, which starts at whatever value the
        // base class holds.
        findViewById<ViewPager>(R.id.viewPager).setCurrentItem(currentFragmentPosition)

    }


    /**
     * Records the new page and refreshes it with the stored filter and current search text. This
     * is the only caller that passes false as the last argument; every other caller passes true.
     */
    override fun onPageSelected(position: Int) {
        currentFragmentPosition = position
        (fragments[position] as CKFH001Fragment01).refreshFilterOrder(
            findViewById<FGEditText>(R.id.et_search).text.toString(), DDLX, JXSID, YYID, YSXM, false
        )
    }

    /**
     * Only key code -4 is handled; every other code is ignored.
     */
    override fun keyPressed(primaryCode: Int) {
        when (primaryCode) {
            -4 -> {
                // This uses the same hide-keyboard and tab-row reset as the filter button, but
                // here it runs without checking whether the keyboard is shown.
                hideSoftInputWindow()
                keyboardUtil?.hideKeyboard()

                val sabf = ValueAnimator.ofFloat(0.0f, 0.0f)
                sabf.setTarget(findViewById<LinearLayout>(R.id.layout_slidingTabLayout))
                sabf.setDuration(400).start()
                sabf.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        findViewById<LinearLayout>(R.id.layout_slidingTabLayout).translationY =
                            (animation.animatedValue as Float)
                    }
                })

                // The index is checked against the list size before the quick search refreshes the
                // visible page.
                if (currentFragmentPosition < fragments.size) {
                    // 快速搜索
                    (fragments[currentFragmentPosition] as CKFH001Fragment01)
                        .refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), DDLX, JXSID, YYID, YSXM, true)
                }
            }
            else -> {

            }
        }
    }

    /**
     * The filter fragment calls this with the chosen values. The values are stored so later page
     * switches reuse them, and then the drawer is closed.
     */
    fun onFilterComplete(ddlx: List<String>?, jxsid: BigInteger?, yyid: BigInteger?, ysxm: String?) {
        DDLX = ddlx
        JXSID = jxsid
        YYID = yyid
        YSXM = ysxm

        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(findViewById<FrameLayout>(R.id.layout_right_menu))
        // The plain icon shows only when no filter is set. For example, an empty list, two nulls
        // and an empty string give icon_choose, while any non-empty value gives
        // icon_choose_finished.
        if ((ddlx == null || ddlx.size == 0) && jxsid == null && yyid == null && TextUtils.isEmpty(ysxm)) {
            findViewById<ImageView>(R.id.iv_filter).setImageResource(R.mipmap.icon_choose)
        } else {
            findViewById<ImageView>(R.id.iv_filter).setImageResource(R.mipmap.icon_choose_finished)
        }
        // 筛选
        (fragments[currentFragmentPosition] as CKFH001Fragment01).
            refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), ddlx, jxsid, yyid, ysxm, true)
    }

    /**
     * On a new intent, both pages are marked as needing a refresh, then the visible one is
     * refreshed at once with the stored filter. The indexes 0 and 1 assume initUI has already
     * filled the list.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        (fragments[0] as BaseCommon001Fragment).setNeedRefresh(true)
        (fragments[1] as BaseCommon001Fragment).setNeedRefresh(true)

        // 筛选
        (fragments[currentFragmentPosition] as CKFH001Fragment01)
            .refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), DDLX, JXSID, YYID, YSXM,true)
    }
}
