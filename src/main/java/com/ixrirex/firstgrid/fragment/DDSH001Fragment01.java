/*
 * Shows one tab of a paged DDB order list, chosen by title, on top of BaseCommon001Fragment,
 * querying BHCGNet.SearchNeedPageItem with pageParam and mapParam. initParams maps the title to a
 * "state" value and puts two empty maps, "dd_condition" and "other_condition", into mapParam;
 * these maps are then changed in place for the fragment's life. refreshFilterOrder stores new
 * filter values in the search fields and starts either a full refresh or search(guid);
 * getSearchData copies those fields into the two maps, and resetParams removes them again. The
 * remaining overrides pick each row's status text and colour and the options for
 * Common001AdapterDDB.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ddsh.DDSH002;
import com.ixrirex.firstgrid.api.BHCGNet;
import com.ixrirex.firstgrid.base.BaseCommon001AdapterImp;
import com.ixrirex.firstgrid.base.BaseCommon001Fragment;
import com.ixrirex.firstgrid.base.Common001AdapterDDB;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel004;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DDSH001Fragment01 extends BaseCommon001Fragment<com.ixrirex.firstgrid.model.DDB> {
    /**
     * The filter values last applied by refreshFilterOrder; null or empty means that filter is
     * off. getSearchData reads them, and refreshFilterOrder compares against them to skip a
     * repeat.
     */
    private String searchDDLX = null;
    private BigInteger searchJXSID = null;
    private BigInteger searchYYID = null;
    private String searchYSXM = null;
    private String searchYQZT = null;

    @Override
    protected void initParams() {
        // Fifteen rows per page; getData overwrites the Page entry for each request.
        pageParam.put("PageSize","15");
        pageParam.put("Page", "1");
        pageParam.put("SortBy", "default");
        pageParam.put("SortOrder", "desc");
        page = 1;
        // A title matching none of the four strings leaves mapParam without any "state" key.
        if(getString(R.string.orderOutCheck_daishenghe).equals(title)){
            mapParam.put("state", "0");
        }else if(getString(R.string.rechecked).equals(title)){
            mapParam.put("state", "1");
        }else if(getString(R.string.returned).equals(title)){
            mapParam.put("state", "2");
        }else if(getString(R.string.changedOrder).equals(title)){
            mapParam.put("state", "3");
        }
        // Both maps must stay in mapParam: getSearchData and resetParams fetch them by key and
        // skip their work when either is missing.
        Map<String,Object> searchMap = new HashMap<String,Object>();
        mapParam.put("dd_condition",searchMap);
        Map<String,Object> searchMap2 = new HashMap<String,Object>();
        mapParam.put("other_condition",searchMap2);
    }

    @Override
    protected BaseCommon001AdapterImp makeAdapter() {
        return new Common001AdapterDDB(getContext(), ddbList, this);
    }

    @Override
    protected void getData(int page) {
        // The page to load is written as a decimal string, e.g. page 2 gives "2"; replies arriving
        // after the fragment is gone are dropped below.
        pageParam.put("Page",page+"");
        BHCGNet.SearchNeedPageItem(mapParam,null,pageParam,true,new ABSHttpCallback(){
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                if(!isFragmentAlive) return;
                CRKModel004 cRKModel004 = (CRKModel004)o;
                // A null reply counts as a failure, not as an empty page.
                if(cRKModel004 == null){
                    onGetDataFailure();
                    return;
                }
                onGetDataSuccess(cRKModel004.getDDB(),cRKModel004.getTotal());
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
        // Keys are removed, not blanked, so a reset request carries the two maps empty; the search
        // fields are left untouched, so the next getSearchData writes them back.
        Map dd_data = (Map) mapParam.get("dd_condition");
        if(dd_data != null){
            if(dd_data.containsKey("DDLX")){
                dd_data.remove("DDLX");
            }
            if(dd_data.containsKey("DDID")){
                dd_data.remove("DDID");
            }
            if(dd_data.containsKey("CJJXSID")){
                dd_data.remove("CJJXSID");
            }
            if(dd_data.containsKey("YYID")){
                dd_data.remove("YYID");
            }
            if(dd_data.containsKey("YQZT")){
                dd_data.remove("YQZT");
            }
        }

        Map other_data = (Map) mapParam.get("other_condition");
        if(other_data != null){
            if(other_data.containsKey("YSXM")){
                other_data.remove("YSXM");
            }
        }
    }

    @Override
    protected void getSearchData(String guid) {
        page = 1;
        pageParam.put("Page","1");
        // Each filter is put when set and removed when empty, so a value from an earlier search
        // never lingers in the shared maps.
        Map dd_data = (Map) mapParam.get("dd_condition");
        if(dd_data != null){
            if(!TextUtils.isEmpty(searchDDLX)){
                // DDLX is sent as a one-element list, e.g. searchDDLX "2" gives ["2"].
                dd_data.put("DDLX", Arrays.asList(searchDDLX));
            }else{
                if(dd_data.containsKey("DDLX")){
                    dd_data.remove("DDLX");
                }
            }

            // The order id comes from the guid argument, not from searchOrder.
            if(!TextUtils.isEmpty(guid)){
                dd_data.put("DDID", guid);
            }else{
                if(dd_data.containsKey("DDID")){
                    dd_data.remove("DDID");
                }
            }

            if(searchJXSID != null){
                dd_data.put("CJJXSID", searchJXSID);
            }else{
                if(dd_data.containsKey("CJJXSID")){
                    dd_data.remove("CJJXSID");
                }
            }

            if(searchYYID != null){
                dd_data.put("YYID", searchYYID);
            }else{
                if(dd_data.containsKey("YYID")){
                    dd_data.remove("YYID");
                }
            }

            if(!TextUtils.isEmpty(searchYQZT)){
                dd_data.put("YQZT", searchYQZT);
            }else{
                if(dd_data.containsKey("YQZT")){
                    dd_data.remove("YQZT");
                }
            }
        }

        Map other_data = (Map) mapParam.get("other_condition");
        if(other_data != null){
            // YSXM goes into other_condition, unlike the other filters, which go into
            // dd_condition.
            if(!TextUtils.isEmpty(searchYSXM)){
                other_data.put("YSXM", searchYSXM);
            }else{
                if(other_data.containsKey("YSXM")){
                    other_data.remove("YSXM");
                }
            }
        }
        BHCGNet.SearchNeedPageItem(mapParam,null,pageParam,true,new ABSHttpCallback(){
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                if(!isFragmentAlive) return;
                CRKModel004 cRKModel004 = (CRKModel004)o;
                if(cRKModel004 == null){
                    onSearchFailure();
                    return;
                }
                onSearchSuccess(cRKModel004.getDDB(),cRKModel004.getTotal());
            }

            @Override
            public void onFailure(long errorCode, String msg) {
                super.onFailure(errorCode, msg);
                if(!isFragmentAlive) return;
                onSearchFailure();
            }
        });
    }

    //订单
    public class DDB {
        /**
         * This inner DDB shares its simple name with the model DDB used as the row type, which is
         * why the model is written fully qualified throughout the file.
         */
        private String DDZT;//订单状态
        private BigInteger SHJXSID;
        private BigInteger CJJXSID;
        private List<String> DDLX;
        private String WBSHZT;
        private String SHZT;

        public String getSHZT() {
            return SHZT;
        }

        public void setSHZT(String SHZT) {
            this.SHZT = SHZT;
        }

        public BigInteger getCJJXSID() {
            return CJJXSID;
        }

        public void setCJJXSID(BigInteger CJJXSID) {
            this.CJJXSID = CJJXSID;
        }

        public List<String> getDDLX() {
            return DDLX;
        }

        public void setDDLX(List<String> DDLX) {
            this.DDLX = DDLX;
        }

        public String getWBSHZT() {
            return WBSHZT;
        }

        public void setWBSHZT(String WBSHZT) {
            this.WBSHZT = WBSHZT;
        }

        public String getDDZT() {
            return DDZT;
        }

        public void setDDZT(String DDZT) {
            this.DDZT = DDZT;
        }

        public BigInteger getSHJXSID() {
            return SHJXSID;
        }

        public void setSHJXSID(BigInteger SHJXSID) {
            this.SHJXSID = SHJXSID;
        }
    }

    public void refreshFilterOrder(String guid, String DDLX, BigInteger JXSID, String YQZT, BigInteger YYID, String YSXM, boolean isNeedRefresh2){
        // The call is skipped only when neither isNeedRefresh2 nor the inherited isNeedRefresh
        // asks for one and all six values equal the stored ones after Util.objectTostring; e.g.
        // with two calls passing guid "A", no other filter and both flags false, the second
        // returns at once.
        boolean isNoNeedReresh = !isNeedRefresh2 &&
                !isNeedRefresh &&
                Util.objectTostring(searchOrder).equals(Util.objectTostring(guid)) &&
                Util.objectTostring(searchDDLX).equals(Util.objectTostring(DDLX)) &&
                Util.objectTostring(searchJXSID).equals(Util.objectTostring(JXSID)) &&
                Util.objectTostring(searchYYID).equals(Util.objectTostring(YYID)) &&
                Util.objectTostring(searchYSXM).equals(Util.objectTostring(YSXM)) &&
                Util.objectTostring(searchYQZT).equals(Util.objectTostring(YQZT));
        if(isNoNeedReresh) return;
        // Clearing isNeedRefresh here means a pending forced refresh is used up by this call.
        isNeedRefresh = false;
        searchOrder = guid;
        lastSearchOrder = guid;
        searchDDLX = DDLX;
        searchJXSID = JXSID;
        searchYYID = YYID;
        searchYSXM = YSXM;
        searchYQZT = YQZT;
        // An empty guid is stored as null, not as the empty value passed in.
        if(StringUtils.isEmpty(guid)){
            searchOrder = null;
            lastSearchOrder = null;
        }
        // With every filter empty the list is fully refreshed; with any filter set, the search
        // path runs with guid.
        if(StringUtils.isEmpty(guid) && StringUtils.isEmpty(DDLX) && JXSID == null && YYID == null && StringUtils.isEmpty(YSXM) && StringUtils.isEmpty(YQZT)) {
            // Through refreshSearchOrder, a load under way is followed by the reload.
            refreshSearchOrder(null, true);
        }else{
            search(guid);
        }
    }


    @Override
    protected void onItemClicked(com.ixrirex.firstgrid.model.DDB data) {
        Intent intent = new Intent(getActivity(), DDSH002.class);
        intent.putExtra("DDID", Util.objectTostring(data.getGUID()));
        intent.putExtra("YYMC",data.getYYMC());
        intent.putExtra("FWHTID", data.getFWHTID() == null?"":data.getFWHTID());
        intent.putExtra("type", title);
        // Started through the host activity with request code 100, so the result reaches that
        // activity's onActivityResult rather than this fragment's.
        getActivity().startActivityForResult(intent,100);
    }

    @Override
    public boolean isNeedExtraTopInfo() {
        // This list never shows extra top info, so getExtraTopInfoType returns null.
        return false;
    }

    @Override
    public BaseCommon001AdapterImp.ExtraTopInfoType getExtraTopInfoType() {
        return null;
    }

    @Override
    public String getCompanyName(com.ixrirex.firstgrid.model.DDB data) {
        return data==null?"":data.getCJJXSMC();
    }

    @Override
    public String getStatus(com.ixrirex.firstgrid.model.DDB data) {
        // Rows whose getDDLX() equals "2" take their text from BGCGSTATE with 0; all others from
        // BGCGSTATE with 2.
        if("2".equals(data.getDDLX())){
            return data==null?"":data.BGCGSTATE(0,getContext());
        }
        return data==null?"":data.BGCGSTATE(2,getContext());
    }

    @Override
    public int getStatusColor(com.ixrirex.firstgrid.model.DDB data) {
        // On the changedOrder tab every row is gray, before data is even looked at; otherwise null
        // data gets the default colour.
        if(getString(R.string.changedOrder).equals(title)){
            return getResources().getColor(R.color.gray);
        }
        if(data == null){
            return getResources().getColor(R.color.colorJianhuoQTKW);
        }
        String status = "";
        if("2".equals(data.getDDLX())){
            status = data.BGCGSTATE(0,getContext());
        }else{
            status = data.BGCGSTATE(2,getContext());
        }
        // Gray marks the three status texts matched here; any other status keeps the default
        // colour.
        if(getString(R.string.Has_the_cancellation).equals(status) || getString(R.string.recheckRefuse).equals(status) || getString(R.string.RecheckandReturn).equals(status)){
            return getResources().getColor(R.color.gray);
        }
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
        // Only the changedOrder tab reports true.
        return getResources().getString(R.string.changedOrder).equals(title);
    }

    @Override
    public BaseCommon001AdapterImp.DBInfoType getDBInfoType() {
        return null;
    }

}
