/*
 * Lists orders of type 7 or 8 for one stock-out tab, and chooses between the waiting and done
 * filters by comparing the inherited title with a string resource. initParams fills the inherited
 * pageParam and mapParam. getData and getSearchData then send those same maps through
 * CRKNet.jianhuoListSearch, so a search key written into dd_condition stays in every later request
 * until resetParams or an empty search removes it. Replies go back to the base class through
 * onGetDataSuccess/onGetDataFailure or onSearchSuccess/onSearchFailure, and the hook methods below
 * set what each row shows and how a tap opens TBCK002.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.tbck.TBCK002;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.base.BaseCommon001AdapterImp;
import com.ixrirex.firstgrid.base.BaseCommon001Fragment;
import com.ixrirex.firstgrid.base.Common001AdapterDDB;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel004;
import com.ixrirex.firstgrid.model.DDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class TBCK001Fragment extends BaseCommon001Fragment<DDB> {
    @Override
    protected void initParams() {
        // PageSize 50000 with Page 1 lets one request return up to 50000 rows, which fits the
        // refresh-only mode set in makeAdapter.
        pageParam.put("PageSize", "50000");
        pageParam.put("Page", "1");
        pageParam.put("SortBy", "default");
        pageParam.put("SortOrder", "desc");
        page = 1;
        // The tab is chosen by text: only a title equal to the waiting-stock-out string gives CZLX
        // "0", and any other title, including null, gives "1".
        if (getResources().getString(R.string.stockWarehouseOut_waitingStockout).equals(title)) {
//            等待出库0
            mapParam.put("CZLX", "0");
        } else {
            mapParam.put("CZLX", "1");
        }
//           生库条件
        Map<String, Object> dd_condition = new HashMap<>();
        // DDLX is sent as a mutable ArrayList inside dd_condition, and getSearchData and
        // resetParams later add or remove the DDID key in this same map object.
        dd_condition.put("DDLX", new ArrayList<String>(Arrays.asList("7", "8")));
        mapParam.put("dd_condition", dd_condition);
        mapParam.put("DBCK", true);
    }

    @Override
    protected BaseCommon001AdapterImp makeAdapter() {
        // Sets the pull-to-refresh frame to refresh mode only, so the list is reloaded by pulling
        // down rather than paged.
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        // The adapter shares the inherited ddbList and gets this fragment as its third argument,
        // which carries the hook methods below.
        return new Common001AdapterDDB(getContext(), ddbList, this);
    }

    @Override
    protected void getData(int needPage) {
        String loadPageNumber = String.valueOf(needPage);
        // The requested page number overwrites Page in the shared pageParam, e.g. getData(2) sends
        // Page "2", while the other keys from initParams stay as they were.
        pageParam.put("Page", loadPageNumber);
        CRKNet.jianhuoListSearch(mapParam, null, pageParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The reply can arrive after the fragment is gone, so returning early keeps it
                // from feeding the base-class list of a dead fragment.
                if (!isFragmentAlive) {
                    return;
                }
                CRKModel004 model004 = (CRKModel004) data;
                // A null model is handled the same as a network failure.
                if (model004 == null) {
                    onGetDataFailure();
                    return;
                }
                onGetDataSuccess(model004.getDDB(), model004.getTotal());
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
        Map<String, Object> dd_condition = null;
        // dd_condition is put by initParams, so it is present once that has run; only the DDID
        // search key is dropped and the DDLX filter stays.
        dd_condition = (Map<String, Object>) mapParam.get("dd_condition");
        if (dd_condition != null) {
            dd_condition.remove("DDID");
        }
    }

    @Override
    protected void getSearchData(String key) {
        Map<String, Object> maps = null;
        // A non-empty key narrows the request to that DDID, and an empty or null key removes the
        // filter; either change stays in mapParam for later getData calls. Nothing is added when
        // dd_condition is absent.
        if (!TextUtils.isEmpty(key)) {
            maps = (Map<String, Object>) mapParam.get("dd_condition");
            if (maps != null) {
                maps.put("DDID", key);
            }
        } else {
            maps = (Map<String, Object>) mapParam.get("dd_condition");
            if (maps != null) {
                maps.remove("DDID");
            }
        }
        // A search always asks for page 1, and the inherited page counter is set to match.
        page = 1;
        String loadPageNumber = String.valueOf(page);
        pageParam.put("Page", loadPageNumber);
        CRKNet.jianhuoListSearch(mapParam, null, pageParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isFragmentAlive) {
                    return;
                }
                CRKModel004 model004 = (CRKModel004) data;
                if (model004 == null) {
                   onSearchFailure();
                    return;
                }
                onSearchSuccess(model004.getDDB(), model004.getTotal());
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
        // toString is called on the GUID directly, so this method needs an item whose GUID is set.
        Intent intent = new Intent(getActivity(), TBCK002.class);
        intent.putExtra("DDID", item.getGUID().toString());
        String status = item.DDFPDCKZT();
        // When DDFPDCKZT is empty, the state passed on falls back by tab: on the waiting tab it
        // becomes the waiting-stock-in text, and on other tabs it is CKZTMC.
        if (TextUtils.isEmpty(status)) {
            status = item.CKZTMC();
            if (getResources().getString(R.string.stockWarehouseOut_waitingStockout).equals(title)) {
                status = getString(R.string.stockIn_waitingStockIn);
            } else {
                getString(R.string.hadStockOutCount);
            }
        }
        intent.putExtra("selectState", status);
        // canPick is sent as false only outside the waiting tab; on that tab no canPick extra is
        // added.
        if (!getResources().getString(R.string.stockWarehouseOut_waitingStockout).equals(title)) {
            intent.putExtra("canPick", false);
        }
        String fwhtid = item.getFWHTID();
        // Null FWHTID and FPDID values are sent as empty strings, so both extras are always
        // present and non-null.
        intent.putExtra("FWHTID", fwhtid == null ? "" :fwhtid);
        String fpfpdid = Util.objectTostring(item.getFPDID()) ;
        intent.putExtra("FPFPDID", fpfpdid == null ? "" :fpfpdid);
        startActivity(intent);

    }

    @Override
    public BaseCommon001AdapterImp.ExtraTopInfoType getExtraTopInfoType() {
        // Rows are set up for an extra top info of type FPDID, which isNeedExtraTopInfo enables by
        // returning true.
        return BaseCommon001AdapterImp.ExtraTopInfoType.FPDID;
    }

    @Override
    public BaseCommon001AdapterImp.DBInfoType getDBInfoType() {
        return BaseCommon001AdapterImp.DBInfoType.ALL;
    }

    @Override
    public String getStatus(DDB item) {
        // Status text prefers DDFPDCKZT, then CKZTMC, then a tab default: the waiting-stock-in
        // string on the waiting tab, otherwise the stocked-out-count string. E.g. with both fields
        // empty on the waiting tab, the waiting-stock-in text is returned. A null item gives "".
        if (getResources().getString(R.string.stockWarehouseOut_waitingStockout).equals(title)) {
            if (item != null) {
                String status = item.DDFPDCKZT();
                if (TextUtils.isEmpty(status)) {
                    status = item.CKZTMC();
                    if (TextUtils.isEmpty(status)) {
                        // The default text is read through Constants.mContext, not this fragment's
                        // own context.
                        return Constants.mContext.getString(R.string.stockIn_waitingStockIn);
                    } else {
                        return status;
                    }
                } else {
                    return status;
                }
            }
        } else {
            if (item != null) {
                String status = item.DDFPDCKZT();
                if (TextUtils.isEmpty(status)) {
                    status = item.CKZTMC();
                    if (TextUtils.isEmpty(status)) {
                        return Constants.mContext.getString(R.string.hadStockOutCount);
                    } else {
                        return status;
                    }
                } else {
                    return status;
                }
            }
        }
        return "";
    }

    @Override
    public int getStatusColor(DDB item) {
        // Every row uses the same status color, whatever the item.
        return getResources().getColor(R.color.colorJianhuoQTKW);
    }

    @Override
    public String getCompanyName(DDB item) {
        return "";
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

    @Override
    public boolean isDBModule() {
        return true;
    }
}
