/*
 * Builds a horizontal menu popup once and reuses it. The constructor inflates the layout, attaches
 * the entry adapter to a horizontal RecyclerView, shifts the arrow by the given offsets and wraps
 * the view in a focusable PopupWindow of fixed size. Callers then fill the entries with
 * updatePopupWindow, set the click listener, and show the menu under an anchor with
 * showAsDropDown. After that, isShowing and dismissPopupWindow manage it. The entry list held here
 * is the same instance handed to the adapter at construction.
 */
package com.ixrirex.firstgrid.im.activity;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.recycler.BaseAdapter;
import com.ixrirex.firstgrid.ui.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu a long press on a chat message shows: a row of entries (copy, forward, multi-select,
 * recall), with the arrow under the bubble at bgXoff px from the left. A tap reports the entry's
 * position to the item click listener.
 */
public class ConversationMessagePopupWindow {

    private PopupWindow popupWindow;
    private View popupView;
    /**
     * Backing list for the menu. updatePopupWindow refills this same instance instead of replacing
     * it, because the adapter was built with it.
     */
    private List<String> items = new ArrayList<>();
    private ItemAdapter adapter;

    public ConversationMessagePopupWindow(Context context, int width, int height, int bgXoff, int bgYoff) {
        popupView = LayoutInflater.from(context).inflate(R.layout.popup_window_conversation_message, null);
        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new ItemAdapter(context, items);
        recyclerView.setAdapter(adapter);
        View arrow = popupView.findViewById(R.id.iv_arrow);
        // The offsets are relative to the arrow's place in the layout, so a bgXoff of 0 leaves it
        // where the layout puts it.
        arrow.setTranslationX(bgXoff);
        arrow.setTranslationY(bgYoff);

        popupWindow = new PopupWindow(popupView, width, height, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A transparent drawable. PopupWindow needs a background set for outside touches and the
        // back key to dismiss it on older Android versions.
        popupWindow.setBackgroundDrawable(new PaintDrawable(0));
        popupWindow.update();
    }

    /**
     * Replaces the entries.
     */
    public void updatePopupWindow(List<String> list) {
        // A null list leaves the menu empty, and the full refresh redraws every entry.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(BaseAdapter.OnItemClickListener onItemClickListener) {
        adapter.setOnItemClickListener(onItemClickListener);
    }

    public void showAsDropDown(View parent, int xoff, int yoff, int gravity) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(parent, xoff, yoff, gravity);
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismissPopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    static class ItemAdapter extends BaseAdapter<ItemAdapter.ViewHolder, String> {

        ItemAdapter(Context context, List<String> objects) {
            super(context, objects);
        }

        @Override
        public int getLayout(int viewType) {
            // Every entry uses the same row layout, whatever the view type.
            return R.layout.item_conversation_message_popup;
        }

        @Override
        public ViewHolder getViewHolder(int viewType, View view) {
            return new ViewHolder(view);
        }

        static class ViewHolder extends BaseViewHolder<String> {
            TextView tvItem;

            ViewHolder(View view) {
                super(view);
                tvItem = view.findViewById(R.id.tv_item);
            }

            @Override
            public void bindViewHolder(String item) {
                tvItem.setText(item);
            }
        }
    }
}
