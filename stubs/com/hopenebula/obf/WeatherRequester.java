// Stand-in for the weather server's client: the server can't be had, so every request is answered
// with no data, and the weather dialog is never opened.
package com.hopenebula.obf;

import android.content.Context;

public class WeatherRequester {
    private static final WeatherRequester INSTANCE = new WeatherRequester();

    public static WeatherRequester getInstance() {
        return INSTANCE;
    }

    public void request(Context context, String type, ResponseCallback<WeatherInfo> callback) {
        callback.onResponse(-1, "no weather server", null);
    }
}
