/*
 * Phone-entry step of registration: it requests codes with SMS type 1. Once a code is sent, it
 * opens RegisterCheckCodeActivity and closes itself, so going back from the code screen does not
 * return here.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.talvetor.common.util.TitleBarBuilder;
import com.talvetor.palm.xianhonghuihospital.R;

public class RegisterActivity extends PhoneInputActivity {
    public static Intent createIntent(Activity activity) {
        return new Intent(activity, RegisterActivity.class);
    }

    @Override
    protected void setupActionBar() {
        Drawable backIcon = this.getResources().getDrawable(R.drawable.ic_back);
        String title = getString(R.string.register);
        TitleBarBuilder.setup(this, b(), backIcon,
                title, "", null);
    }

    @Override
    protected int getSmsType() {
        return 1;
    }

    @Override
    protected void onCodeSent(String mobile) {
        startActivity(RegisterCheckCodeActivity
                .createIntent(this, mobile));
        finish();
    }
}
