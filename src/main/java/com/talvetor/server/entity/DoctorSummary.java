/*
 * Reads only summary from the doctor reply that DoctorDetailEntity also parses; if it is missing,
 * it reads as empty.
 */
package com.talvetor.server.entity;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A doctor's short summary.
 */
public class DoctorSummary implements Serializable {
    private final String summary;

    public DoctorSummary(JSONObject json) {
        summary = json.optString("summary");
    }

    public String getSummary() {
        return summary;
    }
}
