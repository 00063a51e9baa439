package com.ixrirex.firstgrid.im.activity

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxBus
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.RongClientManager
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.event.AllNewMessageEvent
import com.ixrirex.firstgrid.im.event.RecallMessageEvent
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent
import com.ixrirex.firstgrid.im.model.ConversationModel
import com.ixrirex.firstgrid.im.model.HistoryMessageModel
import com.ixrirex.firstgrid.im.model.SaveMessageModel
import com.ixrirex.firstgrid.im.notification.NotificationHelper
import com.ixrirex.firstgrid.im.utils.IMHelper
import com.ixrirex.firstgrid.im.utils.TimeUtils
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.ToastUtil
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.message.FileMessage
import io.rong.message.ImageMessage
import io.rong.message.LocationMessage
import io.rong.message.RecallNotificationMessage
import io.rong.message.SightMessage
import io.rong.message.TextMessage
import io.rong.message.VoiceMessage
import java.math.BigInteger
import java.text.ParseException

/**
 * The chat screen of one conversation (extra "Conversation", a ConversationModel.Conversation; extra
 * "MyselfName" is the current user's name). It shows the conversation's stored messages, oldest at
 * the top, loads older pages on pull-down, and sends text: first through IM, then the server keeps
 * a copy (saveMessage). Messages that arrive through IM while the screen is open are added at the
 * bottom; recalled ones are marked.
 */
class ConversationActivity : BaseActivity(), BaseNavigationViewNew.ClickCallback {

    private var conversation: ConversationModel.Conversation? = null
    private var myselfName = ""
    private val messageList = ArrayList<HistoryMessageModel.Message>()
    private val adapter = MessageAdapter()
    private var page = 1

    /** True while a page of history is being fetched. */
    var isLoading = false

    override fun getLayoutId(): Int = R.layout.activity_conversation
    override fun useGetLayoutId(): Boolean = true
    override fun useWhiteStatus(): Boolean = true

