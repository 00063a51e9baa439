/*
 * Wraps the RongIMClient instant-messaging SDK in one process-wide instance. init sets the push
 * configuration, initialises the client, registers the app's custom message types and installs the
 * SDK listeners. The other methods pass connection, conversation, unread-count, history, search
 * and send requests on to the SDK. Incoming messages, and recalled messages that are non-null, go
 * to NotificationHelper.show. Only while ContextUtil.isRealForeground is true are they also copied
 * into AllNewMessageEvent or RecallMessageEvent and posted on RxBus. Most wrappers return silently
 * on null or empty arguments, so the caller's callback is never invoked and no result or error
 * arrives.
 */
package com.ixrirex.firstgrid.im

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_CENTER_PUSH_INFO
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_CENTER_RECALL_MESSAGE
import com.ixrirex.firstgrid.commontools.event.EVENT_LOGOUT
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxBus
import com.ixrirex.firstgrid.activity.main.MainActivity
import com.ixrirex.firstgrid.commontools.Constants
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.event.AllNewMessageEvent
import com.ixrirex.firstgrid.im.event.RecallMessageEvent
import com.ixrirex.firstgrid.im.message.BusinessMessage
import com.ixrirex.firstgrid.im.message.GroupNoticeMessage
import com.ixrirex.firstgrid.im.message.OrderDeleteOperateMessage
import com.ixrirex.firstgrid.im.message.OrderOperateMessage
import com.ixrirex.firstgrid.im.message.PlatformMarketingMessage
import com.ixrirex.firstgrid.im.message.PlatformMessage
import com.ixrirex.firstgrid.im.message.ServiceMessage
import com.ixrirex.firstgrid.im.notification.NotificationHelper
import com.ixrirex.firstgrid.system.ContextUtil
import com.ixrirex.firstgrid.ui.ToastUtil
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.MentionedInfo
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.SearchConversationResult
import io.rong.imlib.typingmessage.TypingStatus
import io.rong.message.CommandMessage
import io.rong.message.FileMessage
import io.rong.message.ImageMessage
import io.rong.message.LocationMessage
import io.rong.message.RecallNotificationMessage
import io.rong.message.RichContentMessage
import io.rong.message.SightMessage
import io.rong.message.TextMessage
import io.rong.message.VoiceMessage
import io.rong.push.RongPushClient
import io.rong.push.pushconfig.PushConfig
import java.util.HashMap
import kotlin.jvm.JvmStatic

/**
 * The constructor is private, so the only instance is the one held by Singleton and returned by
 * getInstance. It keeps no fields of its own: all state lives in the SDK and in the listeners that
 * init installs.
 */
class RongClientManager {

    /**
     * The JvmStatic annotation lets Java callers write RongClientManager.getInstance() without
     * going through Companion.
     */
    companion object{
        @JvmStatic
        fun getInstance(): RongClientManager = Singleton.instance
    }

    /**
     * A nested object is initialised by the JVM on its first access, so the instance is created
     * lazily on the first getInstance call. Class initialisation is serialised, so concurrent
     * first calls still see one instance.
     */
    private object Singleton {
        internal val instance = RongClientManager()
    }

    /**
     * 构造方法私有化，这是一个单例模式
     */
    private constructor()

