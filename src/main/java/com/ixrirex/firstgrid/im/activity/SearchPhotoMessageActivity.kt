/*
 * Shows a conversation's photo messages in a three-column grid, grouped into one section per
 * formatted month, with pull-to-refresh and load-more. Refresh sets currentPage to 1 and load-more
 * increments it before calling loadData, so the page number is always chosen before the request
 * goes out. The network callback groups each page's messages into month sections and merges them
 * into `list`. `list` is the same instance the adapter was built on, so each change reaches the
 * screen through notifyDataSetChanged. A failed load-more rolls currentPage back, so the next
 * load-more asks for the same page again.
 */
package com.ixrirex.firstgrid.im.activity

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.obtano.common.refreshLayout.OnRefreshListenerAdapter
import com.obtano.common.refreshLayout.RefreshContainer
import com.obtano.common.refreshLayout.RefreshLayout
import com.obtano.common.widget.sectionRecycler.SectionedSpanSizeLookup
import com.obtano.mark.common.kotlinExtend.toMap
import com.obtano.mark.common.utils.DateUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.base.WhiteStatusBaseActivity
import com.ixrirex.firstgrid.commontools.ExtraCode
import com.ixrirex.firstgrid.im.api.IMNet
import com.ixrirex.firstgrid.im.model.HistoryMessageModel
import com.ixrirex.firstgrid.network.ABSHttpCallback
import java.util.Date
import java.util.TreeMap

class SearchPhotoMessageActivity : WhiteStatusBaseActivity() {
    /**
     * The layout must contain the recycler_view and refresh_container ids that are looked up
     * below.
     */
    override fun getLayoutId(): Int = R.layout.activity_search_photo_message
    /**
     * Stays 0 until the first refresh sets it to 1, and is never reset to 0 afterwards.
     */
    var currentPage = 0
    /**
     * The adapter reads this list directly, so it must be changed in place and never reassigned.
     */
    val list = mutableListOf<SearchPhotoBean<PhotoBean>>()
    /**
     * Built lazily around `list` itself rather than a copy, so every mutation made in loadData is
     * visible to it.
     */
    val mAdapter by lazy { SearchPhotoMsgAdapter(this, list) }
    /**
     * Read from the launching intent the first time it is used, which is inside loadData.
     */
    val conversationId by lazy { intent.getStringExtra(ExtraCode.CONVERSATION_ID) }
    override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        // The empty view is the adapter's own, so it is what shows after a refresh that leaves
        // `list` empty.
        mAdapter.setEmptyView(View.inflate(this,R.layout.empty_view,null))
        val lm = GridLayoutManager(this, 3)
        // The grid has three columns; span sizes per position are delegated to this lookup, which
        // is built over the adapter's sections.
        lm.spanSizeLookup = SectionedSpanSizeLookup(mAdapter, lm)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = lm

        findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter

