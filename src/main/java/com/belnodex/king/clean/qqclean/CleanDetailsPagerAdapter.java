/*
 * Pager adapter that serves a caller-supplied list of fragments by position, reporting zero pages
 * while no list is set.
 */
package com.belnodex.king.clean.qqclean;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hopenebula.obf.CleanEntry;

import java.util.List;

public class CleanDetailsPagerAdapter extends FragmentPagerAdapter {

    public List<CleanEntry> details;
    public List<Fragment> fragments;

    public CleanDetailsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments != null ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    /**
     * Stores the caller's list itself, so later changes to that list change the pages served.
     */
    public void setFragmentList(List<Fragment> fragments) {
        this.fragments = fragments;
    }

}
