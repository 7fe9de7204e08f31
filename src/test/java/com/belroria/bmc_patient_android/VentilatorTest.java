/*
 * Drives the patient app under Robolectric against the stub server through the ventilator screens.
 * Each test logs in, opens the ventilator hub from the home list and submits six all-digit iCodes,
 * which the nested ICodes builds with the app's own check-number rule. The screen an upload opens
 * (the score board for OSA, the data report for COPD) and the records the stub server then holds
 * are checked against hand-worked scores and decoded values. The helpers share one route: openHub,
 * then submit, which goes through openEntry, with AppDriver.next taking each started screen. Every
 * test starts from a fresh server, and tests that shift BreathApi.clock set it back before the
 * upload that must land today.
 */
package com.belroria.bmc_patient_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.belroria.bmc_patient_android.application.MyApplication;
import com.belroria.common.activity.home.breath.BreathBoardActivity;
import com.belroria.common.activity.home.breath.BreathBoardActivityOne;
import com.belroria.common.activity.home.breath.BreathIconDataReportActivity;
import com.belroria.common.activity.home.breath.BreathIconUploadDataActivity;
import com.belroria.common.activity.home.breath.BreathMainActivity;
import com.belroria.common.activity.home.breath.ResultItemView;
import com.belroria.common.activity.home.breath.ScanResultActivity;
import com.belroria.entity.BreathModel;
import com.belroria.entity.decode.ICodeParser;
import com.belroria.stubserver.BreathApi;
import com.belroria.stubserver.State;
import com.belroria.stubserver.StubServer;
import com.flyco.tablayout.CommonTabLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.text.SimpleDateFormat;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The ventilator (呼吸机): iCode entry and upload, upload records, OSA board, history, trend, data report. */
@RunWith(RobolectricTestRunner.class)
public class VentilatorTest {
    private static final String PHONE = "13912340006";
    /**
     * SN is both typed into rv_item8 and used for each code's check, so the two must stay the same
     * value.
     */
    private static final String SN = "VNT20240601"; // 11 characters: the parser reads the last 8
    /**
     * Entry fields in the order six() fills them: index i gets the code with lead LEADS[i] (1, 7,
     * 30, 90, 182 and 365 days), so rv_item2 is the 7-day field, which the bad-code test relies
     * on.
     */
    private static final int[] FIELDS = {R.id.rv_item1, R.id.rv_item2, R.id.rv_item3, R.id.rv_item5, R.id.rv_item6, R.id.rv_item7};
    /** Lead digits of the 1.5 format for 1, 7, 30, 90, 182, 365 days; 8 is the 90 days of a bilevel machine. */
    private static final int[] LEADS = {0, 1, 2, 4, 5, 6};

    /**
     * Each test begins with an empty stub server, so record counts and call counts start at zero.
     */
    @Before
    public void freshStart() {
        AppDriver.freshServer();
    }

    /** 1.5-format (all-digit) iCodes for SN by the parser's own rules, its check number included. */
    private static final class ICodes extends ICodeParser {
        /**
         * Builds a 13-digit body from seven fixed-width fields, then appends a three-digit check
         * from the inherited getCheckNum1_5 over the body and SN's tail. Example: code(0, 98, 300,
         * 57, 5) gives the body 0 98 50 24 57 05 20, that is 0985024570520, plus its check, 16
         * digits in all; the minutes field holds minutes/6 (300 → 50). Widths hold only while
         * minutes is below 600 and the other values below 100, or %02d widens a field and every
         * later digit shifts.
         */
        String code(int lead, int percent, int minutes, int ahiTenths, int leak) {
            String body = String.format(Locale.ROOT, "%d%02d%02d%02d%02d%02d%02d", lead, percent, minutes / 6, 24, ahiTenths, leak, 20);
            int check = getCheckNum1_5(body.toCharArray(), SN.substring(3).toCharArray());
            // A check below 1000 is padded to three digits, so the check always starts at index
            // 13, which the bad-code test depends on.
            return body + String.format(Locale.ROOT, "%03d", check);
        }

