/*
 * Robolectric tests drive the business-message screen and the screens it starts: safety-stock
 * detail and order detail. They also cover the order group chat list and an order chat's media
 * screen, all against a stub server that each test seeds before the screen asks. Activities are
 * started through open, which records each controller so closeScreens can destroy them after every
 * test. RecyclerViews are measured and laid out by hand at a fixed size so their rows exist and
 * can be searched by id and text. Requests the screens send are read back from the server to check
 * their parameters.
 */
package com.ixrirex.firstgrid;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrirex.firstgrid.activity.main.message.BusinessMessageActivity;
import com.ixrirex.firstgrid.activity.main.message.BusinessMessageUnReadFragment;
import com.ixrirex.firstgrid.activity.main.message.OrderDetailActivity;
import com.ixrirex.firstgrid.activity.main.message.OrderGroupChatListActivity;
import com.ixrirex.firstgrid.activity.main.message.SafetyStockDetailActivity;
import com.ixrirex.firstgrid.activity.main.message.business.BusinessMessageTabType;
import com.ixrirex.firstgrid.activity.main.order.OrderConversationDetailActivity;
import com.ixrirex.firstgrid.commontools.ExtraCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ixrirex.firstgrid.BusinessMessageTest.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Safety-stock detail, order detail from a message, order group chats and an order chat's media. */
@RunWith(RobolectricTestRunner.class)
public class OrderMessageTest extends AppTestSupport {

    /**
     * Holds the controller of every activity started through open, so closeScreens can destroy
     * each one after the test, including screens a test opened but never closed.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void signedIn() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
    }

    @After
    public void closeScreens() {
        // Destroys the controllers in the order they were opened; activities built elsewhere with
        // Robolectric.buildActivity are not in this list.
        for (ActivityController<?> c : opened) c.destroy();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // first requests go out before this returns.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static void layOut(View list) {
        // An exact measure and layout makes the RecyclerView create and bind child views for its
        // items, which find then walks. At 1080 by 4000 px there is room for every row these tests
        // seed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The first view under root with this id whose text holds the given text. */
    private static TextView find(View root, int id, String text) {
        // Depth-first search that checks the view itself before its children, in child order, and
        // returns the first match. Because it uses contains, a partial text matches: "88" finds
        // "Order 88 chat".
        if (root.getId() == id && root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        // Tests use a null result both as a failure (through assertNotNull) and as proof that a
        // row is gone.
        return null;
    }

    /** The business-message screen with one message, its unread tab laid out. */
    private BusinessMessageActivity businessMessages(Map<String, Object> message) throws Exception {
        Map<String, Object> conversation = new HashMap<>();
        conversation.put("conversationId", "300");
        // Both replies are seeded before the screen opens. The message list holds exactly one
        // entry, which is what the wait below counts on.
        server.seed("GET", "/mc/getConversationList", Collections.singletonMap("list", Arrays.asList(conversation)));
        server.seed("GET", "/mc/getBizMsgList", Collections.singletonMap("result", Arrays.asList(message)));
        BusinessMessageActivity screen = open(BusinessMessageActivity.class, null);
        // unread(screen) is looked up again on each poll because the fragment's view may not exist
        // yet; the && chain stops at the first null.
        waitFor(() -> unread(screen) != null && unread(screen).getAdapter() != null && unread(screen).getAdapter().getItemCount() == 1);
        layOut(unread(screen));
        return screen;
    }

    private static RecyclerView unread(BusinessMessageActivity screen) {
        // Picks the fragment whose type is UNREAD and whose view has been created, then finds its
        // recycler_view. It returns null until that view exists.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof BusinessMessageUnReadFragment && ((BusinessMessageUnReadFragment) f).getType() == BusinessMessageTabType.UNREAD && f.getView() != null) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    /**
     * Each entry is a single-key map holding only warehouseName; warehouses("East", "West") gives
     * two such maps.
     */
    private static List<Map<String, Object>> warehouses(String... names) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String n : names) list.add(Collections.singletonMap("warehouseName", n));
        return list;
    }

