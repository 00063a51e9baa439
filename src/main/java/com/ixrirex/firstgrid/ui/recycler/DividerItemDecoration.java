/*
 * Item decoration for a LinearLayoutManager list that reserves a gap after each item and paints
 * the drawable into it. The gap goes below the item when orientation equals VERTICAL and to its
 * right otherwise. The final adapter item gets neither a gap nor paint.
 */
package com.ixrirex.firstgrid.ui.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Dividers between the items of a list: below each item for a vertical list, to the right of
 * each item for a horizontal one (orientation as in LinearLayoutManager), none after the last.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private Drawable drawable;
    /**
     * Gap thickness in px, 1 until it is set. The default drawable has colour 0, which
     * ColorDrawable paints fully transparent.
     */
    private int dividerSize = 1;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        this.drawable = new ColorDrawable(0);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last item is found by comparing its adapter position with the item count minus one.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // A vertical-list divider starts just below the item's bottom margin and spans the
                // list's width inside its left and right padding. A horizontal one starts after
                // the right margin and spans the height inside the top and bottom padding.
                int top = child.getBottom() + params.bottomMargin;
                drawable.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerSize);
            } else {
                int left = child.getRight() + params.rightMargin;
                drawable.setBounds(left, parent.getPaddingTop(), left + dividerSize, parent.getHeight() - parent.getPaddingBottom());
            }
            drawable.draw(c);
        }
    }
}
