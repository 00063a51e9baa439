/*
 * Shows a list of platform marketing messages as RecyclerView rows, each with an optional day
 * header, a cover image, a title and a subtitle. Tapping a row opens the detail screen and passes
 * the item along as an extra. The base adapter holds the list and builds rows through getHolder
 * and getLayoutId, then fills each one through getItemView. A date header appears only when a
 * message falls on a different day from the item before it, so messages from the same day sit
 * under one header.
 */
package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.cyvirel.base.MRecyclerBaseAdapter
import com.obtano.mark.common.utils.DateUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.im.utils.TimeUtils
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView

import java.math.BigInteger

class PlatformMarketingMessageAdapter (
        val context: Context
        ,list:List<PlatformMarketingBean>): MRecyclerBaseAdapter<PlatformMarketingBean, PlatformMarketingMessageAdapter.ViewHolder > (context, list){

    override fun getHolder(convertView: View): ViewHolder {
        return ViewHolder(convertView)
    }

    override fun getLayoutId(): Int = R.layout.item_view_platform_marketing_message

    override fun onItemClick(holder: ViewHolder, item: PlatformMarketingBean, position: Int) {
        super.onItemClick(holder, item, position)
        context.startActivity(Intent(context, PlatformMarketingMessageDetailActivity::class.java).apply {
            putExtra(PlatformMarketingMessageDetailActivity.BEAN, item)
        })
    }

    override fun getItemView(holder: ViewHolder, item: PlatformMarketingBean, position: Int) {
        // The header decision looks at the item one position earlier, so it depends on the list
        // being sorted by time.
        if (showDate(position, item)) {
            holder.mTvDate.text = TimeUtils.timestampToOnlyMonthDay(item.message.create_time.toLong())
            holder.mTvDate.visibility = View.VISIBLE
        } else {
            holder.mTvDate.visibility = View.GONE
        }
        // When content is null or the cover is empty, the fallback image is set directly and Glide
        // is never called.
        if (item.content == null || TextUtils.isEmpty(item.content.cover)){
            holder.mIvConver.setImageResource(R.mipmap.picture_load_failed)
        }else{
            // The placeholder and the error image are the same picture, so a slow or failed load
            // looks the same as a missing cover.
            Glide.with(mContext)
                    .asBitmap()
                    .load(item.content.cover)
                    .centerCrop()
                    .placeholder(R.mipmap.picture_load_failed)
                    .error(R.mipmap.picture_load_failed)
                    .into(holder.mIvConver)
        }
        // The title falls back to an empty string, so a recycled row never keeps text from an
        // earlier item.
        holder.mTvTiele.text = if (item.content != null){
            if (!TextUtils.isEmpty(item.content.title))
                item.content.title
            else
                ""
        }else
            ""

        holder.mTvSubtitle.text = if (item.content != null){
            if (!TextUtils.isEmpty(item.content.subtitle))
                item.content.subtitle
            else
                ""
        }else
            ""
    }

    private fun showDate(position: Int, item: PlatformMarketingBean): Boolean {
        // When a message has no timestamp or a zero timestamp, its header is always shown.
        return if (item.message.create_time == null || item.message.create_time.compareTo(BigInteger.ZERO) == 0){
            true
        }else{
            val nowTime = item.message.create_time.toLong()
            // the first item has no previous one; the lookup then throws and the date is shown
            try {
                // When the previous item has no time, preTime becomes 0L, and sameDay compares it
                // like any other timestamp.
                val preTime = getPreItem(position)?.message?.create_time?.toLong() ?: 0L
                !DateUtils.sameDay(nowTime, preTime)

            } catch (e: Exception) {
                true
            }
        }
    }
    private fun getPreItem(position: Int): PlatformMarketingBean? {
        // If list is null this returns null. Any index outside the list is left for the caller to
        // catch.
        return list?.get(position - 1)
    }

    class ViewHolder (view: View) : RecyclerView.ViewHolder(view) {
        val mTvDate: FGTextView = view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_date)
        val mIvConver: ImageView = view.findViewById(R.id.iv_conver)
        val mTvTiele: FGTextView = view.findViewById(R.id.tv_title)
        val mTvSubtitle: FGTextView = view.findViewById(R.id.tv_subtitle)
    }
}
