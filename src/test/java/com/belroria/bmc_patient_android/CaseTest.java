/*
 * Robolectric tests of the case-photo screen: adding photos with a memo through the picker popup,
 * a second day, deleting a photo or a whole day, the nine-photo limit and a failed upload. Each
 * test logs in through AppDriver and opens the screen from the third home tab. It then drives the
 * popup and the picture picker, and compares the day headers on screen with what the server lists
 * for the user over HTTP. setUp moves Robolectric's clock to a fixed morning so new cases get
 * known dates, and tearDown closes every screen so nothing carries into the next test.
 */
package com.belroria.bmc_patient_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belroria.common.activity.mine.CaseUploadActivity;
import com.belroria.stubserver.State;
import com.belroria.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PicturePreviewActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** 我的病例: case photos by day — add with a memo, another day, delete one and a day, the nine limit. */
@RunWith(RobolectricTestRunner.class)
// Common (in com.belroria.utils) dates a case by System.currentTimeMillis(): instrumented, it reads
// Robolectric's clock, which the test sets as a device clock.
@Config(instrumentedPackages = "com.belroria.utils")
public class CaseTest {
    /**
     * Added to the server by the first loginAs, with the password used in login().
     */
    private static final String PHONE = "13800000012";
    /**
     * Dates as LocalDate.toString writes them, compared directly with the dates the screen and the
     * server report.
     */
    private String day1;
    private String day2;

    @Before
    public void setUp() {
        AppDriver.freshServer();
        // The device clock (Robolectric's, which Common reads here) is set to 10:00 of tomorrow's
        // date, so a test never runs over midnight: the screen dates a new case with today's date.
        LocalDate today = LocalDate.now();
        // If today is D, the target is 10:00 on D+1, in the JVM's zone.
        long ten = today.plusDays(1).atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Moves Robolectric's clock forward by the gap between its uptime and the target, so the
        // instrumented currentTimeMillis reads exactly the target.
        ShadowSystemClock.advanceBy(Duration.ofMillis(ten - SystemClock.uptimeMillis()));
        // day1 is the date of cases created under the moved clock; day2 is the date after the test
        // advances the clock one more day.
        day1 = today.plusDays(1).toString();
        day2 = today.plusDays(2).toString();
    }

    @After
    public void tearDown() {
        // Destroys every screen still alive, so work registered by this test's activities does not
        // run into the next test.
        AppDriver.closeAll();
    }

    @Test
    public void addTwoWithAMemoAnotherDayThenDeleteOneAndADay() throws Exception {
        // Three files, photo0 the newest by modification time.
        List<File> gallery = gallery(3);
        Activity cases = openCases(login());

        addPhotos(cases, "复查片", gallery.get(0), gallery.get(1));
        // A header shows its day's photo count, here one day with two photos.
        waitForDays(cases, "2张");
        // The day's header text joins the date and the memo with a newline.
        assertTrue(AppDriver.texts(cases).contains(day1 + "\n复查片"));
        GridView photos = dayGrid(cases, 0);
        // Three cells: the two photos and the add cell.
        assertEquals(3, photos.getAdapter().getCount()); // two photos and the add cell
        // serverDays writes "date memo count" for each day.
        assertEquals(Arrays.asList(day1 + " 复查片 2"), serverDays());

        // A photo of the day opens the preview of the image the server holds.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        PicturePreviewActivity preview = (PicturePreviewActivity) AppDriver.next(cases);
        ImageView shown = preview.findViewById(PicturePreviewActivity.ID_IMAGE);
        AppDriver.waitFor("the server's image", () -> shown.getDrawable() != null);
        // finish only marks the preview as finishing; destroyFinished later closes it with the
        // other finished screens.
        preview.finish();

        // The next day, the add button starts a new case dated that day.
        cases.findViewById(R.id.back_title).performClick();
        AppDriver.destroyFinished();
        // One day later the screen's today is day2, so the next add starts a new case instead of
        // joining day1's.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        // The screen is opened again from home so the list is loaded afresh.
        cases = openCases(home);
        addPhotos(cases, "", gallery.get(2));
        // The newest day comes first: day2 with one photo, then day1 with two.
        waitForDays(cases, "1张", "2张");
        // An empty memo leaves two spaces between the date and the count.
        assertEquals(Arrays.asList(day2 + "  1", day1 + " 复查片 2"), serverDays());

        // 编辑, then the delete mark of the earlier day's first photo.
        AppDriver.click(cases.findViewById(R.id.case_tv_tupian));
        assertTrue(AppDriver.texts(cases).contains("完成"));
        GridView older = dayGrid(cases, 1);
        View mark = older.getChildAt(0).findViewById(R.id.gridView_Del_Image);
        assertEquals(View.VISIBLE, mark.getVisibility());
        // Removes only the first photo of day1; the day keeps its memo and its other photo.
        mark.performClick();
        waitForDays(cases, "1张", "1张");
        assertEquals(Arrays.asList(day2 + "  1", day1 + " 复查片 1"), serverDays());

        // 删除 on the newer day, confirmed.
        deleteDay(cases, 0);
        waitForDays(cases, "1张");
        assertTrue(AppDriver.texts(cases).contains(day1 + "\n复查片"));
        assertEquals(Arrays.asList(day1 + " 复查片 1"), serverDays());
    }

