/*
 * Caches one sub-hospital row's name and mark views for reuse, and keeps the adapter that created
 * it.
 */
package com.talvetor.palmHospital.home;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one SubHospitalListAdapter row.
 */
class SubHospitalViewHolder {
    TextView nameText;
    ImageView markImage;
    final SubHospitalListAdapter adapter;

    SubHospitalViewHolder(SubHospitalListAdapter adapter) {
        this.adapter = adapter;
    }
}
