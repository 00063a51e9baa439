/*
 * A ListView that keeps a pinned section header in an outside container and, when enabled, lets a
 * row slide left to reveal buttons. setAdapter wires up a SectionAdapter and registers the scroll
 * listener. onScroll picks the header for the first visible row, caches it in the adapter's
 * section view map, and pushes it up as the next section's first row nears the top. On each press,
 * dispatchTouchEvent records the touched row and its ly_item and ly_slideButtons views.
 * onTouchEvent then scrolls that row horizontally and snaps it open or closed on release, using
 * the same coordinate and offset fields.
 */
package com.ixrirex.firstgrid.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixrirex.firstgrid.R;

/**
 * 带有分组显示view的ListView，可选支持条目侧滑显示弹出按钮
 */
public class SectionListView extends ListView {

    private SectionAdapter sectionAdapter;
    private ViewGroup sectionContainer;
    private boolean hasSlide;
    private boolean isListSlideButtonShow;//用来判断是否已经滑出另外弹出按钮的标志
    private int slidePosition;//滑动的条目
    /**
     * Once sliding begins, downX is updated on every move, so it holds the last x seen rather than
     * the press point.
     */
    private int downX, downY;    //滑动时按下的坐标
    /**
     * sumdeltaX is the net horizontal movement in one gesture and resets on release;
     * totalSumdeltaX tracks how far the row is scrolled open across gestures.
     */
    private int sumdeltaX; //总共滑动的距离
    private int totalSumdeltaX;
    private int mTouchSlop;//判断滑动的阈值
    private int listSlideButtonWidth; //弹出按钮的总宽度
    private View lyItemView;//list item中的主布局
    private View lyListSlideButtonView;//弹出按钮的视图布局
    private boolean isSlide; //此变量用来判断是否正在横向滑动条目

    public SectionListView(Context context) {
        super(context);
    }

    public SectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Leaves hasSlide and mTouchSlop unchanged, which means false and 0 unless the other overload
     * ran first, so row sliding stays off.
     */
    public void setAdapter(SectionAdapter sectionAdapter, ViewGroup sectionContainer) {
        super.setAdapter(sectionAdapter);
        this.sectionAdapter = sectionAdapter;
        this.sectionContainer = sectionContainer;
        setOnScrollListener(scrollListener);
    }

    public void setAdapter(SectionAdapter sectionAdapter, ViewGroup sectionContainer, boolean hasSlide) {
        super.setAdapter(sectionAdapter);
        this.sectionAdapter = sectionAdapter;
        this.sectionContainer = sectionContainer;
        this.hasSlide = hasSlide;
        // Fixed slop in pixels: a move counts as a slide only when x moved more than 15 and y less
        // than 15 since the press.
        mTouchSlop = 15;
        setOnScrollListener(scrollListener);
    }

