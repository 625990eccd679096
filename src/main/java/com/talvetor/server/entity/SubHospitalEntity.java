/*
 * The code is what switchSubHospital stores and later calls send as subHospital; a missing code
 * reads as empty, the same as one still being built.
 */
package com.talvetor.server.entity;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A sub-hospital; an empty code means it is still being built.
 */
public class SubHospitalEntity implements Serializable {
    private final String code;
    private final String name;

    public SubHospitalEntity(JSONObject json) {
        code = json.optString("code");
        name = json.optString("name");
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
