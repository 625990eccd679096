/*
 * One ListView serves two stages. onCreate loads the departments, a tap loads that department's
 * doctors, and onSuccess tells the stages apart by whether dept is set. items always holds the
 * list on screen, so a tap's position indexes it directly. Two protected hooks pick the doctor
 * adapter and the target of a doctor tap, and subclasses override them.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.palmHospital.doctors.DoctHomeActivity;
import com.talvetor.palmHospital.doctors.DoctorBriefAdapter;
import com.talvetor.palmHospital.tasks.GuahaoTask;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the departments; a tapped department's doctors replace them in the same list, and a
 * tapped doctor opens the doctor's booking page with the mode (1 appointment, 2 registration).
 */
public class DeptListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        ResultCallback<List<?>> {
    private ListView list;
    /**
     * The last list received, departments or doctors, cast to the type of the current stage.
     */
    private List<?> items;
    /** Null while the departments show. */
    Department dept;

    /**
     * The mode is stored as "mode"; doctorIntent reads it back, or 0 when it is absent.
     */
    public static Intent createIntent(Context context, int mode) {
        return new Intent(context, DeptListActivity.class).putExtra("mode", mode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ListView(this);
        list.setOnItemClickListener(this);
        setContentView(list);
        // The activity is passed as context and as the task's callback, so the list arrives in
        // onSuccess and a failure in onFailure.
        new GuahaoTask<List<?>>(this, this) {
            @Override
            public List<?> call() throws Exception {
                return stub.getDepartments();
            }
        }.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A set dept means doctors are showing, so the tapped row is a doctor.
        if (dept != null) {
            startActivity(doctorIntent((DoctorBriefEntity) items.get(position)));
            return;
        }
        // Set before the task runs, because call() reads dept.getId() and onSuccess checks dept to
        // know that doctors arrived.
        dept = (Department) items.get(position);
        new GuahaoTask<List<?>>(this, this) {
            @Override
            public List<?> call() throws Exception {
                return stub.getDoctors(dept.getId());
            }
        }.execute();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(List<?> result) {
        // Replaced first, so taps index the list that is about to show.
        items = result;
        if (dept != null) {
            list.setAdapter(doctorAdapter((List<DoctorBriefEntity>) result));
            return;
        }
        // Departments show by name only, and the positions still match items.
        List<String> names = new ArrayList<String>();
        for (Object d : result) {
            names.add(((Department) d).getName());
        }
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    /**
     * The failure was toasted; the departments stay tappable.
     */
    @Override
    public void onFailure(Exception e) {
        // Reset so the next tap is read as a department again; items still holds the departments.
        dept = null;
    }

    protected ListAdapter doctorAdapter(List<DoctorBriefEntity> doctors) {
        return new DoctorBriefAdapter(this, doctors, dept);
    }

    protected Intent doctorIntent(DoctorBriefEntity doctor) {
        // Mode 1 from createIntent reaches DoctHomeActivity as 1; a missing extra gives 0.
        return DoctHomeActivity.createIntent(this, doctor.getId(), dept.getId(),
                getIntent().getIntExtra("mode", 0));
    }
}
