/*
 * Defines an enterprise business message entry carrying one string, compared by that string.
 */
package com.ixrirex.firstgrid.activity.main.message.business

data class BusinessMessageItemEnterpriseBean(val str: String = "") : BaseBusinessMessageEnterpriseBean()
