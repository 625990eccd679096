/*
 * When the code check succeeds, this opens the new-password screen with the check activity's
 * mobile and code under request code 100, so that screen's result comes back to
 * FindPwdCheckCodeActivity.onActivityResult.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import com.talvetor.common.baseclass.TaskCallback;

class FindPwdCheckCallback implements TaskCallback<Boolean> {
    final FindPwdCheckCodeActivity activity;

    FindPwdCheckCallback(FindPwdCheckCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean result) {
        activity.startActivityForResult(FindPwdSetPwdActivity
                .createIntent(activity,
                activity.mobile,
                activity.checkCode), 100);
    }

    @Override
    public void onError(Exception ex) {
    }
}
