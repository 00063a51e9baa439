/*
 * Shows three collapsible goods sections in one scroll view: goods already replenished, goods that
 * need replenishing, and an optional section of goods that need none. It also reports
 * replenishment totals to the hosting activity. The host passes data in through the chainable
 * setters, which only replace the source lists. Nothing reaches the screen until refresh runs, and
 * refresh does nothing before onCreateView or after onDestroyView. Each section keeps a source
 * list and a show list bound to its adapter: an expanded section's show list is refilled from the
 * source, and a collapsed one is emptied.
 */
package com.ixrirex.firstgrid.activity.hsfh

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.model.CRKModel034
import com.ixrirex.firstgrid.ui.FontIconView
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView

import java.math.BigInteger

/**
 * Starts with the need-replenish section selected and expanded and the other two collapsed.
 * setShowNeedNotReplenish moves both the selection and the expansion to the third section. A title
 * click either moves the selection highlight to that section or, if it is already selected,
 * toggles its expansion.
 */
class HSFH004Fragment : Fragment(), View.OnClickListener {

    /** Fragment是否存活 */
    private var isFragmentAlive = false

    /** 是否显示不需补货 */
    internal var showNeedNotReplenish = false

    /** 整体嵌套滚动Layout */
    private var nestedScrollView: NestedScrollView? = null
    /** 已补货标题Layout */
    private var title_replenished_goods: RelativeLayout? = null
    /** 已补货文本 */
    private var tv_replenished_goods: FGTextView? = null
    /** 已补货展开/收起图标 */
    private var replenished_goods_up_down: FontIconView? = null
    /** 已补货商品列表 */
    private var replenished_goods_recyclerView: RecyclerView? = null
    /** 已经补货无数据 */
    private var replenished_no_data: RelativeLayout? = null

    /** 需要补货标题Layout */
    private var title_need_replenish_goods: RelativeLayout? = null
    /** 需要补货文本 */
    private var tv_need_replenish_goods: FGTextView? = null
    /** 需要补货展开/收起图标 */
    private var need_replenish_goods_up_down: FontIconView? = null
    /** 需要补货商品列表 */
    private var need_replenish_goods_recyclerView: RecyclerView? = null
    /** 需要补货无数据 */
    private var need_replenish_no_data: RelativeLayout? = null

    /** 不需要补货标题Layout */
    private var title_not_need_replenish_goods: RelativeLayout? = null
    /** 不需要补货文本 */
    private var tv_not_need_replenish_goods: FGTextView? = null
    /** 不需要补货展开/收起图标 */
    private var not_need_replenish_goods_up_down: FontIconView? = null

    /** 不需补货商品Layout */
    private var content_not_need_replenish_goods: FrameLayout? = null
    /** 不需补货商品列表 */
    private var not_need_replenish_goods_recyclerView: RecyclerView? = null
    /** 不需要补货无数据 */
    private var not_need_replenish_no_data: RelativeLayout? = null

    /** 已补货完成商品列表 */
    private var replenishedAdapter: HSFH004ReplenishedAdapter? = null
    /** 需要补货商品列表 */
    private var needReplenishAdapter: HSFH004NeedReplenishAdapter? = null
    /** 不需要补货商品列表 */
    private var needNotReplenishAdapter: HSFH004NeedNotReplenishAdapter? = null

    /** 已经补货-数据源 */
    private var replenished_list: ArrayList<CRKModel034.AutoAppendDetailsBean.AppendsBean> = arrayListOf()
    /** 已经补货-显示条目-数据源 */
    private var replenished_list_show: ArrayList<CRKModel034.AutoAppendDetailsBean.AppendsBean> = arrayListOf()
    /** 需要补货商品-数据源 */
    private var need_replenish_list: ArrayList<CRKModel034.AutoAppendDetailsBean.CommoditiesBean> = arrayListOf()
    /** 需要补货商品-显示条目-数据源 */
    private var need_replenish_list_show: ArrayList<CRKModel034.AutoAppendDetailsBean.CommoditiesBean> = arrayListOf()
    /** 不需要补货商品-数据源 */
    private var need_not_replenish_list: ArrayList<CRKModel034.AutoAppendDetailsBean.CommoditiesBean> = arrayListOf()
    /** 不需要补货商品-显示条目-数据源 */
    private var need_not_replenish_list_show: ArrayList<CRKModel034.AutoAppendDetailsBean.CommoditiesBean> = arrayListOf()

