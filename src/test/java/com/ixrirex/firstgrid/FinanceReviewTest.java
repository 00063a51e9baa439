/*
 * Robolectric tests of two review flows, each opened with `openModule` by its module code: the
 * list screen's requests for its two pages or tabs, a row click that yields the detail intent, the
 * detail screen built from that intent, and the approval or return posted to the stub server. The
 * detail screens are built from the captured intents because Robolectric does not launch started
 * activities, and confirmation dialogs started as activities get their results fed back with
 * `receiveResult`. RecyclerViews get a fixed size from `layOut`, and rows are located with the
 * recursive `find`. All server answers are seeded before the screen that asks for them is built.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrirex.firstgrid.activity.cgfh.CGFH002;
import com.ixrirex.firstgrid.activity.cwddsh.CWDDSH001;
import com.ixrirex.firstgrid.activity.cwddsh.CWDDSH001Fragment;
import com.ixrirex.firstgrid.activity.cwddsh.OrderDetailActivity;
import com.ixrirex.firstgrid.commontools.ExtraCode;
import com.ixrirex.firstgrid.ui.AnotherDialog;
import com.ixrirex.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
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
 * The finance order review (cwddsh) and the purchase re-check (cgfh), each opened as
 * the work platform opens it from R.raw.ywptb: the orders from the server listed, one opened, and
 * the review sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceReviewTest extends AppTestSupport {

    /**
     * Runs before each test, so every module opens with its permissions granted and a signed-in
     * session seeded.
     */
    @Before
    public void signIn() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
    }

    /**
     * A RecyclerView creates child rows only once it has been measured and laid out; an exact
     * 1080×4000 box is tall enough for the few rows these tests seed, so `getChildAt` and `find`
     * have views to search.
     */
    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The first view under root with this id whose text holds the given text. */
    private static TextView find(View root, int id, String text) {
        if (root.getId() == id && root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    // ---- cwddsh: finance order review ----

    private static final String FINANCE_LIST = "/CWDDB";

    /** The pending (type 0) page's list. */
    private static RecyclerView pendingList(Activity screen) {
        // The pending page is taken to be the first fragment; until its view exists this returns
        // null, which lets wait loops poll it without a NullPointerException.
        CWDDSH001Fragment page = (CWDDSH001Fragment) ((CWDDSH001) screen).getFragments().get(0);
        return page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.recycler_view);
    }

    private void seedFinanceOrder() {
        server.seed("GET", "/DDB/88", map("DDB", map("GUID", 88, "DDLX", "1", "CJJXSMC", "North Medical")));
        // A unit price of "2.50" and a quantity of 3 give the 7.50 that the goods row total and
        // the approval prompt are both checked for.
        server.seed("GET", "/CWDDSHB/5/SPMX", map("distribution_details", Collections.singletonList(
                map("SPBH", "SP-1", "SPMC", "Bone screw", "PPMC", "Acme", "HSDJ", "2.50", "BHFPSL", 3))));
    }

    private Intent financeOrder() {
        // The extras are keyed by the getters of the Kotlin companion `ExtraCode.Companion`; TYPE
        // "0" opens the order as pending.
        return new Intent().putExtra(ExtraCode.Companion.getORDER_ID(), "88")
                .putExtra(ExtraCode.Companion.getDISTRIBUTION_ORDER_ID(), "5")
                .putExtra(ExtraCode.Companion.getTYPE(), "0");
    }

    private OrderDetailActivity openFinanceOrder(Intent intent) throws InterruptedException {
        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The screen counts as open once its single goods line is listed and the order id 88 is
        // shown.
        waitFor(() -> screen.getList().size() == 1 && "88".contentEquals(screen.mTvOrderId.getText()));
        return screen;
    }

    private void approve(OrderDetailActivity screen) throws InterruptedException {
        screen.findViewById(R.id.button_apply).performClick();
        // The confirmation is an AlertDialog whose message must include the 7.50 total before the
        // positive button is pressed.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(confirm).getMessage().toString().contains("7.50"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.lastRequest("POST", "/CWDDSHB") != null);
    }

    @Test
    public void financeOrdersAreListedOpenedAndApproved() throws Exception {
        server.seed("GET", FINANCE_LIST, map("DDB", Collections.singletonList(
                map("GUID", 88, "FPDID", 5, "DDLX", "1", "CJJXSMC", "North Medical", "CJSJ", 1500000000000L)), "total", 1));
        Activity list = openModule("10288");
        // The adapter is polled until the one seeded order arrives on the pending page.
        waitFor(() -> pendingList(list) != null && pendingList(list).getAdapter() != null && pendingList(list).getAdapter().getItemCount() == 1);
        // One request per page: pending (0) and reviewed (1).
        List<String> states = new ArrayList<>();
        // The two requests may arrive in either order, so their CZZT values are sorted before the
        // comparison.
        for (StubServer.Recorded r : server.requests("GET", FINANCE_LIST)) states.add(body(r).get("CZZT").getAsString());
        Collections.sort(states);
        assertEquals(Arrays.asList("0", "1"), states);
        RecyclerView rows = pendingList(list);
        // The rows are laid out before they are searched, because before layout the RecyclerView
        // has no children.
        layOut(rows);
        assertNotNull(find(rows, R.id.tv_dh, "88"));
        assertNotNull(find(rows, R.id.tv_gsmc, "North Medical"));
        // Clicking the first row starts OrderDetailActivity with the row's GUID as the order id
        // and its FPDID as the distribution id.
        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("88", detail.getStringExtra(ExtraCode.Companion.getORDER_ID()));
        assertEquals("5", detail.getStringExtra(ExtraCode.Companion.getDISTRIBUTION_ORDER_ID()));

        // Seeded after the list test and before the detail is built, because the detail screen
        // asks for the order and its goods on create.
        seedFinanceOrder();
        server.seed("POST", "/CWDDSHB", map());
        OrderDetailActivity screen = openFinanceOrder(detail);
        RecyclerView goods = screen.findViewById(R.id.recycler_view);
        layOut(goods);
        assertNotNull(find(goods, R.id.tv_name, "Bone screw"));
        assertNotNull(find(goods, R.id.tv_total_value, "7.50"));
        // A pending order (TYPE "0") shows the bottom bar that holds the approval button.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_bottom_view).getVisibility());

        approve(screen);
        waitFor(screen::isFinishing);
        JsonObject sent = server.lastRequest("POST", "/CWDDSHB").data.getAsJsonObject();
        assertEquals("88", sent.get("DDID").getAsString());
        assertEquals("5", sent.get("FPDID").getAsString());
        // An approval is sent as SHZT "1", together with the order id and the distribution id.
        assertEquals("1", sent.get("SHZT").getAsString());
    }

    /** An order without a purchaser name shows "-" on its row, not the word null. */
    @Test
    public void financeOrderWithoutAPurchaserShowsADash() throws Exception {
        // This row leaves out CJJXSMC, which the other list test sets.
        server.seed("GET", FINANCE_LIST, map("DDB", Collections.singletonList(
                map("GUID", 89, "FPDID", 6, "DDLX", "1", "CJSJ", 1500000000000L)), "total", 1));
        Activity list = openModule("10288");
        waitFor(() -> pendingList(list) != null && pendingList(list).getAdapter() != null && pendingList(list).getAdapter().getItemCount() == 1);
        RecyclerView rows = pendingList(list);
        layOut(rows);
        String desc = ((TextView) rows.getChildAt(0).findViewById(R.id.tv_gsmc)).getText().toString();
        // The description's last line stands in for the missing name with "-".
        assertTrue(desc, desc.endsWith("\n-"));
    }

    @Test
    public void financeSearchAsksBothPagesForTheTypedOrder() throws Exception {
        server.seed("GET", FINANCE_LIST, map("DDB", new ArrayList<>(), "total", 0));
        Activity list = openModule("10288");
        // Both pages' first requests are waited for, so the search requests that follow are told
        // apart by their DDID condition.
        waitFor(() -> server.requests("GET", FINANCE_LIST).size() == 2);
        EditText key = list.findViewById(R.id.et_wlh);
        key.setText("777");
        // Only a key-down Enter is sent, and that alone starts the search.
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Both pages ask again, with the typed order number.
        waitFor(() -> {
            // The CZZT values are collected only from requests whose dd_condition DDID is "777"; a
            // set ignores repeats, so the wait ends once both pages have asked with the typed
            // number.
            java.util.Set<String> states = new java.util.TreeSet<>();
            for (StubServer.Recorded r : server.requests("GET", FINANCE_LIST)) {
                JsonElement ddid = body(r).getAsJsonObject("dd_condition").get("DDID");
                if (ddid != null && "777".equals(ddid.getAsString())) states.add(body(r).get("CZZT").getAsString());
            }
            return states.equals(new java.util.TreeSet<>(Arrays.asList("0", "1")));
        });
    }

    /** The search bar's filter icon, touched where it is drawn, opens the filter drawer. */
    @Test
    public void financeFilterOpensFromTheSearchBar() throws Exception {
        server.seed("GET", FINANCE_LIST, map("DDB", new ArrayList<>(), "total", 0));
        Activity list = openModule("10288");
        waitFor(() -> server.requests("GET", FINANCE_LIST).size() == 2);
        // The filter icon is tapped through the support helper, not `performClick`, so the touch
        // has to reach it where it is drawn.
        tap(list.findViewById(R.id.iv_filter));
        waitForFilterDrawer(list, true);
    }

    @Test
    public void financeApprovalRefusedShowsTheServersMessageAndStays() throws Exception {
        seedFinanceOrder();
        // The approval is refused with code 12; the screen should toast the message and stay open.
        server.refuse("POST", "/CWDDSHB", 12, "already approved");
        OrderDetailActivity screen = openFinanceOrder(financeOrder());
        approve(screen);
        waitFor(() -> "already approved".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aReviewedFinanceOrderOffersNoApproval() throws Exception {
        seedFinanceOrder();
        // Putting TYPE "1" replaces the "0" from `financeOrder()`, so the order opens as already
        // reviewed and hides its bottom bar.
        OrderDetailActivity screen = openFinanceOrder(financeOrder().putExtra(ExtraCode.Companion.getTYPE(), "1"));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_bottom_view).getVisibility());
    }

    @Test
    public void financeListFailureShowsTheServersMessage() throws Exception {
        // Refusing the list request makes `openModule` show the server's message as a toast.
        server.refuse("GET", FINANCE_LIST, 12, "finance list unavailable");
        openModule("10288");
        waitFor(() -> "finance list unavailable".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- cgfh: purchase re-check ----

    private static final String PURCHASE_LIST = "/purchaseReview";

    private static Map<String, Object> purchaseRow(int guid, String ddlx) {
        // Each row comes with DDZT "0" and SHZT "0".
        return map("GUID", guid, "DDLX", ddlx, "SHJXSMC", "North Medical", "DDZT", "0", "SHZT", "0");
    }

    /** Order 501 waiting for its re-check, in an area not under custody, with one goods line. */
    private void seedPurchaseOrder() {
        server.seed("GET", "/DDB/501", map("DDB", map("GUID", 501, "DDLX", "1", "DDZT", "0", "SHZT", "0",
                "SHJXSID", 7, "YWXZFL", 3, "PPID", 4, "CJJXSMC", "North Medical")));
        // The screen posts to /JGYWTGB while it opens, and `openPurchaseOrder` waits for that
        // post.
        server.seed("POST", "/JGYWTGB", map());
        server.seed("GET", "/CRKDB/CRKMXB/CRKHZ", map("CRKMXB", Collections.singletonList(
                map("SPBH", "SP-1", "SPMC", "Bone plate", "DGSL", 2))));
    }

    private CGFH002 openPurchaseOrder(Intent intent) throws Exception {
        CGFH002 screen = Robolectric.buildActivity(CGFH002.class, intent).setup().get();
        // The order counts as open once the /JGYWTGB post has gone out and the goods line is
        // drawn; `settle()` then lets any remaining answers land.
        waitFor(() -> server.lastRequest("POST", "/JGYWTGB") != null
                && find(screen.getWindow().getDecorView(), R.id.tv_name, "Bone plate") != null);
        settle();
        return screen;
    }

    @Test
    public void purchaseOrdersAreListedOpenedAndPassed() throws Exception {
        // This list's answer counts its rows under "Total" with a capital T, unlike the finance
        // list's "total".
        server.seed("GET", PURCHASE_LIST, map("DDB", Collections.singletonList(purchaseRow(501, "1")), "Total", 1));
        Activity list = openModule("10007");
        Intent detail = openFirstRow(list);
        // One request per tab: waiting (0) and re-checked (1).
        List<String> states = new ArrayList<>();
        // The purchase list tells its tabs apart by a "state" field, sorted because the two
        // requests may arrive in either order.
        for (StubServer.Recorded r : server.requests("GET", PURCHASE_LIST)) states.add(body(r).get("state").getAsString());
        Collections.sort(states);
        assertEquals(Arrays.asList("0", "1"), states);
        assertEquals(CGFH002.class.getName(), detail.getComponent().getClassName());
        assertEquals("501", detail.getStringExtra("DDID"));

        seedPurchaseOrder();
        CGFH002 order = openPurchaseOrder(detail);
        // An order waiting for its re-check shows the pass and return choices.
        assertEquals(View.VISIBLE, order.findViewById(R.id.ll_choose).getVisibility());

        // Pass opens AnotherDialog with tag 3; return, in the next test, uses tag 4.
        order.findViewById(R.id.tv_through).performClick();
        Intent confirm = shadowOf(order).getNextStartedActivity();
        assertEquals(AnotherDialog.class.getName(), confirm.getComponent().getClassName());
        assertEquals(3, confirm.getIntExtra("tag", 0));

        server.seed("POST", "/DDB/501/SH", map());
        // The dialog is its own activity, built from the captured intent, and it sends the review
        // itself.
        AnotherDialog dialog = Robolectric.buildActivity(AnotherDialog.class, confirm).setup().get();
        dialog.findViewById(R.id.tv_sure).performClick();
        waitFor(dialog::isFinishing);
        JsonObject review = server.lastRequest("POST", "/DDB/501/SH").data.getAsJsonObject().getAsJsonObject("DDSH");
        // A pass is sent as SHZT "1" under DDSH.
        assertEquals("1", review.get("SHZT").getAsString());

        // The dialog's result is handed to the order by hand; on RESULT_OK the order finishes and
        // returns tag true.
        shadowOf(order).receiveResult(confirm, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        assertTrue(order.isFinishing());
        assertTrue(shadowOf(order).getResultIntent().getBooleanExtra("tag", false));
    }

    @Test
    public void purchaseReturnSendsTheRefusalAndAFailureIsShown() throws Exception {
        seedPurchaseOrder();
        // The order is opened directly with the waitInnerRecheck title as its type, bypassing the
        // list.
        CGFH002 order = openPurchaseOrder(new Intent().putExtra("DDID", "501").putExtra("type", RuntimeEnvironment.getApplication().getString(R.string.waitInnerRecheck)));
        order.findViewById(R.id.tv_back).performClick();
        Intent confirm = shadowOf(order).getNextStartedActivity();
        assertEquals(4, confirm.getIntExtra("tag", 0));

        // The return is refused with code 12, yet the dialog still finishes after sending it.
        server.refuse("POST", "/DDB/501/SH", 12, "order already returned");
        AnotherDialog dialog = Robolectric.buildActivity(AnotherDialog.class, confirm).setup().get();
        dialog.findViewById(R.id.tv_sure).performClick();
        waitFor(dialog::isFinishing);
        // A return is sent as SHZT "2".
        assertEquals("2", server.lastRequest("POST", "/DDB/501/SH").data.getAsJsonObject().getAsJsonObject("DDSH").get("SHZT").getAsString());

        // When the dialog's result comes back after a refusal, the order toasts the server's
        // message and stays open.
        shadowOf(order).receiveResult(confirm, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        assertEquals("order already returned", ShadowToast.getTextOfLatestToast());
        assertFalse(order.isFinishing());
    }
}
