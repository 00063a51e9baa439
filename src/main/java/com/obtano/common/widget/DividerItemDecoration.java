/*
 * Draws solid-colour divider lines between RecyclerView children and reserves space for them.
 * getItemOffsets adds dividerWidth pixels below each item in a vertical list, or to the right of
 * each item in a horizontal one. onDraw paints a rectangle of the same thickness into that gap,
 * reusing one Rect and one Paint. The orientation is checked in setOrientation, so an invalid
 * value makes the constructor throw.
 */
package com.obtano.common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Orientation values accepted by setOrientation; any other value throws
     * IllegalArgumentException.
     */
    public static final int HORIZONTAL_LIST = 0;

    public static final int VERTICAL_LIST = 1;

    private int mOrientation;

    private Rect rect;

    private Paint paint;

    /**
     * Divider thickness in pixels, used both for the reserved offset and for the drawn rectangle.
     */
    private int mDividerWidth;

    public DividerItemDecoration(int orientation,int dividerWidth,int dividerColor) {
        mDividerWidth=dividerWidth;
        // Validation runs here, so an invalid orientation throws before the paint is created.
        setOrientation(orientation);
        rect = new Rect();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each divider starts just past the child's bottom margin. A child ending at 100 with
            // an 8-pixel bottom margin and a divider width of 2 gets a rectangle from 108 to 110,
            // spanning the parent's padded width. Every child gets one, the last included.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerWidth;
            rect.set(left, top, right, bottom);
            c.drawRect(rect, paint);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors drawVertical along the x axis, with each divider spanning the parent's
            // padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerWidth;
            rect.set(left, top, right, bottom);
            c.drawRect(rect, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            // Every item, the last included, reserves the divider thickness below itself, or to
            // its right in horizontal mode.
            outRect.set(0, 0, 0, mDividerWidth);
        } else {
            outRect.set(0, 0, mDividerWidth, 0);
        }
    }
}