    /** 上一个被选择的条目 0：已补货 1：需要补货 2：不需要补货 */
    private var selectedItemPosition = 1
    /** 是否已经补货-展开？ */
    private var isReplenishedExpanded = false
    /** 是否需要补货-展开？ */
    private var isNeedReplenishExpanded = true
    /** 是否不需补货-展开？ */
    private var isNeedNotReplenishExpanded = false

    /**
     * 设置已经补货数据
     */
    fun setReplenished(replenished: ArrayList<CRKModel034.AutoAppendDetailsBean.AppendsBean>?): HSFH004Fragment {
        // Clears first, so repeated calls replace rather than append, and a null argument leaves
        // the list empty. The screen is not updated here, so refresh must be called afterwards
        // once the view exists.
        replenished_list.clear()
        // Copies the elements into the fragment's own list, so later adds or removals on the
        // caller's list object are not seen here.
        replenished?.run { replenished_list.addAll(replenished) }
        return this
    }

    /**
     * 设置需要补货数据
     */
    fun setNeedReplenish(need_replenish: ArrayList<CRKModel034.AutoAppendDetailsBean.CommoditiesBean>?): HSFH004Fragment {
        // Same contract as setReplenished: it replaces the list, null gives an empty list, and
        // nothing is redrawn until refresh. This list also feeds the should-replenish totals in
        // updateStatisticsInfo.
        need_replenish_list.clear()
        need_replenish?.run { need_replenish_list.addAll(need_replenish) }
        return this
    }

    /**
     * 设置不需要补货数据
     */
    fun setNeedNotReplenish(need_not_replenish: ArrayList<CRKModel034.AutoAppendDetailsBean.CommoditiesBean>?): HSFH004Fragment {
        // Same replace-and-wait-for-refresh contract; this list is only displayed when
        // showNeedNotReplenish is true.
        need_not_replenish_list.clear()
        need_not_replenish?.run { need_not_replenish_list.addAll(need_not_replenish) }
        return this
    }

    /**
     * 设置是否显示不需补货数据
     */
    fun setShowNeedNotReplenish(enable : Boolean) : HSFH004Fragment {
        // The flag decides whether refresh shows the third section's title and content, and
        // whether that section's list may be filled.
        showNeedNotReplenish = enable
        // Selection and expansion move to the third section even when enable is false. refresh
        // then falls the selection back to 1 if the section is hidden, while the expansion flag
        // stays true.
        selectedItemPosition = 2
        isNeedNotReplenishExpanded = true
        return this
    }

