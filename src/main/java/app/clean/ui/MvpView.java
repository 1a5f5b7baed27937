/*
 * Contract for a view-side object to expose the Activity it runs in.
 */
package app.clean.ui;

import android.app.Activity;

/**
 * View接口类
 */

public interface MvpView {

    Activity getActivity();
}
