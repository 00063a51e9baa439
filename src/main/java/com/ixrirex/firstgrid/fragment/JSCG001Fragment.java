/*
 * Supplies the request and display parts for a list fragment whose paging, list storage and result
 * hooks come from BaseCommon001Fragment. initParams builds one or two filter maps under DDB,
 * depending on the tab title. getData and getSearchData send them through
 * DBNet.DiaoBoShenHeLieBiao and pass the replies to the base class's success or failure hooks.
 * Search and reset rewrite the DDB.GUID like pattern inside those same maps, so the filters
 * persist between requests. The remaining overrides answer the shared adapter's questions about
 * each row's name, status text and color.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.jscg.JSCG002;
import com.ixrirex.firstgrid.api.DBNet;
import com.ixrirex.firstgrid.base.BaseCommon001AdapterImp;
import com.ixrirex.firstgrid.base.BaseCommon001Fragment;
import com.ixrirex.firstgrid.base.Common001AdapterDDB;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.model.CRKModel004;
import com.ixrirex.firstgrid.model.DDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JSCG001Fragment extends BaseCommon001Fragment<DDB> {

    @Override
    protected void initParams() {
        page = 1;
        pageParam.put("PageSize", "15");
        pageParam.put("Page", "1");
        pageParam.put("SortBy", "default");
        pageParam.put("SortOrder", "desc");

        List<Map<String, Object>> mapList = new ArrayList<>();
        // The preference value is parsed as a decimal BigInteger; text that is not a whole number
        // throws NumberFormatException here.
        BigInteger mCJJXSID = new BigInteger(PreferenceController.getPreferenceZZJGID().toString());
        // The submitted tab sends two maps (SHZT 0, or SHZT 1 with WBSHZT 0), the rechecked tab
        // sends one with DDZT 1, and any other title sends two with DDZT 2 and 3.
        if (getString(R.string.submitted).equals(title)) {
            Map<String, Object> stringMap2 = new HashMap<>();
            stringMap2.put("DDLX", "5");
            stringMap2.put("CJJXSID", mCJJXSID);
            stringMap2.put("DDZT", "0");
            stringMap2.put("SHZT", "0");
            // "%" + "" + "%" gives "%%", the same pattern getSearchData uses for empty search
            // text.
            stringMap2.put("DDB.GUID", Arrays.asList("like", "%" + "" + "%"));
            mapList.add(stringMap2);

            Map<String, Object> stringMap3 = new HashMap<>();
            stringMap3.put("DDLX", "5");
            stringMap3.put("CJJXSID", mCJJXSID);
            stringMap3.put("DDZT", "0");
            stringMap3.put("SHZT", "1");
            stringMap3.put("WBSHZT", "0");
            stringMap3.put("DDB.GUID", Arrays.asList("like", "%" + "" + "%"));
            mapList.add(stringMap3);
        } else if (getString(R.string.rechecked).equals(title)) {
            Map<String, Object> stringMap4 = new HashMap<>();
            stringMap4.put("DDLX", "5");
            stringMap4.put("CJJXSID", mCJJXSID);
            stringMap4.put("DDZT", "1");
            stringMap4.put("DDB.GUID", Arrays.asList("like", "%" + "" + "%"));
            mapList.add(stringMap4);
        } else {
            Map<String, Object> stringMap5 = new HashMap<>();
            stringMap5.put("DDLX", "5");
            stringMap5.put("CJJXSID", mCJJXSID);
            stringMap5.put("DDZT", "2");
            stringMap5.put("DDB.GUID", Arrays.asList("like", "%" + "" + "%"));
            mapList.add(stringMap5);

            Map<String, Object> stringMap6 = new HashMap<>();
            stringMap6.put("DDLX", "5");
            stringMap6.put("CJJXSID", mCJJXSID);
            stringMap6.put("DDZT", "3");
            stringMap6.put("DDB.GUID", Arrays.asList("like", "%" + "" + "%"));
            mapList.add(stringMap6);
        }
        mapParam.put("DDB", mapList);
        mapParam.put("flag", 0);
        mapParam.put("SFXD", "1");
    }

    @Override
    protected BaseCommon001AdapterImp makeAdapter() {
        // The adapter is given the base class's ddbList and this fragment as the source of the
        // display callbacks below.
        return new Common001AdapterDDB(getContext(), ddbList, this);
    }

    @Override
    protected void getData(int page) {
        // Only the Page entry changes per call; the filters are whatever initParams, resetParams
        // or getSearchData last left in mapParam.
        pageParam.put("Page", String.valueOf(page));
        DBNet.DiaoBoShenHeLieBiao(mapParam, null, pageParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // A reply that arrives while isFragmentAlive is false is dropped, so no base hook
                // runs.
                if (!isFragmentAlive) {
                    return;
                }
                CRKModel004 crkModel004 = (CRKModel004) data;
                // A null model is handled as a failed load, not as an empty page.
                if (crkModel004 == null) {
                    onGetDataFailure();
                } else {
                    onGetDataSuccess(crkModel004.getDDB(), crkModel004.getTotal());
                }
            }

            @Override
            public void onFailure(long errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (!isFragmentAlive) {
                    return;
                }
                onGetDataFailure();
            }
        });
    }

    @Override
    protected void resetParams() {
        // Puts the empty-search "%%" pattern back into every filter map and skips null entries.
        List<Map<String, Object>> listDDB = (List<Map<String, Object>>) mapParam.get("DDB");
        if (listDDB != null) {
            for (Map<String, Object> mapDDB : listDDB) {
                if (mapDDB == null) {
                    continue;
                }
                mapDDB.put("DDB.GUID", Arrays.asList("like", "%" + "" + "%"));
            }
        }
    }

    @Override
    protected void getSearchData(String search) {
        // A search always restarts from page 1, both in the page field and in pageParam.
        page = 1;
        pageParam.put("Page", String.valueOf(1));
        List<Map<String, Object>> listDDB = (List<Map<String, Object>>) mapParam.get("DDB");
        if (listDDB != null) {
            for (Map<String, Object> mapDDB : listDDB) {
                if (mapDDB == null) {
                    continue;
                }
                // Null or empty text gives "%%"; for example "123" becomes "%123%", sent as
                // ["like", "%123%"].
                String searchGUID = TextUtils.isEmpty(search) ? "%%" : ("%" + search + "%");
                mapDDB.put("DDB.GUID", Arrays.asList("like", searchGUID));
            }
        }
        // Same request as getData, but the results go to onSearchSuccess and onSearchFailure
        // instead.
        DBNet.DiaoBoShenHeLieBiao(mapParam, null, pageParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isFragmentAlive) {
                    return;
                }
                CRKModel004 crkModel004 = (CRKModel004) data;
                if (crkModel004 == null) {
                    onSearchFailure();
                } else {
                    onSearchSuccess(crkModel004.getDDB(), crkModel004.getTotal());
                }
            }

            @Override
            public void onFailure(long errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (!isFragmentAlive) {
                    return;
                }
                onSearchFailure();
            }
        });
    }

    @Override
    protected void onItemClicked(DDB ddb) {
        Intent intent = new Intent(getActivity(), JSCG002.class);
        // toString is called on getGUID, so the GUID must be non-null here; a missing FWHTID is
        // sent as an empty string instead.
        intent.putExtra("DDID", ddb.getGUID().toString());
        String fwhtid = ddb.getFWHTID();
        if (fwhtid == null) {
            fwhtid = "";
        }
        intent.putExtra("FWHTID", fwhtid);
        // Started from the host activity, so the result for request code 100 reaches the
        // activity's onActivityResult, not this fragment's.
        getActivity().startActivityForResult(intent, 100);
    }

    @Override
    public boolean isTransform() {
        return false;
    }

    @Override
    public boolean isNeedExtraTopInfo() {
        return false;
    }

    @Override
    public boolean isDBModule() {
        return false;
    }

    @Override
    public BaseCommon001AdapterImp.ExtraTopInfoType getExtraTopInfoType() {
        return null;
    }

    @Override
    public BaseCommon001AdapterImp.DBInfoType getDBInfoType() {
        return null;
    }

    @Override
    public String getCompanyName(DDB ddb) {
        if (ddb == null) {
            return "";
        }
        // A null row gives an empty name rather than throwing.
        return ddb.getSHJXSMC();
    }

    @Override
    public boolean isShowStatus() {
        return true;
    }

    @Override
    public String getStatus(DDB ddb) {
        if (ddb == null) {
            return "";
        }
        return ddb.BGCGSTATE(1, getContext());
    }

    @Override
    public int getStatusColor(DDB ddb) {
        // On the returned tab every row is gray. On other tabs only the three status texts below
        // are gray, and all other rows, a null row included, use colorJianhuoQTKW.
        if (getString(R.string.returned).equals(title)) {
            return getResources().getColor(R.color.gray);
        } else {
            if (ddb == null) {
                return getResources().getColor(R.color.colorJianhuoQTKW);
            }
            // Uses the same call as getStatus, so the color follows the label shown.
            String status = ddb.BGCGSTATE(1, getContext());
            if (getString(R.string.Has_the_cancellation).equals(status) ||
                    getString(R.string.recheckRefuse).equals(status) ||
                    getString(R.string.RecheckandReturn).equals(status)) {
                return getResources().getColor(R.color.gray);
            }
            return getResources().getColor(R.color.colorJianhuoQTKW);
        }
    }
}
