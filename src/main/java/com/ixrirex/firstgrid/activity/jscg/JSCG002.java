/*
 * Loads one order by the id passed in the "DDID" extra and shows it read-only, in two requests.
 * The first request fetches the order head, which showHead writes into the header views. Only
 * after that succeeds does a second request, with the same parameters, fetch the goods lines into
 * goodList, which GoodAdapter renders in lvOrderDetail. A single progress indicator spans both
 * requests and is closed on whichever path ends the chain. isActivityAlive, set in onCreate and
 * cleared in onDestroy, makes every callback return without touching views once the screen is
 * gone.
 */
package com.ixrirex.firstgrid.activity.jscg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ddzx.DDZX001;
import com.ixrirex.firstgrid.api.BHCGNet;
import com.ixrirex.firstgrid.api.DDNet;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.BHCGorderMode001;
import com.ixrirex.firstgrid.model.DDModel006;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.DDSPGLB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseTitleBarView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 寄售采购订单详情: one consignment purchase order (DDLX 5) opened from the JSCG001 lists, the
 * message screens and GTYW013. Shows the order state, type, number, date, dealer, receiver,
 * address, delivery time and remark, then the ordered goods. The screen only shows the order.
 * Extras: "DDID" (order GUID as text) and "FWHTID" (service contract, may be ""; this screen has
 * no contract view, so it is not read).
 */
public class JSCG002 extends BaseActivity {

    @BindView(com.ixrirex.firstgrid_android.R.id.navigationView)
    BaseTitleBarView navigationView;
    @BindView(R.id.iv_order_icon)
    FGImageView ivOrderIcon;
    @BindView(R.id.tv_order_status)
    FGTextView tvOrderStatus;
    @BindView(R.id.tv_order_type)
    FGTextView tvOrderType;
    @BindView(R.id.tv_ddbh_tag)
    FGTextView tvDdbhTag;
    @BindView(R.id.tv_ddbh)
    FGTextView tvDdh;
    @BindView(R.id.tv_xdrq_tag)
    FGTextView tvXdrqTag;
    @BindView(R.id.tv_xdrq)
    FGTextView tvXdrq;
    @BindView(R.id.tv_jxs_tag)
    FGTextView tvJxsTag;
    @BindView(R.id.tv_jxs)
    FGTextView tvJxs;
    @BindView(R.id.tv_name_tag)
    FGTextView tvNameTag;
    @BindView(com.ixrirex.firstgrid_android.R.id.tv_name)
    FGTextView tvName;
    @BindView(R.id.tv_phone)
    FGTextView tvPhone;
    @BindView(R.id.tv_address_tag)
    FGTextView tvAddressTag;
    @BindView(R.id.tv_address)
    FGTextView tvAddress;
    @BindView(R.id.tv_address_below)
    FGTextView tvAddressBelow;
    @BindView(R.id.tv_deliver_time)
    FGTextView tvDeliverTime;
    @BindView(R.id.tv_deliver_time_tag)
    FGTextView tvDeliverTimeTag;
    @BindView(R.id.tv_reamrk)
    FGTextView tvReamrk;
    @BindView(R.id.tv_remark_msg)
    FGTextView tvRemarkMsg;
    @BindView(R.id.ll_order_detail)
    LinearLayout llOrderDetail;
    @BindView(R.id.lv_order_detail)
    ListView lvOrderDetail;
    @BindView(R.id.btn_message)
    ImageView btnMessage;
    @BindView(R.id.tv_unread_count)
    TextView tvUnreadCount;
    @BindView(R.id.layout_message)
    FrameLayout layoutMessage;

