/*
 * Holds one safety-stock message item: its SafetyStock info plus a reminder-time string.
 */
package com.ixrirex.firstgrid.activity.main.message.business

import com.ixrirex.firstgrid.activity.main.message.SafetyStock

/**
 * 安全库存
 */
data class BusinessMessageSafetyStockBean(val info: SafetyStock) : BusinessMessageItemAbsBean() {

    var remindTime: String = ""
}
