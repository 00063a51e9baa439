/*
 * Shows one delivery order and lets the courier take it or confirm its arrival. On create it turns
 * the list tab into a status and then runs a chain: the order, then the delivery trip if there is
 * one, then the goods of the stock-out documents. Only at the end does it build the sectioned list
 * from whatever of these arrived, so a failed trip or goods request still ends in a list. The
 * order's group chat is fetched alongside and only stored. Adapter clicks come back through the
 * listener methods: one opens the remark screen, whose result saves the remark and reruns the trip
 * and goods loading; the others send the pick or arrival request and close the screen.
 */
package com.ixrirex.firstgrid.activity.wlps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.DDNet;
import com.ixrirex.firstgrid.activity.gtyw.GTYW003;
import com.ixrirex.firstgrid.api.WLPSNet;
import com.ixrirex.firstgrid.commontools.location.LocationModel;
import com.ixrirex.firstgrid.commontools.location.PrivateLocationManager;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.im.model.ConversationModel;
import com.ixrirex.firstgrid.model.CRKModel003;
import com.ixrirex.firstgrid.model.DDModel006;
import com.ixrirex.firstgrid.model.WLPSXXModel;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.WLPSDDB;
import com.ixrirex.firstgrid.model.tablemodel.ZYWLPSDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseTitleBarView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.SectionAdapter;
import com.ixrirex.firstgrid.ui.ToastUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 物流配送详情: the head of one delivery order (surgery orders get the surgery head), its delivery
 * trip, the goods of its stock-out documents and, while pending or in delivery, the button that
 * takes the order or confirms its arrival. Extras from the delivery list: "ddid", "crkid",
 * "psdid", "wldh", "state" (the list tab title), "dhsj" (required arrival time), "cph" (plate).
 */
public class WLPS002 extends BaseActivity implements WLPS002AdapterViewClickListener {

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

    /**
     * Request codes matched in onActivityResult: a photo result rebuilds the list with the photo
     * tag, and a remark result saves the remark to the trip.
     */
    private static final int REQUEST_PICTURES = 1024;
    private static final int REQUEST_REMARK = 1025;

