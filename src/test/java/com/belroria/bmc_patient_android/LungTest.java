/*
 * Drives the patient app under Robolectric against the stub server to check the lung meter flow
 * from end to end. Each test seeds server State, logs in through AppDriver, taps through the
 * screens and asserts on their texts, toasts and the server's call log. Checks reach the server
 * only through deliver, which posts them as the meter would, so the app learns of them only by
 * fetching. Screens started for a result are opened with AppDriver.start and their results fed
 * back through returnResult, and camera requests are answered by answerCamera, because nothing
 * else plays the system here. server gives every test a fresh server and a user whose profile is
 * complete.
 */
package com.belroria.bmc_patient_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belroria.common.activity.bind.BindActivity;
import com.belroria.common.activity.bind.BindEditorPeopleInformetionActivity;
import com.belroria.common.activity.bind.BindNumberActivity;
import com.belroria.common.activity.home.lung.LungHealthyCeremonyActivity;
import com.belroria.common.activity.home.lung.TrendPictureActivity;
import com.belroria.common.activity.mine.MineRecordActivity;
import com.belroria.common.activity.record.ParticularsRecordActivity;
import com.belroria.stubserver.DeviceApi;
import com.belroria.stubserver.State;
import com.belroria.stubserver.StubServer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.zbar.lib.CaptureActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Lung meter (肺健康仪), logged in, from the home row: the profile gate, binding by number and by the
 * scanner stand-in, the newest check on the gauge, an older one picked from the records, the weekly
 * trend and the records card. The test plays the meter: it delivers checks through LungApi's
 * device-host endpoint.
 */
@RunWith(RobolectricTestRunner.class)
public class LungTest {
    /**
     * Login of the user that server creates; every test signs in with this pair.
     */
    private static final String PHONE = "13900000005";
    private static final String PASSWORD = "pw5555";
    /**
     * Child index of the row in the home list that leads to the lung screens; getChildAt counts
     * only rows currently laid out, so the row must be on screen.
     */
    private static final int LUNG_ROW = 2;
    /**
     * Tab index handed to AppDriver.showTab to show the records tab, whose lung card the fourth
     * test reads.
     */
    private static final int RECORDS = 1;
    /**
     * Call-log entry for a device list fetch that succeeded; afterDeviceList counts these to know
     * when a newly opened screen's list has been answered.
     */
    private static final String DEVICES = "GET /a/api/device -> 200/200";
    /**
     * One day in milliseconds, 86,400,000, used for day's offsets.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * The server's own record of the test user: a test blanks its profile through these fields and
     * later reads the saved profile back from the same object.
     */
    private State.User user;

    /**
     * Height, weight and birthday are filled so the lung row skips the profile screen; only
     * theProfileComesFirstAndThenBinding clears them.
     */
    @Before
    public void server() {
        AppDriver.freshServer();
        user = State.addUser(PHONE, PASSWORD);
        user.height = "170";
        user.weight = "60";
        user.birthday = "1980-01-01";
    }

    /**
     * JUnit runs AppDriver.closeAll after every test, whether it passed or failed.
     */
    @After
    public void close() {
        AppDriver.closeAll();
    }

