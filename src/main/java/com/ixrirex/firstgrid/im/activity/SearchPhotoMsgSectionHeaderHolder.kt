/*
 * Holds the section header's timestamp text view, which the adapter fills with its group's date.
 */
package com.ixrirex.firstgrid.im.activity

import android.support.v7.widget.RecyclerView
import android.view.View

import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView

class SearchPhotoMsgSectionHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mTimeStamp: FGTextView? = itemView.findViewById(R.id.tv_timestamp)
}