    /**
     * JvmOverloads also generates a Java overload that takes only ctx, with appKey left as null.
     * This method is meant to run once, before connect. Each call re-registers the message types
     * and replaces every listener set below.
     */
    @JvmOverloads
    fun init(ctx: Context?, appKey: String? = null) {
        // The push configuration is built and handed to RongPushClient before RongIMClient.init
        // runs. This follows the order in which the calls are written here.
        val config = PushConfig.Builder()
            .enableMiPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY")
            .enableHWPush(true) //开启华为推送。
            .build()
        RongPushClient.setPushConfig(config)

        // 未传入 AppKey 时使用默认方式初始化
        if (TextUtils.isEmpty(appKey)) {
            RongIMClient.init(ctx)
        } else {
            RongIMClient.init(ctx, appKey)
        }
        // 注册自定义消息类型
        RongIMClient.registerMessageType(SightMessage::class.java)
        // Custom message classes are registered after init, alongside SightMessage. Incoming
        // messages of these kinds can then be turned into their own content classes.
        RongIMClient.registerMessageType(BusinessMessage::class.java)
        RongIMClient.registerMessageType(PlatformMessage::class.java)
        RongIMClient.registerMessageType(ServiceMessage::class.java)
        RongIMClient.registerMessageType(GroupNoticeMessage::class.java)
        RongIMClient.registerMessageType(OrderOperateMessage::class.java)
        RongIMClient.registerMessageType(OrderDeleteOperateMessage::class.java)
        RongIMClient.registerMessageType(PlatformMarketingMessage::class.java)
        // 建立与融云服务器的连接状态监听器，参见 RongIMClient.ConnectionStatusListener
        RongIMClient.setConnectionStatusListener(object : RongIMClient.ConnectionStatusListener {
            // Every connection status change is logged. Only a kick by another client leads to any
            // further action.
            override fun onChanged(status: RongIMClient.ConnectionStatusListener.ConnectionStatus?) {
                // A null status is dropped before status.name is read.
                if (status == null) {
                    return
                }
                Log.e("RongYunClientManager", "onChanged: ${status.name}")
                // 账号在其他设备登录
                if (status == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
                    // The stored isLogin flag, which defaults to false, decides whether to react.
                    // If the user is already logged out, the kick is only logged.
                    val isLogin = PreferenceController.getPreference(Context.MODE_PRIVATE, "isLogin", false)
                    if (isLogin) {
                        ToastUtil.showToast("该账号已在其他设备上登录")
                        // Takes the last entry of Constants.mainChain and calls
                        // pop2SpecialActivity with MainActivity. With three entries the index used
                        // is 2. This step assumes the list holds at least one entry.
                        Constants.mainChain[Constants.mainChain.size - 1].pop2SpecialActivity(MainActivity::class.java)
                        // EVENT_LOGOUT carries no payload. Subscribers on RxBus do the actual
                        // logout work.
                        RxBus.getInstance().post(BaseEvent<Any>(EVENT_LOGOUT))
                    }
                }
            }
        })

        // 消息监听器，参见 RongIMClient.OnReceiveMessageListener
        // 扩展版本的消息监听器，参见 RongIMClient.OnReceiveMessageWrapperListener
        RongIMClient.setOnReceiveMessageListener(object: RongIMClient.OnReceiveMessageWrapperListener() {
            // Returns true on both paths. left and hasPackage are ignored here, so each message is
            // handled alone, even while a batch or an offline backlog is being delivered.
            override fun onReceived(message: Message, left: Int, hasPackage: Boolean, offline: Boolean): Boolean {
                Log.e("RongYunClientManager", "onReceived(): " + Util.toJsonString(message))
                // The notification is shown before the foreground check, so it appears whether or
                // not the app is in front. The false flag marks this as a normal message, and the
                // recall path passes true instead.
                NotificationHelper.show(message, false)
                // While the app is not really in the foreground, no RxBus event is posted. Screens
                // that rely on the event must reload their state when they come back.
                if (!ContextUtil.isRealForeground){
                    return true
                }
                // Numeric ids are turned into strings through templates. For example, messageId 57
                // becomes "57", and a null targetId or uId becomes the text "null". The raw
                // Message is also attached as obj.
                val allNewMessageEvent = AllNewMessageEvent()
                allNewMessageEvent.conversationType = message.conversationType
                allNewMessageEvent.targetId = "${message.targetId}"
                allNewMessageEvent.messageId = "${message.messageId}"
                allNewMessageEvent.uid = "${message.uId}"
                allNewMessageEvent.objectName = message.objectName
                allNewMessageEvent.obj = message
                RxBus.getInstance().post(BaseEvent(EVENT_CONVERSATION_CENTER_PUSH_INFO, allNewMessageEvent))
                return true
            }
        })

        // 监听会话已读状态同步，参见 RongIMClient.SyncConversationReadStatusListener
        RongIMClient.getInstance().setSyncConversationReadStatusListener(object : RongIMClient.SyncConversationReadStatusListener {
            // This only logs. Read-status syncs from other devices do not update any screen
            // through this class.
            override fun onSyncConversationReadStatus(conversationType: Conversation.ConversationType?, targetId: String?) {
                Log.e("RongYunClientManager", "onSyncConversationReadStatus()")
            }
        })

        // 监听消息撤回，参见 RongIMClient.OnRecallMessageListener
        RongIMClient.setOnRecallMessageListener(object: RongIMClient.OnRecallMessageListener {
            // A null message is only logged; neither a notification nor an event is produced. In
            // every case the listener returns true.
            override fun onMessageRecalled(message: Message?, recallNotificationMessage: RecallNotificationMessage?): Boolean {
                Log.e("RongYunClientManager", "onMessageRecalled(): " + Util.toJsonString(message))
                if (message != null) {
                    // The true flag tells NotificationHelper that this message was recalled.
                    NotificationHelper.show(message, true)

                    if (!ContextUtil.isRealForeground) {
                        return true
                    }

                    // This carries the same fields as AllNewMessageEvent, except for the Message
                    // object itself. Subscribers therefore have to match the recalled message by
                    // its ids.
                    val recallMessageEvent = RecallMessageEvent()
                    recallMessageEvent.conversationType = message.conversationType
                    recallMessageEvent.targetId = "${message.targetId}"
                    recallMessageEvent.messageId = "${message.messageId}"
                    recallMessageEvent.uid = "${message.uId}"
                    recallMessageEvent.objectName = message.objectName

                    RxBus.getInstance().post(BaseEvent(EVENT_CONVERSATION_CENTER_RECALL_MESSAGE, recallMessageEvent))
                }
                return true
            }
        })
        // 监听对方输入状态变化，参见 RongIMClient.TypingStatusListener
        RongIMClient.setTypingStatusListener(object : RongIMClient.TypingStatusListener {
            // Typing status changes are only logged.
            override fun onTypingStatusChanged(conversationType: Conversation.ConversationType?, targetId: String?, typingStatusSet: Collection<TypingStatus>?) {
                Log.e("RongYunClientManager", "onTypingStatusChanged()")
            }
        })
        // 监听消息回执，参见 RongIMClient.ReadReceiptListener
        RongIMClient.setReadReceiptListener(object : RongIMClient.ReadReceiptListener {
            // The three read-receipt callbacks only log. Receipts that arrive are not forwarded to
            // the UI from here.
            override fun onReadReceiptReceived(message: Message?) {
                Log.e("RongYunClientManager", "onReadReceiptReceived()")
            }

            override fun onMessageReceiptRequest(conversationType: Conversation.ConversationType?, targetId: String?, messageUId: String?) {
                Log.e("RongYunClientManager", "onMessageReceiptRequest()")
            }

            override fun onMessageReceiptResponse(conversationType: Conversation.ConversationType?, targetId: String?, messageUId: String?, respondUserIdMap: HashMap<String, Long>?) {
                Log.e("RongYunClientManager", "onMessageReceiptResponse()")
            }
        })
    }

    /**
     * An empty or null token returns at once without calling connectCallback. The caller then sees
     * neither success nor failure.
     */
    fun connect(token: String?, connectCallback: RongIMClient.ConnectCallback?) {
        if (TextUtils.isEmpty(token)) {
            return
        }
        RongIMClient.connect(token, connectCallback)
    }

