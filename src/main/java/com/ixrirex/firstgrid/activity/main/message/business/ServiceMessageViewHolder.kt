/*
 * Holds the five text views of a service-message row, looked up by ID once per holder and cast to
 * FGTextView.
 */
package com.ixrirex.firstgrid.activity.main.message.business

import android.view.View
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView

class ServiceMessageViewHolder(view: View) : BaseViewHolder(view) {
    val mTvOrderId = view.findViewById(R.id.tv_order_id) as FGTextView
    val mTvAuthorityInfo = view.findViewById(R.id.tv_authority_info) as FGTextView
    /**
     * tv_desc is resolved from the firstgrid_android R class, not the imported one.
     */
    val mTvDesc = view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_desc) as FGTextView
    val mTvLeft = view.findViewById(R.id.tv_left) as FGTextView
    val mTvRight = view.findViewById(R.id.tv_right) as FGTextView
}
