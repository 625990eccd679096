/*
 * Returns the fragment at each position from the list it was given, so the list's order is the
 * page order and its size is the page count. The caller creates every page up front; this adapter
 * never builds fragments itself.
 */
package com.talvetor.palmHospital.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments: the home button pages, and the guide's pages.
 */
class HomeButtonPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    HomeButtonPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
