/*
 * Each method sends one request through the shared ServerConnection, with numbers turned into
 * decimal strings; failures surface as OperationFailedException from the connection. login is the
 * only method that changes state. Its session is kept in the connection, so it also goes out with
 * GuahaoServerStub and HospitalServerStub calls. register does not sign in, which is why
 * RegisterPwdTask calls login right after it.
 */
package com.talvetor.server.api;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account calls: login, profile, SMS codes, sign-up, password reset and change, real name.
 */
@Singleton
public class ServerStub {
    private final ServerConnection connection;

    @Inject
    public ServerStub(ServerConnection connection) {
        this.connection = connection;
    }

    /**
     * On success the returned session is kept for all later calls.
     */
    public void login(String account, String password) throws OperationFailedException, JSONException {
        // The reply's data must be the session string. A refused login throws before setSession,
        // leaving any earlier session in place.
        connection.setSession((String) connection.call("login", "mobile", account, "password", password));
    }

    public PersonalInfo getPersonalInfo() throws OperationFailedException, JSONException {
        // Goes out with the session stored by login.
        return new PersonalInfo((JSONObject) connection.call("personalInfo"));
    }

    public void modifyPassword(String oldPassword, String newPassword) throws OperationFailedException, JSONException {
        connection.call("modifyPassword", "oldPassword", oldPassword, "newPassword", newPassword);
    }

    public void checkVerifyCode(String mobile, String code, int smsType) throws OperationFailedException, JSONException {
        // smsType 2 is sent as type=2.
        connection.call("checkVerifyCode", "mobile", mobile, "code", code, "type", String.valueOf(smsType));
    }

    /**
     * The address of the health-information page.
     */
    public String getInfo() throws OperationFailedException, JSONException {
        // The data must be a string, or the cast throws ClassCastException.
        return (String) connection.call("info");
    }

    /**
     * smsType 1 is sign-up, 2 is password reset.
     */
    public void sendVerifyCode(String mobile, int smsType) throws OperationFailedException, JSONException {
        connection.call("sendVerifyCode", "mobile", mobile, "type", String.valueOf(smsType));
    }

    /**
     * Creates the account; it does not log in.
     */
    public void register(String mobile, String code, String password) throws OperationFailedException, JSONException {
        connection.call("register", "mobile", mobile, "code", code, "password", password);
    }

    public void resetPassword(String mobile, String code, String password) throws OperationFailedException, JSONException {
        connection.call("resetPassword", "mobile", mobile, "code", code, "password", password);
    }

    public void setRealName(String name, String idNumber) throws OperationFailedException, JSONException {
        connection.call("setRealName", "name", name, "idNumber", idNumber);
    }
}
