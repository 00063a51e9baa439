/*
 * Checks that four outbound screens ask the server which picked goods go back to stock before they
 * send anything. The four screens are BHCK002 (stock-up), SSPH002 (surgery), CKFH002 (re-check)
 * and WLFH003 (shipping). When goods go back, each screen starts SPHK001 with a FROM code, and
 * SPHK001 returns the goods and then sends the caller's own request before opening the caller's
 * list screen. Every case builds on order 701: pickedOrder supplies the picked goods, and
 * seedGoodsToReturn makes fsh name the same item, batch and location. returnsThenSends carries out
 * the shared steps and checks their order, waiting on the main looper wherever answers arrive.
 * Refusals are checked both before and after the return.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixrirex.firstgrid.activity.bhck.BHCK001;
import com.ixrirex.firstgrid.activity.bhck.BHCK002;
import com.ixrirex.firstgrid.activity.ckfh.CKFH001;
import com.ixrirex.firstgrid.activity.ckfh.CKFH002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017ItemDetail;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017ItemModel;
import com.ixrirex.firstgrid.activity.sphk.SPHK001;
import com.ixrirex.firstgrid.activity.ssph.SSPH001;
import com.ixrirex.firstgrid.activity.ssph.SSPH002;
import com.ixrirex.firstgrid.activity.wlfh.WLFH001;
import com.ixrirex.firstgrid.activity.wlfh.WLFH003;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods back to stock. The stock-up (BHCK002) and surgery (SSPH002) outbound screens, the
 * re-check (CKFH002) and shipping (WLFH003) ask fsh first; goods that go back to stock open SPHK001,
 * which returns them (FSH/HK) and then sends the outbound document (CRKDB/CKD), the re-check
 * (CRKDSHB) or the logistics record (WLDB) itself.
 */
@RunWith(RobolectricTestRunner.class)
public class BackToStockTest extends AppTestSupport {

    @Before
    public void signIn() throws Exception {
        // Permissions and signed-in preferences must be in place before any screen is built.
        grantManifestPermissions();
        seedSignedIn();
        // The feature-set request is refused with code 1; returnsThenSends waits for this request
        // before submitting, so its refusal has been handled first.
        server.refuse("GET", "/user/customizedFeatureSet", 1, "none");
    }

    /** Order 701 as picking hands it back: 2 of SP-7 (batch 71) picked from location 4. */
    private Intent pickedOrder(Class<? extends Activity> screen) {
        DDB order = new DDB();
        // GUID 701 is the order id in every /DDB/701 path seeded and checked below.
        order.setGUID(BigInteger.valueOf(701));
        order.setDDLX("1");
        // Location 4, item 7 (SP-7) and batch 71 match the kwid, spid and spphid in
        // seedGoodsToReturn, so the fsh answer refers to this picked row.
        JHTJDB location = new JHTJDB();
        location.setKWID(BigInteger.valueOf(4));
        location.setSPID(BigInteger.valueOf(7));
        location.setSPBH("SP-7");
        location.setSPPHID(BigInteger.valueOf(71));
        GTYW017ItemModel picked = new GTYW017ItemModel();
        picked.setJHTJDB(location);
        // Two picked, the count the outbound's first CRKMXB row is checked to carry.
        picked.setYJSL(2);
        CRKMXB summary = new CRKMXB();
        summary.setSPID(BigInteger.valueOf(7));
        summary.setSPBH("SP-7");
        // The outbound-document list and the all-locations list start empty; only the summary and
        // the picked list hold the one item.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("DDB", order)
                .putExtra("ChuKuDanList", new ArrayList<CRKDB>())
                .putExtra("ChuKuDanHuiZongList", new ArrayList<>(Collections.singletonList(summary)))
                .putExtra("arrPickedJHTJDB", new ArrayList<>(Collections.singletonList(picked)))
                .putExtra("arrAllJHTJDB", new ArrayList<GTYW017ItemDetail>())
                .putExtra("FPFPDID", "9");
    }

    /** fsh says 2 of SP-7 at location 4 go back to stock. */
    private void seedGoodsToReturn() {
        // All of sl, djsl and dgsl are 2 and hksl is 0, so the batch row later shows 2 picked and
        // 0 returned.
        server.seed("POST", "/DDB/701/FSH", map("goods", Collections.singletonList(map("spid", 7, "spphid", 71,
                "kwid", 4, "spbh", "SP-7", "spph", "B-1", "ppmc", "Ortho", "sl", 2, "djsl", 2, "dgsl", 2, "hksl", 0))));
    }

