/*
 * Shows conversation photos as a sectioned three-column grid: each SearchPhotoBean becomes a
 * section whose header shows its date and whose items are photo cells loaded with Glide. Item
 * binding sizes each cell from the screen width and sets margins by column. A tapped cell either
 * toggles its checkbox in selection mode or opens the image viewer with every photo of that
 * section. Checked items live in one shared set, and each checkbox change is posted on RxBus.
 */
package com.ixrirex.firstgrid.activity.main.order

import android.app.Activity
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView

import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_DETAIL_SELECT_DATA_CHANGE
import com.obtano.common.imageViewer.ImageShowActivity
import com.obtano.common.widget.sectionRecycler.FooterHolder
import com.obtano.common.widget.sectionRecycler.SectionedRecyclerViewAdapter
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxBus
import com.obtano.mark.common.tuple.Tuple2
import com.obtano.mark.common.utils.DateUtils
import com.obtano.mark.common.utils.DensityUtil
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.activity.main.image.SessionImageShowDetailActivity
import com.ixrirex.firstgrid.im.activity.SearchPhotoBean
import com.ixrirex.firstgrid.im.activity.SearchPhotoMsgSectionHeaderHolder
import com.ixrirex.firstgrid.im.model.HistoryMessageModel

/**
 * Sections follow the order of list; section footers and the adapter-level header are both turned
 * off.
 */
