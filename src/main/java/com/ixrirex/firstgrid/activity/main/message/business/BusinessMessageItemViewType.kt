/*
 * Gives each message row kind the integer that an item logic object returns from getItemViewType;
 * the verification-code logic returns 3, and the unsupported-message logic returns -1.
 */
package com.ixrirex.firstgrid.activity.main.message.business

enum class BusinessMessageItemViewType(val value : Int) {
    TYPE_BusinessMessageItemBean(0),
    TYPE_BusinessMessageItemEnterpriseBean(1),
    TYPE_ServiceMessageItemBean(2),


    //企业运营操作通知
    TYPE_BusinessMessageItemVerifyCodeCodeBean(3),// 验证码
    TYPE_BusinessMessageEnterpriseInfoManageBean(4),// 管理员变更
    TYPE_BusinessMessagePartnerManageBean(5),//成员变更
    TYPE_BusinessMessageSafetyStockBean(6),//低于安全库存提醒
    TYPE_BusinessMessageDistributableOrderRemindBean(7),//可支配余额提醒

    TYPE_BusinessMessageOverdueOperateOrderRemindBean(8),//未支付订单提醒
    TYPE_DEFAULT(-1)//不支持的类型
}
