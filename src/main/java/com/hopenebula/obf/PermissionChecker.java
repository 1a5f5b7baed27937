/*
 * Checks each named runtime permission through ContextCompat and reports true only when every one
 * is granted.
 */
package com.hopenebula.obf;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Whether runtime permissions are granted. */
public class PermissionChecker {
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The loop stops at the first missing permission, and an empty array yields true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }
}
