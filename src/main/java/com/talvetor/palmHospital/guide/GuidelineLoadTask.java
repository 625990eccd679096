/*
 * mStub is a field injection rather than a constructor argument, so call relies on injection
 * having already filled it.
 */
package com.talvetor.palmHospital.guide;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.exception.OperationFailedException;
import com.talvetor.server.stub.HospitalServerStub;

import org.json.JSONException;

/**
 * Fetches the address of the guideline page; the callback is registered before the task runs.
 */
public class GuidelineLoadTask extends BaseAsyncTask<String> {

    @Inject
    HospitalServerStub mStub;

    public GuidelineLoadTask(Activity activity, TaskCallback<String> callback) {
        super(activity);
        setCallback(callback);
    }

    /**
     * Returns getGuideline's string unchanged; an OperationFailedException or JSONException thrown
     * by the stub leaves call as it is.
     */
    @Override
    public String call() throws OperationFailedException, JSONException {
        return mStub.getGuideline();
    }
}
