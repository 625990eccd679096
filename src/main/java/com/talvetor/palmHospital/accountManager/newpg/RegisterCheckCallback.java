/*
 * After the code check succeeds, this opens the registration password screen with the check
 * activity's mobile and code, then finishes the check screen so it is not left in the back stack.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import com.talvetor.common.baseclass.TaskCallback;

class RegisterCheckCallback implements TaskCallback<Boolean> {
    final RegisterCheckCodeActivity activity;

    RegisterCheckCallback(RegisterCheckCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean result) {
        activity.startActivity(RegisterPwdSetActivity
                .createIntent(activity,
                activity.mobile, activity.checkCode));
        activity.finish();
    }

    @Override
    public void onError(Exception ex) {
    }
}
