/*
 * Drives the message centre screen (XXZX001) under Robolectric against the inherited stub server.
 * Each test signs in, seeds the notice list at /YHB/42/TZMXB and an empty /TZMXB, seeds the main
 * screen, then builds the activity and waits for the notice text inside the vp_all pager. The
 * second test then empties the seeded list and fakes a pull-down on the ListView holding the
 * notice. It waits for a fresh request to that path before checking that the notice is gone.
 */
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
import static org.junit.Assert.assertNull;

/** The message centre lists the notices the server holds for the user. */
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
        // Both paths are seeded, the second with an empty TZMXB list, so the notice text can only
        // come from this answer.
        server.seed("GET", "/YHB/42/TZMXB", page);
        server.seed("GET", "/TZMXB", java.util.Collections.singletonMap("TZMXB", Arrays.asList()));
        seedMainScreen();

        XXZX001 centre = Robolectric.buildActivity(XXZX001.class).setup().get();
        waitFor(() -> LogoutTest.find(centre.findViewById(R.id.vp_all), "Order 88 waits for your approval") != null);
        // The last list request is read back with its PageSize parameter as text, so the expected
        // size is the string "15".
        assertEquals("15", server.lastRequest("GET", "/YHB/42/TZMXB").param("PageSize"));
    }

    /** Pulled down once the server holds no notices, the centre no longer lists the old one. */
    @Test
    public void pulledDownAfterTheNoticesAreGoneListsNone() throws Exception {
        seedSignedIn();
        Map<String, Object> notice = new HashMap<>();
        notice.put("GUID", 501);
        notice.put("TZNR", "Order 88 waits for your approval");
        notice.put("CJSJ", 1764581400000L);
        notice.put("BTZR", 42);
        server.seed("GET", "/YHB/42/TZMXB", java.util.Collections.singletonMap("TZMXB", Arrays.asList(notice)));
        server.seed("GET", "/TZMXB", java.util.Collections.singletonMap("TZMXB", Arrays.asList()));
        seedMainScreen();
        XXZX001 centre = Robolectric.buildActivity(XXZX001.class).setup().get();
        android.view.View pages = centre.findViewById(R.id.vp_all);
        waitFor(() -> LogoutTest.find(pages, "Order 88 waits for your approval") != null);
        settle();

        // The list is reseeded empty before the gesture so the refresh gets no notices. asked
        // holds the request count so the wait below can tell the refresh from the first load.
        server.seed("GET", "/YHB/42/TZMXB", java.util.Collections.singletonMap("TZMXB", Arrays.asList()));
        int asked = server.requests("GET", "/YHB/42/TZMXB").size();
        // Walks up from the notice's text view to its enclosing ListView, whose window position
        // anchors the gesture.
        android.view.View list = LogoutTest.find(pages, "Order 88 waits for your approval");
        while (!(list instanceof android.widget.ListView)) list = (android.view.View) list.getParent();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        android.view.View root = list.getRootView();
        long t = android.os.SystemClock.uptimeMillis();
        // The down lands at x 540, 50 px below the list's top, and is sent to the root view so it
        // passes through the whole view tree.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 540, at[1] + 50, 0));
        // Seventeen moves, from 100 to 900 px below the list's top in 50 px steps and 10 ms apart,
        // make one downward drag of 850 px from the down point.
        for (int y = at[1] + 100; y <= at[1] + 900; y += 50) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t += 10, android.view.MotionEvent.ACTION_MOVE, 540, y, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_UP, 540, at[1] + 900, 0));
        // The gesture must have made the screen ask the list path again before the screen is
        // checked.
        waitFor(() -> server.requests("GET", "/YHB/42/TZMXB").size() > asked);
        settle();
        // The tree is drawn at phone size first, so the search runs on views laid out after the
        // empty answer.
        drawOnPhone(root);
        assertNull(LogoutTest.find(pages, "Order 88 waits for your approval"));
    }
}
