/*
 * Holds the messaging backend's base address and the relative paths of its endpoints as string
 * constants, each path meant to be appended to BFF_DOMAIN. Every path starts with a slash, so the
 * base address is joined without a trailing one. The paths are final, but the base address is not.
 */
package com.ixrirex.firstgrid.im;

public class Constants {

    /**
     * Public, static and not final, so any code may reassign it at run time, and every request
     * built from it afterwards uses the new host.
     */
    public static String BFF_DOMAIN = "https://bff-test.api.example";

    public static final String GET_CONVERSATIONS = "/mc/getConversationList";// 获取会话列表接口
    public static final String UPLOAD_FILE_OSS = "/imDocument";// 上传文件到oss
    public static final String GET_CONVERSATION_ONLY_FOR_ORDER_DETAIL = "/mc/getConvesationDetailByOrderId";// 根据订单ID获取会话接口
    public static final String SAVE_MESSAGE = "/mc/saveMsg";// 保存文本消息
    public static final String RETRACT_MESSAGE = "/mc/withdrawMsg";// 消息回撤
    public static final String ORDER_OPERATE_ACTION = "/mc/userAction";//订单操作
    public static final String CONVERSATION_INFO = "/mc/getConversationConf";//获取聊天设置信息
    public static final String CONVERSATION_UPDATE_INFO = "/mc/updateChatConf";//修改聊天设置信息
    public static final String CONVERSATION_LEAVE_SESSION = "/mc/leaveGroup";//离开群聊会话
    public static final String GET_TOKEN = "/mc/getRongcloudToken";//获取token接口
    public static final String CONVERSATION_GROUP_CHAT_LIST = "/mc/conversationContacts";//获取群聊成员列表
    public static final String CONVERSATION_ADD_GROUP_CHAT = "/mc/inviteIntoGroup";//邀请加入群聊
    public static final String ORDER_DELETE_OPERATE_ACTION = "/mc/deleteMessage";//删除订单操作
    public static final String GET_HISTORY_MESSAGES = "/mc/conversationHistoryMessage";//获取历史消息数据
    public static final String GET_UNREAD_MESSAGE_COUNT = "/mc/getUnreadMsgCount";// 获取会话未读数
    public static final String GET_UNREAD_MESSAGE_COUNT_SUMMARY = "/mc/getUnreadMsgCountSummary";// 获取所有会话未读数总和
    /**
     * Unlike the other paths this is a format template, and the %s must be filled before use:
     * String.format(CONVERSATION_GET_CONVERSATION_INFO, "42") yields
     * "/mc/order/42/conversationInfo".
     */
    public static final String CONVERSATION_GET_CONVERSATION_INFO = "/mc/order/%s/conversationInfo";
    public static final String CLEAR_UNREAD_MESSAGE_COUNT = "/mc/clearMsgCount";
    public static final String HANDLE_PLAT_SERVICE_MSG = "/mc/handlePlatServiceMsg";// 处理平台消息
    public static final String SEND_AT_WHO_NOTIFICATION = "/mc/sendMessage";// 发送@个人的消息
    public static final String INIT_USER_CONVERSATION = "/mc/initUserConversation";// 初始化用户会话
    public static final String CREATE_CONVERSATION = "/mc/createChat";// 创建会话
    public static final String BUSINESS_MESSAGE_FILTER = "/mc/getBizMsgList";//业务列表
    public static final String BUSINESS_MARK_MSG = "/mc/markMsg";// 业务标记已读

    public static final String ORDER_UPLOAD_ATTACH = "/mc/orderAnnex";// 订单动态中上传图片的接口

}
