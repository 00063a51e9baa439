/*
 * The two contact-list modes: normal, or starting a group chat.
 */
package com.ixrirex.firstgrid.activity.main.contacts

enum class ContactType{
    /*
     * 普通
     */
    NORMAL,
    /*
     * 发起群聊
     */
    START_GROUP_CHAT
}
