/*
 * Central lookup for business message items. getBusinessMessageItem picks the logic singleton for
 * a module ID. getLayoutId and getHolder compare a view type against BusinessMessageItemViewType
 * ordinals and turn it into a layout resource and the ViewHolder built on it. Layout and holder
 * are chosen in separate when blocks, so a new view type needs a branch in both, or it falls to
 * the no-support layout and holder.
 */
package com.ixrirex.firstgrid.activity.main.message.business

import android.support.v7.widget.RecyclerView
import android.view.View

import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.message.business.BusinessMessageItemViewType.*

class BusinessMessageItemFactory {

    companion object {
        @JvmStatic
        fun getBusinessMessageItem(moduleId:String):BusinessMessageItemLogicI<RecyclerView.ViewHolder, BusinessMessageItemAbsBean> {
            // Matching is exact on the string: three IDs share the normal logic, and any other
            // value, including an empty one, falls to the not-supported logic.
            return when(moduleId){
                "-2"->ServiceMessageItemLogicImpl as BusinessMessageItemLogicI<RecyclerView.ViewHolder, BusinessMessageItemAbsBean>
                "10002",
                "10004",
                "10012" ->BusinessMessageNormalItemLogicImpl as BusinessMessageItemLogicI<RecyclerView.ViewHolder, BusinessMessageItemAbsBean>
                "50000"-> BusinessMessageItemVerifyCodeCodeLogicImpl as BusinessMessageItemLogicI<RecyclerView.ViewHolder, BusinessMessageItemAbsBean>
                "10011"->BusinessMessageItemEnterpriseLogicImpl as BusinessMessageItemLogicI<RecyclerView.ViewHolder, BusinessMessageItemAbsBean>
                "50001"->BusinessMessagePartnerManageLogicImpl as BusinessMessageItemLogicI<RecyclerView.ViewHolder, BusinessMessageItemAbsBean>
                "10001"->BusinessMessageEnterpriseInfoManageItemLogicImpl as BusinessMessageItemLogicI<RecyclerView.ViewHolder, BusinessMessageItemAbsBean>
                "50002"->BusinessMessageSafetyStockLogicImpl as BusinessMessageItemLogicI<RecyclerView.ViewHolder, BusinessMessageItemAbsBean>
                "50003"->BusinessMessageDistributableOrderRemindLogicImpl as BusinessMessageItemLogicI<RecyclerView.ViewHolder, BusinessMessageItemAbsBean>
                "50004"->BusinessMessageOverdueOperateOrderRemindLogicImpl as BusinessMessageItemLogicI<RecyclerView.ViewHolder, BusinessMessageItemAbsBean>
                else->BusinessMessageNotSupportLogicImpl as BusinessMessageItemLogicI<RecyclerView.ViewHolder, BusinessMessageItemAbsBean>
            }
        }

        /**
         * 给 viewType 创建layout
         */
        fun getLayoutId(viewType: Int):Int {
            // Six view types share the enterprise layout; branches are tried top to bottom and the
            // first match wins.
            return when{
                viewType == TYPE_BusinessMessageItemBean.ordinal ->R.layout.item_view_business_message_unread
                viewType == TYPE_ServiceMessageItemBean.ordinal ->R.layout.item_view_services_message
                viewType == TYPE_BusinessMessageItemVerifyCodeCodeBean.ordinal ->R.layout.item_view_business_message_secondary_authenticationo
                viewType == TYPE_BusinessMessageEnterpriseInfoManageBean.ordinal ||
                        viewType == TYPE_BusinessMessageItemEnterpriseBean.ordinal ||
                        viewType == TYPE_BusinessMessagePartnerManageBean.ordinal ||
                        viewType == TYPE_BusinessMessageSafetyStockBean.ordinal ||
                        viewType == TYPE_BusinessMessageDistributableOrderRemindBean.ordinal ||viewType == TYPE_BusinessMessageOverdueOperateOrderRemindBean.ordinal ->R.layout.item_view_business_message_enterprise
                else->R.layout.item_view_business_message_no_support
            }
        }

        /**
         * 根据不同的viewType 来创建 ViewHolder
         */
        fun getHolder(convertView: View, viewType: Int): BaseViewHolder {
            // Uses the same ordinal checks as getLayoutId, but the safety-stock type gets its own
            // SafetyStockViewHolder even though it shares the enterprise layout with the five
            // types that get EnterpriseViewHolder.
            return  when{
                viewType== TYPE_BusinessMessageItemBean.ordinal -> ViewHolder(convertView)
                viewType== TYPE_ServiceMessageItemBean.ordinal -> ServiceMessageViewHolder(convertView)
                viewType== TYPE_BusinessMessageItemVerifyCodeCodeBean.ordinal->SecondaryAuthenticationViewHolder(convertView)
                viewType== TYPE_BusinessMessageItemEnterpriseBean.ordinal ||
                        viewType== TYPE_BusinessMessagePartnerManageBean.ordinal ||
                        viewType== TYPE_BusinessMessageEnterpriseInfoManageBean.ordinal ||
                        viewType== TYPE_BusinessMessageDistributableOrderRemindBean.ordinal||viewType== TYPE_BusinessMessageOverdueOperateOrderRemindBean.ordinal ->EnterpriseViewHolder(convertView)
                viewType== TYPE_BusinessMessageSafetyStockBean.ordinal->SafetyStockViewHolder(convertView)
                else ->  NoSupportViewHolder(convertView)
            }
        }

    }
}
