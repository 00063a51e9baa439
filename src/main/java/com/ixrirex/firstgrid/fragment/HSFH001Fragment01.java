/*
 * Shows a paged list of DDB orders from
 * CRKNet.chukufuhe_shuhouhuishoufuherukouchaxunxiangyingdingdanliebiao, with search and filtering.
 * initParams builds a fixed CRKDB condition map from the tab title and an empty SXTJ map for user
 * filters. getSearchData fills SXTJ from the order text and three stored filters and requests page
 * 1, while resetParams clears those keys. refreshFilterOrder stores new filter values and runs
 * only on change or forced refresh. Tapping a row opens HSFH002 for that order.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.hsfh.HSFH002;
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
import java.util.Map;

public class HSFH001Fragment01 extends BaseCommon001Fragment<DDB> {

    /**
     * Filters stored by refreshFilterOrder and copied into SXTJ by getSearchData; null or empty
     * means the key is removed.
     */
    private BigInteger searchJXSID = null;
    private BigInteger searchYYID = null;
    private String searchYSXM = null;


    @Override
    protected void initParams() {

        // CRKDB holds the fixed conditions, and reset and search never touch it. SHZT depends on
        // the title: waitInnerRecheck gives ["0"], innerRechecked gives ["1","2","3"], and any
        // other title sends no SHZT. The lists are copied into ArrayList so they can be changed,
        // unlike a fixed-size Arrays.asList.
        Map<String, Object> mapCRKDB = new HashMap<>();
        mapCRKDB.put("CKRK", "1");
        mapCRKDB.put("DDLX", new ArrayList<>(Arrays.asList(new String[]{"2"})));
        if (getString(R.string.waitInnerRecheck).equals(title)) {
            mapCRKDB.put("SHZT", new ArrayList<>(Arrays.asList(new String[]{"0"})));
        } else if (getString(R.string.innerRechecked).equals(title)) {
            mapCRKDB.put("SHZT", new ArrayList<>(Arrays.asList(new String[]{"1", "2", "3"})));
        }

        mapParam.put("CRKDB", mapCRKDB);

        // SXTJ starts empty so that getSearchData and resetParams find a map to edit.
        Map<String, Object> mapSXTJ = new HashMap<>();
        mapParam.put("SXTJ", mapSXTJ);

        // Fifteen rows per page, newest first by default.
        pageParam.put("PageSize", "15");
        pageParam.put("Page", "1");
        pageParam.put("SortBy", "default");
        pageParam.put("SortOrder", "desc");
        page = 1;
    }

    @Override
    protected BaseCommon001AdapterImp makeAdapter() {
        return new Common001AdapterDDB(getContext(), ddbList, this);
    }

    @Override
    protected void onItemClicked(DDB ddb) {
        // The GUID is passed as a string, together with a source marker and FWHTID, where null
        // becomes ""; startActivity is used, so no result comes back.
        Intent intent = new Intent(getActivity(), HSFH002.class);
        intent.putExtra("DDID", Util.objectTostring(ddb.getGUID()));
        intent.putExtra("isFromPag", "HSFH001");
        String fwhtid = ddb.getFWHTID();
        intent.putExtra("FWHTID", null == fwhtid ? "" : fwhtid);
        startActivity(intent);
    }

    @Override
    protected void getData(int page) {
        // The requested page is written into pageParam, and mapParam is sent with any SXTJ keys
        // the last search left.
        pageParam.put("Page", String.valueOf(page));
        CRKNet.chukufuhe_shuhouhuishoufuherukouchaxunxiangyingdingdanliebiao(mapParam, null, pageParam, true,new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                // Late responses are dropped once the fragment is no longer alive, and a null
                // model counts as a failure.
                if (!isFragmentAlive) return;
                CRKModel012 model = (CRKModel012) obj;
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
        // Only the user keys in SXTJ are removed; the CRKDB conditions and paging stay.
        Map<String, Object> map = (Map<String, Object>) mapParam.get("SXTJ");
        if (map != null) {
            if (map.containsKey("DDID")) {
                map.remove("DDID");
            }

            if (map.containsKey("CJJXSID")) {
                map.remove("CJJXSID");
            }
            if (map.containsKey("YYID")) {
                map.remove("YYID");
            }

            if (map.containsKey("YSXM")) {
                map.remove("YSXM");
            }
        }
    }

    @Override
    protected void getSearchData(final String value) {
        // Each search begins again at page 1.
        page = 1;
        pageParam.put("Page", "1");

        Map<String, Object> mapSXTJ = (Map<String, Object>) mapParam.get("SXTJ");
        if (mapSXTJ != null) {
            // The typed text becomes the order id DDID; empty text removes the earlier value.
            if (!TextUtils.isEmpty(value)) {
                mapSXTJ.put("DDID", value);
            } else {
                if (mapSXTJ.containsKey("DDID")) {
                    mapSXTJ.remove("DDID");
                }
            }

            // A null filter removes its key so that a cleared filter does not linger from the last
            // search.
            if (searchJXSID != null) {
                mapSXTJ.put("CJJXSID", searchJXSID);
            } else {
                if (mapSXTJ.containsKey("CJJXSID")) {
                    mapSXTJ.remove("CJJXSID");
                }
            }

            if (searchYYID != null) {
                mapSXTJ.put("YYID", searchYYID);
            } else {
                if (mapSXTJ.containsKey("YYID")) {
                    mapSXTJ.remove("YYID");
                }
            }

            if (!TextUtils.isEmpty(searchYSXM)) {
                mapSXTJ.put("YSXM", searchYSXM);
            } else {
                if (mapSXTJ.containsKey("YSXM")) {
                    mapSXTJ.remove("YSXM");
                }
            }
        }

        // Same endpoint as getData, with results routed to the search callbacks.
        CRKNet.chukufuhe_shuhouhuishoufuherukouchaxunxiangyingdingdanliebiao(mapParam, null, pageParam, true,new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                if (!isFragmentAlive) return;
                CRKModel012 model = (CRKModel012) obj;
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
     * Values are compared through Util.objectTostring. The block runs only when shouldRefresh or
     * isNeedRefresh is set or a value differs, so repeating the same filters does nothing.
     */
    public void refreshFilterOrder(final String value, BigInteger searchJXSID, BigInteger searchYYID, String searchYSXM, boolean shouldRefresh) {
        if (shouldRefresh || isNeedRefresh || !Util.objectTostring(searchOrder).equals(Util.objectTostring(value))
                || !Util.objectTostring(this.searchJXSID).equals(Util.objectTostring(searchJXSID)) || !Util
                .objectTostring(this.searchYYID).equals(Util.objectTostring(searchYYID)) || !Util.objectTostring(this.searchYSXM).equals(Util
                .objectTostring(searchYSXM))) {

            // The values are stored before the search so that getSearchData builds SXTJ from them.
            isNeedRefresh = false;
            this.searchOrder = value;
            this.lastSearchOrder = value;
            this.searchJXSID = searchJXSID;
            this.searchYYID = searchYYID;
            this.searchYSXM = searchYSXM;

            // Empty order text is kept as null.
            if (StringUtils.isEmpty(value)) {
                this.searchOrder = null;
                this.lastSearchOrder = null;
            }

            // 搜索值为空 重置搜索.
            if (StringUtils.isEmpty(value) && searchJXSID == null && searchYYID == null && StringUtils.isEmpty(searchYSXM)) {
                // With no order text and no filter, keys are cleared and a plain reload replaces
                // the search.
                // Through refreshSearchOrder, a load under way is followed by the reload.
                refreshSearchOrder(null, true);
            } else {
                // At least one filter or the order text is present, so the filtered search runs
                // with the raw text.
                search(value);
            }
        }
    }


    /**
     * These fixed answers set up the shared adapter: no DB module, no transform, no extra top info
     * and no DB info type, while status is shown.
     */
    @Override
    public boolean isDBModule() {
        return false;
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
    public BaseCommon001AdapterImp.ExtraTopInfoType getExtraTopInfoType() {
        return null;
    }

    @Override
    public String getCompanyName(DDB ddb) {
        // No company name is shown for any row in this list.
        return "";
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
    public String getStatus(DDB ddb) {
        // The status text comes from the row's DDHSFHZT for the current context; a null row gives
        // "".
        return null == ddb ? "" : ddb.DDHSFHZT(getContext());
    }

    @Override
    public int getStatusColor(DDB ddb) {
        // Every row uses the same status color, whatever its state.
        return getResources().getColor(R.color.colorJianhuoQTKW);
    }
}
