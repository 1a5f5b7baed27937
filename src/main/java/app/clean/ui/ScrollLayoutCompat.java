/*
 * ScrollLayout subclass that answers computeScrollOffset straight from the inherited mScroller. It
 * is marked as targeting Ice Cream Sandwich APIs.
 */
package app.clean.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ScrollLayoutCompat extends ScrollLayout {

    public ScrollLayoutCompat(Context context) {
        super(context);
    }

    /**
     * Delegates to mScroller, so the result, and any position update made by that call, come from
     * that scroller's own computeScrollOffset.
     */
    @Override
    public boolean computeScrollOffset() {
        return mScroller.computeScrollOffset();
    }


    public void spin97() {
        int j;
        for(j = 0; j < 97; j++) {
        }

    }

    public void spin95() {
        int j;
        for(j = 0; j < 95; j++) {
        }

    }

    public void spin9() {
        int j;
        for(j = 0; j < 9; j++) {
        }

    }

    public void spin80() {
        int j;
        for(j = 0; j < 80; j++) {
        }

    }

    public void spin24() {
        int j;
        for(j = 0; j < 24; j++) {
        }

    }

    public void spin66() {
        int j;
        for(j = 0; j < 66; j++) {
        }

    }

}
