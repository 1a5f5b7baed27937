// Stand-in for the ad SDK's slot ids, which come with its account: plain slot names.
package com.hopenebula.obf;

public class AdIds {
    public static String getBannerId() {
        return "banner";
    }

    public static String getVideoId() {
        return "video";
    }
}
