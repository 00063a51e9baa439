/*
 * Performs the same position-to-section mapping as the data-holding adapter, but driven only by
 * per-section counts in a SparseIntArray keyed 0 to size()-1. Binds that carry RecyclerView
 * payloads are routed to a separate abstract bind method. getItemPosition converts a section back
 * to the flat position of its first item. Subclasses create holders per view type, which equals
 * the section index, and bind with both the flat position and the in-section position.
 */
package com.ixrirex.firstgrid.ui.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.List;

public abstract class SectionAdapter2 extends RecyclerView.Adapter {
    /**
     * Item count per section. Only keys 0 to size()-1 are ever read, and a missing key counts as
     * 0.
     */
    protected SparseIntArray sectionSparseArray;

    public abstract RecyclerView.ViewHolder onCreateViewHolderExt(ViewGroup viewGroup, int viewType);

    public abstract void onBindViewHolderExt(RecyclerView.ViewHolder viewHolder, int position, int section, int sectionPosition);

    public abstract void onBindViewHolderExt(RecyclerView.ViewHolder viewHolder, int position, int section,
                                             int sectionPosition , List payloads);

    /**
     * Throws UnsupportedOperationException for a null or empty count array. The context argument
     * is not stored.
     */
    public SectionAdapter2(Context context, SparseIntArray sectionSparseArray) {
        this.sectionSparseArray = sectionSparseArray;
        if (sectionSparseArray == null || sectionSparseArray.size() == 0) {
            throw new UnsupportedOperationException("section empty!!");
        }
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        for (int i = 0; i < sectionSparseArray.size(); i++) {
            if (i < sectionSparseArray.size() && i >= 0) {
                itemCount += sectionSparseArray.get(i);
            }
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The section index serves as the view type. Positions past the total give 0.
        int itemTotalCount = 0;
        for (int i = 0; i < sectionSparseArray.size(); i++) {
            if (i < sectionSparseArray.size() && i >= 0) {
                itemTotalCount += sectionSparseArray.get(i);
                if (position < itemTotalCount) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return onCreateViewHolderExt(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onBindViewHolderExt(viewHolder, position, getItemSection(position), getItemSectionPosition(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolderExt(holder, position, getItemSection(position), getItemSectionPosition(position));
        } else {
            onBindViewHolderExt(holder, position, getItemSection(position), getItemSectionPosition(position) , payloads);
        }
    }

    public int getItemSection(int position) {
        int itemTotalCount = 0;
        for (int i = 0; i < sectionSparseArray.size(); i++) {
            if (i < sectionSparseArray.size() && i >= 0) {
                itemTotalCount += sectionSparseArray.get(i);
                if (position < itemTotalCount) {
                    return i;
                }
            }
        }
        return 0;
    }

    public int getItemSectionPosition(int position) {
        int itemTotalCount = 0;
        for (int i = 0; i < sectionSparseArray.size(); i++) {
            if (i < sectionSparseArray.size() && i >= 0) {
                // temp is the total through section i. With counts {3, 2, 4}, position 7 passes 3
                // and 5, stops at 9, and returns 7 - 5 = 2 inside section 2.
                int temp = itemTotalCount + sectionSparseArray.get(i);
                if (position < temp) {
                    return position - itemTotalCount;
                }
                itemTotalCount = temp;
            }
        }
        return 0;
    }

    /**
     * Sums the counts of all sections before the given one to get the flat position of its first
     * item. With {3, 2, 4}, section 2 gives 5 and section 0 gives 0. A section beyond the last one
     * yields the total item count.
     */
    public int getItemPosition(int section) {
        int itemTotalCount = 0;
        for (int i = 0; i < section && i < sectionSparseArray.size(); i++) {
            if (i < sectionSparseArray.size() && i >= 0) {
                itemTotalCount += sectionSparseArray.get(i);
            }
        }
        return itemTotalCount;
    }

}
