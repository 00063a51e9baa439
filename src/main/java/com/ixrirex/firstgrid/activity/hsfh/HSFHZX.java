/*
 * Shows the orders returned for document id CKDH that can take a transfer (转续), lets the user pick
 * one, submits the transfer, and then returns to HSFH001. onCreate reads DDID and CKDH from the
 * intent, builds the navigation bar and list, and starts the load. The right navigation button
 * passes the adapter's selected order to complete. Both network callbacks check isActivityAlive
 * before touching the UI, and isDoComplete allows only one submission in flight at a time.
 */
package com.ixrirex.firstgrid.activity.hsfh;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.model.CRKModel019;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ToastUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 复核转续
 */

public class HSFHZX extends BaseActivity {

    @BindView(R.id.navigation_view)
    BaseNavigationView navigationView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    // data
    private BigInteger DDID;
    private BigInteger CKDH;
    private List<DDB> ddbList = new ArrayList<>();  // 订单表
    private HSFHZXAdapter hsfhzxAdapter;
    /**
     * Set in onCreate and cleared in onDestroy. Callbacks that arrive after destruction return
     * without touching views.
     */
    private boolean isActivityAlive = false;  // 当前activity是否存活
    /**
     * True while a submission is pending. Reset on both success and failure.
     */
    private boolean isDoComplete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hsfhzx);
        ButterKnife.bind(this);
        isActivityAlive = true;
        // new BigInteger throws NullPointerException if the extra is missing and
        // NumberFormatException if it is not a decimal integer, so the starting intent must supply
        // both values.
        DDID = new BigInteger(getIntent().getStringExtra("DDID"));  // 到这首先先拿到订单的信息
        CKDH = new BigInteger(getIntent().getStringExtra("CKDH"));
        initUI();//init
        loadData();
    }
    @Override
    protected void onDestroy(){
        isActivityAlive = false;
        super.onDestroy();
    }
    // 初始化导航栏和列表
    private void initUI(){
        //导航
        navigationView.getBtnRight().setTextSize(16);
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }
            @Override
            public void onRightClick() {
                // With an empty list the tap does nothing. A negative selected position means no
                // order has been chosen yet, and a toast asks for one.
                if (ddbList.size() == 0) return;
                if (hsfhzxAdapter.getSelectedPosition()<0){
                    ToastUtil.showToast(getString(R.string.notSelectTuiJianZhuanXuOrder));
                    return;
                }
                complete(ddbList.get(hsfhzxAdapter.getSelectedPosition()));
            }
        });
        // 列表(可转续的订单)
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter shares ddbList, so loadData only has to add items and notify.
        hsfhzxAdapter = new HSFHZXAdapter(this, ddbList);
        recyclerView.setAdapter(hsfhzxAdapter);
    }
    private void loadData(){
        Map<String, Object> map = new HashMap<>();
        // 出入库单id集合
        List<BigInteger> _CRKDID = new ArrayList<>();
        _CRKDID.add(CKDH);
        // The request sends a one-element list holding CKDH under the key CRKDID.
        map.put("CRKDID", _CRKDID);
        setProgressBar("");
        CRKNet.huoqunenggoubeizhuanxudedingdanliebiao(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (!isActivityAlive) return;
                CRKModel019 c = (CRKModel019) object;
                // A null response, a null list or an empty list leaves the list empty and shows a
                // toast instead.
                if (c == null || c.getDDB() == null || c.getDDB().size() == 0){
                    ToastUtil.showToast(getString(R.string.NoCanZhuanXuOrder));
                    closeProgress();
                    return;
                }
                ddbList.addAll(c.getDDB());
                hsfhzxAdapter.notifyDataSetChanged();
                closeProgress();

            }
            @Override
            public void onFailure(long errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (!isActivityAlive) return;
                // Beyond whatever the base callback does, failure only closes the progress
                // indicator and leaves the list empty.
                closeProgress();

            }
        });
    }
    private void complete(DDB ddb){
        // Ignores repeated taps while the first transfer request is still pending.
        if (isDoComplete) return;
        isDoComplete = true;
        setProgressBar("");


        Map<String, Object> map = new HashMap<>();
        // The selected order's GUID is sent as DDID, with CKDH as the CRKDID value.
        map.put("DDID", ddb.getGUID());
        map.put("CRKDID", CKDH);
        CRKNet.shuhouhuishoufuhe_zhuanxu(map, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (!isActivityAlive) return;
                Intent i = new Intent(HSFHZX.this, HSFH001.class);
                // CLEAR_TOP together with SINGLE_TOP returns to an existing HSFH001 in the back
                // stack. It removes the activities above it and delivers the intent to that
                // instance instead of creating a new one.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                finish();
                closeProgress();
                isDoComplete = false;
            }

            @Override
            public void onFailure(long errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if (!isActivityAlive) return;
                closeProgress();
                // 失败后允许重新提交
                isDoComplete = false;

            }
        });
    }
}