    /**
     * Binds two meters in one session: first by typing the number on BindNumberActivity, then
     * through the scanner reached from the same BindActivity, which stays open after the first
     * binding.
     */
    @Test
    public void aMeterIsBoundByNumberAndAnotherByTheScanner() {
        Activity bind = openLungRow(AppDriver.loginAs(PHONE, PASSWORD));
        assertTrue(bind instanceof BindActivity);

        // afterDeviceList hands back the number screen only once the device list that screen
        // requested has been answered.
        Activity number = afterDeviceList(bind, () -> bind.findViewById(R.id.bind_number_rl).performClick());
        assertTrue(number instanceof BindNumberActivity);
        AppDriver.type(number.findViewById(R.id.bind_et_number), "LUNG0501");
        number.findViewById(R.id.bind_number_btn).performClick();
        // The number screen finishes itself on success, so waiting for that shows the server
        // accepted the bind.
        AppDriver.waitFor("bound by number", number::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The list was empty: the user has not described anyone who uses the meter yet.
        assertTrue(AppDriver.next(number) instanceof BindEditorPeopleInformetionActivity);

        // The scanner needs the camera: the user allows it, then types the code it would read.
        bind.findViewById(R.id.binding_RichScan).performClick();
        allowCamera(bind);
        // Permission dialog entries are skipped here, so this is the scanner's own request.
        ShadowActivity.IntentForResult scan = startedForResult(bind);
        Activity scanner = AppDriver.start(scan.intent);
        assertTrue(scanner instanceof CaptureActivity);
        // The spaces around the code are not kept: the device list at the end holds LUNG0502
        // without them.
        AppDriver.type(scanner.findViewById(CaptureActivity.ID_CODE), " LUNG0502 ");
        scanner.findViewById(CaptureActivity.ID_OK).performClick();
        // The scanner must have finished; its result goes back to the bind screen, which then
        // binds and finishes.
        returnResult(bind, scan, scanner);
        AppDriver.waitFor("bound by scanner", bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        // Each entry is the stored type and serial; a meter bound as DeviceApi.LUNG_METER lists
        // with type 3 here.
        assertEquals(Arrays.asList("3 LUNG0501", "3 LUNG0502"), devices());
    }

    /**
     * Three ways to fail: a number of the wrong shape, a number bound to another user, and a scan
     * that is refused the camera or given up.
     */
    @Test
    public void aMalformedTakenOrUnscannedNumberBindsNothing() {
        // A second account owns LUNG0599, so the server refuses it for this user.
        State.User other = State.addUser("13900000050", "other5");
        DeviceApi.bind(other.id, DeviceApi.LUNG_METER, "LUNG0599");
        Activity bind = openLungRow(AppDriver.loginAs(PHONE, PASSWORD));
        Activity number = afterDeviceList(bind, () -> bind.findViewById(R.id.bind_number_rl).performClick());

        // LUNG-1 is turned away on the phone: the toast shows and no bind request reaches the
        // server.
        AppDriver.type(number.findViewById(R.id.bind_et_number), "LUNG-1");
        number.findViewById(R.id.bind_number_btn).performClick();
        AppDriver.idle();
        assertEquals("请输入正确的产品编号!", ShadowToast.getTextOfLatestToast());
        assertFalse(StubServer.calls().toString().contains("POST /a/api/device"));

        AppDriver.type(number.findViewById(R.id.bind_et_number), "LUNG0599");
        number.findViewById(R.id.bind_number_btn).performClick();
        // The log shows HTTP 200 with code 1101, the app shows the taken-device toast and the
        // number screen stays open.
        AppDriver.waitFor("refused", () -> "该设备已被其他用户绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StubServer.calls().contains("POST /a/api/device -> 200/1101"));
        assertFalse(number.isFinishing());

        // Without the camera the scanner does not open; a scan given up binds nothing either.
        bind.findViewById(R.id.binding_RichScan_rl).performClick();
        // Denied: the permission is not granted in the shadow app, the toast explains, and no
        // scanner starts.
        answerCamera(bind, PackageManager.PERMISSION_DENIED);
        assertEquals("没有照相机权限，请更改手机权限设置", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(bind).getNextStartedActivity());
        bind.findViewById(R.id.binding_RichScan_rl).performClick();
        allowCamera(bind);
        ShadowActivity.IntentForResult scan = startedForResult(bind);
        Activity scanner = AppDriver.start(scan.intent);
        // OK with an empty code field leaves the scanner open; only the back press finishes it,
        // and its result still goes back to the bind screen.
        scanner.findViewById(CaptureActivity.ID_OK).performClick();
        assertFalse(scanner.isFinishing());
        scanner.onBackPressed();
        returnResult(bind, scan, scanner);

        // Nothing was bound: the bind screen is still open and the user owns no device.
        assertFalse(bind.isFinishing());
        assertEquals(Collections.emptyList(), devices());
    }

    /**
     * A user with a blank profile is sent to MineRecordActivity first; once the profile is saved,
     * the same flow carries on to BindActivity.
     */
    @Test
    public void theProfileComesFirstAndThenBinding() {
        // Cleared before login; the toast below shows the app found the profile incomplete.
        user.height = "";
        user.weight = "";
        user.birthday = "";
        Activity home = AppDriver.loginAs(PHONE, PASSWORD);
        ListView rows = home.findViewById(R.id.home_listview);
        rows.getChildAt(LUNG_ROW).findViewById(R.id.relayout_home_items).performClick();
        Activity record = AppDriver.next(home);
        assertTrue(record instanceof MineRecordActivity);
        assertEquals("使用时须完善个人信息", ShadowToast.getTextOfLatestToast());

        record.findViewById(R.id.information_date_et).performClick();
        AppDriver.idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 5 is June and the saved birthday reads
        // 1975-06-09.
        picker.updateDate(1975, 5, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Height and weight are chosen from popup lists, so each value must be one of their items.
        pickFromList(record, R.id.information_hight_et, "168");
        pickFromList(record, R.id.information_weight_et, "64");
        record.findViewById(R.id.binging_information_finish).performClick();

        AppDriver.waitFor("profile saved", record::isFinishing);
        assertEquals("用户信息修改成功", ShadowToast.getTextOfLatestToast());
        // The saved values land on the server record, the birthday as yyyy-MM-dd and the others as
        // the picked strings.
        assertEquals(Arrays.asList("1975-06-09", "168", "64"), Arrays.asList(user.birthday, user.height, user.weight));
        // With the profile done, the flow goes on to binding.
        assertTrue(AppDriver.next(record) instanceof BindActivity);
    }

    /**
     * Two checks a day apart from one tester: the newest shows on the records card and the gauge,
     * the older can be chosen from the record list, and the weekly chart plots both.
     */
    @Test
    public void theNewestCheckIsOnTheGaugeAnOlderOneCanBePickedAndTheWeekDrawsBoth() throws Exception {
        // The meter is bound and given a tester on the server before login, so the app finds it
        // already set up.
        DeviceApi.Device meter = DeviceApi.bind(user.id, DeviceApi.LUNG_METER, "LUNG0511");
        DeviceApi.addTester(meter, "张三", 0, "1980-01-01", "170", "60");
        String today = day(0);
        String yesterday = day(-1);
        // Yesterday's check is delivered first; today's at 00:05 is the newest by check time.
        deliver("LUNG0511", yesterday + " 09:30", 399, 3.12, 4.0, "较低");
        deliver("LUNG0511", today + " 00:05", 598.5, 4.68, 5.2, "正常");
        Activity home = AppDriver.loginAs(PHONE, PASSWORD);

        // The card is filled once its PEF text reads 598.5, today's value.
        AppDriver.showTab(home, RECORDS);
        AppDriver.waitFor("records card", () -> "598.5".equals(text(home, R.id.recore_lung_pef_date)));
        assertEquals(Arrays.asList(today, "00:05", "598.5", "4.68", "5.2"), texts(home, R.id.recore_lung_tv_data,
                R.id.recore_lung_tv_time, R.id.recore_lung_pef_date, R.id.recore_lung_fev1_date, R.id.recore_lung_fvc_date));

        AppDriver.showTab(home, 0);
        Activity lung = openLungRow(home);
        assertTrue(lung instanceof LungHealthyCeremonyActivity);
        AppDriver.waitFor("newest check", () -> "598.5".equals(text(lung, R.id.healthy_pef_num_tv)));
        // The order is that of gauge(): date, time, PEF, dial percentage, FEV1, FVC, three
        // percentages, advice.
        assertEquals(Arrays.asList(today, "00:05", "598.5", "90.0%", "4.68", "5.2", "90.0%", "90.0%", "90.0%", "正常"),
                gauge(lung));

        // 检测记录: both checks, newest first; the user picks the older one.
        lung.findViewById(R.id.healthy_rb_look).performClick();
        AppDriver.idle();
        // The record list is started for a result; it is opened by hand here and its pick is
        // handed back below.
        ShadowActivity.IntentForResult look = startedForResult(lung);
        Activity records = AppDriver.start(look.intent);
        assertTrue(records instanceof ParticularsRecordActivity);
        ListView rows = records.findViewById(R.id.detectionrecord_listview);
        AppDriver.waitFor("two checks", () -> rows.getChildCount() == 2);
        // PEF shows one decimal, so 399 reads 399.0; the third field is the row's percentage.
        assertEquals(Arrays.asList(today, "598.5", "90.0%"), row(rows.getChildAt(0)));
        assertEquals(Arrays.asList(yesterday, "399.0", "60.0%"), row(rows.getChildAt(1)));
        // Position 1 is yesterday's check; picking it finishes the list with that check as its
        // result.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        returnResult(lung, look, records);
        // The first nine fields now show yesterday's check; the advice is not compared.
        assertEquals(Arrays.asList(yesterday, "09:30", "399.0", "60.0%", "3.12", "4.0", "60.0%", "60.0%", "78.0%"),
                gauge(lung).subList(0, 9));

        // The weekly trend opens from both of the gauge's trend views and draws both checks.
        assertTrue(click(lung, R.id.healthy_image) instanceof TrendPictureActivity);
        // click returns the next started screen, so each of the two trend views opens its own
        // TrendPictureActivity.
        Activity trend = click(lung, R.id.healthy_pie_graph);
        assertTrue(trend instanceof TrendPictureActivity);
        LineChart pef = trend.findViewById(R.id.tread_picture_linechart_pef);
        // The chart is ready once the report request has been answered and the last two of its
        // seven days hold yesterday's and today's PEF; days without a check plot 0.
        AppDriver.waitFor("trend", () -> StubServer.calls().toString().contains("/a/api/huxijia/report -> 200/200")
                && values(pef).equals(Arrays.asList(0f, 0f, 0f, 0f, 0f, 399f, 598.5f)));
        assertEquals(View.VISIBLE, pef.getVisibility());
        assertEquals(7, pef.getData().getXVals().size());
        // The FVC button swaps which chart is visible; the FVC series holds 4.0 and 5.2 on the
        // same two days.
        trend.findViewById(R.id.chart_fvc_btn).performClick();
        LineChart fvc = trend.findViewById(R.id.tread_picture_linechart_fvc);
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE), Arrays.asList(pef.getVisibility(), fvc.getVisibility()));
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 0f, 4f, 5.2f), values(fvc));

        // A week back holds no check: the charts have no data to draw.
        trend.findViewById(R.id.mouth_left).performClick();
        // mouth_left moves a week back; values() is empty, yet the chart keeps its data and seven
        // x labels, so the first data set is there with no entries.
        AppDriver.waitFor("the week before", () -> values(pef).isEmpty());
        assertEquals(7, pef.getData().getXVals().size());
    }

