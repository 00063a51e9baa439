/*
 * Shows a personal sales overview (every request sends GRYJ=1) for a date range: a header with
 * totals, a chart area, and a drawer menu whose groups narrow the data by one filter at a time. A
 * preset period or a date edit sets start_time/end_time and calls loadData. loadData sends the one
 * active filter and the range, then feeds the reply to the header and the chart. An unfiltered
 * reply is also cached in saleReportTotal, and refreshSideMenuData builds the drawer's child lists
 * from that cache, so dealSideMenu can map a picked row back to an id in the same cached list.
 * Picking the choose row opens a picker activity, whose answer comes back through onActivityResult
 * into dealSideMenu again.
 */
package com.ixrirex.firstgrid.activity.grxssj;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtano.mark.common.utils.DensityUtil;
import com.obtano.mark.common.utils.StatusBarUtils;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.activity.kshbb.XSBB001;
import com.ixrirex.firstgrid.activity.zbbhck.ZBBHCK002;
import com.ixrirex.firstgrid.api.KSHNet;
import com.ixrirex.firstgrid.commontools.StringUtils;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.KSHBBModel001;
import com.ixrirex.firstgrid.model.tablemodel.SaleReport;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.ToastUtil;
import com.ixrirex.firstgrid.ui.side_menu.SideMenuView;
import com.ixrirex.firstgrid.ui.xssj.ChartContentView;
import com.ixrirex.firstgrid.ui.xssj.DateRangeView;
import com.ixrirex.firstgrid.ui.xssj.HeadView;

