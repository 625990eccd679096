/*
 * Only the one-argument a does any work; the other two overrides are empty.
 */
package com.talvetor.palmHospital.home;

import android.support.v4.view.bg;

/**
 * Marks the current banner's dot: disabled is current, as in HomeFragment.initBanner.
 */
class BannerPageChangeListener implements bg {
    final HomeFragment homeFragment;

    BannerPageChangeListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void a(int position) {
        // Every dot is visited, so with 4 dots and position 2 the dots come out enabled, enabled,
        // disabled, enabled.
        for (int i = 0; i < homeFragment.pointContainer.getChildCount(); i++) {
            homeFragment.pointContainer.getChildAt(i).setEnabled(i != position);
        }
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {
    }

    @Override
    public void b(int state) {
    }
}
