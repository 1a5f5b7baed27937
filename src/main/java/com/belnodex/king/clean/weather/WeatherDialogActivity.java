package com.belnodex.king.clean.weather;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The weather shown when the screen is first unlocked in a day (extra "extra_weather_json"). The
 * weather server can't be had and its stand-in answers no data, so BSReceiver never opens it.
 */
public class WeatherDialogActivity extends AppCompatActivity {
}