    @Test
    public void aSafetyStockWarningOpensTheWarehousesBelowTheirSafetyStock() throws Exception {
        Map<String, Object> stock = new HashMap<>();
        stock.put("gt", warehouses("North"));
        // "gt" gets one warehouse and "lt" gets five. The detail screen's total is later asserted
        // as "5", the size of the lt list.
        stock.put("lt", warehouses("East", "West", "South", "Harbour", "Airport"));
        Map<String, Object> content = new HashMap<>();
        content.put("moduleId", 50002);
        content.put("safeInventory", stock);
        // The shared order message from BusinessMessageTest has its content replaced by the
        // safety-stock payload, tagged with moduleId 50002.
        Map<String, Object> message = BusinessMessageTest.orderMessage(903, "-", "");
        message.put("content", content);

        BusinessMessageActivity screen = businessMessages(message);
        // The click must record a start of SafetyStockDetailActivity; getNextStartedActivity takes
        // that intent off the shadow's queue.
        unread(screen).findViewById(R.id.tv_heighly_stock_more_lower).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(SafetyStockDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The recorded intent is replayed, so the extras the message screen put on it are what the
        // detail screen reads.
        SafetyStockDetailActivity stockScreen = open(SafetyStockDetailActivity.class, detail);
        assertEquals("5", ((TextView) stockScreen.findViewById(R.id.tv_total_value)).getText().toString());
        RecyclerView rows = stockScreen.findViewById(R.id.recycler_view);
        layOut(rows);
        // Airport is the last of the five lt warehouses, so finding it shows the whole list was
        // bound.
        assertNotNull(find(rows, R.id.tv_name, "Airport"));
    }

    @Test
    public void anOrderMessageOpensTheOrderWithItsGoods() throws Exception {
        // Auth status "1" for order 88 lets the detail open; anOrderTheUserMayNotSeeDoesNotOpen
        // seeds "0" and expects a toast instead.
        server.seed("GET", "/order_auth_status/88", Collections.singletonMap("orderAuthStatus", "1"));
        BusinessMessageActivity screen = businessMessages(BusinessMessageTest.orderMessage(904, "88", "Shipped"));
        unread(screen).findViewById(R.id.tv_left_detail_look).performClick();
        // The start is awaited because it follows the auth reply. peek leaves the intent in place
        // for getNextStartedActivity on the next line.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("88", intent.getStringExtra(ExtraCode.Companion.getORDER_ID()));

        // The order and goods replies are seeded only now; they are used once OrderDetailActivity
        // opens with the replayed intent.
        Map<String, Object> ddb = new HashMap<>();
        ddb.put("GUID", 88);
        ddb.put("DDLX", "1");
        server.seed("GET", "/DDB/88", Collections.singletonMap("DDB", ddb));
        Map<String, Object> goods = new HashMap<>();
        goods.put("SPMC", "Coronary stent");
        goods.put("DGSL", 3);
        server.seed("GET", "/orderCenter/88/commodity", Collections.singletonMap("DDSPGLB", Arrays.asList(goods)));
        OrderDetailActivity detail = open(OrderDetailActivity.class, intent);
        RecyclerView rows = detail.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        layOut(rows);
        assertNotNull(find(rows, R.id.tv_name, "Coronary stent"));
        // The goods line's DGSL of 3 is shown as "X3"; find locates the count view by the "X" it
        // contains.
        assertEquals("X3", find(rows, R.id.tv_count, "X").getText().toString());
        // The order id sits outside the goods list, so the whole decor view is searched.
        assertNotNull(find(detail.getWindow().getDecorView(), R.id.tv_order_id, "88"));
    }

    @Test
    public void anOrderTheUserMayNotSeeDoesNotOpen() throws Exception {
        server.seed("GET", "/order_auth_status/88", Collections.singletonMap("orderAuthStatus", "0"));
        BusinessMessageActivity screen = businessMessages(BusinessMessageTest.orderMessage(905, "88", "Shipped"));
        unread(screen).findViewById(R.id.tv_left_detail_look).performClick();
        // Waits for the no-permission toast, then checks that no detail screen was started.
        waitFor(() -> screen.getString(R.string.user_have_not_permission).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void orderGroupChatsAreListedAndSearched() throws Exception {
        // Two conversations, both of type "3", so the list should show two rows.
        Map<String, Object> a = new HashMap<>();
        a.put("conversationId", "501");
        a.put("conversationTitle", "Order 88 chat");
        a.put("conversationType", "3");
        Map<String, Object> b = new HashMap<>();
        b.put("conversationId", "502");
        b.put("conversationTitle", "Order 99 chat");
        b.put("conversationType", "3");
        server.seed("GET", "/mc/getConversationList", Collections.singletonMap("list", Arrays.asList(a, b)));

        OrderGroupChatListActivity chats = open(OrderGroupChatListActivity.class, null);
        RecyclerView rows = chats.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // sent reads one named parameter from the recorded request. The screen must send
        // conversationType as the JSON array text ["3"].
        assertEquals("[\"3\"]", sent(server.lastRequest("GET", "/mc/getConversationList"), "conversationType"));
        layOut(rows);
        assertNotNull(find(rows, R.id.tv_name, "Order 99 chat"));

        EditText key = find(chats.findViewById(R.id.searchBar), EditText.class);
        // Typing "88" filters the list. Each poll lays the list out again, because the rows change
        // after filtering. "Order 99 chat" counts as gone when no view holds it or its view is not
        // shown.
        key.setText("88");
        waitFor(() -> {
            layOut(rows);
            TextView other = find(rows, R.id.tv_name, "Order 99 chat");
            return other == null || !other.isShown();
        });
        assertTrue(find(rows, R.id.tv_name, "Order 88 chat").isShown());
    }

    /**
     * Overload that matches by class instead of id and text. It returns the first view, in
     * depth-first order, that is an instance of type, such as the search bar's EditText.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void anOrderChatShowsItsPhotosVideosAndAudioByMonth() throws Exception {
        Map<String, Object> photo = new HashMap<>();
        photo.put("id", 61);
        // A single photo message of type "1"; the stub returns the same dataList for every history
        // request.
        photo.put("type", "1");
        photo.put("create_time", 1764581400000L);
        photo.put("file_url", server.getUrl() + "/files/p.jpg");
        server.seed("GET", "/mc/conversationHistoryMessage", Collections.singletonMap("dataList", Arrays.asList(photo)));

        OrderConversationDetailActivity media = open(OrderConversationDetailActivity.class, new Intent().putExtra("OrderId", "88"));
        // The screen asks for history once per message type. Each request must carry orderId 88
        // from the "OrderId" extra, and the types ["1"], ["2"] and ["3"] may arrive in any order.
        waitFor(() -> server.requests("GET", "/mc/conversationHistoryMessage").size() == 3);
        List<String> types = new ArrayList<>();
        for (com.ixrirex.stub.server.StubServer.Recorded r : server.requests("GET", "/mc/conversationHistoryMessage")) {
            assertEquals("88", sent(r, "orderId"));
            types.add(sent(r, "messageType"));
        }
        // containsAll ignores order; types.toString() becomes the failure message.
        assertTrue(types.toString(), types.containsAll(Arrays.asList("[\"1\"]", "[\"2\"]", "[\"3\"]")));
        waitFor(() -> {
            RecyclerView photos = media.findViewById(R.id.recycler_view);
            // The photo list is re-fetched on every poll, and its adapter may be null until it is
            // set.
            return photos.getAdapter() != null && photos.getAdapter().getItemCount() >= 2;
        });
    }

    @Test
    public void inSelectModeATapOnAVoiceMessageSelectsIt() throws Exception {
        Map<String, Object> voice = new HashMap<>();
        voice.put("id", 62);
        voice.put("type", "2");
        voice.put("create_time", 1764581400000L);
        voice.put("file_name", "Voice 1");
        voice.put("file_url", server.getUrl() + "/files/v.amr");
        server.seed("GET", "/mc/conversationHistoryMessage", Collections.singletonMap("dataList", Arrays.asList(voice)));

        OrderConversationDetailActivity media = open(OrderConversationDetailActivity.class, new Intent().putExtra("OrderId", "88"));
        waitFor(() -> server.requests("GET", "/mc/conversationHistoryMessage").size() == 3);
        // Lets the three loads finish before the audio tab, found by its label text in the tab
        // strip, is tapped.
        settle();
        tap(findText(media.findViewById(R.id.slidingTabLayout), media.getString(R.string.conversation_audio)));
        // the page slides in as the phone draws its frames
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Two computeScroll calls advance the ViewPager's scroller so the audio page finishes
        // moving into place.
        media.findViewById(R.id.view_pager).computeScroll();
        media.findViewById(R.id.view_pager).computeScroll();
        // The navigation bar's right button puts the screen into select mode.
        tap(((com.ixrirex.firstgrid.ui.BaseNavigationViewNew) media.findViewById(R.id.navigationView)).getBtnRight());
        // Finds "Voice 1", then climbs to the ancestor whose parent is the RecyclerView, so the
        // tap lands on the whole row rather than on its title text.
        View row = findText(media.getWindow().getDecorView(), "Voice 1");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        tap(row);
        // After one tap the select counter shows one item.
        assertEquals("已选择: 1", ((TextView) media.findViewById(R.id.tv_already_select)).getText().toString());
    }

    @Test
    public void anOrderChatWithoutItsOrderCloses() {
        // Without an "OrderId" extra the screen is already finishing by the end of setup.
        assertTrue(open(OrderConversationDetailActivity.class, new Intent()).isFinishing());
    }
}
