package com.hopenebula.obf;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** The app's image loader: Glide. */
public class ImageLoader {
    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }
}
