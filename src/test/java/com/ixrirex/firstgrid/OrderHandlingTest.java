/*
 * Robolectric tests that drive the order dispatch, order review and order centre screens against a
 * stub server and check both what the screens show and what they send back. Each test seeds the
 * server's answers before building the activity that asks for them, opens the module, and follows
 * the started intent into the next screen with Robolectric.buildActivity. Picker screens return to
 * their caller through receiveResult, which the tests call themselves. The helpers read rows
 * straight from list adapters or lay a recycler out at phone size, so a row can be clicked without
 * the screen being drawn. The server and the waiting and tapping helpers come from AppTestSupport
 * and are shared by every test.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrirex.firstgrid.activity.ddfp.DDFP002;
import com.ixrirex.firstgrid.activity.ddsh.DDSH002;
import com.ixrirex.firstgrid.activity.ddsh.DDSH006;
import com.ixrirex.firstgrid.activity.ddsh.DDSH009;
import com.ixrirex.firstgrid.activity.ddsh.DDSH010;
import com.ixrirex.firstgrid.activity.ddzx.DDZX001;
import com.ixrirex.firstgrid.activity.ddzx.DDZX002;
import com.ixrirex.firstgrid.activity.zbbhck.ZBBHCK002;
import com.ixrirex.firstgrid.activity.main.order.OrderConversationDetailActivity;
import com.ixrirex.firstgrid.im.activity.ConversationActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText;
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
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Order dispatch (ddfp), order review (ddsh) and the order centre (ddzx), each opened as
 * the work platform opens it from R.raw.ywptb: the orders from the server listed, one opened, and
 * the module's action sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderHandlingTest extends AppTestSupport {

    /**
     * Runs before each test, so every test starts with permissions granted and a signed-in session
     * before any module is opened.
     */
    @Before
    public void signIn() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
    }

    /** The first row of a later tab's list, clicked through the list as the tab is not brought on screen, and the screen it started. */
    private Intent clickFirstRow(Activity activity, ListView list) throws InterruptedException {
        // All three checks are needed: the adapter must exist and hold rows, and the ListView must
        // have laid out at least one child, because the click below is made on child 0.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getChildCount() > 0);
        // performItemClick goes through the list's item-click listener, the same path a user tap
        // takes, so the screen starts the same intent it would on a real tap.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // getNextStartedActivity returns the intent the activity started and removes it from the
        // shadow's queue, so a second call here would not see it again.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** The recycler laid out at phone size, with the row at position in view. */
    private static View laidOutRow(android.support.v7.widget.RecyclerView rows, int position) {
        // Scrolling first makes sure the requested position is among the bound children after
        // layout; without this, findViewHolderForAdapterPosition returns null for a row outside
        // the laid-out area.
        rows.scrollToPosition(position);
        // An exact 1080 by 1920 measure gives the recycler a fixed phone-sized area, since an
        // unattached view has no size of its own and would bind no rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // If the row is still not bound after layout this call is null and the test fails with a
        // NullPointerException, not an assertion.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Every row the list's adapter draws, as one text. */
    private static String shown(ListView list) {
        StringBuilder sb = new StringBuilder();
        // Each row is built fresh from the adapter with no recycled view, so rows outside the
        // visible area count too. For rows A and B the result reads texts(A) then a bar, then
        // texts(B) then a bar.
        for (int i = 0; i < list.getAdapter().getCount(); i++) sb.append(texts(list.getAdapter().getView(i, null, list))).append('|');
        return sb.toString();
    }

    /** The view with the given id in the first row of the list's adapter that has one. */
    private static View inRows(ListView list, int id) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are inflated fresh on each loop, so the returned view belongs to a row that is
            // not attached to the list; clicks on it still run its listeners.
            View v = list.getAdapter().getView(i, null, list).findViewById(id);
            if (v != null) return v;
        }
        // Thrown when no row inflates a view with that id, so a missing button fails the test with
        // a clear message.
        throw new AssertionError("no row with the view");
    }

    /**
     * Expected texts are looked up from the app's string resources, so the assertions hold in
     * whatever locale the test runs.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** ddzx: a search by order number, a filter by doctor, the order's progress steps (one part done) and goods; a failed progress answer is shown. */
    @Test
    public void orderCentreSearchesAndShowsAnOrdersProgress() throws Exception {
        // One order is seeded, and its GUID 801 is used below both as the search text and in the
        // detail paths, so the three must stay in step.
        server.seed("GET", "/orderCenterOrders", map("DDB", Arrays.asList(map("GUID", 801, "DDLX", "0",
                "CJJXSMC", "North Medical", "YYMC", "City Hospital", "DDMS", "Urgent", "wl_state", "DSH")), "total", 1));
        // The value passed is the module code the work platform uses to open the order centre; the
        // cast fails if that code opens another screen.
        DDZX001 centre = (DDZX001) openModule("10214");
        ListView list = centre.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertTrue(shown(list).contains("North Medical"));

        ((FGEditText) centre.findViewById(com.ixrirex.firstgrid_android.R.id.et_search)).setText("801");
        // The request count is taken before the search, because the list load above has already
        // sent at least one request to the same path.
        int before = server.requests("GET", "/orderCenterOrders").size();
        // The search runs from the keyboard's done key, not from a button.
        centre.keyPressed(Keyboard.KEYCODE_DONE);
        // With the count before the search at 1, this waits for 2; the filter step below then
        // needs 3.
        waitFor(() -> server.requests("GET", "/orderCenterOrders").size() > before);
        settle();
        // The text typed in the search box is sent as the GUID parameter, not as free text.
        assertEquals("801", body(server.lastRequest("GET", "/orderCenterOrders")).get("GUID").getAsString());

        // The filter icon must have a drawable, so a missing image resource fails here before the
        // tap.
        assertNotNull(((android.widget.ImageView) centre.findViewById(com.ixrirex.firstgrid_android.R.id.iv_filter)).getDrawable());
        tap(centre.findViewById(com.ixrirex.firstgrid_android.R.id.iv_filter));
        // The drawer must be open before its rows are filled, and shut again before the next
        // request count is checked.
        waitForFilterDrawer(centre, true);
        View drawer = centre.findViewById(com.ixrirex.firstgrid_android.R.id.layout_right_menu);
        ((TextView) laidOutRow(drawer.findViewById(R.id.recycler_view), 7).findViewById(R.id.et_content)).setText("Wang Fang");
        drawer.findViewById(R.id.btn_sure).performClick();
        waitForFilterDrawer(centre, false);
        // This needs one more request than the search made, so it is the filter's own request that
        // is read next.
        waitFor(() -> server.requests("GET", "/orderCenterOrders").size() > before + 1);
        // The doctor name typed into row 7 of the drawer is sent under YSXM.
        assertEquals("Wang Fang", body(server.lastRequest("GET", "/orderCenterOrders")).get("YSXM").getAsString());

        waitFor(() -> list.getChildCount() > 0);
        // The list is searched and filtered again, so the test waits for a laid-out child before
        // tapping the first one.
        tap(list.getChildAt(0));
        Intent next = shadowOf(centre).getNextStartedActivity();
        // Tapping a row starts the order detail screen with the intent checked here; that intent
        // is reused to build the screen twice below.
        assertEquals(DDZX002.class.getName(), next.getComponent().getClassName());

        // the server flags a part-done step "PART", in any case
        server.seed("GET", "/orderCenter/801", map("shsj", 1700000000000L, "sycksj", 1700100000000L, "state_complete", map("sycksj", "Part")));
        // Both detail answers must be seeded before setup, since the screen asks for them while it
        // is being created.
        server.seed("GET", "/orderCenter/801/commodity", map("DDSPGLB", Arrays.asList(map("SPBH", "SP-1", "SPMC", "Bone screw", "DGSL", 2))));
        DDZX002 order = Robolectric.buildActivity(DDZX002.class, next).setup().get();
        // The text is read two levels above the remark field so that the whole header block is
        // covered; passing it as the assertion message prints the header when the check fails.
        String header = texts((View) order.findViewById(R.id.tv_ddms).getParent().getParent());   // each value after its label
        assertTrue(header, header.contains(str(R.string.Buyer2) + " North Medical " + str(R.string.hospital_label) + " City Hospital " + str(R.string.remark_label) + " Urgent "));
        View steps = order.findViewById(R.id.ll_status);
        View goods = order.findViewById(R.id.ll_goods);
        // The two seeded times give exactly two step rows, and the one seeded good gives one goods
        // row; the check waits until both lists have filled.
        waitFor(() -> ((ViewGroup) steps).getChildCount() == 2 && ((ViewGroup) goods).getChildCount() == 1);
        // The review step shows its label and then the rechecked text, in that order.
        assertTrue(texts(steps).contains(str(R.string.OrderAudit) + " " + str(R.string.rechecked)));
        // The part-done value for the stock-out step shows as the part-stock-out text and not as
        // the raw server value.
        assertTrue(texts(steps).contains("StockOut " + str(R.string.stockWarehouseOut_partStockout)));
        assertTrue(texts(goods).contains("Bone screw"));

        // The refusal replaces the detail answer seeded above, so the next build of the screen is
        // refused.
        server.refuse("GET", "/orderCenter/801", 5, "order locked");
        // A new activity is built from the same intent; the screen is not kept because only the
        // toast it shows is checked.
        Robolectric.buildActivity(DDZX002.class, next).setup();
        // The server's message is shown as it is in a toast, so the screen passes the refusal text
        // through unchanged.
        waitFor(() -> "order locked".equals(ShadowToast.getTextOfLatestToast()));
    }
    /** The section-list screen's list. */
    private static ListView sections(Activity activity, int id) {
        // Lets the tests name the section lists by their screen; the caller picks the id, since
        // the dispatch and review screens use different ones.
        return activity.findViewById(id);
    }

    /** ddfp: a waiting order opened; dispatch refused without a warehouse, then sent with the one picked. */
    @Test
    public void dispatchCreatesTheOrdersDispatchList() throws Exception {
        // The order is seeded with no dispatch list id, so it appears as a waiting order in the
        // first tab.
        server.seed("GET", "/DDB/FPDB/list", page("DDB", map("GUID", 901, "DDLX", "1", "CJJXSMC", "North Medical", "DDZT", "0")));
        Activity dispatch = openModule("10212");
        // The dispatch screen gets the order id as a string extra, so the seeded number 901
        // arrives as "901".
        Intent next = openFirstRow(dispatch, firstTabList(dispatch));
        assertEquals(DDFP002.class.getName(), next.getComponent().getClassName());
        assertEquals("901", next.getStringExtra("DDID"));

        // The order's dealer id 7 is the dealer the warehouses in pickWarehouse belong to; the
        // partner store seeded below has a different dealer.
        server.seed("GET", "/DDB/901", map("DDB", map("GUID", 901, "DDLX", "1", "CJJXSID", 7, "CJJXSMC", "North Medical", "DDZT", "0")));
        server.seed("GET", "/DDB/901/DDSPGLB/FPDB", map("DDSPGLB", Arrays.asList(map("SPID", 31, "SPBH", "SP-1", "SPMC", "Bone screw", "DGSL", 2))));
        DDFP002 order = Robolectric.buildActivity(DDFP002.class, next).setup().get();
        ListView list = sections(order, R.id.section_ListView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The section views are reached through the adapter because the action buttons sit in
        // section headers and not in ordinary rows.
        com.ixrirex.firstgrid.ui.SectionAdapter adapter = (com.ixrirex.firstgrid.ui.SectionAdapter) list.getAdapter();
        assertTrue(shown(list).contains("Bone screw"));

        // Section 3 holds the dispatch button; with no warehouse picked, the click must stop at a
        // toast.
        adapter.getSectionView(3).findViewById(R.id.tv_through).performClick();
        assertEquals(str(R.string.haveNotChooseSendWarehouse), ShadowToast.getTextOfLatestToast());
        // The toast alone is not enough: no dispatch request may reach the server before a
        // warehouse is chosen.
        assertTrue(server.requests("POST", "/FPDB").isEmpty());

        // another company's warehouse in the picker is checked against its credit for the order
        adapter.getSectionView(0).findViewById(R.id.rl_depot).performClick();
        // Seeded after the depot click but before the picker is built, because the picker loads
        // its root warehouses while it is being set up.
        server.seed("GET", "/DDB/901/CKB/0", map("XNCKB", Arrays.asList(map("GUID", 56, "CKID", 56, "CKMC", "Partner store", "JXSID", 8, "CKZT", "1"))));
        // The picker is started for a result, so its intent is taken from the for-result queue and
        // not from getNextStartedActivity.
        DDSH006 picker = Robolectric.buildActivity(DDSH006.class, shadowOf(order).getNextStartedActivityForResult().intent).setup().get();
        android.support.v7.widget.RecyclerView stores = picker.findViewById(R.id.recycler_view);
        waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getItemCount() == 1);
        // The select button is tapped on the laid-out row, since rows of an unlaid recycler have
        // no views to click.
        tap(laidOutRow(stores, 0).findViewById(R.id.btn_select));
        waitFor(() -> server.lastRequest("GET", "/warehouse/credit/check") != null);
        // The store's dealer id 8 differs from the order's 7, and it is that store's dealer that
        // is sent as SQJXSID in the credit check.
        assertEquals("8", body(server.lastRequest("GET", "/warehouse/credit/check")).get("SQJXSID").getAsString());

        // The second pick replaces the partner store with the main store from pickWarehouse's
        // seed, and the dispatch then goes through.
        pickWarehouse(order, adapter.getSectionView(0).findViewById(R.id.rl_depot));
        Thread.sleep(1100);
        adapter.getSectionView(3).findViewById(R.id.tv_through).performClick();
        // The list now has a warehouse, so the same button click is expected to post the dispatch
        // list.
        waitFor(() -> !server.requests("POST", "/FPDB").isEmpty());
        JsonObject sent = server.lastRequest("POST", "/FPDB").data.getAsJsonObject();
        assertEquals(901, sent.get("DDID").getAsInt());
        // The sent list carries the warehouse name picked in pickWarehouse, which shows that the
        // result reached the order screen.
        assertEquals("Main store", sent.getAsJsonArray("DDCKCKB").get(0).getAsJsonObject().get("CKMC").getAsString());
    }

    /** ddfp: in the warehouse picker, two levels down, the path's middle segment loads that warehouse again. */
    @Test
    public void dispatchPickerPathGoesBackToTheTappedWarehouse() throws Exception {
        server.seed("GET", "/DDB/FPDB/list", page("DDB", map("GUID", 901, "DDLX", "1", "CJJXSMC", "North Medical", "DDZT", "0")));
        Activity dispatch = openModule("10212");
        Intent next = openFirstRow(dispatch, firstTabList(dispatch));
        server.seed("GET", "/DDB/901", map("DDB", map("GUID", 901, "DDLX", "1", "CJJXSID", 7, "CJJXSMC", "North Medical", "DDZT", "0")));
        server.seed("GET", "/DDB/901/DDSPGLB/FPDB", map("DDSPGLB", Arrays.asList(map("SPID", 31, "SPBH", "SP-1", "SPMC", "Bone screw", "DGSL", 2))));
        DDFP002 order = Robolectric.buildActivity(DDFP002.class, next).setup().get();
        ListView list = sections(order, R.id.section_ListView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        ((com.ixrirex.firstgrid.ui.SectionAdapter) list.getAdapter()).getSectionView(0).findViewById(R.id.rl_depot).performClick();
        // Three levels are seeded, each listing one child: 0 holds 55, 55 holds 56, and 56 holds
        // 57.
        server.seed("GET", "/DDB/901/CKB/0", map("XNCKB", Arrays.asList(map("GUID", 55, "CKID", 55, "CKMC", "Main store", "JXSID", 7, "CKZT", "1"))));
        server.seed("GET", "/DDB/901/CKB/55", map("XNCKB", Arrays.asList(map("GUID", 56, "CKID", 56, "CKMC", "Room A", "JXSID", 7, "CKZT", "1"))));
        server.seed("GET", "/DDB/901/CKB/56", map("XNCKB", Arrays.asList(map("GUID", 57, "CKID", 57, "CKMC", "Shelf 1", "JXSID", 7, "CKZT", "1"))));
        // All three answers are seeded before setup, so each tap below finds its level ready.
        DDSH006 picker = Robolectric.buildActivity(DDSH006.class, shadowOf(order).getNextStartedActivityForResult().intent).setup().get();
        android.support.v7.widget.RecyclerView stores = picker.findViewById(R.id.recycler_view);
        android.support.v7.widget.RecyclerView path = picker.findViewById(R.id.path_recycler_view);
        waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getItemCount() == 1);
        // Tapping a title, not the select button, goes down one level, asks for that warehouse's
        // children and adds a path segment.
        tap(laidOutRow(stores, 0).findViewById(R.id.tv_title));
        // The path then has two segments, the root and warehouse 55.
        waitFor(() -> server.lastRequest("GET", "/DDB/901/CKB/55") != null && path.getAdapter().getItemCount() == 2);
        settle();
        // The single row now shows warehouse 56, so this tap goes down again and the path grows to
        // three.
        tap(laidOutRow(stores, 0).findViewById(R.id.tv_title));
        waitFor(() -> server.lastRequest("GET", "/DDB/901/CKB/56") != null && path.getAdapter().getItemCount() == 3);
        settle();
        // Segment 1 of the path is warehouse 55; tapping it must load 55 again.
        tap(laidOutRow(path, 1));
        // A second request to the 55 path is counted, so the level is fetched anew and not served
        // from memory.
        waitFor(() -> server.requests("GET", "/DDB/901/CKB/55").size() == 2);
        settle();
        // Going back to segment 1 cuts the path to two segments, dropping the segment for 56.
        assertEquals(2, path.getAdapter().getItemCount());
        // The list again shows 55's child, proving the fetched answer replaced the deeper level.
        assertEquals("Room A", ((TextView) laidOutRow(stores, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    /** ddfp: a dispatched order opened from its tab; a changed count is dispatched again, then the dispatch is cancelled. */
    @Test
    public void dispatchedOrderIsChangedAndCancelled() throws Exception {
        // A dispatch list id of 77 marks the order as already dispatched, so it is listed in the
        // second tab.
        server.seed("GET", "/DDB/FPDB/list", page("DDB", map("GUID", 901, "DDLX", "1", "CJJXSMC", "North Medical", "DDZT", "0", "FPDID", 77)));
        Activity dispatch = openModule("10212");
        // The second tab's list is reached without switching tabs, which is why clickFirstRow
        // clicks it through the adapter.
        Intent next = clickFirstRow(dispatch, tabList(dispatch, 1));
        // The dispatch list id travels as a string extra, so 77 arrives as "77".
        assertEquals("77", next.getStringExtra("FPDID"));

        server.seed("GET", "/DDB/901", map("DDB", map("GUID", 901, "DDLX", "1", "CJJXSID", 7, "CJJXSMC", "North Medical", "DDZT", "0")));
        server.seed("GET", "/DDB/901/DDSPGLB/FPDB", map("DDSPGLB", Arrays.asList(map("SPID", 31, "SPBH", "SP-1", "SPMC", "Bone screw", "DGSL", 2, "SL", 2))));
        // The seeded dispatch lines name the warehouse, so the screen opens with the warehouse
        // already shown.
        server.seed("GET", "/FPDB/77/FPDMXB", map("FPDMXB", Arrays.asList(map("SPID", 31, "SPBH", "SP-1", "SPMC", "Bone screw",
                "CKID", 55, "CKMC", "Main store", "FPSL", 2, "JHSL", 0))));
        DDFP002 order = Robolectric.buildActivity(DDFP002.class, next).setup().get();
        ListView list = sections(order, R.id.section_ListView);
        // The screen is ready only once the warehouse from the dispatch lines appears in the rows,
        // not merely when the adapter is set.
        waitFor(() -> list.getAdapter() != null && shown(list).contains("Main store"));
        settle();
        ((TextView) inRows(list, R.id.tv_djs)).setText("1");
        ((com.ixrirex.firstgrid.ui.SectionAdapter) list.getAdapter()).getSectionView(2).findViewById(R.id.tv_through).performClick();
        // Changing a count on a dispatched order sends a PUT to the existing dispatch list and not
        // a new POST.
        waitFor(() -> server.lastRequest("PUT", "/FPDB/77") != null);
        // The count typed into the row, 1, is sent as DJSL of the first line, replacing the seeded
        // 2.
        assertEquals(1, server.lastRequest("PUT", "/FPDB/77").data.getAsJsonObject().getAsJsonArray("FPDMXB").get(0).getAsJsonObject().get("DJSL").getAsInt());
        // The screen closes itself after a successful change.
        waitFor(order::isFinishing);

        // A second screen is built from the same intent to test cancelling, since the first has
        // finished.
        DDFP002 again = Robolectric.buildActivity(DDFP002.class, next).setup().get();
        ListView list2 = sections(again, R.id.section_ListView);
        waitFor(() -> list2.getAdapter() != null && shown(list2).contains("Main store"));
        settle();
        ((com.ixrirex.firstgrid.ui.SectionAdapter) list2.getAdapter()).getSectionView(2).findViewById(R.id.tv_back).performClick();
        // The cancel button in section 2 sends a DELETE to the dispatch list path.
        waitFor(() -> server.lastRequest("DELETE", "/FPDB") != null);
        waitFor(again::isFinishing);
    }

    /** ddsh: an order from the statistics tab (DDSH010) passed once a warehouse is picked, and returned on a second opening. */
    @Test
    public void statisticsTabPassesAndReturnsAnOrder() throws Exception {
        // The statistics row has GUID 5 and DDID 701; the detail answers below are seeded only for
        // 701, the DDID.
        server.seed("GET", "/YZFDD", map("DDB", Arrays.asList(map("GUID", 5, "DDID", 701, "CLJD", "T", "YYMC", "City Hospital")), "Total", 1));
        Activity review = openModule("10008");
        // Tab 4 is the statistics tab, and its rows open DDSH010 instead of the review screen.
        Intent next = clickFirstRow(review, tabList(review, 4));
        assertEquals(DDSH010.class.getName(), next.getComponent().getClassName());

        server.seed("GET", "/DDB/701", map("DDB", map("GUID", 701, "DDLX", "1", "CJJXSID", 7, "CJJXSMC", "North Medical", "DDZT", "0", "SHZT", "1", "CKZT", "0", "SFTJZD", "0")));
        server.seed("GET", "/CRKDB/CRKMXB/CRKHZ", map("CRKMXB", Arrays.asList(map("SPID", 31, "SPBH", "SP-1", "SPMC", "Bone screw", "DGSL", 2))));
        // An empty stock-movement list is seeded so that the screen's request for it gets an
        // answer.
        server.seed("GET", "/DDB/701/CRKDB", map("CRKDB", new ArrayList<>()));
        DDSH010 order = Robolectric.buildActivity(DDSH010.class, next).setup().get();
        ListView list = sections(order, R.id.slv_ssph002);
        // The wait also needs the partner licence check to have been posted, so the pass below is
        // not made before the check.
        waitFor(() -> list.getAdapter() != null && shown(list).contains("Bone screw") && !server.requests("POST", "/partner/license/check/701").isEmpty());
        settle();
        Thread.sleep(1100);
        pickWarehouse(order, ((com.ixrirex.firstgrid.ui.SectionAdapter) list.getAdapter()).getSectionView(0).findViewById(R.id.rl_depot));
        Thread.sleep(1100);
        // The pass button is found by id across all rows, as it does not sit in a fixed section
        // here.
        inRows(list, R.id.tv_through).performClick();
        // Passing asks for a confirmation first; the dialog's confirm button sends the review.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> !server.requests("POST", "/DDB/701/SH").isEmpty());
        // A pass is sent with SHZT "1"; the return below sends "2".
        assertEquals("1", server.lastRequest("POST", "/DDB/701/SH").data.getAsJsonObject().getAsJsonObject("DDSH").get("SHZT").getAsString());

        // The second build reuses the intent, and the order is returned from a fresh screen.
        DDSH010 again = Robolectric.buildActivity(DDSH010.class, next).setup().get();
        ListView list2 = sections(again, R.id.slv_ssph002);
        waitFor(() -> list2.getAdapter() != null && shown(list2).contains("Bone screw"));
        settle();
        Thread.sleep(1100);
        // The return opens a dialog whose remark field is filled before confirming.
        inRows(list2, R.id.tv_back).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_remark)).setText("no stock");
        dialog.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> server.requests("POST", "/DDB/701/SH").size() > 1);
        // More than one review post is counted, so it is the second, the return, that is read.
        assertEquals("2", server.lastRequest("POST", "/DDB/701/SH").data.getAsJsonObject().getAsJsonObject("DDSH").get("SHZT").getAsString());
    }

    /** Main store chosen in the warehouse picker (DDSH006) the depot row opens, and the picker's answer delivered to the screen on request 20. */
    private void pickWarehouse(Activity screen, View depot) throws InterruptedException {
        // The depot row starts the picker for a result; the screen then waits for that result
        // before it counts as having a warehouse.
        depot.performClick();
        // The picker is started for a result, so its intent is taken from the for-result queue.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The order id is read from the picker's own intent, so the same helper seeds the right
        // root path for order 901 or 701.
        server.seed("GET", "/DDB/" + pick.getStringExtra("DDID") + "/CKB/0",
                map("XNCKB", Arrays.asList(map("GUID", 55, "CKID", 55, "CKMC", "Main store", "JXSID", 7, "CKZT", "1"))));
        // The seed must exist before setup, since the picker loads its root level while it is
        // being created.
        DDSH006 picker = Robolectric.buildActivity(DDSH006.class, pick).setup().get();
        android.support.v7.widget.RecyclerView stores = picker.findViewById(R.id.recycler_view);
        waitFor(() -> stores.getAdapter().getItemCount() == 1);
        // Selecting marks the store; the picker only returns it when the bar's right button is
        // pressed.
        tap(laidOutRow(stores, 0).findViewById(R.id.btn_select));
        tap(((BaseNavigationViewNew) picker.findViewById(R.id.navigationView)).getBtnRight());
        // The right button must finish the picker, otherwise it has set no result to hand back.
        assertTrue(picker.isFinishing());
        // The picker's result is handed back by hand, because Robolectric does not pass it between
        // two activities built apart.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, viaBinder(shadowOf(picker).getResultIntent()));
    }

    /** The review screen opened for order 701, its goods listed. */
    private DDSH002 openReview(Intent next) throws InterruptedException {
        // The section list is waited on until the seeded good is shown, so callers get a screen
        // with its rows in place.
        DDSH002 order = Robolectric.buildActivity(DDSH002.class, next).setup().get();
        ListView list = sections(order, R.id.slv_ssph002);
        waitFor(() -> list.getAdapter() != null && shown(list).contains("Bone screw"));
        return order;
    }

    /** Order 701 opened from the review tile, its goods listed, with the given group chat. */
    private DDSH002 openReviewWithChat(Map<String, Object> conversationInfo) throws Exception {
        // The listed order is waiting for review, so it is the first tab's first row that opens
        // it.
        server.seed("GET", "/DDB/DDSH/list", page("DDB", map("GUID", 701, "DDLX", "1", "CJJXSMC", "North Medical", "DDZT", "0", "SHZT", "1")));
        Activity review = openModule("10008");
        Intent next = openFirstRow(review, firstTabList(review));
        server.seed("GET", "/DDB/701", map("DDB", map("GUID", 701, "DDLX", "1", "CJJXSID", 7, "CJJXSMC", "North Medical", "DDZT", "0", "SHZT", "1", "SFTJZD", "0", "SHLXR", "Qin Hao", "DDMS", "Call first")));
        server.seed("GET", "/CRKDB/CRKMXB/CRKHZ", map("CRKMXB", Arrays.asList(map("SPID", 31, "SPBH", "SP-1", "SPMC", "Bone screw", "DGSL", 2))));
        // The group chat answer is what the caller passes; an empty map means the order has no
        // chat.
        server.seed("GET", "/mc/order/701/conversationInfo", conversationInfo);
        // All detail answers are seeded before the screen is built, since it requests them during
        // setup.
        return openReview(next);
    }

    /** ddsh: an order with a group chat the user is in shows its chat button, which opens the group. */
    @Test
    public void reviewOpensTheOrdersGroupChat() throws Exception {
        // The list of conversations for the order is seeded, and the chat button is expected to
        // open it in the chat screen.
        server.seed("GET", "/mc/getConvesationDetailByOrderId", map("list", Arrays.asList(map("conversationId", "66", "targetId", "g66", "conversationType", "3"))));
        // The user is in the group, and that is the case in which the chat button is shown.
        DDSH002 order = openReviewWithChat(map("id", "66", "inGroup", "1"));
        View chat = order.findViewById(R.id.btn_message);
        // The button starts hidden and is shown once the chat answer arrives, so the test waits
        // for that.
        waitFor(chat::isShown);
        assertNotNull(((android.widget.ImageView) chat).getDrawable());
        tap(chat);
        assertEquals(ConversationActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    /** ddsh: an order with a group chat shows the bar's expand button, whose photo entry opens the chat's media. */
    @Test
    public void reviewExpandButtonOpensTheOrderChatsMedia() throws Exception {
        // The user is not in the group, but the expand button still shows because the order has a
        // chat.
        DDSH002 order = openReviewWithChat(map("id", "556", "inGroup", "0"));
        View expand = order.findViewById(R.id.btn_expand);
        waitFor(() -> expand.getVisibility() == View.VISIBLE);
        tap(expand);
        // The expand button opens a popup window, and the photo entry is taken from the latest
        // one.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_photo));
        Intent media = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderConversationDetailActivity.class.getName(), media.getComponent().getClassName());
        // The media screen gets the order id as a string extra, so 701 arrives as "701".
        assertEquals("701", media.getStringExtra("OrderId"));
    }

    /** ddsh: the review's bar button opens the transfer (DDSH009); the dealer picked in ZBBHCK002 shows on the dealer row, beside its label. */
    @Test
    public void transferShowsThePickedDealerOnTheDealerRow() throws Exception {
        // No chat is seeded here, so the bar's right button is the transfer button.
        DDSH002 order = openReviewWithChat(map());
        waitFor(() -> !server.requests("POST", "/partner/license/check/701").isEmpty());
        settle();
        Thread.sleep(1100);
        // The button's label is the literal text the screen sets, compared as is.
        assertEquals("转单", ((com.ixrirex.firstgrid.ui.BaseTitleBarView) order.findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView)).getBtnRight().getText().toString());
        tap(((com.ixrirex.firstgrid.ui.BaseTitleBarView) order.findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView)).getBtnRight());
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(DDSH009.class.getName(), next.getComponent().getClassName());
        // Seeded before the transfer screen is built, since it requests the order's stock
        // movements during setup.
        server.seed("GET", "/DDB/701/CRKDB", map("CRKDB", new ArrayList<>()));
        DDSH009 transfer = Robolectric.buildActivity(DDSH009.class, next).setup().get();
        ListView list = sections(transfer, R.id.slv_ssph002);
        waitFor(() -> list.getAdapter() != null);
        // The list is drawn at phone size so that isShown reflects the real visibility of its
        // rows.
        drawOnPhone(list.getRootView());
        // the order's row shows no 退货原因： with nothing after it
        assertFalse(list.findViewById(R.id.rl_return_reason).isShown());
        // the order's row reads each value after its label, and shows no blank sanitize rows
        View info = (View) list.findViewById(R.id.rl_sanitizeBeginTime).getParent();
        // The contact row shows its label and then the seeded contact name.
        assertTrue(texts(info).contains(str(R.string.shrwz) + " Qin Hao "));
        assertTrue(texts(info).contains(str(R.string.remark_colon) + " Call first "));
        assertFalse(list.findViewById(R.id.rl_sanitizeBeginTime).isShown() || list.findViewById(R.id.rl_sanitizeEndTime).isShown());
        // The dealer row sits in section 0 and is read from the section map, as it is a section
        // header.
        View dealerRow = ((com.ixrirex.firstgrid.ui.SectionAdapter) list.getAdapter()).getSectionViewMap().get(0).findViewById(R.id.rl_depot);
        tap(dealerRow);
        Intent pick = shadowOf(transfer).getNextStartedActivityForResult().intent;
        assertEquals(ZBBHCK002.class.getName(), pick.getComponent().getClassName());
        // One dealer is seeded, so exactly one row is expected in the list below.
        server.seed("GET", "/DDB/DDZD/SY", map("ZZJGB", Arrays.asList(map("GUID", 8, "JGMC", "South Dealer"))));
        ZBBHCK002 dealers = Robolectric.buildActivity(ZBBHCK002.class, pick).setup().get();
        ListView rows = dealers.findViewById(R.id.listView);
        // The list count matches the one seeded dealer.
        waitFor(() -> rows.getCount() == 1);
        drawOnPhone(rows.getRootView());
        tap(rows.getChildAt(0));
        // Both the picker's result code and its intent are handed back, unlike pickWarehouse,
        // which always returns RESULT_OK.
        shadowOf(transfer).receiveResult(pick, shadowOf(dealers).getResultCode(), viaBinder(shadowOf(dealers).getResultIntent()));
        // The row shows the label, then the picked dealer name, each followed by a space as texts
        // gives them.
        assertEquals(str(R.string.chooseDealers) + " South Dealer ", texts(dealerRow));
    }

    /** ddsh: a pending order opened; pass needs a warehouse, then goes through; return sends its reason; a refused partner licence holds the pass. */
    @Test
    public void reviewPassesAndReturnsAnOrder() throws Exception {
        // The listed order has SHZT "1", so it is a pending review listed in the first tab.
        server.seed("GET", "/DDB/DDSH/list", page("DDB", map("GUID", 701, "DDLX", "1", "CJJXSMC", "North Medical", "DDZT", "0", "SHZT", "1")));
        Activity review = openModule("10008");
        Intent next = openFirstRow(review, firstTabList(review));
        assertEquals(DDSH002.class.getName(), next.getComponent().getClassName());

        server.seed("GET", "/DDB/701", map("DDB", map("GUID", 701, "DDLX", "1", "CJJXSID", 7, "CJJXSMC", "North Medical", "DDZT", "0", "SHZT", "1", "SFTJZD", "0")));
        server.seed("GET", "/CRKDB/CRKMXB/CRKHZ", map("CRKMXB", Arrays.asList(map("SPID", 31, "SPBH", "SP-1", "SPMC", "Bone screw", "DGSL", 2))));
        // openReview returns only once the good is shown, so the adapter below is already set.
        DDSH002 order = openReview(next);
        ListView list = sections(order, R.id.slv_ssph002);
        com.ixrirex.firstgrid.ui.SectionAdapter adapter = (com.ixrirex.firstgrid.ui.SectionAdapter) list.getAdapter();
        // The pass depends on the partner licence check, so the test waits for it to be posted.
        waitFor(() -> !server.requests("POST", "/partner/license/check/701").isEmpty());
        settle();
        Thread.sleep(1100);
        // Without a picked warehouse the pass stops at a toast, before any dialog opens.
        inRows(list, R.id.tv_through).performClick();
        assertEquals(str(R.string.haveNotChooseSendWarehouse), ShadowToast.getTextOfLatestToast());
        // After the pick the same button opens the confirmation dialog and the pass is posted.
        pickWarehouse(order, adapter.getSectionView(0).findViewById(R.id.rl_depot));
        Thread.sleep(1100);
        inRows(list, R.id.tv_through).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> !server.requests("POST", "/DDB/701/SH").isEmpty());
        assertEquals("1", server.lastRequest("POST", "/DDB/701/SH").data.getAsJsonObject().getAsJsonObject("DDSH").get("SHZT").getAsString());

        // From here the licence check is refused, so the pass on the next screen must be held
        // back.
        server.refuse("POST", "/partner/license/check/701", 3, "licence expired");
        DDSH002 again = openReview(next);
        ListView list2 = sections(again, R.id.slv_ssph002);
        // More than one licence request is counted, so it is the new screen's check that was
        // refused.
        waitFor(() -> server.requests("POST", "/partner/license/check/701").size() > 1);
        settle();
        Thread.sleep(1100);
        pickWarehouse(again, ((com.ixrirex.firstgrid.ui.SectionAdapter) list2.getAdapter()).getSectionView(0).findViewById(R.id.rl_depot));
        Thread.sleep(1100);
        inRows(list2, R.id.tv_through).performClick();
        // The pass ends with the licence refusal text in a toast, and no second review is posted
        // at this point.
        assertEquals("licence expired", ShadowToast.getTextOfLatestToast());

        Thread.sleep(1100);
        // The return is still allowed after the refused licence.
        inRows(list2, R.id.tv_back).performClick();
        Dialog dialog = null;
        // Several dialogs have been shown across both screens, so the last one still showing that
        // has a remark field is chosen; if none matches, the dialog stays null and the next line
        // fails.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.et_remark) != null) dialog = shown;
        }
        ((TextView) dialog.findViewById(R.id.et_remark)).setText("no stock");
        dialog.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> server.requests("POST", "/DDB/701/SH").size() > 1);
        JsonObject returned = server.lastRequest("POST", "/DDB/701/SH").data.getAsJsonObject().getAsJsonObject("DDSH");
        assertEquals("2", returned.get("SHZT").getAsString());
        // The remark typed in the dialog is sent as SHYJ with the return.
        assertEquals("no stock", returned.get("SHYJ").getAsString());
        // The screen closes itself after the return is sent.
        waitFor(again::isFinishing);
    }

    /** ddsh: a pending surgery order whose answer carries no SFTJZD opens with its goods and the plain return button. */
    @Test
    public void reviewOpensASurgeryOrderWithoutSiblingFlag() throws Exception {
        // Order type "2" is the surgery order case, seeded with no SFTJZD in its detail.
        server.seed("GET", "/DDB/DDSH/list", page("DDB", map("GUID", 701, "DDLX", "2", "CJJXSMC", "North Medical", "DDZT", "0", "SHZT", "1")));
        Activity review = openModule("10008");
        Intent next = openFirstRow(review, firstTabList(review));
        // The detail adds ZXFX and leaves out SFTJZD, the case this test covers.
        server.seed("GET", "/DDB/701", map("DDB", map("GUID", 701, "DDLX", "2", "ZXFX", "1", "CJJXSID", 7, "CJJXSMC", "North Medical", "DDZT", "0", "SHZT", "1")));
        server.seed("GET", "/CRKDB/CRKMXB/CRKHZ", map("CRKMXB", Arrays.asList(map("SPID", 31, "SPBH", "SP-1", "SPMC", "Bone screw", "DGSL", 2))));
        DDSH002 order = openReview(next);
        ListView list = sections(order, R.id.slv_ssph002);
        // The return button is visible even when the answer has no SFTJZD flag.
        assertEquals(View.VISIBLE, inRows(list, R.id.tv_back).getVisibility());
    }
}
