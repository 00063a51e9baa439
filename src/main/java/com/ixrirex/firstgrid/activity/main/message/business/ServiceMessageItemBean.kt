package com.ixrirex.firstgrid.activity.main.message.business

/**
 * 描述: 服务权限 类型消息实例
 * @param who 授权 XXX 为您的追溯授权
 * @param startAuthorityTime 开始授权时间
 * @param endAuthorityTime 结束授权时间
 * @property authorityType 授权类型
 * @param orderId 业务订单Id
 * @param authorityId 授权人Id
 */
data class ServiceMessageItemBean(
    val desc: String,
    val orderId: String,
    var who: String,
    var startAuthorityTime: String,
    var endAuthorityTime: String,
    var authorityType: AuthorityType,
    var authorityId: String
) : BusinessMessageItemAbsBean()
