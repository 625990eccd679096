/*
 * Fetches the user's info string from ServerStub.getInfo in the background and hands it to the
 * callback passed to the constructor.
 */
package com.talvetor.palmHospital.userinfo;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class PersonalInfoTask extends BaseAsyncTask<String>{

    @Inject
    ServerStub mStub;

    public PersonalInfoTask(Activity activity, TaskCallback<String> callback) {
        super(activity);
        // Set at construction so the callback is in place before execute can be called.
        setCallback(callback);
    }

    @Override
    public String call() throws OperationFailedException, JSONException {
        return fetchInfo();
    }


    public String fetchInfo() throws OperationFailedException, JSONException {
        return  mStub.getInfo();

    }

}
