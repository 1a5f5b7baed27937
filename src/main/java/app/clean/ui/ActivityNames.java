/*
 * Holds a fixed set of screen-name strings as static constants, each produced once at class load
 * by passing a literal through StringCipher.decrypt. Other code only reads these constants, since
 * all of them are final. The two instance methods only count in local loops and affect nothing
 * outside themselves.
 */
package app.clean.ui;

public class ActivityNames {
    /**
     * Every constant is resolved during static initialization, so an exception thrown inside
     * StringCipher.decrypt would surface when ActivityNames is first touched, not where a constant
     * is read.
     */
    public final static String ACTIVITY_START_SPLASH = StringCipher.decrypt("");
    public final static String ACTIVITY_MAIN_HOME = StringCipher.decrypt("");
    public final static String ACTIVITY_MEMORY_OLD = StringCipher.decrypt("");
    public final static String ACTIVITY_CLEAN_WX_OLD = StringCipher.decrypt("");
    public final static String ACTIVITY_BATTERY_OLD = StringCipher.decrypt("");
    public final static String ACTIVITY_CPU_COOLER_OLD = StringCipher.decrypt("");
    public final static String ACTIVITY_APP_MANAGER_OLD = StringCipher.decrypt("");
    public final static String ACTIVITY_RESIDUAL_OLD = StringCipher.decrypt("");
    public final static String ACTIVITY_SHORT_VIDEO_OLD = StringCipher.decrypt("");
    public final static String ACTIVITY_CLEAN_QQ_OLD = StringCipher.decrypt("");
    public final static String ACTIVITY_PERMISSION_REPAIR_OLD = StringCipher.decrypt("");
    public final static String ACTIVITY_RUBBISH_OLD = StringCipher.decrypt("");
    /**
     * ACTIVITY_RUBBISH is a separate constant from ACTIVITY_RUBBISH_OLD above, and each has its
     * own decrypt call.
     */
    public final static String ACTIVITY_RUBBISH = StringCipher.decrypt("");
    public final static String ACTIVITY_FILE_MANAGER_OLD = StringCipher.decrypt("");
    public final static String ACTIVITY_NETWORK_OPTIMIZATION_OLD = StringCipher.decrypt("");
    public final static String ACTIVITY_RED_PACKET_OLD = StringCipher.decrypt("");
    public final static String ACTIVITY_SCAN_NOXIOUS_OLD = StringCipher.decrypt("");
    public final static String ACTIVITY_ABOUT_US = StringCipher.decrypt("");
    public final static String ACTIVITY_PERSONAL_SETTING = StringCipher.decrypt("");
    public final static String ACTIVITY_PUSH_WEB_RX = StringCipher.decrypt("");
    public final static String ACTIVITY_WEB_RX = StringCipher.decrypt("");
    public final static String ACTIVITY_WX_ENTRY = StringCipher.decrypt("");
    public final static String ACTIVITY_COMPLEX = StringCipher.decrypt("");
    public final static String ACTIVITY_TENCENT_CLEAN = StringCipher.decrypt("");
    public final static String ACTIVITY_FEEDBACK = StringCipher.decrypt("");
    public final static String ACTIVITY_PRIVACY_PROTECTION = StringCipher.decrypt("");
    public final static String ACTIVITY_ONLY_ANIM = StringCipher.decrypt("");

    /**
     * Counts i up to 76 and returns; it reads and writes no field, so calling it changes no state.
     */
    public void idleScanA() {
        int i = 0;
        while (i < 76) {
            i++;
        }
    }

    /**
     * Runs an empty loop ten times and, like idleScanA, has no observable effect.
     */
    public void idleScanB() {
        for (int j = 0; j < 10; j++) {
        }
    }
}
