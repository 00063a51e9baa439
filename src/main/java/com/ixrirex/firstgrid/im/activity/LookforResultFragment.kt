/*
 * Shows the chat-history messages of one conversation that contain the search key, each as a row
 * of a conversation list. It shares the activity-scoped LookforViewModel with the other search
 * pages. When the current page becomes RESULT, it fetches the history through IMNet and filters
 * the messages by the key held in the model. It then either fills the list or switches the model
 * to NO_RESULT. The conversation id and the searched conversation come from the arguments set by
 * newInstance, and the list is the same instance handed to the adapter, so it is changed in place
 * and the adapter is notified after each change.
 */
package com.ixrirex.firstgrid.im.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils

import com.obtano.mark.common.utils.ToastUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.message.ConversationListAdapter
import com.ixrirex.firstgrid.base.LocalBaseFragment
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.model.ConversationModel
import com.ixrirex.firstgrid.im.model.HistoryMessageModel
import com.ixrirex.firstgrid.network.ABSHttpCallback

import java.util.HashMap

/**
 * 类的作用：查找聊天记录
 */
class LookforResultFragment : LocalBaseFragment() {

    /**
     * Scoped to the activity, the same instance LookforSearchKeyFragment and the search bar write
     * the key and page into.
     */
    val lookforModel by lazy {
        // Access throws when the fragment is not attached, since activity is forced non-null; the
        // first access happens in lazyLoad.
        ViewModelProviders.of(activity!!).get(LookforViewModel::class.java)
    }

    /**
     * Backing list handed to ConversationListAdapter in lazyLoad; it is only mutated in place,
     * never replaced, so the adapter keeps seeing the same rows.
     */
    var list: MutableList<ConversationModel.Conversation> = mutableListOf()

    private var targetUserInfoMap: HashMap<String, ConversationAdapter.UserInfo> = hashMapOf()

    /**
     * Read from the arguments on first use; a null or empty value makes lazyLoad finish the host
     * activity.
     */
    val conversationId by lazy {
        arguments?.getString(ExtraCode.CONVERSATION_ID)
    }

    /** The conversation searched, whose type and target a found message opens. */
    val conversation by lazy {
        arguments?.getSerializable("Conversation") as ConversationModel.Conversation?
    }

    override fun lazyLoad() {
        super.lazyLoad()
        if (TextUtils.isEmpty(conversationId)) {
            activity?.finish()
            ToastUtils.showShort(activity, "conversationId is error")
        }

        // The list view is set up here over the shared list, laid out vertically.
        val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val conversationRv = view!!.findViewById<RecyclerView>(R.id.recycler_view)
        conversationRv.layoutManager = linearLayoutManager
        conversationRv.itemAnimator = DefaultItemAnimator()
        val adapter = ConversationListAdapter(list)
        conversationRv.adapter = adapter

        // Each time the key's page turns to this one, the history is searched for the key.
        lookforModel.currentItem.observe(this, Observer {
            // LiveData hands the latest value to an observer when it becomes active, so a page
            // index already set to RESULT also starts a search here.
            if (it == LookforType.RESULT.ordinal) refreshHistoryMessage(1)
        })

    }

    /**
     * Fetches one page of the conversation's history. Page 1 replaces the current rows, and any
     * other page is put in front of them. Only the observer in lazyLoad calls it, always with page
     * 1.
     */
    private fun refreshHistoryMessage(page: Int) {
        // Only the page number varies between calls; the other arguments are fixed.
        IMNet.getHistoryMessage("", conversationId.toString(), arrayOf("0"), page, 15000, null,
                object : ABSHttpCallback() {
                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)
                        // The reply can arrive after the fragment's view is gone, and then nothing
                        // is touched.
                        if (view == null) return
                        // Clearing happens before filtering, so a new search with no hits leaves
                        // the list empty rather than showing the previous results.
                        if (page == 1) {
                            list.clear()
                            view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
                        }

                        // Only the text messages holding the key are kept; with none, the
                        // no-result page is shown.
                        val key = lookforModel.key.value.toString()
                        val found = (data as HistoryMessageModel?)?.dataList?.filter { it.content?.contains(key) == true }
                        if (found == null || found.isEmpty()) {
                            // Setting the shared page index hands over to the NO_RESULT page; no
                            // rows are added.
                            lookforModel.setCurrentItem(LookforType.NO_RESULT.ordinal)
                            return
                        }

                        // Each message found becomes one row of the searched conversation (its type,
                        // id, target and title): its sender, time and text.
                        val newList = found.map {
                            ConversationModel.Conversation().apply {
                                this.conversationType = conversation?.conversationType
                                // The id comes from the arguments, not from the conversation
                                // object, which may be null; in that case type, target and title
                                // are null in every row.
                                this.conversationId = this@LookforResultFragment.conversationId
                                this.targetId = conversation?.targetId
                                this.conversationTitle = conversation?.conversationTitle
                                // A null create_time leaves sentTime null.
                                this.sentTime = it.create_time?.toLong()
                                this.latestMessage = ConversationModel.LatestMessage().apply {
                                    this.messageType = it.type
                                    this.content = it.content
                                    this.senderUserId = it.create_user
                                    this.senderUserName = it.create_user_name
                                }
                            }
                        }.toMutableList()
                        // The found messages are reversed and put in front of the existing rows:
                        // found A, B, C with existing X give C, B, A, X.
                        newList.reverse()
                        list.addAll(0, newList)
                        // A first page redraws the whole list and scrolls to its last row,
                        // position list.size - 1 (3 with 4 rows); a later page only reports the
                        // rows inserted at 0 to newList.size - 1.
                        if (page == 1) {
                            view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
                            view!!.findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(list.size - 1)
                        } else {
                            view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyItemRangeInserted(0, newList.size)
                        }
                    }

                    override fun onFailure(code: Long, msg: String) {
                        super.onFailure(code, msg)
                        // A failure only stops the refresh indicator, if the layout has one; the
                        // rows and the page index stay unchanged.
                        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing = false
                    }
                })

    }


    override fun getLayoutId(): Int = R.layout.frag_lookfor_result


    companion object {
        /**
         * The id and the conversation go into the arguments, which are restored when the fragment
         * is recreated; a field would be lost.
         */
        fun newInstance(conversationId: String, conversation: java.io.Serializable?): Fragment {
            return LookforResultFragment().apply {
                arguments = Bundle().apply {
                    putString(ExtraCode.CONVERSATION_ID, conversationId)
                    putSerializable("Conversation", conversation)
                }
            }
        }
    }
}
