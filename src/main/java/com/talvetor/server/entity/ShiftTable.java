/*
 * Built once per element of the shifts reply; the date arrives as a number and the status as an
 * enum name.
 */
package com.talvetor.server.entity;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.Date;

/**
 * One clinic shift of a doctor; the price is in fen.
 */
public class ShiftTable implements Serializable {
    public enum Status {
        AVAILABLE, FULL, OVER, CANCELED, STOPPED, INAVAILABLE
    }

    private final String id;
    private final Date clinicDate;
    private final String clinicPeriod;
    private final String clinicType;
    private final int price;
    private final Status status;
    private final String doctorId;
    private final String deptId;

    public ShiftTable(JSONObject json) {
        id = json.optString("id");
        // The number is milliseconds since the epoch; a missing date reads as 0, the epoch itself.
        clinicDate = new Date(json.optLong("clinicDate"));
        clinicPeriod = json.optString("clinicPeriod");
        clinicType = json.optString("clinicType");
        // In fen, so 1500 is 15 yuan.
        price = json.optInt("price");
        // valueOf needs the exact constant name, such as "FULL". An unknown or missing status
        // throws IllegalArgumentException, which aborts the whole list being built by toList.
        status = Status.valueOf(json.optString("status"));
        doctorId = json.optString("doctorId");
        deptId = json.optString("deptId");
    }

    public String getId() {
        return id;
    }

    public Date getClinicDate() {
        return clinicDate;
    }

    public String getClinicPeriod() {
        return clinicPeriod;
    }

    public String getClinicType() {
        return clinicType;
    }

    public int getPrice() {
        return price;
    }

    public Status getStatus() {
        return status;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDeptId() {
        return deptId;
    }
}
