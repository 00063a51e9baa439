/*
 * Shows one tab of a warehouse-out picking list. The tab title sets an operation-type code and
 * records whether the tab holds already picked orders. The inherited mapParam and pageParam are
 * filled in initParams and sent through CRKNet.jianhuoListSearch by getData and getSearchData. The
 * order filter under "dd_condition" is swapped between a plain map and a DD_Condition object,
 * depending on whether search text is present. Each row shows an extra FPDID top line, and a tap
 * opens BHCK002 with the order's ids and the picked flag, expecting a result.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.bhck.BHCK002;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.base.BaseCommon001AdapterImp;
import com.ixrirex.firstgrid.base.BaseCommon001Fragment;
import com.ixrirex.firstgrid.base.Common001AdapterDDB;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel004;
import com.ixrirex.firstgrid.model.DDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BHCK001Fragment01 extends BaseCommon001Fragment<DDB> {

    /**
     * True only for the picked-out tab. It is set in initParams and passed to the detail screen so
     * that screen knows which tab opened it, and a title matching neither tab leaves it false.
     */
    private boolean isYiPeiHuo;

    @Override
    protected void initParams() {
        // With a page size of 50000, a list of up to that many orders arrives in a single request
        // for page 1.
        pageParam.put("PageSize", "50000");
        pageParam.put("Page", "1");
        pageParam.put("SortBy", "default");
        pageParam.put("SortOrder", "desc");

        page = 1;

        // The tab title picks CZLX "0" or "1", and any other title sends no CZLX.
        if (getString(R.string.stockWarehouseOut_waitingStockout).equals(title)) {
            mapParam.put("CZLX", "0");
            isYiPeiHuo = false;
        } else if (getString(R.string.stockWarehouseOut_pickedOut).equals(title)) {
            mapParam.put("CZLX", "1");
            isYiPeiHuo = true;
        }

        // Order types "1" and "5" are always requested. This map form carries no DDID, which is
        // how an unfiltered list is asked for.
        Map<String, Object> dd_condition = new HashMap<String, Object>();
        List<String> DDLXList = new ArrayList<>();
        DDLXList.add("1");
        DDLXList.add("5");
        dd_condition.put("DDLX", DDLXList);
        mapParam.put("dd_condition", dd_condition);
        // An empty object is sent so the key is present in the request even when there is no extra
        // filter.
        mapParam.put("other_condition", new Object());
    }

    @Override
    protected BaseCommon001AdapterImp makeAdapter() {
        return new Common001AdapterDDB(getContext(), ddbList, BHCK001Fragment01.this);
    }

    @Override
    protected void getData(int page) {
        pageParam.put("Page", String.valueOf(page));

        CRKNet.jianhuoListSearch(mapParam, null, pageParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isFragmentAlive) {
                    return;
                }

                CRKModel004 crkModel004 = (CRKModel004) data;

                if (crkModel004 == null) {
                    onGetDataFailure();
                    return;
                }

                onGetDataSuccess(crkModel004.getDDB(), crkModel004.getTotal());
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                if (!isFragmentAlive) {
                    return;
                }

                onGetDataFailure();
            }
        });
    }

    @Override
    protected void resetParams() {
        // Builds a fresh map instead of editing the old entry, because after a search the entry
        // holds a DD_Condition object whose DDID must be dropped.
        Map<String, Object> dd_condition = new HashMap<String, Object>();
        List<String> DDLXList = new ArrayList<>();
        DDLXList.add("1");
        DDLXList.add("5");
        dd_condition.put("DDLX", DDLXList);
        mapParam.put("dd_condition", dd_condition);
    }

    @Override
    protected void getSearchData(String condition) {
        // Non-empty text adds a DDID next to the same order types, while empty text falls back to
        // the plain map, so clearing the box lists everything again. Either way the entry is
        // replaced, so the previous search leaves nothing behind.
        if (!StringUtils.isEmpty(condition)) {
            List<String> DDLXList = new ArrayList<>();
            DDLXList.add("1");
            DDLXList.add("5");

            DD_Condition dd_condition = new DD_Condition();
            dd_condition.setDDLX(DDLXList);
            dd_condition.setDDID(condition);
            mapParam.put("dd_condition", dd_condition);
        } else {
            Map<String, Object> dd_condition = new HashMap<String, Object>();
            List<String> DDLXList = new ArrayList<>();
            DDLXList.add("1");
            DDLXList.add("5");
            dd_condition.put("DDLX", DDLXList);
            mapParam.put("dd_condition", dd_condition);
        }

        // The page resets to 1 only after the filter is set, so the search result starts a new
        // list.
        page = 1;
        pageParam.put("Page", "1");

        CRKNet.jianhuoListSearch(mapParam, null, pageParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isFragmentAlive) {
                    return;
                }

                CRKModel004 crkModel004 = (CRKModel004) data;

                if (crkModel004 == null) {
                    onSearchFailure();
                    return;
                }

                onSearchSuccess(crkModel004.getDDB(), crkModel004.getTotal());
            }

            @Override
            public void onFailure(long code, String message) {
                super.onFailure(code, message);
                if (!isFragmentAlive) {
                    return;
                }

                onSearchFailure();
            }
        });
    }

    @Override
    protected void onItemClicked(DDB ddb) {
        Intent intent = new Intent(getContext(), BHCK002.class);
        intent.putExtra("DDID", ddb.getGUID().toString());
        String fwhtid = ddb.getFWHTID();
        intent.putExtra("FWHTID", fwhtid == null ? "" : fwhtid);
        // FPDID is turned into a string by Util.objectTostring, and a null result is sent as "" so
        // the detail screen always receives a value.
        String temp = Util.objectTostring(ddb.getFPDID());
        intent.putExtra("FPFPDID", temp == null ? "" : temp);
        intent.putExtra("DDID", ddb.getGUID().toString());
        intent.putExtra("FPFPDID", temp == null ? "" : temp);
        intent.putExtra("isYiPeiHuo", isYiPeiHuo);
        // Started from the fragment with code 54110, so the result comes back to this fragment's
        // onActivityResult.
        startActivityForResult(intent, 54110);
    }

    @Override
    public BaseCommon001AdapterImp.ExtraTopInfoType getExtraTopInfoType() {
        return BaseCommon001AdapterImp.ExtraTopInfoType.FPDID;
    }

    @Override
    public boolean isNeedExtraTopInfo() {
        return true;
    }

    @Override
    public String getCompanyName(DDB ddb) {
        return ddb == null ? "" : ddb.getCJJXSMC();
    }

    @Override
    public boolean isDBModule() {
        return false;
    }

    @Override
    public BaseCommon001AdapterImp.DBInfoType getDBInfoType() {
        return null;
    }

    @Override
    public boolean isShowStatus() {
        return true;
    }

    @Override
    public boolean isTransform() {
        return false;
    }

    @Override
    public String getStatus(DDB ddb) {
        if (ddb == null) {
            return "";
        }

        // Status text falls back in steps: the row's DDFPDCKZT value first, then a second field,
        // then a fixed label. For example, on the waiting-pickout tab a row whose DDFPDCKZT and
        // CKZTMC are both empty shows that tab's label.
        if (getString(R.string.pickingOperation_waitingPickout).equals(title)) {
            String DDFPDCKZT = ddb.DDFPDCKZT();
            if (TextUtils.isEmpty(DDFPDCKZT)) {
                DDFPDCKZT = ddb.CKZTMC();
                if (TextUtils.isEmpty(DDFPDCKZT)) {
                    DDFPDCKZT = getString(R.string.pickingOperation_waitingPickout);
                }
            }
            return DDFPDCKZT;
        } else {
            String DDFPDCKZT = ddb.DDFPDCKZT();
            if (TextUtils.isEmpty(DDFPDCKZT)) {
                // For any other tab the fallback is DDCKZT built from the row's CKZT code, and if
                // that is also empty the picked-out label is shown.
                DDFPDCKZT = ddb.DDCKZT(ddb.getCKZT(), getContext());
                if (TextUtils.isEmpty(DDFPDCKZT)) {
                    DDFPDCKZT = getString(R.string.stockWarehouseOut_pickedOut);
                }
            }
            return DDFPDCKZT;
        }
    }

    @Override
    public int getStatusColor(DDB ddb) {
        return getResources().getColor(R.color.colorJianhuoQTKW);
    }

    public class DD_Condition {
        private List<String> DDLX;
        private String DDID;

        public List<String> getDDLX() {
            return DDLX;
        }

        public void setDDLX(List<String> DDLX) {
            this.DDLX = DDLX;
        }

        public String getDDID() {
            return DDID;
        }

        public void setDDID(String DDID) {
            this.DDID = DDID;
        }
    }
}
