/*
 * Each call builds a form body that always starts with session and subHospital, appends the
 * caller's pairs and POSTs it to baseUrl plus the path. It reads the whole reply and unwraps the
 * envelope, throwing OperationFailedException for a refusal or a network failure. As a singleton
 * it is shared by every stub, so the session stored by login and the code set by switchSubHospital
 * go out with all later calls.
 */
package com.talvetor.server.api;

import android.app.Application;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.function.Function;

/**
 * Form-encoded POSTs to the hospital's server, which answers {"ok":true,"data":...} or
 * {"ok":false,"message":"..."}. Every call also sends the login session and the chosen
 * sub-hospital, both shared by all stubs.
 */
@Singleton
public class ServerConnection {
    private final String baseUrl;
    /**
     * Null until login stores one; a null value is sent as an empty field.
     */
    private String session;
    private String subHospitalCode;

    @Inject
    public ServerConnection(Application application) {
        baseUrl = application.getString(R.string.server_url);
    }

    /**
     * keyValues alternate field names and values. Returns the reply's data.
     */
    public Object call(String path, String... keyValues) throws OperationFailedException, JSONException {
        String reply;
        try {
            StringBuilder form = new StringBuilder("session=").append(encode(session))
                    .append("&subHospital=").append(encode(subHospitalCode));
            // keyValues must have an even length, or keyValues[i + 1] throws. For example,
            // ("mobile", "138", "type", "1") adds &mobile=138&type=1; the names are not encoded.
            for (int i = 0; i < keyValues.length; i += 2) {
                form.append('&').append(keyValues[i]).append('=').append(encode(keyValues[i + 1]));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + path).openConnection();
            // Writing output turns the request into a POST.
            conn.setDoOutput(true);
            conn.getOutputStream().write(form.toString().getBytes("UTF-8"));
            // The \A delimiter makes next() return the whole body as one token.
            Scanner in = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
            reply = in.next();
            in.close();
        } catch (IOException e) {
            // An HTTP error status also lands here, since getInputStream throws an IOException for
            // it.
            throw new OperationFailedException("网络连接失败，请稍后再试");
        }
        JSONObject json = new JSONObject(reply);
        // A missing ok counts as false, and a missing message gives an empty string.
        if (!json.optBoolean("ok")) {
            throw new OperationFailedException(json.optString("message"));
        }
        return json.opt("data");
    }

    /**
     * A reply's array of objects as entities.
     */
    public static <T> ArrayList<T> toList(Object data, Function<JSONObject, T> entity) throws JSONException {
        JSONArray array = (JSONArray) data;
        ArrayList<T> list = new ArrayList<T>();
        for (int i = 0; i < array.length(); i++) {
            list.add(entity.apply(array.getJSONObject(i)));
        }
        return list;
    }

    private static String encode(String value) throws IOException {
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public boolean isLoggedIn() {
        return session != null;
    }

    public void setSubHospitalCode(String code) {
        subHospitalCode = code;
    }
}
