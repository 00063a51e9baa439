/*
 * These Robolectric tests drive the business message screen against a stub server. Each test seeds
 * responses, opens BusinessMessageActivity and waits for the unread tab to show a row for order
 * DD88. It then checks that row, the recorded requests, the latest toast or the next started
 * activity. Setup seeds a signed-in user and a single conversation of type "4". Teardown clears
 * the static module list that several tests fill and destroys any open activity. Helpers lay out
 * the unread RecyclerView by hand so its rows exist as children, and read fields back out of the
 * JSON payload of recorded requests.
 */
package com.ixrirex.firstgrid;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixrirex.firstgrid.activity.main.MainActivity;
import com.ixrirex.firstgrid.activity.main.message.BusinessMessageActivity;
import com.ixrirex.firstgrid.im.event.BaseMessageEvent;
import com.ixrirex.firstgrid.activity.main.message.BusinessMessageUnReadFragment;
import com.ixrirex.firstgrid.activity.main.message.business.BusinessMessageTabType;
import com.ixrirex.firstgrid.activity.tbck.TBCK002;
import com.ixrirex.firstgrid.activity.ywpt.YWPT003Fragment;
import com.ixrirex.firstgrid.model.tablemodel.YWPTB;
import com.ixrirex.stub.server.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Business messages, unread and filtered, and acting on the order a message is about. */
@RunWith(RobolectricTestRunner.class)
public class BusinessMessageTest extends AppTestSupport {

    /** "调拨指令完成": the transfer instruction of the order is done. */
    private static final String TRANSFER_INSTRUCTED = "\u8c03\u62e8\u6307\u4ee4\u5b8c\u6210";

    /**
     * Kept so that open() and the teardown can destroy the previous activity before another is
     * built or the test ends.
     */
    private ActivityController<BusinessMessageActivity> controller;
    private BusinessMessageActivity screen;

