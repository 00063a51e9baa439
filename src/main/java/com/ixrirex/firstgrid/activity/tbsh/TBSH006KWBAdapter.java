/*
 * Shows KWB rows in the same ddsh006_item1 layout, choosing each row's background from KWLX and
 * its tags from isService and KWZT. Every row is tappable. A tap hands the row's position to the
 * OnItemClickListener set through setOnItemClickListener, if one is set. This list uses neither
 * selection nor tagGx.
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
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.KWB;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;

public class TBSH006KWBAdapter extends RecyclerView.Adapter<TBSH006KWBAdapter.ViewHolder>
{
    private Context context;
    private LayoutInflater layoutInflater;
    private List<KWB> objects;

    private OnItemClickListener onItemClickListener = null;


    public TBSH006KWBAdapter(Context context, List<KWB> objects)
    {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }


    @Override
    public int getItemCount()
    {
        return objects == null ? 0 : objects.size();
    }

    @Override
    public TBSH006KWBAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = layoutInflater.inflate(R.layout.ddsh006_item1, parent, false);
        return new TBSH006KWBAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TBSH006KWBAdapter.ViewHolder holder, final int position)
    {
        KWB kwb = objects.get(position);

        // KWLX "4" picks bg_unquality_kw and any other value picks bg_normal_kw. The background is
        // set on every bind, so a recycled row never keeps the previous one.
        holder.itemView.setBackgroundResource(Util.objectTostring(kwb.getKWLX()).equals("4") ? R.mipmap.bg_unquality_kw : R.mipmap.bg_normal_kw);

        // Every row gets a fresh listener, with position fixed at bind time. With no listener
        // registered, the tap is ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null) onItemClickListener.onItemClick(position);
            }
        });

        holder.btnEdit.setVisibility(View.INVISIBLE);
        holder.tagWarning.setVisibility(View.INVISIBLE);

        holder.tvTitle.setMaxLines(2);
        holder.tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        holder.tvTitle.setText(Util.objectTostring(kwb.getKWMC()));
        holder.btnSelect.setVisibility(View.GONE);
        // tagGx is always hidden here, so the check below depends only on tagFws and tagPc.
        holder.tagGx.setVisibility(View.GONE);

        holder.tagFws.setVisibility(kwb.isService() ? View.VISIBLE : View.GONE);
        // Unlike the CKB list, a KWZT other than "0" leaves tagPc INVISIBLE, so it still takes its
        // space.
        holder.tagPc.setVisibility(Util.objectTostring(kwb.getKWZT()).equals("0") ? View.VISIBLE : View.INVISIBLE);
        // When neither tagFws nor tagPc is visible, tagGx goes from GONE to INVISIBLE and keeps a
        // tag's space. For example, a non-service row with KWZT "1" ends with both tagGx and tagPc
        // INVISIBLE.
        if(holder.tagGx.getVisibility() != View.VISIBLE
                && holder.tagFws.getVisibility() != View.VISIBLE
                && holder.tagPc.getVisibility() != View.VISIBLE)
            holder.tagGx.setVisibility(View.INVISIBLE);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Called with the bound position when a row is tapped.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }


    /**
     * Caches the layout's views per row. The KWB list uses tvTitle, the tags and btnSelect, and
     * hides btnEdit and tagWarning.
     */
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
