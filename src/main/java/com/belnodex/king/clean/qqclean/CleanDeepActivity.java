/*
 * Reuses CleanDetailsActivity's pager and changes only what it reads: four category codes and four
 * titles, the deep scan's result maps, and FROM_DEEP as the page mode. The titles are the same for
 * both apps; only the codes and the result maps depend on fromType.
 */
package com.belnodex.king.clean.qqclean;

import android.util.SparseArray;

import com.belnodex.king.clean.R;
import com.belnodex.king.clean.wxclean.CleanWXFragment;
import com.hopenebula.obf.CleanData;

/** The deep-clean page: the app's own files (images, videos, voice, received files), a page each. */
public class CleanDeepActivity extends CleanDetailsActivity {
    @Override
    protected int[] typesOf(int fromType) {
        // The codes pair with titlesOf by index, so both arrays must keep four entries in the same
        // order.
        return fromType == CleanContentFragment.FROM_TYPE_QQ ? new int[]{17, 18, 19, 20} : new int[]{6, 7, 9, 11};
    }

    @Override
    protected int[] titlesOf(int fromType) {
        return new int[]{R.string.clean_deep_images, R.string.clean_deep_videos, R.string.clean_deep_voice, R.string.clean_deep_files};
    }

    @Override
    protected SparseArray<CleanData> resultsOf(int fromType) {
        return fromType == CleanContentFragment.FROM_TYPE_QQ ? CleanQQFragment.deepCleanCache : CleanWXFragment.deepScanResults;
    }

    @Override
    protected int scanMode() {
        return CleanContentFragment.FROM_DEEP;
    }
}
