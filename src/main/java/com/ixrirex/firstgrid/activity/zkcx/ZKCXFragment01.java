/*
 * Shows a pull-to-refresh list of orders fetched page by page through ZKCXNet.zkcxList and lets
 * the user open one in ZKCX003. onCreate builds fixed request filters and asks for page 1, and the
 * PtrFrameLayout handler asks for later pages or restarts from page 1. Each successful response is
 * merged into ddbAPIList, which the adapter reads directly, and the merged list is also saved
 * through SPUtils under "zkcx"/"ZKCXFragment01". setOrderNumber reloads that saved list and keeps
 * only orders whose GUID contains the given text. The views set in onCreateView (list, footer,
 * empty-state text, adapter) must exist before setOrderNumber runs or a response is handled.
 */
package com.ixrirex.firstgrid.activity.zkcx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.api.ZKCXNet;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.SPUtils;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel004;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.network.NoDoubleItemClickListener;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * “ZKCX001 折扣查询”中Fragment--全部
 */
public class ZKCXFragment01 extends Fragment implements Serializable {
    private ListView lvGetDiscount;

    private Context mContext;

    /**
     * Page number of the most recent request, starting at 1; load-more increments it and
     * refreshData resets it.
     */
    private int page;
    private Map<String, String> pagingParam;
    /**
     * Request filter body; initData stores under key "DDB" a one-element list holding a DDB
     * filter.
     */
    private Map<String, Object> mapParam;

    /**
     * Total count reported by the last response; when it is 0, load-more is disabled.
     */
    private int totalData;

    private MyAdapter mAdapter;

    private PtrFrameLayout ptrFrame;
    private FGTextView tvFoot;
    private FGTextView noData;

    /**
     * Orders returned by the latest response only; a null response list is replaced by an empty
     * one.
     */
    private List<com.ixrirex.firstgrid.model.DDB> ddbList;
    /**
     * Rows the adapter shows: all pages fetched so far, narrowed by orderNumber when that is set.
     */
    private List<com.ixrirex.firstgrid.model.DDB> ddbAPIList = new ArrayList<>();

    private String payType;
    private String orderNumber;
    public static ZKCXFragment01 getInstance() {
        return new ZKCXFragment01();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        page = 1;
        initData();
        getAPIData(page);
    }

    /**
     * Builds both request maps once; getAPIData later overwrites only the "Page" entry before each
     * call.
     */
    private void initData() {
        String pages = String.valueOf(page);
        pagingParam = new HashMap<>();
        // Up to 100 orders per page, sorted by CJSJ in descending order.
        pagingParam.put("PageSize", "100");
        pagingParam.put("Page", pages);
        pagingParam.put("SortBy", "CJSJ");
        pagingParam.put("SortOrder", "DESC");

        mapParam = new HashMap<>();
        DDB ddb = new DDB();
        ddb.setSHJXSID(BigInteger.valueOf(PreferenceController.getPreferenceZZJGID()));
        // Each amount condition is a two-element list of operator then operand, so WSZJE and WKPJE
        // both share this same list meaning ">= 0".
        List<Object> s_zero = new ArrayList<>();
        s_zero.add(">=");
        s_zero.add(0);
        ddb.setWSZJE(s_zero);
        ddb.setWKPJE(s_zero);
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("9");
        list.add("C");
        ddb.setDDLX(list);
        String str = mContext.getResources().getString(R.string.ckfh_xdrq);
        String dateStr = Util.dateStringWithFormat(Util.objectTostring(1538323200000L), "yyyy-MM-dd HH:mm");
        // A fixed millisecond value is sent as QSSJ; the request carries no other time bound.
        ddb.setQSSJ(BigInteger.valueOf(1538323200000L));
        ArrayList<DDB> listDDB = new ArrayList<>();
        listDDB.add(ddb);
        mapParam.put("DDB", listDDB);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.zkcx001_listview, null);
        lvGetDiscount = (ListView) v.findViewById(R.id.lv_bhck001);
        FGTextView tv = new FGTextView(getActivity());
        tv.setHeight(4);
        // Adds a 4-pixel header that cannot be selected, which shifts every adapter row down one
        // position in click callbacks.
        lvGetDiscount.addHeaderView(tv, null, false);
        // tvFoot is only added to the list once a response reports that all orders are loaded; its
        // text then also serves as the end-of-data flag.
        tvFoot = new FGTextView(getActivity());
        tvFoot.setHeight(120);
        tvFoot.setGravity(Gravity.CENTER);
        tvFoot.setTextColor(mContext.getResources().getColor(R.color.colorWenzi3));
        tvFoot.setTextSize(16);
        noData = (FGTextView) v.findViewById(com.ixrirex.firstgrid_android.R.id.no_data);

