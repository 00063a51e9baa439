package com.ixrirex.firstgrid.activity.main.contacts

/**
 * 类CompanyBean的实现描述：企业列表javaBean
 */
data class CompanyBean(
    val currentCompany : Boolean,
    var companyType: CompanyType,
    var companyName:String,
    var currentCompanyNumberOfPeople: Int
)
