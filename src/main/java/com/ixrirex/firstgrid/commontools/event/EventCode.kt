/*
 * Top-level compile-time Int codes that name event kinds, so a sender and a receiver can agree on
 * a number and branch on it. Every value shown is distinct, and they run from 1 to 34 with 5
 * absent. A new code needs an unused number, or receivers will confuse two events.
 */
package com.ixrirex.firstgrid.commontools.event

const val EVENT_LOGOUT = 1//退出登录

const val EVENT_REDUCE_YJSL = 2//减预计数量

const val EVENT_EDIT_LOGISTICS_NUMBER_CONFIRM = 3 //编辑物流单号点击确认

const val EVENT_CHANGE_COMPANY = 4 //变更企业

//未读消息中IM消息状态通知
const val EVENT_BUSINESS_MESSAGE_NOFITY_ITEM = 6


//请求刷新未读消息中IM消息状态通知
const val EVENT_BUSINESS_MESSAGE_NOFITY_REFRESH_REQUEST = 7
//刷新未读消息IM消息状态通知
const val EVENT_BUSINESS_MESSAGE_NOFITY_REFRESH = 8

//群聊详情信息
const val EVENT_CONTACTS_GROUP_INFO = 9

//联系人详情信息
const val EVENT_CONTACTS_CONTACT_INFO = 10

//数据转发会话成功
const val EVENT_TRANSFOR_CONVERSATION_ID = 11

const val EVENT_CONVERSATION_UNREAD_COUNT = 12

//推送消息通知 创建群聊 个人 成功
const val EVENT_CONVERSATION_CENTER_PUSH_INFO = 13

//推送消息通知 创建群聊 个人 成功
const val EVENT_CONVERSATION_CHAT_PUSH_INFO = 14

//会话增加群成员成功
const val EVENT_CONVERSATION_ADD_CONTACT_TO_GROUP = 15

//会话列表点击聊天设置跳转到聊天设置成功
const val EVENT_CONVERSATION_CHAT_SETTING_CHANGE = 16

//会话列表创建群成员成功
const val EVENT_SELECT_GROUP_MEMBER_CREATE_GROUP = 17

//移除群聊会话列表
const val EVENT_GROUP_MYSELF_QUIT = 18

//通知群组成员减少
const val EVENT_GROUP_MEMBER_QUIT = 19
//通知群组成员增加
const val EVENT_GROUP_MEMBER_ADD = 20
//通知群组被踢出
const val EVENT_GROUP_KICKING_OUT = 21

const val EVENT_REFRESH_FINANCE_ORDER_LIST = 22

//个人中心刷新企业钥匙
const val EVENT_REFRESH_KEY = 23

//通知群组成员撤回成功
const val EVENT_CONVERSATION_CENTER_RECALL_MESSAGE = 24

const val EVENT_BUSINESS_SAFETY_STOCK_DATA = 25

const val EVENT_BUSINESS_CATEGORY_DATA = 26

//会话列表头部
const val EVENT_CONVERSATION_DETAIL_SELECT = 27
/**
 * This code, EVENT_CONVERSATION_DETAIL_SELECT and the cancel code take the consecutive values 27,
 * 28 and 29 under the list-header heading.
 */
const val EVENT_CONVERSATION_DETAIL_SELECT_DATA_CHANGE = 28
const val EVENT_CONVERSATION_DETAIL_CANCEL = 29
//更新群聊类型相关
const val EVENT_CONVERSATION_DETAIL_SUCCESS = 30
/**
 * Pairs with EVENT_CONVERSATION_DETAIL_SUCCESS as 30 and 31 under the group-type update heading.
 */
const val EVENT_CONVERSATION_DETAIL_REFRESH = 31

//刷新品牌
const val EVENT_REFRESH_BRAND = 32

//刷新型号
const val EVENT_REFRESH_PRODUCT_TYPE = 33

//刷新应用库查询数据
const val EVENT_REFRESH_OPERATION_TEMPLATE_SELECT = 34
