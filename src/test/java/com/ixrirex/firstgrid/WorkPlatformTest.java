package com.ixrirex.firstgrid;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.ixrirex.firstgrid.activity.ddsh.DDSH001;
import com.ixrirex.firstgrid.activity.main.MainActivity;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.model.tablemodel.YWPTB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J08: the work platform (tab 0 of the main screen): the user's modules from the server joined with
 * the app's module list, opening a module, and editing the frequent modules.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkPlatformTest extends AppTestSupport {

    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
        server.seed("POST", "/YHB/42/SYGXHPZB", new HashMap<>());
    }

    /** The server grants these module codes to user 42, and these are his frequent ones. */
    private void open(List<String> granted, List<String> frequent) throws Exception {
        List<Map<String, Object>> modules = new ArrayList<>();
        for (String code : granted) {
            modules.add(Collections.singletonMap("GUID", Long.parseLong(code)));
        }
        server.seed("GET", "/YHB/42/MKYWB", Collections.singletonMap("MKYWB", modules));
        List<Map<String, Object>> often = new ArrayList<>();
        for (String code : frequent) {
            Map<String, Object> entry = new HashMap<>();
            entry.put("MKYWID", code);
            entry.put("XSYXJ", String.valueOf(often.size() + 1));
            often.add(entry);
        }
        server.seed("GET", "/YHB/42/SYGXHPZB", Collections.singletonMap("SYGXHPZB", often));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> grid(frequentGrid()).contains("订单审核"));
    }

    private View frequentGrid() {
        return main.findViewById(R.id.userGridView);
    }

    /** Module names a grid shows. */
    private static List<String> grid(View view) {
        List<String> names = new ArrayList<>();
        GridView grid = (GridView) view;
        if (grid.getAdapter() != null) {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                names.add(((YWPTB) grid.getAdapter().getItem(i)).getName());
            }
        }
        return names;
    }

    /** Module names of every floor grid (R.id.item_dragGrid) under root. */
    private static List<String> floors(View root) {
        List<String> names = new ArrayList<>();
        if (root.getId() == R.id.item_dragGrid) {
            names.addAll(grid(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                names.addAll(floors(((ViewGroup) root).getChildAt(i)));
            }
        }
        return names;
    }

    /** A finger down and up on the tile that shows name, in the grid under root that shows it. */
    private boolean tap(View root, String name) {
        if (root instanceof GridView && grid(root).contains(name)) {
            GridView grid = (GridView) root;
            View tile = grid.getChildAt(grid(root).indexOf(name) - grid.getFirstVisiblePosition());
            float x = tile.getLeft() + tile.getWidth() / 2f;
            float y = tile.getTop() + tile.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tap(((ViewGroup) root).getChildAt(i), name)) return true;
            }
        }
        return false;
    }

    private View openEditor() {
        main.findViewById(R.id.iv_add_module).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        return popup.getContentView();
    }

    private List<String> savedFrequent() {
        List<String> codes = new ArrayList<>();
        if (server.lastRequest("POST", "/YHB/42/SYGXHPZB") == null) return codes;
        JsonArray list = server.lastRequest("POST", "/YHB/42/SYGXHPZB").data.getAsJsonObject().getAsJsonArray("SYGXHPZB");
        for (int i = 0; i < list.size(); i++) {
            codes.add(list.get(i).getAsJsonObject().get("MKYWID").getAsString());
        }
        return codes;
    }

    @Test
    public void gridShowsTheUsersModulesAndOpensOne() throws Exception {
        open(Arrays.asList("10008", "10001", "10013"), Collections.singletonList("10008"));
        assertEquals(Arrays.asList("订单审核", main.getString(R.string.addFunction)), grid(frequentGrid()));
        assertEquals(Arrays.asList("备货采购", "订单审核", "备货出库"), floors(main.findViewById(R.id.ll_content)));

        tap(frequentGrid(), "订单审核");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DDSH001.class.getName(), next.getComponent().getClassName());
        assertEquals("10008", PreferenceController.getPreference(0, "YWMKID"));
    }

    @Test
    public void aModuleWhoseScreenIsNotInTheBuildDoesNotCrash() throws Exception {
        // 10001 opens activity.bhcg.BHCG001, which is not in the build yet.
        open(Arrays.asList("10008", "10001"), Collections.singletonList("10008"));
        assertTrue(tap(main.findViewById(R.id.ll_content), "备货采购"));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("com.ixrirex.firstgrid.activity.bhcg.BHCG001", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void editingTheFrequentModulesSavesThemOnTheServer() throws Exception {
        open(Arrays.asList("10008", "10001", "10013"), Collections.singletonList("10008"));
        View editor = openEditor();
        tap(editor, "备货出库");
        editor.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> savedFrequent().equals(Arrays.asList("10008", "10013")));
        waitFor(() -> grid(frequentGrid()).equals(Arrays.asList("订单审核", "备货出库", main.getString(R.string.addFunction))));
    }

    @Test
    public void aNinthFrequentModuleIsRefused() throws Exception {
        List<String> eight = Arrays.asList("10008", "10212", "10214", "10013", "10016", "10018", "10019", "10020");
        List<String> granted = new ArrayList<>(eight);
        granted.add("10023");
        open(granted, eight);
        View editor = openEditor();
        tap(editor, "手术回收");
        assertEquals(main.getString(R.string.moduleUserOfterBeEight), ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> savedFrequent().equals(eight));
    }
}
