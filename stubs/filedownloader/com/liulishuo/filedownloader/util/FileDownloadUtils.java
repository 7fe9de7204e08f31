// Stand-in for the FileDownloader library (com.liulishuo.filedownloader), written for this
// project from its call sites. It is not the library's code.
package com.liulishuo.filedownloader.util;

/** Path helpers: the default save folder, and where a download's partial data lives. */
public class FileDownloadUtils {

    private static volatile String defaultSaveRootPath;

    private FileDownloadUtils() {
    }

    public static void setDefaultSaveRootPath(String path) {
        defaultSaveRootPath = path;
    }

    /** The folder set with setDefaultSaveRootPath. */
    public static String getDefaultSaveRootPath() {
        // Null until setDefaultSaveRootPath is called, unlike FileDownloader, which falls back to
        // the app's external cache folder.
        return defaultSaveRootPath;
    }

    /**
     * The file a download writes into before it is complete; on completion it is renamed to
     * targetPath. A later start of the same target resumes from it.
     */
    public static String getTempPath(String targetPath) {
        return targetPath + ".temp";
    }
}
