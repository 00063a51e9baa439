/*
 * Holds the six text views of one order-detail item row. They are looked up once when the holder
 * is built, so binding only sets text.
 */
package com.ixrirex.firstgrid.activity.cwddsh

import android.support.v7.widget.RecyclerView
import android.view.View
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView

class OrderDetailSectionBodyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mTvCode: FGTextView = itemView.findViewById(R.id.tv_code)
    val mTvBrand: FGTextView = itemView.findViewById(R.id.tv_brand)
    /**
     * The tv_name and tv_desc ids come from the firstgrid_android R class, not the imported one.
     */
    val mTvName: FGTextView = itemView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name)
    val mTvDesc: FGTextView = itemView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_desc)
    val mTvSinglePrice: FGTextView = itemView.findViewById(R.id.tv_single_price)
    val mTvCount: FGTextView = itemView.findViewById(R.id.tv_count)
}
