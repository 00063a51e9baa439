/*
 * Draws a fallback row for messages that get the unsupported type. setBean builds a bean that
 * keeps its default notice text and fills only the shared header fields (title, display title, id,
 * read and mark flags, date, time, create time) from the string map. The layout carries the rest,
 * so getItemView has nothing to bind.
 */
package com.ixrirex.firstgrid.activity.main.message.business

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View

import com.obtano.mark.common.utils.DateUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.message.BusinessMessageUnReadAdapter
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.model.BusinessMessageFilterModel
import com.ixrirex.firstgrid.im.utils.TimeUtils

object BusinessMessageNotSupportLogicImpl
    : BusinessMessageItemLogicAbsImpl<NoSupportViewHolder, BusinessMessageNotSupportBean>() {

    override fun getItemViewType(position: Int): Int {
       // The value -1 is TYPE_DEFAULT, kept apart from the non-negative values of the supported
       // kinds.
       return BusinessMessageItemViewType.TYPE_DEFAULT.value
    }

    override fun setBean(
        content: Any,
        mContext: Context,
        isFilter: Boolean,
        map: Map<String, String>
    ): BusinessMessageNotSupportBean {
        // The cast throws on other types, so even unsupported messages must arrive as the content
        // bean.
        val resultBean = content as BusinessMessageFilterModel.ResultBean.ContentBean
        val moduleId: String = resultBean.moduleId.toString()
        // A missing create time formats as 0, and the same value feeds time below.
        val date = TimeUtils.timestampToOnlyMonthDay(map[ExtraCode.CREATE_TIME]?.toLong() ?: 0)
        val itemBean = BusinessMessageNotSupportBean()
        itemBean.title = BusinessMessageIconType.getTitle(moduleId)
        // The map supplies the display title under the module id, and it is empty when that key is
        // absent.
        itemBean.textTitle = map[moduleId] ?: ""
        itemBean.id = Util.objectTostring(map[ExtraCode.ID])
        // A flag is true only for the string "1".
        itemBean.marked = map[ExtraCode.MARK] == "1"
        itemBean.readed = map[ExtraCode.READ] == "1"
        itemBean.date = date

        itemBean.time = DateUtils.formatDataOnlyHourMinute(map[ExtraCode.CREATE_TIME]?.toLong()?:0)
        itemBean.createTime = map[ExtraCode.CREATE_TIME] ?: "0"
        // This cast is unchecked in its type arguments, so the bean holds this object as the
        // adapter's general logic type.
        itemBean.logicI = this as BusinessMessageItemLogicI<RecyclerView.ViewHolder, BusinessMessageItemAbsBean>
        return itemBean
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_view_business_message_no_support
    }
    override fun getHolder(convertView: View, viewType: Int): NoSupportViewHolder {
        return NoSupportViewHolder(convertView)
    }

    override fun getItemView(
        holder: NoSupportViewHolder,
        item: BusinessMessageNotSupportBean,
        position: Int,
        mContext: Context,
        adapter: BusinessMessageUnReadAdapter
    ) {

        //无其他业务可处理
    }



}
