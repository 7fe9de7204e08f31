/*
 * Lazily created singleton implementing the downloader's monitor hooks. A request bumps
 * requestStartCount, a start bumps startedCount and an end bumps overCount, and the last two log
 * their count against the requests so far. The counters are never reset, so they cover every task
 * since first use.
 */
package com.belroria.widget.custom.filedownload;

import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadMonitor;
import com.liulishuo.filedownloader.util.FileDownloadLog;

/**
 * The one global download monitor, set by BluetoothActivity while its screen is up. It counts
 * the tasks that were requested, that reached the server and that ended, and logs each event
 * when the downloader's log switch (FileDownloadLog.NEED_LOG) is on. The hooks run on the main
 * thread, so the counters need no locking.
 */
public class GlobalMonitor implements FileDownloadMonitor.IMonitor {

    private static final String TAG = "GlobalMonitor";

    /**
     * The holder class is initialized only on the first getImpl call, and the JVM runs class
     * initialization once, so exactly one instance exists without explicit locking.
     */
    private static final class HolderClass {
        private static final GlobalMonitor INSTANCE = new GlobalMonitor();
    }

    public static FileDownloadMonitor.IMonitor getImpl() {
        return HolderClass.INSTANCE;
    }

    private int requestStartCount;
    private int startedCount;
    private int overCount;

    private GlobalMonitor() {
    }

    @Override
    public void onRequestStart(BaseDownloadTask task) {
        requestStartCount++;
        log("request start " + task.getId() + " (" + requestStartCount + "): " + task.getUrl());
    }

    @Override
    public void onTaskBegin(BaseDownloadTask task) {
        // Begin is logged with the target path but not counted.
        log("task begin " + task.getId() + ": " + task.getPath());
    }

    @Override
    public void onTaskStarted(BaseDownloadTask task) {
        startedCount++;
        log("task started " + task.getId() + " (" + startedCount + "/" + requestStartCount + ")");
    }

    @Override
    public void onTaskOver(BaseDownloadTask task) {
        overCount++;
        // For example, the second of three requested tasks to end logs (2/3) followed by its bytes
        // so far over its total.
        log("task over " + task.getId() + " (" + overCount + "/" + requestStartCount + ") "
                + task.getSmallFileSoFarBytes() + "/" + task.getSmallFileTotalBytes());
    }

    private static void log(String msg) {
        if (FileDownloadLog.NEED_LOG) {
            Log.d(TAG, msg);
        }
    }
}
