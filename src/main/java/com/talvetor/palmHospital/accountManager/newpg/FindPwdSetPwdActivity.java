/*
 * Final step of the password reset flow: the shared password form collects and validates the new
 * password, then a ResetPwdTask sends it with the mobile and check code from the launch intent. On
 * success it finishes with RESULT_OK, which in turn closes FindPwdCheckCodeActivity and
 * FindPwdActivity.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talvetor.common.baseclass.BaseAsyncTask;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.common.util.TitleBarBuilder;
import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.palmHospital.task.ResetPwdListener;
import com.talvetor.palmHospital.task.ResetPwdTask;

public class FindPwdSetPwdActivity extends PasswordSetBaseActivity
        implements ResetPwdListener {
    public static Intent createIntent(Activity activity,
            String mobile, String checkCode) {
        return new IntentBuilder(activity,
                FindPwdSetPwdActivity.class)
            .putCheckCode(checkCode)
            .putMobile(mobile)
            .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar();
        // confirmButton is only assigned inside super.onCreate, so this relabel has to come after
        // that call or it would dereference null.
        confirmButton.setText(getString(R.string.finish_reset_pwd));
    }

    private void setupActionBar() {
        TitleBarBuilder.setup(this, b(),
                R.string.find_pwd_by_phone);
    }

    @Override
    protected BaseAsyncTask<?> createSubmitTask() {
        ResetPwdTask task = new ResetPwdTask(this,
                password, mobile, checkCode);
        // Registers this activity so the task can call onResetPwdSuccess when the reset succeeds.
        task.setListener(this);
        return task;
    }

    @Override
    public void onResetPwdSuccess() {
        setResult(RESULT_OK);
        finish();
    }
}
