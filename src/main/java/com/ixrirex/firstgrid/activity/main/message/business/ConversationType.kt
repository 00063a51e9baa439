package com.ixrirex.firstgrid.activity.main.message.business

/**
 * typeInt and typeString must hold the same number for every entry.
 */
enum class ConversationType (val typeInt:Int,val typeString:String){
    SINGLE_CHAT(1, "1"),   //单聊
    GROUP_CHAT(2, "2"),  //群聊
    ORDER_CHAT(3, "3"),  //订单会话
    BUSINESS_CHAT(4, "4"),  //业务会话
    PLATFORM_CHAT(5, "5"),  //平台会话
    SERVICE_MESSAGE_CHAT(6, "6"), //服务消息
    MARKETING_MESSAGE_CHAT(7, "7")   //营销消息
}
