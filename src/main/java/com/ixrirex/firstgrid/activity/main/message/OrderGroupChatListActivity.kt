/*
 * Shows the order-chat conversations in a list, lets the user filter them by title, and can mark
 * all of them read. onActivityCreate sets up the list, loads it once through refresh, and wires up
 * the search bar and the right navigation button. refresh then replaces the contents of the shared
 * list with what IMNet returns and redraws it. onReceiveEvent calls refresh again when bus events
 * about new messages, recalls, chat settings or group membership arrive, so the list is always
 * reloaded whole rather than patched.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_CENTER_PUSH_INFO
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_CENTER_RECALL_MESSAGE
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_CHAT_PUSH_INFO
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_CHAT_SETTING_CHANGE
import com.ixrirex.firstgrid.commontools.event.EVENT_GROUP_KICKING_OUT
import com.ixrirex.firstgrid.commontools.event.EVENT_GROUP_MEMBER_ADD
import com.ixrirex.firstgrid.commontools.event.EVENT_GROUP_MEMBER_QUIT
import com.ixrirex.firstgrid.commontools.event.EVENT_GROUP_MYSELF_QUIT
import com.obtano.mark.common.kotlinExtend.rxClick
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.utils.ResourceUtil
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.message.business.ConversationType
import com.ixrirex.firstgrid.base.WhiteStatusBaseActivity
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.event.AllNewMessageEvent
import com.ixrirex.firstgrid.im.event.RecallMessageEvent
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent
import com.ixrirex.firstgrid.im.model.ConversationModel
import com.ixrirex.firstgrid.im.utils.IMHelper
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.SearchBarView
import io.rong.imlib.model.Conversation
import kotlinx.android.synthetic.main.activity_order_group_chat_list.*

class OrderGroupChatListActivity : WhiteStatusBaseActivity() {

    var page: Int = 0

    // This list is the adapter's data: refresh and the search filter change its contents and flags
    // in place but never replace the list object given to the adapter.
    var list: MutableList<ConversationModel.Conversation> = mutableListOf()
    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)

        receiveEvent()

        // Pull-to-refresh is turned off, so the list is reloaded only through refresh().
        swipe_refresh_layout.isEnabled = false

        recycler_view.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        recycler_view.itemAnimator = DefaultItemAnimator()
        val adapter = ConversationListAdapter(list)
        recycler_view.adapter = adapter
        refresh()

        val sb = findViewById<SearchBarView>(R.id.searchBar)
        // Filtering only sets each item's show flag and redraws; no item is removed. A
        // conversation with a null title is hidden, and an empty key matches every non-null title
        // because contains("") is true.
        sb.getEditTextAfterChanged {
            list.forEach { c ->
                c.show = c.conversationTitle?.contains(it) ?: false
            }
            recycler_view.adapter?.notifyDataSetChanged()
        }


        uinavigationView.strBtnRight = getString(R.string.all_readed)
        uinavigationView.btnRight.setTextColor(ResourceUtil.getColor(R.color.g999, this))

        uinavigationView.btnRight.rxClick {
            // This collects the ids of conversations with a nonzero unread count. For example,
            // counts 0, 3 and 1 give two ids, and IMHelper is not called when every count is zero.
            val ids = list.filter {
                it.unreadMessageCount != 0
            }.map {
                it.conversationId
            }.toList()
            if (ids.isNotEmpty()) {
                IMHelper.clearUnreadMessageCount(ids, ConversationType.ORDER_CHAT.typeInt.toString())
            }

        }
    }

    private fun refresh() {
        // The search key is reset because newly loaded items do not go through the title filter.
        searchBar.setKey("")
        val callBack = object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                // A null result leaves the current list unchanged. Otherwise the result must be a
                // ConversationModel, and its list replaces every current entry.
                if (data == null) return
                list.clear()
                val model = data as ConversationModel
                list.addAll(model.list)
                recycler_view.adapter?.notifyDataSetChanged()
            }
        }
        // This requests only conversations of the order-chat type, passing the type number as a
        // string.
        IMNet.getConversation(
            null,
            listOf(ConversationType.ORDER_CHAT.typeInt.toString()),
            null,
            callBack
        )
    }

    override fun onReceiveEvent(eventCode: Int, baseEvent: BaseEvent<*>) {
        super.onReceiveEvent(eventCode, baseEvent)
        // Some branches compare against the IM library's GROUP conversation type and others
        // against the order-chat type string; a branch whose check fails ignores the event.
        when (eventCode) {
            EVENT_CONVERSATION_CENTER_PUSH_INFO -> {
                val data = baseEvent.data as AllNewMessageEvent?
                if ((data != null) && (data.conversationType == Conversation.ConversationType.GROUP)) {
                    refresh()
                }
            }
            // In this branch a missing payload also triggers a reload, unlike the other branches
            // that read a RefreshConversationEvent.
            EVENT_CONVERSATION_CHAT_PUSH_INFO -> {
                val data = baseEvent.data as RefreshConversationEvent?
                if ((data != null)) {
                    if (data.conversationType == ConversationType.ORDER_CHAT.typeString) {
                        refresh()
                    }
                } else {
                    refresh()
                }
            }
            EVENT_CONVERSATION_CHAT_SETTING_CHANGE -> {
                val data = baseEvent.data as RefreshConversationEvent?
                if ((data != null) && (data.conversationType == ConversationType.ORDER_CHAT.typeString)) {
                    refresh()
                }
            }
            EVENT_GROUP_MYSELF_QUIT -> {
                val data = baseEvent.data as RefreshConversationEvent?
                if ((data != null) && (data.conversationType == ConversationType.ORDER_CHAT.typeString)) {
                    refresh()
                }
            }
            EVENT_GROUP_MEMBER_QUIT, EVENT_GROUP_MEMBER_ADD -> {
                val data = baseEvent.data as RefreshConversationEvent?
                if ((data != null) && (data.conversationType == ConversationType.ORDER_CHAT.typeString)) {
                    refresh()
                }
            }
            // Every kick-out event triggers a reload, without looking at its payload.
            EVENT_GROUP_KICKING_OUT -> {
                refresh()
            }
            EVENT_CONVERSATION_CENTER_RECALL_MESSAGE -> {
                val data = baseEvent.data as RecallMessageEvent?
                if ((data != null) && (data.conversationType == Conversation.ConversationType.GROUP)) {
                    refresh()
                }
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_order_group_chat_list
    }


}
