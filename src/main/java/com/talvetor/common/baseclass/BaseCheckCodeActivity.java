/*
 * Base for code-check screens: the mobile arrives in an intent extra, and subclasses supply the
 * SMS type and what to do with the code. The title bar's back button and the submit and resend
 * buttons all route to one onClick, which tells them apart by view id.
 */
package com.talvetor.common.baseclass;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvetor.common.util.TitleBarBuilder;
import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.palmHospital.task.SendVerifyCodeTask;

/**
 * Code-entry screen of sign-up and reset: shows the mobile the SMS went to and hands the entered
 * code to onCodeEntered; resend asks for a code of the same type again.
 */
public abstract class BaseCheckCodeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The same key that IntentBuilder.putMobile writes, so the launching screen must build its
	 * intent with it.
	 */
	private static final String EXTRA_MOBILE = "com.talvetor.palm.generalhospital.extra.MOBILE";

	private EditText codeInput;

	/**
	 * The code last submitted; the check callbacks pass it on to the password step.
	 */
	public String checkCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.base_check_code_activity);
		codeInput = (EditText) findViewById(R.id.check_code_input);
		((TextView) findViewById(R.id.check_code_mobile)).setText(getMobile());
		findViewById(R.id.check_code_submit).setOnClickListener(this);
		findViewById(R.id.check_code_resend).setOnClickListener(this);

		// A null listener makes TitleBarBuilder route the back button to this activity's onClick.
		// The "" text hides the right-hand button.
		TitleBarBuilder.setup(this, b(), getResources().getDrawable(R.drawable.ic_back),
				getString(R.string.check_code_title), "", null);
	}

	private String getMobile() {
		return getIntent().getStringExtra(EXTRA_MOBILE);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// actionbar_home_btn is the title bar's back button, set up by TitleBarBuilder.
		if (id == R.id.actionbar_home_btn) {
			finish();
		} else if (id == R.id.check_code_submit) {
			// Stored before onCodeEntered runs, so its callbacks can read it. An empty entry is
			// still passed on.
			checkCode = codeInput.getText().toString().trim();
			onCodeEntered(getMobile(), getCodeType(), checkCode);
		} else if (id == R.id.check_code_resend) {
			// Each tap sends a fresh request with the same mobile and type.
			new SendVerifyCodeTask(this, getMobile(), getCodeType(), null).execute();
		}
	}

	/**
	 * SMS type the code was sent with: 1 sign-up, 2 reset.
	 */
	public abstract int getCodeType();

	public abstract void onCodeEntered(String mobile, int smsType, String code);
}
