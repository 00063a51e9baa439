/*
 * Shows audio messages in a RecyclerView, grouped into sections, each with a date header and one
 * row per message. In each row, a tap either plays the message's audio or, in selection mode,
 * toggles its checkbox. The header text comes from each bean's date and the rows come from that
 * bean's inner list. Ticked messages are kept in one set shared by all rows, and each toggle posts
 * an event on the RxBus. Playback goes through the AudioPlayerManager singleton: a tap ends the
 * current track through the old listener's onCompleted, then starts the new source and installs a
 * listener that clears this row's pulsing icon when playback finishes or fails.
 */
package com.ixrirex.firstgrid.activity.main.order

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout

import butterknife.ButterKnife

import com.ixrirex.firstgrid.commontools.event.EVENT_CONVERSATION_DETAIL_SELECT_DATA_CHANGE
import com.obtano.common.widget.sectionRecycler.FooterHolder
import com.obtano.common.widget.sectionRecycler.SectionedRecyclerViewAdapter
import com.obtano.mark.common.rxBus.BaseEvent
import com.obtano.mark.common.rxBus.RxBus
import com.obtano.mark.common.tuple.Tuple2
import com.obtano.mark.common.utils.DateUtils
import com.obtano.mark.common.utils.DensityUtil
import com.orhanobut.logger.Logger
import com.elnora.media_player.audio.AudioPlayerManager
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.im.activity.SearchPhotoBean
import com.ixrirex.firstgrid.im.activity.SearchPhotoMsgSectionHeaderHolder
import com.ixrirex.firstgrid.im.model.HistoryMessageModel
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView

