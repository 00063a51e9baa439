/*
 * Fills a RecyclerView of contact rows. Each row shows name, phone and a selection icon, under a
 * header that groups rows by two levels looked up in sectionMap. For each row, the item's entity
 * parent id gives a parent entry, and that entry's parent id gives a grandparent entry. The
 * previous row's pair decides how much of the header to show, and the next row's pair decides
 * whether the tail line shows. Clicking a row flips the selected flag on the shared model list and
 * reports the new state through OnItemSelectChangeListener. Header grouping only comes out right
 * when rows with the same grandparent and parent sit next to each other in objects.
 */
package com.ixrirex.firstgrid.activity.zbdd;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.GJModel008;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;
import java.util.Map;

public class ZBDD004Adapter extends RecyclerView.Adapter<ZBDD004Adapter.ViewHolder> {
    //选中状态改变的回调
    public interface OnItemSelectChangeListener {
         /**
          * position is the adapter position captured when the row was bound. isSelected is the
          * state after the toggle.
          */
         void onSelectChanged(int position,boolean isSelected);
    }
    private OnItemSelectChangeListener onItemSelectChangeListener = null;

    private LayoutInflater layoutInflater; // LayoutInflater对象
    private List<ZBDD004_ItemModel> objects;
    private Context context;
    /**
     * Entries keyed by id. The adapter only reads this map, two levels up from each item: parent,
     * then the parent's parent.
     */
    private Map<String, GJModel008.BMYHBEntity> sectionMap;
    /**
     * Text put into jxs for every grandparent whose id, with "@" removed, does not equal
     * bengongsiid.
     */
    private String strTag;
    private String bengongsiid;


    public ZBDD004Adapter(Context context, List<ZBDD004_ItemModel> objects,Map<String,GJModel008.BMYHBEntity> sectionMap,String strTag) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        this.sectionMap = sectionMap;
        this.strTag = strTag;
        // Read once, when the adapter is built. The "" + concatenation turns the stored value into
        // a String; a null would become the text "null".
        bengongsiid = ""+PreferenceController.getPreferenceZZJGID();
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty RecyclerView and no crash.
        return objects == null ? 0 : objects.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.zbdd004_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ZBDD004_ItemModel item = objects.get(position);
        // At the first and last positions the matching neighbour is null, and its parent and
        // grandparent stay null below.
        ZBDD004_ItemModel beforeAt = position == 0 ? null : objects.get(position - 1);
        ZBDD004_ItemModel afterAt = position == objects.size() - 1 ? null : objects.get(position + 1);

        holder.xingm.setText(Util.objectTostring(item.getBmyhbEntity().getName()));
        holder.dianhuah.setText(Util.objectTostring(item.getBmyhbEntity().getSJHM()));
        holder.imV.setSelected(item.isSelected());

