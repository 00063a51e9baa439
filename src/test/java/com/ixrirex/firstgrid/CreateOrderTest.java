/*
 * Drives each order-creating form end to end under Robolectric. openForm opens a module by its
 * code and presses the list's new button. The test waits for the form's startup requests, then
 * fills fields by tapping rows that start pickers for a result and feeding each picker's result
 * back with receiveResult. submit sleeps past the bar button's repeat guard before tapping. The
 * test then reads the JSON body the fake server recorded, or the latest toast when validation
 * stops the submit. Several tests reseed the same path between steps, so each picker sees its own
 * list.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixrirex.firstgrid.activity.bhcg.BHCG002;
import com.ixrirex.firstgrid.activity.bhcg.BHCG003;
import com.ixrirex.firstgrid.activity.bhxs.BHXS002;
import com.ixrirex.firstgrid.activity.bhxs.BHXS004;
import com.ixrirex.firstgrid.activity.bhxs.BHXS005;
import com.ixrirex.firstgrid.activity.jscg.JSCG003;
import com.ixrirex.firstgrid.activity.jscg.JSCG004;
import com.ixrirex.firstgrid.activity.jydd.JYDD002;
import com.ixrirex.firstgrid.activity.ssdd.SSDD002;
import com.ixrirex.firstgrid.activity.ssdd.SSDD005;
import com.ixrirex.firstgrid.activity.ssdd.SSDD006;
import com.ixrirex.firstgrid.activity.ssdd.SSDD007;
import com.ixrirex.firstgrid.activity.zbdd.ZBDD003;
import com.ixrirex.firstgrid.activity.zbdd.ZBDD006;
import com.ixrirex.firstgrid.activity.zydd.ZYDD002;
import com.ixrirex.firstgrid.model.tablemodel.GoodItem;
import com.ixrirex.firstgrid.ui.AnotherOperation;
import com.ixrirex.firstgrid.ui.BaseNavigationView;
import com.ixrirex.firstgrid.ui.BaseNavigationViewNew;
import com.ixrirex.firstgrid.ui.BaseTitleBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Creating an order in the stock-up and order modules. Each form
 * is opened from its module's tile with the list's "new" button, its rows, the pickers' rows and its
 * submit button touched where the phone-size screen draws them, and filled through the screens it
 * opens (the A-Z picker, the doctor and template lists, and the goods screens, where the quantity is
 * typed into the goods' row), their results handed back as they build them; the server receives the
 * order.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderTest extends AppTestSupport {

    @Before
    public void signIn() throws Exception {
        // Runs before every test: manifest permissions and a signed-in state, which each form's
        // startup requests rely on.
        grantManifestPermissions();
        seedSignedIn();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void idle() {
        // Runs everything queued on the main thread, such as callbacks started by a handed-back
        // result or a tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the picker the form started, taps the row showing name in its list (R.id.listView),
     * and hands the picker's result back to the form. Returns the intent the form started it with.
     */
    @SuppressWarnings("unchecked")
    private Intent pick(Activity form, String name) throws Exception {
        // Consumes the form's latest start for result, so the next pick sees the following one. It
        // is null when the tap started nothing, which fails the assertion.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertNotNull(started);
        // The picker class is read from the intent, so one helper serves every picker type.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(started.intent.getComponent().getClassName());
        // Built with the form's own intent, so extras such as supplierId reach the picker.
        Activity picker = Robolectric.buildActivity(cls, started.intent).setup().get();
        ListView list = picker.findViewById(R.id.listView);
        // Pickers load their lists from the server, so the helper waits for at least one adapter
        // row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        int row = -1;
        // getView builds each row from the adapter without layout, so rows are searched by text
        // even if undrawn. The row < 0 test stops at the first match.
        for (int i = 0; i < list.getAdapter().getCount() && row < 0; i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(name)) row = i;
        }
        assertTrue(name + " not listed", row >= 0);
        // Once drawn, the matching view is found by subtracting the first visible position from
        // the adapter position.
        drawOnPhone(picker.getWindow().getDecorView());
        tap(list.getChildAt(row - list.getFirstVisiblePosition()));
        // The tap must finish the picker, which is when its result code and intent are set.
        assertTrue(picker.isFinishing());
        // The picker's result is delivered to the form's onActivityResult with the intent the form
        // started it with.
        shadowOf(form).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        // Callers read this intent to check the extras the form passed to the picker.
        return started.intent;
    }

    /** Taps the form's submit button (the navigation bar's right button, which ignores a second tap within a second). */
    private void submit(Activity form, int navId) throws InterruptedException {
        // 1100 ms exceeds the one-second guard on the right button, so back-to-back submit calls
        // each register.
        Thread.sleep(1100);
        View nav = form.findViewById(navId);
        // A form's bar is a BaseTitleBarView or a BaseNavigationView; any other type fails the
        // cast.
        tap(nav instanceof BaseTitleBarView ? ((BaseTitleBarView) nav).getBtnRight() : ((BaseNavigationView) nav).getBtnRight());
        idle();
    }

    /** Taps the form's row or button where it is drawn. */
    private static void tap(Activity form, int id) {
        tap(form.findViewById(id));
    }

    /** Taps the view until the form, done filling itself in, starts a screen for it. */
    private void tapUntilStarted(Activity form, int id) throws InterruptedException {
        // Taps are repeated on each poll, because the row may not start anything until the form
        // has loaded its choices.
        waitFor(() -> {
            tap(form, id);
            // peek leaves the start queued for pick or handBackGoods to consume.
            return shadowOf(form).peekNextStartedActivityForResult() != null;
        });
    }

    /** The module opened from its tile, and the order form its navigation bar's "new" button opens. */
    private <T extends Activity> T openForm(String code, int navId, Class<T> formClass) throws Exception {
        Activity list = openModule(code);
        View nav = list.findViewById(navId);
        // List screens use either BaseNavigationViewNew or BaseNavigationView for the bar holding
        // the new button.
        tap(nav instanceof BaseNavigationViewNew ? ((BaseNavigationViewNew) nav).getBtnRight() : ((BaseNavigationView) nav).getBtnRight());
        // Consumes the plain start record and checks that it is the expected form.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(formClass.getName(), next.getComponent().getClassName());
        shadowOf(list).getNextStartedActivityForResult(); // the same start, when the list waits for its result
        // The form is built from the list's intent, so it gets whatever extras the list passed.
        return Robolectric.buildActivity(formClass, next).setup().get();
    }

    /** Presses OK on the date picker dialog the form just opened. */
    private void pressDateOk(Activity form) {
        // The form's last opened dialog is taken as the date picker, with its default date.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The OK button is found by the platform's OK text, resolved through the form's resources.
        View ok = findText(dialog.getWindow().getDecorView(), form.getString(android.R.string.ok));
        assertNotNull(ok);
        tap(ok);
        idle();
    }


    /** What a goods screen hands back (finishChoose): the chosen goods under "data". */
    private void handBackGoods(Activity form, Class<?> goodsScreen, GoodItem... goods) {
        // Skips the goods screen entirely: its start is consumed and checked by class, and a
        // result is built by hand.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(goodsScreen.getName(), started.intent.getComponent().getClassName());
        Bundle bundle = new Bundle();
        // The goods are wrapped in an ArrayList and put under "data" as a Serializable.
        bundle.putSerializable("data", new ArrayList<>(Arrays.asList(goods)));
        // RESULT_OK with that bundle is delivered to the form as the goods screen's answer.
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtras(bundle));
        idle();
    }

    /**
     * The goods screen the form started: the goods searched for, the quantity typed into the goods'
     * row (tapped first, as a user does), and the screen's button handing the choice back.
     */
    private void typeGoods(Activity form, Class<? extends Activity> goodsScreen, String quantity) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(goodsScreen.getName(), started.intent.getComponent().getClassName());
        // The goods search is seeded before the screen is built: one item with id 5001, number
        // SP-1 and price "10".
        server.seed("GET", "/authorization/goods/s", map("goods", Collections.singletonList(
                map("id", 5001, "no", "SP-1", "name", "Bone screw SP-1", "desc", "M3", "price", "10"))));
        // The form's intent passes through viaBinder on its way into the goods screen.
        Activity goods = Robolectric.buildActivity(goodsScreen, viaBinder(started.intent)).setup().get();
        // Both category headers start with the same default label, joined here with a space.
        assertEquals("选择分类 选择分类", text(goods, R.id.tv_wq) + " " + text(goods, R.id.tv_bz));
        ((TextView) goods.findViewById(R.id.et_clearSearchEditText)).setText("screw");
        goods.findViewById(R.id.tv_search).performClick();
        // ll_add_view receives one child per goods item once the search response is handled.
        android.view.ViewGroup rows = goods.findViewById(R.id.ll_add_view);
        waitFor(() -> rows.getChildCount() > 0);
        TextView row = rows.getChildAt(0).findViewById(R.id.et_parent);
        // The quantity field must be shown and must take focus from a touch before text is typed,
        // as it would for a user.
        assertTrue(row.isShown());
        touch(row);
        assertTrue(row.isFocused());
        row.setText(quantity);
        // bt_add_good sets the screen's result with the typed quantity.
        goods.findViewById(R.id.bt_add_good).performClick();
        // The result intent also passes through viaBinder before the form receives it.
        shadowOf(form).receiveResult(started.intent, shadowOf(goods).getResultCode(), viaBinder(shadowOf(goods).getResultIntent()));
        idle();
    }

    /**
     * Worked example: good(5001, "SP-1", 3) gives id 5001 as a BigInteger, name "Bone screw SP-1"
     * and number 3.
     */
    private static GoodItem good(long id, String no, int number) {
        GoodItem g = new GoodItem();
        g.setId(BigInteger.valueOf(id));
        g.setNo(no);
        g.setName("Bone screw " + no);
        g.setNumber(number);
        return g;
    }

    /** One supplier, one business line, two brands, one receive address: the stock-up purchase choices. */
    private void seedPurchaseChoices() {
        // The module's list page, so openForm's list screen loads.
        server.seed("GET", "/DDB/DDSH/list", page("DDB"));
        server.seed("GET", "/DDB", page("DDB"));
        // An empty SYYWPZ list.
        server.seed("GET", "/SYYWPZ", map("SYYWPZ", new ArrayList<>()));
        // One organisation (11) and one business line (21) let the form fill both in. Two brands
        // (31 Alpha, 32 Beta) leave the brand empty until it is picked.
        server.seed("GET", "/ra/contract/authorizeOrganizations/effective",
                map("authorize_organizations", Collections.singletonList(map("id", 11, "name", "North Medical"))));
        server.seed("GET", "/ra/authorization/businessLines",
                map("business_lines", Collections.singletonList(map("business_line_id", 21, "business_line_name", "Spine"))));
        server.seed("GET", "/ra/authorization/brands", map("brands", Arrays.asList(
                map("brand_id", 31, "brand_name", "Alpha"), map("brand_id", 32, "brand_name", "Beta"))));
        // One address, GUID 41, later sent as SHDZID.
        server.seed("GET", "/ZZJGWLDZB", map("ZZJGWLDZB", Collections.singletonList(map("GUID", 41, "LXR", "Li Lei",
                "LXDH", "13900000000", "DZ", "Main street 1", "CKMC", "Store 1", "LXRID", 51, "GLCKID", 61, "SSJXSID", 7))));
    }

    @Test
    public void purchaseOrderIsCreatedWithThePickedBrandAndGoods() throws Exception {
        seedPurchaseChoices();
        // The order's GUID 901 is what the success dialog shows after its label.
        server.seed("POST", "/ZXBHDD", map("DDB", map("GUID", 901)));
        BHCG002 form = openForm("10001", R.id.navigationView, BHCG002.class);
        // The only supplier and business line are filled in; of two brands none is.
        waitFor(() -> "Spine".equals(text(form, R.id.tv_trade_line)) && server.lastRequest("GET", "/ra/authorization/brands") != null);
        settle();
        assertEquals("North Medical", text(form, R.id.tv_supplier));
        assertEquals("", text(form, R.id.tv_brand));

        tap(form, R.id.rl_brand);
        Intent brandPicker = pick(form, "Beta");
        assertEquals("11", brandPicker.getStringExtra("supplierId"));
        assertEquals("21", brandPicker.getStringExtra("tradeId"));
        assertEquals("Beta", text(form, R.id.tv_brand));

        tap(form, R.id.bt_add_good);
        typeGoods(form, BHCG003.class, "2");
        // tv_kind_good begins with the number of kinds of goods, here 1.
        assertTrue(text(form, R.id.tv_kind_good).startsWith("1"));

        submit(form, R.id.uinavigationView);
        waitFor(() -> server.lastRequest("POST", "/ZXBHDD") != null);
        JsonObject sent = server.lastRequest("POST", "/ZXBHDD").data.getAsJsonObject();
        JsonObject ddb = sent.getAsJsonObject("DDB");
        // Worked mapping: PPID 32 is Beta, YWXZFL 21 the line, SHJXSID 11 the supplier and SHDZID
        // 41 the address GUID.
        assertEquals(32, ddb.get("PPID").getAsInt());
        assertEquals(21, ddb.get("YWXZFL").getAsInt());
        assertEquals(11, ddb.get("SHJXSID").getAsInt());
        assertEquals(41, ddb.get("SHDZID").getAsInt());
        assertEquals(1, sent.getAsJsonArray("SP").size());
        assertEquals("5001", sent.getAsJsonArray("SP").get(0).getAsJsonObject().get("GUID").getAsString());
        // SL carries the typed quantity "2" as a string.
        assertEquals("2", sent.getAsJsonArray("SP").get(0).getAsJsonObject().get("SL").getAsString());
        // The success dialog reads the new order's number apart from its label.
        waitFor(() -> form.getFragmentManager().findFragmentByTag("exit") != null);
        assertEquals("订单号：901", ((TextView) form.getFragmentManager().findFragmentByTag("exit").getView().findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void purchaseOrderWantsABrandAndGoodsBeforeItIsSent() throws Exception {
        seedPurchaseChoices();
        BHCG002 form = openForm("10001", R.id.navigationView, BHCG002.class);
        waitFor(() -> "Spine".equals(text(form, R.id.tv_trade_line)) && server.lastRequest("GET", "/ra/authorization/brands") != null);
        settle();
        // With no brand the submit stops at the brand toast.
        submit(form, R.id.uinavigationView);
        assertEquals(form.getString(R.string.haveNotChooseBrand), ShadowToast.getTextOfLatestToast());
        tap(form, R.id.rl_brand);
        pick(form, "Alpha");
        // With a brand but no goods it stops at the goods toast. The empty POST list shows neither
        // attempt reached the server.
        submit(form, R.id.uinavigationView);
        assertEquals(form.getString(R.string.haveNotChooseProduction), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("POST", "/ZXBHDD").isEmpty());
    }

    /**
     * The replenishment form with purchaser South Clinic picked in BHXS005 (of two), and its only
     * business line, brand and address filled in after it.
     */
    private BHXS002 replenishmentFormForSouthClinic() throws Exception {
        server.seed("GET", "/DDB/DDSH/list", page("DDB"));
        server.seed("GET", "/SYYWPZ", map("SYYWPZ", new ArrayList<>()));
        // Two authorised organisations, so the purchaser is not filled in until one is picked.
        server.seed("GET", "/ra/contract/authorizedOrganizations/effective", map("authorized_organizations", Arrays.asList(
                map("id", 11, "name", "North Medical"), map("id", 12, "name", "South Clinic"))));
        // The hosted organisations, business lines and brands the purchaser may order.
        server.seed("POST", "/JGYWTGB", map("ZZJGB", Arrays.asList(map("id", 11), map("id", 12)),
                "business_lines", Collections.singletonList(map("business_line_id", 21)),
                "brands", Collections.singletonList(map("brand_id", 31))));
        server.seed("GET", "/ra/authorization/businessLines",
                map("business_lines", Collections.singletonList(map("business_line_id", 21, "business_line_name", "Spine"))));
        server.seed("GET", "/ra/authorization/brands", map("brands", Collections.singletonList(map("brand_id", 31, "brand_name", "Alpha"))));
        // This address carries XZQHID 81, sent later as SHXZQHID.
        server.seed("GET", "/ZZJGWLDZB", map("ZZJGWLDZB", Collections.singletonList(map("GUID", 41, "LXR", "Li Lei",
                "LXDH", "13900000000", "DZ", "Main street 1", "CKMC", "Store 1", "LXRID", 51, "GLCKID", 61, "XZQHID", 81))));
        BHXS002 form = openForm("10178", R.id.navigationView, BHXS002.class);
        // The form is ready only after both the SYYWPZ and JGYWTGB requests have gone out.
        waitFor(() -> server.lastRequest("GET", "/SYYWPZ") != null && server.lastRequest("POST", "/JGYWTGB") != null);
        settle();
        // An empty supplier confirms that two organisations give no default.
        assertEquals("", text(form, R.id.tv_supplier));
        // tapUntilStarted is used because the row starts nothing until the form has finished
        // loading.
        tapUntilStarted(form, R.id.rl_supplier);
        Intent picker = pick(form, "South Clinic");
        // The purchaser picker is BHXS005, not a generic list.
        assertEquals(BHXS005.class.getName(), picker.getComponent().getClassName());
        // After the pick the single brand and address fill in, and the single line with them.
        waitFor(() -> "Alpha".equals(text(form, R.id.tv_brand)) && "Store 1".equals(text(form, R.id.tv_address)));
        assertEquals("Spine", text(form, R.id.tv_trade_line));
        return form;
    }

    @Test
    public void replenishmentOrderIsCreatedForThePickedPurchaser() throws Exception {
        // Seeded before the form is built, since submit uses it only at the end.
        server.seed("POST", "/BHXSDD", map("DDB", map("GUID", 902)));
        BHXS002 form = replenishmentFormForSouthClinic();
        tap(form, R.id.bt_add_good);
        typeGoods(form, BHXS004.class, "3");
        submit(form, R.id.uinavigationView);
        waitFor(() -> server.lastRequest("POST", "/BHXSDD") != null);
        JsonObject sent = server.lastRequest("POST", "/BHXSDD").data.getAsJsonObject();
        // JSJXSID 12 is South Clinic, PPID 31 the only brand, and SHXZQHID 81 the address's
        // XZQHID.
        assertEquals(12, sent.getAsJsonObject("DDB").get("JSJXSID").getAsInt());
        assertEquals(31, sent.getAsJsonObject("DDB").get("PPID").getAsInt());
        assertEquals(81, sent.getAsJsonObject("DDB").get("SHXZQHID").getAsInt());
        assertEquals("3", sent.getAsJsonArray("SP").get(0).getAsJsonObject().get("SL").getAsString());
    }

    @Test
    public void replenishmentOrderWantsGoodsAndShowsARefusal() throws Exception {
        // A refusal with code 5 and message "stock locked", which the test expects to surface as
        // the toast text.
        server.refuse("POST", "/BHXSDD", 5, "stock locked");
        BHXS002 form = replenishmentFormForSouthClinic();
        submit(form, R.id.uinavigationView);
        assertEquals(form.getString(R.string.haveNotChooseProduction), ShadowToast.getTextOfLatestToast());
        tap(form, R.id.bt_add_good);
        // Goods are handed back directly, so the refusal is reached without the goods screen.
        handBackGoods(form, BHXS004.class, good(5001, "SP-1", 3));
        submit(form, R.id.uinavigationView);
        waitFor(() -> "stock locked".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void replenishmentGoodsSearchAfterABrandPickKeepsTheFormOpen() throws Exception {
        BHXS002 form = replenishmentFormForSouthClinic();
        tap(form, R.id.bt_add_good);
        handBackGoods(form, BHXS004.class, good(5001, "SP-1", 3));
        // The address-load count is recorded before the brand pick, so the wait below can tell a
        // fresh load.
        int addressLoads = server.requests("GET", "/ZZJGWLDZB").size();
        tap(form, R.id.rl_brand);
        pick(form, "Alpha");
        // The brand pick reloads the address, which empties the goods rows.
        waitFor(() -> server.requests("GET", "/ZZJGWLDZB").size() > addressLoads);
        settle();
        ((TextView) form.findViewById(R.id.et_search)).setText("SP-1");
        idle();
        assertEquals("Alpha", text(form, R.id.tv_brand));
    }

    @Test
    public void replenishmentFormStopsLoadingWhenTheHostingQueryFails() throws Exception {
        server.seed("GET", "/DDB/DDSH/list", page("DDB"));
        server.seed("GET", "/SYYWPZ", map("SYYWPZ", new ArrayList<>()));
        server.seed("GET", "/ra/contract/authorizedOrganizations/effective", map("authorized_organizations",
                Collections.singletonList(map("id", 11, "name", "North Medical"))));
        // The JGYWTGB request is refused with code 500.
        server.refuse("POST", "/JGYWTGB", 500, "busy");
        BHXS002 form = openForm("10178", R.id.navigationView, BHXS002.class);
        waitFor(() -> server.lastRequest("POST", "/JGYWTGB") != null);
        settle();
        // The loading dialog must be dismissed after the refusal rather than left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void consignmentOrderIsCreatedWithThePickedBrandAndGoods() throws Exception {
        seedPurchaseChoices();
        // One contract, HT-9, for this form to request after goods are chosen.
        server.seed("GET", "/ra/contracts", map("contracts", Collections.singletonList(map("_id", "HT-9"))));
        server.seed("POST", "/JSDD", map("DDB", map("GUID", 903)));
        JSCG003 form = openForm("10124", R.id.navigationView, JSCG003.class);
        waitFor(() -> "Spine".equals(text(form, R.id.tv_trade_line)) && server.lastRequest("GET", "/ra/authorization/brands") != null);
        settle();
        tap(form, R.id.rl_brand);
        Intent brandPicker = pick(form, "Beta");
        // This form starts the brand picker with isJiShou set to true.
        assertTrue(brandPicker.getBooleanExtra("isJiShou", false));

        tap(form, R.id.bt_add_good);
        typeGoods(form, JSCG004.class, "4");
        // The contracts request follows the goods choice and is awaited before submitting.
        waitFor(() -> server.lastRequest("GET", "/ra/contracts") != null);
        settle();
        submit(form, R.id.uinavigationView);
        waitFor(() -> server.lastRequest("POST", "/JSDD") != null);
        JsonObject sent = server.lastRequest("POST", "/JSDD").data.getAsJsonObject();
        assertEquals(32, sent.getAsJsonObject("DDB").get("PPID").getAsInt());
        assertEquals("4", sent.getAsJsonArray("SP").get(0).getAsJsonObject().get("SL").getAsString());
    }

    @Test
    public void consignmentOrderWantsABrandBeforeGoodsAndAnAddress() throws Exception {
        seedPurchaseChoices();
        // Reseeded with an empty address list over seedPurchaseChoices' one, so this form has no
        // address.
        server.seed("GET", "/ZZJGWLDZB", map("ZZJGWLDZB", new ArrayList<>()));
        server.seed("GET", "/ra/contracts", map("contracts", Collections.singletonList(map("_id", "HT-9"))));
        JSCG003 form = openForm("10124", R.id.navigationView, JSCG003.class);
        waitFor(() -> "Spine".equals(text(form, R.id.tv_trade_line)) && server.lastRequest("GET", "/ra/authorization/brands") != null);
        settle();
        // The add-goods button stays grey and takes no touch until a brand is chosen.
        tap(form, R.id.bt_add_good);
        // No start is queued, so the tap was ignored.
        assertNull(shadowOf(form).peekNextStartedActivityForResult());
        tapUntilStarted(form, R.id.rl_brand);
        pick(form, "Alpha");
        tapUntilStarted(form, R.id.bt_add_good);
        handBackGoods(form, JSCG004.class, good(5001, "SP-1", 1));
        submit(form, R.id.uinavigationView);
        // Brand and goods are present, so the submit stops at the missing-address toast.
        assertEquals(form.getString(R.string.haveNotChooseReceiveAddress), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("POST", "/JSDD").isEmpty());
    }

    /** The one tool supplier, business line, brand and contract, the address, and two product types. */
    private void seedBorrowChoices() {
        server.seed("GET", "/toolOrder", map("orders", new ArrayList<>()));
        // One supplier, line and brand, and contract 71 whose YWXID 21 and PPID 31 match them.
        server.seed("GET", "/toolOrder/condition", map("supplier", Collections.singletonList(map("id", 11, "name", "North Medical")),
                "business_lines", Collections.singletonList(map("id", 21, "name", "Spine")),
                "brands", Collections.singletonList(map("id", 31, "name", "Alpha")),
                "contracts", Collections.singletonList(map("id", 71, "YWXID", 21, "PPID", 31))));
        // The response key is "addresss" as served; the address carries GUID 41 and XZQHID 81.
        server.seed("GET", "/toolOrder/address", map("addresss", Collections.singletonList(map("GUID", 41, "LXR", "Li Lei",
                "LXDH", "13900000000", "DZ", "Main street 1", "CKMC", "Store 1", "LXRID", 51, "GLCKID", 61, "XZQHID", 81))));
        server.seed("GET", "/CPLXB/", map("types", Arrays.asList(map("type_id", 91, "type_name", "Knee"), map("type_id", 92, "type_name", "Hip"))));
        // Operation names are seeded only for type 92 (Hip). Picking Knee leaves the operation
        // name empty.
        server.seed("GET", "/CPLXB/92/SSMCB", map("SSLXB", map("SSMCB", Collections.singletonList(map("GUID", 95, "SSMC", "Hip replacement")))));
    }

    @Test
    public void borrowOrderIsCreatedWithThePickedProductType() throws Exception {
        seedBorrowChoices();
        server.seed("POST", "/toolOrder", map("orderId", 904));
        JYDD002 form = openForm("10234", R.id.uinavigationView, JYDD002.class);
        // The types request is the load awaited before the form is used.
        waitFor(() -> server.lastRequest("GET", "/CPLXB/") != null);
        settle();
        assertEquals("Alpha", text(form, R.id.tv_brand));
        tap(form, R.id.rl_product_type);
        pick(form, "Hip");
        // Picking Hip requests /CPLXB/92/SSMCB, and its only operation name fills in.
        waitFor(() -> "Hip replacement".equals(text(form, R.id.tv_operation_name)));
        ((TextView) form.findViewById(R.id.et_suit_number)).setText("2");

        submit(form, R.id.uinavigationView);
        waitFor(() -> server.lastRequest("POST", "/toolOrder") != null);
        String sent = server.lastRequest("POST", "/toolOrder").data.toString();
        // The body is checked as text: ids go out as strings, type "92", operation "95" and
        // contract "71".
        assertTrue(sent, sent.contains("\"SSLXID\":\"92\"") && sent.contains("\"SSMCID\":\"95\"") && sent.contains("\"GJHTID\":\"71\""));
    }

    /** The address filled in on load is shown and sent as the delivery address, as a picked one is. */
    @Test
    public void borrowOrderSendsTheLoadedAddressAsDeliveryAddress() throws Exception {
        seedBorrowChoices();
        server.seed("POST", "/toolOrder", map("orderId", 905));
        JYDD002 form = openForm("10234", R.id.uinavigationView, JYDD002.class);
        // The address arrives with the form's load, without any pick.
        waitFor(() -> "Main street 1".equals(text(form, R.id.tv_address)));
        assertEquals("Store 1", text(form, R.id.tv_name));
        tap(form, R.id.rl_product_type);
        pick(form, "Hip");
        waitFor(() -> "Hip replacement".equals(text(form, R.id.tv_operation_name)));
        ((TextView) form.findViewById(R.id.et_suit_number)).setText("1");
        submit(form, R.id.uinavigationView);
        waitFor(() -> server.lastRequest("POST", "/toolOrder") != null);
        String sent = server.lastRequest("POST", "/toolOrder").data.toString();
        // SHDZ carries the DZ text of the loaded address.
        assertTrue(sent, sent.contains("\"SHDZ\":\"Main street 1\""));
    }

    @Test
    public void borrowOrderWantsASuitCountAndShowsARefusal() throws Exception {
        seedBorrowChoices();
        server.refuse("POST", "/toolOrder", 5, "no stock");
        JYDD002 form = openForm("10234", R.id.uinavigationView, JYDD002.class);
        waitFor(() -> server.lastRequest("GET", "/CPLXB/") != null);
        settle();
        tap(form, R.id.rl_product_type);
        // Knee has no operation names, so the first submit stops at the operation-name toast.
        pick(form, "Knee");
        submit(form, R.id.uinavigationView);
        assertEquals(form.getString(R.string.haveNotChooseOperationName), ShadowToast.getTextOfLatestToast());
        tap(form, R.id.rl_product_type);
        pick(form, "Hip");
        waitFor(() -> "Hip replacement".equals(text(form, R.id.tv_operation_name)));
        submit(form, R.id.uinavigationView);
        // With Hip and its operation set, the next missing field is the suit count.
        assertEquals(form.getString(R.string.noChooseSuitAccount), ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.et_suit_number)).setText("1");
        submit(form, R.id.uinavigationView);
        // On refusal this form shows its own failure string, not the server's "no stock" message.
        waitFor(() -> form.getString(R.string.CreditBorrowOrderFailure).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The one rental supplier, business line, brand and contract, two hospitals, two product types, the ward address and a doctor. */
    private void seedRentalChoices() {
        server.seed("GET", "/toolOrder", map("orders", new ArrayList<>()));
        server.seed("GET", "/toolOrder/condition", map("supplier", Collections.singletonList(map("id", 11, "name", "North Medical")),
                "business_lines", Collections.singletonList(map("id", 21, "name", "Spine")),
                "brands", Collections.singletonList(map("id", 31, "name", "Alpha")),
                "contracts", Collections.singletonList(map("id", 71, "YWXID", 21, "PPID", 31))));
        // Two hospitals, 100 and 101, so none is filled in until one is picked.
        server.seed("GET", "/hospital/all", map("ZZJGB", Arrays.asList(map("GUID", 100, "JGMC", "City Hospital"), map("GUID", 101, "JGMC", "Bay Hospital"))));
        server.seed("GET", "/CPLXB/", map("types", Arrays.asList(map("type_id", 91, "type_name", "Knee"), map("type_id", 92, "type_name", "Hip"))));
        server.seed("GET", "/CPLXB/92/SSMCB", map("SSLXB", map("SSMCB", Collections.singletonList(map("GUID", 95, "SSMC", "Hip replacement")))));
        server.seed("GET", "/toolOrder/address", map("addresss", Collections.singletonList(map("GUID", 41, "LXR", "Li Lei",
                "LXDH", "13900000000", "DZ", "Ward street 2", "CKMC", "Ward 2", "LXRID", 51, "GLCKID", 61, "XZQHID", 81))));
        // The product type's operation part and route, each taken as the first of its list.
        server.seed("GET", "/SSBWB", map("SSBWB", Collections.singletonList(map("GUID", 96, "BWMC", "Left hip"))));
        server.seed("GET", "/SSRLB", map("SSRLZDB", Collections.singletonList(map("GUID", 97, "RLMC", "Posterior"))));
        // Hospital 100's staff: one doctor, GUID 77. Hospital 101 has no staff seeded.
        server.seed("GET", "/ZZJGB/100/YHB", map("YHB", Collections.singletonList(map("GUID", 77, "YHXM", "Wang Fang", "YHJP", "WF")), "Total", 1));
    }

    /** The rental form with its supplier, line and brand filled in and City Hospital picked (of two), which brings its address. */
    private ZYDD002 rentalFormForCityHospital(boolean tryFirst, boolean oneProductType) throws Exception {
        seedRentalChoices();
        // Replaces the two types with Hip alone.
        if (oneProductType) {
            server.seed("GET", "/CPLXB/", map("types", Collections.singletonList(map("type_id", 92, "type_name", "Hip"))));
        }
        ZYDD002 form = openForm("10233", R.id.uinavigationView, ZYDD002.class);
        waitFor(() -> "Alpha".equals(text(form, R.id.tv_brand)) && server.lastRequest("GET", "/hospital/all") != null);
        settle();
        // tryFirst submits before a hospital is chosen and expects the choose-hospital toast.
        if (tryFirst) {
            submit(form, R.id.uinavigationView);
            assertEquals(form.getString(R.string.pleaseChooseHospital), ShadowToast.getTextOfLatestToast());
        }
        tapUntilStarted(form, R.id.rl_hospital);
        pick(form, "City Hospital");
        waitFor(() -> "Ward street 2".equals(text(form, R.id.tv_address)));
        // The address request carries the picked hospital's GUID as the SSJGID parameter.
        assertEquals("100", server.lastRequest("GET", "/toolOrder/address").param("SSJGID"));
        return form;
    }

    @Test
    public void rentalOrderIsCreatedForThePickedHospitalAndDoctor() throws Exception {
        server.seed("POST", "/toolOrder", map("orderId", 905));
        ZYDD002 form = rentalFormForCityHospital(false, false);
        tap(form, R.id.rl_product_type);
        pick(form, "Hip");
        waitFor(() -> "Hip replacement".equals(text(form, R.id.tv_operation_name)));

        // One doctor, then four date dialogs (operation, delivery, sanitising start and end), each
        // accepted at its default date.
        tap(form, R.id.rl_add_doctor);
        chooseDoctor(form);
        tap(form, R.id.rl_operation_date);
        pressDateOk(form);

        tap(form, R.id.rl_deliver_time);
        pressDateOk(form);
        tap(form, R.id.rl_sanitize_begin);
        pressDateOk(form);
        tap(form, R.id.rl_sanitize_end);
        pressDateOk(form);

        submit(form, R.id.uinavigationView);
        waitFor(() -> server.lastRequest("POST", "/toolOrder") != null);
        String sent = server.lastRequest("POST", "/toolOrder").data.toString();
        // YYID "100" is City Hospital, YSXM the doctor's name, and SHDZID "41" the ward address.
        // DDLX is "H" for this form.
        assertTrue(sent, sent.contains("\"YYID\":\"100\"") && sent.contains("\"YSXM\":\"Wang Fang\"") && sent.contains("\"GJHTID\":\"71\"")
                && sent.contains("\"SSLXID\":\"92\"") && sent.contains("\"SHDZID\":\"41\"") && sent.contains("\"DDLX\":\"H\""));
    }

    @Test
    public void rentalOrderWithTheOnlyProductTypeWantsTimes() throws Exception {
        // tryFirst and the one-type seed: the hospital toast is checked, and the type is taken
        // without a pick.
        ZYDD002 form = rentalFormForCityHospital(true, true);
        // The hospital's only product type is taken, and with it its operation names.
        waitFor(() -> "Hip replacement".equals(text(form, R.id.tv_operation_name)));
        assertEquals("Hip", text(form, R.id.tv_product_type));
        submit(form, R.id.uinavigationView);
        // Each submit exposes the next missing field in order: doctor, operation date, delivery
        // time, then sanitising time.
        assertEquals(form.getString(R.string.atLeastChooseOneDoctor), ShadowToast.getTextOfLatestToast());
        tap(form, R.id.rl_add_doctor);
        chooseDoctor(form);
        submit(form, R.id.uinavigationView);
        assertEquals(form.getString(R.string.pleaseChooseOperationDate), ShadowToast.getTextOfLatestToast());
        tap(form, R.id.rl_operation_date);
        pressDateOk(form);
        submit(form, R.id.uinavigationView);
        assertEquals(form.getString(R.string.pleaseChooseDeliverTime), ShadowToast.getTextOfLatestToast());
        tap(form, R.id.rl_deliver_time);
        pressDateOk(form);
        submit(form, R.id.uinavigationView);
        assertEquals(form.getString(R.string.pleaseSanitizeTime), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("POST", "/toolOrder").isEmpty());
    }

    @Test
    public void rentalFormTakesTheOnlyHospitalWithItsAddressAndKeepsTheBrand() throws Exception {
        seedRentalChoices();
        // Replaced with a single hospital, which the form fills in on load.
        server.seed("GET", "/hospital/all", map("ZZJGB", Collections.singletonList(map("GUID", 100, "JGMC", "City Hospital"))));
        ZYDD002 form = openForm("10233", R.id.uinavigationView, ZYDD002.class);
        waitFor(() -> server.lastRequest("GET", "/hospital/all") != null);
        settle();
        assertEquals("City Hospital", text(form, R.id.tv_hospital));
        assertEquals("Alpha", text(form, R.id.tv_brand));
        // The auto-filled hospital brings its address, as a picked one does.
        assertEquals("Ward street 2", text(form, R.id.tv_address));
    }

    @Test
    public void rentalFormIsFreedWhenTheHospitalsFailToLoad() throws Exception {
        seedRentalChoices();
        // The hospitals request is refused with code 500.
        server.refuse("GET", "/hospital/all", 500, "busy");
        openForm("10233", R.id.uinavigationView, ZYDD002.class);
        // The types request is awaited as a later startup load, then the loading dialog must be
        // gone.
        waitFor(() -> server.lastRequest("GET", "/CPLXB/") != null);
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anotherHospitalDropsTheDoctorsOfTheFirst() throws Exception {
        ZYDD002 form = rentalFormForCityHospital(false, true);
        waitFor(() -> "Hip replacement".equals(text(form, R.id.tv_operation_name)));
        tap(form, R.id.rl_add_doctor);
        chooseDoctor(form);
        // Bay Hospital (101) replaces City Hospital, whose doctor must be dropped.
        tapUntilStarted(form, R.id.rl_hospital);
        pick(form, "Bay Hospital");
        settle();
        submit(form, R.id.uinavigationView);
        // With no doctor left, the submit stops at the doctor toast.
        assertEquals(form.getString(R.string.atLeastChooseOneDoctor), ShadowToast.getTextOfLatestToast());
    }

    /** The one tool address, supplier and business line; two brands, each with its contract. */
    private void seedToolChoices() {
        server.seed("GET", "/toolOrder", map("orders", new ArrayList<>()));
        server.seed("GET", "/toolOrder/address", map("addresss", Collections.singletonList(map("GUID", 41, "LXR", "Li Lei",
                "LXDH", "13900000000", "DZ", "Main street 1", "CKMC", "Store 1", "LXRID", 51, "GLCKID", 61))));
        // Two brands, each with its own contract: 71 for brand 31, and 72 for brand 32.
        server.seed("GET", "/toolOrder/condition", map("supplier", Collections.singletonList(map("id", 11, "name", "North Medical")),
                "business_lines", Collections.singletonList(map("id", 21, "name", "Spine")),
                "brands", Arrays.asList(map("id", 31, "name", "Alpha"), map("id", 32, "name", "Beta")),
                "contracts", Arrays.asList(map("id", 71, "YWXID", 21, "PPID", 31), map("id", 72, "YWXID", 21, "PPID", 32))));
    }

    @Test
    public void toolOrderIsCreatedWithAPickedBrandAndATemplate() throws Exception {
        seedToolChoices();
        server.seed("GET", "/toolOrder/template", map("templates", Collections.singletonList(map("GUID", 601, "MBBH", "MB-1", "MBMC", "Knee set"))));
        server.seed("POST", "/toolOrder", map("orderId", 906));
        ZBDD003 form = openForm("10232", R.id.navigationView, ZBDD003.class);
        // The form is ready once the line shows and /toolOrder/condition has been requested three
        // times.
        waitFor(() -> "Spine".equals(text(form, R.id.tv_ywx_value)) && server.requests("GET", "/toolOrder/condition").size() == 3);
        settle();
        // Two brands mean no default brand.
        assertEquals("", text(form, R.id.tv_pp_value));

        tapUntilStarted(form, R.id.layout_pp);
        pick(form, "Beta");
        assertEquals("Beta", text(form, R.id.tv_pp_value));

        // One "Knee set" template added in ZBDD006 and handed back with its own button.
        tap(form, R.id.btn_add_standard_list);
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ZBDD006.class.getName(), started.intent.getComponent().getClassName());
        // Beta (32) was picked, so the template screen gets its contract 72 as HTID.
        assertEquals("72", started.intent.getStringExtra("HTID"));
        ZBDD006 templates = Robolectric.buildActivity(ZBDD006.class, viaBinder(started.intent)).setup().get();
        android.support.v7.widget.RecyclerView rows = templates.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The template list is laid out so the first row's view holder exists.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // One press of plus gives quantity 1 for the only template, sent below as SL 1.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_plus).performClick();
        templates.findViewById(R.id.btn_add_good).performClick();
        // The template screen's result passes through viaBinder, as the goods screens' results do.
        shadowOf(form).receiveResult(started.intent, shadowOf(templates).getResultCode(), viaBinder(shadowOf(templates).getResultIntent()));
        idle();

        submit(form, R.id.navigationView);
        waitFor(() -> server.lastRequest("POST", "/toolOrder") != null);
        JsonObject sent = server.lastRequest("POST", "/toolOrder").data.getAsJsonObject();
        // GJHTID 72 and PPID 32 follow the picked brand. The template is sent with MBID 601.
        assertEquals(72, sent.getAsJsonObject("order").get("GJHTID").getAsInt());
        assertEquals(32, sent.getAsJsonObject("order").get("PPID").getAsInt());
        assertEquals(601, sent.getAsJsonArray("templates").get(0).getAsJsonObject().get("MBID").getAsInt());
        assertEquals(1, sent.getAsJsonArray("templates").get(0).getAsJsonObject().get("SL").getAsInt());
    }

    @Test
    public void toolOrderWantsGoodsAndShowsARefusal() throws Exception {
        seedToolChoices();
        server.refuse("POST", "/toolOrder", 5, "contract expired");
        ZBDD003 form = openForm("10232", R.id.navigationView, ZBDD003.class);
        waitFor(() -> "Spine".equals(text(form, R.id.tv_ywx_value)) && server.requests("GET", "/toolOrder/condition").size() == 3);
        settle();
        submit(form, R.id.navigationView);
        // No brand gives the brand toast. After a brand, no goods gives the goods toast, and
        // nothing is posted.
        assertEquals(form.getString(R.string.haveNotChooseBrand), ShadowToast.getTextOfLatestToast());
        tapUntilStarted(form, R.id.layout_pp);
        pick(form, "Alpha");
        submit(form, R.id.navigationView);
        assertEquals(form.getString(R.string.noChooseGoods), ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("POST", "/toolOrder").isEmpty());
    }

    /** The doctor chosen in SSDD006 from the hospital's staff, confirmed with its right button. */
    private void chooseDoctor(Activity form) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(SSDD006.class.getName(), started.intent.getComponent().getClassName());
        SSDD006 doctors = Robolectric.buildActivity(SSDD006.class, started.intent).setup().get();
        ListView staff = doctors.findViewById(R.id.list_View_below);
        // The list must hold exactly the one seeded doctor before the row is tapped.
        waitFor(() -> staff.getAdapter() != null && staff.getAdapter().getCount() == 1);
        drawOnPhone(doctors.getWindow().getDecorView());
        tap(staff.getChildAt(0));
        // The right button confirms the tapped doctor and sets the screen's result.
        tap(((BaseNavigationView) doctors.findViewById(R.id.uinavigationView)).getBtnRight());
        shadowOf(form).receiveResult(started.intent, shadowOf(doctors).getResultCode(), shadowOf(doctors).getResultIntent());
        idle();
    }

    /** The template chosen in SSDD007 by its row, confirmed, and the question whether it replaces the goods answered yes. */
    private void chooseTemplate(Activity form) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(SSDD007.class.getName(), started.intent.getComponent().getClassName());
        SSDD007 templates = Robolectric.buildActivity(SSDD007.class, started.intent).setup().get();
        ListView rows = templates.findViewById(R.id.list_View_below);
        // The list must hold exactly the one seeded template.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        drawOnPhone(templates.getWindow().getDecorView());
        tap(rows.getChildAt(0));
        tap(templates.findViewById(R.id.tv_confirm));
        // Confirming opens a dialog fragment tagged "exit". Its right button is the yes answer,
        // after which the screen finishes.
        android.support.v4.app.DialogFragment ask = (android.support.v4.app.DialogFragment) templates.getSupportFragmentManager().findFragmentByTag("exit");
        tap(ask.getDialog().findViewById(R.id.btnRight));
        assertTrue(templates.isFinishing());
        shadowOf(form).receiveResult(started.intent, shadowOf(templates).getResultCode(), shadowOf(templates).getResultIntent());
        idle();
    }

    /** ssdd: the doctor chosen for one hospital is dropped when another hospital is picked. */
    @Test
    public void surgeryOrderDropsTheDoctorWhenAnotherHospitalIsPicked() throws Exception {
        server.seed("GET", "/DDB/DDSH/list", page("DDB"));
        // The form is opened before the organisation seeds, which change from pick to pick.
        SSDD002 form = openForm("10003", R.id.navigationView, SSDD002.class);
        // The same path serves the distributor list here and the hospitals below, so it is
        // reseeded before each tap.
        server.seed("GET", "/ra/contract/authorizedOrganizations/effective", map("authorized_organizations", Collections.singletonList(map("id", 11, "name", "North Medical"))));
        tap(form, R.id.rl_distribution);
        pick(form, "North Medical");
        // Two hospitals, 100 and 101.
        server.seed("GET", "/ra/contract/authorizedOrganizations/effective", map("authorized_organizations", Arrays.asList(
                map("id", 100, "name", "City Hospital"), map("id", 101, "name", "Town Hospital"))));
        tap(form, R.id.rl_hospital);
        pick(form, "City Hospital");
        // Staff for hospital 100 only.
        server.seed("GET", "/ZZJGB/100/YHB", map("YHB", Collections.singletonList(map("GUID", 77, "YHXM", "Wang Fang", "YHJP", "WF")), "Total", 1));
        tap(form, R.id.rl_add_doctor);
        chooseDoctor(form);
        assertEquals("Wang Fang", text(form, R.id.tv_doctor));
        tap(form, R.id.rl_hospital);
        pick(form, "Town Hospital");
        // Picking hospital 101 clears the doctor chosen for 100.
        assertEquals("", text(form, R.id.tv_doctor));
    }

    /** ssdd: a surgery order's form from the module's add button, its line, brand and product type (Hip) picked. */
    private SSDD002 surgeryFormUpToItsProductType() throws Exception {
        server.seed("GET", "/DDB/DDSH/list", page("DDB"));
        SSDD002 form = openForm("10003", R.id.navigationView, SSDD002.class);
        server.seed("GET", "/ra/contract/authorizedOrganizations/effective", map("authorized_organizations", Collections.singletonList(map("id", 11, "name", "North Medical"))));
        tap(form, R.id.rl_distribution);
        pick(form, "North Medical");
        server.seed("GET", "/ra/contract/authorizedOrganizations/effective", map("authorized_organizations", Collections.singletonList(map("id", 100, "name", "City Hospital"))));
        tap(form, R.id.rl_hospital);
        pick(form, "City Hospital");
        server.seed("GET", "/ra/authorization/businessLines", map("business_lines", Collections.singletonList(map("business_line_id", 21, "business_line_name", "Spine"))));
        tap(form, R.id.rl_trade);
        pick(form, "Spine");
        server.seed("GET", "/ra/authorization/brands", map("brands", Collections.singletonList(map("brand_id", 31, "brand_name", "Alpha"))));
        tap(form, R.id.rl_brand);
        pick(form, "Alpha");
        // The types for the product-type picker, plus the name, part and route lists that picking
        // Hip loads.
        server.seed("GET", "/ra/authorization/types", map("types", Collections.singletonList(map("type_id", 92, "type_name", "Hip"))));
        server.seed("GET", "/CPLXB/92/SSMCB", map("SSLXB", map("SSMCB", Collections.singletonList(map("GUID", 95, "SSMC", "Hip replacement")))));
        server.seed("GET", "/SSBWB", map("SSBWB", Collections.singletonList(map("GUID", 96, "BWMC", "Left hip"))));
        server.seed("GET", "/SSRLB", map("SSRLZDB", Collections.singletonList(map("GUID", 97, "RLMC", "Posterior"))));
        tap(form, R.id.rl_product_type);
        pick(form, "Hip");
        return form;
    }

    /** ssdd: a surgery order from the module's add button, its line, brand and product type picked, with the type's operation, a doctor, a template and goods. */
    @Test
    public void surgeryOrderIsCreatedWithGoodsADoctorAndAnOperation() throws Exception {
        SSDD002 form = surgeryFormUpToItsProductType();
        // All three fields come from single-entry lists: 95, 96 and 97.
        waitFor(() -> "Hip replacement".equals(text(form, R.id.tv_operation_name)) && "Left hip".equals(text(form, R.id.tv_operation_part))
                && "Posterior".equals(text(form, R.id.tv_inside)));

        server.seed("GET", "/ZZJGB/100/YHB", map("YHB", Collections.singletonList(map("GUID", 77, "YHXM", "Wang Fang", "YHJP", "WF")), "Total", 1));
        tap(form, R.id.rl_add_doctor);
        chooseDoctor(form);
        assertEquals("Wang Fang", text(form, R.id.tv_doctor));
        // One template, id 601, named "Hip set".
        server.seed("GET", "/ra/authorization/templets", map("templets", Collections.singletonList(
                map("templet_id", 601, "templet_name", "Hip set", "templet_spell", "HS", "GKCD", "1"))));
        tap(form, R.id.rl_operation_model);
        chooseTemplate(form);
        // Only the end of the shown model text is checked, the template name.
        assertTrue(text(form, R.id.tv_operation_model).endsWith("Hip set"));
        tap(form, R.id.bt_add_good);
        typeGoods(form, SSDD005.class, "2");

        server.seed("POST", "/SSFXDD", map("DDB", map("GUID", 907)));
        submit(form, R.id.uinavigationView);
        waitFor(() -> server.lastRequest("POST", "/SSFXDD") != null);
        JsonObject sent = server.lastRequest("POST", "/SSFXDD").data.getAsJsonObject();
        JsonObject ddb = sent.getAsJsonObject("DDB");
        assertEquals(21, ddb.get("YWXZFL").getAsInt());
        assertEquals(31, ddb.get("PPID").getAsInt());
        assertEquals(95, ddb.get("SSMCID").getAsInt());
        assertEquals(96, ddb.get("BW").getAsInt());
        assertEquals(97, ddb.get("RL").getAsInt());
        assertEquals(77, ddb.get("YSID").getAsInt());
        assertEquals(601, ddb.get("SSMBID").getAsInt());
        assertEquals("5001", sent.getAsJsonArray("SP").get(0).getAsJsonObject().get("GUID").getAsString());
        // The form finishes after a successful post.
        waitFor(form::isFinishing);
    }

    /** ssdd: the goods saved as a template (AnotherOperation): the template the server has just created is the one then updated. */
    @Test
    public void surgeryGoodsSavedAsATemplateUpdateTheTemplateJustCreated() throws Exception {
        SSDD002 form = surgeryFormUpToItsProductType();
        tap(form, R.id.bt_add_good);
        typeGoods(form, SSDD005.class, "2");

        while (shadowOf(form).getNextStartedActivity() != null) ;
        // Earlier starts are drained first, so the next started activity read is the one this tap
        // causes.
        tap(form, R.id.ll_save_model);
        Intent save = shadowOf(form).getNextStartedActivity();
        assertEquals(AnotherOperation.class.getName(), save.getComponent().getClassName());
        AnotherOperation template = Robolectric.buildActivity(AnotherOperation.class, save).setup().get();
        ((TextView) template.findViewById(R.id.et_customer_model)).setText("Hip kit");
        ((TextView) template.findViewById(R.id.et_model_money)).setText("20");
        // The created template comes back with GUID 801.
        server.seed("POST", "/SSMBB", map("SSMBB", map("GUID", 801, "SSMBMC", "Hip kit", "SSYWXID", 21, "SSSSLXID", 92, "GKCD", "1")));
        tap(template.findViewById(R.id.tv_sure));
        waitFor(template::isFinishing);
        // The posted template lists goods 5001 as SPID.
        assertEquals(5001, server.lastRequest("POST", "/SSMBB").data.getAsJsonObject().getAsJsonArray("SSMBSPGLB").get(0).getAsJsonObject().get("SPID").getAsInt());
        // The follow-up PUT goes to the path built from 801, the id the server just returned.
        assertNotNull(server.lastRequest("PUT", "/authorization/801/updateTypeTemplet"));
        // The screen reports success to the form through the isSuccess extra.
        assertTrue(shadowOf(template).getResultIntent().getBooleanExtra("isSuccess", false));
    }
}
