/*
 * Lists logistics records of type 7 or 8 for the stock-in tabs, and chooses the waiting or
 * received filter by comparing the inherited title with string resources. initParams puts DDLX and
 * SFRK under WLDB. getData and getSearchData send mapParam, in both of the first two argument
 * slots, together with pageParam through WLNet.ruKuDingDanLieBiaoChaXunWithParams. Search keys are
 * kept as DDID under dd_condition, which the first non-empty search creates. Replies return WLDB
 * rows to the base class, and a tap opens TBRK002.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.tbrk.TBRK002;
import com.ixrirex.firstgrid.api.WLNet;
import com.ixrirex.firstgrid.base.BaseCommon001AdapterImp;
import com.ixrirex.firstgrid.base.BaseCommon001Fragment;
import com.ixrirex.firstgrid.base.Common001AdapterWLDB;
import com.ixrirex.firstgrid.model.WLModel006;
import com.ixrirex.firstgrid.model.tablemodel.WLDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class TBRK001Fragment extends BaseCommon001Fragment<WLDB> {

    @Override
    protected void initParams() {
        pageParam.put("PageSize", "15");
        pageParam.put("Page", "1");
        // Only the have-stock-in tab sorts by DDID; other tabs use the default sort, and both sort
        // descending.
        if(getString(R.string.stockIn_haveStockIn).equals(title)){
            pageParam.put("SortBy", "DDID");
        }else {
            pageParam.put("SortBy", "default");
        }
        pageParam.put("SortOrder", "desc");
        page = 1;
        Map<String, Object> db_condition = new HashMap<>();
//        根据DDLX
        db_condition.put("DDLX", new ArrayList<String>(Arrays.asList("7", "8")));
        // Only a title equal to the waiting-stock-in string gives SFRK "0", and any other title,
        // including null, gives "1".
        if (getString(R.string.stockIn_waitingStockIn).equals(title)) {
//            等待收货
            db_condition.put("SFRK", "0");
        } else {
//            已收货
            db_condition.put("SFRK", "1");
        }
        mapParam.put("WLDB", db_condition);
    }

    @Override
    protected BaseCommon001AdapterImp makeAdapter() {
        // The WLDB adapter shares the inherited ddbList and gets this fragment as the holder of
        // the hook methods below.
        return new Common001AdapterWLDB(getContext(), ddbList, this);
    }

    @Override
    protected void getData(int needPage) {
        String loadPageNumber = String.valueOf(needPage);
        // getData(n) overwrites Page with n, e.g. 3 is sent as "3".
        pageParam.put("Page", loadPageNumber);
        WLNet.ruKuDingDanLieBiaoChaXunWithParams(mapParam,mapParam, pageParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Replies that arrive after the fragment is gone are dropped.
                if (!isFragmentAlive) {
                    return;
                }
                WLModel006 loadGoodsModel = (WLModel006) data;
                // A null model counts as a failed load.
                if (loadGoodsModel == null) {
                   onGetDataFailure();
                    return;
                }
                // Rows come from getWLDB, not getDDB, which matches the WLDB type of this list.
                onGetDataSuccess(loadGoodsModel.getWLDB(), loadGoodsModel.getTotal());

            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isFragmentAlive) {
                    return;
                }
                onGetDataFailure();
            }
        });
    }

    @Override
    protected void resetParams() {
        Map<String, Object> db_condition = null;
        // Removes the DDID key left by a search; dd_condition exists only after a non-empty search
        // has created it.
        db_condition = (Map<String, Object>) mapParam.get("dd_condition");
        if (db_condition != null) {
            db_condition.remove("DDID");
        }
    }

    @Override
    protected void getSearchData(String key) {
        Map<String, Object> maps = null;
        // Example: key "A1" sets DDID in dd_condition to "A1", and a later empty key removes it,
        // but the map itself stays in mapParam.
        if (!TextUtils.isEmpty(key)) {
            maps = (Map<String, Object>) mapParam.get("dd_condition");
            if (maps != null) {
                maps.put("DDID", key);
            } else {
                maps = new HashMap<>();
                maps.put("DDID", key);
                mapParam.put("dd_condition", maps);
            }
        } else {
            maps = (Map<String, Object>) mapParam.get("dd_condition");
            if (maps != null) {
                maps.remove("DDID");
            }
        }

        // Searches always request page 1 and reset the inherited page counter to match.
        page = 1;
        String loadPageNumber = String.valueOf(page);
        pageParam.put("Page", loadPageNumber);
        WLNet.ruKuDingDanLieBiaoChaXunWithParams(mapParam,mapParam, pageParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isFragmentAlive) {
                    return;
                }
                WLModel006 loadGoodsModel = (WLModel006) data;
                if (loadGoodsModel == null) {
                    onSearchFailure();
                    return;
                }
                onSearchSuccess(loadGoodsModel.getWLDB(), loadGoodsModel.getTotal());

            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if (!isFragmentAlive) {
                    return;
                }
                onSearchFailure();
            }
        });
    }

    @Override
    protected void onItemClicked(WLDB item) {
        Intent intent = new Intent(getActivity(),TBRK002.class);
        // The GUID is passed as numDDID through toString, so the item must have a GUID; the
        // logistics number goes as wldh.
        intent.putExtra("numDDID", item.getGUID().toString());
        intent.putExtra("wldh", item.getWLDH());
        intent.putExtra("selectState", title);
        String fwhtid = item.getFWHTID();
        // A null FWHTID is sent as "".
        intent.putExtra("FWHTID", fwhtid == null ? "" :fwhtid);
        startActivity(intent);
    }

    @Override
    public BaseCommon001AdapterImp.ExtraTopInfoType getExtraTopInfoType() {
        // Rows are set up for a WLDH extra top line, which isNeedExtraTopInfo enables by returning
        // true.
        return BaseCommon001AdapterImp.ExtraTopInfoType.WLDH;
    }

    @Override
    public BaseCommon001AdapterImp.DBInfoType getDBInfoType() {
        return BaseCommon001AdapterImp.DBInfoType.ALL;
    }

    @Override
    public String getStatus(WLDB item) {
        // Every row's status is the tab title itself, e.g. the waiting-stock-in text on that tab.
        return title;
    }

    @Override
    public int getStatusColor(WLDB item) {
        return getResources().getColor(R.color.colorJianhuoQTKW);
    }

    @Override
    public String getCompanyName(WLDB wldb) {
        return "";
    }

    @Override
    public boolean isDBModule() {
        return true;
    }

    @Override
    public boolean isNeedExtraTopInfo() {
        return true;
    }



    @Override
    public boolean isShowStatus() {
        return true;
    }

    @Override
    public boolean isTransform() {
        return false;
    }
}
