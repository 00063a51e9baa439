/*
 * Robolectric tests that drive the stock-up (BHCK002) and transfer (TBCK002) outbound screens, and
 * the stock-up stock-in screens, through their real activities against the test server fixture
 * inherited from AppTestSupport. Each test seeds the server replies for a screen before building
 * that screen, because setup() runs the screen's loading. The helpers chain together:
 * openFirstOrder yields the detail intent, openOrder builds the detail screen, and pickByBatch
 * returns the intent the recommendation screen hands back. pickedOrder builds the same kind of
 * hand-back intent directly, so a test can start from already picked goods.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixrirex.firstgrid.activity.bhck.BHCK001;
import com.ixrirex.firstgrid.activity.bhck.BHCK002;
import com.ixrirex.firstgrid.activity.bhrk.BHRK002;
import com.ixrirex.firstgrid.activity.bhrk.BHRK003;
import com.ixrirex.firstgrid.activity.gtyw.GTYW001;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW004;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017ItemDetail;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017ItemModel;
import com.ixrirex.firstgrid.activity.ssph.SSPH003;
import com.ixrirex.firstgrid.activity.ssph.SSPH00301;
import com.ixrirex.firstgrid.activity.ssph.SSPH004;
import com.ixrirex.firstgrid.activity.tbck.TBCK001;
import com.ixrirex.firstgrid.activity.tbck.TBCK002;
import com.ixrirex.firstgrid.base.BaseCommon002Activity;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stock-up and transfer outbound screens as picking (GTYW017) hands the picked goods
 * back to them, submitted as the outbound document. A stock-up shipment put into stock through
 * the location picker (GTYW001) and the stock-in entry (BHRK003).
 */
@RunWith(RobolectricTestRunner.class)
public class OutboundPickingTest extends AppTestSupport {

