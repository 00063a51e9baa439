/*
 * Shows the settings screen for a one-to-one chat. It reads a conversation id and a target user id
 * from the launching Intent, loads the conversation info from the server, and shows the pinned and
 * do-not-disturb states as two selectable ImageViews, along with the other member's name and
 * avatar. Tapping either toggle sends the new value to the RongIMClient conversation and to the
 * server through IMNet.updateConversationInfo. Only a server success flips the view, updates the
 * held ConversationInfoModel, refreshes NotificationHelper's cache and posts a refresh event on
 * RxBus. isActivityAlive stops async callbacks from touching views after onDestroy, and the two
 * isChange flags block a second toggle while a request is pending.
 */
package com.ixrirex.firstgrid.im.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_CHAT_SETTING_CHANGE
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxBus
import com.obtano.mark.common.utils.AlertDialogHelper
import com.obtano.mark.common.utils.StatusBarUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.im.RongClientManager
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent
import com.ixrirex.firstgrid.im.model.ConversationInfoModel
import com.ixrirex.firstgrid.im.notification.NotificationHelper
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.network.NoDoubleClickListener
import com.ixrirex.firstgrid.ui.BaseActivity
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView
import com.ixrirex.firstgrid.ui.image.GlideCircleTransform
import com.ixrirex.firstgrid.ui.ToastUtil

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

/**
 * Description : 聊天设置页面(单聊)
 */
class PrivateChartSettingActivity : BaseActivity(), BaseNavigationViewNew.ClickCallback {
    //聊天的小框ID
    private var conversationId = ""
    //好友用户ID
    private var targetId = ""
    //我自己的用户ID
    private var myselfUserId = ""
    /**
     * Becomes true only when the Intent carries a conversation id, and is cleared in onDestroy;
     * every network callback checks it before touching views or flags.
     */
    private var isActivityAlive = false
    //聊天的大框信息
    private var conversationInfo: ConversationInfoModel? = null
    //是否 置顶 是否免打扰 正在修改中
    private var isChangeTop = false
    /**
     * Each flag is set when its toggle request starts and cleared when the server answers, so taps
     * in between return at once; a failure that arrives after onDestroy leaves its flag set.
     */
    private var isChangeRemind = false

    /**
     * Runs before the layout exists, so only the window and the Intent are used here.
     */
    override fun beforeSetContentView() {
        super.beforeSetContentView()
        StatusBarUtils.setStatusBarColor(window, resources.getColor(R.color.color_main_title), false)
        StatusBarUtils.setStatusBarLightMode(window, true)
        conversationId = intent.getStringExtra("ConversationId")
        // A missing TargetId becomes "", and that value is passed unchanged to the RongIMClient
        // calls.
        targetId = intent.getStringExtra("TargetId") ?: ""
        // With no conversation id the screen closes; loadData makes the same check, so no request
        // is sent.
        if (TextUtils.isEmpty(conversationId)) {
            finish()
            return
        }
        isActivityAlive = true
        // Compared with member user ids in loadData so the current user is skipped when picking
        // whose name and avatar to show.
        myselfUserId = PreferenceController.getPreferenceYHID().toString() + ""
    }

    override fun afterSetContentView() {
        super.afterSetContentView()
        (findViewById<View>(R.id.navigationView) as BaseNavigationViewNew).setClickCallback(this)
        // The complaint row is wired here, so it works even when loading fails; the other rows are
        // wired only after a successful load.
        findViewById<View>(R.id.layout_complaint).setOnClickListener(noDoubleClickListener)
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        loadData()
    }

    override fun onBackClick() {
        finish()
    }

    override fun onRightClick() {}

