/*
 * Binds each selected conversation row and lets its delete button remove that entry from the
 * adapter's list. Row appearance comes from bindConversation, which the ViewHolder calls with its
 * own views. It picks a fixed chat icon, a loaded portrait or text initials. Position decides the
 * divider: only the last row hides it.
 */
package com.ixrirex.firstgrid.im.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.model.ConversationModel;
import com.ixrirex.firstgrid.ui.image.GlideCircleTransform;
import com.ixrirex.firstgrid.ui.recycler.BaseAdapter;
import com.ixrirex.firstgrid.ui.recycler.BaseViewHolder;

import java.util.List;

/**
 * Shows the recent conversations already chosen as forward targets, with a delete button per row;
 * deleting edits the list passed in.
 */
public class ReplayMessageSelectedRecentlyAdapter extends BaseAdapter<ReplayMessageSelectedRecentlyAdapter.ViewHolder, ConversationModel.Conversation> {

    public ReplayMessageSelectedRecentlyAdapter(Context context, List<ConversationModel.Conversation> objects) {
        super(context, objects);
    }

    @Override
    public ViewHolder getViewHolder(int viewType, View item) {
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // With three rows, only position 2 hides its divider, and the bottom spacer is hidden on
        // every row.
        holder.vBottomLine.setVisibility(position == objects.size() - 1 ? View.GONE : View.VISIBLE);
        holder.vBottomSpace.setVisibility(View.GONE);
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full refresh rebinds every remaining row, so each delete listener is set
                // again with that row's new position.
                objects.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayout(int viewType) {
        // Every row uses this layout, whatever the view type.
        return R.layout.item_replay_message_selected;
    }

    static class ViewHolder extends BaseViewHolder<ConversationModel.Conversation> {
        ImageView ivHeadIcon;
        TextView tvHeadIcon;
        TextView tvName;
        ImageView btnDelete;
        View vBottomLine;
        View vBottomSpace;

        ViewHolder(View view) {
            super(view);
            ivHeadIcon = view.findViewById(R.id.iv_head_icon);
            tvHeadIcon = view.findViewById(R.id.tv_head_icon);
            tvName = view.findViewById(R.id.tv_name);
            btnDelete = view.findViewById(R.id.btn_delete);
            vBottomLine = view.findViewById(R.id.v_bottom_line);
            vBottomSpace = view.findViewById(R.id.v_bottom_space);
        }

        @Override
        public void bindViewHolder(ConversationModel.Conversation item) {
            bindConversation(itemView.getContext(), item, ivHeadIcon, tvHeadIcon, tvName);
        }
    }

    /**
     * Group ("2") and order ("3") chats show their fixed icon; others the sender's portrait, or the
     * last two characters of the title on a blue circle.
     */
    static void bindConversation(Context context, ConversationModel.Conversation item, ImageView ivHeadIcon, TextView tvHeadIcon, TextView tvName) {
        tvName.setText(Util.objectTostring(item.getConversationTitle()));
        String type = Util.objectTostring(item.getConversationType());
        // Types 2 and 3 pick between the two fixed drawables in the ternary below. Every other
        // type falls through to the portrait check.
        if (type.equals("2") || type.equals("3")) {
            Glide.with(context)
                    .load(type.equals("2") ? R.mipmap.icon_group_chat : R.mipmap.icon_order_group_chat)
                    .transform(new GlideCircleTransform(context))
                    .into(ivHeadIcon);
            // Rows are recycled, so each branch resets the initials view: the image branches clear
            // and hide it, and the last branch shows it.
            tvHeadIcon.setText("");
            tvHeadIcon.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(item.getSenderPortraitUri())) {
            // A failed portrait load falls back to the blue circle, but without initials, because
            // the text is hidden.
            Glide.with(context)
                    .load(Util.imageUrlWithWDID(Util.objectTostring(item.getSenderPortraitUri())))
                    .transform(new GlideCircleTransform(context))
                    .error(R.drawable.shape_blue_circle)
                    .into(ivHeadIcon);
            tvHeadIcon.setText("");
            tvHeadIcon.setVisibility(View.GONE);
        } else {
            // Clearing cancels any pending portrait load for this view, so a late result from a
            // recycled row can't replace the blue circle.
            Glide.with(context).clear(ivHeadIcon);
            ivHeadIcon.setImageResource(R.drawable.shape_blue_circle);
            String name = Util.objectTostring(item.getConversationTitle());
            // The initials are the title's last two characters, so Alice gives ce. A title of two
            // or fewer characters is shown whole.
            tvHeadIcon.setText(name.length() > 2 ? name.substring(name.length() - 2) : name);
            tvHeadIcon.setVisibility(View.VISIBLE);
        }
    }
}
