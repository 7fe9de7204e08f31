// Stand-in for JPush (cn.jpush.android.api.JPushInterface): local push-service stand-in without a server; written for this project, not the library's code.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * No push server is contacted and no broadcast is sent. getUdid returns an id that stays the same
 * for the app's data (a UUID kept in the app's SharedPreferences).
 */
public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_standin";
    private static final String KEY_UDID = "udid";

    private static volatile boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Only logs, and only in debug mode, unlike JPush, whose init starts its push service and
     * registers the device with its server.
     */
    public static void init(Context context) {
        if (debugMode) {
            Log.d(TAG, "init (stand-in, no push server)");
        }
    }

    /** A stable device id for this app install; null without a Context. */
    public static synchronized String getUdid(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String udid = prefs.getString(KEY_UDID, null);
        if (udid == null) {
            udid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_UDID, udid).commit();
        }
        return udid;
    }
}