    /**
     * Runs before every test, so each screen starts with the manifest permissions granted and a
     * signed-in user.
     */
    @Before
    public void signIn() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
    }

    /**
     * Builds the row from the adapter with no recycled view (convertView null), so a row's text
     * can be read even when the ListView has never been laid out.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * The screen as GTYW017's gotoOrderDetail opens it: order 701 with one earlier record, 2 of SP-7
     * (batch 71) picked from location 4, allocation 9.
     */
    private Intent pickedOrder(Class<? extends Activity> screen, String ddlx) {
        // The callers here pass DDLX "1", the same type the order list and detail replies are
        // seeded with.
        DDB order = new DDB();
        order.setGUID(BigInteger.valueOf(701));
        order.setDDLX(ddlx);
        CRKDB record = new CRKDB();
        record.setGUID(BigInteger.valueOf(9101));
        record.setYHXM("Han Mei");
        JHTJDB location = new JHTJDB();
        location.setKWID(BigInteger.valueOf(4));
        location.setSPID(BigInteger.valueOf(7));
        location.setSPBH("SP-7");
        location.setSPPHID(BigInteger.valueOf(71));
        GTYW017ItemModel picked = new GTYW017ItemModel();
        picked.setJHTJDB(location);
        // YJSL 2 matches the summary's YJHSL 2L. The stock-up test expects to see that 2 in the
        // picked-goods row and as SL 2 in the sent line.
        picked.setYJSL(2);
        CRKMXB summary = new CRKMXB();
        summary.setSPID(BigInteger.valueOf(7));
        summary.setSPBH("SP-7");
        summary.setYJHSL(2L);
        // FPFPDID "9" is the value the submitted CRKDB is expected to carry as FPDID 9.
        // arrAllJHTJDB is left empty, so only the single picked entry is handed over.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("DDB", order)
                .putExtra("ChuKuDanList", new ArrayList<>(Collections.singletonList(record)))
                .putExtra("ChuKuDanHuiZongList", new ArrayList<>(Collections.singletonList(summary)))
                .putExtra("arrPickedJHTJDB", new ArrayList<>(Collections.singletonList(picked)))
                .putExtra("arrAllJHTJDB", new ArrayList<GTYW017ItemDetail>())
                .putExtra("FPFPDID", "9").putExtra("hasUniqueCode", false);
    }

    /**
     * The label is asserted before clicking, so a screen whose right button is blank fails here
     * instead of receiving a click that does nothing. performClick fires the listener without
     * drawing the button first.
     */
    private static void submit(BaseCommon002Activity screen) {
        TextView submit = ((BaseNavigationView) screen.findViewById(R.id.uinavigationView)).getBtnRight();
        assertEquals(screen.getString(R.string.submit), submit.getText().toString());
        submit.performClick();
    }

    /** The order list of the module's first tab, its first row tapped; the screen it started. */
    private Intent openFirstOrder(String module) throws Exception {
        // The seeded list page holds the single order 701 with FPDID 9. That 9 later appears as
        // the FPFPDID extra on the screens the detail opens.
        server.seed("GET", "/DDB/FPDB/CRKDB/list", page("DDB", map("GUID", 701, "DDLX", "1", "FPDID", 9)));
        Activity list = openModule(module);
        return openFirstRow(list);
    }

    /** Order 701 as its detail screen loads it: 2 of SP-7 to pick from warehouse 3. */
    private <T extends BaseCommon002Activity> T openOrder(Class<T> screen, Intent detail) throws Exception {
        // The order's CKCK names warehouse 3 "Main", which picking by location is expected to pass
        // on as cangKuID "3" and cangKuName "Main".
        server.seed("GET", "/DDB/701", map("DDB", map("GUID", 701, "DDLX", "1", "CKCK", Collections.singletonList(map("CKID", 3, "CKMC", "Main")))));
        // With no earlier CRKDB records, the first row of a screen that comes back from picking is
        // the this-picking-record heading.
        server.seed("GET", "/DDB/701/CRKDB", map("CRKDB", new ArrayList<>()));
        server.seed("GET", "/CRKDB/CRKMXB/CRKHZ", map("CRKMXB", Collections.singletonList(map("SPID", 7, "SPBH", "SP-7", "DGSL", 2, "WPHSL", 2))));
        T order = Robolectric.buildActivity(screen, detail).setup().get();
        ListView rows = order.findViewById(R.id.list_View);
        // Returns only once the list has its two rows, so callers tap buttons of a fully loaded
        // order.
        waitFor(() -> rows.getAdapter().getCount() == 2);
        return order;
    }

    /**
     * Picking by batch from the order's detail screen: the picking recommendation (SSPH004) offers
     * location A-01-04 with both of SP-7; it is chosen and confirmed. Returns the screen it hands
     * the picking to.
     */
    private Intent pickByBatch(BaseCommon002Activity order) throws Exception {
        // These replies must be in place before btn_ypt is tapped, because the recommendation
        // screen requests them when it loads. The suggestion offers location A-01-04 with 2 of
        // SP-7 in batch 71, 5 in stock and WJSL 2.
        server.seed("GET", "/user/customizedFeatureSet", map("customizedSet", new ArrayList<>()));
        server.seed("GET", "/DDB/FPDB/suggest", map(
                "JHTJDB", Collections.singletonList(map("CKID", 3, "KWID", 4, "KWLJ", "A-01-04", "SPID", 7, "SPBH", "SP-7", "SPPHID", 71, "SL", 2, "ZCSL", 2)),
                "commodity_stock", Collections.singletonList(map("CKID", 3, "SPID", 7, "KCSL", 5)),
                "XTFPMXB", Collections.singletonList(map("CKID", 3, "SPID", 7, "WJSL", 2))));
        tap(order.findViewById(R.id.btn_ypt));
        Intent byBatch = shadowOf(order).getNextStartedActivity();
        assertEquals(SSPH004.class.getName(), byBatch.getComponent().getClassName());
        SSPH004 recommend = Robolectric.buildActivity(SSPH004.class, byBatch).setup().get();
        android.widget.ExpandableListView locations = recommend.findViewById(R.id.expandableListView);
        // A one-slot array lets the lambda below store the found view, since a lambda cannot
        // assign a local variable.
        View[] location = new View[1];
        waitFor(() -> {
            // Each pass draws the screen at phone size so the expandable list has child views. A
            // view counts only if it is shown and reads exactly A-01-04.
            drawOnPhone(locations.getRootView());
            for (int i = 0; i < locations.getChildCount(); i++) {
                View kuwei = locations.getChildAt(i).findViewById(R.id.tv_KuWei);
                if (kuwei != null && kuwei.isShown() && "A-01-04".equals(((TextView) kuwei).getText().toString())) location[0] = kuwei;
            }
            return location[0] != null;
        });
        tap(location[0]);
        TextView sure = ((BaseNavigationViewNew) recommend.findViewById(R.id.navigationView)).getBtnRight();
        // The confirm button is tapped only after it reads the sure label, which happens once the
        // location has been chosen.
        waitFor(() -> recommend.getString(R.string.sure).equals(sure.getText().toString()));
        tap(sure);
        // The next started activity is the screen the picking is handed back to. Callers check its
        // class and extras.
        Intent back = shadowOf(recommend).getNextStartedActivity();
        assertNotNull(back);
        return back;
    }

    /**
     * An order of the waiting tab is picked from its detail screen, by location in its
     * outbound warehouse or by batch; picked by batch it comes back to its own detail screen.
     */
    @Test
    public void stockUpOrderIsPickedFromItsDetailScreen() throws Exception {
        Intent detail = openFirstOrder("10013");
        BHCK002 order = openOrder(BHCK002.class, detail);
        // Picking by location opens SSPH003 with the warehouse from the order's CKCK and the FPDID
        // from the listed order.
        tap(order.findViewById(R.id.btn_pick));
        Intent byLocation = shadowOf(order).getNextStartedActivity();
        assertEquals(SSPH003.class.getName(), byLocation.getComponent().getClassName());
        assertEquals("3", byLocation.getStringExtra("cangKuID"));
        assertEquals("Main", byLocation.getStringExtra("cangKuName"));
        assertEquals("9", byLocation.getStringExtra("FPFPDID"));

        // The same loaded detail screen is then picked by batch. The hand-back must return to
        // BHCK002 and keep FPFPDID "9".
        Intent back = pickByBatch(order);
        assertEquals(BHCK002.class.getName(), back.getComponent().getClassName());
        assertEquals("9", back.getStringExtra("FPFPDID"));
        BHCK002 picked = Robolectric.buildActivity(BHCK002.class, back).setup().get();
        ListView rows = picked.findViewById(R.id.list_View);
        // Row 0 is the this-picking-record heading because the seeded order has no earlier
        // records.
        assertEquals(picked.getString(R.string.thisPickingRecord), ((TextView) row(rows, 0).findViewById(R.id.tv_jhjl)).getText().toString());
    }

    /** The picked goods come back with this picking record; a picker is chosen and the outbound sent. */
    @Test
    public void stockUpPickingComesBackAndIsSubmitted() throws Exception {
        // The outbound POST reply is seeded before the screen exists, so submitting finds it
        // ready.
        server.seed("POST", "/CRKDB/CKD", map());
        BHCK002 order = Robolectric.buildActivity(BHCK002.class, pickedOrder(BHCK002.class, "1")).setup().get();
        ListView rows = order.findViewById(R.id.list_View);
        // The earlier record, this picking record, the pickers row, the picked goods.
        assertEquals(4, rows.getAdapter().getCount());
        // Row 0 shows the YHXM of the one earlier record passed in ChuKuDanList.
        assertEquals("Han Mei", ((TextView) row(rows, 0).findViewById(R.id.tv_ckczr)).getText().toString());
        assertEquals(order.getString(R.string.thisPickingRecord), ((TextView) row(rows, 1).findViewById(R.id.tv_jhjl)).getText().toString());
        assertEquals("2", ((TextView) row(rows, 3).findViewById(R.id.tv_yjh)).getText().toString());

        // Tapping the pickers row (row 2) starts GTYW002. receiveResult then delivers a chosen
        // user to the order screen as that activity's result.
        row(rows, 2).findViewById(R.id.layout_item).performClick();
        Intent pickers = shadowOf(order).getNextStartedActivity();
        assertEquals(GTYW002.class.getName(), pickers.getComponent().getClassName());
        YHB picker = new YHB();
        picker.setGUID(55L);
        picker.setYHXM("Zhao Lei");
        shadowOf(order).receiveResult(pickers, Activity.RESULT_OK,
                new Intent().putExtra("data", new ArrayList<>(Collections.singletonList(picker))));
        // tv_name is looked up through the com.ixrirex.firstgrid_android R class, not this
        // package's R.
        assertEquals("Zhao Lei", ((TextView) row(rows, 2).findViewById(com.ixrirex.firstgrid_android.R.id.tv_name)).getText().toString());

        submit(order);
        waitFor(() -> server.lastRequest("POST", "/CRKDB/CKD") != null);
        // Each sent value traces back to the hand-back intent: DDID 701 from the order GUID, FPDID
        // 9 from FPFPDID "9", and the line's KWID 4, SPPHID 71 and SL 2 from the picked JHTJDB and
        // its YJSL. JHRID holds 55, the GUID of the chosen picker.
        JsonObject sent = server.lastRequest("POST", "/CRKDB/CKD").data.getAsJsonObject();
        assertEquals(701, sent.getAsJsonObject("CRKDB").get("DDID").getAsInt());
        assertEquals("0", sent.getAsJsonObject("CRKDB").get("CKRK").getAsString());
        assertEquals(9, sent.getAsJsonObject("CRKDB").get("FPDID").getAsInt());
        JsonObject line = sent.getAsJsonArray("CRKMXB").get(0).getAsJsonObject();
        assertEquals(4, line.get("KWID").getAsInt());
        assertEquals(71, line.get("SPPHID").getAsInt());
        assertEquals(2, line.get("SL").getAsInt());
        assertEquals(55, sent.getAsJsonArray("JHRID").get(0).getAsInt());
        // After a successful outbound the screen starts the BHCK001 list.
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        assertEquals(BHCK001.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    /** A transfer order picked by batch comes back to its own detail screen and is sent as its outbound document. */
    @Test
    public void transferPickingComesBackAndIsSubmitted() throws Exception {
        // The transfer module reuses the same list seed, order replies and batch picking as the
        // stock-up flow, with TBCK002 as the detail screen.
        Intent detail = openFirstOrder("10193");
        Intent back = pickByBatch(openOrder(TBCK002.class, detail));
        assertEquals(TBCK002.class.getName(), back.getComponent().getClassName());
        TBCK002 order = Robolectric.buildActivity(TBCK002.class, back).setup().get();
        ListView rows = order.findViewById(R.id.list_View);
        assertEquals(order.getString(R.string.thisPickingRecord), ((TextView) row(rows, 0).findViewById(R.id.tv_jhjl)).getText().toString());

        // The POST reply is seeded after the returned screen is built but before its submit is
        // tapped.
        server.seed("POST", "/CRKDB/CKD", map());
        TextView submit = ((BaseNavigationView) order.findViewById(R.id.uinavigationView)).getBtnRight();
        assertEquals(order.getString(R.string.submit), submit.getText().toString());
        // Unlike the submit helper, this goes through tap rather than performClick.
        tap(submit);
        waitFor(() -> server.lastRequest("POST", "/CRKDB/CKD") != null);
        JsonObject sent = server.lastRequest("POST", "/CRKDB/CKD").data.getAsJsonObject();
        assertEquals(701, sent.getAsJsonObject("CRKDB").get("DDID").getAsInt());
        JsonObject line = sent.getAsJsonArray("CRKMXB").get(0).getAsJsonObject();
        assertEquals(4, line.get("KWID").getAsInt());
        assertEquals(2, line.get("SL").getAsInt());
        // No picker chosen: none is sent.
        assertFalse(sent.has("JHRID"));
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        // After a successful transfer outbound the screen starts the TBCK001 list.
        assertEquals(TBCK001.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    /** A refused outbound shows the server's message and stays; an order opened from the list has nothing to submit. */
    @Test
    public void refusedOutboundStaysAndAListedOrderHasNothingToSubmit() throws Exception {
        // The server is set to refuse the outbound with code 5 and the message "stock changed".
        // The test expects that message as the latest toast and no activity started, so the screen
        // stays open.
        server.refuse("POST", "/CRKDB/CKD", 5, "stock changed");
        BHCK002 order = Robolectric.buildActivity(BHCK002.class, pickedOrder(BHCK002.class, "1")).setup().get();
        submit(order);
        waitFor(() -> "stock changed".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(order).getNextStartedActivity());

        // A detail screen given only a DDID extra has no picked goods. Its right button is
        // therefore blank, not a submit.
        server.seed("GET", "/DDB/701", map("DDB", map("GUID", 701, "DDLX", "1")));
        BHCK002 listed = Robolectric.buildActivity(BHCK002.class, new Intent().putExtra("DDID", "701")).setup().get();
        assertEquals("", ((BaseNavigationView) listed.findViewById(R.id.uinavigationView)).getBtnRight().getText().toString());
    }

    /**
     * A shipment waiting to be received, opened from the stock-in tile, goes to a location
     * of the inbound warehouse and what remains of it is put into stock, each control touched where
     * the phone-size screen draws it.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void stockUpReceivingGoesIntoALocationAndIsSent() throws Exception {
        // The stock-in list is seeded with shipment 31 of order 801.
        server.seed("GET", "/WLDB/DDB/RK", page("WLDB", map("GUID", 31, "DDID", 801, "WLDH", "WL-31")));
        Activity list = openModule("10020");
        ListView shipments = firstTabList(list);
        // Waits for drawn children as well as adapter items, because tapping needs a laid-out row.
        waitFor(() -> shipments.getAdapter() != null && shipments.getAdapter().getCount() > 0 && shipments.getChildCount() > 0);
        tap(shipments.getChildAt(0));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(BHRK002.class.getName(), detail.getComponent().getClassName());

        // RKCKID 9 is the inbound warehouse the stock-in button must pass to the location picker
        // as cangKuID "9".
        server.seed("GET", "/DDB/801", map("DDB", map("GUID", 801, "DDLX", "1", "RKCKID", 9, "RKCKMC", "North store")));
        server.seed("GET", "/DDB/801/CRKDB", map("CRKDB", new ArrayList<>()));
        // SL 6 with YRKSL 2 is the source of the 4 expected in the sent line.
        server.seed("GET", "/CRKDB/CRKMXB/CRKHZ", map("CRKMXB", Collections.singletonList(map("SPID", 8, "SPBH", "SP-8", "SPMC", "Bone plate", "SL", 6, "YRKSL", 2))));
        BHRK002 order = Robolectric.buildActivity(BHRK002.class, detail).setup().get();
        ListView goods = order.findViewById(R.id.list_View);
        waitFor(() -> goods.getAdapter().getCount() == 1);

        TextView stockInButton = ((BaseNavigationView) order.findViewById(R.id.uinavigationView)).getBtnRight();
        assertEquals(order.getString(R.string.stockIn), stockInButton.getText().toString());
        tap(stockInButton);
        Intent locations = shadowOf(order).getNextStartedActivity();
        assertEquals(GTYW001.class.getName(), locations.getComponent().getClassName());
        assertEquals("9", locations.getStringExtra("cangKuID"));

        // Warehouse 9 has no sub-warehouses and one location, 44 "A-01", which itself has no
        // children. The picker therefore lists exactly one entry.
        server.seed("GET", "/CKB/9/CKB", map("CKB", new ArrayList<>()));
        server.seed("GET", "/CKB/9/KWB", map("KWB", Collections.singletonList(map("GUID", 44, "KWMC", "A-01", "KWLX", "1", "ZTBS", "E"))));
        server.seed("GET", "/KWB/44/KWB", map("KWB", new ArrayList<>()));
        GTYW001 picker = Robolectric.buildActivity(GTYW001.class, locations).setup().get();
        android.support.v7.widget.RecyclerView entries = picker.findViewById(R.id.recycler_view);
        waitFor(() -> entries.getAdapter() != null && entries.getAdapter().getItemCount() == 1
                && entries.findViewHolderForAdapterPosition(0) != null);
        // Tapping the only location starts the stock-in entry BHRK003.
        tap(entries.findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> shadowOf(picker).peekNextStartedActivity() != null);
        Intent entry = shadowOf(picker).getNextStartedActivity();
        assertEquals(BHRK003.class.getName(), entry.getComponent().getClassName());

        BHRK003 stockIn = Robolectric.buildActivity(BHRK003.class, entry).setup().get();
        server.seed("POST", "/CRKDB/RKD", map());
        // The entry's right button starts the GTYW004 confirmation. Its right button opens a
        // dialog fragment tagged "100", and that dialog's btnRight sends the POST.
        tap(((BaseNavigationViewNew) stockIn.findViewById(R.id.uinavigationView)).getBtnRight());
        Intent next = shadowOf(stockIn).getNextStartedActivity();
        assertEquals(GTYW004.class.getName(), next.getComponent().getClassName());
        GTYW004 confirm = Robolectric.buildActivity(GTYW004.class, next).setup().get();
        tap(((BaseNavigationView) confirm.findViewById(R.id.uinavigationView)).getBtnRight());
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                confirm.getSupportFragmentManager().findFragmentByTag("100");
        tap(dialog.getDialog().findViewById(R.id.btnRight));
        waitFor(() -> server.lastRequest("POST", "/CRKDB/RKD") != null);
        JsonObject sent = server.lastRequest("POST", "/CRKDB/RKD").data.getAsJsonObject();
        // DDID 801 comes from the shipment's order, and KWID 44 from the location chosen in the
        // picker.
        assertEquals(801, sent.getAsJsonObject("CRKDB").get("DDID").getAsInt());
        JsonObject line = sent.getAsJsonArray("CRKMXB").get(0).getAsJsonObject();
        assertEquals(44, line.get("KWID").getAsInt());
        // By hand the line offers what remains: 6 shipped, 2 already in.
        assertEquals(4, line.get("SL").getAsInt());
    }

    /**
     * Picking by location: batch 71 at A-01 goes 1 to the order's line that names the batch and 2 to
     * the line that does not; one unit of the latter given back with its minus leaves the other 1.
     */
    @Test
    public void aUnitGivenBackLeavesTheSameBatchOnTheOtherLinePicked() throws Exception {
        BHCK002 order = openOrder(BHCK002.class, openFirstOrder("10013"));
        tap(order.findViewById(R.id.btn_pick));
        // Picking by location: SSPH003 is built from the intent the detail screen started.
        SSPH003 locations = Robolectric.buildActivity(SSPH003.class, shadowOf(order).getNextStartedActivity()).setup().get();
        // tv_add starts SSPH00301 for a result. The picker is built on its own, so its result is
        // passed back to SSPH003 by hand with receiveResult once the picker finishes.
        tap(locations.findViewById(R.id.tv_add));
        ShadowActivity.IntentForResult add = shadowOf(locations).getNextStartedActivityForResult();
        server.seed("GET", "/CKB/3/CKB", map("CKB", new ArrayList<>()));
        server.seed("GET", "/CKB/3/KWB", map("KWB", Collections.singletonList(map("GUID", 44, "KWMC", "A-01", "KWLX", "1"))));
        server.seed("GET", "/KWB/44/KWB", map("KWB", new ArrayList<>()));
        SSPH00301 picker = Robolectric.buildActivity(SSPH00301.class, add.intent).setup().get();
        ListView entries = picker.findViewById(R.id.list_View);
        waitFor(() -> entries.getAdapter().getCount() == 1);
        drawOnPhone(entries.getRootView());
        tap(entries.getChildAt(0));
        waitFor(picker::isFinishing);
        shadowOf(locations).receiveResult(add.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        server.seed("GET", "/user/customizedFeatureSet", map("customizedSet", new ArrayList<>()));
        // The suggestion offers batch 71 at A-01 with SL 5 and ZCSL 3. XTFPMXB has one line
        // without a batch needing 2 and one naming batch 71 needing 1, so the expected 1 + 2 uses
        // all 3.
        server.seed("GET", "/DDB/FPDB/suggest", map("JHTJDB", Collections.singletonList(map("CKID", 3, "CKMC", "Main", "KWID", 44,
                "KWMC", "A-01", "SPID", 7, "SPBH", "SP-7", "SPPHID", 71, "SPPH", "PH-71", "SL", 5, "ZCSL", 3)),
                "XTFPMXB", java.util.Arrays.asList(map("CKID", 3, "SPID", 7, "WJSL", 2), map("CKID", 3, "SPID", 7, "SPPHID", 71, "WJSL", 1)),
                "commodity_stock", Collections.singletonList(map("CKID", 3, "SPID", 7, "KCSL", 5)),
                "batNumber_stock", Collections.singletonList(map("CKID", 3, "SPPHID", 71, "KCSL", 5))));
        tap(locations.getBtnTiJiao());
        GTYW017 pick = Robolectric.buildActivity(GTYW017.class, shadowOf(locations).getNextStartedActivity()).setup().get();
        RecyclerView goods = pick.findViewById(R.id.recyclerView);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2);
        drawOnPhone(goods.getRootView());
        // Child 0 is the line that names the batch and shows its YJSL directly. Child 1 holds a
        // nested RecyclerView whose first child is the location row of the line without a batch.
        TextView named = goods.getChildAt(0).findViewById(R.id.tv_YJSL);
        View unnamed = ((RecyclerView) goods.getChildAt(1).findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("1", named.getText().toString());
        assertEquals("2", ((TextView) unnamed.findViewById(R.id.tv_YJSL)).getText().toString());

        // The minus lowers the unnamed line from 2 to 1. The check redraws until that shows, then
        // confirms the named line still shows 1, so the given-back unit is not moved onto it.
        tap(unnamed.findViewById(R.id.btn_minus));
        TextView[] shown = new TextView[2];
        waitFor(() -> {
            drawOnPhone(goods.getRootView());
            shown[0] = goods.getChildAt(0).findViewById(R.id.tv_YJSL);
            shown[1] = ((RecyclerView) goods.getChildAt(1).findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.tv_YJSL);
            return "1".equals(shown[1].getText().toString());
        });
        assertEquals("1", shown[0].getText().toString());
    }

    /** A shipment already stocked in offers no stock-in. */
    @Test
    public void stockedInShipmentOffersNoStockIn() throws Exception {
        // Opened with numDDID "801" and the already-stocked-in state label, and with no server
        // replies seeded, the screen shows a blank right button instead of the stock-in action.
        BHRK002 order = Robolectric.buildActivity(BHRK002.class, new Intent().putExtra("numDDID", "801")
                .putExtra("selectState", RuntimeEnvironment.getApplication().getString(R.string.stockIn_haveStockIn))).setup().get();
        assertEquals("", ((BaseNavigationView) order.findViewById(R.id.uinavigationView)).getBtnRight().getText().toString());
    }
}
