package com.ixrirex.firstgrid.activity.main.message

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_CENTER_PUSH_INFO
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.utils.JsonUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.message.business.ConversationType
import com.ixrirex.firstgrid.base.WhiteStatusBaseActivity
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.event.AllNewMessageEvent
import com.ixrirex.firstgrid.im.event.BaseMessageEvent
import com.ixrirex.firstgrid.im.message.PlatformMarketingMessageContent
import com.ixrirex.firstgrid.im.model.ConversationModel
import com.ixrirex.firstgrid.im.model.HistoryMessageModel
import com.ixrirex.firstgrid.im.notification.NotificationHelper
import com.ixrirex.firstgrid.im.utils.IMHelper
import com.ixrirex.firstgrid.network.ABSHttpCallback
import kotlinx.android.synthetic.main.activity_platform_message.*

/**
 * 平台宣传消息
 */
class PlatformMarketingMessageActivity : WhiteStatusBaseActivity() {
    var conversation: ConversationModel.Conversation? = null
    var list: MutableList<PlatformMarketingBean> = mutableListOf()
    // Page of history last requested. 1 restarts the list, and each pull-to-refresh asks for the
    // next page.
    var currentPage = 0

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        intent.getSerializableExtra("Conversation")?.let {
            conversation = it as ConversationModel.Conversation
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_platform_message
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = PlatformMarketingMessageAdapter(this, list)
        // Pulling down requests the next page and prepends it instead of reloading the list.
        swipe_refresh_layout.setOnRefreshListener {
            currentPage++
            refreshHistoryMessage(currentPage)
        }
        // With no conversation in the intent, it is looked up from the server first, and paging
        // starts only once it is known.
        if (conversation != null) {
            IMHelper.clearUnreadMessageCount(
                conversation!!.conversationId,
                ConversationType.MARKETING_MESSAGE_CHAT.typeInt.toString()
            )
            NotificationHelper.clearNotification(
                conversation!!.conversationId,
                "10014"
            )
            currentPage = 1
            refreshHistoryMessage(currentPage)
        } else {
            IMNet.getConversation(
                null,
                listOf(ConversationType.MARKETING_MESSAGE_CHAT.typeInt.toString()),
                null,
                object :
                    ABSHttpCallback() {
                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)
                        if (data == null) {
                            return
                        }
                        val model: ConversationModel = data as ConversationModel
                        // Takes the first marketing conversation returned. An empty result leaves
                        // the list empty and loads nothing.
                        if (model.list.isNotEmpty()) {
                            conversation = model.list[0]
                            swipe_refresh_layout.isRefreshing = true
                            currentPage = 1
                            refreshHistoryMessage(currentPage)
                            IMHelper.clearUnreadMessageCount(
                                conversation!!.conversationId,
                                ConversationType.MARKETING_MESSAGE_CHAT.typeInt.toString()
                            )
                            NotificationHelper.clearNotification(
                                conversation!!.conversationId,
                                "10014"
                            )
                        }
                    }

                    override fun onFailure(code: Long, msg: String) {
                        super.onFailure(code, msg)
                    }
                }
            )
        }
    }

    override fun onReceiveEvent(eventCode: Int, baseEvent: BaseEvent<out Any?>) {
        super.onReceiveEvent(eventCode, baseEvent)
        when (eventCode) {
            // Only platform-marketing messages trigger a reload, which restarts from page 1 and
            // rebuilds the list.
            EVENT_CONVERSATION_CENTER_PUSH_INFO -> {
                (baseEvent.data as AllNewMessageEvent).let {
                    if (it.objectName == BaseMessageEvent.ObjectNameType.MSG_PLATFORM_MARKETING.typeName) {
                        currentPage = 1
                        refreshHistoryMessage(currentPage)
                    }
                }
            }
        }
    }

    // Reloads from page 1 with the conversation already held. The new intent's extras are not
    // read.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        currentPage = 1
        refreshHistoryMessage(currentPage)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the unread count again on exit, so messages that arrived while the screen was
        // open are not counted.
        if (conversation != null)
            IMHelper.clearUnreadMessageCount(
                conversation!!.conversationId,
                ConversationType.MARKETING_MESSAGE_CHAT.typeInt.toString()
            )
    }

    // Precondition: conversation is non-null. Fetches 15 messages per page.
    private fun refreshHistoryMessage(page: Int) {
        IMNet.getHistoryMessage("", conversation!!.conversationId, null, page, 15, null,
            object : ABSHttpCallback() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    // Page 1 replaces the whole list, and the clear happens even when the response
                    // has no data.
                    if (page == 1) {
                        list.clear()
                        recycler_view.adapter?.notifyDataSetChanged()
                    }
                    if (data == null) {
                        swipe_refresh_layout.isRefreshing = false
                        return
                    }
                    val model = data as HistoryMessageModel
                    val historyList = model.dataList.map {
                        // Content that fails to parse still yields a row, with null content.
                        try {
                            val messageContent = JsonUtils.fromJson(
                                it.content,
                                PlatformMarketingMessageContent::class.java
                            )
                            PlatformMarketingBean(it, messageContent)
                        } catch (e: Exception) {
                            PlatformMarketingBean(it, null)
                        }
                    }.toMutableList()
                    // Reversed and inserted at index 0, so every later page lands above the rows
                    // already shown. Page 1 then scrolls to the last row.
                    historyList.reverse()
                    list.addAll(0, historyList)
                    if (page == 1) {
                        recycler_view.adapter?.notifyDataSetChanged()
                        recycler_view.scrollToPosition(list.size - 1)
                    } else {
                        recycler_view.adapter?.notifyItemRangeInserted(0, historyList.size)
                    }
                    swipe_refresh_layout.isRefreshing = false
                }

                override fun onFailure(code: Long, msg: String) {
                    super.onFailure(code, msg)
                    swipe_refresh_layout.isRefreshing = false
                }
            })
    }
}
