/*
 * Shows video messages grouped by date in a sectioned three-column grid. Each entry of list is one
 * section, with a header showing its date, and its inner list supplies the cells: a rounded
 * thumbnail with a duration label. When a message has showSelect set, tapping its cell toggles a
 * checkbox, records the choice in checkedItems and posts a selection-change event on RxBus.
 * Otherwise the play icon opens SmallVideoPlayActivity with the video's details. No overall header
 * and no section footers are shown.
 */
package com.ixrirex.firstgrid.activity.main.order

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_DETAIL_SELECT_DATA_CHANGE
import com.obtano.common.widget.sectionRecycler.FooterHolder
import com.obtano.common.widget.sectionRecycler.SectionedRecyclerViewAdapter
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxBus
import com.obtano.mark.common.tuple.Tuple2
import com.obtano.mark.common.utils.DensityUtil
import com.obtano.mark.common.utils.FileUtils
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.im.activity.SearchPhotoBean
import com.ixrirex.firstgrid.im.activity.SearchPhotoMsgSectionHeaderHolder
import com.ixrirex.firstgrid.im.activity.SmallVideoPlayActivity
import com.ixrirex.firstgrid.im.model.HistoryMessageModel
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView
import com.ixrirex.firstgrid.ui.image.GlideRoundTransform

/**
 * context must be an Activity, because onBindItemViewHolder casts it to one to read the screen
 * width.
 */
