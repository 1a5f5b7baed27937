/*
 * Maps Build.MANUFACTURER, upper-cased, to a system name, and falls back to the upper-cased maker
 * itself.
 */
package com.belnodex.king.clean.permission.rom;

import android.os.Build;

import java.util.Locale;

/** The phone maker's system: EMUI (Huawei, Honor), OPPO, VIVO, MIUI, or the maker's name. */
public class RomUtils {
    public static String getRomName() {
        // The root locale keeps the upper-casing the same whatever the device language, and a null
        // maker becomes an empty string. For example, "Xiaomi" becomes "XIAOMI" and then "MIUI".
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase(Locale.ROOT);
        switch (maker) {
            case "HUAWEI":
            case "HONOR":
                return "EMUI";
            case "OPPO":
            case "VIVO":
                return maker;
            case "XIAOMI":
                return "MIUI";
            default:
                return maker;
        }
    }
}
