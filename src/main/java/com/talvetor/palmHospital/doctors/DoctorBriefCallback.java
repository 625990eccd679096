/*
 * Result callback for a DoctorHomeActivity2 doctor summary request. A success passes on only the
 * summary string. A failure is swallowed with no message, so introPanel keeps whatever it showed
 * before.
 */
package com.talvetor.palmHospital.doctors;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.entity.DoctorSummary;

/**
 * Hands the fetched summary text to the activity's introPanel.
 */
class DoctorBriefCallback implements ResultCallback<DoctorSummary> {

    final DoctorHomeActivity2 activity;

    DoctorBriefCallback(DoctorHomeActivity2 doctorHomeActivity2) {
        super();
        activity = doctorHomeActivity2;
    }

    @Override
    public void onSuccess(DoctorSummary result) {

        activity.introPanel.showSummary(result.getSummary());
    }

    @Override
    public void onFailure(Exception e) {

    }

}
