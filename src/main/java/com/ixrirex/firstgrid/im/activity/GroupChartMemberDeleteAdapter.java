/*
 * Lists group chat members for removal, one row per ItemModel, which pairs a member with a
 * selected flag. The holder's bindViewHolder fills the name and avatar, and onBindViewHolder wires
 * the checkbox. Each tap flips the item's flag and the view's selected state, changes
 * selectedCount by one and asks the GroupChartMemberDeleteActivity context to refresh.
 * selectedCount is kept apart from the items' flags: setSelectedCount gives its starting value,
 * and only taps change it after that.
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
import com.ixrirex.firstgrid.im.model.ConversationInfoModel;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.image.GlideCircleTransform;
import com.ixrirex.firstgrid.ui.recycler.BaseAdapter;
import com.ixrirex.firstgrid.ui.recycler.BaseViewHolder;

import java.util.List;

public class GroupChartMemberDeleteAdapter extends BaseAdapter<GroupChartMemberDeleteAdapter.ViewHolder, GroupChartMemberDeleteAdapter.ItemModel> {
    /**
     * This is a running count of checked rows; it starts at 0, and nothing here recomputes it from
     * the items.
     */
    private int selectedCount = 0;

    public GroupChartMemberDeleteAdapter(Context context, List<ItemModel> objects) {
        super(context, objects);
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    @Override
    public ViewHolder getViewHolder(int viewType, View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ItemModel itemModel = objects.get(position);
        // The old listener is removed before setSelected restores this item's state on the
        // recycled checkbox.
        holder.checkbox.setOnClickListener(null);
        holder.checkbox.setSelected(itemModel.isSelected);
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's own selected flag decides the direction, e.g. tapping a selected box
                // unselects it and drops a count of 3 to 2.
                if (v.isSelected()) {
                    itemModel.isSelected = false;
                    v.setSelected(false);
                    selectedCount--;
                } else {
                    itemModel.isSelected = true;
                    v.setSelected(true);
                    selectedCount++;
                }
                ((GroupChartMemberDeleteActivity) context).updateSelectedSize();
            }
        });

        // Only the last row hides its bottom line.
        if (position == objects.size() - 1) {
            holder.vBottomLine.setVisibility(View.GONE);
        } else {
            holder.vBottomLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_group_chart_member_delete;
    }

    /**
     * The view fields are filled by ButterKnife in the constructor through the matching binding
     * class.
     */
    static class ViewHolder extends BaseViewHolder<ItemModel> {
        View vLeftSpace;
        ImageView checkbox;
        ImageView ivHeadIcon;
        TextView tvHeadIcon;
        FrameLayout layoutHeadIcon;
        FGTextView tvName;
        FGTextView tvDesc;
        View vBottomLine;
        View vBottomSpace;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        @Override
        public void bindViewHolder(ItemModel item) {
            checkbox.setOnClickListener(null);
            tvName.setText(Util.objectTostring(item.memberBean.getUserName()));
            // With no portrait, the row shows a blue circle with the last two characters of the
            // user name. With a portrait, it loads the URL built by imageUrlWithWDID as a circle,
            // then hides and empties the initials.
            if (Util.isNullAndEmptyWithString(Util.objectTostring(item.memberBean.getPortrait()))) {
                // Clearing the view's Glide request keeps an earlier load on this recycled row
                // from replacing the circle.
                Glide.with(itemView.getContext()).clear(ivHeadIcon);
                ivHeadIcon.setImageResource(R.drawable.shape_blue_circle);
                String writerName = Util.objectTostring(Util.objectTostring(Util.objectTostring(item.memberBean.getUserName())));
                tvHeadIcon.setText(writerName.length() > 2 ? writerName.substring(writerName.length() - 2) : writerName);
                tvHeadIcon.setVisibility(View.VISIBLE);
            } else {
                String imagePath = Util.imageUrlWithWDID(Util.objectTostring(item.memberBean.getPortrait()));
                Glide.with(itemView.getContext()).load(imagePath)
                        .transform(new GlideCircleTransform(itemView.getContext()))
                        .placeholder(R.drawable.shape_blue_circle)
                        .error(R.drawable.shape_blue_circle)
                        .into(ivHeadIcon);
                tvHeadIcon.setVisibility(View.GONE);
                tvHeadIcon.setText("");
            }
        }
    }

    /**
     * Holds one row's data: the member and whether it is checked. The checkbox tap writes
     * isSelected directly on this object.
     */
    public static class ItemModel {
        private boolean isSelected;
        private ConversationInfoModel.MemberListBean memberBean;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public ConversationInfoModel.MemberListBean getMemberBean() {
            return memberBean;
        }

        public void setMemberBean(ConversationInfoModel.MemberListBean memberBean) {
            this.memberBean = memberBean;
        }
    }

}
