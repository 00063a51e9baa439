/*
 * Lists transfer orders for one review tab of the shared paged list screen, with the tab chosen by
 * the title string. initParams builds the paging map and a filter map (two order types, the
 * creating organization, a DDZT status code per tab, and join names). getData and getSearchData
 * send both maps to DBNet.DiaoBoShenHeLieBiao and pass the returned DDB list and total to the base
 * class. getSearchData and resetParams add and remove a GUID "like" condition on the same first
 * filter map, so searches change mapParam in place. The adapter calls back into the status, color
 * and transfer-type methods for each row, and a row tap opens the review or detail screen
 * depending on the tab.
 */
package com.ixrirex.firstgrid.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.tbsh.TBSH002;
import com.ixrirex.firstgrid.activity.tbsq.TBSQ002;
import com.ixrirex.firstgrid.api.DBNet;
import com.ixrirex.firstgrid.base.BaseCommon001AdapterImp;
import com.ixrirex.firstgrid.base.BaseCommon001Fragment;
import com.ixrirex.firstgrid.base.Common001AdapterDDB;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel004;
import com.ixrirex.firstgrid.model.DDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 调拨审核
 */
public class TBSH001Fragment extends BaseCommon001Fragment<DDB> {

    @Override
    protected void initParams() {
        // Fifteen rows per page; Page is rewritten before every request by getData and
        // getSearchData.
        pageParam.put("PageSize", "15");
        pageParam.put("Page", "1");
        // The completed tab sorts by GUID while every other tab uses the default order; both are
        // descending.
        pageParam.put("SortBy", getResources().getString(R.string.allDone).equals(title)?"GUID":"default");
        pageParam.put("SortOrder", "desc");
        //初始化默认值
        page = 1;
        Map<String, Object> orderFilter = new HashMap<>();
        orderFilter.put("DDLX", new ArrayList<>(Arrays.asList("7", "8")));
        // The organization id preference is passed through toString into BigInteger, so it must be
        // a decimal integer string or the constructor throws NumberFormatException.
        orderFilter.put("CJJXSID", new BigInteger(PreferenceController.getPreferenceZZJGID().toString()));
        // Any title that matches none of the first three string resources falls through to the
        // completed code "4".
        if (getResources().getString(R.string.waitingCheck).equals(title)) {
            // 待审核
            orderFilter.put("DDZT", "0");
        } else if (getResources().getString(R.string.rechecked).equals(title)) {
            // 已审核
            orderFilter.put("DDZT", "1");
        } else if (getResources().getString(R.string.returned).equals(title)) {
            // 已退回
            orderFilter.put("DDZT", "2");
        } else {
            // 已完成
            orderFilter.put("DDZT", "4");
        }
        // The filter is sent as a one-element list; resetParams and getSearchData only ever touch
        // element 0.
        List<Map<String, Object>> orderFilters = new ArrayList<>();
        orderFilters.add(orderFilter);
        mapParam.put("DDB", orderFilters);
        // The pending tab requests only the RKCKMC join; every other tab also asks for WBSHSJ.
        if (getResources().getString(R.string.waitingCheck).equals(title)) {
            mapParam.put("JOINS", new ArrayList<>(Arrays.asList("RKCKMC")));
        } else {
            mapParam.put("JOINS", new ArrayList<>(Arrays.asList("RKCKMC", "WBSHSJ")));
        }
        mapParam.put("MKYWID", 10102);
    }

    /**
     * 生成adapter
     *
     * @return
     */
    @Override
    protected BaseCommon001AdapterImp makeAdapter() {
        // The adapter gets this fragment as its callback source, so isShowStatus, getStatus,
        // getStatusColor and the other overrides below decide how each row is drawn.
        return new Common001AdapterDDB(this.getContext(), ddbList, this);
    }

