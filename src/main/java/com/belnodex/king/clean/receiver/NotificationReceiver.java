/*
 * Keeps one PermanentNotificationManager per receiver, created on first use. It forwards the
 * permanent notification action's type and rubbish size to that manager, and show, cancel and
 * isShowing give callers the same manager. It also toggles a camera torch and tracks the on or off
 * state in a field.
 */
package com.belnodex.king.clean.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import com.hopenebula.obf.PermanentNotificationManager;
import com.belnodex.king.clean.Application;

public class NotificationReceiver extends BroadcastReceiver {

    public static final String ACTION_PERMANENT_NOTIFICATION = "com.hopenebula.tools.clean.ACTION_PERMANENT_NOTIFICATION";
    public static final String PARAMS_KEY_NOTIFICATION = "PARAMS_KEY_PERMANENT_NOTIFICATION";

    public PermanentNotificationManager permanentNotification;

    public void show() {
        if (permanentNotification == null) {
            permanentNotification = new PermanentNotificationManager();
        }
        permanentNotification.show(Application.getContext());
    }

    public void cancel() {
        if (permanentNotification == null) {
            permanentNotification = new PermanentNotificationManager();
        }
        permanentNotification.cancel();
    }

    /**
     * isShowing does not create the manager, so before any show, cancel or update it reports
     * false.
     */
    public boolean isShowing() {
        if (permanentNotification == null) {
            return false;
        }
        return permanentNotification.isShowing();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_PERMANENT_NOTIFICATION.equals(intent.getAction())) {
            handleIntent(context, intent);
        }
    }

    private void handleIntent(Context context, Intent intent) {
        // A missing type extra reads as 0 and a missing size as null; both are passed on
        // unchanged.
        int type = intent.getIntExtra(PARAMS_KEY_NOTIFICATION, 0);
        String rubbishSize = intent.getStringExtra("extra_rubbish_size");
        if (permanentNotification == null) {
            permanentNotification = new PermanentNotificationManager();
        }
        permanentNotification.update(context, type, rubbishSize);
    }

    /**
     * The last torch state this instance asked for. It is not read back from the camera, so a
     * torch changed elsewhere leaves it out of step.
     */
    private boolean flashOn;

    /** Turns the torch of the first camera with a flash on, or off again. */
    public void doFlash() {
        // setTorchMode exists only from API 23, so on older devices the method does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        CameraManager camera = (CameraManager) Application.getContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : camera.getCameraIdList()) {
                // Boolean.TRUE.equals treats a missing flash key as false; only the first camera
                // that has a flash is toggled.
                if (Boolean.TRUE.equals(camera.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    camera.setTorchMode(id, !flashOn);
                    // The field flips only after setTorchMode returns; if that call throws
                    // CameraAccessException, the state stays as it was.
                    flashOn = !flashOn;
                    return;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }
}
