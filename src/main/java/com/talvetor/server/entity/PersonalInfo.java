/*
 * Built by ServerStub.getPersonalInfo from the profile reply and handed by RegisterPwdTask to the
 * application.
 */
package com.talvetor.server.entity;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The logged-in user's profile; realNameState 0 is unverified, 1 verified.
 */
public class PersonalInfo implements Serializable {
    private final String userName;
    private final String mobile;
    private final int realNameState;

    public PersonalInfo(JSONObject json) {
        userName = json.optString("userName");
        mobile = json.optString("mobile");
        // A missing state reads as 0, which counts as unverified.
        realNameState = json.optInt("realNameState");
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public int getRealNameState() {
        return realNameState;
    }
}
