/*
 * Drives the ventilator's GPRS screens end to end under Robolectric: a logged-in user enters six
 * iCodes and a serial on the hub's scan screen, the test posts settings and daily records for that
 * serial to the server's device endpoints, and the assertions read what the GPRS hub, settings,
 * statistics and daily screens show. Every test starts from AppDriver.freshServer, so a serial is
 * unknown until a day or settings upload names it. The route helpers open screens by clicking and
 * taking the next started activity, and the screen helpers poll with AppDriver.waitFor because the
 * screens fill in from server answers after they open.
 */
package com.belroria.bmc_patient_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.belroria.common.activity.home.breath.BreathGPRSDataActivity;
import com.belroria.common.activity.home.breath.BreathGrBreathSetParameters;
import com.belroria.common.activity.home.breath.BreathGrEveryDayActivity;
import com.belroria.common.activity.home.breath.BreathMainActivity;
import com.belroria.common.activity.home.breath.ResultItemView;
import com.belroria.common.activity.home.breath.BreathStatisticalInformationActivity;
import com.belroria.entity.decode.ICodeParser;
import com.belroria.stubserver.StubServer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ventilator's GPRS data from the start: the hub decodes a serial from six iCodes,
 * the ventilator (a host: GprsApi's device endpoints) uploads its settings and days, and the GPRS
 * screens show them.
 */
@RunWith(RobolectricTestRunner.class)
public class GprsTest {
    private static final String PHONE = "13912340007";
    private static final String SN = "VNT20240701";
    private static final int[] FIELDS = {R.id.rv_item1, R.id.rv_item2, R.id.rv_item3, R.id.rv_item5, R.id.rv_item6, R.id.rv_item7};
    /**
     * Lead digit for each entry of FIELDS at the same index, so rv_item1 gets a code starting with
     * 0 and rv_item5 one starting with 4; rv_item4 is never filled.
     */
    private static final int[] LEADS = {0, 1, 2, 4, 5, 6};

    @Before
    public void freshStart() {
        AppDriver.freshServer();
    }

    @Test
    public void anUnknownSerialKeepsTheButtonsOffAndAKnownOneShowsItsSettings() {
        Activity hub = decodedHub();
        // The serial has had no upload yet, so openGprs waits for the notice to stay visible.
        Activity gprs = openGprs(hub, false);
        AppDriver.idleFor(100);
        assertEquals(View.VISIBLE, gprs.findViewById(R.id.breath_gprs_data_tv).getVisibility());
        // Each button must start nothing while the serial is unknown; the click idles first, so a
        // start posted by the click would already be queued.
        for (int button : new int[]{R.id.Breath_GPRS_Breath, R.id.Breath_GPRS_Statistics, R.id.Breath_GPRS_Everyday}) {
            click(gprs, button);
            assertNull(shadowOf(gprs).getNextStartedActivity());
        }

        // A day alone makes the serial known; its settings screen has no settings yet.
        day(0, 60, 360, 400, 14, 6, 20, 1.0, 2.0, 14, 6, 95, 70);
        // Reopened after the upload so a fresh serial check runs and now hides the notice.
        gprs = openGprs(hub, true);
        Activity settings = open(gprs, R.id.Breath_GPRS_Breath);
        assertTrue(settings instanceof BreathGrBreathSetParameters);
        // Only the serial and the model rows exist, and the model reads "--" because no settings
        // have been sent.
        assertEquals(Arrays.asList("设备序列号=" + SN, "机型=--"), waitForSettings(settings, 2));

        ventilator("settings", "{\"model\":\"BMC-G3 B25T\",\"settings\":{\"Mode\":\"S/T\",\"IPAP\":\"16\",\"EPAP\":\"6\","
                + "\"Ramp P\":\"4\",\"Res.Rate\":\"12\"}}");
        settings = open(gprs, R.id.Breath_GPRS_Breath);
        // The uploaded model and five settings make fifteen rows; containsAll checks a subset, and
        // a setting never sent, such as the last one listed, still reads "--".
        List<String> rows = waitForSettings(settings, 15);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("设备序列号=" + SN, "机型=BMC-G3 B25T", "模式=S/T",
                "初始压力（cmH2Of）=4", "吸气压（cmH2O）=16", "呼气压（cmH2O）=6", "呼吸频率（次/分）=12", "最大吸气时间（S）=--")));
    }

    @Test
    public void theStatisticsAndTheDailyDetailsShowTheDaysDelivered() {
        day(-6, 60, 360, 400, 14, 6, 20, 1.0, 2.0, 14, 6, 95, 70);
        day(-3, 0, 300, 500, 16, 8, 30, 2.0, 2.0, 16, 7, 96, 72);
        day(0, 120, 360, 450, 15, 7, 40, 0.5, 1.5, 18, 8, 97, 68);
        // Seven days back lies outside the window from today minus six to today, so its large
        // values must not reach any screen.
        day(-7, 600, 600, 900, 30, 20, 90, 9.0, 9.0, 25, 15, 80, 99); // before the 7 days
        Activity gprs = openGprs(decodedHub(), true);

        Activity stats = open(gprs, R.id.Breath_GPRS_Statistics);
        assertTrue(stats instanceof BreathStatisticalInformationActivity);
        // use per day: 420, 300, 480 min → mean 400, day 60, night 340; the page divides them as it does
        // (valid days: 400 min with no interruptions is 0 whole days)
        waitForTexts(stats, R.id.Statiscal_use_days_number, "7", R.id.Statiscal_use_mean_days_number, "57",
                R.id.Statiscal_use_White_mean_days_number, "8", R.id.Statiscal_use_black_mean_days_number, "48",
                R.id.Statiscal_use_valid_days_number, "0");
        // IPAP 14/16/18, EPAP 6/7/8 (95th: the highest of three); AHI 3, 4, 2
        waitForTexts(stats, R.id.Statist_AHI_Xi_number, "16.0", R.id.Statist_AHI_Xi_95_number, "18.0",
                R.id.Statist_AHI_Hu_number, "7.0", R.id.Statist_AHI_Hu_95_number, "8.0", R.id.Statist_AHI_Mean_number, "3.0");
        // Tidal volumes 400, 500 and 450 give the mean 450 and the maximum 500; the leaks sent are
        // 20, 30 and 40.
        waitForTexts(stats, R.id.Statist_VT_Xi_95_number, "30.0", R.id.Statist_VT_Hu_number, "40.0",
                R.id.Statist_VT_Mean_number, "450.0", R.id.Statist_VT_Hu_Max_number, "500.0");

        Activity daily = open(gprs, R.id.Breath_GPRS_Everyday);
        assertTrue(daily instanceof BreathGrEveryDayActivity);
        // Page 0 is today minus six; its 60 day and 360 night minutes make 420, shown as "7:00",
        // and AHI 3.0 is ai 1.0 plus hi 2.0.
        assertEquals(Arrays.asList(date(-6), "7:00", "400.0", "14.0", "6.0", "3.0", "95.0", "70.0"), dayPage(daily, 0, "7:00"));
        assertEquals(Arrays.asList(date(-3), "5:00", "500.0", "16.0", "8.0", "4.0", "96.0", "72.0"), dayPage(daily, 3, "5:00"));
        assertEquals(Arrays.asList(date(0), "8:00", "450.0", "15.0", "7.0", "2.0", "97.0", "68.0"), dayPage(daily, 6, "8:00"));
        // Days without an upload still get a page, with every value "--".
        assertEquals(Arrays.asList(date(-5), "--", "--", "--", "--", "--", "--", "--"), dayPage(daily, 1, "--"));

        // One point per day from today minus six to today; days without data plot 0, so the three
        // uploads land at indexes 0, 3 and 6.
        assertEquals(Arrays.asList(420f, 0f, 0f, 300f, 0f, 0f, 480f), chart(daily, 0));
        assertEquals(Arrays.asList(400f, 0f, 0f, 500f, 0f, 0f, 450f), chart(daily, 1));
        assertEquals(Arrays.asList(3f, 0f, 0f, 4f, 0f, 0f, 2f), chart(daily, 4));
    }

    // ---- the ventilator ------------------------------------------------------------------------

    /** The ventilator uploads the day (offset from today) with its values. */
    private static void day(int offset, int dayMin, int nightMin, int tidal, int resRate, int minuteVent, int leak,
                            double ai, double hi, int ipap, int epap, int spo2, int pulse) {
        // The spontaneous inspiration and expiration ratios are fixed at 80 and 70 for every day;
        // doubles are formatted with %s so 1.0 stays "1.0".
        ventilator("day", String.format(Locale.ROOT, "{\"date\":\"%s\",\"dayMinutes\":%d,\"nightMinutes\":%d,"
                        + "\"spontaneousInspRatio\":80,\"spontaneousExpRatio\":70,\"tidalVolume\":%d,\"resRate\":%d,"
                        + "\"minuteVent\":%d,\"leak\":%d,\"ai\":%s,\"hi\":%s,\"ipap\":%d,\"epap\":%d,\"spo2\":%d,\"pulseRate\":%d}",
                date(offset), dayMin, nightMin, tidal, resRate, minuteVent, leak, ai, hi, ipap, epap, spo2, pulse));
    }

    /** POSTs the JSON to the stand-in's device endpoint for SN; fails unless the body code is 200. */
    private static void ventilator(String what, String json) {
        try {
            // The path ends with the serial and the kind of upload, so "settings" and "day" go to
            // sibling endpoints for the same device.
            HttpURLConnection c = (HttpURLConnection) new URL(StubServer.url(StubServer.B)
                    + "bmc/ventilator/device/" + SN + "/" + what).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // The "\A" delimiter makes the Scanner return the whole body as one token.
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                JsonObject reply = JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
                // Checks the code field inside the JSON reply, not the HTTP status; the message
                // carries the kind and the reply for a failing upload.
                assertEquals(what + " " + reply, 200, reply.get("code").getAsInt());
            }
        } catch (java.io.IOException e) {
            // Wrapping IOException in AssertionError lets callers skip throws clauses and still
            // fails the test.
            throw new AssertionError(e);
        }
    }

    private static String date(int offset) {
        // LocalDate.toString gives yyyy-MM-dd, so the posted dates and the expected page dates
        // come from the same clock.
        return LocalDate.now().plusDays(offset).toString();
    }

    // ---- the route -----------------------------------------------------------------------------

    /** Logs in, opens the ventilator hub, enters six iCodes for SN and comes back to the hub. */
    private static Activity decodedHub() {
        Activity home = AppDriver.loginAs(PHONE, "secret7");
        ListView rows = home.findViewById(R.id.home_listview);
        // The list fills after the home screen opens, so the row is looked up again on each poll.
        AppDriver.waitFor("the home rows", () -> row(rows, "呼吸机") != null);
        row(rows, "呼吸机").findViewById(R.id.relayout_home_items).performClick();
        Activity hub = AppDriver.next(home);
        assertTrue(hub instanceof BreathMainActivity);
        // getNextStartedActivity removes each intent it returns, so this empties the hub's queue
        // and the next started screen is the one the scan button opens.
        while (shadowOf(hub).getNextStartedActivity() != null) {
            // screens started before, e.g. a permission request
        }
        Activity scan = open(hub, R.id.breath_main_ShuZi);
        ICodes codes = new ICodes();
        for (int i = 0; i < FIELDS.length; i++) {
            ((ResultItemView) scan.findViewById(FIELDS[i])).et_item.setText(codes.code(LEADS[i]));
        }
        ((ResultItemView) scan.findViewById(R.id.rv_item8)).et_item.setText(SN);
        // Pressing next uploads the codes and the serial; the scan screen starts another screen
        // only once the answer arrives.
        click(scan, R.id.bt_next);
        AppDriver.waitFor("the upload's answer", () -> shadowOf(scan).peekNextStartedActivity() != null);
        // That following screen is closed at once and the hub is restarted, as when a user
        // navigates back.
        AppDriver.next(scan).finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(hub); // back on the hub
        return hub;
    }

    /** 1.5-format iCodes for SN by the parser's own rules. */
    private static final class ICodes extends ICodeParser {
        String code(int lead) {
            // Thirteen digits: the lead digit followed by six fixed two-digit fields.
            String body = String.format(Locale.ROOT, "%d%02d%02d%02d%02d%02d%02d", lead, 90, 50, 24, 30, 5, 20);
            // The three-digit check number comes from ICodeParser's 1.5 rule over the body and SN
            // without its first three characters, so the codes pass the app's own check.
            return body + String.format(Locale.ROOT, "%03d", getCheckNum1_5(body.toCharArray(), SN.substring(3).toCharArray()));
        }
    }

    /** Opens the GPRS hub and waits for its serial check: the notice hides for a known serial. */
    private static Activity openGprs(Activity hub, boolean known) {
        // Counts the successful checks logged before opening, so the wait below needs a new check
        // from this screen and not an earlier one.
        int checks = count("serialIsExisted -> 200/200");
        Activity gprs = open(hub, R.id.Breath_Main_GPRS);
        assertTrue(gprs instanceof BreathGPRSDataActivity);
        // Both conditions must hold: the check has answered, and the notice is hidden exactly when
        // the serial is expected to be known.
        AppDriver.waitFor("the serial check", () -> count("serialIsExisted -> 200/200") > checks
                && (gprs.findViewById(R.id.breath_gprs_data_tv).getVisibility() == View.GONE) == known);
        return gprs;
    }

    private static int count(String call) {
        int n = 0;
        for (String c : StubServer.calls()) {
            // Substring match against each logged call, so any line holding the text counts once.
            n += c.contains(call) ? 1 : 0;
        }
        return n;
    }

    private static Activity open(Activity from, int button) {
        click(from, button);
        return AppDriver.next(from);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idles so work the click posts runs before the caller looks for a started screen.
        AppDriver.idle();
    }

    private static View row(ListView list, String label) {
        // Only rows already laid out are searched; null means the list has not shown the label
        // yet, which callers poll on.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.items_home_tv);
            if (t != null && label.equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    // ---- the screens ---------------------------------------------------------------------------

    /** The settings list as "name=value" rows, once it has count rows. */
    private static List<String> waitForSettings(Activity settings, int count) {
        ListView lv = settings.findViewById(R.id.Breath_Set_Paramet_Listview);
        // Polls until the adapter reaches exactly count rows, then reads them.
        AppDriver.waitFor(count + " settings rows", () -> lv.getAdapter().getCount() == count);
        List<String> out = new ArrayList<>();
        ListAdapter a = lv.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            // A null convertView makes the adapter build each row fresh, so rows off screen are
            // read too.
            View row = a.getView(i, null, lv);
            out.add(((TextView) row.findViewById(R.id.Breath_Set_Paramet_tv_name)).getText() + "="
                    + ((TextView) row.findViewById(R.id.Breath_Set_Paramet_tv_Parament)).getText());
        }
        return out;
    }

    /** Waits until each (id, text) pair shows in the activity (the first view with the id). */
    private static void waitForTexts(Activity a, Object... pairs) {
        // Pairs must alternate an Integer view id and its expected String; every pair must match
        // at the same time before the wait ends.
        AppDriver.waitFor(Arrays.toString(pairs), () -> {
            for (int i = 0; i < pairs.length; i += 2) {
                TextView t = a.findViewById((Integer) pairs[i]);
                if (t == null || !pairs[i + 1].equals(t.getText().toString())) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * Ids read from each daily page in the order date, use time, tidal volume, IPAP, EPAP, AHI,
     * SpO2 and pulse, matching the lists the daily assertions expect.
     */
    private static final int[] DAY_VALUES = {R.id.Statiscal_AHI_tv_time, R.id.Statist_AHI_Xi_number, R.id.Statist_AHI_Xi_95_number,
            R.id.Statist_AHI_Hu_number, R.id.Statist_AHI_Hu_95_number, R.id.Statist_AHI_Mean_number,
            R.id.Statist_AHI_Hu_95_number_every, R.id.Statist_AHI_Mean_number_every};

    /** The day page's date and values, once its use time reads minutes. */
    private static List<String> dayPage(Activity daily, int page, String minutes) {
        List<String> out = new ArrayList<>();
        // Each poll reads the page again from scratch; an empty string stands for each value while
        // the page has no view.
        AppDriver.waitFor("day page " + page, () -> {
            View v = page(daily, R.id.everyDay_viewPage, page);
            out.clear();
            for (int id : DAY_VALUES) {
                out.add(v == null ? "" : ((TextView) v.findViewById(id)).getText().toString());
            }
            // Index 1 holds the use time, which decides that the page has its day's data.
            return out.get(1).equals(minutes);
        });
        return out;
    }

    /** The values the chart page shows, once the answer has filled it. */
    private static List<Float> chart(Activity daily, int page) {
        List<Float> out = new ArrayList<>();
        AppDriver.waitFor("chart page " + page, () -> {
            // Empty until the pager has built the chart page and the answer has set the chart's
            // data.
            View v = page(daily, R.id.everyDay_viewPage_two, page);
            LineChart chart = v == null ? null : (LineChart) v.findViewById(R.id.linechart_everyDay);
            out.clear();
            if (chart != null && chart.getData() != null) {
                // Only the first data set is read.
                for (Entry e : chart.getData().getDataSets().get(0).getYVals()) {
                    out.add(e.getVal());
                }
            }
            // Seven points mean a full week has been plotted.
            return out.size() == 7;
        });
        return out;
    }

    /** The view of the pager's page, turned to as a swipe would; null until its fragment has one. */
    private static View page(Activity a, int pager, int page) {
        ((ViewPager) a.findViewById(pager)).setCurrentItem(page, false);
        // Idles so the pager creates the fragment for the new current item.
        AppDriver.idle();
        // FragmentPagerAdapter tags its fragments "android:switcher:" plus pager id and position,
        // so this finds the page's fragment.
        Fragment f = ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + page);
        return f == null ? null : f.getView();
    }
}
