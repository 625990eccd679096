/*
 * Loops until interrupted; each pass sleeps, blocks while the fragment is paused, then posts one
 * message.
 */
package com.talvetor.palmHospital.home;

/**
 * Asks BannerHandler for the next banner every few seconds. While the fragment is stopped it
 * waits on HomeFragment.class, which HomeFragment.onResume notifies.
 */
class BannerScrollThread extends Thread {
    final HomeFragment homeFragment;

    BannerScrollThread(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void run() {
        try {
            while (true) {
                Thread.sleep(3000);
                // resumed is checked in a loop under the same lock used for the notify, so a
                // spurious wakeup sends the thread back to waiting.
                synchronized (HomeFragment.class) {
                    while (!homeFragment.resumed) {
                        HomeFragment.class.wait();
                    }
                }
                // An interrupt during either the sleep or the wait ends run through the catch.
                homeFragment.autoScrollHandler.sendEmptyMessage(0);
            }
        } catch (InterruptedException e) {
            // interrupted: stop scrolling
        }
    }
}
