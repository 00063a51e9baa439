/*
 * Lists shipping orders for the pending and shipped logistics tabs of the shared paged list, with
 * the tab chosen by the title string. initParams sets an FHZT status filter under DDB and an empty
 * SXTJ map. refreshFilterOrder stores the filter values from the host screen (order number, order
 * types, JXSID, YYID, YSXM) and starts a search only when something changed or a refresh is
 * pending or forced. getSearchData copies those values into SXTJ, adding set values and removing
 * cleared ones; resetParams clears the same five keys, while getData only changes the page. Row
 * status text comes from the order's type and state, and the status color is derived from that
 * text.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ddzx.DDZX001;
import com.ixrirex.firstgrid.activity.wlfh.WLFH002;
import com.ixrirex.firstgrid.api.WLNet;
import com.ixrirex.firstgrid.base.BaseCommon001AdapterImp;
import com.ixrirex.firstgrid.base.BaseCommon001Fragment;
import com.ixrirex.firstgrid.base.Common001AdapterDDB;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.WLModel005;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物流发货
 */
public class WLFH001Fragment02 extends BaseCommon001Fragment<com.ixrirex.firstgrid.model.DDB> {

    /**
     * The four search fields stay null until refreshFilterOrder assigns them; the order number
     * itself is kept in the base class's searchOrder.
     */
    private List<String> searchDDLX = null;
    private BigInteger searchJXSID = null;
    private BigInteger searchYYID = null;
    private String searchYSXM = null;

    @Override
    protected void initParams() {
        pageParam.put("PageSize", "15");
        pageParam.put("Page", "1");
        // The shipped tab sorts by GUID; any other tab uses the default order, both descending.
        if (getString(R.string.logistics_send).equals(title)) {
            pageParam.put("SortBy", "GUID");
        } else {
            pageParam.put("SortBy", "default");
        }
        pageParam.put("SortOrder", "desc");
        //初始化默认值
        page = 1;
        Map<String, Object> m = new HashMap<>();
        // A tab matching neither title gets no DDB entry at all, so its request carries no FHZT
        // filter. Example: the pending tab sends FHZT as the array {"0", "1"}.
        if (getString(R.string.logistics_unsend).equals(title)) {
            // 待发货
            m.put("FHZT", new String[]{"0", "1"});
            mapParam.put("DDB", m);
        } else if (getString(R.string.logistics_send).equals(title)) {
            // 已发货
            m.put("FHZT", new String[]{"2"});
            mapParam.put("DDB", m);
        }
        // SXTJ starts empty for every tab and is filled only by getSearchData.
        HashMap<String, Object> sxtj = new HashMap<>();
        mapParam.put("SXTJ", sxtj);
    }

    /**
     * 生成adapter
     *
     * @return
     */
    @Override
    protected BaseCommon001AdapterImp makeAdapter() {
        return new Common001AdapterDDB(this.getContext(), ddbList, this);
    }