    /**
     * The same as the two-argument connect, but timeLimit is passed through unchecked.
     */
    fun connect(token: String?, timeLimit: Int, connectCallback: RongIMClient.ConnectCallback?) {
        if (TextUtils.isEmpty(token)) {
            return
        }
        RongIMClient.connect(token, timeLimit, connectCallback)
    }

    /**
     * disconnect and logout have no guards and act on the shared SDK instance.
     */
    fun disconnect() {
        RongIMClient.getInstance().disconnect()
    }

    fun logout() {
        RongIMClient.getInstance().logout()
    }

    /**
     * All three arguments must be present and targetId must be non-empty. Otherwise nothing is
     * requested and the callback is never called.
     */
    fun getConversation(conversationType: Conversation.ConversationType?, targetId: String?, callback : RongIMClient.ResultCallback<Conversation>?) {
        if (conversationType == null || TextUtils.isEmpty(targetId) || callback == null) {
            return
        }
        RongIMClient.getInstance().getConversation(conversationType, targetId, callback)
    }

    /** 获取会话列表，Conversation 中已包含未读消息数、最新一条消息体和提醒状态
     * @param callback 获取会话完成的回调。*/
    fun getConversationList(callback : RongIMClient.ResultCallback<MutableList<Conversation>>?) {
        // A null callback skips the request, because nobody could receive the list.
        if (callback == null) {
            return
        }
        RongIMClient.getInstance().getConversationList(callback)
    }

    /**
     * An empty vararg also skips the call. With no arguments this overload does nothing, while the
     * overload above returns every conversation.
     */
    fun getConversationList(callback: RongIMClient.ResultCallback<MutableList<Conversation>>?, vararg conversationType: Conversation.ConversationType) {
        if (callback == null || conversationType.isEmpty()) {
            return
        }
        RongIMClient.getInstance().getConversationList(callback, *conversationType)
    }

    /**
     * timestamp and count are passed through unchecked. At least one conversation type is
     * required, as in the overload above.
     */
    fun getConversationListByPage(callback : RongIMClient.ResultCallback<MutableList<Conversation>>?, timestamp: Long, count: Int, vararg conversationType: Conversation.ConversationType) {
        if (callback == null || conversationType.isEmpty()) {
            return
        }
        RongIMClient.getInstance().getConversationListByPage(callback, timestamp, count, *conversationType)
    }

    /**
     * Returns silently when the type or callback is null or targetId is empty.
     */
    fun removeConversation(conversationType: Conversation.ConversationType?, targetId: String?, callback : RongIMClient.ResultCallback<Boolean>?) {
        if (conversationType == null || TextUtils.isEmpty(targetId) || callback == null) {
            return
        }
        RongIMClient.getInstance().removeConversation(conversationType, targetId, callback)
    }

    /**
     * Both arrays must be non-null and non-empty, and keyword must be non-empty. For example, an
     * empty objectNames array skips the search entirely.
     */
    fun searchConversations(keyword: String?, conversationTypes: Array<Conversation.ConversationType>?, objectNames: Array<String>?, resultCallback: RongIMClient.ResultCallback<MutableList<SearchConversationResult>>?) {
        if (TextUtils.isEmpty(keyword) || conversationTypes == null || conversationTypes.isEmpty() || objectNames == null || objectNames.isEmpty() || resultCallback == null) {
            return
        }
        RongIMClient.getInstance().searchConversations(keyword, conversationTypes, objectNames, resultCallback)
    }

    /**
     * isTop is forwarded as is. The same three checks as in removeConversation apply.
     */
    fun setConversationToTop(conversationType: Conversation.ConversationType?, targetId: String?, isTop: Boolean, callback: RongIMClient.ResultCallback<Boolean>?) {
        if (TextUtils.isEmpty(targetId) || conversationType == null || callback == null) {
            return
        }
        RongIMClient.getInstance().setConversationToTop(conversationType, targetId, isTop, callback)
    }

    /**
     * notificationStatus must also be non-null. The SDK result is delivered to the callback.
     */
    fun setConversationNotificationStatus(conversationType: Conversation.ConversationType?, targetId: String?, notificationStatus: Conversation.ConversationNotificationStatus?, callback: RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>?) {
        if (TextUtils.isEmpty(targetId) || conversationType == null || notificationStatus == null || callback == null) {
            return
        }
        RongIMClient.getInstance().setConversationNotificationStatus(conversationType, targetId, notificationStatus, callback)
    }

    /**
     * Returns silently when the type or callback is null or targetId is empty.
     */
    fun getConversationNotificationStatus(conversationType: Conversation.ConversationType?, targetId: String?, callback: RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>?) {
        if (TextUtils.isEmpty(targetId) || conversationType == null || callback == null) {
            return
        }
        RongIMClient.getInstance().getConversationNotificationStatus(conversationType, targetId, callback)
    }

    /**
     * spanMinutes is not range-checked. Only startTime must be non-empty.
     */
    fun setNotificationQuietHours(startTime: String?, spanMinutes: Int, callback: RongIMClient.OperationCallback?) {
        if (TextUtils.isEmpty(startTime) || callback == null) {
            return
        }
        RongIMClient.getInstance().setNotificationQuietHours(startTime, spanMinutes, callback)
    }

    /**
     * Returns silently when callback is null.
     */
    fun removeNotificationQuietHours(callback: RongIMClient.OperationCallback?) {
        if (callback == null) {
            return
        }
        RongIMClient.getInstance().removeNotificationQuietHours(callback)
    }

    /**
     * This overload counts across all conversations.
     */
    fun getTotalUnreadCount(callback: RongIMClient.ResultCallback<Int>?) {
        if (callback == null) {
            return
        }
        RongIMClient.getInstance().getTotalUnreadCount(callback)
    }

    /**
     * The conversations vararg is not checked. An empty list is forwarded as is and the result
     * depends on the SDK.
     */
    fun getTotalUnreadCount(callback: RongIMClient.ResultCallback<Int>?, vararg conversations: Conversation) {
        if (callback == null) {
            return
        }
        RongIMClient.getInstance().getTotalUnreadCount(callback, *conversations)
    }

