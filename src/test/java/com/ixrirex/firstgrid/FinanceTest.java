/*
 * Robolectric tests of finance, query, staff and credit modules, each opened with `openModule` by
 * its code, with the server answers seeded first. A list row is tapped, the next screen is built
 * from the intent the tap started, and the test checks that screen's requests and, for several
 * screens, where things are drawn after `drawOnPhone`. Dialogs that open as activities are built
 * from the started intent, and their results are passed back with `receiveResult`; date wheels are
 * confirmed by `pickShownDate`. `press` clicks and then idles the main looper, and `fragmentList`
 * finds a list inside a fragment of a given type.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrirex.firstgrid.activity.hzcx.HZCX002;
import com.ixrirex.firstgrid.activity.skcx.SKCX002;
import com.ixrirex.firstgrid.activity.zkcx.ZKCX003;
import com.ixrirex.firstgrid.fragment.KPCX001Fragment;
import com.ixrirex.firstgrid.fragment.SKCXFragment01;
import com.ixrirex.firstgrid.activity.yfkck.YFKCK002;
import com.ixrirex.firstgrid.activity.yjgl.YJGL002;
import com.ixrirex.firstgrid.activity.xygl.XYGL003;
import com.ixrirex.firstgrid.activity.xygl.XYGL004;
import com.ixrirex.firstgrid.activity.xygl.XYGL005;
import com.ixrirex.firstgrid.activity.yggl.YGGL002;
import com.ixrirex.firstgrid.activity.zbbhck.SideBar;
import com.ixrirex.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The finance, query and staff modules, each opened as the work
 * platform opens it from R.raw.ywptb: the records from the server listed, one opened, and what the
 * opened screen asks of the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceTest extends AppTestSupport {

    /**
     * Runs before each test, so every module opens with its permissions granted and a signed-in
     * session seeded.
     */
    @Before
    public void signIn() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
    }

    /** Waits for row `position` of the list, taps it and returns the screen it started. */
    private Intent tap(Activity activity, ListView list, int position) throws InterruptedException {
        // Waits until the list has a row at `position`, clicks that row with a view built by the
        // adapter (its position doubling as the id), and fails if nothing was started.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** The texts of row i as the list's adapter draws it. */
    private static String row(ListView list, int i) {
        // Builds row `i` fresh from the adapter, so the row's texts can be read even when it is
        // off screen.
        return texts(list.getAdapter().getView(i, null, list));
    }

    @Test
    public void prepaymentsListOpensOneAndAsksForItsReceipts() throws Exception {
        // The dealer has ZJXSID 9, which the receipts screen must use to ask for that dealer's
        // receipts.
        server.seed("GET", "/JXSYJB", page("JXSYJB", map("GUID", 31, "SJXSID", 7, "ZJXSID", 9, "YJLX", "0", "JGMC", "North Medical", "LJSKJE", 1200.5)));
        server.seed("GET", "/YJMXB", page("YJMXB", map("SJBH", "SJ-1", "JE", 300, "YHXM", "Han Mei", "MS", "first", "CJSJ", 1500000000000L)));
        Activity list = openModule("10106");
        ListView lv = list.findViewById(R.id.lv_auditing);
        // Position 1 is tapped, and row 1 is checked for the dealer's name.
        Intent detail = tap(list, lv, 1);
        assertTrue(row(lv, 1).contains("North Medical"));
        // The prepayments list asks with YJLX "0"; the deposits list in the next test uses rows
        // with YJLX "1".
        assertEquals("0", body(server.lastRequest("GET", "/JXSYJB")).getAsJsonObject("JXSYJB").get("YJLX").getAsString());
        assertEquals(YFKCK002.class.getName(), detail.getComponent().getClassName());

        YFKCK002 receipts = Robolectric.buildActivity(YFKCK002.class, detail).setup().get();
        ListView rows = receipts.findViewById(R.id.lv_auditing);
        // The wait ends when the last row holds the receipt number, so every row has been drawn.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0 && row(rows, rows.getAdapter().getCount() - 1).contains("SJ-1"));
        JsonObject asked = body(server.lastRequest("GET", "/YJMXB")).getAsJsonObject("YJMXB");
        assertEquals("9", asked.get("ZJXSID").getAsString());
        // The receipts are asked for with SZLX "1", taking the ZJXSID from the tapped row.
        assertEquals("1", asked.get("SZLX").getAsString());
    }

    @Test
    public void depositsListOpensOneWithItsReceiptsAndRefunds() throws Exception {
        server.seed("GET", "/JXSYJB", page("JXSYJB", map("GUID", 32, "SJXSID", 7, "ZJXSID", 9, "YJLX", "1", "JGMC", "South Clinic", "JE", 5000, "LJSKJE", 2000, "LJTKJE", 100)));
        server.seed("GET", "/YJMXB", page("YJMXB", map("SJBH", "SJ-2", "JE", 2000, "YHXM", "Li Lei", "CJSJ", 1500000000000L)));
        Activity list = openModule("10181");
        ListView lv = list.findViewById(R.id.listView);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        // Rows are indexed after the header views, so the first data row is at the header count.
        int first = lv.getHeaderViewsCount();
        assertTrue(row(lv, first).contains("South Clinic"));
        Intent detail = tap(list, lv, first);
        assertEquals(YJGL002.class.getName(), detail.getComponent().getClassName());

        Robolectric.buildActivity(YJGL002.class, detail).setup().get();
        waitFor(() -> server.requests("GET", "/YJMXB").size() >= 1);
        assertEquals("9", body(server.lastRequest("GET", "/YJMXB")).getAsJsonObject("YJMXB").get("ZJXSID").getAsString());
    }

    @Test
    public void badDebtVouchersOpenOneAndListItsOrders() throws Exception {
        // The voucher total 1234567.891 is expected as "1,234,567.89", grouped by thousands and
        // cut to two decimals.
        server.seed("GET", "/ZZJGB/7/XSHZB", page("XSHZB", map("XSHZID", 61, "HZZJE", 1234567.891, "CJSJ", 1500000000000L)));
        server.seed("GET", "/XSHZ/61/DD", map("DD", Collections.singletonList(map("DDID", 901, "DDLX", "1"))));
        Activity list = openModule("10035");
        ListView lv = list.findViewById(R.id.listView);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        int first = lv.getHeaderViewsCount();
        assertTrue(row(lv, first).contains("1,234,567.89"));
        Intent detail = tap(list, lv, first);
        assertEquals(HZCX002.class.getName(), detail.getComponent().getClassName());
        // The voucher's XSHZID 61 is passed on as HZPZID.
        assertEquals("61", detail.getStringExtra("HZPZID"));

        HZCX002 orders = Robolectric.buildActivity(HZCX002.class, detail).setup().get();
        ListView rows = orders.findViewById(R.id.listView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        String row = row(rows, rows.getHeaderViewsCount());
        // The order row carries no amount, so its amount shows as 0.
        assertTrue(row, row.contains("订单编号： 901 创建日期：") && row.contains("金额： 0 "));
    }

    @Test
    public void staffListOpensAnEmployeeAndSendsTheChangedPosition() throws Exception {
        // The two staff members arrive in Z, H order, and the list is checked to put H at child 1.
        server.seed("GET", "/ZZJGB/7/YHB/ALL", page("YHB", map("GUID", 56, "YHXM", "Zhou Li", "ZW", "Driver"),
                map("GUID", 55, "YHXM", "Han Mei", "ZW", "Clerk")));
        server.seed("PUT", "/YHB/55", map());
        Activity list = openModule("10198");
        ListView lv = list.findViewById(R.id.lv_auditing);
        // More than two entries are waited for, though only two people are seeded.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 2);
        // The views are drawn at phone size, so `getChildAt` has laid-out children and taps land
        // where the views are drawn.
        drawOnPhone(lv.getRootView());
        assertTrue(texts(lv.getChildAt(1)).contains("Han Mei"));
        // Tapping the row starts YGGL002, whose intent is read before the side bar tap below
        // starts anything else.
        tap(lv.getChildAt(1));
        Intent detail = shadowOf(list).getNextStartedActivity();
        SideBar letters = list.findViewById(R.id.side_bar);
        tap(letters); // the lower half of H, Z: "Z"
        // The side bar's letter moves the list's selection to position 2.
        assertEquals(2, lv.getSelectedItemPosition());
        assertEquals(YGGL002.class.getName(), detail.getComponent().getClassName());

        YGGL002 employee = Robolectric.buildActivity(YGGL002.class, detail).setup().get();
        ((TextView) employee.findViewById(R.id.et_nick_below)).setText("Manager");
        employee.findViewById(R.id.btn_right).performClick();
        waitFor(employee::isFinishing);
        JsonObject sent = server.lastRequest("PUT", "/YHB/55").data.getAsJsonObject();
        assertEquals("Manager", sent.getAsJsonObject("YHB").get("ZW").getAsString());
        assertEquals(100, shadowOf(employee).getResultCode());
    }

    /** YGGL002 for Han Mei, clerk, as YGGL001 passes her. */
    private static Intent employee() {
        Intent detail = new Intent();
        // The employee is wrapped twice: the YHB is serialized under "yhb" in a Bundle, and that
        // Bundle goes into the intent under "bundle".
        android.os.Bundle bundle = new android.os.Bundle();
        com.ixrirex.firstgrid.model.tablemodel.YHB yhb = new com.ixrirex.firstgrid.model.tablemodel.YHB();
        yhb.setGUID(55L);
        yhb.setYHXM("Han Mei");
        yhb.setZW("Clerk");
        bundle.putSerializable("yhb", yhb);
        detail.putExtra("bundle", bundle);
        return detail;
    }

    @Test
    public void staffUnchangedInfoSendsNothing() throws Exception {
        YGGL002 employee = Robolectric.buildActivity(YGGL002.class, employee()).setup().get();
        // Saving without any change closes the screen at once and sends no PUT.
        employee.findViewById(R.id.btn_right).performClick();
        assertTrue(employee.isFinishing());
        assertNull(server.lastRequest("PUT", "/YHB/55"));
    }

    @Test
    public void staffUpdateRefusedShowsTheServersMessage() throws Exception {
        // The update is refused with code 12; the screen should toast the message and stay open.
        server.refuse("PUT", "/YHB/55", 12, "position locked");
        YGGL002 employee = Robolectric.buildActivity(YGGL002.class, employee()).setup().get();
        ((TextView) employee.findViewById(R.id.et_nick_below)).setText("Manager");
        employee.findViewById(R.id.btn_right).performClick();
        waitFor(() -> "position locked".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(!employee.isFinishing());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // letters measured with the real font
    public void creditManagementListsDealersAndOpensOnesCredit() throws Exception {
        // Two dealers for each letter A to Z, more than the screen holds; the first N is North Medical.
        List<Object> dealers = new ArrayList<>();
        // 52 dealers, two for each letter A to Z (i % 26), except that index 13, the first N, is
        // the named dealer with BSQJXSID 9, while the second N is at index 39; every other dealer
        // gets BSQJXSID 100 + i.
        for (int i = 0; i < 52; i++) dealers.add(i == 13 ? map("JGMC", "North Medical", "BSQJXSID", 9) : map("JGMC", (char) ('A' + i % 26) + " Supplies", "BSQJXSID", 100 + i));
        server.seed("GET", "/JXSXYB/7/BSQ", map("JXSXYB", dealers));
        Activity menu = openModule("10222");
        // The credit menu's give-credit row opens XYGL003, which is then built from the started
        // intent.
        tap(menu.findViewById(R.id.rl_give_credit));
        Intent credits = shadowOf(menu).getNextStartedActivity();
        assertEquals(XYGL003.class.getName(), credits.getComponent().getClassName());

        XYGL003 list = Robolectric.buildActivity(XYGL003.class, credits).setup().get();
        ListView lv = list.findViewById(R.id.lv_credit);
        SideBar bar = list.findViewById(R.id.side_bar);
        waitFor(() -> lv.getAdapter().getCount() == 52);
        View root = lv.getRootView();
        drawOnPhone(root);
        // The letter bar stands 24dp wide at the full list's right, as tall as it, each letter (3/5 of its row) drawn whole in it.
        int row = bar.getHeight() / bar.letters.length, n = Arrays.asList(bar.letters).indexOf("N");
        // 72 pixels is the comment's 24dp at a 3× density; the bar must sit to the right of the
        // list at the same top and height, and the last visible position below 51 shows that the
        // 52 rows overflow the screen.
        assertTrue(bar.getWidth() == 72 && bar.getLeft() >= lv.getRight() && bar.getTop() == lv.getTop() && bar.getHeight() == lv.getHeight() && lv.getLastVisiblePosition() < 51);
        assertLettersWhole(bar);
        // A finger on N where the bar draws it brings the first N dealer, after two of each A to M, to the list's top.
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // The touch goes to the bar's horizontal middle (36 of its 72 pixels) and the vertical
        // middle of the N row, at `row * n + row / 2` below the bar's top; with a row of 40 pixels
        // and N at 13 that is 540. A down and an up are sent through the root view, as a finger
        // would.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 36, at[1] + row * n + row / 2, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + 36, at[1] + row * n + row / 2, 0));
        drawOnPhone(root);
        // Two dealers for each of the 13 letters A to M come before the first N, so it lands at
        // position 26.
        assertEquals(26, lv.getFirstVisiblePosition());
        // A search narrows list and letters; the one letter left is still drawn whole, not as tall as the list.
        TextView key = list.findViewById(R.id.et_wlh);
        // The search box is tapped first, then filled; the wait ends when the list and the letters
        // have both narrowed to the one dealer and "N".
        tap(key);
        key.setText("North");
        waitFor(() -> lv.getAdapter().getCount() == 1 && Arrays.equals(new String[]{"N"}, bar.letters));
        drawOnPhone(root);
        assertLettersWhole(bar);
        // Tapping the one remaining row opens XYGL004 with that dealer's BSQJXSID "9".
        Intent detail = tap(list, lv, 0);
        assertTrue(row(lv, 0).contains("North Medical"));
        assertEquals(XYGL004.class.getName(), detail.getComponent().getClassName());
        assertEquals("9", detail.getStringExtra("BSQJXSID"));

        // no credit yet: each credit type is chosen from the type list
        server.seed("GET", "/JXSXYB", map("JXSXYB", map("GUID", 5)));
        server.seed("GET", "/JXSGDXYMXB", map("JXSXYMXB", new ArrayList<>()));
        server.seed("GET", "/JXSLSXYMXB", map("JXSXYMXB", new ArrayList<>()));
        XYGL004 credit = Robolectric.buildActivity(XYGL004.class, detail).setup().get();
        waitFor(() -> credit.getString(R.string.Credit).equals(((TextView) credit.findViewById(R.id.tv_sure)).getText().toString()));
        TextView type = credit.findViewById(R.id.tv_tag_left);
        // Each pair is the popup item's id and the text the type label should show once that item
        // is picked.
        int[][] choices = {{R.id.ll_roll, R.string.rollCreditAccount}, {R.id.ll_must_clear, R.string.mustClearCreditAccount},
                {R.id.ll_long, R.string.longCreditAccount}};
        for (int[] choice : choices) {
            tap(credit.findViewById(R.id.ll_content_left));
            // The choices appear in the application's latest PopupWindow, which is opened anew by
            // each tap on the type row.
            tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice[0]));
            assertEquals(credit.getString(choice[1]), type.getText().toString());
        }

        // a long-term credit given where the form draws its amount, dates and "Credit"
        server.seed("GET", "/JXSGDXYMXB", map("JXSXYMXB", Collections.singletonList(map("GUID", 61, "ZTBS", "E", "EDLX", "1",
                "XYED", 50000, "YXED", 0, "YXQS", 1500000000000L, "YXQZ", 1600000000000L))));
        tap(credit.findViewById(R.id.et_credit_account));
        ((TextView) credit.findViewById(R.id.et_credit_account)).setText("50000");
        tap(credit.findViewById(R.id.tv_start_time));
        // Each date row opens wheels, and `pickShownDate` accepts whatever date they show.
        pickShownDate();
        tap(credit.findViewById(R.id.tv_end_time));
        pickShownDate();
        tap(credit.findViewById(R.id.tv_sure));
        waitFor(() -> server.lastRequest("POST", "/JXSXYMXB") != null);
        // The request body's JXSXYMXB carries the amount and EDLX "1".
        JsonObject given = body(server.lastRequest("POST", "/JXSXYMXB")).getAsJsonObject("JXSXYMXB");
        assertEquals(50000, given.get("XYED").getAsInt());
        assertEquals("1", given.get("EDLX").getAsString());

        // the form is gone; the given credit shows with its revoke, and not on the temporary tab
        TextView sure = credit.findViewById(R.id.tv_sure), amount = credit.findViewById(R.id.tv_one_item_right);
        // Once the credit exists, the same button turns into the revoke action (unMake).
        waitFor(() -> credit.getString(R.string.unMake).equals(sure.getText().toString()));
        drawOnPhone(sure.getRootView());
        assertTrue(!credit.findViewById(R.id.et_credit_account).isShown() && !credit.findViewById(R.id.tv_start_time).isShown());
        // The given amount is shown grouped by thousands, and the height check proves the row is
        // really drawn.
        assertTrue(amount.isShown() && amount.getHeight() > 0 && amount.getText().toString().contains("50,000"));
        // Switching to the temporary tab hides the fixed credit's rows.
        tap(credit.findViewById(R.id.ll_content_right));
        assertTrue(!amount.isShown() && !credit.findViewById(R.id.tv_three_item_right).isShown());
    }

    @Test
    public void aSecondTemporaryCreditIsRevokedFromItsOwnRow() throws Exception {
        server.seed("GET", "/JXSXYB/7/BSQ", map("JXSXYB", Collections.singletonList(map("JGMC", "North Medical", "BSQJXSID", 9))));
        server.seed("GET", "/JXSXYB", map("JXSXYB", map("GUID", 5)));
        server.seed("GET", "/JXSGDXYMXB", map("JXSXYMXB", new ArrayList<>()));
        // Two temporary credits, GUID 81 and 82; the revoke of the second row must delete 82 only.
        server.seed("GET", "/JXSLSXYMXB", map("JXSXYMXB", java.util.Arrays.asList(map("GUID", 81, "ZTBS", "E", "XYED", 5000, "YXED", 1200),
                map("GUID", 82, "ZTBS", "E", "XYED", 3000, "YXED", 800))));
        Activity menu = openModule("10222");
        tap(menu.findViewById(R.id.rl_give_credit));
        XYGL003 list = Robolectric.buildActivity(XYGL003.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        XYGL004 credit = Robolectric.buildActivity(XYGL004.class, tap(list, list.findViewById(R.id.lv_credit), 0)).setup().get();
        waitFor(() -> credit.getString(R.string.Credit).equals(((TextView) credit.findViewById(R.id.tv_sure)).getText().toString()));

        // the temporary tab lists both credits, one row each; the second row's revoke is confirmed
        tap(credit.findViewById(R.id.ll_content_right));
        ViewGroup rows = credit.findViewById(R.id.ll_temp_sucess);
        // The temporary tab adds one row view for each credit.
        assertEquals(2, rows.getChildCount());
        tap(rows.getChildAt(1).findViewById(R.id.btn_anotherSelect_ZDPH));
        // The rows are stacked: the second starts at or below the first's bottom.
        assertTrue(rows.getChildAt(1).getTop() >= rows.getChildAt(0).getBottom());
        Intent confirm = shadowOf(credit).getNextStartedActivity();
        Activity dialog = Robolectric.buildActivity(com.ixrirex.firstgrid.ui.AnotherDialog.class, confirm).setup().get();
        tap(dialog.findViewById(R.id.tv_sure));
        // Confirming in AnotherDialog passes its result back to XYGL004, which then sends the
        // delete for that row's GUID.
        shadowOf(credit).receiveResult(confirm, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        waitFor(() -> server.lastRequest("DELETE", "/JXSXYMXB/82") != null);
        assertNull(server.lastRequest("DELETE", "/JXSXYMXB/81"));

        // another is added from the tab's button: XYGL005 names the amount box and the date rows beside them
        tap(credit.findViewById(R.id.tv_sure));
        XYGL005 add = Robolectric.buildActivity(XYGL005.class, shadowOf(credit).getNextStartedActivity()).setup().get();
        drawOnPhone(add.getWindow().getDecorView());
        TextView amountLabel = add.findViewById(R.id.tv_credit_tag_word), amount = add.findViewById(R.id.et_credit_account);
        TextView datesLabel = add.findViewById(R.id.tv_calendar_tag_word), start = add.findViewById(R.id.tv_start_time);
        // Each label must be non-empty and sit directly on top of its field (its bottom equal to
        // the field's top), and each field must show a hint.
        assertTrue(amountLabel.length() > 0 && amountLabel.getBottom() == amount.getTop() && amount.getHint().length() > 0);
        assertTrue(datesLabel.length() > 0 && datesLabel.getBottom() == start.getTop() && start.getHint().length() > 0);
        assertTrue(((TextView) add.findViewById(R.id.tv_end_time)).getHint().length() > 0);
    }

    /** A temporary credit of 5000.50 with 1200.25 used shows on its tab, cents and all. */
    @Test
    public void aTemporaryCreditWithCentsShowsOnItsTab() throws Exception {
        server.seed("GET", "/JXSXYB", map("JXSXYB", map("GUID", 5)));
        server.seed("GET", "/JXSGDXYMXB", map("JXSXYMXB", new ArrayList<>()));
        // 5000.5 is expected back as "5000.5", without padding to two decimals.
        server.seed("GET", "/JXSLSXYMXB", map("JXSXYMXB", Collections.singletonList(map("GUID", 81, "ZTBS", "E", "XYED", 5000.5, "YXED", 1200.25))));
        // XYGL004 is opened directly with the dealer extras, bypassing the menu and the list.
        XYGL004 credit = Robolectric.buildActivity(XYGL004.class, new Intent().putExtra("JGMC", "North Medical").putExtra("BSQJXSID", "9")).setup().get();
        waitFor(() -> credit.getString(R.string.Credit).equals(((TextView) credit.findViewById(R.id.tv_sure)).getText().toString()));
        tap(credit.findViewById(R.id.ll_content_right));
        ViewGroup rows = credit.findViewById(R.id.ll_temp_sucess);
        assertEquals(1, rows.getChildCount());
        assertEquals("5000.5", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
    }

    /** A tap, after which ButterKnife lets the next one through. */
    private static void press(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, so the next `press` is not
        // swallowed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The OK button of the date wheels' dialog that is showing. */
    private static void pickShownDate() {
        // Goes over every dialog that has been shown, skips those no longer showing, and clicks
        // the first view whose text is the platform's OK string; it fails if none has one.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            View ok = dialog.isShowing() ? findText(dialog.getWindow().getDecorView(), dialog.getContext().getString(android.R.string.ok)) : null;
            if (ok != null) {
                ok.performClick();
                return;
            }
        }
        throw new AssertionError("no date wheels shown");
    }


    @Test
    public void aNewCreditLineNeedsTheTextedCodeBeforeItIsSent() throws Exception {
        Map<String, Object> verifier = map("YHID", 42, "YHXM", "Tester", "LXDH", "13800000000");
        // The business type with GUID 31 lists one verifier user; its GUID becomes part of the
        // code check's path.
        server.seed("GET", "/YWLXB", map("YWLXB", Collections.singletonList(
                map("GUID", 31, "MKM", "\u65b0\u589e\u666e\u901a\u4fe1\u7528", "users", Collections.singletonList(verifier)))));
        server.seed("GET", "/JXSXYB", map("JXSXYB", map("GUID", 5)));
        server.seed("GET", "/JXSGDXYMXB", map("JXSXYMXB", new ArrayList<>()));
        server.seed("GET", "/JXSLSXYMXB", map("JXSXYMXB", new ArrayList<>()));
        Intent open = new Intent().putExtra("JGMC", "North Medical").putExtra("BSQJXSID", "9");
        XYGL004 credit = Robolectric.buildActivity(XYGL004.class, open).setup().get();
        // Both the temporary credit list and the business type list must have been asked for
        // before the form is used.
        waitFor(() -> server.lastRequest("GET", "/JXSLSXYMXB") != null && server.lastRequest("GET", "/YWLXB") != null);
        waitFor(() -> credit.getString(R.string.Credit).equals(((TextView) credit.findViewById(R.id.tv_sure)).getText().toString()));

        press(credit, R.id.tv_sure);
        // Confirming with no amount only toasts pleaseInputCreditAccount.
        assertEquals(credit.getString(R.string.pleaseInputCreditAccount), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((TextView) credit.findViewById(R.id.et_credit_account)).setText("50000");
        press(credit, R.id.tv_start_time);
        pickShownDate();
        press(credit, R.id.tv_end_time);
        pickShownDate();
        press(credit, R.id.tv_sure);
        // With an amount and both dates, confirming asks for a texted code in VerifyCodeActivity
        // rather than posting the credit.
        Intent verify = shadowOf(credit).getNextStartedActivity();
        assertEquals(com.ixrirex.firstgrid.activity.xygl.VerifyCodeActivity.class.getName(), verify.getComponent().getClassName());
        assertTrue(server.requests("POST", "/JXSXYMXB").isEmpty());

        // The code check's path is made of the verify screen's objectId extra, the business type
        // GUID 31 and the typed code 123456.
        String checked = "/ECSQYZM/" + verify.getStringExtra("objectId") + "/31/123456";
        server.seed("POST", checked, "passed");
        org.robolectric.android.controller.ActivityController<com.ixrirex.firstgrid.activity.xygl.VerifyCodeActivity> code =
                Robolectric.buildActivity(com.ixrirex.firstgrid.activity.xygl.VerifyCodeActivity.class, verify).setup();
        ((TextView) code.get().findViewById(R.id.import_out_order)).setText("123456");
        code.get().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> code.get().isFinishing());
        assertTrue(server.lastRequest("POST", checked) != null);
        // RESULT_OK from the verify screen, even with no data, makes XYGL004 post the credit with
        // the amount typed before.
        shadowOf(credit).receiveResult(verify, Activity.RESULT_OK, null);
        waitFor(() -> server.lastRequest("POST", "/JXSXYMXB") != null);
        assertEquals(50000, body(server.lastRequest("POST", "/JXSXYMXB")).getAsJsonObject("JXSXYMXB").get("XYED").getAsInt());
    }

    /** The list of the first shown fragment of the given type. */
    private static ListView fragmentList(Activity activity, Class<? extends Fragment> type) {
        // Returns the listView of the first fragment of the given type whose view has been
        // created, and fails if there is none.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.listView);
        }
        throw new AssertionError("no list page");
    }

    @Test
    public void invoiceQueryListsInvoicedRecordsAndOpensTheOrdersBill() throws Exception {
        server.seed("GET", "/ZZJGB/7/XSKPB", page("XSKPB", map("XSKPID", 71, "DDID", 902, "FPHM", "FP-0071", "KPR", "Han Mei")));
        // The DDB page is seeded too, since the screen also asks /DDB for its other tab.
        server.seed("GET", "/DDB", page("DDB", map("GUID", 903, "DDLX", "1", "CJSJ", 1500000000000L)));
        Activity screen = openModule("10031");
        ListView lv = fragmentList(screen, KPCX001Fragment.class);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        assertTrue(row(lv, 0).contains("FP-0071"));
        // Clicking the invoice row opens SKCX002 with the invoice's DDID 902 (not its XSKPID) and
        // state true.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        Intent bill = shadowOf(screen).getNextStartedActivity();
        assertEquals(SKCX002.class.getName(), bill.getComponent().getClassName());
        assertEquals("902", bill.getStringExtra("DDID"));
        assertTrue(bill.getBooleanExtra("state", false));
        // The navigation bar's right button opens KPCX002, and its invoice-number field must show
        // its hint.
        tap(((com.ixrirex.firstgrid.ui.BaseNavigationView) screen.findViewById(R.id.navigationView)).getBtnRight());
        Activity search = Robolectric.buildActivity(com.ixrirex.firstgrid.activity.kpcx.KPCX002.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        tap(search.findViewById(R.id.et_fph));
        assertEquals("请输入发票号", String.valueOf(((TextView) search.findViewById(R.id.et_fph)).getHint()));
    }

    @Test
    public void paymentQueryListsOrdersAndOpensOnesBill() throws Exception {
        server.seed("GET", "/DDB", page("DDB", map("GUID", 904, "DDLX", "1", "CJSJ", 1500000000000L)));
        Activity screen = openModule("10105");
        ListView lv = fragmentList(screen, SKCXFragment01.class);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        assertTrue(row(lv, 0).contains("904"));
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        Intent bill = shadowOf(screen).getNextStartedActivity();
        assertEquals(SKCX002.class.getName(), bill.getComponent().getClassName());
        assertEquals("904", bill.getStringExtra("DDID"));
    }

    @Test
    public void paymentSearchByTypeAndDatesAsksForTheFullyPaidOrders() throws Exception {
        server.seed("GET", "/DDB", page("DDB", map("GUID", 906, "DDLX", "1", "CJSJ", System.currentTimeMillis())));
        Activity query = openModule("10105");
        // The right button's id comes from the library module's R class.
        tap(query.findViewById(com.ixrirex.firstgrid_android.R.id.btn_right));
        Intent search = shadowOf(query).getNextStartedActivity();
        Activity conditions = Robolectric.buildActivity(com.ixrirex.firstgrid.activity.skcx.SKCX003.class, search).setup().get();
        // Confirming with no condition chosen toasts pleaseMakeSearchCondition and keeps the
        // screen open.
        press(conditions, R.id.tv_sure);
        assertEquals(conditions.getString(R.string.pleaseMakeSearchCondition), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!conditions.isFinishing());

        // Each of these three fields opens date wheels, and each is accepted with OK.
        press(conditions, R.id.tv_payee);
        pickShownDate();
        press(conditions, R.id.tv_start_time);
        pickShownDate();
        press(conditions, R.id.tv_end_time);
        pickShownDate();
        // the order number and each date under its label
        drawOnPhone(conditions.getWindow().getDecorView());
        String form = texts(conditions.getWindow().getDecorView());
        String start = ((TextView) conditions.findViewById(R.id.tv_start_time)).getText().toString();
        String end = ((TextView) conditions.findViewById(R.id.tv_end_time)).getText().toString();
        // The drawn form must show the order number beside its save label and each picked date
        // right after its label.
        assertTrue(form, start.length() > 0 && form.contains("订单号  保存") && form.contains("开始日期 " + start + " 结束日期 " + end + " "));
        press(conditions, R.id.tv_sure);
        assertTrue(conditions.isFinishing());
        // The request count is taken before the result comes back, so the wait below sees only the
        // new search.
        int asked = server.requests("GET", "/DDB").size();
        shadowOf(query).receiveResult(search, Activity.RESULT_OK, shadowOf(conditions).getResultIntent());
        waitFor(() -> server.requests("GET", "/DDB").size() > asked);
        // The search condition sets WSZJE to 0 and YSZJE to the JSON array [">", 0].
        JsonObject order = body(server.lastRequest("GET", "/DDB")).getAsJsonArray("DDB").get(0).getAsJsonObject();
        assertEquals(0, order.get("WSZJE").getAsInt());
        assertEquals("[\">\",0]", order.get("YSZJE").toString());

        // the same search run again lists the order once
        ListView found = query.findViewById(R.id.listView_type);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        tap(query.findViewById(com.ixrirex.firstgrid_android.R.id.btn_right));
        Intent again = shadowOf(query).getNextStartedActivity();
        Activity same = Robolectric.buildActivity(com.ixrirex.firstgrid.activity.skcx.SKCX003.class, again).setup().get();
        tap(same.findViewById(R.id.tv_sure));
        // The second run must replace the list rather than append to it, so it still holds one row
        // after its request.
        int before = server.requests("GET", "/DDB").size();
        shadowOf(query).receiveResult(again, Activity.RESULT_OK, shadowOf(same).getResultIntent());
        waitFor(() -> server.requests("GET", "/DDB").size() > before);
        settle();
        assertEquals(1, found.getAdapter().getCount());
        assertTrue(rowTexts(found).contains("906"));
    }

    @Test
    public void discountQueryListsOrdersAndOpensOnesBill() throws Exception {
        server.seed("GET", "/DDB", page("DDB", map("GUID", 905, "DDLX", "1", "JGMC", "North Medical", "CJSJ", 1500000000000L)));
        Activity screen = openModule("10032");
        ListView lv = null;
        // The list of the last fragment that has a view is kept, since the loop overwrites `lv`
        // each time.
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) lv = f.getView().findViewById(R.id.lv_bhck001);
        }
        assertNotNull(lv);
        // The copy is effectively final, so the lambda below can use it.
        ListView list = lv;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        int first = list.getHeaderViewsCount();
        assertTrue(row(list, first).contains("905"));
        // Clicking the first data row, after the headers, opens ZKCX003 with that order's GUID as
        // DDID.
        list.performItemClick(list.getAdapter().getView(first, null, list), first, first);
        Intent bill = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZKCX003.class.getName(), bill.getComponent().getClassName());
        assertEquals("905", bill.getStringExtra("DDID"));
    }

    /** A deposit's receipts and refunds, open when the phone turns, come back asked for that deposit. */
    @Test
    public void depositsReceiptsAndRefundsStayListedWhenThePhoneTurns() throws Exception {
        server.seed("GET", "/JXSYJB", page("JXSYJB", map("GUID", 32, "SJXSID", 7, "ZJXSID", 9, "YJLX", "1", "JGMC", "South Clinic", "JE", 5000, "LJSKJE", 2000, "LJTKJE", 100)));
        server.seed("GET", "/YJMXB", page("YJMXB", map("SJBH", "SJ-2", "JE", 2000, "YHXM", "Li Lei", "CJSJ", 1500000000000L)));
        Activity list = openModule("10181");
        ListView lv = list.findViewById(R.id.listView);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > lv.getHeaderViewsCount());
        Intent detail = tap(list, lv, lv.getHeaderViewsCount());
        org.robolectric.android.controller.ActivityController<YJGL002> deposit = Robolectric.buildActivity(YJGL002.class, detail).setup();
        // Opening the deposit sends two /YJMXB requests, and they are waited for before the
        // recreate.
        waitFor(() -> server.requests("GET", "/YJMXB").size() == 2);
        settle();

        // `recreate()` tears the activity down and builds it again, as a turn of the phone does.
        deposit.recreate();
        waitFor(() -> server.requests("GET", "/YJMXB").size() == 4);
        List<String> kinds = new ArrayList<>();
        // Only the two requests sent after the recreate are checked; each must still carry ZJXSID
        // 9.
        for (StubServer.Recorded r : server.requests("GET", "/YJMXB").subList(2, 4)) {
            JsonObject asked = body(r).getAsJsonObject("YJMXB");
            assertEquals("9", asked.get("ZJXSID").getAsString());
            // SZLX is kept as its JSON text, so a string shows quoted and an array keeps its
            // brackets; the values are sorted because the two requests may come in either order.
            kinds.add(asked.get("SZLX").toString());
        }
        Collections.sort(kinds);
        assertEquals(Arrays.asList("\"1\"", "[\"0\",\"2\"]"), kinds);
    }

    /** Rebuilt by the system (the phone turned, the process restored), the invoiced tab still lists the invoices. */
    @Test
    public void invoiceQueryKeepsTheInvoicedTabWhenTheScreenIsRebuilt() throws Exception {
        server.seed("GET", "/ZZJGB/7/XSKPB", page("XSKPB", map("XSKPID", 71, "DDID", 902, "FPHM", "FP-0071", "KPR", "Han Mei")));
        server.seed("GET", "/DDB", page("DDB", map("GUID", 903, "DDLX", "1", "CJSJ", 1500000000000L)));
        Activity screen = openModule("10031");
        // One request to each list on the first open, before the rebuild.
        waitFor(() -> server.requests("GET", "/ZZJGB/7/XSKPB").size() == 1 && server.requests("GET", "/DDB").size() == 1);
        screen.recreate();
        // The rebuilt screen asks both lists again, which brings the total to four, and the
        // invoice list must be among them twice.
        waitFor(() -> server.requests("GET", "/ZZJGB/7/XSKPB").size() + server.requests("GET", "/DDB").size() == 4);
        assertEquals(2, server.requests("GET", "/ZZJGB/7/XSKPB").size());
    }
}
