package com.ixrirex.firstgrid.activity.ssph;

import android.content.Intent;
import android.view.View;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017ItemDetail;
import com.ixrirex.firstgrid.activity.sphk.SPHK001;
import com.ixrirex.firstgrid.base.BaseCommon002Activity;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Surgery order picking detail. Opened from SSPH001 ("DDID", "FPFPDID", "canPick"), it shows the order's
 * picking records, operation and staff info and goods through SSPH002Adaper; picking starts from
 * here by stock location (SSPH003) or by batch (SSPH004) (BaseCommon002Activity.initPickButtons). Those return here with the picked goods
 * ("DDB", "ChuKuDanList", "ChuKuDanHuiZongList", "arrPickedJHTJDB", "arrAllJHTJDB"), shown through
 * SSPH002NewAdaper with the pickers (GTYW002, request 101); submitting sends the outbound document
 * (BaseCommon002Activity.submitOutbound: fsh first, SPHK001 when goods go back to stock).
 */
public class SSPH002 extends BaseCommon002Activity {

    private static final String CHUKUDAN_LIST = "ChuKuDanList";

    /** Picked goods came back with the intent. */
    private boolean isJianHuo;
    private SSPH002NewAdaper newAdaper;

    @Override
    protected String getTitleText() {
        return getString(R.string.titleshoushupeihuo);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ssph002_order;
    }

    @Override
    protected void initViews() {
        super.initViews();
        isJianHuo = getIntent().hasExtra("arrPickedJHTJDB");
        // The picked-out tab of SSPH001 sends canPick false.
        initPickButtons(getIntent().getBooleanExtra("canPick", true));
        findViewById(R.id.btn_submit).setVisibility(isJianHuo ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOutbound();
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void loadData(Intent intent) {
        if (isJianHuo && intent.getSerializableExtra(CHUKUDAN_LIST) != null) {
            crkdbList.clear();
            crkdbList.addAll((List<CRKDB>) intent.getSerializableExtra(CHUKUDAN_LIST));
        }
        super.loadData(intent);
    }

    /** The adapters show the order itself. */
    @Override
    protected void showOrder(DDB order) {
    }

    /**
     * The order's picking records first, then its goods.
     */
    @Override
    protected void loadGoods(DDB order) {
        loadRecordsThenGoods(order);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void showGoods() {
        Map<Integer, Integer> sections = new HashMap<>();
        // A new adapter each time: the sections decide the view types, which a ListView reads once.
        if (isJianHuo) {
            ArrayList<GTYW017ItemDetail> arrAllJHTJDB = (ArrayList<GTYW017ItemDetail>) getIntent().getSerializableExtra("arrAllJHTJDB");
            sections.put(0, crkdbList.size() + 1);
            sections.put(1, 1);
            sections.put(2, 1);
            sections.put(3, 1);
            sections.put(4, crkmxbList.size());
            newAdaper = new SSPH002NewAdaper(sections, this, ddb, crkmxbList, crkdbList, new ArrayList<KWSPB>(),
                    arrAllJHTJDB == null ? new ArrayList<GTYW017ItemDetail>() : arrAllJHTJDB, arrSelectSJR);
            listView.setAdapter(newAdaper);
        } else {
            sections.put(0, crkdbList.size());
            sections.put(1, 1);
            sections.put(2, 1);
            sections.put(3, crkmxbList.size());
            listView.setAdapter(new SSPH002Adaper(sections, this, ddb, crkmxbList, crkdbList));
        }
        if (tvNoData != null) {
            tvNoData.setVisibility(View.GONE);
        }
    }

    /** The outbound goes back to the picking list, through fsh and SPHK001 when goods go back to stock. */
    @Override
    protected Class<?> getOutboundListScreen() {
        return SSPH001.class;
    }

    @Override
    protected int getBackToStockFrom() {
        return SPHK001.Companion.getSSPH002();
    }

    /** btn_submit submits; the navigation bar has no button of its own here. */
    @Override
    protected void showNavRightButton(int text) {
    }
}
