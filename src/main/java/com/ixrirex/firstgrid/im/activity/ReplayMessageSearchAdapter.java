/*
 * Supplies a recycler adapter for string items whose rows use the replay-message search layout;
 * ButterKnife fills each row's views into a ViewHolder when the holder is built.
 */
package com.ixrirex.firstgrid.im.activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.recycler.BaseAdapter;
import com.ixrirex.firstgrid.ui.recycler.BaseViewHolder;

import java.util.List;

/**
 * Item type is String; the context and the caller's list go straight to the base adapter.
 */
public class ReplayMessageSearchAdapter extends BaseAdapter<ReplayMessageSearchAdapter.ViewHolder, String> {

    public ReplayMessageSearchAdapter(Context context, List<String> objects) {
        super(context, objects);
    }

    @Override
    public ViewHolder getViewHolder(int viewType, View item) {
        return new ViewHolder(item);
    }

    @Override
    public int getLayout(int viewType) {
        // Every view type gets the same layout, so the adapter has a single kind of row.
        return R.layout.item_replay_message_search;
    }

    // 内部类，就是ViewHolder
    static class ViewHolder extends BaseViewHolder<String> {

        FGTextView tvRole;
        View vLeftSpace;
        ImageView checkbox;
        ImageView ivHeadIcon;
        TextView tvHeadIcon;
        FrameLayout layoutHeadIcon;
        FGTextView tvName;
        FGTextView tvDesc1;
        FGTextView tvDesc2;
        View vBottomLine;
        View vBottomSpace;

        ViewHolder(View view) {
            super(view);
            // Must run after super so the holder exists; it fills the fields above from the row
            // view through the matching _ViewBinding class.
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindViewHolder(String item) {

        }
    }
}
