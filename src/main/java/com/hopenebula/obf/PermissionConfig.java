/*
 * Lists the phone-state and external-storage read and write permissions as one array, for checking
 * or requesting together.
 */
package com.hopenebula.obf;

import android.Manifest;

/** The permissions the home needs before it scans the storage. */
public class PermissionConfig {
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
