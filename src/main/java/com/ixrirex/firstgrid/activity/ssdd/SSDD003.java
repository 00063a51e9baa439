package com.ixrirex.firstgrid.activity.ssdd;

import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.base.BaseCommon002Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 手术订单详情: one surgery order opened from SSDD001, CGFH001 or GTYW013 (order GUID as text under
 * "DDID"), shown by SSDD003Adaper as its operation info (section 0), its staff info (section 1)
 * and its goods (section 2).
 */
public class SSDD003 extends BaseCommon002Activity {

    @Override
    protected String getTitleText() {
        return getString(R.string.orderDetail);
    }

    @Override
    protected void showGoods() {
        Map<Integer, Integer> sections = new HashMap<>();
        sections.put(0, 1);
        sections.put(1, 1);
        sections.put(2, crkmxbList.size());
        // A new adapter each time: the sections decide the view types, which a ListView reads once.
        listView.setAdapter(new SSDD003Adaper(sections, this, ddb, crkmxbList));
        if (tvNoData != null) {
            tvNoData.setVisibility(View.GONE);
        }
    }
}
