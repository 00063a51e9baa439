package com.ixrirex.firstgrid.activity.ssph;

import android.content.Intent;
import android.os.Bundle;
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
 * Surgery order picking detail. Opened from SSPH001 ("DDID", "FPFPDID"), it shows the order's
 * picking records, operation and staff info and goods through SSPH002Adaper; picking starts from
 * here by stock location (SSPH003) or by batch (SSPH004). Those return here with the picked goods
 * ("DDB", "ChuKuDanList", "ChuKuDanHuiZongList", "arrPickedJHTJDB", "arrAllJHTJDB"), shown through
 * SSPH002NewAdaper with the pickers (GTYW002, request 101); submitting sends the outbound document
 * (BaseCommon002Activity.submitOutbound: fsh first, SPHK001 when goods go back to stock).
 */
public class SSPH002 extends BaseCommon002Activity {

    private static final String CHUKUDAN_LIST = "ChuKuDanList";
    private static final String CHUKUDAN_HUIZHONG_LIST = "ChuKuDanHuiZongList";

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
        findViewById(R.id.btn_pick).setVisibility(isJianHuo ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_ypt).setVisibility(isJianHuo ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_submit).setVisibility(isJianHuo ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ddb == null) {
                    return;
                }
                Intent intent = new Intent(SSPH002.this, SSPH003.class);
                intent.putExtras(pickingBundle());
                intent.putExtra("FPFPDID", getIntent().getStringExtra("FPFPDID"));
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_ypt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ddb == null) {
                    return;
                }
                Intent intent = new Intent(SSPH002.this, SSPH004.class);
                Bundle bundle = pickingBundle();
                bundle.putString("FPDID", getIntent().getStringExtra("FPFPDID"));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOutbound();
            }
        });
    }

    /** The order, its records and its goods, as SSPH003 and SSPH004 read them. */
    private Bundle pickingBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DDB", ddb);
        bundle.putSerializable(CHUKUDAN_HUIZHONG_LIST, new ArrayList<>(crkmxbList));
        bundle.putSerializable(CHUKUDAN_LIST, new ArrayList<>(crkdbList));
        return bundle;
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
