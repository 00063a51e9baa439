/*
 * Shows a conversation's video messages as a thumbnail, a duration and a play icon. Each message's
 * showSelect flag chooses between a checkbox row and a playable row. One adapter-owned set records
 * ticks across all holders, and each tick change posts (checked, message) on RxBus. In normal mode
 * only the play icon acts: it opens SmallVideoPlayActivity with the message's details as extras.
 * The thumbnail height is reapplied on every bind from a size worked out once from the screen
 * width.
 */
package com.ixrirex.firstgrid.activity.main.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.rxBus.RxBus;
import com.obtano.mark.common.tuple.Tuple2;
import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.FileUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.im.activity.SmallVideoPlayActivity;
import com.ixrirex.firstgrid.im.model.HistoryMessageModel;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.image.GlideRoundTransform;
import com.ixrirex.firstgrid.ui.recycler.BaseAdapter;
import com.ixrirex.firstgrid.ui.recycler.BaseViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_CONVERSATION_DETAIL_SELECT_DATA_CHANGE;

public class OrderConversationDetailVideoAdapter extends BaseAdapter<OrderConversationDetailVideoAdapter.ViewHolder, HistoryMessageModel.Message > {

    private int image_size = 0;

    /**
     * The ticked messages, shared by reference with every holder, so a tick is seen again when any
     * holder rebinds that message.
     */
    private final Set<HistoryMessageModel.Message> checkedItems = new HashSet<>();

    public OrderConversationDetailVideoAdapter(Context context, List<HistoryMessageModel.Message> objects) {
        super(context, objects);

        // For example, a 1080px screen where 52dp is 156px gives (1080 - 156) / 3 = 308px per
        // thumbnail height.
        image_size = (DensityUtil.getScreenW(context) - DensityUtil.dip2px(context, 52)) / 3;
    }

    @Override
    public ViewHolder getViewHolder(int viewType, View view) {
        ViewHolder holder = new ViewHolder(view);
        holder.checkedItems = checkedItems;
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the height is forced; the width stays as the layout sets it. This runs before
        // super.onBindViewHolder, so the size is in place before the row is bound.
        ViewGroup.LayoutParams layoutParams = holder.ivThumb.getLayoutParams();
        layoutParams.height = image_size;
        holder.ivThumb.setLayoutParams(layoutParams);

        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_order_conversation_detail_video;
    }

    static class ViewHolder extends BaseViewHolder<HistoryMessageModel.Message> {

        ImageView ivThumb;
        FGTextView tvTime;
        ImageView mIconPlay;
        CheckBox mCheckBox;
        Set<HistoryMessageModel.Message> checkedItems;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindViewHolder(HistoryMessageModel.Message item) {
            if (item.showSelect) {
                mCheckBox.setVisibility(View.VISIBLE);
                // The old listener is detached first, so restoring the tick cannot fire the
                // previous message's listener or post a stray event.
                mCheckBox.setOnCheckedChangeListener(null);
                mCheckBox.setChecked(checkedItems.contains(item));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row tap flips the box, and the change then goes through the listener
                        // below.
                        mCheckBox.setChecked(!mCheckBox.isChecked());
                    }
                });

                mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            checkedItems.add(item);
                        } else {
                            checkedItems.remove(item);
                        }
                        // The event carries (true, message) on tick and (false, message) on
                        // untick, after the set is updated.
                        RxBus.getInstance().post(new BaseEvent<Tuple2<Boolean, HistoryMessageModel.Message>>(EVENT_CONVERSATION_DETAIL_SELECT_DATA_CHANGE,
                                new Tuple2<Boolean, HistoryMessageModel.Message>(isChecked, item)));
                    }
                });

                // Removes any play action left on this recycled row, so selecting never starts
                // playback.
                mIconPlay.setOnClickListener(null);
            } else {
                mCheckBox.setVisibility(View.GONE);
                mCheckBox.setOnCheckedChangeListener(null);
                // In normal mode tapping the row itself does nothing; only the play icon responds.
                itemView.setOnClickListener(null);
                mCheckBox.setChecked(false);
                // Binding any row outside select mode empties the shared set and drops every tick.
                checkedItems.clear();

                mIconPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(itemView.getContext(), SmallVideoPlayActivity.class);
                        intent.putExtra("VideoUrl", item.getFile_url());
                        intent.putExtra("VideoTitle", item.getFile_name());
                        intent.putExtra("VideoSize", item.getFile_size());
                        intent.putExtra("VideoDuration", item.getFile_duration());
                        intent.putExtra("SenderName", item.getCreate_user_name());
                        // create_time must be non-null, because longValue unboxes it.
                        intent.putExtra("SendTimestamp", item.getCreate_time().longValue());
                        itemView.getContext().startActivity(intent);
                    }

                });
            }

            // Loads item.getContent() centre-cropped, then applies GlideRoundTransform with
            // argument 6. A grey placeholder shows while loading and video_load_failed shows on
            // error.
            Glide.with(itemView.getContext()).load(item.getContent()).centerCrop()
                    .transform(new BitmapTransformation[]{new GlideRoundTransform(itemView.getContext(), 6)})
                    .placeholder(R.drawable.bg_gray_4_corner_4dp).error(R.mipmap.video_load_failed)
                    .into(ivThumb);
            // The duration is formatted by FileUtils.getVideoTime rather than shown raw.
            tvTime.setText(FileUtils.getVideoTime(item.getFile_duration()));


        }
    }
}
