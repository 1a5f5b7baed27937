/*
 * A Button subclass with only the XML constructor; all behaviour comes from Button.
 */
package app.clean.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** The radial menu's memory-boost button. */
public class MemoryButton extends Button {
    public MemoryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
