/*
 * Caches one doctor row's views so a recycled row is refilled without new lookups; every field
 * stays null until the row's creator sets it.
 */
package com.talvetor.palmHospital.doctors;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a DoctorBriefAdapter row.
 */
class DoctorItemHolder {
    TextView name;
    TextView techTitle;
    TextView academicTitle;
    TextView intro;
    ImageView avatar;
    TextView scheduleFlag;
    TextView hospital;
    TextView dept;

    DoctorItemHolder(DoctorBriefAdapter adapter) {
    }
}
