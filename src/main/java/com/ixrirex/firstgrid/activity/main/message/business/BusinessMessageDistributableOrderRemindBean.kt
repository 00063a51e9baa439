/*
 * Concrete bean type for distributable-order reminder rows.
 */
package com.ixrirex.firstgrid.activity.main.message.business

data class BusinessMessageDistributableOrderRemindBean(
    val str: String = ""
) : BaseBusinessMessageEnterpriseBean()
