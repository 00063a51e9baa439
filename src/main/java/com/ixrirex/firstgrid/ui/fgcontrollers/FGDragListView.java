/*
 * Extends ListView with two gestures: long-press-and-drag reordering, and a horizontal swipe that
 * slides a row's top layer to reveal buttons beneath it. dispatchTouchEvent sees each event first:
 * it finds the touched row, closes a previously opened row, and flags a swipe once sideways motion
 * passes the slop. onTouchEvent then times the long press and moves a translucent snapshot in its
 * own window. It also swaps rows as the finger crosses them and auto-scrolls near the edges.
 * mDownX and mDownY are shared: they are set on press, updated on each drag move, and read by the
 * long-press and scroll runnables. The data order changes only through OnChanageListener.onChange;
 * the view itself moves only snapshots and visibility.
 */
package com.ixrirex.firstgrid.ui.fgcontrollers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.system.ExceptionInfoUtil;

/**
 * Rows must contain views with the ids ly_item (the sliding layer) and ly_slideButtons (the
 * buttons under it), because dispatchTouchEvent looks them up on every press that hits a row.
 */
public class FGDragListView extends ListView {
    private ImageView mDragIV; // 被拖得item的快照
    private ImageView mNewDragIv;// 用来显示被拖动的最新item的位置

    /**
     * Read once at construction and subtracted from every overlay window's y coordinate.
     */
    private int mStatusHeight; // 手机状态栏的高度

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowLayoutParams,mNewWindowLayoutParams;
    // 被拖动item中,手指按下的点相对于item左/上边界的偏移量
    private int mPoint2ItemTop;
    private int mPoint2ItemLeft;
    // 手指按下的点相对于整个屏幕的左上角的偏移量...(注意，这里的屏幕指的是手机整个屏幕，所以不需要根据statusHeight进行校正)
    private int mOffset2Top;
    private int mOffset2Left;
    // 根据手指的move事件,来操作item交换的上边界和下边界
    private int mDownScrollBorder;
    private int mUpScrollBorder;
    // 刚开始按下的x、y点
    private int downX;
    private int downY;
    // 当前被拖item输出--实际上就是一个数组的下标
    private int mSelectedPosition;

    /**
     * Pixels passed to smoothScrollBy on each auto-scroll tick, which repeats every 25 ms.
     */
    private static final int SPEED = 20;    // 滑动时移动的速度
    // 绘制被拖拽位图(item的快照)所需要的那个canvas用到的bitmap
    private Bitmap mBitmap;
    // 用来控制是否进入"拖拽模式", false表示还没有进入, true表示拖拽中(已经被长按)
    private boolean isDrag = false;
    private Handler mHandler = new Handler();
    private Vibrator mVibrator;
    private OnChanageListener onChanageListener; // 用来实现拖拽item改变用户数据集合中item的位置
    private View mItemView;    //被拖得item
    // 当手指按下时去触发长按事件的x和y坐标
    private int mDownX;
    private int mDownY;
    /**
     * INVALID_POSITION when the press missed every row, which turns off the swipe handling in
     * onTouchEvent for that gesture.
     */
    private int slidePosition;        //滑动的时候item的position
    /**
     * Current horizontal scroll of lyItemView; when a swipe ends it is snapped to 0 or to
     * listSlideButtonWidth.
     */
    private int totalSumdeltaX;        //滑动后滑出的菜单总长度
    /**
     * Motion of the current swipe only, reset on release and compared with fractions of
     * listSlideButtonWidth.
     */
    private int sumdeltaX;            //滑动中滑出/判断的菜单长度
    private int listSlideButtonWidth;            //滑动菜单条的长度
    private boolean isListSlideButtonShow;        //菜单是否显示
    private boolean hasSlide;        //是否支持左右滑动
    /**
     * Fixed at 15 pixels; it is used both to cancel the long-press timer and to tell a sideways
     * swipe from other motion.
     */
    private int mTouchSlop;            //滑动的有效距离
    private boolean isSlide;            //判断是否是滑动事件
    private View lyListSlideButtonView;        //要滑动出的listSlideButton所在的layout
    private View lyItemView;        //listItem中最上层布局的view(在外层listSlideButton布局之上的布局)
    // 长按时间
    private long mLongClickTime = 1000;

    public FGDragListView(Context context) {
        this(context, null);
    }

    public FGDragListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FGDragListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Layout preview skips the system services and the status bar lookup, which casts the
        // context to Activity.
        if(isInEditMode()){
            return;
        }

