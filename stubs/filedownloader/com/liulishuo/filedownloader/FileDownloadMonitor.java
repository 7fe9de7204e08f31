// Stand-in for the FileDownloader library (com.liulishuo.filedownloader), written for this
// project from its call sites. It is not the library's code.
package com.liulishuo.filedownloader;

/**
 * One process-wide observer of every download (the app's GlobalMonitor). Its hooks are called on
 * the main thread, right before the matching listener callback.
 */
public class FileDownloadMonitor {

    /** Every hook has an empty default, so an implementation overrides only what it needs. */
    public interface IMonitor {
        /** start() was called on the task. */
        default void onRequestStart(BaseDownloadTask task) {
        }

        /** The task is queued (just before the listener's pending). */
        default void onTaskBegin(BaseDownloadTask task) {
        }

        /** The server answered (just before the listener's connected). */
        default void onTaskStarted(BaseDownloadTask task) {
        }

        /** The task ended: completed, paused, error or warn. */
        default void onTaskOver(BaseDownloadTask task) {
        }
    }

    private static volatile IMonitor monitor;

    private FileDownloadMonitor() {
    }

    public static void setGlobalMonitor(IMonitor m) {
        monitor = m;
    }

    public static void releaseGlobalMonitor() {
        monitor = null;
    }

    static IMonitor getMonitor() {
        return monitor;
    }
}
