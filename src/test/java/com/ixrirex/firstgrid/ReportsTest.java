/*
 * Drives the report screens in Robolectric against the inherited stub `server`, which must be
 * seeded with a canned report before a module is opened by its work-platform code through
 * `openModule`. Each test waits until the pie chart has data, then checks the JSON the screen
 * asked for and what the line chart, totals and ranking pages drew from the seeded amounts. The
 * report builders compose one base report with extra ranking lists per module. `pickInSideMenu`,
 * `tapSideMenu` and `pickTheNextPeriod` drive the filter menus and period picker, and the
 * inherited `waitFor` polls between each step and its assertion.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrirex.firstgrid.activity.kshbb.XSBB001;
import com.ixrirex.firstgrid.activity.kshbb.XSBBXQ001;
import com.ixrirex.firstgrid.activity.ssbtbb.BTBB001;
import com.ixrirex.firstgrid.activity.ssbtbb.BTBB002;
import com.ixrirex.firstgrid.activity.ssbtbb.BTBBXQ001;
import com.ixrirex.firstgrid.ui.SideMenu;
import com.ixrirex.firstgrid.ui.customview.DatePickerView;
import com.ixrirex.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sales report modules (kshbb, ssbtbb, grxssj), each opened as the work platform
 * opens it from R.raw.ywptb: the report of a date range asked of the server, the charts and ranking
 * pages given its data, and the filter or detail the screen opens from there.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest extends AppTestSupport {

    /**
     * Runs before every test: manifest permissions are granted first, then the signed-in state is
     * seeded, so each test opens its modules from the same starting point.
     */
    @Before
    public void signIn() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
    }

    /**
     * Midnight on the first day of the month `back` months before the current one, in local time
     * and epoch milliseconds: 0 gives the start of this month, 1 the start of the previous one.
     * `Calendar.add` rolls the year, so in January 1 gives December of the year before. The tests
     * use it as the expected `start_time`.
     */
    private static long monthStart(int back) {
        Calendar c = Calendar.getInstance();
        // Months are subtracted before the day is set to 1, so clamping a 31st into a shorter
        // month has no effect on the result.
        c.add(Calendar.MONTH, -back);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Two months of sales, ranked by two brands, one business line and one dealer. */
    private static Map<String, Object> report() {
        // Amounts are in the server's units: month one sells 100000 with -20000 returned, month
        // two 150000, totalling 250000. Screens show them divided by 10000, so the brand row reads
        // 15.00 and the line points are 10 and 15. The first month ends one second before this
        // month starts.
        return map(
                "count_data", map("amount", 250000, "compare_amount", 200000,
                        "month_average_amount", 125000, "month_compare_average_amount", 100000),
                "month_data", Arrays.asList(
                        map("start_time", monthStart(1), "end_time", monthStart(0) - 1000, "amount", 100000, "return_amount", -20000),
                        map("start_time", monthStart(0), "end_time", monthStart(0) + 86400000L, "amount", 150000, "return_amount", 0)),
                "brand_data", Arrays.asList(
                        map("id", "7", "name", "Bone Co", "amount", 150000, "percent", "60%"),
                        map("id", "8", "name", "Spine Co", "amount", 100000, "percent", "40%")),
                "business_line_data", Arrays.asList(
                        map("id", 3, "name", "Trauma", "amount", 250000, "percent", "100%")),
                "dealer_data", Arrays.asList(
                        map("id", 11, "name", "North Medical", "amount", 250000, "percent", "100%")));
    }

    /** The rows of every ranking page in the activity, as their adapters draw them. */
    private static String rankingPages(Activity activity) {
        // Concatenates the rows of every fragment page that has a view and a RecyclerView with an
        // adapter, each row followed by '|'. Rows come in the fragment manager's order, and pages
        // without a view are skipped.
        StringBuilder sb = new StringBuilder();
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.getView() == null) continue;
            RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
            if (rv == null || rv.getAdapter() == null) continue;
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                // A fresh holder is created and bound for each position, so rows count even when
                // the RecyclerView has never laid them out, as on pages off screen.
                RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(i));
                rv.getAdapter().bindViewHolder(h, i);
                sb.append(texts(h.itemView)).append('|');
            }
        }
        return sb.toString();
    }

    /** Whether the screen's pie chart (in the list header once a report came) has been given data. */
    private static boolean charted(Activity screen) {
        // Searching from the decor view also reaches the pie inside the list header.
        return charted(screen.getWindow().getDecorView());
    }

    private static boolean charted(View root) {
        PieChart pie = root.findViewById(R.id.pie);
        // A pie not yet inflated, or one without data, gives false, so `waitFor` keeps polling.
        return pie != null && pie.getData() != null;
    }

    private static List<Float> values(ILineDataSet set) {
        List<Float> list = new ArrayList<>();
        // Y values in entry order. Only the values are compared, not the x positions.
        for (int i = 0; i < set.getEntryCount(); i++) list.add(set.getEntryForIndex(i).getY());
        return list;
    }

    /** Opens the side menu the screen started, taps child c of group g, and hands its answer back. */
    private void pickInSideMenu(Activity screen, int g, int c) {
        // Consumes the started-for-result record. The same intent goes back to `receiveResult`
        // below, so the screen's `onActivityResult` receives the request code it used.
        Intent menu = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SideMenu.class.getName(), menu.getComponent().getClassName());
        SideMenu side = Robolectric.buildActivity(SideMenu.class, menu).setup().get();
        ExpandableListView elv = side.findViewById(R.id.expandable_listview);
        // The group must be expanded first, otherwise its children have no flat list position and
        // the click position would be wrong.
        elv.expandGroup(g);
        elv.performItemClick(null, elv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
        // The menu finishes itself once a child is picked, and its result intent is what the
        // screen gets back.
        assertTrue(side.isFinishing());
        shadowOf(screen).receiveResult(menu, Activity.RESULT_OK, shadowOf(side).getResultIntent());
    }

    @Test
    public void salesReportChartsTheRangeAndFiltersByAPickedBrand() throws Exception {
        // The seeded response answers every `/sale_report` query, so later refetches get the same
        // report.
        server.seed("GET", "/sale_report", map("sale_report", report()));
        Activity ksh = openModule("10114");
        waitFor(() -> charted(ksh));
        JsonObject asked = body(server.lastRequest("GET", "/sale_report"));
        // The opening range starts exactly at this month's first millisecond and ends after the
        // current time.
        assertEquals(monthStart(0), asked.get("start_time").getAsLong());
        assertTrue(asked.get("end_time").getAsLong() > System.currentTimeMillis());
        // Month by month, in ten thousands: returns first, then net sales.
        LineChart line = (LineChart) ((FrameLayout) ksh.findViewById(R.id.fl_barchat)).getChildAt(0);
        // Trace: return_amount -20000 / 10000 gives 2, shown without its sign. Net sales 100000 /
        // 10000 gives 10 and 150000 / 10000 gives 15.
        assertEquals(Arrays.asList(2f, 0f), values(line.getData().getDataSetByIndex(0)));
        assertEquals(Arrays.asList(10f, 15f), values(line.getData().getDataSetByIndex(1)));
        // 250000 / 10000 = 25, so the total starts with "25" whatever decimals follow.
        assertTrue(((TextView) ksh.findViewById(R.id.tv_total)).getText().toString().startsWith("25"));
        String ranking = rankingPages(ksh);
        // Passing the collected rows as the failure message shows what was drawn when a row is
        // missing.
        assertTrue(ranking, ranking.contains("Bone Co 15.00") && ranking.contains("Trauma 25.00"));

        // The right button asks for the whole range again and opens the filters from it.
        ksh.findViewById(R.id.btn_right).performClick();
        // The right button triggers the second query, and the side menu starts only after it; the
        // pick then triggers the third.
        waitFor(() -> server.requests("GET", "/sale_report").size() == 2);
        waitFor(() -> shadowOf(ksh).peekNextStartedActivityForResult() != null);
        pickInSideMenu(ksh, 2, 2);
        waitFor(() -> server.requests("GET", "/sale_report").size() == 3);
        // Child 2 of group 2 is the first brand, so the query carries its id 7 as `PPID`.
        assertEquals(7, body(server.lastRequest("GET", "/sale_report")).get("PPID").getAsInt());
        // The title becomes the picked brand's name followed by the sale-pandect string.
        assertEquals("Bone Co" + ksh.getString(R.string.salePandect), ((TextView) ksh.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Surgery-table report: two months, ranked by area, brand, hospital and saler. */
    private static Map<String, Object> surgeryReport() {
        // Adds area, hospital, order type and saler rankings to the base report, each a single row
        // of 250000 at 100%.
        Map<String, Object> r = report();
        r.put("area_data", Arrays.asList(map("id", 21, "name", "East", "amount", 250000, "percent", "100%")));
        r.put("hospital_data", Arrays.asList(map("id", 31, "name", "City Hospital", "amount", 250000, "percent", "100%")));
        r.put("type_data", Arrays.asList(map("id", "2", "name", "Spine surgery", "amount", 250000, "percent", "100%")));
        r.put("saler_data", Arrays.asList(map("id", 41, "name", "Wang Fang", "amount", 250000, "percent", "100%")));
        return r;
    }

    @Test
    public void surgeryReportChartsTheRangeAndFiltersByAPickedBrand() throws Exception {
        server.seed("GET", "/bt_report", map("bt_report", surgeryReport()));
        Activity bt = openModule("10186");
        waitFor(() -> charted(bt));
        // From the first second of this month (the clock's milliseconds stay on it).
        JsonObject asked = body(server.lastRequest("GET", "/bt_report"));
        // Integer division drops the milliseconds, so the two values match whenever they fall in
        // the same second.
        assertEquals(monthStart(0) / 1000, asked.get("start_time").getAsLong() / 1000);
        assertEquals(bt.getString(R.string.saleTotalCondition), ((TextView) bt.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(bt.getString(R.string.nearlyOneMonth), ((TextView) bt.findViewById(R.id.tv_total_date)).getText().toString());
        LineChart line = (LineChart) ((FrameLayout) bt.findViewById(R.id.fl_barchat)).getChildAt(0);
        // The net-sales line is read from the last data set, so this holds however many sets come
        // before it.
        assertEquals(Arrays.asList(10f, 15f), values(line.getData().getDataSetByIndex(line.getData().getDataSetCount() - 1)));
        String ranking = rankingPages(bt);
        assertTrue(ranking, ranking.contains("East 25.00") && ranking.contains("Bone Co 15.00") && ranking.contains("Wang Fang 25.00"));

        bt.findViewById(R.id.btn_right).performClick();
        waitFor(() -> shadowOf(bt).peekNextStartedActivityForResult() != null);
        // Group 2 lists "all" and then the brands.
        pickInSideMenu(bt, 2, 1);
        // Three queries: the opening, the refetch from the right button, and the one after the
        // pick.
        waitFor(() -> server.requests("GET", "/bt_report").size() == 3);
        assertEquals(7, body(server.lastRequest("GET", "/bt_report")).get("PPID").getAsInt());
    }

    @Test
    public void surgeryReportRanksEveryAreaWhenAllArePicked() throws Exception {
        Map<String, Object> r = surgeryReport();
        List<Object> areas = new ArrayList<>();
        // Six areas with ids 21 to 26, named Area 1 to Area 6, at 10000 each.
        for (int i = 1; i <= 6; i++) areas.add(map("id", 20 + i, "name", "Area " + i, "amount", 10000, "percent", "16%"));
        r.put("area_data", areas);
        server.seed("GET", "/bt_report", map("bt_report", r));
        Activity bt = openModule("10186");
        waitFor(() -> charted(bt));
        bt.findViewById(R.id.btn_right).performClick();
        waitFor(() -> shadowOf(bt).peekNextStartedActivityForResult() != null);
        // Group 1 lists "all" and then the areas; "all" ranks the six under the pie.
        pickInSideMenu(bt, 1, 0);
        ListView ranked = bt.findViewById(R.id.lv_ksh);
        // The pie sits in a header view, so header views are subtracted before the rows are
        // counted.
        waitFor(() -> ranked.getAdapter() != null && ranked.getAdapter().getCount() - ranked.getHeaderViewsCount() == 6);
        // The last adapter position holds the sixth area.
        assertTrue(texts(ranked.getAdapter().getView(ranked.getAdapter().getCount() - 1, null, ranked)).contains("Area 6"));
    }

    @Test
    public void surgeryReportRefusedShowsTheServersMessage() throws Exception {
        // The refused query returns code 12 with this message, and the screen shows the message as
        // a toast.
        server.refuse("GET", "/bt_report", 12, "report service down");
        openModule("10186");
        waitFor(() -> "report service down".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The user's own sales: the report with its department and order type breakdowns. */
    private static Map<String, Object> personalReport() {
        Map<String, Object> r = report();
        // Here the department id is a list, unlike the single ids of the other rankings.
        r.put("department_data", Arrays.asList(map("id", Arrays.asList(5), "name", "Sales One", "amount", 250000, "percent", "100%")));
        r.put("type_data", Arrays.asList(map("id", "1", "name", "Normal order", "amount", 250000, "percent", "100%")));
        return r;
    }

    /** Taps group g (child c, or the group itself when c is -1) in the drawer's side menu. */
    private static void tapSideMenu(Activity screen, int g, int c) {
        // This side menu lives in the screen's own drawer, unlike the separate `SideMenu` activity
        // used by `pickInSideMenu`.
        ExpandableListView elv = screen.findViewById(R.id.side_menu).findViewById(R.id.expandableListView);
        // For a group tap the adapter's real group view is passed as the clicked view; for a child
        // tap null is passed.
        View group = elv.getExpandableListAdapter().getGroupView(g, false, null, elv);
        if (c < 0) {
            elv.performItemClick(group, elv.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)), 0);
        } else {
            elv.expandGroup(g);
            elv.performItemClick(null, elv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
        }
    }

    @Test
    public void personalSalesChartsTheUsersRangeFiltersByBrandAndOpensTheReportDetailAndAnOrder() throws Exception {
        server.seed("GET", "/sale_report", map("sale_report", personalReport()));
        Activity mine = openModule("10112");
        View content = mine.findViewById(R.id.chart_content_view);
        waitFor(() -> charted(content));
        JsonObject asked = body(server.lastRequest("GET", "/sale_report"));
        // `GRYJ` 1 sets the personal query apart from the plain sales report, which uses the same
        // endpoint.
        assertEquals(1, asked.get("GRYJ").getAsInt());
        assertEquals(monthStart(0), asked.get("start_time").getAsLong());
        LineChart line = (LineChart) ((FrameLayout) content.findViewById(R.id.fl_line_chart)).getChildAt(0);
        assertEquals(Arrays.asList(10f, 15f), values(line.getData().getDataSetByIndex(1)));

        // Brands, after "choose" and "all": the first brand narrows the next query.
        tapSideMenu(mine, 1, 2);
        waitFor(() -> server.requests("GET", "/sale_report").size() == 2);
        JsonObject filtered = body(server.lastRequest("GET", "/sale_report"));
        assertEquals(7, filtered.get("PPID").getAsInt());
        assertEquals(1, filtered.get("GRYJ").getAsInt());

        // Group 6 acts as a group tap, not a child tap, and starts the detail list with the
        // current range and filter.
        tapSideMenu(mine, 6, -1);
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(XSBB001.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra("GRYJ", false));
        // The range start travels as the text of its milliseconds, and the brand filter picked
        // above travels as `PPID` "7".
        assertEquals(String.valueOf(monthStart(0)), detail.getStringExtra("startTime"));
        assertEquals("7", detail.getStringExtra("PPID"));

        // Unset filters come as the text "null"; a row opens its order by its number.
        server.seed("GET", "/XSYJ/DDMX", map("count", 1, "ddmx", Arrays.asList(map("guid", 905, "ghf", "North Medical", "ddlx", "1"))));
        XSBB001 rows = Robolectric.buildActivity(XSBB001.class, detail).setup().get();
        ListView lv = rows.findViewById(R.id.list);
        // One order row gives two adapter positions, and position 1 holds the order.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        assertTrue(texts(lv.getAdapter().getView(1, null, lv)).contains("905"));
        lv.performItemClick(null, 1, 0);
        Intent order = shadowOf(rows).getNextStartedActivity();
        assertEquals(XSBBXQ001.class.getName(), order.getComponent().getClassName());
        // The order screen gets the row's `guid` as `DDID` text.
        assertEquals("905", order.getStringExtra("DDID"));
    }

    /** On a phone set to German, which writes decimals with a comma, personal sales still draws its sales line. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "de-rDE-w360dp-h640dp-xxhdpi")
    public void personalSalesChartsItsLineOnAPhoneWritingDecimalCommas() throws Exception {
        server.seed("GET", "/sale_report", map("sale_report", personalReport()));
        Activity mine = openModule("10112");
        View content = mine.findViewById(R.id.chart_content_view);
        waitFor(() -> charted(content));
        FrameLayout chart = content.findViewById(R.id.fl_line_chart);
        // The line chart may be attached after the pie gets its data, so this waits for the chart
        // view and its data as well.
        waitFor(() -> chart.getChildCount() > 0 && ((LineChart) chart.getChildAt(0)).getData() != null);
        assertEquals(Arrays.asList(10f, 15f), values(((LineChart) chart.getChildAt(0)).getData().getDataSetByIndex(1)));
    }

    /** On a phone set to German, which writes a space before the percent sign, personal sales charts brands that only took returns. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "de-rDE-w360dp-h640dp-xxhdpi")
    public void personalSalesChartsBrandsWithOnlyReturnsOnAPhoneWritingASpaceBeforePercent() throws Exception {
        // Both brands have only negative amounts and percents, so every pie value comes from a
        // negative figure.
        Map<String, Object> r = personalReport();
        r.put("brand_data", Arrays.asList(
                map("id", "7", "name", "Bone Co", "amount", -150000, "percent", "-60%"),
                map("id", "8", "name", "Spine Co", "amount", -100000, "percent", "-40%")));
        server.seed("GET", "/sale_report", map("sale_report", r));
        Activity mine = openModule("10112");
        View content = mine.findViewById(R.id.chart_content_view);
        waitFor(() -> charted(content));
        PieChart pie = content.findViewById(R.id.pie);
        // "-60%" is charted by its size: 60 / 100 gives 0.6 for the first entry.
        assertEquals(0.6f, pie.getData().getDataSet().getEntryForIndex(0).getValue(), 0.001f);
    }

    /** On a phone set to German, which writes decimals with a comma, the surgery report still draws its sales line. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "de-rDE-w360dp-h640dp-xxhdpi")
    public void surgeryReportChartsItsLineOnAPhoneWritingDecimalCommas() throws Exception {
        server.seed("GET", "/bt_report", map("bt_report", surgeryReport()));
        Activity bt = openModule("10186");
        waitFor(() -> charted(bt));
        LineChart line = (LineChart) ((FrameLayout) bt.findViewById(R.id.fl_barchat)).getChildAt(0);
        assertEquals(Arrays.asList(10f, 15f), values(line.getData().getDataSetByIndex(line.getData().getDataSetCount() - 1)));
    }

    /** On a phone set to German, which writes a space before the percent sign, the surgery report charts areas that only took returns. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "de-rDE-w360dp-h640dp-xxhdpi")
    public void surgeryReportChartsAreasWithOnlyReturnsOnAPhoneWritingASpaceBeforePercent() throws Exception {
        Map<String, Object> r = surgeryReport();
        r.put("area_data", Arrays.asList(
                map("id", 21, "name", "East", "amount", -150000, "percent", "-60%"),
                map("id", 22, "name", "West", "amount", -100000, "percent", "-40%")));
        server.seed("GET", "/bt_report", map("bt_report", r));
        Activity bt = openModule("10186");
        waitFor(() -> charted(bt));
        PieChart pie = bt.findViewById(R.id.pie);
        // As with the brands, the first area's "-60%" becomes a pie value of 0.6.
        assertEquals(0.6f, pie.getData().getDataSet().getEntryForIndex(0).getValue(), 0.001f);
    }

    @Test
    public void surgeryReportDetailListsTheRangesOrdersAndOpensOne() throws Exception {
        server.seed("GET", "/bt_report", map("bt_report", surgeryReport()));
        Activity bt = openModule("10186");
        waitFor(() -> charted(bt));
        bt.findViewById(R.id.btn_right).performClick();
        waitFor(() -> shadowOf(bt).peekNextStartedActivityForResult() != null);
        Intent menu = shadowOf(bt).getNextStartedActivityForResult().intent;
        SideMenu side = Robolectric.buildActivity(SideMenu.class, menu).setup().get();
        ExpandableListView elv = side.findViewById(R.id.expandable_listview);
        // The last group is the report detail.
        elv.performItemClick(elv.getExpandableListAdapter().getGroupView(7, false, null, elv), elv.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(7)), 0);
        // The detail is started by the `SideMenu`, not by the report screen, so it is read from
        // the menu's shadow.
        Intent rows = shadowOf(side).getNextStartedActivity();
        assertEquals(BTBB001.class.getName(), rows.getComponent().getClassName());

        server.seed("POST", "/report/ssbt_detail", map("data", Arrays.asList(
                map("DDID", 901, "SHJXSMC", "City Hospital", "CJJXSMC", "North Medical", "SPJE", 250000, "SSLXMC", "Spine surgery"))));
        BTBB001 list = Robolectric.buildActivity(BTBB001.class, rows).setup().get();
        // the bar's filter button opens BTBB002, which its "<" leaves
        tap(((com.ixrirex.firstgrid.ui.BaseNavigationView) list.findViewById(R.id.uinavigationView)).getBtnRight());
        // The filter screen is built from the intent the list started.
        BTBB002 filter = Robolectric.buildActivity(BTBB002.class, shadowOf(list).getNextStartedActivity()).setup().get();
        tap(filter.findViewById(R.id.btn_left));
        // Leaving the filter with its "<" still lets the list load from the range it got.
        waitFor(filter::isFinishing);
        ListView lv = list.findViewById(R.id.list);
        // One seeded order gives two positions, and position 1 is the order.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        // For this POST the JSON is read straight from the request's `data`.
        JsonObject asked = server.lastRequest("POST", "/report/ssbt_detail").data.getAsJsonObject();
        // The detail query starts in the same second as this month's start.
        assertEquals(monthStart(0) / 1000, asked.get("start_time").getAsLong() / 1000);
        assertTrue(texts(lv.getAdapter().getView(1, null, lv)).contains("901"));

        lv.performItemClick(null, 1, 0);
        Intent order = shadowOf(list).getNextStartedActivity();
        assertEquals(BTBBXQ001.class.getName(), order.getComponent().getClassName());
        assertEquals("901", order.getStringExtra("DDID"));

        // Three responses feed the order screen: the order itself, its stock-out records, and the
        // summarised shipped lines of those records.
        server.seed("GET", "/DDB/901", map("DDB", map("GUID", 901, "DDLX", "1", "CJJXSMC", "North Medical", "DDZT", "4")));
        server.seed("GET", "/DDB/901/CRKDB", map("CRKDB", Arrays.asList(map("GUID", 9101, "YHXM", "Han Mei", "SHZT", "1"))));
        server.seed("GET", "/CRKDB/CRKMXB/CKFHHZ", map("CRKMXB", Arrays.asList(map("SPBH", "SP-7", "SPMC", "Bone screw", "DGSL", 4, "YFHSL", 4))));
        BTBBXQ001 detail = Robolectric.buildActivity(BTBBXQ001.class, order).setup().get();
        // The shipped lines are asked for last, and the order number is checked only once that
        // query has gone out.
        waitFor(() -> server.lastRequest("GET", "/CRKDB/CRKMXB/CKFHHZ") != null);
        waitFor(() -> "901".equals(((TextView) detail.findViewById(R.id.tv_ddbh)).getText().toString()));
        assertEquals("North Medical", ((TextView) detail.findViewById(R.id.tv_jxs)).getText().toString());
    }

    @Test
    public void surgeryReportDetailSearchFollowsTheEditedText() throws Exception {
        server.seed("POST", "/report/ssbt_detail", map("data", Arrays.asList(
                map("DDID", 901, "SHJXSMC", "City Hospital", "CJJXSMC", "North Medical", "SPJE", 1000),
                map("DDID", 912, "SHJXSMC", "City Hospital", "CJJXSMC", "North Medical", "SPJE", 2000))));
        // Opened with an empty intent, so the list queries with no filter extras.
        BTBB001 list = Robolectric.buildActivity(BTBB001.class, new Intent()).setup().get();
        ListView lv = list.findViewById(R.id.list);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() - lv.getHeaderViewsCount() == 2);
        TextView search = list.findViewById(R.id.et_wlh);
        // "2" keeps 912 only; cleared and typed "1" again, both numbers match.
        search.setText("2");
        // Only 912 contains "2", so one row is left after the headers are taken off.
        assertEquals(1, lv.getAdapter().getCount() - lv.getHeaderViewsCount());
        search.setText("");
        // Both 901 and 912 contain "1", so after clearing both rows come back, showing the search
        // follows the current text.
        search.setText("1");
        assertEquals(2, lv.getAdapter().getCount() - lv.getHeaderViewsCount());
    }

    @Test
    public void reportsWithoutDataSayNoData() throws Exception {
        // The response has no `sale_report` key at all.
        server.seed("GET", "/sale_report", map());
        Activity ksh = openModule("10114");
        String noData = ksh.getString(R.string.NoData);
        waitFor(() -> noData.equals(((TextView) ksh.findViewById(R.id.tv_total)).getText().toString()));
        // The same no-data text also appears as a toast.
        assertEquals(noData, ShadowToast.getTextOfLatestToast());

        // Resetting the toasts ensures the toast checked next comes from the personal module and
        // not from the one above.
        ShadowToast.reset();
        openModule("10112");
        waitFor(() -> noData.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The first view of this type under root, depth first. */
    private static <T extends View> T first(View root, Class<T> type) {
        // Depth-first pre-order search in which the root itself counts. It returns null when
        // nothing matches.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view showing exactly this text under root, or null. */
    private static View withText(View root, String text) {
        // Matches on exact equality of the shown text. The first match in pre-order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void salesReportRefusesAnEndBeforeTheStart() throws Exception {
        server.seed("GET", "/sale_report", map("sale_report", report()));
        Activity ksh = openModule("10114");
        waitFor(() -> charted(ksh));
        // Tapping the end time opens the date dialog, which `ShadowDialog` records as the latest
        // one.
        ksh.findViewById(R.id.tv_end_time).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The year wheel comes first: an end in 2010 lies before this month's start.
        first(picker, DatePickerView.class).setSelected("2010");
        // The OK button is found by its text, since the dialog's button id is not used.
        withText(picker, ksh.getString(android.R.string.ok)).performClick();
        assertEquals(ksh.getString(R.string.endTimeLittleStartTime), ShadowToast.getTextOfLatestToast());
        // Only the opening query exists, so a refused range sends nothing.
        assertEquals(1, server.requests("GET", "/sale_report").size());
    }

    @Test
    public void salesReportOpensOnThePastMonthAndRefetchesAPickedPeriod() throws Exception {
        server.seed("GET", "/sale_report", map("sale_report", report()));
        Activity ksh = openModule("10114");
        waitFor(() -> charted(ksh));
        assertEquals(ksh.getString(R.string.salePandect), ((TextView) ksh.findViewById(R.id.tv_title)).getText().toString());
        TextView period = ksh.findViewById(R.id.tv_total_date);
        // The period strip opens on the last month, and the pick below moves it to two months.
        assertEquals(ksh.getString(R.string.nearlyOneMonth), period.getText().toString());
        tap(period);
        pickTheNextPeriod(ksh);
        waitFor(() -> server.requests("GET", "/sale_report").size() == 2);
        // Two months back: the new start is the first of the previous month.
        assertEquals(monthStart(1), body(server.lastRequest("GET", "/sale_report")).get("start_time").getAsLong());
        assertEquals(ksh.getString(R.string.nearlyTwoMonth), period.getText().toString());
    }

    /** On the period picker the strip opened, a finger draws the wheel up by one row, to the next period, and touches OK. */
    private static void pickTheNextPeriod(Activity screen) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        DatePickerView wheel = first(picker, DatePickerView.class);
        // The picker is drawn first, because the touch points below are taken from the wheel's
        // location and size.
        drawOnPhone(picker);
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        // The centre of the wheel, in window coordinates.
        float x = at[0] + wheel.getWidth() / 2f, y = at[1] + wheel.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // Down at the centre, a move 150 px up 50 ms later, and up at the same point 100 ms after
        // the down, all stamped from `uptimeMillis`.
        picker.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, x, y - 150, 0));
        picker.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x, y - 150, 0));
        tap(withText(picker, screen.getString(android.R.string.ok)));
    }

    @Test
    public void personalSalesOpensOnThePastMonthAndRefetchesAPickedPeriod() throws Exception {
        server.seed("GET", "/sale_report", map("sale_report", personalReport()));
        Activity mine = openModule("10112");
        waitFor(() -> charted(mine.findViewById(R.id.chart_content_view)));
        TextView period = mine.findViewById(R.id.tv_total_date);
        assertEquals(mine.getString(R.string.nearlyOneMonth), period.getText().toString());
        tap(period);
        pickTheNextPeriod(mine);
        waitFor(() -> server.requests("GET", "/sale_report").size() == 2);
        JsonObject asked = body(server.lastRequest("GET", "/sale_report"));
        assertEquals(monthStart(1), asked.get("start_time").getAsLong());
        // The personal marker is kept on the refetch for the new period.
        assertEquals(1, asked.get("GRYJ").getAsInt());
        assertEquals(mine.getString(R.string.nearlyTwoMonth), period.getText().toString());
    }

    /** A period with more rankings than the first: a ranking tab left and touched again still lists its rows. */
    @Test
    public void salesReportRankingTabTouchedAgainStillListsItsRows() throws Exception {
        // The first period ranks brands only.
        Map<String, Object> brandsOnly = report();
        brandsOnly.remove("business_line_data");
        brandsOnly.remove("dealer_data");
        server.seed("GET", "/sale_report", map("sale_report", brandsOnly));
        Activity ksh = openModule("10114");
        waitFor(() -> charted(ksh));
        // the next period ranks four ways, more pages than the pager kept beside the first one
        Map<String, Object> more = personalReport();
        more.put("type_data", Arrays.asList(map("id", "2", "name", "Spine surgery", "amount", 250000, "percent", "100%")));
        // This seed replaces the first one, so the refetch after the period pick gets the richer
        // report.
        server.seed("GET", "/sale_report", map("sale_report", more));
        tap(ksh.findViewById(R.id.tv_total_date));
        pickTheNextPeriod(ksh);
        waitFor(() -> server.requests("GET", "/sale_report").size() == 2);
        // The tab strip comes from another package's R class; its first child holds one view per
        // tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ksh.findViewById(com.ixrirex.firstgrid_android.R.id.tab_layout)).getChildAt(0);
        waitFor(() -> tabs.getChildCount() == 4);
        // An offscreen 1080 by 1920 bitmap to draw frames into.
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888));
        // Tab 3 is touched, then tab 0 again, so the first page is left and then shown once more.
        for (int tab : new int[]{3, 0}) {
            tap(tabs.getChildAt(tab));
            // the pages and the tab strip slide as the phone draws its frames
            for (int i = 0; i < 3; i++) {
                // Each frame idles the main looper for a second before the whole window is drawn.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                ksh.getWindow().getDecorView().draw(frame);
            }
        }
        String ranking = rankingPages(ksh);
        // The brand page still lists its row after being revisited.
        assertTrue(ranking, ranking.contains("Bone Co 15.00"));
    }
}
