/*
 * Shows one tab of a stock-sales order list. The tab title sets a "state" code, and each request
 * also carries order type "1" and a DDID search field. initParams fills the inherited pageParam
 * and mapParam, and getData and getSearchData send them through BHXSNet.getBeiHuoXiaoShouPageList,
 * handing the CRKModel004 reply to the base class's success or failure handlers. Searches and
 * resets edit the DD_Condition stored under "dd_condition" in place. A tap opens BHXS003 without
 * waiting for a result.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.bhxs.BHXS003;
import com.ixrirex.firstgrid.api.BHXSNet;
import com.ixrirex.firstgrid.base.BaseCommon001AdapterImp;
import com.ixrirex.firstgrid.base.BaseCommon001Fragment;
import com.ixrirex.firstgrid.base.Common001AdapterDDB;
import com.ixrirex.firstgrid.model.CRKModel004;
import com.ixrirex.firstgrid.model.DDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import java.util.ArrayList;
import java.util.List;

public class BHXS001Fragment01 extends BaseCommon001Fragment<DDB> {

    @Override
    protected void initParams() {
        page = 1;
        pageParam.put("PageSize", "15");
        pageParam.put("Page", "1");
        pageParam.put("SortBy", "default");
        pageParam.put("SortOrder", "desc");

        // Waiting-check maps to "0", rechecked to "1" and any other title to "2", so every tab
        // sends a state.
        if (title.equals(getString(R.string.waitingCheck))) {
            mapParam.put("state", "0");
        } else if(title.equals(getString(R.string.rechecked))) {
            mapParam.put("state", "1");
        } else {
            mapParam.put("state", "2");
        }

        List<String> DDLList = new ArrayList<>();
        DDLList.add("1");
        // Kept as one DD_Condition object so later searches change only its DDID, while the order
        // types ["1"] stay the same.
        DD_Condition dd_condition = new DD_Condition();
        dd_condition.setDDLX(DDLList);
        dd_condition.setDDID("");
        mapParam.put("dd_condition", dd_condition);

        // An empty object keeps "other_condition" present in every request.
        mapParam.put("other_condition", new Object());
    }

    @Override
    protected BaseCommon001AdapterImp makeAdapter() {
        return new Common001AdapterDDB(getContext(), ddbList, BHXS001Fragment01.this);
    }

    @Override
    protected void getData(int page) {
        // Only the page changes between loads, and the filters built in initParams are sent
        // unchanged.
        pageParam.put("Page", String.valueOf(page));

        BHXSNet.getBeiHuoXiaoShouPageList(mapParam, null, pageParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Skips the update when the fragment is no longer alive, since the reply may
                // arrive after it was destroyed.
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
        // The cast holds because initParams stores a DD_Condition under this key and nothing in
        // this class replaces it.
        DD_Condition dd_condition = (DD_Condition) mapParam.get("dd_condition");
        if (dd_condition != null) {
            dd_condition.setDDID("");
        }
    }

    @Override
    protected void getSearchData(String condition) {
        page = 1;
        pageParam.put("Page", "1");

        DD_Condition dd_condition = (DD_Condition) mapParam.get("dd_condition");
        if (dd_condition != null) {
            // Empty or null text becomes "", matching the initial value, so a cleared search shows
            // the whole tab.
            dd_condition.setDDID(TextUtils.isEmpty(condition) ? "" : condition);
        }

        BHXSNet.getBeiHuoXiaoShouPageList(mapParam, null, pageParam, true, new ABSHttpCallback() {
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
        // The title is passed along so the detail screen knows the tab. startActivity is used, so
        // no result comes back here.
        Intent intent = new Intent(getActivity(), BHXS003.class);
        intent.putExtra("Title", title);
        intent.putExtra("DDID", ddb.getGUID().toString());
        startActivity(intent);
    }

    @Override
    public String getCompanyName(DDB ddb) {
        return ddb == null ? "" : ddb.getCJJXSMC();
    }

    @Override
    public BaseCommon001AdapterImp.DBInfoType getDBInfoType() {
        return null;
    }

    @Override
    public boolean isDBModule() {
        return false;
    }

    @Override
    public boolean isNeedExtraTopInfo() {
        return false;
    }

    @Override
    public BaseCommon001AdapterImp.ExtraTopInfoType getExtraTopInfoType() {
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
        // Status text comes from BGCGSTATE with argument 0 and the fragment's context, and a null
        // row shows an empty string.
        return ddb == null ? "" : ddb.BGCGSTATE(0, getContext());
    }

    @Override
    public int getStatusColor(DDB ddb) {
        // The waiting-check and rechecked tabs use the common color, while any other tab,
        // including the default state "2", is gray.
        if (title.equals(getString(R.string.waitingCheck))) {
            return getResources().getColor(R.color.colorJianhuoQTKW);
        } else if (title.equals(getString(R.string.rechecked))) {
            return getResources().getColor(R.color.colorJianhuoQTKW);
        } else {
            return getResources().getColor(R.color.gray);
        }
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
