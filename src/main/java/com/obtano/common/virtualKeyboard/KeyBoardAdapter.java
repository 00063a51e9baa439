/*
 * Grid adapter over a list of string maps. Each key view is inflated once and then recycled by the
 * grid, and it shows its map's "name" value. getItem returns the whole map, not only the label.
 */
package com.obtano.common.virtualKeyboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtano.common.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Keys of VirtualKeyboardView's grid: each key shows its map's "name".
 */
public class KeyBoardAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Map<String, String>> valueList;

    public KeyBoardAdapter(Context context, ArrayList<Map<String, String>> valueList) {
        this.context = context;
        this.valueList = valueList;
    }

    @Override
    public int getCount() {
        return valueList.size();
    }

    @Override
    public Object getItem(int position) {
        return valueList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated without a parent and, unlike DigitalKeyBoardAdapter, given no forced height, so
        // the key keeps the size the grid lays it out at.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.markcommon_item_virtual_keyboard, null);
        }
        TextView btnKeys = convertView.findViewById(R.id.btn_keys);
        // A map without a "name" entry gives null, which TextView shows as empty text.
        btnKeys.setText(valueList.get(position).get("name"));
        return convertView;
    }
}
