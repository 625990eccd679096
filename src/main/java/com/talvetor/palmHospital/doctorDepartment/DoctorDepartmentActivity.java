/*
 * Reuses DeptListActivity's two-stage flow and swaps only its hooks: a different adapter for
 * doctors, and the introduction page as the tap target.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.content.Intent;
import android.widget.ListAdapter;

import com.talvetor.palmHospital.doctors.DoctorBriefAdapter;
import com.talvetor.palmHospital.doctors.DoctorHomeActivity2;
import com.talvetor.server.entity.DoctorBriefEntity;

import java.util.List;

/**
 * The department list of the 医生 button: doctors without the schedule badge, and a doctor opens
 * the introduction.
 */
public class DoctorDepartmentActivity extends DeptListActivity {
    @Override
    protected ListAdapter doctorAdapter(List<DoctorBriefEntity> doctors) {
        // The extra false gives doctor rows without the schedule badge.
        return new DoctorBriefAdapter(this, doctors, dept, false);
    }

    @Override
    protected Intent doctorIntent(DoctorBriefEntity doctor) {
        // Only the doctor id is passed; the department and the mode extra are not.
        return DoctorHomeActivity2.createIntent(this, doctor.getId());
    }
}
