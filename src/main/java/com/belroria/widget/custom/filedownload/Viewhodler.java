/*
 * Holder that the download listener updates. The constructor takes the bar, speed line and
 * position, the setters add the filename, path and back-button views later, and every update goes
 * through helpers that skip any view not set. The button text moves between 返回 and 查看 as the task
 * state changes, and toasts go through a weak reference so the holder does not keep the activity
 * alive.
 */
package com.belroria.widget.custom.filedownload;

import android.app.Activity;
import android.util.Log;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.belroria.common.activity.bluetooth.BluetoothActivity;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Views of BluetoothActivity's report-download popup, set as the download task's tag. Each
 * listener callback reads the tag back and calls the matching update method, on the main thread.
 * The back button reads 查看 only after a completed download; BluetoothActivity opens the PDF
 * screen on that text and just closes the popup otherwise.
 */
public class Viewhodler {

    private static final String TAG = "Viewhodler";

    /** Back-button text that makes BluetoothActivity open the downloaded PDF. */
    private static final String TEXT_VIEW = "查看";
    /** Back-button text while the report is not downloaded yet. */
    private static final String TEXT_BACK = "返回";

    /**
     * A WeakReference lets the activity be collected even while a download task still holds this
     * tag.
     */
    private final WeakReference<BluetoothActivity> weakReferenceContext;
    private final ProgressBar pb;
    private final TextView    speedTv;
    /** Number of the download in the popup (BluetoothActivity has one: 1); used in the log. */
    private final int         position;
    private TextView filenameTv;
    private TextView filePathTv;
    private Button   blue_back;

    /** detailTv is taken for the caller's form only: BluetoothActivity passes null. */
    public Viewhodler(WeakReference<BluetoothActivity> weakReferenceContext, ProgressBar pb,
                      TextView detailTv, TextView speedTv, int position) {
        this.weakReferenceContext = weakReferenceContext;
        this.pb = pb;
        this.speedTv = speedTv;
        this.position = position;
    }

    public void setFilenameTv(TextView filenameTv) {
        this.filenameTv = filenameTv;
    }

    public void setFilePath(TextView filePathTv) {
        this.filePathTv = filePathTv;
    }

    /** A new task starts with 返回; only updateCompleted switches the button to 查看. */
    public void setBlue_back(Button blue_back) {
        this.blue_back = blue_back;
        setBackText(TEXT_BACK);
    }

    /**
     * Called on pending and again right after updateCompleted. Only while the task is running
     * (pending) does it touch the status line, so it does not overwrite the completed state.
     */
    public void updatePending(BaseDownloadTask task) {
        if (filenameTv != null) {
            filenameTv.setText(task.getFilename());
        }
        if (task.isRunning()) {
            setBackText(TEXT_BACK);
            setSpeedText("等待下载");
        }
    }

    /** total is -1 while the size is unknown (chunked response); the bar then spins. */
    public void updateProgress(int sofar, int total, int speed) {
        if (pb != null) {
            // For example, sofar 512 of total 2048 fills a quarter of the bar; a total of 0 or -1
            // switches to spinning instead.
            if (total <= 0) {
                pb.setIndeterminate(true);
            } else {
                pb.setIndeterminate(false);
                pb.setMax(total);
                pb.setProgress(sofar);
            }
        }
        // Speed is shown on every progress call, replacing any pending or paused text.
        updateSpeed(speed);
    }

    public void updateError(Throwable ex, int speed) {
        // Stops any spinning a chunked download left behind, so a failed bar stands still.
        stopIndeterminate();
        setBackText(TEXT_BACK);
        setSpeedText("下载失败");
        toast("报告下载失败");
        // The exception goes only to the log; the user sees the status line and the toast.
        Log.w(TAG, "download " + position + " failed", ex);
    }

    public void updateConnected(String etag, String filename) {
        if (filenameTv != null) {
            // The name the server reports replaces the one set on pending.
            filenameTv.setText(filename);
        }
    }

    public void updatePaused(int speed) {
        stopIndeterminate();
        setBackText(TEXT_BACK);
        // Formats the speed passed in with the default locale's digits.
        setSpeedText(String.format(Locale.getDefault(), "已暂停 %dKB/s", speed));
    }

    /** Fills the bar, shows the average speed and the saved path, and turns the button to 查看. */
    public void updateCompleted(BaseDownloadTask task) {
        int soFar = task.getSmallFileSoFarBytes();
        int total = task.getSmallFileTotalBytes();
        // When the size was never known, the bytes received count as the total.
        if (total <= 0) {
            total = soFar;
        }
        if (pb != null) {
            pb.setIndeterminate(false);
            // At least 1, so an empty file still shows a full bar: max 1 and progress 1 instead of
            // 0 of 0.
            pb.setMax(Math.max(total, 1));
            pb.setProgress(Math.max(total, 1));
        }
        setSpeedText(String.format(Locale.getDefault(), "下载完成 %dKB/s", task.getSpeed()));
        if (filePathTv != null) {
            filePathTv.setText(task.getPath());
        }
        // Set last because BluetoothActivity's button handler decides on this text, so it must
        // read 查看 only once the download is done.
        setBackText(TEXT_VIEW);
    }

    /** The same report is already downloading in another task; that task keeps the progress. */
    public void updateWarn() {
        stopIndeterminate();
        // The button text and status line are not touched here.
        toast("报告正在下载中");
    }

    private void updateSpeed(int speed) {
        // For example, a speed of 120 shows as 120KB/s.
        setSpeedText(String.format(Locale.getDefault(), "%dKB/s", speed));
    }

    private void stopIndeterminate() {
        if (pb != null) {
            pb.setIndeterminate(false);
        }
    }

    private void setSpeedText(String text) {
        if (speedTv != null) {
            speedTv.setText(text);
        }
    }

    private void setBackText(String text) {
        if (blue_back != null) {
            blue_back.setText(text);
        }
    }

    /** Shown only while the activity is still alive. */
    private void toast(String msg) {
        Activity activity = weakReferenceContext != null ? weakReferenceContext.get() : null;
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
