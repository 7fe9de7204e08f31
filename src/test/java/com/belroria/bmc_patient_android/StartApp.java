/*
 * Runs the whole start once at a fixed 360×640 dp screen with native graphics, so the saved image
 * holds real pixels. It prints where it lands instead of asserting anything, so it fails only if a
 * step throws.
 */
package com.belroria.bmc_patient_android;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: the backend stand-in, then the launcher activity under Robolectric; lets the
 * splash run, prints the texts of the screen it lands on and writes target/screenshots/start-app.png.
 * Not matched by surefire's default includes; run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver.freshServer();
        Activity screen = AppDriver.launch();
        System.out.println("Landed on " + screen.getClass().getName());
        for (String text : AppDriver.texts(screen)) {
            System.out.println("  " + text);
        }
        File png = AppDriver.screenshot(screen, "start-app");
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Lets the class run as a plain program. Failure traces go to stderr, and the exit status is 0
     * only when the one test passed.
     */
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(StartApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
