/*
 * Shows a single order-center order: header fields come straight from the intent's row, then two
 * independent requests fill a progress list and a goods list. loadStatus sends the order id and
 * type and turns each reply timestamp into one row through addStep, which drops steps with no
 * time; loadGoods inflates one row per goods line. isActivityAlive is set in onCreate and cleared
 * in onDestroy, and every callback checks it before touching views, since replies can arrive after
 * the screen is gone.
 */
package com.ixrirex.firstgrid.activity.ddzx;

import android.content.Intent;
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
 * 订单中心详情: one order of the order center with its progress (the time each step was done,
 * in full or in part) and its goods. Extras from DDZX001: "DDB" (the OrderCenterDDB row), "DDID", "ddlx" (order type)
 * and "state" (the progress text of the row). A surgery order's goods open its detail, DDZX003.
 */
public class DDZX002 extends BaseActivity {

    private LinearLayout llStatus;
    private LinearLayout llGoods;
    /**
     * Guards the network callbacks; false before onCreate and after onDestroy.
     */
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
        // A missing row leaves the header blank, but the state text and the loads below still run.
        if (ddb != null) {
            ((FGTextView) findViewById(R.id.tv_ddbh)).setText(Util.objectTostring(ddb.getGUID()));
            ((FGTextView) findViewById(R.id.tv_gsmc)).setText(Util.objectTostring(ddb.getCJJXSMC()));
            ((FGTextView) findViewById(R.id.tv_yymc)).setText(Util.objectTostring(ddb.getYYMC()));
            ((FGTextView) findViewById(R.id.tv_xdrq)).setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getCJSJ()), "yyyy-MM-dd"));
            ((FGTextView) findViewById(R.id.tv_ddms)).setText(Util.objectTostring(ddb.getDDMS()));
        }
        ((FGTextView) findViewById(R.id.tv_ddzt)).setText(Util.objectTostring(getIntent().getStringExtra("state")));

        String ddid = getIntent().getStringExtra("DDID");
        // Without an order id there is nothing to query, so the screen keeps only the header and
        // state text.
        if (TextUtils.isEmpty(ddid)) {
            return;
        }
        // The listener goes on the whole goods container, so a tap anywhere in it opens the
        // detail; other order types get no listener at all.
        if ("2".equals(getIntent().getStringExtra("ddlx"))) {
            llGoods.setOnClickListener(v -> startActivity(new Intent(this, DDZX003.class).putExtra("DDID", ddid)));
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
        // Only this request shows the progress bar; loadGoods runs alongside without one, so goods
        // rows may appear before or after the status rows.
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
                // The bar is closed only while the screen is alive; after onDestroy nothing is
                // touched.
                closeProgress();
                if (data == null) {
                    return;
                }
                // The cast assumes GetOrderStatusLink delivers a DDZX002Model. Below, a missing
                // state_complete is replaced by an empty bean so its getters can be called;
                // equalsIgnoreCase with a null argument is false, which picks the full-status
                // variant, e.g. "part" gives JIANHUO_PART while null or "ALL" gives JIANHUO_ALL.
                DDZX002Model model = (DDZX002Model) data;
                // state_complete says "PART" (any case) for a step that is only part done
                DDZX002Model.StateCompleteBean complete = model.getState_complete() == null ? new DDZX002Model.StateCompleteBean() : model.getState_complete();
                // Rows are appended in this fixed call order, not sorted by time. NodeShenHe,
                // NodeFuHe, NodeReturnedRuKu and NodeCanceled get no PART test: the first two are
                // passed one fixed status, the last two none.
                addStep(new NodeShenHe(null, NodeShenHe.Status.SHENHE_THROUGH, model.getShsj()));
                addStep(new NodeJianHuo(null, "PART".equalsIgnoreCase(complete.getSyjhsj()) ? NodeJianHuo.Status.JIANHUO_PART : NodeJianHuo.Status.JIANHUO_ALL, model.getSyjhsj()));
                addStep(new NodeChuKu(null, "PART".equalsIgnoreCase(complete.getSycksj()) ? NodeChuKu.Status.CHUKU_PART : NodeChuKu.Status.CHUKU_ALL, model.getSycksj()));
                addStep(new NodeFuHe(null, NodeFuHe.Status.FUHE_THROUGH, model.getFhsj()));
                addStep(new NodeFaHuo(null, "PART".equalsIgnoreCase(complete.getWlfhsj()) ? NodeFaHuo.Status.FAHUO_PART : NodeFaHuo.Status.FAHUO_ALL, model.getWlfhsj()));
                addStep(new NodeRuKu(null, "PART".equalsIgnoreCase(complete.getXyrksj()) ? NodeRuKu.Status.RUKU_PART : NodeRuKu.Status.RUKU_ALL, model.getXyrksj()));
                addStep(new NodeHuiShou(null, "PART".equalsIgnoreCase(complete.getShhssj()) ? NodeHuiShou.Status.HUISHOU_PART : NodeHuiShou.Status.HUISHOU_ALL, model.getShhssj()));
                addStep(new NodeReturnedRuKu(null, model.getThfhrksj()));
                addStep(new NodeCanceled(null, model.getDdgbsj()));
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                // The server message is shown as is, and no status rows are added.
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * One progress row from its step; steps not done yet (no time, or -1 for old orders) are left out.
     */
    private void addStep(Node node) {
        BigInteger time = node.getTime();
        // signum() <= 0 drops a time of zero as well as negatives and null; any positive value is
        // formatted as yyyy-MM-dd HH:mm after the status text.
        if (time == null || time.signum() <= 0) {
            return;
        }
        // Inflating with llStatus as parent but attachToRoot false gives the row the parent's
        // layout params, and addView below attaches it once.
        View row = LayoutInflater.from(this).inflate(R.layout.gtyw010_gt_item, llStatus, false);
        ((FGTextView) row.findViewById(R.id.tv_name)).setText(node.getName());
        ((FGTextView) row.findViewById(R.id.tv_value)).setText(node.getStatusStr() + " " + Util.dateStringWithFormat(Util.objectTostring(time), "yyyy-MM-dd HH:mm"));
        // The reused item layout carries a footer that this list does not show.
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
                // Unlike loadStatus there is no progress bar to close, so a null reply or null
                // list just adds no rows.
                if (!isActivityAlive || data == null || ((BHCGorderMode001) data).getDDSPGLB() == null) {
                    return;
                }
                for (DDSPGLB good : ((BHCGorderMode001) data).getDDSPGLB()) {
                    // Each goods line gets its own row in llGoods; the count is shown with an x
                    // prefix, e.g. DGSL 3 becomes x3.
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
