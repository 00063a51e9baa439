/*
 * Describes one business message row with order, label, sender, text and logistics details. It
 * also carries separate display times for the read, unread and marked states, plus a content
 * object from the filter model.
 */
package com.ixrirex.firstgrid.activity.main.message.business

import com.ixrirex.firstgrid.im.model.BusinessMessageFilterModel

/**
 * The parent's no-argument constructor is called, so inherited fields keep their defaults until
 * set. Data class equality and copy cover only the fields listed here.
 */
data class BusinessMessageItemBean(
        // 消息描述
        val desc: String,
        // 订单ID
        val orderId: String,
        // 标签信息
        val lableInfo: LableInfo,
        // 谁
        var who: String,
        // 消息内容
        var info: String,
        // 订单状态
        val orderStatus: String,
        // 已读的显示时间
        var showReadDate: String,
        // 未读的显示时间
        var showUnReadDate: String,
        // 标记的显示时间
        var showMarkDate: String,
        // 是否需要显示复制图标
        var showCopyIcon: Boolean,
        // 物流公司ID
        var distributionId: String?,
        // 运单号
        var logisticeNumber: String?,
        // 是否显示订单ID的复制图标
        var showOrderIdCopyIcon: Boolean = true,

        var content: BusinessMessageFilterModel.ResultBean.ContentBean
) : BusinessMessageItemAbsBean()
