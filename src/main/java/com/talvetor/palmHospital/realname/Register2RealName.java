/*
 * Reads the two inputs when submit is tapped, trims them and hands them to RealNameTask, which
 * stores the refreshed profile and then calls onRealNameSet. The title bar's home button finishes
 * without sending anything.
 */
package com.talvetor.palmHospital.realname;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.TitleBarBuilder;
import com.talvetor.palm.xianhonghuihospital.R;

/**
 * Real-name setup for the signed-in account: sends name and ID number, then stores the refreshed
 * profile. Subclasses choose where to go next by overriding onRealNameSet.
 */
public class Register2RealName extends BaseActivity implements View.OnClickListener {
    private EditText nameInput;
    private EditText idNumberInput;

    public static Intent createIntent(Context context) {
        return new Intent(context, Register2RealName.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_real_name);
        nameInput = (EditText) findViewById(R.id.real_name_name);
        idNumberInput = (EditText) findViewById(R.id.real_name_id_number);
        findViewById(R.id.real_name_submit).setOnClickListener(this);
        TitleBarBuilder.setup(this, b(), R.string.real_name_title);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.actionbar_home_btn) {
            finish();
        } else if (id == R.id.real_name_submit) {
            // Only leading and trailing spaces are removed, so " abc " becomes "abc" and an empty
            // field is sent as "". Each tap starts its own task.
            new RealNameTask(this, nameInput.getText().toString().trim(),
                    idNumberInput.getText().toString().trim()).execute();
        }
    }

    /**
     * Called on the main thread once the server accepted the real name and the stored profile
     * shows real-name state 1; this screen just closes.
     */
    protected void onRealNameSet() {
        // A subclass that overrides this without calling super stays open, and must then finish or
        // navigate by itself.
        finish();
    }
}
