/*
 * Sets up the title bar with the paihao string in onCreate and closes on any click routed to it.
 */
package com.talvetor.palmHospital.waittingDiagnose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.TitleBarBuilder;
import com.talvetor.palm.xianhonghuihospital.R;

/**
 * The waiting list (排号). Its own features are outside this code: the screen shows its title bar only,
 * whose back button closes it.
 */
public class WaitingClinicActivity extends BaseActivity implements View.OnClickListener {

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, WaitingClinicActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarBuilder.setup(this, b(), R.string.paihao);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not checked, so every view that has this listener closes the screen.
        finish();
    }
}