    /**
     * 获取普通的数据
     *
     * @param page 页码
     */
    @Override
    protected void getData(int page) {
        // Only the page number changes between calls; the filter in mapParam stays as the last
        // search left it, so a paged load keeps any GUID condition.
        pageParam.put("Page", String.valueOf(page));
        DBNet.DiaoBoShenHeLieBiao(mapParam, null, pageParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The response can arrive after the fragment is gone; returning early keeps the
                // callbacks from updating a detached list.
                if (!isFragmentAlive) {
                    return;
                }
                CRKModel004 model = (CRKModel004) data;
                // A null model is routed to the failure callback, so the base class gets a result
                // callback either way.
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
        // Clears the GUID condition that getSearchData may have added, leaving the status, type
        // and organization filters in place.
        ArrayList<Map<String, Object>> ddblist = (ArrayList<Map<String, Object>>) mapParam.get("DDB");
        if (ddblist != null && ddblist.size() > 0) {
            ddblist.get(0).remove("DDB.GUID");
        }
    }

    /**
     * 搜索数据
     */
    @Override
    protected void getSearchData(String orderNumber) {
        // A non-empty order number becomes a two-element ["like", pattern] value; for "123" the
        // key DDB.GUID gets ["like", "%123%"], which matches any GUID containing 123.
        if (!TextUtils.isEmpty(orderNumber)) {
            ArrayList<Map<String, Object>> ddblist = (ArrayList<Map<String, Object>>) mapParam.get("DDB");
            if (ddblist != null && ddblist.size() > 0) {
                Map<String, Object> m = ddblist.get(0);
                ArrayList<Object> arr = new ArrayList<>();
                arr.add("like");
                arr.add("%" + orderNumber + "%");
                m.put("DDB.GUID", arr);
            }
        } else {
            // An empty or null number removes the GUID condition instead, so the search lists the
            // whole tab.
            ArrayList<Map<String, Object>> ddblist = (ArrayList<Map<String, Object>>) mapParam.get("DDB");
            if (ddblist != null && ddblist.size() > 0) {
                ddblist.get(0).remove("DDB.GUID");
            }
        }
        //初始化默认值
        page = 1;
        // A new search always restarts at page 1, both in the field and in the request map.
        pageParam.put("Page", String.valueOf(page));
        DBNet.DiaoBoShenHeLieBiao(mapParam, null, pageParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (!isFragmentAlive) {
                    return;
                }
                CRKModel004 model = (CRKModel004) data;
                if (model == null) {
                    onSearchFailure();
                    return;
                }
                // Search results and failures go through the search callbacks rather than the
                // paging ones.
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
     * 列表内item被点击之后
     * 这个方法在activity或者fragment中被重写之后，会被调用到
     *
     * @param ddb 订单
     */
    @Override
    protected void onItemClicked(DDB ddb) {
        Intent intent;
        // Only pending orders open TBSH002, started for a result with request code 100; other tabs
        // open TBSQ002 with the tab title as its type.
        if (getResources().getString(R.string.waitingCheck).equals(title)) {
            intent = new Intent(getActivity(), TBSH002.class);
            intent.putExtra("DDID", Util.objectTostring(ddb.getGUID()));
            String FWHTID = ddb.getFWHTID();
            // A missing FWHTID is sent as an empty string, so this extra is never null.
            intent.putExtra("FWHTID", FWHTID == null ? "" : FWHTID);
            startActivityForResult(intent, 100);
        } else {
            intent = new Intent(getActivity(), TBSQ002.class);
            intent.putExtra("DDID", Util.objectTostring(ddb.getGUID()));
            intent.putExtra("type", title);
            startActivity(intent);
        }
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
     * @return
     */
    @Override
    public String getStatus(DDB ddb) {
        // Every row shows the tab title as its status, since all rows in one tab share the DDZT
        // value filtered in initParams.
        return title;
    }

    /**
     * 获取状态颜色
     *
     * @param ddb 订单
     * @return
     */
    @Override
    public int getStatusColor(DDB ddb) {
        // One fixed color for all rows, independent of the order.
        return getResources().getColor(R.color.colorJianhuoQTKW);
    }

    /**
     * 获取公司名称字段
     *
     * @param ddb 订单
     * @return
     */
    @Override
    public String getCompanyName(DDB ddb) {
        // Returns an empty company name for every order.
        return "";
    }

    /**
     * 是否是单独的调拨模块
     *
     * @return 是否是调拨模块
     */
    @Override
    public boolean isDBModule() {
        return true;
    }

    /**
     * 获取调拨类型
     *
     * @return 调拨类型
     */
    @Override
    public BaseCommon001AdapterImp.DBInfoType getDBInfoType() {
        // Pending and returned tabs report IN; reviewed and the fallback completed tab report ALL.
        // Example: a title equal to R.string.returned gives IN.
        if (getResources().getString(R.string.waitingCheck).equals(title)) {
            return BaseCommon001AdapterImp.DBInfoType.IN;
        } else if (getResources().getString(R.string.rechecked).equals(title)) {
            return BaseCommon001AdapterImp.DBInfoType.ALL;
        } else if (getResources().getString(R.string.returned).equals(title)) {
            return BaseCommon001AdapterImp.DBInfoType.IN;
        } else {
            return BaseCommon001AdapterImp.DBInfoType.ALL;
        }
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
     * @return
     */
    @Override
    public BaseCommon001AdapterImp.ExtraTopInfoType getExtraTopInfoType() {
        return null;
    }
}
