/*
 * Drives the contacts tab under Robolectric against the fake server. openContacts signs in, seeds
 * the company tree and waits until its rows show. Each test then taps a row or button and checks
 * the screen that tap starts. tapRow climbs from a matching text view up to its list row, laidOut
 * makes a list create its rows off-screen, and started waits for the next started activity and
 * checks its class. Every server seed is placed before the tap or build that sends its request.
 */
package com.ixrirex.firstgrid;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixrirex.firstgrid.activity.main.MainActivity;
import com.ixrirex.firstgrid.activity.main.contacts.ContactsChildActivity;
import com.ixrirex.firstgrid.activity.main.contacts.ContactsFragment;
import com.ixrirex.firstgrid.activity.main.contacts.GroupChatListActivity;
import com.ixrirex.firstgrid.activity.main.contacts.StaffDetailActivity;
import com.ixrirex.firstgrid.im.activity.ConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contacts tab lists the company's tree from the server; a department opens its own list, a
 * staff member the detail (and a chat with them), "my group chats" the groups; the company can be
 * switched.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest extends AppTestSupport {

    /**
     * Builds one tree node: id, parent id and name as given, the phone argument under SJHM, and a
     * fixed ZW of "Sales".
     */
    private static Map<String, Object> entry(String id, String parent, String name, String phone) {
        Map<String, Object> e = new HashMap<>();
        e.put("id", id);
        e.put("parent", parent);
        e.put("name", name);
        e.put("SJHM", phone);
        e.put("ZW", "Sales");
        return e;
    }

    /** The contacts tab of the main screen, once the company tree (a department and two staff) shows. */
    private MainActivity openContacts() throws Exception {
        // Permissions and the signed-in state are set before the main screen state and before the
        // activity is built, which reads them.
        grantManifestPermissions();
        seedSignedIn();
        seedMainScreen();
        Map<String, Object> tree = new HashMap<>();
        // The company 7@ sits at the root (parent "0"). Department 11@ hangs under it and holds
        // Alice (101), while Bob (102) hangs directly under the company. So the tab's top level
        // shows the department and Bob, but not Alice.
        tree.put("BMYHB", Arrays.asList(entry("7@", "0", "Test company", null), entry("11@", "7@", "Sales", null),
                entry("101", "11@", "Alice Wang", "13900000001"), entry("102", "7@", "Bob Li", "13900000002")));
        // Seeded before MainActivity is built, so the tree is served when the contacts tab asks
        // for it.
        server.seed("GET", "/ZZJGB/7/BMYHB", tree);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LogoutTest.tapTab(main, main.getString(R.string.addressbook));
        // Bob is a top-level row, so seeing his name means the tree response has been rendered.
        waitFor(() -> LogoutTest.find(main.getWindow().getDecorView(), "Bob Li") != null);
        return main;
    }

    /** Taps the list row that shows this text. */
    private static void tapRow(View root, String text) {
        // The text is the assertion message, so a failure names the row that was not found.
        View row = LogoutTest.find(root, text);
        assertNotNull(text, row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The click goes to the direct child of the RecyclerView, the row view itself, not to the
        // inner TextView that matched.
        row.performClick();
    }

    /** Lays a list out in a phone-sized box, so its rows exist. */
    private static RecyclerView laidOut(View list) {
        // Without a real screen a RecyclerView has no child views until it is measured and laid
        // out. An exact 1080x1920 box makes it bind the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The cast requires the passed view to be a RecyclerView.
        return (RecyclerView) list;
    }

    private Intent started(MainActivity main, Class<?> screen) throws Exception {
        // The start may follow an asynchronous load, so this polls. peek leaves the intent queued,
        // and get then consumes it, so a later call sees the next start.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Matches only on the component's class name; extras are left to the caller.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void staffFromTheServerShowAndOpenTheirDetailAndChat() throws Exception {
        MainActivity main = openContacts();
        Map<String, Object> bob = new HashMap<>();
        // GUID 102 matches Bob's id in the tree. The detail screen loads this record under YHB
        // once it opens, so it is seeded before the tap.
        bob.put("GUID", 102);
        bob.put("YHXM", "Bob Li");
        bob.put("ZW", "Sales");
        bob.put("SJHM", "13900000002");
        Map<String, Object> staff = new HashMap<>();
        staff.put("YHB", Arrays.asList(bob));
        server.seed("GET", "/ZZJGB/7/YHB", staff);
        tapRow(main.getWindow().getDecorView(), "Bob Li");

        StaffDetailActivity detail = Robolectric.buildActivity(StaffDetailActivity.class, started(main, StaffDetailActivity.class)).setup().get();
        // The phone value arrives with the YHB response, so the test waits for it before reading
        // the name.
        waitFor(() -> "13900000002".contentEquals(((TextView) detail.findViewById(R.id.tv_phone_value)).getText()));
        assertEquals("Bob Li", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());

        // The chat creation answers id 901, and the conversation list is seeded with a
        // conversation of the same id, so opening the chat can find it.
        server.seed("POST", "/mc/createChat", Collections.singletonMap("id", 901));
        server.seed("GET", "/mc/getConversationList", MainTabsTest.conversations(MainTabsTest.conversation("901", "1", "Bob Li", 0)));
        detail.findViewById(R.id.iv_big_nor).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(ConversationActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The first member sent to createChat is "102", Bob's id from the tree, as a string.
        assertEquals("102", server.lastRequest("POST", "/mc/createChat").data.getAsJsonObject().getAsJsonArray("members").get(0).getAsString());
    }

    /** The contacts list made without a type (newInstance()) shows as the normal one. */
    @Test
    public void contactsMadeWithoutATypeShowTheCompanyTree() throws Exception {
        MainActivity main = openContacts();
        // newInstance() is called with no type argument.
        android.support.v4.app.Fragment contacts = ContactsFragment.Companion.newInstance();
        // commitNow attaches the fragment synchronously, so contacts.getView() is non-null before
        // waitFor polls it.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, contacts).commitNow();
        waitFor(() -> LogoutTest.find(contacts.getView(), "Bob Li") != null);
        // group_company1 visible is what marks the normal company-tree layout.
        assertEquals(View.VISIBLE, contacts.getView().findViewById(R.id.group_company1).getVisibility());
    }

    @Test
    public void aDepartmentOpensItsOwnListWithItsPath() throws Exception {
        MainActivity main = openContacts();
        // The row text is the department name with its head count: "Sales(1)" for Alice alone.
        tapRow(main.getWindow().getDecorView(), "Sales(1)");
        ContactsChildActivity child = Robolectric.buildActivity(ContactsChildActivity.class, started(main, ContactsChildActivity.class)).setup().get();
        // The child list is laid out once here, after setup, so find can reach its rows.
        laidOut(child.findViewById(R.id.recycler_view));
        assertNotNull(LogoutTest.find(child.findViewById(R.id.recycler_view), "Alice Wang"));
        // Bob hangs under the company, not under 11@, so he must be absent from the department's
        // list.
        assertNull(LogoutTest.find(child.findViewById(R.id.recycler_view), "Bob Li"));
        // Worked count: the company shows 2 (Alice through Sales, plus Bob directly), and Sales
        // shows 1 (Alice).
        assertEquals("Test company(2) > Sales(1)", ((TextView) child.findViewById(R.id.tv_company_name_and_people)).getText().toString());
    }

    @Test
    public void myGroupChatsListTheServersGroupsAndOpenOne() throws Exception {
        MainActivity main = openContacts();
        JsonArray groups = new JsonArray();
        JsonObject group = new JsonObject();
        // Every field of the group is sent as a JSON string, id "555" and memberCount "3"
        // included.
        group.addProperty("id", "555");
        group.addProperty("type", "2");
        group.addProperty("title", "Buyers");
        group.addProperty("memberCount", "3");
        groups.add(group);
        server.seed("GET", "/mc/conversationContacts", groups);
        tapRow(main.getWindow().getDecorView(), main.getString(R.string.my_group_chat));
        GroupChatListActivity list = Robolectric.buildActivity(GroupChatListActivity.class, started(main, GroupChatListActivity.class)).setup().get();
        // laidOut runs on each poll, so rows appear as soon as the adapter receives the groups.
        waitFor(() -> LogoutTest.find(laidOut(list.findViewById(R.id.recycler_view)), "Buyers") != null);
        // tv_no_data stays gone once at least one group is listed.
        assertEquals(View.GONE, list.findViewById(R.id.tv_no_data).getVisibility());

        // A conversation with the same id 555 and type "2" is seeded before the tap, so the
        // group's chat can be opened.
        server.seed("GET", "/mc/getConversationList", MainTabsTest.conversations(MainTabsTest.conversation("555", "2", "Buyers", 0)));
        tapRow(list.findViewById(R.id.recycler_view), "Buyers");
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(ConversationActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchingCompanyShowsTheChosenOneAndIgnoresTheCurrent() throws Exception {
        MainActivity main = openContacts();
        // The change-company button opens a dialog, which ShadowDialog reports as the latest one.
        main.findViewById(R.id.iv_change_company).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Confirming while the current company is still selected must leave the dialog open.
        popup.findViewById(R.id.tv_confirm).performClick(); // the current company is still chosen
        assertTrue(popup.isShowing());

        // 600 ms clears the half-second window by 100 ms, so the next confirm counts.
        Thread.sleep(600); // the confirm button takes one click each half second
        // The dialog's list is laid out first; otherwise it has no row views to find.
        tapRow(laidOut(popup.findViewById(R.id.recycler_view)), "杭州2");
        popup.findViewById(R.id.tv_confirm).performClick();
        // Running the main looper lets the dismissal and the header update happen before they are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        // The main screen's company name now shows the chosen company.
        assertEquals("杭州2", ((TextView) main.findViewById(R.id.tv_company_name)).getText().toString());
    }
}
