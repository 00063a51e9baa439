package com.ixrirex.firstgrid.activity.wlps;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.DDNet;
import com.ixrirex.firstgrid.api.WLPSNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel003;
import com.ixrirex.firstgrid.model.DDModel006;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseTitleBarView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 物流配送详情: the head of one delivery order (surgery orders get the surgery head) and the
 * goods of its stock-out documents. Extras from the delivery list: "ddid", "crkid", "psdid",
 * "wldh", "state" (the list tab title), "dhsj" (required arrival time), "cph" (plate number).
 */
public class WLPS002 extends BaseActivity {

    /**
     * Where an order is in delivery: the list tabs pending, in delivery and all done.
     */
    public enum DDStatus {
        Waiting_Dispatch,
        Dispatching,
        Dispathched
    }

    @BindView(R.id.navigationView)
    BaseTitleBarView navigationView;
    @BindView(R.id.top_beihuo)
    BeiHuoOrderTopView topBeihuo;
    @BindView(R.id.top_shoushu)
    ShouShuOrderTopView topShoushu;
    @BindView(R.id.sectionListView)
    SectionListView sectionListView;
    @BindView(R.id.section_container)
    FrameLayout sectionContainer;
    @BindView(R.id.btn_message)
    ImageView btnMessage;
    @BindView(R.id.tv_unread_count)
    TextView tvUnreadCount;
    @BindView(R.id.layout_message)
    FrameLayout layoutMessage;

    private String ddid;
    private String crkid;
    private String state;
    private String dhsj;
    private final List<CRKMXB> goodList = new ArrayList<>();
    private GoodAdapter goodAdapter;
    private boolean isActivityAlive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wlps002);
        ButterKnife.bind(this);
        isActivityAlive = true;

        ddid = getIntent().getStringExtra("ddid");
        crkid = getIntent().getStringExtra("crkid");
        state = getIntent().getStringExtra("state");
        dhsj = getIntent().getStringExtra("dhsj");

        navigationView.setOnTitleBarCallback(new BaseTitleBarView.OnTitleBarCallback() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onExpandClick() {
            }
        });
        navigationView.getBtnRight().setVisibility(View.GONE);
        layoutMessage.setVisibility(View.GONE);
        topBeihuo.setVisibility(View.GONE);
        topShoushu.setVisibility(View.GONE);

        goodAdapter = new GoodAdapter();
        sectionListView.setAdapter(goodAdapter);
        loadOrder();
        loadGoods();
    }

    @Override
    protected void onDestroy() {
        isActivityAlive = false;
        super.onDestroy();
    }

    private void loadOrder() {
        if (TextUtils.isEmpty(ddid)) {
            return;
        }
        setProgressBar("");
        Map<String, Object> urlParams = new HashMap<>();
        urlParams.put("DDID", new BigInteger(ddid));
        DDNet.chaXunDingDanXiangQingWithParams(null, urlParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                DDB ddb = data == null ? null : ((DDModel006) data).getDDB();
                if (ddb == null) {
                    ToastUtil.showToast(getString(R.string.NoData));
                    return;
                }
                // Surgery orders ("2") carry the surgery head, every other type the stock-up one.
                if ("2".equals(ddb.getDDLX())) {
                    topShoushu.setVisibility(View.VISIBLE);
                    topShoushu.setData(ddb, state);
                    topShoushu.setJZSJ(dhsj);
                } else {
                    topBeihuo.setVisibility(View.VISIBLE);
                    topBeihuo.setData(ddb, state);
                    topBeihuo.setJZSJ(dhsj);
                }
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
     * The goods of the order's stock-out documents ("crkid"); none when the order has no document.
     */
    private void loadGoods() {
        if (TextUtils.isEmpty(crkid)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("CRKID", crkid);
        WLPSNet.duoGeCRKShangPinMingXi(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                goodList.clear();
                if (data != null && ((CRKModel003) data).getCRKMXB() != null) {
                    goodList.addAll(((CRKModel003) data).getCRKMXB());
                }
                goodAdapter.notifyDataSetChanged();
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

    /**
     * One row per goods line: code, name, description and quantity.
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(WLPS002.this).inflate(R.layout.cgfh_finish_item, parent, false);
            }
            CRKMXB good = goodList.get(position);
            ((FGTextView) convertView.findViewById(R.id.tv_wlbh)).setText(getString(R.string.GoodsCodeNum) + Util.objectTostring(good.getSPBH()));
            ((FGTextView) convertView.findViewById(R.id.tv_name)).setText(Util.objectTostring(good.getSPMC()));
            ((FGTextView) convertView.findViewById(R.id.tv_type)).setText(Util.objectTostring(good.getSPMS()));
            ((FGTextView) convertView.findViewById(R.id.tv_number)).setText("x" + Util.objectTostring(good.getSL()));
            return convertView;
        }
    }
}
