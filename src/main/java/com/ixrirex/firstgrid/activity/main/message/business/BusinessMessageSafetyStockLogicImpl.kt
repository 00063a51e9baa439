/*
 * Singleton that turns a safety-stock business message into a list row. setBean builds the bean
 * from the message content plus a string map of metadata. The adapter then uses getItemViewType,
 * getLayoutId and getHolder to create the row, and getItemView to bind it. Binding shows the
 * bean's info in the BusinessMessageItemSafetyStock view. Each of the two "more" links posts a
 * sticky RxBus event carrying the below- or above-threshold list, then starts
 * SafetyStockDetailActivity.
 */
package com.ixrirex.firstgrid.activity.main.message.business

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ixrirex.firstgrid.commontools.event.EVENT_BUSINESS_SAFETY_STOCK_DATA
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxBus
import com.obtano.mark.common.utils.DateUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.message.BusinessMessageUnReadAdapter
import com.ixrirex.firstgrid.activity.main.message.SafetyStockDetailActivity
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.model.BusinessMessageFilterModel
import com.ixrirex.firstgrid.im.utils.TimeUtils

object BusinessMessageSafetyStockLogicImpl :
    BusinessMessageItemLogicAbsImpl<SafetyStockViewHolder,BusinessMessageSafetyStockBean>() {
    override fun setBean(
        content: Any,
        mContext: Context,
        isFilter: Boolean,
        map: Map<String, String>
    ): BusinessMessageSafetyStockBean {
        // The unchecked cast requires content to be a ContentBean; any other type throws
        // ClassCastException.
        val bean = content as BusinessMessageFilterModel.ResultBean.ContentBean
        val moduleId = bean.moduleId.toString()
        val list = bean.safeInventory
        val safetyStockBean = BusinessMessageSafetyStockBean(list)

        // A missing CREATE_TIME falls back to timestamp 0; a non-numeric value makes toLong throw
        // NumberFormatException, and the same holds for date and time below.
        val remindTime =
            DateUtils.formatDataYMD(map[ExtraCode.CREATE_TIME]?.toLong() ?: 0)
        safetyStockBean.remindTime = remindTime
        safetyStockBean.apply {
            title = BusinessMessageIconType.getTitle(moduleId)
            // The title text is read from the same map using the module id as key, so the map
            // mixes metadata keys with module-id keys; a missing entry gives an empty string.
            textTitle = map[moduleId] ?: ""
            // Only the exact string "1" sets a flag; any other value or a missing key gives false.
            marked = map[ExtraCode.MARK] == "1"
            readed = map[ExtraCode.READ] == "1"
            id= Util.objectTostring(map[ExtraCode.ID])
            date = TimeUtils.timestampToOnlyMonthDay(map[ExtraCode.CREATE_TIME]?.toLong() ?: 0)
            time = DateUtils.formatDataOnlyHourMinute(map[ExtraCode.CREATE_TIME]?.toLong() ?: 0)
            // Keeps the raw string, defaulting to "0" to match the numeric fallback used above.
            createTime = map[ExtraCode.CREATE_TIME] ?: "0"
            // Stores this object on the bean behind the generic interface type; the cast is
            // unchecked and is not verified at runtime because of type erasure.
            logicI = this@BusinessMessageSafetyStockLogicImpl as BusinessMessageItemLogicI<RecyclerView.ViewHolder, BusinessMessageItemAbsBean>
        }
        return safetyStockBean
    }

    override fun getHolder(convertView: View, viewType: Int): SafetyStockViewHolder {
        return SafetyStockViewHolder(convertView)
    }

    /**
     * Returns the same constant for every position, whatever the position is.
     */
    override fun getItemViewType(position: Int): Int {
        return BusinessMessageItemViewType.TYPE_BusinessMessageSafetyStockBean.value
    }

    /**
     * Reuses the enterprise item layout resource for every viewType.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_view_business_message_enterprise
    }





    override fun getItemView(
        holder: SafetyStockViewHolder,
        item: BusinessMessageSafetyStockBean,
        position: Int,
        mContext: Context,
        adapter: BusinessMessageUnReadAdapter
    ) {
        holder.apply {
            mTvRemindTime.text = item.remindTime
            businessMessageItemSafetyStock.setData(item.info)

            // Listeners are replaced on every bind, so a recycled holder's closures always capture
            // the item currently bound.
            businessMessageItemSafetyStock.setLowerStockMoreLis {
                // Pairs the fixed label "below safety stock" with item.info.lt and posts it before
                // the activity is started.
                RxBus.getInstance().postSticky(BaseEvent(EVENT_BUSINESS_SAFETY_STOCK_DATA,Pair("低于安全库存",item.info.lt)))
                mContext.startActivity(Intent(mContext,SafetyStockDetailActivity::class.java))
            }

            businessMessageItemSafetyStock.setHeighlyStockMoreLis {
                // Same flow as above, but with the "above safety stock" label and item.info.gt.
                RxBus.getInstance().postSticky(BaseEvent(EVENT_BUSINESS_SAFETY_STOCK_DATA,Pair("高于安全库存",item.info.gt)))
                mContext.startActivity(Intent(mContext,SafetyStockDetailActivity::class.java))
            }



        }

    }

}
