/*
 * Holder whose only field is the tv_no_support text view in its layout.
 */
package com.ixrirex.firstgrid.activity.main.message.business

import android.view.View
import android.widget.TextView

import com.ixrirex.firstgrid.R

class NoSupportViewHolder( view: View) : BaseViewHolder(view) {

    val mTVView:TextView = view.findViewById(R.id.tv_no_support)



}
