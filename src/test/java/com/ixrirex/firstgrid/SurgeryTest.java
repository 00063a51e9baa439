/*
 * Tests the surgery order, surgery picking and back-to-stock screens under Robolectric against a
 * stub server. Each test seeds the answers a screen will ask for, builds the screen, waits for its
 * lists to fill, then checks the drawn text, the layout at phone size, the intents started and the
 * requests sent. The picking test chains screens by hand: it feeds each started intent, or each
 * activity result, into the next screen, from the order through the choice of location to picking
 * and back to the order. The back-to-stock tests share openBackToStock, which starts its screen
 * from a model parsed from JSON.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017;
import com.ixrirex.firstgrid.activity.ssph.SSPH002;
import com.ixrirex.firstgrid.activity.ssph.SSPH003;
import com.ixrirex.firstgrid.activity.ssph.SSPH00301;
import com.ixrirex.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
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
 * The surgery modules. Surgery orders (ssdd) and surgery picking (ssph) open as the
 * work platform opens them from R.raw.ywptb; goods back to stock (sphk) opens through
 * SPHK001.startAct as the picking screens start it.
 */
@RunWith(RobolectricTestRunner.class)
public class SurgeryTest extends AppTestSupport {

    @Before
    public void signIn() throws Exception {
        // Runs before each test, so each screen opens with its permissions granted and a signed-in
        // user stored.
        grantManifestPermissions();
        seedSignedIn();
    }

    /** Surgery order 601 waiting for its recheck. */
    private void seedSurgeryOrder() {
        // Seeded before SSDD003 is built, because that screen asks for /DDB/601 as it loads.
        server.seed("GET", "/DDB/601", map("DDB", map("GUID", 601, "DDLX", "2", "CJJXSMC", "South Hospital",
                "SHLXR", "Wang Fang", "DDZT", "0", "SHZT", "0")));
    }

    @Test
    public void surgeryOrderListOpensAnOrderWithItsGoods() throws Exception {
        server.seed("GET", "/DDB/DDSH/list", page("DDB", map("GUID", 601, "DDLX", "2", "SHJXSMC", "South Hospital", "DDZT", "0", "SHZT", "0")));
        Activity list = openModule("10003");
        Intent detail = openFirstRow(list);
        assertTrue(texts(firstTabList(list)).contains("601"));
        // The class is named by string; it is the detail screen that the surgery order list
        // starts.
        assertEquals("com.ixrirex.firstgrid.activity.ssdd.SSDD003", detail.getComponent().getClassName());
        assertEquals("601", detail.getStringExtra("DDID"));

        seedSurgeryOrder();
        server.seed("GET", "/CRKDB/CRKMXB/CRKHZ", map("CRKMXB", Arrays.asList(map("SPBH", "SP-6", "SPMC", "Hip stem", "DGSL", 4))));
        Activity order = Robolectric.buildActivity(com.ixrirex.firstgrid.activity.ssdd.SSDD003.class, detail).setup().get();
        ListView rows = order.findViewById(R.id.list_View);
        // Three rows, with the goods row last at index 2, where Hip stem is expected.
        waitFor(() -> rows.getAdapter().getCount() == 3);
        assertTrue(texts(rows.getAdapter().getView(2, null, rows)).contains("Hip stem"));
    }

