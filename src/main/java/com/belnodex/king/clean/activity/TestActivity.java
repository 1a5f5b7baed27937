/*
 * Displays the activity_test layout and nothing more; it has no state, listeners or ad handling.
 */
package com.belnodex.king.clean.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belnodex.king.clean.R;

public class TestActivity extends Activity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
