package com.ixrirex.firstgrid.activity.bhrk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW001;
import com.ixrirex.firstgrid.base.BaseCommon002Activity;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.tablemodel.DDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stock-up receiving detail: the order opened from BHRK001 (id under "numDDID", shipment number
 * under "wldh"), its stock-in records (section 0) and the goods shipped for it (section 1), shown by
 * BHRK002ListViewAdapter. A record's number opens GTYW011. A shipment waiting to be received is put
 * into stock as TBRK002 does: GTYW001 picks the location and hands it on to BHRK003.
 */
public class BHRK002 extends BaseCommon002Activity {

    @Override
    protected String getTitleText() {
        return getString(R.string.ReceiveGoodsStockIn);
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (getString(R.string.stockIn_waitingStockIn).equals(getIntent().getStringExtra("selectState"))) {
            showNavRightButton(R.string.stockIn);
        }
    }

    @Override
    protected void onNavRightClick() {
        openStockIn("BHRK002");
    }

    /**
     * The order's stock-in records first, then its goods; without records only the goods show.
     */
    @Override
    protected void loadGoods(DDB order) {
        loadRecordsThenGoods(order);
    }

    @Override
    protected void showGoods() {
        List<Object> dataMap = new ArrayList<>();
        dataMap.addAll(crkdbList);
        dataMap.addAll(crkmxbList);
        Map<Integer, Integer> sections = new HashMap<>();
        sections.put(0, crkdbList.size());
        sections.put(1, crkmxbList.size());
        // A new adapter each time: the sections decide the view types, which a ListView reads once.
        listView.setAdapter(new BHRK002ListViewAdapter(sections, dataMap, this, ddb, getIntent().getStringExtra("wldh")));
        if (tvNoData != null) {
            tvNoData.setVisibility(dataMap.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
