/*
 * Shows order details as a sectioned list in which each OrderDetailListBean is one section: an
 * optional header line followed by one row per ItemInfoBean. The list has no top header and no
 * section footers. The base adapter passes in section and position indices, and the bind methods
 * use them to index `list` and its nested lists directly.
 */
package com.ixrirex.firstgrid.activity.cwddsh

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obtano.common.widget.sectionRecycler.FooterHolder
import com.obtano.common.widget.sectionRecycler.SectionedRecyclerViewAdapter
import com.ixrirex.firstgrid.R

class OrderDetailAdapter(
        val context: Context,
        val list: List<OrderDetailListBean>
) : SectionedRecyclerViewAdapter<RecyclerView.ViewHolder, HeaderHolder, OrderDetailSectionBodyHolder, RecyclerView.ViewHolder, FooterHolder>() {
    // =========================================================================
    // Properties 属性
    // =========================================================================


    val mInflater: LayoutInflater by lazy { LayoutInflater.from(context) }


    // =========================================================================
    // Override 重写
    // =========================================================================


    override fun hasHeader(): Boolean {
        // No header is placed above the first section.
        return false
    }

    override fun getSectionCount(): Int {
        // One section per bean. An empty list shows nothing.
        return list.count()
    }

    override fun getItemCountForSection(section: Int): Int {
        // A section whose nested list is empty shows only its header.
        return list[section].list.count()
    }

    override fun hasFooterInSection(section: Int): Boolean {
        // Footer holders are never created, because no section asks for one.
        return false
    }

    override fun onCreateSectionHeaderViewHolder(parent: ViewGroup?, viewType: Int): HeaderHolder {
        val view = mInflater.inflate(R.layout.item_section_header_order_detail, parent, false)

        return HeaderHolder(view)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): OrderDetailSectionBodyHolder {
        val view = mInflater.inflate(R.layout.item_section_body_order_detail, parent, false)

        return OrderDetailSectionBodyHolder(view)
    }

    override fun onBindSectionHeaderViewHolder(holder: HeaderHolder?, section: Int) {
        // A missing header bean collapses the header's bottom group, so the section starts with
        // only the bare header layout.
        if (list[section].orderDetailHeaderBean == null) {
            holder?.mGroupBottom?.visibility = View.GONE

            return
        }

        // Holders are recycled, so a header hidden for an earlier section must be shown again
        // here.
        holder?.mGroupBottom?.visibility = View.VISIBLE
        holder?.mTvTotalValue?.text = list[section].orderDetailHeaderBean?.headerInfo ?: ""
    }

    override fun onBindItemViewHolder(holder: OrderDetailSectionBodyHolder?, section: Int, position: Int) {
        // `position` is the index within the section, so `list[section].list[position]` selects
        // that section's item directly.
        holder?.mTvCode?.text = list[section].list[position].productNumber
        holder?.mTvBrand?.text = list[section].list[position].brandName
        holder?.mTvName?.text = list[section].list[position].productName
        holder?.mTvDesc?.text = list[section].list[position].productDesc
        holder?.mTvSinglePrice?.text = list[section].list[position].singlePrice
        holder?.mTvCount?.text = list[section].list[position].count
    }


}
