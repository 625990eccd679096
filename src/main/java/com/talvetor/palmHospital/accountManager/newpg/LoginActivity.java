/*
 * Login screen: it checks that the account and password are non-empty after trimming, then runs
 * LoginTask, which closes the screen on success. It opens the password reset flow for a result
 * under request code 100. When that flow returns RESULT_OK, the mobile it hands back goes into the
 * account field.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.common.util.TitleBarBuilder;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.server.api.ServerStub;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText accountInput;
    private EditText pwdInput; // 密码

    private TextView findPwdLink;
    private Button loginButton;

    /**
     * Not read in this class; LoginTask uses it to log in and fetch personal info.
     */
    @Inject
    ServerStub mStub;
    @Inject
    private Application       mApplication;

    public static Intent createIntent(Activity activity) {
        return new IntentBuilder(activity, LoginActivity.class)
            .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        setupActionBar();

        findPwdLink.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    private void initViews() {
        this.setContentView(R.layout.login_activity);
        accountInput = (EditText) findViewById(R.id.login_account_input);
        pwdInput = (EditText) findViewById(R.id.login_pwd_input);
        findPwdLink = (TextView) findViewById(R.id.login_mobile_find_pwd);
        loginButton = (Button) findViewById(R.id.login_login_btn);
    }

    private void setupActionBar() {
        TitleBarBuilder.setup(this, b(),
                this.getResources().getDrawable(
                        R.drawable.ic_back), getString(R.string.login),
                        getString(R.string.register), null);
    }

    @Override
    public boolean a(com.actionbarsherlock.b.f menu) {
        return super.a(menu);
    }

    @Override
    public boolean a(com.actionbarsherlock.b.h item) {
        switch (item.b()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.login_login_btn) {
            // Both values are trimmed, so an entry of only spaces counts as empty and leading or
            // trailing spaces are not passed to LoginTask.
            String account = accountInput.getText().toString().trim();
            String password = pwdInput.getText().toString().trim();
            // The account is checked first; with both fields empty, only the account message is
            // shown.
            if(account.length() <= 0) {
                ToastUtils.show(this, getString(R.string.user_name_not_null));
            } else {
                if(password.length() <= 0) {
                    ToastUtils.show(this, getString(R.string.password_not_null));
                }else{
                    // This activity is passed both as the owner whose stub, application and finish
                    // LoginTask uses, and as the task's Activity.
                    new LoginTask(this, this,
                            account, password).execute();
                }
            }

        } else if(id == R.id.login_mobile_find_pwd) {
            Log.e(getClass().getSimpleName(), "find pwd!");
            // Started for a result so the reset mobile can come back through onActivityResult
            // under the same request code 100.
            this.startActivityForResult(FindPwdActivity.createIntent(this),
                    100);

        } else if (id == R.id.actionbar_next_step) {
            // Registration is started without a result, so onActivityResult never sees it.
            startActivity(RegisterActivity.createIntent(this));

        } else if (id == R.id.actionbar_home_btn) {
            this.finish();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    // Set by FindPwdActivity on its own intent before it returns that intent as
                    // the result.
                    String mobile = data.getStringExtra("mobile");
                    accountInput.setText(mobile);
                    // Moves the cursor to the end of the filled number; after an 11-digit mobile,
                    // for example, it sits at position 11.
                    accountInput.setSelection(mobile.length());
                }
                break;

            default:
                break;
        }
    }
}
