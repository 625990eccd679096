/*
 * Code-entry step of the password reset flow: the entered code is verified with type 2 through
 * VerifyCodeTask, whose callback opens the new-password screen. A RESULT_OK from that screen under
 * request 100 closes this screen with RESULT_OK, which passes success back to FindPwdActivity.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.app.Activity;
import android.content.Intent;

import com.talvetor.common.baseclass.BaseCheckCodeActivity;

import roboguice.inject.InjectExtra;

public class FindPwdCheckCodeActivity extends BaseCheckCodeActivity {
    /**
     * Read from the extra that createIntent sets; FindPwdCheckCallback forwards it to the password
     * step.
     */
    @InjectExtra("com.talvetor.palm.generalhospital.extra.MOBILE") protected String mobile;

    public static Intent createIntent(Activity activity, String mobile) {
        Intent intent = new Intent(activity, FindPwdCheckCodeActivity.class);
        intent.putExtra("com.talvetor.palm.generalhospital.extra.MOBILE", mobile);
        return intent;
    }

    @Override
    public int getCodeType() {
        return 2;
    }

    @Override
    public void onCodeEntered(String telephone, int smsType, String code) {
        // Verifies the telephone argument rather than the mobile field, and fixes the type at 2
        // whatever smsType holds.
        new VerifyCodeTask(this, telephone,
                code, 2,
                new FindPwdCheckCallback(this)).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;

            default:
                break;
        }
    }
}
