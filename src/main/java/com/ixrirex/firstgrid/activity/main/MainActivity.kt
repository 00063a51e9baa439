/*
 * Hosts the main fragment and routes two kinds of entry: push-notification extras read at
 * creation, and scan results returned from a scanner screen. At creation it puts MainFragment into
 * the center container and reads the objectName, conversationType and targetId extras. Known
 * message-type names open the matching message list screen. Any other objectName leads to an IMNet
 * lookup of the conversation and then opens ConversationActivity. Scan results branch by
 * ScanCodeType: a QR code is joined directly as a conversation id, while a bar code is treated as
 * an order id and goes through a permission check, a group lookup or creation, a join, and then
 * the chat opens.
 */
package com.ixrirex.firstgrid.activity.main

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.util.Log
import com.ixrirex.firstgrid.commontools.event.EVENT_LOGOUT
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.utils.AlertDialogHelper
import com.obtano.mark.common.utils.StatusBarUtils
import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.add.ScanCodeType
import com.ixrirex.firstgrid.activity.main.message.BusinessMessageActivity
import com.ixrirex.firstgrid.activity.main.message.PlatformMarketingMessageActivity
import com.ixrirex.firstgrid.activity.main.message.PlatformMessageActivity
import com.ixrirex.firstgrid.activity.main.message.ServiceMessageActivity
import com.ixrirex.firstgrid.activity.zcdl.ZCDL001
import com.ixrirex.firstgrid.api.DDNet
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.commontools.RequestCode
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.commontools.location.PrivateLocationManager
import com.ixrirex.firstgrid.im.RongClientManager
import com.ixrirex.firstgrid.im.activity.ConversationActivity
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.event.BaseMessageEvent
import com.ixrirex.firstgrid.im.event.LocalChangeEvent
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent
import com.ixrirex.firstgrid.im.model.ConversationInfoModel
import com.ixrirex.firstgrid.im.model.ConversationModel
import com.ixrirex.firstgrid.im.model.CreateConversationResultModel
import com.ixrirex.firstgrid.im.notification.NotificationHelper
import com.ixrirex.firstgrid.im.receiver.NotificationReceiver
import com.ixrirex.firstgrid.model.DDModel007
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.rxbus.RxEventBusProcess
import com.ixrirex.firstgrid.ui.BaseActivity
import io.rong.imlib.model.Conversation
import io.rong.push.RongPushClient
import java.io.Serializable
import java.math.BigInteger

class MainActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun useGetLayoutId(): Boolean {
        return true
    }

    /**
     * 使view可以延伸到状态栏
      */
    override fun beforeSetContentView() {
        super.beforeSetContentView()
        StatusBarUtils.setStatusBarStyle(window, true, resources.getColor(R.color.transparent))
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        // needUpdate is a static flag on NotificationReceiver. It is cleared before the HMS update
        // check, so the check runs once each time the flag is set.
        if (NotificationReceiver.needUpdate) {
            //重置标记
            NotificationReceiver.needUpdate = false
            //检查华为push服务
            RongPushClient.resolveHMSCoreUpdate(this)
        }

        // replace swaps out any fragment already in center_container instead of stacking another
        // one. The simple class name is used as the tag.
        val fragment: Fragment = MainFragment.newInstance()
        supportFragmentManager.beginTransaction()
                .replace(R.id.center_container, fragment, MainFragment::class.java.simpleName)
                .commit()
        receiveEvent()
        //消息跳转
        val objectName = intent.getStringExtra("objectName")
        val conversationType = intent.getStringExtra("conversationType")
        val targetId = intent.getStringExtra("targetId")
        // An empty or missing objectName skips all routing, even when conversationType and
        // targetId are present.
        if (!TextUtils.isEmpty(objectName)) {
            Log.e(">>>>MainActivity", "objectName: $objectName")
            // Each known typeName opens its own message list screen with FLAG_ACTIVITY_SINGLE_TOP.
            // The first match wins.
            if (objectName == BaseMessageEvent.ObjectNameType.MSG_BUSINESS.typeName) {
                val intent = Intent(this, BusinessMessageActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            } else if (objectName == BaseMessageEvent.ObjectNameType.MSG_SYSTEM.typeName) {
                val intent = Intent(this, PlatformMessageActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            } else if (objectName == BaseMessageEvent.ObjectNameType.MSG_SYSTEM_SERVICE.typeName) {
                val intent = Intent(this, ServiceMessageActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            } else if (objectName == BaseMessageEvent.ObjectNameType.MSG_PLATFORM_MARKETING.typeName) {
                val intent = Intent(this, PlatformMarketingMessageActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            } else {
                // Any other objectName needs both conversationType and targetId. If either is null
                // or empty, the method returns with no navigation.
                if (conversationType.isNullOrEmpty() || targetId.isNullOrEmpty()) return
                Log.e(">>>>MainActivity", "conversationType: $conversationType")
                Log.e(">>>>MainActivity", "targetId: $targetId")
                //获取对话
                val imHttpCallback : ABSHttpCallback = object :ABSHttpCallback(){
                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)
                        data?.let {
                            data as ConversationInfoModel
                            val info = data.info
                            val conversation = ConversationModel.Conversation()
                            conversation.targetId = targetId
                            // The numeric id from the server is stored as a string on the
                            // conversation.
                            conversation.conversationId = data.info.id.toString()
                            conversation.conversationTitle = data.info.title
                            conversation.conversationType = data.info.type
                            conversation.isTop = data.info.top
                            conversation.notificationStatus = data.info.remind
                            // For type "1" with at least one member, the first member's userName
                            // and portrait replace the conversation title and portrait. Otherwise
                            // the title from info is kept and no portrait is set.
                            if (data.info.type == "1" && data.memberList != null && data.memberList.size > 0) {
                                val memberListBean:ConversationInfoModel.MemberListBean = data.memberList.get(0)
                                conversation.senderPortraitUri = memberListBean.portrait
                                conversation.conversationTitle = memberListBean.userName
                            }
                            val intent = Intent(this@MainActivity, ConversationActivity::class.java)
                            // The cast to Serializable selects the Serializable overload of
                            // putExtra.
                            intent.putExtra("Conversation", conversation as Serializable?)
                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            this@MainActivity.startActivity(intent)
                        }
                    }
                }
                when {
                    conversationType.toUpperCase() == Conversation.ConversationType.PRIVATE.name.toUpperCase() -> {
                        IMNet.getConversationInfo("", targetId, imHttpCallback)
                    }
                    conversationType.toUpperCase() == Conversation.ConversationType.GROUP.name.toUpperCase() -> {
                        IMNet.getConversationInfo(targetId, "", imHttpCallback)
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.e("MainActivity", "onNewIntent()")
    }

    override fun onReceiveEvent(eventCode: Int, baseEvent: BaseEvent<*>) {
        super.onReceiveEvent(eventCode, baseEvent)
        // The logout order is: IM logout, isLogin set to false in preferences, notifications
        // cleared, location manager released, then ZCDL001 started with CLEAR_TOP, and finally
        // this activity finishes.
        if (eventCode == EVENT_LOGOUT) { //登出
            RongClientManager.getInstance().logout()
            PreferenceController.setPreference(
                Context.MODE_PRIVATE,
                "isLogin",
                false
            )
            NotificationHelper.clear()
            PrivateLocationManager.getInstance().release()
            val intent = Intent(this, ZCDL001::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }
        // This check runs for every event whatever its eventCode. A LocalChangeEvent payload
        // recreates the activity, which repeats the creation steps above.
        when(baseEvent.data){
            is LocalChangeEvent -> { this.recreate() }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful scan request is handled. A null data gives an empty orderId and a null
        // type, and a missing type extra gives -1. In both cases neither branch runs.
        if (requestCode == RequestCode.REQUEST_SCAN_CODE && resultCode == Activity.RESULT_OK) {
            val orderId = data?.getStringExtra(ExtraCode.EXTRA_SCAN_CODE) ?: ""
            val type = data?.getIntExtra(ScanCodeType::class.java.simpleName, -1)
            // For example, a QR result "1024" calls addOrdinalGroupChat("1024"), while a bar code
            // with the same text calls addOrderGroupChat("1024"). An empty code or any other type
            // is ignored.
            if (type != null && type == ScanCodeType.TYPE_QR_CODE.ordinal && orderId.isNotEmpty()) {
                addOrdinalGroupChat(orderId)
            } else if (type != null && type == ScanCodeType.TYPE_BAR_CODE.ordinal && orderId.isNotEmpty()) {
                addOrderGroupChat(orderId)
            }
        }
    }

    /**
     * 加入订单群聊
     */
    private fun addOrderGroupChat(orderId: String) {
        // orderAuthStatus is turned into a string with Util.objectTostring, and only "1" continues
        // to the group lookup. Any other value shows a toast, and a null response does nothing.
        DDNet.getOrderOperateJurisdiction(orderId, object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                data?.let {
                    data as DDModel007
                    val orderAuthStatus = Util.objectTostring(data.orderAuthStatus)
                    if (orderAuthStatus == "1") { //1 有权限
                        requestConversationIdByOrderId(orderId)
                    } else {
                        ToastUtils.showShort(this@MainActivity, "该用户无订单权限！")
                    }
                }
            }
            // A failure goes only to the base callback. No message is shown from this method.
            override fun onFailure(status: Long, msg: String) {
                super.onFailure(status, msg)
            }
        })
    }
    private fun requestConversationIdByOrderId(orderId: String) {
        IMNet.getConversationIdByOrderId(orderId, object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                if(data == null) return
                // The fully qualified name is needed because the imported ConversationInfoModel is
                // the one from im.model, a different class with the same simple name.
                val conversationInfoModel = data as com.ixrirex.firstgrid.model.ConversationInfoModel
                // The current user id is read once here and used by both branches, either directly
                // or inside the dialog's create action.
                val userId = PreferenceController.getPreferenceYHID()

                // A null id means no group exists for the order yet. The dialog's cancel action
                // does nothing, and create builds the group and then adds the user to it.
                if (conversationInfoModel.id == null) { //未创建群聊
                    AlertDialogHelper.showDefaultAlertDialog(
                            this@MainActivity, "",
                            this@MainActivity.getString(R.string.not_create_order_group_chat),
                            this@MainActivity.getString(R.string.cancel), DialogInterface.OnClickListener { _, _ -> },
                            this@MainActivity.getString(R.string.create),
                            DialogInterface.OnClickListener { dialog, which ->
                                createNewOrderGroupChat(orderId, userId.toString())
                            }
                    )
                } else {
                    // An existing group is joined straight away, and toAddIntoGroupChat then opens
                    // it on success.
                    val groupChatId = conversationInfoModel.id.toString()
                    toAddIntoGroupChat(groupChatId, userId.toString(), orderId)
                }
            }
        })
    }

    fun createNewOrderGroupChat(orderId: String, userId: String) {
        // The group is created with an empty member list. The scanning user is added afterwards by
        // toAddIntoGroupChat with the returned id.
        val members = arrayListOf<String>()
        IMNet.createConversation(
                false,
                true,
                members, orderId,
                object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                if(data == null){
                    ToastUtils.showShort(this@MainActivity,"request error！")
                    return
                }
                // The new conversation's id is converted to a string so the join call below can
                // take it.
                val conversationId = (data as CreateConversationResultModel).id.toString()
                toAddIntoGroupChat(conversationId, userId, orderId)
            }

            override fun onFailure(code: Long, msg: String) {
                super.onFailure(code, msg)
            }
        })
    }

    fun toAddIntoGroupChat(conversationId: String, userId: String, orderId: String) {
        // The join request carries exactly one member, the user id passed in.
        val members = arrayOfNulls<String>(1)
        members[0] = userId.toString()
        IMNet.addIntoGroupChat(conversationId, members, object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                // The refresh event is posted on both success and failure, so listeners reload
                // this conversation either way. Opening the chat happens only on success.
                val refreshConversationEvent = RefreshConversationEvent()
                refreshConversationEvent.conversationId = conversationId
                RxEventBusProcess.getSingletonInstance().post(refreshConversationEvent)
                // conversationId must be a decimal integer string, because the BigInteger
                // constructor throws NumberFormatException on anything else.
                toGroupChat(orderId, BigInteger(conversationId))
            }

            override fun onFailure(code: Long, msg: String) {
                super.onFailure(code, msg)
                val refreshConversationEvent = RefreshConversationEvent()
                refreshConversationEvent.conversationId = conversationId
                RxEventBusProcess.getSingletonInstance().post(refreshConversationEvent)
            }
        })
    }

    /**
     * 跳转订单群聊
     */
    private fun toGroupChat(orderId: String, conversationId: BigInteger) {
        // Fetches just the one conversation by id, with the order id as the first argument and
        // null as the second.
        val conversationIds: MutableList<BigInteger> =
                ArrayList<BigInteger>()
        conversationIds.add(conversationId)
        IMNet.getConversation(
                orderId, null,
                conversationIds,
                object : ABSHttpCallback() {
                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)
                        if (data == null) return
                        val conversations =
                                (data as ConversationModel).list
                        // Only the first conversation in the returned list is opened. An empty
                        // list or a null response opens nothing.
                        val conversation = conversations.firstOrNull()
                        conversation?.let {
                            val intent  = Intent(mContext, ConversationActivity::class.java)
                            intent.putExtra("Conversation", conversation as Serializable)
                            // The user's name is read from preferences and passed with an empty
                            // head URL alongside the conversation.
                            intent.putExtra("MyselfName", PreferenceController.getPreferenceYHXM())
                            intent.putExtra("MyselfHeadUrl", "")
                            mContext.startActivity(intent)
                        }
                    }

                    override fun onFailure(code: Long, msg: String) {
                        super.onFailure(code, msg)
                    }
                })
    }

    /**
     * 加入会话群聊
     */
    private fun addOrdinalGroupChat(sessionId: String) {
        // The scanned QR text is used directly as the conversation id, with no permission check
        // and no lookup. The current user id from preferences is the only member sent.
        IMNet.addIntoGroupChat(sessionId,
            arrayOf(PreferenceController.getPreferenceYHID().toString()), object :
                ABSHttpCallback() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    // Unlike toAddIntoGroupChat, the refresh event is posted only on success here,
                    // and a failed join has no handler beyond the base class.
                    val refreshConversationEvent = RefreshConversationEvent()
                    refreshConversationEvent.conversationId = sessionId
                    RxEventBusProcess.getSingletonInstance().post(refreshConversationEvent)
                    val conversationId  = sessionId
                    val conversationIds: MutableList<BigInteger> =
                        ArrayList()
                    // The same BigInteger rule applies: a QR text that is not a decimal integer
                    // throws at this line.
                    conversationIds.add(BigInteger(conversationId))
                    // The lookup passes null in place of an order id. After that it behaves like
                    // toGroupChat, opening the first returned conversation, if there is one, with
                    // the user's name and an empty head URL.
                    IMNet.getConversation(null, null, conversationIds, object : ABSHttpCallback() {
                        override fun onSuccess(data: Any?) {
                            super.onSuccess(data)
                            if (data == null) return
                            val conversations =
                                (data as ConversationModel).list
                            val conversation = conversations.firstOrNull()
                            conversation?.let {
                                val intent  = Intent(mContext, ConversationActivity::class.java)
                                intent.putExtra("Conversation", conversation as Serializable)
                                intent.putExtra(
                                    "MyselfName",
                                    PreferenceController.getPreferenceYHXM()
                                )
                                intent.putExtra("MyselfHeadUrl", "")
                                mContext.startActivity(intent)
                            }
                        }
                    })
                }
            })
    }

}
