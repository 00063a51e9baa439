/*
 * Binds PlatformBean items into rows of a RecyclerView list of platform messages, with each row
 * showing a title, time and description. A date header is shown on a row only when its originTime
 * falls on a different day from the previous item's. It is also shown when originTime is "0" or
 * empty, or when the previous item cannot be read or parsed. Tapping a row opens
 * PlatformMessageDetailActivity and passes the tapped item as an intent extra. The base adapter
 * supplies the list, inflates the layout and creates holders through getLayoutId and getHolder.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View

import com.cyvirel.base.MRecyclerBaseAdapter
import com.obtano.mark.common.utils.DateUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView

import kotlinx.android.synthetic.main.item_view_platform_message.view.*

class PlatformMessageAdapter(val context: Context, list: MutableList<PlatformBean>) : MRecyclerBaseAdapter<PlatformBean, PlatformMessageAdapter.ViewHolder>(context, list) {

    override fun getItemView(holder: PlatformMessageAdapter.ViewHolder, item: PlatformBean, position: Int) {
        // 显示新的日期
        if (showDate(position, item)) {
            holder.mTvDate.text = item.date
            holder.mTvDate.visibility = View.VISIBLE
        } else {
            // GONE also frees the header's space, so rows from the same day sit together without a
            // gap.
            holder.mTvDate.visibility = View.GONE
        }

        holder.mTvTiele.text = item.title
        holder.mTvTime.text = item.time
        holder.mTvDesc.text = item.desc
        // INVISIBLE hides the view-more label but still reserves its space in the row layout.
        holder.mTvViewMore.visibility = View.INVISIBLE
    }

    override fun onItemClick(holder: PlatformMessageAdapter.ViewHolder, item: PlatformBean, position: Int) {
        super.onItemClick(holder, item, position)
        val intent = Intent(context, PlatformMessageDetailActivity::class.java)
        intent.putExtra(PlatformMessageDetailActivity.BEAN, item)
        context.startActivity(intent)
    }

    private fun showDate(position: Int, item: PlatformBean): Boolean {
        // A zero or empty originTime counts as unknown, so the row gets its own date header
        // without comparing days.
        if (item.originTime == "0" || item.originTime == "") {
            return true
        }

        val curTime = item.originTime.toLong()
        return try {
            // At position 0, getPreItem asks for index -1, which throws. The catch below then
            // turns that into a shown header. A null list or item falls back to 0.
            val preTime = getPreItem(position)?.originTime?.toLong() ?: 0
            !DateUtils.sameDay(curTime, preTime)
        } catch (e: Exception) {
            // does not has pre item, so show date
            true
        }
    }

    private fun getPreItem(position: Int): PlatformBean? {
        // No bounds check is made here, because showDate relies on the exception from index -1 at
        // the first position.
        return list?.get(position - 1)
    }

    override fun getHolder(convertView: View): ViewHolder {
        return ViewHolder(convertView)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_view_platform_message
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mTvTiele: FGTextView = view.tv_title
        val mTvDesc: FGTextView = view.tv_desc
        val mTvTime: FGTextView = view.tv_time
        val mTvViewMore: FGTextView = view.tv_view_more
        val mTvDate: FGTextView = view.tv_date
    }
}
