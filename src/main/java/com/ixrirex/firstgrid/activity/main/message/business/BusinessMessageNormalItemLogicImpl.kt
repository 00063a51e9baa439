/*
 * Binds business-message rows and builds the data they show. setBean turns a ContentBean and a
 * metadata map into a BusinessMessageItemBean, using getInfo to build the multi-line description
 * from fields chosen by businessId. getItemView later writes that bean into a ViewHolder: labels,
 * status, the logistics text with a colored number, the copy actions, and the bottom buttons
 * chosen by showBottomType. Both bottom actions show a progress bar on the host, then ask DDNet
 * for order permission. showDetail then opens OrderDetailActivity, while the deal button runs a
 * second order-detail query and passes the result to BusinessOrderDeal. Each of these paths casts
 * the supplied Context to BusinessMessageActivity, so tapping those buttons in any other host
 * throws ClassCastException.
 */
package com.ixrirex.firstgrid.activity.main.message.business

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import com.obtano.mark.common.kotlinExtend.rxClick
import com.obtano.mark.common.utils.DateUtils
import com.obtano.mark.common.utils.SpanUtils
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.cwddsh.Action
import com.ixrirex.firstgrid.activity.gtyw.OrderLogisticsInfoDetailActivity
import com.ixrirex.firstgrid.activity.main.message.BusinessMessageActivity
import com.ixrirex.firstgrid.activity.main.message.BusinessMessageHelper
import com.ixrirex.firstgrid.activity.main.message.BusinessMessageUnReadAdapter
import com.ixrirex.firstgrid.activity.main.message.BusinessOrderDeal
import com.ixrirex.firstgrid.activity.main.message.OrderDetailActivity
import com.ixrirex.firstgrid.api.DDNet
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.model.BusinessMessageFilterModel.ResultBean.ContentBean
import com.ixrirex.firstgrid.im.utils.TimeUtils
import com.ixrirex.firstgrid.model.DDModel006
import com.ixrirex.firstgrid.model.DDModel007
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.system.appendString
import com.ixrirex.firstgrid.ui.BaseActivity
import java.util.HashMap

/**
 * A Kotlin object, so one instance serves every row. It keeps no fields of its own: each per-row
 * value arrives through the method arguments or is captured by the click lambdas it registers.
 */
object BusinessMessageNormalItemLogicImpl : BusinessMessageItemLogicAbsImpl<ViewHolder, BusinessMessageItemBean>() {