        /** Six codes, one per field; the 1-day one carries the given use, AHI and leak. */
        String[] six(int minutes, int ahiTenths, int leak, int lead90) {
            String[] codes = new String[6];
            for (int i = 0; i < 6; i++) {
                // Field 0 is the 1-day code with 98 % use and the caller's values; the other five
                // share fixed values (80 %, 270 min, AHI 4.0, leak 10) and differ only in lead,
                // with field 3 taking lead90, so a caller passes 4 for a plain 90-day code or 8
                // for a bilevel one.
                codes[i] = i == 0 ? code(0, 98, minutes, ahiTenths, leak) : code(i == 3 ? lead90 : LEADS[i], 80, 270, 40, 10);
            }
            return codes;
        }
    }

    private static final ICodes ICODES = new ICodes();

    /**
     * An OSA upload: codes with the plain 90-day lead open the score board with the server's part
     * scores, the detail window shows the 1-day code's values, the stub holds one record with all
     * six codes, and the hub shows the serial after a restart.
     */
    @Test
    public void sixICodesForASerialAreUploadedAndOpenTheOsaBoardWithTheServersScores() {
        Activity hub = openHub();
        // Before any upload the hub has no serial and shows the dash placeholder.
        assertEquals("设备序列号：——", text(hub, R.id.Breath_Main_Device_SN));

        Activity board = submit(hub, ICODES.six(300, 57, 5, 4));
        assertTrue(board instanceof BreathBoardActivity);
        // 1-day code: 300 min → 40×300/360 = 33; leak 5 % → 19; AHI 5.7 → 24; no SpO2 → 0
        waitForText(board, R.id.breath_board_defen, "76");
        // The 76 waited for above is the sum 33 + 19 + 24 + 0 of these four part scores, and at
        // that total the verdict reads 一般.
        assertEquals(Arrays.asList("33", "19", "24", "0", "使用效果 一般"), texts(board, R.id.breath_board_progressbar_Tv_Three,
                R.id.breath_board_progressbar_Tv_Three_Three, R.id.breath_board_progressbar_Tv_TTT, R.id.breath_board_progressbar_Tv_four,
                R.id.tv_shiyongxioaguo));
        // The details button fills the pop-up with raw values: 300 minutes as 5:00, leak 5 %, AHI
        // 57 tenths as 5.7, and -- where the code carries no SpO2.
        click(board, R.id.breath_board_progressbar_details);
        assertEquals(Arrays.asList("5:00", "5%", "5.7", "--"), texts(board, R.id.board_pushwindow_tv_use_time,
                R.id.board_pushwindow_tv_use_mask, R.id.board_pushwindow_tv_use_AHI, R.id.board_pushwindow_tv_use_O));

        // The server side is read straight from the stub's state, keyed by the logged-in user's
        // id.
        long userId = State.userByPhone(PHONE).id;
        List<BreathApi.Record> records = BreathApi.records(userId);
        assertEquals(1, records.size());
        assertEquals("OSA", records.get(0).subType);
        assertEquals(SN, records.get(0).sn);
        assertEquals(6, records.get(0).codes.size());
        // The serial reaches the stub's synced devices apart from the upload answer, so it is
        // polled rather than asserted at once.
        AppDriver.waitFor("the serial synced to crm", () -> BreathApi.syncedDevices(userId).contains(SN));

        click(board, R.id.btn_chakan);
        Activity report = AppDriver.next(board);
        assertTrue(report instanceof BreathIconDataReportActivity);
        // Waits until the shown report page carries the SN row; the page then holds every row as
        // name=value.
        List<String> page = waitForReportRow(report, "设备序列号", SN);
        assertTrue(page.toString(), page.containsAll(Arrays.asList("使用天数=1", "有效使用时间占比（%）=98",
                "平均每日治疗时间（hh:mm）=05:00", "平均大于95%压力(cmH2O)=12.0", "平均AHI=5.7", "大漏气量的时间=15", "血氧（%）=--")));

        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(hub); // back on the hub: the serial is cached
        assertEquals("设备序列号：" + SN, text(hub, R.id.Breath_Main_Device_SN));
    }

