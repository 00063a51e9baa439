/*
 * Shows one colleague's details from the contacts list and offers chat, SMS and phone actions. The
 * contact arrives as a sticky event and is stored in contact. onActivityCreate then requests the
 * stored organization's staff list, picks the record whose guid matches contact.id, maps it with
 * create into a StaffDetailBean and passes it to setStaffInfo. setStaffInfo fills the views and
 * wires the buttons: chat creates a conversation, fetches it by id and opens ConversationActivity,
 * while message and phone first request the runtime permission.
 */
package com.ixrirex.firstgrid.activity.main.contacts

import android.Manifest
import android.content.Intent
import android.content.DialogInterface
import android.os.Bundle
import android.support.constraint.Group
import android.view.View
import android.widget.ImageView
import com.ixrirex.firstgrid.commontools.event.EVENT_CONTACTS_CONTACT_INFO
import com.obtano.mark.common.kotlinExtend.rxClick
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.utils.AlertDialogHelper
import com.obtano.mark.common.utils.OnPermissionCallback
import com.obtano.mark.common.utils.ResourceUtil
import com.obtano.mark.common.utils.RxPermissionUtil
import com.obtano.mark.common.utils.SystemUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.api.ZZJGNet
import com.ixrirex.firstgrid.base.WhiteStatusBaseActivity
import com.ixrirex.firstgrid.commontools.PreferenceController
import com.ixrirex.firstgrid.im.activity.ConversationActivity
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.model.ConversationModel
import com.ixrirex.firstgrid.im.model.CreateConversationResultModel
import com.ixrirex.firstgrid.model.ZZJGModel008
import com.ixrirex.firstgrid.model.tablemodel.YHB
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView
import java.io.Serializable
import java.math.BigInteger
import java.util.HashMap

