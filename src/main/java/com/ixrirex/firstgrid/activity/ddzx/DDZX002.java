package com.ixrirex.firstgrid.activity.ddzx;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.DDZXNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.BHCGorderMode001;
import com.ixrirex.firstgrid.model.DDZX002Model;
import com.ixrirex.firstgrid.model.tablemodel.DDSPGLB;
import com.ixrirex.firstgrid.model.tablemodel.OrderCenterDDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单中心详情: one order of the order center with its progress (the time each step was done)
 * and its goods. Extras from DDZX001: "DDB" (the OrderCenterDDB row), "DDID", "ddlx" (order type)
 * and "state" (the progress text of the row).
 */
public class DDZX002 extends BaseActivity {

    private LinearLayout llStatus;
    private LinearLayout llGoods;
    private boolean isActivityAlive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ddzx002);
        isActivityAlive = true;

        BaseNavigationViewNew navigationView = (BaseNavigationViewNew) findViewById(R.id.navigationView);
        navigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        llStatus = (LinearLayout) findViewById(R.id.ll_status);
        llGoods = (LinearLayout) findViewById(R.id.ll_goods);

        OrderCenterDDB ddb = (OrderCenterDDB) getIntent().getSerializableExtra("DDB");
        if (ddb != null) {
            ((FGTextView) findViewById(R.id.tv_ddbh)).setText(Util.objectTostring(ddb.getGUID()));
            ((FGTextView) findViewById(R.id.tv_gsmc)).setText(Util.objectTostring(ddb.getCJJXSMC()));
            ((FGTextView) findViewById(R.id.tv_yymc)).setText(Util.objectTostring(ddb.getYYMC()));
            ((FGTextView) findViewById(R.id.tv_xdrq)).setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getCJSJ()), "yyyy-MM-dd"));
            ((FGTextView) findViewById(R.id.tv_ddms)).setText(Util.objectTostring(ddb.getDDMS()));
        }
        ((FGTextView) findViewById(R.id.tv_ddzt)).setText(Util.objectTostring(getIntent().getStringExtra("state")));

        String ddid = getIntent().getStringExtra("DDID");
        if (TextUtils.isEmpty(ddid)) {
            return;
        }
        loadStatus(ddid, Util.objectTostring(getIntent().getStringExtra("ddlx")));
        loadGoods(ddid);
    }

    @Override
    protected void onDestroy() {
        isActivityAlive = false;
        super.onDestroy();
    }

    private void loadStatus(String ddid, String ddlx) {
        setProgressBar("");
        Map<String, Object> urlParam = new HashMap<>();
        urlParam.put("DDID", ddid);
        DDZXNet.GetOrderStatusLink(ddlx, false, null, urlParam, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                if (data == null) {
                    return;
                }
                DDZX002Model model = (DDZX002Model) data;
                addStep(getString(R.string.OrderAudit), model.getShsj());
                addStep(getString(R.string.jianhuo), model.getSyjhsj());
                addStep("StockOut", model.getSycksj());
                addStep(getString(R.string.warehouseOut_check), model.getFhsj());
                addStep(getString(R.string.wlfhTitle), model.getWlfhsj());
                addStep(getString(R.string.stockIn), model.getXyrksj());
                addStep(getString(R.string.Recovery), model.getShhssj());
                addStep(getString(R.string.HasReturnStockIn), model.getThfhrksj());
                addStep(getString(R.string.HasCanceled), model.getDdgbsj());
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
     * One progress row; steps not done yet (no time, or -1 for old orders) are left out.
     */
    private void addStep(String name, BigInteger time) {
        if (time == null || time.signum() <= 0) {
            return;
        }
        View row = LayoutInflater.from(this).inflate(R.layout.gtyw010_gt_item, llStatus, false);
        ((FGTextView) row.findViewById(R.id.tv_name)).setText(name);
        ((FGTextView) row.findViewById(R.id.tv_value)).setText(Util.dateStringWithFormat(Util.objectTostring(time), "yyyy-MM-dd HH:mm"));
        row.findViewById(R.id.gtyw012_gt_foot).setVisibility(View.GONE);
        llStatus.addView(row);
    }

    private void loadGoods(String ddid) {
        Map<String, Object> urlParam = new HashMap<>();
        urlParam.put("DDID", ddid);
        DDZXNet.GetOrderCenterDDSPGLB(null, urlParam, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive || data == null || ((BHCGorderMode001) data).getDDSPGLB() == null) {
                    return;
                }
                for (DDSPGLB good : ((BHCGorderMode001) data).getDDSPGLB()) {
                    View row = LayoutInflater.from(DDZX002.this).inflate(R.layout.cgfh_finish_item, llGoods, false);
                    ((FGTextView) row.findViewById(R.id.tv_wlbh)).setText(getString(R.string.GoodsCodeNum) + Util.objectTostring(good.getSPBH()));
                    ((FGTextView) row.findViewById(R.id.tv_name)).setText(Util.objectTostring(good.getSPMC()));
                    ((FGTextView) row.findViewById(R.id.tv_type)).setText(Util.objectTostring(good.getSPMS()));
                    ((FGTextView) row.findViewById(R.id.tv_number)).setText("x" + Util.objectTostring(good.getDGSL()));
                    llGoods.addView(row);
                }
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) {
                    return;
                }
                ToastUtil.showToast(msg);
            }
        });
    }
}
