// Stand-in for the FileDownloader library (com.liulishuo.filedownloader), written for this
// project from its call sites. It is not the library's code.
package com.liulishuo.filedownloader;

import android.content.Context;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

/**
 * Entry point: init once with the app's OkHttpClient maker, then create tasks. Downloads run in
 * this process on up to three background threads (there is no separate download service here).
 */
public class FileDownloader {

    private static final FileDownloader INSTANCE = new FileDownloader();

    private static volatile FileDownloadHelper.OkHttpClientCustomMaker clientMaker;

    private OkHttpClient client;
    private final Map<Integer, OkHttpDownloadTask> runningTasks = new HashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "FileDownloader-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    private FileDownloader() {
    }

    /**
     * Keeps the maker. The maker is asked for its OkHttpClient once, at the first download after
     * this call; a later init replaces it.
     */
    public static void init(Context context, FileDownloadHelper.OkHttpClientCustomMaker maker) {
        clientMaker = maker;
        synchronized (INSTANCE) {
            INSTANCE.client = null;
        }
    }

    public static FileDownloader getImpl() {
        return INSTANCE;
    }

    public BaseDownloadTask create(String url) {
        return new OkHttpDownloadTask(url);
    }

    /** Pauses the running task with this id; returns 1 if one was paused, else 0. */
    public int pause(int downloadId) {
        OkHttpDownloadTask task;
        synchronized (this) {
            task = runningTasks.get(downloadId);
        }
        return task != null && task.pause() ? 1 : 0;
    }

    /** There is no download service in this stand-in, so there is nothing to unbind. */
    public void unBindServiceIfIdle() {
    }

    synchronized OkHttpClient client() {
        if (client == null) {
            FileDownloadHelper.OkHttpClientCustomMaker maker = clientMaker;
            OkHttpClient made = maker == null ? null : maker.customMake();
            client = made != null ? made : new OkHttpClient();
        }
        return client;
    }

    /** False when a task with the same id is already running. */
    synchronized boolean register(OkHttpDownloadTask task) {
        OkHttpDownloadTask other = runningTasks.get(task.getId());
        if (other != null && other != task) {
            return false;
        }
        runningTasks.put(task.getId(), task);
        return true;
    }

    synchronized void unregister(OkHttpDownloadTask task) {
        if (runningTasks.get(task.getId()) == task) {
            runningTasks.remove(task.getId());
        }
    }

    void execute(Runnable r) {
        executor.execute(r);
    }
}