    private String ddid;
    private String crkid;
    private String psdid;
    private String wldh;
    private String state;
    private String dhsj;
    private String cph;
    /**
     * Decides whether showList adds the button section, and is passed on to the adapters.
     */
    private DDStatus status;
    private DDB ddb;
    private ZYWLPSDB zywlpsdb;
    /**
     * Final and passed by reference to the adapter; loadGoods clears and refills it in place.
     */
    private final List<CRKMXB> goodList = new ArrayList<>();
    private ConversationModel.Conversation conversation;
    /**
     * Stays false until a photo result with RESULT_OK arrives, and nothing on this screen resets
     * it.
     */
    private boolean uploadAppendImage = false;
    private boolean isActivityAlive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wlps002);
        ButterKnife.bind(this);
        isActivityAlive = true;

        ddid = getIntent().getStringExtra("ddid");
        crkid = getIntent().getStringExtra("crkid");
        psdid = getIntent().getStringExtra("psdid");
        wldh = getIntent().getStringExtra("wldh");
        state = getIntent().getStringExtra("state");
        dhsj = getIntent().getStringExtra("dhsj");
        cph = getIntent().getStringExtra("cph");
        // Compared with the localized tab titles, so it depends on those string resources; a null
        // title, or any other title such as the done tab, gives Dispathched.
        if (getString(R.string.pendingOrder).equals(state)) {
            status = DDStatus.Waiting_Dispatch;
        } else if (getString(R.string.deliveryProcess).equals(state)) {
            status = DDStatus.Dispatching;
        } else {
            status = DDStatus.Dispathched;
        }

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
        // The right button, the message badge and both heads start hidden; loadOrder shows exactly
        // one head once the order type is known.
        navigationView.getBtnRight().setVisibility(View.GONE);
        layoutMessage.setVisibility(View.GONE);
        topBeihuo.setVisibility(View.GONE);
        topShoushu.setVisibility(View.GONE);

        loadOrder();
        // Runs alongside the order chain; its result is only stored and does not rebuild the list.
        loadConversation();
    }

    @Override
    protected void onDestroy() {
        isActivityAlive = false;
        super.onDestroy();
    }

    /** Whether delivery photos were uploaded from this screen; the photo row then shows its tag. */
    public boolean isUploadAppendImage() {
        return uploadAppendImage;
    }

    /** The order's group chat, whose id goes with the photos; null until loaded or without one. */
    public ConversationModel.Conversation getConversation() {
        return conversation;
    }

    private void loadConversation() {
        if (TextUtils.isEmpty(ddid)) {
            return;
        }
        IMNet.getConversationForOrderDetail(ddid, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive || !(data instanceof ConversationModel)) {
                    return;
                }
                ConversationModel model = (ConversationModel) data;
                // Only the first conversation of the reply is kept; an empty list leaves the field
                // null.
                if (model.getList() != null && model.getList().size() > 0) {
                    conversation = model.getList().get(0);
                }
            }
        });
    }

    /** The order, then its delivery trip, then its goods; the list is shown once all are in. */
    private void loadOrder() {
        if (TextUtils.isEmpty(ddid)) {
            return;
        }
        setProgressBar("");
        Map<String, Object> urlParams = new HashMap<>();
        // ddid must be a decimal number; anything else makes the BigInteger constructor throw
        // here.
        urlParams.put("DDID", new BigInteger(ddid));
        DDNet.chaXunDingDanXiangQingWithParams(null, urlParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                // A null reply and a reply without an order both stop the chain with the no-data
                // toast, so showList never runs without an order.
                ddb = data == null ? null : ((DDModel006) data).getDDB();
                if (ddb == null) {
                    closeProgress();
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
                // The progress bar stays open through the next two requests.
                loadDeliveryInfo();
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
     * The delivery trip ("psdid"; "0" when the order has none yet).
     */
    private void loadDeliveryInfo() {
        // Example: a psdid of "0" or an empty psdid skips the request and goes straight to the
        // goods, with no trip section.
        if (TextUtils.isEmpty(psdid) || "0".equals(psdid)) {
            zywlpsdb = null;
            loadGoods();
            return;
        }
        Map<String, Object> urlParams = new HashMap<>();
        urlParams.put("PSDID", psdid);
        WLPSNet.getWLPSXinXi(null, urlParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                zywlpsdb = data == null ? null : ((WLPSXXModel) data).getZYWLPSDB();
                loadGoods();
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) {
                    return;
                }
                // A failed trip request shows no message; the list is built as if the order had no
                // trip.
                zywlpsdb = null;
                loadGoods();
            }
        });
    }

    /**
     * The goods of the order's stock-out documents ("crkid"); none when the order has no document.
     */
    private void loadGoods() {
        // Without a document id the list shows an empty goods section.
        if (TextUtils.isEmpty(crkid)) {
            closeProgress();
            showList();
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
                closeProgress();
                goodList.clear();
                if (data != null && ((CRKModel003) data).getCRKMXB() != null) {
                    goodList.addAll(((CRKModel003) data).getCRKMXB());
                }
                showList();
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
                ToastUtil.showToast(msg);
                // On failure the toast appears and the list is still built from the goods loaded
                // before, which is none on the first load.
                showList();
            }
        });
    }

    /**
     * Sections as the adapters read them: the order, the delivery trip when there is one, the
     * goods, and the button row while the order is pending or in delivery.
     */
    private void showList() {
        Map<Integer, Integer> sections = new HashMap<>();
        // Example: a trip, three goods and a pending order give {0:1, 1:1, 2:3, 3:1}; no trip, no
        // goods and a done order give {0:1, 1:0}.
        int section = 0;
        sections.put(section++, 1);
        if (zywlpsdb != null) {
            sections.put(section++, 1);
        }
        sections.put(section++, goodList.size());
        if (status == DDStatus.Waiting_Dispatch || status == DDStatus.Dispatching) {
            // section is not incremented here because this is the last entry.
            sections.put(section, 1);
        }
        SectionAdapter adapter;
        // The adapter follows the same type rule as the heads, so the surgery adapter always pairs
        // with the surgery head.
        if ("2".equals(ddb.getDDLX())) {
            ShouShuDingDanAdapter shouShuAdapter = new ShouShuDingDanAdapter(sections, this, ddb, goodList, status, zywlpsdb, cph);
            shouShuAdapter.setAdapterViewClickListener(this);
            adapter = shouShuAdapter;
        } else {
            BeihuoDingDanAdapter beihuoAdapter = new BeihuoDingDanAdapter(sections, this, ddb, goodList, status, zywlpsdb, cph);
            beihuoAdapter.setAdapterViewClickListener(this);
            adapter = beihuoAdapter;
        }
        sectionListView.setAdapter(adapter, sectionContainer);
    }

    @Override
    public void onModifyRemark(String billnum) {
        // The bill number goes to the remark screen under "dataLiuYan"; its answer comes back to
        // onActivityResult with REQUEST_REMARK.
        Intent intent = new Intent(this, GTYW003.class);
        intent.putExtra("dataLiuYan", billnum);
        startActivityForResult(intent, REQUEST_REMARK);
    }

    @Override
    public void onPickOrder() {
        sendOrder(true);
    }

    @Override
    public void onConfirmArrive() {
        sendOrder(false);
    }

    /**
     * Takes the order (pick) or confirms its arrival, with the current location as the list does;
     * without a location nothing is sent. Done, the screen closes.
     */
    private void sendOrder(boolean pick) {
        LocationModel locationModel = PrivateLocationManager.getInstance().getLocation();
        // Example: a missing location, or a longitude of 0, shows the permission toast and sends
        // nothing, and no progress bar is opened.
        if (locationModel == null || locationModel.getLongitude() < 0.00001 || locationModel.getLatitude() < 0.00001) {
            ToastUtil.showToast(getString(R.string.pleaseSettingLocationPermission));
            return;
        }
        WLPSDDB order = new WLPSDDB();
        // The request body carries a list holding just this order, next to the location.
        order.setGUID(new BigInteger(ddid));
        order.setCRKID(crkid);
        order.setWLDH(wldh);
        order.setCPH(cph);
        // An empty psdid leaves PSDID unset, while "0" is still sent as zero.
        if (!TextUtils.isEmpty(psdid)) {
            order.setPSDID(new BigInteger(psdid));
        }
        List<WLPSDDB> orderList = new ArrayList<>();
        orderList.add(order);
        Map<String, Object> params = new HashMap<>();
        params.put("orderList", orderList);
        params.put("location", locationModel);
        ABSHttpCallback callback = new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                closeProgress();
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
        };
        // The progress bar opens only after the location check passes, so a rejected send leaves
        // nothing to close.
        setProgressBar("");
        if (pick) {
            WLPSNet.wlpsPickOrder(params, null, callback);
        } else {
            WLPSNet.wlpsConfirmArrive(params, null, callback);
        }
    }

    /**
     * The delivery remark of the trip.
     */
    private void saveRemark(String remark) {
        // Without a loaded trip there is nothing to attach the remark to, so the remark is
        // dropped.
        if (zywlpsdb == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("GUID", zywlpsdb.getGUID());
        params.put("BZ", remark);
        WLPSNet.wlpsRemark(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isActivityAlive) {
                    return;
                }
                // Reloads the trip and then the goods, which rebuilds the whole list with the new
                // remark.
                loadDeliveryInfo();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICTURES && resultCode == Activity.RESULT_OK) {
            // Set before showList so the rebuilt list sees the uploaded state through
            // isUploadAppendImage.
            uploadAppendImage = true;
            showList();
        } else if (requestCode == REQUEST_REMARK && data != null && data.hasExtra("data")) {
            saveRemark(data.getStringExtra("data"));
        }
    }
}
