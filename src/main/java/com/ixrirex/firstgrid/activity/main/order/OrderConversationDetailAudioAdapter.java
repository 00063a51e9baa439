/*
 * Lists a conversation's audio messages; each row either plays its audio or, in select mode,
 * toggles a checkbox. Each message's showSelect flag picks the mode when the row is bound. The
 * adapter owns one checkedItems set and hands it to every holder in getViewHolder, so ticks
 * outlive recycling. Each tick change updates that set and posts an
 * EVENT_CONVERSATION_DETAIL_SELECT_DATA_CHANGE event carrying (checked, message) on RxBus.
 * Playback goes through the single AudioPlayerManager instance, so starting one row first finishes
 * whatever another row was playing.
 */
package com.ixrirex.firstgrid.activity.main.order;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.rxBus.RxBus;
import com.obtano.mark.common.tuple.Tuple2;
import com.obtano.mark.common.utils.DateUtils;
import com.obtano.mark.common.utils.DensityUtil;
import com.orhanobut.logger.Logger;
import com.elnora.media_player.audio.AudioPlayerManager;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.im.model.HistoryMessageModel;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.recycler.BaseAdapter;
import com.ixrirex.firstgrid.ui.recycler.BaseViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_CONVERSATION_DETAIL_SELECT_DATA_CHANGE;

public class OrderConversationDetailAudioAdapter extends BaseAdapter<OrderConversationDetailAudioAdapter.ViewHolder, HistoryMessageModel.Message > {

    private int image_size = 0;

    /**
     * Messages that are ticked. HashSet membership relies on the equals and hashCode of Message.
     */
    private final Set<HistoryMessageModel.Message> checkedItems = new HashSet<>();

    public OrderConversationDetailAudioAdapter(Context context, List<HistoryMessageModel.Message> objects) {
        super(context, objects);

        // A third of the screen width minus 52dp. For example, a 1080px screen where 52dp is 156px
        // gives (1080 - 156) / 3 = 308px; integer division drops any remainder.
        image_size = (DensityUtil.getScreenW(context) - DensityUtil.dip2px(context, 52)) / 3;
    }

    @Override
    public ViewHolder getViewHolder(int viewType, View view) {
        ViewHolder holder = new ViewHolder(view);
        // Every holder gets this same set instance. A tick made in one row is therefore seen when
        // any holder later binds the same message.
        holder.checkedItems = checkedItems;
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_order_conversation_detail_audio;
    }

    /**
     * ButterKnife.bind fills the view fields in the constructor. The adapter must assign
     * checkedItems before the first bind, or contains and clear in bindViewHolder hit a null set.
     */
    static class ViewHolder extends BaseViewHolder<HistoryMessageModel.Message> {

        FGTextView tvName;
        ImageView ivVoice;
        FGTextView tvVoiceTime;
        FGTextView tvSender;
        FGTextView tvTime;
        View vBottomDivider;
        CheckBox mCheckBox;
        Set<HistoryMessageModel.Message> checkedItems;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindViewHolder(HistoryMessageModel.Message item) {
            // Holders are recycled, so both branches reset visibility, listeners and the checked
            // state. Otherwise a row would keep the previous item's click behaviour and tick.
            if (item.showSelect) {
                mCheckBox.setVisibility(View.VISIBLE);
                // The old listener is removed before setChecked. Otherwise restoring the tick
                // would fire the previous message's listener, change the set for that message and
                // post a spurious event.
                mCheckBox.setOnCheckedChangeListener(null);
                mCheckBox.setChecked(checkedItems.contains(item));
                // Tapping anywhere on the row flips the box, so every selection change goes
                // through the checked-change listener below.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCheckBox.setChecked(!mCheckBox.isChecked());
                    }
                });

                mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // For example, ticking a row adds the message and posts (true, message),
                        // and unticking removes it and posts (false, message). CompoundButton only
                        // calls this when the state really changes.
                        if (isChecked) {
                            checkedItems.add(item);
                        } else {
                            checkedItems.remove(item);
                        }
                        RxBus.getInstance().post(new BaseEvent<Tuple2<Boolean, HistoryMessageModel.Message>>(EVENT_CONVERSATION_DETAIL_SELECT_DATA_CHANGE,
                                new Tuple2<Boolean, HistoryMessageModel.Message>(isChecked, item)));
                    }
                });
            } else {
                mCheckBox.setVisibility(View.GONE);
                itemView.setOnClickListener(null);
                mCheckBox.setOnCheckedChangeListener(null);
                mCheckBox.setChecked(false);
                // Binding any row whose showSelect is false empties the shared set, so every tick
                // is dropped once a normal row is shown.
                checkedItems.clear();
            }

            tvName.setText(item.getFile_name());
            // Sender name and send time are appended directly after their string resources; no
            // separator is added here.
            tvSender.setText(itemView.getContext().getString(R.string.sender) + item.getCreate_user_name());
            // create_time must be non-null, because longValue unboxes it.
            tvTime.setText(itemView.getContext().getString(R.string.send_time) + DateUtils.formatDataTime(item.getCreate_time().longValue()));
            // The raw duration value is shown as is, with no time formatting.
            tvVoiceTime.setText(String.valueOf(item.getFile_duration()));

            // 选择模式下点击条目用于勾选，不播放
            if (!item.showSelect) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Earlier playback is ended first. The current listener's onCompleted
                        // clears the pulse on the row that started it, then stop and a null
                        // listener leave the player idle before the new source starts.
                        if (AudioPlayerManager.getInstance().getOnAudioPlayerListener() != null) {
                            // 回调完成方法
                            AudioPlayerManager.getInstance().getOnAudioPlayerListener().onCompleted();
                        }
                        AudioPlayerManager.getInstance().stop();
                        AudioPlayerManager.getInstance().setOnAudioPlayerListener(null);

                        AnimationSet animationSet = new AnimationSet(true);
                        // The pulse scales the voice icon from full size to 70% around its centre
                        // over 500 ms and repeats until clearAnimation runs in onError or
                        // onCompleted.
                        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.7f, 1f, 0.7f, Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        scaleAnimation.setDuration(500);
                        scaleAnimation.setRepeatCount(Animation.INFINITE);
                        animationSet.addAnimation(scaleAnimation);
                        ivVoice.startAnimation(animationSet);

                        // The cache key is "_" + id + "_" + url passed through
                        // AudioPlayerManager.md5. For example, id 42 and url u give md5("_42_u"),
                        // so two messages sharing one URL still get separate keys.
                        String cacheName = "_" + item.getId().toString() + "_" + item.getFile_url();
                        cacheName = AudioPlayerManager.getInstance().md5(cacheName);

                        AudioPlayerManager.getInstance().playUrlSource(v.getContext(), item.getFile_url(), cacheName);
                        // The player holds one listener, and each tap replaces it, so only the row
                        // tapped last receives these callbacks.
                        AudioPlayerManager.getInstance().setOnAudioPlayerListener(new AudioPlayerManager.OnAudioPlayerListener() {

                            @Override
                            public void onPrepared() {
                                Logger.e("onPrepared");
                            }

                            @Override
                            public void onBufferingUpdate(int percentage) {
                                Logger.e("onBufferingUpdate");
                            }

                            @Override
                            public void onError(int what, int extra) {
                                Logger.e("onError");
                                // On error, as on completion, the player is stopped, the listener
                                // is detached and the pulse is cleared, so the next tap starts
                                // from an idle player.
                                AudioPlayerManager.getInstance().stop();
                                AudioPlayerManager.getInstance().setOnAudioPlayerListener(null);
                                ivVoice.clearAnimation();
                            }

                            @Override
                            public void onCompleted() {
                                ivVoice.clearAnimation();
                                AudioPlayerManager.getInstance().stop();
                                AudioPlayerManager.getInstance().setOnAudioPlayerListener(null);
                                Logger.e("onCompleted");
                            }
                        });
                    }
                });
            }

        }
    }

}
