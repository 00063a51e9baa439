/*
 * Drives the account-type screens with the StubServer answering requests: ZCDL004 chooses between
 * enterprise owner and employee, and ZCDL005 collects two certificate photos and creates the
 * enterprise. ZCDL010 and ZCDL008 take the company code, either by scanning or by typing, and
 * ZCDL006 hands a picked photo back as a file. Each test starts with manifest permissions granted
 * and the preferences of signed-in user 42 of company 7. A test seeds or refuses a server path
 * before the click that sends it. Because answers arrive from OkHttp threads, the tests wait on
 * the main looper with waitFor before checking screens, toasts and recorded requests.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.PopupWindow;

import com.ixrirex.firstgrid.activity.zcdl.ZCDL004;
import com.ixrirex.firstgrid.activity.zcdl.ZCDL005;
import com.ixrirex.firstgrid.activity.zcdl.ZCDL006;
import com.ixrirex.firstgrid.activity.zcdl.ZCDL007;
import com.ixrirex.firstgrid.activity.zcdl.ZCDL008;
import com.ixrirex.firstgrid.activity.zcdl.ZCDL010;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the account type after registering, creating an enterprise, joining a company. */
@RunWith(RobolectricTestRunner.class)
public class AccountTypeTest extends AppTestSupport {

    @Before
    public void signedUp() throws Exception {
        // Permissions go in before any activity is built, so screens that check them at creation
        // find them granted.
        grantManifestPermissions();
        // The preferences hold user 42, which is why the join request later goes to /ZZJGB/42/YHB.
        seedSignedIn();
    }

