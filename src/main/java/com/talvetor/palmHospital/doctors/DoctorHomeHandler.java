/*
 * Handler owned by a DoctorHomeFragment. On every message it calls bindDetail only if both
 * shiftLoaded and detailLoaded are true, so earlier messages do nothing.
 */
package com.talvetor.palmHospital.doctors;

import android.os.Handler;
import android.os.Message;

class DoctorHomeHandler extends Handler {
    final DoctorHomeFragment fragment;

    DoctorHomeHandler(DoctorHomeFragment doctorHomeFragment) {

        super();
        fragment = doctorHomeFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.shiftLoaded && fragment.detailLoaded) {
            fragment.bindDetail();
        }
    }

}
