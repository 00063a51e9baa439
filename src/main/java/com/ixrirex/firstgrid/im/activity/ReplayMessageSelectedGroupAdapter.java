package com.ixrirex.firstgrid.im.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.im.model.ConversationModel;
import com.ixrirex.firstgrid.ui.recycler.BaseAdapter;
import com.ixrirex.firstgrid.ui.recycler.BaseViewHolder;

import java.util.List;

/**
 * Shows the group chats already chosen as forward targets, with a delete button per row;
 * deleting edits the list passed in.
 */
public class ReplayMessageSelectedGroupAdapter extends BaseAdapter<ReplayMessageSelectedGroupAdapter.ViewHolder, ConversationModel.Conversation> {

    public ReplayMessageSelectedGroupAdapter(Context context, List<ConversationModel.Conversation> objects) {
        super(context, objects);
    }

    @Override
    public ViewHolder getViewHolder(int viewType, View item) {
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.vBottomLine.setVisibility(position == objects.size() - 1 ? View.GONE : View.VISIBLE);
        holder.vBottomSpace.setVisibility(View.GONE);
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                objects.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayout(int viewType) {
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
            ReplayMessageSelectedRecentlyAdapter.bindConversation(itemView.getContext(), item, ivHeadIcon, tvHeadIcon, tvName);
        }
    }
}
