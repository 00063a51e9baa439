/*
 * Robolectric tests of the outbound re-check screen CKFH002 and its notice rows. openWaiting seeds
 * an order with one pending record, opens the screen and ticks that record. The tests then choose
 * recipients through the result of GTYW002 and a message through the result of GTYW003. Pressing
 * btn_refuse posts the check to /CRKDSHB. When the post succeeds, the chat and message requests
 * follow; when the server refuses it, neither request is sent. The notice rows accept only one tap
 * a second, so taps on them are spaced apart.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ixrirex.firstgrid.activity.ckfh.CKFH002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW003;
import com.ixrirex.firstgrid.model.tablemodel.YHB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the outbound re-check the people to @ and the message are chosen from the notice rows,
 * and they reach the server with the re-check.
 */
@RunWith(RobolectricTestRunner.class)
public class RecheckNoticeTest extends AppTestSupport {

    /** A waiting order with one pending picking record, opened on CKFH002 with the record ticked. */
    private CKFH002 openWaiting(long ddid) throws Exception {
        seedSignedIn();
        // The path, GUID and DDBH all come from ddid; for 501 the order sits at /DDB/501 with DDBH
        // DD501.
        server.seed("GET", "/DDB/" + ddid, map("DDB", map("GUID", ddid, "DDLX", "1", "DDBH", "DD" + ddid)));
        // One record, GUID 901 with SHZT 0. The tests later expect 901 as the CRKDID of the posted
        // check.
        server.seed("GET", "/DDB/" + ddid + "/CRKDB", map("CRKDB", Collections.singletonList(
                map("GUID", 901, "SHZT", "0", "YHXM", "Picker"))));
        server.seed("GET", "/CRKDB/CRKMXB/CRKHZ", map("CRKMXB", Collections.singletonList(
                map("SPID", 8, "SPBH", "SP-8", "SPMC", "Bone plate", "SL", 2))));
        // The same goods line is served for both summaries. The CKFHHZ one is asked for after the
        // record is ticked.
        server.seed("GET", "/CRKDB/CRKMXB/CKFHHZ", map("CRKMXB", Collections.singletonList(
                map("SPID", 8, "SPBH", "SP-8", "SPMC", "Bone plate", "SL", 2))));
        // The conversation lookup for the order is refused with code 1 before the screen opens.
        server.refuse("GET", "/mc/order/" + ddid + "/conversationInfo", 1, "none");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CKFH002.class)
                .putExtra("DDID", String.valueOf(ddid))
                .putExtra("mTitle", RuntimeEnvironment.getApplication().getString(R.string.waitInnerRecheck));
        CKFH002 recheck = Robolectric.buildActivity(CKFH002.class, intent).setup().get();
        ListView rows = recheck.findViewById(R.id.list_View);
        // Waits for more than three adapter rows and more than one drawn child, so that child 1
        // exists to be ticked.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 3 && rows.getChildCount() > 1);
        rows.getChildAt(1).findViewById(R.id.img_checkBox).performClick();
        // Ticking the record must fetch its goods from CKFHHZ, and the helper returns only once
        // that request has been seen.
        waitFor(() -> server.lastRequest("GET", "/CRKDB/CRKMXB/CKFHHZ") != null);
        return recheck;
    }

    /** The people (with a new group chat) and the message chosen, the record returned: the notice follows. */
    @Test
    public void chosenPeopleAndMessageGoWithTheRecheck() throws Exception {
        CKFH002 recheck = openWaiting(501);
        ListView rows = recheck.findViewById(R.id.list_View);

        // the order row and one record, then the @ row and the message row
        rows.performItemClick(null, 2, 0);
        Intent who = shadowOf(recheck).getNextStartedActivity();
        assertEquals(GTYW002.class.getName(), who.getComponent().getClassName());
        // The recipient picker is started with ChartGroup true, and its result is expected to keep
        // that flag.
        assertTrue(who.getBooleanExtra("ChartGroup", false));
        // Li picked from the company's people and the order's group chat ticked
        GTYW002 people = pickLiWithTheGroupChat(who);
        assertTrue(shadowOf(people).getResultIntent().getBooleanExtra("ChartGroup", false));
        // The picker's own result code and intent are handed back to CKFH002 as if the picker had
        // returned.
        shadowOf(recheck).receiveResult(who, shadowOf(people).getResultCode(), shadowOf(people).getResultIntent());

        Thread.sleep(1100); // the rows take one tap a second
        rows.performItemClick(null, 3, 0);
        Intent note = shadowOf(recheck).getNextStartedActivity();
        assertEquals(GTYW003.class.getName(), note.getComponent().getClassName());
        // The message screen's answer is given as result code 2, with the text under data.
        shadowOf(recheck).receiveResult(note, 2, new Intent().putExtra("data", "Ship today"));
        rows.setSelection(2); // the notice rows scrolled into view
        waitFor(() -> texts(rows).contains("@Li") && texts(rows).contains("Ship today"));

        server.seed("POST", "/CRKDSHB", map());
        server.seed("POST", "/mc/sendMessage", map());
        server.seed("POST", "/mc/createChat", map("id", 66));
        recheck.findViewById(R.id.btn_refuse).performClick();
        // Both follow-up requests must have arrived before the bodies are read.
        waitFor(() -> server.lastRequest("POST", "/mc/createChat") != null && server.lastRequest("POST", "/mc/sendMessage") != null);
        JsonObject check = server.lastRequest("POST", "/CRKDSHB").data.getAsJsonObject();
        // 901 is the record seeded by openWaiting, and SHZT 2 is what this button must send for
        // it.
        assertEquals(901, check.getAsJsonArray("CRKDSHB").get(0).getAsJsonObject().get("CRKDID").getAsLong());
        assertEquals("2", check.getAsJsonArray("CRKDSHB").get(0).getAsJsonObject().get("SHZT").getAsString());
        JsonObject at = server.lastRequest("POST", "/mc/sendMessage").data.getAsJsonObject();
        assertEquals("Ship today", at.get("content").getAsString());
        assertEquals(77, at.getAsJsonArray("toUsers").get(0).getAsLong());
        // The new chat is created for the order id, read here as the string 501.
        assertEquals("501", server.lastRequest("POST", "/mc/createChat").data.getAsJsonObject().get("orderId").getAsString());
    }

    /** Error: a refused re-check is shown and sends no notice. */
    @Test
    public void refusedRecheckSendsNoNotice() throws Exception {
        CKFH002 recheck = openWaiting(502);
        ListView rows = recheck.findViewById(R.id.list_View);
        rows.performItemClick(null, 2, 0);
        Intent who = shadowOf(recheck).getNextStartedActivity();
        // Here the picker screen is skipped: its result is built by hand as a list holding one YHB
        // with GUID 77, the same id the first test expects in toUsers.
        YHB li = new YHB();
        li.setGUID(77L);
        li.setYHXM("Li");
        shadowOf(recheck).receiveResult(who, Activity.RESULT_OK,
                new Intent().putExtra("data", new ArrayList<>(Collections.singletonList(li))));
        rows.setSelection(2);
        waitFor(() -> texts(rows).contains("@Li"));

        server.refuse("POST", "/CRKDSHB", 500, "recheck refused");
        recheck.findViewById(R.id.btn_refuse).performClick();
        // The refusal text from the server is expected to appear as a toast.
        waitFor(() -> ShadowToast.showedToast("recheck refused"));
        // After a refused check, neither the message nor the chat may be requested.
        assertNull(server.lastRequest("POST", "/mc/sendMessage"));
        assertNull(server.lastRequest("POST", "/mc/createChat"));
    }
}
