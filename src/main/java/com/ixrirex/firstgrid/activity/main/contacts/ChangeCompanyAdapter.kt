/*
 * Binds a list of companies into RecyclerView rows and tracks one selected row by its index. A
 * company flagged as current gets a "current" tag; any other company gets a tag chosen by its
 * type. On a click, the selection index moves, and both the old row and the new row are rebound,
 * so only one row shows as selected.
 */
package com.ixrirex.firstgrid.activity.main.contacts

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import com.cyvirel.base.MRecyclerBaseAdapter
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView

/**
 * 类ChangeCompanyAdapter的实现描述：选择企业的适配器
 */
class ChangeCompanyAdapter(val context: Context, list: MutableList<CompanyBean>) : MRecyclerBaseAdapter<CompanyBean, ChangeCompanyAdapter.ChangeCompanyViewHolder>(context, list){
    /**
     * Index of the highlighted row. It starts at 0, so the first row binds as selected before any
     * click. onItemClick treats -1 as "no previous row".
     */
    var selectedItem:Int = 0
    override fun getItemView(holder: ChangeCompanyViewHolder, item: CompanyBean, position: Int) {
        item.apply {
            // The current-company tag takes precedence over the type tag, so a current SERVICE
            // company shows only "current".
            if (currentCompany){
                holder.mTvCompanyType.text = context.getString(R.string.current)
                holder.mTvCompanyType.setTextColor(Color.parseColor("#EEA853"))
                holder.mTvCompanyType.setBackgroundColor(Color.parseColor("#33EEA853"))
            }else{
                // Only SERVICE sets its own colours; NONE and COMMON clear the text and background.
                when(companyType){
                    CompanyType.NONE -> {
                        holder.mTvCompanyType.text = ""
                        holder.mTvCompanyType.setBackgroundColor(Color.TRANSPARENT)
                    }
                    CompanyType.SERVICE -> {
                        holder.mTvCompanyType.text = context.getString(R.string.serviceMerchant)
                        holder.mTvCompanyType.setTextColor(Color.parseColor("#57A8E3"))
                        holder.mTvCompanyType.setBackgroundColor(Color.parseColor("#3357A8E3"))
                    }
                    CompanyType.COMMON -> {
                        holder.mTvCompanyType.text = ""
                        holder.mTvCompanyType.setBackgroundColor(Color.TRANSPARENT)
                    }
                }
            }
            holder.mTvCompanyName.text = companyName
            // Set on every bind, so a recycled view drops the selected state of the row it showed
            // before.
            holder.itemView.isSelected = selectedItem == position
        }
    }

    override fun onItemClick(holder: ChangeCompanyViewHolder, item: CompanyBean, position: Int) {
        super.onItemClick(holder, item, position)
        ToastUtils.showShort(context,"位置:$position")
        // Example: selectedItem is 2 and row 5 is clicked. Rows 2 and 5 both rebind, and only row
        // 5 gets isSelected true.
        val oldPos = selectedItem
        selectedItem = position
        if (oldPos != -1) {
            notifyItemChanged(oldPos)
        }
        notifyItemChanged(selectedItem)

    }

    override fun getHolder(convertView: View): ChangeCompanyViewHolder {
        return  ChangeCompanyViewHolder(convertView)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_view_change_company
    }

    class ChangeCompanyViewHolder(val view: View) : RecyclerView.ViewHolder(view){
        lateinit var mTvCompanyType: FGTextView
        lateinit var mTvCompanyName : FGTextView
        init {
            mTvCompanyType = view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_company_type)
            mTvCompanyName = view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_company_name)
        }
    }
}
