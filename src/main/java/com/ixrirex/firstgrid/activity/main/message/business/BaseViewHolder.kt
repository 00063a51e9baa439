/*
 * Looks up the views shared by business message rows once, when the holder is built, so binding
 * code reads fields instead of searching the view tree each time.
 */
package com.ixrirex.firstgrid.activity.main.message.business

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView

abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val mIvIcon = view.findViewById<ImageView>(R.id.iv_icon)
    val mTvTitle = view.findViewById<FGTextView>(R.id.tv_title)
    val mIvIconMark = view.findViewById<ImageView>(R.id.iv_icon_mark)
    /**
     * These two ids come from a different R class than the fields above.
     */
    val mTvTime = view.findViewById<FGTextView>(com.ixrirex.firstgrid_android.R.id.tv_time)
    val mTvDate = view.findViewById<FGTextView>(com.ixrirex.firstgrid_android.R.id.tv_date)
}
