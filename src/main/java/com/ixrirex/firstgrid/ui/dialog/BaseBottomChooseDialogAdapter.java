/*
 * A RecyclerView adapter for the searchable picker, drawing one text row per item in a list it
 * shares with the dialog. It keeps one selected index into that list, or -1, and colors the
 * selected row differently. A row tap toggles the selection and then tells the optional listener.
 * The dialog reads and writes the selection from outside and calls notifyDataSetChanged, so the
 * index always refers to the list's current contents.
 */
package com.ixrirex.firstgrid.ui.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;

import java.util.List;

public class BaseBottomChooseDialogAdapter extends RecyclerView.Adapter<BaseBottomChooseDialogAdapter.ViewHolder> {
    /**
     * The dialog's own objectsShow list, not a copy, so counts and content follow the dialog's
     * changes once it notifies.
     */
    private List<BaseBottomChooseDialog.ItemModel> objects;
    private LayoutInflater layoutInflater;

    private OnItemClickListener onItemClickListener = null;

    /**
     * Compared with each bound position to pick the row color; it is not range-checked here, so
     * the dialog keeps it within the list or at -1.
     */
    private int selectedPosition = -1; //选择的位置

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private Context context;

    public BaseBottomChooseDialogAdapter(Context context, List<BaseBottomChooseDialog.ItemModel> objects) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.objects = objects;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of throwing.
        return objects == null ? 0 : objects.size();
    }

    @Override
    public BaseBottomChooseDialogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_base_bottom_choose_dialog, parent, false);
        return new BaseBottomChooseDialogAdapter.ViewHolder(view);
    }

    /**
     * Each bind sets both the text and the color, so a recycled view never keeps the color of the
     * row it showed before.
     */
    @Override
    public void onBindViewHolder(final BaseBottomChooseDialogAdapter.ViewHolder holder, final int position) {
        //设置显示的内容
        holder.tvContent.setText(Util.objectTostring(objects.get(position).getContent()));

        //选择状态是否改变颜色
        if (selectedPosition == position) {
            //selected
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.return_color));
        } else {
            //not selected
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.colorWenzi1));
        }

        // position is the one captured at bind time, so taps stay correct only while the dialog
        // notifies after each list change.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //改变选择位置
                if (selectedPosition != position) {
                    // Selecting a new row colors it at once and rebinds only the old row. For
                    // example, with 2 selected, a tap on 5 sets selection 5, colors row 5 directly
                    // and notifies row 2 so it redraws in the normal color.
                    int lastPosition = selectedPosition;
                    selectedPosition = position;

                    holder.tvContent.setTextColor(context.getResources().getColor(R.color.return_color));

                    if(lastPosition!=-1)notifyItemChanged(lastPosition);
                } else {
                    // Tapping the selected row again clears the selection.
                    selectedPosition = -1;
                    holder.tvContent.setTextColor(context.getResources().getColor(R.color.colorWenzi1));
                }
                
                //item点击事件
                if (onItemClickListener != null) {
                    // Called after the selection changes, so the listener can already read the new
                    // value through getSelectedPosition.
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * 设置每一个Item点击事件会调用
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Item监听器接口
     */
    public interface OnItemClickListener {
        /**
         * item点击事件
         */
        void onItemClick(View view, int position);
    }

    /**
     * 用来保存缓存
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        ViewHolder(View view) {
            super(view);
            // The text view is looked up once per holder and reused on every bind.
            tvContent = (TextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.tv_content);
        }
    }
}
