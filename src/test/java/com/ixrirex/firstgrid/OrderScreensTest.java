/*
 * Robolectric tests drive order screens that build their rows through list adapters. These cover
 * CKFH002's re-check, TBCK002's transfer outbound, TBRK002 through BHRK003 and GTYW004 for
 * stock-in, SSPH002's picking with SSPH003 and SSPH004, and SSDD003. Stub replies are seeded per
 * endpoint before each screen opens. The tests then inflate rows straight from the adapter with
 * row, tap buttons, and check the JSON bodies the screens POST. Where one screen hands over to the
 * next, either the recorded intent or one built to carry the same extras is replayed into the next
 * activity, so each flow is checked one screen at a time.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrirex.firstgrid.activity.bhrk.BHRK003;
import com.ixrirex.firstgrid.activity.ckfh.CKFH001;
import com.ixrirex.firstgrid.activity.ckfh.CKFH002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW001;
import com.ixrirex.firstgrid.activity.gtyw.GTYW004;
import com.ixrirex.firstgrid.activity.gtyw.GTYW012;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017ItemModel;
import com.ixrirex.firstgrid.activity.ssdd.SSDD003;
import com.ixrirex.firstgrid.activity.ssph.SSPH001;
import com.ixrirex.firstgrid.activity.ssph.SSPH002;
import com.ixrirex.firstgrid.activity.ssph.SSPH003;
import com.ixrirex.firstgrid.activity.ssph.SSPH004;
import com.ixrirex.firstgrid.activity.tbck.TBCK002;
import com.ixrirex.firstgrid.activity.tbrk.TBRK002;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;
import com.ixrirex.firstgrid.model.tablemodel.KWB;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.BaseTitleBarView;
import com.ixrirex.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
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
 * The order screens that host their adapters: outbound re-check (CKFH002), transfer outbound
 * (TBCK002), transfer receiving (TBRK002 -> GTYW001 -> BHRK003 -> GTYW004), surgery picking
 * (SSPH002 -> SSPH003 / SSPH004 -> SSPH002 submit) and the surgery order detail (SSDD003).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest extends AppTestSupport {

    @Before
    public void signIn() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
    }

    private static View row(ListView rows, int position) {
        // getView with a null convertView inflates a fresh row for the position. Rows can then be
        // read and clicked without layout or scrolling, though the view is not attached to the
        // list.
        return rows.getAdapter().getView(position, null, rows);
    }

    private void setModule(String code) {
        // Mode 0 is MODE_PRIVATE. apply updates the in-memory preferences at once, so the screen
        // opened next reads the module code.
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstGridSettings", 0).edit()
                .putString("YWMKID", code).apply();
    }

    /** Order 501 waiting for its re-check: one picking record to review and one goods line. */
    private CKFH002 openRecheck() throws Exception {
        // CKSHZT "0" and consignee Li Lei. The goods-check endpoint CKFHHZ is seeded with the same
        // line as CRKHZ.
        server.seed("GET", "/DDB/501", map("DDB", map("GUID", 501, "DDLX", "1", "CKSHZT", "0", "SHLXR", "Li Lei")));
        server.seed("GET", "/DDB/501/CRKDB", map("CRKDB", Collections.singletonList(map("GUID", 51, "YHXM", "Han Mei", "SHZT", "0"))));
        server.seed("GET", "/CRKDB/CRKMXB/CRKHZ", map("CRKMXB", Collections.singletonList(map("SPBH", "SP-7", "SPMC", "Bone screw", "DGSL", 4))));
        server.seed("GET", "/CRKDB/CRKMXB/CKFHHZ", map("CRKMXB", Collections.singletonList(map("SPBH", "SP-7", "SPMC", "Bone screw", "DGSL", 4))));
        // mTitle carries the waiting-for-re-check string. The "done" screen in
        // recheckReturnsWithoutTheGoodsCheck omits it and shows no bottom bar.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CKFH002.class).putExtra("DDID", "501")
                .putExtra("mTitle", RuntimeEnvironment.getApplication().getString(R.string.waitInnerRecheck));
        CKFH002 recheck = Robolectric.buildActivity(CKFH002.class, intent).setup().get();
        ListView rows = recheck.findViewById(R.id.list_View);
        // Address, the record, the two notification rows, the goods.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 5);
        assertEquals("Li Lei", ((TextView) row(rows, 0).findViewById(R.id.tv_shr)).getText().toString());
        // Row 1 is picking record 51. Ticking it sends the goods check, and openRecheck returns
        // only once that request has arrived.
        row(rows, 1).findViewById(R.id.img_checkBox).performClick();
        waitFor(() -> server.lastRequest("GET", "/CRKDB/CRKMXB/CKFHHZ") != null);
        return recheck;
    }

    /** A ticked picking record passes the re-check, which reaches the server, and the list opens again. */
    @Test
    public void recheckPassesTheTickedRecord() throws Exception {
        // The FSH and review replies are seeded before opening, since passing POSTs to both.
        server.seed("POST", "/DDB/501/FSH", map("goods", new ArrayList<>()));
        server.seed("POST", "/CRKDSHB", map());
        CKFH002 recheck = openRecheck();
        // The goods-check request must name record 51.
        assertTrue(body(server.lastRequest("GET", "/CRKDB/CRKMXB/CKFHHZ")).toString().contains("51"));

        recheck.findViewById(R.id.btn_pass).performClick();
        waitFor(() -> server.lastRequest("POST", "/CRKDSHB") != null);
        JsonObject sent = server.lastRequest("POST", "/CRKDSHB").data.getAsJsonObject();
        // The first CRKDSHB entry carries record 51 and SHZT "1" for a pass; refusing sends "2".
        JsonObject record = sent.getAsJsonArray("CRKDSHB").get(0).getAsJsonObject();
        assertEquals("51", record.get("CRKDID").getAsString());
        assertEquals("1", record.get("SHZT").getAsString());
        assertNotNull(server.lastRequest("POST", "/DDB/501/FSH"));
        waitFor(() -> shadowOf(recheck).peekNextStartedActivity() != null);
        // After passing, the screen starts CKFH001.
        assertEquals(CKFH001.class.getName(), shadowOf(recheck).getNextStartedActivity().getComponent().getClassName());
    }

    /** A returned record skips the goods check; a finished re-check offers no buttons. */
    @Test
    public void recheckReturnsWithoutTheGoodsCheck() throws Exception {
        server.seed("POST", "/CRKDSHB", map());
        CKFH002 recheck = openRecheck();
        recheck.findViewById(R.id.btn_refuse).performClick();
        waitFor(() -> server.lastRequest("POST", "/CRKDSHB") != null);
        JsonObject record = server.lastRequest("POST", "/CRKDSHB").data.getAsJsonObject()
                .getAsJsonArray("CRKDSHB").get(0).getAsJsonObject();
        assertEquals("2", record.get("SHZT").getAsString());
        // A refusal sends no FSH request for order 501.
        assertTrue(server.requests("POST", "/DDB/501/FSH").isEmpty());

        // Opened without mTitle, so the bottom bar with the pass and refuse buttons is not
        // visible.
        CKFH002 done = Robolectric.buildActivity(CKFH002.class, new Intent().putExtra("DDID", "501")).setup().get();
        assertFalse(done.findViewById(R.id.ly_bottom).getVisibility() == View.VISIBLE);
    }

    /** The transfer order's details, picking record and goods; a record opens its document. */
    @Test
    public void transferOutboundShowsItsPickingRecords() throws Exception {
        server.seed("GET", "/DDB/601", map("DDB", map("GUID", 601, "DDLX", "7", "CKCKMC", "Main store", "CGLXRXM", "Li Lei")));
        server.seed("GET", "/DDB/601/CRKDB", map("CRKDB", Collections.singletonList(map("GUID", 6101, "YHXM", "Han Mei", "SHZT", "1"))));
        server.seed("GET", "/CRKDB/CRKMXB/CRKHZ", map("CRKMXB", Collections.singletonList(map("SPBH", "SP-7", "SPMC", "Bone screw", "YFHSL", 3))));
        TBCK002 order = Robolectric.buildActivity(TBCK002.class, new Intent().putExtra("DDID", "601")).setup().get();
        ListView rows = order.findViewById(R.id.list_View);
        // Three rows: the order's details, picking record 6101 and the goods line.
        waitFor(() -> rows.getAdapter().getCount() == 3);
        assertEquals("Li Lei", ((TextView) row(rows, 0).findViewById(R.id.tv_SQR_Value)).getText().toString());
        assertEquals("Han Mei", ((TextView) row(rows, 1).findViewById(R.id.tv_ckczr)).getText().toString());
        assertEquals("3", ((TextView) row(rows, 2).findViewById(R.id.tv_yfh)).getText().toString());

        // Tapping the record's link starts GTYW012 with the record's GUID, 6101, as "CKDH".
        row(rows, 1).findViewById(R.id.tv_jhjl).performClick();
        Intent record = shadowOf(order).getNextStartedActivity();
        assertEquals(GTYW012.class.getName(), record.getComponent().getClassName());
        assertEquals("6101", record.getStringExtra("CKDH"));
    }

    /** Hands BHRK003's goods to GTYW004 and confirms there; returns the stock-in document sent. */
    private JsonObject putIntoStock(BHRK003 entry) throws Exception {
        // The RKD reply is seeded first, because confirming the dialog POSTs to it.
        server.seed("POST", "/CRKDB/RKD", map());
        ((BaseNavigationViewNew) entry.findViewById(R.id.uinavigationView)).getBtnRight().performClick();
        // BHRK003's right button must start GTYW004, and the recorded intent is replayed to open
        // it.
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(GTYW004.class.getName(), next.getComponent().getClassName());
        GTYW004 confirm = Robolectric.buildActivity(GTYW004.class, next).setup().get();
        ((BaseNavigationView) confirm.findViewById(R.id.uinavigationView)).getBtnRight().performClick();
        // Running posted main-thread work lets the confirmation dialog tagged "100" be added
        // before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                confirm.getSupportFragmentManager().findFragmentByTag("100");
        // The dialog's right button sends the stock-in; the JSON body of the last RKD POST is
        // returned.
        dialog.getDialog().findViewById(R.id.btnRight).performClick();
        waitFor(() -> server.lastRequest("POST", "/CRKDB/RKD") != null);
        return server.lastRequest("POST", "/CRKDB/RKD").data.getAsJsonObject();
    }

    /** BHRK003 as GTYW001 opens it: the order, its goods and the chosen location. */
    private Intent stockInEntry(DDB order, ArrayList<CRKMXB> goods) {
        // Location 44, named A-01, of type "1"; every stock-in line sent later carries KWID 44.
        KWB kwb = new KWB();
        kwb.setGUID(BigInteger.valueOf(44));
        kwb.setKWMC("A-01");
        kwb.setKWLX("1");
        // The extras carry the order, its goods and the location, plus strName, which the rows
        // show, and WLDH.
        return new Intent(RuntimeEnvironment.getApplication(), BHRK003.class)
                .putExtra("DDB", order).putExtra("CRKMXB", goods).putExtra("KWB", kwb)
                .putExtra("strName", "North store-A-01").putExtra("WLDH", "WL-31");
    }

    /** A shipment waiting to be received goes into the inbound warehouse's location and is sent. */
    @Test
    @SuppressWarnings("unchecked")
    public void transferReceivingSendsTheStockIn() throws Exception {
        setModule("10194");
        server.seed("GET", "/WLDB/31", map("WLDB", map("GUID", 31, "DDID", 601)));
        // The order's inbound warehouse is 9, which TBRK002 must pass on as "cangKuID".
        server.seed("GET", "/DDB/601", map("DDB", map("GUID", 601, "DDLX", "7", "RKCKID", 9, "RKCKMC", "North store")));
        server.seed("GET", "/CRKDB/CRKMXB/CRKHZ", map("CRKMXB", Collections.singletonList(map("SPID", 8, "SPBH", "SP-8", "SPMC", "Bone plate", "SL", 6))));
        // selectState holds the waiting-for-stock-in string. receivedShipmentOffersNoStockIn
        // passes the already-stocked string and expects the right button hidden.
        Intent detail = new Intent().putExtra("numDDID", "31").putExtra("wldh", "WL-31")
                .putExtra("selectState", RuntimeEnvironment.getApplication().getString(R.string.stockIn_waitingStockIn));
        TBRK002 order = Robolectric.buildActivity(TBRK002.class, detail).setup().get();
        ListView goods = order.findViewById(R.id.section_ListView);
        waitFor(() -> goods.getAdapter().getCount() == 1);

        ((BaseTitleBarView) order.findViewById(R.id.navigationView)).getBtnRight().performClick();
        Intent locations = shadowOf(order).getNextStartedActivity();
        assertEquals(GTYW001.class.getName(), locations.getComponent().getClassName());
        assertEquals("9", locations.getStringExtra("cangKuID"));
        assertEquals("WL-31", locations.getStringExtra("wuLiuDanHao"));

        // GTYW001 is not opened; the DDB and crkmxbList extras TBRK002 gave it go straight into
        // BHRK003 through stockInEntry.
        JsonObject sent = putIntoStock(Robolectric.buildActivity(BHRK003.class, stockInEntry(
                (DDB) locations.getSerializableExtra("DDB"), (ArrayList<CRKMXB>) locations.getSerializableExtra("crkmxbList"))).setup().get());
        assertEquals("7", sent.getAsJsonObject("CRKDB").get("DDLX").getAsString());
        // DDID 601 comes from the shipment WLDB 31. The line's KWID 44 comes from the chosen
        // location and its SL 6 from the CRKHZ goods.
        assertEquals(601, sent.getAsJsonObject("CRKDB").get("DDID").getAsInt());
        JsonObject line = sent.getAsJsonArray("CRKMXB").get(0).getAsJsonObject();
        assertEquals(44, line.get("KWID").getAsInt());
        assertEquals(6, line.get("SL").getAsInt());
    }

    /** A shipment already received offers no stock-in. */
    @Test
    public void receivedShipmentOffersNoStockIn() throws Exception {
        TBRK002 order = Robolectric.buildActivity(TBRK002.class, new Intent().putExtra("numDDID", "31")
                .putExtra("selectState", RuntimeEnvironment.getApplication().getString(R.string.stockIn_haveStockIn))).setup().get();
        // The already-stocked state hides the right button, so no stock-in can start.
        assertFalse(((BaseTitleBarView) order.findViewById(R.id.navigationView)).getBtnRight().getVisibility() == View.VISIBLE);
    }

    /**
     * Order 801 of type "1", the DDLX that the sent stock-in document must carry.
     */
    private static DDB stockUpOrder() {
        DDB order = new DDB();
        order.setGUID(BigInteger.valueOf(801));
        order.setDDLX("1");
        order.setSHJXSMC("North Medical");
        return order;
    }

    /**
     * Builds one shipped goods line: shipped(5, "SP-5", 3) is goods 5, code SP-5, quantity 3.
     */
    private static CRKMXB shipped(long spid, String spbh, long sl) {
        CRKMXB goods = new CRKMXB();
        goods.setSPID(BigInteger.valueOf(spid));
        goods.setSPBH(spbh);
        goods.setSL(sl);
        return goods;
    }

    /** The shipped goods fill the chosen location, a quantity is changed, and the stock-in is sent. */
    @Test
    public void stockInEntrySendsTheEditedQuantities() throws Exception {
        setModule("10020");
        BHRK003 entry = Robolectric.buildActivity(BHRK003.class, stockInEntry(stockUpOrder(),
                new ArrayList<>(Arrays.asList(shipped(5, "SP-5", 3), shipped(6, "SP-6", 2))))).setup().get();
        ListView rows = entry.findViewById(R.id.lv_content);
        assertEquals(2, rows.getAdapter().getCount());
        View first = row(rows, 0);
        assertTrue(texts(first).contains("North store-A-01"));
        // A shipped quantity of 3 shows as "x3" in the editable field.
        assertEquals("x3", ((TextView) first.findViewById(R.id.edt_sl)).getText().toString());

        com.ixrirex.firstgrid.ui.fgcontrollers.FGEditText quantity = first.findViewById(R.id.edt_sl);
        // Besides the new text, the screen is handed the field and its position (section 0, row
        // 0), so the edit is written back to the first line.
        quantity.setText("1");
        entry.setEdtSL(quantity);
        entry.setEdtSection(0);
        entry.setEdtRow(0);

        JsonObject sent = putIntoStock(entry);
        assertEquals("1", sent.getAsJsonObject("CRKDB").get("DDLX").getAsString());
        // The edited first line is sent with 1, and the untouched second line keeps its 2.
        assertEquals(1, sent.getAsJsonArray("CRKMXB").get(0).getAsJsonObject().get("SL").getAsInt());
        assertEquals(2, sent.getAsJsonArray("CRKMXB").get(1).getAsJsonObject().get("SL").getAsInt());
    }

    /** Each stock-in line is sent with its goods' brand. */
    @Test
    public void stockInSendsEachLinesBrand() throws Exception {
        setModule("10020");
        CRKMXB goods = shipped(5, "SP-5", 3);
        // Brand id 77 on the goods line must come out as SPPPID on the sent line.
        goods.setSPPPID(BigInteger.valueOf(77));
        JsonObject sent = putIntoStock(Robolectric.buildActivity(BHRK003.class,
                stockInEntry(stockUpOrder(), new ArrayList<>(Collections.singletonList(goods)))).setup().get());
        assertEquals(77, sent.getAsJsonArray("CRKMXB").get(0).getAsJsonObject().get("SPPPID").getAsInt());
    }

    /** A deleted line leaves the location; with nothing left there is nothing to put into stock. */
    @Test
    public void stockInEntryWantsSomethingToPutIntoStock() throws Exception {
        BHRK003 entry = Robolectric.buildActivity(BHRK003.class, stockInEntry(stockUpOrder(),
                new ArrayList<>(Collections.singletonList(shipped(5, "SP-5", 3))))).setup().get();
        ListView rows = entry.findViewById(R.id.lv_content);
        row(rows, 0).findViewById(R.id.btn_delete).performClick();
        // Runs posted work so the delete warning dialog exists before it is confirmed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                entry.getSupportFragmentManager().findFragmentByTag("DelWarning");
        dialog.getDialog().findViewById(R.id.btnRight).performClick();
        // Confirming removes the only line, leaving the adapter empty.
        assertEquals(0, rows.getAdapter().getCount());

        ((BaseNavigationViewNew) entry.findViewById(R.id.uinavigationView)).getBtnRight().performClick();
        // With nothing left, the right button shows a toast and starts no confirmation screen.
        assertEquals("请先将该商品入库", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    /** Surgery order 701 to pick: one earlier picking record and one goods line. */
    private SSPH002 openPickingOrder() throws Exception {
        // Order 701 of type "2", with one outbound warehouse, 3, in its CKCK list.
        server.seed("GET", "/DDB/701", map("DDB", map("GUID", 701, "DDLX", "2", "SHLXR", "Wang Fang", "CKCK", Collections.singletonList(map("CKID", 3, "CKMC", "Main")))));
        server.seed("GET", "/DDB/701/CRKDB", map("CRKDB", Collections.singletonList(map("GUID", 7101, "YHXM", "Han Mei", "SHZT", "1"))));
        server.seed("GET", "/CRKDB/CRKMXB/CRKHZ", map("CRKMXB", Collections.singletonList(map("SPID", 7, "SPBH", "SP-7", "SPMC", "Hip stem", "WPHSL", 2))));
        // FPFPDID "71" must be passed on by both picking buttons and reappear as FPDID 71 in the
        // submitted document.
        SSPH002 order = Robolectric.buildActivity(SSPH002.class, new Intent().putExtra("DDID", "701").putExtra("FPFPDID", "71")).setup().get();
        ListView rows = order.findViewById(R.id.list_View);
        // The record, operation info, staff info, the goods.
        waitFor(() -> rows.getAdapter().getCount() == 4);
        return order;
    }

    /** The order as SSPH004 hands it back after picking: 2 of SP-7 picked from location 4. */
    private Intent pickedOrder(Intent from) {
        // Location 4 holding goods 7 (SP-7), with 2 picked (YJSL); these become KWID 4 and SL 2 on
        // the submitted line.
        JHTJDB location = new JHTJDB();
        location.setKWID(BigInteger.valueOf(4));
        location.setSPID(BigInteger.valueOf(7));
        location.setSPBH("SP-7");
        GTYW017ItemModel picked = new GTYW017ItemModel();
        picked.setJHTJDB(location);
        picked.setYJSL(2);
        CRKMXB goods = shipped(7, "SP-7", 2);
        goods.setSPMC("Hip stem");
        // The order and its record list are carried over from SSPH004's intent, and the full
        // location list is empty.
        return new Intent(RuntimeEnvironment.getApplication(), SSPH002.class)
                .putExtra("DDB", from.getSerializableExtra("DDB"))
                .putExtra("ChuKuDanList", from.getSerializableExtra("ChuKuDanList"))
                .putExtra("ChuKuDanHuiZongList", new ArrayList<>(Collections.singletonList(goods)))
                .putExtra("arrPickedJHTJDB", new ArrayList<>(Collections.singletonList(picked)))
                .putExtra("arrAllJHTJDB", new ArrayList<>())
                .putExtra("FPFPDID", "71");
    }

    /** Picking starts by location or by batch; the picked goods come back and are submitted. */
    @Test
    public void surgeryPickingIsSubmitted() throws Exception {
        SSPH002 order = openPickingOrder();
        // The pick button starts SSPH003 with FPFPDID; SSPH003 is set up only to show it opens
        // from that intent.
        order.findViewById(R.id.btn_pick).performClick();
        Intent byLocation = shadowOf(order).getNextStartedActivity();
        assertEquals(SSPH003.class.getName(), byLocation.getComponent().getClassName());
        assertEquals("71", byLocation.getStringExtra("FPFPDID"));
        Robolectric.buildActivity(SSPH003.class, byLocation).setup();
        // The other button starts SSPH004, which receives the id under "FPDID" and the one earlier
        // record in ChuKuDanList.
        order.findViewById(R.id.btn_ypt).performClick();
        Intent byBatch = shadowOf(order).getNextStartedActivity();
        assertEquals(SSPH004.class.getName(), byBatch.getComponent().getClassName());
        assertEquals("71", byBatch.getExtras().getString("FPDID"));
        assertEquals(1, ((List<?>) byBatch.getSerializableExtra("ChuKuDanList")).size());

        server.seed("POST", "/CRKDB/CKD", map());
        SSPH002 picked = Robolectric.buildActivity(SSPH002.class, pickedOrder(byBatch)).setup().get();
        ListView rows = picked.findViewById(R.id.list_View);
        // The record and this picking, the pickers, operation and staff info, the goods.
        assertEquals(6, rows.getAdapter().getCount());
        assertTrue(texts(row(rows, 5)).contains("SP-7"));
        picked.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> server.lastRequest("POST", "/CRKDB/CKD") != null);
        JsonObject sent = server.lastRequest("POST", "/CRKDB/CKD").data.getAsJsonObject();
        assertEquals(701, sent.getAsJsonObject("CRKDB").get("DDID").getAsInt());
        // CKRK is sent as "0", and the FPFPDID string "71" arrives as the number 71.
        assertEquals("0", sent.getAsJsonObject("CRKDB").get("CKRK").getAsString());
        assertEquals(71, sent.getAsJsonObject("CRKDB").get("FPDID").getAsInt());
        JsonObject line = sent.getAsJsonArray("CRKMXB").get(0).getAsJsonObject();
        assertEquals(4, line.get("KWID").getAsInt());
        assertEquals(2, line.get("SL").getAsInt());
        waitFor(() -> shadowOf(picked).peekNextStartedActivity() != null);
        // A successful submission starts SSPH001.
        assertEquals(SSPH001.class.getName(), shadowOf(picked).getNextStartedActivity().getComponent().getClassName());
    }

    /** A refused submission is told to the user and the picking stays open. */
    @Test
    public void refusedPickingStaysOpen() throws Exception {
        SSPH002 order = openPickingOrder();
        order.findViewById(R.id.btn_ypt).performClick();
        Intent byBatch = shadowOf(order).getNextStartedActivity();
        // The refusal is seeded after SSPH004's intent is taken and before the picked screen
        // opens, so only the submission is refused.
        server.refuse("POST", "/CRKDB/CKD", 7, "location empty");
        SSPH002 picked = Robolectric.buildActivity(SSPH002.class, pickedOrder(byBatch)).setup().get();
        picked.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "location empty".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal toast the picking screen neither finishes nor starts another screen.
        assertFalse(picked.isFinishing());
        assertNull(shadowOf(picked).getNextStartedActivity());
    }

    /** The surgery order's operation info, staff and goods through its adapter. */
    @Test
    public void surgeryOrderShowsThroughItsAdapter() throws Exception {
        server.seed("GET", "/DDB/601", map("DDB", map("GUID", 601, "DDLX", "2", "SHLXR", "Wang Fang", "SHJXSMC", "South Hospital")));
        server.seed("GET", "/CRKDB/CRKMXB/CRKHZ", map("CRKMXB", Collections.singletonList(map("SPBH", "SP-6", "SPMC", "Hip stem", "DGSL", 4))));
        SSDD003 order = Robolectric.buildActivity(SSDD003.class, new Intent().putExtra("DDID", "601")).setup().get();
        ListView rows = order.findViewById(R.id.list_View);
        // Three rows: the consignee at index 0, staff at 1 and the goods at 2.
        waitFor(() -> rows.getAdapter().getCount() == 3);
        assertTrue(texts(row(rows, 2)).contains("Hip stem"));
        assertTrue(texts(row(rows, 0)).contains("Wang Fang"));
    }

    /** An order the server refuses is told to the user. */
    @Test
    public void surgeryOrderRefusedShowsTheServersMessage() throws Exception {
        // The stub refuses order 602 with code 5, and its message must reach the user as a toast.
        server.refuse("GET", "/DDB/602", 5, "order not found");
        Robolectric.buildActivity(SSDD003.class, new Intent().putExtra("DDID", "602")).setup();
        waitFor(() -> "order not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A surgery order's re-check, opened from its tile, heads its outbound records with 出库单号. */
    @Test
    public void surgeryRecheckHeadsItsRecords() throws Exception {
        server.seed("GET", "/CRKDB/DDB/FH", page("DDB", map("GUID", 701, "DDLX", "2")));
        // openFirstRow opens the first row of the module listed from the paged FH reply and
        // returns the intent it started, which is replayed into CKFH002.
        Intent next = openFirstRow(openModule("10018"));
        server.seed("GET", "/DDB/701", map("DDB", map("GUID", 701, "DDLX", "2")));
        server.seed("GET", "/DDB/701/CRKDB", map("CRKDB", Collections.singletonList(map("GUID", 71, "YHXM", "Han Mei", "SHZT", "1"))));
        server.seed("GET", "/CRKDB/CRKMXB/CRKHZ", map("CRKMXB", Collections.singletonList(map("SPBH", "SP-7", "DGSL", 4, "YFHSL", 1))));
        CKFH002 recheck = Robolectric.buildActivity(CKFH002.class, next).setup().get();
        ListView rows = recheck.findViewById(R.id.list_View);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        drawOnPhone(rows.getRootView());
        // The first row's tv_jhjlwz header must be shown and hold the chukudanhao string.
        TextView header = rows.getChildAt(0).findViewById(R.id.tv_jhjlwz);
        assertTrue(header.isShown());
        assertEquals(recheck.getString(R.string.chukudanhao), header.getText().toString());
        // the goods row names its counts
        waitFor(() -> rowTexts(rows).contains("SP-7"));
        // The goods line's DGSL 4 and YFHSL 1 each follow their label in the row's text.
        assertTrue(rowTexts(rows).contains(recheck.getString(R.string.dgs) + " 4 " + recheck.getString(R.string.shipped_count_colon) + " 1 "));
    }
}
