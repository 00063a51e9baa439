/*
 * Builds and draws the list row for a verification-code message. setBean casts the content object,
 * keeps its code, validity and description, and fills the shared header fields (title, read and
 * mark flags, id, date and time) from the string map. The adapter then gets the layout and holder
 * from getLayoutId and getHolder, and calls getItemView to bind the bean. Each step reads only its
 * own arguments, so no state is held between calls.
 */
package com.ixrirex.firstgrid.activity.main.message.business

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.View

import com.obtano.mark.common.utils.DateUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.message.BusinessMessageHelper
import com.ixrirex.firstgrid.activity.main.message.BusinessMessageUnReadAdapter
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.model.BusinessMessageFilterModel
import com.ixrirex.firstgrid.im.utils.TimeUtils

object BusinessMessageItemVerifyCodeCodeLogicImpl :
    BusinessMessageItemLogicAbsImpl<SecondaryAuthenticationViewHolder, BusinessMessageItemVerifyCodeCodeBean>() {
    override fun getItemViewType(position: Int): Int {
        return BusinessMessageItemViewType.TYPE_BusinessMessageItemVerifyCodeCodeBean.value
    }

    override fun setBean(content: Any, mContext: Context, isFilter: Boolean, map: Map<String, String>): BusinessMessageItemVerifyCodeCodeBean {
        // The cast throws if content is any other type, so this method must only receive the
        // content bean of a verification-code message.
        val resultBean = content as BusinessMessageFilterModel.ResultBean.ContentBean
        val moduleId: String = resultBean.moduleId.toString()
        val verifyCode: String = resultBean.verifyCode
        val validity: Int = resultBean.validity
        val phoneNumber = resultBean.phoneNumber
        val secondaryText = resultBean.text
        val desc: String = resultBean.content
        val itemBean = BusinessMessageItemVerifyCodeCodeBean(verifyCode, validity, desc)
        itemBean.title = BusinessMessageIconType.getTitle(moduleId)
        // The display title is looked up in the map under the module id itself, with an empty
        // string when that key is missing.
        itemBean.textTitle = map[moduleId] ?: ""
        // Only the exact string "1" sets a flag; a missing key or any other value leaves it false.
        itemBean.marked = map[ExtraCode.MARK] == "1"
        itemBean.readed = map[ExtraCode.READ] == "1"
        itemBean.id = Util.objectTostring(map[ExtraCode.ID])
        // A missing create time falls back to 0 for both formatters, and to "0" for createTime; a
        // non-numeric value makes toLong throw.
        itemBean.date = TimeUtils.timestampToOnlyMonthDay(map[ExtraCode.CREATE_TIME]?.toLong() ?: 0)
        itemBean.time = DateUtils.formatDataOnlyHourMinute(map[ExtraCode.CREATE_TIME]?.toLong() ?: 0)
        itemBean.createTime = map[ExtraCode.CREATE_TIME] ?: "0"
        itemBean.showBottomType = BusinessMessageHelper.getShowBottomType(resultBean)
        // Type arguments are erased at runtime, so this cast only checks the interface, which lets
        // the bean carry this object in the adapter's general type.
        itemBean.logicI = this as BusinessMessageItemLogicI<RecyclerView.ViewHolder, BusinessMessageItemAbsBean>
        return itemBean
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_view_business_message_secondary_authenticationo
    }

    override fun getHolder(convertView: View, viewType: Int): SecondaryAuthenticationViewHolder {
        return SecondaryAuthenticationViewHolder(convertView)
    }

    override fun getItemView(
        holder: SecondaryAuthenticationViewHolder,
        item: BusinessMessageItemVerifyCodeCodeBean,
        position: Int,
        mContext: Context,
        adapter: BusinessMessageUnReadAdapter
    ) {


        //配置消息通知展示数据

        val sb = mContext.getString(R.string.your_verify_code_title)
        val secondTxt = mContext.getString(R.string.in_minutes_effective)
        // For example, code "123456" with validity 5 gives the title text, then the code inside a
        // font tag, then a full-width comma, "5" and the minutes text.
        val texts = String.format(
            "%s<font color='#15B3FD'>%s</font>，%d%s",
            sb, item.verifyCode,
            item.validity, secondTxt
        )

        // fromHtml turns the font tag into a coloured span, so the code alone shows in blue.
        holder.mTvNotify.text = Html.fromHtml(texts)

        if (TextUtils.isEmpty(item.desc)) {
            holder.mTvDest.visibility = View.GONE
        } else {
            // Visibility is set again because holders are reused, and a row hidden for an earlier
            // item would otherwise stay hidden.
            holder.mTvDest.visibility = View.VISIBLE
            holder.mTvDest.text = item.desc
        }


    }
}
