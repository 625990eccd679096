/*
 * call() sends one request and drops the server's reply data, so the String result is always null
 * and only success or failure matters. On success the listener is told, so it must be set before
 * the task finishes.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseAsyncTask;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * Sets a new password for the mobile with the checked reset code; a refusal arrives as an
 * exception and is toasted by the base task.
 */
public class ResetPwdTask extends BaseAsyncTask<String> {
    @Inject ServerStub mStub;
    private final String password;
    private final String mobile;
    private final String checkCode;
    private ResetPwdListener listener;

    public ResetPwdTask(Activity activity, String password, String mobile, String checkCode) {
        super(activity);
        this.password = password;
        this.mobile = mobile;
        this.checkCode = checkCode;
    }

    public void setListener(ResetPwdListener listener) {
        this.listener = listener;
    }

    @Override
    public String call() throws OperationFailedException, JSONException {
        mStub.resetPassword(mobile, checkCode, password);
        // There is nothing to pass on; onSuccess receives this null.
        return null;
    }

    @Override
    protected void onSuccess(String result) throws PackageManager.NameNotFoundException {
        super.onSuccess(result);
        // Reached only when resetPassword returned without throwing.
        listener.onResetPwdSuccess();
    }
}
