/*
 * Lists orders for picking and stock-out by filling in the hooks of a shared list fragment. It
 * asks for up to 50000 rows in one page and allows only pull-to-refresh. The tab title sets CZLX,
 * and both getData and getSearchData go through CRKNet.jianhuoListSearch with every search filter
 * placed inside dd_condition. refreshFilterOrder stores the filters in fields that getSearchData
 * reads, and resetParams removes them again. Tapping a row opens the detail screen with the order,
 * contract and allocation ids, a status text, and for most tabs a flag that blocks picking.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.ssph.SSPH002;
import com.ixrirex.firstgrid.api.CRKNet;
import com.ixrirex.firstgrid.base.BaseCommon001AdapterImp;
import com.ixrirex.firstgrid.base.BaseCommon001Fragment;
import com.ixrirex.firstgrid.base.Common001AdapterDDB;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel004;
import com.ixrirex.firstgrid.model.DDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SSPH001Fragment01 extends BaseCommon001Fragment<DDB> {
    /**
     * Filter values last applied by refreshFilterOrder, where null means no filter. Unlike the
     * SSDD list, all four go into dd_condition, YSXM included.
     */
    private BigInteger searchJXSID = null;
    private BigInteger searchYYID = null;
    private String searchYSXM = null;

    @Override
    protected void initParams() {
        page = 1;
        // Both maps are created afresh, so rebuilding the parameters drops any filters from the
        // previous maps.
        pageParam = new HashMap<>();
        // With 50000 rows per page and the pull layout set to REFRESH only in makeAdapter, the
        // whole list is expected in one request and no further pages are loaded.
        pageParam.put("PageSize","50000");
        pageParam.put("SortBy","default");
        pageParam.put("SortOrder","desc");
        pageParam.put("Page", "1");

        mapParam = new HashMap<>();
        // A title matching neither string adds no CZLX key, so that list is not filtered by
        // operation type.
        if(getString(R.string.stockWarehouseOut_waitingStockout).equals(title)) {
            mapParam.put("CZLX", "0");
        } else if(getString(R.string.pickingOperation_pickedout).equals(title)) {
            mapParam.put("CZLX", "1");
        }
        Map<String, Object> dd_condition = new HashMap<>();
        List<String> module = new ArrayList<>();
        module.add("2");
        dd_condition.put("DDLX",module);
        mapParam.put("dd_condition",dd_condition);
        mapParam.put("other_condition",new HashMap<>());
    }

    @Override
    protected BaseCommon001AdapterImp makeAdapter() {
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        return new Common001AdapterDDB(getContext(),ddbList,this);
    }

    @Override
    protected void getData(int cpage) {
        // The filter keys left in dd_condition by the last search are sent again with this page.
        pageParam.put("Page", String.valueOf(cpage));

        CRKNet.jianhuoListSearch(mapParam, null, pageParam, true, new ABSHttpCallback() {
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

    @Override
    protected void resetParams() {
        // All four filter keys are removed from dd_condition, while CZLX and DDLX stay in place.
        Map<String, Object> dd_condition = (Map<String, Object>) mapParam.get("dd_condition");
        if (dd_condition != null) {
            if (dd_condition.containsKey("DDID"))
                dd_condition.remove("DDID");
            if (dd_condition.containsKey("CJJXSID"))
                dd_condition.remove("CJJXSID");
            if (dd_condition.containsKey("YYID"))
                dd_condition.remove("YYID");
            if (dd_condition.containsKey("YSXM"))
                dd_condition.remove("YSXM");
        }
    }

    @Override
    protected void getSearchData(String order) {
        // A search always restarts at page 1.
        page = 1;
        pageParam.put("Page", "1");
        // Each filter is written when it has a value and removed when it does not, so no key from
        // the previous search carries over.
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
            if (!TextUtils.isEmpty(searchYSXM)) {
                dd_condition.put("YSXM", searchYSXM);
            } else {
                if (dd_condition.containsKey("YSXM"))
                    dd_condition.remove("YSXM");
            }
        }

        // Search uses the same call as getData, so the only difference is the filter keys set just
        // above.
        CRKNet.jianhuoListSearch(mapParam, null, pageParam, true, new ABSHttpCallback() {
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


    /**
     * Works the same way as in the SSDD list: it returns early when all four values equal the
     * stored ones as strings, unless isDelay or isNeedRefresh is set. Otherwise it stores the
     * values, with empty text kept as null, and reloads either unfiltered or by search.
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
        isNeedRefresh = false;
        searchOrder = qc;
        lastSearchOrder = qc;
        searchJXSID = jxsid;
        searchYYID = yyid;
        searchYSXM = cXM;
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
    protected void onItemClicked(DDB item) {
        Intent intent = new Intent(getActivity(), SSPH002.class);
        intent.putExtra("DDID",Util.objectTostring(item.getGUID()));
        // A null FWHTID is sent as an empty string, so the detail screen always receives a
        // non-null extra.
        String FWHTID = item.getFWHTID();
        intent.putExtra("FWHTID", FWHTID == null ? "" : FWHTID);
        String FPDID = Util.objectTostring(item.getFPDID());
        intent.putExtra("FPFPDID", FPDID == null ? "" : FPDID);
        // The server's DDFPDCKZT is preferred. When it is empty, the waiting-stockout tab sends
        // the stockIn_waitingStockIn string and every other tab sends CKZTMC.
        String selectState = item.DDFPDCKZT();
        if(TextUtils.isEmpty(selectState)) { //后台没有返回状态时，APP自己组装状态
            selectState = item.CKZTMC();
            if(getString(R.string.stockWarehouseOut_waitingStockout).equals(title)) {
                selectState = getString(R.string.stockIn_waitingStockIn);
            } else {
                getString(R.string.hadStockOutCount);
            }
        }
        intent.putExtra("selectState",selectState);
        // canPick is set to false only outside the waiting-stockout tab. On that tab the extra is
        // left unset, so the detail screen uses its own default.
        if(!getString(R.string.stockWarehouseOut_waitingStockout).equals(title)) {
            intent.putExtra("canPick", false); //不能拣货
        }
        startActivity(intent);
    }

    @Override
    public BaseCommon001AdapterImp.ExtraTopInfoType getExtraTopInfoType() {
        // Each row shows its FPDID as an extra top line, which isNeedExtraTopInfo turns on by
        // returning true.
        return BaseCommon001AdapterImp.ExtraTopInfoType.FPDID;
    }

    @Override
    public boolean isNeedExtraTopInfo() {
        return true;
    }

    @Override
    public String getCompanyName(DDB item) {
        return null;
    }

    @Override
    public BaseCommon001AdapterImp.DBInfoType getDBInfoType() {
        return null;
    }

    @Override
    public String getStatus(DDB item) {
        if (item == null) {
            return "";
        }
        // The status text is chosen in order: first DDFPDCKZT, then CKZTMC on the waiting-pickout
        // tab or DDCKZT of CKZT on other tabs, then the tab's default string when both are empty.
        if(getString(R.string.pickingOperation_waitingPickout).equals(title)) {
            String ret = item.DDFPDCKZT();
            if(!TextUtils.isEmpty(ret)) {
                return ret;
            }
            ret = item.CKZTMC();
            if(TextUtils.isEmpty(ret)) {
                return getString(R.string.pickingOperation_waitingPickout);
            }
            return ret;
        } else {
            String ret = item.DDFPDCKZT();
            if(!TextUtils.isEmpty(ret)) {
                return ret;
            }
            ret = item.DDCKZT(item.getCKZT(), getContext());
            if(TextUtils.isEmpty(ret)) {
                return getString(R.string.hadStockOutCount);
            }
            return ret;
        }
    }

    @Override
    public int getStatusColor(DDB item) {
        // Every row uses the same status colour, whatever its status.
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

}
