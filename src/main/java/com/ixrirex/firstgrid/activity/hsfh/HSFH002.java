/*
 * The loadGoods override chains two requests: the order's records fill the inherited crkdbList,
 * then the recheck summary fills crkmxbList, and showGoods rebuilds the sectioned adapter.
 * checkOrderHaveGroup runs alongside them and only sets conversationInfo. isFromPag, read in
 * onCreate, picks the visible buttons and whether pending records add notice rows. The buttons act
 * only on the current adapter's selection.
 */
package com.ixrirex.firstgrid.activity.hsfh;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.hszx.HSZX002;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.base.BaseCommon002Activity;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.model.CRKModel024;
import com.ixrirex.firstgrid.model.ConversationInfoModel;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleClickListener;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receipt re-check detail: the order opened from HSFH001 (recheck, "isFromPag" HSFH001) or HSZX001
 * (recycle transfer, "isFromPag" HSZX001). HSFH002Adapter lists its recycle records, the notice
 * rows while a record waits for the recheck, the surgery and staff info and the recovered goods.
 * A pending record ticked in the list is passed, refused or auto-replenished through the adapter;
 * from HSZX001 the ticked record's goods go to HSZX002 to pick the order that takes them.
 */
public class HSFH002 extends BaseCommon002Activity {

