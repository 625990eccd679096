/*
 * Click listener that finishes the DoctorHomeActivity2 passed to its constructor whenever its view
 * is clicked, closing that screen.
 */
package com.talvetor.palmHospital.doctors;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final DoctorHomeActivity2 activity;

    CloseClickListener(DoctorHomeActivity2 doctorHomeActivity2) {
        super();
        activity = doctorHomeActivity2;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
