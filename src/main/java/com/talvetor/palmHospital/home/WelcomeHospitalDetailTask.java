/*
 * Runs the welcome screen's hospital-detail step; WelcomeSubHospitalTask starts it when the
 * sub-hospital list is null or empty. It fetches details from WelcomeActivity's mStub, then
 * records on the application that there are no sub-hospitals and stores the details. It opens
 * GuideActivity on the first launch or HomeActivity otherwise, then finishes the welcome screen.
 * Any failure goes to WelcomeActivity.onLoadError instead.
 */
package com.talvetor.palmHospital.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.palm.xianhonghuihospital.application.PalmHospitalApplication;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class WelcomeHospitalDetailTask extends RoboAsyncTask<HospitalDetailEntity> {
    final WelcomeActivity welcomeActivity;

    protected WelcomeHospitalDetailTask(WelcomeActivity welcomeActivity, Activity context) {
        super(context);
        this.welcomeActivity = welcomeActivity;
    }

    public HospitalDetailEntity call() throws OperationFailedException, JSONException {
        return loadHospitalDetail();
    }

    protected void onSuccess(HospitalDetailEntity hospitalDetailEntity) throws PackageManager.NameNotFoundException {
        openNextPage(hospitalDetailEntity);
    }

    public HospitalDetailEntity loadHospitalDetail() throws OperationFailedException, JSONException {
        return welcomeActivity.mStub.getHospitalDetail();
    }

    protected void openNextPage(HospitalDetailEntity hospitalDetailEntity) throws PackageManager.NameNotFoundException {

        ((PalmHospitalApplication) welcomeActivity.mApplication).setHasSubHospital(false);

        ((PalmHospitalApplication) welcomeActivity.mApplication).setHospitalDetail(hospitalDetailEntity);

        SharedPreferences sp = welcomeActivity.getSharedPreferences("setting_infos", Context.MODE_PRIVATE);
        // A missing key reads as true, so a fresh install counts as a first launch.
        // WelcomeSubHospitalTask uses the same file and key, so whichever path runs clears the
        // flag.
        boolean firstOpen = sp.getBoolean("is_first_open", true);
        if (firstOpen) {
            // The flag is cleared before the guide opens, so the guide is shown once even if the
            // app is closed during it.
            sp.edit().putBoolean("is_first_open", false).commit();
            welcomeActivity.startActivity(new Intent(welcomeActivity, GuideActivity.class));
        } else {
            welcomeActivity.startActivity(new Intent(welcomeActivity, HomeActivity.class));
            // overridePendingTransition must follow startActivity directly to apply. Only the
            // HomeActivity path gets these animations.
            welcomeActivity.overridePendingTransition(R.anim.home_in_anim, R.anim.welcome_finish_anim);
        }
        // The welcome screen finishes in both branches, so Back does not return to it.
        welcomeActivity.finish();
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        // onLoadError runs instead of any navigation, so on failure the welcome screen stays open.
        welcomeActivity.onLoadError(e);
    }
}
