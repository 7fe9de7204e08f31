// Stand-in for the FileDownloader library (com.liulishuo.filedownloader), written for this
// project from its call sites. It is not the library's code.
package com.liulishuo.filedownloader.util;

/** Debug logging switch of the downloader; when NEED_LOG is false the downloader logs nothing. */
public class FileDownloadLog {

    public static boolean NEED_LOG = false;

    private FileDownloadLog() {
    }
}
