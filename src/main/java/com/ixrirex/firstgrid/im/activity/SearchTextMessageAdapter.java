/*
 * Supplies rows for a list of strings in search results and uses item_search_text_message for
 * every view type. Each holder's view fields are filled by ButterKnife.bind, which assigns them
 * through the matching SearchTextMessageAdapter$ViewHolder_ViewBinding class.
 */
package com.ixrirex.firstgrid.im.activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.recycler.BaseAdapter;
import com.ixrirex.firstgrid.ui.recycler.BaseViewHolder;

import java.util.List;

public class SearchTextMessageAdapter extends BaseAdapter<SearchTextMessageAdapter.ViewHolder, String> {
    public SearchTextMessageAdapter(Context context, List<String> objects) {
        super(context, objects);
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_search_text_message;
    }

    @Override
    public ViewHolder getViewHolder(int viewType, View itemView) {
        return new ViewHolder(itemView);
    }

    static class ViewHolder extends BaseViewHolder<String> {
        /**
         * These fields stay non-private because the binding class in this package assigns them
         * directly.
         */
        ImageView ivHeadIcon;
        TextView tvHeadIcon;
        View vBottomLine;
        FrameLayout layoutHeadIcon;

        FGTextView tvName;
        FGTextView tvTimestamp;
        FGTextView tvMessage;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs in the constructor, so the fields are set before any bind, and a view missing
            // from the layout fails here when the holder is created.
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void bindViewHolder(String item) {

        }
    }
}
