/*
 * Robolectric tests that walk through the recovery screens (SHHS), the recovered-goods recheck
 * (HSFH) and the recycle transfer (HSZX with GTYW008 and GTYW009). Each response is seeded on the
 * stub server before the screen asks for it, and the tests then check both what is shown and the
 * bodies posted back. The builders order, goods and record produce the JSON maps, while
 * openFirstRow, openRecheck and next turn one screen's started intent into the next built screen.
 * openScan skips the lists and builds SHHS004 directly from Gson-converted models, so the scan and
 * count cases need no list seeds. A seed must be in place before the request it answers is sent,
 * and that fixes the order of seeds and taps in every test.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.inputmethodservice.Keyboard;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrirex.firstgrid.activity.hsfh.HSFH002;
import com.ixrirex.firstgrid.activity.hsfh.HSFH005;
import com.ixrirex.firstgrid.activity.hszx.HSZX002;
import com.ixrirex.firstgrid.activity.hszx.HSZX003;
import com.ixrirex.firstgrid.activity.hszx.HSZX004;
import com.ixrirex.firstgrid.activity.gtyw.GTYW008;
import com.ixrirex.firstgrid.activity.gtyw.GTYW009;
import com.ixrirex.firstgrid.activity.shhs.SHHS002;
import com.ixrirex.firstgrid.activity.shhs.SHHS004;
import com.ixrirex.firstgrid.activity.shhs.SHHS005;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.FuZhiBenHangWheelView;
import com.ixrirex.stub.server.StubServer;
import com.nlscan.android.scan.ScanManager;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Post-surgery recovery (shhs), the recheck of recovered goods (hsfh) and the
 * recycle transfer (hszx), each from its entry screen in R.raw.ywptb through the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RecoveryCheckTest extends AppTestSupport {

    @Before
    public void signIn() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
    }

    /**
     * Order map keyed by GUID id; order(701) carries BRXM Patient 701. The same map is also turned
     * into a DDB model in openScan.
     */
    private static Map<String, Object> order(long id) {
        Map<String, Object> o = new HashMap<>();
        o.put("GUID", id);
        o.put("DDLX", "1");
        o.put("BRXM", "Patient " + id);
        o.put("YYMC", "City hospital");
        return o;
    }

    /**
     * goods(31, 3) gives SPBH SP-31, SPPH PH31, and SL and WHS both 3. SPID is always 20, so lines
     * differ only by batch, and every history count starts at 0.
     */
    private static Map<String, Object> goods(long spphid, long sl) {
        Map<String, Object> g = new HashMap<>();
        g.put("SPID", 20);
        g.put("SPPHID", spphid);
        g.put("SPBH", "SP-" + spphid);
        g.put("SPMC", "Screw");
        g.put("SPMS", "M3");
        g.put("SPPH", "PH" + spphid);
        g.put("SL", sl);
        g.put("WHS", sl);
        g.put("ZMQS", 0);
        g.put("LCSY", 0);
        g.put("LCHS", 0);
        g.put("YSYSL", 0);
        g.put("YHSSL", 0);
        return g;
    }

    /**
     * Record map with a GUID and SHZT. The tests use SHZT 0 for a pending record and 1 for the
     * record SHHS005 opens.
     */
    private static Map<String, Object> record(long id, String shzt) {
        Map<String, Object> r = new HashMap<>();
        r.put("GUID", id);
        r.put("SHZT", shzt);
        r.put("YHXM", "Tester");
        return r;
    }

    private void seedOrder(long id) {
        server.seed("GET", "/DDB/" + id, Collections.singletonMap("DDB", order(id)));
    }

    /** The first list of the module's tab pager, once it shows rows; its first row tapped. */
    private Intent openFirstRow(Activity top, int pagerId, int listId) throws Exception {
        ViewPager pager = top.findViewById(pagerId);
        // A one-element array holds the list, because the lambda cannot assign a local variable.
        final ListView[] list = new ListView[1];
        waitFor(() -> {
            // The pager may not have created its first page yet, so a missing page counts as not
            // ready.
            View page = pager.getChildAt(0);
            list[0] = page == null ? null : (ListView) page.findViewById(listId);
            // The list is ready only once it has a drawn child past its headers, so that at least
            // one data row can be tapped.
            return list[0] != null && list[0].getChildCount() > list[0].getHeaderViewsCount();
        });
        // Headers come first among the children, so the first data row sits at the header count;
        // with one header, that is child 1.
        int row = list[0].getHeaderViewsCount();
        tap(list[0].getChildAt(row));
        // The tap only records the start. The caller builds the next screen from this intent,
        // which is null if nothing was started.
        return shadowOf(top).getNextStartedActivity();
    }

    private static void typeCode(Activity screen, String code) {
        EditText edit = screen.findViewById(R.id.edit_code);
        edit.setText(code);
        // onEditorAction with IME_ACTION_DONE runs the field's editor-action listener as the
        // keyboard's Done key would, so the code is submitted and not just typed.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** An order to recover opened from the list, a recovered item scanned, the recovery sent. */
    @Test
    public void recoveryOrderOpenedScannedAndSubmitted() throws Exception {
        server.seed("GET", "/CRKDB/DDB/SHHS", Collections.singletonMap("DDB", Collections.singletonList(order(701))));
        Activity top = openModule("10023");
        Intent detail = openFirstRow(top, R.id.viewPager, R.id.listView);
        assertEquals(SHHS002.class.getName(), detail.getComponent().getClassName());
        // The order's GUID 701 is passed on as a string under DDID.
        assertEquals("701", detail.getStringExtra("DDID"));

        seedOrder(701);
        // The order has no records yet, and with one goods line the list holds three rows. The
        // next test adds one record and gets four.
        server.seed("GET", "/DDB/701/CRKDB", Collections.singletonMap("CRKDB", new ArrayList<>()));
        server.seed("GET", "/CRKDB/CRKMXB/HSHZ", Collections.singletonMap("CRKMXB", Collections.singletonList(goods(31, 3))));
        SHHS002 order = Robolectric.buildActivity(SHHS002.class, detail).setup().get();
        ListView rows = order.findViewById(R.id.list_View);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        // The goods summary must be requested with the order id as its DDID parameter.
        assertEquals("701", server.lastRequest("GET", "/CRKDB/CRKMXB/HSHZ").param("DDID"));
        // The list is drawn before its texts are read.
        drawOnPhone(rows);
        assertTrue(texts(rows).contains("SP-31"));

        order.findViewById(R.id.btn_recycle).performClick();
        Intent scan = shadowOf(order).getNextStartedActivity();
        assertEquals(SHHS004.class.getName(), scan.getComponent().getClassName());
        // SHHS004 is built from the intent SHHS002 started, so it receives whatever extras SHHS002
        // put on it.
        SHHS004 recycle = Robolectric.buildActivity(SHHS004.class, scan).setup().get();
        ListView scanned = recycle.findViewById(R.id.lv_content);
        waitFor(() -> scanned.getAdapter() != null);
        assertTrue(rowTexts(scanned).contains("SP-31"));
        // the goods row shows no blank strip where the people rows put their title, label and name
        scanned.setSelection(scanned.getCount() - 1);
        drawOnPhone(recycle.getWindow().getDecorView());
        View goodsRow = scanned.getChildAt(scanned.getChildCount() - 1);
        assertTrue(texts(goodsRow).contains("SP-31"));
        for (int strip : new int[]{R.id.ssdd_ssxx, R.id.tv_txs, R.id.tv_name}) assertFalse(goodsRow.findViewById(strip).isShown());
        // each count after its label (an entered one between its - and +): ordered 3, none left, none before, 3 recovered now, 3 in all
        assertTrue(texts(goodsRow).contains("订购数： 3 未回收： - 0 + 历次回收： 0 历次使用： 0 本次回收： - 3 + 本次使用： - 0 + 回收及使用合计： 3 "));

        Map<String, Object> hit = new HashMap<>();
        hit.put("SPPHID", 31);
        hit.put("SL", 1);
        // The check reply names batch 31, which is on the order, so the scan should be accepted.
        // The error test below answers with 99 instead.
        server.seed("GET", "/CRKDB/CRKMXB/SPJY", Collections.singletonMap("KWSPGLB", hit));
        // The code is only passed through; the outcome rests on the reply seeded above.
        typeCode(recycle, "SP*31&PH%1");
        waitFor(() -> server.lastRequest("GET", "/CRKDB/CRKMXB/SPJY") != null);
        assertEquals("701", server.lastRequest("GET", "/CRKDB/CRKMXB/SPJY").param("DDID"));
        // No toast means no scan error was reported.
        waitFor(() -> server.lastRequest("GET", "/CRKDB/CRKMXB/SPJY") != null && ShadowToast.shownToastCount() == 0);

        server.seed("POST", "/CRKDB/WLDB", new HashMap<>());
        tap(((BaseNavigationView) recycle.findViewById(R.id.uinavigationView)).getBtnRight());   // 提交, drawn over the hidden hand-entry panel
        waitFor(() -> server.lastRequest("POST", "/CRKDB/WLDB") != null);
        JsonObject sent = server.lastRequest("POST", "/CRKDB/WLDB").data.getAsJsonObject();
        // The posted header must carry the order id 701.
        assertEquals(701, sent.getAsJsonObject("CRKDB").get("DDID").getAsLong());
        // the scanned one is used (ZT 3), the other two of the three recovered (ZT 2)
        JsonObject used = sent.getAsJsonArray("CRKMXB").get(0).getAsJsonObject();
        // The entries are read by position: index 0 must be the used one and index 1 the recovered
        // one.
        JsonObject back = sent.getAsJsonArray("CRKMXB").get(1).getAsJsonObject();
        assertEquals("3", used.get("ZT").getAsString());
        assertEquals(1, used.get("SL").getAsInt());
        assertEquals("2", back.get("ZT").getAsString());
        // Worked: SL 1 used plus SL 2 recovered gives the 3 seeded by goods(31, 3).
        assertEquals(2, back.get("SL").getAsInt());
    }

    /** The order's recovery record opens SHHS005, whose "<" is drawn on screen and leaves it. */
    @Test
    public void recoveryRecordIsLeftByItsBackButton() throws Exception {
        server.seed("GET", "/CRKDB/DDB/SHHS", Collections.singletonMap("DDB", Collections.singletonList(order(701))));
        Activity top = openModule("10023");
        Intent detail = openFirstRow(top, R.id.viewPager, R.id.listView);
        seedOrder(701);
        // One record with SHZT 1 adds a row, so the list now holds four.
        server.seed("GET", "/DDB/701/CRKDB", Collections.singletonMap("CRKDB", Collections.singletonList(record(9101, "1"))));
        server.seed("GET", "/CRKDB/CRKMXB/HSHZ", Collections.singletonMap("CRKMXB", Collections.singletonList(goods(31, 3))));
        SHHS002 order = Robolectric.buildActivity(SHHS002.class, detail).setup().get();
        ListView rows = order.findViewById(R.id.list_View);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);
        drawOnPhone(order.getWindow().getDecorView());
        // Tapping the record's tv_jhjl only queues the start of SHHS005. Its responses are seeded
        // next, before that screen is built and asks for them.
        tap(rows.getChildAt(0).findViewById(R.id.tv_jhjl));
        server.seed("GET", "/CRKDB/9101", Collections.singletonMap("CRKDB", record(9101, "1")));
        server.seed("GET", "/CRKDB/9101/WLDB", Collections.singletonMap("WLDB", new HashMap<>()));
        List<Object> lines = new ArrayList<>();   // more than a screen of goods
        // Batches 31 to 45 give fifteen goods lines.
        for (long batch = 31; batch < 46; batch++) lines.add(goods(batch, 1));
        server.seed("GET", "/DDB/701/CRKDB/9101/CRKMXB", Collections.singletonMap("CRKMXB", lines));
        SHHS005 records = Robolectric.buildActivity(SHHS005.class, shadowOf(order).getNextStartedActivity()).setup().get();
        // The wait needs more than fifteen rows in all.
        waitFor(() -> ((ListView) records.findViewById(R.id.shhs005_listView)).getCount() > 15);
        tap(((BaseNavigationView) records.findViewById(R.id.uinavigationView)).getBtnLeft());
        // The back button must finish the screen.
        waitFor(records::isFinishing);
    }

    private SHHS004 openScan(long ddid, Map<String, Object> line) {
        Map<String, Object> o = order(ddid);
        // Each model is made by writing its map to JSON and reading it back with Gson, so only
        // keys that match the model's fields carry over.
        com.ixrirex.firstgrid.model.tablemodel.DDB ddb = new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(o), com.ixrirex.firstgrid.model.tablemodel.DDB.class);
        com.ixrirex.firstgrid.model.tablemodel.CRKMXB goods = new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(line), com.ixrirex.firstgrid.model.tablemodel.CRKMXB.class);
        ArrayList<com.ixrirex.firstgrid.model.tablemodel.CRKMXB> list = new ArrayList<>(Collections.singletonList(goods));
        // The order and a one-item ArrayList of goods travel as extras, so no list screen is
        // needed to reach SHHS004.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SHHS004.class).putExtra("DDB", ddb).putExtra("CRKMXB", list);
        return Robolectric.buildActivity(SHHS004.class, open).setup().get();
    }

    /** Errors: an empty code, a code of goods not on the order, and nothing recovered. */
    @Test
    public void recoveryScanRejectsEmptyAndForeignCodesAndEmptyRecovery() throws Exception {
        SHHS004 recycle = openScan(702, goods(32, 1));
        waitFor(() -> ((ListView) recycle.findViewById(R.id.lv_content)).getAdapter() != null);
        typeCode(recycle, "");
        // This is checked with no wait: the empty code must be refused at once.
        assertEquals(recycle.getString(R.string.tiaomashuzhibunengweikong), ShadowToast.getTextOfLatestToast());

        Map<String, Object> other = new HashMap<>();
        other.put("SPPHID", 99);
        other.put("SL", 1);
        // The check reply names batch 99, which is not the order's batch 32.
        server.seed("GET", "/CRKDB/CRKMXB/SPJY", Collections.singletonMap("KWSPGLB", other));
        typeCode(recycle, "SP*99&PH%1");
        waitFor(() -> recycle.getString(R.string.goods_code_not_in_this_operate).equals(ShadowToast.getTextOfLatestToast()));
        tap(((BaseNavigationView) recycle.findViewById(R.id.uinavigationView)).getBtnLeft());   // "<" in camera mode: 提示 over the question, then 确定
        // The exit question is a DialogFragment found by its tag, exit.
        android.app.Dialog exit = ((android.support.v4.app.DialogFragment) recycle.getSupportFragmentManager().findFragmentByTag("exit")).getDialog();
        TextView title = exit.findViewById(R.id.title), question = exit.findViewById(R.id.message);
        drawOnPhone(title.getRootView());
        // The title and question texts are compared as one string.
        assertEquals("提示 是否放弃本次回收操作？ ", texts(title) + texts(question));
        // The title must be visible, have a height, and end above the question.
        assertTrue(title.isShown() && title.getHeight() > 0 && title.getBottom() <= question.getTop());
        // Confirming leaves the recovery, so the screen must finish.
        tap(exit.findViewById(R.id.btnRight));
        assertTrue(recycle.isFinishing());

        Map<String, Object> done = goods(33, 2);
        done.put("ZMQS", 2);
        done.put("WHS", 1);
        // With ZMQS 2 and WHS 1 on this two-piece line, submitting must be refused with the toast,
        // and WLDB must never be posted.
        SHHS004 nothing = openScan(703, done);
        waitFor(() -> ((ListView) nothing.findViewById(R.id.lv_content)).getAdapter() != null);
        ((BaseNavigationView) nothing.findViewById(R.id.uinavigationView)).getBtnRight().performClick();
        assertEquals("回收数和使用数不能都为0", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("POST", "/CRKDB/WLDB"));
    }

    /** With a hand scanner: a failed read is refused and the screen stays. */
    @Test
    public void recoveryScanByTheHandScannerRefusesAFailedRead() throws Exception {
        // Marks a hand scanner as present so that reads come through deliverScan. The finally
        // block clears the flag even when an assertion fails, so later tests start without a
        // scanner.
        ScanManager.getInstance().setDevicePresent(true);
        try {
            SHHS004 recycle = openScan(704, goods(34, 1));
            waitFor(() -> ((ListView) recycle.findViewById(R.id.lv_content)).getAdapter() != null);
            // An empty read must give the scan-failed toast and leave the screen open.
            ScanManager.getInstance().deliverScan(recycle, "");
            waitFor(() -> recycle.getString(R.string.saomiaoshibaiqingchongshi).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(recycle.isFinishing());
        } finally {
            ScanManager.getInstance().setDevicePresent(false);
        }
    }

    /** Eleven digits typed into a row's recovered count: the field keeps the nine a count can hold, and the screen stays. */
    @Test
    public void elevenDigitsTypedIntoARecoveredCountKeepNineAndTheScreenStays() throws Exception {
        SHHS004 recycle = openScan(705, goods(35, 3));
        ListView scanned = recycle.findViewById(R.id.lv_content);
        waitFor(() -> scanned.getAdapter() != null);
        scanned.setSelection(scanned.getCount() - 1);
        drawOnPhone(recycle.getWindow().getDecorView());
        EditText count = scanned.getChildAt(scanned.getChildCount() - 1).findViewById(R.id.edt_bchs);
        // The field is touched first, as a user would before typing.
        touch(count);
        // Worked: the eleven digits 12345678901 must be cut to the first nine, 123456789, and the
        // screen must not finish.
        count.setText("12345678901");
        assertEquals("123456789", count.getText().toString());
        assertFalse(recycle.isFinishing());
    }

    /**
     * Seeds order ddid with one pending record 901 and goods batch 41, builds HSFH002 from the
     * caller's intent, and ticks the record. ddid must match the intent's DDID, or the seeded
     * paths are not the ones requested.
     */
    private HSFH002 openRecheck(Intent detail, long ddid) throws Exception {
        seedOrder(ddid);
        server.seed("GET", "/DDB/" + ddid + "/CRKDB", Collections.singletonMap("CRKDB", Collections.singletonList(record(901, "0"))));
        server.seed("GET", "/CRKDB/CRKMXB/HSFHHZ", Collections.singletonMap("CRKMXB", Collections.singletonList(goods(41, 2))));
        HSFH002 recheck = Robolectric.buildActivity(HSFH002.class, detail).setup().get();
        ListView rows = recheck.findViewById(R.id.list_View);
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        // the pending record ticked: its goods are asked for again
        tap(rows.getChildAt(0).findViewById(R.id.img_checkBox));
        // Two goods requests are expected: the one made on opening and the one the tick triggers.
        waitFor(() -> server.requests("GET", "/CRKDB/CRKMXB/HSFHHZ").size() == 2);
        return recheck;
    }

    /** An order opened from the recheck list, its pending record passed and the stock-in confirmed. */
    @Test
    public void recheckPassesRecordAndConfirmsStockIn() throws Exception {
        server.seed("GET", "/CRKDB/DDB/FH", Collections.singletonMap("DDB", Collections.singletonList(order(801))));
        Activity top = openModule("10024");
        Intent detail = openFirstRow(top, R.id.viewPager, R.id.listView);
        assertEquals(HSFH002.class.getName(), detail.getComponent().getClassName());
        // HSFH002 is told it was opened from HSFH001.
        assertEquals("HSFH001", detail.getStringExtra("isFromPag"));

        HSFH002 recheck = openRecheck(detail, 801);
        // the operation row: no 备注： with nothing after it, no blank strip for the order's remark
        ListView rows = recheck.findViewById(R.id.list_View);
        drawOnPhone(rows.getRootView());
        assertFalse(findText(rows, recheck.getString(R.string.remark_colon)).isShown());
        assertFalse(rows.findViewById(R.id.rl_order_mark).isShown());
        // The append template for record 901 is answered false before the pass is sent.
        server.seed("GET", "/template_recycle_append/901", Collections.singletonMap("template_recycle_append", false));
        server.seed("POST", "/CRKDSHB", new HashMap<>());
        server.seed("PUT", "/KWSPGLB/SPCCB", new HashMap<>());
        recheck.findViewById(R.id.btn_pass).performClick();
        // The refused-recheck test below shows this PUT is not sent when the check fails, so its
        // arrival means the check was posted.
        waitFor(() -> server.lastRequest("PUT", "/KWSPGLB/SPCCB") != null);
        JsonObject check = server.lastRequest("POST", "/CRKDSHB").data.getAsJsonObject();
        JsonObject shb = check.getAsJsonArray("CRKDSHB").get(0).getAsJsonObject();
        // Passing posts SHZT 1 for record 901, whereas the transfer test posts 3.
        assertEquals("1", shb.get("SHZT").getAsString());
        assertEquals(901, shb.get("CRKDID").getAsLong());
        Intent[] guide = new Intent[1];
        // The guide screen starts only after the replies, so the start queue is polled; the array
        // lets the lambda keep the intent it takes.
        waitFor(() -> (guide[0] = shadowOf(recheck).getNextStartedActivity()) != null);
        assertEquals(HSFH005.class.getName(), guide[0].getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(HSFH005.class, guide[0]).setup().get());
    }

    /** Error: a refused recheck leaves the screen where it is. */
    @Test
    public void refusedRecheckOpensNoGuide() throws Exception {
        // Opened by intent rather than through the module list; DDID 802 matches the ddid handed
        // to openRecheck.
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), HSFH002.class).putExtra("DDID", "802").putExtra("isFromPag", "HSFH001");
        HSFH002 recheck = openRecheck(detail, 802);
        server.seed("GET", "/template_recycle_append/901", Collections.singletonMap("template_recycle_append", false));
        server.refuse("POST", "/CRKDSHB", 500, "recheck refused");
        recheck.findViewById(R.id.btn_pass).performClick();
        waitFor(() -> server.lastRequest("POST", "/CRKDSHB") != null);
        waitFor(() -> ShadowToast.showedToast("recheck refused"));
        // A refused check must stop both the stock PUT and the guide screen.
        assertNull(server.lastRequest("PUT", "/KWSPGLB/SPCCB"));
        assertNull(shadowOf(recheck).getNextStartedActivity());
    }

    /** The screen the activity started, built from the intent it was started with. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity takes the intent off the queue, so each call sees the next start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View rightButton(Activity screen) {
        return ((BaseNavigationView) screen.findViewById(R.id.uinavigationView)).getBtnRight();
    }

    /**
     * A recovered record moved to another order from the module's tile: the order picked, its
     * transfer detail, the picking suggestion for it (GTYW008), the pick counted by a batch's quantity
     * box (GTYW009), the picked goods listed (HSZX003), the transfer sent.
     */
    @Test
    public void recoveredGoodsMovedToAnotherOrder() throws Exception {
        server.seed("GET", "/CRKDB/DDB/FH", Collections.singletonMap("DDB", Collections.singletonList(order(811))));
        Activity top = openModule("10025");
        // The transfer module uses its own pager and list ids.
        Intent detail = openFirstRow(top, R.id.vp_hszx, R.id.list);
        assertEquals("HSZX001", detail.getStringExtra("isFromPag"));

        HSFH002 source = openRecheck(detail, 811);
        server.seed("GET", "/CRKDB/DDB/ZX", Collections.singletonMap("DDB", Collections.singletonList(order(812))));
        // The list of target orders is seeded before btn_transfer asks for it.
        tap(source.findViewById(R.id.btn_transfer));
        HSZX002 orders = next(source, HSZX002.class);
        ListView list = orders.findViewById(R.id.hxzx002_listView);
        waitFor(() -> list.getChildCount() > 0);
        // The ticked record's GUID is sent as the array text [901] under CRKDID.
        assertEquals("[901]", server.lastRequest("GET", "/CRKDB/DDB/ZX").param("CRKDID"));

        // order 812 takes the goods out of its warehouse 5
        Map<String, Object> target = order(812);
        target.put("CKCK", Collections.singletonList(map("CKID", 5, "CKMC", "Main")));
        server.seed("GET", "/DDB/812", Collections.singletonMap("DDB", target));
        Map<String, Object> line = goods(41, 2);
        // Five counts are zeroed and DGSL is set to 2 on the goods line for order 812.
        for (String count : new String[]{"WPHSL", "YJHSL", "DFHSL", "YCKSL", "YFHSL"}) line.put(count, 0);
        line.put("DGSL", 2);
        server.seed("GET", "/CRKDB/CRKMXB/CRKHZ", Collections.singletonMap("CRKMXB", Collections.singletonList(line)));
        server.seed("GET", "/DDB/812/CRKDB", Collections.singletonMap("CRKDB", new ArrayList<>()));
        tap(list.getChildAt(0));
        HSZX003 confirm = next(orders, HSZX003.class);
        // The test waits for the target's record request before settling and moving on.
        waitFor(() -> server.lastRequest("GET", "/DDB/812/CRKDB") != null);
        settle();
        tap(rightButton(confirm));
        HSZX004 transfer = next(confirm, HSZX004.class);

        // the picking suggestion for order 812: batch PH41 at location A-01-02
        Map<String, Object> batch = map("KWID", 61, "SPBH", "SP-41", "SPID", 20, "SPPHID", 41, "SPPH", "PH41", "KCSL", 2);
        server.seed("GET", "/DDB/812/SPCCB/JHTJDB", Collections.singletonMap("JHTJDB", Collections.singletonList(
                map("KWLJ", "A-01-02", "SXSL", 2, "PHXQ", Collections.singletonList(batch)))));
        tap(rightButton(transfer));
        GTYW008 suggestion = next(transfer, GTYW008.class);
        // The right button is tapped only once it is enabled.
        waitFor(() -> rightButton(suggestion).isEnabled());
        // The suggestion must be requested with JXJH 0.
        assertEquals("0", server.lastRequest("GET", "/DDB/812/SPCCB/JHTJDB").param("JXJH"));
        tap(rightButton(suggestion));
        GTYW009 picking = next(suggestion, GTYW009.class);

        // one of the two pieces typed into the batch's quantity box (the app's keyboard); the
        // short pick is confirmed
        tap(picking.findViewById(R.id.edt_sl));
        drawOnPhone(picking.getWindow().getDecorView());
        ((EditText) picking.findViewById(R.id.edt_sl)).setText("1");
        // Done is sent through picking.keyPressed with the Keyboard constant, as the app's
        // on-screen keyboard would send it.
        picking.keyPressed(Keyboard.KEYCODE_DONE);
        tap(rightButton(picking));
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                picking.getSupportFragmentManager().findFragmentByTag("warning");
        // Typing 1 of the suggested 2 is a short pick, so a warning dialog appears. Its right
        // button confirms and leads back to HSZX003.
        tap(dialog.getDialog().findViewById(R.id.btnRight));
        HSZX003 done = next(picking, HSZX003.class);
        // the goods list, scrolled down to, shows the piece picked before Finish
        ListView picked = done.findViewById(R.id.slv_ssph002);
        picked.setSelection(picked.getAdapter().getCount() - 1);
        drawOnPhone(picked.getRootView());
        View pickedCount = picked.getChildAt(picked.getChildCount() - 1).findViewById(R.id.tv_yjh);
        tap(pickedCount);
        // The one piece picked must show as 1.
        assertEquals("1", ((TextView) pickedCount).getText().toString());
        server.seed("POST", "/CRKDSHB/ZX", new HashMap<>());
        tap(rightButton(done));
        waitFor(() -> server.lastRequest("POST", "/CRKDSHB/ZX") != null);
        JsonObject sent = server.lastRequest("POST", "/CRKDSHB/ZX").data.getAsJsonObject();
        // The transfer must post SHZT 3 for record 901, with order 812 as the target.
        assertEquals("3", sent.getAsJsonArray("CRKDSHB").get(0).getAsJsonObject().get("SHZT").getAsString());
        assertEquals(901, sent.getAsJsonArray("CRKDSHB").get(0).getAsJsonObject().get("CRKDID").getAsLong());
        assertEquals(812, sent.getAsJsonObject("CRKDB").get("DDID").getAsLong());
    }

    /** GTYW009: the active location's batch text lists the other batches on the wheel; the second one picked takes the row. */
    @Test
    public void anotherBatchIsPickedFromTheBatchText() throws Exception {
        // The module id 10025 is written into FirstGridSettings by hand, because this test skips
        // openModule. apply makes it visible to later reads within the process at once.
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstGridSettings", 0).edit().putString("YWMKID", "10025").apply();
        Map<String, Object> target = order(812);
        target.put("CKCK", Collections.singletonList(map("CKID", 5, "CKMC", "Main")));
        com.google.gson.Gson gson = new com.google.gson.Gson();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GTYW008.class).putExtra("DDB", gson.fromJson(gson.toJson(target), com.ixrirex.firstgrid.model.tablemodel.DDB.class));
        Map<String, Object> batch = map("KWID", 61, "SPBH", "SP-41", "SPID", 20, "SPPHID", 41, "SPPH", "PH41", "KCSL", 2);
        server.seed("GET", "/DDB/812/SPCCB/JHTJDB", Collections.singletonMap("JHTJDB", Collections.singletonList(
                map("KWLJ", "A-01-02", "SXSL", 2, "PHXQ", Collections.singletonList(batch)))));
        GTYW008 suggestion = Robolectric.buildActivity(GTYW008.class, open).setup().get();
        waitFor(() -> rightButton(suggestion).isEnabled());
        tap(rightButton(suggestion));
        GTYW009 picking = next(suggestion, GTYW009.class);

        // Two other batches of the same goods, 42 and 43, are offered for the location.
        server.seed("GET", "/FZBH", Collections.singletonMap("SPCCB", Arrays.asList(
                map("SPID", 20, "SPPHID", 42, "SPBH", "SP-41", "SPPH", "PH42", "SL", 3),
                map("SPID", 20, "SPPHID", 43, "SPBH", "SP-41", "SPPH", "PH43", "SL", 4))));
        // the started-for-result queue is the app's, not the screen's: it still holds GTYW008's start of GTYW009
        while (shadowOf(picking).getNextStartedActivityForResult() != null) continue;
        // Tapping the batch text must request /FZBH and then start the wheel for a result.
        tap(picking.findViewById(R.id.txt_spph));
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (asked[0] = shadowOf(picking).getNextStartedActivityForResult()) != null);
        StubServer.Recorded sent = server.lastRequest("GET", "/FZBH");
        // The request must carry location 61, goods 20 and the current batch, with SPPH read in
        // its quoted form.
        assertEquals("61 20 \"PH41\"", sent.param("KWID") + " " + sent.param("SPID") + " " + sent.param("SPPH"));
        // The wheel must be started with request code 2.
        assertEquals(FuZhiBenHangWheelView.class.getName() + " 2", asked[0].intent.getComponent().getClassName() + " " + asked[0].requestCode);
        FuZhiBenHangWheelView wheel = Robolectric.buildActivity(FuZhiBenHangWheelView.class, asked[0].intent).setup().get();
        View rows = wheel.findViewById(R.id.wheelView);
        // The wheel lists the clearing entry first, then PH42 and PH43.
        assertEquals(wheel.getString(R.string.qingchupihao) + " PH42 PH43", texts(rows).trim());
        drawOnPhone(rows.getRootView());
        // Worked: row 0 is the clearing entry and row 1 is PH42, so scrolling down two row heights
        // lands on PH43.
        rows.scrollTo(0, ((ViewGroup) ((ViewGroup) rows).getChildAt(0)).getChildAt(0).getHeight() * 2);   // two rows down: PH43
        // An up event ends the scroll, as lifting a finger would.
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        tap(wheel.findViewById(R.id.btn_complete));
        ShadowActivity done = shadowOf(wheel);
        // The wheel's result is passed back together with the intent it was started with.
        shadowOf(picking).receiveResult(asked[0].intent, done.getResultCode(), done.getResultIntent());
        drawOnPhone(picking.getWindow().getDecorView());
        assertEquals("PH43", ((TextView) picking.findViewById(R.id.txt_spph)).getText().toString());
    }

    /** Outside pending review, a ticked record's goods are fetched again and the list shows every fetched row. */
    @Test
    public void recoveredRecordTickedListsAllItsRefetchedGoods() throws Exception {
        server.seed("GET", "/CRKDB/DDB/FH", Collections.singletonMap("DDB", Collections.singletonList(order(813))));
        Activity top = openModule("10025");
        Intent detail = openFirstRow(top, R.id.vp_hszx, R.id.list);
        seedOrder(813);
        server.seed("GET", "/DDB/813/CRKDB", Collections.singletonMap("CRKDB", Collections.singletonList(record(901, "0"))));
        server.seed("GET", "/CRKDB/CRKMXB/HSFHHZ", Collections.singletonMap("CRKMXB", Collections.singletonList(goods(41, 2))));
        HSFH002 recheck = Robolectric.buildActivity(HSFH002.class, detail).setup().get();
        ListView rows = recheck.findViewById(R.id.list_View);
        waitFor(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        // Reseeded after the first load, so only the refetch caused by ticking returns the second
        // batch, 42.
        server.seed("GET", "/CRKDB/CRKMXB/HSFHHZ", Collections.singletonMap("CRKMXB", Arrays.asList(goods(41, 2), goods(42, 1))));
        tap(rows.getChildAt(0).findViewById(R.id.img_checkBox));
        waitFor(() -> server.requests("GET", "/CRKDB/CRKMXB/HSFHHZ").size() == 2);
        settle();
        StringBuilder shown = new StringBuilder();
        // Every adapter position is built with getView, so rows scrolled off screen are checked
        // too.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) shown.append(texts(rows.getAdapter().getView(i, null, rows)));
        assertTrue(shown.toString(), shown.toString().contains("SP-41") && shown.toString().contains("SP-42"));
    }

    /** Rebuilt by the system (the phone turned, the process restored), each recycle-transfer tab still asks for its own state. */
    @Test
    public void recycleTransferTabsKeepTheirStateFilterWhenTheScreenIsRebuilt() throws Exception {
        server.seed("GET", "/CRKDB/DDB/FH", Collections.singletonMap("DDB", Collections.singletonList(order(814))));
        Activity top = openModule("10025");
        // Two list requests are expected before the rebuild.
        waitFor(() -> server.requests("GET", "/CRKDB/DDB/FH").size() == 2);
        // recreate rebuilds the activity the way a configuration change does, and two more list
        // requests must follow.
        top.recreate();
        waitFor(() -> server.requests("GET", "/CRKDB/DDB/FH").size() == 4);
        List<String> states = new ArrayList<>();
        for (StubServer.Recorded r : server.requests("GET", "/CRKDB/DDB/FH")) {
            JsonElement shzt = body(r).getAsJsonObject("CRKDB").get("SHZT");
            // A body without SHZT is recorded as none, which fails the check below.
            states.add(shzt == null ? "none" : shzt.getAsJsonArray().get(0).getAsString());
        }
        Collections.sort(states);
        // Once sorted, the four states must be 0 twice and 3 twice. The check does not tie any
        // state to a particular tab, or to before or after the rebuild.
        assertEquals(Arrays.asList("0", "0", "3", "3"), states);
    }
}
