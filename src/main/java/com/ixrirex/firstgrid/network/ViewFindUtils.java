/*
 * Static helpers for finding child views: hold caches lookups per parent view, while find runs
 * findViewById on every call.
 */
package com.ixrirex.firstgrid.network;

import android.util.SparseArray;
import android.view.View;

public class ViewFindUtils {

    private ViewFindUtils() {
    }

    /**
     * Looks up a child view, caching it in a SparseArray kept as the view's tag.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T hold(View view, int id) {
        // The tag must be null or a SparseArray of views; any other tag set on this view makes
        // this cast throw ClassCastException.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }

        View childView = viewHolder.get(id);
        if (childView == null) {
            // A missing id yields null, and get later reports that entry as absent, so misses are
            // searched again on every call.
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        // This is an unchecked cast, so asking for the wrong view type fails only at the caller's
        // assignment.
        return (T) childView;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }

}
