/*
 * Shows one contact group's subgroups and contacts in a list, with a clickable breadcrumb of the
 * group path and a search bar. The group and contact type arrive in a sticky event that
 * receiveEvent() must deliver before onActivityCreate builds the adapter. Search filters the
 * group's own lists in place. Copies are taken first and written back in onDestroy, so the shared
 * GroupBean is left as it was found.
 */
package com.ixrirex.firstgrid.activity.main.contacts

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo

import com.ixrirex.firstgrid.commontools.event.EVENT_CONTACTS_GROUP_INFO
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_ADD_CONTACT_TO_GROUP
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.tuple.Tuple2
import com.obtano.mark.common.utils.ResourceUtil
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.base.WhiteStatusBaseActivity
import com.ixrirex.firstgrid.system.ContextUtil
import kotlinx.android.synthetic.main.activity_contacts_child.*

class ContactsChildActivity : WhiteStatusBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_contacts_child
    }

    // Set only by the first EVENT_CONTACTS_GROUP_INFO sticky event; later ones leave it unchanged.
    var groupBean: GroupBean? = null
    lateinit var contactType: ContactType
    // Full copies of the group's lists, taken once at creation. The search filter rebuilds from
    // these, and onDestroy restores them.
    val backupGroup = mutableListOf<GroupBean>()
    val backupContacts = mutableListOf<ContactsBean>()

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        // Must run before the lines below: the sticky event fills groupBean and contactType, and
        // without it the !! and lateinit reads throw.
        receiveEvent()

        //备份
        backupGroup.addAll(groupBean?.groupBeans ?: mutableListOf())
        backupContacts.addAll(groupBean?.contacts ?: mutableListOf())

        // The adapter reads groupBean's own lists, so filtering them in place and calling
        // notifyDataSetChanged updates what is shown.
        val data = ContactsPageContactsListAdapter(this, groupBean!!, false, contactType, null)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = data
        uinavigationView.setStrTitle(groupBean?.groupName)
        var str = groupBean?.getAllGroupName()
        // Each ">"-separated level becomes a span. Earlier levels close pages to go back up, and
        // the last level is only drawn bold.
        val allGroupName = str?.split(">")
        val spannable = SpannableStringBuilder(str)
        allGroupName?.forEachIndexed { index, string ->
            if (index == allGroupName.size - 1) {
                // The span starts at this level's own position in the full path.
                val length = allGroupName.take(index).fold(0) { acc, s -> acc + s.length + 1 }
                spannable.setSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isFakeBoldText = true
                        ds.color = ResourceUtil.getColor(R.color.colorWenzi1, mContext)//设置颜色
                        ds.isUnderlineText = false //去掉下划线
                    }

                    override fun onClick(widget: View) {
                    }
                }, length, length + string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//设置点击部分的偏移位置
            } else {
                // The offset is the sum of the earlier segment lengths plus one per separator: for
                // "A>BC>D", BC starts at 1+1=2 and D at 2+3=5.
                val position = allGroupName.take(index).fold(0) { acc, s -> acc + s.length + 1 }
                spannable.setSpan(object : ClickableSpan() {
                    // 关闭当前层级之后打开的页面，回到所点击的层级
                    override fun onClick(widget: View) {
                        val activitys = ContextUtil.contextUtil.activitys
                        // The number of pages to close equals the number of levels below the
                        // clicked one. In "A>BC>D", clicking BC (index 1) gives 3-1-1=1 pop from
                        // ContextUtil's activity stack.
                        val i = allGroupName.size - 1 - index
                        for (x in 0.until(i)) {
                            activitys.pop()?.finish()
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ResourceUtil.getColor(R.color.colorWenzi1, mContext)//设置颜色
                        ds.isUnderlineText = false //去掉下划线
                    }
                }, position, position + string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)//设置点击部分的偏移位置
            }
        }

        tv_company_name_and_people.setText(spannable)//这里写上面设置的spannable
        tv_company_name_and_people.movementMethod = LinkMovementMethod.getInstance()//滚动文本
        tv_company_name_and_people.ellipsize = TextUtils.TruncateAt.START//省略开头部分

        searchBar.setInputType(EditorInfo.TYPE_CLASS_TEXT)
        // Each change clears the group's lists and refills them from the backups. Groups match on
        // name and contacts on name or phone. String.contains is case-sensitive, and an empty key
        // matches every entry, so clearing the search brings back everything.
        searchBar.getEditTextAfterChanged { key ->
            groupBean?.groupBeans?.clear()
            groupBean?.contacts?.clear()

            backupGroup.forEach {
                if (it.groupName.contains(key)) {
                    groupBean?.groupBeans?.add(it)
                }
            }

            backupContacts.forEach {
                if (it.name.contains(key) || it.phone.contains(key)) {
                    groupBean?.contacts?.add(it)
                }
            }
            recycler_view?.adapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The lists are cleared before addAll so entries left by the last filter are not
        // duplicated.
        groupBean?.groupBeans?.clear()
        groupBean?.contacts?.clear()
        //备份恢复
        groupBean?.groupBeans?.addAll(backupGroup)
        groupBean?.contacts?.addAll(backupContacts)
    }

    override fun onReceiveStickyEvent(eventCode: Int, baseEvent: BaseEvent<*>) {
        super.onReceiveStickyEvent(eventCode, baseEvent)
        when (eventCode) {
            EVENT_CONTACTS_GROUP_INFO -> {
                // Unchecked cast; the payload is taken as a (group, contact type) pair.
                val data = baseEvent.data as Tuple2<GroupBean, ContactType>
                if (groupBean == null) {
                    groupBean = data._1
                }
                contactType = data._2
            }
        }
    }

    override fun onReceiveEvent(eventCode: Int, baseEvent: BaseEvent<*>) {
        super.onReceiveEvent(eventCode, baseEvent)
        when (eventCode) {
            EVENT_CONVERSATION_ADD_CONTACT_TO_GROUP -> {
                // Redraws the list so a contact added to a group from another screen appears here.
                recycler_view?.adapter?.notifyDataSetChanged()
            }
        }
    }
}
