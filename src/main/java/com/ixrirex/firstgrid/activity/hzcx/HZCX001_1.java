/*
 * Shows a list of DDB records for the organisation id stored in preferences. The list merges the
 * results of two DBNet.DiaoBoShenHeLieBiao queries: params1 asks for HZJE > 0, and params2 asks
 * for WSZJE >= 0 and WKPJE >= 0, both under the same DDLX list and optional filters. Each refresh
 * or load-more runs getPageData and then getPageData2 with the same page number. Only the second
 * query's callbacks rebuild ddbList, update the views and clear isLoadingData. Filters are edited
 * in HZCX003, opened with request code 1024; onActivityResult rebuilds both parameter maps and
 * refreshes. Tapping a row opens SKCX002 for that record.
 */
package com.ixrirex.firstgrid.activity.hzcx;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.skcx.SKCX002;
import com.ixrirex.firstgrid.api.DBNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.CRKModel004;
import com.ixrirex.firstgrid.model.DDB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGTextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 汇总查询
 */
public class HZCX001_1 extends BaseActivity {

    RelativeLayout btnLeft;
    FGTextView tvTitle;
    RelativeLayout btnRight;
    /**
     * listView, ptrClassicFrameLayout and noData are used in initUI and in the network callbacks,
     * so they must be set by the ButterKnife.bind call in onCreate before initUI runs.
     */
    ListView listView;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    FGTextView noData;

    private Adapter adapter;
    /**
     * The adapter holds this same list instance, so it is only changed in place with clear and
     * addAll, each time followed by notifyDataSetChanged; reassigning it would leave the adapter
     * showing the old list.
     */
    private List<DDB> ddbList = new ArrayList<>();
    /**
     * Attached as a list footer when a load finds no rows at page > 1; while it is attached,
     * checkCanDoLoadMore refuses further load-more.
     */
    FGTextView allLoadedFootView;

    /**
     * ddbList1 collects the params1 query's rows and ddbList2 the params2 query's rows across
     * pages; each is cleared only when page is 1.
     */
    private List<DDB> ddbList1 = new ArrayList<>();
    private List<DDB> ddbList2 = new ArrayList<>();

    private Map<String, Object> params1 = new HashMap<>();
    private Map<String, Object> params2 = new HashMap<>();
    /**
     * pagingParam is shared by both queries; each request overwrites its "Page" entry just before
     * sending.
     */
    private Map<String, String> pagingParam = new HashMap<>();

    /**
     * 非必要参数
     */
    private String DDID = "";
    /**
     * The same list instance is put into both query maps, so in-place changes to it reach both
     * queries.
     */
    private List<String> DDLX = new ArrayList<>();
    /**
     * CJJXSID and the four time fields are strings that are parsed into BigInteger when non-empty;
     * a non-numeric value throws NumberFormatException while the maps are built.
     */
    private String CJJXSID;
    private String CJJXSIDMC;

    private List<String> DDLXALL;
    private List<String> DDLXNameALL;
    private String QSSJ;
    private String JSSJ;
    private String SSQSSJ;
    private String SSJSSJ;