    /**
     * Order matters here. The view references must be found and the adapters attached before
     * refresh runs, because refresh fills the show lists and notifies these adapters. The click
     * listeners are attached last.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mContentView = inflater.inflate(R.layout.hsfh004_fragment, container, false)

        // Set before refresh below, which returns immediately while this flag is false.
        isFragmentAlive = true

        nestedScrollView = mContentView.findViewById(R.id.nestedScrollView)

        // 已经补货
        title_replenished_goods = mContentView.findViewById(R.id.title_replenished_goods)
        tv_replenished_goods = mContentView.findViewById(R.id.tv_replenished_goods)
        replenished_goods_up_down = mContentView.findViewById(R.id.replenished_goods_up_down)
        replenished_goods_recyclerView = mContentView.findViewById(R.id.replenished_goods_recyclerView)
        replenished_no_data = mContentView.findViewById(R.id.replenished_no_data)

        // 需要补货
        title_need_replenish_goods = mContentView.findViewById(R.id.title_need_replenish_goods)
        tv_need_replenish_goods = mContentView.findViewById(R.id.tv_need_replenish_goods)
        need_replenish_goods_up_down = mContentView.findViewById(R.id.need_replenish_goods_up_down)
        need_replenish_goods_recyclerView = mContentView.findViewById(R.id.need_replenish_goods_recyclerView)
        need_replenish_no_data = mContentView.findViewById(R.id.need_replenish_no_data)

        // 不需要补货
        title_not_need_replenish_goods = mContentView.findViewById(R.id.title_not_need_replenish_goods)
        tv_not_need_replenish_goods = mContentView.findViewById(R.id.tv_not_need_replenish_goods)
        not_need_replenish_goods_up_down = mContentView.findViewById(R.id.not_need_replenish_goods_up_down)
        content_not_need_replenish_goods = mContentView.findViewById(R.id.content_not_need_replenish_goods)
        not_need_replenish_goods_recyclerView = mContentView.findViewById(R.id.not_need_replenish_goods_recyclerView)
        not_need_replenish_no_data = mContentView.findViewById(R.id.not_need_replenish_no_data)

        // Each adapter receives the show list, never the source list. refresh and onClick then
        // refill that same list object in place before notifyDataSetChanged, so the show-list
        // fields must not be reassigned once the adapters exist.
        replenished_goods_recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        replenishedAdapter = HSFH004ReplenishedAdapter(replenished_list_show)
        replenished_goods_recyclerView?.adapter = replenishedAdapter

        need_replenish_goods_recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        needReplenishAdapter = HSFH004NeedReplenishAdapter(need_replenish_list_show)
        need_replenish_goods_recyclerView?.adapter = needReplenishAdapter

        not_need_replenish_goods_recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        needNotReplenishAdapter = HSFH004NeedNotReplenishAdapter(need_not_replenish_list_show)
        not_need_replenish_goods_recyclerView?.adapter = needNotReplenishAdapter

        // Applies whatever the setters stored before the view was created, including the initial
        // selection and expansion state.
        refresh()

        title_replenished_goods?.setOnClickListener(this)
        title_need_replenish_goods?.setOnClickListener(this)
        title_not_need_replenish_goods?.setOnClickListener(this)

        return mContentView
    }

    override fun onDestroyView() {
        // After this, refresh and selectedItemPositionChanged do nothing until the view is created
        // again. The view references are kept, not cleared.
        isFragmentAlive = false

        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        // A null view is ignored.
        v ?: return
        when (v.id) {
            R.id.title_replenished_goods -> { // 已经补货标题
                // A first tap on an unselected title only moves the highlight; it does not expand
                // or collapse. For example, with the selection at 1, tapping this title selects 0,
                // and a second tap then toggles the replenished list.
                if (selectedItemPosition != 0) {
                    selectedItemPositionChanged(0)
                    return
                }
                // Expanding copies the whole source list into the show list and shows the no-data
                // view only when that copy is empty. Collapsing empties the show list and always
                // hides the no-data view, so a closed section shows nothing.
                isReplenishedExpanded = !isReplenishedExpanded
                if (isReplenishedExpanded) {
                    replenished_list_show.clear()
                    replenished_list_show.addAll(replenished_list)
                    replenished_no_data?.visibility = if (replenished_list_show.isEmpty()) View.VISIBLE else View.GONE
                    replenished_goods_up_down?.text = getString(R.string.icon_arrow_up)
                } else {
                    replenished_goods_up_down?.text = getString(R.string.icon_arrow_down)
                    replenished_list_show.clear()
                    replenished_no_data?.visibility = View.GONE
                }
                replenishedAdapter?.notifyDataSetChanged()
            }

            R.id.title_need_replenish_goods -> { // 需要补货标题
                // Same select-then-toggle rule as the first section.
                if (selectedItemPosition != 1) {
                    selectedItemPositionChanged(1)
                    return
                }
                isNeedReplenishExpanded = !isNeedReplenishExpanded
                if (isNeedReplenishExpanded) {
                    need_replenish_list_show.clear()
                    need_replenish_list_show.addAll(need_replenish_list)
                    need_replenish_no_data?.visibility = if (need_replenish_list_show.isEmpty()) View.VISIBLE else View.GONE
                    need_replenish_goods_up_down?.text = getString(R.string.icon_arrow_up)
                } else {
                    need_replenish_goods_up_down?.text = getString(R.string.icon_arrow_down)
                    need_replenish_list_show.clear()
                    need_replenish_no_data?.visibility = View.GONE
                }
                needReplenishAdapter?.notifyDataSetChanged()
            }

            R.id.title_not_need_replenish_goods -> { // 不需要补货
                if (selectedItemPosition != 2) {
                    selectedItemPositionChanged(2)
                    return
                }
                // The flag flips even while the section is disabled, but the list is filled only
                // when showNeedNotReplenish is also true. Otherwise the else branch keeps it
                // collapsed with the down arrow.
                isNeedNotReplenishExpanded = !isNeedNotReplenishExpanded
                if (isNeedNotReplenishExpanded && showNeedNotReplenish) { // 不需补货点击后，原来应该展开的
                    need_not_replenish_list_show.clear()
                    need_not_replenish_list_show.addAll(need_not_replenish_list)
                    not_need_replenish_no_data?.visibility = if (need_not_replenish_list_show.isEmpty()) View.VISIBLE else View.GONE
                    not_need_replenish_goods_up_down?.text = getString(R.string.icon_arrow_up)
                } else {
                    not_need_replenish_goods_up_down?.text = getString(R.string.icon_arrow_down)
                    need_not_replenish_list_show.clear()
                    not_need_replenish_no_data?.visibility = View.GONE
                }
                needNotReplenishAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * 上一个被选择的条目发生改变
     * @param position 0：已补货 1：需要补货 2：不需要补货
     */
    private fun selectedItemPositionChanged(position: Int) {
        // Returns without changes while no view exists, when position is outside 0..2, or when it
        // already equals the current selection.
        if (!isFragmentAlive) {
            return
        }
        if (position < 0 || position > 2) {
            return
        }
        if (selectedItemPosition == position) {
            return
        }
        // Only the selected state of each title, its text and its arrow changes here. Expansion
        // flags and list contents are left alone, so a collapsed section stays collapsed when it
        // becomes selected.
        selectedItemPosition = position
        when (position) {
            0 -> {
                title_replenished_goods?.isSelected = true
                tv_replenished_goods?.isSelected = true
                replenished_goods_up_down?.isSelected = true

                title_need_replenish_goods?.isSelected = false
                tv_need_replenish_goods?.isSelected = false
                need_replenish_goods_up_down?.isSelected = false

                title_not_need_replenish_goods?.isSelected = false
                tv_not_need_replenish_goods?.isSelected = false
                not_need_replenish_goods_up_down?.isSelected = false
            }
            1 -> {
                title_replenished_goods?.isSelected = false
                tv_replenished_goods?.isSelected = false
                replenished_goods_up_down?.isSelected = false

                title_need_replenish_goods?.isSelected = true
                tv_need_replenish_goods?.isSelected = true
                need_replenish_goods_up_down?.isSelected = true

                title_not_need_replenish_goods?.isSelected = false
                tv_not_need_replenish_goods?.isSelected = false
                not_need_replenish_goods_up_down?.isSelected = false
            }
            2 -> {
                title_replenished_goods?.isSelected = false
                tv_replenished_goods?.isSelected = false
                replenished_goods_up_down?.isSelected = false

                title_need_replenish_goods?.isSelected = false
                tv_need_replenish_goods?.isSelected = false
                need_replenish_goods_up_down?.isSelected = false

                title_not_need_replenish_goods?.isSelected = true
                tv_not_need_replenish_goods?.isSelected = true
                not_need_replenish_goods_up_down?.isSelected = true
            }
        }
    }

