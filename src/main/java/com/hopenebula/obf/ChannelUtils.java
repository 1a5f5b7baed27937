/*
 * Reads the CHANNEL entry of the app's manifest meta-data and turns it into text with
 * String.valueOf, so a numeric value comes back as its digits. No meta-data, no entry or a missing
 * package all give the empty string.
 */
package com.hopenebula.obf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The store channel the build was made for (manifest meta-data "CHANNEL"), or "". */
public class ChannelUtils {
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }
}
