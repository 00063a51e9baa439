/*
 * Backs a ListView with a list and one row layout. Each row view keeps its holder in its tag, so
 * recycled rows skip inflation, and subclasses create the holder and fill it for each item.
 * updateSingleRow rebinds one visible row in place instead of refreshing the whole list.
 */
package com.cyvirel.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView

abstract class MBaseAdapter<T, VH : BaseViewHolder>(@JvmField protected var list: List<T>?, @JvmField protected var mContext: Context?, protected var layoutId: Int) : BaseAdapter() {


    /**
     * Scans only the visible rows. The child index is the position minus firstVisiblePosition:
     * with row 10 first visible, a match at 12 is child 2. If the id is not visible, nothing
     * happens.
     */
    fun updateSingleRow(listView: ListView?, id: Long) {
        if (listView != null) {
            val start = listView.firstVisiblePosition
            val end = listView.lastVisiblePosition
            for (i in start..end) {
                if (id == listView.getItemIdAtPosition(i)) {
                    val view = listView.getChildAt(i - start)
                    getView(i, view, listView)
                    break
                }
            }
        }
    }

    abstract fun getHolder(convertView: View, type: Int): VH

    abstract fun getItemView(viewHolder: VH, item: T)

    val dataList: List<T>?
        get() = list

    /**
     * A null list gives zero rows.
     */
    override fun getCount(): Int {
        return if (list == null) 0 else list!!.size
    }

    override fun getItem(position: Int): T {
        return list!![position]
    }

    override fun getItemId(id: Int): Long {
        return id.toLong()
    }


    /**
     * The parent is passed only for layout params and the row is not attached to it. The position
     * on the holder is refreshed on every bind.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: VH
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false)
            holder = getHolder(convertView, getItemViewType(position))
            convertView!!.tag = holder
        } else {
            holder = convertView.tag as VH
        }
        holder.position = position
        getItemView(holder, list!![position])
        return convertView
    }


}
