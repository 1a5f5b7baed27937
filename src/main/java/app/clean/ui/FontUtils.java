/*
 * Hands out shared regular, light and thin Typefaces. Each one is loaded lazily through FontLoader
 * on first request and cached in a static field. isEnglish compares the current locale string
 * against a prefix and reports false on any exception.
 */
package app.clean.ui;

import android.content.Context;
import android.graphics.Typeface;

import app.ads.AppContextHolder;

public class FontUtils {

    public static final String ROBOTO_LIGHT = StringCipher.decrypt("");
    public static final String ROBOTO_THIN = StringCipher.decrypt("");
    public static final String ROBOTO_REGULAR = StringCipher.decrypt("");

    /**
     * Codes for getFontType; any other value maps to regular.
     */
    public static final int FONT_REGULAR = 0;
    public static final int FONT_LIGHT = 1;
    public static final int FONT_THIN = 2;

    /**
     * Null until the first matching getFontType call; later calls return the cached instance.
     */
    public static Typeface sTfLight;
    public static Typeface sTfThin;
    public static Typeface sTfRegular;

    /**
     * The cases use the literal values of the FONT_ constants, so those constants and the cases
     * must change together. For example, getFontType(5) falls to default and returns the same
     * sTfRegular as case 0.
     */
    public static Typeface getFontType (int type) {
        switch (type) {
            case 0:
                if (sTfRegular == null) {
                    sTfRegular = FontLoader.getInstance(AppContextHolder.getInstance()).getRobotRegular();
                }
                return sTfRegular;
            case 1:
                if (sTfLight == null) {
                    sTfLight = FontLoader.getInstance(AppContextHolder.getInstance()).getRoboLight();
                }
                return sTfLight;
            case 2:
                if (sTfThin == null) {
                    sTfThin = FontLoader.getInstance(AppContextHolder.getInstance()).getRobotThin();
                }
                return sTfThin;
            default:
                // unknown types fall back to the regular font
                if (sTfRegular == null) {
                    sTfRegular = FontLoader.getInstance(AppContextHolder.getInstance()).getRobotRegular();
                }
                return sTfRegular;
        }
    }

    /**
     * Locale.toString yields a form such as language_COUNTRY, and a prefix match is enough. A null
     * locale or resources failure is caught and gives false.
     */
    public static boolean isEnglish(Context context) {
        try {
            String language = context.getResources().getConfiguration().locale.toString();
            if (language.startsWith(StringCipher.decrypt(""))) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {

        }
        return false;

    }

    public void spin75() {
        int j;
        for(j = 0; j < 75; j++) {
        }

    }

    public void spin75Again() {
        int j;
        for(j = 0; j < 75; j++) {
        }

    }

}
