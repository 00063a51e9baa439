/*
 * Backs a grid of digit keys from a list of Integers. setItemHeight stores a row height and
 * redraws, and getView applies that height to each new or recycled key while printing the integer
 * as its label.
 */
package com.obtano.common.keyboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtano.common.R;

import java.util.List;

/**
 * Digit keys of DigitalKeyBoardView's grid, each as tall as the view last set.
 */
public class DigitalKeyBoardAdapter extends BaseAdapter {

    private final Context context;
    private final List<Integer> list;
    /**
     * Stays 0 until set, and while it is not positive, keys keep the height their layout gives
     * them.
     */
    private int itemHeight;

    public DigitalKeyBoardAdapter(Context context, List<Integer> list) {
        this.context = context;
        this.list = list;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        // Makes the grid call getView again for its visible keys, so they take the new height.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.markcommon_item_virtual_keyboard, null);
        }
        if (itemHeight > 0) {
            // New params are set on recycled views too, so every key follows the latest height.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
        }
        TextView btnKeys = convertView.findViewById(R.id.btn_keys);
        btnKeys.setText(String.valueOf(list.get(position)));
        return convertView;
    }
}