    /** Takes a certificate photo for one button the way the camera screen ZCDL006 returns it. */
    private void photograph(ZCDL005 create, int button) throws Exception {
        // The certificate button opens a popup to choose the photo source; the popup is read as
        // the application's latest one, so it must be taken right after this click.
        create.findViewById(button).performClick();
        PopupWindow choose = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choose.getContentView().findViewById(R.id.btn_takephotobycamera).performClick();
        // Taking by camera must start ZCDL006, and its intent carries the FileName extra the
        // screen expects the photo under.
        Intent camera = shadowOf(create).getNextStartedActivity();
        assertEquals(ZCDL006.class.getName(), camera.getComponent().getClassName());
        // The file is named from that extra plus ".webp" under filesDir, and three bytes make it
        // non-empty.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), camera.getStringExtra("FileName") + ".webp");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Delivers RESULT_OK with FilePath back to ZCDL005 as if ZCDL006 had finished, recording
        // the photo for this button.
        shadowOf(create).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("FilePath", photo.getPath()));
    }

    @Test
    public void enterpriseOwnerCreatesTheEnterpriseUploadsPhotosAndWaitsForTheAudit() throws Exception {
        ZCDL004 type = Robolectric.buildActivity(ZCDL004.class).setup().get();
        // The owner button shows a dialog fragment tagged "exit"; executePendingTransactions
        // commits it now, otherwise findFragmentByTag would still return null.
        type.findViewById(R.id.btnQiYeZhu).performClick();
        type.getSupportFragmentManager().executePendingTransactions();
        android.app.Dialog question = ((DialogFragment) type.getSupportFragmentManager().findFragmentByTag("exit")).getDialog();
        assertTrue(texts(question.getWindow().getDecorView()).contains("多证合一"));
        // Confirming with the right button must lead on to ZCDL005.
        question.findViewById(R.id.btnRight).performClick();
        Intent next = shadowOf(type).getNextStartedActivity();
        assertEquals(ZCDL005.class.getName(), next.getComponent().getClassName());

        // Built from ZCDL004's intent so it gets the extras that screen put in.
        ZCDL005 create = Robolectric.buildActivity(ZCDL005.class, next).setup().get();
        photograph(create, R.id.btn_multileft);
        photograph(create, R.id.btn_multiright);
        // After both photos, left and right, have been returned, the identification button must be
        // enabled.
        assertTrue(create.findViewById(R.id.btn_identification).isEnabled());

        // The creation answer carries ZZJGB with GUID 8, the id of the new company.
        Map<String, Object> company = new HashMap<>();
        company.put("GUID", 8);
        Map<String, Object> created = new HashMap<>();
        created.put("ZZJGB", company);
        server.seed("POST", "/ZZJGB", created);
        create.findViewById(R.id.btn_identification).performClick();
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        assertEquals(ZCDL007.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        // One company creation, two /WDB uploads (one per photo here), and a ZZJGZJB request whose
        // WDB array holds both.
        assertEquals(1, server.requests("POST", "/ZZJGB").size());
        assertEquals(2, server.requests("POST", "/WDB").size());
        assertEquals(2, server.lastRequest("POST", "/ZZJGZJB").data.getAsJsonObject().getAsJsonArray("WDB").size());
    }

    @Test
    public void failedEnterpriseCreationShowsTheServersMessage() throws Exception {
        // ZCDL005 is built directly, with MultipleOrSingle set to true, skipping the choice
        // screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZCDL005.class).putExtra("MultipleOrSingle", true);
        ZCDL005 create = Robolectric.buildActivity(ZCDL005.class, intent).setup().get();
        photograph(create, R.id.btn_multileft);
        photograph(create, R.id.btn_multiright);
        // The creation is refused with code -20010 and a message that the screen must show as it
        // came.
        server.refuse("POST", "/ZZJGB", -20010, "company exists");
        create.findViewById(R.id.btn_identification).performClick();
        waitFor(() -> "company exists".equals(ShadowToast.getTextOfLatestToast()));
        // No /WDB upload was sent, so the photos go up only after the company exists.
        assertTrue(server.requests("POST", "/WDB").isEmpty());
    }

    @Test
    public void employeeTypesTheCompanyCodeThenTheirName() throws Exception {
        ZCDL004 type = Robolectric.buildActivity(ZCDL004.class).setup().get();
        // The employee button opens the ZCDL010 scanner, not the code form.
        type.findViewById(R.id.btnGuYuan).performClick();
        Intent scan = shadowOf(type).getNextStartedActivity();
        assertEquals(ZCDL010.class.getName(), scan.getComponent().getClassName());
        ZCDL010 scanner = Robolectric.buildActivity(ZCDL010.class, scan).setup().get();
        ((com.ixrirex.firstgrid.ui.BaseNavigationView) scanner.findViewById(R.id.uinavigationView)).getBtnRight().performClick();
        // The scanner's right navigation button gives up scanning and opens ZCDL008 to type the
        // code.
        Intent typeCode = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ZCDL008.class.getName(), typeCode.getComponent().getClassName());

        ZCDL008 join = Robolectric.buildActivity(ZCDL008.class, typeCode).setup().get();
        // An empty code is stopped with the pleaseInputCompanyCode toast.
        join.findViewById(R.id.btnSubmit).performClick();
        assertEquals(join.getString(R.string.pleaseInputCompanyCode), ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) join.findViewById(R.id.editContent)).setText("ACME");
        join.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> shadowOf(join).peekNextStartedActivity() != null);
        Intent name = shadowOf(join).getNextStartedActivity();
        assertEquals(ZCDL008.class.getName(), name.getComponent().getClassName());
        // moShi false marks the next ZCDL008 as the name step.
        assertEquals(false, name.getBooleanExtra("moShi", true)); // next: the real name
        // The typed code travels as YZMC inside ZZJGYQMB in the join request for user 42.
        assertEquals("ACME", server.lastRequest("POST", "/ZZJGB/42/YHB").data.getAsJsonObject().getAsJsonObject("ZZJGYQMB").get("YZMC").getAsString());
    }

    @Test
    public void employeeScansTheCompanyCodeThenEntersTheirName() throws Exception {
        ZCDL004 type = Robolectric.buildActivity(ZCDL004.class).setup().get();
        type.findViewById(R.id.btnGuYuan).performClick();
        ZCDL010 scanner = Robolectric.buildActivity(ZCDL010.class, shadowOf(type).getNextStartedActivity()).setup().get();
        ((ZXingView) scanner.findViewById(R.id.zxingview)).decodeQRCode(ShortCutAddTest.qrCode("ACME"));
        // The QR code built from the company code is decoded off the main thread, so the next
        // screen appears only after looper turns.
        waitFor(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        Intent name = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ZCDL008.class.getName(), name.getComponent().getClassName());
        assertEquals(false, name.getBooleanExtra("moShi", true));
        // Scanning ends in the same join request as typing, with the same YZMC.
        assertEquals("ACME", server.lastRequest("POST", "/ZZJGB/42/YHB").data.getAsJsonObject().getAsJsonObject("ZZJGYQMB").get("YZMC").getAsString());
    }

    @Test
    public void certificatePhotoRetakenFromTheAlbumComesBackAsACompressedFile() throws Exception {
        // A real 40 x 30 PNG, so the screen can decode and recompress it.
        File shot = new File(RuntimeEnvironment.getApplication().getFilesDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // As ZCDL005 opens it to retake a photo it already has.
        Intent reshoot = new Intent(RuntimeEnvironment.getApplication(), ZCDL006.class)
                .putExtra("FileName", "licence").putExtra("FilePath", shot.getPath());
        // With FilePath pointing at an existing file, ZCDL006 opens showing the thumbnail and
        // hiding its placeholder text.
        ZCDL006 camera = Robolectric.buildActivity(ZCDL006.class, reshoot).setup().get();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.iv_Thumbnail).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.tv_textview).getVisibility());

        // The retake button opens the same source popup as on ZCDL005.
        camera.findViewById(R.id.bt_cbtc).performClick();
        PopupWindow choose = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choose.getContentView().findViewById(R.id.btn_pickfromphotoalbum).performClick();
        Intent album = shadowOf(camera).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // The album result hands back the PNG's file URI.
        shadowOf(camera).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));

        // After the album result the screen must finish by itself; its result FilePath names a
        // non-empty file in filesDir/temp that starts with the FileName extra and ends in .webp.
        assertTrue(camera.isFinishing());
        File saved = new File(shadowOf(camera).getResultIntent().getStringExtra("FilePath"));
        assertTrue(saved.getName().startsWith("licence") && saved.getName().endsWith(".webp"));
        assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(), "temp"), saved.getParentFile());
        assertTrue(saved.length() > 0);
    }
}
