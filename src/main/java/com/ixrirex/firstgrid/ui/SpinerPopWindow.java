/*
 * Popup holding a ListView over the items, each row showing the item's toString() in a one-line
 * layout; taps go straight to the given listener. Nothing here dismisses the popup on a tap, so
 * the listener has to.
 */
package com.ixrirex.firstgrid.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixrirex.firstgrid.network.NoDoubleItemClickListener;

import java.util.List;

/**
 * Drop-down list under a view: one row per item (its toString()), a tap goes to the listener.
 */
public class SpinerPopWindow<T> extends PopupWindow {

    public SpinerPopWindow(Context context, List<T> list, NoDoubleItemClickListener itemClickListener) {
        super(context);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<T>(context, android.R.layout.simple_list_item_1, list));
        listView.setOnItemClickListener(itemClickListener);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, with a background drawable set, so a tap outside or the
        // back key closes the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        // The background is fully transparent; the list paints its own white.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
