package com.ixrirex.firstgrid.activity.main.message.business

/**
 * Constants are declared in this order, so ordinal() follows it; reordering them changes those
 * values.
 */
enum class AuthorityType {
    WAIT   //待审核
    ,CONFIRM     //同意
    ,REJECT   //拒绝
    ,OVERTIME
}
