package com.ixrirex.firstgrid.activity.tbck;

import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.base.BaseCommon002Activity;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPB;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Transfer outbound detail: the transfer order opened from TBCK001, shown by TBCK002ListViewAdapter
 * as its transfer details (section 0), its picking records (section 1) and its outbound goods
 * (section 2). A picking record's number opens GTYW012. Picking starts here by stock location
 * (SSPH003) or by batch (SSPH004) while the list allows it.
 * Back from picking (GTYW017) it shows the records with this picking record, the pickers (GTYW002)
 * and the picked goods, and its right button submits them as the outbound document.
 */
public class TBCK002 extends BaseCommon002Activity {

    /** The pick buttons under the list; after picking the navigation bar's button submits. */
    @Override
    protected int getContentLayout() {
        return R.layout.ssph002_order;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The list says whether the order can still be picked (TBCK001Fragment).
        initPickButtons(getIntent().getBooleanExtra("canPick", true));
        findViewById(R.id.btn_submit).setVisibility(View.GONE);
    }

    /** The adapter shows the order itself. */
    @Override
    protected void showOrder(DDB order) {
    }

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

    /** After picking (GTYW017) the picked goods are submitted as the outbound document. */
    @Override
    protected Class<?> getOutboundListScreen() {
        return TBCK001.class;
    }

    @Override
    protected void showGoods() {
        List<Object> dataMap = new ArrayList<>();
        Map<Integer, Integer> sections = outboundRows(dataMap);
        // A new adapter each time: the sections decide the view types, which a ListView reads once.
        listView.setAdapter(new TBCK002ListViewAdapter(sections, dataMap, this, ddb, isFromOrderPicking(), crkmxbList,
                new ArrayList<KWSPB>(), pickedDetails(), false, arrSelectSJR));
        if (tvNoData != null) {
            tvNoData.setVisibility(View.GONE);
        }
    }
}
