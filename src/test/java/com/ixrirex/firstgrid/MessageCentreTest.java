package com.ixrirex.firstgrid;

import com.ixrirex.firstgrid.activity.xxzx.XXZX001;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** J12: the message centre lists the notices the server holds for the user. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest extends AppTestSupport {

    @Test
    public void showsTheServersNotices() throws Exception {
        seedSignedIn();
        Map<String, Object> notice = new HashMap<>();
        notice.put("GUID", 501);
        notice.put("TZNR", "Order 88 waits for your approval");
        notice.put("CJSJ", 1764581400000L);
        notice.put("BTZR", 42);
        Map<String, Object> page = new HashMap<>();
        page.put("TZMXB", Arrays.asList(notice));
        server.seed("GET", "/YHB/42/TZMXB", page);
        server.seed("GET", "/TZMXB", java.util.Collections.singletonMap("TZMXB", Arrays.asList()));
        seedMainScreen();

        XXZX001 centre = Robolectric.buildActivity(XXZX001.class).setup().get();
        waitFor(() -> LogoutTest.find(centre.findViewById(R.id.vp_all), "Order 88 waits for your approval") != null);
        assertEquals("15", server.lastRequest("GET", "/YHB/42/TZMXB").param("PageSize"));
    }
}
