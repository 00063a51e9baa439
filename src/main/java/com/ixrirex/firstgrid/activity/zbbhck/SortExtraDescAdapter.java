package com.ixrirex.firstgrid.activity.zbbhck;

import android.content.Context;
import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.SYYWJYModel001;

import java.util.List;

/**
 * A-Z picker rows that also show the first-business check of each organisation: type "0" not
 * registered, "1" licence expired. Each row takes the first check entry of its name, so a search
 * that shows only some rows still shows their own checks; a row without one shows no check.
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
        for (int i = 0; descList != null && i < descList.size(); i++) {
            if (!Util.objectTostring(descList.get(i).getName()).equals(Util.objectTostring(list.get(position).getName()))) {
                continue;
            }
            String type = Util.objectTostring(descList.get(i).getType());
            if ("0".equals(type)) {
                desc = mContext.getString(R.string.jiGouShouYinWeiDengJi);
            } else if ("1".equals(type)) {
                desc = mContext.getString(R.string.shouYinZhengZhaoGuoQi);
            }
            break;
        }
        if (desc == null) {
            holder.tvDesc.setVisibility(View.GONE);
        } else {
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setText(desc);
        }
    }
}
