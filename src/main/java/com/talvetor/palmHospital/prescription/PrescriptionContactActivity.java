/*
 * createIntent takes an Activity and adds no extras. onCreate sets up the title bar with the
 * chufang string, and onClick finishes for whatever view is clicked, without checking its id.
 */
package com.talvetor.palmHospital.prescription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.TitleBarBuilder;
import com.talvetor.palm.xianhonghuihospital.R;

/**
 * Prescriptions (处方). Its own features are outside this code: the screen shows its title bar only,
 * whose back button closes it.
 */
public class PrescriptionContactActivity extends BaseActivity implements View.OnClickListener {

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, PrescriptionContactActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarBuilder.setup(this, b(), R.string.chufang);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
