/*
 * Background password change for ModifyPwdActivity: it sends the old and new passwords through
 * ServerStub, then on success shows a confirmation toast and closes the screen. The result carries
 * no data, because modifyPwd returns null once the call returns without throwing.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseAsyncTask;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class ModifyPwdTask extends BaseAsyncTask<String>{

    @Inject
    private ServerStub mStub;
    /**
     * The screen that is finished after a successful change, and the source of the success string.
     */
    final ModifyPwdActivity modifyActivity;

    private String oldPassword;

    private String newPassword;

    @Override
    public String call() throws OperationFailedException, JSONException {
        return modifyPwd();
    }

    @Override
    protected void onSuccess(String result) throws PackageManager.NameNotFoundException {
        onModifySuccess(result);
    }

    protected ModifyPwdTask(ModifyPwdActivity modifyActivity, Activity activity, String oldPassword, String newPassword) {
        super(activity);

        this.modifyActivity = modifyActivity;

        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    protected void onModifySuccess(String result) throws PackageManager.NameNotFoundException {
        // Base success handling runs before the toast and the finish.
        super.onSuccess(result);

        ToastUtils.show(getActivity(), modifyActivity.getString(R.string.modify_password_success));

        modifyActivity.finish();
    }

    public String modifyPwd() throws OperationFailedException, JSONException {

        mStub.modifyPassword(oldPassword, newPassword);
        return null;
    }
}
