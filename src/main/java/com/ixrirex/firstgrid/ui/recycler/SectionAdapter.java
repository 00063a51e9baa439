/*
 * Maps a flat RecyclerView position onto a section and a position inside that section, using
 * per-section item counts held in a SparseIntArray keyed by section index. The counts are summed
 * in key order 0, 1, 2 and so on to get the item total, the view type and the section of any
 * position, and each bind passes both coordinates to the subclass. Subclasses create and bind the
 * view holders, and the view type they receive is the section index.
 */
package com.ixrirex.firstgrid.ui.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class SectionAdapter extends RecyclerView.Adapter {
    /**
     * Per-section data lists. The constructor requires at least one entry, but the base class
     * itself reads only the counts.
     */
    protected SparseArray<ArrayList> sectionDataSparseArray;
    /**
     * Item count per section, looked up by key 0 to size()-1. A key missing from that range reads
     * as 0 and adds nothing.
     */
    protected SparseIntArray sectionSparseArray;

    public abstract RecyclerView.ViewHolder onCreateViewHolderExt(ViewGroup viewGroup, int viewType);

    public abstract void onBindViewHolderExt(RecyclerView.ViewHolder viewHolder, int position, int section, int sectionPosition);

    /**
     * Throws UnsupportedOperationException when either array is null or empty, so the adapter
     * starts with at least one section count.
     */
    public SectionAdapter(Context context, SparseIntArray sectionSparseArray, SparseArray<ArrayList> sectionDataSparseArray) {
        this.sectionSparseArray = sectionSparseArray;
        this.sectionDataSparseArray = sectionDataSparseArray;
        if (sectionSparseArray != null && sectionSparseArray.size() != 0) {
            if (sectionDataSparseArray == null || sectionDataSparseArray.size() == 0) {
                throw new UnsupportedOperationException("sectionDat empty!!");
            }
        } else {
            throw new UnsupportedOperationException("section empty!!");
        }
    }

    @Override
    public int getItemCount() {
        // The total is the sum of all section counts; for example, counts {3, 2, 4} give 9.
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
        // Returns the index of the first section whose running total exceeds position, so the
        // section index doubles as the view type. With {3, 2, 4}, position 4 passes 3 and stops at
        // 5, giving 1. Positions past the total fall back to 0.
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

    /**
     * Uses the same running-total scan as getItemViewType, so a position's section always matches
     * its view type.
     */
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
        // Subtracts the total of the earlier sections. With {3, 2, 4}, position 4 is below 3+2, so
        // it returns 4 - 3 = 1. Out-of-range positions return 0.
        int itemTotalCount = 0;
        for (int i = 0; i < sectionSparseArray.size(); i++) {
            if (i < sectionSparseArray.size() && i >= 0) {
                int temp = itemTotalCount + sectionSparseArray.get(i);
                if (position < temp) {
                    return position - itemTotalCount;
                }
                itemTotalCount = temp;
            }
        }
        return 0;
    }
}
