/*
 * A plain TextView subclass inflated from layout XML; it adds no behaviour.
 */
package app.clean.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Shown in place of a list that has nothing in it. */
public class EmptyView extends TextView {
    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
