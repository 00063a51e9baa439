/*
 * Callbacks for the start, finish and cancel of refresh and load-more; the two start callbacks
 * receive the layout that fired them.
 */
package com.obtano.common.refreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);

    void onFinishRefresh();

    void onRefreshCanceled();

    void onLoadMore(RefreshLayout refreshLayout);

    void onFinishLoadMore();

    void onLoadMoreCanceled();

}
