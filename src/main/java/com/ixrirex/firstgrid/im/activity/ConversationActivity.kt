/*
 * Drives one chat: history pages come from the server into messageList, which ConversationAdapter
 * renders, and each new own message is appended there first with isSending set. A send is a chain
 * of callbacks: an upload for media, an IM send in one of the sendRong methods, then save. Each
 * step sets its own failure flag and calls changed so the row redraws. The chain methods are
 * public and take an existing message, so a chain can be re-entered at the step that failed. RxBus
 * events bring incoming and recalled IM messages, and order operation messages feed the notice
 * banner instead of the list.
 */
package com.ixrirex.firstgrid.im.activity

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_CENTER_PUSH_INFO
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_CENTER_RECALL_MESSAGE
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_CHAT_PUSH_INFO
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxBus
import com.obtano.mark.common.utils.ImageSelectHelper
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.RongClientManager
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.audio.AudioRecorderButton
import com.ixrirex.firstgrid.im.event.AllNewMessageEvent
import com.ixrirex.firstgrid.im.event.RecallMessageEvent
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent
import com.ixrirex.firstgrid.im.message.OrderOperateMessage
import com.ixrirex.firstgrid.im.model.ConversationModel
import com.ixrirex.firstgrid.im.model.HistoryMessageModel
import com.ixrirex.firstgrid.im.model.SaveMessageModel
import com.ixrirex.firstgrid.im.model.UploadFileResultModel
import com.ixrirex.firstgrid.im.notification.NotificationHelper
import com.ixrirex.firstgrid.im.utils.IMHelper
import com.ixrirex.firstgrid.im.utils.ImageUtils
import com.ixrirex.firstgrid.model.tablemodel.WDB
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
import java.io.File
import java.math.BigInteger

/**
 * The chat screen of one conversation (extra "Conversation", a ConversationModel.Conversation; extra
 * "MyselfName" is the current user's name). It shows the conversation's stored messages through
 * ConversationAdapter, oldest at the top, and loads older pages on pull-down. It sends text, images,
 * voice records, short videos and files: a media file is first uploaded (IMNet.uploadFile), then the
 * message goes through IM, then the server keeps a copy (saveMessage). Messages that arrive through
 * IM while the screen is open are added at the bottom; recalled ones are marked. A long press on a
 * message offers copy, forward, multi-select and (own, recent messages) recall.
 */
class ConversationActivity : BaseActivity(), BaseNavigationViewNew.ClickCallback, ReplayMessageSendDialog.IConversationHelper {

    /**
     * Read from the intent in beforeSetContentView; when it is missing or has no id,
     * onActivityCreate finishes, so later methods just return on null.
     */
    private var conversation: ConversationModel.Conversation? = null
    private var myselfName = ""
    /**
     * Shared by reference with ConversationAdapter, so every change here needs a notify call on
     * the adapter. Ordered oldest first, with in-flight own messages at the end.
     */
    private val messageList = ArrayList<HistoryMessageModel.Message>()
    private val myselfInfo = ConversationAdapter.UserInfo()
    private val targetUserInfoMap = HashMap<String, ConversationAdapter.UserInfo>()
    private var adapter: ConversationAdapter? = null
    private var imageSelectHelper: ImageSelectHelper? = null
    /**
     * Highest page loaded so far, advanced only when a page returns rows. If page 3 comes back
     * empty, page stays 2 and the next pull asks for 3 again.
     */
    private var page = 1

    /**
     * Created on the main thread, so posted callbacks run there; onDestroy clears it.
     */
    private val refreshHandler = Handler()

    /** Order operations announced in the rotating banner above the messages (ConversationNoticeHandler). */
    val orderOperateStack = ArrayList<HistoryMessageModel.Message>()
    var noticeIndex = 0
    var orderOperateNoticeAdapter: ConversationOrderOperateNoticeAdapter? = null
    /**
     * Started by showOrderOperateNotice; onDestroy drops its pending messages.
     */
    private val noticeHandler = ConversationNoticeHandler(this)

    /** Posts the delayed end of the pull-down spinner (ConversationRefreshListener). */
    override fun getHandler(): Handler = refreshHandler

    /** True while a page of history is being fetched. */
    var isLoading = false

    override fun getLayoutId(): Int = R.layout.activity_conversation
    override fun useGetLayoutId(): Boolean = true
    override fun useWhiteStatus(): Boolean = true

    override fun getConversation(): ConversationModel.Conversation? = conversation