class OrderConversationDetailPhotoAdapter1(val context: Context, val list: List<SearchPhotoBean<HistoryMessageModel.Message>>) :
        SectionedRecyclerViewAdapter<RecyclerView.ViewHolder, SearchPhotoMsgSectionHeaderHolder, OrderConversationDetailPhotoAdapter1.ViewHolder, RecyclerView.ViewHolder, FooterHolder>() {

    private val windowWidth: Int

    /**
     * Keeps checked messages across rebinds so a recycled checkbox shows the right state;
     * membership depends on the items' equals and hashCode.
     */
    private val checkedItems = HashSet<Any>()


    /**
     * Photo height is fixed at construction: screen width less dip2px(52), split three ways, e.g.
     * 1080 and 156 give 308 pixels.
     */
    private var image_size: Int = (DensityUtil.getScreenW(context) - DensityUtil.dip2px(context, 52F)) / 3

    val mInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    init {
        windowWidth = context.resources.displayMetrics.widthPixels

        setOnItemClickListener(object : SectionedRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(section: Int, position: Int) {
            }

        })
    }

    override fun getSectionCount(): Int {
        return list.size
    }

    override fun getItemCountForSection(section: Int): Int {


        // Item count is the number of photos in that section's bean.
        return list[section].list.size
    }

    override fun hasFooterInSection(section: Int): Boolean {
        return false
    }

    override fun onCreateSectionHeaderViewHolder(parent: ViewGroup?, viewType: Int): SearchPhotoMsgSectionHeaderHolder {
        val view = mInflater.inflate(R.layout.item_section_header_search_photo, parent, false)
        return SearchPhotoMsgSectionHeaderHolder(view)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.item_order_conversation_detail_photo, parent, false)
        return ViewHolder(view)
    }

    override fun onBindSectionHeaderViewHolder(holder: SearchPhotoMsgSectionHeaderHolder?, section: Int) {
        val bean = list[section]



        // The date is written only when both the holder and its timestamp view are non-null.
        holder?.let {
            it.mTimeStamp?.let {
                it.text = bean.date
            }
        }
    }

    override fun onBindItemViewHolder(holder: ViewHolder, section: Int, position: Int) {
        // Cell side is a third of the screen width less dip2px(16), e.g. 1080 and 48 give 312;
        // width and height are set equal below.
        val width = DensityUtil.getScreenW(context as Activity) / 3 - DensityUtil.dip2px(context, 16F)
        var params: ViewGroup.MarginLayoutParams? = null
        holder.llRoot?.let {
            // Existing MarginLayoutParams are edited in place; any other kind is copied into a new
            // MarginLayoutParams that is assigned back below.
            params = if (it.layoutParams is ViewGroup.MarginLayoutParams) {
                it.layoutParams as ViewGroup.MarginLayoutParams
            } else {
                ViewGroup.MarginLayoutParams(it.layoutParams)
            }
        }
        params?.width = width
        params?.height = width

        params?.rightMargin = 0
        // The column comes from the position within the section; only the third column also gets a
        // right margin.
        when (position % 3) {
            0 -> {
                params?.leftMargin = DensityUtil.dip2px(context, 4F)
                params?.topMargin = DensityUtil.dip2px(context, 4F)
            }
            1 -> {

                params?.leftMargin = DensityUtil.dip2px(context, 4F)
                params?.topMargin = DensityUtil.dip2px(context, 4F)
            }
            else -> {
                params?.leftMargin = DensityUtil.dip2px(context, 4F)
                params?.topMargin = DensityUtil.dip2px(context, 4F)
                params?.rightMargin = DensityUtil.dip2px(context, 4F)

            }
        }
        params?.bottomMargin = DensityUtil.dip2px(context, 4F)
        holder.llRoot?.layoutParams = params
        val searchPhotoBean = list[section]

        // The photo's height uses image_size, not the cell width computed above.
        val lp = holder.ivPhoto!!.layoutParams
        lp.height = image_size
        holder.ivPhoto!!.layoutParams = lp

        val item = searchPhotoBean.list[position]

        // Selection mode: show the checkbox and report its changes
        if (item.showSelect) {
            holder.mCheckBox!!.visibility = View.VISIBLE
            // The old listener is detached first so restoring isChecked from the set doesn't add,
            // remove or post an event.
            holder.mCheckBox!!.setOnCheckedChangeListener(null)
            holder.mCheckBox!!.isChecked = checkedItems.contains(item)
            holder.mCheckBox!!.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) checkedItems.add(item) else checkedItems.remove(item)
                // Subscribers receive the new checked state with the item as a Tuple2.
                RxBus.getInstance().post(BaseEvent(EVENT_CONVERSATION_DETAIL_SELECT_DATA_CHANGE, Tuple2(isChecked, item)))
            }

        } else {
            holder.mCheckBox!!.visibility = View.GONE
            holder.mCheckBox!!.setOnCheckedChangeListener(null)
            holder.mCheckBox!!.setChecked(false)
            // Binding any item that is not in selection mode empties the whole set, not just this
            // item's entry.
            checkedItems.clear()
        }

        Glide.with(holder.itemView.context)
                .load(item.file_url)
                .placeholder(R.mipmap.picture_load_failed)
                .error(R.mipmap.picture_load_failed)
                .into(holder.ivPhoto!!)


        holder.itemView.setOnClickListener {
            if (item.showSelect) {
                // In selection mode a tap only flips the checkbox, which runs the listener set
                // above.
                holder.mCheckBox!!.isChecked = !holder.mCheckBox!!.isChecked
                return@setOnClickListener
            }
            val imgs = ArrayList<String>()
            val names = ArrayList<String>()
            val times = ArrayList<String>()
            // Builds parallel lists of URL, creator name and formatted time for every photo in the
            // section, so position picks the tapped photo in the viewer; create_time must parse as
            // a Long or toLong throws.
            searchPhotoBean.list.forEach {
                imgs.add(it.file_url)
                names.add(it.create_user_name)
                times.add(DateUtils.formatDataTime(it.create_time.toLong()))
            }

            val views = ArrayList<ImageShowActivity.ImageBean>()
            // One ImageBean per image, each with zero left, width and height and top set to the
            // screen height.
            for (i in 0..(imgs.size - 1)) {
                val imageBean = ImageShowActivity.ImageBean()
                imageBean.left = 0
                imageBean.height = 0
                imageBean.width = 0
                imageBean.top = DensityUtil.getScreenH(context)
                views.add(imageBean)
            }
            SessionImageShowDetailActivity.startImageActivity(it.context as Activity, views, imgs, position, names, times)
        }


    }


    override fun hasHeader(): Boolean {
        return false
    }


    /**
     * Views are looked up by id once per holder; binding then dereferences ivPhoto and mCheckBox
     * with !!.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivPhoto: ImageView?
        val mCheckBox: CheckBox?
        val llRoot: FrameLayout?

        init {
            ivPhoto = itemView.findViewById<View>(R.id.iv_photo) as ImageView
            mCheckBox = itemView.findViewById<View>(R.id.checkbox) as CheckBox
            llRoot = itemView.findViewById<FrameLayout>(R.id.ll_root)
            ButterKnife.bind(this, view)
        }

    }


}
