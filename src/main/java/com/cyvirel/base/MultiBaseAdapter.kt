/*
 * Extends the ListView adapter to several row layouts, choosing the type and layout for each item
 * through MultiSupport. The -1 layout passed to the parent is not read, because this getView
 * inflates from getLayoutId(type).
 */
package com.cyvirel.base

import android.content.Context
import android.view.View
import android.view.ViewGroup

abstract class MultiBaseAdapter<T>(list: List<T>?, context: Context?) : MBaseAdapter<T, BaseViewHolder>(list, context,-1),MultiSupport<T> {

    /**
     * ListView requires the result to lie between 0 and getViewTypeCount() - 1.
     */
    override fun getItemViewType(position: Int): Int {
        return getItemType(position, list!![position])
    }

    /**
     * Rows are inflated without a parent, so the root layout params in the row layout are not
     * applied. When the holder's type does not match, the recycled view is replaced with a newly
     * inflated one.
     */
    override fun getView(position: Int, v: View?, parent: ViewGroup): View {
        var v: View? = v
        val type = getItemViewType(position)
        val layoutId = getLayoutId(type)
        var holder: BaseViewHolder
        if (v == null) {
            v = View.inflate(mContext, layoutId, null)
            holder = getHolder(v, type)
            v!!.tag = holder
        } else {
            holder = v.tag as BaseViewHolder
            // a recycled view of another type cannot be reused
            if (holder.type != type) {
                v = View.inflate(mContext, layoutId, null)
                holder = getHolder(v, type)
                v!!.tag = holder
            }
        }
        holder.position = position
        getItemView(holder, list!![position])
        return v!!
    }
}
