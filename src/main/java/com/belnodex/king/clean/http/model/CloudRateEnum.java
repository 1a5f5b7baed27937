/*
 * Maps weather condition codes, the string constants below, to a short Chinese label and to an
 * icon URL. getWeatherText switches on the code and returns a label, and getIconUrl appends the
 * code and a .png suffix to a shared base URL. The two methods are independent and share only the
 * constant codes. The CloudRateDefault annotation lets lint check string arguments against a set
 * of these codes.
 */
package com.belnodex.king.clean.http.model;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CloudRateEnum {

    public final static String CLEAR_DAY ="CLEAR_DAY";//晴(白天)
    public final static String CLEAR_NIGHT ="CLEAR_NIGHT";//晴(夜间)
    public final static String PARTLY_CLOUDY_DAY ="PARTLY_CLOUDY_DAY";//多云(白天)
    public final static String PARTLY_CLOUDY_NIGHT ="PARTLY_CLOUDY_NIGHT";//多云(夜间)
    public final static String CLOUDY ="CLOUDY";//阴
    public final static String LIGHT_HAZE ="LIGHT_HAZE";//轻度雾霾
    public final static String MODERATE_HAZE ="MODERATE_HAZE";//中度雾霾
    public final static String HEAVY_HAZE ="HEAVY_HAZE";//重度雾霾
    public final static String LIGHT_RAIN ="LIGHT_RAIN";//小雨
    public final static String MODERATE_RAIN ="MODERATE_RAIN";//中雨
    public final static String HEAVY_RAIN ="HEAVY_RAIN";//大雨
    public final static String STORM_RAIN ="STORM_RAIN";//暴雨
    public final static String FOG ="FOG";//雾
    public final static String LIGHT_SNOW ="LIGHT_SNOW";//小雪
    public final static String MODERATE_SNOW ="MODERATE_SNOW";//中雪
    public final static String HEAVY_SNOW ="HEAVY_SNOW";//大雪
    public final static String STORM_SNOW ="STORM_SNOW";//暴雪
    public final static String DUST ="DUST";//浮尘
    public final static String SAND ="SAND";//沙尘
    public final static String WIND ="WIND";//大风

    /**
     * Public and not final, so a caller that reassigns it changes every URL that getIconUrl builds
     * afterwards; it needs a trailing slash because the code is appended directly.
     */
    public static String iconBaseUrl="http://icons.example/weather/sdkicon/";


    public static @CloudRateDefault
    String getWeatherText(String weatherCode) {
        // Stays at its initial value for any code that no case matches, so an unknown code gives
        // that value rather than an exception.
        String weather_text = "";
        // A switch on a String calls hashCode on it first, so a null weatherCode throws
        // NullPointerException before any case is tried.
        switch (weatherCode) {
            // Day and night variants fall through to one shared label, so CLEAR_DAY and
            // CLEAR_NIGHT give the same text; PARTLY_CLOUDY_DAY and PARTLY_CLOUDY_NIGHT work the
            // same way.
            case CLEAR_DAY:
            case CLEAR_NIGHT:
                weather_text = "晴";
                break;
            case PARTLY_CLOUDY_DAY:
            case PARTLY_CLOUDY_NIGHT:
                weather_text = "多云";
                break;
            case CLOUDY:
                weather_text = "阴";
                break;
            case LIGHT_HAZE:
                weather_text = "轻度雾霾";
                break;
            case MODERATE_HAZE:
                weather_text = "中度雾霾";
                break;
            case HEAVY_HAZE:
                weather_text = "重度雾霾";
                break;
            case LIGHT_RAIN:
                weather_text = "小雨";
                break;
            case MODERATE_RAIN:
                weather_text = "中雨";
                break;
            case HEAVY_RAIN:
                weather_text = "大雨";
                break;
            case STORM_RAIN:
                weather_text = "暴雨";
                break;
            case FOG:
                weather_text = "雾";
                break;
            case LIGHT_SNOW:
                weather_text = "小雪";
                break;
            case MODERATE_SNOW:
                weather_text = "中雪";
                break;
            case HEAVY_SNOW:
                weather_text = "大雪";
                break;
            case STORM_SNOW:
                weather_text = "暴雪";
                break;
            case DUST:
                weather_text = "浮尘";
                break;
            case SAND:
                weather_text = "沙尘";
                break;
            case WIND:
                weather_text = "大风";
                break;
            default:
                break;
        }
        return weather_text;
    }

    /**
     * Does no lookup or check: for CLOUDY it returns the base URL followed by CLOUDY.png. An
     * unknown code still yields a URL, and a null code gives one ending in null.png.
     */
    public static  String getIconUrl(String weatherCode){
        String iconUrl=iconBaseUrl+weatherCode+".png";
        return iconUrl;
    }


    /**
     * 天气现象代码
     */
    @StringDef({CLEAR_DAY,CLEAR_NIGHT,PARTLY_CLOUDY_DAY,PARTLY_CLOUDY_NIGHT,CLOUDY,LIGHT_HAZE,MODERATE_HAZE,HEAVY_HAZE,HEAVY_RAIN,STORM_RAIN,FOG,HEAVY_SNOW,STORM_SNOW,DUST,SAND,WIND})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CloudRateDefault {
    }
}
