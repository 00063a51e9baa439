/*
 * Drives the bid-price query screen and its hospital picker under Robolectric against a seeded
 * fake server. Each test seeds the responses the screens request, builds the activity, then checks
 * list rows, toasts, result intents and the payload of the request sent. The picker is reached
 * either through the query screen's hospital strip, whose started intent is replayed into a new
 * picker, or built directly with its own extras. Results go back to the query screen by hand
 * through callOnActivityResult, since Robolectric does not carry them between activities.
 * Permissions and a signed-in state are set before every test.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrirex.firstgrid.activity.zbbhck.SideBar;
import com.ixrirex.firstgrid.activity.zbbhck.ZBBHCK001;
import com.ixrirex.firstgrid.activity.zbbhck.ZBBHCK002;
import com.ixrirex.firstgrid.ui.BaseNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bid prices by hospital, brand and goods number (ZBBHCK001), and the A-Z picker
 * (ZBBHCK002) that hands a hospital back to it.
 */
@RunWith(RobolectricTestRunner.class)
public class ZbbhckTest extends AppTestSupport {

    /**
     * Runs before every test, so each activity starts with the manifest permissions granted and a
     * signed-in state already in place.
     */
    @Before
    public void signIn() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
    }

    /**
     * Builds one entry of the seeded JXSGXB list: hospital(502, "中山医院") gives {ZZJGB={GUID=502,
     * JGMC=中山医院}}. GUID goes in as a long, and the picker hands it back as the string "502".
     */
    private static Map<String, Object> hospital(long id, String name) {
        Map<String, Object> org = new HashMap<>();
        org.put("GUID", id);
        org.put("JGMC", name);
        return Collections.singletonMap("ZZJGB", org);
    }

    /** Opens the picker the way ZBBHCK001 does (tag "hospital") and waits for its list. */
    private ZBBHCK002 pickerFrom(ZBBHCK001 bid) throws Exception {
        bid.findViewById(R.id.rl_hospital).performClick();
        // Takes the intent the hospital strip started; class and tag are checked so that the
        // picker below is built from exactly that intent and its extras.
        Intent next = shadowOf(bid).getNextStartedActivity();
        assertEquals(ZBBHCK002.class.getName(), next.getComponent().getClassName());
        assertEquals("hospital", next.getStringExtra("tag"));
        ZBBHCK002 picker = Robolectric.buildActivity(ZBBHCK002.class, next).setup().get();
        // Callers must seed exactly two hospitals, or this wait never ends.
        waitFor(() -> ((ListView) picker.findViewById(R.id.listView)).getCount() == 2);
        return picker;
    }

    private static String row(ListView list, int position) {
        // Renders the row through the adapter with no convertView, so the text can be read whether
        // or not the list has laid that row out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void pickerSortsHospitalsAToZAndHandsThePickBack() throws Exception {
        // Z is seeded before A, so the A-first order asserted below can only come from the
        // picker's own sort, not from the server's order.
        server.seed("GET", "/ZZJGB/7/JXSGXB", Collections.singletonMap("JXSGXB",
                Arrays.asList(hospital(502, "中山医院"), hospital(501, "安贞医院"))));
        ZBBHCK001 bid = Robolectric.buildActivity(ZBBHCK001.class).setup().get();
        ZBBHCK002 picker = pickerFrom(bid);

        ListView list = picker.findViewById(R.id.listView);
        assertEquals("安贞医院", row(list, 0));
        assertEquals("中山医院", row(list, 1));
        // letters holds only the initials that occur, so two hospitals give just A and Z rather
        // than a full alphabet.
        assertArrayEquals(new String[]{"A", "Z"}, ((SideBar) picker.findViewById(R.id.side_bar)).letters);

        // Row 1 after sorting is 中山医院 with GUID 502, hence the "502" and the name expected in the
        // result.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals("502", picked.getStringExtra("id"));
        assertEquals("中山医院", picked.getStringExtra("name"));
        assertEquals("hospital", picked.getStringExtra("tag"));
    }

    /** The surgery order's hospital picker with checks: searched down to one row, that row shows and hands back its own check. */
    @Test
    public void aSearchedHospitalKeepsItsOwnCheck() throws Exception {
        Map<String, Object> anzhen = new HashMap<>(), zhongshan = new HashMap<>();
        anzhen.put("id", 501);
        anzhen.put("name", "Anzhen Hospital");
        zhongshan.put("id", 502);
        zhongshan.put("name", "Zhongshan Hospital");
        // Zhongshan is listed first here and in the check list below, so before filtering it sits
        // after Anzhen only because of the A-Z sort.
        server.seed("GET", "/ra/contract/authorizedOrganizations/effective", Collections.singletonMap("authorized_organizations", Arrays.asList(zhongshan, anzhen)));
        Map<String, Object> expired = new HashMap<>(), fine = new HashMap<>();
        expired.put("name", "Anzhen Hospital");
        expired.put("type", "1");
        fine.put("name", "Zhongshan Hospital");
        fine.put("type", "3");
        // The check results are matched to hospitals by name; Anzhen gets type "1" and Zhongshan
        // type "3".
        server.seed("POST", "/SYZZYWJY", Collections.singletonMap("SYYWJY", Arrays.asList(fine, expired)));
        ZBBHCK002 picker = Robolectric.buildActivity(ZBBHCK002.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ZBBHCK002.class)
                .putExtra("tag", "rl_hospital").putExtra("fromPage", "SSDD002").putExtra("jingxiaoshangID", "7")).setup().get();
        ListView list = picker.findViewById(R.id.listView);
        // Both the organization list and the check request must be done before filtering, or the
        // rows could be shown without their checks.
        waitFor(() -> list.getCount() == 2 && server.lastRequest("POST", "/SYZZYWJY") != null);
        waitFor(() -> true);
        ((EditText) picker.findViewById(R.id.et_wlh)).setText("Zhongshan");
        // The count is asserted right after setText, so the search must filter on the text change
        // without further waiting.
        assertEquals(1, list.getCount());
        // Filtering moves Zhongshan to row 0, where Anzhen stood; the hidden tv_desc and the type
        // "3" handed back belong to Zhongshan's own check, not to Anzhen's type "1".
        assertEquals(android.view.View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.tv_desc).getVisibility());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("502", shadowOf(picker).getResultIntent().getStringExtra("id"));
        assertEquals("3", ((com.ixrirex.firstgrid.model.SYYWJYModel001.SYYWJYBean) shadowOf(picker).getResultIntent().getSerializableExtra("extra")).getType());
    }

    @Test
    public void aPickerWithNothingToPickSaysSoAndHidesTheSearch() throws Exception {
        server.seed("GET", "/ZZJGB/7/JXSGXB", Collections.singletonMap("JXSGXB", new java.util.ArrayList<>()));
        ZBBHCK002 picker = Robolectric.buildActivity(ZBBHCK002.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ZBBHCK002.class).putExtra("tag", "hospital")).setup().get();
        // An empty JXSGXB list must raise the NoData toast rather than show an empty picker.
        waitFor(() -> picker.getString(R.string.NoData).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(android.view.View.GONE, picker.findViewById(R.id.et_wlh).getVisibility());
    }

    @Test
    public void bidPricesOfTheChosenHospitalBrandAndNumberAreListed() throws Exception {
        server.seed("GET", "/ZZJGB/7/JXSGXB", Collections.singletonMap("JXSGXB",
                Arrays.asList(hospital(502, "中山医院"), hospital(501, "安贞医院"))));
        Map<String, Object> price = new HashMap<>();
        price.put("SPMC", "Bone screw");
        price.put("SPMS", "4.5 mm");
        price.put("SPBH", "SP-001");
        price.put("PPMC", "Acme");
        // 125000 is shown as 12.5万元 in the row: 125000 / 10000 = 12.5.
        price.put("ZBJG", 125000);
        price.put("ZBBH", "ZB-2026-7");
        server.seed("GET", "/SPJGB/ZBJG", Collections.singletonMap("SPJGB", Collections.singletonList(price)));

        // The cast proves that module code 10225 opens ZBBHCK001.
        ZBBHCK001 bid = (ZBBHCK001) openModule("10225");
        // the form says what it queries and what each strip takes
        assertTrue(texts(bid.findViewById(R.id.uinavigationView)).contains(bid.getString(R.string.zbbhckTitle)));
        for (int id : new int[]{R.id.tv_hospital, R.id.tv_brand, R.id.et_numble}) {
            assertFalse(android.text.TextUtils.isEmpty(((TextView) bid.findViewById(id)).getHint()));
        }
        assertFalse(android.text.TextUtils.isEmpty(((TextView) bid.findViewById(R.id.tv_numble)).getText()));
        ZBBHCK002 picker = pickerFrom(bid);
        ListView pickList = picker.findViewById(R.id.listView);
        // Row 0 after sorting is 安贞医院 (GUID 501), which is why YYID is expected to be "501" in the
        // query.
        pickList.performItemClick(pickList.getChildAt(0), 0, 0);
        // The picker's result is passed in by hand with request code 1, just as it was returned.
        shadowOf(bid).callOnActivityResult(1, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // No brand picker is driven; a hand-made result tagged "brand" is enough to fill the brand
        // strip.
        Intent brand = new Intent().putExtra("id", "9").putExtra("name", "Acme").putExtra("tag", "brand");
        shadowOf(bid).callOnActivityResult(1, Activity.RESULT_OK, brand);
        assertEquals("安贞医院", ((TextView) bid.findViewById(R.id.tv_hospital)).getText().toString());
        assertEquals("Acme", ((TextView) bid.findViewById(R.id.tv_brand)).getText().toString());

        tap(bid.findViewById(R.id.et_numble));
        ((EditText) bid.findViewById(R.id.et_numble)).setText("SP-001");
        // The right navigation button sends the query once hospital, brand and number are all set.
        tap(((BaseNavigationView) bid.findViewById(R.id.uinavigationView)).getBtnRight());
        ListView prices = bid.findViewById(R.id.lv_zbbhck);
        waitFor(() -> prices.getAdapter() != null && prices.getAdapter().getCount() == 1);
        // The query goes as JSON in the payload parameter: YYID comes from the picked hospital,
        // PPID from the brand result and SPBH from the typed number.
        JsonObject query = new JsonParser().parse(server.lastRequest("GET", "/SPJGB/ZBJG").param("payload")).getAsJsonObject();
        assertEquals("501", query.get("YYID").getAsString());
        assertEquals("9", query.get("PPID").getAsString());
        assertEquals("SP-001", query.get("SPBH").getAsString());
        android.view.View shown = prices.getAdapter().getView(0, null, prices);
        assertEquals("Bone screw", ((TextView) shown.findViewById(R.id.tv_tag_name)).getText().toString());
        assertEquals("ZB-2026-7", ((TextView) shown.findViewById(R.id.tv_ZBBH)).getText().toString());
        // each value beside its label
        String row = texts(shown);
        // The whole row's text is checked for each label followed by its value, so a value placed
        // under the wrong label fails here.
        assertTrue(row, row.contains("中标价： 12.5万元 ") && row.contains("商品编号： SP-001 中标编号： ZB-2026-7 ")
                && row.contains("品牌： Acme ") && row.contains("生产企业： "));
    }

    /** The navigation buttons take one click a second (NoDoubleClickListener), hence the pauses. */
    @Test
    public void anEmptyQueryIsRefusedAndNoPriceFoundIsSaid() throws Exception {
        server.seed("GET", "/SPJGB/ZBJG", Collections.singletonMap("SPJGB", new java.util.ArrayList<>()));
        ZBBHCK001 bid = Robolectric.buildActivity(ZBBHCK001.class).setup().get();
        BaseNavigationView nav = bid.findViewById(R.id.uinavigationView);

        // With nothing chosen, the hospital check comes first; the brand and number checks follow
        // in that order as each field is filled.
        nav.getBtnRight().performClick();
        assertEquals(bid.getString(R.string.MedicalInstitutionCanNotBeEmpty), ShadowToast.getTextOfLatestToast());
        shadowOf(bid).callOnActivityResult(1, Activity.RESULT_OK,
                new Intent().putExtra("id", "501").putExtra("name", "安贞医院").putExtra("tag", "hospital"));
        Thread.sleep(1100);
        nav.getBtnRight().performClick();
        assertEquals(bid.getString(R.string.BrandNotBeEmpty), ShadowToast.getTextOfLatestToast());
        shadowOf(bid).callOnActivityResult(1, Activity.RESULT_OK,
                new Intent().putExtra("id", "9").putExtra("name", "Acme").putExtra("tag", "brand"));
        Thread.sleep(1100);
        nav.getBtnRight().performClick();
        assertEquals(bid.getString(R.string.CommodityNumberCanNotBeEmpty), ShadowToast.getTextOfLatestToast());
        // None of the three refusals sends a request.
        assertNull(server.lastRequest("GET", "/SPJGB/ZBJG"));

        ((EditText) bid.findViewById(R.id.et_numble)).setText("SP-404");
        Thread.sleep(1100);
        nav.getBtnRight().performClick();
        waitFor(() -> server.lastRequest("GET", "/SPJGB/ZBJG") != null
                && bid.getString(R.string.FailedToFindTheWinningMessage).equals(ShadowToast.getTextOfLatestToast()));
        // An empty result leaves the list without any adapter, not with an empty one.
        assertNull(((ListView) bid.findViewById(R.id.lv_zbbhck)).getAdapter());
    }
}
