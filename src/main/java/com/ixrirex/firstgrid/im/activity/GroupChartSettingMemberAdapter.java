/*
 * Adapts a group chat's member list into avatar cells, where entries whose user id is "add" or
 * "delete" act as action buttons. Each bind first forces the avatar image and text to the square
 * size head_size. It then tags the row with its position and attaches this adapter as the click
 * listener. onClick reads the tag back and, for an action entry, opens the add-member or
 * delete-member activity for a result with request code 332 or 333. onClick casts the context to
 * GroupChartSettingActivity, so the adapter must be built with that activity.
 */
package com.ixrirex.firstgrid.im.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.model.ConversationInfoModel;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.image.GlideCircleTransform;
import com.ixrirex.firstgrid.ui.recycler.BaseAdapter;
import com.ixrirex.firstgrid.ui.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GroupChartSettingMemberAdapter extends BaseAdapter<GroupChartSettingMemberAdapter.ViewHolder, ConversationInfoModel.MemberListBean> implements View.OnClickListener{

    /**
     * head_size is the screen width minus 88dp, split into eight equal parts. For example, a 1080
     * px screen at density 3 gives (1080 - 264) / 8 = 102 px per avatar.
     */
    private int head_size = 0;

    public GroupChartSettingMemberAdapter(Context context, List<ConversationInfoModel.MemberListBean> objects) {
        super(context, objects);
        head_size = (DensityUtil.getScreenW(context) - DensityUtil.dip2px(context, 88)) / 8;
    }

    @Override
    public ViewHolder getViewHolder(int viewType, View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both head views are resized before super.onBindViewHolder, so binding draws into cells
        // that are already square.
        ViewGroup.LayoutParams layoutParams = holder.ivHeadIcon.getLayoutParams();
        layoutParams.width = layoutParams.height = head_size;
        holder.ivHeadIcon.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams textLayoutParams = holder.tvHeadIcon.getLayoutParams();
        textLayoutParams.width = textLayoutParams.height = head_size;
        holder.tvHeadIcon.setLayoutParams(textLayoutParams);

        super.onBindViewHolder(holder, position);
        ConversationInfoModel.MemberListBean bean = objects.get(position);
        // The position tag is how the single shared listener finds the clicked bean in onClick.
        holder.itemView.setTag(position);
        // Every branch attaches the same listener. Telling add, delete and ordinary members apart
        // happens in onClick.
        if (bean.getUserId().equals("add")) {
            holder.itemView.setOnClickListener(this);
        } else if (bean.getUserId().equals("delete")) {
            holder.itemView.setOnClickListener(this);
        } else {
            holder.itemView.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        // Clicks on ordinary members fall through both checks and do nothing.
        int position = (int) v.getTag();
        ConversationInfoModel.MemberListBean bean = objects.get(position);
        if (bean.getUserId().equals("add")) {
            Intent intent = new Intent(context, GroupChartMemberAddMemberActivity.class);
            intent.putExtra("conversationId", ((GroupChartSettingActivity) context).getConversationId());
            intent.putExtra("conversationType", ((GroupChartSettingActivity) context).getConversationInfo().getInfo().getType());
            // The member list is copied into an ArrayList, which is the type handed to putExtra
            // for membersList.
            ArrayList<ConversationInfoModel.MemberListBean> list = new ArrayList<>();
            list.addAll(((GroupChartSettingActivity) context).getConversationInfo().getMemberList());
            intent.putExtra("membersList", list);
            ((GroupChartSettingActivity) context).startActivityForResult(intent, 332);
        } else if (bean.getUserId().equals("delete")) {
            Intent intent = new Intent(context, GroupChartMemberDeleteActivity.class);
            intent.putExtra("conversationId", ((GroupChartSettingActivity) context).getConversationId());
            intent.putExtra("conversationType", ((GroupChartSettingActivity) context).getConversationInfo().getInfo().getType());
            // Unlike the add path, the delete screen also receives the conversation creator's user
            // id as ownerUserId.
            intent.putExtra("ownerUserId", ((GroupChartSettingActivity) context).getConversationInfo().getInfo().getCreate_user());
            ArrayList<ConversationInfoModel.MemberListBean> list = new ArrayList<>();
            list.addAll(((GroupChartSettingActivity) context).getConversationInfo().getMemberList());
            intent.putExtra("membersList", list);
            ((GroupChartSettingActivity) context).startActivityForResult(intent, 333);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_group_chart_setting_member;
    }

    static class ViewHolder extends BaseViewHolder<ConversationInfoModel.MemberListBean> {
        @BindView(com.ixrirex.firstgrid_android.R.id.iv_head_icon)
        ImageView ivHeadIcon;
        @BindView(com.ixrirex.firstgrid_android.R.id.tv_head_icon)
        TextView tvHeadIcon;
        @BindView(com.ixrirex.firstgrid_android.R.id.tv_name)
        FGTextView tvName;
        @BindView(R.id.layout_item)
        LinearLayout layoutItem;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindViewHolder(ConversationInfoModel.MemberListBean item) {
            // Action entries show only their icon. The name and text overlay are cleared because
            // holders are recycled.
            if (item.getUserId().equals("add")) {
                ivHeadIcon.setImageResource(R.mipmap.icon_addmember);
                tvName.setText("");

                tvHeadIcon.setText("");
                tvHeadIcon.setVisibility(View.GONE);
            } else if (item.getUserId().equals("delete")) {
                ivHeadIcon.setImageResource(R.mipmap.icon_deletemember);
                tvName.setText("");

                tvHeadIcon.setText("");
                tvHeadIcon.setVisibility(View.GONE);
            } else {
                tvName.setText(Util.objectTostring(item.getUserName()));
                if (Util.isNullAndEmptyWithString(Util.objectTostring(item.getPortrait()))) {
                    ivHeadIcon.setImageResource(R.drawable.shape_blue_circle);
                    String title = Util.objectTostring(item.getUserName());
                    // Without a portrait the overlay shows at most the last two characters of the
                    // name. For example, "ABCDE" becomes "DE", while "AB" or "A" stays whole.
                    tvHeadIcon.setText(title.length() > 2 ? title.substring(title.length() - 2) : title);
                    tvHeadIcon.setVisibility(View.VISIBLE);
                } else {
                    // With a portrait, Glide loads it as a circle and shows the blue circle only
                    // on error. Unlike the selected-members dialog, no placeholder is set.
                    String headUrl = Util.imageUrlWithWDID(Util.objectTostring(item.getPortrait()));
                    Glide.with(itemView.getContext())
                            .load(headUrl)
                            .transform(new GlideCircleTransform(itemView.getContext()))
                            .error(R.drawable.shape_blue_circle)
                            .into(ivHeadIcon);
                    tvHeadIcon.setText("");
                    tvHeadIcon.setVisibility(View.GONE);
                }
            }
        }
    }
}
