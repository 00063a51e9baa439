/*
 * Holds the views of a secondary-authentication notice row: a notice text, and a description text
 * drawn in fake bold.
 */
package com.ixrirex.firstgrid.activity.main.message.business

import android.view.View
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView

/**
 * 描述 : 二次认证通知
 */
class SecondaryAuthenticationViewHolder(view: View) : BaseViewHolder(view) {

    val mTvNotify: FGTextView = view.findViewById(R.id.tv_notify)

    val mTvDest: FGTextView = view.findViewById<FGTextView>(com.ixrirex.firstgrid_android.R.id.tv_desc).also {
        // This is set on the paint once, at construction, so any text bound to this view later is
        // drawn bold.
        it.paint.isFakeBoldText = true
    }
}
