/*
 * Process-wide holder of plain fields with getters and setters, reached from any screen through
 * the Application object. Nothing is saved, so after a process restart each field reads null or
 * false until a screen sets it again. Nothing is synchronized.
 */
package com.talvetor.palm.xianhonghuihospital.application;

import android.app.Application;

import com.talvetor.server.entity.HospitalDetailEntity;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.entity.SubHospitalEntity;

import java.util.List;

/**
 * Holds what the screens share: the signed-in user's personal info and the hospital and
 * sub-hospital that the welcome and home screens load.
 */
public class PalmHospitalApplication extends Application {
    /**
     * Null until it is set after sign-in; it is read back through getUserInfo.
     */
    private PersonalInfo personalInfo;
    /**
     * Set on its own, apart from subHospitals; nothing here keeps the flag and the list in step.
     */
    private boolean hasSubHospital;
    private List<SubHospitalEntity> subHospitals;
    private HospitalDetailEntity hospitalDetail;
    /**
     * Code and name have separate setters, so a caller that changes the sub-hospital must set
     * both.
     */
    private String subHospitalCode;
    private String subHospitalName;

    public void setPersonalInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
    }

    public PersonalInfo getUserInfo() {
        return personalInfo;
    }

    public boolean isHasSubHospital() {
        return hasSubHospital;
    }

    public void setHasSubHospital(boolean hasSubHospital) {
        this.hasSubHospital = hasSubHospital;
    }

    public List<SubHospitalEntity> getSubHospitals() {
        return subHospitals;
    }

    public void setSubHospitals(List<SubHospitalEntity> subHospitals) {
        this.subHospitals = subHospitals;
    }

    public HospitalDetailEntity getHospitalDetail() {
        return hospitalDetail;
    }

    public void setHospitalDetail(HospitalDetailEntity hospitalDetail) {
        this.hospitalDetail = hospitalDetail;
    }

    public String getSubHospitalCode() {
        return subHospitalCode;
    }

    public void setSubHospitalCode(String subHospitalCode) {
        this.subHospitalCode = subHospitalCode;
    }

    public String getSubHospitalName() {
        return subHospitalName;
    }

    public void setSubHospitalName(String subHospitalName) {
        this.subHospitalName = subHospitalName;
    }
}