    /**
     * The screen's request opens SPHK001; submitting there returns the goods, then sends what the
     * screen was sending (POST path) and goes back to its list. Returns the goods returned.
     */
    private JsonObject returnsThenSends(Activity screen, int from, String path, Class<?> back) throws Exception {
        // The caller's request must have opened SPHK001, with FROM naming the caller.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(SPHK001.class.getName(), started.getComponent().getClassName());
        assertEquals(from, started.getIntExtra(SPHK001.Companion.getFROM(), 0));
        // Nothing has been posted to the caller's path yet, so the send waits until after the
        // return.
        assertTrue(server.requests("POST", path).isEmpty());

        // Seeded before SPHK001 is built, so the return's answer is ready when submitted.
        server.seed("POST", "/DDB/701/FSH/HK", map());
        Activity sphk = Robolectric.buildActivity(SPHK001.class, started).setup().get();
        // Waits for the feature-set request, then settles so its refusal has run on the looper
        // before the submit click.
        waitFor(() -> server.lastRequest("GET", "/user/customizedFeatureSet") != null);
        settle();
        sphk.findViewById(R.id.btn_right).performClick();
        // The caller's path is posted only after the return, so its arrival means both requests
        // went out.
        waitFor(() -> server.lastRequest("POST", path) != null);
        JsonObject returned = server.lastRequest("POST", "/DDB/701/FSH/HK").data.getAsJsonObject();
        // The return carries item 7 as SPID of its first goods entry.
        assertEquals(7, returned.getAsJsonArray("goods").get(0).getAsJsonObject().get("SPID").getAsInt());
        waitFor(() -> shadowOf(sphk).peekNextStartedActivity() != null);
        // SPHK001 ends by opening the caller's list screen.
        assertEquals(back.getName(), shadowOf(sphk).getNextStartedActivity().getComponent().getClassName());
        return returned;
    }

    /** The screen's outbound opens SPHK001; submitting there returns the goods, then sends the outbound. */
    private void returnsThenSendsTheOutbound(Activity screen, int from, Class<?> back) throws Exception {
        // Seeded before the flow, because the outbound follows the return without another pause.
        server.seed("POST", "/CRKDB/CKD", map());
        returnsThenSends(screen, from, "/CRKDB/CKD", back);
        JsonObject sent = server.lastRequest("POST", "/CRKDB/CKD").data.getAsJsonObject();
        // The outbound names order 701 and sends the 2 picked.
        assertEquals(701, sent.getAsJsonObject("CRKDB").get("DDID").getAsInt());
        assertEquals(2, sent.getAsJsonArray("CRKMXB").get(0).getAsJsonObject().get("SL").getAsInt());
    }

    @Test
    public void stockUpOutboundReturnsGoodsFirst() throws Exception {
        seedGoodsToReturn();
        BHCK002 order = Robolectric.buildActivity(BHCK002.class, pickedOrder(BHCK002.class)).setup().get();
        ((BaseNavigationView) order.findViewById(R.id.uinavigationView)).getBtnRight().performClick();
        // Stock-up submits through its navigation bar's right button and goes back to BHCK001.
        returnsThenSendsTheOutbound(order, SPHK001.Companion.getBHCK002(), BHCK001.class);
    }

    @Test
    public void surgeryOutboundReturnsGoodsFirst() throws Exception {
        seedGoodsToReturn();
        SSPH002 order = Robolectric.buildActivity(SSPH002.class, pickedOrder(SSPH002.class)).setup().get();
        // Surgery submits through its own submit button instead of a navigation button.
        order.findViewById(R.id.btn_submit).performClick();
        returnsThenSendsTheOutbound(order, SPHK001.Companion.getSSPH002(), SSPH001.class);
    }

