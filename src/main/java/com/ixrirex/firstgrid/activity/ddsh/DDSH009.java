/*
 * Shows one order for review and lets the user transfer it to another organization, then notify
 * picked users and set up the order's group chat. onCreate reads the DDID, YYMC and FWHTID extras.
 * dataDidLoad fetches the order, and for some orders a second order by ZDDDID, then loadMore fills
 * the header and chains two list requests before building one of two section adapters. Adapter row
 * clicks open picker pages whose results come back through onActivityResult into zzjgb,
 * arrSelectData, leaveWord and remark. done submits the transfer and chains sendAtWhoMessage,
 * createOrderGroup or addMembersToGroup, each ending in a dialog that returns to DDSH001, while
 * isLoading serializes these steps and isActivityAlive keeps late callbacks off a destroyed page.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtano.mark.common.rxBus.BaseEvent;
import com.obtano.mark.common.rxBus.RxBus;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW003;
import com.ixrirex.firstgrid.activity.zbbhck.ZBBHCK002;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.api.DDNet;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.fragment.shouShuDingDanTouBu;
import com.ixrirex.firstgrid.im.api.IMNet;
import com.ixrirex.firstgrid.im.event.RefreshConversationEvent;
import com.ixrirex.firstgrid.im.model.AtWhoModel;
import com.ixrirex.firstgrid.im.model.CreateConversationResultModel;
import com.ixrirex.firstgrid.model.BHCGfinshchooseMode001;
import com.ixrirex.firstgrid.model.CRKModel016;
import com.ixrirex.firstgrid.model.ConversationInfoModel;
import com.ixrirex.firstgrid.model.DDModel006;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.model.tablemodel.ZZJGB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.rxbus.RxEventBusProcess;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseDialog;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGImageView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ixrirex.firstgrid.commontools.event.EventCodeKt.EVENT_CONVERSATION_CHAT_PUSH_INFO;

/**
 * 订单审核页界面
 */
public class DDSH009 extends BaseActivity {
    /**
     * List view that shows the order in sections; it only receives an adapter once both list
     * requests in loadMore have succeeded.
     */
    private SectionListView sectionListView;
    //出入库明细表，从出入库商品详情汇总获得
    private List<CRKMXB> crkmxbList = null;

    /**
     * At most one of the two adapters is created per load, chosen by whether the order type text
     * equals ckfh_ssdd; the result handlers null-check and write to the one matching that same
     * test.
     */
    private DDSH009Adaper1 ddsh009Adaper1 = null;
    private DDSH009Adaper2 ddsh009Adaper2 = null;

    /**
     * Order record this page was opened for, set from the first detail response; loadMore,
     * onActivityResult, the click handlers and done all read it without null checks.
     */
    private DDB ddb;
    /**
     * Order fetched by ZDDDID in dataDidLoad when the first order has type code "2" and ZXFX "0";
     * it only reaches the header view through loadMore's parameter.
     */
    private DDB ddbFX;
    private ArrayList<KWSPB> arrKWSPB;


    private String YYMC;
    /**
     * Organization picked on ZBBHCK002 (request 902) and used as the transfer target; while null,
     * onItemTurnOrderClick refuses to continue and the user picker is limited to the own company.
     */
    private ZZJGB zzjgb = null;

    /**
     * Users picked on GTYW002 (request 903); they become the @ text in the adapter, the recipients
     * of the transfer notice and the members added to the group chat.
     */
    private ArrayList<YHB> arrSelectData = null;

    /**
     * Message typed on GTYW003 (request 904); done sends it as the content of the @ notice after a
     * transfer.
     */
    private String leaveWord = "";
    /**
     * Order remark, seeded from the order's DDMS field on load, editable through request 905 and
     * sent back as DDMS in done.
     */
    private String remark = "";
    /**
     * Status text from BGCGSTATE on the order, shown in both the header view and the status field.
     */
    private String titleTag;

    /**
     * Set in onCreate and cleared in onDestroy; network callbacks that touch views or show dialogs
     * check it first, because responses can arrive after the page is destroyed.
     */
    private boolean isActivityAlive = false;
    /**
     * True while the load chain or a submit is running; the adapter click handlers and done return
     * early while it is set, which stops double submits.
     */
    private boolean isLoading = false;

    /**
     * Existing group chat for this order, filled asynchronously by checkOrderHaveGroup; null means
     * none was found or the lookup has not returned, and done uses it to choose between creating a
     * group and adding members.
     */
    private ConversationInfoModel conversationInfoModel = null;
    //true,给新的订单创建群聊,false,在原有群聊里面添加
    private boolean isCreateChartGroup = false;
    //true,添加新的人员到群里面,false,不添加
    private boolean isAddMembersToGroup = false;

    /**
     * When non-empty, the order is treated as an upstream order: the nav right button and every
     * adapter action only show a toast.
     */
    private String FWHTID;

    /**
     * Header view shown only for the ckfh_ssdd order type; for every other type llContent is shown
     * instead.
     */
    private shouShuDingDanTouBu touBu;

    @BindView(R.id.tv_ddhwz)
    FGTextView tvDdhwz;
    @BindView(R.id.tv_ddh)
    FGTextView tvDdh;
    @BindView(R.id.tv_xdrqwz)
    FGTextView tvXdrqwz;
    @BindView(R.id.tv_xdrq)
    FGTextView tvXdrq;
    @BindView(R.id.tv_cgswz)
    FGTextView tvCgswz;
    @BindView(R.id.tv_cgs)
    FGTextView tvCgs;
    @BindView(R.id.tv_ddztwz)
    FGTextView tvDdztwz;
    @BindView(R.id.tv_ddzt)
    FGTextView tvDdzt;
    @BindView(R.id.tv_ddlxwz)
    FGTextView tvDdlx;
    @BindView(R.id.imageView6)
    FGImageView imageView6;



