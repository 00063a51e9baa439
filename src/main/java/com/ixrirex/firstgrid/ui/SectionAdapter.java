package com.ixrirex.firstgrid.ui;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * ListView adapter whose rows fall into sections. The map given to the constructor holds, for
 * each section number, how many rows it has; the adapter keeps the map, so counts changed
 * later take effect on the next notifyDataSetChanged. Rows are numbered straight through all
 * sections: section 1 starts after the rows of section 0, and so on.
 * <p>
 * Subclasses build each row in {@link #getView(int, int, View, ViewGroup)} (with the row's section
 * and its position in the whole list) and each section header in {@link #getSectionView(int)},
 * which {@link SectionListView} pins above the list. Rows of one section share one view type,
 * so a recycled view always comes from the same section.
 */
public abstract class SectionAdapter extends BaseAdapter {

    protected final Map<Integer, Integer> sectionPositionMap;
    private final SparseArray<View> sectionViewMap = new SparseArray<>();
    private int viewTypeCount = -1;

    public SectionAdapter(Map<Integer, Integer> sectionPositionMap) {
        this.sectionPositionMap = sectionPositionMap;
    }

    /**
     * The header view of the section.
     */
    public abstract View getSectionView(int section);

    /**
     * The row at position (counted over the whole list), which lies in section.
     */
    protected abstract View getView(int section, int position, View convertView, ViewGroup parent);

    /**
     * Header views already made, by section; {@link SectionListView} fills it.
     */
    public SparseArray<View> getSectionViewMap() {
        return sectionViewMap;
    }

    private List<Integer> sections() {
        List<Integer> keys = new ArrayList<>(sectionPositionMap.keySet());
        Collections.sort(keys);
        return keys;
    }

    /**
     * Rows in the section; 0 for a section the map does not hold.
     */
    public int getCountForSection(int section) {
        Integer count = sectionPositionMap.get(section);
        return count == null ? 0 : count;
    }

    /**
     * Position of the first row of the section: the rows of all lower sections. For a section
     * after the last one this is the total row count.
     */
    public int getPositionForSection(int section) {
        int position = 0;
        for (Integer key : sections()) {
            if (key >= section) {
                break;
            }
            position += getCountForSection(key);
        }
        return position;
    }

    /**
     * Section holding the row at position; past the end, the last section.
     */
    public int getSectionForPosition(int position) {
        int start = 0;
        int last = 0;
        for (Integer key : sections()) {
            int count = getCountForSection(key);
            if (position < start + count) {
                return key;
            }
            start += count;
            last = key;
        }
        return last;
    }

    /**
     * Whether the row is the first of its section, where the row shows its section title.
     */
    public boolean sectionVisible(int position) {
        return position == getPositionForSection(getSectionForPosition(position));
    }

    @Override
    public int getCount() {
        int count = 0;
        for (Integer value : sectionPositionMap.values()) {
            if (value != null) {
                count += value;
            }
        }
        return count;
    }

    @Override
    public int getViewTypeCount() {
        if (viewTypeCount < 0) {
            // ListView asks once, when the adapter is set; later sections are not recycled.
            viewTypeCount = Math.max(1, sectionPositionMap.size());
        }
        return viewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        int index = sections().indexOf(getSectionForPosition(position));
        return index >= 0 && index < getViewTypeCount() ? index : IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(getSectionForPosition(position), position, convertView, parent);
    }
}
