/*
 * Shows logistics tracking entries as timeline rows, one row per DataBean in the list given to the
 * constructor. BaseAdapter takes the row layout from getLayout and wraps each inflated row through
 * getViewHolder. onBindViewHolder then has the holder fill in the time and description text, and
 * styles the timeline marker and connector by position. ButterKnife fills the holder's fields when
 * the holder is constructed, so they are set before any bind.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.WLModel016;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.recycler.BaseAdapter;
import com.ixrirex.firstgrid.ui.recycler.BaseViewHolder;

import java.util.List;

public class OrderLogisticsInfoDetailAdapter extends BaseAdapter<OrderLogisticsInfoDetailAdapter.ViewHolder, WLModel016.LogisticsBean.ShowapiResBodyBean.DataBean> {

    public OrderLogisticsInfoDetailAdapter(Context context, List<WLModel016.LogisticsBean.ShowapiResBodyBean.DataBean> objects) {
        super(context, objects);
    }

    @Override
    public ViewHolder getViewHolder(int viewType, View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder writes only the two texts. Marker and connector depend on position and list
        // size, so they are set here on every bind, which also overwrites whatever a recycled row
        // showed before.
        holder.bindViewHolder(objects.get(position));
        // Only the first entry gets the blue marker: with three entries, position 0 is highlighted
        // and positions 1 and 2 use the other circle.
        if (position == 0) {
            holder.vTag.setBackgroundResource(R.drawable.shape_blue_circle);
        } else {
            holder.vTag.setBackgroundResource(R.drawable.shape_dd_circle);
        }
        // The last row hides its connector so the timeline stops at the final marker, and
        // INVISIBLE keeps the space so rows keep the same layout. With a single entry, position 0
        // is both first and last: blue marker, no line.
        if (position == objects.size() - 1) {
            holder.vLine.setVisibility(View.INVISIBLE);
        } else {
            holder.vLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_order_logistics_info_detail;
    }


    static class ViewHolder extends BaseViewHolder<WLModel016.LogisticsBean.ShowapiResBodyBean.DataBean> {

        @BindView(R.id.v_tag)
        View vTag;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.layout_left)
        LinearLayout layoutLeft;
        @BindView(R.id.tv_timestamp)
        FGTextView tvTimestamp;
        @BindView(R.id.tv_info)
        FGTextView tvInfo;
        @BindView(com.ixrirex.firstgrid_android.R.id.layout_right)
        LinearLayout layoutRight;

        ViewHolder(View view) {
            super(view);
            // Binding in the constructor means vTag and vLine are set before onBindViewHolder
            // touches them.
            ButterKnife.bind(this, view);
        }


        @Override
        public void bindViewHolder(WLModel016.LogisticsBean.ShowapiResBodyBean.DataBean bean) {
            // Fills only the two text views; the left and right layouts bound above are not
            // changed here.
            tvTimestamp.setText(Util.objectTostring(bean.getTime()));
            tvInfo.setText(Util.objectTostring(bean.getContext()));
        }
    }

}
