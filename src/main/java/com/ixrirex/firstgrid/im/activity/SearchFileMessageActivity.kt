/*
 * Shows the file messages of one conversation as sections grouped by month, with pull-to-refresh
 * and load-more paging. Both gestures go through loadData, which fetches one page of history and
 * merges it into the shared list that the adapter renders. Page 1 replaces the list and each later
 * page is appended. currentPage tracks the last page asked for, and a failed load-more moves it
 * back so the same page is requested again.
 */
package com.ixrirex.firstgrid.im.activity

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.obtano.common.refreshLayout.OnRefreshListenerAdapter
import com.obtano.common.refreshLayout.RefreshLayout
import com.obtano.common.widget.sectionRecycler.SectionedSpanSizeLookup
import com.obtano.mark.common.kotlinExtend.toMap
import com.obtano.mark.common.utils.DateUtils
import com.obtano.mark.common.utils.FileUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.base.WhiteStatusBaseActivity
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.model.HistoryMessageModel
import com.ixrirex.firstgrid.network.ABSHttpCallback
import kotlinx.android.synthetic.main.activity_search_file_message.*
import java.util.Date
import java.util.TreeMap

class SearchFileMessageActivity : WhiteStatusBaseActivity() {
    /**
     * Starts at 0; onRefresh sets it to 1 before the first request, so pages are counted from 1.
     */
    var currentPage = 0
    override fun getLayoutId() = R.layout.activity_search_file_message
    /**
     * Backing data of mAdapter; loadData changes it in place and then calls notifyDataSetChanged.
     */
    val list = mutableListOf<SearchFileBean>()
    val mAdapter by lazy { SearchFileMsgAdapter(this, list) }
    val conversationId by lazy { intent.getStringExtra(ExtraCode.CONVERSATION_ID) }
    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        mAdapter.setEmptyView(View.inflate(this, R.layout.empty_view, null))
        val layoutManager = GridLayoutManager(this, 1)
        // The section-aware span lookup decides how many of the single span each row takes.
        layoutManager.spanSizeLookup = SectionedSpanSizeLookup(mAdapter, layoutManager)
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = mAdapter
        refresh_container.setTargetView(recycler_view)
        refresh_container.setRefreshStyle(100)
        refresh_container.setOnRefreshListener(object : OnRefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                currentPage = 1
                loadData(currentPage)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                currentPage += 1
                loadData(currentPage)
            }
        })
        // Starts a refresh so the listener above loads page 1.
        refresh_container.startRefresh()
    }

    fun loadData(page: Int) {
        IMNet.getHistoryMessage("", conversationId.toString(), arrayOf("5"), page, 300, null, object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                // A refresh drops the old sections before any check of the result, so a null
                // result on page 1 leaves the list empty.
                if (page == 1) {
                    list.clear()
                    recycler_view.adapter?.notifyDataSetChanged()
                }
                if (data == null) {
                    refresh_container.finishRefreshing()
                    refresh_container.finishLoadMore()
                    return
                }
                // Any non-null result that is not a HistoryMessageModel throws here.
                data as HistoryMessageModel
                // newest month first
                val sortMap = TreeMap<String, MutableList<HistoryMessageModel.Message>>(Comparator { p0, p1 -> p1.compareTo(p0) })
                for (message in data.dataList) {
                    // create_time is read as milliseconds for Date; messages with the same month
                    // label share one bucket and keep their order in dataList.
                    val list = sortMap.getOrPut(DateUtils.formatDataMonthEnglish(Date(message.create_time.toLong()))) {
                        mutableListOf()
                    }
                    list.add(message)
                }
                Unit.toMap()
                // Each section takes its timestamp from the first message in its bucket.
                val finalList = sortMap.asSequence()
                        .map { e ->
                            SearchFileBean(e.value.first().create_time.toLong(), e.key,
                                    e.value.map {
                                        FileBean(it.file_url, it.create_user_name, DateUtils.getTimeInterval(it.create_time.toLong()), it.file_name, FileUtils.getFileSizeFullName(it.file_size), it.file_type)
                                    }.toMutableList())
                        }.toMutableList()
                // A month already shown from an earlier page takes this page's files into its
                // section. The other sections are appended after those already shown, so later
                // (older) pages appear below earlier ones.
                finalList.removeAll { bean ->
                    val i = list.indexOfFirst { it.date == bean.date }
                    // Builds a new section with the old files first and then the new ones, e.g. 2
                    // shown plus 3 fetched gives 5. Returning true removes the merged section from
                    // finalList so it is not added twice.
                    if (i >= 0) list[i] = list[i].copy(list = list[i].list + bean.list)
                    i >= 0
                }
                list.addAll(finalList)
                recycler_view.adapter?.notifyDataSetChanged()
                refresh_container.finishRefreshing()
                refresh_container.finishLoadMore()
            }

            override fun onFailure(code: Long, msg: String) {
                super.onFailure(code, msg)
                // If load-more for page 3 fails while currentPage is 3, it drops to 2, so the next
                // load-more asks for page 3 again. A failed refresh leaves it at 1, and a reply
                // for an older page leaves it unchanged.
                if (page > 1 && page == currentPage) currentPage -= 1
                refresh_container.finishRefreshing()
                refresh_container.finishLoadMore()
            }
        })
    }

    /**
     * Returns three sections built from fixed FileBean values without any network request.
     */
    fun createData(): List<SearchFileBean> {
        val list = mutableListOf<SearchFileBean>()
        val list1 = arrayListOf<FileBean>()
        list1.add(FileBean("", "胖子", "三天前", "时代峰峻了.pdf", "2.1M", ".pdf"))
        list1.add(FileBean("https://www.baidu.com/img/baidu_resultlogo@2.png", "胖子", "三天前", "时代峰峻了.excel", "2.1M", ".pdf"))
        list1.add(FileBean("https://www.baidu.com/img/baidu_resultlogo@2.png", "胖子", "三天前", "时代峰峻了.excel", "2.1M", ".pdf"))
        list.add(SearchFileBean(111, "2019-11", list1))

        val list2 = arrayListOf<FileBean>()
        list2.add(FileBean("https://www.baidu.com/img/baidu_resultlogo@2.png", "胖子", "三天前", "时代峰峻了.excel", "2.1M", ".pdf"))
        list.add(SearchFileBean(111, "2019-10", list2))

        val list3 = arrayListOf<FileBean>()
        list3.add(FileBean("https://www.baidu.com/img/baidu_resultlogo@2.png", "胖子", "三天前", "时代峰峻了.excel", "2.1M", ".pdf"))
        list3.add(FileBean("https://www.baidu.com/img/baidu_resultlogo@2.png", "胖子", "三天前", "时代峰峻了.excel", "2.1M", ".pdf"))
        list.add(SearchFileBean(111, "2019-10", list3))

        return list
    }
}
