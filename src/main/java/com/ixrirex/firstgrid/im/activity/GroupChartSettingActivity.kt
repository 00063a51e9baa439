/*
 * Shows and edits the settings of one group chat: its name, the member grid, pinning,
 * do-not-disturb, saving to contacts, and leaving the group. On create, loadData fetches the
 * conversation info through IMNet, fills the views, and only then wires most click handlers. Each
 * toggle calls the Rong client and the IMNet server update together, but the checkbox only flips,
 * and the local info and notification cache only change, when the server call succeeds. Changes
 * are broadcast on RxBus as RefreshConversationEvent, and member or push events trigger
 * refreshInfo to rebuild the view from a fresh fetch. The flags isLoading, isChangeTop,
 * isChangeRemind and isQuitGroup stop overlapping requests, and isActivityAlive makes late
 * callbacks return once the activity is destroyed.
 */
package com.ixrirex.firstgrid.im.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_CENTER_PUSH_INFO
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_CHAT_SETTING_CHANGE
import com.ixrirex.firstgrid.commontools.event.EVENT_GROUP_MEMBER_ADD
import com.ixrirex.firstgrid.commontools.event.EVENT_GROUP_MEMBER_QUIT
import com.ixrirex.firstgrid.commontools.event.EVENT_GROUP_MYSELF_QUIT
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxBus
import com.obtano.mark.common.utils.AlertDialogHelper
import com.obtano.mark.common.utils.DensityUtil
import com.obtano.mark.common.utils.StatusBarUtils
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.RongClientManager
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.event.AllNewMessageEvent
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent
import com.ixrirex.firstgrid.im.model.ConversationInfoModel
import com.ixrirex.firstgrid.im.notification.NotificationHelper
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.network.NoDoubleClickListener
import com.ixrirex.firstgrid.ui.BaseActivity
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.ToastUtil
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView
import com.ixrirex.firstgrid.ui.recycler.GridItemDecoration
import com.ixrirex.firstgrid_android.R

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

import java.io.Serializable

/**
 * Receives back and right taps from the navigation bar through ClickCallback, which
 * afterSetContentView registers.
 */
class GroupChartSettingActivity: BaseActivity(), BaseNavigationViewNew.ClickCallback {
    /**
     * True while a pin request is in flight, so further taps on the pin checkbox are ignored until
     * the server answers.
     */
    private var isChangeTop: Boolean = false

    /**
     * True while a do-not-disturb request is in flight, and cleared by that request's success or
     * failure callback.
     */
    private var isChangeRemind: Boolean = false

    /**
     * Set only after a non-empty conversationId is read, and cleared in onDestroy; every network
     * callback returns early when it is false.
     */
    private var isActivityAlive: Boolean = false

    /**
     * Guards both fetches and makes noDoubleClickListener ignore all taps while a fetch is
     * running.
     */
    private var isLoading: Boolean = false

    var conversationInfo: ConversationInfoModel? = null

    /**
     * Server conversation id taken from the "ConversationId" extra; every IMNet call and every
     * posted event uses it.
     */
    var conversationId: String = ""

    /**
     * Rong target id from the "TargetId" extra, used for Rong client calls, the notification
     * cache, and matching push events.
     */
    private var targetId = ""

    /**
     * Current user's id as a String, compared with the group creator id to decide whether this
     * user owns the group.
     */
    internal var myselfUserId = ""

    /**
     * Set while or after leaving the group; it blocks renaming, the full member list, pinning and
     * do-not-disturb, and a second quit.
     */
    internal var isQuitGroup = false

    /**
     * Backing list for the member grid, holding the "add" and "delete" tiles followed by the
     * members shown.
     */
    private var groupMembersList = ArrayList<ConversationInfoModel.MemberListBean>()

    private var adapter: GroupChartSettingMemberAdapter? = null

    override fun useGetLayoutId(): Boolean {
        return true
    }

    override fun beforeSetContentView() {
        super.beforeSetContentView()

        StatusBarUtils.setStatusBarColor(window, resources.getColor(R.color.color_main_title), false)
        StatusBarUtils.setStatusBarLightMode(window, true)

        // Both ids come from the launching intent, and a missing target id becomes an empty
        // string.
        conversationId = intent.getStringExtra("ConversationId")
        targetId = intent.getStringExtra("TargetId") ?: ""
        // Without a conversation id nothing can be loaded, so the activity finishes, and
        // isActivityAlive stays false so callbacks do nothing.
        if (TextUtils.isEmpty(conversationId)) {
            finish()
            return
        }
        isActivityAlive = true
        // Concatenating with an empty string turns the preference value into a String, so it can
        // be compared with the owner id string.
        this.myselfUserId = "" + PreferenceController.getPreferenceYHID()
    }