class OrderConversationDetailVideoAdapter1(val context: Context, val list: List<SearchPhotoBean<HistoryMessageModel.Message>>) : SectionedRecyclerViewAdapter<RecyclerView.ViewHolder,
        SearchPhotoMsgSectionHeaderHolder, OrderConversationDetailVideoAdapter1.ViewHolder, RecyclerView.ViewHolder, FooterHolder>() {

    val mInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    /**
     * Thumbnail height, computed once in init as (screen width - dip2px(52f)) / 3, for example
     * (1080 - 156) / 3 = 308 when dip2px(52f) gives 156.
     */
    private var image_size: Int

    /**
     * Ticked messages are kept here rather than in the views, so a recycled holder can restore its
     * checkbox state on rebind.
     */
    private val checkedItems = HashSet<HistoryMessageModel.Message>()

    override fun onBindSectionHeaderViewHolder(holder: SearchPhotoMsgSectionHeaderHolder?, section: Int) {
        val bean: SearchPhotoBean<HistoryMessageModel.Message> = list[section]
        holder?.mTimeStamp?.setText(bean.date)
    }

    override fun onBindItemViewHolder(holder: ViewHolder, section: Int, position: Int) {
        val deviceWidth: Int = DensityUtil.getScreenW(context as Activity)
        // Cell side is a third of the screen less dip2px(16f), for example 1080 / 3 - 48 = 312
        // when dip2px(16f) gives 48.
        var itemWidth: Int = deviceWidth / 3 - DensityUtil.dip2px(context, 16f)
        // Reuses the existing params if they already carry margins, otherwise wraps them. The
        // result is null when the layout has no ll_root, and all sizing below is then skipped.
        val params: ViewGroup.MarginLayoutParams? = holder.llRoot?.let {
            if (it.layoutParams is ViewGroup.MarginLayoutParams) {
                it.layoutParams as ViewGroup.MarginLayoutParams
            } else {
                ViewGroup.MarginLayoutParams(it.layoutParams)
            }
        }
        params?.width = (itemWidth)
        params?.height = (itemWidth)
        // Reset first, because a recycled holder may still carry the right margin set for the
        // third column.
        params?.rightMargin = 0
        // position counts within the section, so position % 3 is the column. All columns get left
        // and top margins, and only the third also gets a right margin.
        when (position % 3) {
            0 -> {
                params?.leftMargin = (DensityUtil.dip2px(context, 4f))
                params?.topMargin = (DensityUtil.dip2px(context, 4f))
            }
            1 -> {
                params?.leftMargin = (DensityUtil.dip2px(context, 4f))
                params?.topMargin = (DensityUtil.dip2px(context, 4f))
            }
            2 -> {
                params?.leftMargin = (DensityUtil.dip2px(context, 4f))
                params?.topMargin = (DensityUtil.dip2px(context, 4f))
                params?.rightMargin = (DensityUtil.dip2px(context, 4f))
            }
        }
        params?.bottomMargin = (DensityUtil.dip2px(context, 4f))
        holder.llRoot?.layoutParams = params

        val bean: SearchPhotoBean<HistoryMessageModel.Message> = list[section]
        val params1: ViewGroup.LayoutParams = holder.ivThumb.layoutParams
        // Thumbnail height follows image_size rather than the cell width computed above.
        params1.height = image_size
        holder.ivThumb.layoutParams = params1

        val message: HistoryMessageModel.Message = bean.list[position]
        if (message.showSelect) {
            holder.mCheckBox.visibility = View.VISIBLE
            // A tap anywhere on the cell flips the checkbox, which then runs the listener set
            // below.
            holder.itemView.setOnClickListener {
                holder.mCheckBox.isChecked = !holder.mCheckBox.isChecked
            }
            // The listener is removed before the state is restored, so rebinding neither changes
            // checkedItems nor posts an event.
            holder.mCheckBox.setOnCheckedChangeListener(null)
            holder.mCheckBox.isChecked = checkedItems.contains(message)
            holder.mCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) checkedItems.add(message) else checkedItems.remove(message)
                // Subscribers receive a pair of the new checked state and the message, which lets
                // them track the selection themselves.
                RxBus.getInstance().post(BaseEvent<Tuple2<Boolean, HistoryMessageModel.Message>>(EVENT_CONVERSATION_DETAIL_SELECT_DATA_CHANGE, Tuple2(isChecked, message)))
            }
            // Playback is disabled while selecting, so a tap only changes the selection.
            holder.mIconPlay.setOnClickListener(null)
        } else {
            holder.mCheckBox.visibility = View.GONE
            holder.mCheckBox.setOnCheckedChangeListener(null)
            holder.itemView.setOnClickListener(null)
            holder.mCheckBox.isChecked = false
            // Binding any non-selecting item clears every stored selection, including those in
            // other sections.
            checkedItems.clear()
            holder.mIconPlay.setOnClickListener {
                val context: Context = holder.itemView.context
                val intent: Intent = Intent(context, SmallVideoPlayActivity::class.java)
                intent.putExtra("VideoUrl", message.file_url)
                intent.putExtra("VideoTitle", message.file_name)
                intent.putExtra("VideoSize", message.file_size)
                intent.putExtra("VideoDuration", message.file_duration)
                intent.putExtra("SenderName", message.create_user_name)
                // create_time is converted to Long before it is passed to the player.
                intent.putExtra("SendTimestamp", message.create_time.toLong())
                holder.itemView.context.startActivity(intent)
            }
        }
        // message.content is the thumbnail source. The gray placeholder shows while loading, and
        // video_load_failed shows if loading fails.
        Glide.with(holder.itemView.context).load(message.content).centerCrop().
                transform(GlideRoundTransform(holder.itemView.context, 6)).placeholder(R.drawable.bg_gray_4_corner_4dp)
                .error(R.mipmap.video_load_failed).into(holder.ivThumb)
        holder.tvTime.text = FileUtils.getVideoTime(message.file_duration)
    }

    override fun getSectionCount(): Int {
        return list.size
    }

    /**
     * Each section's cell count is the size of that section's inner list.
     */
    override fun getItemCountForSection(section: Int): Int {
        return list[section].list.size
    }

    /**
     * Every section reports no footer, so the footer holder is never created.
     */
    override fun hasFooterInSection(section: Int): Boolean {
        return false
    }

    override fun onCreateSectionHeaderViewHolder(parent: ViewGroup?, viewType: Int): SearchPhotoMsgSectionHeaderHolder {
        val view: View = mInflater.inflate(R.layout.item_section_header_search_photo, parent, false)

        return SearchPhotoMsgSectionHeaderHolder(view)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view: View = mInflater.inflate(R.layout.item_order_conversation_detail_video, parent, false)

        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivThumb: ImageView = itemView.findViewById(R.id.iv_thumb)
        var tvTime: FGTextView = itemView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_time)
        var mIconPlay: ImageView = itemView.findViewById(R.id.iv_icon_play)
        val mCheckBox: CheckBox = itemView.findViewById(R.id.checkbox)
        val llRoot: RelativeLayout? = itemView.findViewById(R.id.ll_root)
    }

    /**
     * With no overall header, the first row is the first section's header.
     */
    override fun hasHeader(): Boolean {
        return false
    }

    init {
        // image_size has no initializer, so it must be set here; init runs while the adapter is
        // constructed, before any bind.
        image_size = (DensityUtil.getScreenW(context) - DensityUtil.dip2px(context, 52f)) / 3
    }
}
