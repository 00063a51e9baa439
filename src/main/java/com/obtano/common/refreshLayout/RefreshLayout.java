/*
 * Adapts a TwinklingRefreshLayout to the IRefreshLayout interface, with floating refresh on from
 * construction. Most methods forward to the base class, mapping names such as finishLoadMore to
 * finishLoadmore and casting plain Views to the library's header and footer types. The listener
 * setter wraps an OnRefreshListenerAdapter in a library listener. That listener passes each
 * refresh, load-more, finish and cancel event on, with this layout as the source.
 */
package com.obtano.common.refreshLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lcodecore.tkrefreshlayout.IBottomView;
import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class RefreshLayout extends TwinklingRefreshLayout implements IRefreshLayout {

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        setFloatRefresh(true);
    }

    @Override
    public void startRefresh() {
        super.startRefresh();
    }

    @Override
    public void startLoadMore() {
        super.startLoadMore();
    }

    @Override
    public void finishRefreshing() {
        super.finishRefreshing();
    }

    @Override
    public void finishLoadMore() {
        super.finishLoadmore();
    }

    @Override
    public void setAutoLoadMore(boolean enable) {
        // Turning auto load-more on also enables over-scroll with zero height; turning it off
        // leaves over-scroll as it was.
        if (enable) {
            setEnableOverScroll(true);
            setOverScrollHeight(0);
            super.setAutoLoadMore(true);
        } else {
            super.setAutoLoadMore(false);
        }
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        super.setEnableLoadmore(enable);
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        super.setEnableRefresh(enable);
    }

    @Override
    public void setFootView(View footView) {
        // The view must implement IBottomView, or the cast throws ClassCastException.
        super.setBottomView((IBottomView) footView);
    }

    @Override
    public void setHeadView(View headView) {
        // The view must implement IHeaderView, or the cast throws ClassCastException.
        super.setHeaderView((IHeaderView) headView);
    }

    /**
     * Extra fixed headers are not supported: both of these methods throw
     * UnsupportedOperationException, and final stops subclasses from enabling them again.
     */
    @Override
    public final void addFixedExHeader(View view) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final View getExtraHeaderView() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setOnRefreshListener(final OnRefreshListenerAdapter listener) {
        // Null clears the listener on the base layout.
        if (listener == null) {
            super.setOnRefreshListener(null);
        } else {
            super.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
                    super.onPullingDown(refreshLayout, fraction);
                }

                @Override
                public void onPullingUp(TwinklingRefreshLayout refreshLayout, float fraction) {
                    super.onPullingUp(refreshLayout, fraction);
                }

                @Override
                public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
                    super.onPullDownReleasing(refreshLayout, fraction);
                }

                @Override
                public void onPullUpReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
                    super.onPullUpReleasing(refreshLayout, fraction);
                }

                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    // Passes this layout rather than the library type, so listeners depend only on
                    // RefreshLayout.
                    listener.onRefresh(RefreshLayout.this);
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    listener.onLoadMore(RefreshLayout.this);
                }

                @Override
                public void onFinishRefresh() {
                    listener.onFinishRefresh();
                }

                @Override
                public void onFinishLoadMore() {
                    listener.onFinishLoadMore();
                }

                @Override
                public void onRefreshCanceled() {
                    listener.onRefreshCanceled();
                }

                @Override
                public void onLoadmoreCanceled() {
                    // Maps the library's onLoadmoreCanceled spelling onto onLoadMoreCanceled.
                    listener.onLoadMoreCanceled();
                }
            });
        }
    }

}
