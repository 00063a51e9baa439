/*
 * Implements every OnRefreshListener callback as an empty method, so callers can extend it and
 * override only the events they need. It is the type RefreshLayout accepts as its listener.
 */
package com.obtano.common.refreshLayout;

public class OnRefreshListenerAdapter implements OnRefreshListener {

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onFinishRefresh() {

    }

    @Override
    public void onRefreshCanceled() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onFinishLoadMore() {

    }

    @Override
    public void onLoadMoreCanceled() {

    }

}
