/*
 * Hosts a two-page order list with a sliding tab strip, a right-side filter drawer and a search
 * field served by a custom keyboard. Filter criteria arrive through onFilterComplete and are kept
 * in four fields. Those fields and the current search text go to the shown page's
 * refreshFilterOrder when the page changes, the keyboard's done key is pressed, filtering
 * completes or a new intent arrives. Both pages are WLFH001Fragment02 instances, which is what
 * makes the casts here hold. currentFragmentPosition, kept in step by onPageSelected, picks the
 * page to refresh.
 */
package com.ixrirex.firstgrid.activity.wlfh

import android.animation.ValueAnimator
import android.content.Intent
import android.inputmethodservice.Keyboard
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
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
import com.ixrirex.firstgrid.fragment.WLFH001Fragment02
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText

import java.math.BigInteger

class WLFH001 : BaseCommon001Activity() {

    /**
     * Filter criteria last delivered by onFilterComplete. All four start null and are passed
     * unchanged to every later refreshFilterOrder call.
     */
    private var JXSID: BigInteger? = null
    private var YYID: BigInteger? = null
    private var YSXM: String? = null
    private var DDLX: MutableList<String>? = null

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        // The status bar is styled before the layout is set, so the content starts drawn under a
        // transparent bar with dark icons.
        StatusBarUtils.setStatusBarStyle(window, true, resources.getColor(R.color.transparent))
        StatusBarUtils.setStatusBarLightMode(window, true)
    }

    override fun afterSetContentView() {
        super.afterSetContentView()
        // initUI runs only after the content view exists, because every step in it looks views up
        // with findViewById.
        initUI()
    }

    private fun initUI() {
        val bnvn = findViewById<BaseNavigationViewNew>(R.id.navigationView)
        bnvn.setStrTitle(getString(R.string.wlfhTitle))
        bnvn.setClickCallback(object : BaseNavigationViewNew.ClickCallback {
            override fun onBackClick() {
                this@WLFH001.finish()
            }

            override fun onRightClick() {
            }
        })
        // The filter fragment is put into the right drawer container, and the transaction is
        // committed only when getInstance returned a fragment.
        val wlfhFragment001FilterFragment = BaseFilterFragment.getInstance(true, WLFH001FilterFragment::class.java)
        if (wlfhFragment001FilterFragment != null) {
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.replace(com.ixrirex.firstgrid_android.R.id.layout_right_menu, wlfhFragment001FilterFragment)
            beginTransaction.commit()
        }
        findViewById<ImageView>(R.id.iv_filter).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_filter).setOnClickListener {
            // If the custom keyboard is up, both the system and the custom keyboards are hidden.
            // The tab strip's translationY is then held at 0 for 400 ms, returning it to its
            // resting place before the drawer opens.
            if (keyboardUtil?.isKeyboardShown == true) {
                //如果键盘显示，
                hideSoftInputWindow()
                keyboardUtil?.hideKeyboard()
                val valueAnimator = ValueAnimator.ofFloat(0f, 0f)
                valueAnimator.setTarget(findViewById<LinearLayout>(R.id.layout_slidingTabLayout))
                valueAnimator.setDuration(400).start()
                valueAnimator.addUpdateListener { animation ->
                    val currentValue = animation.getAnimatedValue() as Float
                    findViewById<LinearLayout>(R.id.layout_slidingTabLayout).translationY = currentValue
                }
            }
            //打开右侧筛选界面
            findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(findViewById<FrameLayout>(R.id.layout_right_menu))
        }

        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
                // STATE_SETTLING occurs while the drawer animates either open or closed, so the
                // keyboard is hidden in both directions.
                if (newState == DrawerLayout.STATE_SETTLING) {
                    //打开入场动画和关闭退场动画
                    //关闭键盘
                    hideSoftInputWindow()
                }
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            override fun onDrawerClosed(drawerView: View) {

            }

            override fun onDrawerOpened(drawerView: View) {

            }
        })


        //初始化ViewPager的Fragment用
        fragments.clear()
        // Page order must match getPageTitle, with position 0 unsent and position 1 sent. Both
        // pages use WLFH001Fragment02, so the casts in the refresh paths stay valid.
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.logistics_unsend), WLFH001Fragment02::class.java))
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.logistics_send), WLFH001Fragment02::class.java))
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 2
        //设置ViewPager相关的适配器
        findViewById<ViewPager>(R.id.viewPager).adapter = object : FragmentsPagerAdapter() {

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            // Only positions 0 and 1 exist, so any other position gets an empty title.
            override fun getPageTitle(position: Int): CharSequence {
                when (position) {
                    0 -> return getString(R.string.logistics_unsend)
                    1 -> return getString(R.string.logistics_send)
                }
                return ""
            }
        }

        //ViewPager滚动切换频道
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)


        //设定滑动条宽度
        val dm = DisplayMetrics()
        val wm = windowManager
        wm.defaultDisplay.getMetrics(dm)
        // Tab width is the screen width after DensityUtil.px2dip, divided by the page count. For
        // example, if px2dip gives 360 for the screen, each of the two tabs is 180 wide.
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setTabWidth(
                DensityUtil.px2dip(this@WLFH001, dm.widthPixels) * 1.0f / fragments.size)
        //加载ViewPager
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager))
        //滑动条参数
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).textsize = 14f
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).textUnselectColor = ContextCompat.getColor(this@WLFH001, R.color.colorWenzi3)
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).textSelectColor = ContextCompat.getColor(this@WLFH001, R.color.black)
        //下划线相关
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).indicatorColor = ContextCompat.getColor(this@WLFH001, R.color.colorJianhuoQTKW)
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).indicatorWidth = 10f

        //设置初始化频道
        findViewById<ViewPager>(R.id.viewPager).currentItem = currentFragmentPosition
    }
    /**
     * Records the shown page and refreshes it with the stored filters. The last argument is false
     * here, while the done key, filter completion and new-intent paths pass true.
     */
    override fun onPageSelected(position: Int) {
        currentFragmentPosition = position
        //刷新当前页的订单
        (fragments[position] as WLFH001Fragment02)
                .refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), DDLX,JXSID, YYID,YSXM, false)
    }

    /**
     * Only KEYCODE_DONE acts. It closes both keyboards, resets the tab strip offset to 0, then
     * searches the current page with the field's text. Every other code is ignored.
     */
    override fun keyPressed(primaryCode: Int) {
        when (primaryCode) {
            Keyboard.KEYCODE_DONE//进行搜索
            -> {
                //隐藏键盘
                hideSoftInputWindow()
                keyboardUtil?.hideKeyboard()
                val valueAnimator = ValueAnimator.ofFloat(0f, 0f)
                valueAnimator.setTarget(findViewById<LinearLayout>(R.id.layout_slidingTabLayout))
                valueAnimator.setDuration(400).start()
                valueAnimator.addUpdateListener { animation ->
                    val currentValue = animation.getAnimatedValue() as Float
                    findViewById<LinearLayout>(R.id.layout_slidingTabLayout).translationY = currentValue
                }

                //开始搜索
                if (currentFragmentPosition < fragments.size) {
                    (fragments[currentFragmentPosition] as WLFH001Fragment02)
                            .refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), DDLX,JXSID, YYID,YSXM, true)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Stores the drawer's criteria, closes the drawer, swaps the filter icon and refreshes the
     * current page with the new values. The plain icon_choose is shown only when the list is null
     * or empty, both ids are null and ysxm is empty. For example, setting yyid alone gives
     * icon_choose_finished.
     */
    fun onFilterComplete(dingdanLeixing: MutableList<String>?, jxsid: BigInteger?, yyid: BigInteger?, ysxm: String?) {
        DDLX = dingdanLeixing
        JXSID = jxsid
        YYID = yyid
        YSXM = ysxm
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(findViewById<FrameLayout>(R.id.layout_right_menu))
        if ((dingdanLeixing == null || dingdanLeixing.size == 0) && jxsid == null && yyid == null && TextUtils.isEmpty(ysxm)) {
            findViewById<ImageView>(R.id.iv_filter).setImageResource(R.mipmap.icon_choose)
        } else {
            findViewById<ImageView>(R.id.iv_filter).setImageResource(R.mipmap.icon_choose_finished)
        }
        (fragments[currentFragmentPosition] as WLFH001Fragment02)
                .refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), dingdanLeixing,jxsid, yyid, ysxm,true)
    }

    /**
     * Both pages are flagged for refresh so that the hidden page reloads later. The shown page
     * reloads right away with the stored filters and search text.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        (fragments[0] as BaseCommon001Fragment)
                .setNeedRefresh(true)
        (fragments[1] as BaseCommon001Fragment)
                .setNeedRefresh(true)
        (fragments[currentFragmentPosition] as WLFH001Fragment02)
                .refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), DDLX,JXSID, YYID,YSXM, true)
    }
}
