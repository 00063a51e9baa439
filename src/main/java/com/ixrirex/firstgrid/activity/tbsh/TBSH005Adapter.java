/*
 * Fills a RecyclerView with CKB rows from the shared ddsh006_item1 layout and lets the user pick
 * at most one of them with the row's select button. The selection lives in selectedItem: the
 * constructor seeds it, OnItemViewClickListener changes it, and getSelectedItem reads it back.
 * Rows match it by GUID rather than by object identity. For each row, onBindViewHolder decides
 * whether the checkbox is live or greyed and what a tap on the row does, using isService, the
 * isCanSelectService flag and whether CKZT is "0". A tap on a live row goes to the hosting TBSH005
 * activity's onItemClicked.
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

import com.obtano.mark.common.utils.ToastUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CKB;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;

class TBSH005Adapter extends RecyclerView.Adapter<TBSH005Adapter.ViewHolder>
{
    private Context context;
    private LayoutInflater layoutInflater;
    private List<CKB> objects;
    /**
     * Read once from preferences at construction and compared against each row's JXSID to decide
     * whether tagGx shows.
     */
    private long ZZJGID;
    /**
     * When false, rows whose CKB isService get a greyed checkbox and can be neither selected nor
     * opened.
     */
    private boolean isCanSelectService = true;

    /**
     * The current single choice, or null. It may be a different CKB instance from the one in the
     * list, since matching is by GUID.
     */
    private CKB selectedItem = null;

    public TBSH005Adapter(Context context, List<CKB> objects, boolean isCanSelectService, CKB selectedItem)
    {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        ZZJGID = PreferenceController.getPreferenceZZJGID();
        this.isCanSelectService = isCanSelectService;
        this.selectedItem = selectedItem;
    }


    @Override
    public int getItemCount()
    {
        return objects == null ? 0 : objects.size();
    }

    @Override
    public TBSH005Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = layoutInflater.inflate(R.layout.ddsh006_item1, parent, false);
        return new TBSH005Adapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(TBSH005Adapter.ViewHolder holder, int position)
    {
        final CKB ckb = objects.get(position);

        // Holders are recycled, so each branch below sets every view it touches, including
        // clearing listeners and the selected flag.
        holder.btnEdit.setVisibility(View.INVISIBLE);
        holder.tagWarning.setVisibility(View.INVISIBLE);

        // Long names are cut to two lines with an ellipsis at the end.
        holder.tvTitle.setMaxLines(2);
        holder.tvTitle.setEllipsize(TextUtils.TruncateAt.END);

        holder.tvTitle.setText(Util.objectTostring(ckb.getCKMC()));

        // tagGx shows when the row's JXSID, as text, differs from the stored ZZJGID. For example,
        // ZZJGID 12 and JXSID 15 compare "12" with "15", so the tag shows.
        String zzjgid = Util.objectTostring(ZZJGID);
        if (!String.valueOf(ckb.getJXSID()).equals(zzjgid)) holder.tagGx.setVisibility(View.VISIBLE);
        else holder.tagGx.setVisibility(View.GONE);

        // Set when CKZT is "0". The row-click listener then only shows a toast instead of opening
        // the item.
        boolean isPancun = false;
        // A service row with selection disabled gets a greyed, inert checkbox whatever CKZT is,
        // while tagPc still reflects CKZT.
        if(ckb.isService() && !isCanSelectService)
        {
            holder.btnSelect.setImageResource(R.drawable.shape_checkbox_gray_stroke_gray_content);
            holder.btnSelect.setOnClickListener(null);
            holder.btnSelect.setSelected(false);
            if (ckb.getCKZT().trim().equals("0")){
                holder.tagPc.setVisibility(View.VISIBLE);
                isPancun = true;
            }
            else holder.tagPc.setVisibility(View.GONE);
        }
        else
        {
            // A CKZT of "0" greys the checkbox even when services may be selected.
            if (ckb.getCKZT().trim().equals("0")) {
                holder.tagPc.setVisibility(View.VISIBLE);
                holder.btnSelect.setImageResource(R.drawable.shape_checkbox_gray_stroke_gray_content);
                holder.btnSelect.setOnClickListener(null);
                holder.btnSelect.setSelected(false);
                isPancun = true;
            }
            else {
                holder.tagPc.setVisibility(View.GONE);
                // Only live rows compare GUIDs. Greyed rows show unselected even if they match
                // selectedItem.
                boolean isSelected = selectedItem != null && selectedItem.getGUID().equals(ckb.getGUID());
                holder.btnSelect.setImageResource(isSelected ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
                holder.btnSelect.setSelected(isSelected);
                holder.btnSelect.setOnClickListener(new OnItemViewClickListener(position, false));
            }
        }

        holder.tagFws.setVisibility(ckb.isService() ? View.VISIBLE : View.GONE);
        // When no tag is visible, tagGx becomes INVISIBLE rather than GONE, so it keeps its space
        // in the row.
        if(holder.tagGx.getVisibility() != View.VISIBLE
                && holder.tagFws.getVisibility() != View.VISIBLE
                && holder.tagPc.getVisibility() != View.VISIBLE)
            holder.tagGx.setVisibility(View.INVISIBLE);

        final boolean finalIsPancun = isPancun;
        // For an inert service row, a tap shows the toast only if CKZT is "0" and otherwise does
        // nothing. All other rows use OnItemViewClickListener.
        if(ckb.isService() && !isCanSelectService){
            holder.itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    if(finalIsPancun) ToastUtils.showShort("该仓库已盘存");
                }
            });
        }
        else holder.itemView.setOnClickListener(new OnItemViewClickListener(position, finalIsPancun));
    }


    /**
     * Shared by the select button and the whole row, and onClick tells them apart by the clicked
     * view's id. position is captured at bind time.
     */
    class OnItemViewClickListener implements View.OnClickListener{

        int position;
        boolean isPancun;

        public OnItemViewClickListener(int position, boolean isPancun){
            this.position = position;
            this.isPancun = isPancun;
        }
        @Override
        public void onClick(View v){

            if(v.getId() == R.id.btn_select)
            {
                // Tapping the button of the row that is already selected clears the selection, so
                // only that row needs a redraw.
                boolean isUnselected = selectedItem != null && selectedItem.getGUID().equals(objects.get(position).getGUID());
                if(isUnselected){
                    selectedItem = null;
                    notifyItemChanged(position);
                }
                else{
                    // A new choice refreshes all rows, because the previously selected row's
                    // position is not kept and that row must be redrawn as unselected. For
                    // example, with row 1 selected, tapping row 3 sets selectedItem to row 3's CKB
                    // and both rows rebind.
                    selectedItem = objects.get(position);
                    notifyDataSetChanged();
                }
            }
            else {
                // Row taps cast context to TBSH005, so this adapter needs that activity as its
                // Context.
                if(isPancun) ToastUtils.showShort("该仓库已盘存");
                else ((TBSH005)context).onItemClicked(position);
            }
        }
    }


    /**
     * Returns the constructor's selection or the last one made by tapping, or null after it has
     * been cleared.
     */
    public CKB getSelectedItem()
    {
        return selectedItem;
    }


    /**
     * Looks up the ddsh006_item1 views once per inflated row, so binding does not search the view
     * tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder
    {
        FGTextView tvTitle;
        TextView tagGx;
        TextView tagFws;
        TextView tagPc;
        FontIconView tagWarning;
        RelativeLayout layoutTag;
        ImageView btnSelect;
        FGTextView btnEdit;

        public ViewHolder(View itemView)
        {
            super(itemView);
            tvTitle = (FGTextView)itemView.findViewById(R.id.tv_title);
            tagGx = (TextView)itemView.findViewById(R.id.tag_gx);
            tagFws = (TextView)itemView.findViewById(R.id.tag_fws);
            tagPc = (TextView)itemView.findViewById(R.id.tag_pc);
            tagWarning = (FontIconView)itemView.findViewById(R.id.tag_warning);
            layoutTag = (RelativeLayout)itemView.findViewById(R.id.layout_tag);
            btnSelect = (ImageView)itemView.findViewById(R.id.btn_select);
            btnEdit = (FGTextView) itemView.findViewById(R.id.btn_edit);
        }
    }
}
