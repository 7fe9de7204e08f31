// Stand-in for the FileDownloader library (com.liulishuo.filedownloader), written for this
// project from its call sites. It is not the library's code.
package com.liulishuo.filedownloader;

/**
 * One download, made by FileDownloader.getImpl().create(url). The setters return the task so
 * they chain; start() runs it on a background thread.
 */
public interface BaseDownloadTask {

    /**
     * Where to save: path is the file itself. This stand-in knows only that form (the app passes
     * false); pathAsDirectory is not read.
     */
    BaseDownloadTask setPath(String path, boolean pathAsDirectory);

    BaseDownloadTask setListener(FileDownloadListener listener);

    BaseDownloadTask setTag(Object tag);

    Object getTag();

    /** A request header sent with the download (e.g. Authorization). */
    BaseDownloadTask addHeader(String name, String value);

    /** At most this many progress callbacks per download; 0 or less means none. Default 100. */
    BaseDownloadTask setCallbackProgressTimes(int times);

    /** getSpeed() is recomputed at most once every this many milliseconds. Default 10. */
    BaseDownloadTask setMinIntervalUpdateSpeed(int minIntervalMs);

    /** KB/s: the current rate while running, the average rate once completed. */
    int getSpeed();

    /** The saved file's name; known once the path is set. */
    String getFilename();

    /** Same url and path give the same id. */
    int getId();

    String getUrl();

    /** The path given to setPath. */
    String getPath();

    int getSmallFileSoFarBytes();

    /** -1 while the size is unknown. */
    int getSmallFileTotalBytes();

    boolean isRunning();

    /** Starts the download and returns its id (for FileDownloader.pause). */
    int start();

    /** Stops a running download; the listener gets paused. Returns false when it was not running. */
    boolean pause();
}