    /**
     * This form asks for the count of a single conversation. targetId must be non-empty and the
     * type and callback non-null.
     */
    open fun getUnreadCount(conversationType: Conversation.ConversationType?, targetId: String?, callback: RongIMClient.ResultCallback<Int>?) {
        if (TextUtils.isEmpty(targetId) || conversationType == null || callback == null) {
            return
        }
        RongIMClient.getInstance().getUnreadCount(conversationType, targetId, callback)
    }

    /**
     * conversationTypes may be empty here, unlike getConversationList, and is forwarded as is.
     */
    fun getUnreadCount(callback: RongIMClient.ResultCallback<Int>?, vararg conversationTypes: Conversation.ConversationType) {
        if (callback == null) {
            return
        }
        RongIMClient.getInstance().getUnreadCount(callback, *conversationTypes)
    }

    /**
     * A null conversationTypes array is passed straight to the SDK. containBlocked is forwarded as
     * given.
     */
    open fun getUnreadCount(conversationTypes: Array<Conversation.ConversationType>?, containBlocked: Boolean, callback: RongIMClient.ResultCallback<Int>?) {
        if (callback == null) {
            return
        }
        RongIMClient.getInstance().getUnreadCount(conversationTypes, containBlocked, callback)
    }

    /**
     * This overload clears all unread status of the conversation. The next one takes a timestamp
     * and uses an OperationCallback.
     */
    fun clearMessagesUnreadStatus(conversationType: Conversation.ConversationType?, targetId: String?, callback: RongIMClient.ResultCallback<Boolean>?) {
        if (TextUtils.isEmpty(targetId) || conversationType == null || callback == null) {
            return
        }
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, callback)
    }

    /**
     * timestamp is a nullable Long and must be non-null before it is passed on.
     */
    fun clearMessagesUnreadStatus(conversationType: Conversation.ConversationType?, targetId: String?, timestamp: Long?, callback: RongIMClient.OperationCallback?) {
        if (TextUtils.isEmpty(targetId) || conversationType == null || timestamp == null || callback == null) {
            return
        }
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, timestamp, callback)
    }

    /**
     * Only messageId and receivedStatus are checked. callback is forwarded even when null.
     */
    fun setMessageReceivedStatus(messageId: Int?, message: Message?, receivedStatus: Message.ReceivedStatus?, callback: RongIMClient.ResultCallback<Boolean>?) {
        if (messageId == null || receivedStatus == null) {
            return
        }
        RongIMClient.getInstance().setMessageReceivedStatus(messageId, receivedStatus, callback)
    }

    /**
     * count must be non-null and not 0, so 0 is rejected while a negative count is passed on. A
     * null oldestMessageId is sent as -1.
     */
    fun getHistoryMessages(conversationType: Conversation.ConversationType?, targetId: String?, oldestMessageId: Int?, count: Int?, callback: RongIMClient.ResultCallback<MutableList<Message>>?) {
        if (TextUtils.isEmpty(targetId) || conversationType == null || count == null || count == 0 || callback == null) {
            return
        }
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, oldestMessageId ?: -1, count, callback)
    }

    /**
     * The same as the overload above, but it also requires a non-empty objectName to limit the
     * kind of message returned.
     */
    fun getHistoryMessages(conversationType: Conversation.ConversationType?, targetId: String?, objectName: String?, oldestMessageId: Int?, count: Int?, callback: RongIMClient.ResultCallback<MutableList<Message>>?) {
        if (TextUtils.isEmpty(targetId) || conversationType == null || TextUtils.isEmpty(objectName) || count == null || count == 0 || callback == null) {
            return
        }
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, objectName, oldestMessageId ?: -1, count, callback)
    }

    /**
     * dateTime must be non-null. Like the local history calls, a count of 0 is rejected.
     */
    fun getRemoteHistoryMessages(conversationType: Conversation.ConversationType?, targetId: String?, dateTime: Long?, count: Int?, callback: RongIMClient.ResultCallback<MutableList<Message>>?) {
        if (TextUtils.isEmpty(targetId) || conversationType == null || dateTime == null || count == null || count == 0 || callback == null) {
            return
        }
        RongIMClient.getInstance().getRemoteHistoryMessages(conversationType, targetId, dateTime, count, callback)
    }

    /**
     * keyword is not checked and may be null or empty when it reaches the SDK. count has no zero
     * check here.
     */
    fun searchMessages(conversationType: Conversation.ConversationType?, targetId: String?, keyword: String?, count: Int?, beginTime: Long?, callback: RongIMClient.ResultCallback<MutableList<Message>>?) {
        if (TextUtils.isEmpty(targetId) || conversationType == null || count == null || beginTime == null || callback == null) {
            return
        }
        RongIMClient.getInstance().searchMessages(conversationType, targetId, keyword, count, beginTime, callback)
    }

    /**
     * userId must be non-empty. count and beginTime need only be non-null.
     */
    fun searchMessagesByUser(conversationType: Conversation.ConversationType?, targetId: String?, userId: String?, count: Int?, beginTime: Long?, callback: RongIMClient.ResultCallback<MutableList<Message>>?) {
        if (TextUtils.isEmpty(targetId) || conversationType == null || TextUtils.isEmpty(userId) || userId == null || count == null || beginTime == null || callback == null) {
            return
        }
        RongIMClient.getInstance().searchMessagesByUser(conversationType, targetId, userId, count, beginTime, callback)
    }

    /**
     * pushContent may be null and is passed through as given.
     */
    fun recallMessage(message: Message?, pushContent: String?, callback: RongIMClient.ResultCallback<RecallNotificationMessage>?) {
        if (message == null || callback == null) {
            return
        }
        RongIMClient.getInstance().recallMessage(message, pushContent, callback)
    }

    fun getUnreadMentionedMessages(conversationType: Conversation.ConversationType?, targetId: String?, resultCallback: RongIMClient.ResultCallback<Message>?) {
        if (conversationType == null || TextUtils.isEmpty(targetId) || resultCallback == null) {
            return
        }
        getUnreadMentionedMessages(conversationType, targetId, resultCallback)
    }

    /**
     * This removes every message of the conversation and not a single one, since no message id is
     * taken.
     */
    fun deleteMessage(conversationType: Conversation.ConversationType?, targetId: String?, resultCallback: RongIMClient.ResultCallback<Boolean>?) {
        if (conversationType == null || TextUtils.isEmpty(targetId) || resultCallback == null) {
            return
        }
        RongIMClient.getInstance().deleteMessages(conversationType, targetId, resultCallback)
    }

    /**
     * messages is not checked. A null array is forwarded to deleteRemoteMessages.
     */
    fun deleteRemoteMessage(conversationType: Conversation.ConversationType?, targetId: String?, messages: Array<Message>?, resultCallback: RongIMClient.OperationCallback?) {
        if (conversationType == null || TextUtils.isEmpty(targetId) || resultCallback == null) {
            return
        }
        RongIMClient.getInstance().deleteRemoteMessages(conversationType, targetId, messages, resultCallback)
    }

    //----------------------------------------------------------------以下是发送消息---------------------------------------------------------------------------


    /** 初始化发送消息
     * 目前适配扩展消息1 @ 文本消息
     * @param conversationType 会话类型。
     * @param targetId 会话id。
     * @param text 消息内容
     * @param extra 本地扩展数据。
     * @param mentionedInfo 融云IM @消息类。
     * @param pushContent 接收方通知栏的提示内容。
     * @param pushData 接收方收到 push 通知时附加信息。
     * @param callback 发送消息的回调
     * */
    fun sendTextMessage(
        conversationType: Conversation.ConversationType?,
        targetId: String?,
        text: String?,
        extra: String?,
        mentionedInfo: MentionedInfo?,
        pushContent: String?,
        pushData: String?,
        callback: IRongCallback.ISendMessageCallback?) {
        // text must be non-empty. extra, mentionedInfo, pushContent and pushData are all optional.
        if (conversationType == null || TextUtils.isEmpty(targetId) || TextUtils.isEmpty(text) || callback == null) {
            return
        }
        // Mention handling mutates the caller's MentionedInfo. For type ALL its
        // mentionedUserIdList is set to null before the object is attached.
        val textMessage: TextMessage = TextMessage.obtain(text)
        mentionedInfo?.let{
            // ALL always attaches the mention, with the id list cleared.
            if (it.type == MentionedInfo.MentionedType.ALL) {
                it.mentionedUserIdList = null
                textMessage.mentionedInfo = mentionedInfo
            }else if (it.type == MentionedInfo.MentionedType.PART && it.mentionedUserIdList != null) {
                if (it.mentionedUserIdList.size > 0){
                    textMessage.mentionedInfo = mentionedInfo
                }
            }
        }

        // A non-empty extra needs a Message object to carry it, so that path builds one. Without
        // extra, the overload that takes type and targetId directly is used.
        if (!TextUtils.isEmpty(extra)) {
            val message: Message = Message.obtain(targetId, conversationType, textMessage)
            message.extra = extra
            RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback)
        } else {
            RongIMClient.getInstance().sendMessage(conversationType, targetId, textMessage, pushContent, pushData, callback)
        }
    }

    /**
     * Works like sendTextMessage but always builds a Message, whether or not extra is set.
     */
    fun sendTextMessage2(
        conversationType: Conversation.ConversationType?,
        targetId: String?,
        text: String?,
        extra: String?,
        mentionedInfo: MentionedInfo?,
        pushContent: String?,
        pushData: String?,
        callback: IRongCallback.ISendMessageCallback?) {
        if (conversationType == null || TextUtils.isEmpty(targetId) || TextUtils.isEmpty(text) || callback == null) {
            return
        }
        val textMessage: TextMessage = TextMessage.obtain(text)
        mentionedInfo?.let{
            if (it.type == MentionedInfo.MentionedType.ALL) {
                it.mentionedUserIdList = null
                textMessage.mentionedInfo = mentionedInfo
            }else if (it.type == MentionedInfo.MentionedType.PART && it.mentionedUserIdList != null) {
                if (it.mentionedUserIdList.size > 0){
                    textMessage.mentionedInfo = mentionedInfo
                }
            }
        }
        // extra is set only when it is non-empty. Otherwise the Message keeps whatever extra
        // Message.obtain gave it.
        val message: Message = Message.obtain(targetId, conversationType, textMessage)
        if (!TextUtils.isEmpty(extra)) {
            message.extra = extra
        }
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback)
    }


    /** 初始化发送消息
     * 适配扩展消息2 语音发送消息
     * @param conversationType 会话类型。
     * @param targetId 会话id。
     * @param uri 本地保存的语音 uri。请使用 file://开头的地址。
     * @param duration 语音时长。最小不能小于 1 秒。
     * @param extra 本地扩展数据。
     * @param pushContent 接收方通知栏的提示内容。
     * @param pushData 接收方收到 push 通知时附加信息。
     * @param callback 发送消息的回调
     * */
    fun sendVoiceMessage(
        conversationType: Conversation.ConversationType?,
        targetId: String?,
        uri: Uri?,
        duration: Int?,
        extra: String?,
        pushContent: String?,
        pushData: String?,
        callback: IRongCallback.ISendMessageCallback?) {
        // duration must be at least 1. For example, 0 is rejected and 1 is accepted.
        if (conversationType == null || TextUtils.isEmpty(targetId) || uri == null || duration == null || duration < 1 || callback == null) {
            return
        }
        // As in sendTextMessage, a non-empty extra chooses the Message-based send and otherwise
        // the type-and-targetId overload is used.
        val voiceMessage: VoiceMessage = VoiceMessage.obtain(uri, duration)
        if (!TextUtils.isEmpty(extra)) {
            val message: Message = Message.obtain(targetId, conversationType, voiceMessage)
            message.extra = extra
            RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback)
        } else {
            RongIMClient.getInstance().sendMessage(conversationType, targetId, voiceMessage, pushContent, pushData, callback)
        }
    }

    /**
     * Works like sendVoiceMessage but always sends through a Message object.
     */
    fun sendVoiceMessage2(
        conversationType: Conversation.ConversationType?,
        targetId: String?,
        uri: Uri?,
        duration: Int?,
        extra: String?,
        pushContent: String?,
        pushData: String?,
        callback: IRongCallback.ISendMessageCallback?) {
        if (conversationType == null || TextUtils.isEmpty(targetId) || uri == null || duration == null || duration < 1 || callback == null) {
            return
        }
        val voiceMessage: VoiceMessage = VoiceMessage.obtain(uri, duration)
        val message: Message = Message.obtain(targetId, conversationType, voiceMessage)
        if (!TextUtils.isEmpty(extra)) {
            message.extra = extra
        }
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback)
    }

    /** 初始化发送消息
     * 适配扩展消息3 图片消息
     * @param conversationType 会话类型。
     * @param targetId 会话id。
     * @param thumUri 缩略图的 Uri。
     * @param localUri 本地保存的原图地址。
     * @param isFull 要发送的图片是否为大图。
     * @param extra 本地扩展数据。
     * @param pushContent 接收方通知栏的提示内容。
     * @param pushData 接收方收到 push 通知时附加信息。
     * @param callback 发送消息的回调
     * */
    fun sendImageMessage(conversationType: Conversation.ConversationType?,
                         targetId: String?,
                         thumUri: Uri?,
                         localUri: Uri?,
                         isFull: Boolean?,
                         extra: String?,
                         pushContent: String?,
                         pushData: String?,
                         callback: RongIMClient.SendImageMessageCallback?) {
        // isFull is not required. Both the thumbnail and the local image Uri must be non-null.
        if (conversationType == null || TextUtils.isEmpty(targetId) || thumUri == null || localUri == null || callback == null) {
            return
        }
        // A null isFull is treated as true. For example, passing null sends the image as if isFull
        // were true.
        val imageMessage: ImageMessage = ImageMessage.obtain(thumUri, localUri, isFull ?: true)
        if (!TextUtils.isEmpty(extra)) {
            val message: Message = Message.obtain(targetId, conversationType, imageMessage)
            message.extra = extra
            RongIMClient.getInstance().sendImageMessage(message, pushContent, pushData, callback)
        } else {
            RongIMClient.getInstance().sendImageMessage(conversationType, targetId, imageMessage, pushContent, pushData, callback)
        }
    }

    /**
     * Uses the upload-listener callback type and always builds a Message. A null isFull again
     * becomes true.
     */
    fun sendImageMessage2(conversationType: Conversation.ConversationType?,
                         targetId: String?,
                         thumUri: Uri?,
                         localUri: Uri?,
                         isFull: Boolean?,
                         extra: String?,
                         pushContent: String?,
                         pushData: String?,
                         callback: RongIMClient.SendImageMessageWithUploadListenerCallback?) {
        if (conversationType == null || TextUtils.isEmpty(targetId) || thumUri == null || localUri == null || callback == null) {
            return
        }
        val message: Message = Message.obtain(targetId, conversationType, ImageMessage.obtain(thumUri, localUri, isFull ?: true))
        if (!TextUtils.isEmpty(extra)) {
            message.extra = extra
        }
        RongIMClient.getInstance().sendImageMessage(message, pushContent, pushData, callback)
    }

    /** 初始化发送消息
     * 适配扩展消息4 文件消息
     * @param conversationType 会话类型。
     * @param targetId 会话id。
     * @param uri 文件在本地保存的 Uri。
     * @param type 文件的类型，例如 "zip"，"7z", "txt", "doc", "pdf"，"PNG" 等。
     * @param extra 本地扩展数据。
     * @param pushContent 接收方通知栏的提示内容。
     * @param pushData 接收方收到 push 通知时附加信息。
     * @param callback 发送消息的回调
     * */
    fun sendFileMessage(conversationType: Conversation.ConversationType?,
                        targetId: String?,
                        uri: Uri?,
                        type: String?,
                        extra: String?,
                        pushContent: String?,
                        pushData: String?,
                        callback: IRongCallback.ISendMediaMessageCallback?) {
        // type and extra are optional. Only the conversation, target, Uri and callback are
        // required.
        if (conversationType == null || TextUtils.isEmpty(targetId) || uri == null || callback == null) {
            return
        }
        val fileMessage: FileMessage = FileMessage.obtain(uri)

        // A null or empty type leaves whatever type FileMessage.obtain derived. Any other value,
        // such as "pdf", overrides it.
        if (!TextUtils.isEmpty(type)) {
            fileMessage.type = type
        }
        val message: Message = Message.obtain(targetId, conversationType, fileMessage)
        if (!TextUtils.isEmpty(extra)) {
            message.extra = extra
        }
        RongIMClient.getInstance().sendMediaMessage(message, pushContent, pushData, callback)
    }

    /**
     * This is the same file path as sendFileMessage, but it takes
     * ISendMediaMessageCallbackWithUploader, so it resolves to the other sendMediaMessage
     * overload.
     */
    fun sendFileMessage2(conversationType: Conversation.ConversationType?,
                        targetId: String?,
                        uri: Uri?,
                        type: String?,
                        extra: String?,
                        pushContent: String?,
                        pushData: String?,
                        callback: IRongCallback.ISendMediaMessageCallbackWithUploader?) {
        if (conversationType == null || TextUtils.isEmpty(targetId) || uri == null || callback == null) {
            return
        }
        val fileMessage: FileMessage = FileMessage.obtain(uri)

        if (!TextUtils.isEmpty(type)) {
            fileMessage.type = type
        }
        val message: Message = Message.obtain(targetId, conversationType, fileMessage)
        if (!TextUtils.isEmpty(extra)) {
            message.extra = extra
        }
        RongIMClient.getInstance().sendMediaMessage(message, pushContent, pushData, callback)
    }


    /** 初始化发送消息
     * 适配扩展消息5 图文消息
     * @param conversationType 会话类型。
     * @param targetId 会话id。
     * @param title 标题。
     * @param content 概述。
     * @param imageUrl 图片 Url 。
     * @param extra 本地扩展数据。
     * @param pushContent 接收方通知栏的提示内容。
     * @param pushData 接收方收到 push 通知时附加信息。
     * @param callback 发送消息的回调
     * */
    fun sendRichContentMessage(conversationType: Conversation.ConversationType?,
                               targetId: String?,
                               title: String?,
                               content: String?,
                               imageUrl: String?,
                               extra: String?,
                               pushContent: String?,
                               pushData: String?,
                               callback: IRongCallback.ISendMessageCallback?) {
        // title, content and imageUrl must all be non-empty. If any one of them is empty, nothing
        // is sent.
        if (conversationType == null || TextUtils.isEmpty(targetId) || TextUtils.isEmpty(title) || TextUtils.isEmpty(content) || TextUtils.isEmpty(imageUrl) || callback == null) {
            return
        }

        // This uses the plain sendMessage and not the media send.
        val message: Message = Message.obtain(targetId, conversationType, RichContentMessage.obtain(title, content, imageUrl))
        if (!TextUtils.isEmpty(extra)) {
            message.extra = extra
        }
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback)
    }

    /** 初始化发送消息
     * 适配扩展消息6 位置信息
     * @param conversationType 会话类型。
     * @param targetId 会话id。
     * @param lat 纬度。
     * @param lng 经度。
     * @param poi POI（position of information）信息，是关于一个兴趣点（POI）的信息。
     * @param thumbUri 缩略图的 Uri。
     * @param extra 本地扩展数据。
     * @param pushContent 接收方通知栏的提示内容。
     * @param pushData 接收方收到 push 通知时附加信息。
     * @param callback 发送消息的回调
     * */
    fun sendLocationMessage(conversationType: Conversation.ConversationType?,
                            targetId: String?,
                            lat: Double?,
                            lng: Double?,
                            poi: String?,
                            thumbUri: Uri?,
                            extra: String?,
                            pushContent: String?,
                            pushData: String?,
                            callback: IRongCallback.ISendMessageCallback?) {
        // poi is not checked and may be null. Both coordinates and the thumbnail Uri are required.
        if (conversationType == null || TextUtils.isEmpty(targetId) || lat == null || lng == null || thumbUri == null || callback == null) {
            return
        }

        // lat and lng are smart-cast to Double after the null checks above.
        val message: Message = Message.obtain(targetId, conversationType, LocationMessage.obtain(lat, lng, poi, thumbUri))
        if (!TextUtils.isEmpty(extra)) {
            message.extra = extra
        }
        RongIMClient.getInstance().sendLocationMessage(message, pushContent, pushData, callback)
    }

    /** 初始化发送消息
     * 适配扩展消息7 小视频消息
     * @param conversationType 会话类型。
     * @param targetId 会话id。
     * @param thumbUri 本地视频截图路径
     * @param videoUri 本地视频路径。
     * @param duration 视频时长，最小不能小于 1。
     * @param extra 本地扩展数据。
     * @param pushContent 接收方通知栏的提示内容。
     * @param pushData 接收方收到 push 通知时附加信息。
     * @param callback 发送消息的回调
     * */
    fun sendVideoMessage(conversationType: Conversation.ConversationType?,
                         targetId: String?,
                         thumbUri: Uri?,
                         videoUri: Uri?,
                         duration: Int?,
                         extra: String?,
                         pushContent: String?,
                         pushData: String?,
                         callback: IRongCallback.ISendMediaMessageCallback?) {
        // For an Int, duration <= 0 matches the documented minimum of 1. For example, 0 is
        // rejected and 1 is sent.
        if (conversationType == null || TextUtils.isEmpty(targetId) || thumbUri == null || videoUri == null || duration == null || duration <= 0 || callback == null) {
            return
        }

        val message: Message = Message.obtain(targetId, conversationType, SightMessage.obtain(thumbUri, videoUri, duration))
        if (!TextUtils.isEmpty(extra)) {
            message.extra = extra
        }
        RongIMClient.getInstance().sendMediaMessage(message, pushContent, pushData, callback)
    }

    /**
     * The same checks as sendVideoMessage, but with the uploader callback type that selects the
     * other sendMediaMessage overload.
     */
    fun sendVideoMessage2(conversationType: Conversation.ConversationType?,
                         targetId: String?,
                         thumbUri: Uri?,
                         videoUri: Uri?,
                         duration: Int?,
                         extra: String?,
                         pushContent: String?,
                         pushData: String?,
                         callback: IRongCallback.ISendMediaMessageCallbackWithUploader?) {
        if (conversationType == null || TextUtils.isEmpty(targetId) || thumbUri == null || videoUri == null || duration == null || duration <= 0 || callback == null) {
            return
        }

        val message: Message = Message.obtain(targetId, conversationType, SightMessage.obtain(thumbUri, videoUri, duration))
        if (!TextUtils.isEmpty(extra)) {
            message.extra = extra
        }
        RongIMClient.getInstance().sendMediaMessage(message, pushContent, pushData, callback)
    }

    /** 初始化发送消息
     * 适配扩展消息8 自定义消息
     * @param conversationType 会话类型。
     * @param targetId 会话id。
     * @param name 自定义的消息 id。
     * @param data 自定义的消息内容。
     * @param extra 本地扩展数据。
     * @param pushContent 接收方通知栏的提示内容。
     * @param pushData 接收方收到 push 通知时附加信息。
     * @param callback 发送消息的回调
     * */
    fun sendCommandMessage(conversationType: Conversation.ConversationType?,
                           targetId: String?,
                           name: String?,
                           data: String?,
                           extra: String?,
                           pushContent: String?,
                           pushData: String?,
                           callback: IRongCallback.ISendMessageCallback?) {
        // Both name and data must be non-empty.
        if (conversationType == null || TextUtils.isEmpty(targetId) || TextUtils.isEmpty(name) || TextUtils.isEmpty(data) || callback == null) {
            return
        }

        val message: Message = Message.obtain(targetId, conversationType, CommandMessage.obtain(name, data))
        if (!TextUtils.isEmpty(extra)) {
            message.extra = extra
        }
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback)
    }

    /** 发送“正在输入”消息。
     * @param conversationType 会话类型。
     * @param targetId 会话id。
     * @param typingContentType 当前正在输入的消息类型，消息类型 ID 使用 MessageTag 注解--注意，这是一个id
     * @param callback 发送消息的回调
     * */
    fun sendTypingStatus(conversationType: Conversation.ConversationType?,
                         targetId: String?,
                         typingContentType: String?,
                         callback: IRongCallback.ISendMessageCallback?) {
        // typingContentType is not checked and is forwarded even when null.
        if (conversationType == null || TextUtils.isEmpty(targetId) || callback == null) {
            return
        }
        RongIMClient.getInstance().sendTypingStatus(conversationType, targetId, typingContentType)
    }

    /** 向本地插入一条消息
     * 发送者为当前用户时插入为发出的消息，否则插入为接收的消息
     * @param conversationType 会话类型。
     * @param targetId 会话id。
     * @param senderUserId 发送者的 id。
     * @param content 写入到本地的消息内容。
     * @param sentTime 消息的发送时间。
     * @param resultCallback 获取消息返回的 message。
     * */
    fun insertMessage(conversationType: Conversation.ConversationType?,
                      targetId: String?,
                      senderUserId: String?,
                      content: MessageContent?,
                      sentTime: Long?,
                      resultCallback: RongIMClient.ResultCallback<Message>?) {
        // resultCallback is not checked. A null callback still lets the message be inserted.
        if (conversationType == null || TextUtils.isEmpty(targetId) || TextUtils.isEmpty(senderUserId) || content == null || sentTime == null) {
            return
        }
        // Both sides are turned into strings before comparing. For example, a stored id 1001 and
        // senderUserId "1001" both give "1001", so the message is inserted as outgoing. A null
        // stored id gives "null", which goes to the incoming branch unless the sender id is
        // literally that text.
        if ("${PreferenceController.getPreferenceYHID()}" == "$senderUserId"){
            // An outgoing insert is always marked SENT, with no check of whether it was really
            // delivered.
            RongIMClient.getInstance().insertOutgoingMessage(conversationType, targetId, Message.SentStatus.SENT,  content, sentTime, resultCallback)
        } else {
            // An incoming insert records senderUserId as the sender and uses ReceivedStatus built
            // from the flag value 1.
            RongIMClient.getInstance().insertIncomingMessage(conversationType, targetId, senderUserId, Message.ReceivedStatus(1), content, sentTime, resultCallback)
        }
    }


    /**
     * 发送已读回执。
     * @param conversation 会话实体。
     * @param callback 发送消息的回调。
     */
    fun sendReadReceiptMessage(conversation: Conversation?,
    callback: IRongCallback.ISendMessageCallback?) {
        if (conversation == null) {
            return
        }
        // The receipt timestamp is taken from conversation.sentTime. callback is not checked and
        // may be null.
        RongIMClient.getInstance().sendReadReceiptMessage(conversation.conversationType, conversation.targetId, conversation.sentTime, callback)
    }

    /**
     * 发送消息回执请求，仅群组会话有效。
     * @param message        需要请求回执的消息。
     * @param callback       发送消息回执操作回调，成功则表示发送消息回执操作成功，不保证对端已回执请求。
     */
    fun sendReadReceiptRequest(message: Message?,
                               callback: RongIMClient.OperationCallback?) {
        // A null message or any non-GROUP conversation returns silently. callback may be null.
        if (message == null || message.conversationType != Conversation.ConversationType.GROUP){
            return
        }
        RongIMClient.getInstance().sendReadReceiptRequest(message, callback)
    }

    /**
     * 发送消息回执响应，仅群组会话有效。
     * @param conversationType    会话类型。
     * @param targetId    会话 id，如果为单聊则为会话 id，若为群组则为群 id。
     * @param messageList     需要需要响应回执的消息列表，此列表中的每一个消息必须是同一个会话下的且会话类型和 targetId 都和方法的参数保持一致。
     * @param callback    发送响应操作回调。
     */
    fun sendReadReceiptResponse(conversationType: Conversation.ConversationType?,
                                targetId: String?,
                                messageList: List<Message>?,
                                callback: RongIMClient.OperationCallback?) {
        // A null conversationType also fails this check, because null is not GROUP.
        if (conversationType != Conversation.ConversationType.GROUP){
            return
        }
        // messageList must hold at least one message and callback must be non-null before the
        // response is sent.
        if (TextUtils.isEmpty(targetId) || conversationType == null ||  messageList == null || messageList.isEmpty() || callback == null){
            return
        }
        RongIMClient.getInstance().sendReadReceiptResponse(conversationType, targetId, messageList, callback)
    }
}
