/*
 * Adapts a non-null list to a RecyclerView where each view type has its own layout and holder.
 * Subclasses supply the layout, holder and binding for each type. Beyond one type, subclasses must
 * override getItemViewType, because the framework default always returns 0.
 */
package com.cyvirel.base

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class MultipleMRecyclerBaseAdapter<T, VH : RecyclerView.ViewHolder>(protected var mContext: Context,
                                                                             protected var list: List<T>)
    : RecyclerView.Adapter<VH>() {
    /**
     * 返回布局的 你的layout
     */

    abstract fun getLayoutId(viewType: Int): Int

    abstract fun getHolder(convertView: View, viewType: Int): VH

    abstract fun getItemView(holder: VH, item: T, position: Int)

    open fun onItemClick(holder: VH, item: T, position: Int) {

    }

    open fun onItemLongClick(holder: VH, item: T, position: Int) {}
    /**
     * The viewType from getItemViewType picks both the layout to inflate and the holder to create.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val convertView = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false)
        return getHolder(convertView, viewType)
    }

    /**
     * Skips binding when the position lies past the end of the current list, for example after
     * setData swaps in a shorter list.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        if (holder.adapterPosition > list.size - 1) {
            return
        }
        getItemView(holder, list[holder.adapterPosition], holder.adapterPosition)
        // The position is read when the click happens, and a holder that has lost its position
        // ignores the click.
        holder.itemView.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            onItemClick(holder, list[pos], pos)
        }
        // Returns false when the position is lost, so the long click is not consumed in that case.
        // Otherwise it is consumed.
        holder.itemView.setOnLongClickListener { v ->
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnLongClickListener false
            onItemLongClick(holder, list[pos], pos)
            true
        }
    }

    /**
     * Replacing the list does not notify the adapter, so the caller must do that.
     */
    fun setData(list: List<T>) {
        this.list = list
    }
    val dataList: List<T>
        get() = list

    /**
     * The list is non-null here, so the count is simply its size.
     */
    override fun getItemCount(): Int {
        return list.size
    }
}
