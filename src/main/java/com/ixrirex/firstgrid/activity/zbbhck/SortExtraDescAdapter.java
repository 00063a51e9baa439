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
        SYYWJYModel001.SYYWJYBean check = checkOf(descList, list.get(position).getName());
        if (check != null) {
            String type = Util.objectTostring(check.getType());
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

    /**
     * Returns the first check entry in checks whose name equals name, or null when none does or
     * checks is null.
     */
    public static SYYWJYModel001.SYYWJYBean checkOf(List<SYYWJYModel001.SYYWJYBean> checks, String name) {
        for (int i = 0; checks != null && i < checks.size(); i++) {
            if (Util.objectTostring(checks.get(i).getName()).equals(Util.objectTostring(name))) {
                return checks.get(i);
            }
        }
        return null;
    }
}
