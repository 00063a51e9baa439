/*
 * Holds one finance order's ids, time, status, description, label info and distribution order id.
 */
package com.ixrirex.firstgrid.activity.cwddsh

import com.ixrirex.firstgrid.activity.main.message.business.LableInfo

data class FinanceOrderContentBean(
    val orderId: String,
    val time: String,
    val orderState: OrderStatus,
    val desc: String,
    val lableInfo: LableInfo,
    val distributionOrderId: String
)
