/*
 * Builds the list-row bean for a partner-management message, with one Item per contract entry in
 * the content. Each Item gets a title chosen from the contract type plus a single near-expiry
 * count row. Common fields such as title, mark, read flag, id and the formatted dates come from
 * the string map, as in the sibling logic objects. logicI points back at this object so binding
 * for the bean is routed here.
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

/**
 * 合作商管理
 */
object BusinessMessagePartnerManageLogicImpl : BaseBusinessMessageEnterprise() {

    override fun setBean(
            content: Any,
            mContext: Context,
            isFilter: Boolean,
            map: Map<String, String>
    ): BaseBusinessMessageEnterpriseBean {
        // A content of any other type makes this cast throw ClassCastException.
        val contentBean = content as BusinessMessageFilterModel.ResultBean.ContentBean
        val moduleId = contentBean.moduleId.toString()
        val contracts = contentBean.contracts
        val createTime = map[ExtraCode.CREATE_TIME]
        // A missing CREATE_TIME formats epoch 0. A non-numeric string throws instead of falling
        // back.
        val remindDate = DateUtils.formatDataYMD(createTime?.toLong() ?: 0L)

        val list = mutableListOf<Item>()

        // An empty contracts list yields a bean with an empty item list.
        contracts.forEach { contract ->
            val count = contract.count
            // Only type "0" selects the first title. For example, "1", null or any other value all
            // get the second title.
            val typeTitle = if (contract.type == "0") "经销合同效期" else "服务合同效期"

            list.add(Item(
                    icon = EnterpriseBaseInfoItem.getIcon(typeTitle),
                    title = typeTitle,
                    list = listOf(
                            ItemSmall(
                                    tipColor = Color.parseColor("#E29B26"),
                                    contentColor = Color.parseColor("#666666"),
                                    content = "临近过期合同数",
                                    num = count,
                                    numColor = Color.parseColor("#E29B26")
                            )
                    )
            ))
        }

        val bean = BusinessMessagePartnerManageBean()
        bean.remindTime = remindDate
        bean.list = list

        bean.title = BusinessMessageIconType.getTitle(moduleId)
        bean.textTitle = map[moduleId] ?: ""
        bean.marked = map[ExtraCode.MARK] == "1"
        bean.readed = map[ExtraCode.READ] == "1"
        bean.id = Util.objectTostring(map[ExtraCode.ID])
        bean.date = TimeUtils.timestampToOnlyMonthDay(map[ExtraCode.CREATE_TIME]?.toLong() ?: 0L)
        bean.time = DateUtils.formatDataOnlyHourMinute(map[ExtraCode.CREATE_TIME]?.toLong() ?: 0)

        bean.createTime = map[ExtraCode.CREATE_TIME] ?: "0"
        bean.logicI = this as BusinessMessageItemLogicI<RecyclerView.ViewHolder, BusinessMessageItemAbsBean>

        return bean
    }

    override fun getItemViewType(position: Int): Int {
        return BusinessMessageItemViewType.TYPE_BusinessMessagePartnerManageBean.value
    }

}
