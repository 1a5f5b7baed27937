/*
 * Drives the network-optimization screen end to end under Robolectric: the check page covers the
 * result area at start, two seconds of main-looper time replace it with the result panel and its
 * texts, and the header's left button then finishes the activity.
 */
package com.belnodex.king.clean.ui.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belnodex.king.clean.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkOptimizationTest {
    @Test
    public void checkPageThenResultThenBackLeaves() {
        NetworkOptimizationActivity1 page = Robolectric.buildActivity(NetworkOptimizationActivity1.class).setup().get();
        // Runs what setup posted to the main looper, so the first page's view and text exist
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.flContent.getVisibility());
        // The check page is drawn over the result area until it is hidden.
        assertEquals(page.flContent, page.rlContainer.getChildAt(page.rlContainer.getChildCount() - 1));
        assertEquals("正在检测网络…", ((TextView) page.pages.get(0).getView()).getText().toString());

        // Moves the looper's fake clock two seconds ahead; the switch to the result must be due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, page.flContent.getVisibility());
        assertEquals(View.VISIBLE, page.flResult.getVisibility());
        assertEquals("网络优化", ((TextView) page.findViewById(R.id.result_title)).getText().toString());
        assertEquals("网络已优化", ((TextView) page.findViewById(R.id.result_description)).getText().toString());

        page.findViewById(R.id.header_left).performClick();
        assertTrue(page.isFinishing());
    }
}
