/*
 * Shows a paged list of SiblingOrderDDB orders loaded through BHCGNet.SearchTongjiOderPageItem,
 * with search and filtering. initParams fills pageParam and puts two empty condition maps,
 * dd_condition and other_condition, into mapParam. getData then requests a given page with
 * whatever conditions those maps hold. getSearchData rewrites the condition keys from the stored
 * filter fields and the order text, then requests page 1. refreshFilterOrder stores new filter
 * values and acts only when something changed or a refresh is forced; the other overrides tell the
 * shared adapter how to draw each row.
 */
package com.ixrirex.firstgrid.fragment;

import android.text.TextUtils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.BHCGNet;
import com.ixrirex.firstgrid.base.BaseCommon001AdapterImp;
import com.ixrirex.firstgrid.base.BaseCommon001Fragment;
import com.ixrirex.firstgrid.base.Common001AdapterSiblingDDB;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel036;
import com.ixrirex.firstgrid.model.tablemodel.SiblingOrderDDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DDSH002Fragment01 extends BaseCommon001Fragment<SiblingOrderDDB> {

    /**
     * Filter values last accepted by refreshFilterOrder; getSearchData copies them into the
     * request maps, and a null or empty value means that key is removed.
     */
    private String searchDDLX = null;
    private BigInteger searchJXSID = null;
    private BigInteger searchYYID = null;
    private String searchYSXM= null;
    private String searchYQZT= null;

    @Override
    protected void initParams() {
        // Fifteen rows per page, newest first by default; "Page" is a string and is overwritten by
        // getData and getSearchData before each request.
        pageParam.put("PageSize", "15");
        pageParam.put("Page", "1");
        pageParam.put("SortBy", "default");
        pageParam.put("SortOrder", "desc");
        page = 1;
        // The state filter is added only for the tab whose title equals the tongjiOrder string;
        // every other title sends no state key.
        if (getString(R.string.tongjiOrder).equals(title)) {
            mapParam.put("state", "5");
        }

        // The maps are created empty here so that resetParams and getSearchData, which skip their
        // work when a map is null, find them and edit them in place.
        Map<String, Object> map_dd_condition = new HashMap<>();
        mapParam.put("dd_condition", map_dd_condition);

        Map<String, Object> map_other_condition = new HashMap<>();
        mapParam.put("other_condition", map_other_condition);
    }

    @Override
    protected BaseCommon001AdapterImp makeAdapter() {
        return new Common001AdapterSiblingDDB(getContext(), ddbList, this);
    }

    @Override
    protected void onItemClicked(SiblingOrderDDB item) {
        // The row is serialized to JSON with Gson under "SIBLING", and the title goes under
        // "type"; because the activity starts it, the result for request code 100 is delivered to
        // the activity's onActivityResult.
        android.content.Intent intent = new android.content.Intent(getActivity(), com.ixrirex.firstgrid.activity.ddsh.DDSH010.class);
        intent.putExtra("SIBLING", com.obtano.mark.common.utils.JsonUtils.getGson().toJson(item));
        intent.putExtra("type", title);
        getActivity().startActivityForResult(intent, 100);
    }

    @Override
    protected void getData(int page) {
        // mapParam is sent as it stands, so a page load carries any filter keys the last search
        // left in the maps.
        pageParam.put("Page", String.valueOf(page));
        BHCGNet.SearchTongjiOderPageItem(mapParam, null, pageParam, true,new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                // Responses that arrive once the fragment is no longer alive are dropped; a null
                // model is handled the same way as a network failure.
                if (!isFragmentAlive) return;
                CRKModel036 model = (CRKModel036) obj;
                if (null == model) {
                    onGetDataFailure();
                    return;
                }
                onGetDataSuccess(model.getDDB(), model.getTotal());
            }

            @Override
            public void onFailure(long error_code, String error_msg) {
                super.onFailure(error_code, error_msg);
                if (!isFragmentAlive) return;
                onGetDataFailure();
            }
        });
    }

    @Override
    protected void resetParams() {
        // Only the user filter keys are removed; the maps themselves, the state entry and the
        // paging values stay, so the next request sends just the fixed conditions.
        Map<String, Object> map_dd_condition = (Map<String, Object>) mapParam.get("dd_condition");
        if (map_dd_condition != null) {
            if (map_dd_condition.containsKey("DDLX")) {
                map_dd_condition.remove("DDLX");
            }

            if (map_dd_condition.containsKey("DDID")) {
                map_dd_condition.remove("DDID");
            }

            if (map_dd_condition.containsKey("CJJXSID")) {
                map_dd_condition.remove("CJJXSID");
            }
            if (map_dd_condition.containsKey("YYID")) {
                map_dd_condition.remove("YYID");
            }

            if (map_dd_condition.containsKey("YQZT")) {
                map_dd_condition.remove("YQZT");
            }
        }

        Map<String, Object> map_other_condition = (Map<String, Object>) mapParam.get("other_condition");
        if (map_other_condition != null) {
            if (map_other_condition.containsKey("YSXM")) {
                map_other_condition.remove("YSXM");
            }
        }
    }

    @Override
    protected void getSearchData(final String value) {
        // Every search starts again from page 1, whatever page was loaded before.
        page = 1;
        pageParam.put("Page", "1");

        Map<String, Object> map_dd_condition = (Map<String, Object>) mapParam.get("dd_condition");
        if (map_dd_condition != null) {
            // DDLX is the one key sent as a list, for example searchDDLX "2" becomes ["2"], while
            // the other keys are sent as single values.
            if (!TextUtils.isEmpty(searchDDLX)) {
                map_dd_condition.put("DDLX", Arrays.asList(new String[]{searchDDLX}));
            } else {
                if (map_dd_condition.containsKey("DDLX")) {
                    map_dd_condition.remove("DDLX");
                }
            }

            // The typed text is sent as the order id DDID; empty text removes the key left by an
            // earlier search.
            if (!TextUtils.isEmpty(value)) {
                map_dd_condition.put("DDID", value);
            } else {
                if (map_dd_condition.containsKey("DDID")) {
                    map_dd_condition.remove("DDID");
                }
            }

            // The id filters are put in as BigInteger objects, and null removes a key the previous
            // search may have set.
            if (searchJXSID != null) {
                map_dd_condition.put("CJJXSID", searchJXSID);
            } else {
                if (map_dd_condition.containsKey("CJJXSID")) {
                    map_dd_condition.remove("CJJXSID");
                }
            }

            if (searchYYID != null) {
                map_dd_condition.put("YYID", searchYYID);
            } else {
                if (map_dd_condition.containsKey("YYID")) {
                    map_dd_condition.remove("YYID");
                }
            }
            if (!TextUtils.isEmpty(searchYQZT)) {
                map_dd_condition.put("YQZT", searchYQZT);
            } else {
                if (map_dd_condition.containsKey("YQZT")) {
                    map_dd_condition.remove("YQZT");
                }
            }
        }

        // YSXM goes into other_condition, not dd_condition.
        Map<String, Object> map_other_condition = (Map<String, Object>) mapParam.get("other_condition");
        if (null != map_other_condition) {
            if (!TextUtils.isEmpty(searchYSXM)) {
                map_other_condition.put("YSXM", searchYSXM);
            } else {
                if (map_other_condition.containsKey("YSXM")) {
                    map_other_condition.remove("YSXM");
                }
            }
        }

        // Same endpoint as getData, but the results go to onSearchSuccess or onSearchFailure.
        BHCGNet.SearchTongjiOderPageItem(mapParam, null, pageParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (!isFragmentAlive) return;
                CRKModel036 model = (CRKModel036) obj;
                if (null == model) {
                    onSearchFailure();
                    return;
                }
                onSearchSuccess(model.getDDB(), model.getTotal());
            }

            @Override
            public void onFailure(long error_code, String error_msg) {
                super.onFailure(error_code, error_msg);
                if (!isFragmentAlive) return;
                onSearchFailure();
            }
        });
    }


    /**
     * Each argument is compared with the stored value through Util.objectTostring. The block runs
     * only if shouldRefresh or isNeedRefresh is set or one of the values differs, so repeating the
     * same filters does nothing.
     */
    public void refreshFilterOrder(final String value, String searchDDLX, BigInteger searchJXSID, String searchYQZT, BigInteger searchYYID, String
            searchYSXM, boolean shouldRefresh) {
        if (shouldRefresh || isNeedRefresh || !Util.objectTostring(searchOrder).equals(Util.objectTostring(value)) || !Util.objectTostring(this.searchDDLX)
                .equals(Util.objectTostring(searchDDLX)) || !Util.objectTostring(this.searchJXSID).equals(Util.objectTostring(searchJXSID))
                || !Util.objectTostring(this.searchYYID).equals(Util.objectTostring(searchYYID))
                || !Util.objectTostring(this.searchYSXM).equals(Util.objectTostring(searchYSXM))|| !Util.objectTostring(this.searchYQZT).equals(Util.objectTostring(searchYQZT))) {

            // All new values are stored before the search starts, so getSearchData reads these
            // values and not the earlier ones.
            isNeedRefresh = false;
            this.searchOrder = value;
            this.lastSearchOrder = value;
            this.searchDDLX = searchDDLX;
            this.searchJXSID = searchJXSID;
            this.searchYYID = searchYYID;
            this.searchYSXM = searchYSXM;
            this.searchYQZT = searchYQZT;

            // Empty order text is kept as null in both searchOrder and lastSearchOrder.
            if (StringUtils.isEmpty(value)) {
                this.searchOrder = null;
                this.lastSearchOrder = null;
            }

            // 搜索值为空 重置搜索.
            if (StringUtils.isEmpty(value) && StringUtils.isEmpty(searchDDLX) && searchJXSID == null && searchYYID == null && StringUtils.isEmpty(searchYSXM)&&StringUtils.isEmpty(searchYQZT)) {
                // With every filter empty, the keys are cleared and a plain reload is done instead
                // of a search.
                // Through refreshSearchOrder, a load under way is followed by the reload.
                refreshSearchOrder(null, true);
            } else {
                // At least one filter or the order text is set here; search receives the raw text.
                search(value);
            }
        }
    }


    @Override
    public boolean isDBModule() {
        return false;
    }

    @Override
    public boolean isTransform() {
        // Only the tab titled with the changedOrder string reports true.
        if (getResources().getString(R.string.changedOrder).equals(title))
            return true;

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
    public String getCompanyName(SiblingOrderDDB ddb) {
        // A null row gives an empty name; otherwise the XJXSMC field is shown.
        return null == ddb ? "" : ddb.getXJXSMC();
    }

    @Override
    public boolean isShowStatus() {
        return true;
    }

    @Override
    public BaseCommon001AdapterImp.DBInfoType getDBInfoType() {
        return null;
    }

    @Override
    public String getStatus(SiblingOrderDDB item) {
        // The text comes from the row's CLJDstate mapping of its own CLJD code; null or empty text
        // is shown as "-".
        String status = item.CLJDstate(item.getCLJD());
        if (TextUtils.isEmpty(status)) return "-";
        return status;
    }

    @Override
    public int getStatusColor(SiblingOrderDDB item) {
        // Color by CLJD code: "X" is gray, "T" is redbig, and any other code is colorJianhuoQTKW.
        if (item.getCLJD().equals("X"))
            return getResources().getColor(R.color.gray);
        if (null == item)
            return getResources().getColor(R.color.colorJianhuoQTKW);
        if (item.getCLJD().equals("T")) {
            return getResources().getColor(R.color.redbig);
        } else {
            return getResources().getColor(R.color.colorJianhuoQTKW);
        }
    }
}
