/*
 * Shows a ranked list of KshbbBaseItem rows in a RecyclerView, one kshbb001item row per list
 * entry, with each row's rank, name, formatted amount and percent. The ViewHolder finds the row's
 * views once when the row is inflated, and onBindViewHolder fills them for each position. The
 * first three positions get their own rank and amount colours, and every other row is grey.
 */
package com.ixrirex.firstgrid.activity.grxssj;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.KshbbBaseItem;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;

public class GRXSSJ001Adapter extends RecyclerView.Adapter<GRXSSJ001Adapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The list is held by reference as passed in, and a null list is treated as empty.
     */
    private List<KshbbBaseItem> dataMap;


    public GRXSSJ001Adapter(Context context, List<KshbbBaseItem> dataMap) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.dataMap = dataMap;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads from it.
        return dataMap == null ? 0 : dataMap.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.kshbb001item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rank is one-based: position 0 shows "1" and position 9 shows "10".
        holder.tvRanking.setText(position + 1 + "");
        holder.tvSalePart.setText(dataMap.get(position).getName());

        // The amount is turned into a string and handed to Util.getNum together with the row's
        // unit view, and the text it returns becomes the total.
        String num = String.valueOf(dataMap.get(position).getAmount());
            holder.tvTotalMoney.setText(Util.getNum(holder.tvUnit,num,context));

        holder.tvPercent.setText(dataMap.get(position).getPercent());

        // Each branch sets both colours. The else branch is needed because RecyclerView reuses
        // holders, so a row scrolled down from the top three would otherwise keep its gold, silver
        // or bronze colour.
        if (position == 0) {
            holder.tvRanking.setTextColor(context.getResources().getColor(R.color.first));
            holder.tvTotalMoney.setTextColor(context.getResources().getColor(R.color.first));
        } else if (position == 1) {
            holder.tvRanking.setTextColor(context.getResources().getColor(R.color.second));
            holder.tvTotalMoney.setTextColor(context.getResources().getColor(R.color.second));
        } else if (position == 2) {
            holder.tvRanking.setTextColor(context.getResources().getColor(R.color.third));
            holder.tvTotalMoney.setTextColor(context.getResources().getColor(R.color.third));
        } else {
            holder.tvRanking.setTextColor(context.getResources().getColor(R.color.gray));
            holder.tvTotalMoney.setTextColor(context.getResources().getColor(R.color.gray));
        }


    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        FGTextView tvRanking, tvSalePart, tvTotalMoney, tvSale;
        LinearLayout llContent, llPercent;
        FGTextView tvUnit, tvPercent;

        /**
         * The views are looked up by id once per inflated row so that binding does not search the
         * view tree again.
         */
        ViewHolder(View view) {
            super(view);
            tvRanking = view.findViewById(R.id.tv_ranking);
            tvSalePart = view.findViewById(R.id.tv_sale_part);
            tvTotalMoney = view.findViewById(R.id.tv_total_money);
            tvSale = view.findViewById(R.id.tv_sale);
            llContent = view.findViewById(R.id.ll_content);
            tvUnit = view.findViewById(R.id.tv_unit);
            tvPercent = view.findViewById(R.id.tv_percent);
            llPercent = view.findViewById(R.id.ll_percent);
        }
    }

}
