/*
 * Reloads hospital details in the background after a sub-hospital switch. call runs off the UI
 * thread, waits 350 ms, and then asks HomeActivity's mStub. On success the details are stored on
 * PalmHospitalApplication. finishHospitalRefresh runs on success and on failure, so the
 * startHospitalRefresh made before execute is always paired with a finish.
 */
package com.talvetor.palmHospital.home;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.palm.xianhonghuihospital.application.PalmHospitalApplication;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class HomeHospitalDetailTask extends RoboAsyncTask<HospitalDetailEntity> {
    final HomeActivity homeActivity;

    protected HomeHospitalDetailTask(HomeActivity homeActivity, Activity context) {
        super(context);
        this.homeActivity = homeActivity;
    }

    public HospitalDetailEntity call() throws OperationFailedException, InterruptedException, JSONException {
        return loadHospitalDetail();
    }

    protected void onSuccess(HospitalDetailEntity hospitalDetailEntity) throws PackageManager.NameNotFoundException {
        onHospitalDetailLoaded(hospitalDetailEntity);
    }

    public HospitalDetailEntity loadHospitalDetail() throws OperationFailedException, InterruptedException, JSONException {
        // Every load is delayed by this pause. An interrupt during it ends call with
        // InterruptedException, which lands in onException.
        Thread.sleep(350);
        return homeActivity.mStub.getHospitalDetail();
    }

    protected void onHospitalDetailLoaded(HospitalDetailEntity hospitalDetailEntity) throws PackageManager.NameNotFoundException {

        ((PalmHospitalApplication) homeActivity.mApplication).setHospitalDetail(hospitalDetailEntity);

        homeActivity.finishHospitalRefresh();
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        // Finishing here as well keeps the refresh from staying open when the load fails.
        homeActivity.finishHospitalRefresh();
    }
}
