/*
 * An HTTP callback for marking a conversation read. On success it has the activity post a refresh
 * event for that conversation, and on failure it only runs the base handling.
 */
package com.ixrirex.firstgrid.im.activity

import com.ixrirex.firstgrid.im.model.ConversationModel
import com.ixrirex.firstgrid.network.ABSHttpCallback

class SetReadHttpCallback(private val conversation: ConversationModel.Conversation, private val activity: ConversationActivity) : ABSHttpCallback() {

    override fun onSuccess(data: Any) {
        super.onSuccess(data)
        activity.postRefreshConversationEvent(conversation)
    }

    override fun onFailure(code: Long, msg: String) {
        super.onFailure(code, msg)
    }

}
