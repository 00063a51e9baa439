/*
 * Lists orders of type 7 or 8 for one return-shipping tab, chosen by matching the inherited title
 * against the unsent and sent string resources. initParams puts the FHZT filter under DDB and the
 * DDLX filter under SXTJ. getData and getSearchData both send the shared mapParam and pageParam
 * through WLNet. Search keys go into SXTJ as DDID and stay there until an empty search or
 * resetParams clears them. Replies reach the base class through its success and failure callbacks,
 * and tapping a row opens WLFH002.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.wlfh.WLFH002;
import com.ixrirex.firstgrid.api.WLNet;
import com.ixrirex.firstgrid.base.BaseCommon001AdapterImp;
import com.ixrirex.firstgrid.base.BaseCommon001Fragment;
import com.ixrirex.firstgrid.base.Common001AdapterDDB;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.DDB;
import com.ixrirex.firstgrid.model.WLModel005;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import java.util.HashMap;
import java.util.Map;

public class TBFAHUO001Fragment extends BaseCommon001Fragment<DDB> {
    //    已返货的状态FHZT = 2
    @Override
    protected void initParams() {
        // Pages hold 15 rows, and getData overwrites Page with the requested number.
        pageParam.put("PageSize", "15");
        pageParam.put("Page", "1");
        // The sent tab sorts by GUID and every other title uses the default sort, both descending.
        if(getString(R.string.logistics_send).equals(title)){
            pageParam.put("SortBy", "GUID");
        }else {
            pageParam.put("SortBy", "default");
        }
        pageParam.put("SortOrder", "desc");
        page = 1;
//           生库条件
        Map<String, Object> db_condition = new HashMap<>();
        Map<String, Object> sx_condition = new HashMap<>();
        // Unsent matches FHZT 0 or 1 and sent matches FHZT 2; a title matching neither puts no DDB
        // entry, so only the SXTJ filter is sent.
        if (getString(R.string.logistics_unsend).equals(title)) {           //待返货
//            FHZT = 0 或者 FHZT = 1
            db_condition.put("FHZT", new String[]{"0", "1"});
            mapParam.put("DDB", db_condition);
        } else if (getString(R.string.logistics_send).equals(title)) {       //已返货
//             FHZT = 2
            db_condition.put("FHZT", new String[]{"2"});
            mapParam.put("DDB", db_condition);
        }
        // SXTJ exists once initParams has run, so the branch in getSearchData that creates it only
        // matters if initParams has not run.
        sx_condition.put("DDLX", new String[]{"7", "8"});
        mapParam.put("SXTJ", sx_condition);
    }

    @Override
    protected BaseCommon001AdapterImp makeAdapter() {
        return new Common001AdapterDDB(getContext(), ddbList, this);
    }

    @Override
    protected void getData(int needPage) {
        String loadPageNumber = String.valueOf(needPage);
        pageParam.put("Page", loadPageNumber);
        WLNet.wuLiuFaHuoRuKouDingDanLieBiaoChaXunWithParams(mapParam, null, pageParam, true,new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The reply is dropped if the fragment is no longer alive, since it can arrive
                // after teardown.
                if (!isFragmentAlive) {
                    return;
                }
                WLModel005 loadGoodsModel = (WLModel005) data;
                // A null model is reported as a failed load.
                if (loadGoodsModel == null) {
                   onGetDataFailure();
                    return;
                }
                onGetDataSuccess(loadGoodsModel.getDDB(), loadGoodsModel.getTotal());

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
        // Only DDID is removed; DDLX stays in SXTJ, and the FHZT filter under DDB is untouched.
        db_condition = (Map<String, Object>) mapParam.get("SXTJ");
        if (db_condition != null) {
            db_condition.remove("DDID");
        }
    }

    @Override
    protected void getSearchData(String key) {
        Map<String, Object> maps = null;
        // Example: key "123" puts DDID "123" into SXTJ beside DDLX, and a later empty key removes
        // it. The change is kept for every later request.
        if (!TextUtils.isEmpty(key)) {
            maps = (Map<String, Object>) mapParam.get("SXTJ");
            if (maps != null) {
                maps.put("DDID", key);
            } else {
                maps = new HashMap<>();
                maps.put("DDID", key);
                mapParam.put("SXTJ", maps);
            }
        } else {
            maps = (Map<String, Object>) mapParam.get("SXTJ");
            if (maps != null) {
                maps.remove("DDID");
            }
        }
        // Searches always ask for page 1 and set the inherited page counter to match.
        page = 1;
        String loadPageNumber = String.valueOf(page);
        pageParam.put("Page", loadPageNumber);
        WLNet.wuLiuFaHuoRuKouDingDanLieBiaoChaXunWithParams(mapParam, null, pageParam, true,new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                if (!isFragmentAlive) {
                    return;
                }
                WLModel005 loadGoodsModel = (WLModel005) data;
                if (loadGoodsModel == null) {
                    onSearchFailure();
                    return;
                }
                onSearchSuccess(loadGoodsModel.getDDB(), loadGoodsModel.getTotal());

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
    protected void onItemClicked(DDB item) {
        Intent intent = new Intent(getActivity(), WLFH002.class);
        // The order GUID is passed as "ddid" in lower case, and the tab title as selectState.
        intent.putExtra("ddid", Util.objectTostring(item.getGUID()));
        intent.putExtra("selectState", title);
        String fwhtid = item.getFWHTID();
        // A null FWHTID is sent as "".
        intent.putExtra("FWHTID", fwhtid == null ? "" :fwhtid);
        startActivity(intent);

    }

    @Override
    public BaseCommon001AdapterImp.DBInfoType getDBInfoType() {
        return BaseCommon001AdapterImp.DBInfoType.ALL;
    }

    @Override
    public String getStatus(DDB item) {
        if (item == null) {
            return "";
        }
        // Status text comes from the order's FHZT value through FHZTMC, and a null item gives "".
        return item.FHZTMC(item.getFHZT());
    }

    @Override
    public int getStatusColor(DDB item) {
        return getResources().getColor(R.color.colorJianhuoQTKW);
    }

    @Override
    public String getCompanyName(DDB item) {
        return "";
    }

    @Override
    public BaseCommon001AdapterImp.ExtraTopInfoType getExtraTopInfoType() {
        // No extra top info type is given, which matches isNeedExtraTopInfo returning false.
        return null;
    }

    @Override
    public boolean isDBModule() {
        return true;
    }

    @Override
    public boolean isNeedExtraTopInfo() {
        return false;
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
