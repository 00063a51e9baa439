/*
 * Loads one order by its id, puts a header view chosen by order type above the list, then loads
 * the order's stock-out documents and builds a sectioned list whose adapter also depends on the
 * type. The order request must succeed before the document request starts, because the documents
 * are looked up by the order's GUID and both the header and the adapter need the order. The send
 * button reads the ticked documents back from whichever adapter was built and passes them on.
 * Until the list exists there is nothing to send. Network callbacks return early once the screen
 * is destroyed.
 */
package com.ixrirex.firstgrid.activity.wlfh;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.DDNet;
import com.ixrirex.firstgrid.api.WLNet;
import com.ixrirex.firstgrid.fragment.WLFHDingDanTouBuBeiHuo;
import com.ixrirex.firstgrid.fragment.WLFHDingDanTouBuShouShu;
import com.ixrirex.firstgrid.model.DDModel006;
import com.ixrirex.firstgrid.model.WLModel003;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shipment goods of one order, opened with "ddid" and "selectState" (the list tab). The order gets
 * the header and the adapter of its type: surgery ("2"), transfer ("7", "8") or normal. Ticking
 * stock-out documents loads their goods; shipping hands the order and the ticked CRKIDs ("DDB",
 * "ckdh") to WLFH003.
 */
public class WLFH002 extends BaseActivity {

    private LinearLayout layoutHeader;
    private SectionListView sectionListView;
    private FrameLayout sectionContainer;
    private FGButton btnSend;

