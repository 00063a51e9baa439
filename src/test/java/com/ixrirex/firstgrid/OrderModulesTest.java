/*
 * Robolectric tests open the tool, borrow, rental and consignment order modules by module code
 * through openModule. Each lists the orders the stub server returns, opens one and checks the
 * detail screen. openRow taps the row holding a given order number and returns the intent it
 * started; the intent is then replayed into the detail activity, whose labelled values and
 * requests are checked. The tool, borrow and rental lists share the "/toolOrder" endpoint, so each
 * test seeds it before opening a module. Helpers dispatch drag gestures to the list's root view,
 * check that pulling to refresh drops an order the server no longer returns, and check that a
 * refused list request leaves no loading dialog showing.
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
import com.ixrirex.firstgrid.activity.jscg.JSCG002;
import com.ixrirex.firstgrid.activity.jydd.JYDD003;
import com.ixrirex.firstgrid.activity.zbdd.ZBDD002;
import com.ixrirex.firstgrid.activity.zydd.ZYDD003;
import com.ixrirex.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order modules (consignment, borrow, tool and rental orders), each opened
 * as the work platform opens it from R.raw.ywptb: the orders from the server listed, one opened,
 * and the opened screen's request to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderModulesTest extends AppTestSupport {

    @Before
    public void signIn() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
    }

    /** Waits for a row with the given text, taps it and returns the screen it started. */
    private Intent openRow(Activity activity, ListView list, String text) throws InterruptedException {
        // Waits until the text shows among the attached rows, then clicks the first child holding
        // it. Because ListView children are only the visible rows, the adapter position is the
        // first visible position plus the child index.
        waitFor(() -> shown(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
                break;
            }
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        // If the activity recorded no start, the application's record is checked instead, which
        // covers a start made through the application context.
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** A finger drawn up the list, as a user scrolls it. */
    private static void dragUp(View list) {
        // The finger moves from y 1800 to y 300, 1500 px upward.
        drag(list, 1800, 300);
    }

    /** A finger drawn down the list from its top, as a user pulls it to refresh. */
    private static void dragDown(View list) {
        // The finger moves from y 600 to y 1700, 1100 px downward.
        drag(list, 600, 1700);
    }

    /** A finger drawn along the list from fromY to toY in steps of 50 px. */
    private static void drag(View list, int fromY, int toY) {
        View root = list.getRootView();
        // The root is drawn before the gesture so its views have positions to hit, and again
        // afterwards so the result is laid out.
        drawOnPhone(root);
        // The step's sign follows the direction. An upward drag from 1800 to 300 steps by -50,
        // giving 30 MOVE events at 1750, 1700 and on down to 300; a downward drag from 600 to 1700
        // gives 22 moves.
        int step = toY > fromY ? 50 : -50;
        long t = android.os.SystemClock.uptimeMillis();
        // All events share the down time t and x stays at 540, so only y changes during the
        // gesture.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 540, fromY, 0));
        for (int y = fromY + step; step > 0 ? y <= toY : y >= toY; y += step) {
            // Each MOVE's event time advances 10 ms through t += 10. The UP follows 1000 ms after
            // the last move, at the end point.
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t += 10, android.view.MotionEvent.ACTION_MOVE, 540, y, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_UP, 540, toY, 0));
        drawOnPhone(root);
    }

    /** A module's order list, pulled down once its only waiting order was handled. */
    private void pulledAfterItsLastOrderWasHandledShowsNoOrder(String module, int guid) throws Exception {
        // One waiting order (DDZT "0") with the given GUID, so the first list shows that GUID.
        server.seed("GET", "/toolOrder", map("orders", Collections.singletonList(map("GUID", guid, "DDMC", "Hip set", "DDZT", "0"))));
        Activity top = openModule(module);
        ListView list = firstTabList(top, R.id.lv_bhck001);
        // Called only for its wait, which blocks until two list requests have arrived; the
        // returned states are not used here.
        firstTwoTabStates();
        waitFor(() -> shown(list).contains(String.valueOf(guid)));
        // the order handled, none waits any more; the list pulled down to refresh
        server.seed("GET", "/toolOrder", map("orders", new ArrayList<>()));
        int asked = server.requests("GET", "/toolOrder").size();
        dragDown(list);
        waitFor(() -> server.requests("GET", "/toolOrder").size() > asked);
        settle();
        drawOnPhone(list.getRootView());
        // Passes only if the GUID is gone and the "all loaded" string is shown; the shown text
        // serves as the failure message.
        assertTrue(shown(list), !shown(list).contains(String.valueOf(guid)) && shown(list).contains(top.getString(R.string.All_load_has_been_completed)));
    }

    /** A module's order list whose list request the server refuses: the loading dialog closes. */
    private void listRefusedStopsLoading(String module) throws Exception {
        // The stub refuses the list request, giving code 1 and the message "busy".
        server.refuse("GET", "/toolOrder", 1, "busy");
        Activity top = openModule(module);
        waitFor(() -> !server.requests("GET", "/toolOrder").isEmpty());
        settle();
        android.app.Dialog loading = ((com.ixrirex.firstgrid.ui.BaseActivity) top).getProgressBar();
        // A dialog that was never created counts as closed too.
        assertTrue(loading == null || !loading.isShowing());
    }

    private static String shown(ListView list) {
        StringBuilder sb = new StringBuilder();
        // Joins each attached child's texts, each followed by '|'. Rows scrolled out of view are
        // not included.
        for (int i = 0; i < list.getChildCount(); i++) sb.append(texts(list.getChildAt(i))).append('|');
        return sb.toString();
    }

    /** The stateCode of the first two tabs' list requests ("null" where none was sent), sorted. */
    private List<String> firstTwoTabStates() throws InterruptedException {
        // Waits for at least two list requests and reads each one's stateCode; String.valueOf
        // turns an absent parameter into "null". Sorting and keeping the first two makes arrival
        // order irrelevant: requests sending "1" then "0" give ["0", "1"].
        waitFor(() -> server.requests("GET", "/toolOrder").size() >= 2);
        List<String> states = new ArrayList<>();
        for (StubServer.Recorded r : server.requests("GET", "/toolOrder")) states.add(String.valueOf(r.param("stateCode")));
        Collections.sort(states);
        return states.subList(0, 2);
    }

    @Test
    public void toolOrdersListOpensAnOrderAndShowsItsContactsPhone() throws Exception {
        server.seed("GET", "/toolOrder", map("orders", Collections.singletonList(map("GUID", 801, "DDMC", "Knee set", "DDLX", "G", "DDZT", "0"))));
        Activity list = openModule("10232");
        // The tool module's list is R.id.listView, while the borrow and rental lists are
        // R.id.lv_bhck001.
        Intent detail = openRow(list, firstTabList(list, R.id.listView), "801");
        assertEquals(ZBDD002.class.getName(), detail.getComponent().getClassName());
        // The order's GUID is passed on as the string extra "DDID".
        assertEquals("801", detail.getStringExtra("DDID"));

        List<Object> templates = new ArrayList<>();
        // Twenty templates make the section list taller than the screen, so the standard list's
        // title can scroll and then stay pinned.
        for (int i = 1; i <= 20; i++) templates.add(map("MBBH", "T-" + i, "MBMC", "Knee kit", "SL", 1));
        server.seed("GET", "/toolOrder/801/detail", map("order", map("GUID", 801, "DDLX", "G", "SHLXR", "Li Lei", "SHLXRDH", "13900000001",
                "SHJXSMC", "North Medical", "SHDZ", "1 Main St", "DDMS", "Rush"), "templates", templates, "tools", Collections.singletonList(map("GJBH", "G-1", "GJMC", "Drill", "SL", 1))));
        Activity order = Robolectric.buildActivity(ZBDD002.class, detail).setup().get();
        ListView rows = order.findViewById(R.id.sectionListView);
        // The root is redrawn on each poll, since the rows are only attached once drawn.
        waitFor(() -> { drawOnPhone(rows.getRootView()); return rows.getChildCount() > 0 && texts(rows).contains("13900000001"); });
        // each value under its label, each list's title over its first row, and the standard list's title kept on top once scrolled to it
        String head = texts(order.getWindow().getDecorView());
        // Each label is matched together with the value that follows it; the date label is matched
        // alone because no date was seeded.
        assertTrue(head, head.contains("订单编号： 801 ") && head.contains("下单日期： ") && head.contains("供货商： North Medical "));
        String contact = texts(rows.getChildAt(0));
        assertTrue(contact, contact.contains("收货人： Li Lei 联系电话： 13900000001 收货地址： 1 Main St ") && contact.contains("到货日期： ") && contact.contains("备注： Rush "));
        View standard = findText(rows, "标准清单");
        // Before scrolling, the standard list's title sits inside the list itself.
        assertTrue(standard != null && standard.isShown() && standard.getHeight() > 0);
        dragUp(rows);
        // After one upward drag, the same title is looked up in section_container, where it must
        // be shown with a height.
        View title = findText(order.findViewById(R.id.section_container), "标准清单");
        assertTrue(title != null && title.isShown() && title.getHeight() > 0);
        // Up to nine more drags until the tool row "G-1" comes into view; the loop stops as soon
        // as it shows.
        for (int i = 0; i < 9 && !shown(rows).contains("G-1"); i++) dragUp(rows);
        View tools = findText(rows, "工具清单");
        assertTrue(tools != null && tools.isShown() && tools.getHeight() > 0);
    }

    @Test
    public void borrowOrdersListOpensAnOrderAndShowsItsContactsPhone() throws Exception {
        server.seed("GET", "/toolOrder", map("orders", Collections.singletonList(map("GUID", 802, "DDMC", "Hip set", "DDZT", "0"))));
        Activity list = openModule("10234");
        // Waiting (stateCode 0) and checked (stateCode 1).
        assertEquals(java.util.Arrays.asList("0", "1"), firstTwoTabStates());
        Intent detail = openRow(list, firstTabList(list, R.id.lv_bhck001), "802");
        assertEquals(JYDD003.class.getName(), detail.getComponent().getClassName());
        assertEquals("802", detail.getStringExtra("DDID"));

        server.seed("GET", "/toolOrder/802/detail", map("order", map("GUID", 802, "SHLXRDH", "13900000002", "YWXMC", "Ortho", "SSLXMC", "Joint",
                "PPMC", "Acme", "SSMC", "Knee", "TZSL", 2, "SHJXSMC", "North Medical", "SHDZ", "1 Main St", "SHLXR", "Li Lei", "DDMS", "Rush"),
                "templates", new ArrayList<>(), "tools", new ArrayList<>()));
        Activity order = Robolectric.buildActivity(JYDD003.class, detail).setup().get();
        // Waits until the phone field holds the seeded number, showing that the detail reply was
        // applied.
        waitFor(() -> "13900000002".contentEquals(((TextView) order.findViewById(R.id.tv_phone)).getText()));
        // each value under its label
        drawOnPhone(order.getWindow().getDecorView());
        String shown = texts(order.getWindow().getDecorView());
        // Each entry is a label followed by its seeded value. The date and status labels are
        // matched alone because their values come from elsewhere.
        for (String pair : new String[]{"订单号： 802 ", "下单日期： ", "订单状态： ", "业务线： Ortho ", "产品类型： Joint ", "品牌： Acme ",
                "手术名称： Knee ", "套装： 2 ", "采购商： North Medical ", "收货地址： 1 Main St ", "收货人： Li Lei ", "到货日期： ", "备注： Rush "}) {
            assertTrue(pair + " in " + shown, shown.contains(pair));
        }
    }

    @Test
    public void borrowOrderWithoutItsOrderInTheAnswerStopsLoading() throws Exception {
        server.seed("GET", "/toolOrder", map("orders", Collections.singletonList(map("GUID", 805, "DDMC", "Hip set", "DDZT", "0"))));
        Activity list = openModule("10234");
        Intent detail = openRow(list, firstTabList(list, R.id.lv_bhck001), "805");
        // The detail reply has templates and tools but no "order" key.
        server.seed("GET", "/toolOrder/805/detail", map("templates", new ArrayList<>(), "tools", new ArrayList<>()));
        Activity order = Robolectric.buildActivity(JYDD003.class, detail).setup().get();
        waitFor(() -> !server.requests("GET", "/toolOrder/805/detail").isEmpty());
        settle();
        android.app.Dialog loading = ((com.ixrirex.firstgrid.ui.BaseActivity) order).getProgressBar();
        assertTrue(loading == null || !loading.isShowing());
    }

    @Test
    public void borrowOrdersListPulledAfterItsLastOrderWasHandledShowsNoOrder() throws Exception {
        // Each module uses its own GUID, 806 here and 807 for rental.
        pulledAfterItsLastOrderWasHandledShowsNoOrder("10234", 806);
    }

    @Test
    public void borrowOrdersListRefusedByTheServerStopsLoading() throws Exception {
        listRefusedStopsLoading("10234");
    }

    @Test
    public void consignmentOrdersListOpensAnOrder() throws Exception {
        // The consignment list reads the paged "/DDB" reply instead of "/toolOrder".
        server.seed("GET", "/DDB", page("DDB", map("GUID", 803, "DDLX", "5", "SHJXSMC", "North Medical", "DDZT", "0", "SHZT", "0")));
        Activity list = openModule("10124");
        Intent detail = openRow(list, firstTabList(list), "803");
        assertEquals(JSCG002.class.getName(), detail.getComponent().getClassName());
        assertEquals("803", detail.getStringExtra("DDID"));
    }

    @Test
    public void rentalOrdersListOpensAnOrderAndAsksForItsDetail() throws Exception {
        server.seed("GET", "/toolOrder", map("orders", Collections.singletonList(map("GUID", 804, "DDMC", "Spine set", "DDZT", "0"))));
        Activity list = openModule("10233");
        // Waiting (stateCode 0) and checked (stateCode 1).
        assertEquals(java.util.Arrays.asList("0", "1"), firstTwoTabStates());
        // As with borrow orders, the rental order's GUID travels as the "DDID" extra.
        Intent detail = openRow(list, firstTabList(list, R.id.lv_bhck001), "804");
        assertEquals(ZYDD003.class.getName(), detail.getComponent().getClassName());
        assertEquals("804", detail.getStringExtra("DDID"));

        server.seed("GET", "/toolOrder/804/detail", map("order", map("GUID", 804, "SSLXMC", "Shoulder", "PPMC", "Anchor", "SSMC", "Rotator cuff repair"),
                "templates", new ArrayList<>(), "tools", new ArrayList<>()));
        Activity order = Robolectric.buildActivity(ZYDD003.class, detail).setup().get();
        waitFor(() -> "804".contentEquals(((TextView) order.findViewById(R.id.tv_ddh)).getText()));
        // each label before its value
        drawOnPhone(order.getWindow().getDecorView());
        String shown = texts(order.getWindow().getDecorView());
        // The expected status is the "title" extra the list put on the intent, so it follows
        // whichever tab opened the order.
        for (String pair : new String[]{"订单状态： " + detail.getStringExtra("title") + " 订单编号： 804 ", "产品类型： Shoulder 品牌： Anchor ", "手术名称： Rotator cuff repair "}) {
            assertTrue(pair + " in " + shown, shown.contains(pair));
        }
    }

    @Test
    public void rentalOrdersListPulledAfterItsLastOrderWasHandledShowsNoOrder() throws Exception {
        pulledAfterItsLastOrderWasHandledShowsNoOrder("10233", 807);
    }

    @Test
    public void rentalOrdersListRefusedByTheServerStopsLoading() throws Exception {
        listRefusedStopsLoading("10233");
    }

    @Test
    public void newToolOrderWantsASupplierFirst() throws Exception {
        // An empty list, so the module opens with no rows to tap.
        server.seed("GET", "/toolOrder", map("orders", new ArrayList<>()));
        Activity list = openModule("10232");
        // The list's right navigation button must start the ZBDD003 form.
        tap(((com.ixrirex.firstgrid.ui.BaseNavigationView) list.findViewById(R.id.navigationView)).getBtnRight());
        Intent form = shadowOf(list).getNextStartedActivity();
        assertEquals(com.ixrirex.firstgrid.activity.zbdd.ZBDD003.class.getName(), form.getComponent().getClassName());
        Activity order = Robolectric.buildActivity(com.ixrirex.firstgrid.activity.zbdd.ZBDD003.class, form).setup().get();
        // Runs posted main-thread work, so the form is ready before its right button is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(((com.ixrirex.firstgrid.ui.BaseNavigationView) order.findViewById(R.id.navigationView)).getBtnRight());
        // Submitting with no supplier chosen shows the toast, and no order is POSTed.
        assertEquals(order.getString(R.string.haveNotChooseSalerOrg), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("POST", "/toolOrder").isEmpty());
    }
}
