package com.ixrirex.firstgrid.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ddzx.DDZX001;
import com.ixrirex.firstgrid.activity.gtyw.GTYW001;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017ItemDetail;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017ItemModel;
import com.ixrirex.firstgrid.activity.sphk.SPHK001;
import com.ixrirex.firstgrid.activity.ssph.SSPH003;
import com.ixrirex.firstgrid.activity.ssph.SSPH004;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.api.DDNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel001;
import com.ixrirex.firstgrid.model.CRKModel016;
import com.ixrirex.firstgrid.model.CRKModel031;
import com.ixrirex.firstgrid.model.DDModel006;
import com.ixrirex.firstgrid.model.FSHModel001;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPGLB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ToastUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用的单据详情页的基类
 * The order detail screens opened from the BaseCommon001 lists. The order id comes in as "DDID",
 * "numDDID" or "ddid"; the order (DDNet) and its goods summary (CRKNet) are loaded and shown as a
 * header text and one list row per goods line. After picking, the order itself comes as "DDB".
 */
public abstract class BaseCommon002Activity extends BaseActivity {

    protected BaseNavigationView navigationView;
    protected TextView tvOrderInfo;
    protected ListView listView;
    protected TextView tvNoData;

    protected DDB ddb;
    protected List<CRKMXB> crkmxbList = new ArrayList<>();
    /** The order's stock-in or stock-out records, for screens that load them (loadRecordsThenGoods). */
    protected final List<CRKDB> crkdbList = new ArrayList<>();
    /** The pickers chosen in GTYW002 (request 101) for the outbound document (submitOutbound). */
    protected final ArrayList<YHB> arrSelectSJR = new ArrayList<>();
    private final List<String> goodsRows = new ArrayList<>();
    private ArrayAdapter<String> goodsAdapter;
    /**
     * Network callbacks do nothing once the screen is destroyed.
     */
    protected boolean isActivityAlive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayout());
        isActivityAlive = true;
        initViews();
        goodsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, goodsRows);
        listView.setAdapter(goodsAdapter);

        loadData(getIntent());
    }

    @Override
    protected void onDestroy() {
        isActivityAlive = false;
        super.onDestroy();
    }

    /**
     * Screens with a layout of their own override this together with initViews.
     */
    protected int getContentLayout() {
        return R.layout.activity_base_common002;
    }

    /**
     * Finds the views of activity_base_common002 and wires the back button. An override must set
     * listView; tvOrderInfo and tvNoData may stay null when showOrder is overridden too.
     */
    protected void initViews() {
        navigationView = (BaseNavigationView) findViewById(R.id.uinavigationView);
        tvOrderInfo = (TextView) findViewById(R.id.tv_order_info);
        listView = (ListView) findViewById(R.id.list_View);
        tvNoData = (TextView) findViewById(R.id.tv_noData);

        navigationView.setStrTitle(getTitleText());
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                onNavRightClick();
            }
        });
        if (isFromOrderPicking() && getOutboundListScreen() != null) {
            showNavRightButton(R.string.submit);
        }
    }

    protected void showNavRightButton(int text) {
        navigationView.getBtnRight().setText(text);
        navigationView.getBtnRight().setVisibility(View.VISIBLE);
    }

    /**
     * The pick buttons of ssph002_order, shown while the list says the order can be picked and
     * nothing is picked yet: btn_pick picks by stock location (SSPH003, in the order's outbound
     * warehouse), btn_ypt by batch (SSPH004).
     */
    protected void initPickButtons(boolean canPick) {
        boolean showPick = canPick && !isFromOrderPicking();
        findViewById(R.id.btn_pick).setVisibility(showPick ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_ypt).setVisibility(showPick ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ddb == null) {
                    return;
                }
                Intent intent = new Intent(BaseCommon002Activity.this, SSPH003.class);
                intent.putExtras(pickingBundle());
                intent.putExtra("FPFPDID", getIntent().getStringExtra("FPFPDID"));
                DDB.CKCK warehouse = ddb.getCKCK().get(0);
                intent.putExtra("cangKuID", Util.objectTostring(warehouse.getCKID()));
                intent.putExtra("cangKuName", warehouse.getCKMC());
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_ypt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ddb == null) {
                    return;
                }
                Intent intent = new Intent(BaseCommon002Activity.this, SSPH004.class);
                Bundle bundle = pickingBundle();
                bundle.putString("FPDID", getIntent().getStringExtra("FPFPDID"));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /** The order, its records and its goods, as SSPH003 and SSPH004 read them. */
    private Bundle pickingBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DDB", ddb);
        bundle.putSerializable("ChuKuDanHuiZongList", new ArrayList<>(crkmxbList));
        bundle.putSerializable("ChuKuDanList", new ArrayList<>(crkdbList));
        return bundle;
    }

    /**
     * Receiving starts with the storage location: GTYW001 lists the inbound warehouse's locations
     * and hands the chosen one, with the order and its goods, to BHRK003.
     */
    protected void openStockIn(String srcPageID) {
        if (ddb == null) {
            return;
        }
        Intent intent = new Intent(this, GTYW001.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DDB", ddb);
        bundle.putSerializable("crkmxbList", new ArrayList<>(crkmxbList));
        bundle.putString("strName", ddb.getRKCKMC());
        intent.putExtras(bundle);
        intent.putExtra("cangKuID", Util.objectTostring(ddb.getRKCKID()));
        intent.putExtra("wuLiuDanHao", getIntent().getStringExtra("wldh"));
        intent.putExtra("srcPageID", srcPageID);
        startActivity(intent);
    }

    /** After picking, the right button submits the outbound document. */
    protected void onNavRightClick() {
        if (isFromOrderPicking() && getOutboundListScreen() != null) {
            submitOutbound();
        }
    }

    /**
     * Picking (GTYW017) hands the order back ("DDB") with its records ("ChuKuDanList"), the picked
     * goods summed ("ChuKuDanHuiZongList") and per location ("arrPickedJHTJDB"), its picking lines
     * ("arrAllJHTJDB") and the allocation ("FPFPDID").
     */
    protected boolean isFromOrderPicking() {
        return getIntent().getSerializableExtra("arrPickedJHTJDB") != null;
    }

    /** The list a screen that submits picked goods as an outbound document goes back to, or null. */
    protected Class<?> getOutboundListScreen() {
        return null;
    }

    /**
     * 页面标题
     */
    protected abstract String getTitleText();

    /**
     * "0" lists the outbound goods of the order, "1" the inbound goods.
     */
    protected String getCKRK() {
        return "0";
    }

    /**
     * The order id under whichever key the caller used, or null.
     */
    protected String getOrderId(Intent intent) {
        if (!TextUtils.isEmpty(intent.getStringExtra("DDID"))) {
            return intent.getStringExtra("DDID");
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("numDDID"))) {
            return intent.getStringExtra("numDDID");
        }
        return intent.getStringExtra("ddid");
    }

    /**
     * The state text shown in the header, taken from the list tab that opened the screen.
     */
    protected String getStateText(Intent intent) {
        String[] keys = {"selectState", "state", "type", "mTitle"};
        for (String key : keys) {
            if (!TextUtils.isEmpty(intent.getStringExtra(key))) {
                return intent.getStringExtra(key);
            }
        }
        return "";
    }

    protected void loadData(Intent intent) {
        // Coming back from picking (GTYW017) the order and its picked goods are passed along, so
        // nothing needs loading.
        if (intent.getSerializableExtra("DDB") instanceof DDB) {
            ddb = (DDB) intent.getSerializableExtra("DDB");
            showOrder(ddb);
            if (intent.getSerializableExtra("ChuKuDanList") != null) {
                crkdbList.clear();
                crkdbList.addAll((List<CRKDB>) intent.getSerializableExtra("ChuKuDanList"));
            }
            List<CRKMXB> picked = (List<CRKMXB>) intent.getSerializableExtra("ChuKuDanHuiZongList");
            if (picked != null) {
                crkmxbList.clear();
                crkmxbList.addAll(picked);
                showGoods();
            } else {
                setProgressBar("");
                loadGoods(ddb);
            }
            return;
        }
        String id = getOrderId(intent);
        if (TextUtils.isEmpty(id)) {
            showEmpty();
            return;
        }
        loadOrder(id);
    }

    protected void loadOrder(String ddid) {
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
                DDModel006 model = (DDModel006) data;
                if (model == null || model.getDDB() == null) {
                    closeProgress();
                    showEmpty();
                    return;
                }
                ddb = model.getDDB();
                showOrder(ddb);
                loadGoods(ddb);
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                ToastUtil.showToast(message);
                showEmpty();
            }
        });
    }

    protected void loadGoods(DDB order) {
        fetchGoods(order);
    }

    /** The order's records into crkdbList first (none on failure), then its goods. */
    protected void loadRecordsThenGoods(final DDB order) {
        Map<String, Object> urlParams = new HashMap<>();
        urlParams.put("DDID", Util.objectTostring(order.getGUID()));
        CRKNet.churukudanLiebiaoChaxun(null, urlParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                CRKModel001 model = (CRKModel001) data;
                crkdbList.clear();
                if (model != null && model.getCRKDB() != null) {
                    crkdbList.addAll(model.getCRKDB());
                }
                fetchGoods(order);
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                if (!isActivityAlive) {
                    return;
                }
                fetchGoods(order);
            }
        });
    }

    private void fetchGoods(DDB order) {
        Map<String, Object> params = new HashMap<>();
        params.put("GUID", order.getGUID());
        params.put("DDLX", order.getDDLX());
        params.put("CKRK", getCKRK());
        CRKNet.huoquchurukushangpinxiangqinghuizong(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                CRKModel016 model = (CRKModel016) data;
                crkmxbList.clear();
                if (model != null && model.getCRKMXB() != null) {
                    crkmxbList.addAll(model.getCRKMXB());
                }
                showGoods();
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                ToastUtil.showToast(message);
                showEmpty();
            }
        });
    }

    /**
     * The rows of BHCK002ListViewAdapter and TBCK002ListViewAdapter into dataMap, and their sections:
     * the order, its records and its goods; after picking, the records with this picking record,
     * the pickers row and the picked goods.
     */
    protected Map<Integer, Integer> outboundRows(List<Object> dataMap) {
        boolean picking = isFromOrderPicking();
        if (!picking) {
            dataMap.add(ddb);
        }
        dataMap.addAll(crkdbList);
        if (picking) {
            dataMap.add(getString(R.string.thisPickingRecord));
            dataMap.add(arrSelectSJR);
        }
        dataMap.addAll(crkmxbList);
        Map<Integer, Integer> sections = new HashMap<>();
        sections.put(0, picking ? crkdbList.size() + 1 : 1);
        sections.put(1, picking ? 1 : crkdbList.size());
        sections.put(2, crkmxbList.size());
        return sections;
    }

    /** The picking lines GTYW017 handed back, for this picking record's summary (GTYW010_1). */
    @SuppressWarnings("unchecked")
    protected ArrayList<GTYW017ItemDetail> pickedDetails() {
        ArrayList<GTYW017ItemDetail> details = (ArrayList<GTYW017ItemDetail>) getIntent().getSerializableExtra("arrAllJHTJDB");
        return details == null ? new ArrayList<GTYW017ItemDetail>() : details;
    }

    /**
     * The SPHK001 source code (SPHK001.BHCK002, SPHK001.SSPH002) of a screen whose outbound asks
     * fsh first whether goods go back to stock, or 0 to send the outbound directly.
     */
    protected int getBackToStockFrom() {
        return 0;
    }

    /**
     * Sends the goods picked per location as the order's outbound document, with the pickers
     * chosen and the unique codes scanned, and goes back to the list. With a getBackToStockFrom
     * code, fsh is asked first (with the codes too): goods to go back open SPHK001 with both maps
     * (it returns them, then sends the outbound itself); none sends the outbound here.
     */
    @SuppressWarnings("unchecked")
    protected void submitOutbound() {
        CRKDB crkdb = new CRKDB();
        crkdb.setDDID(ddb.getGUID());
        crkdb.setDDLX(ddb.getDDLX());
        crkdb.setCKRK("0");
        String fpdid = getIntent().getStringExtra("FPFPDID");
        if (!TextUtils.isEmpty(fpdid)) {
            crkdb.setFPDID(new BigInteger(fpdid.trim()));
        }
        List<CRKMXB> goods = new ArrayList<>();
        // The unique codes scanned in picking (hasUniqueCode), grouped by code type with the
        // location and batch they were picked from.
        Map<String, UniqueCode> codes = new LinkedHashMap<>();
        for (GTYW017ItemModel item : (List<GTYW017ItemModel>) getIntent().getSerializableExtra("arrPickedJHTJDB")) {
            CRKMXB crkmxb = new CRKMXB();
            crkmxb.setKWID(item.getJHTJDB().getKWID());
            crkmxb.setSPID(item.getJHTJDB().getSPID());
            crkmxb.setSPBH(item.getJHTJDB().getSPBH());
            crkmxb.setSPPHID(item.getJHTJDB().getSPPHID());
            crkmxb.setSPPH(item.getJHTJDB().getSPPH());
            crkmxb.setSPLX(item.getJHTJDB().getSPLX());
            crkmxb.setSL(item.getYJSL());
            goods.add(crkmxb);
            if (getIntent().getBooleanExtra("hasUniqueCode", false) && item.getUniqueCodeList() != null) {
                for (KWSPGLB.UniqueCodeBean bean : item.getUniqueCodeList()) {
                    if (!codes.containsKey(bean.getCodeType())) {
                        codes.put(bean.getCodeType(), new UniqueCode());
                        codes.get(bean.getCodeType()).setCodeType(bean.getCodeType());
                        codes.get(bean.getCodeType()).setCode_arr(new ArrayList<CRKModel031.UniqueCodeBean.CodeArrBean>());
                    }
                    CRKModel031.UniqueCodeBean.CodeArrBean code = new CRKModel031.UniqueCodeBean.CodeArrBean();
                    code.setCodeId(bean.getCodeId());
                    code.setCode(bean.getCode());
                    code.setLocationId(item.getJHTJDB().getKWID());
                    code.setBatchNumberId(item.getJHTJDB().getSPPHID());
                    codes.get(bean.getCodeType()).getCode_arr().add(code);
                }
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("CRKDB", crkdb);
        params.put("CRKMXB", goods);
        if (!codes.isEmpty()) {
            params.put("unique_code", new ArrayList<>(codes.values()));
        }
        if (!arrSelectSJR.isEmpty()) {
            List<Long> jhrid = new ArrayList<>();
            for (YHB yhb : arrSelectSJR) {
                jhrid.add(yhb.getGUID());
            }
            params.put("JHRID", jhrid);
        }
        setProgressBar("");
        if (getBackToStockFrom() != 0) {
            backToStockFirst(params);
        } else {
            sendOutbound(params);
        }
    }

    /** CRKNet.shengchengChukuDan sends unique_code entries by their class name, UniqueCode. */
    public static class UniqueCode extends CRKModel031.UniqueCodeBean {
    }

    private void backToStockFirst(final Map<String, Object> params) {
        final HashMap<String, Object> paramMapFSH = new HashMap<>(params);
        paramMapFSH.put("DDID", Util.objectTostring(ddb.getGUID()));
        paramMapFSH.put("DDB", ddb);
        CRKNet.fsh(paramMapFSH, Util.objectTostring(ddb.getGUID()), new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                if (!isActivityAlive) {
                    return;
                }
                FSHModel001 model = (FSHModel001) data;
                if (model.getGoods() == null || model.getGoods().isEmpty()) {
                    sendOutbound(params);
                    return;
                }
                closeProgress();
                SPHK001.Companion.startAct(BaseCommon002Activity.this, model, paramMapFSH, params, getBackToStockFrom());
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                ToastUtil.showToast(message);
            }
        });
    }

    private void sendOutbound(Map<String, Object> params) {
        CRKNet.shengchengChukuDan(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                pop2SpecialActivity(getOutboundListScreen());
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                ToastUtil.showToast(message);
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pickers chosen in GTYW002 from the pickers row of the outbound screens.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null && getOutboundListScreen() != null) {
            ArrayList<YHB> chosen = (ArrayList<YHB>) data.getSerializableExtra("data");
            arrSelectSJR.clear();
            if (chosen != null) {
                arrSelectSJR.addAll(chosen);
            }
            showGoods();
        }
    }

    protected void showOrder(DDB order) {
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.orderNumber)).append(Util.objectTostring(order.getGUID()));
        sb.append("\n").append(getString(R.string.order_type_with_colon)).append(DDZX001.DDLXText(order.getDDLX()));
        String state = getStateText(getIntent());
        if (!TextUtils.isEmpty(state)) {
            sb.append("  ").append(state);
        }
        if (!TextUtils.isEmpty(order.getCJJXSMC())) {
            sb.append("\n").append(getString(R.string.purchaser2)).append(order.getCJJXSMC());
        }
        if (!TextUtils.isEmpty(order.getYYMC())) {
            sb.append("\n").append(getString(R.string.hospitalName2)).append(order.getYYMC());
        }
        if (!TextUtils.isEmpty(order.getSSMC())) {
            sb.append("\n").append(getString(R.string.ckfh_ssmc)).append(order.getSSMC());
        }
        BigInteger cjsj = order.getCJSJ();
        if (cjsj != null) {
            sb.append("\n").append(Util.dateStringWithFormat(Util.objectTostring(cjsj), "yyyy/MM/dd HH:mm"));
        }
        if (!TextUtils.isEmpty(order.getDDMS())) {
            sb.append("\n").append(getString(R.string.remark_with_colon)).append(order.getDDMS());
        }
        tvOrderInfo.setText(sb.toString());
    }

    protected void showGoods() {
        goodsRows.clear();
        for (CRKMXB crkmxb : crkmxbList) {
            StringBuilder sb = new StringBuilder();
            sb.append(Util.objectTostring(crkmxb.getSPBH()));
            if (!TextUtils.isEmpty(crkmxb.getPPMC())) {
                sb.append("  ").append(crkmxb.getPPMC());
            }
            sb.append("\n").append(Util.objectTostring(crkmxb.getSPMC()));
            if (!TextUtils.isEmpty(crkmxb.getSPMS())) {
                sb.append(" ").append(crkmxb.getSPMS());
            }
            if (!TextUtils.isEmpty(crkmxb.getSPPH())) {
                sb.append("\n").append(getString(R.string.phwz)).append(crkmxb.getSPPH());
            }
            sb.append("  x").append(crkmxb.getSL() == null ? 0 : crkmxb.getSL());
            goodsRows.add(sb.toString());
        }
        goodsAdapter.notifyDataSetChanged();
        if (tvNoData != null) {
            tvNoData.setVisibility(goodsRows.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    protected void showEmpty() {
        if (tvNoData != null) {
            tvNoData.setVisibility(View.VISIBLE);
        }
    }
}
