/*
 * Keeps the text, image and divider views of a business-message row, each found by ID once when
 * the holder is built, so binding code can set them without repeated lookups.
 */
package com.ixrirex.firstgrid.activity.main.message.business

import android.view.View
import android.widget.ImageView
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.ui.DrawCopyIconTextView
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView

class ViewHolder(view: View) : BaseViewHolder(view) {
    val mTvOrderStatus = view.findViewById(R.id.tv_order_status) as FGTextView
    val mTvNotify = view.findViewById(R.id.tv_notify) as FGTextView
    val mTvSubTitleRightText = view.findViewById(R.id.tv_subtitle_right_text) as FGTextView
    /**
     * The description view is made fake-bold once, at creation, so every row using this holder
     * shows it bold whatever the binding sets; its ID comes from the firstgrid_android R class.
     */
    val mTvDest =
        (view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_desc) as FGTextView).also {
            it.paint.isFakeBoldText = true
        }
    val mTvOrderId = view.findViewById(R.id.tv_order_id) as FGTextView
    val mTvInfo = view.findViewById(R.id.tv_info) as DrawCopyIconTextView
    val mIvIconCopy = view.findViewById(R.id.iv_icon_copy) as ImageView
    /**
     * Typed as plain View, so no cast is needed.
     */
    val mViewLine: View = view.findViewById(R.id.view_line)
    val mTvLeftDetailLook = view.findViewById(R.id.tv_left_detail_look) as FGTextView
    val mTvRightBusinessDeal = view.findViewById(R.id.tv_right_business_deal) as FGTextView
}
