/*
 * Robolectric tests that drive the account screens through AppDriver against the stub server. Each
 * test launches the app, types into and clicks real views, waits for toasts, dialogs or started
 * screens, then checks both the UI and the server-side State. The setup before each test resets
 * the server and the logout-alert flag, so a test sees only the users it adds. A screen is opened
 * only after another activity has started it (nextWhenStarted or AppDriver.next), which keeps
 * steps in the order a user would see them. The last two tests set the reported top activity with
 * onTop before provoking a logout alert.
 */
package com.belroria.bmc_patient_android;

import static com.belroria.bmc_patient_android.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.belroria.bmc_patient_android.activity.HomeActivity;
import com.belroria.bmc_patient_android.activity.LogoutAlertActivity;
import com.belroria.common.activity.log.ForgetPasswordActivity;
import com.belroria.common.activity.log.LoginActivity;
import com.belroria.common.activity.log.RegisterActivity;
import com.belroria.common.activity.mine.MineEditorActivity;
import com.belroria.common.activity.mine.MineMoreActivity;
import com.belroria.entity.UserModel;
import com.belroria.stubserver.RongyunApi;
import com.belroria.stubserver.State;
import com.belroria.stubserver.StubServer;
import com.belroria.stubserver.UserApi;
import com.belroria.utils.LogoutUtil;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Register, log in, reset the password, log out, and the alerts that end a session. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Eleven digits; the short-number test types its first ten to be refused before any request.
     */
    private static final String PHONE = "13912345678";

    @Before
    public void freshStart() {
        // Gives each test its own server state; checks such as the null user for the second number
        // at the end of the register test rely on it.
        AppDriver.freshServer();
        // The flag is set through the class, so it outlives a test and has to be cleared before
        // the next one.
        LogoutUtil.setIsShowAlert(false); // a new process starts with no alert showing
    }

    @Test
    public void newNumberRegistersWithTheSentCodeThenOnlyTheRightPasswordLogsInAndTheNextStartSkipsLogin() {
        Activity login = AppDriver.launch();
        assertTrue(login instanceof LoginActivity);
        click(login, R.id.login_tv_register);
        Activity register = AppDriver.next(login);
        assertTrue(register instanceof RegisterActivity);
        type(register, R.id.register_et_set_id, PHONE);
        click(register, R.id.register_verification_btn);
        // The code is read from the server state only after the send succeeded, so State.code has
        // one to return.
        waitForToast("发送成功");
        String sms = State.code(PHONE, UserApi.CODE_REGISTER);
        type(register, R.id.register_et_verificationnum, sms);
        type(register, R.id.register_et_setpassword, "secret1");
        type(register, R.id.register_et_confirmationpassword, "secret1");
        click(register, R.id.register_btn);
        waitForToast("注册成功");
        // Registration closes its own screen; the login screen underneath is then restarted by
        // hand below.
        assertTrue(register.isFinishing());
        State.User user = State.userByPhone(PHONE);
        assertEquals("secret1", user.password);

        // Robolectric does not resume the screen below by itself, so the restart is driven here;
        // login then refills the number just registered.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(login); // back on login
        assertEquals(PHONE, text(login, R.id.login_et_username));
        type(login, R.id.login_et_password, "secret2");
        click(login, R.id.login_btn);
        waitForToast("密码错误");
        // A wrong password starts no screen; screenStarted also ignores intents without a
        // component, so a permission request would not count here.
        assertNull(screenStarted(login));
        assertFalse(login.isFinishing());
        // No token was issued for the failed attempt.
        assertNull(user.token);

        type(login, R.id.login_et_password, "secret1");
        click(login, R.id.login_btn);
        Activity home = nextWhenStarted(login);
        assertTrue(home instanceof HomeActivity);
        // loginUser gives the key of the stored logged-in user and findByKey loads that record,
        // which must match the server's id and token.
        UserModel stored = UserModel.findByKey(UserModel.loginUser());
        assertEquals(user.id, stored.id);
        assertEquals(user.token, stored.token);
        // the chat token came from the chat stand-in named by the manifest, told the user's number
        assertEquals(RongyunApi.tokenFor(String.valueOf(user.id)), stored.getRcToken());
        assertEquals(PHONE, State.rongUser(String.valueOf(user.id)).name);

        // A second launch goes straight to home because the stored login survives.
        assertTrue(AppDriver.launch() instanceof HomeActivity);
    }

    @Test
    public void registerRefusesATakenNumberAndACodeOtherThanTheSentOne() {
        State.addUser(PHONE, "secret1");
        Activity login = AppDriver.launch();
        click(login, R.id.login_tv_register);
        Activity register = AppDriver.next(login);
        type(register, R.id.register_et_set_id, PHONE);
        click(register, R.id.register_verification_btn);
        // A taken number is reported by an alert dialog rather than a toast, so the wait polls for
        // any dialog.
        AppDriver.waitFor("the taken-number alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("用户已存在", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        click(register, R.id.back_title);

        String other = "13912345679";
        click(login, R.id.login_tv_register);
        register = AppDriver.next(login);
        type(register, R.id.register_et_set_id, other);
        click(register, R.id.register_verification_btn);
        waitForToast("发送成功");
        String sms = State.code(other, UserApi.CODE_REGISTER);
        // Always types a code other than the one sent: a sent 000000 gives 000001, anything else
        // gives 000000.
        type(register, R.id.register_et_verificationnum, sms.equals("000000") ? "000001" : "000000");
        type(register, R.id.register_et_setpassword, "secret1");
        type(register, R.id.register_et_confirmationpassword, "secret1");
        click(register, R.id.register_btn);
        waitForToast("注册失败");
        assertFalse(register.isFinishing());
        // The refused registration leaves no server user behind.
        assertNull(State.userByPhone(other));
    }

    @Test
    public void loginRefusesAShortNumberBeforeAskingAndAnUnknownNumberFromTheServer() {
        Activity login = AppDriver.launch();
        // Ten digits, one short of a phone number; the toast below is checked without waiting, and
        // the call log must show no pub/login request, so the app refused it locally.
        type(login, R.id.login_et_username, "1391234567");
        type(login, R.id.login_et_password, "secret1");
        click(login, R.id.login_btn);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(StubServer.calls().toString().contains("pub/login"));

        type(login, R.id.login_et_username, PHONE);
        click(login, R.id.login_btn);
        waitForToast("用户不存在");
        assertNull(screenStarted(login));
    }

    @Test
    public void passwordResetLetsTheNewPasswordInAndNotTheOldOne() {
        State.addUser(PHONE, "old-pass");
        Activity login = AppDriver.launch();
        click(login, R.id.login_tv_forget);
        Activity forget = AppDriver.next(login);
        assertTrue(forget instanceof ForgetPasswordActivity);
        type(forget, R.id.forget_password_et_set_id, PHONE);
        click(forget, R.id.forget_password_btn_verification);
        waitForToast("发送成功");
        type(forget, R.id.forget_password_et_verificationnum, State.code(PHONE, UserApi.CODE_PASSWORD));
        type(forget, R.id.forget_password_et_setpassword, "new-pass");
        type(forget, R.id.forget_password_et_confirmationpassword, "new-pass");
        click(forget, R.id.forget_password_btn);
        waitForToast("修改成功");
        // The reset screen closes after its toast, so the test waits for finishing instead of
        // asserting it at once.
        AppDriver.waitFor("the reset screen to close", forget::isFinishing);

        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(login);
        assertEquals(PHONE, text(login, R.id.login_et_username));
        type(login, R.id.login_et_password, "old-pass");
        click(login, R.id.login_btn);
        waitForToast("密码错误");
        assertNull(screenStarted(login));
        type(login, R.id.login_et_password, "new-pass");
        click(login, R.id.login_btn);
        assertTrue(nextWhenStarted(login) instanceof HomeActivity);
    }

    @Test
    public void logoutFromMoreEndsTheSessionAndReturnsToLogin() {
        HomeActivity home = AppDriver.loginAs(PHONE, "secret1");
        // Tab 2 is the one DevicesTest names ME.
        AppDriver.showTab(home, 2);
        home.findViewById(R.id.ren_setings).performClick();
        Activity more = AppDriver.next(home);
        assertTrue(more instanceof MineMoreActivity);
        ListView list = more.findViewById(R.id.more_listview);
        // The exit button sits in the list's last row; getView with a null convertView builds that
        // row so its button can be clicked.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        Button exit = footer.findViewById(R.id.mine_exit_btn);
        assertEquals("退出登录", exit.getText().toString());
        exit.performClick();
        Activity login = nextWhenStarted(more);
        assertTrue(login instanceof LoginActivity);
        // Logout clears the token on the server as well as locally: loginUser falls back to 0 and
        // a relaunch shows login again.
        assertNull(State.userByPhone(PHONE).token);
        assertEquals(0L, UserModel.loginUser());
        assertEquals(PHONE, text(login, R.id.login_et_username));
        assertTrue(AppDriver.launch() instanceof LoginActivity);
    }

    @Test
    public void aSessionTheServerEndedShowsTheExpiredAlertWhichLeadsToLogin() {
        HomeActivity home = AppDriver.loginAs(PHONE, "secret1");
        AppDriver.showTab(home, 2);
        // Ends the token on the server while the app still holds it, so its next request finds the
        // session expired.
        State.endToken(State.userByPhone(PHONE).token);
        // The alert is expected to start from the editor screen, so the task list reports the
        // editor as top before the editor is opened.
        onTop(MineEditorActivity.class);
        home.findViewById(R.id.head_view).performClick();
        Activity editor = AppDriver.next(home);
        // The editor's request fails, and the editor itself starts the alert screen.
        Activity alert = nextWhenStarted(editor);
        assertTrue(alert instanceof LogoutAlertActivity);
        assertAlertLeadsToLogin(alert, "您的帐号登录已过期，请重新登录！");
    }

    @Test
    public void anOtherLoginPushShowsTheForcedOfflineAlert() {
        HomeActivity home = AppDriver.loginAs(PHONE, "secret1");
        onTop(HomeActivity.class);
        // The token the app holds is no longer the user's current one, as after a login elsewhere.
        State.newToken(State.userByPhone(PHONE)); // the number logs in on another phone
        Context app = RuntimeEnvironment.getApplication();
        // A broadcast in the form of a JPush custom message: its receive action, the app package
        // as category and the message text as extra.
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        push.addCategory(app.getPackageName());
        push.putExtra("cn.jpush.android.MESSAGE", "otherLogin");
        app.sendBroadcast(push);
        // Runs the pending main-thread work so the receiver handles the message and starts the
        // alert.
        AppDriver.idle();
        Activity alert = AppDriver.next(home);
        assertTrue(alert instanceof LogoutAlertActivity);
        assertAlertLeadsToLogin(alert, "您的帐号在别的设备上登录，您被迫下线！");
    }

    // ---- helpers -------------------------------------------------------------------------

    private static void assertAlertLeadsToLogin(Activity alert, String message) {
        // The alert screen shows its message in a dialog, the latest one Robolectric recorded.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        // Confirming the dialog is what takes the user to login.
        AppDriver.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(AppDriver.next(alert) instanceof LoginActivity);
    }

    private static Activity openFromLogin(int link) {
        Activity login = AppDriver.launch();
        click(login, link);
        return AppDriver.next(login);
    }

    /** What the device's task list reports as the top activity (LogoutUtil asks for it). */
    private static void onTop(Class<? extends Activity> cls) {
        Context app = RuntimeEnvironment.getApplication();
        // A single task whose top activity is cls; setTasks replaces whatever list the shadow held
        // before.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, cls);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    private static Activity nextWhenStarted(final Activity from) {
        // Polls until a screen with a component has been started from that activity, then opens
        // it.
        AppDriver.waitFor(from.getClass().getSimpleName() + " to open a screen",
                () -> screenStarted(from) != null);
        return AppDriver.next(from);
    }

    /** The screen of the app that was started last and not opened yet (not a permission request). */
    private static Intent screenStarted(Activity from) {
        // peek leaves the intent queued, so AppDriver.next can still take it afterwards.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent != null && intent.getComponent() != null ? intent : null;
    }

    /** Types as a keyboard does: into the field's own text, one character at a time. */
    private static void type(Activity screen, int id, String text) {
        AppDriver.type(screen.findViewById(id), text);
        // Lets reactions to the new text run before the next step reads or clicks.
        AppDriver.idle();
    }

    private static void click(Activity screen, int id) {
        AppDriver.click(screen.findViewById(id));
    }

    private static void waitForToast(String text) {
        // Only the latest toast is compared, so a matching toast replaced by another before a poll
        // is missed.
        AppDriver.waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
