// Stand-in for TwinklingRefreshLayout (not served): a RelativeLayout around one content view with a
// header shown while refreshing and a footer shown while loading more. Pulling the content down at
// its top (or up at its bottom) by the header (footer) height starts a refresh (load-more).
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

public class TwinklingRefreshLayout extends RelativeLayout {
    private FrameLayout mHeadLayout;
    private FrameLayout mExtraHeadLayout;
    private FrameLayout mBottomLayout;
    private IHeaderView mHeadView;
    private IBottomView mBottomView;
    private View mChildView;
    private RefreshListenerAdapter listener;

    private final float mHeadHeight;
    private final float mBottomHeight;
    private final int touchSlop;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore;
    private boolean floatRefresh;
    /**
     * Over-scroll is stored here but never applied, unlike the library, which lets the content
     * bounce past its edge when over-scroll is on.
     */
    private boolean enableOverScroll = true;
    private float overScrollHeight;
    private boolean isRefreshing;
    private boolean isLoadingMore;

    private float downY;
    private int pulling; // 1 down, -1 up, 0 none
    private float fraction;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeadHeight = DensityUtil.dp2px(context, 60);
        mBottomHeight = DensityUtil.dp2px(context, 60);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupContainers();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setupContainers();
    }

    /** Puts the header, extra-header and footer holders at child indexes 0 to 2; content follows. */
    private void setupContainers() {
        if (mHeadLayout != null) return;
        Context c = getContext();
        mHeadLayout = new FrameLayout(c);
        LayoutParams headLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) mHeadHeight);
        headLp.addRule(ALIGN_PARENT_TOP);
        addView(mHeadLayout, 0, headLp);
        mHeadLayout.setVisibility(GONE);

        mExtraHeadLayout = new FrameLayout(c);
        LayoutParams extraLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        extraLp.addRule(ALIGN_PARENT_TOP);
        addView(mExtraHeadLayout, 1, extraLp);

        mBottomLayout = new FrameLayout(c);
        LayoutParams bottomLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) mBottomHeight);
        bottomLp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mBottomLayout, 2, bottomLp);
        mBottomLayout.setVisibility(GONE);

        if (mHeadView != null) setHeaderView(mHeadView);
        if (mBottomView != null) setBottomView(mBottomView);
        if (mChildView == null && getChildCount() > 3) setTargetView(getChildAt(3));
        // The holders are drawn over the content.
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        if (mHeadLayout == null || childCount < 3) return i;
        int content = childCount - 3;
        return i < content ? i + 3 : i - content;
    }

    public void setTargetView(View targetView) {
        mChildView = targetView;
        if (targetView instanceof RecyclerView) {
            ((RecyclerView) targetView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (autoLoadMore && enableLoadmore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    public void setHeaderView(IHeaderView headerView) {
        mHeadView = headerView;
        if (mHeadLayout == null || headerView == null) return;
        mHeadLayout.removeAllViews();
        View v = headerView.getView();
        if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
        mHeadLayout.addView(v);
    }

    public void setBottomView(IBottomView bottomView) {
        mBottomView = bottomView;
        if (mBottomLayout == null || bottomView == null) return;
        mBottomLayout.removeAllViews();
        View v = bottomView.getView();
        if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
        mBottomLayout.addView(v);
    }

    public void addFixedExHeader(View view) {
        setupContainers();
        mExtraHeadLayout.addView(view);
    }

    public View getExtraHeaderView() {
        return mExtraHeadLayout;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setFloatRefresh(boolean floatRefresh) {
        this.floatRefresh = floatRefresh;
    }

    public void setEnableOverScroll(boolean enableOverScroll) {
        this.enableOverScroll = enableOverScroll;
    }

    public void setOverScrollHeight(float overScrollHeight) {
        this.overScrollHeight = overScrollHeight;
    }

    public void startRefresh() {
        if (isRefreshing) return;
        setupContainers();
        isRefreshing = true;
        mHeadLayout.setVisibility(VISIBLE);
        if (mHeadView != null) mHeadView.startAnim(mHeadHeight, mHeadHeight);
        // The content moves to the header height at once, where the library animates the header
        // open.
        if (!floatRefresh && mChildView != null) mChildView.setTranslationY(mHeadHeight);
        if (listener != null) listener.onRefresh(this);
    }

    public void startLoadMore() {
        if (isLoadingMore) return;
        setupContainers();
        isLoadingMore = true;
        mBottomLayout.setVisibility(VISIBLE);
        if (mBottomView != null) mBottomView.startAnim(mBottomHeight, mBottomHeight);
        if (listener != null) listener.onLoadMore(this);
    }

    public void finishRefreshing() {
        if (!isRefreshing) return;
        isRefreshing = false;
        if (mHeadView != null) {
            mHeadView.onFinish();
            mHeadView.reset();
        }
        // The header hides and the content snaps back at once, where the library animates them
        // closed.
        mHeadLayout.setVisibility(GONE);
        if (mChildView != null) mChildView.setTranslationY(0);
        if (listener != null) listener.onFinishRefresh();
    }

    public void finishLoadmore() {
        if (!isLoadingMore) return;
        isLoadingMore = false;
        if (mBottomView != null) {
            mBottomView.onFinish();
            mBottomView.reset();
        }
        mBottomLayout.setVisibility(GONE);
        if (listener != null) listener.onFinishLoadMore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (mChildView == null || isRefreshing || isLoadingMore) break;
                if (dy > touchSlop && enableRefresh && !mChildView.canScrollVertically(-1)) {
                    pulling = 1;
                    return true;
                }
                if (dy < -touchSlop && enableLoadmore && !mChildView.canScrollVertically(1)) {
                    pulling = -1;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pulling == 0) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (pulling == 1) {
                    fraction = Math.max(0f, dy) / mHeadHeight;
                    // Only the fixed-height header is shown while pulling; unlike the library, the
                    // content does not follow the finger and the header does not stretch with the
                    // pull.
                    mHeadLayout.setVisibility(VISIBLE);
                    if (mHeadView != null) mHeadView.onPullingDown(fraction, mHeadHeight, mHeadHeight);
                    if (listener != null) listener.onPullingDown(this, fraction);
                } else {
                    fraction = Math.max(0f, -dy) / mBottomHeight;
                    // The footer also appears at its fixed height, and the content stays where it
                    // is during the pull.
                    mBottomLayout.setVisibility(VISIBLE);
                    if (mBottomView != null) mBottomView.onPullingUp(fraction, mBottomHeight, mBottomHeight);
                    if (listener != null) listener.onPullingUp(this, fraction);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean far = fraction >= 1f && ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (pulling == 1) {
                    if (mHeadView != null) mHeadView.onPullReleasing(fraction, mHeadHeight, mHeadHeight);
                    if (listener != null) listener.onPullDownReleasing(this, fraction);
                    if (far) {
                        startRefresh();
                    } else {
                        mHeadLayout.setVisibility(GONE);
                        if (mHeadView != null) mHeadView.reset();
                        if (listener != null) listener.onRefreshCanceled();
                    }
                } else {
                    if (mBottomView != null) mBottomView.onPullReleasing(fraction, mBottomHeight, mBottomHeight);
                    if (listener != null) listener.onPullUpReleasing(this, fraction);
                    if (far) {
                        startLoadMore();
                    } else {
                        mBottomLayout.setVisibility(GONE);
                        if (mBottomView != null) mBottomView.reset();
                        if (listener != null) listener.onLoadmoreCanceled();
                    }
                }
                pulling = 0;
                fraction = 0;
                return true;
        }
        return true;
    }
}
