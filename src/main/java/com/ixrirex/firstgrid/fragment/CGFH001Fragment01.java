/*
 * Loads a paged list of order records for a recheck screen and lets the user search it by order
 * number. The list filter is built once in initParams: a "state" flag chosen from the screen title
 * and a fixed order-type list. getData sends the filter with a page number, and getSearchData
 * sends it with the order number added. Both requests post their results to the inherited list
 * callbacks, but only while the fragment is alive. Tapping a row opens one of two detail screens,
 * depending on the order type's display text.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Intent;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.cgfh.CGFH002;
import com.ixrirex.firstgrid.activity.ddzx.DDZX001;
import com.ixrirex.firstgrid.activity.ssdd.SSDD003;
import com.ixrirex.firstgrid.api.CGFHNet;
import com.ixrirex.firstgrid.base.BaseCommon001AdapterImp;
import com.ixrirex.firstgrid.base.BaseCommon001Fragment;
import com.ixrirex.firstgrid.base.Common001AdapterDDB;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel004;
import com.ixrirex.firstgrid.model.DDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import java.util.Arrays;
import java.util.HashMap;

public class CGFH001Fragment01 extends BaseCommon001Fragment<DDB> {

    @Override
    protected void initParams() {
        // Paging defaults are 15 rows per page, starting on page 1, with the default sort in
        // descending order; the page field is kept equal to the "Page" value.
        pageParam.put("PageSize", "15");
        pageParam.put("Page", "1");
        pageParam.put("SortBy", "default");
        pageParam.put("SortOrder", "desc");
        page = 1;
        // The title picks the status filter: waitInnerRecheck sends "0" and innerRechecked sends
        // "1"; any other title adds no "state" key here.
        if (getString(R.string.waitInnerRecheck).equals(title)) {
            mapParam.put("state", "0");
        } else if (getString(R.string.innerRechecked).equals(title)) {
            mapParam.put("state", "1");
        }

        // Every request carries this nested condition map, and its order-type list is fixed to "1"
        // and "5"; getSearchData and resetParams later write DDID into this same map, so they
        // depend on the "dd_condition" key.
        HashMap<String, Object> dd_condition = new HashMap<>();
        //订单类型------------------
        dd_condition.put("DDLX", Arrays.asList(new String[]{"1", "5"}));
        mapParam.put("dd_condition", dd_condition);
        // An empty "other_condition" map is sent along with each request.
        mapParam.put("other_condition", new HashMap<>());

    }

    @Override
    protected BaseCommon001AdapterImp makeAdapter() {
        // The adapter shows ddbList and calls back into this fragment for each row's company name,
        // status, status colour and display flags.
        return new Common001AdapterDDB(getContext(),ddbList,this);
    }
    @Override
    protected void getData(int page) {
        // Only the page number changes between calls, so getData(3) sends "Page"="3" with the same
        // mapParam filters.
        pageParam.put("Page",String.valueOf(page));
        CGFHNet.SearchNeedPageItem(mapParam, null, pageParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // A response that arrives after the fragment is gone is dropped, so it never
                // reaches the list callbacks.
                if(!isFragmentAlive) return ;

                CRKModel004 thisObject = (CRKModel004) data;
                // A null model counts as a failed load.
                if (thisObject == null) {
                    onGetDataFailure();
                    return ;
                }
                onGetDataSuccess(thisObject.getDDB(),thisObject.getTotal());
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if(!isFragmentAlive) return ;
                onGetDataFailure();
            }
        });
    }

    @Override
    protected void resetParams() {
        // Clearing sets DDID to an empty string, so the key is still sent; if dd_condition is
        // missing, nothing happens.
        HashMap<String, Object> dd_condition = (HashMap<String, Object>) mapParam.get("dd_condition");
        if (dd_condition != null) {
            dd_condition.put("DDID", "");
        }
    }

    @Override
    protected void getSearchData(String orderNumber) {
        // A search always starts again from the first page, so the page field and the "Page" value
        // are both reset.
        page = 1;
        pageParam.put("Page","1");
        HashMap<String, Object> dd_condition = (HashMap<String, Object>) mapParam.get("dd_condition");
        if (dd_condition != null) {
            // The order number is saved in the shared condition map, so later getData pages keep
            // this filter until resetParams clears it.
            dd_condition.put("DDID", orderNumber);
        }
        CGFHNet.SearchNeedPageItem(mapParam, null, pageParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if(!isFragmentAlive) return ;

                CRKModel004 thisObject = (CRKModel004) data;
                if (thisObject == null) {
                    onSearchFailure();
                    return ;
                }
                onSearchSuccess(thisObject.getDDB(),thisObject.getTotal());
            }

            @Override
            public void onFailure(long code, String msg) {
                super.onFailure(code, msg);
                if(!isFragmentAlive) return ;
                onSearchFailure();
            }
        });
    }

    @Override
    protected void onItemClicked(DDB lmResultsModel) {
        // The order type code is turned into its display text, and that text decides the target:
        // anything other than the ckfh_ssdd text goes to CGFH002.
        String ddlx = DDZX001.DDLXText(lmResultsModel.getDDLX());
        if (!ddlx.equals(getString(R.string.ckfh_ssdd))) {
            Intent intent = new Intent(getActivity(), CGFH002.class);
            intent.putExtra("DDID", Util.objectTostring(lmResultsModel.getGUID()));
            intent.putExtra("YYMC",lmResultsModel.getYYMC());
            intent.putExtra("type", title);
            // This is started through the host activity with request code 100, so the result goes
            // to that activity's onActivityResult.
            getActivity().startActivityForResult(intent, 100);
        }else {
            // The ckfh_ssdd type opens SSDD003 and does not wait for a result.
            Intent intent = new Intent(getActivity(), SSDD003.class);
            intent.putExtra("DDID", Util.objectTostring(lmResultsModel.getGUID()));
            intent.putExtra("type", title);
            startActivity(intent);
        }
    }

    @Override
    public String getCompanyName(DDB lmResultsModel) {
        return lmResultsModel == null ? "" : lmResultsModel.getSHJXSMC();
    }

    @Override
    public String getStatus(DDB lmResultsModel) {
        // Both this method and getStatusColor call BGCGSTATE with argument 1, so the colour always
        // matches the status text shown.
        return lmResultsModel == null ? "" : lmResultsModel.BGCGSTATE(1,getContext());
    }

    @Override
    public int getStatusColor(DDB lmResultsModel) {
        if (lmResultsModel == null)
            return getResources().getColor(R.color.colorJianhuoQTKW);
        String state = lmResultsModel.BGCGSTATE(1,getContext());
        // Cancelled, refused and returned states are shown in gray; every other state, and a null
        // row, uses colorJianhuoQTKW.
        if (getString(R.string.Has_the_cancellation).equals(state) || getString(R.string.recheckRefuse).equals(state) || getString(R.string.RecheckandReturn).equals(state)) {
            return getResources().getColor(R.color.gray);
        }
        return getResources().getColor(R.color.colorJianhuoQTKW);
    }

    @Override
    public boolean isShowStatus() {
        // The adapter is set to show the status and to use no transform, no extra top info and no
        // DB module, so the two info-type getters below return null.
        return true;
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
    public BaseCommon001AdapterImp.DBInfoType getDBInfoType() {
        return null;
    }

    @Override
    public BaseCommon001AdapterImp.ExtraTopInfoType getExtraTopInfoType() {
        return null;
    }
}