    /**
     * Replaced by showGoods on each load and null until the first one, which the button handlers
     * check.
     */
    private HSFH002Adapter adapter;
    private String isFromPag;
    private final ArrayList<YHB> arrSelectData = new ArrayList<>();
    /**
     * Holds one null element from onCreate on and is handed unchanged to every adapter built in
     * showGoods.
     */
    private final List<Object> dataMap = new ArrayList<>();
    private ConversationInfoModel conversationInfo;
    private boolean isCreateChartGroup = false;
    private boolean isAddMembersToGroup = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isFromPag = getIntent().getStringExtra("isFromPag");
        dataMap.add(null);
        super.onCreate(savedInstanceState);
        // Anything but "HSZX001", null included, shows the pass, refuse and replenish buttons and
        // hides transfer.
        boolean transfer = "HSZX001".equals(isFromPag);
        findViewById(R.id.btn_pass).setVisibility(transfer ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_refuse).setVisibility(transfer ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_replenish).setVisibility(transfer ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_transfer).setVisibility(transfer ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_pass).setOnClickListener(check(getString(R.string.operationReceiveRecheck_pass)));
        findViewById(R.id.btn_refuse).setOnClickListener(check(getString(R.string.warehouseOutCheck_refuse)));
        // Replenish sends the empty string to chuKuFuHe, while pass and refuse send their
        // localized labels.
        findViewById(R.id.btn_replenish).setOnClickListener(check(""));
        findViewById(R.id.btn_transfer).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (adapter == null || adapter.getSelectedCRKDBArray().isEmpty()) {
                    ToastUtil.showToast(getString(R.string.please_select_record));
                    return;
                }
                Intent intent = new Intent(HSFH002.this, HSZX002.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ddbRK", ddb);
                bundle.putSerializable("arrCRKDBRK", adapter.getSelectedCRKDBArray());
                // Wrapping in an ArrayList keeps the extra Serializable whatever List type the
                // adapter returns.
                bundle.putSerializable("arrCRKMXBRK", new ArrayList<>(adapter.getCrkmxbList()));
                // The same list that every adapter receives in showGoods.
                bundle.putSerializable("BTZR", arrSelectData);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Each button gets its own debounced listener, and an empty selection only shows a toast.
     */
    private View.OnClickListener check(final String checkValue) {
        return new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (adapter == null || adapter.getSelectedCRKDBArray().isEmpty()) {
                    ToastUtil.showToast(getString(R.string.please_select_record));
                    return;
                }
                adapter.chuKuFuHe(checkValue);
            }
        };
    }

    @Override
    protected int getContentLayout() {
        return R.layout.hsfh002;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.operationReceiveRecheckSummary);
    }

    @Override
    protected String getCKRK() {
        // Sent as CKRK in the record query of loadGoods.
        return "1";
    }

    public ConversationInfoModel getConversationInfo() {
        return conversationInfo;
    }

    public boolean isCreateChartGroup() {
        return isCreateChartGroup;
    }

    public boolean isAddMembersToGroup() {
        return isAddMembersToGroup;
    }

    /** The order's recycle records first, then the recheck summary of its recovered goods. */
    @Override
    protected void loadGoods(final DDB order) {
        // Not awaited: the conversation lookup can finish before or after the goods requests
        // without affecting them.
        checkOrderHaveGroup(order);
        Map<String, Object> urlParams = new HashMap<>();
        urlParams.put("DDID", order.getGUID());
        Map<String, Object> params = new HashMap<>();
        params.put("CKRK", getCKRK());
        CRKNet.churukudanLiebiaoChaxun(params, urlParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Responses that arrive after the activity is gone are dropped.
                if (!isActivityAlive) return;
                com.ixrirex.firstgrid.model.CRKModel001 model = (com.ixrirex.firstgrid.model.CRKModel001) data;
                // A null model or record list leaves crkdbList empty, and the chain still goes on
                // to the goods request.
                crkdbList.clear();
                if (model != null && model.getCRKDB() != null) {
                    crkdbList.addAll(model.getCRKDB());
                }
                loadRecheckGoods(order);
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                if (!isActivityAlive) return;
                closeProgress();
                ToastUtil.showToast(message);
            }
        });
    }

    private void loadRecheckGoods(DDB order) {
        Map<String, Object> map = new HashMap<>();
        map.put("DDID", order.getGUID());
        // An empty CRKID list is sent, so the summary is asked for by order alone.
        map.put("CRKID", new ArrayList<>());
        CRKNet.shuhouhuishoufuhe_dingdanshangpindehuishoufuhexiangqinghuizong(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (!isActivityAlive) return;
                closeProgress();
                crkmxbList.clear();
                CRKModel024 model = (CRKModel024) object;
                if (model != null && model.getCRKMXB() != null) {
                    crkmxbList.addAll(model.getCRKMXB());
                }
                showGoods();
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                if (!isActivityAlive) return;
                // The list is rebuilt even on failure, using the fresh records and whatever
                // crkmxbList held before, since it is not cleared here.
                closeProgress();
                showGoods();
            }
        });
    }

    private void checkOrderHaveGroup(DDB order) {
        IMNet.getConversationIdByOrderId(String.valueOf(order.getGUID()), new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // A null response or one with an empty id leaves conversationInfo as it was, null
                // until a lookup succeeds.
                if (!isActivityAlive || object == null) return;
                ConversationInfoModel model = (ConversationInfoModel) object;
                if (!TextUtils.isEmpty(model.getId())) {
                    conversationInfo = model;
                }
            }
        });
    }

    /**
     * Left empty; the order reaches the list only through ddb in showGoods.
     */
    @Override
    protected void showOrder(DDB order) {
    }

    /** Pending (SHZT "0") records, only in the recheck, add the three notice rows. */
    @Override
    protected void showGoods() {
        // Only the recheck (HSFH001) checks for pending records, and any one record with SHZT "0"
        // is enough.
        boolean isDaiFuHe = false;
        if ("HSFH001".equals(isFromPag)) {
            for (CRKDB crkdb : crkdbList) {
                if ("0".equals(crkdb.getSHZT())) {
                    isDaiFuHe = true;
                }
            }
        }
        // Sections are numbered in order with their row counts. Two records with one pending and
        // five goods give {0:2, 1:3, 2:1, 3:1, 4:5}; with none pending, {0:2, 1:1, 2:1, 3:5}.
        Map<Integer, Integer> sections = new HashMap<>();
        int i = 0;
        sections.put(i++, crkdbList.size());
        if (isDaiFuHe) {
            sections.put(i++, 3);
        }
        sections.put(i++, 1);
        sections.put(i++, 1);
        sections.put(i, crkmxbList.size());
        // A new adapter replaces the old one on every load, and the button handlers read whichever
        // is current.
        adapter = new HSFH002Adapter(sections, this, ddb, crkmxbList, crkdbList, isDaiFuHe, arrSelectData,
                dataMap, isFromPag, null);
        ((SectionListView) listView).setAdapter(adapter, (FrameLayout) findViewById(R.id.section_container));
        if (tvNoData != null) {
            tvNoData.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SHHS005 hands back the unqualified counts entered for one pending record.
        if (requestCode == 1003 && resultCode == RESULT_OK && data != null && adapter != null) {
            // Skipped while no adapter exists yet; the GUID picks the record whose counts are
            // replaced.
            adapter.updateEditBHGSL(data.getStringExtra("GUID"),
                    (ArrayList<CRKMXB>) data.getSerializableExtra("edit_crkmx"), data.getBooleanExtra("isFull", false));
        }
    }
}
