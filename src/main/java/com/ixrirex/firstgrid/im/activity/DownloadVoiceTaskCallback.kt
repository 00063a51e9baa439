/*
 * Forwards a downloaded voice clip for a replayed message to its conversation as a voice message,
 * taking its length from the history record's file_duration. On a successful send, the message's
 * uId and sender are copied into the record, which is then saved through the activity. A missing
 * file, a failed download or a failed send each take one off the activity's sendMessageCount under
 * activity.lock, and sendComplete is called once the count reaches zero. The downloaded file is
 * left in place.
 */
package com.ixrirex.firstgrid.im.activity

import android.net.Uri
import android.util.Log
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.RongClientManager
import com.ixrirex.firstgrid.im.model.ConversationModel
import com.ixrirex.firstgrid.im.model.HistoryMessageModel
import com.ixrirex.firstgrid.im.utils.FileDownLoadHelper
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import java.io.File
import java.math.BigInteger

/**
 * historyMessage is nullable, but onSuccess dereferences it with !!, so it must be set whenever a
 * download succeeds.
 */
class DownloadVoiceTaskCallback(private val activity: ReplayMessageActivity,private val conversation: ConversationModel.Conversation,private var historyMessage: HistoryMessageModel.Message?) : FileDownLoadHelper.TaskCallback {
    override fun onSuccess(downloadFilePath: String) {
        val file = File(downloadFilePath)
        // A success report with no file on disk releases one pending count and returns without
        // sending.
        if (!file.exists()) {
            synchronized(activity.lock) {
                // The read and the write happen under activity.lock, so all the download callbacks
                // change the count one at a time. The positive check keeps it at zero or above.
                if (activity.sendMessageCount.get() > 0) {
                    activity.sendMessageCount.set(activity.sendMessageCount.get() - 1)
                }
                // sendComplete runs even if the count was already zero before this callback.
                if (activity.sendMessageCount.get() == 0) {
                    activity.sendComplete()
                }
            }
            return
        }
        // String forms "2" or "3" give GROUP, and all other values give PRIVATE.
        val type : Conversation.ConversationType = if (Util.objectTostring(conversation.conversationType)!="2"&& Util.objectTostring(conversation.conversationType)!="3")
            Conversation.ConversationType.PRIVATE
        else
            Conversation.ConversationType.GROUP

        RongClientManager.getInstance().sendVoiceMessage(type,
                conversation.targetId,
                Uri.fromFile(File(downloadFilePath)),
                BigInteger(historyMessage!!.file_duration.toString()).toInt(),
                "",
                "",
                "",
                object : IRongCallback.ISendMessageCallback {
                    override fun onAttached(message: Message?) {

                    }

                    override fun onSuccess(message: Message?) {
                        // lastMessage is only updated for the activity's current conversation,
                        // matched by type and id. currentConversation must be non-null.
                        if (conversation.conversationType == activity.currentConversation!!.conversationType && conversation.conversationId == activity.currentConversation!!.conversationId) {
                            activity.lastMessage = message
                        }
                        historyMessage?.rongcloud_message_id = message?.uId
                        historyMessage?.create_user = message?.senderUserId
                        // The count is not changed on this path within this class.
                        activity.saveVoiceMessage(conversation,historyMessage)
                    }

                    // The error is logged and one pending count is released, as with a failed
                    // download.
                    override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
                        Log.e("RSendVoiceMessage", "onError: " + errorCode?.name)

                        synchronized(activity.lock) {
                            if (activity.sendMessageCount.get() > 0) {
                                activity.sendMessageCount.set(activity.sendMessageCount.get() - 1)
                            }
                            if (activity.sendMessageCount.get() == 0) {
                                activity.sendComplete()
                            }
                        }
                    }
                })
    }



    /**
     * The download error's code and message are unused. One pending count is released.
     */
    override fun onError(code: FileDownLoadHelper.ErrorCode, message: String) {
        synchronized(activity.lock) {
            if (activity.sendMessageCount.get() > 0) {
                activity.sendMessageCount.set(activity.sendMessageCount.get() - 1)
            }
            if (activity.sendMessageCount.get() == 0) {
                activity.sendComplete()
            }
        }
    }

    override fun onProgress(tempFilePath: String, fileSize: Long, downSize: Long, percent: Int) {

    }
}
