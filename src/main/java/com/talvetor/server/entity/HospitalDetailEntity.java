/*
 * Keeps only the reply's name; a missing name reads as an empty string.
 */
package com.talvetor.server.entity;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The hospital's (or the chosen sub-hospital's) detail.
 */
public class HospitalDetailEntity implements Serializable {
    private final String name;

    public HospitalDetailEntity(JSONObject json) {
        name = json.optString("name");
    }

    public String getName() {
        return name;
    }
}
