/*
 * Puts real-name setup before booking: this screen takes the order screen's intent and passes it
 * on once done.
 */
package com.talvetor.palmHospital.realname;

import android.app.Activity;
import android.content.Intent;

import com.talvetor.palmHospital.guahao.OrderForGuahaoActivity;
import com.talvetor.server.entity.DoctorDetailEntity;
import com.talvetor.server.entity.ShiftTable;

/**
 * Real-name setup before booking; once set, it goes on to the order it was given.
 */
public class YuYue2RealName extends Register2RealName {

    public static Intent createIntent(Activity activity, ShiftTable shiftTable,
                                      DoctorDetailEntity doctorDetail, int orderType, String deptId) {
        // Only the target class changes, so every booking extra reaches this screen.
        return OrderForGuahaoActivity.createIntent(activity, shiftTable, doctorDetail, orderType, deptId)
                .setClass(activity, YuYue2RealName.class);
    }

    @Override
    protected void onRealNameSet() {
        // The same intent is retargeted, so the extras arrive intact; finish() drops this screen.
        startActivity(getIntent().setClass(this, OrderForGuahaoActivity.class));
        finish();
    }
}
