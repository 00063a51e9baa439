/*
 * Loads a paged list of after-sales return orders (DDB) into the base list fragment, with the
 * fragment title choosing SFHS 0 or 1. Filter conditions live in a nested map under "SXTJ" inside
 * mapParam, and paging values live in pageParam; every request sends both. getData fetches a given
 * page with the current conditions, while getSearchData first rewrites the conditions from the
 * stored filter fields and restarts at page 1. refreshFilterOrder is the entry point for new
 * filter values: it skips the reload when nothing changed, and otherwise runs either a plain
 * refresh or a search. The remaining overrides set how the base adapter shows items, and a tap
 * opens SHHS002 for the order.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.shhs.SHHS002;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.base.BaseCommon001AdapterImp;
import com.ixrirex.firstgrid.base.BaseCommon001Fragment;
import com.ixrirex.firstgrid.base.Common001AdapterChildDDB;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel011;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

//售后回收入库查询界面
public class SHHS001Fragment01 extends BaseCommon001Fragment<DDB> {
    //查询参数
    private String searchYQZT = null;
    /**
     * Filter values kept between calls: refreshFilterOrder sets them, and getSearchData copies the
     * non-empty ones into the SXTJ map.
     */
    private BigInteger searchJXSID = null;
    private BigInteger searchYYID = null;
    private String searchYSXM = null;

    @Override
    protected void initParams() {
        // If the title matches neither string resource, SFHS is not set at all.
        if (getString(R.string.operationRecceive_undo).equals(title)) {
            mapParam.put("SFHS", 0);
        } else if (getString(R.string.operationRecceive_do).equals(title)) {
            mapParam.put("SFHS", 1);
        }

        Map<String, Object> conditionMap = new HashMap<>();
        // The condition map is created empty here; resetParams and getSearchData change it in
        // place and do nothing if it is missing.
        mapParam.put("SXTJ", conditionMap);
        // Paging values are stored as strings; each page holds 15 orders, sorted by default in
        // descending order.
        pageParam.put("PageSize", "15");
        pageParam.put("Page", "1");
        pageParam.put("SortBy", "default");
        pageParam.put("SortOrder", "desc");

        page = 1;
    }

    @Override
    protected BaseCommon001AdapterImp makeAdapter() {
        return new Common001AdapterChildDDB(getContext(), ddbList, this);
    }

    @Override
    protected void getData(int currentPage) {
        // Only the page number changes here. The filters already in SXTJ, including any left by
        // the last search, apply to this page too.
        pageParam.put("Page", String.valueOf(currentPage));
        CRKNet.shuhouhuishourukouchaxunxiangyingzhuangtaidingdanliebiao(mapParam, null, pageParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // Results arriving after the fragment is no longer alive are dropped.
                if (!isFragmentAlive)
                    return;
                CRKModel011 crkModel011 = (CRKModel011) o;
                // A null result is handled like a network failure.
                if (crkModel011 == null) {
                    onGetDataFailure();
                } else {
                    onGetDataSuccess(crkModel011.getDDB(), crkModel011.getTotal());
                }
            }

            @Override
            public void onFailure(long l, String error) {
                super.onFailure(l, error);
                if (!isFragmentAlive)
                    return;
                onGetDataFailure();
            }
        });
    }

    @Override
    protected void resetParams() {
        // Removes only the five filter keys; SFHS, the paging values and the stored search fields
        // stay as they are.
        Map<String, Object> conditionMap = (Map<String, Object>) mapParam.get("SXTJ");
        if(conditionMap != null){
            if(conditionMap.containsKey("DDID"))
                conditionMap.remove("DDID");
            if(conditionMap.containsKey("CJJXSID"))
                conditionMap.remove("CJJXSID");
            if(conditionMap.containsKey("YYID"))
                conditionMap.remove("YYID");
            if(conditionMap.containsKey("YSXM"))
                conditionMap.remove("YSXM");
            if(conditionMap.containsKey("YQZT"))
                conditionMap.remove("YQZT");
        }
    }

    @Override
    protected void getSearchData(String searchOrderNumber) {
        Map<String, Object> conditionMap = (Map<String, Object>) mapParam.get("SXTJ");
        if(conditionMap != null){
            // Each filter is set when present and removed otherwise, so the map mirrors the
            // current fields. Example: DDID "A1" followed by an empty order number removes DDID.
            if (!TextUtils.isEmpty(searchOrderNumber)) {
                conditionMap.put("DDID", searchOrderNumber);
            } else if(conditionMap.containsKey("DDID")){
                conditionMap.remove("DDID");
            }
            if (searchJXSID != null) {
                conditionMap.put("CJJXSID", searchJXSID);
            } else if(conditionMap.containsKey("CJJXSID")){
                conditionMap.remove("CJJXSID");
            }
            if (searchYYID != null) {
                conditionMap.put("YYID", searchYYID);
            } else if(conditionMap.containsKey("YYID")){
                conditionMap.remove("YYID");
            }
            if (!TextUtils.isEmpty(searchYSXM)) {
                conditionMap.put("YSXM", searchYSXM);
            } else if(conditionMap.containsKey("YSXM")){
                conditionMap.remove("YSXM");
            }
            if (!TextUtils.isEmpty(searchYQZT)) {
                conditionMap.put("YQZT", searchYQZT);
            } else if(conditionMap.containsKey("YQZT")){
                conditionMap.remove("YQZT");
            }
        }
        // A new search always starts again from page 1, which is written to pageParam before the
        // request.
        page = 1;
        pageParam.put("Page", String.valueOf(page));
        CRKNet.shuhouhuishourukouchaxunxiangyingzhuangtaidingdanliebiao(mapParam, null, pageParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                if (!isFragmentAlive)
                    return;
                CRKModel011 crkModel011 = (CRKModel011) o;
                if (crkModel011 == null) {
                    // Search results go to onSearchSuccess/onSearchFailure rather than the paging
                    // callbacks.
                    onSearchFailure();
                } else {
                    onSearchSuccess(crkModel011.getDDB(), crkModel011.getTotal());
                }
            }

            @Override
            public void onFailure(long l, String error) {
                super.onFailure(l, error);
                if (!isFragmentAlive)
                    return;
                onSearchFailure();
            }
        });
    }

    /**
     * Reloads only when forced by isRefresh or isNeedRefresh, or when at least one of the five
     * filter values differs from the stored one.
     */
    public void refreshFilterOrder(String newSearchOrder, String YQZT, BigInteger JXSID,
                                   BigInteger searchYYID, String YSXM, boolean isRefresh) {
        //条件未变且无需刷新时不重新加载
        if (!isRefresh && !isNeedRefresh && Util.objectTostring(searchOrder).equals(Util.objectTostring(newSearchOrder))
                && Util.objectTostring(searchJXSID).equals(Util.objectTostring(JXSID))
                && Util.objectTostring(this.searchYYID).equals(Util.objectTostring(searchYYID))
                && Util.objectTostring(this.searchYSXM).equals(Util.objectTostring(YSXM))
                && Util.objectTostring(this.searchYQZT).equals(Util.objectTostring(YQZT)))
            return;
        // The pending-refresh flag is cleared once a reload is committed.
        isNeedRefresh = false;

        // lastSearchOrder is kept equal to searchOrder, and both are set to null when empty.
        searchOrder = newSearchOrder;
        lastSearchOrder = newSearchOrder;

        searchJXSID = JXSID;
        this.searchYYID = searchYYID;
        this.searchYSXM = YSXM;
        this.searchYQZT = YQZT;

        if (StringUtils.isEmpty(searchOrder)) {
            searchOrder = null;
            lastSearchOrder = null;
        }
        // With all five filters empty, a plain refresh runs; otherwise search is called with the
        // new order number as passed in, not the null-normalized value.
        if (StringUtils.isEmpty(searchOrder) && searchJXSID == null && this.searchYYID == null
                && StringUtils.isEmpty(this.searchYSXM) && StringUtils.isEmpty(this.searchYQZT)) {
            // Through refreshSearchOrder, a load under way is followed by the reload.
            refreshSearchOrder(null, true);
        } else {
            search(newSearchOrder);
        }
    }

    @Override
    protected void onItemClicked(DDB ddb) {
        //直接跳转SHHS002界面查看详情
        Intent intent = new Intent(getActivity(), SHHS002.class);
        // FWHTID is replaced by an empty string when null, so SHHS002 always receives both extras
        // as strings.
        intent.putExtra("DDID", Util.objectTostring(ddb.getGUID()));
        String strFWHTID = ddb.getFWHTID();
        intent.putExtra("FWHTID", strFWHTID == null ? "" : strFWHTID);
        startActivity(intent);
    }

    @Override
    public BaseCommon001AdapterImp.ExtraTopInfoType getExtraTopInfoType() {
        // No extra top-info section is shown for this list.
        return null;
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
    public boolean isShowStatus() {
        // Each item shows a status line, filled by getStatus and colored by getStatusColor.
        return true;
    }

    @Override
    public String getStatus(DDB data) {
        // The status text comes from the order itself; a null order gives an empty string.
        return data == null ? "" : data.DDSHHSZT(getContext());
    }

    @Override
    public int getStatusColor(DDB data) {
        // Every status uses the same color, whatever the order data.
        return getResources().getColor(R.color.colorJianhuoQTKW);
    }

    @Override
    public BaseCommon001AdapterImp.DBInfoType getDBInfoType() {
        return null;
    }

    @Override
    public String getCompanyName(DDB data) {
        // No company name is shown for these orders.
        return "";
    }

    @Override
    public boolean isNeedExtraTopInfo() {
        return false;
    }
}
