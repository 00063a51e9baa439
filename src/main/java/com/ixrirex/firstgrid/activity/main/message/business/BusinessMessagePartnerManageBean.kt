package com.ixrirex.firstgrid.activity.main.message.business

//合作商管理
data class BusinessMessagePartnerManageBean(val str: String = "") : BaseBusinessMessageEnterpriseBean() {
}
