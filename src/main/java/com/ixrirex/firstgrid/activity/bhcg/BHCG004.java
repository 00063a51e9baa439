/*
 * Fetches the order head and then its goods in two chained requests that share one DDID parameter
 * map, filling the head views first and the goods list after. The progress bar opened before the
 * first request is closed by whichever callback ends the chain. The activity and its inner adapter
 * share goodList, which is cleared and refilled only when the goods request succeeds, then redrawn
 * through notifyDataSetChanged. Every callback first checks isActivityAlive, which is set in
 * onCreate and cleared in onDestroy, so a reply that arrives after the screen is gone changes no
 * view. The three request methods are protected, so a subclass can send the same screen's requests
 * elsewhere.
 */
package com.ixrirex.firstgrid.activity.bhcg;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.BHCGNet;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.BHCGheadMode001;
import com.ixrirex.firstgrid.model.BHCGorderMode001;
import com.ixrirex.firstgrid.model.tablemodel.DDSPGLB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseTitleBarView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 备货采购订单详情: the head of one stock-up purchase order (number, date, state, purchaser,
 * receiver, delivery time, remark) and its goods. An order that is still waiting for the inner
 * recheck can be cancelled here; the list screen is then told to reload ("tag" true).
 * Extras: "DDID" (order GUID as text), "FWHTID" (service contract, may be "").
 */
public class BHCG004 extends BaseActivity {

