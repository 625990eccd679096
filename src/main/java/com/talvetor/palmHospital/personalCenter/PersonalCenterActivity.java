/*
 * Shows the name from the user info held by PalmHospitalApplication, then routes clicks by view
 * id. The title bar's home button finishes the screen, and the modify-password row opens
 * ModifyPwdActivity while this screen stays on the stack.
 */
package com.talvetor.palmHospital.personalCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.TitleBarBuilder;
import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.palm.xianhonghuihospital.application.PalmHospitalApplication;
import com.talvetor.palmHospital.accountManager.newpg.ModifyPwdActivity;

/**
 * Opened from HomeFragment's logged-in header: the user's name and the way to change the password.
 */
public class PersonalCenterActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The name is read only once, here, so a later change appears only when the screen is
        // created again. getUserInfo must not return null when this screen opens.
        setContentView(R.layout.activity_personal_center);
        ((TextView) findViewById(R.id.personal_center_name)).setText(
                ((PalmHospitalApplication) getApplication()).getUserInfo().getUserName());
        findViewById(R.id.personal_center_modify_pwd).setOnClickListener(this);
        TitleBarBuilder.setup(this, b(), R.string.personal_center);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.actionbar_home_btn) {
            finish();
        } else if (id == R.id.personal_center_modify_pwd) {
            startActivity(ModifyPwdActivity.createIntent(this));
        }
    }
}