    /**
     * Order id from the intent, read once in onCreate before loadOrder runs; null when the extra
     * is absent, in which case loadOrder stops before any request.
     */
    private String DDID;
    /**
     * Order head from the first response; it is set before showHead runs, and showHead reads it
     * without a null check.
     */
    private DDB ddb;
    /**
     * Backing list of GoodAdapter, final so the adapter always reads the same instance, which
     * loadGoods empties and refills in place.
     */
    private final List<DDSPGLB> goodList = new ArrayList<>();
    private GoodAdapter goodAdapter;
    /**
     * False before onCreate and after onDestroy; every network callback checks it first, so a late
     * response neither touches views nor shows toasts for a finished screen.
     */
    private boolean isActivityAlive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jscg002);
        // Binding needs the content view set just above, since the @BindView fields are looked up
        // in it.
        ButterKnife.bind(this);
        isActivityAlive = true;
        DDID = getIntent().getStringExtra("DDID");

        navigationView.setTitleText(getString(R.string.orderDetail));
        navigationView.setOnTitleBarCallback(new BaseTitleBarView.OnTitleBarCallback() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onExpandClick() {
            }
        });
        // The screen has no actions, so the title bar's right button and the message entry are
        // hidden.
        navigationView.getBtnRight().setVisibility(View.GONE);
        layoutMessage.setVisibility(View.GONE);

        // The adapter is attached over the still-empty goodList before any request starts, so the
        // list shows nothing until loadGoods notifies it.
        goodAdapter = new GoodAdapter();
        lvOrderDetail.setAdapter(goodAdapter);
        loadOrder();
    }

    @Override
    protected void onDestroy() {
        isActivityAlive = false;
        super.onDestroy();
    }

    /**
     * Loads the order head, then its goods with the same DDID.
     */
    private void loadOrder() {
        // Without an id no request is sent; the toast is the only feedback and the header keeps
        // its layout defaults.
        if (StringUtils.isEmpty(DDID)) {
            ToastUtil.showToast(getString(R.string.NoData));
            return;
        }
        // Opened here and closed on each exit of the chain: a failed or empty head response, or
        // either outcome of the goods request. A successful head response leaves it open for
        // loadGoods.
        setProgressBar("");
        final Map<String, Object> urlParams = new HashMap<>();
        // This map, holding only DDID, is passed on to loadGoods, so both requests are keyed by
        // the same order id.
        urlParams.put("DDID", DDID);
        DDNet.chaXunDingDanXiangQingWithParams(null, urlParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                DDModel006 model = (DDModel006) data;
                // A response without a head ends the chain here; the goods are never requested.
                if (model == null || model.getDDB() == null) {
                    closeProgress();
                    ToastUtil.showToast(getString(R.string.NoData));
                    return;
                }
                ddb = model.getDDB();
                // The head is shown before the goods are requested, so the header stays filled
                // even if the goods request later fails.
                showHead();
                loadGoods(urlParams);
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

    private void loadGoods(Map<String, Object> urlParams) {
        BHCGNet.orderDetailGood(null, urlParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                BHCGorderMode001 goods = (BHCGorderMode001) data;
                // Cleared before refilling so a repeated load does not append duplicates; a null
                // body or a null goods list leaves it empty.
                goodList.clear();
                if (goods != null && goods.getDDSPGLB() != null) {
                    goodList.addAll(goods.getDDSPGLB());
                }
                // With no goods the whole goods section is hidden rather than showing an empty
                // list.
                llOrderDetail.setVisibility(goodList.isEmpty() ? View.GONE : View.VISIBLE);
                goodAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) {
                    return;
                }
                // A failed goods request keeps the header already shown and only reports msg.
                closeProgress();
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Writes the header from ddb, so it may only run after the head response has set ddb.
     */
    private void showHead() {
        tvOrderStatus.setText(ddb.BGCGSTATE(1, this));
        tvOrderType.setText(DDZX001.DDLXText(ddb.getDDLX()));
        tvDdh.setText(Util.objectTostring(ddb.getGUID()));
        // The creation time CJSJ shows as a date only, while the delivery time DHRQ further down
        // shows hours and minutes too.
        tvXdrq.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getCJSJ()), "yyyy-MM-dd"));
        tvJxs.setText(Util.objectTostring(ddb.getSHJXSMC()));
        tvName.setText(Util.objectTostring(ddb.getSHLXR()));
        tvPhone.setText(Util.objectTostring(ddb.getSHLXRDH()));
        // JSCG003 stores the address as "detail\nwarehouse": the detail goes on the first line,
        // the warehouse below.
        String[] parts = Util.objectTostring(ddb.getSHDZ()).split("\n", 2);
        // The split limit of 2 keeps any further newlines in the second part: "A\nB\nC" gives "A"
        // and "B\nC". Text without a newline gives one part, and the lower line is then set to "".
        tvAddress.setText(parts[0]);
        tvAddressBelow.setText(parts.length > 1 ? parts[1] : "");
        tvDeliverTime.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getDHRQ()), "yyyy-MM-dd HH:mm"));
        tvRemarkMsg.setText(Util.objectTostring(ddb.getDDMS()));
    }

    /**
     * One row per ordered goods: code, name, description and ordered quantity.
     */
    private class GoodAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return goodList.size();
        }

        @Override
        public Object getItem(int position) {
            return goodList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no id of their own, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are; every text field is rewritten below, so
            // nothing from an earlier row survives.
            if (convertView == null) {
                convertView = LayoutInflater.from(JSCG002.this).inflate(R.layout.cgfh_finish_item, parent, false);
            }
            // Each row shows the GoodsCodeNum label followed by the code, then the name, the
            // description, and the quantity prefixed with "x", so a DGSL of 3 reads "x3".
            DDSPGLB good = goodList.get(position);
            ((FGTextView) convertView.findViewById(R.id.tv_wlbh)).setText(getString(R.string.GoodsCodeNum) + Util.objectTostring(good.getSPBH()));
            ((FGTextView) convertView.findViewById(R.id.tv_name)).setText(Util.objectTostring(good.getSPMC()));
            ((FGTextView) convertView.findViewById(R.id.tv_type)).setText(Util.objectTostring(good.getSPMS()));
            ((FGTextView) convertView.findViewById(R.id.tv_number)).setText("x" + Util.objectTostring(good.getDGSL()));
            return convertView;
        }
    }
}
