/*
 * Runs the first loading step of the welcome screen. After a 350 ms pause it loads the
 * sub-hospital list from its own injected stub. A non-empty list is stored on the application with
 * the has-sub-hospital flag set. It then opens GuideActivity on the first launch or HomeActivity
 * otherwise, without the custom animation, and finishes the welcome screen. A null or empty list
 * hands the flow to WelcomeHospitalDetailTask, and a failure goes to WelcomeActivity.onLoadError.
 */
package com.talvetor.palmHospital.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.palm.xianhonghuihospital.application.PalmHospitalApplication;
import com.talvetor.server.stub.HospitalServerStub;
import com.talvetor.server.entity.SubHospitalEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.util.ArrayList;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

public class WelcomeSubHospitalTask extends RoboAsyncTask<ArrayList<SubHospitalEntity>> {
    final WelcomeActivity welcomeActivity;
    @Inject
    private HospitalServerStub mStub;

    protected WelcomeSubHospitalTask(WelcomeActivity welcomeActivity, Activity context) {
        super(context);
        this.welcomeActivity = welcomeActivity;
    }

    @Override
    public ArrayList<SubHospitalEntity> call() throws OperationFailedException, InterruptedException, JSONException {
        return loadSubHospitals();

    }

    @Override
    protected void onSuccess(ArrayList<SubHospitalEntity> subHospitals) throws PackageManager.NameNotFoundException {
        onSubHospitalsLoaded(subHospitals);
    }

    public ArrayList<SubHospitalEntity> loadSubHospitals() throws OperationFailedException,
            InterruptedException, JSONException {
        Thread.sleep(350);
        // The cast assumes getSubHospitals returns an ArrayList; any other List type throws
        // ClassCastException inside call, which reaches onException.
        return (ArrayList<SubHospitalEntity>) mStub.getSubHospitals();
    }

    protected void onSubHospitalsLoaded(ArrayList<SubHospitalEntity> subHospitals) throws PackageManager.NameNotFoundException {

        // A null list and an empty list are treated alike and fall through to the single-hospital
        // detail path.
        if (subHospitals != null && subHospitals.size() > 0) {
            ((PalmHospitalApplication) welcomeActivity.mApplication).setHasSubHospital(true);

            ((PalmHospitalApplication) welcomeActivity.mApplication).setSubHospitals(subHospitals);

            SharedPreferences sp = welcomeActivity.getSharedPreferences("setting_infos", Context.MODE_PRIVATE);
            // This is the same first-launch flag WelcomeHospitalDetailTask reads, defaulting to
            // true when absent and cleared once here.
            boolean firstOpen = sp.getBoolean("is_first_open", true);
            if(firstOpen)
            {
                sp.edit().putBoolean("is_first_open", false).commit();
                welcomeActivity.startActivity(new Intent(welcomeActivity, GuideActivity.class));
            } else {
                welcomeActivity.startActivity(new Intent(welcomeActivity, HomeActivity.class));
            }
            welcomeActivity.finish();
        } else {
            // WelcomeActivity is passed as both the owner and the task context. Navigation and
            // finish are left to that task, so this branch leaves the screen open until it
            // completes.
            new WelcomeHospitalDetailTask(welcomeActivity, welcomeActivity).execute();
        }
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        // A failure here skips both the navigation and the detail step.
        welcomeActivity.onLoadError(e);
    }
}
