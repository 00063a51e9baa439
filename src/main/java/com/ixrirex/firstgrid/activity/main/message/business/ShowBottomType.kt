/*
 * Four fixed choices, NONE to DEAL_BUSINESS, with no fields or methods.
 */
package com.ixrirex.firstgrid.activity.main.message.business

enum class ShowBottomType {
    NONE, LOOK_DETAIL, LOOK_DETAIL_AND_DEAL_BUSINESS, DEAL_BUSINESS
}
