/*
 * Change-password screen: it reads the current and new passwords, trims both, and runs
 * ModifyPwdTask once they pass its checks. The checks run in a fixed order and stop at the first
 * failure with one message: current empty, then new empty, then new not a valid password.
 * ModifyPwdTask closes this screen after a successful change.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.TitleBarBuilder;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.common.util.ValidateUtils;
import com.talvetor.palm.xianhonghuihospital.R;

public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener {
    private EditText originalPwdInput;
    private EditText newPwdInput;

    public static Intent createIntent(Context context) {
        return new Intent(context, ModifyPwdActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        setupActionBar();

        // The confirm button is not kept in a field, because only its click is needed.
        findViewById(R.id.modify_pwd_sure).setOnClickListener(this);
    }

    private void initViews() {
        this.setContentView(R.layout.activity_modify_pwd);
        originalPwdInput = (EditText) findViewById(R.id.modify_pwd_original_pwd);
        newPwdInput = (EditText) findViewById(R.id.modify_pwd_new_pwd);
    }

    private void setupActionBar() {
        TitleBarBuilder.setup(this, b(),
                getString(R.string.modify_password));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.actionbar_home_btn) {
            this.finish();

        }else if(id == R.id.modify_pwd_sure) {
            String originalPwd = originalPwdInput.getText().toString().trim();
            String newPwd = newPwdInput.getText().toString().trim();
            // Only the new password goes through isValidPassword; the current one only has to be
            // non-empty after trimming. So "  " counts as empty, and a filled current field with
            // an empty new one shows just the new-password message.
            if(originalPwd.length() <= 0) {
                ToastUtils.show(this, getString(R.string.old_password_not_null));
            }else if(newPwd.length() <= 0) {
                ToastUtils.show(this, getString(R.string.new_password_not_null));
            }else if (!ValidateUtils.isValidPassword(newPwd)) {
                ToastUtils.show(this, getString(R.string.password_regex_hint));
            }else {
                // This activity is both the screen the task closes and the Activity handed to the
                // base task.
                new ModifyPwdTask(this, this, originalPwd, newPwd).execute();
            }
        }
    }
}
