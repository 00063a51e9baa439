/*
 * Shows the photo, video or audio messages of one order conversation, grouped into month sections
 * inside a pull-to-refresh grid. getInstance sets the type and order id. onViewCreated then picks
 * the adapter and column count and wires the refresh handler. The handler, lazyLoad and events all
 * call loadData with a page number. loadData fetches 15 messages per page and groups them by
 * formatted month. It merges them into list, which is the same list the adapter shows, then
 * redraws and posts a refresh event. list and currentPage are shared by the view setup, the event
 * handler and the network callback.
 */
package com.ixrirex.firstgrid.activity.main.order

import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View

import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_DETAIL_CANCEL
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_DETAIL_REFRESH
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_DETAIL_SELECT
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_DETAIL_SUCCESS
import com.obtano.common.widget.sectionRecycler.SectionedRecyclerViewAdapter
import com.obtano.common.widget.sectionRecycler.SectionedSpanSizeLookup
import com.obtano.mark.common.kotlinExtend.toMap
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxBus
import com.obtano.mark.common.utils.DateUtils
import com.elnora.media_player.audio.AudioPlayerManager
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.base.LocalBaseFragment
import com.ixrirex.firstgrid.im.activity.SearchPhotoBean
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.model.HistoryMessageModel
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView

import `in`.srain.cube.views.ptr.PtrClassicFrameLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler2
import `in`.srain.cube.views.ptr.PtrFrameLayout

import java.util.Date
import java.util.TreeMap

class OrderConversationDetailFragment : LocalBaseFragment() {
    /**
     * typeName is sent to the server as the single message-type filter in loadData.
     */
    enum class Type(val typeName: String) {
        PHOTO("1"), VIDEO("3"), AUDIO("2")
    }

    private var type: Type? = null
    private var orderId: String? = null
    /**
     * Each entry is one month section, with a title and its messages. The adapter holds this same
     * list, so every change here must be followed by notifyDataSetChanged.
     */
    private val list: MutableList<SearchPhotoBean<HistoryMessageModel.Message>> = mutableListOf()
    private var adapter: SectionedRecyclerViewAdapter<*, *, *, *, *>? = null

    /**
     * This is the page most recently requested. It starts at 0, so the first lazyLoad or load-more
     * asks for page 1.
     */
    private var currentPage = 0
    override fun getLayoutId(): Int = R.layout.fragment_order_conversation_detail

    init {
        setUseLazyLoad(false)
    }

    /**
     * Returns this so getInstance can chain the setters.
     */
    fun setType(type: Type): OrderConversationDetailFragment {
        this.type = type
        return this
    }

