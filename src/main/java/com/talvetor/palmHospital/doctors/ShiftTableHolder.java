/*
 * Caches one shift row's three text views for reuse; they start null until assigned.
 */
package com.talvetor.palmHospital.doctors;

import android.widget.TextView;

/**
 * The views of a ShiftTableAdapter row.
 */
class ShiftTableHolder {
    TextView clinicTime;
    TextView clinicType;
    TextView state;

    ShiftTableHolder(ShiftTableAdapter adapter) {
    }
}
