/*
 * Binds enterprise-style business message rows, writing a bean's remindTime and Item list into an
 * EnterpriseViewHolder inflated from one fixed layout. Subclass objects in this package supply
 * setBean and getItemViewType.
 */
package com.ixrirex.firstgrid.activity.main.message.business

import android.content.Context
import android.view.View
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.message.BusinessMessageUnReadAdapter

abstract class BaseBusinessMessageEnterprise :
    BusinessMessageItemLogicAbsImpl<EnterpriseViewHolder, BaseBusinessMessageEnterpriseBean>() {

    override fun getHolder(convertView: View, viewType: Int): EnterpriseViewHolder {
        return EnterpriseViewHolder(convertView)
    }

    override fun getItemView(
        holder: EnterpriseViewHolder,
        item: BaseBusinessMessageEnterpriseBean,
        position: Int,
        mContext: Context,
        adapter: BusinessMessageUnReadAdapter
    ) {
        holder.mTvRemindTime.text = item.remindTime
        // The whole Item list is handed to the info view in one call.
        holder.businessMessageItemEnterpriseInfo.setData(item.list)
    }

    /**
     * viewType is ignored, so every subclass inflates this same layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_view_business_message_enterprise
    }
}
