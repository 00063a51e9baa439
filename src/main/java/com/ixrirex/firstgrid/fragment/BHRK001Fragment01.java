/*
 * Shows one tab of a stock-in list of WLDB rows, where the tab title decides whether
 * not-yet-stocked-in or stocked-in entries are requested. initParams fills the inherited pageParam
 * and mapParam. getData and getSearchData send mapParam through
 * WLNet.ruKuDingDanLieBiaoChaXunWithParams and pass the WLModel006 reply's rows and total to the
 * base class. Searching swaps the "dd_condition" entry between an empty map and a DD_Condition
 * that holds only a DDID. Rows use the WLDB adapter with a WLDH top line, and a tap opens BHRK002
 * expecting a result.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Intent;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.bhrk.BHRK002;
import com.ixrirex.firstgrid.api.WLNet;
import com.ixrirex.firstgrid.base.BaseCommon001AdapterImp;
import com.ixrirex.firstgrid.base.BaseCommon001Fragment;
import com.ixrirex.firstgrid.base.Common001AdapterWLDB;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.model.WLModel006;
import com.ixrirex.firstgrid.model.tablemodel.WLDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BHRK001Fragment01 extends BaseCommon001Fragment<WLDB> {

    @Override
    protected void initParams() {
        pageParam.put("PageSize", "15");
        pageParam.put("Page", "1");
        pageParam.put("SortBy", "default");
        pageParam.put("SortOrder", "desc");

        page = 1;

        // SFRK is 0 for the waiting tab and 1 for every other title, so an unknown title is
        // treated as the stocked-in tab.
        Map<String, Object> wl_condition = new HashMap<String, Object>();

        if (getString(R.string.stockIn_waitingStockIn).equals(title)) {
            wl_condition.put("SFRK", 0);
        }else {
            wl_condition.put("SFRK", 1);
        }

        mapParam.put("WLDB", wl_condition);
        // Empty maps keep both keys in the request even when no filter applies.
        mapParam.put("dd_condition", new HashMap<String, Object>());
        mapParam.put("wl_condition", new HashMap<String, Object>());
    }

    @Override
    protected BaseCommon001AdapterImp makeAdapter() {
        return new Common001AdapterWLDB(getContext(), ddbList, BHRK001Fragment01.this);
    }

    @Override
    protected void getData(int page) {
        pageParam.put("Page", String.valueOf(page));

        WLNet.ruKuDingDanLieBiaoChaXunWithParams(mapParam, null, pageParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isFragmentAlive) {
                    return;
                }

                WLModel006 wlModel006 = (WLModel006) data;

                if (wlModel006 == null) {
                    onGetDataFailure();
                    return;
                }

                // Rows and total come from the reply's WLDB list and total, while a null reply
                // goes to the failure handler instead.
                onGetDataSuccess(wlModel006.getWLDB(), wlModel006.getTotal());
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
        // Replacing the entry with an empty map drops any DDID set by a search, while the SFRK
        // filter under "WLDB" stays in place.
        mapParam.put("dd_condition", new HashMap<String, Object>());
    }

    @Override
    protected void getSearchData(String condition) {
        if (!StringUtils.isEmpty(condition)) {
            // Only DDID is set and DDLX stays null, so the search condition carries a DDID and
            // nothing else.
            DD_Condition dd_condition = new DD_Condition();
            dd_condition.setDDID(String.valueOf(condition));
            mapParam.put("dd_condition", dd_condition);
        } else {
            mapParam.put("dd_condition", new HashMap<String, Object>());
        }

        // The search restarts at page 1 once the filter is in place.
        page = 1;
        pageParam.put("Page", "1");

        WLNet.ruKuDingDanLieBiaoChaXunWithParams(mapParam, null, pageParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isFragmentAlive) {
                    return;
                }

                WLModel006 wlModel006 = (WLModel006) data;

                if (wlModel006 == null) {
                    onSearchFailure();
                    return;
                }

                onSearchSuccess(wlModel006.getWLDB(), wlModel006.getTotal());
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
    protected void onItemClicked(WLDB wldb) {
        // The intent is built with the app-wide Constants.mContext rather than the fragment's own
        // context.
        Intent intent = new Intent(Constants.mContext, BHRK002.class);
        intent.putExtra("numDDID", wldb.getDDID().toString());
        intent.putExtra("wldh", wldb.getWLDH());
        intent.putExtra("isFromOrderPicking", false);
        // The tab title is passed as selectState so the detail screen can tell which tab opened
        // it. isFromOrderPicking is always false from here.
        intent.putExtra("selectState", title);
        String fwhtid = wldb.getFWHTID();
        intent.putExtra("FWHTID", fwhtid == null ? "" : fwhtid);
        startActivityForResult(intent, 54110);
    }

    @Override
    public BaseCommon001AdapterImp.ExtraTopInfoType getExtraTopInfoType() {
        return BaseCommon001AdapterImp.ExtraTopInfoType.WLDH;
    }

    @Override
    public boolean isNeedExtraTopInfo() {
        return true;
    }

    @Override
    public String getCompanyName(WLDB wldb) {
        return wldb == null ? "" : wldb.getFHJXSMC();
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
    public String getStatus(WLDB wldb) {
        // Status depends only on the tab title, not on the row: the waiting tab shows its own
        // title and any other tab shows the stocked-in label.
        String waitingCheck = getString(R.string.stockIn_waitingStockIn);
        if (waitingCheck.equals(title)) {
            return waitingCheck;
        } else {
            return getString(R.string.stockIn_haveStockIn);
        }
    }

    @Override
    public int getStatusColor(WLDB wldb) {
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
