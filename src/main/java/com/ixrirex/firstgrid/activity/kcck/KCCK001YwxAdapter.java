/*
 * Lists business lines for selection, showing each name with a marker icon and text color that
 * follow its isSelect flag. It shares the kcck001_item_yw_pp layout and KCCK001YwxViewHolder with
 * the brand adapter, so layout changes reach both lists.
 */
package com.ixrirex.firstgrid.activity.kcck;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.model.tablemodel.business_lines;

import java.util.List;

public class KCCK001YwxAdapter extends BaseAdapter {

    private Context context;
    private List<business_lines> listBusinessLines;

    public KCCK001YwxAdapter(Context context, List<business_lines> listBusinessLines) {
        this.context = context;
        this.listBusinessLines = listBusinessLines;
    }

    @Override
    public int getCount() {
        return listBusinessLines.size();
    }

    @Override
    public Object getItem(int position) {
        return listBusinessLines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //把listview得到的条目服装出来***************************************************
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        KCCK001YwxViewHolder viewHolder = null;
        //如果convertView==null，那么就去填充布局，并且初始化控件，findviewByid，否则就不初始化控件了

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.kcck001_item_yw_pp, null);
            viewHolder = new KCCK001YwxViewHolder(convertView);
            // With the holder stored as the tag, later binds of this recycled row skip the view
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (KCCK001YwxViewHolder) convertView.getTag();
        }
        business_lines business_lines = listBusinessLines.get(position);
        // The flag is read on each bind, so a selection change shows after the list is redrawn.
        hideImgControl(viewHolder.getIvYwxPp(), viewHolder.getTvYwxPp(), business_lines.getisSelect());
        viewHolder.getTvYwxPp().setText(business_lines.getBusiness_line_name());
        return convertView;
    }


    /**
     * Each branch sets both the icon visibility and the text color, so a recycled row never keeps
     * the earlier state. true shows the icon with colorWenziGaoliang; false hides it with
     * colorWenzi1.
     */
    private void hideImgControl(View view, TextView textView, boolean sign) {
        if (sign) {
            view.setVisibility(View.VISIBLE);
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorWenziGaoliang));
        } else {
            view.setVisibility(View.GONE);
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorWenzi1));
        }
    }

}
