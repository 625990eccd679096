/*
 * There is no createIntent here. The title bar is set from the daohang string, and onClick ends
 * the screen for any view without checking its id. HospitalNavigationActivity2 inherits all of
 * this unchanged.
 */
package com.talvetor.palmHospital.navigation;

import android.os.Bundle;
import android.view.View;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.TitleBarBuilder;
import com.talvetor.palm.xianhonghuihospital.R;

/**
 * The hospital map (导航). Its own features are outside this code: the screen shows its title bar only,
 * whose back button closes it.
 */
public class HospitalNavigationActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarBuilder.setup(this, b(), R.string.daohang);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
