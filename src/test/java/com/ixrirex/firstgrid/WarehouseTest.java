package com.ixrirex.firstgrid;

import android.app.Activity;
import android.content.Intent;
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
import com.ixrirex.firstgrid.activity.ccgk.CCGK004;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.activity.kcck.KCCK001;
import com.ixrirex.firstgrid.activity.ckfh.CKFH002;
import com.ixrirex.firstgrid.activity.ckpc.CKPC001;
import com.ixrirex.firstgrid.base.BaseCommon001Fragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import com.ixrirex.firstgrid.activity.ckpc.CKPC003;
import com.ixrirex.firstgrid.activity.ckpc.CKPC005;
import com.ixrirex.firstgrid.model.tablemodel.CKB;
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
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J28, J31, J44: the warehouse modules, each opened as the work platform opens it from R.raw.ywptb:
 * the records from the server, one opened, and the module's action sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class WarehouseTest extends AppTestSupport {

    @Before
    public void signIn() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
    }

    private static Map<String, Object> warehouse(long id, String name, String state) {
        Map<String, Object> ckb = new HashMap<>();
        ckb.put("GUID", id);
        ckb.put("CKMC", name);
        ckb.put("ZTBS", state);
        return ckb;
    }

    /** A field the app sent, from the form or from the JSON body. */
    private static String sent(StubServer.Recorded r, String name) {
        if (r.param(name) != null) return r.param(name);
        return r.data.getAsJsonObject().get(name).getAsString();
    }

    private static String rowName(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    /** J28: warehouses listed, one disabled on the server, one opened to its locations, and a location to its goods. */
    @Test
    public void warehousesListedDisabledAndOpened() throws Exception {
        server.seed("GET", "/CKB/0/CKB", Collections.singletonMap("CKB",
                Arrays.asList(warehouse(7, "Main store", "E"), warehouse(8, "Spare store", "D"))));
        server.seed("PATCH", "/CKB/7", new HashMap<>());
        CCGK001 top = (CCGK001) openModule("10012");
        RecyclerView list = top.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Main store", rowName(list, 0));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.rl_check_off).getVisibility());

        list.getChildAt(0).findViewById(R.id.iv_check_on).performClick();
        waitFor(() -> server.lastRequest("PATCH", "/CKB/7") != null
                && list.getChildAt(0).findViewById(R.id.rl_check_off).getVisibility() == View.VISIBLE);
        assertEquals("1", sent(server.lastRequest("PATCH", "/CKB/7"), "SFJY"));

        list.getChildAt(0).findViewById(R.id.iv_backgroud).performClick();
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(CCGK001.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("CangKuID"));

        // Main store has no sub-warehouses, so its locations are listed.
        server.seed("GET", "/CKB/7/CKB", Collections.singletonMap("CKB", new ArrayList<>()));
        Map<String, Object> kwb = new HashMap<>();
        kwb.put("GUID", 70);
        kwb.put("KWMC", "Shelf A");
        kwb.put("ZTBS", "E");
        server.seed("GET", "/CKB/7/KWB", Collections.singletonMap("KWB", Collections.singletonList(kwb)));
        CCGK001 level = Robolectric.buildActivity(CCGK001.class, next).setup().get();
        RecyclerView locations = level.findViewById(R.id.recyclerView);
        waitFor(() -> locations.getChildCount() == 1);
        assertEquals("Shelf A", rowName(locations, 0));

        locations.getChildAt(0).findViewById(R.id.iv_backgroud).performClick();
        CCGK002 goods = Robolectric.buildActivity(CCGK002.class, shadowOf(level).getNextStartedActivity()).setup().get();
        RecyclerView path = goods.findViewById(com.ixrirex.firstgrid_android.R.id.path_recycler_view);
        waitFor(() -> path.getChildCount() == 2);
        assertEquals("Main store", ((TextView) path.getChildAt(0).findViewById(R.id.tv_path)).getText().toString());
        assertEquals("Shelf A", ((TextView) path.getChildAt(1).findViewById(R.id.tv_path)).getText().toString());
        assertNotNull(server.lastRequest("GET", "/KWB/70/SPCCB"));
    }

    /** J28: a warehouse with neither sub-warehouses nor locations, and a refused list, are told to the user. */
    @Test
    public void emptyLevelAndRefusedListAreShown() throws Exception {
        server.seed("GET", "/CKB/9/CKB", Collections.singletonMap("CKB", new ArrayList<>()));
        server.seed("GET", "/CKB/9/KWB", Collections.singletonMap("KWB", new ArrayList<>()));
        CCGK001 empty = Robolectric.buildActivity(CCGK001.class,
                new Intent().putExtra("CangKuID", "9").putExtra("CangKuName", "Empty")).setup().get();
        waitFor(() -> empty.getString(R.string.noSubWarehouseLocation).equals(ShadowToast.getTextOfLatestToast()));

        server.refuse("GET", "/CKB/0/CKB", 500, "warehouses unavailable");
        openModule("10012");
        waitFor(() -> "warehouses unavailable".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** J44: stock filtered to my own stock, listed, and one goods row opened to where it lies. */
    @Test
    public void stockFilteredListedAndLocationShown() throws Exception {
        Map<String, Object> place = new HashMap<>();
        place.put("SL", 3);
        place.put("KWLJ", "Main store / Shelf A");
        Map<String, Object> goods = new HashMap<>();
        goods.put("SPBH", "G-100");
        goods.put("SPMC", "Bone screw");
        goods.put("SL", 3);
        goods.put("KCXX", Collections.singletonList(place));
        server.seed("GET", "/SPCCB", Collections.singletonMap("SPCCB", Collections.singletonList(goods)));
        KCCK001 stock = (KCCK001) openModule("10036");

        stock.findViewById(R.id.rl_wq).performClick();
        stock.findViewById(R.id.rl_wdkc).performClick();
        stock.findViewById(R.id.bt_wqqd).performClick();
        ListView list = stock.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(server.lastRequest("GET", "/SPCCB").toString().contains("WDKC"));
        View row = list.getChildAt(0);
        assertEquals("Bone screw", ((TextView) row.findViewById(R.id.tv_spmc)).getText().toString());

        android.view.ViewGroup places = row.findViewById(R.id.ll_kwxx);
        places.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, stock.findViewById(R.id.kcck001_wzkwxx).getVisibility());
        assertEquals("3", ((TextView) stock.findViewById(R.id.tv_kcl)).getText().toString());
    }

    /** J44: brands need a business line first. */
    @Test
    public void brandsNeedABusinessLine() throws Exception {
        KCCK001 stock = (KCCK001) openModule("10036");
        stock.findViewById(R.id.rl_spfl).performClick();
        stock.findViewById(R.id.tv_pp).performClick();
        assertEquals(stock.getString(R.string.PleaseChooseBusinessLine), ShadowToast.getTextOfLatestToast());
    }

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

    /** J31: a whole-warehouse stock-take: name, warehouse from the picker, range, then the order created. */
    @Test
    public void stockTakeCreatedForAWarehouse() throws Exception {
        Map<String, Object> order = new HashMap<>();
        order.put("GUID", 900);
        server.seed("POST", "/KCPDB", Collections.singletonMap("KCPDB", order));
        CKPC001 count = (CKPC001) openModule("10100");
        BaseNavigationViewNew nav = count.findViewById(R.id.navigationView);

        nav.getBtnRight().performClick();
        assertEquals(count.getString(R.string.pleaseInputTakeInventoryName), ShadowToast.getTextOfLatestToast());
        ((TextView) count.findViewById(R.id.et_pancun_name)).setText("Year end");
        Thread.sleep(1100); // the title bar's button takes one tap a second
        nav.getBtnRight().performClick();
        assertEquals(count.getString(R.string.pleaseChoose) + count.getString(R.string.take_inventory_cangku),
                ShadowToast.getTextOfLatestToast());

        count.findViewById(R.id.item_cangku_select).performClick();
        Intent pick = shadowOf(count).getNextStartedActivity();
        assertEquals(CKPC005.class.getName(), pick.getComponent().getClassName());
        CKB main = new CKB();
        main.setGUID(new java.math.BigInteger("7"));
        main.setCKMC("Main store");
        shadowOf(count).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", main));
        assertEquals("Main store", ((TextView) count.findViewById(R.id.tv_cangku)).getText().toString());

        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes one tap per frame
        count.findViewById(R.id.item_pancun_range).performClick();
        Dialog range = ShadowDialog.getLatestDialog();
        View wheel = range.getWindow().getDecorView();
        find(wheel, DatePickerView.class, null).setSelected(2);
        find(wheel, TextView.class, count.getString(android.R.string.ok)).performClick();

        Thread.sleep(1100);
        nav.getBtnRight().performClick();
        waitFor(() -> shadowOf(count).peekNextStartedActivity() != null);
        JsonObject sent = server.lastRequest("POST", "/KCPDB").data.getAsJsonObject().getAsJsonObject("KCPDB");
        assertEquals("0", sent.get("PDFW").getAsString());
        assertEquals("7", sent.get("PDCK").getAsString());
        Intent scan = shadowOf(count).getNextStartedActivity();
        assertEquals(CKPC003.class.getName(), scan.getComponent().getClassName());
        assertEquals("900", scan.getStringExtra("PCID"));
    }

    /** J30: orders awaiting outbound re-check listed, one opened to its re-check screen. */
    @Test
    public void recheckOrdersListedAndOneOpened() throws Exception {
        Map<String, Object> ddb = new HashMap<>();
        ddb.put("GUID", 501);
        ddb.put("DDLX", "1");
        ddb.put("DDBH", "DD501");
        Map<String, Object> page = new HashMap<>();
        page.put("DDB", Collections.singletonList(ddb));
        page.put("Total", 1);
        server.seed("GET", "/CRKDB/DDB/FH", page);
        Activity orders = openModule("10018");
        ListView list = null;
        for (Fragment f : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseCommon001Fragment && f.getView() != null && list == null) {
                list = f.getView().findViewById(R.id.listView);
            }
        }
        assertNotNull(list);
        ListView rows = list;
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0 && rows.getChildCount() > 0);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(CKFH002.class.getName(), next.getComponent().getClassName());
        assertEquals("501", next.getStringExtra("DDID"));

        server.seed("GET", "/DDB/501", Collections.singletonMap("DDB", ddb));
        Robolectric.buildActivity(CKFH002.class, next).setup();
        waitFor(() -> server.lastRequest("GET", "/DDB/501") != null);
    }

    /** J28: a new location created in a location level; its name is required. */
    @Test
    public void locationCreatedWithItsNameRequired() throws Exception {
        server.seed("GET", "/CKB/7/CKB", Collections.singletonMap("CKB", new ArrayList<>()));
        Map<String, Object> kwb = new HashMap<>();
        kwb.put("GUID", 70);
        kwb.put("KWMC", "Shelf A");
        server.seed("GET", "/CKB/7/KWB", Collections.singletonMap("KWB", Collections.singletonList(kwb)));
        server.seed("POST", "/KWB", new HashMap<>());
        CCGK001 level = Robolectric.buildActivity(CCGK001.class,
                new Intent().putExtra("CangKuID", "7").putExtra("CangKuName", "Main store")).setup().get();
        RecyclerView locations = level.findViewById(R.id.recyclerView);
        waitFor(() -> locations.getChildCount() == 1);

        ((BaseNavigationView) level.findViewById(R.id.navigationView)).getBtnRight().performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, create.findViewById(R.id.btn_zck).getVisibility());
        create.findViewById(R.id.btn_kw).performClick();
        Intent form = shadowOf(level).getNextStartedActivity();
        assertEquals(CCGK004.class.getName(), form.getComponent().getClassName());
        assertTrue(form.getBooleanExtra("isKuWei", false));

        CCGK004 newLocation = Robolectric.buildActivity(CCGK004.class, form).setup().get();
        BaseNavigationView nav = newLocation.findViewById(R.id.navigationView);
        nav.getBtnRight().performClick();
        assertEquals(newLocation.getString(R.string.WarehouseLocationNameEmpty), ShadowToast.getTextOfLatestToast());

        ((TextView) newLocation.findViewById(R.id.et_CKMC)).setText("Shelf B");
        ((TextView) newLocation.findViewById(R.id.et_CKMS)).setText("Second shelf");
        Thread.sleep(1100); // the title bar's button takes one tap a second
        nav.getBtnRight().performClick();
        waitFor(newLocation::isFinishing);
        JsonObject sent = server.lastRequest("POST", "/KWB").data.getAsJsonObject().getAsJsonObject("KWB");
        assertEquals("Shelf B", sent.get("KWMC").getAsString());
        assertEquals("7", sent.get("CKID").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(newLocation).getResultCode());
    }
}
