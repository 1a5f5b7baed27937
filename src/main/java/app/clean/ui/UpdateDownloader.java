/*
 * Downloads from a URL into a file and reports to an UpdateDownloadListener.
 */
package app.clean.ui;

import java.io.File;

public interface UpdateDownloader {
    void download(UpdateDownloadListener listener, String url, File file);
}