import java.io.Serializable;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GRXSSJ001 extends BaseActivity{

    /**
     * The views below are injected by ButterKnife.bind in onCreate, so none of them may be touched
     * before that call.
     */
    @BindView(R.id.headView)
    HeadView headView;
    @BindView(R.id.drawLayout)
    DrawerLayout drawLayout;
    @BindView(R.id.sideMenu)
    SideMenuView sideMenu;
    @BindView(R.id.dateRangeView)
    DateRangeView dateRangeView;
    @BindView(R.id.chartContentView)
    ChartContentView chartContentView;

    /**
     * Range bounds as millisecond timestamps in decimal text; loadData parses both with
     * Long.parseLong, so each must hold digits before the first load, which the setDateTime call
     * in onCreate provides.
     */
    private String start_time = "", end_time = "";
    /**
     * Report of the latest load, filtered or not; the header and chart are drawn from it.
     */
    private SaleReport saleReport = null;
    /**
     * Report of the latest unfiltered load only; it fills the drawer's child lists, supplies the
     * ids picked from them, and is shown as is for the all row.
     */
    private SaleReport saleReportTotal = null;
    /**
     * Time-unit index passed to headView.setData; replaced whenever the chart reports a unit
     * change.
     */
    private int tagPosition = 2;
    /**
     * Header titles indexed by drawer group; slots 0 to 6 are filled in initSideMenuData and the
     * rest stay null.
     */
    private String[] BOOKS = new String[9];
    /**
     * Group labels and, under the same group index, each group's child rows; the code edits these
     * same instances after handing them to sideMenu and then calls sideMenu.notifyDataSetChanged.
     */
    private List<String> menuGroup = new ArrayList<>();
    private SparseArray<List<String>> menuChild = new SparseArray<>();
    /**
     * Last drawer selection, passed to chartContentView.setData with every load result;
     * childPosition is -1 until something is picked.
     */
    private int groupPosition = 0,childPosition = -1;
    /**
     * Filters: when all are null a load counts as unfiltered, and after loadData's checks at most
     * one is non-null, because setting one nulls the others.
     */
    private List<BigInteger> BMID;
    private Object PPID, YHID, YWXID, CPLXID, CJJXSID;//筛选品牌id、用户id、业务线id、产品类型id、城际经销商id
    private String DDLX;//订单类型
    private String YWXMC;
    /**
     * Cleared in onDestroy; both network callbacks check it, so a reply that arrives after the
     * screen is gone touches no views.
     */
    private boolean isActivityAlive = false;
    /**
     * True while a request is in flight; loadData drops any call made meanwhile instead of
     * queueing it, so a range or filter change during a load is not fetched.
     */
    private boolean isLoading = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grxssj001);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarStyle(getWindow(), true, getResources().getColor(R.color.transparent));
        // Set before the first load so that its reply is not ignored.
        isActivityAlive = true;
        initUI();
        initSideMenuData();
        // First load: the current-month preset fills both range bounds and triggers an unfiltered
        // loadData, whose reply also fills the drawer's child lists.
        setDateTime(getString(R.string.nearlyOneMonth));
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so any reply arriving later sees the screen as gone.
        isActivityAlive = false;
        super.onDestroy();
    }

    private void initUI() {
        headView.setStatusBarVisibility(View.VISIBLE)
                .setTitle(getString(R.string.salePandect));
        headView.setOnCallbackListener(new HeadView.OnCallbackListener() {
            @Override
            public void onExitClick() {
                GRXSSJ001.this.finish();
            }

            @Override
            public void onMenuClick() {
                drawLayout.openDrawer(sideMenu);
            }

            @Override
            public void onTimeChanged(String timeSlice) {
                setDateTime(timeSlice);
            }
        });
        // Either date edit stores the new bound, which must be digit text for loadData's parsing,
        // and reloads while keeping the current filters.
        dateRangeView.setOnCallbackListener(new DateRangeView.OnCallbackListener() {
            @Override
            public void onStartTimeChanged(String start_time, String totalDate) {
                GRXSSJ001.this.start_time = start_time;
                headView.setTotalDate(totalDate);
                // The reload counts as unfiltered, and so refreshes the cache and the drawer, only
                // when every filter is null.
                boolean isTotal = BMID == null && PPID == null && DDLX == null && YWXID == null && YHID == null && CPLXID == null && CJJXSID == null;
                loadData(isTotal);
            }

            @Override
            public void onEndTimeChanged(String end_time, String totalDate) {
                GRXSSJ001.this.end_time = end_time;
                headView.setTotalDate(totalDate);
                boolean isTotal = BMID == null && PPID == null && DDLX == null && YWXID == null && YHID == null && CPLXID == null && CJJXSID == null;
                loadData(isTotal);
            }
        });
        chartContentView.setFragmentManager(getSupportFragmentManager());
        chartContentView.setOnCallbackListener(new ChartContentView.OnCallbackListener() {
            @Override
            public void onTimeUnitChange(int tagPosition) {
                GRXSSJ001.this.tagPosition = tagPosition;
                // Re-renders the header from the current report only; a unit change makes no
                // request.
                headView.setData(saleReport == null?null:saleReport.getCount_data(), tagPosition);
            }
        });
        ViewGroup.LayoutParams layoutParams = sideMenu.getLayoutParams();
        // The drawer takes two thirds of the width from DensityUtil.getScreenW, e.g. 1080 gives
        // 720.
        layoutParams.width = DensityUtil.getScreenW(this) * 2 / 3;
        sideMenu.setLayoutParams(layoutParams);
        sideMenu.setStatusBarVisibility(View.VISIBLE)
                .setTitle(getString(R.string.menu))
                .setBtnCloseVisibility(View.GONE)
                .setLineVisibility(View.GONE);
        sideMenu.setOnCallbackListener(new SideMenuView.OnCallbackListener() {
            @Override
            public void onCloseClick() {
                drawLayout.closeDrawer(sideMenu);
            }

            @Override
            public void onItemSelected(int groupPosition, int childPosition) {
                dealSideMenu(groupPosition, childPosition);
            }
        });
        // The lists are still empty here; initSideMenuData fills them right after and notifies the
        // menu.
        sideMenu.setAdapter(menuGroup,menuChild);
    }

    /**
     * Turns a preset period label into a range that ends on the last day of the current month at
     * 23:59:59 and starts on the first day of an earlier month. Both bounds are shown in
     * dateRangeView, stored as millisecond text, and a reload follows.
     */
    private void setDateTime(String pos) {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
        Calendar calendar1 = Calendar.getInstance();
        // Adding a month and then setting day 0 rolls back to the last day of the current month on
        // any day, e.g. in a 30-day month, +1 month lands in the next month and its day 0 is day
        // 30 of this one.
        calendar1.add(Calendar.MONTH, 1);
        calendar1.set(Calendar.DATE, 0);
        dateRangeView.setEndTime(format1.format(calendar1.getTime()));
        // Fallback if parsing fails: the raw current time, not the end of the day.
        long end_time1 = calendar1.getTime().getTime();
        try {
            // Midnight of that last day plus 86,399,000 ms (one day less one second) gives
            // 23:59:59, so the whole last day lies inside the range.
            end_time1 = Util.dateToTimestamp("yyyy-MM-dd",format1.format(calendar1.getTime()),Locale.CHINA) + (86400000 - 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        end_time = String.valueOf(end_time1);

        // Each recognised label moves back a whole number of months so the range covers one, two,
        // six, twelve or twenty-four full months, the current one included; an unknown label
        // leaves today, at its current time, as the start.
        Calendar calendar = Calendar.getInstance();
        if(pos.equals(getString(R.string.nearlyOneMonth))){
            calendar.add(Calendar.MONTH, 0);
            calendar.set(Calendar.DATE, 1);
        }else if(pos.equals(getString(R.string.nearlyTwoMonth))){
            calendar.add(Calendar.MONTH, -1);
            calendar.set(Calendar.DATE, 1);
        }else if(pos.equals(getString(R.string.nearlyHalfYear))){
            calendar.add(Calendar.MONTH, -5);
            calendar.set(Calendar.DATE, 1);
        }else if(pos.equals(getString(R.string.nearlyOneYear))){
            // E.g. one year: minus one year plus one month is eleven months back, which with the
            // current month makes twelve.
            calendar.add(Calendar.YEAR, -1);
            calendar.add(Calendar.MONTH, 1);
            calendar.set(Calendar.DATE, 1);
        }else if(pos.equals(getString(R.string.nearlyTwoYears))){
            calendar.add(Calendar.YEAR, -2);
            calendar.add(Calendar.MONTH, 1);
            calendar.set(Calendar.DATE, 1);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
        dateRangeView.setStartTime(format.format(calendar.getTime()));
        long start_time1 = calendar.getTime().getTime();
        try {
            // The start is midnight of the chosen day; if parsing fails, the raw time, still
            // holding the current time of day, is kept.
            start_time1 = Util.dateToTimestamp("yyyy-MM-dd",format.format(calendar.getTime()),Locale.CHINA);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        start_time = String.valueOf(start_time1);

        // Filters are left as they were, so changing the period keeps the current drill-down.
        boolean isTotal = BMID == null && PPID == null && DDLX == null && YWXID == null && YHID == null && CPLXID == null && CJJXSID == null;
        loadData(isTotal);
    }

    /**
     * Builds the seven drawer groups and their header titles; a group's index in menuGroup, BOOKS
     * and menuChild must match, since dealSideMenu uses one index for all three.
     */
    private void initSideMenuData() {
        menuGroup.add(getString(R.string.saleTotalCondition));
        menuGroup.add(getString(R.string.BrnadSaleRank));
        menuGroup.add(getString(R.string.SaleTypeRank));
        menuGroup.add(getString(R.string.BusinessLineSaleRank));
        menuGroup.add(getString(R.string.ProductTypeSaleRank));//产品类型
        menuGroup.add(getString(R.string.DealerSaleRank));//城际经销商
        menuGroup.add(getString(R.string.ReportDetail));//报表明细：XSBB001

        BOOKS[0] = getString(R.string.salePandect);
        BOOKS[1] = getString(R.string.brandsSalePandect);
        BOOKS[2] = getString(R.string.orderSalePandect);
        BOOKS[3] = getString(R.string.businessLineSalePandect);
        BOOKS[4] = getString(R.string.productTypeSalePandect);//产品类型
        BOOKS[5] = getString(R.string.dealerSalePandect);//城际经销商
        BOOKS[6] = getString(R.string.ReportDetail);//报表明细

        // Groups 0 and 6 get empty child lists, so picking them acts on the group itself.
        List<String> child1 = new ArrayList<>();
        menuChild.append(0, child1);

        List<String> child2 = new ArrayList<>();
        // Groups 1 to 5 start with two fixed rows, choose at 0 and all at 1; real entries begin at
        // row 2, which dealSideMenu relies on.
        child2.add(getString(R.string.chooseSearch));
        child2.add(getString(R.string.qbwz));
        menuChild.append(1, child2);

        List<String> child3 = new ArrayList<>();
        child3.add(getString(R.string.chooseSearch));
        child3.add(getString(R.string.qbwz));
        menuChild.append(2, child3);

        List<String> child4 = new ArrayList<>();
        child4.add(getString(R.string.chooseSearch));
        child4.add(getString(R.string.qbwz));
        menuChild.append(3, child4);

        List<String> child5 = new ArrayList<>();
        child5.add(getString(R.string.chooseSearch));
        child5.add(getString(R.string.qbwz));
        menuChild.append(4, child5);//产品类型

        List<String> child6 = new ArrayList<>();
        child6.add(getString(R.string.chooseSearch));
        child6.add(getString(R.string.qbwz));
        menuChild.append(5, child6);//城际经销商

        List<String> child7 = new ArrayList<>();
        menuChild.append(6, child7);//报表明细

        sideMenu.notifyDataSetChanged();
    }

    /**
     * Builds the request from the single active filter and the range, then renders the reply.
     * isTotal must be true only when no filter is set, because such a reply also replaces
     * saleReportTotal and rebuilds the drawer lists.
     */
    private void loadData(final boolean isTotal) {
        // A second call while one is pending is ignored outright, not deferred.
        if(isLoading) return;
        isLoading = true;
        setProgressBar("");
        Map<String, Object> params = new HashMap<>();
        // Each set filter nulls all the others, so if several were set only the first in this
        // order (PPID, YWXID, BMID, DDLX, YHID, CPLXID, CJJXSID) is sent and kept; e.g. PPID and
        // DDLX both set sends PPID and clears DDLX.
        if (PPID != null){
            params.put("PPID",PPID);
            BMID = null;
            DDLX = null;
            YHID = null;
            YWXID = null;
            CPLXID = null;
            CJJXSID = null;
        }
        // The business-line id is sent under the key YWXZFL.
        if (YWXID != null){
            params.put("YWXZFL",YWXID);
            BMID = null;
            DDLX = null;
            YHID = null;
            PPID = null;
            CPLXID = null;
            CJJXSID = null;
        }
        if (BMID != null){
            params.put("BMID",BMID);
            PPID = null;
            DDLX = null;
            YHID = null;
            YWXID = null;
            CPLXID = null;
            CJJXSID = null;
        }
        if (DDLX != null){
            params.put("DDLX",DDLX);
            PPID = null;
            BMID = null;
            YHID = null;
            YWXID = null;
            CPLXID = null;
            CJJXSID = null;
        }
        if (YHID != null){
            params.put("YHID",YHID);
            PPID = null;
            BMID = null;
            DDLX = null;
            YWXID = null;
            CPLXID = null;
            CJJXSID = null;
        }
        if (CPLXID != null){
            params.put("CPLXID",CPLXID);
            PPID = null;
            BMID = null;
            DDLX = null;
            YWXID = null;
            CJJXSID = null;
            YHID = null;
        }
        if (CJJXSID != null){
            params.put("CJJXSID",CJJXSID);
            PPID = null;
            BMID = null;
            DDLX = null;
            YWXID = null;
            CPLXID = null;
            YHID = null;
        }
        Long start_t = Long.parseLong(start_time);
        if (!StringUtils.isEmpty(start_time)) {
            params.put("start_time", start_t);
        }
        Long end_t = Long.parseLong(end_time);
        if (!StringUtils.isEmpty(end_time)) {
            params.put("end_time", end_t);
        }
        params.put("GRYJ",1);//个人
        KSHNet.kshChaXunWithParams(params, null, new ABSHttpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // Skips all work once onDestroy has run.
                if(!isActivityAlive) return;
                // Null reply: clear the shown report, and the cache for an unfiltered load; blank
                // the header and chart; and still rebuild the drawer, which then holds only the
                // two fixed rows per group.
                if (object == null) {
                    ToastUtil.showToast(getString(R.string.NoData));
                    saleReport = null;
                    if(isTotal) saleReportTotal = null;
                    headView.setData(null, tagPosition);
                    chartContentView.setData(groupPosition, childPosition, saleReport, false);
                    if(isTotal) refreshSideMenuData();
                    closeProgress();
                    isLoading = false;
                    return;
                }
                // The cache is replaced only by unfiltered replies, so ids picked later index the
                // same lists that filled the drawer.
                if(isTotal) saleReportTotal = ((KSHBBModel001) object).getSale_report();
                saleReport = ((KSHBBModel001) object).getSale_report();
                // A reply without a report is handled like a null reply, except that the cache has
                // already been set to that null above.
                if (saleReport == null){
                    ToastUtil.showToast(getString(R.string.NoData));
                    headView.setData(null, tagPosition);
                    chartContentView.setData(groupPosition, childPosition, saleReport, false);
                    if(isTotal) refreshSideMenuData();
                    closeProgress();
                    isLoading = false;
                    return;
                }
                SaleReport.CountData countData = saleReport.getCount_data();
                headView.setData(countData, tagPosition);
                chartContentView.setData(groupPosition, childPosition, saleReport, false);
                if(isTotal) refreshSideMenuData();
                closeProgress();
                isLoading = false;
            }

            // A failure resets the same state as an empty reply; every path ends by closing the
            // progress indicator and clearing isLoading.
            @Override
            public void onFailure(long errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if(!isActivityAlive) return;
                saleReport = null;
                if(isTotal) saleReportTotal = null;
                headView.setData(null, tagPosition);
                chartContentView.setData(groupPosition, childPosition, saleReport, false);
                if(isTotal) refreshSideMenuData();
                closeProgress();
                isLoading = false;
            }
        });
    }

    /*更新侧边菜单数据*/
    private void refreshSideMenuData(){
        // Rebuilds child lists 1 to 5 from the cached unfiltered report. Each list is cleared and
        // refilled with choose and all, then one name per entry in the report's order, so the row
        // at i+2 belongs to entry i; with no cache or an empty list only the two fixed rows
        // remain.
        List<SaleReport.GroupData> brand_data = null, business_line_data = null, product_type_data = null,dealer_data = null;
        List<SaleReport.TypeData> type_data = null;
        if(saleReportTotal != null){
            brand_data = saleReportTotal.getBrand_data();
            type_data = saleReportTotal.getType_data();
            business_line_data = saleReportTotal.getBusiness_line_data();
            product_type_data = saleReportTotal.getProduct_type_data();
            dealer_data = saleReportTotal.getDealer_data();
        }

        if (brand_data == null || brand_data.size() == 0) {
            // A missing list is created first, so the clear and add calls below never meet null.
            if(menuChild.get(1) == null) menuChild.put(1, new ArrayList<String>());
            List<String> second = menuChild.get(1);
            second.clear();
            second.add(getString(R.string.chooseSearch));
            second.add(getString(R.string.qbwz));
        } else {
            if(menuChild.get(1) == null) menuChild.put(1, new ArrayList<String>());
            List<String> second = menuChild.get(1);
            second.clear();
            second.add(getString(R.string.chooseSearch));
            second.add(getString(R.string.qbwz));
            // E.g. three brands give rows choose, all, brand0, brand1, brand2, and picking row 3
            // later selects brand_data.get(1).
            for (int i = 0; i < brand_data.size(); i++) {
                second.add(Util.objectTostring(brand_data.get(i).getName()));
            }
        }

        if (type_data == null || type_data.size() == 0) {
            if(menuChild.get(2) == null) menuChild.put(2, new ArrayList<String>());
            List<String> second = menuChild.get(2);
            second.clear();
            second.add(getString(R.string.chooseSearch));
            second.add(getString(R.string.qbwz));
        } else {
            if(menuChild.get(2) == null) menuChild.put(2, new ArrayList<String>());
            List<String> second = menuChild.get(2);
            second.clear();
            second.add(getString(R.string.chooseSearch));
            second.add(getString(R.string.qbwz));
            for (int i = 0; i < type_data.size(); i++) {
                second.add(Util.objectTostring(type_data.get(i).getName()));
            }
        }

        if (business_line_data == null || business_line_data.size() == 0) {
            if(menuChild.get(3) == null) menuChild.put(3, new ArrayList<String>());
            List<String> second = menuChild.get(3);
            second.clear();
            second.add(getString(R.string.chooseSearch));
            second.add(getString(R.string.qbwz));
        } else {
            if(menuChild.get(3) == null) menuChild.put(3, new ArrayList<String>());
            List<String> second = menuChild.get(3);
            second.clear();
            second.add(getString(R.string.chooseSearch));
            second.add(getString(R.string.qbwz));
            for (int i = 0; i < business_line_data.size(); i++) {
                second.add(Util.objectTostring(business_line_data.get(i).getName()));
            }
        }
        if (product_type_data == null || product_type_data.size() == 0) {
            if(menuChild.get(4) == null) menuChild.put(4, new ArrayList<String>());
            List<String> second = menuChild.get(4);
            second.clear();
            second.add(getString(R.string.chooseSearch));
            second.add(getString(R.string.qbwz));
        } else {
            if(menuChild.get(4) == null) menuChild.put(4, new ArrayList<String>());
            List<String> second = menuChild.get(4);
            second.clear();
            second.add(getString(R.string.chooseSearch));
            second.add(getString(R.string.qbwz));
            for (int i = 0; i < product_type_data.size(); i++) {
                second.add(Util.objectTostring(product_type_data.get(i).getName()));
            }
        }

        if (dealer_data == null || dealer_data.size() == 0) {
            if(menuChild.get(5) == null) menuChild.put(5, new ArrayList<String>());
            List<String> second = menuChild.get(5);
            second.clear();
            second.add(getString(R.string.chooseSearch));
            second.add(getString(R.string.qbwz));
        } else {
            if(menuChild.get(5) == null) menuChild.put(5, new ArrayList<String>());
            List<String> second = menuChild.get(5);
            second.clear();
            second.add(getString(R.string.chooseSearch));
            second.add(getString(R.string.qbwz));
            for (int i = 0; i < dealer_data.size(); i++) {
                second.add(Util.objectTostring(dealer_data.get(i).getName()));
            }
        }
        sideMenu.notifyDataSetChanged();
    }

    /**
     * Sums the amount of every entry in the list that matches drawer group treeType (1 to 5) of
     * saleReport and shows the sum in the circle chart's centre. An empty or missing list shows
     * NoData in the header and leaves the centre text unchanged; the caller must make sure
     * saleReport is not null.
     */
    private void showTotalData(int treeType) {
        double total = 0;
        if(treeType == 1){
            List<SaleReport.GroupData> list = saleReport.getBrand_data();
            if(list == null || list.size() == 0) {
                headView.setTotal(getString(R.string.NoData));
                return;
            } else {
                for(SaleReport.GroupData data:list){
                    // Each amount goes through String.valueOf before parsing, so numeric objects
                    // and numeric text are both accepted; e.g. amounts 12.5 and 7.5 add up to
                    // 20.0.
                    Double aDouble = Double.parseDouble(String.valueOf(data.getAmount()));
                    total += aDouble;
                }
            }
        }else if(treeType == 2){
            List<SaleReport.TypeData> list = saleReport.getType_data();
            if(list == null || list.size() == 0) {
                headView.setTotal(getString(R.string.NoData));
                return;
            } else {
                for(SaleReport.TypeData data:list){
                    Double aDouble = Double.parseDouble(String.valueOf(data.getAmount()));
                    total += aDouble;
                }
            }
        }else if(treeType == 3){
            List<SaleReport.GroupData> list = saleReport.getBusiness_line_data();
            if(list == null || list.size() == 0) {
                headView.setTotal(getString(R.string.NoData));
                return;
            } else {
                for(SaleReport.GroupData data:list){
                    Double aDouble = Double.parseDouble(String.valueOf(data.getAmount()));
                    total += aDouble;
                }
            }
        }else if(treeType == 4){
            List<SaleReport.GroupData> list = saleReport.getProduct_type_data();
            if(list == null || list.size() == 0) {
                headView.setTotal(getString(R.string.NoData));
                return;
            } else {
                for(SaleReport.GroupData data:list){
                    Double aDouble = Double.parseDouble(String.valueOf(data.getAmount()));
                    total += aDouble;
                }
            }
        }else if(treeType == 5){
            List<SaleReport.GroupData> list = saleReport.getDealer_data();
            if(list == null || list.size() == 0) {
                headView.setTotal(getString(R.string.NoData));
                return;
            } else {
                for(SaleReport.GroupData data:list){
                    Double aDouble = Double.parseDouble(String.valueOf(data.getAmount()));
                    total += aDouble;
                }
            }
        }

        // The header formats the sum text and returns the string that the chart centre shows,
        // alongside the header's unit.
        String content = String.valueOf(total);
        String totalToAmount = headView.setTotalToAmount(content);
        chartContentView.setCircleChartCenterText(totalToAmount,headView.getTotalUnit());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 1 && resultCode == RESULT_OK && data.getStringExtra("tag").equals("KSHBB001_strArr")){
            String name = data.getStringExtra("name");
            int groupPosition = Integer.parseInt(data.getStringExtra("id"));
            int childPosition = 0;
            // The first matching row wins and the loop ends by pushing i to the size; if no row
            // matches, childPosition stays 0, and dealSideMenu then opens the picker again.
            for (int i = 0; i < menuChild.get(groupPosition).size(); i++){
                if(name.equals(menuChild.get(groupPosition).get(i))){
                    childPosition = i;
                    i = menuChild.get(groupPosition).size();
                }
            }
            dealSideMenu(groupPosition, childPosition);
        }
    }

    /**
     * Applies a drawer pick. Group 0 clears every filter and reloads unfiltered, and group 6 opens
     * the report detail screen with the current range and filters. For groups 1 to 5, row 0 opens
     * a picker, row 1 shows the cached unfiltered report without a request, and rows from 2 set
     * that group's filter from the cached entry and reload filtered.
     */
    private void dealSideMenu(int groupPosition, int childPosition){
        // Stored first, so the chart update in the next load result uses this selection.
        GRXSSJ001.this.groupPosition = groupPosition;
        GRXSSJ001.this.childPosition = childPosition;
        if (groupPosition == 0) {
            drawLayout.closeDrawer(sideMenu);
            BMID = null;
            PPID = null;
            DDLX = null;
            YWXID = null;
            YHID = null;
            YWXMC = null;
            CPLXID = null;
            CJJXSID = null;
            headView.setTitle(BOOKS[groupPosition]);
            chartContentView.setDateColumnVisibility(View.VISIBLE);
            // Unfiltered, so the reply also rebuilds the cache and the drawer lists.
            loadData(true);
        } else {
            if(groupPosition == 6) {//报表明细：XSBB001
                drawLayout.closeDrawer(sideMenu);
                Intent intent = new Intent(GRXSSJ001.this, XSBB001.class);
                intent.putExtra("startTime", start_time);
                intent.putExtra("endTime", end_time);
                intent.putExtra("GRYJ",true);
                // String.valueOf turns a null filter into the text "null", and that text is what
                // the detail screen receives.
                intent.putExtra("PPID",String.valueOf(PPID));
                intent.putExtra("YWXMC",String.valueOf(YWXMC));
                intent.putExtra("DDLX",String.valueOf(DDLX));
                intent.putExtra("YHID",String.valueOf(YHID));
                intent.putExtra("YWXID",String.valueOf(String.valueOf(YWXID)));
                Bundle bundle = new Bundle();
                // BMID travels as a Serializable extra in its own Bundle merged into the intent.
                bundle.putSerializable("BMID",(Serializable) BMID);
                intent.putExtras(bundle);
                startActivity(intent);
            }else {
                if (childPosition == 0) {
                    Intent intent = new Intent();
                    intent.setClass(GRXSSJ001.this, ZBBHCK002.class);
                    intent.putExtra("tag", "KSHBB001_strArr");
                    // The whole child list, the two fixed rows included, is copied into an array
                    // for the picker; its answer returns through onActivityResult.
                    String[] strings = new String[menuChild.get(groupPosition).size()];
                    for (int i = 0; i < menuChild.get(groupPosition).size(); i++) {
                        strings[i] = menuChild.get(groupPosition).get(i);
                    }
                    intent.putExtra("strArr", strings);
                    intent.putExtra("groupPosition", groupPosition);
                    startActivityForResult(intent, 1);
                } else if (childPosition == 1) {
                    // Shows the cached unfiltered report directly and clears only this group's
                    // filter; the date column is hidden for this chart.
                    saleReport = saleReportTotal;
                    if(groupPosition == 1) PPID = null;
                    else if(groupPosition == 2) DDLX = null;
                    else if(groupPosition == 3) YWXID = null;
                    else if(groupPosition == 4) CPLXID = null;
                    else if(groupPosition == 5) CJJXSID = null;

                    drawLayout.closeDrawer(sideMenu);
                    chartContentView.setDateColumnVisibility(View.GONE);
                    chartContentView.showCircleChartAndFragment(groupPosition, childPosition, saleReport, true);
                    // showTotalData needs a report, so a null cache shows NoData instead.
                    if(saleReport == null) headView.setTotal(getString(R.string.NoData));
                    else showTotalData(groupPosition);
                    headView.setTitle(BOOKS[groupPosition]);
                } else {
                    drawLayout.closeDrawer(sideMenu);
                    if(groupPosition == 1){
                        chartContentView.setDateColumnVisibility(View.VISIBLE);
                        // Rows from 2 onward map to entry childPosition - 2 of the cached list
                        // because of the two fixed rows; this needs saleReportTotal to be the
                        // report the drawer was built from.
                        PPID = saleReportTotal.getBrand_data().get(childPosition - 2).getId();
                        BMID = null;
                        DDLX = null;
                        YWXID = null;
                        YHID = null;
                        YWXMC = null;
                        CPLXID = null;
                        CJJXSID = null;
                        // The title is the picked row's text followed by the overview title.
                        headView.setTitle(menuChild.get(groupPosition).get(childPosition) + getString(R.string.salePandect));
                    }else if(groupPosition == 2){
                        chartContentView.setDateColumnVisibility(View.VISIBLE);
                        DDLX = saleReportTotal.getType_data().get(childPosition - 2).getId();
                        BMID = null;
                        PPID = null;
                        YWXID = null;
                        YHID = null;
                        YWXMC = null;
                        CPLXID = null;
                        CJJXSID = null;
                        headView.setTitle(menuChild.get(groupPosition).get(childPosition) + getString(R.string.salePandect));
                    }else if(groupPosition == 3){
                        chartContentView.setDateColumnVisibility(View.VISIBLE);
                        YWXID = saleReportTotal.getBusiness_line_data().get(childPosition - 2).getId();
                        BMID = null;
                        PPID = null;
                        DDLX = null;
                        YHID = null;
                        CPLXID = null;
                        CJJXSID = null;
                        YWXMC = null;
                        headView.setTitle(menuChild.get(groupPosition).get(childPosition) + getString(R.string.salePandect));
                    }else if(groupPosition == 4){
                        chartContentView.setDateColumnVisibility(View.VISIBLE);
                        CPLXID = saleReportTotal.getProduct_type_data().get(childPosition - 2).getId();
                        BMID = null;
                        PPID = null;
                        DDLX = null;
                        YWXID = null;
                        YWXMC = null;
                        YHID = null;
                        CJJXSID = null;
                        headView.setTitle(menuChild.get(groupPosition).get(childPosition) + getString(R.string.salePandect));
                    }else if(groupPosition == 5){
                        chartContentView.setDateColumnVisibility(View.VISIBLE);
                        CJJXSID = saleReportTotal.getDealer_data().get(childPosition - 2).getId();
                        BMID = null;
                        PPID = null;
                        DDLX = null;
                        YWXID = null;
                        YWXMC = null;
                        YHID = null;
                        CPLXID = null;
                        headView.setTitle(menuChild.get(groupPosition).get(childPosition) + getString(R.string.salePandect));
                    }
                    // Filtered, so saleReportTotal and the drawer lists keep the unfiltered data.
                    loadData(false);
                }
            }
        }
    }
}
