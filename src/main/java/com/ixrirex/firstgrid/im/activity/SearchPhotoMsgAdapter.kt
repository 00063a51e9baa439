/*
 * Shows grouped photo search results as sections, each with a date header followed by that group's
 * photos. Section and item counts come straight from the outer list and each group's inner list.
 * Adapter-level headers and per-section footers are switched off. On bind, every photo cell is
 * resized and given margins, its image is loaded with Glide, and a click opens it in the
 * full-screen image activity.
 */
package com.ixrirex.firstgrid.im.activity

import android.app.Activity
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.obtano.common.widget.sectionRecycler.FooterHolder
import com.obtano.common.widget.sectionRecycler.SectionedRecyclerViewAdapter
import com.obtano.mark.common.kotlinExtend.rxClick
import com.obtano.mark.common.utils.DensityUtil
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.image.CustomImageShowActivity
import com.ixrirex.firstgrid.commontools.Util

class SearchPhotoMsgAdapter(val context: Context, val list: List<SearchPhotoBean<PhotoBean>>)
    : SectionedRecyclerViewAdapter<RecyclerView.ViewHolder,
        SearchPhotoMsgSectionHeaderHolder,
        SearchPhotoMsgSectionBodyHolder,
        RecyclerView.ViewHolder,
        FooterHolder>() {

    /**
     * Created on first use, then reused for both header and body inflation.
     */
    val mInflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    override fun getSectionCount(): Int {
        return list.size
    }

    override fun getItemCountForSection(section: Int): Int {
        return list[section].list.size
    }

    override fun hasHeader(): Boolean {
        return false
    }

    override fun onCreateSectionHeaderViewHolder(parent: ViewGroup, viewType: Int): SearchPhotoMsgSectionHeaderHolder {
        val view = mInflater.inflate(R.layout.item_section_header_search_photo, parent, false)
        return SearchPhotoMsgSectionHeaderHolder(view)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): SearchPhotoMsgSectionBodyHolder {
        val view = mInflater.inflate(R.layout.item_section_body_search_photo, parent, false)
        return SearchPhotoMsgSectionBodyHolder(view)
    }

    override fun hasFooterInSection(section: Int): Boolean {
        return false
    }


    override fun onBindSectionHeaderViewHolder(holder: SearchPhotoMsgSectionHeaderHolder?, section: Int) {
        val bean = list[section]
        holder?.mTimeStamp?.text = bean.date
    }

    override fun onBindItemViewHolder(holder: SearchPhotoMsgSectionBodyHolder?, section: Int, position: Int) {
        // Context must be an Activity, or this cast throws. Cell side is a third of the screen
        // width minus 8dp; for example, a 1080px screen where 8dp is 24px gives 360 - 24 = 336px.
        val itemSize: Int = DensityUtil.getScreenW(context as Activity) / 3 - DensityUtil.dip2px(context, 8f)
        var margin: ViewGroup.MarginLayoutParams? = null
        val llRoot = holder?.llRoot
        if (llRoot != null) {
            // Existing margin params are edited in place; otherwise new ones are built from the
            // current params.
            margin = if (llRoot.layoutParams is ViewGroup.MarginLayoutParams)
                llRoot.layoutParams as ViewGroup.MarginLayoutParams
            else
                ViewGroup.MarginLayoutParams(llRoot.layoutParams)
        }

        margin?.width = itemSize
        margin?.height = itemSize

        // Columns 0 and 1 get left and top 4dp; the third column also gets a right margin.
        when (position % 3) {
            0 -> {
                margin?.leftMargin = DensityUtil.dip2px(context, 4f)
                margin?.topMargin = DensityUtil.dip2px(context, 4f)
            }
            1 -> {
                margin?.leftMargin = DensityUtil.dip2px(context, 4f)
                margin?.topMargin = DensityUtil.dip2px(context, 4f)
            }
            else -> {
                margin?.leftMargin = DensityUtil.dip2px(context, 4f)
                margin?.topMargin = DensityUtil.dip2px(context, 4f)
                margin?.rightMargin = DensityUtil.dip2px(context, 4f)
            }
        }
        margin?.bottomMargin = DensityUtil.dip2px(context, 4f)
        // Reassigning the params makes the new size and margins take effect on the recycled view.
        holder?.llRoot?.layoutParams = margin
        var bean = list[section].list[position]
        // The body layout must contain iv_icon, or the !! throws.
        Glide.with(context as Activity).load(bean.imageUrl).into(holder?.mIvIcon!!)
        // Captures this position's bean, so a recycled cell opens the image it was last bound to.
        holder?.mIvIcon?.rxClick {
            CustomImageShowActivity.startImageActivity(context, Util.objectTostring(bean.imageUrl))
        }
    }
}
