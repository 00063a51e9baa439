package com.ixrirex.firstgrid.activity.main.message

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrirex.firstgrid.activity.main.message.business.BaseViewHolder
import com.ixrirex.firstgrid.activity.main.message.business.BusinessMessageIconType
import com.ixrirex.firstgrid.activity.main.message.business.BusinessMessageItemAbsBean
import com.ixrirex.firstgrid.activity.main.message.business.BusinessMessageItemFactory
import com.ixrirex.firstgrid.activity.main.message.business.BusinessMessageTabType

/**
 * Rows of one business-message tab. Each bean carries its logic object (logicI), which reports the
 * view type and binds the row body; the layout and holder for a view type come from
 * BusinessMessageItemFactory. The header every row shares (icon, title, mark flag, time and the
 * date line) is bound here.
 */
class BusinessMessageUnReadAdapter(
        val context: Context,
        val list: MutableList<BusinessMessageItemAbsBean>,
        val type: BusinessMessageTabType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return list[position].logicI.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(BusinessMessageItemFactory.getLayoutId(viewType), parent, false)
        return BusinessMessageItemFactory.getHolder(view, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        if (holder is BaseViewHolder) {
            // NONE has no icon or text resource, so only known modules show them.
            if (item.title == BusinessMessageIconType.NONE) {
                holder.mIvIcon?.visibility = View.GONE
            } else {
                holder.mIvIcon?.visibility = View.VISIBLE
                holder.mIvIcon?.setImageResource(item.title.icon)
            }
            holder.mTvTitle?.text = if (item.textTitle.isNotEmpty() || item.title == BusinessMessageIconType.NONE)
                item.textTitle else context.getString(item.title.text)
            // Unread rows have a bold title.
            holder.mTvTitle?.paint?.isFakeBoldText = !item.readed
            holder.mTvTitle?.invalidate()
            holder.mIvIconMark?.visibility = if (item.marked) View.VISIBLE else View.GONE
            holder.mTvTime?.text = item.time
            if (item.showDate) {
                holder.mTvDate?.visibility = View.VISIBLE
                holder.mTvDate?.text = item.date
            } else {
                holder.mTvDate?.visibility = View.GONE
            }
        }
        item.logicI.getItemView(holder, item, position, context, this)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
