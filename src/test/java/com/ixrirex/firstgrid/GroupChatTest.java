/*
 * Drives the group rename screen and the member add and remove screens under Robolectric. Each
 * screen is built with the intent extras its caller puts and run through setup(). The inherited
 * server is seeded with replies or refusals per method and path, and its recorded requests are
 * read back. Each test can then check what the screen sent, what it shows and what it hands back.
 * The rename tests share rename() and save(). The member tests build their lists with member(),
 * and they only see list rows after the RecyclerView is measured and laid out at a phone-sized
 * 1080 by 1920.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrirex.firstgrid.im.activity.GroupChartMemberAddMemberActivity;
import com.ixrirex.firstgrid.im.activity.GroupChartMemberDeleteActivity;
import com.ixrirex.firstgrid.im.activity.ModifyGroupNameActivity;
import com.ixrirex.firstgrid.im.model.ConversationInfoModel;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Renaming a group, adding and removing its members. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest extends AppTestSupport {

    /**
     * Runs before every test, so each screen starts from granted permissions and a signed-in
     * session.
     */
    @Before
    public void signedIn() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
    }

    /**
     * Builds the rename screen for conversation "101" with the current name as "title". setup()
     * takes it through create, start and resume, so its views are ready when this returns.
     */
    private ModifyGroupNameActivity rename(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyGroupNameActivity.class);
        intent.putExtra("conversationId", "101");
        intent.putExtra("title", title);
        return Robolectric.buildActivity(ModifyGroupNameActivity.class, intent).setup().get();
    }

    /**
     * Saving is the right-hand button of the screen's BaseNavigationViewNew title bar, not a
     * button of its own.
     */
    private static void save(Activity screen) {
        tap(((BaseNavigationViewNew) screen.findViewById(R.id.navigationView)).getBtnRight());
    }

    @Test
    public void aNewGroupNameIsSentAndHandedBack() throws Exception {
        ModifyGroupNameActivity screen = rename("Team");
        EditText name = screen.findViewById(R.id.et_group_name);
        assertEquals("Team", name.getText().toString());
        // Clearing the field leaves an empty name, and the clear button hides itself once there is
        // nothing to clear.
        tap(screen.findViewById(R.id.btn_clear));
        assertEquals(View.GONE, screen.findViewById(R.id.btn_clear).getVisibility());
        save(screen);
        // Idling the main looper runs anything the save press posted, so the null check below
        // shows that an empty name sends no update, rather than one still queued.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(server.lastRequest("POST", "/mc/updateChatConf"));

        name.setText("Surgery team");
        Thread.sleep(1100); // the title bar's buttons ignore a second press within a second
        save(screen);
        // The request is read only after the screen finishes, which it does once the update has
        // gone through.
        waitFor(screen::isFinishing);
        StubServer.Recorded request = server.lastRequest("POST", "/mc/updateChatConf");
        // The body carries the conversation id from the intent and the new name. The same name
        // goes back to the caller as "title" with RESULT_OK.
        assertEquals("101", request.data.getAsJsonObject().get("conversationId").getAsString());
        assertEquals("Surgery team", request.data.getAsJsonObject().get("title").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Surgery team", shadowOf(screen).getResultIntent().getStringExtra("title"));
    }

    @Test
    public void aRefusedRenameKeepsTheScreenOpen() throws Exception {
        // A refusal with code -1 and a message turns the rename down, and the screen must not
        // close on it.
        server.refuse("POST", "/mc/updateChatConf", -1, "not the owner");
        ModifyGroupNameActivity screen = rename("Team");
        ((EditText) screen.findViewById(R.id.et_group_name)).setText("Mine");
        save(screen);
        // Waits for the request to reach the server, then idles the main looper so the refusal's
        // handling has run before the screen is checked.
        waitFor(() -> server.lastRequest("POST", "/mc/updateChatConf") != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
    }

    /**
     * A member entry with just a user id and a display name.
     */
    private static ConversationInfoModel.MemberListBean member(String id, String name) {
        ConversationInfoModel.MemberListBean m = new ConversationInfoModel.MemberListBean();
        m.setUserId(id);
        m.setUserName(name);
        return m;
    }

    @Test
    public void removesTheTickedMembersButNeverTheOwnerOrOneself() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChartMemberDeleteActivity.class);
        intent.putExtra("conversationId", "101");
        intent.putExtra("conversationType", "2");
        intent.putExtra("ownerUserId", "J1");
        // There are four members, owner J1 among them, but the list shows two rows. The two left
        // out are the owner and, by the test's name, the signed-in user J42.
        intent.putExtra("membersList", new ArrayList<>(Arrays.asList(member("J1", "Owner"), member("J42", "Tester"),
                member("J7", "Bob"), member("J8", "Carol"))));
        GroupChartMemberDeleteActivity screen = Robolectric.buildActivity(GroupChartMemberDeleteActivity.class, intent).setup().get();
        hintedSearch(screen);

        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // RecyclerView creates its row views during layout, so without this measure and layout
        // getChildCount would be 0.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(2, rows.getChildCount());
        // The remaining rows keep the order of the extras: J7 first, then J8 at row 1.
        View carol = rows.getChildAt(1);
        assertEquals("Carol", ((TextView) carol.findViewById(R.id.tv_name)).getText().toString());
        carol.findViewById(R.id.checkbox).performClick();
        screen.findViewById(R.id.btn_sure).performClick();

        waitFor(screen::isFinishing);
        StubServer.Recorded request = server.lastRequest("POST", "/mc/leaveGroup");
        assertEquals("101", request.data.getAsJsonObject().get("conversationId").getAsString());
        // The ticked member goes out without its "J" prefix, so J8 is sent as the single id "8".
        assertEquals("[\"8\"]", request.data.getAsJsonObject().get("members").toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theColleaguesToAddLeaveOutThePresentMembers() throws Exception {
        // The company's colleagues are 42, 7 and 8, and the members arrive as u42 and u7. Matching
        // goes by the number after the prefix, so only 8 is left to add.
        server.seed("GET", "/ZZJGB/7/YHB/ALL", map("YHB", Arrays.asList(map("GUID", 42, "YHXM", "Tester", "SSBM", 0),
                map("GUID", 7, "YHXM", "Bob", "SSBM", 0), map("GUID", 8, "YHXM", "Carol", "SSBM", 0))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChartMemberAddMemberActivity.class);
        intent.putExtra("conversationId", "101");
        intent.putExtra("conversationType", "2");
        intent.putExtra("membersList", new ArrayList<>(Arrays.asList(member("u42", "Tester"), member("u7", "Bob"))));
        GroupChartMemberAddMemberActivity screen = Robolectric.buildActivity(GroupChartMemberAddMemberActivity.class, intent).setup().get();

        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // The colleague list loads asynchronously, so the rows are laid out only once the adapter
        // holds items; otherwise layout would create none.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(1, rows.getChildCount());
        assertEquals("Carol", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void theMemberScreensHintTheirSearchAndAFailedLoadSaysSo() throws Exception {
        // Refusing this path makes the add screen's load fail, and the screen must then show its
        // no-data text.
        server.refuse("GET", "/ZZJGB/7/ZZJGBMB", -1, "down");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChartMemberAddMemberActivity.class);
        intent.putExtra("conversationId", "101");
        intent.putExtra("conversationType", "2");
        intent.putExtra("membersList", new ArrayList<>(Arrays.asList(member("u42", "Tester"))));
        GroupChartMemberAddMemberActivity add = Robolectric.buildActivity(GroupChartMemberAddMemberActivity.class, intent).setup().get();
        TextView none = add.findViewById(R.id.no_data);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        hintedSearch(add);
        assertEquals(add.getString(R.string.NoData), none.getText().toString());
        // isShown together with a positive height shows the message really appears, not just
        // marked VISIBLE inside a hidden or collapsed parent.
        assertTrue(none.isShown() && none.getHeight() > 0);

        // The members list screen is built here only to have its search box checked with the same
        // helper.
        Intent members = new Intent(RuntimeEnvironment.getApplication(), com.ixrirex.firstgrid.im.activity.GroupChartMembersActivity.class);
        members.putExtra("conversationId", "101");
        members.putExtra("groupOwnerId", "J1");
        members.putExtra("membersList", new ArrayList<>(Arrays.asList(member("J1", "Owner"))));
        hintedSearch(Robolectric.buildActivity(com.ixrirex.firstgrid.im.activity.GroupChartMembersActivity.class, members).setup().get());
    }
}
