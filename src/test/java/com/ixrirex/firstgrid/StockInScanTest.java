package com.ixrirex.firstgrid;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixrirex.firstgrid.activity.bhrk.BHRK003;
import com.ixrirex.firstgrid.activity.gtyw.GTYW001;
import com.ixrirex.firstgrid.activity.gtyw.GTYW002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW004;
import com.ixrirex.firstgrid.activity.gtyw.UniqueCodeActivity;
import com.ixrirex.firstgrid.activity.gtyw.UniqueCodeRecord;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.KWB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPGLB;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.nlscan.android.scan.ScanManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stock-in screen (BHRK003) taking goods by the Newland hand scanner: a
 * scanned code of the order goes into the location being worked on (one chosen through GTYW001 in
 * scan mode) and the stock-in sent with the people told and the order's group chat created, a
 * code of no goods of the order is refused with its message, and the unique codes left by
 * UniqueCodeActivity (request 1216) are kept.
 */
@RunWith(RobolectricTestRunner.class)
public class StockInScanTest extends AppTestSupport {

    @Before
    public void signIn() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
        ScanManager.getInstance().setDevicePresent(true);
    }

    @After
    public void noScanner() {
        ScanManager.getInstance().setDevicePresent(false);
    }

    private static View row(ListView rows, int position) {
        return rows.getAdapter().getView(position, null, rows);
    }

    /** BHRK003 as GTYW001 opens it: order 801, its goods SP-5 (batch 55, 3 shipped, counted from 0 by scan), location A-01. */
    private ActivityController<BHRK003> openStockIn() {
        DDB order = new DDB();
        order.setGUID(BigInteger.valueOf(801));
        order.setDDLX("1");
        order.setRKCKID(BigInteger.valueOf(9));
        order.setRKCKMC("North store");
        order.setSHJXSID(BigInteger.valueOf(3));
        CRKMXB goods = new CRKMXB();
        goods.setSPID(BigInteger.valueOf(5));
        goods.setSPBH("SP-5");
        goods.setSPPHID(BigInteger.valueOf(55));
        goods.setSPPH("PH-55");
        goods.setSL(3L);
        KWB kwb = new KWB();
        kwb.setGUID(BigInteger.valueOf(44));
        kwb.setKWMC("A-01");
        kwb.setKWLX("1");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BHRK003.class)
                .putExtra("DDB", order).putExtra("CRKMXB", new ArrayList<>(Collections.singletonList(goods)))
                .putExtra("KWB", kwb).putExtra("strName", "North store-A-01").putExtra("WLDH", "WL-31");
        return Robolectric.buildActivity(BHRK003.class, open).setup();
    }

    /** The server's answer to a scan: goods of batch SPPHID, one piece, with a unique code if given. */
    private void seedScan(long spphid, String uniqueCode) {
        Map<String, Object> hit = map("SPID", 5, "SPPHID", spphid, "SL", 1);
        if (uniqueCode != null) hit.put("unique_code", map("code", uniqueCode, "codeType", "1", "qty", 1));
        server.seed("GET", "/CRKDB/CRKMXB/SPJY", map("KWSPGLB", hit));
    }

    @Test
    public void aScannedCodeGoesIntoTheChosenLocationAndTheStockInIsSent() throws Exception {
        ActivityController<BHRK003> controller = openStockIn();
        BHRK003 entry = controller.get();
        ListView rows = entry.findViewById(R.id.lv_content);

        // the location image opens GTYW001 in scan mode; the location it picks comes back to this screen
        drawOnPhone(rows.getRootView());
        tap(rows.getChildAt(0).findViewById(R.id.img_kw));
        Intent locations = shadowOf(entry).getNextStartedActivity();
        assertEquals(GTYW001.class.getName(), locations.getComponent().getClassName());
        assertTrue(locations.getBooleanExtra("isShaoMaoYeGuoLai", false));
        assertEquals("9", locations.getStringExtra("cangKuID"));
        KWB second = new KWB();
        second.setGUID(BigInteger.valueOf(45));
        second.setKWMC("A-02");
        second.setKWLX("1");
        second.setStrName("North store-A-02");
        controller.newIntent(new Intent(entry, BHRK003.class).putExtra("KWB", second));
        assertEquals(1, rows.getAdapter().getCount());

        seedScan(55, null);
        ScanManager.getInstance().deliverScan(entry, "SP*5&PH%1");
        waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals("801", server.lastRequest("GET", "/CRKDB/CRKMXB/SPJY").param("DDID"));
        View scanned = row(rows, 1);
        assertTrue(texts(scanned).contains("North store-A-02"));
        assertEquals("x1", ((TextView) scanned.findViewById(R.id.edt_sl)).getText().toString());

        server.seed("POST", "/CRKDB/RKD", map());
        tap(((BaseNavigationViewNew) entry.findViewById(R.id.uinavigationView)).getBtnRight());
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(GTYW004.class.getName(), next.getComponent().getClassName());
        server.refuse("GET", "/mc/order/801/conversationInfo", 1, "none");
        GTYW004 confirm = Robolectric.buildActivity(GTYW004.class, next).setup().get();

        // Li to be told, and the order's group chat (it has none yet) ticked to be created
        tap(confirm.findViewById(R.id.ll_who));
        Intent who = shadowOf(confirm).getNextStartedActivity();
        GTYW002 people = pickLiWithTheGroupChat(who);
        shadowOf(confirm).receiveResult(who, shadowOf(people).getResultCode(), shadowOf(people).getResultIntent());

        server.seed("POST", "/mc/createChat", map("id", 66));
        tap(((BaseNavigationView) confirm.findViewById(R.id.uinavigationView)).getBtnRight());
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                confirm.getSupportFragmentManager().findFragmentByTag("100");
        tap(dialog.getDialog().findViewById(R.id.btnRight));
        waitFor(() -> server.lastRequest("POST", "/CRKDB/RKD") != null);
        // Scans count from 0: only the scanned piece goes in, at the location it was scanned into.
        JsonArray lines = server.lastRequest("POST", "/CRKDB/RKD").data.getAsJsonObject().getAsJsonArray("CRKMXB");
        assertEquals(1, lines.size());
        JsonObject added = lines.get(0).getAsJsonObject();
        assertEquals(45, added.get("KWID").getAsInt());
        assertEquals(1, added.get("SL").getAsInt());
        waitFor(() -> server.lastRequest("POST", "/mc/createChat") != null);
        assertEquals("801", server.lastRequest("POST", "/mc/createChat").data.getAsJsonObject().get("orderId").getAsString());
    }

    /** A code of goods not on the order, and a code the server finds nothing for, are refused with their messages. */
    @Test
    public void aCodeMatchingNothingIsRefusedWithItsMessage() throws Exception {
        BHRK003 entry = openStockIn().get();
        ListView rows = entry.findViewById(R.id.lv_content);

        seedScan(99, null);
        ScanManager.getInstance().deliverScan(entry, "SP*9&PH%1");
        waitFor(() -> entry.getString(R.string.goods_code_not_in_this_operate).equals(ShadowToast.getTextOfLatestToast()));

        server.seed("GET", "/CRKDB/CRKMXB/SPJY", map("msg", "未找到该条码对应的商品"));
        ScanManager.getInstance().deliverScan(entry, "SP*8&PH%1");
        waitFor(() -> "未找到该条码对应的商品".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("x0", ((TextView) row(rows, 0).findViewById(R.id.edt_sl)).getText().toString());
    }

    /** Scanned unique codes show on their line; the codes UniqueCodeActivity leaves are kept, a deleted one takes its piece off. */
    @Test
    @SuppressWarnings("unchecked")
    public void theUniqueCodesLeftByTheCodeListAreKept() throws Exception {
        BHRK003 entry = openStockIn().get();
        ListView rows = entry.findViewById(R.id.lv_content);
        seedScan(55, "UC-1");
        ScanManager.getInstance().deliverScan(entry, "SP*5&PH%1");
        waitFor(() -> "x1".equals(((TextView) row(rows, 0).findViewById(R.id.tv_SL_Show)).getText().toString()));
        seedScan(55, "UC-2");
        ScanManager.getInstance().deliverScan(entry, "SP*5&PH%2");
        waitFor(() -> "x2".equals(((TextView) row(rows, 0).findViewById(R.id.tv_SL_Show)).getText().toString()));
        assertEquals("UC-1, UC-2", ((TextView) row(rows, 0).findViewById(R.id.tv_unique_code_record)).getText().toString());

        row(rows, 0).findViewById(R.id.tv_unique_code_record).performClick();
        ShadowActivity.IntentForResult list = shadowOf(entry).getNextStartedActivityForResult();
        assertEquals(UniqueCodeActivity.class.getName(), list.intent.getComponent().getClassName());
        assertEquals(1216, list.requestCode);
        ArrayList<UniqueCodeRecord> records = (ArrayList<UniqueCodeRecord>) list.intent.getSerializableExtra("unique_code_record");
        assertEquals(2, records.size());

        // UC-2 deleted there: UC-1 comes back
        ArrayList<UniqueCodeRecord> kept = new ArrayList<>(Collections.singletonList(records.get(0)));
        shadowOf(entry).receiveResult(list.intent, Activity.RESULT_OK, new Intent().putExtra("result", kept));
        View line = row(rows, 0);
        assertEquals("UC-1", ((TextView) line.findViewById(R.id.tv_unique_code_record)).getText().toString());
        assertEquals("x1", ((TextView) line.findViewById(R.id.tv_SL_Show)).getText().toString());

        // every code deleted: no "result" at all
        shadowOf(entry).receiveResult(list.intent, Activity.RESULT_OK, new Intent());
        line = row(rows, 0);
        assertEquals(View.VISIBLE, line.findViewById(R.id.layout_edit).getVisibility());
        assertEquals("x0", ((TextView) line.findViewById(R.id.edt_sl)).getText().toString());
        assertFalse(texts(line).contains("UC-1"));
    }

    /** A right-to-left swipe on a goods row shows 删除; 删除 asks 是否要撤销？, 取消 keeps the row and 确定 removes it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSwipedGoodsRowIsUndoneOnlyOnConfirm() throws Exception {
        BHRK003 entry = openStockIn().get();
        ListView rows = entry.findViewById(R.id.lv_content);
        for (int button : new int[]{R.id.btnLeft, R.id.btnRight}) {
            drawOnPhone(rows.getRootView());
            View item = rows.getChildAt(0).findViewById(R.id.ly_item);
            int y = item.getTop() + rows.getChildAt(0).getTop() + item.getHeight() / 2;
            long t = android.os.SystemClock.uptimeMillis();
            rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 900, y, 0));
            for (int x = 850; x >= 300; x -= 50) {
                rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t += 10, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
            }
            rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_UP, 300, y, 0));
            tap(item.findViewById(R.id.btn_delete));
            android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                    entry.getSupportFragmentManager().findFragmentByTag("DelWarning");
            assertTrue(texts(dialog.getDialog().getWindow().getDecorView()).contains("提示 是否要撤销？"));
            tap(dialog.getDialog().findViewById(button));
            assertEquals(button == R.id.btnLeft, rowTexts(rows).contains("SP-5"));
        }
    }
}
