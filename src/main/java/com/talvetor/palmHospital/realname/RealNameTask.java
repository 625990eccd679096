/*
 * Stores the trimmed name and ID number it is given, along with the activity it reports back to.
 * call makes two server requests in order, and onSuccess passes the result on to the application
 * and then to the activity.
 */
package com.talvetor.palmHospital.realname;

import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseAsyncTask;
import com.talvetor.palm.xianhonghuihospital.application.PalmHospitalApplication;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * Sends the real name and refetches the profile, so the stored real-name state is the server's.
 */
class RealNameTask extends BaseAsyncTask<PersonalInfo> {
    @Inject ServerStub mStub;
    private final Register2RealName activity;
    private final String name;
    private final String idNumber;

    RealNameTask(Register2RealName activity, String name, String idNumber) {
        super(activity);
        this.activity = activity;
        this.name = name;
        this.idNumber = idNumber;
    }

    @Override
    public PersonalInfo call() throws OperationFailedException, JSONException {
        // If setRealName throws, getPersonalInfo is skipped and the exception leaves call, so no
        // profile is returned.
        mStub.setRealName(name, idNumber);
        return mStub.getPersonalInfo();
    }

    @Override
    protected void onSuccess(PersonalInfo info) throws PackageManager.NameNotFoundException {
        // The base behaviour runs first; the profile is stored before the activity is told, so
        // onRealNameSet already sees the new profile in the application.
        super.onSuccess(info);
        ((PalmHospitalApplication) activity.getApplication()).setPersonalInfo(info);
        activity.onRealNameSet();
    }
}
