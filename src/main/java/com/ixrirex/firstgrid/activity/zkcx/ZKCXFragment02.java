/*
 * Shows a pull-to-refresh list of orders fetched through ZKCXNet.zkcxList for the organisation
 * stored in preferences, 100 per page, newest CJSJ first. onCreate builds the fixed query and
 * paging maps and requests page 1. onCreateView wires the ListView, the adapter and the
 * PtrFrameLayout, whose refresh and load-more gestures call getAPIData after an 1800 ms delay.
 * Each reply is appended both to ddbAPIList, which MyAdapter reads directly, and to a saved
 * snapshot. setOrderNumber and setNumberTime rebuild ddbAPIList from that snapshot, and the active
 * filter is applied again after each later page arrives.
 */
package com.ixrirex.firstgrid.activity.zkcx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class ZKCXFragment02 extends Fragment implements Serializable {
    // 填充数据
    private List<com.ixrirex.firstgrid.model.DDB> ddbAPIList = new ArrayList<>();
    /**
     * Holds only the latest page from the server; it is never shown by itself, only copied into
     * ddbAPIList and the snapshot.
     */
    private List<com.ixrirex.firstgrid.model.DDB> ddbList;
    private MyAdapter mAdapter;
    private ListView lvGiveDiscount;
    private Map<String, Object> mapParam;
    private Map<String, String> pagingParam;
    /**
     * Total record count from the last reply; a value of 0 makes checkCanDoLoadMore refuse
     * load-more.
     */
    private int totalData;
    private FGTextView tvFoot, noData;
    /**
     * orderNumber and time1/time2 record the active filter; each setter clears the other's field,
     * so getAPIData applies at most one of them again.
     */
    private String payType, orderNumber, time1, time2;
    private Context mContext;
    private PtrFrameLayout ptrFrame;
    /**
     * Last page requested; load-more increments it and refresh resets it to 1.
     */
    private int page;


    /**
     * Builds a fresh fragment; the payType argument is not stored on it.
     */
    public ZKCXFragment02 getInstance(String payType) {
        ZKCXFragment02 zkcxFragment = new ZKCXFragment02();
        return zkcxFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // page must be 1 before initData runs, because initData copies it into pagingParam.
        page = 1;
        initData();
        // The reply callback uses tvFoot, lvGiveDiscount, mAdapter and noData, which are created
        // in onCreateView.
        getAPIData(page);
    }

    private void initData() {
        String pageString = String.valueOf(page);
        pagingParam = new HashMap<>();

        // Paging asks for 100 records per request, sorted by CJSJ descending; getAPIData
        // overwrites Page before each call.
        pagingParam.put("PageSize", "100");
        pagingParam.put("Page", pageString);
        pagingParam.put("SortBy", "CJSJ");
        pagingParam.put("SortOrder", "DESC");

        mapParam = new HashMap<>();
        // This is the inner query DDB (SHJXSID, ZKJE, DDLX, QSSJ), not
        // com.ixrirex.firstgrid.model.DDB, which is the type the server returns and the list holds.
        DDB ddb = new DDB();
        ddb.setSHJXSID(BigInteger.valueOf(PreferenceController.getPreferenceZZJGID()));
        List<Object> listZKJE = new ArrayList<>();
        // ZKJE is sent as an operator/value pair, asking for records with ZKJE greater than 0.
        listZKJE.add(">");
        listZKJE.add(0);
        ddb.setZKJE(listZKJE);
        List<String> listDDLX = new ArrayList<>();
        // Records are limited to the DDLX codes listed here.
        listDDLX.add("1");
        listDDLX.add("2");
        listDDLX.add("9");
        listDDLX.add("C");
        ddb.setDDLX(listDDLX);
        // QSSJ is a fixed value, the same on every request.
        ddb.setQSSJ(BigInteger.valueOf(1538323200000l));

        List<DDB> list = new ArrayList<>();
        list.add(ddb);
        // The query goes under the "DDB" key as a one-element list.
        mapParam.put("DDB", list);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zkcx001_listview, null);
        lvGiveDiscount = (ListView) view.findViewById(R.id.lv_bhck001);
        FGTextView header = new FGTextView(getActivity());
        // A 4-pixel header adds a gap above the first row and shifts list positions by one, which
        // the item click accounts for.
        header.setHeight(4);
        lvGiveDiscount.addHeaderView(header);
        // The footer is built here but only attached once a page comes back empty; its text
        // doubles as the end-of-data flag that checkCanDoLoadMore checks.
        tvFoot = new FGTextView(getActivity());
        tvFoot.setHeight(120);
        tvFoot.setGravity(Gravity.CENTER);
        tvFoot.setTextColor(mContext.getResources().getColor(R.color.colorWenzi3));
        tvFoot.setTextSize(16);

        noData = (FGTextView) view.findViewById(com.ixrirex.firstgrid_android.R.id.no_data);

        ptrFrame = (PtrFrameLayout) view.findViewById(com.ixrirex.firstgrid_android.R.id.ptrClassicFrameLayout);

        // Hides the progress bar of the last entry in Constants.mainChain.
        Constants.mainChain.get(Constants.mainChain.size() - 1).setProgressBarBeHide();

        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                // After 1800 ms the gesture is closed and the next page is requested; page
                // advances before the request, for example from 1 to 2.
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
                // With no records at all there is nothing to page through.
                if (totalData == 0) {
                    return false;
                }

                // The footer text is set only when a page came back empty, so a match means the
                // end was reached.
                if (mContext.getResources().getString(R.string.All_load_has_been_completed).equals(tvFoot.getText())) {
                    return false;
                }
                return super.checkCanDoLoadMore(frame, content, footer);
            }
        });

        mAdapter = new MyAdapter(getActivity());

        lvGiveDiscount.setAdapter(mAdapter);
        lvGiveDiscount.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ZKCX003.class);
                // The ListView has a header at position 0, so list positions are one ahead
                // of ddbAPIList indexes; the -1 maps a tapped row back to its record.
                intent.putExtra("DDID", Util.objectTostring(ddbAPIList.get(position - 1).getGUID()));
                // A missing FWHTID is passed as an empty string, so ZKCX003 always receives the
                // extra.
                String token = ddbAPIList.get(position - 1).getFWHTID() == null ? "" : ddbAPIList.get(position - 1).getFWHTID();
                intent.putExtra("FWHTID", token);
                startActivity(intent);
            }
        });

        return view;
    }

    public void refreshData() {
        // Resets paging after the same 1800 ms delay. Page 1 is requested, then the end-of-data
        // footer is cleared and detached so load-more works again. page returns to 1, so the next
        // load-more asks for page 2.
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrame.refreshComplete();

                getAPIData(1);
                tvFoot.setText("");
                lvGiveDiscount.removeFooterView(tvFoot);
                page = 1;
            }
        }, 1800);
    }

    /**
     * The page parameter shadows the field, so the refresh path can request page 1 before the
     * field itself is reset.
     */
    private void getAPIData(final int page) {
        // pagingParam is shared by every request, so Page is rewritten in place each time.
        pagingParam.put("Page", String.valueOf(page));
        ZKCXNet.zkcxList(mapParam, pagingParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                CRKModel004 model = (CRKModel004) obj;

                ddbList = model.getDDB();
                totalData = model.getTotal();

                // A reply without a DDB array is treated as an empty page.
                if (ddbList == null) {
                    ddbList = new ArrayList<>();
                }

                // An empty page with a nonzero total means the end has been passed: the list stays
                // as it is and the footer is attached. For example, with a total of 150 and pages
                // of 100, loading stops when page 3 comes back empty. An empty reply with a total
                // of 0 takes the else branch, where page 1 clears the list and noData is shown.
                if (ddbList.isEmpty() && totalData != 0) {
                    tvFoot.setText(mContext.getResources().getString(R.string.All_load_has_been_completed));
                    tvFoot.getGravity();
                    lvGiveDiscount.addFooterView(tvFoot, null, false);
                } else {

                    // Page 1 replaces the shown list; later pages append to it.
                    if (page == 1) {
                        ddbAPIList.clear();
                    }
                    ddbAPIList.addAll(ddbList);

                    mAdapter.notifyDataSetChanged();
                    // Every record loaded so far is saved under "zkcx"/"ZKCXFragment02", whatever
                    // filter is on screen. setOrderNumber and setNumberTime read it back.
                    List<com.ixrirex.firstgrid.model.DDB> snapshot = new ArrayList<>();
                    // Page 1 starts a new snapshot; later pages add to the one saved before.
                    Object saved = page == 1 ? null : SPUtils.get(mContext, "zkcx", "ZKCXFragment02");
                    if (saved != null) {
                        snapshot.addAll((List<com.ixrirex.firstgrid.model.DDB>) saved);
                    }
                    snapshot.addAll(ddbList);
                    SPUtils.save(mContext, "zkcx", "ZKCXFragment02", (Serializable) snapshot);
                    // A filter on screen is applied again to everything loaded.
                    if (orderNumber != null) {
                        // The filter runs over the whole snapshot, so rows just appended that
                        // don't match are dropped from view again.
                        setOrderNumber(orderNumber);
                    } else if (time1 != null) {
                        setNumberTime(time1, time2);
                    }

                }

                // noData follows the shown list, so it also appears when the applied filter leaves
                // nothing.
                if (ddbAPIList.size() == 0) {
                    noData.setVisibility(View.VISIBLE);

                } else {
                    noData.setVisibility(View.GONE);
                }
                // The progress dialog is closed only when the host is a BaseActivity.
                if (ZKCXFragment02.this.getActivity() instanceof BaseActivity) {
                    BaseActivity activity = (BaseActivity) ZKCXFragment02.this.getActivity();
                    activity.closeProgress();

                }
            }
        });

    }

    //处理获取的订单信息
    private void dealData() {
        refreshADDLIST(orderNumber);
    }

    /**
     * Keeps only records whose GUID text contains nubMstr; for example, "123" keeps GUID 45123 but
     * drops 45213. It copies ddbAPIList first and then refills it in place, so the adapter keeps
     * the same list object. A null nubMstr throws from contains.
     */
    private void refreshADDLIST(String nubMstr) {
        List<com.ixrirex.firstgrid.model.DDB> list = new ArrayList<>();
        if (ddbAPIList != null && ddbAPIList.size() != 0) {
            for (com.ixrirex.firstgrid.model.DDB ddb : ddbAPIList) {
                list.add(ddb);
            }
            ddbAPIList.clear();
            for (com.ixrirex.firstgrid.model.DDB ddb : list) {
                if (String.valueOf(ddb.getGUID()).contains(nubMstr)) {
                    ddbAPIList.add(ddb);
                }
            }
        }

    }

    /**
     * Filters the saved snapshot rather than the current list, so a new number replaces an earlier
     * filter instead of narrowing it.
     */
    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        time1 = null;
        List<com.ixrirex.firstgrid.model.DDB> ddbSTPZD = (List<com.ixrirex.firstgrid.model.DDB>) SPUtils.get(mContext, "zkcx", "ZKCXFragment02");
        ddbAPIList.clear();
        ddbAPIList.addAll(ddbSTPZD);
        dealData();
        mAdapter.notifyDataSetChanged();
        if (ddbAPIList.size() == 0) {
            noData.setVisibility(View.VISIBLE);

        } else {
            noData.setVisibility(View.GONE);
        }
    }

    //筛选同一时间段的数据
    public void setNumberTime(String time1, String time2) {
        orderNumber = null;
        this.time1 = time1;
        this.time2 = time2;
        // Same snapshot as setOrderNumber. The range is inclusive at both ends, and time1 greater
        // than time2 gives an empty list. A record without CJSJ is left out. A bound that is not
        // a plain number makes Long.valueOf throw NumberFormatException.
        List<com.ixrirex.firstgrid.model.DDB> list = (List<com.ixrirex.firstgrid.model.DDB>) SPUtils.get(mContext, "zkcx", "ZKCXFragment02");
        ddbAPIList.clear();
        // The bounds are parsed inside the loop, so an empty snapshot never parses them. For
        // example, time1 "1000" and time2 "2000" keep CJSJ values 1000, 1500 and 2000 and drop
        // 2001.
        for (com.ixrirex.firstgrid.model.DDB ddb : list) {
            if (ddb.getCJSJ() == null) {
                continue;
            }
            String strTime = String.valueOf(ddb.getCJSJ());
            long longTime = Long.valueOf(strTime);
            long longTime1 = Long.valueOf(time1);
            long longTime2 = Long.valueOf(time2);
            if (longTime1 <= longTime && longTime <= longTime2) {
                ddbAPIList.add(ddb);
            }
        }
        mAdapter.notifyDataSetChanged();
        if (ddbAPIList.size() == 0) {
            noData.setVisibility(View.VISIBLE);

        } else {
            noData.setVisibility(View.GONE);
        }
    }


    // 填充ListViews的适配器
    private class MyAdapter extends BaseAdapter implements Serializable {
        private LayoutInflater mInflater;

        /**
         * The inflater comes from the context given here, which onCreateView passes as the host
         * activity.
         */
        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        /**
         * Reads ddbAPIList live, so any change to that list must be followed by
         * notifyDataSetChanged before the ListView lays out again.
         */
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
            // Ids are plain positions in ddbAPIList; the item click works from the position
            // instead.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new view stores its ViewHolder as its tag, and a reused view
            // reads it back.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_zkcx_fragment, null);
                holder = new ViewHolder();
                holder.tv_money_id = (TextView) convertView.findViewById(R.id.tv_money_id);
                holder.tv_unit = (TextView) convertView.findViewById(R.id.tv_unit);
                holder.tv_jgmc = (TextView) convertView.findViewById(R.id.tv_jgmc);
                holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
                holder.tv_discount_remark = (TextView) convertView.findViewById(R.id.tv_discount_remark);
                holder.tv_discount_person = (TextView) convertView.findViewById(R.id.tv_discount_person);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // Each field is turned into text with String.valueOf and written only when
            // StringUtils.isEmpty rejects that text.
            String indexGUID = String.valueOf(ddbAPIList.get(position).getGUID());//订单号
            if (!StringUtils.isEmpty(indexGUID)) {
                holder.tv_money_id.setText(indexGUID);
            }
            String untCJSJ = String.valueOf(ddbAPIList.get(position).getCJSJ());//时间
            if (!StringUtils.isEmpty(untCJSJ)) {
                // The time line is the ckfh_xdrq label followed by CJSJ formatted as yyyy-MM-dd
                // HH:mm; without a time, only the label is shown.
                holder.tv_unit.setText(mContext.getResources().getString(R.string.ckfh_xdrq) + Util.dateStringWithFormat(Util.objectTostring(untCJSJ), "yyyy-MM-dd HH:mm"));
            } else {
                holder.tv_unit.setText(mContext.getResources().getString(R.string.ckfh_xdrq));
            }
            String untJSJXSMC = String.valueOf(ddbAPIList.get(position).getJSJXSMC());//公司名称
            if (!StringUtils.isEmpty(untJSJXSMC)) {
                holder.tv_jgmc.setText(untJSJXSMC);
            }
            String untZKJE = String.valueOf(ddbAPIList.get(position).getZKJE());
            if (!StringUtils.isEmpty(untZKJE)) {
                // The amount is shown through Util.fmtMicrometer.
                holder.tv_money.setText(Util.fmtMicrometer(untZKJE));
            }

            // Both labels are fixed strings, the same on every row.
            holder.tv_discount_remark.setText(mContext.getResources().getString(R.string.discountRemark));
            holder.tv_discount_person.setText(mContext.getResources().getString(R.string.discountPerson));

            return convertView;
        }

    }

    /**
     * Caches the six TextViews of one row so getView skips findViewById on recycled rows;
     * MyAdapter sets the fields directly rather than through the setters.
     */
    public final class ViewHolder {
        private TextView tv_money_id,
                tv_unit,
                tv_jgmc,
                tv_money, tv_discount_remark, tv_discount_person;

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

    // 查询条件
    public class DDB {
        /**
         * Holds the query conditions that initData fills once and sends under the "DDB" key of
         * mapParam: SHJXSID and QSSJ as numbers, ZKJE as an operator/value pair, and DDLX as a
         * list of codes.
         */
        private BigInteger QSSJ, SHJXSID;
        private List<Object> ZKJE;
        private List<String> DDLX;

        public BigInteger getSHJXSID() {
            return SHJXSID;
        }

        public void setSHJXSID(BigInteger SHJXSID) {
            this.SHJXSID = SHJXSID;
        }

        public List<Object> getZKJE() {
            return ZKJE;
        }

        public void setZKJE(List<Object> ZKJE) {
            this.ZKJE = ZKJE;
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


}
