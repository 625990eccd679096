/*
 * Receives the result of PersonalInfoTask started from the zixun home button. On success it starts
 * WebActivity through HomeButtonsFragment with the loaded string and the button title, and on
 * failure it does nothing.
 */
package com.talvetor.palmHospital.home;


import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.baseclass.WebActivity;

class HomeWebPageCallback implements TaskCallback<String> {
    private final String title;
    final HomeButtonsFragment homeButtonsFragment;

    HomeWebPageCallback(HomeButtonsFragment homeButtonsFragment, String title) {
        this.homeButtonsFragment = homeButtonsFragment;
        this.title = title;
    }

    @Override
    public void onSuccess(String result) {
        homeButtonsFragment.startActivity(WebActivity.newIntent(homeButtonsFragment.getActivity(), result, title));
    }

    @Override
    public void onFailure(Exception e) {
    }
}
