/*
 * Exercises the shared business screens under Robolectric, each opened by building its activity
 * with the extras its callers put and running it through setup(). Replies come from the inherited
 * recording server, which is seeded or refused per method and path before the screen opens; tests
 * read its recorded requests back to check what a screen asked. Module-dependent screens take
 * their module from the YWMKID string in the FirstGridSettings preferences, written before
 * opening. Hand-scanner tests switch the ScanManager singleton's device on and back off in a
 * finally block. Helpers build the model objects passed as extras, render list rows straight from
 * adapters, press keyboard keys by touch and paint a camera frame holding a QR code.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixrirex.firstgrid.activity.gtyw.GTYW001;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW003;
import com.ixrirex.firstgrid.activity.gtyw.GTYW004;
import com.ixrirex.firstgrid.activity.gtyw.GTYW005;
import com.ixrirex.firstgrid.activity.gtyw.GTYW006;
import com.ixrirex.firstgrid.activity.gtyw.GTYW010_1;
import com.ixrirex.firstgrid.activity.gtyw.GTYW011;
import com.ixrirex.firstgrid.activity.gtyw.GTYW015;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017ItemDetail;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017ItemModel;
import com.ixrirex.firstgrid.activity.gtyw.GTYW019;
import com.ixrirex.firstgrid.activity.gtyw.GTYW021;
import com.ixrirex.firstgrid.activity.gtyw.OrderLogisticsInfoDetailActivity;
import com.ixrirex.firstgrid.activity.gtyw.SHRKVerifyCodeActivity;
import com.ixrirex.firstgrid.activity.gtyw.UniqueCodeActivity;
import com.ixrirex.firstgrid.activity.gtyw.UniqueCodeRecord;
import com.ixrirex.firstgrid.activity.tbck.TBCK002;
import com.ixrirex.firstgrid.activity.tbrk.TBRK001;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPGLB;
import com.ixrirex.firstgrid.model.tablemodel.RKModel;
import com.ixrirex.firstgrid.model.tablemodel.SPDetail;
import com.ixrirex.firstgrid.model.tablemodel.SPDetailProperty;
import com.ixrirex.firstgrid.model.tablemodel.SterilizationNumber;
import com.ixrirex.firstgrid.model.tablemodel.YHB;
import com.ixrirex.firstgrid.model.tablemodel.ZZJGWLDZB;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.zxing.camera.CameraManager;
import com.ixrirex.stub.server.StubServer;
import com.nlscan.android.scan.ScanManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The common business screens other modules open (warehouse and contact pickers, remarks,
 * stock-in confirmation, scan picking by hand scanner and camera, picking record, document detail,
 * logistics, batches, unique codes, re-auth code), each opened with the extras its caller puts.
 */
@RunWith(RobolectricTestRunner.class)
public class GtywTest extends AppTestSupport {

