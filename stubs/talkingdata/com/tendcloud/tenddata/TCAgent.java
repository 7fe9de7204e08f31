// Stand-in for TalkingData analytics (com.tendcloud.tenddata.TCAgent): no-op, nothing is reported; written for this project, not the library's code.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

/** Accepts the calls of the app and reports nothing. */
public class TCAgent {

    private static final String TAG = "TCAgent";

    /** Logging switch; when true, init is logged. */
    public static boolean LOG_ON = false;

    /**
     * Keeps neither argument and starts no session, unlike the SDK's init.
     */
    public static void init(Context context, String appId, String channelId) {
        if (LOG_ON) {
            Log.d(TAG, "init appId=" + appId + " channel=" + channelId + " (stand-in, nothing reported)");
        }
    }

    /** Does not install an exception handler. */
    public static void setReportUncaughtExceptions(boolean report) {
    }
}