    /**
     * A check recorded for the first tester stops showing once a second tester is added, so the
     * gauge shows dashes; the settings menu can still bind another meter through the scanner.
     */
    @Test
    public void theGaugeShowsTheCurrentTestersChecksAndTheMenuBindsAnotherMeter() throws Exception {
        DeviceApi.Device meter = DeviceApi.bind(user.id, DeviceApi.LUNG_METER, "LUNG0521");
        DeviceApi.addTester(meter, "张三", 0, "1980-01-01", "170", "60");
        deliver("LUNG0521", day(0) + " 00:01", 532, 4.16, 5.2, "正常");
        // Adding 李四 after the delivery makes 李四 the meter's current tester at login.
        DeviceApi.addTester(meter, "李四", 1, "1982-02-02", "160", "50");
        Activity home = AppDriver.loginAs(PHONE, PASSWORD);
        Activity lung = openLungRow(home);

        // The check was 张三's; 李四 is the meter's tester now.
        AppDriver.waitFor("no check", () -> "无检测值".equals(text(lung, R.id.prompt_tv)));
        assertEquals(Arrays.asList("--", "--", "--", "--", "--", "--", "--", "--", "--", "无检测值"), gauge(lung));

        lung.findViewById(R.id.ren_setings).performClick();
        AppDriver.idle();
        // The settings tap opens a popup window; its scan entry starts the same camera and scanner
        // flow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.layout_RichScan).performClick();
        allowCamera(lung);
        ShadowActivity.IntentForResult scan = startedForResult(lung);
        Activity scanner = AppDriver.start(scan.intent);
        AppDriver.type(scanner.findViewById(CaptureActivity.ID_CODE), "LUNG0522");
        scanner.findViewById(CaptureActivity.ID_OK).performClick();
        returnResult(lung, scan, scanner);
        AppDriver.waitFor("bound", () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful bind dismisses the menu.
        assertFalse(menu.isShowing());
        assertEquals(Arrays.asList("3 LUNG0521", "3 LUNG0522"), devices());
    }

    // ---- the route and the screens ---------------------------------------------------------

    /** Taps the home screen's lung row once the device list is in; returns the screen it opens. */
    private static Activity openLungRow(Activity home) {
        ListView rows = home.findViewById(R.id.home_listview);
        AppDriver.waitFor("device list on home", () -> StubServer.calls().contains(DEVICES));
        // afterDeviceList then waits for the lung screen's own list fetch.
        return afterDeviceList(home, () -> rows.getChildAt(LUNG_ROW).findViewById(R.id.relayout_home_items).performClick());
    }

    /**
     * Runs the tap, opens the screen it started and lets the device list that screen asks for
     * arrive, as it has by the time a user acts on it.
     */
    private static Activity afterDeviceList(Activity from, Runnable tap) {
        // Counts the fetches made so far, so the wait below needs one more, made by the screen
        // this tap opens.
        int before = Collections.frequency(StubServer.calls(), DEVICES);
        AppDriver.idleFor(100);
        tap.run();
        AppDriver.idle();
        // AppDriver.next takes the screen the tap started.
        Activity next = AppDriver.next(from);
        AppDriver.waitFor("device list", () -> Collections.frequency(StubServer.calls(), DEVICES) > before);
        // The condition turns true only after a second of wall-clock time, so AppDriver.waitFor
        // keeps going that long and the reply reaches the screen before it is returned.
        long end = System.currentTimeMillis() + 1000;
        AppDriver.waitFor("its answer on the screen", () -> System.currentTimeMillis() > end);
        return next;
    }

    /**
     * Taps the view and returns the screen it started, or null when the tap started nothing.
     */
    private static Activity click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppDriver.idle();
        return shadowOf(activity).peekNextStartedActivity() == null ? null : AppDriver.next(activity);
    }

