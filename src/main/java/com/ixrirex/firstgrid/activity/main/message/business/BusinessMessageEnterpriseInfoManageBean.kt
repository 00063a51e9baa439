/*
 * Concrete bean type for enterprise info management rows.
 */
package com.ixrirex.firstgrid.activity.main.message.business

data class BusinessMessageEnterpriseInfoManageBean(
    val str: String = ""
) : BaseBusinessMessageEnterpriseBean()