    @BindView(R.id.llContent)
    LinearLayout llContent;

    View xt;

    private BaseNavigationView baseNavigationView;

    /**
     * Item count per section index, shared by reference with the adapter. Keys 0 to 3 are used for
     * most types and 0 to 4 for ckfh_ssdd, where the goods list moves from section 2 to section 3.
     */
    private Map<Integer , Integer> sectionPositionMap;

    private static final String CHUKUDAN_LIST = "ChuKuDanList";

    private static final String CHUKUDAN_HUIZHONG_LIST = "ChuKuDanHuiZongList";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: ButterKnife.bind must run before viewDidLoad touches bound views, and
        // isActivityAlive is set before dataDidLoad starts requests whose callbacks test it.
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.ddsh009);
        ButterKnife.bind(this);
        isActivityAlive = true;

        YYMC = getIntent().getStringExtra("YYMC");

        // Read before any click handler can run, so the upstream-order checks always see its final
        // value.
        FWHTID = getIntent().getStringExtra("FWHTID");

        viewDidLoad();
        dataDidLoad();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so callbacks arriving afterwards return instead of
        // touching views or showing dialogs.
        isActivityAlive = false;
        super.onDestroy();
    }

    private void viewDidLoad() {

        // Finds the views ButterKnife does not bind; the list, header and navigation bar must
        // exist before loadMore fills them.
        this.sectionListView = (SectionListView) this.findViewById(R.id.slv_ssph002);
        touBu = (shouShuDingDanTouBu) findViewById(R.id.toubu);


        // This id comes from the com.ixrirex.firstgrid_android resource class, not this module's own
        // R.
        baseNavigationView = (BaseNavigationView) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        // Back finishes the page; the right click does nothing unless FWHTID is non-empty, in
        // which case it only shows the upstream-order toast.
        baseNavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                DDSH009.this.finish();
            }

            @Override
            public void onRightClick() {
                if(!StringUtils.isEmpty(FWHTID)){
                    ToastUtil.showToast(getString(R.string.serviceMerchantOrderCanNotBeTouch));
                    return;
                }
            }
        });

        tvCgswz.setText(getString(R.string.Buyer2));



    }

    private void dataDidLoad() {
        // Starts the load chain: order detail, then optionally a second order, then loadMore.
        // Every failure or empty response ends the chain by clearing isLoading and closing the
        // progress bar, leaving the list without content.
        isLoading = true;
        setProgressBar("");
        Map<String, BigInteger> sendParams = new HashMap<>();
        // The DDID extra must be a decimal digit string; new BigInteger throws on null or
        // non-numeric text, so a caller that omits it crashes the page here.
        BigInteger bigInteger = new BigInteger(getIntent().getStringExtra("DDID"));
        // sendParams is passed on to loadMore and reused for the document list request, so the
        // same DDID travels through the whole chain.
        sendParams.put("DDID", bigInteger);

        DDNet.chaXunDingDanXiangQingWithParams(null, sendParams, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // Returns without touching isLoading or the progress bar, since the page is
                // already gone.
                if(!isActivityAlive){
                    return;
                }
                if (object == null) {
                    isLoading = false;
                    closeProgress();
                    return;
                }
                DDModel006 model = (DDModel006) object;
                if(model.getDDB() == null){
                    isLoading = false;
                    closeProgress();
                    return;
                }
                //一开始的dddb肯定是有的
                ddb = model.getDDB();

                // Seeds the editable remark with the order's current DDMS so done resends it
                // unchanged when the user never edits it.
                remark = Util.objectTostring(ddb.getDDMS());

                // Fired without waiting: the group lookup runs alongside the rest of the load and
                // only fills conversationInfoModel, which done reads much later.
                checkOrderHaveGroup();
                // Only type code "2" (text ckfh_ssdd) with ZXFX "0" fetches a second order by
                // ZDDDID; for example DDLX "2" with ZXFX "1", or any other DDLX, goes straight to
                // loadMore with the original order.
                if (DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd)) && "0".equals(Util.objectTostring(ddb.getZXFX()))) {
                    Map<String, BigInteger> fxParams = new HashMap<>();
                    fxParams.put("DDID", ddb.getZDDDID());
                    DDNet.chaXunDingDanXiangQingWithParams(null, fxParams, new ABSHttpCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            super.onSuccess(object);
                            if(!isActivityAlive){
                                return;
                            }
                            if (object == null) {
                                isLoading = false;
                                closeProgress();
                                return;
                            }
                            DDModel006 model = (DDModel006) object;
                            if(model.getDDB() == null){
                                isLoading = false;
                                closeProgress();
                                return;
                            }

                            ddbFX = model.getDDB();
                            // The fetched order is passed only as loadMore's parameter; the ddb
                            // field keeps the original order, so every later request still uses
                            // the original GUID.
                            loadMore(sendParams , ddbFX);
                        }

                        @Override
                        public void onFailure(long errCode, String errMsg) {
                            super.onFailure(errCode, errMsg);
                            if(!isActivityAlive){
                                return;
                            }
                            isLoading = false;
                            closeProgress();
                        }
                    });
                } else {
                    loadMore(sendParams , ddb);
                }
            }

            @Override
            public void onFailure(long errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
                if(!isActivityAlive){
                    return;
                }
                isLoading = false;
                closeProgress();
            }
        });


    }

    private void checkOrderHaveGroup() {
        // Asks the IM service for the conversation tied to this order's GUID. The callback skips
        // the alive check because it only writes a field; on failure or a null response
        // conversationInfoModel stays null, so done treats the order as having no group.
        IMNet.getConversationIdByOrderId(ddb.getGUID().toString(), new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if(object == null){
                    return;
                }
                conversationInfoModel = (ConversationInfoModel)object;
                // An empty id is normalised to null so done can test a single condition.
                if(TextUtils.isEmpty(conversationInfoModel.getId())){
                    conversationInfoModel = null;
                }
            }

            @Override
            public void onFailure(long errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
            }
        });
    }

    private void loadMore(final Map<String, BigInteger> sendParams , DDB ddb) {

        // The parameter ddb shadows the field here: only touBu.setDate below receives it, which is
        // the second order when one was fetched, while every other line reads this.ddb.
        titleTag = this.ddb.BGCGSTATE(2 , this);

        touBu.setDate(ddb);
        touBu.setDDID(Util.objectTostring(this.ddb.getGUID()));
        touBu.setDatezZt(titleTag);
        touBu.setDDLX(DDLXText(this.ddb.getDDLX()));
        touBu.setImage(DDLXTB(this.ddb.getDDLX()));
        touBu.setDDLXColor(DDLXColor(this.ddb.getDDLX()));
        tvDdh.setText(String.valueOf(this.ddb.getGUID()));
        // Creation time is shown as a yyyy-MM-dd date only.
        tvXdrq.setText(Util.dateStringWithFormat(Util.objectTostring(this.ddb.getCJSJ()), "yyyy-MM-dd"));
        tvCgs.setText(this.ddb.getCJJXSMC());

        imageView6.setImageResource(DDLXTB(this.ddb.getDDLX()));
        tvDdlx.setText(DDLXText(this.ddb.getDDLX()));
        tvDdlx.setTextColor(DDLXColor(this.ddb.getDDLX()));
        tvDdzt.setText(titleTag);

        // Picks the visible block: touBu for ckfh_ssdd, llContent for every other type. The same
        // text test later picks the section layout and the adapter, so all three stay in step.
        if (!DDLXText(this.ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
            touBu.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
        } else {
            touBu.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
        }


        // When CKZT is not "2" the right nav button is styled as a 44 by 22 dp rounded button and
        // then set to GONE; when CKZT is "2" it is left as the layout defines it.
        if(!"2".equals(this.ddb.getCKZT())){
            Button btnRight = baseNavigationView.getBtnRight();
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setBackground(getDrawable(R.drawable.roundbuttonshape));
            btnRight.setTextColor(ContextCompat.getColor(this , R.color.colorZhuse));
            ViewGroup.LayoutParams layoutParams = btnRight.getLayoutParams();
            btnRight.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            btnRight.setPadding(0,0,0,0);
            layoutParams.width = Util.dp2px(44);
            layoutParams.height = Util.dp2px(22);
            btnRight.setVisibility(View.GONE);
        }
        // Section counts are laid out before the goods list is known; crkmxbList is null on first
        // load, so the goods section starts at 0 and is patched in the callback below. A
        // non-ckfh_ssdd order starts as {0:1, 1:1, 2:0, 3:1}.
        if(!DDLXText(this.ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))){
            sectionPositionMap = new HashMap<>();
            sectionPositionMap.put(0, 1);
            sectionPositionMap.put(1, 1);
            sectionPositionMap.put(2, crkmxbList != null ? crkmxbList.size() : 0);
            sectionPositionMap.put(3, 1);
        }else{
            sectionPositionMap = new HashMap<>();
            sectionPositionMap.put(0, 1);
            sectionPositionMap.put(1, 1);
            sectionPositionMap.put(2, 1);
            sectionPositionMap.put(3, crkmxbList != null ? crkmxbList.size() : 0);
            sectionPositionMap.put(4, 1);
        }

        Map<String , Object > sendCRKParams = new HashMap<>();
        sendCRKParams.put("GUID" , this.ddb.getGUID());
        sendCRKParams.put("DDLX" , this.ddb.getDDLX());
        // CKRK "0" is sent with both list requests of this chain.
        sendCRKParams.put("CKRK" , "0");

        // First list request: the goods summary for this order. A null response or a null CRKMXB
        // list ends the chain without building an adapter.
        CRKNet.huoquchurukushangpinxiangqinghuizong(sendCRKParams, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if(!isActivityAlive){
                    return;
                }
                if (object == null) {
                    isLoading = false;
                    closeProgress();
                    return;
                }
                CRKModel016 model = (CRKModel016) object;
                if(model.getCRKMXB() == null){
                    isLoading = false;
                    closeProgress();
                    return;
                }
                crkmxbList = model.getCRKMXB();
                // Patches the goods count in the same map instance the adapter will receive; with
                // 3 goods rows a non-ckfh_ssdd order becomes {0:1, 1:1, 2:3, 3:1}.
                if (!DDLXText(DDSH009.this.ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
                    sectionPositionMap.put(2, crkmxbList != null ? crkmxbList.size() : 0);
                } else {
                    sectionPositionMap.put(3, crkmxbList != null ? crkmxbList.size() : 0);
                }


                Map<String , Object > listParams = new HashMap<>();
                listParams.put("CKRK" , "0");
                // Second request, keyed by the DDID in sendParams. Its response is not read; the
                // adapter is built only after it succeeds, so a failure leaves the list without an
                // adapter.
                CRKNet.churukudanLiebiaoChaxun(listParams, sendParams, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        if(!isActivityAlive){
                            return;
                        }
                        // Non-ckfh_ssdd orders get DDSH009Adaper2 with setNoOperation; ckfh_ssdd
                        // orders get DDSH009Adaper1 without that call. Both share
                        // onItemClickListener.
                        if (!DDLXText(DDSH009.this.ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
                            ddsh009Adaper2 = new DDSH009Adaper2(sectionPositionMap, DDSH009.this, DDSH009.this.ddb , crkmxbList , arrKWSPB , FWHTID);
                            ddsh009Adaper2.setNoOperation();
                            ddsh009Adaper2.setOnItemClickListener(onItemClickListener);
                            FrameLayout layout = (FrameLayout) DDSH009.this.findViewById(R.id.section_container);
                            sectionListView.setAdapter(ddsh009Adaper2, layout);
                        } else {
                            ddsh009Adaper1 = new DDSH009Adaper1(sectionPositionMap, DDSH009.this, DDSH009.this.ddb , crkmxbList , arrKWSPB , FWHTID);
                            ddsh009Adaper1.setOnItemClickListener(onItemClickListener);
                            FrameLayout layout = (FrameLayout) DDSH009.this.findViewById(R.id.section_container);
                            sectionListView.setAdapter(ddsh009Adaper1, layout);
                        }

                        // isLoading is cleared only here on the success path, which is what
                        // unlocks the click handlers.
                        isLoading = false;
                        closeProgress();
                    }

                    @Override
                    public void onFailure(long errCode, String errMsg) {
                        super.onFailure(errCode, errMsg);
                        if(!isActivityAlive){
                            return;
                        }
                        isLoading = false;
                        closeProgress();
                    }
                });


            }

            @Override
            public void onFailure(long errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
                if(!isActivityAlive){
                    return;
                }
                isLoading = false;
                closeProgress();
            }
        });



    }



    /**
     * Maps the order type code to its icon: "0", "5", "2", "3" and "7" or "8" have their own
     * drawables, and any other value, null included, falls to icon_wlfh_bh. The code list matches
     * DDLXText and DDLXColor.
     */
    public int DDLXTB(String DDLX) {
        if ("0".equals(DDLX)) {
            return R.drawable.icon_wlfh_ph;
        }
        if ("5".equals(DDLX)) {
            return R.drawable.icon_jscg_dd;
        }
        if ("2".equals(DDLX)) {
            return R.drawable.icon_wlfh_sh_3x;
        }
        if ("3".equals(DDLX)) {
            return R.drawable.icon_wlfh_jh;
        }
        if ("7".equals(DDLX) || "8".equals(DDLX)) {
            return R.drawable.tbdd_icon;
        }
        else {
            return R.drawable.icon_wlfh_bh;
        }
    }

    /**
     * Same code mapping as DDLXTB but to a display string; its result doubles as the type test
     * used across the page, where code "2" yields ckfh_ssdd. Null falls to ckfh_bhdd because
     * "x".equals(null) is false.
     */
    public String DDLXText(String DDLX) {
        if ("0".equals(DDLX)) {
            return getString(R.string.phdd);
        }
        if ("5".equals(DDLX)) {
            return getString(R.string.jsdd);
        }
        if ("2".equals(DDLX)) {
            return getString(R.string.ckfh_ssdd);
        }
        if ("3".equals(DDLX)) {
            return getString(R.string.jhdd);
        }
        if ("7".equals(DDLX) || "8".equals(DDLX)) {
            return getString(R.string.FlittingOrder);
        }
        else {
            return getString(R.string.ckfh_bhdd);
        }
    }

    /**
     * Same codes as DDLXText mapped to the label colour; any code not listed, null included, gets
     * R.color.forth.
     */
    public int DDLXColor(String DDLX) {
        if ("0".equals(DDLX)) {
            return getResources().getColor(R.color.second);
        }
        if ("5".equals(DDLX)) {
            return getResources().getColor(R.color.consignment);
        }
        if ("2".equals(DDLX)) {
            return getResources().getColor(R.color.colorTuiHuiBtn);
        }
        if ("3".equals(DDLX)) {
            return getResources().getColor(R.color.purple);
        }
        if ("7".equals(DDLX) || "8".equals(DDLX)) {
            return getResources().getColor(R.color.colorDiaoBoDingDan);
        }
        else {
            return getResources().getColor(R.color.forth);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code writes one piece of picked data into a field and pushes it to
        // whichever adapter matches the order type; requests 904 and 905 match result code 2
        // rather than RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        // Request 901 returns a target section index in "result", and the list scrolls to the
        // summed item count of the sections before it.
        if (requestCode == 901 && resultCode == RESULT_OK) {
            if (data != null) {
                if (data.hasExtra("result")) {
                    int result = data.getExtras().getInt("result");
                    int section = 0;
                    // With map {0:1, 1:1, 2:3, 3:1}: result 0 gives 1, result 1 gives 2, result 2
                    // gives 5, any other value gives 1+1+3+1+1 = 7. sectionPositionMap must exist,
                    // so loadMore must have run.
                    if (result == 0) {
                        section = sectionPositionMap.get(0);
                    }else if (result == 1){
                        section = sectionPositionMap.get(0) + sectionPositionMap.get(1);
                    }else if (result == 2){
                        section = sectionPositionMap.get(0) + sectionPositionMap.get(1) + sectionPositionMap.get(2);
                    } else{
                        // The fallback adds key 3 plus one, so with the five-key ckfh_ssdd layout
                        // key 4 is not read.
                        section = sectionPositionMap.get(0) + sectionPositionMap.get(1) + sectionPositionMap.get(2) + sectionPositionMap.get(3) + 1;
                    }
                    sectionListView.setSelectionFromTop(section, 1);
                }
            }
        }else if (requestCode == 902 && resultCode == RESULT_OK){
            String string1 = data.getStringExtra("tag");
            // Only the rl_ddzd_supplier tag is handled, the same tag onItemDealerClick sends to
            // ZBBHCK002.
            if (string1.equals("rl_ddzd_supplier")) {
                zzjgb = (ZZJGB) data.getSerializableExtra("item");

                if (!DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
                    if (ddsh009Adaper2 != null){
                        ddsh009Adaper2.setSelectJXS(zzjgb);
                    }
                } else {
                    if (ddsh009Adaper1 != null){
                        ddsh009Adaper1.setSelectJXS(zzjgb);
                    }
                }
            }
        }else if (requestCode == 903 && resultCode == RESULT_OK){
            // The picker returns its two group flags with the users, and onItemWhoClick sends them
            // back on the next open so the picker keeps its state; done reads them to decide the
            // group step.
            isCreateChartGroup = data.getBooleanExtra("ChartGroup" , false);
            isAddMembersToGroup = data.getBooleanExtra("AddMembers" , false);
            arrSelectData = (ArrayList<YHB>) data.getExtras().getSerializable("data");
            // Builds the @ line by prefixing each name; users A and B give "@A@B", and a null list
            // gives an empty string.
            StringBuffer stringBuffer = new StringBuffer("");
            if (arrSelectData != null){
                for (YHB yhb : arrSelectData) {
                    stringBuffer.append("@" + yhb.getYHXM());
                }
            }
            if (!DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
                if (ddsh009Adaper2 != null){
                    ddsh009Adaper2.setAtWho(stringBuffer.toString());
                }
            } else {
                if (ddsh009Adaper1 != null){
                    ddsh009Adaper1.setAtWho(stringBuffer.toString());
                }
            }
        }else if (requestCode == 904 && resultCode == 2){
            leaveWord = Util.objectTostring(data.getStringExtra("data"));
            // Forces a non-null leave word so done and the next GTYW003 open always pass a string.
            if (leaveWord == null){
                leaveWord = "";
            }

            if (!DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
                if (ddsh009Adaper2 != null){
                    ddsh009Adaper2.setLeaveWord(leaveWord);
                }
            } else {
                if (ddsh009Adaper1 != null){
                    ddsh009Adaper1.setLeaveWord(leaveWord);
                }
            }

        }else if (requestCode == 905 && resultCode == 2){
            remark = Util.objectTostring(data.getStringExtra("data"));
            // Same non-null default as the leave word, since done sends remark as DDMS.
            if (remark == null){
                remark = "";
            }

            if (!DDLXText(ddb.getDDLX()).equals(getString(R.string.ckfh_ssdd))) {
                if (ddsh009Adaper2 != null){
                    ddsh009Adaper2.setRemark(remark);
                }
            } else {
                if (ddsh009Adaper1 != null){
                    ddsh009Adaper1.setRemark(remark);
                }
            }

        }
    }

    /**
     * Shared by both adapters. Each handler first blocks upstream orders (non-empty FWHTID) with a
     * toast, then ignores taps while isLoading is true, so nothing opens while the load chain or a
     * submit is running.
     */
    DDSH009Adaper1.OnItemClickListener onItemClickListener = new DDSH009Adaper1.OnItemClickListener() {
        @Override
        public void onItemDealerClick() {
            //当上游系统订单时，不可操作订单
            if(!StringUtils.isEmpty(FWHTID)){
                ToastUtil.showToast(getString(R.string.serviceMerchantOrderCanNotBeTouch));
                return;
            }
            if(isLoading){
                return;
            }
            Intent intent = new Intent();
            intent.setClass(DDSH009.this, ZBBHCK002.class);
            intent.putExtra("tag", "rl_ddzd_supplier");
            // The order id and tag go to ZBBHCK002; the picked organization returns as request
            // 902.
            intent.putExtra("DDID", ddb.getGUID().toString());
            startActivityForResult(intent, 902);
        }

        @Override
        public void onItemWhoClick() {
            //当上游系统订单时，不可操作订单
            if(!StringUtils.isEmpty(FWHTID)){
                ToastUtil.showToast(getString(R.string.serviceMerchantOrderCanNotBeTouch));
                return;
            }
            if(isLoading){
                return;
            }
            // An empty list is sent when nothing has been picked, so the picker always receives a
            // non-null preselection.
            ArrayList<YHB> arrSelectDataTmp ;
            if (arrSelectData == null){
                arrSelectDataTmp = new ArrayList<>();
            }else{
                arrSelectDataTmp = arrSelectData;
            }
            Intent intent = new Intent().setClass(DDSH009.this , GTYW002.class);
            // Until an organization is picked the picker is limited to the own company; afterwards
            // it also gets that organization's name and id.
            intent.putExtra("isOnlyBengongsi" , zzjgb == null ? true : false);
            intent.putExtra("isOneSelect" , false);
            intent.putExtra("arrSelectData" , arrSelectDataTmp);
            intent.putExtra("strTitleValue" , getString(R.string.chooseAtSelect));
            intent.putExtra("strJigou", getString(R.string.saleOrg2));
            if (zzjgb != null){
                intent.putExtra("strGongyingShang" , zzjgb.getJGMC());
                intent.putExtra("numJingxiaoshangID" , String.valueOf(zzjgb.getGUID()));
            }
            intent.putExtra("ChartGroup" , true);//是非为创建群聊
            intent.putExtra("OrderId" , ddb.getGUID().toString());
            intent.putExtra("isCreateChartGroup" , isCreateChartGroup);
            intent.putExtra("isAddMembersToGroup" , isAddMembersToGroup);
            startActivityForResult(intent , 903);
        }
        @Override
        public void onItemLeaveWordClick() {
            //当上游系统订单时，不可操作订单
            if(!StringUtils.isEmpty(FWHTID)){
                ToastUtil.showToast(getString(R.string.serviceMerchantOrderCanNotBeTouch));
                return;
            }
            if(isLoading){
                return;
            }
            // Leave word and remark share GTYW003; request 904 uses its default title and hint,
            // while 905 passes remark-specific ones.
            Intent intent = new Intent().setClass(DDSH009.this , GTYW003.class);
            intent.putExtra("dataLiuYan" , leaveWord == null ? "" : leaveWord);
            startActivityForResult(intent, 904);
        }
        @Override
        public void onItemRemarkClick() {
            //当上游系统订单时，不可操作订单
            if(!StringUtils.isEmpty(FWHTID)){
                ToastUtil.showToast(getString(R.string.serviceMerchantOrderCanNotBeTouch));
                return;
            }
            if(isLoading){
                return;
            }
            Intent intent = new Intent().setClass(DDSH009.this , GTYW003.class);
            intent.putExtra("titleStr" , getString(R.string.remark2));
            intent.putExtra("hint" , getString(R.string.inputOrderRemark));
            intent.putExtra("dataLiuYan" , remark == null ? "" : remark);
            startActivityForResult(intent, 905);
        }

        @Override
        public void onItemTurnOrderClick() {
            //当上游系统订单时，不可操作订单
            if(!StringUtils.isEmpty(FWHTID)){
                ToastUtil.showToast(getString(R.string.serviceMerchantOrderCanNotBeTouch));
                return;
            }
            // The organization check comes before the isLoading check, so its toast shows even
            // during loading.
            if(zzjgb == null){
                ToastUtil.showToast(getString(R.string.haveNotChooseOrganization));
                return;
            }
            if(isLoading){
                return;
            }
            final BaseDialog baseDialog = new BaseDialog(DDSH009.this);
            baseDialog.setTitle(getString(R.string.confirmTurnOrder));
            // The confirmation text is formatted with the chosen organization's name; only the
            // right button proceeds, calling done(false) for a normal transfer.
            baseDialog.setMessage(String.format(getString(R.string.confirmTurnOrderToWhere) , zzjgb.getJGMC()));
            baseDialog.setLeftText(getString(R.string.cancel));
            baseDialog.setLeftTextColor(getResources().getColor(R.color.colorWenzi3));
            baseDialog.setRightText(getString(R.string.sure));
            baseDialog.setRightTextColor(getResources().getColor(R.color.blue));
            baseDialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
                @Override
                public void onButtonRightClick() {
                    done(false);
                }

                @Override
                public void onButtonLeftClick() {

                }
            });
            baseDialog.show();
        }
    };

    private void done(final boolean isqzcj) {
        //防止多次点击
        if(isLoading){
            return;
        }
        // Set before the request so a second tap or the retry dialog cannot start a parallel
        // submit.
        isLoading = true;
        setProgressBar("");
        Map<String , Object> param = new HashMap<>();
        param.put("DDID" , this.ddb.getGUID());
        param.put("ZDJGID" , zzjgb.getGUID());
        param.put("ZDJGMC" , zzjgb.getJGMC());
        if (isqzcj == true){
            param.put("QZCJ" , true);
        }
        // TZ is sent with empty text and an empty recipient list; the notice to picked users goes
        // separately through sendAtWhoMessage after success.
        Map<String , Object> paramTZ = new HashMap<>();
        paramTZ.put("TZNR" , "");
        paramTZ.put("BTZR" , new ArrayList<>());
        param.put("TZ" , paramTZ);
        param.put("DDMS" , Util.objectTostring(remark));

        DDNet.doDDZD(param, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if(!isActivityAlive){
                    return;
                }
                // isLoading stays true on this path, keeping every action blocked while the IM
                // calls and final dialog run; the page is left through that dialog.
                closeProgress();
                if(object != null){

                    BHCGfinshchooseMode001 model = (BHCGfinshchooseMode001) object;

                    // Converts picked users' GUIDs to BigInteger through their decimal text; a
                    // null arrSelectData gives an empty list, so sendAtWhoMessage returns at once
                    // and addMembersToGroup goes straight to its dialog.
                    List<BigInteger> users = new ArrayList<>();
                    if (arrSelectData != null){
                        for (YHB yhb : arrSelectData) {
                            String userId = String.valueOf(yhb.getGUID());
                            BigInteger userIdB = new BigInteger(userId);
                            users.add(userIdB);
                        }
                    }
                    // The leave word becomes the notice content, or "" when unset.
                    sendAtWhoMessage(ddb.getGUID() , leaveWord == null ? "" : leaveWord ,users);
                    // A group is created when checkOrderHaveGroup found no conversation for this
                    // order, and members are added when it found one. Otherwise the plain success
                    // dialog is shown. The group calls get the new order's id from the response,
                    // while the notice above uses the id this page was opened with.
                    if(conversationInfoModel == null && isCreateChartGroup){
                        //创建群聊
                        createOrderGroup(model.getDDB().getGUID().toString() , users);
                    }else if(conversationInfoModel != null && isAddMembersToGroup){
                        //添加新成员到群聊
                        addMembersToGroup(model.getDDB().getGUID().toString() , conversationInfoModel.getId() , users);
                    }else{
                        final BaseDialog baseDialog = new BaseDialog(DDSH009.this);
                        // Not cancelable, with the left button hidden, so the right button is the
                        // only way out.
                        baseDialog.setCancelable(false);
                        baseDialog.setCanceledOnTouchOutside(false);
                        baseDialog.setTitle(getString(R.string.TurnOrderSuccess));
                        baseDialog.setMessage(model.getDDB().getGUID().toString());
                        baseDialog.getTvMessage().setGravity(Gravity.CENTER);
                        baseDialog.setLeftVisibility(View.GONE);
                        baseDialog.setRightText(getString(R.string.sure));
                        baseDialog.setRightTextColor(getResources().getColor(R.color.red));
                        baseDialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
                            @Override
                            public void onButtonRightClick() {
                                // CLEAR_TOP with SINGLE_TOP returns to an existing DDSH001 in the
                                // task, removing pages above it and handing it this intent instead
                                // of creating a new one; tag is set to true. Every success dialog
                                // below returns the same way.
                                Intent intent = new Intent(DDSH009.this, DDSH001.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("tag", true);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onButtonLeftClick() {

                            }
                        });
                        baseDialog.show();
                    }

                }else {
                    // A null response still counts as done: the page returns to DDSH001 with no
                    // dialog and no IM calls.
                    Intent intent = new Intent(DDSH009.this, DDSH001.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("tag", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                    isLoading = false;
                }
            }

            @Override
            public void onFailure(long errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
                if(!isActivityAlive){
                    return;
                }
                isLoading = false;
                closeProgress();
                // Only these five error codes offer a forced retry, and only when this call was
                // not already forced, so a forced call that fails again ends without a second
                // prompt. isLoading was cleared just above, so done(true) passes its guard.
                if(errCode == -22200 || errCode == -22201 || errCode == -22202 || errCode == -22233 || errCode == -22234 ){
                    if(!isqzcj)
                    {
                        final BaseDialog baseDialog = new BaseDialog(DDSH009.this);
                        baseDialog.setTitle("提示");
                        baseDialog.setMessage("普通信用额度不足，是否需要强制转单？");
                        baseDialog.setLeftText("否");
                        baseDialog.setRightText("是");
                        baseDialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
                            @Override
                            public void onButtonRightClick() {
                                done(true);
                            }

                            @Override
                            public void onButtonLeftClick() {

                            }
                        });
                        baseDialog.show();
                    }
                }
            }
        });
    }

    /**
     * 改单/转单成功后,发送转单通知
     * @param orderId
     * @param users
     */
    private void sendAtWhoMessage(BigInteger orderId , String content , List<BigInteger> users){
        // Returns when there are no recipients, so a transfer without picked users sends no
        // notice.
        if (users == null || users.size() <= 0){
            return;
        }
        final AtWhoModel model = new AtWhoModel();
        // The app name, module, business, object type and operate type are fixed values sent as
        // given; the object is the order id passed in.
        model.setAppName("bff");
        model.setModuleId(new BigInteger("10002"));
        model.setBusinessId(new BigInteger("10008"));
        model.setObjectId(orderId);
        model.setContent(content);
        model.setObjectType("1");
        model.setToUsers(users);
        model.setOperateType("2");
        AtWhoModel.ObjectData atWhoModel = new AtWhoModel.ObjectData();
        // Reads zzjgb, so this must only run after an organization was picked, which done already
        // requires.
        atWhoModel.setTurnOrganization(zzjgb.getJGMC());
        model.setObjectData(atWhoModel);
        // Neither callback changes state, and done continues without waiting for this result.
        IMNet.sendAtWhoMessage(model, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
            }

            @Override
            public void onFailure(long errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
            }
        });
    }

    /**
     * 转单成功后,创建群聊
     * @param orderId
     * @param users
     */
    private void createOrderGroup(String orderId , List<BigInteger> users){
        // Creates the order's group conversation with an empty initial member list. A null
        // response or a failure still shows the transfer-success dialog, since the transfer
        // already succeeded; otherwise the result is either a refresh event plus dialog or a
        // hand-off to addMembersToGroup.
        IMNet.createConversation(false, true, new ArrayList<BigInteger>(), orderId, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (object == null){
                    if(!isActivityAlive){
                        return;
                    }
                    final BaseDialog baseDialog = new BaseDialog(DDSH009.this);
                    baseDialog.setCancelable(false);
                    baseDialog.setCanceledOnTouchOutside(false);
                    baseDialog.setTitle(getString(R.string.TurnOrderSuccess));
                    baseDialog.setMessage(orderId);
                    baseDialog.getTvMessage().setGravity(Gravity.CENTER);
                    baseDialog.setLeftVisibility(View.GONE);
                    baseDialog.setRightText(getString(R.string.sure));
                    baseDialog.setRightTextColor(getResources().getColor(R.color.red));
                    baseDialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
                        @Override
                        public void onButtonRightClick() {
                            Intent intent = new Intent(DDSH009.this, DDSH001.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("tag", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onButtonLeftClick() {

                        }
                    });
                    baseDialog.show();
                    return;
                }
                final CreateConversationResultModel createConversationResultModel = (CreateConversationResultModel)object;
                // With isAddMembersToGroup false the refresh event is posted here; otherwise
                // addMembersToGroup posts it after adding members to the new conversation.
                if(!isAddMembersToGroup){
                    //通知会话界面刷新
                    final RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                    refreshConversationEvent.setConversationId(createConversationResultModel.getId().toString());
                    // Posted on RxBus with EVENT_CONVERSATION_CHAT_PUSH_INFO before the alive
                    // check, so listeners refresh even if this page is gone; addMembersToGroup
                    // uses RxEventBusProcess instead.
                    RxBus.getInstance().post(new BaseEvent<>(EVENT_CONVERSATION_CHAT_PUSH_INFO , refreshConversationEvent));
                    if(!isActivityAlive){
                        return;
                    }
                    final BaseDialog baseDialog = new BaseDialog(DDSH009.this);
                    baseDialog.setCancelable(false);
                    baseDialog.setCanceledOnTouchOutside(false);
                    baseDialog.setTitle(getString(R.string.TurnOrderSuccess));
                    baseDialog.setMessage(orderId);
                    baseDialog.getTvMessage().setGravity(Gravity.CENTER);
                    baseDialog.setLeftVisibility(View.GONE);
                    baseDialog.setRightText(getString(R.string.sure));
                    baseDialog.setRightTextColor(getResources().getColor(R.color.red));
                    baseDialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
                        @Override
                        public void onButtonRightClick() {
                            Intent intent = new Intent(DDSH009.this, DDSH001.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("tag", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onButtonLeftClick() {

                        }
                    });
                    baseDialog.show();
                }else{
                    //添加成员到群聊
                    addMembersToGroup(orderId , createConversationResultModel.getId().toString() ,users);
                }
            }

            @Override
            public void onFailure(long errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
                if(!isActivityAlive){
                    return;
                }
                final BaseDialog baseDialog = new BaseDialog(DDSH009.this);
                baseDialog.setCancelable(false);
                baseDialog.setCanceledOnTouchOutside(false);
                baseDialog.setTitle(getString(R.string.TurnOrderSuccess));
                baseDialog.setMessage(orderId);
                baseDialog.getTvMessage().setGravity(Gravity.CENTER);
                baseDialog.setLeftVisibility(View.GONE);
                baseDialog.setRightText(getString(R.string.sure));
                baseDialog.setRightTextColor(getResources().getColor(R.color.red));
                baseDialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onButtonRightClick() {
                        Intent intent = new Intent(DDSH009.this, DDSH001.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("tag", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onButtonLeftClick() {

                    }
                });
                baseDialog.show();
            }
        });
    }

    /**
     * 添加群成员
     * @param conversationId
     * @param users
     */
    private void addMembersToGroup(final String orderId, final String conversationId , List<BigInteger> users){
        // With the flag off or no users there is nothing to add, so it only posts the refresh
        // event and shows the success dialog. From done this happens when a group exists but
        // arrSelectData was null or empty.
        if (!isAddMembersToGroup || users == null || users.size() == 0){
            //通知会话界面刷新
            final RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
            refreshConversationEvent.setConversationId(conversationId);
            // The refresh is posted before the alive check, so other screens update even after
            // this page is destroyed.
            RxEventBusProcess.getSingletonInstance().post(refreshConversationEvent);
            if(!isActivityAlive){
                return;
            }
            final BaseDialog baseDialog = new BaseDialog(DDSH009.this);
            baseDialog.setCancelable(false);
            baseDialog.setCanceledOnTouchOutside(false);
            baseDialog.setTitle(getString(R.string.TurnOrderSuccess));
            baseDialog.setMessage(orderId);
            baseDialog.getTvMessage().setGravity(Gravity.CENTER);
            baseDialog.setLeftVisibility(View.GONE);
            baseDialog.setRightText(getString(R.string.sure));
            baseDialog.setRightTextColor(getResources().getColor(R.color.red));
            baseDialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
                @Override
                public void onButtonRightClick() {
                    Intent intent = new Intent(DDSH009.this, DDSH001.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("tag", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onButtonLeftClick() {

                }
            });
            baseDialog.show();
            return;
        }
        // The IM call takes user ids as a String array, so the BigInteger list is converted in
        // order.
        List<String> usersStr = new ArrayList<>();
        for (BigInteger user : users) {
            usersStr.add(user.toString());
        }
        String [] usersArr = new String[usersStr.size()];
        usersStr.toArray(usersArr);
        // Success and failure behave the same: post the refresh event and show the
        // transfer-success dialog, because the transfer already succeeded and a failed member add
        // does not undo it.
        IMNet.addIntoGroupChat(conversationId, usersArr, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                //通知会话界面刷新
                final RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                refreshConversationEvent.setConversationId(conversationId);
                RxEventBusProcess.getSingletonInstance().post(refreshConversationEvent);
                if(!isActivityAlive){
                    return;
                }
                final BaseDialog baseDialog = new BaseDialog(DDSH009.this);
                baseDialog.setCancelable(false);
                baseDialog.setCanceledOnTouchOutside(false);
                baseDialog.setTitle(getString(R.string.TurnOrderSuccess));
                baseDialog.setMessage(orderId);
                baseDialog.getTvMessage().setGravity(Gravity.CENTER);
                baseDialog.setLeftVisibility(View.GONE);
                baseDialog.setRightText(getString(R.string.sure));
                baseDialog.setRightTextColor(getResources().getColor(R.color.red));
                baseDialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onButtonRightClick() {
                        Intent intent = new Intent(DDSH009.this, DDSH001.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("tag", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onButtonLeftClick() {

                    }
                });
                baseDialog.show();
            }

            @Override
            public void onFailure(long errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
                //通知会话界面刷新
                final RefreshConversationEvent refreshConversationEvent = new RefreshConversationEvent();
                refreshConversationEvent.setConversationId(conversationId);
                RxEventBusProcess.getSingletonInstance().post(refreshConversationEvent);
                if(!isActivityAlive){
                    return;
                }
                final BaseDialog baseDialog = new BaseDialog(DDSH009.this);
                baseDialog.setCancelable(false);
                baseDialog.setCanceledOnTouchOutside(false);
                baseDialog.setTitle(getString(R.string.TurnOrderSuccess));
                baseDialog.setMessage(orderId);
                baseDialog.getTvMessage().setGravity(Gravity.CENTER);
                baseDialog.setLeftVisibility(View.GONE);
                baseDialog.setRightText(getString(R.string.sure));
                baseDialog.setRightTextColor(getResources().getColor(R.color.red));
                baseDialog.setOnDialogClickListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onButtonRightClick() {
                        Intent intent = new Intent(DDSH009.this, DDSH001.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("tag", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onButtonLeftClick() {

                    }
                });
                baseDialog.show();
            }
        });
    }

}
