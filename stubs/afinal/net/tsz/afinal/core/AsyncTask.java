// Stand-in for the afinal library (net.tsz.afinal), written for this project from its call
// sites. It is not the library's code.
package net.tsz.afinal.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * execute() runs doInBackground on a background thread, then onPostExecute with its result on
 * the main Looper. An exception from doInBackground is not caught (as on Android, it reaches the
 * thread's uncaught-exception handler) and onPostExecute is then not called.
 */
public abstract class AsyncTask<Params, Progress, Result> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "afinal-AsyncTask-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    /**
     * Nothing stops a second execute() on the same instance here, whereas Android's AsyncTask
     * throws IllegalStateException then.
     */
    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Result result = doInBackground(params);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
        return this;
    }
}
