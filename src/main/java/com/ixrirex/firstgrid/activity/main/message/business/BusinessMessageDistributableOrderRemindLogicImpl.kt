/*
 * Turns one distributable-order reminder message into a bean for the unread business-message list.
 * setBean casts the content to ContentBean, packs its three remind counts into a single Item, and
 * fills the shared bean fields from map. getItemViewType gives every row the same view-type value.
 * Because this is an object, one instance is shared by all such rows and is stored on each bean as
 * its logicI.
 */
package com.ixrirex.firstgrid.activity.main.message.business

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import com.obtano.mark.common.utils.DateUtils
import com.ixrirex.firstgrid.activity.main.message.Item
import com.ixrirex.firstgrid.activity.main.message.ItemSmall
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.model.BusinessMessageFilterModel
import com.ixrirex.firstgrid.im.utils.TimeUtils

object BusinessMessageDistributableOrderRemindLogicImpl : BaseBusinessMessageEnterprise() {


    override fun setBean(
        content: Any,
        mContext: Context,
        isFilter: Boolean,
        map: Map<String, String>
    ): BaseBusinessMessageEnterpriseBean {
        // content must be a ContentBean; any other type makes this cast throw ClassCastException.
        val contentBean = content as BusinessMessageFilterModel.ResultBean.ContentBean
        val moduleId = contentBean.moduleId.toString()
        val remind = contentBean.remind
        // A missing CREATE_TIME falls back to timestamp 0, so remindTime, date and time are all
        // formatted from 0 rather than left empty.
        val remindTime = DateUtils.formatDataYMD(map[ExtraCode.CREATE_TIME]?.toLong() ?: 0)
        val list = arrayListOf<Item>()
        val orderCount = remind.orderCount
        val warehouseCount = remind.warehouseCount
        val organizationCount = remind.organizationCount
        val color = Color.parseColor("#333333")
        val colorOrange = Color.parseColor("#E29B26")
        // One Item with an icon looked up for an empty license; its entries list
        // organizationCount, warehouseCount and orderCount in that order, and only orderCount uses
        // colorOrange as its last colour argument.
        list.add(
            Item(
                EnterpriseBaseInfoItem.getIcon(""),
                "",
                listOf(
                    ItemSmall(0, color, "购货者数量", organizationCount, color),
                    ItemSmall(0, color, "可分配仓库数量", warehouseCount, color),
                    ItemSmall(0, color, "可分配订单数量", orderCount, colorOrange)
                )
            )
        )
        return BusinessMessageDistributableOrderRemindBean()
            .apply {
                this.remindTime = remindTime
                this.list = list

                this.title = BusinessMessageIconType.getTitle(moduleId)
                // The map is keyed by the moduleId itself, so moduleId 50003 reads map["50003"]; a
                // missing key gives "".
                this.textTitle = map[moduleId] ?: ""
                // marked and readed are true only when the value is exactly "1"; a missing key or
                // any other value gives false.
                this.marked = map[ExtraCode.MARK] == "1"
                this.readed = map[ExtraCode.READ] == "1"
                this.id = Util.objectTostring(map[ExtraCode.ID])
                this.date = TimeUtils.timestampToOnlyMonthDay(map[ExtraCode.CREATE_TIME]?.toLong() ?: 0)
                this.time = DateUtils.formatDataOnlyHourMinute(map[ExtraCode.CREATE_TIME]?.toLong() ?: 0)
                // createTime keeps the raw string and defaults to "0", unlike the formatted
                // fields, which default to timestamp 0.
                this.createTime = map[ExtraCode.CREATE_TIME] ?: "0"
                this@apply.logicI =
                    this@BusinessMessageDistributableOrderRemindLogicImpl as BusinessMessageItemLogicI<RecyclerView.ViewHolder, BusinessMessageItemAbsBean>
            }
    }

    /**
     * position is ignored; every row built here reports this one type.
     */
    override fun getItemViewType(position: Int): Int {
        return BusinessMessageItemViewType.TYPE_BusinessMessageDistributableOrderRemindBean.value
    }
}
