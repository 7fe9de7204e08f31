// Stand-in for the FileDownloader library (com.liulishuo.filedownloader), written for this
// project from its call sites. It is not the library's code.
package com.liulishuo.filedownloader;

/**
 * Callbacks of one download. All of them are called on the main thread, in this order:
 * pending, connected, progress (zero or more times), then exactly one of completed, paused or
 * error. warn is called instead of all of these when a task for the same url and path is
 * already running.
 */
public abstract class FileDownloadListener {

    protected abstract void pending(BaseDownloadTask task, int soFarBytes, int totalBytes);

    /**
     * The server answered. etag is the ETag response header (or null); isContinue tells whether
     * the download resumes earlier partial data; totalBytes is -1 when the size is unknown.
     */
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes,
                             int totalBytes) {
    }

    protected abstract void progress(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void completed(BaseDownloadTask task);

    protected abstract void paused(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void error(BaseDownloadTask task, Throwable e);

    protected abstract void warn(BaseDownloadTask task);
}
