package com.ixrirex.firstgrid.im.activity;

import android.content.Context;

import com.ixrirex.firstgrid.im.model.ConversationModel;

import java.util.List;

/**
 * Shows the group chats already chosen as forward targets, with a delete button per row: the
 * rows of the recent conversations, for the dialog's group list.
 */
public class ReplayMessageSelectedGroupAdapter extends ReplayMessageSelectedRecentlyAdapter {

    public ReplayMessageSelectedGroupAdapter(Context context, List<ConversationModel.Conversation> objects) {
        super(context, objects);
    }
}
