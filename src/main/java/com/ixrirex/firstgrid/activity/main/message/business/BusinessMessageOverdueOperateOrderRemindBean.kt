package com.ixrirex.firstgrid.activity.main.message.business

/**
 *
 * 未支订单提醒
 */
data class BusinessMessageOverdueOperateOrderRemindBean(
    val str : String = ""
) :BaseBusinessMessageEnterpriseBean()
