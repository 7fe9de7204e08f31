/*
 * These Robolectric tests drive the patient app the way a user would: log in, open the Me tab,
 * then open the follow-up screen and its evaluation and survey buttons. Before a case logs in,
 * hospital() posts a patient record to the stub server. In these cases the record's "code" decides
 * which form opens: 1 gives the pre-machine OSA list, 3 the OSA follow-up, 5 COPD, and 2 or 4 show
 * the saved answers read-only. Each case fills in a form with clicks, typing and popup picks,
 * submits it, then reopens it to check what came back. The helpers wait on AppDriver until
 * asynchronous loads and layout have finished, and row() scrolls a RecyclerView so a row exists
 * before it is read.
 */
package com.belroria.bmc_patient_android;

import static com.belroria.bmc_patient_android.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.belroria.common.activity.mine.MFollowUpActivity;
import com.belroria.common.adapter.evaluat.osa.DataSynEvent;
import com.belroria.stubserver.State;
import com.belroria.stubserver.StubServer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Disease evaluation and the three-page user survey, reached from the start: login, the Me tab's
 * 我的随访 row (the user's ID card is bound) and MFollowUpActivity's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {
    /**
     * The login that followUp registers; ID_CARD is bound to that user and matches the idCard of
     * every hospital record posted here.
     */
    private static final String PHONE = "13900000010";
    private static final String PASSWORD = "secret10";
    private static final String ID_CARD = "210203198001011234";

    @Before
    public void server() {
        AppDriver.freshServer();
        // A spinner's pick reaches its listener from layout, with the picked row's view, as on a
        // device (Robolectric's own shortcut calls it at once with no view).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /**
     * System properties are shared by the whole JVM, so the spinner setting made before each case
     * is cleared after it and cannot reach other test classes.
     */
    @After
    public void spinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Destroys the screens a case left open, so their rows leave the event bus before the next case. */
    @After
    public void closeScreens() {
        AppDriver.closeAll();
    }

    @Test
    public void evaluationShowsTheServersTypeAndASavedAnswerComesBack() throws Exception {
        // Code "1" opens the pre-machine OSA questionnaire, whose title is checked below.
        hospital("{\"idCard\":\"" + ID_CARD + "\",\"code\":\"1\",\"name\":\"张三\"}");
        Activity followUp = followUp();
        Activity eval = open(followUp, R.id.follow_up_two);
        RecyclerView list = eval.findViewById(R.id.wangchenggong);
        // The questionnaire arrives asynchronously, so the list is read only once its adapter has
        // rows.
        AppDriver.waitFor("the questionnaire", () -> list.getAdapter().getItemCount() > 0);
        assertEquals("OSA用机前调查表", text(eval, R.id.tv_title));

        // Scale row 3 ("坐着阅读书刊时"): the third choice, 2 points; the open screen shows the score.
        row(list, 3).findViewById(R.id.osa_eight_rb_three).performClick();
        assertEquals("您的嗜睡量表评分为：2分", text(row(list, 10), R.id.osa_eight_tv_title));
        // Row 28 ("家人反应您的呼噜声大吗？", four choices in slots 1, 2, 5, 6): slot five stays checked
        // when the row is scrolled off (to the top, then the end) and shown again.
        row(list, 28).findViewById(R.id.osa_eight_rb_five).performClick();
        // Scrolling to the top and then to the end pushes row 28 off screen, so it is rebound when
        // shown again; the assertion checks that the choice survives rebinding and is not held
        // only by the old view.
        row(list, 0);
        row(list, list.getAdapter().getItemCount() - 1);
        assertTrue(((RadioButton) row(list, 28).findViewById(R.id.osa_eight_rb_five)).isChecked());
        // The submit row gets a real tap through the list's touch handling (tapRow), not
        // performClick on a child view.
        tapRow(list, list.getAdapter().getItemCount() - 1); // the submit row
        // A successful save finishes the screen, so the test waits for that instead of sleeping a
        // fixed time.
        AppDriver.waitFor("the save", eval::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Closed and destroyed, the screen leaves no scale row on the event bus.
        AppDriver.destroyFinished();
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(DataSynEvent.class));

        // The record is still code "1", so the same editable form reopens with the saved choice
        // checked and the score rebuilt from it.
        Activity again = open(followUp, R.id.follow_up_two);
        RecyclerView reopened = again.findViewById(R.id.wangchenggong);
        AppDriver.waitFor("the saved answers", () -> reopened.getAdapter().getItemCount() > 0);
        assertTrue(((RadioButton) row(reopened, 3).findViewById(R.id.osa_eight_rb_three)).isChecked());
        assertEquals("您的嗜睡量表评分为：2分", text(row(reopened, 10), R.id.osa_eight_tv_title));
    }

    @Test
    public void afterMachineQuestionnaireIsSavedThenShownReadOnly() throws Exception {
        // Code "3" with a machine serial opens the OSA follow-up form, and the serial is shown in
        // the head row at position 2 beside the height field.
        hospital("{\"idCard\":\"" + ID_CARD + "\",\"code\":\"3\",\"name\":\"张三\",\"machineSerialNumber\":\"SN-001\"}");
        Activity followUp = followUp();
        Activity eval = open(followUp, R.id.follow_up_two);
        RecyclerView list = eval.findViewById(R.id.wangchenggong);
        AppDriver.waitFor("the questionnaire", () -> list.getAdapter().getItemCount() > 0);
        assertEquals("OSA随访病情评估", text(eval, R.id.tv_title));
        View head = row(list, 2);
        assertEquals("SN-001", text(head, R.id.sn_tv));
        AppDriver.type(head.findViewById(R.id.et_hight), "40");
        row(list, 5).findViewById(R.id.osa_eight_rb_four).performClick(); // 3 points
        row(list, 12).findViewById(R.id.osa_eight_rb_two).performClick(); // 1 point
        tapRow(list, list.getAdapter().getItemCount() - 1);
        AppDriver.waitFor("the save", eval::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The hospital marks it filled in: shown read-only from the follow-up answer itself.
        hospital("{\"idCard\":\"" + ID_CARD + "\",\"code\":\"2\",\"name\":\"张三\"}");
        Activity shown = open(followUp, R.id.follow_up_two);
        RecyclerView again = shown.findViewById(R.id.wangchenggong);
        AppDriver.waitFor("the saved answers", () -> again.getAdapter().getItemCount() > 0);
        // The read-only view fills its fields from the saved follow-up answer, so the typed "40"
        // comes back.
        assertEquals("40", text(row(again, 2), R.id.et_hight));
        RadioButton answer = row(again, 5).findViewById(R.id.osa_eight_rb_four);
        assertTrue(answer.isChecked());
        assertFalse(answer.isClickable());
        // 4 points is the 3 from row 5's fourth choice plus the 1 picked at row 12.
        assertEquals("您的嗜睡量表评分为：4分", text(row(again, 12), R.id.osa_eight_tv_title));
        // In read-only mode the last row reads 返回, and tapping it finishes the screen at once with
        // no save to wait for.
        assertEquals("返回", text(row(again, again.getAdapter().getItemCount() - 1), R.id.xianshide_tv));
        tapRow(again, again.getAdapter().getItemCount() - 1);
        assertTrue(shown.isFinishing());
    }

    @Test
    public void copdIsSavedThenShownReadOnly() throws Exception {
        // Code "5" opens the COPD form, a fixed layout rather than a list, so readiness is judged
        // by the patient's name being filled in.
        hospital("{\"idCard\":\"" + ID_CARD + "\",\"code\":\"5\",\"name\":\"张三\",\"telphone\":\"" + PHONE + "\"}");
        Activity followUp = followUp();
        Activity eval = open(followUp, R.id.follow_up_two);
        View cough = eval.findViewById(R.id.custom_cough);
        AppDriver.waitFor("the COPD form", () -> "张三".equals(text(eval, R.id.user_name_tv)));
        assertEquals("COPD随访病情评估", text(eval, R.id.tv_title));
        cough.findViewById(R.id.osa_eight_rb_two).performClick();
        // The blood-oxygen field opens a popup list; position 2 is "<90%", as the next assertion
        // confirms, and the click passes no view, so only the position selects the entry.
        eval.findViewById(R.id.click_layout).performClick();
        ListView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popuwindow_listview);
        choices.performItemClick(null, 2, 2);
        assertEquals("<90%", text(eval, R.id.xueyang_tv));
        // The same button submits here and, once the form is read-only, only returns.
        eval.findViewById(R.id.rlyout_btn_copd).performClick();
        AppDriver.waitFor("the save", eval::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The hospital marks the COPD questionnaire filled in: it shows read-only with the answers.
        hospital("{\"idCard\":\"" + ID_CARD + "\",\"code\":\"4\",\"name\":\"张三\"}");
        Activity shown = open(followUp, R.id.follow_up_two);
        AppDriver.waitFor("the saved answers", () -> "<90%".equals(text(shown, R.id.xueyang_tv)));
        RadioButton answer = shown.findViewById(R.id.custom_cough).findViewById(R.id.osa_eight_rb_two);
        assertTrue(answer.isChecked());
        assertFalse(answer.isClickable());
        // Read-only, the COPD button reads 返回, and clicking it finishes the screen without a save.
        assertEquals("返回", text(shown, R.id.shitijiao_haishi));
        shown.findViewById(R.id.rlyout_btn_copd).performClick();
        assertTrue(shown.isFinishing());
    }

    @Test
    public void withoutAHospitalFollowUpTheEvaluationSaysSo() throws Exception {
        // No hospital record is posted, so the app toasts 不存在院内随访 and the questionnaire list stays
        // empty.
        Activity eval = open(followUp(), R.id.follow_up_two);
        AppDriver.waitFor("the toast", () -> "不存在院内随访".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) eval.findViewById(R.id.wangchenggong)).getAdapter().getItemCount());
    }

    @Test
    public void surveyThreePagesSaveAndReopenWithTheSavedValues() throws Exception {
        // The record prefills page one: the name, sex "1" (checks 男), and nation and hukou codes
        // that the app shows as 汉族 and 辽宁省大连市, per the assertions below.
        hospital("{\"idCard\":\"" + ID_CARD + "\",\"code\":\"1\",\"name\":\"张三\",\"sex\":\"1\","
                + "\"machineSerialNumber\":\"SN-001\",\"nation\":\"1\",\"hukouAddress\":\"6\",\"hukouAddress_2\":\"6\"}");
        Activity followUp = followUp();
        Activity one = open(followUp, R.id.follow_up_four);
        AppDriver.waitFor("the hospital's record", () -> "辽宁省大连市".equals(text(one, R.id.layout_schedule_et_hu)));
        assertEquals("张三", text(one, R.id.layout_schedule_et_name));
        // The nation name fills in after the address, so it gets its own wait.
        AppDriver.waitFor("the nation list", () -> "汉族".equals(text(one, R.id.layout_schedule_nation_et)));
        assertTrue(((RadioButton) one.findViewById(R.id.osa_eight_rb_one)).isChecked()); // 男
        // Each dropdown opens a popup list, and pick() chooses from it by its label.
        one.findViewById(R.id.schedule_xiala_tv).performClick();
        pick("回族");
        one.findViewById(R.id.schedule_xiala_tv_doctor_healthy).performClick();
        pick("自费");
        AppDriver.type(one.findViewById(R.id.layout_schedule_et_dress), "大连市中山路1号");
        one.findViewById(R.id.rlyout_btn_survey).performClick();
        // Page one saves on its own, and that save must land before the test moves on to page two.
        AppDriver.waitFor("the save", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        Activity two = open(one, R.id.user_survey_one_bt_next);
        Spinner height = two.findViewById(R.id.survey_spinner_hight);
        // Index 22 is the "172 cm" entry; with real spinner selection turned on, the listener runs
        // during the layout that idle() drives.
        height.setSelection(22); // 172 cm
        AppDriver.idle();
        assertEquals("172 cm", height.getSelectedItem());
        two.findViewById(R.id.survey_two_rb_dcm).performClick();
        two.findViewById(R.id.survey_two_rb_no).performClick();
        Activity three = open(two, R.id.user_survey_two_bt_next);
        three.findViewById(R.id.rb_bi_mian).performClick();
        three.findViewById(R.id.rb_yang_liu_five).performClick();
        AppDriver.type(three.findViewById(R.id.mine_survey_three_et_company), "鱼跃");
        // Page one's "保存成功" toast is still the latest one, so it is cleared here; otherwise the
        // wait below would pass at once.
        ShadowToast.reset();
        three.findViewById(R.id.user_survey_three_bt_over).performClick();
        AppDriver.waitFor("the save", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // Reopened: the saved survey, read-only, on all three pages.
        Activity again = open(followUp, R.id.follow_up_four);
        // Reopened, all three pages show the saved values; fields can no longer take focus and the
        // buttons read 返回.
        AppDriver.waitFor("the saved survey", () -> "回族".equals(text(again, R.id.layout_schedule_nation_et)));
        assertEquals("自费", text(again, R.id.layout_schedule_et_yibao));
        assertEquals("大连市中山路1号", text(again, R.id.layout_schedule_et_dress));
        assertFalse(again.findViewById(R.id.layout_schedule_et_name).isFocusable());
        assertEquals("返回", text(again, R.id.btn_survey_tv));
        Activity twoAgain = open(again, R.id.user_survey_one_bt_next);
        assertEquals("172 cm", text(twoAgain, R.id.tv_high_two));
        assertTrue(((RadioButton) twoAgain.findViewById(R.id.survey_two_rb_dcm)).isChecked());
        assertTrue(((RadioButton) twoAgain.findViewById(R.id.survey_two_rb_no)).isChecked());
        Activity threeAgain = open(twoAgain, R.id.user_survey_two_bt_next);
        assertTrue(((RadioButton) threeAgain.findViewById(R.id.rb_bi_mian)).isChecked());
        assertTrue(((RadioButton) threeAgain.findViewById(R.id.rb_yang_liu_five)).isChecked());
        assertEquals("鱼跃", text(threeAgain, R.id.mine_survey_three_et_company));
        assertEquals("返回", text(threeAgain, R.id.user_survey_three_bt_over));
        // On the last read-only page, 返回 leads back to the follow-up screen instead of saving.
        assertTrue(open(threeAgain, R.id.user_survey_three_bt_over) instanceof MFollowUpActivity);
    }

    // ---- helpers ---------------------------------------------------------------------------

    /** Picks the entry with this text in the list popup showing last. */
    private static void pick(String entry) {
        // The newest popup window is the one the last click opened, so its list is the one
        // searched.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popuwindow_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries are matched with getItem, so this works only while the popup's adapter items
            // are the label strings themselves.
            if (entry.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // A missing label fails the case with the entry named, instead of a click landing on the
        // wrong row.
        throw new AssertionError(entry + " is not offered");
    }

    /** Registers the user with a bound ID card, logs in, opens 我的随访 from the Me tab. */
    private static Activity followUp() {
        // The ID card is set straight on the stub user, so it is bound without going through the
        // app's own binding screens.
        State.addUser(PHONE, PASSWORD).idCard = ID_CARD;
        Activity home = AppDriver.loginAs(PHONE, PASSWORD);
        // Tab 2 is the Me tab.
        AppDriver.showTab(home, 2);
        ListView rows = home.findViewById(R.id.mine_listview);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // A fresh row view is built from the adapter just to read its label, and that view is
            // then passed with its position to the click.
            View row = rows.getAdapter().getView(i, null, rows);
            if ("我的随访".equals(text(row, R.id.items_mine_tv))) {
                rows.performItemClick(row, i, i);
            }
        }
        // AppDriver.next returns the screen that the row click started.
        Activity followUp = AppDriver.next(home);
        assertTrue(followUp instanceof MFollowUpActivity);
        return followUp;
    }

    private static Activity open(Activity from, int button) {
        from.findViewById(button).performClick();
        // The returned activity is the one the button's click started from this screen.
        return AppDriver.next(from);
    }

    /** The hospital (played here) puts its record of a patient. */
    private static void hospital(String json) throws Exception {
        // The record goes to host B's hospital/patient path, and the assertion requires a reply
        // envelope with code 200; try-with-resources closes the response.
        Request request = new Request.Builder().url(StubServer.url(StubServer.B) + "hospital/patient")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"code\":200"));
        }
    }

    /** The list's row at position, scrolled into view and laid out. */
    private static View row(RecyclerView list, int position) {
        // RecyclerView binds only the rows near what is shown, so it scrolls first and lets layout
        // run before looking up the holder; a null holder means the row was never laid out.
        list.scrollToPosition(position);
        AppDriver.idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("row " + position + " not shown", holder != null);
        return holder.itemView;
    }

    /** A finger tap on the list's row at position. */
    private static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        // getLeft and getTop are relative to the RecyclerView, so this is the row's centre in the
        // coordinates the list's touch events use.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at the same point, 50 ms apart, far under a long press, so the list handles
        // them as a plain tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work the tap posted, such as the click handler and any save it starts.
        AppDriver.idle();
    }
}
