/*
 * Company categories, each with a display name. SERVICE reads its name from string resources when
 * the enum is first loaded.
 */
package com.ixrirex.firstgrid.activity.main.contacts

import com.obtano.mark.common.utils.ResourceUtil
import com.ixrirex.firstgrid.R

/**
 * 类CompanyType的实现描述：企业类型
 */
enum class CompanyType(val companyTypeName:String){
    NONE(""),
    /*
     * SERVICE 服务商
     */
    SERVICE(ResourceUtil.getString(R.string.serviceMerchant)),
    COMMON("saleOrg2")
}
