/*
 * Lists saved LoginInfo accounts, each row showing a name and a delete icon, and reports taps
 * through a Handler instead of a listener interface. getView reuses rows through a ZCDLHolder tag,
 * rebinds the name and its weight, and attaches new click listeners that capture the row's
 * position. send packs that position into a Bundle, and the key marks whether the tap was a select
 * or a delete.
 */
package com.ixrirex.firstgrid.activity.zcdl;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.model.tablemodel.LoginInfo;

import java.util.List;

/**
 * The saved accounts under the login screen's user-name field. Tapping a row sends message 1 with
 * "selIndex", tapping its delete icon message 2 with "delIndex", to the login screen's handler.
 * The account now in the field is shown in bold.
 */
public class OptionsAdapter extends BaseAdapter {

    private final Context context;
    private final Handler handler;
    private final List<LoginInfo> list;
    /**
     * Fixed when the adapter is built, so the bold row only changes if a new adapter is made.
     */
    private final String currentUserName;

    public OptionsAdapter(Context context, Handler handler, List<LoginInfo> list, String currentUserName) {
        this.context = context;
        this.handler = handler;
        this.list = list;
        this.currentUserName = currentUserName;
    }

    @Override
    public int getCount() {
        // The list must not be null, and the positions sent to the handler are indexes into it.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ZCDLHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.zcdl_option_item, parent, false);
            holder = new ZCDLHolder();
            holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            holder.textView = (TextView) convertView.findViewById(R.id.item_text);
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_delete);
            convertView.setTag(holder);
        } else {
            holder = (ZCDLHolder) convertView.getTag();
        }
        String userName = list.get(position).getUserName();
        holder.textView.setText(userName);
        // An exact, case-sensitive match; a null name always gets normal weight. Both weights are
        // set explicitly because a recycled row may still carry the other style.
        holder.textView.setTypeface(null, userName != null && userName.equals(currentUserName) ? Typeface.BOLD : Typeface.NORMAL);
        // Listeners are replaced on every bind so that a recycled row reports its current
        // position, not the position it was created for.
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(1, "selIndex", position);
            }
        });
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(2, "delIndex", position);
            }
        });
        return convertView;
    }

    /**
     * Builds a new Message holding only the what code and one int in its data Bundle; the handler
     * reads the index back under the same key.
     */
    private void send(int what, String key, int index) {
        Message msg = new Message();
        msg.what = what;
        Bundle data = new Bundle();
        data.putInt(key, index);
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
