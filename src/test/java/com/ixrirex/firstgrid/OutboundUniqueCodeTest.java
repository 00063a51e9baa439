/*
 * Builds the stock-up (BHCK002) and transfer (TBCK002) outbound screens from an intent shaped like
 * picking's result, presses the title bar's right button, and checks the JSON body posted to
 * /CRKDB/CKD. pickedWithCodes assembles that intent from one picked location and the given codes,
 * and submitAndSent seeds the endpoint, starts the screen, clicks and returns the request the
 * screen sent. The checks expect the codes grouped by codeType in the order the types first
 * appear, with each code carrying the location id 4 and batch id 71 of the picked location.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixrirex.firstgrid.activity.bhck.BHCK002;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017ItemDetail;
import com.ixrirex.firstgrid.activity.gtyw.GTYW017ItemModel;
import com.ixrirex.firstgrid.activity.tbck.TBCK002;
import com.ixrirex.firstgrid.base.BaseCommon002Activity;
import com.ixrirex.firstgrid.model.tablemodel.CRKDB;
import com.ixrirex.firstgrid.model.tablemodel.CRKMXB;
import com.ixrirex.firstgrid.model.tablemodel.DDB;
import com.ixrirex.firstgrid.model.tablemodel.JHTJDB;
import com.ixrirex.firstgrid.model.tablemodel.KWSPGLB;
import com.ixrirex.firstgrid.ui.BaseNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Unique codes scanned while picking (GTYW017) go with the stock-up and transfer outbound
 * documents, grouped by code type with the location and batch they were picked from.
 */
@RunWith(RobolectricTestRunner.class)
public class OutboundUniqueCodeTest extends AppTestSupport {