    @Test
    public void deletingTodaysCaseLeavesTheNextAddEmpty() throws Exception {
        List<File> gallery = gallery(2);
        Activity cases = openCases(login());
        addPhotos(cases, "复查片", gallery.get(0), gallery.get(1));
        waitForDays(cases, "2张");

        // 删除 on today's case, confirmed: the list is empty again.
        deleteDay(cases, 0);
        // With no counts, this waits until the list has no groups at all.
        waitForDays(cases);
        assertEquals(Arrays.asList(), serverDays());

        // 添加病例 opens a fresh popup: only the add cell, no memo of the deleted case.
        AppDriver.click(cases.findViewById(R.id.image_upload));
        GridView grid = popupGrid();
        // Add cell at position 0 means no photo of the deleted case is carried into the popup.
        assertEquals("no photos before the add cell", 0, addCell(grid));
        assertEquals("", ((EditText) grid.getRootView().findViewById(R.id.push_et)).getText().toString());
    }

    @Test
    public void aDayTakesNineAndThePickerRefusesMore() throws Exception {
        List<File> gallery = gallery(10);
        Activity cases = openCases(login());
        // Seven photos in a single add.
        addPhotos(cases, "", gallery.subList(0, 7).toArray(new File[0]));
        waitForDays(cases, "7张");

        // Today's case reopens with its seven photos; the add cell lets two more be picked.
        AppDriver.click(cases.findViewById(R.id.image_upload));
        // Reopening today's case shows its seven photos first, so the add cell is at index 7.
        assertEquals(7, addCell(popupGrid()));
        PictureSelectorActivity picker = pick(cases, popupGrid(), 7);
        // Three files are ticked while only two places remain; the picker refuses the third with a
        // toast and keeps two checked.
        tick(picker, gallery.get(7), gallery.get(8), gallery.get(9));
        assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((ListView) picker.findViewById(PictureSelectorActivity.ID_LIST)).getCheckedItemCount());
        AppDriver.click(picker.findViewById(PictureSelectorActivity.ID_OK));
        // -1 means none of the nine cells takes a tap, so nothing more can be added.
        assertEquals(-1, addCell(popupGrid())); // nine cells, none to add with
        send(popupGrid(), "");
        waitForDays(cases, "9张");
        // Nine photo cells and no add cell in the day's grid.
        assertEquals(9, dayGrid(cases, 0).getAdapter().getCount());
        assertEquals(Arrays.asList(day1 + "  9"), serverDays());
    }

    @Test
    public void aFailedUploadStopsTheRestAndShowsWhatArrived() throws Exception {
        List<File> gallery = gallery(3);
        Activity cases = openCases(login());
        AppDriver.click(cases.findViewById(R.id.image_upload));
        PictureSelectorActivity picker = pick(cases, popupGrid(), 0);
        tick(picker, gallery.get(0), gallery.get(1), gallery.get(2));
        AppDriver.click(picker.findViewById(PictureSelectorActivity.ID_OK));
        // The second file is deleted after it is picked but before the send, so its upload fails.
        // Only the first arrives, and the third is never sent.
        assertTrue(gallery.get(1).delete()); // the second is gone from the device before it is sent
        send(popupGrid(), "");
        waitForDays(cases, "1张");
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        // The popup closes after the failure instead of staying open for a retry.
        assertFalse(popup().isShowing());
        assertEquals(Arrays.asList(day1 + "  1"), serverDays());
    }

    // ---- the route and the screen ----------------------------------------------------------

    private Activity home;

    /** Logs in through LoginActivity as a stored user; returns the home screen. */
    private Activity login() {
        // Also sets the home field, which the first test uses to reopen the screen after leaving
        // it.
        return home = AppDriver.loginAs(PHONE, "secret12");
    }

    /** 我的 tab, then the 我的病例 row. */
    private static Activity openCases(Activity home) {
        // Tab 2 holds the list whose rows include the case entry.
        AppDriver.showTab(home, 2);
        ListView rows = home.findViewById(R.id.mine_listview);
        for (int i = 0; i < rows.getCount(); i++) {
            // Each row is scrolled into view first. getChildAt counts only visible children, so
            // the index is offset by the first visible position, and a row not laid out is
            // skipped.
            rows.setSelection(i); // scrolled to, as a user would
            AppDriver.idle();
            View row = rows.getChildAt(i - rows.getFirstVisiblePosition());
            // The row is matched by its label text, not by position.
            if (row != null && "我的病例".equals(((TextView) row.findViewById(R.id.items_mine_tv)).getText().toString())) {
                rows.performItemClick(row, i, rows.getItemIdAtPosition(i));
                Activity cases = AppDriver.next(home);
                assertTrue(cases instanceof CaseUploadActivity);
                return cases;
            }
        }
        throw new AssertionError("no 我的病例 row");
    }

    /** 添加病例, the popup's add cell, the files picked, the memo typed, 上传. */
    /** 删除 on the day at this position of the list, confirmed. */
    private static void deleteDay(Activity cases, int day) {
        // The header is scrolled into view first; the confirmation is the latest dialog, and its
        // positive button confirms it.
        header(cases, day).findViewById(R.id.case_delete_btn).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Always taps the add cell at position 0, so it only suits a day with no photos yet.
     */
    private static void addPhotos(Activity cases, String memo, File... files) {
        AppDriver.click(cases.findViewById(R.id.image_upload));
        PictureSelectorActivity picker = pick(cases, popupGrid(), 0);
        tick(picker, files);
        AppDriver.click(picker.findViewById(PictureSelectorActivity.ID_OK));
        send(popupGrid(), memo);
    }

    private static PictureSelectorActivity pick(Activity cases, GridView grid, int addCell) {
        // The add cell's image_view_nine is what takes the tap; the picker is the screen started
        // next.
        grid.getChildAt(addCell).findViewById(R.id.image_view_nine).performClick();
        return (PictureSelectorActivity) AppDriver.next(cases);
    }

    private static void tick(PictureSelectorActivity picker, File... files) {
        ListView list = picker.findViewById(PictureSelectorActivity.ID_LIST);
        for (File f : files) {
            for (int i = 0; i < list.getCount(); i++) {
                // Picker items are compared with file names, and a name missing from the list
                // clicks nothing. getChildAt is offset by the first visible position.
                if (f.getName().equals(list.getItemAtPosition(i))) {
                    list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
                }
            }
        }
    }

    private static void send(GridView popupGrid, String memo) {
        // The popup's root view holds both the memo field and the send button.
        View content = popupGrid.getRootView();
        ((EditText) content.findViewById(R.id.push_et)).setText(memo);
        AppDriver.click(content.findViewById(R.id.send_tv));
    }

    private static PopupWindow popup() {
        // The most recent popup window recorded by the shadow application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static GridView popupGrid() {
        PopupWindow p = popup();
        assertNotNull("no popup", p);
        assertTrue(p.isShowing());
        // Idles before reading the grid so its cells are laid out.
        AppDriver.idle();
        return p.getContentView().findViewById(R.id.p_gridview);
    }

    /** The position of the popup grid's add cell (the one that takes a tap), or -1. */
    private static int addCell(GridView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Only the add cell has a click listener on image_view_nine, so the first cell with
            // one is it.
            if (grid.getChildAt(i).findViewById(R.id.image_view_nine).hasOnClickListeners()) {
                return i;
            }
        }
        return -1;
    }

    private static ExpandableListView list(Activity cases) {
        return cases.findViewById(R.id.expandableList);
    }

    /** Waits until the list's day headers show these counts, in order. */
    private static void waitForDays(Activity cases, String... counts) {
        // The header list is rebuilt from the adapter's group count on every poll, so changes that
        // arrive later are seen.
        AppDriver.waitFor("days " + Arrays.toString(counts), () -> {
            List<String> shown = new ArrayList<>();
            ExpandableListView l = list(cases);
            for (int g = 0; g < l.getExpandableListAdapter().getGroupCount(); g++) {
                shown.add(((TextView) header(cases, g).findViewById(R.id.text_section)).getText().toString());
            }
            return shown.equals(Arrays.asList(counts));
        });
    }

    private static View header(Activity cases, int group) {
        ExpandableListView l = list(cases);
        AppDriver.idle();
        // Converts the group to its flat list position, which counts the children of expanded
        // groups above it.
        int flat = l.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        return row(l, flat);
    }

    /** The list's row at a flat position, scrolled to first when it is off screen. */
    private static View row(ExpandableListView l, int flat) {
        // getChildAt takes an index among the visible children only.
        View row = l.getChildAt(flat - l.getFirstVisiblePosition());
        if (row == null) {
            // setSelection scrolls the row into view, and the idle lays it out before the second
            // lookup.
            l.setSelection(flat);
            AppDriver.idle();
            row = l.getChildAt(flat - l.getFirstVisiblePosition());
        }
        assertNotNull("no row " + flat, row);
        return row;
    }

    /** A day's grid, its header tapped open first when it is closed. */
    private static GridView dayGrid(Activity cases, int group) {
        ExpandableListView l = list(cases);
        // A closed day is expanded first by tapping its header, so its grid row exists.
        if (!l.isGroupExpanded(group)) {
            int flat = l.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
            l.performItemClick(header(cases, group), flat, l.getItemIdAtPosition(flat));
        }
        AppDriver.idle();
        // Child 0 of the group is the row holding the day's grid.
        int flat = l.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0));
        return row(l, flat).findViewById(R.id.my_grid_view);
    }

    // ---- the device's gallery and the server ------------------------------------------------

    /** n image files in the device's Pictures folder, photo0 the newest. */
    private static List<File> gallery(int n) throws Exception {
        // The public Pictures folder, where the picker lists the files by name.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(dir.isDirectory() || dir.mkdirs());
        List<File> files = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (int i = 0; i < n; i++) {
            File f = new File(dir, "photo" + i + ".png");
            Bitmap b = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
            // Each file gets a different shade: i * 0x151515 added to opaque black, e.g. i = 2
            // gives 0xFF2A2A2A.
            b.eraseColor(0xFF000000 | (i * 0x151515));
            try (FileOutputStream out = new FileOutputStream(f)) {
                assertTrue(b.compress(Bitmap.CompressFormat.PNG, 100, out));
            }
            // Each file is one minute older than the one before: photo0 at now, photo1 at now
            // minus 60000 ms.
            assertTrue(f.setLastModified(now - i * 60000L));
            files.add(f);
        }
        return files;
    }

    /** What the server holds for the user: "date memo count" a day, as B01S003 lists it. */
    private static List<String> serverDays() throws Exception {
        State.User user = State.userByPhone(PHONE);
        // The query parameter is the URL-encoded JSON object holding the user's id as a string.
        String param = URLEncoder.encode("{\"userId\":\"" + user.id + "\"}", "UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.url(StubServer.B)
                + "bmc/B01S003/method?param=" + param).openConnection();
        // Uses the token stored on the server for the user, the same one the app sends.
        c.setRequestProperty("Authorization", user.token);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            // Copies the reply until read signals the end.
            for (int k; (k = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, k);
            }
        }
        JsonObject reply = JsonParser.parseString(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        // Any code other than 200 fails the test before the days are read.
        assertEquals(200, reply.get("code").getAsInt());
        List<String> days = new ArrayList<>();
        for (JsonElement e : reply.getAsJsonArray("data")) {
            JsonObject d = e.getAsJsonObject();
            JsonArray images = d.getAsJsonArray("imgSrc");
            // One string per day, in the order the server lists them.
            days.add(d.get("date").getAsString() + " " + d.get("memo").getAsString() + " " + images.size());
        }
        return days;
    }
}
