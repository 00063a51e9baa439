/*
 * Two-tab list screen whose tabs both host SHHS001Fragment01, with a filter fragment in a
 * right-side drawer and a search field. The filter selection (YQZT, JXSID, YYID, YSXM) is kept in
 * this activity and passed with the search text to refreshFilterOrder on the tab at
 * currentFragmentPosition. That refresh runs when a page is selected, when the keyboard's done key
 * is pressed, when onFilterComplete is called and on a new Intent. initUI, run from
 * afterSetContentView, fills the fragments list, and every later refresh indexes into that list.
 */
package com.ixrirex.firstgrid.activity.shhs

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
import com.ixrirex.firstgrid.fragment.SHHS001Fragment01
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText
import java.math.BigInteger

class SHHS001 : BaseCommon001Activity() {
    /**
     * Filter selection, null until onFilterComplete sets it; each refresh passes these four values
     * unchanged.
     */
    private var YQZT: String? = null
    private var JXSID: BigInteger? = null
    private var YYID: BigInteger? = null
    private var YSXM: String? = null

    /**
     * Makes the status bar transparent and requests light mode before the layout is inflated.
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
        findViewById<BaseNavigationViewNew>(R.id.navigationView).strTitle = getString(R.string.SummaryOfSurgicalRecovery)
        findViewById<BaseNavigationViewNew>(R.id.navigationView).setClickCallback(object : BaseNavigationViewNew.ClickCallback {
            override fun onBackClick() {
                finish()
            }

            override fun onRightClick() {
            }
        })
        // getInstance may return null; then no fragment is placed in the drawer, but the filter
        // icon still opens it.
        val baseFilterFragment = BaseFilterFragment.getInstance(true, SHHS001FilterFragment::class.java)

        if (baseFilterFragment != null) {
            val manager = supportFragmentManager
            val fragmentTransaction = manager.beginTransaction()
            fragmentTransaction.replace(R.id.layout_right_menu, baseFilterFragment)
            fragmentTransaction.commit()
        }
        findViewById<ImageView>(R.id.iv_filter).visibility = View.VISIBLE
        // Tapping the filter icon first hides any shown soft keyboard and custom keyboard, then
        // opens the right drawer.
        findViewById<ImageView>(R.id.iv_filter).setOnClickListener {
            keyboardUtil?.let {
                if (it.isKeyboardShown) {
                    hideSoftInputWindow()
                    keyboardUtil?.hideKeyboard()

                    //属性动画
                    val objectAnimator = ValueAnimator.ofFloat(0f, 0f)
                    // The animator runs from 0 to 0 for 400 ms, and its listener writes that value
                    // to the tab strip's translationY, so the strip ends at zero offset.
                    objectAnimator.setTarget(findViewById<LinearLayout>(R.id.layout_slidingTabLayout))
                    objectAnimator.setDuration(400).start()

                    objectAnimator.addUpdateListener { animation ->
                        findViewById<LinearLayout>(R.id.layout_slidingTabLayout).translationY = animation.animatedValue as Float
                    }
                }
            }
            findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(findViewById<FrameLayout>(R.id.layout_right_menu))
        }

        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
                // Hides the soft input as soon as the drawer starts settling after a drag, whether
                // it is opening or closing.
                if (newState == DrawerLayout.STATE_SETTLING) {
                    hideSoftInputWindow()
                }
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            override fun onDrawerOpened(drawerView: View) {
            }

            override fun onDrawerClosed(drawerView: View) {

            }
        })

        // Clearing first keeps a repeated initUI from adding duplicate tabs. Index 0 is the "undo"
        // tab and index 1 the "do" tab, the order getPageTitle and onNewIntent rely on.
        fragments.clear()
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.operationRecceive_undo), SHHS001Fragment01::class.java))
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.operationRecceive_do), SHHS001Fragment01::class.java))

        // With a limit of 2, both pages stay alive while the other tab is shown.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 2
        findViewById<ViewPager>(R.id.viewPager).adapter = object : FragmentsPagerAdapter() {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                // Positions past 1 get an empty title.
                return when (position) {
                    0 -> getString(R.string.operationRecceive_undo)
                    1 -> getString(R.string.operationRecceive_do)
                    else -> ""
                }
            }
        }
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)

        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        // Splits the screen width, as converted by px2dip, evenly across the tabs. For example, a
        // result of 360 with two fragments gives a tab width of 180.
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTabWidth((DensityUtil.px2dip(this, dm.widthPixels) * 1f / fragments.size))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTextsize(14f)
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTextUnselectColor(ContextCompat.getColor(this, R.color.colorWenzi3))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTextSelectColor(ContextCompat.getColor(this, R.color.black))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setIndicatorColor(ContextCompat.getColor(this, R.color.colorJianhuoQTKW))
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setIndicatorWidth(10f)
        // Reopens the tab held in currentFragmentPosition.
        findViewById<ViewPager>(R.id.viewPager).currentItem = currentFragmentPosition
    }

    /**
     * Records the new tab first, so later keyboard and filter refreshes go to it. This path passes
     * false as the last argument, while the other three refresh paths pass true.
     */
    override fun onPageSelected(position: Int) {
        currentFragmentPosition = position
        (fragments[position] as SHHS001Fragment01)
            .refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), YQZT, JXSID, YYID, YSXM, false)
    }

    override fun keyPressed(primaryCode: Int) {
        // Only the done key is handled; every other key code is ignored.
        when (primaryCode) {
            Keyboard.KEYCODE_DONE -> {
                hideSoftInputWindow()
                keyboardUtil?.hideKeyboard()
                //属性动画
                val objectAnimator = ValueAnimator.ofFloat(0f, 0f)
                objectAnimator.setTarget(findViewById<LinearLayout>(R.id.layout_slidingTabLayout))
                objectAnimator.setDuration(400).start()

                objectAnimator.addUpdateListener { animation ->
                    findViewById<LinearLayout>(R.id.layout_slidingTabLayout).translationY = animation.animatedValue as Float
                }
                // The bounds check guards the cast and index if the list is shorter than the
                // stored position.
                if (currentFragmentPosition < fragments.size) {
                    (fragments[currentFragmentPosition] as SHHS001Fragment01)
                        .refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), YQZT, JXSID, YYID, YSXM, true)
                }
            }
        }
    }

    /**
     * Stores the new selection, closes the drawer, updates the filter icon and refreshes the
     * current tab with the new values.
     */
    fun onFilterComplete(yqzt: String?, jxsid: BigInteger?, yyid: BigInteger?, ysxm: String?) {
        YQZT = yqzt
        JXSID = jxsid
        YYID = yyid
        YSXM = ysxm
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(findViewById<FrameLayout>(R.id.layout_right_menu))
        // The plain icon shows only when all four values are null or empty. For example, only ysxm
        // = "a" set gives the finished icon.
        if (jxsid == null && yyid == null && TextUtils.isEmpty(ysxm) && TextUtils.isEmpty(yqzt)) {
            findViewById<ImageView>(R.id.iv_filter).setImageResource(R.mipmap.icon_choose)
        } else {
            findViewById<ImageView>(R.id.iv_filter).setImageResource(R.mipmap.icon_choose_finished)
        }
        (fragments[currentFragmentPosition] as SHHS001Fragment01)
            .refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), yqzt, jxsid, yyid, ysxm, true)
    }

    /**
     * Flags both tabs for refresh, then refreshes the visible one at once. The fixed indices 0 and
     * 1 need the two fragments that initUI adds.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        fragments[0].setNeedRefresh(true)
        fragments[1].setNeedRefresh(true)
        (fragments[currentFragmentPosition] as SHHS001Fragment01).refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), YQZT, JXSID, YYID, YSXM, true)
    }
}
