/*
 * Recycler adapter for the member list of a group chat that marks every member whose user id
 * matches the group owner id. For each row it first calls the base binding, then sets the owner
 * badge, the spacer and the divider. ViewHolder.bindViewHolder sets the name and either loads a
 * round portrait or shows a blue circle with the last two characters of the name.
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

public class GroupChartMemberAdapter extends BaseAdapter<GroupChartMemberAdapter.ViewHolder, ConversationInfoModel.MemberListBean> {

    private String groupOwnerId;

    public GroupChartMemberAdapter(Context context, String groupOwnerId, List<ConversationInfoModel.MemberListBean> objects) {
        super(context, objects);

        this.groupOwnerId = groupOwnerId;
    }

    @Override
    public ViewHolder getViewHolder(int viewType, View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Both ids pass through Util.objectTostring before equals. Every matching row, not just
        // one, gets the role icon and label plus a bottom spacer instead of a divider. Other rows
        // show the divider except on the last position: with 5 members, position 4 has none.
        if (Util.objectTostring(objects.get(position).getUserId()).equals(Util.objectTostring(groupOwnerId))) {
            holder.ivRole.setVisibility(View.VISIBLE);
            holder.tvRole.setVisibility(View.VISIBLE);
            holder.vBottomLine.setVisibility(View.GONE);
            holder.vBottomSpace.setVisibility(View.VISIBLE);
        } else {
            holder.ivRole.setVisibility(View.GONE);
            holder.tvRole.setVisibility(View.GONE);
            holder.vBottomSpace.setVisibility(View.GONE);

            if (position != objects.size() - 1) {
                holder.vBottomLine.setVisibility(View.VISIBLE);
            } else {
                holder.vBottomLine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_group_chart_member;
    }

    static class ViewHolder extends BaseViewHolder<ConversationInfoModel.MemberListBean> {

        ImageView ivHeadIcon;
        TextView tvHeadIcon;
        FrameLayout layoutHeadIcon;
        FGTextView tvName;
        FGTextView tvDesc;
        ImageView ivRole;
        FGTextView tvRole;
        View vBottomLine;
        View vBottomSpace;

        ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        @Override
        public void bindViewHolder(ConversationInfoModel.MemberListBean bean) {
            tvName.setText(Util.objectTostring(bean.getUserName()));
            String portrait = Util.objectTostring(bean.getPortrait());
            if (Util.isNullAndEmptyWithString(portrait)) {
                // Clearing any pending Glide request first stops an earlier load on this recycled
                // view from overwriting the placeholder circle.
                Glide.with(itemView.getContext()).clear(ivHeadIcon);
                ivHeadIcon.setImageResource(R.drawable.shape_blue_circle);
                String tvHeadIconText = Util.objectTostring(bean.getUserName());
                // Keeps at most the last two characters: "abcde" becomes "de", while "ab" or "a"
                // is shown unchanged.
                tvHeadIcon.setText(tvHeadIconText.length() > 2 ? tvHeadIconText.substring(tvHeadIconText.length() - 2) : tvHeadIconText);
                tvHeadIcon.setVisibility(View.VISIBLE);
            } else {
                // The portrait goes through Util.imageUrlWithWDID before loading, a failed load
                // falls back to the blue circle, and the initials text is cleared and hidden.
                portrait = Util.imageUrlWithWDID(portrait);
                Glide.with(itemView.getContext())
                        .load(portrait)
                        .transform(new GlideCircleTransform(itemView.getContext()))
                        .error(R.drawable.shape_blue_circle)
                        .into(ivHeadIcon);

                tvHeadIcon.setText("");
                tvHeadIcon.setVisibility(View.GONE);
            }
        }
    }
}
