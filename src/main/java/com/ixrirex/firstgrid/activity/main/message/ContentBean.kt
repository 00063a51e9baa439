/*
 * Holds a message's title and content, with an attachment that defaults to a new AttachmentBean.
 */
package com.ixrirex.firstgrid.activity.main.message

data class ContentBean(val title: String, val content: String, val attachment: AttachmentBean? = AttachmentBean())