    /**
     * Each test starts from granted permissions and a signed-in session.
     */
    @Before
    public void signIn() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
    }

    /**
     * Reads a TextView's text by id. A missing view throws NullPointerException and a view of
     * another type throws ClassCastException, failing the test at once.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Remarks, opened as JSCG003 opens them for an order remark (templates of order type 5). */
    @Test
    public void remarkTemplatesAreOfferedAndTheRemarkGoesBack() throws Exception {
        // Two remark templates are seeded. The screen must ask for them with the DDLX taken from
        // the intent, 5 here.
        server.seed("GET", "/DDKJBZ", map("DDKJBZ", Arrays.asList(map("GUID", 1, "BZ", "Deliver before noon"),
                map("GUID", 2, "BZ", "Call first"))));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GTYW003.class)
                .putExtra("titleStr", "Order remark").putExtra("dataLiuYan", "Urgent. ")
                .putExtra("isRemarkAndNeedQuickInput", true).putExtra("DDLX", "5");
        GTYW003 remark = Robolectric.buildActivity(GTYW003.class, open).setup().get();
        waitFor(() -> LogoutTest.find(remark.getWindow().getDecorView(), "Call first") != null);
        assertEquals("5", server.lastRequest("GET", "/DDKJBZ").param("DDLX"));

        // The click listener sits on an ancestor of the template's text, so the loop climbs
        // parents until one has a listener. The cast to View would fail if it climbed past the
        // view tree without finding one.
        View template = LogoutTest.find(remark.getWindow().getDecorView(), "Call first");
        while (!template.hasOnClickListeners()) template = (View) template.getParent();
        template.performClick();
        // The chosen template is appended to the remark passed in: "Urgent. " plus "Call first"
        // gives "Urgent. Call first".
        assertEquals("Urgent. Call first", text(remark, R.id.tianxieLy));

        tap(((BaseNavigationView) remark.findViewById(R.id.uinavigationView)).getBtnRight());
        // The remark goes back under result code 2 in the "data" extra, and the screen closes.
        assertEquals(2, shadowOf(remark).getResultCode());
        assertEquals("Urgent. Call first", shadowOf(remark).getResultIntent().getStringExtra("data"));
        assertTrue(remark.isFinishing());
    }

    /** Logistics tracking, opened as a business message of a third-party shipment opens it. */
    @Test
    public void logisticsTrackingShowsTheCompanyStatusAndSteps() throws Exception {
        // The tracking reply nests the body under logistics and showapi_res_body. It holds a
        // company name, a numeric status and two steps, newest first.
        Map<String, Object> body = map("expTextName", "SF Express", "status", 3, "data",
                Arrays.asList(map("time", "2026-12-16 09:00", "context", "Out for delivery"),
                        map("time", "2026-12-15 18:00", "context", "Left the hub")));
        // The path carries the waybill number and the company code from the extras, so this seed
        // answers only this screen's request.
        server.seed("GET", "/WLDB/SF1001/WLGSB/SF", map("logistics", map("showapi_res_body", body)));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderLogisticsInfoDetailActivity.class)
                .putExtra("logisticsNumber", "SF1001").putExtra("logisticsCompanyCode", "SF");
        OrderLogisticsInfoDetailActivity track = Robolectric.buildActivity(OrderLogisticsInfoDetailActivity.class, open).setup().get();

        waitFor(() -> "SF Express".equals(text(track, R.id.tv_WLGS)));
        // Status 3 is shown as the text asserted here, not as the number.
        assertEquals("派送中", text(track, R.id.tv_status));
        // The number view carries more than the number, so only its end is compared.
        assertTrue(text(track, R.id.tv_WLDH).endsWith("SF1001"));
        android.support.v7.widget.RecyclerView steps = track.findViewById(R.id.recycler_view);
        // Two steps in the reply give two rows, and the no-data view stays hidden.
        assertEquals(2, steps.getAdapter().getItemCount());
        assertEquals(View.GONE, track.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void logisticsWithoutStepsSaysNoDataAndWithoutANumberCloses() throws Exception {
        // This body has a status but no data list, so the no-data view shows, and status 1 makes
        // the status line read the text asserted below.
        server.seed("GET", "/WLDB/SF1002/WLGSB/SF", map("logistics", map("showapi_res_body",
                map("expTextName", "SF Express", "status", 1))));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderLogisticsInfoDetailActivity.class)
                .putExtra("logisticsNumber", "SF1002").putExtra("logisticsCompanyCode", "SF");
        OrderLogisticsInfoDetailActivity track = Robolectric.buildActivity(OrderLogisticsInfoDetailActivity.class, open).setup().get();
        waitFor(() -> track.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals("暂无记录", text(track, R.id.tv_status));

        // An empty waybill number closes the screen during setup.
        Intent noNumber = new Intent(RuntimeEnvironment.getApplication(), OrderLogisticsInfoDetailActivity.class)
                .putExtra("logisticsNumber", "").putExtra("logisticsCompanyCode", "SF");
        OrderLogisticsInfoDetailActivity closed = Robolectric.buildActivity(OrderLogisticsInfoDetailActivity.class, noNumber).setup().get();
        assertTrue(closed.isFinishing());
        // The single recorded request for SF1002 belongs to the first screen; the closed screen
        // added none for that path.
        assertEquals(1, server.requests("GET", "/WLDB/SF1002/WLGSB/SF").size());
    }

    /** The receiving address picker SHHS003 opens: the company's addresses, the pick goes back with code 7. */
    @Test
    public void aLogisticsAddressIsPickedFromTheCompanysList() throws Exception {
        // Two addresses are seeded, and the list request must carry JXSID 7.
        server.seed("GET", "/ZZJGWLDZB", map("ZZJGWLDZB", Arrays.asList(
                map("GUID", 31, "CKMC", "Main warehouse", "DZ", "1 Harbour Road"),
                map("GUID", 32, "CKMC", "North store", "DZ", "9 Hill Street"))));
        GTYW005 pick = Robolectric.buildActivity(GTYW005.class).setup().get();
        ListView list = pick.findViewById(R.id.lv_gtyw005);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("7", server.lastRequest("GET", "/ZZJGWLDZB").param("JXSID"));
        // getView with a null convertView inflates row 1 from the adapter directly, so no layout
        // pass is needed to read it.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("9 Hill Street", ((TextView) row.findViewById(R.id.tv_dz)).getText().toString());

        // Position 1 with id 1 picks the second address. The pick goes back under result code 7 as
        // the serializable ZZJGWLDZB extra.
        list.performItemClick(row, 1, 1);
        assertEquals(7, shadowOf(pick).getResultCode());
        ZZJGWLDZB picked = (ZZJGWLDZB) shadowOf(pick).getResultIntent().getSerializableExtra("ZZJGWLDZB");
        assertEquals("North store", picked.getCKMC());
    }

    /**
     * Builds one unique-code record for goods SPID and batch SPPHID, holding the goods number SPBH
     * and the code wrapped in a UniqueCodeBean.
     */
    private static UniqueCodeRecord code(long spid, long spphid, String spbh, String code) {
        UniqueCodeRecord r = new UniqueCodeRecord();
        r.setSPID(BigInteger.valueOf(spid));
        r.setSPPHID(BigInteger.valueOf(spphid));
        r.setSPBH(spbh);
        KWSPGLB.UniqueCodeBean bean = new KWSPGLB.UniqueCodeBean();
        bean.setCode(code);
        r.setUniqueCode(bean);
        return r;
    }

    /** Unique codes, opened as GTYW017Adapter opens them for the batch in hand (SPID 2, SPPHID 21). */
    @Test
    public void uniqueCodesAreGroupedAndADeletedCodeIsLeftOutOfTheResult() throws Exception {
        // Three records span two batches: (1, 11) holds U-100, and (2, 21) holds U-200 and U-201.
        // Grouping by batch gives two groups.
        ArrayList<UniqueCodeRecord> records = new ArrayList<>(Arrays.asList(code(1, 11, "SP-1", "U-100"),
                code(2, 21, "SP-2", "U-200"), code(2, 21, "SP-2", "U-201")));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UniqueCodeActivity.class)
                .putExtra("SPID", "2").putExtra("SPPHID", "21").putExtra("unique_code_record", records);
        UniqueCodeActivity codes = Robolectric.buildActivity(UniqueCodeActivity.class, open).setup().get();
        ExpandableListView list = codes.findViewById(R.id.expandableListView);
        // the groups fill on a worker thread; back works once the screen has expanded them
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2 && list.isGroupExpanded(1));
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // the batch in hand comes first
        View group = adapter.getGroupView(0, true, null, list);
        assertTrue(((TextView) group.findViewById(R.id.tv_SPBH)).getText().toString().endsWith("SP-2"));
        assertEquals(2, adapter.getChildrenCount(0));

        // Child 1 of group 0 is U-201, the second code of the batch in hand. Its delete button
        // removes it before back is pressed.
        View child = adapter.getChildView(0, 1, true, null, list);
        assertEquals("U-201", ((TextView) child.findViewById(R.id.tv_unique_code)).getText().toString());
        child.findViewById(R.id.btn_delete).performClick();
        codes.findViewById(R.id.btn_back).performClick();

        // The result lists the codes left, group by group: U-200 from the first group, then U-100
        // from the second. U-201 is gone.
        assertEquals(Activity.RESULT_OK, shadowOf(codes).getResultCode());
        @SuppressWarnings("unchecked")
        List<UniqueCodeRecord> left = (List<UniqueCodeRecord>) shadowOf(codes).getResultIntent().getSerializableExtra("result");
        List<String> leftCodes = new ArrayList<>();
        for (UniqueCodeRecord r : left) leftCodes.add(r.getUniqueCode().getCode());
        assertEquals(Arrays.asList("U-200", "U-100"), leftCodes);
    }

    /** The phone's back key after a deletion hands back the codes left, as the screen's back button does. */
    @Test
    public void theBackKeyAfterADeletionKeepsTheCodesLeft() throws Exception {
        // One batch with two codes gives one group; deleting child 1 removes U-201.
        ArrayList<UniqueCodeRecord> records = new ArrayList<>(Arrays.asList(code(2, 21, "SP-2", "U-200"), code(2, 21, "SP-2", "U-201")));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UniqueCodeActivity.class)
                .putExtra("SPID", "2").putExtra("SPPHID", "21").putExtra("unique_code_record", records);
        UniqueCodeActivity codes = Robolectric.buildActivity(UniqueCodeActivity.class, open).setup().get();
        ExpandableListView list = codes.findViewById(R.id.expandableListView);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1 && list.isGroupExpanded(0));
        list.getExpandableListAdapter().getChildView(0, 1, true, null, list).findViewById(R.id.btn_delete).performClick();
        // An Activity acts on the back key at its up event, and only after a matching down, so
        // both events are sent.
        codes.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        codes.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));

        assertEquals(Activity.RESULT_OK, shadowOf(codes).getResultCode());
        @SuppressWarnings("unchecked")
        List<UniqueCodeRecord> left = (List<UniqueCodeRecord>) shadowOf(codes).getResultIntent().getSerializableExtra("result");
        // One of the two codes remains, and it goes back with RESULT_OK.
        assertEquals(1, left.size());
        assertEquals("U-200", left.get(0).getUniqueCode().getCode());
    }

    @Test
    public void uniqueCodesWithoutRecordsClose() {
        // Without the unique_code_record extra there is nothing to show, and the screen finishes
        // during setup.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UniqueCodeActivity.class).putExtra("SPID", "2");
        assertTrue(Robolectric.buildActivity(UniqueCodeActivity.class, open).setup().get().isFinishing());
    }

    /** Re-authorising a stock-in with an SMS code: six characters, a refused code, then an accepted one. */
    @Test
    public void theReAuthCodeIsSentCheckedAndRefusedCodesSaySo() throws Exception {
        // Sending the code is a POST to a path carrying DDBID 88 and YWLXID 10336. Its msg is what
        // the hint line shows.
        server.seed("POST", "/sms/code/88/10336", map("msg", "Code sent to 138****0000"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SHRKVerifyCodeActivity.class)
                .putExtra("DDBID", "88").putExtra("YWLXID", "10336");
        SHRKVerifyCodeActivity verify = Robolectric.buildActivity(SHRKVerifyCodeActivity.class, open).setup().get();

        // The capture control sends the code request, and the hint takes the server's message once
        // the reply comes back.
        verify.findViewById(R.id.ctv_capture_click).performClick();
        waitFor(() -> "Code sent to 138****0000".equals(text(verify, R.id.tv_verify_code_hint_value)));

        EditText input = verify.findViewById(R.id.import_out_order);
        View confirm = verify.findViewById(R.id.btn_confirm);
        // The confirm button follows the input's length: five characters disable it and six enable
        // it.
        input.setText("12345");
        waitFor(() -> !confirm.isEnabled());
        input.setText("123456");
        waitFor(confirm::isEnabled);

        // Code 1 refuses the typed code on a path that carries both ids and the code. The screen
        // stays open, showing its error hint.
        server.refuse("POST", "/ECSQYZM/88/10336/123456", 1, "wrong code");
        confirm.performClick();
        waitFor(() -> "验证码错误, 请重新获取".equals(text(verify, R.id.tv_verify_code_hint_value)));
        assertFalse(verify.isFinishing());

        // The same path now answers with a JSON string, taken as success, so the screen closes
        // with RESULT_OK.
        server.seed("POST", "/ECSQYZM/88/10336/123456", "\"verified\"");
        Thread.sleep(600);
        confirm.performClick();
        waitFor(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
    }

    /** Stock-in document detail, opened as BHRK002's record row opens it (order 9, document 501). */
    @Test
    public void aStockInDocumentShowsItsHeaderAndGoodsByLocation() throws Exception {
        // The header answers RKCK Main warehouse. The goods come as three rows over two locations,
        // KWID 1 twice and KWID 2 once, in mixed order.
        server.seed("GET", "/CRKDB/501", map("CRKDB", map("GUID", 501, "RKCK", "Main warehouse")));
        server.seed("GET", "/DDB/9/CRKDB/501/CRKMXB", map("CRKMXB", Arrays.asList(
                map("KWID", 1, "KWLJ", "Main-A-01", "SPBH", "SP-1", "SPMC", "Plate", "PPMC", "Acme", "SL", 3),
                map("KWID", 2, "KWLJ", "Main-B-02", "SPBH", "SP-2", "SPMC", "Screw", "PPMC", "Acme", "SL", 5),
                map("KWID", 1, "KWLJ", "Main-A-01", "SPBH", "SP-3", "SPMC", "Nail", "PPMC", "Acme", "SL", 1))));
        // Only the order's GUID is set. It fills the goods path /DDB/9/CRKDB/501/CRKMXB, together
        // with 501 from strRukuDanhao.
        DDB order = new DDB();
        order.setGUID(BigInteger.valueOf(9));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GTYW011.class)
                .putExtra("strGonghuoshang", "Acme Supply").putExtra("strWuliuDanhao", "SF1001")
                .putExtra("DDB", order).putExtra("strRukuDanhao", "501").putExtra("strRukuShijian", "1765843200000")
                .putExtra("strCaozuoren", "Tester");
        GTYW011 detail = Robolectric.buildActivity(GTYW011.class, open).setup().get();
        ListView list = detail.findViewById(R.id.gtyw012_listView);
        // Nine rows: six header rows at positions 0 to 5, then the three goods rows at 6 to 8.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 9);

        // Row 4 shows the warehouse from the header request, and row 5 shows the operator from
        // strCaozuoren.
        assertEquals("Main warehouse", value(list, 4));
        assertEquals("Tester", value(list, 5));
        // goods are grouped by location: both A-01 rows before the B-02 row
        assertEquals(Arrays.asList("Plate", "Nail", "Screw"), Arrays.asList(goods(list, 6), goods(list, 7), goods(list, 8)));
    }

    /**
     * Renders the row at a position through the adapter, with no convertView, and reads its
     * tv_value text; it is used for header rows.
     */
    private static String value(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_value)).getText().toString();
    }

    /**
     * Like value, but reads tv_spmc, the goods name of a goods row.
     */
    private static String goods(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_spmc)).getText().toString();
    }

    /**
     * One sterilization batch with its number and quantity; a null number gives a row with no
     * batch chosen.
     */
    private static SterilizationNumber batch(String number, int qty) {
        SterilizationNumber n = new SterilizationNumber();
        n.setNumber(number);
        n.setQty(qty);
        return n;
    }

    /** Sterilization batches, opened as GTYW017Adapter opens them for a picked batch of 10. */
    @Test
    public void sterilizationBatchesMustCoverThePickedQuantity() throws Exception {
        // The picked quantity YJSL is 10. The batches offered add up to 6 + 3 + 0 = 9, and the
        // third has no number.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GTYW019.class)
                .putExtra("DDLX", "1").putExtra("CKID", "3").putExtra("KWID", "4").putExtra("SPID", "5")
                .putExtra("SPBH", "SP-5").putExtra("SPPHID", "6").putExtra("SPPH", "PH-6").putExtra("ZDPH", true)
                .putExtra("YJSL", 10L).putExtra("sterilization",
                        new ArrayList<>(Arrays.asList(batch("MJ-1", 6), batch("MJ-2", 3), batch(null, 0))));
        GTYW019 batches = Robolectric.buildActivity(GTYW019.class, open).setup().get();
        android.support.v7.widget.RecyclerView rows = batches.findViewById(R.id.recycler_view);
        // Waits until row 1 has a bound view holder, which only happens once the list has been
        // laid out.
        waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        BaseNavigationViewNew nav = batches.findViewById(R.id.navigationView);

        // Submitting at 9 of 10 shows the mismatch toast and keeps the screen open.
        nav.getBtnRight().performClick();
        assertEquals("灭菌批号总数量与商品批号数量不一致，请修改后提交", ShadowToast.getTextOfLatestToast());
        assertFalse(batches.isFinishing());

        // The first plus on MJ-2 takes it from 3 to 4, making the total 10.
        View plus = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.font_plus);
        plus.performClick();
        // The same toast text is still left over from the refused submit, so the reset makes the
        // assertion below see only a toast raised by the second plus.
        ShadowToast.reset();
        plus.performClick();
        // A second plus would take the total to 11, past 10. It is refused with the mismatch
        // toast, and MJ-2 stays at 4.
        assertEquals("灭菌批号总数量与商品批号数量不一致，请修改后提交", ShadowToast.getTextOfLatestToast());
        // Plus on the row with no batch number is refused with a request to choose a batch first.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.font_plus).performClick();
        assertEquals(batches.getString(R.string.please_choose_sterilization_batch), ShadowToast.getTextOfLatestToast());

        // Lets more than a second pass since the last press of the same title-bar button before
        // pressing it again.
        Thread.sleep(1100);
        nav.getBtnRight().performClick();
        // Now 6 + 4 = 10. The result carries KWID 4 from the intent and the two numbered batches,
        // with MJ-2 at 4; the empty batch is left out.
        assertEquals(Activity.RESULT_OK, shadowOf(batches).getResultCode());
        Intent result = shadowOf(batches).getResultIntent();
        assertEquals("4", result.getStringExtra("KWID"));
        @SuppressWarnings("unchecked")
        List<SterilizationNumber> kept = (List<SterilizationNumber>) result.getSerializableExtra("data");
        assertEquals(2, kept.size());
        assertEquals(4, kept.get(1).getQty());
    }

    /**
     * Picking by scan, opened as SSPH004 opens it for surgery picking (module 10016): the hand
     * scanner's broadcast reaches the screen, which asks the server about the code for the selected
     * location; a code that matches nothing is said so, an empty read is refused without asking.
     */
    @Test
    public void aScannedCodeIsCheckedForTheSelectedLocationAndNoMatchIsSaid() throws Exception {
        // The module is read from preferences, so it is written before the screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstGridSettings", 0).edit()
                .putString("YWMKID", "10016").apply();
        // The screen asks for the user's customized features, and an empty set is seeded for that
        // request.
        server.seed("GET", "/user/customizedFeatureSet", map("customizedSet", new ArrayList<>()));
        // One suggested row: bin KWID 4 (A-01), goods 5, batch 6, with SL 2 and KCSL 8.
        server.seed("GET", "/DDB/FPDB/suggest", map("JHTJDB", Collections.singletonList(map(
                "CKID", 3, "CKMC", "Main", "KWID", 4, "KWMC", "A-01", "KWLJ", "Main-A-01", "SPID", 5,
                "SPBH", "SP-5", "SPMC", "Plate", "SPPHID", 6, "SPPH", "PH-6", "SL", 2, "KCSL", 8))));
        // Every stock check answers with this message, which the screen shows as a toast.
        server.seed("GET", "/KWSPGLB/KCJY", map("msg", "该商品不在本次拣货单内"));
        // The ScanManager singleton outlives the test, so the device flag switched on here is
        // switched off in finally even if an assertion fails.
        ScanManager.getInstance().setDevicePresent(true);
        try {
            DDB order = new DDB();
            order.setGUID(BigInteger.valueOf(9));
            order.setDDLX("1");
            Intent open = new Intent(RuntimeEnvironment.getApplication(), GTYW017.class)
                    .putExtra("DDB", order).putExtra("FPDID", "77").putExtra("ypt_flag", false);
            GTYW017 picking = Robolectric.buildActivity(GTYW017.class, open).setup().get();
            android.support.v7.widget.RecyclerView rows = picking.findViewById(R.id.recyclerView);
            waitFor(() -> rows.getAdapter() != null);
            // The suggestion request carries the allocation id FPDID from the intent.
            assertEquals("77", server.lastRequest("GET", "/DDB/FPDB/suggest").param("FPDID"));

            // An empty read is refused with the scan-failed toast, and no stock check is asked.
            ScanManager.getInstance().deliverScan(picking, "");
            waitFor(() -> picking.getString(R.string.saomiaoshibaiqingchongshi).equals(ShadowToast.getTextOfLatestToast()));
            assertNull(server.lastRequest("GET", "/KWSPGLB/KCJY"));

            // the goods code alone is half of a UCC pair: the batch part is asked for
            ScanManager.getInstance().deliverScan(picking, "*6901234567892*");
            waitFor(() -> picking.getString(R.string.pleaseInputUCCSubCode).equals(ShadowToast.getTextOfLatestToast()));
            assertNull(server.lastRequest("GET", "/KWSPGLB/KCJY"));

            // A full pair, goods code (01) plus batch (10), is sent. The check asks with bin 4 and
            // with order 9, the DDB's GUID.
            ScanManager.getInstance().deliverScan(picking, "(01)06901234567892(10)PH9");
            waitFor(() -> "该商品不在本次拣货单内".equals(ShadowToast.getTextOfLatestToast()));
            StubServer.Recorded asked = server.lastRequest("GET", "/KWSPGLB/KCJY");
            assertEquals("4", asked.param("KWID"));
            assertEquals("9", asked.param("DDID"));
            // Containment holds whether the query carries the 14 digits 06901234567892 or the 13
            // without the leading zero. Passing the query as the message prints it on failure.
            assertTrue(asked.query, asked.query.contains("6901234567892"));
        } finally {
            ScanManager.getInstance().setDevicePresent(false);
        }
    }

    /**
     * Picking for stock-up outbound (module 10013), opened with the order and its allocation: the
     * suggested row's picked quantity shows, but cannot be typed over.
     */
    @Test
    public void stockUpOutboundPickingShowsItsQuantitiesReadOnly() throws Exception {
        // One suggested row for goods 5 in bin 4, with SXSL 2 and ZCSL 2.
        GTYW015 picking = openPicking("10013", map(
                "CKID", 3, "KWID", 4, "KWMC", "A-01", "SPID", 5, "SPBH", "SP-5", "SPPHID", 6, "SPPH", "PH-6",
                "SXSL", 2, "KCSL", 8, "ZCSL", 2));
        ListView rows = picking.findViewById(R.id.lv_content);
        // The row is rendered straight from the adapter. The first child of its ly_copyItem holds
        // the quantity box et_yj.
        View row = rows.getAdapter().getView(0, null, rows);
        View quantity = ((android.view.ViewGroup) row.findViewById(R.id.ly_copyItem)).getChildAt(0).findViewById(R.id.et_yj);
        // The box shows 2 and is disabled, so it cannot be typed over.
        assertEquals("2", ((TextView) quantity).getText().toString());
        assertFalse(quantity.isEnabled());
    }

    /**
     * Picking for transfer outbound (module 10193), opened with the order and its allocation: with
     * every row picked, the next button goes on to the transfer outbound order.
     */
    @Test
    public void transferOutboundPickingGoesOnToTheTransferOrderOncePicked() throws Exception {
        GTYW015 picking = openPicking("10193", map(
                "CKID", 3, "KWID", 4, "KWMC", "A-01", "SPID", 5, "SPBH", "SP-5", "SPPHID", 6, "SPPH", "PH-6",
                "SXSL", 2, "KCSL", 8, "ZCSL", 2));
        BaseNavigationView nav = picking.findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        // The right-hand button's start is read from the queue of started activities, and it must
        // be TBCK002.
        tap(nav.getBtnRight());
        Intent next = shadowOf(picking).getNextStartedActivity();
        assertEquals(new android.content.ComponentName(picking, TBCK002.class), next.getComponent());
    }

    /**
     * Picking for surgery (module 10016): tapping a picked row's batch number lists the bin's other
     * batches on the wheel, and the picking list keeps just its own row, so the next button goes on.
     */
    @Test
    public void aRowsBatchNumberListsTheOtherBatchesAndLeavesThePickingListAsItWas() throws Exception {
        // The FZBH request answers with two other batches of goods 5, PH-8 and PH-9.
        server.seed("GET", "/FZBH", map("SPCCB", Arrays.asList(map("SPID", 5, "SPPH", "PH-8"), map("SPID", 5, "SPPH", "PH-9"))));
        GTYW015 picking = openPicking("10016", map(
                "CKID", 3, "KWID", 4, "KWMC", "A-01", "SPID", 5, "SPBH", "SP-5", "SPPHID", 6, "SPPH", "PH-6",
                "YXQZ", 1767225600000L, "SXSL", 2, "KCSL", 8, "ZCSL", 2));
        ListView rows = picking.findViewById(R.id.lv_content);
        // A ListView only has child views after layout, so the window is drawn before row 0 is
        // read.
        drawOnPhone(picking.getWindow().getDecorView());
        android.view.ViewGroup copies = rows.getChildAt(0).findViewById(R.id.ly_copyItem);
        tap(copies.getChildAt(0).findViewById(R.id.tv_ph));
        // A lambda may only read effectively final locals, so the started intent is caught in a
        // one-element array that the lambda writes into.
        org.robolectric.shadows.ShadowActivity.IntentForResult[] asked = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        waitFor(() -> (asked[0] = shadowOf(picking).getNextStartedActivityForResult()) != null);
        // The wheel screen is built from the very intent the picking screen started. It must list
        // the placeholder string, then PH-8 and PH-9.
        com.ixrirex.firstgrid.ui.FuZhiBenHangWheelView wheel = Robolectric.buildActivity(
                com.ixrirex.firstgrid.ui.FuZhiBenHangWheelView.class, asked[0].intent).setup().get();
        assertEquals(wheel.getString(R.string.qingchupihao) + " PH-8 PH-9", texts(wheel.findViewById(R.id.wheelView)).trim());
        // the wheel's start is also in the queue of started screens
        while (shadowOf(picking).getNextStartedActivity() != null) continue;
        BaseNavigationView nav = picking.findViewById(com.ixrirex.firstgrid_android.R.id.uinavigationView);
        // With the queue drained, the right-hand button's start is the next one read, and it must
        // be SSPH002.
        tap(nav.getBtnRight());
        Intent next = shadowOf(picking).getNextStartedActivity();
        assertEquals(new android.content.ComponentName(picking, com.ixrirex.firstgrid.activity.ssph.SSPH002.class), next.getComponent());
    }

    /**
     * Picking for surgery (module 10016): eleven digits typed on the app's keyboard into a row's
     * quantity leave the nine a quantity can hold, and the screen stays.
     */
    @Test
    public void elevenDigitsTypedIntoAPickedQuantityKeepNineAndTheScreenStays() throws Exception {
        // The same row as in the surgery case above, but with ZCSL 0.
        GTYW015 picking = openPicking("10016", map(
                "CKID", 3, "KWID", 4, "KWMC", "A-01", "SPID", 5, "SPBH", "SP-5", "SPPHID", 6, "SPPH", "PH-6",
                "YXQZ", 1767225600000L, "SXSL", 2, "KCSL", 8, "ZCSL", 0));
        ListView rows = picking.findViewById(R.id.lv_content);
        drawOnPhone(picking.getWindow().getDecorView());
        android.view.ViewGroup copies = rows.getChildAt(0).findViewById(R.id.ly_copyItem);
        // Touching the quantity box brings up the app's own KeyboardView. The window is drawn
        // again so the keyboard is laid out and its keys have positions.
        touch(copies.getChildAt(0).findViewById(R.id.et_yj));
        drawOnPhone(picking.getWindow().getDecorView());
        android.inputmethodservice.KeyboardView keyboard = picking.findViewById(R.id.keyboard_view);
        waitFor(keyboard::isShown);
        EditText quantity = ((android.view.ViewGroup) rows.getChildAt(0).findViewById(R.id.ly_copyItem)).getChildAt(0).findViewById(R.id.et_yj);
        // The eleven digits 12345678901 are pressed, and only the first nine, 123456789, stay in
        // the box.
        pressKeys(keyboard, "12345678901");
        assertEquals("123456789", quantity.getText().toString());
        assertFalse(picking.isFinishing());
    }

    /**
     * GTYW015 opened for the module as its picking step opens it, with the order (9) and its
     * allocation (77) over the suggested rows given, two of goods 5 wanted; its list loaded.
     */
    private GTYW015 openPicking(String module, Object... suggested) throws Exception {
        // The module goes into preferences first, because the screen is opened after it.
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstGridSettings", 0).edit()
                .putString("YWMKID", module).apply();
        // Seeds the suggestion reply. The rows passed in become the JHTJDB list in order, next to
        // an XTFPMXB allocation wanting 2 of goods 5.
        server.seed("GET", "/DDB/FPDB/suggest", map("JHTJDB", Arrays.asList(suggested),
                "XTFPMXB", Collections.singletonList(map("SPID", 5, "YJSL", 2))));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GTYW015.class)
                .putExtra("DDID", "9").putExtra("FPDID", "77").putExtra("ypt_flag", false);
        GTYW015 picking = Robolectric.buildActivity(GTYW015.class, open).setup().get();
        ListView rows = picking.findViewById(R.id.lv_content);
        // Returns once the adapter is set, so callers can read rows straight away.
        waitFor(() -> rows.getAdapter() != null);
        return picking;
    }

    /** A finger on each of the keyboard's keys in turn, at the key's middle. */
    private static void pressKeys(android.inputmethodservice.KeyboardView keyboard, String keys) {
        // For each character, every key whose first code equals the character's value is pressed.
        // A character with no key is skipped, and several matching keys are each pressed.
        for (char c : keys.toCharArray()) {
            for (android.inputmethodservice.Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
                if (key.codes[0] != c) continue;
                // Key positions are relative to the keyboard's content, so padding is added. A key
                // at x 0 and 100 wide, under 10 of left padding, is hit at x 60.
                float x = keyboard.getPaddingLeft() + key.x + key.width / 2f, y = keyboard.getPaddingTop() + key.y + key.height / 2f;
                long now = android.os.SystemClock.uptimeMillis();
                // A down and an up at the same point, 50 ms apart, make one tap on that key.
                keyboard.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                keyboard.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /**
     * Picking by scan over two bins, with the hand scanner: a scanned goods code is checked against
     * the bin being picked, the first one shown.
     */
    @Test
    public void aScannedGoodsCodeIsCheckedAgainstTheBinBeingPicked() throws Exception {
        // Two rows sit in two bins, A-01 (KWID 4) first, and the screen shows the first bin.
        server.seed("GET", "/KWSPGLB/KCJY", map("msg", "该商品不在本次拣货单内"));
        ScanManager.getInstance().setDevicePresent(true);
        try {
            GTYW015 picking = openPicking("10016",
                    map("CKID", 3, "KWID", 4, "KWMC", "A-01", "SPID", 5, "SPBH", "SP-5", "SPPHID", 6, "SPPH", "PH-6", "SXSL", 2, "KCSL", 8),
                    map("CKID", 3, "KWID", 7, "KWMC", "B-02", "SPID", 8, "SPBH", "SP-8", "SPPHID", 9, "SPPH", "PH-9", "SXSL", 1, "KCSL", 5));
            assertEquals("A-01", text(picking, R.id.tv_kw));

            // The check must go out for the bin shown, KWID 4, not the second bin's KWID 7.
            ScanManager.getInstance().deliverScan(picking, "(01)06901234567892(10)PH9");
            android.widget.ProgressBar progress = picking.findViewById(R.id.pgb_scanProgress);
            // Waits for both the recorded check and the progress bar at 100 before reading the
            // request.
            waitFor(() -> server.lastRequest("GET", "/KWSPGLB/KCJY") != null && progress.getProgress() == 100);
            assertEquals("4", server.lastRequest("GET", "/KWSPGLB/KCJY").param("KWID"));
        } finally {
            ScanManager.getInstance().setDevicePresent(false);
        }
    }

    /** Warehouse picking, one tree level per screen: enabled sub-warehouses, a search, the next level. */
    @Test
    public void aWarehouseLevelListsEnabledEntriesFiltersAndOpensTheNextLevel() throws Exception {
        // Warehouse 3 has three sub-warehouses, two with ZTBS E and one with ZTBS D. The list
        // leaves out the D entry, so it shows 2 rows. Entry 31 has one sub-entry of its own.
        server.seed("GET", "/CKB/3/CKB", map("CKB", Arrays.asList(map("GUID", 31, "CKMC", "North store", "ZTBS", "E"),
                map("GUID", 32, "CKMC", "Closed store", "ZTBS", "D"), map("GUID", 33, "CKMC", "South store", "ZTBS", "E"))));
        server.seed("GET", "/CKB/31/CKB", map("CKB", Collections.singletonList(map("GUID", 311, "CKMC", "Shelf room", "ZTBS", "E"))));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GTYW001.class)
                .putExtra("cangKuID", "3").putExtra("strName", "Main");
        GTYW001 level = Robolectric.buildActivity(GTYW001.class, open).setup().get();
        android.support.v7.widget.RecyclerView entries = level.findViewById(R.id.recycler_view);
        waitFor(() -> entries.getAdapter() != null && entries.getAdapter().getItemCount() == 2);

        ((EditText) level.findViewById(R.id.et_search)).setText("north");
        // Filtering with lower-case "north" keeps just North store, so the match ignores case.
        assertEquals(1, entries.getAdapter().getItemCount());
        waitFor(() -> entries.findViewHolderForAdapterPosition(0) != null);
        // each entry shows its mark, and the strip under the list says what is being chosen
        drawOnPhone(level.getWindow().getDecorView());
        assertNotNull(((android.widget.ImageView) entries.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_select)).getDrawable());
        View hint = findText(level.getWindow().getDecorView(), "请选择商品存放的库位");
        assertTrue(hint != null && hint.isShown() && hint.getHeight() > 0);
        // Tapping the entry opens the same screen one level down.
        entries.findViewHolderForAdapterPosition(0).itemView.performClick();

        waitFor(() -> shadowOf(level).peekNextStartedActivity() != null);
        Intent next = shadowOf(level).getNextStartedActivity();
        assertEquals(GTYW001.class.getName(), next.getComponent().getClassName());
        // The next level gets the entry's GUID 31 and its name joined to the parent's as
        // Main-North store. It also gets the section path so far: a first fixed label, then North
        // store.
        assertEquals("31", next.getStringExtra("cangKuID"));
        assertEquals("Main-North store", next.getStringExtra("strName"));
        assertEquals(Arrays.asList("总仓", "North store"), next.getStringArrayListExtra("sectionList"));
    }

    /** Picking @ members of the company, opened as a module's remark row opens it (several at once). */
    @Test
    public void contactsArePickedAndThePreviousPickStays() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstGridSettings", 0).edit()
                .putBoolean("isNeverShowAtWhoGuide", true).apply();
        // Three colleagues are seeded. 102 comes in already picked through arrSelectData, marked
        // with its image name.
        server.seed("GET", "/ZZJGB/7/YHB", map("YHB", Arrays.asList(map("GUID", 101, "YHXM", "Wang"),
                map("GUID", 102, "YHXM", "Li"), map("GUID", 103, "YHXM", "Zhao"))));
        YHB picked = new YHB();
        picked.setGUID(102L);
        picked.setImgName("btn_dlzc_ygx");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GTYW002.class)
                .putExtra("isOnlyBengongsi", true).putExtra("isOneSelect", false)
                .putExtra("strTitleValue", "@").putExtra("arrSelectData", new ArrayList<>(Collections.singletonList(picked)));
        GTYW002 contacts = Robolectric.buildActivity(GTYW002.class, open).setup().get();
        ListView list = contacts.findViewById(R.id.gtyw002_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
        hintedSearch(contacts);

        // Picks position 2, which is 103, passing a null view. The title button's text then counts
        // 2 picks, the earlier one included.
        list.performItemClick(null, 2, 2);
        BaseNavigationView nav = contacts.findViewById(R.id.navigationView);
        assertTrue(nav.getBtnRight().getText().toString(), nav.getBtnRight().getText().toString().contains("2"));
        nav.getBtnRight().performClick();

        // Both picks go back in list order, 102 then 103, under "data" with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(contacts).getResultCode());
        @SuppressWarnings("unchecked")
        List<YHB> chosen = (List<YHB>) shadowOf(contacts).getResultIntent().getSerializableExtra("data");
        List<String> names = new ArrayList<>();
        for (YHB y : chosen) names.add(y.getYHXM());
        assertEquals(Arrays.asList("Li", "Zhao"), names);
    }

    /**
     * Stock-in confirmation for a transfer inbound (module 10194): the confirm dialog's sure
     * button generates the document with the counted goods and goes back to the transfer list.
     */
    @Test
    public void confirmingTheStockInGeneratesTheDocument() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstGridSettings", 0).edit()
                .putString("YWMKID", "10194").apply();
        // The document POST answers with an empty object, which is enough for the screen to go on.
        server.seed("POST", "/CRKDB/RKD", map());
        DDB order = new DDB();
        order.setGUID(BigInteger.valueOf(9));
        order.setDDLX("1");
        order.setSHJXSMC("Acme Supply");
        // The order wanted 4 of goods 5 (DGSL), and the location row in bin 4 counted 3 (SPCount).
        // The goods row shows these as 4 and 3.
        CRKMXB ordered = new CRKMXB();
        ordered.setSPID(BigInteger.valueOf(5));
        ordered.setSPMC("Plate");
        ordered.setDGSL(4L);
        SPDetailProperty property = new SPDetailProperty();
        SPDetail goods = new SPDetail();
        goods.setSPID(BigInteger.valueOf(5));
        goods.setSPBH("SP-5");
        goods.setSPPH("PH-6");
        goods.setSPCount(3);
        goods.setSPDetailProperty(new ArrayList<>(Collections.singletonList(property)));
        RKModel location = new RKModel();
        location.setKWID(BigInteger.valueOf(4));
        location.setKWMC("A-01");
        location.setSPDetail(new ArrayList<>(Collections.singletonList(goods)));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GTYW004.class)
                .putExtra("DDB", order).putExtra("WLDH", "SF1001")
                .putExtra("listCRKMXB", new ArrayList<>(Collections.singletonList(ordered)))
                .putExtra("listRKDetail", new ArrayList<>(Collections.singletonList(location)));
        // The supplier line comes from the order's SHJXSMC.
        GTYW004 confirm = Robolectric.buildActivity(GTYW004.class, open).setup().get();
        assertEquals("Acme Supply", text(confirm, R.id.tv_gys));
        // the first row's box asks for the other system's order number
        drawOnPhone(confirm.getWindow().getDecorView());
        EditText other = confirm.findViewById(R.id.tv_out_input_order_value);
        assertEquals("请输入其他系统的单号", other.getHint().toString());
        tap(other);
        // the goods row: each count beside its label
        assertEquals(confirm.getString(R.string.dgs) + " 4 " + confirm.getString(R.string.this_stock_in_quantity_label) + " 3 ",
                texts((View) confirm.findViewById(R.id.tv_dgzs).getParent()));

        tap(((BaseNavigationView) confirm.findViewById(R.id.uinavigationView)).getBtnRight());
        // The right-hand button opens a dialog fragment tagged "100", and its right-hand button
        // sends the document.
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                confirm.getSupportFragmentManager().findFragmentByTag("100");
        tap(dialog.getDialog().findViewById(R.id.btnRight));

        // Once the document is sent, the screen starts TBRK001.
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals(TBRK001.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        JsonObject sent = server.lastRequest("POST", "/CRKDB/RKD").data.getAsJsonObject();
        // The document is sent with DDLX 7 although the order's DDLX is 1. It carries the waybill
        // from WLDH, and its detail's SL is the counted 3.
        assertEquals("7", sent.getAsJsonObject("CRKDB").get("DDLX").getAsString());
        assertEquals("SF1001", sent.getAsJsonObject("CRKDB").get("WLDH").getAsString());
        assertEquals(3, sent.getAsJsonArray("CRKMXB").get(0).getAsJsonObject().get("SL").getAsInt());
    }

    /**
     * Picking by camera (no hand scanner): the device reports the preview surface, the camera
     * hands in a frame showing a code, and the decoded code reaches the same check as a scan.
     */
    @Test
    public void aCodeSeenByTheCameraIsCheckedLikeAScan() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstGridSettings", 0).edit()
                .putString("YWMKID", "10016").apply();
        server.seed("GET", "/user/customizedFeatureSet", map("customizedSet", new ArrayList<>()));
        server.seed("GET", "/DDB/FPDB/suggest", map("JHTJDB", Collections.singletonList(map(
                "CKID", 3, "CKMC", "Main", "KWID", 4, "KWMC", "A-01", "KWLJ", "Main-A-01", "SPID", 5,
                "SPBH", "SP-5", "SPMC", "Plate", "SPPHID", 6, "SPPH", "PH-6", "SL", 2, "KCSL", 8))));
        server.seed("GET", "/KWSPGLB/KCJY", map("msg", "该商品不在本次拣货单内"));
        DDB order = new DDB();
        order.setGUID(BigInteger.valueOf(9));
        order.setDDLX("1");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GTYW017.class)
                .putExtra("DDB", order).putExtra("FPDID", "77").putExtra("ypt_flag", false);
        GTYW017 picking = Robolectric.buildActivity(GTYW017.class, open).setup().get();
        android.support.v7.widget.RecyclerView rows = picking.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null);

        // No real surface is created in the test, so surfaceCreated is called by hand; afterwards
        // the screen's CameraManager holds an opened Camera.
        android.view.SurfaceView surface = picking.findViewById(R.id.view_cameraArea);
        picking.surfaceCreated(surface.getHolder());
        CameraManager cameraManager = picking.getCameraManager();
        // The Camera sits in CameraManager's private field "camera", which is read by reflection
        // so its shadow can be reached.
        java.lang.reflect.Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        android.hardware.Camera camera = (android.hardware.Camera) field.get(cameraManager);
        // The frame is built at the camera's preview size, so its layout matches what the preview
        // callback decodes.
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        // Feeding the frame through the shadow runs the preview callback as if the sensor had
        // produced it. The QR holds the same pair as the hand-scanner test.
        shadowOf(camera).invokePreviewCallback(frameShowing("(01)06901234567892(10)PH9", size.width, size.height,
                cameraManager.getFramingRect(), picking.getResources().getDisplayMetrics()));

        waitFor(() -> server.lastRequest("GET", "/KWSPGLB/KCJY") != null
                && "该商品不在本次拣货单内".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4", server.lastRequest("GET", "/KWSPGLB/KCJY").param("KWID"));

        // typing the code by hand: the box says what goes in it
        tap(picking.findViewById(R.id.btn_changeToHandMovement));
        android.widget.EditText code = picking.findViewById(R.id.edit_code);
        assertEquals(picking.getString(R.string.input_barcode), code.getHint().toString());
        tap(code);
    }

    /** Picking opened while the camera is not allowed: the order's picking is given up and the screen closes. */
    @Test
    public void pickingWithoutTheCameraGivesUpTheOrderAndCloses() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstGridSettings", 0).edit()
                .putString("YWMKID", "10016").apply();
        DDB order = new DDB();
        order.setGUID(BigInteger.valueOf(9));
        order.setDDLX("1");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GTYW017.class)
                .putExtra("DDB", order).putExtra("FPDID", "77").putExtra("ypt_flag", false);
        GTYW017 picking = Robolectric.buildActivity(GTYW017.class, open).setup().get();
        // With CAMERA denied, the screen closes and reports CANCEL_PICKING_PAGE for order 9
        // through /mc/userAction.
        waitFor(picking::isFinishing);
        StubServer.Recorded cancel = server.lastRequest("POST", "/mc/userAction");
        assertEquals("CANCEL_PICKING_PAGE", cancel.data.getAsJsonObject().get("action").getAsString());
        assertEquals(9, cancel.data.getAsJsonObject().getAsJsonObject("payload").get("orderId").getAsInt());
    }

    /**
     * A landscape NV21 preview frame (as the sensor delivers it) whose upright picture shows the
     * text as a QR code in the middle of the scan frame (given in view coordinates).
     */
    private static byte[] frameShowing(String text, int width, int height, android.graphics.Rect scanFrame,
                                       android.util.DisplayMetrics view) throws Exception {
        // The sensor frame is landscape, and the upright picture is the frame turned a quarter
        // turn. The upright width is therefore the frame's height, and the upright height its
        // width.
        int uprightW = height;
        int uprightH = width;
        // The scan frame is scaled from view pixels to upright pixels with truncating integer
        // division. With a 1080-wide view and a 480-wide upright picture, a left of 270 becomes
        // 120.
        int left = scanFrame.left * uprightW / view.widthPixels;
        int right = scanFrame.right * uprightW / view.widthPixels;
        int top = scanFrame.top * uprightH / view.heightPixels;
        int bottom = scanFrame.bottom * uprightH / view.heightPixels;
        // The code takes 90 percent of the smaller side of the mapped frame, leaving a margin
        // inside it.
        int side = Math.min(right - left, bottom - top) * 9 / 10;
        com.google.zxing.common.BitMatrix qr = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, side, side);
        // Top-left corner that centres the square code in the mapped frame.
        int x0 = (left + right - side) / 2;
        int y0 = (top + bottom - side) / 2;
        // NV21 holds a luma plane of width × height bytes followed by interleaved chroma of half
        // that, hence 3/2; 640 × 480 gives 460800. Filling with 0xFF first sets the chroma bytes,
        // and only luma is written below.
        byte[] data = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(data, (byte) 0xFF);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Sensor pixel (x, y) is upright pixel (height − 1 − y, x), a clockwise quarter
                // turn. With height 480, sensor (0, 0) lands at upright (479, 0), the top-right
                // corner.
                int ux = height - 1 - y;
                int uy = x;
                // A pixel is dark only inside the square where the QR matrix is set; every other
                // pixel is white luma 0xFF.
                boolean dark = ux >= x0 && ux < x0 + side && uy >= y0 && uy < y0 + side && qr.get(ux - x0, uy - y0);
                data[x + y * width] = dark ? 0 : (byte) 0xFF;
            }
        }
        return data;
    }

    /**
     * Builds a picked bin entry: bin KWID holding one item model. The model's JHTJDB row names the
     * bin path, goods and batch, and its YJSL is the quantity picked.
     */
    private static GTYW017ItemDetail picked(long kwid, String kwlj, long spid, String spbh, long spphid, long yjsl) {
        JHTJDB row = new JHTJDB();
        row.setKWID(BigInteger.valueOf(kwid));
        row.setKWLJ(kwlj);
        row.setSPID(BigInteger.valueOf(spid));
        row.setSPBH(spbh);
        row.setSPPHID(BigInteger.valueOf(spphid));
        GTYW017ItemModel model = new GTYW017ItemModel();
        model.setJHTJDB(row);
        model.setYJSL(yjsl);
        GTYW017ItemDetail detail = new GTYW017ItemDetail();
        detail.setKWID(BigInteger.valueOf(kwid));
        detail.setDetail(new ArrayList<>(Collections.singletonList(model)));
        return detail;
    }

    /** The picking record of this session, opened as SSPH002's record row opens it. */
    @Test
    public void thisSessionsPickingRecordSumsPicksOfABatchAndLeavesOutUnpickedRows() throws Exception {
        DDB order = new DDB();
        order.setCKCKMC("Main warehouse");
        CRKMXB summary = new CRKMXB();
        summary.setSPBH("SP-5");
        summary.setSPMC("Plate");
        // Two picks of goods 5, batch 6, in bin 4 (2 and 1), and one pick of goods 7 with 0
        // picked.
        ArrayList<GTYW017ItemDetail> picks = new ArrayList<>(Arrays.asList(picked(4, "Main-A-01", 5, "SP-5", 6, 2),
                picked(4, "Main-A-01", 5, "SP-5", 6, 1), picked(8, "Main-B-02", 7, "SP-7", 9, 0)));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GTYW010_1.class)
                .putExtra("ddborderDeatilModel", order).putExtra("arrAllJHTJDB", picks)
                .putExtra("arrChuKuDanHuiZongList", new ArrayList<>(Collections.singletonList(summary)));
        GTYW010_1 record = Robolectric.buildActivity(GTYW010_1.class, open).setup().get();
        ListView list = record.findViewById(R.id.gtyw010_listView);

        // Four rows: three header rows, then one goods row, because the 0 pick is left out.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Main warehouse", value(list, 0));
        // No extra carries the operator name here, yet row 2 shows Tester.
        assertEquals("Tester", value(list, 2));
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("Plate", ((TextView) row.findViewById(R.id.tv_spmc)).getText().toString());
        // The two picks of the same batch are summed, 2 + 1, and shown as x3. The name comes from
        // the summary entry for SP-5.
        assertEquals("x3", ((TextView) row.findViewById(R.id.tv_sl)).getText().toString());
    }

    /**
     * Opens GTYW021 for goods 5, batch 6, with 2 recovered (BCHSSL) and 1 used (BCSYSL), each with
     * its own list of batches.
     */
    private static Intent recoveredAndUsed(ArrayList<SterilizationNumber> recovered, ArrayList<SterilizationNumber> used) {
        return new Intent(RuntimeEnvironment.getApplication(), GTYW021.class)
                .putExtra("DDLX", "1").putExtra("SPID", "5").putExtra("SPBH", "SP-5").putExtra("SPPHID", "6")
                .putExtra("SPPH", "PH-6").putExtra("BCHSSL", 2).putExtra("sterilization_bchs", recovered)
                .putExtra("BCSYSL", 1).putExtra("sterilization_bcsy", used);
    }

    /** Batches recovered and used after surgery, in two tabs, opened as SHHS004's goods row opens them. */
    @Test
    public void recoveredAndUsedBatchesGoBackOnlyWhenBothAreCovered() throws Exception {
        GTYW021 tabs = Robolectric.buildActivity(GTYW021.class, recoveredAndUsed(
                new ArrayList<>(Collections.singletonList(batch("MJ-1", 2))),
                new ArrayList<>(Collections.singletonList(batch("MJ-2", 1))))).setup().get();
        // Idling the main looper lets the tab fragments attach before their adapters are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, tabs.getFragments().get(0).getAdapter().getItemCount());
        // Recovered is 2 against 2 and used is 1 against 1. Both are covered, so both lists go
        // back under their own extras with RESULT_OK.
        tap(((BaseNavigationViewNew) tabs.findViewById(R.id.navigationView)).getBtnRight());
        assertEquals(Activity.RESULT_OK, shadowOf(tabs).getResultCode());
        Intent result = shadowOf(tabs).getResultIntent();
        @SuppressWarnings("unchecked")
        List<SterilizationNumber> recovered = (List<SterilizationNumber>) result.getSerializableExtra("sterilization_bchs");
        @SuppressWarnings("unchecked")
        List<SterilizationNumber> used = (List<SterilizationNumber>) result.getSerializableExtra("sterilization_bcsy");
        assertEquals("MJ-1", recovered.get(0).getNumber());
        assertEquals("MJ-2", used.get(0).getNumber());

        // With no used batches, 0 falls short of the 1 used, so submitting shows the mismatch
        // toast and the screen stays.
        GTYW021 noneUsed = Robolectric.buildActivity(GTYW021.class, recoveredAndUsed(
                new ArrayList<>(Collections.singletonList(batch("MJ-1", 2))), new ArrayList<>())).setup().get();
        ((BaseNavigationViewNew) noneUsed.findViewById(R.id.navigationView)).getBtnRight().performClick();
        assertEquals("灭菌批号总数量与商品批号数量不一致，请修改后提交", ShadowToast.getTextOfLatestToast());
        assertFalse(noneUsed.isFinishing());
    }

    /** Recovered batches adding up to more than the recovered quantity do not go back either. */
    @Test
    public void recoveredBatchesAboveTheRecoveredQuantityDoNotGoBack() throws Exception {
        // A recovered total of 3 against a recovered quantity of 2 is refused the same way, even
        // though the used side matches.
        GTYW021 tabs = Robolectric.buildActivity(GTYW021.class, recoveredAndUsed(
                new ArrayList<>(Collections.singletonList(batch("MJ-1", 3))),
                new ArrayList<>(Collections.singletonList(batch("MJ-2", 1))))).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(((BaseNavigationViewNew) tabs.findViewById(R.id.navigationView)).getBtnRight());
        assertEquals("灭菌批号总数量与商品批号数量不一致，请修改后提交", ShadowToast.getTextOfLatestToast());
        assertFalse(tabs.isFinishing());
    }

    /**
     * The waybill scan SHHS003 and WLFH003 open: a code the camera sees, or the hand scanner
     * reads, goes back as the logistics number (result 193, "WLDH"); an empty read is refused.
     */
    @Test
    public void aWaybillNumberIsScannedByCameraOrHandScanner() throws Exception {
        // Opened with no extras, and the camera path is driven as in the picking test.
        GTYW006 camera = Robolectric.buildActivity(GTYW006.class).setup().get();
        android.view.SurfaceView surface = camera.findViewById(R.id.view_cameraArea);
        camera.surfaceCreated(surface.getHolder());
        CameraManager cameraManager = camera.getCameraManager();
        java.lang.reflect.Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        android.hardware.Camera device = (android.hardware.Camera) field.get(cameraManager);
        android.hardware.Camera.Size size = device.getParameters().getPreviewSize();
        shadowOf(device).invokePreviewCallback(frameShowing("SF1234567890", size.width, size.height,
                cameraManager.getFramingRect(), camera.getResources().getDisplayMetrics()));
        // A decoded code closes the screen at once with result 193, sending the code back as WLDH.
        waitFor(camera::isFinishing);
        assertEquals(193, shadowOf(camera).getResultCode());
        assertEquals("SF1234567890", shadowOf(camera).getResultIntent().getStringExtra("WLDH"));

        ScanManager.getInstance().setDevicePresent(true);
        try {
            GTYW006 scanner = Robolectric.buildActivity(GTYW006.class).setup().get();
            // With the hand scanner on, an empty read shows the scan-failed toast and the screen
            // stays.
            ScanManager.getInstance().deliverScan(scanner, "");
            waitFor(() -> scanner.getString(R.string.saomiaoshibaiqingchongshi).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(scanner.isFinishing());
            // The asterisks around the read are stripped, so *YT998877* goes back as YT998877.
            ScanManager.getInstance().deliverScan(scanner, "*YT998877*");
            waitFor(scanner::isFinishing);
            assertEquals("YT998877", shadowOf(scanner).getResultIntent().getStringExtra("WLDH"));
        } finally {
            ScanManager.getInstance().setDevicePresent(false);
        }
    }
}
