/*
 * Reports whether the caller runs on the Android main thread by comparing the current thread's
 * Looper with the main Looper; a thread with no Looper gets false.
 */
package com.lornemex.common.util.system;

import android.os.Looper;

public class ThreadUtil {
    public ThreadUtil() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
