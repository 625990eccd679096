/*
 * Phone-entry step of the password reset flow, built on PhoneInputActivity. It asks for codes with
 * SMS type 2 and, once a code is sent, opens the code check screen under request code 100. When
 * that screen comes back with RESULT_OK, this one finishes with RESULT_OK too.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.talvetor.common.util.TitleBarBuilder;
import com.talvetor.palm.xianhonghuihospital.R;

public class FindPwdActivity extends PhoneInputActivity {
    /**
     * Opens the reset screen; its result is its own launch intent, carrying the entered mobile
     * under "mobile".
     */
    public static Intent createIntent(Activity activity) {
        return new Intent(activity, FindPwdActivity.class);
    }

    @Override
    protected void setupActionBar() {
        // The base onCreate calls this hook, so hiding the hint row here takes effect before the
        // screen is first shown.
        hintLayout.setVisibility(View.GONE);

        Drawable backIcon = this.getResources().getDrawable(R.drawable.ic_back);
        String title = getString(R.string.actionbar_reset_pwd);
        TitleBarBuilder.setup(this, b(), backIcon, title, "", null);
    }

    @Override
    protected int getSmsType() {
        return 2;
    }

    @Override
    protected void onCodeSent(String mobile) {
        // Putting the number on the launch intent now means the intent returned in
        // onActivityResult already carries it; a second send replaces the earlier value.
        getIntent().putExtra("mobile", mobile);

        startActivityForResult(FindPwdCheckCodeActivity.createIntent(this, mobile), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
                break;

            default:
                break;
        }
    }
}
