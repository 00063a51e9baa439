/*
 * Shows the detail lines of one record handed over in the launching intent, fetched by that
 * record's GUID, in a RecyclerView, with a right-hand drawer of location anchors that jump to
 * rows. onCreate reads the required extras and finishes at once if either is missing; only then
 * does initUI build the adapters and loadData start the request. A successful response builds the
 * anchors, groups the lines by KWID and fills the one list shared by the portrait and landscape
 * adapters. The right navigation button switches orientation, and onConfigurationChanged swaps
 * adapters while carrying over the highlighted row. Back, the system back key and the confirm
 * button all return to HSFH001 and finish.
 */
package com.ixrirex.firstgrid.activity.hsfh

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View

import com.obtano.mark.common.utils.DensityUtil
import com.obtano.mark.common.utils.StatusBarUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.api.CRKNet
import com.ixrirex.firstgrid.model.CRKModel014
import com.ixrirex.firstgrid.model.tablemodel.CRKDB
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.ToastUtil

import kotlinx.android.synthetic.main.hsfh005.*

import java.util.Collections
import java.util.Comparator

class HSFH005 : BaseActivity(), BaseNavigationViewNew.ClickCallback,
    View.OnClickListener {
    private var isActivityAlive = false //管理生命周期 检查网络请求回调
    /**
     * Record whose GUID is sent as CRKID in loadData; it is non-null once initIntentValues has
     * returned true.
     */
    private var crkdb: CRKDB? = null
    private var ddb: DDB? = null
    private var portraitAdapter: HSFH005PortraitAdapter? = null
    private var landscapeAdapter: HSFH005LandscapeAdapter? = null
    private var anchorAdapter: HSFH005AnchorAdapter? = null
    private var isAutoReplenish = false/*是否是智能补料，true代表是，false代表是补货补料*/
    /**
     * Both display adapters are given this same list instance in initUI; it stays empty until
     * loadData's success callback appends the sorted lines.
     */
    private var crkmxbList: ArrayList<CRKMXB> = ArrayList()
    /**
     * Anchors for the drawer, one per distinct location key, each holding the row index it jumps
     * to.
     */
    private var anchorList: ArrayList<Anchor> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hsfh005)
        StatusBarUtils.setStatusBarStyle(
            window, true,
            resources.getColor(R.color.transparent)
        )
        StatusBarUtils.setStatusBarLightMode(window, true)
        isActivityAlive = true
        val intent = intent
        // initUI and loadData must not run without both extras, because loadData dereferences
        // crkdb with !!.
        if (!initIntentValues(intent)) {
            finish()
            return
        }
        initUI()
        loadData()
        Log.e("HSFH005", "onCreate")
    }

    override fun onDestroy() {
        isActivityAlive = false
        super.onDestroy()
    }

    /**
     * Returns false if either serialized extra is absent. isAutoReplenish defaults to false when
     * the boolean extra is missing.
     */
    private fun initIntentValues(intent: Intent): Boolean {
        ddb = intent.getSerializableExtra("DDB") as DDB?
        if (ddb == null) {
            return false
        }
        crkdb = intent.getSerializableExtra("CRKDB") as CRKDB? ?: return false
        isAutoReplenish = intent.getBooleanExtra("isAutoReplenish", false)
        return true
    }

    private fun initUI() {
        var statusHeight = DensityUtil.getStatusHeight(this)
        // A reported status bar height below 16dp is replaced by 28dp, so both spacer views still
        // leave room under the transparent status bar.
        if (statusHeight < DensityUtil.dip2px(this, 16f)) {
            statusHeight = DensityUtil.dip2px(this, 28f)
        }
        var layoutParams = v_status_bar.layoutParams
        layoutParams.height = statusHeight
        v_status_bar.layoutParams = layoutParams
        v_status_bar.visibility = View.VISIBLE
        layoutParams = v_status_bar_right.layoutParams
        layoutParams.height = statusHeight
        v_status_bar_right.layoutParams = layoutParams
        v_status_bar_right.visibility = View.VISIBLE
        navigationView.setClickCallback(this)
        btn_sure.setOnClickListener(this)
        // The right drawer starts locked closed, so it cannot be swiped open; it opens only
        // through showRightMenu.
        drawer_layout.setDrawerLockMode(
            DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
            layout_right
        )
        drawer_layout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            // While the drawer is open it is unlocked so it can be swiped shut, and the anchor
            // list is redrawn to show anchors loaded since it was built.
            override fun onDrawerOpened(drawerView: View) {
                if (drawerView === layout_right) {
                    drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, layout_right)
                    anchorAdapter?.notifyDataSetChanged()
                }
            }

            // The drawer is relocked on close, so the next swipe cannot open it.
            override fun onDrawerClosed(drawerView: View) {
                if (drawerView === layout_right) {
                    drawer_layout.setDrawerLockMode(
                        DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                        layout_right
                    )
                }
            }

            override fun onDrawerStateChanged(newState: Int) {}
        })
        recycler_view.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, false
        )
        // Both adapters are created up front, and only the one matching the current orientation is
        // attached. Keeping both lets onConfigurationChanged swap them without rebuilding.
        portraitAdapter = HSFH005PortraitAdapter(
            this, crkmxbList,
            isAutoReplenish
        )
        landscapeAdapter = HSFH005LandscapeAdapter(
            this, crkmxbList,
            isAutoReplenish
        )
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            navigationView.setStrBtnRight(getString(R.string.switch_to_portrait))
            if (landscapeAdapter != null) {
                recycler_view.adapter = landscapeAdapter
            }
        } else {
            navigationView.setStrBtnRight(getString(R.string.switch_to_landscape))
            if (portraitAdapter != null) {
                recycler_view.adapter = portraitAdapter
            }
        }
        recycler_view_anchor.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, false
        )
        anchorAdapter = HSFH005AnchorAdapter(this, anchorList)
        anchorAdapter?.setOnItemClickListener(object :
            HSFH005AnchorAdapter.OnItemClickListener {
            // The anchor's position is an index into the sorted list, so it can be used directly
            // as the highlighted row and the scroll target of whichever adapter is attached.
            override fun onItemClick(position: Int, anchor: Anchor?) {
                drawer_layout.closeDrawer(layout_right)
                if (anchor != null) {
                    if (recycler_view.adapter === portraitAdapter) {
                        portraitAdapter?.marqueePosition = anchor.position
                        portraitAdapter?.notifyDataSetChanged()
                        recycler_view.smoothScrollToPosition(anchor.position)
                    } else if (recycler_view.adapter === landscapeAdapter) {
                        landscapeAdapter?.marqueePosition = anchor.position
                        landscapeAdapter?.notifyDataSetChanged()
                        recycler_view.smoothScrollToPosition(anchor.position)
                    }
                }
            }
        })
        recycler_view_anchor.adapter = anchorAdapter
    }

    /**
     * Back goes to HSFH001 and finishes; returning false does not pass the key on to the default
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (KeyEvent.KEYCODE_BACK == keyCode) {
            pop2SpecialActivity(HSFH001::class.java)
            finish()
            false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onBackClick() {
        pop2SpecialActivity(HSFH001::class.java)
        finish()
    }

    /**
     * Requests the opposite of the current orientation; onConfigurationChanged then updates the
     * button text and the attached adapter.
     */
    override fun onRightClick() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == com.ixrirex.firstgrid_android.R.id.btn_sure) {
            pop2SpecialActivity(HSFH001::class.java)
            finish()
        }
    }

    /**
     * The progress bar shown here is closed on every path except when the activity has already
     * been destroyed.
     */
    private fun loadData() {
        setProgressBar("")
        val params = HashMap<String, String>()
        // crkdb cannot be null here, because onCreate finishes before loadData when the extra is
        // missing.
        params["CRKID"] = crkdb!!.getGUID().toString()
        CRKNet.churukuyindaodan(
            null,
            params,
            object : ABSHttpCallback() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    // Stops here once onDestroy has run, so a late response does not touch views
                    // or lists.
                    if (!isActivityAlive) {
                        return
                    }
                    if (data == null) {
                        ToastUtil.showToast(getString(R.string.NoData))
                        closeProgress()
                        return
                    }
                    val model = data as CRKModel014
                    // A null or empty detail list shows the no-data toast and leaves crkmxbList
                    // and anchorList empty.
                    if (model.getCRKMXB() == null || model.getCRKMXB().size == 0) {
                        ToastUtil.showToast(getString(R.string.NoData))
                        closeProgress()
                        return
                    }
                    // Builds one anchor per distinct location key, in the order keys first appear.
                    // The key is KWMC if set, else the last entry of KWLJSZ, else KWLJ. Position
                    // starts as the index i of that first item in the list as received and is moved
                    // to that item's sorted index after the sort below.
                    for (i in model.getCRKMXB().indices) {
                        val bean = model.getCRKMXB().get(i)
                        var kw = ""
                        var isContains = false
                        for (a in anchorList) {
                            if (!TextUtils.isEmpty(bean.getKWMC())) {
                                kw = bean.getKWMC()
                            } else if (bean.getKWLJSZ() != null && bean.getKWLJSZ().size > 0) {
                                kw = bean.getKWLJSZ()[bean.getKWLJSZ().size - 1]
                            } else if (!TextUtils.isEmpty(bean.getKWLJ())) {
                                kw = bean.getKWLJ()
                            }
                            if (a.anchor.equals(kw)) {
                                isContains = true
                                break
                            }
                        }
                        if (!isContains) {
                            kw = ""
                            if (!TextUtils.isEmpty(bean.getKWMC())) {
                                kw = bean.getKWMC()
                            } else if (bean.getKWLJSZ() != null && bean.getKWLJSZ().size > 0) {
                                kw = bean.getKWLJSZ()[bean.getKWLJSZ().size - 1]
                            } else if (!TextUtils.isEmpty(bean.getKWLJ())) {
                                kw = bean.getKWLJ()
                            }
                            val anchor = Anchor()
                            anchor.anchor = kw
                            anchor.position = i
                            anchorList.add(anchor)
                        }
                    }
                    // Items are grouped by KWID, the groups in the order their KWID first appears,
                    // and null items go last.
                    val received = ArrayList(model.getCRKMXB())
                    // Maps each distinct KWID to its order of first appearance in the list as
                    // received, e.g. KWIDs A,B,A,C give A→0, B→1, C→2.
                    val groupOrder = HashMap<Any?, Int>()
                    for (bean in received) {
                        if (bean != null && !groupOrder.containsKey(bean.getKWID())) {
                            groupOrder[bean.getKWID()] = groupOrder.size
                        }
                    }
                    // Ranks each item by its KWID's group number. Null items get groupOrder.size,
                    // which ranks after every group. Collections.sort is stable, so items within a
                    // group keep their received order. For A,B,A,C the received indices come out
                    // as 0,2,1,3.
                    Collections.sort(model.getCRKMXB(), object : Comparator<CRKMXB> {
                        override fun compare(o1: CRKMXB?, o2: CRKMXB?): Int {
                            val r1 = if (o1 != null) groupOrder[o1.getKWID()] ?: groupOrder.size else groupOrder.size
                            val r2 = if (o2 != null) groupOrder[o2.getKWID()] ?: groupOrder.size else groupOrder.size
                            return r1.compareTo(r2)
                        }
                    })
                    // Moves each anchor to the sorted index of the same object, compared by
                    // identity. Continuing the example, an anchor on received index 1 (the B item)
                    // moves to index 2.
                    for (a in anchorList) {
                        val first = received[a.position]
                        a.position = model.getCRKMXB().indexOfFirst { it === first }
                    }
                    // Lines are appended, not replaced, so the list holds exactly one copy only
                    // because loadData runs once per onCreate.
                    crkmxbList.addAll(model.getCRKMXB())

                    // Only the attached adapter is notified; the other redraws when
                    // onConfigurationChanged attaches it and calls notifyDataSetChanged.
                    if (recycler_view.adapter === portraitAdapter) {
                        portraitAdapter?.notifyDataSetChanged()
                    } else if (recycler_view.adapter === landscapeAdapter) {
                        landscapeAdapter?.notifyDataSetChanged()
                    }

                    anchorAdapter?.notifyDataSetChanged()
                    closeProgress()
                }

                // Only the progress bar is closed on failure. No message is shown here, and the
                // lists stay as they were.
                override fun onFailure(code: Long, msg: String?) {
                    super.onFailure(code, msg)
                    if (!isActivityAlive) {
                        return
                    }
                    closeProgress()
                }
            })
    }


    /**
     * Reads the orientation from resources rather than newConfig. Before attaching the adapter for
     * the new orientation, it copies over the other adapter's marqueePosition, so the highlighted
     * row and scroll position survive a rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        Log.e("HSFH005", "onConfigurationChanged: " + newConfig?.orientation)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            navigationView.setStrBtnRight(getString(R.string.switch_to_portrait))
            if (landscapeAdapter != null) {
                if (portraitAdapter != null) {
                    landscapeAdapter?.marqueePosition = portraitAdapter!!.marqueePosition
                }
                recycler_view.adapter = landscapeAdapter
                landscapeAdapter?.notifyDataSetChanged()
                // Jumps without animation, unlike the smooth scroll used after an anchor click,
                // because the adapter has just been swapped.
                recycler_view.scrollToPosition(landscapeAdapter?.marqueePosition!!)
            }
        } else {
            navigationView.setStrBtnRight(getString(R.string.switch_to_landscape))
            if (portraitAdapter != null) {
                if (landscapeAdapter != null) {
                    portraitAdapter?.marqueePosition = landscapeAdapter!!.marqueePosition
                }
                recycler_view.adapter = portraitAdapter
                portraitAdapter?.notifyDataSetChanged()
                recycler_view.scrollToPosition(portraitAdapter?.marqueePosition!!)
            }
        }
    }

    /**
     * 展示右边菜单
     */
    fun showRightMenu(position: Int) {
        // Opens the anchor drawer directly, which works even though the drawer is locked closed.
        // The position argument is not read.
        drawer_layout.openDrawer(layout_right)
    }
}
