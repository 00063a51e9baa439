/*
 * Drives the stock-up screens under Robolectric against a stub server. Each test seeds the answers
 * a screen will ask for, then opens a module's list, follows its first row into the detail screen
 * and checks what is drawn there. It also checks the requests the screens sent and the intents or
 * results they produce. The answers are seeded before the screen that reads them is built, and
 * waitFor polls until the answer has reached the views.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrirex.firstgrid.activity.bhcg.BHCG002;
import com.ixrirex.firstgrid.activity.bhcg.BHCG004;
import com.ixrirex.firstgrid.activity.bhck.BHCK002;
import com.ixrirex.firstgrid.activity.bhrk.BHRK002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW011;
import com.ixrirex.firstgrid.activity.gtyw.GTYW012;
import com.ixrirex.firstgrid.activity.bhxs.BHXS003;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stock-up modules (purchase, outbound, inbound, sales), each opened as the work
 * platform opens it from R.raw.ywptb: the list of records from the server, one opened, and what the
 * opened screen asks of the server.
 */
@RunWith(RobolectricTestRunner.class)
public class StockUpTest extends AppTestSupport {

    @Before
    public void signIn() throws Exception {
        // Runs before each test, so every screen opens with its permissions granted and a
        // signed-in user already stored.
        grantManifestPermissions();
        seedSignedIn();
    }

    /** Row i as the list's adapter draws it. */
    private static android.view.View row(ListView list, int i) {
        // Asks the adapter for a newly inflated view (a null convertView) instead of reading the
        // list's children, so a row can be inspected even when the list has not laid it out.
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * Reads only the children the list has actually laid out, each followed by '|'. Unlike row, it
     * therefore proves an entry is on screen and not merely in the adapter, so callers lay the
     * window out first or wait for children.
     */
    private static String shown(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) sb.append(texts(list.getChildAt(i))).append('|');
        return sb.toString();
    }

    /** Order 501 waiting for its inner recheck, with two goods lines. */
    private void seedPurchaseOrder() {
        // Both DDZT and SHZT are "0". SHLXR and DDMS are the values the detail test later finds in
        // the name field and the remark line.
        server.seed("GET", "/DDB/501", map("DDB", map("GUID", 501, "CJJXSMC", "North Medical", "SHLXR", "Li Lei",
                "SHDZ", "Main-store Shelf-3", "DDZT", "0", "SHZT", "0", "DDMS", "urgent")));
        // Two goods lines ordering 2 and 3 pieces: the detail screen should show 2 adapter rows,
        // and its kinds field should contain 5.
        server.seed("GET", "/DDB/501/DDSPGLB", map("DDSPGLB", java.util.Arrays.asList(
                map("SPBH", "SP-1", "SPMC", "Bone screw", "DGSL", 2),
                map("SPBH", "SP-2", "SPMC", "Bone plate", "DGSL", 3))));
    }

