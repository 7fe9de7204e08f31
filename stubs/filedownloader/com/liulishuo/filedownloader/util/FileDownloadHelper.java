// Stand-in for the FileDownloader library (com.liulishuo.filedownloader), written for this
// project from its call sites. It is not the library's code.
package com.liulishuo.filedownloader.util;

import okhttp3.OkHttpClient;

/** Holder of the hook through which the app hands its own OkHttpClient to the downloader. */
public class FileDownloadHelper {

    /** Builds the OkHttpClient that every download uses (see FileDownloader.init). */
    public interface OkHttpClientCustomMaker {
        OkHttpClient customMake();
    }
}