        // The refresh container wraps the recycler, and its two callbacks below drive all loading.
        findViewById<RefreshContainer>(R.id.refresh_container).setTargetView(findViewById<RecyclerView>(R.id.recycler_view))
        findViewById<RefreshContainer>(R.id.refresh_container).setRefreshStyle(100)
        findViewById<RefreshContainer>(R.id.refresh_container).setOnRefreshListener(object : OnRefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh always restarts from page 1 and does not depend on how far load-more
                // got.
                currentPage = 1
                loadData(currentPage)

            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request; onFailure undoes this if the request
                // fails.
                currentPage++
                loadData(currentPage)
            }
        })
        // The listener is attached first, so any refresh callback this triggers reaches the
        // handler above.
        findViewById<RefreshContainer>(R.id.refresh_container).startRefresh()
    }

    /**
     * Requests one page of history for the conversation and merges it into `list` from the network
     * callback.
     */
    private fun loadData(page: Int) {

        IMNet.getHistoryMessage("", conversationId.toString(), arrayOf("1"), page, 300, null, object : ABSHttpCallback() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                // Page 1 replaces everything, so old sections are dropped before the null check. A
                // refresh that returns no data therefore leaves the grid empty.
                if (page == 1) {
                    list.clear()
                    findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
                }
                if (data == null) {
                    // The same callback serves both refresh and load-more, so both indicators are
                    // stopped.
                    findViewById<RefreshContainer>(R.id.refresh_container).finishRefreshing()
                    findViewById<RefreshContainer>(R.id.refresh_container).finishLoadMore()
                    return
                }
                // A non-null payload is assumed to be a HistoryMessageModel; any other type throws
                // here.
                val model = data as HistoryMessageModel

                // newest month first
                val map = TreeMap<String, MutableList<HistoryMessageModel.Message>>(Comparator { s1, s2 ->
                    s2.compareTo(s1)
                })

                // Messages keep their server order inside each month bucket, because they are only
                // appended to an existing list.
                for (key in model.dataList) {
                    // The month string is both the grouping key and the section label shown later.
                    var arr = map[DateUtils.formatDataMonthEnglish(Date(key.create_time.toLong()))]
                    if (arr == null) {
                        arr = mutableListOf()
                        map[DateUtils.formatDataMonthEnglish(Date(key.create_time.toLong()))] = arr
                    }
                    arr.add(key)
                }
                Unit.toMap()
                // Each section takes its timestamp from the first message in its month group. Each
                // photo holds the file URL, the creator's name and null.
                val finalList = map.asSequence().map {
                    return@map SearchPhotoBean<PhotoBean>(it.value.first().create_time.toLong(), it.key, it.value.map {
                        return@map PhotoBean(it.file_url, it.create_user_name,null)
                    }.toMutableList())
                }.toMutableList()

                // A month already shown from an earlier page takes this page's photos into its
                // section. The other sections go after those already shown, so a later (older)
                // page appears below earlier ones.
                finalList.removeAll { bean ->
                    val i = list.indexOfFirst { it.date == bean.date }
                    // For example, page 1 gives sections A(3 photos) and B(2), and page 2 gives
                    // B(4) and C(1). B is found at index 1 and replaced by a copy holding 6
                    // photos. B is removed from finalList and C is appended, which leaves [A,
                    // B(6), C].
                    if (i >= 0) list[i] = list[i].copy(list = list[i].list + bean.list)
                    // Returning true removes this section from finalList, so a month that was
                    // merged is not added a second time.
                    i >= 0
                }
                // Months not seen before are appended in the TreeMap's order.
                list.addAll(finalList)
                // One full-data notification covers clearing, merging and appending together.
                findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
                findViewById<RefreshContainer>(R.id.refresh_container).finishRefreshing()
                findViewById<RefreshContainer>(R.id.refresh_container).finishLoadMore()
            }

            override fun onFailure(code: Long, msg: String) {
                super.onFailure(code, msg)
                // The rollback happens only for load-more, and only if no newer request has moved
                // currentPage since this one started. For example, a failed page 3 returns
                // currentPage from 3 to 2, so the next load-more asks for 3 again.
                if (page > 1 && currentPage == page) currentPage--
                findViewById<RefreshContainer>(R.id.refresh_container).finishRefreshing()
                findViewById<RefreshContainer>(R.id.refresh_container).finishLoadMore()
            }
        })


    }


    /**
     * Builds a fixed list of six sections without any network call. Several of them repeat the
     * same label string, so the same label appears in consecutive sections.
     */
    private fun createData(): MutableList<SearchPhotoBean<PhotoBean>> {
        val list2 = mutableListOf<SearchPhotoBean<PhotoBean>>()


        val ls = mutableListOf<PhotoBean>()
        ls.add(PhotoBean("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1586946889653&di=b5fb3e58233621e928c805de258a4a3a&imgtype=0&src=http%3A%2F%2Fa0.att.hudong.com%2F64%2F76%2F20300001349415131407760417677.jpg", "xiaohau",null))
        ls.add(PhotoBean("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1586946889653&di=b5fb3e58233621e928c805de258a4a3a&imgtype=0&src=http%3A%2F%2Fa0.att.hudong.com%2F64%2F76%2F20300001349415131407760417677.jpg", "xiaohau",null))
        ls.add(PhotoBean("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1586946889653&di=b5fb3e58233621e928c805de258a4a3a&imgtype=0&src=http%3A%2F%2Fa0.att.hudong.com%2F64%2F76%2F20300001349415131407760417677.jpg", "xiaohau",null))
        ls.add(PhotoBean("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1586946889653&di=b5fb3e58233621e928c805de258a4a3a&imgtype=0&src=http%3A%2F%2Fa0.att.hudong.com%2F64%2F76%2F20300001349415131407760417677.jpg", "xiaohau",null))
        ls.add(PhotoBean("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1586946889653&di=b5fb3e58233621e928c805de258a4a3a&imgtype=0&src=http%3A%2F%2Fa0.att.hudong.com%2F64%2F76%2F20300001349415131407760417677.jpg", "xiaohau",null))

        // Every sample section uses the same timestamp value; only the label strings and photo
        // counts differ.
        list2.add(SearchPhotoBean(1111L,"2019-01-01", ls))

        val lsHeader = mutableListOf<PhotoBean>()
        lsHeader.add(PhotoBean("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1586946889653&di=b5fb3e58233621e928c805de258a4a3a&imgtype=0&src=http%3A%2F%2Fa0.att.hudong.com%2F64%2F76%2F20300001349415131407760417677.jpg", "xiaohau",null))
        lsHeader.add(PhotoBean("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1586946889653&di=b5fb3e58233621e928c805de258a4a3a&imgtype=0&src=http%3A%2F%2Fa0.att.hudong.com%2F64%2F76%2F20300001349415131407760417677.jpg", "xiaohau",null))

        list2.add(SearchPhotoBean(1111L,"2019-01-01", lsHeader))

        val ls2 = mutableListOf<PhotoBean>()
        ls2.add(PhotoBean("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1586946889653&di=b5fb3e58233621e928c805de258a4a3a&imgtype=0&src=http%3A%2F%2Fa0.att.hudong.com%2F64%2F76%2F20300001349415131407760417677.jpg", "xiaohau",null))
        ls2.add(PhotoBean("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1586946889653&di=b5fb3e58233621e928c805de258a4a3a&imgtype=0&src=http%3A%2F%2Fa0.att.hudong.com%2F64%2F76%2F20300001349415131407760417677.jpg", "xiaohau",null))
        ls2.add(PhotoBean("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1586946889653&di=b5fb3e58233621e928c805de258a4a3a&imgtype=0&src=http%3A%2F%2Fa0.att.hudong.com%2F64%2F76%2F20300001349415131407760417677.jpg", "xiaohau",null))

        list2.add(SearchPhotoBean(1111L,"2019-01-02", ls2))

        val header22 = mutableListOf<PhotoBean>()
        header22.add(PhotoBean("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1586946889653&di=b5fb3e58233621e928c805de258a4a3a&imgtype=0&src=http%3A%2F%2Fa0.att.hudong.com%2F64%2F76%2F20300001349415131407760417677.jpg", "xiaohau",null))

        list2.add(SearchPhotoBean(1111L,"2019-01-02", header22))

        val ls3 = mutableListOf<PhotoBean>()
        ls3.add(PhotoBean("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1586946889653&di=b5fb3e58233621e928c805de258a4a3a&imgtype=0&src=http%3A%2F%2Fa0.att.hudong.com%2F64%2F76%2F20300001349415131407760417677.jpg", "xiaohau",null))
        ls3.add(PhotoBean("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1586946889653&di=b5fb3e58233621e928c805de258a4a3a&imgtype=0&src=http%3A%2F%2Fa0.att.hudong.com%2F64%2F76%2F20300001349415131407760417677.jpg", "xiaohau",null))

        list2.add(SearchPhotoBean(1111L,"2019-01-02", ls3))

        val ls4 = mutableListOf<PhotoBean>()
        ls4.add(PhotoBean("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1586946889653&di=b5fb3e58233621e928c805de258a4a3a&imgtype=0&src=http%3A%2F%2Fa0.att.hudong.com%2F64%2F76%2F20300001349415131407760417677.jpg", "xiaohau",null))
        ls4.add(PhotoBean("https://www.baidu.com/img/baidu_resultlogo@2.png", "xiaohau",null))

        list2.add(SearchPhotoBean(1111L,"2019-01-03", ls4))
        return list2
    }

}
