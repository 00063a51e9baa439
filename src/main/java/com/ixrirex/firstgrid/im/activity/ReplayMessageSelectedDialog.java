/*
 * Presents three lists of chosen recipients in a full-screen bottom dialog: recent conversations,
 * group conversations and contacts, each in its own vertical RecyclerView. The constructor builds
 * the views and adapters once, over lists the dialog owns. setData then refills those same lists,
 * notifies each adapter and shows a no-data text when all three are empty. The back button only
 * closes the dialog, while the right button closes it and hands the current lists to the
 * registered listener.
 */
package com.ixrirex.firstgrid.im.activity;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.im.model.ConversationModel;
import com.ixrirex.firstgrid.model.ZZJGYHBModel;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.List;

public class ReplayMessageSelectedDialog extends Dialog implements BaseNavigationViewNew.ClickCallback {

    /**
     * These list objects are given to the adapters in init and never replaced, so setData must
     * refill them in place for the adapters to see new data.
     */
    private List<ConversationModel.Conversation> recentlyChartList = new ArrayList<>();
    private List<ConversationModel.Conversation> groupChartList = new ArrayList<>();
    private List<GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>> yhbList = new ArrayList<>();

    private ReplayMessageSelectedContactAdapter contactAdapter;
    private ReplayMessageSelectedGroupAdapter groupAdapter;
    private ReplayMessageSelectedRecentlyAdapter recentlyAdapter;

    BaseNavigationViewNew navigationView;
    RecyclerView recyclerViewRecently;
    RecyclerView recyclerViewGroup;
    RecyclerView recyclerViewContact;
    FGTextView tvNoData;

    /**
     * Optional; when it is null, the done button only dismisses.
     */
    private OnDialogClickListener onDialogClickListener = null;

    public ReplayMessageSelectedDialog(Context context) {
        super(context, R.style.BaseBottomDialog);
        init();
    }

    private void init() {
        // Window fills the screen, sits at the bottom and has a transparent background under the
        // layout.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Content must be set before the findViewById calls below, which search this layout.
        setContentView(R.layout.dialog_replay_message_selected);

        navigationView = (BaseNavigationViewNew) findViewById(com.ixrirex.firstgrid_android.R.id.navigationView);
        recyclerViewRecently = (RecyclerView) findViewById(R.id.recycler_view_recently);
        recyclerViewGroup = (RecyclerView) findViewById(R.id.recycler_view_group);
        recyclerViewContact = (RecyclerView) findViewById(R.id.recycler_view_contact);
        tvNoData = (FGTextView) findViewById(com.ixrirex.firstgrid_android.R.id.tv_no_data);

        // Back and right clicks on the navigation bar arrive at onBackClick and onRightClick.
        navigationView.setClickCallback(this);

        recyclerViewRecently.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerViewRecently.setItemAnimator(new DefaultItemAnimator());

        recyclerViewGroup.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerViewGroup.setItemAnimator(new DefaultItemAnimator());

        recyclerViewContact.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerViewContact.setItemAnimator(new DefaultItemAnimator());

        // Adapters are created here, in the constructor, so setData can notify them at any time
        // after construction.
        recentlyAdapter = new ReplayMessageSelectedRecentlyAdapter(getContext(), recentlyChartList);
        recyclerViewRecently.setAdapter(recentlyAdapter);
        groupAdapter = new ReplayMessageSelectedGroupAdapter(getContext(), groupChartList);
        recyclerViewGroup.setAdapter(groupAdapter);
        contactAdapter = new ReplayMessageSelectedContactAdapter(getContext(), yhbList);
        recyclerViewContact.setAdapter(contactAdapter);
    }



    /**
     * 设置数据
     * @param recentlyChartList
     * @param groupChartList
     * @param yhbList
     */
    public void setData(List<ConversationModel.Conversation> recentlyChartList, List<ConversationModel.Conversation> groupChartList, List<GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>> yhbList) {
        // Each list is cleared and then filled from its argument; a null or empty argument leaves
        // it empty, e.g. setData(null, groups, null) shows only groups.
        this.recentlyChartList.clear();
        if (recentlyChartList != null && recentlyChartList.size() > 0) {
            this.recentlyChartList.addAll(recentlyChartList);
        }
        recentlyAdapter.notifyDataSetChanged();
        this.groupChartList.clear();
        if (groupChartList != null && groupChartList.size() > 0) {
            this.groupChartList.addAll(groupChartList);
        }
        groupAdapter.notifyDataSetChanged();
        this.yhbList.clear();
        if (yhbList != null && yhbList.size() > 0) {
            this.yhbList.addAll(yhbList);
        }
        contactAdapter.notifyDataSetChanged();

        // The empty-state text shows only when all three lists end up empty, checked after the
        // copies rather than on the arguments.
        if (this.recentlyChartList.size() == 0 &&
                this.groupChartList.size() == 0 &&
                this.yhbList.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackClick() {
        dismiss();
    }

    @Override
    public void onRightClick() {
        // Dismisses first, then passes the dialog's own lists rather than the ones given to
        // setData; the call is skipped when no listener is set.
        dismiss();
        if (onDialogClickListener != null) {
            onDialogClickListener.onDoneClick(recentlyChartList, groupChartList, yhbList);
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        /**
         * Receives the recent, group and contact lists, in that order.
         */
        abstract void onDoneClick(List<ConversationModel.Conversation> recentlyList, List<ConversationModel.Conversation> groupList, List<GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>> contactList);
    }
}
