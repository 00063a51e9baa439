/*
 * Shows a paged list of outbound recheck orders, with a search that filters by order number, order
 * types, a dealer id, a hospital id and a name. initParams fixes the base filter under "CRKDB",
 * while the search filters live in the "SXTJ" map. refreshFilterOrder stores the values the user
 * chose in fields and skips the reload when nothing has changed. getSearchData copies those fields
 * into "SXTJ" and calls the search endpoint; getData pages through a separate list endpoint with
 * the same mapParam. Tapping a row opens CKFH002 with the order id, the title, a status text and
 * FWHTID.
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
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel012;
import com.ixrirex.firstgrid.model.DDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CKFH001Fragment01 extends BaseCommon001Fragment<DDB> {

    /**
     * These fields hold the filter values last applied by refreshFilterOrder, and getSearchData
     * reads them; null means the filter is not set.
     */
    private List<String> searchDDLX = null;
    private BigInteger searchJXSID = null;
    private BigInteger searchYYID = null;
    private String searchYSXM = null;

    @Override
    protected void initParams() {
        // The paging defaults are the same as the other list screens: 15 rows, page 1, default
        // sort, descending.
        pageParam.put("PageSize", "15");
        pageParam.put("Page", "1");
        pageParam.put("SortBy", "default");
        pageParam.put("SortOrder", "desc");
        page = 1;

        // The fixed filter sends CKRK "0" and an empty DDLX list, and SHZT depends on the title:
        // waitInnerRecheck gives ["0"], and innerRechecked gives ["1","2"] and also switches the
        // sort to GUID.
        HashMap<String, Object> crkdb = new HashMap<>();
        crkdb.put("CKRK","0");
        crkdb.put("DDLX",new ArrayList<String>());
        if (getString(R.string.waitInnerRecheck).equals(title)) {
            crkdb.put("SHZT",new ArrayList<String>(Arrays.asList("0")));
        } else if (getString(R.string.innerRechecked).equals(title)) {
            pageParam.put("SortBy", "GUID");
            crkdb.put("SHZT",new ArrayList<String>(Arrays.asList("1", "2")));
        }

        mapParam.put("CRKDB",crkdb);

        // SXTJ starts empty; getSearchData fills it and resetParams removes the search keys from
        // it.
        mapParam.put("SXTJ", new HashMap<>());
    }

    @Override
    protected BaseCommon001AdapterImp makeAdapter() {
        return new Common001AdapterDDB(getContext(),ddbList,this);
    }

    @Override
    protected void getData(int page) {
        // Paging uses the list endpoint, not the search one, but it sends the same mapParam, so
        // any SXTJ filters left from the last search go along with each page.
        pageParam.put("Page",String.valueOf(page));
        CRKNet.chukufuhe_shuhouhuishoufuherukouchaxunxiangyingdingdanliebiao(mapParam, null, pageParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if(!isFragmentAlive) return ;

                CRKModel012 thisObject = (CRKModel012) data;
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
        // Only the five search keys are removed; the CRKDB filter set in initParams stays as it
        // is.
        Map<String, Object> sxtj = (Map<String, Object>) mapParam.get("SXTJ");
        if (sxtj != null) {
            if (sxtj.containsKey("DDLX"))
                sxtj.remove("DDLX");
            if (sxtj.containsKey("DDID"))
                sxtj.remove("DDID");
            if (sxtj.containsKey("CJJXSID"))
                sxtj.remove("CJJXSID");
            if (sxtj.containsKey("YYID"))
                sxtj.remove("YYID");
            if (sxtj.containsKey("YSXM"))
                sxtj.remove("YSXM");
        }
    }

    @Override
    protected void getSearchData(String orderNumber) {
        // Each key is put in when it has a value and removed when it does not, so a filter the
        // user cleared does not carry over. For example, an empty searchDDLX removes "DDLX". The
        // order number comes from the argument, and the other four values come from the fields.
        Map<String, Object> sxtj = (Map<String, Object>) mapParam.get("SXTJ");
        if (sxtj != null) {
            if (searchDDLX != null && searchDDLX.size() > 0)
                sxtj.put("DDLX", searchDDLX);
            else if (sxtj.containsKey("DDLX"))
                sxtj.remove("DDLX");
            if (!TextUtils.isEmpty(orderNumber))
                sxtj.put("DDID", orderNumber);
            else if (sxtj.containsKey("DDID"))
                sxtj.remove("DDID");
            if (searchJXSID != null)
                sxtj.put("CJJXSID", searchJXSID);
            else if (sxtj.containsKey("CJJXSID"))
                sxtj.remove("CJJXSID");
            if (searchYYID != null)
                sxtj.put("YYID", searchYYID);
            else if (sxtj.containsKey("YYID"))
                sxtj.remove("YYID");
            if (!TextUtils.isEmpty(searchYSXM))
                sxtj.put("YSXM", searchYSXM);
            else if (sxtj.containsKey("YSXM"))
                sxtj.remove("YSXM");
        }
        // A search always returns to the first page before the request is sent.
        page = 1;
        pageParam.put("Page","1");
        CRKNet.chukufuhe_bySearch(mapParam, null, pageParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if(!isFragmentAlive) return ;

                CRKModel012 thisObject = (CRKModel012) data;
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

    /**
     * 刷新过滤订单
     *
     * @param order 订单号
     */
    public void refreshFilterOrder(String order, List<String> orderTypeList, BigInteger searchJXSID, BigInteger searchYYID, String searchYSXM, boolean isReset) {
        // Unless isReset is true or isNeedRefresh is set, a call with the same filters as before
        // returns without reloading. Values are compared as strings through Util.objectTostring,
        // so two BigIntegers with the same value count as equal. Order-type lists must match
        // element by element in the same order, and null and empty count as the same. For example,
        // ["1","2"] against ["2","1"] still reloads.
        if (!isReset) {
            if (!isNeedRefresh && Util.objectTostring(searchOrder).equals(Util.objectTostring(order))
                    && Util.objectTostring(this.searchJXSID).equals(Util.objectTostring(searchJXSID))
                    && Util.objectTostring(this.searchYYID).equals(Util.objectTostring(searchYYID))
                    && Util.objectTostring(this.searchYSXM).equals(Util.objectTostring(searchYSXM))) {
                if ((this.searchDDLX == null || this.searchDDLX.size() == 0) && (orderTypeList == null || orderTypeList.size() == 0)) {
                    return;
                }
                if (this.searchDDLX != null && orderTypeList != null && orderTypeList.size() == this.searchDDLX.size()) {
                    boolean isSame = true;
                    for (int i = 0; i < this.searchDDLX.size(); i++) {
                        if (!this.searchDDLX.get(i).equals(orderTypeList.get(i))) {
                            isSame = false;
                            break;
                        }
                    }
                    if (isSame) {
                        return;
                    }
                }
            }
        }
        // The new values are stored before any load starts, because getSearchData takes everything
        // except the order number from these fields.
        isNeedRefresh = false;
        this.searchOrder = order;
        lastSearchOrder = order;
        this.searchDDLX = orderTypeList;
        this.searchJXSID = searchJXSID;
        this.searchYYID = searchYYID;
        this.searchYSXM = searchYSXM;
        // An empty order number is stored as null in both searchOrder and lastSearchOrder.
        if (StringUtils.isEmpty(order))
            this.searchOrder = lastSearchOrder = null;
        // If all five filters are empty, the full list is reloaded instead of running a search.
        if (StringUtils.isEmpty(order) && (orderTypeList == null || orderTypeList.size() == 0) && searchJXSID == null && searchYYID == null && StringUtils.isEmpty(searchYSXM)) {
            // Through refreshSearchOrder, a load under way is followed by the reload.
            refreshSearchOrder(null, true);
        } else {
            search(order);
        }
    }

    @Override
    protected void onItemClicked(DDB lmResultsModel) {
        Intent intent = new Intent(getActivity(), CKFH002.class);
        intent.putExtra("DDID", Util.objectTostring(lmResultsModel.getGUID()));
        intent.putExtra("mTitle", title);

        // Order types "7" and "8" are checked here, and both branches put the same CRKSHZTMC text
        // as "state".
        boolean isDBCrkrk =lmResultsModel.getDDLX().equals("7")|| lmResultsModel.getDDLX().equals("8");
        if (isDBCrkrk) {
            intent.putExtra("state", lmResultsModel.CRKSHZTMC(getContext()));
        } else {
            intent.putExtra("state", lmResultsModel.CRKSHZTMC(getContext()));
        }
        // A null FWHTID is sent as an empty string.
        String FWHTID = lmResultsModel.getFWHTID() == null ? "" : lmResultsModel.getFWHTID();
        intent.putExtra("FWHTID", FWHTID);
        startActivity(intent);
    }

    @Override
    public String getCompanyName(DDB lmResultsModel) {
        return lmResultsModel == null ? "" : lmResultsModel.getCJJXSMC();
    }

    @Override
    public String getStatus(DDB lmResultsModel) {
        if (lmResultsModel == null)
            return "";
        String state = null;
        // Type "2" gets its status from BGCGSTATE(0), and every other type, including a null type,
        // uses BGCGSTATE(2).
        if ("2".equals(lmResultsModel.getDDLX())) {
            state = lmResultsModel.BGCGSTATE(0,getContext());
        } else {
            state = lmResultsModel.BGCGSTATE(2,getContext());
        }
        return state;
    }

    @Override
    public int getStatusColor(DDB lmResultsModel) {
        if (lmResultsModel == null)
            return getResources().getColor(R.color.colorJianhuoQTKW);
        // The colour comes from getStatus, so it follows the same type-based status text;
        // cancelled, refused and returned states are gray.
        String status = getStatus(lmResultsModel);
        if (getResources().getString(R.string.Has_the_cancellation).equals(status) || getResources().getString(R.string.recheckRefuse).equals(status) || getResources().getString(R.string.RecheckandReturn).equals(status)) {
            return getResources().getColor(R.color.gray);
        }
        return getResources().getColor(R.color.colorJianhuoQTKW);
    }

    @Override
    public boolean isShowStatus() {
        // The adapter flags are the same as the other list screens: show the status, no transform,
        // no extra top info, no DB module.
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