    /**
     * 获取普通的数据
     *
     * @param page 页码
     */
    @Override
    protected void getData(int page) {
        // Only the page number changes; SXTJ keeps whatever the last search put there.
        pageParam.put("Page", String.valueOf(page));
        WLNet.wuLiuFaHuoRuKouDingDanLieBiaoChaXunWithParams(mapParam, null, pageParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Callbacks that arrive after the fragment is gone are ignored.
                if (!isFragmentAlive) {
                    return;
                }
                WLModel005 model = (WLModel005) data;
                // A null model is routed to the failure callback.
                if (model == null) {
                    onGetDataFailure();
                    return;
                }
                onGetDataSuccess(model.getDDB(), model.getTotal());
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

    /**
     * 重置参数
     */
    @Override
    protected void resetParams() {
        // The five keys removed here are the same five that getSearchData may add; any other key
        // stays.
        Map<String, Object> sxtj = (Map<String, Object>) mapParam.get("SXTJ");
        if (sxtj != null) {
            // 订单类型
            if (sxtj.containsKey("DDLX")) {
                sxtj.remove("DDLX");
            }
            // 订单号
            if (sxtj.containsKey("DDID")) {
                sxtj.remove("DDID");
            }
            // 经销商
            if (sxtj.containsKey("CJJXSID")) {
                sxtj.remove("CJJXSID");
            }
            if (sxtj.containsKey("YYID")) {
                sxtj.remove("YYID");
            }
            if (sxtj.containsKey("YSXM")) {
                sxtj.remove("YSXM");
            }
        }
    }

    /**
     * 搜索数据
     */
    @Override
    protected void getSearchData(String orderNumber) {
        // Each filter is either written or removed, so SXTJ mirrors the current values exactly
        // instead of mixing in an earlier search. If mapParam has no SXTJ map the request is sent
        // without these filters.
        Map<String, Object> sxtj = (Map<String, Object>) mapParam.get("SXTJ");
        if (sxtj != null) {
            // 订单类型
            if (searchDDLX != null && searchDDLX.size() > 0) {
                sxtj.put("DDLX", searchDDLX);
            } else {
                if (sxtj.containsKey("DDLX")) {
                    sxtj.remove("DDLX");
                }
            }
            // 订单号
            if (!TextUtils.isEmpty(orderNumber)) {
                sxtj.put("DDID", orderNumber);
            } else {
                if (sxtj.containsKey("DDID")) {
                    sxtj.remove("DDID");
                }
            }
            // 经销商
            if (searchJXSID != null) {
                sxtj.put("CJJXSID", searchJXSID);
            } else {
                if (sxtj.containsKey("CJJXSID")) {
                    sxtj.remove("CJJXSID");
                }
            }
            if (searchYYID != null) {
                sxtj.put("YYID", searchYYID);
            } else {
                if (sxtj.containsKey("YYID")) {
                    sxtj.remove("YYID");
                }
            }
            // TextUtils.isEmpty treats null and "" alike, so an empty YSXM clears the key.
            if (!TextUtils.isEmpty(searchYSXM)) {
                sxtj.put("YSXM", searchYSXM);
            } else {
                if (sxtj.containsKey("YSXM")) {
                    sxtj.remove("YSXM");
                }
            }
        }
        //初始化默认值
        page = 1;
        // A search always restarts from page 1.
        pageParam.put("Page", String.valueOf(page));
        WLNet.wuLiuFaHuoRuKouDingDanLieBiaoChaXunWithParams(mapParam, null, pageParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isFragmentAlive) {
                    return;
                }
                WLModel005 model = (WLModel005) data;
                if (model == null) {
                    onSearchFailure();
                    return;
                }
                onSearchSuccess(model.getDDB(), model.getTotal());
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

    /**
     * Takes the full filter set from the host screen; isRefresh forces a reload even when nothing
     * changed.
     */
    public void refreshFilterOrder(String searchOrder, List<String> DDLX, BigInteger JXSID, BigInteger YYID, String YSXM, boolean isRefresh) {
        // Scalar values are compared by their Util.objectTostring strings. The DDLX part only
        // applies when either list is non-empty, so null and an empty list count as equal;
        // otherwise the lists differ when one side is null, the sizes differ, or any element is
        // out of order. Example: old ["1","2"] and new ["2","1"] have the same size but
        // Arrays.equals fails, so a search runs.
        if (isRefresh || isNeedRefresh ||
                !Util.objectTostring(this.searchOrder).equals(Util.objectTostring(searchOrder)) ||
                !Util.objectTostring(this.searchJXSID).equals(Util.objectTostring(JXSID)) ||
                !Util.objectTostring(this.searchYYID).equals(Util.objectTostring(YYID)) ||
                !Util.objectTostring(this.searchYSXM).equals(Util.objectTostring(YSXM)) ||
                (this.searchDDLX != null && this.searchDDLX.size() != 0 || DDLX != null && DDLX.size() != 0) && (
                        this.searchDDLX == null || DDLX == null || DDLX.size() != this.searchDDLX.size() || !Arrays.equals(this.searchDDLX.toArray(), DDLX.toArray()))
        ) {
        } else {
            // Nothing changed and no refresh was asked for, so the current list stays as it is.
            return;
        }
        // isNeedRefresh is cleared because this call performs the pending refresh.
        isNeedRefresh = false;
        this.searchOrder = searchOrder;
        lastSearchOrder = searchOrder;
        // The list reference is stored as given, so later changes the caller makes to that list
        // also show up in this field.
        this.searchDDLX = DDLX;
        this.searchJXSID = JXSID;
        this.searchYYID = YYID;
        this.searchYSXM = YSXM;
        // An empty order number is stored as null in both searchOrder and lastSearchOrder.
        if (StringUtils.isEmpty(searchOrder)) {
            this.searchOrder = null;
            this.lastSearchOrder = null;
        }
        // With no filter at all the list is reloaded unfiltered; any filter value sends the order
        // number on to search, and getSearchData reads the other filters from the fields set
        // above.
        if (StringUtils.isEmpty(searchOrder) && (DDLX == null || DDLX.size() == 0) && JXSID == null && YYID == null && StringUtils.isEmpty(YSXM)) {
            // Through refreshSearchOrder, a load under way is followed by the reload.
            refreshSearchOrder(null, true);
        } else {
            search(searchOrder);
        }
    }

    /**
     * 列表内item被点击之后
     *
     * @param ddb 订单
     */
    @Override
    protected void onItemClicked(com.ixrirex.firstgrid.model.DDB ddb) {
        // The detail screen gets the GUID under "ddid", the tab title as "selectState", and FWHTID
        // with null sent as an empty string.
        Intent intent = new Intent(getActivity(), WLFH002.class);
        intent.putExtra("ddid", Util.objectTostring(ddb.getGUID()));
        intent.putExtra("selectState", title);
        String FWHTID = ddb.getFWHTID();
        intent.putExtra("FWHTID", FWHTID == null ? "" : FWHTID);
        startActivity(intent);
    }

    /**
     * 是否展示【状态】字样
     *
     * @return 是否展示状态
     */
    @Override
    public boolean isShowStatus() {
        return true;
    }

    /**
     * 是否展示【转】字样
     *
     * @return 是否展示转字样
     */
    @Override
    public boolean isTransform() {
        return false;
    }

    /**
     * 获取状态字段
     *
     * @param ddb 订单
     * @return 状态
     */
    @Override
    public String getStatus(com.ixrirex.firstgrid.model.DDB ddb) {
        if (ddb == null) {
            return "";
        }
        // Orders whose type text equals R.string.ss take their state text with argument 0; all
        // others use 2.
        return DDZX001.DDLXText(ddb.getDDLX()).equals(getString(R.string.ss)) ? ddb.BGCGSTATE(0, getContext()) : ddb.BGCGSTATE(2, getContext());
    }

    /**
     * 获取状态颜色
     *
     * @param ddb 订单
     * @return 状态颜色
     */
    @Override
    public int getStatusColor(com.ixrirex.firstgrid.model.DDB ddb) {
        if (ddb == null) {
            return getResources().getColor(R.color.colorJianhuoQTKW);
        }
        // A cancelled, refused or returned order shows its status in gray; every other order, and
        // a null order, uses colorJianhuoQTKW.
        String status = getStatus(ddb);
        return getString(R.string.Has_the_cancellation).equals(status)
                || getString(R.string.recheckRefuse).equals(status)
                || getString(R.string.RecheckandReturn).equals(status) ? getResources().getColor(R.color.gray) : getResources().getColor(R.color.colorJianhuoQTKW);
    }

    /**
     * 获取公司名称字段
     *
     * @param ddb 订单
     * @return 公司名称
     */
    @Override
    public String getCompanyName(com.ixrirex.firstgrid.model.DDB ddb) {
        // A null order gives an empty name; otherwise the order's CJJXSMC value is shown.
        return ddb == null ? "" : ddb.getCJJXSMC();
    }

    /**
     * 是否是调拨模块
     *
     * @return 是否是调拨模块
     */
    @Override
    public boolean isDBModule() {
        return false;
    }

    /**
     * 获取调拨类型
     *
     * @return 调拨类型
     */
    @Override
    public BaseCommon001AdapterImp.DBInfoType getDBInfoType() {
        return null;
    }

    /**
     * 是否需要附加信息
     *
     * @return 是否是需要附加信息
     */
    @Override
    public boolean isNeedExtraTopInfo() {
        return false;
    }

    /**
     * 获取附加信息
     *
     * @return 附加信息类型
     */
    @Override
    public BaseCommon001AdapterImp.ExtraTopInfoType getExtraTopInfoType() {
        return null;
    }

    /**
     * This nested DDB only holds an FHZT string; the fragment's generic type and overrides name
     * com.ixrirex.firstgrid.model.DDB in full because this class takes the simple name DDB inside
     * the fragment.
     */
    public class DDB {

        private String FHZT;

        public String getFHZT() {
            return FHZT;
        }

        public void setFHZT(String FHZT) {
            this.FHZT = FHZT;
        }
    }
}
