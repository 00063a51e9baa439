/*
 * Enumerates the four tabs of the business message list.
 */
package com.ixrirex.firstgrid.activity.main.message.business

enum class BusinessMessageTabType {
    UNREAD,
    READED,
    MARKED,
    ACCOUNT_AUTHORITY
}
