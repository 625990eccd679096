/*
 * Code-entry step of registration: the entered code is verified with type 1 through
 * VerifyCodeTask, and RegisterCheckCallback then moves on to the password screen.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.app.Activity;
import android.content.Intent;

import com.talvetor.common.baseclass.BaseCheckCodeActivity;

import roboguice.inject.InjectExtra;

public class RegisterCheckCodeActivity extends BaseCheckCodeActivity {
    @InjectExtra("com.talvetor.palm.generalhospital.extra.MOBILE") protected String mobile;

    public static Intent createIntent(Activity activity,String mobile) {
        Intent intent = new Intent(activity, RegisterCheckCodeActivity.class);
        intent.putExtra("com.talvetor.palm.generalhospital.extra.MOBILE", mobile);
        return intent;
    }


    @Override
    public int getCodeType() {
        return 1;
    }

    @Override
    public void onCodeEntered(String telephone, int smsType, String code) {
        // Verifies the telephone argument rather than the mobile field, and uses type 1 whatever
        // smsType holds.
        new VerifyCodeTask(this, telephone,
                code, 1,
                new RegisterCheckCallback(this)).execute();
    }
}
