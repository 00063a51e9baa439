/*
 * Builds a two-tab screen in which each tab is an SSPH001Fragment01 list, with a filter panel in a
 * right-side drawer and a search field. initUI fills the shared fragments list, the pager and the
 * tab strip, and the other methods index that list, so it must have run first. The three filter
 * fields hold the last values from onFilterComplete. Every later refresh sends the current page
 * the search text and those stored filters through refreshFilterOrder. Refreshes happen on a page
 * change, on the keyboard's Done key, when filtering completes and when a new intent arrives.
 */
package com.ixrirex.firstgrid.activity.ssph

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
import com.ixrirex.firstgrid.fragment.SSPH001Fragment01
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText

import java.math.BigInteger

/**
 * 手术配货
 */
class SSPH001 : BaseCommon001Activity() {

    /**
     * Filter values kept between refreshes; null means the filter is not set, and each refresh
     * passes them along with the search text.
     */
    private var JXSID: BigInteger? = null
    private var YYID: BigInteger? = null
    private var YSXM: String? = null

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        // Makes the status bar transparent and light-styled before the layout is inflated.
        StatusBarUtils.setStatusBarStyle(window,true,resources.getColor(R.color.transparent))
        StatusBarUtils.setStatusBarLightMode(window,true)
    }

    override fun afterSetContentView() {
        super.afterSetContentView()
        initUI()
    }

    private fun initUI() {
        findViewById<BaseNavigationViewNew>(R.id.navigationView).setStrTitle(getString(R.string.titleshoushupeihuo))
        findViewById<BaseNavigationViewNew>(R.id.navigationView).setClickCallback(object : BaseNavigationViewNew.ClickCallback {
            override fun onBackClick() {
                finish()
            }

            override fun onRightClick() {
            }
        })

        // The filter fragment goes into the right drawer panel; getInstance may return null, and
        // then the panel stays empty.
        val mSSPH001Fragment02: Fragment? = BaseFilterFragment.getInstance(true, SSPH001FilterFragment::class.java)
        if (mSSPH001Fragment02 != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(com.ixrirex.firstgrid_android.R.id.layout_right_menu, mSSPH001Fragment02)
            transaction.commit()
        }
        findViewById<ImageView>(R.id.iv_filter).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_filter).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Local copy so that the null check and the isKeyboardShown read use the same
                // reference.
                val util = keyboardUtil
                if (util != null && util.isKeyboardShown) {

                    hideSoftInputWindow()
                    //隐藏键盘
                    keyboardUtil?.hideKeyboard()
                    //弹起动画
                    val animator = ValueAnimator.ofFloat(0f, 0f)
                    animator.setTarget(findViewById<LinearLayout>(R.id.layout_slidingTabLayout))
                    animator.setDuration(400).start()
                    animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animation: ValueAnimator) {
                            val f = animation.getAnimatedValue() as Float
                            findViewById<LinearLayout>(R.id.layout_slidingTabLayout).setTranslationY(f)
                        }
                    })
                }

                // The drawer opens whether or not the keyboard was showing.
                findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(findViewById<FrameLayout>(R.id.layout_right_menu))
            }
        })

        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
                // SETTLING is reported while the drawer moves to a rest position, so the soft
                // input is hidden whenever it opens or closes.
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


        // Both pages use the same fragment class and differ only by the title passed to
        // getInstance; index 0 is waiting stock-out and index 1 is picked out.
        fragments.clear()
        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.stockWarehouseOut_waitingStockout), SSPH001Fragment01::class.java))

        fragments.add(BaseCommon001Fragment.getInstance(getString(R.string.pickingOperation_pickedout), SSPH001Fragment01::class.java))

        // A limit of 2 covers both pages, so neither fragment is destroyed when the other is
        // shown.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 2
        findViewById<ViewPager>(R.id.viewPager).adapter = object : FragmentsPagerAdapter() {
            override fun getItem(position: Int): Fragment {
                return this@SSPH001.fragments[position]
            }

            override fun getCount(): Int {
                return this@SSPH001.fragments.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                // Titles match the two fragments added above; any other position gets an empty
                // title.
                if (position == 0) {
                    return getString(R.string.stockWarehouseOut_waitingStockout)
                } else if (position == 1) {
                    return getString(R.string.pickingOperation_pickedout)
                } else {
                    return ""
                }
            }
        }
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)

        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val slidingTabLayout = findViewById<SlidingTabLayout>(R.id.slidingTabLayout)
        // Each tab gets an equal share of the screen width in dp. For example, if px2dip turns
        // 1080 px at density 3 into 360, each of the 2 tabs is 180 wide.
        slidingTabLayout.setTabWidth(DensityUtil.px2dip(this, dm.widthPixels.toFloat()) * 1.0f / fragments.size)
        slidingTabLayout.setViewPager(findViewById<ViewPager>(R.id.viewPager))
        slidingTabLayout.setTextsize(14f)
        slidingTabLayout.setTextUnselectColor(ContextCompat.getColor(this, R.color.colorWenzi3))
        slidingTabLayout.setTextSelectColor(ContextCompat.getColor(this, R.color.black))
        slidingTabLayout.setIndicatorColor(ContextCompat.getColor(this, R.color.colorJianhuoQTKW))
        slidingTabLayout.setIndicatorWidth(10f)
        // Restores the saved page. Because the listener above is already attached, a change of
        // page here can also fire onPageSelected.
        findViewById<ViewPager>(R.id.viewPager).currentItem = currentFragmentPosition

    }

    override fun onPageSelected(position: Int) {
        currentFragmentPosition = position
        // The cast assumes every entry in fragments is an SSPH001Fragment01, which initUI
        // guarantees.
        val fragment: SSPH001Fragment01 = fragments[position] as SSPH001Fragment01
        // Passes false as the last flag, while the Done-key, filter and new-intent paths pass
        // true.
        fragment.refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), JXSID, YYID, YSXM, false)
    }

    override fun keyPressed(primaryCode: Int) {
        // Only the Done key is handled; any other key code does nothing here.
        when (primaryCode) {
            Keyboard.KEYCODE_DONE -> {
                hideSoftInputWindow()
                //隐藏键盘
                keyboardUtil?.hideKeyboard()
                //收回动画
                val animator = ValueAnimator.ofFloat(0f, 0f)
                animator.setTarget(findViewById<LinearLayout>(R.id.layout_slidingTabLayout))
                animator.setDuration(400).start()
                animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animation: ValueAnimator) {
                        val f = animation.getAnimatedValue() as Float
                        findViewById<LinearLayout>(R.id.layout_slidingTabLayout).setTranslationY(f)
                    }
                })
                // Bounds check guards the index before the cast, since currentFragmentPosition is
                // not checked against the list elsewhere in this path.
                if (currentFragmentPosition < fragments.size) {
                    val fragment = fragments[currentFragmentPosition] as SSPH001Fragment01
                    fragment.refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), JXSID, YYID, YSXM, true)
                }
            }
        }
    }

    /**
     * Called with the chosen filter values. It stores them for later page changes, closes the
     * drawer, updates the icon and refreshes the visible page.
     */
    fun onFilterComplete(jxsid: BigInteger?, yyid: BigInteger?, ysxm: String?) {
        JXSID = jxsid
        YYID = yyid
        YSXM = ysxm
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(findViewById<FrameLayout>(R.id.layout_right_menu))
        // The plain icon shows only when nothing is set. For example, yyid set with the others
        // empty gives the finished icon, and so does ysxm "" with jxsid set.
        if (jxsid == null && yyid == null && TextUtils.isEmpty(ysxm)) {
            findViewById<ImageView>(R.id.iv_filter).setImageResource(R.mipmap.icon_choose)
        } else {
            findViewById<ImageView>(R.id.iv_filter).setImageResource(R.mipmap.icon_choose_finished)
        }
        val fragment = fragments[currentFragmentPosition] as SSPH001Fragment01
        // Uses the new arguments directly; they equal the fields just assigned.
        fragment.refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), jxsid, yyid, ysxm, true)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Indices 0 and 1 assume the two pages from initUI; both are flagged, so the hidden page
        // can also reload later.
        fragments[0].setNeedRefresh(true)
        fragments[1].setNeedRefresh(true)
        // Only the visible page is refreshed at once, with the stored filters and the current
        // search text.
        val fragment = fragments[currentFragmentPosition] as SSPH001Fragment01
        fragment.refreshFilterOrder(findViewById<FGEditText>(R.id.et_search).text.toString(), JXSID, YYID, YSXM,true)
    }

}
