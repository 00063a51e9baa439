/*
 * Binds a nullable list to a RecyclerView using a single layout. Subclasses supply the layout, the
 * holder and the per-item binding, and can override the click and long-click hooks. Those hooks
 * receive the item found at the holder's position at the moment of the click.
 */
package com.cyvirel.base

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class MRecyclerBaseAdapter<T, VH : RecyclerView.ViewHolder>(protected var mContext: Context, protected var list: List<T>?) : RecyclerView.Adapter<VH>() {

    /**
     * 返回布局的 你的layout
     */
    abstract fun getLayoutId(): Int

    abstract fun getHolder(convertView: View): VH

    abstract fun getItemView(holder: VH, item: T, position: Int)

    open fun onItemClick(holder: VH, item: T, position: Int) {

    }

    open fun onItemLongClick(holder: VH, item: T, position: Int) {}
    /**
     * Every view type inflates the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val convertView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false)
        return getHolder(convertView)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Positions beyond the end of the list are skipped without binding, for example after
        // setData swaps in a shorter list.
        if (holder.adapterPosition > list!!.size - 1) {
            return
        }
        getItemView(holder, list!![holder.adapterPosition], holder.adapterPosition)
        // The position is read when the click happens, not when the row is bound, so it stays
        // correct after inserts or removals. NO_POSITION, for a holder being removed, is ignored.
        holder.itemView.setOnClickListener { view ->
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) onItemClick(holder, list!![pos], pos)
        }
        // Always consumes the long click by returning true, even when the position was lost and no
        // hook ran.
        holder.itemView.setOnLongClickListener { v ->
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) onItemLongClick(holder, list!![pos], pos)
            true
        }
    }

    /**
     * Only swaps the reference, so the caller must notify the adapter to redraw.
     */
    fun setData(list: List<T>?) {
        this.list = list
    }
    val dataList: List<T>?
        get() = list

    override fun getItemCount(): Int {
        return if (list == null) 0 else list!!.size
    }
}