    /**
     * Rebuilds the whole screen from stored state: section visibility, selection highlight, and
     * for each section its show list, arrow and no-data view. It is public so the host can call it
     * after the setters, and it is skipped while the view does not exist.
     */
    fun refresh() {
        if (!isFragmentAlive) {
            return
        }

        // 是否显示不需要补货
        if (showNeedNotReplenish) {
            title_not_need_replenish_goods?.visibility = View.VISIBLE
            content_not_need_replenish_goods?.visibility = View.VISIBLE
        } else {
            title_not_need_replenish_goods?.visibility = View.GONE
            content_not_need_replenish_goods?.visibility = View.GONE
        }

        // A hidden third section cannot stay selected, so the selection falls back to the
        // need-replenish section. The stored value itself changes, so showing the section later
        // does not restore selection 2.
        if (selectedItemPosition == 2 && !showNeedNotReplenish) {
            selectedItemPosition = 1
        }

        // Same highlight mapping as selectedItemPositionChanged, but applied without its guards,
        // so it also restores the highlight on a freshly created view.
        when (selectedItemPosition) {
            0 -> {
                title_replenished_goods?.isSelected = true
                tv_replenished_goods?.isSelected = true
                replenished_goods_up_down?.isSelected = true

                title_need_replenish_goods?.isSelected = false
                tv_need_replenish_goods?.isSelected = false
                need_replenish_goods_up_down?.isSelected = false

                title_not_need_replenish_goods?.isSelected = false
                tv_not_need_replenish_goods?.isSelected = false
                not_need_replenish_goods_up_down?.isSelected = false
            }
            1 -> {
                title_replenished_goods?.isSelected = false
                tv_replenished_goods?.isSelected = false
                replenished_goods_up_down?.isSelected = false

                title_need_replenish_goods?.isSelected = true
                tv_need_replenish_goods?.isSelected = true
                need_replenish_goods_up_down?.isSelected = true

                title_not_need_replenish_goods?.isSelected = false
                tv_not_need_replenish_goods?.isSelected = false
                not_need_replenish_goods_up_down?.isSelected = false
            }
            2 -> {
                title_replenished_goods?.isSelected = false
                tv_replenished_goods?.isSelected = false
                replenished_goods_up_down?.isSelected = false

                title_need_replenish_goods?.isSelected = false
                tv_need_replenish_goods?.isSelected = false
                need_replenish_goods_up_down?.isSelected = false

                title_not_need_replenish_goods?.isSelected = true
                tv_not_need_replenish_goods?.isSelected = true
                not_need_replenish_goods_up_down?.isSelected = true
            }
        }

        // Each section repeats the rule used by onClick. Expanded means a full copy of the source,
        // plus the no-data view if that copy is empty. Collapsed means an empty show list with the
        // no-data view hidden.
        if (isReplenishedExpanded) {
            replenished_list_show.clear()
            replenished_list_show.addAll(replenished_list)
            replenished_no_data?.visibility = if (replenished_list_show.isEmpty()) View.VISIBLE else View.GONE
            replenished_goods_up_down?.text = getString(R.string.icon_arrow_up)
        } else {
            replenished_goods_up_down?.text = getString(R.string.icon_arrow_down)
            replenished_list_show.clear()
            replenished_no_data?.visibility = View.GONE
        }
        replenishedAdapter?.notifyDataSetChanged()

        if (isNeedReplenishExpanded) {
            need_replenish_list_show.clear()
            need_replenish_list_show.addAll(need_replenish_list)
            need_replenish_no_data?.visibility = if (need_replenish_list_show.isEmpty()) View.VISIBLE else View.GONE
            need_replenish_goods_up_down?.text = getString(R.string.icon_arrow_up)
        } else {
            need_replenish_goods_up_down?.text = getString(R.string.icon_arrow_down)
            need_replenish_list_show.clear()
            need_replenish_no_data?.visibility = View.GONE
        }
        needReplenishAdapter?.notifyDataSetChanged()

        // The third list is filled only when it is both expanded and allowed to show.
        if (isNeedNotReplenishExpanded && showNeedNotReplenish) {
            need_not_replenish_list_show.clear()
            need_not_replenish_list_show.addAll(need_not_replenish_list)
            not_need_replenish_no_data?.visibility = if (need_not_replenish_list_show.isEmpty()) View.VISIBLE else View.GONE
            not_need_replenish_goods_up_down?.text = getString(R.string.icon_arrow_up)
        } else {
            not_need_replenish_goods_up_down?.text = getString(R.string.icon_arrow_down)
            need_not_replenish_list_show.clear()
            not_need_replenish_no_data?.visibility = View.GONE
        }
        needNotReplenishAdapter?.notifyDataSetChanged()
    }

