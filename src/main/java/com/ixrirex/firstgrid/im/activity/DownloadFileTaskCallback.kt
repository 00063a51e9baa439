/*
 * Sends a file that has just been downloaded for a replayed message on to its conversation as a
 * file message. After a successful send, the returned ids are copied into the history record,
 * which is then saved through the activity. If the file is missing, the download fails or the send
 * fails, this class takes one off the activity's shared sendMessageCount under activity.lock and
 * calls sendComplete once the count reaches zero. Progress, attach and cancel events are ignored.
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

/**
 * historyMessage is nullable, but onSuccess dereferences it and its file_type with !!, so both
 * must be set by the time a download succeeds.
 */
class DownloadFileTaskCallback(private val activity: ReplayMessageActivity,private val historyMessage: HistoryMessageModel.Message?,
                               private val conversation: ConversationModel.Conversation) : FileDownLoadHelper.TaskCallback {
    override fun onProgress(tempFilePath: String, fileSize: Long, downSize: Long, percent: Int) {

    }


    /**
     * A downloaded file is only forwarded if it exists on disk. This callback never sends anything
     * through the download helper itself.
     */
    override fun onSuccess(downloadFilePath: String) {
        val file = File(downloadFilePath)
        // A reported path with no file behind it is handled like a failed download, so the pending
        // count is still released.
        if (!file.exists()) {
            synchronized(activity.lock) {
                // The read and the write are two separate steps. They are consistent only because
                // every callback in these files does them while holding the same activity.lock.
                // The check keeps the count from going below zero.
                if (activity.sendMessageCount.get() > 0) {
                    activity.sendMessageCount.set(activity.sendMessageCount.get() - 1)
                }
                // If the count was already zero, nothing is subtracted but sendComplete is still
                // called. For example, a count of 1 becomes 0 and completes, and a count of 0
                // stays 0 and completes again.
                if (activity.sendMessageCount.get() == 0) {
                    activity.sendComplete()
                }
            }
            return
        }
        val uri = Uri.fromFile(file)
        // A leading dot is removed, so ".pdf" is passed as "pdf" while "pdf" stays unchanged.
        var extension = historyMessage!!.file_type!!
        if (extension.startsWith("."))
            extension = extension.substring(1)
        // The type is chosen from the string form of conversationType. "2" or "3" gives GROUP, and
        // any other value, including null's string form, gives PRIVATE.
        val type: Conversation.ConversationType = if (Util.objectTostring(conversation.conversationType) != "2" && Util.objectTostring(conversation.conversationType) != "3")
            Conversation.ConversationType.PRIVATE
        else
            Conversation.ConversationType.GROUP
        RongClientManager.getInstance().sendFileMessage(type,
                conversation.targetId,
                uri,
                extension,
                "",
                "",
                "",
                object : IRongCallback.ISendMediaMessageCallback {
                    override fun onProgress(message: Message?, i: Int) {

                    }

                    override fun onCanceled(message: Message?) {

                    }

                    override fun onAttached(message: Message?) {

                    }

                    override fun onSuccess(message: Message?) {
                        // lastMessage is only replaced when the replayed conversation matches the
                        // activity's current one by both type and id. currentConversation must be
                        // non-null here.
                        if (conversation.conversationType == activity.currentConversation!!.conversationType && conversation.conversationId == activity.currentConversation!!.conversationId) {
                            activity.lastMessage = message
                        }
                        // The server-side uId and sender are copied onto the history record before
                        // it is saved, so the saved record points at the sent message.
                        historyMessage?.rongcloud_message_id = message?.uId
                        historyMessage?.create_user = message?.senderUserId
                        // The count is not changed on this path within this class.
                        activity.saveFileMessage(conversation,historyMessage)
                    }

                    override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
                        Log.e("RSendVideoMessage", "onError: " + errorCode?.name)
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
     * The error code and text are not used. Any download failure only releases one pending count.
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

}
