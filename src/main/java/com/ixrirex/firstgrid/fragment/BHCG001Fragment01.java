/*
 * Shows one tab of a paged order list. The tab title picks a "state" filter, and every request
 * carries an order-type list holding only "1" plus a DDID search field. initParams fills the
 * inherited pageParam and mapParam maps, and getData and getSearchData send those same maps
 * through BHCGNet.SearchNeedPageItem, so any change to them persists for later pages. Replies
 * arrive as CRKModel004 and go to the base class's success or failure handlers. The remaining
 * overrides tell the shared DDB adapter what each row shows and which screen a tap opens.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.bhcg.BHCG004;
import com.ixrirex.firstgrid.api.BHCGNet;
import com.ixrirex.firstgrid.base.BaseCommon001AdapterImp;
import com.ixrirex.firstgrid.base.BaseCommon001Fragment;
import com.ixrirex.firstgrid.base.Common001AdapterDDB;
import com.ixrirex.firstgrid.model.CRKModel004;
import com.ixrirex.firstgrid.model.DDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import java.util.ArrayList;
import java.util.List;

public class BHCG001Fragment01 extends BaseCommon001Fragment<DDB> {

    @Override
    protected void initParams() {
        // Fifteen rows per request, starting at page 1. getData later overwrites only "Page", so
        // the size and sort order stay fixed.
        pageParam.put("PageSize", "15");
        pageParam.put("Page", "1");
        pageParam.put("SortBy", "default");
        pageParam.put("SortOrder", "desc");

        page = 1;

        // Each known tab title maps to a state code. A title matching none of the three leaves
        // "state" unset, so the request is sent without that filter.
        if (getString(R.string.submitted).equals(title)) {
            mapParam.put("state", "0");
        }else if (getString(R.string.rechecked).equals(title)) {
            mapParam.put("state", "1");
        }else if (getString(R.string.returned).equals(title)) {
            mapParam.put("state", "2");
        }

        List<String> DDLList = new ArrayList<>();
        DDLList.add("1");
        // Stored as a DD_Condition object rather than a map, because resetParams and getSearchData
        // cast it back and edit DDID in place.
        DD_Condition dd_condition = new DD_Condition();
        dd_condition.setDDLX(DDLList);
        dd_condition.setDDID("");
        mapParam.put("dd_condition", dd_condition);

        mapParam.put("identity", "lowwer");
        mapParam.put("SFXD", "1");
    }

    @Override
    protected BaseCommon001AdapterImp makeAdapter() {
        return new Common001AdapterDDB(getContext(), ddbList, BHCG001Fragment01.this);
    }

    @Override
    protected void getData(int page) {
        // Only the page number changes between calls. For page 3 the request carries Page "3" with
        // the same PageSize "15" and the same filters.
        pageParam.put("Page", String.valueOf(page));

        BHCGNet.SearchNeedPageItem(mapParam, null, pageParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The reply can arrive after the fragment has been torn down, and returning early
                // keeps the callback from touching a dead view.
                if (!isFragmentAlive) {
                    return;
                }

                CRKModel004 crkModel004 = (CRKModel004) data;

                // A null model is handled like a network failure, so the list shows its failure
                // state instead of calling getDDB on null.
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
        // Clearing DDID in place keeps the order-type list ["1"] and the state filter, so only the
        // search text is dropped.
        DD_Condition dd_condition = (DD_Condition) mapParam.get("dd_condition");
        if (dd_condition != null) {
            dd_condition.setDDID("");
        }
    }

    @Override
    protected void getSearchData(String condition) {
        // A search always restarts from page 1, so its result replaces the list from the top
        // instead of continuing from the current page.
        page = 1;
        pageParam.put("Page", "1");

        DD_Condition dd_condition = (DD_Condition) mapParam.get("dd_condition");
        if (dd_condition != null) {
            // Null or empty input becomes "", the same value initParams sets, so an empty search
            // lists the whole tab again.
            dd_condition.setDDID(TextUtils.isEmpty(condition) ? "" : condition);
        }

        BHCGNet.SearchNeedPageItem(mapParam, null, pageParam, true, new ABSHttpCallback() {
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
        Intent intent = new Intent(getContext(), BHCG004.class);
        intent.putExtra("DDID", ddb.getGUID().toString());
        String fwhtid = ddb.getFWHTID();
        intent.putExtra("FWHTID", fwhtid == null ? "" : fwhtid);
        // Started on the hosting activity with request code 100, so the detail screen's result
        // goes to the activity's onActivityResult, not to this fragment.
        getActivity().startActivityForResult(intent, 100);
    }

    @Override
    public String getCompanyName(DDB ddb) {
        return ddb == null ? "" : ddb.getSHJXSMC();
    }

    @Override
    public String getStatus(DDB ddb) {
        return ddb == null ? "" : ddb.BGCGSTATE(1, getContext());
    }

    @Override
    public int getStatusColor(DDB ddb) {
        // Rows in the returned tab are drawn gray, and every other tab uses the common status
        // color.
        if (getString(R.string.returned).equals(title)) {
            return getResources().getColor(R.color.gray);
        }
        return getResources().getColor(R.color.colorJianhuoQTKW);
    }

    @Override
    public BaseCommon001AdapterImp.DBInfoType getDBInfoType() {
        return null;
    }

    @Override
    public BaseCommon001AdapterImp.ExtraTopInfoType getExtraTopInfoType() {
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
    public boolean isShowStatus() {
        return true;
    }

    @Override
    public boolean isTransform() {
        return false;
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
