/*
 * Download listener that also carries the UpdateInfo and receives an UpdateError.
 */
package app.clean.ui;

public interface UpdateDownloadListener extends DownloadListener {
    UpdateInfo getInfo();

    void setError(UpdateError e);
}
