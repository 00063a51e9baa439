/*
 * Vertical LinearLayout that places subclass-created views in horizontal rows and starts a new row
 * when an item no longer fits the inner width. Rows are built inside onMeasure, once per setData
 * or notifyDataChanged call; both of those set isFirst, clear the children and request layout.
 * Subclasses supply onCreateView and may use mIOnItemClickListener, which this class stores but
 * never calls.
 */
package com.ixrirex.firstgrid.ui.label;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRemarkListView<T> extends LinearLayout {
    /**
     * setData stores the caller's list by reference without copying it, so later edits to that
     * list appear after notifyDataChanged.
     */
    protected List<T> mDatas = new ArrayList<>();
    protected Context mContext;
    protected IOnItemClickListener mIOnItemClickListener;

    int groupWidth;
    int remainWidth;

    private int itemMargins = 10;
    private int itemTopMargins = 10;

    /**
     * Stays true until rows are built for the current data. onMeasure clears it so that later
     * measure passes do not rebuild the rows.
     */
    protected boolean isFirst = true;

    public BaseRemarkListView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    public BaseRemarkListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRemarkListView(Context context) {
        this(context, null);
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * @param itemMargins 设置每个视图的左右间距
     */
    public void setItemMargins(int itemMargins) {
        this.itemMargins = itemMargins;
    }

    public void setItemTopMargins(int itemTopMargins) {
        this.itemTopMargins = itemTopMargins;
    }

    /**
     * 显示数据，自动换行
     *
     * @param _datas
     */
    public void setData(List<T> _datas) {
        if (_datas != null)
            mDatas = _datas;
        isFirst = true;
        removeAllViews();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reads the width from the previous measure pass. On the very first pass it is 0, so rows
        // are built on a later pass once the view has a width.
        groupWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (groupWidth > 0 && isFirst) {
            isFirst = false;
            addLabelList(mDatas);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void addLabelList(final List<T> datas) {
        remainWidth = groupWidth;
        if (remainWidth > 0) {
            Paint paint = new Paint();
            removeAllViews();
            LinearLayout ll = new LinearLayout(mContext);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            addView(ll);
            int size = datas.size();
            for (int i = 0; i < size; i++) {
                final T data = datas.get(i);
                final int position = i;
                View view = onCreateView(data, position);
                view.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                final float f = view.getMeasuredWidth();
                // An item joins the current row only if it plus both side margins is strictly
                // narrower than the space left; otherwise it starts a new row.
                if (remainWidth > f + itemMargins * 2) {
                    ll.addView(view);
                } else {
                    // 宽度不足时换行
                    ll = new LinearLayout(mContext);
                    ll.addView(view);
                    addView(ll);
                    // After addView, the row's params are LinearLayout params, so the cast holds.
                    // Every row except the first gets the top gap.
                    LayoutParams lp = (LayoutParams) ll.getLayoutParams();
                    lp.setMargins(0, itemTopMargins, 0, 0);
                    remainWidth = groupWidth;
                }
                LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
                layoutParams.setMargins(itemMargins, 0, itemMargins, 0);
                // The remaining width drops by the item width plus both margins and is rounded
                // down after adding 0.5. With groupWidth 300, margins of 10 and three items 100
                // wide, it goes from 300 to 180 to 60. The third item then starts a new row and
                // leaves 180.
                remainWidth = (int) (remainWidth - f + 0.5f - (itemMargins * 2));
            }
        }
    }

    /**
     * 刷新列表
     */
    public void notifyDataChanged() {
        isFirst = true;
        removeAllViews();
        requestLayout();
    }

    public void setOnItemClickListener(IOnItemClickListener l) {
        mIOnItemClickListener = l;
    }

    public abstract View onCreateView(final T data, final int position);

    public interface IOnItemClickListener {
        void onClick(View view, int position);
    }
}
