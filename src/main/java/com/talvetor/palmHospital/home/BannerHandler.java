/*
 * Ignores what the message holds; every message advances the pager by one page.
 */
package com.talvetor.palmHospital.home;

import android.os.Handler;
import android.os.Message;

/**
 * On the main thread: each message from BannerScrollThread moves the banner one page on, wrapping.
 */
class BannerHandler extends Handler {
    final HomeFragment homeFragment;

    BannerHandler(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // With 3 banners and page 2 showing, (2 + 1) % 3 gives 0, which wraps back to the first
        // banner.
        int next = (homeFragment.bannerPager.getCurrentItem() + 1) % homeFragment.bannerViews.size();
        homeFragment.bannerPager.setCurrentItem(next);
    }
}
