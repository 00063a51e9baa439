/*
 * Exercises the tool order form ZBDD003 against the stub server, and the hand scanner's delivery
 * into two logistics screens. A child screen is reached through the intent the form started for a
 * result: the test builds that screen from it and works its views. The child's result code and
 * intent are then fed back through the form's shadow with receiveResult, and the main looper is
 * idled so the form handles them. formWithLooseTools packs that round trip for a brand with no
 * contract. The shared ScanManager instance is marked as having a device before each test and as
 * having none after.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixrirex.firstgrid.activity.gtyw.GTYW003;
import com.ixrirex.firstgrid.activity.wlfh.EditLogisticeNumberActivity;
import com.ixrirex.firstgrid.activity.wlfh.WLFH003;
import com.ixrirex.firstgrid.activity.zbdd.ZBDD003;
import com.ixrirex.firstgrid.activity.zbdd.ZBDD004;
import com.ixrirex.firstgrid.activity.zbdd.ZBDD005;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.nlscan.android.scan.ScanManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tool order (ZBDD003) with the contacts to @ picked in ZBDD004 and loose tools in ZBDD005,
 * each driven from the intent the form starts it with. The tracking number taken from the
 * hand scanner's broadcast in WLFH003 and EditLogisticeNumberActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolOrderAndScanTest extends AppTestSupport {

    @Before
    public void signIn() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
        // the signed-in user's phone, which login keeps with the rest
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstGridSettings", 0).edit()
                .putString("LXDH", "13800000000").apply();
        // Scans in these tests come from ScanManager.deliverScan, which works on the device being
        // marked present here.
        ScanManager.getInstance().setDevicePresent(true);
    }

    @After
    public void noScanner() {
        // Reset after every test, so a scanner marked present here does not carry into tests that
        // run later in the same process.
        ScanManager.getInstance().setDevicePresent(false);
    }

    private static String text(Activity a, int id) {
        // Casts to TextView, so an id that names another kind of view fails with
        // ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs the main looper's queued tasks, so results handed over with receiveResult are
        // handled before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row the list shows at this position, bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView rows, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rows.getAdapter();
        // A fresh holder is created and bound outside layout, so a row can be clicked without
        // drawing the list. Holders from findViewHolderForAdapterPosition, used elsewhere, need
        // drawOnPhone first.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(position));
        // The holder is not attached to the list; clicks on its views act only through the
        // listeners the adapter set while binding it.
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static java.util.Map<String, Object> person(String id, String parent, String name) {
        // Nodes form a tree through parent. Ids ending in "@" are company and department nodes,
        // "0" marks the root, and a plain id such as "701" is a person. Every node gets the same
        // SJHM.
        return map("id", id, "parent", parent, "name", name, "SJHM", "139");
    }

    // ---------------------------------------------------------------- zbdd

    @Test
    public void toolOrderTakesContactsToAtAndLooseToolsFromTheirScreens() throws Exception {
        // The one address, supplier (11), business line, brand and contract are filled in by themselves.
        server.seed("GET", "/toolOrder/address", map("addresss", Collections.singletonList(map("GUID", 41, "LXR", "Li Lei",
                "LXDH", "13900000000", "DZ", "Main street 1", "CKMC", "Store 1", "LXRID", 51, "GLCKID", 61))));
        server.seed("GET", "/toolOrder/condition", map("supplier", Collections.singletonList(map("id", 11, "name", "North Medical")),
                "business_lines", Collections.singletonList(map("id", 21, "name", "Spine")),
                "brands", Collections.singletonList(map("id", 31, "name", "Alpha")),
                "contracts", Collections.singletonList(map("id", 71, "YWXID", 21, "PPID", 31))));
        // The user's own company (7) and the supplier's staff, each company > department > person.
        server.seed("GET", "/ZZJGB/7/BMYHB", map("BMYHB", Arrays.asList(person("7@", "0", "Test company"),
                person("70@", "7@", "Sales"), person("701", "70@", "Alice Wang"))));
        // Supplier 11's staff use the same tree. Zhao Lei's id, 1101, comes back later as the
        // message recipient.
        server.seed("GET", "/ZZJGB/11/BMYHB", map("BMYHB", Arrays.asList(person("11@", "0", "North Medical"),
                person("110@", "11@", "Service"), person("1101", "110@", "Zhao Lei"))));
        // No tool classes are given, so the order can hold only loose tools.
        server.seed("GET", "/toolOrder/class", map("classes", new ArrayList<>()));
        server.seed("GET", "/toolOrder/tool", map("tools", Arrays.asList(map("GUID", 801, "GJBH", "GJ-1", "GJMC", "Drill"),
                map("GUID", 802, "GJBH", "GJ-2", "GJMC", "Saw"))));
        // The order id 907 returned here is expected again as the message's objectId.
        server.seed("POST", "/toolOrder", map("orderId", 907));
        server.seed("POST", "/mc/sendMessage", map());

        ZBDD003 form = Robolectric.buildActivity(ZBDD003.class).setup().get();
        // The form is used only once the brand label reads Alpha, which it shows after the
        // condition response has been applied.
        waitFor(() -> "Alpha".equals(text(form, R.id.tv_pp_value)));
        settle();

        // Contacts: the supplier's person picked beside the user's own, handed back with "done".
        tap(form.findViewById(R.id.layout_atwho));
        // The record also holds the request code, and receiveResult later hands the result back
        // with it.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ZBDD004.class.getName(), started.intent.getComponent().getClassName());
        // The contacts screen gets the supplier's id, 11, as the string extra strJigou.
        assertEquals("11", started.intent.getStringExtra("strJigou"));
        ZBDD004 contacts = Robolectric.buildActivity(ZBDD004.class, viaBinder(started.intent)).setup().get();
        RecyclerView people = contacts.findViewById(R.id.recyclerView);
        // Two rows are expected, one for each company's person, with Zhao Lei at position 1.
        waitFor(() -> people.getAdapter().getItemCount() == 2);
        drawOnPhone(contacts.getWindow().getDecorView());
        // findViewHolderForAdapterPosition finds only rows that have been laid out, which is why
        // the screen is drawn just before.
        View zhao = people.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(texts(zhao).contains("Zhao Lei"));
        tap(zhao.findViewById(R.id.lianxiren));
        tap(((BaseNavigationView) contacts.findViewById(R.id.uinavigationView)).getBtnRight());
        assertTrue(contacts.isFinishing());
        // The result intent goes back through viaBinder, as the start intent did, together with
        // the request saved in started.
        shadowOf(form).receiveResult(started.intent, shadowOf(contacts).getResultCode(), viaBinder(shadowOf(contacts).getResultIntent()));
        idle();
        // The picked name is shown with a leading "@", so Zhao Lei becomes "@Zhao Lei".
        assertEquals("@Zhao Lei", text(form, R.id.tv_atwho_value));
        // The user's own company, 7, is fetched as well, even though only the supplier's person is
        // picked.
        assertNotNull(server.lastRequest("GET", "/ZZJGB/7/BMYHB"));
        // The note for them, typed in GTYW003.
        tap(form.findViewById(R.id.layout_liuyan));
        Intent note = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(GTYW003.class.getName(), note.getComponent().getClassName());
        // GTYW003 itself is never built: its result is fed straight in, with code 2 and the note
        // under "data".
        shadowOf(form).receiveResult(note, 2, new Intent().putExtra("data", "Bring the drills"));
        idle();

        // Loose tools: two drills, handed back with the screen's own button.
        tap(form.findViewById(R.id.btn_add_scattered_parts));
        started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ZBDD005.class.getName(), started.intent.getComponent().getClassName());
        ZBDD005 tools = Robolectric.buildActivity(ZBDD005.class, viaBinder(started.intent)).setup().get();
        RecyclerView rows = tools.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The tool list is requested for the form's brand, 31, sent as PPID.
        assertEquals("31", server.lastRequest("GET", "/toolOrder/tool").param("PPID"));
        // Two clicks on the first row's plus give the drill a count of 2, the SL checked below.
        // The saw is never tapped and is not sent.
        View plus = row(rows, 0).findViewById(R.id.btn_plus);
        plus.performClick();
        plus.performClick();
        tools.findViewById(R.id.btn_add_good).performClick();
        assertTrue(tools.isFinishing());
        shadowOf(form).receiveResult(started.intent, shadowOf(tools).getResultCode(), viaBinder(shadowOf(tools).getResultIntent()));
        idle();

        // The navigation buttons take one tap a second, so the test waits past that before it
        // submits.
        Thread.sleep(1100);
        tap(((BaseNavigationView) form.findViewById(R.id.navigationView)).getBtnRight());
        waitFor(() -> server.lastRequest("POST", "/toolOrder") != null);
        JsonObject sent = server.lastRequest("POST", "/toolOrder").data.getAsJsonObject();
        // Contract 71 is sent because it is the one whose line and brand match 21 and 31.
        assertEquals(71, sent.getAsJsonObject("order").get("GJHTID").getAsInt());
        // No templates were picked, so the array is present but empty.
        assertEquals(0, sent.getAsJsonArray("templates").size());
        JsonArray sentTools = sent.getAsJsonArray("tools");
        assertEquals(1, sentTools.size());
        assertEquals(801, sentTools.get(0).getAsJsonObject().get("GJID").getAsInt());
        assertEquals("GJ-1", sentTools.get(0).getAsJsonObject().get("GJBH").getAsString());
        assertEquals(2, sentTools.get(0).getAsJsonObject().get("SL").getAsInt());
        // After the order, the @ people get the note about it.
        waitFor(() -> server.lastRequest("POST", "/mc/sendMessage") != null);
        JsonObject at = server.lastRequest("POST", "/mc/sendMessage").data.getAsJsonObject();
        assertEquals("Bring the drills", at.get("content").getAsString());
        // The recipient list holds Zhao Lei's id as a number, 1101.
        assertEquals(1101, at.getAsJsonArray("toUsers").get(0).getAsLong());
        assertEquals(907, at.get("objectId").getAsLong());
    }

    /**
     * The tool order form for a supplier's brand with no contract, the tools listed on ZBDD005
     * picked there (each row's plus tapped as often as given) and handed back with its button.
     */
    private ZBDD003 formWithLooseTools(java.util.List<?> listed, int... pluses) throws Exception {
        server.seed("GET", "/toolOrder/address", map("addresss", Collections.singletonList(map("GUID", 41, "LXR", "Li Lei",
                "LXDH", "13900000000", "DZ", "Main street 1", "CKMC", "Store 1", "LXRID", 51, "GLCKID", 61))));
        // "contracts" is empty, and that is what leaves this form without a contract.
        server.seed("GET", "/toolOrder/condition", map("supplier", Collections.singletonList(map("id", 11, "name", "North Medical")),
                "business_lines", Collections.singletonList(map("id", 21, "name", "Spine")),
                "brands", Collections.singletonList(map("id", 31, "name", "Alpha")), "contracts", new ArrayList<>()));
        server.seed("GET", "/toolOrder/class", map("classes", new ArrayList<>()));
        server.seed("GET", "/toolOrder/tool", map("tools", listed));

        ZBDD003 form = Robolectric.buildActivity(ZBDD003.class).setup().get();
        waitFor(() -> "Alpha".equals(text(form, R.id.tv_pp_value)));
        settle();
        tap(form.findViewById(R.id.btn_add_scattered_parts));
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        ZBDD005 tools = Robolectric.buildActivity(ZBDD005.class, viaBinder(started.intent)).setup().get();
        RecyclerView rows = tools.findViewById(R.id.recyclerView);
        // The rows must reach the size of the seeded list before any plus is tapped.
        waitFor(() -> rows.getAdapter().getItemCount() == listed.size());
        // pluses[i] is the number of taps on row i, and rows past the end of pluses are left
        // alone. For example, (1, 2) gives one drill and two saws.
        for (int i = 0; i < pluses.length; i++) {
            View plus = row(rows, i).findViewById(R.id.btn_plus);
            for (int n = 0; n < pluses[i]; n++) plus.performClick();
        }
        tools.findViewById(R.id.btn_add_good).performClick();
        // As in the test above, the result goes back through viaBinder with the request saved in
        // started.
        shadowOf(form).receiveResult(started.intent, shadowOf(tools).getResultCode(), viaBinder(shadowOf(tools).getResultIntent()));
        idle();
        return form;
    }

    @Test
    public void toolOrderWithoutAContractIsSentWithLooseTools() throws Exception {
        // The supplier's brand comes with no contract, so only loose tools can be ordered.
        server.seed("POST", "/toolOrder", map("orderId", 907));
        ZBDD003 form = formWithLooseTools(Collections.singletonList(map("GUID", 801, "GJBH", "GJ-1", "GJMC", "Drill")), 1);

        // This waits out the buttons' one-tap-a-second limit before submitting.
        Thread.sleep(1100);
        tap(((BaseNavigationView) form.findViewById(R.id.navigationView)).getBtnRight());
        waitFor(() -> server.lastRequest("POST", "/toolOrder") != null);
        JsonObject order = server.lastRequest("POST", "/toolOrder").data.getAsJsonObject().getAsJsonObject("order");
        // Having no contract may show either as no GJHTID key or as a JSON null. The order is
        // printed if neither holds.
        assertTrue(order.toString(), !order.has("GJHTID") || order.get("GJHTID").isJsonNull());
    }

    @Test
    public void toolLeftAfterTheRowAboveIsTakenOutCountsOnWithItsOwnButtons() throws Exception {
        // One drill and two saws.
        ZBDD003 form = formWithLooseTools(Arrays.asList(map("GUID", 801, "GJBH", "GJ-1", "GJMC", "Drill"),
                map("GUID", 802, "GJBH", "GJ-2", "GJMC", "Saw")), 1, 2);

        // The drill taken out with minus; the saws, now the first row, are counted up with plus.
        RecyclerView picked = form.findViewById(R.id.recyclerView);
        // The form's picked rows are found by holder, so the form is laid out before each lookup
        // and again after each change.
        drawOnPhone(form.getWindow().getDecorView());
        // The drill's count is 1, so one minus takes its row out. The check below counts one row
        // left, with the saws at position 0.
        tap(picked.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_minus));
        drawOnPhone(form.getWindow().getDecorView());
        assertEquals(1, picked.getAdapter().getItemCount());
        // This plus is the one now bound at position 0, so it checks that the saws' row acts on
        // the saws and not on the removed drill.
        tap(picked.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_plus));
        drawOnPhone(form.getWindow().getDecorView());
        View saw = picked.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texts(saw), texts(saw).contains("Saw"));
        // Two saws picked plus one tap gives "3".
        assertEquals("3", ((TextView) saw.findViewById(R.id.et_numble)).getText().toString());
        assertTrue(saw.findViewById(R.id.layout_section).isShown());
    }

    @Test
    public void contactsLabelOnlyTheUsersOwnCompanyAsItsOwn() throws Exception {
        // The user's company is 7; the supplier's id 17 holds the digit 7 but is another company.
        server.seed("GET", "/ZZJGB/7/BMYHB", map("BMYHB", Arrays.asList(person("7@", "0", "Test company"),
                person("70@", "7@", "Sales"), person("701", "70@", "Alice Wang"))));
        // Every id in supplier 17's tree contains the digit 7, the same as the user's company 7.
        server.seed("GET", "/ZZJGB/17/BMYHB", map("BMYHB", Arrays.asList(person("17@", "0", "South Medical"),
                person("170@", "17@", "Service"), person("1701", "170@", "Zhao Lei"))));
        // The contacts screen is started straight from an intent, without the form. strTag is the
        // label that the other company's rows are expected to carry.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZBDD004.class).putExtra("isOnlyBengongsi", false)
                .putExtra("isOneSelect", false).putExtra("strJigou", "17").putExtra("strTag", "Supplier");
        ZBDD004 contacts = Robolectric.buildActivity(ZBDD004.class, intent).setup().get();
        RecyclerView people = contacts.findViewById(R.id.recyclerView);
        waitFor(() -> people.getAdapter().getItemCount() == 2);
        drawOnPhone(contacts.getWindow().getDecorView());
        // Row 0 is the user's own company and row 1 is the supplier's.
        View own = people.findViewHolderForAdapterPosition(0).itemView, other = people.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(texts(own), texts(own).contains("Alice Wang") && texts(own).contains(contacts.getString(R.string.myCompany)));
        assertTrue(texts(other), texts(other).contains("Zhao Lei") && texts(other).contains("Supplier"));
        // The supplier's row must not carry the own-company label, even though its id 17 contains
        // 7.
        assertTrue(texts(other), !texts(other).contains(contacts.getString(R.string.myCompany)));
    }

    // ---------------------------------------------------------------- wlfh

    @Test
    public void scannedTrackingNumberIsTakenAndSent() throws Exception {
        DDB ddb = new DDB();
        ddb.setGUID(new BigInteger("601"));
        ddb.setDDLX("1");
        // Order 601 of type "1" and a single outbound id, 9101, are given as a Serializable DDB
        // and an ArrayList extra.
        Intent ship = new Intent().putExtra("DDB", ddb).putExtra("ckdh", new ArrayList<>(Collections.singletonList(9101)));
        // The controller is kept so the screen can be paused later.
        org.robolectric.android.controller.ActivityController<WLFH003> shipping = Robolectric.buildActivity(WLFH003.class, ship).setup();
        WLFH003 form = shipping.get();
        // Own logistics (item 1) has no number field: a scan leaves the screen as it is.
        form.findViewById(R.id.ll_logistics_type).performClick();
        // Item 1 of the logistics type dialog is own logistics.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // This scan must leave the screen as it is. The field checked below reads WL300 from the
        // second scan alone.
        ScanManager.getInstance().deliverScan(form, "WL 100\r\n");
        idle();
        // Other logistics (item 0): its view takes the scanned number, cleaned of line ends and spaces.
        form.findViewById(R.id.ll_logistics_type).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // "WL 300\r\n" loses its space and its line end, leaving "WL300".
        ScanManager.getInstance().deliverScan(form, "WL 300\r\n");
        idle();
        assertEquals("WL300", text(form, R.id.et_logistics_number));
        server.seed("POST", "/DDB/601/FSH", map("goods", new ArrayList<>()));
        server.seed("POST", "/WLDB", map("WLDH", "WL300"));
        ((TextView) form.findViewById(R.id.et_logistics_container_number)).setText("2");
        ((BaseNavigationViewNew) form.findViewById(R.id.uinavigationView)).getBtnRight().performClick();
        // The shipment record's POST is what carries the number, so the test waits for that
        // request.
        waitFor(() -> server.lastRequest("POST", "/WLDB") != null);
        JsonObject shipped = server.lastRequest("POST", "/WLDB").data.getAsJsonObject().getAsJsonObject("WLDB");
        assertEquals("WL300", shipped.get("WLDH").getAsString());
        // The container count, typed as "2", is sent as the string FHZXS.
        assertEquals("2", shipped.get("FHZXS").getAsString());

        // Editing a record's number (the shipping screen no longer in front): the scan lands in the field and the change is sent.
        shipping.pause();
        server.seed("PUT", "/logistics_number", map());
        EditLogisticeNumberActivity editor = Robolectric.buildActivity(EditLogisticeNumberActivity.class,
                new Intent().putExtra("orderId", "601").putExtra("logisticsId", "77")).setup().get();
        // "SF200\n", ending in a line feed only, is cleaned to "SF200".
        ScanManager.getInstance().deliverScan(editor, "SF200\n");
        idle();
        assertEquals("SF200", text(editor, R.id.ed_wldh));
        ((BaseNavigationViewNew) editor.findViewById(R.id.uinavigationView)).getBtnRight().performClick();
        waitFor(editor::isFinishing);
        String sent = server.lastRequest("PUT", "/logistics_number").body;
        // The body is checked with contains, so the key names and format are left open; the new
        // number, order 601 and logistics id 77 must all appear.
        assertTrue(sent, sent.contains("SF200") && sent.contains("601") && sent.contains("77"));
    }
}
