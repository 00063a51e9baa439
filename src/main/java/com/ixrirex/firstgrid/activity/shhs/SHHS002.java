/*
 * Loads the order's data in two chained requests and hands both lists to one sectioned adapter.
 * loadGoods fetches the recycle records into crkdbList. Then loadSummary, reached on success or
 * failure alike, fetches the goods summary into crkmxbList and calls showGoods, so the table is
 * built once both replies are in.
 */
package com.ixrirex.firstgrid.activity.shhs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.base.BaseCommon002Activity;
import com.ixrirex.firstgrid.model.CRKModel001;
import com.ixrirex.firstgrid.model.CRKModel020;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Post-surgery recovery detail: the order opened from SHHS001, shown by SHHS002Adaper as its
 * recycle records, surgery info, staff info and the recycle summary of its goods. The bottom
 * button opens SHHS004 to scan or enter the recovered goods of this order.
 */
public class SHHS002 extends BaseCommon002Activity {

    /**
     * This is an optional second order, passed in under "ddbFX". It goes to the adapter, and to
     * SHHS004 only when it is present.
     */
    private DDB ddbFX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // It is read before super.onCreate, so ddbFX is already set when the base onCreate runs.
        ddbFX = (DDB) getIntent().getSerializableExtra("ddbFX");
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_recycle).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Nothing opens until the order has been loaded into ddb.
                if (ddb == null) {
                    return;
                }
                Intent intent = new Intent(SHHS002.this, SHHS004.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("DDB", ddb);
                // The summary rows go in as a new ArrayList, so the extra is Serializable.
                bundle.putSerializable("CRKMXB", new ArrayList<>(crkmxbList));
                if (ddbFX != null) {
                    bundle.putSerializable("ddbFX", ddbFX);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.shhs002;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.SummaryOfSurgicalRecovery);
    }

    @Override
    protected String getCKRK() {
        return "1";
    }

    /** The order's recycle records, then the recycle summary of its goods. */
    @Override
    protected void loadGoods(final DDB order) {
        // The order id goes in the url parameter map, and CKRK from getCKRK (here "1") goes in the
        // other map.
        Map<String, Object> urlParams = new HashMap<>();
        urlParams.put("DDID", order.getGUID());
        Map<String, Object> recordParams = new HashMap<>();
        recordParams.put("CKRK", getCKRK());
        CRKNet.churukudanLiebiaoChaxun(recordParams, urlParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Replies that arrive after the screen has closed are dropped.
                if (!isActivityAlive) return;
                CRKModel001 model = (CRKModel001) data;
                // The list is cleared before it is filled, so a null reply leaves no record rows
                // rather than stale ones.
                crkdbList.clear();
                if (model != null && model.getCRKDB() != null) {
                    crkdbList.addAll(model.getCRKDB());
                }
                loadSummary(order);
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                if (!isActivityAlive) return;
                // A failed record request still loads the summary; crkdbList then keeps whatever
                // it held before.
                loadSummary(order);
            }
        });
    }

    private void loadSummary(DDB order) {
        Map<String, Object> params = new HashMap<>();
        params.put("DDID", order.getGUID());
        CRKNet.shuhouhuishou_shangpindehuishouhuizong(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) return;
                // Progress is closed only here, after the second reply, so it stays up across both
                // requests.
                closeProgress();
                CRKModel020 model = (CRKModel020) data;
                crkmxbList.clear();
                if (model != null && model.getCRKMXB() != null) {
                    crkmxbList.addAll(model.getCRKMXB());
                }
                showGoods();
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                if (!isActivityAlive) return;
                closeProgress();
                // On failure crkmxbList keeps its previous rows, and the table is still rebuilt.
                ToastUtil.showToast(message);
                showGoods();
            }
        });
    }

    /**
     * This is left empty because the order reaches the screen through the adapter built in
     * showGoods, which is given ddb.
     */
    @Override
    protected void showOrder(DDB order) {
    }

    @Override
    protected void showGoods() {
        // Section sizes follow adapter order: records, one surgery-info row, one staff-info row,
        // then summary lines. For example, 2 records and 5 summary lines give {0=2, 1=1, 2=1,
        // 3=5}.
        Map<Integer, Integer> sections = new HashMap<>();
        sections.put(0, crkdbList.size());
        sections.put(1, 1);
        sections.put(2, 1);
        sections.put(3, crkmxbList.size());
        ((SectionListView) listView).setAdapter(new SHHS002Adaper(sections, this, ddb, crkmxbList, crkdbList,
                ddbFX, ddb.getFWHTID()), (FrameLayout) findViewById(R.id.section_container));
        // Sections 1 and 2 always hold a row, so the no-data view is hidden even when both lists
        // are empty.
        if (tvNoData != null) {
            tvNoData.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // GTYW014 saved the patient and staff info (522): the order is read again.
        if (requestCode == 522 && resultCode == RESULT_OK && ddb != null) {
            loadOrder(String.valueOf(ddb.getGUID()));
        }
    }
}
