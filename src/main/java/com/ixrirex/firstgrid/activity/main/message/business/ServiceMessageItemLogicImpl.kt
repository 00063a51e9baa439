/*
 * Turns a service-message record into a ServiceMessageItemBean and draws it into a
 * ServiceMessageViewHolder. setBean parses the JSON content into a ServiceMsgModel and maps the
 * is_agree code to an AuthorityType. It also fills the common bean fields from the map, and
 * getItemView later reads the finished bean. Only a WAIT item gets two active buttons: agree goes
 * through a confirmation dialog and reject does not, but both send the decision through IMNet. On
 * success the callback rewrites item.authorityType and asks the adapter to rebind the row, which
 * then lands in a read-only branch.
 */
package com.ixrirex.firstgrid.activity.main.message.business

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import com.obtano.mark.common.kotlinExtend.rxClick
import com.obtano.mark.common.utils.AlertDialogHelper
import com.obtano.mark.common.utils.DateUtils
import com.obtano.mark.common.utils.JsonUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.message.BusinessMessageUnReadAdapter
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.model.ServiceMsgModel
import com.ixrirex.firstgrid.network.ABSHttpCallback

object ServiceMessageItemLogicImpl : BusinessMessageItemLogicAbsImpl<ServiceMessageViewHolder, ServiceMessageItemBean>() {

    /**
     * 设置bean
     * @param content Any
     * @param mContext Context
     * @param isFilter Boolean
     * @param map Map<String, String>
     * @return ServiceMessageItemBean
     */
    override fun setBean(
        content: Any,
        mContext: Context,
        isFilter: Boolean,
        map: Map<String, String>
    ): ServiceMessageItemBean {
        // content must be a JSON String, and the cast fails for any other type.
        val model: ServiceMsgModel = JsonUtils.fromJson(content as String, ServiceMsgModel::class.java)
        // Codes map as "1" confirmed, "0" waiting and "2" rejected; any other value, including a
        // missing key, becomes OVERTIME, e.g. "3" or absent gives OVERTIME.
        val authorityType = when (map["is_agree"]) {
            "1" -> AuthorityType.CONFIRM
            "0" -> AuthorityType.WAIT
            "2" -> AuthorityType.REJECT
            else -> AuthorityType.OVERTIME
        }
        // Start and end times go through toLong before formatting, so they must hold numeric
        // timestamps; desc takes the creator's name, which getItemView hides when empty.
        val serviceMessageBean =
            ServiceMessageItemBean(
                who = model.operation,
                orderId = model.application_number,
                desc = model.create_user_name,
                startAuthorityTime = DateUtils.formatDataTime(model.start_time.toLong()),
                endAuthorityTime = DateUtils.formatDataTime(model.end_time.toLong()),
                authorityType = authorityType,
                authorityId = model.id
            )
        serviceMessageBean.apply {
            title = BusinessMessageIconType.getTitle("-1")
            id = Util.objectTostring(map.get(ExtraCode.ID))
            // A missing CREATE_TIME is formatted as timestamp 0 instead of failing, and createTime
            // falls back to "0" to match.
            date = DateUtils.formatDataOnlyMonthDay(map.get(ExtraCode.CREATE_TIME)?.toLong() ?: 0L)
            time = DateUtils.formatDataOnlyHourMinute(map.get(ExtraCode.CREATE_TIME)?.toLong() ?: 0L)
            createTime = map.get(ExtraCode.CREATE_TIME) ?: "0"
            // Stores this object on the bean, cast to the generic BusinessMessageItemLogicI, so
            // the bean carries the logic that built it.
            logicI = ServiceMessageItemLogicImpl as BusinessMessageItemLogicI<RecyclerView.ViewHolder, BusinessMessageItemAbsBean>
        }
        return serviceMessageBean
    }

    override fun getLayoutId(viewType: Int) = R.layout.item_view_services_message

    override fun getHolder(convertView: View, viewType: Int): ServiceMessageViewHolder {
        return ServiceMessageViewHolder(convertView)
    }

    /**
     * Every item from this logic reports one view type, so getLayoutId ignores its argument.
     */
    override fun getItemViewType(position: Int) = BusinessMessageItemViewType.TYPE_ServiceMessageItemBean.value

