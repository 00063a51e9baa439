/*
 * Turns one enterprise validity message into a BusinessMessageItemEnterpriseBean. setBean casts
 * the content and reads expired and near-expiry counts for stock, partners and registrations. It
 * builds one Item with ItemSmall rows for each of those three groups, then fills the title, flags
 * and times from the map. The object has no fields, so its single shared instance keeps nothing
 * between calls, and each bean it returns points back to it through logicI.
 */
package com.ixrirex.firstgrid.activity.main.message.business

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.text.TextUtils

import com.obtano.mark.common.utils.DateUtils
import com.ixrirex.firstgrid.activity.main.message.Item
import com.ixrirex.firstgrid.activity.main.message.ItemSmall
import com.ixrirex.firstgrid.activity.main.message.business.BusinessMessageItemViewType.*
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.model.BusinessMessageFilterModel
import com.ixrirex.firstgrid.im.utils.TimeUtils

object BusinessMessageItemEnterpriseLogicImpl:BaseBusinessMessageEnterprise() {

    /**
     * Ignores position: every item this object produces reports the same view type.
     */
    override fun getItemViewType(position: Int): Int {
        return TYPE_BusinessMessageItemEnterpriseBean.value
    }

    override fun setBean(content: Any,mContext: Context,isFilter:Boolean,map:Map<String,String>): BaseBusinessMessageEnterpriseBean {
        // Unchecked cast: content of any other type throws ClassCastException here, before
        // anything is built.
        content as BusinessMessageFilterModel.ResultBean.ContentBean
        val moduleId=content.moduleId.toString()
        val registration=content.registration
        // Safe calls mean a null registration or willExpired passes null on to Util.objectTostring
        // instead of throwing; the partner and stock groups below work the same way.
        val willExpired=registration?.willExpired
        val registrationExpiredNum=Util.objectTostring(registration?.expiredNum)
        val registrationWillExpiredRedWarnNum=Util.objectTostring(willExpired?.redWarnNum)
        val registrationWillExpiredYellowWarnNum=Util.objectTostring(willExpired?.yellowWarnNum)

        val partner=content.partner
        val partnerExpiredNum=Util.objectTostring(partner?.expiredNum)
        val partnerWillExpiredNum=Util.objectTostring(partner?.willExpiredNum)
        val partnerWillExpired=partner?.willExpired
        val partnerWillExpiredRedWarnNum=Util.objectTostring(partnerWillExpired?.redWarnNum)
        val partnerWillExpiredYellowWarnNum=Util.objectTostring(partnerWillExpired?.yellowWarnNum)

        val stock=content.stock
        val stockWillExpired=stock?.willExpired
        val stockExpiredNum=Util.objectTostring(stock?.expiredNum)
        val stockWillExpiredRedWarnNum=Util.objectTostring(stockWillExpired?.redWarnNum)
        val stockWillExpiredYellowWarnNum=Util.objectTostring(stockWillExpired?.yellowWarnNum)

        // A missing CREATE_TIME falls back to 0, so the dates come from epoch zero; a value that
        // is not a whole number makes toLong throw NumberFormatException. The same key is parsed
        // again for time and createTime below.
        val remindDate=DateUtils.formatDataYMD(map[ExtraCode.CREATE_TIME]?.toLong()?:0)
        val fromNetDate=TimeUtils.timestampToOnlyMonthDay(map[ExtraCode.CREATE_TIME]?.toLong()?:0)

        // The colors are parsed again on every call; each ItemSmall receives three of them along
        // with a label and a count.
        val colorGray= Color.parseColor("#666666")
        val colorLightBlue= Color.parseColor("#728995")
        val colorOrange= Color.parseColor("#E29B26")
        val colorRed= Color.parseColor("#D65E5E")
        val colorDarkRed= Color.parseColor("#C66666")


        // Groups are added in the order stock, partners, registrations, so the resulting list
        // always holds exactly three Items.
        val itemList= run {
            val list= mutableListOf<Item>()
            // The getIcon result becomes the receiver (this) that each Item is built with,
            // alongside the same label text.
            EnterpriseBaseInfoItem.getIcon("库存效期").apply {
                val smallList= run {
                    listOf(
                            ItemSmall(colorDarkRed,colorDarkRed,"当前已过期数",stockExpiredNum,colorDarkRed),
                            ItemSmall(colorRed,colorGray,"临近过期红色预警",stockWillExpiredRedWarnNum,colorRed),
                            ItemSmall(colorOrange,colorGray,"临近过期黄色预警",stockWillExpiredYellowWarnNum,colorOrange)
                    )
                }
                list.add(Item(this,"库存效期",smallList))
            }

            EnterpriseBaseInfoItem.getIcon("合作伙伴效期").apply {
                val smallList= run {
                    // Three rows only when both partner warning strings are non-empty; otherwise
                    // two rows, the second showing partnerWillExpiredNum, so partner cards can
                    // have fewer rows than the other two groups.
                    if(!TextUtils.isEmpty(partnerWillExpiredRedWarnNum) && !TextUtils.isEmpty(partnerWillExpiredYellowWarnNum)){
                        listOf(
                                ItemSmall(colorDarkRed,colorDarkRed,"当前已过期数",partnerExpiredNum,colorDarkRed),
                                ItemSmall(colorRed,colorGray,"临近过期红色预警",partnerWillExpiredRedWarnNum,colorRed),
                                ItemSmall(colorOrange,colorGray,"临近过期黄色预警",partnerWillExpiredYellowWarnNum,colorOrange)
                        )
                    }else{
                        listOf(
                                ItemSmall(colorDarkRed,colorDarkRed,"当前已过期数",partnerExpiredNum,colorDarkRed),
                                ItemSmall(colorRed,colorGray,"当前临近过期数",partnerWillExpiredNum,colorRed)
                        )
                    }
                }
                list.add(Item(this,"合作伙伴效期",smallList))
            }
            EnterpriseBaseInfoItem.getIcon("产品注册证效期").apply {
                val smallList= run {
                    listOf(
                            ItemSmall(colorDarkRed,colorDarkRed, "当前已过期数",registrationExpiredNum,colorDarkRed),
                            ItemSmall(colorRed,colorGray,"临近过期红色预警",registrationWillExpiredRedWarnNum,colorRed),
                            ItemSmall(colorOrange,colorGray,"临近过期黄色预警",registrationWillExpiredYellowWarnNum,colorOrange)
                    )
                }
                list.add(Item(this,"产品注册证效期",smallList))
            }
            list
        }

        return BusinessMessageItemEnterpriseBean().apply {
            remindTime = remindDate
            list = itemList
            title = BusinessMessageIconType.getTitle(moduleId)
            // The map is keyed by moduleId as well as by ExtraCode keys; a missing entry leaves
            // textTitle empty.
            textTitle = map[moduleId]?:""
            id = Util.objectTostring(map[ExtraCode.ID])
            // Only the exact string "1" sets marked or readed; null, "0" or anything else gives
            // false.
            marked = map[ExtraCode.MARK]=="1"
            readed = map[ExtraCode.READ]=="1"
            date = fromNetDate
            time = DateUtils.formatDataOnlyHourMinute((map[ExtraCode.CREATE_TIME]?.toLong()?:0))
            // Unlike the formatted date and time fields, createTime keeps the raw string,
            // defaulting to "0".
            createTime = map[ExtraCode.CREATE_TIME]?:"0"
            // Unchecked cast to the generic interface, so that code holding the bean can call back
            // into this object.
            logicI = BusinessMessageItemEnterpriseLogicImpl as BusinessMessageItemLogicI<RecyclerView.ViewHolder, BusinessMessageItemAbsBean>
        }
    }

}