class StaffDetailActivity : WhiteStatusBaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_staff_detail


    /**
     * Assigned only in onReceiveStickyEvent; reading it before that throws
     * UninitializedPropertyAccessException because it is lateinit.
     */
    lateinit var contact: ContactsBean

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        // Must run before getStaffInfo so the sticky event can assign contact, which the next line
        // reads.
        receiveEvent()
        getStaffInfo(contact)
    }

    override fun onReceiveStickyEvent(eventCode: Int, baseEvent: BaseEvent<*>) {
        super.onReceiveStickyEvent(eventCode, baseEvent)
        when(eventCode){
            EVENT_CONTACTS_CONTACT_INFO-> {
              // The cast assumes this event always carries a ContactsBean; any other payload
              // throws ClassCastException.
              contact = (baseEvent.data as ContactsBean)
            }
        }
    }

    private fun setStaffInfo(staff: StaffDetailBean) {
        findViewById<FGTextView>(R.id.tv_name).text = staff.name
        // Sex 1 shows the female icon and any other value the male one, so a record with xb "B"
        // (mapped to 1 by create) shows female.
        findViewById<ImageView>(R.id.iv_icon_sex).setImageResource(if (staff.sex == 1) R.mipmap.icon_sex_female else R.mipmap.icon_sex_male)
        findViewById<FGTextView>(R.id.tv_company_name).text = staff.company
        findViewById<FGTextView>(R.id.tv_department_value).text = staff.department
        findViewById<FGTextView>(R.id.tv_staff_value).text = staff.position
        findViewById<FGTextView>(R.id.tv_phone_value).text = staff.phone
        findViewById<FGTextView>(R.id.tv_email_value).text = staff.email
        // The chat button gets its active colour, icon and click handler only when hasLogin is
        // true, which create always sets.
        if (staff.hasLogin){
            findViewById<FGTextView>(R.id.tv_big_nor_hint).setTextColor(ResourceUtil.getColor(R.color.colorWenzi1,this))
            findViewById<ImageView>(R.id.iv_big_nor).setImageResource(R.mipmap.big_news_nor)
            findViewById<ImageView>(R.id.iv_big_nor).rxClick {
                setProgressBar("")
                // Creates a conversation with this one member, whose id is parsed from staff.id.
                // Its result id is then passed to getConversation. The null, success and failure
                // branches of both callbacks call closeProgress, so the indicator from
                // setProgressBar is dismissed.
                IMNet.createConversation(true,false, listOf(BigInteger(staff.id)), "" ,object :ABSHttpCallback() {
                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)
                        if (data==null){
                            closeProgress()
                            return
                        }
                        val createConversationResultModel = data as CreateConversationResultModel
                        val conversationId = createConversationResultModel.id
                        IMNet.getConversation(
                            null,
                            null,
                            listOf(conversationId), object :ABSHttpCallback(){
                                override fun onSuccess(data: Any?) {
                                    super.onSuccess(data)
                                    if (data==null){
                                        closeProgress()
                                        return
                                    }
                                    val conversationModel = data as ConversationModel
                                    val list = conversationModel.list
                                    // An empty list gives null, so nothing opens but the progress
                                    // is still closed.
                                    val conversation = list.firstOrNull()
                                    if (conversation!=null){
                                        val intent = Intent(mContext, ConversationActivity::class.java)
                                        intent.putExtra("Conversation", conversation as Serializable)
                                        intent.putExtra("MyselfName", PreferenceController.getPreferenceYHXM())
                                        intent.putExtra("MyselfHeadUrl", "")
                                        mContext.startActivity(intent)
                                    }
                                    closeProgress()
                                }
                                override fun onFailure(code: Long, msg: String?) {
                                    super.onFailure(code, msg)
                                    closeProgress()
                                }
                            })
                    }
                    override fun onFailure(code: Long, msg: String?) {
                        super.onFailure(code, msg)
                        closeProgress()
                    }
                })
            }

        }
        // The SMS screen opens only when SEND_SMS is granted and the phone is not empty; create
        // turns a null sjhm into an empty string, which blocks the action.
        findViewById<ImageView>(R.id.iv_big_message).rxClick {
            RxPermissionUtil.requestPermission(this, object : OnPermissionCallback<Boolean>(){
                override fun onResponse(response: Boolean) {
                    if (response&&staff.phone.isNotEmpty()){
                        SystemUtils.sendSMS(this@StaffDetailActivity,"",staff.phone)
                    }
                }
            },Manifest.permission.SEND_SMS)
        }
        findViewById<ImageView>(R.id.iv_big_phone).rxClick {
            RxPermissionUtil.requestPermission(this, object : OnPermissionCallback<Boolean>(){
                override fun onResponse(response: Boolean) {
                    if (response&&staff.phone.isNotEmpty()){
                        // The call starts only from the dialog's confirm listener, after
                        // CALL_PHONE is granted and the phone is not empty.
                        AlertDialogHelper.showDefaultAlertDialog(this@StaffDetailActivity, getString(R.string.call) + staff.phone,
                            DialogInterface.OnClickListener { _, _ ->
                                SystemUtils.callPhone(this@StaffDetailActivity, staff.phone)
                            })
                    }
                }
            },Manifest.permission.CALL_PHONE)
        }
        val preferenceYHID = PreferenceController.getPreferenceYHID()
        // The stored user id is compared as a string with contact.id; on a match group_bottom is
        // hidden. This happens after the buttons are wired.
        if (contact.id==preferenceYHID.toString()){
            //是自己
            findViewById<Group>(R.id.group_bottom).visibility = View.GONE
        }
    }

    /**
     * 按组织机构ID获取员工列表，取出当前联系人的信息
     */
    private fun getStaffInfo(contact: ContactsBean) {
        // Precondition: an organization ID must already be stored and be numeric; !! throws if it
        // is missing, and BigInteger throws if it is not numeric.
        val postIdentifier = PreferenceController.getPreferenceZZJGID()!!.toString()
        val identifier = BigInteger(postIdentifier)
        val paramContentBody = HashMap<String, Any>()
        paramContentBody["ID"] = identifier

        val parameterVariable = HashMap<String, String>()
        // Asks for page 1 with a very large page size, so the matching colleague is looked for in
        // one response.
        parameterVariable["PageSize"] = "100000000000000000"
        parameterVariable["Page"] = "1"
        parameterVariable["SortBy"] = "default"
        parameterVariable["SortOrder"] = "desc"

        // Only onSuccess is overridden here. A failed request leaves the layout's default texts
        // unchanged.
        ZZJGNet.tongGuoZuZhiJiGouIDHuoQuYuanGongLieBiaoWithParams(null, paramContentBody, parameterVariable, object : ABSHttpCallback() {
            override fun onSuccess(data: Any) {
                super.onSuccess(data)
                val zzjgModel008 = data as ZZJGModel008
                val userList = zzjgModel008.yhb
                // Matches by comparing guid as a string with contact.id. If nothing matches,
                // setStaffInfo is never called.
                val first = userList.filter { it.guid.toString() == contact.id }.firstOrNull()
                first?.let {
                    setStaffInfo(create(it,contact))
                }
            }
        })
    }

    /**
     * Builds the bean from the server record and the contact. xb "B" becomes 1 and anything else
     * 0. Null zw, sjhm or dzyx and a missing upGroup or groupName become empty strings. hasLogin
     * is always true.
     */
    fun create(yhb:YHB,contact: ContactsBean): StaffDetailBean {
        return StaffDetailBean(yhb.guid.toString(),"",yhb.yhxm,if (yhb.xb == "B")1 else 0,contact.company,contact.upGroup?.groupName?:"",yhb.zw?:"",yhb.sjhm?:"",yhb.dzyx?:"",true)
    }
}

/**
 * Returns a fixed sample bean whose hasLogin is false, so setStaffInfo would leave the chat button
 * unwired.
 */
fun create(): StaffDetailBean {
    return StaffDetailBean("0", "", "张三",1, "示例企业", "产品部", "产品负责人","13800000000","staff@mail.example",false)
}
