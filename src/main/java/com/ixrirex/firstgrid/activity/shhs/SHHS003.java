/*
 * Collects delivery details for a receive-and-recover order and submits them as one stock-in
 * record plus a logistics record. onCreate reads the order, an optional distribution order and the
 * item lines from the intent, then builds a sectioned list adapter and asynchronously loads the
 * dealer's default delivery address, rebuilding the adapter when it arrives. Picker screens report
 * back through onActivityResult, which copies the typed fields into a shared map before each
 * adapter rebuild. The right button validates either the free-logistics or the third-party path,
 * then either forwards everything to GTYW014 when no BRXM is set or posts the records, sends an
 * optional notification and returns to SHHS001.
 */
package com.ixrirex.firstgrid.activity.shhs;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.gtyw.GTYW014;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.api.TZNet;
import com.ixrirex.firstgrid.api.WLNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.WLModel009;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.TZMXB;
import com.ixrirex.firstgrid.model.tablemodel.WLDB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.model.tablemodel.ZZJGWLDZB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.KeyboardUtil;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.ToastUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SHHS003 extends BaseActivity {

    /**
     * Points at this activity; used for resources and cast back to SHHS003 in
     * hideSoftInputFromWindow.
     */
    Context context = this;

    private static final int YEMIAN_WHO=-1;//无
    private static final int YEMIAN_SYS=0x000000c1;
    /**
     * 传入CRKMXB参数
     */
    public static final String CRKMXBPARAM="CRKMXB";

    /**
     * Item lines passed in under CRKMXBPARAM; setCRKMXBParam expands each one into stock rows, and
     * its size sets the row count of list section 3.
     */
    private List<CRKMXB> dataList;

    private String strWLGSMC;//选择物流公司返回的名称
    private String strLiuYan;//选择留言返回的名称
    /**
     * Company ID returned as a string together with strWLGSMC; the third-party path parses it with
     * Long.parseLong, so it must hold a decimal number by then.
     */
    private String strWLGSID;
    /**
     * Users chosen as notification recipients; when non-empty, setXiaoXiTongZhi sends them
     * strLiuYan before leaving the screen.
     */
    private List<YHB> arrSelectData = null;
    /**
     * Selected delivery persons; the free-logistics path requires at least one and writes the last
     * one's GUID as SFLXR.
     */
    private List<YHB> arrSelectDataSongHuoren;
    /**
     * True only after a company pick whose name equals the ziyouwuliu string; it selects which
     * validation and submit path onRightClick takes.
     */
    Boolean isZiXUan;

    private SHHS003ListViewAdapter myAdapter;
    private DDB ddb;//订单
    private DDB ddbFX;//订单分销，非空表示分销，空表示订单
    /**
     * Delivery address shown and submitted; filled from the default address on load or replaced
     * whole by the YEMIAN_SHDZ result. Its DZ and CKMC are joined with a newline to form DDDD.
     */
    private ZZJGWLDZB zzjgwldzb;

    /**
     * Rebuilt by setCRKMXBParam on every submit, so repeated submits do not pile up rows.
     */
    private List<CRKMXB> crkmxParram;//出入库表的参数
    private List<ZZJGWLDZB> arrayEntrepot;//地址返回

    /**
     * Survives adapter rebuilds: editTextContent copies the input fields here before each
     * initData, so the new adapter is given the values typed so far.
     */
    private Map map;// 缓存填写的dialog内信息

    /**
     * Equals Activity.RESULT_CANCELED (0), so a company pick arrives in the RESULT_CANCELED branch
     * of onActivityResult.
     */
    private static final int YEMIAN_WLGS=0;//物流公司
    private static final int YEMIAN_LY=2;//留言
    private static final int YEMIAN_SHR=4;//送货人
    private static final int YEMIAN_SHDZ=7;//送货地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //取消应用标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shhs003);

        dataList = new ArrayList<>();
        arrSelectData = new ArrayList<>();
        arrSelectDataSongHuoren = new ArrayList<>();
        map = new HashMap();
        zzjgwldzb = new ZZJGWLDZB();

        //取出传过来的对象
        Bundle bundle = getIntent().getExtras();
        ddb = (DDB) bundle.getSerializable("ddb");
        ddbFX = (DDB) bundle.getSerializable("ddbFX");
        dataList = (ArrayList<CRKMXB>) bundle.getSerializable(CRKMXBPARAM);
        // Starts on the third-party path until a free-logistics company is chosen.
        isZiXUan = false;

        // initView only wires the navigation bar; setShouHuoRen starts an async request whose
        // callback calls initData again, so the initData here shows the list before the default
        // address arrives.
        initView();
        setShouHuoRen();
        initData();
    }

    /**
     * 判断是第三方物流还是自由物流
     */
    private void isZhiXuan(){
        // Comparing the constant against the field also handles a null strWLGSMC, which yields
        // false.
        if (context.getResources().getString(R.string.ziyouwuliu).equals(strWLGSMC)) {
            isZiXUan = true;
        } else {
            isZiXUan = false;
        }
    }

    private void initView() {
        BaseNavigationView baseNavigationView = (BaseNavigationView) findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        baseNavigationView.setStrTitle(context.getResources().getString(R.string.SignDeliveryInfo));
        baseNavigationView.getBtnRight().setVisibility(View.VISIBLE);
        baseNavigationView.setStrBtnRight(context.getResources().getString(R.string.finish));

        baseNavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Checks run in order and stop at the first failure with a toast; only when all
                // pass is the order either handed to GTYW014 or submitted directly.
                if (isZiXUan) {
                    if (arrSelectDataSongHuoren.isEmpty()) {
                        ToastUtil.showToast(context.getResources().getString(R.string.pleaseChooseSendPerson));
                    } else if (Util.isNullAndEmptyWithString(Util.objectTostring(myAdapter.getEdSongHuoRenPhone().getText()))) {
                        ToastUtil.showToast(context.getResources().getString(R.string.pleaseInputSendPersonConnection));
                    } else if (TextUtils.isEmpty(ddb.getBRXM()) && (ddbFX == null || TextUtils.isEmpty(ddbFX.getBRXM()))) {
                        Intent intent = new Intent(SHHS003.this, GTYW014.class);
                        intent.putExtra("isFromSHHS003", true);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isZiYouWuLiu", true);
                        bundle.putSerializable("DDB", ddb);
                        if (ddbFX != null) {
                            bundle.putSerializable("ddbFX", ddbFX);
                        }
                        // Lists are cast to ArrayList because putSerializable needs a
                        // Serializable, which ArrayList is.
                        bundle.putSerializable("CRKMXB", (ArrayList<CRKMXB>) dataList);
                        bundle.putSerializable("arrSelectDataSongHuoren", (ArrayList<YHB>) arrSelectDataSongHuoren);
                        bundle.putString("EdSongHuoRenPhone", String.valueOf(myAdapter.getEdSongHuoRenPhone().getText()));
                        bundle.putString("EdShouHuoRenPhone", String.valueOf(myAdapter.getEdShouHuoRenPhone().getText()));
                        // Character code 10 is the line feed, so CKMC appears on the line below
                        // DZ.
                        String character= String.format("%c", 10);//换行
                        bundle.putString("DDDZ", zzjgwldzb.getDZ() + character + zzjgwldzb.getCKMC());
                        bundle.putSerializable("arrSelectData", (ArrayList<YHB>) arrSelectData);
                        bundle.putString("LiuYan", strLiuYan);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        setZiYouWuLiuData();
                    }
                } else {
                    if (Util.isNullAndEmptyWithString(Util.objectTostring(strWLGSMC))) {
                        ToastUtil.showToast(context.getResources().getString(R.string.pleaseChooseLogisticCompany));
                    } else if (Util.isNullAndEmptyWithString(Util.objectTostring(myAdapter.getEdWLDH().getText()))) {
                        ToastUtil.showToast(context.getResources().getString(R.string.pleaseInputLogisticNum));
                    } else if(TextUtils.isEmpty(ddb.getBRXM()) && (ddbFX==null || TextUtils.isEmpty(ddbFX.getBRXM()))){
                        Intent intent = new Intent(SHHS003.this, GTYW014.class);
                        intent.putExtra("isFromSHHS003", true);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isZiYouWuLiu", false);
                        bundle.putSerializable("DDB", ddb);
                        if (ddbFX != null) {
                            bundle.putSerializable("ddbFX", ddbFX);
                        }
                        bundle.putSerializable("CRKMXB", (ArrayList<CRKMXB>) dataList);

                        bundle.putString("EdWLDH", String.valueOf(myAdapter.getEdWLDH().getText()));
                        // Long.parseLong needs strWLGSID to be decimal text; the name check above
                        // passes only after a company result has set both fields together.
                        bundle.putLong("WLGSID", Long.parseLong(strWLGSID));
                        bundle.putString("EdJJFY", String.valueOf(myAdapter.getEdJJFY().getText()));
                        bundle.putString("EdBXJE", String.valueOf(myAdapter.getEdBXJE().getText()));
                        bundle.putString("EdBJJE", String.valueOf(myAdapter.getEdBJJE().getText()));
                        bundle.putString("EdWLFY", String.valueOf(myAdapter.getEdWLFY().getText()));
                        bundle.putString("WLZFY", Util.objectTostring(myAdapter.getBigDecimalZJE()));
                        // State of the arrive-pay check box; the direct path maps the same value
                        // to SFDF "1" or "0".
                        bundle.putBoolean("isArrivePay", myAdapter.getCheck());
                        bundle.putString("EdShouHuoRenPhone", String.valueOf(myAdapter.getEdShouHuoRenPhone().getText()));
                        String character= String.format("%c", 10);//换行
                        bundle.putString("DDDZ", zzjgwldzb.getDZ() + character + zzjgwldzb.getCKMC());
                        bundle.putSerializable("arrSelectData", (ArrayList<YHB>) arrSelectData);
                        bundle.putString("LiuYan", strLiuYan);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        setDiSanFangWuLiuData();
                    }
                }
            }
        });
    }

    private void initData() {
        SectionListView listView = (SectionListView) findViewById(R.id.shhs003_listView);

        // Maps section index to row count: sections 0 to 2 hold one row each and section 3 one row
        // per item line, e.g. three items give section 3 three rows.
        Map sectionMap = new HashMap();
        sectionMap.put(0, 1);
        sectionMap.put(1, 1);
        sectionMap.put(2, 1);
        sectionMap.put(3, dataList.size());

        // A new adapter is made on each call from the current list and field references; code that
        // reassigns those fields must call initData again for the list to show them.
        myAdapter = new SHHS003ListViewAdapter(sectionMap,context,dataList,strWLGSMC,arrSelectData,
                strLiuYan,ddb,arrSelectDataSongHuoren,zzjgwldzb,map);
        FrameLayout sectionHeader = (FrameLayout)findViewById(R.id.section_container);
        listView.setAdapter(myAdapter, sectionHeader);
    }

    //第一次进入自动加载默认收货地址
    private void setShouHuoRen(){
        Map params = new HashMap();
        params.put("SFLX", new String[]{"1"});//收付类型(1、物流地址，2、货源地址)
        // Queries the addresses belonging to the order's receiving dealer.
        params.put("JXSID",ddb.getSHJXSID());
        WLNet.chaXunWuLiuDiZhiLieBiaoByZZJGWithParams(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                WLModel009 wLModel009 = (WLModel009) result;
                arrayEntrepot = wLModel009.getZZJGWLDZB();
                // Every entry with SFMR "1" is copied, so if several are marked default the last
                // one wins; with none, ddb and the address field stay as they were.
                for (ZZJGWLDZB zzjgwldzb : arrayEntrepot) {
                    if ("1".equals(zzjgwldzb.getSFMR())) {
                        String character= String.format("%c", 10);//换行
                        ddb.setSHDZ(zzjgwldzb.getDZ() + character + zzjgwldzb.getCKMC());
                        ddb.setSHLXR(zzjgwldzb.getLXR());
                        ddb.setSHLXRDH(zzjgwldzb.getLXSJ());
                        ddb.setSHDZID(zzjgwldzb.getGUID());
                        ddb.setRKCKID(zzjgwldzb.getGLCKID());

                        // The loop variable shadows the field, so the outer instance is reached
                        // through SHHS003.this; only DZ and CKMC are copied to it.
                        SHHS003.this.zzjgwldzb.setDZ(zzjgwldzb.getDZ());
                        SHHS003.this.zzjgwldzb.setCKMC(zzjgwldzb.getCKMC());
                    }
                }
                // Rebuilds the list so the adapter picks up the filled address in ddb and
                // zzjgwldzb.
                initData();
            }
        });
    }

    /**
     * (入库出库)（收货回收(2)）第三方物流信息 点击完成时向服务器发数据
     */
    public void setDiSanFangWuLiuData() {
        //处理入库出库表
        setCRKMXBParam();


        // setCRKMXBParam must run before this because crkmxParram goes into the request map below.
        WLDB data = new WLDB();
        data.setDJMC(context.getResources().getString(R.string.logisticsNum));
        data.setWLLX("0");//0第三方物流，1自由物流
        data.setDDID(ddb.getGUID());
        data.setDDLX(ddb.getDDLX());
        data.setWLDH(String.valueOf(myAdapter.getEdWLDH().getText()));//填写的物流单号
        data.setWLGSID(Long.parseLong(strWLGSID));
        // Each optional fee follows the same rule: an empty field becomes 0, otherwise its text is
        // parsed as a BigDecimal, which throws NumberFormatException on text such as "1,5".
        if (String.valueOf(myAdapter.getEdJJFY().getText()).isEmpty()) {
            data.setJJFY(new BigDecimal(0));
        } else {
            data.setJJFY(new BigDecimal(Util.objectTostring(myAdapter.getEdJJFY().getText().toString()) ));
        }
        if (String.valueOf(myAdapter.getEdBXJE().getText()).isEmpty()) {
            data.setBFJE(new BigDecimal(0));
        } else {
            data.setBFJE(new BigDecimal(Util.objectTostring(myAdapter.getEdBXJE().getText().toString()) ));
        }
        if (String.valueOf(myAdapter.getEdBJJE().getText()).isEmpty()) {
            data.setBJJE(new BigDecimal(0));
        } else {
            data.setBJJE(new BigDecimal(Util.objectTostring(myAdapter.getEdBJJE().getText().toString()) ));
        }
        if (String.valueOf(myAdapter.getEdWLFY().getText()).isEmpty()) {
            data.setWLFY(new BigDecimal(0));
        } else {
            data.setWLFY(new BigDecimal(Util.objectTostring(myAdapter.getEdWLFY().getText().toString()) ));
        }
        // The total comes from the adapter's computed amount rather than being summed from the
        // fields here.
        data.setWLZFY(new BigDecimal(Util.objectTostring(myAdapter.getBigDecimalZJE())));
        if (myAdapter.getCheck()) {
            data.setSFDF("1");
        } else {
            data.setSFDF("0");
        }
        data.setDDLXR(ddb.getSHLXRID());
        data.setDDLXRDH(String.valueOf(myAdapter.getEdShouHuoRenPhone().getText()));
        String character= String.format("%c", 10);//换行
        data.setDDDD(zzjgwldzb.getDZ() + character + zzjgwldzb.getCKMC());
        data.setMDJXSID(ddb.getSHJXSID());//目的地经销商ID，收货人/少货

        CRKDB crkdb = new CRKDB();
        crkdb.setDDID(ddb.getGUID());
        // Both submit paths build the same CRKDB with CKRK "1"; together with CRKMXB and WLDB it
        // forms a single request body.
        crkdb.setCKRK("1");
        crkdb.setDDLX(ddb.getDDLX());

        Map params = new HashMap();
        params.put("CRKDB", crkdb);
        params.put("CRKMXB", crkmxParram);
        params.put("WLDB", data);

        // Only success is handled here; it runs the notification step, which ends by leaving the
        // screen.
        CRKNet.shuhouhuishou(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                setXiaoXiTongZhi();
            }
        });
    }

    /**
     * (入库出库)（收货回收（2））自由物流信息 点击完成时向服务器发数据
     */
    public void setZiYouWuLiuData() {
        //处理入库出库表
        setCRKMXBParam();

        WLDB data = new WLDB();
        data.setDJMC("物流单");
        data.setWLLX("1");//0第三方物流，1自由物流
        data.setDDID(ddb.getGUID());
        data.setDDLX(ddb.getDDLX());//订单类型，1小单  ，2大单
        // Each pass overwrites SFLXR, so only the last chosen person is sent; e.g. persons A then
        // B leave B's GUID. The GUID's text must be decimal digits for BigInteger.
        for (int i = 0; i < arrSelectDataSongHuoren.size(); i++) {
            YHB yhb = arrSelectDataSongHuoren.get(i);
            data.setSFLXR(new BigInteger(yhb.getGUID().toString()));//收付联系人Id
        }
        // The sender phone was checked non-empty in onRightClick before this path runs.
        data.setSFLXDH(String.valueOf(myAdapter.getEdSongHuoRenPhone().getText()));
        data.setDDLXR(ddb.getSHLXRID());
        data.setDDLXRDH(String.valueOf(myAdapter.getEdShouHuoRenPhone().getText()));
        String character= String.format("%c", 10);//换行
        data.setDDDD(zzjgwldzb.getDZ() + character + zzjgwldzb.getCKMC());
        data.setMDJXSID(ddb.getSHJXSID());//目的地经销商ID，收货人/少货

        CRKDB crkdb = new CRKDB();
        crkdb.setDDID(ddb.getGUID());
        crkdb.setCKRK("1");
        crkdb.setDDLX(ddb.getDDLX());

        Map params = new HashMap();
        params.put("CRKDB", crkdb);
        params.put("CRKMXB", crkmxParram);
        params.put("WLDB", data);

        CRKNet.shuhouhuishou(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                setXiaoXiTongZhi();
            }
        });
    }

    //信息通知
    public void setXiaoXiTongZhi(){
        ArrayList listTz = new ArrayList();

        // With no recipients the notification request is skipped and the screen pops at once;
        // otherwise popping waits for the notification to succeed.
        if(!arrSelectData.isEmpty()){
            for (YHB yhb : arrSelectData) {
                listTz.add(yhb.getGUID());
            }

            TZMXB tzmxb = new TZMXB();
            tzmxb.setMKID(0L);
            tzmxb.setMKYWID(Long.parseLong("10024"));//收货，回收，少货
            // longValue keeps only the low 64 bits if the GUID is outside the long range.
            tzmxb.setMKYWDXID(ddb.getGUID().longValue());
            // The sender is the logged-in user ID read from preferences; the body is the chosen
            // message, which stays null if none was picked.
            tzmxb.setTZR(PreferenceController.getPreferenceYHID());
            tzmxb.setTZNR(strLiuYan);
            tzmxb.setParam_BTZR(listTz);

            Map params = new HashMap();
            params.put("TZMXB", tzmxb);
            TZNet.tongZhiMingXiChuangJianWithParams(params, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object result) {
                    super.onSuccess(result);
                    pop2SpecialActivity(SHHS001.class);
                }
            });
        }else{
            pop2SpecialActivity(SHHS001.class);
        }
    }

    /**
     * 选择页面返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored. Branches are chosen by resultCode, not
        // requestCode, so each picker identifies itself by the code it returns.
        if (data != null) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // RESULT_OK serves two pickers; the TitleValue extra tells the delivery-person
                    // picker apart from the recipient picker.
                    String strTitleValue = data.getStringExtra("TitleValue");
                    if (context.getResources().getString(R.string.chooseSendPerson).equals(strTitleValue)) {
                        arrSelectDataSongHuoren = (ArrayList<YHB>) data.getExtras().getSerializable("data");
                        // editTextContent first stores the typed sender phone; the put below then
                        // overwrites it with the first chosen person's SJHM, and get(0) needs a
                        // non-empty result.
                        editTextContent();
                        map.put("SongHuoRenPhone", arrSelectDataSongHuoren.get(0).getSJHM());
                    } else {
                        arrSelectData = (ArrayList<YHB>) data.getExtras().getSerializable("data");
                        editTextContent();
                    }
                    initData();
                    break;
                case Activity.RESULT_CANCELED:
                    // Company name and ID arrive together; isZhiXuan then switches the path by the
                    // name.
                    strWLGSMC = data.getStringExtra("WLGSMC");//物流公司物流名称
                    strWLGSID = data.getStringExtra("WLGSID");//物流公司物流ID
                    // Each branch copies the input fields before initData because initData
                    // replaces the adapter that owns them.
                    editTextContent();
                    isZhiXuan();
                    initData();
                    break;
                case YEMIAN_LY:
                    strLiuYan = data.getStringExtra("data");
                    editTextContent();
                    initData();
                    break;
                case YEMIAN_SHR:
                    arrSelectDataSongHuoren = (ArrayList<YHB>) data.getExtras().getSerializable("data");
                    editTextContent();
                    initData();
                    break;
                case YEMIAN_SHDZ:
                    // Replaces the address object only; the SHDZ fields set on ddb during load are
                    // left unchanged.
                    zzjgwldzb = (ZZJGWLDZB) data.getExtras().getSerializable("ZZJGWLDZB");
                    editTextContent();
                    initData();
                    break;
                case YEMIAN_SYS:
                    String strContent = data.getStringExtra("WLDH");
                    editTextContent();
                    // Stored after the copy so the scanned number replaces whatever was typed in
                    // the tracking number field.
                    map.put("WLDH", Util.objectTostring(strContent));//从SYS获取的物流单号
                    initData();
                    break;
            }
        }
    }

    /**
     * 缓存dialog输入框的内容
     */
    private void editTextContent() {
        // Reads every input from the current adapter, so it must run before initData swaps the
        // adapter; the ZJE total and check box state are kept as well.
        map.put("WLDH", Util.objectTostring(myAdapter.getEdWLDH().getText()));
        map.put("WLFY", Util.objectTostring(myAdapter.getEdWLFY().getText()));
        map.put("BJJE", Util.objectTostring(myAdapter.getEdBJJE().getText()));
        map.put("BXJE", Util.objectTostring(myAdapter.getEdBXJE().getText()));
        map.put("JJFY", Util.objectTostring(myAdapter.getEdJJFY().getText()));
        map.put("ZJE", Util.objectTostring(myAdapter.getTvZJE().getText()));
        map.put("isCheck", myAdapter.getCheck());
        map.put("SongHuoRenPhone", Util.objectTostring(myAdapter.getEdSongHuoRenPhone().getText()));
        map.put("ShouHuoRenPhone", Util.objectTostring(myAdapter.getEdShouHuoRenPhone().getText()));
    }

    /**
     * 赋值给CRKMXB的参数
     */
    private void setCRKMXBParam(){
        // Each item line yields up to two rows: one with ZT "3" for BCSYSL and one with ZT "2" for
        // BCHSSL, each only when that quantity is zero or more.
        crkmxParram = new ArrayList<>();
        for (CRKMXB data : dataList) {
            // Zero passes the >= 0 test, so a line with BCSYSL 5 and BCHSSL 0 gives two rows, SL 5
            // with ZT "3" and SL 0 with ZT "2"; a negative quantity gives no row.
            if(data.getBCSYSL().intValue() >= 0){
                CRKMXB crkmxb = new CRKMXB();
                crkmxb.setSPBH(data.getSPBH());
                crkmxb.setSPPH(data.getSPPH());
                // The quantity goes through its string form into Long.valueOf, which accepts only
                // whole-number text.
                crkmxb.setSL(Long.valueOf(String.valueOf(data.getBCSYSL())));
                crkmxb.setZT("3");
                crkmxb.setSPID(data.getSPID());
                crkmxb.setSPPHID(data.getSPPHID());
                crkmxb.setSPLX(data.getSPLX());//商品类型（1成品，2半成品，3赠品，4原料）
                crkmxParram.add(crkmxb);
            }
            if(data.getBCHSSL().intValue() >= 0){
                CRKMXB crkmxb = new CRKMXB();
                crkmxb.setSPBH(data.getSPBH());
                crkmxb.setSPPH(data.getSPPH());
                crkmxb.setSL(Long.valueOf(String.valueOf(data.getBCHSSL())));
                crkmxb.setZT("2");
                crkmxb.setSPID(data.getSPID());
                crkmxb.setSPPHID(data.getSPPHID());
                crkmxb.setSPLX(data.getSPLX());//商品类型（1成品，2半成品，3赠品，4原料）
                crkmxParram.add(crkmxb);
            }
        }
    }

    /**
     * 键盘隐藏
     */
    @Override
    public void keyPressed(int primaryCode) {
        super.keyPressed(primaryCode);
        switch (primaryCode) {
            // Only the done key is handled: it hides the system soft input and the shared custom
            // keyboard, then resets the bottom panel.
            case Keyboard.KEYCODE_DONE:
                hideSoftInputFromWindow();
                KeyboardUtil keyBoard = KeyboardUtil.getInstance();
                keyBoard.hideKeyboard();
                // Both ends are 0, so over 400 ms the update listener holds the bottom layout's
                // translationY at 0, returning it to its resting place; the listener is attached
                // after start and still receives the frames that follow.
                ValueAnimator closeAnim = ValueAnimator.ofFloat(0, 0);
                closeAnim.setTarget(myAdapter.getLyBottom());
                closeAnim.setDuration(400).start();
                closeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        myAdapter.getLyBottom().setTranslationY((float) animation.getAnimatedValue());
                    }
                });
                break;
        }
    }

    private void hideSoftInputFromWindow() {
        InputMethodManager imm = 	(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs a focused view with a window token; when either is missing nothing happens.
        if (imm.isActive()) {
            if(((SHHS003) context).getCurrentFocus()!=null && ((SHHS003)context).getCurrentFocus().getWindowToken()!=null){
                imm.hideSoftInputFromWindow(((SHHS003)context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
