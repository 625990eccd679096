/*
 * Shared password form for the register and reset flows: it inflates the form and reads the
 * trimmed password on every click. Once the password and agreement checks pass, it runs whatever
 * task the subclass builds in createSubmitTask. The mobile and check code are injected from intent
 * extras, so subclasses can build their tasks straight from these fields.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.baseclass.BaseAsyncTask;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.common.util.ValidateUtils;
import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.server.api.ServerStub;

import roboguice.inject.InjectExtra;

public abstract class PasswordSetBaseActivity extends BaseActivity
        implements View.OnClickListener{
    protected EditText passwordInput;
    protected CheckBox agreeCheckBox;
    protected TextView agreementText;
    protected Button confirmButton;

    @InjectExtra("com.talvetor.palm.generalhospital.extra.MOBILE") protected String mobile;
    @InjectExtra("com.talvetor.palm.generalhospital.extra.CHECK_CODE") protected String checkCode;

    @Inject protected ServerStub mStub;

    /**
     * Starts empty and is refreshed at the top of onClick, so createSubmitTask always sees the
     * value trimmed at the moment confirm was pressed.
     */
    protected String password = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupViews();

        // Views are assigned in setupViews, so listeners are bound after it; subclasses that touch
        // these views must also wait until super.onCreate returns.
        confirmButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
    }

    private void setupViews() {
        setContentView(R.layout.activity_sign_up_confirm_pwd);
        passwordInput = (EditText) findViewById(R.id.sign_up_confirm_pwd);
        agreeCheckBox = (CheckBox) findViewById(R.id.sign_up_confirm_pwd_activity_agree_checkbox);
        agreementText = (TextView) findViewById(R.id.sign_up_confirm_pwd_activity_agreement);
        confirmButton = (Button) findViewById(R.id.sign_up_confirm_pwd_activity_confirm_btn);
    }

    @Override
    public void onClick(View v) {
        // Read on every click, including back and agreement clicks, before the switch.
        password = passwordInput.getText().toString().trim();
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
            case R.id.sign_up_confirm_pwd_activity_agreement:
                openAgreement();
                break;

            case R.id.sign_up_confirm_pwd_activity_confirm_btn:
                // An invalid password, or an unticked agreement, shows a hint and no task is created.
                if (!ValidateUtils.isValidPassword(password)) {
                    // The password is checked before the agreement, so an invalid password with an
                    // unticked box shows only this hint.
                    ToastUtils.show(this, R.string.password_regex_hint);
                } else if (!agreeCheckBox.isChecked()) {
                    ToastUtils.show(this, R.string.agreement_not_agreed);
                } else {
                    createSubmitTask().execute();
                }
                break;

            default:
                break;
        }
    }

    private void openAgreement() {
        // Opens a fixed agreement page in whatever app handles ACTION_VIEW for it.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("http://home.palmclinic.example/agreement"));
        startActivity(i);
    }

    /**
     * Called only after both checks pass; the returned task is executed at once.
     */
    protected abstract BaseAsyncTask<?> createSubmitTask();
}
