/*
 * Built by GuahaoServerStub.getDoctorDetail from the doctor reply; DoctorSummary reads only its
 * summary from that same reply. All ten fields are strings copied from keys of the same name. A
 * missing key reads as an empty string, so these getters never return null.
 */
package com.talvetor.server.entity;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A doctor's full profile.
 */
public class DoctorDetailEntity implements Serializable {
    private final String id;
    private final String name;
    private final String intro;
    private final String goodAt;
    private final String hospName;
    private final String deptName;
    private final String academicTitle;
    private final String techTitle;
    /**
     * An address only; nothing here fetches the image.
     */
    private final String photoUrl;
    private final String detailInfo;

    /**
     * The fields are final and set only here, so an instance stays unchanged after parsing.
     */
    public DoctorDetailEntity(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        intro = json.optString("intro");
        goodAt = json.optString("goodAt");
        hospName = json.optString("hospName");
        deptName = json.optString("deptName");
        academicTitle = json.optString("academicTitle");
        techTitle = json.optString("techTitle");
        photoUrl = json.optString("photoUrl");
        detailInfo = json.optString("detailInfo");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public String getHospName() {
        return hospName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getAcademicTitle() {
        return academicTitle;
    }

    public String getTechTitle() {
        return techTitle;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getDetailInfo() {
        return detailInfo;
    }
}
