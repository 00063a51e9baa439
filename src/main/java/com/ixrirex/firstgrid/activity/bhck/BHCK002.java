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
 * A picking record's number opens GTYW012. Picking starts here by stock location (SSPH003) or by
 * batch (SSPH004) while the list allows it.
 * Back from picking (GTYW017) it shows the records with this picking record, the pickers (GTYW002)
 * and the picked goods, and its right button submits them as the outbound document (fsh first, see
 * getBackToStockFrom).
 */
public class BHCK002 extends BaseCommon002Activity {

    /** The pick buttons under the list; after picking the navigation bar's button submits. */
    @Override
    protected int getContentLayout() {
        return R.layout.ssph002_order;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The list says whether the order can still be picked (BHCK001Fragment01).
        initPickButtons(!getIntent().getBooleanExtra("isYiPeiHuo", false));
        findViewById(R.id.btn_submit).setVisibility(View.GONE);
    }

    /** The adapter shows the order itself. */
    @Override
    protected void showOrder(DDB order) {
    }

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