    private String ddid;
    private String selectState;
    private DDB ddb;
    private SectionAdapter adapter;
    /**
     * Set true in onCreate and false in onDestroy; each callback checks it before touching views.
     */
    private boolean isActivityAlive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wlfh002);
        isActivityAlive = true;
        ddid = getIntent().getStringExtra("ddid");
        selectState = getIntent().getStringExtra("selectState");

        BaseNavigationView navigationView = (BaseNavigationView) findViewById(R.id.uinavigationView);
        navigationView.setStrTitle(getString(R.string.wlfhTitle));
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        layoutHeader = (LinearLayout) findViewById(R.id.layout_header);
        sectionListView = (SectionListView) findViewById(R.id.sectionListView);
        sectionContainer = (FrameLayout) findViewById(R.id.section_container);
        btnSend = (FGButton) findViewById(R.id.btn_send);
        // The no-double-click listener keeps a quick second tap from starting WLFH003 twice.
        btnSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                send();
            }
        });
        loadOrder();
    }

    @Override
    protected void onDestroy() {
        isActivityAlive = false;
        super.onDestroy();
    }

    private void loadOrder() {
        // With no order id nothing is requested, the list stays empty, and send always reports
        // that nothing is chosen.
        if (TextUtils.isEmpty(ddid)) {
            return;
        }
        // The progress bar opened here is closed by the document request or by either failure
        // branch.
        setProgressBar("");
        Map<String, Object> urlParams = new HashMap<>();
        urlParams.put("DDID", ddid);
        DDNet.chaXunDingDanXiangQingWithParams(null, urlParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                // A null reply and a reply without an order both end here with the no-data toast.
                ddb = data == null ? null : ((DDModel006) data).getDDB();
                if (ddb == null) {
                    closeProgress();
                    ToastUtil.showToast(getString(R.string.NoData));
                    return;
                }
                showHeader();
                loadDocuments();
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                ToastUtil.showToast(msg);
            }
        });
    }

    private void showHeader() {
        // Cleared first so a reload does not stack a second header.
        layoutHeader.removeAllViews();
        // Type "2" gets the surgery header; every other type, including transfers and a null type,
        // gets the stock-up header.
        if ("2".equals(ddb.getDDLX())) {
            WLFHDingDanTouBuShouShu header = new WLFHDingDanTouBuShouShu(this);
            header.setDate(ddb);
            layoutHeader.addView(header);
        } else {
            WLFHDingDanTouBuBeiHuo header = new WLFHDingDanTouBuBeiHuo(this);
            header.setDate(ddb);
            layoutHeader.addView(header);
        }
    }

    /**
     * The order's stock-out documents with their logistics state, one row each.
     */
    private void loadDocuments() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> urlParams = new HashMap<>();
        urlParams.put("GUID", ddb.getGUID());
        WLNet.dingdanduiyingdewuliudanliebiaochaxun(params, urlParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                WLModel003 model = (WLModel003) data;
                // A missing reply or document list becomes an empty list, so the list is still
                // built with a zero-row documents section.
                showDocuments(model == null || model.getWLDB() == null ? new ArrayList<>() : model.getWLDB());
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Rows in the order each adapter reads them; the goods section starts as one "" placeholder
     * until documents are ticked.
     */
    private void showDocuments(List<?> wldbList) {
        Map<Integer, Integer> sectionMap = new HashMap<>();
        List<Object> dataMap = new ArrayList<>();
        // Example for a surgery order with two documents: the rows are doc1, doc2, the order, the
        // order, "" and the sections are {0:2, 1:1, 2:1, 3:1}.
        if ("2".equals(ddb.getDDLX())) {
            dataMap.addAll(wldbList);
            dataMap.add(ddb);
            dataMap.add(ddb);
            dataMap.add("");
            sectionMap.put(0, wldbList.size());
            sectionMap.put(1, 1);
            sectionMap.put(2, 1);
            sectionMap.put(3, 1);
            adapter = new WLFH002ShouShuDingDanAdapter(sectionMap, dataMap, this, ddb, selectState);
        } else {
            // Other types put the order first: with two documents the rows are the order, doc1,
            // doc2, "" and the sections are {0:1, 1:2, 2:1}.
            dataMap.add(ddb);
            dataMap.addAll(wldbList);
            dataMap.add("");
            sectionMap.put(0, 1);
            sectionMap.put(1, wldbList.size());
            sectionMap.put(2, 1);
            // Types "7" and "8" share the transfer adapter; any other type that is not surgery
            // uses the normal one.
            if ("7".equals(ddb.getDDLX()) || "8".equals(ddb.getDDLX())) {
                adapter = new WLFH002DiaoBoDingDanAdapter(sectionMap, dataMap, this, ddb, selectState);
            } else {
                adapter = new WLFH002PuTongDingDanAdapter(sectionMap, dataMap, this, ddb, selectState);
            }
        }
        sectionListView.setAdapter(adapter, sectionContainer);
    }

    /**
     * Request code 1 is the side menu the surgery adapter's section headers open; its "result" is
     * the index of operation, staff or goods, the sections after the documents.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null && data.hasExtra("result") && adapter != null) {
            // Example: result 0 scrolls to section 1, the first section after documents section 0.
            int x = data.getExtras().getInt("result");
            sectionListView.smoothScrollToPosition(adapter.getPositionForSection(x + 1));
        }
    }

    private ArrayList selectedDocuments() {
        // Each adapter type keeps its own ticked list; before the list is built the adapter is
        // null and an empty list comes back.
        if (adapter instanceof WLFH002ShouShuDingDanAdapter) {
            return ((WLFH002ShouShuDingDanAdapter) adapter).getSelectedWLDArray();
        } else if (adapter instanceof WLFH002DiaoBoDingDanAdapter) {
            return ((WLFH002DiaoBoDingDanAdapter) adapter).getSelectedWLDArray();
        } else if (adapter instanceof WLFH002PuTongDingDanAdapter) {
            return ((WLFH002PuTongDingDanAdapter) adapter).getSelectedWLDArray();
        }
        return new ArrayList();
    }

    /**
     * Ships the ticked stock-out documents; with none ticked it asks for one.
     */
    private void send() {
        ArrayList selected = selectedDocuments();
        // The order check also covers a tap made before the order has loaded.
        if (ddb == null || selected == null || selected.isEmpty()) {
            ToastUtil.showToast(getString(R.string.pleaseChooseLibraryList));
            return;
        }
        Intent intent = new Intent(this, WLFH003.class);
        intent.putExtra("DDB", ddb);
        // Copied into a new ArrayList so the extra is a Serializable list separate from the
        // adapter's own list.
        intent.putExtra("ckdh", (Serializable) new ArrayList(selected));
        startActivity(intent);
    }
}
