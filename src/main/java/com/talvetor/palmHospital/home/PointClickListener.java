/*
 * Each dot's tag must hold a boxed Integer page index, or the cast in onClick throws. For example,
 * a dot tagged 2 jumps the pager to the third banner.
 */
package com.talvetor.palmHospital.home;

import android.view.View;

/**
 * A tapped dot shows the banner whose index is in its tag.
 */
class PointClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    PointClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        homeFragment.bannerPager.setCurrentItem((Integer) v.getTag());
    }
}
