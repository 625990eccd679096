/*
 * Receives the shift list for a DoctorHomeFragment and copies it into the fragment's shiftTables.
 * It switches between the list and the no-shift tip, and reports completion to the fragment's
 * handler on both success and failure.
 */
package com.talvetor.palmHospital.doctors;

import android.view.View;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.server.entity.ShiftTable;

import java.util.ArrayList;
import java.util.List;

class ShiftTableListCallback implements ResultCallback<List<ShiftTable>> {
    final DoctorHomeFragment fragment;

    ShiftTableListCallback(DoctorHomeFragment doctorHomeFragment) {
        super();
        fragment = doctorHomeFragment;
    }

    @Override
    public void onSuccess(List<ShiftTable> result) {
        fragment.shiftLoaded = true;
        // The message is posted before the list is filled; binding happens only when the handler
        // processes it.
        fragment.handler.obtainMessage().sendToTarget();
        if (fragment.shiftTables == null) {
            fragment.shiftTables = new ArrayList<ShiftTable>();
        }
        // Cleared before adding, so a repeated delivery replaces the list's contents rather than
        // appending to them.
        fragment.shiftTables.clear();
        fragment.shiftTables.addAll(result);

        if (fragment.shiftTables.size() <= 0) {
            fragment.shiftTableList.setVisibility(View.GONE);
            fragment.noShiftTip.setVisibility(View.VISIBLE);
        } else {
            fragment.shiftTableList.setVisibility(View.VISIBLE);
            fragment.noShiftTip.setVisibility(View.GONE);
        }

        fragment.shiftTableList.setAdapter(fragment.createAdapter());

    }

    @Override
    public void onFailure(Exception e) {
        // A failure still marks loading as done so the page can bind, and shiftTables stays as it
        // was.
        fragment.shiftLoaded = true;
        fragment.handler.obtainMessage().sendToTarget();
        ToastUtil.show(fragment.getActivity(),
                "获取排版列表失败");
        fragment.noShiftTip.setVisibility(View.VISIBLE);
    }

}