    /**
     * Lets async callbacks avoid working on a finishing or destroyed screen.
     */
    override fun isActivityAlive(): Boolean = !isFinishing && !isDestroyed

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        // The cast gives null when the extra is absent; an extra of another type would throw
        // ClassCastException.
        conversation = intent.getSerializableExtra("Conversation") as ConversationModel.Conversation?
        myselfName = Util.objectTostring(intent.getStringExtra("MyselfName") ?: PreferenceController.getPreferenceYHXM())
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        val conversation = this.conversation
        // Without a conversation id nothing below can load or save, so the screen shows a toast
        // and closes.
        if (conversation == null || TextUtils.isEmpty(conversation.conversationId)) {
            ToastUtil.showToast("会话不存在")
            finish()
            return
        }
        // The !! asserts the layout has this view; a missing id throws at startup.
        val navigationView = findViewById<BaseNavigationViewNew>(R.id.navigationView)!!
        navigationView.setClickCallback(this)
        navigationView.strTitle = Util.objectTostring(conversation.conversationTitle)
        navigationView.strBtnRight = getString(R.string.setting)
        // The banner list shares orderOperateStack by reference, so showOrderOperateNotice only
        // needs to notify it.
        val noticeAdapter = ConversationOrderOperateNoticeAdapter(this, orderOperateStack)
        orderOperateNoticeAdapter = noticeAdapter
        findViewById<RecyclerView>(R.id.recycler_view_notice)!!.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view_notice)!!.adapter = noticeAdapter

        // Stored in the same string form that newMessage writes into create_user.
        myselfInfo.id = "${PreferenceController.getPreferenceYHID()}"
        myselfInfo.name = myselfName
        val adapter = ConversationAdapter(myselfInfo, targetUserInfoMap, messageList, this)
        // Group mode follows the IM conversation type alone.
        adapter.setGroup(conversation.rongYunConversationType == io.rong.imlib.model.Conversation.ConversationType.GROUP)
        this.adapter = adapter
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // The listener gets this activity, so it can reach loadMore, isLoading and getHandler.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.setOnRefreshListener(ConversationRefreshListener(this))

        findViewById<View>(R.id.btn_send)!!.setOnClickListener {
            val input = findViewById<EditText>(R.id.et_message)!!
            val text = input.text.toString()
            // Whitespace-only input is ignored and left in the box; other input is sent untrimmed.
            if (text.trim().isEmpty()) {
                return@setOnClickListener
            }
            input.setText("")
            sendText(text)
        }
        val recorder = findViewById<AudioRecorderButton>(R.id.btn_audio_recorder)!!
        recorder.setGUID(conversation.conversationId)
        recorder.setOnAudioRecorderFinishListener { time, filePath, fileName -> sendVoice(time, filePath, fileName) }
        findViewById<View>(R.id.btn_voice_mode)!!.setOnClickListener {
            val input = findViewById<View>(R.id.layout_text_input)!!
            val voice = input.visibility == View.VISIBLE
            input.visibility = if (voice) View.GONE else View.VISIBLE
            recorder.visibility = if (voice) View.VISIBLE else View.GONE
        }
        // Album and camera picks both end in sendImage; the helper reads its own results in
        // onActivityResult.
        val imageSelectHelper = ImageSelectHelper(this)
        imageSelectHelper.setOnHandleImageListener(object : ImageSelectHelper.HandleImageListener() {
            override fun handleSelectAlbum(file: File) {
                sendImage(file)
            }

            override fun handleTakePhoto(file: File) {
                sendImage(file)
            }

            override fun onFailedMessage(msg: String?) {
                ToastUtil.showToast(msg)
            }
        })
        this.imageSelectHelper = imageSelectHelper
        findViewById<View>(R.id.btn_image)!!.setOnClickListener { imageSelectHelper.selectAlbum() }
        findViewById<View>(R.id.btn_video)!!.setOnClickListener {
            // Video and file picks come back through onActivityResult under these request codes.
            startActivityForResult(Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_VIDEO)
        }
        findViewById<View>(R.id.btn_file)!!.setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            startActivityForResult(intent, REQUEST_FILE)
        }
        findViewById<View>(R.id.btn_forward)!!.setOnClickListener { forwardSelected() }
        findViewById<View>(R.id.btn_cancel_selection)!!.setOnClickListener { enableMultipleSelection(false) }

        receiveEvent()
        // setRead runs on open and again for each message that arrives, so the conversation stays
        // read while shown.
        setRead(conversation)
        // Page 1 replaces server rows and scrolls to the newest message.
        load(1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result reaches the image helper first, before the checks below.
        imageSelectHelper?.handleOnActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data?.data == null) {
            return
        }
        val path = ImageSelectHelper.getRealFilePath(this, data.data)
        // A content Uri that cannot be mapped to an existing local file stops here with a toast,
        // since uploads need a file path.
        if (TextUtils.isEmpty(path) || !File(path).exists()) {
            ToastUtil.showToast("文件不存在!")
            return
        }
        if (requestCode == REQUEST_VIDEO) {
            sendVideo(File(path))
        } else if (requestCode == REQUEST_FILE) {
            sendFile(File(path))
        }
    }

    override fun onDestroy() {
        // Dropping pending callbacks keeps delayed refresh and banner messages from running on a
        // destroyed screen.
        refreshHandler.removeCallbacksAndMessages(null)
        noticeHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Loads the next older page.
     */
    fun loadMore() {
        // page holds the last non-empty page, so after pages 1 and 2 this requests 3.
        load(page + 1)
    }

    private fun load(page: Int) {
        val conversation = this.conversation ?: return
        // Set before the request; loaded() resets it on both success and failure.
        isLoading = true
        IMNet.getHistoryMessage("", conversation.conversationId, null, page, PAGE_SIZE, null, object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                loaded()
                // loaded() runs before this check so the spinner stops even when the screen is
                // closing.
                if (isFinishing) return
                val list = (data as HistoryMessageModel?)?.dataList ?: return
                if (page == 1) {
                    // A fresh first page replaces the server rows but keeps own messages still in
                    // flight, which stay at the end.
                    messageList.removeAll { !it.isSending }
                }
                if (list.isNotEmpty()) {
                    // Only a non-empty page advances page, so reaching the end skips no page
                    // numbers.
                    this@ConversationActivity.page = page
                }
                // The server pages newest first; the screen shows oldest first.
                val older = list.filter { m -> messageList.none { sameMessage(it, m) } }.reversed()
                // Rows already shown, matched by sameMessage, are dropped before insertion at the
                // top: a server list [m9, m8, m7] with m9 already shown becomes [m7, m8] at index
                // 0.
                messageList.addAll(0, older)
                // A full refresh, since rows were inserted at the top and, on page 1, removed.
                adapter?.notifyDataSetChanged()
                if (page == 1) {
                    // Only the first page jumps to the newest message.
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
        // Stops the pull-down spinner for success and failure alike.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing = false
    }

    /**
     * Clears the unread state on the server, in IM and in the notification bar.
     */
    private fun setRead(conversation: ConversationModel.Conversation) {
        // The server count is cleared by conversation id and the app's own type, while IM below
        // uses targetId and the IM type.
        IMHelper.clearUnreadMessageCount(conversation.conversationId, conversation.conversationType)
        if (!TextUtils.isEmpty(conversation.targetId)) {
            RongClientManager.getInstance().clearMessagesUnreadStatus(conversation.rongYunConversationType, conversation.targetId, SetReadResultCallback())
            // clearNotification may throw NumberFormatException for a targetId it cannot turn into
            // a number; that case is only logged.
            try {
                NotificationHelper.clearNotification(conversation.conversationType, conversation.targetId)
            } catch (e: NumberFormatException) {
                Log.e("ConversationActivity", "no notification id in " + conversation.targetId)
            }
        }
    }

    /** A new own message of the given type, shown at the bottom while it is being sent. */
    private fun newMessage(type: String): HistoryMessageModel.Message {
        val m = HistoryMessageModel.Message()
        // A zero id and the IM id "0" make sameMessage match nothing against this row until the IM
        // send fills in its uid.
        m.id = BigInteger.ZERO
        m.rongcloud_message_id = "0"
        m.create_user = "${PreferenceController.getPreferenceYHID()}"
        m.create_user_name = myselfName
        // Local clock time in milliseconds.
        m.create_time = BigInteger.valueOf(System.currentTimeMillis())
        m.type = type
        // isSending keeps the row through a page-1 reload, which removes only rows that are not
        // sending.
        m.isSending = true
        messageList.add(m)
        // Appended at the end, so its row is messageList.size - 1 right after this call.
        adapter?.notifyItemInserted(messageList.size - 1)
        scrollToBottom()
        return m
    }

    private fun sendText(text: String) {
        val conversation = this.conversation ?: return
        val m = newMessage(ConversationModel.MessageType.TEXT.type)
        m.content = text
        changed(m)
        // size - 1 is m's row at this moment, since newMessage just appended it.
        sendRongTextMessage(conversation, m, messageList.size - 1)
    }

    private fun sendImage(file: File) {
        val conversation = this.conversation ?: return
        val m = newMessage(ConversationModel.MessageType.PICTURE.type)
        m.uploadFilePath = file.absolutePath
        m.file_name = file.name
        m.file_size = file.length()
        m.file_type = file.extension
        // A null size leaves width and height at 0.
        val size = ImageUtils.getImageInfo(file.absolutePath)
        m.width = size?.width ?: 0
        m.height = size?.height ?: 0
        changed(m)
        uploadImageFile(conversation, m, messageList.size - 1)
    }

    private fun sendVoice(seconds: Int, filePath: String, fileName: String) {
        val conversation = this.conversation ?: return
        val m = newMessage(ConversationModel.MessageType.VOICE.type)
        m.uploadFilePath = filePath
        m.file_name = fileName
        // Size and extension come from the recorded file; a missing file gives length 0.
        m.file_size = File(filePath).length()
        m.file_type = File(filePath).extension
        // In seconds as the recorder reports them; sendRongVoiceMessage raises 0 to 1.
        m.file_duration = seconds.toLong()
        changed(m)
        uploadVoiceFile(conversation, m, messageList.size - 1)
    }

    private fun sendVideo(file: File) {
        val conversation = this.conversation ?: return
        val m = newMessage(ConversationModel.MessageType.VIDEO.type)
        m.uploadFilePath = file.absolutePath
        m.file_name = file.name
        m.file_size = file.length()
        m.file_type = file.extension
        // Stays 1 second when the metadata cannot be read.
        var seconds = 1L
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(file.absolutePath)
            // METADATA_KEY_DURATION is milliseconds as a string; a missing or non-numeric value
            // counts as 0.
            val millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            // Whole seconds, at least 1: 2500 ms gives 2, and 400 ms gives 1.
            seconds = Math.max(1L, millis / 1000)
            // A frame from the video becomes the thumbnail and supplies the width and height.
            val frame = retriever.frameAtTime
            if (frame != null) {
                // Named after the video in cacheDir, so a later video with the same name
                // overwrites this thumbnail.
                val thumb = File(cacheDir, file.nameWithoutExtension + "_thumb.jpg")
                // JPEG at quality 80; use closes the stream even if compress throws.
                thumb.outputStream().use { frame.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, it) }
                m.uploadThumbPath = thumb.absolutePath
                m.width = frame.width
                m.height = frame.height
            }
        } catch (e: Exception) {
            Log.e("ConversationActivity", "video metadata: " + e.message)
        } finally {
            // Frees the retriever on every path.
            retriever.release()
        }
        m.file_duration = seconds
        changed(m)
        // Without a thumbnail the video uploads at once; with one, the thumbnail uploads first and
        // then chains into uploadVideoFile.
        if (TextUtils.isEmpty(m.uploadThumbPath)) {
            uploadVideoFile(conversation, m, messageList.size - 1)
        } else {
            uploadVideoThumbFile(conversation, m, messageList.size - 1)
        }
    }

    private fun sendFile(file: File) {
        val conversation = this.conversation ?: return
        val m = newMessage(ConversationModel.MessageType.FILE.type)
        m.uploadFilePath = file.absolutePath
        m.file_name = file.name
        m.file_size = file.length()
        m.file_type = file.extension
        changed(m)
        // The file chain ends in sendRongFileMessage with position -1.
        upload(m, m.uploadFilePath, { url -> m.file_url = url; sendRongFileMessage(conversation, m, -1) }, { m.isUploadFileFailed = true })
    }

    /**
     * Uploads path; success hands the file's remote address on, failure marks m as failed (the row
     * then offers a retry).
     */
    private fun upload(m: HistoryMessageModel.Message, path: String?, done: (String) -> Unit, failed: () -> Unit) {
        // Set again here so a retried row shows as in flight.
        m.isSending = true
        val file = File(Util.objectTostring(path))
        // A path that names no existing file fails at once, without any request.
        if (!file.exists()) {
            failed()
            changed(m)
            return
        }
        // The upload carries a WDB record holding the file name, the SSJG preference and the YHID
        // preference.
        val wdb = WDB()
        wdb.setWDMC(file.name)
        wdb.setSSJXSID(Util.objectTostring(PreferenceController.getPreferenceSSJG()))
        wdb.setCJR(PreferenceController.getPreferenceYHID())
        IMNet.uploadFile(file.absolutePath, file.name, wdb, object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                val url = (data as UploadFileResultModel?)?.url
                // A success with no url counts as a failure, so done never receives an empty
                // address.
                if (TextUtils.isEmpty(url)) {
                    failed()
                    changed(m)
                    return
                }
                // done runs before changed, so the row redraws with the address and whatever the
                // next step set.
                done(url!!)
                changed(m)
            }

            override fun onFailure(code: Long, msg: String?) {
                super.onFailure(code, msg)
                failed()
                changed(m)
            }
        })
    }

    fun uploadImageFile(conversation: ConversationModel.Conversation, m: HistoryMessageModel.Message, position: Int) {
        // Cleared before each attempt, so a retry starts with no failure mark; upload sets it
        // again if this attempt fails.
        m.isUploadFileFailed = false
        upload(m, m.uploadFilePath, { url -> m.file_url = url; sendRongImageMessage(conversation, m, position) }, { m.isUploadFileFailed = true })
    }

    fun uploadVoiceFile(conversation: ConversationModel.Conversation, m: HistoryMessageModel.Message, position: Int) {
        m.isUploadFileFailed = false
        upload(m, m.uploadFilePath, { url -> m.file_url = url; sendRongVoiceMessage(conversation, m, position) }, { m.isUploadFileFailed = true })
    }

    /** The thumbnail goes first (its address travels in content), then the video itself. */
    fun uploadVideoThumbFile(conversation: ConversationModel.Conversation, m: HistoryMessageModel.Message, position: Int) {
        m.isUploadThumbFailed = false
        // A thumbnail failure sets isUploadThumbFailed and stops the chain before the video
        // upload.
        upload(m, m.uploadThumbPath, { url -> m.content = url; uploadVideoFile(conversation, m, position) }, { m.isUploadThumbFailed = true })
    }

    fun uploadVideoFile(conversation: ConversationModel.Conversation, m: HistoryMessageModel.Message, position: Int) {
        m.isUploadFileFailed = false
        upload(m, m.uploadFilePath, { url -> m.file_url = url; sendRongVideoMessage(conversation, m, position) }, { m.isUploadFileFailed = true })
    }

    fun uploadFileFile(conversation: ConversationModel.Conversation, m: HistoryMessageModel.Message, position: Int) {
        // Uploads the file again for an existing message, then continues to sendRongFileMessage
        // with the row position it is given.
        m.isUploadFileFailed = false
        upload(m, m.uploadFilePath, { url -> m.file_url = url; sendRongFileMessage(conversation, m, position) }, { m.isUploadFileFailed = true })
    }

    /** Callback of one IM send: keeps the message's IM uid, then saves the server copy. */
    private inner class SendCallback(private val m: HistoryMessageModel.Message, private val save: () -> Unit) :
            IRongCallback.ISendMediaMessageCallback {
        /**
         * Attach, progress and cancel need no handling; the row changes only on success or error.
         */
        override fun onAttached(message: Message?) {
        }

        override fun onProgress(message: Message?, progress: Int) {
        }

        override fun onCanceled(message: Message?) {
        }

        override fun onSuccess(message: Message?) {
            // The uid is kept before save, so the server copy, the recall and the duplicate check
            // in onReceiveEvent can refer to the IM message.
            m.rongcloud_message_id = message?.uId
            save()
        }

        override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
            Log.e("ConversationActivity", "send: " + errorCode?.name)
            // isSending stays true; only the failure flag marks the row.
            m.isSendRongYunFailed = true
            changed(m)
        }
    }

    /**
     * Sends the text of m through IM; on success its IM uid is kept and the server copy is saved.
     * position is m's row, or -1 when unknown.
     */
    fun sendRongTextMessage(conversation: ConversationModel.Conversation, m: HistoryMessageModel.Message, position: Int) {
        m.isSending = true
        // Clearing the IM failure flag lets this run again after onError.
        m.isSendRongYunFailed = false
        RongClientManager.getInstance().sendTextMessage(conversation.rongYunConversationType, conversation.targetId,
                m.content, "", null, "", "", SendCallback(m) { saveTextMessage(conversation, m, position) })
    }

    fun sendRongImageMessage(conversation: ConversationModel.Conversation, m: HistoryMessageModel.Message, position: Int) {
        m.isSending = true
        m.isSendRongYunFailed = false
        val uri = Uri.fromFile(File(Util.objectTostring(m.uploadFilePath)))
        // The same file Uri is passed as both the thumbnail and the original image.
        RongClientManager.getInstance().sendImageMessage(conversation.rongYunConversationType, conversation.targetId, uri, uri, true,
                "", "", "", object : RongIMClient.SendImageMessageCallback() {
            override fun onAttached(message: Message?) {
            }

            override fun onProgress(message: Message?, progress: Int) {
            }

            override fun onSuccess(message: Message?) {
                m.rongcloud_message_id = message?.uId
                saveImageMessage(conversation, m, position)
            }

            override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
                Log.e("ConversationActivity", "send image: " + errorCode?.name)
                m.isSendRongYunFailed = true
                changed(m)
            }
        })
    }

    fun sendRongVoiceMessage(conversation: ConversationModel.Conversation, m: HistoryMessageModel.Message, position: Int) {
        m.isSending = true
        m.isSendRongYunFailed = false
        // Duration is raised to at least 1 second and narrowed to Int, so 0 s is sent as 1.
        RongClientManager.getInstance().sendVoiceMessage(conversation.rongYunConversationType, conversation.targetId,
                Uri.fromFile(File(Util.objectTostring(m.uploadFilePath))), Math.max(1L, m.file_duration).toInt(), "", "", "",
                SendCallback(m) { saveVoiceMessage(conversation, m, position) })
    }

    fun sendRongVideoMessage(conversation: ConversationModel.Conversation, m: HistoryMessageModel.Message, position: Int) {
        m.isSending = true
        m.isSendRongYunFailed = false
        val video = Uri.fromFile(File(Util.objectTostring(m.uploadFilePath)))
        // When there is no thumbnail path, both Uris point at the video file.
        val thumb = if (TextUtils.isEmpty(m.uploadThumbPath)) video else Uri.fromFile(File(m.uploadThumbPath))
        RongClientManager.getInstance().sendVideoMessage(conversation.rongYunConversationType, conversation.targetId, thumb, video,
                Math.max(1L, m.file_duration).toInt(), "", "", "", SendCallback(m) { saveVideoMessage(conversation, m, position) })
    }

    fun sendRongFileMessage(conversation: ConversationModel.Conversation, m: HistoryMessageModel.Message, position: Int) {
        m.isSending = true
        m.isSendRongYunFailed = false
        // file_type, the file extension, is passed as the IM file type.
        RongClientManager.getInstance().sendFileMessage(conversation.rongYunConversationType, conversation.targetId,
                Uri.fromFile(File(Util.objectTostring(m.uploadFilePath))), m.file_type, "", "", "",
                SendCallback(m) { saveFileMessage(conversation, m, position) })
    }

    /**
     * Stores the sent message m on the server under the conversation; then the lists are told to
     * reload the conversation.
     */
    private fun save(conversation: ConversationModel.Conversation, m: HistoryMessageModel.Message) {
        // Reset so a repeated save starts clean; isSending stays true until the server confirms.
        m.isSaveMessageFailed = false
        val msg = SaveMessageModel.Message()
        msg.type = m.type
        msg.rongcloud_message_id = m.rongcloud_message_id
        msg.content = m.content
        msg.file_url = m.file_url
        msg.file_name = m.file_name
        msg.file_type = m.file_type
        msg.file_size = m.file_size
        msg.file_duration = m.file_duration
        msg.width = m.width
        msg.height = m.height
        val model = SaveMessageModel()
        // conversationId must be a decimal number string, or BigInteger throws
        // NumberFormatException.
        model.conversationId = BigInteger(conversation.conversationId)
        model.message = msg
        IMNet.saveMessage(model, object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                // Only a stored server copy ends the sending state, so success in IM alone still
                // shows the row as sending.
                m.isSending = false
                changed(m)
                postRefreshConversationEvent(conversation)
            }

            override fun onFailure(code: Long, msg: String?) {
                super.onFailure(code, msg)
                // The IM message has already gone out here; only the server copy is missing.
                m.isSaveMessageFailed = true
                changed(m)
            }
        })
    }

    /**
     * The five save steps all go through save.
     */
    fun saveTextMessage(conversation: ConversationModel.Conversation, m: HistoryMessageModel.Message, position: Int) = save(conversation, m)

    fun saveImageMessage(conversation: ConversationModel.Conversation, m: HistoryMessageModel.Message, position: Int) = save(conversation, m)

    fun saveVoiceMessage(conversation: ConversationModel.Conversation, m: HistoryMessageModel.Message, position: Int) = save(conversation, m)

    fun saveVideoMessage(conversation: ConversationModel.Conversation, m: HistoryMessageModel.Message, position: Int) = save(conversation, m)

    fun saveFileMessage(conversation: ConversationModel.Conversation, m: HistoryMessageModel.Message, position: Int) = save(conversation, m)

    /**
     * Recalls the own message m: the server marks it withdrawn, then IM recalls it (the IM message is
     * looked up by its uid among the conversation's latest ones) and the row turns into the recall
     * notice.
     */
    fun retractMessage(conversation: ConversationModel.Conversation?, m: HistoryMessageModel.Message, position: Int) {
        if (conversation == null) return
        // The server is asked first; the IM recall and the local mark happen only after it
        // succeeds, so a failure leaves the row as it was.
        IMNet.retractMessage(conversation.conversationId, m.id, m.rongcloud_message_id, object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                // Only the conversation's latest RECALL_LOOKUP_COUNT IM messages are searched for
                // the uid.
                RongClientManager.getInstance().getHistoryMessages(conversation.rongYunConversationType, conversation.targetId, -1, RECALL_LOOKUP_COUNT,
                        @Suppress("UNCHECKED_CAST") (RecallMessageCallback(position, m) as RongIMClient.ResultCallback<MutableList<Message>>))
                // The row is marked withdrawn at once, without waiting for the IM lookup.
                m.type = ConversationModel.MessageType.WITHDRAW_MESSAGE.type
                changed(m)
                postRefreshConversationEvent(conversation)
            }
        })
    }

    /**
     * Turns the rows' select buttons on or off and swaps the input bar for the forward bar.
     */
    fun enableMultipleSelection(enable: Boolean) {
        findViewById<View>(R.id.layout_input)?.visibility = if (enable) View.GONE else View.VISIBLE
        findViewById<View>(R.id.layout_multiple_selection)?.visibility = if (enable) View.VISIBLE else View.GONE
        // Only a real change reaches the adapter, so a call with the current state leaves the
        // adapter untouched.
        if (adapter?.isMultipleSelection != enable) {
            adapter?.setMultipleSelection(enable)
        }
    }

    private fun forwardSelected() {
        // Copied so that sorting does not reorder the adapter's own selection list.
        val selected = ArrayList(adapter?.selectedMessageList ?: ArrayList())
        if (selected.isEmpty()) {
            ToastUtil.showToast("请选择消息")
            return
        }
        // Forwarded in the order they appear in the chat.
        selected.sortBy { messageList.indexOf(it) }
        val intent = Intent(this, ReplayMessageActivity::class.java)
        intent.putExtra("Conversation", conversation)
        intent.putExtra("SendMessageList", selected)
        startActivity(intent)
        enableMultipleSelection(false)
    }

    /**
     * Tells the conversation lists to reload this conversation (RxBus code 14).
     */
    fun postRefreshConversationEvent(conversation: ConversationModel.Conversation) {
        val event = RefreshConversationEvent()
        event.conversationId = conversation.conversationId
        event.conversationType = conversation.conversationType
        RxBus.getInstance().post(BaseEvent(EVENT_CONVERSATION_CHAT_PUSH_INFO, event))
    }

    override fun onReceiveEvent(eventCode: Int, baseEvent: BaseEvent<*>) {
        super.onReceiveEvent(eventCode, baseEvent)
        val conversation = this.conversation ?: return
        if (eventCode == EVENT_CONVERSATION_CENTER_PUSH_INFO) {
            val event = baseEvent.data as AllNewMessageEvent
            val message = event.obj ?: return
            // Events for other conversations are ignored: both the IM target id and the IM type
            // must match.
            if (event.targetId != conversation.targetId || event.conversationType != conversation.rongYunConversationType) return
            // Recall notices never become rows; withdrawn rows are marked through the recall
            // branch below.
            if (message.content is RecallNotificationMessage) return
            val orderOperate = message.content
            if (orderOperate is OrderOperateMessage) {
                showOrderOperateNotice(orderOperate, message.sentTime)
                return
            }
            // A uid already shown, including that of an own message whose send filled it in, adds
            // no row.
            if (messageList.any { it.rongcloud_message_id == message.uId }) return
            messageList.add(toHistoryMessage(message))
            adapter?.notifyItemInserted(messageList.size - 1)
            scrollToBottom()
            // Each arriving message is marked read at once because the screen is open.
            setRead(conversation)
        } else if (eventCode == EVENT_CONVERSATION_CENTER_RECALL_MESSAGE) {
            val event = baseEvent.data as RecallMessageEvent
            // Matched on target id only; then every row with that uid is marked.
            if (event.targetId != conversation.targetId) return
            messageList.filter { it.rongcloud_message_id == event.uid }.forEach {
                it.type = ConversationModel.MessageType.WITHDRAW_MESSAGE.type
                changed(it)
            }
        }
    }

    private fun toHistoryMessage(message: Message): HistoryMessageModel.Message {
        val m = HistoryMessageModel.Message()
        // A zero id makes sameMessage compare this row by its IM uid.
        m.id = BigInteger.ZERO
        m.rongcloud_message_id = message.uId
        m.create_user = message.senderUserId
        m.create_time = BigInteger.valueOf(message.sentTime)
        val content = message.content
        // Any other content type gets an empty type string.
        m.type = when (content) {
            is TextMessage -> ConversationModel.MessageType.TEXT.type
            is ImageMessage -> ConversationModel.MessageType.PICTURE.type
            is VoiceMessage -> ConversationModel.MessageType.VOICE.type
            is SightMessage -> ConversationModel.MessageType.VIDEO.type
            is LocationMessage -> ConversationModel.MessageType.LOCATION.type
            is FileMessage -> ConversationModel.MessageType.FILE.type
            else -> ""
        }
        // Only the listed content kinds copy fields, so location content sets only the type; media
        // rows take the remote address when there is one, else the local one.
        when (content) {
            is TextMessage -> m.content = content.content
            is ImageMessage -> m.file_url = Util.objectTostring(content.remoteUri ?: content.localUri)
            is VoiceMessage -> {
                m.file_url = Util.objectTostring(content.uri)
                m.file_duration = content.duration.toLong()
            }
            is SightMessage -> {
                m.file_url = Util.objectTostring(content.mediaUrl ?: content.localPath)
                m.file_duration = content.duration.toLong()
            }
            is FileMessage -> {
                m.file_name = content.name
                m.file_size = content.size
                m.file_type = content.type
                m.file_url = Util.objectTostring(content.fileUrl ?: content.localPath)
            }
        }
        return m
    }

    private fun changed(m: HistoryMessageModel.Message) {
        // A message no longer in the list is skipped, so callbacks that arrive after its removal
        // do nothing.
        val index = messageList.indexOf(m)
        if (index >= 0) {
            adapter?.notifyItemChanged(index)
        }
    }

    private fun scrollToBottom() {
        if (messageList.isNotEmpty()) {
            findViewById<RecyclerView>(R.id.recycler_view)!!.scrollToPosition(messageList.size - 1)
        }
    }

    private fun sameMessage(a: HistoryMessageModel.Message, b: HistoryMessageModel.Message): Boolean {
        // The server id decides when a has one; otherwise both must share a real IM uid. A row
        // with id 0 and uid "0" matches nothing.
        return if (a.id != null && a.id != BigInteger.ZERO) a.id == b.id else
            !TextUtils.isEmpty(a.rongcloud_message_id) && a.rongcloud_message_id != "0" && a.rongcloud_message_id == b.rongcloud_message_id
    }

    override fun onBackClick() {
        // Back first leaves multi-select, and a second back closes the screen.
        if (adapter?.isMultipleSelection == true) {
            enableMultipleSelection(false)
            return
        }
        finish()
    }

    /**
     * The right title button opens the settings of this conversation: group settings for group and
     * order chats, private chat settings otherwise.
     */
    override fun onRightClick() {
        val conversation = this.conversation ?: return
        val settings = if (conversation.rongYunConversationType == io.rong.imlib.model.Conversation.ConversationType.GROUP)
            GroupChartSettingActivity::class.java else PrivateChartSettingActivity::class.java
        val intent = Intent(this, settings)
        intent.putExtra("ConversationId", conversation.conversationId)
        intent.putExtra("TargetId", conversation.targetId)
        intent.putExtra("Conversation", conversation)
        startActivity(intent)
    }

    /**
     * Adds an order operation to the banner and starts its rotation when it is the first one.
     */
    private fun showOrderOperateNotice(content: OrderOperateMessage, sentTime: Long) {
        val m = HistoryMessageModel.Message()
        m.type = ConversationModel.MessageType.ORDER_OPERATE_MESSAGE.type
        m.content = content.content
        m.create_time = BigInteger.valueOf(sentTime)
        // Held on the activity's monitor, so the insert, the notify and the size check happen
        // together.
        synchronized(this) {
            orderOperateStack.add(m)
            orderOperateNoticeAdapter?.notifyItemInserted(orderOperateStack.size - 1)
            findViewById<View>(R.id.layout_notice)!!.visibility = View.VISIBLE
            // Only the first entry schedules message 110 after 3000 ms; later entries join the
            // rotation already running.
            if (orderOperateStack.size == 1) {
                noticeHandler.sendEmptyMessageDelayed(110, 3000)
            }
        }
    }

    companion object {
        /**
         * Rows asked for per history page.
         */
        private const val PAGE_SIZE = 15
        private const val RECALL_LOOKUP_COUNT = 100
        /**
         * Distinct codes keep video and file results apart in onActivityResult.
         */
        private const val REQUEST_VIDEO = 0x300
        private const val REQUEST_FILE = 0x400
    }
}
