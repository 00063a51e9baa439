/*
 * Binds each DDSPGLB line to the six text views its ViewHolder finds once per row view.
 * getItemView writes the code and brand after their label strings, then the name, description and
 * price as plain text, and the quantity after an "X".
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import com.cyvirel.base.MRecyclerBaseAdapter
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.tablemodel.DDSPGLB
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView

/**
 * The goods lines of the order shown by OrderDetailActivity: product number, brand, name,
 * description, unit price and ordered quantity ("X" + DGSL).
 */
class OrderDetailAdapter(context: Context, list: MutableList<DDSPGLB>) :
        MRecyclerBaseAdapter<DDSPGLB, OrderDetailAdapter.ViewHolder>(context, list) {

    override fun getLayoutId(): Int {
        return R.layout.item_section_body_order_detail
    }

    override fun getHolder(convertView: View): ViewHolder {
        return ViewHolder(convertView)
    }

    /**
     * Every view is reached with a safe call, so a row layout lacking one of these ids leaves that
     * field unset instead of failing.
     */
    override fun getItemView(holder: ViewHolder, item: DDSPGLB, position: Int) {
        holder.mTvCode?.text = mContext.getString(R.string.GoodsCodeNum) + Util.objectTostring(item.spbh)
        holder.mTvBrand?.text = mContext.getString(R.string.ppwz) + Util.objectTostring(item.ppmc)
        holder.mTvName?.text = Util.objectTostring(item.spmc)
        holder.mTvDesc?.text = Util.objectTostring(item.spms)
        holder.mTvSinglePrice?.text = Util.objectTostring(item.dj)
        holder.mTvCount?.text = "X" + Util.objectTostring(item.dgsl)
    }

    /**
     * The views are found once, when the holder is built, so a reused row only has its text set
     * again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mTvCode = itemView.findViewById<FGTextView>(R.id.tv_code)
        val mTvBrand = itemView.findViewById<FGTextView>(R.id.tv_brand)
        val mTvName = itemView.findViewById<FGTextView>(R.id.tv_name)
        val mTvDesc = itemView.findViewById<FGTextView>(R.id.tv_desc)
        val mTvSinglePrice = itemView.findViewById<FGTextView>(R.id.tv_single_price)
        val mTvCount = itemView.findViewById<FGTextView>(R.id.tv_count)
    }
}
