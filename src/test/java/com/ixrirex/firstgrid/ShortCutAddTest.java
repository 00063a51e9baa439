/*
 * Robolectric tests that drive MainActivity's shortcut popup against the fake server from
 * AppTestSupport. The @Before step grants permissions, seeds a logged-in user, builds main and
 * clicks the navigation bar item that opens the popup. Each test then taps one popup entry and
 * follows the chain by hand. It pops the intent main started, builds the next activity from it or
 * feeds a result back through receiveResult, and finally checks the intent that comes out and the
 * JSON the server recorded. staff() and qrCode() supply the staff list answer and a bitmap the
 * scanner can decode.
 */
package com.ixrirex.firstgrid;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixrirex.firstgrid.activity.main.MainActivity;
import com.ixrirex.firstgrid.activity.main.add.ScanCodeActivity;
import com.ixrirex.firstgrid.activity.main.add.ScanCodeType;
import com.ixrirex.firstgrid.activity.main.add.SelectMemberActivity;
import com.ixrirex.firstgrid.activity.ssdd.SSDD002;
import com.ixrirex.firstgrid.im.activity.ConversationActivity;
import com.ixrirex.firstgrid.im.model.ConversationModel;
import com.next.easynavigation.view.EasyNavigationBar;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import static com.ixrirex.firstgrid.MainTabsTest.conversation;
import static com.ixrirex.firstgrid.MainTabsTest.conversations;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The + tab's shortcut popup, starting a group chat and joining a group by its QR code. */
@RunWith(RobolectricTestRunner.class)
public class ShortCutAddTest extends AppTestSupport {

    /**
     * Built fresh for each test in openPopup; the popup tests read its started intents.
     */
    private MainActivity main;

    @Before
    public void openPopup() throws Exception {
        grantManifestPermissions();
        MainTabsTest.seedLoggedIn(server);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click on child 2 of the bar's last child group is what raises the dialog that
        // popup() reads.
        EasyNavigationBar bar = main.findViewById(R.id.navigationBar);
        ((ViewGroup) bar.getChildAt(bar.getChildCount() - 1)).getChildAt(2).performClick();
    }

    /**
     * Takes the latest dialog Robolectric saw and fails at once if it is not showing, so a test
     * never taps into a closed popup.
     */
    private Dialog popup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** With the surgery order module (10003) granted, its shortcut opens a new surgery order. */
    @Test
    public void surgeryShortcutOpensANewSurgeryOrder() throws Exception {
        // Module 10003 is seeded before a second MainActivity is built, because the one from
        // @Before loaded its modules without it.
        server.seed("GET", "/YHB/42/MKYWB", java.util.Collections.singletonMap("MKYWB", Arrays.asList(java.util.Collections.singletonMap("GUID", 10003L))));
        MainActivity granted = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main activity from @Before already made one request, so more than one means the new
        // activity has fetched its modules too.
        waitFor(() -> server.requests("GET", "/YHB/42/MKYWB").size() > 1);
        settle();
        EasyNavigationBar bar = granted.findViewById(R.id.navigationBar);
        ((ViewGroup) bar.getChildAt(bar.getChildCount() - 1)).getChildAt(2).performClick();
        // Idling the main looper lets the new popup show before popup() checks it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(popup().findViewById(R.id.iv_operation));
        assertEquals(SSDD002.class.getName(), shadowOf(granted).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startGroupChatPicksMembersAndOpensTheNewChat() throws Exception {
        // Seeded before the tap so the member picker can load company 7's staff as soon as it
        // opens.
        server.seed("GET", "/ZZJGB/7/BMYHB", staff());
        popup().findViewById(R.id.view_group_chat).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectMemberActivity.class.getName(), next.getComponent().getClassName());
        // Choosing an entry closes the popup.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        SelectMemberActivity picker = Robolectric.buildActivity(SelectMemberActivity.class, next).setup().get();
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // Waits until the staff list has drawn a visible checkbox. Until something is ticked,
        // apply stays disabled.
        waitFor(() -> selectAll(list) != null);
        assertFalse(picker.findViewById(R.id.button_apply).isEnabled());
        selectAll(list).performClick();
        // Apply is enabled asynchronously after the tick, so it is waited for rather than asserted
        // at once.
        waitFor(() -> picker.findViewById(R.id.button_apply).isEnabled());

        Map<String, Object> created = new HashMap<>();
        created.put("id", 900);
        // The created chat's id 900 and a conversation list holding 900 are both seeded before
        // apply, so the new chat can be found and opened.
        server.seed("POST", "/mc/createChat", created);
        server.seed("GET", "/mc/getConversationList", conversations(conversation("900", "2", "群聊", 0)));
        picker.findViewById(R.id.button_apply).performClick();
        waitFor(() -> shadowOf(picker).peekNextStartedActivity() != null);
        assertEquals(ConversationActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        // The member sent is "43", Alice's id in staff(). The company's "7@" entry is not sent as
        // the first member.
        assertEquals("43", server.lastRequest("POST", "/mc/createChat").data.getAsJsonObject().getAsJsonArray("members").get(0).getAsString());
    }

    /** The first selection box of the picker's staff list, once it is shown. */
    private static View selectAll(RecyclerView list) {
        // Measuring and laying out at a fixed 1080x1920 makes the RecyclerView bind rows to child
        // views. Without it there are no children to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View box = list.getChildAt(i).findViewById(R.id.cb_select);
            // Hidden boxes are skipped, and the first visible one wins; null means the list has
            // not drawn one yet.
            if (box != null && box.getVisibility() == View.VISIBLE) return box;
        }
        return null;
    }

    @Test
    public void scannedGroupQrCodeJoinsTheGroupAndOpensItsChat() throws Exception {
        // Conversation 555 is listed so the chat opened after joining can be checked by its title.
        server.seed("GET", "/mc/getConversationList", conversations(conversation("555", "2", "Scanned group", 0)));
        popup().findViewById(R.id.view_scan_code).performClick();
        // The scanner is started for a result. The next line pops the same intent off the started
        // queue, so later peeks see only activities started after the scan.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).getNextStartedActivity();
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        // The scan type travels as the enum's ordinal, under the enum's simple class name. -1
        // means it is absent.
        assertEquals(ScanCodeType.TYPE_QR_CODE.ordinal(), scan.getIntExtra(ScanCodeType.class.getSimpleName(), -1));

        // The camera permission is granted before the scanner is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanCodeActivity scanner = Robolectric.buildActivity(ScanCodeActivity.class, scan).setup().get();
        ((ZXingView) scanner.findViewById(R.id.zxingview)).decodeQRCode(qrCode("555"));
        // Decoding the QR code for "555" finishes the scanner with RESULT_OK.
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());

        // The scanner's own result intent is handed back to main, which joins group 555 and opens
        // its chat.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Scanned group", ((ConversationModel.Conversation) chat.getSerializableExtra("Conversation")).getConversationTitle());
        JsonObject join = server.lastRequest("POST", "/mc/inviteIntoGroup").data.getAsJsonObject();
        assertEquals("555", join.get("conversationId").getAsString());
        // The joining member is "42", the same user id the module request path carries.
        assertEquals("42", join.getAsJsonArray("members").get(0).getAsString());
    }