    /**
     * Grants CAMERA in the shadow application before answering, so a later permission check agrees
     * with the granted answer.
     */
    private static void allowCamera(Activity activity) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answerCamera(activity, PackageManager.PERMISSION_GRANTED);
    }

    /** Answers the system's camera permission dialog that the screen opened, as the user does. */
    private static void answerCamera(Activity activity, int answer) {
        // Permission dialogs are started with an implicit intent, so entries without a component
        // are taken off the started list and the last one is the dialog answered; the loop stops
        // at the first entry that names a screen and leaves it queued.
        AppDriver.idle();
        Intent dialog = null;
        while (shadowOf(activity).peekNextStartedActivity() != null
                && shadowOf(activity).peekNextStartedActivity().getComponent() == null) {
            dialog = shadowOf(activity).getNextStartedActivity();
        }
        // Fails if the screen requested no permission.
        assertTrue("no permission dialog", dialog != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The request must be for the camera alone.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
        // The result carries the permission names and results under the extras the system's dialog
        // uses, one result for each name.
        Intent answered = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{answer});
        // Delivered as the dialog's result, so the screen goes on as if the user had answered.
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, answered);
        AppDriver.idle();
    }

    /** The screen the activity started for a result last, passing over the permission dialogs. */
    private static ShadowActivity.IntentForResult startedForResult(Activity activity) {
        // Every dialog entry before the screen is consumed, so a later call does not see them;
        // fails if the queue runs out first.
        ShadowActivity.IntentForResult r;
        do {
            r = shadowOf(activity).getNextStartedActivityForResult();
        } while (r != null && r.intent.getComponent() == null);
        assertTrue("no screen started for a result", r != null);
        return r;
    }

    /** Hands the finished screen's result back to the one that started it, as the system does. */
    private static void returnResult(Activity to, ShadowActivity.IntentForResult started, Activity finished) {
        // Idles first so the finish has run, then hands back the result code and intent read from
        // the finished screen's shadow, so a cancelled screen hands back its cancel too.
        AppDriver.idle();
        assertTrue(finished.isFinishing());
        shadowOf(to).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppDriver.idle();
    }

    /** Taps the field and picks the value in the list it pops up. */
    private static void pickFromList(Activity activity, int field, String value) {
        // Items are compared with String.equals, and the click passes no view, only position and
        // id i; throws when the value is not offered.
        activity.findViewById(field).performClick();
        AppDriver.idle();
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popuwindow_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (value.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                AppDriver.idle();
                return;
            }
        }
        throw new AssertionError("no " + value + " to pick");
    }

    /** Date, time; PEF and the dial's percentage; FEV1, FVC; the three percentages; the advice. */
    private static List<String> gauge(Activity lung) {
        // Ten texts in display order, compared whole or, after a record is picked, as their first
        // nine.
        return texts(lung, R.id.healty_date_tv, R.id.healty_time_tv, R.id.healthy_pef_num_tv, R.id.healty_Percentage,
                R.id.healthy_fev1_num_tv,
                R.id.heathy_fvc_num_tv, R.id.healthy_pef_yuji, R.id.healthy_fev1_yuji, R.id.healthy_fvc_yuji, R.id.prompt_tv);
    }

    /**
     * Date, PEF and percentage of one record list row.
     */
    private static List<String> row(View row) {
        return Arrays.asList(text(row, R.id.detectionrecord_date_tv), text(row, R.id.detectionrecord_tv_num_pef),
                text(row, R.id.tv_pef_yuji));
    }

    /**
     * The y values of the first data set, or an empty list while the chart has no data, so waits
     * can poll before anything is drawn.
     */
    private static List<Float> values(LineChart chart) {
        List<Float> out = new ArrayList<>();
        if (chart.getData() != null) {
            for (Entry e : chart.getData().getDataSets().get(0).getYVals()) {
                out.add(e.getVal());
            }
        }
        return out;
    }

    private static List<String> texts(Activity activity, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(text(activity, id));
        }
        return out;
    }

    /**
     * Casts to TextView, so the id must name a text view; the Activity and View forms differ only
     * in where the search starts.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    // ---- the server ------------------------------------------------------------------------

    /** The user's devices as "type sn". */
    private List<String> devices() {
        // Read from the server's state, not through the app; empty when the user owns none.
        List<String> out = new ArrayList<>();
        for (DeviceApi.Device d : DeviceApi.devices(user.id)) {
            out.add(d.type + " " + d.sn);
        }
        return out;
    }

    /** The day offset days from today, as yyyy-MM-dd. */
    private static String day(int offset) {
        // offset * DAY is a long; day(-1) subtracts 86,400,000 ms from now before formatting in
        // the default time zone, giving yesterday's date.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * DAY));
    }

    /** Plays the meter: it delivers one check to its host. */
    private static void deliver(String sn, String checkTime, double pef, double fev1, double fvc, String tips) throws Exception {
        // Posts to the device-host check endpoint for sn, under the base that StubServer.url gives
        // for A.
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.url(StubServer.A) + "huxijia/device/" + sn + "/check").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Numbers go out in Java's double form, so 399 is sent as 399.0 and 4.0 stays 4.0;
        // checkTime and tips are quoted strings.
        String json = "{\"checkTime\":\"" + checkTime + "\",\"pEF\":" + pef + ",\"fEV1\":" + fev1 + ",\"fVC\":" + fvc
                + ",\"tips\":\"" + tips + "\"}";
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // Reading the response code sends the request; the input stream is then closed.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
        // The call log must show that the check was taken with HTTP 200 and code 200.
        assertTrue(StubServer.calls().contains("POST /a/huxijia/device/" + sn + "/check -> 200/200"));
    }
}
