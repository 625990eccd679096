/*
 * Titles the screen and marks the current choice from the sub-hospital code and name stored in
 * PalmHospitalApplication. It adds HomeFragment once and starts a VersionCheckTask on every
 * create. Each time the sub-hospital dialog opens, it is built from a fresh copy of the
 * application's list. updateSubHospitalCode, startHospitalRefresh and finishHospitalRefresh are
 * package-private, so the list adapter and select listener in this package can reach them.
 */
package com.talvetor.palmHospital.home;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.TitleBarBuilder;
import com.talvetor.common.util.ViewUtil;
import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.palm.xianhonghuihospital.application.PalmHospitalApplication;
import com.talvetor.server.entity.SubHospitalEntity;
import com.talvetor.server.stub.HospitalServerStub;

import java.util.ArrayList;

import roboguice.inject.ContentView;

/**
 * Shows HomeFragment under a title bar naming the chosen sub-hospital (or the hospital). Where
 * the hospital has sub-hospitals, the list is offered on first use and from the title.
 */
@ContentView(R.layout.activity_home)
public class HomeActivity extends BaseActivity implements View.OnClickListener {
    @Inject
    HospitalServerStub mStub;
    @Inject
    Application mApplication;

    /** The chosen sub-hospital's code, marked in the list. */
    private String subHospitalCode;
    private ProgressDialog refreshDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PalmHospitalApplication app = (PalmHospitalApplication) mApplication;
        subHospitalCode = app.getSubHospitalCode();
        String title = app.getSubHospitalName();
        // The title falls back in order: sub-hospital name, then the hospital detail's name, then
        // app_name. For example, with no sub-hospital chosen and a detail present, the title is
        // the detail's name.
        if (title == null && app.getHospitalDetail() != null) {
            title = app.getHospitalDetail().getName();
        }
        TitleBarBuilder.setup(this, b(), title != null ? title : getString(R.string.app_name));
        // Home is the first screen: no back button.
        ViewUtil.setGone(findViewById(R.id.actionbar_home_btn), true);
        findViewById(R.id.actionbar_title_txt).setOnClickListener(this);
        // Only on a fresh start, because after recreation the fragment manager restores
        // HomeFragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.home_content, HomeFragment.newInstance()).commit();
        }
        // The flag is cleared by SubHospitalSelectListener once a sub-hospital with a code is chosen.
        if (app.isHasSubHospital() && getSharedPreferences("sub_hospital_infos", MODE_PRIVATE)
                .getBoolean("is_first_select_hospital", true)) {
            // The preference defaults to true, so on a first run the list opens at once whenever
            // sub-hospitals exist.
            showSubHospitalList();
        }
        new VersionCheckTask(this, this).execute();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.actionbar_title_txt && ((PalmHospitalApplication) mApplication).isHasSubHospital()) {
            showSubHospitalList();
        }
    }

    private void showSubHospitalList() {
        // A new copy is made on every open and handed to both the adapter and the select listener,
        // so both see the same list.
        ArrayList<SubHospitalEntity> list = new ArrayList<SubHospitalEntity>(
                ((PalmHospitalApplication) mApplication).getSubHospitals());
        new AlertDialog.Builder(this).setTitle(R.string.choose_sub_hospital)
                .setAdapter(new SubHospitalListAdapter(this, this, list, subHospitalCode),
                        new SubHospitalSelectListener(this, list))
                .show();
    }

    void updateSubHospitalCode(String code) {
        // Changes only the mark used by later list dialogs; the title is not updated here.
        subHospitalCode = code;
    }

    void startHospitalRefresh() {
        // Each call shows a new dialog and keeps only the latest one, which finishHospitalRefresh
        // closes.
        refreshDialog = ProgressDialog.show(this, null, getString(R.string.hospital_refreshing));
    }

    void finishHospitalRefresh() {
        // Null until startHospitalRefresh has run once, so a finish call before any start does
        // nothing.
        if (refreshDialog != null) {
            refreshDialog.dismiss();
        }
    }
}
