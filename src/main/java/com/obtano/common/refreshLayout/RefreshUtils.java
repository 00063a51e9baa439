/*
 * Helpers to run after a page of data arrives. Each one puts the new items into the adapter's
 * backing list, advances the page index, ends the refresh or load-more animation and notifies the
 * adapter. Refresh replaces the list and load-more appends to it, with a ListView and a
 * RecyclerView version of each.
 */
package com.obtano.common.refreshLayout;

import android.support.v7.widget.RecyclerView;
import android.widget.BaseAdapter;

import java.util.List;

public class RefreshUtils {

    public static <T> void refreshListView(RefreshConfig config, RefreshLayout refreshLayout, List<T> sourceDataList,
                                      List<T> newDataList, BaseAdapter adapter) {
        // sourceDataList must not be null. A null newDataList leaves the list empty but still
        // advances the page index.
        sourceDataList.clear();
        if (newDataList != null) {
            sourceDataList.addAll(newDataList);
        }
        //刷新成功，页码增加索引
        config.incrementAndGetPagerIndex();
        refreshLayout.finishRefreshing();
        adapter.notifyDataSetChanged();
    }

    public static <T> void refreshRecyclerView(RefreshConfig config, RefreshLayout refreshLayout, List<T> sourceDataList,
                                      List<T> newDataList, RecyclerView.Adapter adapter) {
        sourceDataList.clear();
        if (newDataList != null) {
            sourceDataList.addAll(newDataList);
        }
        //刷新成功，页码增加索引
        config.incrementAndGetPagerIndex();
        refreshLayout.finishRefreshing();
        adapter.notifyDataSetChanged();
    }

    public static <T> void loadMoreListView(RefreshConfig config, RefreshLayout refreshLayout, List<T> sourceDataList,
                                       List<T> newDataList, BaseAdapter adapter) {
        // An empty or null page only stops the footer animation and does not advance the page
        // index.
        if (newDataList == null || newDataList.size() == 0) {
            refreshLayout.finishLoadMore();
        } else {
            sourceDataList.addAll(newDataList);
            //刷新成功，页码增加索引
            config.incrementAndGetPagerIndex();
            refreshLayout.finishLoadMore();
            adapter.notifyDataSetChanged();
        }
    }

    public static <T> void loadMoreRecyclerView(RefreshConfig config,RefreshLayout refreshLayout, List<T> sourceDataList,
                                       List<T> newDataList, RecyclerView.Adapter adapter) {
        if (newDataList == null || newDataList.size() == 0) {
            refreshLayout.finishLoadMore();
        } else {
            // New items go after the old ones: with 80 existing items and 20 new, rows 80 to 99
            // are reported as inserted.
            int startIndex = sourceDataList.size()>=0?sourceDataList.size():0;
            sourceDataList.addAll(newDataList);
            //刷新成功，页码增加索引
            config.incrementAndGetPagerIndex();
            refreshLayout.finishLoadMore();
            adapter.notifyItemRangeInserted(startIndex, newDataList.size());
        }
    }

}
