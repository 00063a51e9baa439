/*
 * A callback for a history-message query that recalls the first returned message whose uId equals
 * historyMessage.rongcloud_message_id converted by Util.objectTostring. A null list, no match or a
 * query error does nothing, and RecallNotificationCallback receives the recall result.
 */
package com.ixrirex.firstgrid.im.activity

import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.RongClientManager
import com.ixrirex.firstgrid.im.model.HistoryMessageModel

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class RecallMessageCallback(private val position: Int, private val historyMessage: HistoryMessageModel.Message) : RongIMClient.ResultCallback<List<Message>>() {

    override fun onSuccess(historyMessageList: List<Message>?) {
        if(historyMessageList == null) {
            return
        }

        historyMessageList.forEach {
            if(Util.objectTostring(historyMessage.rongcloud_message_id).equals(it.uId)) {
                RongClientManager.getInstance().recallMessage(it, "", RecallNotificationCallback())
                // This return leaves onSuccess from inside the inline forEach, so at most one
                // message is recalled.
                return
            }
        }
    }

    override fun onError(errorCode: RongIMClient.ErrorCode?) {
    }

}
