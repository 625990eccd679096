/*
 * Fetches the shifts for a department, doctor and visit type; the list, one ShiftTable per reply
 * element, or the failure goes to the ResultCallback.
 */
package com.talvetor.palmHospital.tasks;

import android.app.Activity;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

import java.util.List;

public class ShiftTableTask extends GuahaoTask<List<ShiftTable>> {
    private final String deptId;
    private final String doctorId;
    private final int visitType;

    public ShiftTableTask(Activity activity, String deptId, String doctorId, int visitType,
                          ResultCallback<List<ShiftTable>> callback) {
        super(activity, callback);
        this.deptId = deptId;
        this.doctorId = doctorId;
        this.visitType = visitType;
    }

    @Override
    public List<ShiftTable> call() throws OperationFailedException, JSONException {
        // The three values are sent as deptId, doctorId and visitType; a null id is sent as an
        // empty value.
        return stub.getShiftTable(deptId, doctorId, visitType);
    }
}