    @BindView(R.id.uinavigationView)
    BaseTitleBarView uinavigationView;
    @BindView(R.id.tv_ddhwz)
    FGTextView tvDdhwz;
    @BindView(R.id.tv_ddh)
    FGTextView tvDdh;
    @BindView(R.id.tv_xdrqwz)
    FGTextView tvXdrqwz;
    @BindView(R.id.tv_xdrq)
    FGTextView tvXdrq;
    @BindView(R.id.tv_ddzt)
    FGTextView tvDdzt;
    @BindView(R.id.tv_ddztwz)
    FGTextView tvDdztwz;
    @BindView(R.id.xt)
    View xt;
    @BindView(R.id.tv_cgswz)
    FGTextView tvCgswz;
    @BindView(R.id.tv_cgs)
    FGTextView tvCgs;
    @BindView(R.id.tv_name_tag)
    FGTextView tvNameTag;
    @BindView(R.id.tv_name)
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
    @BindView(R.id.ll_order_detail)
    LinearLayout llOrderDetail;
    @BindView(R.id.lv_order_detail)
    ListView lvOrderDetail;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_kind_good)
    TextView tvKindGood;
    @BindView(R.id.bt_add_good)
    FGButton btAddGood;
    @BindView(R.id.tv_remark_msg)
    FGTextView tvRemarkMsg;
    @BindView(R.id.btn_message)
    ImageView btnMessage;
    @BindView(R.id.tv_unread_count)
    TextView tvUnreadCount;
    @BindView(R.id.layout_message)
    FrameLayout layoutMessage;

    /**
     * Read once from the "DDID" extra; it is both the key of the two detail requests and the id
     * sent with the cancel request.
     */
    private String DDID;
    /**
     * Null until the head request succeeds with a DDB; showHead and isCancelable run only after
     * that assignment.
     */
    private BHCGheadMode001.DDB ddb;
    /**
     * Final and never replaced, so the adapter, which reads this same list in every getCount and
     * getView, always sees the current goods.
     */
    private final List<DDSPGLB> goodList = new ArrayList<>();
    private GoodAdapter goodAdapter;
    /**
     * Guards every network callback: a reply that arrives after onDestroy returns before touching
     * views or the progress bar.
     */
    private boolean isActivityAlive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhcg004);
        // Must come before any bound field is used, because the title bar, button and list below
        // are the bound fields.
        ButterKnife.bind(this);
        isActivityAlive = true;
        DDID = getIntent().getStringExtra("DDID");

        uinavigationView.setOnTitleBarCallback(new BaseTitleBarView.OnTitleBarCallback() {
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
        // This screen uses only the title bar's left button, which finishes the activity.
        uinavigationView.getBtnRight().setVisibility(View.GONE);
        layoutMessage.setVisibility(View.GONE);
        // The bottom button becomes the cancel button, kept hidden until showHead finds the order
        // cancelable.
        btAddGood.setText(getString(R.string.chexiao));
        btAddGood.setVisibility(View.GONE);
        btAddGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder();
            }
        });

        // The adapter is attached before loadOrder, so the notifyDataSetChanged in showGoods
        // reaches a list that already has it.
        goodAdapter = new GoodAdapter();
        lvOrderDetail.setAdapter(goodAdapter);
        loadOrder();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so that any request still in flight sees the screen as
        // gone.
        isActivityAlive = false;
        super.onDestroy();
    }

    /**
     * Loads the order head, then its goods with the same DDID.
     */
    private void loadOrder() {
        // Without an order id nothing is requested, and the progress bar is never opened.
        if (StringUtils.isEmpty(DDID)) {
            ToastUtil.showToast(getString(R.string.NoData));
            return;
        }
        // One progress bar covers both requests; it is closed on head failure, on an empty head,
        // or when the goods request ends either way.
        setProgressBar("");
        // Final because the head callback reuses it for the goods request, so both requests carry
        // the same DDID.
        final Map<String, Object> urlParams = new HashMap<>();
        urlParams.put("DDID", DDID);
        requestHead(urlParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                BHCGheadMode001 model = (BHCGheadMode001) data;
                // An empty head stops the chain: the goods are never requested and the cancel
                // button stays hidden.
                if (model == null || model.getDDB() == null) {
                    closeProgress();
                    ToastUtil.showToast(getString(R.string.NoData));
                    return;
                }
                ddb = model.getDDB();
                // The head is drawn before the goods are requested, so the cancel button can show
                // even if the goods request then fails.
                showHead();
                requestGoods(urlParams, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        if (!isActivityAlive) {
                            return;
                        }
                        closeProgress();
                        BHCGorderMode001 goods = (BHCGorderMode001) data;
                        // Clearing first keeps a repeated load from doubling the rows; a missing
                        // goods list leaves the list empty, and showGoods then hides the detail
                        // block.
                        goodList.clear();
                        if (goods != null && goods.getDDSPGLB() != null) {
                            goodList.addAll(goods.getDDSPGLB());
                        }
                        showGoods();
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
     * The order head; answers a BHCGheadMode001.
     */
    protected void requestHead(Map<String, Object> urlParams, ABSHttpCallback callback) {
        BHCGNet.orderDetail(null, urlParams, callback);
    }

    /**
     * The order's goods; answers a BHCGorderMode001.
     */
    protected void requestGoods(Map<String, Object> urlParams, ABSHttpCallback callback) {
        BHCGNet.orderDetailGood(null, urlParams, callback);
    }

    protected void requestCancel(String orderId, ABSHttpCallback callback) {
        // The cancel request gets a fresh empty map, with the order id passed as its own argument.
        BHCGNet.bhcgRepeal(new HashMap<String, Object>(), orderId, callback);
    }

    private void showHead() {
        tvDdh.setText(Util.objectTostring(ddb.getGUID()));
        tvXdrq.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getCJSJ()), "yyyy-MM-dd"));
        tvDdzt.setText(ddb.BGCGSTATE(1, this));
        tvCgs.setText(Util.objectTostring(ddb.getCJJXSMC()));
        tvName.setText(Util.objectTostring(ddb.getSHLXR()));
        tvPhone.setText("");
        // The address is "warehouse detail": the first word goes on the first line, the rest below.
        String address = Util.objectTostring(ddb.getSHDZ()).trim();
        // With a limit of 2 only the first run of whitespace splits: "WH-A  Room 3 floor 2" gives
        // "WH-A" and "Room 3 floor 2". Trimming first keeps leading spaces from making parts[0]
        // empty; an empty address gives one empty part, so both lines are blank.
        String[] parts = address.split("\\s+", 2);
        tvAddress.setText(parts[0]);
        tvAddressBelow.setText(parts.length > 1 ? parts[1] : "");
        tvDeliverTime.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getDHRQ()), "yyyy/MM/dd HH:mm"));
        tvRemarkMsg.setText(Util.objectTostring(ddb.getDDMS()));
        // The cancel button follows the order's state each time the head is drawn.
        btAddGood.setVisibility(isCancelable(ddb) ? View.VISIBLE : View.GONE);
    }

    /**
     * Only an order nobody has rechecked yet can still be cancelled.
     */
    protected boolean isCancelable(BHCGheadMode001.DDB ddb) {
        // Both fields must be exactly "0"; a null in either counts as not cancelable, because
        // "0".equals(null) is false.
        return "0".equals(ddb.getDDZT()) && "0".equals(ddb.getSHZT());
    }

    private void showGoods() {
        // Quantities are summed as BigInteger and null quantities are skipped, but every line
        // still counts as a kind: lines of 2, null and 5 show 3 kinds and 7 pieces.
        BigInteger total = BigInteger.ZERO;
        for (DDSPGLB good : goodList) {
            if (good.getDGSL() != null) {
                total = total.add(good.getDGSL());
            }
        }
        tvKindGood.setText(goodList.size() + getString(R.string.kindOfGood) + total + getString(R.string.piece));
        // The detail block is hidden when no goods came back, while the summary line still shows 0
        // kinds and 0 pieces.
        llOrderDetail.setVisibility(goodList.isEmpty() ? View.GONE : View.VISIBLE);
        goodAdapter.notifyDataSetChanged();
    }

    private void cancelOrder() {
        setProgressBar("");
        // The order is cancelled by the DDID this screen loaded, not by the GUID shown in the
        // head.
        requestCancel(DDID, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                ToastUtil.showToast(getString(R.string.Has_the_cancellation));
                // On success the result carries "tag" true before finishing, so the opener can
                // reload; on failure the screen stays open with the message.
                Intent intent = new Intent();
                intent.putExtra("tag", true);
                setResult(RESULT_OK, intent);
                finish();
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
            // Rows have no id of their own, so the position serves as one.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is; all four texts are set on every call, so no earlier
            // row's values remain.
            if (convertView == null) {
                convertView = LayoutInflater.from(BHCG004.this).inflate(R.layout.cgfh_finish_item, parent, false);
            }
            DDSPGLB good = goodList.get(position);
            ((FGTextView) convertView.findViewById(R.id.tv_wlbh)).setText(getString(R.string.GoodsCodeNum) + Util.objectTostring(good.getSPBH()));
            ((FGTextView) convertView.findViewById(R.id.tv_name)).setText(Util.objectTostring(good.getSPMC()));
            ((FGTextView) convertView.findViewById(R.id.tv_type)).setText(Util.objectTostring(good.getSPMS()));
            ((FGTextView) convertView.findViewById(R.id.tv_number)).setText("x" + Util.objectTostring(good.getDGSL()));
            return convertView;
        }
    }
}