    /**
     * The picking list opens the order; picking by location takes a location tapped in its outbound
     * warehouse, and the picking is finished there, handing the picked goods back to the order.
     */
    @Test
    public void pickingListOpensTheOrderToPick() throws Exception {
        server.seed("GET", "/DDB/FPDB/CRKDB/list", page("DDB", map("GUID", 701, "DDLX", "2", "SHJXSMC", "East Clinic", "FPDID", 71)));
        Activity list = openModule("10016");
        Intent detail = openFirstRow(list);
        assertTrue(texts(firstTabList(list)).contains("701"));
        assertEquals("com.ixrirex.firstgrid.activity.ssph.SSPH002", detail.getComponent().getClassName());
        assertEquals("701", detail.getStringExtra("DDID"));
        // The row's FPDID 71 reaches the detail screen as the string extra FPFPDID.
        assertEquals("71", detail.getStringExtra("FPFPDID"));

        // Picking by location: a location of the order's outbound warehouse added, handed to picking.
        server.seed("GET", "/DDB/701", map("DDB", map("GUID", 701, "DDLX", "2", "CKCK", Collections.singletonList(map("CKID", 3, "CKMC", "Main")),
                "BWMC", "Knee", "RLMC", "Front", "SHLXR", "Wang Fang", "SHLXRDH", "139", "DDMS", "Fragile", "ZYH", "Z-9", "CWH", "B-12")));
        // No picking records yet, so the list holds only the two information rows and the goods
        // line.
        server.seed("GET", "/DDB/701/CRKDB", map("CRKDB", new ArrayList<>()));
        server.seed("GET", "/CRKDB/CRKMXB/CRKHZ", map("CRKMXB", Collections.singletonList(map("SPID", 7, "SPBH", "SP-7", "DGSL", 2))));
        SSPH002 order = Robolectric.buildActivity(SSPH002.class, detail).setup().get();
        ListView rows = order.findViewById(R.id.list_View);
        waitFor(() -> rows.getAdapter().getCount() == 3);
        // The operation and patient rows, drawn on the phone: a title, each value beside its label,
        // no label without its value, and no blank strip pushing the goods down.
        drawOnPhone(order.getWindow().getDecorView());
        String shown = shownTexts(rows);
        // Each label must be directly followed by its seeded value and a space, the separator
        // shownTexts adds after each text.
        for (String labelled : new String[]{order.getString(R.string.operationInfo), order.getString(R.string.ssbwwz) + " Knee",
                order.getString(R.string.operation_approach_colon) + " Front", order.getString(R.string.shrwz) + " Wang Fang",
                order.getString(R.string.mobile_number_colon) + " 139", order.getString(R.string.remark_colon) + " Fragile",
                order.getString(R.string.zyhwz) + " Z-9", order.getString(R.string.patient_bed_number_colon) + " B-12"}) {
            assertTrue(labelled + " in " + shown, shown.contains(labelled + " "));
        }
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts the
        // label's occurrences. Exactly 1 means it is drawn once.
        assertEquals(1, shown.split(order.getString(R.string.zyhwz), -1).length - 1);
        android.view.ViewGroup operation = (android.view.ViewGroup) rows.getChildAt(0);
        // The operation row may take at most a third of the 1920 px height, that is 640 px.
        assertTrue(operation.getHeight() + " px", operation.getHeight() <= 1920 / 3);
        for (int i = 0; i < operation.getChildCount(); i++) {
            View strip = operation.getChildAt(i);
            // A child passes if it is hidden, has zero height, or shows some text. A visible strip
            // with height but no text fails as blank.
            assertTrue("blank strip " + i, !strip.isShown() || strip.getHeight() == 0 || !shownTexts(strip).trim().isEmpty());
        }
        // The goods row follows on the first screen: its 商品编号 drawn within 1920 px.
        View goodsCode = rows.getChildCount() > 2 ? rows.getChildAt(2).findViewById(R.id.tv_wlbh) : null;
        int[] at = new int[2];
        if (goodsCode != null) goodsCode.getLocationInWindow(at);
        // at[1] is the field's top in the window, so top plus height is its bottom, which must lie
        // within 1920 px.
        assertTrue("商品编号 at " + at[1], goodsCode != null && goodsCode.isShown() && at[1] + goodsCode.getHeight() <= 1920
                && shownTexts(rows.getChildAt(2)).contains(order.getString(R.string.GoodsCodeNum) + "SP-7"));
        tap(operation.findViewById(R.id.tv_remark));
        tap(order.findViewById(R.id.btn_pick));
        // SSPH003 is built from the intent that btn_pick started.
        SSPH003 locations = Robolectric.buildActivity(SSPH003.class, shadowOf(order).getNextStartedActivity()).setup().get();
        // no location yet: nothing to submit
        assertFalse(locations.getBtnTiJiao().isShown());
        tap(locations.findViewById(R.id.tv_add));
        ShadowActivity.IntentForResult add = shadowOf(locations).getNextStartedActivityForResult();
        // The warehouse id comes from the order's CKCK entry, CKID 3.
        assertEquals("3", add.intent.getStringExtra("cangKuID"));
        // Warehouse 3 has no sub-warehouses and one location, GUID 44 (A-01), which has no
        // locations under it, so the picker lists exactly one entry.
        server.seed("GET", "/CKB/3/CKB", map("CKB", new ArrayList<>()));
        server.seed("GET", "/CKB/3/KWB", map("KWB", Collections.singletonList(map("GUID", 44, "KWMC", "A-01", "KWLX", "1"))));
        server.seed("GET", "/KWB/44/KWB", map("KWB", new ArrayList<>()));
        SSPH00301 picker = Robolectric.buildActivity(SSPH00301.class, add.intent).setup().get();
        ListView entries = picker.findViewById(R.id.list_View);
        waitFor(() -> entries.getAdapter().getCount() == 1);
        drawOnPhone(entries.getRootView());
        // the page's title stands over its list, and no blank strip under it
        assertTrue(picker.findViewById(R.id.tv_pagTitle).getBottom() <= entries.getTop());
        android.view.ViewGroup page = (android.view.ViewGroup) entries.getParent();
        // The page's last child must be hidden, leaving no blank strip under the list.
        assertFalse(page.getChildAt(page.getChildCount() - 1).isShown());
        tap(entries.getChildAt(0));
        waitFor(picker::isFinishing);
        // Robolectric does not deliver a result between activities built separately, so the
        // picker's result is handed to SSPH003 by hand.
        shadowOf(locations).receiveResult(add.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        tap(locations.getBtnTiJiao());
        Intent picking = shadowOf(locations).getNextStartedActivity();
        assertEquals(GTYW017.class.getName(), picking.getComponent().getClassName());
        // The chosen location travels as a list holding the BigInteger 44.
        assertEquals(Collections.singletonList(java.math.BigInteger.valueOf(44)), picking.getSerializableExtra("choose_kw"));

        // Picking there: 2 of batch 71 recommended at A-01, both typed as picked; finishing hands them back to the order.
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstGridSettings", 0).edit().putString("YWMKID", "10016").apply();
        server.seed("GET", "/user/customizedFeatureSet", map("customizedSet", new ArrayList<>()));
        // The location row, the allocation row and the two stock rows all share warehouse 3, goods
        // 7 and batch 71.
        server.seed("GET", "/DDB/FPDB/suggest", map("JHTJDB", Collections.singletonList(map("CKID", 3, "CKMC", "Main", "KWID", 44,
                "KWMC", "A-01", "KWLJ", "Main-A-01", "SPID", 7, "SPBH", "SP-7", "SPPHID", 71, "SPPH", "PH-71", "SL", 5, "ZCSL", 0)),
                "XTFPMXB", Collections.singletonList(map("CKID", 3, "SPID", 7, "SPPHID", 71, "WJSL", 2)),
                "commodity_stock", Collections.singletonList(map("CKID", 3, "SPID", 7, "KCSL", 5)),
                "batNumber_stock", Collections.singletonList(map("CKID", 3, "SPPHID", 71, "KCSL", 5))));
        GTYW017 pick = Robolectric.buildActivity(GTYW017.class, picking).setup().get();
        android.support.v7.widget.RecyclerView goods = pick.findViewById(R.id.recyclerView);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
        drawOnPhone(goods.getRootView());
        ((TextView) goods.getChildAt(0).findViewById(R.id.et_YJSL)).setText("2");
        com.ixrirex.firstgrid.activity.gtyw.GTYW017ShouShuAdapter picks = (com.ixrirex.firstgrid.activity.gtyw.GTYW017ShouShuAdapter) goods.getAdapter();
        // Waits until the adapter holds one picked line and isNotify is false before the right
        // button reads the picks.
        waitFor(() -> picks.getPickedList().size() == 1 && !picks.isNotify());
        tap(((com.ixrirex.firstgrid.ui.BaseNavigationViewNew) pick.findViewById(R.id.navigationView)).getBtnRight());
        Intent back = shadowOf(pick).getNextStartedActivity();
        // Finishing returns to SSPH002 with the one picked line under arrPickedJHTJDB.
        assertEquals(SSPH002.class.getName(), back.getComponent().getClassName());
        assertEquals(1, ((List<?>) back.getSerializableExtra("arrPickedJHTJDB")).size());

        // The picked-out tab's orders offer no picking.
        SSPH002 pickedOut = Robolectric.buildActivity(SSPH002.class, new Intent(detail).putExtra("canPick", false)).setup().get();
        // With canPick false, the pick button is GONE and takes no space.
        assertEquals(android.view.View.GONE, pickedOut.findViewById(R.id.btn_pick).getVisibility());
    }

    /** The texts of the views within v that are not hidden, each followed by a space. */
    private static String shownTexts(View v) {
        // A view that is INVISIBLE or GONE adds nothing, and neither does any view under it. A
        // leaf falls back to texts.
        if (v.getVisibility() != View.VISIBLE) return "";
        if (!(v instanceof android.view.ViewGroup)) return texts(v);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(shownTexts(((android.view.ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** Goods back to stock for order 801, as the picking screen starts it: one batch of 3 picked. */
    private Activity openBackToStock(String uniqueCodes) throws Exception {
        // The feature request is refused with code 1 instead of left unseeded. The helper then
        // waits for this request as a sign that the screen has started loading.
        server.refuse("GET", "/user/customizedFeatureSet", 1, "none");
        // One goods line with 3 picked (sl, djsl and dgsl) and 0 back to stock. uniqueCodes is
        // spliced in before the closing brace, so it must be empty or begin with a comma.
        String json = "{\"goods\":[{\"spid\":7,\"spphid\":70,\"kwid\":1,\"spbh\":\"SP-7\",\"spph\":\"B-1\",\"ppmc\":\"Ortho\","
                + "\"kwlj\":\"A-1\",\"sl\":3,\"djsl\":3,\"dgsl\":3,\"hksl\":0" + uniqueCodes + "}]}";
        com.ixrirex.firstgrid.model.FSHModel001 model = new com.google.gson.Gson().fromJson(json, com.ixrirex.firstgrid.model.FSHModel001.class);
        // A plain host activity gives startAct somewhere to start from. The intent it starts is
        // then used to build SPHK001.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.ixrirex.firstgrid.activity.sphk.SPHK001.Companion.startAct(host, model, new HashMap<>(map("DDID", "801")),
                new HashMap<>(map("CRKDB", new com.ixrirex.firstgrid.model.tablemodel.CRKDB(), "CRKMXB", new ArrayList<>())),
                com.ixrirex.firstgrid.activity.sphk.SPHK001.Companion.getSSPH002());
        Intent started = shadowOf(host).getNextStartedActivity();
        Activity sphk = Robolectric.buildActivity(com.ixrirex.firstgrid.activity.sphk.SPHK001.class, started).setup().get();
        waitFor(() -> server.lastRequest("GET", "/user/customizedFeatureSet") != null);
        settle();
        return sphk;
    }

    @Test
    public void backToStockSubmitsTheQuantities() throws Exception {
        // The tests expect the back-to-stock post at /DDB/801/FSH/HK, following the DDID passed to
        // startAct.
        server.seed("POST", "/DDB/801/FSH/HK", map("orderId", 9001));
        Activity sphk = openBackToStock("");
        // The order message includes the 3 picked.
        assertTrue(((TextView) sphk.findViewById(R.id.tv_order_msg)).getText().toString().contains("3"));
        // The goods rows drawn on a phone screen; 2 of the 3 picked typed back to stock.
        android.support.v7.widget.RecyclerView rows = sphk.findViewById(R.id.rv_sphk);
        drawOnPhone(rows);
        assertTrue(texts(rows).contains("SP-7"));
        ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_back_library_num)).setText("2");
        sphk.findViewById(R.id.btn_right).performClick();
        // Waits for the /CRKDB/CKD post, and then expects the back-to-stock post to have been
        // recorded as well.
        waitFor(() -> server.lastRequest("POST", "/CRKDB/CKD") != null);
        StubServer.Recorded sent = server.lastRequest("POST", "/DDB/801/FSH/HK");
        assertNotNull(sent);
        JsonObject row = sent.data.getAsJsonObject().getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals(7, row.get("SPID").getAsInt());
        // HKSL carries the 2 typed in, and SPID carries the model's spid of 7.
        assertEquals(2, row.get("HKSL").getAsInt());
    }

    @Test
    public void backToStockLoweredCountShowsInTheHeadAndAnOverlongCountIsRefused() throws Exception {
        Activity sphk = openBackToStock("");
        android.support.v7.widget.RecyclerView rows = sphk.findViewById(R.id.rv_sphk);
        drawOnPhone(rows);
        ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_back_library_num)).setText("2");
        drawOnPhone(rows);
        // The view holder is looked up again after each layout, because the field seen before
        // layout may have been rebound.
        TextView count = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_back_library_num);
        count.setText("1");
        drawOnPhone(rows);
        // After the count is lowered from 2 to 1, the head at position 0 reads 2.
        assertEquals("待拣数：2", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_excess_pick_num)).getText().toString());
        count = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_back_library_num);
        // 99999999999 is more than the 3 picked and more than an int can hold. It is refused with
        // a toast, and the field keeps the 1 it had.
        count.setText("99999999999");
        assertEquals(sphk.getString(R.string.chaochusuoxushuliang), ShadowToast.getTextOfLatestToast());
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void backToStockWantsEveryUniqueCodeChosen() throws Exception {
        // One unique code, U-1, is listed and none is chosen. Submitting must then be refused with
        // no back-to-stock post, and the screen stays open.
        Activity sphk = openBackToStock(",\"unique_codes\":[{\"codeId\":\"1\",\"code\":\"U-1\"}]");
        sphk.findViewById(R.id.btn_right).performClick();
        waitFor(() -> sphk.getString(R.string.pleaseMakeSureDJSL0).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requests("POST", "/DDB/801/FSH/HK").isEmpty());
        assertFalse(sphk.isFinishing());
    }
}
