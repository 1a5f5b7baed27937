/*
 * Three module-type string constants, each decoded once at class load through
 * StringCipher.decrypt; the two instance methods only loop over locals.
 */
package app.clean.ui;

public class ModuleTypes {
    public static final String TYPE_FEED = StringCipher.decrypt("Ig==");
    public static final String TYPE_VIDEO = StringCipher.decrypt("IQ==");
    public static final String TYPE_REWARD_MODULE = StringCipher.decrypt("IA==");

    public void idleCheck() {
        for (int i = 0; i < 85; i++) {
        }
    }

    public void idleRecheck() {
        int recheck = 0;
        while (recheck < 26) {
            recheck++;
        }
    }
}
