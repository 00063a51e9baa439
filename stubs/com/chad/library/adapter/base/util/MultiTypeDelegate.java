// Stand-in for BaseRecyclerViewAdapterHelper (not served): maps items to view types and view types to layouts.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import java.util.List;

public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    public MultiTypeDelegate() {
    }

    protected abstract int getItemType(T t);

    public final int getDefItemViewType(List<T> data, int position) {
        return getItemType(data.get(position));
    }

    public final int getLayoutId(int viewType) {
        int id = layouts.get(viewType, 0);
        // This throws at once for an unregistered type, where the library returns its not-found
        // marker and the later inflate fails.
        if (id == 0) throw new IllegalArgumentException("no layout registered for view type " + viewType);
        return id;
    }

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }
}
