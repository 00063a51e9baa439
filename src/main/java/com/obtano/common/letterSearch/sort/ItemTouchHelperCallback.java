/*
 * Sets ItemTouchHelper up for vertical reordering only. Dragging waits for
 * setLongPressDragEnabled(true), no swipe directions are given, and every drag step passes the old
 * and new adapter positions to SortLongPressAdapter.onItemMove.
 */
package com.obtano.common.letterSearch.sort;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Lets SortLongPressActivity's rows be dragged up and down; a drop moves the entry in the
 * adapter's list.
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final SortLongPressAdapter adapter;
    /**
     * False by default, so rows cannot be dragged until it is enabled.
     */
    private boolean longPressDragEnabled;

    public ItemTouchHelperCallback(SortLongPressAdapter adapter) {
        this.adapter = adapter;
    }

    public void setLongPressDragEnabled(boolean longPressDragEnabled) {
        this.longPressDragEnabled = longPressDragEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was applied, so the drag continues from
        // the target's position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
