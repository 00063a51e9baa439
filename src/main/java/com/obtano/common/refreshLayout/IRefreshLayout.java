/*
 * Contract for a pull-to-refresh container: callers start and finish refresh or load-more, switch
 * each feature on or off, swap the header and footer views, and register one listener adapter for
 * the events.
 */
package com.obtano.common.refreshLayout;

import android.view.View;

public interface IRefreshLayout {

    public abstract void setOnRefreshListener(OnRefreshListenerAdapter listener);

    public abstract void startRefresh();

    public abstract void startLoadMore();

    public abstract void finishRefreshing();

    public abstract void finishLoadMore();

    public abstract void setEnableLoadMore(boolean enable);

    public abstract void setAutoLoadMore(boolean enable);

    public abstract void setEnableRefresh(boolean enable);

    public abstract void setFootView(View footView);

    public abstract void setHeadView(View headView);

}