    override fun afterSetContentView() {
        super.afterSetContentView()

        findViewById<BaseNavigationViewNew>(R.id.navigationView).setClickCallback(this)

        // Shows a member count of 0 until the fetch supplies the real size.
        findViewById<FGTextView>(R.id.tv_group_members).text = String.format(getString(R.string.group_members), 0)
        // Eight columns per row, so the 16 tiles filled at most by the fetch (see loadData) take
        // exactly two rows.
        findViewById<RecyclerView>(R.id.recycler_view_group_members).layoutManager = GridLayoutManager(this, 8, RecyclerView.VERTICAL, false)
        val dividerItemDecoration = GridItemDecoration.Builder(this)
                .color(R.color.transparent)
                .size(DensityUtil.dip2px(this, 8F))
                .showLastDivider(false)
                .build()
        findViewById<RecyclerView>(R.id.recycler_view_group_members).addItemDecoration(dividerItemDecoration)
        // Later rebuilds change groupMembersList in place and then call notifyDataSetChanged on
        // this adapter.
        adapter = GroupChartSettingMemberAdapter(this, groupMembersList)
        findViewById<RecyclerView>(R.id.recycler_view_group_members).adapter = adapter

        // The complaint entry is the only control wired before data arrives; the rest are wired in
        // loadData once info exists.
        findViewById<FGTextView>(R.id.layout_complaint).setOnClickListener(noDoubleClickListener)
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)

