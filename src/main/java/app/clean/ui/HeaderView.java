package app.clean.ui;

import android.content.Context;
import android.util.AttributeSet;

/** This package's pages name the one title bar so. */
public class HeaderView extends com.belnodex.king.clean.widget.HeaderView {
    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
