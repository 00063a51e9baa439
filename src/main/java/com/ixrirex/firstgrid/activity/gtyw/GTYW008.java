/*
 * Shows the recommended picking locations for an order and passes the picking state on to the next
 * screen. onCreate looks up the views, reads the intent extras and then loads data. When the
 * user's module ID is not "10013", the locations are built either from a passed YPT_JHTJDB list or
 * from the picking suggestion returned by CRKNet. iniData and iniData2 flatten batch rows and
 * group them by location into arrKWSPB, and initSectionPositionMap turns that list into two
 * section counts per location for the sectioned list. The right navigation button, once enabled,
 * forwards all carried state to GTYW009, and onActivityResult scrolls the list, merges a returned
 * detail, or replaces arrKWSPB with the result.
 */
package com.ixrirex.firstgrid.activity.gtyw;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.commontools.BasicDialogFragment;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel006;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPDetail;
import com.ixrirex.firstgrid.model.tablemodel.KWSPDetailProperty;
import com.ixrirex.firstgrid.model.tablemodel.PHXQ;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.model.tablemodel.YPT_JHTJDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.UserInfoManager;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.SectionListView;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGButton;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GTYW008 extends BaseActivity
{
    private Context context = this;

    /**
     * The order being picked; an empty DDB when no "DDB" extra is passed. Its first CKCK entry
     * supplies the CKCK of every location built.
     */
    private DDB ddb;
    /**
     * ddbRK and ddbCK come from the incoming intent and are handed to GTYW009 unchanged; they stay
     * null when their extra is absent.
     */
    private DDB ddbRK;
    private DDB ddbCK;
    /**
     * Location IDs sent as YPTKW in the suggestion request and passed on to GTYW009.
     */
    private List<BigInteger> arrKWID;
    /**
     * When true, a passed JHTJDB_LIST is ignored and the suggestion is requested instead; it is
     * sent as 1 or 0.
     */
    private boolean JXJH = false;

    /**
     * Flattened rows, one per batch entry, rebuilt by iniData or iniData2 before they are grouped
     * by location.
     */
    private List<JHTJDB> arrJHDofOriginal;
    /**
     * Locations with their details; stays null until iniData or iniData2 runs, and is the list
     * given to the adapter and to GTYW009.
     */
    private List<KWSPB> arrKWSPB;
    /**
     * These two lists start empty when their extras are absent and go to GTYW009 under the same
     * keys they were read from.
     */
    private ArrayList<CRKDB> arrChuKuDanList;
    private ArrayList<CRKMXB> arrChuKuDanHuiZongList;
    /**
     * Read from the intent only to be forwarded to GTYW009; null when their extras are absent.
     */
    private ArrayList<CRKDB> arrCRKDBRK;
    private ArrayList<CRKMXB> arrCRKMXBRK;
    private ArrayList<YHB> arrSelectData;
    private String strliuYan;
    private List<YPT_JHTJDB> selectJHTJDB;

    private BaseNavigationView baseNavigationView;
    private SectionListView lvRecommendPickingOrders;
    private GTYW008ListViewAdapter gtyw008ListViewAdapter;
    private FrameLayout container;

    private static final String CHUKUDANHUIZONG_LIST = "ChuKuDanHuiZongList";
    private static final String CHUKUDAN_LIST = "ChuKuDanList";

    /**
     * Key 2i holds the row count of location i's expiry-dated section and key 2i+1 the count of
     * its other section, so summing the keys below 2i gives the first row of location i.
     */
    private Map<Integer, Integer> sectionPositionMap;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gtyw008);
        initViewLoad();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        // super is not called for back, so the default back handling does not run and the screen
        // stays open behind the "exit" dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            BasicDialogFragment dialog = getDialog();

            dialog.setMessage(Util.objectTostring(context.getString(R.string.shifoufangqibencijianhuocaozuo)));
            dialog.setBtnLeftAttr(Util.objectTostring(context.getString(R.string.cancel)),
                    View.VISIBLE,Color.GRAY);
            dialog.setBtnMiddleAttr("", View.INVISIBLE);
            dialog.setBtnMiddle2Attr("", View.INVISIBLE);
            dialog.setBtnRightAttr(Util.objectTostring(context.getString(R.string.sure)),
                    View.VISIBLE, Color.RED);

            showDialog(dialog,"exit");
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }

    public DDB getDdb(){ return ddb;}

    public List<BigInteger> getArrKWID()
    {
        return arrKWID;
    }

    /**
     * The order matters: the views must exist and the extras must be read before getDataByAPI
     * builds the request and fills the list.
     */
    private void initViewLoad()
    {
        //定义控件
        getViewById();

        //读取传入的值
        getIntentValues();

        getDataByAPI();

        //定义监听
        baseNavigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick()
            {
                BasicDialogFragment dialog = getDialog();

                dialog.setMessage(Util.objectTostring(context.getString(R.string.shifoufangqibencijianhuocaozuo)));
                dialog.setBtnLeftAttr(Util.objectTostring(context.getString(R.string.cancel)),
                        View.VISIBLE,Color.GRAY);
                dialog.setBtnMiddleAttr("", View.INVISIBLE);
                dialog.setBtnMiddle2Attr("", View.INVISIBLE);
                dialog.setBtnRightAttr(Util.objectTostring(context.getString(R.string.sure)),
                        View.VISIBLE, Color.RED);

                showDialog(dialog,"exit");
            }

            // Only reachable after showLocations has enabled the button, so arrKWSPB and the
            // adapter exist when GTYW009 returns with request code 3.
            @Override
            public void onRightClick()
            {
                Intent intent = new Intent(GTYW008.this, GTYW009.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("DDB", ddb);
                bundle.putSerializable(CHUKUDAN_LIST, arrChuKuDanList);
                bundle.putSerializable(CHUKUDANHUIZONG_LIST, arrChuKuDanHuiZongList);
                // arrKWSPB goes under the key "JHTJDB". The casts hold because the shown code only
                // stores ArrayList instances in these fields.
                bundle.putSerializable("JHTJDB",(ArrayList<KWSPB>) arrKWSPB);
                bundle.putSerializable("arrKWID", (ArrayList<BigInteger>) arrKWID);
                bundle.putSerializable("ddbRK",ddbRK);
                bundle.putSerializable("arrCRKDBRK",arrCRKDBRK);
                bundle.putSerializable("arrCRKMXBRK",arrCRKMXBRK);
                bundle.putSerializable("ddbCK",ddbCK);
                bundle.putSerializable("BTZR",arrSelectData);
                bundle.putSerializable("TZNR",strliuYan);
                intent.putExtras(bundle);
                // Request code 3 makes onActivityResult replace arrKWSPB with the list GTYW009
                // returns.
                startActivityForResult(intent, 3);
            }
        });
    }

    /**
     * Closes the screen after the base handling of the right-button click.
     */
    @Override
    public void onBtnRightClicked(View v)
    {
        super.onBtnRightClicked(v);
        finish();
    }

    /**
     * Each extra is read only when present. ddb, arrKWID, JXJH and the two ChuKuDan lists get
     * defaults, and the other fields stay null.
     */
    private void getIntentValues()
    {
        ddb = new DDB();
        if (getIntent().hasExtra("DDB"))
        {
            ddb = (DDB) getIntent().getExtras().getSerializable("DDB");
        }

        arrKWID = new ArrayList();
        if (getIntent().hasExtra("arrKWID"))
        {
            arrKWID = (ArrayList) getIntent().getExtras().getSerializable("arrKWID");
        }

        JXJH = false;
        if (getIntent().hasExtra("JXJH"))
        {
            JXJH = getIntent().getExtras().getBoolean("JXJH");
        }

        // Left null when absent, so getDataByAPI asks for the picking suggestion instead.
        if (getIntent().hasExtra("JHTJDB_LIST"))
        {
            selectJHTJDB = (List<YPT_JHTJDB>) getIntent().getExtras().getSerializable("JHTJDB_LIST");
        }

        arrChuKuDanHuiZongList = new ArrayList<>();
        if (getIntent().hasExtra("ChuKuDanHuiZongList"))
        {
            arrChuKuDanHuiZongList = (ArrayList<CRKMXB>) getIntent().getExtras().getSerializable("ChuKuDanHuiZongList");
        }

        arrChuKuDanList = new ArrayList<>();
        if (getIntent().hasExtra("ChuKuDanList"))
        {
            arrChuKuDanList = (ArrayList<CRKDB>) getIntent().getExtras().getSerializable("ChuKuDanList");
        }

        if (getIntent().hasExtra("ddbRK"))
        {
            ddbRK = (DDB) getIntent().getExtras().getSerializable("ddbRK");
        }

        if (getIntent().hasExtra("arrCRKDBRK"))
        {
            arrCRKDBRK = (ArrayList<CRKDB>) getIntent().getExtras().getSerializable("arrCRKDBRK");
        }

        if (getIntent().hasExtra("arrCRKMXBRK"))
        {
            arrCRKMXBRK = (ArrayList<CRKMXB>) getIntent().getExtras().getSerializable("arrCRKMXBRK");
        }

        if (getIntent().hasExtra("ddbCK"))
        {
            ddbCK = (DDB) getIntent().getExtras().getSerializable("ddbCK");
        }

        if (getIntent().hasExtra("BTZR"))
        {
            arrSelectData = (ArrayList<YHB>) getIntent().getExtras().getSerializable("BTZR");
        }

        if (getIntent().hasExtra("TZNR"))
        {
            strliuYan = (String) getIntent().getExtras().getSerializable("TZNR");
        }

    }

    private void getViewById()
    {
        baseNavigationView = findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        baseNavigationView.setStrTitle(context.getString(R.string.jianhuotuijiandan));
        // Stays disabled until showLocations finds at least one location, so GTYW009 cannot be
        // opened before a non-empty list is built.
        baseNavigationView.getBtnRight().setEnabled(false);
        FGButton btnRight = baseNavigationView.getBtnRight();
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setBackground(getDrawable(R.drawable.roundbuttonshape));
        btnRight.setTextColor(ContextCompat.getColor(this, R.color.colorZhuse));
        btnRight.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        btnRight.setPadding(0,0, 0, 0);

        // The button's existing layout params are resized to 44 by 22 dp, converted with
        // Util.dp2px.
        ViewGroup.LayoutParams params = btnRight.getLayoutParams();
        params.width = Util.dp2px(44.0F);
        params.height = Util.dp2px(22.0F);

        lvRecommendPickingOrders = findViewById(R.id.lv_RecommendPickingOrders);
        container = findViewById(R.id.section_container);
    }

    private void getDataByAPI()
    {

        // For module "10013" nothing is requested or built: arrKWSPB stays null and the right
        // button stays disabled.
        if(!"10013".equals(UserInfoManager.getInstance().yWMKID()))
        {

            // The location IDs and the flag as an integer form the request body; this map is only
            // used in the network branch.
            Map<String, Object> map = new HashMap();
            map.put("YPTKW", arrKWID);
            map.put("JXJH", JXJH ? 1 : 0);

            // A passed JHTJDB_LIST builds the locations when JXJH is false; otherwise they come
            // from the picking suggestion.
            if (selectJHTJDB != null && !JXJH) {
                iniData2(selectJHTJDB);
                showLocations();
            } else {
                // Without a passed list the picking suggestion for the order is asked for.
                Map<String, Object> urlParam = new HashMap();
                // The order's GUID goes into the URL parameters.
                urlParam.put("ID", ddb.getGUID());
                CRKNet.shengChengJianHuoJianYiDanWithParams(map, urlParam, UserInfoManager.getInstance().yWMKID(), new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // The response is cast to CRKModel006, and grouping and the list are built
                        // in this callback, after getDataByAPI has returned.
                        iniData(((CRKModel006) data).getJHTJDB());
                        showLocations();
                    }
                });
            }
        }
    }

    /** Lists the built locations, by section, and lets the user go on when there is at least one. */
    private void showLocations()
    {
        // A fresh map is made here; later rebuilds in onActivityResult reuse it and overwrite keys
        // in place.
        sectionPositionMap = new HashMap<>();

        initSectionPositionMap(arrKWSPB);

        // With no locations, no adapter is set and the button stays disabled.
        if (arrKWSPB.isEmpty() == false) {

            gtyw008ListViewAdapter = new GTYW008ListViewAdapter(sectionPositionMap, arrKWSPB, context);
            lvRecommendPickingOrders.setAdapter(gtyw008ListViewAdapter, container, true);
            baseNavigationView.getBtnRight().setEnabled(true);
        }
    }



    //每个库位占两个分区：有效期商品数、其余商品数
    private void initSectionPositionMap(List<KWSPB> arrKWSPB)
    {
        // Keys advance by two per location, e.g. two locations take keys 0 and 1, then 2 and 3.
        int iFirstKey = 0;
        for (KWSPB kwspb : arrKWSPB) {

            int iyxqSumItems = 0;
            int isbSumItems = 0;

            for (KWSPDetail kwspDetail : kwspb.getKWSPDetail()) {
                // Only the first property of each detail decides its section, so every detail
                // needs at least one property.
                KWSPDetailProperty kwspDetailProperty = kwspDetail.getKWSPDetailProperty().get(0);


                // A YXQZ other than null or "0" counts toward the expiry section. Otherwise the
                // detail counts toward the other section when it passes the SCRQ test.
                if (kwspDetailProperty.getYXQZ() != null && !"0".equals(Util.objectTostring(kwspDetailProperty.getYXQZ()))) {
                    iyxqSumItems++;
                } else if (kwspDetailProperty.getYXQZ() == null || "0".equals(Util.objectTostring(kwspDetailProperty.getYXQZ()))) {
                    if (kwspDetailProperty.getSCRQ() != null || !"0".equals(Util.objectTostring(kwspDetailProperty.getSCRQ()))) {
                        isbSumItems++;
                    }
                }
            }


            // Example: two details with YXQZ set and one without that passes the SCRQ test store 2
            // under the even key and 1 under the odd key.
            sectionPositionMap.put(iFirstKey, iyxqSumItems);
            iFirstKey = iFirstKey + 1;
            sectionPositionMap.put(iFirstKey, isbSumItems);
            iFirstKey = iFirstKey + 1;

        }
    }
    /**
     * Flattens the suggestion into one row per PHXQ entry, taking KWLJ, SXSL and JXSID from the
     * parent JHTJDB, then groups the rows into KWSPB locations appended to arrKWSPB.
     */
    private void iniData(List<JHTJDB> responseEntity)
    {
        if ("10013".equals(UserInfoManager.getInstance().yWMKID())) {
            arrJHDofOriginal = responseEntity;
        } else {
            arrJHDofOriginal = new ArrayList<>();
            // A null response leaves no rows, so no locations are added.
            if (responseEntity != null) {
                for (JHTJDB jhtjdb : responseEntity) {
                    for (PHXQ phxq : jhtjdb.getPHXQ()) {
                        JHTJDB model = new JHTJDB();
                        model.setKWID(phxq.getKWID());
                        model.setKWLJ(jhtjdb.getKWLJ());
                        model.setSPBH(phxq.getSPBH());
                        model.setSPID(phxq.getSPID());
                        model.setSPPHID(phxq.getSPPHID());
                        model.setSXSL(jhtjdb.getSXSL());
                        model.setKCSL(phxq.getKCSL());
                        model.setYXQZ(phxq.getYXQZ());
                        model.setSCRQ(phxq.getSCRQ());
                        model.setSPPH(phxq.getSPPH());
                        model.setShow_owner_id(phxq.getShow_owner_id());
                        model.setJXSID(jhtjdb.getJXSID());
                        arrJHDofOriginal.add(model);
                    }
                }
            }
        }

        if (arrKWSPB == null) {
            arrKWSPB = new ArrayList<>();
        }

        // k is the first row of the current group; i only bounds the loop, which also breaks once
        // k passes the last row.
        int k=0;
        for (int i = 0; i < arrJHDofOriginal.size(); i++) {
            BigInteger kwid = arrJHDofOriginal.get(k).getKWID();
            int count = 1;
            // count takes in every later row with the same KWID, compared as strings, but the
            // group then takes the next count rows from k, so rows of one location must be
            // adjacent. Example: KWIDs A, A, B give rows 0 and 1 as one location, then k = 2 gives
            // row 2, and k = 3 ends the loop.
            for (int j = k + 1; j < arrJHDofOriginal.size(); j++) {
                if (Util.objectTostring(kwid).equals(Util.objectTostring(arrJHDofOriginal.get(j).getKWID())))
                {
                    count++;
                }
            }

            KWSPB kwspModel = new KWSPB();
            // Needs ddb to hold at least one CKCK entry.
            kwspModel.setCKCK(ddb.getCKCK().get(0).getCKID());
            kwspModel.setKWID(arrJHDofOriginal.get(k).getKWID());
            kwspModel.setKWLJ(arrJHDofOriginal.get(k).getKWLJ());
            kwspModel.setKWSPDetail(new ArrayList<>());

            // Only the first location built is marked as the active picking location.
            if (i == 0) {
                kwspModel.setActivityPicking(true);
            } else {
                kwspModel.setActivityPicking(false);
            }

            // Each row becomes one detail holding a single property. YYSL and TotalYYSL start at
            // 0, and the stock values come from the row's KCSL.
            for (int j = 0; j < count; j++) {
                KWSPDetail detail = new KWSPDetail();
                detail.setSPBH(Util.objectTostring(arrJHDofOriginal.get(k + j).getSPBH()));
                detail.setSPID(arrJHDofOriginal.get(k + j).getSPID());
                detail.setTotalYYSL(0);
                detail.setTotalKCSL(arrJHDofOriginal.get(k + j).getKCSL());
                detail.setSXSL(arrJHDofOriginal.get(k + j).getSXSL());
                detail.setSPLX(arrJHDofOriginal.get(k + j).getSPLX());
                detail.setKWSPDetailProperty(new ArrayList<>());
                KWSPDetailProperty property = new KWSPDetailProperty();
                property.setSPPH(Util.objectTostring(arrJHDofOriginal.get(k + j).getSPPH()));
                property.setSPPHID(arrJHDofOriginal.get(k + j).getSPPHID());
                property.setYYSL(0);
                property.setKCSL(arrJHDofOriginal.get(k + j).getKCSL());
                property.setYXQZ(arrJHDofOriginal.get(k + j).getYXQZ());
                property.setSCRQ(arrJHDofOriginal.get(k + j).getSCRQ());
                property.setShow_owner_id(arrJHDofOriginal.get(k + j).getShow_owner_id());
                detail.getKWSPDetailProperty().add(property);
                kwspModel.getKWSPDetail().add(detail);
            }
            arrKWSPB.add(kwspModel);
            k = k + count;
            if (k >= arrJHDofOriginal.size())
                break;
        }

    } private void iniData2(List<YPT_JHTJDB> responseEntity)
    {
        // Performs the same flattening as iniData for a passed YPT_JHTJDB list. JXSID is converted
        // with toString, so every parent entry needs a non-null JXSID.
        if(!"10013".equals(UserInfoManager.getInstance().yWMKID()))
        {
            arrJHDofOriginal = new ArrayList<>();
            if (responseEntity != null) {
                for (YPT_JHTJDB jhtjdb : responseEntity) {
                    for (YPT_JHTJDB.PHXQ phxq : jhtjdb.getPHXQ()) {
                        JHTJDB model = new JHTJDB();
                        model.setKWID(phxq.getKWID());
                        model.setKWLJ(jhtjdb.getKWLJ());
                        model.setSPBH(phxq.getSPBH());
                        model.setSPID(phxq.getSPID());
                        model.setSPPHID(phxq.getSPPHID());
                        model.setSXSL(jhtjdb.getSXSL());
                        model.setKCSL(phxq.getKCSL());
                        model.setYXQZ(phxq.getYXQZ());
                        model.setSCRQ(phxq.getSCRQ());
                        model.setSPPH(phxq.getSPPH());
                        model.setShow_owner_id(phxq.getShow_owner_id());
                        model.setJXSID(jhtjdb.getJXSID().toString());
                        arrJHDofOriginal.add(model);
                    }
                }
            }
        }

        if (arrKWSPB == null) {
            arrKWSPB = new ArrayList<>();
        }

        // Grouping is identical to iniData: adjacent rows with the same KWID form one location,
        // and only the first location is marked active.
        int k=0;
        for (int i = 0; i < arrJHDofOriginal.size(); i++) {
            BigInteger kwid = arrJHDofOriginal.get(k).getKWID();
            int count = 1;
            for (int j = k + 1; j < arrJHDofOriginal.size(); j++) {
                if (Util.objectTostring(kwid).equals(Util.objectTostring(arrJHDofOriginal.get(j).getKWID())))
                {
                    count++;
                }
            }

            KWSPB kwspModel = new KWSPB();
            kwspModel.setCKCK(ddb.getCKCK().get(0).getCKID());
            kwspModel.setKWID(arrJHDofOriginal.get(k).getKWID());
            kwspModel.setKWLJ(arrJHDofOriginal.get(k).getKWLJ());
            kwspModel.setKWSPDetail(new ArrayList<>());

            if (i == 0) {
                kwspModel.setActivityPicking(true);
            } else {
                kwspModel.setActivityPicking(false);
            }

            for (int j = 0; j < count; j++) {
                KWSPDetail detail = new KWSPDetail();
                detail.setSPBH(Util.objectTostring(arrJHDofOriginal.get(k + j).getSPBH()));
                detail.setSPID(arrJHDofOriginal.get(k + j).getSPID());
                detail.setTotalYYSL(0);
                detail.setTotalKCSL(arrJHDofOriginal.get(k + j).getKCSL());
                detail.setSXSL(arrJHDofOriginal.get(k + j).getSXSL());
                detail.setSPLX(arrJHDofOriginal.get(k + j).getSPLX());
                detail.setKWSPDetailProperty(new ArrayList<>());
                KWSPDetailProperty property = new KWSPDetailProperty();
                property.setSPPH(Util.objectTostring(arrJHDofOriginal.get(k + j).getSPPH()));
                property.setSPPHID(arrJHDofOriginal.get(k + j).getSPPHID());
                property.setYYSL(0);
                property.setKCSL(arrJHDofOriginal.get(k + j).getKCSL());
                property.setYXQZ(arrJHDofOriginal.get(k + j).getYXQZ());
                property.setSCRQ(arrJHDofOriginal.get(k + j).getSCRQ());
                property.setShow_owner_id(arrJHDofOriginal.get(k + j).getShow_owner_id());
                detail.getKWSPDetailProperty().add(property);
                kwspModel.getKWSPDetail().add(detail);
            }
            arrKWSPB.add(kwspModel);
            k = k + count;
            if (k >= arrJHDofOriginal.size())
                break;
        }

    }

    /**
     * Handles three request codes: 1 scrolls to a location, 2 merges a returned detail into
     * arrKWSPB, and 3 replaces arrKWSPB with GTYW009's result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 1)
        {
            if (data != null && data.hasExtra("result"))
            {
                // result is a location index, and the rows before it are the sums of its earlier
                // sections. Example: result 2 with sections {0:2, 1:1, 2:0, 3:3} gives sum 6.
                int result = data.getExtras().getInt("result");
                int sum = 0;
                for (int i = 0; i < result*2; i++)
                {
                    sum += sectionPositionMap.get(i);
                }

                lvRecommendPickingOrders.smoothScrollToPosition(sum);
            }
        }
        else if (requestCode == 2)
        {
            // Both extras are required; without them nothing changes.
            if (data == null || !data.hasExtra("KWSPB") || !data.hasExtra("KWSPDetail"))
            {
                return;
            }

            final KWSPB newKWSPB = (KWSPB) data.getExtras().getSerializable("KWSPB");
            KWSPDetail newKWSPDetail = (KWSPDetail) data.getExtras().getSerializable("KWSPDetail");

            int iKWListSequence = 0;
            boolean bfindflag = false;


            BigInteger BInewKWID = newKWSPB.getKWID();

            // iKWListSequence ends at the index of the matching location, or at arrKWSPB.size()
            // when none matches; KWIDs are compared as strings.
            for (KWSPB kwspb : arrKWSPB) {
                if (Util.objectTostring(BInewKWID).equals(Util.objectTostring(kwspb.getKWID()))) {
                    bfindflag = true;
                    break;
                }
                iKWListSequence += 1;
            }
            // An unknown location is appended with the new detail as its only detail, replacing
            // any details it arrived with.
            if (!bfindflag) {
                newKWSPB.setKWSPDetail(new ArrayList<>());

                newKWSPB.getKWSPDetail().add(newKWSPDetail);

                arrKWSPB.add(newKWSPB);
                initSectionPositionMap(arrKWSPB);

                gtyw008ListViewAdapter = new GTYW008ListViewAdapter(sectionPositionMap, arrKWSPB, context);
                lvRecommendPickingOrders.setAdapter(gtyw008ListViewAdapter, container, true);

                int sum=0;
                // Summing every section gives the total row count, so the scroll goes to the end
                // of the list, where the new location sits.
                for(int i = 0; i < sectionPositionMap.size(); i++)
                {
                    sum +=sectionPositionMap.get(i);
                }

                final int scrollToPosition = sum;

                // The scroll is posted 100 ms later so it runs after the new adapter has been set.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        lvRecommendPickingOrders.smoothScrollToPosition(scrollToPosition);
                    }
                }, 100);
            }
            else
            {
                int iKWSPDetailSequence = 0;
                boolean binflag = false;
                // A detail is a duplicate when its SPID matches and one of its properties has the
                // SPPHID of the new detail's first property. iKWSPDetailSequence counts the
                // details before the match.
                for (KWSPDetail kwspDetail : arrKWSPB.get(iKWListSequence).getKWSPDetail()) {
                    if (Util.objectTostring(kwspDetail.getSPID()).equals(Util.objectTostring(newKWSPDetail.getSPID()))) {
                        for (int j=0;j< kwspDetail.getKWSPDetailProperty().size();j++) {
                            if (Util.objectTostring(kwspDetail.getKWSPDetailProperty().get(j).getSPPHID())
                                    .equals(Util.objectTostring(newKWSPDetail.getKWSPDetailProperty().get(0).getSPPHID())))
                            {
                                binflag = true;
                                break;
                            }
                        }
                    }
                    if (binflag) {
                        break;
                    }
                    iKWSPDetailSequence += 1;
                }

                // A new detail is appended at the end, where iKWSPDetailSequence now points. A
                // duplicate is dropped, and the scroll goes to the location's first row.
                if (!binflag) {
                    arrKWSPB.get(iKWListSequence).getKWSPDetail().add(newKWSPDetail);
                    initSectionPositionMap(arrKWSPB);
                }
                else
                {
                    iKWSPDetailSequence = 0;
                }
                // The adapter is rebuilt even when the detail was a duplicate.
                gtyw008ListViewAdapter = new GTYW008ListViewAdapter(sectionPositionMap, arrKWSPB, context);
                lvRecommendPickingOrders.setAdapter(gtyw008ListViewAdapter, container, true);

                int sum=0;
                // Adds the rows before the location to the detail index. Example: location 1,
                // after a location with sections 2 and 1, with the detail appended as index 3,
                // gives 3 + 3 = 6.
                for(int i = 0; i < iKWListSequence*2; i++)
                {
                    sum +=sectionPositionMap.get(i);
                }

                sum += iKWSPDetailSequence;

                final int scrollToPosition = sum;

                Handler handler = new Handler();

                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        lvRecommendPickingOrders.smoothScrollToPosition(scrollToPosition);
                    }
                }, 100);
            }
        }
        else if (requestCode == 3)
        {
            if (data == null || !data.hasExtra("arrKWSPB"))
            {
                return;
            }

            // The list is refilled in place, its sections are recomputed, and the existing adapter
            // is notified. The adapter exists here because request 3 is only started from the
            // right button, which showLocations enables after setting the adapter.
            arrKWSPB.clear();

            arrKWSPB.addAll((ArrayList<KWSPB>)data.getExtras().getSerializable("arrKWSPB"));

            initSectionPositionMap(arrKWSPB);

            gtyw008ListViewAdapter.notifyDataSetChanged();
        }
    }

}
