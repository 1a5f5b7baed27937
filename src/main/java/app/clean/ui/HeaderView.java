/*
 * Subclasses the widget package's HeaderView with only the XML constructor; everything else is
 * inherited.
 */
package app.clean.ui;

import android.content.Context;
import android.util.AttributeSet;

/** The pages' title bar: the widget package's HeaderView, as this package's layouts name it. */
public class HeaderView extends com.belnodex.king.clean.widget.HeaderView {
    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
