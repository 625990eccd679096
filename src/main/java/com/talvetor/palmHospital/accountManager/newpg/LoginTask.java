/*
 * Background login for LoginActivity: it logs in with the entered account and password, then
 * fetches personal info through the activity's ServerStub. On success it stores that info in the
 * application, starts XMPPService and closes LoginActivity with RESULT_OK.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.talvetor.common.baseclass.BaseAsyncTask;
import com.talvetor.palm.wuhantongji.xmpp.XMPPService;
import com.talvetor.palm.xianhonghuihospital.application.PalmHospitalApplication;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class LoginTask extends BaseAsyncTask<PersonalInfo> {

    /**
     * Source of the ServerStub and the activity that is closed after a successful login.
     */
    final LoginActivity loginActivity;
    private String account;

    private String password;
    private Activity activity;

    @Override
    public PersonalInfo call() throws OperationFailedException, JSONException {
        return fetchPersonalInfo();
    }

    @Override
    protected void onSuccess(PersonalInfo personalInfo) throws PackageManager.NameNotFoundException {
        onLoginSuccess(personalInfo);
    }

    protected LoginTask(LoginActivity loginActivity,Activity activity, String account,
            String password) {
        super(activity);

        this.loginActivity = loginActivity;

        this.account = account;
        this.password = password;
        this.activity = activity;
    }

    public PersonalInfo fetchPersonalInfo() throws OperationFailedException, JSONException {
        // login runs first; if it throws, getPersonalInfo is not called and there is no result.
        loginActivity.mStub.login(account, password);
        return loginActivity.mStub.getPersonalInfo();
    }

    protected void onLoginSuccess(PersonalInfo result) throws PackageManager.NameNotFoundException {
        // Base success handling runs before the info is stored and the screen is closed.
        super.onSuccess(result);

        ((PalmHospitalApplication) loginActivity
                .getApplication()).setPersonalInfo(result);

        loginActivity.startService(new Intent(loginActivity, XMPPService.class));

        // Tells LoginActivity's caller that the login succeeded.
        loginActivity.setResult(Activity.RESULT_OK);
        loginActivity.finish();
    }

    @Override
    protected void onException(Exception ex) {
        super.onException(ex);
    }

}