    /**
     * Writes the bean into the holder on every bind. Because holders are recycled, each optional
     * view is set in every branch, visible in one and gone in the other, so nothing is left over
     * from the previous row. Color.parseColor throws IllegalArgumentException if the label's
     * fontColor or bgColor is not a parsable color string.
     */
    override fun getItemView(

        holder: ViewHolder,
        item: BusinessMessageItemBean,
        position: Int,
        mContext: Context,
        adapter: BusinessMessageUnReadAdapter
    ) {
        //标签
        holder.mTvSubTitleRightText.text = item.lableInfo.lableName
        //标签字体颜色
        holder.mTvSubTitleRightText.setTextColor(Color.parseColor(item.lableInfo.fontColor))
        //标签背景颜色
        holder.mTvSubTitleRightText.setBackgroundColor(Color.parseColor(item.lableInfo.bgColor))
        // An empty desc hides the description line instead of leaving a blank gap. getInfo returns
        // an empty desc for any businessId it has no case for.
        if (item.desc.isEmpty()) {
            holder.mTvDest.visibility = View.GONE
        } else {
            holder.mTvDest.visibility = View.VISIBLE
            holder.mTvDest.text = item.desc
        }
        //订单号
        holder.mTvOrderId.text = String.format("%s", item.orderId)

        //订单状态
        if (item.orderStatus.isNotEmpty()) {
            holder.mTvOrderStatus.text = item.orderStatus
            holder.mTvOrderStatus.visibility = View.VISIBLE
        } else {
            holder.mTvOrderStatus.visibility = View.GONE
        }
        //物流单号
        val info = item.info
        // Looks for the text of R.string.wldhwz inside info. When found, everything after it up to
        // the next newline, or to the end of info if no newline follows, is colored #15B3FD.
        // Example: if the resource text has length 4 and starts at index 10, targetindex is 14; a
        // newline at 22 gives a colored span from 14 to 22, eight characters.
        val wldhwz = mContext.getString(R.string.wldhwz)
        val index = info.indexOf(wldhwz)
        if (index!=-1){
            val targetindex=index+mContext.getString(R.string.wldhwz).length
            val toindex=item.info.indexOf("\n",targetindex)
            // The newline search starts at targetindex, so a newline before the label text never
            // ends the span early.
            if (toindex!=-1) {
                val spanStr = SpannableStringBuilder(item.info)
                spanStr.setSpan(
                    ForegroundColorSpan(Color.parseColor("#15B3FD")),
                    targetindex, toindex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.mTvInfo.text = spanStr
            }else{
                // With no newline after the label, the span runs to info.length, covering the rest
                // of the text.
                val spanStr = SpannableStringBuilder(item.info)
                spanStr.setSpan(
                    ForegroundColorSpan(Color.parseColor("#15B3FD")),
                    targetindex, item.info.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.mTvInfo.text = spanStr
            }

        }else {
            // Without a match, plain text is set, which also replaces any spanned text left from
            // an earlier bind of this holder.
            holder.mTvInfo.text = item.info
        }
        //通知
        holder.mTvNotify.text = String.format("%s @了你:", item.who)
        //点击复制单号
        val showOrderIdCopyIcon = item.showOrderIdCopyIcon
        // This listener is attached on every bind but copies only when showOrderIdCopyIcon is
        // true, so tapping the order id of a row without the icon does nothing. The flag was read
        // into a local above, so the lambda uses its value as of this bind.
        holder.mTvOrderId.rxClick {
            if (showOrderIdCopyIcon) {
                SpanUtils.copyTextToClipBoard(mContext, item.orderId)
                ToastUtils.showShort(mContext, R.string.copied)
            }
        }

        // The copy icon gets its own listener that does the same copy and toast. When the flag is
        // false the icon is hidden.
        if (showOrderIdCopyIcon) {
            holder.mIvIconCopy.visibility = View.VISIBLE
            holder.mIvIconCopy.rxClick {
                SpanUtils.copyTextToClipBoard(mContext, item.orderId)
                ToastUtils.showShort(mContext, R.string.copied)
            }
        } else {
            holder.mIvIconCopy.visibility = View.GONE
        }

        // showCopyIcon was set in setBean from a non-empty logisticsNumber. A tap copies the info
        // view's logisticNum value and shows the copied toast. Only when content is present and
        // its logisticsType text equals R.string.logistics_type_third_part does the tap also open
        // OrderLogisticsInfoDetailActivity, with the logistics number and company code as extras.
        if (item.showCopyIcon) {
            holder.mTvInfo.isClickable = true
            holder.mTvInfo.rxClick {
                SpanUtils.copyTextToClipBoard(mContext, holder.mTvInfo.logisticNum)
                ToastUtils.showShort(mContext, R.string.copied)
                if (item.content != null) {
                    if (Util.objectTostring(item.content.logisticsType) == mContext.getString(
                            R.string.logistics_type_third_part
                        )
                    ) {
                        // Any other logistics type stops after the copy, and no screen is opened.
                        val intent = Intent(mContext, OrderLogisticsInfoDetailActivity::class.java)
                        intent.putExtra("logisticsNumber", item.content.logisticsNumber)
                        intent.putExtra("logisticsCompanyCode", item.content.logisticsCompanyCode)
                        mContext.startActivity(intent)
                    }
                }
            }
        } else {
            // Clears the click listener and clickability, so a holder reused from a row that had
            // the copy icon stops copying and opening logistics details.
            holder.mTvInfo.setOnClickListener(null)
            holder.mTvInfo.isClickable = false
        }

        // bottom
        when (item.showBottomType) {
            // NONE keeps the divider's space by making it INVISIBLE and removes both buttons with
            // GONE. A ShowBottomType value not listed here falls to the empty else branch, which
            // changes none of these views.
            ShowBottomType.NONE -> {
                holder.mViewLine.visibility = View.INVISIBLE
                holder.mTvLeftDetailLook.visibility = View.GONE
                holder.mTvRightBusinessDeal.visibility = View.GONE
            }
            // Only the detail button shows. Its tap goes through showDetail, which checks
            // permission before opening the detail screen.
            ShowBottomType.LOOK_DETAIL -> {
                holder.mViewLine.visibility = View.VISIBLE
                holder.mTvLeftDetailLook.visibility = View.VISIBLE
                holder.mTvRightBusinessDeal.visibility = View.GONE
                holder.mTvLeftDetailLook.rxClick {
                    showDetail(item, mContext)
                }
            }
            ShowBottomType.LOOK_DETAIL_AND_DEAL_BUSINESS -> {
                holder.mViewLine.visibility = View.VISIBLE
                holder.mTvLeftDetailLook.visibility = View.VISIBLE
                holder.mTvRightBusinessDeal.visibility = View.VISIBLE
                holder.mTvLeftDetailLook.rxClick {
                    showDetail(item, mContext)
                }

                // The deal flow chains two requests. First, getOrderOperateJurisdiction must
                // return a DDModel007 whose orderAuthStatus is "1". Then
                // chaXunDingDanXiangQingWithParams loads the order by id, and only a DDModel006
                // with a non-null ddb reaches BusinessOrderDeal.dealWithBusinessOrder. The
                // progress shown here is closed on every early return and in each onFailure.
                holder.mTvRightBusinessDeal.rxClick {
                    val activity = mContext as BusinessMessageActivity
                    activity.setProgressBar("", false)
                    DDNet.getOrderOperateJurisdiction(item.orderId,
                        object : ABSHttpCallback() {
                            override fun onSuccess(any: Any?) {
                                super.onSuccess(any)
                                // A null payload is handled like a failed call: the progress
                                // closes and the flow stops.
                                if (any == null) {
                                    val activity = mContext as BusinessMessageActivity
                                    activity.closeProgress()
                                    return
                                }
                                // The cast is unchecked, so a result of any other type throws
                                // ClassCastException.
                                val model = any as DDModel007
                                // Any orderAuthStatus whose text is not exactly "1" counts as
                                // missing permission: the user sees a toast and the progress
                                // closes.
                                if (Util.objectTostring(model.orderAuthStatus) != "1") {
                                    ToastUtils.showShort(
                                        mContext,
                                        mContext.getString(R.string.user_have_not_permission)
                                    )
                                    val activity = mContext as BusinessMessageActivity
                                    activity.closeProgress()
                                    return
                                }
                                // The second request carries only the order id, under the key
                                // DDID, and passes null as its first argument.
                                val map = HashMap<String, String>()
                                map["DDID"] = item.orderId
                                DDNet.chaXunDingDanXiangQingWithParams(
                                    null,
                                    map,
                                    object : ABSHttpCallback() {
                                        override fun onSuccess(any: Any?) {
                                            super.onSuccess(any)
                                            if (any == null) {
                                                val activity = mContext as BusinessMessageActivity
                                                activity.closeProgress()
                                                return
                                            }
                                            val ddModel006 = any as DDModel006
                                            val ddb = ddModel006.ddb
                                            // An order result without ddb ends the flow the same
                                            // way as a null payload.
                                            if (ddb == null) {
                                                val activity = mContext as BusinessMessageActivity
                                                activity.closeProgress()
                                                return
                                            }
                                            // Here the context is cast to BaseActivity, and the
                                            // deal logic receives this row's bean together with
                                            // the fetched ddb.
                                            BusinessOrderDeal.dealWithBusinessOrder(
                                                mContext as BaseActivity,
                                                item,
                                                ddb
                                            )
                                        }

                                        // A failed detail request only closes the progress after
                                        // super.onFailure; this code shows no message of its own.
                                        override fun onFailure(code: Long, msg: String?) {
                                            super.onFailure(code, msg)
                                            val activity = mContext as BusinessMessageActivity
                                            activity.closeProgress()
                                        }
                                    })
                            }

                            // A failed permission request ends the flow before any detail request
                            // is sent.
                            override fun onFailure(code: Long, msg: String?) {
                                super.onFailure(code, msg)
                                val activity = mContext as BusinessMessageActivity
                                activity.closeProgress()
                            }
                        })


                }
            }
            else -> {}
        }
    }

    /**
     * viewType is ignored: every row of this logic uses the same ViewHolder type, built from the
     * given view.
     */
    override fun getHolder(convertView: View, viewType: Int): ViewHolder {
        return ViewHolder(convertView)
    }


    /**
     * Returns the same layout for every viewType.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_view_business_message_unread
    }

    /**
     * Returns one fixed type whatever the position, so every bean from this logic shares one view
     * type value.
     */
    override fun getItemViewType(position: Int): Int {
        return BusinessMessageItemViewType.TYPE_BusinessMessageItemBean.value
    }

    /**
     * Converts one ContentBean into a BusinessMessageItemBean. content must be a ContentBean,
     * because the cast on the next line throws ClassCastException otherwise. map supplies
     * per-message metadata: the title text keyed by moduleId, mark and read flags given as "1",
     * the id, and CREATE_TIME as a timestamp string.
     */
    override fun setBean(
        content: Any,
        mContext: Context,
        isFilter: Boolean, map: Map<String, String>
    ): BusinessMessageItemBean {
        content as ContentBean
        val moduleId = content.moduleId.toString()
        val userName = Util.objectTostring(content.userName)
        var content1 = Util.objectTostring(content.content)
        // A content whose text is the four letters "null" is blanked, so the row never prints that
        // word.
        content1 = if (content1=="null") "" else content1
        val objectId = Util.objectTostring(content.objectId)
        val node = Util.objectTostring(content.node)
        var inventoryName = Util.objectTostring(content.inventoryName)
        val label = Util.objectTostring(content.label)
        // desc is built by getInfo from the same content, so which lines it holds depends on
        // businessId.
        val desc = getInfo(content, mContext)
        val logisticsNumber = Util.objectTostring(content.logisticsNumber)
        val distributionId = Util.objectTostring(content.distributionId)
        val businessId = Util.objectTostring(content.businessId)
        val showCopyIcon: Boolean
        val showOrderIdCopy: Boolean
        // 盘点通知显示盘点名称，其余显示单号
        inventoryName = if (businessId == "10100") {
            inventoryName
        } else {
            objectId
        }
        val lableInfo = LableInfo(label)
        // The logistics copy icon shows whenever logisticsNumber is non-empty. The order-id copy
        // is turned off only for 10100, the one id whose value here is a name rather than
        // objectId.
        showCopyIcon = logisticsNumber.isNotEmpty() //是否显示复制图标
        showOrderIdCopy = businessId != "10100"
        // The constructor arguments are positional and several share the String type, so
        // reordering them would silently swap fields without a compile error.
        val businessmessageitembean = BusinessMessageItemBean(
            content1, inventoryName, lableInfo, userName, desc
            , node, "", "",
            "", showCopyIcon, distributionId, logisticsNumber, showOrderIdCopy, content
        )
        businessmessageitembean.title = BusinessMessageIconType.getTitle(moduleId) //消息分组 列表消息标题
        businessmessageitembean.textTitle = map[moduleId] ?: "" //消息标题
        // Only the exact text "1" sets marked or readed; a missing key gives false.
        businessmessageitembean.marked = map[ExtraCode.MARK] == "1"
        businessmessageitembean.readed = map[ExtraCode.READ] == "1"
        businessmessageitembean.id = Util.objectTostring(map[ExtraCode.ID])
        // CREATE_TIME feeds three fields: the month-day date, the hour-minute time and the raw
        // createTime string. A missing key gives 0 for the formatted values and "0" for
        // createTime; a present but non-numeric value makes toLong throw NumberFormatException.
        businessmessageitembean.date =
            TimeUtils.timestampToOnlyMonthDay(map[ExtraCode.CREATE_TIME]?.toLong() ?: 0)
        businessmessageitembean.time = DateUtils.formatDataOnlyHourMinute(
            (map[ExtraCode.CREATE_TIME]?.toLong() ?: 0))
        businessmessageitembean.createTime = map[ExtraCode.CREATE_TIME] ?: "0"
        // showBottomType decides which bottom buttons getItemView will show and wire.
        businessmessageitembean.showBottomType =
            BusinessMessageHelper.getShowBottomType(content)

        // Stores this singleton on the bean as its logic. The cast is unchecked, so nothing checks
        // at runtime that later calls pass a matching holder and bean type.
        @Suppress("UNCHECKED_CAST")
        businessmessageitembean.logicI =
            this as BusinessMessageItemLogicI<RecyclerView.ViewHolder, BusinessMessageItemAbsBean>
        return businessmessageitembean
    }

    /**
     * Shows the progress bar, checks order permission, and when orderAuthStatus is "1" opens
     * OrderDetailActivity with the order id, the distribution id and the detail action. Unlike the
     * deal flow, the progress is closed at the start of onSuccess, before the permission check,
     * the toast or the launch. A null payload closes the progress and does nothing else.
     */
    private fun showDetail(
        item: BusinessMessageItemBean,
        mContext: Context
    ) {
        val activity = mContext as BusinessMessageActivity

        activity.setProgressBar("", false)

        DDNet.getOrderOperateJurisdiction(item.orderId, object : ABSHttpCallback() {
            override fun onSuccess(any: Any?) {
                super.onSuccess(any)
                val activity = mContext as BusinessMessageActivity
                activity.closeProgress()

                if (null != any) {
                    // The cast is unchecked; a payload of another type throws ClassCastException.
                    val model = any as DDModel007

                    if (Util.objectTostring(model.orderAuthStatus) != "1") {
                        ToastUtils.showShort(mContext, mContext.getString(R.string.user_have_not_permission))

                        return
                    }

                    val intent = Intent(mContext, OrderDetailActivity::class.java)
                    intent.putExtra(ExtraCode.ORDER_ID, item.orderId)
                    intent.putExtra(ExtraCode.DISTRIBUTION_ORDER_ID, item.distributionId)
                    intent.putExtra(ExtraCode.ACTION, Action.DETAIL.value)
                    mContext.startActivity(intent)
                }
            }

            override fun onFailure(code: Long, msg: String?) {
                super.onFailure(code, msg)
                val activity = mContext as BusinessMessageActivity
                activity.closeProgress()
            }
        })
    }

    /**
     * Builds the description by appending label/value pairs with the appendString extension, in an
     * order fixed per businessId. All values are read through Util.objectTostring before the
     * switch. An id with no case leaves the builder empty, which makes getItemView hide the
     * description. Some calls, on time fields, pass extra true flags.
     */
    fun getInfo(
        contentBean: ContentBean,
        mContext: Context
    ): String {
        val businessId = Util.objectTostring(contentBean.businessId)
        val operateType = Util.objectTostring(contentBean.operateType)
        val fieldIndex = Util.objectTostring(contentBean.fieldIndex)
        val arrivalTime = Util.objectTostring(contentBean.arrivalTime)
        val buyerName = Util.objectTostring(contentBean.buyerName)
        val sellerName = Util.objectTostring(contentBean.sellerName)
        var address = Util.objectTostring(contentBean.address)
        // Keeps at most the first two lines of address. The second line is prefixed with the run
        // of full-width spaces in the string literal, and any third or later line is dropped.
        // Example: "A\nB\nC" becomes "A", a newline, those spaces, then "B".
        if (address.isNotEmpty()) {
            //强行换行
            val tmp = address.split("\n")
            val tmpaddress = StringBuilder()
            if (tmp.size > 0) {
                tmpaddress.append(tmp[0])
            }
            if (tmp.size > 1) {
                tmpaddress.append("\n")
                tmpaddress.append("　　　　　")
                tmpaddress.append(tmp[1])
            }
            address = tmpaddress.toString()
        }
        val operationName = Util.objectTostring(contentBean.operationName)
        val operationTime = Util.objectTostring(contentBean.operationTime)
        val hospital = Util.objectTostring(contentBean.hospital)
        val doctor = Util.objectTostring(contentBean.doctor)
        //退货类型
        val returnType = Util.objectTostring(contentBean.returnType)
        //周转单位
        val turnOrganization = Util.objectTostring(contentBean.turnOrganization)
        //转入仓库
        val inWarehouse = Util.objectTostring(contentBean.inWarehouse)
        //发货仓库
        val outWarehouse = Util.objectTostring(contentBean.outWarehouse)

        val label = Util.objectTostring(contentBean.label)

        val orderType = Util.objectTostring(contentBean.orderType)

        val desc = StringBuilder()
        // Each case lists its fields in display order. Ids that share a case differ only where the
        // code tests businessId again inside it.
        when (businessId) {
            "10003",
            "10186" -> {
                desc.appendString(mContext, R.string.distributor, buyerName)
                desc.appendString(mContext, R.string.sssjwz, operationTime, true)
                desc.appendString(mContext, R.string.operationName, operationName)
                desc.appendString(mContext, R.string.hospital, hospital)
                desc.appendString(mContext, R.string.attending_doctor, doctor)
            }
            "10007",
            "10008" -> {
                // For operation orders, buyerName appears under the distributor label after the
                // turn organization; for any other orderType it appears under the purchaser label
                // before it. Exactly one of the two lines is appended.
                desc.appendString(mContext, R.string.requred_send_date, arrivalTime, true)
                if (orderType != OrderType.OPERATION.type) {
                    desc.appendString(mContext, R.string.purchaser, buyerName)
                }
                desc.appendString(mContext, R.string.turn_organization, turnOrganization)
                if (orderType == OrderType.OPERATION.type) {
                    desc.appendString(mContext, R.string.distributor, buyerName)
                }
                desc.appendString(mContext, R.string.sssjwz, operationTime, true)
                desc.appendString(mContext, R.string.operationName, operationName)
                desc.appendString(mContext, R.string.hospital, hospital)
                desc.appendString(mContext, R.string.attending_doctor, doctor)
            }
            "10001",
            "10002",
            "10020",
            "10124",
            "10178" -> {
                desc.appendString(mContext, R.string.requred_send_date, arrivalTime, true)
                desc.appendString(mContext, R.string.supplying_party, sellerName) //供货方
            }
            "10018" -> {
                // 10018 shows the distributor line before the address and the purchaser line after
                // the required send date, again choosing one or the other by orderType.
                if (orderType == OrderType.OPERATION.type) {
                    desc.appendString(mContext, R.string.distributor, buyerName)
                }

                desc.appendString(mContext, R.string.ssdz, address)
                desc.appendString(mContext, R.string.requred_send_date, arrivalTime, true)
                if (orderType != OrderType.OPERATION.type) {
                    desc.appendString(mContext, R.string.purchaser, buyerName)
                }
                desc.appendString(mContext, R.string.sssjwz, operationTime, true)
                desc.appendString(mContext, R.string.operationName, operationName) //手术名称
                desc.appendString(mContext, R.string.hospital, hospital) //医院名称
                desc.appendString(mContext, R.string.attending_doctor, doctor) //主治医师
            }
            "10100" -> {
                val startTime = Util.objectTostring(contentBean.startTime)
                desc.appendString(mContext, R.string.inventory_start_time, startTime, true)
                val inventoryWarehouse = Util.objectTostring(contentBean.inventoryWarehouse)
                desc.appendString(mContext, R.string.inventory_stock, inventoryWarehouse)
                val inventoryScope = Util.objectTostring(contentBean.inventoryScope)
                desc.appendString(mContext, R.string.inventory_range, inventoryScope)
                val inventoryUser = Util.objectTostring(contentBean.inventoryUser)
                desc.appendString(mContext, R.string.inventory_user, inventoryUser)
            }
            "10101" -> {
                val inventoryName = Util.objectTostring(contentBean.inventoryName)
                desc.appendString(mContext, R.string.inventory_name, inventoryName)
                val startTime = Util.objectTostring(contentBean.startTime)
                desc.appendString(mContext, R.string.loss_profit_time, startTime, true)
                val operateUser = Util.objectTostring(contentBean.operateUser)
                desc.appendString(mContext, R.string.loss_profit_operator, operateUser)
            }
            "10019",
            "10160",
            "10166",
            "10196" -> {
                // These ids read logistics fields, and what is appended depends on which string
                // resource logisticsType equals. A logisticsType matching none of the four
                // resources appends nothing, leaving desc empty.
                val logisticsType = Util.objectTostring(contentBean.logisticsType) //物流类型
                val logisticsCompany = Util.objectTostring(contentBean.logisticsCompany) //物流公司
                val deliveryTime = Util.objectTostring(contentBean.deliveryTime) //发货时间
                val logisticsNumber = Util.objectTostring(contentBean.logisticsNumber) //物流单号
                val phone = Util.objectTostring(contentBean.contactPhone) //联系电话
                val carriers = Util.objectTostring(contentBean.carrierCompany) //承运商
                val transportWay = Util.objectTostring(contentBean.transportWay) //运输方式
                val self_mention_man = Util.objectTostring(contentBean.selfMentionUser)
                val self_mention_phone = Util.objectTostring(contentBean.selfMentionPhone)
                val self_mention_time = Util.objectTostring(contentBean.selfMentionTime)

                if (logisticsType == mContext.getString(R.string.ziyouwuliu)) { //自有物流
                    desc.appendString(mContext, R.string.logistics_type, logisticsType) //物流类型
                    desc.appendString(mContext, R.string.phone1, phone) //联系电话
                    desc.appendString(mContext, R.string.wuliudanhao, logisticsNumber) //物流单号
                    // 10196 shows the sending warehouse where the other ids in this case show the
                    // delivery address; the same switch repeats in the next two branches.
                    if (businessId=="10196") {
                        desc.appendString(mContext, R.string.sendStorage, outWarehouse)
                    }else{
                        desc.appendString(mContext, R.string.ssdz, address) //送到地址
                    }

                    desc.appendString(mContext, R.string.sendGoodsTime, deliveryTime, true) //发货时间
                } else if (logisticsType == mContext.getString(R.string.logistics_type_other)) { //其他
                    desc.appendString(mContext, R.string.logistics_type, logisticsType) //物流类型
                    desc.appendString(mContext, R.string.carriers, carriers) //承运商
                    desc.appendString(mContext, R.string.wuliudanhao, logisticsNumber) //物流单号
                    desc.appendString(mContext, R.string.transport_way, transportWay) //运输方式
                    if (businessId=="10196") {
                        desc.appendString(mContext, R.string.sendStorage, outWarehouse)
                    }else{
                        desc.appendString(mContext, R.string.ssdz, address) //送到地址
                    }
                    desc.appendString(mContext, R.string.sendGoodsTime, deliveryTime, true) //发货时间
                } else if (logisticsType == mContext.getString(R.string.logistics_type_third_part)) { //第三方
                    desc.appendString(mContext, R.string.logistics_type, logisticsType) //物流类型
                    desc.appendString(mContext, R.string.wuliugongsi, logisticsCompany) //物流公司
                    desc.appendString(mContext, R.string.wuliudanhao, logisticsNumber) //物流单号
                    if (businessId=="10196") {
                        desc.appendString(mContext, R.string.sendStorage, outWarehouse)
                    }else{
                        desc.appendString(mContext, R.string.ssdz, address) //送到地址
                    }
                    desc.appendString(mContext, R.string.sendGoodsTime, deliveryTime, true) //发货时间
                } else if (logisticsType == mContext.getString(R.string.custom_self_mention)) { //客户自提
                    desc.appendString(mContext, R.string.logistics_type, logisticsType) //物流类型
                    desc.appendString(mContext, R.string.self_mention_man, self_mention_man) //自提人
                    desc.appendString(mContext, R.string.phone1, self_mention_phone) //联系电话
                    desc.appendString(mContext, R.string.self_mention_time, self_mention_time, true, true) //自提时间
                    desc.appendString(mContext, R.string.wuliudanhao, logisticsNumber) //物流单号
                    desc.appendString(mContext, R.string.sendGoodsTime, deliveryTime, true) //发货时间
                }
            }
            "10155" -> {
                desc.appendString(mContext, R.string.return_goods_type, returnType)
                desc.appendString(mContext, R.string.supplying_party, sellerName) //供货方
            }
            "10159" -> {
                desc.appendString(mContext, R.string.ssdz, address) //送达地址
                // 10159 puts buyerName under the supplying party label, unlike the other ids,
                // which use sellerName there.
                desc.appendString(mContext, R.string.supplying_party, buyerName)
            }
            "10162" -> {
                // 10162, 10163 and 10165 each append only the seller, under the supplying party
                // label.
                desc.appendString(mContext, R.string.supplying_party, sellerName) //供货方
            }
            "10163" -> {
                desc.appendString(mContext, R.string.supplying_party, sellerName) //供货方
            }
            "10165" -> {
                desc.appendString(mContext, R.string.supplying_party, sellerName) //供货方
            }
            "10212" -> {
                // 10212 always appends exactly one buyer line: the distributor label for operation
                // orders and the purchaser label otherwise.
                desc.appendString(mContext, R.string.requred_send_date, arrivalTime, true)
                if (orderType == OrderType.OPERATION.type) {
                    desc.appendString(mContext, R.string.distributor, buyerName)
                }else{
                    desc.appendString(mContext, R.string.purchaser, buyerName)
                }

                desc.appendString(mContext, R.string.sssjwz, operationTime, true)
                desc.appendString(mContext, R.string.operationName, operationName) //手术名称
                desc.appendString(mContext, R.string.hospital, hospital) //医院名称
                desc.appendString(mContext, R.string.attending_doctor, doctor) //主治医师
            }
            "10028" -> {
                desc.appendString(mContext, R.string.requred_send_date, arrivalTime, true)
                desc.appendString(mContext, R.string.FlittingInWareHouse2, inWarehouse) //转入仓库
            }
            "10024" -> {
                // 10024 shows a buyer line only for operation orders and ends with the seller.
                if (orderType == OrderType.OPERATION.type) {
                    desc.appendString(mContext, R.string.distributor, buyerName)
                }
                desc.appendString(mContext, R.string.sssjwz, operationTime, true)
                desc.appendString(mContext, R.string.operationName, operationName) //手术名称
                desc.appendString(mContext, R.string.hospital, hospital) //医院名称
                desc.appendString(mContext, R.string.attending_doctor, doctor) //主治医师
                desc.appendString(mContext, R.string.supplying_party, sellerName) //供货方
            }
            "10102",
            "10194",
            "10195",
            "10215" -> {
                // 10194 is the only id in this case without a required send date; all four ids
                // then append both warehouse lines.
                if (businessId != "10194") {
                    desc.appendString(mContext, R.string.requred_send_date, arrivalTime, true)
                }
                desc.appendString(mContext, R.string.sendStorage, outWarehouse) //发出仓库
                desc.appendString(mContext, R.string.FlittingInWareHouse2, inWarehouse) //转入仓库
            }
        }

        // Returns the appended text; it is empty when businessId matched no case.
        return desc.toString()
    }
}