    /**
     * Shows progress, fetches the conversation, sets both toggles from the returned info, wires
     * their clicks, then fills in the first other member's name and avatar before closing
     * progress.
     */
    private fun loadData() {
        if (TextUtils.isEmpty(conversationId)) {
            return
        }
        setProgressBar("")
        IMNet.getConversationInfo(conversationId, null, object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                if (!isActivityAlive) {
                    return
                }
                // Null data closes progress without wiring the toggles or search and clear rows,
                // so they stay unclickable.
                if (data == null) {
                    closeProgress()
                    return
                }
                conversationInfo = data as ConversationInfoModel?

                if (conversationInfo != null) {
                    // Selection mirrors the server values: top "1" selects the pin toggle; remind
                    // "0" selects the do-not-disturb toggle, so that toggle is selected when
                    // reminders are off.
                    val info = conversationInfo!!.info
                    if (info != null) {
                        //置顶  1:是 0:否
                        findViewById<ImageView>(R.id.checkbox_set_top).isSelected = Util.objectTostring(info.top).equals("1")
                        //消息提醒 0:关 1:开
                        findViewById<ImageView>(R.id.checkbox_mask_message).isSelected = Util.objectTostring(info.remind).equals("0")



                        //查找聊天记录
                        findViewById<RelativeLayout>(R.id.layout_search_chart_message_record).setOnClickListener(noDoubleClickListener)
                        // Wired only when info is present, so the toggles cannot fire before their
                        // state is known.
                        findViewById<ImageView>(R.id.checkbox_set_top).setOnClickListener(noDoubleClickListener)
                        findViewById<ImageView>(R.id.checkbox_mask_message).setOnClickListener(noDoubleClickListener)
                        findViewById<RelativeLayout>(R.id.layout_clear_chart_record).setOnClickListener(noDoubleClickListener)
                    }
                }
                //更新用户信息
                if (conversationInfo != null) {
                    val mList = conversationInfo!!.memberList
                    if (mList != null) {
                        // The loop breaks at the first member who is not the current user, so only
                        // one member is shown; members that match myselfUserId are skipped.
                        for (bean in mList) {
                            //纯数字的用户ID 还是 带一位前缀的用户ID
                            if (TextUtils.isDigitsOnly(bean.userId)) {
                                if (bean.userId.equals(myselfUserId)) {
                                    continue
                                } else {
                                    findViewById<FGTextView>(R.id.tv_name).text = Util.objectTostring(bean.userName)
                                    // An empty portrait shows the blue circle with the user's name
                                    // over it; otherwise Glide loads the URL built from the
                                    // portrait, crops it to a circle and falls back to the same
                                    // circle on error.
                                    if (Util.isNullAndEmptyWithString(Util.objectTostring(bean.portrait))) {
                                        findViewById<ImageView>(R.id.iv_head_icon).setImageResource(R.drawable.shape_blue_circle)
                                        findViewById<TextView>(R.id.tv_head_icon).text = Util.objectTostring(bean.userName)
                                        findViewById<TextView>(R.id.tv_head_icon).visibility = View.VISIBLE
                                        break
                                    } else {
                                        val url = Util.imageUrlWithWDID(Util.objectTostring(bean.portrait))
                                        Glide.with(this@PrivateChartSettingActivity).load(url)
                                                .transform(GlideCircleTransform(this@PrivateChartSettingActivity))
                                                .error(R.drawable.shape_blue_circle)
                                                .into(findViewById<ImageView>(R.id.iv_head_icon))
                                        break
                                    }
                                }
                            } else {
                                val userid = bean.userId.substring(1)
                                if (userid.equals(myselfUserId)) {
                                    continue
                                } else {
                                    findViewById<FGTextView>(R.id.tv_name).text = Util.objectTostring(bean.userName)
                                    if (Util.isNullAndEmptyWithString(Util.objectTostring(bean.portrait))) {
                                        findViewById<ImageView>(R.id.iv_head_icon).setImageResource(R.drawable.shape_blue_circle)
                                        findViewById<TextView>(R.id.tv_head_icon).text = Util.objectTostring(bean.userName)
                                        findViewById<TextView>(R.id.tv_head_icon).visibility = View.VISIBLE
                                        break
                                    } else {
                                        val url = Util.imageUrlWithWDID(Util.objectTostring(bean.portrait))
                                        Glide.with(this@PrivateChartSettingActivity).load(url)
                                                .transform(GlideCircleTransform(this@PrivateChartSettingActivity))
                                                .error(R.drawable.shape_blue_circle)
                                                .into(findViewById<ImageView>(R.id.iv_head_icon))
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached even when info or memberList is null, so progress always closes after a
                // response arrives while the activity is alive.
                closeProgress()
            }

            override fun onFailure(code: Long, msg: String?) {
                super.onFailure(code, msg)
                if (!isActivityAlive) {
                    return
                }
                closeProgress()
            }
        })
    }

    /**
     * The flag is cleared before super so any callback arriving later returns without touching
     * views.
     */
    override fun onDestroy() {
        isActivityAlive = false
        super.onDestroy()
    }

    /**
     * One listener serves every wired row; it is dispatched by view id.
     */
    private val noDoubleClickListener = object : NoDoubleClickListener() {

        override fun onNoDoubleClick(v: View?) {
            v?.let {
                when (v.id) {
                //查找聊天记录
                    com.ixrirex.firstgrid_android.R.id.layout_search_chart_message_record -> {
                        // Passes the conversation id and forwards, unchanged, the "Conversation"
                        // extra that started this screen.
                        val intent = Intent(this@PrivateChartSettingActivity, LookforMsgLogActivity::class.java)
                        intent.putExtra(ExtraCode.CONVERSATION_ID, conversationId)
                        intent.putExtra("Conversation", getIntent().getSerializableExtra("Conversation"))
                        startActivity(intent)
                    }
                //置顶处理
                    com.ixrirex.firstgrid_android.R.id.checkbox_set_top -> {
                        checkTop()

                    }
                //消息免打扰的处理
                    com.ixrirex.firstgrid_android.R.id.checkbox_mask_message -> {
                        checkRemind()
                    }
                //清除聊天信息
                    com.ixrirex.firstgrid_android.R.id.layout_clear_chart_record -> {
                        AlertDialogHelper.showDefaultAlertDialog(this@PrivateChartSettingActivity, getString(R.string.clear_msg_record),
                                DialogInterface.OnClickListener { dialog, which ->
                                    ToastUtil.showToast("开发中，敬请期待.")
                                })
                    }
                //投诉举报
                    com.ixrirex.firstgrid_android.R.id.layout_complaint -> {
                        // Opens the complaint screen with no extras.
                        val insertIntent = Intent(this@PrivateChartSettingActivity, ComplaintAndReportActivity::class.java)
                        startActivity(insertIntent)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * 是否置顶的一系列东西
     */
    private fun checkTop() {
        // The current state is read from the toggle's selection, not from conversationInfo, so the
        // view is what the next request is based on.
        if (isChangeTop) {
            return
        }
        isChangeTop = true

        //true:当前已置顶
        val isTop = findViewById<ImageView>(R.id.checkbox_set_top).isSelected()
        //0:去除置顶  1:添加置顶
        val isTopInt = if (isTop) "0" else "1"
        val isSelected = !isTop

        //通知融云
        RongClientManager.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, targetId, isSelected, object : RongIMClient.ResultCallback<Boolean>() {
            override fun onSuccess(aBoolean: Boolean?) {
            }

            override fun onError(e: RongIMClient.ErrorCode) {
            }
        })

        //请求接口
        IMNet.updateConversationInfo(conversationId, isTopInt, "", "", "", "", object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                if (!isActivityAlive) {
                    return
                }
                // The view and info.top are flipped together so both match the value just sent.
                findViewById<ImageView>(R.id.checkbox_set_top).isSelected = !isTop
                if (isTop) {
                    if (conversationInfo != null) {
                        val info = conversationInfo!!.info
                        if (info != null) {
                            info.top = "0"
                        }
                    }
                } else {
                    if (conversationInfo != null) {
                        val info = conversationInfo!!.info
                        if (info != null) {
                            info.top = "1"
                        }
                    }
                }
                // The cache is updated before the event is posted, so listeners that react to the
                // event can read the new values.
                NotificationHelper.updateConversationCache(targetId, conversationInfo)
                postRefreshConversationEvent()
                isChangeTop = false
            }

            override fun onFailure(code: Long, msg: String?) {
                super.onFailure(code, msg)
                if (!isActivityAlive) {
                    return
                }
                // On failure the toggle keeps its old selection; only the busy flag is released.
                isChangeTop = false
            }
        })
    }

    /**
     * 是否消息免打扰的一系列操作
     */
    private fun checkRemind() {
        // Same flow as checkTop, for the do-not-disturb toggle and the remind field.
        if (isChangeRemind) {
            return
        }
        isChangeRemind = true

        //true:当前已开启免打扰
        val isCheckRemind = findViewById<ImageView>(R.id.checkbox_mask_message).isSelected()
        // true - 1
        val isRemindInt = if (isCheckRemind) "1" else "0"

        val notifyStatus = if (isCheckRemind) Conversation.ConversationNotificationStatus.NOTIFY else Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
        //通知融云
        RongClientManager.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE, targetId, notifyStatus, object : RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            override fun onSuccess(conversationNotificationStatus: Conversation.ConversationNotificationStatus?) {
            }

            override fun onError(e: RongIMClient.ErrorCode) {
            }
        })

        //请求接口
        IMNet.updateConversationInfo(conversationId, "", isRemindInt, "", "", "", object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                if (!isActivityAlive) {
                    return
                }
                // Turning do-not-disturb off stores remind "1"; this matches the load rule, where
                // remind "0" means selected.
                findViewById<ImageView>(R.id.checkbox_mask_message).isSelected = !isCheckRemind
                if (isCheckRemind) {
                    if (conversationInfo != null) {
                        val info = conversationInfo!!.info
                        if (info != null) {
                            info.remind = "1"
                        }
                    }
                } else {
                    if (conversationInfo != null) {
                        val info = conversationInfo!!.info
                        if (info != null) {
                            info.remind = "0"
                        }
                    }
                }
                NotificationHelper.updateConversationCache(targetId, conversationInfo)
                postRefreshConversationEvent()
                isChangeRemind = false
            }

            override fun onFailure(code: Long, msg: String?) {
                super.onFailure(code, msg)
                if (!isActivityAlive) {
                    return
                }
                isChangeRemind = false
            }
        })
    }


    /**
     * 通知 conversation list  刷新 会话列表
     */
    private fun postRefreshConversationEvent() {
        // Returns without posting when no info was loaded.
        if (conversationInfo == null || conversationInfo!!.info == null) {
            return
        }
        val event = RefreshConversationEvent()
        event.conversationId = conversationId
        // The type is always "1" from this screen.
        event.conversationType = "1"
        // Wrapped in a BaseEvent keyed by EVENT_CONVERSATION_CHAT_SETTING_CHANGE, so RxBus
        // subscribers to that key can refresh the conversation list.
        RxBus.getInstance().post(BaseEvent<Any>(EVENT_CONVERSATION_CHAT_SETTING_CHANGE, event))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_private_chart_setting
    }

    override fun useGetLayoutId(): Boolean {
        return true
    }

}
