// Stand-in for the FileDownloader library (com.liulishuo.filedownloader), written for this
// project from its call sites. It is not the library's code.
package com.liulishuo.filedownloader.util;

import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/** Path helpers: the default save folder, and where a download's partial data lives. */
public class FileDownloadUtils {

    private static volatile String defaultSaveRootPath;

    private FileDownloadUtils() {
    }

    public static void setDefaultSaveRootPath(String path) {
        defaultSaveRootPath = path;
    }

    /**
     * The folder set with setDefaultSaveRootPath; if none was set, the app's external cache
     * folder (or its internal cache folder when there is no external storage).
     */
    public static String getDefaultSaveRootPath() {
        String root = defaultSaveRootPath;
        if (root != null) {
            return root;
        }
        Context context = FileDownloader.getContext();
        if (context == null) {
            return null;
        }
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The file a download writes into before it is complete; on completion it is renamed to
     * targetPath. A later start of the same target resumes from it.
     */
    public static String getTempPath(String targetPath) {
        return targetPath + ".temp";
    }
}
