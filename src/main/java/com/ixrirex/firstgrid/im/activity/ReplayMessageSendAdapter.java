/*
 * Binds each ItemModel to an avatar cell and picks the first matching case: the "more" entry, a
 * group or order chat icon, a loaded head image, or a blue circle showing the end of the name. The
 * adapter binds only showList. allList is held separately and is read only when the "more" cell is
 * clicked, so the row can show fewer targets than the dialog lists.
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
import com.ixrirex.firstgrid.ui.image.GlideCircleTransform;
import com.ixrirex.firstgrid.ui.recycler.BaseAdapter;
import com.ixrirex.firstgrid.ui.recycler.BaseViewHolder;

import java.util.List;

/**
 * The row of forward targets in ReplayMessageSendDialog: an avatar per target, and a "more" entry
 * that lists every target (allList) in a ReplayMessageSendMembersDialog.
 */
public class ReplayMessageSendAdapter extends BaseAdapter<ReplayMessageSendAdapter.ViewHolder, ReplayMessageSendAdapter.ItemModel> {

    /**
     * Stored as the caller's list reference, not a copy. It is read at click time, so the dialog
     * gets the list's contents at that moment.
     */
    private List<ItemModel> allList;

    public ReplayMessageSendAdapter(Context context, List<ItemModel> showList, List<ItemModel> allList) {
        // showList goes to BaseAdapter; onBindViewHolder reads it back as objects by position.
        super(context, showList);
        this.allList = allList;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_replay_message_send;
    }

    @Override
    public ViewHolder getViewHolder(int viewType, View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Holders are recycled, so the non-more branch must clear the listener. Otherwise a plain
        // avatar that reuses a former "more" cell would still open the dialog.
        if (objects.get(position).isMore()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog takes the clicked view's context, so no Context field is kept in
                    // the adapter.
                    ReplayMessageSendMembersDialog dialog = new ReplayMessageSendMembersDialog(v.getContext());
                    dialog.setData(allList);
                    dialog.show();
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    static class ViewHolder extends BaseViewHolder<ItemModel> {
        ImageView ivHeadIcon;
        TextView tvHeadIcon;

        ViewHolder(View view) {
            super(view);
            ivHeadIcon = view.findViewById(R.id.iv_head_icon);
            tvHeadIcon = view.findViewById(R.id.tv_head_icon);
        }

        @Override
        public void bindViewHolder(ItemModel item) {
            Context context = itemView.getContext();
            // Every branch sets both the image and the text label, because a recycled holder keeps
            // whatever the previous item left in them.
            if (item.isMore()) {
                ivHeadIcon.setImageResource(R.mipmap.icon_more_members);
                tvHeadIcon.setText("");
                tvHeadIcon.setVisibility(View.GONE);
            } else if ("2".equals(item.getType()) || "3".equals(item.getType())) {
                Glide.with(context)
                        .load("2".equals(item.getType()) ? R.mipmap.icon_group_chat : R.mipmap.icon_order_group_chat)
                        .transform(new GlideCircleTransform(context))
                        .into(ivHeadIcon);
                tvHeadIcon.setText("");
                tvHeadIcon.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(item.getHeadURL())) {
                Glide.with(context)
                        .load(item.getHeadURL())
                        .transform(new GlideCircleTransform(context))
                        .error(R.drawable.shape_blue_circle)
                        .into(ivHeadIcon);
                tvHeadIcon.setText("");
                tvHeadIcon.setVisibility(View.GONE);
            } else {
                ivHeadIcon.setImageResource(R.drawable.shape_blue_circle);
                String name = Util.objectTostring(item.getName());
                // Shows the last two characters: "Zhang San" (9 chars) gives "an", while "Li" (2
                // chars) stays "Li".
                tvHeadIcon.setText(name.length() > 2 ? name.substring(name.length() - 2) : name);
                tvHeadIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * One forward target: name, avatar address, conversation type ("1" single, "2" group, "3"
     * order chat), or the "more" entry.
     */
    public static class ItemModel {
        private String name;
        private String headURL;
        private String type;
        private boolean more;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadURL() {
            return headURL;
        }

        public void setHeadURL(String headURL) {
            this.headURL = headURL;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isMore() {
            return more;
        }

        public void setMore(boolean more) {
            this.more = more;
        }
    }
}