    private OnScrollListener scrollListener = new OnScrollListener() {
        // Starts at -1 so the first onScroll always resets the container's top margin.
        private int lastFirstVisibleItem = -1;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {

            // 判断应该显示的section
            int section = sectionAdapter.getSectionForPosition(firstVisibleItem);

            // 判断该位置的section是否是下一个section的第一个位置，若是则有可能需要把原section顶出视野
            int nextSectionPosition = sectionAdapter.getPositionForSection(section + 1);


            // 判断sectionContainer中是否有当前应显示的section view，若有则显示，若无则建立并添加到sectionContainer中
            View sectionView = sectionAdapter.getSectionViewMap().get(section);
            // The created view is stored in the map. If it is non-null, the other children are
            // hidden and it is added, so the container shows one header at a time.
            if (sectionView == null) { // 若无则建立
                sectionView = sectionAdapter.getSectionView(section);
                sectionAdapter.getSectionViewMap().put(section, sectionView);
                if (sectionView != null) {
                    for (int i = 0; i < sectionContainer.getChildCount(); i++) {
                        sectionContainer.getChildAt(i).setVisibility(View.GONE);
                    }
                    sectionContainer.addView(sectionView);
                }
            } else { // 若有则显示
                int childCount = sectionContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (sectionContainer.getChildAt(i) != sectionView) {
                        sectionContainer.getChildAt(i).setVisibility(View.GONE);
                    } else {
                        sectionContainer.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                }
            }

            // Resets the push-up offset whenever the first visible row changes; the check below
            // applies it again if the next header is still close.
            if (firstVisibleItem != lastFirstVisibleItem) {
                MarginLayoutParams mlp = (MarginLayoutParams) sectionContainer
                        .getLayoutParams();
                mlp.topMargin = 0;
                sectionContainer.setLayoutParams(mlp);
            }
            // Child index of the next section's first row. For example, a next section at 12 with
            // first visible row 10 gives child 2.
            int next_pos = nextSectionPosition - firstVisibleItem;
            if (next_pos < visibleItemCount) { // 此时显示的view中才有可能有下一个block位置的view
                View nextSectionView = view.getChildAt(next_pos);
                if (nextSectionView != null) {
                    int sectionHeight = sectionContainer.getHeight();
                    int viewTop = nextSectionView.getTop();
                    MarginLayoutParams layoutParams = (MarginLayoutParams) sectionContainer
                            .getLayoutParams();
                    // If that row's top is above the header's bottom, the header shifts up by the
                    // overlap: height 40 and row top 25 give topMargin -15.
                    if (viewTop < sectionHeight) {
                        layoutParams.topMargin = viewTop - sectionHeight;
                        sectionContainer.setLayoutParams(layoutParams);
                    } else {
                        if (layoutParams.topMargin != 0) {
                            layoutParams.topMargin = 0;
                            sectionContainer.setLayoutParams(layoutParams);
                        }
                    }
                }
            }

            lastFirstVisibleItem = firstVisibleItem;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (hasSlide) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //计算出按下时的坐标
                    downX = (int) ev.getX();
                    downY = (int) ev.getY();
                    //根据按下的坐标计算出所在的条目视图位置
                    slidePosition = pointToPosition(downX, downY);
                    //排除头部和底部的视图，也就是无法滑出弹出按钮的条目
                    if (slidePosition == AdapterView.INVALID_POSITION) {
                        // A press outside any row leaves slidePosition invalid, so onTouchEvent
                        // ignores the whole gesture.
                        break;
                    }
                    //根据滑动的条目位置获取条目视图
                    View view = getChildAt(slidePosition - getFirstVisiblePosition());
                    //获取view中的主要内容
                    View itemView = (View) view.findViewById(R.id.ly_item);

                    //根据需求，在滑动前，先隐藏上次隐藏条目中已经滑出另外弹出按钮的条目
                    if (lyItemView != null) {
                        // Pressing a different row scrolls the previously open row closed and
                        // clears the shown flag; the same row keeps its state.
                        if (!itemView.equals(lyItemView)) {
                            isListSlideButtonShow = false;
                            lyItemView.scrollTo(0, 0);
                        }
                    }
                    lyItemView = itemView;
                    lyListSlideButtonView = (View) getChildAt(slidePosition - getFirstVisiblePosition())
                            .findViewById(R.id.ly_slideButtons);

                    // This width is the open offset and the base for the 2/5 and 3/5 thresholds in
                    // onTouchEvent.
                    listSlideButtonWidth = lyListSlideButtonView.getWidth();

                    // Buttons stay hidden on press unless this row is already open; a horizontal
                    // move past the slop makes them visible.
                    if (!isListSlideButtonShow) {
                        lyListSlideButtonView.setVisibility(GONE);
                    }

                    break;
                case MotionEvent.ACTION_MOVE:
                    //滑动距离超过阈值时显示弹出按钮，否则不显示
                    if (Math.abs(ev.getX() - downX) > mTouchSlop
                            && Math.abs(ev.getY() - downY) < mTouchSlop) {
                        if (lyListSlideButtonView != null){
                            lyListSlideButtonView.setVisibility(VISIBLE);
                        }

                        isSlide = true;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    break;
            }
        }
        // Every event still reaches ListView, so taps and vertical scrolling work normally until a
        // slide starts.
        return super.dispatchTouchEvent(ev);
    }//end dispatchTouchEvent

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (hasSlide) {
            //如果滑动条目为头部或者底部，则不处理
            if (isSlide && slidePosition != AdapterView.INVALID_POSITION) {
                requestDisallowInterceptTouchEvent(true);
                //获取滑动事件
                int action = ev.getAction();
                // 获取当前手指所在的x轴坐标
                int x = (int) ev.getX();

                switch (action) {
                    //按下
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 发送取消事件，避免条目被点击
                        MotionEvent cancelEvent = MotionEvent.obtain(ev);
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                                (ev.getActionIndex()
                                        << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                        // The cancel comes back through this method, where no case matches it, so
                        // it reaches ListView and cancels the row's pending press or click.
                        onTouchEvent(cancelEvent);


                        // 获取手指的偏移量（本次滑动与上次滑动的差值）
                        int deltaX = downX - x;
                        downX = x;
                        // deltaX is the previous x minus the current x, so a positive value means
                        // the finger moved left, which scrolls content left and reveals buttons.
                        if (deltaX < 0) { // 向右滑动事件
                            // Already fully closed: clamp at zero and consume the event so the row
                            // cannot be dragged right past rest.
                            if (totalSumdeltaX <= 0) { // 本次向右没有滑动距离
                                totalSumdeltaX = 0;
                                lyItemView.scrollTo(0, 0);
                                isListSlideButtonShow = false;
                                return true;
                            }

                            // 滑动距离不超过弹出按钮宽度的2/5时，抬起后弹出按钮收回
                            lyItemView.scrollBy(deltaX, 0);
                            sumdeltaX += deltaX;
                            totalSumdeltaX += deltaX;
                            // Dragging right until the gesture's net movement is at most 2/5 of
                            // the width marks the row to close; for a width of 200 that is 80.
                            if (sumdeltaX <= listSlideButtonWidth * 2 / 5) {
                                isListSlideButtonShow = false;
                            }
                        } else {// 向左滑动事件
                            // 滑出弹出按钮宽度的3/5之后，抬起后直接滑出
                            lyItemView.scrollBy(deltaX, 0);
                            sumdeltaX += deltaX;
                            totalSumdeltaX += deltaX;
                            // Net left movement of at least 3/5 of the width, 120 for a width of
                            // 200 in integer math, marks the row to open on release.
                            if (sumdeltaX >= listSlideButtonWidth * 3 / 5) {
                                isListSlideButtonShow = true;
                            }


                        }
                        // Returning true skips ListView's handling, so the list does not scroll
                        // vertically during a slide.
                        return true;

                    //抬起
                    case MotionEvent.ACTION_UP:
                        //根据弹出按钮是否可见判断所需所需的距离
                        if (isListSlideButtonShow) {
                            // On release the row snaps fully open or closed by the shown flag, and
                            // the per-gesture state is reset.
                            lyItemView.scrollTo(listSlideButtonWidth, 0);
                            totalSumdeltaX = listSlideButtonWidth;
                        } else {
                            lyItemView.scrollTo(0, 0);
                            totalSumdeltaX = 0;
                        }
                        sumdeltaX = 0;
                        isSlide = false;
                        break;
                }//end switch
            }
        }
        return super.onTouchEvent(ev);
    }//end onTouchEvent


}
