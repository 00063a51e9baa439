/*
 * Lists every forwarding target in a vertical dialog, each row showing an avatar image or the last
 * characters of the name. setData copies the given entries into the dialog's own list and
 * refreshes MyAdapter, which init built around that list; a null argument empties the list. Each
 * row picks its avatar by the entry's type first and by its head URL second, and the last row
 * hides its bottom separator. Both the exit button and a touch outside close the dialog.
 */
package com.ixrirex.firstgrid.im.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.image.GlideCircleTransform;
import com.ixrirex.firstgrid.ui.recycler.BaseAdapter;
import com.ixrirex.firstgrid.ui.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReplayMessageSendMembersDialog extends Dialog implements View.OnClickListener {
    RecyclerView recyclerView;
    ImageView btnExit;
    private MyAdapter adapter;
    /**
     * Owned by the dialog and handed to MyAdapter once; setData changes its contents instead of
     * replacing it.
     */
    private List<ReplayMessageSendAdapter.ItemModel> objects = new ArrayList<>();

    public ReplayMessageSendMembersDialog(Context context) {
        super(context);
        init();
    }

    public ReplayMessageSendMembersDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }


    protected ReplayMessageSendMembersDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * The window wraps its content at the centre with a transparent background, so only the
     * layout's own drawing shows.
     */
    private void init() {
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_replay_message_send_members);
        btnExit = this.findViewById(R.id.btn_exit);
        recyclerView = this.findViewById(com.ixrirex.firstgrid_android.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new MyAdapter(getContext(), objects);
        recyclerView.setAdapter(adapter);

        btnExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The exit id comes from com.ixrirex.firstgrid.R, while the list id comes from the other R
        // class; this is the only id matched here.
        if (view.getId() == R.id.btn_exit) {
            dismiss();
        }
    }


    public void setData(List<ReplayMessageSendAdapter.ItemModel> data) {
        // Clearing before copying makes each call replace the rows rather than append to them, and
        // because the entries are copied, later adds or removes on the caller's list do not reach
        // the rows until setData is called again.
        objects.clear();
        if (data != null) {
            objects.addAll(data);
        }

        adapter.notifyDataSetChanged();
    }


    /**
     * Being static, it cannot reach the dialog, so the objects read in onBindViewHolder is the
     * list held by BaseAdapter.
     */
    static class MyAdapter extends BaseAdapter<MyAdapter.ViewHolder, ReplayMessageSendAdapter.ItemModel> {

        public MyAdapter(Context context, List<ReplayMessageSendAdapter.ItemModel> objects) {
            super(context, objects);
        }

        @Override
        public int getLayout(int viewType) {
            return R.layout.item_replay_message_recently;
        }

        @Override
        public ViewHolder getViewHolder(int viewType, View itemView) {
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // Only the final row drops its separator: with 5 entries, rows 0 to 3 show it and row
            // 4 hides it. The bottom spacer is hidden on every row.
            holder.vBottomLine.setVisibility(position == objects.size() - 1 ? View.GONE : View.VISIBLE);
            holder.vBottomSpace.setVisibility(View.GONE);
        }

        static class ViewHolder extends BaseViewHolder<ReplayMessageSendAdapter.ItemModel> {
            View vLeftSpace;

            ImageView checkbox;
            ImageView ivHeadIcon;
            TextView tvHeadIcon;
            FrameLayout layoutHeadIcon;
            FGTextView tvName;
            View vBottomLine;
            View vBottomSpace;

            public ViewHolder(View itemView) {
                super(itemView);

                vLeftSpace = itemView.findViewById(R.id.v_left_space);
                checkbox = itemView.findViewById(R.id.checkbox);
                ivHeadIcon = itemView.findViewById(com.ixrirex.firstgrid_android.R.id.iv_head_icon);
                tvHeadIcon = itemView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_head_icon);
                layoutHeadIcon = itemView.findViewById(R.id.layout_head_icon);
                tvName = itemView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
                vBottomLine = itemView.findViewById(R.id.v_bottom_line);
                vBottomSpace = itemView.findViewById(R.id.v_bottom_space);
            }

            @Override
            public void bindViewHolder(ReplayMessageSendAdapter.ItemModel item) {
                // The row layout has a checkbox that this list never uses, so it is hidden on
                // every bind.
                checkbox.setVisibility(View.GONE);
                tvName.setText(Util.objectTostring(item.getName()));

                // Checks run in this order: types "2" and "3" get fixed group icons whatever head
                // URL they carry; only other types use the head URL, and without one the row falls
                // back to text.
                if (item.getType().equals("2")) {
                    Glide.with(itemView.getContext())
                            .load(R.mipmap.icon_group_chat)
                            .transform(new GlideCircleTransform(itemView.getContext()))
                            .into(ivHeadIcon);

                    // Each image branch also empties and hides the text avatar, because a recycled
                    // row may still carry text from an earlier entry.
                    tvHeadIcon.setText("");
                    tvHeadIcon.setVisibility(View.GONE);

                } else if (item.getType().equals("3")) {

                    Glide.with(itemView.getContext())
                            .load(R.mipmap.icon_order_group_chat)
                            .transform(new GlideCircleTransform(itemView.getContext()))
                            .into(ivHeadIcon);
                    tvHeadIcon.setVisibility(View.GONE);
                    tvHeadIcon.setText("");

                } else if (!TextUtils.isEmpty(item.getHeadURL())) {
                    // Loads the remote avatar clipped to a circle; if loading fails, the blue
                    // circle shape is shown instead.
                    Glide.with(itemView.getContext())
                            .load(item.getHeadURL())
                            .transform(new GlideCircleTransform(itemView.getContext()))
                            .error(R.drawable.shape_blue_circle)
                            .into(ivHeadIcon);

                    tvHeadIcon.setText("");
                    tvHeadIcon.setVisibility(View.GONE);
                } else {

                    // Clearing Glide first cancels any load still pending from the row's earlier
                    // entry, which could otherwise overwrite the blue circle set next.
                    Glide.with(itemView.getContext()).clear(ivHeadIcon);
                    ivHeadIcon.setImageResource(R.drawable.shape_blue_circle);

                    // Without an avatar, show the last two characters of the name
                    String tempText = Util.objectTostring(item.getName());
                    // Example: the name "abcde" shows "de", while a name of two characters or
                    // fewer is shown whole.
                    tvHeadIcon.setText(tempText.length() > 2 ? tempText.substring(tempText.length() - 2) : tempText);
                    tvHeadIcon.setVisibility(View.VISIBLE);
                }
            }


        }
    }
}
