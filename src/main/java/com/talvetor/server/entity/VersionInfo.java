/*
 * Built by HospitalServerStub.getVersionInfo from the version reply; each field is copied from the
 * key of the same name, and the download address is kept only as text.
 */
package com.talvetor.server.entity;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The newest app version the server offers.
 */
public class VersionInfo implements Serializable {
    private final int versionCode;
    private final String versionName;
    private final String updateContent;
    private final String downloadUrl;

    public VersionInfo(JSONObject json) {
        // A missing code reads as 0, and missing texts read as empty strings.
        versionCode = json.optInt("versionCode");
        versionName = json.optString("versionName");
        updateContent = json.optString("updateContent");
        downloadUrl = json.optString("downloadUrl");
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
