/*
 * Lets the user pick contacts for a new group chat and then opens that chat. The activity hosts a
 * ContactsFragment in START_GROUP_CHAT mode, and selection changes arrive as events that refresh
 * the count label and the apply button. Two things feed a list of numeric user ids into
 * createGroupChat: pressing apply, or an event carrying a conversation's info. createGroupChat
 * creates the conversation, sends an info update for it, fetches it back, opens
 * ConversationActivity with it and then closes this screen.
 */
package com.ixrirex.firstgrid.activity.main.add

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_ADD_CONTACT_TO_GROUP
import com.ixrirex.firstgrid.commontools.event.EVENT_SELECT_GROUP_MEMBER_CREATE_GROUP
import com.obtano.mark.common.kotlinExtend.rxClick
import com.obtano.mark.common.rxBus.BaseEvent
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.contacts.ContactType
import com.ixrirex.firstgrid.activity.main.contacts.ContactsFragment
import com.ixrirex.firstgrid.base.WhiteStatusBaseActivity
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.im.activity.ConversationActivity
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.model.ConversationInfoModel
import com.ixrirex.firstgrid.im.model.ConversationModel
import com.ixrirex.firstgrid.im.model.CreateConversationResultModel
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView
import java.io.Serializable
import java.math.BigInteger

class SelectMemberActivity : WhiteStatusBaseActivity() {

    /**
     * Assigned in addFragment during onActivityCreate; both the event handler and the apply click
     * read the selection through it, and because it is lateinit, reading it before that assignment
     * throws.
     */
    lateinit var fragment: ContactsFragment

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        receiveEvent()

        var bnvn = findViewById<BaseNavigationViewNew>(R.id.uinavigationView)
        var tvTitle = bnvn.getTvTitle()
        tvTitle.text = getString(R.string.hold_group_chat)

        // Starts disabled because nothing is selected yet; updateBottomView enables it once the
        // selection count is non-zero.
        findViewById<FGTextView>(R.id.button_apply).isEnabled = false
        addFragment()
    }

    private fun addFragment() {
        fragment = ContactsFragment.newInstance(ContactType.START_GROUP_CHAT) as ContactsFragment
        var t = supportFragmentManager.beginTransaction()
        // Using replace rather than add leaves only this fragment in the container.
        t.replace(com.ixrirex.firstgrid_android.R.id.fl_container, fragment)
        t.commit()
    }

    /**
     * Refreshes the count label, binds the apply click and sets enablement from the count, e.g. 0
     * selected disables apply and 3 enables it; the click reads the selection again at press time
     * instead of using childSelectCount.
     */
    fun updateBottomView(childSelectCount: Int) {
        findViewById<FGTextView>(R.id.tv_select_count).text =
            String.format(getString(R.string.select_count), childSelectCount)

        findViewById<View>(R.id.button_apply).rxClick {
            // Selected entries are strings parsed with BigInteger, e.g. "1024" becomes 1024; a
            // non-numeric entry throws NumberFormatException here.
            var list = fragment.currentpageData.currentGroup.getChildSelectList().map {
                BigInteger(it)
            }.toMutableList()
            // Groups started from this screen always get this fixed title.
            createGroupChat(list, "群聊")
        }

        findViewById<FGTextView>(R.id.button_apply).isEnabled = childSelectCount != 0
    }

    /**
     * Chains network calls: create first, then, from the new id, an info update and a fetch issued
     * back to back without either waiting on the other. Only the fetch result drives navigation,
     * and a null result at the create or fetch step stops silently.
     */
    private fun createGroupChat(finalUserList: MutableList<BigInteger>, title: String) {
        IMNet.createConversation(
            false,
            false,
            finalUserList,
            title,
            object : ABSHttpCallback() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    if (data == null) return

                    // The cast assumes the create callback delivers a
                    // CreateConversationResultModel; anything else throws ClassCastException.
                    var model = data as CreateConversationResultModel

                    // Its success only reaches the base callback, and the fetch below is not
                    // ordered after it.
                    IMNet.updateConversationInfo(
                        model.id.toString(),
                        null,
                        null,
                        null,
                        null,
                        "1",
                        object : ABSHttpCallback() {
                            override fun onSuccess(data: Any?) {
                                super.onSuccess(data)
                            }
                        })

                    IMNet.getConversation(
                        null,
                        null,
                        listOf(model.id),
                        object : ABSHttpCallback() {
                            override fun onSuccess(data: Any?) {
                                super.onSuccess(data)
                                if (data == null) return
                                var list = data as ConversationModel
                                // Only the first returned conversation is used; an empty list
                                // leaves the user on this screen with nothing happening.
                                var conversation = list.list.firstOrNull()
                                if (conversation != null) {
                                    var intent = Intent(mContext, ConversationActivity::class.java)
                                    intent.putExtra(
                                        "Conversation",
                                        conversation as Serializable
                                    )
                                    intent.putExtra(
                                        "MyselfName",
                                        PreferenceController.getPreferenceYHXM()
                                    )
                                    intent.putExtra(
                                        "MyselfHeadUrl",
                                        ""
                                    )
                                    mContext.startActivity(intent)
                                    // Finishing after the launch drops the selection screen, so
                                    // Back from the conversation skips it.
                                    finish()
                                }
                            }
                        })

                }
            })
    }

    override fun onReceiveEvent(eventCode: Int, baseEvent: BaseEvent<*>) {
        super.onReceiveEvent(eventCode, baseEvent)
        when (eventCode) {
            // selection in the contacts fragment changed
            EVENT_CONVERSATION_ADD_CONTACT_TO_GROUP -> {
                // The count is read from the fragment's current group at event time, not from the
                // event's data.
                updateBottomView(fragment.currentpageData.currentGroup.getChildSelectList().size)
            }
            // conversation info received
            EVENT_SELECT_GROUP_MEMBER_CREATE_GROUP -> {
                // 获取接口返回的成员数据
                var conversationInfoModel = baseEvent.data as ConversationInfoModel
                // 获取群成员
                var finalUserList =
                    conversationInfoModel.memberList.map { it.userId.replace("J", "").toBigInteger() }
                        .toMutableList()
                // 获取群名
                val title = conversationInfoModel.info.title!!
                // Member ids have every "J" removed before parsing, e.g. "J1024" becomes 1024;
                // title!! throws if the info carries no title, and a new conversation is created
                // from these members under that title.
                createGroupChat(finalUserList, title)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_select_member
}
