/*
 * Shows one logistics record. The receiver, address and time come in as intent extras, while the
 * shipment itself is fetched by GUID through WLNet and rendered in the onSuccess callback.
 * onActivityCreate reads the extras, looks up the plain views, sets the back button and then
 * starts the request, in that order. The navigation bar, the delivery and money texts, and the
 * total panel are assigned by WLFH004_ViewBinding instead. The record's logistics type decides
 * which delivery lines are built, whether the number opens an editor, and whether the money panel
 * appears. A later edit-confirm event replaces only the displayed number.
 */
package com.ixrirex.firstgrid.activity.wlfh;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.rxBus.RxUtils;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.WLNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.WLModel002;
import com.ixrirex.firstgrid.model.tablemodel.WLDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_EDIT_LOGISTICS_NUMBER_CONFIRM;

public class WLFH004 extends BaseActivity {
    /**
     * These non-private fields are assigned by WLFH004_ViewBinding in the same package; the
     * private views further down are filled by viewDidLoad.
     */
    BaseNavigationViewNew mUinavigationView;
    FGTextView mTvDeliveryInfo;
    FGTextView mTvMoneyDetailInfo;

    RelativeLayout mRLTotalMoney;
    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.color_main_title), false);
        StatusBarUtils.setStatusBarLightMode(getWindow(), true);///顶部状态栏字体，true黑色、false白色
    }

    private FGTextView wldh;
    private LinearLayout center;

    private FGTextView fhr;
    private FGTextView fhrdh;
    private FGTextView dizchuangku;
    private FGTextView sonhuosj;
    private FGTextView jinezj;

    /**
     * GUID of the record to load. It stays null when the wlDh extra is absent, and is then sent to
     * the server as null.
     */
    private String symcwldh;
    private String shouhuoDizhick;
    private String shouHuodizhi;
    private String SHSJ;

    /**
     * Holds the latest response record. The click handler reads DDID and GUID from it at click
     * time, so it always uses the most recent load.
     */
    private WLDB wldb;
    /**
     * These two can be null when their extras are absent; onSuccess shows empty text in that case.
     */
    String receiverName;
    String receiverPhone;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        receiveEvent();

        // These defaults keep the address and time texts from ever being null: without their
        // extras they stay "", so the address line shows only a newline.
        shouhuoDizhick = "";
        shouHuodizhi = "";
        SHSJ = "";

        if (getIntent().hasExtra("wlDh")) {
            symcwldh = getIntent().getStringExtra("wlDh");
        }
        if (getIntent().hasExtra("shouhuoDizhick")) {
            shouhuoDizhick = getIntent().getStringExtra("shouhuoDizhick");
        }
        if (getIntent().hasExtra("shouHuodizhi")) {
            shouHuodizhi = getIntent().getStringExtra("shouHuodizhi");
        }
        if (getIntent().hasExtra("SHSJ")) {
            SHSJ = getIntent().getStringExtra("SHSJ");
        }
        // Unlike the three extras above, these are read without a hasExtra check.
        receiverName = getIntent().getStringExtra("receiverName");
        receiverPhone = getIntent().getStringExtra("receiverPhone");

        // The order matters: the views must be found before initLoadView's callback writes to
        // them, and initView needs mUinavigationView, which only the view binding assigns.
        viewDidLoad();

        initView();

        initLoadView();
    }

    private void viewDidLoad() {
        wldh = (FGTextView) findViewById(R.id.wldh);
        fhr = (FGTextView) findViewById(R.id.fhr);
        fhrdh = (FGTextView) findViewById(R.id.fhrdh);
        dizchuangku = (FGTextView) findViewById(R.id.dizchuangku);
        sonhuosj = (FGTextView) findViewById(R.id.sonhuosj);
        jinezj = (FGTextView) findViewById(R.id.jinezj);
        center = (LinearLayout) findViewById(R.id.center);
    }

    private void initLoadView() {
        // The same map is passed as both request arguments, and GUID is its only key.
        Map<String, Object> part = new HashMap<String, Object>();
        part.put("GUID", symcwldh);

        WLNet.danGeWuLiuDanDataWithParam(part, part, new ABSHttpCallback() {

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);

                // The back button gets its callback at creation, and again on every success.
                initView();

                // This assumes the response object is a WLModel002; any other type fails here with
                // a ClassCastException.
                wldb = ((WLModel002) object).getWLDB();

                wldh.setText(Util.objectTostring(wldb.getWLDH()));
                // Every variant starts with a line such as "Logistics type: <text>", and each
                // branch appends its own lines after it.
                StringBuilder deliveryInfoBuilder = new StringBuilder();
                deliveryInfoBuilder.append(getString(R.string.logistics_type));
                deliveryInfoBuilder.append(": ");
                deliveryInfoBuilder.append(WLDB.WLLXType.getTextByType(wldb.getWLLX()));
                // The right-hand navigation button is hidden for every logistics type.
                mUinavigationView.getBtnRight().setVisibility(View.INVISIBLE);
                // A type that matches none of the four branches keeps only the type line, leaves
                // the number's arrow and click behaviour as the layout defines them, and shows no
                // money details.
                if (TextUtils.equals(WLDB.WLLXType.OTHER_LOGISTICS.getType(), wldb.getWLLX())) {
                    // For other-party logistics, tapping the number opens the editor with the
                    // order id and this record's GUID; the subscription is handed to
                    // addDisposable.
                    addDisposable(RxUtils.clicks(wldh)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(final Object o) throws Exception {
                                    Intent intent = new Intent(WLFH004.this, EditLogisticeNumberActivity.class);
                                    // toString throws if DDID or GUID is null.
                                    intent.putExtra("orderId", wldb.getDDID().toString());
                                    intent.putExtra("logisticsId", wldb.getGUID().toString());
                                    startActivity(intent);
                                }
                            }));
                    deliveryInfoBuilder.append("\n");
                    deliveryInfoBuilder.append(getString(R.string.transport_way));
                    deliveryInfoBuilder.append(": ");
                    deliveryInfoBuilder.append(TransportWay.getTransportWayTextWithType(wldb.transport_way));
                    deliveryInfoBuilder.append("\n");
                    deliveryInfoBuilder.append(getString(R.string.carriers));
                    deliveryInfoBuilder.append(": ");
                    // Carrier, box number and ship_name are null-guarded, since StringBuilder
                    // appends a null String as "null".
                    deliveryInfoBuilder.append(wldb.carrier_company == null ? "" :  wldb.carrier_company);
                    deliveryInfoBuilder.append("\n");
                    deliveryInfoBuilder.append(getString(R.string.logistics_container_number));
                    deliveryInfoBuilder.append(": ");
                    deliveryInfoBuilder.append(wldb.totalBoxNumber == null ? "" : wldb.totalBoxNumber);
                    deliveryInfoBuilder.append("\n");
                    deliveryInfoBuilder.append(getString(R.string.shipper));
                    deliveryInfoBuilder.append(": ");
                    deliveryInfoBuilder.append(wldb.ship_name == null ? "" : wldb.ship_name);
                    deliveryInfoBuilder.append("\n");
                    deliveryInfoBuilder.append(getString(R.string.sendDate));
                    deliveryInfoBuilder.append(": ");
                    deliveryInfoBuilder.append(Util.dateStringWithFormat(Util.objectTostring(wldb.getSFSJ()), "yyyy-MM-dd"));
                } else if (TextUtils.equals(WLDB.WLLXType.OWN_LOGISTICS.getType(), wldb.getWLLX())) {
                    // remove the arrow icon and the click action
                    wldh.setCompoundDrawables(null, null, null, null);
                    wldh.setOnClickListener(null);
                    deliveryInfoBuilder.append("\n");
                    deliveryInfoBuilder.append(getString(R.string.songhuoren));
                    deliveryInfoBuilder.append(": ");
                    // This value is appended without Util.objectTostring, so a null shows as the
                    // text "null"; the self-pickup user line below behaves the same way.
                    deliveryInfoBuilder.append(wldb.getSFLXRXM());
                    deliveryInfoBuilder.append("\n");
                    deliveryInfoBuilder.append(getString(R.string.delivery_driver));
                    deliveryInfoBuilder.append(": ");
                    deliveryInfoBuilder.append(Util.objectTostring(wldb.getSHSJXM()));
                    deliveryInfoBuilder.append("\n");
                    deliveryInfoBuilder.append(getString(R.string.sendDate));
                    deliveryInfoBuilder.append(": ");
                    deliveryInfoBuilder.append(Util.dateStringWithFormat(Util.objectTostring(wldb.getSFSJ()), "yyyy-MM-dd"));
                } else if (TextUtils.equals(WLDB.WLLXType.SELF_MENTION.getType(), wldb.getWLLX())) {
                    // remove the arrow icon and the click action
                    wldh.setCompoundDrawables(null, null, null, null);
                    wldh.setOnClickListener(null);
                    deliveryInfoBuilder.append("\n");
                    deliveryInfoBuilder.append("自提人");
                    deliveryInfoBuilder.append(": ");
                    deliveryInfoBuilder.append(wldb.getSelf_mention_user());
                    deliveryInfoBuilder.append("\n");
                    deliveryInfoBuilder.append("联系电话");
                    deliveryInfoBuilder.append(": ");
                    deliveryInfoBuilder.append(Util.objectTostring(wldb.getSelf_mention_phone()));
                    deliveryInfoBuilder.append("\n");
                    deliveryInfoBuilder.append("自提日期");
                    deliveryInfoBuilder.append(": ");
                    deliveryInfoBuilder.append(Util.dateStringWithFormat(Util.objectTostring(wldb.getSelf_mention_time()), "yyyy-MM-dd"));
                }  else if (TextUtils.equals(WLDB.WLLXType.THIRD_PART_LOGISTICS.getType(), wldb.getWLLX())) {
                    // remove the arrow icon and the click action
                    wldh.setCompoundDrawables(null, null, null, null);
                    wldh.setOnClickListener(null);
                    // show total money
                    mRLTotalMoney.setVisibility(View.VISIBLE);
                    
                    // "＄" marks a line break, replaced before display
                    deliveryInfoBuilder.append("＄");
                    deliveryInfoBuilder.append(getString(R.string.logistics_type_third_part));
                    deliveryInfoBuilder.append(": ");
                    deliveryInfoBuilder.append(Util.objectTostring(wldb.getGSMC()));
                    deliveryInfoBuilder.append("＄");
                    deliveryInfoBuilder.append(getString(R.string.sendDate));
                    deliveryInfoBuilder.append(": ");
                    deliveryInfoBuilder.append(Util.dateStringWithFormat(Util.objectTostring(wldb.getSFSJ()), "yyyy-MM-dd"));
                    StringBuilder moneyDetailInfoBuilder = new StringBuilder();
                    moneyDetailInfoBuilder.append(getString(R.string.payment));
                    moneyDetailInfoBuilder.append(": ");
                    // Only the exact string "0" means no payment is due. Any other value, null
                    // included, shows the to-pay text.
                    if ("0".equals(wldb.getSFDF())) {
                        moneyDetailInfoBuilder.append(getString(R.string.NoToPay));
                    } else {
                        moneyDetailInfoBuilder.append(getString(R.string.ToPay));
                    }
                    moneyDetailInfoBuilder.append("\n");
                    moneyDetailInfoBuilder.append(getString(R.string.baojiajine_yuan));
                    moneyDetailInfoBuilder.append(": ");
                    // Each amount is formatted by Util.decimalStringtwo, and only JJFY is replaced
                    // by zero when it is null.
                    moneyDetailInfoBuilder.append(Util.decimalStringtwo(wldb.getBJJE()));
                    moneyDetailInfoBuilder.append("\n");
                    moneyDetailInfoBuilder.append(getString(R.string.baoxianjine_yuan));
                    moneyDetailInfoBuilder.append(": ");
                    moneyDetailInfoBuilder.append(Util.decimalStringtwo(wldb.getBFJE()));
                    moneyDetailInfoBuilder.append("\n");
                    moneyDetailInfoBuilder.append(getString(R.string.jiajifeiyong_yuan));
                    moneyDetailInfoBuilder.append(": ");
                    moneyDetailInfoBuilder.append(Util.decimalStringtwo(wldb.getJJFY() == null ? new BigDecimal(0) : wldb.getJJFY()));
                    moneyDetailInfoBuilder.append("\n");
                    moneyDetailInfoBuilder.append(getString(R.string.wuliufeiyong_yuan));
                    moneyDetailInfoBuilder.append(": ");
                    moneyDetailInfoBuilder.append(Util.decimalStringtwo(wldb.getWLFY()));
                    // The overall total, WLZFY, goes into its own field rather than into the
                    // detail text.
                    jinezj.setText(Util.decimalStringtwo(wldb.getWLZFY()));
                    mTvMoneyDetailInfo.setText(moneyDetailInfoBuilder.toString());
                }

                // These lines run for every type and come from the intent extras, not from the
                // response.
                sonhuosj.setText(SHSJ);

                fhr.setText(receiverName == null? "" : receiverName);
                fhrdh.setText(receiverPhone == null? "": receiverPhone);
                // Shows the warehouse line, then the address line.
                dizchuangku.setText(shouhuoDizhick + "\n" + shouHuodizhi);

                String deliveryInfo = deliveryInfoBuilder.toString();
                // Turns the third-party placeholders into line breaks, so "A＄B＄C" becomes three
                // lines; the other branches already use "\n" and are not changed.
                deliveryInfo = deliveryInfo.replaceAll("＄", "\n");
                mTvDeliveryInfo.setText(deliveryInfo);
            }
        });
    }

    protected void initView() {
        // Back finishes the activity. The right-hand callback does nothing, and onSuccess hides
        // that button anyway.
        mUinavigationView.setClickCallback(new BaseNavigationViewNew.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected void onReceiveEvent(int eventCode, BaseEvent<?> event) {
        super.onReceiveEvent(eventCode, event);
        // event 3 carries an edited logistics number
        if (EVENT_EDIT_LOGISTICS_NUMBER_CONFIRM == eventCode) {
            // The local variable shadows the field, hence this.wldh. The event data must be a
            // String or the cast fails, and wldb keeps its old number.
            String wldh = (String) event.getData();
            this.wldh.setText(wldh);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.wlfh004;
    }

    @Override
    public boolean useBindView() {
        return true;
    }

    @Override
    protected boolean useGetLayoutId() {
        return true;
    }
}
