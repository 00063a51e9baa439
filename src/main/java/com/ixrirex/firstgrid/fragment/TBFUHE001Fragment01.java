/*
 * Lists orders of type 7 or 8 for the inner-recheck tabs, and picks the awaiting or done filter by
 * comparing the inherited title with string resources. initParams builds the CRKDB condition.
 * getData and getSearchData send the shared mapParam and pageParam through the same CRKNet query,
 * while search keys are kept in a separate SXTJ map that is created on the first non-empty search.
 * Replies go to the base-class success or failure callbacks, the hooks below set each row's status
 * text, and a tap opens CKFH002 with the order id, tab title and status.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ckfh.CKFH002;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.base.BaseCommon001AdapterImp;
import com.ixrirex.firstgrid.base.BaseCommon001Fragment;
import com.ixrirex.firstgrid.base.Common001AdapterDDB;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel012;
import com.ixrirex.firstgrid.model.DDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class TBFUHE001Fragment01 extends BaseCommon001Fragment<DDB> {
    //    根据状态未复核SHZT = 0 ，或者已复核SHZT = 1或者2
    @Override
    protected void initParams() {
        pageParam.put("PageSize", "15");
        pageParam.put("Page", "1");
        pageParam.put("SortBy", "default");
        pageParam.put("SortOrder", "desc");
        page = 1;
        Map<String, Object> db_condition = new HashMap<>();
//        根据DDLX
        db_condition.put("DDLX", new ArrayList<String>(Arrays.asList("7", "8")));
        db_condition.put("CKRK", "0");
        // The waiting tab matches SHZT 0, and the rechecked tab matches SHZT 1 or 2 and also sorts
        // by GUID. A title matching neither sends no SHZT, so no recheck-state filter is applied.
        if(getString(R.string.waitInnerRecheck).equals(title)){
            db_condition.put("SHZT", new ArrayList<String>(Arrays.asList("0")));
        }else if(getString(R.string.innerRechecked).equals(title)){
            // This overwrites the "default" SortBy put above, so it must stay after those puts.
            pageParam.put("SortBy", "GUID");
            db_condition.put("SHZT", new ArrayList<String>(Arrays.asList("1","2")));
        }
//        请求条件
        mapParam.put("CRKDB", db_condition);
    }

    @Override
    protected BaseCommon001AdapterImp makeAdapter() {
        return new Common001AdapterDDB(getContext(), ddbList, this);
    }

    @Override
    protected void getData(int needPage) {
        String loadPageNumber = String.valueOf(needPage);
        // getData(n) sends Page n as a string and keeps PageSize 15 and the sort keys.
        pageParam.put("Page", loadPageNumber);
        CRKNet.chukufuhe_shuhouhuishoufuherukouchaxunxiangyingdingdanliebiao(mapParam, null, pageParam, true,new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // A reply that arrives after the fragment is gone is dropped.
                if (!isFragmentAlive) {
                    return;
                }
                CRKModel012 loadGoodsModel = (CRKModel012) data;
                // A null model counts as a failed load.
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
        // Clears only the DDID search key from SXTJ; the CRKDB filter stays as initParams built
        // it.
        db_condition = (Map<String, Object>) mapParam.get("SXTJ");
        if (db_condition != null) {
            db_condition.remove("DDID");
        }
    }
    @Override
    protected void getSearchData(String key) {
        Map<String, Object> maps = null;
        // A non-empty key is stored as DDID in SXTJ, and that map is created on first use since
        // initParams never adds it; an empty key removes DDID. Either way the change stays for
        // later getData calls.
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
        // Searches always request page 1 and set the inherited page counter to 1.
        page = 1;
        String loadPageNumber = String.valueOf(page);
        pageParam.put("Page", loadPageNumber);
        CRKNet.chukufuhe_shuhouhuishoufuherukouchaxunxiangyingdingdanliebiao(mapParam, null, pageParam, true,new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                if (!isFragmentAlive) {
                    return;
                }
                CRKModel012 loadGoodsModel = (CRKModel012) data;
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
        Intent intent = new Intent(getActivity(), CKFH002.class);
        intent.putExtra("DDID", Util.objectTostring(item.getGUID()));
        // The tab title travels as mTitle and the row's status text as state.
        intent.putExtra("mTitle", title);
        boolean isHuanErFP = item.getDDLX().equals("7")||item.getDDLX().equals("8");
        if(isHuanErFP == true){
            // state carries the same CRKSHZTMC text that getStatus shows in the row.
            intent.putExtra("state", item.CRKSHZTMC(getContext()));
        }else{
            intent.putExtra("state", item.CRKSHZTMC(getContext()));
        }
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
        // Status text is CRKSHZTMC for the fragment's context, and a null item gives "".
        return item.CRKSHZTMC(getContext());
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
        // No extra top info type is given, which is consistent with isNeedExtraTopInfo returning
        // false.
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
