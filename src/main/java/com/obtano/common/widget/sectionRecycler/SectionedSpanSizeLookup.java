/*
 * Tells a GridLayoutManager how many columns each adapter position takes: the adapter header at
 * position 0, section headers, section footers and the last position fill the whole row, and every
 * other item takes one column.
 */
package com.obtano.common.widget.sectionRecycler;

import android.support.v7.widget.GridLayoutManager;

public class SectionedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    protected SectionedRecyclerViewAdapter<?,?,?,?, ?> adapter = null;
    protected GridLayoutManager layoutManager = null;
    /**
     * Constructor for SectionedSpanSizeLookup
     * @param recyclerViewAdapter SectionedRecyclerViewAdapter
     * @param layoutManager GridLayoutManager
     */
    public SectionedSpanSizeLookup(SectionedRecyclerViewAdapter<?,?,?,?, ?> recyclerViewAdapter, GridLayoutManager layoutManager) {
        this.adapter = recyclerViewAdapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // With a header, the section checks look at position - 1, shifted past the header at
        // position 0.
        if (this.adapter.hasHeader()) {
            if (position == 0) {
                return this.layoutManager.getSpanCount();
            } else if((position+1) < this.adapter.getItemCount()) {
                if (this.adapter.isSectionHeaderPosition(position-1) || this.adapter.isSectionFooterPosition(position-1)) {
                    return this.layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            } else {
                return this.layoutManager.getSpanCount();
            }
        } else {
            if((position+1) < this.adapter.getItemCount()) {
                if (this.adapter.isSectionHeaderPosition(position) || this.adapter.isSectionFooterPosition(position)) {
                    return this.layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            } else {
                return this.layoutManager.getSpanCount();
            }
        }
    }
}