        // 震动器对象...
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // windowManager管理器
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 状态栏的高度
        mStatusHeight = getStatusHeight(context);
        // Swipe handling is on for every instance; no setter changes it.
        hasSlide=true;
        //响应事件的最小滑动距离
        mTouchSlop = 15;
    }

    // 使外部可以设置onChanageListener监听器
    public void setOnChangeListener(OnChanageListener onChanageListener) {
        this.onChanageListener = onChanageListener;
    }


    /**************************** 内部事件拦截、处理 ********************************/

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 得到相对于此ListView所在坐标系的dowm事件的x和y值
                mDownX = (int) event.getX();
                mDownY = (int) event.getY();
                // 根据按下的x,y坐标得到item在item数组的下标值
                mSelectedPosition = pointToPosition(mDownX, mDownY);
                // A press that misses every row starts no long-press timer and leaves the drag
                // state untouched.
                if (mSelectedPosition == AdapterView.INVALID_POSITION) {
                    return super.onTouchEvent(event);
                }
                // 真正处理拖拽的核心代码
                mItemView = getChildAt(mSelectedPosition
                        - getFirstVisiblePosition());
                //开始长按计时
                mHandler.postDelayed(mLongClickRunnable, mLongClickTime);

                // The offsets and the snapshot are taken on press so the overlay can be placed the
                // moment the long press fires.
                if (mItemView != null) {
                    // mPoint2ItemTop表示 手指按下时的点到 它所在的item的上边缘的偏移量
                    mPoint2ItemTop = mDownY - mItemView.getTop();
                    mPoint2ItemLeft = mDownX - mItemView.getLeft();
                    // Raw minus local coordinates give the list's origin on screen. Example: a
                    // press at local y 130 with raw y 430 gives mOffset2Top 300; with the row's
                    // top at 100, mPoint2ItemTop is 30.
                    mOffset2Top = (int) (event.getRawY() - mDownY);
                    mOffset2Left = (int) (event.getRawX() - mDownX);
                    // 手指位于ListView上方四分之一以内时自动滚动
                    mDownScrollBorder = getHeight() / 4;
                    // 手指位于ListView下方四分之一以内时自动滚动
                    mUpScrollBorder = getHeight() * 3 / 4;
                    // 获取Item视图的缓存的视图原图('截屏')...(注意，是截item)
                    mItemView.setDrawingCacheEnabled(true);
                    // The bitmap is copied because the drawing cache is destroyed on the next
                    // line.
                    mBitmap = Bitmap.createBitmap(mItemView.getDrawingCache());
                    // 释放绘图缓存
                    mItemView.destroyDrawingCache();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getX();
                int moveY = (int) event.getY();
                // 移出按下的item时取消长按计时
                if (!isOnTouchInItem(mItemView, moveX, moveY)
                        || Math.abs(moveX - mDownX) > mTouchSlop || Math.abs(moveY - mDownY) > mTouchSlop) {
                    // Moving past the slop, or off the pressed row, before the timer fires cancels
                    // the long press, so scrolling the list never starts a drag.
                    mHandler.removeCallbacks(mLongClickRunnable);
                }
                // Once dragging, events are consumed here and reach neither the swipe code nor
                // ListView's own scrolling.
                if (isDrag) {
                    // Keeping mDownX and mDownY on the finger lets the scroll runnable swap
                    // against the latest point.
                    mDownX = moveX;
                    mDownY = moveY;
                    onDragItem(moveX, moveY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Release or cancel always ends the drag and cancels both pending runnables,
                // whether or not a drag began.
                onStopDrag();    //停止拖拽动作
                mHandler.removeCallbacks(mLongClickRunnable);
                mHandler.removeCallbacks(mScrollRunnable);
                isDrag = false;
                break;
        }
        //左右滑动菜单的处理
        if(hasSlide) {
            // Runs only for a swipe flagged in dispatchTouchEvent; disallowing intercept keeps
            // parent views from taking the gesture.
            if (isSlide && slidePosition != AdapterView.INVALID_POSITION) {
                requestDisallowInterceptTouchEvent(true);
                int action = event.getAction();
                int x = (int) event.getX();
                switch (action) {
                    case MotionEvent.ACTION_UP: {
                        // Release snaps the row fully open at listSlideButtonWidth or fully closed
                        // at 0, according to the flag last set by the move handling.
                        if (isListSlideButtonShow) {
                            lyItemView.scrollTo(listSlideButtonWidth, 0);
                            totalSumdeltaX = listSlideButtonWidth;
                        } else {
                            lyItemView.scrollTo(0, 0);
                            totalSumdeltaX = 0;
                        }
                        sumdeltaX = 0;
                        isSlide = false;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // A cancel copy is fed to this method so the base ListView drops the press
                        // and scroll state for this gesture. The slide switch does not handle
                        // ACTION_CANCEL, so the nested call ends in super and does not recurse again.
                        MotionEvent ev = MotionEvent.obtain(event);  //获取事件的副本
                        ev.setAction((event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT) | MotionEvent.ACTION_CANCEL);  //重新设定事件的下标和事件类型为取消事件(下标在高8位，类型在低8位，左移安全相当于累加)
                        // The cancel copy also passes through the first switch, which stops any
                        // drag image and removes both pending runnables, so a swipe cannot turn
                        // into a drag.
                        onTouchEvent(ev);  //让列表框将事件取消

                        // downX is set on press in dispatchTouchEvent and updated on each move, so
                        // deltaX is the motion of one event; leftward motion is positive and
                        // scrolls the layer left.
                        int deltaX = downX - x;
                        downX = x;
                        if (deltaX < 0) {
                            // Rightward motion on a closed row is clamped at 0, so the layer never
                            // scrolls past its resting place.
                            if (totalSumdeltaX <= 0) {
                                totalSumdeltaX = 0;
                                lyItemView.scrollTo(0, 0);
                                isListSlideButtonShow = false;
                                return true;
                            }
                            lyItemView.scrollBy(deltaX, 0);
                            sumdeltaX += deltaX;
                            totalSumdeltaX += deltaX;
                            // Example: with buttons 200 px wide, a swipe reaching 120 px marks the
                            // row shown, and coming back to 80 px or less marks it hidden; between
                            // these values the last state stays.
                            if (sumdeltaX <= listSlideButtonWidth * 2 / 5) {
                                isListSlideButtonShow = false;
                            }
                        } else {
                            lyItemView.scrollBy(deltaX, 0);
                            sumdeltaX += deltaX;
                            totalSumdeltaX += deltaX;
                            if (sumdeltaX >= listSlideButtonWidth * 3 / 5) {
                                isListSlideButtonShow = true;
                            }
                        }
                        return true;
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 判断点是否在item中
     *
     * @param item
     * @param x
     * @param y
     * @return
     */
    private boolean isOnTouchInItem(View item, int x, int y) {
        if (item == null) {
            return false;
        }
        int leftOffset = item.getLeft();
        int topOffset = item.getTop();
        // Bounds are inclusive on all four edges. A null item counts as outside, so any move then
        // cancels the timer.
        return !(x < leftOffset || x > leftOffset + item.getWidth() || y < topOffset || y > topOffset + item.getHeight());
    }

    private Runnable mLongClickRunnable = new Runnable() {
        @Override
        public void run() {

            // Hiding the real row makes the snapshot look lifted out of the list.
            isDrag = true; // 设置可以拖拽
            mVibrator.vibrate(100); // 震动一下

            if (null != mItemView) {
                mItemView.setVisibility(View.INVISIBLE);
            }
            // 开始创建拖拽时的镜像
            createDragImage(mBitmap, mDownX, mDownY);
        }

        // 参数解释 : bitmap是要生成镜像的bitmap // downX是按下时的x坐标(对于的是ListView) // downY是按下时的y坐标(对应的是ListView)
        private void createDragImage(Bitmap bitmap, int downX, int downY) {
            // Two overlay windows start at the same spot. mDragIV shows the dragged snapshot and
            // follows the finger; mNewDragIv starts empty and later shows the row most recently
            // swapped with. Neither takes focus or touches, so events keep reaching the list.
            mWindowLayoutParams = new WindowManager.LayoutParams();
            mWindowLayoutParams.format = PixelFormat.TRANSLUCENT; // 图片之外其他地方透明
            mWindowLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;// 这里的高和左指的是 图片的左上角为参照物
            // Example: a press at y 130 with mPoint2ItemTop 30, mOffset2Top 300 and a 50 px status
            // bar puts the overlay at y 350.
            mWindowLayoutParams.x = downX - mPoint2ItemLeft + mOffset2Left;
            mWindowLayoutParams.y = downY - mPoint2ItemTop + mOffset2Top - mStatusHeight;// 减去状态栏高度
            mWindowLayoutParams.alpha = 0.55f; // 透明度
            mWindowLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            mWindowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mWindowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

            mNewWindowLayoutParams = new WindowManager.LayoutParams();
            mNewWindowLayoutParams.format = PixelFormat.TRANSLUCENT; // 图片之外其他地方透明
            mNewWindowLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;// 这里的高和左指的是 图片的左上角为参照物
            mNewWindowLayoutParams.x = downX - mPoint2ItemLeft + mOffset2Left;
            mNewWindowLayoutParams.y = downY - mPoint2ItemTop + mOffset2Top - mStatusHeight;// 减去状态栏高度
            mNewWindowLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            mNewWindowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mNewWindowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

            mDragIV = new ImageView(getContext());
            mNewDragIv = new ImageView(getContext());
            mDragIV.setImageBitmap(bitmap);
            mWindowManager.addView(mDragIV, mWindowLayoutParams);
            mWindowManager.addView(mNewDragIv, mNewWindowLayoutParams);
        }
    };

    //长按后父类就不接受事件，因此不会滚动，需要自己实现滚动
    private Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            int speed = 0;
            // Example: a list 800 px high gives borders 200 and 600. A finger at y 650 scrolls by
            // +20 every 25 ms, one at y 150 by -20, and anywhere between ends the loop.
            if (mDownY > mUpScrollBorder) {
                speed = SPEED;
                mHandler.postDelayed(mScrollRunnable, 25);
            } else if (mDownY < mDownScrollBorder) {
                speed = -SPEED;
                mHandler.postDelayed(mScrollRunnable, 25);
            } else {
                speed = 0;
                mHandler.removeCallbacks(mScrollRunnable);
            }
            // Swapping on every tick keeps rows reordering while content scrolls under a finger
            // held still.
            onSwapItem(mDownX, mDownY);
            // 调用移动function方法
            smoothScrollBy(speed, 10);
        }
    };


    /**
     * 删除拖动的镜像
     */
    private void removeDragImage() {
        // The fields are nulled after removal, so the call does nothing on releases where no drag
        // began.
        if (mDragIV != null) {
            mWindowManager.removeView(mDragIV);
            mDragIV = null;
        }
        if (mNewDragIv != null) {
            mWindowManager.removeView(mNewDragIv);
            mNewDragIv = null;
        }
    }

    /**
     * item在被拖得过程中调用此方法进行item的移动,意味着item数组的重组的开始
     *
     * @param moveX
     * @param moveY
     */
    private void onDragItem(int moveX, int moveY) {
        if (mWindowLayoutParams != null && mDragIV != null) {
            // Same placement as in createDragImage, using the current point instead of the press
            // point.
            mWindowLayoutParams.x = moveX - mPoint2ItemLeft + mOffset2Left;
            mWindowLayoutParams.y = moveY - mPoint2ItemTop + mOffset2Top - mStatusHeight;
            // updateViewLayout()作用就是确保我们的手指移动到哪，移动的镜像就到那(不是lisiview的pointerToPosition)
            mWindowManager.updateViewLayout(mDragIV, mWindowLayoutParams);
        }
        // 当互相位移交换的position为不同的item时进行交换
        onSwapItem(moveX, moveY);

        // 用来进行自动向上自动向下滚动
        mHandler.removeCallbacks(mScrollRunnable);
        // Removing the callback first keeps a single scroll loop running, however many move events
        // arrive.
        mHandler.post(mScrollRunnable);
    }

    /**
     * 当手指按着一个item移动时，当前位置和交换位置的item发送变化,且不为同一个item时进行交换,交换效果体现为当前位置的item变为交换到的position的item
     *
     * @param moveX
     * @param moveY
     */
    private void onSwapItem(int moveX, int moveY) {
        // 获取既将交换到的position
        int tempPosition = pointToPosition(moveX, moveY);
        // Only reached after the long-press runnable has created both overlays: callers are the
        // drag-move path and the scroll loop it starts, and release ends both.
        if (tempPosition != mSelectedPosition && tempPosition != INVALID_POSITION) {
            // 得到两个item的视图对象
            View moveView = getChildAt(tempPosition - getFirstVisiblePosition());
            View selectedView = getChildAt(mSelectedPosition - getFirstVisiblePosition());

            // This simplifies to selectedView.getLeft() + mOffset2Left, and likewise for the top,
            // so the second overlay covers the slot being vacated.
            mNewWindowLayoutParams.x = moveX - (moveX - selectedView.getLeft()) + mOffset2Left;
            mNewWindowLayoutParams.y = moveY - (moveY - selectedView.getTop()) + mOffset2Top - mStatusHeight;

            moveView.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(moveView.getDrawingCache());
            moveView.destroyDrawingCache();

            mNewDragIv.setImageBitmap(bitmap);

            // The target row is hidden and the old slot made visible under the second overlay,
            // which now shows the target's snapshot.
            moveView.setVisibility(View.INVISIBLE);
            selectedView.setVisibility(View.VISIBLE);

            mWindowManager.updateViewLayout(mNewDragIv, mNewWindowLayoutParams);

            // 交换的时候改变用户数据集合中的数据
            if (onChanageListener != null) {
                Log.i("FGDragListView", "**onSwapItem**");
                // Example: dragging row 2 onto row 3 reports onChange(2, 3) and makes 3 the new
                // source, so going on to row 4 reports onChange(3, 4).
                onChanageListener.onChange(mSelectedPosition, tempPosition);
            }
            // 对mSelectedPosition进行赋值
            mSelectedPosition = tempPosition;
        }
    }

    /**
     * 手指抬起后进行的操作：在放下之前被拖得为空白的item显示出来
     */
    private void onStopDrag() {
        // Uses the last swapped position, so the row made visible again is the one the drag ended
        // on.
        View selectedView = getChildAt(mSelectedPosition
                - getFirstVisiblePosition());

        if (null != selectedView) {
            selectedView.setVisibility(View.VISIBLE);
        }

        // 删除镜像
        removeDragImage();
    }

    /**
     * 获取状态栏高度
     */
    private static int getStatusHeight(Context context) {

        // The context must be an Activity, or the cast fails. The visible frame's top can be 0
        // before layout, which leads to the fallback below.
        Rect frame = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;

        if (0 == statusBarHeight) {
            Class<?> dimenClass;
            try {
                // Reads the platform's internal status_bar_height dimen by reflection; any failure
                // is reported and the height stays 0.
                dimenClass = Class.forName("com.android.internal.R$dimen");

                Object dimenInstance = dimenClass.newInstance();

                int statusBarHeightId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimenInstance).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(statusBarHeightId);
            } catch (Exception e) {
                ExceptionInfoUtil.getInstance().showException(e);
            }
        }
        return statusBarHeight;
    }

    /**
     * 拖拽的相关监听器接口
     */
    public interface OnChanageListener {
        void onChange(int from, int to);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before onTouchEvent for every event, so the swipe row and isSlide are settled
        // before onTouchEvent acts.
        if(hasSlide) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = (int) ev.getX();
                    downY = (int) ev.getY();
                    slidePosition = pointToPosition(downX, downY);
                    if (slidePosition == AdapterView.INVALID_POSITION) {
                        return super.dispatchTouchEvent(ev);
                    }
                    View listItem = getChildAt(slidePosition - getFirstVisiblePosition());
                    // Pressing a different row from the one last swiped closes the earlier row at
                    // once.
                    View slideLayer = listItem.findViewById(R.id.ly_item);
                    if (lyItemView!=null&&!slideLayer.equals(lyItemView)) {
                        isListSlideButtonShow = false;
                        lyItemView.scrollTo(0, 0);
                        totalSumdeltaX = 0;
                    }
                    lyItemView = slideLayer;

                    listSlideButtonWidth = getChildAt(slidePosition - getFirstVisiblePosition()).findViewById(R.id.ly_slideButtons).getWidth();
                    lyListSlideButtonView = getChildAt(slidePosition - getFirstVisiblePosition()).findViewById(R.id.ly_slideButtons);
                    // The buttons stay GONE until a swipe starts, unless this row is already open.
                    if (!isListSlideButtonShow) {
                        lyListSlideButtonView.setVisibility(View.GONE);
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Example: 30 px sideways with 5 px of vertical drift marks a swipe; 30 px
                    // sideways with 20 px vertical does not.
                    if ((Math.abs(ev.getX() - downX) > mTouchSlop) && (Math.abs(ev.getY() - downY) < mTouchSlop)) {
                        if (lyListSlideButtonView != null) {
                            lyListSlideButtonView.setVisibility(View.VISIBLE);
                        }
                        isSlide = true;
                    }
                    break;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }



}
