/*
 * Forwards debug and error messages to the Android log, substituting the fixed TAG for a null tag
 * and the text "null" for a null message.
 */
package com.torvalio.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log.
 */
public class LogUtil {

    public static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag == null ? TAG : tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag == null ? TAG : tag, String.valueOf(msg), tr);
    }
}
