/*
 * Shows two warehouse panels, one for stock above the safety level (gt, HeighlyStock) and one for
 * stock below it (lt, LowerStock). Each panel has four fixed name slots, an empty-state frame and
 * a "more" link. The layout is inflated and all views are looked up once, at construction. setData
 * then chooses for each panel between the empty frame and the name slots, and hands the slots to
 * showHeighNameCount or showLowerNameCount. Click handlers for the two "more" links are set
 * separately through setHeighlyStockMoreLis and setLowerStockMoreLis.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.obtano.mark.common.kotlinExtend.rxClick
import com.ixrirex.firstgrid.R

class BusinessMessageItemSafetyStock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated straight into this layout at construction, before init runs, so every view field
     * below is ready as soon as the object exists. Because attachToRoot is true, the returned view
     * is this layout itself.
     */
    val view = LayoutInflater.from(context).inflate(R.layout.item_view_real_safety_stock, this,true)
    val mTvHeighlyStockMore : TextView = view.findViewById(R.id.tv_heighly_stock_more) // 詳細 大於安全庫存
    val mTvHeighlyStockMoreLower : TextView = view.findViewById(R.id.tv_heighly_stock_more_lower) // 詳細 小於安全庫存
    val mFLNoStock : FrameLayout = view.findViewById(R.id.fl_no_stock)//超過安全庫存無數據
    val mFLNoStockLower : FrameLayout = view.findViewById(R.id.fl_no_stock_lower)// 低於安全庫存無數據
    val mTvName1 : TextView = view.findViewById(R.id.tv_name1)
    val mTvName2 : TextView = view.findViewById(R.id.tv_name2)
    val mTvName3 : TextView = view.findViewById(R.id.tv_name3)
    val mTvName4 : TextView = view.findViewById(R.id.tv_name4)
    val mTvName1Lower : TextView = view.findViewById(R.id.tv_name1_lower)
    val mTvName2Lower : TextView = view.findViewById(R.id.tv_name2_lower)
    val mTvName3Lower : TextView = view.findViewById(R.id.tv_name3_lower)
    val mTvName4Lower : TextView = view.findViewById(R.id.tv_name4_lower)

    init {
        orientation = VERTICAL
    }

    fun setData(info: SafetyStock ) {
        // Only four names fit, so each "more" link is enabled only when its list has more than
        // four entries: 5 warehouses enables it, and 4 leaves it disabled.
        mTvHeighlyStockMore.isEnabled = info.gt.size > 4
        mTvHeighlyStockMoreLower.isEnabled = info.lt.size > 4
        // An empty list shows the placeholder frame and hides all four slots, so the name helpers
        // are only ever called here with a non-empty list.
        if (info.gt.isEmpty()) {
            mFLNoStock.visibility = View.VISIBLE
            mTvName1.visibility  = View.GONE
            mTvName2.visibility  = View.GONE
            mTvName3.visibility  = View.GONE
            mTvName4.visibility  = View.GONE
        } else {
            mFLNoStock.visibility = View.GONE
            showHeighNameCount(info.gt)
        }

        if (info.lt.isEmpty()) {
            mFLNoStockLower.visibility = View.VISIBLE
            mTvName1Lower.visibility  = View.GONE
            mTvName2Lower.visibility  = View.GONE
            mTvName3Lower.visibility  = View.GONE
            mTvName4Lower.visibility  = View.GONE
        } else {
            mFLNoStockLower.visibility = View.GONE
            showLowerNameCount(info.lt)
        }
    }

    /**
     * Passes the handler to rxClick on the above-safety "more" link.
     */
    fun setHeighlyStockMoreLis(block : ()->Unit) {
        mTvHeighlyStockMore.rxClick(block)
    }

    /**
     * Same wiring for the below-safety "more" link.
     */
    fun setLowerStockMoreLis(block : ()->Unit) {
        mTvHeighlyStockMoreLower.rxClick(block)
    }


    /**
     * Fills the first min(size, 4) slots in list order and hides the rest. For example, 3 entries
     * show names 1 to 3 and hide slot 4, and 7 entries show the first four. The list must be
     * non-empty, because even the first branch reads index 0, and an empty list would throw
     * IndexOutOfBoundsException.
     */
    fun showHeighNameCount( heighlyStocks: List<HeighlyStock> ) {
        when {
            // Each branch sets visibility as well as text, because a slot hidden by an earlier,
            // shorter list must be shown again.
            heighlyStocks.size <= 1 -> {
                mTvName1.visibility  = View.VISIBLE
                mTvName1.text = heighlyStocks[0].warehouseName
                mTvName2.visibility  = View.GONE
                mTvName3.visibility  = View.GONE
                mTvName4.visibility  = View.GONE
            }
            heighlyStocks.size <= 2 -> {
                mTvName1.visibility  = View.VISIBLE
                mTvName1.text = heighlyStocks[0].warehouseName
                mTvName2.visibility  = View.VISIBLE
                mTvName2.text = heighlyStocks[1].warehouseName
                mTvName3.visibility  = View.GONE
                mTvName4.visibility  = View.GONE
            }
            heighlyStocks.size <= 3 -> {
                mTvName1.visibility  = View.VISIBLE
                mTvName1.text = heighlyStocks[0].warehouseName
                mTvName2.visibility  = View.VISIBLE
                mTvName2.text = heighlyStocks[1].warehouseName
                mTvName3.visibility  = View.VISIBLE
                mTvName3.text = heighlyStocks[2].warehouseName
                mTvName4.visibility  = View.GONE
            }
            else -> {
                mTvName1.visibility  = View.VISIBLE
                mTvName1.text = heighlyStocks[0].warehouseName
                mTvName2.visibility  = View.VISIBLE
                mTvName2.text = heighlyStocks[1].warehouseName
                mTvName3.visibility  = View.VISIBLE
                mTvName3.text = heighlyStocks[2].warehouseName
                mTvName4.visibility  = View.VISIBLE
                mTvName4.text = heighlyStocks[3].warehouseName
            }
        }
    }

    /**
     * Mirrors showHeighNameCount for the below-safety slots, with the same non-empty precondition
     * and the same cap of four names.
     */
    fun showLowerNameCount( lowerStocks: List<LowerStock> ) {
        when {
            lowerStocks.size <= 1 -> {
                mTvName1Lower.visibility  = View.VISIBLE
                mTvName1Lower.text = lowerStocks[0].warehouseName
                mTvName2Lower.visibility  = View.GONE
                mTvName3Lower.visibility  = View.GONE
                mTvName4Lower.visibility  = View.GONE
            }
            lowerStocks.size <= 2 -> {
                mTvName1Lower.visibility  = View.VISIBLE
                mTvName1Lower.text = lowerStocks[0].warehouseName
                mTvName2Lower.visibility  = View.VISIBLE
                mTvName2Lower.text = lowerStocks[1].warehouseName
                mTvName3Lower.visibility  = View.GONE
                mTvName4Lower.visibility  = View.GONE
            }
            lowerStocks.size <= 3 -> {
                mTvName1Lower.visibility  = View.VISIBLE
                mTvName1Lower.text = lowerStocks[0].warehouseName
                mTvName2Lower.visibility  = View.VISIBLE
                mTvName2Lower.text = lowerStocks[1].warehouseName
                mTvName3Lower.visibility  = View.VISIBLE
                mTvName3Lower.text = lowerStocks[2].warehouseName
                mTvName4Lower.visibility  = View.GONE
            }
            else -> {
                mTvName1Lower.visibility  = View.VISIBLE
                mTvName1Lower.text = lowerStocks[0].warehouseName
                mTvName2Lower.visibility  = View.VISIBLE
                mTvName2Lower.text = lowerStocks[1].warehouseName
                mTvName3Lower.visibility  = View.VISIBLE
                mTvName3Lower.text = lowerStocks[2].warehouseName
                mTvName4Lower.visibility  = View.VISIBLE
                mTvName4Lower.text = lowerStocks[3].warehouseName
            }
        }
    }
}