    /**
     * A bilevel 90-day lead (8) makes the upload COPD, which opens the data report instead of the
     * board; later the hub's report button opens the newest report from the server.
     */
    @Test
    public void aBilevelCodeMakesTheUploadCopdWhichOpensTheDataReportAndTheHubsReportButtonAsksTheServer() {
        Activity hub = openHub();
        Activity report = submit(hub, ICODES.six(300, 57, 5, 8));
        assertTrue(report instanceof BreathIconDataReportActivity);
        assertEquals("COPD", BreathApi.records(State.userByPhone(PHONE).id).get(0).subType);
        // decoded here: the report reads the app's own decode of the 1-day code
        List<String> page = waitForReportRow(report, "设备序列号", SN);
        // Here the time reads 5:00 with no leading zero and leak is a percentage row, unlike the
        // OSA report's rows.
        assertTrue(page.toString(), page.containsAll(Arrays.asList("平均每日治疗时间（hh:mm）=5:00", "平均AHI=5.7",
                "大漏气量的时间（%）=5", "平均大于95%压力(cmH2O)=12.0")));

        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(hub);
        // The button may start nothing at first, so it is clicked on every poll until a started
        // activity is queued.
        AppDriver.waitFor("the hub's report button to open the newest report", () -> {
            click(hub, R.id.Breath_Main_ShuJv);
            return shadowOf(hub).peekNextStartedActivity() != null;
        });
        Activity serverReport = AppDriver.next(hub);
        assertTrue(serverReport instanceof BreathIconDataReportActivity);
        // The 05:00 form marks the report loaded from the server, telling it apart from the local
        // decode above.
        page = waitForReportRow(serverReport, "平均每日治疗时间（hh:mm）", "05:00");
        assertTrue(page.toString(), page.contains("设备序列号=" + SN));
    }

