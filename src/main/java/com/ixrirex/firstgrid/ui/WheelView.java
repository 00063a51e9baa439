/*
 * ScrollView wheel of fixed-height rows, tall enough for 2*offset+1 rows. setItems builds the rows
 * with offset blank entries at each end. On finger release, settle snaps to the nearest row,
 * recolours the rows and reports the middle one. Call setOffset before setItems, because both the
 * padding and the selection use offset. The listener gets the padded index, while getSeletedIndex
 * returns the unpadded one.
 */
package com.ixrirex.firstgrid.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of texts. The list is padded with offset blank rows above and below, so the
 * index reported to the listener counts those rows: the first real item arrives as offset.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int ITEM_HEIGHT_DP = 40;

    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    /**
     * Index into items with the padding included, so real item k is at k + offset.
     */
    private int selectedIndex = 1;
    private int itemHeight;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // Row height of 40 dp in pixels, e.g. 80 px at density 2.
        itemHeight = (int) (ITEM_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) items.add("");
        items.addAll(list);
        for (int i = 0; i < offset; i++) items.add("");
        views.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
            tv.setGravity(Gravity.CENTER);
            tv.setText(item);
            views.addView(tv);
        }
        // The selection goes back to the first real item; the scroll position is not reset here.
        selectedIndex = offset;
        refreshItemView();
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    public int getSeletedIndex() {
        return selectedIndex - offset;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Exactly 2*offset+1 rows tall. With offset 1 and 80 px rows that is 240 px, and the
        // middle row is the selected one.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        // Snapping happens only when the finger lifts or the gesture is cancelled; between those
        // events the wheel scrolls freely.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            settle();
        }
        return handled;
    }

    /** Snaps to the nearest row and reports it. */
    private void settle() {
        // Counts rows scrolled past the top, rounded. For example, scrollY 130 with 80 px rows
        // gives 1.625, so row 2.
        int row = Math.round(getScrollY() / (float) itemHeight);
        // Top row at which the last real item sits in the middle. For example, 5 items with offset
        // 1 make 7 entries, so maxRow is 4.
        int maxRow = Math.max(0, items.size() - offset * 2 - 1);
        row = Math.max(0, Math.min(row, maxRow));
        smoothScrollTo(0, row * itemHeight);
        // Scrolled down by row rows, the middle of the window shows entry row + offset. With row 2
        // and offset 1 that is entry 3, the second real item, and getSeletedIndex returns 1.
        selectedIndex = row + offset;
        refreshItemView();
        // Skips reporting when the index falls past the list, e.g. before setItems, when items is
        // empty.
        if (onWheelViewListener != null && selectedIndex < items.size()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private void refreshItemView() {
        // The selected row gets one colour, and every other row, padding included, gets another.
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex ? Color.parseColor("#0288ce") : Color.parseColor("#bbbbbb"));
        }
    }
}
