/*
 * Pairs each business-message category with a title string resource and an icon resource, and maps
 * the moduleId strings that messages carry to a category. The enterprise logic objects call
 * getTitle on each message's moduleId to set the bean's title. NONE is the fallback for ids that
 * are not listed.
 */
package com.ixrirex.firstgrid.activity.main.message.business

import com.ixrirex.firstgrid.R

/**
 * text is a var, so reassigning it on a constant changes that title for every user of the
 * constant, since each enum constant is a single shared instance.
 */
enum class BusinessMessageIconType(var text: Int, val icon: Int) {
    ORDER(R.string.orderManagement, R.mipmap.icon_order_management)
    , WAREHOUSE(R.string.stockManagement, R.mipmap.icon_warehouse_management)
    , RETURN(R.string.return_management, R.mipmap.icon_return_management)
    , ENTERPRISE_MANAGE(R.string.enterprise_quanlity_management, R.mipmap.icon_enterprise_quanlity_management)
    , ACCOUNT_AUTHORITY(R.string.account_authority_request, R.mipmap.icon_service_msg)
    , SECONDARY_AUTHENTICATION(R.string.secondaryAuthenticationManagement, R.mipmap.icon_secondary_aauthentication)
    , ENTERPRISE_INFO_MANAGE(R.string.enterprise_info_manage, R.mipmap.icon_enterprise_info_manage)
    , PARTNER_MANAGE(R.string.partner_manage, R.mipmap.icon_partner)
    , SAFETY_STOCK_MANAGE(R.string.safety_stock, R.mipmap.icon_safety_stock_warn)
    , DISTRIBUTABLE_ORDER_REMIND(R.string.distributable_order_remind, R.mipmap.icon_distributable_order_remind)
    , OVERDUE_OPERATE_ORDER_REMIND(R.string.overdue_operate_order_remind, R.mipmap.icon_overdue_operate_remind)
    , NONE(0, 0)
    /**
     * NONE carries 0 for both resources.
     */
    ;

    companion object {
        /**
         * Ids must match exactly: "50003" gives DISTRIBUTABLE_ORDER_REMIND, but "050003" or "
         * 50003" give NONE. "-1" is the only negative id listed.
         */
        fun getTitle(moduleId: String): BusinessMessageIconType {
            return when (moduleId) {
                "-1" -> ACCOUNT_AUTHORITY
                "10001" -> ENTERPRISE_INFO_MANAGE
                "10002" -> ORDER
                "10004" -> WAREHOUSE
                "10011" -> ENTERPRISE_MANAGE
                "10012" -> RETURN
                "50000" -> SECONDARY_AUTHENTICATION
                "50001" -> PARTNER_MANAGE
                "50002" -> SAFETY_STOCK_MANAGE
                "50003" -> DISTRIBUTABLE_ORDER_REMIND
                "50004" -> OVERDUE_OPERATE_ORDER_REMIND
                else -> {
                    // Any unlisted id, including "", ends here.
                    NONE
                }
            }
        }
    }

}