        // A missing parent makes gongsi0 null without another lookup; the neighbour pairs resolve
        // the same way.
        GJModel008.BMYHBEntity part0 = sectionMap.get(item.getBmyhbEntity().getParent());
        GJModel008.BMYHBEntity gongsi0 = part0 == null ? null : sectionMap.get(part0.getParent());
        GJModel008.BMYHBEntity gongsi1 = null;
        GJModel008.BMYHBEntity part1 = null;
        if (beforeAt != null) {
            part1 = sectionMap.get(beforeAt.getBmyhbEntity().getParent());
            gongsi1 = part1 != null ? sectionMap.get(part1.getParent())  : null;
        }
        GJModel008.BMYHBEntity part2 = null;
        GJModel008.BMYHBEntity gongsi2 = null;
        if (afterAt != null) {
            part2 = sectionMap.get(afterAt.getBmyhbEntity().getParent());
            gongsi2 = part2 != null ? sectionMap.get(part2.getParent()) : null;
        }
        // Ids are compared as strings. For example, if the previous row resolves to grandparent A
        // and this row to B, the full header shows. If both rows resolve to A, control goes to the
        // else branch, which compares parents instead. Row 0 always takes this branch because
        // gongsi1 is null.
        if (gongsi1 == null || gongsi0 == null
                || !gongsi1.getId().toString().equals(gongsi0.getId().toString())) {//第一个ITEM或者公司有变化，则显示公司+内/外部，部门显示
            if (gongsi0 != null) {
                holder.layout_header.setVisibility(View.VISIBLE);
                holder.vLineSpace.setVisibility(View.VISIBLE);

                holder.layoutGongsi.setVisibility(View.VISIBLE);
                holder.layoutBumen.setVisibility(View.VISIBLE);

                // This is an exact id comparison; a company's id is its organisation id followed
                // by "@" (e.g. "7@"). Only the company whose id matches the logged-in organisation
                // id is labelled as the user's own company. All others get strTag.
                if(gongsi0.getId().toString().replace("@", "").equals(bengongsiid)){
                    holder.jxs.setText(context.getString(R.string.myCompany));
                }else {
                    holder.jxs.setText(Util.objectTostring(strTag));
                }
                holder.gongsiming.setText(Util.objectTostring(gongsi0.getName()));
                if (part0 != null){
                    holder.bumenming.setText(Util.objectTostring(part0.getName()));
                }else {
                    holder.bumenming.setText("");
                }
            }
            else {
                // The header stays visible with jxs and gongsiming emptied, so a recycled view
                // does not keep the previous row's group texts.
                holder.layout_header.setVisibility(View.VISIBLE);
                holder.vLineSpace.setVisibility(View.VISIBLE);

                holder.layoutGongsi.setVisibility(View.VISIBLE);
                holder.layoutBumen.setVisibility(View.VISIBLE);

                holder.jxs.setText("");
                holder.gongsiming.setText("");
                if (part0 != null){
                    holder.bumenming.setText(Util.objectTostring(part0.getName()));
                }else {
                    holder.bumenming.setText("");
                }
            }
        } else {
            // Same grandparent as the previous row. The header hides completely when both parent
            // ids match; otherwise only the parent part shows, without the grandparent part or the
            // spacer.
            if( part1 != null && part0 != null) {
                if (part0.getId().toString().equals(part1.getId().toString())) {//如果部门没变化
                    holder.layout_header.setVisibility(View.GONE);
                } else {//部门变化
                    holder.layout_header.setVisibility(View.VISIBLE);
                    holder.vLineSpace.setVisibility(View.GONE);

                    holder.layoutGongsi.setVisibility(View.GONE);
                    holder.layoutBumen.setVisibility(View.VISIBLE);
                    holder.bumenming.setText(Util.objectTostring(part0.getName()));
                }
            } else if (part0 != null) {
                holder.layout_header.setVisibility(View.VISIBLE);
                holder.vLineSpace.setVisibility(View.GONE);

                holder.layoutGongsi.setVisibility(View.GONE);
                holder.layoutBumen.setVisibility(View.VISIBLE);
                holder.bumenming.setText(Util.objectTostring(part0.getName()));
            } else {
                holder.bumenming.setText("");
            }
        }
        // The tail line shows only when the next row has the same grandparent id and the same
        // parent id as this one. For example, rows under A/X followed by A/X show it; A/X followed
        // by A/Y or B/X hide it.
        if (gongsi2 == null || gongsi0 == null) {//最后一个item或者后边是联系人，则隐藏尾线
            holder.xiandexiahuanxia.setVisibility(View.GONE);
        } else {//判断是否使用尾线
            if (gongsi2.getId().toString().equals(gongsi0.getId().toString())){
                if (part2 != null && part0 != null) {
                    if (part2.getId().toString().equals(part0.getId().toString())) {
                        holder.xiandexiahuanxia.setVisibility(View.VISIBLE);
                    } else {//不使用尾线
                        holder.xiandexiahuanxia.setVisibility(View.GONE);
                    }
                } else {
                    holder.xiandexiahuanxia.setVisibility(View.GONE);
                }
            }else {//不使用尾线
                holder.xiandexiahuanxia.setVisibility(View.GONE);
            }
        }
        // A new listener is set on every bind and captures this bind's position. It flips the
        // model flag and the icon directly, without notifying the adapter, then reports to the
        // listener.
        holder.lianxiren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isSelect = !objects.get(position).isSelected();
                objects.get(position).setSelected(isSelect);
                holder.imV.setSelected(isSelect);

                if (onItemSelectChangeListener != null) {
                    onItemSelectChangeListener.onSelectChanged(position,isSelect);
                }
            }
        });
    }
    /**
     * ButterKnife.bind in the constructor fills the annotated fields through
     * ZBDD004Adapter$ViewHolder_ViewBinding, so these fields cannot be private.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_line_space)
        View vLineSpace;
        @BindView(R.id.jxs)
        FGTextView jxs;
        @BindView(R.id.gongsiming)
        FGTextView gongsiming;
        @BindView(R.id.gongsi_line)
        FGTextView gongsiLine;
        @BindView(R.id.layout_gongsi)
        RelativeLayout layoutGongsi;
        @BindView(R.id.bumenming)
        FGTextView bumenming;
        @BindView(R.id.bumen_line)
        FGTextView bumenLine;
        @BindView(R.id.layout_bumen)
        RelativeLayout layoutBumen;

        @BindView(R.id.layout_header)
        View layout_header;//两个条件决定是否显示此布局：一、公司有改变；二、部门有改变
        @BindView(R.id.imV)
        FGImageView imV;
        @BindView(R.id.xingm)
        FGTextView xingm;
        @BindView(R.id.dianhuah)
        FGTextView dianhuah;
        @BindView(R.id.xiandexiahuanxia)
        FGTextView xiandexiahuanxia;//当用线时用此布局
        @BindView(R.id.lianxiren)
        RelativeLayout lianxiren;
        @BindView(R.id.dixian)
        View dixian;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

    }

    /**
     * Replaces any earlier listener. Passing null stops reporting, because the click handler
     * checks for null.
     */
    public void setOnItemSelectChangeListener(OnItemSelectChangeListener listener) {
        this.onItemSelectChangeListener = listener;
    }
}
