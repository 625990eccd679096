/*
 * call() chains three requests in one background run: register, login and profile fetch. The first
 * one to fail throws and skips the rest. Login stores its session in the shared ServerConnection,
 * so the profile request goes out with it. onSuccess then hands the profile to the application,
 * starts XMPPService and tells the listener, which must be set before the task succeeds.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseAsyncTask;
import com.talvetor.palm.wuhantongji.xmpp.XMPPService;
import com.talvetor.palm.xianhonghuihospital.application.PalmHospitalApplication;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * Registers the checked mobile with its password, then signs the new account in as LoginTask does:
 * profile into the application and XMPPService started.
 */
public class RegisterPwdTask extends BaseAsyncTask<PersonalInfo> {
    @Inject ServerStub mStub;
    private final String password;
    private final String mobile;
    private final String checkCode;
    private RegisterPwdListener listener;

    public RegisterPwdTask(Activity activity, String password, String mobile, String checkCode) {
        super(activity);
        this.password = password;
        this.mobile = mobile;
        this.checkCode = checkCode;
    }

    public void setListener(RegisterPwdListener listener) {
        this.listener = listener;
    }

    @Override
    public PersonalInfo call() throws OperationFailedException, JSONException {
        // register does not log in, so the login follows in the same background call.
        mStub.register(mobile, checkCode, password);
        mStub.login(mobile, password);
        return mStub.getPersonalInfo();
    }

    @Override
    protected void onSuccess(PersonalInfo info) throws PackageManager.NameNotFoundException {
        super.onSuccess(info);
        Activity activity = getActivity();
        ((PalmHospitalApplication) activity.getApplication()).setPersonalInfo(info);
        activity.startService(new Intent(activity, XMPPService.class));
        // Runs last, after the profile and the service are in place.
        listener.onRegisterPwdSuccess();
    }
}