class OrderConversationDetailAudioAdapter1(val context: Context,
                                           val list: MutableList<SearchPhotoBean<HistoryMessageModel.Message>>) :
        SectionedRecyclerViewAdapter<RecyclerView.ViewHolder, SearchPhotoMsgSectionHeaderHolder,
                OrderConversationDetailAudioAdapter1.ViewHolder, RecyclerView.ViewHolder, FooterHolder>() {

    /**
     * Lazy, so the inflater is made from the constructor's context on first use.
     */
    val mInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    /**
     * One section per bean, with no list-wide header and no section footers, as the two overrides
     * below return false.
     */
    override fun getSectionCount(): Int {
        return list.size
    }

    /**
     * An empty inner list gives a section header with no rows under it.
     */
    override fun getItemCountForSection(section: Int): Int {
        return list[section].list.size
    }

    override fun hasFooterInSection(section: Int): Boolean {
        return false
    }

    override fun hasHeader(): Boolean {
        return false
    }

    override fun onCreateSectionHeaderViewHolder(parent: ViewGroup, viewType: Int): SearchPhotoMsgSectionHeaderHolder {
        val v = mInflater.inflate(R.layout.item_section_header_search_photo, parent, false)
        return SearchPhotoMsgSectionHeaderHolder(v)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mInflater.inflate(R.layout.item_order_conversation_detail_audio, parent, false)
        return ViewHolder(view)
    }


    /**
     * Screen width minus 52 dp, split into three; for a 1080 px screen where dip2px gives 156 px,
     * the result is (1080 - 156) / 3 = 308.
     */
    private var image_size: Int = (DensityUtil.getScreenW(context) - DensityUtil.dip2px(context, 52f)) / 3

    /**
     * Holds the messages ticked in selection mode and outlives rebinding, so recycled rows get
     * their state back; matching depends on Message's equals and hashCode.
     */
    private val checkedItems = HashSet<HistoryMessageModel.Message>()

    override fun onBindSectionHeaderViewHolder(holder: SearchPhotoMsgSectionHeaderHolder?, section: Int) {
        val bean = list[section]
        // A null holder is skipped and nothing is set.
        holder?.mTimeStamp?.text = bean.date
    }

    override fun onBindItemViewHolder(holder: ViewHolder, section: Int, position: Int) {
        val message = list[section].list[position] as HistoryMessageModel.Message

        if (message.showSelect) {
            holder.mCheckBox.visibility = View.VISIBLE
            holder.itemView.setOnClickListener { holder.mCheckBox.isChecked = !holder.mCheckBox.isChecked }
            // The listener is removed before isChecked is restored, so restoring a recycled row's
            // state neither changes the set nor posts an event.
            holder.mCheckBox.setOnCheckedChangeListener(null)
            holder.mCheckBox.isChecked = checkedItems.contains(message)
            holder.mCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) checkedItems.add(message) else checkedItems.remove(message)
                // Each change posts the new state with its message as a Tuple2, so subscribers can
                // track the selection.
                RxBus.getInstance().post(BaseEvent(EVENT_CONVERSATION_DETAIL_SELECT_DATA_CHANGE, Tuple2<Boolean, HistoryMessageModel.Message>(isChecked, message)))
            }
        } else {
            holder.mCheckBox.visibility = View.GONE
            holder.itemView.setOnClickListener(null)
            holder.mCheckBox.setOnCheckedChangeListener(null)
            holder.mCheckBox.isChecked = false
            // Binding any row whose showSelect is false empties the whole set, dropping selections
            // in every section.
            checkedItems.clear()
        }

        holder.tvName.text = message.file_name
        holder.tvSender.text = holder.itemView.context.getString(R.string.sender)+message.create_user_name
        // create_time is parsed with toLong, so a non-numeric value throws here.
        holder.tvTime.text = holder.itemView.context.getString(R.string.send_time)+DateUtils.formatDataTime(message.create_time.toLong())

        holder.tvVoiceTime.text = message.file_duration.toString()
        // Replaces the click listener set above; in selection mode it toggles the checkbox, which
        // runs the checked-change listener, otherwise it plays the audio.
        holder.itemView.setOnClickListener {
            if (message.showSelect) {
                holder.mCheckBox.isChecked = !holder.mCheckBox.isChecked
                return@setOnClickListener
            }
            // Calling the old listener's onCompleted clears the animation on the row that was
            // playing; the listener is then set to null so that row's callbacks cannot react to
            // the new track.
            AudioPlayerManager.getInstance().onAudioPlayerListener?.onCompleted();
            AudioPlayerManager.getInstance().stop();
            AudioPlayerManager.getInstance().onAudioPlayerListener = null;

            //开启动画
            val animationset = AnimationSet(true);
            // Pulses the icon from full size to 70% around its centre, 500 ms per cycle, repeating
            // until onError or onCompleted clears it.
            val animationset_scale = ScaleAnimation(1f, 0.7f, 1f, 0.7f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            animationset_scale.setDuration(500)
            animationset_scale.repeatCount = Animation.INFINITE
            animationset.addAnimation(animationset_scale)
            holder.ivVoice.startAnimation(animationset)

            // The id and file_url are joined and hashed with md5 to give the unique name passed to
            // playUrlSource.
            val key = "_" + message.id.toString() + "_" + message.file_url;
            val uniqueName = AudioPlayerManager.getInstance().md5(key);

            AudioPlayerManager.getInstance().playUrlSource(it.context, message.file_url, uniqueName);
            // This listener captures this holder, so its callbacks act on the row that was tapped
            // even if that row is later rebound.
            AudioPlayerManager.getInstance().onAudioPlayerListener = object : AudioPlayerManager.OnAudioPlayerListener//设置播放监听
            {
                override fun onPrepared() {
                    /**
                     * 播放准备
                     */
                    Logger.e("onPrepared")

                }

                override fun onBufferingUpdate(percent: Int) {
                    /**
                     * 网络播放缓冲
                     * percent ：缓冲百分比
                     */
                    Logger.e("onBufferingUpdate")
                }

                override fun onError(what: Int, extra: Int) {
                    /**
                     * 播放错误回调
                     * what  : 错误常量
                     * extra : 扩展常量
                     */
                    Logger.e("onError")
                    // Stops playback and detaches the listener, so a failed track leaves no
                    // listener behind and no icon still pulsing.
                    AudioPlayerManager.getInstance().stop();
                    AudioPlayerManager.getInstance().onAudioPlayerListener = null;
                    holder.ivVoice.clearAnimation();
                }

                override fun onCompleted() {
                    /**
                     * 播放完成回调
                     */
                    holder.ivVoice.clearAnimation();
                    AudioPlayerManager.getInstance().stop();
                    AudioPlayerManager.getInstance().onAudioPlayerListener = null;
                    Logger.e("onCompleted")
                }
            };
        }

    }


    /**
     * tvName and tvTime take their ids from com.ixrirex.firstgrid_android.R, the other views from
     * the app's own R; ButterKnife.bind in init runs after these field lookups.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: FGTextView = itemView.findViewById<FGTextView>(com.ixrirex.firstgrid_android.R.id.tv_name)

        var ivVoice: ImageView = itemView.findViewById<ImageView>(R.id.iv_voice)

        var tvVoiceTime: FGTextView = itemView.findViewById<FGTextView>(R.id.tv_voice_time)

        var tvSender: FGTextView = itemView.findViewById<FGTextView>(R.id.tv_sender)

        var tvTime: FGTextView = itemView.findViewById<FGTextView>(com.ixrirex.firstgrid_android.R.id.tv_time)

        var vBottomDivider: View = itemView.findViewById<View>(R.id.v_bottom_divider)

        var mCheckBox: CheckBox = itemView.findViewById<CheckBox>(R.id.checkbox)

        val llRoot = itemView.findViewById<LinearLayout>(R.id.ll_root)

        init {
            ButterKnife.bind(this, view)
        }
    }

}