    /**
     * A failed upload stays in the list as failed and its retry sends it; a confirmed delete
     * removes the other record on both sides; with local data wiped, the list refills from the
     * server.
     */
    @Test
    public void aFailedUploadIsKeptAndRetriedFromTheListADeleteRemovesARecordAndAnEmptyListFillsFromTheServer() {
        Activity hub = openHub();
        // The first upload succeeds and its board is closed, so the list later shows one success
        // under the failure.
        submit(hub, ICODES.six(300, 57, 5, 4)).finish();
        StubServer.stop();
        // With the stub down the upload fails, yet the entry still moves on to the report built
        // from the local decode.
        Activity report = submit(hub, ICODES.six(360, 20, 0, 4));
        assertTrue(report instanceof BreathIconDataReportActivity); // opens on the local decode
        StubServer.start();
        long userId = State.userByPhone(PHONE).id;
        // Only the first upload reached the server.
        assertEquals(1, BreathApi.records(userId).size());

        click(hub, R.id.Breath_Main_Upload);
        Activity list = AppDriver.next(hub);
        assertTrue(list instanceof BreathIconUploadDataActivity);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        // The list is newest first, so the failed second upload is row 0; both rows carry today's
        // date as yyyy-MM-dd.
        assertEquals(Arrays.asList(today + " 失败", today + " 成功"), rows(list));

        // The row's retry image resends the failed record, and the row turns to 成功 once the server
        // answers.
        row(list, 0).findViewById(R.id.items_breath_icon_upload_data_image_One).performClick();
        AppDriver.waitFor("the retry to succeed", () -> rows(list).equals(Arrays.asList(today + " 成功", today + " 成功")));
        assertEquals(2, BreathApi.records(userId).size());
        ListView lv = list.findViewById(R.id.breath_Icon_Uoload_Data_ListView);
        lv.performItemClick(row(list, 0), 0, 0); // the retried record opens its board
        Activity board = AppDriver.next(list);
        assertTrue(board instanceof BreathBoardActivity);
        // The retried record had 360 min, no leak and AHI 2.0, so its board totals 40 + 20 + 28 =
        // 88.
        waitForText(board, R.id.breath_board_defen, "88");

        // Row 1 is the older, first upload; its delete asks for confirmation before removing
        // anything.
        row(list, 1).findViewById(R.id.breath_up_delete_btn).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("删除记录", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor("the delete", () -> rows(list).size() == 1);
        List<BreathApi.Record> left = BreathApi.records(userId);
        assertEquals(1, left.size());
        // The survivor is the retried record, and its server id equals the _id of the first local
        // entry, so local and server records share ids.
        assertEquals(BreathModel.getBreathModel().get(0)._id, left.get(0).id);

        // as on a new phone: nothing stored. The hub's newest record cannot be decoded here (the maker's
        // QR decoder is absent), so its labels stay empty; the upload list fills from the server's records.
        BreathModel.deleteBreathData();
        // Together with the deleted local records this leaves nothing stored, so the new hub can
        // only learn from the server.
        MyApplication.preferencesOne.edit().clear().commit();
        Activity newHub = AppDriver.start(new Intent(hub, BreathMainActivity.class));
        // openHub already saw one B01S032 call, so a count of two means the new hub has made its
        // own; the idle then lets its answer settle before the label is read.
        AppDriver.waitFor("the newest record", () -> count(StubServer.calls(), "B01S032") == 2);
        AppDriver.idleFor(200);
        assertEquals("设备序列号：——", text(newHub, R.id.Breath_Main_Device_SN));
        click(newHub, R.id.Breath_Main_Upload);
        Activity again = AppDriver.next(newHub);
        // The new list holds one row, the surviving server record, and the local model then keeps
        // it under its server id.
        AppDriver.waitFor("the server's records", () -> rows(again).equals(Arrays.asList(today + " 成功")));
        assertEquals(left.get(0).id, BreathModel.getBreathModel().get(0)._id);
    }

    /**
     * Two uploads a day apart: the history lists both scores, selecting the older shows its part
     * scores, and both trend charts plot one point per day.
     */
    @Test
    public void theScoreHistoryAndTrendShowTheServersValuesForTwoUploads() {
        Activity hub = openHub();
        // Shifting the stub's clock back one day stamps the first upload yesterday; the clock is
        // reset before the second so that one lands today.
        BreathApi.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-1));
        Activity first = submit(hub, ICODES.six(300, 57, 5, 4));
        waitForText(first, R.id.breath_board_defen, "76");
        first.finish();
        BreathApi.clock = Clock.systemDefaultZone();
        Activity board = submit(hub, ICODES.six(360, 20, 0, 4));
        // 360 min → 40; no leak → 20; AHI 2.0 → 28
        waitForText(board, R.id.breath_board_defen, "88");

        ((CommonTabLayout) board.findViewById(R.id.bteath_statistcal_Tablayout_board_main)).getTitleView(0).performClick(); // 历史记录
        // Tab 0 of the board opens the history screen, which holds the score list, a detail area
        // and two trend charts.
        FragmentActivity history = (FragmentActivity) AppDriver.next(board);
        assertTrue(history instanceof BreathBoardActivityOne);
        RecyclerView scores = history.findViewById(R.id.breath_board_scorerecord_RecyclerView);
        AppDriver.waitFor("two score rows", () -> scoreRows(scores).size() == 2);
        // Score rows come newest first: 88 rated 良好, then 76 rated 一般.
        assertEquals(Arrays.asList("88 使用效果 良好", "76 使用效果 一般"), scoreRows(scores));

        // Picks the laid-out child whose score reads 76; tap needs it found, so the row must be on
        // screen.
        View older = null;
        for (int i = 0; i < scores.getChildCount(); i++) {
            TextView score = scores.getChildAt(i).findViewById(R.id.breath_board_progressbar_Tv_Three_Three);
            if (score != null && "76".equals(score.getText().toString())) {
                older = scores.getChildAt(i);
            }
        }
        // A down and up touch through the list selects the row, and the history screen then shows
        // that record's total and part scores.
        tap(scores, older);
        waitForText(history, R.id.breath_board_defen, "76");
        assertEquals(View.VISIBLE, history.findViewById(R.id.scorecord_scrollview).getVisibility());
        // Each raw value sits beside its part score: 5:00 → 33, 5% → 19, 5.7 → 24, the same split
        // as in the first test.
        assertEquals(Arrays.asList("5:00", "33", "5%", "19", "5.7", "24"), texts(history, R.id.board_pushwindow_tv_use_time,
                R.id.board_pushwindow_tv_use_time_fen, R.id.board_pushwindow_tv_use_mask, R.id.board_pushwindow_tv_use_mask_fen,
                R.id.board_pushwindow_tv_use_AHI, R.id.board_pushwindow_tv_use_AHI_fen));

