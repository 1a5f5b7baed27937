/*
 * Contract for a per-app job: it is created with a config, fed accessibility events and posted
 * notifications for its target package, and later stopped.
 */
package app.clean.ui;

import android.view.accessibility.AccessibilityEvent;

public interface AccessibilityJob {

    void onCreateJob(JobConfig config);

    String getTargetPackageName();

    void onReceiveJob(AccessibilityEvent event);

    void onStopJob();

    boolean isEnable();

    void onNotificationPosted(NotificationInfo notificationInfo);
}
