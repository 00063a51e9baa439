/*
 * Adapts a list of strings to rows built from the company-row layout. The base adapter gets the
 * layout from getLayout and wraps each inflated view through getViewHolder. The holder's
 * constructor binds the row's six view fields through ButterKnife, and binding then passes through
 * the base class's onBindViewHolder.
 */
package com.ixrirex.firstgrid.im.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.recycler.BaseAdapter;
import com.ixrirex.firstgrid.ui.recycler.BaseViewHolder;

import java.util.List;

public class GroupChartMemberAddCompanyAdapter extends BaseAdapter<GroupChartMemberAddCompanyAdapter.ViewHolder, String> {

    public GroupChartMemberAddCompanyAdapter(Context context, List<String> objects) {
        super(context, objects);
    }


    @Override
    public ViewHolder getViewHolder(int viewType, View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

    }

    @Override
    public int getLayout(int viewType) {
        // Every view type uses this one layout, so all rows share the same set of views.
        return R.layout.item_group_chart_member_add_company;
    }


    static class ViewHolder extends BaseViewHolder<String> {


        View vLeftSpace;
        FGTextView tvServiceTag;
        FGTextView tvCommpany;
        FontIconView fontEnter;
        View vBottomDivider;
        LinearLayout layoutItem;


        ViewHolder(View view) {
            super(view);
            // Binding here fills the six view fields before any bind call can reach the holder; a
            // layout missing one of the ids fails at this point.
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindViewHolder(String item) {

        }
    }
}
