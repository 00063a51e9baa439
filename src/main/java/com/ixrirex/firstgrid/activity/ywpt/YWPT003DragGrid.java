/*
 * GridView for the module grid that expands to its full height and routes item taps to its
 * YWPT003Adapter. Each press re-installs the click listener and clears long-click handling. A
 * press while a module is marked for deletion unmarks that module; the marked position is kept in
 * the ContextUtil application object. stopDrag removes a floating drag image from windowManager
 * when one exists.
 */
package com.ixrirex.firstgrid.activity.ywpt;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.network.NoDoubleItemClickListener;
import com.ixrirex.firstgrid.system.ContextUtil;

public class YWPT003DragGrid extends GridView {

    private int downX;
    private int downY;
    private int windowX;
    private int windowY;
    int dragOffsetX; // dragView的当前位置与鼠标的按下位置的偏移量
    int dragOffsetY;
    private int winViewX;
    private int winViewY;
    private View dragImageView = null; // 按下时的缩放分身图片
    private ViewGroup dragItemView = null; // 按下时的item项
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams windowParams = null;
    private int dragPosition; // 开始拖动时的位置
    private int dropPosition; // 拖动结束时的位置
    private int startPosition; // 关联拖动前的位置
    private int itemHeight;
    private int itemWidth;
    private int isSelected = 0;
    private boolean isMoving = false; // 一个防止操作过快的标志
    private Context mContext;
    private double dragScale=1.2;
    private int mHorizontalSpacing=15;
    private int mVerticalSpacing=15;
    /**
     * Adapter position under the latest ACTION_DOWN in onTouchEvent, or INVALID_POSITION when the
     * press misses every item.
     */
    private int downPos = GridView.INVALID_POSITION;//第一次按下的坐标，确定边界时不会出现误差;
    private String lastAnimationID;

    private int clickPos=0;
    private Vibrator mVibrator;

    public YWPT003DragGrid(Context context) {
        super(context);
        init(context);
    }

    public YWPT003DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YWPT003DragGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Only the horizontal spacing is converted to pixels; mVerticalSpacing keeps its raw value
        // of 15.
        mHorizontalSpacing = dip2px(context,mHorizontalSpacing);
    }

    private int dip2px(Context context,float dipValue){
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. Example: at density 1.5, 15 dp gives 15 * 1.5 + 0.5 = 23.0,
        // so 23 px; at density 2 the result 30.5 truncates to 30.
        return (int)(dipValue*scale+0.5f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Runs on every press, because ACTION_DOWN resets any earlier request to disallow
        // interception. Coordinates and the listener are therefore set even when a child handles
        // the press.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获取当X、Y坐标
            downX = (int) ev.getX();
            downY = (int) ev.getY();
            windowX = (int) ev.getX();
            windowY = (int) ev.getY();
            // 设置点击监听
            setOnItemClickListener(ev);

        }

        // Returns the GridView's own decision, so this grid does not take over the gesture here.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Selection handling runs only while no drag image exists.
        if(dragImageView == null){
            final int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) ev.getX();
                    windowX = (int) ev.getX();
                    downY = (int) ev.getY();
                    windowY = (int) ev.getY();
                    // 第一次按下的坐标，确定边界时不会出现误差;
                    downPos = pointToPosition(downX, downY);
                    // The application object must be a ContextUtil, or this cast throws.
                    // isSelected becomes 1 when another module was marked, 2 when the press lands
                    // on the marked module itself, and 0 when none was marked.
                    if (((ContextUtil)mContext.getApplicationContext()).getSelectedPos() != -1) {
                        isSelected = 1;
                        if (((ContextUtil)mContext.getApplicationContext()).getSelectedPos() == downPos) {
                            isSelected = 2;
                        }
                        // 取消已选中模块的删除状态
                        ((ImageView)((ViewGroup)getChildAt(((ContextUtil)mContext.getApplicationContext()).getSelectedPos())).findViewById(R.id.delete_icon)).setVisibility(View.GONE);
                        ((RelativeLayout)((ViewGroup)getChildAt(((ContextUtil)mContext.getApplicationContext()).getSelectedPos())).findViewById(R.id.item_rl)).setBackgroundResource(R.drawable.bg_gv);
                        ((ContextUtil)mContext.getApplicationContext()).setSelectedPos(-1);
                    } else {
                        isSelected = 0;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Lets parent views intercept touches again once the finger lifts.
                    requestDisallowInterceptTouchEvent(false);
                    break;

            }
        }

        // Refreshes the press coordinates when a drag image exists and dragPosition is set.
        if (dragImageView != null && dragPosition != -1 && ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getX();
            windowX = (int) ev.getX();
            downY = (int) ev.getY();
            windowY = (int) ev.getY();
        }

        return super.onTouchEvent(ev);
    }

    private void setOnItemClickListener(final MotionEvent ev){
        // Long presses on items are disabled each time the listener is installed.
        setOnItemLongClickListener(null);
        setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
               YWPT003Adapter apt=(YWPT003Adapter) getAdapter();
                // The adapter must be a YWPT003Adapter or this cast throws.
                apt.setToActivities(position);
                //不是更多模块刷新界面
                if(!apt.getYWPTB(position)){
                    apt.notifyDataSetChanged();
                }
            }
        });
    }

    private void stopDrag() {
        if (dragImageView != null) {
            // The floating view is attached to the window manager, not to this grid, so it must be
            // removed there before the reference is dropped.
            windowManager.removeView(dragImageView);
            dragImageView = null;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits MeasureSpec's size bits. With
        // AT_MOST, the grid measures every row at full height and leaves scrolling to an enclosing
        // view.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

}
