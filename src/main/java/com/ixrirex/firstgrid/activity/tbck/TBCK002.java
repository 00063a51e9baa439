package com.ixrirex.firstgrid.activity.tbck;

import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017ItemDetail;
import com.ixrirex.firstgrid.base.BaseCommon002Activity;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Transfer outbound detail: the transfer order opened from TBCK001, shown by TBCK002ListViewAdapter
 * as its transfer details (section 0), its picking records (section 1) and its outbound goods
 * (section 2). A picking record's number opens GTYW012.
 */
public class TBCK002 extends BaseCommon002Activity {

    @Override
    protected String getTitleText() {
        return getString(R.string.FlittingStockOut);
    }

    /**
     * The order's picking records first, then its goods; without records only the order and goods show.
     */
    @Override
    protected void loadGoods(DDB order) {
        loadRecordsThenGoods(order);
    }

    @Override
    protected void showGoods() {
        List<Object> dataMap = new ArrayList<>();
        dataMap.add(ddb);
        dataMap.addAll(crkdbList);
        dataMap.addAll(crkmxbList);
        Map<Integer, Integer> sections = new HashMap<>();
        sections.put(0, 1);
        sections.put(1, crkdbList.size());
        sections.put(2, crkmxbList.size());
        // A new adapter each time: the sections decide the view types, which a ListView reads once.
        listView.setAdapter(new TBCK002ListViewAdapter(sections, dataMap, this, ddb, false, crkmxbList,
                new ArrayList<KWSPB>(), new ArrayList<GTYW017ItemDetail>(), false, null));
        if (tvNoData != null) {
            tvNoData.setVisibility(View.GONE);
        }
    }
}
