/*
 * Every method sends one request through the shared ServerConnection, so booking calls carry the
 * session and sub-hospital stored by the account and hospital stubs. List replies go through
 * ServerConnection.toList, with an entity constructor as the per-element function. Single replies
 * are cast to a JSONObject or String and wrapped.
 */
package com.talvetor.server.stub;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.talvetor.server.api.ServerConnection;
import com.talvetor.server.entity.Department;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.DoctorDetailEntity;
import com.talvetor.server.entity.DoctorSummary;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Booking calls: departments, doctors, shifts and the pay order.
 */
@Singleton
public class GuahaoServerStub {
    private final ServerConnection connection;

    @Inject
    public GuahaoServerStub(ServerConnection connection) {
        this.connection = connection;
    }

    /**
     * True once any stub's login has stored a session.
     */
    public boolean isLoggedIn() {
        return connection.isLoggedIn();
    }

    /**
     * orderInfo is the shift's id; returns the order string for the payment SDK.
     */
    public String createPayOrder(String orderInfo, int payMode) throws OperationFailedException, JSONException {
        // payMode is sent as its decimal string; the reply's data must be a string.
        return (String) connection.call("payOrder", "orderInfo", orderInfo, "payMode", String.valueOf(payMode));
    }

    public List<Department> getDepartments() throws OperationFailedException, JSONException {
        return ServerConnection.toList(connection.call("departments"), Department::new);
    }

    public List<DoctorBriefEntity> getDoctors(String deptId) throws OperationFailedException, JSONException {
        return ServerConnection.toList(connection.call("doctors", "deptId", deptId), DoctorBriefEntity::new);
    }

    public DoctorSummary getDoctorSummary(String doctorId) throws OperationFailedException, JSONException {
        // Sends the same request as getDoctorDetail; this one keeps only the summary.
        return new DoctorSummary((JSONObject) connection.call("doctor", "doctorId", doctorId));
    }

    public DoctorDetailEntity getDoctorDetail(String doctorId) throws OperationFailedException, JSONException {
        return new DoctorDetailEntity((JSONObject) connection.call("doctor", "doctorId", doctorId));
    }

    public List<ShiftTable> getShiftTable(String deptId, String doctorId, int visitType) throws OperationFailedException, JSONException {
        // The pairs are sent after session and subHospital, so ("12", "34", 1) adds
        // deptId=12&doctorId=34&visitType=1. An empty reply array gives an empty list.
        return ServerConnection.toList(connection.call("shifts", "deptId", deptId, "doctorId", doctorId,
                "visitType", String.valueOf(visitType)), ShiftTable::new);
    }
}
