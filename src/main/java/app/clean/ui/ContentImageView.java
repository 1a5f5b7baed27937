/*
 * An AppCompatImageView with no behaviour of its own, built from layout XML through the
 * two-argument constructor.
 */
package app.clean.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The picture being compressed, shown during a compression run. */
public class ContentImageView extends AppCompatImageView {
    public ContentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
