/*
 * A form screen with two modes, chosen by the isKuWei intent extra. By default it asks for a name,
 * a description, an area picked from a three-level wheel dialog and a detailed address, and posts
 * them with CCGKNet.CreateCK. With isKuWei it hides the area and address rows and posts only the
 * name and description with CCGKNet.CreateKW. In the default mode the area list is fetched on
 * create, split by makeProvinceCityAreaMap into parallel name and record collections, and handed
 * to DialogAreaSelectWheel; a confirmed choice stores its GUID in XZQHID and shows the three names
 * joined by "-". isLoadingArea and isSaving keep one request of each kind in flight,
 * isActivityAlive makes late callbacks return early, and a successful save returns RESULT_OK and
 * finishes.
 */
package com.ixrirex.firstgrid.activity.ccgk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.CCGKNet;
import com.ixrirex.firstgrid.model.CCGKModel002;
import com.ixrirex.firstgrid.model.tablemodel.XZQHB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.DialogAreaSelectWheel;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CCGK004 extends BaseActivity {
    BaseNavigationView navigationView;
    FGTextView tvCKMCTitle;
    FGEditText etCKMC;
    LinearLayout llCkmc;
    View vLineMc;
    FGTextView tvSZDTitle;
    FGTextView tvSZD;
    RelativeLayout rlSzd;
    LinearLayout llSzd;
    View vLineSzd;
    FGTextView tvXXDZTitle;
    FGEditText etXXDZ;
    RelativeLayout rlXxdz;
    LinearLayout llXxdz;
    View vLineXxdz;
    FGTextView tvCKMSTitle;
    FGEditText etCKMS;
    LinearLayout llCkms;

    ImageView ivSzdJiantou;
    ImageView iv_xxdz_jiantou;

    /**
     * Parent id from the "CangKuID" extra. Both save paths parse it with new BigInteger, so it
     * must be a decimal integer string; getIntentValues replaces the "0" default with whatever the
     * intent holds.
     */
    private String cangkuID="0";
    /**
     * Selects the mode: false saves through saveCK; true saves through saveKW and hides the area
     * and address rows.
     */
    boolean isKuWei=false;


    /**
     * Stays null until the user confirms a choice in the area dialog; saveCK refuses to send
     * without it.
     */
    private BigInteger XZQHID;

    //界面所需
    private List<XZQHB> xzqhbList = null;
    //是否正在加载地区
    private boolean isLoadingArea = false;
    /**
     * Set true in onCreate and false in onDestroy, and each network callback checks it first.
     * xzqhbList, declared above, stays null until a non-empty area list arrives, and onViewClicked
     * uses that null to decide whether to fetch again.
     */
    private boolean isActivityAlive = false;

    /**
     * Province records and their names are appended together, so position i of provNameList is
     * position i of the first wheel.
     */
    private List<XZQHB> provList = new ArrayList<XZQHB>();
    private List<String> provNameList = new ArrayList<String>();
    /**
     * Keyed by province name: proCityMap holds the city records and cityNameMap the city names
     * shown in the second wheel.
     */
    private HashMap<String, List<XZQHB>> proCityMap = new HashMap<String, List<XZQHB>>(32);
    private HashMap<String, List<String>> cityNameMap = new HashMap<String, List<String>>(32);

    /**
     * Keyed by city name. Both maps gain an entry in the same step, so index k of a city's
     * areaNameMap list and of its cityAreaMap list name the same record; onDone relies on this to
     * pick the GUID.
     */
    private HashMap<String, List<XZQHB>> cityAreaMap = new HashMap<String, List<XZQHB>>(16);
    private HashMap<String, List<String>> areaNameMap = new HashMap<String, List<String>>(16);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccgk004);

        // Runs after setContentView so the views exist, and before initUI, which uses the view
        // fields.
        ButterKnife.bind(this);
        isActivityAlive=true;

        getIntentValues(getIntent());

        initUI();
        // Areas are fetched only in the default mode, so location mode never builds the picker.
        loadData();
    }

    @Override
    protected void onDestroy() {
        isActivityAlive=false;

        // Dismissing here keeps an open dialog from outliving the activity window.
        if (dialogThreeWheel != null) {
            dialogThreeWheel.dismiss();
            dialogThreeWheel=null;
        }

        releaseInputMethodManager();

        super.onDestroy();
    }

    private void getIntentValues(Intent intent){
        cangkuID = intent.getStringExtra("CangKuID");
        isKuWei = intent.getBooleanExtra("isKuWei",false);
    }

    private void initUI(){

        navigationView.setStrTitle(isKuWei ? getString(R.string.CreateNewWarehouseLocation) :
                getString(R.string.CreateNewWarehouse));
        navigationView.setClickCallback(new BaseNavigationView.ClickCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                if (!isKuWei)
                    saveCK();
                else
                    saveKW();
            }
        });

        // Location mode reuses etCKMC and etCKMS for its name and description and only relabels
        // their titles.
        if(isKuWei){
            llSzd.setVisibility(View.GONE);
            vLineSzd.setVisibility(View.GONE);
            llXxdz.setVisibility(View.GONE);
            vLineXxdz.setVisibility(View.GONE);

            tvCKMCTitle.setText(getString(R.string.WarehouseLocationName));
            tvCKMSTitle.setText(getString(R.string.WarehouseLocationDesc));
        }
    }

    /**
     * A tap on rl_szd opens the area picker; a tap on the root view only hides the soft keyboard.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_szd) {
                hideSoftInputWindow();

                if (isLoadingArea)
                    return;

                // If the list never loaded, or the last load failed or came back empty, this tap
                // only starts a fetch; the user taps again after it finishes to open the dialog.
                if (!isLoadingArea && xzqhbList == null) {
                    loadArea();
                    return;
                }

                if(dialogThreeWheel==null){
                    dialogThreeWheel = new DialogAreaSelectWheel(this);
                    dialogThreeWheel.setData(provNameList, cityNameMap, areaNameMap);
                    dialogThreeWheel.setOnDialogClickListener(onDialogClickListener);
                }

                // Preselects the wheels from the current text, which onDone writes as
                // "province-city-area". Text without a "-", such as before any choice, skips
                // setSelected, and the dialog keeps its previous position.
                String categoryId = tvSZD.getText().toString();
                if (categoryId != null) {
                    int index = categoryId.indexOf("-");
                    if (index >= 0){
                        String[] strings = categoryId.split("-");

                        String currProvText = null;
                        String currCityText = null;
                        String currAreaText = null;

                        String showCategoryid;
                        for (int i =0;i< strings.length;i++) {
                            showCategoryid = strings[i];
                            // A token counts as the province if it keys cityNameMap, then as the
                            // city if it keys areaNameMap, then as the area if it appears in that
                            // city's list. For "P-C-A", where cityNameMap has P and areaNameMap
                            // has C listing A, the picks are P, C and A.
                            if(null == currProvText && cityNameMap.get(showCategoryid) != null){
                                currProvText = showCategoryid;
                            }else if(null == currCityText && areaNameMap.get(showCategoryid) != null){
                                currCityText = showCategoryid;
                            }else if(null == currAreaText && null != currCityText && areaNameMap.get(currCityText) != null){
                                List<String> areaList = areaNameMap.get(currCityText);

                                for(String area : areaList){
                                    if(area.equals(showCategoryid)){
                                        currAreaText = area;
                                        break;
                                    }
                                }

                                if(null != currAreaText){
                                    break;
                                }
                            }
                        }

                        dialogThreeWheel.setSelected(currProvText, currCityText, currAreaText);
                    }
                } else {
                    dialogThreeWheel.setSelected(0, 0, 0);
                }

                dialogThreeWheel.show();
        } else if (id == com.ixrirex.firstgrid_android.R.id.rootView) {
                hideSoftInputWindow();
        }
    }

    /**
     * Runs from onCreate; loadArea sends the same request again on demand from onViewClicked.
     */
    private void loadData() {
        if (!isKuWei) {
            isLoadingArea = true;
            setProgressBar("");
            CCGKNet.GetAreaList(null, null, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object result) {
                    super.onSuccess(result);
                    if(!isActivityAlive) return;

                    CCGKModel002 newModel = (CCGKModel002) result;
                    // A missing or empty list leaves xzqhbList null, so the next tap on the area
                    // row retries.
                    if (newModel == null || newModel.getXZQHB() == null || newModel.getXZQHB().size() == 0) {
                        isLoadingArea = false;
                        closeProgress();
                        return;
                    }
                    xzqhbList = newModel.getXZQHB();
                    // The picker collections and dialog are built before the loading flag is
                    // released.
                    makeProvinceCityAreaMap();

                    isLoadingArea = false;
                    closeProgress();
                }

                @Override
                public void onFailure(long errorNo, String err) {
                    super.onFailure(errorNo, err);
                    if(!isActivityAlive) return;

                    isLoadingArea = false;
                    closeProgress();
                }
            });
        }
    }
    private void loadArea(){
        if(isLoadingArea)
            return;

        isLoadingArea = true;
        setProgressBar("");
        CCGKNet.GetAreaList(null, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                if(!isActivityAlive) return;

                CCGKModel002 newModel = (CCGKModel002) result;
                if(newModel == null || newModel.getXZQHB() == null || newModel.getXZQHB().size() == 0){
                    isLoadingArea = false;
                    closeProgress();
                    return;
                }
                xzqhbList = newModel.getXZQHB();
                makeProvinceCityAreaMap();

                isLoadingArea = false;
                closeProgress();
            }

            @Override
            public void onFailure(long errorNo, String err) {
                super.onFailure(errorNo, err);
                if(!isActivityAlive) return;

                isLoadingArea = false;
                closeProgress();
            }
        });
    }

    /**
     * Sorts each record by which of getS, getSS and getQX are empty, and skips the record whose
     * GUID is 1. Records whose S is one of the four names in specialCityMap and whose QX is empty
     * become both a province and its only city, named by their SS. This keeps the wheel at three
     * levels. The collections are only appended to, and onViewClicked reloads only while xzqhbList
     * is null.
     */
    private void makeProvinceCityAreaMap(){
        HashMap<String, String> specialCityMap = new HashMap<String, String>();
        specialCityMap.put("北京", "北京");
        specialCityMap.put("上海", "上海");
        specialCityMap.put("天津", "天津");
        specialCityMap.put("重庆", "重庆");

        BigInteger chinaGuid = new BigInteger("1");
        List<String> cityNameList;
        for(int i = 0; i < xzqhbList.size(); i++){
            XZQHB item = xzqhbList.get(i);
            if(item.getGUID().equals(chinaGuid))
                continue;

            String currIsSpecialCity = specialCityMap.get(item.getS());
            if(!TextUtils.isEmpty(currIsSpecialCity)){
                    if(TextUtils.isEmpty(item.getQX())){
                        provList.add(item);
                        provNameList.add(item.getS());

                        List<XZQHB> cityList = new ArrayList<XZQHB>();
                        cityList.add(item);
                        // For these names the city record list is the province record itself,
                        // replacing any list already stored for that name.
                        proCityMap.put(item.getS(), cityList);

                        cityNameList = cityNameMap.get(item.getS());
                        if (null == cityNameList) {
                            cityNameList = new ArrayList<String>();
                            cityNameList.add(item.getSS());

                            cityNameMap.put(item.getS(), cityNameList);
                        } else {
                            cityNameList.add(item.getSS());
                        }
                    }else{
                        // Areas here are keyed by SS, so they appear under the city only when
                        // their SS matches the SS added to cityNameMap above.
                        List<XZQHB> xzqhbs = cityAreaMap.get(item.getSS());
                        if(null == xzqhbs){
                            xzqhbs = new ArrayList<XZQHB>();
                            xzqhbs.add(item);

                            cityAreaMap.put(item.getSS(), xzqhbs);
                        }else{
                            xzqhbs.add(item);
                        }

                        List<String> areaNameList = areaNameMap.get(item.getSS());
                        if (null == areaNameList) {
                            areaNameList = new ArrayList<String>();
                            areaNameList.add(item.getQX());

                            areaNameMap.put(item.getSS(), areaNameList);
                        } else {
                            areaNameList.add(item.getQX());
                        }
                    }
            }else{
                // An empty SS makes a province, an empty QX makes a city under S, and anything
                // else is an area under SS. Example: ("A","","") adds province A; ("A","B","")
                // adds B to cityNameMap["A"]; ("A","B","C") adds C to areaNameMap["B"] and its
                // record to cityAreaMap["B"].
                if(TextUtils.isEmpty(item.getSS())){
                    provList.add(item);
                    provNameList.add(item.getS());
                }else if(TextUtils.isEmpty(item.getQX())){
                    List<XZQHB> cityList = proCityMap.get(item.getS());
                    if(null != cityList){
                        cityList.add(item);
                    }else{
                        cityList = new ArrayList<XZQHB>();
                        cityList.add(item);
                        proCityMap.put(item.getS(), cityList);
                    }

                    cityNameList = cityNameMap.get(item.getS());
                    if(null == cityNameList){
                        cityNameList = new ArrayList<String>();
                        cityNameList.add(item.getSS());

                        cityNameMap.put(item.getS(), cityNameList);
                    }else{
                        cityNameList.add(item.getSS());
                    }
                }else{
                    List<XZQHB> xzqhbs = cityAreaMap.get(item.getSS());
                    if(null != xzqhbs){
                        xzqhbs.add(item);
                    }else{
                        xzqhbs = new ArrayList<XZQHB>();
                        xzqhbs.add(item);

                        cityAreaMap.put(item.getSS(), xzqhbs);
                    }

                    List<String> areaNameList = areaNameMap.get(item.getSS());
                    if (null == areaNameList) {
                        areaNameList = new ArrayList<String>();
                        areaNameList.add(item.getQX());

                        areaNameMap.put(item.getSS(), areaNameList);
                    } else {
                        areaNameList.add(item.getQX());
                    }
                }
            }
        }

        // The dialog gets the collections just filled; onViewClicked skips creating it when it
        // already exists.
        if (dialogThreeWheel == null) {
            dialogThreeWheel = new DialogAreaSelectWheel(this);
            dialogThreeWheel.setData(provNameList, cityNameMap, areaNameMap);
            dialogThreeWheel.setOnDialogClickListener(onDialogClickListener);
        }
    }

    DialogAreaSelectWheel dialogThreeWheel = null;
    /**
     * The three indexes are wheel positions into provNameList, the province's city name list and
     * the city's area name list.
     */
    private DialogAreaSelectWheel.OnDialogClickListener onDialogClickListener = new DialogAreaSelectWheel.OnDialogClickListener() {
        @Override
        public void onDone(int index1, int index2, int index3) {
            String provName = provNameList.get(index1);
            String cityName = cityNameMap.get(provName).get(index2);
            String areaName = areaNameMap.get(cityName).get(index3);

            XZQHID=cityAreaMap.get(cityName).get(index3).getGUID();

            // Example: province "P", city "C" and area "A" give "P-C-A", the format onViewClicked
            // parses back.
            String areaCode = provName + "-" + cityName + "-" + areaName;

            tvSZD.setText(areaCode);
        }

        @Override
        public void onCancel() {

        }
    };

    private boolean isSaving = false;
    /**
     * Checks name, description, chosen area and address in that order, and toasts only the first
     * one missing.
     */
    private void saveCK(){
        if(TextUtils.isEmpty(etCKMC.getText().toString())){
            ToastUtil.showToast(getString(R.string.WarehouseNameEmpty));
            return;
        }
        if(TextUtils.isEmpty(etCKMS.getText().toString())){
            ToastUtil.showToast(getString(R.string.WarehouseDescEmpty));
            return;
        }
        if(XZQHID==null){
            ToastUtil.showToast(getString(R.string.AtLocationEmpty));
            return;
        }
        if(TextUtils.isEmpty(etXXDZ.getText().toString())){
            ToastUtil.showToast(getString(R.string.DetailedAddressEmpty));
            return;
        }

        // Checked after validation, so a failed check never sets the flag; a tap while a request
        // runs does nothing.
        if(isSaving)
            return;
        isSaving = true;
        setProgressBar("");

        Map<String,Object> cabMap=new HashMap<>();
        cabMap.put("XZQHID",XZQHID);
        cabMap.put("CKMC",etCKMC.getText().toString());
        cabMap.put("CKMS",etCKMS.getText().toString());
        cabMap.put("SZDZ",etXXDZ.getText().toString());
        // FJCKID carries the parent id from the intent, and GD is always sent as 10; the fields go
        // nested under "CKB".
        cabMap.put("FJCKID",new BigInteger(cangkuID));
        cabMap.put("GD",10);

        Map<String,Object> dataMap=new HashMap<>();
        dataMap.put("CKB", cabMap);

        CCGKNet.CreateCK(dataMap,null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                if(!isActivityAlive) return;

                // setResult comes before finish so the caller receives RESULT_OK; the flag and
                // progress are still reset because finish only schedules teardown.
                setResult(RESULT_OK);
                finish();

                isSaving = false;
                closeProgress();
            }

            @Override
            public void onFailure(long errorNo, String err) {
                super.onFailure(errorNo, err);
                if(!isActivityAlive) return;

                // Releasing the flag lets the user retry, and the toast shows the error text from
                // the callback.
                isSaving = false;
                closeProgress();
                ToastUtil.showToast(err);
            }
        });
    }


    /**
     * Location mode needs only a name and description; cangkuID is sent as CKID, FJKWID as 0,
     * nested under "KWB".
     */
    private void saveKW(){
        if(TextUtils.isEmpty(etCKMC.getText().toString())){
            ToastUtil.showToast(getString(R.string.WarehouseLocationNameEmpty));
            return;
        }
        if(TextUtils.isEmpty(etCKMS.getText().toString())){
            ToastUtil.showToast(getString(R.string.WarehouseLocationDescEmpty));
            return;
        }


        if(isSaving)
            return;
        isSaving = true;
        setProgressBar("");

        Map<String,Object> cabMap=new HashMap<>();
        cabMap.put("CKID",new BigInteger(cangkuID));
        cabMap.put("KWMC",etCKMC.getText().toString());
        cabMap.put("KWMS",etCKMS.getText().toString());
        cabMap.put("FJKWID",0);

        Map<String,Object> dataMap=new HashMap<>();
        dataMap.put("KWB", cabMap);

        CCGKNet.CreateKW(dataMap,null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                if(!isActivityAlive) return;

                setResult(RESULT_OK);
                finish();

                isSaving = false;
                closeProgress();
            }

            @Override
            public void onFailure(long errorNo, String err) {
                super.onFailure(errorNo, err);
                if(!isActivityAlive) return;

                isSaving = false;
                closeProgress();
                ToastUtil.showToast(err);
            }
        });
    }

}
