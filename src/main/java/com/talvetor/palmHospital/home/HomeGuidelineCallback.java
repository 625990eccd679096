/*
 * Receives the result of GuidelineLoadTask started by HomeButtonsFragment. On success it starts
 * JiuZhenZhiNanWebActivity through that fragment with the loaded string and the button title, and
 * a failure is dropped without feedback.
 */
package com.talvetor.palmHospital.home;


import com.talvetor.common.baseclass.JiuZhenZhiNanWebActivity;
import com.talvetor.common.baseclass.TaskCallback;

class HomeGuidelineCallback implements TaskCallback<String> {
    private final String title;
    final HomeButtonsFragment homeButtonsFragment;

    HomeGuidelineCallback(HomeButtonsFragment homeButtonsFragment, String title) {
        this.homeButtonsFragment = homeButtonsFragment;
        this.title = title;
    }

    @Override
    public void onSuccess(String result) {
        homeButtonsFragment.startActivity(JiuZhenZhiNanWebActivity.newIntent(homeButtonsFragment.getActivity(), result, title));
    }

    @Override
    public void onFailure(Exception e) {
    }
}
