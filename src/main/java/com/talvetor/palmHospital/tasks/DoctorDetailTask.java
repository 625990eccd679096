/*
 * Fetches one doctor's profile with GuahaoTask's injected stub; the entity or the failure goes to
 * the caller's ResultCallback.
 */
package com.talvetor.palmHospital.tasks;

import android.app.Activity;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.entity.DoctorDetailEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class DoctorDetailTask extends GuahaoTask<DoctorDetailEntity> {
    private final String doctorId;

    public DoctorDetailTask(Activity activity, String doctorId, ResultCallback<DoctorDetailEntity> callback) {
        super(activity, callback);
        this.doctorId = doctorId;
    }

    @Override
    public DoctorDetailEntity call() throws OperationFailedException, JSONException {
        // Sends the same doctor request as getDoctorSummary; only this parse reads the full
        // profile.
        return stub.getDoctorDetail(doctorId);
    }
}
