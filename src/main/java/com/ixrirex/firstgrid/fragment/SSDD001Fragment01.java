/*
 * Shows a paged list of order records by filling in the hooks of a shared list fragment: request
 * parameters, network calls, filter handling and per-row display choices. initParams builds
 * pageParam and mapParam from the tab title. getData and getSearchData then send those maps
 * through one of several list calls chosen by i_yWMKID, and each callback passes the CRKModel004
 * rows and total back through the inherited success or failure methods. refreshFilterOrder stores
 * filter values in fields that getSearchData later copies into the nested condition maps, so the
 * fields must be set before a search request is built. resetParams strips those filter keys again,
 * and tapping a row opens the detail screen with the row's GUID.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ssdd.SSDD003;
import com.ixrirex.firstgrid.api.BHCGNet;
import com.ixrirex.firstgrid.api.BHXSNet;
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

public class SSDD001Fragment01 extends BaseCommon001Fragment<com.ixrirex.firstgrid.model.DDB> {
    /**
     * Filter values last applied by refreshFilterOrder, where null means no filter on that field.
     * Only the non-10186 branch of getSearchData copies them into the request.
     */
    private BigInteger searchJXSID = null;
    private BigInteger searchYYID = null;
    private String searchYSXM = null;
    @Override
    protected void initParams() {
        // Fifteen rows per page, and paging restarts at 1 whenever the parameters are built again.
        pageParam.put("PageSize","15");
        pageParam.put("SortBy","default");
        pageParam.put("SortOrder","desc");
        page = 1;
        pageParam.put("Page", "1");

        // module 10186 uses its own list API and status codes
        if (i_yWMKID == 10186){
            // The tab title picks the status filter: Status C/S/F for module 10186 and state 0/1/2
            // otherwise. A title matching none of the three strings adds no status key, so that
            // list is not filtered by status.
            if (getString(R.string.submitted).equals(title)) {
                mapParam.put("Status", "C");
            } else if (getString(R.string.rechecked).equals(title)) {
                mapParam.put("Status", "S");
            } else if (getString(R.string.returned).equals(title)) {
                mapParam.put("Status", "F");
            }
        } else{
            if (getString(R.string.submitted).equals(title)) {
                mapParam.put("state", "0");
            } else if (getString(R.string.rechecked).equals(title)) {
                mapParam.put("state", "1");
            } else if (getString(R.string.returned).equals(title)) {
                mapParam.put("state", "2");
            }
            // Only this branch creates the nested condition maps. resetParams and getSearchData
            // skip them when they are null, so for module 10186 there is nothing to fill or clear.
            // DDLX holds the single code "2", and Arrays.asList makes that list fixed-size.
            Map<String, Object> dd_condition = new HashMap<>();
            List<String> module = Arrays.asList("2");
            dd_condition.put("DDLX",module);
            mapParam.put("dd_condition",dd_condition);
            mapParam.put("other_condition",new HashMap<>());
            mapParam.put("SFXD","1");
        }

    }

    @Override
    protected BaseCommon001AdapterImp makeAdapter() {
        // The adapter shares ddbList and receives this fragment, whose getStatus, getStatusColor
        // and flag methods below shape each row.
        return new Common001AdapterDDB(getContext(),ddbList,this);
    }

    @Override
    protected void getData(int cpage) {
        // Only the page number changes here. Filter keys written into mapParam by the last search
        // stay in place, so later pages keep the current filter.
        pageParam.put("Page", String.valueOf(cpage));
        if (i_yWMKID == 10186){
            BHXSNet.getShouShuBAOTAIPageList(mapParam, null, pageParam, true, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    // A response can arrive after the fragment has gone. When isFragmentAlive is
                    // false the result is dropped and no list state is touched.
                    if(!isFragmentAlive) {
                        return;
                    }
                    // A null body is routed to onGetDataFailure rather than treated as an empty
                    // page.
                    CRKModel004 cAddr = (CRKModel004) data;
                    if (cAddr == null) {
                        onGetDataFailure();
                        return;
                    }
                    onGetDataSuccess(cAddr.getDDB(), cAddr.getTotal());
                }

                @Override
                public void onFailure(long code, String errorMessage) {
                    super.onFailure(code, errorMessage);
                    if(!isFragmentAlive) {
                        return;
                    }
                    onGetDataFailure();
                }
            });
        } else {
            // Every module other than 10186 uses this list call, with the same parameter maps.
            BHXSNet.getBeiHuoXiaoShouPageList(mapParam, null, pageParam, true, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    if(!isFragmentAlive) {
                        return;
                    }
                    CRKModel004 cAddr = (CRKModel004) data;
                    if (cAddr == null) {
                        onGetDataFailure();
                        return;
                    }
                    onGetDataSuccess(cAddr.getDDB(), cAddr.getTotal());
                }

                @Override
                public void onFailure(long code, String errorMessage) {
                    super.onFailure(code, errorMessage);
                    if(!isFragmentAlive) {
                        return;
                    }
                    onGetDataFailure();
                }
            });
        }
    }

    @Override
    protected void resetParams() {
        // This is an unchecked cast; initParams stored a HashMap<String, Object> under this key.
        // Only the filter keys that getSearchData may add are removed, while DDLX and the
        // top-level keys stay in place.
        Map<String, Object> dd_condition = (Map<String, Object>) mapParam.get("dd_condition");
        if (dd_condition != null) {
            if (dd_condition.containsKey("DDID"))
                dd_condition.remove("DDID");
            if (dd_condition.containsKey("CJJXSID"))
                dd_condition.remove("CJJXSID");
            if (dd_condition.containsKey("YYID"))
                dd_condition.remove("YYID");

        }
        Map<String, Object> other_condition = (Map<String, Object>) mapParam.get("other_condition");
        if (other_condition != null) {
            if (other_condition.containsKey("YSXM"))
                other_condition.remove("YSXM");
        }
    }

    @Override
    protected void getSearchData(String order) {
        // A search always restarts at page 1 and writes that value into pageParam before the
        // request is built.
        page = 1;
        pageParam.put("Page", "1");
        if (i_yWMKID == 10186){
            // Module 10186 takes only the order number, as a top-level DDID, and ignores the
            // JXSID, YYID and YSXM fields.
            if (!TextUtils.isEmpty(order)) {
                mapParam.put("DDID", order);
            } else {
                if (mapParam.containsKey("DDID"))
                    mapParam.remove("DDID");
            }
            BHXSNet.getShouShuBAOTAIPageList(mapParam, null, pageParam, true, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    if(!isFragmentAlive) {
                        return;
                    }
                    CRKModel004 cAddr = (CRKModel004) data;
                    if (cAddr == null) {
                        onSearchFailure();
                        return;
                    }
                    onSearchSuccess(cAddr.getDDB(), cAddr.getTotal());
                }

                @Override
                public void onFailure(long code, String errorMessage) {
                    super.onFailure(code, errorMessage);
                    if(!isFragmentAlive) {
                        return;
                    }
                    onSearchFailure();
                }
            });
        } else {
            // Each filter is written when it has a value and removed when it does not, so nothing
            // from the previous search carries over. For example, searching "A" and then searching
            // with empty text drops DDID.
            Map<String, Object> dd_condition = (Map<String, Object>) mapParam.get("dd_condition");
            if (dd_condition != null) {
                if (!TextUtils.isEmpty(order)) {
                    dd_condition.put("DDID", order);
                } else {
                    if (dd_condition.containsKey("DDID"))
                        dd_condition.remove("DDID");
                }
                if (searchJXSID != null) {
                    dd_condition.put("CJJXSID", searchJXSID);
                } else {
                    if (dd_condition.containsKey("CJJXSID"))
                        dd_condition.remove("CJJXSID");
                }
                if (searchYYID != null) {
                    dd_condition.put("YYID", searchYYID);
                } else {
                    if (dd_condition.containsKey("YYID"))
                        dd_condition.remove("YYID");
                }
            }
            Map<String, Object> other_condition = (Map<String, Object>) mapParam.get("other_condition");
            if (other_condition != null) {
                if (!TextUtils.isEmpty(searchYSXM)) {
                    other_condition.put("YSXM", searchYSXM);
                } else {
                    if (other_condition.containsKey("YSXM"))
                        other_condition.remove("YSXM");
                }
            }
            // On this path the first search page comes from SearchNeedPageItem, while later pages
            // loaded by getData use getBeiHuoXiaoShouPageList with the same mapParam.
            BHCGNet.SearchNeedPageItem(mapParam, null, pageParam, true, new ABSHttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    if(!isFragmentAlive) {
                        return;
                    }
                    CRKModel004 cAddr = (CRKModel004) data;
                    if (cAddr == null) {
                        onSearchFailure();
                        return;
                    }
                    onSearchSuccess(cAddr.getDDB(), cAddr.getTotal());
                }

                @Override
                public void onFailure(long code, String errorMessage) {
                    super.onFailure(code, errorMessage);
                    if(!isFragmentAlive) {
                        return;
                    }
                    onSearchFailure();
                }
            });
        }
    }

    /**
     * Applies the search text qc and three filters. Unless isDelay or isNeedRefresh is set, it
     * returns early when all four match the stored values compared as strings. For example, with
     * stored order "100" and the same other filters, calling again with "100" sends no request.
     */
    public void refreshFilterOrder(String qc, BigInteger jxsid,BigInteger yyid,String cXM,boolean isDelay) {
        if(!isDelay) {
            if (!isNeedRefresh) {
                if (Util.objectTostring(searchOrder).equals(Util.objectTostring(qc))
                        && Util.objectTostring(searchJXSID).equals(Util.objectTostring(jxsid))
                        && Util.objectTostring(searchYYID).equals(Util.objectTostring(yyid))
                        && Util.objectTostring(searchYSXM).equals(Util.objectTostring(cXM))) {
                    return;
                }
            }
        }
        // Clearing isNeedRefresh makes a forced refresh happen only once.
        isNeedRefresh = false;
        searchOrder = qc;
        lastSearchOrder = qc;
        searchJXSID = jxsid;
        searchYYID = yyid;
        searchYSXM = cXM;
        // Empty search text is stored as null, while the three filter fields keep exactly what was
        // passed.
        if(StringUtils.isEmpty(qc)) {
            searchOrder = null;
            lastSearchOrder = null;
        }
        if (StringUtils.isEmpty(qc) && jxsid == null && yyid == null && StringUtils.isEmpty(cXM))
        {
            // Through refreshSearchOrder, a load under way is followed by the reload.
            refreshSearchOrder(null, true);
        }
        else {
            search(qc);
        }
    }

    @Override
    protected void onItemClicked(com.ixrirex.firstgrid.model.DDB item) {
        // The detail screen gets the row's GUID as a string under the key DDID.
        Intent intent = new Intent(getActivity(), SSDD003.class);
        intent.putExtra("DDID",Util.objectTostring(item.getGUID()));
        startActivity(intent);
    }

    @Override
    public String getStatus(com.ixrirex.firstgrid.model.DDB item) {
        if (item == null) {
            return "";
        }
        // The status text comes from BGCGSTATE with argument 0, and getStatusColor derives its
        // colour from the same text.
        return item.BGCGSTATE(0,getContext());
    }

    @Override
    public int getStatusColor(com.ixrirex.firstgrid.model.DDB item) {
        if (item == null) {
            return getResources().getColor(R.color.colorJianhuoQTKW);
        }
        // The three statuses whose text matches these strings are shown in gray. Every other
        // status, and a null item, uses colorJianhuoQTKW.
        String status = item.BGCGSTATE(0,getContext());
        if (getString(R.string.Has_the_cancellation).equals(status) || getString(R.string.recheckRefuse).equals(status)
        || getString(R.string.RecheckandReturn).equals(status)) {
            return getResources().getColor(R.color.gray);
        }
        return getResources().getColor(R.color.colorJianhuoQTKW);
    }

    @Override
    public BaseCommon001AdapterImp.ExtraTopInfoType getExtraTopInfoType() {
        // These rows show no extra top line, which matches isNeedExtraTopInfo returning false.
        return null;
    }

    @Override
    public boolean isNeedExtraTopInfo() {
        return false;
    }

    @Override
    public String getCompanyName(com.ixrirex.firstgrid.model.DDB item) {
        return null;
    }

    @Override
    public BaseCommon001AdapterImp.DBInfoType getDBInfoType() {
        return null;
    }

    /**
     * Maps an order-type code to an icon. Codes 7 and 8 share one icon, and any other code,
     * including null, falls through to icon_wlfh_bh. For example, "5" gives icon_jscg_dd.
     */
    public int DDLXTB(String ddlx) {
        if ("0".equals(ddlx)) { //普货
            return R.drawable.icon_wlfh_ph;
        } else if ("2".equals(ddlx)) { //售货
            return R.drawable.icon_wlfh_sh_3x;
        } else if ("3".equals(ddlx)) {//机货
            return R.drawable.icon_wlfh_jh;
        } else if ("5".equals(ddlx)) { //据实采购
            return R.drawable.icon_jscg_dd;
        } else if ("7".equals(ddlx) || "8".equals(ddlx)) { //客供调节和剩余
            return R.drawable.tbdd_icon;
        }
        return R.drawable.icon_wlfh_bh;//备货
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

    /**
     * Inside this class the simple name DDB means this inner holder, so the model type is written
     * with its full package throughout the fragment.
     */
    public class DDB {
        private BigInteger CJJXSID;
        private String DDZT;
        private String SFXD;
        private BigInteger SHJXSID;
        private List<String> DDLX;
        private String WBSHZT;
        private String SHZT;

        public String getSFXD() {
            return SFXD;
        }

        public void setSFXD(String SFXD) {
            this.SFXD = SFXD;
        }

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

        public BigInteger getSHJXSID() {
            return SHJXSID;
        }

        public void setSHJXSID(BigInteger SHJXSID) {
            this.SHJXSID = SHJXSID;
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
    }
}
