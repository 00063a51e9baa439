package com.ixrirex.firstgrid.activity.main.message

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_CENTER_PUSH_INFO
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_CENTER_RECALL_MESSAGE
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_CHAT_PUSH_INFO
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_CHAT_SETTING_CHANGE
import com.ixrirex.firstgrid.commontools.event.EVENT_GROUP_MEMBER_ADD
import com.ixrirex.firstgrid.commontools.event.EVENT_GROUP_MEMBER_QUIT
import com.ixrirex.firstgrid.commontools.event.EVENT_GROUP_MYSELF_QUIT
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_UNREAD_COUNT
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxBus
import com.obtano.mark.common.utils.DensityUtil
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.message.business.ConversationType
import com.ixrirex.firstgrid.base.LocalBaseFragment
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.model.ConversationModel
import com.ixrirex.firstgrid.im.utils.TimeUtils
import com.ixrirex.firstgrid.network.ABSHttpCallback

/**
 * The message tab. Fixed entries for business, platform and service messages and for the order
 * group chats sit above the list of the other conversations (single, group and marketing chats).
 * Everything reloads from the server on the IM events, and the unread total is posted as RxBus
 * code 12 for the tab badge.
 */
class ConversationListFragment : LocalBaseFragment() {

    companion object {
        fun newInstance(): Fragment {
            return ConversationListFragment()
        }
    }

    /**
     * A fixed entry: the conversation type it gathers and the screen it opens.
     */
    private class Entry(val type: ConversationType, val title: String, val icon: Int, val target: Class<*>) {
        var view: View? = null
    }

    private val entries by lazy { listOf(
        Entry(ConversationType.BUSINESS_CHAT, getString(R.string.business_message), R.mipmap.icon_session, BusinessMessageActivity::class.java),
        Entry(ConversationType.PLATFORM_CHAT, getString(R.string.platform_message), R.mipmap.icon_session, PlatformMessageActivity::class.java),
        Entry(ConversationType.SERVICE_MESSAGE_CHAT, getString(R.string.service_message), R.mipmap.icon_service_msg, ServiceMessageActivity::class.java),
        Entry(ConversationType.ORDER_CHAT, getString(R.string.order_group_chat), R.mipmap.icon_order_group_chat, OrderGroupChatListActivity::class.java)
    ) }

    /**
     * The rows of the list. The adapter holds this same instance, so it is refilled in place.
     */
    private val list: MutableList<ConversationModel.Conversation> = mutableListOf()
    private var adapter: ConversationListAdapter? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * Number of the latest request; older answers that arrive later are dropped.
     */
    private var lastRequest = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_conversation_list
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.findViewById<View>(R.id.v_status_bar)?.let { vStatusBar ->
            val statusHeight = DensityUtil.getStatusHeight(mContext)
            vStatusBar.layoutParams = vStatusBar.layoutParams.apply {
                // Falls back to 28dp when the system reports no status bar height.
                height = if (statusHeight > 0) statusHeight else DensityUtil.dip2px(mContext, 28f)
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads at once rather than lazily, so the tab badge and the event subscription are set up
        // before the tab is first shown.
        receiveEvent()

        val entryLayout = view.findViewById<LinearLayout>(R.id.layout_entries)
        entries.forEach { entry ->
            val entryView = LayoutInflater.from(mContext).inflate(R.layout.item_conversation_list_entry, entryLayout, false)
            entryView.findViewById<ImageView>(R.id.iv_entry_icon).setImageResource(entry.icon)
            entryView.findViewById<TextView>(R.id.tv_entry_name).text = entry.title
            entryView.setOnClickListener {
                adapter?.closeAllSwipeLayout()
                startActivity(Intent(mContext, entry.target))
            }
            entryLayout.addView(entryView)
            entry.view = entryView
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        recyclerView.itemAnimator = DefaultItemAnimator()
        adapter = ConversationListAdapter(list)
        recyclerView.adapter = adapter

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        swipeRefreshLayout?.setOnRefreshListener { refresh() }
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        entries.forEach { it.view = null }
        adapter = null
        swipeRefreshLayout = null
    }

    /**
     * Loads all of the user's conversations. A failed or empty answer keeps what is shown.
     */
    private fun refresh() {
        val request = ++lastRequest
        IMNet.getConversation(null, null, null, object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                if (request != lastRequest || view == null) return
                swipeRefreshLayout?.isRefreshing = false
                if (data == null) return
                show((data as ConversationModel).list ?: emptyList())
            }

            override fun onFailure(errCode: Long, errMsg: String?) {
                super.onFailure(errCode, errMsg)
                swipeRefreshLayout?.isRefreshing = false
            }

            override fun onError(errMsg: String?) {
                super.onError(errMsg)
                swipeRefreshLayout?.isRefreshing = false
            }
        })
    }

    private fun show(all: List<ConversationModel.Conversation>) {
        // Conversations of an entry's type are shown by that entry, not as rows.
        list.clear()
        list.addAll(all.filter { conversation -> entries.none { it.type.typeString == typeOf(conversation) } })
        adapter?.notifyDataSetChanged()

        entries.forEach { entry ->
            val entryView = entry.view ?: return@forEach
            val own = all.filter { typeOf(it) == entry.type.typeString }
            val unread = own.map { it.unreadMessageCount }.sum()
            val unreadView = entryView.findViewById<TextView>(R.id.tv_entry_unread)
            unreadView.text = if (unread > 99) "99+" else unread.toString()
            unreadView.visibility = if (unread > 0) View.VISIBLE else View.GONE
            val sentTime = own.mapNotNull { it.sentTime }.maxOrNull()
            entryView.findViewById<TextView>(R.id.tv_entry_time).text =
                try {
                    TimeUtils.timestampToChartDate(sentTime, null, false)
                } catch (e: Exception) {
                    ""
                }
        }

        // The badge counts every unread message except those of muted conversations
        // (notificationStatus "0").
        val total = all.filter { it.notificationStatus?.trim() != "0" }.map { it.unreadMessageCount }.sum()
        RxBus.getInstance().post(BaseEvent(EVENT_CONVERSATION_UNREAD_COUNT, total))
    }

    private fun typeOf(conversation: ConversationModel.Conversation): String {
        return conversation.conversationType?.trim() ?: ""
    }

    override fun onReceiveEvent(eventCode: Int, baseEvent: BaseEvent<*>) {
        super.onReceiveEvent(eventCode, baseEvent)
        when (eventCode) {
            // 13: a message arrived. 14, 16, 18, 19, 20: a conversation was read, pinned, deleted,
            // renamed or had its members changed. 24: a message was recalled.
            EVENT_CONVERSATION_CENTER_PUSH_INFO, EVENT_CONVERSATION_CHAT_PUSH_INFO, EVENT_CONVERSATION_CHAT_SETTING_CHANGE,
            EVENT_GROUP_MYSELF_QUIT, EVENT_GROUP_MEMBER_QUIT, EVENT_GROUP_MEMBER_ADD, EVENT_CONVERSATION_CENTER_RECALL_MESSAGE -> refresh()
        }
    }
}
