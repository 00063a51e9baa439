/*
 * Shows one order's header and a sectioned list of its outbound documents and summarized items, in
 * one of two modes chosen by whether the launching intent carries a "DDB" extra. With "DDB", the
 * order, item lists and documents come from intent extras, and the right button submits them
 * through CRKNet.shuhouhuishoufuhe_zhuanxu using the map built by getApiParams. Without it, the
 * order is loaded from the "ddid" extra through three chained network calls, and the right button
 * forwards the loaded data to HSZX004. viewDidLoad and initView must run before either mode, since
 * both modes use the views they look up. The fields are shared between the loading code and the
 * click handler.
 */
package com.ixrirex.firstgrid.activity.hszx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.hsfh.HSFH001;
import com.ixrirex.firstgrid.activity.ssph.SSPH002Adaper;
import com.ixrirex.firstgrid.activity.xxzx.XXZX001;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.api.DDNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.fragment.shouShuDingDanTouBu;
import com.ixrirex.firstgrid.model.CRKModel001;
import com.ixrirex.firstgrid.model.CRKModel016;
import com.ixrirex.firstgrid.model.DDModel006;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPDetail;
import com.ixrirex.firstgrid.model.tablemodel.KWSPDetailProperty;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.UserInfoManager;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.ToastUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSZX003 extends BaseActivity {

    /**
     * Maps section index 0 to 3 to the count passed to SSPH002Adaper; keys 0 and 3 follow the
     * document and item list sizes, and keys 1 and 2 are fixed at 1.
     */
    private Map<Integer, Integer> sectionPositionMap;
    private SectionListView sectionListView;
    private shouShuDingDanTouBu touBu;
    private SSPH002Adaper myAdapter;
    private Context mContext;
    private DDB ddb;
    private List<CRKMXB> crkmxbList;
    private List<CRKDB> crkdbList;
    private DDB ddbCK;
    private ArrayList<CRKDB> arrCRKDBRK;
    private ArrayList<KWSPB> arrKWSPB;
    /**
     * Parsed from the "ddid" string extra; only dataDidLoad reads it, as the DDID query parameter.
     */
    private BigInteger ddid;
    private String strliuYan;
    private ArrayList<YHB> arrSelectData;
    private BaseNavigationView baseNavigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssph002);
        mContext = this;
        viewDidLoad();
        initView();
        // A value that is not a decimal integer makes the BigInteger constructor throw
        // NumberFormatException, so the activity would fail to start.
        if (getIntent().hasExtra("ddid")) {
            ddid = new BigInteger(getIntent().getStringExtra("ddid"));
        }
        // This same "DDB" test is repeated in onRightClick, so the data source and the button
        // action always match.
        if (getIntent().hasExtra("DDB")) {
            getIntentValues();
        }else {
            //手术回收，右上角显示进去
            baseNavigationView.getBtnRight().setText(mContext.getResources().getString(R.string.Into));
            baseNavigationView.getBtnRight().setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            baseNavigationView.getBtnRight().setPadding(0,0,0,0);
            Button btn =baseNavigationView.getBtnRight();
            btn.setVisibility(View.VISIBLE);
            btn.setBackground(getDrawable(R.drawable.roundbuttonshape));
            btn.setTextColor(ContextCompat.getColor(this,R.color.colorZhuse));
            ViewGroup.LayoutParams layoutParams = btn.getLayoutParams();
            // The right button is resized in place to 44 by 22 dp, converted to pixels by
            // Util.dp2px.
            layoutParams.width = Util.dp2px(44);
            layoutParams.height = Util.dp2px(22);
            dataDidLoad();
        }
    }


    // 获取上一个类传进来的值
    private void getIntentValues() {
        // Each field starts from an empty default, so the size() calls below still work when an
        // extra is absent.
        ddb=new DDB();
        if (getIntent().hasExtra("DDB")) {
            ddb = (DDB) getIntent().getExtras().getSerializable("DDB");
        }
        arrKWSPB = new ArrayList<>();
        if (getIntent().hasExtra("arrKWSPB")) {
            arrKWSPB = (ArrayList<KWSPB>) getIntent().getExtras().getSerializable("arrKWSPB");
        }
        crkmxbList=new ArrayList<>();
        if (getIntent().hasExtra("ChuKuDanHuiZongList")) {
            crkmxbList = (ArrayList<CRKMXB>) getIntent().getExtras().getSerializable("ChuKuDanHuiZongList");
        }
        crkdbList=new ArrayList<>();
        if (getIntent().hasExtra("ChuKuDanList")) {
            crkdbList = (ArrayList<CRKDB>) getIntent().getExtras().getSerializable("ChuKuDanList");
        }

        this.sectionPositionMap = new HashMap<>();
        // Here section 0 gets one more than the document count (2 documents give 3), while
        // dataDidLoad stores the plain count.
        this.sectionPositionMap.put(0, crkdbList.size()+1);
        this.sectionPositionMap.put(1, 1);
        this.sectionPositionMap.put(2, 1);
        this.sectionPositionMap.put(3, crkmxbList.size());

        touBu.setDate(ddb);
        touBu.setyingqangZt();
        // In this mode the right button reads "finish", and tapping it submits the recovery
        // through getApiParams.
        baseNavigationView.getBtnRight().setVisibility(View.VISIBLE);
        baseNavigationView.getBtnRight().setText(mContext.getResources().getString(R.string.finish));
        baseNavigationView.getBtnRight().setTextColor(ContextCompat.getColor(this,R.color.colorBaise));

        // The six-argument constructor also passes arrKWSPB; the network path uses the
        // five-argument form without it.
        myAdapter = new SSPH002Adaper(sectionPositionMap, HSZX003.this, ddb, crkmxbList,crkdbList,arrKWSPB);
        FrameLayout section_container=findViewById(R.id.section_container);
        sectionListView.setAdapter(myAdapter,section_container);
    }


    private void viewDidLoad(){
        this.sectionListView = findViewById(R.id.slv_ssph002);
        touBu = this.findViewById(R.id.toubu);

    }

    /**
     * The three requests are nested, and each starts only inside the previous call's onSuccess:
     * order detail, then item summary, then document list. The adapter is set only in the
     * innermost success, so if any step does not succeed the list is never filled.
     */
    private void dataDidLoad(){
        Map params= new HashMap();
        params.put("DDID",ddid);
        DDNet.chaXunDingDanXiangQingWithParams(null, params, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object Data) {
                super.onSuccess(Data);
                ddb=((DDModel006)Data).getDDB();
                touBu.setDate(ddb);
                touBu.setDatezZt(ddb.CKZTMC());
                //获取出库单汇总商品详情
                sectionPositionMap=new HashMap<>();
                sectionPositionMap.put(1,1);
                sectionPositionMap.put(0,0);
                sectionPositionMap.put(2,1);
                sectionPositionMap.put(3,0);
                Map detailParams= new HashMap();
                // The summary query is keyed by the loaded order's GUID and DDLX, so it can only
                // run after the order response.
                detailParams.put("GUID",ddb.getGUID());
                detailParams.put("DDLX",ddb.getDDLX());
                detailParams.put("CKRK","0");
                CRKNet.huoquchurukushangpinxiangqinghuizong(detailParams, null, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object Data) {
                        super.onSuccess(Data);
                        crkmxbList=((CRKModel016)Data).getCRKMXB();
                        sectionPositionMap.put(3,crkmxbList.size());
                        Map listParams= new HashMap();
                        listParams.put("CKRK","0");
                        //获取出库单列表
                        CRKNet.churukudanLiebiaoChaxun(listParams, params, new ABSHttpCallback() {
                            @Override
                            public void onSuccess(Object Data) {
                                super.onSuccess(Data);
                                crkdbList=((CRKModel001)Data).getCRKDB();
                                sectionPositionMap.put(0,crkdbList.size());
                                // Built only after all three responses have arrived, so ddb,
                                // crkmxbList and crkdbList are all set by now.
                                myAdapter = new SSPH002Adaper(sectionPositionMap, HSZX003.this, ddb, crkmxbList,crkdbList);
                                FrameLayout section_container=findViewById(R.id.section_container);
                                sectionListView.setAdapter(myAdapter,section_container);
                            }
                        });
                    }
                });

            }
        });
    }


    private void initView() {
        // The view id is taken from com.ixrirex.firstgrid_android.R, not from the imported R.
        baseNavigationView = (BaseNavigationView) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        baseNavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                if (getIntent().hasExtra("DDB")) {
                    // These extras are read only at click time, and getApiParams uses arrCRKDBRK,
                    // ddbCK, arrSelectData and strliuYan, so they must be loaded before that call.
                    if (getIntent().hasExtra("arrCRKDBRK")) {
                        arrCRKDBRK = (ArrayList<CRKDB>) getIntent().getExtras().getSerializable("arrCRKDBRK");
                    }
                    if (getIntent().hasExtra("ddbCK")) {
                        ddbCK = (DDB) getIntent().getExtras().getSerializable("ddbCK");
                    }
                    if (getIntent().hasExtra("BTZR")) {
                        arrSelectData = (ArrayList<YHB>) getIntent().getExtras().getSerializable("BTZR");
                    }
                    if (getIntent().hasExtra("TZNR")) {
                        strliuYan = (String) getIntent().getExtras().getSerializable("TZNR");
                    }
                    CRKNet.shuhouhuishoufuhe_zhuanxu(getApiParams(), null, new ABSHttpCallback() {
                        @Override
                        public void onSuccess(Object Data) {
                            super.onSuccess(Data);
                            ToastUtil.showToast(mContext.getResources().getString(R.string.createStockOrderSuccess));
                            // After a successful submit, the app returns to a screen chosen by the
                            // user's yWMKID: "10024" goes to HSFH001, "10025" to HSZX001, and any
                            // other value to XXZX001.
                            if ("10024".equals(UserInfoManager.getInstance().yWMKID())){
                                pop2SpecialActivity(HSFH001.class);
                            }else if ("10025".equals(UserInfoManager.getInstance().yWMKID())){
                                pop2SpecialActivity(HSZX001.class);
                            }else {
                                pop2SpecialActivity(XXZX001.class);
                            }
                        }
                    });
                } else {
                    // Non-submit mode: each optional extra that is present is copied through
                    // unchanged to HSZX004, and extras that are absent are simply not added.
                    Intent Intent = new Intent(HSZX003.this, HSZX004.class);
                    Bundle bundle = new Bundle();
                    if (getIntent().hasExtra("ddbRK")) {
                        bundle.putSerializable("ddbRK", getIntent().getExtras().getSerializable("ddbRK"));
                    }
                    if (getIntent().hasExtra("arrCRKDBRK")) {
                        bundle.putSerializable("arrCRKDBRK", getIntent().getExtras().getSerializable("arrCRKDBRK"));
                    }
                    if (getIntent().hasExtra("arrCRKMXBRK")) {
                        bundle.putSerializable("arrCRKMXBRK", getIntent().getExtras().getSerializable("arrCRKMXBRK"));
                    }
                    if (getIntent().hasExtra("isFromPag")) {
                        bundle.putSerializable("isFromPag", getIntent().getExtras().getSerializable("isFromPag"));
                    }
                    if (getIntent().hasExtra("BTZR")) {
                        bundle.putSerializable("BTZR", getIntent().getExtras().getSerializable("BTZR"));
                    }
                    if (getIntent().hasExtra("TZNR")) {
                        bundle.putSerializable("TZNR", getIntent().getExtras().getSerializable("TZNR"));
                    }
                    // These two values come from dataDidLoad's responses, so they are only filled
                    // once that chain has finished.
                    bundle.putSerializable("arrCRKMXBCK", (ArrayList<CRKMXB>) crkmxbList);
                    bundle.putSerializable("ddbCK", ddb);
                    Intent.putExtras(bundle);
                    startActivity(Intent);
                }
            }
        });
    }


    //手术回收 直接进入
    private Map getApiParams(){
        // Builds the submit body with these keys: CRKDSHB (one review entry per arrCRKDBRK
        // document), CRKDB (ddbCK's GUID and DDLX), TZ (message text and recipient GUIDs), and
        // CRKMXB only when some item quantity is nonzero.
        Map params=new HashMap();
        ArrayList<Map>  crkdshbList=new ArrayList<>();
        // Each document becomes an entry with CKRK "1", its GUID as CRKDID and SHZT "3", in list
        // order.
        for (CRKDB   mCrkdb :arrCRKDBRK){
            Map CRRKDB=new HashMap();
            CRRKDB.put("CKRK","1");
            CRRKDB.put("CRKDID",mCrkdb.getGUID());
            CRRKDB.put("SHZT","3");
            crkdshbList.add(CRRKDB);
        }
        params.put("CRKDSHB",crkdshbList);
        //判断商品数量是否都为0
        boolean Yyslbwlignt=false;
        for (KWSPB kwspb:arrKWSPB){
            List<KWSPDetail>list = kwspb.getKWSPDetail();
            for (KWSPDetail kwspDetail:list){
                if (kwspDetail.getTotalYYSL() != 0) {
                    Yyslbwlignt = true;
                    break;
                }
            }
        }
        if (Yyslbwlignt) {
            //商品信息的实体类
            ArrayList<CRKMXB> arrCRKMXBCK = new ArrayList<>();
            for (KWSPB kwspb:arrKWSPB){
                List<KWSPDetail>list = kwspb.getKWSPDetail();
                for (KWSPDetail kwspDetail:list){
                    List<KWSPDetailProperty> property=kwspDetail.getKWSPDetailProperty();
                    for (KWSPDetailProperty propertys:property){
                        // A property is skipped when its batch number still equals the
                        // chooseBatchNum resource text, and also when its YYSL is 0, so only real
                        // batches with a quantity become rows.
                        if (!mContext.getResources().getString(R.string.chooseBatchNum).equals(propertys.getSPPH())) {
                            if (propertys.getYYSL() != 0) {
                                CRKMXB crkmxb = new CRKMXB();
                                crkmxb.setKWID(kwspb.getKWID());
                                crkmxb.setSPBH(kwspDetail.getSPBH());
                                crkmxb.setSPID(kwspDetail.getSPID());
                                crkmxb.setSPPH(propertys.getSPPH());
                                crkmxb.setSPPHID(propertys.getSPPHID());
                                crkmxb.setSL((long)propertys.getYYSL());
                                crkmxb.setShow_owner_id(propertys.getShow_owner_id());
                                crkmxb.setSPLX(kwspDetail.getSPLX());
                                arrCRKMXBCK.add(crkmxb);
                            }
                        }
                    }
                }
            }

            //合并相同项
            ArrayList<CRKMXB> listNew = new ArrayList<>();
            // Rows that share KWID, SPID, SPPHID and Show_owner_id, each compared as strings by
            // Util.objectTostring, are merged into the first such row, and their SL values are
            // summed. For example, rows with SL 2 and SL 3 for the same location, product, batch
            // and owner become one row with SL 5. Rows keep the order in which they first appear.
            for (int i = 0; i < arrCRKMXBCK.size(); i++) {
                boolean isExist = false;
                for (CRKMXB model01 : listNew) {
                    if (Util.objectTostring(model01.getKWID()).equals(Util.objectTostring(arrCRKMXBCK.get(i).getKWID())) &&
                            Util.objectTostring(model01.getSPID())
                                    .equals(Util.objectTostring(arrCRKMXBCK.get(i).getSPID())) && Util.objectTostring(model01.getSPPHID())
                            .equals(Util.objectTostring(arrCRKMXBCK.get(i).getSPPHID())) && Util.objectTostring(model01.getShow_owner_id())
                            .equals(Util.objectTostring(arrCRKMXBCK.get(i).getShow_owner_id()))) {
                        isExist = true;
                        if (model01.getSL()==null){
                            model01.setSL(Long.getLong("0"));
                        }
                        if (arrCRKMXBCK.get(i).getSL()==null){
                            arrCRKMXBCK.get(i).setSL(Long.getLong("0"));
                        }
                        // Adds the row's quantity to the first matching row already in listNew,
                        // changing that object in place.
                        model01.setSL(model01.getSL()+ arrCRKMXBCK.get(i).getSL());
                    }
                }
                if (!isExist) {
                    listNew.add(arrCRKMXBCK.get(i));
                }
            }
            ArrayList<Map> CRKMXB=new ArrayList<>();
            // Each merged row is sent with Show_owner_id under the key WQJXSID; the other fields
            // keep their own names.
            for (CRKMXB  mCRKMXB:  listNew){
                Map CRRKMXB=new HashMap();
                CRRKMXB.put("KWID",mCRKMXB.getKWID());
                CRRKMXB.put("SPBH",mCRKMXB.getSPBH());
                CRRKMXB.put("SPPH",mCRKMXB.getSPPH());
                CRRKMXB.put("SL",mCRKMXB.getSL());
                CRRKMXB.put("WQJXSID",mCRKMXB.getShow_owner_id());
                CRRKMXB.put("SPLX",mCRKMXB.getSPLX());
                CRRKMXB.put("SPID",mCRKMXB.getSPID());
                CRRKMXB.put("SPPHID",mCRKMXB.getSPPHID());
                CRKMXB.add(CRRKMXB);
            }
            params.put("CRKMXB",CRKMXB);
            Map CRRKDB=new HashMap();
            CRRKDB.put("DDID",ddbCK.getGUID());
            CRRKDB.put("CKRK","0");
            CRRKDB.put("DDLX",ddbCK.getDDLX());
            params.put("CRKDB",CRRKDB);
            Map params2= new HashMap();
            List BTZRList = new ArrayList();
            // A null selection yields an empty BTZR list rather than leaving the key out.
            if (arrSelectData != null) {
                for (YHB yhb : arrSelectData) {
                    BTZRList.add(yhb.getGUID());
                }
            }
            params2.put("TZNR", strliuYan);
            params2.put("BTZR", BTZRList);
            params.put("TZ", params2);
        }else {
            // When every quantity is 0, no CRKMXB entry is sent; CRKDSHB, CRKDB and TZ are built
            // the same way as in the other branch.
            params.put("CRKDSHB",crkdshbList);
            Map CRRKDB=new HashMap();
            CRRKDB.put("DDID",ddbCK.getGUID());
            CRRKDB.put("CKRK","0");
            CRRKDB.put("DDLX",ddbCK.getDDLX());
            params.put("CRKDB",CRRKDB);
            Map params2= new HashMap();
            List BTZRList= new ArrayList();

            if(arrSelectData!=null){
                for (YHB yhb : arrSelectData) {
                    BTZRList.add(yhb.getGUID());
                }
            }
            params2.put("TZNR"       ,strliuYan);
            params2.put("BTZR"       ,BTZRList);
            params.put("TZ",params2);
        }
        return params;
    }
}
