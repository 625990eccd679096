/*
 * Handles a choice in the sub-hospital dialog. A row with a null or empty code returns at once and
 * changes nothing. Otherwise the new code is pushed to HomeActivity, PalmHospitalApplication, the
 * action bar title, a preference flag and mStub, in that order. Then a refresh starts and
 * HomeHospitalDetailTask reloads details, ending the refresh when it finishes.
 */
package com.talvetor.palmHospital.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.palm.xianhonghuihospital.application.PalmHospitalApplication;
import com.talvetor.server.entity.SubHospitalEntity;

import java.util.ArrayList;

class SubHospitalSelectListener implements DialogInterface.OnClickListener {
    /**
     * Raw list; each element is cast to SubHospitalEntity on click, so any other element type
     * throws ClassCastException there.
     */
    private final ArrayList subHospitals;
    final HomeActivity homeActivity;

    SubHospitalSelectListener(HomeActivity homeActivity, ArrayList subHospitals) {
        this.homeActivity = homeActivity;
        this.subHospitals = subHospitals;
    }

    /**
     * which indexes subHospitals, so the list must be in the same order as the dialog items.
     */
    public void onClick(DialogInterface dialog, int which) {
        String subCode = ((SubHospitalEntity) subHospitals.get(which)).getCode();
        String subHospitalName = ((SubHospitalEntity) subHospitals.get(which)).getName();
        if (subCode == null || "".equals(subCode)) {
            return;
        }

        homeActivity.updateSubHospitalCode(subCode);

        ((PalmHospitalApplication) homeActivity.mApplication).setSubHospitalCode(subCode);
        ((PalmHospitalApplication) homeActivity.mApplication).setSubHospitalName(subHospitalName);

        TextView title = (TextView) homeActivity.findViewById(R.id.actionbar_title_txt);
        // The title view may be absent from the current layout, in which case the text update is
        // skipped.
        if (title != null) {
            title.setText(subHospitalName);
        }

        SharedPreferences sp = homeActivity.getSharedPreferences("sub_hospital_infos", Context.MODE_PRIVATE);
        // commit writes the cleared first-select flag synchronously before the reload starts.
        sp.edit().putBoolean("is_first_select_hospital", false).commit();

        // The stub is switched before the task is executed, so getHospitalDetail in that task runs
        // against the new code.
        homeActivity.mStub.switchSubHospital(subCode);

        homeActivity.startHospitalRefresh();

        new HomeHospitalDetailTask(homeActivity, homeActivity).execute();
    }
}
