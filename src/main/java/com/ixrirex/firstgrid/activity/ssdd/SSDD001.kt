/*
 * Shows an order-summary screen whose three tabs all hold SSDD001Fragment01 pages, each loaded
 * through refreshFilterOrder with the search box text and the current JXSID, YYID and YSXM filter
 * values. afterSetContentView reads the module id first, then initUI builds the navigation bar,
 * the right-hand filter drawer, the pager and the tab strip from it. currentFragmentPosition and
 * the three filter fields are shared by every handler, and page changes, the keyboard Done key,
 * filter completion, new intents and the add-screen result all refresh pages through them. initUI
 * must fill fragments before any of these handlers index into it.
 */
package com.ixrirex.firstgrid.activity.ssdd

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.inputmethodservice.Keyboard
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v4.widget.DrawerLayout
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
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
import com.ixrirex.firstgrid.fragment.SSDD001FilterFragment
import com.ixrirex.firstgrid.fragment.SSDD001Fragment01
import com.ixrirex.firstgrid.system.UserInfoManager
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.ToastUtil
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText

import java.math.BigInteger

//前台经营”订单汇总”入口界面
class SSDD001 : BaseCommon001Activity() {

    /**
     * Parsed module id, left at 0 when parsing fails; the value 10186 hides the filter button and
     * swaps the second and third tab titles.
     */
    private var i_yWMKID = 0
    /**判断是否新增成功，默认未新增**/
    private var isSuccess = false
    /**
     * Current filter values; they stay null until onFilterComplete sets them and are passed
     * unchanged to every refreshFilterOrder call.
     */
    private var JXSID: BigInteger? = null
    private var YYID: BigInteger? = null
    private var YSXM: String? = null

    /**
     * Sets up a transparent status bar with the light-mode flag before the layout is inflated.
     */
    override fun beforeSetContentView() {
        super.beforeSetContentView()
        StatusBarUtils.setStatusBarStyle(window, true, resources.getColor(R.color.transparent))
        StatusBarUtils.setStatusBarLightMode(window, true)
    }

    /**
     * Any exception from reading or parsing the id is swallowed, so a null or non-numeric id
     * leaves i_yWMKID at 0 and selects the non-10186 branches.
     */
    override fun afterSetContentView() {
        super.afterSetContentView()
        try {
            val yWMKID = UserInfoManager.getInstance().yWMKID()
            i_yWMKID = Integer.parseInt(yWMKID)
            Log.e("-------ssdd001---after", "i_yWMKID:$i_yWMKID")
        } catch (e: Exception) {
        }

        // Runs after the parse because initUI reads i_yWMKID for the filter button and tab titles.
        initUI()
    }

