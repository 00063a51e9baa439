/*
 * Shows a confirmation dialog before a batch of chat messages is forwarded. It holds a horizontal
 * strip of target entries, built from recent conversations, group conversations and user records,
 * plus a message count and cancel and send buttons. Construction runs init, which inflates the
 * layout, finds the views and attaches the adapter once; setData then clears and refills the two
 * target lists the adapter was given and refreshes it. Tapping the count opens a
 * ReplayMessageDetailDialog with the same messages and the conversation stored by
 * setCurrentConversation, so that setter must be called before the tap for the detail dialog to
 * receive it. The send button dismisses the dialog, then notifies the registered
 * OnDialogClickListener.
 */
package com.ixrirex.firstgrid.im.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.obtano.mark.common.utils.DensityUtil;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.im.model.ConversationModel;
import com.ixrirex.firstgrid.im.model.HistoryMessageModel;
import com.ixrirex.firstgrid.model.ZZJGYHBModel;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.recycler.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ReplayMessageSendDialog extends Dialog implements View.OnClickListener {
    RecyclerView recyclerView;
    ViewStub viewStub;
    FGTextView tvTitle;
    View vBottomLine;
    TextView mTvMsgCount;
    FGTextView btnMessageMore;
    TextView btnLeft;
    TextView btnRight;
    View vCenterLine;
    private ReplayMessageSendAdapter adapter;
    /**
     * Every target built by setData, in this order: recent conversations, then group
     * conversations, then user records.
     */
    private List<ReplayMessageSendAdapter.ItemModel> allList = new ArrayList<>();
    /**
     * The entries actually placed in the strip: all of allList when it has six or fewer items,
     * otherwise its first six plus one entry flagged as more.
     */
    private List<ReplayMessageSendAdapter.ItemModel> showList = new ArrayList<>();

    private List<HistoryMessageModel.Message> messageList = new ArrayList<>();

    private List<ConversationModel.Conversation> recentlyChartList = new ArrayList<>();
    private List<ConversationModel.Conversation> groupChartList = new ArrayList<>();
    private List<GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>> yhbList = new ArrayList<>();
    /**
     * Stays null until setOnDialogClickListener is called; onClick checks for null, so without a
     * listener the send button only dismisses.
     */
    private OnDialogClickListener onDialogClickListener = null;

    public interface OnDialogClickListener {
        void onSendClick();
    }

    /**
     * Read only when the message count is tapped, so it may be set after setData as long as that
     * happens before the tap.
     */
    private ConversationModel.Conversation currentConversation;

    public interface IConversationHelper {
        ConversationModel.Conversation getConversation();

        boolean isActivityAlive();
    }


    public ReplayMessageSendDialog(Context context) {
        super(context);
        init();
    }

    public ReplayMessageSendDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected ReplayMessageSendDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        // Size, gravity and background are set on the dialog window, so the dialog wraps its
        // content at the screen centre and only the layout's own drawing is visible; both cancel
        // and an outside touch close it.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_replay_message_send);

        tvTitle = (FGTextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(com.ixrirex.firstgrid_android.R.id.recycler_view);
        viewStub = (ViewStub) findViewById(R.id.view_stub);
        mTvMsgCount = (TextView) findViewById(R.id.tv_msg_count);
        btnMessageMore = (FGTextView) findViewById(R.id.btn_message_more);
        vBottomLine = (View) findViewById(R.id.v_bottom_line);
        // Some ids come from com.ixrirex.firstgrid_android.R. onClick compares against those same
        // ids, so both places must change together.
        btnLeft = (TextView) findViewById(com.ixrirex.firstgrid_android.R.id.btn_left);
        vCenterLine = (View) findViewById(R.id.v_center_line);
        btnRight = (TextView) findViewById(com.ixrirex.firstgrid_android.R.id.btn_right);


        // Targets are laid out in one row that scrolls sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), 0);

        // A 10 dp divider drawn in a transparent colour works only as blank spacing between
        // neighbouring entries.
        itemDecoration.setDividerSize(DensityUtil.dip2px(getContext(), 10));
        itemDecoration.setDrawable(getContext().getDrawable(R.color.transparent));
        recyclerView.addItemDecoration(itemDecoration);

        // The adapter is created once, around the dialog's own two lists; setData refills those
        // same list objects and calls notifyDataSetChanged instead of replacing the adapter.
        adapter = new ReplayMessageSendAdapter(getContext(), showList, allList);
        recyclerView.setAdapter(adapter);

        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
    }

    /**
     * Fills the strip and the count from one batch of messages and the chosen targets; any of the
     * three target sources may be null and is then skipped, so a call with only user records gives
     * a strip of user entries alone.
     */
    public void setData(final List<HistoryMessageModel.Message> messageList, List<ConversationModel.Conversation> recentlyChartList, List<ConversationModel.Conversation> groupChartList, List<GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean>> yhbList) {

        // With no messages the method returns before touching the lists, the adapter or the count,
        // so whatever an earlier call showed stays and no click listener is attached to the count.
        if (messageList == null || messageList.size() == 0) {
            return;
        }

        allList.clear();
        showList.clear();
        if (recentlyChartList != null) {
            for (ConversationModel.Conversation item : recentlyChartList) {
                ReplayMessageSendAdapter.ItemModel model = new ReplayMessageSendAdapter.ItemModel();
                model.setName(item.getConversationTitle());
                // The head URL is set only when the conversation has a portrait; otherwise the
                // entry is left without one.
                if (!TextUtils.isEmpty(item.getSenderPortraitUri())) {
                    model.setHeadURL(Util.imageUrlWithWDID(Util.objectTostring(item.getSenderPortraitUri())));
                }
                model.setType(item.getConversationType());
                allList.add(model);
            }
        }
        if (groupChartList != null) {
            for (ConversationModel.Conversation item : groupChartList) {
                ReplayMessageSendAdapter.ItemModel model = new ReplayMessageSendAdapter.ItemModel();
                model.setName(item.getConversationTitle());
                if (!TextUtils.isEmpty(item.getSenderPortraitUri())) {
                    model.setHeadURL(Util.imageUrlWithWDID(Util.objectTostring(item.getSenderPortraitUri())));
                }
                model.setType(item.getConversationType());
                allList.add(model);
            }

        }
        if (yhbList != null) {
            for (GroupChartMemberAddMemberAdapter.ItemModel<ZZJGYHBModel.YHBBean> item : yhbList) {
                ReplayMessageSendAdapter.ItemModel model = new ReplayMessageSendAdapter.ItemModel();
                model.setName(item.getData().getYHXM());
                // A user's avatar URL is derived from its WDID, which is converted to text both
                // for the emptiness check and for building the URL.
                if (!TextUtils.isEmpty(Util.objectTostring(item.getData().getWDID()))) {
                    model.setHeadURL(Util.imageUrlWithWDID(Util.objectTostring(item.getData().getWDID())));
                }
                // User records carry no conversation type and are given type "1", which the
                // members list binds through the head URL or text path, never a group icon.
                model.setType("1");
                allList.add(model);
            }
        }
        // Show at most six targets, followed by a "more" entry
        if (allList.size() > 6) {
            // Example: 4 recent, 2 group and 3 users give allList 9 entries; showList gets the 4
            // recent and 2 group entries plus the more entry, 7 in all, and the users appear only
            // in allList. With exactly 6 targets the else branch copies all 6 and adds no more
            // entry.
            for (int i = 0; i < 6; i++) {
                showList.add(allList.get(i));
            }
            ReplayMessageSendAdapter.ItemModel model = new ReplayMessageSendAdapter.ItemModel();
            model.setMore(true);
            showList.add(model);
        } else {
            showList.addAll(allList);
        }

        adapter.notifyDataSetChanged();

        HistoryMessageModel.Message message = messageList.get(0);

        mTvMsgCount.setText(String.format("共%s条信息", "" + messageList.size()));
        // Index 2 of getCompoundDrawables is the right-hand drawable; setCompoundDrawables draws
        // using the bounds already on the drawable, so they are set to 7 by 15 dp first.
        Drawable drawable = mTvMsgCount.getCompoundDrawables()[2];
        drawable.setBounds(0, 0, DensityUtil.dip2px(getContext(), 7), DensityUtil.dip2px(getContext(), 15));
        mTvMsgCount.setCompoundDrawables(null, null, drawable, null);
        mTvMsgCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the list given to this setData call, captured through the final
                // parameter, so each call's listener opens that call's messages.
                viewStubClicked(view, messageList);
            }
        });
    }


    /**
     * Builds a new detail dialog on every tap and hands it the conversation before the messages.
     */
    private void viewStubClicked(View view, List<HistoryMessageModel.Message> messageList) {
        ReplayMessageDetailDialog dialog = new ReplayMessageDetailDialog(view.getContext());
        dialog.setCurrentConversation(currentConversation);
        dialog.setData(messageList);
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.ixrirex.firstgrid_android.R.id.btn_left) {
            dismiss();
        } else if (id == com.ixrirex.firstgrid_android.R.id.btn_right) {
            // The dialog is dismissed before the callback runs; with no listener registered, the
            // button simply closes the dialog.
            dismiss();
            if (onDialogClickListener != null) {
                onDialogClickListener.onSendClick();
            }
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public void setCurrentConversation(ConversationModel.Conversation currentConversation) {
        this.currentConversation = currentConversation;
    }

}
