/*
 * Shows a paged list of finance orders for one processing state, loading pages through CWDDSHNet
 * and appending mapped rows to a list shared with CWDDSH001Adapter. lazyLoad wires the refresh
 * layout: pull-to-refresh resets to page 1 and clears the rows, while load-more moves to the next
 * page, and both call refresh(page, type). Search filters live in fields. The five-argument
 * refresh or an EVENT_REFRESH_KEY event updates them and then calls startRefresh, so each query
 * reads the current filters. A request sequence number makes callbacks from superseded requests do
 * nothing.
 */
package com.ixrirex.firstgrid.activity.cwddsh

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import com.ixrirex.firstgrid.commontools.event.EVENT_REFRESH_FINANCE_ORDER_LIST
import com.ixrirex.firstgrid.commontools.event.EVENT_REFRESH_KEY
import com.obtano.common.refreshLayout.OnRefreshListenerAdapter
import com.obtano.common.refreshLayout.RefreshLayout
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.utils.DateUtils
import com.obtano.mark.common.utils.DensityUtil
import com.orhanobut.logger.Logger
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.ddzx.DDZX001
import com.ixrirex.firstgrid.activity.main.message.business.LableInfo
import com.ixrirex.firstgrid.api.CWDDSHNet
import com.ixrirex.firstgrid.base.LocalBaseFragment
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.commontools.Util
import com.ixrirex.firstgrid.model.FinanceCheckModel
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.system.appendString
import com.ixrirex.firstgrid.ui.recycler.DividerGridItemDecoration
import kotlinx.android.synthetic.main.frag_recycler_view.*
import java.math.BigInteger

class CWDDSH001Fragment : LocalBaseFragment() {

    init {
        setUseLazyLoad(false)
    }

    var searchYSXM: String? = null
    var searchDDLX: String? = null
    var searchJXSID: BigInteger? = null
    var searchYYID: BigInteger? = null

    var searchKey: String = ""

    override fun getLayoutId(): Int = R.layout.frag_recycler_view

    /**
     * Read once from the arguments set by newInstance, defaulting to 0. It is sent as CZZT, and 0
     * marks rows UNVERIFIED while any other value marks them VERIFIED.
     */
    val type: Int by lazy { arguments?.getInt(ExtraCode.TYPE) ?: 0 }

