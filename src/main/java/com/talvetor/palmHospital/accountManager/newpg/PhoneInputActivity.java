/*
 * Shared phone-number screen for registration and password reset: it validates the entered mobile
 * and sends a verification code with the subclass's SMS type. When the send succeeds,
 * SendCodeCallback calls onCodeSent with the number that was sent, and the subclass decides where
 * to go next. onCreate runs the initViews and setupActionBar hooks before it binds listeners.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.TitleBarBuilder;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.common.util.ValidateUtils;
import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.palmHospital.task.SendVerifyCodeTask;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.base_input_phone_activity)
public abstract class PhoneInputActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.phone) protected EditText phoneInput;
    @InjectView(R.id.send_verify_code) protected Button sendButton;
    @InjectView(R.id.ll_hint) protected View hintLayout;
    @InjectView(R.id.hint_text) protected TextView hintText;
    @InjectView(R.id.delete_btn) ImageView deleteButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These steps run after super.onCreate, where the layout from @ContentView is set and the
        // @InjectView fields are filled.
        initViews();
        setupActionBar();
        bindListeners();
    }

    /**
     * Empty hook, called from onCreate before setupActionBar.
     */
    protected void initViews() {
    }

    protected void setupActionBar() {
        Drawable backIcon = getResources().getDrawable(R.drawable.ic_back);
        String title = getString(R.string.actionbar_input_phone);
        TitleBarBuilder.setup(this, b(), backIcon,
                title, "", null);
    }

    private void bindListeners() {
        sendButton.setOnClickListener(this);
        // Delete-button and text-change handling live in separate classes that receive this
        // activity.
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;

            case R.id.send_verify_code:
                sendVerifyCode();
                break;
            default:
                break;
        }
    }

    /**
     * Called by SendCodeCallback after a successful send, with the number that was sent.
     */
    protected abstract void onCodeSent(String mobile);

    /**
     * Passed to SendVerifyCodeTask; FindPwdActivity returns 2 and RegisterActivity returns 1.
     */
    protected abstract int getSmsType();

    private void sendVerifyCode() {
        // Trimmed first, so "  " becomes empty and gets the empty-number message instead of the
        // format error.
        String mobile = phoneInput.getText().toString().trim();
        if (mobile.length() == 0) {
            ToastUtils.show(this,
                    R.string.baseclass_verifyphone_hite_phone_not_empty);
        } else if (!ValidateUtils.isValidMobile(mobile)) {
            ToastUtils.show(this,
                    R.string.baseclass_verifyphone_hite_phone_format_error);
        } else {
            // 发送短信验证码
            // The callback keeps this mobile, so later edits to the field don't change the number
            // passed to the next step.
            new SendVerifyCodeTask(this,
                    mobile, getSmsType(), new SendCodeCallback(
                            this, mobile)).execute();
        }
    }
}
