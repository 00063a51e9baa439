/*
 * Shows CKB rows in the ddsh006_item1 layout as a plain browse list: there is no selection, the
 * select button is hidden, and tagGx, tagFws and tagPc are decided per row. A tap on a row is
 * forwarded by position to the OnItemClickListener registered through setOnItemClickListener. The
 * exception is a service row after setCanEnterService(false) was called, which takes no taps.
 * ZZJGID is read from preferences once, at construction.
 */
package com.ixrirex.firstgrid.activity.tbsh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CKB;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;

public class TBSH006CKBAdapter extends RecyclerView.Adapter<TBSH006CKBAdapter.ViewHolder>
{

    private Context context;
    private LayoutInflater layoutInflater;
    private List<CKB> objects;
    /**
     * Compared with each row's JXSID, and tagGx shows when their text forms differ.
     */
    private long ZZJGID;

    private OnItemClickListener onItemClickListener = null;
    private boolean isCanEnterService = true;


    public TBSH006CKBAdapter(Context context, List<CKB> objects)
    {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        ZZJGID = PreferenceController.getPreferenceZZJGID();
    }

    /**
     * Defaults to true. A change affects only rows bound afterwards, so visible rows need a rebind
     * to pick it up.
     */
    public void setCanEnterService(boolean canEnterService){
        this.isCanEnterService = canEnterService;
    }

    @Override
    public int getItemCount()
    {
        return objects == null ? 0 : objects.size();
    }

    @Override
    public TBSH006CKBAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = layoutInflater.inflate(R.layout.ddsh006_item1, parent, false);
        return new TBSH006CKBAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TBSH006CKBAdapter.ViewHolder holder, final int position)
    {
        final CKB ckb = objects.get(position);

        // A null listener is set explicitly because a recycled holder may still carry the listener
        // from an earlier row.
        if(ckb.isService() && !isCanEnterService) holder.itemView.setOnClickListener(null);
        else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered, a tap is ignored. The listener is read at click
                    // time, so it may be set after binding.
                    if (onItemClickListener != null) onItemClickListener.onItemClick(position);
                }
            });
        }

        holder.btnEdit.setVisibility(View.INVISIBLE);
        holder.tagWarning.setVisibility(View.INVISIBLE);

        holder.tvTitle.setMaxLines(2);
        holder.tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        holder.tvTitle.setText(Util.objectTostring(ckb.getCKMC()));


        String zzjgid = Util.objectTostring(ZZJGID);
        if (!String.valueOf(ckb.getJXSID()).equals(zzjgid)) holder.tagGx.setVisibility(View.VISIBLE);
        else holder.tagGx.setVisibility(View.GONE);

        // The select button is hidden, so this list keeps no selection state.
        holder.btnSelect.setVisibility(View.GONE);
        // tagPc shows when CKZT, after trimming, is "0"; for example, " 0 " also counts.
        if(ckb.getCKZT().trim().equals("0")) holder.tagPc.setVisibility(View.VISIBLE);
        else holder.tagPc.setVisibility(View.GONE);

        holder.tagFws.setVisibility(ckb.isService() ? View.VISIBLE : View.GONE);
        // If no tag is visible, tagGx turns INVISIBLE instead of GONE and keeps its space in the
        // row.
        if(holder.tagGx.getVisibility() != View.VISIBLE
                && holder.tagFws.getVisibility() != View.VISIBLE
                && holder.tagPc.getVisibility() != View.VISIBLE)
            holder.tagGx.setVisibility(View.INVISIBLE);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the adapter position captured when the row was bound.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        FGTextView tvTitle;
        TextView tagGx;
        TextView tagFws;
        TextView tagPc;
        FontIconView tagWarning;
        RelativeLayout layoutTag;
        ImageView btnSelect;
        FGTextView btnEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (FGTextView) itemView.findViewById(R.id.tv_title);
            tagGx = (TextView) itemView.findViewById(R.id.tag_gx);
            tagFws = (TextView) itemView.findViewById(R.id.tag_fws);
            tagPc = (TextView) itemView.findViewById(R.id.tag_pc);
            tagWarning = (FontIconView) itemView.findViewById(R.id.tag_warning);
            layoutTag = (RelativeLayout) itemView.findViewById(R.id.layout_tag);
            btnSelect = (ImageView) itemView.findViewById(R.id.btn_select);
            btnEdit = (FGTextView) itemView.findViewById(R.id.btn_edit);
        }
    }
}
