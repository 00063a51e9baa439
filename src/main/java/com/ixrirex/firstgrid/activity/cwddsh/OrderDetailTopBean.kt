/*
 * Data for an order detail header; operationInfo is nullable, so the header may have no action
 * buttons.
 */
package com.ixrirex.firstgrid.activity.cwddsh

import com.ixrirex.firstgrid.activity.main.message.business.LableInfo

data class OrderDetailTopBean(
    val orderId: String,//订单id
    val orderStatus: OrderStatus,//订单状态
    val orderContent: String,//留言
    val lableInfo: LableInfo,//标签、商品详情、商品数量
    val operationInfo: OperationInfo?//操作按钮
)