    @Before
    public void signedInWithABusinessConversation() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
        // Seeded before any screen opens, so any request for the conversation list gets this one
        // conversation under "list".
        Map<String, Object> conversation = new HashMap<>();
        conversation.put("conversationId", "300");
        conversation.put("targetId", "biz");
        conversation.put("conversationType", "4");
        server.seed("GET", "/mc/getConversationList", Collections.singletonMap("list", Arrays.asList(conversation)));
    }

    @After
    public void closeAndForgetModules() {
        // The list is static, so modules one test adds would otherwise still be there in the tests
        // after it.
        YWPT003Fragment.ywptDetailCategoryAllList.clear();
        // The controller stays null when a test never opens this screen, as in
        // aBusinessNotificationOpensTheBusinessMessages, which builds MainActivity instead.
        if (controller != null) controller.destroy();
    }

    /** A press on a ButterKnife-bound view; its clicks open again once the main looper runs. */
    private void press(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An order message (module 10002) about order DD88 at the given step. */
    static Map<String, Object> orderMessage(long id, String orderId, String node) {
        // The node becomes the row's status text, and moduleId 10002 matches the seeded category,
        // which gives the row its title and is what the order-management filter asks for.
        Map<String, Object> content = new HashMap<>();
        content.put("moduleId", 10002);
        content.put("businessId", "10001");
        content.put("objectId", orderId);
        content.put("node", node);
        content.put("content", "Order " + orderId + " moved on");
        content.put("userName", "Tester");
        Map<String, Object> message = new HashMap<>();
        message.put("create_time", 1764581400000L);
        message.put("message_id", id);
        // Both flags are "0", and is_read "0" places the message among the unread ones that the
        // unread tab lists.
        message.put("mark", "0");
        message.put("is_read", "0");
        message.put("content", content);
        return message;
    }

    /**
     * All given messages go into one page under "result", next to a single category whose id 10002
     * matches every message's moduleId, so each row is titled with that category's name, "Orders".
     */
    private void seedMessages(Map<String, Object>... messages) {
        Map<String, Object> category = new HashMap<>();
        category.put("id", 10002);
        category.put("name", "Orders");
        Map<String, Object> page = new HashMap<>();
        page.put("categoryBeans", Arrays.asList(category));
        page.put("result", Arrays.asList(messages));
        server.seed("GET", "/mc/getBizMsgList", page);
    }

    /** A field of the JSON payload a BFF request carries (in the query of a GET, else in the body). */
    static String sent(StubServer.Recorded request, String field) {
        // A GET carries the payload as JSON text in its "payload" query parameter. Any other
        // request falls back to its parsed body.
        JsonElement payload = request.param("payload") != null ? JsonParser.parseString(request.param("payload")) : request.data;
        JsonElement value = payload.getAsJsonObject().get(field);
        // A primitive comes back as its string, so 0 and "0" both read "0". An array or object
        // comes back as JSON text, so a module filter of [10002] reads "[10002]". A missing field
        // gives null.
        return value == null ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private RecyclerView unreadList() {
        // One BusinessMessageUnReadFragment can be attached per tab, so the one whose type is
        // UNREAD is picked; the AssertionError fails the test at once if it is missing.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof BusinessMessageUnReadFragment && ((BusinessMessageUnReadFragment) f).getType() == BusinessMessageTabType.UNREAD) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no unread tab");
    }

    private View row(String orderId) {
        RecyclerView list = unreadList();
        // Measuring and laying out the list by hand at 1080 by 4000 pixels makes the RecyclerView
        // create and bind its rows as children; only rows that fit in that height can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView id = list.getChildAt(i).findViewById(R.id.tv_order_id);
            if (id != null && orderId.equals(id.getText().toString())) return list.getChildAt(i);
        }
        // Returning null rather than failing lets waitFor keep polling until the row is bound.
        return null;
    }

    private void open() {
        // Destroying the earlier activity first lets one test open the screen twice, as
        // withoutTheModuleOrForAnUnknownStepNoScreenOpens does after reseeding.
        if (controller != null) controller.destroy();
        controller = Robolectric.buildActivity(BusinessMessageActivity.class).setup();
        screen = controller.get();
    }

    private View openWithMessage(String node) throws Exception {
        seedMessages(orderMessage(901, "DD88", node));
        open();
        // The list loads asynchronously, so the row is polled for before it is returned.
        waitFor(() -> row("DD88") != null);
        return row("DD88");
    }

    /**
     * Seeds both lookups for DD88: its auth status, which the tests set to "1" or "0", and its DDB
     * record with GUID 88.
     */
    private void seedOrder(String auth) {
        server.seed("GET", "/order_auth_status/DD88", Collections.singletonMap("orderAuthStatus", auth));
        Map<String, Object> ddb = new HashMap<>();
        ddb.put("GUID", 88);
        ddb.put("DDLX", "7");
        ddb.put("SHJXSID", 7);
        server.seed("GET", "/DDB/DD88", Collections.singletonMap("DDB", ddb));
    }

    /**
     * Requests without a moduleId are the tabs' unfiltered loads. The first one that carries it is
     * taken, or null is returned so that waitFor keeps polling.
     */
    private StubServer.Recorded filteredRequest() {
        return server.requests("GET", "/mc/getBizMsgList").stream().filter(r -> sent(r, "moduleId") != null).findFirst().orElse(null);
    }

    @Test
    public void listsUnreadMessagesAndFiltersThemByModule() throws Exception {
        View row = openWithMessage(TRANSFER_INSTRUCTED);
        // The row's status shows the message's node and its title shows the category name,
        // "Orders".
        assertEquals(TRANSFER_INSTRUCTED, ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("Orders", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // the tabs load side by side, so their requests come in any order
        assertTrue(server.requests("GET", "/mc/getBizMsgList").stream().anyMatch(r -> "0".equals(sent(r, "isRead"))));

        // Choosing order management and confirming reloads the list filtered to module 10002 while
        // keeping isRead at "0", as the assertions below check.
        press(R.id.btn_order_management);
        press(R.id.btn_sure);
        waitFor(() -> filteredRequest() != null);
        StubServer.Recorded filtered = filteredRequest();
        assertEquals("[10002]", sent(filtered, "moduleId"));
        assertEquals("0", sent(filtered, "isRead"));
    }

    @Test
    public void aBusinessNotificationOpensTheBusinessMessages() {
        MainTabsTest.seedLoggedIn(server);
        // The extra names the business message type. Starting MainActivity with it is expected to
        // start BusinessMessageActivity, which is read back as the next started activity without
        // being built.
        Intent tapped = new Intent().putExtra("objectName", BaseMessageEvent.ObjectNameType.MSG_BUSINESS.getTypeName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, tapped).setup();
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(BusinessMessageActivity.class.getName(), opened.getComponent().getClassName());
        main.destroy();
    }

    @Test
    public void aCustomRangeWithoutAStartDateIsNotSent() throws Exception {
        openWithMessage(TRANSFER_INSTRUCTED);
        // The customer-defined range is confirmed with no start date chosen, which gives the
        // start-time toast instead of a request.
        press(R.id.btn_customer_define);
        press(R.id.btn_sure);
        waitFor(() -> screen.getString(R.string.please_choose_start_time).equals(ShadowToast.getTextOfLatestToast()));
        // Three counts only the list loads made when the screen opened, so confirming the
        // incomplete range sent no further request.
        assertEquals(3, server.requests("GET", "/mc/getBizMsgList").size());
    }

    @Test
    public void dealingWithAnOrderFindsItOnTheServerAndOpensItsScreen() throws Exception {
        YWPTB transferOut = new YWPTB();
        // Module code 10193 is put into the static module list, and seedOrder("1") lets the auth
        // check pass, so dealing with the order can go on to the list lookup.
        transferOut.setCode("10193");
        YWPT003Fragment.ywptDetailCategoryAllList.add(transferOut);
        seedOrder("1");
        Map<String, Object> picked = new HashMap<>();
        picked.put("GUID", 88);
        picked.put("FWHTID", 5);
        // This lookup answers with one order, GUID 88; the opened TBCK002 screen receives it as
        // DDID "88".
        server.seed("GET", "/DDB/FPDB/CRKDB/list", Collections.singletonMap("DDB", Arrays.asList(picked)));

        openWithMessage(TRANSFER_INSTRUCTED).findViewById(R.id.tv_right_business_deal).performClick();
        // The screen opens only after the server lookups, so it is polled for. The peek leaves the
        // intent in place for getNextStartedActivity below.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(TBCK002.class.getName(), opened.getComponent().getClassName());
        assertEquals("88", opened.getStringExtra("DDID"));
        // Shows that the list lookup was sent with the GUID 88 taken from the order's DDB record.
        assertTrue(server.lastRequest("GET", "/DDB/FPDB/CRKDB/list").toString().contains("88"));
    }

    @Test
    public void aCreatedOrderNoLongerWaitingForReviewIsReportedAsDone() throws Exception {
        YWPTB review = new YWPTB();
        // This test uses module code 10007 and a DDB record with DDLX "1" and SHJXSID 8, in place
        // of the values seedOrder writes.
        review.setCode("10007");
        YWPT003Fragment.ywptDetailCategoryAllList.add(review);
        server.seed("GET", "/order_auth_status/DD88", Collections.singletonMap("orderAuthStatus", "1"));
        Map<String, Object> ddb = new HashMap<>();
        ddb.put("GUID", 88);
        ddb.put("DDLX", "1");
        ddb.put("SHJXSID", 8);
        server.seed("GET", "/DDB/DD88", Collections.singletonMap("DDB", ddb));

        // "创建订单完成": the order was created; the review list (GET /DDB) has no result for it
        openWithMessage("\u521b\u5efa\u8ba2\u5355\u5b8c\u6210").findViewById(R.id.tv_right_business_deal).performClick();
        waitFor(() -> screen.getString(R.string.order_not_your_or_done).equals(ShadowToast.getTextOfLatestToast()));
        // The review lookup was sent with GUID 88, yet it led to the toast and not to a new
        // screen.
        assertTrue(server.lastRequest("GET", "/DDB").toString().contains("88"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void anOrderTheUserMayNotHandleIsNotLookedUp() throws Exception {
        // Auth status "0" stops the deal at the permission toast, before the order record is
        // fetched, so GET /DDB/DD88 is never recorded.
        seedOrder("0");
        openWithMessage(TRANSFER_INSTRUCTED).findViewById(R.id.tv_right_business_deal).performClick();
        waitFor(() -> screen.getString(R.string.user_have_not_permission).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requests("GET", "/DDB/DD88").isEmpty());
    }

    @Test
    public void withoutTheModuleOrForAnUnknownStepNoScreenOpens() throws Exception {
        // The auth check passes, but the module list was cleared after the last test and nothing
        // is added here, so the deal ends with the no-permission toast.
        seedOrder("1");
        openWithMessage(TRANSFER_INSTRUCTED).findViewById(R.id.tv_right_business_deal).performClick();
        waitFor(() -> screen.getString(R.string.you_have_no_permission_to_do_the_business).equals(ShadowToast.getTextOfLatestToast()));

        // A second message, id 902, about the same order but with an unrecognised step is seeded,
        // and the screen is rebuilt to load it.
        seedMessages(orderMessage(902, "DD88", "Unknown step"));
        open();
        waitFor(() -> row("DD88") != null);
        row("DD88").findViewById(R.id.tv_right_business_deal).performClick();
        // The unrecognised step gets a different toast from the missing-module case above, and
        // still no screen is started.
        waitFor(() -> screen.getString(R.string.have_not_modules_please_use_computer).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
