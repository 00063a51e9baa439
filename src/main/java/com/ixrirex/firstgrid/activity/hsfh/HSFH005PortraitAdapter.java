/*
 * Renders a vertical list of CRKMXB rows grouped into runs of equal KWID. Only the first row of
 * each run draws a header with the KWLJ text and column titles, and only the last row draws a
 * bottom divider. marqueePosition is shared state: onBindViewHolder reads it to pick which header
 * scrolls its text, and the header click handler updates it and re-binds the old and new rows. A
 * second tap on the selected header, or any tap on a header's icon, asks the hosting HSFH005 to
 * show its right menu, so context must be that activity.
 */
package com.ixrirex.firstgrid.activity.hsfh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.ucccode.ModelConstants;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.ui.FontIconView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;

public class HSFH005PortraitAdapter extends RecyclerView.Adapter<HSFH005PortraitAdapter.ViewHolder>{

    private Context context;
    // 解析布局文件
    private LayoutInflater layoutInflater;
    // 当前仓库数据的数据源
    private List<CRKMXB> objects;
    // 选中的位置
    // 默认为0
    private int marqueePosition = 0; //侧滑item marquee position
    /**
     * Set once at construction. When true, each row also shows the Trans_qty column; otherwise
     * that title and value are hidden.
     */
    private boolean isAutoReplenish;
    public int getMarqueePosition() {
        return marqueePosition;
    }
    /**
     * Only stores the index. Callers must notify the affected rows themselves for the change to be
     * drawn.
     */
    public void setMarqueePosition(int marqueePosition) {
        this.marqueePosition = marqueePosition;
    }
    public HSFH005PortraitAdapter(Context context, List<CRKMXB> objects, boolean isAutoReplenish) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        this.isAutoReplenish = isAutoReplenish;
    }
    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return objects == null ? 0:objects.size();
    }
    // 初始化显示局部
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. parent is passed
        // only so the row's layout params are resolved.
        View view = layoutInflater.inflate(R.layout.hsfh005_item_portrait,parent,false);
        return new ViewHolder(view);
    }
    // 数据的绑定颜色背景等等 & 锚点
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CRKMXB currentItem = objects.get(position);
        // Neighbours are null at the ends of the list, so row 0 always starts a run and the last
        // row always shows its divider.
        CRKMXB previousItem = position == 0 ? null:objects.get(position - 1);
        CRKMXB nextItem = position == objects.size() - 1 ? null:objects.get(position + 1);
        // 渲染显示锚点：
        if (previousItem ==null || (previousItem != null && !currentItem.getKWID().equals(previousItem.getKWID()))){
            // 锚点
            holder.layoutAnchor.setVisibility(View.VISIBLE);
            holder.layoutTitles.setVisibility(View.VISIBLE);
            holder.tvAnchor.setText(currentItem.getKWLJ());
            // With the default of 0, the first header starts out selected. If marqueePosition
            // points at a row without a header, no header is selected.
            if (marqueePosition == position){
                // 第几个设置起滚动条
                holder.layoutAnchor.setSelected(true);
                holder.tvAnchor.setSelected(true);
                holder.fontIcon.setSelected(true);
                holder.tvAnchor.setAutoPPP(ModelConstants.TEXTSTYLE.MARQUEE);
                holder.tvAnchor.requestFocus();
            }else{
                // 其他则清除滚动条
                holder.layoutAnchor.setSelected(false);
                holder.tvAnchor.setSelected(false);
                holder.fontIcon.setSelected(false);
                holder.tvAnchor.setAutoPPP(ModelConstants.TEXTSTYLE.DEFAULT);
                holder.tvAnchor.clearFocus();
            }
            // 锚点点击事件
            holder.layoutAnchor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time. A tap on an unselected header
                    // moves the marquee there and re-binds both the old and the new row, so only
                    // one header scrolls at a time. A tap on the already selected header opens the
                    // menu instead.
                    if (marqueePosition == position){
                        ((HSFH005) context).showRightMenu(position);
                    }else {
                        int oldMarqueePosition = marqueePosition;
                        marqueePosition = position;
                        notifyItemChanged(oldMarqueePosition);
                        notifyItemChanged(position);
                    }
                }
            });
            holder.fontIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HSFH005) context).showRightMenu(position);
                }
            });
        } else {
            // 与上一项同库位，不显示锚点
            holder.tvAnchor.setAutoPPP(ModelConstants.TEXTSTYLE.DEFAULT);
            holder.tvAnchor.clearFocus();
            holder.layoutAnchor.setVisibility(View.GONE);
            holder.layoutTitles.setVisibility(View.GONE);
            holder.layoutAnchor.setOnClickListener(null);
            holder.fontIcon.setOnClickListener(null);
        }
        // 底部分隔线：与下一项同库位时隐藏
        if (nextItem != null && currentItem.getKWID().equals(nextItem.getKWID())){
            holder.vBottomDivider.setVisibility(View.GONE);
        }else {
            holder.vBottomDivider.setVisibility(View.VISIBLE);
        }
        // 商品信息
        holder.tvSPBHValue.setText(currentItem.getSPBH() );
        holder.tvSPPHValue.setText(currentItem.getSPPH());
        // Appending an empty string turns the quantity into text before it reaches setText.
        holder.tvBCRKSLValue.setText(currentItem.getSL() + "");
        if (isAutoReplenish){
            holder.tvYPTBCSLTitle.setVisibility(View.VISIBLE);
            holder.tvYPTBCSLValue.setVisibility(View.VISIBLE);
            holder.tvYPTBCSLValue.setText(currentItem.getTrans_qty() + "");
        }else {
            holder.tvYPTBCSLTitle.setVisibility(View.GONE);
            holder.tvYPTBCSLValue.setVisibility(View.GONE);
            // Clearing the hidden value keeps a recycled holder from carrying a previous row's
            // quantity.
            holder.tvYPTBCSLValue.setText("");
        }
    }
    // #################################################################################################
    // 纵向列表项的ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder{
        // 利用butterknife绑定
        @BindView(R.id.layout_anchor)
        RelativeLayout layoutAnchor;
        @BindView(R.id.layout_values)
        LinearLayout layoutValues;
        @BindView(R.id.layout_titles)
        LinearLayout layoutTitles;
        @BindView(R.id.tv_anchor)
        FGTextView tvAnchor;
        @BindView(R.id.v_bottom_divider)
        View vBottomDivider;
        @BindView(R.id.tv_SPBH_Title)
        TextView tvSPBHTitle;
        @BindView(R.id.tv_SPBH_Value)
        TextView tvSPBHValue;
        @BindView(R.id.tv_SPPH_Title)
        TextView tvSPPHTitle;
        @BindView(R.id.tv_SPPH_Value)
        TextView tvSPPHValue;
        @BindView(R.id.tv_BCRKSL_Title)
        TextView tvBCRKSLTitle;
        @BindView(R.id.tv_BCRKSL_Value)
        TextView tvBCRKSLValue;
        @BindView(R.id.tv_YPTBCSL_Title)
        TextView tvYPTBCSLTitle;
        @BindView(R.id.tv_YPTBCSL_Value)
        TextView tvYPTBCSLValue;
        @BindView(R.id.font_icon)
        FontIconView fontIcon;
        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
