/*
 * Shows the contacts chosen so far, each with a name, an avatar and a delete button that takes the
 * contact out of the adapter's list. The avatar is a circular image loaded from an address built
 * from the contact's WDID. When there is no WDID, it is a blue circle with the last two characters
 * of the name.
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
import com.ixrirex.firstgrid.model.ZZJGYHBModel;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.image.GlideCircleTransform;
import com.ixrirex.firstgrid.ui.recycler.BaseAdapter;
import com.ixrirex.firstgrid.ui.recycler.BaseViewHolder;

import java.util.List;

public class ReplayMessageSelectedContactAdapter extends BaseAdapter<ReplayMessageSelectedContactAdapter.ViewHolder, GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>> {

    public ReplayMessageSelectedContactAdapter(Context context, List<GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>> objects) {
        super(context, objects);
    }

    @Override
    public ViewHolder getViewHolder(int viewType, View item) {
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean> item = objects.get(position);

        // Divider is hidden only under the last row, e.g. position 2 of 3 items.
        if (position == objects.size() - 1) {
            holder.vBottomLine.setVisibility(View.GONE);
        } else {
            holder.vBottomLine.setVisibility(View.VISIBLE);
        }
        holder.vBottomSpace.setVisibility(View.GONE);

        // The position is the one captured at bind time; notifyDataSetChanged afterwards rebinds
        // the rows, so each listener gets its row's new position.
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

    // 内部类，就是ViewHolder
    static class ViewHolder extends BaseViewHolder<GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>> {

        ImageView ivHeadIcon;
        TextView tvHeadIcon;
        FrameLayout layoutHeadIcon;
        FGTextView tvName;
        ImageView btnDelete;
        View vBottomLine;
        View vBottomSpace;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindViewHolder(GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean> item) {
            tvName.setText(Util.objectTostring(item.getData().getYHXM()));

            // With a WDID the photo is fetched from the address Util.imageUrlWithWDID builds and
            // cropped to a circle, falling back to the blue circle drawable if loading fails; the
            // text avatar is hidden and emptied.
            if (item.getData().getWDID() != null) {
                String str = Util.imageUrlWithWDID(Util.objectTostring(item.getData().getWDID()));
                Glide.with(itemView.getContext())
                        .load(str)
                        .transform(new GlideCircleTransform(itemView.getContext()))
                        .error(R.drawable.shape_blue_circle)
                        .into(ivHeadIcon);
                tvHeadIcon.setVisibility(View.GONE);
                tvHeadIcon.setText("");
            } else {
                // Without a WDID the blue circle becomes the background for letters taken from the
                // name.
                ivHeadIcon.setImageResource(R.drawable.shape_blue_circle);
                String str = Util.objectTostring(item.getData().getYHXM());
                // Keeps only the last two characters: a three-character name "abc" shows "bc",
                // while names of two characters or fewer are shown whole.
                if (str.length() > 2) {
                    str = str.substring(str.length() - 2);
                }
                tvHeadIcon.setText(str);
                tvHeadIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