    fun getConversation(): ConversationModel.Conversation? = conversation

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        conversation = intent.getSerializableExtra("Conversation") as ConversationModel.Conversation?
        myselfName = Util.objectTostring(intent.getStringExtra("MyselfName") ?: PreferenceController.getPreferenceYHXM())
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        val conversation = this.conversation
        if (conversation == null || TextUtils.isEmpty(conversation.conversationId)) {
            ToastUtil.showToast("会话不存在")
            finish()
            return
        }
        val navigationView = findViewById<BaseNavigationViewNew>(R.id.navigationView)!!
        navigationView.setClickCallback(this)
        navigationView.strTitle = Util.objectTostring(conversation.conversationTitle)

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.setOnRefreshListener {
            if (!isLoading) {
                loadMore()
            } else {
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.isRefreshing = false
            }
        }
        findViewById<View>(R.id.btn_send)!!.setOnClickListener {
            val input = findViewById<EditText>(R.id.et_message)!!
            val text = input.text.toString()
            if (text.trim().isEmpty()) {
                return@setOnClickListener
            }
            input.setText("")
            sendText(text)
        }
        receiveEvent()
        setRead(conversation)
        load(1)
    }

    /**
     * Loads the next older page.
     */
    fun loadMore() {
        load(page + 1)
    }

    private fun load(page: Int) {
        val conversation = this.conversation ?: return
        isLoading = true
        IMNet.getHistoryMessage("", conversation.conversationId, null, page, PAGE_SIZE, null, object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                loaded()
                if (isFinishing) return
                val list = (data as HistoryMessageModel?)?.dataList ?: return
                if (page == 1) {
                    messageList.removeAll { !it.isSending }
                }
                if (list.isNotEmpty()) {
                    this@ConversationActivity.page = page
                }
                // The server pages newest first; the screen shows oldest first.
                val older = list.filter { m -> messageList.none { sameMessage(it, m) } }.reversed()
                messageList.addAll(0, older)
                adapter.notifyDataSetChanged()
                if (page == 1) {
                    scrollToBottom()
                }
            }

            override fun onFailure(code: Long, msg: String?) {
                super.onFailure(code, msg)
                loaded()
            }
        })
    }

    private fun loaded() {
        isLoading = false
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing = false
    }

    /**
     * Clears the unread state on the server, in IM and in the notification bar.
     */
    private fun setRead(conversation: ConversationModel.Conversation) {
        IMHelper.clearUnreadMessageCount(conversation.conversationId, conversation.conversationType)
        if (!TextUtils.isEmpty(conversation.targetId)) {
            RongClientManager.getInstance().clearMessagesUnreadStatus(conversation.rongYunConversationType, conversation.targetId, SetReadResultCallback())
            try {
                NotificationHelper.clearNotification(conversation.conversationType, conversation.targetId)
            } catch (e: NumberFormatException) {
                Log.e("ConversationActivity", "no notification id in " + conversation.targetId)
            }
        }
    }

    private fun sendText(text: String) {
        val conversation = this.conversation ?: return
        val m = HistoryMessageModel.Message()
        m.id = BigInteger.ZERO
        m.rongcloud_message_id = "0"
        m.create_user = "${PreferenceController.getPreferenceYHID()}"
        m.create_user_name = myselfName
        m.create_time = BigInteger.valueOf(System.currentTimeMillis())
        m.type = ConversationModel.MessageType.TEXT.type
        m.content = text
        m.isSending = true
        messageList.add(m)
        adapter.notifyItemInserted(messageList.size - 1)
        scrollToBottom()
        sendRongTextMessage(conversation, m, messageList.size - 1)
    }

    /**
     * Sends the text of m through IM; on success its IM uid is kept and the server copy is saved.
     * position is m's row, or -1 when unknown.
     */
    fun sendRongTextMessage(conversation: ConversationModel.Conversation, m: HistoryMessageModel.Message, position: Int) {
        m.isSending = true
        m.isSendRongYunFailed = false
        RongClientManager.getInstance().sendTextMessage(conversation.rongYunConversationType, conversation.targetId,
                m.content, "", null, "", "", object : IRongCallback.ISendMessageCallback {
            override fun onAttached(message: Message?) {
            }

            override fun onSuccess(message: Message?) {
                m.rongcloud_message_id = message?.uId
                saveTextMessage(conversation, m, position)
            }

            override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
                Log.e("ConversationActivity", "send text: " + errorCode?.name)
                m.isSendRongYunFailed = true
                changed(m)
            }
        })
    }

    /**
     * Stores the sent text m on the server under the conversation; then the lists are told to reload
     * the conversation.
     */
    fun saveTextMessage(conversation: ConversationModel.Conversation, m: HistoryMessageModel.Message, position: Int) {
        m.isSaveMessageFailed = false
        val msg = SaveMessageModel.Message()
        msg.type = m.type
        msg.rongcloud_message_id = m.rongcloud_message_id
        msg.content = m.content
        val model = SaveMessageModel()
        model.conversationId = BigInteger(conversation.conversationId)
        model.message = msg
        IMNet.saveMessage(model, object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                m.isSending = false
                changed(m)
                postRefreshConversationEvent(conversation)
            }

            override fun onFailure(code: Long, msg: String?) {
                super.onFailure(code, msg)
                m.isSaveMessageFailed = true
                changed(m)
            }
        })
    }

    /**
     * Tells the conversation lists to reload this conversation (RxBus code 14).
     */
    fun postRefreshConversationEvent(conversation: ConversationModel.Conversation) {
        val event = RefreshConversationEvent()
        event.conversationId = conversation.conversationId
        event.conversationType = conversation.conversationType
        RxBus.getInstance().post(BaseEvent(14, event))
    }

    override fun onReceiveEvent(eventCode: Int, baseEvent: BaseEvent<*>) {
        super.onReceiveEvent(eventCode, baseEvent)
        val conversation = this.conversation ?: return
        if (eventCode == 13) {
            val event = baseEvent.data as AllNewMessageEvent
            val message = event.obj ?: return
            if (event.targetId != conversation.targetId || event.conversationType != conversation.rongYunConversationType) return
            if (messageList.any { it.rongcloud_message_id == message.uId }) return
            messageList.add(toHistoryMessage(message))
            adapter.notifyItemInserted(messageList.size - 1)
            scrollToBottom()
            setRead(conversation)
        } else if (eventCode == 24) {
            val event = baseEvent.data as RecallMessageEvent
            if (event.targetId != conversation.targetId) return
            messageList.filter { it.rongcloud_message_id == event.uid }.forEach {
                it.type = ConversationModel.MessageType.WITHDRAW_MESSAGE.type
                changed(it)
            }
        }
    }

    private fun toHistoryMessage(message: Message): HistoryMessageModel.Message {
        val m = HistoryMessageModel.Message()
        m.rongcloud_message_id = message.uId
        m.create_user = message.senderUserId
        m.create_time = BigInteger.valueOf(message.sentTime)
        val content = message.content
        m.type = when (content) {
            is TextMessage -> ConversationModel.MessageType.TEXT.type
            is ImageMessage -> ConversationModel.MessageType.PICTURE.type
            is VoiceMessage -> ConversationModel.MessageType.VOICE.type
            is SightMessage -> ConversationModel.MessageType.VIDEO.type
            is LocationMessage -> ConversationModel.MessageType.LOCATION.type
            is FileMessage -> ConversationModel.MessageType.FILE.type
            is RecallNotificationMessage -> ConversationModel.MessageType.WITHDRAW_MESSAGE.type
            else -> ""
        }
        if (content is TextMessage) {
            m.content = content.content
        } else if (content is FileMessage) {
            m.file_name = content.name
        }
        return m
    }

    private fun changed(m: HistoryMessageModel.Message) {
        val index = messageList.indexOf(m)
        if (index >= 0) {
            adapter.notifyItemChanged(index)
        }
    }

    private fun scrollToBottom() {
        if (messageList.isNotEmpty()) {
            findViewById<RecyclerView>(R.id.recycler_view)!!.scrollToPosition(messageList.size - 1)
        }
    }

    private fun sameMessage(a: HistoryMessageModel.Message, b: HistoryMessageModel.Message): Boolean {
        return if (a.id != null && a.id != BigInteger.ZERO) a.id == b.id else
            !TextUtils.isEmpty(a.rongcloud_message_id) && a.rongcloud_message_id != "0" && a.rongcloud_message_id == b.rongcloud_message_id
    }

    override fun onBackClick() {
        finish()
    }

    override fun onRightClick() {
    }

    /** Whether m was sent by the current user (user ids may carry a one-letter prefix). */
    private fun isMine(m: HistoryMessageModel.Message): Boolean {
        var user = Util.objectTostring(m.create_user)
        if (user.isNotEmpty() && !TextUtils.isDigitsOnly(user)) {
            user = user.substring(1)
        }
        return user == "${PreferenceController.getPreferenceYHID()}"
    }

    /** What a row shows for m. */
    private fun describe(m: HistoryMessageModel.Message): String {
        return when (m.type) {
            ConversationModel.MessageType.TEXT.type -> Util.objectTostring(m.content)
            ConversationModel.MessageType.PICTURE.type -> "[图片]"
            ConversationModel.MessageType.VOICE.type -> "[语音]"
            ConversationModel.MessageType.VIDEO.type -> "[视频]"
            ConversationModel.MessageType.LOCATION.type -> "[位置]"
            ConversationModel.MessageType.FILE.type -> "[文件] " + Util.objectTostring(m.file_name)
            ConversationModel.MessageType.WITHDRAW_MESSAGE.type -> "[撤回了一条消息]"
            else -> "[通知]"
        }
    }

    private class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(R.id.tv_name)!!
        val content: TextView = view.findViewById<TextView>(R.id.tv_content)!!
        val time: TextView = view.findViewById<TextView>(R.id.tv_time)!!
    }

    private inner class MessageAdapter : RecyclerView.Adapter<RowHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
            return RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_conversation_message, parent, false))
        }

        override fun getItemCount(): Int = messageList.size

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val m = messageList[position]
            holder.name.text = if (isMine(m)) myselfName else Util.objectTostring(m.create_user_name).ifEmpty { Util.objectTostring(m.create_user) }
            holder.content.text = when {
                m.isSendRongYunFailed || m.isSaveMessageFailed -> describe(m) + " (!)"
                else -> describe(m)
            }
            holder.time.text = try {
                TimeUtils.timestampToChartDate(m.create_time, null, true)
            } catch (e: ParseException) {
                ""
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 15
    }
}
