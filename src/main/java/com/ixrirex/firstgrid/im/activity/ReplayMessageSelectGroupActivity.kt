/*
 * Loads order-chat conversations from IMNet and shows them as a selectable list, then hands the
 * chosen ones back to the caller under the "GroupList" extra. Conversations that arrived in the
 * caller's "GroupList" are selected in advance when their conversationId matches.
 * beforeSetContentView reads the incoming list, afterSetContentView builds the adapter, and
 * onActivityCreate starts the request. The adapter gets the same showList,
 * selectedConversationList and selectedMap instances, so changes made here appear after
 * notifyDataSetChanged.
 */
package com.ixrirex.firstgrid.im.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.InputType
import android.view.View
import com.obtano.mark.common.utils.StatusBarUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.message.business.ConversationType
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.model.ConversationModel
import com.ixrirex.firstgrid.im.model.ConversationModel.Conversation
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.BaseActivity
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew
import kotlinx.android.synthetic.main.activity_replay_message_select_group.*

class ReplayMessageSelectGroupActivity : BaseActivity(), BaseNavigationViewNew.ClickCallback {

    // view data
    private var adapter: ReplayMessageSelectGroupAdapter? = null

    private val recentlyConversationList = arrayListOf<Conversation>()
    private val showList = arrayListOf<Conversation>()

    // 传入的记录，默认选中
    private val prevSelectedList = arrayListOf<Conversation>()
    private val selectedConversationList = arrayListOf<Conversation>()
    // Keyed by conversationId and filled alongside selectedConversationList, so the adapter can
    // look up selection by id.
    private val selectedMap = HashMap<String, Conversation>(64)

    // others
    private var isLoading = false
    private var isActivityAlive = false

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        StatusBarUtils.setStatusBarColor(window, resources.getColor(R.color.color_main_title), false)
        StatusBarUtils.setStatusBarLightMode(window, true)
        // Set before any request starts; onDestroy clears it so late callbacks skip touching
        // views.
        isActivityAlive = true
        val prevList = intent.getSerializableExtra("GroupList")
        if (prevList != null) {
            // The entries are only compared by conversationId, so stale copies from the caller
            // still match fresh server items.
            prevSelectedList.addAll(prevList as ArrayList<Conversation>)
        }
    }

    override fun afterSetContentView() {
        super.afterSetContentView()
        search_bar_view.setInputType(InputType.TYPE_CLASS_TEXT)
        recycler_view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = ReplayMessageSelectGroupAdapter(this, showList, selectedConversationList, selectedMap)
        recycler_view.adapter = adapter
    }

    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        navigationView.setClickCallback(this)
        loadData()
    }

    override fun getLayoutId(): Int = R.layout.activity_replay_message_select_group

    override fun useGetLayoutId(): Boolean = true

    override fun onDestroy() {
        isActivityAlive = false
        super.onDestroy()
    }

    override fun onBackClick() {
        finish()
    }

    override fun onRightClick() {
        // While the request is pending, the pre-selection is not yet applied, so a result then
        // would drop the caller's earlier choices.
        if (isLoading) {
            return
        }

        val resultIntent = Intent().apply {
            putExtra("GroupList", selectedConversationList)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun loadData() {
        isLoading = true
        setProgressBar("")

        val groupList = arrayListOf<String>().apply {
            // The request is filtered to the ORDER_CHAT type, sent as its integer in string form.
            add("${ConversationType.ORDER_CHAT.typeInt}")
        }
        IMNet.getConversation(null, groupList, null, object : ABSHttpCallback() {
            override fun onSuccess(data: Any) {
                super.onSuccess(data)
                // The response can arrive after onDestroy, when the views should no longer be
                // updated.
                if (!isActivityAlive) {
                    return
                }
                data as ConversationModel
                if (data.list == null || data.list.isNullOrEmpty()) {
                    tv_no_data.visibility = View.VISIBLE
                } else {
                    tv_no_data.visibility = View.GONE
                    // 处理选中状态
                    for (item in data.list) {
                        // The break adds each server item at most once, even if prevSelectedList
                        // holds duplicates; for example, two entries with id "a" still yield one
                        // selected "a".
                        for (selected in prevSelectedList) {
                            if (item.conversationId.equals(selected.conversationId)) {
                                selectedConversationList.add(item)
                                selectedMap[item.conversationId] = item
                                break
                            }
                        }
                    }
                }
                // Rebuilt from the response; showList is then filled from it for display.
                recentlyConversationList.clear()
                data.list?.let { recentlyConversationList.addAll(it) }
                showList.addAll(recentlyConversationList)
                adapter!!.notifyDataSetChanged()
                closeProgress()
                isLoading = false
            }

            override fun onFailure(code: Long, msg: String) {
                super.onFailure(code, msg)
                if (!isActivityAlive) {
                    return
                }
                // On failure the empty-state view is left unchanged and isLoading is reset so the
                // back-with-result click works again.
                closeProgress()
                isLoading = false
            }
        })
    }
}
