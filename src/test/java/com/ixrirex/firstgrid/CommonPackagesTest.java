/*
 * Drives the common library's date picker, letter search and sort screens, upload queue, float
 * box, keyboards and clearing edit box the way a calling app would, then checks the Persian
 * calendar and money-key rules underneath them. Each test either builds views on the shared host
 * activity or launches a library screen through Robolectric. The static helpers give views a fixed
 * 1080×1920 size, advance the paused main looper, find labels by text, send raw touches and turn
 * picker wheels. Several screens read their setup from static or singleton state
 * (NameSearch.config, SortDataManager, UploadManager, MaskFloatingBoxProcess), so each test stores
 * that state before the screen or service is built. The upload tests also use the base class's
 * mock server and waitFor.
 */
package com.ixrirex.firstgrid;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obtano.common.R;
import com.obtano.common.datepicker.DatePickerDialog;
import com.obtano.common.datepicker.DateProperty;
import com.obtano.common.datepicker.PersianCalendar;
import com.obtano.common.datepicker.PersianCalendarUtils;
import com.obtano.common.datepicker.PersianDatePicker;
import com.obtano.common.floatBox.FloatBoxView;
import com.obtano.common.floatBox.MaskFloatBoxType;
import com.obtano.common.floatBox.MaskFloatConfigBuilder;
import com.obtano.common.floatBox.MaskFloatingBoxProcess;
import com.obtano.common.keyboard.DigitalKeyBoardConfig;
import com.obtano.common.keyboard.DigitalKeyBoardView;
import com.obtano.common.letterSearch.SearchActivity;
import com.obtano.common.letterSearch.SearchDetailActivity;
import com.obtano.common.letterSearch.comment.SearchConfig;
import com.obtano.common.letterSearch.comment.SearchListener;
import com.obtano.common.letterSearch.comment.SideBar;
import com.obtano.common.letterSearch.sort.SortConfig;
import com.obtano.common.letterSearch.sort.SortDataManager;
import com.obtano.common.letterSearch.sort.SortLongPressActivity;
import com.obtano.common.letterSearch.sort.SortLongPressAdapter;
import com.obtano.common.upload.UploadImageResponse;
import com.obtano.common.upload.UploadListener;
import com.obtano.common.upload.UploadManager;
import com.obtano.common.upload.UploadPriority;
import com.obtano.common.upload.UploadService;
import com.obtano.common.upload.UploadTask;
import com.obtano.common.upload.Uploader;
import com.obtano.common.virtualKeyboard.PopKeyBoardWindow;
import com.obtano.common.widget.ClearEditText;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The library packages of com.obtano.common that no screen calls yet, used the way a
 * caller would: the date picker, letter search and sort, the upload queue, the float box, the
 * keyboards and the clearing edit box; then the calendar and money rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonPackagesTest extends AppTestSupport {

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own created,
     * started and resumed host activity to attach views and dialogs to.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /** A caller's letter-search screen: the names come with the config. */
    public static class NameSearch extends SearchActivity<String> {
        /**
         * Static because Robolectric creates the activity by reflection, so a test cannot pass the
         * config through a constructor. A test must assign it before building the screen, and it
         * keeps its value into later tests until reassigned.
         */
        static SearchConfig config;

        @Override
        protected SearchConfig getConfig() {
            // Returns whatever the last test stored, which is null if none has run.
            return config;
        }

        /**
         * Left empty because every name arrives at once through setInitData, so no page is ever
         * fetched and pageIndex is ignored.
         */
        @Override
        protected void getData(int pageIndex) {
        }

        /**
         * The right title action has nothing to do in these tests.
         */
        @Override
        protected void rightTitleClick() {
        }
    }

    /**
     * Advances the paused main looper's clock by millis and runs every posted or delayed task that
     * falls due in that window. This lets fold animations and posted drawable updates finish
     * before a test reads their result.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Measures and lays out at an exact 1080×1920 so that sizes read afterwards, such as the side
     * bar's height or the edit box's width, are known numbers. The layout pass also makes list and
     * recycler views create their row children, which the tests then walk.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static TextView text(View view, String text) {
        // Depth-first: the view itself is checked before its children, and the first match in
        // child order wins. Buttons are TextViews, so buttons such as the hide button are found by
        // their label too.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null means no descendant shows exactly that text, which the float-box test relies on
        // through assertNull.
        return null;
    }

    private static void touch(View view, int action, float x, float y, long down, long at) {
        // downTime and eventTime are passed separately so an ACTION_UP can share its ACTION_DOWN's
        // start time while landing later, as a real tap does. Meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(down, at, action, x, y, 0));
    }

    /** Turns a wheel of the picker to value, as a user's swipe does. */
    private static void turn(View root, int wheel, int value) {
        // The wheel must exist in the given root, or findViewById returns null and the next line
        // throws.
        NumberPicker picker = root.findViewById(wheel);
        int old = picker.getValue();
        // NumberPicker.setValue alone does not notify the picker's OnValueChangeListener, so the
        // next line fetches the listener the dialog registered and calls it with the old and new
        // values, as a swipe would.
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    // ---- 1. date picker ----

    @Test
    public void dateDialogGivesTheDaysItsWheelsShow() {
        // Collects every DateProperty the dialog reports on confirm, so chosen.get(0) is the first
        // range confirmed.
        List<DateProperty> chosen = new ArrayList<>();
        DatePickerDialog dialog = new DatePickerDialog(host);
        dialog.setListener(chosen::add);
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        // The year is taken from the clock so the expected labels and dates below are built from
        // the same value the wheels were turned to.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 1;

        // The wheels start on the start date, so these three turns set the start. The label is
        // written without zero padding, for example month 2 gives "2月" and day 14 gives "14日".
        turn(root, R.id.yearNumberPicker, year);
        turn(root, R.id.monthNumberPicker, 2);
        turn(root, R.id.dayNumberPicker, 14);
        assertEquals(year + "年2月14日", ((TextView) root.findViewById(R.id.tv_start_time)).getText().toString());
        // Tapping the end label switches the same three wheels to the end date, so the next turns
        // change only the end while the year stays as set.
        root.findViewById(R.id.tv_end_time).performClick();
        turn(root, R.id.monthNumberPicker, 3);
        turn(root, R.id.dayNumberPicker, 1);
        assertEquals(year + "年3月1日", ((TextView) root.findViewById(R.id.tv_end_time)).getText().toString());
        // The action button confirms the pair and hands it to the listener.
        root.findViewById(R.id.btn_action).performClick();

        DateProperty range = chosen.get(0);
        assertEquals(new LocalDate(year, 2, 14), LocalDate.fromDateFields(range.getStartDate()));
        assertEquals(new LocalDate(year, 3, 1), LocalDate.fromDateFields(range.getEndDate()));
        // The range's Chinese text pads month and day to two digits and joins start and end with a
        // dash, for example "02月14日-03月01日", unlike the unpadded labels above.
        assertEquals("02月14日-03月01日", range.getDateOfChinese());
    }

    @Test
    public void goingBackToTheStartKeepsItsDayAfterAShorterEndMonth() {
        // Sets the start to January 31, then sets the end's month to February, which has no day
        // 31. Going back to the start must bring back 31 on the day wheel, and moving the start to
        // March must keep day 31. This shows that the end month's shorter day range is not carried
        // over to the start.
        DatePickerDialog dialog = new DatePickerDialog(host);
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
        turn(root, R.id.yearNumberPicker, year);
        turn(root, R.id.monthNumberPicker, 1);
        turn(root, R.id.dayNumberPicker, 31);
        root.findViewById(R.id.tv_end_time).performClick();
        turn(root, R.id.monthNumberPicker, 2);

        root.findViewById(R.id.tv_start_time).performClick();
        assertEquals(31, ((NumberPicker) root.findViewById(R.id.dayNumberPicker)).getValue());
        turn(root, R.id.monthNumberPicker, 3);
        assertEquals(year + "年3月31日", ((TextView) root.findViewById(R.id.tv_start_time)).getText().toString());
    }

    @Test
    public void theDayTurnedOnTheDateWheelsIsTheDateThePickerGivesAndKeepsWhenTheDialogIsRestored() {
        // Turns the wheels to the last day of August, a 31-day month, then checks the embedded
        // PersianDatePicker reports the same Gregorian day.
        DatePickerDialog dialog = new DatePickerDialog(host);
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
        turn(root, R.id.yearNumberPicker, year);
        turn(root, R.id.monthNumberPicker, 8);
        turn(root, R.id.dayNumberPicker, 31);
        PersianDatePicker picker = root.findViewById(R.id.date_picker);
        assertEquals(new LocalDate(year, 8, 31), LocalDate.fromDateFields(picker.getDisplayDate()));

        // the phone turns: a new dialog takes the old one's saved state
        DatePickerDialog again = new DatePickerDialog(host);
        // The saved bundle records that the old dialog was showing, so restoring it shows the new
        // dialog and builds its wheels. That is why the decor view read next holds the restored
        // year, month and day without a separate show call.
        again.onRestoreInstanceState(dialog.onSaveInstanceState());
        View turned = again.getWindow().getDecorView();
        assertEquals(Arrays.asList(year, 8, 31), Arrays.asList(((NumberPicker) turned.findViewById(R.id.yearNumberPicker)).getValue(),
                ((NumberPicker) turned.findViewById(R.id.monthNumberPicker)).getValue(), ((NumberPicker) turned.findViewById(R.id.dayNumberPicker)).getValue()));
    }

    // ---- 2. letter search and sort ----

    @Test
    public void namesListUnderTheirLettersAndSearchFindsThem() {
        // Mixes Chinese names, one Latin name and a digit-only entry; the digits end up under the
        // "#" header at the bottom of the list.
        List<String> names = new ArrayList<>(Arrays.asList("张三", "王五", "李四", "Andy", "赵六", "123"));
        List<String> picked = new ArrayList<>();
        // Must be stored before buildActivity, because getConfig is read while the screen is
        // created.
        NameSearch.config = new SearchConfig.Builder<String>().setTitle("Contacts").showSideBar(true)
                .setLayoutId(android.R.layout.simple_list_item_1).setInitData(names)
                .setListener(new SearchListener<String>() {
                    @Override
                    public String sortBy(String info) {
                        // The name itself is the sort key from which the screen derives each row's
                        // letter.
                        return info;
                    }

                    @Override
                    public String checkedUniqueness(String info) {
                        // The name doubles as each entry's unique key, so two equal names would
                        // count as one.
                        return info;
                    }

                    @Override
                    public void setItemView(View itemView, String info, int position, String uniqueness, boolean isMultipleChoice) {
                        ((TextView) itemView).setText(info);
                    }

                    @Override
                    public void onItemClick(String info, boolean isMultipleChoice, int position) {
                        // Records the name with the position the screen reports, so the assertion
                        // checks both.
                        picked.add(info + "@" + position);
                    }
                }).build();
        // setup runs create, start and resume; the layout below then makes the ListView create its
        // rows.
        NameSearch screen = Robolectric.buildActivity(NameSearch.class).setup().get();
        layout(screen.getWindow().getDecorView());
        ListView list = screen.findViewById(R.id.lv);
        assertEquals("Contacts", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
        StringBuilder rows = new StringBuilder();
        // Each row carries an item_letter header, which is visible only on the first row of a
        // letter group, and an item_content container whose first child is the inflated item view.
        // Only rows that fit the 1920 px height exist as children, which is enough for all six
        // names here.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView letter = row.findViewById(R.id.item_letter);
            if (letter.getVisibility() == View.VISIBLE) rows.append('[').append(letter.getText()).append(']');
            rows.append(((TextView) ((ViewGroup) row.findViewById(R.id.item_content)).getChildAt(0)).getText()).append(' ');
        }
        // Groups run A, L, W, Z, with "#" last. 张三 has no header of its own because it falls under
        // the same Z group as 赵六, which comes just before it.
        assertEquals("[A]Andy [L]李四 [W]王五 [Z]赵六 张三 [#]123 ", rows.toString());

        SideBar sideBar = screen.findViewById(R.id.sidebar);
        long now = SystemClock.uptimeMillis();
        TextView tip = screen.findViewById(R.id.dialog);
        // The side bar's height is split into 27 equal letter bands, A to Z and then "#". W is
        // band 22 counting from A as 0, so 22.5/27 of the height is the middle of W's band. The
        // list then jumps to W's first row, index 2, after Andy and 李四.
        touch(sideBar, MotionEvent.ACTION_DOWN, 10, sideBar.getHeight() * 22.5f / 27, now, now); // "W"
        assertEquals("W", tip.getText().toString());
        assertEquals(2, list.getSelectedItemPosition());
        // Lifting the finger hides the letter tip; the test expects INVISIBLE rather than GONE.
        touch(sideBar, MotionEvent.ACTION_UP, 10, sideBar.getHeight() * 22.5f / 27, now, now + 50);
        assertEquals(View.INVISIBLE, tip.getVisibility());

        screen.findViewById(R.id.et_search).performClick();
        // Robolectric records the started intent without launching anything, so the test builds
        // the detail screen from that same intent.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), intent.getComponent().getClassName());
        SearchDetailActivity<?> search = Robolectric.buildActivity(SearchDetailActivity.class, intent).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        // Typing filters the results; the layout below gives the result list its rows so text()
        // can find them.
        box.setText("王");
        View results = search.getWindow().getDecorView();
        layout(results);
        ListView found = search.findViewById(R.id.lv);
        assertEquals(1, found.getCount());
        ((View) text(found, "王五").getParent()).performClick();
        assertEquals(Collections.singletonList("王五@1"), picked);
        // "x" matches no name, so the empty view appears showing the library's NoData string.
        box.setText("x");
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_view).getVisibility());
        assertEquals(search.getString(R.string.NoData), ((TextView) search.findViewById(R.id.empty_view)).getText().toString());
    }

    @Test
    public void aDraggedRowReordersTheListHandedToTheSortScreen() {
        // The list is mutable and kept in a variable because the last assertion checks that this
        // same list object ends up reordered.
        List<String> names = new ArrayList<>(Arrays.asList("张三", "李四", "王五"));
        // The singleton must hold the config before SortLongPressActivity is built. The converter
        // turns each item into the text its row shows.
        SortDataManager.getInstance().setConfig(new SortConfig.Builder<String>().setTitle("Order")
                .setInitList(names).setConverter(object -> (String) object).builder());
        SortLongPressActivity screen = Robolectric.buildActivity(SortLongPressActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        layout(root);
        Toolbar bar = screen.findViewById(R.id.toolbar);
        assertEquals("Order", bar.getTitle());
        assertTrue(bar.getElevation() > 0);
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // Every row of the sort list is a bare TextView, so children are cast directly; index 2 is
        // the last of the three names.
        assertEquals(3, rows.getChildCount());
        assertEquals("王五", ((TextView) rows.getChildAt(2)).getText().toString());

        // the move a long-press drag of the last row to the top reports (a drag's auto-scroll frames do not end under Robolectric)
        ((SortLongPressAdapter) rows.getAdapter()).onItemMove(2, 0);
        // Lays out again so the recycler rebinds and position 0's view holder shows the moved
        // name.
        layout(root);
        assertEquals("王五", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView).getText().toString());

        // Leaving through back hands the new order to the manager. It appears both in getSortList
        // and in the caller's own list.
        screen.onBackPressed();
        assertEquals(Arrays.asList("王五", "张三", "李四"), SortDataManager.getInstance().getSortList());
        assertEquals(Arrays.asList("王五", "张三", "李四"), names);
    }

    @Test
    public void theSortScreenTurnedAfterItsListWasReleasedClosesInsteadOfCrashing() {
        SortDataManager.getInstance().setConfig(new SortConfig.Builder<String>().setTitle("Order")
                .setInitList(new ArrayList<>(Arrays.asList("张三", "李四"))).setConverter(object -> (String) object).builder());
        org.robolectric.android.controller.ActivityController<SortLongPressActivity> screen =
                Robolectric.buildActivity(SortLongPressActivity.class).setup();
        // recreate destroys the screen and builds a new instance from the same controller. The new
        // instance finds no config.
        screen.recreate(); // the phone turned: the old screen's destroy released the config
        // The test expects the new instance to be finishing rather than throwing.
        assertTrue(screen.get().isFinishing());
    }

    // ---- 3. upload ----

    /** A caller's uploader: the file goes to the server as a form part, half by half. */
    private Uploader uploader() {
        // The Observable defers all the work until it is subscribed. The whole file is read into
        // memory first, and a missing path makes readAllBytes throw, which the priority test
        // expects the listener to hear as a failure.
        return (file, task) -> Observable.fromCallable(() -> {
            byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
            // A hand-written body lets progress be reported between two writes. For the 18-byte
            // "photo of the shelf", half is 9: bytes 0–8 go out, progress is set to 50, then the
            // last 9 bytes go out and progress is set to 100. This gives the "50%", "100%" pair
            // the listener hears.
            RequestBody part = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse("image/jpeg");
                }

                @Override
                public long contentLength() {
                    // Reports the exact byte count, so the multipart body built from this part has
                    // a known length.
                    return bytes.length;
                }

                @Override
                public void writeTo(BufferedSink sink) throws java.io.IOException {
                    int half = bytes.length / 2;
                    sink.write(bytes, 0, half);
                    task.setProgress(50);
                    sink.write(bytes, half, bytes.length - half);
                    task.setProgress(100);
                }
            };
            // The part is sent under the form field "file" with the task's upload name as its
            // filename, which the first upload test finds in the request body.
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", task.getFileUploadName(), part).build();
            // try-with-resources closes the response once its body has been read.
            try (Response response = new OkHttpClient().newCall(new Request.Builder()
                    .url(server.getUrl() + "/upload").post(body).build()).execute()) {
                // The server answers JSON in which Code 0 means success and a Result object
                // carries the file's url. A non-zero Code turns into success false, which the
                // refused upload is heard as.
                JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
                JsonObject reply = new JsonObject();
                reply.addProperty("success", answer.get("Code").getAsInt() == 0);
                // The url is copied only when Result is a JSON object, so a reply with no Result,
                // or a non-object one, yields no avatarUrl.
                if (answer.has("Result") && answer.get("Result").isJsonObject()) {
                    reply.addProperty("avatarUrl", answer.getAsJsonObject("Result").get("url").getAsString());
                }
                // Gson maps the reply's two properties onto UploadImageResponse by name.
                return new Gson().fromJson(reply, UploadImageResponse.class);
            }
        });
    }

    private static UploadListener heard(List<String> events) {
        // Records one token per callback in arrival order, so a test can assert the exact
        // sequence. Callers pass a synchronized list because the test thread polls it while the
        // upload runs.
        return new UploadListener() {
            @Override
            public void onProgressChange(int progress) {
                events.add(progress + "%");
            }

            @Override
            public void onUploadFailed() {
                events.add("failed");
            }

            @Override
            public void onUploadSuccess() {
                events.add("done");
            }

            @Override
            public void onUploadCancel() {
                events.add("cancel");
            }

            @Override
            public void onUploadException() {
                events.add("exception");
            }
        };
    }

    /** Runs the upload service the manager asked for. */
    private static void runStartedService() {
        // manager.startService only requests the service, and Robolectric records that request.
        // The helper checks the request targets UploadService, then creates the service from that
        // intent and delivers one start command with flags 0 and startId 1.
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UploadService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(UploadService.class, started).create().startCommand(0, 1);
    }

    private static File photo(String name, String content) throws Exception {
        // Writes plain UTF-8 text into the app's cache directory and overwrites any earlier file
        // of that name; the uploader never checks that the bytes form an image.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    @Test
    public void aFileHandedToTheManagerIsUploadedAndItsListenerHearsProgressAndResult() throws Exception {
        UploadManager manager = UploadManager.getInstance();
        // init is called in each upload test, and again mid-test below, so every batch runs with
        // the uploader built for the current test.
        manager.init(RuntimeEnvironment.getApplication(), uploader());
        File file = photo("shelf.jpg", "photo of the shelf");
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        UploadTask task = UploadTask.newBuilder().filePath(file.getPath()).fileType("image/*")
                .fileUploadName("shelf.jpg").setUploadListener(heard(events)).builder();
        // The task is queued before the service is started, so it is waiting when the service
        // runs.
        manager.addUploadTask(task);
        manager.startService();
        runStartedService();

        // Blocks until the success callback arrives, so the assertions below see the finished
        // sequence.
        waitFor(() -> events.contains("done"));
        // Exactly these three events arrive, in this order, with no failure or exception callback.
        assertEquals(Arrays.asList("50%", "100%", "done"), events);
        assertEquals(1, server.requests("POST", "/upload").size());
        assertTrue(server.lastRequest("POST", "/upload").body.contains("filename=\"shelf.jpg\""));
        // The finished task no longer counts as waiting once it has succeeded.
        assertTrue(manager.getUnUploadList().isEmpty());
    }

    @Test
    public void uploadsGoByPriorityAndAMissingFileOrARefusedOneIsHeardAsFailed() throws Exception {
        UploadManager manager = UploadManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), uploader());
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        // The low-priority task is queued first and the high-priority task second. The event order
        // shows the high one ran first.
        manager.addUploadTask(UploadTask.newBuilder().filePath(photo("later.jpg", "later").getPath()).fileType("image/*")
                .fileUploadName("later.jpg").setPriority(UploadPriority.PRIORITY_LOW).setUploadListener(heard(events)).builder());
        // The high-priority task points at a path that does not exist, so it fails before any
        // request is made. That is why only one POST reaches the server.
        manager.addUploadTask(UploadTask.newBuilder().filePath("/no/such/file.jpg").fileType("image/*")
                .setPriority(UploadPriority.PRIORITY_HIGH).setUploadListener(heard(events)).builder());
        manager.startService();
        runStartedService();
        waitFor(() -> events.contains("done")); // the high one goes first, fails, and the low one follows
        assertEquals(Arrays.asList("failed", "50%", "100%", "done"), events);
        assertEquals(1, server.requests("POST", "/upload").size());

        // The server is told to refuse the next upload. The body is still written in full, so both
        // progress steps come before the failure.
        server.refuse("POST", "/upload", 1, "too large");
        // init again gives the second batch a fresh uploader.
        manager.init(RuntimeEnvironment.getApplication(), uploader());
        List<String> refused = Collections.synchronizedList(new ArrayList<>());
        manager.addUploadTask(UploadTask.newBuilder().filePath(photo("big.jpg", "big").getPath()).fileType("image/*")
                .fileUploadName("big.jpg").setUploadListener(heard(refused)).builder());
        manager.startService();
        runStartedService();
        waitFor(() -> refused.contains("failed"));
        assertEquals(Arrays.asList("50%", "100%", "failed"), refused);
    }

    @Test
    public void twoTasksForOneFileUnderTwoUploadNamesAreOneEntryOfASet() {
        UploadTask first = UploadTask.newBuilder().filePath("/photos/shelf.jpg").fileUploadName("shelf.jpg").builder();
        UploadTask again = UploadTask.newBuilder().filePath("/photos/shelf.jpg").fileUploadName("shelf-2.jpg").builder();
        // Equality ignores the upload name and follows the file path, and hashing agrees with it,
        // so a set counts both tasks as one entry.
        assertEquals(first, again);
        assertTrue(new java.util.HashSet<>(Collections.singletonList(first)).contains(again));
    }

    // ---- 4. float box ----

    @Test
    public void theGuideBoxShowsOverTheScreenAndFoldsAndOpensOnTaps() {
        List<String> links = new ArrayList<>();
        // The box is attached to the host's content first. initFloatBox then fills it for the
        // bound-user type and passes each tapped link to links::add.
        FloatBoxView box = new FloatBoxView(host);
        host.addContentView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        MaskFloatingBoxProcess.getInstance().initFloatBox(new MaskFloatConfigBuilder.Builder()
                .setMaskType(MaskFloatBoxType.BINDED_USER).setFloatBoxView(box).build(), links::add);
        // Layout plus a short idle lets the box's posted setup run before its widths are read.
        layout(host.getWindow().getDecorView());
        idle(100);

        TextView tip = text(box, "已关联云仓系统");
        // The label's parent is the sliding panel, and the panel's parent is the box row, whose
        // first child is the icon. A width of 0 means folded and a width greater than 0 means
        // open.
        View panel = (View) tip.getParent();
        assertEquals(View.VISIBLE, ((View) panel.getParent()).getVisibility());
        assertTrue(box.getExpand());
        assertTrue(panel.getLayoutParams().width > 0);

        // The hide button folds the panel. The 300 ms idle lets the fold finish before its width
        // is read.
        text(box, "隐藏").performClick();
        idle(300);
        assertFalse(box.getExpand());
        assertEquals(0, panel.getLayoutParams().width);

        View icon = ((ViewGroup) panel.getParent()).getChildAt(0);
        // Tapping the icon opens the panel again after the same wait.
        icon.performClick();
        idle(300);
        assertTrue(box.getExpand());
        assertTrue(panel.getLayoutParams().width > 0);

        // Tapping the label passes its link to the callback exactly once.
        tip.performClick();
        assertEquals(Collections.singletonList("https://web.app.example/mask-erp.html#/relation-yes"), links);

        FloatBoxView product = new FloatBoxView(host);
        host.addContentView(product, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A second box of the product type is given a null callback. It starts folded, with its
        // panel width 0, and has no hide button at all.
        MaskFloatingBoxProcess.getInstance().initFloatBox(new MaskFloatConfigBuilder.Builder()
                .setMaskType(MaskFloatBoxType.PRODUCT_FLOATING_BOX).setFloatBoxView(product).build(), null);
        layout(host.getWindow().getDecorView());
        idle(100);
        assertFalse(product.getExpand()); // the product box starts folded and has no hide button
        assertEquals(0, ((View) text(product, "查看下游状态").getParent()).getLayoutParams().width);
        assertNull(text(product, "隐藏"));
    }

    // ---- 5. keyboards ----

    @Test
    public void keysTypedOnTheMoneyKeyboardReachTheAmount() {
        PopKeyBoardWindow window = new PopKeyBoardWindow(host);
        // The money keyboard popup is shown anchored to the host's decor view.
        window.show(host.getWindow().getDecorView());
        GridView keys = window.getKeyboardView().getGridView();
        EditText amount = window.getMoneyView().getEditText();
        // performItemClick passes no view, and the same number as both position and id. Positions
        // map as the trailing note shows. The second "." and the second "-" are ignored, so
        // "-10.5" remains.
        for (int key : new int[]{9, 0, 10, 11, 4, 11, 9}) { // "-", "1", "0", ".", "5", ".", "-"
            keys.performItemClick(null, key, key);
        }
        assertEquals("-10.5", amount.getText().toString());
        // The delete key removes only the last character, leaving "-10.".
        window.getContentView().findViewById(R.id.layoutDelete).performClick();
        assertEquals("-10.", amount.getText().toString());

        List<String> confirmed = new ArrayList<>();
        window.getMoneyView().setOnConfirmListener(v -> confirmed.add(amount.getText().toString()));
        // Confirm passes the text on as it is, trailing point included, and cancel then dismisses
        // the popup.
        window.getContentView().findViewById(R.id.btn_confirm).performClick();
        assertEquals(Collections.singletonList("-10."), confirmed);
        window.getContentView().findViewById(R.id.btn_cancel).performClick();
        assertFalse(window.isShowing());
    }

    // ---- 6. widgets ----

    @Test
    public void theClearIconShowsWithTextAndATapOnItEmptiesTheBox() {
        ClearEditText box = new ClearEditText(host);
        host.addContentView(box, new ViewGroup.LayoutParams(500, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A 40×40 shape stands in for the clear icon. Index 2 of getCompoundDrawables is the
        // right-hand drawable, which is absent while the box is empty.
        ShapeDrawable icon = new ShapeDrawable();
        icon.setIntrinsicWidth(40);
        icon.setIntrinsicHeight(40);
        box.setDrawable(icon, 40, 40);
        assertNull(box.getCompoundDrawables()[2]);

        box.setText("abc");
        // The idle lets the text change's posted update put the icon on the right.
        idle(200);
        assertEquals(icon, box.getCompoundDrawables()[2]);
        layout(host.getWindow().getDecorView());
        long now = SystemClock.uptimeMillis();
        // The icon is 40 px wide and ends where the right padding begins, so width − paddingRight
        // − 20 is its horizontal centre. A tap there, as a down and an up 50 ms apart, clears the
        // text.
        float x = box.getWidth() - box.getPaddingRight() - 20;
        touch(box, MotionEvent.ACTION_DOWN, x, 10, now, now);
        touch(box, MotionEvent.ACTION_UP, x, 10, now, now + 50);
        assertEquals("", box.getText().toString());
        // After another idle the now empty box drops the icon again.
        idle(200);
        assertNull(box.getCompoundDrawables()[2]);
    }

    // ---- rules: the Persian calendar, the money keyboard ----

    @Test
    public void persianMonthsRunSixOfThirtyOneThenThirtyAndEsfandHasThirtyOnlyInALeapYear() {
        // The time is set at noon so the local time zone cannot move the moment onto a
        // neighbouring day. The long date is written as day, month name, year.
        PersianCalendar day = new PersianCalendar(new GregorianCalendar(2024, Calendar.MARCH, 20, 12, 0).getTimeInMillis());
        assertEquals("1 فروردین 1403", day.getPersianLongDate());
        // leap years by the 2820-year cycle the calendar counts
        assertFalse(PersianCalendarUtils.isPersianLeapYear(1403));
        assertTrue(PersianCalendarUtils.isPersianLeapYear(1404));
        // The first six months have 31 days and the next five have 30. The twelfth has 30 only in
        // a leap year such as 1404.
        int[] lengths = {31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 30};
        for (int month = 1; month <= 12; month++) {
            // Sets the last day of each month of 1404 and adds 86,400,000 ms (24×60×60×1000),
            // which must land on day 1 of the next month. For month 12, 12 % 12 + 1 gives 1, so
            // the last day wraps into the first month, showing that day 30 exists in leap 1404.
            day.setPersianDate(1404, month, lengths[month - 1]);
            PersianCalendar next = new PersianCalendar(day.getTimeInMillis() + 86400000L);
            assertEquals(month % 12 + 1, next.getPersianMonth());
            assertEquals(1, next.getPersianDay());
        }
        // 1403 is not leap, so its last month ends on day 29 and the next day opens 1404.
        day.setPersianDate(1403, 12, 29);
        assertEquals("1 فروردین 1404", new PersianCalendar(day.getTimeInMillis() + 86400000L).getPersianLongDate());

        PersianDatePicker picker = new PersianDatePicker(host);
        // A Gregorian date goes in and the picker shows its Persian equivalent, while
        // getDisplayDate still returns the same Gregorian day.
        picker.setDisplayDate(new GregorianCalendar(2024, Calendar.JUNE, 4, 12, 0).getTime());
        assertEquals("15 خرداد 1403", picker.getDisplayPersianDate().getPersianLongDate());
        assertEquals(new LocalDate(2024, 6, 4), LocalDate.fromDateFields(picker.getDisplayDate()));
    }

    private DigitalKeyBoardView keyboard(EditText field, DigitalKeyBoardConfig config) {
        // Adds the board to the host, applies the config, then binds the field that the keys type
        // into.
        DigitalKeyBoardView board = new DigitalKeyBoardView(host);
        host.addContentView(board, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        board.setConfig(config);
        board.registerEditText(field);
        return board;
    }

    private static void press(DigitalKeyBoardView board, String keys) {
        // "0", ".", "+", "x" and "=" each have their own key. Any other character is taken as a
        // digit 1–9 at grid position key − '1', so '1' is position 0 and '9' is position 8.
        GridView digits = board.findViewById(R.id.gv_keybord);
        for (char key : keys.toCharArray()) {
            switch (key) {
                case '0': board.findViewById(R.id.keyboard_zero).performClick(); break;
                case '.': board.findViewById(R.id.keyboard_symbol).performClick(); break;
                case '+': board.findViewById(R.id.operator_plus).performClick(); break;
                case 'x': board.findViewById(R.id.operator_multiply).performClick(); break;
                case '=': board.findViewById(R.id.operator_equal).performClick(); break;
                default: digits.performItemClick(null, key - '1', key - '1');
            }
        }
    }

    @Test
    public void moneyKeysKeepOnePointTheDecimalsTheConfigAllowsAndWorkOutSums() {
        EditText price = new EditText(host);
        host.addContentView(price, new ViewGroup.LayoutParams(500, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The assertions show this config allows four digits before the point and two after it.
        DigitalKeyBoardView board = keyboard(price, new DigitalKeyBoardConfig(1, false, 4, 2));
        press(board, ".");
        assertEquals("0.", price.getText().toString()); // a point on an empty amount starts "0."
        price.setText("");
        // Typing 1, 2, "." and 3 gives 12.3. The second "." is refused, 4 gives 12.34, and 5 and 6
        // are refused because two decimals are already there.
        press(board, "12.3.456");
        assertEquals("12.34", price.getText().toString()); // one point, two decimals
        price.setText("");
        // 1234 fills the four whole digits, so 5 and 6 are dropped.
        press(board, "123456");
        assertEquals("1234", price.getText().toString()); // four digits before the point

        EditText sum = new EditText(host);
        host.addContentView(sum, new ViewGroup.LayoutParams(500, ViewGroup.LayoutParams.WRAP_CONTENT));
        DigitalKeyBoardView calculator = keyboard(sum, new DigitalKeyBoardConfig(1, true, -1, 2));
        // Multiplication binds first: 2 × 3 = 6, then 1.5 + 6 = 7.5. Working left to right would
        // give 10.5.
        press(calculator, "1.5+2x3=");
        assertEquals("7.5", sum.getText().toString());
        sum.setText("");
        // The "x" right after "+" is ignored, leaving 2 + 1.25 × 1.25 = 2 + 1.5625 = 3.5625.
        press(calculator, "2+x1.25x1.25=");
        assertEquals("3.56", sum.getText().toString()); // no operator after another; 3.5625 cut to two decimals

        EditText count = new EditText(host);
        host.addContentView(count, new ViewGroup.LayoutParams(500, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With this config the result keeps no decimals: 7 × 3 + 2 = 23.
        press(keyboard(count, new DigitalKeyBoardConfig(3, true, -1, 0)), "7x3+2=");
        assertEquals("23", count.getText().toString());
    }

    @Test
    public void anEndLeftOnTheStartDayIsTheDayTheRangeReports() {
        List<DateProperty> chosen = new ArrayList<>();
        DatePickerDialog dialog = new DatePickerDialog(host);
        dialog.setListener(chosen::add);
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
        turn(root, R.id.yearNumberPicker, year);
        turn(root, R.id.monthNumberPicker, 2);
        turn(root, R.id.dayNumberPicker, 14);
        root.findViewById(R.id.tv_end_time).performClick();
        // Tapping the end label without turning a wheel shows the start's day as the end, written
        // here with two-digit month and day.
        assertEquals(year + "年02月14日", ((TextView) root.findViewById(R.id.tv_end_time)).getText().toString());
        root.findViewById(R.id.btn_action).performClick();

        DateProperty range = chosen.get(0);
        assertEquals(new LocalDate(year, 2, 14), LocalDate.fromDateFields(range.getStartDate()));
        // Confirming straight away reports a one-day range, with the same day as start and end.
        assertEquals(new LocalDate(year, 2, 14), LocalDate.fromDateFields(range.getEndDate()));
    }

    @Test
    public void theSideBarAnswersTheSameLetterTouchedAgain() {
        NameSearch.config = new SearchConfig.Builder<String>().setTitle("Contacts").showSideBar(true)
                .setLayoutId(android.R.layout.simple_list_item_1)
                .setInitData(new ArrayList<>(Arrays.asList("张三", "王五", "李四", "Andy", "赵六")))
                .setListener(new SearchListener<String>() {
                    @Override
                    public String sortBy(String info) {
                        return info;
                    }

                    @Override
                    public String checkedUniqueness(String info) {
                        return info;
                    }

                    @Override
                    public void setItemView(View itemView, String info, int position, String uniqueness, boolean isMultipleChoice) {
                        ((TextView) itemView).setText(info);
                    }

                    @Override
                    public void onItemClick(String info, boolean isMultipleChoice, int position) {
                    }
                }).build();
        NameSearch screen = Robolectric.buildActivity(NameSearch.class).setup().get();
        layout(screen.getWindow().getDecorView());
        SideBar sideBar = screen.findViewById(R.id.sidebar);
        TextView tip = screen.findViewById(R.id.dialog);
        // The same y as in the search test: the middle of band 22 of 27, which is W.
        float w = sideBar.getHeight() * 22.5f / 27;
        long now = SystemClock.uptimeMillis();
        // The first tap shows and then hides the tip.
        touch(sideBar, MotionEvent.ACTION_DOWN, 10, w, now, now);
        touch(sideBar, MotionEvent.ACTION_UP, 10, w, now, now + 50);
        assertEquals(View.INVISIBLE, tip.getVisibility());

        // A second touch of the same letter 500 ms later must show the tip again with "W".
        touch(sideBar, MotionEvent.ACTION_DOWN, 10, w, now + 500, now + 500);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("W", tip.getText().toString());
        touch(sideBar, MotionEvent.ACTION_UP, 10, w, now + 500, now + 550);
    }

    @Test
    public void aPointInsideAWholeAmountKeepsTheCursorInTheField() {
        EditText amount = new EditText(host);
        host.addContentView(amount, new ViewGroup.LayoutParams(500, ViewGroup.LayoutParams.WRAP_CONTENT));
        // This config allows no decimals and, from the assertions, does not limit the digits
        // before the point.
        DigitalKeyBoardView board = keyboard(amount, new DigitalKeyBoardConfig(1, false, -1, 0));
        press(board, "123");
        assertEquals("123", amount.getText().toString());
        // The cursor sits right after the "1" when the point is pressed.
        amount.setSelection(1);
        press(board, ".");
        // After the point key the cursor must still be inside the text.
        assertTrue(amount.getSelectionStart() <= amount.getText().length());
        press(board, "5");
        // The 5 lands at the cursor after the 1, so the point is not left between them and the
        // text begins with "15".
        assertTrue(amount.getText().toString().startsWith("15"));
    }
}
