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
 * J39, J48: the recycle application (hssq) and the receive-and-accept (shys) modules, each opened as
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

    /** The first order list of the module's current page, once it shows rows. */
    private ListView shownList(Activity top) throws Exception {
        ViewPager pager = top.findViewById(R.id.viewPage);
        final ListView[] list = new ListView[1];
        waitFor(() -> {
            View page = pager.getChildAt(0);
            list[0] = page == null ? null : (ListView) page.findViewById(R.id.listView);
            return list[0] != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    private Intent openFirstRow(Activity top, ListView list) {
        list.performItemClick(list.getChildAt(0), 0, 0);
        return shadowOf(top).getNextStartedActivity();
    }

    /** J39: tool orders waiting for the recycle application listed; one opened asks for its detail. */
    @Test
    public void recycleApplicationOrdersListedAndOneOpened() throws Exception {
        server.seed("GET", "/toolOrder", Collections.singletonMap("orders", Collections.singletonList(order(901, "North dealer"))));
        Activity top = openModule("10258");
        ListView list = shownList(top);
        assertEquals("901", ((TextView) list.getChildAt(0).findViewById(R.id.tv_order_value)).getText().toString());
        assertEquals("10258", server.lastRequest("GET", "/toolOrder").param("businessId"));

        Intent next = openFirstRow(top, list);
        assertEquals(HSSQ002.class.getName(), next.getComponent().getClassName());
        assertEquals("901", next.getStringExtra("DDID"));
        server.refuse("GET", "/toolOrder/901/detail", 500, "order detail unavailable");
        Robolectric.buildActivity(HSSQ002.class, next).setup();
        waitFor(() -> ShadowToast.showedToast("order detail unavailable"));
    }

    /** J48: tool orders waiting for check and accept listed; one opened asks for its detail. */
    @Test
    public void checkAndAcceptOrdersListedAndOneOpened() throws Exception {
        server.seed("GET", "/toolOrder", Collections.singletonMap("orders", Collections.singletonList(order(902, "South dealer"))));
        Activity top = openModule("10257");
        ListView list = shownList(top);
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
        assertNotNull(server.lastRequest("GET", "/toolOrder/902/detail"));
        assertTrue(rowTexts(rows).contains("GJ-61"));
    }
}
