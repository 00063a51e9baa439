/*
 * Maps each enterprise certificate or validity-date category to an icon resource and a display
 * title. EMPTY serves as a blank entry with icon 0. getIcon turns a title string back into its
 * icon.
 */
package com.ixrirex.firstgrid.activity.main.message.business

import com.ixrirex.firstgrid.R

enum class EnterpriseBaseInfoItem (val icon:Int,val title:String){
    BUSINESS_LICENSE(R.mipmap.icon_business_license,"营业执照"),
    ORGANIZATION_CODE_CERTIFICATE(R.mipmap.icon_organization_code_certificate,"组织机构代码证"),
    PRODUCTION_LICENSE(R.mipmap.icon_production_license,"生产许可证"),
    MANAGEMENT_LICENSE(R.mipmap.icon_management_license,"经营许可证"),
    MANAGEMENT_RECORD_CERTIFICATE(R.mipmap.icon_management_record_certificate,"经营备案凭证"),
    VALID_DATE_WAREHOUSE(R.mipmap.icon_valid_date_warehouse1,"库存效期"),
    VALID_DATE_PARTNER(R.mipmap.icon_valid_date_partner1,"合作伙伴效期"),
    VALID_DATE_PRODUCT(R.mipmap.icon_valid_date_product1,"产品注册证效期"),
    VALID_DATE_SELL_AGREEMENT(R.mipmap.icon_valid_date_sell_agreement,"经销合同效期"),
    VALID_DATE_SERVICE_AGREEMENT(R.mipmap.icon_valid_date_service_agreement,"服务合同效期"),
    EMPTY(0,"");


    companion object{

        /**
         * Scans the entries in declaration order for an exact, case-sensitive title match; when
         * nothing matches it returns 0, the same icon value EMPTY carries.
         */
        fun getIcon(str: String):Int{
            for (item in values()) {
                if(item .title==str){
                    return item .icon
                }
            }
            return 0
        }

    }

}
