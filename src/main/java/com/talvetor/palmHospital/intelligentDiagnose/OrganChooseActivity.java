/*
 * Sets up the title bar with the fengzheng string. onClick never checks the view id, so any click
 * that reaches this activity closes the screen.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.os.Bundle;
import android.view.View;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.TitleBarBuilder;
import com.talvetor.palm.xianhonghuihospital.R;

/**
 * Triage by body part (分诊). Its own features are outside this code: the screen shows its title bar only,
 * whose back button closes it.
 */
public class OrganChooseActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarBuilder.setup(this, b(), R.string.fengzheng);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
