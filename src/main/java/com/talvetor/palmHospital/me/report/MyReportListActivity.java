/*
 * createIntent carries no extras. onCreate only sets up the title bar with the baogaodan string,
 * and onClick finishes for any view without checking its id.
 */
package com.talvetor.palmHospital.me.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.TitleBarBuilder;
import com.talvetor.palm.xianhonghuihospital.R;

/**
 * The user's reports (报告单). Its own features are outside this code: the screen shows its title bar only,
 * whose back button closes it.
 */
public class MyReportListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Needs only a Context, so any screen or service can open the list.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MyReportListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarBuilder.setup(this, b(), R.string.baogaodan);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
