/*
 * Shows the account-authority unread-message fragment and looks up the service-message
 * conversation through IMNet. When the lookup returns any conversation, the first one's id is kept
 * in conversationId and posted as a sticky event together with its target id, and its notification
 * is cleared. onDestroy clears the unread count for conversationId, which is still "0" if the
 * lookup failed, returned nothing or has not yet answered.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.os.Bundle
import com.ixrirex.firstgrid.commontools.event.EVENT_TRANSFOR_CONVERSATION_ID
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxBus
import com.obtano.mark.common.tuple.Tuple2
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.MainFragment
import com.ixrirex.firstgrid.activity.main.message.business.BusinessMessageTabType
import com.ixrirex.firstgrid.activity.main.message.business.ConversationType
import com.ixrirex.firstgrid.base.WhiteStatusBaseActivity
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.model.ConversationModel
import com.ixrirex.firstgrid.im.notification.NotificationHelper
import com.ixrirex.firstgrid.im.utils.IMHelper
import com.ixrirex.firstgrid.network.ABSHttpCallback

class ServiceMessageActivity : WhiteStatusBaseActivity() {

    /**
     * Stays "0" until onSuccess finds a conversation, and onDestroy uses it as is.
     */
    var conversationId = "0"

    override fun getLayoutId(): Int {
        return R.layout.activity_service_message
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        //账号权限列表
        this.supportFragmentManager.beginTransaction()
                .replace(com.ixrirex.firstgrid_android.R.id.fl_container, BusinessMessageUnReadFragment.newInstance(BusinessMessageTabType.ACCOUNT_AUTHORITY), MainFragment::class.java.simpleName)
                .commit()
        // The result arrives in the callback, not as a return value.
        IMNet.getConversation(null, listOf(ConversationType.SERVICE_MESSAGE_CHAT.typeString),
                null, object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                // Null data ends the callback with no change.
                data ?: return
                val model = (data as ConversationModel)
                if (model.list.isNotEmpty()) {
                    // Only the first conversation in the list is used.
                    conversationId = model.list[0].getConversationId()
                    // Posted as sticky, so a subscriber that registers later still receives the
                    // conversation id and target id.
                    RxBus.getInstance().postSticky(BaseEvent(EVENT_TRANSFOR_CONVERSATION_ID, Tuple2(model.list[0].getConversationId(), model.list[0].targetId)))
                    NotificationHelper.clearNotification(model.list[0].getConversationId(), "10013")
                }
            }

            // Failure is only handed to the base callback, and conversationId keeps "0".
            override fun onFailure(code: Long, msg: String) {
                super.onFailure(code, msg)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, whether or not the lookup succeeded.
        IMHelper.clearUnreadMessageCount(conversationId, ConversationType.SERVICE_MESSAGE_CHAT.typeString)
    }
}