    override fun getItemView(
        holder: ServiceMessageViewHolder,
        item: ServiceMessageItemBean,
        position: Int,
        mContext: Context,
        adapter: BusinessMessageUnReadAdapter
    ) {
        with(holder) {
            if (item.desc.isEmpty()){
                mTvDesc.visibility = View.GONE
            }else{
                mTvDesc.visibility = View.VISIBLE
                mTvDesc.text = item.desc
            }
            // Builds "<job_number label>: <orderId>", e.g. orderId "A1" gives "…: A1".
            mTvOrderId.text = String.format(mContext.getString(R.string.job_number) + ": %s", item.orderId)
            val who = mContext.getString(R.string.applyPerson) + ": " + item.who
            val startAuthorityTime =
                mContext.getString(R.string.apply_authority_start_time) + ": " + item.startAuthorityTime
            val endAuthorityTime = mContext.getString(R.string.apply_authority_end_time) + ": " + item.endAuthorityTime
            // Applicant, start time and end time become three lines of one text view.
            mTvAuthorityInfo.text = "$who\n$startAuthorityTime\n$endAuthorityTime"
            // Each branch sets the visibility, text, colour and enabled state of both buttons,
            // because holders are recycled and a row may keep another item's settings.
            when (item.authorityType) {
                AuthorityType.OVERTIME -> {
                    mTvRight.visibility = View.GONE
                    mTvLeft.text = mContext.getString(R.string.timeout)
                    mTvLeft.setTextColor(Color.parseColor("#ffcccccc"))
                    // With the left button disabled and the right one gone, click listeners left
                    // from an earlier WAIT binding cannot fire.
                    mTvLeft.isEnabled = false
                }
                AuthorityType.CONFIRM -> {
                    mTvRight.visibility = View.GONE
                    mTvLeft.text = mContext.getString(R.string.agreed)
                    mTvLeft.setTextColor(Color.parseColor("#ff59d2b6"))
                    mTvLeft.isEnabled = false
                }
                AuthorityType.REJECT -> {
                    mTvRight.visibility = View.GONE
                    mTvLeft.text = mContext.getString(R.string.rejected)
                    mTvLeft.setTextColor(Color.parseColor("#ffe96565"))
                    mTvLeft.isEnabled = false
                }

                AuthorityType.WAIT -> {
                    mTvLeft.isEnabled = true
                    // The request is sent only from the dialog's positive listener, with "1", the
                    // code that setBean maps to CONFIRM.
                    mTvRight.rxClick {
                        AlertDialogHelper.showDefaultAlertDialog(
                            mContext,
                            "登录授权确认",
                            "如果同意授权，示例平台工作人员将通过一次性临时密码在授权服务期间登录您的账号，请勿直接提供真实密码。并且在授权服务期间，您和示例平台工作人员只能同时由一个人登录。",
                            DialogInterface.OnClickListener { _, _ ->
                                IMNet.handlePlatServiceMsg(
                                    item.id, item.authorityId, "1", object : ABSHttpCallback() {
                                        // Only success changes the item, and no failure handler is
                                        // overridden here, so after a failure the row stays WAIT;
                                        // notifyItemChanged rebinds it into the CONFIRM branch.
                                        override fun onSuccess(data: Any?) {
                                            super.onSuccess(data)
                                            item.authorityType = AuthorityType.CONFIRM
                                            adapter.notifyItemChanged(position)
                                        }
                                    })
                            }
                        )
                    }
                    mTvLeft.rxClick {
                        // Reject sends "2" at once, with no dialog, and on success the row rebinds
                        // as REJECT.
                        IMNet.handlePlatServiceMsg(
                            item.id,
                            item.authorityId,
                            "2",
                            object : ABSHttpCallback() {
                                override fun onSuccess(data: Any?) {
                                    super.onSuccess(data)
                                    item.authorityType = AuthorityType.REJECT
                                    adapter.notifyItemChanged(position)
                                }
                            })
                    }

                    // Restores the right button that the other branches hide, since a recycled
                    // holder may come from one of them.
                    mTvRight.visibility = View.VISIBLE
                    mTvRight.text = mContext.getString(R.string.agree)
                    mTvRight.setTextColor(Color.parseColor("#15B3FD"))
                    mTvLeft.text = mContext.getString(R.string.reject)
                    mTvLeft.setTextColor(Color.parseColor("#999999"))
                }
            }
        }

    }
}
