/*
 * Looks up the photo cell's image view and root layout once, for the adapter to size, position and
 * load images into on each bind.
 */
package com.ixrirex.firstgrid.im.activity

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.ixrirex.firstgrid.R

class SearchPhotoMsgSectionBodyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mIvIcon: ImageView? = itemView.findViewById(R.id.iv_icon)
    val llRoot: ConstraintLayout? = itemView.findViewById(R.id.ll_root)
}
