/*
 * Background check of an SMS code for a given mobile and type, reporting to the callback given at
 * construction.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class VerifyCodeTask extends BaseAsyncTask<Boolean> {    
    
    @Inject ServerStub mStub;
    private String mobile;
    private String code;
    private int smsType;

    @Override
    public Boolean call() throws OperationFailedException, JSONException {
        return submitCode();
    }
    
    public VerifyCodeTask(Activity activity, String mobile,
            String code, int smsType, TaskCallback<Boolean> callback) {
        super(activity);

        this.mobile = mobile;
        this.code = code;
        this.smsType = smsType;

        // The callback is set here, so the task is ready to execute as soon as it is built.
        this.setCallback(callback);
    }

    /**
     * Returns true whenever checkVerifyCode returns without throwing; a rejected code can only
     * surface as an exception, never as false.
     */
    public Boolean submitCode() throws OperationFailedException, JSONException {
        mStub.checkVerifyCode(mobile, code, smsType);
        return true;
    }
}