    /** From the re-check the goods go back, then the ticked record passes; the order's conversation is not sent with the goods. */
    @Test
    public void recheckReturnsGoodsThenPasses() throws Exception {
        seedGoodsToReturn();
        // Order, one outbound document 51 waiting in state "0", two SP-7 summaries and the order's
        // conversation id 66 are all seeded before CKFH002 opens.
        server.seed("GET", "/DDB/701", map("DDB", map("GUID", 701, "DDLX", "1")));
        server.seed("GET", "/DDB/701/CRKDB", map("CRKDB", Collections.singletonList(map("GUID", 51, "SHZT", "0"))));
        server.seed("GET", "/CRKDB/CRKMXB/CRKHZ", map("CRKMXB", Collections.singletonList(map("SPBH", "SP-7", "DGSL", 2))));
        server.seed("GET", "/CRKDB/CRKMXB/CKFHHZ", map("CRKMXB", Collections.singletonList(map("SPBH", "SP-7", "DGSL", 2))));
        server.seed("GET", "/mc/order/701/conversationInfo", map("id", "66"));
        CKFH002 recheck = Robolectric.buildActivity(CKFH002.class, new Intent().putExtra("DDID", "701")
                .putExtra("mTitle", RuntimeEnvironment.getApplication().getString(R.string.waitInnerRecheck))).setup().get();
        ListView rows = recheck.findViewById(R.id.list_View);
        // The list is ready once its adapter holds five rows.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 5);
        // Ticks the record at adapter position 1 through a freshly bound row view.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.img_checkBox).performClick();
        // The re-check summary has been requested before passing.
        waitFor(() -> server.lastRequest("GET", "/CRKDB/CRKMXB/CKFHHZ") != null);
        recheck.findViewById(R.id.btn_pass).performClick();

        server.seed("POST", "/CRKDSHB", map());
        // The re-check calls SPHK001 with its CKFH002_2 code and, after the return, posts the pass
        // to /CRKDSHB.
        JsonObject returned = returnsThenSends(recheck, SPHK001.Companion.getCKFH002_2(), "/CRKDSHB", CKFH001.class);
        // Searching for "onversationId" matches either capitalisation of the key, so the return
        // carries no conversation id in any form.
        assertFalse(returned.toString(), returned.toString().contains("onversationId"));
        // The pass names document 51, the one seeded and ticked.
        assertEquals("51", server.lastRequest("POST", "/CRKDSHB").data.getAsJsonObject()
                .getAsJsonArray("CRKDSHB").get(0).getAsJsonObject().get("CRKDID").getAsString());
    }

    /** From shipping the goods go back, then the logistics record is made. */
    @Test
    public void shippingReturnsGoodsThenRecordsTheLogistics() throws Exception {
        seedGoodsToReturn();
        // the signed-in user's phone, which login keeps with the rest
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstGridSettings", 0).edit().putString("LXDH", "13800000000").apply();
        DDB order = new DDB();
        order.setGUID(BigInteger.valueOf(701));
        order.setDDLX("1");
        WLFH003 form = Robolectric.buildActivity(WLFH003.class, new Intent().putExtra("DDB", order)
                .putExtra("ckdh", new ArrayList<>(Collections.singletonList(9101)))).setup().get();
        form.findViewById(R.id.ll_logistics_type).performClick();
        // The logistics type comes from the first item of the list dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((TextView) form.findViewById(R.id.et_logistics_number)).setText("WL300");
        ((TextView) form.findViewById(R.id.et_logistics_container_number)).setText("2");
        // Han Mei @-ed, as the people picker hands her back
        tap(form.findViewById(R.id.ll_who));
        // The person the picker hands back has GUID 55; the message check below expects that id.
        com.ixrirex.firstgrid.model.tablemodel.YHB han = new com.ixrirex.firstgrid.model.tablemodel.YHB();
        han.setGUID(55L);
        han.setYHXM("Han Mei");
        // The result goes to the picker intent the tap on ll_who started.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", new ArrayList<>(Collections.singletonList(han))));
        ((BaseNavigationViewNew) form.findViewById(R.id.uinavigationView)).getBtnRight().performClick();

        // The logistics answer echoes number WL300.
        server.seed("POST", "/WLDB", map("WLDH", "WL300"));
        returnsThenSends(form, SPHK001.Companion.getWLFH003(), "/WLDB", WLFH001.class);
        // The logistics record keeps the typed number.
        assertEquals("WL300", server.lastRequest("POST", "/WLDB").data.getAsJsonObject().getAsJsonObject("WLDB").get("WLDH").getAsString());
        waitFor(() -> server.lastRequest("POST", "/mc/sendMessage") != null);
        JsonObject notice = server.lastRequest("POST", "/mc/sendMessage").data.getAsJsonObject();
        // After the record, a message goes to the picked person, 55.
        assertEquals(55, notice.getAsJsonArray("toUsers").get(0).getAsInt());
    }

