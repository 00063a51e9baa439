/*
 * Hosts five tabbed order-review pages, a right-hand filter drawer, a search field and a custom
 * keyboard. The five filter fields hold the last drawer choices. They are passed, with the search
 * text, to the current page's refreshFilterOrder whenever a tab is selected, the keyboard's done
 * key is pressed or a filter completes. currentFragmentPosition is the index into fragments for
 * the visible page. It is seeded from the "init_tab" extra before layout, updated on page
 * selection, and reset to 0 by a new intent or a successful result for request 100.
 */
package com.ixrirex.firstgrid.activity.ddsh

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
import com.ixrirex.firstgrid.fragment.DDSH001Fragment01
import com.ixrirex.firstgrid.fragment.DDSH002Fragment01
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.ToastUtil
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText

import java.math.BigInteger

class DDSH001 : BaseCommon001Activity() {

    /**
     * DDLX, JXSID, YQZT, YSXM and YYID are written only by onFilterComplete and start as null, so
     * a filter stays in force across tab switches and reloads.
     */
    private var DDLX: String? = null
    private var JXSID: BigInteger? = null
    private var YQZT: String? = null
    private var YSXM: String? = null
    private var YYID: BigInteger? = null

    /**
     * Set from the "tag" extra of a request 100 result and read only there, to decide whether to
     * reset to the first tab.
     */
    private var isSuccess: Boolean = false

    /**
     * Runs before the layout is inflated, so the "init_tab" position (default 0) is ready for the
     * final currentItem assignment in initUI.
     */
    override fun beforeSetContentView() {
        super.beforeSetContentView()
        //状态栏设置为透明
        StatusBarUtils.setStatusBarStyle(window, true, resources.getColor(R.color.transparent))
        // Light mode asks for dark status-bar icons so they stay visible over the transparent bar.
        StatusBarUtils.setStatusBarLightMode(window, true)
        currentFragmentPosition = intent.getIntExtra("init_tab", 0)
    }

    override fun afterSetContentView() {
        super.afterSetContentView()
        initUI()
    }

    private fun initUI() {
        val bnvn = findViewById(R.id.navigationView) as BaseNavigationViewNew
        bnvn.strTitle = getString(R.string.orderOutRecheck)
        (findViewById(R.id.navigationView) as BaseNavigationViewNew).setClickCallback(object : BaseNavigationViewNew.ClickCallback {
            override fun onRightClick() {
            }

            override fun onBackClick() {
                finish()
            }
        })

        // 将筛选页面加入layout_right_menu
        val instance = BaseFilterFragment.getInstance(true,DDSH001FilterFragment::class.java)

        // If getInstance returns null, no filter page is placed in the drawer, but the filter icon
        // below still opens the empty drawer.
        if (instance != null) {
            val ft = supportFragmentManager.beginTransaction()
            ft.replace(com.ixrirex.firstgrid_android.R.id.layout_right_menu, instance)
            ft.commit()
        }

        (findViewById(R.id.iv_filter) as ImageView).visibility = View.VISIBLE
        (findViewById(R.id.iv_filter) as ImageView).setOnClickListener {
            // When the custom keyboard is up, both it and the system keyboard are hidden before
            // the drawer opens. The 0f-to-0f animator then holds the tab strip's translationY at 0
            // for 400 ms. The update listener is added after start() but still receives the later
            // frames.
            keyboardUtil?.let {
                if (keyboardUtil!!.isKeyboardShown) {
                    hideSoftInputWindow()
                    keyboardUtil?.hideKeyboard()
                    val translationY = ValueAnimator.ofFloat(0f, 0f)
                    //设置动画作用于那个view
                    translationY.setTarget(findViewById(R.id.layout_slidingTabLayout) as LinearLayout)
                    translationY.setDuration(400).start()
                    translationY.addUpdateListener {
                        val transY = it.animatedValue as Float
                        (findViewById(R.id.layout_slidingTabLayout) as LinearLayout).translationY = transY
                    }
                }
            }

            (findViewById(R.id.drawer_layout) as DrawerLayout).openDrawer(findViewById(R.id.layout_right_menu) as FrameLayout)
        }

        // 监听抽屉 关闭关闭软键盘
        (findViewById(R.id.drawer_layout) as DrawerLayout).addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
                // SETTLING is reported whenever the drawer moves on its own, whether opening or
                // closing, so the system keyboard is hidden in both directions.
                if (newState == DrawerLayout.STATE_SETTLING) {
                    hideSoftInputWindow()//收起软键盘
                }
            }

            override fun onDrawerOpened(drawerView: View) {
            }

