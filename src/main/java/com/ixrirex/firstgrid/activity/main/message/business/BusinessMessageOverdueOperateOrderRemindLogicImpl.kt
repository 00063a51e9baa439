/*
 * Turns one overdue-order business message into a list-row bean and wires that row's bottom
 * button. setBean casts the raw content to ContentBean and reads creation time, mark, read and id
 * from the string map. It packs one Item holding a single count row into the bean. It sets logicI
 * to this object, so later binding calls for the bean come back here. getItemView lets the base
 * class bind shared views first, then sets the divider and the two buttons from the bean's
 * showBottomType.
 */
package com.ixrirex.firstgrid.activity.main.message.business

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import com.obtano.mark.common.kotlinExtend.rxClick
import com.obtano.mark.common.utils.DateUtils
import com.ixrirex.firstgrid.activity.ddsh.DDSH001
import com.ixrirex.firstgrid.activity.main.message.BusinessMessageHelper
import com.ixrirex.firstgrid.activity.main.message.BusinessMessageUnReadAdapter
import com.ixrirex.firstgrid.activity.main.message.Item
import com.ixrirex.firstgrid.activity.main.message.ItemSmall
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.model.BusinessMessageFilterModel
import com.ixrirex.firstgrid.im.utils.TimeUtils

object BusinessMessageOverdueOperateOrderRemindLogicImpl : BaseBusinessMessageEnterprise() {

    override fun setBean(
            content: Any,
            mContext: Context,
            isFilter: Boolean,
            map: Map<String, String>
    ): BaseBusinessMessageEnterpriseBean {
        // The cast throws ClassCastException if content is any other type, so callers must route
        // only matching messages here.
        val contentBean = content as BusinessMessageFilterModel.ResultBean.ContentBean
        val moduleId = contentBean.moduleId.toString()
        val overdueSurgeryOrderCount = contentBean.overdueSurgeryOrderCount
        val createTime = map[ExtraCode.CREATE_TIME]
        // A missing CREATE_TIME falls back to 0L. A non-numeric value makes toLong throw
        // NumberFormatException rather than fall back.
        val remindDate = DateUtils.formatDataYMD(createTime?.toLong() ?: 0L)

        val list = mutableListOf<Item>()

        val textColor = Color.parseColor("#333333")
        Color.parseColor("#E29B26")

        // Exactly one Item is built, with an empty title and a single ItemSmall. tipColor 0 is a
        // fully transparent colour int, so no tip colour shows.
        list.add(Item(
                icon = EnterpriseBaseInfoItem.getIcon(""),
                title = "",
                list = listOf(
                        ItemSmall(
                                tipColor = 0,
                                contentColor = textColor,
                                content = "手术逾期订单数量",
                                num = overdueSurgeryOrderCount,
                                numColor = textColor
                        ))
        ))

        val overdueBean = BusinessMessageDistributableOrderRemindBean()
        overdueBean.remindTime = remindDate
        overdueBean.list = list

        overdueBean.title = BusinessMessageIconType.getTitle(moduleId)
        overdueBean.textTitle = map[moduleId] ?: ""
        // Only the exact string "1" yields true; a missing key, "0" or any other value gives
        // false.
        overdueBean.marked = map[ExtraCode.MARK] == "1"
        overdueBean.readed = map[ExtraCode.READ] == "1"
        overdueBean.id = Util.objectTostring(map[ExtraCode.ID])
        overdueBean.date = TimeUtils.timestampToOnlyMonthDay(map[ExtraCode.CREATE_TIME]?.toLong() ?: 0L)
        overdueBean.time = DateUtils.formatDataOnlyHourMinute(map[ExtraCode.CREATE_TIME]?.toLong() ?: 0)
        // The raw timestamp string is kept, with "0" when absent, while date and time above hold
        // its formatted forms.
        overdueBean.createTime = map[ExtraCode.CREATE_TIME] ?: "0"
        // The bottom-bar mode is decided here from the content and read back in getItemView.
        overdueBean.showBottomType = BusinessMessageHelper.getShowBottomTypeWithModuleId(contentBean)
        // This unchecked cast lets the adapter call this object's methods for the bean without
        // knowing its concrete type.
        overdueBean.logicI = this as BusinessMessageItemLogicI<RecyclerView.ViewHolder, BusinessMessageItemAbsBean>
        return overdueBean
    }

    override fun getItemViewType(position: Int): Int {
        return BusinessMessageItemViewType.TYPE_BusinessMessageOverdueOperateOrderRemindBean.value
    }

    override fun getItemView(
            holder: EnterpriseViewHolder,
            item: BaseBusinessMessageEnterpriseBean,
            position: Int,
            mContext: Context,
            adapter: BusinessMessageUnReadAdapter
    ) {
        // The shared parts of the row are bound by the base class before the bottom bar is
        // adjusted below.
        super.getItemView(holder, item, position, mContext, adapter)
        when (item.showBottomType) {
            ShowBottomType.NONE -> {
                holder.mViewLine.visibility = View.INVISIBLE
                holder.mTvLeftDetailLook.visibility = View.GONE
                holder.mTvRightBusinessDeal.visibility = View.GONE
            }
            ShowBottomType.DEAL_BUSINESS -> {
                holder.mViewLine.visibility = View.INVISIBLE
                holder.mTvLeftDetailLook.visibility = View.GONE
                holder.mTvRightBusinessDeal.visibility = View.VISIBLE
                // The click handler writes the preference first and then starts DDSH001 with an
                // init_tab extra.
                holder.mTvRightBusinessDeal.rxClick {
                    PreferenceController.setPreference(
                            Context.MODE_PRIVATE,
                            "YWMKID",
                            Util.objectTostring("10008"))
                    val intent = Intent(mContext, DDSH001::class.java)
                    intent.putExtra("init_tab", 1) //切换到页面的顺序
                    mContext.startActivity(intent)
                }
            }
            else -> {

            }
        }
    }

}
