/*
 * Holds warehouse, order and organization counts, each kept as a string.
 */
package com.ixrirex.firstgrid.activity.main.message.business

data class DistributableorderRemind(
    val warehouseCount: String,//仓库接待
    val orderCount: String,//订单申请
    val organizationCount: String//组织申请
)
