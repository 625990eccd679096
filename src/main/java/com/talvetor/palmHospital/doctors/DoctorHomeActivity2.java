/*
 * Shows a doctor's introduction. onCreate inflates the layout and then builds the
 * DoctorIntroPanel, because the panel looks its views up by id. It then opens a loading dialog and
 * starts two server calls for the same doctor id, one for the summary and one for the detail. Each
 * callback gets this activity. dismissProgress, refreshViews and the doctorDetail field are
 * package-private, so classes in this package can reach them.
 */
package com.talvetor.palmHospital.doctors;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.palmHospital.tasks.DoctorDetailTask;
import com.talvetor.palmHospital.tasks.GuahaoTask;
import com.talvetor.server.entity.DoctorDetailEntity;
import com.talvetor.server.entity.DoctorSummary;

/**
 * A doctor's introduction: the summary cut to the intro view and the detail, loaded together
 * behind a progress dialog.
 */
public class DoctorHomeActivity2 extends BaseActivity {
    DoctorIntroPanel introPanel;
    /**
     * Null until something outside this class assigns it. DoctorIntroPanel.onClick builds the
     * intro fragment from it, and refreshViews leaves the title alone while it is null.
     */
    DoctorDetailEntity doctorDetail;
    private ProgressDialog progress;

    public static Intent createIntent(Context context, String doctorId) {
        return new Intent(context, DoctorHomeActivity2.class).putExtra("doctorId", doctorId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctors_doctor_home2);
        introPanel = new DoctorIntroPanel(this);
        findViewById(R.id.doct_intro_close).setOnClickListener(new CloseClickListener(this));
        // progress is assigned before either task is started, so it is already set when a callback
        // calls dismissProgress.
        progress = ProgressDialog.show(this, null, getString(R.string.doct_loading));
        final String doctorId = getIntent().getStringExtra("doctorId");
        new GuahaoTask<DoctorSummary>(this, new DoctorBriefCallback(this)) {
            @Override
            public DoctorSummary call() throws Exception {
                return stub.getDoctorSummary(doctorId);
            }
        }.execute();
        new DoctorDetailTask(this, doctorId, new DoctorDetailCallback(this)).execute();
    }

    void dismissProgress() {
        progress.dismiss();
    }

    void refreshViews() {
        if (doctorDetail != null) {
            setTitle(doctorDetail.getName());
        }
    }
}
