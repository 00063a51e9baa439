package com.ixrirex.firstgrid.activity.zbbhck;

import android.content.Context;
import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.SYYWJYModel001;

import java.util.List;

/**
 * A-Z picker rows that also show the first-business check of each organisation: type "0" not
 * registered, "1" licence expired. The check list is in row order (the screen sorts it along with
 * the rows); when it is null or shorter, rows show no check.
 */
public class SortExtraDescAdapter extends SortAdapter {

    private final List<SYYWJYModel001.SYYWJYBean> descList;

    public SortExtraDescAdapter(Context context, List<User> list, List<SYYWJYModel001.SYYWJYBean> descList, SideBar sideBar) {
        super(context, list, sideBar);
        this.descList = descList;
    }

    @Override
    protected void bindExtra(ViewHolder holder, int position) {
        String desc = null;
        if (descList != null && position < descList.size()) {
            String type = Util.objectTostring(descList.get(position).getType());
            if ("0".equals(type)) {
                desc = mContext.getString(R.string.jiGouShouYinWeiDengJi);
            } else if ("1".equals(type)) {
                desc = mContext.getString(R.string.shouYinZhengZhaoGuoQi);
            }
        }
        if (desc == null) {
            holder.tvDesc.setVisibility(View.GONE);
        } else {
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setText(desc);
        }
    }
}
