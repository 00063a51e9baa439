/*
 * Item decoration for a grid that reserves equal-sized gaps between cells and fills them with one
 * colour. Left and right offsets are spread across the columns so cells shrink by almost the same
 * width. Every row gets a gap below it, and the last row gets one only while showLastDivider is
 * set. onDraw reuses getItemOffsets for each visible child, so the painted strips match the
 * reserved space.
 */
package com.ixrirex.firstgrid.ui.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid, built with {@link Builder}: the gap size, its colour,
 * and whether a gap also follows the last row.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int size;
    private final boolean showLastDivider;
    private final Paint paint = new Paint();

    private GridItemDecoration(Builder builder) {
        this.size = builder.size;
        this.showLastDivider = builder.showLastDivider;
        paint.setColor(builder.color);
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    /**
     * Spreads the gaps so every column keeps the same width: column i of n gets i*size/n on its
     * left and size-(i+1)*size/n on its right.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = spanCount(parent);
        int column = position % spanCount;
        int count = state.getItemCount();
        // The last row is found by its first position: 10 items over 4 columns start it at 10 - 2
        // = 8.
        int lastRowStart = count - ((count % spanCount == 0) ? spanCount : count % spanCount);
        boolean lastRow = position >= lastRowStart;
        // Take size 30 over 3 columns: column 0 gets 0 and 20, column 1 gets 10 and 10, and column
        // 2 gets 20 and 0. A right offset plus the next cell's left offset always sums to size.
        // When size does not divide evenly, cell losses can differ by a px: size 10 over 3 gives
        // 7, 7 and 6.
        outRect.left = column * size / spanCount;
        outRect.right = size - (column + 1) * size / spanCount;
        outRect.bottom = (!lastRow || showLastDivider) ? size : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect rect = new Rect();
            getItemOffsets(rect, child, parent, state);
            // Each child gets three strips. The strip below is widened by the left and right
            // offsets so the corners are filled. The other two cover the left and right sides at
            // the cell's height.
            c.drawRect(child.getLeft() - rect.left, child.getBottom(), child.getRight() + rect.right, child.getBottom() + rect.bottom, paint);
            c.drawRect(child.getLeft() - rect.left, child.getTop(), child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + rect.right, child.getBottom(), paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int color;
        private int size;
        /**
         * Colour and size stay 0 until they are set, and a gap after the last row is shown by
         * default.
         */
        private boolean showLastDivider = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Colour resource of the gaps.
         */
        public Builder color(int colorRes) {
            this.color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /**
         * Gap size in px.
         */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder showLastDivider(boolean showLastDivider) {
            this.showLastDivider = showLastDivider;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
