/*
 * Final step of registration: the shared password form validates the password, then a
 * RegisterPwdTask submits it with the mobile and check code from the launch intent. On success it
 * opens the real-name screen and finishes, so no earlier registration screen remains open.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talvetor.common.baseclass.BaseAsyncTask;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.common.util.TitleBarBuilder;
import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.palmHospital.realname.Register2RealName;
import com.talvetor.palmHospital.task.RegisterPwdListener;
import com.talvetor.palmHospital.task.RegisterPwdTask;

public class RegisterPwdSetActivity extends PasswordSetBaseActivity
        implements RegisterPwdListener {

    public static Intent createIntent(Activity activity,
            String mobile, String checkCode) {
        return new IntentBuilder(activity,
                RegisterPwdSetActivity.class)
            .putCheckCode(checkCode)
            .putMobile(mobile)
            .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar();
    }

    private void setupActionBar() {
        TitleBarBuilder.setup(this, b(),
                R.string.register);
    }

    @Override
    protected BaseAsyncTask<?> createSubmitTask() {
        // password holds the value trimmed by the base onClick just before this call.
        RegisterPwdTask task = new RegisterPwdTask(this,
                password, mobile, checkCode);
        // Lets the task call onRegisterPwdSuccess when the registration succeeds.
        task.setListener(this);
        return task;
    }

    @Override
    public void onRegisterPwdSuccess() {

        startActivity(Register2RealName.createIntent(this));
        finish();
    }
}