    /** A batch row of the return names its batch, picked and returned counts, and its - and + change the returned count. */
    @Test
    public void aBatchRowsMinusAndPlusChangeTheReturnedCount() throws Exception {
        seedGoodsToReturn();
        BHCK002 order = Robolectric.buildActivity(BHCK002.class, pickedOrder(BHCK002.class)).setup().get();
        ((BaseNavigationView) order.findViewById(R.id.uinavigationView)).getBtnRight().performClick();
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        // SPHK001 is built from the intent BHCK002 started, so it lists the fsh answer's goods.
        Activity sphk = Robolectric.buildActivity(SPHK001.class, shadowOf(order).getNextStartedActivity()).setup().get();
        settle();
        android.support.v7.widget.RecyclerView rows = sphk.findViewById(R.id.rv_sphk);
        // Laid out at phone size so the RecyclerView binds its holders and
        // findViewHolderForAdapterPosition finds them.
        drawOnPhone(rows.getRootView());
        String row = texts(batchRow(rows));
        // The batch row shows batch B-1, 2 picked, 0 returned, between its minus and plus.
        assertTrue(row, row.contains("批号： B-1 ") && row.contains("已拣数量： 2 回库数量： - 0 + "));
        // Plus raises the returned count from 0 to 1, and minus takes it back to 0.
        tap(batchRow(rows).findViewById(R.id.iv_back_library_num_add));
        assertEquals("1", ((TextView) batchRow(rows).findViewById(R.id.et_back_library_num)).getText().toString());
        tap(batchRow(rows).findViewById(R.id.iv_back_library_num_sub));
        assertEquals("0", ((TextView) batchRow(rows).findViewById(R.id.et_back_library_num)).getText().toString());
    }

    /** The batch row under SP-7's head row, as drawn now. */
    private static android.view.View batchRow(android.support.v7.widget.RecyclerView rows) {
        drawOnPhone(rows.getRootView());
        // Position 0 is SP-7's head row, so its first batch is at 1; the row is looked up again
        // after each tap because the tap can rebind it.
        return rows.findViewHolderForAdapterPosition(1).itemView;
    }

    /** A refused fsh is shown and nothing goes on; a refused outbound after the return closes SPHK001. */
    @Test
    public void refusalsAreShownOrCloseTheReturn() throws Exception {
        // The first half: fsh refused with code 5 and its message.
        server.refuse("POST", "/DDB/701/FSH", 5, "order locked");
        BHCK002 order = Robolectric.buildActivity(BHCK002.class, pickedOrder(BHCK002.class)).setup().get();
        ((BaseNavigationView) order.findViewById(R.id.uinavigationView)).getBtnRight().performClick();
        waitFor(() -> "order locked".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused fsh no screen starts and no outbound is sent.
        assertNull(shadowOf(order).getNextStartedActivity());
        assertTrue(server.requests("POST", "/CRKDB/CKD").isEmpty());

        // The second half reseeds the fsh path so SSPH002's request gets the goods answer.
        seedGoodsToReturn();
        SSPH002 surgery = Robolectric.buildActivity(SSPH002.class, pickedOrder(SSPH002.class)).setup().get();
        surgery.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> shadowOf(surgery).peekNextStartedActivity() != null);
        server.seed("POST", "/DDB/701/FSH/HK", map());
        // The return succeeds, but the outbound after it is refused with code 7.
        server.refuse("POST", "/CRKDB/CKD", 7, "location empty");
        Activity sphk = Robolectric.buildActivity(SPHK001.class, shadowOf(surgery).getNextStartedActivity()).setup().get();
        waitFor(() -> server.lastRequest("GET", "/user/customizedFeatureSet") != null);
        settle();
        sphk.findViewById(R.id.btn_right).performClick();
        // After the refusal SPHK001 finishes.
        waitFor(sphk::isFinishing);
        // The outbound was still sent after the return.
        assertFalse(server.requests("POST", "/CRKDB/CKD").isEmpty());
        // Unlike the success path, no list screen is opened.
        assertNull(shadowOf(sphk).getNextStartedActivity());
    }
}
