/*
 * Test harness that drives the app's screens under Robolectric. Every activity goes through start,
 * which builds, sets up and shows it and records its controller in one static list. next turns the
 * intent a screen started into the next live activity, and destroyFinished and closeAll later tear
 * those controllers down. freshServer must run first in each test, since it empties the server
 * state and that list. Posted work runs only when the main looper is idled, so idle, idleFor,
 * click and waitFor are how asynchronous results get delivered.
 */
package com.belroria.bmc_patient_android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belroria.bmc_patient_android.activity.HomeActivity;
import com.belroria.common.activity.log.LoginActivity;
import com.belroria.stubserver.State;
import com.belroria.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the app as a user would under Robolectric: starts the launcher, follows the screens it
 * opens, waits for the stand-in server's answers on the main looper.
 */
public final class AppDriver {
    /**
     * Controllers of the activities started through start, in start order. The list is static, so
     * it lasts until freshServer or closeAll empties it.
     */
    private static final List<ActivityController<?>> controllers = new ArrayList<>();

    private AppDriver() {
    }

    /** Starts the backend stand-in with empty state, and forgets the screens of earlier tests. */
    public static void freshServer() {
        StubServer.start();
        // reset follows start, so each test begins from empty server state even when the server is
        // already running.
        StubServer.reset();
        controllers.clear();
    }

    /** Launches the launcher activity, lets the splash run its 3 s and opens the screen it starts. */
    public static Activity launch() {
        // The launcher intent comes from the package manager, so the test starts whatever activity
        // the manifest marks as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity", launch);
        Activity splash = start(launch);
        // 3100 ms covers the splash's 3 s delay plus a margin, so the navigation it posts has run
        // before next reads the started list.
        ShadowLooper.idleMainLooper(3100, java.util.concurrent.TimeUnit.MILLISECONDS);
        return next(splash);
    }

    /**
     * Has the phone registered with the password in the server state (unless it is already), starts
     * the app from the launcher, types both into LoginActivity's fields and taps its button; returns
     * the HomeActivity the login opens, with no earlier permission request left in the started list.
     * The start must end on login (no logged-in user stored).
     */
    public static HomeActivity loginAs(String phone, String password) {
        // An existing user keeps its stored password and the argument is only typed, so callers
        // reusing a number must pass the password stored for it.
        if (State.userByPhone(phone) == null) {
            State.addUser(phone, password);
        }
        final Activity login = launch();
        assertTrue("the start did not end on login but on " + login, login instanceof LoginActivity);
        // getNextStartedActivity removes one intent per call, so looping until null empties the
        // list; the loop body has nothing to do.
        while (shadowOf(login).getNextStartedActivity() != null) {
            // the permission requests of the start (the app's started list, not only login's)
        }
        type(login.findViewById(R.id.login_et_username), phone);
        type(login.findViewById(R.id.login_et_password), password);
        // One idle after both fields, so their listeners have run before the tap.
        idle();
        login.findViewById(R.id.login_btn).performClick();
        // peek keeps the home intent for next; intents without a component, such as permission
        // requests, keep the wait going.
        waitFor("login to open the home screen", () -> shadowOf(login).peekNextStartedActivity() != null
                && shadowOf(login).peekNextStartedActivity().getComponent() != null); // not a permission request
        Activity home = next(login);
        assertTrue("login opened " + home, home instanceof HomeActivity);
        return (HomeActivity) home;
    }

    /** Replaces the field's text as a keyboard does: one character at a time into its own text. */
    public static void type(EditText field, String text) {
        // Focus comes first so the selection is in this field. Each character is inserted at the
        // cursor, which then moves past it, so "ab" goes in as "a" and then "b" at index 1.
        field.requestFocus();
        field.getText().clear();
        for (char c : text.toCharArray()) {
            field.getText().insert(field.getSelectionStart(), String.valueOf(c));
        }
    }

    /**
     * Taps the view, then runs the main looper as between a user's taps: ButterKnife's click
     * listeners stay disabled (a static flag) until a posted runnable runs, so an un-idled tap would
     * block later taps, also in later tests.
     */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Taps the home screen's tab (0 首页, 1 records, 2 我的). */
    public static void showTab(Activity home, int index) {
        // The tab bar's second child holds the tab buttons; index selects one, and click idles the
        // looper afterwards.
        click(((ViewGroup) ((ViewGroup) home.findViewById(R.id.tabbar)).getChildAt(1)).getChildAt(index));
    }

    /** The text of the TextView with the id in the activity / under the view. */
    public static String text(Activity activity, int id) {
        // The view must exist and be a TextView; otherwise the lookup fails with a
        // NullPointerException or ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Starts an activity by its intent (the class named by its component). */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            // The intent must name a component, because its class name is loaded to give
            // buildActivity the concrete type.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup drives the activity through create, start and resume; visible attaches its
            // window, so its views get laid out and can be clicked and drawn.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup().visible();
            controllers.add(c);
            // Runs what the new screen posted while starting, before the caller looks at it.
            idle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the activity that {@code from} started last; fails when it started none. */
    public static Activity next(Activity from) {
        // The intent is removed from the started list, so each started screen is opened only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no activity", intent);
        return start(intent);
    }

    /** Destroys the started activities that have finished, as the system does once they leave the screen. */
    public static void destroyFinished() {
        for (Iterator<ActivityController<?>> i = controllers.iterator(); i.hasNext(); ) {
            ActivityController<?> c = i.next();
            // Only finishing activities are closed; removing through the iterator keeps the list
            // consistent while looping.
            if (c.get().isFinishing()) {
                i.remove();
                c.close();
            }
        }
    }

    /** Destroys every started activity still alive (at a test's end), so nothing they registered outlives the test. */
    public static void closeAll() {
        while (!controllers.isEmpty()) {
            // Closes from the newest back, the reverse of start order.
            controllers.remove(controllers.size() - 1).close();
        }
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    public static void waitFor(String what, Callable<Boolean> condition) {
        // Ten-second deadline by wall clock. Each round advances the looper by 10 ms and then
        // sleeps 10 ms, so background threads can post their replies in between; a reply posted
        // after about 250 ms is seen within roughly 13 rounds.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
                // A false or null result means not yet.
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // An exception from the condition or the sleep ends the wait as a test failure, not a
            // timeout.
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** All texts showing in the activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** All texts showing in the view and its children, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE is skipped together with all its children, so hidden texts
        // never appear.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so blank fields add nothing to the list.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into target/screenshots/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        idle();
        View decor = activity.getWindow().getDecorView();
        // Math.max(1, …) keeps createBitmap from getting a zero size when the window has not been
        // laid out yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        // The result of mkdirs is not checked; writing the file below fails anyway if the folder
        // is missing.
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        return png;
    }

    /** Waits a given time on the main looper (timers of the screens). */
    public static void idleFor(long ms) {
        // Advances the looper's clock by ms, running every task that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
