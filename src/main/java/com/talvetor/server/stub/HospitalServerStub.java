/*
 * Each method sends one request through the shared ServerConnection, except switchSubHospital,
 * which only stores a code there. Since all stubs share that connection, the stored code changes
 * what getHospitalDetail and every later booking or account call sends.
 */
package com.talvetor.server.stub;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.talvetor.server.api.ServerConnection;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.talvetor.server.entity.SubHospitalEntity;
import com.talvetor.server.entity.VersionInfo;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Hospital calls: version, hospital detail, sub-hospitals and the guideline page.
 */
@Singleton
public class HospitalServerStub {
    private final ServerConnection connection;

    @Inject
    public HospitalServerStub(ServerConnection connection) {
        this.connection = connection;
    }

    /**
     * True once any stub's login has stored a session.
     */
    public boolean isLogin() {
        return connection.isLoggedIn();
    }

    /**
     * Only JSONException is declared, but an unchecked OperationFailedException from the
     * connection can still come out.
     */
    public VersionInfo getVersionInfo() throws JSONException {
        return new VersionInfo((JSONObject) connection.call("version"));
    }

    /**
     * The detail of the chosen sub-hospital, or of the hospital while none is chosen.
     */
    public HospitalDetailEntity getHospitalDetail() throws OperationFailedException, JSONException {
        return new HospitalDetailEntity((JSONObject) connection.call("hospitalDetail"));
    }

    /**
     * An entry without a code is still being built.
     */
    public List<SubHospitalEntity> getSubHospitals() throws OperationFailedException, JSONException {
        // Each element becomes a SubHospitalEntity through toList, in the reply's order.
        return ServerConnection.toList(connection.call("subHospitals"), SubHospitalEntity::new);
    }

    /**
     * No network: later calls name this sub-hospital.
     */
    public void switchSubHospital(String code) {
        // Takes effect with the next request; a null code is sent as an empty value.
        connection.setSubHospitalCode(code);
    }

    /**
     * The address of the guideline page.
     */
    public String getGuideline() throws OperationFailedException, JSONException {
        return (String) connection.call("guideline");
    }
}