        LineChart time = history.findViewById(R.id.breath_board_tread_linechart_time);
        LineChart effect = history.findViewById(R.id.breath_board_tread_linechart_effect);
        // The trend counts as filled once its x labels hold both days.
        AppDriver.waitFor("the trend", () -> time.getData().getXVals().size() == 2);
        SimpleDateFormat day = new SimpleDateFormat("MM/dd", Locale.ROOT);
        // Each label is the day as MM/dd followed by two spaces, oldest first: yesterday (now less
        // 86,400,000 ms) then today.
        assertEquals(Arrays.asList(day.format(new Date(System.currentTimeMillis() - 86400000L)) + "  ", day.format(new Date()) + "  "),
                time.getData().getXVals());
        // The time chart plots daily minutes and the effect chart the totals, both in day order.
        assertEquals(Arrays.asList(300f, 360f), values(time));
        assertEquals(Arrays.asList(76f, 88f), values(effect));
    }

    @Test
    public void twoUploadsOnOneDayLeaveEachTrendPointOnItsOwnDaysLabel() {
        Activity hub = openHub();
        // Both of the next two uploads are stamped yesterday; the last one is stamped today.
        BreathApi.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-1));
        Activity first = submit(hub, ICODES.six(300, 57, 5, 4));
        waitForText(first, R.id.breath_board_defen, "76");
        first.finish();
        // If the trend took yesterday's later upload, its time points would read 360 and 360
        // instead of 300 and 360.
        Activity second = submit(hub, ICODES.six(360, 20, 0, 4));
        waitForText(second, R.id.breath_board_defen, "88");
        second.finish();
        BreathApi.clock = Clock.systemDefaultZone();
        Activity board = submit(hub, ICODES.six(360, 20, 0, 4));
        waitForText(board, R.id.breath_board_defen, "88");

        ((CommonTabLayout) board.findViewById(R.id.bteath_statistcal_Tablayout_board_main)).getTitleView(0).performClick(); // 历史记录
        Activity history = AppDriver.next(board);
        LineChart time = history.findViewById(R.id.breath_board_tread_linechart_time);
        LineChart effect = history.findViewById(R.id.breath_board_tread_linechart_effect);
        // Two labels for three uploads: one label per day.
        AppDriver.waitFor("the trend", () -> time.getData().getXVals().size() == 2);
        // yesterday keeps its first upload; each point sits at its day's label: 0 yesterday, 1 today
        assertEquals(Arrays.asList(300f, 360f), values(time));
        assertEquals(Arrays.asList(76f, 88f), values(effect));
        for (LineChart chart : new LineChart[]{time, effect}) {
            List<Integer> xs = new ArrayList<>();
            // Collects each point's x index; both charts must put point 0 at yesterday's label and
            // point 1 at today's.
            for (Entry e : chart.getData().getDataSets().get(0).getYVals()) {
                xs.add(e.getXIndex());
            }
            assertEquals(Arrays.asList(0, 1), xs);
        }
    }

    @Test
    public void badICodesShowTheCodesToastsAndSendNothing() {
        Activity scan = openEntry(openHub());
        assertTrue(scan instanceof ScanResultActivity);
        // Only the serial is filled, so every iCode field is empty on the first submit.
        type(scan, R.id.rv_item8, SN);

        click(scan, R.id.bt_next);
        // With empty fields the entry refuses before any code is checked.
        assertEquals("设备号或iCode不能为空!", ShadowToast.getTextOfLatestToast());

        // Lead 2 is the 30-day lead in LEADS, so the 7-day field rejects it with that field's own
        // message.
        type(scan, R.id.rv_item2, ICODES.code(2, 80, 270, 40, 10)); // a 30-day code in the 7-day field
        click(scan, R.id.bt_next);
        assertEquals("iCode7数据错误!", ShadowToast.getTextOfLatestToast());

        String good = ICODES.code(1, 80, 270, 40, 10);
        // Changes only the first check digit, at index 13 right after the 13-digit body: it goes
        // up by one and 9 wraps to 0 (4 becomes 5), so the fields still read well but the check
        // fails.
        String wrongCheck = good.substring(0, 13) + (good.charAt(13) == '9' ? '0' : (char) (good.charAt(13) + 1)) + good.substring(14);
        type(scan, R.id.rv_item2, wrongCheck);
        click(scan, R.id.bt_next);
        assertEquals("iCode数据解析错误", ShadowToast.getTextOfLatestToast());

        // Gives a late upload time to start before asserting that the entry stayed open, no call
        // holding B01S033 reached the stub and nothing was stored locally.
        AppDriver.idleFor(500);
        assertFalse(scan.isFinishing());
        for (String call : StubServer.calls()) {
            assertFalse(call, call.contains("B01S033"));
        }
        assertTrue(BreathModel.getBreathModel().isEmpty());
    }

    // ---- the route and the screens -------------------------------------------------------------

    /** Logs in from the launcher and taps the home screen's 呼吸机 row. */
    private static Activity openHub() {
        Activity home = AppDriver.loginAs(PHONE, "secret1");
        // The home list fills after login, so the 呼吸机 row is waited for before its
        // relayout_home_items view is clicked.
        AppDriver.waitFor("the home rows", () -> rowOf(home.findViewById(R.id.home_listview), "呼吸机") != null);
        rowOf(home.findViewById(R.id.home_listview), "呼吸机").findViewById(R.id.relayout_home_items).performClick();
        Activity hub = AppDriver.next(home);
        assertTrue(hub instanceof BreathMainActivity);
        // Returns only after the hub's first B01S032 call has reached the stub; later counts of
        // that call start from this one.
        AppDriver.waitFor("the hub's first answers", () -> StubServer.calls().toString().contains("B01S032"));
        return hub;
    }

    /** Taps the hub's 输入数字; returns the iCode entry. */
    private static Activity openEntry(Activity hub) {
        // getNextStartedActivity removes each intent it returns, so the loop empties the queue and
        // the next started activity taken afterwards is the one this click starts.
        while (shadowOf(hub).getNextStartedActivity() != null) {
            // screens started before, e.g. the home screen's permission request
        }
        click(hub, R.id.breath_main_ShuZi);
        return AppDriver.next(hub);
    }

    /** 输入数字, types the codes into the six fields and SN, submits; returns the screen the upload opens. */
    private static Activity submit(Activity hub, String[] codes) {
        Activity scan = openEntry(hub);
        // codes[i] goes into FIELDS[i], so at most six codes can be passed.
        for (int i = 0; i < codes.length; i++) {
            type(scan, FIELDS[i], codes[i]);
        }
        type(scan, R.id.rv_item8, SN);
        click(scan, R.id.bt_next);
        // The entry starts its next screen only once the upload has answered or failed; peeking
        // polls without taking the intent off the queue.
        AppDriver.waitFor("the upload's answer", () -> shadowOf(scan).peekNextStartedActivity() != null);
        // The entry must be finishing as it moves on; the failure message shows the queued intent.
        assertTrue(String.valueOf(shadowOf(scan).peekNextStartedActivity()), scan.isFinishing());
        return AppDriver.next(scan);
    }

    /**
     * Counts the recorded calls holding part anywhere in their text.
     */
    private static int count(List<String> calls, String part) {
        int n = 0;
        for (String call : calls) {
            n += call.contains(part) ? 1 : 0;
        }
        return n;
    }

    /**
     * Looks only at laid-out children and returns null until the list shows a row with that label.
     */
    private static View rowOf(ListView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.items_home_tv);
            if (t != null && label.equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The upload list's rows as "time status". */
    private static List<String> rows(Activity list) {
        // Reads each adapter position through row(), so every position must be laid out for the
        // list to be complete.
        ListView lv = list.findViewById(R.id.breath_Icon_Uoload_Data_ListView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = row(list, i);
            out.add(((TextView) row.findViewById(R.id.breath_up_tv_time)).getText() + " "
                    + ((TextView) row.findViewById(R.id.breath_up_tv_two)).getText());
        }
        return out;
    }

    private static View row(Activity list, int i) {
        ListView lv = list.findViewById(R.id.breath_Icon_Uoload_Data_ListView);
        AppDriver.idleFor(20); // a frame: the list lays out its rows
        // Children are indexed from the first visible position, so position i is child i minus it;
        // a position off screen gives null.
        return lv.getChildAt(i - lv.getFirstVisiblePosition());
    }

    /** The score list's record rows (headers left out) as "score verdict". */
    private static List<String> scoreRows(RecyclerView rv) {
        // Lets the list lay out its rows before its children are read.
        AppDriver.idleFor(20);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView score = rv.getChildAt(i).findViewById(R.id.breath_board_progressbar_Tv_Three_Three);
            // Rows without a score view are the list's headers and are skipped.
            if (score != null) {
                out.add(score.getText() + " " + ((TextView) rv.getChildAt(i).findViewById(R.id.scoreDesc_tv)).getText());
            }
        }
        return out;
    }

    /** A finger down and up on the row. */
    private static void tap(RecyclerView rv, View row) {
        // Touches the row's centre in the list's coordinates; the up event follows the down by 50
        // ms.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.idle();
    }

    /** The shown page of the data report as "name=value" rows, once the named row has the value. */
    private static List<String> waitForReportRow(Activity report, String name, String value) {
        // The list is refilled on each poll and returned as the last poll left it, which is the
        // poll that found the row.
        List<String> page = new ArrayList<>();
        AppDriver.waitFor("the report row " + name + "=" + value, () -> {
            page.clear();
            // Finds the page's fragment by the tag FragmentPagerAdapter gives its fragments,
            // android:switcher:<pager id>:<position>.
            int shown = ((android.support.v4.view.ViewPager) report.findViewById(R.id.bteath_Data_Report_ViewPager)).getCurrentItem();
            Fragment f = ((FragmentActivity) report).getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.bteath_Data_Report_ViewPager + ":" + shown);
            // On early polls the fragment or its view may not exist yet; those polls count as not
            // found.
            if (f == null || f.getView() == null) {
                return false;
            }
            ListView lv = f.getView().findViewById(R.id.Breath_Data_Report_Listview);
            ListAdapter a = lv.getAdapter();
            for (int i = 0; i < a.getCount(); i++) {
                // Rows are built from the adapter rather than read from the list's children, so
                // rows off screen are included too.
                View row = a.getView(i, null, lv);
                page.add(((TextView) row.findViewById(R.id.Breath_Set_Paramet_tv_name)).getText() + "="
                        + ((TextView) row.findViewById(R.id.Breath_Set_Paramet_tv_Parament)).getText());
            }
            return page.contains(name + "=" + value);
        });
        return page;
    }

    /**
     * Reads the y values of the chart's first data set in entry order.
     */
    private static List<Float> values(LineChart chart) {
        List<Float> out = new ArrayList<>();
        for (Entry e : chart.getData().getDataSets().get(0).getYVals()) {
            out.add(e.getVal());
        }
        return out;
    }

    /**
     * Sets the field's inner edit text directly; no key events are sent.
     */
    private static void type(Activity a, int field, String text) {
        ((ResultItemView) a.findViewById(field)).et_item.setText(text);
    }

    /**
     * Idles after the click so work posted by it runs before the caller checks the screen.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppDriver.idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> texts(Activity a, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(text(a, id));
        }
        return out;
    }

    /**
     * The wait message names the view by its resource entry name.
     */
    private static void waitForText(Activity a, int id, String expected) {
        AppDriver.waitFor(expected + " in view " + a.getResources().getResourceEntryName(id), () -> expected.equals(text(a, id)));
    }
}
