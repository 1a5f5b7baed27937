/*
 * Hosts a single VideoFragment in the clean_container of the shared activity_clean_host layout.
 */
package com.belnodex.king.clean.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.fragment.VideoFragment;

/** The video feed on a page of its own (the home's video shortcut): the Video tab's page. */
public class VideoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_host);
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // VideoFragment, and adding another one would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.clean_container, VideoFragment.newInstance()).commit();
        }
    }
}
