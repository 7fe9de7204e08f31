/*
 * Thin static wrappers over android.util.Log that fix the tag, so all Bluetooth messages can be
 * filtered under one tag in logcat.
 */
package com.belroria.bluetooth.util.bluetooth;

import android.util.Log;

/**
 * android.util.Log under one tag for the Bluetooth code.
 */
public class Logger {

    private static final String TAG = "Bluetooth";

    public static void v(String msg) {
        // String.valueOf turns a null message into "null" instead of passing null on to Log.
        Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg, Throwable tr) {
        Log.d(TAG, String.valueOf(msg), tr);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