    /**
     * Computes four totals from the source lists, not the show lists, so collapsing a section does
     * not change them. Goods are counted by distinct spid string, and quantities by plain sum.
     */
    fun updateStatisticsInfo () {
        var shouldAppendSpidCount = 0 // 应补货数量
        var shouldAppendQuantityCount = 0 // 应补货件数

        val shouldAppendSpidMap = hashMapOf<String, BigInteger>()

        var alreadyAppendSpidCount = 0
        var alreadyAppendQuantityCount = 0

        val alreadyAppendSpidMap = hashMapOf<String, BigInteger>()

        // 应补货
        need_replenish_list.forEach {
            // Each spid is counted once no matter how many rows carry it, while the quantity adds
            // up every row. For spids 5, 5, 7 with wait quantities 2, 3, 1, the result is 2 goods
            // and 6 pieces.
            if (shouldAppendSpidMap[it.spid.toString()] == null) {
                shouldAppendSpidMap[it.spid.toString()] = it.spid // spid
            }
            shouldAppendQuantityCount += it.getWait_append_qty() // 件数
        }

        // 已补货
        replenished_list.forEach {
            // A row whose append_qty is not above 0 adds nothing to the goods count but still
            // takes part in the piece sum. For spid 5 with 0 and spid 7 with 4, the result is 1
            // good and 4 pieces.
            if ((it.append_qty > 0) && alreadyAppendSpidMap[it.spid.toString()] == null) {
                alreadyAppendSpidMap[it.spid.toString()] = it.spid // spid
            }
            alreadyAppendQuantityCount += it.append_qty // 件数
        }

        // The map sizes are the distinct spid counts; the stored values are never read.
        shouldAppendSpidCount = shouldAppendSpidMap.size

        // The totals are passed to the hosting activity through a cast to HSFH004, so this method
        // must only run while the fragment is attached to that activity type.
        alreadyAppendSpidCount = alreadyAppendSpidMap.size

        (activity as HSFH004).updateStatisticsInfo(
                shouldAppendSpidCount,
                shouldAppendQuantityCount,
                alreadyAppendSpidCount,
                alreadyAppendQuantityCount
        )
    }

}