        // The first fetch runs here; refreshInfo handles all later reloads.
        loadData()
    }

    override fun onDestroy() {
        // Cleared before super so that callbacks arriving during or after destruction stop
        // touching the views.
        isActivityAlive = false

        super.onDestroy()
    }

    override fun onBackClick() {
        finish()
    }

    override fun onRightClick() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_chart_setting
    }

    /**
     * Runs once per activity and appends to groupMembersList without clearing it, so the list is
     * still empty when it starts; unlike refreshInfo, it does not check isLoading first.
     */
    private fun loadData() {
        if (TextUtils.isEmpty(conversationId)) return

        isLoading = true

        setProgressBar("")

        IMNet.getConversationInfo(conversationId, null, object : ABSHttpCallback() {

            override fun onSuccess(data: Any?) {
                super.onSuccess(data)

                // A destroyed activity ignores the response, and isLoading and the progress bar
                // are left as they are.
                if (!isActivityAlive) return

                // A null payload only ends the loading state; no views are wired, so only the
                // complaint entry responds to taps.
                if (null == data) {
                    isLoading = false

                    closeProgress()

                    return
                }

                // The payload is cast directly; anything other than a ConversationInfoModel would
                // throw here.
                conversationInfo = data as ConversationInfoModel

                var isGroupOwner = false
                if (conversationInfo?.info != null) {

                    val info = conversationInfo?.info!!

                    // The creator id is compared as a string. An id containing non-digits has its
                    // first character dropped before the comparison, so "u42" matches user "42".
                    // TextUtils.isDigitsOnly treats an empty string as digits-only, so an empty id
                    // is compared as it is.
                    val ownerId = Util.objectTostring(info.create_user)

                    // isGroupOwner decides both which controls appear and how many member tiles
                    // fit in the grid.
                    isGroupOwner = if (TextUtils.isDigitsOnly(ownerId)) {
                        ownerId.equals(myselfUserId)
                    }
                    else {
                        val ownerId2 = ownerId.substring(1, ownerId.length)
                        ownerId2.equals(myselfUserId)
                    }

                    //群名称
                    findViewById<FGTextView>(R.id.tv_group_name).text = Util.objectTostring(info.title)

                    //置顶
                    val top = Util.objectTostring(info.top)
                    // Pinned only when top is exactly "1"; any other value, including empty, shows
                    // as unpinned.
                    val isTop = top.equals("1")
                    findViewById<ImageView>(R.id.checkbox_set_top).isSelected = isTop

                    //免打扰
                    val remind = Util.objectTostring(info.remind)
                    // The do-not-disturb checkbox is selected when remind is "0", meaning
                    // notifications are off; checkRemind relies on this inverted mapping.
                    val unRemind = remind.equals("0")
                    findViewById<ImageView>(R.id.checkbox_mask_message).isSelected = unRemind

                    //保存到通讯录
                    val contact = Util.objectTostring(info.contacts)
                    val isContact = contact.equals("1")
                    findViewById<ImageView>(R.id.checkbox_save_to_mail_list).isSelected = isContact

                    // Only the owner can open the rename screen and has no quit entry; other
                    // members get the quit entry and no rename.
                    if (isGroupOwner) {
                        findViewById<RelativeLayout>(R.id.layout_group_name).setOnClickListener(noDoubleClickListener)

                        findViewById<FGTextView>(R.id.layout_quit_group).visibility = View.GONE
                    }
                    else {
                        findViewById<FGTextView>(R.id.layout_quit_group).setOnClickListener(noDoubleClickListener)
                    }

                    findViewById<LinearLayout>(R.id.layout_more_members).setOnClickListener(noDoubleClickListener)

                    findViewById<RelativeLayout>(R.id.layout_search_chart_message_record).setOnClickListener(noDoubleClickListener)

                    findViewById<ImageView>(R.id.checkbox_set_top).setOnClickListener(noDoubleClickListener)

                    findViewById<ImageView>(R.id.checkbox_mask_message).setOnClickListener(noDoubleClickListener)

                    // Saving to contacts is offered only for conversations of type "2"; for other
                    // types the row is not made visible here and its checkbox gets no listener.
                    if (info.type.equals("2")) {
                        findViewById<ImageView>(R.id.checkbox_save_to_mail_list).setOnClickListener(noDoubleClickListener)
                        findViewById<RelativeLayout>(R.id.layout_save_to_mail_list).visibility = View.VISIBLE
                    }

                    findViewById<RelativeLayout>(R.id.layout_group_QRCode).setOnClickListener(noDoubleClickListener)

                    findViewById<RelativeLayout>(R.id.layout_clear_chart_record).setOnClickListener(noDoubleClickListener)
                }

                if (conversationInfo != null) {

                    val memberList = conversationInfo?.memberList
                    if (memberList != null) {

                        findViewById<FGTextView>(R.id.tv_group_members).text = String.format(getString(R.string.group_members), memberList.size)

                        // The grid holds at most 16 tiles. The owner gets "add" and "delete" plus
                        // up to 14 members. For example, with 20 members the grid shows add,
                        // delete and members 0 to 13, and "more members" becomes visible.
                        if (isGroupOwner) {
                            val addMember = ConversationInfoModel.MemberListBean()
                            addMember.userId = "add"
                            addMember.userName = ""
                            groupMembersList.add(addMember)

                            val deleteMember = ConversationInfoModel.MemberListBean()
                            deleteMember.userId = "delete"
                            deleteMember.userName = ""
                            groupMembersList.add(deleteMember)

                            // More than 14 members switches to the "more members" link; exactly 14
                            // fits and hides the link.
                            if (memberList.size > 14) {
                                findViewById<LinearLayout>(R.id.layout_more_members).visibility = View.VISIBLE

                                // 0..13 is inclusive, giving 14 members, which is safe because
                                // this branch only runs when size is at least 15.
                                for (i in 0..13) {
                                    groupMembersList.add(memberList[i])
                                }
                            }
                            else {
                                findViewById<LinearLayout>(R.id.layout_more_members).visibility = View.GONE

                                for (i in memberList.indices) {
                                    groupMembersList.add(memberList[i])
                                }
                            }
                        }
                        else {
                            // Non-owners get only the "add" tile, leaving room for 15 members in
                            // the same 16 cells.
                            val addMember = ConversationInfoModel.MemberListBean()
                            addMember.userId = "add"
                            addMember.userName = ""
                            groupMembersList.add(addMember)

                            // For example, 15 members fit exactly with the link hidden, while 16
                            // members show members 0 to 14 and the link.
                            if (memberList.size > 15) {
                                findViewById<LinearLayout>(R.id.layout_more_members).visibility = View.VISIBLE

                                for (i in 0..14) {
                                    groupMembersList.add(memberList[i])
                                }
                            }
                            else {
                                findViewById<LinearLayout>(R.id.layout_more_members).visibility = View.GONE

                                for (i in memberList.indices) {
                                    groupMembersList.add(memberList[i])
                                }
                            }
                        }

                        if (null != adapter) {
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }

                closeProgress()

                isLoading = false

                // receiveEvent is called only here, after a successful non-null response, never
                // after a failure or a null payload.
                receiveEvent()
            }

            override fun onFailure(code: Long, msg: String?) {
                super.onFailure(code, msg)

                // A failure leaves the views unwired, so only the complaint entry stays active.
                if (!isActivityAlive) return

                isLoading = false

                closeProgress()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Code 331 is the result from ModifyGroupNameActivity, started from the group name row; an
        // empty title is ignored.
        if (requestCode == 331 && resultCode == Activity.RESULT_OK && data != null) {

            val title = data.getStringExtra("title")

            if (TextUtils.isEmpty(title)) return

            findViewById<FGTextView>(R.id.tv_group_name).text = title

            // The new title goes out as the event's extra, so listeners receive the renamed title
            // along with the conversation id.
            postRefreshConversationEvent(title)
        }
        else if (requestCode == 332 && resultCode == Activity.RESULT_OK && data != null) {

            // A result with code 332 updates only the shown name and posts no refresh event.
            val title = data.getStringExtra("title")

            if (TextUtils.isEmpty(title)) return

            findViewById<FGTextView>(R.id.tv_group_name).text = title
        }
    }

    /**
     * One listener serves every clickable view and branches on the view id; NoDoubleClickListener
     * delivers taps to onNoDoubleClick.
     */
    private var noDoubleClickListener = object : NoDoubleClickListener() {

        override fun onNoDoubleClick(v: View?) {
            if (null == v) return

            val id = v.id

            // Every tap is dropped while a fetch runs, so no action uses half-loaded
            // conversationInfo.
            if (isLoading) return

            if (id == R.id.layout_group_name) {
                if (!isQuitGroup) {
                    val intent = Intent(this@GroupChartSettingActivity, ModifyGroupNameActivity::class.java)
                    intent.putExtra("conversationId", conversationId)
                    val title = findViewById<FGTextView>(R.id.tv_group_name).text.toString()
                    intent.putExtra("title", title)
                    startActivityForResult(intent, 331)
                }
            }
            else if (id == R.id.layout_more_members) {
                if (!isQuitGroup) {
                    val intent = Intent(this@GroupChartSettingActivity, GroupChartMembersActivity::class.java)
                    intent.putExtra("conversationId", conversationId)
                    val info = conversationInfo?.info
                    if (info != null) {
                        intent.putExtra("groupOwnerId", info.create_user)
                    }
                    val memberList = conversationInfo?.memberList
                    if (memberList != null) {
                        // The full member list is passed as a Serializable extra, with the group
                        // creator id, so the next screen can show all members and not only the
                        // first 14 or 15.
                        intent.putExtra("membersList", memberList as ArrayList<ConversationInfoModel.MemberListBean> as Serializable)
                    }
                    startActivity(intent)
                }
            }
            else if (id == R.id.layout_search_chart_message_record) {
                val intent = Intent(this@GroupChartSettingActivity, LookforMsgLogActivity::class.java)
                intent.putExtra(ExtraCode.CONVERSATION_ID, conversationId)
                // The "Conversation" extra this activity was started with is passed straight on to
                // the search screen.
                intent.putExtra("Conversation", getIntent().getSerializableExtra("Conversation"))
                startActivity(intent)
            }
            else if (id == R.id.checkbox_set_top) {
                checkTop()
            }
            else if (id == R.id.checkbox_mask_message) {
                checkRemind()
            }
            else if (id == R.id.checkbox_save_to_mail_list) {
                // The contacts checkbox flips before the request, and the sixth argument carries
                // the new state as "1" or "0". The empty success callback means a failed request
                // leaves the checkbox flipped.
                findViewById<ImageView>(R.id.checkbox_save_to_mail_list).isSelected = !findViewById<ImageView>(R.id.checkbox_save_to_mail_list).isSelected
                IMNet.updateConversationInfo(conversationId, null, null, null, null, if (findViewById<ImageView>(R.id.checkbox_save_to_mail_list).isSelected) "1" else "0", object : ABSHttpCallback() {

                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)
                    }
                })
            }
            else if (id == R.id.layout_clear_chart_record) {
                // Clearing the history only shows a confirm dialog whose action is a toast; no
                // records are deleted here.
                AlertDialogHelper.showDefaultAlertDialog(this@GroupChartSettingActivity, getString(R.string.clear_msg_record), DialogInterface.OnClickListener { _, _ ->
                    ToastUtil.showToast("开发中，敬请期待.")

                })
            }
            else if (id == R.id.layout_quit_group) {
                quitGroup()
            }
            else if (id == R.id.layout_group_QRCode) {
                ToastUtil.showToast("开发中，敬请期待.")
            }
            else if (id == R.id.layout_complaint) {
                startActivity(Intent(this@GroupChartSettingActivity, ComplaintAndReportActivity::class.java))
            }
        }
    }

    /**
     * The server gets param as the new top value, the opposite of the current selection. Pinned
     * (selected) sends "0" and unpins, while unpinned sends "1". The Rong client gets the same new
     * state as !isCheck.
     */
    private fun checkTop() {
        if (!isChangeTop && !isQuitGroup) {

            isChangeTop = true

            val isCheck = findViewById<ImageView>(R.id.checkbox_set_top).isSelected
            val param = if (isCheck) "0" else "1" // 选中

            // The Rong result is ignored, so the checkbox and local info depend only on the IMNet
            // response below.
            RongClientManager.getInstance().setConversationToTop(
                    Conversation.ConversationType.GROUP, targetId,
                    !isCheck, object : RongIMClient.ResultCallback<Boolean>() {

                override fun onSuccess(p0: Boolean?) {

                }

                override fun onError(p0: RongIMClient.ErrorCode?) {

                }
            })
            // Only the top argument carries a value; the others are passed as empty strings.
            IMNet.updateConversationInfo(conversationId, param, "", "", "", "", object : ABSHttpCallback() {

                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)

                    if (!isActivityAlive) return

                    // The UI flips only on server success, and info.top is updated so that a later
                    // toggle and the notification cache see the new state.
                    findViewById<ImageView>(R.id.checkbox_set_top).isSelected = !isCheck

                    if (isCheck) {
                        if (conversationInfo != null) {
                            val info = conversationInfo?.info

                            info?.top = "0"
                        }
                    }
                    else {
                        if (conversationInfo != null) {
                            val info = conversationInfo?.info

                            info?.top = "1"
                        }
                    }

                    // The cache keyed by the Rong target id gets the whole updated model, followed
                    // by a refresh event with no extra.
                    NotificationHelper.updateConversationCache(targetId, conversationInfo)

                    postRefreshConversationEvent("")

                    // Not cleared when the activity is gone; that is harmless, since no more taps
                    // can arrive.
                    isChangeTop = false
                }

                override fun onFailure(code: Long, msg: String?) {
                    super.onFailure(code, msg)

                    if (!isActivityAlive) return

                    isChangeTop = false
                }
            })
        }
    }

    /**
     * Selected means do-not-disturb is on (remind "0"). Tapping while selected sends remind "1"
     * and sets the Rong status to NOTIFY; tapping while clear sends "0" and sets DO_NOT_DISTURB.
     */
    private fun checkRemind() {
        if (!isChangeRemind && !isQuitGroup) {
            isChangeRemind = true

            val isCheck = findViewById<ImageView>(R.id.checkbox_mask_message).isSelected
            val param = if (isCheck) "1" else "0" // 选中

            val status = if (isCheck)
                Conversation.ConversationNotificationStatus.NOTIFY
            else
                Conversation.ConversationNotificationStatus.DO_NOT_DISTURB

            RongClientManager.getInstance().setConversationNotificationStatus(
                    Conversation.ConversationType.GROUP, targetId,
                    status, object : RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {

                        override fun onSuccess(p0: Conversation.ConversationNotificationStatus?) {

                        }

                        override fun onError(p0: RongIMClient.ErrorCode?) {

                        }
                    })

            // Only the remind argument carries a value; the other fields are empty strings.
            IMNet.updateConversationInfo(conversationId, "", param, "", "", "", object : ABSHttpCallback() {

                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)

                    if (!isActivityAlive) return

                    // As with pinning, the checkbox and info.remind change only after the server
                    // confirms.
                    findViewById<ImageView>(R.id.checkbox_mask_message).isSelected = !isCheck

                    if (isCheck) {
                        if (conversationInfo != null) {
                            val info = conversationInfo?.info

                            info?.remind = "1"
                        }
                    }
                    else {
                        if (conversationInfo != null) {
                            val info = conversationInfo?.info

                            info?.remind = "0"
                        }
                    }

                    NotificationHelper.updateConversationCache(targetId, conversationInfo)

                    postRefreshConversationEvent("")

                    isChangeRemind = false
                }

                override fun onFailure(code: Long, msg: String?) {
                    super.onFailure(code, msg)

                    if (!isActivityAlive) return

                    isChangeRemind = false
                }
            })
        }
    }

    /**
     * Leaving removes the local Rong conversation first, and asks the server to drop the current
     * user only if that succeeds.
     */
    private fun quitGroup() {
        if (isQuitGroup) return

        isQuitGroup = true

        setProgressBar("")

        // isQuitGroup stays true from here on and blocks the other actions, unless the Rong
        // removal fails.
        RongClientManager.getInstance().removeConversation(Conversation.ConversationType.GROUP, targetId, object : RongIMClient.ResultCallback<Boolean>() {

            override fun onSuccess(p0: Boolean?) {
                val members = ArrayList<String>()

                members.add(myselfUserId)

                // leaveSession takes a list of member ids; here it holds only the current user.
                IMNet.leaveSession(conversationId, members, object : ABSHttpCallback() {

                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)

                        postQuiteGroupEvent()

                        finish()

                        closeProgress()
                    }

                    override fun onFailure(code: Long, msg: String?) {
                        super.onFailure(code, msg)

                        // Whether the server call succeeds or fails, the quit event is posted and
                        // the screen closes, since the local conversation is already gone.
                        postQuiteGroupEvent()

                        finish()

                        closeProgress()
                    }
                })
            }

            // Resetting the flag lets the user try again, because nothing has changed yet.
            override fun onError(p0: RongIMClient.ErrorCode?) {
                isQuitGroup = false

                closeProgress()
            }
        })
    }

    /**
     * Nothing is posted until the conversation info has loaded, because the event carries the
     * conversation type from info.
     */
    private fun postRefreshConversationEvent(extra: String) {
        if (conversationInfo != null && conversationInfo?.info != null) {
            val refreshConversationEvent = RefreshConversationEvent()
            refreshConversationEvent.conversationId = conversationId
            val conversationType = conversationInfo?.info?.type
            refreshConversationEvent.conversationType = conversationType
            // An empty extra is not set, which marks a settings change, while a non-empty one
            // carries a new title.
            if (!TextUtils.isEmpty(extra)) {
                refreshConversationEvent.extra = extra
            }

            RxBus.getInstance().post(BaseEvent(EVENT_CONVERSATION_CHAT_SETTING_CHANGE, refreshConversationEvent))
        }
    }

    /**
     * Posts EVENT_GROUP_MYSELF_QUIT with the same id and type fields, and no extra; it is skipped
     * if info never loaded.
     */
    internal fun postQuiteGroupEvent() {
        if (conversationInfo != null && conversationInfo?.info != null) {
            val refreshConversationEvent = RefreshConversationEvent()
            refreshConversationEvent.conversationId = conversationId
            val conversationType = conversationInfo?.info?.type
            refreshConversationEvent.conversationType = conversationType

            RxBus.getInstance().post(BaseEvent(EVENT_GROUP_MYSELF_QUIT, refreshConversationEvent))
        }
    }

    /**
     * Push info only triggers a refresh when its target id matches this group's Rong target id.
     * Member added and member quit events refresh without checking which group they belong to.
     */
    override fun onReceiveEvent(eventCode: Int, baseEvent: BaseEvent<*>) {
        super.onReceiveEvent(eventCode, baseEvent)

        if (eventCode == EVENT_CONVERSATION_CENTER_PUSH_INFO) {
            val allNewMessageEvent = baseEvent.data as AllNewMessageEvent

            val allNewMessageEventTargetId = allNewMessageEvent.targetId
            if (allNewMessageEventTargetId.equals(targetId)) {
                refreshInfo()
            }
        }
        else if (eventCode == EVENT_GROUP_MEMBER_QUIT || eventCode == EVENT_GROUP_MEMBER_ADD) {
            refreshInfo()
        }
    }

    /**
     * Reloads the info and rebuilds the member grid, name, pin and do-not-disturb state. It leaves
     * click listeners and the contacts checkbox as loadData set them.
     */
    private fun refreshInfo() {
        if (TextUtils.isEmpty(conversationId)) return

        // Unlike loadData, it skips instead of overlapping when a fetch is already running, so a
        // burst of events leads to one reload.
        if (isLoading) return

        isLoading = true

        setProgressBar("")

        IMNet.getConversationInfo(conversationId, null, object : ABSHttpCallback() {

            override fun onSuccess(data: Any?) {
                super.onSuccess(data)

                if (!isActivityAlive) return

                if (null == data) {
                    isLoading = false

                    closeProgress()

                    return
                }

                // The list is cleared before rebuilding. If the new memberList is null, the
                // adapter is still notified below and the grid shows empty.
                groupMembersList.clear()

                conversationInfo = data as ConversationInfoModel

                // Owner detection repeats loadData's rule, so the add and delete tiles and the 14
                // or 15 member limit follow the latest creator id.
                var isGroupOwner = false
                if (conversationInfo?.info != null) {

                    val info = conversationInfo?.info!!

                    val ownerId = Util.objectTostring(info.create_user)

                    isGroupOwner = if (TextUtils.isDigitsOnly(ownerId)) {
                        ownerId.equals(myselfUserId)
                    }
                    else {
                        val ownerId2 = ownerId.substring(1, ownerId.length)
                        ownerId2.equals(myselfUserId)
                    }

                    //群名称
                    findViewById<FGTextView>(R.id.tv_group_name).text = Util.objectTostring(info.title)

                    //置顶
                    val top = Util.objectTostring(info.top)
                    val isTop = top.equals("1")
                    findViewById<ImageView>(R.id.checkbox_set_top).isSelected = isTop

                    //免打扰
                    val remind = Util.objectTostring(info.remind)
                    val unRemind = remind.equals("0")
                    findViewById<ImageView>(R.id.checkbox_mask_message).isSelected = unRemind
                }

                if (conversationInfo != null) {

                    val memberList = conversationInfo?.memberList
                    if (memberList != null) {

                        // The title shows the full member count, even when the grid shows only the
                        // first 14 or 15.
                        findViewById<FGTextView>(R.id.tv_group_members).text = String.format(getString(R.string.group_members), memberList.size)

                        if (isGroupOwner) {
                            val addMember = ConversationInfoModel.MemberListBean()
                            addMember.userId = "add"
                            addMember.userName = ""
                            groupMembersList.add(addMember)

                            val deleteMember = ConversationInfoModel.MemberListBean()
                            deleteMember.userId = "delete"
                            deleteMember.userName = ""
                            groupMembersList.add(deleteMember)

                            if (memberList.size > 14) {
                                findViewById<LinearLayout>(R.id.layout_more_members).visibility = View.VISIBLE

                                for (i in 0..13) {
                                    groupMembersList.add(memberList[i])
                                }
                            }
                            else {
                                findViewById<LinearLayout>(R.id.layout_more_members).visibility = View.GONE

                                for (i in memberList.indices) {
                                    groupMembersList.add(memberList[i])
                                }
                            }
                        }
                        else {
                            val addMember = ConversationInfoModel.MemberListBean()
                            addMember.userId = "add"
                            addMember.userName = ""
                            groupMembersList.add(addMember)

                            if (memberList.size > 15) {
                                findViewById<LinearLayout>(R.id.layout_more_members).visibility = View.VISIBLE

                                for (i in 0..14) {
                                    groupMembersList.add(memberList[i])
                                }
                            }
                            else {
                                findViewById<LinearLayout>(R.id.layout_more_members).visibility = View.GONE

                                for (i in memberList.indices) {
                                    groupMembersList.add(memberList[i])
                                }
                            }
                        }
                    }
                }

                // Notified whenever the response was not null, even when memberList is null, so a
                // cleared list is redrawn.
                if (null != adapter) {
                    adapter?.notifyDataSetChanged()
                }

                closeProgress()

                isLoading = false
            }

            override fun onFailure(code: Long, msg: String?) {
                super.onFailure(code, msg)

                if (!isActivityAlive) return

                isLoading = false

                closeProgress()
            }
        })
    }
}