    /**
     * Runs before each test and uses helpers inherited from AppTestSupport, so every screen starts
     * with the manifest permissions granted and a signed-in session.
     */
    @Before
    public void signIn() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
    }

    /**
     * Each bean gets a quantity of 1 and its id as a BigInteger; for example, code(81, "U-81",
     * "UDI") is expected back in the body as codeId 81 with code "U-81".
     */
    private static KWSPGLB.UniqueCodeBean code(long id, String code, String type) {
        KWSPGLB.UniqueCodeBean bean = new KWSPGLB.UniqueCodeBean();
        bean.setCodeId(BigInteger.valueOf(id));
        bean.setCode(code);
        bean.setCodeType(type);
        bean.setQty(1);
        return bean;
    }

    /** Order 701 as picking hands it back: 2 of SP-7 (batch 71) from location 4, with their codes. */
    private Intent pickedWithCodes(Class<? extends Activity> screen, boolean hasUniqueCode, KWSPGLB.UniqueCodeBean... codes) {
        // GUID 701 is the order id that the stock-up test's seeded /DDB/701/FSH path must match.
        DDB order = new DDB();
        order.setGUID(BigInteger.valueOf(701));
        order.setDDLX("1");
        // KWID 4 and SPPHID 71 are what the tests expect as locationId and batchNumberId on every
        // code sent.
        JHTJDB location = new JHTJDB();
        location.setKWID(BigInteger.valueOf(4));
        location.setSPID(BigInteger.valueOf(7));
        location.setSPBH("SP-7");
        location.setSPPHID(BigInteger.valueOf(71));
        GTYW017ItemModel picked = new GTYW017ItemModel();
        picked.setJHTJDB(location);
        // The picked quantity follows the number of codes: three codes give 3, one code gives 1.
        picked.setYJSL(codes.length);
        picked.setUniqueCodeList(new ArrayList<>(Arrays.asList(codes)));
        // The summary row names the same goods, SPID 7 and SP-7, as the picked location.
        CRKMXB summary = new CRKMXB();
        summary.setSPID(BigInteger.valueOf(7));
        summary.setSPBH("SP-7");
        // The extras' keys are the names the outbound screens read. The hasUniqueCode flag comes
        // from the caller, and the transfer test passes false to check that codes are then left
        // out of the body.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("DDB", order)
                .putExtra("ChuKuDanList", new ArrayList<CRKDB>())
                .putExtra("ChuKuDanHuiZongList", new ArrayList<>(Collections.singletonList(summary)))
                .putExtra("arrPickedJHTJDB", new ArrayList<>(Collections.singletonList(picked)))
                .putExtra("arrAllJHTJDB", new ArrayList<GTYW017ItemDetail>())
                .putExtra("FPFPDID", "9").putExtra("hasUniqueCode", hasUniqueCode);
    }

    /**
     * The POST to /CRKDB/CKD is answered with an empty map, so the screen's submit succeeds.
     */
    private JsonObject submitAndSent(Class<? extends BaseCommon002Activity> screen, Intent intent) throws Exception {
        server.seed("POST", "/CRKDB/CKD", map());
        // The request count is taken first so the wait only ends on a new post. Without it, the
        // second call in the transfer test would see the first call's request and return at once.
        int before = server.requests("POST", "/CRKDB/CKD").size();
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click.
        BaseCommon002Activity order = Robolectric.buildActivity(screen, intent).setup().get();
        ((BaseNavigationView) order.findViewById(R.id.uinavigationView)).getBtnRight().performClick();
        waitFor(() -> server.requests("POST", "/CRKDB/CKD").size() > before);
        return server.lastRequest("POST", "/CRKDB/CKD").data.getAsJsonObject();
    }

    /** Two UDI codes and a serial number picked; fsh is asked with them, then the outbound carries them. */
    @Test
    public void stockUpOutboundCarriesTheCodesPicked() throws Exception {
        // The stock-up screen also calls /DDB/701/FSH, so an answer with an empty goods list is
        // seeded for it.
        server.seed("POST", "/DDB/701/FSH", map("goods", new ArrayList<>()));
        JsonObject sent = submitAndSent(BHCK002.class, pickedWithCodes(BHCK002.class, true,
                code(81, "U-81", "UDI"), code(82, "U-82", "UDI"), code(83, "S-83", "SN")));
        JsonArray groups = sent.getAsJsonArray("unique_code");
        // Three codes of two types give two groups, UDI and SN.
        assertEquals(2, groups.size());
        JsonObject udi = groups.get(0).getAsJsonObject();
        assertEquals("UDI", udi.get("codeType").getAsString());
        JsonObject first = udi.getAsJsonArray("code_arr").get(0).getAsJsonObject();
        assertEquals(81, first.get("codeId").getAsInt());
        assertEquals("U-81", first.get("code").getAsString());
        assertEquals(4, first.get("locationId").getAsInt());
        assertEquals(71, first.get("batchNumberId").getAsInt());
        assertEquals("U-82", udi.getAsJsonArray("code_arr").get(1).getAsJsonObject().get("code").getAsString());
        // The SN group comes second because its only code was passed after the two UDI codes.
        assertEquals("SN", groups.get(1).getAsJsonObject().get("codeType").getAsString());
        // JsonArray equality compares the elements deeply, so the FSH request must carry the same
        // groups, in the same order, as the outbound.
        assertEquals(groups, server.lastRequest("POST", "/DDB/701/FSH").data.getAsJsonObject().getAsJsonArray("unique_code"));
    }

    /** The transfer outbound carries the code picked; codes the picking did not scan are not sent. */
    @Test
    public void transferOutboundCarriesOnlyScannedCodes() throws Exception {
        JsonObject sent = submitAndSent(TBCK002.class, pickedWithCodes(TBCK002.class, true, code(91, "U-91", "UDI")));
        JsonObject only = sent.getAsJsonArray("unique_code").get(0).getAsJsonObject().getAsJsonArray("code_arr").get(0).getAsJsonObject();
        assertEquals("U-91", only.get("code").getAsString());

        // The same kind of code, now with hasUniqueCode false, must leave the unique_code key out
        // of the body entirely.
        JsonObject unscanned = submitAndSent(TBCK002.class, pickedWithCodes(TBCK002.class, false, code(92, "U-92", "UDI")));
        assertFalse(unscanned.has("unique_code"));
    }
}
