/*
 * Shows a full-screen, bottom-anchored dialog that lists chosen members and lets the user remove
 * rows before confirming. setData swaps the caller's list into objects and shows or hides the
 * empty-state text. The init method builds the adapter, so setData must only be called after
 * construction. A row's delete button appends that entry to the deletes list it shares with the
 * dialog, then removes it and refreshes. The navigation bar's back click dismisses the dialog and
 * calls onLeftClick. Its right click dismisses the dialog and hands objects to the listener.
 */
package com.ixrirex.firstgrid.im.activity;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.ZZJGYHBModel;
import com.ixrirex.firstgrid.ui.BaseDialog;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.image.GlideCircleTransform;
import com.ixrirex.firstgrid.ui.recycler.BaseAdapter;
import com.ixrirex.firstgrid.ui.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GroupChartMemberSelectedDialog extends BaseDialog implements BaseNavigationViewNew.ClickCallback {

    BaseNavigationViewNew navigationView;
    RecyclerView recyclerView;
    FGTextView tvNoData;

    private List<GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>> objects = new ArrayList<>();
    /**
     * MyAdapter gets this same list instance, so rows removed with the delete button are appended
     * here. setData empties it on every call.
     */
    private List<GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>> deletes = new ArrayList<>();
    private MyAdapter adapter = null;
    private OnDialogClickListener onDialogClickListener = null;

    public GroupChartMemberSelectedDialog( Context context) {
        super(context, R.style.BaseBottomDialog5);
        init();
    }

    private void init() {
        // A transparent window that fills the screen means only the inflated layout is drawn over
        // the activity.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawableResource(
                R.color.transparent);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setContentView(R.layout.dialog_selected_members);

        // The findViewById lookups must come after setContentView, or they return null.
        navigationView = findViewById(com.ixrirex.firstgrid_android.R.id.navigationView);
        recyclerView = findViewById(com.ixrirex.firstgrid_android.R.id.recycler_view);
        tvNoData = findViewById(com.ixrirex.firstgrid_android.R.id.tv_no_data);

        // Navigation bar clicks come back to onBackClick and onRightClick below.
        navigationView.setClickCallback(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is created once here. Later data changes only refill the lists and call
        // notifyDataSetChanged.
        adapter = new MyAdapter(getContext(), objects, deletes);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onBackClick() {
        // The dialog dismisses before the listener runs, so a listener that reopens it starts from
        // a closed state.
        dismiss();
        if (onDialogClickListener != null) {
            onDialogClickListener.onLeftClick();
        }
    }

    @Override
    public void onRightClick() {
        // The listener gets the dialog's own objects list rather than a copy. Later calls to
        // setData clear and refill it.
        dismiss();
        if (onDialogClickListener != null) {
            onDialogClickListener.onRightClick(objects);
        }
    }

    /**
     * A null or empty argument clears both lists, refreshes the rows and shows tvNoData. A list of
     * three members shows three rows and hides tvNoData. addAll copies the element references, so
     * later changes to the caller's list do not alter the rows.
     */
    public void setData(List<GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>> objs) {
        // deletes is cleared first, so removals made during an earlier showing are not carried
        // into this one.
        deletes.clear();
        objects.clear();
        if (objs == null || objs.size() == 0) {
            adapter.notifyDataSetChanged();
            tvNoData.setVisibility(View.VISIBLE);
            return;
        }
        objects.addAll(objs);
        adapter.notifyDataSetChanged();
        tvNoData.setVisibility(View.GONE);
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onLeftClick();

        void onRightClick(List<GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>> objs);
    }

    /**
     * Binds each selected member row and handles its delete button.
     */
    static class MyAdapter extends BaseAdapter<MyAdapter.ViewHolder, GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>>{
        private List<GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>> deletes;

        public MyAdapter(Context context, List<GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>> objects, List<GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>> deletes) {
            super(context, objects);
            this.deletes = deletes;
        }

        @Override
        public int getLayout(int viewType) {
            return R.layout.item_group_chart_member_selected_dialog;
        }

        @Override
        public ViewHolder getViewHolder(int viewType, View view) {
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // The listener is replaced on every bind because recycled holders keep the listener
            // from their previous row.
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is recorded in deletes before it is removed, then a full refresh
                    // redraws every row.
                    deletes.add(objects.get(position));
                    objects.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        static class ViewHolder extends BaseViewHolder<GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>>{
            ImageView ivHeadIcon;
            TextView tvHeadIcon;
            FrameLayout layoutHeadIcon;
            FGTextView tvName;
            FGTextView tvDesc;
            ImageView btnDelete;
            View vBottomLine;
            View vBottomSpace;

            ViewHolder(View itemView) {
                super(itemView);
                ivHeadIcon = itemView.findViewById(com.ixrirex.firstgrid_android.R.id.iv_head_icon);
                tvHeadIcon = itemView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_head_icon);
                layoutHeadIcon = itemView.findViewById(R.id.layout_head_icon);
                tvName = itemView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_name);
                tvDesc = itemView.findViewById(com.ixrirex.firstgrid_android.R.id.tv_desc);
                btnDelete = itemView.findViewById(R.id.btn_delete);
                vBottomLine = itemView.findViewById(R.id.v_bottom_line);
                vBottomSpace = itemView.findViewById(R.id.v_bottom_space);
            }

            @Override
            public void bindViewHolder(GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean> item) {
                // The name is always shown. An empty WDID gives a blue circle with the name drawn
                // over it. Otherwise Glide loads a circular image built from the WDID, with the
                // blue circle as placeholder and error image, and the text overlay is hidden.
                ZZJGYHBModel.YHBBean bean = item.getData();
                tvName.setText(Util.objectTostring(bean.getYHXM()));
                if(Util.isNullAndEmptyWithString(Util.objectTostring(bean.getWDID())))
                {
                    ivHeadIcon.setImageResource(R.drawable.shape_blue_circle);
                    tvHeadIcon.setText(Util.objectTostring(bean.getYHXM()));
                    tvHeadIcon.setVisibility(View.VISIBLE);
                }
                else{
                    String headUrl = Util.imageUrlWithWDID(Util.objectTostring(bean.getWDID()));
                    Glide.with(itemView.getContext())
                            .load(headUrl)
                            .transform(new GlideCircleTransform(itemView.getContext()))
                            .placeholder(R.drawable.shape_blue_circle)
                            .error(R.drawable.shape_blue_circle)
                            .into(ivHeadIcon);
                    tvHeadIcon.setVisibility(View.GONE);
                    // The text is cleared because this holder may be reused for a row that
                    // previously showed a name overlay.
                    tvHeadIcon.setText("");
                }
            }
        }
    }
}