    fun setOrderId(orderId: String): OrderConversationDetailFragment {
        this.orderId = orderId
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        receiveEvent()

        // Photo and video lay out in three columns. Audio, and a null type, use a single column.
        if (type == Type.PHOTO || type == Type.VIDEO) {
            adapter = if (type == Type.PHOTO) {
                OrderConversationDetailPhotoAdapter1(mContext, list)
            } else {
                OrderConversationDetailVideoAdapter1(mContext, list)
            }

            val manager = GridLayoutManager(mContext, 3)
            manager.spanSizeLookup = SectionedSpanSizeLookup(adapter, manager)
            val recyclerView = this.view!!.findViewById(R.id.recycler_view) as RecyclerView
            recyclerView.layoutManager = manager
        } else {
            val manager = GridLayoutManager(mContext, 1)
            adapter = OrderConversationDetailAudioAdapter1(mContext, list)
            manager.spanSizeLookup = SectionedSpanSizeLookup(adapter, manager)
            val recyclerView = this.view!!.findViewById(R.id.recycler_view) as RecyclerView
            recyclerView.layoutManager = manager
        }

        // The empty view is set before the adapter is attached to the RecyclerView.
        adapter?.setEmptyView(View.inflate(mContext, R.layout.empty_view, null))
        val recyclerView = this.view!!.findViewById(R.id.recycler_view) as? RecyclerView
        recyclerView?.itemAnimator = DefaultItemAnimator()
        val recyclerView1 = this.view!!.findViewById(R.id.recycler_view) as? RecyclerView
        recyclerView1?.adapter = adapter
        val ptr = this.view!!.findViewById(R.id.ptrClassicFrameLayout) as? PtrClassicFrameLayout
        ptr?.setPtrHandler(object : PtrDefaultHandler2() {
            override fun checkCanDoLoadMore(frame: PtrFrameLayout?, content: View, footer: View?): Boolean {
                return super.checkCanDoLoadMore(frame, content, footer)
            }

            // Page 1 makes loadData clear list on success, so a refresh replaces the content
            // instead of appending to it.
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                currentPage = 1
                loadData(currentPage)
            }

            // The page is advanced before the request. onFailure steps it back if the request
            // fails.
            override fun onLoadMoreBegin(frame: PtrFrameLayout) {
                currentPage++
                loadData(currentPage)
            }
        })
    }

    override fun onReceiveEvent(eventCode: Int, event: BaseEvent<*>) {
        super.onReceiveEvent(eventCode, event)
        // SELECT and CANCEL set showSelect on every message in every section, then redraw. SUCCESS
        // reloads from page 1.
        if (eventCode == EVENT_CONVERSATION_DETAIL_SELECT) {
            for (bean in list) {
                for (it in bean.list) {
                    it.showSelect = true
                }
            }
            adapter!!.notifyDataSetChanged()
        } else if (eventCode == EVENT_CONVERSATION_DETAIL_CANCEL) {
            for (bean in list) {
                for (it in bean.list) {
                    it.showSelect = false
                }
            }
            adapter!!.notifyDataSetChanged()
        } else if (eventCode == EVENT_CONVERSATION_DETAIL_SUCCESS) {
            currentPage = 1
            loadData(currentPage)
        }
    }

    /**
     * From the initial 0 this requests page 1.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        currentPage++
        loadData(currentPage)
    }

    /**
     * The listener's onCompleted is fired before stopping, so it can reset its own state. The
     * listener is then cleared so the manager stops referring to it.
     */
    override fun onDestroy() {
        super.onDestroy()
        AudioPlayerManager.getInstance().onAudioPlayerListener?.onCompleted()
        AudioPlayerManager.getInstance().stop()
        AudioPlayerManager.getInstance().onAudioPlayerListener = null
    }

    /**
     * Nothing is requested when orderId is null or empty. type must be set, because it is
     * dereferenced with !!.
     */
    private fun loadData(page: Int) {
        if (TextUtils.isEmpty(orderId)) {
            return
        }

        IMNet.getHistoryMessageWithConversationFirst(orderId, null, arrayOf(type!!.typeName), "1", page, 15, null, object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                // A null payload ends the refresh indicator and posts REFRESH, but leaves list
                // unchanged.
                if (data == null) {
                    showNoData()
                    val ptr = view?.findViewById(R.id.ptrClassicFrameLayout) as? PtrClassicFrameLayout
                    ptr?.refreshComplete()
                    RxBus.getInstance().post(BaseEvent<String>(EVENT_CONVERSATION_DETAIL_REFRESH))
                    return
                }
                // Only page 1 clears list. Later pages merge into or append to the existing
                // sections.
                if (page == 1) {
                    list.clear()
                }
                data as HistoryMessageModel
                // Month sections, ordered by their formatted title
                val tempList: TreeMap<String, MutableList<HistoryMessageModel.Message>> = TreeMap { o1, o2 ->
                    return@TreeMap o1.compareTo(o2)
                }
                // The key is the formatted month of create_time, read as epoch milliseconds. For
                // example, three messages from one month and one from another give two keys
                // holding 3 and 1 messages. The TreeMap orders keys by plain string comparison of
                // the title.
                data.dataList.forEach {
                    var c = tempList[DateUtils.formatDataMonthEnglish(Date(it.create_time.toLong()))]
                    if (c == null) {
                        c = ArrayList()
                        tempList[DateUtils.formatDataMonthEnglish(Date(it.create_time.toLong()))] = c
                    }
                    c.add(it)
                }.toMap()

                // Months not yet in list become new sections appended after the existing ones, in
                // TreeMap key order.
                tempList.asSequence().mapNotNull { e ->
                    val key = e.value
                    val title = e.key
                    // A month already shown from an earlier page takes these messages into its section.
                    val index = list.indexOfFirst { it.date == title }
                    if (index >= 0) {
                        // copy swaps in a new bean whose message list is old plus new, so the
                        // earlier messages stay first.
                        list[index] = list[index].copy(list = list[index].list + key)
                        return@mapNotNull null
                    }
                    // The section's time is the create_time of the first message grouped under
                    // that month.
                    SearchPhotoBean(key.first().create_time.toLong(), title, key.toMutableList())
                }.toMutableList().apply {
                    list.addAll(this)
                }
                // The adapter is redrawn once per response, after all months are merged.
                adapter!!.notifyDataSetChanged()
                showNoData()
                val ptr = view?.findViewById(R.id.ptrClassicFrameLayout) as? PtrClassicFrameLayout
                ptr?.refreshComplete()
                RxBus.getInstance().post(BaseEvent<String>(EVENT_CONVERSATION_DETAIL_REFRESH))
            }

            // On failure, the refresh indicator is ended and currentPage steps back so the failed
            // page is requested again. The list stays as it is.
            override fun onFailure(code: Long, msg: String) {
                super.onFailure(code, msg)
                // The step back only happens when currentPage still equals this page. A later
                // request made in the meantime keeps its page number.
                if (currentPage == page) {
                    currentPage = page - 1
                }
                val ptr = view?.findViewById(R.id.ptrClassicFrameLayout) as? PtrClassicFrameLayout
                ptr?.refreshComplete()
            }
        })
    }

    /**
     * This always hides tv_no_data. The empty state shown to the user comes from the adapter's
     * empty view set in onViewCreated.
     */
    private fun showNoData() {
        val view = view?.findViewById(R.id.tv_no_data) as? FGTextView
        view?.setVisibility(View.GONE)
    }

    companion object {
        /**
         * Both values are set before the fragment is used, so loadData has a type and an order id.
         */
        fun getInstance(type: Type, orderId: String): OrderConversationDetailFragment = OrderConversationDetailFragment().setType(type).setOrderId(orderId)
    }
}
