/*
 * Fills a grid of storage-location cells from a list of KWB rows. Each cell shows the name and an
 * on or off look chosen from the row's status, and taps on the cell's parts become
 * OnItemViewClickListener calls carrying the cell's position. The list is kept by reference, so
 * the owning screen changes it and then notifies the adapter.
 */
package com.ixrirex.firstgrid.activity.ccgk;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.KWB;

import java.util.List;

/*
* 仓储概况 -->CCGK001
* 库位列表的适配器 (same cell as CCGK001CKAdapter, one KWB per cell)
* */

public class CCGK001KWAdapter extends RecyclerView.Adapter<CCGK001KWAdapter.ViewHolder> {
    /**
     * Read on every bind and by getItemCount. A null list shows an empty grid.
     */
    private List<KWB> objects;
    private LayoutInflater layoutInflater;

    public CCGK001KWAdapter(Context context, List<KWB> objects) {
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.ccgk001_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        KWB itemData = objects.get(position);
        holder.tvName.setText(Util.objectTostring(itemData.getKWMC()));
        // A ZTBS of "D", in any letter case, marks the location off; any other value counts as on.
        // For example, "d" gives the off background and shows rl_check_off, whose tap reports
        // onUseEnable(position, true), asking to switch the location back on.
        boolean off = Util.objectTostring(itemData.getZTBS()).toUpperCase().equals("D");
        holder.ivBackgroud.setImageResource(off ? R.drawable.btn_ccgk_ck3x_off : R.drawable.btn_ccgk_ck3x);
        holder.rlCheckOn.setVisibility(off ? View.GONE : View.VISIBLE);
        holder.rlCheckOff.setVisibility(off ? View.VISIBLE : View.GONE);
        // Each listener reports the position this holder was bound at. It does nothing until a
        // listener has been set.
        holder.ivPan.setOnClickListener(v -> { if (onItemViewClickListener != null) onItemViewClickListener.onEditClick(position); });
        holder.ivCheckOn.setOnClickListener(v -> { if (onItemViewClickListener != null) onItemViewClickListener.onUseEnable(position, false); });
        holder.ivCheckOff.setOnClickListener(v -> { if (onItemViewClickListener != null) onItemViewClickListener.onUseEnable(position, true); });
        holder.ivBackgroud.setOnClickListener(v -> { if (onItemViewClickListener != null) onItemViewClickListener.onItemClick(position); });
    }

    @Override
    public int getItemCount() {
        return objects == null ? 0 : objects.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivBackgroud, ivPan, ivCheckOn, ivCheckOff;
        final RelativeLayout rlCheckOn, rlCheckOff;
        final TextView tvName;

        ViewHolder(View view) {
            super(view);
            ivBackgroud = view.findViewById(R.id.iv_backgroud);
            ivPan = view.findViewById(R.id.iv_pan);
            ivCheckOn = view.findViewById(R.id.iv_check_on);
            ivCheckOff = view.findViewById(R.id.iv_check_off);
            rlCheckOn = view.findViewById(R.id.rl_check_on);
            rlCheckOff = view.findViewById(R.id.rl_check_off);
            tvName = view.findViewById(R.id.tv_name);
        }
    }

    /**
     * Each method gets the cell's position in objects. useEnable is the state the tap asks for,
     * not the current one.
     */
    public interface OnItemViewClickListener {
        void onEditClick(int wzmc);
        void onUseEnable(int wzmc, boolean useEnable);
        void onItemClick(int wzmc);
    }
    private OnItemViewClickListener onItemViewClickListener = null;
    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }
}
