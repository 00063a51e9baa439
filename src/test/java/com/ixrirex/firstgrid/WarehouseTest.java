/*
 * Runs the warehouse, stock, stock-take and outbound re-check screens under Robolectric against a
 * stub server, with the user signed in beforehand by signIn. Each test seeds canned JSON with
 * server.seed or an error with server.refuse before the step that triggers the request, drives the
 * screen with tap and waitFor, and then checks both the views and the requests recorded by
 * server.lastRequest or server.requests. Robolectric does not launch started activities on its
 * own. Each hop therefore takes the Intent from shadowOf(...).getNextStartedActivity and builds
 * the next screen with Robolectric.buildActivity. Results travel back by receiveResult or by
 * newIntent on the captured controller, so every later screen depends on the previous one having
 * started it.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrirex.firstgrid.activity.ccgk.CCGK001;
import com.ixrirex.firstgrid.activity.ccgk.CCGK002;
import com.ixrirex.firstgrid.activity.ccgk.CCGK003;
import com.ixrirex.firstgrid.activity.ccgk.CCGK004;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.activity.kcck.KCCK001;
import com.ixrirex.firstgrid.activity.ckfh.CKFH002;
import com.ixrirex.firstgrid.activity.ckpc.CKPC001;
import com.ixrirex.firstgrid.activity.ckpc.CKPC002;
import com.ixrirex.firstgrid.activity.ckpc.CKPC003;
import com.ixrirex.firstgrid.activity.ckpc.CKPC004;
import com.ixrirex.firstgrid.activity.ckpc.CKPC005;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.customview.DatePickerView;
import android.app.Dialog;
import android.view.ViewGroup;
import org.robolectric.shadows.ShadowDialog;
import com.ixrirex.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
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
 * The warehouse modules, each opened as the work platform opens it from R.raw.ywptb:
 * the records from the server, one opened, and the module's action sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class WarehouseTest extends AppTestSupport {

    /**
     * Runs before every test, so each test starts with the manifest permissions granted and a
     * signed-in state already seeded before any module is opened.
     */
    @Before
    public void signIn() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
    }

    /**
     * Builds one item of the server's CKB list: GUID, CKMC and ZTBS as given. The tests use ZTBS
     * "E" for an enabled row and "D" for one shown with rl_check_off.
     */
    private static Map<String, Object> warehouse(long id, String name, String state) {
        Map<String, Object> ckb = new HashMap<>();
        ckb.put("GUID", id);
        ckb.put("CKMC", name);
        ckb.put("ZTBS", state);
        return ckb;
    }

    /** A field the app sent, from the form or from the JSON body. */
    private static String sent(StubServer.Recorded r, String name) {
        // The form parameter wins when present. Otherwise the body must be a JSON object holding
        // the field. If it is in neither, Gson's get returns null and getAsString throws, so the
        // test fails instead of comparing against null.
        if (r.param(name) != null) return r.param(name);
        return r.data.getAsJsonObject().get(name).getAsString();
    }

    /**
     * getChildAt counts laid-out child views, not adapter positions. row must therefore be an
     * on-screen index, and an unlaid row gives a NullPointerException.
     */
    private static String rowName(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    /** Warehouses listed, one disabled on the server, one opened to its locations, and a location to its goods. */
    @Test
    public void warehousesListedDisabledAndOpened() throws Exception {
        // Warehouse 7 is enabled ("E") and 8 disabled ("D"). The assertion on row 1 checks that a
        // disabled warehouse arrives already showing its rl_check_off state.
        server.seed("GET", "/CKB/0/CKB", Collections.singletonMap("CKB",
                Arrays.asList(warehouse(7, "Main store", "E"), warehouse(8, "Spare store", "D"))));
        // Seeded before the tap so the disabling PATCH gets an empty success body.
        server.seed("PATCH", "/CKB/7", new HashMap<>());
        CCGK001 top = (CCGK001) openModule("10012");
        RecyclerView list = top.findViewById(R.id.recyclerView);
        // Polls until both seeded warehouses are bound as rows, so rowName and getChildAt below
        // see real views.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Main store", rowName(list, 0));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.rl_check_off).getVisibility());

        // Disabling row 0 must both reach the server and flip that row to its off state. Waiting
        // on only one of the two would let the SFJY check race the request.
        tap(list.getChildAt(0).findViewById(R.id.iv_check_on));
        waitFor(() -> server.lastRequest("PATCH", "/CKB/7") != null
                && list.getChildAt(0).findViewById(R.id.rl_check_off).getVisibility() == View.VISIBLE);
        assertEquals("1", sent(server.lastRequest("PATCH", "/CKB/7"), "SFJY"));

        // Tapping a row opens the next level in the same CCGK001 class, carrying the warehouse
        // GUID 7 as the string extra "7".
        tap(list.getChildAt(0).findViewById(R.id.iv_backgroud));
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(CCGK001.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("CangKuID"));

        // Main store has no sub-warehouses, so its locations are listed.
        server.seed("GET", "/CKB/7/CKB", Collections.singletonMap("CKB", new ArrayList<>()));
        // One enabled location, GUID 70, which the goods screen later requests as /KWB/70/SPCCB.
        Map<String, Object> kwb = new HashMap<>();
        kwb.put("GUID", 70);
        kwb.put("KWMC", "Shelf A");
        kwb.put("ZTBS", "E");
        server.seed("GET", "/CKB/7/KWB", Collections.singletonMap("KWB", Collections.singletonList(kwb)));
        // setup runs the create-start-resume sequence, so the level starts loading /CKB/7/CKB and
        // /CKB/7/KWB at once; both must already be seeded.
        CCGK001 level = Robolectric.buildActivity(CCGK001.class, next).setup().get();
        RecyclerView locations = level.findViewById(R.id.recyclerView);
        waitFor(() -> locations.getChildCount() == 1);
        assertEquals("Shelf A", rowName(locations, 0));

        tap(locations.getChildAt(0).findViewById(R.id.iv_backgroud));
        // The goods screen is built from the intent the location row started. Its breadcrumb list
        // comes from the other R class, com.ixrirex.firstgrid_android.R.
        CCGK002 goods = Robolectric.buildActivity(CCGK002.class, shadowOf(level).getNextStartedActivity()).setup().get();
        RecyclerView path = goods.findViewById(com.ixrirex.firstgrid_android.R.id.path_recycler_view);
        // Two breadcrumb rows are expected, the warehouse then the location, plus the first goods
        // request for location 70.
        waitFor(() -> path.getChildCount() == 2 && server.lastRequest("GET", "/KWB/70/SPCCB") != null);
        assertEquals("Main store", ((TextView) path.getChildAt(0).findViewById(R.id.tv_path)).getText().toString());
        assertEquals("Shelf A", ((TextView) path.getChildAt(1).findViewById(R.id.tv_path)).getText().toString());
        settle();

        // the goods filtered to my own stock in the filter drawer
        tap(goods.findViewById(R.id.btn_filter_condition));
        // The filter drawer's id also comes from the firstgrid_android R class; it is found after
        // the filter button is tapped.
        View drawer = goods.findViewById(com.ixrirex.firstgrid_android.R.id.layout_right);
        slideIn(drawer);
        // a refused business line or brand list is said, and its picker's spinner stops
        server.refuse("GET", "/ra/authorization/businessLines", 500, "no lines");
        // Tapping the business-line row while that endpoint is refused must surface the server's
        // message text as a toast.
        tap(drawer.findViewById(R.id.layout_YWX));
        waitFor(() -> "no lines".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog opened by the refused tap. Its progressBar must no longer be shown once the
        // error has arrived.
        Dialog refused = ShadowDialog.getLatestDialog();
        assertFalse(refused.findViewById(R.id.progressBar).isShown());
        // closed by a touch above the sheet, and opened again when the lines come
        touchAbove(refused);
        server.seed("GET", "/ra/authorization/businessLines", map("business_lines", Collections.singletonList(map("business_line_id", 21, "business_line_name", "Spine"))));
        tap(drawer.findViewById(R.id.layout_YWX));
        // getLatestDialog is read again because the second tap shows a new dialog, not the refused
        // one.
        RecyclerView lines = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        waitFor(() -> lines.getChildCount() == 1);
        tap(lines.getChildAt(0));
        // Confirming the chosen line; the brand picker below is only tried after a line is set.
        tap(ShadowDialog.getLatestDialog().findViewById(com.ixrirex.firstgrid_android.R.id.btn_sure));
        server.refuse("GET", "/ra/authorization/brands", 500, "no brands");
        tap(drawer.findViewById(R.id.layout_PP));
        waitFor(() -> "no brands".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.progressBar).isShown());
        // Choosing own stock and confirming reloads the goods. The count of 2 is the first load
        // from opening plus the filtered one.
        tap(drawer.findViewById(R.id.btn_wq_wdkc));
        tap(drawer.findViewById(com.ixrirex.firstgrid_android.R.id.btn_sure));
        waitFor(() -> server.requests("GET", "/KWB/70/SPCCB").size() == 2);
        // Only checks that the recorded request's text mentions WDKC, not the value sent with it.
        assertTrue(server.lastRequest("GET", "/KWB/70/SPCCB").toString().contains("WDKC"));
    }

    /** The drawer slides in as the screen draws its frames. */
    private static void slideIn(View drawer) {
        // A phone-sized 1080 by 1920 ARGB canvas to draw the window into. Twenty steps of 50 ms
        // advance the paused main looper by one second, and each draw lets frame-driven sliding
        // move on.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            drawer.getRootView().draw(canvas);
        }
    }

    /** A warehouse with neither sub-warehouses nor locations, and a refused list, are told to the user. */
    @Test
    public void emptyLevelAndRefusedListAreShown() throws Exception {
        // Warehouse 9 has neither sub-warehouses nor locations; both empty lists are needed for
        // the noSubWarehouseLocation toast.
        server.seed("GET", "/CKB/9/CKB", Collections.singletonMap("CKB", new ArrayList<>()));
        server.seed("GET", "/CKB/9/KWB", Collections.singletonMap("KWB", new ArrayList<>()));
        // Built straight from an intent with the CangKuID and CangKuName extras rather than
        // through openModule, the same shape a row tap produces.
        CCGK001 empty = Robolectric.buildActivity(CCGK001.class,
                new Intent().putExtra("CangKuID", "9").putExtra("CangKuName", "Empty")).setup().get();
        waitFor(() -> empty.getString(R.string.noSubWarehouseLocation).equals(ShadowToast.getTextOfLatestToast()));

        // A 500 with a message on the top-level list; the toast must show that message text as
        // sent.
        server.refuse("GET", "/CKB/0/CKB", 500, "warehouses unavailable");
        openModule("10012");
        waitFor(() -> "warehouses unavailable".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Stock filtered to my own stock, listed, and one goods row's second location opened to where it lies. */
    @Test
    public void stockFilteredListedAndLocationShown() throws Exception {
        // The goods row has two locations in KCXX order: Shelf B with SL 1 first, then this one
        // with SL 3. Opening child 1 must therefore show "3" in tv_kcl, not 1.
        Map<String, Object> place = new HashMap<>();
        place.put("SL", 3);
        place.put("KWLJ", "Main store / Shelf A");
        Map<String, Object> goods = new HashMap<>();
        goods.put("SPBH", "G-100");
        goods.put("SPMC", "Bone screw");
        goods.put("SL", 3);
        goods.put("KCXX", Arrays.asList(map("SL", 1, "KWLJ", "Main store / Shelf B"), place));
        server.seed("GET", "/SPCCB", Collections.singletonMap("SPCCB", Collections.singletonList(goods)));
        KCCK001 stock = (KCCK001) openModule("10036");

        // Open the filter panel, pick own stock, confirm. The request is only checked after the
        // list shows its single row.
        tap(stock.findViewById(R.id.rl_wq));
        tap(stock.findViewById(R.id.rl_wdkc));
        tap(stock.findViewById(R.id.bt_wqqd));
        ListView list = stock.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(server.lastRequest("GET", "/SPCCB").toString().contains("WDKC"));
        View row = list.getChildAt(0);
        assertEquals("Bone screw", ((TextView) row.findViewById(R.id.tv_spmc)).getText().toString());

        // the row's locations folded and opened from its header
        android.view.ViewGroup places = row.findViewById(R.id.ll_kwxx);
        // Locations start folded. Each tap on rl_kwdj toggles them: shown, hidden, then shown
        // again so child 1 can be tapped.
        assertFalse(places.isShown());
        tap(row.findViewById(R.id.rl_kwdj));
        assertTrue(places.isShown());
        tap(row.findViewById(R.id.rl_kwdj));
        assertFalse(places.isShown());
        tap(row.findViewById(R.id.rl_kwdj));
        // Child 1 is the second KCXX entry, the SL 3 location, which opens the kcck001_wzkwxx
        // panel.
        tap(places.getChildAt(1));
        assertEquals(View.VISIBLE, stock.findViewById(R.id.kcck001_wzkwxx).getVisibility());
        assertEquals("3", ((TextView) stock.findViewById(R.id.tv_kcl)).getText().toString());
    }

    /** Brands need a business line first; the stock filtered by a class chosen under a line, a brand and the upper classes. */
    @Test
    public void stockFilteredByClass() throws Exception {
        // Lines, brands and classes each get one seeded entry. All three class levels answer from
        // the same /ra/authorization/classes seed, so the third level also shows "Plates".
        server.seed("GET", "/ra/authorization/businessLines", map("business_lines", Collections.singletonList(map("business_line_id", 21, "business_line_name", "Spine"))));
        server.seed("GET", "/ra/authorization/brands", map("brands", Collections.singletonList(map("brand_id", 41, "brand_name", "Alpha"))));
        server.seed("GET", "/ra/authorization/classes", map("spclass", Collections.singletonList(map("class_id", "51", "class_name", "Plates"))));
        server.seed("GET", "/SPCCB", Collections.singletonMap("SPCCB", new ArrayList<>()));
        KCCK001 stock = (KCCK001) openModule("10036");
        tap(stock.findViewById(R.id.rl_spfl));
        // Tapping the brand before any business line only gives the PleaseChooseBusinessLine
        // toast.
        tap(stock.findViewById(R.id.tv_pp));
        assertEquals(stock.getString(R.string.PleaseChooseBusinessLine), ShadowToast.getTextOfLatestToast());

        // One list_spfl serves every choice. pickFirst tells the lists apart by the tag the screen
        // sets on it: ywx, pp, fl1, fl2, fl3.
        ListView choices = stock.findViewById(R.id.list_spfl);
        tap(stock.findViewById(R.id.tv_ywx));
        pickFirst(choices, "ywx");
        tap(stock.findViewById(R.id.tv_pp));
        pickFirst(choices, "pp");
        tap(stock.findViewById(R.id.tv_sfl));
        // Each pair holds a class-level row id and its tag suffix. For example {R.id.rl_fl2, 2}
        // taps rl_fl2 and then waits for tag "fl2".
        for (int[] level : new int[][] {{R.id.rl_fl1, 1}, {R.id.rl_fl2, 2}, {R.id.rl_fl3, 3}}) {
            tap(stock.findViewById(level[0]));
            pickFirst(choices, "fl" + level[1]);
        }
        assertEquals("Plates", ((TextView) stock.findViewById(R.id.tv_fl3)).getText().toString());
        tap(stock.findViewById(R.id.bt_spflqd));
        // Confirming the class filter must send SPFLID with the stock request and hide the
        // ll_tanChu panel.
        waitFor(() -> server.lastRequest("GET", "/SPCCB") != null && server.lastRequest("GET", "/SPCCB").toString().contains("SPFLID"));
        assertEquals(View.GONE, stock.findViewById(R.id.ll_tanChu).getVisibility());
    }

    /** Taps the first row of the choice list once the list with that tag is shown, a second after the last pick. */
    private void pickFirst(ListView list, String tag) throws Exception {
        // Waits until the list is tagged for the wanted choice and has items. The real-time sleep
        // then spaces this pick more than a second after the previous one.
        waitFor(() -> tag.equals(list.getTag()) && list.getAdapter().getCount() > 0);
        Thread.sleep(1100); // the list takes one pick a second
        // Lays out the rows so getChildAt(0) returns a view to tap.
        drawOnPhone(list.getRootView());
        tap(list.getChildAt(0));
    }

    /**
     * Depth-first, pre-order search that checks root before its children and returns the first
     * match. When text is null, any view of the type matches. When text is given, only a TextView
     * whose text equals it matches. Returns null if nothing matches.
     */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || (root instanceof TextView && text.equals(((TextView) root).getText().toString())))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Main store chosen in CKPC005 for the stock-take form, then the range at position (0 by class, 1 by location, 2 by warehouse). */
    private void storeAndRange(CKPC001 count, int position) throws Exception {
        // The warehouse row starts CKPC005. The picker loads the single seeded warehouse, which is
        // selected and confirmed with the title bar's right button.
        tap(count.findViewById(R.id.item_cangku_select));
        Intent pick = shadowOf(count).getNextStartedActivity();
        assertEquals(CKPC005.class.getName(), pick.getComponent().getClassName());
        CKPC005 picker = Robolectric.buildActivity(CKPC005.class, pick).setup().get();
        RecyclerView stores = picker.findViewById(com.ixrirex.firstgrid_android.R.id.recycler_view);
        waitFor(() -> stores.getAdapter().getItemCount() == 1);
        drawOnPhone(stores.getRootView());
        tap(stores.getChildAt(0).findViewById(R.id.btn_select));
        tap(((BaseNavigationViewNew) picker.findViewById(R.id.navigationView)).getBtnRight());
        // Robolectric does not route results between built activities, so CKPC005's result intent
        // is handed to the form by hand, under the original request intent.
        shadowOf(count).receiveResult(pick, Activity.RESULT_OK, viaBinder(shadowOf(picker).getResultIntent()));
        assertEquals("Main store", ((TextView) count.findViewById(R.id.tv_cangku)).getText().toString());

        tap(count.findViewById(R.id.item_pancun_range));
        // The range dialog's window. Its DatePickerView is set straight to position and confirmed
        // through the button labelled with the platform's ok string.
        View wheel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(wheel, DatePickerView.class, null).setSelected(position);
        find(wheel, TextView.class, count.getString(android.R.string.ok)).performClick();
    }

    /** A whole-warehouse stock-take: name, warehouse from the picker, range, the order created, then its count confirmed and finished. */
    @Test
    public void stockTakeCreatedAndFinished() throws Exception {
        // The POST answer carries GUID 900, which must come back as the PCID extra "900" for the
        // counting screen.
        Map<String, Object> order = new HashMap<>();
        order.put("GUID", 900);
        server.seed("POST", "/KCPDB", Collections.singletonMap("KCPDB", order));
        server.seed("GET", "/CKB/0/CKB", map("CKB", Collections.singletonList(
                map("GUID", 7, "CKMC", "Main store", "ZTBS", "E", "CKZT", "1", "KCSL", 3, "SPZS", 3, "JXSID", 7))));
        CKPC001 count = (CKPC001) openModule("10100");
        BaseNavigationViewNew nav = count.findViewById(R.id.navigationView);
        assertEquals(count.getString(R.string.pleaseInputTakeInventoryName), String.valueOf(((TextView) count.findViewById(R.id.et_pancun_name)).getHint()));
        assertEquals(count.getString(R.string.pleaseInputLeaveWords), String.valueOf(((TextView) count.findViewById(R.id.et_leave_word)).getHint()));

        // The first tap with no name gives the name toast. The second, after setting a name, gives
        // the warehouse toast, built as pleaseChoose followed by take_inventory_cangku.
        tap(nav.getBtnRight());
        assertEquals(count.getString(R.string.pleaseInputTakeInventoryName), ShadowToast.getTextOfLatestToast());
        ((TextView) count.findViewById(R.id.et_pancun_name)).setText("Year end");
        Thread.sleep(1100); // the title bar's button takes one tap a second
        tap(nav.getBtnRight());
        assertEquals(count.getString(R.string.pleaseChoose) + count.getString(R.string.take_inventory_cangku),
                ShadowToast.getTextOfLatestToast());

        // Position 2 is the whole warehouse, which the POST below must send as PDFW "0" with PDCK
        // "7".
        storeAndRange(count, 2);

        Thread.sleep(1100);
        tap(nav.getBtnRight());
        // The create request's reply starts CKPC003, so waiting for a started activity also means
        // the POST was recorded.
        waitFor(() -> shadowOf(count).peekNextStartedActivity() != null);
        JsonObject sent = server.lastRequest("POST", "/KCPDB").data.getAsJsonObject().getAsJsonObject("KCPDB");
        assertEquals("0", sent.get("PDFW").getAsString());
        assertEquals("7", sent.get("PDCK").getAsString());
        Intent scan = shadowOf(count).getNextStartedActivity();
        assertEquals(CKPC003.class.getName(), scan.getComponent().getClassName());
        assertEquals("900", scan.getStringExtra("PCID"));

        // the counted rows (enough to reach the camera area) confirmed, and the stock-take finished
        List<Object> rows = new ArrayList<>();
        // Three rows with SPPHID 300, 301 and 302, each with SL 3 and PCSL 3. The confirmed HDMX
        // entry 0 must then carry SPPHID 300 and HDSL 3.
        for (int i = 0; i < 3; i++) {
            rows.add(map("KWID", 70, "KWLX", "1", "KWLJSZ", Arrays.asList("Main store", "Shelf A"),
                    "SPPHID", 300 + i, "SPMC", "Bone screw", "SL", 3, "PCSL", 3));
        }
        server.seed("GET", "/KCPDB/900/KCPDMXB", map("KCPDB", map("GUID", 900, "PDMC", "Year end", "CKLJ", "Main store"), "KCPDMXB", rows));
        server.seed("PATCH", "/KCPDB/900", new HashMap<>());
        CKPC003 counting = Robolectric.buildActivity(CKPC003.class, scan).setup().get();
        waitFor(() -> server.lastRequest("GET", "/KCPDB/900/KCPDMXB") != null);
        settle();
        // on the camera path the count switched to typing a code
        tap(counting.findViewById(R.id.btn_changeToHandMovement));
        tap(counting.findViewById(R.id.edit_code));
        tap(((BaseNavigationViewNew) counting.findViewById(R.id.navigationView)).getBtnRight());
        Intent confirm = shadowOf(counting).getNextStartedActivity();
        assertEquals(CKPC004.class.getName(), confirm.getComponent().getClassName());
        // The confirm screen is built from the intent after passing it through viaBinder, like the
        // other intents handed between screens here.
        CKPC004 review = Robolectric.buildActivity(CKPC004.class, viaBinder(confirm)).setup().get();
        tap(((BaseNavigationViewNew) review.findViewById(R.id.navigationView)).getBtnRight());
        // The confirm dialog's btn_right sends the PATCH to /KCPDB/900.
        tap(ShadowDialog.getLatestDialog().findViewById(com.ixrirex.firstgrid_android.R.id.btn_right));
        waitFor(() -> server.lastRequest("PATCH", "/KCPDB/900") != null);
        JsonObject counted = server.lastRequest("PATCH", "/KCPDB/900").data.getAsJsonObject().getAsJsonArray("HDMX").get(0).getAsJsonObject();
        assertEquals(300, counted.get("SPPHID").getAsInt());
        assertEquals(3, counted.get("HDSL").getAsInt());
    }

    /** A stock-take by location: the location touched in CKPC002 comes back to the same open form (CKPC001 is singleTask), which sends it. */
    @Test
    public void stockTakeByLocationKeepsTheChosenLocation() throws Exception {
        server.seed("POST", "/KCPDB", map("KCPDB", map("GUID", 901)));
        server.seed("GET", "/CKB/0/CKB", map("CKB", Collections.singletonList(
                map("GUID", 7, "CKMC", "Main store", "ZTBS", "E", "CKZT", "1", "KCSL", 3, "SPZS", 3, "JXSID", 7))));
        server.seed("GET", "/CKB/7/CKB", map("CKB", new ArrayList<>()));
        server.seed("GET", "/CKB/7/KWB", map("KWB", Arrays.asList(map("GUID", 71, "CKID", 7, "KWMC", "Rack R1", "KWZT", "1", "ZTBS", "E"),
                map("GUID", 72, "CKID", 7, "KWMC", "Rack R2", "KWZT", "1", "ZTBS", "E"))));
        CKPC001 count = (CKPC001) openModule("10100");
        // The form's own controller is read through reflection, so newIntent can later reach this
        // same open instance.
        ActivityController<CKPC001> form = ReflectionHelpers.getField(shadowOf(count), "controller");
        ((TextView) count.findViewById(R.id.et_pancun_name)).setText("Rack check");
        // Position 1 is by location. Without a location the title button must stop at the literal
        // toast, and the POST must not go out yet.
        storeAndRange(count, 1);
        // no location chosen yet: the form asks for the location; the warehouse row is labelled with the warehouse
        tap(((BaseNavigationViewNew) count.findViewById(R.id.navigationView)).getBtnRight());
        assertEquals("请选择库位", ShadowToast.getTextOfLatestToast());
        assertEquals("仓库", ((TextView) ((ViewGroup) count.findViewById(R.id.item_cangku_select)).getChildAt(0)).getText().toString());

        tap(count.findViewById(R.id.item_storehouse));
        Intent pick = shadowOf(count).getNextStartedActivity();
        assertEquals(CKPC002.class.getName(), pick.getComponent().getClassName());
        CKPC002 locations = Robolectric.buildActivity(CKPC002.class, pick).setup().get();
        RecyclerView rows = locations.findViewById(com.ixrirex.firstgrid_android.R.id.recycler_view);
        // Both racks of warehouse 7 must be bound before layout, so child 1 is Rack R2, GUID 72.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        drawOnPhone(rows.getRootView());
        assertEquals("Rack R2", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        tap(rows.getChildAt(1));
        Intent back = shadowOf(locations).getNextStartedActivity();
        assertEquals(CKPC001.class.getName(), back.getComponent().getClassName());
        // singleTask: Android hands the start to the open form (onNewIntent) and closes CKPC002 above it
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, count.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        // The returning intent is delivered to the existing form through onNewIntent, as
        // singleTask would. The form then shows Rack R2 and later sends KWID "72" with PDFW "1".
        form.newIntent(viaBinder(back));
        assertEquals("Rack R2", ((TextView) count.findViewById(R.id.tv_storehouse)).getText().toString());

        Thread.sleep(1100); // the title bar's button takes one tap a second
        tap(((BaseNavigationViewNew) count.findViewById(R.id.navigationView)).getBtnRight());
        waitFor(() -> server.lastRequest("POST", "/KCPDB") != null);
        JsonObject sent = server.lastRequest("POST", "/KCPDB").data.getAsJsonObject().getAsJsonObject("KCPDB");
        assertEquals("1", sent.get("PDFW").getAsString());
        assertEquals("72", sent.get("KWID").getAsString());
    }

    /** A location chosen, then another warehouse: the old warehouse's location is dropped and asked for again. */
    @Test
    public void stockTakeByLocationDropsTheLocationOfAnotherWarehouse() throws Exception {
        server.seed("GET", "/CKB/0/CKB", map("CKB", Collections.singletonList(
                map("GUID", 7, "CKMC", "Main store", "ZTBS", "E", "CKZT", "1", "KCSL", 3, "SPZS", 3, "JXSID", 7))));
        server.seed("GET", "/CKB/7/CKB", map("CKB", new ArrayList<>()));
        // Warehouse 7 has a single rack, Rack R1, chosen first so that a location is set before
        // the warehouse changes.
        server.seed("GET", "/CKB/7/KWB", map("KWB", Collections.singletonList(map("GUID", 71, "CKID", 7, "KWMC", "Rack R1", "KWZT", "1", "ZTBS", "E"))));
        CKPC001 count = (CKPC001) openModule("10100");
        ActivityController<CKPC001> form = ReflectionHelpers.getField(shadowOf(count), "controller");
        ((TextView) count.findViewById(R.id.et_pancun_name)).setText("Rack check");
        storeAndRange(count, 1);
        tap(count.findViewById(R.id.item_storehouse));
        CKPC002 locations = Robolectric.buildActivity(CKPC002.class, shadowOf(count).getNextStartedActivity()).setup().get();
        RecyclerView rows = locations.findViewById(com.ixrirex.firstgrid_android.R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        drawOnPhone(rows.getRootView());
        tap(rows.getChildAt(0));
        form.newIntent(viaBinder(shadowOf(locations).getNextStartedActivity()));
        assertEquals("Rack R1", ((TextView) count.findViewById(R.id.tv_storehouse)).getText().toString());

        // the spare store picked instead
        server.seed("GET", "/CKB/0/CKB", map("CKB", Collections.singletonList(
                map("GUID", 8, "CKMC", "Spare store", "ZTBS", "E", "CKZT", "1", "KCSL", 3, "SPZS", 3, "JXSID", 7))));
        tap(count.findViewById(R.id.item_cangku_select));
        Intent pick = shadowOf(count).getNextStartedActivity();
        CKPC005 picker = Robolectric.buildActivity(CKPC005.class, pick).setup().get();
        RecyclerView stores = picker.findViewById(com.ixrirex.firstgrid_android.R.id.recycler_view);
        waitFor(() -> stores.getAdapter().getItemCount() == 1);
        drawOnPhone(stores.getRootView());
        tap(stores.getChildAt(0).findViewById(R.id.btn_select));
        tap(((BaseNavigationViewNew) picker.findViewById(R.id.navigationView)).getBtnRight());
        shadowOf(count).receiveResult(pick, Activity.RESULT_OK, viaBinder(shadowOf(picker).getResultIntent()));
        assertEquals("Spare store", ((TextView) count.findViewById(R.id.tv_cangku)).getText().toString());
        // Choosing another warehouse empties tv_storehouse. The next tap then asks for a location
        // instead of sending, and no POST is recorded at all.
        assertEquals("", ((TextView) count.findViewById(R.id.tv_storehouse)).getText().toString());

        Thread.sleep(1100); // the title bar's button takes one tap a second
        tap(((BaseNavigationViewNew) count.findViewById(R.id.navigationView)).getBtnRight());
        assertEquals("请选择库位", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.lastRequest("POST", "/KCPDB"));
    }

    /** Orders awaiting outbound re-check listed, one opened to its re-check screen. */
    @Test
    public void recheckOrdersListedAndOneOpened() throws Exception {
        Map<String, Object> ddb = new HashMap<>();
        ddb.put("GUID", 501);
        ddb.put("DDLX", "1");
        ddb.put("DDBH", "DD501");
        // One paged order list: a single order 501 with Total 1.
        Map<String, Object> page = new HashMap<>();
        page.put("DDB", Collections.singletonList(ddb));
        page.put("Total", 1);
        server.seed("GET", "/CRKDB/DDB/FH", page);
        Activity orders = openModule("10018");
        // The first row starts CKFH002 with DDID "501".
        Intent next = openFirstRow(orders);
        assertEquals(CKFH002.class.getName(), next.getComponent().getClassName());
        assertEquals("501", next.getStringExtra("DDID"));

        // Seeded after the list step because /DDB/501 is only requested once CKFH002 is built.
        server.seed("GET", "/DDB/501", Collections.singletonMap("DDB", ddb));
        Robolectric.buildActivity(CKFH002.class, next).setup();
        waitFor(() -> server.lastRequest("GET", "/DDB/501") != null);
    }

    /** A rechecked transfer order opened, its pending record ticked: the goods reloaded in the goods section. */
    @Test
    public void recheckedTransferRecordTickedReloadsItsGoods() throws Exception {
        // Order 503 has DDLX "7". Its one record 903 has SHZT "0", and the mTitle extra is the
        // innerRechecked string.
        server.seed("GET", "/DDB/503", map("DDB", map("GUID", 503, "DDLX", "7", "DDBH", "DD503")));
        server.seed("GET", "/DDB/503/CRKDB", map("CRKDB", Collections.singletonList(map("GUID", 903, "SHZT", "0", "YHXM", "Picker"))));
        server.seed("GET", "/CRKDB/CRKMXB/CRKHZ", map("CRKMXB", Collections.singletonList(map("SPID", 8, "SPBH", "SP-8", "SPMC", "Bone plate", "SL", 2))));
        server.seed("GET", "/CRKDB/CRKMXB/CKFHHZ", map("CRKMXB", Arrays.asList(map("SPID", 8, "SPBH", "SP-8", "SPMC", "Bone plate", "SL", 2),
                map("SPID", 9, "SPBH", "SP-9", "SPMC", "Bone screw", "SL", 4))));
        // The conversation endpoint is refused with code 1, so the screen loads without that
        // information.
        server.refuse("GET", "/mc/order/503/conversationInfo", 1, "none");
        CKFH002 recheck = Robolectric.buildActivity(CKFH002.class, new Intent(RuntimeEnvironment.getApplication(), CKFH002.class)
                .putExtra("DDID", "503").putExtra("mTitle", RuntimeEnvironment.getApplication().getString(R.string.innerRechecked))).setup().get();
        ListView rows = recheck.findViewById(R.id.list_View);
        // Three adapter rows are expected at first: the order, the record and the one goods row
        // from CRKHZ. Child 1 is the record whose checkbox is ticked.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3 && rows.getChildCount() > 1);
        rows.getChildAt(1).findViewById(R.id.img_checkBox).performClick();
        waitFor(() -> server.lastRequest("GET", "/CRKDB/CRKMXB/CKFHHZ") != null);
        settle();
        // the order, the record and the two goods
        assertEquals(4, rows.getAdapter().getCount());
        assertTrue(texts(rows).contains("Bone screw"));
    }

    /** A new location created in a warehouse's location level (its name is required), and a location's details saved. */
    @Test
    public void locationCreatedAndSaved() throws Exception {
        server.seed("GET", "/CKB/0/CKB", Collections.singletonMap("CKB", Collections.singletonList(warehouse(7, "Main store", "E"))));
        server.seed("GET", "/CKB/7/CKB", Collections.singletonMap("CKB", new ArrayList<>()));
        server.seed("GET", "/CKB/7/KWB", Collections.singletonMap("KWB", Collections.singletonList(map("GUID", 70, "KWMC", "Shelf A", "KWMS", "First shelf", "ZTBS", "E"))));
        server.seed("POST", "/KWB", new HashMap<>());
        CCGK001 top = (CCGK001) openModule("10012");
        RecyclerView list = top.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        tap(list.getChildAt(0).findViewById(R.id.iv_backgroud));
        CCGK001 level = Robolectric.buildActivity(CCGK001.class, shadowOf(top).getNextStartedActivity()).setup().get();
        RecyclerView locations = level.findViewById(R.id.recyclerView);
        waitFor(() -> locations.getChildCount() == 1);
        settle();

        // At a location level, the create dialog hides btn_zck. btn_kw starts CCGK004 with isKuWei
        // set.
        tap(((BaseNavigationView) level.findViewById(R.id.navigationView)).getBtnRight());
        Dialog create = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, create.findViewById(R.id.btn_zck).getVisibility());
        tap(create.findViewById(R.id.btn_kw));
        Intent form = shadowOf(level).getNextStartedActivity();
        assertEquals(CCGK004.class.getName(), form.getComponent().getClassName());
        assertTrue(form.getBooleanExtra("isKuWei", false));

        CCGK004 newLocation = Robolectric.buildActivity(CCGK004.class, form).setup().get();
        BaseNavigationView nav = newLocation.findViewById(R.id.navigationView);
        // With an empty name the right button only toasts WarehouseLocationNameEmpty.
        tap(nav.getBtnRight());
        assertEquals(newLocation.getString(R.string.WarehouseLocationNameEmpty), ShadowToast.getTextOfLatestToast());

        ((TextView) newLocation.findViewById(R.id.et_CKMC)).setText("Shelf B");
        ((TextView) newLocation.findViewById(R.id.et_CKMS)).setText("Second shelf");
        Thread.sleep(1100); // the title bar's button takes one tap a second
        tap(nav.getBtnRight());
        // Saving finishes the form with RESULT_OK. The POST body nests the location under "KWB",
        // with CKID "7" taken from the level it was opened from.
        waitFor(newLocation::isFinishing);
        JsonObject sent = server.lastRequest("POST", "/KWB").data.getAsJsonObject().getAsJsonObject("KWB");
        assertEquals("Shelf B", sent.get("KWMC").getAsString());
        assertEquals("7", sent.get("CKID").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(newLocation).getResultCode());

        // The detail response omits KWMS. The saved "First shelf" therefore has to come across
        // from the list row that opened the details.
        server.seed("GET", "/KWB/70", Collections.singletonMap("KWB", map("GUID", 70, "KWMC", "Shelf A", "CJRXM", "Tester")));
        server.seed("PUT", "/KWB/70", new HashMap<>());
        // iv_pan opens CCGK003 rather than the next level.
        tap(locations.getChildAt(0).findViewById(R.id.iv_pan));
        CCGK003 details = Robolectric.buildActivity(CCGK003.class, shadowOf(level).getNextStartedActivity()).setup().get();
        // "Tester" in tv_CJR marks the detail request as answered before editing starts.
        waitFor(() -> "Tester".equals(((TextView) details.findViewById(R.id.tv_CJR)).getText().toString()));
        ((TextView) details.findViewById(R.id.et_CKMC)).setText("Shelf A1");
        tap(((BaseNavigationView) details.findViewById(R.id.navigationView)).getBtnRight());
        waitFor(details::isFinishing);
        JsonObject saved = server.lastRequest("PUT", "/KWB/70").data.getAsJsonObject().getAsJsonObject("KWB");
        assertEquals("Shelf A1", saved.get("KWMC").getAsString());
        assertEquals("First shelf", saved.get("KWMS").getAsString());
    }

    /** A warehouse whose details carry no area text saved without picking the area again. */
    @Test
    public void warehouseWithoutAreaTextSaved() throws Exception {
        // The list row holds CKMS and SZDZ, while the detail response holds only XZQHID 310101
        // with no area text. Saving untouched must still send CKMC "Main store" and XZQHID
        // "310101".
        server.seed("GET", "/CKB/0/CKB", Collections.singletonMap("CKB", Collections.singletonList(
                map("GUID", 7, "CKMC", "Main store", "CKMS", "First store", "SZDZ", "Dock 1", "ZTBS", "E"))));
        server.seed("GET", "/CKB/7", Collections.singletonMap("CKB", map("GUID", 7, "XZQHID", 310101, "CJRXM", "Tester")));
        server.seed("PUT", "/CKB/7", new HashMap<>());
        CCGK001 top = (CCGK001) openModule("10012");
        RecyclerView list = top.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        tap(list.getChildAt(0).findViewById(R.id.iv_pan));
        CCGK003 details = Robolectric.buildActivity(CCGK003.class, shadowOf(top).getNextStartedActivity()).setup().get();
        waitFor(() -> "Tester".equals(((TextView) details.findViewById(R.id.tv_CJR)).getText().toString()));
        settle();
        tap(((BaseNavigationView) details.findViewById(R.id.navigationView)).getBtnRight());
        waitFor(details::isFinishing);
        JsonObject saved = server.lastRequest("PUT", "/CKB/7").data.getAsJsonObject().getAsJsonObject("CKB");
        assertEquals("Main store", saved.get("CKMC").getAsString());
        assertEquals("310101", saved.get("XZQHID").getAsString());
    }

    /** A business line picked and then hidden by a search in the picker is no longer picked, and clearing the search lists every line again. */
    @Test
    public void businessLineHiddenBySearchIsNoLongerPicked() throws Exception {
        server.seed("GET", "/CKB/0/CKB", Collections.singletonMap("CKB", Collections.singletonList(warehouse(7, "Main store", "E"))));
        server.seed("GET", "/CKB/7/CKB", Collections.singletonMap("CKB", new ArrayList<>()));
        server.seed("GET", "/CKB/7/KWB", Collections.singletonMap("KWB", Collections.singletonList(map("GUID", 70, "KWMC", "Shelf A", "ZTBS", "E"))));
        // Three lines; child 2 is Joint, which is picked and then hidden by searching for Trauma.
        server.seed("GET", "/ra/authorization/businessLines", map("business_lines", Arrays.asList(
                map("business_line_id", 21, "business_line_name", "Spine"),
                map("business_line_id", 22, "business_line_name", "Trauma"),
                map("business_line_id", 23, "business_line_name", "Joint"))));
        CCGK001 top = (CCGK001) openModule("10012");
        RecyclerView list = top.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        tap(list.getChildAt(0).findViewById(R.id.iv_backgroud));
        CCGK001 level = Robolectric.buildActivity(CCGK001.class, shadowOf(top).getNextStartedActivity()).setup().get();
        RecyclerView locations = level.findViewById(R.id.recyclerView);
        waitFor(() -> locations.getChildCount() == 1);
        tap(locations.getChildAt(0).findViewById(R.id.iv_backgroud));
        CCGK002 goods = Robolectric.buildActivity(CCGK002.class, shadowOf(level).getNextStartedActivity()).setup().get();
        waitFor(() -> server.lastRequest("GET", "/KWB/70/SPCCB") != null);
        settle();

        tap(goods.findViewById(R.id.btn_filter_condition));
        View drawer = goods.findViewById(com.ixrirex.firstgrid_android.R.id.layout_right);
        slideIn(drawer);
        tap(drawer.findViewById(R.id.layout_YWX));
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView lines = picker.findViewById(R.id.recyclerView);
        waitFor(() -> lines.getChildCount() == 3);
        tap(lines.getChildAt(2));
        android.widget.EditText search = picker.findViewById(com.ixrirex.firstgrid_android.R.id.et_search);
        search.setText("Trauma");
        // The search runs on the IME search action, not on text change, so each setText is
        // followed by onEditorAction.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> lines.getAdapter().getItemCount() == 1);
        search.setText("");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> lines.getChildCount() == 3);
        tap(picker.findViewById(com.ixrirex.firstgrid_android.R.id.btn_sure));
        // After the hidden pick and a cleared search, confirming leaves tv_YWX empty.
        assertEquals("", ((TextView) drawer.findViewById(R.id.tv_YWX)).getText().toString());
    }

    /** In the area picker, a province without cities shows no cities rather than those of the province before it. */
    @Test
    public void areaPickerShowsNoCitiesForAProvinceWithoutThem() throws Exception {
        server.seed("GET", "/CKB/0/CKB", Collections.singletonMap("CKB", Collections.singletonList(warehouse(7, "Main store", "E"))));
        server.seed("GET", "/CKB/7", Collections.singletonMap("CKB", map("GUID", 7, "CJRXM", "Tester")));
        // Area rows: GUID 20 is Hebei alone, 21 adds the city Shijiazhuang, 22 adds a district,
        // and 30 is Taiwan with no city at all.
        server.seed("GET", "/ALL/XZQHB", map("XZQHB", Arrays.asList(
                map("GUID", 20, "S", "Hebei"),
                map("GUID", 21, "S", "Hebei", "SS", "Shijiazhuang"),
                map("GUID", 22, "S", "Hebei", "SS", "Shijiazhuang", "QX", "Changan"),
                map("GUID", 30, "S", "Taiwan"))));
        CCGK001 top = (CCGK001) openModule("10012");
        RecyclerView list = top.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        tap(list.getChildAt(0).findViewById(R.id.iv_pan));
        CCGK003 details = Robolectric.buildActivity(CCGK003.class, shadowOf(top).getNextStartedActivity()).setup().get();
        waitFor(() -> "Tester".equals(((TextView) details.findViewById(R.id.tv_CJR)).getText().toString()));
        settle();
        tap(details.findViewById(R.id.rl_szd));
        Dialog picker = ShadowDialog.getLatestDialog();
        DatePickerView provinces = picker.findViewById(R.id.wv_wheel_view1);
        DatePickerView cities = picker.findViewById(R.id.wv_wheel_view2);
        // The city wheel starts on Hebei's only city.
        assertEquals("Shijiazhuang", cities.getSelectedText());
        // the province wheel dragged up a row, to Taiwan
        provinces.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100, 300, 0));
        provinces.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_MOVE, 100, 180, 0));
        provinces.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 100, android.view.MotionEvent.ACTION_UP, 100, 180, 0));
        assertEquals("Taiwan", provinces.getSelectedText());
        // Taiwan has no city rows, so the city wheel must show empty text rather than
        // Shijiazhuang.
        assertEquals("", cities.getSelectedText());
    }
}
