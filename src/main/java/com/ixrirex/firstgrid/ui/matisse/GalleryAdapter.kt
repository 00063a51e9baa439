/*
 * Shows a row of rounded thumbnails for a list of media items and links it to a ViewPager. Tapping
 * a thumbnail moves the pager there without animation and moves the blue highlight. selectItem is
 * the only shared state: clicks change it, and binding reads it to choose each background.
 */
package com.ixrirex.firstgrid.ui.matisse

import android.content.Context
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.cyvirel.base.MRecyclerBaseAdapter
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.commontools.GlideTool
import com.zhihu.matisse.internal.entity.Item

class GalleryAdapter(val context: Context, list: List<Item>, val viewPager: ViewPager) : MRecyclerBaseAdapter<Item, GalleryAdapter.ViewHolder>(context, list) {

    // Position of the highlighted thumbnail, kept in sync with the pager
    var selectItem = 0
    override fun getHolder(convertView: View): ViewHolder {
        return ViewHolder(convertView)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_view_gallery
    }

    override fun getItemView(holder: ViewHolder, item: Item, position: Int) {
        holder.run {
            GlideTool.glideRadius(context, item.contentUri, mIvImage, 6)
            // The else branch clears the background because a recycled holder may still show the
            // highlight from another position.
            if (selectItem == position) {
                mIvImage.setBackgroundResource(R.drawable.bg_round_corner_blue)
            } else {
                mIvImage.background = null
            }
        }
    }

    override fun onItemClick(holder: ViewHolder, item: Item, position: Int) {
        super.onItemClick(holder, item, position)
        // Tapping the thumbnail that is already selected does nothing.
        if (selectItem != position) {
            viewPager.setCurrentItem(position, false)
            // The old position is saved before selectItem changes so both rows redraw: moving from
            // 2 to 5 rebinds 2 without the highlight and 5 with it.
            val prePosition = selectItem
            selectItem = position
            notifyItemChanged(prePosition)
            notifyItemChanged(selectItem)

        }
    }

    class ViewHolder(view: View) :  RecyclerView.ViewHolder(view){
        val mIvImage : ImageView = view.findViewById(com.ixrirex.firstgrid_android.R.id.iv_image)

    }
}