    @Test
    public void purchaseListOpensAnOrderAndCancelsIt() throws Exception {
        // One seeded page answers every tab's request, so order 501 appears in each tab; only the
        // first tab is checked.
        server.seed("GET", "/DDB/DDSH/list", page("DDB", map("GUID", 501, "DDLX", "1", "SHJXSMC", "North Medical", "DDZT", "0", "SHZT", "0")));
        Activity list = openModule("10001");
        Intent detail = openFirstRow(list);
        assertTrue(shown(firstTabList(list)).contains("501"));
        // One request per tab: submitted, rechecked, returned.
        List<String> states = new ArrayList<>();
        for (StubServer.Recorded r : server.requests("GET", "/DDB/DDSH/list")) states.add(body(r).get("state").getAsString());
        // Sorting makes the check independent of the order in which the tabs load. Exactly three
        // states, all different, means each tab asked once.
        Collections.sort(states);
        assertEquals(java.util.Arrays.asList("0", "1", "2"), states);
        assertEquals(BHCG004.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the GUID as the string "501", although the server sent it as a
        // number.
        assertEquals("501", detail.getStringExtra("DDID"));

        seedPurchaseOrder();
        // An empty success answer for the cancel call, which bt_add_good sends on this screen.
        server.seed("POST", "/DDB/501/CD", map());
        BHCG004 order = Robolectric.buildActivity(BHCG004.class, detail).setup().get();
        waitFor(() -> ((ListView) order.findViewById(R.id.lv_order_detail)).getAdapter().getCount() == 2);
        assertEquals("Li Lei", ((TextView) order.findViewById(R.id.tv_name)).getText().toString());
        // Lays the window out at phone size before reading texts, because the remark line is
        // compared with its spacing as drawn.
        drawOnPhone(order.getWindow().getDecorView());
        assertTrue(texts(order.getWindow().getDecorView()).contains("备注： urgent "));
        // 2 + 3 ordered pieces from the two goods lines give 5.
        assertTrue(((TextView) order.findViewById(R.id.tv_kind_good)).getText().toString().contains("5"));

        // On BHCG004 this button cancels. On success the activity finishes with RESULT_OK and a
        // true "tag" extra, as the next lines check.
        order.findViewById(R.id.bt_add_good).performClick();
        waitFor(order::isFinishing);
        assertNotNull(server.lastRequest("POST", "/DDB/501/CD"));
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
        assertTrue(shadowOf(order).getResultIntent().getBooleanExtra("tag", false));
    }

    @Test
    public void purchaseSearchAsksForTheTypedOrderNumber() throws Exception {
        server.seed("GET", "/DDB/DDSH/list", page("DDB", map("GUID", 501, "DDLX", "1", "DDZT", "0", "SHZT", "0")));
        BaseActivity list = (BaseActivity) openModule("10001");
        waitFor(() -> firstTabList(list).getAdapter() != null && firstTabList(list).getAdapter().getCount() > 0);
        // The search box opens the app's own keyboard; its done key (-4) searches.
        TextView box = list.findViewById(R.id.et_search);
        touch(box);
        waitFor(() -> list.findViewById(R.id.keyboard_view).isShown());
        // The text is set only after the app's keyboard is shown, so the done key below runs the
        // search from that keyboard.
        box.setText("777");
        list.keyPressed(-4);
        // Polls until the latest list request is the search, which sends the typed number as
        // dd_condition.DDID.
        waitFor(() -> {
            StubServer.Recorded last = server.lastRequest("GET", "/DDB/DDSH/list");
            return "777".equals(body(last).getAsJsonObject("dd_condition").get("DDID").getAsString());
        });
        // The search is sent only with state "0", not once per tab.
        assertEquals("0", body(server.lastRequest("GET", "/DDB/DDSH/list")).get("state").getAsString());
    }

    @Test
    public void purchaseOrderCancelRefusedShowsTheServersMessage() throws Exception {
        seedPurchaseOrder();
        // The stub answers the cancel with error code 12 and this message.
        server.refuse("POST", "/DDB/501/CD", 12, "order already rechecked");
        // Built straight from a DDID extra, without passing through the list.
        BHCG004 order = Robolectric.buildActivity(BHCG004.class, new Intent().putExtra("DDID", "501")).setup().get();
        waitFor(() -> ((ListView) order.findViewById(R.id.lv_order_detail)).getAdapter().getCount() == 2);
        order.findViewById(R.id.bt_add_good).performClick();
        waitFor(() -> "order already rechecked".equals(ShadowToast.getTextOfLatestToast()));
        // A refused cancel leaves the screen open, with the server's own text as the toast.
        assertFalse(order.isFinishing());
    }

    @Test
    public void newPurchaseOrderWantsASupplierBeforeGoods() throws Exception {
        // An empty page, so the list has no rows and only the navigation bar's right button leads
        // on.
        server.seed("GET", "/DDB/DDSH/list", page("DDB"));
        Activity list = openModule("10001");
        tap(((BaseNavigationViewNew) list.findViewById(R.id.navigationView)).getBtnRight());
        Intent form = shadowOf(list).getNextStartedActivity();
        assertEquals(BHCG002.class.getName(), form.getComponent().getClassName());
        BHCG002 order = Robolectric.buildActivity(BHCG002.class, form).setup().get();
        // Idles the main looper so that toasts posted during startup are shown before the reset.
        // Otherwise one of them could be taken for the toast asserted below.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowToast.reset();
        // No supplier has been chosen, so adding goods shows the warning and starts no screen.
        tap(order.findViewById(R.id.bt_add_good));
        assertEquals(order.getString(R.string.haveNotChooseSalerOrg), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(order).getNextStartedActivity() == null);
    }

    @Test
    public void outboundListOpensTheOrderWithItsGoods() throws Exception {
        server.seed("GET", "/DDB/FPDB/CRKDB/list", page("DDB", map("GUID", 701, "DDLX", "1", "FPDID", 9)));
        Activity list = openModule("10013");
        Intent detail = openFirstRow(list);
        // One request per tab: waiting (CZLX 0) and picked out (CZLX 1).
        waitFor(() -> server.requests("GET", "/DDB/FPDB/CRKDB/list").size() == 2);
        List<String> kinds = new ArrayList<>();
        // A request without CZLX is recorded as "-", which makes the comparison with ["0", "1"]
        // fail.
        for (StubServer.Recorded r : server.requests("GET", "/DDB/FPDB/CRKDB/list")) kinds.add(body(r).has("CZLX") ? body(r).get("CZLX").getAsString() : "-");
        Collections.sort(kinds);
        assertEquals(java.util.Arrays.asList("0", "1"), kinds);
        assertEquals(BHCK002.class.getName(), detail.getComponent().getClassName());
        assertEquals("701", detail.getStringExtra("DDID"));

        server.seed("GET", "/DDB/701", map("DDB", map("GUID", 701, "DDLX", "1", "CJJXSMC", "North Medical", "SHLXR", "Li Lei")));
        server.seed("GET", "/DDB/701/CRKDB", map("CRKDB", Collections.singletonList(map("GUID", 9101, "YHXM", "Han Mei", "SHZT", "1"))));
        server.seed("GET", "/CRKDB/CRKMXB/CRKHZ", map("CRKMXB", Collections.singletonList(map("SPBH", "SP-7", "SPMC", "Bone screw", "DGSL", 4, "YFHSL", 3))));
        BHCK002 order = Robolectric.buildActivity(BHCK002.class, detail).setup().get();
        ListView rows = order.findViewById(R.id.list_View);
        // Three rows: the answers seeded above hold one order, one picking record and one goods
        // line.
        waitFor(() -> rows.getAdapter().getCount() == 3);
        // The goods summary is asked with the order itself in its body, so DDB.GUID must be 701.
        assertEquals("701", body(server.lastRequest("GET", "/CRKDB/CRKMXB/CRKHZ")).getAsJsonObject("DDB").get("GUID").getAsString());
        // Address, picking record, goods.
        assertEquals("Li Lei", ((TextView) row(rows, 0).findViewById(R.id.tv_shr)).getText().toString());
        assertEquals("Han Mei", ((TextView) row(rows, 1).findViewById(R.id.tv_ckczr)).getText().toString());
        // The shipped column shows YFHSL 3, not the ordered DGSL 4.
        assertEquals("3", ((TextView) row(rows, 2).findViewById(R.id.tv_yfh)).getText().toString());

        // Tapping the record's jhjl field opens GTYW012 with the record's GUID 9101 as CKDH.
        row(rows, 1).findViewById(R.id.tv_jhjl).performClick();
        Intent record = shadowOf(order).getNextStartedActivity();
        assertEquals(GTYW012.class.getName(), record.getComponent().getClassName());
        assertEquals("9101", record.getStringExtra("CKDH"));
    }

    @Test
    public void outboundOrderRefusedShowsTheServersMessage() throws Exception {
        // Refuses the order itself with code 5, so the screen can only show the server's message.
        server.refuse("GET", "/DDB/701", 5, "order not found");
        Robolectric.buildActivity(BHCK002.class, new Intent().putExtra("DDID", "701")).setup();
        waitFor(() -> "order not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void inboundListOpensTheShipmentsOrder() throws Exception {
        // The shipment row (GUID 31) points at order 801. The detail intent carries DDID as
        // numDDID and WLDH as wldh.
        server.seed("GET", "/WLDB/DDB/RK", page("WLDB", map("GUID", 31, "DDID", 801, "WLDH", "WL-31")));
        Activity list = openModule("10020");
        Intent detail = openFirstRow(list);
        assertEquals(BHRK002.class.getName(), detail.getComponent().getClassName());
        assertEquals("801", detail.getStringExtra("numDDID"));
        assertEquals("WL-31", detail.getStringExtra("wldh"));

        server.seed("GET", "/DDB/801", map("DDB", map("GUID", 801, "DDLX", "1", "CJJXSMC", "South Clinic", "SHJXSMC", "North Medical")));
        server.seed("GET", "/DDB/801/CRKDB", map("CRKDB", Collections.singletonList(map("GUID", 9001, "YHXM", "Han Mei"))));
        server.seed("GET", "/CRKDB/CRKMXB/CRKHZ", map("CRKMXB", Collections.singletonList(map("SPBH", "SP-8", "SPMC", "Bone plate", "DGSL", 7, "SL", 6, "YRKSL", 4))));
        BHRK002 order = Robolectric.buildActivity(BHRK002.class, detail).setup().get();
        ListView rows = order.findViewById(R.id.list_View);
        // Two rows, the record and the goods line; unlike the outbound screen, there is no address
        // row.
        waitFor(() -> rows.getAdapter().getCount() == 2);
        // The order info shows CJJXSMC, South Clinic.
        assertTrue(((TextView) order.findViewById(R.id.tv_order_info)).getText().toString().contains("South Clinic"));
        assertEquals("801", body(server.lastRequest("GET", "/CRKDB/CRKMXB/CRKHZ")).getAsJsonObject("DDB").get("GUID").getAsString());
        // The record row, then the goods row with 6 shipped, 4 stocked in and so 2 still to come.
        assertTrue(texts(row(rows, 0)).contains("Han Mei"));
        // DGSL 7 takes no part in the remaining count.
        assertEquals("2", ((TextView) row(rows, 1).findViewById(R.id.tv_wrk)).getText().toString());
        // each count after its label
        assertTrue(texts(row(rows, 1)).contains("订购数： 7 已发货数： 6 已入库数： 4 未入库数： 2 "));

        // Tapping the record's rkdh field opens GTYW011 with the record's GUID and the shipment
        // number.
        row(rows, 0).findViewById(R.id.tv_rkdh).performClick();
        Intent record = shadowOf(order).getNextStartedActivity();
        assertEquals(GTYW011.class.getName(), record.getComponent().getClassName());
        assertEquals("9001", record.getStringExtra("strRukuDanhao"));
        assertEquals("WL-31", record.getStringExtra("strWuliuDanhao"));
    }

    @Test
    public void salesListOpensAReadOnlyOrder() throws Exception {
        // Sales reads the same list path as purchase, so the same seeded row is used.
        server.seed("GET", "/DDB/DDSH/list", page("DDB", map("GUID", 501, "DDLX", "1", "CJJXSMC", "North Medical", "DDZT", "0", "SHZT", "0")));
        Activity list = openModule("10178");
        Intent detail = openFirstRow(list);
        assertEquals(BHXS003.class.getName(), detail.getComponent().getClassName());
        assertEquals("501", detail.getStringExtra("DDID"));

        seedPurchaseOrder();
        BHXS003 order = Robolectric.buildActivity(BHXS003.class, detail).setup().get();
        waitFor(() -> ((ListView) order.findViewById(R.id.lv_order_detail)).getAdapter().getCount() == 2);
        // tv_cgs shows the order's CJJXSMC.
        assertEquals("North Medical", ((TextView) order.findViewById(R.id.tv_cgs)).getText().toString());
        // The same order can be cancelled in the purchase module, but not here.
        assertFalse(order.findViewById(R.id.bt_add_good).isShown());
    }

    /** The search box cleared while the search is still under way: once it ends, the whole list comes back. */
    @Test
    public void purchaseSearchClearedWhileUnderWayBringsBackTheWholeList() throws Exception {
        // Two orders, so a filtered list (501 alone) can be told apart from the whole list (501
        // and 502).
        Object a = map("GUID", 501, "DDLX", "1", "DDZT", "0", "SHZT", "0"), b = map("GUID", 502, "DDLX", "1", "DDZT", "0", "SHZT", "0");
        server.seed("GET", "/DDB/DDSH/list", page("DDB", a, b));
        BaseActivity list = (BaseActivity) openModule("10001");
        waitFor(() -> rowTexts(firstTabList(list)).contains("502"));
        TextView box = list.findViewById(R.id.et_search);
        touch(box);
        waitFor(() -> list.findViewById(R.id.keyboard_view).isShown());
        box.setText("501");
        // Seeded again before the search, so the search's answer holds only order 501.
        server.seed("GET", "/DDB/DDSH/list", page("DDB", a));
        list.keyPressed(-4);
        // the search is asked, its answer not yet in: the user closes the loading dialog, clears the box and searches
        long end = System.currentTimeMillis() + 5000;
        while (!"501".equals(body(server.lastRequest("GET", "/DDB/DDSH/list")).getAsJsonObject("dd_condition").get("DDID").getAsString())) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the search was not asked");
            Thread.sleep(20);
        }
        // Seeded again with both orders, so the search from the cleared box gets the whole list.
        server.seed("GET", "/DDB/DDSH/list", page("DDB", a, b));
        // Closing the loading dialog with back lets the box be cleared while the 501 answer may
        // still be pending.
        list.getProgressBar().onBackPressed();
        box.setText("");
        list.keyPressed(-4);
        settle();
        // Whichever answer lands last, the list must end up unfiltered, with 502 present.
        assertTrue(rowTexts(firstTabList(list)).contains("502"));
    }

    /** A submitted order that comes without a review state yet is listed like the others. */
    @Test
    public void purchaseOrderWithoutAReviewStateIsListed() throws Exception {
        // This row has no SHZT key at all, unlike the other seeded rows.
        server.seed("GET", "/DDB/DDSH/list", page("DDB", map("GUID", 502, "DDLX", "1", "SHJXSMC", "North Medical", "DDZT", "0")));
        Activity list = openModule("10001");
        waitFor(() -> firstTabList(list).getAdapter() != null && firstTabList(list).getAdapter().getCount() > 0);
        // Laid out first because shown reads only children that have been drawn.
        drawOnPhone(list.getWindow().getDecorView());
        assertTrue(shown(firstTabList(list)).contains("502"));
    }
}
