/*
 * Shows one tab of business messages, whose kind (BusinessMessageTabType) comes from the fragment
 * arguments, and pages them in 15 at a time from IMNet. Loading goes either through the
 * conversation history request or through the filter request, depending on isFilter. Each page
 * that comes back is turned into item beans, reversed, dated and inserted at the front of the
 * shared list that the adapter displays, so every further page appears above what is already
 * shown. currentPage, isLoading and list are shared by both request paths and by every reload
 * trigger. Those triggers are becoming visible, the sticky conversation-id event, push events and
 * onNewIntent, and each resets currentPage to 1 before loading. The first automatic load waits
 * until conversationId has been set from -1.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.ixrirex.firstgrid.commontools.event.EVENT_BUSINESS_CATEGORY_DATA
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_CENTER_PUSH_INFO
import com.ixrirex.firstgrid.commontools.event.EVENT_TRANSFOR_CONVERSATION_ID
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxBus
import com.obtano.mark.common.tuple.Tuple2
import com.obtano.mark.common.utils.JsonUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.message.business.BusinessMessageItemAbsBean
import com.ixrirex.firstgrid.activity.main.message.business.BusinessMessageItemFactory
import com.ixrirex.firstgrid.activity.main.message.business.BusinessMessageTabType
import com.ixrirex.firstgrid.base.LocalBaseFragment
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.event.AllNewMessageEvent
import com.ixrirex.firstgrid.im.event.BaseMessageEvent
import com.ixrirex.firstgrid.im.model.BusinessMessageFilterModel
import com.ixrirex.firstgrid.im.model.HistoryMessageModel
import com.ixrirex.firstgrid.network.ABSHttpCallback
import kotlinx.android.synthetic.main.fragment_business_message_unread.*
import java.util.HashMap

class BusinessMessageUnReadFragment : LocalBaseFragment() {

    /**
     * Set from the arguments in onViewCreated; it picks the request parameters and which items
     * count as present when the empty-state view is chosen.
     */
    lateinit var type: BusinessMessageTabType
    /**
     * Reloads set this to 1 and each pull-to-refresh raises it; a failed or empty response lowers
     * it again (never below 1), so the same page is asked for on the next pull.
     */
    var currentPage: Int = 0                            //当前页数
    /**
     * Chooses the filter request over the history request; lazyLoad sets it for every tab except
     * ACCOUNT_AUTHORITY.
     */
    var isFilter: Boolean = false
    /**
     * Condition sent by the last filter call; a different condition restarts paging at page 1.
     */
    var prevFilterCondition: BusinessMessageFilterFragment.FilterCondition? = null
    /**
     * Allows one request at a time; every callback path that reaches the end clears it.
     */
    var isLoading: Boolean = false
    /**
     * The same instance is handed to the adapter in lazyLoad, so changes here must be followed by
     * an adapter notify call.
     */
    var list: MutableList<BusinessMessageItemAbsBean> = mutableListOf()
    /**
     * -1 means no conversation yet; lazyLoad only loads when this has been set, which the sticky
     * event does.
     */
    var conversationId: Int = -1
    /**
     * Cleared in onDestroy so that responses arriving later return without touching views or the
     * list.
     */
    var isActivity: Boolean = true

    /**
     * Lazy loading is turned off in the base class, which then loads this fragment as soon as its view exists.
     */
    init {
        setUseLazyLoad(false)
    }

    companion object {
        /**
         * Stores the tab type under "type", the key onViewCreated reads back.
         */
        fun newInstance(type: BusinessMessageTabType): BusinessMessageUnReadFragment {

            return BusinessMessageUnReadFragment().apply {
                val args = Bundle()
                args.putSerializable("type", type)
                arguments = args
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_business_message_unread
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isActivity = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read before super, whose first load (lazyLoad) reads type.
        type = arguments?.getSerializable("type") as BusinessMessageTabType
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        isActivity = false
        // Drops the bus's sticky BaseEvent once this fragment is destroyed.
        RxBus.getInstance().removeStickyEvent(BaseEvent::class.java)
    }

    /**
     * Subscribes to events, attaches the adapter to the shared list and wires pull-to-refresh. It
     * then loads page 1 only if the conversation id arrived before the view was ready.
     */
    override fun lazyLoad() {
        super.lazyLoad()

        receiveEvent()
        isFilter = type != BusinessMessageTabType.ACCOUNT_AUTHORITY
        activity?.let {
            recycler_view.layoutManager = LinearLayoutManager(it)
            recycler_view.adapter = BusinessMessageUnReadAdapter(it, list, type)
        }

        // Pull-to-refresh loads the next page. While a request is running it only stops the
        // spinner, so pulls never stack requests.
        swipe_refresh_layout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (isLoading) {
                    swipe_refresh_layout?.isRefreshing = false
                    return
                }
                if (isFilter) {
                    // With first = false, filter raises currentPage itself, so there is no
                    // increment here.
                    filter((activity as BusinessMessageActivity).filterCondition, false)
                } else {
                    // For example, after page 1 has loaded, a pull sets currentPage to 2 and asks
                    // for page 2.
                    currentPage++
                    refreshHistoryMessage(currentPage)
                }
            }
        })
        if (conversationId != -1) {
            swipe_refresh_layout.isRefreshing = true
            if (isFilter) {
                currentPage = 1
                filter((activity as BusinessMessageActivity).filterCondition, true)
            } else {
                currentPage = 1
                refreshHistoryMessage(currentPage)
            }
        }
    }

    /**
     * Once the first load has happened, every return of this tab to the user reloads from page 1.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isLazyLoaded()) {
            if (isFilter) {
                currentPage = 1
                filter((activity as BusinessMessageActivity).filterCondition, true)
            } else {
                currentPage = 1
                refreshHistoryMessage(currentPage)
            }
        }
    }

    /**
     * Loads one page of the conversation history. The map adds the tab's condition: UNREAD sends
     * isRead=0, READED sends isRead=1, ACCOUNT_AUTHORITY sends nothing and any other tab sends
     * mark=1.
     */
    private fun refreshHistoryMessage(page: Int) {
        if (isLoading) return
        isLoading = true
        val map: Map<String, String>? = when (type) {
            BusinessMessageTabType.UNREAD -> mapOf("isRead" to "0")
            BusinessMessageTabType.READED -> mapOf("isRead" to "1")
            BusinessMessageTabType.ACCOUNT_AUTHORITY -> null
            else -> {
                mapOf("mark" to "1")
            }
        }
        // page is the argument, not currentPage, so the onSuccess check below can tell whether it
        // is still the wanted page.
        IMNet.getHistoryMessage("", "$conversationId", null, page, 15, map, object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)

                if (!isActivity)
                    return

                // A trigger that reset currentPage while this request was pending makes this page
                // stale; it is dropped and the current page is loaded instead.
                if (page != currentPage) {
                    isLoading = false
                    refreshHistoryMessage(currentPage)
                    return
                }

                // Page 1 replaces the list, so the old items are removed before anything is added.
                if (page == 1) {
                    list.clear()
                    recycler_view?.adapter?.notifyDataSetChanged()
                }
                // A null response steps the page back; for example, with currentPage 3 it becomes
                // 2, so the next pull asks for page 3 again.
                if (data == null) {
                    swipe_refresh_layout?.isRefreshing = false
                    if (currentPage > 1) {
                        currentPage--
                    }
                    isLoading = false
                    return
                }

                val historyMessageModel = data as HistoryMessageModel

                // An empty page shows the no-data view only on page 1; on later pages it just
                // means there is nothing further, and the page is stepped back.
                if (historyMessageModel.dataList == null || historyMessageModel.dataList.isEmpty()) {
                    if (page == 1) {
                        tv_no_data?.visibility = View.VISIBLE
                    }
                    swipe_refresh_layout?.isRefreshing = false
                    if (currentPage > 1) {
                        currentPage--
                    }
                    isLoading = false
                    return
                }

                // Service messages are built by the factory under key "-2" from the raw content
                // string and also carry is_agree. Other messages have their content parsed as JSON
                // into a ContentBean, and BusinessMessageHelper builds their item.
                val collectionTemp: MutableList<BusinessMessageItemAbsBean> = historyMessageModel.dataList.map { historyMessage ->
                    val businessMessageItemAbsBean: BusinessMessageItemAbsBean
                    // 我的服务消息
                    if (historyMessage.isServiceMsg) {
                        val hashMap = hashMapOf(Pair(ExtraCode.CREATE_TIME, historyMessage.create_time.toString()), Pair(ExtraCode.ID, historyMessage.id.toString()), Pair(ExtraCode.MARK, historyMessage.mark), Pair(ExtraCode.READ, historyMessage.is_read), Pair("is_agree", historyMessage.is_agree))
                        businessMessageItemAbsBean = BusinessMessageItemFactory.getBusinessMessageItem("-2").setBean(historyMessage.content, mContext, false, hashMap)
                    }
                    // 服务通知
                    else {
                        val contentBean = JsonUtils.fromJson(historyMessage.content, BusinessMessageFilterModel.ResultBean.ContentBean::class.java)
                        val hashMap = hashMapOf(Pair(ExtraCode.CREATE_TIME, historyMessage.create_time.toString()), Pair(ExtraCode.ID, historyMessage.id.toString()), Pair(ExtraCode.MARK, historyMessage.mark), Pair(ExtraCode.READ, historyMessage.is_read))
                        BusinessMessageItemFactory.getBusinessMessageItem(contentBean.moduleId.toString()).setBean(contentBean, mContext, false, hashMap)
                        businessMessageItemAbsBean = BusinessMessageHelper.getBusinessMessageItemAbsBean(contentBean, mContext, false, hashMap)
                    }
                    businessMessageItemAbsBean
                }.toMutableList()
                // The page is reversed before dates are worked out and before it is inserted, so
                // its order is the opposite of the response order.
                collectionTemp.reverse()
                // showDate is decided within this page only, from each item's index and its
                // neighbours in collectionTemp.
                collectionTemp.forEachIndexed { index, any ->
                    any.showDate = BusinessMessageHelper.showDate(index, any, type, collectionTemp as List<BusinessMessageItemAbsBean>)
                }
                // Inserting at index 0 puts this page ahead of every page already loaded.
                list.addAll(0, collectionTemp)
                // The no-data view depends on the whole list, not just this page: UNREAD needs any
                // unread item, READED any read item, MARKED any marked item and ACCOUNT_AUTHORITY
                // any item at all.
                when (type) {
                    BusinessMessageTabType.UNREAD -> {
                        if (list.filter { !it.readed }.isNotEmpty())
                            tv_no_data?.visibility = View.GONE
                        else
                            tv_no_data?.visibility = View.VISIBLE
                    }
                    BusinessMessageTabType.READED -> {
                        if (list.filter { it.readed }.isNotEmpty())
                            tv_no_data?.visibility = View.GONE
                        else
                            tv_no_data?.visibility = View.VISIBLE
                    }
                    BusinessMessageTabType.MARKED -> {
                        if (list.filter { it.marked }.isNotEmpty())
                            tv_no_data?.visibility = View.GONE
                        else
                            tv_no_data?.visibility = View.VISIBLE
                    }
                    BusinessMessageTabType.ACCOUNT_AUTHORITY -> {
                        if (list.isNotEmpty())
                            tv_no_data?.visibility = View.GONE
                        else
                            tv_no_data?.visibility = View.VISIBLE
                    }
                }
                // Page 1 redraws everything and scrolls to the last item. A later page notifies
                // the insert at the top and marks the rest as changed, so the items already shown
                // shift down instead of being rebuilt.
                if (page == 1) {
                    recycler_view?.adapter?.notifyDataSetChanged()
                    recycler_view?.scrollToPosition(list.size - 1)
                } else {
                    recycler_view?.adapter?.notifyItemRangeInserted(0, collectionTemp.size)
                    recycler_view?.adapter?.notifyItemRangeChanged(collectionTemp.size, list.size)
                }
                swipe_refresh_layout?.isRefreshing = false
                isLoading = false
            }

            // On failure the page is stepped back like an empty response, and the list is left as
            // it was.
            override fun onFailure(code: Long, msg: String) {
                super.onFailure(code, msg)
                swipe_refresh_layout?.isRefreshing = false
                if (currentPage > 1) {
                    currentPage--
                }
                isLoading = false
            }
        })
    }

    /**
     * The first element of the Tuple2 is a String that is parsed into conversationId; toInt throws
     * if it is not numeric. The reload runs when the first load has happened or the tab is
     * ACCOUNT_AUTHORITY.
     */
    override fun onReceiveStickyEvent(eventCode: Int, baseEvent: BaseEvent<*>) {
        super.onReceiveStickyEvent(eventCode, baseEvent)
        if (eventCode == EVENT_TRANSFOR_CONVERSATION_ID) {
            val data = baseEvent.data as Tuple2<*, *>
            conversationId = (data._1 as String).toInt()
            if (!isLazyLoaded() && type != BusinessMessageTabType.ACCOUNT_AUTHORITY)
                return
            swipe_refresh_layout?.isRefreshing = true
            if (isFilter) {
                currentPage = 1
                filter((activity as BusinessMessageActivity).filterCondition, true)
            } else {
                currentPage = 1
                refreshHistoryMessage(currentPage)
            }
        }
    }

    /**
     * Only pushes whose objectName is the business or the system-service type reload page 1; all
     * other pushes are ignored.
     */
    override fun onReceiveEvent(eventCode: Int, baseEvent: BaseEvent<*>) {
        super.onReceiveEvent(eventCode, baseEvent)
        if (eventCode == EVENT_CONVERSATION_CENTER_PUSH_INFO) {
            val allNewMessageEvent = baseEvent.data as AllNewMessageEvent
            if (allNewMessageEvent.objectName == BaseMessageEvent.ObjectNameType.MSG_BUSINESS.typeName || allNewMessageEvent.objectName == BaseMessageEvent.ObjectNameType.MSG_SYSTEM_SERVICE.typeName) {
                if (isFilter) {
                    currentPage = 1
                    filter((activity as BusinessMessageActivity).filterCondition, true)
                } else {
                    currentPage = 1
                    refreshHistoryMessage(currentPage)
                }
            }
        }
    }

    /**
     * The intent is not read; any call just reloads page 1 by the current mode.
     */
    fun onNewIntent(intent: Intent?) {
        if (isFilter) {
            currentPage = 1
            filter((activity as BusinessMessageActivity).filterCondition, true)
        } else {
            currentPage = 1
            refreshHistoryMessage(currentPage)
        }
    }

    /**
     * Loads one page through the filter request. A null condition returns before isLoading is set.
     * Paging works like this: switching into filter mode starts at page 1, first = false moves to
     * the next page, and a first or changed condition forces page 1 whatever was chosen before.
     * For example, with the same condition, currentPage 2 and first = false, it asks for page 3;
     * with a changed condition it asks for page 1.
     */
    fun filter(filterCondition: BusinessMessageFilterFragment.FilterCondition?, first: Boolean) {
        if (filterCondition == null)
            return
        if (isLoading) return
        isLoading = true
        if (!isFilter) {
            isFilter = true
            currentPage = 1
        } else if (!first) {
            currentPage++
        }
        if (null == prevFilterCondition) {
            currentPage = 1
        } else if (prevFilterCondition != filterCondition) {
            currentPage = 1
        }
        prevFilterCondition = filterCondition
        val statusMap = HashMap<String, Any>()
        // Unlike the history path, ACCOUNT_AUTHORITY falls into else here and sends mark=1.
        when (type) {
            BusinessMessageTabType.UNREAD -> statusMap["isRead"] = "0"
            BusinessMessageTabType.READED -> statusMap["isRead"] = "1"
            else -> statusMap["mark"] = "1"
        }
        // Module ids are sent only when the list is non-empty, and the time range only when both
        // ends are non-empty.
        if (filterCondition.moduleIdList != null && filterCondition.moduleIdList.size > 0) {
            statusMap["moduleId"] = filterCondition.moduleIdList
            isFilter = true
        }
        if (!TextUtils.isEmpty(filterCondition.startTime) && !TextUtils.isEmpty(filterCondition.endTime)) {
            statusMap["startTime"] = filterCondition.startTime
            statusMap["endTime"] = filterCondition.endTime
            isFilter = true
        }

        // The requested page is kept to compare with currentPage once the response arrives.
        val page = currentPage
        IMNet.businessMessageFilter(currentPage, 15, statusMap, object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)

                if (!isActivity)
                    return

                // A trigger that reset currentPage while this request was pending makes this page
                // stale; it is dropped and the current page is loaded instead.
                if (page != currentPage) {
                    isLoading = false
                    // The stale page is thrown away and filter runs again with first = true, using
                    // the activity's current condition and the reset currentPage.
                    filter((activity as BusinessMessageActivity).filterCondition, true)
                    return
                }
                if (currentPage == 1) {
                    list.clear()
                    recycler_view?.adapter?.notifyDataSetChanged()
                }
                if (data == null) {
                    swipe_refresh_layout?.isRefreshing = false
                    if (currentPage > 1) {
                        currentPage--
                    }
                    isLoading = false
                    return
                }
                val businessMessageFilterModel = data as BusinessMessageFilterModel
                val categoryBeans = businessMessageFilterModel.categoryBeans
                // The category list is posted on every successful non-null response, before the
                // result is checked, so listeners get it even when there are no messages.
                RxBus.getInstance().post(BaseEvent(EVENT_BUSINESS_CATEGORY_DATA, categoryBeans))

                // Maps each category id, as a string, to its name, keeping the response order. The
                // map is then merged into every item's extra map alongside the ExtraCode keys.
                val moduleNameMap: MutableMap<String, String?>? = categoryBeans?.let {
                    val mutableMap = linkedMapOf<String, String?>()
                    categoryBeans.forEach { categoryBean ->
                        mutableMap.put(categoryBean.id.toString(), categoryBean.name)
                    }
                    mutableMap
                }
                // This is the same empty-page handling as the history path: the no-data view
                // appears only on page 1, and the page is stepped back otherwise.
                if (businessMessageFilterModel.result == null || businessMessageFilterModel.result.isEmpty()) {
                    if (currentPage == 1)
                        tv_no_data?.visibility = View.VISIBLE
                    swipe_refresh_layout?.isRefreshing = false
                    if (currentPage > 1) {
                        currentPage--
                    }
                    isLoading = false
                    return
                }
                val items = businessMessageFilterModel.result
                val collectionTemp: MutableList<BusinessMessageItemAbsBean> = items.map { resultBean ->
                    val hashMap = hashMapOf(Pair(ExtraCode.CREATE_TIME, resultBean.create_time.toString()), Pair(ExtraCode.ID, resultBean.message_id.toString()), Pair(ExtraCode.MARK, resultBean.mark), Pair(ExtraCode.READ, resultBean.is_read))
                    if (moduleNameMap != null)
                        hashMap.putAll(moduleNameMap)
                    val contentBean = resultBean.content
                    contentBean.moduleId.toString()
                    // Items from this path are built with true as the third argument, while
                    // history items pass false.
                    BusinessMessageHelper.getBusinessMessageItemAbsBean(resultBean.content, mContext, true, hashMap)
                }.toMutableList()
                collectionTemp.reverse()

                collectionTemp.forEachIndexed { index, any ->
                    any.showDate = BusinessMessageHelper.showDate(index, any, type, collectionTemp as List<BusinessMessageItemAbsBean>)
                }
                list.addAll(0, collectionTemp)

                // For ACCOUNT_AUTHORITY the else branch leaves the no-data view as it was once a
                // page has items.
                when (type) {
                    BusinessMessageTabType.UNREAD -> {
                        if (list.filter { !it.readed }.isNotEmpty())
                            tv_no_data?.visibility = View.GONE
                        else
                            tv_no_data?.visibility = View.VISIBLE
                    }
                    BusinessMessageTabType.READED -> {
                        if (list.filter { it.readed }.isNotEmpty())
                            tv_no_data?.visibility = View.GONE
                        else
                            tv_no_data?.visibility = View.VISIBLE
                    }
                    BusinessMessageTabType.MARKED -> {
                        if (list.filter { it.marked }.isNotEmpty())
                            tv_no_data?.visibility = View.GONE
                        else
                            tv_no_data?.visibility = View.VISIBLE
                    }
                    else -> {}
                }
                // Same notify rule as the history path: page 1 redraws and scrolls to the last
                // item, while later pages insert at the top.
                if (currentPage == 1) {
                    recycler_view?.adapter?.notifyDataSetChanged()
                    recycler_view?.scrollToPosition(list.size - 1)
                } else {
                    recycler_view?.adapter?.notifyItemRangeInserted(0, collectionTemp.size)
                    recycler_view?.adapter?.notifyItemRangeChanged(collectionTemp.size, list.size)
                }
                swipe_refresh_layout?.isRefreshing = false
                isLoading = false
            }

            // On failure the page is stepped back, the spinner is stopped and the lock is
            // released, with the list untouched.
            override fun onFailure(code: Long, msg: String?) {
                super.onFailure(code, msg)
                swipe_refresh_layout?.isRefreshing = false
                if (currentPage > 1) {
                    currentPage--
                }
                isLoading = false
            }
        })

    }
}
