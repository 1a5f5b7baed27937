package com.belnodex.king.clean.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The spinning wheel shown while a size is being worked out. */
public class PWheel extends ProgressBar {
    public PWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
