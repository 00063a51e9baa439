/*
 * Shows the user's group conversations as a searchable list and refreshes it when a push event
 * reports a message operation. The groups are fetched through IMNet and parsed into GroupChatBean
 * items. list holds what the adapter displays, while copyList keeps the full fetched set. Typing
 * in the search bar rebuilds list from copyList. Every change ends with notifyDataSetChanged so
 * the rows follow the data.
 */
package com.ixrirex.firstgrid.activity.main.contacts

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.InputType
import android.view.View

import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_CENTER_PUSH_INFO
import com.obtano.mark.common.rxBus.BaseEvent
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.base.WhiteStatusBaseActivity
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.event.AllNewMessageEvent
import com.ixrirex.firstgrid.im.event.BaseMessageEvent
import com.ixrirex.firstgrid.network.ABSHttpCallback

import kotlinx.android.synthetic.main.activity_group_chat_list.*

import org.json.JSONArray
import org.json.JSONObject

class GroupChatListActivity : WhiteStatusBaseActivity() {
    /**
     * Rows currently shown; both the search filter and each fetch rewrite it in place instead of
     * replacing it.
     */
    var list: MutableList<GroupChatBean> = mutableListOf()
    /**
     * Unfiltered result of the last fetch, which each search starts from.
     */
    var copyList: MutableList<GroupChatBean> = mutableListOf()

    /**
     * Read from the intent extra keyed by the ContactType class's simple name. The caller must
     * supply it, because a missing extra makes the cast throw on first access in onCreate.
     */
    val contactType by lazy {
        intent.getSerializableExtra(ContactType::class.java.simpleName) as ContactType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        receiveEvent()
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = GroupChatListAdapter(this, list, contactType)
        requestDate()
        searchBar.setInputType(InputType.TYPE_CLASS_TEXT)
        // The substring match is case-sensitive, and an empty key matches every name, so clearing
        // the field restores the full copyList; for example, key "ab" keeps "Lab" but drops "AB
        // team".
        searchBar.getEditTextAfterChanged { that ->
            list?.run {
                clear()
            }
            copyList?.forEach {
                if (it.name.contains(that)) {
                    list.add(it)
                }
            }
            recycler_view.adapter?.notifyDataSetChanged()
        }
    }

    private fun requestDate() {
        recycler_view?.post {
            searchBar.setKey("")
        }
        IMNet.getConversationGroupList(object : ABSHttpCallback() {
            override fun onSuccess(resultEntity: Any?) {
                super.onSuccess(resultEntity)
                if (resultEntity == null) return
                val jsonArray = resultEntity as JSONArray
                list.clear()
                for (i in 0 until jsonArray.length()) {
                    val any = jsonArray.get(i)
                    val json = JSONObject(any.toString())
                    val id = json.optString("id")
                    val type = json.optString("type")
                    val name = json.optString("title")
                    val icon = json.optString("icon")
                    val numberOfPeople = json.optString("memberCount")
                    list.add(GroupChatBean(Integer.parseInt(id), icon, name))
                }
                // copyList is replaced only after list is filled, so a later search filters the
                // fresh data.
                copyList.clear()
                copyList.addAll(list)

                if (list.isNotEmpty()) {
                    tv_no_data?.visibility = View.GONE
                } else {
                    tv_no_data?.visibility = View.VISIBLE
                }
                recycler_view?.adapter?.notifyDataSetChanged()
            }
        })
    }

    override fun onReceiveEvent(eventCode: Int, baseEvent: BaseEvent<*>) {
        super.onReceiveEvent(eventCode, baseEvent)
        if (eventCode == EVENT_CONVERSATION_CENTER_PUSH_INFO) {
            val event = baseEvent.data as AllNewMessageEvent
            // Only message-operation pushes trigger a refetch; other push types are ignored.
            if (event.objectName == BaseMessageEvent.ObjectNameType.MSG_OPERATE.typeName) {
                requestDate()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_chat_list
    }
}
