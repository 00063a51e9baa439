/*
 * Drives order screens the way a user reaches them and checks that their title bar's "<" closes
 * them. openFirstRow opens a module by its tile code, touches the first row of its list and builds
 * the screen that the row's intent names. leaves then taps "<" and waits for that screen to
 * finish. Each test seeds the stub server's list and order responses before opening any screen.
 * The last test lays JSCG003 out at phone size and compares the window positions of its bar's
 * three views.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixrirex.firstgrid.activity.bhcg.BHCG004;
import com.ixrirex.firstgrid.activity.bhxs.BHXS003;
import com.ixrirex.firstgrid.activity.jscg.JSCG002;
import com.ixrirex.firstgrid.activity.jscg.JSCG003;
import com.ixrirex.firstgrid.activity.tbrk.TBRK002;
import com.ixrirex.firstgrid.activity.tbsh.TBSH002;
import com.ixrirex.firstgrid.activity.tbsq.TBSQ002;
import com.ixrirex.firstgrid.activity.wlps.WLPS001;
import com.ixrirex.firstgrid.activity.wlps.WLPS002;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.BaseTitleBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The title bar (base_title_bar) is one row: "<" at the left, touched where drawn, leaves
 * the order screens opened from their module tiles; JSCG003's bar reads "<", title, 提交 left to right.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleBarTest extends AppTestSupport {

    @Before
    public void signIn() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
    }

    /** The module opened from its tile, the first row of its list touched, and the screen that row starts. */
    private Activity openFirstRow(String code, Class<? extends Activity> screen) throws Exception {
        Activity list = openModule(code);
        // WLPS001 keeps its rows in a tab's list (lv_bhck001), so its first row is found through
        // firstTabList. Every other module goes through the shared openFirstRow(list) overload.
        Intent next = list instanceof WLPS001 ? openFirstRow(list, firstTabList(list, R.id.lv_bhck001)) : openFirstRow(list);
        // The intent must name the expected class before anything is built, so a row that starts
        // the wrong screen fails here and not later on a missing view.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup() takes the screen through create, start and resume, so its bar is inflated before
        // leaves looks for it.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Touches the bar's "<" where it is drawn; the screen closes. */
    private void leaves(Activity screen, int barId) throws Exception {
        BaseTitleBarView bar = screen.findViewById(barId);
        // The text is checked before the tap, so a bar that draws something other than "<" fails
        // without being touched.
        assertEquals("<", bar.getBtnLeft().getText().toString());
        tap(bar.getBtnLeft());
        waitFor(screen::isFinishing);
    }

    private void seedOrder(String id) {
        // Seeds the order and its one goods line at paths built from the id; "501" gives /DDB/501
        // and /DDB/501/DDSPGLB. GUID is sent as a number, while the path keeps the string.
        server.seed("GET", "/DDB/" + id, map("DDB", map("GUID", Long.valueOf(id), "DDLX", "1", "DDZT", "0", "SHZT", "0")));
        server.seed("GET", "/DDB/" + id + "/DDSPGLB", map("DDSPGLB", Arrays.asList(map("SPBH", "SP-1", "SPMC", "Bone screw", "SL", 2, "DGSL", 2))));
    }

    @Test
    public void stockUpOrdersAreLeftByTheirBackButton() throws Exception {
        // This list response is seeded once for both tiles opened below. Its row's GUID 501
        // matches the order seeded next.
        server.seed("GET", "/DDB/DDSH/list", page("DDB", map("GUID", 501, "DDLX", "1", "DDZT", "0", "SHZT", "0")));
        seedOrder("501");
        leaves(openFirstRow("10001", BHCG004.class), R.id.uinavigationView);
        leaves(openFirstRow("10178", BHXS003.class), R.id.uinavigationView);
    }

    @Test
    public void consignmentAndTransferOrdersAreLeftByTheirBackButton() throws Exception {
        server.seed("GET", "/DDB", page("DDB", map("GUID", 601, "DDLX", "7", "DDZT", "0", "SHZT", "0")));
        seedOrder("601");
        leaves(openFirstRow("10124", JSCG002.class), R.id.navigationView);
        leaves(openFirstRow("10028", TBSQ002.class), R.id.navigationView);
        TBSH002 review = (TBSH002) openFirstRow("10102", TBSH002.class);
        // The review posts a user action of its own while it opens. Waiting for isSendingAction to
        // clear keeps that request out of the count taken next.
        waitFor(() -> !review.isSendingAction);
        // The count is taken just before leaving, so the check below asks for exactly one more
        // user-action POST from the back tap, whatever was sent earlier.
        int actions = server.requests("POST", "/mc/userAction").size();
        leaves(review, R.id.navigationView);
        assertEquals(actions + 1, server.requests("POST", "/mc/userAction").size());   // cancelOrderOperateAction
        // TBRK002's list holds shipments, not orders: shipment 31 points at order 601 through
        // DDID, and its own record is seeded at /WLDB/31.
        server.seed("GET", "/WLDB/DDB/RK", page("WLDB", map("GUID", 31, "DDID", 601, "WLDH", "WL-31")));
        server.seed("GET", "/WLDB/31", map("WLDB", map("GUID", 31, "DDID", 601)));
        leaves(openFirstRow("10194", TBRK002.class), R.id.navigationView);
    }

    @Test
    public void deliveryOrderIsLeftByItsBackButton() throws Exception {
        server.seed("GET", "/WLPS", page("DDB", map("GUID", 801, "DDLX", "1", "CRKID", "9101", "PSDID", 41, "DHRQ", 1700000000000L)));
        seedOrder("801");
        leaves(openFirstRow("10207", WLPS002.class), R.id.navigationView);
    }

    /** CWDDSH001 names itself in its bar, whose "<" leaves it; SKCX001's title strip names it. */
    @Test
    public void financeReviewIsLeftByItsBarAndCollectionQueryNamesItself() throws Exception {
        // An empty list with total 0, so the finance screen opens with no rows and only its bar is
        // tested.
        server.seed("GET", "/CWDDB", map("DDB", new java.util.ArrayList<>(), "total", 0));
        Activity finance = openModule("10288");
        BaseNavigationViewNew bar = finance.findViewById(R.id.uinavigationView);
        assertEquals("财务订单审核", bar.getTvTitle().getText().toString());
        tap(bar.getBtnLeft());
        waitFor(finance::isFinishing);
        server.seed("GET", "/DDB", page("DDB"));
        // The collection query shows its name in a plain tv_title TextView, not in a bar view.
        assertEquals("收款查询", ((android.widget.TextView) openModule("10105").findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void consignmentFormBarReadsLeftToRight() throws Exception {
        Activity list = openModule("10124");
        tap(((BaseNavigationViewNew) list.findViewById(R.id.navigationView)).getBtnRight());
        Intent next = shadowOf(list).getNextStartedActivity();
        Activity form = Robolectric.buildActivity(JSCG003.class, next).setup().get();
        BaseTitleBarView bar = form.findViewById(R.id.uinavigationView);
        // Window positions mean nothing until the decor view has been measured and laid out, so
        // drawing comes before any getLocationInWindow.
        drawOnPhone(form.getWindow().getDecorView());
        View[] order = {bar.getBtnLeft(), bar.getTvTitle(), bar.getBtnRight()};
        int[] at = new int[2], before = new int[2];
        for (int i = 1; i < order.length; i++) {
            order[i - 1].getLocationInWindow(before);
            order[i].getLocationInWindow(at);
            // The earlier view's right edge must not pass the next view's left edge, and the next
            // view must have width. For example, a button at x 0 with width 48 and a title at x 56
            // pass, since 48 <= 56.
            assertTrue(order[i - 1] + " then " + order[i], before[0] + order[i - 1].getWidth() <= at[0] && order[i].getWidth() > 0);
            // The vertical centres must differ by less than the next view's height. For example,
            // tops 10 and 12 with heights 40 and 36 give centres 30 and 30 (integer halves), a
            // difference of 0, below 36.
            assertTrue("one row", Math.abs(before[1] + order[i - 1].getHeight() / 2 - at[1] - order[i].getHeight() / 2) < order[i].getHeight());
        }
        assertEquals("提交", bar.getBtnRight().getText().toString());
    }
}
