/*
 * Drives the splash from the launcher intent and checks where it ends up: the login form when
 * nothing is stored, and the home screen with working tabs once a user is saved and marked logged
 * in. It also checks that pausing and resuming the splash before its timer fires still opens login
 * only once. Each test starts from a freshly set up server. assertShowing judges tab state by
 * requiring exactly one visible fragment.
 */
package com.belroria.bmc_patient_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.belroria.bmc_patient_android.activity.HomeActivity;
import com.belroria.bmc_patient_android.activity.SplashActivity;
import com.belroria.common.activity.log.LoginActivity;
import com.belroria.entity.UserModel;
import com.belroria.fragment.homepage.HomeFragment;
import com.belroria.fragment.mine.MeFragment;
import com.belroria.fragment.record.RecordFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The two routes of the start: no stored user → login; a stored logged-in user → home tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void server() {
        AppDriver.freshServer();
    }

    @Test
    public void withoutStoredUserTheSplashEndsOnLogin() {
        Activity screen = AppDriver.launch();
        assertTrue(screen instanceof LoginActivity);
        EditText phone = screen.findViewById(R.id.login_et_username);
        EditText password = screen.findViewById(R.id.login_et_password);
        assertEquals(View.VISIBLE, phone.getVisibility());
        assertEquals(View.VISIBLE, password.getVisibility());
    }

    @Test
    public void withStoredUserTheSplashEndsOnHomeAndTheTabsSwitch() {
        // The user is saved and logged in before the launch so the splash finds it when it starts;
        // the first test shows it goes to login otherwise.
        UserModel user = new UserModel();
        user.id = 7;
        user.mobile = "13800000007";
        user.token = "stored-token";
        user.save();
        UserModel.login(user.id);

        Activity screen = AppDriver.launch();
        assertTrue(screen instanceof HomeActivity);
        FragmentActivity home = (FragmentActivity) screen;
        assertShowing(home, HomeFragment.class);

        AppDriver.showTab(home, 1);
        assertShowing(home, RecordFragment.class);
        AppDriver.showTab(home, 2);
        assertShowing(home, MeFragment.class);
        // Going back to tab 0 checks that the Me tab is hidden again, not only that Home was shown
        // first.
        AppDriver.showTab(home, 0);
        assertShowing(home, HomeFragment.class);
    }

    @Test
    public void aSplashPausedAndResumedWithinItsThreeSecondsOpensLoginOnce() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().visible();
        // 1 s here plus 4 s below is 5 s of clock. That is past three seconds counted from either
        // the start or the resume, so a timer restarted on resume has also fired.
        AppDriver.idleFor(1000);
        splash.pause().resume(); // the user switches away briefly and comes back
        AppDriver.idleFor(4000);

        int logins = 0;
        // Drains every started intent. A second LoginActivity would show that the pause and resume
        // left two jumps scheduled.
        for (Intent started; (started = shadowOf(splash.get()).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null // not a permission request
                    && LoginActivity.class.getName().equals(started.getComponent().getClassName())) {
                logins++;
            }
        }
        assertEquals("login screens opened by the splash", 1, logins);
        splash.close();
    }

    /**
     * Fails on two visible fragments as well as on none, and compares classes exactly, so a
     * subclass of the expected tab would not pass.
     */
    private static void assertShowing(FragmentActivity activity, Class<? extends Fragment> cls) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertTrue("two tabs showing", shown == null);
                shown = f;
            }
        }
        assertNotNull("no tab showing", shown);
        assertEquals(cls, shown.getClass());
    }
}
