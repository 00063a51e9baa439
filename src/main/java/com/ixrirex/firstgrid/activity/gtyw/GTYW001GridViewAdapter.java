/*
 * Drives a RecyclerView grid that shows warehouse rows (CKB), or storage-location rows (KWB) when
 * the warehouse list is null or empty. getItemCount and onBindViewHolder make the same list
 * choice, so the count and the bound rows come from one list. Each bind sets the name, the
 * background and two status tags. It also installs a click listener that either shows a short
 * toast or forwards the position to the hosting GTYW001 activity through viewOnItemClick.
 * ViewHolder hides the unused parts of the shared item layout once, when it is created.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtano.mark.common.utils.ToastUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.CKB;
import com.ixrirex.firstgrid.model.tablemodel.KWB;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;

/**
 * 仓储管控adapter
 */

public class GTYW001GridViewAdapter extends RecyclerView.Adapter<GTYW001GridViewAdapter.ViewHolder> {
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 库位表集合（仓库表为空时使用）
     */
    private List<KWB> kwbList;
    /**
     * 仓库表集合
     */
    private List<CKB> ckbList;

    /**
     * kwbList may be null only if ckbList is non-empty, because getItemCount and onBindViewHolder
     * both fall back to kwbList otherwise and dereference it. context must be a GTYW001, since
     * item clicks cast it to that type.
     */
    public GTYW001GridViewAdapter(Context context, List<KWB> kwbList, List<CKB> ckbList) {
        this.context = context;
        this.kwbList = kwbList;
        this.ckbList = ckbList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ccgk001_item2, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        FGTextView tv_name = holder.tv_name;/*库位名称或仓库名称*/
        LinearLayout rootView = holder.rootView;/*每一个*/
        // Both flags start false and are set only by the chosen branch, so they reflect just the
        // row being bound.
        boolean isFlag = false;
        boolean isPunCan = false;

        // This is the inverse of the test in getItemCount; changing one without the other would
        // bind positions from a list of a different length.
        if (ckbList == null || ckbList.isEmpty()) {
            //仓库表为空，赋值给库位表
            tv_name.setText(kwbList.get(position).getKWMC());
            // Location type "4" gets the alternate background, and every other type gets the
            // normal one.
            if (Util.objectTostring(kwbList.get(position).getKWLX()).equals("4")) {
                rootView.setBackgroundResource(R.mipmap.bg_unquality_kw);
            } else {
                rootView.setBackgroundResource(R.mipmap.bg_normal_kw);
            }
            //盘存的标签
            if (Util.objectTostring(kwbList.get(position).getKWZT()).equals("0")) {
                holder.tagPc.setVisibility(View.VISIBLE);
                isPunCan = true;
            } else {
                holder.tagPc.setVisibility(View.GONE);
            }
            //是否被仓库委托
            isFlag = kwbList.get(position).isService();

            // Visibility is set in both directions because ViewHolders are recycled and would
            // otherwise keep the previous row's tag.
            if (kwbList.get(position).isService()) {
                holder.tagFws.setVisibility(View.VISIBLE);
            } else {
                holder.tagFws.setVisibility(View.GONE);
            }
        } else {
            tv_name.setText(ckbList.get(position).getCKMC());
            // Warehouse rows use one background whatever their type.
            rootView.setBackgroundResource(R.drawable.bg_white_no_stroke_small);
            //盘存状态
            if (Util.objectTostring(ckbList.get(position).getCKZT()).equals("0")) {
                holder.tagPc.setVisibility(View.VISIBLE);
                isPunCan = true;
            } else {
                holder.tagPc.setVisibility(View.GONE);
            }
            //是否被仓库委托
            isFlag = ckbList.get(position).isService();
            if (ckbList.get(position).isService()) {
                holder.tagFws.setVisibility(View.VISIBLE);
            } else {
                holder.tagFws.setVisibility(View.GONE);
            }
        }

        // isFlag and isPunCan are reassigned above, so they are not effectively final and the
        // anonymous listener cannot capture them; these copies can be captured.
        boolean finalIsFlag = isFlag;
        boolean finalIsPunCan = isPunCan;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entrusted is checked first, so a row that is both entrusted and counted shows
                // the entrusted toast. Only rows with neither flag reach the activity, and they
                // pass the position captured at bind time.
                if (finalIsFlag) {
                    ToastUtils.showShort("该仓库已委托");
                } else if (finalIsPunCan) {
                    ToastUtils.showShort("该仓库已盘存");
                } else {
                    ((GTYW001) context).viewOnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty warehouse list falls back to the location list, which must then be
        // non-null.
        if (ckbList != null && !ckbList.isEmpty()) {
            return ckbList.size();
        } else {
            return kwbList.size();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up the item views once. Views that never change per row are hidden here, while tagFws
     * and tagPc are toggled on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 库位名称 或 仓库名称
         */
        FGTextView tv_name;
        /**
         * 每一项布局
         */
        LinearLayout rootView;
        /**
         * 隐藏
         */
        TextView tagGx;
        /**
         * 仓库委托标识
         */
        TextView tagFws;
        /**
         * 盘存标签
         */
        TextView tagPc;
        /**
         * 隐藏
         */
        FontIconView xiandexiahuanxia;
        RelativeLayout layoutTag;
        ImageView imV;
        /**
         * 隐藏
         */
        FrameLayout btnEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_title);
            // This id comes from the firstgrid_android R class, while the other ids use
            // firstgrid's R.
            rootView = itemView.findViewById(com.ixrirex.firstgrid_android.R.id.rootView);
            //不需要显示的控件均隐藏
            tagGx = itemView.findViewById(R.id.tag_gx);
            tagGx.setVisibility(View.GONE);
            tagFws = itemView.findViewById(R.id.tag_fws);
            tagPc = itemView.findViewById(R.id.tag_pc);
            xiandexiahuanxia = itemView.findViewById(R.id.tag_warning);
            xiandexiahuanxia.setVisibility(View.INVISIBLE);
            layoutTag = itemView.findViewById(R.id.layout_tag);
            imV = itemView.findViewById(R.id.btn_select);
            btnEdit = itemView.findViewById(R.id.btn_edit);
            // INVISIBLE keeps the space these views take in the layout, unlike the GONE used for
            // tagGx.
            btnEdit.setVisibility(View.INVISIBLE);
            itemView.findViewById(R.id.checkbox_use_status).setVisibility(View.INVISIBLE);
            itemView.findViewById(R.id.tv_use_status).setVisibility(View.INVISIBLE);
        }
    }
}