    override fun lazyLoad() {
        super.lazyLoad()
        receiveEvent()
        refresh_container.setTargetView(recycler_view)
        refresh_container.setRefreshStyle(100)
        refresh_container.setOnRefreshListener(object : OnRefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                Logger.e("onRefresh")
                currentPage = 1
                if (currentPage == 1) {
                    // onSuccess only appends, so the rows are cleared here to make the first page
                    // replace the old results.
                    list.clear()
                    mAdapter?.notifyDataSetChanged()
                }
                refresh(currentPage, type)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // If this page fails, onFailure steps the counter back so the next load-more asks
                // for the same page again.
                currentPage++
                refresh(currentPage, type)
            }
        })
        recycler_view.layoutManager = LinearLayoutManager(activity)
        // mAdapter is created on first access here. If context is null at that moment, lazy keeps
        // null and list changes are never shown.
        recycler_view.adapter = mAdapter
        val dividerGridItemDecoration = DividerGridItemDecoration(context)
        dividerGridItemDecoration.setDrawable(
            ColorDrawable(
                resources
                    .getColor(R.color.transparent)
            )
        )
        dividerGridItemDecoration.setDividerSize(DensityUtil.dip2px(context, 10f))
        recycler_view.addItemDecoration(dividerGridItemDecoration)
        refresh_container.startRefresh()
    }

    override fun onReceiveEvent(eventCode: Int, baseEvent: BaseEvent<*>) {
        super.onReceiveEvent(eventCode, baseEvent)
        if (eventCode == EVENT_REFRESH_FINANCE_ORDER_LIST) {
            refresh_container.startRefresh()
        } else if (eventCode == EVENT_REFRESH_KEY) {
            // The payload is cast straight to String, and a payload of another type throws
            // ClassCastException. Unlike the five-argument refresh, this reloads even when the key
            // is unchanged.
            searchKey = baseEvent.data as String
            refresh_container.startRefresh()
        }
    }

    /**
     * Starts at 0. Every refresh through onRefresh sets it to 1 before the first request.
     */
    var currentPage = 0

    /**
     * Incremented for each request and captured by its callback. Example: a load-more with seq 3
     * is in flight when a pull-to-refresh sends seq 4. When seq 3 answers, 3 != 4, so it leaves
     * the list and spinners alone.
     */
    private var requestSeq = 0

    /**
     * The adapter holds this same list, so it is changed in place and then announced with
     * notifyDataSetChanged.
     */
    val list: MutableList<FinanceOrderContentBean> = mutableListOf()
    val mAdapter: CWDDSH001Adapter? by lazy {
        context?.let {
            CWDDSH001Adapter(
                it,
                list,
                type
            )
        }
    }

    /**
     * The parameter currentPage hides the field. Page size is fixed at 15, and the page number is
     * sent as text.
     */
    fun refresh(currentPage: Int, type: Int) {
        val seq = ++requestSeq
        val pageData = HashMap<String, String>()
        pageData["PageSize"] = "15"
        pageData["Page"] = currentPage.toString()
        pageData["SortBy"] = "default"
        pageData["SortOrder"] = "desc"

        val condition = HashMap<String, Any>()
        val dd_condition: MutableMap<String, Any> = HashMap()
        condition["CZZT"] = type.toString() /*处理状态(0-未处理,1-已处理)*/
        condition["dd_condition"] = dd_condition
        // With no order-type filter, types "1" and "2" are both requested. Otherwise a one-element
        // list holds the chosen type.
        if (TextUtils.isEmpty(searchDDLX)) {
            val list = ArrayList<String>()
            list.add("1")
            list.add("2")
            dd_condition["DDLX"] = list
        } else {
            val list = ArrayList<String>()
            list.add(searchDDLX!!)
            dd_condition["DDLX"] = list
        }
        if (!TextUtils.isEmpty(searchKey)) dd_condition["DDID"] = Util.objectTostring(searchKey)

        if (searchJXSID != null) {
            dd_condition["CJJXSID"] = searchJXSID!!
        }
        if (searchYYID != null) {
            dd_condition["YYID"] = searchYYID!!
        }
        if (!TextUtils.isEmpty(searchYSXM)) {
            dd_condition["YSXM"] = Util.objectTostring(searchYSXM)
        }

        val param = HashMap<String, String>()
        param[""] = ""

        CWDDSHNet.getCWDDBList(
            condition,
            param,
            pageData,
            true,
            object :
                ABSHttpCallback() {
                override fun onSuccess(data: Any?) {
                    super.onSuccess(data)
                    if (seq != requestSeq) return
                    // A null result only stops the spinners. The list and page counter stay as
                    // they were.
                    if (data == null) {
                        refresh_container.finishRefreshing()
                        refresh_container.finishLoadMore()
                        return
                    }
                    val bean = data as FinanceCheckModel

                    // The local list hides the field, hence the this@ qualifier below. The label
                    // text comes from DDZX001.DDLXText for the order's ddlx.
                    val list = bean.ddb.map {
                        val orderType = DDZX001.DDLXText(it.ddlx)
                        FinanceOrderContentBean(
                            it.guid.toString(),

                            DateUtils.formatDateSlashDateTime(it.cjsj),
                            if (type == 0) OrderStatus.UNVERIFIED else OrderStatus.VERIFIED,
                            getDesc(it),
                            LableInfo(
                                orderType
                            ), it.fpdid.toString()
                        )
                    }.toMutableList()

                    this@CWDDSH001Fragment.list.addAll(list)
                    mAdapter?.notifyDataSetChanged()

                    refresh_container.finishRefreshing()
                    refresh_container.finishLoadMore()
                }

                override fun onFailure(code: Long, msg: String?) {
                    super.onFailure(code, msg)
                    if (seq != requestSeq) return
                    // Uses the request's page: a failed page 3 sets the field to 2, and a failed
                    // page 1 leaves it at 1.
                    if (currentPage > 1) this@CWDDSH001Fragment.currentPage = currentPage - 1
                    refresh_container.finishRefreshing()
                    refresh_container.finishLoadMore()
                }
            })
    }

    /**
     * Compares each new filter with the stored one through Util.objectTostring. If all match, it
     * returns without a request.
     */
    fun refresh(order: String, ddlx: String?, jxsID: BigInteger?, yyID: BigInteger?, ysxm: String?) {
        if (Util.objectTostring(searchKey) == Util.objectTostring(order) &&
            Util.objectTostring(searchDDLX) == Util.objectTostring(ddlx) &&
            Util.objectTostring(searchJXSID) == Util.objectTostring(jxsID) &&
            Util.objectTostring(searchYYID) == Util.objectTostring(yyID) &&
            Util.objectTostring(searchYSXM) == Util.objectTostring(ysxm)) {
            return
        }
        searchKey = order
        searchDDLX = ddlx
        searchJXSID = jxsID
        searchYYID = yyID
        searchYSXM = ysxm

        // Reloads from page 1 with the new filters through the refresh listener.
        refresh_container.startRefresh()
    }

    companion object {
        /**
         * Stores type under ExtraCode.TYPE, which the lazy type property reads back.
         */
        fun newInstance(type: Int): Fragment {
            val fragment = CWDDSH001Fragment()
            val bundle = Bundle().apply {
                putInt(ExtraCode.TYPE, type)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The dispatch number line always comes first. For ddlx "2", the purchaser line is added only
     * when cjjxsid and yyid differ as strings, followed by hospital, doctor, operation date (ssrq
     * 0 shows "-"), type and operation name. Missing text shows "-". Other types get only a new
     * line with the purchaser name.
     */
    fun getDesc(item: FinanceCheckModel.DDBBean): String {
        val sb = StringBuilder()
        sb.appendString(mContext, R.string.dispatchOrderNum1, item.fpdid.toString())
        if ("2" == item.ddlx) {
            if (Util.objectTostring(item.cjjxsid) != Util.objectTostring(item.yyid)) {
                sb.appendString(
                    mContext,
                    R.string.purchaser2,
                    item.cjjxsmc ?: "-"
                )
            }
            sb.appendString(
                mContext,
                R.string.hospitalName,
                item.yymc ?: "-"
            )
            sb.appendString(
                mContext,
                R.string.doctor_name,
                item.ysxm ?: "-"
            )
            sb.appendString(
                mContext,
                R.string.operationDate,
                if (item.ssrq != 0L) DateUtils.formatDate(item.ssrq) else "-"
            )
            sb.appendString(
                mContext,
                R.string.productionType,
                item.sslxmc ?: "-"
            )
            sb.appendString(
                mContext,
                R.string.operationName,
                item.ssmc ?: "-"
            )
        } else {
            sb.append("\n").append(item.cjjxsmc ?: "-")
        }

        return sb.toString()
    }
}
