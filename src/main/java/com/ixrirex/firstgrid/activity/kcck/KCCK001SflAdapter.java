/*
 * Lists spclass categories for selection, showing each class name with a marker icon and text
 * color that follow its isSelect flag. Rows are inflated from kcck001_item_sfl and their views are
 * cached in a KCCK001SflViewHolder stored as the row's tag.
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
import com.ixrirex.firstgrid.model.tablemodel.spclass;

import java.util.List;

public class KCCK001SflAdapter extends BaseAdapter {

    private Context context;
    private List<spclass> spclassList;

    public KCCK001SflAdapter(Context context, List<spclass> spclassList) {
        this.context = context;
        this.spclassList = spclassList;
    }

    @Override
    public int getCount() {
        return spclassList.size();
    }

    @Override
    public Object getItem(int position) {
        return spclassList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //把listview得到的条目服装出来***************************************************
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        KCCK001SflViewHolder viewHolder = null;
        //如果convertView==null，那么就去填充布局，并且初始化控件，findviewByid，否则就不初始化控件了

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.kcck001_item_sfl, null);
            viewHolder = new KCCK001SflViewHolder(convertView);
            // With the holder stored as the tag, later binds of a recycled row can skip the
            // findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (KCCK001SflViewHolder) convertView.getTag();
        }
        spclass spclass = spclassList.get(position);
        // The flag is read on each bind, so a changed selection shows after the list is redrawn.
        hideImgControl(viewHolder.getIvSfl(), viewHolder.getTvSfl(), spclass.getisSelect());
        viewHolder.getTvSfl().setText(spclass.getClass_name());
        return convertView;
    }

    /**
     * Both branches set the icon visibility and the text color, so recycled rows never mix states.
     * Selected rows get a visible icon and colorWenziGaoliang; others get a hidden icon and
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
