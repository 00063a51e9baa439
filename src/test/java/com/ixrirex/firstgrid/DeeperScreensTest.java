/*
 * Robolectric tests that open three screens with the extras their callers pass, seed the stub
 * server's answers first, and then check what each screen draws and what it sends back. Every test
 * relies on the shared `server` from AppTestSupport, and the seeds have to come before
 * `Robolectric.buildActivity(...).setup()`, because the screens ask for their data as they open.
 * Helpers build what each screen is opened with: `as` turns plain maps into model objects,
 * `openReplenish` and `openSibling` build the intents, and `seedReviewOrder` fills in a review
 * order. Since Robolectric does not launch started activities, a test reads the started intent
 * with `getNextStartedActivity` and checks it, or builds the next screen from it.
 */
package com.ixrirex.firstgrid;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixrirex.firstgrid.activity.ddsh.DDSH010;
import com.ixrirex.firstgrid.activity.ddsh.DDSH011;
import com.ixrirex.firstgrid.activity.ddzx.DDZX002;
import com.ixrirex.firstgrid.activity.ddzx.DDZX003;
import com.ixrirex.firstgrid.activity.hsfh.HSFH004;
import com.ixrirex.firstgrid.activity.hsfh.HSFH005;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.ui.BaseTitleBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens one step deeper in three modules: the auto-replenish tabs after a recheck
 * (hsfh/HSFH004), a statistics-tab order of the review module (ddsh/DDSH010) and a
 * surgery order's detail in the order centre (ddzx/DDZX003), each opened with its caller's extras.
 */
@RunWith(RobolectricTestRunner.class)
public class DeeperScreensTest extends AppTestSupport {

