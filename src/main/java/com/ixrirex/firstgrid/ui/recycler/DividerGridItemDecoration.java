/*
 * Item decoration for a grid or list that reserves a gap to the right of and below each cell and
 * paints the drawable into it. Cells in the last column get no right gap, and cells in the last
 * row get no bottom gap. getItemOffsets and onDraw share the same last-column and last-row tests,
 * so the painted strips land in the reserved space.
 */
package com.ixrirex.firstgrid.ui.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Dividers of a grid (or a list): each cell gets a divider of the given size on its right and
 * below it, except on the last column and the last row, painted with the drawable.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Until setDrawable is called, gaps are painted with a ColorDrawable of colour 0, which is
     * fully transparent. The gap thickness is in px and defaults to 1.
     */
    private Drawable drawable;
    private int dividerSize = 1;

    public DividerGridItemDecoration(Context context) {
        drawable = new ColorDrawable(0);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any layout manager other than GridLayoutManager counts as a single column.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = spanCount(parent);
        int count = state.getItemCount();
        // A cell is in the last column when its position plus one is a multiple of spanCount.
        // lastRowStart is the first position of the last row, which may be partial: 7 items over 3
        // columns give 7 - 1 = 6, and 6 items give 6 - 3 = 3.
        boolean lastColumn = (position + 1) % spanCount == 0;
        int lastRowStart = count - ((count % spanCount == 0) ? spanCount : count % spanCount);
        boolean lastRow = position >= lastRowStart;
        outRect.set(0, 0, lastColumn ? 0 : dividerSize, lastRow ? 0 : dividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        int count = state.getItemCount();
        int lastRowStart = count - ((count % spanCount == 0) ? spanCount : count % spanCount);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            boolean lastColumn = (position + 1) % spanCount == 0;
            boolean lastRow = position >= lastRowStart;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            if (!lastRow) {
                // Unless the cell is in the last column, the bottom strip runs dividerSize past
                // the right edge, which fills the corner where the right and bottom gaps meet.
                drawable.setBounds(child.getLeft() - params.leftMargin, bottom, right + (lastColumn ? 0 : dividerSize), bottom + dividerSize);
                drawable.draw(c);
            }
            if (!lastColumn) {
                // The right strip spans the cell's full height, margins included.
                drawable.setBounds(right, child.getTop() - params.topMargin, right + dividerSize, bottom);
                drawable.draw(c);
            }
        }
    }
}
