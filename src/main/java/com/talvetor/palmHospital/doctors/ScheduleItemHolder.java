/*
 * Caches one schedule row's views for reuse; all fields start null until the row's creator assigns
 * them.
 */
package com.talvetor.palmHospital.doctors;

import android.widget.TextView;

/**
 * The views of a ScheduleItemAdapter row.
 */
class ScheduleItemHolder {
    TextView time;
    TextView clinicType;
    TextView price;
    TextView status;
    TextView yuan;

    ScheduleItemHolder(ScheduleItemAdapter adapter) {
    }
}
