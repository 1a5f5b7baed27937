/*
 * Serves a list of fragments, with optional titles, to a ViewPager by position; setData swaps both
 * lists and tells the pager to refresh.
 */
package com.hopenebula.obf;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** The main screen's pages, one fragment per tab. */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm) {
        // Only the page on screen reaches resumed and the others stop at started, so a fragment's
        // onResume runs when its tab becomes current.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setData(List<String> titles, List<Fragment> fragments) {
        // The lists are kept as given, not copied, so later changes the caller makes to them reach
        // the adapter.
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles may be fewer than the fragments. With three fragments and two titles, the
        // third page gets null.
        return position < titles.size() ? titles.get(position) : null;
    }
}
