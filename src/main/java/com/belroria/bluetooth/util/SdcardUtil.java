/*
 * Path helpers that only build paths and folders. getStorageDirectory picks the base, and
 * checkPathFile makes sure a folder exists under it before a file is opened there.
 */
package com.belroria.bluetooth.util;

import android.content.Context;
import android.os.Environment;

import com.lornemex.common.application.BaseApplication;

import java.io.File;

/**
 * Root folder for the Bluetooth logs, watch data and downloaded reports (callers append
 * "/bmc/...").
 */
public class SdcardUtil {

    /**
     * The app's external files folder, or the external storage root when that is not available
     * (no context yet, or storage not mounted). No trailing separator.
     */
    public static String getStorageDirectory() {
        File dir = null;
        Context context = BaseApplication.context;
        if (context != null) {
            dir = context.getExternalFilesDir(null);
        }
        // getExternalFilesDir returns null when external storage is unavailable, so the shared
        // storage root is used instead.
        if (dir == null) {
            dir = Environment.getExternalStorageDirectory();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Creates dir (and its parents) when missing and returns the path of fileName inside it. The
     * file itself is not created; callers open it for writing.
     */
    public static String checkPathFile(String dir, String fileName) {
        File folder = new File(dir);
        if (!folder.exists()) {
            // mkdirs also creates missing parents, so base/bmc/watch/sn is made in one call when
            // only base exists.
            folder.mkdirs();
        }
        return new File(folder, fileName).getAbsolutePath();
    }
}
