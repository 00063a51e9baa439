/*
 * Holds the header row views of the order detail list: the text view for the total summary and a
 * constraint group that controls the bottom section.
 */
package com.ixrirex.firstgrid.activity.cwddsh

import android.support.constraint.Group
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView
import com.ixrirex.firstgrid_android.R

/**
 * 描述:订单详情页头部信息
 **/
class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mTvTotalValue = itemView.findViewById<FGTextView>(R.id.tv_total_value)
    val mGroupBottom = itemView.findViewById<Group>(R.id.group_bottom)
}