    @Test
    public void scannedOrderBarCodeJoinsTheOrdersChat() throws Exception {
        // Order 88's auth status, its chat id 556 and a listed conversation 556 are seeded, so the
        // bar code path can reach the chat.
        Map<String, Object> auth = new HashMap<>();
        auth.put("orderAuthStatus", "1");
        server.seed("GET", "/order_auth_status/88", auth);
        Map<String, Object> orderChat = new HashMap<>();
        orderChat.put("id", "556");
        server.seed("GET", "/mc/order/88/conversationInfo", orderChat);
        server.seed("GET", "/mc/getConversationList", conversations(conversation("556", "3", "Order 88", 0)));
        popup().findViewById(R.id.view_scan_order_code).performClick();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).getNextStartedActivity();
        assertEquals(ScanCodeType.TYPE_BAR_CODE.ordinal(), scan.getIntExtra(ScanCodeType.class.getSimpleName(), -1));
        // The scanner is skipped here: the result is given directly, with scan_code 88.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent(scan).putExtra("scan_code", "88"));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(ConversationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("556", server.lastRequest("POST", "/mc/inviteIntoGroup").data.getAsJsonObject().get("conversationId").getAsString());
    }

    @Test
    public void aRefusedJoinOpensNoChatAndAnUntypedScannerCloses() throws Exception {
        // The join is refused with a message. The test waits for that text as a toast and then
        // checks that no chat was started.
        server.refuse("POST", "/mc/inviteIntoGroup", -1, "group is full");
        Intent scan = new Intent(main, ScanCodeActivity.class).putExtra(ScanCodeType.class.getSimpleName(), ScanCodeType.TYPE_QR_CODE.ordinal());
        // The intent is popped off the started queue right after, so the assertNull below only
        // sees starts made after the refused join.
        main.startActivityForResult(scan, 1);
        shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent(scan).putExtra("scan_code", "555"));
        waitFor(() -> "group is full".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());

        // Built without a scan type extra, the scanner shows "type error" and finishes.
        ScanCodeActivity untyped = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        assertEquals("type error", ShadowToast.getTextOfLatestToast());
        assertTrue(untyped.isFinishing());
    }

    /** Company 7 with one member, as ZZJGB/{id}/BMYHB lists it. */
    private static Map<String, Object> staff() {
        // Alice's parent "7@" matches the company's id, which places her under company 7.
        Map<String, Object> company = new HashMap<>();
        company.put("id", "7@");
        company.put("parent", "0");
        company.put("name", "Test company");
        Map<String, Object> alice = new HashMap<>();
        alice.put("id", "43");
        alice.put("parent", "7@");
        alice.put("name", "Alice");
        alice.put("SJHM", "13800000001");
        Map<String, Object> result = new HashMap<>();
        result.put("BMYHB", Arrays.asList(company, alice));
        return result;
    }

    /**
     * Encodes the text as a 200x200 QR matrix and paints each cell black or white into an ARGB
     * bitmap, which decodeQRCode can read back to the same text.
     */
    static Bitmap qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        return bitmap;
    }
}
