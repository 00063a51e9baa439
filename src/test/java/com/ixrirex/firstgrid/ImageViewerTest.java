/*
 * Drives the two image viewer activities from a bare host Activity. Each test calls a viewer's
 * static startImageActivity on the host, and open() takes the Intent the host recorded, checks its
 * target class, builds that activity from it, lays it out at 1080×1920 and lets the main looper
 * run for 400 ms. photo() finds the DragPhotoView inside the pager, and drag() sends it one
 * four-event gesture, so a short drag can be checked to spring back and a long one to finish the
 * viewer. The session viewer is checked for its indicator text, per-page info line and dot strip,
 * and an empty picture list makes the single-picture viewer finish during setup.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrirex.firstgrid.activity.main.image.CustomImageShowActivity;
import com.ixrirex.firstgrid.activity.main.image.SessionImageShowDetailActivity;
import com.obtano.common.imageViewer.DragPhotoView;
import com.obtano.common.imageViewer.ImageShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The image viewers, started the way the chat and order screens start them: one picture that
 * closes with back or a drag down, and a chat's pictures with sender, time and page indicator.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest extends AppTestSupport {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own host with an
     * empty queue of started activities.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    private <T extends Activity> T open(Class<T> viewer) {
        // getNextStartedActivity removes the Intent from the host's queue, so a second
        // startImageActivity in the same test is read fresh; if nothing was started, the null
        // Intent fails on the next line.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(viewer.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(viewer, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // Gives the decor view a fixed phone-sized frame, so the drag distances below are measured
        // on a known 1920 px tall screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle(400); // the enter animation
        return screen;
    }

    /**
     * idleFor moves the paused main looper's clock forward and runs every posted task and
     * animation frame that falls due inside that window.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Searches depth-first in child order and returns the first DragPhotoView it meets; it returns
     * null only when the subtree has none.
     */
    private static DragPhotoView photo(View page) {
        if (page instanceof DragPhotoView) return (DragPhotoView) page;
        if (page instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) page).getChildCount(); i++) {
                DragPhotoView found = photo(((ViewGroup) page).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * All four events share downTime t, so the view sees them as one gesture. For example,
     * drag(photo, 300, 1000) sends DOWN at y 300, MOVE at 650, MOVE at 1000 and UP at 1000, all at
     * x 500 and 50 ms apart.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 500, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 500, toY, 0));
    }

    @Test
    public void onePictureShowsAndClosesByBackOrByADragDown() {
        CustomImageShowActivity.startImageActivity(host, server.getUrl() + "/files/photo.jpg");
        CustomImageShowActivity viewer = open(CustomImageShowActivity.class);
        ViewPager pager = viewer.findViewById(R.id.fixMultiViewpager);
        // A single URL gives the adapter exactly one page.
        assertEquals(1, pager.getAdapter().getCount());
        DragPhotoView photo = photo(pager);
        // A scale of 1 after the 400 ms wait in open() shows the enter animation has ended with
        // the picture at full size.
        assertEquals(1f, photo.getScaleX(), 0.01f);

        // This moves 200 px down. After the wait, the translation must be back to 0 and the
        // activity must still be open.
        drag(photo, 300, 500); // a short drag springs back
        idle(400);
        assertFalse(viewer.isFinishing());
        assertEquals(0f, photo.getTranslationY(), 0.01f);

        // This moves 700 px down, far past the short drag, and is expected to finish the viewer.
        drag(photo, 300, 1000);
        idle(400);
        assertTrue(viewer.isFinishing());

        // A second viewer is started to test the back key, because the first has already finished;
        // open() reads the new Intent from the host.
        CustomImageShowActivity.startImageActivity(host, server.getUrl() + "/files/photo.jpg");
        CustomImageShowActivity again = open(CustomImageShowActivity.class);
        again.onBackPressed();
        idle(400);
        assertTrue(again.isFinishing());
    }

    @Test
    public void chatPicturesShowSenderTimeAndTheirPlace() {
        List<String> urls = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> times = new ArrayList<>();
        ArrayList<ImageShowActivity.ImageBean> beans = new ArrayList<>();
        // Index i fills the i-th entry of all four lists, so zero-based position 1 pairs p2.jpg
        // with "Sender 2" and the second time string.
        for (int i = 1; i <= 10; i++) {
            urls.add(server.getUrl() + "/files/p" + i + ".jpg");
            names.add("Sender " + i);
            times.add("2024-01-0" + (i % 10));
            beans.add(new ImageShowActivity.ImageBean());
        }
        // Start position 1 is zero-based, while the indicator counts from one, hence "2 / 10".
        SessionImageShowDetailActivity.startImageActivity(host, beans, urls, 1, names, times);
        SessionImageShowDetailActivity viewer = open(SessionImageShowDetailActivity.class);
        ViewPager pager = viewer.findViewById(R.id.fixMultiViewpager);
        TextView indicator = viewer.findViewById(R.id.tv_image_indicate);
        assertEquals("2 / 10", indicator.getText().toString());
        // A ViewPager also keeps neighbouring pages as children, and child order need not match
        // page order. The loop therefore replaces the last-child default with whichever child
        // LogoutTest.find locates p2.jpg in.
        View page = pager.getChildAt(pager.getChildCount() - 1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (LogoutTest.find(pager.getChildAt(i), "p2.jpg") != null) page = pager.getChildAt(i);
        }
        assertEquals(viewer.getString(R.string.session_image_detail_info, "Sender 2", "2024-01-02"),
                ((TextView) page.findViewById(R.id.tv_info)).getText().toString());

        // The indicator is read right after setCurrentItem with no idle, so the page change must
        // update it synchronously.
        pager.setCurrentItem(2);
        assertEquals("3 / 10", indicator.getText().toString());
    }

    @Test
    public void fewPicturesShowDotsAndNoPictureClosesTheViewer() {
        // Two pictures starting at position 0 should give a strip of two dots, and the enabled dot
        // marks the current page.
        SessionImageShowDetailActivity.startImageActivity(host, new ArrayList<>(Arrays.asList(new ImageShowActivity.ImageBean(), new ImageShowActivity.ImageBean())),
                Arrays.asList("a.jpg", "b.jpg"), 0, new ArrayList<>(Arrays.asList("A", "B")), new ArrayList<>(Arrays.asList("1", "2")));
        SessionImageShowDetailActivity viewer = open(SessionImageShowDetailActivity.class);
        ViewGroup dots = viewer.findViewById(R.id.dots);
        assertEquals(2, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isEnabled());
        ((ViewPager) viewer.findViewById(R.id.fixMultiViewpager)).setCurrentItem(1);
        assertFalse(dots.getChildAt(0).isEnabled());
        assertTrue(dots.getChildAt(1).isEnabled());

        // Two empty lists and position 0. The viewer is built directly instead of through open(),
        // because it is expected to already be finishing when setup returns.
        CustomImageShowActivity.startImageActivity(host, new ArrayList<>(), new ArrayList<>(), 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(CustomImageShowActivity.class, intent).setup().get().isFinishing());
    }
}
