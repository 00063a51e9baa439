/*
 * Renders each SSPH005ItemModel as a row showing YPTMBMC and KWLJ, with an expandable nested list
 * of its goods served by SSPH005ChildAdapter. Rows are drawn as groups: the name header shows only
 * on the first of consecutive rows with the same YPTMBMC and the footer space only on the last,
 * which relies on SSPH005.loadData having put equal names next to each other. The adapter works
 * directly on the lists passed in by SSPH005; deleting a row clears its goods' sterilization
 * lists, moves it to deletedList and asks the activity to show its empty hint once no rows remain.
 */
package com.ixrirex.firstgrid.activity.ssph;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017ItemModel;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.List;

/**
 * 商品批号维护适配器
 */

public class SSPH005Adapter extends RecyclerView.Adapter<SSPH005Adapter.ViewHolder> {

    private Context context;

    private LayoutInflater layoutInflater;
    /**
     * Same list instance as the activity's selectedList; removals here change it.
     */
    private List<SSPH005ItemModel> objects;
    /**
     * The activity's deletedList, so a removed entry is returned to the caller.
     */
    private List<SSPH005ItemModel> deletedList;

    //是否在灭菌批号相关页面进来的(有灭菌相关权限)
    private boolean haveMJPHQX = false;

    public SSPH005Adapter(final Context context, List<SSPH005ItemModel> objects, List<SSPH005ItemModel> deletedList, boolean haveMJPHQX) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        this.deletedList = deletedList;
        this.haveMJPHQX = haveMJPHQX;

    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return objects == null ? 0 : objects.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.ssph005_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final SSPH005ItemModel currentItem = objects.get(position);
        // Neighbours are null at the list ends, so the first row always shows its header and the
        // last row always shows its footer space.
        final SSPH005ItemModel beforeItem = position != 0 ? objects.get(position - 1) : null;
        final SSPH005ItemModel afterItem = position != objects.size() - 1 ? objects.get(position + 1) : null;

        viewHolder.bindViewHolder(objects.get(position));

        //药品名称
        if (beforeItem != null && Util.objectTostring(beforeItem.getYPTMBMC()).equals(Util.objectTostring(currentItem.getYPTMBMC()))) {
            // Same name as the previous row: the header and its line are hidden so the row reads
            // as part of that group. Example: names A, A, B show headers on rows 0 and 2.
            viewHolder.tvYPTMBMC.setVisibility(View.GONE);
            viewHolder.vHeaderLine.setVisibility(View.GONE);
        } else {
            viewHolder.tvYPTMBMC.setVisibility(View.VISIBLE);
            viewHolder.vHeaderLine.setVisibility(View.VISIBLE);
        }

        //底部间距
        if (afterItem != null && Util.objectTostring(afterItem.getYPTMBMC()).equals(Util.objectTostring(currentItem.getYPTMBMC()))) {
            // Footer space is hidden when the next row continues the same group.
            viewHolder.vFooterSpace.setVisibility(View.GONE);
        } else {
            viewHolder.vFooterSpace.setVisibility(View.VISIBLE);
        }

        //库位
        viewHolder.tvKuWei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling builds a fresh child adapter or detaches it; the flag is kept on the
                // model, so it survives rebinding.
                objects.get(position).setExpanded(!objects.get(position).isExpanded());
                if (objects.get(position).isExpanded()) {
                    SSPH005ChildAdapter adapter = new SSPH005ChildAdapter(context, objects.get(position).getGoods(), haveMJPHQX, objects.get(position).getYPTMBID());
                    viewHolder.recyclerViewGoods.setAdapter(adapter);
                } else {
                    viewHolder.recyclerViewGoods.setAdapter(null);
                }
            }
        });
        // Rebinding restores the child list from the model flag, since a recycled holder may still
        // show another row's goods.
        if (objects.get(position).isExpanded()) {
            SSPH005ChildAdapter adapter = new SSPH005ChildAdapter(context, objects.get(position).getGoods(), haveMJPHQX, objects.get(position).getYPTMBID());
            viewHolder.recyclerViewGoods.setAdapter(adapter);
        } else {
            viewHolder.recyclerViewGoods.setAdapter(null);
        }

        //删除
        viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清除指定批号及非指定批号数据
                if (objects.get(position).getGoods() != null) {
                    // Both kinds of sterilization list are cleared for all goods of the removed
                    // row before it moves to deletedList.
                    for (GTYW017ItemModel gtyw017ItemModel : objects.get(position).getGoods()) {
                        gtyw017ItemModel.getJHTJDB().setSterilization_number_zdph(null);
                        gtyw017ItemModel.getJHTJDB().setSterilization_number_wzdph(null);
                    }
                }

                //点击删除按钮，改变删除列表、选择列表，调用刷新
                SSPH005ItemModel item = objects.get(position);
                deletedList.add(item);
                objects.remove(position);

                // A full refresh rebinds every row, so click listeners get current positions and
                // the header and footer rules are applied again to the new neighbours.
                notifyDataSetChanged();

                //删除后是否为空
                if (objects.size() == 0) {
                    ((SSPH005) context).showEmpty();
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_YPTMBMC)
        FGTextView tvYPTMBMC;
        @BindView(R.id.v_header_line)
        View vHeaderLine;
        @BindView(R.id.btn_delete)
        FrameLayout btnDelete;
        @BindView(R.id.tv_KuWei)
        FGTextView tvKuWei;
        @BindView(R.id.recycler_view_goods)
        RecyclerView recyclerViewGoods;
        @BindView(R.id.v_footer_space)
        View vFooterSpace;

        ViewHolder(View itemView) {
            super(itemView);

            // Fills the @BindView fields from itemView.
            ButterKnife.bind(this, itemView);
        }

        /**
         * 绑定ViewHolder
         */
        public void bindViewHolder(SSPH005ItemModel item) {
            //药品名称
            tvYPTMBMC.setEllipsize(TextUtils.TruncateAt.END);
            tvYPTMBMC.setMaxLines(2);
            tvKuWei.setEllipsize(TextUtils.TruncateAt.END);
            tvKuWei.setMaxLines(3);
            tvYPTMBMC.setText(TextUtils.isEmpty(item.getYPTMBMC()) ? "-" : Util.objectTostring(item.getYPTMBMC()));

            //库位
            tvKuWei.setText(Util.objectTostring(item.getKWLJ()));

            // A new layout manager and animator are set on each bind, before onBindViewHolder
            // attaches or detaches the child adapter.
            recyclerViewGoods.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerViewGoods.setItemAnimator(new DefaultItemAnimator());
        }
    }
}
