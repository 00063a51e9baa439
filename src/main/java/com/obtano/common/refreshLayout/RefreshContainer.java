/*
 * Refresh layout that can also swap its content for a status view. It starts in STATUS_NORMAL with
 * the default paging config. setRefreshStyle picks a header and footer preset. setStatus hides the
 * content child and shows a lazily added StatusView for the empty, error or no-network states, or
 * restores the content for the normal state.
 */
package com.obtano.common.refreshLayout;

import android.content.Context;
import android.support.annotation.IntDef;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RefreshContainer extends RefreshLayout {

    public static final int STYLE_COMMON = 100;
    public static final int STYLE_PULL_DOWN = 101;

    public static final int STATUS_NORMAL = 1000;
    public static final int STATUS_LOADING = 1001;
    public static final int STATUS_EMPTY = 1002;
    public static final int STATUS_ERROR = 1003;
    public static final int STATUS_NET_UNAVAILABLE = 1004;

    private StatusView mStatusView;

    private View mInnerView;

    private int mStatus;

    private RefreshConfig refreshConfig;
    private StatusConfig statusConfig;

    public RefreshContainer(Context context) {
        this(context, null);
    }

    public RefreshContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    private void setup() {
        this.mStatus = STATUS_NORMAL;
        this.refreshConfig = RefreshConfig.getDefaultConfig();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Keeps the child at index 3 as the content that setStatus hides and shows; this is null
        // if there are fewer children.
        mInnerView = getChildAt(3);
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATUS_NORMAL, STATUS_LOADING, STATUS_EMPTY, STATUS_NET_UNAVAILABLE, STATUS_ERROR})
    public @interface STATUS {
    }

    /**
     * STYLE_COMMON adds a spinner footer and turns on auto load-more; STYLE_PULL_DOWN only
     * refreshes, with load-more off. Any other value changes nothing.
     */
    public void setRefreshStyle(int style) {
        if (style == STYLE_COMMON) {
            setHeaderView(new ProgressLayout(getContext()));
            setBottomView(new LoadingMoreView(getContext()));
            setOverScrollHeight(0);
            setFloatRefresh(true);
            setAutoLoadMore(true);
        } else if (style == STYLE_PULL_DOWN) {
            setHeadView(new ProgressLayout(getContext()));
            setOverScrollHeight(0);
            setAutoLoadMore(false);
            setEnableLoadMore(false);
            setFloatRefresh(true);
        }
    }

    public void setRefreshConfig(RefreshConfig config) {
        // A null config is ignored, so the stored config always stays non-null.
        if (config != null) {
            this.refreshConfig = config;
        }
    }

    public RefreshConfig getRefreshConfig() {
        return this.refreshConfig;
    }

    public void setStatusConfig(StatusConfig config) {
        this.statusConfig = config;
    }

    public StatusConfig getStatusConfig() {
        return this.statusConfig;
    }

    public View getInnerView() {
        return this.mInnerView;
    }

    public void setStatus(@STATUS int status) {
        // Repeating the current status does nothing, so a first call with STATUS_NORMAL returns at
        // once and never creates the status view.
        if (mStatus == status) return;
        if (mStatusView == null) {
            mStatusView = new StatusView(getContext());
            LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            param.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(mStatusView, param);
        }
        // The status config is handed over on every change, so a config set after the view was
        // made still reaches it.
        mStatusView.setStatusConfig(statusConfig);
        mStatus = status;
        switch (status) {
            // Loading only records the status; the visibility of both views stays as it was.
            case STATUS_LOADING:
                break;
            case STATUS_EMPTY:
            case STATUS_ERROR:
            case STATUS_NET_UNAVAILABLE:
                if (mInnerView != null) {
                    mInnerView.setVisibility(GONE);
                }
                mStatusView.setVisibility(VISIBLE);
                mStatusView.setStatus(status);
                break;
            case STATUS_NORMAL:
                mStatusView.setVisibility(GONE);
                if (mInnerView != null)
                    mInnerView.setVisibility(VISIBLE);
                break;
        }
    }
}
