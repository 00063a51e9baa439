/*
 * Builds the user-facing text for chat-SDK messages and business order records. The two
 * notification helpers turn an incoming `Message` into a notification body and a ticker line,
 * based on its content class and the `moduleId` parsed from its JSON. The list helpers build a
 * typed item bean through `BusinessMessageItemFactory` and decide whether an item needs a date
 * header and which bottom buttons it gets. The order helpers read a `DDB` record and append
 * labelled fields, chosen by its `ddlx` code, into multi-line strings; `getOperationInfo` splits
 * surgery fields into three sections.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.text.TextUtils
import com.obtano.mark.common.utils.DateUtils
import com.obtano.mark.common.utils.JsonUtils
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.cwddsh.OperationInfo
import com.ixrirex.firstgrid.activity.ddzx.DDZX001
import com.ixrirex.firstgrid.activity.main.message.business.BusinessMessageItemAbsBean
import com.ixrirex.firstgrid.activity.main.message.business.BusinessMessageItemFactory
import com.ixrirex.firstgrid.activity.main.message.business.BusinessMessageTabType
import com.ixrirex.firstgrid.activity.main.message.business.ShowBottomType
import com.ixrirex.firstgrid.commontools.Constants
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.message.BusinessMessage
import com.ixrirex.firstgrid.im.message.PlatformMessage
import com.ixrirex.firstgrid.im.message.ServiceMessage
import com.ixrirex.firstgrid.im.model.BusinessMessageFilterModel.ResultBean
import com.ixrirex.firstgrid.model.tablemodel.DDB
import com.ixrirex.firstgrid.system.VersionUtil
import com.ixrirex.firstgrid.system.appendString
import com.ixrirex.firstgrid.system.getValue
import io.rong.imlib.model.Message

class BusinessMessageHelper{
    companion object{
        @JvmStatic
        fun getNotifyMsgContent(msg: Message):String{
            var msgContent: String = "您有一条新消息,请单击查看"
            val messageContent = msg.content
            if(messageContent is BusinessMessage){
                val contentBean =
                    JsonUtils.fromJson(messageContent?.content, ResultBean.ContentBean::class.java);

                if("${contentBean.moduleId}".equals("10011")){
                    msgContent = "您收到一条企业质量管理消息，请点击查看"
                }else if("${contentBean.moduleId}".equals("10001")){
                    msgContent = "您收到一条企业基本信息管理消息, 请点击查看"
                }else if("${contentBean.moduleId}".equals("50001")){
                    msgContent = "您收到一条合同效期预警,请点击查看"
                }else if("${contentBean.moduleId}".equals("50002")){
                    // Under the service flavor this id yields an empty string rather than the
                    // stock-warning prompt.
                    msgContent = if (VersionUtil.isFlavorService()) {
                        ""
                    }else{
                        "您收到一条安全库存预警,请点击查看"
                    }
                }else if("${contentBean.moduleId}".equals("50003")){
                    msgContent = "您收到一条可分配订单提醒,请点击查看"
                }else if("${contentBean.moduleId}".equals("50000")){
                    // Joins the title resource, the verify code, a full-width comma, the validity
                    // value and the trailing minutes resource, with no other separators.
                    msgContent = Constants.mContext.getString(R.string.your_verify_code_title)+ Util.objectTostring(contentBean.verifyCode) + "，"+ contentBean.getValidity()+Constants.mContext.getString(R.string.in_minutes_effective)
                }else{
                    // Mention format: node + "，" + userName + "@了你", plus ": content" when content
                    // is present. For example node "N", user "A" and content "C" give "N，A@了你: C".
                    msgContent = ""
                    val userName = Util.objectTostring(contentBean?.userName)
                    msgContent += userName
                    msgContent += "@了你"

                    var content = Util.objectTostring(contentBean?.content)
                    // A content string that is literally "null" is cleared, so no colon suffix is
                    // added for it.
                    if(content?.equals("null") == true){
                        content = ""
                    }
                    if (!TextUtils.isEmpty(content)) {
                        msgContent = "$msgContent: $content"
                    }
                    val node = Util.objectTostring(contentBean?.node)
                    msgContent = node + "，" + msgContent
                }
            }else if(messageContent is PlatformMessage){
                // Platform messages are parsed into `ContentBean`, not the business
                // `ResultBean.ContentBean`, and only their title is shown.
                var content = JsonUtils.fromJson(messageContent?.content, ContentBean::class.java)

                msgContent = content.title.toString()

            }else if (messageContent is ServiceMessage) {
                msgContent = "医捷云账号登录授权申请"
            }
            return msgContent
        }

        @JvmStatic
        fun getNotifyMsgTicker(msg: Message):String{
            return if(msg.content is BusinessMessage){
                val contentBean =
                    JsonUtils.fromJson(
                        (msg.content as BusinessMessage).content,
                        ResultBean.ContentBean::class.java
                    );
                if("${contentBean.moduleId}".equals("10001")){
                    "您收到一条企业基本信息管理消息, 请点击查看"
                }else if("${contentBean.moduleId}".equals("50001")){
                    "您收到一条合同效期预警,请点击查看"
                }else if("${contentBean.moduleId}".equals("50002")){
                    "您收到一条安全库存预警,请点击查看"
                }else if("${contentBean.moduleId}".equals("50003")){
                    "您收到一条可分配订单提醒,请点击查看"
                }else{
                    "您有一条业务消息，请点击查看"
                }
            }else{
                "您有一条业务消息，请点击查看"
            };
        }



        /**
         * The module id, as a string, picks the concrete item type. `setBean` then fills it from
         * the content bean and returns the value used as the result. `isFileter` and `map` are
         * passed through unchanged.
         */
        fun getBusinessMessageItemAbsBean(
            contentBean: ResultBean.ContentBean,
            mContext: Context,
            isFileter: Boolean, map: HashMap<String, String>
        ): BusinessMessageItemAbsBean {
            val moduleId = contentBean.moduleId
            val item = BusinessMessageItemFactory.getBusinessMessageItem(moduleId.toString())
            return item.setBean(contentBean, mContext, isFileter, map)
        }

        /**
         * Returns true when the item should start a new date group: either no earlier item belongs
         * to the same tab, or the nearest earlier one was created on a different day.
         */
        fun showDate(
            position: Int, item: BusinessMessageItemAbsBean,
            type: BusinessMessageTabType,
            netList: List<BusinessMessageItemAbsBean>
        ): Boolean {
            val createTime: Long = item.createTime.toLong()
            // Position 0, or a tab with no matching earlier item, makes `getPreItem` index -1. The
            // resulting exception is caught here and treated as "show the date".
            try {
                val preCreateTime = getPreItem(position, type,netList).createTime.toLong()
                return !DateUtils.sameDay(createTime, preCreateTime)
            }catch (e:Exception){
                return true
            }
        }

        /**
         * Walks backwards from `position - 1` until it finds an item that belongs to the tab:
         * unread for UNREAD, read for READED, marked for MARKED. Example in UNREAD: at position 3,
         * if items 2 and 1 are read and item 0 is unread, it returns item 0. If item 0 were also
         * read, the next step reads index -1 and throws.
         */
        private fun getPreItem(
            position: Int,
            type: BusinessMessageTabType,
            netList: List<BusinessMessageItemAbsBean>
        ): BusinessMessageItemAbsBean {
            var curItem = netList.get(position - 1)
            return when (type) {
                BusinessMessageTabType.UNREAD -> {
                    if (curItem.readed) {
                        getPreItem(position - 1, type,netList)
                    } else {
                        curItem
                    }
                }
                BusinessMessageTabType.READED -> {
                    if (!curItem.readed) {
                        getPreItem(position - 1, type,netList)
                    } else {
                        curItem
                    }
                }

                BusinessMessageTabType.MARKED -> {
                    if (!curItem.marked) {
                        getPreItem(position - 1, type,netList)
                    } else {
                        curItem
                    }
                }
                // This tab applies no filter, so the item directly before is always used.
                BusinessMessageTabType.ACCOUNT_AUTHORITY -> {
                    curItem
                }
            }
        }

        /**
         * The service flavor never shows bottom buttons. Otherwise the `businessId` string selects
         * one of three layouts, and any id not listed, including "10100" and "10101", falls back
         * to NONE.
         */
        fun getShowBottomType(contentBean: ResultBean.ContentBean): ShowBottomType {
            if (VersionUtil.isFlavorService()) {
                return ShowBottomType.NONE
            }
            var bottomType: ShowBottomType = ShowBottomType.NONE
            when (Util.objectTostring(contentBean.businessId)) {
                "10100", "10101" -> bottomType = ShowBottomType.NONE
                "10001", "10002", "10003", "10020", "10024", "10007" -> bottomType =
                    ShowBottomType.LOOK_DETAIL_AND_DEAL_BUSINESS
                "10008" -> bottomType = ShowBottomType.LOOK_DETAIL_AND_DEAL_BUSINESS
                "10102" -> bottomType = ShowBottomType.LOOK_DETAIL_AND_DEAL_BUSINESS
                "10155" -> bottomType = ShowBottomType.LOOK_DETAIL
                "10160" -> bottomType = ShowBottomType.LOOK_DETAIL
                "10162" -> bottomType = ShowBottomType.LOOK_DETAIL
                "10163" -> bottomType = ShowBottomType.LOOK_DETAIL
                "10165" -> bottomType = ShowBottomType.LOOK_DETAIL
                "10178" -> bottomType = ShowBottomType.LOOK_DETAIL_AND_DEAL_BUSINESS
                "10196" -> bottomType = ShowBottomType.LOOK_DETAIL_AND_DEAL_BUSINESS
                "10159","10166","10186" -> {
                    bottomType = ShowBottomType.LOOK_DETAIL
                }
                "10194","10195","10212","10215","10124","10018","10019","10028" -> {
                    bottomType = ShowBottomType.LOOK_DETAIL_AND_DEAL_BUSINESS
                }
            }
            return bottomType
        }
        /**
         * Keyed on `moduleId` instead of `businessId`. Only "50004" produces DEAL_BUSINESS, and
         * the service flavor always gets NONE.
         */
        fun getShowBottomTypeWithModuleId(contentBean: ResultBean.ContentBean): ShowBottomType {
            if (VersionUtil.isFlavorService()) {
                return ShowBottomType.NONE
            }
            var bottomType: ShowBottomType = ShowBottomType.NONE
            when (Util.objectTostring(contentBean.moduleId)) {
                "50004" -> {
                    bottomType = ShowBottomType.DEAL_BUSINESS
                }
            }
            return bottomType
        }

        /**
         * Builds a labelled field list whose fields depend on the order type code: "7"/"8"/"9" for
         * transfer orders, "B" for returns, "2"/"D" for hospital orders, and "1"/"5" for purchaser
         * orders. A null record yields an empty string.
         */
        fun getOrderContent(mContext:Context, ddb: DDB?): String {
            val builder = StringBuilder()
            if(ddb == null){
                return builder.toString()
            }
            if ("7" == ddb?.ddlx || "8" == ddb?.ddlx || "9" == ddb?.ddlx) {
                //调拨订单
                builder.appendString(
                    mContext,
                    R.string.FlittingInWareHouse2,
                    ddb?.rkckmc ?: "-"
                )
                builder.appendString(
                    mContext,
                    R.string.FlittingOutWareHouse,
                    ddb?.ckckmc ?: "-"
                )
                builder.appendString(mContext, R.string.applyPerson, ddb?.cjrxm ?: "-")
                // Missing text fields are shown as "-". Missing dates are passed as "0" with
                // `isTime = true`, so the extension formats them as times.
                builder.appendString(
                    mContext,
                    R.string.requred_send_date,
                    ddb?.dhrq?.toString() ?: "0",
                    isTime = true
                )
                builder.appendString(
                    mContext,
                    R.string.CheckDate,
                    ddb?.cjsj?.toString() ?: "0",
                    isTime = true
                )
                builder.appendString(mContext, R.string.remark2, ddb?.ddms ?: "-")
            } else if ("B" == ddb?.ddlx) {
                //退单
                builder.appendString(
                    mContext,
                    R.string.supplying_party,
                    ddb?.jsjxsmc ?: "-"
                )
                builder.appendString(mContext, R.string.return_party, ddb?.cjjxsmc ?: "-")
                builder.appendString(
                    mContext,
                    R.string.applyDate2,
                    ddb?.cjsj?.toString() ?: "0",
                    isTime = true
                )
                // The return type code is converted to display text by `DDZX001.DDLXText`, and an
                // empty code is passed when it is absent.
                builder.appendString(
                    mContext,
                    R.string.return_goods_type,
                    DDZX001.DDLXText(ddb?.thlx ?: "")
                )
                builder.appendString(mContext, R.string.kcckywxwz, ddb?.ywxmc ?: "-")
                builder.appendString(mContext, R.string.kcckppwz, ddb?.ppmc ?: "-")
                builder.appendString(mContext, R.string.contacts, ddb?.shlxr ?: "-")
                builder.appendString(mContext, R.string.return_address, getAddress(ddb))
                builder.appendString(mContext, R.string.remark2, ddb?.ddms ?: "-")
            } else if("2" == ddb?.ddlx || "D" == ddb?.ddlx){
                builder.appendString(mContext, R.string.hospital, ddb?.yymc ?: "-")
                // Order date is pre-formatted here with slash date-time format instead of going
                // through `isTime`, with 0 used when `cjsj` is null.
                builder.appendString(
                    mContext, R.string.ckfh_xdrq1,
                    DateUtils.formatDateSlashDateTime(ddb?.cjsj?.toLong() ?: 0L)
                )
                builder.appendString(
                    mContext, R.string.requred_send_date,
                    ddb?.dhrq?.toString() ?: "0", isTime = true
                )
                builder.appendString(
                    mContext, R.string.shrwz,
                    ddb?.shlxr ?: "- " + ddb?.shlxrdh
                )
                builder.appendString(
                    mContext, R.string.shdzwz,
                    getAddress(ddb)
                )
            } else if("1" == ddb?.ddlx || "5" == ddb?.ddlx) {
                builder.appendString(mContext, R.string.purchaser, ddb?.cjjxsmc ?: "-")
                builder.appendString(
                    mContext, R.string.ckfh_xdrq1,
                    DateUtils.formatDateSlashDateTime(ddb?.cjsj?.toLong() ?: 0L)
                )
                builder.appendString(
                    mContext, R.string.requred_send_date,
                    ddb?.dhrq?.toString() ?: "0", isTime = true
                )
                builder.appendString(
                    mContext, R.string.shrwz,
                    ddb?.shlxr ?: "- " + ddb?.shlxrdh
                )
                builder.appendString(
                    mContext, R.string.shdzwz,
                    getAddress(ddb)
                )
                builder.appendString(mContext, R.string.remark2, ddb?.ddms ?: "-")
            } else {
                (mContext as android.app.Activity).finish()
                ToastUtils.showShort(mContext, "订单类型不支持")
                return ""
            }
            return builder.toString()
        }

        private fun getAddress(ddBean: DDB): String {
            var address = ddBean?.shdz ?: ""
            if (address.isNotEmpty()) {
                val split = address.split("\n")
                var tempBuilder = StringBuilder()
                if (split.size > 0) {
                    tempBuilder?.append(split[0])
                }
                if (split.size > 1) {
                    tempBuilder?.append("\n")
                    tempBuilder?.append("　　　　　")
                    tempBuilder?.append(split[1])
                }
                address = tempBuilder.toString()
            }
            return address
        }


        /**
         * Only hospital orders ("2" or "D", the same codes as in `getOrderContent`) produce a
         * result. Any other type or a null record returns null. Fields are split into order,
         * procedure and patient sections, and each section becomes one string of the returned
         * `OperationInfo`.
         */
        fun getOperationInfo(
            mContext:Context,
            ddb: DDB?,
        ): OperationInfo? {
            val operationOrderBuilder = StringBuilder()
            val surgicalProcedureBuilder = StringBuilder()
            val surgeryPatientBuilder = StringBuilder()

            var info:OperationInfo?=null

            if(ddb != null && ("2" == ddb?.ddlx|| "D" == ddb?.ddlx)){
                // Each value goes through `getValue()` first, with "-" used when the field is
                // null.
                operationOrderBuilder.appendString(
                        mContext, R.string.businessLine,
                        ddb.ywxmc?.getValue() ?: "-"
                    )
                    operationOrderBuilder.appendString(
                        mContext, R.string.kcckppwz,
                        ddb.ppmc?.getValue() ?: "-"
                    )
                    operationOrderBuilder.appendString(
                        mContext, R.string.productionType,
                        ddb.sslxmc?.getValue() ?: "-"
                    )
                    operationOrderBuilder.appendString(
                        mContext, R.string.operationTemplate,
                        ddb.ssmbmc?.getValue() ?: "-"
                    )
                    operationOrderBuilder.appendString(
                        mContext, R.string.saleRepresentative,
                        ddb.xsdbmc?.getValue() ?: "-"
                    )
                    operationOrderBuilder.appendString(
                        mContext, R.string.saleAssistant,
                        ddb.xszlmc?.getValue() ?: "-"
                    )
                    operationOrderBuilder.appendString(
                        mContext, R.string.orderRemark,
                        ddb.ddms?.getValue() ?: "-"
                    )
                    operationOrderBuilder.appendString(
                        mContext, R.string.operation_assistant,
                        ddb.sszl?.getValue() ?: "-"
                    )
                    surgicalProcedureBuilder.appendString(
                        mContext, R.string.ssmc,
                        ddb.ssmc?.getValue() ?: "-"
                    )
                    // The surgery date is formatted as a date only, and 0 is formatted when `ssrq`
                    // is null.
                    surgicalProcedureBuilder.appendString(
                        mContext, R.string.sssjwz,
                        DateUtils.formatDate(ddb?.ssrq?.toLong() ?: 0L)
                    )
                    surgicalProcedureBuilder.appendString(
                        mContext, R.string.ssbwwz,
                        ddb.bwmc?.getValue() ?: "-"
                    )
                    surgicalProcedureBuilder.appendString(
                        mContext, R.string.operationApproach,
                        ddb.rlmc?.getValue() ?: "-"
                    )
                    surgeryPatientBuilder.appendString(
                        mContext, R.string.operationDoctor,
                        ddb.ysmc?.getValue() ?: "-"
                    )
                    surgeryPatientBuilder.appendString(
                        mContext, R.string.patientName,
                        ddb.brxm?.getValue() ?: "-"
                    )
                    // The raw sex value, or "-" when it is absent, is converted to display text by
                    // `Util.getSex` rather than shown directly.
                    val ddBeanValue = ddb.brxb?.getValue() ?: "-"
                    surgeryPatientBuilder.appendString(
                        mContext, R.string.xbwz,
                        Util.getSex(ddBeanValue)
                    )
                    // Age is numeric, so it is turned into a string before `getValue()` applies.
                    surgeryPatientBuilder.appendString(
                        mContext, R.string.age,
                        ddb.brnl?.toString()?.getValue() ?: "-"
                    )
                    surgeryPatientBuilder.appendString(
                        mContext, R.string.zyhwz,
                        ddb.zyh?.getValue() ?: "-"
                    )
                    surgeryPatientBuilder.appendString(
                        mContext, R.string.bedNum,
                        ddb.cwh?.getValue() ?: "-"
                    )
                // The constructor argument order matches the builders: order, then procedure, then
                // patient.
                info = OperationInfo(
                    operationOrderBuilder.toString(),
                    surgicalProcedureBuilder.toString(),
                    surgeryPatientBuilder.toString(),
                )
            }

            return info
        }

    }

}
