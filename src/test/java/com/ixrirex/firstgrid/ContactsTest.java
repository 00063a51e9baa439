package com.ixrirex.firstgrid;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixrirex.firstgrid.activity.main.MainActivity;
import com.ixrirex.firstgrid.activity.main.contacts.StaffDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J10: the contacts tab lists the company's staff from the server; a staff member opens the detail. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest extends AppTestSupport {

    private static Map<String, Object> entry(String id, String parent, String name, String phone) {
        Map<String, Object> e = new HashMap<>();
        e.put("id", id);
        e.put("parent", parent);
        e.put("name", name);
        e.put("SJHM", phone);
        e.put("ZW", "Sales");
        return e;
    }

    @Test
    public void staffFromTheServerShowAndOpenTheirDetail() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
        seedMainScreen();
        Map<String, Object> tree = new HashMap<>();
        tree.put("BMYHB", Arrays.asList(entry("7@", "0", "Test company", null),
                entry("101", "7@", "Alice Wang", "13900000001"), entry("102", "7@", "Bob Li", "13900000002")));
        server.seed("GET", "/ZZJGB/7/BMYHB", tree);
        Map<String, Object> alice = new HashMap<>();
        alice.put("GUID", 101);
        alice.put("YHXM", "Alice Wang");
        alice.put("ZW", "Sales");
        alice.put("SJHM", "13900000001");
        Map<String, Object> staff = new HashMap<>();
        staff.put("YHB", Arrays.asList(alice));
        server.seed("GET", "/ZZJGB/7/YHB", staff);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LogoutTest.tapTab(main, main.getString(R.string.addressbook));
        waitFor(() -> LogoutTest.find(main.getWindow().getDecorView(), "Bob Li") != null);
        View row = LogoutTest.find(main.getWindow().getDecorView(), "Alice Wang");
        assertNotNull(row);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();

        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StaffDetailActivity.class.getName(), next.getComponent().getClassName());
        StaffDetailActivity detail = Robolectric.buildActivity(StaffDetailActivity.class, next).setup().get();
        waitFor(() -> "13900000001".contentEquals(((TextView) detail.findViewById(R.id.tv_phone_value)).getText()));
        assertEquals("Alice Wang", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
    }
}
