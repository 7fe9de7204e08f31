/*
 * Robolectric tests that first seed hospital data by POSTing JSON to StubServer's hospital/
 * endpoints, then register and log in a user, open the 我的随访 row on the me tab, and walk through
 * ID-card binding, the overview, rounds with their use report, assessment and diagnosis, and the
 * parameter history, checking the text shown. Every test seeds the hospital before loginAndOpenMe,
 * and hospital() fails the test when a reply's body code is not 200. nextScreen and openOverview
 * skip intents without a component before AppDriver.next. waitForTexts and waitForRows wait until
 * all wanted texts appear, scrolling RecyclerView rows into view one by one, and tapRow sends a
 * touch down and up at a row's centre.
 */
package com.belroria.bmc_patient_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belroria.common.activity.home.breath.BreathGPRSVisitActivity;
import com.belroria.common.activity.home.breath.BreathGPRSVisitAidAssessActivity;
import com.belroria.common.activity.home.breath.BreathGPRSVisitDoctorActivity;
import com.belroria.common.activity.home.breath.BreathGPRSVisitUseReportActivity;
import com.belroria.common.activity.mine.MFollowUpActivity;
import com.belroria.common.activity.mine.MineParametersDetailednessActivity;
import com.belroria.common.activity.mine.MineParametersReportActivity;
import com.belroria.common.activity.mine.MineSuiFangOutActivity;
import com.belroria.entity.UserModel;
import com.belroria.stubserver.State;
import com.belroria.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 我的随访 from the start, logged in: the ID-card gate, the overview, a visit's rounds with a
 * round's use report, assistant assessment and doctor's diagnosis, and the ventilator parameter
 * history. The hospital (FollowUpApi's hospital/... endpoints) enters what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpTest {
    private static final String PHONE = "13900000011";
    private static final String PASSWORD = "secret11";
    /**
     * The same number keys the patient, visit and parameter records and is set on the user, which
     * is what ties the logged-in user to that data.
     */
    private static final String ID_CARD = "210202198001011234";

    @Before
    public void server() {
        // No user is added here; each test adds one through loginAndOpenMe, with or without an ID
        // card.
        AppDriver.freshServer();
    }

    @Test
    public void aMalformedIdCardIsRefusedAndAGoodOneOpensTheOverview() {
        // key is the data field of the patient reply, which the test later expects to find as the
        // login user's idCardEncrypt.
        String key = hospitalWithVisits();
        // A null ID card makes 我的随访 show the bind popup instead of opening the overview.
        Activity home = loginAndOpenMe(null);

        // A malformed number must be refused by the app's own check: a toast appears, no PUT
        // /u/api/user is logged, and no screen is started.
        bindIdCard(home, "21020219801301123X");
        assertEquals("请输入正确的身份证号码!", ShadowToast.getTextOfLatestToast());
        assertFalse(StubServer.calls().toString().contains("PUT /u/api/user"));
        // nextScreen skips intents without a component, so null here means no real screen was
        // started.
        assertNull(nextScreen(home));

        bindIdCard(home, ID_CARD);
        AppDriver.waitFor("the overview", () -> nextScreen(home) != null);
        // The server stores the plain number for the user, while the saved login user carries the
        // key that the hospital returned for the patient.
        assertEquals(ID_CARD, State.userByPhone(PHONE).idCard);
        assertEquals(key, UserModel.findByKey(UserModel.loginUser()).idCardEncrypt);
        Activity overview = AppDriver.next(home);
        assertTrue(overview instanceof MFollowUpActivity);
        // The newest visit is this one; only its rounds with 随访完成 count.
        waitForTexts(overview, "姓名：张三", "大连市中心医院", "加入随访时间：2024-01-05", "本次随访状态：待医生诊断",
                "已完成随访次数：1", "呼吸机序列号：SN20240001");
    }

    @Test
    public void theRoundsAndARoundsUseReportAssessmentAndDiagnosisShowWhatTheHospitalHolds() {
        hospitalWithVisits();
        // With the ID card set at registration, 我的随访 opens the overview directly.
        Activity overview = openOverview(loginAndOpenMe(ID_CARD));
        // Waiting for the serial shows that the overview's data has loaded before follow_up_one is
        // tapped.
        waitForTexts(overview, "呼吸机序列号：SN20240001");

        AppDriver.click(overview.findViewById(R.id.follow_up_one));
        Activity rounds = AppDriver.next(overview);
        assertTrue(rounds instanceof MineSuiFangOutActivity);
        // The rounds are listed newest first, so the pending second round comes before the
        // completed first one.
        waitForTexts(rounds, "第2次随访", "2024-03-01~2024-03-02", "待医生诊断",
                "第1次随访", "2024-02-01~2024-02-03", "随访完成");
        ListView list = rounds.findViewById(R.id.mine_suifang_out_listview);
        assertEquals(2, list.getAdapter().getCount());
        // A null view at position 1 selects the older, completed round, which holds all the
        // filled-in fields.
        list.performItemClick(null, 1, 1);

        Activity round = AppDriver.next(rounds);
        assertTrue(round instanceof BreathGPRSVisitActivity);
        RecyclerView grid = round.findViewById(R.id.rclerview_gprs_visit);
        // The grid shows the round's assistant time, next date, nurse and doctor as the hospital
        // entered them.
        waitForRows(grid, "2024-02-02", "计划下次随访日期", "2024-03-01", "李护士", "王医生");

        // Each of the three detail screens is started from the same round activity and collected
        // with AppDriver.next(round) right after its tap.
        tapRow(grid, "随访期间使用记录");
        Activity use = AppDriver.next(round);
        // The expected figures average the two days in range: total minutes (480+360)/2 = 420
        // shows as 07:00, day (60+0)/2 = 30 as 00:30, night (420+360)/2 = 390 as 06:30, tidal
        // (400+500)/2 = 450.0, ai (1.0+2.0)/2 = 1.50 and hi (3.0+4.0)/2 = 3.50.
        assertTrue(use instanceof BreathGPRSVisitUseReportActivity);
        // Two ventilator days fall in 2024-01-25..31 (480 and 360 minutes); the one after is left out.
        waitForRows(use.findViewById(R.id.rclerview_gprs_visit_use_report),
                "2024-01-25~2024-01-31", "07:00", "00:30", "06:30", "450.0", "1.50", "3.50");

        tapRow(grid, "医疗助理评估");
        Activity assess = AppDriver.next(round);
        assertTrue(assess instanceof BreathGPRSVisitAidAssessActivity);
        // These are the app's labels for the round's coded answers, apart from 3.5, which is
        // oxygenFlow as it was sent.
        waitForTexts(assess, "非常明显", "完全自理", "户内", "顺畅", "2-3升", "3.5");

        tapRow(grid, "医生病情诊断");
        Activity doctor = AppDriver.next(round);
        assertTrue(doctor instanceof BreathGPRSVisitDoctorActivity);
        // The diagnosis rows show analysisRespiratory, analysisImpact and medicalAdvice as sent,
        // and isSelf 1 shows as "是".
        waitForRows(doctor.findViewById(R.id.rclerview_gprs_visit_docctor_report),
                "夜间憋醒减少", "活动后气短", "继续夜间使用呼吸机", "患者本人就诊：", "是");
    }

    @Test
    public void theParameterHistoryListsThePatientsRecordsAndOneRecordsDetails() {
        hospitalWithVisits();
        // This patient gets two parameter records; the second, newer one is listed first.
        hospital("parameters", "idCard", ID_CARD, "hospitalName", "大连市中心医院", "doctorName", "王医生",
                "createDate", "2024-01-10", "serialId", "SN20240001", "model", "BMC-G3 B25T", "type", "5",
                "ipap", "16", "epap", "6", "resRate", "12");
        hospital("parameters", "idCard", ID_CARD, "hospitalName", "大连市第一医院", "doctorName", "赵医生",
                "createDate", "2024-02-20", "serialId", "SN20240001", "model", "BMC-G3 B25T", "type", "4");
        // A second patient with its own record checks that the history is filtered by ID card, so
        // that record's hospital must never appear.
        hospital("patient", "idCard", "110101199003071111", "name", "李四");
        hospital("parameters", "idCard", "110101199003071111", "hospitalName", "北京医院", "doctorName", "钱医生",
                "createDate", "2024-02-21", "type", "0");
        Activity overview = openOverview(loginAndOpenMe(ID_CARD));

        AppDriver.click(overview.findViewById(R.id.follow_up_three));
        Activity history = AppDriver.next(overview);
        assertTrue(history instanceof MineParametersReportActivity);
        waitForTexts(history, "大连市第一医院", "2024-02-20", "赵医生", "大连市中心医院", "2024-01-10", "王医生");
        ListView list = history.findViewById(R.id.mine_parameters_listview);
        assertEquals(2, list.getAdapter().getCount());
        assertFalse(AppDriver.texts(history).contains("北京医院"));
        // Position 1 is the older record; its details show type "5" as "S/T" together with ipap 16
        // and epap 6.
        list.performItemClick(null, 1, 1);

        Activity details = AppDriver.next(history);
        assertTrue(details instanceof MineParametersDetailednessActivity);
        waitForRows(details.findViewById(R.id.mine_rclerview_parameters_detailedness),
                "SN20240001", "BMC-G3 B25T", "王医生", "大连市中心医院", "2024-01-10", "S/T", "16", "6");
    }

    @Test
    public void withoutVisitsTheOverviewToastsAndItsRoundsButtonStaysIdle() {
        // The patient exists but has no visits, so the overview answers with the "无随访记录" toast,
        // shows no visit fields, and follow_up_one starts nothing.
        hospital("patient", "idCard", ID_CARD, "name", "张三");
        Activity overview = openOverview(loginAndOpenMe(ID_CARD));
        AppDriver.waitFor("the empty answer", () -> "无随访记录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppDriver.texts(overview).toString().contains("加入随访时间"));
        AppDriver.click(overview.findViewById(R.id.follow_up_one));
        assertNull(nextScreen(overview));
    }

    // ---- the hospital ----------------------------------------------------------------------

    /** The patient, an older visit and the current one with two rounds, and three ventilator days. */
    private static String hospitalWithVisits() {
        String key = hospital("patient", "idCard", ID_CARD, "name", "张三").get("data").getAsString();
        // The older visit C-2023 has one completed round, while the current visit C-2024 gets one
        // completed round (status 3) and one pending round (status 2).
        hospital("visit", "idCard", ID_CARD, "clinicCd", "C-2023", "hospitalName", "大连市第一医院",
                "status", "3", "createTime", "2023-06-01", "startWxTime", "2023-06-01", "endWxTime", "2023-12-01");
        hospital("round", "clinicCd", "C-2023", "status", "3", "createTime", "2023-07-01", "updateTime", "2023-07-02");
        hospital("visit", "idCard", ID_CARD, "clinicCd", "C-2024", "hospitalName", "大连市中心医院",
                "status", "2", "createTime", "2024-01-05", "startWxTime", "2024-01-05", "endWxTime", "2024-07-05");
        hospital("round", "clinicCd", "C-2024", "status", "3", "machineSerialNumber", "SN20240001",
                "createTime", "2024-02-01", "assisTime", "2024-02-02", "updateTime", "2024-02-03",
                "nextDate", "2024-03-01", "nurseName", "李护士", "doctorName", "王医生",
                "before", "2024-01-25", "after", "2024-01-31",
                "cough", "0", "sputum", "3", "selfCare", "3", "campaignSituation", "1", "inhale", "1",
                "oxygenFlg", "1", "oxygenFlowRange", "0", "oxygenFlow", "3.5",
                "analysisRespiratory", "夜间憋醒减少", "analysisImpact", "活动后气短",
                "medicalAdvice", "继续夜间使用呼吸机", "isSelf", "1", "nextPatientdate", "2024-03-01");
        hospital("round", "clinicCd", "C-2024", "status", "2", "machineSerialNumber", "SN20240001",
                "createTime", "2024-03-01", "updateTime", "2024-03-02", "before", "2024-02-24", "after", "2024-02-29");
        // Three days for the round's machine: the first two fall within its before..after window
        // and the third comes after it, so it is left out of the use report.
        ventilatorDay("2024-01-26", 60, 420, 400, 1.0, 3.0);
        ventilatorDay("2024-01-30", 0, 360, 500, 2.0, 4.0);
        ventilatorDay("2024-02-10", 600, 600, 900, 9.0, 9.0);
        return key;
    }

    /**
     * Only the minutes, tidal volume, ai and hi vary between days; the ratios, rate, minute
     * ventilation and leak are fixed.
     */
    private static void ventilatorDay(String date, int day, int night, int tidal, double ai, double hi) {
        hospital("ventilator/day", "serial", "SN20240001", "date", date, "dayMinutes", day, "nightMinutes", night,
                "spontaneousInspRatio", 80, "spontaneousExpRatio", 70, "tidalVolume", tidal, "resRate", 15,
                "minuteVent", 7, "leak", 20, "ai", ai, "hi", hi);
    }

    /** POSTs the pairs as JSON to the stand-in's hospital/{path}; fails unless the body code is 200. */
    private static JsonObject hospital(String path, Object... pairs) {
        // pairs alternate key and value, and every value goes through String.valueOf, so 60 is
        // sent as "60" and 1.0 as "1.0"; an odd count throws ArrayIndexOutOfBoundsException.
        JsonObject body = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            body.addProperty((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        try {
            // baseUrl is joined directly to "hospital/", so it is expected to end with a slash.
            HttpURLConnection c = (HttpURLConnection) new URL(StubServer.baseUrl() + "hospital/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                // The "\A" delimiter makes the Scanner return the whole body as one token; an
                // empty body throws NoSuchElementException.
                JsonObject reply = JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
                // The failure message carries the path and the full reply, so a refused seed shows
                // what the server said.
                assertEquals(path + " " + reply, 200, reply.get("code").getAsInt());
                return reply;
            }
        } catch (java.io.IOException e) {
            // Wrapping the IOException lets callers seed data without a throws clause, and the
            // test still fails.
            throw new AssertionError(e);
        }
    }

    // ---- the user ----------------------------------------------------------------------------

    /** Registers the user (with the given ID card, or none) in the stand-in, logs in, opens 我的. */
    private static Activity loginAndOpenMe(String idCard) {
        // name and idCard are set on the server's user before login, so the login reads them.
        State.User user = State.addUser(PHONE, PASSWORD);
        user.name = "张三";
        user.idCard = idCard;
        Activity home = AppDriver.loginAs(PHONE, PASSWORD);
        AppDriver.showTab(home, 2);
        return home;
    }

    /** The next screen the activity started, passing over its permission requests; null if none. */
    private static Intent nextScreen(Activity from) {
        // peek looks without taking; intents without a component are removed one at a time until a
        // real screen or nothing is left at the front.
        Intent next = shadowOf(from).peekNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
            next = shadowOf(from).peekNextStartedActivity();
        }
        return next;
    }

    private static void tapMyFollowUp(Activity home) {
        ListView rows = home.findViewById(R.id.mine_listview);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // The row is found by its item's bmctext label rather than by a fixed position, then
            // clicked with a null view and the index as both position and id.
            if ("我的随访".equals(((com.belroria.utils.Utils) rows.getAdapter().getItem(i)).bmctext)) {
                rows.performItemClick(null, i, i);
                AppDriver.idle();
                return;
            }
        }
        throw new AssertionError("no 我的随访 row");
    }

    private static Activity openOverview(Activity home) {
        tapMyFollowUp(home);
        // Removing permission intents first leaves the overview's intent at the front for
        // AppDriver.next.
        nextScreen(home);
        return AppDriver.next(home);
    }

    /** 我的随访 without an ID card: the popup's 绑定身份证, the number typed into the dialog, 确定. */
    private static void bindIdCard(Activity home, String number) {
        tapMyFollowUp(home);
        // The popup is read from the application's latest PopupWindow, since the tap shows it
        // instead of starting a screen.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        AppDriver.click(popup.getContentView().findViewById(R.id.follow_up_bind));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        AppDriver.type(dialog.findViewById(R.id.alertview_bind_et), number);
        AppDriver.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    // ---- screens -----------------------------------------------------------------------------

    private static void waitForTexts(Activity screen, String... wanted) {
        // The description names the wanted texts and the screen's class for the failure message;
        // every wanted string must be among AppDriver.texts.
        AppDriver.waitFor(java.util.Arrays.toString(wanted) + " on " + screen.getClass().getSimpleName(), () -> {
            List<String> texts = AppDriver.texts(screen);
            for (String w : wanted) {
                if (!texts.contains(w)) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Waits until the grid's rows (scrolled through one by one) show every wanted text. */
    private static void waitForRows(RecyclerView grid, String... wanted) {
        // The list is rebuilt on every check and collects only the direct TextView children of
        // each row, so nested views are missed.
        AppDriver.waitFor(java.util.Arrays.toString(wanted) + " in the grid", () -> {
            List<String> texts = new java.util.ArrayList<>();
            for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
                View row = rowAt(grid, i);
                if (row instanceof ViewGroup) {
                    for (int c = 0; c < ((ViewGroup) row).getChildCount(); c++) {
                        View v = ((ViewGroup) row).getChildAt(c);
                        if (v instanceof TextView) {
                            texts.add(((TextView) v).getText().toString());
                        }
                    }
                }
            }
            return texts.containsAll(java.util.Arrays.asList(wanted));
        });
    }

    private static View rowAt(RecyclerView grid, int position) {
        // Scrolling and idling lay the row out; the holder is null when no view is bound at that
        // position, and callers skip such rows.
        grid.scrollToPosition(position);
        AppDriver.idle();
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Taps the grid row whose first text is label, as a finger would (down and up on it). */
    private static void tapRow(RecyclerView grid, String label) {
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View row = rowAt(grid, i);
            if (row instanceof ViewGroup && ((ViewGroup) row).getChildAt(0) instanceof TextView
                    && label.equals(((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString())) {
                // getLeft and getTop are relative to the grid, so the point is the row's centre in
                // the coordinates the grid's dispatchTouchEvent expects; the up event follows 50
                // ms after the down.
                float x = row.getLeft() + row.getWidth() / 2f;
                float y = row.getTop() + row.getHeight() / 2f;
                long t = SystemClock.uptimeMillis();
                grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                AppDriver.idle();
                return;
            }
        }
        // Reached only when no row's first child is a TextView with exactly this label.
        throw new AssertionError("no row " + label);
    }
}
