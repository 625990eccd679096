/*
 * Sends one request and returns the mobile it was given, so the callback learns which number was
 * texted without keeping its own copy.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * Asks the server to text a code to the mobile; smsType 1 is sign-up, 2 is reset. The callback
 * receives the mobile.
 */
public class SendVerifyCodeTask extends BaseAsyncTask<String> {
    @Inject ServerStub mStub;
    private final String mobile;
    private final int smsType;

    public SendVerifyCodeTask(Activity activity, String mobile, int smsType,
            TaskCallback<String> callback) {
        super(activity);
        this.mobile = mobile;
        this.smsType = smsType;
        // Set in the constructor, so the callback is in place before the task can run.
        setCallback(callback);
    }

    @Override
    public String call() throws OperationFailedException, JSONException {
        // smsType goes as its decimal string, so 2 is sent as type=2.
        mStub.sendVerifyCode(mobile, smsType);
        return mobile;
    }
}
