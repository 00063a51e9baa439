/*
 * Robolectric tests of the main screen's work platform tab and of the older work platform screens,
 * run against the fake server from AppTestSupport signed in as user 42. Each test seeds granted
 * and frequent modules through seedModules, builds an activity, then polls with waitFor until the
 * asynchronous answers have filled the grids. The helpers grids, grid and floors read module names
 * by walking the view tree, and tap drives a grid with synthetic touches at a tile's centre. The
 * frequent-module editor is a popup window, and savedFrequent reads what it saved from the last
 * POST the server received.
 */
package com.ixrirex.firstgrid;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.ixrirex.firstgrid.activity.ddsh.DDSH001;
import com.ixrirex.firstgrid.activity.hszx.HSZX001;
import com.ixrirex.firstgrid.activity.kpcx.KPCX001;
import com.ixrirex.firstgrid.activity.main.MainActivity;
import com.ixrirex.firstgrid.activity.wlfh.WLFH001;
import com.ixrirex.firstgrid.activity.ywpt.YWPT001;
import com.ixrirex.firstgrid.activity.ywpt.YWPT002;
import com.ixrirex.firstgrid.activity.ywpt.YWPT003;
import com.ixrirex.firstgrid.activity.xxzx.XXZX001;
import com.ixrirex.firstgrid.activity.zcdl.ZCDL008;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.model.tablemodel.YWPTB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The work platform (tab 0 of the main screen): the user's modules from the server joined with
 * the app's module list, opening a module, and editing the frequent modules.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkPlatformTest extends AppTestSupport {

    /**
     * Set by open or by tests that build MainActivity themselves; frequentGrid reads from it, so
     * it must be assigned first.
     */
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        grantManifestPermissions();
        seedSignedIn();
        // An empty answer for the frequent-list POST, so every save the screen sends gets a reply.
        server.seed("POST", "/YHB/42/SYGXHPZB", new HashMap<>());
    }

    /** The server grants these module codes to user 42, and these are his frequent ones. */
    private void open(List<String> granted, List<String> frequent) throws Exception {
        // Seeding happens before the build, because the activity asks for its modules while it is
        // set up.
        seedModules(granted, frequent);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Every caller lists 10008 (named 订单审核 in these tests) as frequent, so its tile showing
        // means both answers have arrived.
        waitFor(() -> grid(frequentGrid()).contains("订单审核"));
    }

    /**
     * Seeds two answers: granted codes become GUID entries parsed to long, and frequent codes
     * become MKYWID strings ranked by XSYXJ in list order. For example, frequent [10008, 10013]
     * gives ranks "1" and "2". A granted code that is not a number throws NumberFormatException.
     */
    private void seedModules(List<String> granted, List<String> frequent) {
        List<Map<String, Object>> modules = new ArrayList<>();
        for (String code : granted) {
            modules.add(Collections.singletonMap("GUID", Long.parseLong(code)));
        }
        server.seed("GET", "/YHB/42/MKYWB", Collections.singletonMap("MKYWB", modules));
        List<Map<String, Object>> often = new ArrayList<>();
        for (String code : frequent) {
            Map<String, Object> entry = new HashMap<>();
            entry.put("MKYWID", code);
            // The rank is the entry's 1-based place, written as a string.
            entry.put("XSYXJ", String.valueOf(often.size() + 1));
            often.add(entry);
        }
        server.seed("GET", "/YHB/42/SYGXHPZB", Collections.singletonMap("SYGXHPZB", often));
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

    /** Every grid under root, in drawing order. */
    private static List<GridView> grids(View root) {
        List<GridView> found = new ArrayList<>();
        if (root instanceof GridView) {
            found.add((GridView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(grids(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    /** Module names of every floor grid (R.id.item_dragGrid) under root. */
    private static List<String> floors(View root) {
        List<String> names = new ArrayList<>();
        for (GridView grid : grids(root)) {
            if (grid.getId() == R.id.item_dragGrid) names.addAll(grid(grid));
        }
        return names;
    }

    /** A finger down and up on the tile that shows name, in the grid under root that shows it. */
    private boolean tap(View root, String name) {
        for (GridView grid : grids(root)) {
            if (!grid(grid).contains(name)) continue;
            // GridView keeps children only for the rows on screen, so the adapter position is
            // shifted by the first visible one: position 9 with first visible 4 is child 5.
            View tile = grid.getChildAt(grid(grid).indexOf(name) - grid.getFirstVisiblePosition());
            // getLeft and getTop are relative to the grid, which is the coordinate space its
            // dispatchTouchEvent expects.
            float x = tile.getLeft() + tile.getWidth() / 2f;
            float y = tile.getTop() + tile.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            // Down and up 50 ms apart at one point make a click, not a long press.
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            // Running the main looper on for 500 ms lets the click and anything it posts with a
            // delay happen before the caller checks the result.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return true;
        }
        return false;
    }

    /** Each tile of each grid under root shows its whole name on at most two lines, and a row's tiles line up below the row above. */
    private static void assertTilesReadWhole(View root) {
        for (GridView grid : grids(root)) {
            int columns = grid.getNumColumns();
            for (int i = 0; i < grid.getChildCount(); i++) {
                // rowStart is the first tile of the same row: with 4 columns, tile 6 is compared
                // with tile 4.
                View tile = grid.getChildAt(i), rowStart = grid.getChildAt(i - i % columns);
                TextView name = tile.findViewById(R.id.text_item);
                Layout layout = name.getLayout();
                assertTrue(name.getText() + " on " + layout.getLineCount() + " lines", layout.getLineCount() <= 2);
                // Any ellipsized character on any line fails the check.
                for (int line = 0; line < layout.getLineCount(); line++) assertEquals(name.getText() + " is cut", 0, layout.getEllipsisCount(line));
                assertEquals(name.getText() + "'s top", rowStart.getTop(), tile.getTop());
                assertEquals(name.getText() + "'s height", rowStart.getHeight(), tile.getHeight());
                // From the second row on, a tile's top may not sit above the bottom of the tile
                // one row up.
                if (i >= columns) assertTrue(name.getText() + " overlaps the row above", tile.getTop() >= grid.getChildAt(i - columns).getBottom());
            }
        }
    }

    private View openEditor() throws Exception {
        settle(); // the loaded list's own save has been answered, as on a phone before a user edits
        main.findViewById(R.id.iv_add_module).performClick();
        // Idling runs the click's posted work so the popup exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's application shadow keeps the most recently shown popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        return popup.getContentView();
    }

    private List<String> savedFrequent() {
        List<String> codes = new ArrayList<>();
        // With no POST sent yet, the empty list makes waitFor keep polling instead of throwing.
        if (server.lastRequest("POST", "/YHB/42/SYGXHPZB") == null) return codes;
        // Codes come back in the order the request body lists them.
        JsonArray list = server.lastRequest("POST", "/YHB/42/SYGXHPZB").data.getAsJsonObject().getAsJsonArray("SYGXHPZB");
        for (int i = 0; i < list.size(); i++) {
            codes.add(list.get(i).getAsJsonObject().get("MKYWID").getAsString());
        }
        return codes;
    }

    @Test
    public void gridShowsTheUsersModulesAndOpensOne() throws Exception {
        open(Arrays.asList("10008", "10001", "10013"), Collections.singletonList("10008"));
        // The frequent grid always ends with the add-function tile after the user's frequent
        // modules.
        assertEquals(Arrays.asList("订单审核", main.getString(R.string.addFunction)), grid(frequentGrid()));
        // The floors run 10001, 10008, 10013, not the server's order 10008, 10001, 10013, so their
        // order comes from the app's module list.
        assertEquals(Arrays.asList("备货采购", "订单审核", "备货出库"), floors(main.findViewById(R.id.ll_content)));

        tap(frequentGrid(), "订单审核");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DDSH001.class.getName(), next.getComponent().getClassName());
        // Opening a module stores its code as the YWMKID preference in slot 0.
        assertEquals("10008", PreferenceController.getPreference(0, "YWMKID"));
    }

    @Test
    @Config(qualifiers = "en-w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured with the app's real font, as a phone draws it
    public void withEnglishChosenTheTilesReadTheirWholeEnglishNamesInRowsThatLineUp() throws Exception {
        List<String> all = new ArrayList<>();
        for (JsonElement module : modules()) {
            all.add(module.getAsJsonObject().get("code").getAsString());
        }
        // Every module the app knows is granted, so every floor and tile is drawn and checked.
        seedModules(all, Collections.singletonList("10008"));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // More than one frequent tile means order review has joined the add-function tile.
        waitFor(() -> floors(main.findViewById(R.id.ll_content)).size() == all.size() && grid(frequentGrid()).size() > 1);
        drawOnPhone(main.getWindow().getDecorView());
        assertTilesReadWhole(main.getWindow().getDecorView());
        assertNotNull(findText(frequentGrid(), "Order review"));
        // tap returning false means no floor shows the name, so the assertion catches a missing
        // tile as well as a wrong target.
        assertTrue(tap(main.findViewById(R.id.ll_content), "Logistics shipping"));
        assertEquals(WLFH001.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Back closes the loading dialog while the answers are slow, so the window has focus before the floors are built. */
    @Test
    public void withTheLoadingDialogClosedEarlyScrollingToTheSecondFloorSelectsItsTab() throws Exception {
        List<String> all = new ArrayList<>();
        for (JsonElement module : modules()) {
            all.add(module.getAsJsonObject().get("code").getAsString());
        }
        seedModules(all, Collections.singletonList("10008"));
        synchronized (server) { // the server answers once the user has closed the dialog
            org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
            main = screen.get();
            // Back on the latest dialog closes the loading dialog, and only then does the window
            // gain focus.
            org.robolectric.shadows.ShadowDialog.getLatestDialog().onBackPressed();
            screen.windowFocusChanged(true);
        }
        // The server is released when the synchronized block ends, so floors are built after the
        // focus change.
        waitFor(() -> floors(main.findViewById(R.id.ll_content)).size() == all.size());
        ViewGroup floors = main.findViewById(R.id.ll_content);
        android.support.v4.widget.NestedScrollView page = main.findViewById(R.id.observable_scrollView);
        touch(page);
        // The second floor's top is relative to ll_content; scrolling the page there should make
        // tab 1 the selected one.
        page.scrollTo(0, floors.getChildAt(1).getTop());
        assertEquals(1, ((android.support.design.widget.TabLayout) main.findViewById(R.id.tabLayout)).getSelectedTabPosition());
    }

    /** Orders, stock and other: three floors, so the other floor, the last, is the third tab. */
    @Test
    public void scrollingToTheOtherFloorAfterTwoGroupsSelectsItsTab() throws Exception {
        open(Arrays.asList("10008", "10013", "10114"), Collections.singletonList("10008"));
        ViewGroup floors = main.findViewById(R.id.ll_content);
        android.support.design.widget.TabLayout tabs = main.findViewById(R.id.tabLayout);
        // A third child with a positive top has been laid out below the first two, so its offset
        // can be scrolled to.
        waitFor(() -> floors.getChildCount() == 3 && floors.getChildAt(2).getTop() > 0);
        settle(); // the floors are measured once they are laid out
        android.support.v4.widget.NestedScrollView page = main.findViewById(R.id.observable_scrollView);
        touch(page);
        // a finger pushing the page up folds the header away before the page itself scrolls
        ((android.support.design.widget.AppBarLayout) main.findViewById(R.id.app_bar)).setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        page.scrollTo(0, floors.getChildAt(2).getTop());
        // The third floor is tab index 2, counting from 0.
        assertEquals(2, tabs.getSelectedTabPosition());
    }

    @Test
    public void invoiceQueryAndRecycleTransferOpenFromTheirTiles() throws Exception {
        // Besides the frequent 10008, only 10031 and 10025 are granted, so each name tapped below
        // has one tile on the floors.
        open(Arrays.asList("10008", "10031", "10025"), Collections.singletonList("10008"));
        View floors = main.findViewById(R.id.ll_content);
        tap(floors, "开票查询");
        assertEquals(KPCX001.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(floors, "回收转续");
        assertEquals(HSZX001.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After two module taps the preference holds the last one, so 回收转续 is 10025.
        assertEquals("10025", PreferenceController.getPreference(0, "YWMKID"));
    }

    @Test
    public void editingTheFrequentModulesSavesThemOnTheServer() throws Exception {
        open(Arrays.asList("10008", "10001", "10013"), Collections.singletonList("10008"));
        View editor = openEditor();
        tap(editor, "备货出库");
        editor.findViewById(R.id.tv_sure).performClick();
        // A newly picked module is saved after the existing one, and the grid follows the same
        // order with the add tile last.
        waitFor(() -> savedFrequent().equals(Arrays.asList("10008", "10013")));
        waitFor(() -> grid(frequentGrid()).equals(Arrays.asList("订单审核", "备货出库", main.getString(R.string.addFunction))));
    }

    @Test
    public void unpickingEveryFrequentModuleThenPickingAnotherSavesOnlyThatOne() throws Exception {
        open(Arrays.asList("10008", "10001", "10013"), Collections.singletonList("10008"));
        View editor = openEditor();
        // The first tap unpicks the only frequent module and the second picks another, so the
        // counter goes from 1 to 0 and back to 1.
        tap(editor, "订单审核");
        tap(editor, "备货出库");
        assertEquals("1", ((TextView) editor.findViewById(R.id.tv_number)).getText().toString());
        editor.findViewById(R.id.tv_sure).performClick();
        // The save holds only the newly picked module; the unpicked one is left out.
        waitFor(() -> savedFrequent().equals(Collections.singletonList("10013")));
    }

    @Test
    public void aNinthFrequentModuleIsRefused() throws Exception {
        // Eight frequent modules, the limit the toast names.
        List<String> eight = Arrays.asList("10008", "10212", "10214", "10013", "10016", "10018", "10019", "10020");
        List<String> granted = new ArrayList<>(eight);
        granted.add("10023");
        open(granted, eight);
        View editor = openEditor();
        // 手术回收 is the ninth granted module, 10023, the only one not already frequent.
        tap(editor, "手术回收");
        assertEquals(main.getString(R.string.moduleUserOfterBeEight), ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.tv_sure).performClick();
        // The refused pick leaves the saved list the same eight codes in their original order.
        waitFor(() -> savedFrequent().equals(eight));
    }

    @Test
    public void olderWorkPlatformAfterJoiningACompanyShowsTheFrequentModulesThenTheRest() throws Exception {
        seedModules(Arrays.asList("10008", "10001", "10013"), Collections.singletonList("10008"));
        server.seed("GET", "/YHB/42", Collections.singletonMap("YHB", Collections.singletonMap("YHXM", "Tester")));
        // two notices of the stock-up outbound module (10013)
        server.seed("GET", "/YHB/42/TZMXB", Collections.singletonMap("TZMXB", Arrays.asList(map("MKYWID", 10013), map("MKYWID", 10013))));
        // moShi false starts the name step of sign-up as opposed to another mode.
        Intent nameStep = new Intent(RuntimeEnvironment.getApplication(), ZCDL008.class).putExtra("moShi", false);
        ZCDL008 name = Robolectric.buildActivity(ZCDL008.class, nameStep).setup().get();
        name.findViewById(R.id.btnSubmit).performClick();
        // Submitting with an empty name shows the prompt toast and starts nothing.
        assertEquals(name.getString(R.string.PleaseInputYourName), ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.editContent)).setText("Wang Wu");
        Thread.sleep(1100); // the submit button takes one click a second
        name.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> shadowOf(name).peekNextStartedActivity() != null);
        Intent next = shadowOf(name).getNextStartedActivity();
        assertEquals(YWPT001.class.getName(), next.getComponent().getClassName());
        // The submitted name goes to the server in a PUT of the user record under YHB.YHXM.
        assertEquals("Wang Wu", server.lastRequest("PUT", "/YHB/42").data.getAsJsonObject().getAsJsonObject("YHB").get("YHXM").getAsString());

        YWPT001 home = Robolectric.buildActivity(YWPT001.class, next).setup().get();
        GridView grid = home.findViewById(R.id.userGridView);
        waitFor(() -> grid(grid).size() == 2);
        // This screen shows the frequent modules followed by a "more" tile rather than an add
        // tile.
        assertEquals(Arrays.asList("订单审核", home.getString(R.string.more)), grid(grid));
        assertTrue(tap(grid, home.getString(R.string.more)));
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(YWPT002.class.getName(), next.getComponent().getClassName());

        YWPT002 more = Robolectric.buildActivity(YWPT002.class, next).setup().get();
        GridView rest = more.findViewById(R.id.userGridView);
        waitFor(() -> !grid(rest).isEmpty());
        // The "more" screen shows the granted modules that are not frequent, in list order.
        assertEquals(Arrays.asList("备货采购", "备货出库"), grid(rest));
        // each module's tile counts its notices
        assertEquals(0, ((YWPTB) rest.getAdapter().getItem(0)).getTongZhi());
        // Both seeded notices name 10013, so 备货出库 counts 2 and 备货采购 counts 0.
        assertEquals(2, ((YWPTB) rest.getAdapter().getItem(1)).getTongZhi());
    }

    /** The user's modules, orders checked (10008) the frequent one, with no notices. */
    private void seedOlderWorkPlatform() {
        seedModules(Arrays.asList("10008", "10001", "10013"), Collections.singletonList("10008"));
        server.seed("GET", "/YHB/42", Collections.singletonMap("YHB", Collections.singletonMap("YHXM", "Tester")));
        server.seed("GET", "/YHB/42/TZMXB", Collections.singletonMap("TZMXB", new ArrayList<>()));
        server.seed("GET", "/TZMXB", Collections.singletonMap("TZMXB", new ArrayList<>()));
    }

    /**
     * The older work platform, as the message centre's "to work platform" button opens it. Not made
     * visible: its collapsing header sets layout params on every layout pass, which Robolectric's
     * paused looper would run without end.
     */
    private YWPT003 openOlderWorkPlatform() throws Exception {
        seedOlderWorkPlatform();
        XXZX001 centre = Robolectric.buildActivity(XXZX001.class).setup().get();
        centre.findViewById(R.id.bt_toYWPT).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(YWPT003.class.getName(), next.getComponent().getClassName());
        // The same steps as setup() without visible(), so the layout loop the comment above
        // describes never starts.
        return Robolectric.buildActivity(YWPT003.class, next).create().start().postCreate(null).resume().get();
    }

    @Test
    public void olderWorkPlatformScreenOpensFromTheMessageCentreWithTheUsersFloors() throws Exception {
        YWPT003 old = openOlderWorkPlatform();
        // Three floors for the three granted modules; waiting on the count avoids reading a
        // half-built list.
        waitFor(() -> floors(old.findViewById(R.id.ll_content)).size() == 3);
        assertEquals(Arrays.asList("备货采购", "订单审核", "备货出库"), floors(old.findViewById(R.id.ll_content)));
        assertEquals(Arrays.asList("订单审核", old.getString(R.string.addFunction)), grid(old.findViewById(R.id.userGridView)));
    }

    @Test
    public void olderWorkPlatformUnpickingEveryFrequentModuleThenPickingAnotherSavesOnlyThatOne() throws Exception {
        YWPT003 old = openOlderWorkPlatform();
        waitFor(() -> grid(old.findViewById(R.id.userGridView)).contains("订单审核"));
        settle();
        old.findViewById(R.id.iv_add_module).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View editor = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // tap works out tile centres from their bounds, and this popup's screen is never made
        // visible, so the editor is laid out first.
        drawOnPhone(editor);
        tap(editor, "订单审核");
        tap(editor, "备货出库");
        editor.findViewById(R.id.tv_sure).performClick();
        // As on the main screen, only the newly picked module is saved.
        waitFor(() -> savedFrequent().equals(Collections.singletonList("10013")));
    }

    /** Back pressed twice on the older work platform leaves the app: the screens under it close too. */
    @Test
    public void backTwiceOnTheOlderWorkPlatformClosesTheScreensUnderIt() throws Exception {
        seedOlderWorkPlatform();
        // Home, message centre and older work platform are built in that order from each one's
        // started intent, so each sits on the one before.
        YWPT001 home = Robolectric.buildActivity(YWPT001.class).setup().get();
        home.findViewById(R.id.bt_toYWPT).performClick();
        XXZX001 centre = Robolectric.buildActivity(XXZX001.class, shadowOf(home).getNextStartedActivity()).setup().get();
        centre.findViewById(R.id.bt_toYWPT).performClick();
        YWPT003 old = Robolectric.buildActivity(YWPT003.class, shadowOf(centre).getNextStartedActivity()).create().start().postCreate(null).resume().get();
        // Each press is a down and an up key event, the pair a back press is made of.
        for (int press = 0; press < 2; press++) {
            old.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            old.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        }
        assertTrue(old.isFinishing());
        assertTrue(centre.isFinishing());
        // All three screens are finishing after the second press, not only the one on top.
        assertTrue(home.isFinishing());
    }
}
