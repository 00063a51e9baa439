/*
 * Loads and shows a list of DDB orders for one tab, chosen by title, on top of
 * BaseCommon001Fragment. initParams fills the paging map pageParam and the filter map mapParam;
 * getData and getSearchData send both to DDFPNet.getOrderDispatchPageList and pass the CRKModel004
 * reply to the base's success or failure hooks. A DD_Condition stored under "dd_condition" stays
 * in mapParam across requests: searches write its DDID and resetParams blanks it. The remaining
 * overrides tell the shared Common001AdapterDDB how to draw each row.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ddfp.DDFP002;
import com.ixrirex.firstgrid.api.DDFPNet;
import com.ixrirex.firstgrid.base.BaseCommon001AdapterImp;
import com.ixrirex.firstgrid.base.BaseCommon001Fragment;
import com.ixrirex.firstgrid.base.Common001AdapterDDB;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel004;
import com.ixrirex.firstgrid.model.DDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class DDFP001Fragment extends BaseCommon001Fragment<DDB> {
    @Override
    protected void initParams() {
        page = 1;
        // One page asks for up to 50000 rows, so a single request normally carries the whole list;
        // initUI offers pull-down refresh only.
        pageParam.put("PageSize", "50000");
        pageParam.put("Page", "1");
        pageParam.put("SortBy", "default");
        pageParam.put("SortOrder", "desc");

        // CZLX is "0" only when the title equals the OrderDispatch_waiting string; any other
        // title, null included, gives "1".
        mapParam.put("CZLX", getString(R.string.OrderDispatch_waiting).equals(title) ? "0" : "1");
        //订单
        DD_Condition data = new DD_Condition();
        // The DDLX list is fixed at these six codes and is not changed by search or reset.
        ArrayList<String> DD_item = new ArrayList<String>();
        DD_item.add("0");
        DD_item.add("1");
        DD_item.add("2");
        DD_item.add("5");
        DD_item.add("9");
        DD_item.add("C");
        data.setDDLX(DD_item);
        mapParam.put("dd_condition",data);
    }

    @Override
    protected void initUI() {
        super.initUI();

        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH); // 下拉刷新模式
    }

    @Override
    protected BaseCommon001AdapterImp makeAdapter() {
        return new Common001AdapterDDB(getContext(), ddbList, this);
    }


    //订单
    public class DD_Condition {
        /**
         * DD_Condition is the order filter held under "dd_condition"; as a non-static inner class
         * each instance keeps a reference to this fragment, and start_time stays 0 unless
         * setStart_time is called.
         */
        private ArrayList<String> DDLX;
        private long start_time;
        private String DDID;

        public ArrayList<String> getDDLX() {
            return DDLX;
        }

        public void setDDLX(ArrayList<String> DDLX) {
            this.DDLX = DDLX;
        }
        public String getDDID() {
            return DDID;
        }

        public void setDDID(String DDID) {
            this.DDID = DDID;
        }
        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }
    }


    @Override
    protected void getData(int page) {
        // The requested page is written into pageParam as a decimal string before the call, e.g.
        // page 3 gives "3".
        pageParam.put("Page",page+"");
        DDFPNet.getOrderDispatchPageList(mapParam, null, pageParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // A reply arriving after the fragment is no longer alive is dropped, so the base
                // hooks only run on a live fragment.
                if(!isFragmentAlive) return;
                CRKModel004 cRKModel004 = (CRKModel004)o;
                // A null reply is handled as a failure rather than passed on as an empty list.
                if(cRKModel004 == null){
                    onGetDataFailure();
                    return;
                }
                onGetDataSuccess(cRKModel004.getDDB(), cRKModel004.getTotal());
            }

            @Override
            public void onFailure(long errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if(!isFragmentAlive) return;
                onGetDataFailure();
            }
        });
    }

    @Override
    protected void resetParams() {
        // DDID is blanked to "", the same value a search without a guid sets, while the DDLX codes
        // are kept.
        DD_Condition dd_data = (DD_Condition) mapParam.get("dd_condition");
        if(dd_data != null){
            dd_data.setDDID("");
        }
    }

    @Override
    protected void getSearchData(String guid) {
        // A search always restarts at page 1, both in the page field and in the Page entry sent to
        // the server.
        page = 1;
        pageParam.put("Page","1");
        DD_Condition dd_data = (DD_Condition) mapParam.get("dd_condition");
        if(dd_data != null){
            dd_data.setDDID(TextUtils.isEmpty(guid)?"":guid);
        }
        DDFPNet.getOrderDispatchPageList(mapParam, null, pageParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                if(!isFragmentAlive) return;
                CRKModel004 cRKModel004 = (CRKModel004)o;
                if(cRKModel004 == null){
                    onSearchFailure();
                    return;
                }
                onSearchSuccess(cRKModel004.getDDB(), cRKModel004.getTotal());
            }

            @Override
            public void onFailure(long errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if(!isFragmentAlive) return;
                onSearchFailure();
            }
        });
    }

    @Override
    protected void onItemClicked(DDB data) {
        // FPDID is added only on the OrderDispatch_dispatched tab, and a null FWHTID is sent as
        // "".
        Intent intent = new Intent(getActivity(), DDFP002.class);
        intent.putExtra("title",title);
        intent.putExtra("DDID",data.getGUID().toString());
        if(getString(R.string.OrderDispatch_dispatched).equals(title)){
            intent.putExtra("FPDID", Util.objectTostring(data.getFPDID()));
        }
        intent.putExtra("FWHTID", data.getFWHTID() == null?"":data.getFWHTID());
        startActivity(intent);
    }

    @Override
    public boolean isNeedExtraTopInfo() {
        // Extra top info, of type FPDID, appears on every tab except the waiting one.
        return !getString(R.string.OrderDispatch_waiting).equals(title);
    }

    @Override
    public BaseCommon001AdapterImp.ExtraTopInfoType getExtraTopInfoType() {
        return BaseCommon001AdapterImp.ExtraTopInfoType.FPDID;
    }

    @Override
    public String getCompanyName(DDB data) {
        return data==null?"":data.getCJJXSMC();
    }

    @Override
    public String getStatus(DDB data) {
        // Every row shows the tab title as its status, always in the same colour.
        return title;
    }

    @Override
    public int getStatusColor(DDB data) {
        return getResources().getColor(R.color.colorJianhuoQTKW);
    }

    @Override
    public boolean isShowStatus() {
        return true;
    }

    @Override
    public boolean isDBModule() {
        return false;
    }

    @Override
    public boolean isTransform() {
        return false;
    }

    @Override
    public BaseCommon001AdapterImp.DBInfoType getDBInfoType() {
        return null;
    }
}
