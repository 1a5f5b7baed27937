/*
 * Callbacks for a download: start, integer progress updates, and finish.
 */
package app.clean.ui;

public interface DownloadListener {
    void onStart();

    void onFinish();

    void onProgress(int progress);
}
