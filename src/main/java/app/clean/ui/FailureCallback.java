/*
 * Single callback invoked with an UpdateError when an operation fails.
 */
package app.clean.ui;

public interface FailureCallback {
    void onFailure(UpdateError e);
}
