/*
 * Forwards every message in the activity's messageList to each target picked in its two fragments.
 * run merges the picked recent conversations and groups into one list, drops picked users who
 * already have a picked single chat, and sets the shared sendMessageCount to targets times
 * messages. Existing conversations are sent to directly, while each remaining user goes through
 * createConversation and then getConversation before its messages are sent from the callback. Each
 * decrement happens under activity.lock, and whichever one leaves the counter at zero calls
 * sendComplete. Thread.sleep pauses block whichever thread runs run or the callbacks.
 */
package com.ixrirex.firstgrid.im.activity

import android.text.TextUtils
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.model.ConversationModel
import com.ixrirex.firstgrid.im.model.CreateConversationResultModel
import com.ixrirex.firstgrid.model.ZZJGYHBModel
import com.ixrirex.firstgrid.network.ABSHttpCallback
import java.math.BigInteger
import java.util.ArrayList

/**
 * The fragmentList casts require index 0 to be a ReplayMessageRecentlyFragment and index 1 a
 * ReplayMessageChartBookFragment, or run throws ClassCastException.
 */
internal class SendMessageTask (private val activity: ReplayMessageActivity) : Runnable {
    override fun run() {
        // A null fragmentList, messageList or currentConversation makes the !! operators throw
        // NullPointerException.
        val selectedConversationList: List<ConversationModel.Conversation> =
            (activity.fragmentList!![0] as ReplayMessageRecentlyFragment).selectedConversationList
        val selectedGroupList =
            (activity.fragmentList!![1] as ReplayMessageChartBookFragment).selectedGroupList
        val selectedYHBList: List<GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean?>> =
            (activity.fragmentList!![1] as ReplayMessageChartBookFragment).selectedYHBList
        // Recent conversations come first, then groups; addAll keeps duplicates, so a conversation
        // in both lists is sent to twice and counted twice.
        val allSelectedGroupList: MutableList<ConversationModel.Conversation> =
            java.util.ArrayList()
        allSelectedGroupList.addAll(selectedConversationList)
        allSelectedGroupList.addAll(selectedGroupList)
        val allSelectedYHBList: MutableList<GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean?>> =
            java.util.ArrayList()
        // With no recent conversation picked there is nothing to match against, so every picked
        // user is kept.
        if (selectedConversationList.size == 0) {
            allSelectedYHBList.addAll(selectedYHBList)
        } else {
            // Each picked user is checked against every picked conversation; the inner loop does
            // not stop at the first match.
            for (yhbzjb in selectedYHBList) {
                // A user is kept unless a selected single chat is already theirs.
                var isHaveConversation = false
                for (conversation in selectedConversationList) {
                    // Only single chats are compared against the selected users
                    if (conversation.conversationType.equals("1")) {
                        var logo = conversation.targetId
                        // Strip the non-numeric prefix of the target id
                        if (!TextUtils.isDigitsOnly(logo)) {
                            // substring(1) removes exactly one leading character, so an id like
                            // "u123" becomes "123" before it is compared with the guid.
                            logo = logo.substring(1)
                        }
                        // data!! throws if an item has no data; the match is by string equality
                        // with the guid's decimal text.
                        if (logo.equals(yhbzjb.data!!.guid.toString())) {
                            isHaveConversation = true
                        }
                    }
                }
                if (!isHaveConversation) {
                    allSelectedYHBList.add(yhbzjb)
                }
            }
        }
        // Number of completions expected before sendComplete fires: one per target sent to per
        // message. For example, 2 conversations, 1 group and 3 users with 4 messages give
        // (2+1+3)*4 = 24.
        activity.sendMessageCount.set((allSelectedGroupList.size + allSelectedYHBList.size) * activity.messageList!!.size)
        // With an empty messageList the count is 0 and the inner loop below sends nothing.
        if (allSelectedGroupList.size > 0) {
            for (conversation in allSelectedGroupList) {
                for (i in activity.messageList!!.indices) {
                    val message = activity.messageList!![i]
                    // Pause after every batch of four messages
                    if (i % 4 == 0) {
                        try {
                            Thread.sleep(1000)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Marks the current chat as one of the targets when both type and id match;
                    // the check repeats for each message but gives the same answer within one
                    // conversation.
                    if (conversation.conversationType.equals(activity.currentConversation!!.conversationType) && conversation.conversationId.equals(activity.currentConversation!!.conversationId)) {
                        activity.isHaveCurrentConversation = true
                    }
                    // Type codes map to senders: "0" text (only the content is passed), "2" voice,
                    // "1" image, "3" video, "5" file, each given the target conversation.
                    if (message.type.equals("0")) {
                        activity.sendTextMessage(message.content, conversation)
                    } else if (message.type.equals("2")) {
                        activity.sendVoiceMessage(message, conversation)
                    } else if (message.type.equals("1")) {
                        activity.sendImageMessage(message, conversation)
                    } else if (message.type.equals("3")) {
                        activity.sendVideoMessage(message, conversation)
                    } else if (message.type.equals("5")) {
                        activity.sendFileMessage(message, conversation)
                    } else {
                        // Other types are not sent, but they still use up one expected completion
                        // here so the counter can reach zero. Holding activity.lock keeps the
                        // decrement and the zero test together against other threads doing the
                        // same, and if the counter is already 0, sendComplete is still called.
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
                try {
                    // A 500 ms gap follows all of one conversation's messages, before the next
                    // conversation.
                    Thread.sleep(500)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        try {
            // Gap between the conversation phase and the user phase; it runs even when no
            // conversation was picked.
            Thread.sleep(500)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Users without a conversation get one created first, then the messages are sent to it
        if (allSelectedYHBList.size > 0) {
            for (yhbzjb in allSelectedYHBList) {
                // Each user gets its own single-member request; run does not wait for the callback
                // before issuing the next user's request.
                val ids = ArrayList<BigInteger>()
                ids.add(yhbzjb.data!!.guid)
                // The other arguments are passed as they stand; only the single guid varies per
                // user.
                IMNet.createConversation(
                    true,
                    false,
                    ids,
                    "",
                    object : ABSHttpCallback() {
                        override fun onSuccess(result: Any?) {
                            super.onSuccess(result)
                            // A null result, a missing id, an empty lookup or either onFailure
                            // each count one completion per message for this user and stop there.
                            if (result == null) {
                                synchronized(activity.lock) {
                                    if (activity.sendMessageCount.get() > 0) {
                                        // None of this user's messages will be sent, so their
                                        // whole share is subtracted and clamped at 0: counter 5
                                        // with 4 messages becomes 1, while counter 3 becomes 0 and
                                        // sendComplete runs.
                                        activity.sendMessageCount.set(maxOf(0, activity.sendMessageCount.get() - activity.messageList!!.size))
                                    }
                                    if (activity.sendMessageCount.get() == 0) {
                                        activity.sendComplete()
                                    }
                                }
                                return
                            }
                            // The cast throws ClassCastException if the callback delivers another
                            // type.
                            val model = result as CreateConversationResultModel
                            if (model.id == null) {
                                synchronized(activity.lock) {
                                    if (activity.sendMessageCount.get() > 0) {
                                        // Same per-user subtraction when the server returns no id.
                                        activity.sendMessageCount.set(maxOf(0, activity.sendMessageCount.get() - activity.messageList!!.size))
                                    }
                                    if (activity.sendMessageCount.get() == 0) {
                                        activity.sendComplete()
                                    }
                                }
                            } else {

                                // Shadows the outer ids and holds only the new conversation's id,
                                // so getConversation can fetch the full Conversation the send
                                // methods take.
                                val ids = ArrayList<BigInteger?>()
                                ids.add(model.getId())
                                IMNet.getConversation(
                                    null,
                                    null,
                                    ids,
                                    object : ABSHttpCallback() {
                                        override fun onSuccess(result: Any?) {
                                            super.onSuccess(result)
                                            // A null lookup result subtracts this user's whole
                                            // share, as above.
                                            if (result == null) {
                                                synchronized(activity.lock) {
                                                    if (activity.sendMessageCount.get() > 0) {
                                                        activity.sendMessageCount.set(maxOf(0, activity.sendMessageCount.get() - activity.messageList!!.size))
                                                    }
                                                    if (activity.sendMessageCount.get() == 0) {
                                                        activity.sendComplete()
                                                    }
                                                }
                                                return
                                            }
                                            val model = result as ConversationModel
                                            // An empty lookup is treated like a failure for this
                                            // user.
                                            if (model.list == null || model.list.size == 0) {
                                                synchronized(activity.lock) {
                                                    if (activity.sendMessageCount.get() > 0) {
                                                        activity.sendMessageCount.set(maxOf(0, activity.sendMessageCount.get() - activity.messageList!!.size))
                                                    }
                                                    if (activity.sendMessageCount.get() == 0) {
                                                        activity.sendComplete()
                                                    }
                                                }
                                                return
                                            }
                                            val conversationList: List<ConversationModel.Conversation> =
                                                model.list
                                            // Only the first returned conversation receives the
                                            // messages.
                                            val conversation = conversationList[0]
                                            // Sleeps inside the callback, so the thread delivering
                                            // the response is held for this pause and the batch
                                            // pauses below.
                                            try {
                                                Thread.sleep(500)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                            var i = 0
                                            val length = activity.messageList!!.size
                                            // length is read once before the loop, which walks
                                            // messageList in order.
                                            while (i < length) {
                                                val message = activity.messageList!![i]
                                                // Same pacing as the conversation loop: a 1 s sleep
                                                // before messages 1, 5, 9 and so on.
                                                if (i % 4 == 0) {
                                                    try {
                                                        Thread.sleep(1000)
                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                    }
                                                }
                                                // Sets the flag if the newly created chat is the
                                                // activity's current one.
                                                if (conversation.conversationType.equals(activity.currentConversation!!.conversationType) && conversation.conversationId.equals(activity.currentConversation!!.conversationId)) {
                                                    activity.isHaveCurrentConversation = true
                                                }
                                                if (message.type.equals("0")) {
                                                    activity.sendTextMessage(
                                                        message.content,
                                                        conversation
                                                    )
                                                } else if (message.type.equals("2")) {
                                                    activity.sendVoiceMessage(message, conversation)
                                                } else if (message.type.equals("1")) {
                                                    activity.sendImageMessage(message, conversation)
                                                } else if (message.type.equals("3")) {
                                                    activity.sendVideoMessage(message, conversation)
                                                } else if (message.type.equals("5")) {
                                                    activity.sendFileMessage(message, conversation)
                                                } else {
                                                    // An unknown type in the user phase is counted off
                                                    // by one, as in the conversation loop.
                                                    synchronized(activity.lock) {
                                                        if (activity.sendMessageCount.get() > 0) {
                                                            activity.sendMessageCount.set(activity.sendMessageCount.get() - 1)
                                                        }
                                                        if (activity.sendMessageCount.get() == 0) {
                                                            activity.sendComplete()
                                                        }
                                                    }
                                                }
                                                i++
                                            }
                                        }

                                        override fun onFailure(
                                            errorCode: Long,
                                            message: String?
                                        ) {
                                            super.onFailure(errorCode, message)
                                            // A failed lookup removes this user's whole share, as
                                            // the create failure below does.
                                            synchronized(activity.lock) {
                                                if (activity.sendMessageCount.get() > 0) {
                                                    activity.sendMessageCount.set(maxOf(0, activity.sendMessageCount.get() - activity.messageList!!.size))
                                                }
                                                if (activity.sendMessageCount.get() == 0) {
                                                    activity.sendComplete()
                                                }
                                            }
                                        }
                                    })
                            }
                        }

                        override fun onFailure(errorCode: Long, message: String?) {
                            super.onFailure(errorCode, message)
                            // Creation failed, so this user's messages are subtracted at once;
                            // errorCode and message go only to the base handler.
                            synchronized(activity.lock) {
                                if (activity.sendMessageCount.get() > 0) {
                                    activity.sendMessageCount.set(maxOf(0, activity.sendMessageCount.get() - activity.messageList!!.size))
                                }
                                if (activity.sendMessageCount.get() == 0) {
                                    activity.sendComplete()
                                }
                            }
                        }
                    })
            }
        }
    }
}
