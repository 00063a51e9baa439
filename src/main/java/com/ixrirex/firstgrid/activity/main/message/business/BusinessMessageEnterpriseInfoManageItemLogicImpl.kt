/*
 * Turns an enterprise info management message into a bean for the unread business-message list,
 * with one Item for each licence entry in baseInfo. Each entry's type chooses the label and colour
 * of its single day count. The shared bean fields are filled from map in the same way as for the
 * other enterprise reminders, and this shared object is stored on the bean as its logicI.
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

object BusinessMessageEnterpriseInfoManageItemLogicImpl : BaseBusinessMessageEnterprise() {


    override fun setBean(
        content: Any,
        mContext: Context,
        isFilter: Boolean,
        map: Map<String, String>
    ): BaseBusinessMessageEnterpriseBean {
        val contentBean = content as BusinessMessageFilterModel.ResultBean.ContentBean
        val moduleId = contentBean.moduleId.toString()
        val baseInfo = contentBean.baseInfo
        val remindTime = DateUtils.formatDataYMD(map[ExtraCode.CREATE_TIME]?.toLong() ?: 0)
        val list = arrayListOf<Item>()
        // Items follow baseInfo order; an empty baseInfo leaves the list empty.
        baseInfo.forEach {
            val day = it.day
            val license = it.license
            // Only type "0" takes the first label and colour. Any other value, null included,
            // takes the second. Example: an entry with type "0", day "3" and license L gives an
            // Item titled L whose one entry shows 3 with the first label, coloured #728995.
            val title = if (it.type == "0") "过期天数" else "临近过期天数"
            val color = Color.parseColor(if (it.type == "0") "#728995" else "#E29B26")
            list.add(
                Item(
                    EnterpriseBaseInfoItem.getIcon(license),
                    license,
                    listOf(
                        ItemSmall(color, Color.parseColor("#666666"), title, day, color)
                    )
                )
            )
        }
        // The flags are true only for "1", and the formatted times fall back to timestamp 0 when
        // CREATE_TIME is missing.
        return BusinessMessageEnterpriseInfoManageBean()
            .apply {
                this.remindTime = remindTime
                this.list = list

                this.title = BusinessMessageIconType.getTitle(moduleId)
                this.textTitle = map[moduleId] ?: ""
                this.marked = map[ExtraCode.MARK] == "1"
                this.readed = map[ExtraCode.READ] == "1"
                this.id = Util.objectTostring(map[ExtraCode.ID])
                this.date = TimeUtils.timestampToOnlyMonthDay(map[ExtraCode.CREATE_TIME]?.toLong() ?: 0)
                this.time = DateUtils.formatDataOnlyHourMinute(map[ExtraCode.CREATE_TIME]?.toLong() ?: 0)
                this.createTime = map[ExtraCode.CREATE_TIME] ?: "0"
                this@apply.logicI =
                    this@BusinessMessageEnterpriseInfoManageItemLogicImpl as BusinessMessageItemLogicI<RecyclerView.ViewHolder, BusinessMessageItemAbsBean>
            }
    }

    /**
     * position is ignored; every row built here reports this one type.
     */
    override fun getItemViewType(position: Int): Int {
        return BusinessMessageItemViewType.TYPE_BusinessMessageEnterpriseInfoManageBean.value
    }
}