        ptrFrame = (PtrFrameLayout) v.findViewById(com.ixrirex.firstgrid_android.R.id.ptrClassicFrameLayout);
        // Hides the progress bar of the newest entry in Constants.mainChain, so that chain must
        // not be empty here.
        BaseActivity mBaseActivity = Constants.mainChain.get(Constants.mainChain.size() - 1);
        mBaseActivity.setProgressBarBeHide();

        mAdapter = new MyAdapter(getActivity());
        lvGetDiscount.setAdapter(mAdapter);
        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // After 1800 ms the loading indicator is closed and the next page is requested;
                // page is increased before the call, so page N+1 is the one fetched.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrFrame.refreshComplete();
                        page++;
                        getAPIData(page);
                    }
                }, 1800);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Load-more is refused when the total is 0 or when the footer already shows the
                // all-loaded text; otherwise the library's default check decides.
                if (0 == totalData) {
                    return false;
                } else if (mContext.getResources().getString(R.string.All_load_has_been_completed).equals(tvFoot.getText())) {
                    return false;
                }
                return super.checkCanDoLoadMore(frame, content, footer);
            }
        });

        lvGetDiscount.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position - 1: the list has a header view
                Intent intent = new Intent(getActivity(), ZKCX003.class);
                // Both lookups use position - 1 against ddbAPIList; the header row (position 0) is
                // not selectable. A null FWHTID is sent as an empty string so the extra is never
                // null.
                intent.putExtra("DDID", Util.objectTostring(ddbAPIList.get(position - 1).getGUID()));
                // Orders with a null FWHTID, such as ones where the field was never set, are the
                // reason for the replacement below.
                String fwhtid = ddbAPIList.get(position - 1).getFWHTID();
                if (fwhtid == null) {
                    fwhtid = "";
                }
                intent.putExtra("FWHTID", fwhtid);
                startActivity(intent);
            }
        });
        return v;
    }



    /**
     * Resets to the first page after 1800 ms: requests page 1, clears the footer text so load-more
     * becomes possible again, and removes the footer row.
     */
    public void refreshData() {
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrame.refreshComplete();
                getAPIData(1);
                tvFoot.setText("");
                lvGetDiscount.removeFooterView(tvFoot);
                page = 1;
            }
        }, 1800);
    }

    /**
     * Requests one page and merges it into ddbAPIList; the page parameter is final so the callback
     * sees the page it asked for, not a later value of the field.
     */
    private void getAPIData(final int page) {
        pagingParam.put("Page", String.valueOf(page));

        // The progress bar is shown only when hosted by a BaseActivity, and onSuccess closes it
        // under the same check.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity bActivity = (BaseActivity) getActivity();
            bActivity.setProgressBar("");
        }
        ZKCXNet.zkcxList(mapParam, pagingParam,true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object objData) {
                super.onSuccess(objData);
                CRKModel004 crkModel004 = (CRKModel004) objData;
                ddbList = crkModel004.getDDB();
                totalData = crkModel004.getTotal();
                if (ddbList == null) {
                    ddbList = new ArrayList<>();
                }
                // An empty page with a nonzero total means the end was reached: the footer gets
                // the all-loaded text and is added to the list, and ddbAPIList stays as it was.
                if (ddbList.isEmpty() && totalData != 0) {
                    tvFoot.setText(mContext.getResources().getString(R.string.All_load_has_been_completed));
                    int i = tvFoot.getGravity();
                    lvGetDiscount.addFooterView(tvFoot, null, false);
                } else {
                    // Page 1 starts from an empty list; for example a refresh that returns 40
                    // orders leaves exactly those 40 rows.
                    if (page == 1) {
                        ddbAPIList.clear();
                    } else {
                        // Later pages are appended to the cached full list, not to a filtered one.
                        ddbAPIList.clear();
                        ddbAPIList.addAll((List<com.ixrirex.firstgrid.model.DDB>) SPUtils.get(mContext, "zkcx", "ZKCXFragment01"));
                    }
                    ddbAPIList.addAll(ddbList);
                    // Saving the unfiltered merged list is what lets setOrderNumber and later
                    // pages start again from every order fetched so far.
                    SPUtils.save(mContext, "zkcx", "ZKCXFragment01", (Serializable)ddbAPIList);
                    // The filter runs after saving, so the saved copy keeps the orders the filter
                    // drops.
                    if (orderNumber != null) {
                        dealData();
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // The empty-state view follows the size of the shown list, so a filter that
                // matches nothing also shows it.
                if (0 == ddbAPIList.size()) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.GONE);
                }

                if (getActivity() instanceof BaseActivity) {
                    BaseActivity bActivity = (BaseActivity) getActivity();
                    bActivity.closeProgress();
                }
            }

        });

    }

    /**
     * Filter object sent as the "DDB" request entry; it is a separate type from the
     * com.ixrirex.firstgrid.model.DDB objects that responses return.
     */
    public class DDB {
        private BigInteger SHJXSID;//卖方企业ID
        private List<Object> WSZJE;//未收金额,>= 0
        private List<Object> WKPJE;//未开票金额,>= 0
        private List<String> DDLX;//订单类型,1，2和9,以及C
        private BigInteger QSSJ;//签收时间

        public BigInteger getSHJXSID() {
            return SHJXSID;
        }

        public void setSHJXSID(BigInteger SHJXSID) {
            this.SHJXSID = SHJXSID;
        }

        public List<Object> getWSZJE() {
            return WSZJE;
        }

        public void setWSZJE(List<Object> WSZJE) {
            this.WSZJE = WSZJE;
        }

        public List<Object> getWKPJE() {
            return WKPJE;
        }

        public void setWKPJE(List<Object> WKPJE) {
            this.WKPJE = WKPJE;
        }

        public List<String> getDDLX() {
            return DDLX;
        }

        public void setDDLX(List<String> DDLX) {
            this.DDLX = DDLX;
        }

        public BigInteger getQSSJ() {
            return QSSJ;
        }

        public void setQSSJ(BigInteger QSSJ) {
            this.QSSJ = QSSJ;
        }
    }

    /**
     * 成员方法
     */

    private void dealData() {

        // An order is kept when its GUID contains orderNumber.
        refreshADDLIST(orderNumber);
    }

    /**
     * Rebuilds ddbAPIList in place, keeping only orders whose GUID text contains str; it copies
     * the rows first because it clears the list it reads from.
     */
    private void refreshADDLIST(String str) {

        List<com.ixrirex.firstgrid.model.DDB> listDDB = new ArrayList<>();
        if (ddbAPIList != null && 0 != ddbAPIList.size()) {
            for (com.ixrirex.firstgrid.model.DDB ddb : ddbAPIList) {
                listDDB.add(ddb);
            }

            ddbAPIList.clear();

            for (com.ixrirex.firstgrid.model.DDB ddb : listDDB) {
                // String.valueOf turns a null GUID into "null", and contains("") is true, so an
                // empty str keeps every order; for example str "123" keeps GUID "A1234" and drops
                // "A1324".
                if (String.valueOf(ddb.getGUID()).contains(str)) {
                    ddbAPIList.add(ddb);
                }
            }
        }
    }

    /**
     * Sets the search text and refilters from the saved full list instead of the current rows, so
     * a new search also brings back orders hidden by an earlier one. Because it uses mAdapter and
     * noData, it must run after onCreateView.
     */
    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        List<com.ixrirex.firstgrid.model.DDB> ddbList = (List<com.ixrirex.firstgrid.model.DDB>) SPUtils.get(mContext, "zkcx", "ZKCXFragment01");
        ddbAPIList.clear();
        ddbAPIList.addAll(ddbList);
        dealData();
        mAdapter.notifyDataSetChanged();
        if (0 == ddbAPIList.size()) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }
    }

    /**
     * 内部类
     */
    private class MyAdapter extends BaseAdapter implements Serializable {
        private LayoutInflater mInflater;

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return ddbAPIList.size();
        }

        @Override
        public Object getItem(int position) {
            return ddbAPIList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id; no order field is used.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Reuses a recycled row's ViewHolder from its tag, so findViewById runs only once per
            // inflated row.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_zkcx_fragment, null);
                holder = new ViewHolder();

                holder.tv_money_id = convertView.findViewById(R.id.tv_money_id);
                holder.tv_unit = convertView.findViewById(R.id.tv_unit);
                holder.tv_jgmc = convertView.findViewById(R.id.tv_jgmc);
                holder.tv_money = convertView.findViewById(R.id.tv_money);
                holder.tv_discount_remark = convertView.findViewById(R.id.tv_discount_remark);
                holder.tv_discount_person = convertView.findViewById(R.id.tv_discount_person);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String money_id = String.valueOf(ddbAPIList.get(position).getGUID());
            if (!StringUtils.isEmpty(money_id)) {
                holder.tv_money_id.setText(money_id);
            }

            // The CJSJ value is formatted as "yyyy-MM-dd HH:mm" after the ckfh_xdrq label; when it
            // is empty, only the label is shown.
            String unit = String.valueOf(ddbAPIList.get(position).getCJSJ());
            if (!StringUtils.isEmpty(unit)) {
                String s = mContext.getResources().getString(R.string.ckfh_xdrq) + Util.dateStringWithFormat(Util.objectTostring(unit), "yyyy-MM-dd HH:mm");
                holder.tv_unit.setText(s);
            } else {
                String s = mContext.getResources().getString(R.string.ckfh_xdrq);
                holder.tv_unit.setText(s);
            }

            String jgmc = String.valueOf(ddbAPIList.get(position).getJSJXSMC());
            if (!StringUtils.isEmpty(jgmc)) {
                holder.tv_jgmc.setText(jgmc);
            }

            String money = String.valueOf(ddbAPIList.get(position).getZKJE());
            if (!StringUtils.isEmpty(money)) {
                // The discount amount is shown after Util.fmtMicrometer formatting, not as the raw
                // text.
                holder.tv_money.setText(Util.fmtMicrometer(money));
            }
            // The remark and person rows always show fixed resource strings, not values from the
            // order.
            holder.tv_discount_remark.setText(mContext.getResources().getString(R.string.discountRemark));
            holder.tv_discount_person.setText(mContext.getResources().getString(R.string.discountPerson));

            return convertView;
        }
    }


    /**
     * Holds the six TextViews of one row and is stored as that row's tag by MyAdapter.getView.
     */
    public final class ViewHolder {

        private TextView tv_money_id;//订货单号
        private TextView tv_unit;//日期
        private TextView tv_jgmc;//厂家名称
        private TextView tv_money;//申请折扣金额
        private TextView tv_discount_remark;//折扣备注
        private TextView tv_discount_person;//折扣执行人
        public TextView getTv_money_id() {
            return tv_money_id;
        }
        public void setTv_money_id(TextView tv_money_id) {
            this.tv_money_id = tv_money_id;
        }
        public TextView getTv_unit() {
            return tv_unit;
        }
        public void setTv_unit(TextView tv_unit) {
            this.tv_unit = tv_unit;
        }
        public TextView getTv_jgmc() {
            return tv_jgmc;
        }
        public void setTv_jgmc(TextView tv_jgmc) {
            this.tv_jgmc = tv_jgmc;
        }
        public TextView getTv_money() {
            return tv_money;
        }
        public void setTv_money(TextView tv_money) {
            this.tv_money = tv_money;
        }
        public TextView getTv_discount_remark() {
            return tv_discount_remark;
        }
        public void setTv_discount_remark(TextView tv_discount_remark) {
            this.tv_discount_remark = tv_discount_remark;
        }
        public TextView getTv_discount_person() {
            return tv_discount_person;
        }
        public void setTv_discount_person(TextView tv_discount_person) {
            this.tv_discount_person = tv_discount_person;
        }
    }

}