    private fun initUI() {
        findViewById<BaseNavigationViewNew>(R.id.navigationView).strTitle = getString(R.string.operationOrderSummary)
        findViewById<BaseNavigationViewNew>(R.id.navigationView).strBtnRight = getString(R.string.newAdd)
        // Back closes the screen; the right button opens SSDD002 with request code 100, which
        // onActivityResult matches.
        findViewById<BaseNavigationViewNew>(R.id.navigationView).setClickCallback(object : BaseNavigationViewNew.ClickCallback {
            override fun onBackClick() {
                finish()
            }

            override fun onRightClick() {//新增
                val intent = Intent()
                intent.setClass(this@SSDD001, SSDD002::class.java)

                startActivityForResult(intent, 100)
            }
        })
        // The filter fragment goes into the right-menu container only when getInstance returns
        // non-null; this container id comes from the com.ixrirex.firstgrid_android R class.
        val f = BaseFilterFragment.getInstance(true, SSDD001FilterFragment::class.java)
        if (f != null) {
            val fm = supportFragmentManager
            val transaction = fm.beginTransaction()
            transaction.replace(com.ixrirex.firstgrid_android.R.id.layout_right_menu, f)
            transaction.commit()
        }
        //i_yWMKID 为 10186 时隐藏筛选按钮
        if (i_yWMKID == 10186) {
            findViewById<ImageView>(R.id.iv_filter).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.iv_filter).visibility = View.VISIBLE
        }
        // When the custom keyboard is showing, both the soft input and the custom keyboard are
        // hidden, and the tab strip's translationY is driven to 0 over 400 ms before the drawer
        // opens.
        findViewById<ImageView>(R.id.iv_filter).setOnClickListener {
            if (keyboardUtil != null && keyboardUtil!!.isKeyboardShown()) {
                hideSoftInputWindow()
                if (keyboardUtil != null) {
                    keyboardUtil!!.hideKeyboard()
                }
                val showValueAnimator = ValueAnimator.ofFloat(0f, 0F)
                showValueAnimator.setTarget(findViewById<LinearLayout>(R.id.layout_slidingTabLayout))
                showValueAnimator.setDuration(400).start()
                showValueAnimator.addUpdateListener { value ->
                    findViewById<LinearLayout>(R.id.layout_slidingTabLayout).translationY = value.getAnimatedValue() as Float
                }
            }

            findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(findViewById<FrameLayout>(R.id.layout_right_menu))
        }
        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(object : DrawerLayout.DrawerListener { //DrawerLayout滑动监听
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            override fun onDrawerOpened(drawerView: View) {

            }

            override fun onDrawerClosed(drawerView: View) {
            }

            // State 2 is DrawerLayout.STATE_SETTLING, so input is hidden once the drawer starts
            // settling open or closed.
            override fun onDrawerStateChanged(newState: Int) {
                if (newState == 2) {
                    hideSoftInputWindow()
                }
            }
        })

