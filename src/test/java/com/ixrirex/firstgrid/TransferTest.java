/*
 * Covers the transfer modules. Each test seeds the stub server, opens a module by its tile code
 * and touches the first row, then checks the intent that row starts: the screen class and the id
 * extras it carries. Most tests then build that screen from the intent with order 601 from
 * seedTransferOrder, and wait for its list adapter to fill. After that they check what the screen
 * shows, or read back what it sent through server.lastRequest and body. Screens that are started
 * for a result are sometimes not built at all; their results are fed straight in with
 * receiveResult, and the main looper is idled.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrirex.firstgrid.activity.ckfh.CKFH002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.ssph.SSPH004;
import com.ixrirex.firstgrid.activity.tbck.TBCK002;
import com.ixrirex.firstgrid.activity.tbrk.TBRK002;
import com.ixrirex.firstgrid.activity.tbsh.TBSH001;
import com.ixrirex.firstgrid.activity.tbsh.TBSH002;
import com.ixrirex.firstgrid.activity.tbsq.TBSQ002;
import com.ixrirex.firstgrid.activity.tbsq.TBSQ004;
import com.ixrirex.firstgrid.activity.wlfh.WLFH002;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.BaseTitleBarView;
import com.ixrirex.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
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
 * The transfer modules, each opened as the work platform opens it from R.raw.ywptb: the
 * records from the server, one opened, and what the opened screen asks of the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferTest extends AppTestSupport {

    @Before
    public void signIn() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
    }

    /** Transfer order 601 with two goods lines. */
    private void seedTransferOrder() {
        // Order 601 is a transfer (DDLX "7") from Main store into North store, with Li Lei as
        // applicant. Several screens read their header rows from it.
        server.seed("GET", "/DDB/601", map("DDB", map("GUID", 601, "DDLX", "7", "RKCKMC", "North store",
                "CKCKMC", "Main store", "CGLXRXM", "Li Lei", "DDMS", "urgent")));
        // Each goods line has SL equal to WFPSL, so every unit still waits to be allocated.
        server.seed("GET", "/DDB/601/DDSPGLB", map("DDSPGLB", Arrays.asList(
                map("SPBH", "SP-1", "SPMC", "Bone screw", "SPMS", "4mm", "SL", 2, "WFPSL", 2),
                map("SPBH", "SP-2", "SPMC", "Bone plate", "SPMS", "long", "SL", 3, "WFPSL", 3))));
    }

    /** Own transfer requests listed, one opened to its goods. */
    @Test
    public void requestListOpensTheRequestWithItsGoods() throws Exception {
        server.seed("GET", "/DDB", page("DDB", map("GUID", 601, "DDLX", "7", "DDZT", "0")));
        Activity list = openModule("10028");
        Intent detail = openFirstRow(list);
        assertEquals(TBSQ002.class.getName(), detail.getComponent().getClassName());
        assertEquals("601", detail.getStringExtra("DDID"));
        // The list request asks for orders of type "7", read from the first DDB entry in the
        // request body.
        assertEquals("7", body(server.lastRequest("GET", "/DDB")).getAsJsonArray("DDB")
                .get(0).getAsJsonObject().get("DDLX").getAsString());

        seedTransferOrder();
        TBSQ002 request = Robolectric.buildActivity(TBSQ002.class, detail).setup().get();
        ListView rows = request.findViewById(R.id.sectionListView);
        // Three rows: the order's header row, then the two goods lines.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        assertEquals("601", ((TextView) request.findViewById(R.id.tv_TBDH_Value)).getText().toString());
        assertEquals("North store", ((TextView) request.findViewById(R.id.tv_TRCK_Value)).getText().toString());
        // The applicant, CGLXRXM, appears in the header row at position 0.
        assertEquals("Li Lei", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_SQR_Value)).getText().toString());
        // A goods row joins the name and SPMS with a space, so "Bone plate" and "long" read "Bone
        // plate long".
        assertTrue(texts(rows.getAdapter().getView(2, null, rows)).contains("Bone plate long"));
    }

    /** A new request wants its inbound warehouse first; a refused request detail is told to the user. */
    @Test
    public void newRequestWantsAWarehouseAndRefusalsAreShown() throws Exception {
        server.seed("GET", "/DDB", page("DDB"));
        Activity list = openModule("10028");
        ((BaseNavigationViewNew) list.findViewById(R.id.navigationView)).getBtnRight().performClick();
        Intent form = shadowOf(list).getNextStartedActivity();
        assertEquals(TBSQ004.class.getName(), form.getComponent().getClassName());
        TBSQ004 request = Robolectric.buildActivity(TBSQ004.class, form).setup().get();
        ((BaseNavigationView) request.findViewById(R.id.navigationView)).getBtnRight().performClick();
        // Submitting before an inbound warehouse is chosen only shows this toast.
        assertEquals(request.getString(R.string.pleaseChooseFlittingIn), ShadowToast.getTextOfLatestToast());
        request.findViewById(R.id.btn_AddGoods).performClick();
        // Adding goods also starts nothing until a warehouse is chosen.
        assertEquals(null, shadowOf(request).getNextStartedActivity());

        // GET /DDB/602 is refused with code 5, and its message is expected to reach the user word
        // for word.
        server.refuse("GET", "/DDB/602", 5, "order not found");
        Robolectric.buildActivity(TBSQ002.class, new Intent().putExtra("DDID", "602").putExtra("type", "x")).setup();
        waitFor(() -> "order not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Goods for a new request: searched in the picker (TBSQ005), a quantity typed into the row, listed on the request. */
    @Test
    public void newRequestTakesTheGoodsTypedInThePicker() throws Exception {
        server.seed("GET", "/DDB", page("DDB"));
        Activity list = openModule("10028");
        ((BaseNavigationViewNew) list.findViewById(R.id.navigationView)).getBtnRight().performClick();
        TBSQ004 request = Robolectric.buildActivity(TBSQ004.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The warehouse picker is opened here, and its result is fed in as a CKB with GUID 31.
        request.findViewById(R.id.layout_drck).performClick();
        com.ixrirex.firstgrid.model.tablemodel.CKB store = new com.ixrirex.firstgrid.model.tablemodel.CKB();
        store.setGUID(java.math.BigInteger.valueOf(31));
        store.setCKMC("North store");
        shadowOf(request).receiveResult(shadowOf(request).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("data", store));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        request.findViewById(R.id.btn_AddGoods).performClick();
        // With a warehouse chosen, adding goods now starts the picker, TBSQ005.
        Intent pickerIntent = shadowOf(request).getNextStartedActivityForResult().intent;
        assertEquals(com.ixrirex.firstgrid.activity.tbsq.TBSQ005.class.getName(), pickerIntent.getComponent().getClassName());

        // The business line and brand lists each hold one entry, so the picker can fill in Spine
        // and then Alpha.
        server.seed("GET", "/ra/authorization/businessLines", map("business_lines", Collections.singletonList(map("business_line_id", 21, "business_line_name", "Spine"))));
        server.seed("GET", "/ra/authorization/brands", map("brands", Collections.singletonList(map("brand_id", 41, "brand_name", "Alpha"))));
        server.seed("GET", "/authorization/goods/s", map("goods", Collections.singletonList(
                map("id", 5001, "no", "SP-1", "name", "Bone screw", "desc", "M3", "brand_name", "Alpha"))));
        // The limit lists are empty, so no safe-stock limits apply in this test.
        server.seed("GET", "/DBSPXG", map("DBSPXG", new ArrayList<>()));
        server.seed("GET", "/transOrder/commodity/limit", map("commoditys", new ArrayList<>()));
        Activity picker = Robolectric.buildActivity(com.ixrirex.firstgrid.activity.tbsq.TBSQ005.class, viaBinder(pickerIntent)).setup().get();
        // The picker fills in the business line by itself, and the test waits for that before
        // choosing the brand.
        waitFor(() -> "Spine".equals(((TextView) picker.findViewById(R.id.tv_ywx)).getText().toString()));
        picker.findViewById(R.id.rl_brand).performClick();
        waitFor(() -> "Alpha".equals(((TextView) picker.findViewById(R.id.tv_brand)).getText().toString()));
        ((TextView) picker.findViewById(R.id.et_clearSearchEditText)).setText("screw");
        // Searching for "screw" returns the single seeded goods, SP-1.
        picker.findViewById(R.id.tv_search).performClick();
        ViewGroup goods = picker.findViewById(R.id.ll_add_view);
        waitFor(() -> goods.getChildCount() > 0);
        TextView row = goods.getChildAt(0).findViewById(R.id.et_parent);
        assertTrue(row.isShown());
        // The quantity field is touched before "2" is typed, as a user would focus it.
        touch(row);
        row.setText("2");
        picker.findViewById(R.id.bt_add_good).performClick();
        // The picker's result goes back to the request through viaBinder, using the intent the
        // request started it with.
        shadowOf(request).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), viaBinder(shadowOf(picker).getResultIntent()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View added = request.findViewById(R.id.ll_add);
        // The added row on the request must be visible and show both the goods' name and its
        // brand.
        assertTrue(added.isShown() && texts(added).contains("Bone screw") && texts(added).contains("Alpha"));
    }

    /** A typed quantity for goods whose stock is already past its safe-stock maximum is taken back to 0. */
    @Test
    public void newRequestRowPastItsMaximumGoesBackToZero() throws Exception {
        server.seed("GET", "/DDB", page("DDB"));
        Activity list = openModule("10028");
        ((BaseNavigationViewNew) list.findViewById(R.id.navigationView)).getBtnRight().performClick();
        TBSQ004 request = Robolectric.buildActivity(TBSQ004.class, shadowOf(list).getNextStartedActivity()).setup().get();
        request.findViewById(R.id.layout_drck).performClick();
        com.ixrirex.firstgrid.model.tablemodel.CKB store = new com.ixrirex.firstgrid.model.tablemodel.CKB();
        store.setGUID(java.math.BigInteger.valueOf(31));
        store.setCKMC("North store");
        shadowOf(request).receiveResult(shadowOf(request).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("data", store));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        request.findViewById(R.id.btn_AddGoods).performClick();
        com.ixrirex.firstgrid.model.tablemodel.GoodItem screw = new com.ixrirex.firstgrid.model.tablemodel.GoodItem();
        screw.setId(java.math.BigInteger.valueOf(5001));
        screw.setName("Bone screw");
        screw.setCheck(true);
        // MAX 10 with KCZS 12 means the stock is already past its maximum before any quantity is
        // typed.
        screw.setMAX(10);
        screw.setKCZS(12);
        screw.setNumber(1);
        // The goods are fed in as the picker's result, a list of one GoodItem under "data",
        // without building the picker.
        shadowOf(request).receiveResult(shadowOf(request).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                viaBinder(new Intent().putExtra("data", new ArrayList<>(Collections.singletonList(screw)))));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView quantity = request.findViewById(R.id.ll_add).findViewById(R.id.et_numble);
        touch(quantity);
        quantity.setText("3");
        // Typing "3" on a row whose stock, 12, is past its maximum of 10 leaves the field at "0".
        assertEquals("0", quantity.getText().toString());
    }

    /** A waiting request opened for review; approval wants a warehouse, refusal is sent with its reason. */
    @Test
    public void reviewRefusesARequest() throws Exception {
        server.seed("GET", "/DDB", page("DDB", map("GUID", 601, "DDLX", "7", "DDZT", "0")));
        Activity list = openModule("10102");
        Intent detail = openFirstRow(list);
        assertEquals(TBSH002.class.getName(), detail.getComponent().getClassName());
        assertEquals("601", detail.getStringExtra("DDID"));

        seedTransferOrder();
        server.seed("POST", "/DDB/601/SH", map());
        TBSH002 review = Robolectric.buildActivity(TBSH002.class, detail).setup().get();
        ListView rows = review.findViewById(R.id.sectionListView);
        // Four rows are expected: the header, two goods and the decision row at position 3. The
        // wait also lasts until the review's own action request has finished.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4 && !review.isSendingAction);
        View decide = rows.getAdapter().getView(3, null, rows);
        decide.findViewById(R.id.tv_through).performClick();
        // Approving with no outbound warehouse chosen only shows this toast.
        assertEquals(review.getString(R.string.haveNotChooseFlittingOut), ShadowToast.getTextOfLatestToast());

        Thread.sleep(1100); // the buttons take one tap a second
        decide.findViewById(R.id.tv_back).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        TextView reason = ask.findViewById(R.id.et_remark);
        assertEquals(review.getString(R.string.input_return_reason), reason.getHint().toString());
        tap(reason);
        reason.setText("wrong warehouse");
        ask.findViewById(R.id.tv_sure).performClick();
        waitFor(review::isFinishing);
        JsonObject sent = server.lastRequest("POST", "/DDB/601/SH").data.getAsJsonObject();
        // A refusal is sent as SHZT "2", with the typed reason as SHYJ.
        assertEquals("2", sent.getAsJsonObject("DDSH").get("SHZT").getAsString());
        assertEquals("wrong warehouse", sent.getAsJsonObject("DDSH").get("SHYJ").getAsString());
        // After the refusal, the review starts the list screen TBSH001.
        assertEquals(TBSH001.class.getName(), shadowOf(review).getNextStartedActivity().getComponent().getClassName());
    }

    /** Li picked with a new group chat and "add group members"; on refusal the order's new group invites Li by his id. */
    @Test
    public void reviewInvitesThePickedPeopleIntoTheOrdersGroup() throws Exception {
        seedTransferOrder();
        server.seed("POST", "/DDB/601/SH", map());
        // The new chat's id, 66, is expected as the invite's conversationId.
        server.seed("POST", "/mc/createChat", map("id", 66));
        TBSH002 review = Robolectric.buildActivity(TBSH002.class, new Intent().putExtra("DDID", "601")).setup().get();
        ListView rows = review.findViewById(R.id.sectionListView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4 && !review.isSendingAction);
        drawOnPhone(rows.getRootView());
        // The people to @ are picked from the header row's AtWho layout, which is on screen only
        // after the drawing above.
        tap(rows.getChildAt(0).findViewById(R.id.layout_AtWho));
        Intent who = shadowOf(review).getNextStartedActivityForResult().intent;
        GTYW002 people = pickLiWithTheGroupChat(who, R.id.checkbox_add_members);
        shadowOf(review).receiveResult(who, shadowOf(people).getResultCode(), viaBinder(shadowOf(people).getResultIntent()));

        rows.getAdapter().getView(3, null, rows).findViewById(R.id.tv_back).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((TextView) ask.findViewById(R.id.et_remark)).setText("wrong warehouse");
        ask.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> server.lastRequest("POST", "/mc/inviteIntoGroup") != null);
        JsonObject invite = server.lastRequest("POST", "/mc/inviteIntoGroup").data.getAsJsonObject();
        assertEquals("66", invite.get("conversationId").getAsString());
        // Members go out as a JSON array of strings, here Li's id, "77".
        assertEquals("[\"77\"]", invite.getAsJsonArray("members").toString());
    }

    /** A review left by its back button tells the server the order's check page was left. */
    @Test
    public void leavingTheReviewLeavesTheOrdersCheckPage() throws Exception {
        seedTransferOrder();
        TBSH002 review = Robolectric.buildActivity(TBSH002.class, new Intent().putExtra("DDID", "601")).setup().get();
        waitFor(() -> !review.isSendingAction);
        // The review's navigationView is cast to BaseTitleBarView in this test.
        tap(((BaseTitleBarView) review.findViewById(R.id.navigationView)).getBtnLeft());
        waitFor(review::isFinishing);
        JsonObject left = server.lastRequest("POST", "/mc/userAction").data.getAsJsonObject();
        // Leaving sends the user action CANCEL_ORDER_CHECK_PAGE, with the order id 601 as a number
        // inside payload.
        assertEquals("CANCEL_ORDER_CHECK_PAGE", left.get("action").getAsString());
        assertEquals(601, left.getAsJsonObject("payload").get("orderId").getAsInt());
    }

    /** Transfer orders waiting for outbound picking, one opened to its goods and picked from there. */
    @Test
    public void outboundListOpensTheOrderWithItsGoods() throws Exception {
        server.seed("GET", "/DDB/FPDB/CRKDB/list", page("DDB", map("GUID", 601, "DDLX", "7", "FPDID", 9)));
        Activity list = openModule("10193");
        Intent detail = openFirstRow(list);
        assertEquals(TBCK002.class.getName(), detail.getComponent().getClassName());
        assertEquals("601", detail.getStringExtra("DDID"));

        seedTransferOrder();
        server.seed("GET", "/CRKDB/CRKMXB/CRKHZ", map("CRKMXB", Collections.singletonList(map("SPBH", "SP-7", "SPMC", "Bone screw", "SL", 4))));
        TBCK002 order = Robolectric.buildActivity(TBCK002.class, detail).setup().get();
        ListView rows = order.findViewById(R.id.list_View);
        // Two rows: the header and the single summary line seeded just above.
        waitFor(() -> rows.getAdapter().getCount() == 2);
        // The summary is requested for order 601, named under DDB.GUID in the body.
        assertEquals("601", body(server.lastRequest("GET", "/CRKDB/CRKMXB/CRKHZ")).getAsJsonObject("DDB").get("GUID").getAsString());
        assertTrue(texts(rows.getAdapter().getView(1, null, rows)).contains("Bone screw"));
        drawOnPhone(rows.getRootView());
        View info = rows.getChildAt(0);
        // The applicant label and Li Lei's name share one parent view, and texts of that parent
        // must give exactly this string.
        assertEquals(order.getString(R.string.transfer_applicant_label) + " Li Lei ", texts((View) info.findViewById(R.id.tv_SQR_Value).getParent()));
        // The header row hides tv_shr here.
        assertFalse(info.findViewById(R.id.tv_shr).isShown());

        // Picking by batch starts here, with the order's goods and allocation.
        order.findViewById(R.id.btn_ypt).performClick();
        Intent byBatch = shadowOf(order).getNextStartedActivity();
        assertEquals(SSPH004.class.getName(), byBatch.getComponent().getClassName());
        // The list row's FPDID, 9, is carried on as the string "9".
        assertEquals("9", byBatch.getExtras().getString("FPDID"));
        // The one summary line is passed on as ChuKuDanHuiZongList.
        assertEquals(1, ((List<?>) byBatch.getSerializableExtra("ChuKuDanHuiZongList")).size());
    }

    /** Transfer orders waiting to be shipped, one opened to its shipping screen. */
    @Test
    public void shippingListOpensTheOrder() throws Exception {
        server.seed("GET", "/CRKDB/DDB/WLFH", page("DDB", map("GUID", 601, "DDLX", "7")));
        Intent detail = openFirstRow(openModule("10196"));
        assertEquals(WLFH002.class.getName(), detail.getComponent().getClassName());
        // This screen takes the order id under the lowercase key "ddid".
        assertEquals("601", detail.getStringExtra("ddid"));
    }

    /** Transfer outbound documents waiting for their check, one opened to its check screen. */
    @Test
    public void checkListOpensTheDocument() throws Exception {
        server.seed("GET", "/CRKDB/DDB/FH", page("DDB", map("GUID", 601, "DDLX", "7")));
        Intent detail = openFirstRow(openModule("10195"));
        assertEquals(CKFH002.class.getName(), detail.getComponent().getClassName());
        assertEquals("601", detail.getStringExtra("DDID"));

        seedTransferOrder();
        CKFH002 check = Robolectric.buildActivity(CKFH002.class, detail).setup().get();
        ListView rows = check.findViewById(R.id.list_View);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        drawOnPhone(rows.getRootView());
        View info = rows.getChildAt(0);
        // The outbound warehouse label and "Main store" share one parent, read together by texts.
        assertEquals(check.getString(R.string.transfer_out_warehouse_label) + " Main store ", texts((View) info.findViewById(R.id.tv_TCCK_Value).getParent()));
        assertFalse(info.findViewById(R.id.tv_shdz).isShown());
    }

    /** Shipments waiting to be received, one opened to its transfer order. */
    @Test
    public void inboundListOpensTheShipmentsOrder() throws Exception {
        server.seed("GET", "/WLDB/DDB/RK", page("WLDB", map("GUID", 31, "DDID", 601, "WLDH", "WL-31")));
        Activity list = openModule("10194");
        Intent detail = openFirstRow(list);
        assertEquals(TBRK002.class.getName(), detail.getComponent().getClassName());
        // The row hands on the shipment's number, WL-31, as "wldh".
        assertEquals("WL-31", detail.getStringExtra("wldh"));

        // The shipment record's path is built from the numDDID extra that the row put on the
        // intent.
        server.seed("GET", "/WLDB/" + detail.getStringExtra("numDDID"), map("WLDB", map("GUID", 31, "DDID", 601)));
        seedTransferOrder();
        server.seed("GET", "/CRKDB/CRKMXB/CRKHZ", map("CRKMXB", Collections.singletonList(map("SPBH", "SP-8", "SPMC", "Bone plate", "SL", 6))));
        TBRK002 order = Robolectric.buildActivity(TBRK002.class, detail).setup().get();
        waitFor(() -> server.lastRequest("GET", "/CRKDB/CRKMXB/CRKHZ") != null);
        // The summary request is sent with CKRK "1".
        assertEquals("1", body(server.lastRequest("GET", "/CRKDB/CRKMXB/CRKHZ")).getAsJsonObject("DDB").get("CKRK").getAsString());
        assertNotNull(order);
    }
}
