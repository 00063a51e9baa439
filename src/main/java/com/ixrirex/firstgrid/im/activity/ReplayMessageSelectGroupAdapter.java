/*
 * Lists conversations as selectable rows and records the user's choices in a list and a map shared
 * with the caller. Each bind sets the checkbox from whether the map holds the row's conversation
 * id. A click flips the checkbox and adds the conversation to both collections or removes it from
 * both. The holder fills in the name and a circular group icon, and ButterKnife supplies its
 * views.
 */
package com.ixrirex.firstgrid.im.activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.model.ConversationModel;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.image.GlideCircleTransform;
import com.ixrirex.firstgrid.ui.recycler.BaseAdapter;
import com.ixrirex.firstgrid.ui.recycler.BaseViewHolder;

import java.util.List;
import java.util.Map;

public class ReplayMessageSelectGroupAdapter extends BaseAdapter<ReplayMessageSelectGroupAdapter.ViewHolder, ConversationModel.Conversation> {

    /**
     * These are the caller's collections, kept as given so the caller sees each change; the map is
     * keyed by conversation id, and new picks are appended to the list.
     */
    private List<ConversationModel.Conversation> selectedList = null;
    private Map<String, ConversationModel.Conversation> selectedMap = null;

    public ReplayMessageSelectGroupAdapter(Context context, List<ConversationModel.Conversation> objects, List<ConversationModel.Conversation> selectedList, Map<String, ConversationModel.Conversation> selectedMap) {
        super(context, objects);
        this.selectedList = selectedList;
        this.selectedMap = selectedMap;
    }

    @Override
    public ViewHolder getViewHolder(int viewType, View item) {
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final ConversationModel.Conversation item = objects.get(position);
        // Divider shows under every row but the last: with 4 items, position 3 hides it.
        if (position == objects.size() - 1) {
            holder.vBottomLine.setVisibility(View.GONE);
        } else {
            holder.vBottomLine.setVisibility(View.VISIBLE);
        }
        holder.vBottomSpace.setVisibility(View.GONE);

        // Selection is read from the map because a recycled row's checkbox still carries the state
        // of the row it showed before.
        holder.checkbox.setSelected(selectedMap.get(item.getConversationId()) == null ? false : true);
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State read before the toggle picks the branch: a selected box is cleared and its
                // conversation removed from both collections, while an unselected one is set and
                // added to both, keeping map and list in step.
                boolean isSelect = v.isSelected();
                v.setSelected(!v.isSelected());
                if (isSelect) {
                    selectedMap.remove(item.getConversationId());
                    selectedList.remove(item);
                } else {
                    selectedMap.put(item.getConversationId(), item);
                    selectedList.add(item);
                }
            }
        });
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_replay_message_select_group;
    }

    // 内部类，就是ViewHolder
    static class ViewHolder extends BaseViewHolder<ConversationModel.Conversation> {

        View vLeftSpace;
        ImageView checkbox;
        ImageView ivHeadIcon;
        TextView tvHeadIcon;
        FrameLayout layoutHeadIcon;
        FGTextView tvName;
        View vBottomLine;
        View vBottomSpace;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindViewHolder(ConversationModel.Conversation item) {
            tvName.setText(Util.objectTostring(item.getConversationTitle()));

            // Type is compared as a trimmed string, so " 2" also picks the group icon.
            if (Util.objectTostring(item.getConversationType()).trim().equals("2")) {
                Glide.with(itemView.getContext())
                        .load(R.mipmap.icon_group_chat)
                        .transform(new GlideCircleTransform(itemView.getContext()))
                        .into(ivHeadIcon);
                // Text avatar is hidden and emptied because the icon image replaces it.
                tvHeadIcon.setVisibility(View.GONE);
                tvHeadIcon.setText("");
            } else if (Util.objectTostring(item.getConversationType()).trim().equals("3")) {
                Glide.with(itemView.getContext())
                        .load(R.mipmap.icon_order_group_chat)
                        .transform(new GlideCircleTransform(itemView.getContext()))
                        .into(ivHeadIcon);
                tvHeadIcon.setVisibility(View.GONE);
                tvHeadIcon.setText("");
            }
        }
    }
}