        // Clearing first keeps a repeated initUI from stacking pages; the three pages share one
        // class and differ only by the title passed to getInstance, and later code casts
        // fragments[0..2] directly.
        fragments.clear()
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.submitted), SSDD001Fragment01::class.java))
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.rechecked), SSDD001Fragment01::class.java))
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.returned), SSDD001Fragment01::class.java))
        // A limit of 3 keeps all three pages alive while others are shown.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 3
        findViewById<ViewPager>(R.id.viewPager).adapter = object : FragmentsPagerAdapter() {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            // Position 0 is titled the same in both modes, while positions 1 and 2 depend on the
            // module id; any other position gets an empty title.
            override fun getPageTitle(position: Int): CharSequence {
                if (i_yWMKID == 10186) {

                    if (position == 0) {
                        return getString(R.string.submitted)
                    } else if (position == 1) {
                        return getString(R.string.MKYW_YiWanCheng)
                    } else if (position == 2) {
                        return getString(R.string.MKYW_FAIL)
                    }
                } else {
                    if (position == 0) {
                        return getString(R.string.submitted)
                    } else if (position == 1) {
                        return getString(R.string.rechecked)
                    } else if (position == 2) {
                        return getString(R.string.returned)
                    }
                }

                return ""
            }
        }
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)
        // Tab width is DensityUtil.px2dip of the screen width divided by the tab count, so if it
        // returns 360, each of the three tabs is 120 wide.
        val metric = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metric)
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTabWidth(DensityUtil.px2dip(this, metric.widthPixels) * 1.0f / fragments.size)
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTextsize(14f)
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTextUnselectColor(ContextCompat.getColor(this, R.color.colorWenzi3))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTextSelectColor(ContextCompat.getColor(this, R.color.black))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setIndicatorColor(ContextCompat.getColor(this, R.color.colorJianhuoQTKW))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setIndicatorWidth(10f)
        // Reopens the page held in currentFragmentPosition.
        findViewById<ViewPager>(R.id.viewPager).currentItem = currentFragmentPosition
    }

    /**
     * Stores the new page so later keyboard and filter refreshes target it, then refreshes that
     * page with the last argument false, unlike the true passed by keyPressed and
     * onFilterComplete.
     */
    override fun onPageSelected(position: Int) {
        currentFragmentPosition = position
        (fragments[position] as SSDD001Fragment01).refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), JXSID, YYID, YSXM, false)
    }

    /**
     * Only KEYCODE_DONE is handled: the keyboards are hidden, the tab strip returns to
     * translationY 0, and the current page is refreshed with true, guarded so a position at or
     * beyond fragments.size is skipped.
     */
    override fun keyPressed(primaryCode: Int) {
        when (primaryCode) {
            Keyboard.KEYCODE_DONE -> {
                hideSoftInputWindow()
                if (keyboardUtil != null) {
                    keyboardUtil!!.hideKeyboard()
                }

                val showValueAnimator = ValueAnimator.ofFloat(0f, 0F)
                showValueAnimator.setTarget(findViewById<LinearLayout>(R.id.layout_slidingTabLayout))
                showValueAnimator.setDuration(400).start()
                showValueAnimator.addUpdateListener { value ->
                    findViewById<LinearLayout>(R.id.layout_slidingTabLayout).translationY = value.getAnimatedValue() as Float
                }
                if (currentFragmentPosition < fragments.size) {
                    (fragments[currentFragmentPosition] as SSDD001Fragment01).refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), JXSID, YYID, YSXM, true)
                }
            }
        }
    }

    /**
     * Stores the drawer's filter values, closes the drawer, updates the filter icon and refreshes
     * the current page with them.
     */
    fun onFilterComplete(JXSID: BigInteger?, YYID: BigInteger?, YSXM: String?) {
        this.JXSID = JXSID
        this.YYID = YYID
        this.YSXM = YSXM
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(findViewById<FrameLayout>(R.id.layout_right_menu))
        // Because && binds tighter than ||, YSXM counts only when non-empty; JXSID null, YYID null
        // and YSXM "" give the plain icon, while a non-null YYID alone gives the finished one.
        if (JXSID != null || YYID != null || YSXM != null && !TextUtils.isEmpty(YSXM)) {
            findViewById<ImageView>(R.id.iv_filter).setImageResource(R.mipmap.icon_choose_finished)
        } else {
            findViewById<ImageView>(R.id.iv_filter).setImageResource(R.mipmap.icon_choose)
        }
        (fragments[currentFragmentPosition] as SSDD001Fragment01).refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), JXSID, YYID, YSXM, true)
    }


    /**
     * A new intent returns to the first tab, refreshing page 0 with true and pages 1 and 2 with
     * false.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        currentFragmentPosition = 0
        findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        (fragments[0] as SSDD001Fragment01).refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), JXSID, YYID, YSXM, true)
        (fragments[1] as SSDD001Fragment01).refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), JXSID, YYID, YSXM, false)
        (fragments[2] as SSDD001Fragment01).refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), JXSID, YYID, YSXM, false)
    }

    /**
     * Request 100 is the add screen launched from the right button.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
        /**
         * startActivityForResult 回调入口
         */
            100 -> {         //新增
                // The pages reload only when the result is OK, data is present and its "tag" extra
                // is true (false when missing); they then follow the same first-tab reset as
                // onNewIntent and a toast is shown.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    isSuccess = data.getBooleanExtra("tag", false)
                    if (isSuccess) {
                        currentFragmentPosition = 0
                        findViewById<ViewPager>(R.id.viewPager).currentItem = 0
                        (fragments[0] as SSDD001Fragment01).refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), JXSID, YYID, YSXM, true)
                        (fragments[1] as SSDD001Fragment01).refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), JXSID, YYID, YSXM, false)
                        (fragments[2] as SSDD001Fragment01).refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), JXSID, YYID, YSXM, false)
                        ToastUtil.showToast(getString(R.string.dataRefreshNow))
                    }

                }
            }
        }
    }
}
