/*
 * Forwards a downloaded image for a replayed message to its conversation as an image message, then
 * deletes the local copy whether the send succeeds or fails. On success, the message's uId and
 * sender are written into the history record, which is then saved through the activity. A missing
 * file, a failed download or a failed send each take one off the activity's sendMessageCount under
 * activity.lock, with sendComplete called at zero. historyMessage is only used through safe calls,
 * so a null record does not stop the image from being sent.
 */
package com.ixrirex.firstgrid.im.activity

import android.net.Uri
import android.util.Log
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.RongClientManager
import com.ixrirex.firstgrid.im.model.ConversationModel
import com.ixrirex.firstgrid.im.model.HistoryMessageModel
import com.ixrirex.firstgrid.im.utils.FileDownLoadHelper
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import java.io.File

/**
 * historyMessage may be null. Unlike the file, video and voice callbacks, this one never
 * dereferences it with !!.
 */
class DownloadImageTaskCallback(private val activity: ReplayMessageActivity,private val conversation: ConversationModel.Conversation,private var historyMessage: HistoryMessageModel.Message?) : FileDownLoadHelper.TaskCallback {
    override fun onSuccess(downloadFilePath: String) {

        val file = File(downloadFilePath)
        // A success report whose file is gone is handled like a failed download, and no send is
        // attempted.
        if (!file.exists()) {
            synchronized(activity.lock) {
                // The check and the write both run under activity.lock, the lock shared by all
                // download callbacks, and the count never drops below zero.
                if (activity.sendMessageCount.get() > 0) {
                    activity.sendMessageCount.set(activity.sendMessageCount.get() - 1)
                }
                // sendComplete is also called when the count was already zero before this callback
                // ran.
                if (activity.sendMessageCount.get() == 0) {
                    activity.sendComplete()
                }
            }
            return
        }

        // String forms "2" and "3" map to GROUP, and every other value maps to PRIVATE.
        val type: Conversation.ConversationType = if (Util.objectTostring(conversation.conversationType) != "2" && Util.objectTostring(conversation.conversationType) != "3")
            Conversation.ConversationType.PRIVATE
        else
            Conversation.ConversationType.GROUP

        val imageUri = Uri.fromFile(file)
        // The same file URI is passed in both of the first two URI positions.
        RongClientManager.getInstance().sendImageMessage(type,
                conversation.targetId,
                imageUri,
                imageUri,
                true,
                "",
                "",
                "",
                object : RongIMClient.SendImageMessageCallback() {
                    override fun onAttached(message: Message?) {

                    }

                    override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
                        Log.e("RSendImageMessage", "onError: " + errorCode?.name)
                        // The downloaded copy is removed even when sending fails, so a retry would
                        // need to download the file again.
                        val file = File(downloadFilePath)
                        if (file.exists())
                            file.delete()
                        // A failed send releases a pending count in the same way as a failed
                        // download.
                        synchronized(activity.lock) {
                            if (activity.sendMessageCount.get() > 0) {
                                activity.sendMessageCount.set(activity.sendMessageCount.get() - 1)
                            }
                            if (activity.sendMessageCount.get() == 0) {
                                activity.sendComplete()
                            }
                        }
                    }

                    override fun onProgress(message: Message?, progress: Int) {

                    }

                    override fun onSuccess(message: Message?) {
                        // The local file is deleted before the history record is updated. Only the
                        // sent message keeps the image after this point.
                        val file = File(downloadFilePath)
                        if (file.exists())
                            file.delete()
                        // lastMessage is updated only for the conversation the activity currently
                        // has selected, matched by type and id. currentConversation must not be
                        // null.
                        if (conversation.conversationType == activity.currentConversation!!.conversationType && conversation.conversationId == activity.currentConversation!!.conversationId) {
                            activity.lastMessage = message
                        }
                        historyMessage?.rongcloud_message_id = message?.uId
                        historyMessage?.create_user = message?.senderUserId
                        // The count is not changed on this path within this class.
                        activity.saveImageMessage(conversation,historyMessage)
                    }
                })

    }

    /**
     * Download failures ignore their code and message, and only release one pending count.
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
