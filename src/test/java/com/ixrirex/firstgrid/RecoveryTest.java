package com.ixrirex.firstgrid;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrirex.firstgrid.activity.hssq.HSSQ002;
import com.ixrirex.firstgrid.activity.shys.SHYS002;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recycle application (hssq) and the receive-and-accept (shys) modules, each opened as
 * the work platform opens it from R.raw.ywptb: the tool orders from the server, one opened, and its
 * detail asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class RecoveryTest extends AppTestSupport {

    @Before
    public void signIn() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
    }

    private static Map<String, Object> order(long id, String dealer) {
        Map<String, Object> o = new HashMap<>();
        o.put("GUID", id);
        o.put("DDLX", "G");
        o.put("SHJXSMC", dealer);
        o.put("WLDH", "WL-" + id);
        return o;
    }

    /** The order list of the module's tab with the title, that tab touched, once it shows rows. */
    private ListView shownList(Activity top, int title) throws Exception {
        ViewPager pager = top.findViewById(R.id.viewPage);
        waitFor(() -> findText(top.findViewById(R.id.slidingTabLayout), top.getString(title)) != null);
        tap(findText(top.findViewById(R.id.slidingTabLayout), top.getString(title)));
        // the page slides in as the phone draws its frames
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        pager.computeScroll();
        pager.computeScroll();
        final ListView[] list = new ListView[1];
        waitFor(() -> {
            android.support.v4.app.Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
            list[0] = page.getView() == null ? null : (ListView) page.getView().findViewById(R.id.listView);
            return list[0] != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    /** The row at position as the list draws it once scrolled to. */
    private static View drawnRow(ListView list, int position) {
        list.setSelection(position);
        drawOnPhone(list.getRootView());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** v and the views within it that are drawn: shown, with a width. */
    private static List<View> drawn(View v) {
        List<View> all = new ArrayList<>();
        if (!v.isShown() || v.getWidth() == 0) return all;
        all.add(v);
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) all.addAll(drawn(((android.view.ViewGroup) v).getChildAt(i)));
        return all;
    }

    /** The ids of the views a tool row shows that are not the tool's: a 缺件数量/损坏数量/损坏原因 label, a blank text or box. */
    private static String strays(View v) {
        StringBuilder sb = new StringBuilder();
        for (View d : drawn(v)) {
            if (!(d instanceof TextView)) continue;
            String t = ((TextView) d).getText().toString();
            boolean label = false;
            for (int s : new int[]{R.string.missing_qty_title, R.string.damaged_qty_title, R.string.damagedReason}) label |= t.equals(d.getContext().getString(s));
            if (t.isEmpty() || label) sb.append(d.getResources().getResourceEntryName(d.getId())).append(' ');
        }
        return sb.toString();
    }

    /** How many views within v are drawn showing exactly this text. */
    private static int shown(View v, String text) {
        int n = 0;
        for (View d : drawn(v)) if (d instanceof TextView && text.contentEquals(((TextView) d).getText())) n++;
        return n;
    }

    /** The title of each navigation bar the screen shows, each with how far below the top of its content it is drawn. */
    private static String bars(Activity screen) {
        View content = screen.findViewById(android.R.id.content);
        drawOnPhone(content.getRootView());
        int[] at = new int[2], top = new int[2];
        content.getLocationInWindow(top);
        StringBuilder sb = new StringBuilder();
        for (View d : drawn(content)) {
            if (!(d instanceof com.ixrirex.firstgrid.ui.BaseNavigationView) || d.getHeight() == 0) continue;
            d.getLocationInWindow(at);
            sb.append(((com.ixrirex.firstgrid.ui.BaseNavigationView) d).getTvTitle().getText()).append(" at ").append(at[1] - top[1]).append(' ');
        }
        return sb.toString();
    }

    /** The view of the dialog on top that shows the text. */
    private static View shownText(String text) {
        View found = findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no " + text + " shown", found);
        return found;
    }


    /** Tool orders waiting for the recycle application listed; one opened asks for its detail. */
    @Test
    public void recycleApplicationOrdersListedAndOneOpened() throws Exception {
        server.seed("GET", "/toolOrder", Collections.singletonMap("orders", Collections.singletonList(order(901, "North dealer"))));
        Activity top = openModule("10258");
        ListView list = shownList(top, R.string.waitApply);
        assertEquals("901", ((TextView) list.getChildAt(0).findViewById(R.id.tv_order_value)).getText().toString());
        assertEquals("10258", server.lastRequest("GET", "/toolOrder").param("businessId"));

        Intent next = openFirstRow(top, list);
        assertEquals(HSSQ002.class.getName(), next.getComponent().getClassName());
        assertEquals("901", next.getStringExtra("DDID"));
        server.refuse("GET", "/toolOrder/901/detail", 500, "order detail unavailable");
        HSSQ002 apply = Robolectric.buildActivity(HSSQ002.class, next).setup().get();
        waitFor(() -> ShadowToast.showedToast("order detail unavailable"));
        // one bar, at the top, with the screen's own title; its "<" leaves
        assertEquals("回收申请 at 0 ", bars(apply));
        tap(((com.ixrirex.firstgrid.ui.BaseNavigationView) apply.findViewById(R.id.navigationView)).getBtnLeft());
        assertTrue(apply.isFinishing());
    }

    /** The recycle time and place are chosen on the order's application and sent with it. */
    @Test
    public void aRecycleApplicationWithTimeAndPlaceIsSent() throws Exception {
        server.seed("GET", "/toolOrder", Collections.singletonMap("orders", Collections.singletonList(order(903, "East dealer"))));
        Activity top = openModule("10258");
        Intent next = openFirstRow(top, shownList(top, R.string.waitApply));
        server.seed("GET", "/toolOrder/903/detail", Collections.singletonMap("order", order(903, "East dealer")));
        server.seed("GET", "/rentOrder/detail", map("details", Collections.singletonList(
                map("GJID", 61, "GJBH", "GJ-61", "GJMC", "Drill", "DHSL", 2))));
        server.seed("GET", "/ALL/XZQHB", map("XZQHB", java.util.Arrays.asList(map("GUID", 42, "S", "Hubei"),
                map("GUID", 4201, "S", "Hubei", "SS", "Wuhan"), map("GUID", 420111, "S", "Hubei", "SS", "Wuhan", "QX", "Hongshan"))));
        server.seed("POST", "/rentOrder/check", map());
        server.seed("POST", "/TZMXB", map());
        HSSQ002 apply = Robolectric.buildActivity(HSSQ002.class, next).setup().get();
        ListView rows = apply.findViewById(R.id.section_ListView);
        waitFor(() -> rows.getAdapter() != null && server.lastRequest("GET", "/ALL/XZQHB") != null);
        settle();
        // @, 留言 and 备注 each say 请选择 until chosen
        for (int box : new int[]{R.id.tv_who, R.id.tv_leave_msg, R.id.tv_remark}) {
            assertEquals(apply.getString(R.string.pleaseChoose), String.valueOf(((TextView) drawnRow(rows, 0).findViewById(box)).getHint()));
        }

        // 有损坏或缺失 touched where the first screen draws it, above the tool rows not drawn yet
        tap(rows.getChildAt(2).findViewById(R.id.rl_DamagedOrMissingSend));
        assertTrue(rows.getChildAt(2).findViewById(R.id.checkbox_DamagedOrMissingSend).isSelected());

        // the tool's row shows the tool alone, with 批量标记 and 标记破损
        assertTrue(texts(drawnRow(rows, 3)).contains("GJ-61"));
        assertEquals("", strays(drawnRow(rows, 3)));
        assertEquals(1, shown(drawnRow(rows, 3), "GJ-61"));
        for (int s : new int[]{R.string.batch_mark_goods, R.string.mark_goods_damaged}) assertEquals(1, shown(drawnRow(rows, 3), apply.getString(s)));

        tap(drawnRow(rows, 1).findViewById(R.id.rl_choose_time));
        tap(shownText(apply.getString(android.R.string.ok)));
        tap(drawnRow(rows, 1).findViewById(R.id.rl_choose_place));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.ixrirex.firstgrid_android.R.id.btn_right));
        assertEquals("Hubei-Wuhan-Hongshan", ((TextView) drawnRow(rows, 1).findViewById(R.id.tv_address)).getText().toString());
        tap(drawnRow(rows, rows.getAdapter().getCount() - 1).findViewById(R.id.tv_through));

        waitFor(() -> server.lastRequest("POST", "/TZMXB") != null);
        JsonObject sent = server.lastRequest("POST", "/rentOrder/check").data.getAsJsonObject().getAsJsonObject("checkOrder");
        assertEquals("Hubei-Wuhan-Hongshan", sent.get("HSDZ").getAsString());
        assertTrue(sent.get("HSSJ").getAsLong() > 0);
        assertEquals(903, sent.get("DDID").getAsLong());
    }

    /** Tool orders waiting for check and accept listed; one opened asks for its detail. */
    @Test
    public void checkAndAcceptOrdersListedAndOneOpened() throws Exception {
        server.seed("GET", "/toolOrder", Collections.singletonMap("orders", Collections.singletonList(order(902, "South dealer"))));
        Activity top = openModule("10257");
        ListView list = shownList(top, R.string.WaitingCheckAndAccept);
        assertEquals("902", ((TextView) list.getChildAt(0).findViewById(R.id.tv_order_value)).getText().toString());

        Intent next = openFirstRow(top, list);
        assertEquals(SHYS002.class.getName(), next.getComponent().getClassName());
        assertEquals("902", next.getStringExtra("DDID"));
        server.seed("GET", "/toolOrder/902/detail", Collections.singletonMap("order", order(902, "South dealer")));
        // The tools delivered (or, once checked, the check's result), and their rows drawn.
        Map<String, Object> tool = map("GJID", 61, "GJBH", "GJ-61", "GJMC", "Drill", "DHSL", 1);
        server.seed("GET", "/rentOrder/logistic/detail", map("details", Collections.singletonList(tool)));
        server.seed("GET", "/checkOrder/detail", map("all_details", Collections.singletonList(tool), "bad_details", new ArrayList<>()));
        SHYS002 check = Robolectric.buildActivity(SHYS002.class, next).setup().get();
        ListView rows = check.findViewById(R.id.section_ListView);
        waitFor(() -> rows.getAdapter() != null);
        // one bar, at the top, with the screen's own title
        assertEquals("验收详情 at 0 ", bars(check));
        assertNotNull(server.lastRequest("GET", "/toolOrder/902/detail"));
        assertTrue(rowTexts(rows).contains("GJ-61"));
        assertEquals("", strays(drawnRow(rows, 2)));

        // "damaged or missing" chosen: the tool rows offer to mark the damage
        tap(drawnRow(rows, 1).findViewById(R.id.rl_DamagedOrMissingSend));
        assertTrue(drawnRow(rows, 1).findViewById(R.id.checkbox_DamagedOrMissingSend).isSelected());
        assertEquals("", strays(drawnRow(rows, 2)));
        tap(drawnRow(rows, 2).findViewById(R.id.btn_sign_damaged_piece));
        Intent mark = shadowOf(check).getNextStartedActivity();
        assertEquals(com.ixrirex.firstgrid.activity.shys.SHYS003.class.getName(), mark.getComponent().getClassName());

        // one damaged, its reason ticked and confirmed in the reasons dialog by its worded button
        server.seed("GET", "/reasons", map("reasons", Collections.singletonList(map("GUID", 3, "BHGYY", "Cracked"))));
        Activity damage = Robolectric.buildActivity(com.ixrirex.firstgrid.activity.shys.SHYS003.class, mark).setup().get();
        waitFor(() -> server.lastRequest("GET", "/reasons") != null);
        settle();
        drawOnPhone(damage.getWindow().getDecorView());
        View damaged = ((android.view.ViewGroup) damage.findViewById(R.id.recyclerView)).getChildAt(0);
        tap(damaged.findViewById(R.id.et_SHSL));
        ((TextView) damaged.findViewById(R.id.et_SHSL)).setText("1");
        tap(damaged.findViewById(R.id.rl_SHYY_Select));
        tap(shownText("Cracked"));
        tap(shownText(damage.getString(R.string.sure)));
        tap(((com.ixrirex.firstgrid.ui.BaseNavigationView) damage.findViewById(R.id.navigationView)).getBtnRight());
        assertTrue(damage.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(damage).getResultCode());

        // back on the order, the marked tool's row shows the tool, its counts and reason, and no blank or dead view
        shadowOf(check).receiveResult(mark, Activity.RESULT_OK, shadowOf(damage).getResultIntent());
        View bad = drawnRow(rows, 2);
        assertTrue(texts(bad).contains("Cracked"));
        assertEquals("tv_QJSL_Title tv_SHSL_Title tv_SHYY_Title ", strays(bad));
        assertEquals(0, shown(bad, check.getString(R.string.batch_mark_goods)) + shown(bad, check.getString(R.string.mark_goods_damaged)));
    }
}
