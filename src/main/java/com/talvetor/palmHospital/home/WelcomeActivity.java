/*
 * onCreate only starts WelcomeSubHospitalTask, passing this activity as both arguments, so the
 * screen shown next is chosen outside this class. onLoadError formats the exception's message into
 * the load_error string and puts it in the welcome text view.
 */
package com.talvetor.palmHospital.home;

import android.app.Application;
import android.os.Bundle;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.server.stub.HospitalServerStub;

import roboguice.inject.ContentView;

/**
 * The launcher. Loads the sub-hospitals (or the hospital detail), then opens the guide or home.
 */
@ContentView(R.layout.activity_welcome)
public class WelcomeActivity extends BaseActivity {
    @Inject
    HospitalServerStub mStub;
    @Inject
    Application mApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new WelcomeSubHospitalTask(this, this).execute();
    }

    /**
     * The load failed: the welcome screen stays open and says why.
     */
    void onLoadError(Exception e) {
        ((TextView) findViewById(R.id.welcome_text)).setText(getString(R.string.load_error, e.getMessage()));
    }
}
