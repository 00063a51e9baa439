/*
 * Shows a list of history messages in a centered dialog that can be cancelled. Each constructor
 * runs init, which inflates the layout, sets up a vertical RecyclerView whose ConversationAdapter
 * takes the current user from stored preferences, and wires the exit button. setData then refills
 * the message list the adapter already holds and refreshes it. The dialog also acts as the
 * adapter's IConversationHelper: it hands back the conversation given to setCurrentConversation
 * and reports itself alive until it is dismissed.
 */
package com.ixrirex.firstgrid.im.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.im.model.ConversationModel;
import com.ixrirex.firstgrid.im.model.HistoryMessageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ReplayMessageDetailDialog extends Dialog implements View.OnClickListener, ReplayMessageSendDialog.IConversationHelper {

    ImageView btnExit;
    RecyclerView recyclerView;

    /**
     * The adapter keeps a reference to this list, so setData changes it in place and never
     * replaces it.
     */
    private List<HistoryMessageModel.Message> objects = new ArrayList<>();
    /**
     * Handed to the adapter as its map of other users' info, typed String to UserInfo at creation.
     */
    private HashMap targetUserInfoMap = new HashMap<String, ConversationAdapter.UserInfo>();
    private ConversationAdapter adapter;
    /**
     * Turned false by the dismiss listener and exposed through isActivityAlive, so adapter
     * callbacks can tell when the dialog is gone.
     */
    private boolean isAlive = true;
    private ConversationModel.Conversation currentConversation;

    public ReplayMessageDetailDialog(Context context) {
        super(context);
        init();
    }

    public ReplayMessageDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected ReplayMessageDetailDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_replay_message_send_members);
        btnExit = findViewById(R.id.btn_exit);

        // The recycler id comes from the other module's R class, unlike the ids used elsewhere in
        // this layout.
        recyclerView = findViewById(com.ixrirex.firstgrid_android.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ConversationAdapter.UserInfo userInfo = new ConversationAdapter.UserInfo();
        // The stored user id is joined with "" to make it a string; no avatar URL is set for the
        // current user.
        userInfo.setId(PreferenceController.getPreferenceYHID() + "");
        userInfo.setName(PreferenceController.getPreferenceYHXM());
        userInfo.setHeadIconUrl(null);
        adapter = new ConversationAdapter(userInfo, targetUserInfoMap, objects, this, true);
        recyclerView.setAdapter(adapter);

        btnExit.setOnClickListener(this);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isAlive = false;
            }
        });
    }

    /**
     * Clears the old rows, then adds the new messages in reverse order. Collections.reverse works
     * in place, so the caller's list is reversed too: [a, b, c] becomes [c, b, a] both here and in
     * the caller.
     */
    public void setData(List<HistoryMessageModel.Message> messageList) {
        objects.clear();
        if (messageList != null) {
            Collections.reverse(messageList);
            objects.addAll(messageList);
        }
        // The adapter is notified even when the input is null, so the old rows disappear and the
        // dialog shows empty.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_exit) {
            dismiss();
        }
    }

    @Override
    public ConversationModel.Conversation getConversation() {
        return currentConversation;
    }

    public void setCurrentConversation(ConversationModel.Conversation currentConversation) {
        this.currentConversation = currentConversation;
    }

    @Override
    public boolean isActivityAlive() {
        return isAlive;
    }
}