    /**
     * One-based page number; loadMoreData raises it first, and getPageData2's callbacks lower it
     * again when no rows came back.
     */
    private int page = 1;
    /**
     * Set by refreshData and loadMoreData and cleared only at the end of getPageData2's callbacks,
     * so a second pull during a running request chain is ignored.
     */
    private boolean isLoadingData = false;
    /**
     * Cleared in onDestroy so that late network callbacks return before touching views.
     */
    private boolean isActivityAlive = false;

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hzcx001_1);

        ButterKnife.bind(this);
        isActivityAlive = true;

        // The full set of DDLX values; an empty filter result from HZCX003 falls back to it, and a
        // DDLX shorter than it counts as filtered.
        DDLXALL = Arrays.asList("1", "2", "9", "C");
        DDLX.clear();
        DDLX.addAll(DDLXALL);

        // On first creation DDID is empty and the other filters are null, so only SHJXSID, HZJE
        // and DDLX go into this map.
        List<Map<String, Object>> maps = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("SHJXSID", PreferenceController.getPreferenceZZJGID());
        // Conditions are sent as operator/value pairs, here [">", 0].
        map.put("HZJE", Arrays.asList(">", 0));
        map.put("DDLX", DDLX);
        if (!TextUtils.isEmpty(DDID)) {
            map.put("DDB.GUID", Arrays.asList("like", "%" + DDID + "%"));
        }
        if (!TextUtils.isEmpty(CJJXSID)) {
            map.put("CJJXSID", new BigInteger(CJJXSID));
        }
        if (!TextUtils.isEmpty(QSSJ)) {
            map.put("QSSJ", new BigInteger(QSSJ));
        }
        if (!TextUtils.isEmpty(JSSJ)) {
            map.put("JSSJ", new BigInteger(JSSJ));
        }
        if (!TextUtils.isEmpty(SSQSSJ)) {
            map.put("SSQSSJ", new BigInteger(SSQSSJ));
        }
        if (!TextUtils.isEmpty(SSJSSJ)) {
            map.put("SSJSSJ", new BigInteger(SSJSSJ));
        }
        maps.add(map);
        params1.put("DDB", maps);

        List<Map<String, Object>> maps2 = new ArrayList<>();
        Map<String, Object> map2 = new HashMap<>();
        map2.put("SHJXSID", PreferenceController.getPreferenceZZJGID());
        map2.put("WSZJE", Arrays.asList(">=", 0));
        map2.put("WKPJE", Arrays.asList(">=", 0));
        map2.put("DDLX", DDLX);
        if (!TextUtils.isEmpty(DDID)) {
            map2.put("DDB.GUID", Arrays.asList("like", "%" + DDID + "%"));
        }
        if (!TextUtils.isEmpty(CJJXSID)) {
            map2.put("CJJXSID", new BigInteger(CJJXSID));
        }
        if (!TextUtils.isEmpty(QSSJ)) {
            map2.put("QSSJ", new BigInteger(QSSJ));
        }
        if (!TextUtils.isEmpty(JSSJ)) {
            map2.put("JSSJ", new BigInteger(JSSJ));
        }
        if (!TextUtils.isEmpty(SSQSSJ)) {
            map.put("SSQSSJ", new BigInteger(SSQSSJ));
        }
        if (!TextUtils.isEmpty(SSJSSJ)) {
            map2.put("SSJSSJ", new BigInteger(SSJSSJ));
        }
        maps2.add(map2);
        params2.put("DDB", maps2);

        // Both queries ask for pages of up to 50000 rows, sorted by CJSJ in descending order.
        pagingParam.put("PageSize", "50000");
        pagingParam.put("Page", "1");
        pagingParam.put("SortBy", "CJSJ");
        pagingParam.put("SortOrder", "DESC");

        // initUI must run before refreshData, because the request callbacks use the adapter and
        // the pull-to-refresh layout.
        initUI();

        this.refreshData();

        StatusBarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.colorZhuse), false);
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared first so that any callback arriving after this point returns early;
        // removing handler messages drops pending refreshComplete calls.
        isActivityAlive = false;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initUI() {
        // BOTH enables pull-down to refresh and pull-up to load more.
        ptrClassicFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                HZCX001_1.this.refreshData();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                HZCX001_1.this.loadMoreData();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Load-more is offered only when rows are shown and the "all loaded" footer is not
                // attached; the footer is removed again only by a page-1 load that returns rows.
                if (!(ddbList.size() > 0)) {
                    return false;
                }

                if (HZCX001_1.this.listView.getFooterViewsCount() > 0) {
                    return false;
                }

                return super.checkCanDoLoadMore(frame, content, footer);
            }
        });

        adapter = new Adapter(this, ddbList);
        this.listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HZCX001_1.this, SKCX002.class);
                // The position indexes ddbList directly; the footer is added as not selectable.
                intent.putExtra("DDID", Util.objectTostring(ddbList.get(position).getGUID()));
                // state is true when HZJE is non-null and not equal to BigDecimal.ZERO;
                // BigDecimal.equals also compares scale, so an HZJE of 0.00 gives true.
                intent.putExtra("state", !(ddbList.get(position).getHZJE() == null || ddbList.get(position).getHZJE().equals(BigDecimal.ZERO)));
                String ID = ddbList.get(position).getFWHTID();
                // A missing FWHTID is passed as an empty string rather than null.
                if (ID == null) {
                    ID = "";
                }
                intent.putExtra("FWHTID", ID);
                startActivity(intent);
            }
        });

        allLoadedFootView = new FGTextView(this);
        // The footer is 30dp high, converted to pixels for the current screen density.
        allLoadedFootView.setHeight(DensityUtil.dip2px(this, 30));
        allLoadedFootView.setGravity(Gravity.CENTER);
        allLoadedFootView.setTextColor(Color.parseColor("#808080"));
        allLoadedFootView.setTextSize(14);
        allLoadedFootView.setText(getResources().getString(R.string.All_load_has_been_completed));
    }

    @OnClick({com.ixrirex.firstgrid_android.R.id.btn_left, com.ixrirex.firstgrid_android.R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.ixrirex.firstgrid_android.R.id.btn_left:
                finish();
                break;
            // Sends only the filters that are set; HZCX003 returns its result through
            // onActivityResult with request code 1024.
            case com.ixrirex.firstgrid_android.R.id.btn_right:
                Intent intent = new Intent(this, HZCX003.class);
                if (!TextUtils.isEmpty(DDID)) {
                    intent.putExtra("DDID", DDID);
                }
                // DDLX is sent only when it is a subset of DDLXALL, and only its first element is
                // sent; for example, DDLX ["2"] has size 1, which is less than 4, so "2" is
                // passed.
                if (DDLX.size() < DDLXALL.size()) {
                    intent.putExtra("DDLX", DDLX.get(0));
                }
                if (!TextUtils.isEmpty(CJJXSID)) {
                    intent.putExtra("CJJXSID", CJJXSID);
                    intent.putExtra("CJJXSIDMC", CJJXSIDMC);
                }
                if (!TextUtils.isEmpty(QSSJ)) {
                    intent.putExtra("QSSJ", QSSJ);
                }
                if (!TextUtils.isEmpty(JSSJ)) {
                    intent.putExtra("JSSJ", JSSJ);
                }
                if (!TextUtils.isEmpty(SSQSSJ)) {
                    intent.putExtra("SSQSSJ", SSQSSJ);
                }
                if (!TextUtils.isEmpty(SSJSSJ)) {
                    intent.putExtra("SSJSSJ", SSJSSJ);
                }
                startActivityForResult(intent, 1024);
                break;
        }
    }

    /**
     * 刷新
     */
    private void refreshData() {
        // Returns while a request chain is running; page is reset to 1 so that the callbacks clear
        // the accumulated lists instead of appending to them.
        if (isLoadingData) {
            return;
        }

        isLoadingData = true;

        this.setProgressBar("");

        page = 1;
        this.getPageData(page);

        // Closes the pull header after 1500 ms even if the response is slower; the callbacks also
        // call refreshComplete.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HZCX001_1.this.ptrClassicFrameLayout.refreshComplete();
            }
        }, 1500);
    }
    /**
     * 加载更多
     */
    private void loadMoreData() {
        if (isLoadingData) {
            return;
        }

        isLoadingData = true;

        this.setProgressBar("");

        // The page is raised before the request; if the accumulated lists are still empty
        // afterwards, getPageData2's callbacks step it back.
        page = page + 1;
        this.getPageData(page);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HZCX001_1.this.ptrClassicFrameLayout.refreshComplete();
            }
        }, 1500);
    }

    /**
     * 获取数据(从网络)
     */
    private void getPageData(final int page) {
        // Calls the params1 query; whether it succeeds or fails, the chain continues into
        // getPageData2 with the same page number, so the second query always runs.
        String new_name = String.valueOf(page);
        this.pagingParam.put("Page", new_name);

        DBNet.DiaoBoShenHeLieBiao(params1, null, pagingParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // Returning here skips getPageData2, so isLoadingData stays set; this only happens
                // after onDestroy.
                if (!isActivityAlive) {
                    return;
                }

                List<DDB> data = null;
                // A null response is treated as no rows.
                if (object != null) {
                    CRKModel004 dataModel = (CRKModel004) object;
                    data = dataModel.getDDB();
                }

                // Compares the page field, not the parameter that shadows it.
                if (HZCX001_1.this.page == 1) {
                    ddbList1.clear();
                }
                if ((data != null) && (data.size() > 0)) {
                    ddbList1.addAll(data);
                }

                HZCX001_1.this.getPageData2(page);
            }

            @Override
            public void onFailure(long statusCode, String message) {
                super.onFailure(statusCode, message);

                if (!isActivityAlive) {
                    return;
                }

                // On a page-1 failure, ddbList1 is emptied so that rows from an earlier filter do
                // not remain.
                if (HZCX001_1.this.page == 1) {
                    ddbList1.clear();
                }
                HZCX001_1.this.getPageData2(page);
            }
        });
    }
    /**
     * Calls the params2 query; its callbacks are the only place where the two result lists are
     * merged, the views are updated, the progress is closed and isLoadingData is cleared.
     */
    private void getPageData2(int page) {
        String new_name = String.valueOf(page);
        this.pagingParam.put("Page", new_name);

        DBNet.DiaoBoShenHeLieBiao(params2, null, pagingParam, true, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (!isActivityAlive) {
                    return;
                }

                List<DDB> data = null;
                if (object != null) {
                    CRKModel004 dataModel = (CRKModel004) object;
                    data = dataModel.getDDB();
                }

                if (HZCX001_1.this.page == 1) {
                    ddbList2.clear();
                }
                if ((data != null) && (data.size() > 0)) {
                    ddbList2.addAll(data);
                }

                // The check uses the accumulated lists, not this page's rows, so at page > 1 it is
                // true only when no page so far has returned rows.
                if (ddbList1.size() == 0 && ddbList2.size() == 0) {
                    if (HZCX001_1.this.page > 1) {
                        HZCX001_1.this.page = HZCX001_1.this.page - 1;
                        // Steps back to the last page that was loaded and attaches the "all
                        // loaded" footer, which blocks further load-more.
                        listView.addFooterView(allLoadedFootView, null, false);
                    } else {
                        // An empty first page clears the list and shows the noData view.
                        ddbList.clear();
                        noData.setVisibility(View.VISIBLE);
                    }
                } else {
                    noData.setVisibility(View.GONE);
                    if (HZCX001_1.this.page == 1) {
                        ddbList.clear();
                        // Removing the footer on a page-1 load with rows lets load-more work
                        // again.
                        listView.removeFooterView(HZCX001_1.this.allLoadedFootView);
                    }
                    ddbList.clear();
                    // The first query's rows come first; for example, with 3 rows in ddbList1 and
                    // 2 in ddbList2, the list shows 5 rows in that order.
                    ddbList.addAll(ddbList1);
                    ddbList.addAll(ddbList2);
                }

                adapter.notifyDataSetChanged();

                HZCX001_1.this.ptrClassicFrameLayout.refreshComplete();

                HZCX001_1.this.closeProgress();

                isLoadingData = false;
            }

            @Override
            public void onFailure(long statusCode, String message) {
                super.onFailure(statusCode, message);
                if (!isActivityAlive) {
                    return;
                }

                // ddbList2 is not cleared on failure, so its rows from the previous load are
                // merged with the current ddbList1.
                if (ddbList1.size() == 0 && ddbList2.size() == 0) {
                    if (HZCX001_1.this.page > 1) {
                        HZCX001_1.this.page = HZCX001_1.this.page - 1;
                        listView.addFooterView(allLoadedFootView, null, false);
                    } else {
                        ddbList.clear();
                        noData.setVisibility(View.VISIBLE);
                    }
                } else {
                    noData.setVisibility(View.GONE);
                    if (HZCX001_1.this.page == 1) {
                        ddbList.clear();
                        listView.removeFooterView(HZCX001_1.this.allLoadedFootView);
                    }
                    ddbList.clear();
                    ddbList.addAll(ddbList1);
                    ddbList.addAll(ddbList2);
                }

                adapter.notifyDataSetChanged();

                HZCX001_1.this.ptrClassicFrameLayout.refreshComplete();

                HZCX001_1.this.closeProgress();

                isLoadingData = false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from HZCX003 (request 1024) with RESULT_OK change the filters.
        if ((requestCode == 1024) && (resultCode == RESULT_OK)) {
            List<String> oldDDLX = data.getStringArrayListExtra("DDLX");
            // A missing or empty DDLX list means no type filter, so all four values are restored.
            if (oldDDLX == null || oldDDLX.size() == 0) {
                DDLX.clear();
                DDLX.addAll(DDLXALL);
            } else {
                DDLX.clear();
                DDLX.addAll(oldDDLX);
            }
            // Missing extras come back as null, which TextUtils.isEmpty treats the same as empty,
            // so that filter is left out.
            DDID = data.getStringExtra("DDID");
            CJJXSID = data.getStringExtra("CJJXSID");
            CJJXSIDMC = data.getStringExtra("CJJXSIDMC");
            QSSJ = data.getStringExtra("QSSJ");
            JSSJ = data.getStringExtra("JSSJ");
            SSQSSJ = data.getStringExtra("SSQSSJ");
            SSJSSJ = data.getStringExtra("SSJSSJ");

            // New maps replace the "DDB" entries, so conditions from earlier filters do not
            // linger.
            List<Map<String, Object>> maps = new ArrayList<>();
            Map<String, Object> map = new HashMap<>();
            map.put("SHJXSID", PreferenceController.getPreferenceZZJGID());
            map.put("HZJE", Arrays.asList(">", 0));
            map.put("DDLX", DDLX);
            if (!TextUtils.isEmpty(DDID)) {
                map.put("DDB.GUID", Arrays.asList("like", "%" + DDID + "%"));
            }
            if (!TextUtils.isEmpty(CJJXSID)) {
                map.put("CJJXSID", new BigInteger(CJJXSID));
            }
            if (!TextUtils.isEmpty(QSSJ)) {
                map.put("QSSJ", new BigInteger(QSSJ));
            }
            if (!TextUtils.isEmpty(JSSJ)) {
                map.put("JSSJ", new BigInteger(JSSJ));
            }
            if (!TextUtils.isEmpty(SSQSSJ)) {
                map.put("SSQSSJ", new BigInteger(SSQSSJ));
            }
            if (!TextUtils.isEmpty(SSJSSJ)) {
                map.put("SSJSSJ", new BigInteger(SSJSSJ));
            }
            maps.add(map);
            params1.put("DDB", maps);

            List<Map<String, Object>> maps2 = new ArrayList<>();
            Map<String, Object> map2 = new HashMap<>();
            map2.put("SHJXSID", PreferenceController.getPreferenceZZJGID());
            map2.put("WSZJE", Arrays.asList(">=", 0));
            map2.put("WKPJE", Arrays.asList(">=", 0));
            map2.put("DDLX", DDLX);
            if (!TextUtils.isEmpty(DDID)) {
                map2.put("DDB.GUID", Arrays.asList("like", "%" + DDID + "%"));
            }
            if (!TextUtils.isEmpty(CJJXSID)) {
                map2.put("CJJXSID", new BigInteger(CJJXSID));
            }
            if (!TextUtils.isEmpty(QSSJ)) {
                map2.put("QSSJ", new BigInteger(QSSJ));
            }
            if (!TextUtils.isEmpty(JSSJ)) {
                map2.put("JSSJ", new BigInteger(JSSJ));
            }
            if (!TextUtils.isEmpty(SSQSSJ)) {
                map2.put("SSQSSJ", new BigInteger(SSQSSJ));
            }
            if (!TextUtils.isEmpty(SSJSSJ)) {
                map2.put("SSJSSJ", new BigInteger(SSJSSJ));
            }
            maps2.add(map2);
            params2.put("DDB", maps2);

            // If a request chain is still running, refreshData returns at once and the new filters
            // take effect only on the next refresh.
            this.refreshData();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 绘制listView的适配器
     */
    static class Adapter extends BaseAdapter {

        /**
         * The same list instance as the activity's ddbList, so the rows shown follow its in-place
         * changes.
         */
        private List<DDB> objects;
        private Context context;
        private LayoutInflater layoutInflater;

        public Adapter(Context context, List<DDB> objects) {
            this.context = context;
            this.layoutInflater = LayoutInflater.from(context);
            this.objects = objects;
        }

        @Override
        public int getCount() {
            // A null list is shown as empty.
            return (objects == null) ? 0 : objects.size();
        }

        @Override
        public Object getItem(int position) {
            return (objects == null) ? null : objects.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the ViewHolder stored in the view's tag instead of looking the
            // views up again.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.hzcx001_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            DDB ddb = objects.get(position);
            holder.tvDDBHValue.setText(Util.objectTostring(ddb.getGUID()));
            // CJSJ is converted to a string and shown as yyyy-MM-dd through Util.
            holder.tvCJRQValue.setText(Util.dateStringWithFormat(Util.objectTostring(ddb.getCJSJ()), "yyyy-MM-dd"));
            // The text and the colour both come from DDB methods given the DDLX value as a string.
            holder.tvDDMC.setText(ddb.DDLXMC(Util.objectTostring(ddb.getDDLX())));
            holder.tvDDMC.setTextColor(ddb.DDLXYS(Util.objectTostring(ddb.getDDLX())));
            // A null HZJE is shown as "0".
            if (ddb.getHZJE() == null) {
                holder.tvHZJEValue.setText("0");
            } else {
                // The pattern adds grouping commas and at most two decimals, with trailing zeros
                // dropped; for example, 1234567.5 gives "1,234,567.5" and 1000 gives "1,000".
                DecimalFormat df = new DecimalFormat(",###.##");
                holder.tvHZJEValue.setText(df.format(ddb.getHZJE()));
            }
            return convertView;
        }

        /**
         * Holds the row's view lookups so that getView only sets text and colour.
         */
        private class ViewHolder {
            private FGTextView tvDDBHTitle;
            private FGTextView tvDDBHValue;
            private FGTextView tvCJRQTitle;
            private FGTextView tvCJRQValue;
            private FGTextView tvDDMC;
            private FGTextView tvHZJETitle;
            private FGTextView tvHZJEValue;

            public ViewHolder(View view) {
                tvDDBHTitle = (FGTextView) view.findViewById(R.id.tv_DDBH_Title);
                tvDDBHValue = (FGTextView) view.findViewById(R.id.tv_DDBH_Value);
                tvCJRQTitle = (FGTextView) view.findViewById(R.id.tv_CJRQ_Title);
                tvCJRQValue = (FGTextView) view.findViewById(R.id.tv_CJRQ_Value);
                tvDDMC = (FGTextView) view.findViewById(R.id.tv_DDMC);
                tvHZJETitle = (FGTextView) view.findViewById(R.id.tv_HZJE_Title);
                tvHZJEValue = (FGTextView) view.findViewById(R.id.tv_HZJE_Value);
            }
        }
    }
}