    /**
     * Runs before each test, so each screen opens with the manifest's permissions granted and a
     * signed-in session already seeded.
     */
    @Before
    public void signIn() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
    }

    /**
     * Makes a typed model from a plain map by a Gson round trip: the map is written out as JSON
     * and read back as `type`. A key lands only where the type has a field of that name, so
     * `map("GUID", 801, "DDLX", "1")` gives a DDB with just those two fields set.
     */
    private static <T> T as(Map<String, Object> json, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(json), type);
    }

    /**
     * Resolves a string resource through the application, so the assertions compare against the
     * same text the screens use.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** HSFH004 as HSFH002Adapter opens it on "auto replenish": the order, the recheck record, the notice and the defects. */
    private HSFH004 openReplenish() {
        // The notice extra is a HashMap because the screen is handed it as a serializable extra,
        // with an empty recipient list.
        HashMap<String, Object> tz = new HashMap<>();
        tz.put("TZNR", "");
        tz.put("BTZR", new ArrayList<>());
        // One defect for SPID 20, the same goods id as the row that still needs replenishing; its
        // reason "bent" is later looked for in the body of the auto-replenish request.
        ArrayList<Map<String, Object>> defects = new ArrayList<>(Collections.singletonList(map("SPID", 20, "SPPHID", 41, "SL", 1, "BHGYY", "bent")));
        // DDB GUID 801 becomes the DDID of the stock-in request, and CRKDB GUID 901 names the
        // auto-replenish URL, fills the header's order number and becomes the CRKDID of the
        // recheck.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HSFH004.class)
                .putExtra("DDB", as(map("GUID", 801, "DDLX", "1"), DDB.class))
                .putExtra("CRKDB", as(map("GUID", 901, "SHZT", "0"), CRKDB.class))
                .putExtra("TZ", tz).putExtra("BHGSP", defects)
                .putExtra("isCreateChartGroup", false).putExtra("isAddMembersToGroup", false);
        // `setup()` takes the screen through create, start and resume, so its first request goes
        // out here and must already be seeded.
        return Robolectric.buildActivity(HSFH004.class, open).setup().get();
    }

    /** The location's tab with what needs replenishing, then the recheck and the stock-in sent with auto-append. */
    @Test
    public void replenishTabsShownAndCheckSentWithAutoAppend() throws Exception {
        // Only this row has something still to append (wait_append_qty 2); the other has 0, which
        // is why the header counts one kind and two pieces.
        Map<String, Object> need = map("SPID", 20, "SPBH", "SP-41", "SPMC", "Screw", "wait_append_qty", 2, "template_qty", 3);
        Map<String, Object> full = map("SPID", 21, "SPBH", "SP-42", "SPMC", "Plate", "wait_append_qty", 0, "template_qty", 1);
        // The answer groups the goods by location, and each location becomes one tab titled with
        // its KWMC.
        server.seed("GET", "/template_recycle_append/901/auto", map("auto_append_details",
                Collections.singletonList(map("KWID", 61, "KWMC", "Shelf A", "commodities", Arrays.asList(need, full)))));
        HSFH004 screen = openReplenish();
        View tabs = screen.findViewById(R.id.slidingTabLayout);
        // The tab strip fills in after the server answers, so the test polls its texts rather than
        // reading them at once.
        waitFor(() -> texts(tabs).contains("Shelf A"));
        assertTrue(((TextView) screen.findViewById(R.id.tv_HSDH)).getText().toString().endsWith("901"));
        // one kind of goods, two pieces, still to be replenished on the first tab
        assertTrue(((TextView) screen.findViewById(R.id.tv_SLHZ)).getText().toString()
                .startsWith(str(R.string.pre_matching_defect) + "1" + str(R.string.type2) + "2" + str(R.string.piece)));
        // The defects passed in as BHGSP travel in the body of the GET, so the reason of the first
        // entry is read from there.
        assertEquals("bent", body(server.lastRequest("GET", "/template_recycle_append/901/auto"))
                .getAsJsonArray("BHGSP").get(0).getAsJsonObject().get("BHGYY").getAsString());

        // Both follow-up calls are seeded before the tap, because confirming sends the recheck and
        // then the stock-in.
        server.seed("POST", "/CRKDSHB", new HashMap<>());
        server.seed("PUT", "/KWSPGLB/SPCCB", new HashMap<>());
        tap(screen.findViewById(R.id.btn_sure));
        // The stock-in PUT follows the recheck POST, so once it has arrived both requests can be
        // read.
        waitFor(() -> server.lastRequest("PUT", "/KWSPGLB/SPCCB") != null);
        JsonObject check = server.lastRequest("POST", "/CRKDSHB").data.getAsJsonObject();
        assertEquals(901, check.getAsJsonArray("CRKDSHB").get(0).getAsJsonObject().get("CRKDID").getAsLong());
        JsonObject stockIn = server.lastRequest("PUT", "/KWSPGLB/SPCCB").data.getAsJsonObject();
        assertTrue(stockIn.get("template_auto_append").getAsBoolean());
        assertEquals("801", stockIn.get("DDID").getAsString());
        // A one-slot array lets the lambda store the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] guide = new Intent[1];
        waitFor(() -> (guide[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(HSFH005.class.getName(), guide[0].getComponent().getClassName());
        // The guide screen is told the stock-in was an auto-replenish.
        assertTrue(guide[0].getBooleanExtra("isAutoReplenish", false));
    }

    /** Errors: nothing to replenish leaves nothing to send; a refused recheck keeps the screen. */
    @Test
    public void replenishWithNoDetailsOrRefusedCheckSendsNoStockIn() throws Exception {
        // An empty detail list makes the screen toast NoData as soon as it opens.
        server.seed("GET", "/template_recycle_append/901/auto", map("auto_append_details", new ArrayList<>()));
        HSFH004 empty = openReplenish();
        waitFor(() -> str(R.string.NoData).equals(ShadowToast.getTextOfLatestToast()));
        // The toast is cleared here, so the next assertion proves that the tap itself showed
        // NoData again.
        ShadowToast.reset();
        empty.findViewById(R.id.btn_sure).performClick();
        assertEquals(str(R.string.NoData), ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("POST", "/CRKDSHB"));

        // One location with no goods is enough to draw a tab and let the confirm button go on to
        // the recheck.
        server.seed("GET", "/template_recycle_append/901/auto", map("auto_append_details",
                Collections.singletonList(map("KWID", 61, "KWMC", "Shelf A", "commodities", new ArrayList<>()))));
        // The recheck is refused with status 500; nothing after it may be sent.
        server.refuse("POST", "/CRKDSHB", 500, "recheck refused");
        HSFH004 refused = openReplenish();
        waitFor(() -> texts(refused.findViewById(R.id.slidingTabLayout)).contains("Shelf A"));
        refused.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> server.lastRequest("POST", "/CRKDSHB") != null);
        // Settling after the POST gives any follow-up a chance to run, so the absence checks below
        // are meaningful.
        settle();
        assertNull(server.lastRequest("PUT", "/KWSPGLB/SPCCB"));
        assertNull(shadowOf(refused).getNextStartedActivity());
        assertFalse(refused.isFinishing());
    }

    /** DDSH010 as the statistics tab opens it: the sibling row as JSON and the tab's title. */
    private DDSH010 openSibling(String cljd) {
        // The sibling row is passed as a JSON string; its DDID 701 drives the /DDB/701 requests,
        // and CLJD is the one field the tests vary.
        String sibling = new Gson().toJson(map("GUID", 5, "DDID", 701, "CLJD", cljd, "YYMC", "City Hospital"));
        // The title of the statistics tab is what marks where the screen was opened from.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DDSH010.class)
                .putExtra("SIBLING", sibling).putExtra("type", str(R.string.tongjiOrder));
        return Robolectric.buildActivity(DDSH010.class, open).setup().get();
    }

    /**
     * DDZT and SHZT are parameters because the tests need a passed order ("1", "1") and a pending
     * one ("0", "1"); the goods answer holds one line, and the CRKDB list is empty.
     */
    private void seedReviewOrder(String ddzt, String shzt) {
        server.seed("GET", "/DDB/701", map("DDB", map("GUID", 701, "DDLX", "2", "CJJXSMC", "North Medical",
                "DDZT", ddzt, "SHZT", shzt, "CKZT", "0", "SFTJZD", "0")));
        server.seed("GET", "/CRKDB/CRKMXB/CRKHZ", map("CRKMXB", Arrays.asList(map("SPID", 31, "SPBH", "SP-1", "SPMC", "Bone screw", "DGSL", 2))));
        server.seed("GET", "/DDB/701/CRKDB", map("CRKDB", new ArrayList<>()));
    }

    /** A passed sibling order from the statistics tab shows its state and goods; transfer opens DDSH011 for it. */
    @Test
    public void statisticsOrderShowsGoodsAndOpensTransfer() throws Exception {
        seedReviewOrder("1", "1");
        DDSH010 order = openSibling("U");
        ListView list = order.findViewById(R.id.slv_ssph002);
        // Poll until the adapter exists and holds at least one row, which happens only after the
        // goods answer arrives.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        StringBuilder rows = new StringBuilder();
        // Each row is built through the adapter's `getView`, so rows that are off screen are
        // checked too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.append(texts(list.getAdapter().getView(i, null, list)));
        assertTrue(rows.toString().contains("Bone screw"));
        assertEquals("701", ((TextView) order.findViewById(R.id.tv_ddh)).getText().toString());
        // An order with DDZT "1" and SHZT "1" shows the recheckPass text as its state.
        assertEquals(str(R.string.recheckPass), ((TextView) order.findViewById(R.id.tv_ddzt)).getText().toString());

        // The title bar's id comes from the library module's R class, not the app's.
        BaseTitleBarView bar = order.findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        assertEquals("同级转单", bar.getBtnSubRight().getText().toString());
        // The click starts DDSH011 at once, so the started intent can be read right after it,
        // carrying the DDID from the sibling row.
        bar.getBtnSubRight().performClick();
        Intent transfer = shadowOf(order).getNextStartedActivity();
        assertEquals(DDSH011.class.getName(), transfer.getComponent().getClassName());
        assertEquals("701", transfer.getStringExtra("DDID"));
    }

    /** A pending sibling order with a refused partner licence shows the server's message; its return still goes out with the reason. */
    @Test
    public void statisticsPendingOrderRefusedLicenceThenReturned() throws Exception {
        seedReviewOrder("0", "1");
        // The partner licence check for order 701 is refused with code 3 and a message that the
        // screen is expected to show.
        server.refuse("POST", "/partner/license/check/701", 3, "licence expired");
        DDSH010 order = openSibling("T");
        ListView list = order.findViewById(R.id.slv_ssph002);
        // Waits for both the goods list and the licence check request; `settle()` then lets the
        // refusal be handled before the button is tested.
        waitFor(() -> list.getAdapter() != null && !server.requests("POST", "/partner/license/check/701").isEmpty());
        settle();
        BaseTitleBarView bar = order.findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        assertEquals(View.VISIBLE, bar.getBtnRight().getVisibility());
        bar.getBtnRight().performClick();
        // With the licence refused, the right button shows the server's message and opens nothing.
        assertEquals("licence expired", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(order).getNextStartedActivity());

        View back = null;
        // Rows are built through the adapter until one of them has a return button; the loop stops
        // at the first it finds.
        for (int i = 0; i < list.getAdapter().getCount() && back == null; i++) {
            back = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_back);
        }
        // Throws a NullPointerException, failing the test, if no row offered a return button.
        back.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_remark)).setText("no stock");
        dialog.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> server.lastRequest("POST", "/DDB/701/SH") != null);
        // The return is sent as a review with SHZT "2", under the key DDSH.
        JsonObject returned = server.lastRequest("POST", "/DDB/701/SH").data.getAsJsonObject().getAsJsonObject("DDSH");
        assertEquals("2", returned.get("SHZT").getAsString());
        assertEquals("no stock", returned.get("SHYJ").getAsString());
        // After the return the screen closes with RESULT_OK, so its caller can refresh.
        waitFor(order::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(order).getResultCode());
    }

    /** A surgery order's goods in DDZX002 open DDZX003, which shows the order and its goods; a failed order answer is shown. */
    @Test
    public void surgeryOrderDetailFromOrderCentre() throws Exception {
        // The order centre's own answer is an empty map; only its goods answer has content.
        server.seed("GET", "/orderCenter/811", map());
        server.seed("GET", "/orderCenter/811/commodity", map("DDSPGLB", Arrays.asList(map("SPBH", "SP-1", "SPMC", "Bone screw", "DGSL", 2))));
        Intent fromList = new Intent(RuntimeEnvironment.getApplication(), DDZX002.class)
                .putExtra("DDID", "811").putExtra("ddlx", "2").putExtra("state", "Shipped");
        DDZX002 centre = Robolectric.buildActivity(DDZX002.class, fromList).setup().get();
        // Tapping the goods row starts DDZX003 at once, passing on the same DDID "811".
        centre.findViewById(R.id.ll_goods).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(DDZX003.class.getName(), next.getComponent().getClassName());
        assertEquals("811", next.getStringExtra("DDID"));

        // Seeded before DDZX003 is built, because the detail screen asks for /DDB/811 on create.
        server.seed("GET", "/DDB/811", map("DDB", map("GUID", 811, "DDLX", "2", "YYMC", "City Hospital", "ZXFX", "1", "SSMC", "Spine fixation")));
        DDZX003 detail = Robolectric.buildActivity(DDZX003.class, next).setup().get();
        ListView list = detail.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.append(texts(list.getAdapter().getView(i, null, list)));
        assertTrue(rows.toString().contains("Bone screw"));
        // The header's texts are read as one string, so each label can be counted in it.
        String header = texts(detail.findViewById(R.id.toubu));   // each field named once
        // Splitting with limit -1 keeps the trailing empty piece, so a label that occurs exactly
        // once gives 2 pieces even at the string's end: "x手术名称：Spine" splits into "x" and "Spine",
        // while a second copy of the label would give 3.
        for (String label : new String[]{"手术名称：", "销售助理：", "销售代表："}) assertEquals(header, 2, header.split(label, -1).length);
        assertTrue(header, header.contains("手术名称：Spine fixation"));

        // A fresh DDZX003 built from the same intent meets a refusal with code 5 and has to toast
        // the server's message.
        server.refuse("GET", "/DDB/811", 5, "order locked");
        Robolectric.buildActivity(DDZX003.class, next).setup();
        waitFor(() -> "order locked".equals(ShadowToast.getTextOfLatestToast()));
    }
}
