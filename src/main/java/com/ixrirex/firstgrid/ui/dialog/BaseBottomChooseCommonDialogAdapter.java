/*
 * Binds the dialog's listed items to rows. Each row shows the item's text and is tinted when
 * selected; when catalog display is on, a letter header sits above each row that starts a new
 * letter group. A row click toggles the item's selected flag in the shared list by the single- or
 * multi-select rules, refreshes the affected rows, and forwards the click to the registered
 * OnItemClickListener 100 ms later. The list is held by reference, so the owner changes its
 * contents and calls the notify methods to update rows.
 */
package com.ixrirex.firstgrid.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.zbbhck.Cn2Spell;
import com.ixrirex.firstgrid.commontools.Util;

import java.util.List;

public class BaseBottomChooseCommonDialogAdapter extends RecyclerView.Adapter<BaseBottomChooseCommonDialogAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The owner's list object, not a copy; getItemCount reports 0 if it is null.
     */
    private List<BaseBottomChooseCommonDialog.ItemModel> objects;
    //点击回调
    private OnItemClickListener onItemClickListener = null;
    private boolean isMultiple = false;//是否为多选
    private boolean isCanCancel = true; // 用于单选时，是否能够取消已选中项
    private boolean isShowCatalog = false;//是否显示分类

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCatalog,tvContent; //组内分类名称
        View rootView;

        ViewHolder(View view) {
            super(view);
            tvCatalog = (TextView) view.findViewById(R.id.tv_catalog);
            tvContent = (TextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_content);
            rootView = (View) view.findViewById(com.ixrirex.firstgrid_android.R.id.rootView);
        }
    }

    /**
     * This constructor leaves isCanCancel true, so a single-select click on the selected row
     * clears it.
     */
    public BaseBottomChooseCommonDialogAdapter(Context context, List<BaseBottomChooseCommonDialog.ItemModel> objects, boolean isMultiple)
    {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        this.isMultiple = isMultiple;
    }

    public BaseBottomChooseCommonDialogAdapter(Context context, List<BaseBottomChooseCommonDialog.ItemModel> objects, boolean isMultiple, boolean isCanCancel)
    {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
        this.isMultiple = isMultiple;
        this.isCanCancel = isCanCancel;
    }

    /**
     * Read only during binding, so existing rows pick up a change after notifyDataSetChanged.
     */
    public void setShowCatalog(boolean showCatalog)
    {
        isShowCatalog = showCatalog;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return objects == null ? 0 : objects.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_base_bottom_choose_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tvContent.setText(Util.objectTostring(objects.get(position).getContent()));
        //选中状态显示
        if (objects.get(position).isSelected()) {
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.return_color));
            holder.rootView.setBackgroundColor(Color.parseColor("#EAF8FF"));
        } else {
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.colorWenzi1));
            holder.rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // The listener captures the position it was bound with; notifyItemChanged rebinds the row
        // and installs a fresh listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicking a selected row clears it only in multi-select mode or when isCanCancel
                // is set; otherwise the row stays selected, but the click is still forwarded.
                if (objects.get(position).isSelected()) {
                    if(isMultiple || isCanCancel)
                    {
                        //点击后置灰（非选中状态）
                        objects.get(position).setSelected(false);
                        notifyItemChanged(position);
                        holder.tvContent.setTextColor(context.getResources().getColor(R.color.colorWenzi1));
                    }
                } else {
                    objects.get(position).setSelected(true);
                    notifyItemChanged(position);
                    holder.tvContent.setTextColor(context.getResources().getColor(R.color.return_color));

                    // 单选，点击后取消其他选中
                    if (!isMultiple) {
                        for (int i=0; i<objects.size(); i++) {
                            // 本身之外
                            if (i != position) {
                                if (objects.get(i).isSelected()) {
                                    objects.get(i).setSelected(false);
                                    notifyItemChanged(i);
                                    break;//单选，找到一个即可
                                }
                            }
                        }
                    }
                }

                // The owner's handler runs 100 ms later and sees the selection flags already
                // updated and the row rebinds requested.
                if (onItemClickListener != null) {
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onItemClickListener.onItemClick(v, position);
                        }
                    }, 100);
                }

            }
        });

        // A header shows at position 0 and wherever the catalog differs from the previous row's;
        // catalogs X, X, Y give headers on rows 0 and 2. The catalog is recomputed from the
        // content on every bind, using the same first-character pinyin derivation as the dialog's
        // side bar.
        if (isShowCatalog) {
            String catalog = Cn2Spell.getLetter(TextUtils.isEmpty(objects.get(position).getContent()) ? "" : Cn2Spell.getPinYin(objects.get(position).getContent().substring(0,1)).toUpperCase());

            if (position > 0) {
                if (!catalog.equals(Cn2Spell.getLetter(TextUtils.isEmpty(objects.get(position-1).getContent()) ? "" : Cn2Spell.getPinYin(objects.get(position-1).getContent().substring(0,1)).toUpperCase()))) {
                    //显示分类
                    holder.tvCatalog.setVisibility(View.VISIBLE);
                    holder.tvCatalog.setText(catalog);
                } else {
                    holder.tvCatalog.setVisibility(View.GONE);
                }
            } else {
                //显示分类
                holder.tvCatalog.setVisibility(View.VISIBLE);
                holder.tvCatalog.setText(catalog);
            }
        } else {
            // Hidden explicitly so a recycled row does not keep a header from an earlier bind with
            // catalogs on.
            holder.tvCatalog.setVisibility(View.GONE);
        }
    }
}
