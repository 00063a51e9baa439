/*
 * Loads the stock of one order and warehouse, shows one section of allocation rows per product,
 * and returns the rows the user filled in to the caller. onCreate reads the intent and finishes at
 * once if DDID or cangKuID is missing, otherwise it calls initUI and then loadData. After a
 * successful load, sortItemData builds the sections keyed by SPCCBList index and sets each
 * product's remaining quantity WFPSLX, then attaches the adapter. sectionSparseArray and
 * sectionDataSparseArray are shared with the adapter and updated in place by onActivityResult. The
 * navigation bar's right button calls finishData, which puts the CKID and any selected rows into
 * the result and finishes.
 */
package com.ixrirex.firstgrid.activity.ddsh;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.DDFPNet;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CKModel013;
import com.ixrirex.firstgrid.model.tablemodel.SPCCB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DDSH007 extends BaseActivity {
    /**
     * onActivityResult only acts on results that come back with this request code.
     */
    public static final int REQUEST_CODE_SELECT_PIHAO = 0x259b;
    BaseNavigationView navigationView;
    LinearLayout rootView;
    FGTextView tvTag;
    FGTextView tvNoData;
    RecyclerView goodsListRecyclerView;
    private BigInteger ddid;
    private BigInteger cangKuID;
    private String cangKuMC="";
    private DDSH007Adapter ddsh007Adapter;
    /**
     * Maps an SPCCBList index to the number of rows in that product's section. It goes to the
     * adapter and is bumped when a batch row is inserted.
     */
    private SparseIntArray sectionSparseArray =new SparseIntArray();
    /**
     * Maps an SPCCBList index to that product's row list. The adapter receives these same list
     * objects, so inserting into them in place shows up after notifyDataSetChanged.
     */
    private SparseArray<ArrayList> sectionDataSparseArray=new SparseArray<>();
    /**
     * Starts as the rows passed in for this warehouse, is cleared once the sections are built, and
     * is rebuilt by finishData as the result.
     */
    private ArrayList<YZD_FPDMXB> selectedFPDMXBList=new ArrayList<>();
    /**
     * Holds the total SL per SPID, summed over every warehouse in the incoming map;
     * sortItemDataBySelectedSPID subtracts it from WFPSL.
     */
    HashMap<String, Long> selectedSPIDMap=new HashMap<>(16);
    /**
     * Network callbacks return early while this is false, so a reply that arrives after onDestroy
     * does not touch the views.
     */
    private boolean isActivityAlive = false;

    /**
     * Stays null until a load succeeds with at least one product; while it is null, finishData
     * finishes without setting a result.
     */
    private List<SPCCB> SPCCBList;//商品库存
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ddsh007);
        ButterKnife.bind(this);
        isActivityAlive = true;
        // Returning here skips initUI and loadData, which both depend on the ids parsed from the
        // intent.
        if (!initIntentValues(getIntent())) {
            finish();
            return;
        }
        initUI();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so any callback that runs afterwards sees false.
        isActivityAlive = false;
        super.onDestroy();
        releaseInputMethodManager();
    }

    /**
     * Returns true only when both the DDID and cangKuID extras are non-empty. The incoming map is
     * keyed by warehouse id string: the whole map feeds selectedSPIDMap, but only this warehouse's
     * list is copied into selectedFPDMXBList. A non-numeric id makes the BigInteger constructor
     * throw NumberFormatException.
     */
    private boolean initIntentValues(Intent intent) {
        String id=intent.getStringExtra("DDID");
        String ckid=intent.getStringExtra("cangKuID");
        cangKuMC = intent.getStringExtra("cangKuMC");
        if (cangKuMC == null) {
            cangKuMC = "";
        }
        boolean result= !TextUtils.isEmpty(id) &&!TextUtils.isEmpty(ckid);
        if(result){
            ddid=new BigInteger(id);
            cangKuID=new BigInteger(ckid);
            HashMap<String, ArrayList<YZD_FPDMXB>> map = (HashMap<String, ArrayList<YZD_FPDMXB>>)intent.getSerializableExtra("selectedFpdmxbMap");
            if (map !=null && !map.isEmpty()) {
                sortSelectedFPDMXB(map);
                ArrayList<YZD_FPDMXB> list = map.get(cangKuID.toString());
                if (list !=null && list.size() > 0) {
                    selectedFPDMXBList.addAll(list);
                }
            }
        }

        return result;
    }

    /**
     * Sums SL per SPID across all warehouses. For example, warehouse A holding SPID 5 with SL 3
     * and warehouse B holding SPID 5 with SL 2 gives "5" -> 5. Entries with a null key or value
     * are skipped.
     */
    private void sortSelectedFPDMXB(HashMap<String, ArrayList<YZD_FPDMXB>> selectedZDSPMap) {
        for (Map.Entry<String,ArrayList<YZD_FPDMXB>> entry : selectedZDSPMap.entrySet()) {
            if (entry.getKey()!=null &&  entry.getValue() !=null) {
                ArrayList<YZD_FPDMXB> list = entry.getValue();
                for (int i = 0; i <list.size() ; i++) {
                    String spid = list.get(i).getFpdmxb().getSPID().toString();
                    Long value = selectedSPIDMap.get(spid);
                    if (value != null) {
                        // += unboxes, adds and boxes a new Long, so the put below is what stores
                        // the new sum.
                        value +=list.get(i).getFpdmxb().getSL();
                    } else {
                        value = new Long(list.get(i).getFpdmxb().getSL());
                    }
                    selectedSPIDMap.put(spid, value);
                }
            }
        }
    }

    private void initUI() {
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // finishData itself calls finish, and the progress bar is closed afterwards.
                setProgressBar("");
                finishData();
                closeProgress();
            }
        });
        tvTag.setText(cangKuMC);

        goodsListRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        goodsListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A tap on the background hides the soft keyboard.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInputWindow();
            }
        });
    }

    /**
     * Works only once data has loaded. A product's rows go into the result only when its WFPSL is
     * greater than WFPSLX, and only rows with SL above 0 are kept, which drops the blank
     * placeholder rows. With no products loaded, no result is set, so the caller gets Android's
     * default RESULT_CANCELED.
     */
    private void finishData() {
        if (SPCCBList != null && SPCCBList.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("CKID", cangKuID.toString());
            selectedFPDMXBList.clear();
            for (int i = 0; i < sectionDataSparseArray.size(); i++) {
                SPCCB spccb = SPCCBList.get(sectionDataSparseArray.keyAt(i));
                // For example, WFPSL 10 and WFPSLX 6 means 4 are already allocated, so the product
                // is included; when WFPSLX equals WFPSL it is skipped.
                if (spccb.getWFPSL().compareTo(spccb.getWFPSLX()) > 0) {
                    ArrayList<ZD_FPDMXB> zd_fpdmxbArrayList = sectionDataSparseArray.valueAt(i);
                    if (zd_fpdmxbArrayList != null && zd_fpdmxbArrayList.size() > 0) {
                        for (int j = 0; j < zd_fpdmxbArrayList.size(); j++) {
                            ZD_FPDMXB zd_fpdmxb = zd_fpdmxbArrayList.get(j);
                            if (zd_fpdmxb.getFpdmxb().getSL() > 0) {
                                YZD_FPDMXB yzd_fpdmxb = new YZD_FPDMXB();
                                yzd_fpdmxb.setDGSL(spccb.getDGSL().longValue());
                                yzd_fpdmxb.setFpdmxb(zd_fpdmxb.getFpdmxb());
                                selectedFPDMXBList.add(yzd_fpdmxb);
                            }
                        }
                    }
                }
            }
            // The CKID extra is always sent, but the list extra is added only when at least one
            // row qualifies.
            if (selectedFPDMXBList.size()>0) {
                intent.putExtra("selectedFPDMXBList", selectedFPDMXBList);
            }
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    private void loadData(){
        setProgressBar("");
        Map<String, Object> params = new HashMap<>();
        // The values are passed as BigInteger objects, not strings.
        params.put("DDID",ddid);
        params.put("CKID",cangKuID);

        DDFPNet.QueryStoreHouseInReserveGoods(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if(!isActivityAlive){
                    return;
                }
                CKModel013 model013 = (CKModel013)object;
                // If the reply is null or has no products, a toast and the no-data view are shown,
                // and SPCCBList stays null.
                if (model013 == null || model013.getSPCCB()==null||model013.getSPCCB().size()==0) {
                    ToastUtil.showToast(getString(R.string.noGoodsInWarehouse));
                    tvNoData.setVisibility(View.VISIBLE);
                    closeProgress();
                    return;
                }
                SPCCBList=model013.getSPCCB();
                sortItemData();
                closeProgress();
                tvNoData.setVisibility(View.GONE);
            }
            @Override
            public void onFailure(long error,String msg) {
                super.onFailure(error,msg);
                if(!isActivityAlive){
                    return;
                }
                // On failure only the no-data view is shown, with no toast.
                tvNoData.setVisibility(View.VISIBLE);
                closeProgress();
            }
        });
    }

    /**
     * The order matters. The FPDMXB pass builds the sections and first sets WFPSLX from this
     * warehouse's rows; the SPID pass then overwrites WFPSLX for products found in
     * selectedSPIDMap. The adapter is created only after both passes.
     */
    private void sortItemData(){
        sortItemDataBySelectedFPDMXB();
        sortItemDataBySelectedSPID();
        ddsh007Adapter = new DDSH007Adapter(this, sectionSparseArray, sectionDataSparseArray, SPCCBList);
        goodsListRecyclerView.setAdapter(ddsh007Adapter);
        ddsh007Adapter.notifyDataSetChanged();
    }

    /**
     * Products with a null detail are skipped and get no section, so the section keys can have
     * gaps. Selected rows are matched to a product by SPBH string. A row with an SPPHID is kept
     * only if one of the product's detail batches has that same SPPHID, and it takes that batch's
     * SL as KCSL. A row without an SPPHID takes the product's KCSL, or 0 when that is null.
     */
    private void sortItemDataBySelectedFPDMXB() {
        for(int i=0;i<SPCCBList.size();i++){
            if(SPCCBList.get(i).getDetail()==null){continue;}
            ArrayList<ZD_FPDMXB> tempList = new ArrayList<>();
            long selectedNum = 0;
            boolean isHaveData = false;
            for (int j = 0; j < selectedFPDMXBList.size(); j++) {
                String spbh = Util.objectTostring(SPCCBList.get(i).getSPBH());
                String selectspbh = Util.objectTostring(selectedFPDMXBList.get(j).getFpdmxb().getSPBH());
                BigInteger spphid = selectedFPDMXBList.get(j).getFpdmxb().getSPPHID();
                if (spbh.equals(selectspbh)) {
                    if (spphid != null) {
                        for (int k = 0; k < SPCCBList.get(i).getDetail().size(); k++) {
                            SPCCB.DetailBean detail = (SPCCB.DetailBean) SPCCBList.get(i).getDetail().get(k);
                            if ((detail.getSPPHID() !=null && detail.getSPPHID().equals(spphid))) {
                                selectedNum += selectedFPDMXBList.get(j).getFpdmxb().getSL();
                                ZD_FPDMXB zd_fpdmxb = new ZD_FPDMXB();
                                zd_fpdmxb.setKCSL(detail.getSL());
                                zd_fpdmxb.setFpdmxb(selectedFPDMXBList.get(j).getFpdmxb());
                                tempList.add(zd_fpdmxb);
                                isHaveData = true;
                                // The break stops after the first matching batch, so each selected
                                // row is added at most once per product.
                                break;
                            }
                        }
                    } else {
                        selectedNum += selectedFPDMXBList.get(j).getFpdmxb().getSL();
                        ZD_FPDMXB zd_fpdmxb = new ZD_FPDMXB();
                        zd_fpdmxb.setKCSL(SPCCBList.get(i).getKCSL() != null ? SPCCBList.get(i).getKCSL().longValue() : 0L);
                        zd_fpdmxb.setFpdmxb(selectedFPDMXBList.get(j).getFpdmxb());
                        tempList.add(zd_fpdmxb);
                        isHaveData = true;
                    }
                }
            }

            if (isHaveData) {
                long value = SPCCBList.get(i).getWFPSL() == null ? 0 : SPCCBList.get(i).getWFPSL().longValue();
                // For example, WFPSL 10 with selected rows of 3 and 2 gives WFPSLX 5. The result
                // can be negative when more is selected than WFPSL.
                value = value - selectedNum;
                SPCCBList.get(i).setWFPSLX(new BigInteger(String.valueOf(value)));
            } else {
                SPCCBList.get(i).setWFPSLX(SPCCBList.get(i).getWFPSL() == null ? BigInteger.ZERO
                        : new BigInteger(SPCCBList.get(i).getWFPSL().toString()));
            }

            //判断最后一条是否是空的数据
            if (tempList.size() == 0 || tempList.get(tempList.size() - 1).getFpdmxb().getSPPHID() != null) {
                // The blank row has no batch and SL 0, which gives the user an empty row to fill.
                // It is added when the section is empty or when its last row already has a batch.
                FPDMXB fpdmxb = new FPDMXB();
                fpdmxb.setCKID(cangKuID);
                fpdmxb.setSPID(SPCCBList.get(i).getSPID());
                fpdmxb.setSPBH(SPCCBList.get(i).getSPBH());
                fpdmxb.setSL(0L);
                fpdmxb.setSPPHID(null);
                fpdmxb.setSPPH(null);
                ZD_FPDMXB zd_fpdmxb = new ZD_FPDMXB();
                zd_fpdmxb.setKCSL(SPCCBList.get(i).getKCSL() == null ? 0 : SPCCBList.get(i).getKCSL().longValue());
                zd_fpdmxb.setFpdmxb(fpdmxb);
                tempList.add(zd_fpdmxb);
            }

            // Keys are appended in rising order of i, which keeps both SparseArrays sorted. Each
            // stored count equals its list's size.
            sectionSparseArray.append(i, tempList.size());
            sectionDataSparseArray.append(i,tempList);
        }

        // Cleared so that finishData can rebuild it from the sections.
        selectedFPDMXBList.clear();
    }

    /**
     * For products present in the map with a non-null WFPSL, this replaces WFPSLX with WFPSL minus
     * the total from all warehouses, clamped at 0. For example, WFPSL 10 with a total of 12 gives
     * 0, and a total of 4 gives 6. Other products keep the value set by the previous pass.
     */
    private void sortItemDataBySelectedSPID() {
        if (!selectedSPIDMap.isEmpty()) {
            for(int i = 0; i < SPCCBList.size(); i++) {
                Long l = selectedSPIDMap.get(SPCCBList.get(i).getSPID().toString());
                if (l != null && SPCCBList.get(i).getWFPSL() != null) {
                    BigInteger big = new BigInteger(String.valueOf(l.longValue()));
                    if(SPCCBList.get(i).getWFPSL().compareTo(big)>0){
                        SPCCBList.get(i).setWFPSLX(SPCCBList.get(i).getWFPSL().subtract(big));
                    } else {
                        SPCCBList.get(i).setWFPSLX(BigInteger.ZERO);
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_SELECT_PIHAO && resultCode == RESULT_OK
                && data != null) {
            // A missing "section" extra reads as -1, which sends the lookup to the SPBH fallback
            // below.
            int section = data.getIntExtra("section", -1);
            ZD_FPDMXB selectZD_fpdmxb = (ZD_FPDMXB) data.getSerializableExtra("selectSPPH");
            if (selectZD_fpdmxb == null) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            ArrayList<ZD_FPDMXB> tmpList = null;
            // Section 0 and sections without an entry fall back to matching by SPBH. The stored count is
            // the size after the insert below.
            if (section > 0 && sectionDataSparseArray.get(section) != null) {
                tmpList = sectionDataSparseArray.get(section);
                sectionSparseArray.put(section, tmpList.size() + 1);
            } else {
                for (int i = 0; i < sectionSparseArray.size(); i++) {
                    int key = sectionSparseArray.keyAt(i);
                    if (SPCCBList.get(key).getSPBH().equals(selectZD_fpdmxb.getFpdmxb().getSPBH())) {
                        tmpList = sectionDataSparseArray.get(key);
                        sectionSparseArray.put(key, tmpList.size() + 1);
                        break;
                    }
                }
            }
            if (tmpList != null) {
                // The chosen batch row goes to the top of its section.
                tmpList.add(0,selectZD_fpdmxb);
                // tmpList can only be non-null after the sections were built, and the adapter is
                // created in that same step, so the adapter exists here.
                ddsh007Adapter.notifyDataSetChanged();
            }
        }
        // Every path that does not return early reaches this single super call, including requests
        // with other codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the warehouse id parsed from the intent. It is null only when the intent check
     * failed, in which case the activity has already finished.
     */
    public BigInteger getCangKuID() {
        return cangKuID;
    }
}
