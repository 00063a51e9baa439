/*
 * Holds the date label of one section header, which the adapter fills with its group's date
 * string.
 */
package com.ixrirex.firstgrid.im.activity

import android.support.v7.widget.RecyclerView
import android.view.View

import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView

class SearchFileMsgSectionHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mTimeStamp = itemView.findViewById<FGTextView>(R.id.tv_timestamp)
}