            override fun onDrawerClosed(drawerView: View) {
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }
        })

        // The order here is relied on elsewhere by index. Index 4 is the only DDSH002Fragment01,
        // and index 0 is cast to DDSH001Fragment01 in onNewIntent and onActivityResult. Clearing
        // first keeps the list at exactly five entries.
        fragments.clear()
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.orderOutCheck_daishenghe), DDSH001Fragment01::class.java))
        // The tab strip shows getPageTitle's text, so for this page the visible title is
        // orderOutCheck_yishenghe rather than the string passed here.
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.rechecked), DDSH001Fragment01::class.java))
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.returned), DDSH001Fragment01::class.java))
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.changedOrder), DDSH001Fragment01::class.java))
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.tongjiOrder), DDSH002Fragment01::class.java))

        (findViewById(R.id.viewPager) as ViewPager).offscreenPageLimit = 5
        (findViewById(R.id.viewPager) as ViewPager).adapter = object : FragmentsPagerAdapter() {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            // Titles follow the same index order as fragments. Any position outside 0 to 4 gets an
            // empty title.
            override fun getPageTitle(position: Int): CharSequence? {
                if (position == 0) {
                    return getString(R.string.orderOutCheck_daishenghe)
                } else if (position == 1) {
                    return getString(R.string.orderOutCheck_yishenghe)
                } else if (position == 2) {
                    return getString(R.string.returned)
                } else if (position == 3) {
                    return getString(R.string.changedOrder)
                }else if (position == 4) {
                    return getString(R.string.tongjiOrder)
                }
                return ""
            }
        }

        (findViewById(R.id.viewPager) as ViewPager).addOnPageChangeListener(this)

        // Tab width is the converted screen width split evenly over the pages. For example, if
        // px2dip yields 360, each of the five tabs is 72 wide.
        val metric = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metric)
        //获取屏幕宽度,用于设置每个tab的宽度
        (findViewById(R.id.slidingTabLayout) as SlidingTabLayout).setTabWidth(DensityUtil.px2dip(this, metric.widthPixels) * 1.0f / fragments.size)
        (findViewById(R.id.slidingTabLayout) as SlidingTabLayout).setViewPager(findViewById(R.id.viewPager) as ViewPager)
        (findViewById(R.id.slidingTabLayout) as SlidingTabLayout).setTextsize(14f)
        (findViewById(R.id.slidingTabLayout) as SlidingTabLayout).setTextUnselectColor(ContextCompat.getColor(this, R.color.colorWenzi3))
        (findViewById(R.id.slidingTabLayout) as SlidingTabLayout).setTextSelectColor(ContextCompat.getColor(this, R.color.black))
        (findViewById(R.id.slidingTabLayout) as SlidingTabLayout).setIndicatorColor(ContextCompat.getColor(this, R.color.colorJianhuoQTKW))
        (findViewById(R.id.slidingTabLayout) as SlidingTabLayout).setIndicatorWidth(10f)

        (findViewById(R.id.viewPager) as ViewPager).currentItem = currentFragmentPosition
    }

    /**
     * Dispatches on the page's type, since the two fragment classes each declare their own
     * refreshFilterOrder. The last argument is false here, while the done key and filter
     * completion pass true.
     */
    override fun onPageSelected(position: Int) {
        currentFragmentPosition = position

        if (fragments[position] is DDSH002Fragment01) {
            (fragments[position] as DDSH002Fragment01).refreshFilterOrder((findViewById(R.id.et_search) as FGEditText).text.toString(), DDLX, JXSID, YQZT, YYID, YSXM, false)
        } else {
            (fragments[position] as DDSH001Fragment01).refreshFilterOrder((findViewById(R.id.et_search) as FGEditText).text.toString(), DDLX, JXSID, YQZT, YYID, YSXM, false)
        }
    }

    //键盘事件监听
    override fun keyPressed(primaryCode: Int) {
        // Only the done key is handled; every other code is ignored.
        when (primaryCode) {
            Keyboard.KEYCODE_DONE -> {
                hideSoftInputWindow()
                keyboardUtil?.hideKeyboard()
                val translationY = ValueAnimator.ofFloat(0f, 0f)
                //设置动画作用于那个view
                translationY.setTarget(findViewById(R.id.layout_slidingTabLayout) as LinearLayout)
                translationY.setDuration(400).start()
                translationY.addUpdateListener {
                    val transY = it.animatedValue as Float
                    (findViewById(R.id.layout_slidingTabLayout) as LinearLayout).translationY = transY
                }

                // currentFragmentPosition can still hold the raw "init_tab" value if no page has
                // been selected yet, so it is checked before indexing.
                if (currentFragmentPosition < fragments.size) {
                    if (fragments[currentFragmentPosition] is DDSH002Fragment01) {
                        (fragments[currentFragmentPosition] as DDSH002Fragment01).refreshFilterOrder((findViewById(R.id.et_search) as FGEditText).text.toString(), DDLX, JXSID, YQZT, YYID, YSXM, true)
                    } else {
                        (fragments[currentFragmentPosition] as DDSH001Fragment01).refreshFilterOrder((findViewById(R.id.et_search) as FGEditText).text.toString(), DDLX, JXSID, YQZT, YYID, YSXM, true)
                    }
                }
            }
        }
    }

    /**
     * Stores the new criteria before refreshing, so later tab switches reuse them. It then closes
     * the drawer and updates the filter icon.
     */
    fun onFilterComplete(ddlx: String?, jxsid: BigInteger?, yqzt: String?, yyid: BigInteger?, ysxm: String?) {
        this.JXSID = jxsid
        this.YQZT = yqzt
        this.YYID = yyid
        this.YSXM = ysxm
        this.DDLX = ddlx

        (findViewById(R.id.drawer_layout) as DrawerLayout).closeDrawer(findViewById(R.id.layout_right_menu) as FrameLayout)
        // The "finished" icon appears if any one criterion is set. Null ids together with null or
        // empty strings count as no filter; for example, ysxm "" with everything else null shows
        // the plain icon.
        if (jxsid != null || yyid != null || (!TextUtils.isEmpty(ysxm)) || (!TextUtils.isEmpty(ddlx)) || (!TextUtils.isEmpty(yqzt))) {
            (findViewById(R.id.iv_filter) as ImageView).setImageResource(R.mipmap.icon_choose_finished)
        } else {
            (findViewById(R.id.iv_filter) as ImageView).setImageResource(R.mipmap.icon_choose)
        }

        // Unlike keyPressed, this indexes fragments without a bounds check.
        if (fragments[currentFragmentPosition] is DDSH002Fragment01) {
            (fragments[currentFragmentPosition] as DDSH002Fragment01).refreshFilterOrder((findViewById(R.id.et_search) as FGEditText).text.toString(), ddlx, jxsid, yqzt, yyid, ysxm, true)
        } else {
            (fragments[currentFragmentPosition] as DDSH001Fragment01).refreshFilterOrder((findViewById(R.id.et_search) as FGEditText).text.toString(), ddlx, jxsid, yqzt, yyid, ysxm, true)
        }
    }

    /**
     * The new intent's extras are not read, so tab 0 is always shown. Changing currentItem also
     * fires onPageSelected, which refreshes with false, when the page actually changes. The
     * explicit refresh that follows passes true.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Only page 0 reloads at once; pages 1 to 4 are just flagged through setNeedRefresh. The
        // casts rely on every entry having been built by BaseCommon001Fragment.getInstance.
        this.currentFragmentPosition = 0
        (findViewById(R.id.viewPager) as ViewPager).currentItem = 0

        (fragments[currentFragmentPosition] as DDSH001Fragment01).refreshFilterOrder((findViewById(R.id.et_search) as FGEditText).text.toString(), DDLX, JXSID, YQZT, YYID, YSXM, true)
        (fragments[1] as BaseCommon001Fragment).setNeedRefresh(true)
        (fragments[2] as BaseCommon001Fragment).setNeedRefresh(true)
        (fragments[3] as BaseCommon001Fragment).setNeedRefresh(true)
        (fragments[4] as BaseCommon001Fragment).setNeedRefresh(true)
    }

    /**
     * Only request code 100 is handled. It needs RESULT_OK, non-null data and a true "tag" extra
     * before doing the same reset as onNewIntent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> if (resultCode == RESULT_OK && data != null) {
                this.isSuccess = data.getBooleanExtra("tag", false)
                if (isSuccess) {
                    this.currentFragmentPosition = 0
                    (findViewById(R.id.viewPager) as ViewPager).currentItem = 0

                    (fragments[currentFragmentPosition] as DDSH001Fragment01).refreshFilterOrder((findViewById(R.id.et_search) as FGEditText).text.toString(), DDLX, JXSID, YQZT, YYID, YSXM, true)
                    (fragments[1] as BaseCommon001Fragment).setNeedRefresh(true)
                    (fragments[2] as BaseCommon001Fragment).setNeedRefresh(true)
                    (fragments[3] as BaseCommon001Fragment).setNeedRefresh(true)
                    (fragments[4] as BaseCommon001Fragment).setNeedRefresh(true)
                    // The toast is shown only after page 0 has been asked to reload and the other
                    // pages have been flagged.
                    ToastUtil.showToast(getString(R.string.dataRefreshNow))
                }
            }
        }
    }
}
