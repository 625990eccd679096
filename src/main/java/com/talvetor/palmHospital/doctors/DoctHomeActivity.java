/*
 * Opens a doctor's booking page. createIntent packs the doctor id, department id and visit type as
 * extras, and onCreate reads them back and adds the fragment over the whole content area.
 * setDoctorName only sets the screen title.
 */
package com.talvetor.palmHospital.doctors;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvetor.common.baseclass.BaseActivity;

/**
 * Hosts a doctor's booking page, DoctorHomeFragment, and shows the doctor's name as the title.
 */
public class DoctHomeActivity extends BaseActivity {

    public static Intent createIntent(Context context, String doctorId, String deptId, int visitType) {
        return new Intent(context, DoctHomeActivity.class).putExtra("doctorId", doctorId)
                .putExtra("deptId", deptId).putExtra("visitType", visitType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing visitType extra reads as 0, and missing string extras arrive as null.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                DoctorHomeFragment.newInstance(intent.getStringExtra("doctorId"),
                        intent.getStringExtra("deptId"), intent.getIntExtra("visitType", 0))).commit();
    }

    public void setDoctorName(String name) {
        setTitle(name);
    }
}
