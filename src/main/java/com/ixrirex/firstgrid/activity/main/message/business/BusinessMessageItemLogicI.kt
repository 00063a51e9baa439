/*
 * Contract for one kind of business message item. setBean builds the bean from content and a
 * string map, getItemViewType reports its view type, and getItemView binds it into the holder.
 * Holder and layout creation here are marked deprecated.
 */
package com.ixrirex.firstgrid.activity.main.message.business

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ixrirex.firstgrid.activity.main.message.BusinessMessageUnReadAdapter

interface BusinessMessageItemLogicI<T : RecyclerView.ViewHolder, E: BusinessMessageItemAbsBean> {
    @Deprecated("no use")
    fun getHolder(convertView: View, viewType: Int):T
    fun getItemView(holder: T, item: E, position: Int, mContext: Context,adapter: BusinessMessageUnReadAdapter)
    @Deprecated("no use")
    fun getLayoutId(viewType: Int):Int
    fun getItemViewType(position:Int):Int
    fun setBean(content:Any,mContext: Context,isFilter: Boolean, map:Map<String, String>): E
}
