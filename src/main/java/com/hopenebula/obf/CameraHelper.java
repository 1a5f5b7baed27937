/*
 * Builder for launching an image capture. prepare creates the ACTION_IMAGE_CAPTURE intent, and
 * open starts it only when some installed app resolves it, so with no camera app nothing happens.
 * prepare must be called before open.
 */
package com.hopenebula.obf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/** Opens the camera app. */
public class CameraHelper {
    private final Activity activity;
    private Intent intent;

    private CameraHelper(Activity activity) {
        this.activity = activity;
    }

    public static CameraHelper with(Activity activity) {
        return new CameraHelper(activity);
    }

    public CameraHelper prepare() {
        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        return this;
    }

    public void open() {
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
