/*
 * Built once per element of the doctors reply by GuahaoServerStub.getDoctors; each field is copied
 * from the key of the same name. A missing string key reads as an empty string, and a missing
 * number reads as 0.
 */
package com.talvetor.server.entity;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A doctor's row in a department's list; scheduleFlag 0 no shifts, 1 bookable, 2 full.
 */
public class DoctorBriefEntity implements Serializable {
    private final String id;
    private final String name;
    private final String academicTitle;
    private final String techTitle;
    private final String intro;
    private final String photoUrl;
    private final int scheduleFlag;
    private final String hospName;
    private final String deptName;
    private final String deptId;

    public DoctorBriefEntity(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        academicTitle = json.optString("academicTitle");
        techTitle = json.optString("techTitle");
        intro = json.optString("intro");
        // Only the address is kept; no image is loaded here.
        photoUrl = json.optString("photoUrl");
        // optInt also accepts a numeric string, so "2" reads as 2, meaning full. A missing flag
        // reads as 0, the same as having no shifts.
        scheduleFlag = json.optInt("scheduleFlag");
        hospName = json.optString("hospName");
        deptName = json.optString("deptName");
        deptId = json.optString("deptId");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAcademicTitle() {
        return academicTitle;
    }

    public String getTechTitle() {
        return techTitle;
    }

    public String getIntro() {
        return intro;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getScheduleFlag() {
        return scheduleFlag;
    }

    public String getHospName() {
        return hospName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDeptId() {
        return deptId;
    }
}
