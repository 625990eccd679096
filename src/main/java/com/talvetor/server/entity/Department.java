/*
 * Built from one reply object; a missing id or name reads as an empty string, since optString
 * defaults to "".
 */
package com.talvetor.server.entity;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A hospital department.
 */
public class Department implements Serializable {
    private final String id;
    private final String name;

    public Department(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
