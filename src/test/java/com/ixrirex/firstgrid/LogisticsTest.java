/*
 * Exercises the wlfh and wlps screens against responses seeded on the test server. Before each
 * test, signIn grants permissions, seeds a signed-in user and stores a phone under "LXDH" in the
 * "FirstGridSettings" preferences. Shipping tests go from the module list to WLFH002, then
 * WLFH003, then the GTYW007 company picker; each next screen is built from the Intent the previous
 * one recorded, and results are handed back with receiveResult. WLFH004 and
 * EditLogisticeNumberActivity cover a saved record. Delivery tests seed order 801 and trip 41, set
 * or clear the cached device position with placeDevice, and drive WLPS002 and WLPS003.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW007;
import com.ixrirex.firstgrid.activity.wlfh.EditLogisticeNumberActivity;
import com.ixrirex.firstgrid.activity.wlfh.WLFH002;
import com.ixrirex.firstgrid.activity.wlfh.WLFH003;
import com.ixrirex.firstgrid.activity.wlfh.WLFH004;
import com.ixrirex.firstgrid.activity.wlps.WLPS002;
import com.ixrirex.firstgrid.activity.wlps.WLPS003;
import com.ixrirex.firstgrid.commontools.MatisseHelper;
import com.ixrirex.firstgrid.commontools.location.LocationModel;
import com.ixrirex.firstgrid.commontools.location.PrivateLocationManager;
import com.ixrirex.firstgrid.commontools.location.Utils;
import com.ixrirex.firstgrid.fragment.WLPS001Fragment02;
import com.ixrirex.firstgrid.ui.BaseActivity;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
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
 * Logistics shipping (wlfh) and delivery (wlps), each opened as the work platform opens
 * it from R.raw.ywptb: the records from the server, one opened, and its action reaching the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LogisticsTest extends AppTestSupport {

    @Before
    public void signIn() throws Exception {
        // Runs before each test, ahead of any activity being built.
        grantManifestPermissions();
        seedSignedIn();
        // the signed-in user's phone, which login keeps with the rest
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstGridSettings", 0).edit()
                .putString("LXDH", "13800000000").apply();
    }

    /**
     * The adapter builds a fresh row with no convertView, so even off-screen rows can be read with
     * current data; a click on the result reaches whatever listeners the adapter attaches.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(Activity a, int id) {
        // The id must name a TextView; anything else fails on the cast.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // ---------------------------------------------------------------- wlfh

    /** Order 601 with one stock-out document (9101) not shipped yet, whose goods are one bone screw line. */
    private void seedShipment() {
        // Order 601 is of type "1", and its address holds a newline between two lines. SHLXRID is
        // the receiver's id.
        server.seed("GET", "/DDB/601", map("DDB", map("GUID", 601, "DDLX", "1", "CJJXSMC", "North Medical",
                "SHLXR", "Li Lei", "SHLXRDH", "13900000000", "SHLXRID", 77, "SHDZ", "Main store\nNo. 3 Road")));
        // One logistics entry whose CRKID 9101 is the stock-out document the order screen lists.
        server.seed("GET", "/DDB/601/WLDB", map("WLDB", Collections.singletonList(map("CRKID", 9101))));
        // Goods of a ticked document: one line of quantity 2, with one batch P-1 of quantity 2.
        server.seed("GET", "/WLDB/CRKDB/CRKMXB", map("CRKMXB", Collections.singletonList(map("SPBH", "SP-7",
                "SPMC", "Bone screw", "SL", 2, "SPPHXQ", Collections.singletonList(map("SPPH", "P-1", "SL", 2))))));
    }

    private ListView shipmentRows(WLFH002 order) throws InterruptedException {
        ListView rows = order.findViewById(R.id.sectionListView);
        // For this order there are three rows: receiver at 0, document 9101 at 1, and its goods at
        // 2 once ticked.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        return rows;
    }

    /** The words of the label drawn just before the value in its row. */
    private static String shownLabelOf(View value) {
        // The label is taken to be the sibling just before the value in the same parent, so the
        // value must not be its row's first child. The assert only passes after a layout pass,
        // which is why callers draw the screen first.
        android.view.ViewGroup row = (android.view.ViewGroup) value.getParent();
        TextView label = (TextView) row.getChildAt(row.indexOfChild(value) - 1);
        assertTrue(label.isShown() && label.getHeight() > 0);
        return label.getText().toString();
    }

    @Test
    public void wlfhTicksADocumentAndShipsItByAThirdParty() throws Exception {
        // A single-order page, so the list's first row is order 601.
        server.seed("GET", "/CRKDB/DDB/WLFH", page("DDB", map("GUID", 601, "DDLX", "1", "CJJXSMC", "North Medical")));
        Activity list = openModule("10019");
        ListView firstTab = firstTabList(list);
        Intent detail = openFirstRow(list, firstTab);
        assertTrue(texts(firstTab.getChildAt(0)).contains("601"));
        assertEquals(WLFH002.class.getName(), detail.getComponent().getClassName());
        // The order id travels to WLFH002 as a string extra.
        assertEquals("601", detail.getStringExtra("ddid"));

        // The shipment goods: receiver, the stock-out document, and its goods once ticked.
        seedShipment();
        // Built from the list's own Intent, so the screen loads order 601 the same way the app
        // would.
        WLFH002 order = Robolectric.buildActivity(WLFH002.class, detail).setup().get();
        ListView rows = shipmentRows(order);
        // The dealer under its label, and the receiver under its section's title.
        drawOnPhone(order.getWindow().getDecorView());
        assertEquals(order.getString(R.string.ckfh_jxs), shownLabelOf(order.findViewById(R.id.tv_ghs)));
        assertTrue(texts(rows.getChildAt(0)).contains(order.getString(R.string.receiving_info_text)));
        assertEquals("Li Lei", ((TextView) row(rows, 0).findViewById(R.id.tv_shr)).getText().toString());
        assertEquals("9101", ((TextView) row(rows, 1).findViewById(R.id.tv_ckdh)).getText().toString());
        // Ticking document 9101 is what loads its goods, and the goods request must name 9101.
        row(rows, 1).findViewById(R.id.ly_fgx).performClick();
        waitFor(() -> texts(row(rows, 2)).contains("Bone screw"));
        assertTrue(server.lastRequest("GET", "/WLDB/CRKDB/CRKMXB").toString().contains("9101"));
        assertEquals("发货", text(order, R.id.btn_send));
        order.findViewById(R.id.btn_send).performClick();
        Intent ship = shadowOf(order).getNextStartedActivity();
        assertEquals(WLFH003.class.getName(), ship.getComponent().getClassName());
        // The shipping form receives the ticked documents as a list of BigInteger ids, here only
        // 9101.
        assertEquals(Collections.singletonList(new java.math.BigInteger("9101")), ship.getSerializableExtra("ckdh"));

        // Third-party logistics: the company picked from GTYW007, then the tracking number.
        WLFH003 form = Robolectric.buildActivity(WLFH003.class, ship).setup().get();
        assertEquals("9101", text(form, R.id.tvCKDH_value));
        // Each value drawn under its label; the message row is named and opens the message screen.
        drawOnPhone(form.getWindow().getDecorView());
        // Each pair is {value view id, expected label string id}; the loop checks that every value
        // sits right after its label.
        int[][] labelled = {{R.id.tvCKDH_value, R.string.stockOutNumber}, {R.id.tvShouHuoRen_value, R.string.consignee_label},
                {R.id.edShouHuoRenPhone_value, R.string.phone1}, {R.id.tvShouHuoCangKuDiZhi_value, R.string.consignee_address_label},
                {R.id.tv_logistics_type_value, R.string.logistics_type}, {R.id.tvLiuYan_value, R.string.liuyan},
                {R.id.tvSongHR_value, R.string.songhuoren}, {R.id.tvSHSJ_value, R.string.delivery_driver}, {R.id.tvSHRQ_value, R.string.ShipDate}};
        for (int[] pair : labelled) assertEquals(form.getString(pair[1]), shownLabelOf(form.findViewById(pair[0])));
        tap(form.findViewById(R.id.tvLiuYan_value));
        assertEquals(com.ixrirex.firstgrid.activity.gtyw.GTYW003.class.getName(),
                shadowOf(form).getNextStartedActivityForResult().intent.getComponent().getClassName());
        form.findViewById(R.id.ll_logistics_type).performClick();
        AlertDialog kinds = ShadowAlertDialog.getLatestAlertDialog();
        // Item index 2 is the choice the next assert shows as logistics_type_third_part.
        shadowOf(kinds).clickOnItem(2);
        assertEquals(form.getString(R.string.logistics_type_third_part), text(form, R.id.tv_logistics_type_value));
        // Choosing third-party reveals the company, total and payment rows, so the form is laid
        // out again before their labels are read.
        drawOnPhone(form.getWindow().getDecorView());
        assertEquals(form.getString(R.string.wuliugongsi), shownLabelOf(form.findViewById(R.id.tvWLGS_value)));
        assertEquals(form.getString(R.string.TotalMoney2), shownLabelOf(form.findViewById(R.id.tv_zje)));
        assertEquals(form.getString(R.string.pleaseInputLogisticNum), ((TextView) form.findViewById(R.id.ed_wldh)).getHint().toString());
        assertEquals(form.getString(R.string.ToPay), text(form, R.id.imgbtn_DaoFu));
        form.findViewById(R.id.ll_wlgs).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(GTYW007.class.getName(), pick.getComponent().getClassName());
        // Two companies with ids 5 and 6; the picker must list both before one is chosen.
        server.seed("GET", "/WLGSB", map("WLGSB", Arrays.asList(map("GUID", 5, "GSMC", "SF Express", "DMBS", "SF"),
                map("GUID", 6, "GSMC", "EMS", "DMBS", "EMS"))));
        GTYW007 companies = Robolectric.buildActivity(GTYW007.class, pick).setup().get();
        ListView sorted = companies.findViewById(R.id.wlgs_list);
        waitFor(() -> sorted.getAdapter() != null && sorted.getAdapter().getCount() == 2);
        drawOnPhone(sorted.getRootView());
        assertEquals(sorted.getRight(), companies.findViewById(R.id.sidrbar).getRight()); // the letters at the names' right, not over them
        // The row at adapter position 1 is the one the later asserts expect: its name fills the
        // form and id 5 is posted as WLGSID.
        sorted.performItemClick(sorted.getAdapter().getView(1, null, sorted), 1, 1);
        assertTrue(companies.isFinishing());
        // Hands the picker's result code and Intent to the form, as if the picker had returned to
        // it.
        shadowOf(form).receiveResult(pick, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        assertEquals("SF Express", text(form, R.id.tvWLGS_value));

        server.seed("POST", "/DDB/601/FSH", map("goods", new ArrayList<>()));
        // Both calls are seeded before the first submit, so only the form's own check can stop it.
        server.seed("POST", "/WLDB", map("WLDH", "SF100"));
        // no tracking number yet
        ShadowToast.reset();
        ((BaseNavigationViewNew) form.findViewById(R.id.uinavigationView)).getBtnRight().performClick();
        // With no tracking number, the submit stops at a toast and FSH is never called.
        assertEquals(form.getString(R.string.pleaseInputLogisticNum), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("POST", "/DDB/601/FSH").isEmpty());
        ((TextView) form.findViewById(R.id.ed_wldh)).setText("SF100");
        // Waits past the one-second limit on repeated clicks, so the second submit is not
        // swallowed.
        Thread.sleep(1100);
        ((BaseNavigationViewNew) form.findViewById(R.id.uinavigationView)).getBtnRight().performClick();
        waitFor(() -> server.lastRequest("POST", "/WLDB") != null);
        JsonObject sent = server.lastRequest("POST", "/WLDB").data.getAsJsonObject().getAsJsonObject("WLDB");
        // The posted record carries WLLX "0" for the third-party choice, the typed number, company
        // 5 and the ticked document ids in CRKIDSZ.
        assertEquals("0", sent.get("WLLX").getAsString());
        assertEquals("SF100", sent.get("WLDH").getAsString());
        assertEquals(5, sent.get("WLGSID").getAsInt());
        assertEquals(9101, sent.getAsJsonArray("CRKIDSZ").get(0).getAsInt());
        assertNotNull(server.lastRequest("POST", "/DDB/601/FSH"));
    }

    @Test
    public void wlfhAsksForADocumentAndACompanyBeforeShipping() throws Exception {
        seedShipment();
        // Opened with just the ddid extra; sending with no document ticked must show
        // pleaseChooseLibraryList and start nothing.
        WLFH002 order = Robolectric.buildActivity(WLFH002.class, new Intent().putExtra("ddid", "601")).setup().get();
        shipmentRows(order);
        order.findViewById(R.id.btn_send).performClick();
        assertEquals(order.getString(R.string.pleaseChooseLibraryList), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(order).getNextStartedActivity() == null);

        Intent ship = new Intent();
        com.ixrirex.firstgrid.model.tablemodel.DDB ddb = new com.ixrirex.firstgrid.model.tablemodel.DDB();
        ddb.setGUID(new java.math.BigInteger("601"));
        ddb.setDDLX("1");
        // A hand-built form Intent: a DDB with GUID 601 and type "1", and ckdh as an Integer list
        // instead of the BigInteger list WLFH002 sends.
        ship.putExtra("DDB", ddb).putExtra("ckdh", new ArrayList<>(Collections.singletonList(9101)));
        WLFH003 form = Robolectric.buildActivity(WLFH003.class, ship).setup().get();
        form.findViewById(R.id.ll_logistics_type).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ShadowToast.reset();
        ((BaseNavigationViewNew) form.findViewById(R.id.uinavigationView)).getBtnRight().performClick();
        // Third-party with no company chosen stops at pleaseChooseLogisticCompany, and FSH is
        // never posted.
        assertEquals(form.getString(R.string.pleaseChooseLogisticCompany), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("POST", "/DDB/601/FSH").isEmpty());
    }

    @Test
    public void wlfhRefusedShipmentIsSentAgainWhenTheUserAgrees() throws Exception {
        seedShipment();
        com.ixrirex.firstgrid.model.tablemodel.DDB ddb = new com.ixrirex.firstgrid.model.tablemodel.DDB();
        ddb.setGUID(new java.math.BigInteger("601"));
        ddb.setDDLX("1");
        Intent ship = new Intent().putExtra("DDB", ddb).putExtra("ckdh", new ArrayList<>(Collections.singletonList(9101)));
        WLFH003 form = Robolectric.buildActivity(WLFH003.class, ship).setup().get();
        form.findViewById(R.id.ll_logistics_type).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        form.findViewById(R.id.ll_wlgs).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        // Gives the form the extras it reads from a company pick (WLGSMC, WLGSID "5", DMBS)
        // without opening the picker.
        shadowOf(form).receiveResult(pick, 0, new Intent().putExtra("WLGSMC", "SF Express").putExtra("WLGSID", "5").putExtra("DMBS", "SF"));
        ((TextView) form.findViewById(R.id.ed_wldh)).setText("SF100");

        server.seed("POST", "/DDB/601/FSH", map("goods", new ArrayList<>()));
        // The record post is refused with code -21000, so the form must ask whether to send again.
        server.refuse("POST", "/WLDB", -21000, "number already used");
        ((BaseNavigationViewNew) form.findViewById(R.id.uinavigationView)).getBtnRight().performClick();
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.ixrirex.firstgrid.ui.BaseDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        com.ixrirex.firstgrid.ui.BaseDialog again = (com.ixrirex.firstgrid.ui.BaseDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog's message begins with the server's refusal text.
        assertTrue(again.getTvMessage().getText().toString().startsWith("number already used"));
        // The success reply is seeded before the confirm button is pressed, so the resend
        // succeeds.
        server.seed("POST", "/WLDB", map("WLDH", "SF100"));
        again.findViewById(com.ixrirex.firstgrid_android.R.id.btn_right).performClick();
        waitFor(() -> server.requests("POST", "/WLDB").size() == 2);
        JsonObject resent = server.lastRequest("POST", "/WLDB").data.getAsJsonObject();
        // The resend is the second WLDB post. It adds HLYZ 1 at the top level of the body and
        // keeps the same tracking number.
        assertEquals(1, resent.get("HLYZ").getAsInt());
        assertEquals("SF100", resent.getAsJsonObject("WLDB").get("WLDH").getAsString());
    }

    /** tbfahuo: Li picked with a new group chat and "add group members"; the shipment needs no goods back, so the order's new group invites Li by his id. */
    @Test
    public void tbfahuoShippingInvitesThePickedPeopleIntoTheOrdersGroup() throws Exception {
        com.ixrirex.firstgrid.model.tablemodel.DDB ddb = new com.ixrirex.firstgrid.model.tablemodel.DDB();
        ddb.setGUID(new java.math.BigInteger("601"));
        // An order of type "7", which the method's doc ties to shipping that needs no goods back.
        ddb.setDDLX("7");
        WLFH003 form = Robolectric.buildActivity(WLFH003.class, new Intent().putExtra("DDB", ddb)
                .putExtra("ckdh", new ArrayList<>(Collections.singletonList(9101)))).setup().get();
        tap(form.findViewById(R.id.ll_who));
        Intent who = shadowOf(form).getNextStartedActivityForResult().intent;
        GTYW002 people = pickLiWithTheGroupChat(who, R.id.checkbox_add_members);
        // The people picker's result goes through viaBinder before the form receives it.
        shadowOf(form).receiveResult(who, shadowOf(people).getResultCode(), viaBinder(shadowOf(people).getResultIntent()));

        tap(form.findViewById(R.id.ll_logistics_type));
        // Item 0 is the choice that shows the carrier, container-count and transport-way fields
        // checked below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The other-logistics boxes: each named by its label and hinted.
        drawOnPhone(form.getWindow().getDecorView());
        TextView carriers = form.findViewById(R.id.et_carriers), boxes = form.findViewById(R.id.et_logistics_container_number);
        assertEquals(form.getString(R.string.carriers), shownLabelOf(carriers));
        assertEquals(form.getString(R.string.input_carriers), carriers.getHint().toString());
        assertEquals(form.getString(R.string.container_count), shownLabelOf(boxes));
        assertEquals(form.getString(R.string.input_container_count), boxes.getHint().toString());
        assertEquals(form.getString(R.string.air_freight), text(form, R.id.tv_transport_way));
        assertEquals(form.getString(R.string.pleaseInputLogisticNum), ((TextView) form.findViewById(R.id.et_logistics_number)).getHint().toString());
        tap(boxes);
        ((TextView) form.findViewById(R.id.et_logistics_number)).setText("WL300");
        ((TextView) form.findViewById(R.id.et_logistics_container_number)).setText("2");
        // Seeds the three calls that submitting makes: FSH, the record, and chat creation
        // returning id 66.
        server.seed("POST", "/DDB/601/FSH", map("goods", new ArrayList<>()));
        server.seed("POST", "/WLDB", map("WLDH", "WL300"));
        server.seed("POST", "/mc/createChat", map("id", 66));
        tap(((BaseNavigationViewNew) form.findViewById(R.id.uinavigationView)).getBtnRight());
        waitFor(() -> server.lastRequest("POST", "/mc/inviteIntoGroup") != null);
        JsonObject invite = server.lastRequest("POST", "/mc/inviteIntoGroup").data.getAsJsonObject();
        // The invite names the conversation created just before it (id 66) and a members array
        // holding only "77".
        assertEquals("66", invite.get("conversationId").getAsString());
        assertEquals("[\"77\"]", invite.getAsJsonArray("members").toString());
    }

    @Test
    public void wlfhSurgeryOrderShowsItsDocumentsOperationAndGoods() throws Exception {
        // A type "2" order carrying hospital, operation and patient fields, which gives a
        // different row layout from type "1".
        server.seed("GET", "/DDB/602", map("DDB", map("GUID", 602, "DDLX", "2", "CJJXSMC", "North Medical",
                "YYMC", "South Clinic", "SSMC", "Knee replacement", "BRXM", "Zhang San", "SHLXR", "Li Lei")));
        server.seed("GET", "/DDB/602/WLDB", map("WLDB", Collections.singletonList(map("CRKID", 9102))));
        server.seed("GET", "/WLDB/CRKDB/CRKMXB", map("CRKMXB", Collections.singletonList(map("SPBH", "SP-8",
                "SPMC", "Bone plate", "SL", 1, "SPPHXQ", new ArrayList<>()))));
        WLFH002 order = Robolectric.buildActivity(WLFH002.class, new Intent().putExtra("ddid", "602")).setup().get();
        ListView rows = order.findViewById(R.id.sectionListView);
        // Four rows here: document at 0, operation at 1, patient at 2 and goods at 3, with no
        // receiver row first as in order 601.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);
        // The stock-out document, the operation, the patient, then the goods of what is ticked.
        assertEquals("9102", ((TextView) row(rows, 0).findViewById(R.id.tv_ckdh)).getText().toString());
        assertEquals("Knee replacement", ((TextView) row(rows, 1).findViewById(R.id.tv_ssmc)).getText().toString());
        assertEquals("Zhang San", ((TextView) row(rows, 2).findViewById(R.id.tv_brxm)).getText().toString());
        // The document sits at row 0 on this order, so that is the row ticked before the goods
        // appear at row 3.
        row(rows, 0).findViewById(R.id.ly_fgx).performClick();
        waitFor(() -> texts(row(rows, 3)).contains("Bone plate"));
        order.findViewById(R.id.btn_send).performClick();
        Intent ship = shadowOf(order).getNextStartedActivity();
        assertEquals(WLFH003.class.getName(), ship.getComponent().getClassName());
    }

    @Test
    public void wlfhEditsTheTrackingNumberOfAnotherLogisticsRecord() throws Exception {
        // Record 77 belongs to order 601 and has WLLX "2"; its DDID is what the editor later
        // receives as orderId.
        server.seed("GET", "/WLDB/77", map("WLDB", map("GUID", 77, "DDID", 601, "WLLX", "2", "WLDH", "WL-1",
                "transport_way", "1", "ship_name", "Han Mei")));
        WLFH004 record = Robolectric.buildActivity(WLFH004.class, new Intent().putExtra("wlDh", "77")
                .putExtra("receiverName", "Li Lei")).setup().get();
        // The tracking number appearing shows the record has loaded; the receiver line comes from
        // the receiverName extra, not the server.
        waitFor(() -> "WL-1".equals(text(record, R.id.wldh)));
        assertEquals("Li Lei", text(record, R.id.fhr));
        drawOnPhone(record.getWindow().getDecorView());
        int[][] labelled = {{R.id.fhr, R.string.consignee_label}, {R.id.fhrdh, R.string.phone1},
                {R.id.dizchuangku, R.string.consignee_address_label}, {R.id.sonhuosj, R.string.arrival_time_title}};
        for (int[] pair : labelled) assertEquals(record.getString(pair[1]), shownLabelOf(record.findViewById(pair[0])));
        assertFalse(record.findViewById(R.id.tv_money_detail_info).isShown());   // the third-party money lines only
        record.findViewById(R.id.wldh).performClick();
        Intent edit = shadowOf(record).getNextStartedActivity();
        assertEquals(EditLogisticeNumberActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets the order id from the loaded record and the record id from the wlDh
        // extra, both as strings.
        assertEquals("601", edit.getStringExtra("orderId"));
        assertEquals("77", edit.getStringExtra("logisticsId"));

        // A refused change keeps the screen with the number typed; an accepted one closes it and
        // the record shows the new number.
        server.refuse("PUT", "/logistics_number", 3, "number in use");
        EditLogisticeNumberActivity editor = Robolectric.buildActivity(EditLogisticeNumberActivity.class, edit).setup().get();
        ((TextView) editor.findViewById(R.id.ed_wldh)).setText("WL-2");
        ((BaseNavigationViewNew) editor.findViewById(R.id.uinavigationView)).getBtnRight().performClick();
        waitFor(() -> !server.requests("PUT", "/logistics_number").isEmpty());
        waitFor(() -> true);
        // After the refused PUT has been sent and handled, the editor must stay open with its text
        // kept.
        assertFalse(editor.isFinishing());

        // An empty success reply, so the next PUT is accepted.
        server.seed("PUT", "/logistics_number", map());
        // Waits past the one-second limit on repeated clicks before the second submit.
        Thread.sleep(1100);
        ((BaseNavigationViewNew) editor.findViewById(R.id.uinavigationView)).getBtnRight().performClick();
        waitFor(editor::isFinishing);
        String sent = server.lastRequest("PUT", "/logistics_number").body;
        // The raw PUT body must hold the new number and both ids; the body itself is the failure
        // message, so a failure shows what was sent.
        assertTrue(sent, sent.contains("WL-2") && sent.contains("601") && sent.contains("77"));
        // The record screen, still alive behind the editor, must show WL-2 without being rebuilt.
        waitFor(() -> "WL-2".equals(text(record, R.id.wldh)));
    }

    @Test
    public void wlfhThirdPartyRecordShowsItsTotalAfterItsLabel() throws Exception {
        server.seed("GET", "/WLDB/78", map("WLDB", map("GUID", 78, "WLLX", "0", "WLDH", "WL-3", "GSMC", "SF Express",
                "SFDF", "0", "BJJE", 1, "BFJE", 2, "JJFY", 3, "WLFY", 4, "WLZFY", 10)));
        WLFH004 record = Robolectric.buildActivity(WLFH004.class, new Intent().putExtra("wlDh", "78")).setup().get();
        waitFor(() -> "10".equals(text(record, R.id.jinezj)));
        drawOnPhone(record.getWindow().getDecorView());
        assertEquals(record.getString(R.string.TotalMoney2), shownLabelOf(record.findViewById(R.id.jinezj)));
        assertTrue(record.findViewById(R.id.tv_money_detail_info).isShown());
        // The third-party money line is shown and begins with the payment label.
        assertTrue(text(record, R.id.tv_money_detail_info).startsWith(record.getString(R.string.payment)));
    }

    /** A record that fails to load can still be left by the back button. */
    @Test
    public void wlfhRecordThatFailsToLoadCanStillBeLeft() throws Exception {
        // Loading record 79 is refused with code 5.
        server.refuse("GET", "/WLDB/79", 5, "no such record");
        WLFH004 record = Robolectric.buildActivity(WLFH004.class, new Intent().putExtra("wlDh", "79")).setup().get();
        waitFor(() -> server.lastRequest("GET", "/WLDB/79") != null);
        waitFor(() -> true);
        // The left button still finishes the screen after the failed load.
        tap(((BaseNavigationViewNew) record.findViewById(R.id.uinavigationView)).getBtnLeft());
        assertTrue(record.isFinishing());
    }

    /** Third-party amounts: a zero or a lone decimal point leaves the total blank. */
    @Test
    public void wlfhThirdPartyTotalStaysBlankForZeroOrALonePoint() throws Exception {
        com.ixrirex.firstgrid.model.tablemodel.DDB ddb = new com.ixrirex.firstgrid.model.tablemodel.DDB();
        ddb.setGUID(new java.math.BigInteger("601"));
        ddb.setDDLX("1");
        WLFH003 form = Robolectric.buildActivity(WLFH003.class, new Intent().putExtra("DDB", ddb)
                .putExtra("ckdh", new ArrayList<>(Collections.singletonList(9101)))).setup().get();
        form.findViewById(R.id.ll_logistics_type).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ((TextView) form.findViewById(R.id.ed_jjje)).setText("0");
        // The total is read right after each setText with no wait, so it must update
        // synchronously; both "0" and a lone "." leave it empty.
        assertEquals("", text(form, R.id.tv_zje));
        ((TextView) form.findViewById(R.id.ed_jjje)).setText(".");
        assertEquals("", text(form, R.id.tv_zje));
    }

    // ---------------------------------------------------------------- wlps

    /** Order 801 on delivery trip 41 with one goods line; the device is at a known position. */
    private void seedDelivery() throws Exception {
        // Order 801 is of type "1" with a two-line address.
        server.seed("GET", "/DDB/801", map("DDB", map("GUID", 801, "DDLX", "1", "CJJXSMC", "North Medical",
                "SHLXR", "Li Lei", "SHDZ", "Main store\nNo. 3 Road")));
        // Trip 41 carries a driver name and a plate number, read from row 1 of the order.
        server.seed("GET", "/WLPS/ZYWLPSDB/41", map("ZYWLPSDB", map("GUID", 41, "PSYXM", "Wang Qiang", "CPH", "A-123")));
        server.seed("GET", "/CRKMXB/arr", map("CRKMXB", Collections.singletonList(map("SPBH", "SP-7", "SPMC", "Bone screw", "SL", 2))));
        // An empty conversation list, so the order finds no linked chats.
        server.seed("GET", "/mc/getConvesationDetailByOrderId", map("list", new ArrayList<>()));
    }

    private static void placeDevice(boolean known) throws Exception {
        // Clears the location singleton and the "location" preferences, so no position from an
        // earlier test remains. Only with known=true is 31.23, 121.47 stored, and the take-order
        // request is expected to post exactly that.
        java.lang.reflect.Field instance = PrivateLocationManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        RuntimeEnvironment.getApplication().getSharedPreferences("location", 0).edit().clear().apply();
        if (known) {
            LocationModel here = new LocationModel();
            here.setLatitude(31.23);
            here.setLongitude(121.47);
            Utils.setLocation(RuntimeEnvironment.getApplication(), here);
        }
    }

    private static Intent deliveryIntent(String state) {
        // Fixed ids matching seedDelivery: order 801, document 9101, trip 41; dhsj is a
        // millisecond timestamp as text, and state chooses which action button appears.
        return new Intent().putExtra("ddid", "801").putExtra("crkid", "9101").putExtra("psdid", "41")
                .putExtra("state", state).putExtra("dhsj", "1700000000000");
    }

    private ListView deliveryRows(WLPS002 order) throws InterruptedException {
        ListView rows = order.findViewById(R.id.sectionListView);
        // Four rows: order at 0, trip at 1, goods at 2 and the action button at 3.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);
        return rows;
    }

    /** The wlfh list's filter: an order type picked from its bottom picker shows in the filter. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // letters measured with the real font
    public void wlfhFilterTakesAnOrderTypeFromItsPicker() throws Exception {
        // An empty page is enough, because only the filter drawer is used.
        server.seed("GET", "/CRKDB/DDB/WLFH", page("DDB"));
        Activity list = openModule("10019");
        assertNotNull(((android.widget.ImageView) list.findViewById(R.id.iv_filter)).getDrawable());
        tap(list.findViewById(R.id.iv_filter));
        waitForFilterDrawer(list, true);
        // Looked up inside the right menu and with the library's own R, since that recycler_view
        // id belongs to that package.
        RecyclerView filters = list.findViewById(R.id.layout_right_menu).findViewById(com.ixrirex.firstgrid_android.R.id.recycler_view);
        drawOnPhone(filters);
        // The first filter row opens the order-type picker as a dialog.
        filters.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        drawOnPhone(types);
        // A fixed list of four types: no letter bar and no spinner beside or under it.
        assertFalse(((View) types.getParent()).findViewById(R.id.side_bar).isShown() || types.getRootView().findViewById(R.id.progressBar).isShown());
        // Type position 1 is the one whose name, R.string.bh, must then appear in the filter. The
        // loop lays the filter out again on each check, because the text is read from its rows.
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> {
            drawOnPhone(filters);
            return texts(filters).contains(list.getString(R.string.bh));
        });
        // The purchaser picker reads a heading over its names and shows no empty strip.
        server.seed("GET", "/ra/contract/authorizedOrganizations", map("authorized_organizations", Arrays.asList(map("id", 11, "name", "Kestrel Ortho"), map("id", 12, "name", "Alder Supplies"), map("id", 13, "name", "Juniper Medical"))));
        tap(filters.findViewHolderForAdapterPosition(1).itemView);
        android.app.Dialog purchasers = ShadowDialog.getLatestDialog();
        waitFor(() -> texts(purchasers.findViewById(R.id.recyclerView)).contains("Kestrel Ortho"));
        // The picker hides its left button and shows the pleaseChoose heading.
        assertFalse(purchasers.findViewById(R.id.tv_left).isShown());
        TextView heading = purchasers.findViewById(R.id.tv_title);
        assertTrue(heading.isShown());
        assertEquals(list.getString(R.string.pleaseChoose), heading.getText().toString());
        // It is a white sheet as tall as its heading and names, the letters in a bar beside them, and a touch above it closes it.
        View sheet = purchasers.getWindow().getDecorView(), names = purchasers.findViewById(R.id.recyclerView);
        com.ixrirex.firstgrid.activity.zbbhck.SideBar bar = purchasers.findViewById(R.id.side_bar);
        // Opaque white is 0xFFFFFFFF, read from the first child of the dialog's content view.
        assertEquals(0xFFFFFFFF, ((android.graphics.drawable.ColorDrawable) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0).getBackground()).getColor());
        // The sheet spans the full 1080 px width, and its height stays under half of 1920.
        assertTrue(sheet.getWidth() == 1080 && sheet.getHeight() < 1920 / 2);
        // Each of A J K gets a row of at most 20dp that the names' height holds, its letter (3/5 of the row) drawn whole in the bar.
        int row = bar.getHeight() / 3;
        assertTrue(Arrays.equals(new String[]{"A", "J", "K"}, bar.letters) && bar.getLeft() >= names.getRight() && bar.getTop() == names.getTop() && row <= 60 && row * 3 <= names.getHeight());
        assertLettersWhole(bar);
        // A touch above the sheet must dismiss the picker.
        touchAbove(purchasers);
        assertFalse(purchasers.isShowing());
    }

    /** WLPS001's search box opens the app's keyboard; its done key asks for the typed order. */
    @Test
    public void wlpsSearchAsksForTheTypedOrder() throws Exception {
        server.seed("GET", "/WLPS", page("DDB"));
        // Module "10207" opens the WLPS001 list with its search box.
        Activity list = openModule("10207");
        EditText box = list.findViewById(R.id.et_search);
        touch(box);
        // Touching the box must bring up the app's own keyboard_view.
        waitFor(() -> list.findViewById(R.id.keyboard_view).isShown());
        box.setText("801");
        ((BaseActivity) list).keyPressed(Keyboard.KEYCODE_DONE);
        // The request is matched on its body containing "ddid":"801".
        waitFor(() -> body(server.lastRequest("GET", "/WLPS")).toString().contains("\"ddid\":\"801\""));
    }

    @Test
    public void wlpsOpensAPendingOrderAndTakesIt() throws Exception {
        // One pending order 801 on trip 41 of type "1", so the pending tab has exactly one row.
        server.seed("GET", "/WLPS", page("DDB", map("GUID", 801, "DDLX", "1", "CRKID", "9101", "PSDID", 41,
                "DHRQ", 1700000000000L, "YYMC", "South Clinic")));
        Activity list = openModule("10207");
        ListView pending = null;
        // Takes the first WLPS001Fragment02 that has a view; the pending == null check keeps later
        // matches from replacing it.
        for (Fragment f : ((FragmentActivity) list).getSupportFragmentManager().getFragments()) {
            if (f instanceof WLPS001Fragment02 && f.getView() != null && pending == null) {
                pending = (ListView) f.getView().findViewById(R.id.lv_bhck001);
            }
        }
        // Copied into a variable that is never reassigned, because the lambda below may only
        // capture effectively final locals and pending is reassigned in the loop.
        ListView firstTab = pending;
        // Waits until a row view exists, so getChildAt(0) is not null when clicked.
        waitFor(() -> firstTab.getAdapter() != null && firstTab.getAdapter().getCount() > 0 && firstTab.getChildCount() > 0);
        firstTab.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(WLPS002.class.getName(), detail.getComponent().getClassName());
        assertEquals("801", detail.getStringExtra("ddid"));
        // The list passes the pendingOrder string as the state extra, which decides the button
        // offered on the order screen.
        assertEquals(list.getString(R.string.pendingOrder), detail.getStringExtra("state"));

        seedDelivery();
        placeDevice(true);
        // An empty success reply for the take-order call.
        server.seed("POST", "/WLPS/get", map());
        WLPS002 order = Robolectric.buildActivity(WLPS002.class, detail).setup().get();
        ListView rows = deliveryRows(order);
        // Receiver, delivery trip, goods, and the take-order button.
        assertEquals("Wang Qiang", ((TextView) row(rows, 1).findViewById(R.id.tv_tv_SJMC_Value)).getText().toString());
        assertTrue(texts(row(rows, 2)).contains("Bone screw"));
        TextView take = row(rows, 3).findViewById(R.id.tv_gray);
        // In the pending state, row 3 offers pickOrder; clicking it must post and then finish the
        // screen.
        assertEquals(order.getString(R.string.pickOrder), take.getText().toString());
        take.performClick();
        waitFor(order::isFinishing);
        JsonObject sent = server.lastRequest("POST", "/WLPS/get").data.getAsJsonObject();
        assertEquals("801", sent.getAsJsonArray("orderList").get(0).getAsJsonObject().get("GUID").getAsString());
        // The take-order body holds the order GUID in orderList and the position that placeDevice
        // stored.
        assertEquals(31.23, sent.getAsJsonObject("location").get("latitude").getAsDouble(), 1e-6);
    }

    @Test
    public void wlpsSurgeryOrderConfirmsItsArrival() throws Exception {
        seedDelivery();
        // Seeded after seedDelivery, so this type "2" body is the one served for order 801.
        server.seed("GET", "/DDB/801", map("DDB", map("GUID", 801, "DDLX", "2", "SSMC", "Knee replacement",
                "SHLXR", "Li Lei", "SHLXRDH", "13900000000", "DDMS", "fragile")));
        placeDevice(true);
        server.seed("POST", "/WLPS/send", map());
        WLPS002 order = Robolectric.buildActivity(WLPS002.class, deliveryIntent(
                RuntimeEnvironment.getApplication().getString(R.string.deliveryProcess))).setup().get();
        ListView rows = deliveryRows(order);
        // A type "2" order shows the top_shoushu header and its DDMS remark in row 0.
        assertEquals(View.VISIBLE, order.findViewById(R.id.top_shoushu).getVisibility());
        assertEquals("fragile", ((TextView) row(rows, 0).findViewById(R.id.tv_remark_value)).getText().toString());
        TextView arrive = row(rows, 3).findViewById(R.id.tv_gray);
        // In the deliveryProcess state, row 3 offers confirmSendArrive.
        assertEquals(order.getString(R.string.confirmSendArrive), arrive.getText().toString());
        arrive.performClick();
        waitFor(order::isFinishing);
        assertEquals("801", server.lastRequest("POST", "/WLPS/send").data.getAsJsonObject()
                .getAsJsonArray("orderList").get(0).getAsJsonObject().get("GUID").getAsString());
    }

    @Test
    public void wlpsWithoutAPositionSendsNothing() throws Exception {
        seedDelivery();
        // No cached position, so confirming arrival must only toast the location message.
        placeDevice(false);
        WLPS002 order = Robolectric.buildActivity(WLPS002.class, deliveryIntent(
                RuntimeEnvironment.getApplication().getString(R.string.deliveryProcess))).setup().get();
        ListView rows = deliveryRows(order);
        TextView arrive = row(rows, 3).findViewById(R.id.tv_gray);
        assertEquals(order.getString(R.string.confirmSendArrive), arrive.getText().toString());
        arrive.performClick();
        assertEquals(order.getString(R.string.pleaseSettingLocationPermission), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("POST", "/WLPS/send").isEmpty());
        // Nothing is posted and the screen stays open.
        assertFalse(order.isFinishing());
    }

    @Test
    public void wlpsUploadsDeliveryPhotos() throws Exception {
        seedDelivery();
        WLPS002 order = Robolectric.buildActivity(WLPS002.class, deliveryIntent(
                RuntimeEnvironment.getApplication().getString(R.string.deliveryProcess))).setup().get();
        ListView rows = deliveryRows(order);
        View trip = row(rows, 1);
        // Row 1 offers photo upload; clicking it starts WLPS003 for a result, with isUpload true
        // and the trip id "41" as GUID.
        assertEquals(order.getString(R.string.upload_pictures), ((TextView) trip.findViewById(R.id.tv_FJXX_Title)).getText().toString());
        trip.findViewById(R.id.rl_FJXX).performClick();
        Intent photos = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(WLPS003.class.getName(), photos.getComponent().getClassName());
        assertTrue(photos.getBooleanExtra("isUpload", false));
        assertEquals("41", photos.getStringExtra("GUID"));

        server.seed("GET", "/mc/conversationHistoryMessage", map("dataList", new ArrayList<>()));
        // A success reply for the annex post that links the uploaded photo to the order.
        server.seed("POST", "/mc/orderAnnex", map());
        // where the file service keeps the photo
        server.seed("POST", "/imDocument", map("url", server.getUrl() + "/files/5.jpg"));
        WLPS003 upload = Robolectric.buildActivity(WLPS003.class, photos).setup().get();
        // Upload waits until the screen has asked for its message history, and then lets pending
        // work run.
        waitFor(() -> !server.requests("GET", "/mc/conversationHistoryMessage").isEmpty());
        waitFor(() -> true);
        BaseNavigationViewNew nav = upload.findViewById(R.id.navigationView);
        nav.getBtnRight().performClick();   // edit
        File jpg = File.createTempFile("delivery", ".jpg");
        // Writes a real 4×4 JPEG, so the file decodes as an image when the screen reads it.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        // onActivityResult is protected on Activity, so reflection delivers a picker result with
        // the file's Uri as if MatisseHelper's chooser had returned.
        java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(upload, MatisseHelper.REQUEST_CODE_CHOOSE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
        // Waits past the one-second limit on repeated clicks before the second right-button press.
        Thread.sleep(1100);
        nav.getBtnRight().performClick();   // done
        waitFor(upload::isFinishing);
        assertFalse(server.requests("POST", "/imDocument").isEmpty());
        String sent = server.lastRequest("POST", "/mc/orderAnnex").toString();
        // The annex post must name trip 41 and order 801, and the screen returns RESULT_OK.
        assertTrue(sent, sent.contains("41") && sent.contains("801"));
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());

        // Passing RESULT_OK back to the order must show the photo tag on trip row 1; row() builds
        // that row fresh from current data.
        shadowOf(order).receiveResult(photos, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, row((ListView) order.findViewById(R.id.sectionListView), 1).findViewById(R.id.iv_FJXX_Tag).getVisibility());
    }

    /** An order typed while the search for another is under way is asked for once that one answers. */
    @Test
    public void wlpsSearchTypedWhileAnotherRunsIsAskedForInItsTurn() throws Exception {
        server.seed("GET", "/WLPS", page("DDB"));
        Activity list = openModule("10207");
        settle();
        EditText box = list.findViewById(R.id.et_search);
        // Two searches are submitted back to back with no wait between them.
        box.setText("801");
        ((BaseActivity) list).keyPressed(Keyboard.KEYCODE_DONE);
        box.setText("802");
        ((BaseActivity) list).keyPressed(Keyboard.KEYCODE_DONE);
        // Once the first search answers, the queued search for 802 must be the last request sent.
        waitFor(() -> body(server.lastRequest("GET", "/WLPS")).toString().contains("\"ddid\":\"802\""));
    }
}
