/*
 * Shows a read-only list of SterilizationNumber rows, each displaying its batch number and
 * quantity as text. onBindViewHolder fills the row through ViewHolder.bindViewHolder and then sets
 * spacer visibility; unlike GTYW019Adapter1 there are no inputs, listeners or quantity checks.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;
import com.ixrirex.firstgrid.ui.recycler.BaseAdapter;
import com.ixrirex.firstgrid.ui.recycler.BaseViewHolder;

import java.util.List;

public class GTYW020Adapter extends BaseAdapter<GTYW020Adapter.ViewHolder, SterilizationNumber> {

    public GTYW020Adapter(Context context, List<SterilizationNumber> objects) {
        super(context, objects);
    }

    @Override
    public ViewHolder getViewHolder(int viewType, View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.bindViewHolder(objects.get(position));
        // Only the first row gets the header spacer; every row gets the footer spacer.
        if (position == 0){
            holder.vHeader.setVisibility(View.VISIBLE);
        }else{
            holder.vHeader.setVisibility(View.GONE);
        }
        holder.vFooter.setVisibility(View.VISIBLE);
    }

    static class ViewHolder extends BaseViewHolder<SterilizationNumber> {
        View vHeader;
        FGTextView tvMJPH;
        FGTextView tvSL;
        View vFooter;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        @Override
        public void bindViewHolder(SterilizationNumber item) {
            tvMJPH.setText(item.getNumber());
            tvSL.setText(String.valueOf(item.getQty()));
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.gtyw020_item;
    }
}
