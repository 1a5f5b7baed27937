/*
 * Opens CampaignActivity with a place id, without one, and after recreation. The checks are that
 * the campaign fragment is added every time, that one user id is generated and then reused from
 * SpUtil, that back finishes the page, and that recreation leaves exactly one fragment. A second
 * test checks that TestActivity inflates a FrameLayout as its content.
 */
package com.belnodex.king.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.FrameLayout;

import com.belnodex.king.clean.R;
import com.hopenebula.obf.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CampaignActivityTest {
    @Test
    public void campaignOpensOnItsPlaceForOneStoredUserAndWithoutAPlace() {
        CampaignActivity first = Robolectric.buildActivity(CampaignActivity.class,
                new Intent().putExtra(CampaignActivity.PLACE_ID_EXTRA, "3078")).setup().get();
        assertEquals("3078", first.placeId);
        assertTrue(first.fragment.isAdded());
        // The empty default makes a missing id fail the length check below.
        String userId = SpUtil.getString(first, "BX_USER_ID", "");
        // A 36-character id is stored on the first open.
        assertEquals(36, userId.length());

        CampaignActivity bare = Robolectric.buildActivity(CampaignActivity.class).setup().get();
        assertNull(bare.placeId);
        assertTrue(bare.fragment.isAdded());
        // A second open reuses the stored id instead of making a new one.
        assertEquals(userId, SpUtil.getString(bare, "BX_USER_ID", ""));
        bare.onBackPressed();
        assertTrue(bare.isFinishing());

        // recreated, the page shows one campaign, the one that has the callback
        CampaignActivity recreated = Robolectric.buildActivity(CampaignActivity.class).setup().recreate().get();
        assertEquals(1, recreated.getSupportFragmentManager().getFragments().size());
        assertTrue(recreated.fragment.isAdded());
    }

    @Test
    public void testPageOpensItsLayout() {
        TestActivity page = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Child 0 of android.R.id.content is the root of the inflated layout.
        assertTrue(((FrameLayout) page.findViewById(android.R.id.content)).getChildAt(0) instanceof FrameLayout);
    }
}
