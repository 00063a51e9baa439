package com.ixrirex.firstgrid.activity.bhck;

import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.sphk.SPHK001;
import com.ixrirex.firstgrid.base.BaseCommon002Activity;
import com.ixrirex.firstgrid.model.tablemodel.DDB;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stock-up outbound detail: the order opened from BHCK001, shown by BHCK002ListViewAdapter as its
 * delivery address (section 0), its picking records (section 1) and its outbound goods (section 2).
 * A picking record's number opens GTYW012.
 * Back from picking (GTYW017) it shows the records with this picking record, the pickers (GTYW002)
 * and the picked goods, and its right button submits them as the outbound document (fsh first, see
 * getBackToStockFrom).
 */
public class BHCK002 extends BaseCommon002Activity {

    @Override
    protected String getTitleText() {
        return getString(R.string.titlebeihuochuku);
    }

    /**
     * The order's picking records first, then its goods; without records only the address and goods show.
     */
    @Override
    protected void loadGoods(DDB order) {
        loadRecordsThenGoods(order);
    }

    /** After picking (GTYW017) the picked goods are submitted as the outbound document. */
    @Override
    protected Class<?> getOutboundListScreen() {
        return BHCK001.class;
    }

    /** fsh first: goods that go back to stock are returned on SPHK001, which then sends the outbound. */
    @Override
    protected int getBackToStockFrom() {
        return SPHK001.Companion.getBHCK002();
    }

    @Override
    protected void showGoods() {
        List<Object> dataMap = new ArrayList<>();
        Map<Integer, Integer> sections = outboundRows(dataMap);
        // A new adapter each time: the sections decide the view types, which a ListView reads once.
        listView.setAdapter(new BHCK002ListViewAdapter(sections, dataMap, this, ddb, isFromOrderPicking(), crkmxbList,
                pickedDetails(), false, arrSelectSJR));
        if (tvNoData != null) {
            tvNoData.setVisibility(View.GONE);
        }
    }
}
