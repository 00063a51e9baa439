package com.ixrirex.firstgrid.activity.main.message

import com.ixrirex.firstgrid.im.message.PlatformMarketingMessageContent
import com.ixrirex.firstgrid.im.model.HistoryMessageModel
import java.io.Serializable

/**
 * 平台消息
 */
data class PlatformMarketingBean(
    val message: HistoryMessageModel.Message,
    val content: PlatformMarketingMessageContent?,
) : Serializable
